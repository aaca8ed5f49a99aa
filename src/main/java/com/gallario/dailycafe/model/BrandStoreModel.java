/*
 * Holds a store's number and title, its brand's number and title, and an image string as one
 * mutable Parcelable, so it can pass between Android components inside a Parcel. writeToParcel and
 * the nested Creator must handle the five strings in the same order, because a Parcel keeps values
 * by position, not by name. No field is null-checked, so any of them can be null after the
 * five-argument constructor or a setter.
 */
package com.gallario.dailycafe.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BrandStoreModel implements Parcelable {
    private String storeNo;
    private String storeTitle;
    private String brandNo;
    private String brandTitle;
    private String image;

    /**
     * Stores every argument as given, nulls included; Creator.createFromParcel builds its result
     * through this constructor.
     */
    public BrandStoreModel(String storeNo, String storeTitle, String brandNo, String brandTitle, String image) {
        this.storeNo = storeNo;
        this.storeTitle = storeTitle;
        this.brandNo = brandNo;
        this.brandTitle = brandTitle;
        this.image = image;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public BrandStoreModel(String storeNo, String storeTitle, String brandNo, String brandTitle, String image, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : storeNo,
                (mask & 2) != 0 ? "" : storeTitle,
                (mask & 4) != 0 ? "" : brandNo,
                (mask & 8) != 0 ? "" : brandTitle,
                (mask & 16) != 0 ? "" : image);
    }

    public BrandStoreModel() {
        // Mask 31 is 1+2+4+8+16, so every bit the masked constructor tests is set and all five
        // fields start as "" rather than null.
        this(null, null, null, null, null, 31, null);
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    public final String getBrandNo() {
        return this.brandNo;
    }

    public final String getBrandTitle() {
        return this.brandTitle;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getStoreNo() {
        return this.storeNo;
    }

    public final String getStoreTitle() {
        return this.storeTitle;
    }

    public final void setBrandNo(String brandNo) {
        this.brandNo = brandNo;
    }

    public final void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public final void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order storeNo, storeTitle, brandNo, brandTitle, image is the read order in
        // createFromParcel; a null field is written as a null string and read back as null.
        out.writeString(this.storeNo);
        out.writeString(this.storeTitle);
        out.writeString(this.brandNo);
        out.writeString(this.brandTitle);
        out.writeString(this.image);
    }

    public static final class Creator implements Parcelable.Creator<BrandStoreModel> {
        @Override
        public final BrandStoreModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the five readString calls take the values
            // in the order writeToParcel wrote them.
            return new BrandStoreModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final BrandStoreModel[] newArray(int size) {
            return new BrandStoreModel[size];
        }
    }

    /**
     * Android finds the unparceling factory through this public static field named CREATOR.
     */
    public static final android.os.Parcelable.Creator<BrandStoreModel> CREATOR = new Creator();
}
