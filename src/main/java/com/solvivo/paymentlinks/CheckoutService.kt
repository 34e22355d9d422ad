/*
 * Keeps the app in the foreground while a payment runs. Each start command makes sure a
 * notification channel exists, then posts a notification naming the app under ID 3000. It promotes
 * the service to the foreground with that notification as a short service. Clients bind through
 * `CheckoutBinder`. When the system reports the time limit, `timedOut` is set and the service
 * stops itself. `onDestroy` then logs a stop event carrying that flag, but only if
 * `lifecycleTracker` has been set from outside.
 */
package com.solvivo.paymentlinks

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import unnamed.AppLogger
import unnamed.CheckoutBinder
import unnamed.ForegroundApi29
import unnamed.ForegroundApi34
import unnamed.LazyValue
import unnamed.NotificationBuilder
import unnamed.NotificationChannels
import unnamed.NotificationFactory
import unnamed.NotificationPoster
import unnamed.ServiceStopEvent
import unnamed.TaskHolder
import unnamed.UrlPattern

internal class CheckoutService : Service() {

    /**
     * Never assigned in this class; while null, `onDestroy` logs no stop event.
     */
    var lifecycleTracker: TaskHolder? = null
    /**
     * Becomes true only in `stopOnTimeout`, so the stop event can tell a time-out apart from an
     * ordinary stop.
     */
    var timedOut = false
    private val binder = CheckoutBinder(instance = this)
    private val packagePattern = UrlPattern("com\\.\\S+\\.\\S+")
    private val notificationHolder = LazyValue(NotificationFactory(this, 3))

    override fun onBind(
        intent: Intent?
    ) = binder

    override fun onCreate() {
        super.onCreate()

        AppLogger.log(
            location = "CheckoutService",
            message = "Service created."
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        if (lifecycleTracker != null) {
            AppLogger.log(
                event = ServiceStopEvent(
                    timedOut = timedOut
                )
            )
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()

        AppLogger.log(
            location = "CheckoutService",
            message = "Low memory detected!"
        )
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {

        // Notification channels exist from O onward, and the channel must exist before the
        // notification below is posted or used for the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannels.createChannel())
        }

        // A label that looks like a package name is shortened to its last segment
        val label = applicationInfo.loadLabel(packageManager).let {
            if (packagePattern.matches(it.toString())) {
                it.toString()
                    .substringAfterLast('.')
            } else {
                it.toString()
            }
        }

        val builder = notificationHolder.value as NotificationBuilder
        // For example, a label of com.example.app matches the pattern and is cut after its last
        // dot, giving "Payment in app is in process."
        builder.contentText = NotificationBuilder.getStringResource("Payment in $label is in process.")
        val notificationResult = builder.build()

        // Posting and `startForeground` use the same ID 3000, so both refer to one notification.
        NotificationPoster(applicationContext).post(3000, notificationResult)

        when {
            // From API 34 the call goes through `ForegroundApi34` and from Q through
            // `ForegroundApi29`, both with the short-service type; older versions take no type.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                ForegroundApi34
                    .startForeground(
                        this,
                        3000,
                        notificationResult,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE
                    )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                ForegroundApi29
                    .startForeground(
                        this,
                        3000,
                        notificationResult,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE
                    )
            }

            else -> startForeground(3000, notificationResult)
        }

        // The system will not recreate this service on its own after its process is killed.
        return START_NOT_STICKY
    }

    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        stopOnTimeout()
    }

    /**
     * Both time-out callbacks, with and without a service type, end the same way.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        stopOnTimeout()
    }

    private fun stopOnTimeout() {
        AppLogger.log(
            location = "CheckoutService",
            message = "Service timeout limit reached!"
        )

        timedOut = true

        // `stopSelf` leads to `onDestroy`, which reports the `timedOut` value set just above.
        stopSelf()
    }
}
