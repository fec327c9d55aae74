// Stand-in for an outside library type (renamed in the first commit): holds a shared scheduled executor, made on first use.
package com.google.firebase.concurrent;

import com.google.firebase.inject.Provider;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorsRegistrar {
    public static final Provider<ScheduledExecutorService> c = () -> Shared.EXECUTOR;

    private static final class Shared {
        static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Firebase Scheduler");
            thread.setDaemon(true);
            return thread;
        });
    }
}
