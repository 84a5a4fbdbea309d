/*
 * Shows a countdown split into days, hours, minutes and seconds, driven by an inner CountDownTimer
 * that ticks once a second. setLimitFreeTimeTv stores the host Activity and the remaining
 * milliseconds, cancels any running timer, and then either starts a new one or hides the view when
 * no time is left. Each tick lowers the shared countDownTime field, writes the remaining seconds
 * back into the bound book object and refreshes the labels. Detaching from the window stops the
 * timer and records the moment; reattaching restarts it with the detached interval taken off, and
 * finishing hides the view and calls the optional status listener.
 */
package com.raldazo.novel.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelBookMallBean;

/**
 *  限免倒计时
 */
public class LimitFreeCountDownTimeView extends LinearLayout{

    /**
     * Host page; the setter, the attach hook and the timer callbacks stop touching views once it
     * is null or finishing.
     */
    private Activity context;
    private View view;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;
    private TextView tvDay;
    private TextView tvHourMinuteSpace;
    private TextView tvMinuteSecondSpace;
    private TextView tvDayHourSpace;
    private TimeCount codeTime;
    /**
     * Remaining time in milliseconds, shared by the setter, the attach and detach hooks and the
     * timer callbacks.
     */
    private long countDownTime;
    /**
     * SystemClock.elapsedRealtime reading taken when a running timer was cancelled on detach.
     */
    private long detachedTime;
    private NovelBookMallBean novelBookMallBean;

    public LimitFreeCountDownTimeView(Context context) {
        this(context, null);
    }

