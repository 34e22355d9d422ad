package com.solvivo.paymentlinks.network2

/**
 * One event of a request flow: Loading with the request about to go out, then either the
 * decoded value (Success) or a failure.
 */
sealed class NetworkResult<out T, out E> {
    data class Loading(val value: HttpRequest) : NetworkResult<Nothing, Nothing>()
    data class Success<out T>(val value: T) : NetworkResult<T, Nothing>()
    data class Failed<out E>(val failure: E) : NetworkResult<Nothing, E>()
}

typealias Loading = NetworkResult.Loading
typealias Success<T> = NetworkResult.Success<T>
typealias Failed<E> = NetworkResult.Failed<E>
