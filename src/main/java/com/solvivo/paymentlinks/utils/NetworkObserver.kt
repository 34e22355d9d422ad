/*
 * Tracks whether a suitable network is present and exposes that as an integer state flow. A
 * network qualifies if it is on Wi-Fi, Ethernet or cellular and is validated for internet.
 * Construction at once registers a callback with ConnectivityManager and hands it this observer.
 * unregister removes that callback.
 */
package com.solvivo.paymentlinks.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.solvivo.paymentlinks.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class NetworkObserver(
    context: Context
) {
    // 1 means a network is available; starts at 0
    val connectionState = MutableStateFlow(0)
    /**
     * A read-only view that starts copying connectionState at its first collector and holds 0
     * until then. It runs in a scope of its own.
     */
    val connectionStateFlow: StateFlow<Int> = connectionState.stateIn(CoroutineScope(SupervisorJob()), SharingStarted.Lazily, 0)
    private val connectivityManager: ConnectivityManager
    private val networkCallback = NetworkStateCallback(this)

    init {
        // Every capability added here must hold, while the transport types are alternatives. A
        // validated internet network on any one of the three matches.
        val request = NetworkRequest.Builder().run {
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            build()
        }
        connectivityManager = (context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager).apply {
            registerNetworkCallback(request, networkCallback)
        }
    }

    fun unregister() {
        Logger.log(tag = "NetworkObserver.unregister", message = "Unregistering network callback.")
        // This removes the same callback object that init registered.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
