/*
 * Shows comics grouped by update day: a horizontal row of day titles and, below it, the chosen
 * day's comics, with pull-to-refresh and a footer that steps back one day. initData shows the
 * UpdateBean cached under "updatelistnew" at once, then after 300 ms calls getData. getData
 * requests "updatelist", keeps the reply only if its servicetime is not older, caches it and hands
 * it to showBean. showBean fills the day row and calls selectDay, which swaps the comic list and
 * resets the footer for that day. The shared state is bean, whose update list is indexed by the
 * day row's positions, and isGetData, which allows one request at a time.
 */
package com.raldazo.icartoon2.update;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UpdateBean;
import com.raldazo.icartoon.model.UpdateComicDayBean;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHUpdateRecommendAdapter;
import com.raldazo.icartoon2.adapter.KMHUpdateTimeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * This flavour's update page: a row of update days on top and the selected day's comics below.
 * It loads the same "updatelist" data as UpdateFragment and shares its cache entry.
 */
public class KMHUpdateFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    /**
     * Shows progress until showBean gets a non-empty day list, and takes the try-again tap when a
     * load yields nothing.
     */
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    /**
     * Height is set to getStatusBarHeight() when Utils.isMaxLOLLIPOP() holds; hidden otherwise.
     */
    @BindView(R.id.space)
    View statusBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    /**
     * Never pages: selectDay and onLoadMore both leave it in the no-more state, whose click opens
     * the previous day.
     */
    @BindView(R.id.footer)
    KMHUpdateLoadMoreView footer;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView refreshViewHeader;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    /**
     * Position i in this row is bean.update index i, and selectDay relies on that.
     */
    @BindView(R.id.rv_time_tab)
    RecyclerView rvTimetab;

    /**
     * Last accepted data, from the cache or a reply; it is null until one arrives, which every
     * callback and selectDay checks.
     */
    private UpdateBean bean;
    private KMHUpdateTimeAdapter timeAdapter;
    private KMHUpdateRecommendAdapter adapter;
    /**
     * Keeps requests from overlapping; both callbacks clear it.
     */
    private boolean isGetData;

    public static KMHUpdateFragment newInstance() {
        return new KMHUpdateFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before any of the bound views below are used.
        setContentView(R.layout.kmh_fragment_update);
        if (Utils.isMaxLOLLIPOP()) {
            ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
            lp.height = getStatusBarHeight();
            statusBar.setLayoutParams(lp);
            statusBar.setVisibility(View.VISIBLE);
        } else {
            statusBar.setVisibility(View.GONE);
        }

        rvTimetab.setLayoutManager(new LinearLayoutManagerFix(context, LinearLayoutManager.HORIZONTAL, false));
        timeAdapter = new KMHUpdateTimeAdapter(rvTimetab);
        rvTimetab.setAdapter(timeAdapter);

        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        refreshViewHeader.setTimeId("grid");
        canContentView.setLayoutManager(new LinearLayoutManagerFix(context));
        adapter = new KMHUpdateRecommendAdapter(canContentView);
        canContentView.setAdapter(adapter);
        // The list always holds its header, so the loading view covers it until a day is shown.
        loadingView.setVisibility(View.VISIBLE);
        footer.attachTo(canContentView, false);
        footer.setLoadMoreListener(this);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        Utils.addOnScrollListener(canContentView, context);
        // The 300 ms delay runs after the tap, so the activity is checked again before the request
        // starts.
        loadingView.setOnTryAgainOnClickListener(v -> {
            loadingView.setProgress(true, false, "");
            loadingView.postDelayed(() -> {
                if (null != context && !context.isFinishing()) {
                    getData(isNeedRefresh());
                }
            }, 300);
        });
        timeAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                selectDay(position);
            }
        });
        // The end of a day's list leads to the day before it.
        footer.setNoMoreClickListener(v -> {
            // At position 0 there is no earlier day, so the click does nothing; at position 3 it
            // opens day 2.
            int position = timeAdapter.getCurPosition();
            if (position > 0) {
                selectDay(position - 1);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingView.setProgress(true, false, "");
        // Without an ACache, bean stays null and only the network can fill the page.
        ACache mCache = Utils.getACache(context);
        if (mCache != null) {
            bean = (UpdateBean) mCache.getAsObject("updatelistnew");
        }
        // With nothing cached, showBean returns early and the progress set above stays on screen.
        showBean();
        loadingView.postDelayed(() -> {
            if (null != context && !context.isFinishing()) {
                getData(isNeedRefresh());
            }
        }, 300);
    }

    /**
     * Fills the day row from bean and selects the last day, which is today.
     */
    private void showBean() {
        if (bean == null || bean.update == null || bean.update.isEmpty()) {
            return;
        }
        loadingView.setProgress(false, false, "");
        loadingView.setVisibility(View.GONE);
        List<String> titles = new ArrayList<>();
        for (UpdateComicDayBean day : bean.update) {
            titles.add(day.comicUpdateDate_new);
        }
        timeAdapter.setList(titles);
        // For 7 days, titles holds 7 entries, and index 6 is selected and scrolled into view.
        selectDay(titles.size() - 1);
        rvTimetab.scrollToPosition(titles.size() - 1);
    }

    private void selectDay(int position) {
        // Calls made before data arrives, or with a position outside bean.update such as -1, do
        // nothing.
        if (bean == null || bean.update == null || position < 0 || position >= bean.update.size()) {
            return;
        }
        UpdateComicDayBean day = bean.update.get(position);
        // Set first so that getCurPosition, read by the footer click and getSelectedTabName,
        // matches the list shown.
        timeAdapter.setCurPosition(position);
        tvTime.setText(day.comicUpdateDate_new);
        // A day without info shows an empty list rather than handing null to the adapter.
        adapter.setList(day.info == null ? new ArrayList<>() : day.info);
        footer.loadMoreComplete();
        // A whole day arrives at once, so the list ends here; the first day has no day before.
        footer.setNoMore(true);
        // Set on every selection, before the position 0 case calls changeText, so each day starts
        // from this text.
        footer.tvNomore.setText(R.string.update_day_before);
        if (position == 0) {
            footer.changeText();
        }
        // Each day opens at its first item instead of keeping the previous day's scroll offset.
        canContentView.scrollToPosition(0);
    }

    private void getData(boolean isRefreshData) {
        // While a request is out, later calls return here; a pull-to-refresh then ends only when
        // that request's callback calls refreshComplete.
        if (isGetData) {
            return;
        }
        isGetData = true;
        CanOkHttp mObj = CanOkHttp.getInstance();
        if (isRefreshData) {
            // Sent for pull-to-refresh and whenever isNeedRefresh reports a new week.
            mObj.add("refreshTime", DateHelper.getInstance().getMinLong());
        }
        mObj.url(Utils.getInterfaceApi("updatelist"))
                .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()))
                .setTag(context)
                .setCacheType(0).get(1).setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                // Cleared before the view check, so a later call can still make a request even if
                // this reply is dropped.
                isGetData = false;
                if (loadingView == null) {
                    return;
                }
                refresh.refreshComplete();
                UpdateBean updateBean = null;
                try {
                    // A parse failure leaves updateBean null, and the refresh time is stored only
                    // after a successful parse.
                    updateBean = JSON.parseObject(o.toString(), UpdateBean.class);
                    refreshViewHeader.putRefreshTime();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // A reply older than the data in hand is ignored.
                if (updateBean != null && (bean == null || updateBean.servicetime >= bean.servicetime)) {
                    // An equal servicetime counts as newer: with 100 in hand, a reply of 100
                    // replaces it and a reply of 99 is dropped.
                    bean = updateBean;
                    // Local receive time, which setUserVisibleHint compares with
                    // Utils.getConfigCacheTime().
                    bean.lastTime = System.currentTimeMillis();
                    // Same key that initData reads, so the next start shows this data before its
                    // own request.
                    Utils.saveObject("updatelistnew", bean);
                    // Records this week, so isNeedRefresh stays false until the week changes.
                    PreferenceUtil.putInt("update_week", DateHelper.getInstance().getCurrWeek(), context);
                    showBean();
                    // Still visible only when showBean returned early on an empty day list; it
                    // then gets the same state as a failed first load.
                    if (loadingView.getVisibility() == View.VISIBLE) {
                        loadingView.setProgress(false, true, "");
                    }
                } else if (bean == null) {
                    // Nothing usable in hand; if older data was kept, a bad reply changes nothing
                    // on screen.
                    loadingView.setProgress(false, true, "");
                }
            }

            @Override
            public void onFailure(int what, int code, String error) {
                isGetData = false;
                if (loadingView == null) {
                    return;
                }
                refresh.refreshComplete();
                // Without data, the failure goes to the loading view; with data, only a toast
                // appears, and what == 2 picks the network-error text over the refresh-failed one.
                if (bean == null) {
                    loadingView.setProgress(false, true, "");
                } else {
                    PhoneHelper.getInstance().show(what == 2 ? R.string.msg_network_error : R.string.msg_refresh_failed);
                }
            }
        });
    }

    /**
     * The data is requested again once the week has changed since the last request.
     */
    private boolean isNeedRefresh() {
        // When no week was ever stored, the default 0 is compared with the current week.
        return DateHelper.getInstance().getCurrWeek() != PreferenceUtil.getInt("update_week", 0, context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // timeAdapter is null before initView, so visibility changes that come earlier start
        // nothing.
        if (isVisibleToUser && timeAdapter != null) {
            if (isNeedRefresh()) {
                getData(true);
            } else if (bean != null && System.currentTimeMillis() - bean.lastTime > Utils.getConfigCacheTime()) {
                getData(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    @Override
    public void onLoadMore() {
        // The whole day is already listed, so a load-more request ends at once in the no-more
        // state.
        footer.loadMoreComplete();
        footer.setNoMore(true);
    }

    @Override
    public String getSelectedTabName() {
        // Returns the selected day's title, or "" before data arrives or when the position is out
        // of range.
        if (bean != null && bean.update != null && timeAdapter != null) {
            int position = timeAdapter.getCurPosition();
            if (position >= 0 && position < bean.update.size()) {
                return bean.update.get(position).comicUpdateDate_new;
            }
        }
        return "";
    }
}
