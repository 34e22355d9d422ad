/*
 * Serializable customer id and email, both var so they can be reassigned after construction.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomerModel(
    var id: String,
    var email: String
)
