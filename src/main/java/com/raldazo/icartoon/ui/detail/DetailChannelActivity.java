/*
 * Shows one comic channel as a six-column recommendation grid. The grid is filled first from a
 * per-channel cache, then from the network, and supports pull-to-refresh and paged loading. Every
 * load replaces or extends allList, the raw module list. Every display goes through
 * getMainRecommendBeans, which splices the banner and book ads held in bannerAdv and bookAdv into
 * a copy of allList. The ad callback and the purification-card event may land before or after data
 * arrives, so each rebuilds from allList rather than editing the adapter's list. Scroll-state
 * changes and finished loads drive exposure reporting: idle stops report what is new since the
 * previous stop, dragging pauses carousel page tracking, and a delayed forced pass reports
 * everything visible after a load.
 */
package com.raldazo.icartoon.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BasePagerAdapter;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.model.ComicSortBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.RecommendAllBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.RecommendAdapter;
import com.raldazo.icartoon.ui.main.RecommendFragmentHelper;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.novel.view.other.RecyclerViewEmptyAutoScroll;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the footer's load-more listener and the refresh layout's listener itself, so those
 * widgets call onLoadMore and onRefresh on this activity directly.
 */
public class DetailChannelActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.mToolBar)
    MyToolBar mToolBar;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.mCanRefreshHeader)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.mRefresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.footer)
    LoadMoreView footer;
    /**
     * Channel name shown in the toolbar; when it arrives empty, the name carried by cached or
     * fetched data is shown instead.
     */
    private String title;
    /**
     * Channel id, used for the cache key, the ad lookup, every data request and page-view
     * reporting.
     */
    private String bookId;
    private String key;
    /**
     * Next page number to request. Each successful load increments it and onRefresh resets it to
     * 1, so after the first load onLoadMore asks for page 2, then 3.
     */
    private int page = 1;

    RecommendAdapter adapter;

    private GridLayoutManagerFix mLayoutManager;
    RecommendFragmentHelper fragmentHelper;
    /**
     * Raw modules from the last loads with no ads spliced in; getMainRecommendBeans copies it, so
     * ad rows never accumulate here across rebuilds.
     */
    private List<MainRecommendBean> allList;
    /**
     * SDK ad placed inside the first carousel module, chosen by channel id in the ad callback and
     * cleared by the purification-card event.
     */
    private OpenAdvBean bannerAdv;
    /**
     * Ad inserted as full-width rows between modules; set by the ad callback and cleared by the
     * purification-card event.
     */
    private OpenAdvBean bookAdv;
    /**
     * Carries the intent's id, key and title into every helper request and into cached-data
     * parsing.
     */
    private BookItemBean bookItemBean = new BookItemBean();

    /**
     * The title and key come from the cached config entry whose id equals key; when none matches,
     * both are sent as empty strings and bookId is still the given key.
     */
    public static void startActivity(Context context, String key) {
        BookItemBean bean = getChannelKey(context, key);
        Intent intent = new Intent(context, DetailChannelActivity.class);
        intent.putExtra("bookId", key);
        intent.putExtra("title", bean != null ? bean.value : "");
        intent.putExtra("key", bean != null ? bean.key : "");
        Utils.startActivity(null, context, intent);
    }

    /**
     * Unlike the other overload, the caller's value is always the title, and the caller's key is
     * used only when the config has no entry for bookId.
     */
    public static void startActivity(Activity context, String bookId, String value, String key) {
        BookItemBean bean = getChannelKey(context, bookId);
        Intent intent = new Intent(context, DetailChannelActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("title", value);
        intent.putExtra("key", bean != null ? bean.key : key);
        Utils.startActivity(null, context, intent);
    }

    //根据频道id从配置中查找频道信息
    public static BookItemBean getChannelKey(Context context, String key) {
        // Scans the groups of comic_sort_new in order and returns the first item whose id equals
        // key. It returns null for an empty key, a missing cache or config, or no match.
        try {
            if (TextUtils.isEmpty(key)) {
                return null;
            }

            ACache cache = Utils.getUserACache(context);
            // A cached object of another type throws on the cast; the catch below turns that into
            // a null result.
            ConfigBean bean = cache != null ? (ConfigBean) cache.getAsObject("config") : null;

            List<ComicSortBean> sortList = new ArrayList<>();
            if (bean != null && bean.comic_sort_new != null && !bean.comic_sort_new.isEmpty()) {
                sortList.addAll(bean.comic_sort_new);
            }
            for (ComicSortBean sortBean : sortList) {
                if (sortBean != null && sortBean.dataList != null) {
                    List<BookItemBean> list = sortBean.dataList;
                    for (BookItemBean item : list) {
                        // key is known to be non-empty here, so calling equals on it is fine even
                        // when item.id is null.
                        if (item != null && key.equals(item.id)) {
                            return item;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure during lookup is only logged, and the method falls through to return
            // null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife binds, because every bound view field is
        // looked up in it.
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_detail_channel);
        ButterKnife.bind(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        // Without an intent, setup stops here, before the toolbar, adapter and list are
        // configured.
        if (getIntent() == null) {
            return;
        }

        try {
            // Missing extras come back as null, so title, bookId and key can each be null after
            // this block.
            title = getIntent().getStringExtra("title");
            bookId = getIntent().getStringExtra("bookId");
            key = getIntent().getStringExtra("key");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This may show an empty or null title for now; initData and getDataByNet replace it with
        // the data's name when title is empty.
        mToolBar.setTextCenter(title);
        bookItemBean.id = bookId;
        bookItemBean.key = key;
        bookItemBean.value = title;

        // The helper comes from getInstance, so it is used as a shared instance rather than owned
        // by this screen.
        fragmentHelper = RecommendFragmentHelper.getInstance();

        recycler.setHasFixedSize(true);

        // A six-span grid. Rows whose spanSize is 6, such as the book-ad rows built in
        // getMainRecommendBeans, take a whole line.
        mLayoutManager = new GridLayoutManagerFix(context, 6);
        adapter = new RecommendAdapter(recycler, context);
        mCanRefreshHeader.setTimeId("DetailChannelActivity");

        // The lookup asks the adapter for each item's span, using the manager's count of 6 as the
        // full width.
        CanSpanSizeLookup spanSizeLookup = new CanSpanSizeLookup(adapter, mLayoutManager.getSpanCount());
        mLayoutManager.setSpanSizeLookup(spanSizeLookup);

        recycler.setLayoutManager(mLayoutManager);

        // Converts 12dp to pixels for the decoration's bottom spacing below titles, alongside the
        // adapter's three outer margins.
        int titleBottom = PhoneHelper.getInstance().dp2Px(12.0F);
        Utils.addRecommendItemDecoration(recycler, adapter, context, adapter.getAuto_outer_0(),
                adapter.getAuto_outer_1(), adapter.getAuto_outer_2(), titleBottom);

        // The loading view is registered as the list's empty view, so it stands in for the grid
        // until items are set.
        recycler.setEmptyView(loadingView);
        recycler.setAdapter(adapter);

        //初始化Loading
        loadingView.setProgress(true, false, "");
        // Starts in progress mode and visible, so a spinner shows before either the cache or the
        // network has delivered.
        loadingView.setVisibility(View.VISIBLE);

        //初始化加载更多
        footer.attachTo(recycler, false);
        // The footer starts in its no-more state; the only other change in this class is
        // onLoadMore setting the same state after a failed page.
        footer.setLoadMoreListener(this);
        footer.setNoMore(true);

        //请求广告配置
        AdvUpHelper.getInstance().getSDKClassUpdateAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object object) {
                if (object instanceof OpenAdvBean) {
                    // Any OpenAdvBean in the response becomes the book ad; other response types
                    // leave bookAdv unchanged.
                    bookAdv = (OpenAdvBean) object;
                }

                String sdkKey = "";
                Map<String, OpenAdvBean> map = AdvUpHelper.getInstance().getSDKMap();
                // Only channels 137 and 140 map to an SDK banner key; other channels keep the
                // initial key and get a banner ad only if the map holds it.
                if ("137".equals(bookId)) {
                    sdkKey = "8_26";
                } else if ("140".equals(bookId)) {
                    sdkKey = "8_29";
                }

                //去广告卡不处理SDK卡片广告
                if (!AdvUpHelper.getInstance().isCardAdbLock() && map.containsKey(sdkKey)) {
                    // Skipped while the ad-removal card lock is on, so bannerAdv stays null and
                    // getMainRecommendBeans inserts no banner ad.
                    bannerAdv = map.get(sdkKey);
                }

                //刷新界面
                if (adapter != null && allList != null) {
                    // Rebuilds only when data has already been loaded; if the ads arrive first,
                    // the next load's own rebuild picks them up, because getMainRecommendBeans
                    // reads both ad fields.
                    List<MainRecommendBean> list = getMainRecommendBeans();
                    adapter.resetStatus();
                    adapter.setList(list);
                }

            }
        }, bookId);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动结束后
                if (newState == 0) {
                    // Runs once scrolling settles (state 0 is idle); reporting below runs for
                    // every state change and only acts on idle and dragging.
                    Utils.findRecBookTextView(recycler);
                }
                recommendReport(newState, mLayoutManager, adapter, context);
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ACache cache = Utils.getACache(this.context);
        // Cached data is keyed per channel as SAVE_KIND followed by bookId, so each channel
        // restores its own last result.
        RecommendAllBean bean = cache != null ? (RecommendAllBean) cache.getAsObject("SAVE_KIND" + bookId) : null;
        if (bean != null) {
            // The cached result is parsed through the same helper as network data, so it renders
            // immediately in the same shape.
            allList = fragmentHelper.analyticRecommendOriginalBeans(bean, bookItemBean);
            adapter.resetStatus();
            adapter.setList(getMainRecommendBeans());
            //标题为空获取接口传递下来的标题
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(bean.name)) {
                mToolBar.setTextCenter(bean.name);
            }

            recycler.setTag("");
            loadingView.setProgress(false, false, "");
        }

        // The network request always follows, even after a cache hit, and its result replaces what
        // the cache showed.
        getDataByNet();
    }

    /**
     * 获取网络数据
     */
    private void getDataByNet() {
        // Requests the current page, 1 on first open, passing false where onRefresh passes true.
        fragmentHelper.getReCommendData(bookId, bookItemBean, page + "", false, new RecommendFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(RecommendAllBean allBean, List<MainRecommendBean> beans, String msg) {
                // Results may return after the screen has closed; touching its views then is
                // avoided by bailing out.
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (beans == null) {
                    // On failure the list and page stay as they were, and the loading view is
                    // switched with its second flag set; its try-again click listener from
                    // initListener calls this method again.
                    loadingView.setProgress(false, true, "");
                } else {
                    // A success replaces allList entirely, so a retry never duplicates modules.
                    allList = beans;
                    adapter.resetStatus();
                    adapter.setList(getMainRecommendBeans());
                    //标题为空获取接口传递下来的标题
                    if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(allBean.name)) {
                        mToolBar.setTextCenter(allBean.name);
                    }
                    recycler.setTag("");
                    loadingView.setProgress(false, false, "");
                    // Advancing only on success means a failed first page is requested again with
                    // the same number.
                    page++;
                    // Reports the freshly shown items after the delay in recommendReportForce,
                    // since no scroll event fires for a plain data load.
                    recommendReportForce(mLayoutManager, adapter, context);
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        Utils.addOnScrollListener(recycler, context);
        // onUp is left empty; only onReset does work, refreshing the header's last-refresh time
        // label.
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
        //重新加载
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view goes back to progress mode at once, and the request starts
                // 300ms later only if the activity is still alive.
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            getDataByNet();
                        }
                    }
                }, 300);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 before the request so the result replaces the whole list, and the
        // page++ below leaves the next load-more at page 2.
        page = 1;
        // Passes true in the fourth argument, the only call here that does so; the other loads
        // pass false.
        fragmentHelper.getReCommendData(bookId, bookItemBean, page + "", true, new RecommendFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(RecommendAllBean allBean, List<MainRecommendBean> beans, String msg) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // The refresh spinner is stopped for failures too; on failure the existing list
                // and page stay unchanged.
                mRefresh.refreshComplete();
                if (beans != null) {
                    // The header's stored refresh time is updated only on success.
                    mCanRefreshHeader.putRefreshTime();
                    allList = beans;
                    adapter.resetStatus();
                    adapter.setList(getMainRecommendBeans());
                    loadingView.setProgress(false, false, "");
                    page++;
                    recommendReportForce(mLayoutManager, adapter, context);
                }
            }
        });

    }

    @Override
    public void onLoadMore() {
        // Requests page as left by the last success, without resetting it.
        fragmentHelper.getReCommendData(bookId, bookItemBean, page + "", false, new RecommendFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(RecommendAllBean allBean, List<MainRecommendBean> beans, String msg) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // The footer's loading state is cleared before the result is checked, for success
                // and failure alike.
                footer.loadMoreComplete();

                if (beans != null) {
                    if (allList != null) {
                        // New modules are appended to the raw list, and the ads are then spliced
                        // again over the whole combined list.
                        allList.addAll(beans);
                    }

                    // Unlike refresh, the adapter's status is not reset before the longer list is
                    // set.
                    adapter.setList(getMainRecommendBeans());
                    page++;
                } else {
                    // A failed or empty page puts the footer into its no-more state.
                    footer.setNoMore(true);
                }

            }
        });
    }

    @Override
    public void onWakeUp() {
        super.onWakeUp();
        // Returning to the screen reloads from page 1 through the same path as a manual
        // pull-to-refresh.
        onRefresh();
    }

    public void scrollToTop() {
        recycler.scrollToPosition(0);
    }

    private List<MainRecommendBean> getMainRecommendBeans() {
        List<MainRecommendBean> newList = new ArrayList<>();
        // Expects allList to be set. The copy shares the module objects with allList, so changes
        // to the first module's banners below are seen through both lists.
        newList.addAll(allList);

        //首个模块为轮播时，在轮播中插入SDK广告
        if (allList != null && !allList.isEmpty() && (bannerAdv != null && (bannerAdv.sdkType == 1
                || bannerAdv.sdkType == 2))) {
            // Only the first module is considered; banner ads are placed only when it is one of
            // the carousel styles listed below and the banner ad's sdkType is 1 or 2.
            MainRecommendBean firstBean = allList.get(0);
            switch (firstBean.styleType) {
                case 18:
                case 19:
                case 20:
                case 21:
                case 37:
                case 38:
                case 74:
                    if (firstBean.list != null && firstBean.list.size() > 0) {
                        // The ad goes into the banners of the first module's first item.
                        MainRecommendComicBean advBean = firstBean.list.get(0);
                        List<MainRecommendComicBean> list = new ArrayList<>();
                        // The first pass saves the original banners in oldBanners, and later
                        // passes restore banners from it. Each rebuild therefore starts from the
                        // ad-free list and ads do not pile up.
                        if (advBean.oldBanners == null) {
                            advBean.oldBanners = advBean.banners;
                        } else {
                            advBean.banners = advBean.oldBanners;
                        }
                        // Ads are inserted into this working copy; banners is read unchanged
                        // during the loop for the bound check.
                        list.addAll(advBean.banners);
                        // The split values are treated as 1-based positions, since each one is
                        // inserted at index value minus 1.
                        List<Integer> numList = AdvUpHelper.splitOutAdvertise(bannerAdv.outAdvertisePlace);
                        //追加至某个位置
                        if (numList != null && !numList.isEmpty()) {
                            int page = 0;
                            for (Integer integer : numList) {
                                // Bounds are checked against the original banner count, while
                                // inserts go into the growing copy. For banners [A,B,C] and
                                // positions [1,3]: inserting at 0 gives [ad0,A,B,C], then
                                // inserting at 2 gives [ad0,A,ad1,B,C].
                                if (integer > 0 && advBean.banners.size() >= integer) {
                                    MainRecommendComicBean bean = new MainRecommendComicBean();
                                    bean.sdkType = bannerAdv.sdkType;
                                    bean.advertiseSdkPlaceId = bannerAdv.advertiseSdkPlaceId;
                                    bean.outAdvertisePlace = bannerAdv.outAdvertisePlace;
                                    bean.sdkAdvNum = bannerAdv.sdkAdvNum;
                                    // This local page counts only the ads inserted in this pass, 0
                                    // then 1 and so on, and is unrelated to the paging field.
                                    bean.sdkAdvPosition = page;
                                    bean.umengAdvId = bannerAdv.getAdvID();
                                    bean.umengAdvType = bannerAdv.umengAdvType;
                                    bean.umengAdvPostion = bannerAdv.umengAdvPostion;
                                    list.add(integer - 1, bean);
                                    page++;
                                }
                            }
                        } else {
                            //默认第一个位置
                            MainRecommendComicBean bean = new MainRecommendComicBean();
                            bean.sdkType = bannerAdv.sdkType;
                            bean.advertiseSdkPlaceId = bannerAdv.advertiseSdkPlaceId;
                            bean.outAdvertisePlace = bannerAdv.outAdvertisePlace;
                            bean.sdkAdvNum = bannerAdv.sdkAdvNum;
                            bean.sdkAdvPosition = bannerAdv.sdkAdvPosition;
                            bean.umengAdvId = bannerAdv.getAdvID();
                            bean.umengAdvType = bannerAdv.umengAdvType;
                            bean.umengAdvPostion = bannerAdv.umengAdvPostion;
                            // With no positions given, a single ad leads the carousel and keeps
                            // the ad config's own sdkAdvPosition.
                            list.add(0, bean);
                        }

                        // Writing the ad-bearing list back to banners is what the carousel shows;
                        // oldBanners still holds the ad-free original.
                        advBean.banners = list;
                    }
                    break;
                default:
                    break;
            }

        }

        //追加书籍广告
        if (bookAdv != null) {
            // Book ads need explicit positions; an empty or null split inserts none.
            List<Integer> numList = AdvUpHelper.splitOutAdvertise(bookAdv.outAdvertisePlace);
            //追加至某个位置
            if (numList != null && !numList.isEmpty()) {
                int page = 0;
                for (Integer integer : numList) {
                    // Positions are checked against the raw module count but inserted into
                    // newList, which grows with each insert. With 5 modules and positions [2,4],
                    // ads land at index 1 and then at index 3, after M0 and after M1.
                    if (integer > 0 && allList.size() >= integer) {
                        MainRecommendComicBean bean = new MainRecommendComicBean();
                        // styleType -2 marks the ad row and its item; spanSize 6 fills the whole
                        // six-span row.
                        bean.styleType = -2;
                        bean.spanSize = 6;
                        bean.layoutId = R.layout.item_main_adv;
                        bean.sdkType = bookAdv.sdkType;
                        bean.advertiseSdkPlaceId = bookAdv.advertiseSdkPlaceId;
                        bean.sdkAdvPosition = page;
                        // sdkAdvNum counts every parsed position, including any skipped as out of
                        // range.
                        bean.sdkAdvNum = numList.size();
                        bean.umengAdvId = bookAdv.getAdvID();
                        bean.umengAdvType = bookAdv.umengAdvType;
                        bean.umengAdvPostion = bookAdv.umengAdvPostion;
                        MainRecommendBean main = new MainRecommendBean();
                        main.styleType = -2;
                        main.list = new ArrayList<>();
                        main.list.add(bean);
                        // Each ad is wrapped in its own one-item module so it becomes a separate
                        // full-width row.
                        newList.add(integer - 1, main);
                        page++;
                    }
                }
            }
        }

        return newList;
    }

    //消息广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Runs on the main thread, so views may be touched directly. Only the purification-card
        // success action is handled; any other action is ignored.
        String action = intent.getAction();
        switch (action) {
            case "RECHARGE_PURIFICATION_CARD_SUCCESS":
                //充值去广告
                bookAdv = null;
                // With both ads cleared, the rebuild below inserts no ads. The banner block is
                // skipped, though, so it does not restore the first carousel's banners itself.
                bannerAdv = null;
                if (adapter != null && allList != null) {
                    List<MainRecommendBean> newList = getMainRecommendBeans();
                    try {
                        // Restores the ad-free banners saved in oldBanners; a first module without
                        // items throws here and is only logged, and the list is still set.
                        MainRecommendComicBean advBean = newList.get(0).list.get(0);
                        advBean.banners = advBean.oldBanners;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.resetStatus();
                    adapter.setList(newList);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        // When the page-view bean exists, it is filled with the channel name and id, falling back
        // to the intent extras if the fields are still empty.
        if (umengCommonPvBean != null) {
            if (TextUtils.isEmpty(title) && getIntent().hasExtra("title")) {
                title = getIntent().getStringExtra("title");
            }
            if (TextUtils.isEmpty(bookId) && getIntent().hasExtra("bookId")) {
                bookId = getIntent().getStringExtra("bookId");
            }
            // sort_name and sort_id may be null if neither the fields nor the intent provide them.
            umengCommonPvBean.sort_name = title;
            umengCommonPvBean.sort_id = bookId;
        }
        return super.getUmengCommonPvBean();
    }

    public String getBookId() {
        return bookId;
    }

    //书籍上次ID
    public HashSet<Integer> oldArray;

    //书籍内容上次ID
    public HashSet<String> oldContentArray;

    /**
     * 滚动停止时上报所有itembean
     */
    public void recommendReport(int scrollState, final GridLayoutManagerFix mLayoutManager, final RecommendAdapter newAdapter, final BaseActivity context) {
        try {
            // Only the idle and dragging states do work; settling and other states fall through to
            // nothing.
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                //防止为空报错
                try {
                    // Created lazily so the first idle stop compares against empty sets and
                    // therefore reports everything visible.
                    if (oldArray == null) {
                        oldArray = new HashSet<>();
                    }
                    if (oldContentArray == null) {
                        oldContentArray = new HashSet<>();
                    }
                    // Only adapter positions currently visible in the grid are walked.
                    int minPosition = mLayoutManager.findFirstVisibleItemPosition();
                    int maxPosition = mLayoutManager.findLastVisibleItemPosition();
                    HashSet<Integer> newArray = new HashSet<>();
                    HashSet<String> newContentArray = new HashSet<>();
                    //上一个处理的书籍
                    MainRecommendComicBean lastBean = null;
                    // Positions the adapter reports as group positions are skipped; only bean
                    // positions are examined.
                    for (int i = minPosition; i <= maxPosition; i++) {
                        if (!newAdapter.isGroupPosition(i)) {
                            MainRecommendComicBean bookBean = newAdapter.getBeanByPosition(i);
                            // Every visible book id joins the new set, including those reported or
                            // skipped below.
                            newArray.add(bookBean.book_id);
                            //轮播类模块 计算轮播当前页
                            if (bookBean.styleType == 18
                                    || bookBean.styleType == 19
                                    || bookBean.styleType == 20
                                    || bookBean.styleType == 21
                                    || bookBean.styleType == 22
                                    || bookBean.styleType == 36
                                    || bookBean.styleType == 37
                                    || bookBean.styleType == 38
                                    || bookBean.styleType == 39
                                    || bookBean.styleType == 40
                                    || bookBean.styleType == 41
                                    || bookBean.styleType == 45
                                    || bookBean.styleType == 46
                                    || bookBean.styleType == 50
                                    || bookBean.styleType == 72
                                    || bookBean.styleType == 74
                                    || bookBean.styleType == 77
                                    || bookBean.styleType == 76
                                    || bookBean.styleType == 79) {
                                // A position without an attached view makes the cast or lookup
                                // throw inside this try, which skips only this item's carousel
                                // step.
                                try {
                                    //找到目标控件
                                    View view = mLayoutManager.findViewByPosition(i);
                                    ViewGroup groupView = (ViewGroup) view;
                                    //通过id找到轮播控件
                                    UltraViewPager viewPager = groupView.findViewById(R.id.ultra_viewpager);
                                    if (viewPager != null) {
                                        // Turns page-change computing back on after dragging
                                        // turned it off, then computes it once for the page
                                        // currently shown.
                                        viewPager.setComputPageChange(true);
                                        PagerAdapter adapter = viewPager.getAdapter();
                                        if (adapter instanceof BasePagerAdapter) {
                                            BasePagerAdapter pagerAdapter = (BasePagerAdapter) adapter;
                                            int currentItem = viewPager.getCurrentItem();
                                            pagerAdapter.computePageChange(viewPager, currentItem);
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }

                                //其余状态广播单独bean处理
                            } else {
                                // Style 75 is an auto-scrolling horizontal list; its page tracking
                                // is re-enabled the same way as the carousels.
                                if (bookBean.styleType == 75) {
                                    //横向自动滚动列表
                                    try {
                                        View view = mLayoutManager.findViewByPosition(i);
                                        ViewGroup groupView = (ViewGroup) view;

                                        RecyclerViewEmptyAutoScroll scroll = groupView.findViewById(R.id.recycler_pager);
                                        if (scroll != null) {
                                            scroll.setComputPageChange(true);
                                        }
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                } else {
                                    //上次没有的数据
                                    if (bookBean.banners != null && !bookBean.banners.isEmpty()) {
                                        List<MainRecommendComicBean> newBanners = new ArrayList<>();
                                        // Each content item is keyed as book_id_comicName_comicId.
                                        // An item is reported only when its key was not visible at
                                        // the previous idle stop.
                                        for (MainRecommendComicBean banner : bookBean.banners) {
                                            String key = banner.book_id + "_" + banner.comicName + "_" + banner.comicId;
                                            newContentArray.add(key);
                                            if (!oldContentArray.contains(key)) {
                                                newBanners.add(banner);
                                                //上报友盟
                                                UMengHelper.getInstance().onEventChannelContentPv(banner, context);
                                            }
                                        }
                                    } else if (bookBean.arowList != null && !bookBean.arowList.isEmpty()) {
                                        //处理横向滚动内容
                                        List<MainRecommendComicBean> newArows = new ArrayList<>();
                                        // A module without banners falls back to its horizontal
                                        // arowList, keyed and deduplicated the same way.
                                        for (MainRecommendComicBean banner : bookBean.arowList) {
                                            String key = banner.book_id + "_" + banner.comicName + "_" + banner.comicId;
                                            newContentArray.add(key);
                                            if (!oldContentArray.contains(key)) {
                                                newArows.add(banner);
                                                //上报友盟
                                                UMengHelper.getInstance().onEventChannelContentPv(banner, context);
                                            }
                                        }
                                    }

                                    //同一模块只上报一次
                                    if (lastBean != null && TextUtils.equals(lastBean.title, bookBean.title)) {
                                        // A bean whose title matches the previously reported bean
                                        // is taken as the same module. The module-level report is
                                        // skipped, and lastBean keeps the earlier bean.
                                        continue;
                                    }
                                }
                            }

                            //第一次曝光才广播
                            if (!oldArray.contains(bookBean.book_id)) {
                                //上报友盟
                                UMengHelper.getInstance().onEventChannelPv(bookBean, context);
                            }
                            // Carousel and style-75 beans skip the title check above, so each one
                            // records its module report and becomes lastBean.
                            lastBean = bookBean;
                        }
                    }
                    // Replacing the sets rather than merging them means an item that scrolls out
                    // and later returns is reported again.
                    oldArray = newArray;
                    oldContentArray = newContentArray;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // Dragging stops page-change computing for visible carousels and style-75 lists,
                // so pages turned during a scroll are not counted until the next idle stop
                // re-enables it.
                int minPosition = mLayoutManager.findFirstVisibleItemPosition();
                int maxPosition = mLayoutManager.findLastVisibleItemPosition();
                for (int i = minPosition; i <= maxPosition; i++) {
                    if (!newAdapter.isGroupPosition(i)) {
                        MainRecommendComicBean bookBean = newAdapter.getBeanByPosition(i);
                        //轮播类模块 停止计算轮播当前页
                        if (bookBean.styleType == 18
                                || bookBean.styleType == 19
                                || bookBean.styleType == 20
                                || bookBean.styleType == 21
                                || bookBean.styleType == 22
                                || bookBean.styleType == 36
                                || bookBean.styleType == 37
                                || bookBean.styleType == 38
                                || bookBean.styleType == 39
                                || bookBean.styleType == 40
                                || bookBean.styleType == 41
                                || bookBean.styleType == 45
                                || bookBean.styleType == 46
                                || bookBean.styleType == 50
                                || bookBean.styleType == 72
                                || bookBean.styleType == 74
                                || bookBean.styleType == 77
                                || bookBean.styleType == 76
                                || bookBean.styleType == 79) {
                            try {
                                //找到目标控件
                                View view = mLayoutManager.findViewByPosition(i);
                                ViewGroup groupView = (ViewGroup) view;
                                //通过id找到轮播控件
                                UltraViewPager viewPager = groupView.findViewById(R.id.ultra_viewpager);
                                if (viewPager != null) {
                                    viewPager.setComputPageChange(false);
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }

                            //其余状态广播单独bean处理
                        } else {
                            if (bookBean.styleType == 75) {
                                //横向自动滚动列表
                                try {
                                    View view = mLayoutManager.findViewByPosition(i);
                                    ViewGroup groupView = (ViewGroup) view;
                                    RecyclerViewEmptyAutoScroll scroll = groupView.findViewById(R.id.recycler_pager);
                                    if (scroll != null) {
                                        scroll.setComputPageChange(false);
                                    }
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }

                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 延时200ms后强制上报当前可见项
     */
    public void recommendReportForce(final GridLayoutManagerFix mLayoutManager, final RecommendAdapter newAdapter, final BaseActivity context) {
        // Waits 200ms before the forced report, then reports against the same layout manager and
        // adapter.
        RxTimerUtil.getInstance().timer(200, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                recommendReportForceTime(mLayoutManager, newAdapter, context);
            }
        });
    }

    public void recommendReportForceTime(final GridLayoutManagerFix mLayoutManager, final RecommendAdapter newAdapter, final BaseActivity context) {
        // Without a layout manager or adapter nothing is reported.
        if (mLayoutManager == null || newAdapter == null) {
            return;
        }
        try {
            int minPosition = mLayoutManager.findFirstVisibleItemPosition();
            int maxPosition = mLayoutManager.findLastVisibleItemPosition();
            //上一个处理的书籍
            MainRecommendComicBean lastBean = null;
            // Same walk as the idle branch of recommendReport, with no comparison against oldArray
            // or oldContentArray and no update of them. Every visible module and content item is
            // reported, and beans that come back null are skipped.
            for (int i = minPosition; i <= maxPosition; i++) {
                if (!newAdapter.isGroupPosition(i)) {
                    MainRecommendComicBean bookBean = newAdapter.getBeanByPosition(i);
                    if (bookBean != null) {
                        //轮播类模块 计算轮播当前页
                        if (bookBean.styleType == 18
                                || bookBean.styleType == 19
                                || bookBean.styleType == 20
                                || bookBean.styleType == 21
                                || bookBean.styleType == 22
                                || bookBean.styleType == 36
                                || bookBean.styleType == 37
                                || bookBean.styleType == 38
                                || bookBean.styleType == 39
                                || bookBean.styleType == 40
                                || bookBean.styleType == 41
                                || bookBean.styleType == 45
                                || bookBean.styleType == 46
                                || bookBean.styleType == 50
                                || bookBean.styleType == 72
                                || bookBean.styleType == 74
                                || bookBean.styleType == 77
                                || bookBean.styleType == 76
                                || bookBean.styleType == 79) {
                            try {
                                //找到目标控件
                                View view = mLayoutManager.findViewByPosition(i);
                                ViewGroup groupView = (ViewGroup) view;
                                //通过id找到轮播控件
                                UltraViewPager viewPager = groupView.findViewById(R.id.ultra_viewpager);
                                if (viewPager != null) {
                                    viewPager.setComputPageChange(true);
                                    PagerAdapter adapter = viewPager.getAdapter();
                                    if (adapter instanceof BasePagerAdapter) {
                                        BasePagerAdapter pagerAdapter = (BasePagerAdapter) adapter;
                                        int currentItem = viewPager.getCurrentItem();
                                        pagerAdapter.computePageChange(viewPager, currentItem);
                                    }
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }

                            //其余状态广播单独bean处理
                        } else {
                            if (bookBean.styleType == 75) {
                                //横向自动滚动列表
                                try {
                                    View view = mLayoutManager.findViewByPosition(i);
                                    ViewGroup groupView = (ViewGroup) view;
                                    RecyclerViewEmptyAutoScroll scroll = groupView.findViewById(R.id.recycler_pager);
                                    if (scroll != null) {
                                        scroll.setComputPageChange(true);
                                    }
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            } else {
                                // Every content item in banners, or else in arowList, is reported
                                // on each call without deduplication.
                                if (bookBean.banners != null && !bookBean.banners.isEmpty()) {
                                    for (MainRecommendComicBean banner : bookBean.banners) {
                                        String key = banner.book_id + "_" + banner.comicName + "_" + banner.comicId;
                                        //上报友盟
                                        UMengHelper.getInstance().onEventChannelContentPv(banner, context);
                                    }
                                } else if (bookBean.arowList != null && !bookBean.arowList.isEmpty()) {
                                    //处理横向滚动内容
                                    for (MainRecommendComicBean banner : bookBean.arowList) {
                                        String key = banner.book_id + "_" + banner.comicName + "_" + banner.comicId;
                                        //上报友盟
                                        UMengHelper.getInstance().onEventChannelContentPv(banner, context);
                                    }
                                }

                                //同一模块只上报一次
                                if (lastBean != null && TextUtils.equals(lastBean.title, bookBean.title)) {
                                    continue;
                                }
                            }
                        }


                        //上报友盟
                        UMengHelper.getInstance().onEventChannelPv(bookBean, context);
                        // Modules with the same title in a row are still reported only once, as in
                        // recommendReport.
                        lastBean = bookBean;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isNeedClearMemory() {
        // Returning true opts this screen into the base class's memory clearing.
        return true;
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true registers this screen with the event bus, which is how onCanBus receives
        // the purification-card event.
        return true;
    }
}
