/*
 * Feeds the reading screen's status display with the clock, battery level and network type, and
 * stops scrolling when the screen turns off. Construction sets the time at once and starts a
 * one-minute timer, then registers one receiver for screen-off, connectivity and battery
 * broadcasts. Each broadcast is routed to the activity's controller. The latest network type is
 * kept in a field for getNetType. onDestroy must be called when the activity ends: it unregisters
 * the receiver, drops the activity reference and cancels the timer, and a timer tick that finds
 * the activity gone or finishing cancels itself.
 */
package com.raldazo.icartoon.ui.read.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BatteryManager;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.read.ReadController;
import com.raldazo.icartoon.utils.RxTimerUtil;

import java.util.Date;

/**
 * Created to : 阅读系统监听控制
 */

public class ReadSystemHelper {
    /**
     * Decides whether timeUpdate starts the repeating timer; it is true at construction and
     * cleared by onDestroy.
     */
    private boolean isUpdate=true;
    private ReadActivity context;
    private BroadcastReceiver receiver;
    private RxTimerUtil rxTimerUtil;
    private int netType;

    public ReadSystemHelper(ReadActivity context){
        this.context=context;
        // Runs before register so the time shows at once; the battery is not set here, but
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state right away.
        timeUpdate(context.getController());
        register();
    }

    /**
     * 注册广播接收者
     */
    private void register(){
        // The receiver must exist before it is handed to registerReceiver below.
        registerReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    private void registerReceiver(){
        receiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts are handled only when the delivered context is a ReadActivity that is
                // not finishing.
                if (context instanceof ReadActivity){
                    ReadActivity readActivity=(ReadActivity) context;
                    if (readActivity.isFinishing()){
                        return;
                    }

                    ReadController readController=readActivity.getController();
                    switch (intent.getAction()){
                        case Intent.ACTION_BATTERY_CHANGED:
                            changeBattery(intent,readController);
                            break;
                        case Intent.ACTION_SCREEN_OFF:
                            readActivity.stopScroll();
                            break;
                        case ConnectivityManager.CONNECTIVITY_ACTION:
                            getNetType(readController);
                            break;
                    }
                }
            }
        };
    }

    /**
     * 更新系统电池信息
     */
    private void changeBattery(Intent intent,ReadController controller){
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;   //正在充电
        if (!isCharging){
        }
        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int battery=-1;
        // Guards against missing extras (-1) and a zero scale; e.g. level 45 of scale 100 gives
        // 45, level 3 of scale 5 gives 60, otherwise -1 is passed on.
        if (level >= 0 && scale > 0) {
            battery=(int)(level*100f / scale);
        }
        controller.setSystemBattery(battery);
    }

    /**
     * 更新系统时间
     */
    private void timeUpdate(ReadController controller){
        controller.setSystemTime(DateHelper.getInstance().getDataString(new Date(),DateHelper.getInstance().date_Formater_hours));
        if (!isUpdate){
            return;
        }

        rxTimerUtil=new RxTimerUtil();
        // The interval is 60 * 1000 ms, one time update per minute.
        rxTimerUtil.interval(60*1000, new RxTimerUtil.IRxNextInterval() {
            @Override
            public void doNext(long l,RxTimerUtil timer) {
                // Once onDestroy has nulled context, or the activity is finishing, the timer stops
                // itself.
                if (context==null||context.isFinishing()){
                    timer.cancel();
                    return;
                }
                context.getController().setSystemTime(DateHelper.getInstance().getDataString(new Date(),DateHelper.getInstance().date_Formater_hours));
            }
        });
    }

    /**
     * 获取网络类型
     */
    private void getNetType(ReadController controller){
        netType = PhoneHelper.getInstance().getNetType();
        // 0 shows the offline text, 1 shows WIFI, and any other value n shows nG, e.g. 4 becomes
        // 4G.
        if(netType == 0){
            controller.setSystemNetText(context.getString(R.string.msg_out_line));
        }else{
            String netTypes = "";
            if(netType == 1){
                netTypes = "WIFI";
            }else{
                netTypes = netType+"G";
            }
            controller.setSystemNetText(netTypes);
        }
    }

    /**
     * Returns the value from the last connectivity broadcast; it stays 0 until one arrives.
     */
    public int getNetType() {
        return netType;
    }

    public void onDestroy(){
        isUpdate=false;
        // Errors while unregistering or cancelling are caught and printed, so teardown does not
        // throw.
        try {
            if (receiver!=null){
                context.unregisterReceiver(receiver);
                context=null;
                receiver=null;
            }
            rxTimerUtil.cancel();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
