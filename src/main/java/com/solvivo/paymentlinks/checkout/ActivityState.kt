package com.solvivo.paymentlinks.checkout

/**
 * Marker the checkout activity hands to the bound service; the service logs its stop event only
 * once it holds one.
 */
internal class ActivityState
