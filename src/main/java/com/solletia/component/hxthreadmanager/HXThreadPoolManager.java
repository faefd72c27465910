/*
 * Process-wide singleton that owns a cached thread pool for background IO work. Callers obtain the
 * instance through getInstances and hand Runnables to submitIoThreadExecutor.
 */
package com.solletia.component.hxthreadmanager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 线程池：IO 任务（缓存读写等）在后台线程执行
 */
public class HXThreadPoolManager {

    /**
     * volatile is needed for the double-checked locking in getInstances, so that other threads
     * never see a partly built instance.
     */
    private static volatile HXThreadPoolManager mInstance;
    private final ExecutorService mIoExecutor;

    private HXThreadPoolManager() {
        // A cached pool creates threads on demand and reuses idle ones, with no upper bound on
        // thread count.
        mIoExecutor = Executors.newCachedThreadPool();
    }

    public static HXThreadPoolManager getInstances() {
        if (mInstance == null) {
            synchronized (HXThreadPoolManager.class) {
                if (mInstance == null) {
                    mInstance = new HXThreadPoolManager();
                }
            }
        }
        return mInstance;
    }

    public Future<?> submitIoThreadExecutor(Runnable runnable) {
        // Any exception thrown by the runnable is captured in the returned Future instead of
        // reaching the caller.
        return mIoExecutor.submit(runnable);
    }
}
