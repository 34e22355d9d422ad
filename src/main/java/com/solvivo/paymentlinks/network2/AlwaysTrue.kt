/*
 * Predicate returning true for any argument; default RetryPolicy.pollConsume.
 */
package com.solvivo.paymentlinks.network2

object AlwaysTrue : (Any) -> Boolean { override fun invoke(o: Any) = true }
