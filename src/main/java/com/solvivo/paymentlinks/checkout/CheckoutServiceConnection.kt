/*
 * Binds CheckoutActivity to its checkout service. On connect, it stores the binder and copies the
 * activity's current state into the service. On disconnect, it unbinds and clears the connection,
 * binder and intent references.
 */
package com.solvivo.paymentlinks.checkout

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.solvivo.paymentlinks.CheckoutActivity
import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.LogEvent

internal class CheckoutServiceConnection(
    private val activity: CheckoutActivity
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // The cast throws if the service returns any other binder type.
        activity.serviceBinder = service as CheckoutServiceBinder
        activity.serviceBinder!!.service.serviceStatus = activity.activityState
        Logger.log(LogEvent.LogCheckoutForegroundServiceStart)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        activity.serviceConnection?.let { activity.unbindService(it) }
        activity.serviceConnection = null
        activity.serviceBinder = null
        activity.serviceIntent = null
    }
}
