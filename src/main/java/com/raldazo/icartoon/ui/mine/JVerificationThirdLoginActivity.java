/*
 * Runs one third-party login (QQ, WeChat or Sina) and reports the outcome to other screens as
 * Intent events on the default EventBus. startActivity stores the platform code, initView reads
 * it, and initData starts that platform's login on the inherited shareView. The shareView listener
 * then either posts a platform-specific action carrying a token through login, or posts the cancel
 * action through closeNoCancelDialogFinish. Every callback path except the inner WeChat token
 * success closes the activity itself. For WeChat code logins, the cancel event and finish happen
 * before the token exchange, whose success later posts the WeChat login event.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.log.util.LogUtil;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.weixin.WeiXinUtils;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.UserMkxqBean;
import com.raldazo.icartoon.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 快捷登录的三方登录界面
 */
public class JVerificationThirdLoginActivity extends BaseActivity {

    private int thirdType;

    /**
     * The int is read back in initView under the same "third_login_type" key. Codes 1 and 2 select
     * QQ and WeChat; any other code selects Sina.
     */
    public static void startActivity(Context mContext, int thirdLoginType) {
        Intent mIntent = new Intent(mContext, JVerificationThirdLoginActivity.class);
        mIntent.putExtra("third_login_type", thirdLoginType);
        Utils.startActivity(null, mContext, mIntent);
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jverification_thirdlogin);

        // A missing extra yields 0, which initData treats as Sina.
        thirdType = getIntent().getIntExtra("third_login_type", 0);

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int i, OauthInfo thirdOauth) {

                PhoneHelper.getInstance().show(R.string.msg_authorize_success);

                // Acts only while the activity is still alive and shareView is set, so a late
                // callback after finishing does nothing beyond the toast.
                if (context != null && !context.isFinishing() && shareView != null) {
                    LogUtil.e(thirdOauth.toString());

                    // Maps the listener's platform index to a type: 0 is qq, 2 is weixin, 4 is
                    // sina, and any other index keeps the qq default.
                    String type = "qq";
                    switch (i) {
                        case 0:
                            type = "qq";
                            break;
                        case 2:
                            type = "weixin";
                            break;
                        case 4:
                            type = "sina";
                            break;
                    }


                    String token = "";
                    if (thirdOauth != null) {

                        // WeChat sends its refresh token; QQ and Sina send the access token.
                        if (type.equals("weixin")) {

                            token = thirdOauth.refreshtoken;
                        } else {
                            token = thirdOauth.accesstoken;
                        }
                    }

                    // login posts the platform event and finishes. The next call then posts the
                    // cancel action as well, so subscribers receive both events in that order.
                    login(type, token, null);

                    closeNoCancelDialogFinish();
                }

            }

            @Override
            public void onError() {

                PhoneHelper.getInstance().show(R.string.msg_authorize_failed);

                if (context != null && !context.isFinishing() && shareView != null) {

                    closeNoCancelDialogFinish();
                }

            }

            @Override
            public void onCancel() {

                PhoneHelper.getInstance().show(R.string.msg_authorize_cancel);
                if (context != null && !context.isFinishing() && shareView != null) {

                    closeNoCancelDialogFinish();
                }
            }

            @Override
            public void onNoInstall(int platformType, String platformName) {
                // The toast text is the platform name supplied by the callback.
                super.onNoInstall(platformType, platformName);
                PhoneHelper.getInstance().show(platformName);
                if (context != null && !context.isFinishing() && shareView != null) {

                    closeNoCancelDialogFinish();
                }
            }

            @Override
            public void onWeiXinLogin(String code) {
                LogUtil.e("onWeiXinLogin" + code);

                // Posts the cancel action and finishes before the code is exchanged; the exchange
                // result arrives through the inner listener.
                closeNoCancelDialogFinish();

                new WeiXinUtils().getWeiXinToken(code, new CanShareListener() {
                    @Override
                    public void onComplete(int i, OauthInfo thirdOauth) {


                        String token = "";
                        if (thirdOauth != null) {
                            // As in the direct WeChat path, the refresh token is the value posted.
                            token = thirdOauth.refreshtoken;
                        }

                        login("weixin", token, null);

                    }

                    @Override
                    public void onError() {

                        PhoneHelper.getInstance().show(R.string.msg_authorize_failed);

                        if (context != null && !context.isFinishing() && shareView != null) {

                            closeNoCancelDialogFinish();
                        }

                    }

                    @Override
                    public void onCancel() {

                        PhoneHelper.getInstance().show(R.string.msg_authorize_cancel);
                        if (context != null && !context.isFinishing() && shareView != null) {

                            closeNoCancelDialogFinish();
                        }
                    }

                    @Override
                    public void onWeiXinLogin(String code) {
                    }
                });
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // Code 1 starts QQ, code 2 starts WeChat, and anything else, including the default 0,
        // starts Sina.
        switch (thirdType) {

            case 1:

                shareView.qqLogin();

                break;
            case 2:

                shareView.weiChatLogin();

                break;
            default:
                shareView.sinaLogin();
                break;
        }

    }

    /**
     * Turns a type string into an Intent whose action names the platform, with "platform" and
     * "token" extras, and posts it. An unknown type posts nothing but still finishes the activity.
     */
    public void login(String type, String token, UserMkxqBean user) {
        Intent intent = null;
        switch (type) {
            case "qq":

                intent = new Intent("ACTION_JVERIFICATION_QQ_LOGIN");
                intent.putExtra("platform", "qq");
                intent.putExtra("token", token);

                break;
            case "weixin":
                intent = new Intent("ACTION_JVERIFICATION_WEIXIN_LOGIN");
                intent.putExtra("platform", "weixin");
                intent.putExtra("token", token);

                break;
            case "sina":
                intent = new Intent("ACTION_JVERIFICATION_SINA_LOGIN");
                intent.putExtra("platform", "sina");
                intent.putExtra("token", token);
                break;

        }
        if (intent != null) {
            EventBus.getDefault().post(intent);
        }
        finish();
    }

    /**
     * Posts the cancel action so listeners can drop their waiting state, then closes this screen.
     */
    private void closeNoCancelDialogFinish() {
        EventBus.getDefault().post(new Intent("ACTION_JVERIFICATION_CANCEL_LOGIN"));
        finish();
    }
}
