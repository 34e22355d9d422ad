/*
 * Declares an internal annotation with no parameters, target or retention.
 */
package com.solvivo.paymentlinks.network.data.dto.response

internal annotation class OrderResponseParams
