/*
 * Completion listener for a PixelCopy capture into bitmap. A failed copy calls request.a() and
 * stops. On success, kind 9 passes the capture to a BrokenCreativeDetector: it is downscaled by
 * scaleFactor, the original is recycled, one DetectionTask is built per algorithm, and all are
 * registered in activeTasks and then submitted to the executor. Any other kind resumes the
 * Continuation held in request.c with the bitmap. The detector's stopped flag is checked before
 * and after scaling, and a stopped detector gets no tasks and has the bitmap recycled.
 */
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

public final class PixelCopyFinishedHandler implements PixelCopy.OnPixelCopyFinishedListener {
    public final e request;
    public final Bitmap bitmap;

    public PixelCopyFinishedHandler(e nativeAdEventHandler, Bitmap bitmap) {
        this.request = nativeAdEventHandler;
        this.bitmap = bitmap;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int copyResult) {
        e nativeAdEventHandler = this.request;
        // Any code other than SUCCESS ends the request without using the bitmap.
        if (copyResult != PixelCopy.SUCCESS) {
            nativeAdEventHandler.a();
            return;
        }
        // The field b decides what c holds: 9 means a BrokenCreativeDetector, any other value a
        // Continuation.
        int kind = nativeAdEventHandler.b;
        Bitmap bitmap = this.bitmap;
        switch (kind) {
            case 9:
                BrokenCreativeDetector detector = (BrokenCreativeDetector) nativeAdEventHandler.c;
                CopyOnWriteArrayList activeTasks = detector.activeTasks;
                AtomicBoolean stopped = detector.stopped;
                // Once stopped, the capture is recycled and dropped; a failure while recycling is
                // swallowed and the method still returns.
                if (stopped.get()) {
                    try {
                        bitmap.recycle();
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                double scale = detector.scaleFactor;
                Bitmap scaledBitmap;
                // Scaling shrinks both sides with truncation: 1081x1921 at 2.0 becomes 540x960; a
                // factor of 1.0 or less keeps the original size.
                if (scale > 1.0d) {
                    Bitmap scaled = null;
                    try {
                        scaled = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale), true);
                    } catch (Throwable ignored) {
                    }
                    // If scaling threw, detection falls back to the unscaled capture.
                    if (scaled == null) {
                        scaled = bitmap;
                    }
                    scaledBitmap = scaled;
                } else {
                    scaledBitmap = bitmap;
                }
                // The original is recycled only when scaling produced a separate bitmap, since
                // otherwise it is the one the tasks will read.
                if (!scaledBitmap.equals(bitmap)) {
                    try {
                        bitmap.recycle();
                    } catch (Throwable ignored) {
                    }
                }
                // Stopping may have happened while scaling, so the flag is checked again before
                // any task is made.
                if (stopped.get()) {
                    try {
                        scaledBitmap.recycle();
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                ArrayList algorithms = detector.algorithms;
                ArrayList tasks = new ArrayList(CollectionsKt.collectionSizeOrDefault(algorithms, 10));
                Iterator it = algorithms.iterator();
                while (it.hasNext()) {
                    DetectionAlgorithm algorithm = (DetectionAlgorithm) it.next();
                    // Every task shares the same scaledBitmap.
                    tasks.add(new DetectionTask(algorithm, scaledBitmap, new DetectionCallback(detector, 10)));
                }
                // The whole batch enters activeTasks before the first submission.
                activeTasks.addAll(tasks);
                Iterator taskIterator = tasks.iterator();
                while (taskIterator.hasNext()) {
                    DetectionTask task = (DetectionTask) taskIterator.next();
                    // A rejected task is removed; if that leaves activeTasks empty and the
                    // detector is not stopped, the callback receives the current result, so even a
                    // batch where no task ran still reports.
                    if (!detector.executor.execute(task)) {
                        activeTasks.remove(task);
                        if (activeTasks.isEmpty() && !stopped.get()) {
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
