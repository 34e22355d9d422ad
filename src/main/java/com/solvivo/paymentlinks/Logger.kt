/*
 * Writes SDK log events to Logcat when debugging is enabled, and uploads events that pass the
 * configured severity to a remote log endpoint. log is the single entry point. It writes the
 * developer message locally, then builds a request carrying the trace id and error code, and
 * launches the upload on a shared IO scope. Upload progress, success and failure are reported back
 * through log with only a tag and message, so they never trigger further uploads. Exceptions
 * thrown inside log are caught and ignored.
 */
package com.solvivo.paymentlinks

import android.util.Log
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.models.InternalSdkError
import com.solvivo.paymentlinks.network.collectIn
import com.solvivo.paymentlinks.network.data.dto.request.LogEventRequestDTO
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.usecase.PostLogEventUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object Logger {
    private const val TAG = "AC_Logger"

    /**
     * SupervisorJob keeps one failed upload from cancelling the scope and every later upload with
     * it.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * An event passes only if its external message is not blank and its severity number is at or
     * below the configured level. For example, with "error" (2) configured, a severity 3 event is
     * dropped.
     */
    private fun isLoggable(logEvent: LogEvent?): Boolean =
        logEvent != null
            && !logEvent.extMessage.isNullOrBlank()
            && logEvent.severity <= getConfiguredSeverity()

    // Maps the severity name from the boot log configuration to its numeric level
    private fun getConfiguredSeverity(): Int = when (ConfigManager.bootLog?.severity) {
        "none" -> 0
        "fatal" -> 1
        "error" -> 2
        "warning" -> 3
        "info" -> 4
        else -> 0
    }

    private suspend fun sendLog(logEventRequest: LogEventRequestDTO) {
        withContext(Dispatchers.IO) {
            PostLogEventUseCase().execute(logEventRequest)
                .collectIn(
                    ioScope,
                    ::onLogLoad,
                    ::onLogSuccess,
                    ::onLogFail,
                )
        }
    }

    private fun onLogFail(error: InternalSdkError) {
        log(tag = "$TAG.onLogFail", message = "Failed to send log: $error")
    }

    private fun onLogLoad(request: HttpRequest) {
        log(tag = "$TAG.onLogLoad", message = "Sending log to [logUrl: ${ConfigManager.bootLog?.logUrl}]")
    }

    private fun onLogSuccess(result: Unit) {
        log(tag = "$TAG.onLogSuccess", message = "Log sent successfully.")
    }

    fun log(
        logEvent: LogEvent? = null,
        tag: String? = null,
        message: String? = null,
        sdkError: SdkError? = null,
        error: Throwable? = null,
    ) {
        try {

            // Perform any relevant in-app debug-level logging
            logEvent
                ?.takeIf { !it.getDevMessage().isNullOrBlank() && ConfigManager.sessionInfo.isDebugEnabled }
                ?.also { msgBox ->
                    msgBox.getDevMessage()?.let {
                        when (msgBox.severity) {
                            4, 0 -> Log.i(TAG, it, null)
                            3 -> Log.w(TAG, it, null)
                            2, 1 -> Log.e(TAG, it, null)
                            else -> Log.d(TAG, it, null)
                        }
                    }
                }

            // Send the event when it passes the configured severity
            logEvent
                ?.takeIf(::isLoggable)
                ?.let {
                    // The error code is null when no sdkError is passed.
                    LogEventRequestDTO(
                        logEvent = it,
                        errorCode = sdkError?.code,
                        traceId = ConfigManager.sessionInfo.traceId,
                    )
                }
                ?.also { requestData ->
                    ioScope.launch {
                        sendLog(requestData)
                    }
                }
        } catch (_: Exception) {
        }
    }
}
