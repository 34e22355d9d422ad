/*
 * A minimal logger: both Log overloads write to the Android debug log under the tag NativeLogger,
 * and the folder getters return empty strings.
 */
package com.solvelix.wordcross;

class NativeLogger {
    public static String GetInternalLogFolder() {
        return "";
    }

    public static String GetLogFolder() {
        return "";
    }

    public static void Initialize() {

    }

    public static void Log(String message) {
        android.util.Log.d("NativeLogger", message);
    }

    /**
     * logFolder is ignored, so the output matches the single-argument overload.
     */
    public static void Log(String logFolder, String message) {
        android.util.Log.d("NativeLogger", message);
    }
}
