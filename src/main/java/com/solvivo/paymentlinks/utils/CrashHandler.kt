/*
 * Installs itself as the process-wide uncaught exception handler. For each crash whose cause chain
 * has any stack frame from the SDK's own package, it appends one JSON line holding the trace ID
 * and message to a file in app storage. It then hands every crash on to the previous handler.
 */
package com.solvivo.paymentlinks.utils

import android.content.Context
import android.content.SharedPreferences
import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import java.io.File
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class CrashHandler(context: Context) : Thread.UncaughtExceptionHandler {
    val unityPrefs: SharedPreferences = context.getSharedPreferences("${context.packageName}.v2.playerprefs", Context.MODE_PRIVATE)
    val logFile = File(context.filesDir, "com_solvivo_paymentlinks_logs.ndjson")
    /**
     * Initialised before the init block replaces the default, so it holds the previous handler to
     * delegate to.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    fun writeCrashLog(throwables: List<Throwable>) {
        val message = throwables.joinToString("\n") { it.toString() }
        val crashLog = CrashLog(ConfigManager.sessionInfo.traceId, message)
        logFile.appendText("${Json.encodeToString(crashLog)}\n")
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        var current: Throwable? = throwable
        while (current != null) {
            if (current.stackTrace.any { it.className?.startsWith("com.solvivo.paymentlinks") == true }) {
                writeCrashLog(listOf(throwable))
                Logger.log(tag = "CrashHandler.uncaughtException", message = "Uncaught SDK exception! Error: ${throwable.message}", error = throwable)
                break
            }
            current = current.cause
        }

        // With no previous handler, the throwable is rethrown.
        defaultHandler?.uncaughtException(thread, throwable) ?: throw throwable
    }
}
