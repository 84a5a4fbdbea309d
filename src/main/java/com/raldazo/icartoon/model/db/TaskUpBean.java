/*
 * Holds one user task as a DBFlow row and works out its display state from server and local
 * timestamps, all in seconds. getTaskStatus combines isFinish, isReceive and the unlock level.
 * isFinish checks whether LastTime, or failing that NativeLastTime, still falls inside the task's
 * current period, and it sets isValidNativelLastTime as a side effect. upadteWeekProgress and
 * initLastUpdateProgressTime reset weekly reading progress once per period. startTaskCountDown and
 * the inner TimeCount share the context, view, adapter and timer fields; when the timer ends, the
 * adapter gets the current time and redraws so every status is recomputed.
 */
package com.raldazo.icartoon.model.db;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.ui.adapter.UserTaskUpAdapter;
import com.raldazo.icartoon.utils.Utils;

import java.io.Serializable;
import java.util.Calendar;

public class TaskUpBean extends BaseModel implements Serializable {
    public static final String NAME = "TaskUpBean";
    /**
     * Auto-increment primary key; the table adapter writes the generated id back here and treats 0
     * or below as not yet stored.
     */
    public long pid;
    /**
     * 更新时间
     */
    public long LastTime;
    /**
     * 任务ID
     */
    public int Id;
    /**
     * 任务名称
     */
    public String Name;
    /**
     * 任务类型
     */
    public int Type;
    /**
     * 任务操作
     */
    public int Opreate;
    /**
     * 用户完成对应操作次数
     */
    public int Times;
    /**
     * 任务解锁等级
     */
    public int Level;
    /**
     * 任务状态
     */
    public int Status;
    /**
     * 任务奖励经验
     */
    public int Exp;
    /**
     * 任务奖励金币
     */
    public int Gold;
    /**
     * 任务奖励书币
     */
    public int Coin;
    /**
     * 任务奖励赠送会员
     */
    public int ViPDays;
    /**
     * 任务要求阅读时长
     */
    public int Timelength;
    /**
     * 多日任务累计天数
     */
    public int TimeSpan;
    /**
     * 任务时长类型
     */
    public int TimeType;

    /**
     * 领取次数
     */
    public int Ctimes;

    /**
     * 阅读漫画id
     */
    public String Tcomicid;

    /**
     * 阅读时长
     */
    public int CTimelength;

    /**
     * 更新进度时间
     */
    public long LastUpdateProgressTime;

    /**
     * 本地更新时间
     */
    public long NativeLastTime;

    /**
     * 时间设置是否需要等待 倒计时
     */
    public boolean isValidNativelLastTime;

    /**
     * Like isValidNativelLastTime above, this field has no column in the table adapter, so neither
     * keeps its value after a reload from the database.
     */
    public int cardTimes;


