package com.tnkfactory.ad.rwd.data.constants;

/** Stand-in for the TNK ad SDK's service error codes and their messages. */
public final class ErrorCodes {
    /** No ad for the request: what every call gets here, as no TNK service is reached. */
    public static final int NO_AD = 1;
    public static final int DAY_LIMIT = 12;

    private ErrorCodes() {
    }

    public static String getErrorMessage(int code) {
        switch (code) {
            case 0:
                return "OK";
            case NO_AD:
                return "No ad";
            case DAY_LIMIT:
                return "Daily limit reached";
            default:
                return "Error " + code;
        }
    }
}
