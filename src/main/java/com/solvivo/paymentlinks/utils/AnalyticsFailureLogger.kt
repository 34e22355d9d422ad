/*
 * Logs a failed analytics send, putting the error's message in the text and passing its cause as
 * the logged error; callers share one instance.
 */
package com.solvivo.paymentlinks.utils

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.models.InternalSdkError

internal class AnalyticsFailureLogger : (InternalSdkError) -> Unit {
    override fun invoke(sdkError: InternalSdkError) {
        Logger.log(
            tag = "AnalyticHandler.onFailure",
            message = "Failed to send event. Error: ${sdkError.message}",
            error = sdkError.cause
        )
    }

    companion object {
        val instance = AnalyticsFailureLogger()
    }
}
