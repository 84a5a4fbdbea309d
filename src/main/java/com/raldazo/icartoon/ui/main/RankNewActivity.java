/*
 * Shows a ranking list of comics that can be filtered by product line, rank dimension, time period
 * and sort type. Intent extras seed the default filter names, then a getRankTypes request fetches
 * the filter options. parseSettingRankLatitude turns that response into the selected option beans
 * and the time query strings, builds the sort grid and calls getRankList, which sends every
 * current selection as query parameters and fills the adapter. The pickers and the sort grid each
 * change these shared selection fields and call getRankList again. Pull-to-refresh and the retry
 * button repeat the filter request while it has not yet succeeded, and otherwise reload only the
 * list.
 */
package com.raldazo.icartoon.ui.main;

import android.app.Activity;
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
import butterknife.ButterKnife;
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
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.RankLatitudeBean;
import com.raldazo.icartoon.model.RankNewDetailItemBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.RankNewDetailItemAdapter;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 描述：排行榜
 */

public class RankNewActivity extends BaseActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {


    /**
     * Bound by ButterKnife.bind in initView, so none of these views may be touched before initView
     * runs.
     */
    @BindView(R.id.can_content_view)
    CoordinatorLayout canContentView;
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.rank_comic_list)
    RecyclerViewEmpty rankComicList;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.tv_time_rank_latitude_type)
    TextView tvTimeRankLatitudeType;
    @BindView(R.id.tv_product_rank_latitude_type)
    TextView tvProductRankLatitudeType;
    @BindView(R.id.tv_sort_type)
    TextView tvSortType;
    @BindView(R.id.sort_type_list)
    RecyclerViewEmpty sortTypeList;
    @BindView(R.id.ll_sort_type)
    LinearLayout llSortType;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolBar)
    FrameLayout toolBar;

    private UserBean userBean;
    /**
     * Time period sent as time_type; derived from timeType in parseSettingRankLatitude and later
     * replaced by the time picker's choice.
     */
    private String timeTypeC;
    /**
     * Date string sent as query_time: for the week period it is the week start from Utils,
     * otherwise the server or device date as yyyy-MM-dd.
     */
    private String queryTimeC;
    /**
     * Set only in the week case, to the unshifted server date; it is handed to the time picker
     * data and stays null for the other periods.
     */
    private String queryOriginalTimeC;

    /**
     * Defaults used when the launching intent omits an extra; each is compared with TypeBean.name
     * of the matching server list.
     */
    private String sortType = "all";  // 排序榜
    private String timeType = "total";// 时间段   day日榜, week周榜,month月榜,total总榜
    private String rankType = "heat";  // 维度Id

    /**
     * When true, parseSettingRankLatitude forces the product id to "0" instead of the id derived
     * from Constants.PRODUCT_NAME.
     */
    private boolean isAllProduct = false;//是否是全部产品线，如果是，产品线设置为0，默认是当前产品线

    /**
     * The three selected beans below gate getRankList: while any one is null, no list request is
     * sent.
     */
    private RankLatitudeBean.TypeBean productIdC;//产品线类型
    private RankLatitudeBean.TypeBean rankTypeC;//维度类型
    private RankLatitudeBean.TypeBean sortTypeC;


    /**
     * Both dialogs are created on first open and reused afterwards, so their option lists are
     * fixed at first creation.
     */
    private RankPLPickerBottomSheetDialog plDialog;
    private RankTimePickerBSDialog ttDialog;

    private RankSortTypeListAdapter rankSortTypeListAdapter;
    private RankNewDetailItemAdapter rankDetailItemAdapter;

    /**
     * Stays null until a getRankTypes response parses; retry and refresh use this to choose
     * between refetching filters and reloading the list.
     */
    private RankLatitudeBean rankLatitudeData;

    /**
     * isAll is always put, but a null or empty string is not, so initView keeps the field default
     * for that filter. For example, passing rankType "" leaves rankType as "heat".
     */
    public static void startActivity(View view, Activity activity, String sortType, String rankType, String timeType, boolean isAll) {
        Intent intent = new Intent(activity, RankNewActivity.class);
        intent.putExtra("isallproduct", isAll);
        if (!TextUtils.isEmpty(sortType)) {
            intent.putExtra("sorttype", sortType);
        }
        if (!TextUtils.isEmpty(rankType)) {
            intent.putExtra("ranktype", rankType);
        }

        if (!TextUtils.isEmpty(timeType)) {
            intent.putExtra("timetype", timeType);
        }

        Utils.startActivity(view, activity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rank_new);
        ButterKnife.bind(this);
        setToolbar(myToolBar);
        myToolBar.setImageRight(R.mipmap.icon_comicrank_zd28);
        // Read here once; both request methods re-read it only if it is still null.
        userBean = App.getInstance().getUserBean();

        myToolBar.setTextCenter("排行榜");

        Intent intent = getIntent();
        // Each hasExtra check keeps the field default when the caller did not supply that extra.
        if (intent.hasExtra("isallproduct")) {
            isAllProduct = intent.getBooleanExtra("isallproduct", false);
        }

        if (intent.hasExtra("sorttype")) {
            sortType = intent.getStringExtra("sorttype");
        }

        if (intent.hasExtra("ranktype")) {
            rankType = intent.getStringExtra("ranktype");
        }

        if (intent.hasExtra("timetype")) {
            timeType = intent.getStringExtra("timetype");
        }

        // Assumes the layout gives llBottom a RankBehavior; the cast fails otherwise. The behavior
        // is handed the sort bar and sort grid so it can work with them while the page scrolls.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) llBottom.getLayoutParams();
        RankBehavior behavior = (RankBehavior) layoutParams.getBehavior();
        behavior.setLlSortType(llSortType);
        behavior.setSortTypeList(sortTypeList);

        //列表
        int dp32 = (int) getResources().getDimension(R.dimen.dimen_32);
        int dp20 = (int) getResources().getDimension(R.dimen.dimen_20);
        int color = App.getInstance().getResources().getColor(R.color.colorTransparent);

        rankComicList.setLayoutManager(new LinearLayoutManagerFix(context));
        rankComicList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(color)
                .size(dp32)
                .newStyle()
                .build());
        rankComicList.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size(dp20).newStyle().build());
        // The loading view doubles as the list's empty view, so it shows until the adapter has
        // items.
        loadingView.setVisibility(View.VISIBLE);
        rankComicList.setEmptyView(loadingView);

        refresh.setRefreshEnabled(true);
        refresh.setOnRefreshListener(this);
        canRefreshHeader.setTvRefreshColor(getResources().getColor(R.color.colorWhite));

        rankDetailItemAdapter = new RankNewDetailItemAdapter(rankComicList);
        rankComicList.setAdapter(rankDetailItemAdapter);


        // The footer is attached for its load-more and no-more states; onLoadMore never fetches
        // further pages.
        footer.attachTo(rankComicList, false);
        footer.setLoadMoreListener(this);
        footer.setOnClickListener(null);
        footer.showFooterLine();

        // Starts the request chain: filter options first, and the list only after they are parsed.
        getRankTypeLatitude();
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry shows the spinner, waits 500 ms, then repeats whichever step has not succeeded.
        // The finishing check matters because the activity may close during the delay.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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

        // The right toolbar icon scrolls back to the first item and expands the app bar so the
        // filter header is visible again.
        myToolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMengHelper.getInstance().onEventHomePageClick("回到顶部", "", view);
                if (rankComicList != null) {
                    rankComicList.scrollToPosition(0);
                    appBarLayout.setExpanded(true);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    /**
     * The list arrives in one response, so after a 500 ms delay this only marks the footer as
     * having no more data.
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
     * After 500 ms, refetches the filter options if they never loaded, otherwise reloads the list
     * with the current selections; the callbacks of those requests stop the refresh animation.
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


    /**
     * Both taps do nothing until the filter data exists. A dialog opens only when both of its
     * lists are non-empty, yet the click is logged either way.
     */
    @OnClick({R.id.tv_time_rank_latitude_type, R.id.tv_product_rank_latitude_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_rank_latitude_type:// 点击选择时间维度
                if (rankLatitudeData == null) {
                    return;
                }
                if (rankLatitudeData.time_type_list != null && rankLatitudeData.time_type_list.size() != 0 && rankLatitudeData.yearlist != null && rankLatitudeData.yearlist.size() != 0) {
                    showTimeTypeDialog(rankLatitudeData.time_type_list, rankLatitudeData.yearlist);
                }
                UMengHelper.getInstance().onEventHomePageClick(tvTimeRankLatitudeType.getText().toString(), "", view);
                break;

            case R.id.tv_product_rank_latitude_type:// 点击选择产品线和类型
                if (rankLatitudeData == null) {
                    return;
                }
                if (rankLatitudeData.rank_type_list != null && rankLatitudeData.rank_type_list.size() != 0 && rankLatitudeData.product_id_list != null && rankLatitudeData.product_id_list.size() != 0) {
                    showProductOfLatitudeDialog(rankLatitudeData.product_id_list, rankLatitudeData.rank_type_list, productIdC, rankTypeC);
                }
                UMengHelper.getInstance().onEventHomePageClick(tvProductRankLatitudeType.getText().toString(), "", view);
                break;
        }
    }

    /**
     * 获取设置的条件页面维度筛选
     *
     * @param data 维度筛选后的数据
     */
    public void parseSettingRankLatitude(RankLatitudeBean data) {
        if (data == null) {
            return;
        }
        if (data.rank_type_list != null && data.rank_type_list.size() != 0 && data.product_id_list != null && data.product_id_list.size() != 0) {
            // Maps the build's product name to an index and then to a server product id; for
            // example "asmh" gives index 4 and id "6". Any other name leaves the index at -1, so
            // the id stays "1".
            int innerIndex = -1;
            switch (Constants.PRODUCT_NAME) {
                case "kmh":
                    innerIndex = 0;
                    break;
                case "mht":
                    innerIndex = 1;
                    break;
                case "smh":
                    innerIndex = 2;
                    break;
                case "aym":
                    innerIndex = 3;
                    break;
                case "asmh":
                    innerIndex = 4;
                    break;
            }

            // 当前产品线对应的产品线Id
            String productId = "1";
            switch (innerIndex) {
                case 0:
                    productId = "1";
                    break;
                case 1:
                    productId = "2";
                    break;
                case 2:
                    productId = "3";
                    break;
                case 3:
                    productId = "4";
                    break;
                case 4:
                    productId = "6";
                    break;
            }

            if (isAllProduct) {
                productId = "0";
            }

            // Selects the product whose name equals the derived id and the rank type whose name
            // equals rankType; if nothing matches, the first entry of that list is used.
            for (int i = 0; i < data.product_id_list.size(); i++) {
                RankLatitudeBean.TypeBean temp = data.product_id_list.get(i);
                if (productId.equals(temp.name)) {
                    productIdC = temp;
                    break;
                }
            }

            for (int i = 0; i < data.rank_type_list.size(); i++) {
                RankLatitudeBean.TypeBean temp = data.rank_type_list.get(i);
                if (rankType.equals(temp.name)) {
                    rankTypeC = temp;
                    break;
                }
            }


            if (productIdC == null) {
                productIdC = data.product_id_list.get(0);
            }

            if (rankTypeC == null) {
                rankTypeC = data.rank_type_list.get(0);
            }
        }

        // Called even when the lists were empty, in which case the adapter may receive null.
        rankDetailItemAdapter.setRankTypeC(rankTypeC);

        //选择产品线维度
        if (productIdC != null && rankTypeC != null) {
            tvProductRankLatitudeType.setText(productIdC.value + "•" + rankTypeC.value);
        }

        //时间维度
        int time = -1;
        switch (timeType) {
            case "day":
                time = 0;
                break;
            case "month":
                time = 1;
                break;
            case "week":
                time = 2;
                break;
            case "total":
                time = 3;
                break;
        }

        // Every branch takes servertime as epoch milliseconds when it is non-empty and otherwise
        // uses the device clock.
        String formatStartTime = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStartTime, Locale.CHINA);
        switch (time) {
            case 0:
                timeTypeC = "day";
                // Day period: the query date and the button label are the same yyyy-MM-dd string.
                Date date = new Date(!TextUtils.isEmpty(data.servertime) ? Long.valueOf(data.servertime) : System.currentTimeMillis());
                queryTimeC = simpleDateFormat.format(date);
                tvTimeRankLatitudeType.setText(queryTimeC);
                break;

            // Month period: the query still sends the full yyyy-MM-dd date, while the label shows
            // only year and month in Chinese form.
            case 1:
                timeTypeC = "month";
                formatStartTime = "yyyy年MM月";
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                SimpleDateFormat format = new SimpleDateFormat(formatStartTime, Locale.CHINA);

                date = new Date(!TextUtils.isEmpty(data.servertime) ? Long.valueOf(data.servertime) : System.currentTimeMillis());
                queryTimeC = simpleDateFormat.format(date);
                tvTimeRankLatitudeType.setText(format.format(date));
                break;

            // Week period: keeps the actual day for the picker, sends the week's start date as the
            // query and labels the button with the week-of-year text from Utils.
            case 2:
                timeTypeC = "week";
                long time2 = !TextUtils.isEmpty(data.servertime) ? Long.valueOf(data.servertime) : System.currentTimeMillis();
                queryOriginalTimeC = simpleDateFormat.format(new Date(time2));
                queryTimeC = Utils.getWeekStartQueryTimeC(time2, simpleDateFormat);
                String timeText = Utils.getWeekOfYear(time2, queryTimeC);
                tvTimeRankLatitudeType.setText(timeText);
                break;

            // Total period, also reached by unknown names: the query is the current date and the
            // label is 总榜.
            case 3:
            default:
                timeTypeC = "total";
                queryTimeC = simpleDateFormat.format(new Date(!TextUtils.isEmpty(data.servertime) ? Long.valueOf(data.servertime) : System.currentTimeMillis()));
                tvTimeRankLatitudeType.setText("总榜");
                break;
        }

        // The adapter is told the period, and the rank type above, so that items render for the
        // current filters.
        rankDetailItemAdapter.setTimeTypeC(timeTypeC);

        //获取排序类型
        if (!TextUtils.isEmpty(sortType) && data.sort_type_list != null && data.sort_type_list.size() != 0) {
            for (int i = 0; i < data.sort_type_list.size(); i++) {
                RankLatitudeBean.TypeBean temp = data.sort_type_list.get(i);
                if (sortType.equals(temp.name)) {
                    sortTypeC = temp;
                    sortTypeC.is_selecte = true;
                    break;
                }
            }
        }

        //默认选择数据展示
        if (data.sort_type_list != null && data.sort_type_list.size() != 0) {
            GridLayoutManagerFix gridLayoutManager = new GridLayoutManagerFix(this, 5);
            sortTypeList.setLayoutManager(gridLayoutManager);
            rankSortTypeListAdapter = new RankSortTypeListAdapter(sortTypeList, App.getInstance().getResources().getColor(R.color.themeBlack4), getResources().getColor(R.color.colorWhite), R.drawable.drawable_task_day_bg, R.drawable.transparent_bg);

            if (sortTypeC == null) {
                sortTypeC = data.sort_type_list.get(0);
                sortTypeC.is_selecte = true;
            }
            if (sortTypeC != null) {
                tvSortType.setText(sortTypeC.value);
            }
            rankSortTypeListAdapter.setList(data.sort_type_list);
            sortTypeList.setAdapter(rankSortTypeListAdapter);

            // Spaces the grid cells 11 dp apart with transparent dividers.
            sortTypeList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).newStyle().size(PhoneHelper.getInstance().dp2Px(11)).build());
            rankSortTypeListAdapter.setOnItemListener(new CanOnItemListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    RankLatitudeBean.TypeBean bean = rankSortTypeListAdapter.getItem(position);
                    if (bean != null) {
                        sortTypeC.is_selecte = false;
                        bean.is_selecte = true;
                        sortTypeC = bean;
                    }

                    if (sortTypeC != null) {
                        tvSortType.setText(sortTypeC.value);
                    }

                    rankSortTypeListAdapter.notifyDataSetChanged();

                    showProgressDialog("");
                    getRankList();//重新加载推荐
                    if (sortTypeC != null) {
                        UMengHelper.getInstance().onEventHomePageClick(sortTypeC.value, "", view);
                    }
                }
            });
        }

        // Runs even when the sort list was empty; getRankList then returns at once, because
        // sortTypeC is still null.
        getRankList();//重新加载推荐
    }

    /**
     * 显示产品线和维度dialog
     */
    private void showProductOfLatitudeDialog(List<RankLatitudeBean.TypeBean> pickerProductList, List<RankLatitudeBean.TypeBean> pickerLatitudeList, RankLatitudeBean.TypeBean chosePickerProduct, RankLatitudeBean.TypeBean chosePickerLatitude) {
        if (plDialog == null) {
            plDialog = new RankPLPickerBottomSheetDialog.Builder(this, new RankPLPickerBottomSheetDialog.OnDatePickedListener() {
                @Override
                public void onDatePickCompleted(String pickerProduct, String pickerLatitude, RankLatitudeBean.TypeBean chosePickerProduct, RankLatitudeBean.TypeBean chosePickerLatitude) {
                    productIdC = chosePickerProduct;
                    rankTypeC = chosePickerLatitude;
                    tvProductRankLatitudeType.setText(pickerProduct + "•" + pickerLatitude);
                    rankDetailItemAdapter.setRankTypeC(rankTypeC);
                    showProgressDialog("");
                    getRankList();
                }
            }).
                    textConfirm(getString(R.string.opr_confirm)).
                    textCancel(getString(R.string.opr_cancel)).
                    btnTextSize(PhoneHelper.getInstance().dp2Px(16)).
                    colorConfirm(App.getInstance().getResources().getColor(R.color.colorWhite)).
                    pickerProductList(pickerProductList).
                    pickerLatitudeList(pickerLatitudeList).
                    chosePickerProduct(chosePickerProduct).
                    chosePickerLatitude(chosePickerLatitude).
                    build();
            plDialog.setCancelable(false);
            plDialog.setCanceledOnTouchOutside(true);
            plDialog.show();
        } else {
            // Resets the reused bottom sheet to its collapsed state before showing it again.
            BottomSheetBehavior.from((View) plDialog.contentView.getParent()).setState(BottomSheetBehavior.STATE_COLLAPSED);
            plDialog.show();
        }
    }


    /**
     * 显示时间维度dialog
     */
    private void showTimeTypeDialog(List<RankLatitudeBean.TypeBean> typeBeans, List<Integer> timeLatituBeans) {

        if (ttDialog == null) {
            ThreadPool.getInstance().submit(new Job<RankTimeLatituData>() {
                @Override
                public RankTimeLatituData run() {
                    return new RankTimeLatituData(typeBeans, timeLatituBeans, timeTypeC, queryOriginalTimeC);
                }
            }, new FutureListener<RankTimeLatituData>() {
                @Override
                public void onFutureDone(final RankTimeLatituData future) {
                    ttDialog = new RankTimePickerBSDialog(RankNewActivity.this, future, timeTypeC);
                    ttDialog.setCancelable(false);
                    ttDialog.setCanceledOnTouchOutside(true);
                    ttDialog.setmListener(new RankTimePickerBSDialog.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(String timeType, String queryTime, String timeText) {
                            if (!TextUtils.isEmpty(queryTime)) {
                                queryTimeC = queryTime;
                            }
                            if (!TextUtils.isEmpty(timeType)) {
                                timeTypeC = timeType;
                            }
                            tvTimeRankLatitudeType.setText(timeText);
                            rankDetailItemAdapter.setTimeTypeC(timeTypeC);
                            showProgressDialog("");
                            getRankList();//重新加载推荐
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

    /**
     * 获取排行榜维度筛选项
     */
    private void getRankTypeLatitude() {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getRankTypes"))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Every callback checks that the activity is alive, since the response can
                        // arrive after it has closed.
                        if (context != null && !context.isFinishing() && loadingView != null) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    rankLatitudeData = JSON.parseObject(resultBean.data, RankLatitudeBean.class);
                                } catch (Throwable er) {
                                    er.printStackTrace();
                                }
                            }

                            // Called even on failure; it returns at once for null data. On
                            // success, getRankList's own callback later stops the refresh.
                            parseSettingRankLatitude(rankLatitudeData);

                            // Without filter data the refresh is stopped and the loading view
                            // shows the server message, or a generic retry text, with its
                            // try-again button.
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
                    public void onFailure(int what, int exception, String error) {
                        if (context != null && !context.isFinishing() && loadingView != null) {
                            refresh.refreshComplete();
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                        }
                    }
                });

    }

    /**
     * 获取排行榜内容列表
     */
    private void getRankList() {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (sortTypeC == null || productIdC == null || rankTypeC == null) {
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
                        // Clears the progress dialog, the loading state and the refresh animation
                        // before looking at the result, so none of them remains visible on any
                        // outcome.
                        if (context != null && !context.isFinishing() && loadingView != null) {
                            cancelProgressDialog();
                            loadingView.setProgress(false, false, "");
                            refresh.refreshComplete();

                            ResultBean resultBean = Utils.getResultBean(response);
                            // On status 0 with at least one item, the list is replaced and
                            // scrolled to the top. With 6 or fewer items, for example 4, the
                            // footer switches straight to no more data.
                            if (resultBean != null && resultBean.status == 0) {
                                List<RankNewDetailItemBean> data = JSON.parseArray(resultBean.data, RankNewDetailItemBean.class);
                                if (data != null && data.size() > 0) {
                                    rankDetailItemAdapter.setList(data);

                                    rankComicList.scrollToPosition(0);
                                    appBarLayout.setExpanded(true);
                                    if (data != null && data.size() <= 6) {
                                        footer.loadMoreComplete();
                                        footer.getTextView().setText(R.string.msg_no_more_data_available);
                                        footer.setNoMore(true);
                                    }
                                    return;
                                }
                            } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                                loadingView.setProgress(false, true, resultBean.msg);
                            }
                            rankDetailItemAdapter.clear();
                        }
                    }

                    @Override
                    public void onFailure(int what, int exception, String error) {
                        // A network failure clears the list and shows the network error with
                        // retry.
                        if (context != null && !context.isFinishing() && loadingView != null) {
                            cancelProgressDialog();
                            refresh.refreshComplete();
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                            rankDetailItemAdapter.clear();
                        }
                    }
                });
    }

    /**
     * 格式化日期
     *
     * @param month 月时间
     * @return 格式化的日期
     */
    private String formatMonthAndDay(int month) {
        String monthText;
        if (month < 10) {
            monthText = "0" + month;
        } else {
            monthText = String.valueOf(month);
        }
        return monthText;
    }

    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        if (umengCommonPvBean != null && rankTypeC != null) {
            umengCommonPvBean.rank_name = rankTypeC.name;//榜单类型
        }
        return super.getUmengCommonPvBean();
    }
}
