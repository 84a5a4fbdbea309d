/*
 * Forwards each tick and the finish of an Android CountDownTimer to a listener. When skipView is
 * set, it also shows the remaining whole seconds on it as a skip label.
 */
package com.welbeno.common.sdk.params;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SkipCountDownTimer extends CountDownTimer {

    public interface CountdownListener {

        void onCountdownFinish();

        void onCountdownTick(long millisUntilFinished);
    }


    TextView skipView;
    CountdownListener listener;

    public SkipCountDownTimer(CountdownListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        listener.onCountdownFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onCountdownTick(millisUntilFinished);
        // Nothing in this class sets skipView. Integer division floors the seconds, so 2500 ms
        // shows 2.
        if (skipView != null) {
            // 更新 跳过按钮 倒计时
            skipView.setText("跳过(" + (millisUntilFinished / 1000) + ")");
        }
    }


}
