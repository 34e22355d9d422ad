/*
 * Contract a plugin reports through: a finished checkout with a possibly null deeplink response,
 * or an error with logging, analytics and return details.
 */
package com.solvivo.paymentlinks.plugins

import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.constants.SdkAnalyticsEvent
import com.solvivo.paymentlinks.constants.SdkError

internal interface ICheckoutPluginCallback {
    fun onCheckoutPluginTaskFinished(plugin: ICheckoutPlugin, response: DeeplinkOrderResponse?)
    fun onError(logEvent: LogEvent, event: SdkAnalyticsEvent, sdkError: SdkError, returnToActivity: Boolean)
}
