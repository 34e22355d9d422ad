// Stands in for BidMachine's URL helper: trims a URL and encodes its spaces.
package io.bidmachine.util

fun prepareUrl(url: String): String = url.trim().replace(" ", "%20")
