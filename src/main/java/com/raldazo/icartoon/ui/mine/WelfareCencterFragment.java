/*
 * Shows a paged list of welfare-center activities in a recycler with a load-more footer and a
 * loading view: type 0 shows the recommended list, any other type the full list. initView reads
 * the type and an optional preloaded first page from the arguments, sets up the views and asks for
 * a bottom ad. initData then either shows the preloaded page or fetches page 1. onRefresh and
 * onLoadMore share the page counter and pick the request by type, and both responses go through
 * inItData, which decides whether more pages exist and hands the rows to computeAdv to fill the
 * adapter. A try-again tap is posted on EventBus and handled in onCanBus, which fetches again only
 * if the loading view is in error.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.WelfareActBean;
import com.raldazo.icartoon.ui.adapter.WelfareCencterAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 福利中心全部活动、推荐活动
 */
public class WelfareCencterFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    @BindView(R.id.recycler_view_empty)
    RecyclerViewEmpty recycler;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    WelfareCencterAdapter adapter;
    private String title;
    private boolean isVisible;
    /**
     * The page counter starts at 1. onRefresh and the preloaded path reset it to 1, and onLoadMore
     * raises it before each request that sends it as the "page" parameter.
     */
    private int page;
    private int type;// 0 recommend 1 全部活动

    /**
     * This is the preloaded first page from newInstance. When it is non-null, initData shows it
     * instead of requesting page 1.
     */
    WelfareActBean banners;

    WelfareCenterActivity welfareCenterActivity;
    /**
     * The ad callback in initView fills this in later. If it is still null when the last page
     * arrives, no ad row is appended.
     */
    private OpenAdvBean openAdvBean;

    /**
     * Stores the type under "intent_id" and the bean under "intent_bean", the same keys initView
     * reads back. A null bean makes the fragment fetch its first page itself.
     */
    public static WelfareCencterFragment newInstance(int type, WelfareActBean banners) {

        Bundle args = new Bundle();
        args.putInt("intent_id", type);
        args.putSerializable("intent_bean", banners);
        WelfareCencterFragment fragment = new WelfareCencterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_welfare_cencter);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("intent_id", 0);
            Serializable mBanner = arguments.getSerializable("intent_bean");
            // A missing value, or one of another type, leaves banners null, so initData falls back
            // to a network request.
            if (mBanner != null && mBanner instanceof WelfareActBean) {
                banners = (WelfareActBean) mBanner;
            }
        }
        // This reference is set only when the host is a WelfareCenterActivity. Both response
        // handlers call finshRefresh on it.
        if (context instanceof WelfareCenterActivity) {
            welfareCenterActivity = (WelfareCenterActivity) context;
        }

        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        loadingView.setMessage(getString(R.string.welfare_center_empty_hint));
        loadingView.setVisibility(View.VISIBLE);
        // Because loadingView is the empty view, it stays visible while the adapter has no rows,
        // and it carries the progress and error states.
        recycler.setEmptyView(loadingView);
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        adapter = new WelfareCencterAdapter(recycler, context, type);
        recycler.setAdapter(adapter);

        // Makes the footer frame 65dp tall with a 5dp top margin on a white background. Below, the
        // separator line is made 5dp tall in the background color.
        if (footer.getFl() != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PhoneHelper.getInstance().dp2Px(65));
            params.topMargin = PhoneHelper.getInstance().dp2Px(5);
            footer.getFl().setLayoutParams(params);
            footer.getFl().setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeWhite));
        }

        if (footer.getFooterLine() != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PhoneHelper.getInstance().dp2Px(5));
            footer.getFooterLine().setVisibility(View.VISIBLE);
            footer.getFooterLine().setLayoutParams(params);
            footer.getFooterLine().setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeBg));
        }

        // The ad request is asynchronous. A result is kept only if it is an OpenAdvBean.
        AdvUpHelper.getInstance().getSDKWelfareBottomAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object objects) {
                if (objects instanceof OpenAdvBean) {
                    openAdvBean = (OpenAdvBean) objects;
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tap is posted on the default bus instead of calling onRefresh. Any
                // subscribed instance of this fragment receives it and checks its own loading
                // view.
                EventBus.getDefault().post(new Intent("WELFARE_CENCTER_TRYAGAIN_LOADING"));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows the progress state until either path below clears it.
        loadingView.setProgress(true, false, "");
        if (banners == null) {
            onRefresh();
        } else {
            // The preloaded bean counts as page 1, so the first load-more asks for page 2.
            page = 1;
            // Renders the preloaded page after 300 ms, and skips it if the host activity has
            // finished by then.
            footer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null && !context.isFinishing()) {
                        loadingView.setProgress(false, false, "");
                        footer.loadMoreComplete();
                        inItData(banners);
                    }
                }
            }, 300);

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // A null event is ignored. Other actions match no case and do nothing.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        switch (action) {
            case "WELFARE_CENCTER_TRYAGAIN_LOADING":
                //活动tryagain 开启数据请求
                if (loadingView.isError()) {
                    loadingView.setProgress(true, false, "");
                    onRefresh();
                }
                break;
        }
    }

    @Override
    public String getClassName() {
        // Appends type + 1 to the base name, so the recommended list gets suffix 1 and the full
        // list suffix 2.
        return super.getClassName() + (type + 1);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onLoadMore() {
        // The counter rises before the request. On failure it stays raised and the footer is set
        // to no more.
        page++;
        if (type == 0) {
            getWelfareCenterRecommendData();
        } else {
            getWelfareCenterAllData();
        }

    }

    /**
     * Resets the page and clears the adapter before the request, so the first response replaces
     * the list through setList.
     */
    public void onRefresh() {
        page = 1;
        if (adapter != null) {
            adapter.reSet();
        }
        if (type == 0) {
            getWelfareCenterRecommendData();
        } else {
            getWelfareCenterAllData();
        }
    }

    private void inItData(WelfareActBean welfartBean) {

        // Defaults to true, so a null bean or a page_size of 0 stops further paging.
        boolean isNoMore = true;
        if (welfartBean != null && welfartBean.page_size > 0) {
            // The float cast keeps the fraction so ceil rounds up. For example, total 45 and
            // page_size 20 give ceil(2.25) = 3, so pages 1 and 2 leave more to load and page 3 is
            // the last.
            if (page >= Math.ceil(welfartBean.total / (float) welfartBean.page_size)) {
                isNoMore = true;
            } else {
                isNoMore = false;
            }
        }

        // With no rows the adapter is left alone and only the footer's no-more flag changes.
        if (welfartBean != null && welfartBean.rows != null && welfartBean.rows.size() != 0) {
            if (adapter == null) {
                adapter = new WelfareCencterAdapter(recycler, context, type);
                recycler.setAdapter(adapter);
            }
            computeAdv(welfartBean.rows, isNoMore, page);
        }

        footer.setNoMore(isNoMore);
    }

    /**
     * Changes the given list in place by appending an ad row when it holds the last page. Page 1
     * replaces the adapter contents and later pages are appended.
     */
    public void computeAdv(List<WelfareActBean.RowsBean> beans, boolean isNoMore, int page) {

        if (isNoMore) {
            if (openAdvBean != null) {
                // The ad row copies the SDK and tracking fields from the loaded ad, with position
                // 0 and a count of 1, and is added only when both the page is the last one and an
                // ad was received.
                WelfareActBean.RowsBean rowsBean = new WelfareActBean.RowsBean();
                rowsBean.sdkType = openAdvBean.sdkType;
                rowsBean.advertiseSdkPlaceId = openAdvBean.advertiseSdkPlaceId;
                rowsBean.sdkAdvPosition = 0;
                rowsBean.sdkAdvNum = 1;
                rowsBean.umengAdvId = openAdvBean.getAdvID();
                rowsBean.umengAdvType = openAdvBean.umengAdvType;
                rowsBean.umengAdvPostion = openAdvBean.umengAdvPostion;
                beans.add(rowsBean);
            }
        }
        if (page == 1) {
            adapter.setList(beans);
        } else {
            adapter.addMoreList(beans);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the flag is stored. The getAdapter result is not used.
        this.isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (recycler != null) {
                recycler.getAdapter();
            }
        }
    }


    /**
     * 福利中心推荐
     */
    public void getWelfareCenterRecommendData() {
        String channelKey = Utils.getUmengChannel(App.getInstance());
        // A GET request with the page, platform key and channel. It is tagged with the host
        // context and uses cache type 0.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("welfare_recommend"))
                .add("page", page + "")
                .add("platform_key", Constants.APP_UPDATE_KEY)
                .add("channel_type", channelKey)
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        // Responses that arrive after the host activity has finished are dropped.
                        if (context != null && !context.isFinishing()) {
                            loadingView.setProgress(false, false, "");
                            footer.loadMoreComplete();
                            welfareCenterActivity.finshRefresh();
                            ResultBean resultBean = Utils.getResultBean(o);
                            // Status 0 means success. If parsing fails, the bean stays null and
                            // inItData then just marks the list as having no more pages.
                            if (resultBean != null && resultBean.status == 0) {
                                WelfareActBean welfarecrntabean = null;
                                try {
                                    welfarecrntabean = JSON.parseObject(resultBean.data, WelfareActBean.class);
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                                inItData(welfarecrntabean);
                            } else {
                                if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                                    PhoneHelper.getInstance().show(resultBean.msg);
                                }
                                // On a non-success status, the server message is shown if there is
                                // one and paging stops. The list itself stays as it was.
                                footer.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int errorType, String errorMsg) {
                        super.onFailure(errorCode, errorType, errorMsg);
                        if (context != null && !context.isFinishing()) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                            welfareCenterActivity.finshRefresh();
                            footer.loadMoreComplete();
                            footer.setNoMore(true);

                            // Puts the loading view into its error state. onCanBus checks this
                            // state before it allows a retry.
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                        }

                    }
                });
    }


    /**
     * 福利中心全部
     */
    public void getWelfareCenterAllData() {
        String channelKey = Utils.getUmengChannel(App.getInstance());
        // Works the same as the recommended request but calls the full-list endpoint.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("welfare_allActivity"))
                .add("page", page + "")
                .add("platform_key", Constants.APP_UPDATE_KEY)
                .add("channel_type", channelKey)
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        if (context != null && !context.isFinishing()) {
                            footer.loadMoreComplete();
                            welfareCenterActivity.finshRefresh();
                            loadingView.setProgress(false, false, "");

                            ResultBean resultBean = Utils.getResultBean(o);
                            if (resultBean != null && resultBean.status == 0) {
                                WelfareActBean welfarecrntabean = null;
                                try {
                                    welfarecrntabean = JSON.parseObject(resultBean.data, WelfareActBean.class);
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }

                                inItData(welfarecrntabean);
                            } else {
                                if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                                    PhoneHelper.getInstance().show(resultBean.msg);
                                }
                                footer.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int errorType, String errorMsg) {
                        super.onFailure(errorCode, errorType, errorMsg);
                        if (context != null && !context.isFinishing()) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                            welfareCenterActivity.finshRefresh();
                            footer.loadMoreComplete();
                            footer.setNoMore(true);
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                        }

                    }
                });
    }


    @Override
    public void onDestroy() {

        // Clears the adapter's data before the fragment is destroyed.
        if (adapter != null) {
            adapter.reSet();
        }
        super.onDestroy();
    }
}
