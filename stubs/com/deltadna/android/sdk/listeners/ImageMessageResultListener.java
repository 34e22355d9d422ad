// Stand-in for deltaDNA's image message result listener.
package com.deltadna.android.sdk.listeners;

import org.json.JSONObject;

public interface ImageMessageResultListener {
    void onAction(String value, JSONObject params);

    void onCancelled();

    void onLink(String value, JSONObject params);

    void onStore(String value, JSONObject params);
}
