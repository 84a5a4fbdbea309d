/*
 * Drives the time labels of a task row: a countdown, or fixed text, in one TextView plus a caption
 * in the other. setDefaultTimeShow handles periodic tasks, showing either a refresh caption or,
 * when time_type is 1, a countdown to the next cycle start from getNextStartCycleTime.
 * setLimitTimeShow handles task_type 1, showing a countdown to the start or end, or a MM.dd date
 * range. Both entry points store the views, adapter, activity and task in fields shared with the
 * inner TimeCount, and both cancel the running timer first. TimeCount rewrites the countdown every
 * second, and when it finishes it notifies the adapter and clears every field through restEmpty.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 获取剩余时间方法
 */
public class TaskTimeShowUtilLayout extends FrameLayout {
    /**
     * At most one timer runs per layout, because each entry point and each restart cancels the
     * previous one first.
     */
    private TimeCount codeTime;//上一期结束下一期开始的倒计时
    private long countDownTime;//倒计时时长
    /**
     * This margin is added to each duration and taken off again in onTick. With 5000 ms to go the
     * timer runs 6000 ms, so the first tick shows 5 s and onFinish comes about a second after the
     * display reaches 0.
     */
    private long SAFE_TIME = 1 * 1000;

    private TextView countDownTimeTv;
    private TextView timeSlotTimeTv;
    private TaskDataBean.TaskBean taskBean;
    /**
     * Checked on each tick so that the timer stops once the activity is finishing.
     */
    private BaseActivity context;
    private RecyclerView.Adapter adapter;

    public TaskTimeShowUtilLayout(Context context) {
        super(context);
    }

    public TaskTimeShowUtilLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskTimeShowUtilLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置周期任务的时间
     */
    public void setDefaultTimeShow(BaseActivity context, TextView timeSlotTimeTv, TextView countDownTimeTv, RecyclerView.Adapter adapter, TaskDataBean.TaskBean task) {
        this.context = context;
        this.timeSlotTimeTv = timeSlotTimeTv;
        this.countDownTimeTv = countDownTimeTv;
        this.adapter = adapter;
        taskBean = task;

        // The cancel comes before validation, so a row rebound with unusable data stops the
        // countdown it had for an earlier task.
        if (codeTime != null) {
            codeTime.cancel();
            codeTime = null;
        }
        // task_type 1 belongs to setLimitTimeShow, and with an empty unit there is no period to
        // show, so both views are hidden.
        if (context == null || context.isFinishing() || this.timeSlotTimeTv == null || this.countDownTimeTv == null || adapter == null || taskBean == null || taskBean.task_type == 1 || TextUtils.isEmpty(taskBean.time_span_unit)) {
            if (timeSlotTimeTv != null) {
                timeSlotTimeTv.setVisibility(GONE);
            }
            if (this.countDownTimeTv != null) {
                this.countDownTimeTv.setVisibility(GONE);
            }
            return;
        }
        // A unit that is none of these leaves both views as they were.
        switch (taskBean.time_span_unit) {
            case "total"://总数
                countDownTimeTv.setVisibility(GONE);
                timeSlotTimeTv.setVisibility(GONE);
                break;
            case "year":
                setDefaultTimeCountDownShow("每年刷新");
                break;
            case "month":
                setDefaultTimeCountDownShow("每月刷新");
                break;
            case "week":
                setDefaultTimeCountDownShow("每周刷新");
                break;
            case "day":
                setDefaultTimeCountDownShow("每日刷新");
                break;
            case "hour":
                setDefaultTimeCountDownShow("每小时刷新");
                break;
            case "minute":
                // An empty caption means that, unless time_type is 1, minute and second tasks show
                // nothing.
                setDefaultTimeCountDownShow("");
                break;
            case "second":
                setDefaultTimeCountDownShow("");
                break;
        }
    }

