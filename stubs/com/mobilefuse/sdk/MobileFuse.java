// Stands in for the MobileFuse SDK: reports this stand-in's SDK version.
package com.mobilefuse.sdk;

public class MobileFuse {

    public static final String SDK_VERSION = "1.11.0";

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
