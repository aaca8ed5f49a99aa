package com.gallario.dailycafe.model;

import ub.k_2;

/**
 * Request envelope with an id and a date-time. Both start as "" and each setter passes its value
 * through k_2.f.
 */
public class RequestNewModel {
    private String requestId = "";
    private String requestDateTime = "";

    public final String getRequestDateTime() {
        return this.requestDateTime;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setRequestDateTime(String requestDateTime) {
        k_2.f(requestDateTime, "<set-?>");
        this.requestDateTime = requestDateTime;
    }

    public final void setRequestId(String requestId) {
        k_2.f(requestId, "<set-?>");
        this.requestId = requestId;
    }
}
