// Stands in for the NativeX SDK: the SDK's entry interface.
package com.nativex.msdk;

import android.app.Application;

import java.util.Map;

public interface NativeXSDK {

    enum PLUGIN_LOAD_STATUS {
        INITIAL, COMPLETED
    }

    /** The configuration the SDK starts with, for an app id and key. */
    Map<String, String> getMVConfigurationMap(String appId, String appKey);

    void init(Map<String, String> configuration, Application application);
}
