package com.gallario.dailycafe.model;

import ub.k_2;

/**
 * Reply envelope with requestId, resultCode, msg and responseDateTime, and no data payload. Unlike
 * ResponseModel, every setter here passes its value through k_2.f.
 */
public class ResponseNewModel {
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
        k_2.f(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setRequestId(String requestId) {
        k_2.f(requestId, "<set-?>");
        this.requestId = requestId;
    }

    public final void setResponseDateTime(String responseDateTime) {
        k_2.f(responseDateTime, "<set-?>");
        this.responseDateTime = responseDateTime;
    }

    public final void setResultCode(String resultCode) {
        k_2.f(resultCode, "<set-?>");
        this.resultCode = resultCode;
    }
}
