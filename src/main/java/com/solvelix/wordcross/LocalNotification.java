package com.solvelix.wordcross;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class LocalNotification extends BroadcastReceiver {

	/**
	 * Creates the "solvelix" channel, with the default sound and no vibration, that push
	 * notifications are posted to; creating it again changes nothing.
	 */
	static void CreateChannel(Context context) {
		CreateChannel(context, null, false);
	}

	/**
	 * On Android 8 and later the channel, not the builder, decides sound and vibration, and a
	 * channel's sound can't change once made, so each sound and vibration pair gets a channel of
	 * its own; returns its id.
	 */
	static String CreateChannel(Context context, Uri sound, boolean vibrate) {
		String id = "solvelix" + (vibrate ? "_vibrate" : "") + (sound != null ? "_" + sound.getLastPathSegment() : "");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel channel = new NotificationChannel(id, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
			if (sound != null) channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
			channel.enableVibration(vibrate);
			nm.createNotificationChannel(channel);
		}
		return id;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getStringExtra("message");
		String title = intent.getStringExtra("title");
		String sound = intent.getStringExtra("sound");
		String appId = intent.getStringExtra("appId");
		int notifId = intent.getIntExtra("notifId", 0);
		String userInfo = intent.getStringExtra("userInfo");

		// Missing extras become empty strings so the isEmpty checks and the builder never receive
		// null.
		if (message == null) message = "";
		if (title == null) title = "";
		if (sound == null) sound = "";
		if (appId == null) appId = "";

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent appintent = new Intent(context, MonkeyGame.class);
		appintent.putExtra("userInfo", userInfo);
		// One PendingIntent per notification id, so each notification opens with its own userInfo.
		PendingIntent pend = PendingIntent.getActivity(context, notifId, appintent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		Uri priSound = null;

		// Without an appId no resource URI can be built, so no custom sound is set.
		if (!appId.isEmpty()) {
			if (!sound.isEmpty()) {
				priSound = Uri.parse("android.resource://" + appId + "/raw/" + sound);
			}
			else {
				priSound = Uri.parse("android.resource://" + appId + "/raw/push");
			}
		}

		// If posting fails the second attempt drops the default vibration and keeps only the
		// custom sound, if any.
		for (int attempts = 0; attempts < 2; attempts++) {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CreateChannel(context, priSound, attempts == 0))
					.setSmallIcon(R.drawable.ic_stat_gcm)
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
					.setContentTitle(title)
					.setContentText(message)
					.setTicker(message)
					.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
					.setAutoCancel(true)
					.setOnlyAlertOnce(true);

			// 2 is the vibrate default and adding 1 sets the sound default; example: a first
			// attempt with a sound gives 3.
			int defaults = (attempts == 0 ? 2 : 0);
			if (priSound != null)
			{
				builder.setSound(priSound);
				defaults++;
			}

			builder.setDefaults(defaults);
			builder.setContentIntent(pend);
			try {
				nm.notify(notifId, builder.build());
				break;
			}catch (Exception e){}
		}
	}
}
