// Stands in for BidMachine: a video given by its URLs and kind.
package io.bidmachine.rendering.model;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d;

import java.util.List;

public class VideoSource implements d {

    private final List<String> url;
    private final MimeType mimeType;

    public VideoSource(List<String> url, MimeType mimeType) {
        this.url = url;
        this.mimeType = mimeType;
    }

    public List<String> getUrl() {
        return url;
    }

    public MimeType getMimeType() {
        return mimeType;
    }
}
