/*
 * Runs network tasks on one shared fixed pool of three threads; further tasks wait in the pool's
 * queue.
 */
package com.dravetix.compass.net;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static final Executor NETWORK_IO = Executors.newFixedThreadPool(3);

    public static void runNetworkIO(Runnable runnable) {
        NETWORK_IO.execute(runnable);
    }
}
