/*
 * Sends one HTTP request with HttpURLConnection and returns its status code and body text, logging
 * the request before sending and the response after. The executor config supplies the two
 * timeouts. The connection is disconnected both on success and when an exception is thrown.
 */
package com.solvivo.paymentlinks.network

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.HttpResponse
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

/**
 * Single HTTP request executor using [HttpURLConnection].
 *
 * Performs one HTTP request: opens a connection, sends method/headers/body,
 * and returns the full response. Disconnects after reading.
 */
internal class HttpExecuteOnce(
    private val request: HttpRequest,
    private val config: DefaultHttpExecutor,
) {

    companion object {
        /** Default socket connection timeout in milliseconds. */
        private const val CONNECT_TIMEOUT_MS = 30_000

        /** Default socket read timeout in milliseconds. */
        private const val READ_TIMEOUT_MS = 30_000
    }

    fun executeOnce(): HttpResponse {
        Logger.log(
            tag = "DefaultHttpExecutor.executeOnce",
            message = "Executing: $request",
        )

        var connection: HttpURLConnection? = null
        try {
            val url = URL(request.buildUrl())
            connection = url.openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = request.method.uppercase()
                // When the config value is null, each timeout falls back to 30,000 ms.
                connectTimeout = config.pollInterval ?: CONNECT_TIMEOUT_MS
                readTimeout = config.maxPolls ?: READ_TIMEOUT_MS
                doInput = true
                // Headers must be set before the body is written or the response is read, because
                // the connection opens at that point.
                for ((key, value) in request.headers) {
                    setRequestProperty(key, value)
                }
            }

            // Write body if present
            val body = request.body
            if (body != null) {
                // doOutput has to be true before outputStream is requested; use closes the writer
                // after the UTF-8 body is flushed.
                connection.doOutput = true
                OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { writer ->
                    writer.write(body)
                    writer.flush()
                }
            }

            // Read response
            val statusCode = connection.responseCode
            // A status from 200 to 299 reads the normal stream, while a status such as 404 reads
            // errorStream, which HttpURLConnection may return as null.
            val inputStream = if (statusCode in 200..299) {
                connection.inputStream
            } else {
                connection.errorStream
            }

            // A null stream yields an empty body instead of failing.
            val responseBody = inputStream?.bufferedReader(Charsets.UTF_8)?.use { reader ->
                reader.readText()
            }.orEmpty()

            return HttpResponse(code = statusCode, body = responseBody).also {
                Logger.log(
                    tag = "DefaultHttpExecutor.executeOnce",
                    message = "Response received: $it",
                )
            }
        } finally {
            // Runs even when an exception propagates to the caller, so the connection is released
            // on every path.
            connection?.disconnect()
        }
    }
}
