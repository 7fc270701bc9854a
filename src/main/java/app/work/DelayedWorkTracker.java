/*
 * Keeps one pending delayed runnable per WorkSpec id and hands the spec to the WorkScheduler's
 * startWork once its next run time arrives. The map of id to runnable lets a reschedule or cancel
 * find and withdraw the earlier runnable from the RunnableScheduler.
 */
package app.work;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;

import java.util.HashMap;
import java.util.Map;

import androidx.work.impl.model.WorkSpec;

/**
 * Tracks delayed work and hands it to the scheduler once its run time comes.
 *
 */

public class DelayedWorkTracker {

    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    final androidx.work.impl.Scheduler scheduler;
    private final RunnableScheduler runnableScheduler;
    private final Map<String, Runnable> runnables;

    public DelayedWorkTracker(
            androidx.work.impl.Scheduler scheduler,
            RunnableScheduler runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        this.runnables = new HashMap<>();
    }

    public void schedule(final WorkSpec workSpec) {
        // Withdrawing any earlier runnable for this id first means rescheduling replaces the old
        // timer instead of adding a second start.
        Runnable runnable = runnables.remove(workSpec.id);
        if (runnable != null) {
            runnableScheduler.cancel(runnable);
        }

        Runnable workRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG, "Scheduling work " + workSpec.id);
                scheduler.schedule(workSpec);
            }
        };

        runnables.put(workSpec.id, workRunnable);
        long now = System.currentTimeMillis();
        // Delay is relative to the current wall clock: a next run time 5000 ms ahead of now gives
        // a delay of 5000.
        long delay = workSpec.calculateNextRunTime() - now;
        runnableScheduler.scheduleWithDelay(delay, workRunnable);
    }

    public void cancel(String workSpecId) {
        // Cancelling an id with nothing pending is a no-op.
        Runnable runnable = runnables.remove(workSpecId);
        if (runnable != null) {
            runnableScheduler.cancel(runnable);
        }
    }
}
