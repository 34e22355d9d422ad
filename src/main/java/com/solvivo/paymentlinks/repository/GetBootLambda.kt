/*
 * Fetches the boot configuration with a single attempt on the IO dispatcher, with no retry policy
 * or timeout wrapper. The raw response is then mapped through the shared executor into an
 * ApiResult decoded as a boot response.
 */
package com.solvivo.paymentlinks.repository

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.network.HttpExecuteOnce
import com.solvivo.paymentlinks.network.data.dto.response.BootResponseDTO
import com.solvivo.paymentlinks.network2.ApiResult
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.NetworkError
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetBootLambda {
    suspend operator fun invoke(request: HttpRequest): ApiResult {
        Logger.log(tag = "PaymentLinksRepoImpl.getBoot", message = "Fetching boot..")
        val executor = PaymentLinksRepository.httpClient.value
        Logger.log(tag = "DefaultHttpExecutor.execute", message = "Executing request: $request")
        val serializer = BootResponseDTO.serializer()
        return try {
            val response = withContext(Dispatchers.IO) { HttpExecuteOnce(request, executor).executeOnce() }
            executor.mapResponse(response, serializer, request)
        } catch (cause: IOException) {
            NetworkError(request, cause)
        }
    }
}
