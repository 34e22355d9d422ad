/*
 * Wraps an InternalSdkError as the failing case of BootConfigResult.
 */
package com.solvivo.paymentlinks.util

import com.solvivo.paymentlinks.models.InternalSdkError

internal data class Failure(
    val error: InternalSdkError
) : BootConfigResult()
