/*
 * Shows a ranking of users that the reader can filter by sort type and by time period. The flow
 * has two stages in order. getRankTypeLatitude first loads the available sort types, time types
 * and years into rankLatitudeData. parseSettingRankLatitude then turns the intent extras and the
 * server time into the shared query state (sortTypeC, timeTypeC, queryTimeC) and builds the
 * sort-type grid. getRankList sends that state with the list request and regroups the rows for a
 * multi-layout adapter. The grid, the time picker dialog, refresh and try-again all change that
 * shared state and then call getRankList again.
 */
package com.raldazo.icartoon2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.RankLatitudeBean;
import com.raldazo.icartoon.model.RankNewAuthorBean;
import com.raldazo.icartoon.model.RankNewAuthorData;
import com.raldazo.icartoon.model.RankNewAuthorMuchBean;
import com.raldazo.icartoon.model.RankNewAuthorMuchItemBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.collapsing.RankBehavior;
import com.raldazo.icartoon.view.pickerview.RankTimeLatituData;
import com.raldazo.icartoon.view.pickerview.RankTimePickerBSDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.adapter.KMHRankNewAuthorMuchAdapter;
import com.raldazo.icartoon2.adapter.KMHRankSortTypeListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The footer reports load-more and the refresh layout reports pull-to-refresh to this fragment;
 * both listeners are registered in initView.
 */
