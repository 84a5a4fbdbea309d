/*
 * Shows a six-column grid of recommended comics that first appears from a cached copy and is then
 * replaced by data from RecommendFragmentHelper. allList keeps the server rows: a first page
 * replaces it, and onLoadMore appends later pages. bannerAdv and bookAdv keep the ad settings.
 * setMainRecommendBeans builds a new display list from these three, adds a recent-reading row once
 * RecentReadingHelper answers, and only then hands the list to the adapter. initView wires the
 * layout, scrolling and the recent-reading listener. initData loads the cache and, unless
 * setWaitIng(true) was called, runs initNextData and getDataByNet. Event-bus intents scroll the
 * list to the top or remove ads after a purchase.
 */
package com.raldazo.icartoon2.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseRefreshFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTPlaqueScreenHelper;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.NoticeBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.RecommendAllBean;
import com.raldazo.icartoon.model.RecommendItemBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.RecommendAdapter;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.ui.main.RecentReadingHelper;
import com.raldazo.icartoon.ui.main.RecommendFragmentHelper;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.AdvSelfDefDialog;
import com.raldazo.icartoon.view.dialog.AdvSelfDialog;
import com.raldazo.icartoon.view.dialog.NoticeDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.KMHMainActivity;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.view.KMHSelectSexDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐首页
 */
