// Stands in for the NativeX SDK: the SDK singleton; init keeps the configuration and completes the plugin load.
package com.nativex.msdk.config.system;

import android.app.Application;

import com.nativex.msdk.NativeXSDK;

import java.util.HashMap;
import java.util.Map;

public class NativeXSDKImpl implements NativeXSDK {

    private volatile Map<String, String> configuration;
    private volatile Application application;
    private volatile PLUGIN_LOAD_STATUS status = PLUGIN_LOAD_STATUS.INITIAL;

    @Override
    public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    @Override
    public void init(Map<String, String> configuration, Application application) {
        this.configuration = new HashMap<>(configuration);
        this.application = application;
        loadPlugin(application);
    }

    /** Completes the plugin load once the SDK has been initialised; before that it stays INITIAL. */
    public void loadPlugin(Application application) {
        if (configuration != null && application != null) {
            status = PLUGIN_LOAD_STATUS.COMPLETED;
        }
    }

    public PLUGIN_LOAD_STATUS getStatus() {
        return status;
    }

    /** The configuration init was given, or null before init. */
    public Map<String, String> getConfiguration() {
        return configuration;
    }
}
