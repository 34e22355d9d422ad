/*
 * Lists the ways a checkout can be opened, each serialized under the same string as its type, and
 * maps each to the analytics value for the browser used.
 */
package com.solvivo.paymentlinks.constants

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BrowserMode(val type: String) {
    @SerialName("cct") BROWSER_MODE_CCT("cct"),
    @SerialName("twa") BROWSER_MODE_TWA("twa"),
    @SerialName("external") BROWSER_MODE_EXTERNAL("external"),
    @SerialName("webview") BROWSER_MODE_WEBVIEW("webview");

    /**
     * This when has no else branch, so a new constant won't compile until it is mapped here.
     */
    fun toCheckoutOpenedBrowser(): SdkAnalyticsEvent.CheckoutOpenedBrowser = when (this) {
        BROWSER_MODE_CCT -> SdkAnalyticsEvent.CheckoutOpenedBrowser.CCT
        BROWSER_MODE_TWA -> SdkAnalyticsEvent.CheckoutOpenedBrowser.TWA
        BROWSER_MODE_EXTERNAL -> SdkAnalyticsEvent.CheckoutOpenedBrowser.EXTERNAL_BROWSER
        BROWSER_MODE_WEBVIEW -> SdkAnalyticsEvent.CheckoutOpenedBrowser.WEBVIEW
    }
}
