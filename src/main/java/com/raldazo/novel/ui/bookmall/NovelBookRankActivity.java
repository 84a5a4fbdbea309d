/*
 * Shows a paged ranking of novels filtered by a rank type, picked from a grid, and a time type,
 * picked from a toolbar popup, both read from NovelConfigBean. initView binds the views and sets
 * up the list, pull-to-refresh and load-more footer, then setRankTimeType fills both selectors
 * with their first entries and starts the first getRankList. getRankList posts the current
 * selections with page, date and size, and each callback checks its sequence number so only the
 * newest request touches the UI. Page 1 replaces the list and reads maxPage, later pages append,
 * and onLoadMore advances page only while it stays within maxPage. A refresh or a selector change
 * resets page to 1.
 */
package com.raldazo.novel.ui.bookmall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.collapsing.RankBehavior;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.model.NovelConfigBean;
import com.raldazo.novel.model.NovelRankBean;
import com.raldazo.novel.ui.adapter.NovelRankNewDetailItemAdapter;
import com.raldazo.novel.ui.adapter.NovelRankSortTypeListAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.dialog.NovelRankPopMenuView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 排行榜
 */


public class NovelBookRankActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {



    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R2.id.tool_bar_right)
    TextView toolBarRight;
    @BindView(R2.id.sort_type_list)
    RecyclerViewEmpty sortTypeList;
    @BindView(R2.id.tool_bar)
    FrameLayout toolBar;
    /**
     * The ranked novels list is bound to the can_scroll_view id, while sortTypeList holds the grid
     * of rank types.
     */
    @BindView(R2.id.can_scroll_view)
    RecyclerViewEmpty rankNovelList;
    @BindView(R2.id.appBar_layout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.iv_tool_bar_right_tag)
    ImageView ivToolBarRightTag;
    @BindView(R2.id.tv_sort_type)
    TextView tvSortType;
    @BindView(R2.id.view_pop_bg)
    View viewPopBg;
    @BindView(R2.id.ll_sort_type)
    LinearLayout llSortType;
    @BindView(R2.id.loadingView)
    NovelProgressLoadingView loadingView;
    @BindView(R2.id.footer)
    LoadMoreView footer;
    @BindView(R2.id.can_refresh_header)
    NovelProgressRefreshView canRefreshHeader;
    @BindView(R2.id.can_content_view)
    CoordinatorLayout canContentView;
    @BindView(R2.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;


    /**
     * page is the 1-based page most recently requested, and maxPage comes from total.page of a
     * page-1 response. Because maxPage starts at 1, onLoadMore sends nothing before the first
     * response arrives. With maxPage 3 and page 3, nextPage 4 is refused.
     */
    private int maxPage = 1, page = 1;

    /**
     * Incremented once per request and captured by its callbacks. If the user taps two rank types
     * quickly, requests 1 and 2 go out, and a late reply to request 1 is dropped because
     * requestSeq is already 2.
     */
    private int requestSeq;//最近一次请求的序号


    /**
     * Set once in initView, so every page and selector change in this activity sends the same
     * rankdate.
     */
    private String time;//yyyyMMdd格式

    /**
     * Stays null when the config has no time types, in which case tapping the toolbar's right text
     * does nothing.
     */
    private NovelRankPopMenuView mPopMenuView;//右上角排行类型选择弹窗

    /**
     * Sent as timetype. While it is null, getRankList returns without sending anything.
     */
    private NovelConfigBean.FilterConditionTypeBean currentRankTypeBean;//当前选中的时间类型

    private NovelRankNewDetailItemAdapter rankDetailItemAdapter;
    private NovelRankSortTypeListAdapter rankSortTypeListAdapter; //排序

    /**
     * Sent as ranktype. setRankTimeType fills it only when it is null, so a chosen value survives
     * a later call.
     */
    private NovelConfigBean.FilterConditionTypeBean sortTypeC;//当前排序类型




    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before binding, because the binding searches the window's decor
        // view for each id.
        setContentView(R.layout.novel_activity_book_rank);
        ButterKnife.bind(this);

        toolBarTitle.setText("排行榜");

        long currentTime = System.currentTimeMillis();
        Date dda = new Date(currentTime);
        // SimpleDateFormat uses the device's default time zone, so the eight-digit date is the
        // local calendar day.
        time = (new SimpleDateFormat("yyyyMMdd")).format(dda);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) llBottom.getLayoutParams();
        // llBottom must carry a RankBehavior in the layout. A different behavior type throws
        // ClassCastException, and a missing one throws NullPointerException on the next line. The
        // margins are given in dp and converted to pixels.
        RankBehavior behavior = (RankBehavior) layoutParams.getBehavior();
        behavior.setBottomMargin(PhoneHelper.getInstance().dp2Px(3));
        behavior.setTopMargin(PhoneHelper.getInstance().dp2Px(33));
        behavior.setLlSortType(llSortType);
        behavior.setSortTypeList(sortTypeList);

        //榜单列表item分割线
        int color = App.getInstance().getResources().getColor(R.color.colorTransparent);
        // The divider is transparent, so it only adds dimen_48 of spacing between rows.
        // getDimension returns float pixels, which the cast truncates.
        int size = (int) getResources().getDimension(R.dimen.dimen_48);
        rankNovelList.setLayoutManager(new LinearLayoutManagerFix(context));
        rankNovelList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(color).size(size).newStyle().build());

        //纵向分割线
        int size2 = (int) getResources().getDimension(R.dimen.dimen_30);
        // Color 0 is fully transparent, so this divider also adds only spacing.
        rankNovelList.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(0).size(size2).newStyle().build());

        loadingView.setVisibility(View.VISIBLE);
        // loadingView starts visible and is registered as the list's empty view. The callbacks in
        // getRankList switch it between progress and error states through setProgress.
        rankNovelList.setEmptyView(loadingView);

        refresh.setRefreshEnabled(true);
        refresh.setOnRefreshListener(this);

        rankDetailItemAdapter = new NovelRankNewDetailItemAdapter(rankNovelList);
        rankNovelList.setAdapter(rankDetailItemAdapter);

        // 显示尾部加载更多
        footer.attachTo(rankNovelList, false);
        // The footer calls onLoadMore when the user reaches the end of the list.
        footer.setLoadMoreListener(this);
        footer.setOnClickListener(null);
        footer.showFooterLine();

        // Must run last, because it uses rankDetailItemAdapter and its getRankList call touches
        // footer and loadingView.
        setRankTimeType();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Retry re-requests the page currently stored. After onFailure that page is always 1.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true,false,"");
                getRankList();
            }
        });
    }

    /**
     * 设置排行榜类型和时间类型
     */
    public void setRankTimeType() {

        // If the config or its filter_rankdata is missing, neither selection is set, and the
        // getRankList call at the end returns without a request.
        NovelConfigBean bean = NovelConfigBean.getConfigBean();
        if (bean != null) {
            if (bean != null && bean.filter_rankdata != null && bean.filter_rankdata.ranktype != null && bean.filter_rankdata.ranktype.size() > 0) {

                GridLayoutManagerFix layoutManager = new GridLayoutManagerFix(this, 3);
                sortTypeList.setLayoutManager(layoutManager);
                rankSortTypeListAdapter = new NovelRankSortTypeListAdapter(sortTypeList,
                        App.getInstance().getResources().getColor(R.color.themeBlack3),
                        getResources().getColor(R.color.themeBlack3),
                        R.drawable.novel_round_primary_bg, R.drawable.transparent_bg);


                // The first rank type becomes the default only when none has been chosen yet.
                if (sortTypeC == null) {
                    sortTypeC = bean.filter_rankdata.ranktype.get(0);
                }


                if (sortTypeC != null) {
                    tvSortType.setText(sortTypeC.name);
                }

                rankSortTypeListAdapter.setSelectIndex(0);
                rankDetailItemAdapter.setSortTypeC(sortTypeC);
                rankSortTypeListAdapter.setList(bean.filter_rankdata.ranktype);
                sortTypeList.setAdapter(rankSortTypeListAdapter);
                // Adds 11dp of transparent spacing between rows of the three-column grid.
                sortTypeList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(0).newStyle().size(PhoneHelper.getInstance().dp2Px(11)).build());

                // A tap updates the label, the highlight and the detail adapter, then reloads from
                // page 1 behind a progress dialog that the request callbacks dismiss. If the
                // tapped item is null, the previous rank type is kept but the list still reloads.
                rankSortTypeListAdapter.setOnItemListener(new CanOnItemListener() {
                    @Override
                    public void onItemChildClick(View childView, int position) {
                        NovelConfigBean.FilterConditionTypeBean sortType = rankSortTypeListAdapter.getItem(position);
                        if (sortType != null) {
                            sortTypeC = sortType;
                        }

                        if (sortTypeC != null) {
                            tvSortType.setText(sortTypeC.name);
                        }
                        rankSortTypeListAdapter.setSelectIndex(position);
                        rankDetailItemAdapter.setSortTypeC(sortTypeC);
                        rankSortTypeListAdapter.notifyDataSetChanged();
                        showProgressDialog(getString(R.string.novel_loading));
                        page = 1;
                        getRankList();
                        NovelConfigBean.FilterConditionTypeBean ranktype = sortTypeC;
                    }
                });


            }
            // Time types map to the popup's week, month and all slots by index 0, 1 and 2. Entries
            // past the third are not passed to the popup.
            if (bean != null && bean.filter_rankdata != null && bean.filter_rankdata.timetype != null && bean.filter_rankdata.timetype.size() > 0) {
                mPopMenuView = new NovelRankPopMenuView(context, toolBarRight, ivToolBarRightTag, viewPopBg, llSortType);
                mPopMenuView.setOnMenuItemClickListener(new NovelRankPopMenuView.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(NovelConfigBean.FilterConditionTypeBean ranktypeBean) {
                        if (ranktypeBean != null) {
                            currentRankTypeBean = ranktypeBean;
                            toolBarRight.setText(currentRankTypeBean.name);
                            showProgressDialog(getString(R.string.novel_loading));
                            page = 1;
                            getRankList();
                        }
                    }
                });
                // The first time type becomes the default and is also the one passed as the week
                // slot.
                currentRankTypeBean = bean.filter_rankdata.timetype.get(0);
                toolBarRight.setText(currentRankTypeBean.name);
                mPopMenuView.setWeek(currentRankTypeBean);
                if (bean.filter_rankdata.timetype.size() >= 2) {
                    mPopMenuView.setMonth(bean.filter_rankdata.timetype.get(1));
                }
                if (bean.filter_rankdata.timetype.size() >= 3) {
                    mPopMenuView.setAll(bean.filter_rankdata.timetype.get(2));
                }
            }

        }

        // Runs whether or not the config exists, and does nothing unless both selections were set.
        getRankList();
    }

    /**
     * 获取排行榜列表数据
     */
    private void getRankList() {
        // Both a rank type and a time type are required, because their values are request
        // parameters.
        if (sortTypeC == null) {
            return;
        }
        if (currentRankTypeBean == null) {
            return;
        }

        // Clearing the no-more state on page 1 lets load-more work again after a refresh or
        // selector change ended an earlier list.
        if (page == 1) {
            footer.setNoMore(false);
        }
        // The seq captured here is the value both callbacks compare against requestSeq.
        final int seq = ++requestSeq;
        // Requests 20 items per page, with the common novel parameters from getNovelPostMap added
        // to the form.
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getnovelrankdata"))
                .add("ranktype", sortTypeC.value)
                .add("timetype", currentRankTypeBean.value)
                .add("rankdate", time)
                .add("page", page + "")
                .add("size", "20")
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        // Drops the response if the activity is finishing, its views are
                        // unbound or a newer request has been sent; loadingView is null once the
                        // bindings are cleared.
                        if (seq == requestSeq && context != null && !context.isFinishing() && loadingView != null) {
                            // Progress, refresh and footer states are reset before parsing, so
                            // every outcome below leaves them idle.
                            cancelProgressDialog();

                            loadingView.setProgress(false,false,"");
                            refresh.refreshComplete();
                            footer.loadMoreComplete();

                            ResultBean resultBean = Utils.getResultBean(result);
                            if (resultBean != null && resultBean.status == 200) {
                                NovelRankBean rankBean = JSON.parseObject(resultBean.data, NovelRankBean.class);
                                if (rankBean != null && rankBean.list != null && rankBean.list.size() > 0) {

                                    // Only page 1 sets maxPage. If total is absent, maxPage
                                    // becomes 1 and the footer shows no-more at once. With
                                    // total.page 5, the footer stays open until the response for
                                    // page 5 sets no-more.
                                    if (page == 1) {
                                        maxPage = rankBean.total != null ? rankBean.total.page : 1;
                                        rankDetailItemAdapter.setList(rankBean.list);
                                        rankNovelList.scrollToPosition(0);
                                        appBarLayout.setExpanded(true);
                                    } else {
                                        rankDetailItemAdapter.addMoreList(rankBean.list);
                                    }
                                    if (page >= maxPage) {
                                        footer.getTextView().setText(R.string.novel_empty_no_more);
                                        footer.setNoMore(true);
                                    }

                                    // A non-empty page ends here, skipping the empty and error
                                    // handling below.
                                    return;


                                }

                            } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                                // A server message is shown in loadingView. A non-200 status
                                // without a message, or an empty list, shows no error text.
                                loadingView.setProgress(false,true,resultBean.msg);
                            }


                            // This is reached on an empty list or a failed status. If a later page
                            // comes back empty while rows exist, for example page 3, the rows are
                            // kept and the footer marks the end. Otherwise the list is cleared.
                            if (page > 1 && rankDetailItemAdapter.getList() != null && rankDetailItemAdapter.getList().size() != 0) {
                                footer.getTextView().setText(R.string.novel_empty_no_more);
                                footer.setNoMore(true);

                            } else {
                                rankDetailItemAdapter.clear();
                            }


                        }
                    }

                    // A network failure for any page clears all rows, shows the network error in
                    // loadingView and resets page to 1, so a retry or refresh starts over.
                    @Override
                    public void onFailure(int errType, int requestCode, String msg) {
                        if (seq == requestSeq && context != null && !context.isFinishing() && loadingView != null) {

                            cancelProgressDialog();
                            refresh.refreshComplete();
                            footer.loadMoreComplete();
                            loadingView.setProgress(false,true,R.string.msg_network_error);

                            rankDetailItemAdapter.clear();
                            page = 1;

                        }
                    }
                });

    }



    /**
     * With maxPage 3, calls from page 1 and page 2 request pages 2 and 3, and later calls send
     * nothing.
     */
    @Override
    public void onLoadMore() {
        int nextPage = page + 1;
        if (nextPage <= maxPage) {
            page = nextPage;
            getRankList();
        }

    }

    /**
     * Reloads page 1 with the current selections. On success the adapter list is replaced.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getRankList();
    }


    /**
     * The annotation uses R2 ids, while the comparisons use R ids. Back finishes through
     * Utils.finish, and the right text opens the time-type popup when one exists.
     */
    @OnClick({R2.id.iv_back, R2.id.tool_bar_right})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            Utils.finish(this);


        } else if (viewId == R.id.tool_bar_right) {
            if (mPopMenuView != null) {
                mPopMenuView.show();
            }
        }
    }


    /**
     * Null until setRankTimeType finds at least one time type in the config.
     */
    public NovelConfigBean.FilterConditionTypeBean getCurrentRankTypeBean() {
        return currentRankTypeBean;
    }
}
