/*
 * Shows the chapters of one comic that the signed-in user has bought, with a chapter count and the
 * total diamonds and coins spent. initView reads the comic id and title from the intent and sets
 * up the toolbar and list. requestData then shows the loading view and, 500 ms later, calls
 * getMyBuyChapterHistory, and pull-to-refresh calls the same method after the same delay. That
 * method posts the user and comic ids, then sorts the returned chapters and hands them to the
 * adapter. Tapping the toolbar title reverses the shown order, and the title view's tag records
 * the direction so that later loads keep it.
 */
package com.raldazo.icartoon2.shelves;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BuyComicHistoryChapterBean;
import com.raldazo.icartoon.model.ComparatorBuyComicHisChaBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHMineBuyHistoryChildAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 我的购买记录漫画订阅章节页
 */
public class KMHMineBuyHistoryChildActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.tv_comic_count)
    TextView tvComicCount;
    @BindView(R.id.tv_comic_diamonds_count)
    TextView tvComicDiamondsCount;

    /**
     * Sent as comic_id and passed to the adapter; stays null when the intent has no intent_id
     * extra.
     */
    private String comicId;
    /**
     * Used as the toolbar title and passed to the adapter; null when the intent has no
     * intent_title extra.
     */
    private String comicName;
    private KMHMineBuyHistoryChildAdapter adapter;
    /**
     * Read once in initView; while it is null, getMyBuyChapterHistory sends no request.
     */
    private UserBean userBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.kmh_activity_mine_buyhistory_child);
        // Binding must come after setContentView so the annotated views exist; every view field is
        // used after this line.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("intent_id")) {
            comicId = intent.getStringExtra("intent_id");
        }
        if (intent.hasExtra("intent_title")) {
            comicName = intent.getStringExtra("intent_title");
        }
        userBean = App.getInstance().getUserBean();
        setToolbar(toolBar);
        toolBar.setTextCenter(comicName);
        // The list starts in the comparator's order, so the title starts with this icon and a null
        // tag; both the click handler and the response handler read that tag.
        toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_shelves_ascending_order, 0);
        toolBar.getTitleTextView().setCompoundDrawablePadding(PhoneHelper.getInstance().dp2Px(6.0F));
        mCanRefreshHeader.setTimeId("MineBuyHistoryChildActivity");
        // initRecyclerView must run before requestData because the response handler writes into
        // the adapter it creates.
        initRecyclerView();
        requestData();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Does nothing while the list is empty. Otherwise it reverses the adapter's rows and flips
        // the tag between null and an empty string, swapping the icon each time; two taps restore
        // the starting order.
        toolBar.getTitleTextView().setOnClickListener(view -> {
            if (adapter != null && adapter.getItemCount() > 0) {
                List<BuyComicHistoryChapterBean> list = adapter.getCopyList();
                Collections.reverse(list);
                adapter.setList(list);
                if (view.getTag() == null) {
                    toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_shelves_grade_down, 0);
                    view.setTag("");
                } else {
                    toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_shelves_ascending_order, 0);
                    view.setTag(null);
                }
            }
        });
    }

    /**
     * 显示加载中并延迟请求数据
     */
    private void requestData() {
        mLoadingView.setProgress(true, false, "");
        // The fetch is posted on the list view to run 500 ms after the loading view is shown.
        mRecyclerViewEmpty.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMyBuyChapterHistory();
            }
        }, 500);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManagerFix linearLayout = new LinearLayoutManagerFix(context);
        mRecyclerViewEmpty.setLayoutManager(linearLayout);
        mFooter.setLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);

        // intent_goto defaults to true and only picks which empty-state message the loading view
        // shows.
        boolean isGoto = getIntent().getBooleanExtra("intent_goto", true);
        mLoadingView.setMessage(getString(isGoto ? R.string.empty_follow : R.string.empty_other_follow));


        // The adapter starts empty; rows arrive only through setList, from the response handler or
        // the title click.
        adapter = new KMHMineBuyHistoryChildAdapter(mRecyclerViewEmpty, comicId, comicName);
        mRecyclerViewEmpty.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // The fetch is skipped if the activity has gone or is finishing by the end of the 500 ms
        // delay.
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == context || context.isFinishing()) {
                    return;
                }
                getMyBuyChapterHistory();
            }
        }, 500);
    }

    /**
     * Left empty because one response carries every chapter; the footer is marked as having no
     * more after each reply.
     */
    @Override
    public void onLoadMore() {
    }


    /**
     * 获取该漫画已购买的章节记录
     */
    public void getMyBuyChapterHistory() {
        // With no user, only the spinners are stopped. The list and the totals keep whatever they
        // showed before.
        if (userBean == null) {
            mRefresh.refreshComplete();
            mLoadingView.setProgress(false, false, "");
            return;
        }
        // Posts the user type, openid, user id and comic id as form fields, tagged with this
        // activity's context.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getbuycomicinfo_chaptere"))
                .setCacheType(0)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("comic_id", comicId)
                .setTag(context)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object tag) {
                        super.onResponse(tag);
                        // Once the activity has gone or is finishing, no view is touched.
                        if (null == context || context.isFinishing() || null == mLoadingView) {
                            return;
                        }
                        // The footer and spinners are reset before the result is checked, so a
                        // null or non-zero result still ends the loading state.
                        mFooter.setNoMore(true);
                        mRefresh.refreshComplete();
                        mLoadingView.setProgress(false, false, "");
                        ResultBean result = Utils.getResultBean(tag);
                        if (result == null) {
                            return;
                        }
                        if (result.status == 0) {
                            List<BuyComicHistoryChapterBean> list = JSON.parseArray(result.data, BuyComicHistoryChapterBean.class);
                            // The count and totals are set before the empty check, so an empty
                            // reply shows 0 chapters and 0/0 while the adapter keeps its earlier
                            // rows.
                            tvComicCount.setText(getResources().getString(R.string.kmh_buy_chapter_count, String.valueOf(list == null ? 0 : list.size())));
                            tvComicDiamondsCount.setText(getString(list));
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            Collections.sort(list, new ComparatorBuyComicHisChaBean());
                            // A non-null title tag means the user reversed the order, so the
                            // freshly sorted list is reversed to match; for example, sorted A, B,
                            // C with the tag set shows C, B, A.
                            if (toolBar.getTitleTextView().getTag() != null) {
                                Collections.reverse(list);
                            }
                            adapter.setList(list);
                        } else {
                            // For a non-zero status the server message is shown as a toast when it
                            // is not empty, and the list is left unchanged.
                            if (!TextUtils.isEmpty(result.msg)) {
                                PhoneHelper.getInstance().show(result.msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int type, int status, String error) {
                        super.onFailure(type, status, error);
                        if (null == context || context.isFinishing() || null == mLoadingView) {
                            return;
                        }
                        mFooter.setNoMore(true);
                        mRefresh.refreshComplete();
                        mLoadingView.setProgress(false, false, "");
                        // Only failure type 2 shows the network error message; other failure types
                        // end silently.
                        if (type == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });
    }

    /**
     * Sums diamonds and coin over every chapter as ints parsed from strings; a null or empty list
     * gives 0 and 0. For example, diamonds 5, 5, 0 and coin 0, 0, 20 give 10 and 20 to the format
     * string. A value that is not an integer string makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String getString(List<BuyComicHistoryChapterBean> list) {
        int diamonds = 0;
        int coin = 0;
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                diamonds += Integer.parseInt(list.get(i).diamonds);
                coin += Integer.parseInt(list.get(i).coin);
            }
        }
        return getResources().getString(R.string.kmh_buy_consume_diamonds_coin, String.valueOf(diamonds), String.valueOf(coin));
    }

}
