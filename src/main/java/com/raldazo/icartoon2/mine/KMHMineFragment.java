/*
 * Runs the "mine" tab screen: the user profile header, worn badges, coin count, a four-column grid
 * of function tiles, fixed entries, pull-to-refresh and a share dialog. initView builds the grid
 * and fixed entries and must run before initListener, which wires clicks, share callbacks and the
 * touch handling on the adapter that initView creates. initData and onRefresh load the user and
 * server-side marks; refreshUserInfo posts to the server, stores the result in App and redraws
 * through setUserInfo, which every other user-related path also funnels into. EventBus intents
 * from other screens drive most later updates. The scroll view snaps between two resting offsets,
 * tracked in isScrollViewTop and settled through the touch listener, handler and smoothScroll.
 */
package com.raldazo.icartoon2.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.canguide.CanGuide;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MarketPkgBean;
import com.raldazo.icartoon.model.MsgUnReadBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.SubscriptBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.extension.MyExtensionActivity;
import com.raldazo.icartoon.ui.im.MyMessageActivity;
import com.raldazo.icartoon.ui.localread.MyLocalReadActivity;
import com.raldazo.icartoon.ui.mine.ActivityCenterActivity;
import com.raldazo.icartoon.ui.mine.EditUserDataActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.MePackageActivity;
import com.raldazo.icartoon.ui.mine.RedeemCodeActivity;
import com.raldazo.icartoon.ui.mine.SkinStoreActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.mine.UserFeedBackNewActivity;
import com.raldazo.icartoon.ui.mine.UserHomeActivity;
import com.raldazo.icartoon.ui.mine.logic.BadgeCallback;
import com.raldazo.icartoon.ui.mine.logic.BadgeLogicCenter;
import com.raldazo.icartoon.ui.mine.logic.FeedBackLogicCenter;
import com.raldazo.icartoon.ui.mine.logic.SubscriptLogicCenter;
import com.raldazo.icartoon.ui.qrcode.CustomScannerActivity;
import com.raldazo.icartoon.ui.set.SettingActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserGradeUpActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.MarketPkgDialog;
import com.raldazo.icartoon.view.dialog.PushNoticeOpenDialog;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.other.ShareHelper;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.KMHMainActivity;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHMineCustomFunctionAdapter;
import com.raldazo.novel.ui.main.NovelMainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.OnSkinChangeListener;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatFrameLayout;

/**
 * Acts as its own click listener for the share dialog buttons (onClick) and as the pull-to-refresh
 * listener (onRefresh); the ButterKnife-bound entries go through onViewClicked instead.
 */
public class KMHMineFragment extends BaseFragment implements View.OnClickListener, CanRefreshLayout.OnRefreshListener {

