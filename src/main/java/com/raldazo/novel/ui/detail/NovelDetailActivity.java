/*
 * Shows one novel's detail page. A cached NovelDetailBean from ACache is painted first, then fresh
 * detail, recommendation lists and auto-buy status are fetched over HTTP, and setData rebuilds the
 * header, counters, fan avatars, description and bottom bar. Each successful detail response is
 * written back to the cache under "NOVEL_DETAIL_" plus the novel id, and a 404 writes null there.
 * Buttons for like, month ticket, reward, bookshelf, purchase, reading and sharing open dialogs or
 * send requests, and their callbacks patch the counters and flags held in fields. EventBus intents
 * reload the read record, mark the book as collected or request the data again.
 */
package com.raldazo.novel.ui.detail;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canguide.CanGuide;
import com.canyinghao.canguide.OnCanGuideListener;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.NewBannerHelper;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.BlurringView;
import com.raldazo.novel.model.NovelAutoBuyStatusBean;
import com.raldazo.novel.model.NovelDetailBean;
import com.raldazo.novel.model.NovelDetailRecommendDataBean;
import com.raldazo.novel.model.NovelLikeDataBean;
import com.raldazo.novel.model.NovelRecommendBean;
import com.raldazo.novel.model.NovelSetConfigBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.model.db.NovelReadRecord;
import com.raldazo.novel.model.db.NovelReadRecord_Table;
import com.raldazo.novel.service.NovelCollectionSync;
import com.raldazo.novel.service.OnNovelCollectionListener;
import com.raldazo.novel.ui.adapter.NovelDetailRecommendAdapter;
import com.raldazo.novel.ui.read.NovelCatalogMarkActivity;
import com.raldazo.novel.ui.read.NovelReadActivity;
import com.raldazo.novel.ui.read.NovelReadFooterCommentFragment;
import com.raldazo.novel.ui.read.logic.NovelReadCallback;
import com.raldazo.novel.ui.read.logic.NovelReadCenter;
import com.raldazo.novel.ui.read.logic.request.NovelAutoBuyStatusRequest;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.LimitFreeCountDownTimeView;
import com.raldazo.novel.view.collapsing.NovelDetailHint;
import com.raldazo.novel.view.dialog.NovelDetailDescDialog;
import com.raldazo.novel.view.dialog.NovelDialog;
import com.raldazo.novel.view.dialog.NovelReadShareDialog;
import com.raldazo.novel.view.other.NovelOmitTextView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 小说详情页
 */
