package com.solvivo.paymentlinks.usecase

/**
 * Wraps the cancel call; the result carries no value.
 */
internal class CancelSessionUseCase : BaseUseCase<String, Unit>(CancelSessionFunction())
