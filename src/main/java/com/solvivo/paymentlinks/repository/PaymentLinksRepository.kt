/*
 * Holds the shared JSON setup and request headers, and builds the order-status request.
 * confirmOrder reads the order path from the boot response and serializes the request object. It
 * turns each non-null primitive field into a path segment, in declaration order. It then hands a
 * GET request plus GetOrderStatusLambda to requestFlow and returns that flow. The boot response
 * and config must already be loaded in ConfigManager, since several reads here use !!.
 */
package com.solvivo.paymentlinks.repository

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.network.data.dto.request.ConfirmOrderRequestDTO
import com.solvivo.paymentlinks.network.data.dto.response.OrderValidationDTO
import com.solvivo.paymentlinks.network2.FailureReason
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.IncludeSerialNameAnnotation
import com.solvivo.paymentlinks.network2.NetworkResult
import com.solvivo.paymentlinks.network2.requestFlow
import com.solvivo.paymentlinks.network.DefaultHttpExecutor
import com.solvivo.paymentlinks.network2.RetryPolicy
import com.solvivo.paymentlinks.usecase.OrderNotPendingPredicate
import com.solvivo.paymentlinks.usecase.PollCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.net.URLEncoder

@OptIn(ExperimentalSerializationApi::class)
internal object PaymentLinksRepository : PaymentLinksApi {
    /**
     * Created once on first use and reused by the use-case request functions to encode bodies and
     * query values.
     */
    internal val json by lazy { jsonInitializer() }
    // A new executor for each use, so the timeouts are those of the boot response in force then.
    internal val httpClient: Lazy<DefaultHttpExecutor> get() = lazy(DefaultHttpConfigProvider.instance)

    private fun jsonInitializer() = Json(builderAction = JsonConfig.DEFAULT)

    /**
     * Both headers go on every request built with this map; reading the token throws if
     * ConfigManager.config or its public key is null.
     */
    internal fun getHeaders(): Map<String, String> {
        return mapOf("Content-Type" to "application/json",
            "X-Checkout-Token" to ConfigManager.config?.checkoutPublicKey!!)
    }

    override fun confirmOrder(confirmOrderRequest: ConfirmOrderRequestDTO, pollWhile: PollCondition, pollConsume: OrderNotPendingPredicate): Flow<NetworkResult<Any, FailureReason>> {
        val getOrderUrl = buildUrl(ConfigManager.bootResponse!!.paths.getOrderPath)
        val serializer = ConfirmOrderRequestDTO.serializer()
        Logger.log(tag = "Json.encodeToPathSegments", message = "Encoding: $confirmOrderRequest")
        val root = json.encodeToJsonElement(serializer, confirmOrderRequest)
        // Fails with IllegalArgumentException if the DTO does not encode to a JSON object, because
        // fields are looked up below by serial name.
        require(root is JsonObject)
        val descriptor = serializer.descriptor
        // Every non-null field becomes a URL-encoded path segment, optionally preceded by its serial name
        val segments = buildList {
            for (i in 0 until descriptor.elementsCount) {
                val serialName = descriptor.getElementName(i)
                val annotations = descriptor.getElementAnnotations(i)
                // The first IncludeSerialNameAnnotation on the element decides; without one, only
                // the value is added.
                val includeSerialNameAnnotation = annotations.firstNotNullOfOrNull { annotation ->
                    if (annotation is IncludeSerialNameAnnotation) {
                        annotation.includeSerialName
                    } else {
                        null
                    }
                }
                val includeSerialName = includeSerialNameAnnotation ?: false

                // A field absent from the encoded object is treated like an explicit null and adds
                // no segment.
                val jsonElement = root[serialName] ?: JsonNull
                if (jsonElement is JsonNull) continue

                // A nested object or array throws IllegalStateException here.
                check(jsonElement is JsonPrimitive) { "Path fields must be primitives for now ($serialName)" }
                val encodedValue = jsonElement.content

                Logger.log(
                    tag = "Json.encodeToPathSegments",
                    message = "Serialized data - [serialName:$serialName, includeName:$includeSerialName, element:$jsonElement, elementAnnotations:${
                        annotations.joinToString()
                    }, encodedValue:$encodedValue"
                )

                if (includeSerialName) {
                    // URLEncoder does form encoding, so a space becomes + and is then turned into
                    // %20. A literal + was already encoded as %2B, so only spaces change. Example:
                    // serial name orderId with value a b gives the segments orderId and a%20b.
                    add(URLEncoder.encode(serialName, Charsets.UTF_8.name()).replace("+", "%20"))
                    add(URLEncoder.encode(encodedValue, Charsets.UTF_8.name()).replace("+", "%20"))
                } else {
                    add(URLEncoder.encode(encodedValue, Charsets.UTF_8.name()).replace("+", "%20"))
                }

            }
        }.toTypedArray()
        Logger.log(tag = "PaymentLinksRepoImpl.buildPathUrl", message = "Building path - [base:$getOrderUrl, segments:${segments.joinToString()}")
        // Trimming avoids a double slash. A base ending in /orders/ with those segments becomes
        // /orders/orderId/a%20b; with no segments, the trimmed base is used alone.
        val baseWithoutTrailing = getOrderUrl.trimEnd('/')
        val fullUrl = if (segments.isEmpty()) {
            baseWithoutTrailing
        } else {
            baseWithoutTrailing + '/' + segments.joinToString(separator = "/")
        }
        val customHeadersForOrderRequest = getHeaders()
        // The request has no body, only the two headers. The response handler receives the
        // original request and both polling callbacks.
        return requestFlow(
            HttpRequest(
                method = "GET",
                url = fullUrl,
                headers = customHeadersForOrderRequest
            ),
            GetOrderStatusLambda(confirmOrderRequest, pollWhile, pollConsume)::invoke
        )
    }

    fun getOrderValidation(): OrderValidationDTO {
        return ConfigManager.bootResponse!!.settings.network.orderValidation
    }

    /**
     * Passes retry, rate and timeout positionally, widening rate and timeout to Long.
     */
    fun toRetryPolicy(orderValidation: OrderValidationDTO): RetryPolicy {
        return RetryPolicy(
            orderValidation.retry,
            orderValidation.rate.toLong(),
            orderValidation.timeout.toLong()
        )
    }

    /**
     * The base URL and path are joined as is, with no separator added or removed.
     */
    internal fun buildUrl(path: String): String = buildString {
        append(ConfigManager.bootResponse?.paths?.baseUrl)
        append(path)
    }
}