    private void setDefaultTimeCountDownShow(String title) {
        try {
            // time_type 1 gives a live countdown to the next cycle start, and any other value
            // gives a static caption.
            if (taskBean.time_type == 1) {//1 使用默认周期
                // getNextStartCycleTime works in seconds, so the gap is found in seconds and then
                // scaled. For example, a next start of 1000 s with now at 940 s gives 60 s, which
                // becomes 60000 ms and then 61000 with SAFE_TIME.
                long nowTime = System.currentTimeMillis() / 1000;
                countDownTime = getNextStartCycleTime(nowTime) - nowTime;
                countDownTime = countDownTime * 1000;
                // getNextStartCycleTime returns 0 when it cannot work out a time, which makes the
                // gap negative, so both views are hidden.
                if (countDownTime > 0) {
                    countDownTime = countDownTime + SAFE_TIME;
                    countDownTimeTv.setVisibility(VISIBLE);
                    timeSlotTimeTv.setVisibility(VISIBLE);
                    timeSlotTimeTv.setText("后刷新");
                    if (codeTime == null) {
                        codeTime = new TimeCount(countDownTime, 1000);
                        codeTime.start();
                    } else {
                        codeTime.cancel();
                        codeTime = null;
                        codeTime = new TimeCount(countDownTime, 1000);
                        codeTime.start();
                    }
                } else {
                    countDownTimeTv.setVisibility(GONE);
                    timeSlotTimeTv.setVisibility(GONE);
                }
            } else {
                countDownTimeTv.setVisibility(GONE);
                if (!TextUtils.isEmpty(title)) {
                    timeSlotTimeTv.setVisibility(TextView.VISIBLE);
                    timeSlotTimeTv.setText(title);
                } else {
                    timeSlotTimeTv.setVisibility(GONE);
                }
            }
        } catch (Throwable t) {
            // Any exception, such as ArithmeticException from a time_span_value of 0 in the cycle
            // arithmetic, hides both views and drops every stored reference.
            t.printStackTrace();
            restEmpty(true);
        }
    }

    /**
     * 限时任务的时间
     */
    public void setLimitTimeShow(BaseActivity context, TextView timeSlotTimeTv, TextView countDownTimeTv, RecyclerView.Adapter adapter, TaskDataBean.TaskBean task) {
        this.context = context;
        this.timeSlotTimeTv = timeSlotTimeTv;
        this.countDownTimeTv = countDownTimeTv;
        this.adapter = adapter;
        taskBean = task;

        if (codeTime != null) {
            codeTime.cancel();
            codeTime = null;
        }
        // This path only takes task_type 1 and hides both views for any other task.
        if (context == null || context.isFinishing() || this.timeSlotTimeTv == null || this.countDownTimeTv == null || adapter == null || taskBean == null || taskBean.task_type != 1) {
            if (timeSlotTimeTv != null) {
                timeSlotTimeTv.setVisibility(GONE);
            }
            if (this.countDownTimeTv != null) {
                this.countDownTimeTv.setVisibility(GONE);
            }
            return;
        }
        if (taskBean.time_type == 1) {//1 使用默认周期
            // Here start_time and end_time are compared with wall-clock milliseconds directly,
            // unlike the periodic path, which works in seconds.
            long nowTime = System.currentTimeMillis();
            // Ended tasks show their dates, tasks not yet started count down to start_time, and
            // running tasks count down to end_time.
            if (nowTime > taskBean.end_time) {//已结束
                setLimitTimeSlotShow();
            } else if (nowTime < taskBean.start_time) {//未开始
                countDownTime = taskBean.start_time - nowTime + SAFE_TIME;
                setLimitTimeCountDownShow(true);
            } else {//进行中
                countDownTime = taskBean.end_time - nowTime + SAFE_TIME;
                setLimitTimeCountDownShow(false);
            }
        } else {
            // Without default-period timing the date range is shown however the current time
            // relates to the task.
            setLimitTimeSlotShow();
        }
    }

    // <editor-fold defaultstate="collapsed" desc="限时任务的时间显示">
    private void setLimitTimeSlotShow() {
        timeSlotTimeTv.setVisibility(VISIBLE);
        countDownTimeTv.setVisibility(GONE);

        // The pattern uses the default time zone and has no year. Start and end that format to the
        // same month and day show one value, even in different years; otherwise the two are joined
        // with a dash.
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        String time1 = sdf.format(new Date(taskBean.start_time));
        String time2 = sdf.format(new Date(taskBean.end_time));

        if (time1.equals(time2)) {
            timeSlotTimeTv.setText(time1);
        } else {
            timeSlotTimeTv.setText(time1 + "-" + time2);
        }
    }

