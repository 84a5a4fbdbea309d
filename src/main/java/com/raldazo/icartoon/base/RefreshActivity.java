/*
 * Generic paged list screen for item type T: initView inflates the shared refresh layout and binds
 * its views, initListener resets the header's refresh time, and initData wires the adapter, layout
 * manager, decorations, loading view and load-more footer before fetching the first page. getList
 * takes rows from getLocalList when a subclass supplies them; otherwise it requests getUrl with
 * page and pageSize parameters and routes the result to setListData or setListFail. The page field
 * is shared state: onRefresh resets it to 1, onLoadMore increments it, and setList uses it to
 * choose between replacing and appending rows.
 */
package com.raldazo.icartoon.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanCacheCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.List;
import java.util.Map;

public abstract class RefreshActivity<T> extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.tool_bar)
    protected MyToolBar toolBar;
    @BindView(R.id.can_content_view)
    protected RecyclerViewEmpty recycler;
    @BindView(R.id.footer)
    protected LoadMoreView footer;
    @BindView(R.id.refresh)
    protected CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    protected ProgressLoadingView loadingView;
    @BindView(R.id.can_refresh_header)
    protected ProgressRefreshView canRefreshHeader;

    protected CanRVAdapter<T> adapter;
    /**
     * Starts at 1; a value of 1 or less means the first page is being loaded.
     */
    protected int page = 1;//当前页
    protected int pageSize = 20;//每页大小
    /**
     * Zero means unknown; when positive, setList marks no more pages once page reaches it.
     */
    protected int pageTotal;//总页数

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set before binding, since ButterKnife looks up the ids in the
        // inflated content.
        setContentView(R.layout.activity_refresh);
        ButterKnife.bind(this);
        setToolbar(toolBar);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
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
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = getAdapter(recycler);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        recycler.setLayoutManager(getLayoutManager());
        // Both the list and the single decoration are added; getItemDecoration is called twice,
        // and the second result is the one added.
        List<RecyclerView.ItemDecoration> itemDecorations = getItemDecorations();
        if (itemDecorations != null && !itemDecorations.isEmpty()) {
            for (RecyclerView.ItemDecoration itemDecoration : itemDecorations) {
                recycler.addItemDecoration(itemDecoration);
            }
        }
        if (getItemDecoration() != null) {
            recycler.addItemDecoration(getItemDecoration());
        }
        recycler.setAdapter(adapter);
        // As the recycler's empty view, the loading view shows while the adapter has no rows.
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);
        recycler.setEmptyView(loadingView);
        // Without the footer no load-more listener is registered, so load-more is never triggered
        // from the footer.
        if (isFooter()) {
            footer.attachTo(recycler, false);
            footer.setLoadMoreListener(this);
        } else {
            footer.setVisibility(View.GONE);
        }
        getList(false);
    }

    /**
     * 获取列表数据
     */
    protected void getList(boolean isRefresh) {
        List<T> list = getLocalList();
        // Local rows are applied after a one second delay: page 1 replaces rows and re-enables
        // load-more, later pages append, and fewer rows than getPageSize ends paging, e.g. 12 rows
        // with a size of 20.
        if (list != null) {//本地获取数据
            recycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Guards against the activity finishing or the views being unbound during the
                    // delay.
                    if (context != null && !context.isFinishing() && recycler != null) {
                        footer.loadMoreComplete();
                        loadingView.setProgress(false, false, "");
                        refresh.refreshComplete();
                        if (page <= 1) {
                            adapter.setList(list);
                            footer.setNoMore(false);
                        } else {
                            adapter.addMoreList(list);
                        }
                        if (list.size() < getPageSize()) {
                            footer.setNoMore(true);
                        }
                    }
                }
            }, 1000);
        } else {
            CanOkHttp canOkHttp = CanOkHttp.getInstance();
            Map<String, String> formMap = getFormMap();
            // Subclass form fields are added first, then page and pageSize go onto the same
            // request.
            if (formMap != null && !formMap.isEmpty()) {
                for (String key : formMap.keySet()) {
                    canOkHttp.add(key, formMap.get(key));
                }
            }
            canOkHttp.add("page", page + "").add("pageSize", getPageSize() + "").url(Utils.getInterfaceApi(getUrl())).setTag(context);
            if (isPost()) {
                canOkHttp.post();
            } else {
                canOkHttp.get();
            }
            canOkHttp.setCallBack(new CanCacheCallBack() {
                @Override
                public void onCache(Object t) {
                    setListData(t);
                }

                @Override
                public void onResponse(Object t) {
                    setListData(t);
                }

                @Override
                public void onFailure(int errorType, int errorCode, String errorMsg) {
                    setListFail();
                }
            });
        }
    }

    private void setListFail() {
        if (loadingView == null)
            return;
        // Stepping the page back lets the next load-more ask for the same page again, e.g. failing
        // on page 3 leaves page 2, so the next onLoadMore requests 3.
        if (page > 1) {
            page--;
        }
        refresh.refreshComplete();
        loadingView.setProgress(false, true, "");
        footer.loadMoreComplete();
    }

    private void setListData(Object t) {
        // A null loadingView means the views were unbound, so a callback arriving after the
        // activity was destroyed is ignored.
        if (loadingView == null)
            return;
        loadingView.setProgress(false, false, "");
        refresh.refreshComplete();
        footer.loadMoreComplete();
        List<T> list = null;
        try {
            // A parse failure leaves list null; setList then receives null and the check below
            // marks no more pages.
            list = JSON.parseArray(t.toString(), getTClass());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        setList(list);
        if (list == null || list.size() < getPageSize()) {
            footer.setNoMore(true);
        }

    }

    protected void setList(List<T> list) {
        // The first page replaces the rows, re-enables load-more and scrolls to the top; later
        // pages append, or end paging when empty.
        if (page <= 1) {
            adapter.setList(list);
            footer.setNoMore(false);
            LogUtil.e("onScrollChanged");
            recycler.scrollToPosition(0);
            footer.onScrollChanged();
        } else {
            if (list == null || list.isEmpty()) {
                footer.setNoMore(true);
            } else {
                adapter.addMoreList(list);
            }
        }
        // Example: pageTotal 4 with page 4 marks no more pages even when the page came back full.
        if (pageTotal > 0 && pageTotal <= page) {
            footer.setNoMore(true);
        }
    }


    protected abstract CanRVAdapter<T> getAdapter(RecyclerView recyclerView);

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract Class<T> getTClass();

    protected abstract RecyclerView.ItemDecoration getItemDecoration();

    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        return null;
    }

    protected abstract String getUrl();

    protected boolean isFooter() {
        return true;
    }

    protected boolean isPost() {
        return false;
    }

    protected Map<String, String> getFormMap() {
        return null;
    }

    protected List<T> getLocalList() {
        return null;
    }

    //加载更多
    @Override
    public void onLoadMore() {
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null && !context.isFinishing()) {
                    // page changes only after the delay and only while the activity is alive;
                    // every fifth page (5, 10, 15) calls Utils.clearMemoryDraweeCache before
                    // fetching.
                    page++;
                    if (page % 5 == 0) {
                        Utils.clearMemoryDraweeCache();
                    }
                    getList(false);
                }
            }
        }, 500);

    }

    //刷新
    @Override
    public void onRefresh() {
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null && !context.isFinishing() && recycler != null) {
                    // Resetting to 1 makes setList replace rows instead of appending them.
                    page = 1;
                    getList(true);
                }
            }
        }, 1000);

    }

    protected void setRecyclerViewPadding(int left, int top, int right, int bottom) {
        recycler.setPadding(left, top, right, bottom);
    }

    /**
     * Subclasses can override this; both the request parameter and the end-of-list checks read it.
     */
    protected int getPageSize() {
        return pageSize;
    }

    protected RecyclerViewEmpty getRecycler() {
        return recycler;
    }
}
