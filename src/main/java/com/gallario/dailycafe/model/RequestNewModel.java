package com.gallario.dailycafe.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request envelope with an id and a date-time. Both start as "" and each setter passes its value
 * through Intrinsics.checkNotNullParameter.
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
        Intrinsics.checkNotNullParameter(requestDateTime, "<set-?>");
        this.requestDateTime = requestDateTime;
    }

    public final void setRequestId(String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "<set-?>");
        this.requestId = requestId;
    }
}
