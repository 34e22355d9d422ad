// Stands in for the Miterix SDK: why an ad did not load.
package com.miterix.api.ads.sdk;

public enum MiterixErrorCode {
    NO_FILL, SDK_NOT_INITIALIZED
}
