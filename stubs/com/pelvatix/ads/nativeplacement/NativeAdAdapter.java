// Stands in for the Verizon Ads SDK: the adapter that turns native ad content into components.
package com.pelvatix.ads.nativeplacement;

import android.content.Context;

import org.json.JSONObject;

import java.util.Set;

public interface NativeAdAdapter {
    JSONObject getJSON(NativeComponentBundle bundle);

    JSONObject getJSON(NativeComponentBundle bundle, String componentId);

    Set<String> getComponentIds(NativeComponentBundle bundle);

    VASTextView getText(NativeComponentBundle bundle, Context context, String componentId);

    VASDisplayMediaView getDisplayMedia(NativeComponentBundle bundle, Context context, String componentId);

    NativeComponentBundle getBundle(NativeComponentBundle bundle, String componentId);
}
