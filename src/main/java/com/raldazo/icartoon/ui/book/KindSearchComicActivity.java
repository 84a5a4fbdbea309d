/*
 * Runs a keyword search for comics and shows the results in a three-column grid, with
 * pull-to-refresh, load-more paging and a popup for choosing the sort order. Text edits and sort
 * changes are each debounced by posting a Runnable with a delay. Each Runnable resets page to 1
 * and calls getComicData, which sends a GET request to the "getsortlist" interface. Its callback
 * either replaces the grid (first page) or appends to it (later pages), and sets the footer's
 * no-more state. searchKeyStr, page and currentOrderBean are shared by all these paths. initView
 * must run before initListener, because the listeners use mPopMenuView and adapter, which initView
 * creates.
 */
package com.raldazo.icartoon.ui.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanCallManager;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.TextWatcherImp;
import com.raldazo.icartoon.model.BookSearchBean;
import com.raldazo.icartoon.model.OrderBean;
import com.raldazo.icartoon.model.RecommendItemBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.KindSearchComicAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.SearchComicPopMenuView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

public class KindSearchComicActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.et)
    AppCompatEditText et;
    @BindView(R.id.iv_input)
    ImageView ivInput;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(R.id.tv_comic_title)
    TextView tvComicTitle;
    @BindView(R.id.tv_orderby)
    TextView tvOrderby;
    @BindView(R.id.header)
    CanRecyclerViewHeaderFooter header;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    /**
     * Popup anchored to tvOrderby; its items are the order names, added in orderBeanList order,
     * and a pick is matched back to a bean by name text.
     */
    SearchComicPopMenuView mPopMenuView;
    /**
     * Current query: seeded from the "search_key" extra, then overwritten on every text change;
     * sent as search_key and checked again when a response arrives.
     */
    String searchKeyStr;
    /**
     * Selected sort; its orderby value is sent as the orderby request parameter.
     */
    OrderBean currentOrderBean;
    List<OrderBean> orderBeanList;
    UserBean userBean;
    KindSearchComicAdapter adapter;

    /**
     * orderIndex only picks the initial sort. page is the 1-based page last requested. pageSize is
     * both the size parameter and the end-of-list threshold: 21 fills seven rows of the
     * three-column grid, and any shorter page means there is no more.
     */
    int orderIndex = 0, page = 1, pageSize = 21;
    /**
     * runnableOrderBy fires 500 ms after a sort pick; runnable fires 100 ms after a text edit.
     */
    Runnable runnableOrderBy;
    Runnable runnable;


    public static void startActivity(View view, Context context, String searchKey) {
        // The key travels as the "search_key" extra and is read back in initView.
        Intent intent = new Intent(context, KindSearchComicActivity.class).putExtra("search_key", searchKey);
        Utils.startActivity(view, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_kind_search_comic);
        ButterKnife.bind(this);
        userBean = App.getInstance().getUserBean();
        orderBeanList = new ArrayList<>();
        // The resource array needs at least three entries; they give the display names for the
        // server keys click, shoucang and date, in that order.
        String[] orderStr = context.getResources().getStringArray(R.array.search_sort_type);
        orderBeanList.add(new OrderBean("click", orderStr[0]));
        orderBeanList.add(new OrderBean("shoucang", orderStr[1]));
        orderBeanList.add(new OrderBean("date", orderStr[2]));
        currentOrderBean = orderBeanList.get(orderIndex);
        // With no extra, searchKeyStr stays null until the text watcher first runs.
        if (getIntent().hasExtra("search_key")) {
            searchKeyStr = getIntent().getStringExtra("search_key");
        }

        tvOrderby.setText(currentOrderBean.orderName);
        mPopMenuView = new SearchComicPopMenuView(context, tvOrderby);
        for (OrderBean bean : orderBeanList) {
            mPopMenuView.add(bean.orderName);
        }

        // Three columns, with 16 dp transparent dividers in both directions as spacing.
        GridLayoutManagerFix gridLayoutManager = new GridLayoutManagerFix(context, 3);
        recyclerViewEmpty.setLayoutManager(gridLayoutManager);
        recyclerViewEmpty.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).newStyle().size(PhoneHelper.getInstance().dp2Px(16)).build());
        recyclerViewEmpty.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(16)).build());
        header.attachTo(recyclerViewEmpty, true);
        // The footer reports scrolling to the end through onLoadMore below.
        footer.attachTo(recyclerViewEmpty, false);
        footer.setLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);

        // The adapter gets the starting key here; later keys are passed through setSearchKey in
        // the text watcher.
        adapter = new KindSearchComicAdapter(recyclerViewEmpty, context, searchKeyStr);
        recyclerViewEmpty.setAdapter(adapter);

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Runs after a delay, so it checks that the activity is still alive; page has already been
        // reset to 1 by the menu handler.
        runnableOrderBy = new Runnable() {
            @Override
            public void run() {
                if (context != null && !context.isFinishing()) {
                    showProgressDialog("");
                    getComicData(false, page);
                }
            }
        };

        mPopMenuView.setOnMenuItemClickListener(new SearchComicPopMenuView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(String menuItemName) {
                // If the picked name is already current, the first iteration breaks and nothing
                // reloads. Otherwise the loop finds the bean with that name: picking the third
                // name while "click" is current skips two beans and switches on the third.
                for (OrderBean bean : orderBeanList) {
                    if (currentOrderBean.orderName.equals(menuItemName)) {
                        break;
                    } else {
                        if (bean.orderName.equals(menuItemName)) {
                            currentOrderBean = bean;
                            tvOrderby.setText(currentOrderBean.orderName);
                            footer.setNoMore(false);
                            page = 1;
                            // Called before each reset-and-reload, here and in runnable, on calls
                            // tied to this activity class, so a reply from the previous order is
                            // not expected to land on the new page 1.
                            CanCallManager.cancelCallByActivityDestroy(context.getClass());
                            // Removing then re-posting makes a quick series of picks send one
                            // request, 500 ms after the last pick.
                            recyclerViewEmpty.removeCallbacks(runnableOrderBy);
                            recyclerViewEmpty.postDelayed(runnableOrderBy, 500);
                            break;
                        }
                    }
                }
            }
        });

        // An empty key clears the grid and stops paging instead of querying the server.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(searchKeyStr)) {
                    page = 1;
                    footer.setNoMore(false);
                    CanCallManager.cancelCallByActivityDestroy(context.getClass());
                    getComicData(false, page);
                } else {
                    if (adapter.getList() != null) {
                        adapter.clear();
                    }
                    footer.setNoMore(true);
                }

            }
        };
        // Every edit restarts the 100 ms timer, so typing "abc" quickly sends one request, for
        // "abc".
        et.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void afterTextChanged(Editable s) {
                searchKeyStr = s.toString();
                boolean isEmpty = TextUtils.isEmpty(s);
                ivClear.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                adapter.setSearchKey(searchKeyStr);
                et.removeCallbacks(runnable);
                et.postDelayed(runnable, 100);
            }
        });
        // A progress dialog appears only for a starting key; the callbacks of getComicData dismiss
        // it.
        if (!TextUtils.isEmpty(searchKeyStr)) {
            showProgressDialog("");
        }
        // setText fires afterTextChanged, which schedules the first load. A null key becomes empty
        // text and takes the clearing path.
        et.setText(searchKeyStr);
    }

    @OnClick({R.id.tv_back, R.id.iv_clear, R.id.tv_orderby})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Utils.finish(KindSearchComicActivity.this);
                break;
            case R.id.iv_clear:
                // Emptying the field goes through the text watcher, which hides this button and
                // clears the grid.
                et.setText("");
                break;
            case R.id.tv_orderby:
                mPopMenuView.show();
                break;
        }
    }


    /**
     * Builds the request from the current key, the sort and the page. isvip is added only when
     * Utils.isNeedVipParam says so, and refreshTime only on pull-to-refresh. Results go to the
     * callback, never to a return value.
     */
    private void getComicData(final boolean isRefresh, final int curPage) {
        // Falls back to "click" when no sort is set or its key is empty.
        String orderStr = currentOrderBean != null && !TextUtils.isEmpty(currentOrderBean.orderby) ? currentOrderBean.orderby : "click";
        CanOkHttp mCanOkHttp = CanOkHttp.getInstance()
                .add("page", String.valueOf(curPage))
                .add("orderby", orderStr)
                .add("search_type", "")
                .add("comic_sort", "")
                .add("search_key", searchKeyStr)
                .add("size", String.valueOf(pageSize))
                .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()));
        if (Utils.isNeedVipParam(userBean)) {
            mCanOkHttp.add("isvip", "1");
        }
        if (isRefresh) {
            mCanOkHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
        }

        mCanOkHttp.url(Utils.getInterfaceApi("getsortlist"))
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Replies that arrive after the activity started finishing are ignored.
                        if (context != null && !context.isFinishing()) {
                            cancelProgressDialog();
                            refresh.refreshComplete();
                            footer.loadMoreComplete();
                            List<RecommendItemBean> list = null;
                            // A parse failure leaves list null, which is then handled like an
                            // empty page.
                            try {
                                list = JSON.parseObject(response.toString(), BookSearchBean.class).data;
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // The field was emptied while the request was in flight, so the reply
                            // is discarded and the grid emptied.
                            if (TextUtils.isEmpty(searchKeyStr)) {
                                if (adapter.getList() != null) {
                                    adapter.clear();
                                }
                                footer.setNoMore(true);
                                return;
                            }
                            // Page 1 replaces the grid and scrolls to the top. With 21 items
                            // paging stays open; with 15, setNoMore(true) ends it.
                            if (curPage <= 1) {
                                recyclerViewEmpty.scrollToPosition(0);
                                if (list != null && list.size() > 0) {
                                    adapter.setList(list);
                                    footer.setNoMore(list.size() >= pageSize ? false : true);
                                } else {
                                    if (adapter.getList() != null) {
                                        adapter.clear();
                                    }
                                    footer.setNoMore(true);
                                }
                            } else {
                                // Later pages append; an empty page ends paging but keeps what is
                                // shown.
                                if (list != null && list.size() > 0) {
                                    adapter.addMoreList(list);
                                    footer.setNoMore(list.size() >= pageSize ? false : true);
                                } else {
                                    footer.setNoMore(true);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(int httpCode, int errorCode, String errorMsg) {

                        // On failure paging is closed; pull-to-refresh or a new key or sort
                        // reopens it by calling setNoMore(false).
                        if (context != null && !context.isFinishing()) {
                            cancelProgressDialog();
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                            refresh.refreshComplete();
                            footer.loadMoreComplete();
                            footer.setNoMore(true);
                        }
                    }
                });
    }


    @Override
    public void onLoadMore() {
        // The page counter is raised only when the delayed task runs. Every fifth page (5, 10,
        // ...) first clears the Drawee memory cache.
        recyclerViewEmpty.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null && !context.isFinishing()) {
                    ++page;
                    if (page % 5 == 0) {
                        Utils.clearMemoryDraweeCache();
                    }
                    getComicData(false, page);
                }
            }
        }, 500);

    }

    @Override
    public void onRefresh() {
        // Reloads page 1 with refreshTime, so the reply takes the replacing branch in the
        // callback.
        page = 1;
        footer.setNoMore(false);
        getComicData(true, page);
    }
}