    private void setLimitTimeCountDownShow(boolean isStart) {
        // isStart is true only when the current time is before start_time.
        timeSlotTimeTv.setText(isStart ? "距开始" : "距结束");
        timeSlotTimeTv.setVisibility(VISIBLE);
        countDownTimeTv.setVisibility(VISIBLE);
        if (codeTime == null) {
            codeTime = new TimeCount(countDownTime, 1000);
            codeTime.start();
        } else {
            codeTime.cancel();
            codeTime = null;
            codeTime = new TimeCount(countDownTime, 1000);
            codeTime.start();
        }
    }
    // </editor-fold>

    private void restEmpty(boolean gone) {
        if (gone) {
            if (codeTime != null) {
                codeTime.cancel();
            }
            if (countDownTimeTv != null) {
                countDownTimeTv.setVisibility(GONE);
            }
            if (timeSlotTimeTv != null) {
                timeSlotTimeTv.setVisibility(GONE);
            }
        }
        timeSlotTimeTv = null;
        countDownTimeTv = null;
        adapter = null;
        context = null;
        taskBean = null;
        codeTime = null;
        countDownTime = 0;
    }

    //<editor-fold desc="构造定时器">
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            try {
                // Once the activity is gone the timer stops without touching the views or the
                // adapter.
                if (context == null || context.isFinishing()) {
                    if (codeTime != null) {
                        codeTime.cancel();
                        codeTime = null;
                    }
                    return;
                }
                countDownTime = 0;
                if (countDownTimeTv != null) {
                    countDownTimeTv.setText("");//防白屏
                    // INVISIBLE rather than GONE keeps the text's space, so the row does not
                    // change size at that moment.
                    countDownTimeTv.setVisibility(INVISIBLE);
                }
                if (adapter != null) {
                    // Every row of the adapter is rebound, not only this one.
                    adapter.notifyDataSetChanged();
                }
                //刷新结束后也关闭倒计时，根据周期自动刷新时间
                restEmpty(false);
            } catch (Throwable t) {
                restEmpty(true);
                t.printStackTrace();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (context == null || context.isFinishing()) {
                if (codeTime != null) {
                    codeTime.cancel();
                    codeTime = null;
                }
                return;
            }
            // countDownTime is taken from millisUntilFinished minus SAFE_TIME, and the shown
            // seconds come from it.
            countDownTime = millisUntilFinished - SAFE_TIME;
            long time = countDownTime / 1000;
            // Java integer division truncates toward zero. At millisUntilFinished 800,
            // countDownTime is -200 and time is 0, so the last second shows zero, and time is
            // negative only once millisUntilFinished reaches 0.
            if (time < 0 || countDownTimeTv == null) {
                if (countDownTimeTv != null) {
                    countDownTimeTv.setText("");//防白屏
                    countDownTimeTv.setVisibility(INVISIBLE);
                }
                return;
            }
            // Whole seconds are passed to DateHelper for formatting.
            countDownTimeTv.setText(DateHelper.getInstance().formatHourMinuteSecondTime(time));
        }
    }
    //</editor-fold>

    // <editor-fold defaultstate="collapsed" desc="周期任务的时间显示">

    /**
     * 这里返回秒级的时间
     */
    private long getNextStartCycleTime(long nowTime) {
        // Returns the next cycle start as epoch seconds, or 0 when it cannot be worked out: the
        // unit is unknown, the current time is before the task start, or the award data is
        // missing.
        String unit = taskBean.time_span_unit;
        long startTime = taskBean.start_time;
        long spanTime = taskBean.time_span_value;
        long timeInterval = 0;
        long cycleTime = 0;
        long date1 = 0;
        long date2 = 0;
        // Second and minute cycles are anchored to the first award's validFinishTime
        // (milliseconds, here turned to seconds), and the next start is that anchor plus one span.
        if ("second".equals(unit)) {//秒
            if (taskBean.action_awards == null || taskBean.action_awards.size() == 0) {
                return 0;
            }
            TaskDataBean.ActionAwardsBean actionAwardsBean = taskBean.action_awards.get(0);
            if (actionAwardsBean.nativeTaskBean != null) {
                cycleTime = actionAwardsBean.nativeTaskBean.validFinishTime / 1000;
                timeInterval = spanTime;
            } else {
                return 0;
            }
        } else if ("minute".equals(unit)) {//分钟
            if (taskBean.action_awards == null || taskBean.action_awards.size() == 0) {
                return 0;
            }
            TaskDataBean.ActionAwardsBean actionAwardsBean = taskBean.action_awards.get(0);
            if (actionAwardsBean.nativeTaskBean != null) {
                cycleTime = actionAwardsBean.nativeTaskBean.validFinishTime / 1000;
                timeInterval = 60 * spanTime;
            } else {
                return 0;
            }
        } else if ("hour".equals(unit)) {//小时
            // Start and now are both floored to whole hours, the elapsed hours are taken modulo
            // the span to find the current cycle's start, and one span is added. For example, span
            // 3 with start at 10:00 and now 15:20 gives 5 hours and 5 % 3 = 2, so the cycle began
            // at 13:00 and the next starts at 16:00.
            date1 = Utils.getTaskHourZeroTime(startTime) / 1000;
            date2 = Utils.getTaskHourZeroTime(nowTime * 1000) / 1000;
            timeInterval = (date2 - date1) / (60 * 60);
            // A current time before the task start gives a negative count, so 0 is returned.
            if (timeInterval < 0) {
                return 0;
            }
            timeInterval = timeInterval % spanTime;
            cycleTime = date2 - timeInterval * 60 * 60;
            timeInterval = spanTime * 60 * 60;
        } else if ("day".equals(unit)) {//日,每天00：00
            // Same scheme in whole days. For example, span 2 with 5 days elapsed gives 5 % 2 = 1,
            // so the cycle began yesterday at midnight and the next starts tomorrow at midnight.
            date1 = Utils.getTaskTimeDayZeroTime(startTime) / 1000;
            date2 = Utils.getTaskTimeDayZeroTime(nowTime * 1000) / 1000;
            timeInterval = (date2 - date1) / (60 * 60 * 24);
            if (timeInterval < 0) {
                return 0;
            }
            timeInterval = timeInterval % spanTime;
            cycleTime = date2 - timeInterval * 60 * 60 * 24;
            timeInterval = spanTime * 60 * 60 * 24;
        } else if ("week".equals(unit)) {//周,每周周一00：00
            // Same scheme in whole weeks, with both times moved to their Monday by
            // Utils.getTaskWeekMonDayTime.
            date1 = Utils.getTaskWeekMonDayTime(startTime) / 1000;
            date2 = Utils.getTaskWeekMonDayTime(nowTime * 1000) / 1000;
            timeInterval = (date2 - date1) / (60 * 60 * 24 * 7);
            if (timeInterval < 0) {
                return 0;
            }
            timeInterval = timeInterval % spanTime;
            cycleTime = date2 - timeInterval * 60 * 60 * 24 * 7;
            timeInterval = spanTime * 60 * 60 * 24 * 7;
        } else if ("month".equals(unit)) {//月
            // The month and year helpers return milliseconds, or -1 when now is before the start,
            // and that becomes a non-positive value here.
            date2 = getTaskStartFixCycleMonthTime(startTime, nowTime * 1000) / 1000;
            if (date2 <= 0) {
                return 0;
            }
            return date2;
        } else if ("year".equals(unit)) {//年,每年第一天的00:00
            date2 = getTaskStartFixCycleYearTime(startTime, nowTime * 1000) / 1000;
            if (date2 <= 0) {
                return 0;
            }
            return date2;
        } else {
            return 0;
        }
        return cycleTime + timeInterval;
    }

    /**
     * Months are counted 1 to 12, the months elapsed are taken modulo the span, the count steps
     * back to the current cycle's first month and adds one span. For example, start in month 11 of
     * year Y, now month 1 of Y+1 and span 3 give 2 elapsed, surplus 2, month -1 normalised to 11
     * of Y, then 14, which becomes month 2 of Y+1.
     */
    private long getTaskStartFixCycleMonthTime(long startTime, long nowTime) {
        if (nowTime < startTime) {
            return -1;
        }
        Calendar calendarActStart = Calendar.getInstance();
        calendarActStart.setTime(new Date(startTime));
        int startYearValue = calendarActStart.get(Calendar.YEAR);
        int startMonthValue = getCalendarMonth(calendarActStart);

        Calendar calendarActEnd = Calendar.getInstance();
        calendarActEnd.setTime(new Date(nowTime));
        int nowYearValue = calendarActEnd.get(Calendar.YEAR);
        int nowMonthValue = getCalendarMonth(calendarActEnd);

        int surplus = (nowMonthValue - startMonthValue + (nowYearValue - startYearValue) * 12) % taskBean.time_span_value;
        int finallyYear;
        int finallyMonth;
        // Stepping back stays in the current year only while the month remains at 1 or above;
        // otherwise the year is lowered and the month is brought back into 1 to 12.
        if (nowMonthValue > surplus) {
            finallyYear = nowYearValue;
            finallyMonth = nowMonthValue - surplus;
        } else {
            finallyMonth = nowMonthValue - surplus;
            finallyYear = nowYearValue - 1;
            finallyYear = finallyYear + finallyMonth / 12;
            finallyMonth = finallyMonth % 12 + 12;
        }
        finallyMonth = finallyMonth + taskBean.time_span_value;
        if (finallyMonth > 12) {
            finallyYear = finallyYear + finallyMonth / 12;
            finallyMonth = finallyMonth % 12;
        }
        // Converts the 1-based month back to Calendar's 0-based index when the calendar counts
        // from 0.
        if (calendarActEnd.getActualMinimum(Calendar.MONTH) == 0) {
            finallyMonth = finallyMonth - 1;
        }
        Calendar calendarActTimeSpan = Calendar.getInstance();
        calendarActTimeSpan.set(finallyYear, finallyMonth, 1, 0, 0, 0);
        int firstDay = calendarActTimeSpan.getActualMinimum(Calendar.DAY_OF_MONTH);
        calendarActTimeSpan.set(Calendar.DAY_OF_MONTH, firstDay);
        return calendarActTimeSpan.getTimeInMillis();
    }

    private long getTaskStartFixCycleYearTime(long startTime, long nowTime) {
        if (nowTime < startTime) {
            return -1;
        }
        Calendar calendarActStart = Calendar.getInstance();
        calendarActStart.setTime(new Date(startTime));
        int startYearValue = calendarActStart.get(Calendar.YEAR);

        Calendar calendarActEnd = Calendar.getInstance();
        calendarActEnd.setTime(new Date(nowTime));
        int nowYearValue = calendarActEnd.get(Calendar.YEAR);
        //年的开始
        int finallyYear = nowYearValue - (nowYearValue - startYearValue) % taskBean.time_span_value + taskBean.time_span_value;
        //月的开始
        int finallyMonth = calendarActEnd.getActualMinimum(Calendar.MONTH);
        Calendar calendarActTimeSpan = Calendar.getInstance();
        calendarActTimeSpan.set(finallyYear, finallyMonth, 1, 0, 0, 0);
        int firstDay = calendarActTimeSpan.getActualMinimum(Calendar.DAY_OF_MONTH);
        calendarActTimeSpan.set(Calendar.DAY_OF_MONTH, firstDay);
        return calendarActTimeSpan.getTimeInMillis();
    }

    /**
     * Returns the month as 1 to 12 when the calendar numbers months from 0, so that the cycle
     * arithmetic above can use ordinary month numbers.
     */
    private int getCalendarMonth(Calendar calendar) {
        int finallyMonth = calendar.get(Calendar.MONTH);
        if (calendar.getActualMinimum(Calendar.MONTH) == 0) {
            finallyMonth = finallyMonth + 1;
        }
        return finallyMonth;
    }
    // </editor-fold>
}
