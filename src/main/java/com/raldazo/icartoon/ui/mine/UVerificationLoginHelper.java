/*
 * Runs a one-click phone-number login through the Umeng verify SDK, and falls back to
 * LoginAccountUpActivity whenever the SDK is switched off, unavailable or failing, or its
 * authorization page does not open in time. loginAuth configures the authorization page,
 * pre-fetches with accelerateLoginPage and then requests a login token. That token, or a
 * third-party token that arrives on EventBus in onCanBus, is posted to the "getuserinfo" interface
 * by login, which stores the returned user and notifies the app. uVActivityContext is filled in
 * lazily by checkUVActivityContext once the SDK's LoginAuthActivity is on top, and dialogs and
 * login wait for it. onDestroyHelper ends every flow by unregistering from EventBus, cancelling
 * the watchdog timer and quitting the SDK page.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.umeng.analytics.MobclickAgent;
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
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserMkxqBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.PushUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.SkinUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.NoCancelDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class UVerificationLoginHelper {
    private static final String TAG                  = "UVerificationLogin";
    /**
     * Timeout in milliseconds passed to both accelerateLoginPage and getLoginToken; the watchdog
     * timer runs for this value plus 3100, so 6100 ms in total.
     */
    private static final int    VERIFY_INFO_TIME_OUT = 3000;
    /**
     * Context the fallback login screen is launched from; the constructor replaces null with the
     * app's current top activity.
     */
    private Context      mLParContext;
    private String       mLParTask;
    /**
     * View handed to Utils.startActivityForResult only in the default launch mode (type 0 or any
     * unlisted value).
     */
    private View         mLView;
    private int          mLParRequestCode;
    /**
     * Chooses which startActivity overload startLoginUpActivity uses, and for types 0 and 3 makes
     * login deliver RESULT_OK to the activity below the top one.
     */
    private int          startActivityMethodType;
    /**
     * The SDK authorization activity, captured once it is on top and never cleared afterwards;
     * login and the wait dialog do nothing while it is null or finishing.
     */
    private Activity     uVActivityContext;
    /**
     * Set only when the caller context is a BaseActivity; it shows and cancels the progress dialog
     * while the authorization page loads.
     */
    private BaseActivity topBaseAct                 = null;
    /**
     * Set by the first fallback so that LoginAccountUpActivity opens at most once per helper, even
     * when the watchdog, a pre-fetch failure and a token failure all fire.
     */
    private boolean      isAutoJumpLoginUp;

    /**
     * Mirrors the agreement checkbox from click code 700003; it starts false, which matches
     * setPrivacyState(false) on the page, so the login and third-party buttons are blocked until
     * the box is ticked.
     */
    private boolean           isCheckedPrivate;
    private UMVerifyHelper    umVerifyHelper;
    /**
     * Watchdog that checks every 500 ms whether the authorization page has appeared.
     */
    private CountDownTimer    startActTimeCount;
    /**
     * Modal wait dialog attached to the authorization activity; null whenever no dialog is open.
     */
    private NoCancelDialog    noCancelDialog;

    /**
     * @param mLView                活动的View
     * @param mLParContext          需要调回的Context
     * @param mLParTask             需要回调Task
     * @param mLParRequestCode      请求码
     * @param startActivityMethodType 跳转到登录注册的方式 0及其他-startActivity(view,context,requestCode); 1-startActivity(context); 2-startActivity(context,task); 3-startActivityForResult(context,requestCode)
     */
    public UVerificationLoginHelper(View mLView, Context mLParContext, String mLParTask, int mLParRequestCode, int startActivityMethodType) {
        // Registers first so that onCanBus can receive third-party login results; onDestroyHelper
        // is the only place that unregisters, so every path that ends a flow goes through it.
        EventBus.getDefault().register(this);
        this.mLParContext=mLParContext;
        this.mLParTask=mLParTask;
        this.mLView=mLView;
        this.mLParRequestCode=mLParRequestCode;
        this.startActivityMethodType=startActivityMethodType;
        this.isAutoJumpLoginUp=false;

        // The top activity may also be null, and in that case loginAuth skips the SDK and goes
        // straight to the fallback screen.
        if (this.mLParContext==null){
            this.mLParContext= App.getInstance().getAppCallBack().getTopActivity();
        }
        if (this.mLParContext instanceof BaseActivity){
            topBaseAct= (BaseActivity) this.mLParContext;
        }

    }

    /**
     * Default launch mode (type 0 and any other unlisted value): opens the account login screen
     * for a result, using the caller's view and request code.
     */
    public void startActivity(View view,Context c,int requestCode){
        Intent intent=new Intent(c,LoginAccountUpActivity.class);
        Utils.startActivityForResult(view,c,intent,requestCode);
    }

    public void startActivity(Context context){
        Intent intent=new Intent(context,LoginAccountUpActivity.class);
        Utils.startActivity(null,context,intent);
    }

    /**
     * Launch mode 2: passes the caller's task string as the "task" extra so the login screen can
     * carry it on.
     */
    public void startActivity(Context context, String task){
        Intent intent=new Intent(context,LoginAccountUpActivity.class);
        intent.putExtra("task",task);
        Utils.startActivity(null,context,intent);
    }
    /**
     * Launch mode 3: also stores the request code as an extra, besides using it for the result.
     */
    public void startActivityForResult(Context context,int requestCode){
        Intent intent=new Intent(context,LoginAccountUpActivity.class);
        intent.putExtra("requestCode",requestCode);
        Utils.startActivityForResult(null,context,intent,requestCode);
    }

    /**
     * 概述：一键登录-如果环境准备未准备好，直接进入到登录注册页面
     *
     */
    public void loginAuth(){
        // Skips the SDK entirely when the one-click switch constant is 1 or there is no context;
        // the fallback then also calls onDestroyHelper while umVerifyHelper is still null, and
        // that method's try blocks absorb this.
        if (Constants.close_umeng_one_login==1 ||mLParContext==null){
            autoStartLoginUpActivity();
            return;
        }

        // Receives the result of getLoginToken; both callbacks re-dispatch their work after 100 ms
        // through RxTimerUtil and begin by cancelling the caller's progress dialog.
        final UMTokenResultListener mTokenListener = new UMTokenResultListener(){
            @Override
            public void onTokenSuccess(final String ret){
                Log.e(TAG,"onTokenSuccess");
                RxTimerUtil.getInstance().timer(100, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        if (topBaseAct!=null && !topBaseAct.isFinishing()){
                            topBaseAct.cancelProgressDialog();
                        }

                        // A parse failure leaves tokenRet null and leads to the else branch, which
                        // closes the dialog and shows the authorize-failed toast.
                        UMTokenRet tokenRet=null;
                        try {
                            tokenRet=JSON.parseObject(ret,UMTokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(tokenRet!=null && !TextUtils.isEmpty(tokenRet.getCode())){
                            String resultCode=tokenRet.getCode();
                            switch (resultCode){
                                // "600000" is the only code exchanged for a user; login itself
                                // returns at once if the authorization activity has not been
                                // captured.
                                case "600000"://获取token成功
                                    login("mobile_token",tokenRet.getToken(), null,null,null,null);
                                    break;
                                // Any other code only closes the wait dialog and shows no message.
                                default:
                                    closeNoCancelDialog();
                                    break;
                            }
                        }else{
                            closeNoCancelDialog();
                            if (uVActivityContext!=null){
                                PhoneHelper.getInstance().show(R.string.msg_authorize_failed);
                            }
                        }

                    }
                });
            }

            @Override
            public void onTokenFailed(final String ret){
                Log.e(TAG,"onTokenFailed:"+ret);
                RxTimerUtil.getInstance().timer(100, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        if (topBaseAct!=null && !topBaseAct.isFinishing()){
                            topBaseAct.cancelProgressDialog();
                        }
                        closeNoCancelDialog();
                        // Refreshes the captured page before deciding: with no authorization page
                        // the user is sent to the fallback screen instead of seeing a toast.
                        checkUVActivityContext();
                        if (uVActivityContext ==null){
                            autoStartLoginUpActivity();
                        }else{
                            // Starts empty so that a parse failure, or a null tokenRet throwing
                            // inside the try, reaches the default branch and shows the
                            // authorize-failed toast.
                            String resultCode="";
                            try {
                                UMTokenRet tokenRet=JSON.parseObject(ret,UMTokenRet.class);
                                resultCode=tokenRet.getCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            switch (resultCode){
                                // 700000 tears the whole helper down, 700001 to 700004 are ignored
                                // without a message, and every other code shows the
                                // authorize-failed toast.
                                case "700000":
                                    onDestroyHelper();
                                    break;
                                case "700001":
                                case "700002":
                                case "700003":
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

        try {
            // The app secret is set on the helper before checkEnvAvailable, because the
            // environment check is run on this configured instance.
            umVerifyHelper = UMVerifyHelper.getInstance(mLParContext, mTokenListener);
            umVerifyHelper.setAuthSDKInfo(Constants.UMENG_APPSECRET);

            // An unavailable environment falls back before any progress dialog, listener or timer
            // is created, so there is nothing else to undo.
            if (!umVerifyHelper.checkEnvAvailable()){
                autoStartLoginUpActivity();
                return;
            }

            // The progress dialog stays on the caller until the watchdog finds the page, a token
            // callback fires or the fallback runs.
            if (topBaseAct!=null)topBaseAct.showProgressDialog("");
            umVerifyHelper.setAuthListener(mTokenListener);
            // The page layout and UI config are registered here, before accelerateLoginPage and
            // getLoginToken below ask for the page.
            configLoginTokenPortDialog();
            //添加授权页面点击监听
            umVerifyHelper.setUIClickListener(new UMAuthUIControlClickListener() {
                @Override
                public void onClick(final String code, Context context, String jsonObj) {
                    Log.e(TAG,"onUIClick:code="+code+";msg="+jsonObj);
                    switch (code){
                        case "700002"://点击一键登录按钮
                            // Two checks must pass: the helper's own agreement flag, and the
                            // "isChecked" field in the event JSON. Only then is the SDK's loading
                            // hidden and this helper's wait dialog shown in its place.
                            if (!isCheckedPrivate){
                                PhoneHelper.getInstance().show(R.string.user_private_check);
                            }else{
                                checkUVActivityContext();
                                // Stays false when the JSON is missing or the field is absent
                                // (unboxing null throws and is caught), so no dialog appears in
                                // those cases.
                                boolean isChecked=false;
                                try {
                                    JSONObject jsonObject = JSONObject.parseObject(jsonObj);
                                    isChecked = jsonObject.getBoolean("isChecked");
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                if (isChecked){
                                    umVerifyHelper.hideLoginLoading();
                                    showNoCancelDialog(true, "");
                                }
                            }
                            break;
                        case "700003"://勾选协议
                            checkUVActivityContext();
                            try {
                                JSONObject jsonObject = JSONObject.parseObject(jsonObj);
                                // If parsing or unboxing fails, the assignment never happens and
                                // the previous flag value is kept.
                                isCheckedPrivate = jsonObject.getBoolean("isChecked");
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });
            umVerifyHelper.setLoggerEnable(false);//false-不打印SDK日志
            // Pre-fetches the number within the timeout; on success it asks for the login token,
            // whose result goes to mTokenListener above.
            umVerifyHelper.accelerateLoginPage(VERIFY_INFO_TIME_OUT, new UMPreLoginResultListener() {
                @Override
                public void onTokenSuccess(final String token) {
                    Log.e(TAG,"accelerateLoginPage-onTokenSuccess:"+token);
                    RxTimerUtil.getInstance().timer(100, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            umVerifyHelper.getLoginToken(mLParContext, VERIFY_INFO_TIME_OUT);
                        }
                    });

                }
                @Override
                public void onTokenFailed(final String code,final String ret) {
                    Log.e(TAG,"accelerateLoginPage-onTokenFailed:"+code+";ret="+ret);
                    RxTimerUtil.getInstance().timer(100, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            checkUVActivityContext();
                            if (uVActivityContext ==null){
                                autoStartLoginUpActivity();
                            }
                        }
                    });

                }
            });
            //定时检查授权页是否已打开，超时未打开则直接跳转到登录注册页面
            startActTimeCount=new CountDownTimer(VERIFY_INFO_TIME_OUT+3100,500){
                @Override
                public void onTick(long arg0) {
                    checkUVActivityContext();
                    if (uVActivityContext !=null){
                        cancel();
                        if (topBaseAct!=null)topBaseAct.cancelProgressDialog();
                    }
                }
                @Override
                public void onFinish() {
                    checkUVActivityContext();
                    if (uVActivityContext ==null){
                        autoStartLoginUpActivity();
                    }
                }
            };
            startActTimeCount.start();
        } catch (Throwable e) {
            e.printStackTrace();
            autoStartLoginUpActivity();
        }
    }


    /**
     * 概述：一键登录-直接跳转到前台的登录页面上
     *
     */
    private void autoStartLoginUpActivity(){
        // Always cancels the progress dialog and tears the helper down, but opens the login screen
        // only the first time it is called. For example, a prefetch failure followed by the
        // watchdog's onFinish opens the screen only once.
        if (topBaseAct!=null && !topBaseAct.isFinishing()){
            topBaseAct.cancelProgressDialog();
        }
        if (!isAutoJumpLoginUp){
            isAutoJumpLoginUp=true;
            startLoginUpActivity();
        }
        onDestroyHelper();
    }

    /**
     * 跳转到LoginAccountUpActivity登录页面
     */
    private void startLoginUpActivity(){
        checkUVActivityContext();
        // The launch mode from the constructor picks the overload; the request code and task stay
        // as the caller passed them.
        switch (startActivityMethodType) {
            case 1:
                startActivity(mLParContext);
                break;
            case 2:
                startActivity(mLParContext,mLParTask);
                break;
            case 3:
                startActivityForResult(mLParContext,mLParRequestCode);
                break;
            case 0:
            default:
                startActivity(mLView,mLParContext,mLParRequestCode);
                break;
        }
    }

    /**
     * Captures the top activity only when it is the SDK's LoginAuthActivity; once set, the field
     * is never replaced, so later calls cost nothing.
     */
    private void checkUVActivityContext(){
        if (uVActivityContext ==null){
            Activity activity= App.getInstance().getAppCallBack().getTopActivity();
            if (activity instanceof LoginAuthActivity){
                uVActivityContext =activity;
            }
        }
    }

    /**
     * Handles Intents posted on EventBus, delivered on the main thread. The action name picks the
     * login type, and only the huawei action also carries a name, sex and avatar extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if (intent==null)return;
        String action = intent.getAction();
        String accessToken=null;
        if (intent.hasExtra("token")){
            accessToken=intent.getStringExtra("token");
        }

        String type=null;
        String uname="";
        String usex="";
        String uheadimg="";
        if ("ACTION_JVERIFICATION_SINA_LOGIN".equals(action)) {
            type="sina";
        }else if ("ACTION_JVERIFICATION_QQ_LOGIN".equals(action)) {
            type="qq";
        }else if ("ACTION_JVERIFICATION_WEIXIN_LOGIN".equals(action)) {
            type="weixin";
        }else if ("ACTION_JVERIFICATION_HUAWEI_LOGIN".equals(action)) {
            type="huawei";
            if (intent.hasExtra("uname")){
                uname=intent.getStringExtra("uname");
            }

            if (intent.hasExtra("usex")){
                usex=intent.getStringExtra("usex");
            }

            if (intent.hasExtra("uheadimg")){
                uheadimg=intent.getStringExtra("uheadimg");
            }

        }

        // The cancel action closes the wait dialog that the third-party buttons opened, with no
        // login attempt.
        if ("ACTION_JVERIFICATION_CANCEL_LOGIN".equals(action)) {
            closeNoCancelDialog();
        }

        // Logs in only when the action was recognised and a non-empty token came with it. For
        // example, "ACTION_JVERIFICATION_QQ_LOGIN" with token "abc" calls login("qq", "abc", null,
        // "", "", "").
        if (!TextUtils.isEmpty(type)&&!TextUtils.isEmpty(accessToken)){
            login(type,accessToken, null,uname,usex,uheadimg);
        }
    }


    /**
     * Exchanges a platform token for the app's user through the "getuserinfo" interface. It needs
     * a live authorization activity, because the wait dialog, the request tag and the result are
     * all tied to it. type must be non-null, since it is lower-cased before sending.
     */
    public void login(final String type, final String finalToken, final UserMkxqBean mkxqBean,String uname,String usex,String uheadimg) {
        if (uVActivityContext ==null|| uVActivityContext.isFinishing())return;

        UserBean userBean = App.getInstance().getUserBean();
        showNoCancelDialog(false,uVActivityContext.getResources().getString(R.string.login_please_wait_for));
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        canOkHttp.add("type", type.toLowerCase());
        // Carrier tokens carry an extra sub_type so that they can be told apart from third-party
        // tokens.
        if ("mobile_token".equals(type)){
            canOkHttp.add("sub_type","umeng");
        }

        canOkHttp.add("token", finalToken);
        // Sends the uid of the user already stored in the app, when there is one, alongside the
        // new token.
        if (userBean != null) {
            canOkHttp.add("device_uid", userBean.Uid);
        }

        //华为联合登录额外提交用户信息
        if ("huawei".equals(type)){
            canOkHttp.add("uname", uname);
            canOkHttp.add("usex", usex);
            canOkHttp.add("uheadimg", uheadimg);
        }
        // Posts uncached and tags the request with the authorization activity.
        canOkHttp.setCacheType(0).setTag(uVActivityContext).url(Utils.getInterfaceApi("getuserinfo")).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // A response that arrives after the authorization page has closed is dropped, and
                // the wait dialog is left to closeNoCancelDialog elsewhere.
                if (uVActivityContext ==null|| uVActivityContext.isFinishing())return;
                closeNoCancelDialog();
                UserBean userBean = null;
                try {
                    userBean = Utils.parseUserBean(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success needs a parsed user with a non-empty Uid; the login time and the token
                // just used are stamped on it before it is stored.
                if (userBean != null && !TextUtils.isEmpty(userBean.Uid)) {
                    userBean.logintime = System.currentTimeMillis();
                    userBean.accessToken = finalToken;
                    // The mkxq branch runs only for outside callers, since both calls in this
                    // helper pass a null bean. When a password is still required, it hands over to
                    // LoginSetPwdActivity with request code 222 and returns before the user is
                    // saved or the helper is torn down.
                    if ("mkxq".equals(type) && mkxqBean !=null) {
                        App.getInstance().setUserMkxqBean(mkxqBean);
                        SetConfigBean.putMkxqToken(uVActivityContext, mkxqBean.token);
                        if (mkxqBean.user != null && mkxqBean.user.needPwd) {
                            LoginSetPwdActivity.startActivityForResult(uVActivityContext, 222, mkxqBean, userBean);
                            return;
                        }
                    }

                    if (PlatformBean.isKmh()){
                        SkinUtil.putUserUseSkinInfo(uVActivityContext, SetConfigBean.getCurrentUserId(uVActivityContext),"");
                    }
                    // Saves the user, clears the local CollectionBean table, binds the push alias
                    // to the new uid, and then announces the login.
                    App.getInstance().setUserBean(userBean);
                    DBHelper.deleteAll(CollectionBean.class);
                    PushUtil.setAlias(userBean.Uid);
                    // The caller's task string is posted as an Intent action so that whoever
                    // started the login can resume its work.
                    if (!TextUtils.isEmpty(mLParTask))EventBus.getDefault().post(new Intent(mLParTask));
                    MobclickAgent.onProfileSignIn(userBean.type, userBean.Uid);
                    UserTaskNewHelper userTaskHelper = UserTaskNewHelper.getInstance();
                    userTaskHelper.updateUserBean(userBean);
                    userTaskHelper.initUserLoadTask();
                    EventBus.getDefault().post(new Intent("ACTION_LOGIN"));
                    try {
                        // For launch modes 0 and 3 the activity below the authorization page
                        // receives onActivityResult with RESULT_OK and an empty Intent; any error
                        // here is ignored so the login still completes.
                        if (startActivityMethodType==0 || startActivityMethodType==3){
                            Activity act=App.getInstance().getAppCallBack().getTopSecondActivity();
                            if (act instanceof BaseActivity){
                                ((BaseActivity) act).onActivityResult(mLParRequestCode, Activity.RESULT_OK, new Intent());
                            }
                        }
                    } catch (Throwable e) {
                    }
                    // Marks the authorization activity as succeeded, then tears the helper down,
                    // which also quits the SDK page.
                    if (uVActivityContext !=null) uVActivityContext.setResult(Activity.RESULT_OK);
                    onDestroyHelper();
                }else{
                    Utils.showLoginFailDialog(uVActivityContext, response);
                }
            }

            @Override
            public void onFailure(int type, int errno, String strMsg) {
                if (uVActivityContext ==null|| uVActivityContext.isFinishing())return;
                closeNoCancelDialog();
                // Failure type 2 is reported as a network error; every other failure shows the
                // generic login-failed toast.
                if (type == 2) {//网络异常
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_login_failed);
                }
            }
        });
    }

    /**
     * The two try blocks are separate so that quitLoginPage is still attempted if unregistering
     * fails, and so that a null umVerifyHelper (when loginAuth bailed out early) does not break
     * the timer cleanup.
     */
    public void onDestroyHelper(){
        try {
            EventBus.getDefault().unregister(this);
            if (startActTimeCount!=null)startActTimeCount.cancel();
            startActTimeCount=null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            umVerifyHelper.quitLoginPage();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 概述：运营商登录页面自定义设置
     *
     */
    private void configLoginTokenPortDialog() {
        // Removes previously registered custom XML and view configs before adding new ones, so
        // that a repeated loginAuth does not leave earlier layouts registered.
        umVerifyHelper.removeAuthRegisterXmlConfig();
        umVerifyHelper.removeAuthRegisterViewConfig();

        int orientationType= ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // On API level 26 only, the page takes its orientation from the activity behind it instead
        // of forcing sensor portrait.
        if(Build.VERSION.SDK_INT==26){//适配android 8.0
            orientationType=ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        //自定义标题区域及底部第三方登录按钮
        umVerifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.uverification_login_title, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The close icon picks a blue or gray image from the platform flag.
                        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
                        ivClose.setImageResource(PlatformBean.isMht() ? R.mipmap.close_blue : R.mipmap.close_gray);
                        ImageView ivLogin = (ImageView) findViewById(R.id.iv_login);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivLogin.getLayoutParams();
                        // The kmh platform gets a 100 dp square logo with a 23 dp top margin; the
                        // others keep the layout size and use a 26 dp margin with their own logo.
                        if (PlatformBean.isKmh()){
                            layoutParams.width = PhoneHelper.getInstance().dp2Px(100);
                            layoutParams.height = layoutParams.width;
                            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(23);
                            ivLogin.setImageResource(R.drawable.kmh_jvlogin_logo);
                        }else if (PlatformBean.isIym()){
                            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(26);
                            ivLogin.setImageResource(R.drawable.iym_jvlogin_logo);
                        }else{
                            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(26);
                            ivLogin.setImageResource(R.drawable.other_jvlogin_logo);
                        }
                        // Close ends the flow without any fallback, while the code-login button
                        // opens the account login screen through the one-time fallback.
                        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onDestroyHelper();
                            }
                        });
                        findViewById(R.id.btn_code_login).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                autoStartLoginUpActivity();
                            }
                        });
                        // The three third-party buttons share one pattern and differ only in the
                        // index passed to JVerificationThirdLoginActivity (0, 1 or 2). Each needs
                        // the agreement ticked, shows the wait dialog and falls back when the page
                        // cannot be found. The login itself goes ahead when a matching Intent
                        // reaches onCanBus.
                        findViewById(R.id.btn_sina).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isCheckedPrivate){
                                    PhoneHelper.getInstance().show(R.string.user_private_check);
                                    return;
                                }
                                checkUVActivityContext();
                                if (uVActivityContext!=null){
                                    showNoCancelDialog(true, uVActivityContext.getString(R.string.please_wait_for));
                                    JVerificationThirdLoginActivity.startActivity(uVActivityContext, 0);
                                }else{
                                    autoStartLoginUpActivity();
                                }
                            }
                        });
                        findViewById(R.id.btn_qq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isCheckedPrivate){
                                    PhoneHelper.getInstance().show(R.string.user_private_check);
                                    return;
                                }
                                checkUVActivityContext();
                                if (uVActivityContext!=null){
                                    showNoCancelDialog(true, uVActivityContext.getString(R.string.please_wait_for));
                                    JVerificationThirdLoginActivity.startActivity(uVActivityContext, 1);
                                }else{
                                    autoStartLoginUpActivity();
                                }
                            }
                        });
                        findViewById(R.id.btn_weixin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isCheckedPrivate){
                                    PhoneHelper.getInstance().show(R.string.user_private_check);
                                    return;
                                }
                                checkUVActivityContext();
                                if (uVActivityContext!=null){
                                    showNoCancelDialog(true, uVActivityContext.getString(R.string.please_wait_for));
                                    JVerificationThirdLoginActivity.startActivity(uVActivityContext, 2);
                                }else{
                                    autoStartLoginUpActivity();
                                }
                            }
                        });
                    }
                }).build());

        // The numeric sizes and offsets below are handed to the SDK builder as given.
        UMAuthUIConfig.Builder builder=new UMAuthUIConfig.Builder();
        builder.setAuthPageActIn("activity_switch_push_up_in","activity_switch_push_up_out")//登录页弹入动画
                .setAuthPageActOut("activity_switch_push_down_in","activity_switch_push_down_out");//登录页关闭动画
        builder.setPageBackgroundPath("shape_one_click_login_bg");//登录页背景
        builder.setLogBtnBackgroundPath("shape_pay_buy_comic_btn_bg");//登录按钮背景

        builder.setLogBtnHeight(48);//登录按钮高度
        builder.setLogBtnWidth(279);//登录按钮宽度
        builder.setLogBtnText("用本机号码一键登录");//登录按钮文案
        builder.setLogBtnTextColor(Color.WHITE);//登录按钮文字颜色
        builder.setLogBtnTextSize(16);//登录按钮文字大小
        builder.setLogBtnOffsetY(172);//登录按钮相对屏幕Y轴偏移

        builder.setLoadingImgPath("");//登录按钮上loading背景
        builder.setNumFieldOffsetY(136);//号码栏相对屏幕Y轴偏移
        builder.setNumberSize(16);//号码栏字体大小
        builder.setNumberColor(0xff333333);//号码栏字体颜色

        builder.setSloganOffsetY(229);
        builder.setSloganTextSize(12);
        builder.setSloganTextColor(0xffb6b6b6);
        // The slogan names the carrier returned by getCurrentCarrierName, which falls back to a
        // default name.
        builder.setSloganText("移动认证服务由"+getCurrentCarrierName()+"提供");

        builder.setSwitchAccHidden(true);//切换账号文字隐藏
        builder.setPrivacyBefore("已阅读并同意");//协议前
        builder.setPrivacyEnd("");//协议后
        builder.setVendorPrivacyPrefix("《");
        builder.setVendorPrivacySuffix("》");
        builder.setAppPrivacyColor(0xffb6b6b6, 0xfffc6976);//协议文字颜色：基础色、协议色
        builder.setAppPrivacyOne("《用户协议》", Constants.user_agreement);//用户协议起名和点击地址
        builder.setAppPrivacyTwo("《隐私政策》", Constants.user_ysxy);//隐私政策起名和点击地址
        // The unticked default here matches the false start value of isCheckedPrivate, keeping the
        // two in step until the first 700003 event.
        builder.setPrivacyState(false);//协议默认不勾选
        builder.setPrivacyTextSize(12);//协议文字大小
        builder.setPrivacyOffsetY_B(0);//协议相对屏幕底部Y轴偏移
        builder.setPrivacyMargin(50);//协议左右边距
        builder.setLogBtnToastHidden(true);//不展示toast

        builder.setCheckboxHidden(false);//是否隐藏服务条款的勾选框

        builder.setCheckBoxWidth(12);//checkbox宽度
        builder.setCheckBoxHeight(12);//checkbox高度

        builder.setCheckedImgPath("shape_favorite_selected");//checkbox选中图片
        builder.setUncheckedImgPath("shape_favorite_un_select");//checkbox未选中图片

        builder.setNavHidden(true);//导航栏隐藏

        builder.setNavColor(0x00000000);

        builder.setNavReturnHidden(true);//导航栏返回按钮隐藏

        builder.setWebNavColor(0xffffffff);//网页导航栏背景色
        builder.setWebNavReturnImgPath("umeng_web_back");//网页导航栏返回图标
        builder.setWebNavTextColor(0xff333333);//网页导航栏标题色
        builder.setWebNavTextSize(16);//网页导航栏标题大小
        builder.setLogoImgPath("");

        // The page is shown as a 360 by 426 dialog anchored to the bottom of the screen.
        int dialogWidth = 360;
        int dialogHeight = 426;
        builder.setDialogWidth(dialogWidth);//竖屏下弹窗宽度
        builder.setDialogHeight(dialogHeight);//竖屏下弹窗高度
        builder.setDialogBottom(true);//竖屏下弹窗是否底部
        builder.setScreenOrientation(orientationType);//设置登录页面方向
        // Builds and applies the UI config; it is set before the page is requested in loginAuth.
        umVerifyHelper.setAuthUIConfig(builder.create());

    }

    /**
     * 概述：提示框-设置进度,无回调
     *
     */
    public void showNoCancelDialog(boolean isDismiss,String tips) {
        // Always closes the current dialog first, so each call builds a fresh dialog. An empty tip
        // is replaced by the default waiting message, and nothing is shown while the authorization
        // activity is missing or finishing.
        try {
            closeNoCancelDialog();
            if (noCancelDialog == null && uVActivityContext!=null && !uVActivityContext.isFinishing()) {
                noCancelDialog = new NoCancelDialog(uVActivityContext);
                if (TextUtils.isEmpty(tips)){
                    tips=uVActivityContext.getString(R.string.msg_waiting);
                }
                noCancelDialog.setMessage(tips);
            }
            if (noCancelDialog != null && uVActivityContext!=null && !uVActivityContext.isFinishing()){
                noCancelDialog.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Works when no dialog exists, and always clears the field so the next showNoCancelDialog
     * builds a new one.
     */
    public void closeNoCancelDialog(){
        try {
            if (noCancelDialog != null && noCancelDialog.isShowing()){
                noCancelDialog.dismiss();
            }
            noCancelDialog=null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the SDK's carrier code to a display name. An unknown code, a null code (the switch
     * throws and the exception is caught) or an SDK error keeps the first name as the default.
     */
    private String getCurrentCarrierName() {
        String carrierName = "中国移动";
        try {
            String operatorType = umVerifyHelper.getCurrentCarrierName();
            switch (operatorType) {
                case "CMCC":
                    carrierName = "中国移动";
                    break;
                case "CUCC":
                    carrierName = "中国联通";
                    break;
                case "CTCC":
                    carrierName = "中国电信";
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return carrierName;
    }
}
