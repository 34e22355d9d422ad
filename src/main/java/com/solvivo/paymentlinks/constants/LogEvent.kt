/*
 * Defines a closed catalog of log events, one subtype per situation across boot, checkout,
 * deeplink handling, order validation, price points and settings. Each subtype fixes a developer
 * format string, an optional external message and a severity. It also turns its constructor
 * arguments into named JSON fields, using the default kotlinx.serialization Json instance.
 * getDevMessage fills the format's %s slots from those fields in array order, so the order of
 * entries in data must match the order of the placeholders. Events without arguments are data
 * objects, and the rest are data classes whose equality follows their constructor properties.
 */
package com.solvivo.paymentlinks.constants

import com.solvivo.paymentlinks.models.ConfigModel
import com.solvivo.paymentlinks.models.OrderResponseModel
import com.solvivo.paymentlinks.network.data.dto.response.BootResponseDTO
import com.solvivo.paymentlinks.network.data.dto.response.OrderResponseDTO
import com.solvivo.paymentlinks.network.data.dto.response.PricePointsDTO
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.plugins.DeeplinkOrderResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Every subtype passes its fields through this constructor. A null devMessage means the event has
 * no developer text, and a null extMessage means it has no external text. Each data entry pairs a
 * field name with its encoded value, and an entry may be null when an optional argument was
 * absent.
 */
