// Stands in for the Fyber SDK: null-or-empty string checks.
package com.fyber.utils;

public class StringUtils {

    public static boolean nullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean notNullNorEmpty(String value) {
        return !nullOrEmpty(value);
    }
}
