package com.solvivo.paymentlinks.constants

import com.solvivo.paymentlinks.config.ConfigManager

/**
 * Analytics events of a checkout. Each carries its event name, the purchase id and, by kind, the
 * browser mode, the reason the checkout closed or the payment status, as sent in the event body.
 */
sealed class SdkAnalyticsEvent(val eventName: String, val purchaseId: String?) {
    open val browserMode: String? = null
    open val checkoutClosedReason: String? = null
    open val paymentStatus: String? = null

    /** The browser mode is the one the boot response sets when the event is made. */
    class EventCheckoutOpened(purchaseId: String?) : SdkAnalyticsEvent("checkout_opened", purchaseId) {
        override val browserMode: String? =
            ConfigManager.bootResponse?.settings?.presentation?.browserMode?.toCheckoutOpenedBrowser()?.value
    }

    class EventPaymentStatus(id: String, status: PaymentStatus) : SdkAnalyticsEvent("payment_status", id) {
        override val paymentStatus: String? = status.value
    }

    class EventCheckoutClosed(id: String, reason: CheckoutClosedReason) : SdkAnalyticsEvent("checkout_closed", id) {
        override val checkoutClosedReason: String? = reason.value
    }

    enum class PaymentStatus(val value: String) { SUCCESS("success"), CANCELED("canceled"), FAILED("failed") }

    enum class CheckoutClosedReason(val value: String) {
        CLOSED_AUTOMATICALLY("closed_automatically"),
        CANCELED_VIA_AC_UI("canceled_via_ac_ui"),
        CLOSED_VIA_BROWSER_CLOSE("closed_via_browser_close")
    }

    enum class CheckoutOpenedBrowser(val value: String) {
        CCT("cct"), TWA("twa"), EXTERNAL_BROWSER("external_browser"), WEBVIEW("webview")
    }
}
