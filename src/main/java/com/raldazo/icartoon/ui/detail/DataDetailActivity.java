/*
 * Shows ranking statistics for one comic: a summary table of period totals and ranks, a line chart
 * of value against rank over time, and a pie chart of per-platform shares for the point picked on
 * the chart. The launching intent supplies the comic id, name, initial rank type and an amount.
 * updateData fetches the rank-type list once, and after it is parsed fires the summary and chart
 * requests with CanOkHttp; fastjson parses each response into model beans. Picker dialogs and the
 * rank-type menu change shared selection fields (rank type, time type, variable type, fixed time,
 * start and end), then call updateDataShowProgress to refetch. Chart cursor moves reuse the last
 * chart response held in rankData to refresh the description line and the pie chart without a
 * network call.
 */
package com.raldazo.icartoon.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RankDataChartBean;
import com.raldazo.icartoon.model.RankDataSummaryBean;
import com.raldazo.icartoon.model.RankLatitudeBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.DataDetailDialog;
import com.raldazo.icartoon.view.other.LineChart;
import com.raldazo.icartoon.view.other.PieChart;
import com.raldazo.icartoon.view.pickerview.DataDetailPickerBottomSheetDialog;
import com.raldazo.icartoon.view.pickerview.DataDetailPickerTimeBottomSheetDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据详情页面
 */
