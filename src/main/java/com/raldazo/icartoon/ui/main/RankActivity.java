/*
 * Shows a ranking screen: a list of rank types, a stat-period picker and the ranked items for the
 * chosen pair. The caller passes a StatRankTypeBean and an optional stat type string through the
 * intent. initView builds the lists, refresh and footer, initListener hooks up the picker and the
 * retry button, and initData picks the starting selections, fills the type list and issues the
 * first getRankList. Each reload fetches up to 100 entries in one request for the current rank and
 * stat types, so load-more only marks the list as finished. initData relies on mPopMenuView and
 * rankDetailItemAdapter from initView, so initView must run first.
 */
package com.raldazo.icartoon.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.CanCallManager;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.FullyLinearLayoutManager;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.RankDetailBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.StatRankTypeBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.RankDetailItemAdapter;
import com.raldazo.icartoon.ui.adapter.RankDetailTypeAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.PopMenuView;
import com.raldazo.icartoon.view.dialog.RankPopMenuView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;

public class RankActivity extends BaseActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.top_iv)
    ImageView topIv;
    /**
     * Set from the intent in initView; the toolbar title and initData read it without a null
     * check, so the intent must carry intent_bean.
     */
    private StatRankTypeBean bean;
    private List<StatRankTypeBean.StatTypeBean> statTypeBeanList;
    /**
     * The current stat and rank selections are the two type parameters of every getRankList call,
     * and both are also pushed into rankDetailItemAdapter.
     */
    private StatRankTypeBean.StatTypeBean currentStatTypeBean;
    private List<StatRankTypeBean.RankTypeBean> rankTypeBeanList;
    private StatRankTypeBean.RankTypeBean currentRankTypeBean;
    private RankPopMenuView mPopMenuView;
    private RankDetailItemAdapter rankDetailItemAdapter;
    private RankDetailTypeAdapter rankDetailTypeAdapter;
    /**
     * Type code of the stat period to preselect; when it is absent or matches nothing, initData
     * falls back to the first stat type.
     */
    String statType;


    public static void startActivity(View view, Activity activity, StatRankTypeBean bean, String statType) {
        // Both extras are read back in initView under the same keys, so renaming a key on one side
        // breaks the other.
        Utils.startActivity(view, activity, new Intent(activity, RankActivity.class).putExtra("intent_bean", bean).putExtra("intent_other", statType));
    }

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.rank_type_list)
    RecyclerViewEmpty rankTypeRecycler;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.stat_type_tv)
    TextView statTypeTv;
    @BindView(R.id.stat_type_rl)
    RelativeLayout statTypeRl;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    /**
     * The request in getRankList sends a fixed limit of 100 and no page value.
     */
    protected int page = 1;
    protected int pageSize = 100;
    protected int pageTotal;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);

        setToolbar(toolBar);
        Intent intent = getIntent();
        if (intent.hasExtra("intent_bean")) {
            bean = (StatRankTypeBean) intent.getSerializableExtra("intent_bean");
        }

        if (intent.hasExtra("intent_other"))
            statType = intent.getStringExtra("intent_other");
        toolBar.setTextCenter(bean.getCurrentRankTypeBean().name);

        mPopMenuView = new RankPopMenuView(context, statTypeRl);


        // The dividers are transparent and add only spacing between items, sized from the
        // dimension resources.
        int dp32 = (int) getResources().getDimension(R.dimen.dimen_32);
        int transparent = App.getInstance().getResources().getColor(R.color.colorTransparent);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(transparent)
                .size(dp32)
                .newStyle()
                .build());

        int vDp10 = (int) getResources().getDimension(R.dimen.dimen_20);
        recycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .color(0x00000000)
                .size(vDp10)
                .newStyle()
                .build());
        // The loading view doubles as the list's empty view, so it stays visible until a response
        // fills the adapter or turns it into an error view.
        loadingView.setVisibility(View.VISIBLE);
        recycler.setEmptyView(loadingView);

        refresh.setRefreshEnabled(true);
        refresh.setOnRefreshListener(this);
        canRefreshHeader.setTvRefreshColor(getResources().getColor(R.color.colorWhite));

        // The footer is attached to the list and reports load-more back to this activity; its own
        // click listener is cleared.
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        footer.setOnClickListener(null);
        footer.showFooterLine();

        rankDetailItemAdapter = new RankDetailItemAdapter(recycler);
        recycler.setAdapter(rankDetailItemAdapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // One shared instance lets removeCallbacks cancel a pending reload: picking three periods
        // within 500 ms sends one request, for the last pick.
        final Runnable delayTask = new Runnable() {
            @Override
            public void run() {
                // The task runs after a delay, so the activity may already be finishing; the check
                // keeps a dialog from opening on a closing window.
                if (context != null && !context.isFinishing()) {
                    showProgressDialog("");
                    getRankList();
                }
            }
        };
        mPopMenuView.setOnMenuItemClickListener(new PopMenuView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(String text) {
                if (statTypeBeanList == null)
                    return;
                for (StatRankTypeBean.StatTypeBean typeBean : statTypeBeanList) {
                    // This compares the current selection, not typeBean: choosing the name already
                    // selected skips every entry and leaves the list untouched.
                    if (currentStatTypeBean.name.equals(text))
                        continue;
                    if (typeBean.name.equals(text)) {
                        currentStatTypeBean = typeBean;
                        rankDetailItemAdapter.setCurrentStatTypeBean(currentStatTypeBean);
                        statTypeTv.setText(currentStatTypeBean.name);

                        mPopMenuView.setSelectedRankType(currentStatTypeBean.name);

                        page = 1;
                        recycler.scrollToPosition(0);
                        // Calls for this activity class are cancelled before the delayed reload,
                        // so a response for the old period does not replace the list for the new
                        // one.
                        CanCallManager.cancelCallByActivityDestroy(context.getClass());
                        recycler.removeCallbacks(delayTask);
                        recycler.postDelayed(delayTask, 500);
                        break;
                    }
                }
            }
        });

        statTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopMenuView.show();
            }
        });
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading view goes back to its progress state, and the retry request runs 500
                // ms later if the activity is still open.
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            getRankList();
                        }
                    }
                }, 500);
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // 将stat_type添加到memu
        statTypeBeanList = bean.stat_type;
        // Every stat name is added to the menu, and the last entry whose type equals statType
        // becomes current. A null statType makes each equals return false, so the first entry is
        // used; an empty stat_type list would make get(0) throw.
        for (StatRankTypeBean.StatTypeBean statTypeBean : statTypeBeanList) {
            mPopMenuView.add(statTypeBean.name);

            if (statTypeBean.type.equals(statType))
                currentStatTypeBean = statTypeBean;

        }
        if (currentStatTypeBean == null)
            currentStatTypeBean = statTypeBeanList.get(0);


        rankDetailItemAdapter.setCurrentStatTypeBean(currentStatTypeBean);
        statTypeTv.setText(currentStatTypeBean.name);

        mPopMenuView.setSelectedRankType(currentStatTypeBean.name);

        rankTypeBeanList = bean.rank_type;
        // Starts from bean.getCurrentRankTypeBean(), the same value initView used for the toolbar
        // title.
        currentRankTypeBean = bean.getCurrentRankTypeBean();
        rankDetailItemAdapter.setCurrentRankTypeBean(currentRankTypeBean);

        rankTypeRecycler.setLayoutManager(new FullyLinearLayoutManager(context));
        rankDetailTypeAdapter = new RankDetailTypeAdapter(rankTypeRecycler, currentRankTypeBean);
        rankDetailTypeAdapter.setList(rankTypeBeanList);
        rankTypeRecycler.setAdapter(rankDetailTypeAdapter);

        rankDetailTypeAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int postion) {
                Utils.noMultiClick(view);
                // This reloads right away, with no delay, after cancelling a request already in
                // flight.
                currentRankTypeBean = rankDetailTypeAdapter.getItem(postion);

                rankDetailItemAdapter.setCurrentRankTypeBean(currentRankTypeBean);
                toolBar.setTextCenter(currentRankTypeBean.name);

                // The type adapter needs the new selection plus a full redraw to move its
                // highlight to the tapped row.
                rankDetailTypeAdapter.setCurrentRankTypeBean(currentRankTypeBean);
                rankDetailTypeAdapter.notifyDataSetChanged();

                recycler.scrollToPosition(0);
                CanCallManager.cancelCallByActivityDestroy(context.getClass());
                showProgressDialog("");
                getRankList();
            }
        });

        // Shows progress in the empty view while the first request runs.
        loadingView.setProgress(true, false, "");


        getRankList();
    }

    private void getRankList() {
        // Sends rank_type, stat_type and a fixed limit of 100 as a GET tagged with this activity;
        // data is parsed as a RankDetailBean array, and only the first element's list is shown.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getranklistdetail"))
                .add("rank_type", currentRankTypeBean.type)
                .add("limit", "100")
                .add("stat_type", currentStatTypeBean.type)
                .setTag(context)
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // A callback can arrive after the activity is finishing or its views were unbound;
                // the check returns before touching them.
                if (context == null || context.isFinishing() || loadingView == null)
                    return;
                // The dialog, the empty-view progress and pull-to-refresh are all ended before the
                // body is examined, so every path below leaves them idle.
                cancelProgressDialog();
                loadingView.setProgress(false, false, "");
                refresh.refreshComplete();

                // Success needs status 0 and a non-empty data array; anything else falls through
                // to show the server message, and when msg is empty nothing further changes.
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null) {
                    if (resultBean != null && resultBean.status == 0) {
                        List<RankDetailBean> list = JSON.parseArray(resultBean.data, RankDetailBean.class);
                        if (list != null && list.size() > 0) {
                            RankDetailBean bean = list.get(0);
                            rankDetailItemAdapter.setList(bean.list);

                            // With six or fewer rows the footer switches to no-more at once: 4
                            // rows show the no-more text immediately, while 20 rows keep it until
                            // onLoadMore fires.
                            if (bean.list != null && bean.list.size() <= 6) {
                                footer.loadMoreComplete();
                                footer.getTextView().setText(R.string.msg_no_more_data_available);
                                footer.setNoMore(true);
                            }
                            return;
                        }
                    }

                    if (resultBean != null && !TextUtils.isEmpty(resultBean.msg))
                        loadingView.setProgress(false, true, resultBean.msg);
                }
            }

            @Override
            public void onFailure(int exceptionType, int msgRes, String errorMsg) {
                if (context == null || context.isFinishing() || loadingView == null)
                    return;
                cancelProgressDialog();
                refresh.refreshComplete();
                // Failures turn the loading view into an error view whose retry button was wired
                // in initListener.
                loadingView.setProgress(false, true, R.string.msg_network_error);
            }
        });

    }

    @Override
    public void onRefresh() {
        // The reload runs 500 ms after the pull, and the check is repeated because the activity
        // may have closed during the wait.
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || recycler == null)
                    return;
                getRankList();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        // No further page is fetched: one request already returns up to 100 rows, so load-more
        // only switches the footer to its no-more state after 500 ms.
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || recycler == null)
                    return;
                footer.loadMoreComplete();
                footer.getTextView().setText(R.string.msg_no_more_data_available);
                footer.setNoMore(true);
            }
        }, 500);

    }


    @OnClick(R.id.top_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv:
                // Tapping top_iv jumps the result list back to its first row.
                recycler.scrollToPosition(0);
                break;
        }
    }

    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        // Adds the current rank name to the inherited analytics bean before returning it; when
        // either value is null the bean is returned unchanged.
        if (umengCommonPvBean != null && currentRankTypeBean != null) {
            umengCommonPvBean.rank_name = currentRankTypeBean.name;
        }
        return super.getUmengCommonPvBean();
    }
}
