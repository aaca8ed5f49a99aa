package com.igaworks.adpopcorn.nativead;

/** Stand-in for the AdPopcorn reward SDK's load error of the native in-feed view: a code and its message. */
public final class ApNativeRewardError {
    private final int errorCode;
    private final String errorMessage;

    public ApNativeRewardError(int errorCode, String errorMessage) {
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
