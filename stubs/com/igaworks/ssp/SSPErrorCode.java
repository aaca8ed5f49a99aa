package com.igaworks.ssp;

/** Stand-in for the AdPopcorn SSP SDK's error of an ad request: a code and its message. */
public final class SSPErrorCode {
    /** The stand-in serves no ad: every load ends with this. */
    public static final int NO_AD = 5002;

    private final int errorCode;
    private final String errorMessage;

    public SSPErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
