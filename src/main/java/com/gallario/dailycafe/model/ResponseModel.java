/*
 * Generic reply envelope: a result code and a message string, both starting as "", plus a payload
 * of type T that starts as null. All three setters accept null, and toString lists the three
 * fields in declaration order.
 */
package com.gallario.dailycafe.model;

import app.bridge.ColorResolver;

public class ResponseModel<T> {
    private String resultCode = "";
    private String msg = "";
    private T data;

    public final T getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getResultCode() {
        return this.resultCode;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        return ColorResolver.newBuilder("ResponseModel(resultCode=").append(this.resultCode).append(", msg=").append(this.msg)
                .append(", data=").append(this.data).append(')').toString();
    }
}
