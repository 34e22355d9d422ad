/*
 * Logs that an analytics event is about to go out, naming the events URL from the current boot
 * config. The request argument is not read.
 */
package com.solvivo.paymentlinks.utils

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.network2.HttpRequest

internal class AnalyticsLoadingLogger : (HttpRequest) -> Unit {
    override fun invoke(request: HttpRequest) {
        // If no boot config is loaded yet, the message shows "null" in place of the URL.
        Logger.log(
            tag = "AnalyticHandler.onLoading",
            message = "Sending event to [eventsUrl: ${ConfigManager.bootLog?.eventsUrl}]"
        )
    }

    companion object {
        val instance = AnalyticsLoadingLogger()
    }
}
