/*
 * Holds eight member profile strings behind plain getters and setters. Each field starts as "" and
 * each setter rejects null, so no getter can return null.
 */
package com.gallario.dailycafe.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Member profile fields. All of them start as "" and every setter passes its argument to Intrinsics.checkNotNullParameter
 * before storing it. The class is not Parcelable, so it cannot travel in an Intent or Bundle the
 * way the other models can.
 */
public final class LoginModel {
    /**
     * Because of these "" starting values, a LoginModel that is never filled in still returns
     * empty strings, not nulls, from all eight getters.
     */
    private String memberNo = "";
    private String authPhoneNo = "";
    private String email = "";
    private String birthday = "";
    private String nickname = "";
    private String osCode = "";
    private String profilePhotoUri = "";
    private String userName = "";

    public final String getAuthPhoneNo() {
        return this.authPhoneNo;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getMemberNo() {
        return this.memberNo;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getOsCode() {
        return this.osCode;
    }

    public final String getProfilePhotoUri() {
        return this.profilePhotoUri;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setAuthPhoneNo(String authPhoneNo) {
        // "<set-?>" is the parameter name that the exception for a null argument reports; the
        // field keeps its old value then, because the check runs before the assignment.
        Intrinsics.checkNotNullParameter(authPhoneNo, "<set-?>");
        this.authPhoneNo = authPhoneNo;
    }

    public final void setBirthday(String birthday) {
        Intrinsics.checkNotNullParameter(birthday, "<set-?>");
        this.birthday = birthday;
    }

    public final void setEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "<set-?>");
        this.email = email;
    }

    public final void setMemberNo(String memberNo) {
        Intrinsics.checkNotNullParameter(memberNo, "<set-?>");
        this.memberNo = memberNo;
    }

    public final void setNickname(String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
        this.nickname = nickname;
    }

    public final void setOsCode(String osCode) {
        Intrinsics.checkNotNullParameter(osCode, "<set-?>");
        this.osCode = osCode;
    }

    public final void setProfilePhotoUri(String profilePhotoUri) {
        Intrinsics.checkNotNullParameter(profilePhotoUri, "<set-?>");
        this.profilePhotoUri = profilePhotoUri;
    }

    public final void setUserName(String userName) {
        // Like the other setters, this accepts an empty string and refuses only null.
        Intrinsics.checkNotNullParameter(userName, "<set-?>");
        this.userName = userName;
    }
}
