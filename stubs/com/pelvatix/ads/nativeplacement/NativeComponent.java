// Stands in for the Verizon Ads SDK: a native ad component that holds resources.
package com.pelvatix.ads.nativeplacement;

public interface NativeComponent {
    void release();
}
