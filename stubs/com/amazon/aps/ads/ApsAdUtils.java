// Stands in for the APS SDK: argument checks that log and never throw.
package com.amazon.aps.ads;

public class ApsAdUtils {

    public static void checkNullAndLogInvalidArg(String argument) {
        if (argument == null || argument.isEmpty()) {
            ApsLog.e("ApsAdUtils", "Invalid argument: null or empty");
        }
    }
}
