/*
 * Shows one ranking group's comic list in a refreshable recycler view and keeps it in step with
 * fresh ranking data. The group arrives as a serialized argument and is shown after a 500 ms
 * loading delay. A pull-to-refresh fetches the whole ranking list, parses it, caches it and posts
 * it on the EventBus. Each subscribed instance, including the one that fetched, then picks the
 * group whose title matches its own and reloads its adapter. Load-more never fetches anything; it
 * only switches the footer to its no-more state.
 */
package com.raldazo.icartoon.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseRefreshFragment;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.RankBean;
import com.raldazo.icartoon.model.RankComicBean;
import com.raldazo.icartoon.ui.adapter.RankChildAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.autopager.AutoScrollViewPager;
import com.raldazo.icartoon.view.autopager.LoopCircleIndicator;
import com.raldazo.icartoon.view.autopager.MyBanner;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankChildFragment extends BaseRefreshFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.loop_view_pager)
    AutoScrollViewPager loopViewPager;
    @BindView(R.id.circle_indicator)
    LoopCircleIndicator circleIndicator;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.banner)
    MyBanner banner;
    @BindView(R.id.header)
    CanRecyclerViewHeaderFooter header;

    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout canRefresh;

    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    RankChildAdapter adapter;

    /**
     * Group currently shown. It is read from the arguments in initView and replaced in onCanBus by
     * the entry with the same title from a newer ranking list.
     */
    private RankComicBean bean;
    /**
     * Set to true at the end of initView and back to false in onDestroy. onCanBus pushes new data
     * into the adapter only while it is true.
     */
    public boolean isAttached = false;

    /**
     * Stores the group under the "intent_bean" key, the same key that initView reads back.
     */
    public static RankChildFragment newInstance(RankComicBean bean) {
        RankChildFragment fragement = new RankChildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", bean);
        fragement.setArguments(bundle);
        return fragement;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.fragment_rank_child);
        Bundle arguments = getArguments();
        if (arguments != null) {
            bean = (RankComicBean) arguments.getSerializable("intent_bean");
        }

        // Keeps the layout in the inherited refresh field, which the network and delayed callbacks
        // below use to end the refresh and load-more states.
        refresh = canRefresh;
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        canRefreshHeader.setTimeId("grid");
        canRefreshHeader.setTvRefreshColor(getResources().getColor(R.color.colorBlackB6));
        canRefreshHeader.noSkin();

        SpannableString spanMaster = new SpannableString(getString(R.string.master));
        // Enlarges the first two characters of the master string by 1.2 times, so that string must
        // have at least two characters.
        spanMaster.setSpan(new RelativeSizeSpan(1.2f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spanMsg = new SpannableString(getString(R.string.msg_waiting_rank));

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(spanMaster).append("\r\n").append(spanMsg);
        loadingView.setMessage(builder);
        loadingView.setVisibility(View.VISIBLE);
        // The loading view also serves as the empty view, so it stays visible until the adapter
        // has items.
        recycler.setEmptyView(loadingView);
        // 添加底部加载更多
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        adapter = new RankChildAdapter(recycler, context);
        recycler.setAdapter(adapter);

        loadingView.setProgress(true, false, "");
        // Fills the list 500 ms later. The guard skips the work if the activity is finishing or
        // unbind has already nulled the views.
        loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || recycler == null || loadingView == null) {
                    return;
                }
                loadingView.setProgress(false, false, "");
                if (bean != null) {
                    adapter.setList(bean.data);
                    footer.loadMoreComplete();
                    refresh.loadMoreComplete();
                    // Fewer than seven items means the group is complete, so the footer shows the
                    // no-more text at once. For example, five items stop load-more here, while
                    // seven or more leave it to onLoadMore.
                    if (bean.data.size() < 7) {
                        footer.getTextView().setText(R.string.msg_no_more_data_available);
                        footer.setNoMore(true);
                    }
                } else {
                    footer.loadMoreComplete();
                    refresh.loadMoreComplete();
                }
            }
        }, 500);
        isAttached = true;
    }

    @Override
    public void initListener(Bundle bundle) {
        Utils.addOnScrollListener(recycler, context);
        // Resets the header's stored refresh time whenever the layout resets. The null check
        // covers calls that arrive after the bindings are cleared.
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {

                if (canRefreshHeader != null) {
                    canRefreshHeader.reSetRefreshTime();

                }
            }

            @Override
            public void onUp() {
            }
        });
    }

    @Override
    public void onDestroy() {
        isAttached = false;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        try {
            if ("ACTION_RECOMMEND_RANK".equals(intent.getAction()) && intent.hasExtra("intent_bean")) {
                RankBean bean = (RankBean) intent.getSerializableExtra("intent_bean");

                if (bean != null && bean.rankinglist != null && bean.rankinglist.isEmpty() == false) {
                    for (int i = 0; i < bean.rankinglist.size(); i++) {
                        RankComicBean comicBean = bean.rankinglist.get(i);
                        if (comicBean.title.equals(this.bean.title)) {
                            // The field is updated even while detached. The adapter is changed
                            // only when it exists and isAttached is true.
                            this.bean = comicBean;
                            if (adapter != null && isAttached) {
                                adapter.setList(this.bean.data);
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh() {
        refreshReCommend();
    }


    /**
     * 刷新数据
     */
    private void refreshReCommend() {
        // Requests the full ranking list with a refreshTime value from DateHelper and the activity
        // as the request tag. Every outcome ends the refresh animation unless the bindings are
        // already cleared, which the loadingView check detects.
        CanOkHttp.getInstance()
                .add("refreshTime", DateHelper.getInstance().getMinLong())
                .url(Utils.getInterfaceApi("rankinglist"))
                .setTag(context)
                .setCacheType(0)
                .get(1)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (loadingView == null) {
                            return;
                        }
                        refresh.refreshComplete();
                        // Passing true makes setList cache the parsed list as well as broadcast
                        // it.
                        setList(response, true);
                    }

                    @Override
                    public void onFailure(int errCode, int headCode, String msg) {
                        if (loadingView == null) {
                            return;
                        }
                        // Error code 2 maps to the network-error toast; any other code gets the
                        // generic refresh-failed toast.
                        if (errCode == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_refresh_failed);
                        }
                        refresh.refreshComplete();
                    }
                });
    }


    /**
     * 解析返回的json，广播并缓存排行数据
     */
    private void setList(final Object response, final boolean isSave) {
        // Parsing, posting and stamping the refresh time share one try block. If parsing throws,
        // rankBean stays null and nothing is posted or cached. If a later step throws, the parsed
        // list is still cached when isSave is true. The post also reaches this fragment's own
        // onCanBus.
        if (loadingView == null) {
            return;
        }
        RankBean rankBean = null;
        try {
            rankBean = JSON.parseObject(response.toString(), RankBean.class);
            EventBus.getDefault().post(new Intent("ACTION_RECOMMEND_RANK").putExtra("intent_bean", rankBean));
            canRefreshHeader.putRefreshTime();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (rankBean != null && isSave) {
            // The cached list is stored under the "ranklist" key.
            Utils.saveObject("ranklist", rankBean);
        }
    }


    @Override
    public void onLoadMore() {
        // No further pages are ever requested. After 500 ms the footer is switched to its no-more
        // state, unless the activity is finishing or the recycler was unbound.
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || recycler == null) {
                    return;
                }
                footer.loadMoreComplete();
                footer.getTextView().setText(R.string.msg_no_more_data_available);
                footer.setNoMore(true);
            }
        }, 500);
    }
}
