/*
 * Waits for the network to become available, then starts draining the queued analytics events. The
 * flow it collects never completes, so the call suspends until its coroutine is cancelled.
 */
package com.solvivo.paymentlinks.utils

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal object ConfigObserverAction {
    suspend operator fun invoke() {
        ConfigManager.networkObserver.connectionStateFlow
            // 1 means a network is available
            .filter { it == 1 }
            .collectLatest {
                // The drain is launched in AnalyticHandler's own scope, so it outlives this block.
                // A state flow skips repeated values, so each reconnect emits once only after a
                // drop to 0.
                if (AnalyticHandler.canSend()) AnalyticHandler.instance.launch { AnalyticHandler.drainQueue() }
                Logger.log(
                    tag = "AnalyticHandler.observeNetwork",
                    message = "Network available, sending analytics.."
                )
            }
    }
}
