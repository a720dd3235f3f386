/*
 * Lazily creates and reuses one single-thread executor, so tasks given to it, such as
 * SyncWrongTask runs, execute one after another.
 */
package app.offline.plan;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    private static ExecutorService executor;

    public static ExecutorService getExecutor() {
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();
        return executor;
    }
}
