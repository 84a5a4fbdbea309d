/*
 * Shows one chapter's ways to unlock reading: a coin or diamond discount purchase, a membership
 * card, a timed free window, a rewarded video ad, sharing, and early-read and late-read quotas,
 * each in its own panel. initView reads the feature switches and the ids from the launching
 * Intent. It then starts the subsidy request, which on first load chains to the timing-rule
 * request, while the early-read and late-read requests start at once. Pull-to-refresh reruns only
 * the three rule requests. Most purchase clicks store the chosen type and the remember checkbox in
 * SetConfigBean, post an action Intent on EventBus and show a progress dialog that onCanBus closes
 * when a purchase result event arrives. The timing rule in freeReadRuleBean is shared by the
 * share, ad, remember and description code, and mGoldNotEnough, set from the subsidy, drives the
 * task button.
 */
package com.raldazo.icartoon.ui.read;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canshare.CanShare;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.listener.ShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTVideoAdvHelper;
import com.raldazo.icartoon.model.FreeReadLimitLineRuleBean;
import com.raldazo.icartoon.model.FreeReadLimitTimeRuleBean;
import com.raldazo.icartoon.model.FreeReadRuleBean;
import com.raldazo.icartoon.model.FreeReadShareBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.QueryTaskResultBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserSubsidyBean;
import com.raldazo.icartoon.ui.freereading.FreeReadingEventDetailActivity;
import com.raldazo.icartoon.ui.task.DownLoadExcTaskData;
import com.raldazo.icartoon.ui.task.UserTaskNewActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.net.URLEncoder;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements the refresh listener so the pull-down layout calls onRefresh. It relies on the base
 * activity for the inherited context, the progress and no-cancel dialogs, and event-bus
 * registration.
 */
