// Stand-in for the printer maker's SDK (not served by any registry here): a shared thread pool.
package com.printf.manager;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadExecutorManager {
    private static final ThreadExecutorManager INSTANCE = new ThreadExecutorManager();
    private final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    public static ThreadExecutorManager getInstance(Context context) {
        return INSTANCE;
    }

    public ExecutorService getCachedThreadPool() {
        return cachedThreadPool;
    }
}
