// Stands in for BidMachine's broken-creative detector: runs its algorithms over a screenshot on an executor.
package io.bidmachine.rendering.internal.detector.brokencreative;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.DetectionAlgorithm;
import kotlin.jvm.functions.Function1;

public class BrokenCreativeDetector extends b {

    public final CopyOnWriteArrayList<DetectionTask> activeTasks = new CopyOnWriteArrayList<>();
    public final AtomicBoolean stopped = c;
    /** A screenshot is shrunk by this factor before detection when it is above 1. */
    public final double scaleFactor;
    public final ArrayList<DetectionAlgorithm> algorithms;
    public final TaskExecutor executor = new TaskExecutor();
    public final Function1<Object, ?> callback = g;
    public final List<String> result = k;

    public BrokenCreativeDetector(ArrayList<DetectionAlgorithm> algorithms, double scaleFactor, Function1<Object, ?> callback) {
        super(callback);
        this.algorithms = algorithms;
        this.scaleFactor = scaleFactor;
    }

    /** Runs detection tasks one at a time; tells whether it took the task. */
    public static class TaskExecutor {
        private final ExecutorService service = Executors.newSingleThreadExecutor();

        public boolean execute(Runnable task) {
            try {
                service.execute(task);
                return true;
            } catch (RejectedExecutionException refused) {
                return false;
            }
        }
    }
}
