/*
 * Shows a ranking list in a six-span grid under a pull-to-refresh layout, after sizing a header
 * background and spacer. initView wires the views, adapter, divider and scroll listener, and
 * initListener adds the refresh-reset and try-again handlers. The first load starts from
 * setUserVisibleHint or initData, whichever sees the fragment visible with its views ready.
 * getRankDetail paints the list cached under "rank_index" first, then replaces it with the result
 * from RankIndexDetailHelper and re-caches it. Pull-to-refresh and onWakeUp go through
 * getRankDetailRefresh, which skips the cache and also ends the refresh animation.
 */
package com.raldazo.icartoon.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canrecyclerview.FlexibleDividerDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseRefreshFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MainRankBean;
import com.raldazo.icartoon.model.RankIndexDetailBean;
import com.raldazo.icartoon.ui.adapter.RankIndexAdapter;
import com.raldazo.icartoon.utils.NotchUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

public class RankIndexFragment extends BaseRefreshFragment implements CanRefreshLayout.OnRefreshListener {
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
    @BindView(R.id.view_header_space)
    View viewHeaderSpace;
    @BindView(R.id.iv_header_bg)
    View ivHeaderBg;

    RankIndexAdapter rankAdapter;
    RankIndexDetailHelper rankDetailHelper;
    private String mTitle;
    private GridLayoutManagerFix mLayoutManager;
    private boolean firstExposure = true;//第一次曝光
    /**
     * Set true once the list comes to rest after a scroll; nothing here sets it back to false.
     */
    private boolean isHasScroll = false;//是否已经滚动过

