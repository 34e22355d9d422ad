/*
 * Presentation settings for a payment link, decoded from a response with kotlinx.serialization.
 */
package com.solvivo.paymentlinks.network.data.dto.response

import com.solvivo.paymentlinks.constants.BrowserMode
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when any key is absent.
 */
@Serializable
internal data class PresentationDTO(
    val overrideConfig: Boolean = false,
    val browserMode: BrowserMode = BrowserMode.BROWSER_MODE_TWA,
    val useCheckoutWrapper: Boolean = false,
)
