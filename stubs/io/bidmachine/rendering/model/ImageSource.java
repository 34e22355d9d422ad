// Stands in for BidMachine: an image given as its bytes.
package io.bidmachine.rendering.model;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d;

public class ImageSource implements d {

    private final byte[] bytes;

    public ImageSource(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
