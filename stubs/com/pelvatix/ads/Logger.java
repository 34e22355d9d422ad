// Stands in for the Verizon Ads SDK: per-class loggers over android.util.Log.
package com.pelvatix.ads;

import android.util.Log;

/**
 * Only d checks the shared level; w and e always log under the class's simple name.
 */
public class Logger {

    private static volatile int logLevel = Log.INFO;

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getInstance(Class<?> type) {
        return new Logger(type.getSimpleName());
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static boolean isLogLevelEnabled(int level) {
        return level >= logLevel;
    }

    public void d(String message) {
        if (isLogLevelEnabled(Log.DEBUG)) Log.d(tag, message);
    }

    public void w(String message) {
        Log.w(tag, message);
    }

    public void e(String message) {
        Log.e(tag, message);
    }

    public void e(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
