/*
 * Shows the message-notification settings: a local push master switch, a notification-detail
 * switch, four server-side notice flags (private message, follow, comment, at-me) and a link to
 * stranger-message settings. On start it reads the local preferences and the system notification
 * permission, then loads the four flags from the getuserconfig endpoint into msgConfigBean. Row
 * taps and switch changes send all four flags to userconfigupdate and copy them into msgConfigBean
 * only when the call succeeds. The switches are then redrawn from msgConfigBean by setPsStateUI.
 * onResume rechecks the system permission after the first resume, and an EventBus handler updates
 * the stranger flag.
 */
package com.raldazo.icartoon.ui.set;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MsgConfigBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.PushUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.PushNoticeOpenDialog;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMMsgSettingActivity extends SwipeBackActivity implements PureSwitchView.OnSwitchStateChangeListener {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.ps_set_private_msg)
    PureSwitchView psSetPrivateMsg;
    @BindView(R.id.tv_push_msg)
    TextView tvPushMsg;
    @BindView(R.id.iv_push_msg)
    ImageView ivPushMsg;
    @BindView(R.id.rl_push_msg)
    RelativeLayout rlPushMsg;
    @BindView(R.id.ps_set_follow_msg)
    PureSwitchView psSetFollowMsg;
    @BindView(R.id.ps_set_comment_msg)
    PureSwitchView psSetCommentMsg;
    @BindView(R.id.ps_set_at_me_msg)
    PureSwitchView psSetAtMeMsg;
    @BindView(R.id.ps_notification_msg)
    PureSwitchView psNotificationMsg;
    @BindView(R.id.rl_notification_msg)
    RelativeLayout rlNotificationMsg;
    @BindView(R.id.ps_set_push_msg)
    PureSwitchView psSetPushMsg;
    @BindView(R.id.rl_set_private_msg)
    RelativeLayout rlSetPrivateMsg;
    @BindView(R.id.rl_set_follow_msg)
    RelativeLayout rlSetFollowMsg;
    @BindView(R.id.rl_set_comment_msg)
    RelativeLayout rlSetCommentMsg;
    @BindView(R.id.rl_set_at_me_msg)
    RelativeLayout rlSetAtMeMsg;
    @BindView(R.id.rl_stranger_msg)
    RelativeLayout rlStrangerMsg;

    /**
     * Created on first use by showSetNotifiCationDialog and reused after that.
     */
    private PushNoticeOpenDialog pushNoticeOpenDialog;
    /**
     * isPush mirrors the stored push preference. isNotifiCationEnabled holds the system
     * notification permission as last read. isFirst lets onResume skip its recheck on the resume
     * that directly follows initView.
     */
    boolean isPush, isNotifiCationEnabled, isFirst;
    /**
     * Server copy of the notice flags and the stranger flag. It is null until getMsgConfig
     * succeeds, and each method here that reads it checks for null first.
     */
    MsgConfigBean msgConfigBean;
    UserBean userBean;
    CustomDialog dialog;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_immsg_setting);
        ButterKnife.bind(this);
        // Set before the first onResume so that call neither rechecks the permission nor
        // refetches; onResume clears it.
        isFirst = true;
        toolBar.setTextCenter("消息设置");
        userBean = App.getInstance().getUserBean();
        psNotificationMsg.setOn(SetConfigBean.isNotificationMsgDetail(context));
        psNotificationMsg.setOnSwitchStateChangeListener(this);
        psSetPushMsg.setOnSwitchStateChangeListener(this);
        // The system permission is read once here, and onResume reads it again on each later
        // resume.
        isNotifiCationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        isPush = SetConfigBean.isPush(context);
        psSetPushMsg.setOn(isPush);
        tvPushMsg.setText(isNotifiCationEnabled ? "已开启" : "已关闭");
        // The permission row is clickable, and shows its arrow, only while notifications are
        // disabled.
        rlPushMsg.setEnabled(isNotifiCationEnabled ? false : true);
        ivPushMsg.setVisibility(isNotifiCationEnabled ? View.GONE : View.VISIBLE);
        // The permission row is hidden whatever state was computed for it above.
        rlPushMsg.setVisibility(View.GONE);
        // onStateSwitched repeats this same show/hide when the push switch changes.
        if (isPush) {
            rlSetPrivateMsg.setVisibility(View.VISIBLE);
            rlSetFollowMsg.setVisibility(View.VISIBLE);
            rlSetCommentMsg.setVisibility(View.VISIBLE);
            rlSetAtMeMsg.setVisibility(View.VISIBLE);
            rlNotificationMsg.setVisibility(View.VISIBLE);
            rlStrangerMsg.setVisibility(View.VISIBLE);
        } else {
            rlSetPrivateMsg.setVisibility(View.GONE);
            rlSetFollowMsg.setVisibility(View.GONE);
            rlSetCommentMsg.setVisibility(View.GONE);
            rlSetAtMeMsg.setVisibility(View.GONE);
            rlNotificationMsg.setVisibility(View.GONE);
            rlStrangerMsg.setVisibility(View.GONE);
        }
        // The four per-type switches are disabled, so changes to them go through the row handlers
        // in onViewClicked. Those handlers compute the new value from each switch's current state.
        psSetPrivateMsg.setEnabled(false);
        psSetFollowMsg.setEnabled(false);
        psSetCommentMsg.setEnabled(false);
        psSetAtMeMsg.setEnabled(false);
        // The progress dialog stays up until getMsgConfig's callback dismisses it. getMsgConfig
        // dismisses it at once when no user bean is available.
        showProgressDialog("");
        getMsgConfig();
    }

    @Override
    public void onStateSwitched(View view, boolean isOpen) {
        // For the four notice switches, the changed flag is sent as 1 or 0 and the other three are
        // copied from msgConfigBean, because updateMsgConfig always sends all four. With no config
        // loaded, the change is dropped.
        switch (view.getId()) {
            case R.id.ps_set_private_msg:
                if (msgConfigBean == null) return;
                updateMsgConfig(isOpen ? 1 : 0, msgConfigBean.is_follow_notice, msgConfigBean.is_comment_notice, msgConfigBean.is_receive_at);
                break;
            case R.id.ps_set_follow_msg:
                if (msgConfigBean == null) return;
                updateMsgConfig(msgConfigBean.is_msg_notice, isOpen ? 1 : 0, msgConfigBean.is_comment_notice, msgConfigBean.is_receive_at);
                break;
            case R.id.ps_set_comment_msg:
                if (msgConfigBean == null) return;
                updateMsgConfig(msgConfigBean.is_msg_notice, msgConfigBean.is_follow_notice, isOpen ? 1 : 0, msgConfigBean.is_receive_at);
                break;
            case R.id.ps_set_at_me_msg:
                if (msgConfigBean == null) return;
                updateMsgConfig(msgConfigBean.is_msg_notice, msgConfigBean.is_follow_notice, msgConfigBean.is_comment_notice, isOpen ? 1 : 0);
                break;
            case R.id.ps_notification_msg:
                // The detail setting is stored locally only; no request is made.
                SetConfigBean.putNotificationMsgDetail(context, isOpen);
                break;
            case R.id.ps_set_push_msg:
                // The push preference is saved and push is resumed or stopped before the rows are
                // shown or hidden to match.
                SetConfigBean.putPush(context, isOpen);
                if (isOpen) {
                    PushUtil.resumePush();
                } else {
                    PushUtil.stopPush();
                }
                this.isPush = isOpen;
                if (isPush) {
                    rlSetPrivateMsg.setVisibility(View.VISIBLE);
                    rlSetFollowMsg.setVisibility(View.VISIBLE);
                    rlSetCommentMsg.setVisibility(View.VISIBLE);
                    rlSetAtMeMsg.setVisibility(View.VISIBLE);
                    rlNotificationMsg.setVisibility(View.VISIBLE);
                    rlStrangerMsg.setVisibility(View.VISIBLE);
                } else {
                    rlSetPrivateMsg.setVisibility(View.GONE);
                    rlSetFollowMsg.setVisibility(View.GONE);
                    rlSetCommentMsg.setVisibility(View.GONE);
                    rlSetAtMeMsg.setVisibility(View.GONE);
                    rlNotificationMsg.setVisibility(View.GONE);
                    rlStrangerMsg.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Events that arrive while the screen is finishing are ignored.
        if (context == null || context.isFinishing()) return;
        if (intent.getAction() == null) return;
        switch (intent.getAction()) {
            case "ACTION_MSG_SET_RECEIVE_STRANGER":
                if (!intent.hasExtra("intent_bean") || msgConfigBean == null)
                    return;
                // Only the local copy changes. Because hasExtra was checked, the default of 1
                // applies only when the extra exists but is not an int.
                msgConfigBean.is_receive_stranger = intent.getIntExtra("intent_bean", 1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            //非第一次进入
            boolean isEnable = NotificationManagerCompat.from(context).areNotificationsEnabled();
            tvPushMsg.setText(isEnable ? "已开启" : "已关闭");
            rlPushMsg.setEnabled(isEnable ? false : true);
            // When the permission has just been granted, the flags are either loaded, if they
            // never were, or all set to 1 in one update. For example, a config of (0,1,0,0)
            // becomes (1,1,1,1).
            if (!isNotifiCationEnabled && isEnable) {//更新信息到后台
                isNotifiCationEnabled = isEnable;
                if (msgConfigBean == null) {
                    showProgressDialog("获取消息配置中");
                    getMsgConfig();
                } else {
                    updateMsgConfig(1, 1, 1, 1);
                }
            }
            // This is also assigned outside the branch, so a revoked permission is recorded too;
            // setPsStateUI then shows every per-type switch off.
            isNotifiCationEnabled = isEnable;
            setPsStateUI();
        }
        isFirst = false;
    }

    @OnClick({R.id.rl_push_msg, R.id.rl_stranger_msg, R.id.rl_set_private_msg, R.id.rl_set_follow_msg, R.id.rl_set_comment_msg, R.id.rl_set_at_me_msg, R.id.rl_notification_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_set_private_msg://新私信通知
                // Each per-type row needs the system permission first, then a loaded config, and
                // then sends the inverse of its switch. With psSetPrivateMsg on, 0 is sent for
                // is_msg_notice and the other three flags are copied unchanged.
                if (!isNotifiCationEnabled) {//判断是否授权
                    showSetNotifiCationDialog();
                    return;
                }
                // A missing config starts a reload instead of an update, so the tap has no other
                // effect.
                if (msgConfigBean == null) {
                    showProgressDialog("获取消息配置中");
                    getMsgConfig();
                    return;
                }
                updateMsgConfig(psSetPrivateMsg.isOn() ? 0 : 1, msgConfigBean.is_follow_notice, msgConfigBean.is_comment_notice, msgConfigBean.is_receive_at);
                break;
            case R.id.rl_set_follow_msg://新关注通知
                if (!isNotifiCationEnabled) {//判断是否授权
                    showSetNotifiCationDialog();
                    return;
                }
                if (msgConfigBean == null) {
                    showProgressDialog("获取消息配置中");
                    getMsgConfig();
                    return;
                }
                updateMsgConfig(msgConfigBean.is_msg_notice, psSetFollowMsg.isOn() ? 0 : 1, msgConfigBean.is_comment_notice, msgConfigBean.is_receive_at);
                break;
            case R.id.rl_set_comment_msg://评论通知
                if (!isNotifiCationEnabled) {//判断是否授权
                    showSetNotifiCationDialog();
                    return;
                }
                if (msgConfigBean == null) {
                    showProgressDialog("获取消息配置中");
                    getMsgConfig();
                    return;
                }
                updateMsgConfig(msgConfigBean.is_msg_notice, msgConfigBean.is_follow_notice, psSetCommentMsg.isOn() ? 0 : 1, msgConfigBean.is_receive_at);
                break;
            case R.id.rl_set_at_me_msg://@我通知
                if (!isNotifiCationEnabled) {//判断是否授权
                    showSetNotifiCationDialog();
                    return;
                }
                if (msgConfigBean == null) {
                    showProgressDialog("获取消息配置中");
                    getMsgConfig();
                    return;
                }
                updateMsgConfig(msgConfigBean.is_msg_notice, msgConfigBean.is_follow_notice, msgConfigBean.is_comment_notice, psSetAtMeMsg.isOn() ? 0 : 1);
                break;
            case R.id.rl_push_msg://推送权限通知
                // The dialog opens without a permission check; the row is enabled only while the
                // permission is off.
                showSetNotifiCationDialog();
                break;
            case R.id.rl_stranger_msg:
                UMengHelper.getInstance().onEventMyPageClick("陌生人消息-设置", null, null, view);
                // Opening the stranger screen needs a loaded config; without one the tap only
                // reloads it.
                if (msgConfigBean == null) {
                    showProgressDialog("获取消息配置中");
                    getMsgConfig();
                    return;
                }
                StrangerMsgSettingActivity.startActivity(context, msgConfigBean);
                break;
        }
    }

    private void setPsStateUI() {
        // The switches show the server flags only when the config is loaded and system
        // notifications are allowed. Otherwise all four show off, even if the server has them on.
        // A flag counts as on only when it equals exactly 1.
        if (msgConfigBean != null && isNotifiCationEnabled) {
            psSetPrivateMsg.setOn(msgConfigBean.is_msg_notice == 1);
            psSetFollowMsg.setOn(msgConfigBean.is_follow_notice == 1);
            psSetCommentMsg.setOn(msgConfigBean.is_comment_notice == 1);
            psSetAtMeMsg.setOn(msgConfigBean.is_receive_at == 1);
        } else {
            psSetPrivateMsg.setOn(false);
            psSetFollowMsg.setOn(false);
            psSetCommentMsg.setOn(false);
            psSetAtMeMsg.setOn(false);
        }
    }

    private void getMsgConfig() {
        // Falls back to the app's current user when none was captured in initView. If there is
        // still no user, the dialog is dismissed and nothing is requested.
        if (userBean == null) userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            cancelProgressDialog();
            return;
        }
        CanOkHttp.getInstance()
                .addHeader("auth-token", userBean.task_data.authcode)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("client-type", "android")
                .add("client-channel", Utils.getUmengChannel(App.getInstance()))
                .setCacheType(0)
                .url(Utils.getInterfaceApi("getuserconfig")).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // If the screen is finishing, the callback returns before dismissing the
                        // dialog or touching any view.
                        if (context == null || context.isFinishing()) return;
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            // A non-zero status leaves msgConfigBean and the switches unchanged. A
                            // parse error or a null result keeps the previous config, which
                            // setPsStateUI then redraws.
                            if (resultBean.status == 0) {
                                try {
                                    MsgConfigBean config = JSON.parseObject(resultBean.data, MsgConfigBean.class);
                                    if (config != null)
                                        msgConfigBean = config;
                                } catch (Exception e) {
                                }
                                setPsStateUI();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String message) {
                        if (context == null || context.isFinishing()) return;
                        // On network failure the switches are redrawn from whatever config is
                        // held, or shown all off when there is none.
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                        cancelProgressDialog();
                        setPsStateUI();
                    }
                });
    }

    public void updateMsgConfig(final int msg, final int follow, final int comment, final int receive) {
        if (userBean == null) userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        // Without a loaded config the request is skipped silently and no dialog appears.
        if (msgConfigBean == null) return;
        showProgressDialog("");
        CanOkHttp.getInstance()
                .addHeader("auth-token", userBean.task_data.authcode)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("client-type", "android")
                .add("client-channel", Utils.getUmengChannel(App.getInstance()))
                .add("is_msg_notice", String.valueOf(msg))
                .add("is_follow_notice", String.valueOf(follow))
                .add("is_comment_notice", String.valueOf(comment))
                .add("is_receive_at", String.valueOf(receive))
                .setCacheType(0)
                .url(Utils.getInterfaceApi("userconfigupdate")).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) return;
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Only a zero status copies the sent values into msgConfigBean. Otherwise
                        // the server's message is shown, or a generic failure text when that
                        // message is empty.
                        if (resultBean != null && resultBean.status == 0) {
                            if (msgConfigBean != null) {
                                msgConfigBean.is_msg_notice = msg;
                                msgConfigBean.is_follow_notice = follow;
                                msgConfigBean.is_comment_notice = comment;
                                msgConfigBean.is_receive_at = receive;
                            }
                        } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        } else {
                            PhoneHelper.getInstance().show("设置失败");
                        }
                        // Redrawing from msgConfigBean in every outcome means a rejected change
                        // puts the switch back to the stored value.
                        setPsStateUI();
                    }

                    @Override
                    public void onFailure(int code, int subCode, String message) {
                        if (context == null || context.isFinishing()) return;
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                        cancelProgressDialog();
                        // As in getMsgConfig, a failed request leaves msgConfigBean as it was, so
                        // the switches show the last confirmed flags.
                        setPsStateUI();
                    }
                });
    }

    /**
     * Opens the system app-details page for this package, where the notification permission can be
     * changed.
     */
    private void gotoSetNotifiCation() {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", App.getInstance().getPackageName(), null));
        Utils.startActivity(null, context, localIntent);
    }

    /**
     * An analytics popup event is logged on every call, including when the existing dialog is
     * reused.
     */
    private void showSetNotifiCationDialog() {
        UMengHelper.getInstance().onEventPopupView("推送通知打开弹窗", "com.raldazo.icartoon.view.dialog.PushNoticeOpenDialog");
        if (pushNoticeOpenDialog == null)
            pushNoticeOpenDialog = new PushNoticeOpenDialog(context);
        pushNoticeOpenDialog.showManager();
    }
}
