/*
 * Shows a countdown in a caller-supplied TextView: the time left is the current round's end time
 * minus the bean's server time, both in milliseconds. setDefaultTimeShow binds the activity, text
 * view, adapter and bean and starts a TimeCount. onStop and onResume pause it and restart it less
 * the time spent stopped. Each one-second tick advances bean.server_time and formats the
 * remainder. On finish it shows "00:00", refreshes a PagerAdapter if one was given, drops its
 * references and posts an Intent on EventBus. Tick and finish callbacks cancel the timer once the
 * activity is finishing or the text view reference is gone.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.log.util.LogUtil;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.ComicSupportBean;

import org.greenrobot.eventbus.EventBus;

public class DPSupportCountdownView extends FrameLayout {
    private TextView tvCountDown;
    /**
     * Only acted on when it is a PagerAdapter, which is refreshed when the countdown ends.
     */
    private Object adapter;
    private BaseActivity context;
    private TimeCount codeTime;
    private long countDownTime;
    /**
     * elapsedRealtime captured in onStop while a timer was running; 0 means there is no pause to
     * subtract.
     */
    private long stopTime;
    private ComicSupportBean bean;
    /**
     * Tick interval in milliseconds for timers restarted by onResume.
     */
    private final long SAFE_TIME = 1000;
    private final String ON_FINISH = "00:00";

    public DPSupportCountdownView(Context context) {
        super(context);
    }

    public DPSupportCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPSupportCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置时间显示
     */
    public void setDefaultTimeShow(BaseActivity context, TextView tvCountDown, Object adapter, ComicSupportBean bean) {
        this.context = context;
        this.tvCountDown = tvCountDown;
        this.adapter = adapter;
        this.bean = bean;
        // Returns before touching any running timer when the activity or views are unusable.
        if (this.context == null || this.context.isFinishing() || this.tvCountDown == null || this.adapter == null) {
            return;
        }
        if (bean == null) {
            if (codeTime != null) codeTime.cancel();
            codeTime = null;
            countDownTime = 0;
            tvCountDown.setText("00:00");
            return;
        }
        // E.g. target_end_time 10000 and server_time 4000 give 6000 ms; a missing server time or
        // round gives 0.
        countDownTime = bean != null && bean.server_time > 0 && bean.current_round != null ? bean.current_round.target_end_time - bean.server_time : 0;
        if (countDownTime <= 0) {
            if (codeTime != null) codeTime.cancel();
            codeTime = null;
            tvCountDown.setText(ON_FINISH);
            return;
        }
        if (this.countDownTime > 0) {
            try {
                // Cancel the previous timer so two timers never write into the same text view.
                if (codeTime != null) codeTime.cancel();
                codeTime = new TimeCount(countDownTime, 1000);
                codeTime.start();
            } catch (Throwable e) {
                e.printStackTrace();
                hideView(true);
            }
        }
    }

    public void onStop() {
        // The pause is recorded only if a timer was running, so onResume subtracts nothing
        // otherwise.
        if (codeTime != null) {
            codeTime.cancel();
            codeTime = null;
            stopTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Restarts from the stored remainder less the time spent between onStop and onResume.
     */
    public void onResume() {
        try {
            if (stopTime > 0 && countDownTime > 0) {
                long elapsed = SystemClock.elapsedRealtime() - stopTime;
                // E.g. 60000 ms left and 15000 ms stopped leave 45000. After 90000 ms stopped the
                // value clamps to 1 ms, so the restarted timer finishes almost at once and
                // onFinish still runs. The bean's server time moves forward by the same amount, so
                // a later rebind computes a matching remainder.
                countDownTime = Math.max(countDownTime - elapsed, 1);
                if (bean != null) bean.server_time += elapsed;
            }
            // Cleared so a second onResume does not subtract the same pause again.
            stopTime = 0;
            if (countDownTime > 0) {
                if (codeTime != null) codeTime.cancel();
                codeTime = new TimeCount(countDownTime, SAFE_TIME);
                codeTime.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            hideView(true);
        }
    }

    /**
     * true cancels the timer and hides the text. false leaves the text shown. Both clear the
     * references, so later callbacks bail out, and zero countDownTime stops onResume from
     * restarting.
     */
    private void hideView(boolean isHide) {
        if (isHide) {
            if (codeTime != null) codeTime.cancel();
            if (tvCountDown != null) tvCountDown.setVisibility(View.GONE);
        }
        tvCountDown = null;
        adapter = null;
        context = null;
        codeTime = null;
        countDownTime = 0;
    }

    /* 定义一个倒计时的内部类 */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            try {
                if (context == null || context.isFinishing() || tvCountDown == null) {
                    if (codeTime != null) {
                        codeTime.cancel();
                        codeTime = null;
                    }
                    return;
                }
                // Zeroed so onResume does not restart a finished countdown.
                countDownTime = 0;
                if (tvCountDown != null) tvCountDown.setText(ON_FINISH);
                if (adapter != null && adapter instanceof PagerAdapter)
                    ((PagerAdapter) adapter).notifyDataSetChanged();
                hideView(false);
                EventBus.getDefault().post(new Intent("ACTION_COMIC_SUPPORT_COUNTDOWN_FINISH"));
            } catch (Throwable e) {
                hideView(true);
                e.printStackTrace();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (context == null || context.isFinishing() || tvCountDown == null) {
                if (codeTime != null) {
                    codeTime.cancel();
                    codeTime = null;
                }
                return;
            }
            // Each tick takes the elapsed time off and moves bean.server_time forward, so a later
            // rebind with the same bean computes the same remainder.
            bean.server_time += countDownTime - millisUntilFinished;
            countDownTime = millisUntilFinished;
            // Over one hour uses the day/hour format, e.g. 7200000 ms becomes 7200 seconds;
            // shorter positive times use hour/minute/second.
            if (countDownTime > 3600000) {
                tvCountDown.setText(DateHelper.getInstance().formatDayHoursTime(countDownTime / 1000));
            } else if (countDownTime > 0 && countDownTime <= 3600000) {
                tvCountDown.setText(DateHelper.getInstance().formatHourMinuteSecondTime(countDownTime / 1000));
            } else {
                tvCountDown.setText(ON_FINISH);
            }
            LogUtil.e(DateHelper.getInstance().formatDayHoursTime(countDownTime / 1000));
        }
    }

}
