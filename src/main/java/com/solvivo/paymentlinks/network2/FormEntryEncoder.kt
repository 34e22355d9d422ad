/*
 * Turns a map entry into key=value, URL-encoding both sides with UTF-8; buildUrl joins these with
 * '&'.
 */
package com.solvivo.paymentlinks.network2

import java.net.URLEncoder
import kotlin.text.Charsets

object FormEntryEncoder : (Map.Entry<String, String>) -> String {
    override fun invoke(entry: Map.Entry<String, String>) =
        URLEncoder.encode(entry.key, Charsets.UTF_8.name()) + "=" +
                URLEncoder.encode(entry.value, Charsets.UTF_8.name())
}
