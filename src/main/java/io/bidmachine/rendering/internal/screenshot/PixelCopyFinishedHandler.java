package io.bidmachine.rendering.internal.screenshot;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import io.bidmachine.nativead.e;
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector;
import io.bidmachine.rendering.internal.detector.brokencreative.DetectionTask;
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.DetectionAlgorithm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import unnamed.DetectionCallback;

/**
 * Receives the result of a PixelCopy into the given bitmap and routes it by the handler's kind.
 */
public final class PixelCopyFinishedHandler implements PixelCopy.OnPixelCopyFinishedListener {
    public final e request;
    public final Bitmap bitmap;

    public PixelCopyFinishedHandler(e nativeAdEventHandler, Bitmap bitmap) {
        this.request = nativeAdEventHandler;
        this.bitmap = bitmap;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int i) {
        e nativeAdEventHandler = this.request;
        // PixelCopy reports success as zero; any other code ends the request without using the
        // bitmap.
        if (i != 0) {
            nativeAdEventHandler.a();
            return;
        }
        int kind = nativeAdEventHandler.b;
        Bitmap bitmap = this.bitmap;
        // Kind 9 feeds the capture to the broken creative detector; every other kind resumes a
        // waiting continuation.
        switch (kind) {
            case 9:
                BrokenCreativeDetector detector = (BrokenCreativeDetector) nativeAdEventHandler.c;
                CopyOnWriteArrayList copyOnWriteArrayList = detector.activeTasks;
                AtomicBoolean atomicBoolean = detector.stopped;
                // If the detector was stopped while the copy ran, the capture is dropped and its
                // memory released.
                if (atomicBoolean.get()) {
                    try {
                        bitmap.recycle();
                        return;
                    } catch (Throwable unused) {
                        return;
                    }
                }
                double scale = detector.scaleFactor;
                Bitmap scaledBitmap;
                // Only factors above 1 shrink the image, e.g. 1080x1920 at 2.0 becomes 540x960;
                // anything else keeps full size.
                if (scale > 1.0d) {
                    Bitmap bitmap2 = null;
                    try {
                        bitmap2 = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale), true);
                    } catch (Throwable unused2) {
                    }
                    // If scaling throws, detection falls back to the unscaled capture.
                    if (bitmap2 == null) {
                        bitmap2 = bitmap;
                    }
                    scaledBitmap = bitmap2;
                } else {
                    scaledBitmap = bitmap;
                }
                // Once a smaller copy exists, the full-size capture is no longer needed and is
                // released.
                if (!scaledBitmap.equals(bitmap)) {
                    try {
                        bitmap.recycle();
                    } catch (Throwable unused3) {
                    }
                }
                // Checked again because the detector may have been stopped during scaling.
                if (atomicBoolean.get()) {
                    try {
                        scaledBitmap.recycle();
                        return;
                    } catch (Throwable unused4) {
                        return;
                    }
                }
                ArrayList arrayList = detector.algorithms;
                // One task per algorithm, all reading the same shared bitmap.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    DetectionAlgorithm algorithm = (DetectionAlgorithm) it.next();
                    arrayList2.add(new DetectionTask(algorithm, scaledBitmap, new DetectionCallback(detector, 10)));
                }
                // All tasks are registered before any is started, so the active list only empties
                // after every task has been removed.
                copyOnWriteArrayList.addAll(arrayList2);
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    DetectionTask task = (DetectionTask) it2.next();
                    // A task the executor refuses is dropped; if it was the last one and detection
                    // is still running, the result is delivered right away.
                    if (!detector.executor.execute(task)) {
                        copyOnWriteArrayList.remove(task);
                        if (copyOnWriteArrayList.isEmpty() && !atomicBoolean.get()) {
                            detector.callback.invoke(detector.result);
                        }
                    }
                }
                return;
            default:
                ((Continuation) nativeAdEventHandler.c).resumeWith(bitmap);
                return;
        }
    }
}
