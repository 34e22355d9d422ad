/*
 * Formats the present time as a UTC timestamp string.
 */
package com.solvivo.paymentlinks.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The Z is a literal, right only because the zone is set to UTC; each call makes its own
 * formatter, so none is shared across threads.
 */
internal object TimestampUtils {
    /** The current time in ISO-8601 UTC, e.g. 2024-05-01T10:15:30.123Z. */
    fun currentTimestamp(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())
}
