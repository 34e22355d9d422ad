package com.solvivo.paymentlinks.network2

/** An absolute URL plus a method, headers and an optional (already-serialized) body. */
data class HttpRequest(
    val method: String,
    val url: String,
    val headers: Map<String, String> = emptyMap(),
    val body: String? = null,
    /** Query params to append to the URL. Skips blank keys/values; if there are no query params, the URL is returned unchanged (no trailing '?'). Splices any `#fragment` to the end. */
    val query: Map<String, String> = emptyMap()
) {
    //  Joins the encoded `name=value` pairs with `&` and places them after a `?`, before any `#fragment`.
    fun buildUrl(): String =
        if (query.isEmpty()) {
            url
        } else {
            // Entries with a blank key or blank value are dropped before joining.
            val queryString = query.entries
                .filter { it.key.isNotBlank() && !it.value.isNullOrBlank() }
                .joinToString("&", transform = FormEntryEncoder)

            // All entries were filtered out, so the URL is returned without a trailing '?'.
            if (queryString.isBlank()) {
                url
            } else {
                // Only the first '#' counts; with "a#b" and q=1 the result is "a?q=1#b". A '?'
                // already in the URL is not merged with the new one.
                val fragmentIndex = url.indexOf('#')
                if (fragmentIndex >= 0) {
                    url.take(fragmentIndex) + "?" + queryString + url.substring(fragmentIndex)
                } else {
                    "$url?$queryString"
                }
            }
        }

    // Copy-pasteable into a terminal to reproduce this exact request.
    //  Header keys/values, serialized bodies and URLs are emitted verbatim — no escaping.
    fun toCurl(): String = buildString {
        // Each part is wrapped in single quotes, so a quote inside a value ends the quoted
        // argument.
        append("curl -X $method")
        append(" '${buildUrl()}'")
        // Every header goes on its own continuation line, joined with a backslash-newline.
        headers.forEach { (k, v) -> append(" \\\n  -H '$k: $v'") }
        body?.let { append(" \\\n  -d '$it'") }
    }
}
