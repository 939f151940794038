/*
 * Runs a Runnable off the calling thread, by default on one shared cached pool that reuses idle
 * threads and creates new ones as needed.
 */
package com.connectsdk.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread.
 */
public final class Util {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private Util() {
    }

    public static void runInBackground(Runnable runnable) {
        runInBackground(runnable, false);
    }

    /** With forceNewThread the work gets a thread of its own instead of a pooled one. */
    public static void runInBackground(Runnable runnable, boolean forceNewThread) {
        if (forceNewThread) {
            // A dedicated thread is outside the pool, so long or blocking work there does not tie
            // up a pooled thread.
            new Thread(runnable).start();
        } else {
            executor.execute(runnable);
        }
    }
}
