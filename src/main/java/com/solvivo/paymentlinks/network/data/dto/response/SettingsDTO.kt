package com.solvivo.paymentlinks.network.data.dto.response

import kotlinx.serialization.Serializable

/**
 * Settings from the boot response.
 */
@Serializable
internal data class SettingsDTO(
    val presentation: PresentationDTO = PresentationDTO(),
    val logs: LogsDTO = LogsDTO(),
    val network: NetworkDTO
)
