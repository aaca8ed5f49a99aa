/*
 * Describes one benefit menu entry and lets it pass between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the seven fields in exactly the same
 * order.
 */
package com.gallario.dailycafe.model

import android.os.Parcel
import android.os.Parcelable

data class BenefitMenu(

    var offerwallMenuSeq : Int,
    var sortNo : Int,
    var companyName : String,
    var iconImagePath : String?,
    var mainText : String,
    var subText : String,
    var offerwallMenuType : Int,
): Parcelable{

    override fun toString(): String {
        return "BenefitMenu(offerwallMenuSeq=$offerwallMenuSeq, sortNo=$sortNo, companyName=$companyName, iconImagePath=$iconImagePath, mainText=$mainText, subText=$subText, offerwallMenuType=$offerwallMenuType)"
    }

    /**
     * Writes the fields in constructor order. iconImagePath may be null, and writeString records
     * that null so the reader gets null back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(offerwallMenuSeq)
        parcel.writeInt(sortNo)
        parcel.writeString(companyName)
        parcel.writeString(iconImagePath)
        parcel.writeString(mainText)
        parcel.writeString(subText)
        parcel.writeInt(offerwallMenuType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BenefitMenu> {
        /**
         * Reads the fields in the order they were written. Each `!!` on the three non-null strings
         * throws if the parcel holds null at that position, for example when writer and reader
         * orders differ.
         */
        override fun createFromParcel(parcel: Parcel): BenefitMenu {
            return BenefitMenu(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BenefitMenu?> {
            return arrayOfNulls(size)
        }
    }

}
