/*
 * On a successful boot, stores the response and a logging configuration derived from it in
 * ConfigManager, tells the controller's callback that initialization finished, and then flushes
 * crash logs left from earlier runs. Crash data is read from two places, a dump file and a
 * preferences entry. Each is sent as crash log events and cleared only if sending finished without
 * an exception, so a failure leaves it in place.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.models.BootLogModel
import com.solvivo.paymentlinks.network.data.dto.response.BootResponseDTO

/**
 * Handles boot success response.
 *
 * Extracted from CheckoutController.onBootSuccess.
 * Calls onInitialized callback and sends crash logs.
 */
internal class BootSuccessHandler(
    private val controller: CheckoutController
) : (BootResponseDTO) -> Unit {
    /**
     * ConfigManager is written before onInitialized fires, so anything the callback reads from
     * ConfigManager already sees this response and its bootLog.
     */
    override fun invoke(bootResponse: BootResponseDTO) {
        Logger.log(LogEvent.LogBootResponseSuccess(bootResponse))

        // Store boot response in ConfigManager
        ConfigManager.bootResponse = bootResponse

        // Derive bootLog from the boot response
        ConfigManager.bootLog = BootLogModel(
            bootResponse.paths.logUrl,
            bootResponse.paths.eventsUrl,
            bootResponse.settings.logs.severity
        )
        controller.checkoutCallback.onInitialized()
        Logger.log(LogEvent.LogBootCallbackSuccess)

        // Send pending crash logs
        sendCrashLogs()
    }

    /**
     * Sends crash logs from both file-based dump and SharedPreferences.
     */
    private fun sendCrashLogs() {
        val crashHandler = ConfigManager.crashHandler

        // Check for file-based dump
        if (crashHandler.logFile.exists()) {
            // A read failure is logged and treated as an empty dump, so the file is left untouched
            // and the preferences check below still runs.
            val logs = try {
                crashHandler.logFile.useLines { lines ->
                    lines.filter { it.isNotBlank() }.toList()
                }
            } catch (e: Exception) {
                Logger.log(null, "CrashHandler.readDumpFile", "Failed to read dump file: ${e.message}", null, e)
                emptyList<String>()
            }

            // Blank lines are dropped above, so a file holding only whitespace counts as empty and
            // is not truncated.
            if (logs.isNotEmpty()) {
                val joinedLogs = logs.joinToString("\n")
                // The whole dump is logged once as a single tagged message, then each line again
                // as its own crash event.
                Logger.log(tag = "CrashHandler.sendLogs", message = "[CRASH_DUMP]\n$joinedLogs")
                try {
                    logs.forEach { log ->
                        Logger.log(LogEvent.LogCrashData(log))
                    }
                    // The file is emptied rather than deleted, and only after every line was
                    // logged without throwing.
                    crashHandler.logFile.writeText("")
                } catch (e: Exception) {
                    Logger.log(null, "CrashHandler.sendLogs", "Failed to dump crash logs! ${e.message}", null, e)
                }
            }
        }

        // Check for SharedPreferences crash log
        val prefsCrashLog = crashHandler.unityPrefs.getString("AC_PAYMENT_LINKS_UNITY_CRASH_LOG", null)
        // Null, empty or whitespace-only values are skipped, so nothing is logged or removed for
        // them.
        if (!prefsCrashLog.isNullOrBlank()) {
            Logger.log(tag = "CrashHandler.sendLogs", message = "[CRASH_DUMP]\n$prefsCrashLog")
            try {
                Logger.log(LogEvent.LogCrashData(prefsCrashLog))
                val editor = crashHandler.unityPrefs.edit()
                editor.remove("AC_PAYMENT_LINKS_UNITY_CRASH_LOG")
                // commit writes synchronously, and the entry is removed only after its crash event
                // was logged.
                editor.commit()
            } catch (e: Exception) {
                Logger.log(null, "CrashHandler.sendLogs", "Failed to dump crash logs! ${e.message}", null, e)
            }
        }
    }
}
