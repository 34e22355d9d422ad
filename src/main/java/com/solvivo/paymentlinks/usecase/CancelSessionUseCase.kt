package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.network.data.dto.response.CancelSessionResponseDTO

/**
 * Wraps the cancel call; the result tells whether the order was cancelled.
 */
internal class CancelSessionUseCase : BaseUseCase<String, CancelSessionResponseDTO>(CancelSessionFunction())
