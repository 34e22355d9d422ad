/*
 * Groups device id, model, manufacturer, platform details and screen info; only deviceId is
 * reassignable.
 */
package com.solvivo.paymentlinks.models

data class DeviceInfoModel(
    var deviceId: String,
    val deviceModel: String,
    val deviceManufacturer: String,
    val platform: String,
    val platformVersion: String,
    val screenInfoModel: ScreenInfoModel
)
