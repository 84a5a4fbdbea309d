/*
 * Routes taps on the app's own notifications by the int extra ACTION. Value 10 opens comic detail
 * from openId and openTitle, and 101 opens the download screen. Value 110 opens comic detail from
 * comic_id after a one-second timer. Any other value, including a missing extra that reads as -1,
 * does nothing.
 */
package com.raldazo.icartoon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.raldazo.icartoon.ui.shelves.DownLoadActivity;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;

/**
 * 描述:通知点击广播
 */
public class NotificationProxyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        final int action = intent.getIntExtra("ACTION", -1);
        if (action == 10) {
            try {
                String comicId = intent.getStringExtra("openId");
                String comicName = intent.getStringExtra("openTitle");
                // An empty comic id skips the launch, and any exception is only printed.
                if (!TextUtils.isEmpty(comicId)) {
                    Utils.startDetailActivity(null,context, comicId, comicName,true, "",false,Intent.FLAG_ACTIVITY_NEW_TASK,101,"notify");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (action == 101) {
            try {
                Intent downloadIntent = new Intent(context, DownLoadActivity.class).putExtra("go", true);
                downloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.startActivity(null,context, downloadIntent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if(action == 110){
            // The shared RxTimerUtil instance runs the delayed launch, and the lambda captures the
            // context and intent to read comic_id when the timer fires.
            RxTimerUtil.getInstance().timer(1000, l -> {
                try {
                    String comicId = intent.getStringExtra("comic_id");
                    if (!TextUtils.isEmpty(comicId)) {
                        Utils.startDetailActivity(null,context, comicId, "",true, "",false,Intent.FLAG_ACTIVITY_NEW_TASK,101,"notify");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
