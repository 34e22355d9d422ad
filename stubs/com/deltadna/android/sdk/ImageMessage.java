// Stand-in for a deltaDNA image message: show() opens ImageMessageActivity for a result.
package com.deltadna.android.sdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class ImageMessage {
    public final JSONObject json;

    public ImageMessage(JSONObject json) {
        this.json = json;
    }

    public void show(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImageMessageActivity.class).putExtra("image_message", json.toString()), requestCode);
    }
}
