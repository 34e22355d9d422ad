/*
 * Analytics use case: posts an AnalyticEventRequestDTO through PostAnalyticsEventFunction, with a
 * Unit result.
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.network.data.dto.request.AnalyticEventRequestDTO

internal class PostAnalyticsUseCase : BaseUseCase<AnalyticEventRequestDTO, Unit>(
    networkRequestFlow = PostAnalyticsEventFunction()
)
