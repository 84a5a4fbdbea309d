// Stand-in for canokhttp's threadpool FutureListener (library not served): receives a job's result.
package com.canyinghao.canokhttp.threadpool;

public interface FutureListener<T> {
    void onFutureDone(T future);
}
