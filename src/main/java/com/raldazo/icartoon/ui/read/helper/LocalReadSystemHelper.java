/*
 * Keeps the clock, network type and battery percentage on a LocalReadActivity's controller
 * current. The constructor writes the time at once and starts a one-minute RxTimerUtil interval
 * that rewrites it. It then registers a broadcast receiver for screen-off, connectivity and
 * battery changes. The receiver passes each change to the controller, or stops the activity's auto
 * scroll. onDestroy unregisters the receiver and cancels the interval, so it has to be called when
 * the page goes away.
 */
package com.raldazo.icartoon.ui.read.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.read.LocalReadActivity;
import com.raldazo.icartoon.ui.read.LocalReadController;
import com.raldazo.icartoon.utils.RxTimerUtil;

import java.util.Date;

/**
 * 阅读页面电量 网络 等信息变更
 * */
public class LocalReadSystemHelper {
    private LocalReadActivity context;
    private RxTimerUtil rxTimerUtil;
    private BroadcastReceiver receiver;
    /**
     * Still true when the constructor calls timeUpdate, so the minute interval always starts;
     * onDestroy sets it to false.
     */
    private boolean isUpdate = true;

    public LocalReadSystemHelper(LocalReadActivity context) {
        this.context = context;
        // Runs before register, so the clock text is set before any broadcast arrives.
        timeUpdate(context.getController());
        register();
    }
    private void register() {
        registerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state right away.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * 创建广播接收器
     */
    private void registerReceiver() {
        receiver = new BroadcastReceiver() {
            // Holds the action of the most recent broadcast handled.
            String action = null;
            @Override
            public void onReceive(Context context, final Intent intent) {
                // Broadcasts are ignored unless the delivered context is a LocalReadActivity that
                // is not finishing.
                if (context instanceof LocalReadActivity) {
                    LocalReadActivity activity= (LocalReadActivity) context;
                    if (activity.isFinishing()) {
                        return;
                    }
                    final  LocalReadController controller = activity.getController();
                    action = intent.getAction();
                    switch (action) {
                        case Intent.ACTION_SCREEN_OFF:
                            // Turning the screen off stops auto scrolling through the activity.
                            activity.stopScroll();
                            break;
                        case android.net.ConnectivityManager.CONNECTIVITY_ACTION:
                            getNetType(controller);
                            break;
                        case Intent.ACTION_BATTERY_CHANGED:
                            changeBattery(intent, controller);
                            break;
                        default:
                            break;
                    }
                }
            }
        };

    }
    /**
     * 电池状态
     */
    private void changeBattery(final Intent intent, LocalReadController controller) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
        intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // 获取当前电量
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        //电量的总刻度
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Percentage from level and scale, e.g. level 45 of scale 50 gives 90; -1 is passed when
        // either extra is missing or scale is zero.
        controller.setSystemBattery(level >= 0&&scale>0?(int) ((level * 100.0f) / scale):-1);
    }
    /**
     * 修改时间
     */
    private void timeUpdate(LocalReadController controller) {
        controller.setSystemTime(DateHelper.getInstance().getDataString(new Date(), DateHelper.getInstance().date_Formater_hours));
        if(!isUpdate){
            return;
        }
        if(rxTimerUtil==null)
            rxTimerUtil=new RxTimerUtil();
        // Refreshes the clock text every 60 000 ms until cancelled.
        rxTimerUtil.interval(60*1000, new RxTimerUtil.IRxNextInterval() {
            @Override
            public void doNext(long number,RxTimerUtil rxTimerUtil) {
                // onDestroy sets context to null, so a tick after teardown cancels the interval
                // itself.
                if (context== null || context.isFinishing()) {
                    rxTimerUtil.cancel();
                } else {
                    controller.setSystemTime(DateHelper.getInstance().getDataString(new Date(), DateHelper.getInstance().date_Formater_hours));
                }
            }
        });
    }
    /**
     * 获取网络类型
     */
    private void getNetType(LocalReadController controller) {
            int type=PhoneHelper.getInstance().getNetType();
            // 0 clears the text, 1 shows WIFI, and any other value gets a G suffix, e.g. 4 becomes
            // 4G.
            if (type == 0)
                controller.setSystemNetText("");
            else
                controller.setSystemNetText(type == 1 ? "WIFI" : type + "G");
    }
    /**
     * 页面销毁
     */
    public void onDestroy() {
        isUpdate = false;
        // Errors from unregistering or cancelling are caught and printed so teardown does not
        // crash; a second call skips the unregister because receiver is then null.
        try {
            if(receiver != null) {
                context.unregisterReceiver(receiver);
                context = null;
                receiver = null;
            }
            rxTimerUtil.cancel();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
