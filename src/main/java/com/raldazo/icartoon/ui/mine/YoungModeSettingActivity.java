/*
 * Shows and edits the young-mode settings: a master switch plus five sub-switches (time limit,
 * content filter, recharge ban, spending ban, comment ban), each saved through SetConfigBean.
 * initView copies every stored flag into the switches once. After that, each tap reads the current
 * stored flag: turning a setting off goes through a confirmation dialog, while turning it on
 * applies at once, except the master switch, which first asks for a new password. Every sub-switch
 * change reschedules or cancels the 22:00 reminder alarm through setYoungModeTime. The master
 * switch reports its state to the server through postYoungMode, and enabling spending restrictions
 * calls closeAutoPay to switch off auto-buy both locally and on the server.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.service.MyAlarmReceiver;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.YoungModeConfirmDialog;
import com.raldazo.icartoon.view.dialog.YoungModePwdDialog;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class YoungModeSettingActivity extends SwipeBackActivity {
   @BindView(R.id.tool_bar) MyToolBar toolBar;
   @BindView(R.id.open_young_mode) PureSwitchView openYoungMode;
   @BindView(R.id.ll_more) LinearLayout llMore;
   @BindView(R.id.open_time) PureSwitchView openTime;
   @BindView(R.id.open_content) PureSwitchView openContent;
   @BindView(R.id.open_recharge) PureSwitchView openRecharge;
   @BindView(R.id.open_pay) PureSwitchView openPay;
   @BindView(R.id.open_comment) PureSwitchView openComment;
   /**
    * Cached master flag, read in initView and flipped only inside the dialog callbacks; the branch
    * in onClick relies on it rather than on the stored value, so it must stay in step with
    * SetConfigBean.
    */
   private boolean isYoungMode;
   /**
    * Working copies of the sub-switch flags: onClick reloads each one from SetConfigBean right
    * before branching, so their values between taps are never relied on.
    */
   private boolean isYoungModeTime;
   private boolean isYoungModeContent;
   private boolean isYoungModeRecharge;
   private boolean isYoungModePay;
   private boolean isYoungModeComment;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_young_mode_setting);
        ButterKnife.bind(this);
        toolBar.setTextCenter(R.string.young_mode_name);
        // The panel llMore that holds the sub-switches is visible only while the master mode is
        // on.
        isYoungMode = SetConfigBean.isYoungMode(context);
        openYoungMode.setStatus(isYoungMode);
        if(isYoungMode){
            llMore.setVisibility(View.VISIBLE);
        }else{
            llMore.setVisibility(View.GONE);
        }
        // Sub-switch states are loaded from storage even when the panel is hidden, so they keep
        // their saved values while the master mode is off.
        openTime.setStatus(SetConfigBean.isYoungModeTime(context));
        openContent.setStatus(SetConfigBean.isYoungModeContent(context));
        openRecharge.setStatus(SetConfigBean.isYoungModeRecharge(context));
        openPay.setStatus(SetConfigBean.isYoungModePay(context));
        openComment.setStatus(SetConfigBean.isYoungModeComment(context));
    }

    /**
     * One handler serves all six rows and dispatches on the clicked view's id; the ids are the
     * clickable row views, not the PureSwitchView fields, and the switches change only in code
     * through setOn.
     */
    @OnClick({R.id.open_young_mode_view,R.id.open_time_view,R.id.open_content_view,R.id.open_recharge_view,R.id.open_pay_view,R.id.open_comment_view})
    public void onClick(View v){
        int i = v.getId();
        if (i ==R.id.open_young_mode_view){
            // Turning the mode off needs the confirmation dialog; nothing changes until its
            // onInput callback fires, so dismissing the dialog leaves every flag as it was.
            if(isYoungMode){
                new YoungModeConfirmDialog.Builder(context).setOnInputPwdListener(new YoungModeConfirmDialog.OnInputPwdListener() {
                    @Override
                    public void onInput(String pwd) {
                        // The stored flag is written before the event is posted, and the posted
                        // Intent carries no on/off value, so receivers of ACTION_OPEN_YOUNG_MODE
                        // can only learn the new state by reading storage.
                        SetConfigBean.putYoungMode(context,false);
                        PhoneHelper.getInstance().show("青少年模式已关闭");
                        isYoungMode = false;
                        openYoungMode.setOn(false);
                        llMore.setVisibility(View.GONE);
                        EventBus.getDefault().post(new Intent("ACTION_OPEN_YOUNG_MODE"));
                        postYoungMode();
                    }
                }).setTitle("关闭青少年模式").show();
            }else{
                // Turning the mode on asks for a new password; the entered pwd is saved as the
                // young-mode password that YoungModeTimeActivity later compares input against.
                YoungModePwdDialog youngModePwdDialog = new YoungModePwdDialog(context);
                youngModePwdDialog.setOnInputPwdListener(new YoungModePwdDialog.OnInputPwdListener() {
                    @Override
                    public void onInput(String pwd) {
                        SetConfigBean.putYoungMode(context,true);
                        SetConfigBean.putYoungModePwd(context,pwd);
                        PhoneHelper.getInstance().show("青少年模式已开启");
                        isYoungMode = true;
                        openYoungMode.setOn(true);
                        llMore.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new Intent("ACTION_OPEN_YOUNG_MODE"));
                        postYoungMode();
                        // If the spending ban is already stored as on, enabling the mode also
                        // turns auto-buy off; when the ban is off, auto-buy is left alone.
                        if(SetConfigBean.isYoungModePay(context)){
                            closeAutoPay();
                        }
                    }
                });
                youngModePwdDialog.show();
            }
        } else if (i ==R.id.open_time_view) {
            // Re-read from storage so the branch matches what is saved, not a value left over from
            // an earlier tap.
            isYoungModeTime = SetConfigBean.isYoungModeTime(context);
            if(isYoungModeTime){
                new YoungModeConfirmDialog.Builder(context).setOnInputPwdListener(new YoungModeConfirmDialog.OnInputPwdListener() {
                    @Override
                    public void onInput(String pwd) {
                        isYoungModeTime = false;
                        SetConfigBean.putYoungModeTime(context,isYoungModeTime);
                        PhoneHelper.getInstance().show("时间限制已取消");
                        openTime.setOn(isYoungModeTime);
                        // The flag is now false, so this cancels the pending 22:00 reminder.
                        setYoungModeTime(isYoungModeTime);
                    }
                }).setTitle("取消时间限制").show();
            }else{
                isYoungModeTime = true;
                SetConfigBean.putYoungModeTime(context,isYoungModeTime);
                PhoneHelper.getInstance().show("时间限制已开启");
                openTime.setOn(isYoungModeTime);
                // The flag is now true, so this arms the reminder for 22:00 today.
                setYoungModeTime(isYoungModeTime);

            }
        }else if (i ==R.id.open_content_view) {
            isYoungModeContent = SetConfigBean.isYoungModeContent(context);
            if(isYoungModeContent){
                new YoungModeConfirmDialog.Builder(context).setOnInputPwdListener(new YoungModeConfirmDialog.OnInputPwdListener() {
                    @Override
                    public void onInput(String pwd) {
                        isYoungModeContent = false;
                        SetConfigBean.putYoungModeContent(context,isYoungModeContent);
                        PhoneHelper.getInstance().show("内容过滤已取消");
                        openContent.setOn(isYoungModeContent);
                        // The other sub-switches never change the time flag, but they still pass
                        // the stored time flag to setYoungModeTime, so each toggle re-arms the
                        // reminder when the time limit is on and cancels it when it is off.
                        setYoungModeTime(SetConfigBean.isYoungModeTime(context));
                    }
                }).setTitle("取消内容过滤").show();
            }else{
                isYoungModeContent = true;
                SetConfigBean.putYoungModeContent(context,isYoungModeContent);
                PhoneHelper.getInstance().show("内容过滤已开启");
                openContent.setOn(isYoungModeContent);
                setYoungModeTime(SetConfigBean.isYoungModeTime(context));

            }
        }else if (i ==R.id.open_recharge_view) {
            isYoungModeRecharge = SetConfigBean.isYoungModeRecharge(context);
            if(isYoungModeRecharge){
                new YoungModeConfirmDialog.Builder(context).setOnInputPwdListener(new YoungModeConfirmDialog.OnInputPwdListener() {
                    @Override
                    public void onInput(String pwd) {
                        isYoungModeRecharge = false;
                        SetConfigBean.putYoungModeRecharge(context,isYoungModeRecharge);
                        PhoneHelper.getInstance().show("禁止充值已取消");
                        openRecharge.setOn(isYoungModeRecharge);
                        setYoungModeTime(SetConfigBean.isYoungModeTime(context));
                    }
                }).setTitle("取消禁止充值").show();
            }else{
                isYoungModeRecharge = true;
                SetConfigBean.putYoungModeRecharge(context,isYoungModeRecharge);
                PhoneHelper.getInstance().show("禁止充值已开启");
                openRecharge.setOn(isYoungModeRecharge);
                setYoungModeTime(SetConfigBean.isYoungModeTime(context));

            }
        }else if (i ==R.id.open_pay_view) {
            isYoungModePay = SetConfigBean.isYoungModePay(context);
            if(isYoungModePay){
                new YoungModeConfirmDialog.Builder(context).setOnInputPwdListener(new YoungModeConfirmDialog.OnInputPwdListener() {
                    @Override
                    public void onInput(String pwd) {
                        isYoungModePay = false;
                        SetConfigBean.putYoungModePay(context,isYoungModePay);
                        PhoneHelper.getInstance().show("禁止消费已取消");
                        openPay.setOn(isYoungModePay);
                        setYoungModeTime(SetConfigBean.isYoungModeTime(context));
                    }
                }).setTitle("取消禁止消费").show();
            }else{
                isYoungModePay = true;
                SetConfigBean.putYoungModePay(context,isYoungModePay);
                PhoneHelper.getInstance().show("禁止消费已开启");
                openPay.setOn(isYoungModePay);
                setYoungModeTime(SetConfigBean.isYoungModeTime(context));
                // Turning the spending ban on always turns auto-buy off; turning the ban off again
                // does not turn auto-buy back on.
                closeAutoPay();
            }
        }else if (i ==R.id.open_comment_view) {
            isYoungModeComment = SetConfigBean.isYoungModeComment(context);
            if(isYoungModeComment){
                new YoungModeConfirmDialog.Builder(context).setOnInputPwdListener(new YoungModeConfirmDialog.OnInputPwdListener() {
                    @Override
                    public void onInput(String pwd) {
                        isYoungModeComment = false;
                        SetConfigBean.putYoungModeComment(context,isYoungModeComment);
                        PhoneHelper.getInstance().show("禁止留言已取消");
                        openComment.setOn(isYoungModeComment);
                        setYoungModeTime(SetConfigBean.isYoungModeTime(context));
                    }
                }).setTitle("取消禁止留言").show();
            }else{
                isYoungModeComment = true;
                SetConfigBean.putYoungModeComment(context,isYoungModeComment);
                PhoneHelper.getInstance().show("禁止留言已开启");
                openComment.setOn(isYoungModeComment);
                setYoungModeTime(SetConfigBean.isYoungModeTime(context));

            }
        }
    }

    /**
     * Arms or cancels a one-shot alarm that broadcasts ACTION_YOUNG_MODE_REMIND to MyAlarmReceiver
     * at 22:00:00.000 of the current day. The PendingIntent is rebuilt on every call with the same
     * request code 0, action and target, so a new set replaces the earlier alarm and cancel
     * matches it; changing any of these would leave an old alarm scheduled.
     */
    private void setYoungModeTime(boolean on){
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Without the alarm service, neither setting nor cancelling happens.
        if(am==null) return;
        // Example: called at 09:15, the alarm is set for 22:00 today; called at 23:10, the
        // computed time is already past, and AlarmManager delivers an alarm with a past trigger
        // time right away.
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.set(Calendar.HOUR_OF_DAY, 22);//当天22点
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Intent intent = new Intent(YoungModeSettingActivity.this, MyAlarmReceiver.class);
        intent.setAction(Constants.ACTION_YOUNG_MODE_REMIND);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);

        //设置或取消提醒闹钟
        if(on){
            // RTC_WAKEUP uses wall-clock time and wakes the device if it is asleep when the alarm
            // fires.
            am.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), pendingIntent);
        }else{
            am.cancel(pendingIntent);
        }
    }


    /**
     * 青少年模式开启与否
     */
    private void postYoungMode() {
        // Only users who have community_data are reported; otherwise nothing is sent. The POST is
        // fire-and-forget: no callback override handles the response, and the local switch has
        // already changed whatever the server answers.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            // This request sends the header auth_token with the community_data authcode, while
            // closeAutoPay sends auth-token with the task_data authcode.
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("youngmodelogs"))
                    .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                    .add("type", userBean.type)
                    .add("openid", userBean.openid)
                    .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()))
                    .setTag(context).setCacheType(0).post()
                    .setCallBack(new CanSimpleCallBack());
        }
    }


    //青少年模式下关闭自动购买
    private void closeAutoPay() {
        //保存自动购买状态
        AutoBuyHelper.getInstance().putNewAutoPayTypeIsopen(context, false);
        //更新用户自动购买状态
        UserBean userBean = App.getInstance().getUserBean();
        // The local auto-buy setting is already turned off before this check, so it takes effect
        // even when there is no user or no task_data and the server update is skipped.
        if (userBean == null || userBean.task_data == null) {
            return;
        }
        // Sends raise_id 0 and status 0 to updateuserraise so the server copy of the auto-buy
        // state follows the local change; the response is not handled here.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("updateuserraise"))
                .addHeader("auth-token", userBean.task_data.authcode)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("raise_id", "0")
                .add("status", "0")
                .setTag(context).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack());
    }
}
