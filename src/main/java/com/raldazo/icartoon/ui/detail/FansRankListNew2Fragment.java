/*
 * Shows a comic's fan ranking as a top-three header plus the remaining rows, loaded from the
 * getfanscall3 endpoint for a chosen period and date. initView reads the arguments from
 * newInstance. initData then derives the period and query date from the ranking-dimension bean and
 * requests page 1. Pull-to-refresh, the retry button and date picker picks all go back through
 * requestData. Each successful response replaces mList, splits it between the adapter's header and
 * list, and updates the total label through setTotalCount. The fields timeTypeC and queryTimeC are
 * the shared request state: parseSettingRankLatitude sets them first and picker selections
 * overwrite them later.
 */
package com.raldazo.icartoon.ui.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseRefreshFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.FansRankNewBean;
import com.raldazo.icartoon.model.FansRankUpBean;
import com.raldazo.icartoon.model.RankLatitudeBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.FansRankListNew2Adapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.pickerview.RankTimeLatituData;
import com.raldazo.icartoon.view.pickerview.RankTimePickerBSNewDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FansRankListNew2Fragment extends BaseRefreshFragment implements CanRefreshLayout.OnRefreshListener {


    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rl_date)
    RelativeLayout mRLdate;
    @BindView(R.id.rl_date_bg)
    View mRLdateBg;

    private FansRankListNew2Adapter mAdapter;
    private List<FansRankNewBean> mList;
    /**
     * Page of the last request. response uses it to choose between replacing the rows (page 1 or
     * less) and appending them, and the retry button requests it again.
     */
    private int mPageIndex;
    private int mRows = 20;
    /**
     * Running sum of vertical scroll deltas in pixels, used to fade the date bar background. It is
     * reset to 0 when a response scrolls back to the top.
     */
    private int mTotalY = 0;
    private String mComicId;
    private String mRankType;
    private UserBean userBean;
    private RankLatitudeBean rankLatitudeData;
    /**
     * Period used to pick the initial query. Nothing in this class reassigns it, so
     * parseSettingRankLatitude starts on its week branch.
     */
    private String timeType = "week";
    private String rankType = "heat";
    private Map<String, Object> umengPar = null;
    /**
     * timeTypeC and queryTimeC are sent as time_type and query_time. queryOriginalTimeC is the
     * unadjusted yyyy-MM-dd date handed to the picker data.
     */
    private String queryOriginalTimeC, timeTypeC, queryTimeC;
    private RankLatitudeBean.TypeBean rankTypeC;
    /**
     * Created on the first open of the date picker and reused afterwards, so its data reflects the
     * period and date in effect at that first open.
     */
    private RankTimePickerBSNewDialog ttDialog;

    public FansRankListNew2Fragment() {
    }

    /**
     * Packs the comic id, rank type and ranking-dimension bean under the intent_id, intent_other
     * and intent_bean keys that initView reads back.
     */
    public static FansRankListNew2Fragment newInstance(String comic_id, String rank_type, RankLatitudeBean bean) {
        FansRankListNew2Fragment fragment = new FansRankListNew2Fragment();
        Bundle args = new Bundle();
        args.putString("intent_id", comic_id);
        args.putString("intent_other", rank_type);
        args.putSerializable("intent_bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.fragment_fans_rank_list_new);
        // The spinner shows now, and the no-data message is prepared for when a load finishes with
        // no rows.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setMessage(getString(R.string.fans_rank_no_data));
        mCanRefreshHeader.setTimeId("FansRankListFragment");
        mList = new ArrayList<>();

        // Without arguments the ids and the bean stay null, and parseSettingRankLatitude then
        // returns without requesting anything.
        Bundle args = getArguments();
        if (args != null) {
            mComicId = args.getString("intent_id");
            mRankType = args.getString("intent_other");
            rankLatitudeData = (RankLatitudeBean) args.getSerializable("intent_bean");
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size((int) getResources().getDimension(R.dimen.dimen_1))
                .build()
        );

        // Registering mLoadingView as the empty view is how the spinner, error and no-data states
        // appear while there are no rows.
        mRecyclerView.setEmptyView(mLoadingView);

        mFooter.attachTo(mRecyclerView, false);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        mAdapter = new FansRankListNew2Adapter(mRecyclerView);
        mAdapter.setRankType(mRankType);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mTotalY += dy;
                // Fade is scroll distance divided by 30dp, clamped to 0..1. For example, if 30dp
                // is 90 px, a total of 45 px gives alpha 0.5 and anything past 90 px stays opaque.
                // Scrolling back up subtracts dy, so the bar fades out again.
                float headerOffset = PhoneHelper.getInstance().dp2Px(30.0F);
                float f = mTotalY / headerOffset;
                if (f > 1) {
                    f = 1;
                }
                if (f < 0) {
                    f = 0;
                }
                mRLdateBg.setAlpha(f);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loading starts here: parseSettingRankLatitude fills timeTypeC and queryTimeC, then
        // requests page 1.
        parseSettingRankLatitude(rankLatitudeData);
    }

    private void requestData(int pageIndex) {
        // The page is stored first so response can tell a first load from an append. No page or
        // row count goes into the query, so each call asks for the list for the current comic,
        // rank type, period and date.
        this.mPageIndex = pageIndex;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getfanscall3"))
                .add("comic_id", mComicId)
                .add("rank_type", mRankType)
                .add("time_type", timeTypeC)
                .add("query_time", queryTimeC)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        // Drops the result if the hosting activity is gone, because response
                        // touches views.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        response(response);
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        failure(statusCode);
                    }
                });
    }

    private void response(Object response) {
        // The spinner, refresh and load-more indicators stop before parsing, so they end even when
        // the status is non-zero or parsing throws.
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();

        ResultBean resultBean = Utils.getResultBean(response);

        // Only status 0 is handled. Any other status leaves the previous rows on screen.
        if (resultBean != null && resultBean.status == 0) {
            try {

                mCanRefreshHeader.putRefreshTime();

                // Parse errors land in the Throwable handler below and are only logged.
                FansRankUpBean fansRankUpBean = JSON.parseObject(resultBean.data, FansRankUpBean.class);
                if (fansRankUpBean == null) {
                    return;
                }
                mList = fansRankUpBean.items;
                // The total label changes only when rows come back. An empty result keeps the
                // previous text.
                if (mList != null && !mList.isEmpty()) {
                    setTotalCount(fansRankUpBean.total_num, timeTypeC);
                }
                // On a first page of 5 items, items 0-2 go to the header and 3-4 to the list. With
                // 2 items the header holds both and the list is empty.
                if (mPageIndex <= 1) {
                    if (mList != null && !mList.isEmpty()) {
                        mAdapter.setHeader(setRankTop3(mList));
                        mAdapter.setList(setRankList(mList));
                        mFooter.setMessage(R.string.fans_rank_list_footer_message);
                    } else {
                        // An empty first page still gives the header three entries: the same
                        // placeholder object, with empty name and user id, added three times. The
                        // list is emptied and the footer shows the empty-ranking message.
                        mList = new ArrayList<>();
                        FansRankNewBean bRow = new FansRankNewBean();
                        bRow.uname = "";
                        bRow.user_id = "";
                        mList.add(bRow);
                        mList.add(bRow);
                        mList.add(bRow);
                        mAdapter.setHeader(mList);
                        List<FansRankNewBean> list = new ArrayList<>();
                        mAdapter.setList(list);
                        mFooter.setMessage(R.string.kmh_fans_rank_empty);
                    }
                } else {
                    // Any later page is appended after the rows already in the adapter.
                    mFooter.setMessage(R.string.fans_rank_list_footer_message);
                    mAdapter.addMoreList(mList);
                }

                // No-more is set after every successful parse, so the footer never asks for a
                // further page. Each response also scrolls to the top and resets the fade offset
                // to match.
                mFooter.setNoMore(true);
                mRecyclerView.scrollToPosition(0);
                mTotalY = 0;

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void failure(int statusCode) {
        // Shows the network-error state with its retry button. This is skipped when the activity
        // is gone or the views have been unbound, leaving mLoadingView null.
        if (context != null && !context.isFinishing()) {
            if (mLoadingView != null) {
                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                mRefresh.refreshComplete();
                mFooter.loadMoreComplete();
            }

        }
    }

    /**
     * Returns rows from index 3 onward; fewer than 4 items give an empty list. subList returns a
     * view backed by the input list, not a copy.
     */
    private List<FansRankNewBean> setRankList(List<FansRankNewBean> list) {
        List<FansRankNewBean> rankList = new ArrayList<>();
        if (list.size() >= 4) {
            rankList = list.subList(3, list.size());
        }
        return rankList;
    }

    /**
     * Returns the first items as a view of the input list, at most three. For example, 2 items
     * give both, 10 give the first three, and none give an empty list.
     */
    private List<FansRankNewBean> setRankTop3(List<FansRankNewBean> list) {
        List<FansRankNewBean> top3 = new ArrayList<>();
        if (list.size() > 0) {
            top3 = list.subList(0, list.size() <= 3 ? list.size() : 3);
        }
        return top3;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        // Retry shows the spinner and re-requests the last page after 500 ms. It rechecks the
        // activity because the activity may close during the delay.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        requestData(mPageIndex);
                    }
                }, 500);
            }
        });

        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {
            }

            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads page 1 with the current period and date.
        requestData(1);
    }

    /**
     * 解析设置排行榜纬度参数
     */
    public void parseSettingRankLatitude(RankLatitudeBean bean) {
        // A null bean stops here, so no request is made.
        if (bean == null) {
            return;
        }
        int i = 0;
        //粉丝榜类型数据
        if (bean.rank_type_list != null && bean.rank_type_list.size() != 0) {
            // Looks for the rank-type entry whose name equals the rankType field; rankTypeC stays
            // null when none matches.
            for (i = 0; i < bean.rank_type_list.size(); i++) {
                RankLatitudeBean.TypeBean typeBean = bean.rank_type_list.get(i);
                if (rankType.equals(typeBean.name)) {
                    this.rankTypeC = typeBean;
                    break;
                }
            }
            if (rankTypeC == null) {
                bean.rank_type_list.get(0);
            }
        }

        //榜单显示
        int index = -1;
        // Maps the period to an index: day 0, month 1, week 2, total 3, and any other value -1.
        // Day and month set nothing below, so timeTypeC and queryTimeC keep earlier values, which
        // are null on the first call.
        switch (timeType) {
            case "total":
                index = 3;
                break;
            case "month":
                index = 1;
                break;
            case "week":
                index = 2;
                break;
            case "day":
                index = 0;
                break;
        }
        switch (index) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                // For week, the reference time is servertime read as epoch milliseconds if
                // present, else the device clock. queryOriginalTimeC is that day as yyyy-MM-dd,
                // queryTimeC is the week start that Utils computes from it, and the date label
                // shows the week text.
                this.timeTypeC = "week";
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                long longTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(bean.servertime)) {
                    longTime = Long.valueOf(bean.servertime);
                }
                this.queryOriginalTimeC = format.format(new Date(longTime));
                this.queryTimeC = Utils.getWeekStartQueryTimeC(longTime, format);
                String timeText = Utils.getWeekOfYear(longTime, queryTimeC);
                tvDate.setText(timeText);
                break;
            case 3:
            default:
                // Total, and index -1, query by the reference day itself in yyyy-MM-dd and leave
                // the date label unchanged.
                this.timeTypeC = "total";
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                long servertime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(bean.servertime)) {
                    servertime = Long.valueOf(bean.servertime);
                }
                this.queryTimeC = format1.format(new Date(servertime));
                break;
        }
        // Page 1 is requested whenever the bean is non-null, whichever branch ran.
        requestData(1);
    }

    private void showTimeTypeDialog(final List<RankLatitudeBean.TypeBean> timeTypeList, final List<Integer> years) {
        // On first open the picker data is built on the thread pool, and the dialog is created,
        // wired and shown when that job finishes. Later opens reuse the dialog, set its bottom
        // sheet back to collapsed and show it again.
        if (ttDialog == null) {
            ThreadPool.getInstance().submit(new Job<RankTimeLatituData>() {
                @Override
                public RankTimeLatituData run() {
                    return new RankTimeLatituData(timeTypeList, years, timeTypeC, queryOriginalTimeC);
                }
            }, new FutureListener<RankTimeLatituData>() {
                @Override
                public void onFutureDone(RankTimeLatituData rankTimeData) {
                    ttDialog = new RankTimePickerBSNewDialog(context, rankTimeData, timeTypeC);
                    ttDialog.setCancelable(false);
                    ttDialog.setCanceledOnTouchOutside(true);
                    ttDialog.setmListener(new RankTimePickerBSNewDialog.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(String timeType, String queryTime, String dateText) {
                            // Empty values from the picker keep the current query. The label takes
                            // dateText as given, then page 1 reloads with the new period and date.
                            if (!TextUtils.isEmpty(queryTime)) queryTimeC = queryTime;
                            if (!TextUtils.isEmpty(timeType)) timeTypeC = timeType;
                            tvDate.setText(dateText);
                            requestData(1);
                        }
                    });
                    ttDialog.show();
                }
            });
        } else {
            BottomSheetBehavior<View> from = BottomSheetBehavior.from((View) ttDialog.getContentView().getParent());
            from.setState(BottomSheetBehavior.STATE_COLLAPSED);
            ttDialog.show();
        }
    }

    private void setTotalCount(long total, String timeType) {
        // Writes the per-period total label and does nothing when the activity is gone.
        if (context == null || context.isFinishing()) {
            return;
        }
        // Zero or negative totals, and the punch rank type, clear the label.
        if (total <= 0 || "punch".equals(mRankType)) {
            tvTotal.setText("");
            return;
        }
        int index = -1;
        // This mapping differs from the one in parseSettingRankLatitude: day 0, week 1, month 2,
        // total 3. Each index picks its own string resource.
        switch (timeType) {
            case "total":
                index = 3;
                break;
            case "month":
                index = 2;
                break;
            case "week":
                index = 1;
                break;
            case "day":
                index = 0;
                break;
        }
        switch (index) {
            case 0:
                tvTotal.setText(getString(R.string.fans_rank_day_total, Utils.getStringByLongNumber(total)));
                break;
            case 1:
                tvTotal.setText(getString(R.string.fans_rank_week_total, Utils.getStringByLongNumber(total)));
                break;
            case 2:
                tvTotal.setText(getString(R.string.fans_rank_month_total, Utils.getStringByLongNumber(total)));
                break;
            case 3:
                // For total, the label also shows the value of the rank-type entry whose name
                // equals mRankType. With no match the label is left unchanged.
                if (rankLatitudeData.rank_type_list != null && rankLatitudeData.rank_type_list.size() != 0) {
                    for (int i = 0; i < rankLatitudeData.rank_type_list.size(); i++) {
                        RankLatitudeBean.TypeBean bean = rankLatitudeData.rank_type_list.get(i);
                        if (mRankType.equals(bean.name)) {
                            tvTotal.setText(getString(R.string.fans_rank_all_total, bean.value, Utils.getStringByLongNumber(total)));
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.rl_date)
    public void onClick() {
        // The picker opens only when the bean, its time type list and its year list are all
        // present and non-empty.
        if (rankLatitudeData == null) {
            return;
        }
        if (rankLatitudeData.time_type_list == null || rankLatitudeData.time_type_list.size() == 0) {
            return;
        }
        if (rankLatitudeData.yearlist == null || rankLatitudeData.yearlist.size() == 0) {
            return;
        }
        // The analytics event below uses the date label text as its zone. That text is still the
        // text from before any new pick, because the picker reports back later.
        showTimeTypeDialog(rankLatitudeData.time_type_list, rankLatitudeData.yearlist);
        //友盟--打开时间切换弹窗
        sendUmengOnEvent(tvDate.getText().toString(), tvDate);
    }

    /**
     * 发送友盟点击事件
     */
    public void sendUmengOnEvent(String zone, View view) {
        // Forwards the zone, the view and mComicId to the analytics helper, passing null for the
        // remaining three arguments.
        UMengHelper.getInstance().onEventComicDetailClick(zone, view, mComicId, null, null, null);
    }

}
