/*
 * One shared executor with three fixed worker threads. Callers reach it through getInstance and
 * hand it Runnables with execute; tasks beyond three wait in the pool's unbounded queue.
 */
package com.it.lepandiscount.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small shared pool for background work.
 */
public class GlobalThreadPools {

    private static final GlobalThreadPools instance = new GlobalThreadPools();

    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private GlobalThreadPools() {
    }

    public static GlobalThreadPools getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
