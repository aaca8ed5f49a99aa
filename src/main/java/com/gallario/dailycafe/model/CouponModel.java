/*
 * Holds one coupon's goods name, image URL, a long number and a company name as a mutable
 * Parcelable. writeToParcel flattens the fields in declaration order, with the long between the
 * strings, and Creator.createFromParcel reads them back through the four-argument constructor in
 * that same order. The default constructor goes through the masked constructor, so goodsName
 * starts as "" and passes the constructor's null check.
 */
package com.gallario.dailycafe.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable holder for one coupon. Only goodsName goes through Intrinsics.checkNotNullParameter, in both the constructor and
 * its setter.
 */
public final class CouponModel implements Parcelable {
    private String goodsName;
    private String goodsImageUrl;
    private long dailymallNo;
    private String recompanyName;

    public CouponModel(String goodsName, String goodsImageUrl, long dailymallNo, String recompanyName) {
        // A null goodsName throws here before any field is set, and "goodsName" is the name given
        // in the exception message.
        Intrinsics.checkNotNullParameter(goodsName, "goodsName");
        this.goodsName = goodsName;
        this.goodsImageUrl = goodsImageUrl;
        this.dailymallNo = dailymallNo;
        this.recompanyName = recompanyName;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CouponModel(String goodsName, String goodsImageUrl, long dailymallNo, String recompanyName, int mask, DefaultConstructorMarker marker) {
        // For the long slot the int 0 is widened to long, so a masked dailymallNo becomes 0L.
        this((mask & 1) != 0 ? "" : goodsName,
                (mask & 2) != 0 ? "" : goodsImageUrl,
                (mask & 4) != 0 ? 0 : dailymallNo,
                (mask & 8) != 0 ? "" : recompanyName);
    }

    public CouponModel() {
        // Mask 15 is 1+2+4+8, which sets all four bits, so the fields start as "", "", 0 and "".
        this(null, null, 0, null, 15, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final long getDailymallNo() {
        return this.dailymallNo;
    }

    public final String getGoodsImageUrl() {
        return this.goodsImageUrl;
    }

    public final String getGoodsName() {
        return this.goodsName;
    }

    public final String getRecompanyName() {
        return this.recompanyName;
    }

    public final void setDailymallNo(long dailymallNo) {
        this.dailymallNo = dailymallNo;
    }

    public final void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public final void setGoodsName(String goodsName) {
        // "<set-?>" is the parameter name reported in the exception for a null argument; the old
        // value stays, because the check runs before the assignment.
        Intrinsics.checkNotNullParameter(goodsName, "<set-?>");
        this.goodsName = goodsName;
    }

    public final void setRecompanyName(String recompanyName) {
        this.recompanyName = recompanyName;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.goodsName);
        out.writeString(this.goodsImageUrl);
        // This long must be read with readLong at the same position; reading it any other way
        // would shift every value that follows.
        out.writeLong(this.dailymallNo);
        out.writeString(this.recompanyName);
    }

    public static final class Creator implements Parcelable.Creator<CouponModel> {
        @Override
        public final CouponModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null goodsName read from the parcel reaches the constructor's Intrinsics.checkNotNullParameter call as is; it
            // is not replaced by "".
            return new CouponModel(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString());
        }

        @Override
        public final CouponModel[] newArray(int size) {
            return new CouponModel[size];
        }
    }

    /**
     * Android looks up this public static CREATOR field when it rebuilds a CouponModel from a
     * Parcel.
     */
    public static final android.os.Parcelable.Creator<CouponModel> CREATOR = new Creator();
}