public class KMHRecommendFragment extends BaseRefreshFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    /**
     * The grid itself; loadingView acts as its empty view, so the spinner or error state shows
     * while the adapter holds no rows.
     */
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    /**
     * Floating countdown ad; initNextData fills it and also uses it as a sign that the views are
     * bound, by returning early when it is null.
     */
    @BindView(R.id.fl_countdown)
    FrameLayout flCountdown;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.sd_countdown)
    SimpleDraweeView mSdCountdown;
    RecommendAdapter adapter;

    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;

    /**
     * Banner ad settings taken from the SDK map under key "8_25" unless card ads are locked; they
     * go into the top carousel only when sdkType is 1 or 2. Cleared on
     * RECHARGE_PURIFICATION_CARD_SUCCESS.
     */
    private OpenAdvBean bannerAdv;
    /**
     * Settings for full-width ad rows. Their outAdvertisePlace lists the 1-based row positions at
     * which setMainRecommendBeans inserts a row.
     */
    private OpenAdvBean bookAdv;
    /**
     * At most one timer drives tvCountdown: initNextData cancels the old one before starting a new
     * one, and onDestroy cancels it.
     */
    private ActCountDownTimer actCountDownTimer;

    /**
     * Hidden and shown together with flHeader when scrolling crosses 200dp.
     */
    @BindView(R.id.item_shadow)
    View searchSly;

    @BindView(R.id.ll_top_item)
    LinearLayout llTopItem;
    /**
     * Male/female toggle. It is visible near the top and set to GONE once the list scrolls past
     * 200dp, when the compact icons take its place.
     */
    @BindView(R.id.fl_header)
    View flHeader;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.iv_sex1)
    ImageView mIvSex1;

    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.iv_gift_2)
    ImageView ivGift2;
    @BindView(R.id.iv_mall)
    ImageView ivMall;
    @BindView(R.id.iv_mall_2)
    ImageView ivMall2;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_search_2)
    ImageView ivSearch2;
    @BindView(R.id.item_search)
    View itemSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.guide_view)
    View guideView;

    /**
     * Returning true registers this fragment with EventBus, which is what lets onCanBus receive
     * intents.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    public static KMHRecommendFragment newInstance() {
        KMHRecommendFragment fragment = new KMHRecommendFragment();
        Bundle bundle = new Bundle();
        // The tab title travels in the "title" argument, read from a string resource at creation
        // time.
        bundle.putString("title", App.getInstance().getString(R.string.msg_recommend));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Blocks overlapping page requests from the scroll listener and the footer. It is cleared as
     * the first step of the callback, so the guard is released even if the activity is finishing.
     */
    private boolean isLoading;
    /**
     * Next page number to request. getDataByNet and onRefresh set it to 1 and move it to 2 only
     * when the first page arrives; onLoadMore increments it after each page it appends.
     */
    private int page = 1;

    /**
     * In-memory choice, where true means female. setBookType writes it to the
     * "SAVE_CURRENT_SEX_GRIL" preference, which getBookType then reads.
     */
    boolean isChange = false;
    private boolean isHasScroll = false;
    private boolean firstExposure = true;
    private GridLayoutManagerFix mLayoutManager;
    /**
     * When true, initData skips initNextData and getDataByNet. Both of those methods set it back
     * to false on entry.
     */
    private boolean isWaitIng;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.kmh_fragment_main_recommend);
        // The base class's refresh field must point at this layout, because initListener and
        // onRefresh go through refresh rather than mRefresh.
        refresh = mRefresh;
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        fragmentHelper = RecommendFragmentHelper.getInstance();
        recycler.setHasFixedSize(true);
        // Six spans per row. CanSpanSizeLookup asks the adapter for each item's span, so an item
        // with spanSize 6, such as the inserted ad rows, fills a whole row.
        mLayoutManager = new GridLayoutManagerFix(getContext(), 6);
        adapter = new RecommendAdapter(recycler, getActivity());
        // When Utils.isMaxLOLLIPOP holds, the refresh header and the three top bars are moved down
        // by the status-bar height on top of the common 5dp margin. Otherwise they get only the
        // 5dp margin.
        if (Utils.isMaxLOLLIPOP()) {
            mCanRefreshHeader.setTopShow(getStatusBarHeight());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flHeader.getLayoutParams();
            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(5) + getStatusBarHeight();
            flHeader.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) searchSly.getLayoutParams();
            layoutParams1.topMargin = PhoneHelper.getInstance().dp2Px(5) + getStatusBarHeight();
            searchSly.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) llTopItem.getLayoutParams();
            layoutParams2.topMargin = PhoneHelper.getInstance().dp2Px(5) + getStatusBarHeight();
            llTopItem.setLayoutParams(layoutParams2);

        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flHeader.getLayoutParams();
            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(5);
            flHeader.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) searchSly.getLayoutParams();
            layoutParams1.topMargin = PhoneHelper.getInstance().dp2Px(5);
            searchSly.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) llTopItem.getLayoutParams();
            layoutParams2.topMargin = PhoneHelper.getInstance().dp2Px(5);
            llTopItem.setLayoutParams(layoutParams2);
        }


        // Id under which the header keeps its last refresh time, which onRefresh stores through
        // putRefreshTime.
        mCanRefreshHeader.setTimeId("RecommendFragment");

        CanSpanSizeLookup sizeLookup = new CanSpanSizeLookup(adapter, mLayoutManager.getSpanCount());
        mLayoutManager.setSpanSizeLookup(sizeLookup);

        recycler.setLayoutManager(mLayoutManager);
        int dp12 = PhoneHelper.getInstance().dp2Px(12);

        Utils.addRecommendItemDecoration(recycler, adapter, context, adapter.getAuto_outer_0(), adapter.getAuto_outer_1(), adapter.getAuto_outer_2(), dp12);

        recycler.setEmptyView(loadingView);
        recycler.setAdapter(adapter);

        // Starts in the loading state; setProgress(false, true, "") later switches it to the error
        // state with its try-again button.
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);

        // Adds the load-more footer to the grid. The 50dp bottom padding keeps the footer's
        // content clear of whatever covers the bottom of the screen.
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        footer.setNoMore(false);
        footer.setPadding(0, 0, 0, PhoneHelper.getInstance().dp2Px(50));

        // Deferred to after layout. If the stored preference selects female, the toggle is
        // switched to the female icon and label. Since isChange starts false, the ternary leaves
        // it true, matching the stored choice.
        footer.post(new Runnable() {
            @Override
            public void run() {
                if (context==null||context.isFinishing()) {
                    return;
                }
                try {
                    Context applicationContext = App.getInstance().getApplicationContext();
                    if (PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, applicationContext)) {//女生
                        mIvSex1.setImageResource(R.mipmap.icon_16_female);
                        mTvSex.setText("女生");
                        isChange = !isChange ? true : false;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }


            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerPositionListener != null) {
                    // At the very top (cannot scroll up), the listener hears isTop=true. Away from
                    // the top it hears false only once totalDy reaches 2000px; between those two
                    // cases it is not called.
                    if (!recyclerView.canScrollVertically(-1)) {
                        recyclerPositionListener.onTopListener(true);
                    } else if (totalDy >= 2000) {
                        recyclerPositionListener.onTopListener(false);
                    }
                }

                // When scrolling comes to rest, Utils.findRecBookTextView runs over the visible
                // rows. Utils.recommendReport is given every state change, idle or not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtil.logWithTag("RecommendScroll", "RecyclerView.SCROLL_STATE_IDLE");
                    isHasScroll = true;
                    Utils.findRecBookTextView(recycler);
                }
                Utils.recommendReport(newState, mLayoutManager, adapter, context);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // totalDy is the sum of all dy values, so it follows the distance scrolled from
                // the top. Only onCanBus resets it.
                totalDy += dy;
                // Past 200dp (600px at 3x density), the full header is swapped for the compact
                // search, gift and, when mall_url is set, mall icons. The visibility checks make
                // each swap happen once per crossing rather than on every frame.
                if (totalDy > PhoneHelper.getInstance().dp2Px(200)) {
                    if (flHeader.getVisibility() == View.VISIBLE) {
                        flHeader.setVisibility(View.GONE);
                        searchSly.setVisibility(View.GONE);
                        ivSearch2.setVisibility(View.VISIBLE);
                        ivGift2.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(Constants.mall_url)) {
                            ivMall2.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (flHeader.getVisibility() == View.GONE) {
                        flHeader.setVisibility(View.VISIBLE);
                        searchSly.setVisibility(View.VISIBLE);
                        ivSearch2.setVisibility(View.GONE);
                        ivGift2.setVisibility(View.GONE);
                        ivMall2.setVisibility(View.GONE);
                    }
                }

                // Requests the next page when scrolling down and the last visible position is
                // within 3 of the end. For example, with 20 items this fires once position 17 is
                // visible. isLoading drops the repeated calls that further scrolling produces.
                if (mLayoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3 && dy > 0) {
                    onLoadMore();
                }


            }
        });


        // Two chained ad requests. Once the plaque request answers, the home big/default request
        // runs. If that second request returns a map, a "big" entry shows AdvSelfDialog and a
        // "def" entry shows AdvSelfDefDialog, and both may show. Otherwise, if the first result
        // was an OpenAdvBean, it goes to TTPlaqueScreenHelper.
        AdvUpHelper.getInstance().getSDKMainPlaqueAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object advs) {
                AdvUpHelper.getInstance().getHomeBigDefScreenAdvBeans(new AdvUpHelper.AdvCallBack() {
                    @Override
                    public void onResponseAdvCallBack(Object o) {
                        if (o != null && o instanceof HashMap) {
                            HashMap<String, OpenAdvBean> advertiseHashMap = (HashMap<String, OpenAdvBean>) o;
                            if (advertiseHashMap.containsKey("big")) {
                                OpenAdvBean openAdvBean = advertiseHashMap.get("big");
                                AdvSelfDialog dialog = new AdvSelfDialog(context, openAdvBean);
                                dialog.showManager();
                            }
                            if (advertiseHashMap.containsKey("def")) {
                                OpenAdvBean openAdvBean = advertiseHashMap.get("def");
                                AdvSelfDefDialog dialog = new AdvSelfDefDialog(context, openAdvBean);
                                dialog.showManager();
                            }
                        }else if(advs instanceof OpenAdvBean){
                            TTPlaqueScreenHelper.getInstance().setView(context, (OpenAdvBean)advs);
                        }
                    }
                });
            }
        });

        //最近阅读变化时刷新列表
        RecentReadingHelper.getInstance().setDataChangeListener(list -> {
            // Runs whenever recent reading changes. With fewer than 3 items the recent row is
            // taken out; otherwise it is filled in or added, and the adapter redraws.
            try {
                if (list == null || list.size() < 3) {
                    // Quick path: if the row at index 2 has styleType -10, it is removed in place
                    // and rrcBean cleared. If not, and a recent row had been recorded, the whole
                    // display list is rebuilt from allList instead.
                    if (adapter != null && adapter.getList() != null && adapter.getList().size() >= 3) {
                        List recommendBeans = adapter.getList();
                        MainRecommendBean recommendBean = (MainRecommendBean) recommendBeans.get(2);
                        if (recommendBean.styleType == -10) {
                            rrcBean = null;
                            recommendBeans.remove(recommendBean);
                            adapter.resetStatus();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    if (rrcBean != null) {
                        rrcBean = null;
                        setMainRecommendBeans(true);
                    }
                    return;
                }
                // The existing row gets a fresh arowList, which the helper fills from the new
                // items. With no row yet, the helper inserts one into the adapter's list at
                // position 3 and returns it.
                if (rrcBean != null) {
                    rrcBean.arowList = new ArrayList<>();
                    fragmentHelper.updateArowRrcList(rrcBean.arowList, list);
                } else {
                    rrcBean = fragmentHelper.addRecentReadComicBook(3, adapter.getList(), list);
                }
                adapter.resetStatus();
                adapter.notifyDataSetChanged();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Loads the side content: the countdown ad, the ad settings (followed by a rebuild of the
     * list), the notice dialog, a hot search hint, and the mall icon's visibility. The guard
     * checks whether the views are bound.
     */
    public void initNextData() {
        isWaitIng = false;
        if (context == null || context.isFinishing() || flCountdown == null) {
            return;
        }

        AdvUpHelper.getInstance().getCountDownAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object o) {
                if (context == null || context.isFinishing() || flCountdown == null) {
                    return;
                }
                flCountdown.setVisibility(View.VISIBLE);
                if (o instanceof OpenAdvBean) {
                    OpenAdvBean advertise = (OpenAdvBean) o;
                    long currTime = System.currentTimeMillis();
                    // countDownTime is an absolute time in milliseconds. The timer runs only if
                    // that time is still ahead and countDown is 1; for example, 90,500 ms ahead
                    // gives a 90,500 ms timer that ticks every second.
                    if (advertise.countDownTime - currTime > 0 && advertise.countDown == 1) {
                        tvCountdown.setVisibility(View.VISIBLE);
                        if (actCountDownTimer != null) {
                            actCountDownTimer.cancel();
                            actCountDownTimer = null;
                        }
                        actCountDownTimer = new ActCountDownTimer(advertise.countDownTime - currTime, 1000);
                        actCountDownTimer.start();
                    } else {
                        tvCountdown.setVisibility(View.GONE);
                    }
                    // A view event is logged each time the ad is delivered, whether or not the
                    // countdown label shows.
                    UMengHelper.getInstance().onEventAdvView(context, advertise);
                    Utils.setDraweeImage(mSdCountdown, advertise.image_url, PhoneHelper.getInstance().dp2Px(56), PhoneHelper.getInstance().dp2Px(82));
                    flCountdown.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            // A click logs the ad click, opens sourceurl when it is non-empty, and
                            // sends a "floatLocation" event whose "url" is that address or "".
                            Map<String, String> map = new HashMap<>();
                            UMengHelper.getInstance().onEventAdvClick(context, advertise, view);
                            if (!TextUtils.isEmpty(advertise.sourceurl)) {
                                WebActivity.startActivity(context, view, advertise.sourceurl);
                                map.put("url", advertise.sourceurl);
                            } else {
                                map.put("url", "");
                            }
                            MobclickAgent.onEvent(context, "floatLocation", map);
                        }
                    });
                } else {
                    flCountdown.setVisibility(View.GONE);
                }
            }
        });

        AdvUpHelper.getInstance().getSDKClassHomeAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object o) {
                // bookAdv changes only when an OpenAdvBean comes back; any other result leaves the
                // earlier value in place.
                if (o instanceof OpenAdvBean) {
                    bookAdv = (OpenAdvBean) o;
                }
                //广告获取完毕之后，添加广告
                Map<String, OpenAdvBean> items = AdvUpHelper.getInstance().getSDKMap();
                if (!AdvUpHelper.getInstance().isCardAdbLock() && items.containsKey("8_25")) {
                    bannerAdv = items.get("8_25");
                }

                // The rebuild is skipped until the first page has arrived. getDataByNet's callback
                // then rebuilds with whatever ads are set by that time.
                if (adapter != null && allList != null) {
                    setMainRecommendBeans(true);
                }


            }
        });
        //公告
        showNotice();
        //搜索热词
        getSearchTopList();
        // The mall icon shows only when a mall URL is configured.
        if (TextUtils.isEmpty(Constants.mall_url)) {
            ivMall.setVisibility(View.GONE);
        } else {
            ivMall.setVisibility(View.VISIBLE);
        }

    }


    //根据sdk广告配置添加数据
    private List<MainRecommendBean> setMainRecommendBeans(boolean isRresh) {
        // Rebuilds without putting the top banner's original list back; the purchase event uses
        // the two-argument form instead.
        return setMainRecommendBeans(isRresh, false);
    }

    /**
     * Returns a new list that holds the same row objects as allList, plus inserted ad rows.
     * isRresh, or a recent-reading row, makes the adapter reset its status when it receives the
     * list. onlyRevertBanner puts the top carousel back to its stored original.
     */
    private List<MainRecommendBean> setMainRecommendBeans(boolean isRresh, boolean onlyRevertBanner) {
        List<MainRecommendBean> mainRecommendBeans = new ArrayList<>();


        try {
            // If allList is null, addAll throws; the catch then leaves the list empty and skips
            // both ad steps.
            mainRecommendBeans.addAll(allList);
            if (allList == null || allList.isEmpty() || bannerAdv == null || (bannerAdv.sdkType != 1 && bannerAdv.sdkType != 2)) {
                //不存在广告或者广告配置不是站位模式
            } else {
                MainRecommendBean topMainRecommendBean = mainRecommendBeans.get(0);
                // The banner ad is inserted only when the first row has one of these style types;
                // any other type leaves the carousel as it is.
                switch (topMainRecommendBean.styleType) {
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 37:
                    case 38:
                    case 74:
                    case 77:
                        List<MainRecommendComicBean> list = topMainRecommendBean.list;
                        if (list != null && list.size() > 0) {
                            //首个item banner里面添加一个广告
                            MainRecommendComicBean mainRecommendComicBean = list.get(0);
                            List<MainRecommendComicBean> banners = new ArrayList<>();
                            // The first time through, the original banners are saved in
                            // oldBanners; later rebuilds restore them before inserting. Because
                            // the bean is shared with allList, this stops ads piling up across
                            // rebuilds.
                            if (mainRecommendComicBean.oldBanners == null) {
                                mainRecommendComicBean.oldBanners = mainRecommendComicBean.banners;
                            } else {
                                mainRecommendComicBean.banners = mainRecommendComicBean.oldBanners;
                            }
                            banners.addAll(mainRecommendComicBean.banners);
                            List<Integer> advertisePlaces = AdvUpHelper.splitOutAdvertise(bannerAdv.outAdvertisePlace);
                            // With no positions configured, a single ad goes at the front of the
                            // carousel with the configured sdkAdvPosition.
                            if (advertisePlaces == null || advertisePlaces.isEmpty()) {
                                MainRecommendComicBean recommendComicBean = new MainRecommendComicBean();
                                recommendComicBean.sdkType = bannerAdv.sdkType;
                                recommendComicBean.advertiseSdkPlaceId = bannerAdv.advertiseSdkPlaceId;
                                recommendComicBean.outAdvertisePlace = bannerAdv.outAdvertisePlace;
                                recommendComicBean.sdkAdvNum = bannerAdv.sdkAdvNum;
                                recommendComicBean.sdkAdvPosition = bannerAdv.sdkAdvPosition;
                                recommendComicBean.umengAdvId = bannerAdv.getAdvID();
                                recommendComicBean.umengAdvType = bannerAdv.umengAdvType;
                                recommendComicBean.umengAdvPostion = bannerAdv.umengAdvPostion;
                                banners.add(0, recommendComicBean);
                            } else {
                                // Positions are 1-based and are applied in order to the growing
                                // list. For places [2,5] with 6 banners, ads go in at index 1 and
                                // then index 4, numbered 0 and 1. Place 7 would be skipped because
                                // it exceeds the original 6.
                                int advPosition = 0;
                                for (Integer place : advertisePlaces) {
                                    if (place > 0 && mainRecommendComicBean.banners.size() >= place) {
                                        MainRecommendComicBean recommendComicBean = new MainRecommendComicBean();
                                        recommendComicBean.sdkType = bannerAdv.sdkType;
                                        recommendComicBean.advertiseSdkPlaceId = bannerAdv.advertiseSdkPlaceId;
                                        recommendComicBean.outAdvertisePlace = bannerAdv.outAdvertisePlace;
                                        recommendComicBean.sdkAdvNum = bannerAdv.sdkAdvNum;
                                        recommendComicBean.sdkAdvPosition = advPosition;
                                        advPosition++;
                                        recommendComicBean.umengAdvId = bannerAdv.getAdvID();
                                        recommendComicBean.umengAdvType = bannerAdv.umengAdvType;
                                        recommendComicBean.umengAdvPostion = bannerAdv.umengAdvPostion;
                                        banners.add(place - 1, recommendComicBean);
                                    }
                                }
                            }
                            mainRecommendComicBean.banners = banners;
                        }
                        break;
                }

            }


            // Each place p from 1 to allList.size() inserts a full-width row (styleType -2,
            // spanSize 6) at index p-1. Earlier inserts shift later ones, so places [3,6] give ad
            // rows at indices 2 and 5. sdkAdvNum counts every configured place, skipped ones
            // included.
            if (bookAdv != null) {
                List<Integer> advertisePlaces = AdvUpHelper.splitOutAdvertise(bookAdv.outAdvertisePlace);
                if (advertisePlaces == null || advertisePlaces.isEmpty()) {
                } else {
                    int advPosition = 0;
                    for (Integer place : advertisePlaces) {
                        if (place > 0 && allList.size() >= place) {
                            MainRecommendComicBean recommendComicBean = new MainRecommendComicBean();
                            recommendComicBean.styleType = -2;
                            recommendComicBean.spanSize = 6;
                            recommendComicBean.layoutId = R.layout.item_main_adv;
                            recommendComicBean.sdkType = bookAdv.sdkType;
                            recommendComicBean.advertiseSdkPlaceId = bookAdv.advertiseSdkPlaceId;
                            recommendComicBean.sdkAdvPosition = advPosition;
                            recommendComicBean.sdkAdvNum = advertisePlaces.size();
                            recommendComicBean.umengAdvId = bookAdv.getAdvID();
                            recommendComicBean.umengAdvType = bookAdv.umengAdvType;
                            recommendComicBean.umengAdvPostion = bookAdv.umengAdvPostion;
                            MainRecommendBean mainRecommendBean = new MainRecommendBean();
                            mainRecommendBean.styleType = -2;
                            mainRecommendBean.list = new ArrayList<>();
                            mainRecommendBean.list.add(recommendComicBean);
                            mainRecommendBeans.add(place - 1, mainRecommendBean);
                            advPosition++;
                        }
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }


        // After ads are removed, bannerAdv is null, so the banner step above is skipped. The
        // carousel bean would still hold the ad list from before, so its original banners are
        // restored here.
        if (onlyRevertBanner) {
            try {
                MainRecommendBean topMainRecommendBean = mainRecommendBeans.get(0);
                MainRecommendComicBean comicBean = topMainRecommendBean.list.get(0);
                comicBean.banners = comicBean.oldBanners;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }


        // The adapter gets the list only inside this callback, after the recent-reading query
        // answers. A recent row, when one is added, also forces a status reset.
        RecentReadingHelper.getInstance().queryRecentReadComic(list -> {
            rrcBean = fragmentHelper.addRecentReadComicBook(3, mainRecommendBeans, list);
            if (isRresh || rrcBean != null) {
                adapter.resetStatus();
            }
            adapter.setList(mainRecommendBeans);
            loadingView.setProgress(false, false, "");
        });


        return mainRecommendBeans;
    }

    RecommendFragmentHelper fragmentHelper;

    /**
     * Loads page 1 for the current sex. A null result shows the error view. Either way,
     * ACTION_CHANGE_SEX_DONE is posted, so the sex switch is reported as finished even when the
     * load fails.
     */
    public void getDataByNet() {
        isWaitIng = false;
        if (context == null || context.isFinishing() || flCountdown == null) {
            return;
        }
        page = 1;
        fragmentHelper.getReCommendData(getBookType(), null, "" + page, false, new RecommendFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(RecommendAllBean recommendAllBean, List<MainRecommendBean> mainRecommendBeans, String analyticType) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (mainRecommendBeans == null) {
                    loadingView.setProgress(false, true, "");
                    EventBus.getDefault().post(new Intent("ACTION_CHANGE_SEX_DONE"));
                    return;
                }
                allList = mainRecommendBeans;
                page = 2;
                setMainRecommendBeans(true);
                recycler.setTag("");
                EventBus.getDefault().post(new Intent("ACTION_CHANGE_SEX_DONE"));
                // An empty first page marks the footer as having nothing more to load.
                footer.setNoMore(mainRecommendBeans.isEmpty());
                Utils.recommendReportForce(mLayoutManager, adapter, context);
                Utils.findRecBookTextView(recycler);
            }
        });
        // page is set to 2 when the first page arrives, not when the request is issued, so a
        // page loaded onto the old list before the answer is asked for again afterwards.

    }

    /**
     * Reads the preference rather than isChange, so setBookType must run before any load that
     * should use a new choice.
     */
    private String getBookType() {
        boolean current_sex = PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, App.getInstance().getApplicationContext());
        if (current_sex) {
            return Constants.RECOMMEND_GRIL_TYPE;
        } else {
            return Constants.RECOMMEND_BOY_TYPE;
        }
    }

    private void setBookType() {
        PreferenceUtil.putBoolean("SAVE_CURRENT_SEX_GRIL", isChange, App.getInstance().getApplicationContext());
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        Utils.addOnScrollListener(recycler, context);

        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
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

        // Try-again: if no interface API is configured and the host is KMHMainActivity, the config
        // is requested again first. The spinner returns, and the data reloads 300ms later unless
        // the activity is finishing.
        loadingView.setOnTryAgainOnClickListener(view -> {
            if (Constants.interfaceapi == null && context instanceof KMHMainActivity) {
                ((KMHMainActivity) context).getConfig();
            }
            loadingView.setProgress(true, false, "");
            loadingView.postDelayed(() -> {
                if (context == null || context.isFinishing()) {
                    return;
                }
                getDataByNet();
            }, 300);
        });
        /**
         * 搜索
         */
        View.OnClickListener onClickListener = view -> {
            UMengHelper.getInstance().onEventHomePageClick("搜索", "", view);
            Utils.startActivity(null, context, new Intent(context, BookInputActivity.class));
        };
        // The full search bar and the compact search icon share one handler, so both log the same
        // event and open the same screen.
        itemSearch.setOnClickListener(onClickListener);
        ivSearch2.setOnClickListener(onClickListener);
        /**
         * 福利
         */
        View.OnClickListener onClickListener2 = view -> {
            UMengHelper.getInstance().onEventHomePageClick("福利", "", view);
            Utils.gotoDuiba(context);
        };
        /**
         * 商城
         */
        View.OnClickListener onClickListener3 = view -> {
            UMengHelper.getInstance().onEventHomePageClick("商城", "", view);
            WebActivity.startActivity(context, view, Constants.mall_url);
        };
        // The gift and mall handlers are also shared between the full and compact icons.
        ivGift2.setOnClickListener(onClickListener2);
        ivGift.setOnClickListener(onClickListener2);
        ivMall2.setOnClickListener(onClickListener3);
        ivMall.setOnClickListener(onClickListener3);
        // The label switches to the other sex before isChange flips, so it ends up showing the new
        // choice. setBookType must run before getDataByNet, because getBookType reads the saved
        // preference. The dialog is given !isChange, which is true once male is selected.
        flHeader.setOnClickListener(v -> {
            if (isChange) {
                mIvSex1.setImageResource(R.mipmap.icon_16_male);
                mTvSex.setText("男生");
            } else {
                mIvSex1.setImageResource(R.mipmap.icon_16_female);
                mTvSex.setText("女生");
            }
            isChange = !isChange;
            recycler.scrollToPosition(0);
            //选择性别
            KMHSelectSexDialog kmhSelectSexDialog = new KMHSelectSexDialog(context, !isChange);
            kmhSelectSexDialog.show();
            setBookType();
            UMengHelper.getInstance().onEventHomePageClick("男女切换", null, v);
            getDataByNet();
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //先从缓存获取数据
        ACache aCache = Utils.getACache(context);
        RecommendAllBean cecheRecommendBean = null;
        if (aCache != null) {
            // Cached data is stored per book type under "SAVE_KIND" plus that type. It is shown
            // only when its book list is non-empty, and the network load then replaces it.
            cecheRecommendBean = (RecommendAllBean) aCache.getAsObject("SAVE_KIND" + getBookType());
        }
        if (cecheRecommendBean != null && cecheRecommendBean.book != null && !cecheRecommendBean.book.isEmpty()) {
            allList = fragmentHelper.analyticRecommendOriginalBeans(cecheRecommendBean, null);
            setMainRecommendBeans(true);
        }

        if (!isWaitIng) {
            initNextData();
            getDataByNet();
        }
        firstExposure();
    }

    private void firstExposure() {
    }

    /**
     * Pull-to-refresh: reloads page 1 and resets the footer. refreshComplete runs whatever the
     * result. On success the time is stored, allList is replaced and page becomes 2; a null result
     * shows the error view.
     */
    @Override
    public void onRefresh() {
        if (context == null || context.isFinishing() || flCountdown == null) {
            return;
        }

        page = 1;
        footer.setNoMore(false);
        fragmentHelper.getReCommendData(getBookType(), null, "" + page, true, new RecommendFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(RecommendAllBean recommendAllBean, List<MainRecommendBean> mainRecommendBeans, String analyticType) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                refresh.refreshComplete();
                if (mainRecommendBeans != null) {
                    mCanRefreshHeader.putRefreshTime();
                    page = 2;
                    //更新了数据
                    allList = mainRecommendBeans;
                    setMainRecommendBeans(true);
                    footer.setNoMore(mainRecommendBeans.isEmpty());
                    Utils.recommendReportForce(mLayoutManager, adapter, context);
                    Utils.findRecBookTextView(recycler);
                } else {
                    loadingView.setProgress(false, true, "");
                }
            }
        });
    }

    /**
     * Appends the next page. Page 1 becomes 2 so that a call made before the first page arrives
     * does not ask for page 1 again.
     */
    @Override
    public void onLoadMore() {
        if (isLoading) {
            return;
        }

        isLoading = true;
        if (page == 1) {
            page = 2;
        }
        footer.setNoMore(false);
        fragmentHelper.getReCommendData(getBookType(), null, "" + page, false, new RecommendFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(RecommendAllBean recommendAllBean, List<MainRecommendBean> mainRecommendBeans, String analyticType) {
                isLoading = false;
                if (context == null || context.isFinishing()) {
                    return;
                }
                footer.loadMoreComplete();
                // If allList is still null, the new rows are dropped, yet page still advances. An
                // empty page or a null result ends loading more. Rebuilding with false keeps the
                // adapter's status as it was.
                if (mainRecommendBeans != null) {
                    if (allList != null) {
                        allList.addAll(mainRecommendBeans);
                    }
                    setMainRecommendBeans(false);
                    page++;
                    if (mainRecommendBeans.isEmpty()) {
                        footer.setNoMore(true);
                    }
                } else {
                    footer.setNoMore(true);
                }
            }
        });


    }


    @Override
    public void onWakeUp() {
        super.onWakeUp();
        if (context == null || context.isFinishing()) {
            return;
        }
        // A null footer means the views are not bound, so no refresh is started.
        if (footer != null) {
            onRefresh();
        }

    }

    public void scrollToTop() {
        if (recycler != null) {
            recycler.scrollToPosition(0);
        }
    }

    private List<MainRecommendBean> allList;
    /**
     * Pixels scrolled from the top; it drives the header swap and the top listener.
     */
    private int totalDy = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            case "ACTION_MAIN_TAB_SCROLL_TO_TOP":
                if (intent.hasExtra("intent_type")) {
                    // Only intent_type 31 scrolls this list; the extra is read as an int and
                    // widened to long.
                    long pageParentId = intent.getIntExtra("intent_type", 0);
                    if (pageParentId == 31L) {
                        // When more than one screen down, the list first jumps to one screen above
                        // the top and then smooth-scrolls after 50 ms, so the animation covers at
                        // most one screen. totalDy is set to the distance left after the jump, so
                        // the smooth scroll's deltas bring it to zero at the top.
                        if (totalDy > AutoLayoutConifg.getInstance().getScreenHeight()) {
                            // When more than one screen down, the list first jumps to one screen
                            // above the top, and then smooth-scrolls after 50 ms, so the animation
                            // covers at most one screen. totalDy is set to the distance left after
                            // the jump, so the smooth scroll's deltas bring it to zero at the top.
                            mLayoutManager.scrollToPositionWithOffset(0, -AutoLayoutConifg.getInstance().getScreenHeight());
                            totalDy = AutoLayoutConifg.getInstance().getScreenHeight();
                            RxTimerUtil.getInstance().timer(50, t -> {
                                recycler.smoothScrollToPosition(0);
                            });
                        } else {
                            recycler.smoothScrollToPosition(0);
                        }
                    }
                }
                break;
            case "RECHARGE_PURIFICATION_CARD_SUCCESS":
                //免广成功移除广告
                bookAdv = null;
                bannerAdv = null;
                if (adapter != null && allList != null) {
                    setMainRecommendBeans(true, true);
                }
                break;
        }

    }


    /**
     * 公告
     */
    private void showNotice() {
        // Only the first notice is used. It is skipped when its remark is empty or when the
        // "notice" + ad_id preference is true. The dialog opens 500ms later, and only if the
        // activity is still alive.
        AdvUpHelper.getInstance().getNoticeAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object o) {
                if (context == null || context.isFinishing() || o == null) {
                    return;
                }
                List<NoticeBean> noticeList = (List<NoticeBean>) o;
                if (noticeList == null || noticeList.isEmpty()) {
                    return;
                }
                NoticeBean notice = noticeList.get(0);
                if (notice == null || notice.remark.isEmpty()) {
                    return;
                }


                boolean lockNotice = PreferenceUtil.getBoolean("notice" + notice.ad_id, false, context);
                if (lockNotice) {
                    return;
                }

                recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        NoticeDialog dialog = new NoticeDialog(context, notice);
                        dialog.showManager();
                    }
                }, 500);


            }
        });
    }


    /**
     * 热搜词
     */
    private void getSearchTopList() {
        // Cache type 4 lets onCache and onResponse each deliver data, and both go through setData,
        // so the hint may be set twice.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("gettopsearch"))
                .setCacheType(4)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onCache(Object o) {
                        setData(o);
                    }

                    @Override
                    public void onResponse(Object o) {
                        setData(o);
                    }

                    @Override
                    public void onFailure(int code, int errorEvent, String msg) {

                    }

                    public void setData(Object o) {

                        try {
                            String jsonString = o.toString();
                            List<RecommendItemBean> fireSearchList = JSON.parseArray(jsonString, RecommendItemBean.class);
                            // Picks a random comic name as the search hint; the modulo keeps the
                            // index inside the list. An empty or unparseable response throws
                            // inside the try, and the hint is left unchanged.
                            int random = Utils.randomWithRange(0, fireSearchList.size() - 1);
                            tvSearch.setText(fireSearchList.get(random % fireSearchList.size()).comic_name);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * 切回/切离推荐页面
     */
    @Override
    public void onChangeFragment() {
        // Visible items are reported again each time the tab is switched to or away from.
        super.onChangeFragment();
        LogUtil.e("onChangeFragment");

        //找出屏幕可见区域的埋点内容
        Utils.recommendReportForce(mLayoutManager, adapter, context);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from touching the views after destruction.
        if (actCountDownTimer != null) {
            actCountDownTimer.cancel();
            actCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 标签切换component使用
     */
    private RecyclerPositionListener recyclerPositionListener;

    /**
     * Receives onTopListener calls from the scroll listener in initView.
     */
    public void setRecyclerPositionListener(RecyclerPositionListener recyclerPositionListener) {
        this.recyclerPositionListener = recyclerPositionListener;
    }

    /**
     * Only onTopListener is called in this fragment.
     */
    public interface RecyclerPositionListener {
        void onTopListener(boolean isTop);

        void switchTab(int bookType);
    }

    /**
     * Inner class so it can reach tvCountdown and the activity, both of which it checks on every
     * callback.
     */
    class ActCountDownTimer extends CountDownTimer {

        private long secondsLeft;

        /**
         * secondsLeft holds whole seconds: 90,500 ms gives 90, and the label hides after 91
         * ticks.
         */
        public ActCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            secondsLeft = millisInFuture / 1000;
        }

        @Override
        public void onFinish() {
            // Hides the label when the full time runs out, unless the activity is finishing.
            if (context == null || context.isFinishing()) {
                return;
            }
            tvCountdown.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (context == null || context.isFinishing()) {
                return;
            }
            // Counts down one second per tick. Once secondsLeft falls below zero, the label hides
            // and the timer cancels itself; otherwise the label shows the remaining time formatted
            // by Utils.actCountDownSecToTime.
            secondsLeft -= 1;
            if (secondsLeft < 0) {
                tvCountdown.setVisibility(View.GONE);
                cancel();
            } else {
                tvCountdown.setVisibility(View.VISIBLE);
                String time = Utils.actCountDownSecToTime(secondsLeft);
                tvCountdown.setText(time);
            }
        }
    }

    /**
     * Recent-reading row returned by fragmentHelper, or null when there is none. The change
     * listener updates it in place instead of rebuilding the whole list.
     */
    private MainRecommendComicBean rrcBean;


    public void initAdv() {
    }

    /**
     * With true, initData loads only the cache, and the network loads wait for later calls to
     * initNextData or getDataByNet, which clear the flag.
     */
    public void setWaitIng(boolean waitIng) {
        isWaitIng = waitIng;
    }
}
