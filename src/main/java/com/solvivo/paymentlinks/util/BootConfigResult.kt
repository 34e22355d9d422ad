package com.solvivo.paymentlinks.util

/**
 * Result of the boot config check: BootConfigSuccess or a Failure with its error.
 */
internal sealed class BootConfigResult

internal object BootConfigSuccess : BootConfigResult()
