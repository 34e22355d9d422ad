/*
 * Builds the record sent over the network for one log event. The secondary constructor turns an
 * optional LogEvent, an error code and a trace id into this flat record. It stamps the current
 * time, maps the numeric severity to a label and packs the event's pairs into data. Session,
 * device and config fields are read from ConfigManager when the object is created.
 */
package com.solvivo.paymentlinks.network.data.dto.request

import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.utils.TimestampUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

@Serializable
data class LogEventRequestDTO(
    val timestamp: String,
    val message: String,
    val severity: String,
    val data: JsonElement? = null,
    val packageName: String,
    val errorCode: Int? = null,
    val sdkVersion: String,
    val engineVersion: String? = null,
    val engineName: String,
    val traceId: String,
    val sdkSessionId: String,
    val deviceId: String,
    val checkoutPublicKey: String,
    val customerId: String,
    val devicePlatform: String,
    val devicePlatformVersion: String,
) {
    /**
     * When logEvent is null, message is empty, severity is "none" and data is null.
     * checkoutPublicKey becomes the literal string "null" when there is no config.
     */
    constructor(
        logEvent: LogEvent?,
        errorCode: Int? = null,
        traceId: String,
    ) : this(
        timestamp = TimestampUtils.currentTimestamp(),
        message = logEvent?.extMessage ?: "",
        // Numeric severity levels mapped to their labels; anything else is "none"
        severity =
            logEvent?.severity.let {
                // The let call has no safe call, so a null severity also reaches this when and
                // becomes "none". For example, 2 gives "error" and 7 gives "none".
                when(it) {
                    1 -> "fatal"
                    2 -> "error"
                    3 -> "warning"
                    4 -> "info"
                    else -> "none"
                }
            },
        data =
            logEvent?.data?.let { pairs ->
                if (pairs.isEmpty()) return@let null
                // data is a one-element array holding a single object. An empty pair list gives
                // null rather than [{}], but a list holding only nulls still gives [{}].
                buildJsonArray {
                    add(
                        buildJsonObject {
                            // Null pairs are skipped, and a repeated key keeps its last value:
                            // [("a","1"), null, ("a","2")] gives [{"a":"2"}].
                            pairs.filterNotNull().forEach { pair ->
                                put(pair.first, pair.second)
                            }
                        },
                    )
                }
            },
        packageName = ConfigManager.versionInfoModel.packageName,
        errorCode = errorCode,
        sdkVersion = ConfigManager.sessionInfo.engineSdkVersion,
        engineVersion = ConfigManager.sessionInfo.engineVersion,
        engineName = ConfigManager.sessionInfo.engineName,
        traceId = traceId,
        sdkSessionId = ConfigManager.sessionInfo.sessionId,
        deviceId = ConfigManager.getDeviceInfo().deviceId,
        checkoutPublicKey = ConfigManager.config?.checkoutPublicKey ?: "null",
        customerId = ConfigManager.sessionInfo.customerId,
        devicePlatform = ConfigManager.getDeviceInfo().platform,
        devicePlatformVersion = ConfigManager.getDeviceInfo().platformVersion,
    )
}
