/*
 * A fixed-size pool. Core and maximum are both maxThreads, with zero keep-alive and an unbounded
 * queue, so extra tasks wait in the queue and never add threads. Threads are named poolName-1,
 * poolName-2 and so on, from a counter kept per pool.
 */
package com.valnotor.countytelevision.download;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 下载线程池：固定线程数，线程以 poolName 命名
 */
public class OCThreadExecutor extends ThreadPoolExecutor {

    public OCThreadExecutor(int maxThreads, final String poolName) {
        super(maxThreads, maxThreads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, poolName + "-" + count.incrementAndGet());
            }
        });
    }
}
