/*
 * Shows which sign-in methods are linked to the signed-in user: the mkxq account, QQ, WeChat,
 * sina, email and phone. From here the user can link or unlink third-party accounts, see real-name
 * verification and see the promotion-group binding. initData fills userBean, bindUserBean and
 * userMkxqBean from the launching Intent or the App singleton and fetches what is missing.
 * getBindList chains into getUserMkxqInfo when an mkxq token exists, and both paths end in
 * updateUi, which maps bean fields to row labels. A tap on a third-party row starts OAuth through
 * shareView, and the listener set in initListener hands the token to bindandUnbindThirdAccount,
 * which binds or unbinds depending on whether bindUserBean already holds that platform. Successful
 * changes edit bindUserBean in place and broadcast it over EventBus, and unbinding the platform
 * the user logged in with ends in signOut.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canshare.CanShare;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.weixin.WeiXinUtils;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BIndGroupBean;
import com.raldazo.icartoon.model.BindUserBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserIdCardStatusBean;
import com.raldazo.icartoon.model.UserMkxqBean;
import com.raldazo.icartoon.model.db.BookMarkBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.TaskUpBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.extension.UserVerifiedActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.PushUtil;
import com.raldazo.icartoon.utils.SkinUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CancellationAccountDialog;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.SkinCompatManager;

/**
 * 用户绑定
 *
 */
