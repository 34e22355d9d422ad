/*
 * Sets the holder's connection state to 1 or 2 from Android network callbacks. A set of available
 * networks means losing one reports disconnected only when none remain.
 */
package com.solvivo.paymentlinks.utils

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.update

// Connection state values: 1 = connected, 2 = disconnected
internal class NetworkStateCallback(private val holder: NetworkObserver) : ConnectivityManager.NetworkCallback() {

    /**
     * Networks reported available and not yet lost, always accessed under a lock on itself.
     */
    private val availableNetworks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        synchronized(availableNetworks) { availableNetworks.add(network) }
        holder.connectionState.update { 1 }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Only this callback's network is checked, so lacking a validated internet capability sets
        // 2 even while another tracked network is up.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        )
            holder.connectionState.update { 1 }
        else
            holder.connectionState.update { 2 }
    }
    override fun onLost(network: Network) {
        super.onLost(network)
        // The state becomes disconnected only when no other network remains.
        val remaining = synchronized(availableNetworks) {
            availableNetworks.remove(network)
            availableNetworks.isNotEmpty()
        }
        holder.connectionState.update { if (remaining) 1 else 2 }

    }
}
