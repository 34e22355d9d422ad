// Stands in for BidMachine: runs one detection algorithm on a screenshot and reports to its callback.
package io.bidmachine.rendering.internal.detector.brokencreative;

import android.graphics.Bitmap;

import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.DetectionAlgorithm;
import unnamed.DetectionCallback;

public class DetectionTask implements Runnable {

    public final DetectionAlgorithm algorithm;
    public final Bitmap bitmap;
    public final DetectionCallback callback;

    public DetectionTask(DetectionAlgorithm algorithm, Bitmap bitmap, DetectionCallback callback) {
        this.algorithm = algorithm;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onDetected(this, algorithm.isBroken(bitmap));
    }
}
