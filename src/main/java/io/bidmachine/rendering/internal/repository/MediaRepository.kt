/*
 * Resolves video sources to Uris and decodes image bytes or media files into Bitmaps, with each
 * step switched onto the io or computation dispatcher of the dispatcher provider. Video urls go
 * through parseUrl, which uses only the first url in the list, and file decoding then reads the
 * path of that Uri. loadVastMedia chooses between byte decoding and file decoding by the runtime
 * type of the media and asks for an RGB_565 config. Parse and decode failures come back as
 * Result.failure, and the callback helpers switch to the main dispatcher before they deliver.
 */
package io.bidmachine.rendering.internal.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d
import io.bidmachine.ads.networks.gam_dynamic.LoadError
import io.bidmachine.rendering.LoadCallback
import io.bidmachine.rendering.MediaRepositoryContract
import io.bidmachine.rendering.internal.DispatcherProvider
import io.bidmachine.rendering.model.ImageSource
import io.bidmachine.rendering.model.MimeType
import io.bidmachine.rendering.model.VideoSource
import io.bidmachine.util.prepareUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class MediaRepository(
    private val client: (() -> Any?)?,
    private val scope: CoroutineScope,
    private val dispatchers: DispatcherProvider
) : MediaRepositoryContract {
    /**
     * Calls client at most once, on the first read of value, and caches what it returns; the value
     * stays null when client is null.
     */
    @JvmField
    val lazyDecoder = lazy { client?.invoke() }

    /**
     * Delivers the error to the callback on the main dispatcher.
     */
    private suspend fun preload(trafficType: LoadCallback, value: LoadError) {
        withContext(dispatchers.main()) { trafficType.onError(value) }
    }

    /**
     * Delivers the result to the callback on the main dispatcher.
     */
    private suspend fun preloadValue(trafficType: LoadCallback, dispatcher: Any?) {
        withContext(dispatchers.main()) { trafficType.onResult(dispatcher) }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun decodeImage(
        source: ImageSource,
        options: BitmapFactory.Options
    ): Result<Bitmap> = withContext(dispatchers.computation()) {
        runCatching {
            // decodeByteArray returns null for bytes it can't decode, so the elvis throws instead,
            // and runCatching turns that into a failure.
            BitmapFactory.decodeByteArray(source.bytes, 0, source.bytes.size, options)
                ?: throw unknownError()
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun loadSource(
        source: VideoSource
    ): Result<Uri> = withContext(dispatchers.io()) { resolveVideoUri(source, null) }

    suspend fun resolveVideoUri(
        source: VideoSource,
        context: Any?
    ): Result<Uri> = source.url.run {
        // MP4 parses the first url as it stands, while STREAM runs it through prepareUrl first.
        when (source.mimeType) {
            MimeType.TYPE_MP4 -> parseUrl(this, context)
            MimeType.STREAM -> {
                // An empty url list gives a null url, which fails like an unparsable one.
                val url = firstOrNull()
                // If prepareUrl or parse throws, this becomes null, so it ends in the same failure
                // as a missing url.
                url?.let { runCatching { Uri.parse(prepareUrl(it)) }.getOrNull() }
                    ?.let { Result.success(it) }
                    ?: Result.failure(Exception("Can't parse video stream url - $url"))
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // MediaRepositoryContract implementation
    // ---------------------------------------------------------------------------------------------

    override suspend fun decodeBitmap(
        vastMediaSource: VideoSource,
        errData: Any?,
        options: BitmapFactory.Options
    ): Result<Bitmap> = withContext(dispatchers.io()) {
        // mapCatching passes a parse failure through unchanged and turns a null decode into a new
        // failure.
        parseUrl(vastMediaSource.url, errData).mapCatching { uri ->
            BitmapFactory.decodeFile(uri.path, options) ?: throw unknownError()
        }
    }

    override suspend fun parseUrl(list: List<String>, context: Any?): Result<Uri> = withContext(dispatchers.io()) {
        // first() throws on an empty list, and runCatching returns that as a failure; context is
        // never read.
        runCatching { Uri.parse(list.first()) }
    }

    override suspend fun loadVastMedia(
        mediaFile: d,
        options: Any?
    ): Result<Bitmap> = withContext(dispatchers.io()) {
        // RGB_565 takes two bytes per pixel, so a 100x100 bitmap needs 20,000 bytes.
        BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.RGB_565
            inJustDecodeBounds = false
        }.run {
            // A VideoSource decodes the file behind its first url and passes options along as the
            // error data, while an ImageSource decodes its in-memory bytes.
            when (mediaFile) {
                is VideoSource -> decodeBitmap(mediaFile, options, this)
                is ImageSource -> decodeImage(mediaFile, this)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    override suspend fun loadFrame(
        mediaSource: VideoSource,
        url: Any?
    ): Result<Bitmap> = withContext(dispatchers.io()) {
        // Default options decode at full size with the platform's default config.
        decodeBitmap(mediaSource, url, BitmapFactory.Options())
    }

    override suspend fun loadMedia(
        mediaSource: VideoSource,
        page: Any?
    ): Result<Uri> = withContext(dispatchers.io()) {
        // Given this parameter type, only the VideoSource branch can match.
        when (mediaSource) {
            is VideoSource -> resolveVideoUri(mediaSource, page)
            else -> Result.failure(Exception("Unsupported media source type: $mediaSource"))
        }
    }

    private fun unknownError(): Exception = Exception("Unknown error")

}
