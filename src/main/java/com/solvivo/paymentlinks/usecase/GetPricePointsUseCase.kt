/*
 * Runs GetPricePointsFunction with no input, producing a PricePointsDTO.
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.network.data.dto.response.PricePointsDTO

internal class GetPricePointsUseCase : BaseUseCase<Unit, PricePointsDTO>(GetPricePointsFunction())