public class BindUserAccountActivity extends SwipeBackActivity {
    /**
     * Views injected by ButterKnife.bind in initView; the network callbacks check toolBar for null
     * before touching any of them.
     */
    @BindView(R.id.tvStarAccount)
    TextView tvStarAccount;
    /**
     * Status label for the QQ row: main account, bound or unbound, set by updateUi and by the bind
     * and unbind callbacks.
     */
    @BindView(R.id.tvQqAccount)
    TextView tvQqAccount;
    /**
     * Status label for the WeChat row, driven by bindUserBean.weixin in the same way as the QQ
     * label.
     */
    @BindView(R.id.tvWeixinAccount)
    TextView tvWeixinAccount;
    /**
     * Status label for the sina row, driven by bindUserBean.sina.
     */
    @BindView(R.id.tvSinaAccount)
    TextView tvSinaAccount;
    /**
     * Shows bound or unbound from userMkxqBean.user.email; updateUi leaves it as it is when no
     * mkxq details are available.
     */
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    /**
     * Shows bound or unbound from userMkxqBean.user.mobile.
     */
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.loadingViewZY)
    ProgressLoadingView loadingViewZY;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_star_account)
    LinearLayout llStarAccount;
    @BindView(R.id.ll_sina_account)
    LinearLayout llSinaAccount;
    @BindView(R.id.ll_qq_account)
    LinearLayout llQqAccount;
    @BindView(R.id.ll_weixin_account)
    LinearLayout llWeixinAccount;
    @BindView(R.id.ll_eamil)
    LinearLayout llEamil;
    @BindView(R.id.ll_cancellation_account)
    LinearLayout llCancellationAccount;
    @BindView(R.id.toolBar)
    MyToolBar toolBar;
    @BindView(R.id.ll_bind_account)
    LinearLayout llBindAccount;
    /**
     * Promotion-group row; getBindGroup disables it before its request, and updateBindIdUI decides
     * its visibility and whether it can be tapped.
     */
    @BindView(R.id.ll_bind_extension)
    LinearLayout llBindExtension;
    /**
     * Holds the inviter's user_id when one is bound, otherwise the unbound text.
     */
    @BindView(R.id.tv_bind_tips)
    TextView tvBindTips;
    /**
     * Visible only when the promotion row is enabled for tapping; it is set INVISIBLE rather than
     * GONE, so the row keeps its layout.
     */
    @BindView(R.id.iv_bind_arrow)
    ImageView ivBindArrow;
    /**
     * Shown and hidden together with llBindExtension in getBindGroup and updateBindIdUI.
     */
    @BindView(R.id.v_bind_extension)
    View vBindExtension;

    /**
     * Label switched between verified and not verified by isBind() of userIdCardStatusBean.
     */
    @BindView(R.id.tv_user_verified)
    TextView tvUserVerified;

    /**
     * Per-platform binding state, where a non-empty field (qq, weixin, sina, mkxq) means bound.
     * Bind and unbind write "*" or "" locally instead of refetching, because only emptiness is
     * checked. While it is null, the third-party click paths refetch it instead of acting.
     */
    BindUserBean bindUserBean;
    /**
     * Logged-in user. Its type is the platform used to log in, which marks a row as the main
     * account, blocks unbinding that row and decides sign-out after an unbind; type and openid
     * identify the user in every binding request.
     */
    UserBean userBean;
    /**
     * Email, mobile and needPwd details for the mkxq account; updateUi replaces it with the App
     * copy each time it runs.
     */
    UserMkxqBean userMkxqBean;
    /**
     * Cleared in onResume, so the waiting dialog opened for WeChat does not stay up if the screen
     * resumes without any listener callback having fired.
     */
    boolean isBindingWeixin;//标记是否在进行微信绑定操作

    /**
     * Null until idauth_realnameinfo answers; the verification row fetches it on demand while it
     * is null.
     */
    UserIdCardStatusBean userIdCardStatusBean;//实名认证


    /**
     * Opts this screen into EventBus delivery, which onCanBus relies on for updates made on other
     * screens.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base setup runs first; setContentView must come before ButterKnife.bind, because
        // binding looks the views up in the inflated layout.
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_bind_user_account);
        ButterKnife.bind(this);
        // 用于第三方登陆
        CanShare.getInstance().setWinXinCode(true);
        toolBar.setTextCenter(R.string.account_bind_cancellation);


    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // One listener serves the QQ, WeChat and sina flows started by the shareView calls in
        // onClick.
        super.initListener(savedInstanceState);
        // 第三方回调
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int platform, OauthInfo info) {
                // OAuth results can arrive after the screen has started finishing; in that case
                // nothing here touches dialogs or views.
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                // Clears the flag so that onResume does not act on a flow that has already
                // answered.
                isBindingWeixin = false;
                LogUtil.e(info.toString());
                // 平台 2 为微信，4 为微博，其余按 qq 处理
                String targetType = "qq";
                switch (platform) {
                    case 2:
                        targetType = "weixin";
                        break;
                    case 4:
                        targetType = "sina";
                        break;
                }
                // Closes the OAuth waiting dialog before bindandUnbindThirdAccount opens its own
                // dialog for the server request.
                closeNoCancelDialog();
                bindandUnbindThirdAccount(targetType, info);
            }

            @Override
            public void onError() {
                // The toast comes before the lifecycle guard, so the user sees it even while the
                // screen closes; only the flag and dialog cleanup is skipped.
                PhoneHelper.getInstance().show(R.string.msg_authorize_failed);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                isBindingWeixin = false;
                closeNoCancelDialog();
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.msg_authorize_cancel);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                isBindingWeixin = false;
                closeNoCancelDialog();
            }

            @Override
            public void onNoInstall(int platform, String message) {
                super.onNoInstall(platform, message);
                // The message comes from the share library and is shown as-is; the cleanup that
                // follows matches onError.
                PhoneHelper.getInstance().show(message);
                if (context == null || context.isFinishing() || shareView == null) {
                    return;
                }
                isBindingWeixin = false;
                closeNoCancelDialog();
            }

            @Override
            public void onWeiXinLogin(String code) {
                // WeChat hands back a code rather than a token. The code is exchanged through
                // WeiXinUtils, and the resulting OauthInfo goes to the same bind or unbind routing
                // as the other platforms.
                LogUtil.e("onWeiXinLogin");
                isBindingWeixin = false;
                closeNoCancelDialog();


                // Reopens a blocking dialog for the token exchange. On success it is left open for
                // the bind or unbind request, which replaces and later closes it.
                showNoCancelDialog(false, "");
                new WeiXinUtils().getWeiXinToken(code, new CanShareListener() {
                    @Override
                    public void onComplete(int platform, OauthInfo info) {
                        if (context == null || context.isFinishing() || shareView == null) {
                            return;
                        }
                        // The platform is fixed as "weixin" because only the WeChat flow reaches
                        // this callback; bindandUnbindThirdAccount then sends info.refreshtoken as
                        // the target token.
                        bindandUnbindThirdAccount("weixin", info);
                    }

                    @Override
                    public void onError() {
                        PhoneHelper.getInstance().show(R.string.msg_authorize_failed);
                        if (context == null || context.isFinishing() || shareView == null) {
                            return;
                        }
                        closeNoCancelDialog();

                    }

                    @Override
                    public void onCancel() {
                        PhoneHelper.getInstance().show(R.string.msg_authorize_cancel);
                        if (context == null || context.isFinishing() || shareView == null) {
                            return;
                        }
                        closeNoCancelDialog();
                    }

                    @Override
                    public void onWeiXinLogin(String code) {
                    }
                });

            }


        });
    }

    @Override
    protected void onResume() {
        // The flag is still true only when no listener callback has cleared it since weiChatLogin
        // was called, so the stale waiting dialog is closed here.
        super.onResume();
        if (isBindingWeixin) {
            isBindingWeixin = false;
            closeNoCancelDialog();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The promotion-group request runs first; it needs only the App user, not the Intent
        // extras read below.
        super.initData(savedInstanceState);
        getBindGroup();
        Intent intent = getIntent();
        if (intent.hasExtra("intent_bean")) {
            // The extras are optional; each bean stays null when its key is absent.
            userBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
        }
        if (intent.hasExtra("intent_other")) {
            bindUserBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_other"));
        }
        if (intent.hasExtra("intent_other_1")) {
            userMkxqBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_other_1"));
        }

        // Falls back to the user held by App when the launcher passed none.
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        // There are three cases. If mkxq is bound and its details were passed, the UI is shown at
        // once. If mkxq is unbound, no details are needed and the UI is also shown at once.
        // Otherwise (no bindUserBean, or mkxq bound without details), getBindList fetches both.
        // updateUi reads userMkxqBean from App anyway, so the passed extra only decides whether a
        // fetch is needed.
        if (bindUserBean != null && !TextUtils.isEmpty(bindUserBean.mkxq) && userMkxqBean != null) {
            updateUi();
        } else if (bindUserBean != null && TextUtils.isEmpty(bindUserBean.mkxq)) {
            updateUi();
        } else {
            getBindList();
        }
        // The argument is false because no progress dialog was opened for this request.
        getUserRealNameStatus(false);
    }

    /**
     * Masked mobile passed to the cancellation dialog; it stays null unless updateUi sees a mobile
     * of exactly 11 characters.
     */
    String phone=null;
    /**
     * ui赋值
     */
    private void updateUi() {
        // Starts as "" so that, with no user, no row is labeled as the main account.
        String type = "";
        if (userBean != null) {
            type = userBean.type;
        }
        // For each platform, a non-empty field shows "main" when it equals the login type and
        // "bound" otherwise; an empty field shows "unbound". For example, with type "qq", qq = "x"
        // and weixin = "", the QQ row reads main and the WeChat row reads unbound.
        if (bindUserBean != null) {
            if (!TextUtils.isEmpty(bindUserBean.mkxq)) {
                if (type.equals("mkxq")) {
                    tvStarAccount.setText(R.string.account_main);
                } else {
                    tvStarAccount.setText(R.string.account_bind_already);
                }
            } else {
                tvStarAccount.setText(R.string.account_bind_no);
            }

            if (!TextUtils.isEmpty(bindUserBean.qq)) {
                if (type.equals("qq")) {
                    tvQqAccount.setText(R.string.account_main);
                } else {
                    tvQqAccount.setText(R.string.account_bind_already);
                }
                // The QQ binding task is triggered on every refresh that finds QQ bound, including
                // when QQ is the main account; whether repeats count is left to UserTaskNewHelper.
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.BIND_USER_QQ);
            } else {
                tvQqAccount.setText(R.string.account_bind_no);

            }
            if (!TextUtils.isEmpty(bindUserBean.weixin)) {
                if (type.equals("weixin")) {
                    tvWeixinAccount.setText(R.string.account_main);
                } else {
                    tvWeixinAccount.setText(R.string.account_bind_already);
                }
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.BIND_USER_WEIXIN);
            } else {
                tvWeixinAccount.setText(R.string.account_bind_no);

            }

            if (!TextUtils.isEmpty(bindUserBean.sina)) {
                if (type.equals("sina")) {
                    tvSinaAccount.setText(R.string.account_main);
                } else {
                    tvSinaAccount.setText(R.string.account_bind_already);
                }
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.BIND_USER_SINA);
            } else {
                tvSinaAccount.setText(R.string.account_bind_no);

            }
        }

        // Always re-read from App, so the email and phone rows reflect what getUserMkxqInfo stored
        // there. With no App copy, those two rows keep their current text.
        userMkxqBean = App.getInstance().getUserMkxqBean();
        if (userMkxqBean != null && userMkxqBean.user != null) {
            if (!TextUtils.isEmpty(userMkxqBean.user.email)) {
                tvEmail.setText(R.string.account_bind_already);
            } else {
                tvEmail.setText(R.string.account_bind_no);

            }
            if (!TextUtils.isEmpty(userMkxqBean.user.mobile)) {
                tvPhone.setText(R.string.account_bind_already);
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.BIND_USER_PHONE);
                String       mobile=userMkxqBean.user.mobile;
                // Masks the middle four digits: "13812345678" becomes "138" + "****" + "5678" =
                // "138****5678". Any other length leaves phone as it was.
                if(mobile!=null&&mobile.length()==11){
                    phone=mobile.substring(0,3)+"****"+mobile.substring(7,11);
                }
            } else {
                tvPhone.setText(R.string.account_bind_no);

            }
        }


    }

    /**
     * 第三方登陆绑定或者解绑
     */
    private void bindandUnbindThirdAccount(String targetType, OauthInfo info) {
        // Fills userBean lazily, because the click paths can reach OAuth before initData's
        // fallback has found a user.
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        // Without binding state the code cannot tell bind from unbind, so it refetches and gives
        // up; the user has to run OAuth again.
        if (bindUserBean == null) {
            PhoneHelper.getInstance().show(R.string.account_operation_fail);
            getBindList();

            return;
        }
        // The field for the platform decides the direction: non-empty unbinds, empty binds. QQ and
        // sina send info.accesstoken while WeChat sends info.refreshtoken; any other targetType
        // does nothing.
        if ("qq".equals(targetType)) {
            if (!TextUtils.isEmpty(bindUserBean.qq)) {
                unBindThirdAccount(userBean.type, userBean.openid, targetType, info.accesstoken);
            } else {
                bindThirdAccount(userBean.type, userBean.openid, targetType, info.accesstoken);

            }
        } else if ("weixin".equals(targetType)) {
            if (!TextUtils.isEmpty(bindUserBean.weixin)) {
                unBindThirdAccount(userBean.type, userBean.openid, targetType, info.refreshtoken);
            } else {
                bindThirdAccount(userBean.type, userBean.openid, targetType, info.refreshtoken);
            }
        } else if ("sina".equals(targetType)) {
            if (!TextUtils.isEmpty(bindUserBean.sina)) {
                unBindThirdAccount(userBean.type, userBean.openid, targetType, info.accesstoken);
            } else {
                bindThirdAccount(userBean.type, userBean.openid, targetType, info.accesstoken);
            }
        }
    }

    /**
     * 第三方绑定接口
     *
     */
    private void bindThirdAccount(String type, String openId, String target_type, String targetToken) {
        // Blocking dialog that lasts until either callback closes it.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        // type and openid identify the logged-in account, and target_type with target_token
        // identify the third-party account to link to it.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("binduser"))
                .setCacheType(0)
                .setTag(context)
                .add("type", type)
                .add("openid", openId)
                .add("device", Utils.getDeviceAes())
                .add("myuid", Utils.getUserId(userBean))
                .add("target_type", target_type)
                .add("target_token", targetToken).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Skips UI work once the screen is finishing or its views are gone.
                        if (context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            // Status 0 is success. "*" is enough to mark the platform bound,
                            // because updateUi and the click handlers test only for emptiness.
                            if (resultBean.status == 0) {

                                //绑定成功
                                if ("qq".equals(target_type)) {
                                    tvQqAccount.setText(R.string.account_bind_already);
                                    bindUserBean.qq = "*";
                                } else if ("weixin".equals(target_type)) {
                                    tvWeixinAccount.setText(R.string.account_bind_already);
                                    bindUserBean.weixin = "*";
                                } else if ("sina".equals(target_type)) {
                                    tvSinaAccount.setText(R.string.account_bind_already);
                                    bindUserBean.sina = "*";
                                }
                                // The event carries the bean, so this screen's onCanBus does not
                                // refetch; other screens can take the new state from the extra.
                                EventBus.getDefault().post(new Intent("ACTION_UPDATE_BIND_USER").putExtra("intent_bean", bindUserBean));
                                PhoneHelper.getInstance().show(R.string.account_bind_success);
                                executeBindTask(target_type);
                                return;
                            } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                                return;
                            }
                        }

                        PhoneHelper.getInstance().show(R.string.account_bind_fail);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        // Shown before the guard, so the toast appears even when the screen is
                        // closing.
                        PhoneHelper.getInstance().show(R.string.account_bind_fail);
                        if (context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                    }
                });
    }

    /**
     * 第三方解绑接口
     *
     */
    private void unBindThirdAccount(String type, String openId, String target_type, String targetToken) {
        // Same form as bindThirdAccount, posted to the unbind endpoint, with its own success and
        // failure texts.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("unbinduser"))
                .setCacheType(0)
                .setTag(context)
                .add("type", type)
                .add("openid", openId)
                .add("device", Utils.getDeviceAes())
                .add("myuid", Utils.getUserId(userBean))
                .add("target_type", target_type)
                .add("target_token", targetToken).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();

                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            if (resultBean.status == 0) {
                                //解绑成功
                                if ("qq".equals(target_type)) {
                                    tvQqAccount.setText(R.string.account_bind_no);
                                    // The empty string makes updateUi and the click handlers treat
                                    // QQ as unbound again.
                                    bindUserBean.qq = "";
                                } else if ("weixin".equals(target_type)) {
                                    tvWeixinAccount.setText(R.string.account_bind_no);
                                    bindUserBean.weixin = "";
                                } else if ("sina".equals(target_type)) {
                                    tvSinaAccount.setText(R.string.account_bind_no);
                                    bindUserBean.sina = "";
                                }
                                // Posted with the bean attached, so onCanBus here ignores it, as
                                // it does on bind.
                                EventBus.getDefault().post(new Intent("ACTION_UPDATE_BIND_USER").putExtra("intent_bean", bindUserBean));
                                PhoneHelper.getInstance().show(R.string.account_unbind_success);
                                // Unbinding the platform the user logged in with leaves the
                                // session without its login method, so the user is signed out. The
                                // click handlers already refuse the main account before OAuth
                                // starts, which makes this a second check.
                                if (target_type.equals(type)) {
                                    //类型相同 需要退出登陆
                                    signOut();
                                }
                                return;
                            } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                                return;
                            }
                        }

                        PhoneHelper.getInstance().show(R.string.account_unbind_fail);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        PhoneHelper.getInstance().show(R.string.account_unbind_fail);
                        if (context.isFinishing() || toolBar == null) {
                            return;
                        }
                        closeNoCancelDialog();
                    }
                });
    }

    /**
     * 退出操作
     */
    private void signOut() {
        // The three tables are cleared in the ThreadPool job; the rest of the sign-out runs in the
        // listener once that job is done.
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                DBHelper.deleteAll(BookMarkBean.class);
                DBHelper.deleteAll(TaskUpBean.class);
                DBHelper.deleteAll(CollectionBean.class);
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object result) {
                // Clears the saved skin choice under the id from SetConfigBean.getCurrentUserId,
                // before removeUserBean drops the user.
                SkinUtil.putUserUseSkinInfo(context, SetConfigBean.getCurrentUserId(context), "");

                App.getInstance().removeUserBean();

                PushUtil.clearAlias();
                WebActivity.clearWebViewCache(App.getInstance());
                SkinCompatManager.getInstance().restoreDefaultTheme();
                // These three broadcasts let other subscribed screens refresh their history and
                // collection data and their logged-in state.
                EventBus.getDefault().post(new Intent("ACTION_HISTORY_COLLECTION"));
                EventBus.getDefault().post(new Intent("ACTION_LOGIN_OUT"));
                EventBus.getDefault().post(new Intent("ACTION_LOGIN_OUT_GET_DEVICE_USER"));
                PushUtil.clearTag();
                // CLEAR_TOP together with SINGLE_TOP returns to an existing main activity instance
                // and finishes the activities above it, this screen included, instead of stacking
                // a new copy.
                ARouter.getInstance().build(Utils.getMainActivityString())
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation();
            }
        });
    }

    @OnClick({R.id.ll_phone, R.id.ll_star_account, R.id.ll_eamil, R.id.ll_weixin_account, R.id.ll_sina_account, R.id.ll_qq_account, R.id.ll_cancellation_account,R.id.ll_bind_extension,R.id.ll_user_verified})
    public void onClick(View view) {
        // A single handler for every row; each case either opens another screen, shows a
        // confirmation dialog or starts an OAuth flow.
        switch (view.getId()) {
            case R.id.ll_bind_extension:
                BindExtensionIdActivity.startActivity(context);
                break;
            case R.id.ll_phone://手机号登录
            {
               // Phone binding is delegated entirely to UVerificationBindHelper, which receives
               // the current binding state.
               new UVerificationBindHelper(view, context, bindUserBean).bindPhoneAuth();

            }
            break;
            case R.id.ll_star_account://星球账号登录  需要设置好密码
            {
                // There are three cases. If the mkxq details say a password is set, the edit
                // screen opens in mode 2. If they say a password is needed, a dialog offers the
                // reset screen in mode 2. With no details at all, a dialog offers phone binding
                // first.
                if (userMkxqBean != null && userMkxqBean.user != null && !userMkxqBean.user.needPwd) {
                    Intent intent = new Intent(context, BindUserAccountEdtActivity.class);
                    intent.putExtra("intent_goto", 2);
                    if (bindUserBean != null) {
                        intent.putExtra("intent_bean", bindUserBean);
                    }
                    Utils.startActivity(view, context, intent);
                } else if (userMkxqBean != null && userMkxqBean.user != null && userMkxqBean.user.needPwd) {
                    new CustomDialog.Builder(context).setMessage(R.string.msg_bind_tel_remind)
                            .setPositiveButton(R.string.msg_set_password, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog baseDialog, int which, CharSequence key, boolean[] checks) {
                                    Intent intent = new Intent(context, PwdResetSecondActivity.class);
                                    intent.putExtra("intent_goto", 2);
                                    Utils.startActivity(view, context, intent);
                                }
                            }).setNegativeButton(R.string.opr_cancel, true, null).show();


                } else {

                    new CustomDialog.Builder(context).setMessage(R.string.msg_bind_tel_remind)
                            .setPositiveButton(R.string.msg_bind_tel, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog baseDialog, int which, CharSequence key, boolean[] checks) {

                                    new UVerificationBindHelper(view, context, bindUserBean).bindPhoneAuth();

                                }
                            }).setNegativeButton(R.string.opr_cancel, true, null).show();

                }
            }
            break;
            case R.id.ll_eamil://邮箱登录
            {
                // Opens the same edit screen in mode 1, passing the binding state when it is
                // known.
                Intent intent = new Intent(context, BindUserAccountEdtActivity.class);
                intent.putExtra("intent_goto", 1);
                if (bindUserBean != null) {
                    intent.putExtra("intent_bean", bindUserBean);
                }
                Utils.startActivity(view, context, intent);
            }
            break;
            case R.id.ll_weixin_account://微信登录
            {
                // Picks the user up from App and asks the user to tap again instead of continuing
                // in the same tap.
                if (userBean == null) {
                    userBean = App.getInstance().getUserBean();
                    PhoneHelper.getInstance().show(R.string.msg_get_userinfo_waiting);
                    return;
                }
                if (bindUserBean != null) {
                    // Unbinding also goes through OAuth; because the field is non-empty,
                    // bindandUnbindThirdAccount turns the returned token into an unbind. The main
                    // login account is refused outright, and any other bound account needs a
                    // confirmation first.
                    if (!TextUtils.isEmpty(bindUserBean.weixin)) {
                        if ("weixin".equals(userBean.type)) {
                            PhoneHelper.getInstance().show(R.string.unbind_login_main_account);
                        } else {
                            new CustomDialog.Builder(context).setMessage(R.string.msg_unbind_remind)
                                    .setPositiveButton(R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(CanBaseDialog baseDialog, int which, CharSequence key, boolean[] checks) {
                                            showNoCancelDialog(true, getString(R.string.msg_waiting));
                                            shareView.weiChatLogin();
                                            // Only the WeChat flow sets this flag, which onResume
                                            // uses to drop the waiting dialog.
                                            isBindingWeixin = true;
                                        }
                                    }).setNegativeButton(R.string.opr_cancel, true, null).show();


                        }
                    } else {
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.weiChatLogin();
                        isBindingWeixin = true;
                    }
                } else {
                    // With no binding state yet, the tap only starts a refetch; the user taps
                    // again after it arrives.
                    PhoneHelper.getInstance().show(R.string.msg_query_bind_waiting);
                    getBindList();
                }
            }
            break;
            case R.id.ll_sina_account://微博登录
            {

                // Same rules as the WeChat row, except that isBindingWeixin is not set, so only
                // the listener callbacks close this waiting dialog.
                if (userBean == null) {
                    userBean = App.getInstance().getUserBean();
                    PhoneHelper.getInstance().show(R.string.msg_get_userinfo_waiting);
                    return;
                }
                if (bindUserBean != null) {
                    if (!TextUtils.isEmpty(bindUserBean.sina)) {
                        if ("sina".equals(userBean.type)) {
                            PhoneHelper.getInstance().show(R.string.unbind_login_main_account);
                        } else {
                            new CustomDialog.Builder(context).setMessage(R.string.msg_unbind_remind_sina)
                                    .setPositiveButton(R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(CanBaseDialog baseDialog, int which, CharSequence key, boolean[] checks) {
                                            showNoCancelDialog(true, getString(R.string.msg_waiting));
                                            shareView.sinaLogin();
                                        }
                                    }).setNegativeButton(R.string.opr_cancel, true, null).show();

                        }
                    } else {
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.sinaLogin();
                    }
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_fetching_bind_info);
                    getBindList();
                }
            }
            break;
            case R.id.ll_qq_account://qq登录
            {

                // Same rules as the WeChat row, using the QQ field and shareView.qqLogin.
                if (userBean == null) {
                    userBean = App.getInstance().getUserBean();
                    PhoneHelper.getInstance().show(R.string.msg_get_userinfo_waiting);
                    return;
                }
                if (bindUserBean != null) {
                    if (!TextUtils.isEmpty(bindUserBean.qq)) {
                        if ("qq".equals(userBean.type)) {
                            PhoneHelper.getInstance().show(R.string.unbind_login_main_account);
                        } else {
                            new CustomDialog.Builder(context).setMessage(R.string.msg_unbind_remind_qq)
                                    .setPositiveButton(R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(CanBaseDialog baseDialog, int which, CharSequence key, boolean[] checks) {
                                            showNoCancelDialog(true, getString(R.string.msg_waiting));
                                            shareView.qqLogin();
                                        }
                                    }).setNegativeButton(R.string.opr_cancel, true, null).show();
                        }
                    } else {
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.qqLogin();
                    }
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_query_bind_waiting);
                    getBindList();
                }
            }
            break;
            case R.id.ll_cancellation_account://注销账号
            {
                // Only offered when the user has a Uid; phone may still be null when no
                // 11-character mobile was seen.
                if (userBean != null && !TextUtils.isEmpty(userBean.Uid)) {
                    CancellationAccountDialog dialog = new CancellationAccountDialog(this);
                    dialog.setTvTitle(userBean);
                    dialog.setTvPhone(phone);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
            break;
            case R.id.ll_user_verified: {

                // A cached status opens the verification screen straight away.
                if (userIdCardStatusBean != null) {
                    UserVerifiedActivity.startActivity(context, userIdCardStatusBean);
                } else {

                    // Passing true lets the response close this progress dialog; the response only
                    // updates the label, so opening the screen takes another tap.
                    showProgressDialog("获取认证数据中...");
                    getUserRealNameStatus(true);
                }

            }
            break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Only events without a bean trigger a refetch; this screen's own bind and unbind events
        // carry the bean and are skipped.
        if ("ACTION_UPDATE_BIND_USER".equals(intent.getAction()) && !intent.hasExtra("intent_bean")) {
            getBindList();
        }
        // After a password is set elsewhere, needPwd is cleared locally so the next mkxq tap goes
        // straight to the edit screen; with no local details, the App copy is taken instead.
        if ("ACTION_MKXQ_PWD_SETED".equals(intent.getAction())) {
            if (userMkxqBean == null || userMkxqBean.user == null) {
                userMkxqBean = App.getInstance().getUserMkxqBean();
            } else {
                userMkxqBean.user.needPwd = false;
            }
        }
        // Joining a group elsewhere can change the inviter shown on the promotion row, so that row
        // is reloaded.
        if ("ACTION_JOIN_GROUP_SUCCESS".equals(intent.getAction())) {
            getBindGroup();
        }

        if ("ACTION_REALNAME_VERIFI_SUCCESS".equals(intent.getAction())) {
            UserIdCardStatusBean bean=null;
            // A status bean in the extra is applied at once; without one, the cached status is
            // dropped and refetched without a progress dialog.
            if (intent.hasExtra("intent_bean")) {
               bean  = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
            }
            if(bean!=null){
                userIdCardStatusBean=bean;
                tvUserVerified.setText(userIdCardStatusBean.isBind() ? R.string.user_id_card_verified : R.string.user_id_card_verifi);
            }else{
                this.userIdCardStatusBean = null;
                getUserRealNameStatus(false);
            }


        }
    }


    /**
     * 获取用户绑定信息
     */
    private void getBindList() {
        // The progress dialog is shown first, so the no-user exit below has to dismiss it.
        showProgressDialog(getString(R.string.msg_fetching_bind_info));
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean == null) {
            cancelProgressDialog();
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserbindinfo"))
                .setCacheType(0)
                .setTag(context)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("device", Utils.getDeviceAes())
                .add("myuid", Utils.getUserId(userBean))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // Skips UI work once the screen is finishing or its views are gone.
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            if (resultBean.status == 0) {
                                BindUserBean bindUserBean = null;
                                try {
                                    // A parse failure leaves the local variable null, so the
                                    // stored state and the UI stay unchanged, but the dialog is
                                    // still dismissed below.
                                    bindUserBean = JSON.parseObject(resultBean.data, BindUserBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (bindUserBean != null) {
                                    BindUserAccountActivity.this.bindUserBean = bindUserBean;
                                    // A bound mkxq account needs its email and phone details too,
                                    // so the UI refresh is left to getUserMkxqInfo; otherwise the
                                    // UI is refreshed now.
                                    if(!TextUtils.isEmpty(bindUserBean.mkxq)){
                                        getUserMkxqInfo(bindUserBean.mkxq);
                                    }else{
                                        updateUi();
                                    }

                                }
                            } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                            }
                        }
                        // Runs even when getUserMkxqInfo was just started; that request answers
                        // later and dismisses the dialog again itself.
                        cancelProgressDialog();
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        super.onFailure(code, errorCode, message);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        cancelProgressDialog();
                        // Failure code 2 gets the network-error text; every other code gets the
                        // generic fetch-failure text.
                        if (code == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_fetch_bind_info_failed);
                        }
                    }
                });
    }

    /**
     * 获取用户邮箱手机号
     */
    private void getUserMkxqInfo(String token) {
        // The bindUserBean.mkxq value is sent as the token for the mkxq user-info endpoint.
        CanOkHttp.getInstance().url(Constants.API_MKXQ_URL + "getuserinfo/")
                .setCacheType(0)
                .setTag(context)
                .add("token", token)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            if (resultBean.status == 0) {
                                UserMkxqBean userMkxqBean = null;
                                try {
                                    userMkxqBean = JSON.parseObject(resultBean.data, UserMkxqBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Storing the bean on App is what makes the email and phone rows
                                // change, because updateUi reads userMkxqBean from App.
                                if (userMkxqBean != null) {
                                    BindUserAccountActivity.this.userMkxqBean = userMkxqBean;
                                    App.getInstance().setUserMkxqBean(BindUserAccountActivity.this.userMkxqBean);
                                }
                            } else if (!TextUtils.isEmpty(resultBean.msg)) {
                                PhoneHelper.getInstance().show(resultBean.msg);
                            }
                        }
                        // Runs on every response, successful or not, so the platform rows always
                        // reflect the newly fetched bindUserBean.
                        updateUi();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        super.onFailure(code, errorCode, message);
                        if (context == null || context.isFinishing() || toolBar == null) {
                            return;
                        }

                        // The failure path still refreshes the platform rows from bindUserBean
                        // before reporting the error.
                        updateUi();
                        cancelProgressDialog();
                        if (code == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_fetch_bind_info_failed);
                        }
                    }
                });
    }

    /**
     * 获取用户绑定的分组id
     */
    private void getBindGroup() {

        // Unless Constants.spread_turn is 1, the promotion row and its companion view are hidden
        // and no request is made.
        if(Constants.spread_turn!=1){
            vBindExtension.setVisibility(View.GONE);
            llBindExtension.setVisibility(View.GONE);
            return;

        }
        // Disabled until updateBindIdUI finds no inviter; with no user, it stays disabled and
        // keeps its current visibility.
        llBindExtension.setEnabled(false);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        // A GET authorized by the user's access_token header, with the app version as a parameter.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("spread_getbindgroup"))
                .addHeader("access_token", userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        ResultBean resultBean = Utils.getResultBean(response);
                        BIndGroupBean bindGroup = null;
                        // The body is parsed only for status 0; every other outcome passes null,
                        // which hides the row.
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                bindGroup = JSON.parseObject(resultBean.data, BIndGroupBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        updateBindIdUI(bindGroup);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        super.onFailure(code, errorCode, message);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        updateBindIdUI(null);
                    }
                });
    }

    /**
     * 更新绑定id View
     */
    private void updateBindIdUI(BIndGroupBean bindGroup) {
        // The row appears only for a user flagged isnewuser. With an inviter the id is shown
        // read-only; without one the row becomes tappable and opens BindExtensionIdActivity.
        if (bindGroup != null && bindGroup.isnewuser) {
            vBindExtension.setVisibility(View.VISIBLE);
            llBindExtension.setVisibility(View.VISIBLE);
            if (bindGroup.inviter != null && !TextUtils.isEmpty(bindGroup.inviter.user_id)) {
                tvBindTips.setText(bindGroup.inviter.user_id);
                ivBindArrow.setVisibility(View.INVISIBLE);
            } else {
                tvBindTips.setText(getString(R.string.extension_un_bind));
                // This is the only place that re-enables the row after getBindGroup disabled it.
                llBindExtension.setEnabled(true);
                ivBindArrow.setVisibility(View.VISIBLE);
            }

        } else {
            vBindExtension.setVisibility(View.GONE);
            llBindExtension.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定第三方任务
     *
     */
    private void executeBindTask(String targetType) {
        // -1 is the sentinel for a targetType that matches none of the three platforms; in that
        // case no task is triggered.
        int type = -1;
        if ("qq".equals(targetType)) {
            type = TaskTriggerType.BIND_USER_QQ;
        } else if ("weixin".equals(targetType)) {
            type = TaskTriggerType.BIND_USER_WEIXIN;
        } else if ("sina".equals(targetType)) {
            type = TaskTriggerType.BIND_USER_SINA;
        }
        if (type == -1) {
            return;
        }
        UserTaskNewHelper.getInstance().executeTask(context, type);
    }
    /**
     * 实名认证状态
     */
    private void getUserRealNameStatus(final boolean isCancelPr) {

        // isCancelPr is true only when the caller opened a progress dialog, so only then is it
        // dismissed on every exit, including this one.
        if (userBean == null) {
            if(isCancelPr){

                cancelProgressDialog();
            }
            return;
        }

        // The same header-plus-version GET pattern as getBindGroup, against idauth_realnameinfo.
        CanOkHttp.getInstance()
                .addHeader("access_token", userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setCacheType(0)
                .setTag(context)
                .url(Utils.getInterfaceApi("idauth_realnameinfo"))
                .get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing() ) {
                            return;
                        }
                        if(isCancelPr){

                            cancelProgressDialog();
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            // Any parse error is caught; a non-zero status leaves the previous
                            // userIdCardStatusBean in place.
                            try {
                                if (resultBean.status == 0) {
                                    userIdCardStatusBean = JSON.parseObject(resultBean.data, UserIdCardStatusBean.class);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        // The label changes only when a status is known; otherwise it keeps its
                        // current text.
                        if(userIdCardStatusBean!=null){
                            tvUserVerified.setText(userIdCardStatusBean.isBind() ? R.string.user_id_card_verified : R.string.user_id_card_verifi);
                        }

                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Failure only dismisses the dialog the caller opened; the label and the
                        // cached status are left unchanged.
                        if(isCancelPr){

                            cancelProgressDialog();
                        }
                    }
                });
    }

}
