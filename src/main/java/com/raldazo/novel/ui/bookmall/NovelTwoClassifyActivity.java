/*
 * Shows a paged list of novels filtered by a second-level category. It first loads the channel
 * list from "getnovelchannel" and picks the channel and sub-category passed in the Intent, or the
 * first ones. It then builds four horizontal filter rows (sub-category, status, word count, order)
 * and posts "searchnovel" with the chosen filters and page number. The current* selection fields
 * and page/maxPage are shared by every handler: any filter change, refresh or first-level menu
 * pick resets page to 1 and reloads, and load-more advances page up to maxPage. Calls run in a
 * fixed order: getNovelChannel, then initFilterCondition, then initFilterConditionListener, then
 * getRankList.
 */
package com.raldazo.novel.ui.bookmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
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
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.collapsing.RankBehavior;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.model.NovelClassifyBean;
import com.raldazo.novel.model.NovelClassifyData;
import com.raldazo.novel.model.NovelClassifyDetailDataBean;
import com.raldazo.novel.model.NovelConfigBean;
import com.raldazo.novel.ui.adapter.NovelTwoAllClassifyAdapter;
import com.raldazo.novel.ui.adapter.NovelTwoClassifyAdapter;
import com.raldazo.novel.ui.adapter.NovelTwoClassifyDetailAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.dialog.NovelFirstClassifyPopMenuView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pull-to-refresh and load-more listener, so onRefresh and onLoadMore are called
 * by the refresh layout and footer bound in initView.
 */
public class NovelTwoClassifyActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener {

