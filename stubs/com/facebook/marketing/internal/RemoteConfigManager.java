// Stand-in for Facebook's codeless remote config: loads the app's node from the Graph (see GraphRequest) and keeps it.
package com.facebook.marketing.internal;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import org.json.JSONObject;

public final class RemoteConfigManager {
    private static JSONObject remoteConfig;

    public static void loadRemoteConfig() {
        String applicationId = FacebookSdk.getApplicationId();
        if (applicationId == null) return;
        GraphRequest.newGraphPathRequest(null, applicationId, response -> {
            if (response.getError() == null) remoteConfig = response.getJSONObject();
        }).executeAsync();
    }

    /** The config loaded last, or null. */
    public static JSONObject getRemoteConfig() {
        return remoteConfig;
    }
}
