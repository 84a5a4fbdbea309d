// Stand-in for canokhttp's threadpool Job (library not served): a task run off the main thread.
package com.canyinghao.canokhttp.threadpool;

public interface Job<T> {
    T run();
}
