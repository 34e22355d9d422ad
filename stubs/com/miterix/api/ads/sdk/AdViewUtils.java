// Stands in for the Miterix SDK: the share of a view that must be visible to count as seen.
package com.miterix.api.ads.sdk;

public class AdViewUtils {

    public static int getVisibilityPercent() {
        return 50;
    }
}
