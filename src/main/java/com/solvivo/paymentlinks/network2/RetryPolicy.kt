/*
 * Request policy with attempt, delay and timeout limits plus retry and polling options; pollWhile
 * is null and pollConsume is AlwaysTrue unless set.
 */
package com.solvivo.paymentlinks.network2

data class RetryPolicy(
    val maxAttempts: Int,
    val delayBetweenMs: Long,
    val timeoutMs: Long,
    val retryOnServerError: Boolean = false,
    val retryOnCodes: Set<Int> = emptySet(),
    val observeNetwork: Boolean = false,
    val pollWhile: ((Any) -> Boolean)? = null,
    val pollConsume: (Any) -> Boolean = AlwaysTrue
) : RequestPolicy()
