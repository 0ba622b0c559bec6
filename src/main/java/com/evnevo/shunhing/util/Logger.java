package com.evnevo.shunhing.util;

import android.util.Log;

/**
 * Writes to logcat under the caller's tag, one method per level.
 */
public class Logger {

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }
}
