/*
 * Shows a live countdown, as days and hh:mm:ss, until a chapter becomes free, and shows the bean's
 * description once no time remains. setLimitFreeTimeTv reads the remaining milliseconds from the
 * bean and starts a one-second CountDownTimer. Each tick takes 1000 ms off countDownTime and
 * writes it back into the bean's countTime. Detaching cancels the timer and records the clock;
 * reattaching subtracts the time spent away and starts a new timer. Callbacks stop working once
 * the activity is finishing.
 */
package com.raldazo.novel.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.raldazo.icartoon.model.FreeReadBean;

/**
 * 功能描述：限免阅读界面 倒数时间展示TextView
 */

public class FreeReadLimitTimeTextView extends AppCompatTextView {

    private long countDownTime=0;
    private TimeCount codeTime;
    private FreeReadBean freeReadBean;
    private Activity context;
    /**
     * elapsedRealtime keeps counting through device sleep, so time away is measured even while the
     * screen is off.
     */
    private long detachedTime;

    public FreeReadLimitTimeTextView(Context context) {
        super(context);
    }

    public FreeReadLimitTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeReadLimitTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if time remains and no timer is running; before setLimitFreeTimeTv,
        // context is null, so nothing starts.
        if (codeTime == null && countDownTime > 0 && context != null && !context.isFinishing()) {
            // The time spent detached is taken off, so the count stays in step with the clock.
            countDownTime = Math.max(countDownTime - (SystemClock.elapsedRealtime() - detachedTime), 0);
            codeTime = new TimeCount(countDownTime, 1000);
            codeTime.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (codeTime != null) {
            codeTime.cancel();
            codeTime = null;
            // The detach time is recorded only when a timer was actually running.
            detachedTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * 设置倒数显示时间
     * @param context
     * @param freeReadBean
     */
    public void setLimitFreeTimeTv(Activity context, FreeReadBean freeReadBean) {
        this.freeReadBean = freeReadBean;
        this.context = context;
        // The time is stored before the activity check, so a later attach can still resume from
        // it.
        countDownTime = freeReadBean.countTime;
        if (context == null || context.isFinishing()) return;
        //清除倒计时
        if (codeTime != null) {
            codeTime.cancel();
            codeTime = null;
        }
        if (countDownTime > 0) {//显示倒数时间
            codeTime = new TimeCount(countDownTime, 1000);// 构造CountDownTimer对象
            codeTime.start();
        } else {
            setText(freeReadBean.des);
        }
    }
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Zeroing the bean's countTime means binding it again shows the description instead of
            // a countdown.
            codeTime = null;
            countDownTime = 0;
            if (freeReadBean != null){
                freeReadBean.countTime = countDownTime;
            }
            if (context == null || context.isFinishing()) return;
            setText(freeReadBean.des);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            if (context == null || context.isFinishing()) {
                //界面已关闭，停止倒计时
                if (codeTime != null) {
                    codeTime.cancel();
                    codeTime = null;
                }
                return;
            }
            // The own counter drops by the fixed interval on each tick; millisUntilFinished is not
            // read.
            countDownTime = countDownTime - 1000;
            if (freeReadBean != null){
                freeReadBean.countTime = countDownTime;
            }

            //初始化 天时分秒 字符串
            String hms = "";
            String hour = "00";
            String min = "00";
            String second = "00";

            // Example: 93784000 ms is 93784 s, which splits into 1 day, 2 h, 3 min and 4 s, shown
            // as 等待1天 02:03:04后免费看该章.
            Long sec = countDownTime / 1000;//转换成秒
            Integer ss = 1;//1秒
            Integer mi = ss * 60;//1分钟60秒
            Integer hh = mi * 60;//1小时60分钟
            Integer dd =  hh * 24;//1天24小时
            Long day = sec / dd;//天:总秒除以24/60/60
            Long hourC = (sec - day * dd) / hh;//时:总秒减去天的秒然后除以60/60
            Long minC = (sec - day * dd - hourC * hh) / mi;//分:总秒减去天的秒再减去时的秒然后除以60
            Long secondC = (sec - day * dd - hourC * hh - minC * mi) / ss;//秒:总秒减去天的秒再减去时的秒再减去分的秒
            hms = String.valueOf(day);//字符串拼接天数

            // A zero field keeps its "00" default and values 1 to 9 get a leading zero; the day
            // count is not padded.
            if(hourC>0){
                if(hourC<=9){
                    hour="0"+hourC;
                }else{
                    hour=String.valueOf(hourC);
                }
            }

            if(minC>0){
                if(minC<=9){
                    min="0"+minC;
                }else{
                    min=String.valueOf(minC);
                }
            }

            if(secondC>0){
                if(secondC<=9){
                    second="0"+secondC;
                }else{
                    second=String.valueOf(secondC);
                }
            }

            setText("等待"+hms+"天 "+hour+":"+min+":"+second+"后免费看该章");

        }
    }

}
