/*
 * Holds four reply strings with plain getters and setters. Each field starts as "" and each setter
 * rejects null, so none of the getters can return null.
 */
package com.gallario.dailycafe.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reply envelope with requestId, resultCode, msg and responseDateTime, and no data payload. Unlike
 * ResponseModel, every setter here passes its value through Intrinsics.checkNotNullParameter.
 */
public class ResponseNewModel {
    /**
     * A caller sees these "" values for any field it never sets.
     */
    private String requestId = "";
    private String resultCode = "";
    private String msg = "";
    private String responseDateTime = "";

    public final String getMsg() {
        return this.msg;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final String getResponseDateTime() {
        return this.responseDateTime;
    }

    public final String getResultCode() {
        return this.resultCode;
    }

    public final void setMsg(String msg) {
        // "<set-?>" is the parameter name given in the exception thrown for a null msg; the old
        // value stays, because the check runs before the assignment.
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setRequestId(String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "<set-?>");
        this.requestId = requestId;
    }

    public final void setResponseDateTime(String responseDateTime) {
        Intrinsics.checkNotNullParameter(responseDateTime, "<set-?>");
        this.responseDateTime = responseDateTime;
    }

    public final void setResultCode(String resultCode) {
        Intrinsics.checkNotNullParameter(resultCode, "<set-?>");
        this.resultCode = resultCode;
    }
}
