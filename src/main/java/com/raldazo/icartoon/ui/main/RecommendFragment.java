/*
 * Shows a paged recommendation feed in a six-column grid and merges cached data, network pages,
 * two kinds of ads and a recent-reading row into one adapter list. initView builds the list, the
 * footer and the scroll listeners, and registers the ad and recent-reading callbacks. initData or
 * setUserVisibleHint first shows any cached data and then calls getDataByNet; onRefresh reloads
 * page one and onLoadMore appends later pages. Each of these paths stores the raw sections in
 * allList and calls setMainRecommendBeans, which copies allList, inserts the ad items and passes
 * the result to the adapter once the recent-reading query answers. The shared state is page,
 * isLoading, allList, bannerAdv, bookAdv and rrcBean.
 */
package com.raldazo.icartoon.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseRefreshFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.RecommendAllBean;
import com.raldazo.icartoon.ui.adapter.RecommendAdapter;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements pull-to-refresh and load-more itself; initView registers it with the refresh layout
 * and with the footer.
 */
public class RecommendFragment extends BaseRefreshFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    /**
     * Set only when the parent fragment is a MainFragment; otherwise it stays null and the
     * header-background scroll listener does nothing.
     */
    private MainFragment mMainFragment;
    /**
     * Six spans per row; CanSpanSizeLookup gives each item its width, so full-width ad rows use
     * spanSize 6.
     */
    private GridLayoutManagerFix mLayoutManager;           //网格


    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;             // 网络刷新动画的header

    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;                         //刷新

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;

    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;         //数据加载view

    @BindView(R.id.footer)
    LoadMoreView footer;
    RecommendAdapter adapter;

    /**
     * Next page to request: 1 means the first page, it becomes 2 once a first-page request is
     * sent, and it rises by one after each successful load-more.
     */
    private int page=1;                                 //页数

    /**
     * Blocks a second load-more while one is pending; the callback clears it before anything else.
     */
    private boolean isLoading;

    /**
     * Raw sections without ads or the recent-reading row; setMainRecommendBeans builds a new
     * display list from it each time, so in-feed ads are not added twice.
     */
    private List<MainRecommendBean> allList;

    /**
     * Vertical scroll added up by the first scroll listener; smoothScrollToPosition reads it and
     * resets it.
     */
    private int totalDy;
    /**
     * Banner ad, taken from the SDK map under "8_25" only while the card-ad lock is off.
     */
    private OpenAdvBean bannerAdv;
    private OpenAdvBean bookAdv;
    /**
     * Recent-reading section placed at index 2 of the list, or null when no such row is shown.
     */
    private MainRecommendComicBean rrcBean;
    RecommendFragmentHelper fragmentHelper;
    /**
     * Last value passed to setUserVisibleHint; initData returns early while it is false.
     */
    private boolean isVisible;

    /**
     * initView reads the "title" argument back, so other ways of creating the fragment must supply
     * it too.
     */
    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", App.getInstance().getString(R.string.msg_recommend));
        fragment.setArguments(bundle);
        return fragment;
    }

    private String mTitle;

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        setContentView(R.layout.fragment_main_recommend);

        // Stores the bound layout in the inherited refresh field that initListener and onRefresh
        // use.
        refresh = mRefresh;
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);

        if (getParentFragment() != null && getParentFragment() instanceof MainFragment) {
            mMainFragment = (MainFragment) getParentFragment();
        }
        mTitle = getArguments().getString("title");

        fragmentHelper = RecommendFragmentHelper.getInstance();
        recycler.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManagerFix(getContext(), 6);
        adapter = new RecommendAdapter(recycler, getActivity());

        mCanRefreshHeader.setTimeId("RecommendFragment");
        // Built with the span count so each adapter item can claim part of the six columns or all
        // of them.
        CanSpanSizeLookup mLookup = new CanSpanSizeLookup(adapter, mLayoutManager.getSpanCount());
        mLayoutManager.setSpanSizeLookup(mLookup);
        recycler.setLayoutManager(mLayoutManager);
        // 12 dp in pixels, used as the top spacing of the item decoration.
        int auto_decoration_top = PhoneHelper.getInstance().dp2Px(12f);
        Utils.addRecommendItemDecoration(recycler, adapter, context, adapter.getAuto_outer_0(), adapter.getAuto_outer_1(), adapter.getAuto_outer_2(), auto_decoration_top);
        // The loading view acts as the empty view, so it stays up until the adapter gets items.
        recycler.setEmptyView(loadingView);
        recycler.setAdapter(adapter);

        // Shows the loading state; setMainRecommendBeans clears it with setProgress(false, false,
        // "") once the list is set.
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);

        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        footer.setNoMore(false);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    LogUtil.logWithTag("dev_user", "RecyclerView.SCROLL_STATE_IDLE");
                    isHasScroll = true;
                    Utils.findRecBookTextView(recycler);
                }
                // Report is called on every scroll-state change, not only when scrolling stops.
                Utils.recommendReport(newState, mLayoutManager, adapter, context);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // Loads early when the last visible item is among the final three while scrolling
                // down; with 20 items, position 17 qualifies because 17 >= 20 - 3. isLoading stops
                // the repeated calls this causes.
                if (mLayoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3 && dy > 0) {
                    onLoadMore();
                }
            }
        });
        // The ad answer can arrive before or after the feed data, so it only stores the ads; if
        // allList is still null, a later setMainRecommendBeans call inserts them.
        AdvUpHelper.getInstance().getSDKClassHomeAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object advBean) {
                if (advBean instanceof OpenAdvBean) {
                    bookAdv = (OpenAdvBean) advBean;
                }
                Map<String, OpenAdvBean> map = AdvUpHelper.getInstance().getSDKMap();
                if (!AdvUpHelper.getInstance().isCardAdbLock() && map.containsKey("8_25")) {
                    bannerAdv = map.get("8_25");
                }

                if (adapter == null || allList == null) {
                    return;
                }
                setMainRecommendBeans(true);
            }
        });
        // Keeps the recent-reading row in step with reading history: fewer than three entries
        // removes it, otherwise it is updated or inserted.
        RecentReadingHelper.getInstance().setDataChangeListener(rrclist -> {
            try {
                if (rrclist == null || rrclist.size() < 3) {
                    // When the item at index 2 is the recent-reading row (styleType -10), it is
                    // removed from the adapter's list directly and nothing is rebuilt.
                    if (adapter != null && adapter.getList() != null && adapter.getList().size() >= 3) {
                        List<MainRecommendBean> list = adapter.getList();
                        MainRecommendBean mainRecommendBean = list.get(2);
                        if (mainRecommendBean.styleType == -10) {
                            rrcBean = null;
                            list.remove(mainRecommendBean);
                            adapter.resetStatus();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // Otherwise, if a row was recorded, the display list is rebuilt from allList
                    // without it.
                    if (rrcBean != null) {
                        rrcBean = null;
                        setMainRecommendBeans(true);
                    }
                    return;
                }
                // An existing row gets a new arowList refilled from the history; without one, a
                // new row is inserted at index 2 of the adapter's current list.
                if (rrcBean != null) {
                    rrcBean.arowList = new ArrayList();
                    fragmentHelper.updateArowRrcList(rrcBean.arowList, rrclist);
                } else {
                    rrcBean = fragmentHelper.addRecentReadComicBook(2, adapter.getList(), rrclist);

                }
                adapter.resetStatus();
                adapter.notifyDataSetChanged();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Requests page 1 with the refresh flag false. A null list means failure: the loading view
     * switches to its error state. ACTION_CHANGE_SEX_DONE is posted on both the success and the
     * failure path.
     */
    public void getDataByNet() {
        page = 1;
        fragmentHelper.getReCommendData(getBookType(), null, "" + page, false,
                new RecommendFragmentHelper.OnDataCallBackListener() {

                    @Override
                    public void onDataCallBack(RecommendAllBean recommendAllBean, List<MainRecommendBean> list, String tips) {

                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (list == null) {
                            loadingView.setProgress(false, true, "");
                            EventBus.getDefault().post(new Intent("ACTION_CHANGE_SEX_DONE"));
                            return;
                        }
                        allList = list;
                        setMainRecommendBeans(true);
                        // A non-null tag marks the list as loaded, so setUserVisibleHint does not
                        // load again.
                        recycler.setTag("");
                        EventBus.getDefault().post(new Intent("ACTION_CHANGE_SEX_DONE"));

                        // An empty first page turns off load-more at once.
                        footer.setNoMore(list.isEmpty());

                        Utils.recommendReportForce(mLayoutManager, adapter, context);
                        Utils.findRecBookTextView(recycler);
                    }
                });
        // Set right after the request is sent, not in the callback, so a load-more before the
        // answer already asks for page 2.
        page = 2;
    }

    /**
     * The preference picks the girl or boy constant; the cache key "SAVE_KIND" plus this value
     * gives each type its own cached feed.
     */
    private String getBookType() {
        boolean currentSex = PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, App.getInstance().getApplicationContext());
        return currentSex ? Constants.RECOMMEND_GRIL_TYPE : Constants.RECOMMEND_BOY_TYPE;
    }


    @Override
    public void initListener(Bundle bundle) {
        Utils.addOnScrollListener(recycler, context);
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                //重置刷新时间
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {

            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Its own total, separate from totalDy; it goes back to 0 whenever the list cannot
            // scroll further up, which clears any drift at the top.
            int alldy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mMainFragment == null) {
                    return;
                }

                alldy += dy;

                if (recyclerView.canScrollVertically(-1)) {
                    mMainFragment.setIvHeaderBg(alldy, true);

                } else {
                    alldy = 0;
                    mMainFragment.setIvHeaderBg(alldy, true);
                }

            }
        });

        // Retry shows the loading state and waits 300 ms before requesting again, then skips the
        // request if the activity is finishing.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        getDataByNet();
                    }
                }, 300);

            }
        });
    }

    private boolean isHasScroll = false;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        if (!isVisible) {
            return;
        }
        // Shows the cached feed before the network answer, but only if its book list is non-empty;
        // the network call follows in either case.
        ACache aCache = Utils.getACache(context);
        RecommendAllBean cacheAllBean = null;
        if (aCache != null) {
            cacheAllBean = (RecommendAllBean) aCache.getAsObject("SAVE_KIND" + getBookType());
        }
        if (cacheAllBean != null && cacheAllBean.book != null && !cacheAllBean.book.isEmpty()) {                                 //有缓存数据
            allList = fragmentHelper.analyticRecommendOriginalBeans(cacheAllBean, null);
            setMainRecommendBeans(true);
        }

        getDataByNet();
    }

    /**
     * Reloads page 1 with the refresh flag true and turns load-more back on.
     */
    @Override
    public void onRefresh() {
        page = 1;
        footer.setNoMore(false);

        fragmentHelper.getReCommendData(getBookType(), null, "" + page, true,
                new RecommendFragmentHelper.OnDataCallBackListener() {

                    @Override
                    public void onDataCallBack(RecommendAllBean recommendAllBean, List<MainRecommendBean> list, String tips) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Ends the pull animation before the null check, so it also stops on
                        // failure, and the current list stays.
                        refresh.refreshComplete();
                        if (list == null) {
                            return;
                        }
                        //设置本次刷新的时间
                        mCanRefreshHeader.putRefreshTime();

                        allList = list;
                        setMainRecommendBeans(true);
                        footer.setNoMore(list.isEmpty());

                        Utils.recommendReportForce(mLayoutManager, adapter, context);
                        Utils.findRecBookTextView(recycler);
                    }
                });
        page = 2;
    }

    /**
     * Appends the next page. For example, after the first load page is 2; a successful answer
     * appends its sections and sets page to 3.
     */
    @Override
    public void onLoadMore() {
        if (isLoading) {
            return;
        }
        // A load-more before any first-page request would ask for page 1 again, so it is moved to
        // page 2.
        if (page == 1) {
            page = 2;
        }
        footer.setNoMore(false);
        isLoading = true;

        fragmentHelper.getReCommendData(getBookType(), null, "" + page, false,
                new RecommendFragmentHelper.OnDataCallBackListener() {

                    @Override
                    public void onDataCallBack(RecommendAllBean recommendAllBean, List<MainRecommendBean> list, String tips) {
                        // Cleared before the activity check, so later load-more calls are not
                        // blocked.
                        isLoading = false;
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        footer.loadMoreComplete();
                        if (list != null) {
                            // With no first page in allList, the new sections are not kept, and
                            // setMainRecommendBeans returns without touching the adapter.
                            if (allList != null) {
                                allList.addAll(list);
                            }
                            setMainRecommendBeans(false);
                            // page also rises on an empty answer, which also marks the footer as
                            // having no more.
                            page++;
                            if (list.isEmpty()) {
                                footer.setNoMore(true);
                            }
                        } else {
                            footer.setNoMore(true);
                        }


                    }
                });
    }

    /**
     * The first time the fragment becomes visible with nothing loaded yet (null tag), it shows any
     * non-null cache and then requests page 1. Unlike initData, this does not require a non-empty
     * book list. recycler is null before initView, which skips this step.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        if (isVisibleToUser && recycler != null && recycler.getTag() == null) {
            ACache aCache = Utils.getACache(context);
            RecommendAllBean cacheAllBean = null;
            if (aCache != null) {
                cacheAllBean = (RecommendAllBean) aCache.getAsObject("SAVE_KIND" + getBookType());
            }
            if (cacheAllBean != null) {                                 //有缓存数据
                allList = fragmentHelper.analyticRecommendOriginalBeans(cacheAllBean, null);
                setMainRecommendBeans(true);
                recycler.setTag("");
            }
            getDataByNet();
        }
        firstExposure();

    }

    /**
     * Waking up always runs a full refresh.
     */
    @Override
    public void onWakeUp() {
        super.onWakeUp();
        onRefresh();
    }

    /**
     * brief 第一次曝光
     */
    private boolean firstExposure = true;

    private void firstExposure() {
    }

    /**
     * brief 滑到顶部
     */
    public void scrollToTop() {
        recycler.scrollToPosition(0);
    }

    /**
     * When more than one screen height has been scrolled, it jumps so item 0 sits one screen above
     * the viewport, then smooth-scrolls after 50 ms. With totalDy 5000 and a 2000 px screen, only
     * about 2000 px are animated.
     */
    public void smoothScrollToPosition() {
        if (totalDy > AutoLayoutConifg.getInstance().getScreenHeight()) {
            mLayoutManager.scrollToPositionWithOffset(0, -AutoLayoutConifg.getInstance().getScreenHeight());
            RxTimerUtil.getInstance().timer(50, tick -> {
                recycler.smoothScrollToPosition(0);
            });
        } else {
            recycler.smoothScrollToPosition(0);
        }
        totalDy = 0;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {

        }
    }

    /**
     * Reports the visible items again whenever the fragment is switched.
     */
    @Override
    public void onChangeFragment() {
        super.onChangeFragment();
        LogUtil.log("onChangeFragment");
        Utils.recommendReportForce(mLayoutManager, adapter, context);
    }

    /**
     * 广告位处理起点
     * adv banner
     */
    private List<MainRecommendBean> setMainRecommendBeans(boolean resetStatus) {
        // Builds a fresh copy of allList so ad items never end up in allList itself; the adapter
        // is only updated later in the recent-reading callback.
        List<MainRecommendBean> list = new ArrayList<>();
        if (allList == null) {
            return list;
        }
        list.addAll(allList);

        // Banner ads are added only when the first section uses one of the banner styles listed
        // below and the ad's sdkType is 1 or 2.
        if (allList != null && !allList.isEmpty() && bannerAdv != null && (bannerAdv.sdkType == 1 || bannerAdv.sdkType == 2)) {
            MainRecommendBean mainRecommendBean = allList.get(0);
            switch (mainRecommendBean.styleType) {
                case 18:
                case 19:
                case 20:
                case 21:
                case 37:
                case 38:
                case 74:
                    if (mainRecommendBean.list != null && mainRecommendBean.list.size() > 0) {
                        MainRecommendComicBean mainRecommendComicBean = mainRecommendBean.list.get(0);
                        List<MainRecommendComicBean> bannerlist = new ArrayList<>();

                        // The first pass saves the server banners in oldBanners; later passes
                        // restore them first, so each rebuild adds ads to the same starting list.
                        if (mainRecommendComicBean.oldBanners == null) {
                            mainRecommendComicBean.oldBanners = mainRecommendComicBean.banners;
                        } else {
                            mainRecommendComicBean.banners = mainRecommendComicBean.oldBanners;
                        }
                        bannerlist.addAll(mainRecommendComicBean.banners);
                        // Without configured places, one ad goes in front. Otherwise each place p
                        // with p > 0 and p <= the banner count adds an ad at index p - 1 of the
                        // growing list. For example, banners A B C D with places 1 and 3 give ad A
                        // ad B C D.
                        List<Integer> outAdvertisePlaces = AdvUpHelper.splitOutAdvertise(bannerAdv.outAdvertisePlace);
                        if (outAdvertisePlaces == null || outAdvertisePlaces.isEmpty()) {
                            MainRecommendComicBean bean = new MainRecommendComicBean();
                            bean.sdkType = bannerAdv.sdkType;
                            bean.advertiseSdkPlaceId = bannerAdv.advertiseSdkPlaceId;
                            bean.outAdvertisePlace = bannerAdv.outAdvertisePlace;
                            bean.sdkAdvNum = bannerAdv.sdkAdvNum;
                            bean.sdkAdvPosition = bannerAdv.sdkAdvPosition;
                            bean.umengAdvId = bannerAdv.getAdvID();
                            bean.umengAdvType = bannerAdv.umengAdvType;
                            bean.umengAdvPostion = bannerAdv.umengAdvPostion;
                            bannerlist.add(0, bean);
                        } else {
                            int sdkAdvPos = 0;
                            for (Integer pos : outAdvertisePlaces) {
                                if (pos > 0 && mainRecommendComicBean.banners.size() >= pos) {
                                    MainRecommendComicBean bean = new MainRecommendComicBean();
                                    bean.sdkType = bannerAdv.sdkType;
                                    bean.advertiseSdkPlaceId = bannerAdv.advertiseSdkPlaceId;
                                    bean.outAdvertisePlace = bannerAdv.outAdvertisePlace;
                                    bean.sdkAdvNum = bannerAdv.sdkAdvNum;
                                    // Counts only the ads actually added, so their positions run
                                    // 0, 1 and so on, with no gaps for skipped places.
                                    bean.sdkAdvPosition = sdkAdvPos;
                                    bean.umengAdvId = bannerAdv.getAdvID();
                                    bean.umengAdvType = bannerAdv.umengAdvType;
                                    bean.umengAdvPostion = bannerAdv.umengAdvPostion;
                                    bannerlist.add(pos - 1, bean);
                                    sdkAdvPos++;
                                }

                            }
                        }
                        mainRecommendComicBean.banners = bannerlist;
                    }
                    break;
            }

        }

        // In-feed ads become full-width styleType -2 sections at index p - 1 of the copy. Places
        // are checked against the size of allList, and sdkAdvNum counts every configured place,
        // including skipped ones.
        if (bookAdv != null) {
            List<Integer> outAdvertisePlaces = AdvUpHelper.splitOutAdvertise(bookAdv.outAdvertisePlace);
            if (outAdvertisePlaces != null && !outAdvertisePlaces.isEmpty()) {
                int sdkAdvPos = 0;
                for (Integer pos : outAdvertisePlaces) {
                    if (pos > 0 && allList.size() >= pos) {
                        MainRecommendComicBean advBean = new MainRecommendComicBean();
                        advBean.styleType = -2;
                        advBean.spanSize = 6;
                        advBean.layoutId = R.layout.item_main_adv;
                        advBean.sdkType = bookAdv.sdkType;
                        advBean.advertiseSdkPlaceId = bookAdv.advertiseSdkPlaceId;
                        advBean.sdkAdvPosition = sdkAdvPos;
                        advBean.sdkAdvNum = outAdvertisePlaces.size();
                        advBean.umengAdvId = bookAdv.getAdvID();
                        advBean.umengAdvType = bookAdv.umengAdvType;
                        advBean.umengAdvPostion = bookAdv.umengAdvPostion;
                        MainRecommendBean recommendBean = new MainRecommendBean();
                        recommendBean.styleType = -2;
                        recommendBean.list = new ArrayList<>();
                        recommendBean.list.add(advBean);

                        list.add(pos - 1, recommendBean);
                        sdkAdvPos++;
                    }
                }
            }
        }

        // The recent-reading query answers later; only then is the row added at index 2, the list
        // passed to the adapter and the loading view hidden.
        RecentReadingHelper.getInstance().queryRecentReadComic(rrclist -> {
            rrcBean = fragmentHelper.addRecentReadComicBook(2, list, rrclist);
            // Adapter status is reset when the caller asks for it or when a recent-reading row was
            // added.
            if (resetStatus || rrcBean != null) {
                adapter.resetStatus();
            }
            adapter.setList(list);
            loadingView.setProgress(false, false, "");
        });

        // Returned before the callback has surely run; callers in this file ignore it.
        return list;
    }

    /**
     * Subscribes the fragment to EventBus so onCanBus gets events.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // This action scrolls the feed to the top and refreshes it; errors are only printed.
        if ("ACTION_ENABLE_BOOK_RECOMMEND".equals(intent.getAction())) {
            try {
                scrollToTop();
                onRefresh();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
