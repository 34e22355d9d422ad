// Stands in for the Verizon Ads SDK: string checks.
package com.pelvatix.ads.utils;

public class TextUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
