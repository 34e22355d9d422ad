/*
 * Boot use case: sends a BootRequestDTO through GetBootRequestFunction and types the result as
 * BootResponseDTO.
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.network.data.dto.request.BootRequestDTO
import com.solvivo.paymentlinks.network.data.dto.response.BootResponseDTO

internal class GetBootUseCase : BaseUseCase<BootRequestDTO, BootResponseDTO>(GetBootRequestFunction())
