/*
 * Drives a one-tap phone binding flow through the UMVerifyHelper SDK, and falls back to
 * BindUserAccountEdtActivity whenever that flow cannot run. bindPhoneAuth sets up the SDK, its
 * token and UI-click listeners and the auth page styling, pre-fetches the page and then requests
 * it, while a countdown timer watches for the SDK's LoginAuthActivity to reach the top. A token
 * from that page is posted to a bind endpoint when userMkxqBean has no user, or to a change
 * endpoint otherwise; a successful bind is then linked to the current third-party user by a second
 * request. uVActivityContext, noCancelDialog, startActTimeCount and isAutoJumpBindPhone are shared
 * across these asynchronous callbacks. onDestroyHelper tears down the timer and the auth page on
 * the fallback path, on success, and from the title bar's back arrow.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BindUserBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserMkxqBean;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.NoCancelDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 友盟本机号码一键绑定手机
 */
public class UVerificationBindHelper {
    private final static String TAG = "UVerificationBindPhone";
    private static final boolean IS_REGISTER_EVENTBUS = false;//是否注册EventBus

    /**
     * 公共参数
     */
    private Context mLParContext;//当前context
    /**
     * Only ever created on uVActivityContext. closeNoCancelDialog always nulls it, so each show
     * builds a new dialog with the message it was given.
     */
    private NoCancelDialog noCancelDialog;//弹窗
    /**
     * Set only in bindPhoneAuth after its early-exit checks, so it stays null when that method
     * returns first. The call on it in onDestroyHelper sits inside a try block.
     */
    private UMVerifyHelper umVerifyHelper;//一键登录对象
    /**
     * Snapshot taken in the constructor. bindPhoneAuth reads its user's mobile to skip the SDK,
     * and uverificationBindPhone chooses bind or change from whether user is present.
     * changeBindPhone mutates this same object and stores it back in App.
     */
    private UserMkxqBean userMkxqBean;
    /**
     * startAct的一些参数
     */
    private Activity uVActivityContext;//一键登录页面的activity
    /**
     * Non-null only when the given context, or the top activity substituted for a null one, is a
     * BaseActivity. It hosts the progress dialog and receives the result delivered in
     * onDestroyHelper.
     */
    private BaseActivity topBaseAct = null;//用于startAct的内部mLView的Context
    private View mLView;
    private BindUserBean bindUserBean = null;//第三方登录后跳去绑定手机账号信息存储及操作在bindUserBean对象中
    /**
     * Guards autoStartBindPhoneActivity so the manual screen opens at most once per helper. The
     * timer, both SDK listeners and the 'other bind' button can all reach that method.
     */
    private boolean isAutoJumpBindPhone;
    /**
     * Polls for the auth page once it has been requested; onDestroyHelper cancels it and sets it
     * to null.
     */
    private CountDownTimer startActTimeCount;
    /**
     * 绑定到哪个页面的参数
     */
    private int requestCode = 0;

    /**
     * Any argument may be null. With a null context the app's current top activity is used
     * instead, and topBaseAct is derived afterwards so it reflects that substitute. A null bean
     * only means no intent_bean extra is sent.
     */
    public UVerificationBindHelper(View mLView, Context mLParContext, BindUserBean bean) {
        this.mLParContext = mLParContext;
        this.mLView = mLView;
        this.bindUserBean = bean;
        this.isAutoJumpBindPhone = false;
        userMkxqBean = App.getInstance().getUserMkxqBean();
        if (this.mLParContext == null) {
            this.mLParContext = App.getInstance().getAppCallBack().getTopActivity();
        }
        if (this.mLParContext instanceof BaseActivity) {
            topBaseAct = (BaseActivity) this.mLParContext;
        }
    }

    /**
     * A non-zero code makes the manual screen start for a result, and makes a successful bind call
     * topBaseAct.onActivityResult with RESULT_OK. Zero, the default, disables both.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Opens BindUserAccountEdtActivity with intent_goto set to 0, plus the third-party user as
     * intent_bean when one was given.
     */
    private void startActivity(View view, Context context) {
        Intent goBindIntent = new Intent(context, BindUserAccountEdtActivity.class);
        goBindIntent.putExtra("intent_goto", 0);
        if (bindUserBean != null) {
            goBindIntent.putExtra("intent_bean", bindUserBean);
        }
        if (requestCode != 0) {
            Utils.startActivityForResult(view, context, goBindIntent, requestCode);
        } else {
            Utils.startActivity(view, context, goBindIntent);
        }
    }

