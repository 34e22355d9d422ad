/*
 * Builds the JSON request body for a single analytic event: the event name, optional purchase,
 * payment and error context, player, trace and session identifiers, and a snapshot of app, device,
 * screen, engine, SDK and environment details. kotlinx.serialization writes each property under
 * the snake_case key given by its SerialName, so renaming a Kotlin property leaves the wire format
 * unchanged.
 */
package com.solvivo.paymentlinks.network.data.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Seven properties are nullable, but none has a default, so every caller must pass all of them
 * explicitly, null included; the timestamp travels as a String, while screen height, width and
 * error code are numbers.
 */
@Serializable
internal data class AnalyticEventRequestDTO(
    @SerialName("event_name")
    val eventName: String,
    @SerialName("browser_mode")
    val browserMode: String?,
    @SerialName("reason")
    val reason: String?,
    @SerialName("purchase_id")
    val purchaseId: String?,
    @SerialName("payment_status")
    val paymentStatus: String?,
    @SerialName("player_id")
    val playerId: String,
    @SerialName("trace_id")
    val traceId: String,
    @SerialName("sdk_session_id")
    val sdkSessionId: String?,
    @SerialName("error_code")
    val errorCode: Int?,
    @SerialName("event_timestamp")
    val eventTimeStamp: String,
    @SerialName("package_name")
    val packageName: String,
    @SerialName("app_version")
    val appVersion: String,
    @SerialName("device_id")
    val deviceId: String,
    @SerialName("device_manufacturer")
    val deviceManufacturer: String,
    @SerialName("device_model")
    val deviceModel: String,
    @SerialName("device_language")
    val deviceLanguage: String,
    @SerialName("screen_dpi")
    val screenDpi: String,
    @SerialName("screen_height")
    val screenHeight: Int,
    @SerialName("screen_width")
    val screenWidth: Int,
    @SerialName("device_orientation")
    val deviceOrientation: String,
    @SerialName("device_platform")
    val devicePlatform: String,
    @SerialName("device_platform_version")
    val devicePlatformVersion: String,
    @SerialName("engine_name")
    val engineName: String,
    @SerialName("engine_version")
    val engineVersion: String?,
    @SerialName("sdk_version")
    val sdkVersion: String,
    @SerialName("environment")
    val environment: String
)