public class DataDetailActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {
    private static final String INTENT_COMIC_BEAN = "INTENT_COMIC_BEAN";
    /**
     * Extra key for the rank type code that becomes selectRankType; the id and title travel under
     * literal keys shared by startActivity and initView instead of constants.
     */
    private static final String INTENT_RANK_TYPE = "INTENT_RANK_TYPE";
    private static final String INTENT_MONEY = "INTENT_MONEY";

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    NestedScrollView canContentView;
    @BindView(R.id.llBookDetail)
    LinearLayout llBookDetail;
    @BindView(R.id.sdvBookCover)
    SimpleDraweeView sdvBookCover;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvMasterGetMoney)
    TextView tvMasterGetMoney;
    @BindView(R.id.ivSendGift)
    ImageView ivSendGift;
    @BindView(R.id.tvCheckRankList)
    TextView tvCheckRankList;
    @BindView(R.id.llDataSummary)
    LinearLayout llDataSummary;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.tvDataSelectLaw)
    TextView tvDataSelectLaw;
    @BindView(R.id.tvDataDec)
    TextView tvDataDec;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.tvChartKMH)
    TextView tvChartKMH;
    @BindView(R.id.tvChartZYMK)
    TextView tvChartZYMK;
    @BindView(R.id.tvChartISM)
    TextView tvChartISM;
    @BindView(R.id.tvChartMHT)
    TextView tvChartMHT;
    @BindView(R.id.tvChartSMH)
    TextView tvChartSMH;
    @BindView(R.id.tvChartIYM)
    TextView tvChartIYM;
    @BindView(R.id.tvChartMKZ)
    TextView tvChartMKZ;
    @BindView(R.id.tvChartQiTa)
    TextView tvChartQiTa;
    @BindView(R.id.llDatePicker)
    LinearLayout llDatePicker;
    @BindView(R.id.can_refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.mLoadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.ivDataInfo)
    ImageView ivDataZl;
    /**
     * Rank-type menu; initPopMenuView fills it from rank once the type list arrives, and its item
     * positions index both rank and rankType.
     */
    private DataDetailDialog mPopMenuView;
    /**
     * 榜单类型数据
     */
    private RankLatitudeBean rankLatitudeData;
    private UserBean userBean;
    /**
     * Display text of the chosen rank type, taken from rank; used as the summary header, the
     * chart's left label and inside the description strings.
     */
    private String selectRank;
    /**
     * Rank type code sent as rank_type to both data requests; it starts from the intent extra and
     * is replaced from rankType when a menu item is picked.
     */
    private String selectRankType;
    /**
     * Amount from the intent; 0 selects the alternate header text in initStaticData.
     */
    private int money;

    /**
     * Comic id sent as comic_id and passed to the Utils URL helpers that build the cover image
     * addresses.
     */
    private String comicId;
    private String comicName;
    /**
     * Parallel to rank: rankType[i] is the code for the entry whose display text is rank[i];
     * getRankTypeLatitude builds both together from rank_type_list, taking name and value
     * respectively.
     */
    private String[] rankType;
    private String[] rank;

    /*
    计算表格
     */
    private int tableWidth;
    /**
     * Angle in degrees for the diagonal line in the summary table's top-left header cell, computed
     * in initData from tableWidth.
     */
    private float tableLineRotation;
    /*
    汇总表
     */
    private List<TextView> tvTypeList;
    /**
     * tvTypeList and tvRankList hold the value and rank cells of each summary row in summaryTitle
     * order, so index i in both lists is row i.
     */
    private List<TextView> tvRankList;
    private String[] summaryTitle;
    /**
     * Header cell of the value column; updateSummaryData rewrites it with selectRank on every
     * call.
     */
    private TextView tvTypeTitle;
    /*
    记录上次显示的折线图位置
     */
    private int currentSelectIndex;

    @BindView(R.id.statTypeRl)
    FrameLayout statTypeRl;
    @BindView(R.id.statType_tv)
    TextView statTypeTv;
    /**
     * 统计数据
     */

    private int indexTimeThis = 1;// 固定时间
    /**
     * The three picker indexes are handed back to the picker as its initial position; their
     * starting values 1, 0 and 0 line up with initStaticData choosing variableTimes[1],
     * timeTypes[0] and variableTypes[0].
     */
    private int indexCountThis;// 统计顺序
    private int indexVariableThis;// 环比
    /**
     * Label for the chosen time span shown in the rule text; it holds the picker's leftTime, or a
     * formatted start-end range after a custom choice.
     */
    private String selectTimeType;
    private String variableType;//环比代码 0 增长 1总增量
    private String timeType;//时间代码 0 日 1 周 2 月
    private String[] timeTypes;//时间类型数组
    private String[] variableTypes;//环比数组
    /**
     * Custom range bounds, empty until a custom range is picked; every chart request sends them as
     * start_time and end_time, and the end dialog compares them as longs.
     */
    private String startTime = "";
    private String endTime = "";
    private String variableTime;//固定时间代码
    /**
     * Indexed by the picker's first column; index 0 means a custom range and opens the start and
     * end date dialogs.
     */
    private String[] variableTimes;

    /**
     * Last parsed chart response; the chart listeners and the pie chart read it, and the date
     * dialogs need its markinfo for server time and years.
     */
    private RankDataChartBean rankData;
    /**
     * Date patterns for the description line (year/month/day) and for the chart's bottom axis
     * labels (month/day).
     */
    private SimpleDateFormat simpleDateFormatTwo = new SimpleDateFormat("yyyy/MM/dd");
    private SimpleDateFormat simpleDateFormatThree = new SimpleDateFormat("MM/dd");

    /**
     * Opens the screen; the id and title go under literal keys that initView reads back, and the
     * rank type and amount under the class constants.
     */
    public static void startActivity(Context context, String comid, String comicName, String rankType, int money) {
        Intent intent = new Intent(context, DataDetailActivity.class);
        intent.putExtra("intent_id", comid);
        intent.putExtra("intent_title", comicName);
        intent.putExtra(INTENT_RANK_TYPE, rankType);
        intent.putExtra(INTENT_MONEY, money);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle mySavedInstanceState) {
        setContentView(R.layout.activity_data_detail);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(getString(R.string.data_detail_page_title));

        mCanRefreshHeader.setTimeId("DataDetailActivity");
        // Extras are read before initStaticData runs, because it writes comicName and money into
        // the header views.
        if (getIntent().hasExtra("intent_id")) {
            comicId = getIntent().getStringExtra("intent_id");
        }
        if (getIntent().hasExtra("intent_title")) {
            comicName = getIntent().getStringExtra("intent_title");
        }
        selectRankType = getIntent().getStringExtra(INTENT_RANK_TYPE);
        money = getIntent().getIntExtra(INTENT_MONEY, 0);
        // Created here so initPopMenuView and initListener can use it; its entries are added only
        // after the rank types load.
        mPopMenuView = new DataDetailDialog(context);
        initStaticData();
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        // When PlatformBean.isKmh() is true, the info icon is tinted with the primary color.
        if (PlatformBean.isKmh()) {
            Drawable drawables = Utils.tintDrawable(getResources().getDrawable(R.mipmap.icon_data_zl28), getResources().getColor(R.color.colorPrimary));
            ivDataZl.setImageDrawable(drawables);
        }
        // Consumes every touch on the loading/error overlay, so views under it get none while it
        // is visible.
        mLoadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // When PlatformBean.isWhiteApp() is true, the rank-type selector gets a primary-colored
        // background, text and down arrow.
        if (PlatformBean.isWhiteApp()) {
            statTypeTv.setBackgroundResource(R.drawable.shape_complete_bg);
            statTypeTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            Drawable drawables = Utils.tintDrawable(getResources().getDrawable(R.drawable.svg_white_icon_arrow_down), getResources().getColor(R.color.colorPrimary));
            statTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawables, null);
        }
    }

    @Override
    public void initData(Bundle mySavedInstanceState) {
        super.initData(mySavedInstanceState);
        // Three equal columns share the screen width left after 65dp; a 1080px screen where
        // dp2Px(65) gives 195px yields 295px per column. atan2 of the 33dp header height over that
        // width, times 180 / 3.1415, gives the diagonal's angle in degrees, about 18.55 when
        // dp2Px(33) is 99px.
        tableWidth = (AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(65)) / 3;
        // atan求反正切，得到表头斜线的旋转角度
        tableLineRotation = (float) (Math.atan2(PhoneHelper.getInstance().dp2Px(33), tableWidth) * 180 / 3.1415);
        // The table is built before the first load so updateSummaryData has cells to fill; that
        // load then shows the progress dialog.
        initDataSummary();
        updateDataShowProgress();
    }

    /**
     * Loads the resource arrays that define the valid codes and sets the default selection: index
     * 0 of the variable and time types, index 1 of the fixed times, and the data_detail_7tian
     * string as span label. It must run after the extras are read because it shows comicName and
     * money.
     */
    private void initStaticData() {
        timeTypes = getResources().getStringArray(R.array.detail_time_types);
        variableTimes = getResources().getStringArray(R.array.detail_variable_time);
        variableTypes = getResources().getStringArray(R.array.detail_variable_type);
        summaryTitle = getResources().getStringArray(R.array.detail_summary_title);
        tvBookName.setText(comicName);
        // Html.fromHtml renders markup in the string resources; the non-zero form is given a color
        // string and the amount formatted by Utils.getStringByLongNumber.
        if (money == 0) {
            tvMasterGetMoney.setText(Html.fromHtml(getString(R.string.data_detail_master_get_money0)));
        } else {
            String textColor = getString(R.string.data_detail_money_color);
            tvMasterGetMoney.setText(Html.fromHtml(getString(R.string.data_detail_master_get_money, textColor, Utils.getStringByLongNumber(money))));
        }


        selectTimeType = getString(R.string.data_detail_7tian);
        variableType = variableTypes[0];
        timeType = timeTypes[0];
        variableTime = variableTimes[1];
    }

    /**
     * Adds the display texts to the menu. For the entry whose code equals selectRankType, it shows
     * that text in the selector, marks it selected and stores it in selectRank. If no code
     * matches, none is marked and selectRank keeps its value. It needs rank and rankType, so it
     * runs only from getRankTypeLatitude after both arrays are built.
     */
    private void initPopMenuView() {
        //设置菜单
        mPopMenuView.add(rank);
        for (int i = 0; i < rankType.length; i++) {
            if (selectRankType != null && selectRankType.equals(rankType[i])) {//选中当前排行
                statTypeTv.setText(rank[i]);
                mPopMenuView.setSelectedRankType(rank[i]);
                selectRank = rank[i];
            }
        }
    }

    @Override
    public void initListener(Bundle mySavedInstanceState) {
        // Loads the cover from the URL built by Utils.replaceFrontUrl_2_1. When the callback
        // reports isNetError false, the view is loaded again from Utils.replaceFrontUrl_3_4, both
        // times at full screen width and 200dp high.
        Utils.setDraweeImage(sdvBookCover, Utils.replaceFrontUrl_2_1(comicId), getResources().getDisplayMetrics().widthPixels, PhoneHelper.getInstance().dp2Px(200), new Utils.OnUpdateImageView() {
            @Override
            public void update(int w, int h, boolean isNetError) {
                if (!isNetError) {
                    Utils.setDraweeImage(sdvBookCover, Utils.replaceFrontUrl_3_4(comicId), getResources().getDisplayMetrics().widthPixels, PhoneHelper.getInstance().dp2Px(200), true);
                }
            }
        }, true);
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {
            }

            // When the pull layout resets, the header's shown refresh time is reset; the null
            // check guards against the header view being gone.
            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
        // Picking a menu item switches the display text and the code by the same position, then
        // refetches summary and chart for the new type; the time and variable choices are kept.
        mPopMenuView.setOnMenuItemClickListener(new DataDetailDialog.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                statTypeTv.setText(rank[position]);
                mPopMenuView.setSelectedRankType(rank[position]);
                selectRank = rank[position];
                selectRankType = rankType[position];
                updateDataShowProgress();
            }
        });
        statTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopMenuView.show();
            }
        });
        llDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计设置弹框
                showDataDetailPickerDialog();
            }
        });
        // Closes this screen and posts an Intent with action ACTION_DATA_DETAIL_SEND_GIFT on the
        // default EventBus, for any subscriber of that event type.
        ivSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBus.getDefault().post(new Intent("ACTION_DATA_DETAIL_SEND_GIFT"));
            }
        });
        // Tapping the book header just closes the screen.
        llBookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //榜单
        tvCheckRankList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转榜单
                Postcard postcard = ARouter.getInstance()
                        .build(Utils.getRankNewActivityString())
                        .withString("sorttype", "all")
                        .withString("timetype", "week")
                        .withBoolean("isallproduct", true)
                        .greenChannel()
                        .withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out);
                // Opens the rank list through ARouter with fixed sort and time arguments;
                // greenChannel skips ARouter interceptors. ranktype is added only when a code is
                // set, so an empty selection opens the list without it.
                if (!TextUtils.isEmpty(selectRankType)) {
                    postcard.withString("ranktype", selectRankType);
                }
                postcard.navigation();
            }
        });
        // Both chart listeners update only when the index differs from currentSelectIndex, so
        // repeated move events at one point neither redraw the text nor restart the pie animation.
        // The field is shared with getRankData, which sets it to the last point.
        lineChart.setOnCursorMoveListener(new LineChart.OnCursorMoveListener() {
            @Override
            public void OnCursorMove(int i) {
                if (i != currentSelectIndex) {
                    updateSelectTimeData(i);
                    updatePieChartData(i);
                    currentSelectIndex = i;
                }
            }
        });
        lineChart.setOnLineChartMoveListener(new LineChart.OnLineChartMoveListener() {
            @Override
            public void OnLineChartMove(int i) {
                if (i != currentSelectIndex) {
                    updateSelectTimeData(i);
                    updatePieChartData(i);
                    currentSelectIndex = i;
                }
            }
        });
        // Retry on the error overlay repeats the full load; updateData decides whether the rank
        // types must be fetched first.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDataShowProgress();
            }
        });
    }

    /**
     * 初始化 统计汇总
     */
    private void initDataSummary() {
        // Builds the summary table: a header row with a diagonal cell, the rank-type column and
        // the rank column, then a thin divider, then one row per summaryTitle entry with value and
        // rank set to '-'. Every row but the first gets a divider before it, since the header
        // divider already sits above the first. Every cell gets tableWidth, so initData must
        // compute it first.
        tvTypeList = new ArrayList<>();
        tvRankList = new ArrayList<>();
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_data_detail_summary_title, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        llDataSummary.addView(view, lp);
        ((LinearLayout) view.findViewById(R.id.rl_line)).getLayoutParams().width = tableWidth;
        View viewLine = view.findViewById(R.id.view_line);
        // The line is twice the column width and is rotated around its centre by
        // tableLineRotation; the 16dp downward shift is close to half the 33dp height used for the
        // angle.
        viewLine.getLayoutParams().width = tableWidth * 2;
        viewLine.setRotation(tableLineRotation);
        viewLine.setTranslationY(PhoneHelper.getInstance().dp2Px(16));
        tvTypeTitle = view.findViewById(R.id.tv_type);
        tvTypeTitle.getLayoutParams().width = tableWidth;
        tvTypeTitle.setText(selectRank);
        TextView tvRankTitle = view.findViewById(R.id.tv_rank);
        tvRankTitle.getLayoutParams().width = tableWidth;
        tvRankTitle.setText(getString(R.string.data_detail_text_rank));
        View lineView = new View(context);
        lineView.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeLine));
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PhoneHelper.getInstance().dp2Px(0.5f));
        llDataSummary.addView(lineView, lineLp);
        for (int i = 0; i < summaryTitle.length; i++) {
            view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_data_detail_summary, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.getLayoutParams().width = tableWidth;
            TextView tvType = view.findViewById(R.id.tv_type);
            tvType.getLayoutParams().width = tableWidth;
            TextView tvRank = view.findViewById(R.id.tv_rank);
            tvRank.getLayoutParams().width = tableWidth;

            tvTitle.setText(summaryTitle[i]);
            tvType.setText("-");
            tvRank.setText("-");
            if (i != 0) {
                lineView = new View(context);
                lineView.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeLine));
                llDataSummary.addView(lineView, lineLp);
            }
            llDataSummary.addView(view, lp);
            // Cells are collected in summaryTitle order. updateSummaryData addresses indices 0 to
            // 6 as today, yesterday, this week, last week, this month, last month and total, so
            // the array's order must match and it needs at least seven entries.
            tvTypeList.add(tvType);
            tvRankList.add(tvRank);
        }
    }

    /**
     * 更新统计汇总
     */
    private void updateSummaryData(RankDataSummaryBean rankDataSummary) {
        // Writes the parsed summary into the table. A null bean fills every cell with
        // getDataString(0), the formatted zero. A missing period fills its row with
        // getDataString(-1), the counting text. Any exception, such as a missing index or a value
        // that does not parse, is printed and leaves the remaining rows as they were.
        try {
            //修改排行类型
            tvTypeTitle.setText(selectRank);
            if (rankDataSummary == null) {//数据异常 赋值为默认值
                for (TextView item : tvTypeList) {
                    item.setText(getDataString(0));
                }
                for (TextView item : tvRankList) {
                    item.setText(getDataString(0));
                }
                return;
            }
            //修改数值数据
            //今日
            if (rankDataSummary.getToday() != null) {
                String data = rankDataSummary.getToday().getNum();
                tvTypeList.get(0).setText(getDataString(data));
                tvRankList.get(0).setText(getDataString(rankDataSummary.getToday().getRank()));
            } else {
                tvTypeList.get(0).setText(getDataString(-1));
                tvRankList.get(0).setText(getDataString(-1));
            }
            //昨天
            if (rankDataSummary.getYesterday() != null) {
                String data = rankDataSummary.getYesterday().getNum();
                tvTypeList.get(1).setText(getDataString(data));
                tvRankList.get(1).setText(getDataString(rankDataSummary.getYesterday().getRank()));
            } else {
                tvTypeList.get(1).setText(getDataString(-1));
                tvRankList.get(1).setText(getDataString(-1));
            }
            //本周
            if (rankDataSummary.getThisweek() != null) {
                String data = rankDataSummary.getThisweek().getNum();
                tvTypeList.get(2).setText(getDataString(data));
                tvRankList.get(2).setText(getDataString(rankDataSummary.getThisweek().getRank()));
            } else {
                tvTypeList.get(2).setText(getDataString(-1));
                tvRankList.get(2).setText(getDataString(-1));
            }
            //上周
            if (rankDataSummary.getLastweek() != null) {
                String data = rankDataSummary.getLastweek().getNum();
                tvTypeList.get(3).setText(getDataString(data));
                tvRankList.get(3).setText(getDataString(rankDataSummary.getLastweek().getRank()));
            } else {
                tvTypeList.get(3).setText(getDataString(-1));
                tvRankList.get(3).setText(getDataString(-1));
            }
            //本月
            if (rankDataSummary.getThismonth() != null) {
                String data = rankDataSummary.getThismonth().getNum();
                tvTypeList.get(4).setText(getDataString(data));
                tvRankList.get(4).setText(getDataString(rankDataSummary.getThismonth().getRank()));
            } else {
                tvTypeList.get(4).setText(getDataString(-1));
                tvRankList.get(4).setText(getDataString(-1));
            }
            //上月
            if (rankDataSummary.getLastmonth() != null) {
                String data = rankDataSummary.getLastmonth().getNum();
                tvTypeList.get(5).setText(getDataString(data));
                tvRankList.get(5).setText(getDataString(rankDataSummary.getLastmonth().getRank()));
            } else {
                tvTypeList.get(5).setText(getDataString(-1));
                tvRankList.get(5).setText(getDataString(-1));
            }
            //总
            if (rankDataSummary.getTotal() != null) {
                String data = rankDataSummary.getTotal().getNum();
                tvTypeList.get(6).setText(getDataString(data));
                tvRankList.get(6).setText(getDataString(rankDataSummary.getTotal().getRank()));
            } else {
                tvTypeList.get(6).setText(getDataString(-1));
                tvRankList.get(6).setText(getDataString(-1));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于处理无数据时显示
     *
     * @param data
     * @return
     */
    private String getDataString(String data) {
        // A negative value such as "-1" yields the counting text. A value with a decimal point
        // such as "3.5" is returned unchanged. Any other, such as "12345", is parsed as a long and
        // passed to Utils.getStringByLongNumber. A null or non-numeric string throws, and
        // updateSummaryData catches it.
        if (Double.parseDouble(data) < 0) {
            return getString(R.string.data_detail_counting);
        } else if (data.contains(".")) {//判断是否包含.字符串
            return data;
        } else {
            return Utils.getStringByLongNumber(Long.parseLong(data));
        }
    }

    /**
     * Same rule for values already numeric: negatives give the counting text, zero and above go to
     * Utils.getStringByLongNumber.
     */
    private String getDataString(long data) {
        if (data < 0) {
            return getString(R.string.data_detail_counting);
        } else {
            return Utils.getStringByLongNumber(data);
        }
    }

    /**
     * 更新统计标准
     */
    private void updateDataSelectLaw() {
        // Builds the rule line from three choices. variableTypes[1] selects the by_down text and
        // anything else by_up. timeTypes[1] selects week, timeTypes[2] month and anything else
        // day. selectTimeType fills the span slot.
        String variable = getString(R.string.data_detail_by_up);
        if (variableTypes[1].equals(variableType)) {
            variable = getString(R.string.data_detail_by_down);
        }
        String time = getString(R.string.data_detail_by_day);
        if (timeTypes[1].equals(timeType)) {
            time = getString(R.string.data_detail_by_week);
        } else if (timeTypes[2].equals(timeType)) {
            time = getString(R.string.data_detail_by_month);
        }
        tvDataSelectLaw.setText(getString(R.string.data_detail_data_select_law1, selectTimeType, time, variable));
    }

    /**
     * 更新折线图
     */
    private void updateLineChartData() {
        // Turns rankData into chart input. The value and rank axes each get six labels spanning a
        // padded range, and every point is stored as its offset from the axis minimum, so
        // setMaxNum and setMaxRank receive the range the offsets are drawn against. When markinfo
        // is null both minimums stay 0, no labels are built and the ranges are not set, but points
        // and dates are still passed.
        List<Long> numList = new ArrayList<>();
        List<Long> rankList = new ArrayList<>();
        List<String> numString = new ArrayList<>();
        List<String> rankString = new ArrayList<>();
        List<String> timeString = new ArrayList<>();
        long minNum = 0, minRank = 0;
        RankDataChartBean.MarkinfoEntity markinfo = rankData.getMarkinfo();
        if (markinfo != null) {
            long maxNum = Long.parseLong(markinfo.getMaxnum());
            minNum = Long.parseLong(markinfo.getMinnum());
            long numRange;
            //数值上下浮动30%
            if (maxNum - minNum < 6) {
                // A spread under 6 with a maximum above 6 uses the same 0.7/1.3 padding as wider
                // spreads. In the wider-spread branch below, minnum 50 and maxnum 100 give minNum
                // 35, numRange 130 - 35 = 95, a step of 19, and labels 130, 111, 92, 73, 54, 35 in
                // list order, since (5 - i) counts down.
                if (maxNum > 6) {
                    minNum = (long) (minNum * 0.7);
                    numRange = (long) (maxNum * 1.3) - minNum;
                    //按6条刻度线平分
                    double diff = (double) numRange / 5;
                    for (int i = 0; i < 6; i++) {
                        numString.add(Utils.getStringByLongNumber(((long) ((5 - i) * diff) + minNum)));
                    }
                } else {//0-6以下
                    // With a maximum of at most 6 and a spread under 6, fixed labels 6 down to 1
                    // are used with minimum 1 and range 5, so a point with value 1 is stored as
                    // offset 0.
                    for (int i = 0; i < 6; i++) {
                        numString.add(String.valueOf(6 - i));
                    }
                    minNum = 1;
                    numRange = 5;
                }
            } else {
                minNum = (long) (minNum * 0.7);
                numRange = (long) (maxNum * 1.3) - minNum;
                //按6条刻度线平分
                double diff = (double) numRange / 5;
                for (int i = 0; i < 6; i++) {
                    numString.add(Utils.getStringByLongNumber(((long) ((5 - i) * diff) + minNum)));
                }
            }

            // Rank labels use the same padding but are listed ascending, i * diff plus minRank,
            // the reverse of the value labels. getMaxrank and getMinrank are already numbers,
            // while the value bounds arrive as strings and go through Long.parseLong.
            long maxRank = markinfo.getMaxrank();
            minRank = markinfo.getMinrank();
            long rankRange;
            //排行上下浮动30%
            if (markinfo.getMaxrank() - markinfo.getMinrank() < 6) {
                if (maxRank > 6) {
                    minRank = (long) (minRank * 0.7);
                    rankRange = (long) (maxRank * 1.3) - minRank;
                    double diff = (double) rankRange / 5;
                    for (int i = 0; i < 6; i++) {
                        rankString.add(String.valueOf((long) (i * diff) + minRank));
                    }
                } else {//0-6以下
                    // Small ranks get fixed labels 1 to 6 with minimum 1 and range 5.
                    for (int i = 1; i <= 6; i++) {
                        rankString.add(i + "");
                    }
                    minRank = 1;
                    rankRange = 5;
                }
            } else {
                minRank = (long) (minRank * 0.7);
                rankRange = (long) (maxRank * 1.3) - minRank;
                double diff = (double) rankRange / 5;
                for (int i = 0; i < 6; i++) {
                    rankString.add(String.valueOf((long) (i * diff) + minRank));
                }
            }
            lineChart.setMaxNum(numRange);
            lineChart.setMaxRank(rankRange);
        }
        List<RankDataChartBean.ChartsEntity> charts = rankData.getCharts();
        if (charts != null) {
            // Each point adds value and rank offsets from the minimums above, plus a bottom label
            // for its inteval_date, read as milliseconds. The label is month/day for the day type,
            // DateHelper week text plus the week suffix, or DateHelper month text plus the month
            // suffix. A date failure is logged and that label skipped, so timeString can end up
            // shorter than the point lists.
            for (int i = 0; i < charts.size(); i++) {
                numList.add(Long.parseLong(charts.get(i).getNum()) - minNum);
                rankList.add(charts.get(i).getRank() - minRank);
                //日期
                try {
                    long time = charts.get(i).getInteval_date();
                    if (timeTypes[0].equals(timeType)) {//日
                        timeString.add(formatDateThree(new Date(time)));
                    } else if (timeTypes[1].equals(timeType)) {//周
                        timeString.add(DateHelper.getWeeksCurrent(new Date(time)) + getString(R.string.data_detail_week));
                    } else if (timeTypes[2].equals(timeType)) {//月
                        timeString.add(DateHelper.getMonthCurrent(new Date(time)) + getString(R.string.data_detail_month));
                    }
                } catch (Exception e) {
                    LogUtil.e();
                }
            }
        }
        // Labels, data and strings are all set before refreshChart and invalidate, so the chart
        // redraws from one consistent set.
        lineChart.setLeftType(selectRank);
        lineChart.setRightType(getString(R.string.data_detail_text_rank));
        lineChart.setData(numList, rankList);
        lineChart.setDataString(numString, rankString);
        lineChart.setDataBottomString(timeString);
        lineChart.refreshChart();
        lineChart.invalidate();
    }

    /**
     * 折线图滑动更新
     */
    private void updateSelectTimeData(int position) {
        // Fills the description line for one chart point. The span start depends on the time type:
        // the day before the point's date for days, that week's Monday for weeks, the first of its
        // month for months; data is the point's own date. Day type with growth uses the loss
        // template with the date only. Week or month with growth uses the dec template with span
        // start and date. The total variable type prefixes the until_now text to the loss template
        // for any time type.
        String time = "", data = "";
        if (position >= 0 && rankData != null && rankData.getCharts() != null && rankData.getCharts().size() > position && rankData.getCharts().get(position) != null) {
            RankDataChartBean.ChartsEntity item = rankData.getCharts().get(position);
            try {
                long date = item.getInteval_date();
                Date rankDate = new Date(date);
                if (timeTypes[0].equals(timeType)) {//日
                    time = last1Days(rankDate);
                } else if (timeTypes[1].equals(timeType)) {//周
                    time = thisWeek(rankDate);
                } else if (timeTypes[2].equals(timeType)) {//月
                    time = thisMonth(rankDate);
                }
                data = formatDate(rankDate);
            } catch (Exception e) {
            }
            // The word for the value column follows the variable type: variableTypes[1] gives the
            // total text, anything else the uprise text.
            String rankType = getString(R.string.data_detail_uprise);
            if (variableTypes[1].equals(variableType)) {
                rankType = getString(R.string.data_detail_total);
            }
            if (timeTypes[0].equals(timeType)) {
                if (variableTypes[0].equals(variableType)) {
                    tvDataDec.setText(getString(R.string.data_detail_select_time_dec_loss,
                            data, rankType, selectRank,
                            Utils.getStringByLongNumber(Long.parseLong(item.getNum())),
                            Utils.getStringByLongNumber(item.getRank())));
                } else if (variableTypes[1].equals(variableType)) {
                    String text = getString(R.string.data_detail_until_now) + getString(R.string.data_detail_select_time_dec_loss,
                            data, rankType, selectRank,
                            Utils.getStringByLongNumber(Long.parseLong(item.getNum())),
                            Utils.getStringByLongNumber(item.getRank()));
                    tvDataDec.setText(text);
                }
            } else {
                if (variableTypes[0].equals(variableType)) {
                    tvDataDec.setText(getString(R.string.data_detail_select_time_dec,
                            time, data, rankType, selectRank,
                            Utils.getStringByLongNumber(Long.parseLong(item.getNum())),
                            Utils.getStringByLongNumber(item.getRank())));
                } else if (variableTypes[1].equals(variableType)) {
                    String text = getString(R.string.data_detail_until_now) + getString(R.string.data_detail_select_time_dec_loss,
                            data, rankType, selectRank,
                            Utils.getStringByLongNumber(Long.parseLong(item.getNum())),
                            Utils.getStringByLongNumber(item.getRank()));
                    tvDataDec.setText(text);
                }
            }
        } else {//无数据时显示0
            // Out-of-range positions, including -1 from an empty chart list, show the template
            // with zero value and zero rank.
            String rankType = getString(R.string.data_detail_uprise);
            if (variableTypes[1].equals(variableType)) {
                rankType = getString(R.string.data_detail_total);
            }
            tvDataDec.setText(getString(R.string.data_detail_select_time_dec_loss,
                    time, rankType, selectRank, 0 + "", 0 + ""));
        }
    }

    /**
     * 饼状图
     */
    private void updatePieChartData(int index) {
        // Resets all eight platform labels to zero first, so a platform missing from the new point
        // does not keep the previous point's figures. Each label is then matched by name, and
        // matching rates are appended to chartData in call order. A point without platdatas gives
        // an empty pie. startAnimation(2000) runs on every call.
        refreshPieChartData();
        if (index >= 0 && rankData != null && rankData.getCharts() != null && rankData.getCharts().size() > index
                && rankData.getCharts().get(index) != null
                && rankData.getCharts().get(index).getPlatdatas() != null) {

            ArrayList<Float> chartData = new ArrayList<>();
            List<RankDataChartBean.ChartsEntity.PlatdatasEntity> datas =
                    rankData.getCharts().get(index).getPlatdatas();
            setChartData(tvChartKMH, getString(R.string.data_detail_chart_name_1), datas, chartData);
            setChartData(tvChartZYMK, getString(R.string.data_detail_chart_name_2), datas, chartData);
            setChartData(tvChartISM, getString(R.string.data_detail_chart_name_3), datas, chartData);
            setChartData(tvChartMHT, getString(R.string.data_detail_chart_name_4), datas, chartData);
            setChartData(tvChartSMH, getString(R.string.data_detail_chart_name_5), datas, chartData);
            setChartData(tvChartIYM, getString(R.string.data_detail_chart_name_6), datas, chartData);
            // The chart_name_8 label is matched before chart_name_7, so its rate sits earlier in
            // chartData; slice order follows these calls, not the resource numbering.
            setChartData(tvChartMKZ, getString(R.string.data_detail_chart_name_8), datas, chartData);
            setChartData(tvChartQiTa, getString(R.string.data_detail_chart_name_7), datas, chartData);
            pieChart.setDataList(chartData);
            pieChart.startAnimation(2000);
        } else {
            pieChart.setDataList(new ArrayList<>());
            pieChart.startAnimation(2000);
        }
    }

    /**
     * Inserts slashes into an eight-character value, so "12345678" becomes "1234/56/78"; any other
     * length is returned unchanged.
     */
    private String formatString(String dateTime) {
        if (dateTime.length() == 8) {
            StringBuffer sb = new StringBuffer();
            sb.append(dateTime.substring(0, 4)).append("/")
                    .append(dateTime.substring(4, 6)).append("/")
                    .append(dateTime.substring(6, 8));
            return sb.toString();
        } else {
            return dateTime;
        }
    }

    /**
     * Each label gets its resource name followed by a zero percentage and a zero count.
     */
    private void refreshPieChartData() {
        tvChartKMH.setText(getString(R.string.data_detail_chart_name_1) + " 0.0% 0");
        tvChartZYMK.setText(getString(R.string.data_detail_chart_name_2) + " 0.0% 0");
        tvChartISM.setText(getString(R.string.data_detail_chart_name_3) + " 0.0% 0");
        tvChartMHT.setText(getString(R.string.data_detail_chart_name_4) + " 0.0% 0");
        tvChartSMH.setText(getString(R.string.data_detail_chart_name_5) + " 0.0% 0");
        tvChartIYM.setText(getString(R.string.data_detail_chart_name_6) + " 0.0% 0");
        tvChartMKZ.setText(getString(R.string.data_detail_chart_name_8) + " 0.0% 0");
        tvChartQiTa.setText(getString(R.string.data_detail_chart_name_7) + " 0.0% 0");
    }

    /**
     * Matches entries whose platname equals the label string from resources, so the server name
     * must equal that text exactly. Each match adds its rate to chartData and writes the name, the
     * rate rounded by formatDouble2 with a percent sign, and the count parsed as a long. Duplicate
     * names add one slice each, and the last one sets the text.
     */
    private void setChartData(TextView view, String platName, List<RankDataChartBean.ChartsEntity.PlatdatasEntity> datas, List<Float> chartData) {
        for (RankDataChartBean.ChartsEntity.PlatdatasEntity platdatasEntity : datas) {
            if (platName.equals(platdatasEntity.getPlatname())) {
                chartData.add(platdatasEntity.getRate());
                view.setText(platName + " " + formatDouble2(platdatasEntity.getRate()) + "% " + Utils.getStringByLongNumber(Long.parseLong(platdatasEntity.getCounts())));
            }
        }
    }

    /**
     * Rounds to one decimal place: 12.34 becomes 123.4, rounds to 123, and divides back to 12.3.
     */
    private double formatDouble2(double num) {
        return (double) Math.round(num * 10) / 10;
    }

    /**
     * Opens the three-column picker at the last saved positions. On completion the first column
     * picks variableTimes, the second timeTypes and the third variableTypes, all stored before
     * branching. Index 0 in the first column starts the start/end date dialogs and defers the
     * reload until the end date is accepted. Any other index takes leftTime as the span label and
     * reloads at once.
     */
    private void showDataDetailPickerDialog() {
        DataDetailPickerBottomSheetDialog dialog =
                new DataDetailPickerBottomSheetDialog.Builder(context, new DataDetailPickerBottomSheetDialog.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(String leftTime, int select1, int select2, int select3) {
                        indexTimeThis = select1;
                        indexCountThis = select2;
                        indexVariableThis = select3;
                        timeType = timeTypes[select2];
                        variableType = variableTypes[select3];
                        variableTime = variableTimes[select1];
                        if (select1 == 0) {//自定义
                            showStartTimeDialog();
                        } else {
                            selectTimeType = leftTime;
                            updateDataShowProgress();
                        }
                    }
                })
                        .setInitPosition(indexTimeThis, indexCountThis, indexVariableThis)
                        .build();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Needs a chart response with markinfo, because the picker's server time and selectable years
     * come from it; without one no dialog opens. The picked value is stored as startTime before
     * the end dialog opens.
     */
    private void showStartTimeDialog() {
        if (rankData != null && rankData.getMarkinfo() != null) {
            DataDetailPickerTimeBottomSheetDialog dialog =
                    new DataDetailPickerTimeBottomSheetDialog.Builder(context, new DataDetailPickerTimeBottomSheetDialog.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(int year, int month, int day, String time) {
                            startTime = time;
                            showEndTimeDialog();
                        }
                    }).setTitle(context.getResources().getString(R.string.data_detail_select_start_time))
                            .setServerTime(rankData.getMarkinfo().getServertime())
                            .setYears(rankData.getMarkinfo().getYears())
                            .build();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Accepts the end only when startTimeBigger is false, so an end equal to the start is allowed.
     * An earlier end shows a message and leaves endTime, the label and the data unchanged. On
     * acceptance the label shows both bounds through formatString and the data reloads.
     */
    private void showEndTimeDialog() {
        if (rankData != null && rankData.getMarkinfo() != null) {
            DataDetailPickerTimeBottomSheetDialog dialog =
                    new DataDetailPickerTimeBottomSheetDialog.Builder(context, new DataDetailPickerTimeBottomSheetDialog.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(int year, int month, int day, String time) {
                            if (startTimeBigger(startTime, time)) {//开始时间大于结束时间
                                PhoneHelper.getInstance().show(R.string.data_detail_start_time_bigger);
                            } else {
                                endTime = time;
                                selectTimeType = getString(R.string.data_detail_data_select_law2, formatString(startTime), formatString(endTime));
                                updateDataShowProgress();
                            }
                        }
                    }).setTitle(context.getResources().getString(R.string.data_detail_select_end_time))
                            .setServerTime(rankData.getMarkinfo().getServertime())
                            .setYears(rankData.getMarkinfo().getYears())
                            .build();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Compares the two picked strings as longs, so both must be digits only; a non-numeric value
     * throws NumberFormatException.
     */
    private boolean startTimeBigger(String start, String end) {
        if (Long.parseLong(start) > Long.parseLong(end)) {//开始时间大于结束时间
            return true;
        }
        return false;
    }


    /**
     * Moves the date to day 1 of its month and formats it as year/month/day.
     */
    private String thisMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return simpleDateFormatTwo.format(cal.getTime());
    }

    /**
     * Returns that week's Monday. DAY_OF_WEEK numbers Sunday 1, Monday 2 and Saturday 7, so adding
     * 2 minus the day walks back to Monday; Wednesday (4) moves -2. A Sunday would move +1 to the
     * next Monday, so it is first stepped back to Saturday, which then moves -5 to the Monday
     * before.
     */
    private String thisWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (Calendar.SUNDAY == c.get(Calendar.DAY_OF_WEEK)) {//如果是周日则往前推一天
            c.add(Calendar.DATE, -1);
        }
        //以周一为一周的第一天
        c.setFirstDayOfWeek(Calendar.MONDAY);
        int day = c.get(Calendar.DAY_OF_WEEK);
        //设置到周一
        c.add(Calendar.DATE, c.getFirstDayOfWeek() - day);
        return simpleDateFormatTwo.format(c.getTime());
    }

    /**
     * Returns the previous calendar day; setting DATE to day minus 1 on day 1 rolls back into the
     * prior month because Calendar is lenient by default.
     */
    private String last1Days(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 1);
        return simpleDateFormatTwo.format(cal.getTime());
    }

    private String formatDate(Date date) {
        return simpleDateFormatTwo.format(date.getTime());
    }

    private String formatDateThree(Date date) {
        return simpleDateFormatThree.format(date.getTime());
    }

    /**
     * Pull-to-refresh reloads without the progress dialog, since the layout shows its own
     * indicator; getRankData calls refreshComplete when it ends.
     */
    @Override
    public void onRefresh() {
        updateData();
    }

    /**
     * 结合加载框一起使用的刷新接口
     */
    private void updateDataShowProgress() {
        // Used for every load other than a pull: the initial one, menu and picker changes, and
        // retry.
        showProgressDialog("");
        updateData();
    }

    /**
     * Rank types load once. While rankLatitudeData or its list is null, every call goes through
     * getRankTypeLatitude, which itself starts both data requests after parsing.
     */
    private void updateData() {
        if (rankLatitudeData != null && rankLatitudeData.rank_type_list != null) {
            getRankDataSummary();
            getRankData();
        } else {
            getRankTypeLatitude();
        }
    }

    /**
     * 获取统计汇总信息接口
     */
    private void getRankDataSummary() {
        // Fetches the period summary for comicId and selectRankType. Status 0 stamps the refresh
        // time and fills the table; any other status leaves the table as it was. Both outcomes end
        // the progress dialog, as getRankData does too, so the dialog closes when the first of the
        // two requests finishes.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getRankDataSummary"))
                .add("comic_id", comicId)
                .add("rank_type", selectRankType)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The callback can arrive after the screen has started finishing; then no
                        // view is touched.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean bean = Utils.getResultBean(response);
                        if (bean != null && bean.status == 0) {
                            mCanRefreshHeader.putRefreshTime();
                            try {
                                RankDataSummaryBean rankDataSummary = JSON.parseObject(bean.data, RankDataSummaryBean.class);
                                updateSummaryData(rankDataSummary);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                        cancelProgressDialog();
                    }

                    @Override
                    public void onFailure(int i, int i1, String s) {
                        super.onFailure(i, i1, s);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // A failed request shows zeros in every cell rather than keeping older
                        // figures.
                        updateSummaryData(null);
                        cancelProgressDialog();
                    }
                });

    }

    /**
     * 获取统计图表数据接口
     */
    private void getRankData() {
        // Fetches chart data with every current selection: rank type, variable type, time type,
        // custom start and end (empty unless set) and the fixed time code.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getRankDataCharts"))
                .add("comic_id", comicId)
                .add("rank_type", selectRankType)
                .add("variable_type", variableType)
                .add("time_type", timeType)
                .add("start_time", startTime)
                .add("end_time", endTime)
                .add("variable_time", variableTime)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Any response, successful or not, ends the pull refresh and hides the
                        // error overlay.
                        mRefresh.refreshComplete();
                        mLoadingView.setVisibility(View.GONE);
                        ResultBean bean = Utils.getResultBean(response);
                        if (bean != null && bean.status == 0) {
                            mCanRefreshHeader.putRefreshTime();
                            try {
                                RankDataChartBean rankDataChartBean = JSON.parseObject(bean.data, RankDataChartBean.class);
                                if (rankDataChartBean != null) {
                                    // rankData is assigned before the updates because they read
                                    // the field. The last point is selected by default and
                                    // recorded in currentSelectIndex, so the chart listeners do
                                    // not redo it. With an empty list the index is -1, which shows
                                    // the zero description and an empty pie.
                                    rankData = rankDataChartBean;
                                    updateDataSelectLaw();
                                    updateLineChartData();
                                    if (rankData.getCharts() != null) {
                                        updateSelectTimeData(rankData.getCharts().size() - 1);
                                        updatePieChartData(rankData.getCharts().size() - 1);
                                        currentSelectIndex = rankData.getCharts().size() - 1;
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        cancelProgressDialog();
                    }

                    @Override
                    public void onFailure(int i, int i1, String s) {
                        super.onFailure(i, i1, s);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Shows the error overlay with the network message; its retry calls
                        // updateDataShowProgress. rankData is not cleared, so cursor moves still
                        // read the previous result.
                        mLoadingView.setProgress(false, true, R.string.msg_network_error);
                        mLoadingView.setVisibility(View.VISIBLE);

                        mRefresh.refreshComplete();
                        cancelProgressDialog();
                    }
                });
    }


    /**
     * 获取榜单类型
     */
    private void getRankTypeLatitude() {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        // Fetches the rank-type list. On success it becomes two parallel arrays, value as display
        // text in rank and name as code in rankType; null entries leave null at their index. The
        // menu is then built and the summary and chart requests start, and those requests close
        // the dialog and end the refresh.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getRankTypes"))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // mLoadingView is checked too, because the overlay is used further down.
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        ResultBean bean = Utils.getResultBean(response);
                        if (bean != null && bean.status == 0) {
                            try {
                                rankLatitudeData = JSON.parseObject(bean.data, RankLatitudeBean.class);
                                if (rankLatitudeData != null && rankLatitudeData.rank_type_list != null) {
                                    int length = rankLatitudeData.rank_type_list.size();
                                    rank = new String[length];
                                    rankType = new String[length];
                                    for (int i = 0; i < length; i++) {
                                        if (rankLatitudeData.rank_type_list.get(i) != null) {
                                            rank[i] = rankLatitudeData.rank_type_list.get(i).value;
                                            rankType[i] = rankLatitudeData.rank_type_list.get(i).name;
                                        }
                                    }
                                    initPopMenuView();
                                    getRankDataSummary();
                                    getRankData();
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }

                        // The error overlay appears only when no rank type list was parsed.
                        if (rankLatitudeData == null || rankLatitudeData.rank_type_list == null) {
                            mLoadingView.setProgress(false, true, R.string.msg_network_error);
                            mLoadingView.setVisibility(View.VISIBLE);
                            mRefresh.refreshComplete();
                            cancelProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(int i, int i1, String s) {
                        // Failure here shows the same error overlay; since rankLatitudeData stays
                        // null, the retry fetches the types again.
                        if (context == null || context.isFinishing() || mLoadingView == null) {
                            return;
                        }
                        mLoadingView.setProgress(false, true, R.string.msg_network_error);
                        mLoadingView.setVisibility(View.VISIBLE);
                        mRefresh.refreshComplete();
                        cancelProgressDialog();
                    }
                });
    }
}
