/*
 * Shows a three-column grid of comics from a paged server query, which is either a general sort or
 * search list or the list of one author's comics, with a toolbar menu to change the sort order.
 * initView reads the intent extras into the query fields and picks the starting order. getList
 * builds the request from those fields plus the inherited page counter, and the response goes
 * through setData or the author branch to fill the adapter and set the empty or error view.
 * Changing the order resets page to 1 and reloads after a short delay. Pull-to-refresh stays off
 * until a response or failure handler turns it on.
 */
package com.raldazo.icartoon.ui.book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.canokhttp.CanCallManager;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.RefreshActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookSearchBean;
import com.raldazo.icartoon.model.OrderBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RecommendItemBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.adapter.GridAdapter;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.PopMenuView;

import java.util.ArrayList;
import java.util.List;

public class BookSearchActivity extends RefreshActivity<RecommendItemBean> {
    public static final String AUTHOR_ID = "author_id";
    public static final String COMIC_TYPE = "comicType";
    /**
     * Category sent as the comic_sort parameter. It is also used as the toolbar title when there
     * is neither a search key nor an explicit title.
     */
    private String comic_sort = "";
    public static final String SEARCH_KEY = "key";
    /**
     * Search text sent as the search_key parameter. When it is non-empty it overrides the title
     * and turns on the "no comic" empty-state message.
     */
    private String search_key = "";
    private List<OrderBean> orderBeanList;
    //排序显示
    private OrderBean currentOrderBean;
    private PopMenuView mPopMenuView;
    private String title = "";
    /**
     * Int read from SEARCH_TYPE and handed only to GridAdapter.setType. It is never sent to the
     * server.
     */
    private int searchType = 0;
    public static final String SEARCH_TYPE = "searchType";
    public static final String SEARCH_TYPE_NEW = "search_type";
    /**
     * String read from SEARCH_TYPE_NEW and sent as the search_type parameter, but only in the
     * general, non-author request.
     */
    private String search_type = "";

    private String authorId;//作者ID

    public static final String SEARCH_ORDER = "order";
    public static final String SEARCH_AUTHOR_COMMIC = "search_author_commic";//是否搜索作者漫画


    private boolean isSearchAuthorCommic;//是否搜索作者漫画

    /**
     * Starting sort order. Values 0 to 2 index orderBeanList, and 3 selects a separate "wanjie"
     * order with an empty label. Any other value makes orderBeanList.get throw in initView.
     */
    int orderIndex = 0;