public class KMHRankNewAuthorFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    /**
     * ButterKnife fills these view fields from the layout passed to setContentView in initView.
     * The code below uses them only after that call.
     */
    @BindView(R.id.can_content_view)
    CoordinatorLayout canContentView;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    /**
     * Main ranking list. Its empty view is loadingView, so progress, error and empty messages
     * appear there while the adapter has no rows.
     */
    @BindView(R.id.can_scroll_view)
    RecyclerViewEmpty rankComicList;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.iv_lv_bg)
    ImageView ivLvBg;
    @BindView(R.id.tv_lv)
    TextView tvLv;
    @BindView(R.id.author_header)
    SimpleDraweeView authorHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_sort_type)
    TextView tvSortType;
    @BindView(R.id.ll_sort_type)
    LinearLayout llSortType;
    /**
     * Five-column grid of sort types, built in parseSettingRankLatitude and also handed to the
     * RankBehavior attached to llBottom.
     */
    @BindView(R.id.sort_type_list)
    RecyclerViewEmpty sortTypeList;
    @BindView(R.id.tool_bar)
    FrameLayout toolBar;
    @BindView(R.id.my_tool_bar_c)
    MyToolBar myToolBar;
    @BindView(R.id.tv_product_rank_latitude_type)
    TextView tvProductRankLatitudeType;
    @BindView(R.id.tv_author_rank_explain)
    TextView tvAuthorRankExplain;
    @BindView(R.id.tv_time_rank_latitude_type)
    TextView tvTimeRankLatitudeType;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.appBar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.view_line_shadow)
    View viewLineShadow;
    @BindView(R.id.ll_user_info)
    View llUserInfo;

    /**
     * Requested sort name. It can be replaced by the "sorttype" intent extra and is matched
     * against TypeBean.name to pick sortTypeC.
     */
    private String sortType = "rich";   // 排行榜类型
    /**
     * Read only by the switch in parseSettingRankLatitude. Any value other than day, week or month
     * falls to the total branch.
     */
    private String timeType = "total";  //时间维度 day 日榜 week 周榜 month 月榜   total 总榜

    /**
     * The time_type actually sent with list requests. It is seeded from timeType and later
     * replaced by the picker's choice when that choice is non-empty.
     */
    private String timeTypeC;//时间维度 day 日榜 week 周榜 month 月榜 total 总榜
    /**
     * Currently selected sort entry, kept with is_selecte true. Grid clicks clear the old entry's
     * flag before flagging the new one. While this is null, getRankList makes no request.
     */
    private RankLatitudeBean.TypeBean sortTypeC;
    /**
     * Sent as query_time in yyyy-MM-dd form. For week ranks it holds the week's start day, not the
     * current day.
     */
    private String queryTimeC;//查询的时间，年月日
    /**
     * Assigned only in the week branch of parseSettingRankLatitude, so it stays null for the other
     * time types when the picker data is built.
     */
    private String queryOriginalTimeC;// 周榜当天的原始时间，年月日

    /**
     * Null until the type request parses. Refresh and try-again check it to decide whether to
     * repeat the first stage or only the list request.
     */
    private RankLatitudeBean rankLatitudeData;
    /**
     * Taken from App in initView, and fetched again by both request methods while it is still
     * null.
     */
    private UserBean userBean;

    // 一个页面中多itemView 实现
    private KMHRankNewAuthorMuchAdapter rankNewAuthorMuchAdapter;

    private KMHRankSortTypeListAdapter rankSortTypeListAdapter;

    // 弹出层
    private RankTimePickerBSDialog ttDialog;

    /**
     * Takes no arguments. The sort and time preferences come from the host activity's intent, not
     * from fragment arguments.
     */
    public static KMHRankNewAuthorFragment newInstance() {
        return new KMHRankNewAuthorFragment();
    }

    @Override
    public void initData(Bundle bundle) {
    }

    /**
     * Inflates the layout, reads the intent preferences, wires the list, refresh and footer, then
     * starts the type request that drives everything else.
     */
    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.kmh_fragment_rank_author_new);

        // Of the two header labels, only the rank explanation is shown; the product latitude label
        // keeps its space but stays invisible.
        tvAuthorRankExplain.setVisibility(View.VISIBLE);
        tvProductRankLatitudeType.setVisibility(View.INVISIBLE);

        userBean = App.getInstance().getUserBean();

        // getIntent falls back to an empty Intent when the host is gone, so hasExtra returns false
        // and the defaults "rich" and "total" remain.
        Intent intent = getIntent();
        if (intent.hasExtra("sorttype")) {
            sortType = intent.getStringExtra("sorttype");
        }
        if (intent.hasExtra("timetype")) {
            timeType = intent.getStringExtra("timetype");
        }

        // Hands the sort header and grid to the behavior attached to llBottom. The cast requires
        // the layout to give llBottom a RankBehavior; another behavior type would throw
        // ClassCastException here.
        RankBehavior rankBehavior = (RankBehavior) ((CoordinatorLayout.LayoutParams) llBottom.getLayoutParams()).getBehavior();
        rankBehavior.setLlSortType(llSortType);
        rankBehavior.setSortTypeList(sortTypeList);

        rankComicList.setLayoutManager(new LinearLayoutManagerFix(context));

        // The loading view stays visible as the list's empty view until the first rows arrive.
        loadingView.setVisibility(View.VISIBLE);
        rankComicList.setEmptyView(loadingView);
        refresh.setRefreshEnabled(true);
        refresh.setOnRefreshListener(this);
        canRefreshHeader.setTvRefreshColor(getResources().getColor(R.color.colorWhite));


        // The adapter receives a single wrapper bean per load (see rePackageRankData) and renders
        // it through the layout ids stored in its items.
        rankNewAuthorMuchAdapter = new KMHRankNewAuthorMuchAdapter(rankComicList);
        rankComicList.setAdapter(rankNewAuthorMuchAdapter);

        // The footer reports load-more to this fragment. Clearing its click listener means a tap
        // on the footer does not trigger loading.
        footer.attachTo(rankComicList, false);
        footer.setLoadMoreListener(this);
        footer.setOnClickListener(null);
        footer.showFooterLine();

        // Starts the chain: type request, then parseSettingRankLatitude, then getRankList.
        getRankTypeLatitude();
    }

    @Override
    public void initListener(Bundle bundle) {
        // Shows progress, waits 500 ms, then repeats whichever stage has not yet succeeded: the
        // type request while rankLatitudeData is null, otherwise only the list request.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed runnable can fire after the host activity starts finishing,
                        // so it does nothing in that case.
                        if (context != null && !context.isFinishing()) {
                            if (rankLatitudeData == null) {
                                getRankTypeLatitude();
                            } else {
                                getRankList();
                            }
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * There is no paging: the whole ranking arrives in one response. After 500 ms the footer only
     * stops its spinner and switches to the "no more data" state.
     */
    @Override
    public void onLoadMore() {
        rankComicList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null && !context.isFinishing() && rankComicList != null) {
                    footer.loadMoreComplete();
                    footer.getTextView().setText(R.string.msg_no_more_data_available);
                    footer.setNoMore(true);
                }
            }
        }, 500);
    }

    /**
     * Uses the same branching as try-again. The refresh spinner is stopped later by the request
     * callbacks through refreshComplete, or by getRankList's early return.
     */
    @Override
    public void onRefresh() {
        rankComicList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null && !context.isFinishing() && rankComicList != null) {
                    if (rankLatitudeData == null) {
                        getRankTypeLatitude();
                    } else {
                        getRankList();
                    }
                }
            }
        }, 500);
    }

    @OnClick({R.id.tv_time_rank_latitude_type, R.id.tv_product_rank_latitude_type, R.id.tv_author_rank_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_rank_latitude_type:
                // The picker needs both time_type_list and yearlist to be non-empty. The click
                // event is still logged with the current label when the dialog is not shown.
                if (rankLatitudeData == null) {
                    return;
                }
                if (rankLatitudeData.time_type_list != null && rankLatitudeData.time_type_list.size() != 0
                        && rankLatitudeData.yearlist != null && rankLatitudeData.yearlist.size() != 0) {
                    showTimeTypeDialog(rankLatitudeData.time_type_list, rankLatitudeData.yearlist);
                }
                UMengHelper.getInstance().onEventHomePageClick(tvTimeRankLatitudeType.getText().toString(), "", view);
                break;

            case R.id.tv_product_rank_latitude_type:
                break;

            case R.id.tv_author_rank_explain:
                // Opens the rule page in WebActivity only when Constants.userrank_rule is
                // non-empty.
                if (!TextUtils.isEmpty(Constants.userrank_rule)) {
                    WebActivity.startActivity(context, view, Constants.userrank_rule);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs in two steps. It first turns timeType and the server time into timeTypeC, queryTimeC
     * and the time label, then picks sortTypeC and builds the sort grid. It ends by requesting the
     * list. A null argument returns before any request, and the caller then ends the spinners
     * itself.
     */
    public void parseSettingRankLatitude(RankLatitudeBean rankLatitudeBean) {
        if (rankLatitudeBean == null) {
            return;
        }

        switch (timeType) {
            case "day": //日
                timeTypeC = "day";
                SimpleDateFormat simpleDateFormatD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                long timeD = 0;
                // servertime is read as milliseconds since the epoch. When it is empty, the device
                // clock is used instead. Each branch below repeats this lookup.
                if (!TextUtils.isEmpty(rankLatitudeBean.servertime)) {
                    timeD = Long.valueOf(rankLatitudeBean.servertime);
                } else {
                    timeD = System.currentTimeMillis();
                }
                Date dateD = new Date(timeD);
                queryTimeC = simpleDateFormatD.format(dateD);
                tvTimeRankLatitudeType.setText(queryTimeC);
                break;

            // The label shows only year and month ("yyyy年MM月"), but the server still receives the
            // full yyyy-MM-dd day in queryTimeC.
            case "month": //月
                timeTypeC = "month";
                SimpleDateFormat simpleDateFormatM = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                SimpleDateFormat simpleDateFormatM2 = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
                long timeM = 0;
                if (!TextUtils.isEmpty(rankLatitudeBean.servertime)) {
                    timeM = Long.valueOf(rankLatitudeBean.servertime);
                } else {
                    timeM = System.currentTimeMillis();
                }
                Date dateM = new Date(timeM);
                queryTimeC = simpleDateFormatM.format(dateM);
                tvTimeRankLatitudeType.setText(simpleDateFormatM2.format(dateM));
                break;

            // Keeps the actual day in queryOriginalTimeC for the picker. queryTimeC gets the
            // week's start day from Utils, and the label comes from Utils.getWeekOfYear for that
            // day and start.
            case "week": //周
                timeTypeC = "week";
                SimpleDateFormat simpleDateFormatW = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                long timeW = 0;
                if (!TextUtils.isEmpty(rankLatitudeBean.servertime)) {
                    timeW = Long.valueOf(rankLatitudeBean.servertime);
                } else {
                    timeW = System.currentTimeMillis();
                }

                String timeWOrig = simpleDateFormatW.format(new Date(timeW));
                queryOriginalTimeC = timeWOrig;
                String weekStart = Utils.getWeekStartQueryTimeC(timeW, simpleDateFormatW);
                queryTimeC = weekStart;
                tvTimeRankLatitudeType.setText(Utils.getWeekOfYear(timeW, weekStart));
                break;

            // Also catches unknown timeType values. query_time is still the current day, while the
            // label is the fixed total-rank text.
            default: //总
                timeTypeC = "total";
                SimpleDateFormat simpleDateFormatT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                long timeT = 0;
                if (!TextUtils.isEmpty(rankLatitudeBean.servertime)) {
                    timeT = Long.valueOf(rankLatitudeBean.servertime);
                } else {
                    timeT = System.currentTimeMillis();
                }
                Date dateT = new Date(timeT);
                queryTimeC = simpleDateFormatT.format(dateT);
                tvTimeRankLatitudeType.setText("总榜");
                break;
        }

        // The first entry whose name equals sortType wins and is flagged as selected. With no
        // match, sortTypeC stays null and the first entry is used below.
        if (!TextUtils.isEmpty(sortType) && rankLatitudeBean.sort_type_list != null && !rankLatitudeBean.sort_type_list.isEmpty()) {
            for (int i = 0; i < rankLatitudeBean.sort_type_list.size(); i++) {
                RankLatitudeBean.TypeBean typeBean = rankLatitudeBean.sort_type_list.get(i);
                if (sortType.equals(typeBean.name)) {    // 设置页面传来的参数
                    sortTypeC = typeBean;
                    sortTypeC.is_selecte = true;
                    break;
                }
            }
        }

        if (rankLatitudeBean.sort_type_list != null && rankLatitudeBean.sort_type_list.size() != 0) {
            // 设置显示的布局
            GridLayoutManagerFix layoutManager = new GridLayoutManagerFix(context, 5);
            sortTypeList.setLayoutManager(layoutManager);
            rankSortTypeListAdapter = new KMHRankSortTypeListAdapter(sortTypeList, App.getInstance().getResources().getColor(R.color.themeBlack9),
                    getResources().getColor(R.color.themeBlack3), R.drawable.drawable_task_day_bg, R.drawable.transparent_bg);

            // Fallback when the intent's sort name is absent from the list. For example, a list
            // whose first entry is named "rich" selects "rich" here.
            if (sortTypeC == null) {
                sortTypeC = rankLatitudeBean.sort_type_list.get(0);
                sortTypeC.is_selecte = true;
            }
            if (sortTypeC != null) {
                tvSortType.setText(sortTypeC.value);    // 设置选中状态显示文字
            }

            // The adapter gets the same TypeBean objects whose is_selecte flags were just set, so
            // the grid can draw the selected entry from them.
            rankSortTypeListAdapter.setList(rankLatitudeBean.sort_type_list);
            sortTypeList.setAdapter(rankSortTypeListAdapter);
            // Color 0 is a fully transparent ARGB value, so this decoration adds an 11 dp
            // transparent divider.
            sortTypeList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .color(0)
                    .newStyle()
                    .size(PhoneHelper.getInstance().dp2Px(11))
                    .build());

            // 点击某个选项执行跳转
            rankSortTypeListAdapter.setOnItemListener(new CanOnItemListener() {
                @Override
                public void onItemChildClick(View v, int position) {

                    // If getItem returns null, the selection stays unchanged, but the list is
                    // still reloaded. Tapping the already selected entry clears its flag and then
                    // sets it again, leaving exactly one flagged entry.
                    RankLatitudeBean.TypeBean type = rankSortTypeListAdapter.getItem(position);
                    if (type != null) {
                        sortTypeC.is_selecte = false;
                        type.is_selecte = true;
                        sortTypeC = type;
                    }
                    if (sortTypeC != null) {
                        tvSortType.setText(sortTypeC.value);
                    }
                    // Redraws the grid so the moved selection flag shows. The progress dialog
                    // opened next is closed by getRankList's callbacks or by its early return.
                    rankSortTypeListAdapter.notifyDataSetChanged();
                    showProgressDialog("");
                    getRankList();

                    if (sortTypeC != null) {
                        UMengHelper.getInstance().onEventHomePageClick(sortTypeC.value, "", v);   //次分类点击
                    }
                }
            });
        }
        // Also runs when the sort list is empty. In that case getRankList ends the spinners and
        // returns early because sortTypeC is null.
        getRankList(); // 去请求榜单列表数据
    }

    /**
     * The first call builds RankTimeLatituData through ThreadPool and creates the dialog in the
     * job's completion listener. Later calls reuse that dialog and move its bottom sheet back to
     * the collapsed state before showing it.
     */
    private void showTimeTypeDialog(List<RankLatitudeBean.TypeBean> time_type_list, List<Integer> yearlist) {

        if (ttDialog == null) {
            ThreadPool.getInstance().submit(new Job<RankTimeLatituData>() {
                @Override
                public RankTimeLatituData run() {
                    // Captures timeTypeC and queryOriginalTimeC as they are at the first open;
                    // later picks do not rebuild this data.
                    return new RankTimeLatituData(time_type_list, yearlist, timeTypeC, queryOriginalTimeC);
                }
            }, new FutureListener<RankTimeLatituData>() {
                @Override
                public void onFutureDone(RankTimeLatituData result) {
                    ttDialog = new RankTimePickerBSDialog(context, result, timeTypeC);
                    ttDialog.setCancelable(false);
                    ttDialog.setCanceledOnTouchOutside(true);
                    ttDialog.setmListener(new RankTimePickerBSDialog.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(String type, String queryTime, String shows) {
                            if (!TextUtils.isEmpty(queryTime)) {
                                queryTimeC = queryTime;
                            }
                            if (!TextUtils.isEmpty(type)) {
                                timeTypeC = type;
                            }
                            tvTimeRankLatitudeType.setText(shows);
                            showProgressDialog("");
                            getRankList();
                        }
                    });
                    ttDialog.show();
                }
            });
        } else {
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) ttDialog.getContentView().getParent());
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            ttDialog.show();
        }
    }

    /**
     * 获取排行榜多级划分
     */
    private void getRankTypeLatitude() {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }

        // Only on success does this request lead on to parseSettingRankLatitude and getRankList;
        // on failure the loading view offers a retry.
        String url = Utils.getInterfaceApi("userrank_getuserranktype");
        CanOkHttp.getInstance().url(url).setTag(context).setCacheType(0).get().
                setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The response can arrive after the host finishes or the views are gone,
                        // so nothing is touched in that case. The same guard appears in every
                        // callback below.
                        if (context != null && !context.isFinishing() && loadingView != null) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            // Data is parsed only when status is 0. A parse exception is printed
                            // and leaves rankLatitudeData as it was.
                            if (resultBean != null) {
                                if (resultBean.status == 0) {
                                    try {
                                        rankLatitudeData = JSON.parseObject(resultBean.data, RankLatitudeBean.class);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Called even when parsing failed. With null it returns at once, and
                            // the block below stops the refresh spinner and shows the server
                            // message or the generic retry text.
                            parseSettingRankLatitude(rankLatitudeData);
                            if (rankLatitudeData == null) {
                                refresh.refreshComplete();
                                if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                                    loadingView.setProgress(false, true, resultBean.msg);
                                } else {
                                    loadingView.setProgress(false, true, R.string.msg_try_again);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, int statusSub, String message) {
                        if (context != null && !context.isFinishing() && loadingView != null) {
                            refresh.refreshComplete();
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                        }
                    }
                });
    }

    /**
     * 获取某一榜单的数据
     */
    private void getRankList() {
        // No request is made without a selected sort type, a user and that user's task_data;
        // the refresh spinner and loading view are then ended.
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (sortTypeC == null || userBean == null || userBean.task_data == null) {
            cancelProgressDialog();
            refresh.refreshComplete();
            loadingView.setProgress(false, true, R.string.msg_try_again);
            return;
        }

        // 去请求数据
        String url = Utils.getInterfaceApi("userrank_getuserrank");
        // With no intent extras and a type list containing "rich", this sends sort_type=rich,
        // time_type=total and query_time set to the current day in yyyy-MM-dd form.
        CanOkHttp.getInstance().url(url).add("sort_type", sortTypeC.name).add("time_type", timeTypeC).add("query_time", queryTimeC).setTag(context).setCacheType(0).get().
                setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context != null && !context.isFinishing() && loadingView != null) {
                            // All spinners stop before the result is inspected. If getResultBean
                            // returns null, nothing else happens and the list keeps its previous
                            // rows.
                            cancelProgressDialog();
                            loadingView.setProgress(false, false, "");
                            refresh.refreshComplete();
                            footer.loadMoreComplete();
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null) {
                                if (resultBean.status == 0) {
                                    RankNewAuthorData rankNewAuthorData = null;
                                    try {
                                        // A body that fails to parse shows the retry message and
                                        // empties the list.
                                        rankNewAuthorData = JSON.parseObject(resultBean.data, RankNewAuthorData.class);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                        loadingView.setProgress(false, true, R.string.msg_try_again);
                                        rankNewAuthorMuchAdapter.resetStatus();
                                        rankNewAuthorMuchAdapter.clear();
                                        setCurAuthorInfo(null, 0);
                                        return;
                                    }
                                    // A missing data object is handled like an empty list and goes
                                    // to the empty-layout branch.
                                    List<RankNewAuthorBean> rankNewAuthorBeans = rankNewAuthorData != null ? rankNewAuthorData.list : null;

                                    if (Utils.isNotEmpty(rankNewAuthorBeans)) {
                                        rankNewAuthorMuchAdapter.resetStatus();
                                        // The whole ranking is regrouped into one wrapper bean.
                                        // rePackageRankData may append placeholder rows to
                                        // rankNewAuthorBeans, so the checks below see the padded
                                        // list.
                                        rankNewAuthorMuchAdapter.setList(rePackageRankData(rankNewAuthorBeans));
                                        appBarLayout.setExpanded(true);
                                        footer.setNoMore(true);
                                        // The limit message appears only when the last row's rank
                                        // is exactly 100. For example, 37 rows ending at rank 37
                                        // hide the footer.
                                        if (rankNewAuthorBeans.get(rankNewAuthorBeans.size() - 1).rank == 100) {
                                            footer.setMessage(R.string.rank_new_limit_100);
                                            footer.show();
                                        } else {
                                            footer.hideInvisible();
                                        }
                                        // The first row's type is passed on, the same value that
                                        // chose the layouts in rePackageRankData.
                                        setCurAuthorInfo(rankNewAuthorData, rankNewAuthorBeans.get(0).type);

                                    } else {    //显示空布局
                                        rankNewAuthorMuchAdapter.resetStatus();
                                        rankNewAuthorMuchAdapter.setList(new ArrayList<RankNewAuthorMuchBean>());
                                        loadingView.setRankEmpty(R.string.rank_new_no_user);
                                        setCurAuthorInfo(null, 0);
                                    }
                                } else {
                                    // resultBean is non-null here. A non-zero status with an empty
                                    // msg shows no error and leaves the previous rows in place.
                                    if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                                        loadingView.setProgress(false, true, resultBean.msg);
                                        rankNewAuthorMuchAdapter.resetStatus();
                                        rankNewAuthorMuchAdapter.clear();
                                        setCurAuthorInfo(null, 0);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, int statusSub, String message) {
                        // Unlike the success path, this clears the list and shows the
                        // network-error view; the footer's load state is left as it is.
                        if (context != null && !context.isFinishing() && loadingView != null) {
                            cancelProgressDialog();
                            refresh.refreshComplete();
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                            rankNewAuthorMuchAdapter.resetStatus();
                            rankNewAuthorMuchAdapter.clear();
                            setCurAuthorInfo(null, 0);
                        }
                    }
                });
    }

    /**
     * Does nothing when the host activity is null or finishing. cancelProgressDialog below follows
     * the same rule.
     */
    private void showProgressDialog(String msg) {
        if (context != null && !context.isFinishing()) {
            context.showProgressDialog(msg);
        }
    }

    private void cancelProgressDialog() {
        if (context != null && !context.isFinishing()) {
            context.cancelProgressDialog();
        }
    }

    /**
     * The empty Intent fallback lets initView call hasExtra without a null check.
     */
    private Intent getIntent() {
        if (context != null && !context.isFinishing()) {
            return context.getIntent();
        } else {
            return new Intent();
        }
    }

    // 打包数据
    private List<RankNewAuthorMuchBean> rePackageRankData(List<RankNewAuthorBean> rankNewAuthorBeans) {
        // Always returns one wrapper bean whose list holds items carrying layout ids, except for
        // empty input, which gives an empty list. Other types put rows 0 to 2 in one top3 item and
        // every later row in its own item. For example, five rows of type 1 become top3[r0,r1,r2],
        // other[r3], other[r4]. Types 2 and 5 use the fans layouts described below.
        List<RankNewAuthorMuchBean> rankNewAuthorMuchBeansRe = new ArrayList<>();
        if (Utils.isEmpty(rankNewAuthorBeans)) {
            return rankNewAuthorMuchBeansRe;
        }
        int type = rankNewAuthorBeans.get(0).type;
        RankNewAuthorMuchBean rankNewAuthorMuchBean = new RankNewAuthorMuchBean();
        List<RankNewAuthorMuchItemBean> rankNewAuthorMuchItemBeans = new ArrayList<>();

        // The first row's type decides the layouts for every row. Types 2 and 5 give one item per
        // row, with fans_top1 for row 0 and fans_other for the rest.
        if (type == 2 || type == 5) {
            for (int i = 0; i < rankNewAuthorBeans.size(); i++) {
                RankNewAuthorBean rankNewAuthorBean = rankNewAuthorBeans.get(i);
                RankNewAuthorMuchItemBean rankNewAuthorMuchItemBean = new RankNewAuthorMuchItemBean();
                List<RankNewAuthorBean> rankNewAuthorBeansM = new ArrayList<>();
                rankNewAuthorBeansM.add(rankNewAuthorBean);
                rankNewAuthorMuchItemBean.mRankNewAuthors = rankNewAuthorBeansM;
                if (i == 0) {
                    rankNewAuthorMuchItemBean.layoutId = R.layout.kmh_item_rank_new_author_much_fans_top1;
                } else {
                    rankNewAuthorMuchItemBean.layoutId = R.layout.kmh_item_rank_new_author_much_fans_other;
                }
                rankNewAuthorMuchItemBeans.add(rankNewAuthorMuchItemBean);
            }

        } else {

            RankNewAuthorMuchItemBean rankNewAuthorMuchItemBeanTop = new RankNewAuthorMuchItemBean();
            List<RankNewAuthorBean> rankNewAuthorBeansTop = new ArrayList<>();
            // Fewer than three rows are padded with placeholders named by rank_new_waiting. The
            // padding is added to the caller's list itself, so 1 row grows to 3 and 2 rows grow to
            // 3.
            String waitingStr = context.getString(R.string.rank_new_waiting);
            // 不足三名时用占位数据补齐前三
            if (rankNewAuthorBeans.size() == 1) {
                RankNewAuthorBean rankNewAuthorBean = new RankNewAuthorBean();
                rankNewAuthorBean.userName = waitingStr;
                rankNewAuthorBeans.add(rankNewAuthorBean);
                RankNewAuthorBean rankNewAuthorBean2 = new RankNewAuthorBean();
                rankNewAuthorBean2.userName = waitingStr;
                rankNewAuthorBeans.add(rankNewAuthorBean2);

            } else if (rankNewAuthorBeans.size() == 2) {
                RankNewAuthorBean rankNewAuthorBean = new RankNewAuthorBean();
                rankNewAuthorBean.userName = waitingStr;
                rankNewAuthorBeans.add(rankNewAuthorBean);
            }
            // The top3 item is added only when index 2 is reached. The padding above guarantees
            // that index exists, so the top three rows always render together.
            for (int i = 0; i < rankNewAuthorBeans.size(); i++) {
                RankNewAuthorBean rankNewAuthorBean = rankNewAuthorBeans.get(i);
                if (i == 0) {
                    rankNewAuthorBeansTop.add(rankNewAuthorBean);
                } else if (i == 1) {
                    rankNewAuthorBeansTop.add(rankNewAuthorBean);
                } else if (i == 2) {
                    rankNewAuthorBeansTop.add(rankNewAuthorBean);
                    rankNewAuthorMuchItemBeanTop.mRankNewAuthors = rankNewAuthorBeansTop;
                    rankNewAuthorMuchItemBeanTop.layoutId = R.layout.kmh_item_rank_new_author_much_top3;
                    rankNewAuthorMuchItemBeans.add(rankNewAuthorMuchItemBeanTop);
                } else {
                    RankNewAuthorMuchItemBean rankNewAuthorMuchItemBean = new RankNewAuthorMuchItemBean();
                    List<RankNewAuthorBean> rankNewAuthorBeansM = new ArrayList<>();
                    rankNewAuthorBeansM.add(rankNewAuthorBean);
                    rankNewAuthorMuchItemBean.mRankNewAuthors = rankNewAuthorBeansM;
                    rankNewAuthorMuchItemBean.layoutId = R.layout.kmh_item_rank_new_author_much_other;
                    rankNewAuthorMuchItemBeans.add(rankNewAuthorMuchItemBean);
                }
            }
        }
        // All items sit inside a single RankNewAuthorMuchBean, which is the only element of the
        // returned list.
        rankNewAuthorMuchBean.list = rankNewAuthorMuchItemBeans;
        rankNewAuthorMuchBeansRe.add(rankNewAuthorMuchBean);
        return rankNewAuthorMuchBeansRe;
    }

    /**
     * Whatever arguments it receives, this hides the shadow line and the user-info row; it reads
     * neither argument.
     */
    private void setCurAuthorInfo(RankNewAuthorData myAuthor, int rankType) {
        viewLineShadow.setVisibility(View.GONE);
        llUserInfo.setVisibility(View.GONE);
    }

}
