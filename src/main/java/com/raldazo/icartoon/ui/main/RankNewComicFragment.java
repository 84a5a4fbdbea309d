/*
 * Shows a ranked comic list whose request is built from a server-supplied set of choices:
 * products, rank types, time ranges and sort types. initView reads optional starting values from
 * the host activity's intent, wires up the list, refresh header and footer, then fetches that
 * choice config. The config response goes through parseSettingRankLatitude, which resolves the
 * current product, rank type, time type, query date and sort type, then calls getRankList. The
 * time picker, the product/rank picker, the sort grid, pull-to-refresh and the retry button each
 * update those resolved fields or re-run the fetch, ending in getRankList again. Every network
 * callback returns early once the activity is gone or finishing.
 */
package com.raldazo.icartoon.ui.main;

import android.content.Intent;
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
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RankLatitudeBean;
import com.raldazo.icartoon.model.RankNewDetailItemBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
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
 * Both listener roles are implemented, but load-more never requests another page. It only marks
 * the footer as finished after a delay, so the list holds exactly what one rank request returns.
 */
public class RankNewComicFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.rank_comic_list)
    RecyclerViewEmpty rankComicList;
    @BindView(R.id.can_content_view)
    CoordinatorLayout canContentView;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;

    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    /**
     * Read from the App singleton in initView, and read again by each fetch while it is still
     * null.
     */
    private UserBean userBean;

    @BindView(R.id.tv_time_rank_latitude_type)
    TextView tvTimeRankLatitudeType;
    @BindView(R.id.tv_product_rank_latitude_type)
    TextView tvProductRankLatitudeType;

    /**
     * Default starting choices, used when the intent carries no matching extra. Each is matched
     * against TypeBean.name or a fixed switch in parseSettingRankLatitude.
     */
    private String sortType = "all";
    private String timeType = "total";
    private String rankType = "heat";
    /**
     * When true, parseSettingRankLatitude looks for product id "0" instead of the id derived from
     * the build's product name.
     */
    private boolean isAllProduct = false;
    /**
     * Resolved selections. Their name fields are sent as sort_type, product_id and rank_type, and
     * getRankList refuses to send while any of them is null.
     */
    private RankLatitudeBean.TypeBean productIdC, rankTypeC, sortTypeC;
    /**
     * Created only when the config has a non-empty sort_type_list; otherwise it stays null.
     */
    private RankSortTypeListAdapter rankSortTypeListAdapter;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_sort_type)
    LinearLayout llSortType;
    @BindView(R.id.sort_type_list)
    RecyclerViewEmpty sortTypeList;
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.tool_bar)
    FrameLayout toolBar;
    @BindView(R.id.tv_sort_type)
    TextView tvSortType;

    /**
     * timeTypeC is one of day, month, week or total, and queryTimeC is the yyyy-MM-dd string sent
     * as query_time. Both come from the config parse or the time picker. queryOriginalTimeC is set
     * only in the week case and is passed to the time picker's data.
     */
    private String timeTypeC, queryOriginalTimeC, queryTimeC;
    private RankNewDetailItemAdapter rankDetailItemAdapter;
    /**
     * Built lazily on the first time-type tap and reused after that.
     */
    private RankTimePickerBSDialog ttDialog;
    /**
     * True while the time picker's data is being built on the thread pool. Taps during that window
     * are ignored, so only one dialog gets created.
     */
    private boolean ttDialogPending;
    /**
     * Built on the first product/rank tap. Later taps only re-show it, so its lists and initial
     * choices are fixed from that first call.
     */
    private RankPLPickerBottomSheetDialog plDialog;
    /**
     * Stays null until a config response parses. Retry, refresh and the picker taps check it to
     * decide whether to fetch the config or only the list.
     */
    private RankLatitudeBean rankLatitudeData;

    /**
     * Takes no arguments; starting values come from the host activity's intent instead.
     */
    public static RankNewComicFragment newInstance() {
        return new RankNewComicFragment();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before the bound views are touched below, since they come from this layout.
        setContentView(R.layout.fragment_rank_new);
        userBean = App.getInstance().getUserBean();
        Intent intent = getIntent();
        // Each extra replaces its default only when it is present. An activity that is missing or
        // finishing yields an empty intent, so all the defaults stand.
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

        // The layout must attach a RankBehavior to llBottom. Otherwise this cast fails, or the
        // behavior is null and the next call throws.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) llBottom.getLayoutParams();
        RankBehavior behavior = (RankBehavior) layoutParams.getBehavior();
        behavior.setLlSortType(llSortType);
        behavior.setSortTypeList(sortTypeList);

        // The dimension is converted to pixels and truncated to an int.
        int size = (int) getResources().getDimension(R.dimen.dimen_32);
        // Despite its name, this holds a resolved color value, not a resource id.
        final int colorResId = App.getInstance().getResources().getColor(R.color.colorTransparent);
        rankComicList.setLayoutManager(new LinearLayoutManagerFix(context));

        // A transparent horizontal divider, dimen_32 thick, spaces the rows. The vertical divider
        // below adds dimen_20 with color 0.
        rankComicList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(colorResId)
                .size(size)
                .newStyle().build());

        int size2 = (int) getResources().getDimension(R.dimen.dimen_20);
        rankComicList.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .color(0)
                .size(size2)
                .newStyle()
                .build());

        // The loading view doubles as the list's empty view, so it covers the list whenever the
        // adapter has no rows.
        loadingView.setVisibility(View.VISIBLE);
        rankComicList.setEmptyView(loadingView);

        refresh.setRefreshEnabled(true);
        refresh.setOnRefreshListener(this);
        canRefreshHeader.setTvRefreshColor(getResources().getColor(R.color.colorWhite));

        rankDetailItemAdapter = new RankNewDetailItemAdapter(rankComicList);
        rankComicList.setAdapter(rankDetailItemAdapter);

        // The footer itself never loads data; onLoadMore only switches it to the no-more state.
        footer.attachTo(rankComicList, false);
        footer.setLoadMoreListener(this);
        footer.setOnClickListener(null);
        footer.showFooterLine();

        // On this platform the product/rank label is hidden with INVISIBLE, which keeps its layout
        // space. Its click binding stays in place.
        if (PlatformBean.isSmh()) {
            tvProductRankLatitudeType.setVisibility(View.INVISIBLE);
        }

        // Starts the chain: the config fetch, then parseSettingRankLatitude, then getRankList.
        getRankTypeLatitude();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry shows progress, waits 500 ms, then repeats whichever step has not succeeded. That
        // is the config fetch if no config was ever parsed, and the list fetch otherwise.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have closed during the delay, so nothing is fetched
                        // then.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if(rankLatitudeData == null){
                            getRankTypeLatitude();
                        }else{
                            getRankList();
                        }

                    }
                }, 500);
            }
        });

    }

    @Override
    public void onLoadMore() {
        rankComicList.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check on the list guards against the view being gone when the delayed
                // task runs.
                if (context == null || context.isFinishing() || rankComicList == null) {
                    return;
                }
                footer.loadMoreComplete();
                footer.getTextView().setText(R.string.msg_no_more_data_available);
                footer.setNoMore(true);
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        rankComicList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || rankComicList == null) {
                    return;
                }
                if(rankLatitudeData == null){
                    getRankTypeLatitude();
                }else{
                    getRankList();
                }
            }
        }, 500);
    }

    @OnClick({R.id.tv_time_rank_latitude_type, R.id.tv_product_rank_latitude_type})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.tv_time_rank_latitude_type:
                if (rankLatitudeData == null) return;
                if (rankLatitudeData.time_type_list != null
                        && rankLatitudeData.time_type_list.size() != 0
                        && rankLatitudeData.yearlist != null
                        && rankLatitudeData.yearlist.size() != 0) {
                    showTimeTypeDialog(rankLatitudeData.time_type_list, rankLatitudeData.yearlist);
                }
                UMengHelper.getInstance().onEventHomePageClick(tvTimeRankLatitudeType.getText().toString(), "", view);
                break;
            case R.id.tv_product_rank_latitude_type:
                if (rankLatitudeData == null) return;
                if (rankLatitudeData.rank_type_list != null
                        && rankLatitudeData.rank_type_list.size() != 0
                        && rankLatitudeData.product_id_list != null
                        && rankLatitudeData.product_id_list.size() != 0) {
                    showProductOfLatitudeDialog(rankLatitudeData.product_id_list, rankLatitudeData.rank_type_list, productIdC, rankTypeC);
                }
                UMengHelper.getInstance().onEventHomePageClick(tvProductRankLatitudeType.getText().toString(), "", view);
                break;
        }
    }

    /**
     * Turns the config into the resolved selections and labels, then always ends by calling
     * getRankList. The one exception is null data, which returns at once and leaves the error
     * display to the caller.
     */
    public void parseSettingRankLatitude(RankLatitudeBean data) {
        if (data == null) {
            return;
        }
        // Product and rank type are resolved only when both lists are non-empty. Otherwise
        // productIdC and rankTypeC keep their earlier values, which are null on first load, so
        // getRankList later refuses to send.
        if (data.rank_type_list != null && data.rank_type_list.size() != 0 &&
                data.product_id_list != null && data.product_id_list.size() != 0) {
            // Maps the build's product name to an id string that is matched against
            // product_id_list names. An unlisted product name keeps "1".
            String productId = "1";
            switch (Constants.PRODUCT_NAME) {
                case "smh":
                    productId = "3";
                    break;
                case "kmh":
                    productId = "1";
                    break;
                case "mht":
                    productId = "2";
                    break;
                case "asmh":
                    productId = "6";
                    break;
                case "aym":
                    productId = "4";
                    break;
            }
            if (isAllProduct) {
                productId = "0";
            }
            // The first entry whose name equals the id wins. For example, with isAllProduct set,
            // the entry named "0" is chosen if present.
            for (int i = 0; i < data.product_id_list.size(); i++) {
                RankLatitudeBean.TypeBean productBean = data.product_id_list.get(i);
                if (productId.equals(productBean.name)) {
                    productIdC = productBean;
                    break;
                }
            }
            // The rank type is matched by name against the intent's ranktype value or the default
            // "heat".
            for (int i = 0; i < data.rank_type_list.size(); i++) {
                RankLatitudeBean.TypeBean rankBean = data.rank_type_list.get(i);
                if (rankType.equals(rankBean.name)) {
                    rankTypeC = rankBean;
                    break;
                }
            }

            // If no entry matched, the first entry of each list is used, so both fields are
            // non-null whenever the lists were non-empty.
            if (productIdC == null) {
                productIdC = data.product_id_list.get(0);
            }
            if (rankTypeC == null) {
                rankTypeC = data.rank_type_list.get(0);
            }
        }

        // Called even when rankTypeC is still null; the label is updated only when both parts are
        // resolved.
        rankDetailItemAdapter.setRankTypeC(rankTypeC);
        if (productIdC != null && rankTypeC != null) {
            tvProductRankLatitudeType.setText(productIdC.value + "•" + rankTypeC.value);
        }
        // Maps the timeType string to a case number. An unknown value stays -1 and falls to the
        // default branch, which behaves as total. For example, "week" gives 2.
        int type = -1;
        switch (timeType) {
            case "day":
                type = 0;
                break;
            case "month":
                type = 1;
                break;
            case "week":
                type = 2;
                break;
            case "total":
                type = 3;
                break;
        }
        switch (type) {
            case 0:
                timeTypeC = "day";
                SimpleDateFormat queryDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // Uses the server's time, parsed as epoch milliseconds, when it is supplied, and
                // the device clock only when it is empty.
                long timeDay = !TextUtils.isEmpty(data.servertime) ? Long.valueOf(data.servertime) : System.currentTimeMillis();
                queryTimeC = queryDay.format(new Date(timeDay));
                tvTimeRankLatitudeType.setText(queryTimeC);
                break;
            case 1:
                timeTypeC = "month";
                // The query still sends a full yyyy-MM-dd date, while the label shows only the
                // year and month.
                SimpleDateFormat queryMDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                SimpleDateFormat queryMonth = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
                long timeMonth = !TextUtils.isEmpty(data.servertime) ? Long.valueOf(data.servertime) : System.currentTimeMillis();
                queryTimeC = queryMDay.format(new Date(timeMonth));
                tvTimeRankLatitudeType.setText(queryMonth.format(new Date(timeMonth)));
                break;
            case 2:
                timeTypeC = "week";
                SimpleDateFormat queryWeek = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                long timeWeek = !TextUtils.isEmpty(data.servertime) ? Long.valueOf(data.servertime) : System.currentTimeMillis();
                // The unmodified date is kept for the time picker. The date actually queried is
                // the week start that Utils computes from the same time, and the label is built
                // from both.
                queryOriginalTimeC = queryWeek.format(new Date(timeWeek));
                queryTimeC = Utils.getWeekStartQueryTimeC(timeWeek, queryWeek);
                tvTimeRankLatitudeType.setText(Utils.getWeekOfYear(timeWeek, queryTimeC));
                break;
            case 3:
            default:
                timeTypeC = "total";
                SimpleDateFormat queryTotal = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                long timeTotal = !TextUtils.isEmpty(data.servertime) ? Long.valueOf(data.servertime) : System.currentTimeMillis();
                queryTimeC = queryTotal.format(new Date(timeTotal));
                // The query date is still the full server or device date; only the label is fixed
                // text.
                tvTimeRankLatitudeType.setText("总榜");
                break;

        }
        // The adapter receives the time type after the switch, so it always sees one of the four
        // values.
        rankDetailItemAdapter.setTimeTypeC(timeTypeC);

        // The matched entry is flagged as selected on the config's own list item, and that same
        // list is handed to the sort grid below.
        if (!TextUtils.isEmpty(sortType) && data.sort_type_list != null && data.sort_type_list.size() != 0) {

            for (int i = 0; i < data.sort_type_list.size(); i++) {
                RankLatitudeBean.TypeBean typeBean = data.sort_type_list.get(i);
                if (sortType.equals(typeBean.name)) {
                    sortTypeC = typeBean;
                    sortTypeC.is_selecte = true;
                    break;
                }
            }
        }

        if (data.sort_type_list != null && data.sort_type_list.size() != 0) {
            // The sort grid has 5 columns. It is built only when the config has sort types;
            // otherwise sortTypeC stays null.
            GridLayoutManagerFix gridLayoutManagerFix = new GridLayoutManagerFix(context, 5);
            sortTypeList.setLayoutManager(gridLayoutManagerFix);
            rankSortTypeListAdapter = new RankSortTypeListAdapter(sortTypeList, App.getInstance().getResources().getColor(R.color.themeBlack4),
                    getResources().getColor(R.color.colorWhite),
                    R.drawable.drawable_task_day_bg, R.drawable.transparent_bg);
            // If the intent's sort type matched nothing, the first entry is selected and flagged
            // instead.
            if (sortTypeC == null) {
                sortTypeC = data.sort_type_list.get(0);
                sortTypeC.is_selecte = true;
            }
            if(sortTypeC != null){
                tvSortType.setText(sortTypeC.value);
            }
            rankSortTypeListAdapter.setList(data.sort_type_list);
            sortTypeList.setAdapter(rankSortTypeListAdapter);
            // Vertical spacing of 11 dp between grid rows, with a transparent color.
            sortTypeList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .color(0)
                    .newStyle()
                    .size(PhoneHelper.getInstance().dp2Px(11))
                    .build());
            // A tap clears the flag on the old selection before the reference moves, so only one
            // entry stays flagged. It then refreshes the grid, shows a blocking progress dialog
            // and re-queries.
            rankSortTypeListAdapter.setOnItemListener(new CanOnItemListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    RankLatitudeBean.TypeBean typeBean = rankSortTypeListAdapter.getItem(position);
                    if (typeBean != null) {
                        sortTypeC.is_selecte = false;
                        typeBean.is_selecte = true;
                        sortTypeC = typeBean;
                    }
                    if(sortTypeC != null){
                        tvSortType.setText(sortTypeC.value);
                    }
                    rankSortTypeListAdapter.notifyDataSetChanged();
                    // The progress dialog is dismissed by either callback of getRankList, or by
                    // its early return.
                    showProgressDialog("");
                    getRankList();

                    if (sortTypeC != null) {
                        UMengHelper.getInstance().onEventHomePageClick(sortTypeC.value, "", view);
                    }
                }
            });

        }

        // Runs even when the config had no sort types. In that case sortTypeC is null, and
        // getRankList ends the loading state with a retry message instead of sending.
        getRankList();
    }


    /**
     * The first call builds the dialog with the given lists and initial choices. Later calls
     * ignore the arguments, collapse the existing bottom sheet and show it again, so any scroll
     * state from the last time is reset.
     */
    private void showProductOfLatitudeDialog(List<RankLatitudeBean.TypeBean> productIdList, List<RankLatitudeBean.TypeBean> rankTypeList,
                                             RankLatitudeBean.TypeBean choseProduct, RankLatitudeBean.TypeBean choseLatitude) {
        if (plDialog == null) {
            plDialog = new RankPLPickerBottomSheetDialog.Builder(context, new RankPLPickerBottomSheetDialog.OnDatePickedListener() {

                @Override
                public void onDatePickCompleted(String s1, String s2, RankLatitudeBean.TypeBean m, RankLatitudeBean.TypeBean n) {
                    productIdC = m;
                    rankTypeC = n;
                    tvProductRankLatitudeType.setText(s1 + "•" + s2);
                    rankDetailItemAdapter.setRankTypeC(rankTypeC);
                    showProgressDialog("");
                    getRankList();
                }
            })
                    .textConfirm(getString(R.string.opr_confirm)) //text of confirm button
                    .textCancel(getString(R.string.opr_cancel)) //text of cancel button
                    .btnTextSize(PhoneHelper.getInstance().dp2Px(16)) // button text size
                    .colorConfirm(App.getInstance().getResources().getColor(R.color.colorWhite))//color of confirm button
                    .pickerProductList(productIdList)
                    .pickerLatitudeList(rankTypeList)
                    .chosePickerProduct(choseProduct)
                    .chosePickerLatitude(choseLatitude)
                    .build();

            // Cancel settings are applied once, right after the dialog is built.
            plDialog.setCancelable(false);
            plDialog.setCanceledOnTouchOutside(true);
            plDialog.show();

        } else {
            ((BottomSheetBehavior) BottomSheetBehavior.from((View) plDialog.contentView.getParent()))
                    .setState(BottomSheetBehavior.STATE_COLLAPSED);
            plDialog.show();
        }
    }

    /**
     * The picker's data is built on the thread pool and the dialog is created in the completion
     * listener. Later calls reuse that dialog, collapsing and re-showing it.
     */
    private void showTimeTypeDialog(List<RankLatitudeBean.TypeBean> timeTypeList, List<Integer> years) {
        if (ttDialog == null) {
            // A tap while the build is still running returns here, so at most one build job runs.
            if (ttDialogPending) return;
            ttDialogPending = true;
            ThreadPool.getInstance().submit(new Job<RankTimeLatituData>() {

                @Override
                public RankTimeLatituData run() {
                    // Reads timeTypeC and queryOriginalTimeC at the moment the job runs.
                    // queryOriginalTimeC is null unless the config resolved the week case.
                    return new RankTimeLatituData(timeTypeList, years, timeTypeC, queryOriginalTimeC);
                }
            }, new FutureListener<RankTimeLatituData>() {

                @Override
                public void onFutureDone(RankTimeLatituData future) {
                    ttDialogPending = false;
                    // The dialog is created with the time type as it stands when the job finishes,
                    // which may differ from the value the job captured.
                    ttDialog = new RankTimePickerBSDialog(context, future, timeTypeC);
                    ttDialog.setCancelable(false);
                    ttDialog.setCanceledOnTouchOutside(true);
                    ttDialog.setmListener(new RankTimePickerBSDialog.OnDatePickedListener() {

                        @Override
                        public void onDatePickCompleted(String s1, String s2, String s3) {
                            // An empty value keeps the previous time type or query date. The label
                            // is always replaced with s3.
                            if (!TextUtils.isEmpty(s2)) {
                                queryTimeC = s2;
                            }
                            if (!TextUtils.isEmpty(s1)) {
                                timeTypeC = s1;
                            }

                            tvTimeRankLatitudeType.setText(s3);

                            rankDetailItemAdapter.setTimeTypeC(timeTypeC);
                            showProgressDialog("");
                            getRankList();
                        }
                    });
                    ttDialog.show();
                }
            });

        } else {
            ((BottomSheetBehavior) BottomSheetBehavior.from((View) ttDialog.getContentView().getParent()))
                    .setState(BottomSheetBehavior.STATE_COLLAPSED);
            ttDialog.show();
        }
    }

    /**
     * Fetches the choice config with cache type 0, tagged with the activity. A successful response
     * with parseable data hands off to parseSettingRankLatitude, which goes on to the list
     * request.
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
                    public void onResponse(Object t) {
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }
                        // Only status 0 is parsed. A parse error is printed and leaves
                        // rankLatitudeData as it was, which is null on every path that calls this
                        // method.
                        ResultBean resultBean = Utils.getResultBean(t);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                rankLatitudeData = JSON.parseObject(resultBean.data, RankLatitudeBean.class);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }

                        // Called even when the data is null, in which case it returns at once. The
                        // error display below then ends the refresh and shows either the server's
                        // message or a generic retry text.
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

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }
                        // A network failure ends any pull-to-refresh and switches the loading view
                        // to a network-error state with its retry action.
                        refresh.refreshComplete();
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                    }
                });
    }

    private void getRankList() {
        // Each call sends one request for the whole list; there is no page parameter.
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        // Sends nothing until the latitude config has resolved a sort, product and rank type.
        // Calls made before that, from refresh, retry or a picker, end the loading state with an
        // error here.
        if (sortTypeC == null || productIdC == null || rankTypeC == null) {
            cancelProgressDialog();
            refresh.refreshComplete();
            loadingView.setProgress(false, true, R.string.msg_try_again);
            return;
        }
        // All six query values come from the resolved fields. The young_mode flag is read fresh
        // from SetConfigBean on every request.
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
                    public void onResponse(Object t) {
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }
                        // The blocking dialog, the loading spinner and the refresh header are
                        // cleared before the result is examined, so each outcome leaves the UI
                        // idle.
                        cancelProgressDialog();
                        loadingView.setProgress(false, false, "");
                        refresh.refreshComplete();
                        ResultBean resultBean = Utils.getResultBean(t);
                        if (resultBean != null && resultBean.status == 0) {
                            List<RankNewDetailItemBean> rankNewDetailItemBeanList = JSON.parseArray(resultBean.data, RankNewDetailItemBean.class);
                            // A non-empty list replaces the rows, scrolls to the top and expands
                            // the app bar, so a new query is always seen from its first entry.
                            if (rankNewDetailItemBeanList != null && rankNewDetailItemBeanList.size() > 0) {
                                rankDetailItemAdapter.setList(rankNewDetailItemBeanList);
                                rankComicList.scrollToPosition(0);
                                appBarLayout.setExpanded(true);

                                // With 6 rows or fewer the footer is set to no-more at once.
                                // Longer lists reach that state through onLoadMore instead.
                                if (rankNewDetailItemBeanList != null && rankNewDetailItemBeanList.size() <= 6) {
                                    footer.loadMoreComplete();
                                    footer.getTextView().setText(R.string.msg_no_more_data_available);
                                    footer.setNoMore(true);
                                }
                                // Returning here is the only path that keeps rows. Every other
                                // outcome falls through and clears the adapter.
                                return;
                            }

                        } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                            loadingView.setProgress(false, true, resultBean.msg);
                        }

                        rankDetailItemAdapter.clear();
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        if (context == null || context.isFinishing() || loadingView == null) {
                            return;
                        }
                        cancelProgressDialog();
                        refresh.refreshComplete();
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                        rankDetailItemAdapter.clear();

                    }
                });
    }


    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12".
     */
    private String formatMonthAndDay(int x) {
        if (x < 10) {
            return "0" + x;
        }
        return String.valueOf(x);
    }

    /**
     * Both dialog helpers do nothing once the activity is gone or finishing, so late network
     * callbacks cannot touch a closing window.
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

    /**
     * Falls back to an empty Intent so that the hasExtra checks in initView simply fail instead of
     * throwing.
     */
    private Intent getIntent() {
        return context == null || context.isFinishing() ? new Intent() : context.getIntent();
    }

}
