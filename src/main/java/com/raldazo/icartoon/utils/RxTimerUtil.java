/*
 * Runs one-shot or repeating callbacks with RxJava timers and delivers them on the Android main
 * thread. Each instance holds at most one subscription. Starting a timer or an interval first
 * cancels the current one, and cancel disposes of it and drops the reference. Interval callbacks
 * receive the instance itself, so they can stop the repetition from inside.
 */
package com.raldazo.icartoon.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 定时器，回调在主线程。每个实例管理一个定时任务，getInstance 每次返回新实例，
 * 取消一个定时不影响其他定时。
 */
public class RxTimerUtil {

    private Disposable disposable;

    public RxTimerUtil() {
    }

    public static RxTimerUtil getInstance() {
        return new RxTimerUtil();
    }

    /**
     * milliseconds 毫秒后执行一次
     */
    public void timer(long milliseconds, final IRxNext next) {
        cancel();
        // Observable.timer emits 0 once after the delay and then completes. The disposable stays
        // referenced until cancel or the next start.
        disposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 每隔 milliseconds 毫秒执行一次，第一次在 milliseconds 毫秒后
     */
    public void interval(long milliseconds, IRxNextInterval next) {
        interval(milliseconds, false, next);
    }

    /**
     * @param immediately 为 true 时立即执行第一次
     */
    public void interval(long milliseconds, boolean immediately, final IRxNextInterval next) {
        cancel();
        // The first delay is 0 or milliseconds, then one tick every milliseconds. For example,
        // 1000 with immediately true fires at about 0, 1000 and 2000 ms with counts 0, 1 and 2.
        disposable = Observable.interval(immediately ? 0 : milliseconds, milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        // Passing this instance lets the callback call timer.cancel() once a
                        // condition is met.
                        next.doNext(number, RxTimerUtil.this);
                    }
                }, Throwable::printStackTrace);
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public interface IRxNext {
        void doNext(long number);
    }

    public interface IRxNextInterval {
        void doNext(long number, RxTimerUtil timer);
    }
}
