/*
 * Drives the "mine" tab: it shows the current user's avatar, name, wallet and ticket counts, and a
 * column of entry rows that open other screens or a login screen. Nearly every path ends in
 * setUser, which renders from the bean it is given or, when given null, from
 * App.getInstance().getUserBean(); EventBus intents, activity results, visibility changes and the
 * pull-to-refresh request in refreshUserInfo all feed it. Tag titles fetched for the user cycle
 * through three TextViews in a chained fade-and-scale animation, which shares tagNum, tagSize,
 * isStart and isAnim across its callbacks. Badge texts come from SubscriptLogicCenter through
 * setSubscriptView, and sharing goes through ShareDialog, whose buttons call back into onClick.
 * initListener uses shareView, which initView assigns, so initView has to run first.
 */
package com.raldazo.icartoon.ui.mine;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canguide.CanGuide;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MarketPkgBean;
import com.raldazo.icartoon.model.MsgUnReadBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.SubscriptBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserTagBean;
import com.raldazo.icartoon.ui.MainActivity;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.extension.MyExtensionActivity;
import com.raldazo.icartoon.ui.im.MyMessageActivity;
import com.raldazo.icartoon.ui.localread.MyLocalReadActivity;
import com.raldazo.icartoon.ui.mine.logic.FeedBackLogicCenter;
import com.raldazo.icartoon.ui.mine.logic.SubscriptLogicCenter;
import com.raldazo.icartoon.ui.qrcode.CustomScannerActivity;
import com.raldazo.icartoon.ui.set.SettingActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserGradeUpActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.MarketPkgDialog;
import com.raldazo.icartoon.view.dialog.PushNoticeOpenDialog;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.other.ShareHelper;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.novel.ui.main.NovelMainActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener only for the ShareDialog buttons, which are routed to onClick;
 * the page's own rows use the ButterKnife handler onClickButterKnife. The refresh listener drives
 * onRefresh.
 */
public class MyMineFragment extends BaseFragment implements View.OnClickListener, CanRefreshLayout.OnRefreshListener {


    /**
     * 是否开始盒子动画 true开始 false不开始，用于防止盒子内容重复展示
     */
    private boolean isStart = false;
    /**
     * True while the tag1 animation loop is running. response starts a loop only when this is
     * false, so a second tag response never starts a second concurrent loop; the loop's end
     * handler resets it when it stops.
     */
    private boolean isAnim = false;

