/*
 * Registers notification channels whose sounds are raw resources of the app. Each row of the table
 * gives one channel. A row is skipped when its sound resource is absent, and the method returns
 * how many channels were registered.
 */
package com.solvelix.wordscapesunity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import unnamed.NotificationChannelFactory;

/**
 * Notification channels that play game sounds.
 */
public final class NotificationSoundChannels
{
    private static final String TAG = "NotificationSounds";

    // { channel id, user-visible name, description, default raw sound resource name }
    private static final String[][] CHANNELS = {
        { "ws_level", "Game updates", "Notifications that play the Level Entry sound", "notif_level_entry" },
        { "ws_word",  "Word alerts",  "Notifications that play the Valid Word sound",  "notif_word_valid" },
    };

    private NotificationSoundChannels() {}

    /**
     * Register both channels; returns how many were created or updated
     * (skips raw resources that are absent in this build).
     */
    public static int register(Context context)
    {
        // Notification channels exist only from API 26, so older devices register nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return 0;
        }

        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return 0;
        }

        AudioAttributes audio = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        String pkg = context.getPackageName();
        int registered = 0;

        // Each row is id, name, description, raw name. With only notif_word_valid present in the
        // build, this loop returns 1.
        for (String[] spec : CHANNELS) {
            String channelId   = spec[0];
            String channelName = spec[1];
            String channelDesc = spec[2];
            String rawName     = spec[3];

            // getIdentifier returns 0 when no raw resource has that name.
            if (context.getResources().getIdentifier(rawName, "raw", pkg) == 0) {
                Log.w(TAG, "raw/" + rawName + " missing; skipping channel " + channelId);
                continue;
            }

            NotificationChannelFactory.init();
            NotificationChannel channel = NotificationChannelFactory.createChannel(channelId, channelName);
            channel.setDescription(channelDesc);
            channel.setSound(soundUri(pkg, rawName), audio);
            // Creating a channel with an existing id updates its name and description. The system
            // keeps the sound it had when first created.
            manager.createNotificationChannel(channel);
            registered++;
        }
        return registered;
    }

    /** Builds the android.resource URI of a raw sound resource. */
    public static Uri soundUri(String pkg, String rawName) {
        return Uri.parse("android.resource://" + pkg + "/raw/" + rawName);
    }
}
