/*
 * Serializable holder of two string lists, each empty unless present in the input.
 */
package com.solvivo.paymentlinks.network.data.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ValidationsDTO(
    val purchaseId: List<String> = listOf(),
    val parsedUrl: List<String> = listOf()
)
