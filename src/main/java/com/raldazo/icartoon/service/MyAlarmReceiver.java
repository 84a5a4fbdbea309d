/*
 * Ignores a null intent or any action other than the young-mode remind action, then runs the
 * young-mode time check. Any throwable from that check is printed and swallowed, so it does not
 * escape onReceive.
 */
package com.raldazo.icartoon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.utils.Utils;

/**
 * Receives the 22:00 alarm set by YoungModeSettingActivity and checks the young-mode time limit.
 */
public class MyAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Constants.ACTION_YOUNG_MODE_REMIND.equals(intent.getAction())) {
            return;
        }
        try {
            Utils.verifyYoungModeTime2(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
