package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.network.data.dto.response.PricePointDTO

/**
 * Returns the price point list from the fetch.
 */
internal class GetPricePointsUseCase : BaseUseCase<Unit, List<PricePointDTO>>(GetPricePointsFunction())
