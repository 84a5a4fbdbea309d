/*
 * Shows the new-author ranking inside its host activity. It first fetches the sort and time
 * categories. It picks the starting ones from the host intent's extras and the server time. It
 * then requests the ranking for the chosen sort type, time type and query date, and regroups the
 * rows for a multi-layout adapter. The chosen category is held in sortTypeC, timeTypeC and
 * queryTimeC; the sort grid, the time picker dialog and pull-to-refresh change these and then call
 * getRankList again. rankLatitudeData stays null until the category request parses; retry and
 * refresh use it to choose between refetching the categories and refetching the list.
 */
package com.raldazo.icartoon.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.raldazo.icartoon.R;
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
import com.raldazo.icartoon.ui.adapter.RankNewAuthorMuchAdapter;
import com.raldazo.icartoon.ui.adapter.RankSortTypeListAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.collapsing.RankBehavior;
import com.raldazo.icartoon.view.pickerview.RankPLPickerBottomSheetDialog;
import com.raldazo.icartoon.view.pickerview.RankTimeLatituData;
import com.raldazo.icartoon.view.pickerview.RankTimePickerBSDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 排行榜-新秀作者
 */
public class RankNewAuthorFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    /**
     * Takes no arguments; the starting sort and time types come from the host activity's intent,
     * which initView reads.
     */
    public static RankNewAuthorFragment newInstance(){
        return new RankNewAuthorFragment();
    }

    /**
     * Default sort type, replaced by the intent's "sorttype" extra. parseSettingRankLatitude
     * matches it against each category's name to pick the initially selected entry; when nothing
     * matches, the first category is used instead.
     */
    private String sortType = "rich";

    /**
     * 总 ：total
     * 月榜：month
     * 周榜：week
     * 日榜：day
     */
    private String timeType = "total";

    /**
     * Author list. loadingView is set as its empty view, so the loading, error and empty states
     * show whenever the adapter has no rows.
     */
    @BindView(4370)
    RecyclerViewEmpty rankComicList;
    /**
     * Sort category grid. It is given five columns and filled only once the category request
     * succeeds.
     */
    @BindView(7248)
    RecyclerViewEmpty sortTypeList;
    /**
     * Created in parseSettingRankLatitude only when the server returns at least one sort category;
     * until then it stays null.
     */
    private RankSortTypeListAdapter rankSortTypeListAdapter;
    private RankNewAuthorMuchAdapter rankNewAuthorMuchAdapter;
    @BindView(6794)
    CanRefreshLayout refresh;
    @BindView(4369)
    ProgressRefreshView canRefreshHeader;
    @BindView(6467)
    ProgressLoadingView loadingView;
    @BindView(4780)
    LoadMoreView footer;
    @BindView(6358)
    LinearLayout llSortType;
    /**
     * The CoordinatorLayout behavior on this layout is a RankBehavior, which initView hands
     * llSortType and sortTypeList.
     */
    @BindView(5903)
    LinearLayout llBottom;
    @BindView(7375)
    FrameLayout toolBar;
    @BindView(6538)
    MyToolBar myToolBar;
    @BindView(7741)
    TextView tvBookName;
    @BindView(8490)
    TextView tvName;


    @BindView(8018)
    TextView tvCount;

    @BindView(4174)
    AppBarLayout appBarLayout;
    @BindView(4365)
    CoordinatorLayout canContentView;

    @BindView(4199)
    SimpleDraweeView authorHeader;

    @BindView(9066)
    TextView tvUnit;
    @BindView(8703)
    TextView tvRank;
    @BindView(8897)
    TextView tvSortType;
    @BindView(8418)
    TextView tvLv;
    @BindView(7686)
    TextView tvAuthorRankExplain;
    @BindView(8679)
    TextView tvProductRankLatitudeType;
    @BindView(8997)
    TextView tvTimeRankLatitudeType;

    @BindView(6447)
    View llUserInfo;
    @BindView(9253)
    View viewLineShadow;
    /**
     * Built on first use and then reused. Later opens only reset the bottom sheet to collapsed and
     * show it again, so the list data given on the first open is kept.
     */
    private RankTimePickerBSDialog ttDialog;
    private RankPLPickerBottomSheetDialog plDialog;

    /**
     * 第一次获取排行榜分类，月榜的创建
     */
    private RankLatitudeBean rankLatitudeData;

    /**
     * 当前选择的热血榜 ，或 日榜榜
     */
    private RankLatitudeBean.TypeBean sortTypeC;
    /**
     * Value sent as time_type. It is set from timeType when the categories load, and replaced by
     * the postId the time picker returns when that is non-empty.
     */
    private String timeTypeC;

    /**
     * 日榜
     * 周榜
     * 月榜
     * yyyy-MM-dd
     */
    private String queryTimeC,queryOriginalTimeC;
    /**
     * Fetched from App at startup and again before each request if still null. getRankList refuses
     * to request when it or its task_data is null.
     */
    private UserBean userBean;


    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set first, because the bound views used in the following lines come
        // from it.
        setContentView(R.layout.fragment_rank_author_new);

        userBean = App.getInstance().getUserBean();

        // When the host activity is gone, this helper returns an empty Intent, so both extra
        // checks fail and the defaults "rich" and "total" stay.
        Intent intent = getIntent();

        if (intent.hasExtra("sorttype")) {
            sortType = intent.getStringExtra("sorttype");
        }

        if (intent.hasExtra("timetype")) {
            timeType = intent.getStringExtra("timetype");
        }

        // Author rankings show the rules link in place of the product/latitude selector; that slot
        // stays invisible rather than gone, so it keeps its space.
        tvAuthorRankExplain.setVisibility(View.VISIBLE);
        tvProductRankLatitudeType.setVisibility(View.INVISIBLE);

        // The cast assumes llBottom's layout params carry a RankBehavior; any other behavior, or
        // none, would fail here.
        RankBehavior behavior = (RankBehavior) ((CoordinatorLayout.LayoutParams)llBottom.getLayoutParams()).getBehavior();
        behavior.setLlSortType(llSortType);
        behavior.setSortTypeList(sortTypeList);

        rankComicList.setLayoutManager(new LinearLayoutManagerFix(context));

        loadingView.setVisibility(View.VISIBLE);
        // With an empty adapter, the loading view occupies the list until the first getRankList
        // response arrives.
        rankComicList.setEmptyView(loadingView);


        refresh.setRefreshEnabled(true);
        refresh.setOnRefreshListener(this);

        canRefreshHeader.setTvRefreshColor(getResources().getColor(R.color.colorWhite));

        rankNewAuthorMuchAdapter = new RankNewAuthorMuchAdapter(rankComicList);

        rankComicList.setAdapter(rankNewAuthorMuchAdapter);
        // The footer starts in the load-more role. onLoadMore never requests more rows, and
        // getRankList later marks it as having no more.
        footer.attachTo(rankComicList, false);
        footer.setLoadMoreListener(this);
        footer.setOnClickListener(null);
        footer.showFooterLine();

        // Starts the chain: the category response calls parseSettingRankLatitude, which ends by
        // calling getRankList.
        getRankTypeLatitude();


    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        // Retry button on the loading view's error state. It first shows progress, then after 500
        // ms repeats whichever request has not yet succeeded.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //排行类型
                loadingView.setProgress(true, false, "");

                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task can run after the activity finishes, so it quits
                        // instead of touching views or starting requests.
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        // A null rankLatitudeData means the category request never parsed, so that
                        // request is retried; otherwise only the ranking is refetched with the
                        // current selection.
                        if (rankLatitudeData==null){
                            getRankTypeLatitude();
                        }else {
                            getRankList();
                        }


                    }
                }, 500);

            }
        });


    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }



    /**
     * No paging request is made. After 500 ms the footer is told loading is done and shows the
     * no-more-data text, since a single response already carries the full list.
     */
    @Override
    public void onLoadMore() {
        rankComicList.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (context == null || context.isFinishing() || rankComicList == null) {
                    return;
                }

                footer.loadMoreComplete();
                footer.getTextView().setText(R.string.msg_no_more_data_available);
                footer.setNoMore(true);


            }
        }, 500);


    }


    /**
     * Pull-to-refresh follows the same branch as the retry button, after the same 500 ms delay.
     * Every path through the requests ends with refresh.refreshComplete.
     */
    @Override
    public void onRefresh() {
        rankComicList.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (context == null || context.isFinishing() || rankComicList == null) {
                    return;
                }

                if (rankLatitudeData==null){
                    getRankTypeLatitude();
                }else {
                    getRankList();
                }
            }
        }, 500);
    }


    /**
     * Handles the time selector, the product selector and the author rules link. The product
     * branch does nothing here.
     */
    @OnClick({8997, 8679, 7686})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_time_rank_latitude_type) {//综合榜的时间
            // Before the categories load there is no data to build the picker from, so the tap is
            // ignored and also not logged.
            if (rankLatitudeData == null) {
                return;
            }
            // The picker opens only when both the time type list and the year list are non-empty.
            // The click is logged to UMeng either way.
            if (rankLatitudeData.time_type_list != null && rankLatitudeData.time_type_list.size() != 0
                    && rankLatitudeData.yearlist != null && rankLatitudeData.yearlist.size() != 0) {
                showTimeTypeDialog(rankLatitudeData.time_type_list,rankLatitudeData.yearlist);
            }
            UMengHelper.getInstance().onEventHomePageClick(tvTimeRankLatitudeType.getText().toString(), "", view);
        } else if (id == R.id.tv_product_rank_latitude_type) {//综合榜的作品
        } else if (id == R.id.tv_author_rank_explain) {//作者榜的规则
            // The rules page opens only when a rules URL has been set.
            if (!TextUtils.isEmpty(Constants.userrank_rule)){
                WebActivity.startActivity(context, view, Constants.userrank_rule);
            }
        }
    }

    /**
     * 设置综合排行的排行类型
     *
     * @param rankLatitudeBean 后台数据
     */
    public void parseSettingRankLatitude(RankLatitudeBean rankLatitudeBean) {

        // A null bean comes from a failed or unparsable category response. Returning here leaves
        // sortTypeC null and makes no ranking request; the caller then shows the error.
        if (rankLatitudeBean == null) return;

        // Maps the requested time type to a case: total→3, day→0, week→2, month→1. Any other
        // string stays -1 and falls to the default branch, which behaves like total.
        int index = -1;
        switch (timeType) {
            case "total":
                index = 3;
                break;
            case "day":
                index = 0;
                break;
            case "week":
                index = 2;
                break;
            case "month":
                index = 1;
                break;
        }

        // In every branch queryTimeC is the server time, or the device time if servertime is
        // empty, formatted as yyyy-MM-dd. servertime is read as epoch milliseconds. Only the label
        // and timeTypeC differ between branches.
        switch (index) {
            case 0:
                timeTypeC = "day";
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                queryTimeC = day.format(new Date(TextUtils.isEmpty(rankLatitudeBean.servertime) ? System.currentTimeMillis() : Long.valueOf(rankLatitudeBean.servertime)));
                tvTimeRankLatitudeType.setText(queryTimeC);
                break;
            case 1:
                timeTypeC = "month";
                SimpleDateFormat month = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // For months the query keeps the full date, while the label shows only the year
                // and month, for example 2023年05月.
                SimpleDateFormat monthText = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
                Date date = new Date(TextUtils.isEmpty(rankLatitudeBean.servertime) ? System.currentTimeMillis() : Long.valueOf(rankLatitudeBean.servertime));
                queryTimeC = month.format(date);
                tvTimeRankLatitudeType.setText(monthText.format(date));
                break;
            case 2:
                timeTypeC = "week";
                SimpleDateFormat week = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                long time = TextUtils.isEmpty(rankLatitudeBean.servertime) ? System.currentTimeMillis() : Long.valueOf(rankLatitudeBean.servertime);
                // Only the week branch sets queryOriginalTimeC: the actual day, before it is moved
                // to the week start. The time picker is given this value; the other branches leave
                // it as it was.
                queryOriginalTimeC = week.format(new Date(time));
                // The query date becomes the week's start date as computed by Utils, and the label
                // shows the week of the year for that start.
                queryTimeC = Utils.getWeekStartQueryTimeC(time, week);
                tvTimeRankLatitudeType.setText(Utils.getWeekOfYear(time, queryTimeC));
                break;
            case 3:
                timeTypeC = "total";
                SimpleDateFormat total = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                queryTimeC = total.format(new Date(TextUtils.isEmpty(rankLatitudeBean.servertime) ? System.currentTimeMillis() : Long.valueOf(rankLatitudeBean.servertime)));
                tvTimeRankLatitudeType.setText("总榜");
                break;
            default:
                timeTypeC = "total";
                total = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                queryTimeC = total.format(new Date(TextUtils.isEmpty(rankLatitudeBean.servertime) ? System.currentTimeMillis() : Long.valueOf(rankLatitudeBean.servertime)));
                tvTimeRankLatitudeType.setText("总榜");
                break;
        }

        // Looks for the category whose name equals the requested sortType, and marks the first
        // match as selected. The loop stops there, so only one entry carries the flag.
        if (!TextUtils.isEmpty(sortType) && rankLatitudeBean.sort_type_list != null && rankLatitudeBean.sort_type_list.size() != 0) {
            for (int i = 0; i < rankLatitudeBean.sort_type_list.size(); i++) {
                RankLatitudeBean.TypeBean typeBean = rankLatitudeBean.sort_type_list.get(i);
                if (sortType.equals(typeBean.name)) {
                    sortTypeC = typeBean;
                    sortTypeC.is_selecte = true;
                    break;
                }
            }
        }

        if (rankLatitudeBean.sort_type_list != null && rankLatitudeBean.sort_type_list.size() != 0) {
            // Five categories per row. The adapter is given two colors and two backgrounds, which
            // it uses for selected and unselected items.
            GridLayoutManagerFix manager = new GridLayoutManagerFix(context, 5);
            sortTypeList.setLayoutManager(manager);

            rankSortTypeListAdapter = new RankSortTypeListAdapter(sortTypeList, App.getInstance().getResources().getColor(R.color.themeBlack4), getResources().getColor(R.color.colorWhite), R.drawable.drawable_task_day_bg, R.drawable.transparent_bg);

            // No category matched the requested name, so the first one becomes the selection and
            // is marked, keeping exactly one flagged entry.
            if (sortTypeC == null) {
                sortTypeC=rankLatitudeBean.sort_type_list.get(0);
                sortTypeC.is_selecte=true;
            }

            if (sortTypeC!=null){
                tvSortType.setText(sortTypeC.value);
            }

            rankSortTypeListAdapter.setList(rankLatitudeBean.sort_type_list);
            sortTypeList.setAdapter(rankSortTypeListAdapter);
            // Adds 11 dp of transparent spacing between the grid's rows.
            sortTypeList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .color(Color.TRANSPARENT)
                    .newStyle().size(PhoneHelper.getInstance().dp2Px(11))
                    .build());

            // A category tap moves the selected flag from the old entry to the tapped one, updates
            // the label and redraws the grid. It then shows a progress dialog and refetches the
            // ranking.
            rankSortTypeListAdapter.setOnItemListener(new CanOnItemListener() {
                @Override
                public void onItemChildClick(View view, int position) {

                    RankLatitudeBean.TypeBean tbf = rankSortTypeListAdapter.getItem(position);

                    if (tbf != null) {
                        // sortTypeC is non-null here because the list was non-empty when this
                        // listener was set, and so a selection was made.
                        sortTypeC.is_selecte = false;
                        tbf.is_selecte = true;
                        sortTypeC = tbf;
                    }

                    if (sortTypeC!=null){
                        tvSortType.setText(sortTypeC.value);
                    }

                    rankSortTypeListAdapter.notifyDataSetChanged();

                    showProgressDialog("");
                    getRankList();

                    if (sortTypeC != null) {
                        UMengHelper.getInstance().onEventHomePageClick(sortTypeC.value, "", view);
                    }

                }
            });

        }

        // This is called even when sort_type_list is empty. getRankList then ends the spinners
        // and returns because sortTypeC is null.
        getRankList();

    }




    /**
     * Builds a two-column product/latitude picker on first use. On confirm it writes both picks,
     * joined by a bullet, into the product label and refetches the ranking. Later calls reuse the
     * built dialog, so the lists and initial choices passed then have no effect.
     */
    private void showProductOfLatitudeDialog(List<RankLatitudeBean.TypeBean> pickerProductList, List<RankLatitudeBean.TypeBean> pickerLatitudeList, RankLatitudeBean.TypeBean chosenPickerProductData, RankLatitudeBean.TypeBean chosenPickerLatitudeData) {

        if (plDialog == null) {

            plDialog = new RankPLPickerBottomSheetDialog.Builder(context, new RankPLPickerBottomSheetDialog.OnDatePickedListener() {

                @Override
                public void onDatePickCompleted(String product, String latitude, RankLatitudeBean.TypeBean productBean, RankLatitudeBean.TypeBean latitudeBean) {
                    tvProductRankLatitudeType.setText(product + "•" + latitude);
                    showProgressDialog("");
                    getRankList();
                }
            }).textConfirm(getString(R.string.opr_confirm)) //text of confirm button
                    .textCancel(getString(R.string.opr_cancel)) //text of cancel button
                    .btnTextSize(PhoneHelper.getInstance().dp2Px(16)) // button text size
                    .colorConfirm(App.getInstance().getResources().getColor(R.color.colorWhite))//color of confirm button
                    .pickerProductList(pickerProductList)
                    .pickerLatitudeList(pickerLatitudeList)
                    .chosePickerProduct(chosenPickerProductData)
                    .chosePickerLatitude(chosenPickerLatitudeData)
                    .build();


            // Back does not dismiss the sheet, but a touch outside it does.
            plDialog.setCancelable(false);
            plDialog.setCanceledOnTouchOutside(true);


            plDialog.show();

        } else {

            // Resets the reused sheet to collapsed, so it reopens at its default height even if it
            // was dragged last time.
            BottomSheetBehavior activityBehavior = BottomSheetBehavior.from((View) plDialog.contentView.getParent());
            activityBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            plDialog.show();
        }
    }

    /**
     *
     * @param datas 数据表
     * @param years 有几年
     */
    private void showTimeTypeDialog(List<RankLatitudeBean.TypeBean> datas,List<Integer> years) {

        if (ttDialog == null) {

            // On the first open, the picker's data is built from the time types, the years, the
            // current time type and the original week day in a thread pool job. The dialog is
            // created and shown only in the completion listener.
            ThreadPool.getInstance().submit(new Job<RankTimeLatituData>() {
                @Override
                public RankTimeLatituData run() {
                    return new RankTimeLatituData(datas,years, timeTypeC, queryOriginalTimeC);
                }
            }, new FutureListener<RankTimeLatituData>() {
                @Override
                public void onFutureDone(RankTimeLatituData rankTimeLatituData) {
                    ttDialog = new RankTimePickerBSDialog(context, rankTimeLatituData, timeTypeC);

                    ttDialog.setCancelable(false);
                    ttDialog.setCanceledOnTouchOutside(true);

                    ttDialog.setmListener(new RankTimePickerBSDialog.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(String postId, String queryTime, String time) {
                            if (!TextUtils.isEmpty(queryTime)) {
                                queryTimeC = queryTime;
                            }
                            if (!TextUtils.isEmpty(postId)) {
                                timeTypeC = postId;
                            }
                            tvTimeRankLatitudeType.setText(time);

                            showProgressDialog("");
                            getRankList();
                        }
                    });


                    ttDialog.show();

                }
            });

        } else {

            BottomSheetBehavior activityBehavior = BottomSheetBehavior.from((View) ttDialog.getContentView().getParent());
            activityBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            ttDialog.show();
        }
    }


    /**
     * 获取所有的排行榜栏目
     */
    private void getRankTypeLatitude() {
        // The user bean may not have existed when initView ran, so it is looked up again before
        // each request.
        if (userBean == null) {
            userBean=App.getInstance().getUserBean();
        }

        String url = Utils.getInterfaceApi("userrank_getuserranktype");

        CanOkHttp.getInstance().url(url)
                .setTag(context).setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {

                // The response can arrive after the activity has finished or the views are gone,
                // so it is ignored then.
                if (context == null || context.isFinishing() || loadingView == null) {
                    return;
                }

                ResultBean resultBean = Utils.getResultBean(response);

                // Parses the category data only on status 0. A parse error is printed and leaves
                // rankLatitudeData as it was, which is null on the first load.
                if (resultBean != null && resultBean.status == 0) {

                    try {
                        rankLatitudeData = JSON.parseObject(resultBean.data, RankLatitudeBean.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }

                // Called even when parsing failed. It returns at once for null, and otherwise sets
                // up the selection and requests the ranking.
                parseSettingRankLatitude(rankLatitudeData);


                // Still null means there is nothing to rank by. The refresh spinner is stopped,
                // and the loading view shows the server's message, or the generic retry text when
                // there is none.
                if (rankLatitudeData == null) {
                    refresh.refreshComplete();


                    if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                        loadingView.setProgress(false, true, resultBean.msg);
                    } else {
                        loadingView.setProgress(false, true, R.string.msg_try_again);
                    }
                }

            }

            @Override   public void onFailure(int arg0, int arg1, String msg) {

                if (context == null || context.isFinishing() || loadingView == null) {
                    return;
                }

                refresh.refreshComplete();
                loadingView.setProgress(false, true, R.string.msg_network_error);
            }

        });

    }

    /**
     * 获取作者排行，并重新设置顶部作者的详情内容
     */
    private void getRankList() {
        if (userBean == null) {
            userBean=App.getInstance().getUserBean();
        }


        // Without a sort type or user data no request is made, and the refresh spinner and
        // loading view are ended.
        if (sortTypeC == null || userBean == null || userBean.task_data == null) {
            // All three spinners are stopped so that a tap, refresh or retry does not stay stuck
            // loading. The retry state lets the user try again.
            cancelProgressDialog();
            refresh.refreshComplete();
            loadingView.setProgress(false, true, R.string.msg_try_again);
            return;
        }

        String  url = Utils.getInterfaceApi("userrank_getuserrank");

        // Sends the current selection as sort_type, time_type and query_time. Any control that
        // changes one of these must update the field before calling here.
        CanOkHttp.getInstance().url(url).add("sort_type", sortTypeC.name).add("time_type", timeTypeC).add("query_time", queryTimeC)
                .setTag(context).setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {


                if (context == null || context.isFinishing() || loadingView == null) {
                    return;
                }

                // All progress indicators are stopped before the result is checked. A null result,
                // or a non-zero status without a message, therefore only hides the loading state
                // and leaves the previous rows.
                cancelProgressDialog();
                loadingView.setProgress(false, false, "");
                refresh.refreshComplete();
                footer.loadMoreComplete();

                ResultBean resultBean = Utils.getResultBean(response);

                if (resultBean != null && resultBean.status == 0) {
                    RankNewAuthorData rankNewAuthorData = null;
                    try {
                        // An unparsable body is handled like an error: the retry state is shown,
                        // the rows and adapter status are cleared, and the header panel is hidden.
                        rankNewAuthorData = JSON.parseObject(resultBean.data, RankNewAuthorData.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        loadingView.setProgress(false, true, R.string.msg_try_again);
                        rankNewAuthorMuchAdapter.resetStatus();
                        rankNewAuthorMuchAdapter.clear();
                        setCurAuthorInfo(null, 0);
                        return;
                    }
                    List<RankNewAuthorBean> list = null;
                    if (rankNewAuthorData != null) {
                        list = rankNewAuthorData.list;
                    }
                    if (Utils.isNotEmpty(list)) {
                        // Each successful load replaces the whole list rather than appending to
                        // it, because the ranking arrives in a single response.
                        rankNewAuthorMuchAdapter.resetStatus();

                        List<RankNewAuthorMuchBean> rankNewAuthorMuchBeans=rePackageRankData(list);

                        rankNewAuthorMuchAdapter.setList(rankNewAuthorMuchBeans);

                        //展开头部
                        appBarLayout.setExpanded(true);

                        // No more pages are ever loaded. The footer shows the 100-entry limit
                        // message when the last row has rank 100, and is hidden otherwise.
                        footer.setNoMore(true);
                        // rePackageRankData has already padded list in place, so with one or two
                        // real rows the entry read here is a placeholder row.
                        if (list.get(list.size() - 1).rank == 100) {
                            footer.setMessage(R.string.rank_new_limit_100);
                            footer.show();
                        } else {
                            footer.hideInvisible();
                        }

                        // The row type of the first entry is passed along, the same value
                        // rePackageRankData uses to choose layouts.
                        setCurAuthorInfo(rankNewAuthorData, list.get(0).type);

                    } else {
                        rankNewAuthorMuchAdapter.resetStatus();
                        rankNewAuthorMuchAdapter.setList(new ArrayList<RankNewAuthorMuchBean>());
                        // A valid response with no rows shows the no-users message in place of the
                        // list.
                        loadingView.setRankEmpty(R.string.rank_new_no_user);

                        setCurAuthorInfo(null, 0);
                    }


                } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                    loadingView.setProgress(false, true, resultBean.msg);

                    rankNewAuthorMuchAdapter.resetStatus();
                    rankNewAuthorMuchAdapter.clear();

                    setCurAuthorInfo(null, 0);
                }

            }

            @Override   public void onFailure(int arg0, int arg1, String msg) {

                if (context == null || context.isFinishing() || loadingView == null) {
                    return;
                }

                // A network failure clears the rows, so the loading view, now showing the network
                // error, becomes visible as the empty view.
                cancelProgressDialog();

                refresh.refreshComplete();
                loadingView.setProgress(false, true, R.string.msg_network_error);

                rankNewAuthorMuchAdapter.clear();
                setCurAuthorInfo(null, 0);

            }

        });

    }

    private String formatMonthAndDay(int m_d) {
        // Pads single digits to two characters: 7 becomes "07" and 12 stays "12".
        return m_d < 10 ? "0" + m_d : String.valueOf(m_d);
    }


    /**
     * Both dialog helpers do nothing once the activity is finishing or gone, so late network
     * callbacks can call them.
     */
    private void showProgressDialog(String msg) {
        if (context == null || context.isFinishing()) {
            return;
        }
        context.showProgressDialog(msg);
    }

    private void cancelProgressDialog() {
        if (context == null || context.isFinishing()) {
            return;
        }

        context.cancelProgressDialog();
    }

    private Intent getIntent() {
        if (context == null || context.isFinishing()) {
            return new Intent();
        }

        return context.getIntent();
    }


    /**
     * 将多套头布局融合到一起
     * @param list
     * @return
     */
    private List<RankNewAuthorMuchBean> rePackageRankData(List<RankNewAuthorBean> list) {
        // Returns a single wrapper bean whose list holds one item per layout block. An empty input
        // yields an empty list with no wrapper.
        List<RankNewAuthorMuchBean> rankNewAuthorMuchBeans = new ArrayList<>();


        if (Utils.isEmpty(list)) {
            return rankNewAuthorMuchBeans;
        }

        // The first row's type decides the layout style for the whole list.
        int index = list.get(0).type;


        RankNewAuthorMuchBean rankNewAuthorMuchBean = new RankNewAuthorMuchBean();
        List<RankNewAuthorMuchItemBean> rankNewAuthorMuchItemBeanList = new ArrayList<>();


        //粉丝
        if (index == 2 || index == 5) {

            RankNewAuthorMuchItemBean rankNewAuthorMuchItemBean = null;
            List<RankNewAuthorBean> datas = null;

            for (int i = 0; i < list.size(); i++) {
                RankNewAuthorBean rankNewAuthorBean = list.get(i);
                rankNewAuthorMuchItemBean = new RankNewAuthorMuchItemBean();
                datas = new ArrayList<>();
                datas.add(rankNewAuthorBean);
                rankNewAuthorMuchItemBean.mRankNewAuthors = datas;

                if (i == 0) {
                    rankNewAuthorMuchItemBean.layoutId = R.layout.item_rank_new_author_much_fans_top1;
                } else {
                    rankNewAuthorMuchItemBean.layoutId = R.layout.item_rank_new_author_much_fans_other;
                }

                rankNewAuthorMuchItemBeanList.add(rankNewAuthorMuchItemBean);
            }
        } else {

            RankNewAuthorMuchItemBean rankNewAuthorMuchItemBean = new RankNewAuthorMuchItemBean();
            List<RankNewAuthorBean> datas = null;
            String waiting = context.getString(R.string.rank_new_waiting);
            // 不足三人时用占位补齐前三
            if (list.size() == 1){
                RankNewAuthorBean rankNewAuthorBean = new RankNewAuthorBean();
                rankNewAuthorBean.userName = waiting;
                list.add(rankNewAuthorBean);

                RankNewAuthorBean rankNewAuthorBean2 = new RankNewAuthorBean();
                rankNewAuthorBean2.userName = waiting;
                list.add(rankNewAuthorBean2);

            }else if (list.size() == 2){
                RankNewAuthorBean rankNewAuthorBean = new RankNewAuthorBean();
                rankNewAuthorBean.userName = waiting;
                list.add(rankNewAuthorBean);
            }

            // The first three rows are grouped into one top-three item, and every later row
            // becomes its own item. For example, five rows give a top-three item followed by two
            // single-row items.
            for (int i = 0; i < list.size(); i++) {
                RankNewAuthorBean rankNewAuthorBean = list.get(i);

                if (i == 0) {
                    datas = new ArrayList<>();
                    datas.add(rankNewAuthorBean);
                } else if (i == 1) {
                    // datas was created when i was 0, so it is non-null for these two branches.
                    datas.add(rankNewAuthorBean);
                } else if (i == 2) {
                    datas.add(rankNewAuthorBean);

                    rankNewAuthorMuchItemBean.mRankNewAuthors = datas;
                    rankNewAuthorMuchItemBean.layoutId = R.layout.item_rank_new_author_much_top3;
                    rankNewAuthorMuchItemBeanList.add(rankNewAuthorMuchItemBean);

                } else {

                    rankNewAuthorMuchItemBean = new RankNewAuthorMuchItemBean();
                    datas = new ArrayList<>();
                    datas.add(rankNewAuthorBean);
                    rankNewAuthorMuchItemBean.mRankNewAuthors = datas;
                    rankNewAuthorMuchItemBean.layoutId = R.layout.item_rank_new_author_much_other;
                    rankNewAuthorMuchItemBeanList.add(rankNewAuthorMuchItemBean);
                }

            }

        }

        rankNewAuthorMuchBean.list = rankNewAuthorMuchItemBeanList;

        rankNewAuthorMuchBeans.add(rankNewAuthorMuchBean);

        return rankNewAuthorMuchBeans;

    }

    /**
     * 设置顶部作者的详情内容
     *
     * @param rankNewAuthorData
     */
    private void setCurAuthorInfo(RankNewAuthorData rankNewAuthorData, int type) {
        viewLineShadow.setVisibility(View.GONE);
        llUserInfo.setVisibility(View.GONE);
    }



}
