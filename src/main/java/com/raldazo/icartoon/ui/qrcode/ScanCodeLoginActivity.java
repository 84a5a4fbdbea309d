/*
 * Confirms a QR-code login for the signed-in user. CustomScannerActivity passes the scanned token
 * through startActivity. initView shows the user's avatar and name and sends a qrcode_notify
 * request; tapping allow sends qrcode_login with the same token. If no account user is signed in,
 * the login screen opens, and a later ACTION_LOGIN event on EventBus refreshes the user and the
 * view. Both requests need a non-empty token and a user, and their callbacks return early once the
 * activity is finishing or unbound.
 */
package com.raldazo.icartoon.ui.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanCodeLoginActivity extends SwipeBackActivity {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Current user from App; null or type "device" counts as not signed in for the checks in
     * initView and onClick.
     */
    private UserBean userBean;
    /**
     * Token from the scanned code; an empty or null value blocks both network requests.
     */
    private String qr_token = "";

    public static boolean startActivity(Activity activity, String qr_token) {

        Intent intent = new Intent(activity, ScanCodeLoginActivity.class);
        intent.putExtra("qr_token", qr_token);
        Utils.startActivity(null, activity, intent);
        // Always returns true, so CustomScannerActivity.analyzeResult finishes the scanner after
        // launching this screen.
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan_code_login);
        ButterKnife.bind(this);
        toolBar.setTextCenter(getString(R.string.scan_code_login));
        toolBar.getTextRight().setVisibility(View.GONE);
        userBean = App.getInstance().getUserBean();
        // Opens the account login with request code 101 but carries on, so the screen still builds
        // and can pick up the ACTION_LOGIN event.
        if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, context, 101);
        }
        setView();
        if (getIntent() != null) {
            // getStringExtra may return null; the TextUtils.isEmpty checks in the request methods
            // treat null and empty alike.
            qr_token = getIntent().getStringExtra("qr_token");
        }
        // Sent when the screen opens; skipped when the token is empty or no user is set.
        requestQrcodeNotify();
    }

    private void setView() {
        if (userBean != null) {
            // The global key is set from the user id before the stored local avatar path is looked
            // up.
            Constants.SAVE_NATIVE_HEADPIC = "SAVE_NATIVE_HEADPIC_" + userBean.Uid;
            String nativeHeadPic = SetConfigBean.getNativeHeadPic(context);
            int header_size = PhoneHelper.getInstance().dp2Px(58);
            if (!TextUtils.isEmpty(nativeHeadPic) && new File(nativeHeadPic.replace("file://", "")).exists()) {
                Utils.setDraweeImage(ivAvatar, nativeHeadPic, header_size, header_size, true);
            } else {
                Utils.setDraweeImage(ivAvatar, Utils.replaceMyHeaderUrl(userBean.Uid), header_size, header_size, true);
            }
            tvName.setText(userBean.Uname);
        }
    }

    @OnClick({R.id.tv_allow_login, R.id.tv_cancel_login})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_allow_login) {
            // Only a signed-in, non-device user can confirm; anyone else is sent to the login
            // screen again.
            if (userBean != null && !"device".equalsIgnoreCase(userBean.type)) {
                requestPcLogin();
            } else {//未登录状态
                LoginAccountUpActivity.startActivity(null, context, 101);
            }
        } else if (view.getId() == R.id.tv_cancel_login) {
            finish();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }

    /**
     * Receives Intents posted on EventBus on the main thread, so it can update views; it is
     * registered because isRegisterEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_LOGIN":
                // Reloads the user after login, so setView and later onClick checks use the new
                // account.
                userBean = App.getInstance().getUserBean();
                setView();
                break;
        }
    }

    private void requestPcLogin() {
        // Same precondition as requestQrcodeNotify: a token and a user are both required,
        // otherwise the tap does nothing visible.
        if (TextUtils.isEmpty(qr_token) || userBean == null) {
            return;
        }
        showProgressDialog("登录中");
        // POSTs a JSON body with client-version and qr_token, with the user's access_token as a
        // header and cache type 0.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("qrcode_login"))
                .addHeader("access_token", userBean.access_token)
                .addJSON("client-version", PhoneHelper.getInstance().getVersion())
                .addJSON("qr_token", qr_token)
                .setCacheType(0)
                .setApplicationJson(true)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {

                        // The callback can arrive after the screen has closed, and toolBar is null
                        // after unbind, so this guard stops any view or dialog work on a dead
                        // activity.
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Status 0 shows a success toast and finishes; status 427 shows the
                        // server's message and stays; any other status, or a null parse result,
                        // shows the network-error text.
                        if (resultBean != null && resultBean.status == 0) {
                            PhoneHelper.getInstance().show("登录成功");
                            finish();
                        } else if (resultBean != null && resultBean.status == 427) {
                            PhoneHelper.getInstance().show(resultBean.message);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String message) {
                        super.onFailure(errorType, errorCode, message);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }


    private void requestQrcodeNotify() {
        if (TextUtils.isEmpty(qr_token) || userBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("qrcode_notify"))
                .addHeader("access_token", userBean.access_token)
                .addJSON("client-version", PhoneHelper.getInstance().getVersion())
                .addJSON("qr_token", qr_token)
                .setCacheType(0)
                .setApplicationJson(true)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {

                        // The notify response needs no handling beyond the lifecycle guard;
                        // nothing is shown either way.
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }


                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String message) {
                        super.onFailure(errorType, errorCode, message);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }


                    }
                });
    }
}
