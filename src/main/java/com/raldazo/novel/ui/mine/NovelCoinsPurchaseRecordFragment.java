/*
 * Shows a paged list of coin purchase records for one chosen year and month. The month starts as
 * the current one and can be changed through a TimeSelectorDialog opened from the time-selection
 * row. setTimeSelection updates the label and, only when the month actually changes, resets to
 * page 1, empties the list and reloads. getRecords posts the month as a year-month query string,
 * with page and size, to the getusercostlist endpoint, and handleGetRecordSuccess replaces the
 * list on page 1 and appends on later pages. page, curSelectedYear and curSelectedMonth are the
 * state these paths share.
 */
package com.raldazo.novel.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.model.NovelCoinsPurchaseRecordsBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.adapter.NovelCoinsPurchaseRecordAdapter;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.view.dialog.TimeSelectorDialog;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

import java.util.Calendar;

public class NovelCoinsPurchaseRecordFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.loadingView)
    NovelProgressLoadingView loadingView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;

    private NovelCoinsPurchaseRecordAdapter purchaseRecordAdapter;
    /**
     * Built in initListener and attached when the dialog is first created, so the dialog is only
     * opened after initListener has run.
     */
    private TimeSelectorDialog.OnSelectedListener timeSelectedListener;
    private int page = 1;
    private int pageSize = 20;
    /**
     * Calendar months are zero-based, so the +1 gives 1 to 12. These defaults must equal what
     * initView passes to setTimeSelection, so that first call only sets the label and never
     * reaches purchaseRecordAdapter, which does not exist yet at that point.
     */
    private int curSelectedYear = Calendar.getInstance().get(Calendar.YEAR);
    private int curSelectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * Created on first use and reused afterwards.
     */
    private TimeSelectorDialog timeSelectorDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_fragment_purchase_record);

        // Sets only the label, because the month matches the field defaults; the first load comes
        // from initData.
        setTimeSelection(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);

        refresh.setOnRefreshListener(this);
        footer.setLoadMoreListener(this);
        loadingView.setProgress(false, false, "");

        LinearLayoutManagerFix linearLayoutManagerFix = new LinearLayoutManagerFix(context);
        canContentView.setLayoutManager(linearLayoutManagerFix);
        purchaseRecordAdapter = new NovelCoinsPurchaseRecordAdapter(canContentView);
        canContentView.setAdapter(purchaseRecordAdapter);
        canContentView.setEmptyView(loadingView);

        footer.attachTo(canContentView, false);
        footer.getTextView().setText(getString(R.string.novel_empty_no_more));
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        timeSelectedListener = new TimeSelectorDialog.OnSelectedListener() {
            @Override
            public void onTimeSelected(int year, int month) {
                setTimeSelection(year, month);
            }
        };

        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecords();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getRecords();
    }

    @Override
    public void onRefresh() {
        // Back to the first page so the reply replaces the list.
        page = 1;
        getRecords();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the reply is appended as the next page.
        page++;
        getRecords();
    }

    /**
     * Bound to the footer as well, but only the time-selection row acts; a footer click does
     * nothing here.
     */
    @OnClick({R.id.ll_time_selection, R.id.footer})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_time_selection) {
            showTimeSelector();
        }
    }

    private void getRecords() {
        NovelUserBean novelUserBean = NovelUserBean.getUserBean();
        // With no user bean the refresh and load-more spinners are stopped and nothing is
        // requested.
        if (novelUserBean == null) {
            refresh.refreshComplete();
            footer.loadMoreComplete();
            return;
        }
        loadingView.setProgress(true, false, "");
        // The year followed by a two-digit month: month 7 gives "07" and month 11 gives "11" after
        // the year digits.
        String queryTime = String.valueOf(curSelectedYear) + (curSelectedMonth < 10 ? "0" + curSelectedMonth : curSelectedMonth);
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("getusercostlist"))
                .add("openid", novelUserBean.openid)
                .add("type", novelUserBean.type)
                .add("querytime", queryTime)
                .add("page", String.valueOf(page))
                .add("size", String.valueOf(pageSize))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The reply can arrive after the host activity is finishing; the views are
                        // left alone then.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // State is settled before parsing so the early returns below still leave a
                        // finished screen.
                        loadingView.setProgress(false, false, R.string.novel_record_empty);
                        refresh.refreshComplete();
                        footer.loadMoreComplete();
                        ResultBean resultBean = Utils.getResultBean(response);
                        // A non-200 status leaves the list as it was.
                        if (resultBean == null || resultBean.status != 200) {
                            return;
                        }

                        NovelCoinsPurchaseRecordsBean novelBuyRecordsBean = null;
                        try {
                            // Malformed data is caught and logged, leaving the bean null and the
                            // list unchanged.
                            novelBuyRecordsBean = JSON.parseObject(resultBean.data, NovelCoinsPurchaseRecordsBean.class);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (novelBuyRecordsBean == null) {
                            return;
                        }
                        handleGetRecordSuccess(novelBuyRecordsBean);
                    }

                    @Override
                    public void onFailure(int reqType, int status, String errorMsg) {
                        super.onFailure(reqType, status, errorMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        refresh.refreshComplete();
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                        // Marks the footer as at its end; the next successful reply sets the flag
                        // again.
                        footer.setNoMore(true);
                    }
                });
    }

    private void handleGetRecordSuccess(NovelCoinsPurchaseRecordsBean novelBuyRecordsBean) {
        // With pageSize 20, a page of 20 rows leaves more to load; 13 rows or none set no-more.
        footer.setNoMore(CommunityUtils.isEmpty(novelBuyRecordsBean.list) || novelBuyRecordsBean.list.size() < pageSize);

        if (CommunityUtils.isEmpty(novelBuyRecordsBean.list)) {
            // Only an empty first page clears; an empty later page keeps the rows already shown.
            if (1 == page) {
                purchaseRecordAdapter.clear();
            }
            return;
        }

        if (1 == page) {
            purchaseRecordAdapter.setList(novelBuyRecordsBean.list);
        } else {
            purchaseRecordAdapter.addMoreList(novelBuyRecordsBean.list);
        }
    }

    private void setTimeSelection(int year, int month) {
        // Pads the month for the label the same way getRecords pads it for the query.
        String monthText = month < 10 ? "0" + month : String.valueOf(month);
        String time = String.valueOf(year);
        String queryTime = getString(R.string.novel_time, time, monthText);
        tvSelectTime.setText(queryTime);
        // Picking the month already shown only refreshes the label; a different month resets
        // paging, clears the old rows and reloads, so rows from two months never mix.
        if (curSelectedYear != year || curSelectedMonth != month) {
            curSelectedYear = year;
            curSelectedMonth = month;
            page = 1;
            purchaseRecordAdapter.clear();
            getRecords();
        }
    }

    private void showTimeSelector() {
        // Settings and the selection listener are applied only once, when the dialog is created.
        if (timeSelectorDialog == null) {
            timeSelectorDialog = new TimeSelectorDialog(context);
            timeSelectorDialog.setCancelable(false);
            timeSelectorDialog.setCanceledOnTouchOutside(true);
            timeSelectorDialog.setSelectListener(timeSelectedListener);
        }
        // Opens on the month currently in effect.
        timeSelectorDialog.show(curSelectedYear, curSelectedMonth);
    }
}
