/*
 * Shows a ranking list of comics in two network steps. getRankTypeLatitude first fetches the
 * ranking dimensions (products, rank types, time types, years, sort types) into rankLatitudeData.
 * parseSettingRankLatitude then picks the current selections from the host intent's extras and
 * that data, and getRankList requests the ranking with them. The sort grid, the product picker and
 * the time picker each overwrite the shared selection fields and call getRankList again. Refresh
 * and try-again refetch the dimensions while rankLatitudeData is null and only the list
 * afterwards; load-more never requests anything.
 */
package com.raldazo.icartoon2;

import android.annotation.SuppressLint;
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
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.RankLatitudeBean;
import com.raldazo.icartoon.model.RankNewDetailItemBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.collapsing.RankBehavior;
import com.raldazo.icartoon.view.pickerview.RankPLPickerBottomSheetDialog;
import com.raldazo.icartoon.view.pickerview.RankTimeLatituData;
import com.raldazo.icartoon.view.pickerview.RankTimePickerBSDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.adapter.KMHRankNewDetailItemAdapter;
import com.raldazo.icartoon2.adapter.KMHRankSortTypeListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 排行榜
 */
public class KMHRankNewComicFragment extends BaseFragment implements  CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.can_content_view)
    CoordinatorLayout canContentView;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.appBar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_time_rank_latitude_type)
    TextView tvTimeRankLatitudeType;
    @BindView(R.id.tv_product_rank_latitude_type)
    TextView tvProductRankLatitudeType;
    @BindView(R.id.ll_sort_type)
    LinearLayout llSortType;
    @BindView(R.id.tool_bar)
    FrameLayout toolBar;
    @BindView(R.id.my_tool_bar_c)
    MyToolBar myToolBar;
    /**
     * Grid of sort options below the header; initView hands it and llSortType to the RankBehavior
     * of llBottom.
     */
    @BindView(R.id.sort_type_list)
    RecyclerViewEmpty sortTypeList;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Main list of ranking items; loadingView is its empty view, so the loading or error state
     * shows whenever the adapter holds no rows.
     */
    @BindView(R.id.can_scroll_view)
    RecyclerViewEmpty rankComicList;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.tv_sort_type)
    TextView tvSortType;


    /**
     * Stays null until a dimensions response with status 0 parses; whether it is null decides if
     * refresh and try-again refetch the dimensions or only reload the list.
     */
    private RankLatitudeBean rankLatitudeData;
    private KMHRankNewDetailItemAdapter rankDetailItemAdapter;
    private KMHRankSortTypeListAdapter rankSortTypeListAdapter;
    /**
     * Read in initView and read again before each request if still null.
     */
    private UserBean userBean;

    //排行榜配置有关的东西
    private RankLatitudeBean.TypeBean sortTypeC;//排序类型
    /**
     * Sent as query_time. For the week ranking it holds the week's start date from Utils, not
     * today.
     */
    private String queryTimeC;//查询时间，响应yyyy-mm-dd格式的工程时间
    /**
     * Only the week branch of parseSettingRankLatitude sets it, so for day, month and total it
     * stays null when passed to RankTimeLatituData.
     */
    private String queryOriginalTimeC;//原始时间，星期的原始时间
    /**
     * Set to "day", "month", "week" or "total" by parseSettingRankLatitude, or to whatever
     * non-empty type the time picker returns; sent as time_type.
     */
    private String timeTypeC;//查询类型
    private RankLatitudeBean.TypeBean productIdC;//产品类型
    /**
     * product, rank type and sort selections are TypeBeans whose name is the value sent to the
     * server and whose value is the label shown.
     */
    private RankLatitudeBean.TypeBean rankTypeC;//排行榜维度

    //传递过来的参数
    private String sortType = "all";//排序
    /**
     * Defaults used when the intent has no matching extra. Unknown time types fall through to the
     * total ranking.
     */
    private String timeType = "total";//总榜
    private String rankType = "heat";//热度
    /**
     * When true, parseSettingRankLatitude looks for product id "0" instead of this app's own
     * product id.
     */
    private boolean isAllProduct = false;//是否显示所有，默认是否

    /**
     * Takes no arguments; the settings come from the host activity's intent, read in initView.
     */
    public static KMHRankNewComicFragment newInstance() {
        return new KMHRankNewComicFragment();
    }

    /**
     * Reads the intent settings, wires the list, footer and refresh layout, then starts the
     * dimension request.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.kmh_fragment_rank_new);
        userBean = App.getInstance().getUserBean();

        Intent intent = getIntent();
        // Each default is overwritten only if its extra is present; getIntent returns an empty
        // Intent when the activity is gone, so the defaults then stay.
        if (intent.hasExtra("isallproduct")) isAllProduct = intent.getBooleanExtra("isallproduct", false);
        if (intent.hasExtra("sorttype")) sortType = intent.getStringExtra("sorttype");
        if (intent.hasExtra("ranktype")) rankType = intent.getStringExtra("ranktype");
        if (intent.hasExtra("timetype")) timeType = intent.getStringExtra("timetype");

        // The cast assumes the layout attaches a RankBehavior to llBottom; any other behavior type
        // throws ClassCastException here.
        RankBehavior behavior = (RankBehavior) ((CoordinatorLayout.LayoutParams) llBottom.getLayoutParams()).getBehavior();
        behavior.setLlSortType(llSortType);
        behavior.setSortTypeList(sortTypeList);

        // Transparent dividers act only as spacing: 32-dimen gaps between rows and 20-dimen gaps
        // at the sides.
        int dimen32 = (int) this.getResources().getDimension(R.dimen.dimen_32);
        int trans = App.getInstance().getResources().getColor(R.color.colorTransparent);
        rankComicList.setLayoutManager(new LinearLayoutManagerFix(context));
        rankComicList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(trans).size(dimen32).newStyle().build());


        int dimen20 = (int) this.getResources().getDimension(R.dimen.dimen_20);
        rankComicList.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size(dimen20).newStyle().build());


        // Visible from the start so the empty list shows the loading state until the first
        // response.
        loadingView.setVisibility(View.VISIBLE);
        rankComicList.setEmptyView(loadingView);

        refresh.setRefreshEnabled(true);//设置为false则无下拉
        refresh.setOnRefreshListener(this);
        canRefreshHeader.setTvRefreshColor(this.getResources().getColor(R.color.colorWhite));

        rankDetailItemAdapter = new KMHRankNewDetailItemAdapter(rankComicList);
        rankComicList.setAdapter(rankDetailItemAdapter);

        // The footer drives onLoadMore; clearing its click listener keeps taps from triggering a
        // load.
        footer.attachTo(rankComicList, false);
        footer.setLoadMoreListener(this);
        footer.setOnClickListener(null);//默认有点击事件，
        footer.showFooterLine();

        //从服务器获取排行榜维度列表
        getRankTypeLatitude();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Try-again shows progress, then after 500 ms refetches the dimensions if they never arrived,
     * otherwise only the list.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check runs after the delay because the activity may have finished
                        // during it.
                        if (context == null || context.isFinishing()) return;
                        if (rankLatitudeData == null) getRankTypeLatitude();
                        else getRankList();
                    }
                }, 500);

            }
        });
    }

    /**
     * The ranking comes in one response, so load-more sends no request; after 500 ms it only marks
     * the footer as having no more data.
     */
    @Override
    public void onLoadMore() {
        rankComicList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || rankComicList == null) return;
                footer.loadMoreComplete();
                footer.getTextView().setText(R.string.msg_no_more_data_available);
                footer.setNoMore(true);
            }
        }, 500);
    }

    /**
     * Waits 500 ms, then repeats whichever step has not yet succeeded, as try-again does.
     */
    @Override
    public void onRefresh() {
        rankComicList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || rankComicList == null) return;
                //没有排行榜维度数据则去服务器获取维度列表，有数据则加载排行榜列表
                if (rankLatitudeData == null) getRankTypeLatitude();
                else getRankList();
            }
        }, 500);
    }

    /**
     * Each picker opens only when both of its lists are non-empty; the click is still reported to
     * UMeng, except when no dimensions have loaded, where it returns first.
     */
    @OnClick({R.id.tv_time_rank_latitude_type, R.id.tv_product_rank_latitude_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_rank_latitude_type:
                if (this.rankLatitudeData == null) return;
                if (rankLatitudeData.time_type_list != null && rankLatitudeData.time_type_list.size() != 0 &&
                        rankLatitudeData.yearlist != null && rankLatitudeData.yearlist.size() != 0) {
                    showTimeTypeDialog(rankLatitudeData.time_type_list, rankLatitudeData.yearlist);
                }
                UMengHelper.getInstance().onEventHomePageClick(tvTimeRankLatitudeType.getText().toString(), "", view);
                break;
            case R.id.tv_product_rank_latitude_type:
                if (this.rankLatitudeData == null) return;
                if (rankLatitudeData.rank_type_list != null && rankLatitudeData.rank_type_list.size() != 0 &&
                        rankLatitudeData.product_id_list != null && rankLatitudeData.product_id_list.size() != 0) {
                    showProductOfLatitudeDialog(rankLatitudeData.product_id_list, rankLatitudeData.rank_type_list, productIdC, rankTypeC);
                }
                UMengHelper.getInstance().onEventHomePageClick(tvProductRankLatitudeType.getText().toString(), "", view);
                break;
        }
    }


    /**
     * Called from the dimensions response, possibly with null, in which case it returns before any
     * request. The product match uses Constants.PRODUCT_NAME: for "smh" the id is "3" and the
     * entry of product_id_list whose name is "3" becomes productIdC; an unknown product name keeps
     * "1", and with isAllProduct the id is "0". The rank type matches rankType by name the same
     * way. When nothing matches, the first entry of each list is used.
     */
    public void parseSettingRankLatitude(RankLatitudeBean data) {
        if (data == null) return;
        // If either list is null or empty, productIdC and rankTypeC stay unset, and the
        // getRankList call at the end then stops before sending.
        if (data.rank_type_list != null && data.rank_type_list.size() != 0 && data.product_id_list != null && data.product_id_list.size() != 0) {
            //根据产品，选择产品产品列表
            String productId = "1";
            switch (Constants.PRODUCT_NAME) {
                case "kmh":
                    productId = "1";
                    break;
                case "mht":
                    productId = "2";
                    break;
                case "smh":
                    productId = "3";
                    break;
                case "aym":
                    productId = "4";
                    break;
                case "asmh":
                    productId = "6";
                    break;
            }
            if (isAllProduct) productId = "0";//显示所有产品
            for (int i = 0; i < data.product_id_list.size(); i++) {
                RankLatitudeBean.TypeBean typeBean = data.product_id_list.get(i);
                if (productId.equals(typeBean.name)) {
                    productIdC = typeBean;
                    break;
                }
            }
            //选择对应的排行榜类型
            for (int i = 0; i < data.rank_type_list.size(); i++) {
                RankLatitudeBean.TypeBean typeBean = data.rank_type_list.get(i);
                if (rankType.equals(typeBean.name)) {
                    rankTypeC = typeBean;
                    break;
                }
            }
            //设置默认值
            if (productIdC == null) {
                productIdC = data.product_id_list.get(0);
            }
            if (rankTypeC == null) {
                rankTypeC = data.rank_type_list.get(0);
            }
        }
        //排行榜维度
        rankDetailItemAdapter.setRankTypeC(rankTypeC);
        if (productIdC != null && rankTypeC != null) {
            tvProductRankLatitudeType.setText(productIdC.value + "•" + rankTypeC.value);
        }

        //查询时间、和查询类型
        int timeType = -1;
        switch (this.timeType) {
            case "day"://日总
                timeType = 0;
                break;
            case "week"://周总
                timeType = 2;
                break;
            case "month"://月总
                timeType = 1;
                break;
            case "total"://总榜
                timeType = 3;
                break;
        }
        switch (timeType) {
            case 0://日
                timeTypeC = "day";
                // servertime is read as epoch milliseconds; an empty value uses the device clock,
                // and a non-numeric one makes Long.valueOf throw NumberFormatException.
                queryTimeC = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(TextUtils.isEmpty(data.servertime) ? System.currentTimeMillis() : Long.valueOf(data.servertime)));
                tvTimeRankLatitudeType.setText(queryTimeC);
                break;
            case 1://月
                timeTypeC = "month";
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // The month ranking sends the full date as query_time but shows only year and
                // month in the label.
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
                Date date = new Date(TextUtils.isEmpty(data.servertime) ? System.currentTimeMillis() : Long.valueOf(data.servertime));
                queryTimeC = sdf.format(date);
                tvTimeRankLatitudeType.setText(sdf2.format(date));
                break;
            case 2://周
                timeTypeC = "week";
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                long cTime2 = TextUtils.isEmpty(data.servertime) ? System.currentTimeMillis() : Long.valueOf(data.servertime);
                queryOriginalTimeC = sdf1.format(new Date(cTime2));//当前时间
                queryTimeC = Utils.getWeekStartQueryTimeC(cTime2, sdf1);
                // The label needs both the current time and the computed week start.
                tvTimeRankLatitudeType.setText(Utils.getWeekOfYear(cTime2, queryTimeC));//注：显示第几周，必须先确定当前时间，具体查询用开始时间
                break;
            case 3://总。。。。
            default:
                timeTypeC = "total";
                queryTimeC = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(TextUtils.isEmpty(data.servertime) ? System.currentTimeMillis() : Long.valueOf(data.servertime)));
                tvTimeRankLatitudeType.setText("总榜");
                break;
        }
        rankDetailItemAdapter.setTimeTypeC(timeTypeC);

        //选择排序方式，如果选中项一样，则默认选中项，如果在列表找不到，则选择默认第一个排序
        if (!TextUtils.isEmpty(sortType) && data.sort_type_list != null && data.sort_type_list.size() != 0) {
            for (int i = 0; i < data.sort_type_list.size(); i++) {
                RankLatitudeBean.TypeBean sort_type_listBean = data.sort_type_list.get(i);
                if (sortType.equals(sort_type_listBean.name)) {
                    sortTypeC = sort_type_listBean;
                    sortTypeC.is_selecte = true;
                    break;
                }
            }
        }
        //加载排序维度
        if (data.sort_type_list != null && data.sort_type_list.size() != 0) {
            // Five sort options per row.
            GridLayoutManagerFix gridLayoutManager = new GridLayoutManagerFix(context, 5);
            sortTypeList.setLayoutManager(gridLayoutManager);
            rankSortTypeListAdapter = new KMHRankSortTypeListAdapter(sortTypeList, App.getInstance().getResources().getColor(R.color.themeBlack9), this.getResources().getColor(R.color.themeBlack3), R.drawable.drawable_task_day_bg, R.drawable.transparent_bg);
            // Falls back to the first sort option when sortType is empty or matches no entry, so
            // sortTypeC is non-null from here on; the click handler relies on that when it clears
            // the old flag.
            if (sortTypeC == null) {//如果没有选中，则设置默认选中第一项
                sortTypeC = data.sort_type_list.get(0);
                sortTypeC.is_selecte = true;
            }
            if (sortTypeC != null) tvSortType.setText(sortTypeC.value);

            rankSortTypeListAdapter.setList(data.sort_type_list);
            sortTypeList.setAdapter(rankSortTypeListAdapter);
            //设置排序列表分割线
            sortTypeList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(0).newStyle().size(PhoneHelper.getInstance().dp2Px(11)).build());

            // A tap moves the is_selecte flag from the old option to the tapped one, updates the
            // label, redraws the grid and reloads the ranking behind a progress dialog.
            rankSortTypeListAdapter.setOnItemListener(new CanOnItemListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    RankLatitudeBean.TypeBean typeBean = rankSortTypeListAdapter.getItem(position);
                    if (typeBean != null) {
                        sortTypeC.is_selecte = false;
                        typeBean.is_selecte = true;
                        sortTypeC = typeBean;
                    }

                    if (sortTypeC != null) tvSortType.setText(sortTypeC.value);

                    rankSortTypeListAdapter.notifyDataSetChanged();
                    showProgressDialog("");
                    getRankList();

                    if(sortTypeC!=null) UMengHelper.getInstance().onEventHomePageClick(sortTypeC.value, "", view);
                }
            });
        }
        // Called even when some selections are missing; getRankList then shows the try-again state
        // instead of sending.
        getRankList();
    }


    /**
     * Built on first use and reused afterwards.
     */
    private RankPLPickerBottomSheetDialog plDialog;

    //显示排行榜产品和维度的弹窗
    private void showProductOfLatitudeDialog(List<RankLatitudeBean.TypeBean> pickerProductList, List<RankLatitudeBean.TypeBean> pickerLatitudeList,
                                             RankLatitudeBean.TypeBean chosePickerProduct, RankLatitudeBean.TypeBean chosePickerLatitude) {
        // The current product and rank type go to the builder only when the dialog is first built;
        // a reused dialog keeps its own picker state.
        if (plDialog == null) {
            plDialog = new RankPLPickerBottomSheetDialog.Builder(context, new RankPLPickerBottomSheetDialog.OnDatePickedListener() {
                @Override
                public void onDatePickCompleted(String productValue, String latitudeValue, RankLatitudeBean.TypeBean productC, RankLatitudeBean.TypeBean latitudeC) {
                    productIdC = productC;
                    rankTypeC = latitudeC;
                    // The picked TypeBeans replace the selections directly and the label joins the
                    // two values with a bullet, as parseSettingRankLatitude does.
                    tvProductRankLatitudeType.setText(productValue + "•" + latitudeValue);

                    rankDetailItemAdapter.setRankTypeC(rankTypeC);

                    showProgressDialog("");
                    getRankList();
                }
            })
                    .textConfirm(getString(R.string.opr_confirm)) //text of confirm button
                    .textCancel(getString(R.string.opr_cancel)) //text of cancel button
                    .btnTextSize(PhoneHelper.getInstance().dp2Px(16))
                    .colorConfirm(App.getInstance().getResources().getColor(R.color.colorWhite))//color of confirm button
                    .pickerProductList(pickerProductList).pickerLatitudeList(pickerLatitudeList)
                    .chosePickerProduct(chosePickerProduct).chosePickerLatitude(chosePickerLatitude)
                    .build();
            plDialog.setCancelable(false);
            plDialog.setCanceledOnTouchOutside(true);
            plDialog.show();
        } else {
            // A reused bottom sheet is reset to collapsed before it shows again.
            BottomSheetBehavior.from((View) plDialog.contentView.getParent()).setState(BottomSheetBehavior.STATE_COLLAPSED);
            plDialog.show();
        }
    }

    private RankTimePickerBSDialog ttDialog;
    /**
     * True while the background job builds the time picker data; further taps during that time
     * return at once, so only one dialog is built.
     */
    private boolean ttDialogPending;

    //显示排行榜时间维度和具体时间的弹窗
    private void showTimeTypeDialog(List<RankLatitudeBean.TypeBean> timeTypeList, List<Integer> min_year) {
        if (ttDialog == null) {
            if (ttDialogPending) return;
            ttDialogPending = true;
            //数据处理
            ThreadPool.getInstance().submit(new Job<RankTimeLatituData>() {
                @Override
                public RankTimeLatituData run() {
                    // Runs on the thread pool and captures timeTypeC and queryOriginalTimeC as
                    // they are at that moment, so the first opening fixes the picker's initial
                    // selection.
                    return new RankTimeLatituData(timeTypeList, min_year, timeTypeC, queryOriginalTimeC);
                }
            }, new FutureListener<RankTimeLatituData>() {
                @Override
                public void onFutureDone(RankTimeLatituData ttd) {
                    ttDialogPending = false;
                    // The flag is cleared before the dialog is stored, so later taps take the
                    // reuse branch.
                    ttDialog = new RankTimePickerBSDialog(context, ttd, timeTypeC);
                    ttDialog.setCancelable(false);
                    ttDialog.setCanceledOnTouchOutside(true);
                    ttDialog.setmListener(new RankTimePickerBSDialog.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(String timeTypeDis, String queryT, String timeValue) {
                            // Empty results from the picker keep the previous query time or time
                            // type, while the label is always replaced.
                            if (!TextUtils.isEmpty(queryT)) queryTimeC = queryT;
                            if (!TextUtils.isEmpty(timeTypeDis)) timeTypeC = timeTypeDis;
                            tvTimeRankLatitudeType.setText(timeValue);

                            rankDetailItemAdapter.setTimeTypeC(timeTypeC);

                            showProgressDialog("");
                            getRankList();
                        }
                    });
                    ttDialog.show();
                }
            });
        } else {
            BottomSheetBehavior.from((View) ttDialog.getContentView().getParent()).setState(BottomSheetBehavior.STATE_COLLAPSED);
            ttDialog.show();
        }
    }

    //获取漫画首页——排行榜的维度
    private void getRankTypeLatitude() {
        if (userBean == null) userBean = App.getInstance().getUserBean();

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getRankTypes"))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The callback may arrive after the activity has finished; the guard
                        // avoids touching its views.
                        if (context == null || context.isFinishing() || loadingView == null)
                            return;
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                rankLatitudeData = JSON.parseObject(resultBean.data, RankLatitudeBean.class);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                        // Always called; with null data it returns immediately. On success the
                        // refresh indicator is left for getRankList to finish.
                        parseSettingRankLatitude(rankLatitudeData);
                        // With no dimensions the refresh ends here and the error shows the server
                        // message if there is one, else a generic retry text.
                        if (rankLatitudeData == null) {
                            refresh.refreshComplete();
                            if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                                loadingView.setProgress(false, true, resultBean.msg);
                            } else {
                                loadingView.setProgress(false, true, R.string.msg_try_again);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errCode, int outCode, String message) {
                        if (context == null || context.isFinishing() || loadingView == null)
                            return;
                        refresh.refreshComplete();
                        // Network failures show a fixed message regardless of the error codes.
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                    }
                });
    }


    //获取排行榜数据
    private void getRankList() {
        if (userBean == null) userBean = App.getInstance().getUserBean();
        // All three selections are set by parseSettingRankLatitude. Until they are, no request is
        // sent and the loading state ends with an error.
        if (sortTypeC == null || productIdC == null || rankTypeC == null) {
            cancelProgressDialog();
            refresh.refreshComplete();
            loadingView.setProgress(false, true, R.string.msg_try_again);
            return;
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getRankDataDetials"))
                .add("sort_type", sortTypeC.name)
                .add("product_id", productIdC.name)
                .add("rank_type", rankTypeC.name)
                .add("time_type", timeTypeC)
                .add("query_time", queryTimeC)
                .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing() || loadingView == null)
                            return;
                        // The progress dialog, refresh indicator and loading state are cleared
                        // first on every response, before the result is checked.
                        cancelProgressDialog();
                        loadingView.setProgress(false, false, "");
                        refresh.refreshComplete();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            List<RankNewDetailItemBean> rankData = JSON.parseArray(resultBean.data, RankNewDetailItemBean.class);
                            // A non-empty list replaces the rows, scrolls back to the first item
                            // and expands the app bar so the header is visible again.
                            if (rankData != null && rankData.size() > 0) {
                                rankDetailItemAdapter.setList(rankData);
                                //将页面悬浮到第一个排行榜项中
                                rankComicList.scrollToPosition(0);
                                appBarLayout.setExpanded(true);
                                
                                // Six items or fewer fill about one screen, so the footer shows
                                // "no more data" at once; longer lists get that state from
                                // onLoadMore.
                                if (rankData != null && rankData.size() <= 6) {
                                    footer.loadMoreComplete();
                                    footer.getTextView().setText(R.string.msg_no_more_data_available);
                                    footer.setNoMore(true);
                                }
                                // Returning here skips the clear at the end.
                                return;
                            }
                        } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                            // Only a failed status with a message shows an error text; an empty or
                            // unparseable list reaches the clear below and leaves the empty view
                            // showing.
                            loadingView.setProgress(false, true, resultBean.msg);
                        }
                        // Clearing shows the empty view, so stale rows from the previous selection
                        // are not left on screen.
                        rankDetailItemAdapter.clear();
                    }

                    @Override
                    public void onFailure(int errCode, int outCode, String message) {
                        if (context == null || context.isFinishing() || loadingView == null)
                            return;
                        cancelProgressDialog();
                        refresh.refreshComplete();
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                        // On failure the old rows are cleared too, which leaves only the network
                        // error visible.
                        rankDetailItemAdapter.clear();
                    }
                });
    }

    /**
     * Forwards to the host activity and does nothing once it is null or finishing;
     * cancelProgressDialog below does the same.
     */
    private void showProgressDialog(String msg) {
        if (context == null || context.isFinishing()) return;
        context.showProgressDialog(msg);
    }

    private void cancelProgressDialog() {
        if (context == null || context.isFinishing()) return;
        context.cancelProgressDialog();
    }

    /**
     * Returns an empty Intent instead of null when the activity is gone, so the hasExtra checks in
     * initView simply find nothing.
     */
    private Intent getIntent() {
        if (context == null || context.isFinishing()) return new Intent();
        else return context.getIntent();
    }

}
