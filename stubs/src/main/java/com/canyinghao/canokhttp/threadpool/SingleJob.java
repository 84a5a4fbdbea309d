// Stand-in for canokhttp's threadpool SingleJob (library not served): maps one value off the main thread.
package com.canyinghao.canokhttp.threadpool;

public interface SingleJob<T, R> {
    R run(T data);
}
