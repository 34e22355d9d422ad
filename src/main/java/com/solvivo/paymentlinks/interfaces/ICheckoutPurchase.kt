package com.solvivo.paymentlinks.interfaces

import com.solvivo.paymentlinks.models.CheckoutErrorType
import com.solvivo.paymentlinks.models.OrderResponseModel
import com.solvivo.paymentlinks.models.PricePoints

/**
 * Both failure callbacks and onPurchaseFailed take a CheckoutErrorType; onPurchaseFailed also
 * passes the order that failed.
 */
internal interface ICheckoutPurchase {
    fun onInitialized()
    fun onInitializeFailed(error: CheckoutErrorType)
    fun onPricePointsSuccess(pricePoints: PricePoints)
    fun onPricePointsFail(error: CheckoutErrorType)
    fun onPurchaseSuccess(order: OrderResponseModel)
    fun onPurchaseFailed(error: CheckoutErrorType, order: OrderResponseModel)
}
