/*
 * Builds a GET to the price-points path from the boot configuration, with the repository's default
 * headers and no body. The response goes to a FetchPricePointsLambda.
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.network2.FailureReason
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.NetworkResult
import com.solvivo.paymentlinks.network2.requestFlow
import com.solvivo.paymentlinks.repository.FetchPricePointsLambda
import com.solvivo.paymentlinks.repository.PaymentLinksRepository
import kotlinx.coroutines.flow.Flow

internal class GetPricePointsFunction : () -> Flow<NetworkResult<Any, FailureReason>> {
    override fun invoke(): Flow<NetworkResult<Any, FailureReason>> {
        // Throws NullPointerException if boot configuration has not been loaded yet.
        val boot = ConfigManager.bootResponse!!
        val url = PaymentLinksRepository.buildUrl(boot.paths.pricePointsPath)
        val headers = PaymentLinksRepository.getHeaders()
        return requestFlow(HttpRequest(method = "GET", url = url, headers = headers), FetchPricePointsLambda()::invoke)
    }
}
