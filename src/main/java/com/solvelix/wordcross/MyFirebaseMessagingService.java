/*
 * Handles Firebase Cloud Messaging callbacks. New tokens go to
 * MyFirebaseInstanceIDService.tokenRefreshed. A message with data but no notification payload
 * becomes a local notification whose text is the data's "alert" value; sendNotification makes sure
 * the default channel exists before posting it. scheduleJob queues MyJobService as unique work,
 * and KEEP leaves any pending run with the same name in place.
 */
package com.solvelix.wordcross;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM";

    private void handleNow() {}

    private void scheduleJob() {
        Context context = getApplicationContext();

        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyJobService.class).build();

        WorkManager.getInstance(context)
                .enqueueUniqueWork("my-job-tag", ExistingWorkPolicy.KEEP , work);
    }

    private void sendNotification(String messageBody) {
        // Unlike LocalNotification, this passes no userInfo.
        Intent intent = new Intent(this, MonkeyGame.class);
        // CLEAR_TOP means that if MonkeyGame is already in the task, the activities above it are
        // closed instead of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once, so the tap opens the game a
        // single time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "solvelix")
                        .setSmallIcon(R.drawable.ic_stat_gcm)
                        .setContentTitle("Wordscapes")
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // With no sound and no vibration, CreateChannel builds the id "solvelix" + "" + "" =
        // "solvelix", the same channel the builder names above, and it creates that channel on
        // Android 8 and later before notify needs it.
        LocalNotification.CreateChannel(this);
        // The fixed id 0 means each new message replaces the notification already shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        MyFirebaseInstanceIDService.tokenRefreshed(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            handleNow();
        }

        // Data-only messages are shown as a notification built from the "alert" field.
        if (remoteMessage.getNotification() == null && remoteMessage.getData().size() > 0) {
            // Example: data {"alert":"null"} or {"alert":""} posts nothing, while {"alert":"Play
            // now"} posts a notification with that text.
            Object title = remoteMessage.getData().get("alert");
            if (title!=null) {
                String str = title.toString();
                if (!str.isEmpty() && !str.equals("null"))
                    sendNotification(str);
            }
        }
    }
}
