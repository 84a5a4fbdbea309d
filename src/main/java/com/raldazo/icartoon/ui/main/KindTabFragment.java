/*
 * Shows one category tab's recommendation feed in a six-span grid and reports which items the user
 * sees. Content comes from a cached RecommendAllBean keyed by the tab's id and then from the
 * network through RecommendFragmentHelper. Each result is stored in allList, and
 * getMainRecommendBeans rebuilds the shown list from it, adding banner and list ads from
 * AdvUpHelper before passing it to the adapter. The page counter, allList, the two ad fields and
 * the recycler's tag (set once data is shown) are shared by the load, refresh, load-more and
 * visibility paths. initView must run first, since every loader uses the adapter, views and helper
 * it creates. Scroll-state changes feed recommendReport, which reports newly visible items and
 * switches carousel page tracking on and off.
 */
package com.raldazo.icartoon.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BasePagerAdapter;
import com.raldazo.icartoon.base.BaseRefreshFragment;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.RecommendAllBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.RecommendAdapter;
import com.raldazo.icartoon.utils.NotchUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.novel.view.other.RecyclerViewEmptyAutoScroll;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own pull-to-refresh listener (onRefresh) and its own footer load-more
 * listener (onLoadMore).
 */
public class KindTabFragment extends BaseRefreshFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.view_header_space)
    View viewHeaderSpace;
    @BindView(R.id.iv_header_bg)
    View ivHeaderBg;
    /**
     * Set in initView from RecommendFragmentHelper.getInstance(); it fetches pages and turns a
     * cached RecommendAllBean into section beans.
     */
    RecommendFragmentHelper fragmentHelper;

    /**
     * Feed sections without ads. The first load and refresh replace it, and load-more appends to
     * it. It stays null until data arrives, and getMainRecommendBeans then returns an empty list.
     */
    private List<MainRecommendBean> allList;

    RecommendAdapter adapter;
    private GridLayoutManagerFix mLayoutManager;
    /**
     * Number of the next page to request. It starts at 1 and advances after each successful
     * response; onRefresh sets it back to 1 and restores the old value if the request fails.
     */
    private int page = 1;

    /**
     * Copied from the argument bean's id. It is the suffix of the cache key, a request parameter
     * and the value that selects the banner ad slot. It stays empty when no bean was passed.
     */
    private String bookId = "";
    private String bookKey = "";
    private BookItemBean bookItemBean;
    /**
     * book_ids visible at the previous idle scroll. The set is replaced, not merged, each time, so
     * an item that leaves the screen and comes back is reported again.
     */
    public HashSet<Integer> oldArray;
    /**
     * Content ids ("book_id_comicName_comicId") of banner or row entries visible at the previous
     * idle scroll, replaced the same way as oldArray.
     */
    public HashSet<String> oldContentArray;
    private String mTitle;

    private String title = "";
    /**
     * bannerAdv is placed inside the first section's banner list; bookAdv becomes full-width rows
     * between sections. Both are set only by the AdvUpHelper callback in initView.
     */
    private OpenAdvBean bannerAdv, bookAdv;
    private boolean firstExposure = true;

    /**
     * Stores the bean as Serializable and the title under the keys that initView and
     * getUmengCommonPvBean read back.
     */
    public static KindTabFragment newInstance(BookItemBean bookItemBean, String title) {
        KindTabFragment recommendFragment = new KindTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", bookItemBean);
        bundle.putString("title", title);
        recommendFragment.setArguments(bundle);
        return recommendFragment;
    }

    @Override
    public void initView(Bundle mSavedInstanceState) {
        super.initView(mSavedInstanceState);
        setContentView(R.layout.fragment_main_kind_tab);
        // Hands the refresh layout to the inherited refresh field so the base class works on the
        // same view.
        refresh = mRefresh;
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        // Each argument read is guarded. When no bean was passed, bookItemBean stays null, so
        // bookId and bookKey keep their empty defaults.
        if (getArguments() != null && getArguments().containsKey("intent_bean"))
            bookItemBean = (BookItemBean) getArguments().getSerializable("intent_bean");
        if (getArguments() != null && getArguments().containsKey("title"))
            title = getArguments().getString("title");
        if (bookItemBean != null) {
            bookId = bookItemBean.id;
            bookKey = bookItemBean.key;
        }
        // In this branch the header height starts at 111dp, gets 6dp more on a notched device, and
        // only then is the background view resized. The spacer is always that height less 15dp.
        // For example, if dp2Px gives 333 for 111 and 18 for 6, a notched device gets a 351px
        // background and a spacer of 351 less dp2Px(15).
        if (Utils.isMaxLOLLIPOP()) {
            int height = PhoneHelper.getInstance().dp2Px(111.0f);
            if (NotchUtil.hasNotch(context)) {
                height = height + PhoneHelper.getInstance().dp2Px(6.0f);
                // The casts require ivHeaderBg to sit in a FrameLayout and viewHeaderSpace in a
                // LinearLayout; any other parent throws ClassCastException.
                FrameLayout.LayoutParams iv_headerBg_lp = (FrameLayout.LayoutParams) ivHeaderBg.getLayoutParams();
                iv_headerBg_lp.height = height;
                ivHeaderBg.setLayoutParams(iv_headerBg_lp);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHeaderSpace.getLayoutParams();
            layoutParams.height = height - PhoneHelper.getInstance().dp2Px(15f);
            viewHeaderSpace.setLayoutParams(layoutParams);
        } else {
            // Here the background is 112dp less the status bar height, and the spacer is that
            // result less 15dp, so the spacer follows the background.
            FrameLayout.LayoutParams iv_headerBg_lp = (FrameLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            iv_headerBg_lp.height = PhoneHelper.getInstance().dp2Px(112.0f) - getStatusBarHeight();
            ivHeaderBg.setLayoutParams(iv_headerBg_lp);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHeaderSpace.getLayoutParams();
            layoutParams.height = iv_headerBg_lp.height - PhoneHelper.getInstance().dp2Px(15.0f);
            viewHeaderSpace.setLayoutParams(layoutParams);
        }
        // Unlike the guarded reads above, this assumes arguments exist, which newInstance ensures.
        mTitle = getArguments().getString("title");

        fragmentHelper = RecommendFragmentHelper.getInstance();
        recycler.setHasFixedSize(true);
        // Six spans per row. CanSpanSizeLookup asks the adapter how many spans each item takes; ad
        // rows set spanSize 6 so they fill a whole row.
        mLayoutManager = new GridLayoutManagerFix(getContext(), 6);
        adapter = new RecommendAdapter(recycler, getActivity());
        mCanRefreshHeader.setTimeId("KindTabFragment");
        CanSpanSizeLookup spanSizeLookup = new CanSpanSizeLookup(adapter, mLayoutManager.getSpanCount());
        mLayoutManager.setSpanSizeLookup(spanSizeLookup);
        recycler.setLayoutManager(mLayoutManager);
        int margin = PhoneHelper.getInstance().dp2Px(12.0f);
        Utils.addRecommendItemDecoration(recycler, adapter, context, adapter.getAuto_outer_0(), adapter.getAuto_outer_1(), adapter.getAuto_outer_2(), margin);
        // While the adapter is empty the recycler shows loadingView. setProgress(true, false, "")
        // puts it in its spinner state until a loader changes it.
        recycler.setEmptyView(loadingView);
        recycler.setAdapter(adapter);
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);
        // The footer starts in the no-more state. onLoadMore sets it again when a page request
        // fails.
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        footer.setNoMore(true);

        // Every scroll-state change goes to recommendReport. Reaching idle also sets isHasScroll
        // and runs findRecBookTextView on the list.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtil.log("devlog", "RecyclerView.SCROLL_STATE_IDLE");
                    isHasScroll = true;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Utils.findRecBookTextView(recycler);
                }
                recommendReport(newState, mLayoutManager, adapter, context);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Running sum of vertical deltas, positive when scrolling down, so it tracks the
                // distance from the top since smoothScrollToPosition last reset it.
                totalDy += dy;
            }
        });
        // The callback may come before or after feed data. If data is already shown, the list is
        // rebuilt so the ads appear; otherwise every loader merges them through
        // getMainRecommendBeans when data arrives.
        AdvUpHelper.getInstance().getSDKClassUpdateAdv(typeList -> {
            if (typeList instanceof OpenAdvBean) {
                bookAdv = (OpenAdvBean) typeList;
            }
            Map<String, OpenAdvBean> sdkMap = AdvUpHelper.getInstance().getSDKMap();
            String spaceKey = "";
            // Only these two ids have a banner slot key. Any other id leaves spaceKey empty, and
            // bannerAdv is then set only if the map holds that empty key.
            if ("137".equals(bookId)) {
                spaceKey = "8_26";
            } else if ("140".equals(bookId)) {
                spaceKey = "8_29";
            }
            // A slot that is missing or locked leaves bannerAdv as it was; it is never cleared
            // here.
            if (!AdvUpHelper.getInstance().isCardAdbLock() && sdkMap.containsKey(spaceKey)) {
                bannerAdv = sdkMap.get(spaceKey);
            }
            if (adapter != null && allList != null) {
                List<MainRecommendBean> beans = getMainRecommendBeans();
                adapter.resetStatus();
                adapter.setList(beans);
            }
        }, bookId);
    }

    /**
     * Returns a new list for the adapter: every allList section in order plus ad entries. The
     * top-level allList is not changed, but the first section's first comic gets its banners list
     * replaced.
     */
    private List<MainRecommendBean> getMainRecommendBeans() {
        List<MainRecommendBean> beans = new ArrayList<>();
        if (allList == null) {
            return beans;
        }
        // Ad rows go into this copy, so allList stays ad-free and load-more can append real
        // sections to it.
        beans.addAll(allList);
//        第一条banner广告
        if (allList != null && !allList.isEmpty() && bannerAdv != null && (bannerAdv.sdkType == 1 || bannerAdv.sdkType == 2)) {
            MainRecommendBean recommendBean = allList.get(0);
            switch (recommendBean.styleType) {
                case 18:
                case 19:
                case 20:
                case 21:
                case 37:
                case 38:
                case 74:
                    List<MainRecommendComicBean> comicList = recommendBean.list;
                    if (comicList != null && comicList.size() > 0) {
                        MainRecommendComicBean mainRecommendComicBean = comicList.get(0);
                        List<MainRecommendComicBean> refResBeans = new ArrayList<>();
                        // oldBanners keeps the ad-free banner list. The first call saves it and
                        // later calls restore from it, so rebuilding (after the ad callback or
                        // load-more) starts again from the real banners instead of stacking ads.
                        // For example, [A,B,C] is saved, and every later rebuild starts from
                        // [A,B,C].
                        if (mainRecommendComicBean.oldBanners == null) {
                            mainRecommendComicBean.oldBanners = mainRecommendComicBean.banners;
                        } else {
                            mainRecommendComicBean.banners = mainRecommendComicBean.oldBanners;
                        }
                        refResBeans.addAll(mainRecommendComicBean.banners);
                        // splitOutAdvertise yields 1-based slots. If it yields none, one ad is put
                        // at the front and keeps bannerAdv's own sdkAdvPosition.
                        List<Integer> splitAdv = AdvUpHelper.splitOutAdvertise(bannerAdv.outAdvertisePlace);
                        if (splitAdv == null || splitAdv.isEmpty()) {
                            MainRecommendComicBean comicBean = new MainRecommendComicBean();
                            comicBean.sdkType = bannerAdv.sdkType;
                            comicBean.advertiseSdkPlaceId = bannerAdv.advertiseSdkPlaceId;
                            comicBean.outAdvertisePlace = bannerAdv.outAdvertisePlace;
                            comicBean.sdkAdvNum = bannerAdv.sdkAdvNum;
                            comicBean.sdkAdvPosition = bannerAdv.sdkAdvPosition;
                            comicBean.umengAdvId = bannerAdv.getAdvID();
                            comicBean.umengAdvType = bannerAdv.umengAdvType;
                            comicBean.umengAdvPostion = bannerAdv.umengAdvPostion;
                            refResBeans.add(0, comicBean);
                        } else {
                            // Each slot from 1 up to the real banner count gets an ad at index
                            // slot-1, with sdkAdvPosition numbered 0, 1, … in insertion order;
                            // other slots are skipped. refResBeans is never shorter than banners,
                            // so the index is always in range. For example, [A,B,C] with slots
                            // [1,3] becomes [ad0,A,B,C] and then [ad0,A,ad1,B,C].
                            int i = 0;
                            for (Integer position : splitAdv) {
                                if (position > 0 && mainRecommendComicBean.banners.size() >= position) {
                                    MainRecommendComicBean comicBean = new MainRecommendComicBean();
                                    comicBean.sdkType = bannerAdv.sdkType;
                                    comicBean.advertiseSdkPlaceId = bannerAdv.advertiseSdkPlaceId;
                                    comicBean.outAdvertisePlace = bannerAdv.outAdvertisePlace;
                                    comicBean.sdkAdvNum = bannerAdv.sdkAdvNum;
                                    comicBean.sdkAdvPosition = i++;
                                    comicBean.umengAdvId = bannerAdv.getAdvID();
                                    comicBean.umengAdvType = bannerAdv.umengAdvType;
                                    comicBean.umengAdvPostion = bannerAdv.umengAdvPostion;
                                    refResBeans.add(position - 1, comicBean);
                                }
                            }
                        }
                        // The first comic now holds the merged list, while oldBanners still holds
                        // the real one for the next rebuild.
                        mainRecommendComicBean.banners = refResBeans;
                    }
            }
        }
//        列表广告
        if (bookAdv != null) {
            List<Integer> splitAdv = AdvUpHelper.splitOutAdvertise(bookAdv.outAdvertisePlace);
            // Unlike the banner case, an empty slot list adds nothing. Slots above allList.size()
            // are skipped, but sdkAdvNum still counts all slots. For example, five sections with
            // slots [3,6] get one row at index 2 with sdkAdvNum 2.
            if (splitAdv != null && !splitAdv.isEmpty()) {
                int i = 0;
                for (Integer position : splitAdv) {
                    if (position > 0 && allList.size() >= position) {
                        MainRecommendComicBean mainRecommendComicBean = new MainRecommendComicBean();
                        mainRecommendComicBean.styleType = -2;
                        mainRecommendComicBean.spanSize = 6;
                        mainRecommendComicBean.layoutId = R.layout.item_main_adv;
                        mainRecommendComicBean.sdkType = bookAdv.sdkType;
                        mainRecommendComicBean.advertiseSdkPlaceId = bookAdv.advertiseSdkPlaceId;
                        mainRecommendComicBean.sdkAdvPosition = i++;
                        mainRecommendComicBean.sdkAdvNum = splitAdv.size();
                        mainRecommendComicBean.umengAdvId = bookAdv.getAdvID();
                        mainRecommendComicBean.umengAdvType = bookAdv.umengAdvType;
                        mainRecommendComicBean.umengAdvPostion = bookAdv.umengAdvPostion;
                        MainRecommendBean advBean = new MainRecommendBean();
                        advBean.styleType = -2;
                        advBean.list = new ArrayList<>();
                        advBean.list.add(mainRecommendComicBean);
                        beans.add(position - 1, advBean);
                    }
                }
            }
        }
        return beans;
    }

    @Override
    public void initData(Bundle mSavedInstanceState) {
        super.initData(mSavedInstanceState);
        if (isVisible) {
            RecommendAllBean recommend = null;
            ACache aCache = Utils.getACache(context);
            if (aCache != null) {
                recommend = (RecommendAllBean) aCache.getAsObject("SAVE_KIND" + bookId);
            }
            if (recommend != null) {
                allList = fragmentHelper.analyticRecommendOriginalBeans(recommend, bookItemBean);
                adapter.resetStatus();
                adapter.setList(getMainRecommendBeans());
                // A non-null tag marks that data is shown. setUserVisibleHint loads only while the
                // tag is null, which prevents a second load when the tab is shown again.
                recycler.setTag("");
                loadingView.setProgress(false, false, "");
            }
            getDataByNet();
        }
    }

    /**
     * Requests the current page as a non-refresh load. Success replaces allList, rebuilds the
     * list, advances page and schedules a forced exposure report. Failure puts loadingView in its
     * error state, whose try-again handler calls this method again.
     */
    private void getDataByNet() {
        fragmentHelper.getReCommendData(bookId, bookItemBean, page + "", false, new RecommendFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(RecommendAllBean data, List<MainRecommendBean> allList, String info) {
                // The response may come after the activity is finishing; returning here keeps it
                // from touching views.
                if (context == null || context.isFinishing())
                    return;
                if (allList != null) {
                    KindTabFragment.this.allList = allList;
                    adapter.resetStatus();
                    adapter.setList(getMainRecommendBeans());
                    recycler.setTag("");
                    loadingView.setProgress(false, false, "");
                    // After the first successful page, page becomes 2, so the next onLoadMore asks
                    // for page 2.
                    page++;
                    // New content on screen is reported in full, because the normal report runs
                    // only on scroll-state changes.
                    recommendReportForce(mLayoutManager, adapter, context);
                } else {
                    loadingView.setProgress(false, true, "");
                }
            }
        });
    }

    @Override
    public void initListener(Bundle mSavedInstanceState) {
        Utils.addOnScrollListener(recycler, context);
        // onReset updates the last-refresh time shown by the header view; onUp does nothing.
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                if (mCanRefreshHeader != null)
                    mCanRefreshHeader.reSetRefreshTime();
            }

            @Override
            public void onUp() {
            }
        });
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner shows at once and the request starts 300 ms later. The runnable
                // checks the activity again because it may finish during the delay.
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing())
                            return;
                        getDataByNet();
                    }
                }, 300);
            }
        });
    }

    /**
     * Restarts from page 1 and remembers the old page. Success leaves page at 2; failure restores
     * it. For example, page 4 fails back to 4, so load-more continues where it was.
     */
    @Override
    public void onRefresh() {
        final int oldPage = page;
        page = 1;
        fragmentHelper.getReCommendData(bookId, bookItemBean, page + "", true, new RecommendFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(RecommendAllBean data, List<MainRecommendBean> allList, String info) {
                if (context == null || context.isFinishing())
                    return;
                // Ends the pull animation whether or not data came back, but only if the activity
                // is still alive.
                mRefresh.refreshComplete();
                if (allList != null) {
                    // The refresh time is recorded only when data actually came back.
                    mCanRefreshHeader.putRefreshTime();
                    KindTabFragment.this.allList = allList;
                    adapter.resetStatus();
                    adapter.setList(getMainRecommendBeans());
                    recycler.setTag("");
                    loadingView.setProgress(false, false, "");
                    page++;
                    recommendReportForce(mLayoutManager, adapter, context);
                } else {
                    page = oldPage;
                }
            }
        });
    }

    /**
     * Requests the current page. On success the sections are appended to allList and the whole
     * list, ads included, is rebuilt; on failure the footer goes to its no-more state.
     */
    @Override
    public void onLoadMore() {
        fragmentHelper.getReCommendData(bookId, bookItemBean, page + "", false, new RecommendFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(RecommendAllBean data, List<MainRecommendBean> allList, String info) {
                if (context == null || context.isFinishing())
                    return;
                // The footer is released before the result is checked, so it stops loading in both
                // cases.
                footer.loadMoreComplete();
                if (allList != null) {
                    if (KindTabFragment.this.allList != null) {
                        KindTabFragment.this.allList.addAll(allList);
                    }
                    adapter.setList(getMainRecommendBeans());
                    page++;
                } else {
                    footer.setNoMore(true);
                }
            }
        });
    }

    /**
     * Records visibility for initData. Before initView, recycler is null and nothing loads here,
     * so the first load happens in initData. Later, becoming visible loads only while no data has
     * been shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible) {
            if (recycler != null && recycler.getTag() == null) {
                RecommendAllBean recommend = null;
                ACache aCache = Utils.getACache(context);
                if (aCache != null) {
                    recommend = (RecommendAllBean) aCache.getAsObject("SAVE_KIND" + bookId);
                }
                if (recommend != null) {
                    allList = fragmentHelper.analyticRecommendOriginalBeans(recommend, bookItemBean);
                    adapter.resetStatus();
                    adapter.setList(getMainRecommendBeans());
                    recycler.setTag("");
                    loadingView.setProgress(false, false, "");
                }
                getDataByNet();
            }
        }

        firstExposure();
    }

    /**
     * Waking up always reloads from page 1 through onRefresh.
     */
    @Override
    public void onWakeUp() {
        super.onWakeUp();
        onRefresh();
    }

    /**
     * Jumps straight to the top with no animation and leaves totalDy as it is.
     */
    public void scrollToTop() {
        recycler.scrollToPosition(0);
    }

    /**
     * When the list has scrolled more than a screen height, it first jumps to one screen below the
     * top and, 50 ms later, animates the rest, so the animation covers about one screen. For
     * example, with a 2000px screen and totalDy 9000, it jumps and then animates about 2000px.
     * totalDy is reset in both cases.
     */
    public void smoothScrollToPosition() {
        if (totalDy > AutoLayoutConifg.getInstance().getScreenHeight()) {
            mLayoutManager.scrollToPositionWithOffset(0, -AutoLayoutConifg.getInstance().getScreenHeight());
            RxTimerUtil.getInstance().timer(50, l ->
                    recycler.smoothScrollToPosition(0)
            );
        } else {
            recycler.smoothScrollToPosition(0);
        }
        totalDy = 0;
    }

    /**
     * Updated by onScrolled and reset by smoothScrollToPosition.
     */
    private int totalDy = 0;

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
        }

    }

    /**
     * May be called before initView, so it reads the title and bean from the arguments itself if
     * they are not set yet. It returns the title as sort_name and bookId as sort_id.
     */
    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        UmengCommonPvBean bean = new UmengCommonPvBean();
        if (TextUtils.isEmpty(title) && getArguments() != null && getArguments().containsKey("title")) {
            title = getArguments().getString("title");
        }
        if (bookItemBean == null && getArguments() != null && getArguments().containsKey("intent_bean")) {
            bookItemBean = (BookItemBean) getArguments().getSerializable("intent_bean");
        }
        if (bookItemBean != null) {
            bookId = bookItemBean.id;
            bookKey = bookItemBean.key;
        }
        bean.sort_name = title;
        bean.sort_id = bookId;
        return bean;
    }

    /**
     * Adds "#" and the tab title to the base name, so tabs of the same class give different
     * values.
     */
    @Override
    public String getClassName() {
        return super.getClassName() + "#" + title;
    }

    /**
     * Only idle and dragging states do anything. On idle, carousel rows turn on page tracking and
     * report their current page, style 75 rows turn it on, and other rows report content entries
     * and the row itself when not seen at the previous idle. On dragging, page tracking is turned
     * off for the same rows.
     */
    public void recommendReport(int newState, GridLayoutManagerFix mLayoutManager, RecommendAdapter adapter, BaseActivity context) {
        try {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                try {
                    // Created on the first idle scroll, so the first pass treats everything
                    // visible as new.
                    if (oldArray == null)
                        oldArray = new HashSet<>();
                    if (oldContentArray == null)
                        oldContentArray = new HashSet<>();
                    int fir = mLayoutManager.findFirstVisibleItemPosition();
                    int last = mLayoutManager.findLastVisibleItemPosition();
                    HashSet<Integer> baseArray = new HashSet<>();
                    HashSet<String> baseContentArray = new HashSet<>();
                    MainRecommendComicBean parentBean = null;
                    for (int index = fir; index <= last; index++) {
                        if (adapter.isGroupPosition(index)) {
                            continue;
                        }
                        MainRecommendComicBean containsBean = adapter.getBeanByPosition(index);
                        // The book_id is kept before the style check, so carousel rows also count
                        // as seen, but only non-carousel rows are reported by book_id.
                        baseArray.add(containsBean.book_id);
                        if (containsBean.styleType == 18
                                || containsBean.styleType == 19
                                || containsBean.styleType == 20
                                || containsBean.styleType == 21
                                || containsBean.styleType == 22
                                || containsBean.styleType == 36
                                || containsBean.styleType == 37
                                || containsBean.styleType == 38
                                || containsBean.styleType == 39
                                || containsBean.styleType == 40
                                || containsBean.styleType == 41
                                || containsBean.styleType == 45
                                || containsBean.styleType == 46
                                || containsBean.styleType == 50
                                || containsBean.styleType == 72
                                || containsBean.styleType == 74
                                || containsBean.styleType == 77
                                || containsBean.styleType == 76
                                || containsBean.styleType == 79
                        ) {
                            try {
                                // A position with no attached view makes findViewById throw here;
                                // the error is caught and logged, and the loop goes on.
                                ViewGroup childAt = (ViewGroup) mLayoutManager.findViewByPosition(index);
                                UltraViewPager mViewPagerRec = childAt.findViewById(R.id.ultra_viewpager);
                                if (mViewPagerRec != null) {
                                    mViewPagerRec.setComputPageChange(true);
                                    PagerAdapter adapter1 = mViewPagerRec.getAdapter();
                                    if (adapter1 instanceof BasePagerAdapter) {
                                        ((BasePagerAdapter) adapter1).computePageChange(mViewPagerRec, mViewPagerRec.getCurrentItem());
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }else if(containsBean.styleType == 75){
                            try {
                                ViewGroup childAt = (ViewGroup) mLayoutManager.findViewByPosition(index);
                                RecyclerViewEmptyAutoScroll mViewPagerRec = childAt.findViewById(R.id.recycler_pager);
                                if (mViewPagerRec != null) {
                                    mViewPagerRec.setComputPageChange(true);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Entries come from banners or, if that is empty, from arowList. Each
                            // entry's id is kept as seen and reported only if it was absent at the
                            // previous idle.
                            if (containsBean.banners != null && !containsBean.banners.isEmpty()) {
                                List<MainRecommendComicBean> banners = new ArrayList<>();
                                for (MainRecommendComicBean bean : containsBean.banners) {
                                    String contentId = bean.book_id + "_" + bean.comicName + "_" + bean.comicId;
                                    baseContentArray.add(contentId);
                                    if (!oldContentArray.contains(contentId)) {
                                        banners.add(bean);
                                        UMengHelper.getInstance().onEventChannelContentPv(bean, context);
                                    }
                                }
                            } else if (containsBean.arowList != null && !containsBean.arowList.isEmpty()) {
                                List<MainRecommendComicBean> banners = new ArrayList<>();
                                for (MainRecommendComicBean bean : containsBean.arowList) {
                                    String contentId = bean.book_id + "_" + bean.comicName + "_" + bean.comicId;
                                    baseContentArray.add(contentId);
                                    if (!oldContentArray.contains(contentId)) {
                                        banners.add(bean);
                                        UMengHelper.getInstance().onEventChannelContentPv(bean, context);
                                    }
                                }
                            }
                            // items sharing the previous item's title are reported only once
                            if (parentBean != null && TextUtils.equals(parentBean.title, containsBean.title)) {
                                continue;
                            }
                        }
                        // The row is reported only when its book_id was not visible at the
                        // previous idle.
                        if (!oldArray.contains(containsBean.book_id)) {
                            UMengHelper.getInstance().onEventChannelPv(containsBean, context);
                        }
                        // parentBean is not updated on skipped rows, so a run of rows with the
                        // same title is compared with its first row. For example, titles X, X, Y
                        // report the first X and Y.
                        parentBean = containsBean;
                    }
                    // The seen sets are replaced with what is visible now, which limits
                    // de-duplication to back-to-back idle scrolls.
                    oldArray = baseArray;
                    oldContentArray = baseContentArray;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                int fir = mLayoutManager.findFirstVisibleItemPosition();
                int last = mLayoutManager.findLastVisibleItemPosition();
                for (int index = fir; index <= last; index++) {
                    if (adapter.isGroupPosition(index)) {
                        continue;
                    }
                    MainRecommendComicBean containsBean = adapter.getBeanByPosition(index);
                    if (containsBean.styleType == 18
                            || containsBean.styleType == 19
                            || containsBean.styleType == 20
                            || containsBean.styleType == 21
                            || containsBean.styleType == 22
                            || containsBean.styleType == 36
                            || containsBean.styleType == 37
                            || containsBean.styleType == 38
                            || containsBean.styleType == 39
                            || containsBean.styleType == 40
                            || containsBean.styleType == 41
                            || containsBean.styleType == 45
                            || containsBean.styleType == 46
                            || containsBean.styleType == 50
                            || containsBean.styleType == 72
                            || containsBean.styleType == 74
                            || containsBean.styleType == 77
                            || containsBean.styleType == 76
                            || containsBean.styleType == 79
                    ) {
                        try {
                            ViewGroup childAt = (ViewGroup) mLayoutManager.findViewByPosition(index);
                            UltraViewPager mViewPagerRec = childAt.findViewById(R.id.ultra_viewpager);
                            if (mViewPagerRec != null) {
                                mViewPagerRec.setComputPageChange(false);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }else if(containsBean.styleType == 75){
                        try {
                            ViewGroup childAt = (ViewGroup) mLayoutManager.findViewByPosition(index);
                            RecyclerViewEmptyAutoScroll mViewPagerRec = childAt.findViewById(R.id.recycler_pager);
                            if (mViewPagerRec != null) {
                                mViewPagerRec.setComputPageChange(false);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 200 ms so the adapter has laid out the new list before visible positions are read.
     */
    public void recommendReportForce(GridLayoutManagerFix mLayoutManager, RecommendAdapter adapter, BaseActivity context) {
        RxTimerUtil.getInstance().timer(200, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                recommendReportForceTime(mLayoutManager, adapter, context);
            }
        });
    }

    /**
     * Reports every visible item without checking or updating oldArray and oldContentArray, so
     * items already counted are counted again.
     */
    public void recommendReportForceTime(GridLayoutManagerFix mLayoutManager, RecommendAdapter adapter, BaseActivity context) {
        // The manager and adapter are passed in from fields set in initView; if either is missing
        // there is nothing to read.
        if (mLayoutManager == null || adapter == null)
            return;
        try {
            int fir = mLayoutManager.findFirstVisibleItemPosition();
            int last = mLayoutManager.findLastVisibleItemPosition();
            MainRecommendComicBean parentBean = null;
            for (int index = fir; index <= last; index++) {
                if (adapter.isGroupPosition(index)) {
                    continue;
                }
                MainRecommendComicBean containsBean = adapter.getBeanByPosition(index);
                // Positions with no bean are skipped.
                if (containsBean == null) {
                    continue;
                }
                if (containsBean.styleType == 18
                        || containsBean.styleType == 19
                        || containsBean.styleType == 20
                        || containsBean.styleType == 21
                        || containsBean.styleType == 22
                        || containsBean.styleType == 36
                        || containsBean.styleType == 37
                        || containsBean.styleType == 38
                        || containsBean.styleType == 39
                        || containsBean.styleType == 40
                        || containsBean.styleType == 41
                        || containsBean.styleType == 45
                        || containsBean.styleType == 46
                        || containsBean.styleType == 50
                        || containsBean.styleType == 72
                        || containsBean.styleType == 74
                        || containsBean.styleType == 77
                        || containsBean.styleType == 76
                        || containsBean.styleType == 79) {
                    try {
                        ViewGroup childAt = (ViewGroup) mLayoutManager.findViewByPosition(index);
                        UltraViewPager mViewPagerRec = childAt.findViewById(R.id.ultra_viewpager);
                        if (mViewPagerRec != null) {
                            mViewPagerRec.setComputPageChange(true);
                            PagerAdapter adapter1 = mViewPagerRec.getAdapter();
                            if (adapter1 instanceof BasePagerAdapter) {
                                ((BasePagerAdapter) adapter1).computePageChange(mViewPagerRec, mViewPagerRec.getCurrentItem());
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }else if(containsBean.styleType == 75){
                    try {
                        ViewGroup childAt = (ViewGroup) mLayoutManager.findViewByPosition(index);
                        RecyclerViewEmptyAutoScroll mViewPagerRec = childAt.findViewById(R.id.recycler_pager);
                        if (mViewPagerRec != null) {
                            mViewPagerRec.setComputPageChange(true);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    if (containsBean.banners != null && !containsBean.banners.isEmpty()) {
                        for (MainRecommendComicBean bean : containsBean.banners) {
                            String contentId = bean.book_id + "_" + bean.comicName + "_" + bean.comicId;
                            UMengHelper.getInstance().onEventChannelContentPv(bean, context);
                        }
                    } else if (containsBean.arowList != null && !containsBean.arowList.isEmpty()) {
                        for (MainRecommendComicBean bean : containsBean.arowList) {
                            String contentId = bean.book_id + "_" + bean.comicName + "_" + bean.comicId;
                            UMengHelper.getInstance().onEventChannelContentPv(bean, context);
                        }
                    }
                    // items sharing the previous item's title are reported only once
                    if (parentBean != null && TextUtils.equals(parentBean.title, containsBean.title)) {
                        continue;
                    }
                }
                // Every row that gets past the same-title check is reported again on each forced
                // pass.
                UMengHelper.getInstance().onEventChannelPv(containsBean, context);
                parentBean = containsBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty until initView or getUmengCommonPvBean has read the argument bean.
     */
    public String getBookId() {
        return bookId;
    }

    /**
     * Written by setUserVisibleHint and read by initData to decide whether to load.
     */
    private boolean isVisible;
    private boolean isHasScroll = false;

    /**
     * 首次曝光
     */
    private void firstExposure() {
    }

}
