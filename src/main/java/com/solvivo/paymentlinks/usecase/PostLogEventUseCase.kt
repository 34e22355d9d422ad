/*
 * Runs PostLogEventFunction for a LogEventRequestDTO and yields no value.
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.network.data.dto.request.LogEventRequestDTO

internal class PostLogEventUseCase : BaseUseCase<LogEventRequestDTO, Unit>(PostLogEventFunction())
