// Stands in for the APS SDK: the base of a bidder adapter that the host loads by class name.
package com.amazon.aps.bidder.adapter;

import android.content.Context;

import com.amazon.aps.bidder.listeners.ApsBidderSDKInitializationListener;

import java.util.Map;

public abstract class ApsBidderAdapter {

    public abstract Map<String, Object> getSignal();

    public abstract void initialize(Context context, ApsBidderSDKInitializationListener listener);

    public abstract String getBidderSDKVersion();

    public abstract String getAdapterSDKVersion();

    public abstract void cleanUp();
}
