/*
 * Serializable crash record; CrashHandler appends one per line as JSON.
 */
package com.solvivo.paymentlinks.utils

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.solvivo.paymentlinks.utils.CrashHandler.CrashLog")
internal data class CrashLog(
    val crashTraceId: String,
    val message: String
)
