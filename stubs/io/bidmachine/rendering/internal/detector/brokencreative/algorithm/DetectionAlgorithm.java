// Stands in for BidMachine: one way of telling a broken creative from its screenshot.
package io.bidmachine.rendering.internal.detector.brokencreative.algorithm;

import android.graphics.Bitmap;

public interface DetectionAlgorithm {
    String getName();
    boolean isBroken(Bitmap screenshot);
}
