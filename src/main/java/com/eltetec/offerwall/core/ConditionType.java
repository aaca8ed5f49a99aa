/*
 * Filters for the point history list; each pairs the number sent to the server with its shown
 * label, and getCode, not the ordinal, gives that number.
 */
package com.eltetec.offerwall.core;

/** Which point history entries to show; the code is what offer_history.pin takes. */
public enum ConditionType {
    all(0, "All"),
    earned(1, "Earned"),
    used(2, "Used");

    private final int code;
    private final String label;

    ConditionType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
