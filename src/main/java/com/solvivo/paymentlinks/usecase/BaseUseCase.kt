/*
 * Base for use cases that turn parameters into a network result flow and classify its failures.
 * execute runs the supplied flow function and wraps the flow in a BootCall together with this
 * instance. FailureMappingCollector calls the two open mappers for HTTP and timeout failures, so
 * subclasses can change how those are reported.
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.models.InternalSdkError
import com.solvivo.paymentlinks.network2.FailureReason
import com.solvivo.paymentlinks.network2.Http
import com.solvivo.paymentlinks.network2.NetworkResult
import com.solvivo.paymentlinks.network2.Timeout
import kotlinx.coroutines.flow.Flow

internal abstract class BaseUseCase<P, R>(
    private val networkRequestFlow: (P) -> Flow<NetworkResult<Any, FailureReason>>
) {

    /**
     * Adapts a no-argument flow provider; whatever params execute receives are ignored.
     */
    constructor(noArgFlow: GetPricePointsFunction) : this(NoArgFlowLambda<P>(noArgFlow))

    fun execute(params: P): BootCall<R> {
        val networkResultFlow = networkRequestFlow.invoke(params)
        return BootCall(networkResultFlow, this)
    }

    open fun toHttpError(failure: Http): InternalSdkError {
        // Example: code 404 with a blank body gives the text HTTP 404.
        val bodyText = failure.body.ifBlank { "HTTP ${failure.code}" }
        // A 401 or 403 reports the X-Checkout-Token that was sent with the failed request, or Not
        // Found if it was absent.
        if (listOf(401, 403).contains(failure.code)) {
            val headers = failure.request.headers
            return InternalSdkError(
                SdkError.TokenValidationError(headers["X-Checkout-Token"] ?: "Not Found"),
                bodyText
            )
        } else if (failure.code in 400..499) {
            return InternalSdkError(SdkError.GeneralServerError, bodyText)
        } else if (failure.code in 500..599) {
            return InternalSdkError(SdkError.GeneralServerError, bodyText)
        } else {
            // Codes outside 400..599, such as 302, get a prefix, for example Undefined HTTP Error
            // - HTTP 302.
            return InternalSdkError(
                SdkError.GeneralServerError,
                "Undefined HTTP Error - $bodyText"
            )
        }
    }


    open fun toServerError(failure: Timeout): InternalSdkError {
        return InternalSdkError(SdkError.ServerError, failure.message)
    }

}