sealed class LogEvent(
    @JvmField protected val devMessage: String? = null,
    val extMessage: String? = null,
    // Lower values are more severe: 1 for fatal crashes up to 4 for informational events.
    val severity: Int,
    val data: Array<Pair<String, JsonElement>?>,
) {

    /**
     * Formats devMessage with String.format, passing the JsonElement of each data entry in order.
     * Because %s uses toString, string values appear in JSON form with quotes, and a null entry
     * prints as null. For example, LogBootCallbackFail("timeout") yields Initialization failed:
     * "timeout". format ignores arguments beyond the placeholders, but fewer arguments than
     * placeholders throw MissingFormatArgumentException. Returns null when devMessage is null.
     */
    open fun getDevMessage(): String? {
        return devMessage?.format(*data.map { it?.second }.toTypedArray())
    }

    /**
     * Severity 2; the single errorMessage entry fills the one placeholder.
     */
    data class LogBootCallbackFail(val errorMessage: String) :
        LogEvent(
            devMessage = "Initialization failed: %s",
            extMessage = null,
            severity = 2,
            data = arrayOf(
                Pair("errorMessage", Json.encodeToJsonElement(errorMessage))
            )
        )

    /**
     * An argument-free event whose developer and external texts are identical, so getDevMessage
     * returns the text unchanged.
     */
    data object LogBootCallbackSuccess :
        LogEvent(
            devMessage = "Initialization success",
            extMessage = "Initialization success",
            severity = 4,
            data = arrayOf()
        )

    /**
     * A null configModel still leaves one null entry in data, so the message ends in
     * "Initializing: null". With a model, the placeholder shows the model's JSON object text.
     */
    data class LogBootConfig(val configModel: ConfigModel?) :
        LogEvent(
            devMessage = "Initializing: %s",
            extMessage = null,
            severity = 4,
            data = arrayOf(
                configModel?.let { Pair("configModel", Json.encodeToJsonElement(ConfigModel.serializer(), it)) }
            )
        )

    /**
     * The two placeholders take the two entries in order. A null configModel leaves the first slot
     * as null, while the reason still lands in the second.
     */
    data class LogBootConfigFail(val configModel: ConfigModel?, val errorMessage: String) :
        LogEvent(
            devMessage = "Initialization failed due to an incorrect configuration: %s. Reason: %s",
            extMessage = null,
            severity = 3,
            data = arrayOf(
                configModel?.let { Pair("configModel", Json.encodeToJsonElement(ConfigModel.serializer(), it)) },
                Pair("errorMessage", Json.encodeToJsonElement(errorMessage))
            )
        )

    /**
     * url is encoded as a JSON string, so the formatted message shows it in quotes.
     */
    data class LogBootRequest(val url: String) :
        LogEvent(
            devMessage = "Initialization request: %s",
            extMessage = null,
            severity = 4,
            data = arrayOf(
                Pair("url", Json.encodeToJsonElement(url))
            )
        )

    /**
     * Shares its format with LogBootResponseSuccess. The two differ by severity (2 here, 4 there)
     * and by field name (errorMessage versus bootResponse).
     */
    data class LogBootResponseFail(val errorMessage: String) :
        LogEvent(
            devMessage = "Initialization response: %s",
            extMessage = null,
            severity = 2,
            data = arrayOf(
                Pair("errorMessage", Json.encodeToJsonElement(errorMessage))
            )
        )

    /**
     * Internal, so it can only be constructed within this module. The boot response is encoded
     * with its serializer and printed as JSON in the developer message.
     */
    internal data class LogBootResponseSuccess(val bootResponseDTO: BootResponseDTO) :
        LogEvent(
            devMessage = "Initialization response: %s",
            extMessage = null,
            severity = 4,
            data = arrayOf(
                Pair("bootResponse", Json.encodeToJsonElement(BootResponseDTO.serializer(), bootResponseDTO))
            )
        )

    /**
     * The three placeholders map to session, url and browserMode in that order. The external
     * message omits all three values.
     */
    data class LogCheckoutAboutToOpen(
        val session: String,
        val url: String,
        val browserMode: String
    ) :
        LogEvent(
            devMessage = "Checkout about to open: Session: %s, Url: %s, BrowserType: %s",
            extMessage = "Checkout about to open",
            severity = 4,
            data = arrayOf(
                Pair("session", Json.encodeToJsonElement(session)),
                Pair("url", Json.encodeToJsonElement(url)),
                Pair("browserMode", Json.encodeToJsonElement(browserMode))
            )
        )

    /**
     * The developer text has no placeholder, so format ignores the errorMessage argument, which
     * reaches consumers only through data.
     */
    data class LogCheckoutBrowserCapability(val errorMessage: String) :
        LogEvent(
            devMessage = "Unable to open checkout",
            extMessage = "Unable to open checkout",
            severity = 2,
            data = arrayOf(
                Pair("errorMessage", Json.encodeToJsonElement(errorMessage))
            )
        )

    /**
     * Has severity 2, while LogCheckoutDeeplinkCallbackFail, with the same argument shape, uses 4.
     * The two are told apart only by type, texts and severity.
     */
    data class LogCheckoutDeeplinkCallbackError(val errorMessage: String) :
        LogEvent(
            devMessage = "Purchase failed while validating order: %s",
            extMessage = "Purchase failed while validating order",
            severity = 2,
            data = arrayOf(
                Pair("errorMessage", Json.encodeToJsonElement(errorMessage))
            )
        )

    data class LogCheckoutDeeplinkCallbackFail(val errorMessage: String) :
        LogEvent(
            devMessage = "Purchase failed: %s",
            extMessage = "Purchase failed",
            severity = 4,
            data = arrayOf(
                Pair("errorMessage", Json.encodeToJsonElement(errorMessage))
            )
        )

    /**
     * Internal. The order model is encoded through its serializer, and the external text carries
     * no order details.
     */
    internal data class LogCheckoutDeeplinkCallbackSuccess(val orderResponse: OrderResponseModel) :
        LogEvent(
            devMessage = "Purchase success: %s",
            extMessage = "Purchase success",
            severity = 4,
            data = arrayOf(
                Pair(
                    "orderResponse", Json.encodeToJsonElement(
                        OrderResponseModel.serializer(), orderResponse
                    )
                )
            )
        )

    /**
     * A data object with severity 3 and no data.
     */
    data object LogCheckoutDeeplinkParseFail :
        LogEvent(
            devMessage = "Could not parse deeplink",
            extMessage = "Could not parse deeplink",
            severity = 3,
            data = arrayOf()
        )

    /**
     * devMessage is null, so getDevMessage returns null. The parsed order is available only
     * through data, alongside the external text.
     */
    internal data class LogCheckoutDeeplinkParsed(val orderResponse: DeeplinkOrderResponse) :
        LogEvent(
            devMessage = null,
            extMessage = "Deeplink parsed",
            severity = 4,
            data = arrayOf(
                Pair(
                    "orderResponse", Json.encodeToJsonElement(
                        DeeplinkOrderResponse.serializer(), orderResponse
                    )
                )
            )
        )

    /**
     * Developer-only: extMessage is null, and there is no data to format.
     */
    data object LogCheckoutDeeplinkParsing :
        LogEvent(
            devMessage = "Parsing message",
            extMessage = null,
            severity = 4,
            data = arrayOf()
        )

    /**
     * The raw deeplink fills the placeholder as a quoted JSON string.
     */
    data class LogCheckoutDeeplinkReceived(val deeplink: String) :
        LogEvent(
            devMessage = "Deeplink received: %s",
            extMessage = null,
            severity = 4,
            data = arrayOf(
                Pair("deeplink", Json.encodeToJsonElement(deeplink))
            )
        )

    /**
     * This event and the permission event both have severity 3 and no data, so they are told apart
     * only by type and text.
     */
    data object LogCheckoutForegroundServiceManifest :
        LogEvent(
            devMessage = "Could not start foreground service. Manifest declaration not found",
            extMessage = "Could not start foreground service. Manifest declaration not found",
            severity = 3,
            data = arrayOf()
        )

    data object LogCheckoutForegroundServicePermission :
        LogEvent(
            devMessage = "Could not start foreground service. Permission not found",
            extMessage = "Could not start foreground service. Permission not found",
            severity = 3,
            data = arrayOf()
        )

    data object LogCheckoutForegroundServiceStart :
        LogEvent(
            devMessage = "Foreground service started",
            extMessage = "Foreground service started",
            severity = 4,
            data = arrayOf()
        )

    /**
     * hadTimeout is encoded as a JSON boolean. The developer text has no placeholder, so the value
     * appears only in data.
     */
    data class LogCheckoutForegroundServiceStop(val hadTimeout: Boolean) :
        LogEvent(
            devMessage = "Foreground service stopped",
            extMessage = "Foreground service stopped",
            severity = 4,
            data = arrayOf(
                Pair("hadTimeout", Json.encodeToJsonElement(hadTimeout))
            )
        )

    /**
     * Severity 2 with external text, whereas LogCheckoutInvalidUrl, which has the same field, is
     * severity 3 with developer text only.
     */
    data class LogCheckoutInvalidFinalUrl(val parsedUrl: String) :
        LogEvent(
            devMessage = "Could not open checkout - Parsed URL invalid: %s",
            extMessage = "Could not open checkout - Parsed URL invalid",
            severity = 2,
            data = arrayOf(
                Pair("parsedUrl", Json.encodeToJsonElement(parsedUrl))
            )
        )

    /**
     * Developer-only event, since extMessage is null.
     */
    data class LogCheckoutInvalidPurchaseId(val purchaseId: String) :
        LogEvent(
            devMessage = "PurchaseId is not valid: %s",
            extMessage = null,
            severity = 3,
            data = arrayOf(
                Pair("purchaseId", Json.encodeToJsonElement(purchaseId))
            )
        )

    data class LogCheckoutInvalidUrl(val parsedUrl: String) :
        LogEvent(
            devMessage = "Parsed URL is not valid: %s",
            extMessage = null,
            severity = 3,
            data = arrayOf(
                Pair("parsedUrl", Json.encodeToJsonElement(parsedUrl))
            )
        )

    /**
     * The format has one placeholder but data has two entries, so getDevMessage shows only
     * purchaseId. parsedUrl reaches consumers only through data.
     */
    data class LogCheckoutOpen(val purchaseId: String, val parsedUrl: String) :
        LogEvent(
            devMessage = "Open checkout: %s",
            extMessage = "Open checkout",
            severity = 4,
            data = arrayOf(
                Pair("purchaseId", Json.encodeToJsonElement(purchaseId)),
                Pair("parsedUrl", Json.encodeToJsonElement(parsedUrl))
            )
        )

    data class LogCheckoutOpenFailed(val errorMessage: String) :
        LogEvent(
            devMessage = "Could not open checkout: %s",
            extMessage = "Could not open checkout",
            severity = 2,
            data = arrayOf(
                Pair("errorMessage", Json.encodeToJsonElement(errorMessage))
            )
        )

    /**
     * The only event with severity 1. devMessage is null, so the crash logs are carried solely in
     * data, under crashLogs.
     */
    data class LogCrashData(val crashLogs: String) :
        LogEvent(
            devMessage = null,
            extMessage = "Fatal error occurred",
            severity = 1,
            data = arrayOf(
                Pair("crashLogs", Json.encodeToJsonElement(crashLogs))
            )
        )

    /**
     * This event and LogOrderValidationCallbackFailStatus share external text and data layout.
     * They differ only by severity: 2 here and 4 there.
     */
    data class LogOrderValidationCallbackFailError(val errorMessage: String) :
        LogEvent(
            devMessage = null,
            extMessage = "Order validation failed",
            severity = 2,
            data = arrayOf(
                Pair("errorMessage", Json.encodeToJsonElement(errorMessage))
            )
        )

    data class LogOrderValidationCallbackFailStatus(val errorMessage: String) :
        LogEvent(
            devMessage = null,
            extMessage = "Order validation failed",
            severity = 4,
            data = arrayOf(
                Pair("errorMessage", Json.encodeToJsonElement(errorMessage))
            )
        )

    /**
     * The three placeholders take purchaseId, orderId and session in that order. The same layout
     * repeats in the charge fail, charge success and timeout events, so adding a field needs
     * matching changes to both the format and the array.
     */
    data class LogOrderValidationChargeCancel(
        val purchaseId: String,
        val orderId: String,
        val session: String
    ) :
        LogEvent(
            devMessage = "Canceled. purchaseId: %s, orderId: %s, sessionToken: %s",
            extMessage = "Canceled",
            severity = 4,
            data = arrayOf(
                Pair("purchaseId", Json.encodeToJsonElement(purchaseId)),
                Pair("orderId", Json.encodeToJsonElement(orderId)),
                Pair("session", Json.encodeToJsonElement(session))
            )
        )

    data class LogOrderValidationChargeFail(
        val purchaseId: String,
        val orderId: String,
        val session: String
    ) :
        LogEvent(
            devMessage = "Charge fail. purchaseId: %s, orderId: %s, sessionToken: %s",
            extMessage = "Charge failed",
            severity = 4,
            data = arrayOf(
                Pair("purchaseId", Json.encodeToJsonElement(purchaseId)),
                Pair("orderId", Json.encodeToJsonElement(orderId)),
                Pair("session", Json.encodeToJsonElement(session))
            )
        )

    data class LogOrderValidationChargeSucceed(
        val purchaseId: String,
        val orderId: String,
        val session: String
    ) :
        LogEvent(
            devMessage = "Charge success. purchaseId: %s, orderId: %s, sessionToken: %s",
            extMessage = "Charge success",
            severity = 4,
            data = arrayOf(
                Pair("purchaseId", Json.encodeToJsonElement(purchaseId)),
                Pair("orderId", Json.encodeToJsonElement(orderId)),
                Pair("session", Json.encodeToJsonElement(session))
            )
        )

    /**
     * Has no developer text. The request string is carried in data under curl, with the external
     * text.
     */
    data class LogOrderValidationRequest(val curl: String) :
        LogEvent(
            devMessage = null,
            extMessage = "Order validation request",
            severity = 4,
            data = arrayOf(
                Pair("curl", Json.encodeToJsonElement(curl))
            )
        )

    /**
     * Internal. The response is encoded with its serializer and is reachable only through data,
     * since devMessage is null.
     */
    internal data class LogOrderValidationResponse(val orderResponse: OrderResponseDTO) :
        LogEvent(
            devMessage = null,
            extMessage = "Order validation response",
            severity = 4,
            data = arrayOf(
                Pair("orderResponse", Json.encodeToJsonElement(OrderResponseDTO.serializer(), orderResponse))
            )
        )

    data class LogOrderValidationResponseFail(val errorMessage: String) :
        LogEvent(
            devMessage = "Order validation failed: %s",
            extMessage = "Order validation failed",
            severity = 3,
            data = arrayOf(
                Pair("errorMessage", Json.encodeToJsonElement(errorMessage))
            )
        )

    /**
     * Severity 2, unlike the cancel, charge fail and charge success events with the same three
     * fields, which use 4.
     */
    data class LogOrderValidationResponseTimeout(
        val purchaseId: String,
        val orderId: String,
        val session: String
    ) :
        LogEvent(
            devMessage = "Validation timeout reached. purchaseId: %s, orderId: %s, sessionToken: %s",
            extMessage = "Validation timeout reached",
            severity = 2,
            data = arrayOf(
                Pair("purchaseId", Json.encodeToJsonElement(purchaseId)),
                Pair("orderId", Json.encodeToJsonElement(orderId)),
                Pair("session", Json.encodeToJsonElement(session))
            )
        )

    /**
     * Each optional argument becomes a null entry when absent. For example, rate = 5 with the
     * other arguments null gives data [null, ("rate", 5), null, null]. The developer text has no
     * placeholders, so format ignores all four entries.
     */
    data class LogOrderValidationStart(
        val configModel: ConfigModel?,
        val rate: Int?,
        val timeout: Int?,
        val count: Int?
    ) :
        LogEvent(
            devMessage = "Checkout closed. Validating order",
            extMessage = "Checkout closed. Validating order",
            severity = 4,
            data = arrayOf(
                configModel?.let { Pair("configModel", Json.encodeToJsonElement(ConfigModel.serializer(), it)) },
                rate?.let { Pair("rate", Json.encodeToJsonElement(it)) },
                timeout?.let { Pair("timeout", Json.encodeToJsonElement(it)) },
                count?.let { Pair("count", Json.encodeToJsonElement(it)) },
            )
        )

    /**
     * count is encoded as a JSON number, so a count of 3 formats to "Polling. retry: 3" without
     * quotes.
     */
    data class LogPolling(val count: Int) :
        LogEvent(
            devMessage = "Polling. retry: %s",
            extMessage = null,
            severity = 4,
            data = arrayOf(
                Pair("count", Json.encodeToJsonElement(count))
            )
        )

    /**
     * Has no developer text, and severity 4 despite reporting a failure.
     */
    data class LogPricePointCallbackFail(val errorMessage: String) :
        LogEvent(
            devMessage = null,
            extMessage = "Failed to retrieve Price Points",
            severity = 4,
            data = arrayOf(
                Pair("errorMessage", Json.encodeToJsonElement(errorMessage))
            )
        )

    /**
     * A data object with external text only and no data.
     */
    data object LogPricePointCallbackSuccess :
        LogEvent(
            devMessage = null,
            extMessage = "Price points success",
            severity = 4,
            data = arrayOf()
        )

    data object LogPricePointGet :
        LogEvent(
            devMessage = "Retrieving Price Points",
            extMessage = "Retrieving Price Points",
            severity = 4,
            data = arrayOf()
        )

    /**
     * Evaluates request.toCurl() once, at construction, and stores the result under curl in data.
     * The developer text instead uses request.buildUrl(), through the override below.
     */
    data class LogPricePointHttpRequest(val request: HttpRequest) :
        LogEvent(
            devMessage = "Price Points request: %s",
            extMessage = "Price Points request",
            severity = 4,
            data = arrayOf(
                Pair("curl", Json.encodeToJsonElement(request.toCurl()))
            )
        ) {
        // Bypasses the inherited formatting and fills the single placeholder with
        // request.buildUrl(), evaluated on each call rather than stored. orEmpty turns a null
        // result into an empty string, whereas the base method would return null.
        override fun getDevMessage(): String? {
            return devMessage?.format(request.buildUrl()).orEmpty()
        }
    }

    /**
     * Shares its format with LogPricePointResponseSuccess. The two differ by severity (2 here, 4
     * there) and by field name (errorMessage versus pricePoints).
     */
    data class LogPricePointResponseFail(val errorMessage: String) :
        LogEvent(
            devMessage = "Price Points response: %s",
            extMessage = "Price Points response",
            severity = 2,
            data = arrayOf(
                Pair("errorMessage", Json.encodeToJsonElement(errorMessage))
            )
        )

    /**
     * Internal. The price points are encoded with their serializer and printed as JSON in the
     * developer message.
     */
    internal data class LogPricePointResponseSuccess(val response: PricePointsDTO) :
        LogEvent(
            devMessage = "Price Points response: %s",
            extMessage = "Price Points response",
            severity = 4,
            data = arrayOf(
                Pair("pricePoints", Json.encodeToJsonElement(PricePointsDTO.serializer(), response))
            )
        )

    /**
     * browserMode appears quoted, because it is encoded as a JSON string.
     */
    data class LogSetBrowserMode(val browserMode: String) :
        LogEvent(
            devMessage = "BrowserMode set. browserMode: %s",
            extMessage = null,
            severity = 4,
            data = arrayOf(
                Pair("browserMode", Json.encodeToJsonElement(browserMode))
            )
        )

    /**
     * isEnabled appears unquoted, as true or false, because it is encoded as a JSON boolean.
     */
    data class LogSetCheckoutService(val isEnabled: Boolean) :
        LogEvent(
            devMessage = "CheckoutService set. isEnabled: %s",
            extMessage = null,
            severity = 4,
            data = arrayOf(
                Pair("isEnabled", Json.encodeToJsonElement(isEnabled))
            )
        )
}