public class NovelDetailActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolBar)
    NovelMyToolBar mToolBar;
    /**
     * Second toolbar, shown over the loading view when the request fails or the book returns 404,
     * so the page still has a toolbar when the refresh layout is hidden.
     */
    @BindView(R.id.toolBar_empty)
    NovelMyToolBar mToolBarEmpty;
    /**
     * Pull-to-refresh header; initView keys its stored refresh time to this novel's id.
     */
    @BindView(R.id.can_refresh_header)
    NovelProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.header)
    SimpleDraweeView mHeader;
    @BindView(R.id.blurring_view)
    BlurringView mBlurringView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_hot)
    TextView mTvHot;
    @BindView(R.id.tv_tag1)
    TextView mTvTag1;
    @BindView(R.id.tv_tag2)
    TextView mTvTag2;
    @BindView(R.id.ll_tags)
    LinearLayout mLlTags;
    @BindView(R.id.iv_icon)
    SimpleDraweeView mIvIcon;
    @BindView(R.id.ll_top_content)
    LinearLayout mLlTopContent;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbarlayout)
    CollapsingToolbarLayout mToolbarlayout;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.can_content_view)
    CoordinatorLayout mCanContentView;
    @BindView(R.id.rv_support1)
    TextView mTvSupportNum1;
    @BindView(R.id.iv_support1)
    ImageView mIvSupport1;
    @BindView(R.id.rl_support1)
    RelativeLayout mRlSupport1;
    @BindView(R.id.rv_support2)
    TextView mTvSupportNum2;
    @BindView(R.id.iv_support2)
    ImageView mIvSupport2;
    @BindView(R.id.rl_support2)
    RelativeLayout mRlSupport2;
    @BindView(R.id.rv_support3)
    TextView mTvSupportNum3;
    @BindView(R.id.iv_support3)
    ImageView mIvSupport3;
    @BindView(R.id.rl_support3)
    RelativeLayout mRlSupport3;
    @BindView(R.id.ll_support)
    LinearLayout mLlSupport;
    @BindView(R.id.tv_desc)
    NovelOmitTextView mTvDesc;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.rl_catalog)
    RelativeLayout mRlCatalog;
    @BindView(R.id.fl_fans1)
    FrameLayout mFlFans1;
    @BindView(R.id.iv_fans1)
    SimpleDraweeView mIvFans1;
    @BindView(R.id.iv_more1)
    ImageView mIvMore1;
    @BindView(R.id.fl_fans2)
    FrameLayout mFlFans2;
    @BindView(R.id.iv_fans2)
    SimpleDraweeView mIvFans2;
    @BindView(R.id.iv_more2)
    ImageView mIvMore2;
    @BindView(R.id.fl_fans3)
    FrameLayout mFlFans3;
    @BindView(R.id.iv_fans3)
    SimpleDraweeView mIvFans3;

    @BindView(R.id.tv_fans_enter_desc)
    TextView mTvFansEnterDesc;
    @BindView(R.id.rl_fans_rank)
    RelativeLayout mRlFansRank;
    @BindView(R.id.recycler_recommend1)
    RecyclerView mRecyclerRecommend1;
    @BindView(R.id.tv_change1)
    TextView mTvChange1;
    @BindView(R.id.ll_recommend1)
    LinearLayout mLlRecommend1;
    @BindView(R.id.recycler_recommend2)
    RecyclerView mRecyclerRecommend2;
    @BindView(R.id.tv_change2)
    TextView mTvChange2;
    @BindView(R.id.ll_recommend2)
    LinearLayout mLlRecommend2;
    @BindView(R.id.recycler_recommend3)
    RecyclerView mRecyclerRecommend3;
    @BindView(R.id.tv_change3)
    TextView mTvChange3;
    @BindView(R.id.ll_recommend3)
    LinearLayout mLlRecommend3;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_copyright_desc)
    TextView mTvCopyrightDesc;
    @BindView(R.id.fl_do_collect)
    FrameLayout mFlDoCollect;
    @BindView(R.id.tv_do_collect)
    TextView mTvDoCollect;
    @BindView(R.id.fl_do_download)
    FrameLayout mFlDoDownload;
    @BindView(R.id.tv_do_download)
    TextView mTvDoDownload;
    @BindView(R.id.fl_do_read)
    FrameLayout mFlDoRead;
    @BindView(R.id.tv_support_desc_3)
    TextView mTvSupportDesc31;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.tv_support_desc1)
    TextView mTvSupportDesc1;
    @BindView(R.id.tv_support_desc2)
    TextView mTvSupportDesc2;
    @BindView(R.id.tv_add_1)
    TextView mTvAdd1;
    /**
     * Given both this activity and mToolBar in initView.
     */
    @BindView(R.id.detail_hint)
    NovelDetailHint mDetailHint;
    /**
     * Container for the banner ad that initView requests.
     */
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    /**
     * Full-page loading and error view; visible until the first successful response, or from the
     * start when no cached detail exists.
     */
    @BindView(R.id.loading_view)
    NovelProgressLoadingView mLoadingView;

    /**
     * Read from the "intent_id" extra and left at 0 when the extra is missing; used in the cache
     * key, every request's novel_id parameter and the refresh-time id.
     */
    private int mNovelId;
    /**
     * Page counters for the three "change" buttons. Each click while the counter is below 5 shows
     * the next block of four and adds one; from 5 on, clicks fall back to random picks. With 24
     * items, counter 0 shows items 4 to 7 and becomes 1, and counter 4 shows items 20 to 23 and
     * becomes 5.
     */
    private int mRecommendPart1 = 0;
    private int mRecommendPart2 = 0;
    private int mRecommendPart3 = 0;
    /**
     * The four-item slice each recommendation section shows at the moment.
     */
    private List<NovelRecommendBean> mRecommendList1;
    private List<NovelRecommendBean> mRecommendList2;
    private List<NovelRecommendBean> mRecommendList3;
    private NovelDetailRecommendAdapter mRecommendAdapter1;
    private NovelDetailRecommendAdapter mRecommendAdapter2;
    private NovelDetailRecommendAdapter mRecommendAdapter3;
    private RxTimerUtil mTimerUtil;
    /**
     * Upward offset for the "+1" label in supportAnim; set to minus 30dp in initView.
     */
    private float transY;
    /**
     * Text the description view shows while collapsed. mDescStr keeps the full description from
     * the last setData.
     */
    private String mDescSimple = "";
    private String mDescStr = "";
    /**
     * Loaded in initData and reloaded on "NOVEL_EVENT_REFRESH_READ_RECORD". Null when there is no
     * user or no row, and then the read button starts from the first chapter.
     */
    private NovelReadRecord mRecord;               //本地阅读记录
    /**
     * Latest detail, from the cache or the network; null until one arrives. The catalog, read,
     * description and purchase actions all read it.
     */
    private NovelDetailBean mDetailBean;
    /**
     * Created only after a successful response; until then the toolbar share icon does nothing.
     */
    private NovelReadShareDialog mReadShareDialog;
    /**
     * Mirrors the bookshelf state so the collect button knows whether to add or to confirm
     * removal.
     */
    private boolean mIsCollected = false;

    @BindView(R.id.viewCountDown)
    LimitFreeCountDownTimeView viewCountDown;
    @BindView(R.id.tvFree)
    TextView tvFree;// 免费专区
    @BindView(R.id.tvFreeTip)
    TextView tvFreeTip;//   限免倒计时
    /**
     * Issues the auto-buy status request in getAutoBuyStatus.
     */
    private NovelReadCenter novelReadCenter;
    /**
     * Captured once in initView; when present, its openid and type are added to the detail
     * request.
     */
    private NovelUserBean userBean;
    /**
     * Set in setData from novel_charge_mode == 2. While isBuy is false, this turns the download
     * button into the whole-book purchase entry.
     */
    private boolean isBuyAll = false;// 整本购买
    private boolean isBuy = false;// 是否已经买了
    private boolean isFree = false;// 是限免书


    /**
     * Opens the detail page without a source view.
     */
    public static void startActivity(Context context, int novelId) {
        startActivity(null, context, novelId);
    }

    /**
     * Passes the view to Utils.noMultiClick, then starts the activity with the id as the int extra
     * "intent_id", which initView and getUmengCommonPvBean read back.
     */
    public static void startActivity(View view, Context context, int novelId) {
        Utils.noMultiClick(view);
        Intent intent = new Intent(context, NovelDetailActivity.class);
        intent.putExtra("intent_id", novelId);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.novel_activity_detail);
        ButterKnife.bind(this);
        setToolbar(mToolBar);
        mToolBar.setImageRight(App.getInstance().getResources().getDrawable(R.mipmap.ico_share_out8));
        // The click handler checks the dialog for null, because the dialog only exists after
        // initShareDialog runs.
        mToolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReadShareDialog != null) {
                    mReadShareDialog.show();
                }
            }
        });
        userBean = NovelUserBean.getUserBean();
        Intent intent = getIntent();
        // When the extra is absent, mNovelId stays 0, and the cache key and requests all use 0.
        if (intent.hasExtra("intent_id")) {
            mNovelId = intent.getIntExtra("intent_id", 0);
        }
        mRefresh.setOnRefreshListener(this);
        // Refresh stays disabled until setData enables it, so an empty page cannot be pulled
        // before any data is shown.
        mRefresh.setRefreshEnabled(false);
        // Gives each novel its own stored "last refreshed" time.
        mCanRefreshHeader.setTimeId("novelDetail" + mNovelId);
        //毛玻璃效果背景
        mBlurringView.setBlurredView(mHeader);
        // The blur draws from mHeader, so it must be redrawn once the cover image loads (see
        // setData).
        mBlurringView.setCanceLartifactsAtTheEdge(true);

        //按状态栏高度调整布局
        int statusBarHeight = getStatusBarHeight();
        int toolbarHeight = (int) getResources().getDimension(R.dimen.tool_bar_hight);
        // When Utils.isMaxLOLLIPOP() is true, the layout extends under the status bar. The
        // collapsing toolbar grows by the status bar height, and the toolbars and top content move
        // down by it. With a 24px status bar and a 48px toolbar, mToolbar becomes 72px tall,
        // mToolBar gets a 24px top margin, and the top content gets a 72px top margin.
        if (Utils.isMaxLOLLIPOP()) {
            int height = statusBarHeight + toolbarHeight;
            mToolbar.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, height));
            FrameLayout.LayoutParams toolbarLayoutParams = (FrameLayout.LayoutParams) mToolBar.getLayoutParams();
            toolbarLayoutParams.topMargin = statusBarHeight;
            toolbarLayoutParams.height = toolbarHeight;
            mToolBar.setLayoutParams(toolbarLayoutParams);
            FrameLayout.LayoutParams topContentParams = (FrameLayout.LayoutParams) mLlTopContent.getLayoutParams();
            topContentParams.topMargin = height;
            mLlTopContent.setLayoutParams(topContentParams);
            // The refresh header also shifts by the status bar height so it is not drawn under it.
            mCanRefreshHeader.setTopShow(statusBarHeight);

            RelativeLayout.LayoutParams emptyToolBarParams = (RelativeLayout.LayoutParams) mToolBarEmpty.getLayoutParams();
            emptyToolBarParams.topMargin = statusBarHeight;
            mToolBarEmpty.setLayoutParams(emptyToolBarParams);
        }

        mDetailHint.setDetailToolBar(this, mToolBar);


        // Converted to pixels once, so the animation distance matches the screen density.
        transY = -PhoneHelper.getInstance().dp2Px(30);
        mTimerUtil = new RxTimerUtil();

        // One adapter per section; each grid shows four items in a row.
        mRecommendAdapter1 = new NovelDetailRecommendAdapter(mRecyclerRecommend1);
        mRecommendAdapter2 = new NovelDetailRecommendAdapter(mRecyclerRecommend2);
        mRecommendAdapter3 = new NovelDetailRecommendAdapter(mRecyclerRecommend3);
        initRecommendView(mRecyclerRecommend1, mRecommendAdapter1);
        initRecommendView(mRecyclerRecommend2, mRecommendAdapter2);
        initRecommendView(mRecyclerRecommend3, mRecommendAdapter3);

        novelReadCenter = new NovelReadCenter(this);

        // Reads the cache before initData starts the network request, so a cached page appears at
        // once and is overwritten when the response arrives.
        getLocalData();

        // Adds the comment fragment with mNovelId, so it must run after the id is read above.
        initCommentView();

        AdvUpHelper.getInstance().getSDKNovelDetail(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object value) {
                if (value instanceof OpenAdvBean) {
                    OpenAdvBean openAdvBean = (OpenAdvBean) value;
                    // Shows the banner only when the ad has no target (comic_id zero or less) or
                    // targets this novel's id.
                    if (openAdvBean.comic_id <= 0 || openAdvBean.comic_id == mNovelId) {
                        NewBannerHelper.getInstance().setBanner(context, openAdvBean, flAd);
                    }
                }
            }
        });
    }

    /**
     * Added on the first initCommentView call and reused on every later refresh.
     */
    private NovelReadFooterCommentFragment mCommentFragment;

    private void initCommentView() {
        // The first call adds the fragment under the tag "comment"; later calls from refresh or
        // retry only reload the comments and their count.
        if (mCommentFragment == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            mCommentFragment = NovelReadFooterCommentFragment.newInstance(mNovelId, "");
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            ft.add(R.id.fl_comment, mCommentFragment, "comment").commitAllowingStateLoss();
        } else {
            mCommentFragment.getComment();
            mCommentFragment.getCommentsCount();
        }
    }

    /**
     * 读缓存
     */
    private void getLocalData() {
        ACache aCache = Utils.getACache(context);
        File file = null;
        if (aCache != null) {
            file = aCache.file("NOVEL_DETAIL_" + mNovelId);
        }
        // Checks that the cache file exists before deserializing, so a missing entry leaves
        // mDetailBean null and the loading view is shown.
        if (file != null && file.exists()) {
            mDetailBean = (NovelDetailBean) aCache.getAsObject("NOVEL_DETAIL_" + mNovelId);
        }
        if (mDetailBean != null) {
            setData(mDetailBean);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up one recommendation grid: four columns, not focusable, nested scrolling off, so it
     * lays out inside the page rather than scrolling on its own.
     */
    private void initRecommendView(RecyclerView recyclerView, NovelDetailRecommendAdapter adapter) {
        recyclerView.setLayoutManager(new GridLayoutManagerFix(context, 4));
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        requestData();

        NovelUserBean user = NovelUserBean.getUserBean();
        if (mNovelId != 0 && user != null) {
            // Looks up the single record matching both novelId and the user's Uid; the result
            // stays null if none exists.
            mRecord = DBHelper.getInstance(false, NovelReadRecord.class).is(false, NovelReadRecord_Table.novelId.eq(mNovelId)).is(false, NovelReadRecord_Table.Uid.eq(user.Uid)).one();
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Only onReset has work: it resets the header's stored refresh time.
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {
            }

            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
        // On "try again", shows progress and waits 500ms before requesting again. The delayed run
        // checks that the activity is not finishing, so a closed page sends no request.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            requestData();
                            initCommentView();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * Counters from statisticData. Month tickets and rewards are added to locally after a support
     * succeeds; likes are shown as mLikeNum + 1 without changing the field.
     */
    private long mLikeNum;
    private long mRewardNum;
    private long mMonthNum;

    /**
     * 请求数据
     */
    private void requestData() {
        getRecommend();
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        // openid and type are added only when a user was captured in initView; the detail request
        // is sent either way.
        if (userBean != null) {
            canOkHttp.add("openid", userBean.openid).add("type", userBean.type);
        }
        // GET for "getnovelinfo" with the novel id, the shared novel GET parameters and cache type
        // 0, tagged with this activity.
        canOkHttp.url(NovelUtils.getInterfaceApi("getnovelinfo")).add("novel_id", String.valueOf(mNovelId)).addMap(App.getInstance().getNovelGetMap()).setTag(context).setCacheType(0).get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object data) {
                        response(data);
                    }

                    @Override
                    public void onFailure(int reason, int httpCode, String errorMessage) {
                        super.onFailure(reason, httpCode, errorMessage);
                        failure(reason);
                    }
                });
        // Runs right after the detail request is queued, without waiting for its answer.
        getAutoBuyStatus();
    }

    /**
     * Handles the detail response by status. 200 parses and shows the data and updates the cache.
     * 404 writes null to the cache and shows a "book not found" state. Any other status, or a null
     * result, goes to failure(6).
     */
    private void response(Object data) {
        // Progress and refresh are ended before the status is checked, so every outcome leaves the
        // header idle.
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();
        mCanRefreshHeader.putRefreshTime();
        ResultBean bean = Utils.getResultBean(data);
        if (bean != null && bean.status == 200) {
            mLoadingView.setVisibility(View.GONE);
            mToolBarEmpty.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
            try {
                mCanRefreshHeader.putRefreshTime();
                // Parsing and display run inside the try; anything thrown is printed, and the page
                // keeps what it showed before.
                mDetailBean = JSON.parseObject(bean.data, NovelDetailBean.class);
                if (mDetailBean != null) {
                    // The guide is requested before setData, over views that already exist in the
                    // layout.
                    showGuide();
                    setData(mDetailBean);
                    mToolBar.setTitle(mDetailBean.bodyData.novel_name);
                    mCommentFragment.setNovelName(mDetailBean.bodyData.novel_name);
                    initShareDialog();
                    // Saves the fresh detail so the next visit paints from cache first.
                    Utils.saveObject("NOVEL_DETAIL_" + mNovelId, mDetailBean);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (bean != null && bean.status == 404) {
            // Writes null to the cache entry so a later visit does not show stale data for a
            // missing book.
            Utils.saveObject("NOVEL_DETAIL_" + mNovelId, null);
            mRefresh.setVisibility(View.GONE);
            mLoadingView.setProgress(false, false, R.string.novel_detail_book_404);
            mLoadingView.getTvLoadingDes().setVisibility(View.VISIBLE);
            mLoadingView.getTvLoadingDes().setText(R.string.novel_detail_book_404_desc);
            mToolBarEmpty.setVisibility(View.VISIBLE);
            // Hides the action bar and the content, leaving only the 404 message and the empty
            // toolbar.
            mLlBottom.setVisibility(View.GONE);
            mLlContent.setVisibility(View.GONE);
        } else {
            failure(6);
        }
    }

    //自动购买
    private void getAutoBuyStatus() {
        NovelAutoBuyStatusRequest request = new NovelAutoBuyStatusRequest();
        request.novelId = mNovelId;
        novelReadCenter.getSingleUserAutoBuyNovel(this, request, new NovelReadCallback<NovelAutoBuyStatusBean>() {
            @Override
            public void onSuccess(NovelAutoBuyStatusBean novelAutoBuyStatusBean) {
                NovelSetConfigBean.putNovelAutoBuy(context, novelAutoBuyStatusBean.isautobuy);
            }
        });
    }


    /**
     * Shows the network error with a retry option and ends any refresh, but only while the
     * activity is alive and the loading view exists. The reason argument does not change what is
     * shown.
     */
    private void failure(int reason) {
        if (context != null && !context.isFinishing()) {
            if (mLoadingView != null) {
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mRefresh.refreshComplete();
                mToolBarEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fetches three recommendation lists and returns at once when there is no user. Each list with
     * at least four items makes its section visible, shows its first four items, and gets a
     * "change" handler. Shorter lists leave their section as it was.
     */
    private void getRecommend() {
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getnovelrecommendlist"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("novel_id", String.valueOf(mNovelId))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object data) {
                        ResultBean dataBean = Utils.getResultBean(data);
                        if (dataBean != null && dataBean.status == 200) {
                            NovelDetailRecommendDataBean firstBean = JSON.parseObject(dataBean.data, NovelDetailRecommendDataBean.class);
                            if (firstBean != null) {
                                final NovelDetailRecommendDataBean bodyData = firstBean;
                                // At least four items are needed, because the first slice is
                                // subList(0, 4).
                                if (bodyData.novel_relations != null && !bodyData.novel_relations.isEmpty() && bodyData.novel_relations.size() >= 4) {
                                    mLlRecommend1.setVisibility(View.VISIBLE);
                                    mRecommendList1 = bodyData.novel_relations.subList(0, 4);
                                    mRecommendAdapter1.setList(mRecommendList1);
                                    mTvChange1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Paging needs at least 24 items (six blocks of four)
                                            // and fewer than five earlier page turns. Otherwise
                                            // every click shows four random items. With 30 items,
                                            // the sixth click and every later one are random; with
                                            // 20 items, every click is random.
                                            if (bodyData.novel_relations.size() >= 24 && mRecommendPart1 < 5) {
                                                mRecommendList1 = bodyData.novel_relations.subList((mRecommendPart1 + 1) * 4, (mRecommendPart1 + 2) * 4);
                                                mRecommendPart1++;
                                            } else {
                                                mRecommendList1 = getRandomRecommend(bodyData.novel_relations);
                                            }
                                            mRecommendAdapter1.setList(mRecommendList1);
                                        }
                                    });
                                }

                                // Same flow as the first section, for novel_reletatoo, using
                                // mRecommendPart2. This handler also calls notifyDataSetChanged
                                // after setList.
                                if (bodyData.novel_reletatoo != null && !bodyData.novel_reletatoo.isEmpty() && bodyData.novel_reletatoo.size() >= 4) {
                                    mLlRecommend2.setVisibility(View.VISIBLE);
                                    mRecommendList2 = bodyData.novel_reletatoo.subList(0, 4);
                                    mRecommendAdapter2.setList(mRecommendList2);
                                    mTvChange2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (bodyData.novel_reletatoo.size() >= 24 && mRecommendPart2 < 5) {
                                                mRecommendList2 = bodyData.novel_reletatoo.subList((mRecommendPart2 + 1) * 4, (mRecommendPart2 + 2) * 4);
                                                mRecommendPart2++;
                                            } else {
                                                mRecommendList2 = getRandomRecommend(bodyData.novel_reletatoo);
                                            }
                                            mRecommendAdapter2.setList(mRecommendList2);
                                            mRecommendAdapter2.notifyDataSetChanged();
                                        }
                                    });
                                }

                                // Same flow again, for novel_guesslike, using mRecommendPart3.
                                if (bodyData.novel_guesslike != null && !bodyData.novel_guesslike.isEmpty() && bodyData.novel_guesslike.size() >= 4) {
                                    mLlRecommend3.setVisibility(View.VISIBLE);
                                    mRecommendList3 = bodyData.novel_guesslike.subList(0, 4);
                                    mRecommendAdapter3.setList(mRecommendList3);
                                    mTvChange3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (bodyData.novel_guesslike.size() >= 24 && mRecommendPart3 < 5) {
                                                mRecommendList3 = bodyData.novel_guesslike.subList((mRecommendPart3 + 1) * 4, (mRecommendPart3 + 2) * 4);
                                                mRecommendPart3++;
                                            } else {
                                                mRecommendList3 = getRandomRecommend(bodyData.novel_guesslike);
                                            }
                                            mRecommendAdapter3.setList(mRecommendList3);
                                            mRecommendAdapter3.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    // A failure only runs the default handling, so the sections stay hidden.
                    @Override
                    public void onFailure(int reason, int httpCode, String errorMessage) {
                        super.onFailure(reason, httpCode, errorMessage);
                    }
                });
    }


    /**
     * Fills every part of the page from one detail bean and enables pull-to-refresh. Everything is
     * inside one try, so the first exception skips the rest of the fields. checkIsCollected runs
     * after the try, so the bookshelf button is updated even then.
     */
    private void setData(NovelDetailBean bean) {
        mRefresh.setRefreshEnabled(true);
        try {
            // Charge mode 2 together with is_buy != 1 shows "buy whole book" on the download
            // button; otherwise it shows the partial download label.
            isBuyAll = (bean.bodyData.novel_charge_mode == 2);
            isBuy = (bean.bodyData.is_buy == 1);
            mTvDoDownload.setText((isBuyAll && !isBuy) ? R.string.novel_buy_whole_book : R.string.novel_download_some);
            mTvName.setText(bean.bodyData.novel_name);
            String author = "";
            // The author line uses the first author's name, or stays empty without authors.
            List<NovelDetailBean.BodyDataBean.AuthorsBean> authors = bean.bodyData.authors;
            if (authors != null && !authors.isEmpty()) {
                author = authors.get(0).name;
            }
            // With at least three types, items 1 and 2 are appended. Author "A" with types [x, y,
            // z] gives "A | y·z".
            if (bean.bodyData.types.size() >= 3) {
                String type = bean.bodyData.types.get(1).name + "·" + bean.bodyData.types.get(2).name;
                author += " | " + type;
            }
            mTvAuthor.setText(author);
            mTvHot.setText(getString(R.string.novel_detail_hot_num, Utils.getStringByLongNumber(bean.statisticData.novel_renqi)));
            String status = "";
            // Status codes 1, 3 and 4 have their own labels; any other value, including 0 and 2,
            // falls to the default.
            switch (bean.bodyData.novel_status) {
                case 1:
                    status = getString(R.string.novel_detail_zidong);//自动上架
                    break;
                case 3:
                    status = getString(R.string.novel_detail_wanjie);//完结
                    break;
                case 4:
                    status = getString(R.string.novel_detail_danxing); //单行本/单行
                    break;
                default:
                    status = getString(R.string.novel_detail_lianzai);//连载
                    break;
            }
            mTvTag1.setText(status);
            mTvTag2.setText(getString(R.string.novel_detail_word_num, Utils.getStringByLongNumber(bean.bodyData.novel_wordscount)));

            // The cover is loaded at screen width by 200dp. Its update callback redraws the blur
            // 500ms later, so the blur is drawn from the loaded image. The redraw is skipped if
            // the activity is finishing.
            Utils.setDraweeImage(mHeader, bean.bodyData.novel_coverimg_addr, getResources().getDisplayMetrics().widthPixels, PhoneHelper.getInstance().dp2Px(200), new Utils.OnUpdateImageView() {
                @Override
                public void update(int width, int height, boolean firstShow) {
                    mBlurringView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (context != null && !context.isFinishing() && mBlurringView != null) {
                                mBlurringView.invalidate();
                            }
                        }
                    }, 500);
                }
            }, true);
            Utils.setDraweeImage(mIvIcon, bean.bodyData.novel_coverimg_addr);

            //限免支持
            isFree = (bean.bodyData.is_free == 1);
            if (isFree) {
                tvFree.setVisibility(View.VISIBLE);
                if (bean.bodyData.is_count_down == 1) {
                    tvFreeTip.setVisibility(View.VISIBLE);
                    viewCountDown.setVisibility(View.VISIBLE);
                    // count_down is taken as seconds and converted to milliseconds: 3600 becomes
                    // 3,600,000ms.
                    viewCountDown.setLimitFreeTimeTv(context, bean.bodyData.count_down * 1000L);
                } else {
                    viewCountDown.setVisibility(View.GONE);
                }
                // When the countdown ends, the badge, tip and timer are all hidden.
                viewCountDown.setOnStatusListener(new LimitFreeCountDownTimeView.OnStatusListener() {
                    @Override
                    public void onFinish() {
                        tvFree.setVisibility(View.GONE);
                        tvFreeTip.setVisibility(View.GONE);
                        viewCountDown.setVisibility(View.GONE);
                    }
                });
            } else {
                tvFree.setVisibility(View.GONE);
                tvFreeTip.setVisibility(View.GONE);
                viewCountDown.setVisibility(View.GONE);
            }

            // Stores the counters as fields so the support callbacks can add to them.
            mLikeNum = bean.statisticData.novel_dianzan;
            mRewardNum = bean.statisticData.novel_dashang;
            mMonthNum = bean.statisticData.novel_yuepiao;
            mTvSupportNum1.setText(Utils.getStringByLongNumber(mLikeNum));
            mTvSupportNum2.setText(Utils.getStringByLongNumber(mMonthNum));
            mTvSupportNum3.setText(Utils.getStringByLongNumber(mRewardNum));

            final String desc = bean.bodyData.novel_desc;
            mDescStr = desc;
            setDescText(desc);

            // Built from the last update time and the latest chapter name; status 3 replaces it
            // with the finished-book text.
            String update = getString(R.string.novel_detail_catalog_update, DateHelper.getInstance().getRencentTime(bean.bodyData.novel_update_time), bean.bodyData.novel_latest_chapter_name);
            if (bean.bodyData.novel_status == 3) {
                update = getString(R.string.novel_detail_update_wanjie);
            }
            mTvUpdate.setText(update);

            // Shows up to three fan avatars from rankDataThree. Right margins step by 28dp (22,
            // 50, 78) so the avatars overlap from the right: one avatar sits at 22; two sit at 50
            // and 22; three or more sit at 78, 50 and 22. An empty list shows the invitation text
            // instead.
            final List<NovelDetailBean.RankDataThreeBean> rankDataBeens = bean.rankDataThree;
            if (!rankDataBeens.isEmpty()) {
                mTvFansEnterDesc.setVisibility(View.GONE);
                if (rankDataBeens.size() == 1) {
                    mFlFans1.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(mIvFans1, rankDataBeens.get(0).headimg, 0, 0, true);
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mFlFans1.getLayoutParams();
                    params1.rightMargin = PhoneHelper.getInstance().dp2Px(22);
                    mFlFans1.setLayoutParams(params1);

                    mFlFans2.setVisibility(View.GONE);
                    mFlFans3.setVisibility(View.GONE);
                }
                if (rankDataBeens.size() == 2) {
                    mFlFans1.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(mIvFans1, rankDataBeens.get(0).headimg, 0, 0, true);
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mFlFans1.getLayoutParams();
                    params1.rightMargin = PhoneHelper.getInstance().dp2Px(50);
                    mFlFans1.setLayoutParams(params1);

                    mFlFans2.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(mIvFans2, rankDataBeens.get(1).headimg, 0, 0, true);
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mFlFans2.getLayoutParams();
                    params2.rightMargin = PhoneHelper.getInstance().dp2Px(22);
                    mFlFans2.setLayoutParams(params2);
                    mFlFans3.setVisibility(View.GONE);
                }
                // Any count above two shows only the first three entries.
                if (rankDataBeens.size() > 2) {
                    mFlFans1.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(mIvFans1, rankDataBeens.get(0).headimg, 0, 0, true);
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mFlFans1.getLayoutParams();
                    params1.rightMargin = PhoneHelper.getInstance().dp2Px(78);
                    mFlFans1.setLayoutParams(params1);

                    mFlFans2.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(mIvFans2, rankDataBeens.get(1).headimg, 0, 0, true);
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mFlFans2.getLayoutParams();
                    params2.rightMargin = PhoneHelper.getInstance().dp2Px(50);
                    mFlFans2.setLayoutParams(params2);
                    mFlFans3.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(mIvFans3, rankDataBeens.get(2).headimg, 0, 0, true);
                    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) mFlFans3.getLayoutParams();
                    params3.rightMargin = PhoneHelper.getInstance().dp2Px(22);
                    mFlFans3.setLayoutParams(params3);
                }
            } else {
                mTvFansEnterDesc.setVisibility(View.VISIBLE);
                mFlFans1.setVisibility(View.GONE);
                mFlFans2.setVisibility(View.GONE);
                mFlFans3.setVisibility(View.GONE);
            }

            // new Date(long) reads novel_create_time as milliseconds since the epoch.
            Date date = new Date(bean.bodyData.novel_create_time);
            String sDate = DateHelper.getInstance().getDataString_2(date);
            mTvCreateTime.setText(getString(R.string.novel_detail_create_time, sDate));

            mTvCopyrightDesc.setText(getString(R.string.novel_detail_copyright_desc, bean.bodyData.novel_copyright_desc));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the try above finished.
        checkIsCollected();
    }

    /**
     * Sets the full text, then waits for the view to report its line count before choosing what to
     * show. One line keeps the full text, hides the "more" icon and disables clicks. More than one
     * line and over 66 characters shows the first 66 characters, with CRLF pairs removed, plus
     * "...", and shows the icon.
     */
    private void setDescText(final String desc) {
        mTvDesc.setTextAll(desc);
        mTvDesc.setOnComputeListener(new NovelOmitTextView.OnComputeListener() {
            @Override
            public void onCompute(NovelOmitTextView view, int lines, CharSequence text) {
                try {
                    if (lines == 1) {
                        mDescSimple = desc;
                        mIvMore.setVisibility(View.GONE);
                        mTvDesc.setClickable(false);
                    } else {
                        if (desc.length() > 66) {
                            // The substring is taken before CRLF pairs are removed, so the shown
                            // text can be shorter than 66 characters.
                            mDescSimple = desc.substring(0, 66).replace("\r\n", "").concat("...");
                            mIvMore.setVisibility(View.VISIBLE);
                            mTvDesc.setClickable(true);
                        } else {
                            mDescSimple = desc;
                        }
                    }
                    mTvDesc.setText(mDescSimple);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the bookshelf state for this id from NovelCollectionSync and updates the button to
     * match.
     */
    private void checkIsCollected() {
        mIsCollected = NovelCollectionSync.isNovelColletedById(mNovelId);
        setCollectionStatus(mIsCollected);
    }

    /**
     * Swaps the icon and label of the collect button between "on shelf" and "add to shelf".
     */
    private void setCollectionStatus(boolean isCollected) {
        if (isCollected) {
            setDrawableLeft(mTvDoCollect, R.mipmap.ico_joined);
            mTvDoCollect.setText(getString(R.string.novel_detail_do_collected));
        } else {
            setDrawableLeft(mTvDoCollect, R.mipmap.ico_joinshelf_gray);
            mTvDoCollect.setText(getString(R.string.novel_detail_do_collect));
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so the bounds are first set
     * to its minimum size.
     */
    private void setDrawableLeft(TextView tv, int iconId) {
        Drawable drawable = getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }


    /**
     * Sends a like for this novel; does nothing without a user. On an inner status of 0, it shows
     * mLikeNum + 1, plays the animation and triggers the LIKE_NOVEL task. Any other inner status
     * shows the "liked already" message.
     */
    private void doLike() {
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("adduserprisenovel"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("novel_id", String.valueOf(mNovelId))
                .setTag(context)
                .setCacheType(0)
                .addMap(App.getInstance().getNovelPostMap())
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object data) {
                        ResultBean bean = Utils.getResultBean(data);
                        if (bean != null && bean.status == 200) {
                            NovelLikeDataBean dataBean = JSON.parseObject(bean.data, NovelLikeDataBean.class);
                            //0:点赞成功
                            if (dataBean.status == 0) {
                                // The field is not incremented, so later successful likes on this
                                // page show the same number.
                                mTvSupportNum1.setText(Utils.getStringByLongNumber(mLikeNum + 1));
                                supportAnim(mIvSupport1);
                                //点赞小说
                                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.LIKE_NOVEL, String.valueOf(mNovelId));
                            } else {
                                PhoneHelper.getInstance().show(R.string.novel_detail_like_again);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int reason, int httpCode, String errorMessage) {
                        super.onFailure(reason, httpCode, errorMessage);
                        // Any transport failure only shows a network error toast; the counter is
                        // unchanged.
                        PhoneHelper.getInstance().show(R.string.novel_detail_net_error);
                    }
                });
    }


    @OnClick({R.id.rl_support1, R.id.rl_support2, R.id.rl_support3, R.id.rl_catalog,
            R.id.fl_do_download, R.id.fl_do_read, R.id.fl_do_collect, R.id.rl_fans_rank,
            R.id.iv_more, R.id.tv_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_support1: //点赞
                doLike();
                break;
            case R.id.rl_support2: //月票
                // false opens the month-ticket mode of the support dialog; true, below, opens
                // reward mode.
                supportDialog(false);
                break;
            case R.id.rl_support3: //打赏
                supportDialog(true);
                break;
            case R.id.rl_catalog:  //目录
                // Mode 0 opens the catalog; the download branch below uses mode 1.
                NovelCatalogMarkActivity.startActivity(context, mDetailBean, 0);
                break;
            case R.id.fl_do_download://缓存全书
                // A whole-book purchase needs a real account. When the novel user is missing or
                // flagged as a device user, the app user is checked. A missing app user or type
                // "device" opens the login screen with request code 101 and stops here.
                if (isBuyAll && !isBuy) { // 整本购买
                    NovelUserBean userBean = NovelUserBean.getUserBean();
                    if (userBean == null || 1 == userBean.mhuser_isdevice) {
                        UserBean userBeans = App.getInstance().getUserBean();
                        if (userBeans == null || "device".equalsIgnoreCase(userBeans.type)) {
                            LoginAccountUpActivity.startActivity(null, context, 101);
                            return;
                        }
                    }
                    NovelBuyBookDialog dialog = new NovelBuyBookDialog(context, mDetailBean, userBean);
                    dialog.setOnBuyNovel(new NovelBuyBookDialog.OnBuyNovel() {
                        @Override
                        public void onBuySuccess() {
                            // After buying, the local flag and the bean are both updated and the
                            // button switches to the partial download label, without a new
                            // request.
                            isBuy = true;
                            mDetailBean.bodyData.is_buy = 1;
                            mTvDoDownload.setText(R.string.novel_download_some);

                        }
                    });

                    dialog.show();
                } else {
                    NovelCatalogMarkActivity.startActivity(context, mDetailBean, 1);
                }
                break;
            case R.id.fl_do_read://继续阅读
                // Defaults to the first chapter at position 0. A read record with a non-zero
                // chapter resumes that chapter at its pageBeginIndex. Any exception while reading
                // these fields is printed and nothing opens.
                if (mDetailBean == null || mDetailBean.bodyData == null) {
                    return;
                }
                try {
                    long chapterId = mDetailBean.bodyData.first_chapter_list.novel_chapter_id;
                    long chapterPosition = 0;
                    if (mRecord != null && mRecord.chapterId != 0) {
                        chapterId = mRecord.chapterId;
                        chapterPosition = mRecord.pageBeginIndex;
                    }
                    NovelReadActivity.startActivity(context, mNovelId, chapterId, chapterPosition, mDetailBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.fl_do_collect://加入书架
                // An already-collected book asks for confirmation before removal; otherwise it
                // shows a progress dialog and adds the book.
                if (mIsCollected) {
                    //已经加入成功
                    new NovelDialog.Builder(context)
                            .setMessage(R.string.novel_detail_collect_delete_title)
                            .setSubMessage(R.string.novel_detail_collect_delete_subtitle)
                            .setNegativeButton(R.string.novel_detail_collect_delete_cancel, true, null)
                            .setPositiveButton(R.string.novel_detail_collect_delete_ok, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence value, boolean[] checkArray) {
                                    deleteCollection();
                                }
                            }).show();
                } else {
                    showProgressDialog(getString(R.string.novel_loading));
                    addCollection();
                }
                break;
            case R.id.rl_fans_rank://粉丝榜
                NovelFansRankListActivity.startActivity(context, mNovelId);
                break;
            // The "more" icon and the description text both open the full-description dialog;
            // nothing happens while there is no description.
            case R.id.iv_more://更多
            case R.id.tv_desc://简介
                if (mDetailBean == null || mDetailBean.bodyData == null || TextUtils.isEmpty(mDetailBean.bodyData.novel_desc)) {
                    return;
                }
                NovelDetailDescDialog dialog = new NovelDetailDescDialog(context, mDetailBean.bodyData.novel_desc);
                dialog.showManager();
                break;
        }
    }

    /**
     * Adds the book to the shelf. Both callbacks close the progress dialog that was opened before
     * the call; only success updates the button and mIsCollected.
     */
    private void addCollection() {
        NovelCollectionSync.addToBookCase(String.valueOf(mNovelId), true, new OnNovelCollectionListener() {
            @Override
            public void onSuccess() {
                cancelProgressDialog();
                PhoneHelper.getInstance().show(R.string.novel_detail_do_collect_success);
                setCollectionStatus(true);
                mIsCollected = true;
            }

            @Override
            public void onFail(int code, String msg) {
                cancelProgressDialog();
                PhoneHelper.getInstance().show(R.string.novel_detail_net_error);
            }
        });
    }

    /**
     * Removes the book from the shelf after confirmation. No progress dialog is shown here, and a
     * failure leaves the state unchanged.
     */
    private void deleteCollection() {
        NovelCollectionSync.deleteBookCase(String.valueOf(mNovelId), true, new OnNovelCollectionListener() {
            @Override
            public void onSuccess() {
                PhoneHelper.getInstance().show(R.string.novel_detail_collect_delete_success);
                setCollectionStatus(false);
                mIsCollected = false;
            }

            @Override
            public void onFail(int code, String msg) {
                PhoneHelper.getInstance().show(R.string.novel_detail_net_error);
            }
        });
    }


    /**
     * 支持
     */
    private void supportDialog(boolean isReward) {
        NovelDetailSupportDialog dialog = new NovelDetailSupportDialog(context, isReward, mNovelId, new NovelDetailSupportDialog.OnSupportCallBack() {
            @Override
            public void onMonthSuccess(int num, int month) {
                // num updates the counter; month is shown as "+month". num 2, month 2 turns a
                // count of 10 into 12 and shows "+2".
                mMonthNum += num;
                String monthStr = "+" + String.valueOf(month);
                new NovelSuccessDialog.Builder(context)
                        .setTitle(getString(R.string.novel_detail_support_month_success))
                        .setDesc1(Html.fromHtml(getString(R.string.novel_detail_support_month_success_desc1, monthStr))).show();
                mTvSupportNum2.setText(Utils.getStringByLongNumber(mMonthNum));
                //赠送月票
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.MONTH_TICKET_NOVEL, String.valueOf(mNovelId));
            }

            @Override
            public void onRewardSuccess(int num, int reward, int rule) {
                mRewardNum += num;
                String rewardStr = "+" + String.valueOf(reward);
                NovelSuccessDialog.Builder builder = new NovelSuccessDialog.Builder(context)
                        .setTitle(getString(R.string.novel_detail_support_reward_do_success))
                        .setDesc1(Html.fromHtml(getString(R.string.novel_detail_support_reward_do_success_desc1, rewardStr)));
                // The second line appears only when rule is non-zero. With reward 100 and rule 0,
                // only "+100" is shown.
                if (rule != 0) {
                    String ruleStr = "+" + String.valueOf(rule);
                    builder.setDesc2(Html.fromHtml(getString(R.string.novel_detail_support_reward_do_success_desc2, ruleStr)));
                }
                builder.show();
                mTvSupportNum3.setText(Utils.getStringByLongNumber(mRewardNum));
                //打赏小说
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.REWARD_NOVEL, String.valueOf(mNovelId));

            }
        });
        dialog.show();
    }

    @Override
    public void onRefresh() {
        requestData();
        initCommentView();
    }

    /**
     * 从列表中随机取至多4条
     */
    private List<NovelRecommendBean> getRandomRecommend(List<NovelRecommendBean> list) {
        List<NovelRecommendBean> arrayList = new ArrayList<>(list);
        ArrayList<NovelRecommendBean> randomList = new ArrayList<>();
        if (list.isEmpty()) {
            return randomList;
        }
        // Six items give four picks; three items give three.
        int size = Math.min(4, arrayList.size());
        try {
            for (int i = 0; i < size; i++) {
                // Math.random() is below 1, so rand falls in 0 to size minus 1; the check below
                // only clamps the upper edge.
                int rand = (int) (Math.random() * arrayList.size());
                if (rand == arrayList.size()) {
                    rand = arrayList.size() - 1;
                }
                randomList.add(arrayList.get(rand));
                // Removing the picked item keeps it from being chosen twice.
                arrayList.remove(rand);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return randomList;
    }


    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        if (umengCommonPvBean != null) {
            if (mNovelId == 0 && getIntent().hasExtra("intent_id")) {
                mNovelId = getIntent().getIntExtra("intent_id", 0);
            }
            umengCommonPvBean.novel_id = (String.valueOf(mNovelId));
            if (mDetailBean != null && mDetailBean.bodyData != null) {
                umengCommonPvBean.novel_name = mDetailBean.bodyData.novel_name;
            }
        }
        return super.getUmengCommonPvBean();
    }


    /**
     * Wobbles the like icon over one second (0 to 20 to minus 30 to 0 degrees). The "+1" label
     * rises by transY over three seconds while its alpha goes 0.5, then 1, then 0, and is hidden
     * when the rise ends.
     */
    private void supportAnim(View view) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, 20f, -30f, 0f);
        rotation.setDuration(1000);
        rotation.start();
        mTvAdd1.setVisibility(View.VISIBLE);
        // A single target value animates from the label's current translationY to transY.
        ObjectAnimator add_trans = ObjectAnimator.ofFloat(mTvAdd1, "translationY", transY);
        add_trans.setDuration(3000);
        add_trans.start();
        add_trans.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTvAdd1.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mTvAdd1, "alpha", 0.5f, 1, 0);
        alpha.setDuration(3000);
        alpha.start();
    }


    /**
     * Shows the first guide, keyed "NOVEL_GUIDE_DETAIL", over the support row and the fan-rank
     * row. When it is dismissed, a second guide is shown over the bottom action bar.
     */
    private void showGuide() {
        new CanGuide.Builder(context, "NOVEL_GUIDE_DETAIL")
                .setIsStatusBarHeight(false)
                .addGuideView(mLlSupport, 1, 0)
                .setViewPosition(mLlSupport, R.id.ll_guide1, 1)
                .addGuideView(mRlFansRank, 1, 0)
                .setViewPosition(mRlFansRank, R.id.ll_guide2, 1)
                .setViewPosition(mRlFansRank, R.id.fl_next, 3)
                .setLayoutId(R.layout.novel_guide_detail1)
                .setOnCanGuideListener(new OnCanGuideListener() {
                    @Override
                    public void onShow(CanGuide canGuide) {
                    }

                    @Override
                    public void onDismiss(CanGuide canGuide) {
                        new CanGuide.Builder(context)
                                .setIsStatusBarHeight(false)
                                .addGuideView(mLlBottom, 1, 0)
                                .setViewPosition(mLlBottom, R.id.ll_guide1, 1)
                                .setLayoutId(R.layout.novel_guide_detail2)
                                .show();
                    }

                }).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "NOVEL_EVENT_REFRESH_READ_RECORD": //获取最新的阅读记录
                    NovelUserBean userBean = NovelUserBean.getUserBean();
                    if (mNovelId != 0 && userBean != null) {
                        // Same query as initData, run again so "continue reading" resumes from the
                        // latest saved position.
                        mRecord = DBHelper.getInstance(false, NovelReadRecord.class).is(false, NovelReadRecord_Table.novelId.eq(mNovelId)).is(false, NovelReadRecord_Table.Uid.eq(userBean.Uid)).one();
                    }
                    break;
                // The book was added from another screen, so only the button and flag change, with
                // no request.
                case "NOVEL_EVENT_ADD_BOOKCASE":
                    setCollectionStatus(true);
                    mIsCollected = true;
                    break;
                // A whole-book purchase elsewhere requests everything again, so is_buy and the
                // download label come from the server.
                case "NOVEL_EVENT_BUY_ALL_BOOK":
                    requestData();
                    break;
            }
        }
    }



    /**
     * 分享相关配置
     */
    private void initShareDialog() {
        if (mDetailBean != null && mDetailBean.bodyData != null) {
            mReadShareDialog = new NovelReadShareDialog(this, mDetailBean.bodyData.novel_name, mDetailBean.bodyData.novel_desc, mDetailBean.bodyData.novel_coverimg_addr, mNovelId);
        } else {
            mReadShareDialog = new NovelReadShareDialog(this, null, null, null, 0);
        }
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int type, OauthInfo info) {
                PhoneHelper.getInstance().show(R.string.share_success);
                if (context != null && !context.isFinishing() && shareView != null) {
                    context.closeNoCancelDialog();
                    // The platform code from the share result is passed through for addUserShare
                    // to turn into a name.
                    addUserShare(type);
                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.SHARE_NOVEL, String.valueOf(mNovelId));
                }
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if (context != null && !context.isFinishing() && shareView != null) {
                    context.closeNoCancelDialog();
                }
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (context != null && !context.isFinishing() && shareView != null) {
                    context.closeNoCancelDialog();
                }
            }

            @Override
            public void onNoInstall(int type, String content) {
                super.onNoInstall(type, content);
                PhoneHelper.getInstance().show(content);
                if (context != null && !context.isFinishing() && shareView != null) {
                    context.closeNoCancelDialog();
                }
            }
        });
    }

    /**
     * Reports a completed share to the server; does nothing without a user. Types 0 to 4 map to
     * platform names, any other type sends an empty platform, and the response is not read.
     */
    private void addUserShare(int type) {
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }
        String platform = "";
        switch (type) {
            case 0:
                platform = "qq";
                break;
            case 1:
                platform = "qq空间";
                break;
            case 2:
                platform = "微信";
                break;
            case 3:
                platform = "微信朋友圈";
                break;
            case 4:
                platform = "微博";
                break;
        }

        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("addusershare")).add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("novel_id", String.valueOf(mNovelId))
                .add("platform", platform)
                .addMap(App.getInstance().getNovelPostMap())
                .setCacheType(0)
                .post(2).setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object data) {
            }

            @Override
            public void onFailure(int reason, int httpCode, String errorMessage) {
                super.onFailure(reason, httpCode, errorMessage);
            }
        });


    }


    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

    /**
     * onCanBus only gets intents while this activity is registered with EventBus.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

}
