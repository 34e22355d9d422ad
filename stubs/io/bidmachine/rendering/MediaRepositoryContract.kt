// Stands in for BidMachine's media repository interface.
package io.bidmachine.rendering

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d
import io.bidmachine.rendering.model.VideoSource

interface MediaRepositoryContract {
    suspend fun decodeBitmap(vastMediaSource: VideoSource, errData: Any?, options: BitmapFactory.Options): Result<Bitmap>
    suspend fun parseUrl(list: List<String>, context: Any?): Result<Uri>
    suspend fun loadVastMedia(mediaFile: d, options: Any?): Result<Bitmap>
    suspend fun loadFrame(mediaSource: VideoSource, url: Any?): Result<Bitmap>
    suspend fun loadMedia(mediaSource: VideoSource, page: Any?): Result<Uri>
}
