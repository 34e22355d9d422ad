/*
 * Static one-call wrappers over newer Android graphics, WebView, Intent and ActivityOptions-free
 * platform APIs, so each API is touched only inside this class.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.HardwareRenderer;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.webkit.WebView;

public abstract class RenderingCompat {
    public static void noOp() {}

    public static Bitmap wrapHardwareBuffer(HardwareBuffer buffer) {
        return Bitmap.wrapHardwareBuffer(buffer, null);
    }

    public static HardwareRenderer.FrameRenderRequest setWaitForPresent(HardwareRenderer.FrameRenderRequest request) {
        // Returns the same request so calls can be chained before syncAndDraw.
        return request.setWaitForPresent(true);
    }

    public static void syncAndDraw(HardwareRenderer.FrameRenderRequest request) {
        request.syncAndDraw();
    }

    public static void clearRenderProcessClient(WebView view) {
        // Passing null removes any render-process client set on the view.
        view.setWebViewRenderProcessClient(null);
    }

    public static HardwareRenderer createHardwareRenderer() {
        return new HardwareRenderer();
    }

    public static RenderNode createBlurRenderNode() {
        // The string is the node's debug name; it does not affect rendering.
        return new RenderNode("BlurEffect");
    }

    // RGBA_8888, a single image, usable as GPU sampled image and GPU color output.
    public static ImageReader newImageReader(int width, int height) {
        return ImageReader.newInstance(width, height, 1, 1, 768L);
    }

    public static void noOpAlternate() {}

    public static void setIntentIdentifier(Intent intent, String identifier) {
        intent.setIdentifier(identifier);
    }

    public static void drawBitmapOnCanvas(RecordingCanvas canvas, Bitmap bitmap) {
        // Draws at the canvas origin with no Paint, so default paint settings apply.
        canvas.drawBitmap(bitmap, 0f, 0f, null);
    }

    public static void setNodePosition(RenderNode node, int width, int height) {
        // Bounds start at (0, 0), so width and height are also the right and bottom edges.
        node.setPosition(0, 0, width, height);
    }
}
