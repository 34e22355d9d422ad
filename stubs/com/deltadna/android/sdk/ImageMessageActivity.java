// Stand-in for deltaDNA's image message screen: it shows the message's JSON; handleResult hands its result to the
// listener: extras "action" (action, link or store) and "value", or a cancel.
package com.deltadna.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.deltadna.android.sdk.listeners.ImageMessageResultListener;

import org.json.JSONObject;

public class ImageMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("image_message"));
        setContentView(view);
    }

    public static void handleResult(int resultCode, Intent data, ImageMessageResultListener listener) {
        if (resultCode != RESULT_OK || data == null) {
            listener.onCancelled();
            return;
        }
        String value = data.getStringExtra("value");
        JSONObject metadata = new JSONObject();
        switch (String.valueOf(data.getStringExtra("action"))) {
            case "link": listener.onLink(value, metadata); break;
            case "store": listener.onStore(value, metadata); break;
            default: listener.onAction(value, metadata);
        }
    }
}
