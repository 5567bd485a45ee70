package com.torrato.weather.utils.oss;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on one shared pool that grows as needed and reuses idle threads.
 */
public class ExecutorUtil {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void executor(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
