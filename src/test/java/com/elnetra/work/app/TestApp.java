package com.elnetra.work.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The app as the tests start it (robolectric.properties). After each test it runs the main looper
 * until the requests and delayed loads that the test's screens started have ended and reached
 * their screens: one that landed while Robolectric set up the next test laid out an old screen
 * before the new test's application was in place, and failed that test.
 */
public class TestApp extends App implements TestLifecycleApplication {

    /** Run the app's io work and its computation work (delays, timers), so that the end of a test sees whether any is left. */
    private static final ScheduledThreadPoolExecutor io = executor(16);
    /** One thread: a delay's item and its completion, due at the same time, run in that order. */
    private static final ScheduledThreadPoolExecutor computation = executor(1);

    static {
        Scheduler ioScheduler = Schedulers.from(io);
        Scheduler computationScheduler = Schedulers.from(computation);
        RxJavaPlugins.setIoSchedulerHandler(given -> ioScheduler);
        RxJavaPlugins.setComputationSchedulerHandler(given -> computationScheduler);
    }

    private static ScheduledThreadPoolExecutor executor(int threads) {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(threads, work -> {
            Thread thread = new Thread(work, "app-background");
            thread.setDaemon(true);
            return thread;
        });
        executor.setRemoveOnCancelPolicy(true);
        return executor;
    }

    private static boolean idle(ScheduledThreadPoolExecutor executor) {
        return executor.getActiveCount() == 0 && executor.getQueue().isEmpty();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            // quiet twice in a row, as a task just taken from the queue is not yet counted as active
            for (int quiet = 0, i = 0; quiet < 2 && i < 250; i++) {
                boolean idle = idle(io) && idle(computation) && shadowOf(Looper.getMainLooper()).isIdle();
                quiet = idle ? quiet + 1 : 0;
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
