// Stands in for BidMachine: reads and writes a string preference.
package io.bidmachine.util;

import android.content.SharedPreferences;

public class PrefsUtils {

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(SharedPreferences preferences, String key) {
        return preferences.getString(key, null);
    }
}
