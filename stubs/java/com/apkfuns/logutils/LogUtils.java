// Replacement for LogUtils (com.apkfuns.logutils, not served): the three calls the app makes,
// logging String.valueOf(object) through android.util.Log under the caller's class name.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void e(Object o) {
        Log.e(tag(), String.valueOf(o));
    }

    public static void i(Object o) {
        Log.i(tag(), String.valueOf(o));
    }

    public static void d(Object o) {
        Log.d(tag(), String.valueOf(o));
    }

    private static String tag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) return "LogUtils";
        String name = trace[2].getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
