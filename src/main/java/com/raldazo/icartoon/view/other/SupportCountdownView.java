/*
 * Runs a countdown shown in a TextView supplied from outside: setDefaultTimeShow takes endTime
 * minus serverTime as the remaining time and starts a CountDownTimer ticking once a second. Each
 * tick writes the formatted remaining time into that TextView while the activity is not finishing;
 * on finish the text becomes 00:00:00, the listener is told, a PagerAdapter is refreshed and the
 * references are dropped. The timer, TextView, adapter, activity and remaining time are fields
 * shared by the outer view and the inner TimeCount, which reads and clears them.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;

/**
 * Description:倒计时
 */
public class SupportCountdownView extends FrameLayout {
    private BaseActivity context;
    private final long SAFE_TIME = 1000L;
    private final String ON_FINISH = "00:00:00";
    private long countDownTime;
    private long serverTime;
    private long endTime;
    /**
     * At most one timer is held; each new start cancels the previous one first.
     */
    private TimeCount codeTime;
    private OnCountDownListener onCountDownListener;
    private TextView tvCountDown;
    /**
     * Held as Object; only a PagerAdapter is refreshed when the countdown ends.
     */
    private Object adapter;

    public SupportCountdownView(Context context) {
        super(context);
    }

    public SupportCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置默认倒计时或者补充时间的显示
     */
    public void setDefaultTimeShow(BaseActivity context, TextView tvCountDown, Object adapter, long serverTime, long endTime) {
        this.context = context;
        this.tvCountDown = tvCountDown;
        this.adapter = adapter;
        // The references are updated before this check. A repeated bind with the same serverTime
        // and endTime returns early, so the running timer is not restarted.
        if (this.serverTime == serverTime && this.endTime == endTime) {
            return;
        }
        // Both times are recorded even when a later check returns early, so a retry with the same
        // times is ignored. cancelTimer does not reset them.
        this.serverTime = serverTime;
        this.endTime = endTime;
        // The callers set the listener after this call, so the one held now belongs to the item
        // bound before and must not hear this item's finish.
        this.onCountDownListener = null;
        // An unusable bind returns here before the timer is touched.
        if (context == null || context.isFinishing() || tvCountDown == null || adapter == null) {
            return;
        }

        // A serverTime of 0 or less counts as already finished. Example: serverTime 1,000,000 and
        // endTime 1,090,000 give 90,000 ms, a 90 second countdown.
        this.countDownTime = serverTime > 0 ? endTime - serverTime : 0;
        // An ended time cancels any running timer and shows 00:00:00 at once.
        if (countDownTime <= 0) {
            if (codeTime != null) {
                codeTime.cancel();
                codeTime = null;
            }
            tvCountDown.setText(ON_FINISH);
            if (onCountDownListener != null) {
                onCountDownListener.onFinish();
            }
            return;
        }
        //显示倒计时
        if (countDownTime > 0) {
            try {
                //更新倒计时显示
                if (codeTime != null) {
                    codeTime.cancel();
                }
                codeTime = new TimeCount(countDownTime, 1000);
                codeTime.start();
            } catch (Throwable t) {
                t.printStackTrace();
                // If creating or starting the timer fails, the TextView is hidden and all
                // references are dropped.
                cancelTimer(true);
            }
        }
    }

    /**
     * 释放资源
     */
    private void cancelTimer(boolean isRemoveCallback) {
        if (isRemoveCallback) {
            if (codeTime != null) {
                codeTime.cancel();
            }
            if (tvCountDown != null) {
                tvCountDown.setVisibility(GONE);
            }
        }
        tvCountDown = null;
        adapter = null;
        context = null;
        codeTime = null;
        countDownTime = 0;
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    /**
     * 倒计时监听类，用于通知上层类
     */
    public interface OnCountDownListener {
        /**
         * 倒计时结束
         */
        void onFinish();
    }

    /*定义一个倒计时的内部类*/
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            try {
                if (context != null && !context.isFinishing()) {
                    // countDownTime > 0 skips the listener when the last tick has already reported
                    // the end.
                    if (onCountDownListener != null && countDownTime > 0) {
                        onCountDownListener.onFinish();
                    }
                    //更新倒计时显示
                    countDownTime = 0;
                    if (tvCountDown != null) {
                        tvCountDown.setText(ON_FINISH);
                    }
                    if (adapter != null && adapter instanceof PagerAdapter) {
                        ((PagerAdapter) adapter).notifyDataSetChanged();
                    }
                    // false because the timer has ended by itself and the TextView should stay
                    // visible showing 00:00:00.
                    cancelTimer(false);
                    return;
                }
                // When the activity is finishing, the timer is only dropped and the text is left
                // as it was.
                if (codeTime != null) {
                    codeTime.cancel();
                    codeTime = null;
                }
            } catch (Throwable t) {
                // A failure here hides the TextView and releases every reference.
                cancelTimer(true);
                t.printStackTrace();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (context != null && !context.isFinishing()) {
                // The remaining time comes from millisUntilFinished.
                countDownTime = millisUntilFinished;
                // Above one hour the formatDayHoursTime format is used, otherwise
                // formatHourMinuteSecondTime; both take whole seconds, so 3,725,000 ms is passed
                // as 3725.
                if (countDownTime > 3600000) {
                    tvCountDown.setText(DateHelper.getInstance().formatDayHoursTime(countDownTime / 1000));
                } else if (countDownTime > 0) {
                    tvCountDown.setText(DateHelper.getInstance().formatHourMinuteSecondTime(countDownTime / 1000));
                } else {
                    tvCountDown.setText(ON_FINISH);
                    // When the listener fires here, onFinish does not fire it again.
                    if (onCountDownListener != null) {
                        onCountDownListener.onFinish();
                    }
                }
                return;
            }
            // Cancelling inside the tick stops further ticks and the finish call once the activity
            // is finishing.
            if (codeTime != null) {
                codeTime.cancel();
                codeTime = null;
            }
        }
    }

}
