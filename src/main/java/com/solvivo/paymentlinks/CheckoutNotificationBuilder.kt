/*
 * Builds the notification template for the checkout service from the app's own launcher icon and a
 * fixed channel id. The notification is high priority, silent, and ongoing, so the user cannot
 * swipe it away.
 */
package com.solvivo.paymentlinks

import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import com.solvelix.wordcross.R

internal class CheckoutNotificationBuilder(private val service: CheckoutService) :
    () -> NotificationCompat.Builder {
    override fun invoke(): NotificationCompat.Builder {
        // On Android 8 and later the notification only shows if a channel with this id exists.
        return NotificationCompat.Builder(service.applicationContext, "ac_checkout_service_channel_id")
            .setLargeIcon(
                IconCompat
                    .createWithResource(service.applicationContext, service.applicationInfo.icon)
                    .toIcon(
                        service.applicationContext
                    )
            )
            .setSmallIcon(R.drawable.ic_checkout)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true).setSilent(true)
    }
}