    public LimitFreeCountDownTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitFreeCountDownTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // inflate with a non-null root returns that root, so view is this widget, and later
        // visibility changes show or hide the whole countdown.
        view = LayoutInflater.from(context).inflate(R.layout.novel_limitfree_cdtime_view,this);
        tvHour = view.findViewById(R.id.tv_hour);
        tvMinute = view.findViewById(R.id.tv_minute);
        tvSecond = view.findViewById(R.id.tv_second);
        tvDay = view.findViewById(R.id.tv_day);
        tvHourMinuteSpace = view.findViewById(R.id.tv_hour_minute_space);
        tvMinuteSecondSpace = view.findViewById(R.id.tv_minute_second_space);
        tvDayHourSpace = view.findViewById(R.id.tv_day_hour_space);
    }

    /**
     *  设置倒计时
     * @param context   当前页面上下文
     * @param novelBookMallBean   书的类
     */
    public void setLimitFreeTimeTv(Activity context,NovelBookMallBean novelBookMallBean){
        // Keeping the bean lets each tick write the remaining seconds back, so binding the same
        // bean again later resumes from where it stopped.
        this.novelBookMallBean = novelBookMallBean;
        // count_down holds seconds; multiplying by 1000L turns it into milliseconds using long
        // arithmetic.
        setLimitFreeTimeTv(context,novelBookMallBean.count_down*1000L);
    }

    /**
     *  设置倒计时
     * @param context   当前页面上下文
     * @param countDownTime   时间
     */
    public void setLimitFreeTimeTv(Activity context, long countDownTime){
        this.context = context;
        // Both fields are stored before the finishing check, so the attach hook can still use them
        // even when no timer starts here.
        this.countDownTime = countDownTime;
        if (null == context || context.isFinishing()) {
            return;
        }
        // Cancelling first keeps one timer per view; otherwise a rebind would leave two timers,
        // each taking 1000 ms off countDownTime per tick.
        if (null != codeTime) {
            codeTime.cancel();
            codeTime = null;
        }
        if (countDownTime > 0) {
            if (null != view) {
                view.setVisibility(VISIBLE);
            }
            // CountDownTimer delivers its first onTick right after start, then one every 1000 ms.
            codeTime = new TimeCount(this.countDownTime, 1000);
            codeTime.start();
        } else {
            if (null != view) {
                view.setVisibility(INVISIBLE);
            }
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when no timer is running and time is left, so the first attach after the
        // setter has started a timer does nothing. Example: 60000 ms left and detached for 15000
        // ms gives a new 45000 ms timer; a detach longer than the remainder clamps to 0, and the
        // new timer finishes at once.
        if (null == codeTime && countDownTime > 0 && null != context && !context.isFinishing()) {
            // The time spent detached is taken off, so the count stays in step with the clock.
            countDownTime = Math.max(countDownTime - (SystemClock.elapsedRealtime() - detachedTime), 0);
            codeTime = new TimeCount(countDownTime, 1000);
            codeTime.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != codeTime) {
            codeTime.cancel();
            codeTime = null;
            // Recorded only when a timer was actually cancelled, which is exactly the case in
            // which the attach hook restarts one.
            detachedTime = SystemClock.elapsedRealtime();
        }
        super.onDetachedFromWindow();
    }

    private OnStatusListener onStatusListener;

    public void setOnStatusListener(OnStatusListener listener) {
        onStatusListener = listener;
    }

    public interface OnStatusListener {
        void onFinish();
    }

    public class TimeCount extends CountDownTimer{
        public TimeCount(long millisInFuture, long countDownInterval) {   // millisInFuture:倒计时的总数,单位毫秒;countDownInterval：表示间隔,单位毫秒
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // State is cleared before the finishing check, so the field and the bean read zero
            // even if the page has gone.
            countDownTime = 0;
            if (null != novelBookMallBean) {
                novelBookMallBean.count_down = 0;
            }
            codeTime = null;
            // 如果页面Finish，不再执行
            if (null == context || context.isFinishing()) {
                return;
            }
            if (null != view) {
                view.setVisibility(INVISIBLE);
            }
            if (null != onStatusListener) {
                onStatusListener.onFinish();
            }
        }

        @Override
        public void onTick(long l) {
            // 如果页面Finish，不再执行
            if (null == context || context.isFinishing()) {
                if (null != codeTime) {
                    codeTime.cancel();
                    codeTime = null;
                }
                return;
            }
            // The remaining time drops by a fixed 1000 per tick, and the millisUntilFinished
            // argument is not read, so the number of ticks sets the value shown.
            countDownTime = countDownTime - 1000;
            long timeSeconds = countDownTime / 1000;
            if (null != novelBookMallBean) {
                novelBookMallBean.count_down = timeSeconds;
            }
            Integer secondUnit = 1;
            Integer minuteUnit = secondUnit * 60;
            Integer hourUnit = minuteUnit * 60;
            Integer dayUnit = hourUnit * 24;
            // Splits the seconds by successive remainders. Example: 90061 s gives day 1 (86400),
            // leaving 3661 for hour 1, leaving 61 for minute 1 and second 1, shown as 01 01 01 01.
            Long day = timeSeconds / dayUnit;
            Long hour = (timeSeconds - day * dayUnit) / hourUnit;
            Long minute = (timeSeconds - day * dayUnit - hour * hourUnit) / minuteUnit;
            Long second = (timeSeconds - day * dayUnit - hour * hourUnit - minute * minuteUnit) / secondUnit;
            if (null != tvDay && null != tvDayHourSpace) {
                // The day label and its separator are hidden for less than one day. Only values up
                // to 9 get a leading zero, so 100 days shows all three digits.
                if (day <= 0) {
                    tvDay.setVisibility(GONE);
                    tvDayHourSpace.setVisibility(GONE);
                } else {
                    if (day <= 9) {
                        tvDay.setVisibility(VISIBLE);
                        tvDayHourSpace.setVisibility(VISIBLE);
                        tvDay.setText("0" + day);
                    } else {
                        tvDay.setVisibility(VISIBLE);
                        tvDayHourSpace.setVisibility(VISIBLE);
                        tvDay.setText("" + day);
                    }
                }
            }
            if (null != tvHour) {
                // Hours, minutes and seconds always show two digits, padded with a leading zero
                // when below 10.
                if (hour <= 0) {
                    tvHour.setText("00");
                } else {
                    if (hour <= 9) {
                        tvHour.setText("0" + hour);
                    } else {
                        tvHour.setText("" + hour);
                    }
                }
            }
            if (null != tvMinute) {
                if (minute <= 0) {
                    tvMinute.setText("00");
                } else {
                    if (minute <= 9) {
                        tvMinute.setText("0" + minute);
                    } else {
                        tvMinute.setText("" + minute);
                    }
                }
            }
            if (null != tvSecond) {
                if (second <= 0) {
                    tvSecond.setText("00");
                } else {
                    if (second <= 9) {
                        tvSecond.setText("0" + second);
                    } else {
                        tvSecond.setText("" + second);
                    }
                }
            }
        }
    }

}
