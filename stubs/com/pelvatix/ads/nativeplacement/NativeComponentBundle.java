// Stands in for the Verizon Ads SDK: a native ad's components, grouped.
package com.pelvatix.ads.nativeplacement;

import android.content.Context;

import org.json.JSONObject;

import java.util.Set;

public interface NativeComponentBundle {
    void release();

    NativeAd getAd();

    VASTextView getText(Context context, String componentId);

    VASDisplayMediaView getDisplayMedia(Context context, String componentId);

    NativeComponentBundle getBundle(String componentId);

    NativeComponentBundle getParentBundle();

    JSONObject getJSON();

    JSONObject getJSON(String componentId);

    Set<String> getComponentIds();
}
