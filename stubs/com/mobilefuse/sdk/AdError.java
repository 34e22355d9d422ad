// Stands in for the MobileFuse SDK: why an ad failed.
package com.mobilefuse.sdk;

public enum AdError {
    AD_ALREADY_LOADED, AD_LOAD_ERROR, AD_RUNTIME_ERROR
}
