/*
 * Error value carrying a code, a message and an optional detail, plus code constants and
 * predicates that sort a code into groups. The codes from 1 to 99 are grouped by isKnownCode,
 * isSpecialCode and isAuthCode. The codes from 1001 upward fall outside those groups.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import com.eltetec.offerwall.R;

public class OfferwallError {


    public static final int CODE_TYPE_1 = 1;
    public static final int CODE_TYPE_2 = 2;
    public static final int CODE_TYPE_3 = 3;
    public static final int CODE_TYPE_4 = 4;
    public static final int CODE_TYPE_5 = 5;
    public static final int CODE_TYPE_11 = 11;
    public static final int CODE_TYPE_21 = 21;
    public static final int CODE_TYPE_22 = 22;
    public static final int CODE_TYPE_23 = 23;
    public static final int CODE_TYPE_88 = 88;
    public static final int CODE_TYPE_99 = 99;

    public static final int CODE_NETWORK_ERROR = 1001;
    public static final int CODE_JSON_ERROR = 1002;
    public static final int CODE_TYPE_1008 = 1008;
    public static final int CODE_TYPE_9999 = 9999;

    private int code;
    private String message;
    private String detail;


    /**
     * Leaves code at 0, which matches no constant, and the message null.
     */
    public OfferwallError() {
    }

    public OfferwallError(int code, String message) {
        setCode(code);
        setMessage(message);
    }

    public OfferwallError(int code, String message, String detail) {
        setCode(code);
        setMessage(message);
        setDetail(detail);
    }

    /**
     * Only CODE_NETWORK_ERROR and CODE_JSON_ERROR get a message from resources. Any other code
     * leaves the message null, and detail is never set.
     */
    public OfferwallError(Context context, int code) {
        setCode(code);
        switch (code) {
            case CODE_NETWORK_ERROR:
                setMessage(context.getString(R.string.eltetec_offerwall_network_error));
                break;
            case CODE_JSON_ERROR:
                setMessage(context.getString(R.string.eltetec_offerwall_json_error));
                break;
        }
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Tests the argument, not this object's code field. CODE_TYPE_1008, CODE_TYPE_9999 and the
     * network and JSON codes are not known codes.
     */
    public boolean isKnownCode(int code) {
        return (code == CODE_TYPE_1)
                || (code == CODE_TYPE_2)
                || (code == CODE_TYPE_3)
                || (code == CODE_TYPE_4)
                || (code == CODE_TYPE_5)
                || (code == CODE_TYPE_11)
                || (code == CODE_TYPE_21)
                || (code == CODE_TYPE_22)
                || (code == CODE_TYPE_23)
                || (code == CODE_TYPE_88)
                || (code == CODE_TYPE_99);
    }

    /**
     * Like isKnownCode, it looks only at the argument; 11 is the only special code.
     */
    public boolean isSpecialCode(int code) {
        return (code == CODE_TYPE_11);
    }

    /**
     * Codes 21, 22 and 23 count as auth codes, and each of them is also a known code.
     */
    public boolean isAuthCode(int code) {
        return (code == CODE_TYPE_21)
                || (code == CODE_TYPE_22)
                || (code == CODE_TYPE_23);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
