// Stand-in for an outside library type (renamed in the first commit): a shared executor for task continuations.
package concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    public static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "TaskUtils");
        thread.setDaemon(true);
        return thread;
    });
}
