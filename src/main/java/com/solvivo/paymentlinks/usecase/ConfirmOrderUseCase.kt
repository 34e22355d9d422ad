/*
 * Confirms orders through ConfirmOrderRequest and maps failures to SDK errors. Selected HTTP codes
 * become specific errors and other codes fall back to the base mapping. Timeouts become
 * ValidationOrderTimeout with the timeout's message.
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.models.InternalSdkError
import com.solvivo.paymentlinks.network.data.dto.request.ConfirmOrderRequestDTO
import com.solvivo.paymentlinks.network.data.dto.response.OrderResponseDTO
import com.solvivo.paymentlinks.network2.Http
import com.solvivo.paymentlinks.network2.Timeout
import java.net.URI

internal class ConfirmOrderUseCase : BaseUseCase<ConfirmOrderRequestDTO, OrderResponseDTO>(
    ConfirmOrderRequest()
) {

    override fun toHttpError(failure: Http): InternalSdkError {
        // A blank body becomes "HTTP <code>", e.g. "HTTP 404"; only the 404 and 403 errors carry
        // this message.
        val errorMessage = failure.body.ifBlank { "HTTP ${failure.code}" }
        return when (failure.code) {
            401 -> InternalSdkError(SdkError.ProjectValidationFailed)
            404 -> {
                // For the path "/v1/purchase/abc/confirm" this yields "abc". Without "purchase/",
                // the whole path is kept and the result is the text before its first slash.
                val purchaseId = URI(failure.request.buildUrl()).path
                    .substringAfter("purchase/")
                    .substringBefore("/")

                InternalSdkError(SdkError.PurchaseNotFound(purchaseId), errorMessage)
            }
            400 -> {
                val customerId = URI(failure.request.buildUrl()).path
                    .substringAfter("player/")
                    .substringBefore("/")

                InternalSdkError(SdkError.CustomerValidationFailed(customerId))
            }
            403 -> {
                // The environment is derived from the request host name
                val uri = URI(failure.request.url)
                // Checks run in order, so a host containing both markers counts as staging, and
                // any other host counts as production.
                val environment = when {
                    uri.host.contains("-stg") -> "staging"
                    uri.host.contains("-sandbox") -> "sandbox"
                    else -> "production"
                }

                InternalSdkError(SdkError.ValidateOrderEnvFailed(environment), errorMessage)
            }

            else -> super.toHttpError(failure)
        }
    }

    override fun toServerError(failure: Timeout) =
        InternalSdkError(
            SdkError.ValidationOrderTimeout,
            failure.message
        )
}