public class FreeReadListActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.mToolBar)
    MyToolBar mToolBar;
    @BindView(R.id.tv_remember)
    TextView tvRemember;
    /**
     * The remember choice. Its checked state is saved together with a numeric type on each
     * purchase click, and initRememberSelecter restores it from those two stored values.
     */
    @BindView(R.id.iv_selecter_remember)
    AppCompatCheckBox ivSelecterRemember;
    /**
     * Shown only while at least one of the five main panels is visible; otherwise it becomes
     * INVISIBLE and the loading view shows the no-methods message instead.
     */
    @BindView(R.id.tv_more)
    View tvMore;
    @BindView(R.id.llOpenMemberRoot)
    FrameLayout llOpenVipRoot;
    @BindView(R.id.tv_openmember_des)
    TextView tvOpenmemberDes;
    @BindView(R.id.tv_openmember_btn)
    TextView tvOpenmemberBtn;
    @BindView(R.id.tv_ad_des)
    TextView tvAdvDes;
    @BindView(R.id.tv_ad_extra)
    TextView tvAdvLimit;
    @BindView(R.id.tv_ad_btn)
    TextView tvAdBtn;
    @BindView(R.id.llAdRoot)
    FrameLayout llAdRoot;
    @BindView(R.id.tv_share_des)
    TextView tvShareDes;
    @BindView(R.id.tv_share_extra)
    TextView tvShareLimit;
    @BindView(R.id.btn_qq)
    LinearLayout btnQq;
    @BindView(R.id.btn_qq_zone)
    LinearLayout btnQqZone;
    @BindView(R.id.btn_wchat)
    LinearLayout btnWchat;
    @BindView(R.id.btn_wchat_circle)
    LinearLayout btnWchatCircle;
    @BindView(R.id.btn_sina)
    LinearLayout btnSina;
    @BindView(R.id.llShareRoot)
    FrameLayout llShareRoot;
    @BindView(R.id.tv_timing_des)
    TextView tvTimingDes;
    @BindView(R.id.tv_timing_extra)
    TextView tvTimingLimit;
    @BindView(R.id.tv_timing_btn)
    TextView tvTimingBtn;
    @BindView(R.id.llTimingRoot)
    FrameLayout llTimingRoot;
    @BindView(R.id.tv_dotask_price)
    TextView tvDotaskPrice;
    @BindView(R.id.tv_dotask_subsidy_price_des)
    TextView tvDotaskSubsidyPriceDes;
    @BindView(R.id.tv_balance_coin)
    TextView tvBalanceCoin;
    @BindView(R.id.tv_dotask_wait_receive_coin)
    TextView tvDotaskWaitReceiveCoin;
    @BindView(R.id.tv_dotask_action)
    TextView tvDotaskAction;
    @BindView(R.id.tv_dotask_btn)
    TextView tvDotaskBtn;
    @BindView(R.id.llDoTaskRoot)
    FrameLayout llDoTaskRoot;
    @BindView(R.id.canContentView)
    NestedScrollView canContentView;
    @BindView(R.id.canRefreshHeader)
    protected ProgressRefreshView canRefreshHeader;
    @BindView(R.id.refresh)
    protected CanRefreshLayout refresh;
    @BindView(R.id.mLoadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.tv_limlitline_des)
    TextView tvLimlitlineDes;
    @BindView(R.id.tv_limlitline_limituserNum)
    TextView tvLimlitlineLimitUserNum;
    @BindView(R.id.tv_limlitline_limituAllserNum)
    TextView tvLimlitlineLimitAllNum;
    @BindView(R.id.llLimitlineRoot)
    FrameLayout llLimitlineRoot;
    /**
     * Made clickable or not after the early-read quota response, so a click on it only reaches
     * onViewClicked when the server allows an early read.
     */
    @BindView(R.id.tv_limlitline_btn)
    TextView tvLimlitlineBtn;
    @BindView(R.id.llLimitTimeroot)
    FrameLayout llLimitTimeroot;
    @BindView(R.id.tv_limittime_des)
    TextView tvLimittimeDes;
    @BindView(R.id.tv_limittime_limituserNum)
    TextView tvLimittimeLimitUserNum;
    /**
     * Clickability is driven by the late-read response and by FreeReadLimitTimeCount, which keeps
     * it unclickable for the whole countdown.
     */
    @BindView(R.id.tv_limittime_btn)
    TextView tvLimittimeBtn;
    /**
     * Countdown until the timed-free window opens, built from server times. A new one is started
     * only when this is null or finished, so at most one runs at a time.
     */
    TimeCount codeTime;
    /**
     * Read once in initView and applied only in the timing-rule success path, where it forces all
     * three panels GONE before any server switch is looked at.
     */
    private boolean isHideAST;//屏蔽限时、广告和分享专区

    private int charge_share_free = 0;//分享免费阅读 是否开启
    private int charge_advertise_free = 0;//观看广告免费阅读 是否开启
    private int charge_limittime_free = 0;//定时免费阅读 是否开启

    private int charge_vip_free = 0;//VIP免费阅读 是否开启
    private int charge_coin_free = 0;//金币免费阅读 是否开启
    /**
     * Launch switch for the early-read panel. A value of 0 hides the panel without any request
     * being sent, and any other value lets initFreeReadLimitline query the quota.
     */
    private int charge_limitline_free = 0;
    /**
     * Launch switch for the late-read panel. A value of 0 hides it with no request, in the same
     * way as charge_limitline_free.
     */
    private int charge_limittime_paid = 0;
    private String mComicId;
    private String mChapterId;
    /**
     * Taken from the "intent_other" extra (0 when absent) and sent as the price string in the
     * subsidy request.
     */
    private int mTotalPrice;
    /**
     * Last subsidy applied to the task panel. Only initDoTaskFreeReadUp assigns it; the same name
     * in getUserSubsidy is a local variable.
     */
    private UserSubsidyBean userSubsidyBean;
    /**
     * Task-button state: 0 until a subsidy is applied, 1 when cost_diamonds is 0, 2 when gold
     * covers cost_diamonds, and -1 when it does not. The tv_dotask_btn click and
     * initRememberSelecter branch on it.
     */
    private int mGoldNotEnough;
    /**
     * Coin cost from the subsidy, passed as the "mNeedCoin" extra of the do-task purchase Intent.
     */
    private int mNeedCoin;
    /**
     * Diamond cost from the subsidy, passed as the "mNeedDiamond" extra of the do-task purchase
     * Intent.
     */
    private int mNeedDiamond;
    /**
     * Cached user. Request methods refill it from App when it is null, and account events replace
     * it; onResume and the request parameters read this copy.
     */
    private UserBean userBean;

    @Override
    public void onRefresh() {
        // Reruns only the three rule requests; the subsidy panel is not reloaded here. Passing
        // false skips the blocking dialog because the refresh header already shows progress, and
        // every callback of these requests calls refreshComplete.
        initFreeReadTiming(false);
        initFreeReadLimitline(false);
        initFreeReadLimitTime(false);
    }

    @Override
    public boolean isRegisterEventBus() {
        // Must stay true: onCanBus is the only way this screen learns that a purchase posted from
        // a click succeeded or failed.
        return true;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // the content view.
        setContentView(R.layout.activity_free_read_list);
        ButterKnife.bind(this);
        // Key under which the header stores its last refresh time; putRefreshTime in the response
        // handlers updates it.
        canRefreshHeader.setTimeId("FreeReadListActivity");

        Intent intent = getIntent();
        // Without the extra, mTotalPrice stays 0 and the subsidy request is sent with price "0".
        if (intent.hasExtra("intent_other")) {
            mTotalPrice = intent.getIntExtra("intent_other", 0);
        }
        userBean = App.getInstance().getUserBean();
        setToolbar(mToolBar);
        mToolBar.setTextCenter(R.string.free_read_list);
        isHideAST = getIntent().getBooleanExtra("isHideAST", false);
        // Each of these three switches defaults to 0 when missing, which keeps its panel hidden in
        // the timing-rule handler and the ad callback.
        charge_share_free = getIntent().getIntExtra("charge_share_free", 0);
        charge_advertise_free = getIntent().getIntExtra("charge_advertise_free", 0);
        charge_limittime_free = getIntent().getIntExtra("charge_limittime_free", 0);
        if (getIntent().hasExtra("chapterId")) {
            mChapterId = getIntent().getStringExtra("chapterId");
        }
        if (getIntent().hasExtra("comicId")) {
            mComicId = getIntent().getStringExtra("comicId");
        }
        if (getIntent().hasExtra("charge_vip_free")) {
            charge_vip_free = getIntent().getIntExtra("charge_vip_free", 0);
        }
        if (getIntent().hasExtra("charge_coin_free")) {
            charge_coin_free = getIntent().getIntExtra("charge_coin_free", 0);
        }
        if (getIntent().hasExtra("charge_limitline_free")) {
            charge_limitline_free = getIntent().getIntExtra("charge_limitline_free", 0);
        }
        if (getIntent().hasExtra("charge_limittime_paid")) {
            charge_limittime_paid = getIntent().getIntExtra("charge_limittime_paid", 0);
        }
        // Each response handler calls refreshComplete, so the pull animation stops when the first
        // of the refreshed requests answers.
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        canRefreshHeader.setTvRefreshColor(getResources().getColor(R.color.colorBlackB6));
        //免费阅读的金币免费
        initDoTaskFreeRead(true);
        // One listener is shared by every share platform. Each outcome closes the no-cancel wait
        // dialog opened by the share click, so removing any closeNoCancelDialog call would leave
        // the screen blocked.
        mShareListener = new CanShareListener() {

            @Override
            public void onComplete(int platform, OauthInfo oauthInfo) {
                // Both the button label and the bold styling switch on PlatformBean.isKmh(); the
                // dialog only dismisses itself and changes no state.
                new CustomDialog.Builder(context)
                        .setMessage(R.string.free_reading_share_success).setMessageTextBold(PlatformBean.isKmh())
                        .setSingleButton(PlatformBean.isKmh() ? R.string.user_info_sure : R.string.ok_subscriber, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecked) {
                                dialog.dismiss();
                            }
                        }).setSingleButtonTextBold(PlatformBean.isKmh()).show();
                closeNoCancelDialog();
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                // The toast is shown before the finishing check, so it still appears when the
                // screen is closing; only the dialog close is skipped then.
                if (context == null || context.isFinishing()) {
                    return;
                }
                closeNoCancelDialog();
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (context == null || context.isFinishing()) {
                    return;
                }
                closeNoCancelDialog();
            }

            @Override
            public void onWeiXinLogin(String msg) {
                closeNoCancelDialog();
            }

            @Override
            public void onNoInstall(int platform, String msg) {
                // The base implementation runs first, then the no-app toast, then the same
                // finishing guard as the other failure paths.
                super.onNoInstall(platform, msg);
                PhoneHelper.getInstance().show(R.string.free_read_share_no_app);
                if (context == null || context.isFinishing()) {
                    return;
                }
                closeNoCancelDialog();
            }
        };
        // These two start at once, in parallel with the subsidy request, while the timing rule
        // waits for the subsidy answer through initDoTaskFreeRead(true).
        initFreeReadLimitline(false);
        initFreeReadLimitTime(false);
    }

    @OnClick({R.id.tv_dotask_wait_receive_coin, R.id.tv_dotask_action, R.id.tv_openmember_btn, R.id.tv_dotask_btn, R.id.btn_qq, R.id.btn_qq_zone,R.id.btn_wchat, R.id.btn_wchat_circle, R.id.btn_sina, R.id.tv_timing_btn, R.id.tv_ad_btn, R.id.tv_limlitline_btn, R.id.tv_limittime_btn
            , R.id.iv_limlitline_wenhao, R.id.iv_limittime_wenhao,R.id.iv_timing_wenhao, R.id.iv_task_wenhao, R.id.iv_adv_wenhao, R.id.iv_share_wenhao
    })
    public void onViewClicked(View view) {
        Utils.noMultiClick(view);
        switch (view.getId()) {
            // Each help icon passes a fixed "intent_bean" key that tells the detail screen which
            // rule text to show.
            case R.id.iv_limittime_wenhao://追看问号
                Utils.startActivity(view, context, new Intent(context, FreeReadingEventDetailActivity.class).putExtra("intent_bean", "latelook_freeread"));
                break;
            case R.id.iv_limlitline_wenhao://先看问号
                Utils.startActivity(view, context, new Intent(context, FreeReadingEventDetailActivity.class).putExtra("intent_bean", "firstlook_freeread"));
                break;
            case R.id.iv_timing_wenhao://限时问号
                Utils.startActivity(view, context, new Intent(context, FreeReadingEventDetailActivity.class).putExtra("intent_bean", "freeread"));
                break;
            case R.id.iv_task_wenhao://赚钱处问号
                Utils.startActivity(view, context, new Intent(context, FreeReadingEventDetailActivity.class).putExtra("intent_bean", "deduction"));
                break;
            case R.id.iv_adv_wenhao://广告问号
                Utils.startActivity(view, context, new Intent(context, FreeReadingEventDetailActivity.class).putExtra("intent_bean", "adunlock"));
                break;
            case R.id.iv_share_wenhao://分享问号
                Utils.startActivity(view, context, new Intent(context, FreeReadingEventDetailActivity.class).putExtra("intent_bean", "friendshelp"));
                break;
            // The share order is to open the non-cancellable wait dialog first, then request a
            // share code. The int is the platform index handed to CanShare, and index 4
            // additionally gets the link appended to the text in getShareBean.
            case R.id.btn_qq:
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                getShareResult(0, "qq");
                break;
            case R.id.btn_qq_zone:
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                getShareResult(1, "qq空间");
                break;
            case R.id.btn_wchat:
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                getShareResult(2, "微信");
                break;
            case R.id.btn_wchat_circle:
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                getShareResult(3, "微信朋友圈");
                break;
            case R.id.btn_sina:
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                getShareResult(4, "微博");
                break;
            case R.id.tv_timing_btn://限时
                // If the cached rule says the window is open now, purchase type 2 is posted
                // straight away; otherwise the rule is fetched again in gotoFreeReadTiming, unless
                // a countdown is still running.
                if (PhoneHelper.getInstance().isNetworkAvailable()) {
                    if (freeReadRuleBean != null && freeReadRuleBean.isfreetime) {
                        SetConfigBean.setRememberFreeReadType(context, 2);
                        SetConfigBean.setRememberFreeRead(context, ivSelecterRemember.isChecked());
                        Intent intent = new Intent("ACTION_TIMING_FREE_READ_BUY");
                        EventBus.getDefault().post(intent);
                        showProgressDialog("");
                    } else {
                        // Because && binds tighter than ||, this is true when no timer exists or
                        // the existing one has finished. While a countdown runs, the tap only
                        // shows the not-started hint and sends no request.
                        if (codeTime != null && codeTime.isFinish() || codeTime == null) {
                            gotoFreeReadTiming();
                        } else {
                            PhoneHelper.getInstance().show(R.string.free_reading_type_timing_notstart_hint);
                        }
                    }
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
                break;
            case R.id.tv_ad_btn://广告
                // The remaining ad count is checked on the server before any video is played.
                getAdvertiseTimes();//先查询广告次数
                break;
            case R.id.tv_openmember_btn:
                // Opens the store card screen with the same action string that onCanBus handles by
                // closing this screen once a card is opened.
                ARouter.getInstance().build(Utils.getStoreCardActivityString()).withString("intent_task", "ACTION_OPEN_CARD_FREE_READ_BUY_SUCCESS")
                        .greenChannel().withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out).navigation();
                break;
            case R.id.tv_dotask_btn://砍价
                // States 0 (no subsidy applied yet) and -1 (gold below cost) send the user to the
                // task screen to earn. States 1 and 2 post a purchase carrying both costs and the
                // remember flag.
                if (mGoldNotEnough == 0 || mGoldNotEnough == -1) {
                    Utils.startActivity(view, context, new Intent(context, UserTaskNewActivity.class).putExtra("intent_bean", App.getInstance().getUserBean()));
                } else if (mGoldNotEnough == 1) {
                    // Only state 1 stores purchase type 1 and the remember flag. State 2 posts the
                    // same Intent but leaves the stored preference untouched.
                    SetConfigBean.setRememberFreeReadType(context, 1);
                    SetConfigBean.setRememberFreeRead(context, ivSelecterRemember.isChecked());
                    Intent intent = new Intent("ACTION_DO_TASK_FREE_READ_BUY");
                    intent.putExtra("mNeedCoin", mNeedCoin);
                    intent.putExtra("mNeedDiamond", mNeedDiamond);
                    intent.putExtra("isRemember", ivSelecterRemember.isChecked());
                    EventBus.getDefault().post(intent);
                    showProgressDialog("");
                } else if (mGoldNotEnough == 2) {
                    Intent intent = new Intent("ACTION_DO_TASK_FREE_READ_BUY");
                    intent.putExtra("mNeedCoin", mNeedCoin);
                    intent.putExtra("mNeedDiamond", mNeedDiamond);
                    intent.putExtra("isRemember", ivSelecterRemember.isChecked());
                    EventBus.getDefault().post(intent);
                    showProgressDialog("");
                }
                break;
            case R.id.tv_dotask_action://砍价区域点击赚钱
                Utils.startActivity(view, context, new Intent(context, UserTaskNewActivity.class).putExtra("intent_bean", App.getInstance().getUserBean()));
                break;
            case R.id.tv_dotask_wait_receive_coin://待领取金币
                Utils.startActivity(view, context, new Intent(context, UserTaskNewActivity.class).putExtra("intent_bean", App.getInstance().getUserBean()));
                break;
            case R.id.tv_limlitline_btn://先看
                // Type 4 marks the early-read choice in the stored preference; the late-read
                // branch below stores 5.
                SetConfigBean.setRememberFreeReadType(context, 4);
                SetConfigBean.setRememberFreeRead(context, ivSelecterRemember.isChecked());
                Intent intent = new Intent("ACTION_LIMITLINE_FREE_READ_BUY");
                EventBus.getDefault().post(intent);
                // The dialog stays up until a BUY_CHAPTER_* event arrives in onCanBus.
                showProgressDialog("");
                break;
            case R.id.tv_limittime_btn://追看
                SetConfigBean.setRememberFreeReadType(context, 5);
                SetConfigBean.setRememberFreeRead(context, ivSelecterRemember.isChecked());
                Intent intent2 = new Intent("ACTION_LIMITTIME_FREE_READ_BUY");
                EventBus.getDefault().post(intent2);
                showProgressDialog("");
                break;
        }
    }

    /**
     * The price goes to the server as a decimal string, for example 35 becomes "35". When
     * isFirstInit is true, the timing-rule request is chained after the answer.
     */
    private void initDoTaskFreeRead(boolean isFirstInit) {
        getUserSubsidy(String.valueOf(mTotalPrice), isFirstInit);
    }

    /**
     * Sets the checkbox from the stored type and flag. It runs after each timing-rule answer, so
     * it reads the current freeReadRuleBean, mGoldNotEnough and panel visibility. Example: stored
     * type 1 with the flag on while mGoldNotEnough is 2 clears the stored preference and unchecks
     * the box. Stored types 3, 4 and 5 match no case and leave the box as it is.
     */
    private void initRememberSelecter() {
        int autoBuyFreeReadType = SetConfigBean.getRememberFreeReadType(context);
        boolean autoBuyAlertFreeReadRemember = SetConfigBean.getRememberFreeRead(context);
        switch (autoBuyFreeReadType) {
            case -1:
                ivSelecterRemember.setChecked(false);
                break;
            case 0:
                ivSelecterRemember.setChecked(true);
                break;
            case 1:
                if (autoBuyAlertFreeReadRemember) {
                    if (mGoldNotEnough == 1) {
                        ivSelecterRemember.setChecked(autoBuyAlertFreeReadRemember);
                    } else {
                        // The remembered coin purchase no longer applies because the subsidy is
                        // not in state 1, so the stored choice is closed rather than carried over.
                        SetConfigBean.setCloseAutoBuyRememberFreeRead(context);
                        ivSelecterRemember.setChecked(false);
                    }
                } else {
                    ivSelecterRemember.setChecked(false);
                }
                break;
            case 2:
                if (autoBuyAlertFreeReadRemember) {
                    if (freeReadRuleBean != null && freeReadRuleBean.isfreetime) {
                        ivSelecterRemember.setChecked(autoBuyAlertFreeReadRemember);
                    } else {
                        // The remembered timed purchase is stale because the window is closed. The
                        // stored preference is reset, yet the box is still shown checked.
                        SetConfigBean.resetAutoBuyRememberFreeRead(context);
                        ivSelecterRemember.setChecked(true);
                    }
                } else {
                    ivSelecterRemember.setChecked(false);
                }
                break;
        }
        // Only the task, membership, timing, ad and share panels are counted here; the early-read
        // and late-read panels do not affect the empty-state message.
        if (llDoTaskRoot.getVisibility() == View.VISIBLE || llOpenVipRoot.getVisibility() == View.VISIBLE || llTimingRoot.getVisibility() == View.VISIBLE || llAdRoot.getVisibility() == View.VISIBLE || llShareRoot.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setProgress(false, false, R.string.free_reading_type_more);
            mLoadingView.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Written by both getservertime requests, and only when the status is 0 and parsing succeeds.
     * A failed parse or a non-zero status keeps the previous rule, so readers may see an older
     * rule rather than null.
     */
    private FreeReadRuleBean freeReadRuleBean;
    /**
     * Written only after a successful early-read response; until then, and after a failed parse,
     * the early-read panel is hidden.
     */
    private FreeReadLimitLineRuleBean freeReadLimitLineRuleBean;
    /**
     * Read by FreeReadLimitTimeCount at the end of the countdown to decide whether the button
     * opens.
     */
    private FreeReadLimitTimeRuleBean freeReadLimitTimeRuleBean;
    /**
     * Built in initView and passed to every CanShare call, so every share outcome goes through the
     * same dialog handling.
     */
    private ShareListener mShareListener;
    private ShareContent mShareContent;
    /**
     * Ad config from AdvUpHelper. It is null until that callback delivers an object, and
     * getAdvertiseTimes refuses to play a video while it is null.
     */
    private OpenAdvBean freeReadAdvBeans;
    /**
     * The late-read countdown. It is replaced on each late-read response and cancelled in
     * onDestroy.
     */
    private FreeReadLimitTimeCount freeReadLimitTimeCount;

    /**
     * First step of sharing: it asks the server for a share code for this chapter and platform,
     * then hands it to getShareBean. It needs a logged-in user with task_data and a chapter id;
     * otherwise it shows the failure toast and closes the wait dialog without sending a request.
     */
    private void getShareResult(int sharetype, String sharescorce) {

        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.task_data == null || TextUtils.isEmpty(mChapterId)) {
            PhoneHelper.getInstance().show(R.string.free_read_share_fail);
            closeNoCancelDialog();
            return;
        }
        // The chapter id and the platform label go unencoded into the URL query, and the auth code
        // goes as a form field. Cache type 0 is used here, as in the other requests.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("share_free") + "?chapter_id=" + mChapterId + "&platform=" + sharescorce).add("userauth", userBean.task_data.authcode).setTag(context).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {
                                FreeReadShareBean freeReadShareBean = null;
                                try {
                                    freeReadShareBean = JSON.parseObject(resultBean.data, FreeReadShareBean.class);
                                    // The rule's share_addr is the base of the shared link. If the
                                    // rule is still null, the dereference throws and the catch
                                    // below turns it into the failure toast.
                                    if (TextUtils.isEmpty(freeReadRuleBean.share_addr)) {
                                        PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                                        closeNoCancelDialog();
                                    } else {
                                        if (freeReadShareBean != null) {//如果分享链接为空，整个分享都不能操作
                                            getShareBean(sharetype, freeReadShareBean);
                                        } else {
                                            PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                                            closeNoCancelDialog();
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                                    closeNoCancelDialog();
                                }
                            } else {
                                PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                                closeNoCancelDialog();
                            }
                        } else {
                            // Even when the screen is closing, the toast is shown and the dialog
                            // close is attempted.
                            PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                            closeNoCancelDialog();
                        }
                    }

                    @Override
                    public void onFailure(int id, int code, String desc) {
                        if (context != null && !context.isFinishing()) {
                            // The base failure handling runs only while the screen is alive; on a
                            // finishing screen nothing at all happens.
                            super.onFailure(id, code, desc);
                            PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                            closeNoCancelDialog();
                        }
                    }
                });
    }

    /**
     * 生成分享内容并分享
     *
     */
    private void getShareBean(final int sharetype, final FreeReadShareBean freeReadShareBean) {
        // The bitmap is requested at 105 by 140 dp converted to pixels, a 3:4 cover shape that
        // matches the cover URL built from the comic id.
        int picW = PhoneHelper.getInstance().dp2Px(105);
        int picH = PhoneHelper.getInstance().dp2Px(140);
        final String imageUrl = Utils.replaceFrontUrl_3_4(mComicId);
        String iconUrl = imageUrl;
        // Every ".webp" occurrence is removed, so "x/cover.webp" becomes "x/cover". The result is
        // used both for loading the bitmap and as the content's imageUrl.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(".webp")) {//去掉.webp后缀
            iconUrl = imageUrl.replace(".webp", "");
        }
        final String finalIcon = iconUrl;
        Utils.getImageBitmap(iconUrl, picW, picH, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap mShareImageBitmap) {
                // The image callback can arrive after the screen closed, so the share is abandoned
                // there with the failure toast.
                if (context == null || context.isFinishing()) {
                    PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                    closeNoCancelDialog();
                    return;
                }
                ShareContent shareContent = new ShareContent();
                // Without the rule there is no share address. The rule is requested again with a
                // dialog, this attempt fails, and the user has to tap share again.
                if (freeReadRuleBean == null) {
                    initFreeReadTiming(true);//再请求限时免费规则
                    PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                    closeNoCancelDialog();
                    return;
                }
                // The link is share_addr plus product, chapter, comic, user name and share code.
                // Only the user name is URL-encoded, using the one-argument URLEncoder.encode,
                // which uses the platform default charset.
                final String mAddressUrl = freeReadRuleBean.share_addr + "?productname=" + Constants.PRODUCT_NAME + "&chapterid=" + mChapterId + "&comicid=" + mComicId + "&username=" + URLEncoder.encode(App.getInstance().getUserBean().Uname) + "&sharecode=" + freeReadShareBean.authcode;//QQ,QQ空间,微信
                shareContent.title = getString(R.string.free_read_share_title, freeReadShareBean.comic_name, freeReadShareBean.chapter_name);
                shareContent.mShareImageBitmap = mShareImageBitmap;
                shareContent.content = getString(R.string.free_read_share_content, freeReadShareBean.comic_name);
                shareContent.URL = mAddressUrl;
                shareContent.imageUrl = finalIcon;
                //微博
                if (4 == sharetype) {
                    // For platform index 4 the same link, built the same way, is also appended to
                    // the text content, since the text is what carries it there.
                    String sinaShareUrl = freeReadRuleBean.share_addr + "?productname=" + Constants.PRODUCT_NAME + "&chapterid=" + mChapterId + "&comicid=" + mComicId + "&username=" + URLEncoder.encode(App.getInstance().getUserBean().Uname) + "&sharecode=" + freeReadShareBean.authcode;
                    shareContent.content = shareContent.content + sinaShareUrl;
                }
                // The listener's callbacks close the wait dialog; this method never closes it on
                // the success path itself.
                CanShare.getInstance().share(context, sharetype, shareContent, mShareListener);
            }
        }, true);
    }

    /**
     * Delivered on the main thread, and only because isRegisterEventBus returns true. It is the
     * return path for every purchase Intent posted from onViewClicked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            case "ACTION_PAY_2_RECHARGE_SUCCESS":
            case "ACTION_LOGIN":
            case "ACTION_NEW_FINISH_TASK":
                // Recharge, login and finished-task events reload the user and the subsidy panel.
                // false means the timing rule is not fetched again.
                userBean = App.getInstance().getUserBean();
                initDoTaskFreeRead(false);
                break;
            case "ACTION_NEW_RTASKR_TASK":
                if (intent.hasExtra("intent_bean")) {
                    // The event carries the updated user itself, and it replaces the cache only
                    // when that extra is present; otherwise nothing is reloaded.
                    userBean = (UserBean) intent.getSerializableExtra("intent_bean");
                    initDoTaskFreeRead(false);
                }
                break;
            case "ACTION_OPEN_CARD_FREE_READ_BUY_SUCCESS":
                // A card was opened from the store screen launched here, so this screen is no
                // longer needed.
                Utils.finish(context);
                break;
            case "ACTION_AD_FREE_READ_BUY":
                showProgressDialog("");
                break;
            case "BUY_CHAPTER_SUCCESS":
            case "BUY_CHAPTER_TIMING_SUCCESS":
                // Success closes the screen. The fail case below only removes the dialog so
                // another method can be tried.
                cancelProgressDialog();
                Utils.finish(context);
                break;
            case "BUY_CHAPTER_FAIL":
                cancelProgressDialog();
                break;
        }
    }

    /**
     * Fetches the timed-free rule and from it sets the timing, ad and share panels, the timing
     * button and its countdown, the remember box and all description texts. isLoading is true on
     * first load and on the share retry, which shows a blocking dialog, and false from
     * pull-to-refresh.
     */
    private void initFreeReadTiming(boolean isLoading) {
        if (isLoading) {
            showProgressDialog("");
        }
        CanOkHttp.getInstance().setCacheType(0).setTag(context).url(Utils.getInterfaceApi("getservertime")).add("chapter_id", mChapterId).add("comic_id", mComicId).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Both the dialog and the pull animation are ended here, whichever of the
                        // two started this request.
                        cancelProgressDialog();
                        refresh.refreshComplete();
                        canRefreshHeader.putRefreshTime();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                freeReadRuleBean = JSON.parseObject(resultBean.data, FreeReadRuleBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        if (freeReadRuleBean != null) {
                            DateHelper.getInstance().getDataString(new Date(freeReadRuleBean.freetime_start), DateHelper.getInstance().date_Formater_hours);
                            DateHelper.getInstance().getDataString(new Date(freeReadRuleBean.freetime_end), DateHelper.getInstance().date_Formater_hours);
                            // With isHideAST set, the three panels stay hidden and no ad config is
                            // requested at all.
                            if (isHideAST) {//屏蔽限时、广告和分享
                                llTimingRoot.setVisibility(View.GONE);
                                llAdRoot.setVisibility(View.GONE);
                                llShareRoot.setVisibility(View.GONE);
                            } else {
                                // A turn of 0 hides the panel and 1 shows it only when the launch
                                // switch is 1. Any other value leaves the panel's current
                                // visibility unchanged.
                                if (freeReadRuleBean.freetime_turn == 0) {
                                    llTimingRoot.setVisibility(View.GONE);
                                } else if (freeReadRuleBean.freetime_turn == 1) {
                                    if (charge_limittime_free == 1) {
                                        llTimingRoot.setVisibility(View.VISIBLE);
                                    } else {
                                        llTimingRoot.setVisibility(View.GONE);
                                    }
                                }
                                if (freeReadRuleBean != null) {
                                    // Ad visibility is decided later in an asynchronous callback.
                                    // initRememberSelecter below therefore sees the ad panel's
                                    // visibility from before this call.
                                    getFreeReadAdv(freeReadRuleBean);
                                } else {
                                    llAdRoot.setVisibility(View.GONE);
                                }
                                // Same rule as the timing panel: 0 hides it, 1 defers to the
                                // launch switch, and other values change nothing.
                                if (freeReadRuleBean.share_turn == 0) {
                                    llShareRoot.setVisibility(View.GONE);
                                } else if (freeReadRuleBean.share_turn == 1) {
                                    if (charge_share_free == 1) {
                                        llShareRoot.setVisibility(View.VISIBLE);
                                    } else {
                                        llShareRoot.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        // The button background shows whether the window is open at this moment,
                        // going by the server's isfreetime.
                        if (freeReadRuleBean != null && freeReadRuleBean.isfreetime) {
                            tvTimingBtn.setBackgroundResource(R.drawable.shape_game_look_bg);
                        } else {
                            tvTimingBtn.setBackgroundResource(R.drawable.shape_free_read_timing_btn_bg);
                            // A countdown starts only when the window opens in the future by the
                            // server clock, the panel is visible and no timer is running. Example:
                            // freetime_start 1 000 000 and server_time 940 000 give 60 000 ms.
                            // Using server_time avoids relying on the device clock.
                            if (freeReadRuleBean != null && freeReadRuleBean.freetime_start > freeReadRuleBean.server_time && llTimingRoot.getVisibility() == View.VISIBLE && (codeTime == null || (codeTime != null && codeTime.isFinish()))) {
                                codeTime = new TimeCount(freeReadRuleBean.freetime_start - freeReadRuleBean.server_time, 1000);
                                codeTime.start();
                            }
                        }
                        // This runs after all visibility changes above, so the empty-state check
                        // counts the panels as they now are.
                        initRememberSelecter();
                        setDesk(freeReadRuleBean);
                    }

                    @Override
                    public void onFailure(int id, int code, String desc) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        refresh.refreshComplete();
                        initRememberSelecter();
                        // On failure the previous rule, if any, is still used to fill the
                        // descriptions; the panels keep their visibility.
                        setDesk(freeReadRuleBean);
                    }
                });
    }

    /**
     * Called when the timing button is tapped without an open window. It fetches the rule again so
     * the decision uses the server's current isfreetime, but it neither updates the panels nor
     * ends the pull refresh.
     */
    public void gotoFreeReadTiming() {
        showProgressDialog("");
        CanOkHttp.getInstance().setCacheType(0).setTag(context).url(Utils.getInterfaceApi("getservertime")).add("chapter_id", mChapterId).add("comic_id", mComicId).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                freeReadRuleBean = JSON.parseObject(resultBean.data, FreeReadRuleBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        // The same purchase path as the direct tap in onViewClicked: type 2 is
                        // stored, the remember flag is saved, and the timing purchase is posted.
                        if (freeReadRuleBean != null && freeReadRuleBean.isfreetime) {
                            SetConfigBean.setRememberFreeReadType(context, 2);
                            SetConfigBean.setRememberFreeRead(context, ivSelecterRemember.isChecked());
                            Intent intent = new Intent("ACTION_TIMING_FREE_READ_BUY");
                            EventBus.getDefault().post(intent);
                            // This dialog replaces the one dismissed above and stays until a
                            // BUY_CHAPTER_* event.
                            showProgressDialog("");
                        } else {
                            PhoneHelper.getInstance().show(R.string.free_reading_type_timing_notstart_hint);
                            // Unlike the check in initFreeReadTiming, this does not require the
                            // timing panel to be visible before starting the countdown.
                            if (freeReadRuleBean != null && freeReadRuleBean.freetime_start > freeReadRuleBean.server_time && (codeTime == null || (codeTime != null && codeTime.isFinish()))) {
                                codeTime = new TimeCount(freeReadRuleBean.freetime_start - freeReadRuleBean.server_time, 1000);
                                codeTime.start();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int id, int code, String desc) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        PhoneHelper.getInstance().show(getString(R.string.msg_network_error));
                    }
                });
    }

    /**
     * Only tracks whether the wait for the timed window is over; it changes no views. While it
     * runs, a timing tap shows the not-started hint without a request, and after onFinish the next
     * tap fetches the rule again.
     */
    class TimeCount extends CountDownTimer {
        private boolean isfinish;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public boolean isFinish() {
            return isfinish;
        }

        @Override
        public void onFinish() {
            // If the screen is finishing, isfinish is left as it was, which only matters for a
            // screen that is going away.
            if (context == null || context.isFinishing()) {
                return;
            }
            isfinish = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (context == null || context.isFinishing()) {
                return;
            }
            isfinish = false;
        }
    }


    /**
     * Asks AdvUpHelper for free-read ad config and sets the ad panel when it answers. The panel
     * shows only for a non-null object, advertise_turn 1, launch switch 1 and advertise_limit
     * above 0. A turn other than 0 or 1 leaves the visibility unchanged.
     */
    private void getFreeReadAdv(final FreeReadRuleBean freeReadRuleBean) {
        AdvUpHelper.getInstance().getSDKFreeReadAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object o) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (o == null) {
                    llAdRoot.setVisibility(View.GONE);//广告为null隐藏广告
                    return;
                }
                // The object is cast to OpenAdvBean and kept for getAdvertiseTimes, which plays
                // the video from it.
                freeReadAdvBeans = UncheckedUtil.cast(o);
                if (freeReadAdvBeans != null) {
                    if (freeReadRuleBean.advertise_turn == 0) {
                        llAdRoot.setVisibility(View.GONE);
                    } else if (freeReadRuleBean.advertise_turn == 1) {
                        if (charge_advertise_free == 1) {//是否开启
                            if (freeReadRuleBean.advertise_limit > 0) {//每日看广告次数大于0才显示
                                llAdRoot.setVisibility(View.VISIBLE);
                            } else {
                                llAdRoot.setVisibility(View.GONE);
                            }
                        } else {
                            llAdRoot.setVisibility(View.GONE);
                        }
                    }
                } else {
                    llAdRoot.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including the first, against the cached user, which events may
        // have replaced. With VIP free reading on and the user already allowed to read free,
        // nothing on this screen is needed.
        if (userBean != null && userBean.isEnableFreeRead() && charge_vip_free == 1) {//用户已可免费阅读且VIP免费开启时关闭页面
            Utils.finish(context);
        }
    }

    @Override
    public void onDestroy() {
        // Both timers are cancelled before the base teardown so no ticks are delivered to a
        // destroyed screen; their callbacks also check isFinishing.
        if (codeTime != null) {
            codeTime.cancel();
        }
        if (freeReadLimitTimeCount != null) {
            freeReadLimitTimeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * 获取广告剩余次数
     */
    public void getAdvertiseTimes() {
        // Without a user carrying task_data it returns silently, with no toast or dialog.
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean == null || userBean.task_data == null) {
            return;
        }
        showProgressDialog("");
        CanOkHttp.getInstance().setCacheType(0).setTag(context).url(Utils.getInterfaceApi("getadvertise_times")).add("userauth", userBean.task_data.authcode).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            // data is the remaining count as a decimal string. For example "3" is
                            // positive and proceeds to the local rule check, while "0" or an empty
                            // string shows the limit hint.
                            if (!TextUtils.isEmpty(resultBean.data) && Integer.valueOf(resultBean.data) > 0) {
                                if (freeReadRuleBean != null && freeReadRuleBean.advertise_limit > 0) {//“每日”看广告次数。0：不可看广告  1～n
                                    if (freeReadAdvBeans != null) {
                                        SetConfigBean.setRememberFreeReadType(context, 3);
                                        SetConfigBean.setRememberFreeRead(context, ivSelecterRemember.isChecked());
                                        // Purchase type 3 is stored before the video starts, and
                                        // only ad config with sdkType above 0 is handed to
                                        // TTVideoAdvHelper with this comic id.
                                        if (freeReadAdvBeans.sdkType > 0) {
                                            TTVideoAdvHelper.getInstance().setVideo(context, freeReadAdvBeans, mComicId,0);
                                        } else {
                                            PhoneHelper.getInstance().show("没有更多广告");
                                        }
                                    } else {
                                        PhoneHelper.getInstance().show("没有更多广告");
                                    }
                                } else {
                                    PhoneHelper.getInstance().show(R.string.free_reading_type_ad);
                                }
                            } else {
                                PhoneHelper.getInstance().show(R.string.free_reading_type_ad_limit_hint);
                            }
                        } else {
                            // A null result or non-zero status falls back to the local rule alone,
                            // so a failing count query does not block the ad.
                            if (freeReadRuleBean != null && freeReadRuleBean.advertise_limit > 0) {//“每日”看广告次数。0：不可看广告  1～n
                                if (freeReadAdvBeans != null) {
                                    SetConfigBean.setRememberFreeReadType(context, 3);
                                    SetConfigBean.setRememberFreeRead(context, ivSelecterRemember.isChecked());
                                    if (freeReadAdvBeans.sdkType > 0) {
                                        TTVideoAdvHelper.getInstance().setVideo(context, freeReadAdvBeans, mComicId,0);
                                    } else {
                                        PhoneHelper.getInstance().show("没有更多广告");
                                    }
                                } else {
                                    PhoneHelper.getInstance().show("没有更多广告");
                                }
                            } else {
                                PhoneHelper.getInstance().show(R.string.free_reading_type_ad);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int id, int code, String desc) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        PhoneHelper.getInstance().show(getString(R.string.msg_network_error));
                    }
                });
    }

    /**
     * Fetches this user's early-read quota for the chapter and sets the panel and its button.
     * Without a user it returns without a request, and the launch switch 0 hides the panel first.
     */
    private void initFreeReadLimitline(boolean isLoading) {
        if (charge_limitline_free == 0) {
            llLimitlineRoot.setVisibility(View.GONE);
            return;
        }
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean == null) {
            return;
        }
        if (isLoading) {
            showProgressDialog("");
        }
        // The quota is keyed by openid, user type and chapter id; the comic id is not sent.
        CanOkHttp.getInstance().setCacheType(0).setTag(context).url(Utils.getInterfaceApi("get_preempt_remain")).add("openid", userBean.openid).add("type", userBean.type).add("chapter_id", mChapterId).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        refresh.refreshComplete();
                        canRefreshHeader.putRefreshTime();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                freeReadLimitLineRuleBean = JSON.parseObject(resultBean.data, FreeReadLimitLineRuleBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        if (freeReadLimitLineRuleBean != null) {
                            llLimitlineRoot.setVisibility(View.VISIBLE);
                            // The chapter-wide remaining count is inserted into an HTML string
                            // resource, so its markup is rendered in the text view.
                            tvLimlitlineLimitAllNum.setText(Html.fromHtml(getString(R.string.free_reading_type_limlitline_all_limit, "" + freeReadLimitLineRuleBean.chapterRemain)));
                            // The button opens only when the server allows preempting and the user
                            // still has a remaining count above 0; otherwise it is made
                            // unclickable so clicks never reach onViewClicked.
                            if (freeReadLimitLineRuleBean.canPreempt && freeReadLimitLineRuleBean.userRemain > 0) {
                                tvLimlitlineBtn.setText(R.string.free_reading_type_limlitline_btn_open);
                                tvLimlitlineBtn.setClickable(true);
                                tvLimlitlineBtn.setBackgroundResource(R.drawable.free_reading_able_true_bg);
                            } else {
                                tvLimlitlineBtn.setText(R.string.free_reading_type_limlitline_btn_close);
                                tvLimlitlineBtn.setClickable(false);
                                tvLimlitlineBtn.setBackgroundResource(R.drawable.free_reading_able_false_bg);
                            }
                        } else {
                            llLimitlineRoot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int id, int code, String desc) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        refresh.refreshComplete();
                        // A failed request hides the panel rather than keeping stale quota text.
                        llLimitlineRoot.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Fetches the late-read state and sets its button. seconds above 0 means a countdown is
     * running, 0 means it has ended and userRemain decides, and a negative value shows the ended
     * text.
     */
    private void initFreeReadLimitTime(boolean isLoading) {
        if (charge_limittime_paid == 0) {
            llLimitTimeroot.setVisibility(View.GONE);
            return;
        }
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean == null) {
            return;
        }
        if (isLoading) {
            showProgressDialog("");
        }
        CanOkHttp.getInstance().setCacheType(0).setTag(context).url(Utils.getInterfaceApi("get_delay_read_remain")).add("openid", userBean.openid).add("type", userBean.type).add("chapter_id", mChapterId).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        refresh.refreshComplete();
                        canRefreshHeader.putRefreshTime();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                freeReadLimitTimeRuleBean = JSON.parseObject(resultBean.data, FreeReadLimitTimeRuleBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        if (freeReadLimitTimeRuleBean != null) {
                            llLimitTimeroot.setVisibility(View.VISIBLE);
                            if (freeReadLimitTimeRuleBean.seconds > 0) {//倒计时中 不能点击
                                // The button stays unclickable for the whole countdown;
                                // FreeReadLimitTimeCount restores it when the count ends.
                                tvLimittimeBtn.setClickable(false);
                                if (freeReadLimitTimeRuleBean.userRemain > 0) {
                                    tvLimittimeBtn.setBackgroundResource(R.drawable.free_reading_able_true_bg);
                                    // The old timer is cancelled before it is replaced, so two
                                    // countdowns never write the same button.
                                    if (freeReadLimitTimeCount != null) {
                                        freeReadLimitTimeCount.cancel();
                                        freeReadLimitTimeCount = null;
                                    }
                                    // Server seconds become milliseconds for the timer; for
                                    // example 90 becomes 90 000 ms with one tick per second.
                                    freeReadLimitTimeCount = new FreeReadLimitTimeCount((freeReadLimitTimeRuleBean.seconds) * 1000, 1000);
                                    freeReadLimitTimeCount.start();
                                } else {//用户次数已用完
                                    // With no uses left, no countdown is started and the button
                                    // stays unclickable, as set above.
                                    tvLimittimeBtn.setText(R.string.free_reading_type_limlittime_btn_close);
                                    tvLimittimeBtn.setBackgroundResource(R.drawable.free_reading_able_false_bg);
                                }
                            } else if (freeReadLimitTimeRuleBean.seconds == 0) {//倒计时已结束 用户次数未用完才能点击
                                if (freeReadLimitTimeRuleBean.userRemain > 0) {
                                    tvLimittimeBtn.setText(R.string.free_reading_type_limlittime_btn_open);
                                    tvLimittimeBtn.setBackgroundResource(R.drawable.free_reading_able_true_bg);
                                    tvLimittimeBtn.setClickable(true);
                                } else {
                                    tvLimittimeBtn.setText(R.string.free_reading_type_limlittime_btn_close);
                                    tvLimittimeBtn.setBackgroundResource(R.drawable.free_reading_able_false_bg);
                                    tvLimittimeBtn.setClickable(false);
                                }
                            } else {
                                // A negative seconds value leads here: the ended text is shown and
                                // clicks are disabled.
                                tvLimittimeBtn.setText(R.string.free_reading_type_limlittime_end);
                                tvLimittimeBtn.setBackgroundResource(R.drawable.free_reading_able_false_bg);
                                tvLimittimeBtn.setClickable(false);
                            }
                        } else {
                            llLimitTimeroot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int id, int code, String desc) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        refresh.refreshComplete();
                        // A failed request hides the late-read panel, but it does not cancel a
                        // countdown that is already running.
                        llLimitTimeroot.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Formats a number of seconds for the countdown label, as minutes:seconds below one hour and
     * hours:minutes:seconds from 3600 on. Examples: 0 or less gives "00:00", 59 gives "00:59",
     * 3599 gives "59:59", and 3661 gives minute 61, so hour 1, minute 1, second 3661-3600-60=1,
     * shown as "01:01:01".
     */
    public static String secToTime(long time) {
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat((int) minute) + ":" + unitFormat((int) second);
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat((int) hour) + ":" + unitFormat((int) minute) + ":" + unitFormat((int) second);
            }
        }
        return timeStr;
    }


    /**
     * Pads only 0 to 9 to two digits, for example 7 becomes "07". Values of 10 or more and
     * negative values are printed unchanged, for example 125 gives "125" and -3 gives "-3".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Drives the limittime button text while the server countdown runs. secondsLeft holds whole
     * seconds: 90 000 ms gives 90, and the first tick shows secToTime(89) =
     * "01:29". It counts onTick calls rather than reading millisUntilFinished, so the shown time
     * follows the number of ticks delivered.
     */
    class FreeReadLimitTimeCount extends CountDownTimer {
        /**
         * Whole seconds still to show. It is decremented once per delivered tick, independently of
         * millisUntilFinished.
         */
        private long secondsLeft;

        public FreeReadLimitTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Integer division drops the remainder, so 90 500 ms gives 90.
            secondsLeft = millisInFuture / 1000;
        }

        /**
         * Sets the same final button state as the below-zero branch of onTick. Because that branch
         * calls cancel(), only one of the two runs.
         */
        @Override
        public void onFinish() {
            if (context == null || context.isFinishing()) {
                return;
            }
            // The rule may be missing if the response never parsed; the button is then left as the
            // countdown last set it.
            if (freeReadLimitTimeRuleBean == null) {
                return;
            }
            if (freeReadLimitTimeRuleBean.userRemain > 0) {//倒计时结束 如果用户次数 没有用完 则用户数可以点击
                tvLimittimeBtn.setText(R.string.free_reading_type_limlittime_btn_open);
                tvLimittimeBtn.setBackgroundResource(R.drawable.free_reading_able_true_bg);
                tvLimittimeBtn.setClickable(true);
            } else {
                tvLimittimeBtn.setText(R.string.free_reading_type_limlittime_btn_close);
                tvLimittimeBtn.setBackgroundResource(R.drawable.free_reading_able_false_bg);
                tvLimittimeBtn.setClickable(false);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (context == null || context.isFinishing()) {
                return;
            }
            // Decrementing before the check means the first tick already shows one second less
            // than the server value.
            secondsLeft = secondsLeft - 1;
            if (secondsLeft < 0) {
                if (freeReadLimitTimeRuleBean != null) {
                    if (freeReadLimitTimeRuleBean.userRemain > 0) {//倒计时结束 如果用户次数 没有用完 则用户数可以点击
                        tvLimittimeBtn.setText(R.string.free_reading_type_limlittime_btn_open);
                        tvLimittimeBtn.setBackgroundResource(R.drawable.free_reading_able_true_bg);
                        tvLimittimeBtn.setClickable(true);
                    } else {
                        tvLimittimeBtn.setText(R.string.free_reading_type_limlittime_btn_close);
                        tvLimittimeBtn.setBackgroundResource(R.drawable.free_reading_able_false_bg);
                        tvLimittimeBtn.setClickable(false);
                    }
                }
                // cancel() stops later ticks and onFinish, so the final state is set exactly once
                // on this path.
                cancel();
            } else {
                // Each tick rewrites the label with the formatted time and keeps the button
                // unclickable during the countdown.
                tvLimittimeBtn.setText(context.getString(R.string.free_reading_type_limlittime_btn_startcountdown, secToTime(secondsLeft)));
                tvLimittimeBtn.setClickable(false);
            }
        }
    }


    /**
     * 获取用户补贴信息
     */
    public void getUserSubsidy(String price, final boolean isFirstInit) {
        // Loads the discounted price of the chapter for this user and fills the task panel.
        // Without a user carrying task_data it returns before any request, and then the
        // isFirstInit chain to initFreeReadTiming does not run either.
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean == null || userBean.task_data == null) {
            return;
        }
        showProgressDialog("");
        // A GET request: the access token goes as a header, and openid, type and the price string
        // go as parameters.
        CanOkHttp.getInstance().setCacheType(0).setTag(context).url(Utils.getInterfaceApi("getusernewsubsidy"))
                .addHeader("access-token", userBean.access_token)
                .add("openid", userBean.openid)
                .add("type", userBean.type).add("price", price)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                cancelProgressDialog();
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    // This parse is not wrapped in a try block, unlike the rule parses. The parsed
                    // bean goes to initDoTaskFreeReadUp, which stores it in the field.
                    UserSubsidyBean userSubsidyBean = JSON.parseObject(resultBean.data, UserSubsidyBean.class);
                    llDoTaskRoot.setVisibility(charge_coin_free == 1 ? View.VISIBLE : View.GONE);//是否开启
                    initDoTaskFreeReadUp(userSubsidyBean);
                } else {
                    llDoTaskRoot.setVisibility(View.GONE);
                }
                // The timing rule is fetched only after the subsidy answer, on success or failure,
                // and only on first load, so each blocking dialog is dismissed before the next
                // request shows one.
                if (isFirstInit) {
                    initFreeReadTiming(true);
                }
            }

            @Override
            public void onFailure(int id, int code, String desc) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // A failed subsidy request hides the task panel; mGoldNotEnough keeps its earlier
                // value.
                llDoTaskRoot.setVisibility(View.GONE);
                cancelProgressDialog();
                PhoneHelper.getInstance().show(getString(R.string.msg_network_error));
                if (isFirstInit) {
                    initFreeReadTiming(true);
                }
            }
        });

    }


    /**
     * Derives the task-button state and the price texts from the subsidy. Example: cost_diamonds 0
     * gives state 1; cost_diamonds 30 with gold 50 gives state 2; with gold 20 it gives -1 and the
     * button text invites earning instead.
     */
    public void initDoTaskFreeReadUp(UserSubsidyBean bean) {
        if (bean == null) {
            llDoTaskRoot.setVisibility(View.GONE);
            return;
        } else {
            llDoTaskRoot.setVisibility(charge_coin_free == 1 ? View.VISIBLE : View.GONE);
        }
        // Stored before any text is built, so later reads of userSubsidyBean match what is shown.
        userSubsidyBean = bean;
        mNeedCoin = userSubsidyBean.cost_coin;
        mNeedDiamond = userSubsidyBean.cost_diamonds;

        if (userSubsidyBean.cost_diamonds == 0) {//免费阅读金币
            mGoldNotEnough = 1;
            tvDotaskBtn.setText(getString(R.string.free_reading_type_dotask_btn_up));
        } else {//砍币
            if (userSubsidyBean.gold >= userSubsidyBean.cost_diamonds) {//充足 直接购买
                mGoldNotEnough = 2;
                tvDotaskBtn.setText(getString(R.string.free_reading_type_dotask_btn_up));
            } else {//不充足 走赚钱
                mGoldNotEnough = -1;
                tvDotaskBtn.setText(getString(R.string.free_reading_type_dotask_action));
            }
        }
        String needCoinStr = String.valueOf(mNeedCoin);
        // The original coin price is the cost plus the discount; for example a cost of 80 and a
        // discount of 20 shows 100 struck through.
        String originalCoinStr = String.valueOf(mNeedCoin + userSubsidyBean.discount_coin);
        String needDiamondStr = String.valueOf(mNeedDiamond);
        String priceStr = String.valueOf(userSubsidyBean.price);
        // The resource takes the four values in this order: price, diamonds, original coins, final
        // coins. The span offsets below depend on that order.
        String priceDesc = getString(R.string.free_reading_type_dotask_diamonds_price_up, priceStr, needDiamondStr, originalCoinStr, needCoinStr);

        SpannableString spannableString = new SpannableString(priceDesc);
        //价格
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlackB6)), 5, 5 + priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StrikethroughSpan(), 5, 5 + priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //砍币基数
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 5 + priceStr.length() + 1, 5 + priceStr.length() + 1 + needDiamondStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The diamond count is coloured and enlarged by 1.3 times; the final coin count below gets
        // the same pair of spans.
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 5 + priceStr.length() + 1, 5 + priceStr.length() + 1 + needDiamondStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //原始金币
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlackB6)), 5 + priceStr.length() + 5 + needDiamondStr.length(), 5 + priceStr.length() + 5 + needDiamondStr.length() + originalCoinStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StrikethroughSpan(), 5 + priceStr.length() + 5 + needDiamondStr.length(), 5 + priceStr.length() + 5 + needDiamondStr.length() + originalCoinStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //砍后实际金币
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 5 + priceStr.length() + 6 + needDiamondStr.length() + originalCoinStr.length(), 5 + priceStr.length() + 6 + needDiamondStr.length() + originalCoinStr.length() + needCoinStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 5 + priceStr.length() + 6 + needDiamondStr.length() + originalCoinStr.length(), 5 + priceStr.length() + 6 + needDiamondStr.length() + originalCoinStr.length() + needCoinStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDotaskPrice.setText(spannableString);

        //更新砍后
        tvDotaskSubsidyPriceDes.setText(Html.fromHtml(getString(R.string.free_reading_type_dotask_subsidy_price_up, String.valueOf(userSubsidyBean.discount_coin))));
        // The balance comes from the cached user's coins, not from the subsidy, and is formatted
        // through Utils.getStringByLongNumber.
        tvBalanceCoin.setText(Html.fromHtml(getString(R.string.free_reading_type_dotask_balance_coin,
                Utils.getStringByLongNumber(userBean.coins))));

        // Asynchronously counts coins waiting to be claimed. A count above 0 shows it, and
        // otherwise a general text is shown; the view is made visible in both cases. This callback
        // has no finishing check.
        UserTaskNewHelper.getInstance().queryCanRprizeTaskCoin(new DownLoadExcTaskData.OnQueryTaskListener() {
            @Override
            public void onQueryCallBack(QueryTaskResultBean queryTaskResultBean) {
                int count = 0;
                if (queryTaskResultBean != null) {
                    count = queryTaskResultBean.canRprizeCoin;
                }
                if (count > 0) {
                    tvDotaskWaitReceiveCoin.setVisibility(View.VISIBLE);
                    tvDotaskWaitReceiveCoin.setText(getString(R.string.wait_get_coins, count));
                } else {
                    tvDotaskWaitReceiveCoin.setVisibility(View.VISIBLE);
                    tvDotaskWaitReceiveCoin.setText(getString(R.string.wait_get_coins_up));
                }
            }
        });
    }


    /**
     * Fills every description text from the rule's HTML strings and sets the membership panel. A
     * null rule leaves the previous texts in place, but the membership panel is still shown or
     * hidden by the launch switch alone. It is called from both the success and the failure path.
     */
    private void setDesk(FreeReadRuleBean rule) {
        if (rule != null) {
            // The card text and its extra line are joined with an HTML line break before
            // rendering.
            tvOpenmemberDes.setText(Html.fromHtml(rule.free_freecard + "<br>" + rule.free_freecard_extra));
            tvAdvDes.setText(Html.fromHtml(rule.free_freeread));
            tvAdvLimit.setText(Html.fromHtml(rule.free_freeread_extra));
            tvShareDes.setText(Html.fromHtml(rule.free_share));
            tvShareLimit.setText(Html.fromHtml(rule.free_share_extra));
            tvTimingDes.setText(Html.fromHtml(rule.free_freetime));
            tvTimingLimit.setText(Html.fromHtml(rule.free_freetime_extra));
            tvLimlitlineDes.setText(Html.fromHtml(rule.free_beforeread));
            tvLimlitlineLimitUserNum.setText(Html.fromHtml(rule.free_beforeread_extra));
            tvLimittimeDes.setText(Html.fromHtml(rule.free_leaterread));
            tvLimittimeLimitUserNum.setText(Html.fromHtml(rule.free_leaterread_extra));
        }
        if (charge_vip_free == 1) {
            llOpenVipRoot.setVisibility(View.VISIBLE);
        } else {
            llOpenVipRoot.setVisibility(View.GONE);
        }

    }
}
