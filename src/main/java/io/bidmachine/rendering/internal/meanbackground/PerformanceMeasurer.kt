/*
 * Times a suspending action in wall-clock milliseconds and logs the elapsed time under the tag at
 * debug level.
 */
package io.bidmachine.rendering.internal.meanbackground

import io.bidmachine.util.log.Logger

internal class PerformanceMeasurer(
    private val logger: Logger
) {
    suspend fun <V> measure(tag: String, action: suspend () -> V): V {
        val width = System.currentTimeMillis()
        // When action throws, the exception passes out and nothing is logged.
        val height = action()
        logger.debug("MeanPerformanceMeasurer") {
            "calculation [$tag] complete in [${System.currentTimeMillis() - width}] ms"
        }
        return height
    }
}