    @BindView(R.id.canRefreshFooter)
    LoadMoreView canRefreshFooter;
    @BindView(R.id.rl_contactus)
    RelativeLayout rlContactus;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.refresh_view)
    ProgressRefreshView refreshView;
    @BindView(6794)
    CanRefreshLayout refresh;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_icon_num)
    TextView tvIconNum;
    @BindView(R.id.tv_month_num)
    TextView tvMonthNum;
    @BindView(R.id.tv_support_num)
    TextView tvSupportNum;


    @BindView(R.id.iv_head_login)
    SimpleDraweeView ivHeadLogin;
    @BindView(R.id.iv_head_login_bg)
    ImageView ivHeadLoginBg;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(4983)
    SimpleDraweeView iv_avatar_shadow;
    @BindView(6954)
    RelativeLayout mRlIvHeadLogin;
    @BindView(4849)
    ImageView mImageView;

    @BindView(R.id.ll_fans_num)
    LinearLayout llFansNum;
    @BindView(R.id.ll_follow_num)
    LinearLayout llFollowNum;
    @BindView(R.id.ll_icon_num)
    LinearLayout llIconNum;
    @BindView(R.id.ll_month_num)
    LinearLayout llMonthNum;
    @BindView(R.id.ll_support_num)
    LinearLayout llSupportNum;


    @BindView(R.id.tv_signed)
    TextView tvSigned;


    @BindView(R.id.tv_task_vip_hint)
    TextView tvTaskVipHint;

    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_dynamic_num)
    TextView tvDynamicNum;

    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_contactus)
    TextView tvContactus;
    @BindView(R.id.tv_setting)
    TextView tvSetting;

    @BindView(R.id.tv_fans_num_hint)
    TextView tvFansNumHint;
    @BindView(R.id.tv_follow_num_hint)
    TextView tvFollowNumHint;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.ll_dynamic_num)
    LinearLayout llDynamicNum;

    @BindView(R.id.iv_task_receive_tips)
    ImageView ivTaskReceiveTips;

    @BindView(R.id.iv_user_flag)
    SimpleDraweeView ivUserFlag;

    @BindView(R.id.view_set_dot)
    View viewSetDot;

    @BindView(R.id.line_10)
    View line10;
    @BindView(R.id.rl_recharge)
    RelativeLayout mRlRecharge;

    @BindView(R.id.tv_recharge_subscript)
    TextView tvRechargeSubscript;
    @BindView(R.id.ll_cyb_num)
    LinearLayout llCybNum;
    @BindView(R.id.tv_cyb_num)
    TextView mCybNum;
    @BindView(R.id.rl_exchange_gift)
    View rlExchangeCenter;
    @BindView(8166)
    TextView mTvExchangeCenter;
    @BindView(8167)
    TextView tvExchangeSubscript;
    @BindView(R.id.line_13)
    View line13;
    @BindView(R.id.ll_diamond_num)
    LinearLayout llDiamondNum;
    @BindView(R.id.rl_package)
    RelativeLayout rlPackage;
    @BindView(R.id.tv_rechargeSubscript)
    TextView mRecharge;
    @BindView(R.id.tv_package_subscript)
    TextView tvPackageSubscript;
    @BindView(R.id.rl_local_read)
    RelativeLayout mRlLocalRead;
    @BindView(R.id.tv_local_read)
    TextView mTvLocalRead;
    @BindView(R.id.tv_message_subscript)
    TextView tvMessageSubscript;
    @BindView(R.id.rl_welfare)
    RelativeLayout rlWelfare;
    @BindView(9152)
    TextView mTvWelfare;
    @BindView(R.id.line_4)
    View line4;
    @BindView(R.id.line_6)
    View line6;
    @BindView(R.id.rl_notification)
    RelativeLayout mRlNotification;
    @BindView(R.id.msg_tips)
    View mMsgTips;
    @BindView(R.id.line_5)
    View line5;
    @BindView(R.id.iv_welfare_receive_tips)
    SimpleDraweeView ivWelfareReceiveTips;
    @BindView(R.id.tv_diamond_num)
    TextView mDiamondNum;
    @BindView(R.id.tv_welfare_vip_hint)
    TextView tvWelfareVipHint;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.iv_novel_receive_tips)
    SimpleDraweeView ivNovelReceiveTips;
    @BindView(R.id.rl_goto_novel)
    RelativeLayout mRlGotoNovel;
    @BindView(R.id.tv_novel_vip_hint)
    TextView tvNovelVipHint;
    @BindView(5834)
    View lineNovel;

    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.tv_code_subscript)
    TextView tvCodeSubscript;
    @BindView(R.id.tv_activity_subscript)
    TextView tvActivitySubscript;
    @BindView(R.id.line_7)
    View line7;
    @BindView(R.id.line_8)
    View line8;
    @BindView(5811)
    View mLine15;
    @BindView(6911)
    View rlExtension;
    @BindView(5812)
    View line16;
    @BindView(8171)
    TextView tvExtensionHint;
    /**
     * Created on the first showShareDialog call and reused for later ones, so its click listener
     * is set only once.
     */
    private ShareDialog shareDialog;
    /**
     * Taken from the host context in initView; it receives the share content and listener before
     * every share, and it gets forwarded activity results in onActivityResult.
     */
    private ShareHelper shareView;

    /**
     * Last value received with ACTION_SERVICE_IS_FEEDBACK; it controls llIsFeedback and is passed
     * to the feedback screen as intent_boolean.
     */
    private boolean isFeedback;

    /**
     * User currently rendered; null means nobody is logged in, and most rows then open the login
     * screen with request code 101 instead of their target.
     */
    UserBean userBean;
    /**
     * Tag list from the last successful tagsInfo response; the animation callbacks read titles
     * from it by index tagNum % tagSize.
     */
    private List<UserTagBean> mTagBeans;
    /**
     * Running counter that each animation step advances; it never wraps, and the modulo by tagSize
     * turns it into a list index.
     */
    private int tagNum = 0;
    /**
     * Size of mTagBeans; 0 makes the tag1 end handler stop the loop, 1 leaves tag2 and tag3 idle,
     * and 2 leaves tag3 idle.
     */
    private int tagSize = 0;
    /**
     * Upper bounds in pixels for the random margins of the three tag views, set in initView from
     * 200, 60 and 40 dp.
     */
    private int randomMargin1;
    private int randomMargin2;
    private int randomMargin3;
    @BindView(R.id.status_bar)
    View mStatusBar;

    @BindView(R.id.iv_sign)
    ImageView mIvSign;
    @BindView(R.id.line_9)
    View line9;
    @BindView(R.id.rl_mall)
    RelativeLayout rlMall;
    @BindView(R.id.line_mall)
    View lineMall;
    @BindView(8426)
    TextView tvMallVipHint;
    @BindView(R.id.fl_level)
    RelativeLayout mFlLevel;
    @BindView(R.id.tv_user_level)
    TextView mTvUserLevel;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.line_12)
    View line12;
    @BindView(R.id.rl_recommend)
    RelativeLayout rlRecommend;
    @BindView(R.id.llIsFeedback)
    View llIsFeedback;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.flRoot)
    View flRoot;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_task)
    RelativeLayout mRlTask;

    /**
     * Fixed 20 dp floor added to every random tag margin, so no tag sits flush against its edge.
     */
    private int randomMarginMin;

    /**
     * Factory that attaches the given arguments before the fragment is added; args may be null.
     */
    public static MyMineFragment newInstance(Bundle args) {
        MyMineFragment fragment = new MyMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opting in here is what lets onCanBus receive the intents posted on the EventBus.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_new_my_mine);


        // On this platform flavour, below the version that Utils.isMaxLOLLIPOP tests for, a spacer
        // view is sized to the status bar and tinted with the primary colour; otherwise the spacer
        // is removed.
        if (PlatformBean.isSmh()) {
            if (Utils.isMaxLOLLIPOP()) {
                int statusBarHeight = getStatusBarHeight();
                mStatusBar.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
                layoutParams.height = statusBarHeight;
                mStatusBar.setLayoutParams(layoutParams);
                mStatusBar.setBackgroundResource(R.color.colorPrimary);
            } else {
                mStatusBar.setVisibility(View.GONE);
            }
        }

        shareView = context.getShareView();
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        refresh.setLoadMoreEnabled(false);
        // Pushes the refresh header down by the status bar height on the same versions that use
        // the status bar spacer.
        if (Utils.isMaxLOLLIPOP()) {
            refreshView.setTopShow(getStatusBarHeight());
        }
        refreshView.setTimeId("mymine");
        // Replays the task dot state, because updateTaskState may have been called before
        // ivTaskReceiveTips was bound; in that case it could only store the flag.
        updateTaskState(isShowTaskHint);
        // Sets the default share content and the contact row, then renders the user through
        // setUser(null).
        initSet();
        // The recharge row, its divider and the diamond counter are shown unconditionally,
        // whatever the layout's defaults are.
        mRlRecharge.setVisibility(View.VISIBLE);
        line10.setVisibility(View.VISIBLE);
        llDiamondNum.setVisibility(View.VISIBLE);
        // There is no else branch here: with an empty exchange_gift_url, the row keeps the
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(Constants.exchange_gift_url)) {
            rlExchangeCenter.setVisibility(View.VISIBLE);
            line13.setVisibility(View.VISIBLE);
        }
        // The welfare dot follows a stored flag; setUserVisibleHint checks it again each time the
        // tab becomes visible.
        if (SetConfigBean.isShowWelfareCencterHint(context)) {
            ivWelfareReceiveTips.setVisibility(View.VISIBLE);
        } else {
            ivWelfareReceiveTips.setVisibility(View.GONE);
        }
        // Converted once here, so setRandomLeftMargin and setRandomRightMargin work in pixels
        // without calling PhoneHelper each time.
        randomMargin1 = PhoneHelper.getInstance().dp2Px(200f);
        randomMargin2 = PhoneHelper.getInstance().dp2Px(60f);
        randomMargin3 = PhoneHelper.getInstance().dp2Px(40f);
        randomMarginMin = PhoneHelper.getInstance().dp2Px(20f);
        // The novel dot stays visible until the novel row has been clicked once, since that click
        // stores the flag through putGetIntoNovel.
        isGetIntoNovel = SetConfigBean.isGetIntoNovel(context);
        ivNovelReceiveTips.setVisibility(isGetIntoNovel ? View.GONE : View.VISIBLE);
        // The novel entry and its divider appear only on the two platform flavours tested here.
        if (PlatformBean.isKmh() || PlatformBean.isMht()) {
            mRlGotoNovel.setVisibility(View.VISIBLE);
            lineNovel.setVisibility(View.VISIBLE);
        } else {
            mRlGotoNovel.setVisibility(View.GONE);
            lineNovel.setVisibility(View.GONE);
        }
        if (Constants.isShowSetHint) {
            viewSetDot.setVisibility(View.VISIBLE);
        }

        // The mall row is hidden whenever no mall URL is configured, because its click opens
        // Constants.mall_url in a web page.
        if (TextUtils.isEmpty(Constants.mall_url)) {
            rlMall.setVisibility(View.GONE);
            lineMall.setVisibility(View.GONE);
        } else {
            rlMall.setVisibility(View.VISIBLE);
            lineMall.setVisibility(View.VISIBLE);
        }

        if (Constants.spread_turn == 1) { //推广有礼总开关
            rlExtension.setVisibility(View.VISIBLE);
            line16.setVisibility(View.VISIBLE);
        } else {
            rlExtension.setVisibility(View.GONE);
            line16.setVisibility(View.GONE);
        }
        // Only requests the unread counts; the result is handled by FeedBackLogicCenter's
        // callback, not by this method.
        FeedBackLogicCenter feedBackLogicCenter = new FeedBackLogicCenter(context);
        feedBackLogicCenter.getMsgUnRead(new FeedBackLogicCenter.FeedBackCallback<>());
        // Both guides are deferred 100 ms instead of running inside initView;
        // showMonthlyTicketGuide has an empty body, so only the edit-info guide does anything.
        flRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                showMonthlyTicketGuide();
                showEdtUserInfoUpGuide();
            }
        }, 100);
        PushNoticeOpenDialog.show(0, context);
    }

    /**
     * Prepares the share payload before any share button can be pressed, and also hides the
     * contact row and its divider when no contact URL is configured.
     */
    private void initSet() {
        scrollview.setTag(null);
        scrollview.setTag("");
        ShareContent shareContent = new ShareContent();
        shareContent.title = getString(R.string.share_title);
        shareContent.mShareImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
        shareContent.content = getString(R.string.share_content);
        // Uses the configured share URL when it is non-empty and WEB_M_APP otherwise; onClick
        // repeats the same fallback for the browser and copy buttons.
        shareContent.URL = TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url;
        shareContent.imageUrl = Constants.APP_LOGO;
        shareView.setShareContent(shareContent);

        if (TextUtils.isEmpty(Constants.contactus)) {
            rlContactus.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
        } else {
            rlContactus.setVisibility(View.VISIBLE);
            line6.setVisibility(View.VISIBLE);
        }
        // Passing null makes setUser read the app-wide bean, so the header shows whoever is logged
        // in at creation time.
        setUser(null);
    }


    /**
     * Grants the SCORE_APP task only if the user went to an app store from the rating row and
     * stayed away more than 10 s. For example, leaving at 0 ms and resuming at 12000 ms gives time
     * = 12000 > 10000, so the task runs; resuming at 8000 ms grants nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isGoToMarket) {
            long now = System.currentTimeMillis();
            long time = now - goToTime;
            LogUtil.e("time" + time);
            if (time > 10000L) {
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.SCORE_APP);
            }
        }
        // Cleared on every resume, even when no reward was granted, so a later resume cannot count
        // the same trip to the store twice.
        isGoToMarket = false;
        try {

            if (SetConfigBean.isSYSFonts(getContext())) {
                mIvSign.setImageResource(R.mipmap.smh_icon_mine_sign);
            } else {
                mIvSign.setImageResource(R.mipmap.smh_icon_mine_sign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives EventBus intents on the main thread and switches on their action string; actions
     * not listed below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            // Renders the bean carried in intent_bean only when the extra is present; without it
            // the header stays as it was.
            case "ACTION_NEW_RTASKR_TASK":
                if (intent.hasExtra("intent_bean")) {
                    userBean = (UserBean) intent.getSerializableExtra("intent_bean");
                    setUser(userBean);
                }
                break;
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                userBean = App.getInstance().getUserBean();
                setUser(userBean);
                getUserTags();
                break;
            // A fresh login reloads the header and the tags, and it also requests the unread
            // message counts again because they belong to the new user.
            case "ACTION_LOGIN":
                userBean = App.getInstance().getUserBean();
                setUser(userBean);
                getUserTags();
                FeedBackLogicCenter feedBackLogicCenter = new FeedBackLogicCenter(context);
                feedBackLogicCenter.getMsgUnRead(new FeedBackLogicCenter.FeedBackCallback<>());
                break;
            // Passing null makes setUser read the edited profile from
            // App.getInstance().getUserBean().
            case "ACTION_EDT_USER_INFO":
                setUser(null);
                getUserTags();
                break;
            case "ACTION_USER_GRADEUP":
                setUser(null);
                break;
            case "ACTION_LOGIN_2_SIGN":
                MySignActivity.startActivity(getActivity());
                break;
            case "BUY_CHAPTER_SUCCESS":
                userBean = App.getInstance().getUserBean();
                setUser(userBean);
                break;
            case "ACTION_GIVE_APPRECIATE":
                // Returns early when the view is gone or the fragment has no context; only a
                // non-empty gold string replaces the diamond count, formatted by
                // getStringByLongNumber.
                if (mDiamondNum == null || context == null) return;
                String gold = "";
                if (intent.hasExtra("intent_bean")) {
                    gold = intent.getStringExtra("intent_bean");
                }
                if (!TextUtils.isEmpty(gold))
                    mDiamondNum.setText(Utils.getStringByLongNumber(gold));
                break;
            case "ACTION_MAIN_TAB_SCROLL_TO_TOP":
                // Only an intent_type extra equal to 51 scrolls this page; a missing extra reads
                // as 0 and is ignored.
                if(intent.hasExtra("intent_type") && intent.getIntExtra("intent_type",0)== 51){
                    scrollview.smoothScrollTo(0,0);
                }
                break;
            case "ACTION_SERVICE_IS_FEEDBACK":
                // The flag is stored first, so a later click on the feedback row also passes it to
                // that screen.
                if(intent.hasExtra("intent_boolean")){
                    isFeedback = intent.getBooleanExtra("intent_boolean",false);
                    updateFeedBackState(isFeedback);
                }
                break;
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the marker keeps its space and the row's layout does not
     * shift.
     */
    public void updateFeedBackState(boolean isFeedback){
        if(isFeedback){
            llIsFeedback.setVisibility(View.VISIBLE);
        } else {
            llIsFeedback.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Builds the one share listener used for every platform; each callback shows a message and
     * closes the waiting dialog that onClick opened, but only while the activity is alive and
     * shareView is set.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        canShareListener = new CanShareListener() {
            @Override
            public void onComplete(int i, OauthInfo oauthInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);
                // Only a completed share triggers the RECOMMEND_APP task; errors, cancels and
                // missing apps do not.
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.RECOMMEND_APP);
                if (context != null && !context.isFinishing() && shareView != null
                        ) {
                    closeNoCancelDialog();
                }
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if (context != null && !context.isFinishing() && shareView != null
                        ) {
                    closeNoCancelDialog();
                }
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (context != null && !context.isFinishing() && shareView != null
                        ) {
                    closeNoCancelDialog();
                }
            }

            @Override
            public void onNoInstall(int i, String s) {
                // Calls the default handling first, then shows the message string that the share
                // library supplied.
                super.onNoInstall(i, s);
                PhoneHelper.getInstance().show(s);
                if (context != null && !context.isFinishing() && shareView != null
                        ) {
                    closeNoCancelDialog();
                }
            }
        };


        // Set here once and again in onClick before every share, so shareView always reports to
        // this listener.
        shareView.setShareListener(canShareListener);

    }

    /**
     * Handles every row and header click after noMultiClick; login-gated rows open
     * LoginAccountUpActivity with request code 101, and that result comes back through
     * onActivityResult, which re-renders the user.
     */
    @OnClick({R.id.rl_task, R.id.rl_activity,R.id.rl_recommend, R.id.rl_score, R.id.rl_feedback, R.id.rl_setting, R.id.rl_local_read, R.id.rl_contactus, R.id.iv_head_login, R.id.tv_name, R.id.tv_signed, R.id.iv_gender, R.id.ll_icon_num, R.id.ll_month_num, R.id.ll_support_num, R.id.ll_fans_num, R.id.ll_follow_num, R.id.ll_dynamic_num, R.id.rl_exchange_gift, R.id.rl_notification, R.id.tv_user_level, R.id.fl_level, R.id.iv_sign, R.id.rl_recharge, R.id.ll_diamond_num, R.id.rl_welfare, R.id.rl_goto_novel, R.id.ll_cyb_num, R.id.rl_package, R.id.rl_redeem_code, R.id.rl_mall, R.id.iv_scanner, R.id.rl_extension, R.id.fl_edt_user_info_up})
    public void onClickButterKnife(View view) {
        Utils.noMultiClick(view);
        switch (view.getId()) {
            case R.id.rl_recommend:
                UMengHelper.getInstance().onEventMyPageClick("我的-推荐看漫画",null,null,view);
                showShareDialog();
                break;
            case R.id.rl_local_read:
                Utils.startActivity(view, getActivity(), new Intent(getActivity(), MyLocalReadActivity.class));
                break;
            case R.id.rl_score:
                UMengHelper.getInstance().onEventMyPageClick("我的-赐予评分",null,null,view);
                //商店评分
                List<MarketPkgBean> list = PhoneHelper.getInstance().getInstallAppMarkets(context);
                if (list == null || list.size() == 0) {
                    //没有商店的情况
                    try {
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        // Set only after startActivity returned, so onResume does not reward a
                        // launch that failed.
                        isGoToMarket = true;
                        goToTime = System.currentTimeMillis();
                    } catch (Throwable e) {
                        PhoneHelper.getInstance().show(context.getString(R.string.msg_no_app_store));
                    }
                } else {
                    MarketPkgDialog marketPkgDialog = new MarketPkgDialog(context, list);
                    // The dialog lists the installed stores, and the timer starts only when the
                    // user picks one through onGoTo.
                    marketPkgDialog.setOnGoToMarkets(new MarketPkgDialog.OnGoToMarkets() {
                        @Override
                        public void onGoTo() {
                            isGoToMarket = true;
                            goToTime = System.currentTimeMillis();
                        }
                    }).show();
                }
                break;
            case R.id.rl_feedback:
                UMengHelper.getInstance().onEventMyPageClick("我的-帮助反馈",null,null,view);
                // Sends the current feedback flag, and uses request code 101 so returning
                // re-renders the header.
                Intent intent = new Intent(context, UserFeedBackNewActivity.class);
                intent.putExtra("intent_boolean", isFeedback);
                Utils.startActivityForResult(view, context, intent, 101);
                break;
            case R.id.rl_contactus:
                UMengHelper.getInstance().onEventMyPageClick("我的-联系我们",null,null,view);
                WebActivity.startActivity(context, view, Constants.contactus);
                break;
            case R.id.rl_setting:
                UMengHelper.getInstance().onEventMyPageClick("我的-设置",null,null,view);
                Utils.startActivityForResult(view, context, new Intent(context, SettingActivity.class).putExtra("intent_goto", 1), 101);
                break;
            case R.id.iv_head_login:
                //点击头像
                UMengHelper.getInstance().onEventMyPageClick("头像",null,null,view);
                // Users whose type is "device" count as not logged in here as well, so they get
                // the login screen instead of their home page.
                if (userBean == null) {
                    LoginAccountUpActivity.startActivity(view, context, 101);
                } else {
                    if("device".equalsIgnoreCase(userBean.type)){
                        LoginAccountUpActivity.startActivity(view, context, 101);
                    }else {
                        UserHomeUpActivity.startMyHomeActivity(context);
                    }

                }
                break;
            case R.id.iv_gender:
            case R.id.tv_name:
            case R.id.tv_signed:
                //点击昵称，点击签名
                UMengHelper.getInstance().onEventMyPageClick("头像",null,null,view);
                if (userBean == null) {
                    LoginAccountUpActivity.startActivity(view, context, 101);
                } else {
                    if("device".equalsIgnoreCase(userBean.type)){
                        LoginAccountUpActivity.startActivity(view, context, 101);
                    }else {
                        UserHomeUpActivity.startMyHomeActivity(context);
                    }
                }
                break;
            case R.id.ll_icon_num:
                //金币明细
                UMengHelper.getInstance().onEventMyPageClick("金币明细",null,null,view);
                if (userBean == null) {
                    LoginAccountUpActivity.startActivity(view, context, 101);
                } else {
                    WalletCoinDetailActivity.startActivity(context);
                }
                break;
            case R.id.ll_month_num:
                //月票明细
                UMengHelper.getInstance().onEventMyPageClick("月票明细",null,null,view);
                if (userBean == null) {
                    LoginAccountUpActivity.startActivity(view, context, 101);
                } else {
                    WalletTicketDetailActivity.startActivityMonth(context);
                }
                break;
            case R.id.ll_support_num:
                //推荐票
                UMengHelper.getInstance().onEventMyPageClick("推荐票明细",null,null,view);
                if (userBean == null) {
                    LoginAccountUpActivity.startActivity(view, context, 101);
                } else {
                    WalletTicketDetailActivity.startActivityRecommend(context);
                }
                break;
            case R.id.ll_fans_num:
                //我的粉丝
                UMengHelper.getInstance().onEventMyPageClick("我的页面粉丝",null,null,view);
                if (userBean == null) {
                    LoginAccountUpActivity.startActivity(view, context, 101);
                } else {
                    MyFansActivity.startActivity(getActivity(), true);
                }
                break;
            case R.id.ll_follow_num:
                //我的关注
                UMengHelper.getInstance().onEventMyPageClick("我的页面关注",null,null,view);
                if (userBean == null) {
                    LoginAccountUpActivity.startActivity(view, context, 101);
                } else {
                    MyFollowActivity.startActivity(getActivity(), true);
                }
                break;
            // Bound in the click list but does nothing.
            case R.id.ll_dynamic_num:
                break;
            case R.id.rl_task:
                UMengHelper.getInstance().onEventMyPageClick("任务",null,null,view);
                if(userBean == null){
                    LoginAccountUpActivity.startActivity(view, context, 101);
                }else {
                    // Passes the whole current bean to the task screen, and null is not possible
                    // here because of the check above.
                    Utils.startActivity(null, context, new Intent(context, UserTaskNewActivity.class).putExtra("intent_bean",userBean));
                }
                break;
            case R.id.rl_exchange_gift:
                UMengHelper.getInstance().onEventMyPageClick("兑换礼包",null,null,view);
                WebActivity.startActivity(context, null, Constants.exchange_gift_url);
                break;
            case R.id.rl_notification:
                //通知
                UMengHelper.getInstance().onEventMyPageClick("消息",null,null,view);
                if (userBean == null) {
                    LoginAccountUpActivity.startActivity(view, context, 101);
                } else {
                    // msgUnReadBean may still be null here, for example before the unread request
                    // has answered.
                    Utils.startActivity(view, context, new Intent(context, MyMessageActivity.class).putExtra("intent_bean", msgUnReadBean));
                }
                break;
            case R.id.tv_user_level:
            case R.id.fl_level:
                //等级会员
                UMengHelper.getInstance().onEventMyPageClick("等级",null,null,view);
                if (userBean == null) {
                    LoginAccountUpActivity.startActivity(view, context, 101);
                } else {
                    UserGradeUpActivity.startActvity(getActivity(), userBean);
                }
                break;
            case R.id.iv_sign:
                //签到
                UMengHelper.getInstance().onEventMyPageClick("签",null,null,view);
                if (userBean == null) {
                    //未登陆的
                    LoginAccountActivity.startActivity(getActivity(), "ACTION_LOGIN_2_SIGN");
                } else {
                    MySignActivity.startActivity(getActivity());
                }
                break;
            case R.id.rl_recharge:
                //商店
                UMengHelper.getInstance().onEventMyPageClick("商店",null,null,view);
                StoreActivity.startActivity(getActivity(),0);
                break;
            case R.id.rl_package:
                //背包
                UMengHelper.getInstance().onEventMyPageClick("背包",null,null,view);
                MePackageActivity.startActivity(context);
                break;
            case R.id.ll_diamond_num:
                //钻石明细
                UMengHelper.getInstance().onEventMyPageClick("钻石明细",null,null,view);
                if (userBean == null) {
                    LoginAccountUpActivity.startActivity(view, context, 101);
                } else {
                    WalletDiamondDetailActivity.startActivity(context);
                }
                break;
            case R.id.rl_welfare:
                //积分商城
                UMengHelper.getInstance().onEventMyPageClick("积分商城",null,null,view);
                // Hides the dot on the view only; initView and setUserVisibleHint recompute it
                // from SetConfigBean.isShowWelfareCencterHint.
                ivWelfareReceiveTips.setVisibility(View.GONE);
                Utils.gotoDuiba(context);
                break;
            case R.id.rl_goto_novel:
                //去小说频道
                UMengHelper.getInstance().onEventMyPageClick("我的-小说频道",null,null,view);
                // Stored before navigating, so the next initView reads isGetIntoNovel as true and
                // keeps the dot hidden.
                SetConfigBean.putGetIntoNovel(context, true);
                ivNovelReceiveTips.setVisibility(View.GONE);
                NovelMainActivity.startActivity(context);
                break;
            case R.id.ll_cyb_num:
                //次元币明细
                UMengHelper.getInstance().onEventMyPageClick("次元明细",null,null,view);
                if (userBean == null) {
                    LoginAccountUpActivity.startActivity(view, context, 101);
                } else {
                    WalletCYCoinDetailActivity.startActivity(context);
                }
                break;
            case R.id.rl_redeem_code:
            //兑换码
                UMengHelper.getInstance().onEventMyPageClick("兑换码",null,null,view);
                RedeemCodeActivity.startActivity(context);
                break;
            case R.id.rl_mall:
                UMengHelper.getInstance().onEventMyPageClick("漫画周边",null,null,view);
                WebActivity.startActivity(context, view, Constants.mall_url);
                break;
            case R.id.rl_activity:
                UMengHelper.getInstance().onEventMyPageClick("精彩活动",null,null,view);
                Utils.startActivity(view, context, new Intent(context, ActivityCenterActivity.class));
                break;
            case R.id.rl_extension:
                UMengHelper.getInstance().onEventMyPageClick("推广有礼",null,null,view);
                UMengHelper.getInstance().onEventPromoteClick("功能入口",view,"","");
                Utils.startActivity(view, context, new Intent(context, MyExtensionActivity.class));
                break;
            case R.id.iv_scanner:
                //扫一扫
                UMengHelper.getInstance().onEventPromoteClick("扫一扫",view,"","");
                Utils.startActivity(view, context, new Intent(context, CustomScannerActivity.class));
                break;
            case R.id.fl_edt_user_info_up:
                // Reads the app-wide bean instead of the userBean field, and sends guest "device"
                // users to login without logging the click.
                UserBean user = App.getInstance().getUserBean();
                if (user == null || "device".equalsIgnoreCase(user.type)) {
                    LoginAccountUpActivity.startActivity(null, context, 101);
                } else {
                    UMengHelper.getInstance().onEventMyPageClick("编辑资料",null,null,view);
                    Utils.startActivity(view, context, new Intent(context, EditUserDataActivity.class));
                }
                break;
        }
    }

    /**
     * Loads the user tags, which start the tag animation, and the module badge texts.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getUserTags();
        getSubscriptMark();
    }

    /**
     * Forwards the result to shareView first, for share SDK callbacks, then re-renders from the
     * app-wide user; any throwable from either step is printed and swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            shareView.onActivityResult(requestCode, resultCode, data);
            setUser(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * scrollview is null until the view is bound, so this hint can arrive before initView without
     * touching views; the same applies to the welfare dot check below.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (scrollview != null && isVisibleToUser) {
            LogUtil.e("setUserVisibleHint");
            userBean = App.getInstance().getUserBean();
            setUser(userBean);
        }
        if(ivWelfareReceiveTips == null) return;
        if (SetConfigBean.isShowWelfareCencterHint(context)) {
            ivWelfareReceiveTips.setVisibility(View.VISIBLE);
        } else {
            ivWelfareReceiveTips.setVisibility(View.GONE);
        }
    }

    /**
     * Set when the user leaves for an app store to rate the app; onResume reads it together with
     * goToTime and then clears it.
     */
    private boolean isGoToMarket;
    /**
     * Wall-clock time in ms when the store was opened; onResume subtracts it from the current
     * time.
     */
    private long goToTime;
    private CanShareListener canShareListener;
    /**
     * Latest task dot state, kept even when the dot view is not bound; setUser clears it on
     * logout.
     */
    private boolean isShowTaskHint;
    /**
     * True when the server returned a type 5 badge text; setUser then leaves tvTaskVipHint alone
     * instead of writing its own guest or registered hint.
     */
    private boolean isHaveTaskSubscriptMark;
    private boolean isGetIntoNovel;

    /**
     * A non-null argument replaces the field; null reloads from App. Because the field is written
     * first, every later check in this method sees the same user.
     */
    private void setUser(UserBean bean) {
        if (bean != null) {
            userBean = bean;
        } else {
            userBean = App.getInstance().getUserBean();
        }
        // Called on every render, so the guide builder is asked again on each header refresh.
        showGuide();
        if (userBean != null) {
            // The per-user key is assigned before getNativeHeadPic reads the stored local avatar
            // path.
            Constants.SAVE_NATIVE_HEADPIC = "SAVE_NATIVE_HEADPIC_" + userBean.Uid;
            String nativeHeadPic = SetConfigBean.getNativeHeadPic(context);
            if (!TextUtils.isEmpty(nativeHeadPic) && new File(nativeHeadPic.replace("file://", "")).exists()) {
                LogUtil.e(nativeHeadPic);
                int dp2Px = PhoneHelper.getInstance().dp2Px(100);
                Utils.setDraweeImage(ivHeadLogin, nativeHeadPic, dp2Px, dp2Px, true);
            } else {
                int dp2Px = PhoneHelper.getInstance().dp2Px(100);
                LogUtil.e(Utils.replaceMyHeaderUrl(userBean.Uid));
                Utils.setDraweeImage(ivHeadLogin, Utils.replaceMyHeaderUrl(userBean.Uid), dp2Px, dp2Px, true);
            }
            // Guest "device" users get the generic name, their id in the signature line, and no
            // level badge.
            if ("device".equalsIgnoreCase(userBean.type)) {
                tvSigned.setText(getString(R.string.device_sign_id, userBean.Uid));
                mTvUserLevel.setVisibility(View.GONE);
                tvName.setText(R.string.device_user_name);
            } else {
                String realName = "";
                // The description of the first role entry, when it is non-empty, replaces the
                // user's own signature.
                if (CommunityUtils.isNotEmpty(userBean.roleinfo)) {
                    UserBean.UserRoleInfo userRoleInfo = userBean.roleinfo.get(0);
                    if (userRoleInfo != null) {
                        realName = userRoleInfo.apply_description;
                    }
                }
                String signature = TextUtils.isEmpty(realName) ? userBean.Usign : realName;
                tvSigned.setText(signature);
                mTvUserLevel.setVisibility(View.VISIBLE);
                tvName.setText(userBean.Uname);
            }
            ivGender.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvSigned.setVisibility(View.VISIBLE);
            // Only Usex == 1 gets the boy icon; 0 and every other value get the girl icon.
            if (userBean.Usex == 1) {
                ivGender.setImageResource(R.mipmap.icon_userhome_boy4);
            } else {
                ivGender.setImageResource(R.mipmap.icon_userhome_girl4);
            }
            // All counters go through getStringByLongNumber, so large numbers show in that
            // helper's compact form.
            tvFansNum.setText(Utils.getStringByLongNumber(userBean.fans));
            tvFollowNum.setText(Utils.getStringByLongNumber(userBean.follow));

            tvIconNum.setText(Utils.getStringByLongNumber(userBean.coins));
            tvMonthNum.setText(Utils.getStringByLongNumber(userBean.monthTicket));
            tvSupportNum.setText(Utils.getStringByLongNumber(userBean.recommendTicket));
            mDiamondNum.setText(Utils.getStringByLongNumber(userBean.diamonds));
            mCybNum.setText(Utils.getStringByLongNumber(userBean.ecy_coin));
            //等级会员
            mTvUserLevel.setText(getString(R.string.user_level_value, userBean.user_level));
            //VIP等级
            if (Utils.isVip(userBean.is_card_vip)) {
                tvName.setHintTextColor(context.getResources().getColor(R.color.colorPrimaryName));
                tvName.setTextColor(context.getResources().getColor(R.color.colorPrimaryName));
                mTvUserLevel.setHintTextColor(context.getResources().getColor(R.color.colorPrimaryName));
                mTvUserLevel.setTextColor(context.getResources().getColor(R.color.colorPrimaryName));
                mTvUserLevel.setBackgroundResource(R.drawable.shape_grade_bg);
                ivHeadLoginBg.setVisibility(View.VISIBLE);
            } else {
                tvName.setHintTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
                tvName.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
                mTvUserLevel.setHintTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
                mTvUserLevel.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
                mTvUserLevel.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.ss_grade_tag));
                ivHeadLoginBg.setVisibility(View.INVISIBLE);
            }

            // Skipped when a server badge for the task row exists, so the badge text from
            // setSubscriptView is not overwritten.
            if (!isHaveTaskSubscriptMark) {
                tvTaskVipHint.setVisibility(View.VISIBLE);
                if("device".equalsIgnoreCase(userBean.type)){
                    tvTaskVipHint.setText(Constants.task_desc_guest);
                }else {
                    tvTaskVipHint.setText(Constants.task_desc_register);
                }
            }
            setUserFlag();
            // This check must come after the VIP block: an avatar frame hides the VIP background
            // that the block may just have shown, and it loads the frame at 116 dp.
            if (!TextUtils.isEmpty(userBean.ornaments)) {
                int dp2Px = PhoneHelper.getInstance().dp2Px(116);
                ivHeadLoginBg.setVisibility(View.INVISIBLE);
                iv_avatar_shadow.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(iv_avatar_shadow, userBean.ornaments, dp2Px, dp2Px);
            } else {
                iv_avatar_shadow.setVisibility(View.GONE);
            }
            LogUtil.logWithTag("aaa", "自动在登录了");
        } else {
            LogUtil.logWithTag("aaa", "没有登录");
            Utils.setDraweeImage(ivHeadLogin, "res:///" + R.mipmap.ic_default_avatar);
            ivGender.setVisibility(View.INVISIBLE);
            tvSigned.setVisibility(View.INVISIBLE);
            tvName.setText(R.string.msg_click_to_login);
            tvFansNum.setText("");
            tvFollowNum.setText("");
            tvIconNum.setText("");
            tvMonthNum.setText("");
            tvSupportNum.setText("");
            mDiamondNum.setText("");
            mCybNum.setText("");
            mTvUserLevel.setText(getString(R.string.user_level_value_no_login, "--"));
            mTvUserLevel.setVisibility(View.GONE);
            isShowTaskHint = false;
            msgUnReadBean = null;
            mMsgTips.setVisibility(View.GONE);
            ivUserFlag.setVisibility(View.GONE);
            iv_avatar_shadow.setVisibility(View.GONE);
            ivHeadLoginBg.setVisibility(View.INVISIBLE);
            // When there is no server mark, the guest hint is hidden with INVISIBLE, which keeps
            // its space.
            if (!isHaveTaskSubscriptMark)
                tvTaskVipHint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the dialog on first use, with the desktop-hint button hidden and this fragment as its
     * click listener; later calls just show it again.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);

            shareDialog.hideBtnDesktophint();
            shareDialog.setOnClickListener(this);
            shareDialog.showBlurringView();
        } else {
            shareDialog.showBlurringView();
        }
    }

    /**
     * Runs for every ShareDialog button. It rebuilds the share content and listener on each call,
     * opens a non-cancelable waiting dialog for the share platforms, and the listener callbacks
     * close that dialog later.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        ShareContent shareContent = new ShareContent();
        shareContent.title = getString(R.string.share_title);
        shareContent.mShareImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
        shareContent.content = getString(R.string.share_content);
        shareContent.URL = TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url;
        shareContent.imageUrl = Constants.APP_LOGO;
        shareView.setShareContent(shareContent);
        shareView.setShareListener(canShareListener);

        if (i == R.id.btn_sina) {
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            // The URL is appended for this button only; the content object is created fresh on
            // each click, so the addition never builds up.
            shareContent.content = shareContent.content + shareContent.URL;
            shareView.sinaShare();
            UMengHelper.getInstance().onEventMyPageClick("微博分享",null,null,view);

        } else if (i == R.id.btn_qq_zone) {
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            shareView.qqZoneShare();
            UMengHelper.getInstance().onEventMyPageClick("QQ空间分享",null,null,view);

        } else if (i == R.id.btn_qq) {
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            shareView.qqShare();
            UMengHelper.getInstance().onEventMyPageClick("QQ分享",null,null,view);

        } else if (i == R.id.btn_wchat) {
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            shareView.weiChatShare();
            UMengHelper.getInstance().onEventMyPageClick("微信分享",null,null,view);

        } else if (i == R.id.btn_wchat_circle) {
            showNoCancelDialog(true, getString(R.string.msg_waiting));
            shareView.weiChatTimeLineShare();
            UMengHelper.getInstance().onEventMyPageClick("朋友圈分享",null,null,view);

        } else if (i == R.id.btn_browser) {
            // The browser button opens the same share URL that the share content uses.
            Uri uri = Uri.parse(TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            Utils.startActivity(view, context, intent);
            UMengHelper.getInstance().onEventMyPageClick("浏览器",null,null,view);

        } else if (i == R.id.btn_copy) {
            // The clipboard is written only when the resolved share URL is non-empty.
            if (!TextUtils.isEmpty(TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url)) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText((TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url));
                PhoneHelper.getInstance().show(R.string.share_copy_success);
            }
            UMengHelper.getInstance().onEventMyPageClick("复制网址",null,null,view);

        }
        // Every button closes the share dialog, including the browser and copy buttons, which open
        // no waiting dialog.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }

    }

    /**
     * Reads the app-wide user into a local variable that hides the field; nothing is sent without
     * a user, and failures are ignored, so the tags simply keep their last state.
     */
    private void getUserTags() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("tagsInfo")).add("userid", userBean.Uid).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onFailure(int failureType, int httpCode, String message) {

                }

                @Override
                public void onResponse(Object response) {
                    MyMineFragment.this.response(response);
                }
            });
        }
    }

    /**
     * Only status 0 counts as success. The first title shown is at tagNum % tagSize; for example,
     * tagNum 7 with 3 tags shows index 1. Parse errors and errors while showing the tags are
     * printed and swallowed.
     */
    private void response(Object response) {
        ResultBean result = Utils.getResultBean(response);
        if (result != null && result.status == 0) {
            try {
                mTagBeans = JSON.parseArray(result.data, UserTagBean.class);
                if (mTagBeans != null && !mTagBeans.isEmpty()) {
                    tagSize = mTagBeans.size();
                    String title = mTagBeans.get(tagNum % tagSize).title;
                    mTvTag1.setText(title);
                    mTvTag1.setVisibility(View.VISIBLE);
                    isStart = true;
                    setRandomLeftMargin(mTvTag1, randomMargin1);
                    if (!isAnim) {
                        // Only one loop runs at a time: a running loop picks up the new list
                        // through mTagBeans and tagSize on its next step.
                        startAnim(mTvTag1);
                        isAnim = true;
                    }
                } else {
                    tagSize = 0;
                    // Clearing isStart stops the loop at its next cycle; the loop clears isAnim
                    // when it stops, so a later non-empty result can start a fresh loop.
                    isStart = false;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Three tag slots: tag1 drives the loop, tag2 starts from tag1's fade-out, and tag3 starts
     * from tag2's fade-out.
     */
    @BindView(R.id.tv_tag1)
    TextView mTvTag1;
    @BindView(R.id.tv_tag2)
    TextView mTvTag2;
    @BindView(R.id.tv_tag3)
    TextView mTvTag3;

    /**
     * Without a user, it asks MainActivity to auto-register and sends no request. Otherwise it
     * posts the stored credentials to getuserinfo and ends the refresh header whenever the
     * activity is still alive.
     */
    public void refreshUserInfo() {
        userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).autoRegister();
            }
        } else {
            CanOkHttp.getInstance().add("type", userBean.type)
                    .add("openid", userBean.openid)
                    .add("device", Utils.getDeviceAes())
                    .add("myuid", Utils.getUserId(userBean))
                    .add("autologo", "1")
                    .addHeader("access_token", userBean.access_token)
                    .setCacheType(0)
                    .setTag(context)
                    .url(Utils.getInterfaceApi("getuserinfo"))
                    .post()
                    .setCallBack(new CanSimpleCallBack() {

                        @Override
                        public void onResponse(Object response) {
                            if (context != null && !context.isFinishing() && refresh != null) {
                                refresh.refreshComplete();
                                refreshView.putRefreshTime();
                                UserBean userBean = null;
                                try {
                                    userBean = Utils.parseUserBean(response);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A parse failure leaves the bean null, and a bean without a Uid
                                // is ignored; only a valid user is stored, rendered and announced
                                // through the three intents.
                                if (userBean != null && !TextUtils.isEmpty(userBean.Uid)) {
                                    App.getInstance().setUserBean(userBean);
                                    setUser(userBean);
                                    EventBus.getDefault().post(new Intent("RECHARGE_GOLD_SUCCESS"));
                                    EventBus.getDefault().post(new Intent("RECHARGE_VIP_SUCCESS"));
                                    EventBus.getDefault().post(new Intent("ACTION_COLLECTION"));
                                }

                            }
                        }

                        @Override
                        public void onFailure(int errorType, int httpCode, String message) {
                            if (context != null && !context.isFinishing() && refresh != null) {
                                refresh.refreshComplete();
                                refreshView.putRefreshTime();
                                // HTTP 401 resets the login state and jumps to login; only
                                // errorType 2 shows the network-error message.
                                if (httpCode == 401) {
                                    //登录失效  重新登录
                                    Utils.exitResetJumpLogin();
                                }
                                if (errorType == 2) {
                                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Badges always reload. Without a user, nothing is requested, and the header is closed after
     * 500 ms so the spinner does not hang.
     */
    @Override
    public void onRefresh() {
        getSubscriptMark();
        if (userBean != null) {
            refreshUserInfo();
            getUserTags();
            FeedBackLogicCenter feedBackLogicCenter = new FeedBackLogicCenter(context);
            feedBackLogicCenter.getMsgUnRead(new FeedBackLogicCenter.FeedBackCallback<>());
        } else {
            refresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null && !context.isFinishing()
                            && refreshView != null) {
                        refreshView.putRefreshTime();
                        refresh.refreshComplete();
                    }
                }
            }, 500);
        }
    }

    /**
     * Guide for the welfare row, identified by the key MINE_GUIDE_NEW_0, with status bar height
     * taken into account.
     */
    private void showGuide() {
        new CanGuide.Builder(context, "MINE_GUIDE_NEW_0").setIsStatusBarHeight(true).addGuideView(rlWelfare, 1).setLayoutId(R.layout.view_mymine_guide_dialog3).show();
    }

    /**
     * Last unread counts given to setMsgNum; they go to the message screen, and setUser clears
     * them on logout.
     */
    private MsgUnReadBean msgUnReadBean;

    /**
     * A null bean counts as 0 unread. The dot appears for any non-zero total, and the counts are
     * stored even before mMsgTips is bound.
     */
    public void setMsgNum(MsgUnReadBean msgUnReadBean) {
        this.msgUnReadBean = msgUnReadBean;
        int num = 0;
        if (this.msgUnReadBean != null) {
            num += this.msgUnReadBean.getAllUnRead();
        }
        if (mMsgTips != null) {
            if (num != 0) {
                mMsgTips.setVisibility(View.VISIBLE);
            } else {
                mMsgTips.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Stores the flag even when the view is not bound yet; initView applies it again once the
     * views exist.
     */
    public void updateTaskState(boolean isShowTaskHint) {
        this.isShowTaskHint = isShowTaskHint;
        if (ivTaskReceiveTips != null) {
            if (this.isShowTaskHint) {
                ivTaskReceiveTips.setVisibility(View.VISIBLE);
            } else {
                ivTaskReceiveTips.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only shows the settings dot; no method in this class hides it again.
     */
    public void updateSetState() {
        viewSetDot.setVisibility(View.VISIBLE);
    }

    /**
     * 账户标识
     */
    private void setUserFlag() {
        if (userBean != null && !CommunityUtils.isEmpty(userBean.roleinfo)) {
            UserBean.UserRoleInfo userRoleInfo = userBean.roleinfo.get(0);
            String url = userRoleInfo.url;
            if (!TextUtils.isEmpty(url)) {
                int width = PhoneHelper.getInstance().dp2Px(48);
                int height = PhoneHelper.getInstance().dp2Px(20);
                ivUserFlag.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(ivUserFlag, url, width, height, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean networkImage) {
                        if (context == null || context.isFinishing()) return;
                        if (!networkImage) {
                            ivUserFlag.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                ivUserFlag.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Same styling as the VIP block in setUser, but chosen by isCardVip == 1 instead of
     * Utils.isVip.
     */
    private void setVipView(int isCardVip) {
        if (isCardVip == 1) {
            tvName.setHintTextColor(context.getResources().getColor(R.color.colorPrimaryName));
            tvName.setTextColor(context.getResources().getColor(R.color.colorPrimaryName));
            mTvUserLevel.setHintTextColor(context.getResources().getColor(R.color.colorPrimaryName));
            mTvUserLevel.setTextColor(context.getResources().getColor(R.color.colorPrimaryName));
            mTvUserLevel.setBackgroundResource(R.drawable.shape_grade_bg);
            ivHeadLoginBg.setVisibility(View.VISIBLE);
        } else {
            tvName.setHintTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            tvName.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            mTvUserLevel.setHintTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            mTvUserLevel.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
            mTvUserLevel.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.ss_grade_tag));
            ivHeadLoginBg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs one tag1 cycle and chains the next ones through the returned fade-out animator. With
     * tags [A, B, C] and tagNum 0, tag1 shows A, its start callback sets tag2 to B, tag2's start
     * callback sets tag3 to C, and tag1's end callback shows A again at tagNum 3.
     */
    private void startAnim(View view) {
        ObjectAnimator objectAnimator = anim(view);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                try {
                    // tag2 joins only when at least two tags exist, so two slots never show the
                    // same title at once.
                    if (tagSize > 1) {
                        tagNum++;
                        String title = mTagBeans.get(tagNum % tagSize).title;
                        mTvTag2.setText(title);
                        mTvTag2.setVisibility(View.VISIBLE);
                        setRandomLeftMargin(mTvTag2, randomMargin2);
                        startAnim2(mTvTag2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // The loop continues only while isStart is set and tags exist; otherwise it
                    // stops here and clears isAnim, so response may start it again.
                    if (isStart && tagSize > 0) {
                        tagNum++;
                        String title = mTagBeans.get(tagNum % tagSize).title;
                        mTvTag1.setText(title);
                        setRandomLeftMargin(mTvTag1, randomMargin1);
                        startAnim(mTvTag1);
                    } else {
                        isAnim = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Same start-callback chaining as startAnim but one level down: tag3 joins only when at least
     * three tags exist. Nothing is chained on the end callback, so tag2 runs only when tag1
     * restarts it.
     */
    private void startAnim2(View view) {
        ObjectAnimator objectAnimator = anim(view);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                try {
                    if (tagSize > 2) {
                        tagNum++;
                        String title = mTagBeans.get(tagNum % tagSize).title;
                        mTvTag3.setText(title);
                        mTvTag3.setVisibility(View.VISIBLE);
                        setRandomRightMargin(mTvTag3, randomMargin3);
                        startAnim3(mTvTag3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * tag3 is the last slot: it animates once and chains nothing.
     */
    private void startAnim3(View view) {
        anim(view);
    }

    /**
     * Starts four animators on the view: scale 0.8→1→0.8 over 5 s, fade in over 1 s, and fade out
     * over 4 s after a 2 s delay, so the view is invisible about 6 s after the call. The fade-out
     * is returned because callers chain on it.
     */
    private ObjectAnimator anim(View view) {
        view.setAlpha(1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f, 0.8f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f, 0.8f);
        scaleX.setDuration(5000);
        scaleY.setDuration(5000);
        scaleX.start();
        scaleY.start();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        animator.setDuration(1000);
        animator.start();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator2.setDuration(4000);
        animator2.setStartDelay(2000);
        animator2.start();
        return animator2;
    }

    /**
     * Places the view at a random left margin in [0, allSize) plus randomMarginMin; for example,
     * with allSize 200 dp and Math.random() at 0.5, the margin is 100 dp + 20 dp. The cast
     * requires the view to sit in a RelativeLayout.
     */
    private void setRandomLeftMargin(View view, int allSize) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int random = (int) (Math.random() * allSize);
        layoutParams.leftMargin = random + randomMarginMin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same as setRandomLeftMargin but for the right margin; tag3 uses it, so it sits at a random
     * distance from the right edge.
     */
    private void setRandomRightMargin(View view, int allSize) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int random = (int) (Math.random() * allSize);
        layoutParams.rightMargin = random + randomMarginMin;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isStart lets the running tag loop stop at its next end callback instead of
        // touching views that are gone.
        isStart = false;
    }

    /**
     * Asks SubscriptLogicCenter for the module badges; the map keys are the module type numbers
     * that are passed to setSubscriptView next to each view.
     */
    private void getSubscriptMark() {
        SubscriptLogicCenter subscriptLogicCenter = new SubscriptLogicCenter(context);
        subscriptLogicCenter.getAppModuleMark(new SubscriptLogicCenter.SubscriptCallback<HashMap<Integer, SubscriptBean>>() {
            @Override
            public void onSuccess(HashMap<Integer, SubscriptBean> bean) {
                setSubscriptView(tvRechargeSubscript, 1, bean, 0);
                setSubscriptView(tvPackageSubscript, 4, bean, 0);
                setSubscriptView(tvTaskVipHint, 5, bean, 0);
                setSubscriptView(tvWelfareVipHint, 8, bean, R.string.welfare_center_des);
                setSubscriptView(tvMallVipHint, 12, bean, R.string.mine_mall_desc);
                setSubscriptView(tvExtensionHint, 13, bean, R.string.mine_extension_desc);
                setSubscriptView(tvNovelVipHint, 9, bean, R.string.mine_novel_desc);
                setSubscriptView(tvCodeSubscript, 10, bean, 0);
                setSubscriptView(tvActivitySubscript, 11, bean, R.string.mine_activity_desc);
                setSubscriptView(tvExchangeSubscript, 15, bean, R.string.mine_exchange_gift_desc);
                setSubscriptView(tvMessageSubscript, 6, bean, 0);
            }
        });
    }

    /**
     * A non-empty server mark for the type wins and makes the view visible. Without one, the task
     * type falls back to the guest or registered hint, and the others show their default string,
     * or nothing when text is 0. Only the first branch changes visibility.
     */
    private void setSubscriptView(TextView textView, int type, HashMap<Integer, SubscriptBean> bean, @StringRes int text) {
        // type 5 is the task entry, whose hint text is also set in setUser
        if (type == 5) {
            // Cleared before the lookup, so if a refresh no longer has a task mark, setUser writes
            // its own task hint again.
            isHaveTaskSubscriptMark = false;
        }
        if (bean != null && bean.containsKey(type) && bean.get(type) != null && !TextUtils.isEmpty(bean.get(type).mark_desc)) {
            textView.setText(bean.get(type).mark_desc);
            textView.setVisibility(View.VISIBLE);
            if (type == 5) {
                isHaveTaskSubscriptMark = true;
            }
        } else if (type == 5 && userBean != null) {
            textView.setText("device".equalsIgnoreCase(userBean.type) ? Constants.task_desc_guest : Constants.task_desc_register);
        } else {
            textView.setText(text == 0 ? "" : context.getString(text));
        }

    }

    /**
     * Guide anchored on flRoot and identified by its key string; any error from the guide builder
     * is printed and swallowed, so it never breaks initView's deferred task.
     */
    private void showEdtUserInfoUpGuide() {
        try {
            new CanGuide.Builder(context, "ACTION_SHOW_EDIT_DATA_GUIDE").addGuideView(flRoot, 3, 0, 0, 0, 0, 400).setIsStatusBarHeight(false).setLayoutId(R.layout.smh_mine_fragment_edt_info_guide).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showMonthlyTicketGuide() {
    }
}