    private final String TAG = "KMHMineFragment";
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.ll_mall)
    LinearLayout llMall;
    @BindView(R.id.ll_skin_veiw)
    SkinCompatFrameLayout llSkinVeiw;
    @BindView(R.id.ll_iv_skin)
    LinearLayout llIvSkin;
    @BindView(R.id.ll_extension)
    View llExtension;
    @BindView(R.id.ll_contract)
    LinearLayout llContract;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView refreshView;
    @BindView(R.id.can_content_view)
    NestedScrollView scrollview;
    @BindView(R.id.iv_avatar_shadow)
    SimpleDraweeView iv_avatar_shadow;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.tv_guest_id)
    TextView tvGuestId;
    @BindView(R.id.view_set_dot)
    View viewSetDot;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_badge)
    LinearLayout llBadge;
    @BindView(R.id.sdv_badge_1)
    SimpleDraweeView sdvBadge1;
    @BindView(R.id.sdv_badge_2)
    SimpleDraweeView sdvBadge2;
    @BindView(R.id.sdv_badge_3)
    SimpleDraweeView sdvBadge3;
    @BindView(R.id.sdv_badge_4)
    SimpleDraweeView sdvBadge4;
    @BindView(R.id.tv_cy_count)
    TextView tvCYCoinsCount;
    @BindView(R.id.tv_store_des)
    TextView tvStoreDes;
    @BindView(R.id.rl_store)
    RelativeLayout rlStore;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.tv_activity_subscript)
    TextView tvActivitySubscript;
    @BindView(R.id.tv_mall_subscript)
    TextView tvMallSubscript;
    @BindView(R.id.tv_extension_subscript)
    TextView tvExtensionSubscript;
    @BindView(R.id.rv_custom_function)
    RecyclerView customFunctionView;
    @BindView(R.id.image_bg)
    ImageView imageBg;
    @BindView(R.id.ll_is_feedback)
    LinearLayout llIsFeedback;
    /**
     * The three scroll offsets are converted from dp to pixels once, when the fragment object is
     * built. SCROLL_INIT_TOP (370dp) is the resting "collapsed" offset, and the two base lines
     * (120dp and 250dp) are the thresholds smoothScroll compares a released position against.
     */
    private final int SCROLL_INIT_TOP = PhoneHelper.getInstance().dp2Px(370.0F);//初始滚动位置
    private final int SCROLL_BASE_LINE_BOTTOM = PhoneHelper.getInstance().dp2Px(120.0F);//移动基准线距离顶部距离顶端
    private final int SCROLL_BASE_LINE_TOP = PhoneHelper.getInstance().dp2Px(250.0F);//移动基准线距离顶部距离顶端
    /**
     * True while the view is meant to rest at SCROLL_INIT_TOP and false while it rests at 0;
     * smoothScroll picks its threshold from this flag and updates it on every snap.
     */
    private boolean isScrollViewTop = true;//是否贴顶
    /**
     * Message id that marks the delayed "has scrolling stopped" checks posted to handler; only
     * messages carrying this id are acted on.
     */
    private int touchEventId = -9983761;
    private int lastY = 0;
    /**
     * Polls the scroll position every 100 ms after a finger lift. When two consecutive samples
     * match, scrolling has settled and smoothScroll snaps from there; otherwise it records the new
     * sample in lastY and schedules another check. Example: after a fling the first check reads
     * 500 against lastY 0 and reschedules, and the next check reads 500 again and calls
     * smoothScroll(500).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == touchEventId) {
                    if (lastY == scrollview.getScrollY()) {
                        smoothScroll(lastY);
                    } else {
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId), 100);
                        lastY = scrollview.getScrollY();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The user shown on screen; setUserInfo, refreshUserInfo and several EventBus cases overwrite
     * it, and null means no user is loaded, which sends task, level and message taps to login.
     */
    UserBean userBean;
    private ShareHelper shareView;
    private MsgUnReadBean msgUnReadBean;
    private CanShareListener canShareListener;//有回调的分享
    private ShareDialog shareDialog;
    /**
     * Red-dot state for the task tile; it is read when the grid is built, updated through
     * updateTaskState, and cleared by setUserInfo when no user is present.
     */
    private boolean isShowTaskHint;//是否显示任务提示
    /**
     * Set from the ACTION_SERVICE_IS_FEEDBACK event and forwarded as "intent_boolean" when the
     * feedback screen is opened.
     */
    private boolean isFeedback;//是否在处理反馈
    private CanGuide signGuide;//签到引导

    private KMHMineCustomFunctionAdapter mineCustomFunctionAdapter;
    /**
     * The grid's backing items; updateFunctionTips edits these objects in place and then asks the
     * adapter to redraw only the changed position.
     */
    private List<KmhMineFunction> curFunctions;//当前要显示功能列表，如签到、领取等等

    /**
     * Set when the user leaves for an app market from the rating entry; onResume reads it with
     * goToTime to decide whether enough time passed to count the rating task, then clears it.
     */
    private boolean isGoToMarket;//是否去了市场
    private long goToTime;//进入市场时间

    /**
     * Stores isShowTaskHint as a Serializable under "intent_bean" in the caller's bundle, which is
     * changed in place and must not be null, and attaches that bundle as the arguments.
     */
    public static KMHMineFragment newInstance(Bundle bundle, boolean isShowTaskHint) {
        KMHMineFragment fragment = new KMHMineFragment();
        bundle.putSerializable("intent_bean", isShowTaskHint);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The task-hint flag is restored only from a saved state; on a first start isShowTaskHint
        // keeps its default of false here.
        setContentView(R.layout.kmh_fragment_mine);
        if (savedInstanceState != null)
            isShowTaskHint = (Boolean) savedInstanceState.getSerializable("intent_bean");
        shareView = context.getShareView();
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        refresh.setLoadMoreEnabled(false);
        // bringChildToFront moves a child to the end of the drawing order, so each later call ends
        // up above the earlier ones: the skin icon row ends topmost, above the scroll view, which
        // is above the background image and the refresh header.
        refresh.bringChildToFront(refreshView);
        refresh.bringChildToFront(imageBg);
        refresh.bringChildToFront(scrollview);
        refresh.bringChildToFront(llIvSkin);

        //设置RefreshHeaderView的Y值，避开状态栏
        if (Utils.isMaxLOLLIPOP()) {
            // Only on the API levels Utils.isMaxLOLLIPOP accepts is the refresh header pushed down
            // by the status bar height, so it is not drawn under the bar.
            refreshView.setTopShow(getStatusBarHeight());
        }
        refreshView.setTimeId("mymine");

        // deployCustomFunction creates mineCustomFunctionAdapter here; initListener and the skin
        // listener below call methods on it and would fail if this step were skipped or moved
        // after them.
        deployCustomFunction();
        deployConstantFunction();
        // The initial scroll and the guides wait 100 ms so the layout has content to scroll to;
        // the checks skip the work if the host activity is finishing or the view is gone by then.
        scrollview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null && scrollview != null && !context.isFinishing()) {
                    scrollview.scrollTo(0, SCROLL_INIT_TOP);
                    showSignGuide();
                    showLoanCardGuide();
                }
            }
        }, 100);
        setIvAvatarBorder();
        // A skin change does not recolour the avatar border on its own, so the border colour is
        // reapplied and every grid tile is redrawn to pick up the new skin resources.
        llSkinVeiw.setOnSkinChangeListener(new OnSkinChangeListener() {
            @Override
            public void onChange() {
                setIvAvatarBorder();
                mineCustomFunctionAdapter.notifyDataSetChanged();
            }
        });

        if (Constants.isShowSetHint) {
            viewSetDot.setVisibility(View.VISIBLE);
        }
        // The merchandise entry exists only while Constants.mall_url is set, since tapping it
        // opens that URL.
        if (TextUtils.isEmpty(Constants.mall_url)) {
            llMall.setVisibility(View.GONE);
        } else {
            llMall.setVisibility(View.VISIBLE);
        }

        // The promotion entry is visible only when Constants.spread_turn is exactly 1; any other
        // value hides it.
        if (Constants.spread_turn == 1) {
            llExtension.setVisibility(View.VISIBLE);
        } else {
            llExtension.setVisibility(View.GONE);
        }
        PushNoticeOpenDialog.show(0, context);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Turning off nested scrolling makes the grid scroll as part of the outer
        // NestedScrollView, so the snapping logic sees one continuous scroll position.
        customFunctionView.setNestedScrollingEnabled(false);
        // Grid taps arrive as the item's functionType string, and onCustomFunctionClicked
        // dispatches on that string alone.
        mineCustomFunctionAdapter.setOnItemClickListener(new KMHMineCustomFunctionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String functionType, View view) {
                onCustomFunctionClicked(functionType, view);
            }
        });

        // One listener serves every share platform; each outcome shows a toast and closes the
        // waiting dialog that onClick opened, and only a completed share triggers the
        // RECOMMEND_APP task.
        canShareListener = new CanShareListener() {
            @Override
            public void onComplete(int platform, OauthInfo oauthData) {
                PhoneHelper.getInstance().show(R.string.share_success);
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.RECOMMEND_APP);   //和分享任务有关
                if (context != null && !context.isFinishing() && shareView != null) {
                    closeNoCancelDialog();
                }
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if (context != null && !context.isFinishing() && shareView != null) {
                    closeNoCancelDialog();
                }
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (context != null && !context.isFinishing() && shareView != null) {
                    closeNoCancelDialog();
                }
            }

            @Override
            public void onNoInstall(int flag, String msg) {
                super.onNoInstall(flag, msg);
                PhoneHelper.getInstance().show(msg);
                if (context != null && !context.isFinishing() && shareView != null) {
                    closeNoCancelDialog();
                }
            }
        };

        // The listener is set again in onClick before each share, so shareView uses this listener
        // even if something else replaced it in between.
        shareView.setShareListener(canShareListener);


        scrollview.setOnTouchListener((v, event) -> {
            //抬起时按当前位置回弹，并在滚动停止后再校正一次
            int scrollY = scrollview.getScrollY();
            // Only ACTION_UP matters: the release position is snapped at once, and a delayed check
            // is queued because a fling can keep scrolling past the lift position.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    smoothScroll(scrollY);
                    // Starts the handler's polling loop, which keeps rescheduling itself until two
                    // samples 100 ms apart match.
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId), 100);
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the NestedScrollView still scrolls
            // and flings normally.
            return false;
        });
    }

    /**
     * Decides which of the two resting offsets to snap to, posted to the view's queue so it runs
     * after the current touch handling. From the collapsed state (true) a release at or above
     * 250dp opens fully: at 200dp it snaps to 0; at 300dp it returns to 370dp; at 400dp, past
     * SCROLL_INIT_TOP, nothing moves. From the open state (false) the lower 120dp line is used:
     * 100dp stays at 0 and 150dp snaps to 370dp. The flag is updated with each snap.
     */
    private void smoothScroll(int scrollY) {
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                if (isScrollViewTop) {
                    if (scrollY <= SCROLL_BASE_LINE_TOP) {
                        isScrollViewTop = false;
                        scrollview.smoothScrollTo(0, 0);
                    } else if (scrollY < SCROLL_INIT_TOP) {
                        isScrollViewTop = true;
                        scrollview.smoothScrollTo(0, SCROLL_INIT_TOP);
                    }
                } else {
                    // In the open state every release below the 120dp line returns to 0 and every
                    // other release snaps to SCROLL_INIT_TOP, so this branch always scrolls.
                    if (scrollY <= SCROLL_BASE_LINE_BOTTOM) {
                        isScrollViewTop = false;
                        scrollview.smoothScrollTo(0, 0);
                    } else {
                        isScrollViewTop = true;
                        scrollview.smoothScrollTo(0, SCROLL_INIT_TOP);
                    }
                }
            }
        });
    }


    /**
     * Without a cached user the refresh path is taken, which asks the host KMHMainActivity to
     * register a guest; otherwise the cached user is drawn right away. Badges and marks are then
     * requested either way, and getUserWearBadges returns early when App has no user.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            refreshUserInfo();
        } else {
            setUserInfo(userBean);
        }

        getUserWearBadges();
        getSubscriptMark();
    }

    @Override
    public void onResume() {
        // The sign-in animation flag is recomputed on each resume so a sign-in done on another
        // screen stops the animation when the user comes back.
        super.onResume();
        try {
            if (mineCustomFunctionAdapter != null) {
                mineCustomFunctionAdapter.setWillPlaySignAnim(!Utils.signToday(context));
                mineCustomFunctionAdapter.notifyDataSetChanged();
            }
            // Counts the rating task only if the user stayed away for more than 10 seconds:
            // returning after 12,000 ms executes SCORE_APP, after 8,000 ms it does not. The flag
            // is cleared afterwards either way, so each market visit is counted at most once.
            if (isGoToMarket) {
                long voteTime = System.currentTimeMillis() - goToTime;
                LogUtil.e("time" + voteTime);
                if (voteTime > 10 * 1000) {
                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.SCORE_APP);
                }
            }
            isGoToMarket = false;
            refreshView.setTvRefreshColor(getResources().getColor(R.color.colorPrimary));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each time the tab's visibility changes the scroll is reset to SCROLL_INIT_TOP and marked as
     * collapsed; the user is re-read and redrawn only when the tab becomes visible. scrollview is
     * null before the views are bound, which skips that part.
     */
    @Override
    public void setUserVisibleHint(boolean setVisibleHint) {
        super.setUserVisibleHint(setVisibleHint);
        try {
            if (scrollview != null) {
                if (setVisibleHint) {
                    userBean = App.getInstance().getUserBean();
                    setUserInfo(userBean);
                }
                scrollview.scrollTo(0, SCROLL_INIT_TOP);
                isScrollViewTop = true;
            }
            // Runs even before the views exist; updateFunctionTips returns early while
            // curFunctions is still null.
            updateFunctionTips("type_award", SetConfigBean.isShowWelfareCencterHint(context));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives Intent events on the main thread and dispatches on the action string; actions with
     * no case here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            case "ACTION_INTO_GIFT_PACKAGE":
                updateFunctionTips("type_recharge", false);
                break;
            case "ACTION_USER_GRADEUP"://升级成功
            case "ACTION_EDT_USER_INFO":    //编辑信息
                // Passing null makes setUserInfo re-read the user from App instead of using the
                // event's data.
                setUserInfo(null);
                break;
            case "ACTION_NEW_RTASKR_TASK": //新任务系统
                if (intent.hasExtra("intent_bean")) {
                    userBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
                    setUserInfo(userBean);
                }
                break;
            // The check-in paths and the sign guide pass this same action string to
            // LoginAccountActivity, so when this event arrives the sign screen opens after login.
            case "ACTION_LOGIN_2_SIGN": //登录后进入签到
                KMHMySignActivity.startActivity(getActivity());
                break;
            case "ACTION_LOGIN"://登录成功
                userBean = App.getInstance().getUserBean();
                setUserInfo(userBean);
                getUserWearBadges();
                FeedBackLogicCenter feedBackLogicCenter = new FeedBackLogicCenter(context);
                feedBackLogicCenter.getMsgUnRead(new FeedBackLogicCenter.FeedBackCallback<>());
                break;
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                userBean = App.getInstance().getUserBean();
                setUserInfo(userBean);
                getUserWearBadges();
                break;
            case "BUY_CHAPTER_SUCCESS"://购买成功
                userBean = App.getInstance().getUserBean();
                setUserInfo(userBean);
                break;
            case "ACTION_MAIN_TAB_SCROLL_TO_TOP"://切换到底部栏
                // Scrolls back only when "intent_type" is present and equals 51; the same tab
                // event with any other value is ignored here.
                if (intent.hasExtra("intent_type") && intent.getIntExtra("intent_type", 0) == 51) {
                    scrollview.smoothScrollTo(0, SCROLL_INIT_TOP);
                    isScrollViewTop = true;
                }
                break;
            case "ACTION_USER_EDT_BADGE_SUCCESS": //佩戴/取消勋章成功
                getUserWearBadges();
                break;
            case "ACTION_CHANGE_SKIN_SUCCESS":
                PhoneHelper.getInstance().show(R.string.skin_change_success);
                break;
            // The flag is changed only when the extra is present, so an event without it leaves
            // both the saved flag and the marker view as they were.
            case "ACTION_SERVICE_IS_FEEDBACK":
                if (intent.hasExtra("intent_boolean")) {
                    isFeedback = intent.getBooleanExtra("intent_boolean", false);
                    updateFeedBackState(isFeedback);
                }
                break;
        }
    }

    @OnClick({R.id.ll_setting, R.id.ll_recommend, R.id.ll_activity, R.id.ll_extension, R.id.ll_mall, R.id.ll_score,
            R.id.ll_local_read, R.id.ll_feedback, R.id.ll_contract, R.id.iv_avatar, R.id.ll_user_info1, R.id.tv_user_level,
            R.id.rl_store, R.id.rl_wallet, R.id.iv_skin, R.id.ll_scanner, R.id.iv_edit})
    public void onViewClicked(View v) {
        // Utils.noMultiClick receives the view before any branch runs, so every entry below passes
        // through it.
        Utils.noMultiClick(v);
        switch (v.getId()) {
            case R.id.ll_contract: //联系我们
                UMengHelper.getInstance().onEventMyPageClick("我的-联系我们", null, null, v);
                WebActivity.startActivity(context, v, Constants.contactus);
                break;
            case R.id.ll_local_read://本地阅读
                UMengHelper.getInstance().onEventMyPageClick("本地阅读", null, null, v);
                Utils.startActivity(v, getActivity(), new Intent(getActivity(), MyLocalReadActivity.class));
                break;
            case R.id.tv_user_level:
                UMengHelper.getInstance().onEventMyPageClick("等级", null, null, v);
                // The level badge opens the grade screen only for a loaded user, while the avatar
                // and edit entries below also send "device" users to login.
                if (userBean == null) {
                    LoginAccountUpActivity.startActivity(v, context, 101);
                } else {
                    UserGradeUpActivity.startActvity(getActivity(), userBean);
                }
                break;
            case R.id.iv_edit: { //编辑用户信息
                // Reads the user from App rather than the userBean field, so this check follows
                // the stored user even if the field lags behind.
                UserBean userBean = App.getInstance().getUserBean();
                if (userBean != null && !"device".equalsIgnoreCase(userBean.type)) {
                    UMengHelper.getInstance().onEventMyPageClick("编辑资料", null, null, v);
                    Utils.startActivity(v, context, new Intent(context, EditUserDataActivity.class));
                } else {
                    LoginAccountUpActivity.startActivity(null, context, 101);
                }
                break;
            }
            case R.id.iv_avatar:
            case R.id.ll_user_info1://用户信息
                UMengHelper.getInstance().onEventMyPageClick("头像", null, null, v);
                // Guests whose type is "device" (case-insensitive) are treated like no user and go
                // to login; others open their home page by Uid.
                if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                    LoginAccountUpActivity.startActivity(v, context, 101);
                } else {
                    UserHomeActivity.startActivity(context, String.valueOf(userBean.Uid));
                }
                break;
            case R.id.iv_skin: //皮肤
                UMengHelper.getInstance().onEventMyPageClick("换肤", null, null, v);
                Utils.startActivity(v, context, new Intent(context, SkinStoreActivity.class));
                break;
            case R.id.ll_mall: //漫画周边
                UMengHelper.getInstance().onEventMyPageClick("漫画周边", null, null, v);
                WebActivity.startActivity(context, null, Constants.mall_url);
                break;
            case R.id.ll_feedback: {//反馈
                UMengHelper.getInstance().onEventMyPageClick("我的-帮助反馈", null, null, v);
                Intent intent = new Intent(context, UserFeedBackNewActivity.class);
                intent.putExtra("intent_boolean", isFeedback);
                Utils.startActivity(v, context, intent);
                break;
            }
            case R.id.ll_recommend: //推荐看漫画
                UMengHelper.getInstance().onEventMyPageClick("我的-推荐看漫画", null, null, v);
                showShareDialog();
                break;
            case R.id.ll_score:
                UMengHelper.getInstance().onEventMyPageClick("我的-赐予评分", null, null, v);
                List<MarketPkgBean> markets = PhoneHelper.getInstance().getInstallAppMarkets(context);
                if (markets == null || markets.size() == 0) {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        isGoToMarket = true;
                        goToTime = System.currentTimeMillis();
                    } catch (Throwable e) {
                        PhoneHelper.getInstance().show(context.getString(R.string.msg_no_app_store));
                    }
                } else {
                    MarketPkgDialog dialog = new MarketPkgDialog(context, markets);
                    dialog.setOnGoToMarkets(new MarketPkgDialog.OnGoToMarkets() {
                        @Override
                        public void onGoTo() {
                            isGoToMarket = true;
                            goToTime = System.currentTimeMillis();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.ll_activity: //精彩活动
                UMengHelper.getInstance().onEventMyPageClick("精彩活动", null, null, v);
                Utils.startActivity(v, context, new Intent(context, ActivityCenterActivity.class));
                break;
            case R.id.ll_extension://功能入口
                UMengHelper.getInstance().onEventMyPageClick("推广有礼", null, null, v);
                UMengHelper.getInstance().onEventPromoteClick("功能入口", v, "", "");
                Utils.startActivity(v, context, new Intent(context, MyExtensionActivity.class));
                break;
            case R.id.rl_store: //商店
                UMengHelper.getInstance().onEventMyPageClick("商店", null, null, v);
                StoreActivity.startActivity(context);
                break;
            case R.id.rl_wallet: //钱包
                UMengHelper.getInstance().onEventMyPageClick("钱包", null, null, v);
                KMHWalletActivity.startActivity(context);
                break;
            case R.id.ll_scanner:
                UMengHelper.getInstance().onEventMyPageClick("扫一扫", null, null, v);
                Utils.startActivity(v, context, new Intent(context, CustomScannerActivity.class));
                break;
            case R.id.ll_setting: {
                Intent intent = new Intent(context, SettingActivity.class);
                intent.putExtra("intent_goto", 1);
                // The settings screen is started for a result with request code 101, and
                // onActivityResult then redraws the user info whatever result comes back.
                Utils.startActivityForResult(v, context, intent, 101);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 功能点击事件
     *
     * @param functionType 功能的类型
     * @param v
     */
    private void onCustomFunctionClicked(String functionType, View v) {
        // Maps the tile's functionType string to a local id from 0 to 9 and then acts on that id.
        // An unknown string leaves the id at -1, which matches no case, so only the log line runs.
        LogUtil.debug(TAG, "onCustomFunctionClicked start.");
        int funcationTypeId = -1;
        switch (functionType) {
            case "type_recharge":
                funcationTypeId = 0;
                break;
            case "type_task":
                funcationTypeId = 1;
                break;
            case "type_package":
                funcationTypeId = 2;
                break;
            case "type_game":
                funcationTypeId = 3;
                break;
            case "type_award":
                funcationTypeId = 4;
                break;
            case "type_novel":
                funcationTypeId = 5;
                break;
            case "type_check_in":
                funcationTypeId = 6;
                break;
            case "type_message":
                funcationTypeId = 7;
                break;
            case "type_redeem_code":
                funcationTypeId = 8;
                break;
            case "type_exchange_gift":
                funcationTypeId = 9;
                break;
        }
        switch (funcationTypeId) {
            case 0://充值
                UMengHelper.getInstance().onEventMyPageClick("商店", null, null, v);
                StoreActivity.startActivity(context);
                break;
            case 1://任务
                UMengHelper.getInstance().onEventMyPageClick("任务", null, null, v);
                if (userBean == null) {
                    LoginAccountUpActivity.startActivity(null, context, 101);
                } else {
                    Utils.startActivity(null, context, new Intent(context, UserTaskNewActivity.class).putExtra("intent_bean", userBean));
                }
                break;
            case 2://背包
                UMengHelper.getInstance().onEventMyPageClick("背包", null, null, v);
                SetConfigBean.putGetIntoPackage(context, true);
                updateFunctionTips("type_package", false);
                MePackageActivity.startActivity(context);
                break;
            // The game centre case only records the click event and opens no screen.
            case 3://游戏中心
                UMengHelper.getInstance().onEventMyPageClick("游戏中心", null, null, v);
                break;
            case 4://福利中心
                UMengHelper.getInstance().onEventMyPageClick("积分商城", null, null, v);
                updateFunctionTips("type_award", false);
                Utils.gotoDuiba(context);
                break;
            case 5://小说入口
                UMengHelper.getInstance().onEventMyPageClick("我的-小说频道", null, null, v);
                SetConfigBean.putGetIntoNovel(context, true);
                updateFunctionTips("type_novel", false);
                NovelMainActivity.startActivity(context);
                break;
            case 6://签到
                UMengHelper.getInstance().onEventMyPageClick("签", null, null, v);
                // Check-in needs a registered user: no user or a "device" guest goes to login
                // tagged with ACTION_LOGIN_2_SIGN, and the early return skips the sign screen.
                if (userBean == null || "device".equals(userBean.type)) {
                    LoginAccountActivity.startActivity(getActivity(), "ACTION_LOGIN_2_SIGN");
                    return;
                }
                KMHMySignActivity.startActivity(getActivity());
                break;
            case 7://消息
                UMengHelper.getInstance().onEventMyPageClick("消息", null, null, v);
                if (userBean == null) {
                    LoginAccountUpActivity.startActivity(v, context, 101);
                } else {
                    Intent intent = new Intent(context, MyMessageActivity.class);
                    // The last unread summary from updateNoticeState is passed along, possibly
                    // null when none has arrived or setUserInfo cleared it.
                    intent.putExtra("intent_bean", msgUnReadBean);
                    Utils.startActivity(v, context, intent);
                }
                break;
            case 8://兑换码
                UMengHelper.getInstance().onEventMyPageClick("兑换码", null, null, v);
                RedeemCodeActivity.startActivity(context);
                break;
            case 9://兑换礼包
                UMengHelper.getInstance().onEventMyPageClick("兑换礼包", null, null, v);
                WebActivity.startActivity(context, null, Constants.exchange_gift_url);
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        getSubscriptMark();
        if (userBean != null) {
            refreshUserInfo();
            getUserWearBadges();
            FeedBackLogicCenter feedBackLogicCenter = new FeedBackLogicCenter(context);
            feedBackLogicCenter.getMsgUnRead(new FeedBackLogicCenter.FeedBackCallback<>());
        } else {
            refresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null && !context.isFinishing()) {
                        refreshView.putRefreshTime();
                        refresh.refreshComplete();
                    }
                }
            }, (long) 500);
        }
    }

    /**
     * 部署功能
     */
    private void deployCustomFunction() {
        // Rebuilds the tile list from scratch in this order: check-in, package, task, messages,
        // points mall, the novel tile on platforms accepted by PlatformBean.isMht or isKmh, redeem
        // code, and the gift tile when Constants.exchange_gift_url is set. The functionTypeId
        // values set here are not read by the click path in this class.
        LogUtil.debug(TAG, "deployCustomFunction start.");
        //RecyclerView适配器绑定
        if (null == mineCustomFunctionAdapter) {
            // The adapter and its four-column grid are created only once; later calls reuse them
            // and only replace the list contents.
            customFunctionView.setLayoutManager(new GridLayoutManagerFix(context, 4));
            mineCustomFunctionAdapter = new KMHMineCustomFunctionAdapter(customFunctionView);
            customFunctionView.setAdapter(mineCustomFunctionAdapter);
        }
        //数据绑定
        if (null == curFunctions) {
            curFunctions = new ArrayList<>();
        }
        // Clearing first means repeated calls replace the tiles rather than append duplicates.
        curFunctions.clear();

        //签到
        KmhMineFunction kmhMineFunction = new KmhMineFunction();
        kmhMineFunction.functionTypeId = 3;
        kmhMineFunction.functionType = "type_check_in";
        kmhMineFunction.functionImageResId = R.mipmap.skin_icon_mine_signin;
        kmhMineFunction.functionName = getString(R.string.kmh_mine_check_in);
        curFunctions.add(kmhMineFunction);

        //背包
        kmhMineFunction = new KmhMineFunction();
        kmhMineFunction.functionTypeId = 4;
        kmhMineFunction.functionType = "type_package";
        kmhMineFunction.functionImageResId = R.mipmap.skin_icon_mine_beg;
        kmhMineFunction.functionName = getString(R.string.kmh_mine_package);
        // The package tile shows its red dot until SetConfigBean records that the package screen
        // was opened, which the package click does.
        kmhMineFunction.functionTips = !SetConfigBean.isGetIntoPackage(context);
        curFunctions.add(kmhMineFunction);

        //任务
        kmhMineFunction = new KmhMineFunction();
        kmhMineFunction.functionTypeId = 5;
        kmhMineFunction.functionType = "type_task";
        kmhMineFunction.functionImageResId = R.mipmap.skin_icon_mine_task;
        kmhMineFunction.functionName = getString(R.string.kmh_mine_task_center);
        kmhMineFunction.functionTips = isShowTaskHint;
        //游客与注册用户显示不同的任务描述
        if (userBean != null) {
            // The task description depends on the account: "device" guests get the guest text,
            // other users get the register text unless Utils.getUmengChannel returns the channel
            // string checked below, and with no user no description is set.
            if ("device".equalsIgnoreCase(userBean.type)) {
                kmhMineFunction.functionDesc = Constants.task_desc_guest;
            } else {
                //华为渠道不设置描述
                if(!"huawei".equals(Utils.getUmengChannel(context)))
                    kmhMineFunction.functionDesc = Constants.task_desc_register;
            }
        }
        curFunctions.add(kmhMineFunction);

        //消息
        kmhMineFunction = new KmhMineFunction();
        kmhMineFunction.functionTypeId = 6;
        kmhMineFunction.functionType = "type_message";
        kmhMineFunction.functionImageResId = R.mipmap.skin_icon_mine_message;
        kmhMineFunction.functionName = getString(R.string.kmh_mine_messages);
        // The message dot is on only when an unread summary exists and reports more than zero
        // unread items.
        kmhMineFunction.functionTips = msgUnReadBean != null && msgUnReadBean.getAllUnRead() > 0;
        curFunctions.add(kmhMineFunction);

        //福利中心-积分商城
        kmhMineFunction = new KmhMineFunction();
        kmhMineFunction.functionTypeId = 8;
        kmhMineFunction.functionType = "type_award";
        kmhMineFunction.functionImageResId = R.mipmap.skin_icon_mine_welfare;
        kmhMineFunction.functionName = getString(R.string.mine_shop_points);
        kmhMineFunction.functionTips = SetConfigBean.isShowWelfareCencterHint(context);
        curFunctions.add(kmhMineFunction);

        //小说频道
        if (PlatformBean.isMht() || PlatformBean.isKmh()) {
            kmhMineFunction = new KmhMineFunction();
            kmhMineFunction.functionTypeId = 9;
            kmhMineFunction.functionType = "type_novel";
            kmhMineFunction.functionImageResId = R.mipmap.skin_icon_mine_novel;
            kmhMineFunction.functionName = getString(R.string.kmh_mine_novel_center);
            kmhMineFunction.functionTips = !SetConfigBean.isGetIntoNovel(context);
            curFunctions.add(kmhMineFunction);
        }

        //兑换码
        kmhMineFunction = new KmhMineFunction();
        kmhMineFunction.functionTypeId = 10;
        kmhMineFunction.functionType = "type_redeem_code";
        kmhMineFunction.functionImageResId = R.mipmap.skin_icon_mine_redeemcode;
        kmhMineFunction.functionName = getString(R.string.mine_redeem_code);
        curFunctions.add(kmhMineFunction);

        //兑换礼包
        mineCustomFunctionAdapter.setList(curFunctions);
        if (!TextUtils.isEmpty(Constants.exchange_gift_url)) {
            kmhMineFunction = new KmhMineFunction();
            kmhMineFunction.functionTypeId = 15;
            kmhMineFunction.functionType = "type_exchange_gift";
            kmhMineFunction.functionImageResId = R.mipmap.skin_icon_mine_exchange_gift;
            kmhMineFunction.functionName = getString(R.string.mine_exchange_gift);
            curFunctions.add(kmhMineFunction);
        }
        mineCustomFunctionAdapter.setList(curFunctions);
    }

    /**
     * 更新功能的提示
     * @param functionType 功能的类型（游客开放登陆、签到等等）
     * @param functionTips 是否显示
     */
    private void updateFunctionTips(String functionType, boolean functionTips) {
        updateFunctionTips(functionType, functionTips, "");
    }

    /**
     * 更新功能的提示
     *
     * @param functionType    功能的类型（游客开放登陆、签到等等）
     * @param functionTips    是否显示
     * @param functionTipDesc 显示的描述
     */
    private void updateFunctionTips(String functionType, boolean functionTips, String functionTipDesc) {
        // Does nothing when the type is empty or the grid has no items yet, and also when no tile
        // has the given type.
        if (TextUtils.isEmpty(functionType) || CommunityUtils.isEmpty(curFunctions)) {
            return;
        }
        for (int i = 0; i < curFunctions.size(); i++) {
            KmhMineFunction kmhMineFunction = curFunctions.get(i);
            // Only the first tile with a matching type is changed, and only its position is
            // redrawn.
            if (!functionType.equals(kmhMineFunction.functionType)) {
                continue;
            }
            kmhMineFunction.functionTips = functionTips;
            kmhMineFunction.functionTipDesc = functionTipDesc;
            if (null != mineCustomFunctionAdapter) {
                mineCustomFunctionAdapter.notifyItemChanged(i);
            }
            break;
        }
    }

    /**
     * 部署不需要作为功能区域管理的界面内容
     * 功能区域的内容在RecyclerView中管理
     */
    private void deployConstantFunction() {
        LogUtil.debug(TAG, "deployConstantFunction start.");

        scrollview.setTag("");
        //联系我们接口
        if (TextUtils.isEmpty(Constants.contactus)) {
            // With no contact URL the entry is made invisible and unclickable, so it keeps its
            // layout space but can't be tapped.
            llContract.setVisibility(View.INVISIBLE);
            llContract.setClickable(false);
        } else {
            llContract.setVisibility(View.VISIBLE);
            llContract.setClickable(true);
        }
    }

    /**
     * 更新消息红点
     */
    public void updateNoticeState(MsgUnReadBean msgUnReadBean) {
        this.msgUnReadBean = msgUnReadBean;
        // A null summary counts as zero unread. The tip text caps at "99+", which is used from 99
        // upward: 150 and 99 both give "99+", 5 gives "5", and 0 turns the dot off with text "0".
        int allUnReadNum = msgUnReadBean != null ? msgUnReadBean.getAllUnRead() : 0;
        updateFunctionTips("type_message", allUnReadNum > 0, allUnReadNum >= 99 ? 99 + "+" : allUnReadNum + "");
    }

    /**
     * 更新反馈状态
     *
     * @param isVis
     */
    public void updateFeedBackState(boolean isVis) {
        // INVISIBLE keeps the marker's space in the layout, so the surrounding entry does not
        // shift when the state changes.
        if (isVis) {
            llIsFeedback.setVisibility(View.VISIBLE);
        } else {
            llIsFeedback.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新任务状态
     *
     * @param isShowTaskHint
     */
    public void updateTaskState(boolean isShowTaskHint) {
        // The flag is stored as well as applied, so a later rebuild of the grid starts from the
        // same task dot state.
        this.isShowTaskHint = isShowTaskHint;
        updateFunctionTips("type_task", this.isShowTaskHint);
    }

    /**
     * 更新设置状态
     */
    public void updateSetState() {
        // Only ever shows the settings dot; nothing in this class hides it again.
        if (Constants.isShowSetHint) {
            viewSetDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用户信息刷新
     */
    public void refreshUserInfo() {
        LogUtil.debug(TAG, "refreshUserInfo start.");
        userBean = App.getInstance().getUserBean();
        // With no stored user there is nothing to send, so a guest registration is requested from
        // the host when it is a KMHMainActivity; the refresh animation is not ended on this path.
        if (userBean == null) {
            //如果是空的，那么重新获取游客模式
            if (context instanceof KMHMainActivity) {
                ((KMHMainActivity) context).autoRegister();
            }
        } else {
            // Posts the user's type, openid, device value, user id and autologo flag with the
            // access token as a header, to the getuserinfo endpoint built by
            // Utils.getInterfaceApi. The request is tagged with the context, and setCacheType
            // receives 0.
            CanOkHttp.getInstance().add("type", userBean.type).add("openid", userBean.openid).add("device", Utils.getDeviceAes())
                    .add("myuid", Utils.getUserId(userBean)).add("autologo", "1")
                    .addHeader("access_token", userBean.access_token).setCacheType(0).setTag(context).url(Utils.getInterfaceApi("getuserinfo")).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object response) {
                    // Both callbacks check that the host is still alive before touching views,
                    // since the response can arrive after the screen has closed.
                    if (context != null && !context.isFinishing() && refresh != null) {
                        refresh.refreshComplete();
                        refreshView.putRefreshTime();
                        UserBean bean = null;
                        try {
                            bean = Utils.parseUserBean(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A parse failure leaves bean null, and a reply without a Uid is also
                        // rejected; in both cases the cached user and the screen stay unchanged.
                        if (bean != null && !TextUtils.isEmpty(bean.Uid)) {
                            App.getInstance().setUserBean(bean);
                            setUserInfo(bean);
                            // After a successful refresh three events announce the new user data
                            // so other screens listening on EventBus can update.
                            EventBus.getDefault().post(new Intent("RECHARGE_GOLD_SUCCESS"));
                            EventBus.getDefault().post(new Intent("RECHARGE_VIP_SUCCESS"));
                            EventBus.getDefault().post(new Intent("ACTION_COLLECTION"));
                        }
                    }
                }

                @Override
                public void onFailure(int id, int code, String msg) {
                    if (context != null && !context.isFinishing() && refresh != null) {
                        refresh.refreshComplete();
                        refreshView.putRefreshTime();
                        // A callback id of 2 shows the network error toast, and an HTTP 401 makes
                        // Utils.exitResetJumpLogin run; other failures only stop the refresh
                        // animation.
                        if (id == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                        if (code == 401) {
                            Utils.exitResetJumpLogin();
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置用户UI
     *
     * @param bean
     */
    private void setUserInfo(UserBean bean) {
        LogUtil.debug(TAG, "setUserInfo start.");

        // A null argument means "reload from App", which is how the EventBus and activity-result
        // paths ask for a redraw.
        if (bean != null) {
            userBean = bean;
        } else {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean != null) {
            // Constants.SAVE_NATIVE_HEADPIC is rebuilt from the current Uid before
            // getNativeHeadPic is called.
            Constants.SAVE_NATIVE_HEADPIC = "SAVE_NATIVE_HEADPIC_" + userBean.Uid;
            String imageUrl = SetConfigBean.getNativeHeadPic(context);
            int size = PhoneHelper.getInstance().dp2Px(74.0F);
            if (!TextUtils.isEmpty(imageUrl) && new File(imageUrl.replace("file://", "")).exists()) {
                Utils.setDraweeImage(ivAvatar, imageUrl, size, size, true);
            } else {
                Utils.setDraweeImage(ivAvatar, Utils.replaceMyHeaderUrl(userBean.Uid), size, size, true);
            }
            tvUserName.setText(userBean.Uname);
            tvUserName.setVisibility(View.VISIBLE);
            tvGuestId.setText("");
            // A tag on the coin view means setSubscriptView has already put server text there, and
            // that text wins; in this class the tag is only ever set, so after the first mark text
            // the balance is not written here again.
            if (tvCYCoinsCount.getTag() == null) {
                tvCYCoinsCount.setText(Utils.getStringByLongNumber(userBean.ecy_coin) + getString(R.string.store_dimension));
            }
            // For "device" guests the level is hidden and the name area shows the login prompt
            // plus the guest id, replacing the username set just above.
            tvUserLevel.setVisibility("device".equals(userBean.type) ? View.GONE : View.VISIBLE);
            tvUserLevel.setText(String.valueOf(userBean.user_level));
            if ("device".equalsIgnoreCase(userBean.type)) {
                tvUserName.setText(getString(R.string.kmh_mine_login_tip));
                tvGuestId.setText(getString(R.string.device_sign_id, userBean.Uid));
            }

            // The avatar frame image is drawn at 120dp in its own view behind the avatar, and that
            // view is hidden when the user has no ornaments value.
            if (!TextUtils.isEmpty(userBean.ornaments)) {
                int urlSize = PhoneHelper.getInstance().dp2Px(120.0F);
                iv_avatar_shadow.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(iv_avatar_shadow, userBean.ornaments, urlSize, urlSize);
            } else {
                iv_avatar_shadow.setVisibility(View.GONE);
            }
        } else {
            // With no user the header falls back to the default avatar and prompt, and the task
            // hint and unread summary are dropped so the grid does not show stale dots for a
            // previous account.
            Utils.setDraweeImage(ivAvatar, "res:///" + R.mipmap.skin_default_head);
            tvUserName.setText(R.string.kmh_mine_login_tip);
            tvGuestId.setText("");
            if (tvCYCoinsCount.getTag() == null) {
                tvCYCoinsCount.setText("");
            }
            isShowTaskHint = false;
            tvUserLevel.setText("0");
            tvUserLevel.setVisibility(View.GONE);
            msgUnReadBean = null;
        }

        //更新签到动画状态并刷新功能列表
        if (mineCustomFunctionAdapter != null) {
            // Runs for both branches so the grid redraws with the sign-in animation state and any
            // flags changed above.
            mineCustomFunctionAdapter.setWillPlaySignAnim(!Utils.signToday(context));
            mineCustomFunctionAdapter.notifyDataSetChanged();
        }
    }

    //获取徽章
    private void getUserWearBadges() {
        // Uses the user stored in App, not the userBean field, and skips the request entirely when
        // none is stored.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        List<String> uids = new ArrayList<>();
        uids.add(userBean.Uid);
        BadgeLogicCenter center = new BadgeLogicCenter(context);
        center.getUserWearBadges(uids, new BadgeCallback<List<UserWearBadgeBean>>() {
            @Override
            public void onSuccess(List<UserWearBadgeBean> data) {
                // Only the first result is used, as the request carries a single Uid; an empty
                // reply clears the badge row.
                if (Utils.isNotEmpty(data)) {
                    setBadgeView(data.get(0));
                } else {
                    setBadgeView(null);
                }
            }
        });
    }

    //设置徽章
    private void setBadgeView(UserWearBadgeBean data) {
        List<SimpleDraweeView> viewList = new ArrayList<>();
        viewList.add(sdvBadge1);
        viewList.add(sdvBadge2);
        viewList.add(sdvBadge3);
        viewList.add(sdvBadge4);

        // The username's right padding and the badge row width grow with the badge count, so the
        // name text never runs under the badges.
        int badgeNum = (data != null && Utils.isNotEmpty(data.list)) ? data.list.size() : 0;
        //计算宽度
        int padding = 0;
        // The first badge adds 30dp and each further one 26dp: 1 badge gives 30dp, 3 give 82dp,
        // and 4 or more give 108dp. Counts above four stop adding width.
        if (badgeNum > 0) {
            padding += PhoneHelper.getInstance().dp2Px(30.0F);
        }
        if (badgeNum > 1) {
            padding += PhoneHelper.getInstance().dp2Px(26.0F);
        }
        if (badgeNum > 2) {
            padding += PhoneHelper.getInstance().dp2Px(26.0F);
        }
        if (badgeNum > 3) {
            padding += PhoneHelper.getInstance().dp2Px(26.0F);
        }
        tvUserName.setPadding(0, 0, padding, 0);
        // The width is written into the existing layout params without a requestLayout call here,
        // so it relies on the later visibility changes to trigger a layout pass.
        llBadge.getLayoutParams().width = padding;
        //设置图片
        for (int i = 0; i < viewList.size(); i++) {
            // The first badgeNum slots get images and the rest are hidden; with more than four
            // badges only the first four are shown.
            SimpleDraweeView view = viewList.get(i);
            if (i < badgeNum) {
                Utils.setDraweeImage(view, data.list.get(i).badge_image);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void showShareDialog() {
        // The dialog is built once, with this fragment as its button listener, and reused on later
        // taps.
        if (null == shareDialog) {
            shareDialog = new ShareDialog(context);
            shareDialog.hideBtnDesktophint();
            shareDialog.setOnClickListener(this);
            shareDialog.showBlurringView();
        } else {
            shareDialog.showBlurringView();
        }
    }

    // 获取角标
    private void getSubscriptMark() {
        SubscriptLogicCenter subscriptLogicCenter = new SubscriptLogicCenter(context);
        subscriptLogicCenter.getAppModuleMark(new SubscriptLogicCenter.SubscriptCallback<HashMap<Integer, SubscriptBean>>() {
            @Override
            public void onSuccess(HashMap<Integer, SubscriptBean> data) {
                // The whole mark map goes to the grid adapter, and selected keys are applied to
                // the fixed views below: 11, 12 and 13 to the activity, merchandise and promotion
                // labels, 1 to the store description and 2 to the coin count.
                if (mineCustomFunctionAdapter != null) {
                    mineCustomFunctionAdapter.setSubscriptBeanHashMap(data);
                }
                setSubscriptView(tvActivitySubscript, 11, data, R.string.mine_activity_desc);
                setSubscriptView(tvMallSubscript, 12, data, R.string.mine_mall_desc);
                setSubscriptView(tvExtensionSubscript, 13, data, R.string.mine_extension_desc);
                setSubscriptView(tvStoreDes, 1, data, R.string.kmh_mine_recharge_center_tip);
                // Passing -1 leaves the coin view untouched when no mark text exists, so the
                // balance set by setUserInfo stays.
                setSubscriptView(tvCYCoinsCount, 2, data, -1);
            }
        });
    }

    /**
     * A mark with non-empty text wins: it is shown, stored as the view's tag, made visible, and
     * the method returns.
     */
    private void setSubscriptView(TextView subscript, int markId, HashMap<Integer, SubscriptBean> data, int showEmptyResId) {
        if (data != null && data.containsKey(markId)) {
            SubscriptBean markBean = data.get(markId);
            if (markBean != null && !TextUtils.isEmpty(markBean.mark_desc)) {
                subscript.setText(markBean.mark_desc);
                subscript.setTag(markBean.mark_desc);
                subscript.setVisibility(View.VISIBLE);
                return;
            }
        }
        //是否显示空值
        if (showEmptyResId == -1) return;
        // Without a usable mark, -1 keeps the current text, 0 blanks it, and any other value shows
        // that string resource; visibility is not changed on this path.
        subscript.setText(showEmptyResId == 0 ? "" : context.getString(showEmptyResId));
    }

    /**
     * Every result, whatever its request or result code, leads to a redraw from the stored user,
     * which covers the login and settings screens started with request code 101.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            setUserInfo(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        // The share content is rebuilt on every tap. The link falls back to Constants.WEB_M_APP
        // whenever Constants.app_share_url is empty, and the same rule picks the address for the
        // browser and copy buttons.
        ShareContent shareContext = new ShareContent();
        shareContext.title = getString(R.string.share_title);
        shareContext.mShareImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
        shareContext.content = getString(R.string.share_content);
        shareContext.URL = TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url;
        shareContext.imageUrl = Constants.APP_LOGO;
        shareView.setShareContent(shareContext);
        shareView.setShareListener(canShareListener);

        switch (view.getId()) {
            case R.id.btn_sina: //微博
                // The platform shares show a waiting dialog that blocks cancel; canShareListener
                // closes it when the share completes, fails, is cancelled or the target app is
                // missing.
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                // For btn_sina the link is appended to the body text after the content was handed
                // to shareView.
                shareContext.content += shareContext.URL;
                shareView.sinaShare();
                UMengHelper.getInstance().onEventMyPageClick("微博分享", null, null, view);
                break;
            case R.id.btn_qq_zone://QQ空间
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                shareView.qqZoneShare();
                UMengHelper.getInstance().onEventMyPageClick("QQ空间分享", null, null, view);
                break;
            case R.id.btn_qq://QQ
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                shareView.qqShare();
                UMengHelper.getInstance().onEventMyPageClick("QQ分享", null, null, view);
                break;
            case R.id.btn_wchat://微信
                shareContext.miniProgramUserName = Constants.miniProgramUserName;
                // For btn_wchat the title takes the body text, and share way 5 is chosen only when
                // a mini program user name is configured.
                shareContext.title = shareContext.content;
                if (!TextUtils.isEmpty(shareContext.miniProgramUserName))
                    shareContext.setShareWay(5);
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                shareView.weiChatShare();
                UMengHelper.getInstance().onEventMyPageClick("微信分享", null, null, view);
                break;
            case R.id.btn_wchat_circle://微信朋友圈
                showNoCancelDialog(true, getString(R.string.msg_waiting));
                shareView.weiChatTimeLineShare();
                UMengHelper.getInstance().onEventMyPageClick("朋友圈分享", null, null, view);
                break;
            // Browser and copy run locally and show no waiting dialog; their failures are only
            // printed.
            case R.id.btn_browser://浏览器
                try {
                    Uri uri = Uri.parse(TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    Utils.startActivity(null, context, intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                UMengHelper.getInstance().onEventMyPageClick("浏览器", null, null, view);
                break;
            case R.id.btn_copy://复制网址
                try {
                    // Copies only when the chosen address is non-empty; the copy confirmation
                    // toast appears just in that case.
                    if (!TextUtils.isEmpty(TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url)) {
                        ClipboardManager data = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        data.setText(TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url);
                        PhoneHelper.getInstance().show(R.string.share_copy_success);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                UMengHelper.getInstance().onEventMyPageClick("复制网址", null, null, view);
                break;
        }

        // The share dialog is closed after any button, including ids that match no case above.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * 显示引导
     */
    private void showSignGuide() {
        try {
            // The guide is keyed by "KMH_NEW_SIGN_GUIDE" and anchored to the store row; the null
            // check covers show() returning no guide, in which case no click handler or timer is
            // set up.
            signGuide = new CanGuide.Builder(context, "KMH_NEW_SIGN_GUIDE").setViewPosition(rlStore, R.id.rl_guide, 3, 0, 0, 0, 0)
                    .setIsStatusBarHeight(false).setLayoutId(R.layout.kmh_mine_fragment_sign_guide).setBackgroundColor(0).show();
            if (signGuide != null) {
                signGuide.findViewById(R.id.rl_guide).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signGuide.dismiss();
                        // Registered users go straight to the sign screen; guests and missing
                        // users go to login tagged ACTION_LOGIN_2_SIGN so onCanBus opens the sign
                        // screen afterwards.
                        if (userBean != null && !"device".equals(userBean.type)) {
                            KMHMySignActivity.startActivity(context);
                        } else {
                            LoginAccountActivity.startActivity(getActivity(), "ACTION_LOGIN_2_SIGN");
                        }
                    }
                });

                //定时取消引导
                RxTimerUtil.getInstance().timer(5000L, time -> {
                    // Dismisses the guide after 5 seconds if it is still shown and the context
                    // still exists.
                    if (context != null && signGuide != null && signGuide.isShown()) {
                        signGuide.dismiss();
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示借阅卡引导
     */
    private void showLoanCardGuide() {
        try {
            // Keyed by "KMH_LOAN_CARD_GUIDE" and attached to the refresh layout; it is shown right
            // after the sign guide from the same delayed task, and any error is only printed.
            new CanGuide.Builder(context, "KMH_LOAN_CARD_GUIDE")
                    .addGuideView(refresh, 3, 0, 0, 0, 0, 0)
                    .setIsStatusBarHeight(false).setLayoutId(R.layout.kmh_guide_loan_card).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 皮肤切换,UserAvatar边框不生效
     */
    private void setIvAvatarBorder() {
        try {
            // The avatar's current rounding settings are reused with only the border colour
            // replaced from the active skin, so the corner radius and border width stay as set; an
            // avatar without rounding settings is left alone.
            RoundingParams roundingParams = ivAvatar.getHierarchy().getRoundingParams();
            if (roundingParams != null) {
                roundingParams.setBorderColor(SkinCompatResources.getInstance().getColor(R.color.skinColorUserAvatarBorder));
                ivAvatar.getHierarchy().setRoundingParams(roundingParams);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
