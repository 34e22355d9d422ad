/*
 * Internal annotation with no parameters, applicable only to type usages.
 */
package com.solvivo.paymentlinks.network.data.dto.response

@Target(AnnotationTarget.TYPE)
internal annotation class OrderState