    /**
     * Returns true while the task counts as done for its current period, after first clearing
     * isValidNativelLastTime. Once the period measured from LastTime has passed, NativeLastTime
     * decides: if it is still inside the period, the flag is set and the task stays done,
     * otherwise the result is false. Branches are chosen in order: TimeType 4, 3, 2, then 1 with
     * TimeSpan 1, then days for TimeType 1 and minutes for anything else.
     */
    private boolean isFinish(long curtime) {
        isValidNativelLastTime = false;
        if (TimeType == 4) {
            Calendar cal = Calendar.getInstance();
            // Sets today's date at 00:00:00, leaving milliseconds as they were, then moves to the
            // first day of the month.
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
            cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
            // DateHelper.getDataTaskM receives the month start and TimeSpan - 1, and its
            // millisecond result is divided down to seconds to give the period start.
            long cTime = DateHelper.getInstance().getDataTaskM(cal.getTimeInMillis(), TimeSpan - 1) / 1000;
            // A LastTime before cTime belongs to an earlier period; only then does NativeLastTime
            // affect the result.
            if (cTime - LastTime > 0) {
                if (cTime - NativeLastTime > 0) {
                    return false;
                } else {
                    isValidNativelLastTime = true;
                }
            }
        } else if (TimeType == 3) {
            // Period start in seconds: getWeekMonDayTime converted from milliseconds, moved back
            // 604800 seconds for each week past the first. TimeSpan 1 uses the value itself;
            // TimeSpan 3 steps back 1209600 seconds.
            long cTime = Utils.getWeekMonDayTime() / 1000 - 7 * 24 * 60 * 60 * (TimeSpan - 1);
            if (cTime - LastTime > 0) {
                if (cTime - NativeLastTime > 0) {
                    return false;
                } else {
                    isValidNativelLastTime = true;
                }
            }
        } else if (TimeType == 2) {
            String curY = DateHelper.getInstance().getDataString_Y(curtime * 1000);
            String lastY = DateHelper.getInstance().getDataString_Y(LastTime * 1000);
            // Integer.valueOf throws NumberFormatException if a formatted string is not a number.
            // Example: values 1 apart with TimeSpan 1 reach the threshold, so the task stays done
            // only if NativeLastTime formats to a value less than TimeSpan away.
            if (Math.abs(Integer.valueOf(curY) - Integer.valueOf(lastY)) >= TimeSpan) {
                if (Math.abs(Integer.valueOf(curY) - Integer.valueOf(DateHelper.getInstance().getDataString_Y(NativeLastTime * 1000))) >= TimeSpan) {
                    return false;
                } else {
                    isValidNativelLastTime = true;
                }
            }
        } else if (TimeType == 1 && TimeSpan == 1) {
            String curXS = DateHelper.getInstance().getDataString_2(curtime * 1000);
            String lastXS = DateHelper.getInstance().getDataString_2(LastTime * 1000);
            // Equal strings mean LastTime shares the getDataString_2 value of curtime, and the
            // task stays done; otherwise the result is whether NativeLastTime shares it.
            boolean status = curXS.equals(lastXS);
            if (!status) {
                isValidNativelLastTime = curXS.equals(DateHelper.getInstance().getDataString_2(NativeLastTime * 1000));
                return isValidNativelLastTime;
            }
        } else {
            if (TimeType != 1) {
                // Minutes branch, reached for any TimeType other than 1 to 4. Example: TimeSpan 30
                // keeps the task done until curtime passes LastTime + 1800, then until it passes
                // NativeLastTime + 1800.
                if (curtime > LastTime + TimeSpan * 60) {
                    isValidNativelLastTime = curtime <= NativeLastTime + TimeSpan * 60;
                    return isValidNativelLastTime;
                }
            } else {
                // Days branch for TimeType 1 with a TimeSpan other than 1; TimeSpan 2 gives a
                // 172800-second window.
                if (curtime > LastTime + TimeSpan * 24 * 60 * 60) {
                    isValidNativelLastTime = curtime <= NativeLastTime + TimeSpan * 24 * 60 * 60;
                    return isValidNativelLastTime;
                }
            }
        }
        // Reached when the period has not passed since LastTime, or when NativeLastTime kept the
        // task inside it.
        return true;
    }

    /**
     * 获取累计时间周期（秒）
     * TimeType:任务时长类型  0 分钟  1 天数  其他 一天
     * TimeSpan:多日任务累计天数
     */
    public long getTimeSpan() {
        // The product is computed in int and widened to long only on return; TimeType 1 with
        // TimeSpan 7 gives 604800.
        switch (TimeType) {
            case 0:
                return TimeSpan * 60;
            case 1:
                return TimeSpan * 24 * 60 * 60;
            default:
                break;
        }
        return 24 * 60 * 60;
    }


    /**
     * 当前是否可以领取奖励
     */
    private boolean isReceive(long curtime) {
        // Opreate 24, 25 and 26 can be received whatever the counts; otherwise Ctimes must reach
        // Times, so 3 of 3 passes and 2 of 3 does not.
        switch (Opreate) {
            case 24:
            case 25:
            case 26:
                return true;
        }
        return Ctimes >= Times;
    }

    /**
     * -1：即将解锁 1：已完成 2：未完成 3：可领取
     */
    public int getTaskStatus(long curtime, int lv) {
        // Checks run in the order finished, receivable, unfinished, so a done task shows 1 even
        // when Ctimes >= Times. This call also refreshes isValidNativelLastTime, which
        // startTaskCountDown reads afterwards.
        int status;
        if (isFinish(curtime)) {
            status = 1;
        } else if (isReceive(curtime)) {
            status = 3;
        } else {
            status = 2;
        }
        // The level check runs last and overrides the result: Level 5 with lv 3 gives -1 whatever
        // isFinish returned.
        if (Level > lv) {
            status = -1;
        }
        return status;
    }

    /**
     * 更新每周阅读总时长任务进度
     */

    public void upadteWeekProgress() {
        // Only tasks with TimeType 3 and Opreate 10 are reset. Storing cTime + 100 puts
        // LastUpdateProgressTime past the period start, so later calls in the same period skip the
        // reset until a new period start exceeds it.
        if (TimeType == 3 && Opreate == 10) {
            long cTime = Utils.getWeekMonDayTime() / 1000 - 7 * 24 * 60 * 60 * (TimeSpan - 1);
            if (cTime - LastUpdateProgressTime > 0) {
                CTimelength = Ctimes = 0;
                Tcomicid = "";
                LastUpdateProgressTime = cTime + 100;
                // Writes the reset row before returning, so the cleared counters are stored at
                // once.
                DBHelper.saveSynchronousItem(this);
            }
        }
    }

