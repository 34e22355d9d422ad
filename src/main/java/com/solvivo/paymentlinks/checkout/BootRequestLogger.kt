/*
 * Logs the full URL built from a boot HTTP request; as a stateless singleton function, one
 * instance can be shared by every caller.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.network2.HttpRequest

/**
 * Logs the boot request.
 */
internal object BootRequestLogger : (HttpRequest) -> Unit {
    override fun invoke(request: HttpRequest) {
        Logger.log(LogEvent.LogBootRequest(request.buildUrl()))
    }
}
