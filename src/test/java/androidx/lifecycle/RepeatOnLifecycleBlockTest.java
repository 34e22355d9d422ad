/*
 * Tests RepeatOnLifecycleBlock under Robolectric, with the test itself as LifecycleOwner: the
 * block should start a fresh run each time the lifecycle reaches STARTED and cancel that run when
 * the lifecycle falls below it. Each run records its Job and then suspends until cancelled, so the
 * runs list shows how many runs began and whether each is still active. Launching and each
 * lifecycle move idle the main looper so dispatched coroutine work has happened before the
 * asserts.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

@RunWith(RobolectricTestRunner.class)
public class RepeatOnLifecycleBlockTest implements LifecycleOwner {
    /**
     * Driven by hand through moveTo; a new registry starts in INITIALIZED.
     */
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    /** The job of each run of the block, which waits until it is cancelled. */
    private final List<Job> runs = new ArrayList<>();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @SuppressWarnings("unchecked")
    private Job repeatWhileStarted() {
        // Launches on MainScope and calls the suspend function from Java, passing the launched
        // coroutine's continuation as its last argument.
        Job repeating = BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, done) -> RepeatOnLifecycleBlockKt.RepeatOnLifecycleBlock(lifecycle, Lifecycle.State.STARTED, scope,
                        (runScope, running) -> {
                            // Records the run's own Job so the test can later see it cancelled.
                            runs.add(JobKt.getJob(runScope.getCoroutineContext()));
                            // awaitCancellation keeps the run suspended until the repeat cancels
                            // it; the raw cast lets the Java lambda pass its continuation.
                            return DelayKt.awaitCancellation((Continuation) running);
                        }, done));
        // Idling lets the launched coroutine reach its first suspension before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return repeating;
    }

    private void moveTo(Lifecycle.State state) {
        lifecycle.setCurrentState(state);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void runsTheBlockWhileStartedAndCancelsItBelow() {
        // Starting below STARTED means the block must not run at launch.
        moveTo(Lifecycle.State.CREATED);
        Job repeating = repeatWhileStarted();
        assertTrue(runs.isEmpty());

        // RESUMED is above STARTED, so exactly one run begins.
        moveTo(Lifecycle.State.RESUMED);
        assertEquals(1, runs.size());
        assertTrue(runs.get(0).isActive());

        // Falling to CREATED cancels the first run; returning to STARTED then begins a second,
        // separate run.
        moveTo(Lifecycle.State.CREATED);
        assertTrue(runs.get(0).isCancelled());
        moveTo(Lifecycle.State.STARTED);
        assertEquals(2, runs.size());
        assertTrue(runs.get(1).isActive());

        // DESTROYED cancels the current run and also lets the repeating job itself complete.
        moveTo(Lifecycle.State.DESTROYED);
        assertTrue(runs.get(1).isCancelled());
        assertTrue(repeating.isCompleted());
        // Once destroyed, it returns at once.
        assertTrue(repeatWhileStarted().isCompleted());
        // The count stays at two: the block never ran for the launch made after destruction.
        assertEquals(2, runs.size());
    }
}
