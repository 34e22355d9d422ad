// Stands in for the APS SDK's bidder host: loads bidder adapters by class name, initialises them and collects their bid signals.
package com.amazon.aps.bidder;

import android.content.Context;

import com.amazon.aps.ads.ApsLog;
import com.amazon.aps.bidder.adapter.ApsBidderAdapter;
import com.amazon.aps.bidder.status.ApsBidderSDKInitializationStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApsBidders {

    private static final Map<String, ApsBidderAdapter> adapters = new LinkedHashMap<>();

    private ApsBidders() {
    }

    /** Instantiates the adapter class, initialises it and keeps it when it reports success; null otherwise. */
    public static synchronized ApsBidderAdapter load(Context context, String adapterClassName) {
        try {
            ApsBidderAdapter adapter = (ApsBidderAdapter) Class.forName(adapterClassName).getDeclaredConstructor().newInstance();
            ApsBidderSDKInitializationStatus[] result = new ApsBidderSDKInitializationStatus[1];
            adapter.initialize(context, (status, message) -> {
                ApsLog.i("ApsBidders", adapterClassName + ": " + status + " " + message);
                result[0] = status;
            });
            if (result[0] != ApsBidderSDKInitializationStatus.SUCCESS) {
                return null;
            }
            adapters.put(adapterClassName, adapter);
            return adapter;
        } catch (ReflectiveOperationException | ClassCastException notAnAdapter) {
            ApsLog.e("ApsBidders", "cannot load " + adapterClassName + ": " + notAnAdapter);
            return null;
        }
    }

    /** The signals of every loaded adapter, in load order, as they go into a bid request. */
    public static synchronized List<Map<String, Object>> collectSignals() {
        List<Map<String, Object>> signals = new ArrayList<>();
        for (ApsBidderAdapter adapter : adapters.values()) {
            signals.add(adapter.getSignal());
        }
        return signals;
    }

    /** Cleans every loaded adapter up and forgets it. */
    public static synchronized void unloadAll() {
        for (ApsBidderAdapter adapter : adapters.values()) {
            adapter.cleanUp();
        }
        adapters.clear();
    }
}
