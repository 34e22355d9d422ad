/*
 * Logs a price point HTTP request. Unlike the boot logger, it passes the whole request object, not
 * just its URL, to the log event.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.network2.HttpRequest

/**
 * Logs the price point request.
 */
internal object PricePointRequestLogger : (HttpRequest) -> Unit {
    override fun invoke(request: HttpRequest) {
        Logger.log(LogEvent.LogPricePointHttpRequest(request))
    }
}
