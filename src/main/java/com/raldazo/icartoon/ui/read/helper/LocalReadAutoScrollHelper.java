/*
 * Drives automatic scrolling of a LocalReadActivity with a CountDownTimer that ticks every 10 ms.
 * startScroll creates and starts the timer. In continuous mode each tick scrolls the activity by a
 * fixed distance; in pager mode the ticks are counted and the activity scrolls once per speed
 * interval. calculateSpeed turns speed, in milliseconds, into that per-tick distance, and
 * addSpeed/reduceSpeed step speed by 1500 within 1000 to 16000.
 */
package com.raldazo.icartoon.ui.read.helper;

import android.os.CountDownTimer;

import com.log.util.LogUtil;
import com.raldazo.icartoon.ui.read.LocalReadActivity;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

public class LocalReadAutoScrollHelper {
    private boolean isScroll;
    private boolean isPager;
    private LocalReadActivity context;
    private TimeCount codeTime;
    /**
     * Milliseconds per screen height in continuous mode, or between scroll calls in pager mode;
     * addSpeed and reduceSpeed keep it between 1000 and 16000.
     */
    private int speed=16000;
    /**
     * Tick interval in ms; it is also what each pager-mode tick adds to dxSpeed.
     */
    private int scaleSpeed=10;
    private int scaleDistance=100;
    /**
     * Milliseconds counted in pager mode since the last scroll call; startScroll resets it, a
     * resume does not.
     */
    private int dxSpeed;

    public LocalReadAutoScrollHelper(LocalReadActivity context,int speed){
        this.context = context;
        calculateSpeed(speed);
    }
    public void startScroll(boolean isPager){
        this.isPager = isPager;
        dxSpeed = 0;
        // The countdown length is the current epoch time in ms, so the timer runs for decades and
        // in practice stops only through cancel.
        codeTime = new TimeCount(System.currentTimeMillis(),scaleSpeed);
        codeTime.start();
        isScroll = true;
    }
    public void stopScroll(){
        isScroll = false;
        if(codeTime != null){
            codeTime.cancel();
            codeTime = null;
        }
    }
    /**
     * Pauses ticks but keeps the timer, isScroll and dxSpeed so that startScrollRetentionStatus
     * can resume.
     */
    public void stopScrollRetentionStatus(){
        if(codeTime != null){
            codeTime.cancel();
        }
    }

    /**
     * Restarts the kept timer, which keeps its earlier isPager; the argument is used only when no
     * timer exists, e.g. after stopScroll.
     */
    public void startScrollRetentionStatus(boolean isPager){
        if(codeTime != null){
            codeTime.start();
        }else {
            startScroll(isPager);
        }
    }
    public boolean isScroll() {
        return isScroll;
    }
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            if (context == null || context.isFinishing()) {
            }
        }
        @Override
        public void onTick(long millisUntilFinished) {
            if (context == null || context.isFinishing()) {
            }else {
                if(isPager){
                    dxSpeed +=scaleSpeed;
                    // Once the 10 ms ticks add up to speed, e.g. 100 ticks for 1000, one scroll
                    // call is made and the count restarts.
                    if(dxSpeed == speed){
                        dxSpeed = 0;
                        context.scroll(scaleDistance);
                    }else if(dxSpeed > speed){
                        dxSpeed = 0;
                        context.scroll(scaleDistance);
                    }
                }else {
                    context.scroll(scaleDistance);

                }
            }
        }
    }

    /**
     * 计算速度
     * */
    public void calculateSpeed(int speed){
        this.speed = speed;
        // Example: a 1920 px screen at speed 1000 gives 10*1920/1000 = 19 px per tick; at 16000 it
        // gives 1.2, truncated to 1.
        scaleDistance = (int)((scaleSpeed*AutoLayoutConifg.getInstance().getScreenHeight())/(float)speed);
        // The floor of 1 keeps slow speeds on short screens moving.
        if(scaleDistance ==0)
            scaleDistance=1;
        LogUtil.e(scaleDistance);
    }

    /**
     * 加速1s翻页
     * */
    public void addSpeed() {
        if(speed==1000)
            return;
        // From 16000, ten steps of 1500 land exactly on 1000; from 2000 the 500 result is clamped
        // to 1000.
        int newSpeed=speed-1500;
        if(newSpeed<=1000&&newSpeed!=1000)
            calculateSpeed(1000);
        else
            calculateSpeed(newSpeed);

    }

    /**
     * 减速16s翻页
     * */
    public void reduceSpeed() {
        if(speed==16000)
            return;
        int newSpeed=speed+1500;
        // Mirrors addSpeed: any result above 16000, e.g. 15000 + 1500, is clamped to 16000.
        if(newSpeed>=16000&&newSpeed!=16000)
            calculateSpeed(16000);
        else
            calculateSpeed(newSpeed);
    }
}
