package com.solvivo.paymentlinks.checkout

/**
 * Thrown when a controller call needs an initialized SDK (a controller or a boot response).
 */
internal class SdkInitException(message: String, cause: Throwable) : Exception(message, cause)
