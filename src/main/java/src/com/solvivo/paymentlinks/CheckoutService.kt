/*
 * Runs as a started and bound service whose visible work is a payment-in-progress notification.
 * Each onStartCommand makes sure the channel exists, builds the text from the app label, posts the
 * notification and promotes the service with the short-service type. When the system's time limit
 * runs out, either onTimeout overload sets timedOut and stops the service. onDestroy then reports
 * that flag, but only if serviceStatus was set from outside.
 */
package com.solvivo.paymentlinks

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import com.solvivo.paymentlinks.checkout.CheckoutServiceBinder
import com.solvivo.paymentlinks.checkout.ActivityState
import com.solvivo.paymentlinks.constants.LogEvent

internal class CheckoutService : Service() {
    /**
     * Not assigned here; onDestroy logs the stop event only when another class has set it.
     */
    var serviceStatus: ActivityState? = null
    var timedOut = false
    private val binder = CheckoutServiceBinder(this)
    /**
     * Created on first use in onStartCommand and reused on later starts.
     */
    private val notificationBuilder: NotificationCompat.Builder by lazy { CheckoutNotificationBuilder(this)() }
    /**
     * Matched against the whole label, and \S+ also spans dots: "com.example.store" becomes
     * "store", "com.a.b.c" becomes "c", and "My Store" does not match, so it is kept as is.
     */
    private val packageNamePattern = """com\.\S+\.\S+""".toRegex()

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Logger.log(null, TAG, "Service created.")
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceStatus?.let { Logger.log(LogEvent.LogCheckoutForegroundServiceStop(timedOut)) }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Logger.log(null, TAG, "Low memory detected!")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Channels exist only from API 26. This runs on every start, and creating a channel with
        // an existing id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHECKOUT_SERVICE_CHANNEL_ID,
                "Checkout",
                NotificationManager.IMPORTANCE_HIGH
            )

            applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE)
                .let { systemService -> systemService as NotificationManager }
                .also { notificationManager -> notificationManager.createNotificationChannel(channel) }
        }

        val appLabel = applicationInfo.loadLabel(packageManager).toString()
        // Labels that look like a package name are shortened to their last segment
        val contextAppName = if (appLabel.matches(packageNamePattern)) appLabel.substringAfterLast('.') else appLabel
        val notification = notificationBuilder
            .setContentText("Payment in ${contextAppName} is in process.")
            .build()

        NotificationManagerCompat
            .from(applicationContext)
            .also { notificationManager -> notificationManager.notify(NOTIFICATION_ID, notification) }

        // Uses the same NOTIFICATION_ID as the notify call above, so promotion reuses the
        // notification already shown. The short-service type gives the system a time limit that
        // ends in onTimeout.
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE)

        // The system does not recreate the service after killing its process.
        return START_NOT_STICKY
    }

    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        stopOnTimeout()
    }

    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        stopOnTimeout()
    }

    private fun stopOnTimeout() {
        Logger.log(null, TAG, "Service timeout limit reached!")
        // Set before stopSelf, so onDestroy reports the stop as a timeout.
        timedOut = true
        stopSelf()
    }

    companion object {
        private const val TAG = "CheckoutService"
        private const val CHECKOUT_SERVICE_CHANNEL_ID = "ac_checkout_service_channel_id"
        private const val NOTIFICATION_ID = 3000
    }
}
