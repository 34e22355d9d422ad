/*
 * Forwards to the wrapped collector only values equal to the integer 1; every other emitted value
 * is dropped.
 */
package com.solvivo.paymentlinks.network

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value == 1) {
            collector.emit(value)
        }
    }
}
