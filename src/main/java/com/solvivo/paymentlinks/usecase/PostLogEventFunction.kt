/*
 * Sends a log event as a POST of its JSON encoding to the log URL from the boot log configuration.
 * It adds none of the repository's default headers. The response goes to a PostLogEventLambda
 * bound to the same event.
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.network.data.dto.request.LogEventRequestDTO
import com.solvivo.paymentlinks.network2.FailureReason
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.NetworkResult
import com.solvivo.paymentlinks.network2.requestFlow
import com.solvivo.paymentlinks.repository.PaymentLinksRepository
import com.solvivo.paymentlinks.repository.PostLogEventLambda
import kotlinx.coroutines.flow.Flow

internal class PostLogEventFunction : (LogEventRequestDTO) -> Flow<NetworkResult<Any, FailureReason>> {
    override fun invoke(logEvent: LogEventRequestDTO): Flow<NetworkResult<Any, FailureReason>> {
        // Reads bootLog rather than bootResponse and throws NullPointerException if that has not
        // been loaded.
        val boot = ConfigManager.bootLog!!
        val url = boot.logUrl
        val body = PaymentLinksRepository.json.encodeToString(LogEventRequestDTO.serializer(), logEvent)
        return requestFlow(HttpRequest(method = "POST", url = url, body = body), PostLogEventLambda(logEvent)::invoke)
    }
}
