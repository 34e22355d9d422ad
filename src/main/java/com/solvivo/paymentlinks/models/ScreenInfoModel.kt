/*
 * Holds a screen's pixel size, density and orientation and formats them as display strings.
 */
package com.solvivo.paymentlinks.models

data class ScreenInfoModel(
    val screenWidthPixels: Int = 0,
    val screenHeightPixels: Int = 0,
    val screenDensityDpi: Int = 0,
    val orientation: String,
) {
    fun getScreenResolution(): String = "Resolution: ${screenWidthPixels}x${screenHeightPixels}"

    /**
     * Example: 1080, 2400 and 420 give "Resolution: 1080x2400, dpi: 420", with orientation left
     * out.
     */
    fun getScreenInfo(): String = "Resolution: ${screenWidthPixels}x${screenHeightPixels}, dpi: $screenDensityDpi"
}
