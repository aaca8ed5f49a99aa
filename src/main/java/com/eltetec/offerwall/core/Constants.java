package com.eltetec.offerwall.core;

import android.graphics.Color;

/** Fixed values of the SDK. */
public class Constants {
    /** Sent as "version" with every call. */
    public static final String SDK_VERSION = "1.0";
    /** The colour a bad colour code falls back to; with 0 it counts as "no colour chosen". */
    public static final int DEFAULT_COLOR = Color.parseColor("#3F51B5");
    /** The colour a screen without view settings uses. */
    public static final int DEFAULT_ID = DEFAULT_COLOR;
    /** The detail screen keeps its own button colour while the theme is this one. */
    public static final int DEFAULT_THEME_COLOR = DEFAULT_COLOR;
}
