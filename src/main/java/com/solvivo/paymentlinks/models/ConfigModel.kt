/*
 * Holds a checkout public key and an environment name; kotlinx.serialization generates its
 * serializer.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class ConfigModel(
    val checkoutPublicKey: String,
    val environment: String
)
