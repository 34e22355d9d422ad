package com.solvivo.paymentlinks.interfaces

import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.models.OrderResponseModel
import com.solvivo.paymentlinks.network.data.dto.response.PricePointsDTO

/**
 * Both failure callbacks and onPurchaseFailed take an SdkError; onPurchaseFailed also
 * passes the order that failed.
 */
internal interface ICheckoutPurchase {
    fun onInitialized()
    fun onInitializeFailed(error: SdkError)
    fun onPricePointsSuccess(pricePoints: PricePointsDTO)
    fun onPricePointsFail(error: SdkError)
    fun onPurchaseSuccess(order: OrderResponseModel?)
    fun onPurchaseFailed(error: SdkError, order: OrderResponseModel?)
}
