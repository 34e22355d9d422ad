/*
 * Logs a fixed success line after an analytics event is sent. The Unit argument carries nothing,
 * and callers share one instance.
 */
package com.solvivo.paymentlinks.utils

import com.solvivo.paymentlinks.Logger

internal class AnalyticsSuccessLogger : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        Logger.log(
            tag = "AnalyticHandler.onSuccess",
            message = "Event sent successfully."
        )
    }

    companion object {
        val instance = AnalyticsSuccessLogger()
    }
}
