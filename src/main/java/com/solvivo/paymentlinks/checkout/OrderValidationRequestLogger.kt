/*
 * Logs each outgoing order-validation request as a curl command string, and can be passed wherever
 * an (HttpRequest) -> Unit callback is expected.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.network2.HttpRequest

internal class OrderValidationRequestLogger : (HttpRequest) -> Unit {
    override fun invoke(httpRequest: HttpRequest) {
        Logger.log(LogEvent.LogOrderValidationRequest(httpRequest.toCurl()))
    }
}
