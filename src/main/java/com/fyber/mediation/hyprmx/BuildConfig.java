package com.fyber.mediation.hyprmx;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.fyber.mediation.hyprmx";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "4.3.0-r1";
    public static final String ADAPTER_NAME = "HyprMX";
    public static final String TPN_VERSION = "4.3.0";
    public static final String ADAPTER_VERSION = "4.3.0-r1";
    public static final int API_VERSION = 5;
}
