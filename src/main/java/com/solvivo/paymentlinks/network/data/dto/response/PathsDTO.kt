package com.solvivo.paymentlinks.network.data.dto.response

import kotlinx.serialization.Serializable

/**
 * Endpoints from the boot response: the API base and its paths, and the log, events and
 * checkout wrapper URLs.
 */
@Serializable
internal data class PathsDTO(
    val baseUrl: String,
    val pricePointsPath: String,
    val getOrderPath: String,
    val cancelPath: String,
    val logUrl: String,
    val eventsUrl: String,
    val wrapperUrl: String
)
