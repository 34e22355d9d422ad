/*
 * Builds the boot GET request for a BootRequestDTO and returns the flow from requestFlow, with
 * GetBootLambda handling the response. The URL comes from a system property when one is set,
 * otherwise from the configured environment. Headers and the JSON instance come from
 * PaymentLinksRepository, so ConfigManager.config must carry a public key. Every top-level field
 * of the DTO becomes one query parameter.
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.network.data.dto.request.BootRequestDTO
import com.solvivo.paymentlinks.network2.FailureReason
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.NetworkResult
import com.solvivo.paymentlinks.network2.requestFlow
import com.solvivo.paymentlinks.repository.GetBootLambda
import com.solvivo.paymentlinks.repository.PaymentLinksRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class GetBootRequestFunction : (BootRequestDTO) -> Flow<NetworkResult<Any, FailureReason>> {
    override fun invoke(params: BootRequestDTO) = run {
        // The system property overrides the environment. An environment other than staging or
        // sandbox, or no config at all, selects the last URL.
        val bootUrl = System.getProperty("paymentlinks.bootUrl") ?: when (ConfigManager.config?.environment) {
            "staging" -> {
                "https://ext-stg-api.billing-shop.example/mobile/v4/boot"
            }
            "sandbox" -> {
                "https://api-sandbox.billing.example/mobile/v4/boot"
            }
            else -> {
                "https://api.billing.example/mobile/v4/boot"
            }
        }
        val headers = PaymentLinksRepository.getHeaders()
        val json = PaymentLinksRepository.json
        // Flattens the request object into query parameters; nested values are sent as JSON text
        val root = json.encodeToJsonElement(BootRequestDTO.serializer(), params)
        require(root is JsonObject) { "encodeToQueryMap expects an object root, was: ${root::class.simpleName}" }
        // Example: {"a":1,"b":"x y","c":[1,2],"d":null} gives a=1, b=x y without quotes, c=[1,2]
        // as JSON text, and d empty. The map keeps the encoded field order.
        val query = root.entries.associate { (key, element) ->
            key to when (element) {
                // Null fields map to an empty query value, which HttpRequest leaves out.
                JsonNull -> ""
                is JsonPrimitive -> element.content
                is JsonArray, is JsonObject -> json.encodeToString(JsonElement.serializer(), element)
            }
        }
        requestFlow(
            HttpRequest(
                method = "GET",
                url = bootUrl,
                headers = headers,
                query = query
            ),
            GetBootLambda()::invoke
        )
    }
}
