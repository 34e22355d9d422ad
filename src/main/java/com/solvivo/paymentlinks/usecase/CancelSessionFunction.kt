/*
 * Builds the cancel-session call as a POST to the cancel path from the boot configuration. The
 * headers are the repository's defaults plus a bearer token made from the session ID. The response
 * goes to a CancelSessionLambda bound to the same ID.
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.network2.FailureReason
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.NetworkResult
import com.solvivo.paymentlinks.network2.requestFlow
import com.solvivo.paymentlinks.repository.CancelSessionLambda
import com.solvivo.paymentlinks.repository.PaymentLinksRepository
import kotlinx.coroutines.flow.Flow

internal class CancelSessionFunction : (String) -> Flow<NetworkResult<Any, FailureReason>> {
    override fun invoke(sessionId: String): Flow<NetworkResult<Any, FailureReason>> {
        // Throws NullPointerException if boot configuration has not been loaded yet.
        val boot = ConfigManager.bootResponse!!
        val url = PaymentLinksRepository.buildUrl(boot.paths.cancelPath)
        val headers = PaymentLinksRepository.getHeaders() + mapOf("Authorization" to "Bearer $sessionId")
        return requestFlow(HttpRequest(method = "POST", url = url, headers = headers), CancelSessionLambda(sessionId)::invoke)
    }
}
