/*
 * A process-wide single-thread executor: tasks run one at a time, in submission order, on a thread
 * named "background-executor".
 */
package app.media.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for slow work off the main thread (clearing caches); tasks run in the
 * order they are given.
 */
public final class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "background-executor");
        // A daemon thread, so pending tasks don't keep the JVM from exiting; the executor is never
        // shut down.
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundExecutor() {
    }

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
