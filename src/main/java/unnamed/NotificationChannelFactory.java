package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds notification channels (API 26+). Channels made here play a sound, so they get the default importance.
 */
public final class NotificationChannelFactory {
    private NotificationChannelFactory() {
    }

    /** Nothing needs preparing before a channel is built; kept for the callers that call it first. */
    public static void init() {
    }

    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
