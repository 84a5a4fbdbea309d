// Stand-in for canokhttp's ThreadPool (library not served): runs jobs on a fixed pool and hands
// results to the main thread (or to the given RxJava Scheduler).
package com.canyinghao.canokhttp.threadpool;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Scheduler;

public class ThreadPool {

    private static ThreadPool instance;
    private static int poolSize = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    private ThreadPool(int size) {
        executor = Executors.newFixedThreadPool(Math.max(1, size));
    }

    public static synchronized ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool(poolSize);
        }
        return instance;
    }

    /** Sets the number of threads; a running pool is replaced, queued jobs still finish. */
    public static synchronized void init(int size) {
        poolSize = size;
        if (instance != null) {
            ExecutorService old = instance.executor;
            instance.executor = Executors.newFixedThreadPool(Math.max(1, size));
            old.shutdown();
        }
    }

    public <T> void submit(Job<T> job) {
        submit(job, null);
    }

    public <T> void submit(final Job<T> job, final FutureListener<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    result = job.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                deliver(listener, result, null);
            }
        });
    }

    public <T, R> void single(T data, SingleJob<T, R> job) {
        single(data, job, null, null);
    }

    public <T, R> void single(T data, SingleJob<T, R> job, FutureListener<R> listener) {
        single(data, job, listener, null);
    }

    /** The listener runs on the given scheduler, or on the main thread when it is null. */
    public <T, R> void single(final T data, final SingleJob<T, R> job, final FutureListener<R> listener,
                              final Scheduler scheduler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                R result = null;
                try {
                    result = job.run(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                deliver(listener, result, scheduler);
            }
        });
    }

    private <R> void deliver(final FutureListener<R> listener, final R result, Scheduler scheduler) {
        if (listener == null) {
            return;
        }
        Runnable done = new Runnable() {
            @Override
            public void run() {
                listener.onFutureDone(result);
            }
        };
        if (scheduler != null) {
            scheduler.scheduleDirect(done);
        } else {
            mainHandler.post(done);
        }
    }
}
