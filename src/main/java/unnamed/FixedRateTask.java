/*
 * Schedules a Runnable, wrapped in a TaskWrapper with the given adapter, on the scheduler's
 * executor using the stored initial delay, period and unit. Kind 0 runs at a fixed rate; any other
 * kind uses a fixed delay.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedRateTask implements SchedulableTask {
    public final int kind;
    public final long period;
    public final Runnable task;
    public final TimeUnit timeUnit;
    public final Scheduler scheduler;
    public final long initialDelay;

    public FixedRateTask(Scheduler scheduler, Runnable runnable, long initialDelay, long period, TimeUnit timeUnit, int i) {
        this.kind = i;
        this.scheduler = scheduler;
        this.task = runnable;
        this.initialDelay = initialDelay;
        this.period = period;
        this.timeUnit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(DispatchingAdapter dispatchingAdapter) {
        int kind = this.kind;
        Runnable runnable = this.task;
        Scheduler scheduler = this.scheduler;
        switch (kind) {
            case 0:
                // Runs are timed from the initial delay at each period, regardless of how long a
                // run takes.
                return scheduler.executor.scheduleAtFixedRate(new TaskWrapper(scheduler, runnable, dispatchingAdapter, 0), this.initialDelay, this.period, this.timeUnit);
            default:
                // The period is measured from the end of one run to the start of the next.
                return scheduler.executor.scheduleWithFixedDelay(new TaskWrapper(scheduler, runnable, dispatchingAdapter, 2), this.initialDelay, this.period, this.timeUnit);
        }
    }
}