    //region 一键绑定手机号码
    public void bindPhoneAuth() {
        // True when the current user already has a mobile number. Such users are sent straight to
        // the manual screen instead of the one-tap page.
        boolean isLogin = userMkxqBean != null && userMkxqBean.user != null && !TextUtils.isEmpty(userMkxqBean.user.mobile);
        // Three cases skip the SDK entirely: the switch Constants.close_umeng_one_bind equal to 1,
        // no context to host the page, or a user who already has a mobile.
        if (Constants.close_umeng_one_bind == 1 || mLParContext == null || isLogin) {
            autoStartBindPhoneActivity();
            return;
        }
        /**
         * 一键登录token回调
         */
        UMTokenResultListener mTokenListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                Log.e(TAG, "onTokenSuccess:" + ret);
                // Both token callbacks defer their work by 100 ms through RxTimerUtil before
                // touching dialogs or starting requests.
                RxTimerUtil.getInstance().timer(100, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        if (topBaseAct != null && !topBaseAct.isFinishing()) {
                            topBaseAct.cancelProgressDialog();
                        }
                        // If parsing fails, tokenRet stays null and the else branch runs. That
                        // branch closes the waiting dialog and shows the authorization failure
                        // only when the auth page has been seen.
                        UMTokenRet tokenRet = null;
                        try {
                            tokenRet = JSON.parseObject(ret, UMTokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (tokenRet != null && !TextUtils.isEmpty(tokenRet.getCode())) {
                            String code = tokenRet.getCode();
                            switch (code) {
                                case "600000"://获取token成功
                                    String token = tokenRet.getToken();
                                    // Only this code goes on to the server. Any other code just
                                    // closes the waiting dialog without a message.
                                    uverificationBindPhone(token);
                                    break;
                                default:
                                    closeNoCancelDialog();
                                    break;

                            }
                        } else {
                            closeNoCancelDialog();
                            if (uVActivityContext != null) {
                                PhoneHelper.getInstance().show(R.string.msg_authorize_failed);
                            }
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String ret) {
                Log.e(TAG, "onTokenFailed:" + ret);
                RxTimerUtil.getInstance().timer(100, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        if (topBaseAct != null && !topBaseAct.isFinishing()) {
                            topBaseAct.cancelProgressDialog();
                        }
                        closeNoCancelDialog();
                        // Whether the auth page is found decides the branch. Without it, the token
                        // failure means the page never opened, so the manual screen opens instead
                        // of a failure toast.
                        checkUVActivityContext();
                        if (uVActivityContext == null) {
                            autoStartBindPhoneActivity();
                        } else {
                            // If parsing throws, code stays empty and reaches default, which shows
                            // the failure toast.
                            String code = "";
                            try {
                                UMTokenRet tokenRet = JSON.parseObject(ret, UMTokenRet.class);
                                code = tokenRet.getCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //700000~700004 为授权页上的用户操作，不提示失败
                            switch (code) {
                                case "700000":
                                    break;
                                case "700001":
                                    break;
                                case "700002":
                                    break;
                                case "700003":
                                    break;
                                case "700004":
                                    break;
                                default:
                                    PhoneHelper.getInstance().show(R.string.msg_authorize_failed);
                                    break;
                            }
                        }
                    }
                });
            }
        };
        // If creating the SDK instance or setting its secret throws any Throwable, the manual
        // screen opens instead.
        try {
            umVerifyHelper = UMVerifyHelper.getInstance(mLParContext, mTokenListener);
            umVerifyHelper.setAuthSDKInfo(Constants.UMENG_APPSECRET);
        } catch (Throwable e) {
            e.printStackTrace();
            autoStartBindPhoneActivity();
            return;
        }
        //上述步骤完成后就可以使用本机号码校验sdk了
        if (!umVerifyHelper.checkEnvAvailable()) {
            // An environment the SDK check rejects also falls back to the manual screen, before
            // any UI is shown.
            autoStartBindPhoneActivity();
            return;
        }
        //拉起授权页前显示加载框
        if (topBaseAct != null) {
            // This progress dialog stays up until the timer finds the auth page, a token callback
            // arrives, or the fallback runs; each of these cancels it.
            topBaseAct.showProgressDialog("");
        }
        // The same token listener was already passed to getInstance; it is set again here before
        // the page is configured.
        umVerifyHelper.setAuthListener(mTokenListener);
        // Runs before accelerateLoginPage and getLoginToken, so the page opens with this layout
        // and styling.
        configLoginTokenPortDialog();
        umVerifyHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                Log.e(TAG, "onUIClick:code=" + code + ";msg=" + jsonObj);
                switch (code) {
                    // When the agreement box is ticked, the SDK's own loading indicator is hidden
                    // and this class's non-cancellable dialog takes its place on the auth page.
                    // When it is unticked, nothing happens here.
                    case "700002":
                        checkUVActivityContext();
                        boolean isChecked = false;
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(jsonObj);//判断checkbox是否选择
                            // A missing key or bad JSON is caught by the Throwable handler and
                            // leaves isChecked false.
                            isChecked = jsonObject.getBoolean("isChecked");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (isChecked) {//已勾选协议，显示等待弹窗
                            umVerifyHelper.hideLoginLoading();
                            showNoCancelDialog(true, "");
                        }
                        break;
                }
            }
        });
        //启动后先加速拉取授权页配置
        umVerifyHelper.setLoggerEnable(false);
        // The pre-fetch waits up to 3000 ms. Only when it succeeds is the page itself requested,
        // again with a 3000 ms timeout.
        umVerifyHelper.accelerateLoginPage(3000, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                Log.e(TAG, "accelerateLoginPage-onTokenSuccess:" + s);
                RxTimerUtil.getInstance().timer(100, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        //拉起授权页面
                        umVerifyHelper.getLoginToken(mLParContext, 3000);
                    }
                });
            }

            @Override
            public void onTokenFailed(final String s, final String s1) {
                Log.e(TAG, "accelerateLoginPage-onTokenFailed:" + s + ";ret=" + s1);
                RxTimerUtil.getInstance().timer(100, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        checkUVActivityContext();
                        // If the pre-fetch fails and no auth page is on top, the manual screen
                        // opens. If the page is already showing, it is left alone.
                        if (uVActivityContext == null) {
                            autoStartBindPhoneActivity();
                        }
                    }
                });
            }
        });
        // Ticks every 500 ms for 6100 ms, about 12 ticks. The first tick that finds
        // LoginAuthActivity on top cancels the timer and the progress dialog. If no tick finds it,
        // onFinish opens the manual screen.
        startActTimeCount = new CountDownTimer(6100, 500) {
            @Override
            public void onTick(long l) {
                checkUVActivityContext();
                if (uVActivityContext != null) {
                    cancel();
                    if (topBaseAct != null) {
                        topBaseAct.cancelProgressDialog();
                    }
                }
            }

            @Override
            public void onFinish() {
                //超过6秒后
                checkUVActivityContext();
                if (uVActivityContext == null) {
                    autoStartBindPhoneActivity();
                }
            }
        };
        startActTimeCount.start();
    }

    /**
     * 自动打开绑定手机界面
     */
    private void autoStartBindPhoneActivity() {
        // The order is: close the progress dialog, check the one-shot guard, then call
        // onDestroyHelper(false). The timer and auth page are torn down on every call, but the
        // manual screen opens only once.
        if (topBaseAct != null && !topBaseAct.isFinishing()) {
            topBaseAct.cancelProgressDialog();
        }
        if (!isAutoJumpBindPhone) {
            isAutoJumpBindPhone = true;
            startBindPhoneActivity();
        }
        onDestroyHelper(false);
    }

    private void startBindPhoneActivity() {
        // Records the auth page if it is on top. The manual screen is still started from mLView
        // and mLParContext, not from the auth page.
        checkUVActivityContext();
        startActivity(mLView, mLParContext);
    }

    /**
     * Stores the first LoginAuthActivity seen on top. Once set, this class never clears or
     * replaces it, so later checks test that instance's isFinishing.
     */
    private void checkUVActivityContext() {
        if (uVActivityContext == null) {
            Activity topActivity = App.getInstance().getAppCallBack().getTopActivity();
            if (topActivity instanceof LoginAuthActivity) {
                uVActivityContext = topActivity;
            }
        }
    }

    /**
     * 绑定，换绑手机
     *
     * @param token
     */
    private void uverificationBindPhone(String token) {
        // By the time a token arrives, a user who had a mobile was already sent to the manual
        // screen. So the change path serves a user with no mobile, and the bind path serves the
        // case with no user at all.
        if (userMkxqBean != null && userMkxqBean.user != null) {
            changeBindPhone(token, String.valueOf(userMkxqBean.user.uid));
        } else {
            bindPhone(token);
        }
    }

    /**
     * 绑定手机号码
     *
     * @param token
     */
    private void bindPhone(String token) {
        // All three requests need the auth page to be alive, since it is the request tag and the
        // dialog host. If it is gone, the token is dropped without any message.
        if (uVActivityContext != null && !uVActivityContext.isFinishing()) {
            showNoCancelDialog(false, uVActivityContext.getResources().getString(R.string.login_please_wait_for));
            CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "mobilebind/")
                    .setCacheType(0).setTag(uVActivityContext)
                    .add("uverification_token", token).post().setCallBack(new CanSimpleCallBack() {

                @Override
                public void onResponse(Object response) {
                    super.onResponse(response);
                    // If the page finished while the request was running, handling stops here and
                    // no toast is shown.
                    if (uVActivityContext == null || uVActivityContext.isFinishing()) {
                        return;
                    }
                    closeNoCancelDialog();
                    ResultBean resultBean = Utils.getResultBean(response);
                    if (resultBean != null) {
                        // Status 0 with parsable data goes on to bindToTarget. A non-zero status
                        // with a message shows that message. Everything else, including a null
                        // result or unparsable data, shows the generic bind failure.
                        if (resultBean.status == 0) {
                            UserMkxqBean bindMkxqBean = null;
                            try {
                                bindMkxqBean = JSON.parseObject(resultBean.data, UserMkxqBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bindMkxqBean != null) {
                                // The new token is stored before the second request, so it stays
                                // stored even if linking to the third-party user fails.
                                SetConfigBean.putMkxqToken(uVActivityContext, bindMkxqBean.token);
                                UserBean userBean = App.getInstance().getUserBean();
                                // bindType 1 marks this as a phone bind, which enables the task
                                // and the ismkxq update on success.
                                bindToTarget(userBean.type, userBean.openid, bindMkxqBean, 1);
                                return;
                            }

                        } else if (!TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                            return;
                        }
                    }
                    PhoneHelper.getInstance().show(R.string.account_bind_fail);
                }

                @Override
                public void onFailure(int errorType, int errorCode, String errorInfo) {
                    super.onFailure(errorType, errorCode, errorInfo);
                    if (uVActivityContext == null || uVActivityContext.isFinishing()) {
                        return;
                    }
                    closeNoCancelDialog();
                    if (errorType == 2) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    } else {
                        PhoneHelper.getInstance().show(R.string.account_bind_fail);
                    }
                }

            });
        }
    }

    /**
     * Links the current third-party login, given as userType and openid, to the account identified
     * by bindMkxqBean.appToken; the device value and user id are sent as well. On status 0 it
     * stores the account in App, posts ACTION_UPDATE_BIND_USER on EventBus, and, when bindType is
     * 1, runs the task and sets ismkxq to 1 before tearing down with success.
     */
    private void bindToTarget(String userType, String openid, UserMkxqBean bindMkxqBean, int bindType) {
        if (uVActivityContext != null && !uVActivityContext.isFinishing()) {
            showNoCancelDialog(false, uVActivityContext.getResources().getString(R.string.login_please_wait_for));
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("binduser")).setCacheType(0).setTag(uVActivityContext)
                    .add("type", userType).add("openid", openid).add("device", Utils.getDeviceAes()).add("myuid", Utils.getUserId(null)).add("target_type", "mkxq").add("target_token", bindMkxqBean.appToken).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object response) {
                    if (uVActivityContext == null || uVActivityContext.isFinishing()) {
                        return;
                    }
                    closeNoCancelDialog();
                    ResultBean resultBean = Utils.getResultBean(response);
                    if (resultBean != null) {
                        if (resultBean.status == 0) {
                            PhoneHelper.getInstance().show(R.string.account_bind_success);
                            App.getInstance().setUserMkxqBean(bindMkxqBean);
                            EventBus.getDefault().post(new Intent("ACTION_UPDATE_BIND_USER"));
                            if (bindType == 1) {
                                /**
                                 * 1.绑定手机号执行任务
                                 * 2.更新登录状态为已绑定mkxq账号
                                 */
                                executeBindPhoneTask();//执行绑定手机号任务
                                // The user bean is read, changed and set back so that App holds
                                // the updated flag.
                                UserBean userBean = App.getInstance().getUserBean();
                                userBean.ismkxq = 1;
                                App.getInstance().setUserBean(userBean);
                            }
                            // Teardown with success closes the auth page and, when a requestCode
                            // was set, reports RESULT_OK to topBaseAct.
                            onDestroyHelper(true);
                            return;
                        } else if (!TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                            return;
                        }
                    }
                    PhoneHelper.getInstance().show(R.string.account_bind_fail);
                }

                @Override
                public void onFailure(int errorType, int errorCode, String errorInfo) {
                    if (uVActivityContext == null || uVActivityContext.isFinishing()) {
                        return;
                    }
                    closeNoCancelDialog();
                    if (errorType == 2) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    } else {
                        PhoneHelper.getInstance().show(R.string.account_bind_fail);
                    }
                }
            });
        }
    }

    /**
     * 换绑手机号码
     *
     * @param token
     * @param uid
     */
    private void changeBindPhone(String token, String uid) {
        if (uVActivityContext != null && !uVActivityContext.isFinishing()) {
            showNoCancelDialog(false, uVActivityContext.getResources().getString(R.string.login_please_wait_for));
            CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "mobilechange/")
                    .setCacheType(0).setTag(uVActivityContext)
                    .add("uid", uid).add("uverification_token", token).post().setCallBack(new CanSimpleCallBack() {

                @Override
                public void onResponse(Object response) {
                    super.onResponse(response);
                    if (uVActivityContext == null || uVActivityContext.isFinishing()) {
                        return;
                    }
                    closeNoCancelDialog();
                    ResultBean resultBean = Utils.getResultBean(response);
                    if (resultBean != null) {
                        if (resultBean.status == 0) {
                            // Captured before the overwrite below, so the event is posted only
                            // when the user goes from no mobile to having one.
                            boolean isMobileNull = TextUtils.isEmpty(userMkxqBean.user.mobile);//是否为空
                            // The change endpoint returns the new number itself in data.
                            userMkxqBean.user.mobile = resultBean.data;//换绑后的手机号码
                            PhoneHelper.getInstance().show(R.string.msg_modify_success);
                            App.getInstance().setUserMkxqBean(userMkxqBean);
                            if (isMobileNull) {//原手机号码为空时才发送event
                                EventBus.getDefault().post(new Intent("ACTION_UPDATE_BIND_USER"));
                            }
                            // Unlike the event, the task runs on every successful change.
                            executeBindPhoneTask();//执行任务【绑定手机号需要做任务】
                            onDestroyHelper(true);
                            return;
                        } else if (!TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                            return;
                        }
                    }
                    PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                }

                @Override
                public void onFailure(int errorType, int errorCode, String errorInfo) {
                    super.onFailure(errorType, errorCode, errorInfo);
                    if (uVActivityContext == null || uVActivityContext.isFinishing()) {
                        return;
                    }
                    closeNoCancelDialog();
                    if (errorType == 2) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    } else {
                        PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                    }
                }

            });
        }
    }

    /**
     * 绑定手机号任务
     */
    private void executeBindPhoneTask() {
        // The target is the second activity from the top, not the top one. Nothing runs unless
        // that activity is a BaseActivity.
        Activity activity = App.getInstance().getAppCallBack().getTopSecondActivity();
        if (activity != null && activity instanceof BaseActivity) {
            UserTaskNewHelper.getInstance().executeTask((BaseActivity) activity, TaskTriggerType.BIND_USER_PHONE);
        }
    }

    //endregion

    //region 友盟一键绑定配置 配置登录UI

    /**
     * @param isBindSuccess 是否绑定手机成功
     */
    public void onDestroyHelper(boolean isBindSuccess) {
        // Each step has its own try block, so a throw in one does not skip the others. The timer
        // is set to null here, so a repeated call has no timer left to cancel.
        try {
            if (startActTimeCount != null) {
                startActTimeCount.cancel();
            }
            startActTimeCount = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Closes the SDK auth page. This also covers the fallback path, where the manual
            // screen replaces that page.
            umVerifyHelper.quitLoginPage();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Calls onActivityResult directly on topBaseAct, not through the framework, and passes
            // null data.
            if (isBindSuccess && requestCode != 0 && topBaseAct != null && !topBaseAct.isFinishing()) {
                topBaseAct.onActivityResult(requestCode, Activity.RESULT_OK, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the auth page's look on each call. It clears earlier custom configs, adds an XML
     * title layout, then sets button, number, slogan, agreement, web page and status-bar styling.
     */
    private void configLoginTokenPortDialog() {
        //清除之前的自定义配置
        umVerifyHelper.removeAuthRegisterXmlConfig();
        umVerifyHelper.removeAuthRegisterViewConfig();
        int screenOrientation;
        // API level 26 gets SCREEN_ORIENTATION_BEHIND; every other level gets sensor portrait.
        if (Build.VERSION.SDK_INT == 26) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        // The status-bar height in px is subtracted from the XML layout's bottom-block margin.
        // dYSub is px2Dp of that height, or 0 when PlatformBean.isIym() is true, and it shifts the
        // other items up. For example, a dYSub of 24 puts the button at 221 - 24 = 197, the number
        // at 97 and the slogan at 131.
        int dYmargin = PhoneHelper.getInstance().getStatusBarHeight();
        int dYSub = PlatformBean.isIym() ? 0 : PhoneHelper.getInstance().px2Dp(dYmargin);
        /**
         * 自定义xml方式
         */
        umVerifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.uverification_bind_title, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        MyToolBar titleBar = (MyToolBar) findViewById(R.id.tool_bar);
                        titleBar.setTextCenter("绑定手机号");
                        // The back arrow tears down without success and does not open the manual
                        // screen.
                        titleBar.setNavigationOnClickListener(view1 -> UVerificationBindHelper.this.onDestroyHelper(false));
                        // 'Other bind' takes the same one-shot fallback path as the failure cases.
                        findViewById(R.id.other_bind).setOnClickListener(view1 -> autoStartBindPhoneActivity());//跳转普通绑定
                        //适配全面屏手机
                        LinearLayout ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
                        LinearLayout.LayoutParams lp_bottom = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
                        // Subtracting the px status-bar height raises the bottom block by that
                        // amount.
                        lp_bottom.topMargin -= dYmargin;
                        ll_bottom.setLayoutParams(lp_bottom);
                    }
                })
                .build());
        /**
         * 自定义代码方式
         */
        UMAuthUIConfig.Builder builder = new UMAuthUIConfig.Builder();
        builder
                /**
                 * 页面动画
                 */
                .setAuthPageActIn("activity_switch_push_up_in", "activity_switch_push_up_out")
                .setAuthPageActOut("activity_switch_push_down_in", "activity_switch_push_down_out")
                /**
                 * 页面背景
                 */
                .setPageBackgroundPath("shape_one_click_login_bg")
                /**
                 * 页面显示项
                 */
                .setLogBtnBackgroundPath("uverification_bind_btn_bg")//登录按钮的背景资源
                .setLogBtnHeight(44)//登录按钮的高
                .setLogBtnWidth(328)//登录按钮的宽
                .setLogBtnText("用本机号码一键绑定")//登录按钮显示文字
                .setLogBtnTextColor(0xFFFFFFFF)//Color.WHITE    登录按钮文字颜色
                .setLogBtnTextSize(16)//登录按钮文字字体
                .setLogBtnOffsetY(221 - dYSub)//设置登录按钮相对于屏幕原点的 Y 轴偏移量
                .setLoadingImgPath("")
                /**
                 * 页面项-号码
                 */
                .setNumFieldOffsetY(121 - dYSub)//设置号码栏相对于屏幕原点的 Y 轴偏移量
                .setNumberSize(20)
                .setNumberColor(0xFF333333)//深灰色    手机号码字体颜色
                /**
                 * 页面项-slogan
                 */
                .setSloganOffsetY(155 - dYSub)
                .setSloganTextSize(14)
                .setSloganTextColor(0xFFcccccc)//Color.LTGRAY     slogan 字体颜色
                .setSloganText("移动认证服务由" + getCurrentCarrierName() + "提供")
                /**
                 * 切换账号
                 */
                .setSwitchAccHidden(true)//隐藏切换按钮
                /**
                 * 协议项
                 */
                .setPrivacyBefore("已阅读并同意")
                .setPrivacyEnd("")
                .setVendorPrivacyPrefix("《")//  协议1运营商协议的开头符号。
                .setVendorPrivacySuffix("》")//  协议1运营商协议的结束符号。
                .setAppPrivacyColor(0xffb6b6b6, App.getInstance().getResources().getColor(R.color.colorPrimary))//第 1 个数字是协议字体颜色
                .setAppPrivacyOne("《用户协议》", Constants.user_agreement)
                .setAppPrivacyTwo("《隐私政策》", Constants.user_ysxy)
                .setPrivacyState(false)//设置协议的选择框默认的状态
                .setPrivacyTextSize(12)//设置协议默认项文字的大小
                .setPrivacyOffsetY_B(26)//设置协议相对于屏幕底部 Y 轴偏移量
                .setPrivacyMargin(50)//设置协议组件的边距
                .setCheckboxHidden(false)//设置选项框 checkbox 的可见性
                .setCheckBoxWidth(12)//设置选项框 checkbox 的宽度
                .setCheckBoxHeight(12)//设置选项框 checkbox 的高度
                .setCheckedImgPath("shape_favorite_selected")//选项框勾选时的图片
                .setUncheckedImgPath("shape_favorite_un_select")//设置选项框未勾选时的图片
                /**
                 * web页面
                 */
                .setNavHidden(true)
                .setNavColor(0)
                .setNavReturnHidden(true)
                .setWebNavColor(0xffffffff)
                .setWebNavReturnImgPath("umeng_web_back")
                .setWebNavTextColor(0xFF333333)
                .setWebNavTextSize(16)
                .setLogoImgPath("")
                .setScreenOrientation(screenOrientation);
        // Status-bar styling applies only when Utils.isMaxLOLLIPOP() is true. Three platform
        // branches choose white, transparent with a UI flag, or the app's primary color.
        if (Utils.isMaxLOLLIPOP()) {
            if (PlatformBean.isKmh() || PlatformBean.isMht()) {
                builder.setLightColor(true).setStatusBarColor(0xFFFFFFFF);//白色
            } else if (PlatformBean.isIym()) {//沉浸式状态栏
                builder.setLightColor(false).setStatusBarUIFlag(1024).setStatusBarColor(0x00FFFFFF);
            } else {
                builder.setLightColor(false).setStatusBarColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
            }
        }
        // The built config is handed to the SDK last, after every builder branch has run.
        umVerifyHelper.setAuthUIConfig(builder.create());
    }
    //endregion

    //region 工具方法

    /**
     * 显示不可取消的等待对话框
     *
     * @param isCheckBox
     * @param msg
     */
    public void showNoCancelDialog(boolean isCheckBox, String msg) {
        try {
            // Any open dialog is closed first, so the new message replaces the old one instead of
            // stacking.
            closeNoCancelDialog();
            // Without a live auth page nothing is shown. An empty msg falls back to msg_waiting,
            // which is how the checkbox path, called with an empty message, gets its text.
            if (noCancelDialog == null && uVActivityContext != null && !uVActivityContext.isFinishing()) {
                noCancelDialog = new NoCancelDialog(uVActivityContext);
                if (TextUtils.isEmpty(msg)) {
                    msg = uVActivityContext.getString(R.string.msg_waiting);//默认为等待中
                }
                noCancelDialog.setMessage(msg);
            }
            if (noCancelDialog != null && uVActivityContext != null && !uVActivityContext.isFinishing()) {
                noCancelDialog.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭不可取消的等待对话框
     */
    public void closeNoCancelDialog() {
        // The field is set to null even when the dialog is not showing, so the next show creates a
        // fresh dialog. Any throw is swallowed.
        try {
            if (noCancelDialog != null && noCancelDialog.isShowing()) {
                noCancelDialog.dismiss();
            }
            noCancelDialog = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 一键登录才可以使用
     *
     * @return
     */
    private String getCurrentCarrierName() {
        // This default is returned when the SDK gives an unknown code or throws. Three known codes
        // map to the display names used in the slogan.
        String carrier = "中国移动";
        try {
            switch (umVerifyHelper.getCurrentCarrierName()) {
                case "CMCC":
                    carrier = "中国移动";
                    break;
                case "CUCC":
                    carrier = "中国联通";
                    break;
                case "CTCC":
                    carrier = "中国电信";
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return carrier;
    }
    //endregion
}
