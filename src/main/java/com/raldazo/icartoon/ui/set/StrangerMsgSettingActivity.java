/*
 * Shows and changes one account setting, whether messages from strangers are received, and offers
 * a confirm dialog that clears stored stranger messages. The config bean comes from the launching
 * intent or, if absent, from the getuserconfig request. A tap on the setting row posts the
 * opposite value to userconfigupdate. On success the local bean is updated and an Intent is posted
 * on the default EventBus. setPsStateUI is the one place that copies the bean into the switch, and
 * it runs after every server answer.
 */
package com.raldazo.icartoon.ui.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MsgConfigBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends SwipeBackActivity; initView is its setup hook, and context, showProgressDialog and
 * cancelProgressDialog are used from it as given.
 */
public class StrangerMsgSettingActivity extends SwipeBackActivity {


    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.ps_set_stranger_msg)
    PureSwitchView psSetStrangerMsg;
    @BindView(R.id.rl_clear_stranger_msg)
    RelativeLayout rlClearStrangerMsg;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.rl_set_stranger_msg)
    RelativeLayout rlSetStrangerMsg;

    /**
     * Null until it arrives in the intent or a fetch parses. While null, updateMsgConfig does
     * nothing and the switch shows off. is_receive_stranger == 1 means stranger messages are
     * received.
     */
    MsgConfigBean msgConfigBean;
    /**
     * Read from App on first need and kept. If no user is logged in it stays null, and both
     * requests return before sending.
     */
    UserBean userBean;

    /**
     * The bean travels under "intent_bean" and is read back with getSerializableExtra, so it must
     * be Serializable.
     */
    public static void startActivity(Activity activity, MsgConfigBean msgConfigBean) {
        Intent intent = new Intent(activity, StrangerMsgSettingActivity.class);
        intent.putExtra("intent_bean", msgConfigBean);
        Utils.startActivity(null, activity, intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_stranger_msg_setting);
        ButterKnife.bind(this);

        toolBar.setTextCenter("陌生人消息");
        Intent intent = getIntent();
        if (intent.hasExtra("intent_bean")) {
            msgConfigBean = (MsgConfigBean) intent.getSerializableExtra("intent_bean");
        }

        // The switch is only a display. Taps are handled by the row rl_set_stranger_msg in
        // onViewClicked, and its state is only set by setPsStateUI.
        psSetStrangerMsg.setEnabled(false);
        // With no bean in the intent, the config is fetched behind a progress dialog; otherwise
        // the passed state is shown at once.
        if (msgConfigBean == null) {
            showProgressDialog("");
            getMsgConfig();
        } else {
            setPsStateUI();
        }
    }

    @OnClick({R.id.rl_clear_stranger_msg, R.id.rl_set_stranger_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_clear_stranger_msg:
                // The message text depends on PlatformBean.isKmh(). Only the positive button
                // clears stranger messages, passing null. The negative button just closes the
                // dialog.
                new CustomDialog.Builder(context).setMessage(PlatformBean.isKmh() ? context.getString(R.string.im_del_stranger_msg2) : context.getString(R.string.im_del_stranger_msg)).setPositiveButtonTextColor(App.getInstance().getResources().getColor(R.color.themePrimary)).setPositiveButton(R.string.im_del_stranger_msg_yes, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isCheckeds) {
                        ImNativeMsgHelper.getInstance().clearStrangerMsg(null);
                    }

                }).setNegativeButton(R.string.im_del_stranger_msg_no, true, null).show();

                break;
            case R.id.rl_set_stranger_msg:
                // If the config was never loaded, for example because the first fetch failed, a
                // tap retries the fetch instead of changing the setting.
                if (msgConfigBean == null) {
                    showProgressDialog("获取消息配置中");
                    getMsgConfig();
                } else {
                    // Sends the inverse of what the switch shows: on sends 0, off sends 1. The
                    // switch is not flipped here; it follows the bean after the response.
                    updateMsgConfig(psSetStrangerMsg.isOn() ? 0 : 1);
                }

                break;
        }
    }

    /**
     * 更新消息配置
     */
    public void updateMsgConfig(final int isReceiveStranger) {
        // Needs a logged-in user and a loaded config. Without either it returns before any dialog
        // is shown or request sent.
        if (userBean == null)
            userBean = App.getInstance().getUserBean();
        if (userBean == null)
            return;
        if (msgConfigBean == null) {
            return;
        }
        showProgressDialog("");
        // POST carrying the auth-token header, the user's openid and type, client info and the new
        // is_receive_stranger value as a string, "0" or "1".
        CanOkHttp.getInstance()
                .addHeader("auth-token", this.userBean.task_data.authcode)
                .add("openid", this.userBean.openid)
                .add("type", this.userBean.type)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("client-type", "android")
                .add("client-channel", Utils.getUmengChannel(App.getInstance()))
                .add("is_receive_stranger", String.valueOf(isReceiveStranger))
                .setCacheType(0)
                .url(Utils.getInterfaceApi("userconfigupdate"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The response can arrive after the screen has finished. UI work is then
                        // skipped, so the progress dialog is not touched.
                        if (context == null || context.isFinishing())
                            return;
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Status 0 means success. Only then is the new value stored in the bean
                        // and announced with an Intent of action
                        // "ACTION_MSG_SET_RECEIVE_STRANGER", whose int extra is the value sent.
                        // The Intent is posted on EventBus, not sent as a system broadcast.
                        if (null != resultBean && resultBean.status == 0) {
                            if (msgConfigBean != null) {
                                msgConfigBean.is_receive_stranger = isReceiveStranger;
                                Intent intent = new Intent("ACTION_MSG_SET_RECEIVE_STRANGER");
                                intent.putExtra("intent_bean", isReceiveStranger);

                                EventBus.getDefault().post(intent);
                            }

                        } else {
                            // The server's own message is shown when it is non-empty; otherwise a
                            // fixed failure text.
                            if (null != resultBean && !TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                            } else {
                                PhoneHelper.getInstance().show("设置失败");
                            }
                        }
                        // Runs on success and on rejection alike. After a rejection the bean is
                        // unchanged, so the switch shows the old value again.
                        setPsStateUI();
                    }


                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        if (context == null || context.isFinishing())
                            return;
                        // The bean is untouched on a network failure, so this restores the switch
                        // to the last known value.
                        setPsStateUI();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                        cancelProgressDialog();
                    }


                });
    }


    /**
     * 获取消息配置
     */
    private void getMsgConfig() {
        // The caller has already shown a progress dialog, so the no-user exit must cancel it.
        if (userBean == null)
            userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            cancelProgressDialog();
            return;
        }
        CanOkHttp.getInstance()
                .addHeader("auth-token", this.userBean.task_data.authcode)
                .add("openid", this.userBean.openid)
                .add("type", this.userBean.type)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("client-type", "android")
                .add("client-channel", Utils.getUmengChannel(App.getInstance()))
                .setCacheType(0)
                .url(Utils.getInterfaceApi("getuserconfig"))
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Skips all UI work if the screen is gone by the time the answer arrives.
                        if (context == null || context.isFinishing())
                            return;
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        // A non-zero status gives no toast and no switch update. The dialog is
                        // still cancelled and the switch keeps whatever it showed.
                        if (null != resultBean && resultBean.status == 0) {
                            // A parse error is swallowed, so the field keeps its earlier value.
                            // After a failed first load that is null, and setPsStateUI shows off.
                            try {
                                MsgConfigBean msgConfigBean = JSON.parseObject(resultBean.data, MsgConfigBean.class);
                                // The local variable hides the field, so the outer-class qualifier
                                // is needed to store the result.
                                StrangerMsgSettingActivity.this.msgConfigBean = msgConfigBean;
                            } catch (Exception e) {

                            }
                            setPsStateUI();
                        }
                    }


                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        if (context == null || context.isFinishing())
                            return;
                        // After a failed fetch the bean may still be null, which shows the switch
                        // as off; the next row tap retries the fetch.
                        setPsStateUI();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                        cancelProgressDialog();
                    }


                });
    }

    /**
     * Maps the bean to the switch: is_receive_stranger 1 gives on; 0, any other value or a null
     * bean gives off.
     */
    private void setPsStateUI() {
        if (msgConfigBean != null) {

            psSetStrangerMsg.setOn(msgConfigBean.is_receive_stranger == 1);
        } else {
            psSetStrangerMsg.setOn(false);
        }
    }
}