    @BindView(R2.id.iv_right_act)
    ImageView ivRightAct;
    @BindView(R2.id.canRefreshHeader)
    NovelProgressRefreshView canRefreshHeader;
    @BindView(R2.id.detailRecyclerViewEmpty)
    RecyclerViewEmpty detailRecyclerViewEmpty;
    @BindView(R2.id.loadingView)
    NovelProgressLoadingView loadingView;
    @BindView(R2.id.sortTypeAllList)
    RecyclerViewEmpty sortTypeAllList;
    @BindView(R2.id.sortTypeEndSerializationList)
    RecyclerViewEmpty sortTypeEndSerializationList;
    @BindView(R2.id.sortTypeNumberList)
    RecyclerViewEmpty sortTypeNumberList;
    @BindView(R2.id.sortTypeList)
    RecyclerViewEmpty sortTypeList;
    @BindView(R2.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R2.id.footer)
    LoadMoreView footer;
    @BindView(R2.id.canContentView)
    CoordinatorLayout canContentView;
    @BindView(R2.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.tv_sort_type)
    TextView tvSortType;
    @BindView(R2.id.iv_tool_bar_title_tag)
    ImageView ivToolBarTitleTag;
    @BindView(R2.id.tool_bar)
    LinearLayout toolBar;
    @BindView(R2.id.ll_sort_type)
    LinearLayout llSortType;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.view_pop_bg)
    View viewPopBg;


    /**
     * Channel picked from the "getnovelchannel" response. initFilterCondition relies on it being
     * non-null with a non-empty data list, which getNovelChannel checks before calling it.
     */
    private NovelClassifyData novelClassifyData;

    /**
     * Created only in initFilterCondition, so it stays null until the first channel load succeeds;
     * onViewClicked checks for that.
     */
    private NovelFirstClassifyPopMenuView novelFirstClassifyPopMenuView;


    /**
     * Channel passed under "intent_bean"; when null, getNovelChannel takes the first channel in
     * the response.
     */
    private NovelClassifyData classifyData;
    /**
     * Starts as the sub-category passed under "intent_other". It is then swapped for the matching
     * loaded bean, or the channel's first entry, and later for whatever the title menu selects.
     */
    private NovelClassifyBean currentNCBean;

    private NovelTwoClassifyDetailAdapter detailAdapter;
    private NovelTwoClassifyAdapter sortTypeAdapter;
    private NovelTwoAllClassifyAdapter sortTypeAllAdapter;

    private NovelTwoClassifyAdapter endSerializationAdapter;
    private NovelTwoClassifyAdapter sortTypeNumberAdapter;

    /**
     * Selected order option. Besides being sent as "orderby", it is also handed to detailAdapter
     * through setSortTypeC.
     */
    private NovelConfigBean.FilterConditionTypeBean currentBean;

    private NovelConfigBean.FilterConditionTypeBean currentEndSerializationBean;
    private NovelConfigBean.FilterConditionTypeBean currentNumberBean;

    /**
     * Selected sub-category, sent as "class_ids". It starts as the synthetic "全部" entry that
     * carries the parent's class_id.
     */
    private NovelClassifyBean currentAllBean;

    /**
     * Page count reported by the last successful response. It defaults to 1 when the response has
     * no total.
     */
    private int maxPage = 1;
    /**
     * 1-based page number sent with each request. It is reset to 1 on every filter change, on
     * refresh and after a failed request.
     */
    private int page = 1;



    /**
     * Read once in initView. If it is null or one of its option lists is empty, the matching
     * current* bean stays null and getRankList sends nothing.
     */
    NovelConfigBean novelConfigBean;

    /**
     * Packs both beans as serializable extras under the same keys that initView reads back.
     */
    public static void startActivity(View view, Context context, NovelClassifyData classifyData, NovelClassifyBean currentBean) {
        Intent intent = new Intent(context, NovelTwoClassifyActivity.class);
        intent.putExtra("intent_bean", classifyData);
        intent.putExtra("intent_other", currentBean);
        Utils.startActivity(view, context, intent);
    }

    /**
     * Binds the views, reads the extras, sets up the list, divider spacing, refresh layout and
     * footer, then starts the channel request that drives the rest of the setup.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_activity_two_classify);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Each extra is read only if present, so classifyData or currentNCBean may stay null.
        if (intent.hasExtra("intent_bean")) {
            classifyData = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
        }
        if (intent.hasExtra("intent_other")) {
            currentNCBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_other"));
        }
        novelConfigBean = NovelConfigBean.getConfigBean();

        // The title falls back to a fixed literal until a sub-category is known.
        if (currentNCBean != null) {
            toolBarTitle.setText(currentNCBean.class_name);
        } else {
            toolBarTitle.setText("频道");
        }
        // The cast expects llBottom's coordinator layout params to carry a RankBehavior. Any other
        // behavior type fails here with a ClassCastException.
        RankBehavior behavior = (RankBehavior) ((CoordinatorLayout.LayoutParams) llBottom.getLayoutParams()).getBehavior();
        // Margins of 3 dp and 33 dp are converted to pixels before being handed over, together
        // with the sort row, tool bar and scroll-to-top icon.
        behavior.setBottomMargin(PhoneHelper.getInstance().dp2Px(3));
        behavior.setTopMargin(PhoneHelper.getInstance().dp2Px(33));
        behavior.setLlSortType(llSortType);
        behavior.setSortTypeList(toolBar);
        behavior.setTopView(ivRightAct);
        // Transparent dividers of this height add only spacing between list rows.
        int mHorizontalDividerHeight = (int) getResources().getDimension(R.dimen.dimen_50);
        int mHorizontalDividerColor = App.getInstance().getResources().getColor(R.color.colorTransparent);
        detailRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        detailRecyclerViewEmpty.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(mHorizontalDividerColor).size(mHorizontalDividerHeight).newStyle().build());

        // Color 0 is fully transparent.
        int mVerticalDividerSize = (int) getResources().getDimension(R.dimen.dimen_30);
        detailRecyclerViewEmpty.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(0).size(mVerticalDividerSize).newStyle().build());


        // The loading view is the list's empty view, so it appears whenever the adapter has no
        // items. It serves as the spinner, the error panel and the empty-message panel.
        loadingView.setVisibility(View.VISIBLE);
        detailRecyclerViewEmpty.setEmptyView(loadingView);
        detailAdapter = new NovelTwoClassifyDetailAdapter(detailRecyclerViewEmpty);
        detailRecyclerViewEmpty.setAdapter(detailAdapter);


        refresh.setRefreshEnabled(true);
        refresh.setOnRefreshListener(this);


        // Load-more triggers from this footer call onLoadMore.
        footer.attachTo(detailRecyclerViewEmpty, false);
        footer.setLoadMoreListener(this);
        footer.setOnClickListener(null);
        footer.showFooterLine();

        loadingView.setEmptyMessageDes(getString(R.string.novel_two_classify_empty_msg), "");

        // Every later step (filters, listeners, the first search) runs from this request's success
        // callback.
        getNovelChannel();


    }

    /**
     * The retry button decides which stage to repeat. If any of the four filter selections is
     * still null, the filter setup never finished, so it restarts from the channel request;
     * otherwise it re-queries the current page.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentAllBean == null || currentEndSerializationBean == null || currentNumberBean == null || currentBean == null) {
                    getNovelChannel();
                } else {
                    loadingView.setProgress(true, false, "");
                    getRankList();
                }
            }
        });
    }

    /**
     * Back closes the screen. The right-hand icon scrolls the result list to its top and
     * re-expands the app bar.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(NovelTwoClassifyActivity.this);
            }
        });

        ivRightAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailRecyclerViewEmpty != null) {
                    detailRecyclerViewEmpty.scrollToPosition(0);
                    appBarLayout.setExpanded(true);
                }
            }
        });
    }




    /**
     * Sends one page of results for the current filter selection. page == 1 replaces the list;
     * higher pages append to it.
     */
    private void getRankList() {

        // All four selections must be set. When any is missing, the refresh and load-more
        // indicators are stopped so they don't keep spinning, and nothing is sent.
        if (currentAllBean == null) {
            refresh.refreshComplete();
            footer.loadMoreComplete();
            return;
        }
        if (currentEndSerializationBean == null) {
            refresh.refreshComplete();
            footer.loadMoreComplete();
            return;
        }
        if (currentNumberBean == null) {
            refresh.refreshComplete();
            footer.loadMoreComplete();
            return;
        }

        if (currentBean == null) {
            refresh.refreshComplete();
            footer.loadMoreComplete();
            return;
        }
        // A first-page request re-enables load-more, which an earlier last page may have switched
        // off.
        if (page == 1) {
            footer.setNoMore(false);
        }

        // Filters and paging are sent as POST fields with a page size of 20, merged with the app's
        // common novel post parameters.
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("searchnovel"))
                .add("class_ids", currentAllBean.class_id + "")
                .add("novel_statsus", currentEndSerializationBean.value)
                .add("wordscount_start", currentNumberBean.start)
                .add("wordscount_end", currentNumberBean.end)
                .add("orderby", currentBean.value)
                .add("page", page + "")
                .add("size", "20")
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    // Ignored once the activity is finishing. Otherwise it shows the network
                    // error, empties the list and resets page to 1, so a failed load-more drops
                    // the pages already shown as well.
                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }
                        cancelProgressDialog();
                        refresh.refreshComplete();
                        footer.loadMoreComplete();
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                        detailAdapter.clear();
                        page = 1;
                    }

                    @Override
                    public void onResponse(Object jsonBean) {
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }

                        cancelProgressDialog();
                        loadingView.setProgress(false, false, "");
                        refresh.refreshComplete();
                        footer.loadMoreComplete();

                        ResultBean dataInfo = Utils.getResultBean(jsonBean);
                        if (dataInfo != null && dataInfo.status == 200) {
                            NovelClassifyDetailDataBean listBean = JSON.parseObject(dataInfo.data, NovelClassifyDetailDataBean.class);
                            if (listBean != null) {
                                // Example: total.page = 3. Page 1 replaces the list, load-more
                                // fetches pages 2 and 3, and at page 3 the footer switches to its
                                // no-more text.
                                maxPage = listBean.total != null ? listBean.total.page : 1;
                                if (listBean.list != null && listBean.list.size() > 0) {
                                    if (page == 1) {
                                        // A new first page scrolls back to the top and expands the
                                        // app bar, so a filter change is not shown mid-list.
                                        detailAdapter.setList(listBean.list);
                                        detailRecyclerViewEmpty.scrollToPosition(0);
                                        appBarLayout.setExpanded(true);
                                    } else {
                                        detailAdapter.addMoreList(listBean.list);
                                    }
                                    if (page >= maxPage) {
                                        footer.getTextView().setText(R.string.novel_empty_no_more);
                                        footer.setNoMore(true);
                                    }
                                    // Returning here is the only path that keeps the list. Every
                                    // other outcome falls through to clear().
                                    return;
                                }
                            }
                        } else if (dataInfo != null) {
                            if (!TextUtils.isEmpty(dataInfo.msg)) {
                                loadingView.setProgress(false, true, dataInfo.msg);
                            }
                        }
                        // Reached for a non-200 status, an unparseable body, or an empty or
                        // missing list, on any page. The cleared list then shows the empty view.
                        detailAdapter.clear();
                    }
                });
    }


    /**
     * Shows the spinner, then fetches the channel list with the common GET parameters.
     */
    public void getNovelChannel() {
        loadingView.setProgress(true, false, "");

        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getnovelchannel"))
                .addMap(App.getInstance().getNovelGetMap())
                .setTag(context)
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }

                        // Leaves the error panel up. Its retry button reaches this method again,
                        // because the filter selections are still null.
                        loadingView.setProgress(false, true, R.string.msg_network_error);


                    }

                    @Override
                    public void onResponse(Object jsonBean) {
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }


                        ResultBean dataInfo = Utils.getResultBean(jsonBean);
                        if (dataInfo != null && dataInfo.status == 200) {
                            List<NovelClassifyData> dataList = JSON.parseArray(dataInfo.data, NovelClassifyData.class);
                            if (dataList != null) {
                                for (NovelClassifyData data : dataList) {

                                    if (data != null) {
                                        // Matches the first loaded channel against the class
                                        // passed as "intent_bean", or takes the first channel
                                        // when none was passed. novelClassifyData is assigned
                                        // only on a match.
                                        if (classifyData == null || data.class_id == classifyData.class_id) {
                                            novelClassifyData = data;
                                            break;
                                        }
                                    }

                                }


                            }
                        }


                        // Setup continues only when a channel with at least one sub-category was
                        // found. The loading view is then hidden and the tool bar shown; otherwise
                        // a fixed message is displayed.
                        if (novelClassifyData != null && novelClassifyData.data != null && novelClassifyData.data.size() > 0) {
                            loadingView.setVisibility(View.GONE);
                            loadingView.setProgress(false, false, "");
                            toolBar.setVisibility(View.VISIBLE);
                            initFilterCondition();
                        } else {
                            loadingView.setProgress(false, true, "暂时找不到分类");
                        }

                    }
                });
    }


    /**
     * Resolves the current sub-category and builds the four filter rows with their defaults. The
     * caller guarantees that novelClassifyData has a non-empty data list.
     */
    private void initFilterCondition() {

        boolean flag = false;

        // Matching on both class_id and class_father_id replaces the Intent's bean with the loaded
        // one, which carries the child list used below.
        if (currentNCBean != null && novelClassifyData.data != null) {

            for (NovelClassifyBean bean : novelClassifyData.data) {
                if (bean.class_id == currentNCBean.class_id && bean.class_father_id == currentNCBean.class_father_id) {
                    flag = true;
                    currentNCBean = bean;
                    break;
                }
            }


        }


        // Example: the passed class_id 5 with father 2 is absent from the loaded list, so the
        // channel's first sub-category is used instead.
        if (!flag) {
            currentNCBean = novelClassifyData.data.get(0);

        }

        // The first-level menu receives the current pick and all of the channel's sub-categories
        // to choose from.
        novelFirstClassifyPopMenuView = new NovelFirstClassifyPopMenuView(context, rlTitleBar, viewPopBg, llSortType, tvSortType, ivToolBarTitleTag);
        novelFirstClassifyPopMenuView.setCurrentNCBean(currentNCBean);
        novelFirstClassifyPopMenuView.setChild(novelClassifyData.data);


        // Horizontal row with a zero-size divider, so items sit flush.
        LinearLayoutManagerFix manager = new LinearLayoutManagerFix(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView.ItemDecoration decoration = new VerticalDividerItemDecoration.Builder(context).color(0).size(0).newStyle().build();
        sortTypeAllList.setLayoutManager(manager);
        sortTypeAllList.addItemDecoration(decoration);
        sortTypeAllAdapter = new NovelTwoAllClassifyAdapter(sortTypeAllList);
        sortTypeAllList.setAdapter(sortTypeAllAdapter);

        // Puts a synthetic "全部" entry carrying the parent's class_id in front of the children.
        // Example: parent 12 with children 31 and 32 gives [12, 31, 32], and the first search
        // sends class_ids=12. With no child list, currentAllBean stays null and no search is sent.
        if (currentNCBean != null && currentNCBean.data != null) {
            NovelClassifyBean bean = new NovelClassifyBean();

            bean.class_id = currentNCBean.class_id;
            bean.class_name = "全部";

            List<NovelClassifyBean> allList = new ArrayList<>();
            allList.add(bean);
            allList.addAll(currentNCBean.data);
            sortTypeAllAdapter.setList(allList);
            currentAllBean = bean;
        }


        // Status row. The first option is preselected both in the adapter and as
        // currentEndSerializationBean.
        LinearLayoutManagerFix LinearLayoutManagerFix1 = new LinearLayoutManagerFix(context, RecyclerView.HORIZONTAL, false);
        sortTypeEndSerializationList.setLayoutManager(LinearLayoutManagerFix1);
        endSerializationAdapter = new NovelTwoClassifyAdapter(sortTypeEndSerializationList);
        sortTypeEndSerializationList.setAdapter(endSerializationAdapter);

        if (novelConfigBean != null && novelConfigBean.filter_condition != null
                && novelConfigBean.filter_condition.novelstatus != null && novelConfigBean.filter_condition.novelstatus.size() > 0) {
            endSerializationAdapter.setCurrentIndex(0);
            endSerializationAdapter.setList(novelConfigBean.filter_condition.novelstatus);
            currentEndSerializationBean = novelConfigBean.filter_condition.novelstatus.get(0);

        }


        // Word-count row. The first range is preselected, and its start and end are sent as the
        // count bounds.
        LinearLayoutManagerFix LinearLayoutManagerFix2 = new LinearLayoutManagerFix(context, RecyclerView.HORIZONTAL, false);
        sortTypeNumberList.setLayoutManager(LinearLayoutManagerFix2);
        sortTypeNumberAdapter = new NovelTwoClassifyAdapter(sortTypeNumberList);
        sortTypeNumberList.setAdapter(sortTypeNumberAdapter);

        if (novelConfigBean != null && novelConfigBean.filter_condition != null
                && novelConfigBean.filter_condition.wordscount_zone != null && novelConfigBean.filter_condition.wordscount_zone.size() > 0) {
            sortTypeNumberAdapter.setCurrentIndex(0);
            sortTypeNumberAdapter.setList(novelConfigBean.filter_condition.wordscount_zone);
            currentNumberBean = novelConfigBean.filter_condition.wordscount_zone.get(0);

        }


        // Order row. The first option is preselected and also passed to detailAdapter.
        LinearLayoutManagerFix LinearLayoutManagerFix3 = new LinearLayoutManagerFix(context, RecyclerView.HORIZONTAL, false);
        sortTypeList.setLayoutManager(LinearLayoutManagerFix3);
        sortTypeAdapter = new NovelTwoClassifyAdapter(sortTypeList);
        sortTypeList.setAdapter(sortTypeAdapter);


        if (novelConfigBean != null && novelConfigBean.filter_condition != null
                && novelConfigBean.filter_condition.orderby != null && novelConfigBean.filter_condition.orderby.size() > 0) {
            sortTypeAdapter.setCurrentIndex(0);
            sortTypeAdapter.setList(novelConfigBean.filter_condition.orderby);
            currentBean = novelConfigBean.filter_condition.orderby.get(0);
            detailAdapter.setSortTypeC(currentBean);

        }

        // The summary is built only after all defaults are set, so it reflects the full starting
        // selection.
        setTvSortType();

        // Listeners are attached after the adapters exist, and this call also starts the first
        // search.
        initFilterConditionListener();


    }

    /**
     * Wires the five selection sources. Each one updates its current bean, rebuilds the summary,
     * shows a progress dialog, resets page to 1 and reloads.
     */
    private void initFilterConditionListener() {
        novelFirstClassifyPopMenuView.setMenuItemClickListener(new NovelFirstClassifyPopMenuView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(NovelClassifyBean classifyBean) {
                // Picking a first-level category retitles the screen and rebuilds the sub-category
                // row around a new "全部" head, selected and scrolled into view. If the new pick has
                // no child list, currentAllBean keeps its previous value.
                if (classifyBean != null) {
                    currentNCBean = classifyBean;
                    toolBarTitle.setText(currentNCBean.class_name);
                    if (currentNCBean != null && currentNCBean.data != null) {
                        NovelClassifyBean bean = new NovelClassifyBean();

                        bean.class_id = currentNCBean.class_id;
                        bean.class_name = "全部";

                        List<NovelClassifyBean> allList = new ArrayList<>();
                        allList.add(bean);
                        allList.addAll(currentNCBean.data);
                        sortTypeAllAdapter.setList(allList);
                        currentAllBean = bean;
                        sortTypeAllAdapter.setCurrentBean(currentAllBean);
                        sortTypeAllAdapter.notifyDataSetChanged();
                        sortTypeAllList.scrollToPosition(0);

                    }
                    setTvSortType();
                    showProgressDialog(getString(R.string.novel_loading));
                    page = 1;
                    getRankList();
                }
            }
        });

        // This row marks its selection by bean, while the other rows mark it by position. A null
        // item still triggers a reload with the old selection.
        sortTypeAllAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                NovelClassifyBean bean = sortTypeAllAdapter.getItem(position);
                if (bean != null) {
                    currentAllBean = bean;
                    sortTypeAllAdapter.setCurrentBean(currentAllBean);
                    sortTypeAllAdapter.notifyDataSetChanged();
                }
                setTvSortType();
                showProgressDialog(getString(R.string.novel_loading));
                page = 1;
                getRankList();
            }
        });

        // Status pick, sent as the status field on the next request.
        endSerializationAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                NovelConfigBean.FilterConditionTypeBean bean = endSerializationAdapter.getItem(position);
                if (bean != null) {
                    currentEndSerializationBean = bean;
                    endSerializationAdapter.setCurrentIndex(position);
                    endSerializationAdapter.notifyDataSetChanged();


                }
                setTvSortType();
                showProgressDialog(getString(R.string.novel_loading));
                page = 1;
                getRankList();
            }
        });

        // Word-count pick. Its start and end become wordscount_start and wordscount_end.
        sortTypeNumberAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                NovelConfigBean.FilterConditionTypeBean bean = sortTypeNumberAdapter.getItem(position);
                if (bean != null) {
                    currentNumberBean = bean;
                    sortTypeNumberAdapter.setCurrentIndex(position);
                    sortTypeNumberAdapter.notifyDataSetChanged();
                }

                setTvSortType();
                showProgressDialog(getString(R.string.novel_loading));
                page = 1;
                getRankList();
            }
        });


        // Order pick. It is also pushed to detailAdapter before the reload.
        sortTypeAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                NovelConfigBean.FilterConditionTypeBean bean = sortTypeAdapter.getItem(position);
                if (bean != null) {
                    currentBean = bean;
                    detailAdapter.setSortTypeC(currentBean);
                    sortTypeAdapter.setCurrentIndex(position);
                    sortTypeAdapter.notifyDataSetChanged();

                }

                setTvSortType();
                showProgressDialog(getString(R.string.novel_loading));
                page = 1;
                getRankList();
            }
        });


        // First search, sent once all rows hold their defaults.
        getRankList();


    }

    /**
     * Joins the non-empty selections that are not "全部" with "·", in the order sub-category,
     * status, word count, order; the order part uses class_filter rather than name. Example: "全部",
     * "A", "全部", "B" gives "A·B". An empty result hides the summary row.
     */
    private void setTvSortType() {

        String smallClazz = "";
        String endSerialization = "";
        String numberCount = "";
        String sortType = "";
        if (currentAllBean != null) {
            smallClazz = currentAllBean.class_name;
        }
        if (currentEndSerializationBean != null) {
            endSerialization = currentEndSerializationBean.name;
        }
        if (currentNumberBean != null) {
            numberCount = currentNumberBean.name;
        }
        if (currentBean != null) {
            sortType = currentBean.class_filter;
        }

        StringBuilder sb = new StringBuilder();


        if (!"全部".equals(smallClazz) && !TextUtils.isEmpty(smallClazz)) {
            sb.append(smallClazz);
        }

        if (!"全部".equals(endSerialization) && !TextUtils.isEmpty(endSerialization)) {
            // The separator is added only when text already precedes it, so the summary never
            // starts with a dot.
            if (!TextUtils.isEmpty(sb)) {
                endSerialization = "·" + endSerialization;
            }
            sb.append(endSerialization);
        }


        if (!"全部".equals(numberCount) && !TextUtils.isEmpty(numberCount)) {
            if (!TextUtils.isEmpty(sb)) {
                numberCount = "·" + numberCount;
            }
            sb.append(numberCount);
        }

        if (!"全部".equals(sortType) && !TextUtils.isEmpty(sortType)) {
            if (!TextUtils.isEmpty(sb)) {
                sortType = "·" + sortType;
            }
            sb.append(sortType);
        }

        String sbsb = sb.toString();

        tvSortType.setText(sbsb);

        if (TextUtils.isEmpty(sbsb)) {

            llSortType.setVisibility(View.GONE);

        } else {
            llSortType.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Requests the next page only when it exists. Example: page 2 with maxPage 2 makes no request.
     */
    @Override
    public void onLoadMore() {
        int plusPage = page + 1;
        if (plusPage <= maxPage) {
            page = plusPage;
            getRankList();
        }

    }

    /**
     * Restarts from page 1, and the response replaces the list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getRankList();
    }




    /**
     * Toggles the first-level category menu from either title view. Taps are ignored until the
     * first channel load has created the menu.
     */
    @OnClick({R2.id.tool_bar_title, R2.id.iv_tool_bar_title_tag})
    public void onViewClicked(View view) {

        if (novelFirstClassifyPopMenuView == null) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tool_bar_title || i == R.id.iv_tool_bar_title_tag) {
            if (novelFirstClassifyPopMenuView.isShowing()) {
                this.novelFirstClassifyPopMenuView.dismiss();
            } else {
                this.novelFirstClassifyPopMenuView.show();
            }

        }
    }
}