    /**
     * 跳转
     */
    public static void startActivity(View v, Activity context, String comic_sort, String title, int order) {
        // Always puts SEARCH_ORDER, so a screen opened through this method sets hasOrder and hides
        // the sort menu trigger.
        Intent intent = new Intent(context, BookSearchActivity.class)
                .putExtra(COMIC_TYPE, comic_sort)
                .putExtra("intent_title", title)
                .putExtra(SEARCH_ORDER, order);
        Utils.startActivity(v, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //排序数据
        orderBeanList = new ArrayList<>();
        String[] sorts = context.getResources().getStringArray(R.array.search_sort_type);
        // The add order must match positions 0 to 2 of search_sort_type, because orderIndex and
        // the popup menu entries both depend on it.
        orderBeanList.add(new OrderBean("click", sorts[0]));
        orderBeanList.add(new OrderBean("shoucang", sorts[1]));
        orderBeanList.add(new OrderBean("date", sorts[2]));

        canRefreshHeader.setTimeId("search");


        Intent intent = getIntent();
        boolean hasOrder = false;
        if (intent.hasExtra(SEARCH_KEY)) {
            search_key = intent.getStringExtra(SEARCH_KEY);
        }
        if (intent.hasExtra(COMIC_TYPE)) {
            comic_sort = intent.getStringExtra(COMIC_TYPE);
        }
        if (intent.hasExtra(SEARCH_TYPE)) {
            searchType = intent.getIntExtra(SEARCH_TYPE, 0);
        }

        if (intent.hasExtra(SEARCH_TYPE_NEW)) {
            search_type = intent.getStringExtra(SEARCH_TYPE_NEW);
        }

        if (intent.hasExtra(AUTHOR_ID)) {
            authorId = intent.getStringExtra(AUTHOR_ID);
        }

        if (intent.hasExtra("intent_title")) {
            title = intent.getStringExtra("intent_title");
        }

        if (intent.hasExtra(SEARCH_AUTHOR_COMMIC)) {
            isSearchAuthorCommic = intent.getBooleanExtra(SEARCH_AUTHOR_COMMIC, false);
        }


        // Title precedence is the search key first, then the intent_title extra, then comic_sort.
        // For example, with an empty key and no intent_title but comic_sort set, the title is
        // comic_sort.
        if (!TextUtils.isEmpty(search_key)) {
            title = search_key;
        }
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(comic_sort)) {
            title = comic_sort;
        }
        // Reading the order from the intent also records that the caller fixed it, which controls
        // whether the menu trigger shows below.
        if (intent.hasExtra(SEARCH_ORDER)) {
            orderIndex = intent.getIntExtra(SEARCH_ORDER, 0);
            hasOrder = true;
        }
        //如果外部传递进 book排序  那么根据order_index 获得当前排序
        if (orderIndex == 3) {
            // Order 3 is not in orderBeanList, so its label is empty and choosing any menu entry
            // later replaces it.
            currentOrderBean = new OrderBean("wanjie", "");
        } else {
            currentOrderBean = orderBeanList.get(orderIndex);
        }

        setToolbar(toolBar);

        toolBar.setTextCenter(title);
        toolBar.setTextRight(currentOrderBean.orderName);
        if (PlatformBean.isWhiteApp()) {
            Drawable drawable = Utils.tintDrawable(getResources().getDrawable(R.drawable.svg_white_icon_arrow_down), getResources().getColor(R.color.colorPrimary));
            toolBar.tv_right.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            toolBar.tv_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_white_icon_arrow_down, 0);
        }

        // When an order came from outside, the sort is fixed and the trigger is hidden. Otherwise
        // the user can choose among the three entries.
        toolBar.tv_right.setVisibility(hasOrder ? View.GONE : View.VISIBLE);

        mPopMenuView = new PopMenuView(context, toolBar.tv_right);
        for (OrderBean bean : orderBeanList) {
            mPopMenuView.add(bean.orderName);
        }

