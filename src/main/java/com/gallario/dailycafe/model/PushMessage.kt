/*
 * Holds four optional string fields of a push message and lets them travel in a Parcel;
 * writeToParcel writes them in declaration order and the Parcel constructor reads them back in
 * that same order.
 */
package com.gallario.dailycafe.model

import android.os.Parcel
import android.os.Parcelable

data class PushMessage(var pushType: String? = null,
                       var linkUrl: String? = null,
                       var menuType: String? = null, // 메뉴 타입
                       var targetNo: String? = null): Parcelable  {  // 알람 고유번호
    /**
     * Reads in writeToParcel's order; any reordering on either side would shift values, e.g.
     * linkUrl into pushType.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pushType)
        dest.writeString(linkUrl)
        dest.writeString(menuType)
        dest.writeString(targetNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushMessage> {
        override fun createFromParcel(parcel: Parcel): PushMessage {
            return PushMessage(parcel)
        }

        override fun newArray(size: Int): Array<PushMessage?> {
            return arrayOfNulls(size)
        }
    }

}
