package com.iflytek.ys.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared worker threads for background work.
 */
public class ThreadPool
{
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable task)
    {
        EXECUTOR.execute(task);
    }
}
