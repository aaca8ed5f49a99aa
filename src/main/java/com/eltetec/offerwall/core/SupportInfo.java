/*
 * Serializable holder for a support request's six text fields, set by the constructor and readable
 * or replaceable through getters and setters. UserInfo.buildSupportParams copies them into request
 * parameters under cate, appkey, usr_nm, cs_phone, cs_email and context, and skips appkey when it
 * is empty.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class SupportInfo implements Serializable {
    private String category;
    private String appKey;
    private String userName;
    private String csPhone;
    private String csEmail;
    /**
     * Free text sent as the context parameter; it is unrelated to an Android Context.
     */
    private String context;

    /**
     * Any argument may be null; buildSupportParams then puts those nulls into its map, except for
     * an empty appKey, which it leaves out.
     */
    public SupportInfo(String category, String appKey, String userName, String csPhone, String csEmail, String context) {
        this.category = category;
        this.appKey = appKey;
        this.userName = userName;
        this.csPhone = csPhone;
        this.csEmail = csEmail;
        this.context = context;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCsEmail() {
        return csEmail;
    }

    public void setCsEmail(String csEmail) {
        this.csEmail = csEmail;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCsPhone() {
        return csPhone;
    }

    public void setCsPhone(String csPhone) {
        this.csPhone = csPhone;
    }
}
