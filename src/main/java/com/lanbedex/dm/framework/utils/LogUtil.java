/*
 * Thin static wrappers over Android's Log for debug and error output.
 */
package com.lanbedex.dm.framework.utils;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, Throwable throwable) {
        // String.valueOf turns a null exception message into the text "null", so Log.e still gets
        // a message.
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
