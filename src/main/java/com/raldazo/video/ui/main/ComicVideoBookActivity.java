/*
 * Shows a pull-to-refresh, paged grid of recommendation sections and splices ad entries into it.
 * initData calls getDataByNet for the first page, onRefresh reloads the first page (from a pull,
 * onWakeUp or a bus event), and onLoadMore appends later pages when scrolling nears the end. Each
 * data callback stores the server sections in allList, and every adapter.setList call is fed
 * getMainRecommendBeans, which copies allList and inserts banner and row ads built from bannerAdv
 * and bookAdv. The ad callback may arrive before or after the data and rebuilds the list only if
 * data is already there. page, isLoading and noMore are shared by the three loaders.
 */
package com.raldazo.video.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.RecommendAllBean;
import com.raldazo.icartoon.ui.adapter.RecommendAdapter;
import com.raldazo.icartoon.ui.main.RecommendFragmentHelper;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComicVideoBookActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    /**
     * Grid of 6 spans; the span-size lookup set in initView lets each item take part or all of a
     * row.
     */
    private GridLayoutManagerFix mLayoutManager;
    RecommendAdapter adapter;
    RecommendFragmentHelper fragmentHelper;
    /**
     * Set while a load-more request is outstanding so scroll events do not start overlapping
     * requests.
     */
    private boolean isLoading;
    /**
     * Set when a later page comes back empty or null; only onRefresh clears it, and getDataByNet
     * sets it from the first page.
     */
    private boolean noMore;
    /**
     * Sections as returned by the server, without ads; the displayed list is always derived from
     * it, never stored separately.
     */
    private List<MainRecommendBean> allList;
    /**
     * Next page for onLoadMore; the two first-page loaders request page 1 and then set this to 2
     * once the request call returns.
     */
    private int page = 1;
    private OpenAdvBean bookAdv, bannerAdv;
    private boolean isHasScroll = false;
    /**
     * Vertical scroll accumulated since the last smoothScrollToPosition, used to choose between a
     * plain smooth scroll and jump-then-scroll.
     */
    private int totalDy;

    public static void startActivity(Context context) {
        Utils.startActivity(null,context,new Intent(context, ComicVideoBookActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_comic_video_book);
        ButterKnife.bind(this);
        toolBar.setTitle("动态漫");
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        fragmentHelper = RecommendFragmentHelper.getInstance();
        recycler.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManagerFix(context, 6);
        adapter = new RecommendAdapter(recycler, this);
        mCanRefreshHeader.setTimeId("RecommendFragment");
        // The lookup asks the adapter for each position's span size, so items with spanSize 6 fill
        // a full row.
        CanSpanSizeLookup mSizeLookup = new CanSpanSizeLookup(adapter, mLayoutManager.getSpanCount());
        mLayoutManager.setSpanSizeLookup(mSizeLookup);
        recycler.setLayoutManager(mLayoutManager);
        int interval = PhoneHelper.getInstance().dp2Px(12.0f);
        Utils.addRecommendItemDecoration(recycler, adapter, context, adapter.getAuto_outer_0(), adapter.getAuto_outer_1(), adapter.getAuto_outer_2(), interval);
        // loadingView stands in while the adapter is empty and shows progress until the first
        // response.
        recycler.setEmptyView(loadingView);
        recycler.setAdapter(adapter);
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        footer.setNoMore(false);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    LogUtil.log("tester","RecyclerView.SCROLL_STATE_IDLE");
                    isHasScroll = true;
                    Utils.findRecBookTextView(recycler);
                }
                // Runs on every scroll state change, not only when the list goes idle.
                Utils.recommendReport(newState, mLayoutManager, adapter, context);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // Prefetches while scrolling down: with 20 items, reaching last visible position
                // 17 triggers a load; onLoadMore's guards stop repeats while a request is pending.
                if (mLayoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3) {
                    if (dy > 0) {
                        onLoadMore();
                    }
                }
            }
        });
        // bookAdv is replaced only when the result is an OpenAdvBean; the banner ad comes from the
        // SDK map under key "8_25" unless the card lock is on. If sections are already loaded, the
        // list is rebuilt at once so the ads show; otherwise the first data callback picks them
        // up.
        AdvUpHelper.getInstance().getSDKClassHomeAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object adBean) {
                if (adBean instanceof OpenAdvBean) {
                    bookAdv = (OpenAdvBean) adBean;
                }
                Map<String, OpenAdvBean> map = AdvUpHelper.getInstance().getSDKMap();
                if (!AdvUpHelper.getInstance().isCardAdbLock()) {
                    if (map.containsKey("8_25")) {
                        bannerAdv = map.get("8_25");
                    }
                }
                if (adapter != null && allList != null) {
                    List<MainRecommendBean> data = getMainRecommendBeans();
                    adapter.resetStatus();
                    adapter.setList(data);
                }
            }
        });
    }

    /**
     * First-page load with the refresh flag off; a null list takes loadingView out of progress
     * with its second flag on, and its try-again click calls this method again.
     */
    public void getDataByNet() {
        page = 1;
        fragmentHelper.getReCommendData(getBookType(), null, page + "", false, new RecommendFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(RecommendAllBean allBean, List<MainRecommendBean> list, String source) {
                // Responses that arrive after the activity is finishing are dropped before any
                // view is touched.
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (list == null) {
                    loadingView.setProgress(false, true, "");
                    // The bus event is posted on both the null and non-null branches.
                    EventBus.getDefault().post(new Intent("ACTION_CHANGE_SEX_DONE"));
                } else {
                    allList = list;
                    adapter.resetStatus();
                    adapter.setList(getMainRecommendBeans());
                    recycler.setTag("");
                    loadingView.setProgress(false, false, "");
                    EventBus.getDefault().post(new Intent("ACTION_CHANGE_SEX_DONE"));
                    // An empty first page means there is nothing to load later, so load-more is
                    // disabled from the start.
                    noMore = list.isEmpty();
                    footer.setNoMore(list.isEmpty());
                    Utils.recommendReportForce(mLayoutManager, adapter, context);
                    Utils.findRecBookTextView(recycler);
                }
            }
        }, "2");
        page = 2;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        Utils.addOnScrollListener(recycler, context);
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }

            @Override
            public void onUp() {

            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int alldy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Shows progress, then waits 300 ms before reloading, checking again that the activity is
        // still alive.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getDataByNet();
    }

    @Override
    public void onRefresh() {
        // Clears noMore so load-more works again after a refresh, even if paging had reached the
        // end.
        page = 1;
        noMore = false;
        footer.setNoMore(false);
        fragmentHelper.getReCommendData(getBookType(), null, page + "", true, new RecommendFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(RecommendAllBean allBean, List<MainRecommendBean> list, String source) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // The pull indicator is completed on every response; a null list leaves the
                // current items in place.
                mRefresh.refreshComplete();
                if (list != null) {
                    // The refresh time is recorded only when data actually came back.
                    mCanRefreshHeader.putRefreshTime();
                    allList = list;
                    adapter.resetStatus();
                    adapter.setList(getMainRecommendBeans());
                    loadingView.setProgress(false, false, "");
                    noMore = list.isEmpty();
                    footer.setNoMore(list.isEmpty());
                    Utils.recommendReportForce(mLayoutManager, adapter, context);
                    Utils.findRecBookTextView(recycler);
                }
            }
        }, "2");
        page = 2;
    }

    @Override
    public void onLoadMore() {
        // Skips the request while isLoading or noMore is set; the callback clears isLoading.
        if (isLoading || noMore) {
            return;
        }
        // Keeps load-more from asking for page 1 again, which the first-page loaders already
        // fetch.
        if (page == 1) page = 2;
        footer.setNoMore(false);
        isLoading = true;
        fragmentHelper.getReCommendData(getBookType(), null, page + "", false, new RecommendFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(RecommendAllBean allBean, List<MainRecommendBean> list, String source) {
                // Cleared before the finishing check so the flag cannot stay set after an ignored
                // response.
                isLoading = false;
                if (context == null || context.isFinishing()) {
                    return;
                }
                footer.loadMoreComplete();
                if (list != null) {
                    // When allList is null, the new page is not kept anywhere, although page still
                    // advances.
                    if (allList != null) {
                        allList.addAll(list);
                    }
                    adapter.setList(getMainRecommendBeans());
                    // page moves forward only on a non-null result; a null result stops paging
                    // instead.
                    page++;
                    if (list.isEmpty()) {
                        noMore = true;
                        footer.setNoMore(true);
                    }
                } else {
                    noMore = true;
                    footer.setNoMore(true);
                }
            }
        }, "2");
    }

    @Override
    public void onWakeUp() {
        super.onWakeUp();
        onRefresh();
    }

    public void scrollToTop() {
        recycler.scrollToPosition(0);
    }

    public void smoothScrollToPosition() {
        // Past one screen height of scrolling, the list first jumps to one screen above the top,
        // then smooth-scrolls the rest after 50 ms, so the animation covers at most about one
        // screen.
        if (totalDy > AutoLayoutConifg.getInstance().getScreenHeight()) {
            //优化recycler位置比较靠后的情况，快速回到顶部
            mLayoutManager.scrollToPositionWithOffset(0, -AutoLayoutConifg.getInstance().getScreenHeight());
            RxTimerUtil.getInstance().timer(50, l -> recycler.smoothScrollToPosition(0));
        } else {
            recycler.smoothScrollToPosition(0);
        }
        // Only this method resets the counter; scrollToTop leaves it unchanged.
        totalDy = 0;
    }

    private String getBookType() {
        return "0";
    }

    /**
     * Builds the displayed list as a new list holding allList's sections plus ad rows, so allList
     * itself never gains ad rows. The banner ad, however, is written into the first section's
     * first item, which is shared with allList; oldBanners keeps the original banners from the
     * first pass and restores them on later passes, so repeated rebuilds do not stack ads.
     */
    private List<MainRecommendBean> getMainRecommendBeans() {
        List<MainRecommendBean> list = new ArrayList<>();
        if (allList == null) return list;
        list.addAll(allList);
        if (allList != null && !allList.isEmpty()) {
            // Banner ads are inserted only for sdkType 1 or 2.
            if (bannerAdv != null && (bannerAdv.sdkType == 1 || bannerAdv.sdkType == 2)) {
                MainRecommendBean bean = allList.get(0);
                // only banner-style first items get the ad inserted among their banners
                if (bean.styleType == 37 || bean.styleType == 38 || bean.styleType == 74 ||
                        bean.styleType == 18 || bean.styleType == 19 || bean.styleType == 20 || bean.styleType == 21) {
                    if (bean.list != null && bean.list.size() > 0) {
                        MainRecommendComicBean subBean = bean.list.get(0);
                        List<MainRecommendComicBean> apps = new ArrayList<>();
                        if (subBean.oldBanners == null) subBean.oldBanners = subBean.banners;
                        else subBean.banners = subBean.oldBanners;
                        apps.addAll(subBean.banners);
                        // Positions are 1-based, and each positive position no larger than the
                        // original banner count inserts an ad at index p-1 of the growing copy.
                        // Example: banners [A,B,C] with positions [1,3] give [ad0,A,B,C] and then
                        // [ad0,A,ad1,B,C], with sdkAdvPosition 0 and 1.
                        List<Integer> integers = AdvUpHelper.splitOutAdvertise(bannerAdv.outAdvertisePlace);
                        if (integers != null && !integers.isEmpty()) {
                            int pos = 0;
                            for (Integer integer : integers){
                                if (integer > 0 && subBean.banners.size() >= integer) {
                                    MainRecommendComicBean silentBean = new MainRecommendComicBean();
                                    silentBean.sdkType = bannerAdv.sdkType;
                                    silentBean.advertiseSdkPlaceId = bannerAdv.advertiseSdkPlaceId;
                                    silentBean.outAdvertisePlace = bannerAdv.outAdvertisePlace;
                                    silentBean.sdkAdvNum = bannerAdv.sdkAdvNum;
                                    silentBean.sdkAdvPosition = pos++;
                                    silentBean.umengAdvId = bannerAdv.getAdvID();
                                    silentBean.umengAdvType = bannerAdv.umengAdvType;
                                    silentBean.umengAdvPostion = bannerAdv.umengAdvPostion;
                                    apps.add(integer-1, silentBean);
                                }
                            }
                        }else {
                            // Without parsed positions, a single ad goes to the front and keeps
                            // the ad's own sdkAdvPosition.
                            MainRecommendComicBean silentBean = new MainRecommendComicBean();
                            silentBean.sdkType = bannerAdv.sdkType;
                            silentBean.advertiseSdkPlaceId = bannerAdv.advertiseSdkPlaceId;
                            silentBean.outAdvertisePlace = bannerAdv.outAdvertisePlace;
                            silentBean.sdkAdvNum = bannerAdv.sdkAdvNum;
                            silentBean.sdkAdvPosition = bannerAdv.sdkAdvPosition;
                            silentBean.umengAdvId = bannerAdv.getAdvID();
                            silentBean.umengAdvType = bannerAdv.umengAdvType;
                            silentBean.umengAdvPostion = bannerAdv.umengAdvPostion;
                            apps.add(0, silentBean);
                        }
                        subBean.banners = apps;
                    }
                }
            }
        }
        // Row ads use 1-based positions checked against allList's size but inserted into the
        // growing list, so each later insert counts earlier ads. Example: 10 sections with
        // positions [2,5] put ad0 at index 1 and ad1 at index 4, i.e. after s0 and after s2.
        if (bookAdv != null) {
            List<Integer> integers = AdvUpHelper.splitOutAdvertise(bookAdv.outAdvertisePlace);
            if (integers != null && !integers.isEmpty()) {
                int pos = 0;
                for (Integer integer : integers) {
                    if (integer > 0 && allList.size() >= integer) {
                        MainRecommendComicBean qqBean = new MainRecommendComicBean();
                        qqBean.styleType = -2;
                        // Span 6 equals the grid's span count, so the ad row takes the full width;
                        // styleType -2 marks it as an ad in both the item and its wrapper.
                        qqBean.spanSize = 6;
                        qqBean.layoutId = R.layout.item_main_adv;
                        qqBean.sdkType = bookAdv.sdkType;
                        qqBean.advertiseSdkPlaceId = bookAdv.advertiseSdkPlaceId;
                        qqBean.sdkAdvPosition = pos++;
                        // Counts every parsed position, including any skipped because it exceeds
                        // the section count.
                        qqBean.sdkAdvNum = integers.size();
                        qqBean.umengAdvId = bookAdv.getAdvID();
                        qqBean.umengAdvType = bookAdv.umengAdvType;
                        qqBean.umengAdvPostion = bookAdv.umengAdvPostion;
                        MainRecommendBean mainRecommendBean = new MainRecommendBean();
                        mainRecommendBean.styleType = -2;
                        mainRecommendBean.list = new ArrayList<>();
                        mainRecommendBean.list.add(qqBean);
                        list.add(integer-1, mainRecommendBean);
                    }
                }
            }
        }
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if ("ACTION_ENABLE_BOOK_RECOMMEND".equals(intent.getAction())) {
            try {
                scrollToTop();
                onRefresh();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
