/*
 * Shows a countdown on a caller-supplied TextView until the current round of a ComicSupportBean
 * ends, taking the remaining time as target_end_time minus server_time. setDefaultTimeShow stores
 * the activity, text view and bean, cancels any running timer and starts an inner TimeCount
 * ticking each second. TimeCount reads and writes those same outer fields, advancing
 * bean.server_time as it ticks. On finish it shows 00:00, clears the shared state through
 * restEmpty and posts an Intent on the default EventBus.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.ComicSupportBean;

import org.greenrobot.eventbus.EventBus;

public class RCFSupportCountdownView extends FrameLayout {
    private final long SAFE_TIME = 1000L;
    private BaseActivity context;
    private TextView tvCountDown;
    private ComicSupportBean bean;
    private long countDownTime;
    private final String ON_FINISH = "00:00";
    private TimeCount codeTime;

    public RCFSupportCountdownView(Context context) {
        super(context);
    }

    public RCFSupportCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCFSupportCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call replaces the previous timer. The fields are assigned before the guard, so passing
     * a null text view also makes an old timer stop itself at its next tick.
     */
    public void setDefaultTimeShow(BaseActivity context, final TextView tv, ComicSupportBean bean) {
        this.context = context;
        this.tvCountDown = tv;
        this.bean = bean;
        if (context == null || context.isFinishing() || tv == null) {
            return;
        }
        if (bean == null) {
            if (codeTime != null) codeTime.cancel();
            tv.setText(ON_FINISH);
            return;
        }
        // Example: target_end_time 90000 and server_time 30000 give 60000 ms, a one-minute
        // countdown; a missing round or a non-positive server_time gives 0.
        countDownTime = (bean != null && bean.server_time > 0 && bean.current_round != null) ? (bean.current_round.target_end_time - bean.server_time) : 0;
        if (countDownTime <= 0) {
            if (codeTime != null) codeTime.cancel();
            tv.setText(ON_FINISH);
            return;
        }

        if (countDownTime > 0) {
            try {
                if (codeTime != null) codeTime.cancel();
                // Ticks every 1000 ms.
                codeTime = new TimeCount(countDownTime, 1000);
                codeTime.start();
            } catch (Throwable e) {
                e.printStackTrace();
                // If the timer can't be created or started, the text view is hidden and all
                // references dropped.
                restEmpty(true);
            }
        }

    }

    /**
     * With cancelTimer true the timer stops and the text view is hidden; with false the shown text
     * stays. Either way references are dropped, so a later callback sees tvCountDown null and
     * stops.
     */
    private void restEmpty(boolean cancelTimer) {
        if (cancelTimer) {
            if (codeTime != null)
                codeTime.cancel();

            if (tvCountDown != null) {
                tvCountDown.setVisibility(GONE);
            }
        }
        tvCountDown = null;
        context = null;
        codeTime = null;
        countDownTime = 0;
    }

    /**
     * 计时器
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            try {
                if (context == null || context.isFinishing() || tvCountDown == null) {
                    if (codeTime != null) {
                        codeTime.cancel();
                        codeTime = null;
                    }
                    return;
                }
                countDownTime = 0;
                if (tvCountDown != null)
                    tvCountDown.setText(ON_FINISH);
                // False keeps 00:00 visible; the timer has already finished, so nothing needs
                // cancelling.
                restEmpty(false);
                EventBus.getDefault().post(new Intent("ACTION_COMIC_SUPPORT_COUNTDOWN_FINISH"));
            }catch (Throwable e){
                restEmpty(true);
                e.printStackTrace();
            }
        }

        /**
         * Example: with countDownTime 60000 and a tick at 59000, server_time gains 1000 and
         * countDownTime becomes 59000.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (context == null || context.isFinishing() || tvCountDown == null) {
                if (codeTime != null) {
                    codeTime.cancel();
                    codeTime = null;
                }
                return;
            }
            // Counts down using millisUntilFinished.
            // server_time is advanced too, so a later call with the same bean starts from the
            // right remaining time.
            bean.server_time += countDownTime - millisUntilFinished;
            countDownTime = millisUntilFinished;
            // Above one hour (3,600,000 ms) the day-hour format is used, otherwise
            // hour-minute-second; both get whole seconds, so 5,400,000 ms is passed as 5400.
            if (countDownTime > (60 * 60 * 1000)) {
                tvCountDown.setText(DateHelper.getInstance().formatDayHoursTime(countDownTime / 1000));
            } else if (countDownTime > 0 && countDownTime <= (60 * 60 * 1000)) {
                tvCountDown.setText(DateHelper.getInstance().formatHourMinuteSecondTime(countDownTime / 1000));
            } else {
                tvCountDown.setText("00:00");
            }
        }
    }

}
