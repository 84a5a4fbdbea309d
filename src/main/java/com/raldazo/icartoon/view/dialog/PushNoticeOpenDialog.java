/*
 * Asks the user to turn the app's notifications back on when the system reports them disabled, and
 * limits how often the prompt appears. show() checks the notification state and compares the
 * seconds since the last prompt, stored in preferences under one key for entry position 1 and
 * another for all other positions. It saves the new time and logs a view event before showing.
 * onCrate builds the layout and chooses one of two close buttons. onClick logs the choice, opens
 * the app's system settings page for the open button, and always dismisses.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.utils.PreferenceUtil;

/**
 * 开启消息推送
 */
public class PushNoticeOpenDialog extends CanBaseDialog {

    /**
     * Marked not cancelable, so closing is left to the buttons handled in onClick.
     */
    public PushNoticeOpenDialog(Activity context) {
        super(context);
        setCancelable(false);
    }

    /**
     * ButterKnife.bind must follow setContentView so the bound click handlers can find fl_close,
     * fl_close2 and tv_open in the inflated view.
     */
    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_push_notice_open, null);
        setContentView(mView);
        ButterKnife.bind(this, mView);
        // Exactly one of the two close buttons is visible: fl_close2 when PlatformBean.isKmh() is
        // true, fl_close otherwise. Both route to the same close branch in onClick.
        if (PlatformBean.isKmh()) {
            mView.findViewById(R.id.fl_close).setVisibility(View.GONE);
            mView.findViewById(R.id.fl_close2).setVisibility(View.VISIBLE);
        }else {
            mView.findViewById(R.id.fl_close).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.fl_close2).setVisibility(View.GONE);
        }
    }

    /**
     * Either close button only records a close event, while tv_open records the event and then
     * opens settings. dismiss runs on every path, including an unmatched id.
     */
    @OnClick({R.id.fl_close, R.id.fl_close2, R.id.tv_open})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_close || id == R.id.fl_close2) {//关闭
            UMengHelper.getInstance().onEventPopupClick("推送通知打开弹窗", PushNoticeOpenDialog.class.getName(), "关闭");
        } else if (id == R.id.tv_open) {//打开
            UMengHelper.getInstance().onEventPopupClick("推送通知打开弹窗", PushNoticeOpenDialog.class.getName(), "去开启");
            gotoSetNotifiCation();
        }
        dismiss();
    }


    /**
     * 启动显示
     * @param position 入口位置，1 与其他值分别记录上次显示时间
     */
    public static void show(int position, Activity context){
        // If the check throws, notifications are treated as enabled, so the prompt is not shown.
        boolean isOpened;
        try{
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        }catch (Exception e){
            e.printStackTrace();
            isOpened = true;
        }
        if (!isOpened) {//未打开
            // Times are in seconds. For example, with a last show at 1000000 and a current time of
            // 1604801, diffTime is 604801, which is above the 7-day limit of 604800, so the prompt
            // shows. A key that was never saved reads 0, so the first check always passes.
            long thisTime = System.currentTimeMillis() / 1000;
            long diffTime = 0;
            if (position != 1) {
                diffTime = thisTime - PreferenceUtil.getLong("SAVE_PND_OPEN_MY_SHOW_TIME", 0, context);
                if (diffTime > 60 * 60 * 24 * 7) {//7天
                    // The time is saved before showing, so further calls inside the window skip
                    // the prompt even if this one is closed at once.
                    PreferenceUtil.putLong("SAVE_PND_OPEN_MY_SHOW_TIME", thisTime, context);
                    UMengHelper.getInstance().onEventPopupView("推送通知打开弹窗", PushNoticeOpenDialog.class.getName());
                    new PushNoticeOpenDialog(context).showManager();
                }
            } else {
                // Position 1 uses its own key and a 3-day window (259200 seconds), so the two
                // entry points are throttled independently of each other.
                diffTime = thisTime - PreferenceUtil.getLong("SAVE_PND_OPEN_MS_SHOW_TIME", 0, context);
                if (diffTime > 60 * 60 * 24 * 3) {//3天
                    PreferenceUtil.putLong("SAVE_PND_OPEN_MS_SHOW_TIME", thisTime, context);
                    UMengHelper.getInstance().onEventPopupView("推送通知打开弹窗", PushNoticeOpenDialog.class.getName());
                    new PushNoticeOpenDialog(context).showManager();
                }
            }
        }
    }

    /*
     * 引导用户到设置中去进行设置
     */
    private void gotoSetNotifiCation(){
        // Opens the system's application details page for this package, where notifications can be
        // changed. The dialog is dismissed right after, in onClick.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", App.getInstance().getPackageName(), null);
        intent.setData(uri);
        mContext.startActivity(intent);
    }
}