    /**
     * This is the path that supplies the "title" argument; initView calls getArguments() without a
     * null check, so a fragment built any other way fails there.
     */
    public static RankIndexFragment newInstance() {
        RankIndexFragment fragment = new RankIndexFragment();
        Bundle args = new Bundle();
        args.putString("title", App.getInstance().getString(R.string.msg_rank));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.fragment_rank_index);
        // Shares this layout with the base class's refresh field; initListener calls
        // refresh.setOnStartUpListener, so it depends on this assignment.
        refresh = mRefresh;
        mTitle = getArguments().getString("title");
        // Heights in dp before conversion: on this branch the base is 111, or 117 with a notch,
        // and only in the notch case is the background resized to that value. The spacer is 15
        // less, so 96 without a notch and 102 with one.
        if (Utils.isMaxLOLLIPOP()) {
            int headerSpaceHeight = PhoneHelper.getInstance().dp2Px(111);
            if (NotchUtil.hasNotch(context)) {
                headerSpaceHeight += PhoneHelper.getInstance().dp2Px(6);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivHeaderBg.getLayoutParams();
                layoutParams.height = headerSpaceHeight;
                ivHeaderBg.setLayoutParams(layoutParams);
            }
            LinearLayout.LayoutParams laParams = (LinearLayout.LayoutParams) viewHeaderSpace.getLayoutParams();
            laParams.height = headerSpaceHeight - PhoneHelper.getInstance().dp2Px(15);
            viewHeaderSpace.setLayoutParams(laParams);
        } else {
            // Here the background is 112dp minus the status bar height, and the spacer is that
            // minus 15dp; a status bar as tall as 24dp gives 88dp and 73dp.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = PhoneHelper.getInstance().dp2Px(112) - getStatusBarHeight();
            ivHeaderBg.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams laParams = (LinearLayout.LayoutParams) viewHeaderSpace.getLayoutParams();
            laParams.height = layoutParams.height - PhoneHelper.getInstance().dp2Px(15);
            viewHeaderSpace.setLayoutParams(laParams);
        }
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        recycler.setHasFixedSize(true);
        // Six spans; the lookup is built from the adapter and the same span count, so each item's
        // width in spans comes from the adapter.
        mLayoutManager = new GridLayoutManagerFix(getContext(), 6);
        rankDetailHelper = new RankIndexDetailHelper();
        rankAdapter = new RankIndexAdapter(recycler, context);
        mCanRefreshHeader.setTimeId("RankIndexFragment");
        CanSpanSizeLookup lookup = new CanSpanSizeLookup(rankAdapter, mLayoutManager.getSpanCount());
        mLayoutManager.setSpanSizeLookup(lookup);
        recycler.setLayoutManager(mLayoutManager);
        // The loading view serves as the list's empty view and starts in its progress state until
        // a load finishes.
        recycler.setEmptyView(loadingView);
        recycler.setAdapter(rankAdapter);
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);

        // The footer is attached but marked as having no more pages; every successful load sets
        // this again, because each result replaces the whole list.
        footer.attachTo(recycler, false);
        footer.setNoMore(true);

        //分割线
        final int sizePx = PhoneHelper.getInstance().dp2Px(12);
        recycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT)
                .newStyle()
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        if (rankAdapter.isGroupPosition(position)) {
                            return 0;
                        }
                        return sizePx;
                    }
                }).build());

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state marks the list as scrolled, so a fling still in motion does
                // not count yet.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtil.log("devtag","RecyclerView.SCROLL_STATE_IDLE");
                    isHasScroll = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        Utils.addOnScrollListener(recycler, context);
        // onReset updates the header's shown last-refresh time; the time itself is stored by
        // putRefreshTime in the refresh callback.
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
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

        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                // Shows progress at once, then fetches 300ms later, and skips the fetch if the
                // host activity is finishing by then.
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing())
                            getRankDetail();
                    }
                }, 300);
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // setUserVisibleHint can arrive before the views exist and then cannot load; this picks up
        // that case so the first load is not lost.
        if (isVisible) {
            loadingView.setProgress(true, false, "");
            getRankDetail();
        }
    }

    @Override
    public void onRefresh() {
        getRankDetailRefresh();
    }

    /**
     * Last value given to setUserVisibleHint, read by initData.
     */
    private boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // recycler is null before view binding, and its tag becomes non-null only after
            // getRankDetail succeeds, so becoming visible keeps retrying until one load has
            // succeeded.
            if (recycler != null && recycler.getTag() == null) {
                loadingView.setProgress(true, false, "");
                getRankDetail();
            }
        }
        firstExposure();
    }

    @Override
    public void onWakeUp() {
        super.onWakeUp();
        getRankDetailRefresh();
    }

    /**
     * 先显示缓存的排行数据，再请求排行数据
     */
    private void getRankDetail() {
        if (context == null || context.isFinishing()) return;
        ACache mCache = Utils.getACache(context);
        if (mCache != null) {
            // Cached rows are shown only when the list is non-empty; the request below runs either
            // way, and with no cache the progress state simply stays on.
            List<MainRankBean> rankBeans = (List<MainRankBean>) mCache.getAsObject("rank_index");
            if (rankBeans != null && !rankBeans.isEmpty()) {
                rankAdapter.resetStatus();
                rankAdapter.setList(rankBeans);
                loadingView.setProgress(false, false, "");
                footer.setNoMore(true);
            }
        }

        rankDetailHelper.getRankDetailHelper(context, new RankIndexDetailHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(List<RankIndexDetailBean> rankIndexDetailBeanList, List<MainRankBean> rankBeans, String errorMessage) {
                // The callback can run after the activity finishes, so it returns before touching
                // views or the progress dialog.
                if (context == null || context.isFinishing()) return;
                context.cancelProgressDialog();
                // Success needs both lists, but only rankBeans feeds the adapter and the cache;
                // the ArrayList cast requires the helper to return that type.
                if (rankBeans != null && rankIndexDetailBeanList != null) {
                    rankAdapter.resetStatus();
                    rankAdapter.setList(rankBeans);
                    // Marks the first load as done for setUserVisibleHint; the refresh path never
                    // sets this tag.
                    recycler.setTag("");
                    loadingView.setProgress(false, false, "");
                    footer.setNoMore(true);
                    Utils.saveObject("rank_index", (ArrayList) rankBeans);
                } else {
                    // On failure the loading view switches to the state whose try-again click, set
                    // in initListener, calls getRankDetail again; cached rows already shown stay
                    // in the adapter.
                    loadingView.setProgress(false, true, "");
                }
            }
        });
    }

    /**
     * 刷新排行数据
     */
    private void getRankDetailRefresh() {
        if (context == null || context.isFinishing()) return;
        rankDetailHelper.getRankDetailHelper(context, new RankIndexDetailHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(List<RankIndexDetailBean> rankIndexDetailBeanList, List<MainRankBean> rankBeans, String errorMessage) {
                if (context == null || context.isFinishing()) return;
                // The refresh UI is closed before the result is checked, so the spinner stops on
                // failure as well as on success.
                mRefresh.refreshComplete();
                footer.loadMoreComplete();
                mCanRefreshHeader.putRefreshTime();
                if (rankBeans != null && rankIndexDetailBeanList != null) {
                    rankAdapter.resetStatus();
                    rankAdapter.setList(rankBeans);
                    loadingView.setProgress(false, false, "");
                    footer.setNoMore(true);
                    Utils.saveObject("rank_index", (ArrayList) rankBeans);
                } else {
                    loadingView.setProgress(false, true, "");
                }
            }
        });
    }

    /**
     * Jumps to the first item without animation; smoothScrollToPosition below animates instead.
     */
    public void scrollToTop() {
        recycler.scrollToPosition(0);
    }

    public void smoothScrollToPosition() {
        recycler.smoothScrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void firstExposure() {

    }
}
