// Stand-in for an FCM message, built from the extras FCM delivers: "gcm.notification.*" keys make its
// notification part, "google.*" and "gcm.*" keys are FCM's own, every other string is data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();
    private Notification notification;

    public RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (key.startsWith("gcm.notification.")) notification = new Notification();
            else if (!key.startsWith("google.") && !key.startsWith("gcm.") && value instanceof String) data.put(key, (String) value);
        }
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
    }
}
