/*
 * Logging entry points that do nothing: every method body is empty, so arguments are ignored.
 */
package com.eltetec.offerwall.core;

public class Logger2 {

    public static void logVerbose(String tag, String msg) {}

    public static void logDebug(String tag, String msg) {}

    public static void logInfo(String tag, String msg) {}

    public static void logWarn(String tag, String msg) {}

    public static void logError(String tag, String msg) {}
}
