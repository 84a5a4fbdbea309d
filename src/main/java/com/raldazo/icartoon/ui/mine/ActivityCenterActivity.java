/*
 * Shows a paged list of activities with a banner header and an ad footer, refreshed by pull-down
 * and extended by load-more. initView binds the views, wires the refresh and load-more listeners,
 * and starts three independent requests: the activity list, the banner header and the footer ad.
 * The shared page counter decides whether a list response replaces the adapter's list (page 1) or
 * appends to it. Each list response also ends the refresh and load-more spinners. The list
 * callback and the outer banner callback act only while the activity is not finishing.
 */
package com.raldazo.icartoon.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.WelfareActBean;
import com.raldazo.icartoon.model.WelfareCenterBannerBean;
import com.raldazo.icartoon.ui.adapter.ActivityCenterAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for both pull-to-refresh and load-more, so both gestures end in
 * getWelfareCenterAllData after changing the page counter.
 */
public class ActivityCenterActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;

    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    private ActivityCenterAdapter adapter;
    /**
     * One-based page of the activity list: onRefresh resets it to 1, onLoadMore increments it
     * before each request, and setData compares it with the reported total to stop paging.
     */
    private int page = 1;
    /**
     * Footer ad delivered by the callback in initView; it stays null until that callback returns
     * an OpenAdvBean, and setData passes whatever it holds at that moment.
     */
    private OpenAdvBean openAdvBean;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_activity_center);
        // Must follow setContentView, because the bindings look the views up in the inflated
        // layout; every field used below depends on it.
        ButterKnife.bind(this);
        recyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        adapter = new ActivityCenterAdapter(recyclerViewEmpty);
        // The loading view doubles as the empty view, so it is what shows while the adapter has no
        // rows; the next steps put it in its loading state.
        recyclerViewEmpty.setEmptyView(loadingView);
        recyclerViewEmpty.setAdapter(adapter);
        loadingView.setProgress(true, false, "");
        recyclerViewEmpty.setNestedScrollingEnabled(false);
        toolBar.setTextCenter("活动");

        if (PlatformBean.isWhiteApp() || PlatformBean.isIym()) {
            canRefreshHeader.setTvRefreshColor(getResources().getColor(R.color.colorPrimary));
        }


        footer.attachTo(recyclerViewEmpty, false);
        refresh.setOnRefreshListener(this);
        footer.setLoadMoreListener(this);
        refresh.setRefreshEnabled(true);
        // The list and banner requests run side by side with no ordering; the adapter receives its
        // list and its header separately, in whichever order they return.
        getWelfareCenterAllData();
        getWelfareCenterUpBannerData();

        //获取福利页相关广告
        AdvUpHelper.getInstance().getSDKWelfareBottomAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object object) {
                if (object instanceof OpenAdvBean) {
                    openAdvBean = (OpenAdvBean) object;
                }
            }
        });


        // Retry restores the loading state and repeats both list and banner requests with the
        // current page value; the footer ad is not requested again.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                getWelfareCenterAllData();
                getWelfareCenterUpBannerData();

            }
        });

    }


    /**
     * 获取福利中心的全部活動
     */
    public void getWelfareCenterAllData() {
        // Each call reads the page field when it builds the query, so callers must set the page
        // before calling.
        String umengChannel = Utils.getUmengChannel(App.getInstance());
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("welfare_allActivity"))
                .add("page", "" + page)
                .add("platform_key", Constants.APP_UPDATE_KEY)
                .add("channel_type", umengChannel)
                .setCacheType(0)
                .setTag(context)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                // Spinners and the loading view are cleared on every response before the result is
                // checked, so a failed parse still ends the refresh.
                if (context != null && !context.isFinishing()) {
                    footer.loadMoreComplete();
                    refresh.refreshComplete();
                    loadingView.setProgress(false, false, "");

                    ResultBean result = Utils.getResultBean(response);
                    // Status 0 is the success case; any other status shows the server message if
                    // there is one and stops further load-more. A null result only clears the
                    // spinners.
                    if (result != null && result.status == 0) {
                        // Parse errors are printed and swallowed, leaving the list and the no-more
                        // flag as they were.
                        try {
                            WelfareActBean welfareActBean = JSON.parseObject(result.data, WelfareActBean.class);
                            setData(welfareActBean);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    } else if (result != null) {
                        if (!TextUtils.isEmpty(result.msg)) {
                            PhoneHelper.getInstance().show(result.msg);
                        }
                        footer.setNoMore(true);
                    }

                }
            }

            @Override
            public void onFailure(int status, int errorCode, String message) {
                super.onFailure(status, errorCode, message);
                // A network failure marks the list as ended, so load-more stops until a later
                // successful response sets the no-more flag again in setData.
                if (context != null && !context.isFinishing()) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                    // The second flag is true only here, on failure, putting the loading view into
                    // the state the try-again listener from initView serves.
                    loadingView.setProgress(false, true, R.string.msg_network_error);
                    footer.loadMoreComplete();
                    footer.setNoMore(true);
                    refresh.refreshComplete();
                }
            }
        });
    }


    /**
     * Merges one parsed page into the adapter: page 1 replaces the list, later pages append. A
     * null bean changes no rows but still marks the end of paging.
     */
    public void setData(WelfareActBean welfareActBean) {

        // Set again on every page from the footer ad that has arrived so far; null if the ad
        // callback has not returned yet.
        adapter.setFooter(openAdvBean);

        boolean isNoMore = true;
        if (welfareActBean != null) {
            // A page_size of 0 or less ends paging, and the division is skipped. The float total
            // keeps the fraction: total 25 with page_size 10 gives ceil(2.5) = 3, so page 3 is the
            // last.
            isNoMore = welfareActBean.page_size <= 0 || page >= Math.ceil(welfareActBean.total / welfareActBean.page_size);
            // After a refresh the page is 1 and the rows replace what was shown; after two
            // load-mores the page is 3 and the rows are appended.
            if (page == 1) {
                adapter.setList(welfareActBean.rows);
            } else {
                adapter.addMoreList(welfareActBean.rows);
            }
        }

        footer.setNoMore(isNoMore);

    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request, so setData treats the response as an append.
        page++;
        getWelfareCenterAllData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes setData replace the list instead of appending to it.
        page = 1;
        getWelfareCenterAllData();
    }

    /**
     * 获取活动BannerUp广告数据
     */

    public void getWelfareCenterUpBannerData() {
        //获取推广轮播广告
        AdvUpHelper.getInstance().getwelfareBannerAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object object) {
                if (context != null && !context.isFinishing()) {
                    // Each banner build starts from a new empty list, so repeated calls from retry
                    // do not pile up entries.
                    List<WelfareCenterBannerBean> mData = new ArrayList<>();
                    getWelfareCenterUpBannerSDKADVData(mData, object);
                }
            }
        });

    }

    //获取BannerUp SDK广告
    public void getWelfareCenterUpBannerSDKADVData(final List<WelfareCenterBannerBean> wcBanners, Object data) {
        List<String> mssps = new ArrayList<>();
        AdvUpHelper.getInstance().saveAdvertiseTimePos(mssps);
        AdvUpHelper.getInstance().getSDKWelfareBannerAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object object) {
                //添加sdk广告
                if (object == null) {
                    // An empty banner list becomes a null header rather than an empty one.
                    adapter.setHeader(wcBanners.isEmpty() ? null : wcBanners);
                    adapter.notifyDataSetChanged();
                } else {
                    // This local shadows the footer-ad field, so the banner ad never replaces the
                    // footer ad.
                    OpenAdvBean openAdvBean = (OpenAdvBean) object;
                    // Only sdkType 1 or 2 produce an ad entry; other types leave the list
                    // unchanged and go straight to setting the header.
                    if (openAdvBean.sdkType == 1 || openAdvBean.sdkType == 2) {
                        WelfareCenterBannerBean wCBannerAdv;
                        int start = 0;
                        // Taken before any insertion, so every position is checked against the
                        // original list size, not the growing one.
                        int bannerAdsize = wcBanners.size();
                        List<Integer> pos = AdvUpHelper.splitOutAdvertise(openAdvBean.outAdvertisePlace);
                        if (pos != null && !pos.isEmpty()) {
                            for (Integer p : pos) {
                                // Positions are one-based and used only when 1 ≤ p ≤ original
                                // size, inserting at index p - 1; others are skipped. Example:
                                // original size 3 with positions [1, 3] inserts at index 0, then
                                // at index 2 of the now four-item list, with sdkAdvPosition 0 and
                                // then 1 from the start counter.
                                if (p > 0 && bannerAdsize >= p) {
                                    wCBannerAdv = new WelfareCenterBannerBean();
                                    wCBannerAdv.sdkType = openAdvBean.sdkType;
                                    wCBannerAdv.advertiseSdkPlaceId = openAdvBean.advertiseSdkPlaceId;
                                    wCBannerAdv.outAdvertisePlace = openAdvBean.outAdvertisePlace;
                                    wCBannerAdv.sdkAdvNum = openAdvBean.sdkAdvNum;
                                    wCBannerAdv.sdkAdvPosition = start;
                                    wCBannerAdv.umengAdvId = openAdvBean.getAdvID();
                                    wCBannerAdv.umengAdvType = openAdvBean.umengAdvType;
                                    wCBannerAdv.umengAdvPostion = openAdvBean.umengAdvPostion;
                                    wcBanners.add((p - 1), wCBannerAdv);
                                    ++start;
                                }
                            }
                        } else {
                            // Without configured positions a single ad goes first; this branch
                            // does not set sdkAdvNum or sdkAdvPosition.
                            wCBannerAdv = new WelfareCenterBannerBean();
                            wCBannerAdv.sdkType = openAdvBean.sdkType;
                            wCBannerAdv.advertiseSdkPlaceId = openAdvBean.advertiseSdkPlaceId;
                            wCBannerAdv.umengAdvId = openAdvBean.getAdvID();
                            wCBannerAdv.umengAdvType = openAdvBean.umengAdvType;
                            wCBannerAdv.umengAdvPostion = openAdvBean.umengAdvPostion;
                            wCBannerAdv.outAdvertisePlace = openAdvBean.outAdvertisePlace;
                            wcBanners.add(0, wCBannerAdv);
                        }
                    }
                    adapter.setHeader(wcBanners.isEmpty() ? null : wcBanners);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
