/*
 * Runs RxJava work on the thread of a given Android Handler by posting each task as a Message,
 * which can be flagged asynchronous. scheduleDirect posts a single task. createWorker returns a
 * HandlerWorker whose messages carry the worker as their obj, so one dispose removes every pending
 * task of that worker. Each task is wrapped in a ScheduledRunnable, which is returned as the
 * Disposable and sends exceptions to RxJavaPlugins.onError.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

final class MainThreadScheduler extends Scheduler {
    private final Handler handler;
    private final boolean async;

    MainThreadScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        // onSchedule lets a registered RxJava hook wrap or replace the task before it is posted.
        run = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        Message message = Message.obtain(handler, scheduled);

        // Asynchronous messages are not held back by sync barriers in the looper's queue.
        // setAsynchronous is newer API, hence the lint suppression.
        if (async) {
            message.setAsynchronous(true);
        }

        // The delay is truncated to whole milliseconds, so 500 microseconds becomes 0 and the task
        // runs on the next pass of the looper.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private final Handler handler;
        private final boolean async;

        /**
         * Volatile, so a dispose on another thread is seen by a schedule call that follows it.
         */
        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            // A disposed worker posts nothing and returns an already-disposed Disposable.
            if (disposed) {
                return Disposables.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removes every queued message whose obj is this worker, delayed or not; a task
            // already running is not stopped.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable runnable;

        private volatile boolean disposed; // Tracked solely for isDisposed().

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // Removes only this runnable's pending posts; a run that has already started
            // continues.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                // Exceptions from the task are passed to RxJavaPlugins.onError instead of
                // propagating out of the looper's dispatch.
                runnable.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
