// Stands in for a BidMachine lambda (R8-merged, kind 10): collects one detection task's answer and, after the
// last task, hands the detector's result to its callback unless detection was stopped.
package unnamed;

import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector;
import io.bidmachine.rendering.internal.detector.brokencreative.DetectionTask;

public class DetectionCallback {

    private final BrokenCreativeDetector detector;

    public DetectionCallback(BrokenCreativeDetector detector, int kind) {
        this.detector = detector;
    }

    public void onDetected(DetectionTask task, boolean broken) {
        if (broken) {
            detector.result.add(task.algorithm.getName());
        }
        detector.activeTasks.remove(task);
        if (detector.activeTasks.isEmpty() && !detector.stopped.get()) {
            detector.callback.invoke(detector.result);
        }
    }
}
