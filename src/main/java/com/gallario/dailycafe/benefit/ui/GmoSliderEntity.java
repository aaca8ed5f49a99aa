/*
 * Holds six string fields describing a slider entry and lets it travel through a Parcel.
 * writeToParcel writes the fields in the order Os, Title, Link, AdId, ImageUrl, Net. ParcelCreator
 * reads them back in that same order through the six-argument constructor, so a change on one side
 * needs the same change on the other. equals and hashCode compare all six fields and allow nulls,
 * and toString prints them in parcel order. The no-argument constructor starts every field as an
 * empty string.
 */
package com.gallario.dailycafe.benefit.ui;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class GmoSliderEntity implements Parcelable {
    /**
     * Android locates a Parcelable's creator through a public static field named CREATOR, so this
     * name must not change.
     */
    public static final Parcelable.Creator<GmoSliderEntity> CREATOR = new GmoSliderEntity.ParcelCreator();
    /**
     * The fields are public and mutable, and equals and hashCode read them. Changing a field after
     * the object is stored in a hash-based collection therefore changes its hash.
     */
    public String AdId;
    public String ImageUrl;
    public String Link;
    public String Net;
    public String Os;
    public String Title;

    @Override
    public final String toString() {
        return "GmoSliderEntity(Os=" + this.Os + ", Title=" + this.Title + ", Link=" + this.Link + ", AdId=" + this.AdId + ", ImageUrl=" + this.ImageUrl + ", Net=" + this.Net + ')';
    }

    public GmoSliderEntity() {
        this("", "", "", "", "", "");
    }

    public GmoSliderEntity(String Os, String Title, String Link, String AdId, String ImageUrl, String Net) {
        super();
        this.Os = Os;
        this.Title = Title;
        this.Link = Link;
        this.AdId = AdId;
        this.ImageUrl = ImageUrl;
        this.Net = Net;
    }

    @Override
    public final int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors, which matches a parcel
        // holding only strings.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof GmoSliderEntity)) {
            return false;
        } else {
            GmoSliderEntity entity = (GmoSliderEntity)o;
            // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as
            // unequal, so null fields compare without throwing.
            if (!Intrinsics.areEqual(this.Os, entity.Os)) {
                return false;
            } else if (!Intrinsics.areEqual(this.Title, entity.Title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.Link, entity.Link)) {
                return false;
            } else if (!Intrinsics.areEqual(this.AdId, entity.AdId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ImageUrl, entity.ImageUrl)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.Net, entity.Net);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each null field adds 0. For example, Os "a" (hash 97) with all other fields null gives
        // 97 times 31 to the fifth, 2777027647, which overflows int to -1517939649.
        int result = this.Os == null ? 0 : this.Os.hashCode();
        result = result * 31 + (this.Title == null ? 0 : this.Title.hashCode());
        result = result * 31 + (this.Link == null ? 0 : this.Link.hashCode());
        result = result * 31 + (this.AdId == null ? 0 : this.AdId.hashCode());
        result = result * 31 + (this.ImageUrl == null ? 0 : this.ImageUrl.hashCode());
        return result * 31 + (this.Net == null ? 0 : this.Net.hashCode());
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // This order must stay in step with the reads in createFromParcel.
        out.writeString(this.Os);
        out.writeString(this.Title);
        out.writeString(this.Link);
        out.writeString(this.AdId);
        out.writeString(this.ImageUrl);
        out.writeString(this.Net);
    }

    public static final class ParcelCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the six readString calls fill Os, Title,
            // Link, AdId, ImageUrl and Net in the order writeToParcel wrote them.
            return new GmoSliderEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array with every slot null, as Parcelable.Creator requires for reading
            // typed arrays.
            return new GmoSliderEntity[size];
        }
    }
}