    /**
     * 更新每周阅读总时长任务进度
     */

    public void initLastUpdateProgressTime() {
        // Same reset as upadteWeekProgress but only in memory; the caller must save the bean for
        // the change to be stored.
        if (TimeType == 3 && Opreate == 10) {
            long cTime = Utils.getWeekMonDayTime() / 1000 - 7 * 24 * 60 * 60 * (TimeSpan - 1);
            if (cTime - LastUpdateProgressTime > 0) {
                CTimelength = Ctimes = 0;
                Tcomicid = "";
                LastUpdateProgressTime = cTime + 100;
            }
        }
    }


        /**
         * Timer state shared with TimeCount. The transient fields are left out of Java
         * serialization, and none of these fields has a table column.
         */
        transient BaseActivity context;
        transient TextView countDownTimeTv;
        transient UserTaskUpAdapter adapter;
        transient TimeCount codeTime;
        long countDownTime;
        /**
         * Runs at most one countdown per bean: while codeTime is set, further calls only replace
         * the context, view and adapter. The remaining time is TimeSpan minutes, minus the time
         * since NativeLastTime (when bean.isValidNativelLastTime is set) or since LastTime, plus
         * one second. Example: TimeSpan 30 and 600000 ms elapsed gives 1800000 - 600000 + 1000 =
         * 1201000 ms.
         */
        public void startTaskCountDown(BaseActivity context, TaskUpBean bean, TextView countDownTimeTv, UserTaskUpAdapter adapter) {
            this.context = context;
            this.countDownTimeTv = countDownTimeTv;
            this.adapter = adapter;
                if (codeTime == null) {
                    long curTime = System.currentTimeMillis() - (bean.isValidNativelLastTime ? bean.NativeLastTime : bean.LastTime) * 1000;
                    // A timestamp ahead of the clock counts as no time elapsed, so the countdown
                    // never exceeds the full span plus one second.
                    if (curTime < 0) {
                        curTime = 0;
                    }
                    countDownTime = bean.TimeSpan * 60 * 1000 - curTime+1000;

                    codeTime = new TimeCount(countDownTime, 1000);
                    codeTime.start();
                }
        }

        /**
         * Ticks once a second against the outer fields rather than its own arguments, and clears
         * codeTime when it stops so a later startTaskCountDown can create a new timer.
         */
        class TimeCount extends CountDownTimer {
            public TimeCount(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // If the activity is gone, the timer cancels itself and clears codeTime, leaving
                // the next start call free to create a fresh one.
                if (context == null || context.isFinishing()) {
                    if (codeTime != null) {
                        codeTime.cancel();
                        codeTime = null;
                    }
                    return;
                }
                // The label is driven by countDownTime, decremented by 1000 each tick, not by
                // millisUntilFinished; once showTime goes negative the label is cleared and
                // hidden.
                countDownTime -= 1000;
                long showTime = countDownTime / 1000;
                if (showTime >= 0 && countDownTimeTv != null) {
                    countDownTimeTv.setText(context.getString(R.string.task_countdown, DateHelper.getInstance().formatHourMinuteSecondTime(showTime)));
                } else {
                    if (countDownTimeTv != null) {
                        countDownTimeTv.setText("");
                        countDownTimeTv.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFinish() {

                // Clears codeTime first so a new countdown can start even when the activity is
                // finishing. A live adapter then receives the current time in seconds and redraws,
                // letting getTaskStatus recompute, and the references are dropped.
                try {
                    if (codeTime != null) {
                        codeTime.cancel();
                        codeTime = null;
                    }
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    countDownTime = 0;
                    if (countDownTimeTv != null) {
                        countDownTimeTv.setText("");
                        countDownTimeTv.setVisibility(View.INVISIBLE);
                    }
                    if (adapter != null) {
                        adapter.setCurtime(System.currentTimeMillis() / 1000);
                        adapter.notifyDataSetChanged();
                    }
                    countDownTimeTv = null;
                    adapter = null;
                    context = null;
                } catch (Throwable e) {
                    countDownTimeTv = null;
                    adapter = null;
                    context = null;
                    codeTime = null;
                    countDownTime = 0;
                    e.printStackTrace();
                }
            }
        }



}
