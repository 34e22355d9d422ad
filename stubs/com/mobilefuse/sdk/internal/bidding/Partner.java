// Stands in for the MobileFuse SDK: bidding partners a token is made for.
package com.mobilefuse.sdk.internal.bidding;

public enum Partner {
    AMAZON
}
