package com.solvivo.paymentlinks.utils

/**
 * Outcome of the foreground service check.
 */
internal sealed class ForegroundStartResult

/** The service can't start: code 1 when the manifest lacks it, 0 when the permission is missing. */
internal data class ForegroundPermissionResult(val code: Int) : ForegroundStartResult()

internal object ForegroundStartAllowed : ForegroundStartResult()
