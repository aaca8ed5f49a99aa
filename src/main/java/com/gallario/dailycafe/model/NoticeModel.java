/*
 * Holds a long id and four strings (guideNo, title, content, linkUrl) as a Realm object that can
 * also travel in a Parcel. Public getters and setters never touch the fields directly; they go
 * through the realmGet$/realmSet$ accessors, so a subclass that overrides those accessors sees
 * every read and write. writeToParcel emits localId and then the four strings, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order and turns any null string
 * into "".
 */
package com.gallario.dailycafe.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.u0_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ya.j_2;

public class NoticeModel extends RealmObject implements Parcelable, u0_2 {
    /**
     * localId is 0 after the no-arg constructor; only setLocalId and the Parcel constructor change
     * it.
     */
    private long localId;
    private String guideNo;
    private String title;
    private String content;
    private String linkUrl;

    public NoticeModel() {
        // Realm proxies need their object context set up before field access.
        if (this instanceof j_2) {
            ((j_2) this).a();
        }
        // These calls run after the context step and go through the accessors, so the four strings
        // are non-null from the start.
        realmSet$guideNo("");
        realmSet$title("");
        realmSet$content("");
        realmSet$linkUrl("");
    }

    public NoticeModel(Parcel in) {
        Intrinsics.checkNotNullParameter(in, "in");
        if (this instanceof j_2) {
            ((j_2) this).a();
        }
        realmSet$guideNo("");
        realmSet$title("");
        realmSet$content("");
        realmSet$linkUrl("");
        // The read order must match writeToParcel: the long comes first, then guideNo, title,
        // content and linkUrl.
        realmSet$localId(in.readLong());
        String readGuideNo = in.readString();
        // A null read back is stored as "". For example, a linkUrl set to null through setLinkUrl
        // is written as null and comes back as "".
        realmSet$guideNo(readGuideNo == null ? "" : readGuideNo);
        String readTitle = in.readString();
        realmSet$title(readTitle == null ? "" : readTitle);
        String readContent = in.readString();
        realmSet$content(readContent == null ? "" : readContent);
        String readLinkUrl = in.readString();
        realmSet$linkUrl(readLinkUrl == null ? "" : readLinkUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getContent() {
        return realmGet$content();
    }

    public final String getGuideNo() {
        return realmGet$guideNo();
    }

    public final String getLinkUrl() {
        return realmGet$linkUrl();
    }

    public final long getLocalId() {
        return realmGet$localId();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public String realmGet$guideNo() {
        return this.guideNo;
    }

    @Override
    public String realmGet$linkUrl() {
        return this.linkUrl;
    }

    @Override
    public long realmGet$localId() {
        return this.localId;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$content(String s) {
        this.content = s;
    }

    @Override
    public void realmSet$guideNo(String s) {
        this.guideNo = s;
    }

    @Override
    public void realmSet$linkUrl(String s) {
        this.linkUrl = s;
    }

    @Override
    public void realmSet$localId(long localId) {
        this.localId = localId;
    }

    @Override
    public void realmSet$title(String s) {
        this.title = s;
    }

    public final void setContent(String s) {
        // "<set-?>" is the parameter name reported when a null argument makes this check throw.
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        realmSet$content(s);
    }

    public final void setGuideNo(String s) {
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        realmSet$guideNo(s);
    }

    public final void setLinkUrl(String s) {
        // Unlike the other string setters, this one does not call Intrinsics.checkNotNullParameter, so linkUrl can be set to
        // null.
        realmSet$linkUrl(s);
    }

    public final void setLocalId(long l) {
        // Nothing limits the range, so any long is stored, negative values included.
        realmSet$localId(l);
    }

    public final void setTitle(String s) {
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        realmSet$title(s);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The values come from the realmGet$ accessors, not the fields, so an overriding subclass
        // supplies what is written.
        dest.writeLong(realmGet$localId());
        dest.writeString(realmGet$guideNo());
        dest.writeString(realmGet$title());
        dest.writeString(realmGet$content());
        dest.writeString(realmGet$linkUrl());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final android.os.Parcelable.Creator<NoticeModel> CREATOR = new Parcelable.Creator<NoticeModel>() {
        @Override
        public NoticeModel createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // All reading of fields is left to the Parcel constructor.
            return new NoticeModel(source);
        }

        @Override
        public NoticeModel[] newArray(int size) {
            return new NoticeModel[size];
        }
    };
}
