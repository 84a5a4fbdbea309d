/*
 * Shows the signed-in user's purchased-comic history in a pull-to-refresh list loaded from the
 * "getbuycomicinfo" endpoint. initView caches the user and the grid preference, and initData then
 * wires the adapter, layout manager, empty view, footer and spacing decorations. The first load
 * waits until the fragment first becomes visible, and the recycler's tag records that it has
 * happened. Later reloads come from pull-to-refresh, from event-bus intents and from
 * collectionShowChange. Every load path ends in getUserBuyHistory, whose callback replaces the
 * whole adapter list and stops the refresh and loading indicators.
 */
package com.raldazo.icartoon.ui.shelves;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BuyComicHistoryBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.MineBuyHistoryListAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineBuyHistoryFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.can_content_view)
    public RecyclerViewEmpty recycler;
    @BindView(R.id.footer)
    public LoadMoreView footer;
    @BindView(R.id.refresh)
    public CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    public ProgressLoadingView loadingView;
    @BindView(R.id.can_refresh_header)
    public ProgressRefreshView canRefreshHeader;

    protected CanRVAdapter<BuyComicHistoryBean> adapter;
    /**
     * Read once in initView; in the shown code it only decides whether the two spacing decorations
     * are attached.
     */
    private boolean mIsGridType;

    /**
     * Kept as fields so collectionShowChange can remove the same decoration instances it added.
     */
    private RecyclerView.ItemDecoration itemGridHead;
    private RecyclerView.ItemDecoration itemGridVer;
    /**
     * Cached signed-in user; null means none is available, and getUserBuyHistory re-reads it from
     * App before giving up.
     */
    private UserBean userBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_refresh);
        userBean = App.getInstance().getUserBean();
        // The loading view doubles as the empty view, so this text is what shows when the list has
        // no items.
        loadingView.setMessage(getString(R.string.buy_history_empty));
        // Must be set before initData, which decides from it whether to attach the grid
        // decorations.
        mIsGridType = SetConfigBean.isHistoryGrid(context);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        Utils.addOnScrollListener(recycler,context);
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {
            }

            @Override
            public void onReset() {
                // Resets the header's pull animation when the refresh layout returns to rest.
                canRefreshHeader.onReset();
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The adapter is created here, before any load, so the response callback has a list to
        // fill.
        adapter = getAdapter(recycler);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        recycler.setLayoutManager(getLayoutManager());
        recycler.setAdapter(adapter);
        loadingView.setVisibility(View.VISIBLE);
        // While the adapter is empty the recycler shows loadingView in its place.
        recycler.setEmptyView(loadingView);
        canRefreshHeader.setTimeId(MineBuyHistoryFragment.class.getSimpleName());
        // Load-more is wired, but onLoadMore does nothing and every response calls
        // setNoMore(true), because one request returns the whole history.
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);

        // getDimension returns pixels as a float; the cast drops the fraction.
        int gridHorizontal = (int) getResources().getDimension(R.dimen.dimen_20);

        // Colour 0 makes these dividers transparent, so they only add spacing around grid items.
        itemGridHead = new HorizontalDividerItemDecoration.Builder(context)
                .color(0).newStyle().onlyFirst().size(gridHorizontal).build();
        itemGridVer = new VerticalDividerItemDecoration.Builder(context)
                .color(0).newStyle().size(gridHorizontal).build();
        if(mIsGridType){
            recycler.addItemDecoration(itemGridHead);
            recycler.addItemDecoration(itemGridVer);
        }
        canRefreshHeader.putRefreshTime();
    }

    @Override
    public void onRefresh() {
        // The fetch runs 500 ms after the pull; the activity may have closed by then, hence the
        // check.
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing()) {
                    return;
                }
                getUserBuyHistory();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if (context == null || context.isFinishing()) {
            return;
        }
        if (recycler == null) {
            return;
        }

        // Covers an event that arrives before initData has built the adapter.
        if(adapter==null){
            adapter = getAdapter(recycler);
        }

        if (intent != null) {
            switch (intent.getAction()) {
                // Login, auto-registration and a chapter purchase can all change the history, so
                // the user is re-read and the list reloaded.
                case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                case "ACTION_LOGIN":
                case "BUY_CHAPTER_SUCCESS":
                    userBean = App.getInstance().getUserBean();
                    getUserBuyHistory();
                    break;
                case "ACTION_MAIN_TAB_SCROLL_TO_TOP":
                    // Only a scroll-to-top request carrying intent_type 44 moves this list.
                    if (intent.getIntExtra("intent_type", 0) == 44) {
                        recycler.smoothScrollToPosition(0);
                    }
                    break;
            }
        }
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        if(!mIsGridType){
            return new LinearLayoutManagerFix(context);
        }else{
            return new LinearLayoutManagerFix(context);
        }
    }

    protected CanRVAdapter<BuyComicHistoryBean> getAdapter(RecyclerView recycler) {
        if(!mIsGridType){
            return new MineBuyHistoryListAdapter(recycler);
        }else{
            return new MineBuyHistoryListAdapter(recycler);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (recycler == null) {
            return;
        }
        // A non-null tag means the first visible load has already been scheduled, so later
        // visibility changes do nothing.
        if (recycler.getTag() != null) {
            return;
        }
        if (isVisibleToUser) {
            // Shows the spinner before the delayed fetch so the empty view doesn't flash its empty
            // message.
            loadingView.setProgress(true, false, "");
            loadingView.setVisibility(View.VISIBLE);
            recycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    if (recycler == null) {
                        return;
                    }
                    getUserBuyHistory();
                    // Set after the request is issued so this one-time load can't be scheduled
                    // twice.
                    recycler.setTag("");
                }
            }, 500);
        }

    }

    private void getUserBuyHistory() {
        // The user may have signed in since initView; if there is still none, the spinner is
        // stopped and the list left unchanged.
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean == null) {
            loadingView.setProgress(false, false, "");
            return;
        }
        // Posts the user's type, openid and id; the request is tagged with the hosting context.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getbuycomicinfo"))
                .setCacheType(0)
                .add("type",userBean.type)
                .add("openid",userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .setTag(context)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (loadingView == null) {
                            return;
                        }
                        // Indicators are cleared before parsing, so they stop even when the server
                        // reports an error or the body can't be read.
                        canRefreshHeader.putRefreshTime();
                        footer.setNoMore(true);
                        refresh.refreshComplete();
                        loadingView.setProgress(false, false, "");

                        ResultBean resultBean = Utils.getResultBean(o);
                        if(resultBean!=null){
                            // Status 0 means success, and data is parsed as a JSON array; setList
                            // then replaces the list rather than appending to it.
                            if(resultBean.status==0){
                                List<BuyComicHistoryBean> list = JSON.parseArray(resultBean.data,BuyComicHistoryBean.class);
                                if(list!=null){
                                    adapter.setList(list);
                                }
                            }else if(!TextUtils.isEmpty(resultBean.msg)){
                                PhoneHelper.getInstance().show(resultBean.msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int from, int error_code, String msg) {
                        super.onFailure(from, error_code, msg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (loadingView == null) {
                            return;
                        }
                        footer.setNoMore(true);
                        refresh.refreshComplete();
                        loadingView.setProgress(false, false, "");
                        // Only a failure with from equal to 2 shows the network-error toast; other
                        // failures just stop the indicators.
                        if (from == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });
    }


    @Override
    public void collectionShowChange(boolean isGridType) {
        // Switches list/grid at runtime: a new layout manager, grid spacing added or removed, a
        // fresh adapter and a reload.
        this.mIsGridType = isGridType;
        recycler.setLayoutManager(getLayoutManager());

        if(mIsGridType){
            recycler.addItemDecoration(itemGridHead);
            recycler.addItemDecoration(itemGridVer);
        }else {
            recycler.removeItemDecoration(itemGridHead);
            recycler.removeItemDecoration(itemGridVer);
        }

        // The new adapter starts empty, which is why the history is fetched again right after.
        adapter = getAdapter(recycler);
        recycler.setAdapter(adapter);
        getUserBuyHistory();
    }
}
