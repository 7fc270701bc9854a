/*
 * Provides one shared scheduler for Android's main looper. RxAndroidPlugins may substitute it when
 * it is initialized and again on each getMainThread call, so hooks can swap in another scheduler.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import io.reactivex.android.plugins.RxAndroidPlugins;

public final class MainThreadSchedulers {
    private static final Scheduler mainThread = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainThreadHolder.mainThread;
        }
    });

    public static Scheduler getMainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainThread);
    }

    /** The main-thread scheduler; the same as getMainThread. */
    public static Scheduler mainThread() {
        return getMainThread();
    }

    private static final class MainThreadHolder {
        /**
         * The holder delays creating the Handler until the callable is invoked. Messages are
         * posted without the asynchronous flag.
         */
        static final Scheduler mainThread = new MainThreadScheduler(new Handler(Looper.getMainLooper()), false);
    }

}