        // A single shared Runnable lets repeated menu picks remove it and post it again, so
        // several quick changes collapse into one reload 500 ms after the last one. The finishing
        // check skips the load if the activity has already closed.
        final Runnable mR = new Runnable() {
            @Override
            public void run() {
                if (context != null && !context.isFinishing()) {
                    showProgressDialog("");
                    getList(false);
                }
            }
        };
        mPopMenuView.setOnMenuItemClickListener(new PopMenuView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(String str) {
                for (OrderBean bean : orderBeanList) {
                    // This check is true on the first pass if the picked label is already current,
                    // so picking the active order again does nothing at all.
                    if (currentOrderBean.orderName.equals(str)) {
                        return;
                    }

                    if (bean.orderName.equals(str)) {
                        currentOrderBean = bean;
                        toolBar.setTextRight(currentOrderBean.orderName);
                        // The order change restarts at page 1. Pending requests registered for
                        // this activity class are cancelled before the delayed reload is queued.
                        page = 1;
                        CanCallManager.cancelCallByActivityDestroy(context.getClass());
                        recycler.removeCallbacks(mR);
                        recycler.postDelayed(mR, 500);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry puts loadingView back into its progress state, then reloads after 500 ms if the
        // activity and loadingView are still alive.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing() && loadingView != null) {
                            getList(false);
                        }
                    }
                }, 500);
            }
        });
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopMenuView.show();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Refresh stays disabled until the first success or failure handler calls
        // setRefreshEnabled(true).
        refresh.setRefreshEnabled(false);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three items per row.
        return new GridLayoutManagerFix(context, 3);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Returns null here, and the spacing comes from getItemDecorations instead.
        return null;
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        int spacing = (int) getResources().getDimension(R.dimen.dimen_20);
        List<RecyclerView.ItemDecoration> list = new ArrayList<>();
        // The color 0x00000000 is fully transparent ARGB, so these dividers only add gaps of
        // dimen_20. The horizontal one is built with onlyFirst.
        list.add(new VerticalDividerItemDecoration.Builder(context).color(0x00000000).newStyle().size(spacing).build());
        list.add(new HorizontalDividerItemDecoration.Builder(context)
                .color(0x00000000).onlyFirst()
                .newStyle()
                .size(spacing)
                .build());
        return list;
    }

    @Override
    protected CanRVAdapter getAdapter(RecyclerView recyclerView) {
        GridAdapter gridAdapter = new GridAdapter(recyclerView, this);
        gridAdapter.setType(searchType);
        return gridAdapter;
    }

    @Override
    protected Class getTClass() {
        return RecommendItemBean.class;
    }

    @Override
    protected String getUrl() {
        // Endpoint name used by the general branch of getList. The author branch calls
        // getsearchauthor_comic directly.
        return "getsortlist";
    }

    @Override
    protected void getList(boolean isRefresh) {
        CanOkHttp canOkHttp;
        //搜索作者漫画
        if (!isSearchAuthorCommic) {
            canOkHttp = CanOkHttp.getInstance()
                    .add("page", page + "")
                    .add("orderby", currentOrderBean.orderby)
                    .add("search_type", search_type)
                    .add("comic_sort", comic_sort)
                    .add("search_key", search_key);

            // isvip=1 is added only when Utils.isNeedVipParam accepts the current user.
            if (Utils.isNeedVipParam(App.getInstance().getUserBean())) {
                canOkHttp.add("isvip", "1");
            }
            if (isRefresh) {
                // refreshTime is sent only for a pull-to-refresh load, in both branches.
                canOkHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
            }
            canOkHttp.url(Utils.getInterfaceApi(getUrl()));
        } else {
            canOkHttp = CanOkHttp.getInstance()
                    .add("page", page + "")
                    .add("orderby", currentOrderBean.orderby)
                    .add("newsid", authorId);

            if (Utils.isNeedVipParam(App.getInstance().getUserBean())) {
                canOkHttp.add("isvip", "1");
            }
            if (isRefresh) {
                canOkHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
            }
            canOkHttp.url(Utils.getInterfaceApi("getsearchauthor_comic"));
        }
        // Tagging with context associates the call with this activity. Every path in both
        // callbacks first checks that the activity is not finishing.
        canOkHttp.setCacheType(0)
                .setTag(context).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (context != null && !context.isFinishing()) {
                            cancelProgressDialog();
                            //搜索作者漫画
                            if (!isSearchAuthorCommic) {
                                setData(object);
                            } else {
                                // Author results come wrapped in a ResultBean whose data field
                                // holds the list as a JSON string. Status 0 means success. A parse
                                // failure leaves bean null, and the code then falls through to the
                                // error view.
                                ResultBean bean = null;
                                try {
                                    bean = JSON.parseObject(object.toString(), ResultBean.class);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                if (bean != null && bean.status == 0) {
                                    if (page == 1) {
                                        canRefreshHeader.putRefreshTime();
                                    }
                                    refresh.setRefreshEnabled(true);
                                    String title_suffix = "";
                                    // Empty-state text appears only when a search key exists. A
                                    // title longer than 10 characters, for example 11, gets the
                                    // generic no_comic_max string instead of having the title
                                    // embedded.
                                    if (!TextUtils.isEmpty(title) && title.length() > 10) {
                                        title_suffix = TextUtils.isEmpty(search_key) ? "" : context.getString(R.string.no_comic_max);
                                        loadingView.setProgress(false, false, title_suffix);
                                    } else {
                                        title_suffix = TextUtils.isEmpty(search_key) ? "" : context.getString(R.string.no_comic, title);
                                        loadingView.setProgress(false, false, title_suffix);
                                    }

                                    refresh.refreshComplete();
                                    footer.loadMoreComplete();

                                    List<RecommendItemBean> list = null;
                                    try {
                                        list = JSON.parseArray(bean.data, RecommendItemBean.class);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }

                                    // The author list arrives in one response, so it replaces the
                                    // adapter contents and no-more is set in both cases.
                                    if (list == null || list.size() == 0) {
                                        footer.setNoMore(true);
                                    } else {
                                        adapter.setList(list);
                                        footer.setNoMore(true);
                                    }
                                } else {
                                    refresh.refreshComplete();
                                    refresh.setRefreshEnabled(true);
                                    footer.loadMoreComplete();
                                    setDataFail(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int statusCode, String msg) {
                        if (context != null && !context.isFinishing()) {
                            cancelProgressDialog();
                            // The toast is shown only for pull-to-refresh. errorCode 2 counts as a
                            // network error here and again in setDataFail.
                            if (isRefresh) {
                                if (errorCode == 2) {
                                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                                } else {
                                    PhoneHelper.getInstance().show(R.string.msg_refresh_failed);
                                }
                            }
                            // Steps page back by one only when it is above 1. For example, a
                            // failed page 3 leaves page at 2, while page 1 stays 1.
                            if (page > 1) {
                                page--;
                            }
                            refresh.refreshComplete();
                            refresh.setRefreshEnabled(true);
                            footer.loadMoreComplete();
                            // Cancelled or closed requests do not show the failure view
                            if (!"Socket closed".equals(msg) && !"Canceled".equals(msg)) {
                                setDataFail(errorCode == 2);
                            }
                        }
                    }
                });
    }

    private void setDataFail(boolean isNetError) {
        // Puts loadingView into its error state, with the message chosen by whether the failure
        // was a network error.
        loadingView.setProgress(false, true, getString(isNetError ? R.string.msg_network_error : R.string.msg_refresh_failed));
    }

    private void setData(Object object) {
        if (context != null && !context.isFinishing() && loadingView != null) {
            // The refresh time is recorded only when the first page arrives.
            if (page == 1) {
                canRefreshHeader.putRefreshTime();
            }
            refresh.setRefreshEnabled(true);
            String title_suffix = "";
            if (!TextUtils.isEmpty(title) && title.length() > 10) {
                title_suffix = TextUtils.isEmpty(search_key) ? "" : context.getString(R.string.no_comic_max);
                loadingView.setProgress(false, false, title_suffix);
            } else {
                title_suffix = TextUtils.isEmpty(search_key) ? "" : context.getString(R.string.no_comic, title);
                loadingView.setProgress(false, false, title_suffix);
            }

            refresh.refreshComplete();
            footer.loadMoreComplete();

            BookSearchBean bean = null;

            try {
                bean = JSON.parseObject(object.toString(), BookSearchBean.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // pageTotal comes from the response and the items go to the inherited setList. If data
            // or page is missing, or parsing failed, paging simply stops with no-more.
            if (bean != null && bean.data != null && bean.page != null) {
                pageTotal = bean.page.total_page;
                setList(bean.data);

            } else {
                footer.setNoMore(true);
            }
            //接口成功放完任务
            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.SEARCH);
        }
    }

    @Override
    public boolean isNeedClearMemory() {
        // Returning true opts this screen into the base class's memory-clearing behaviour.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Drawee memory cache is cleared after the base teardown has finished.
        Utils.clearMemoryDraweeCache();
    }
}
