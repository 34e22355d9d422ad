package com.solvivo.paymentlinks.checkout

import android.os.Binder
import com.solvivo.paymentlinks.CheckoutService

/**
 * Binder returned by CheckoutService, giving the bound activity the service itself.
 */
internal class CheckoutServiceBinder(val service: CheckoutService) : Binder()
