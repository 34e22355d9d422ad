/*
 * Base class for checkout plugins. A subclass supplies the compatibility check, its identity
 * strings, a lifecycle observer and openCheckout. This class handles launching, registering the
 * callback, tagged logging and parsing deeplinks. launch clears any earlier deeplink result,
 * attaches the observer to the CheckoutActivity lifecycle and then opens checkout.
 * onDeepLinkReceived turns the deeplink query into a DeeplinkOrderResponse and keeps it in
 * deeplinkResponse.
 */
package com.solvivo.paymentlinks.plugins

import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver

import com.solvivo.paymentlinks.CheckoutActivity
import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.models.OrderResponseModel
import com.solvivo.paymentlinks.network.data.dto.response.OrderResponseDTO
import com.solvivo.paymentlinks.network.data.dto.response.ProductDTO

import kotlinx.serialization.json.Json

internal abstract class ICheckoutPlugin {
    
    abstract fun isCompatible(context: Context): Boolean
    
    abstract val version: String
    
    abstract val tag: String
    
    abstract val type: String
    
    /**
     * Set by register; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var callback: ICheckoutPluginCallback
    /**
     * Stays null until a deeplink parses fully.
     */
    var deeplinkResponse: DeeplinkOrderResponse? = null
    
    abstract val lifecycleObserver: DefaultLifecycleObserver
    
    fun launch(parent: CheckoutActivity, params: Bundle) {
        log(tag = "$tag.launch", message = "Setting lifecycle observer (state - ${parent.lifecycle.currentState})")
        // Cleared first so that a result from an earlier checkout is not read as this one's.
        deeplinkResponse = null
        // addObserver brings the observer up to the current lifecycle state, so it is in step
        // before checkout opens.
        parent.lifecycle.addObserver(lifecycleObserver)
        openCheckout(parent, params)
    }
    
    abstract fun openCheckout(parent: CheckoutActivity, params: Bundle)
    
    fun register(callback: ICheckoutPluginCallback) {
        this.callback = callback
        log(tag = "$tag.register", message = "Registered plugin")
    }
    
    fun log(logEvent: LogEvent? = null,
            tag: String? = null,
            message: String? = null,
            sdkError: SdkError? = null,
            error: Throwable? = null) {
        // The tag falls back to the plugin's own tag, and the version is always appended. For
        // example, tag "X" with version "1.2" gives "X(v1.2)".
        Logger.log(logEvent, "${tag ?: this.tag}(v${version})", message, sdkError, error)
    }
    
    open fun onDeepLinkReceived(data: Uri) {
        log(logEvent = LogEvent.LogCheckoutDeeplinkReceived(data.query.orEmpty()))
        
        // Read before parsing but checked only afterwards, together with the parse result.
        val status = data.getQueryParameter(DEEPLINK_RESPONSE_STATUS)
        
        log(logEvent = LogEvent.LogCheckoutDeeplinkParsing)
        val orderResponse = try {
            // A missing products parameter is passed as an empty string, not null. Any decoding
            // failure drops into the catch and yields null.
            val products = Json.decodeFromString<List<ProductDTO>>(data.getQueryParameter("products") ?: "")
            val purchaseId = data.getQueryParameter("purchaseId")
            
            val orderResponseDto = OrderResponseDTO(
                date = data.getQueryParameter("date"),
                sessionId = data.getQueryParameter("sessionId"),
                bundleName = data.getQueryParameter("bundleName"),
                bundleId = data.getQueryParameter("bundleId"),
                bundleSKU = data.getQueryParameter("bundleSKU"),
                products = products,
                totalSum = data.getQueryParameter("totalSum")?.toDouble(),
                totalSumCurrency = data.getQueryParameter("totalSumCurrency"),
                userId = data.getQueryParameter("userId"),
                userCountry = data.getQueryParameter("userCountry"),
                paymentMethodName = data.getQueryParameter("paymentMethodName"),
                orderId = data.getQueryParameter("orderId")
            )
            OrderResponseModel(orderResponseDto, purchaseId)
        } catch (e: Exception) {
            // Logged through Logger directly with a fixed tag, so the plugin tag and version are
            // not added.
            Logger.log(tag = "Uri.toOrderResponseModel()", error = e)
            null
        }
        
        // An empty status counts as missing. Returning here leaves any earlier deeplinkResponse
        // unchanged.
        if (status.isNullOrEmpty() || orderResponse == null) {
            log(logEvent = LogEvent.LogCheckoutDeeplinkParseFail)
            return
        }
        val deeplinkResponse = DeeplinkOrderResponse(status, orderResponse)
        log(logEvent = LogEvent.LogCheckoutDeeplinkParsed(deeplinkResponse))
        
        // Assigned only after both the status and the order parsed.
        this.deeplinkResponse = deeplinkResponse
    }
    
    companion object {
        
        /**
         * Query key read in onDeepLinkReceived; the three status values below are not compared in
         * this class.
         */
        const val DEEPLINK_RESPONSE_STATUS = "status"
        const val DEEPLINK_RESPONSE_STATUS_SUCCESS = "success"
        const val DEEPLINK_RESPONSE_STATUS_FAIL = "fail"
        const val DEEPLINK_RESPONSE_STATUS_CANCEL = "cancel"
    }
}
