/*
 * Searches comics by keyword, shows the hits in a three-column grid where the user can select
 * several, and posts the chosen ones on EventBus before closing. In its normal mode it calls
 * getsortlist with the sort order the user picks. When started with isAddLikeComic it calls
 * comiclikesbyname and hides the sort control. Each response passes through setData or
 * setLikeComicData into setList, which turns the items into CollectionBean rows for the adapter.
 * The select-all label's tag records whether everything is selected. The adapter's check-all
 * callback keeps that tag, the label and the add button in step. The add button refuses any
 * selection that would push the combined list past 100 comics.
 */
package com.raldazo.icartoon2.shelves;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanCallManager;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.BookSearchBean;
import com.raldazo.icartoon.model.BookSearchLikeComicBean;
import com.raldazo.icartoon.model.OrderBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RecommendItemBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.PopMenuView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHMineCollectAddAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KMHSearchAddActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Extra key for the search keyword. When the value is non-empty it is also used as the toolbar
     * title.
     */
    public static final String SEARCH_KEY = "key";
    /**
     * Extra key read into mComicSort and sent as comic_sort. startActivity does not set it.
     */
    public static final String COMIC_TYPE = "type";
    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.tv_delete_or_add)
    TextView mTvAdd;
    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.ll_select_delete)
    LinearLayout mLlSelectDelete;
    /**
     * Comics already on the destination list, supplied by the caller. maxComicNumber matches
     * selections against it by comic_id.
     */
    private List<BookComicInfoBean> mHasAddComicList;
    /**
     * Three sort options built in initView. Entry 0, click, is the default.
     */
    private List<OrderBean> orderBeanList;
    /**
     * Option whose orderby value is sent to getsortlist. Only the pop menu changes it.
     */
    private OrderBean currentOrderBean;
    private String mComicSort = "";
    private String mSearchKey = "";
    private PopMenuView mPopMenuView;
    private KMHMineCollectAddAdapter mCollectionAdapter;
    private String title = "";
    /**
     * When true, getList uses the like-comic endpoint and setList keeps the sort toggle hidden.
     */
    private boolean isAddLikeComic = false;// 是否是添加同好漫

    /**
     * Starts this screen for result with request code 101. The list is cast to Serializable for
     * the extra, so an implementation that is not Serializable throws ClassCastException here.
     */
    public static void startActivity(Activity activity, String key, List<BookComicInfoBean> hasAddComicList) {
        Intent intent = new Intent(activity, KMHSearchAddActivity.class);
        intent.putExtra(SEARCH_KEY, key);
        intent.putExtra(BookComicInfoBean.class.getSimpleName(), (Serializable) hasAddComicList);
        Utils.startActivityForResult(null, activity, intent, 101);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.kmh_activity_search_add);
        // Runs after setContentView so the bound ids already exist in the inflated layout.
        ButterKnife.bind(this);
        orderBeanList = new ArrayList<>();
        // The string array needs at least three entries: indexes 0, 1 and 2 become the labels for
        // click, score and date.
        String[] orderBys = context.getResources().getStringArray(R.array.search_sort_type);
        orderBeanList.add(new OrderBean("click", orderBys[0]));
        orderBeanList.add(new OrderBean("score", orderBys[1]));
        orderBeanList.add(new OrderBean("date", orderBys[2]));
        final Intent intent = getIntent();
        mHasAddComicList = UncheckedUtil.cast(intent.getSerializableExtra(BookComicInfoBean.class.getSimpleName()));
        if (intent.hasExtra(SEARCH_KEY)) {
            mSearchKey = intent.getStringExtra(SEARCH_KEY);
        }
        if (intent.hasExtra(COMIC_TYPE)) {
            mComicSort = intent.getStringExtra(COMIC_TYPE);
        }
        if (intent.hasExtra("intent_title")) {
            title = intent.getStringExtra("intent_title");
        }

        isAddLikeComic = intent.getBooleanExtra("isAddLikeComic", false);

        // A non-empty search key overrides any intent_title passed in.
        if (!TextUtils.isEmpty(mSearchKey)) {
            title = mSearchKey;
        }
        setToolbar(mToolBar);
        mToolBar.setTextCenter(title);
        // The add button starts dimmed with a count of 0 until onCheckAll reports a selection.
        mTvAdd.setAlpha(0.4f);
        mTvAdd.setText(getString(R.string.kmh_book_collect_add_num, 0));
        initRecyclerView();
        currentOrderBean = orderBeanList.get(0);
        mToolBar.setTextRight(currentOrderBean.orderName);

        // 将右箭头着色为主题色
        if (PlatformBean.isKmh()) {
            // On the kmh platform the arrow is tinted with the primary colour; otherwise the plain
            // drawable resource is used.
            Drawable arrow_down = Utils.tintDrawable(getResources().getDrawable(R.drawable.svg_white_icon_arrow_down), getResources().getColor(R.color.colorPrimary));
            mToolBar.tv_right.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow_down, null);
        } else {
            mToolBar.tv_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_white_icon_arrow_down, 0);
        }
        mPopMenuView = new PopMenuView(context, mToolBar.tv_right);
        for (OrderBean orderBean : orderBeanList) {
            mPopMenuView.add(orderBean.orderName);
        }

        // Delayed reload shared by every sort change. The menu removes any pending copy before
        // posting it again, so several picks within 500 ms trigger only one request.
        final Runnable updateRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable can fire after the activity has begun finishing, so it checks
                // first.
                if (context != null && !context.isFinishing()) {
                    showProgressDialog("");
                    getList(false);
                }
            }
        };
        mPopMenuView.setOnMenuItemClickListener(new PopMenuView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(String title) {
                // If the picked label is already the current one, the loop stops at once and
                // nothing reloads. Otherwise it finds the matching option, switches to it and
                // schedules the reload.
                for (OrderBean orderBean : orderBeanList) {
                    if (currentOrderBean.orderName.equals(title)) {
                        break;
                    } else if (orderBean.orderName.equals(title)) {
                        currentOrderBean = orderBean;
                        mToolBar.setTextRight(currentOrderBean.orderName);
                        // Cancels the outstanding calls registered for this activity class before
                        // the new order is fetched.
                        CanCallManager.cancelCallByActivityDestroy(context.getClass());
                        mRecyclerViewEmpty.removeCallbacks(updateRunnable);
                        mRecyclerViewEmpty.postDelayed(updateRunnable, 500);
                        break;
                    }
                }
            }
        });
        // The first load passes isRefresh true, so it sends refreshTime and shows a toast if it
        // fails.
        getList(true);
    }

    private void initRecyclerView() {
        mCollectionAdapter = new KMHMineCollectAddAdapter(mRecyclerViewEmpty);
        mCollectionAdapter.setManagerBook(true);
        // Three columns. The dimen_20 value serves as the header height, the transparent divider
        // width and the left padding.
        mRecyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, 3));
        final float padding = getResources().getDimension(R.dimen.dimen_20);
        final CanItemDecoration headerItemDecoration = new CanItemDecoration().setIsHeader(true).setHeight((int) padding);
        final VerticalDividerItemDecoration dividerItemDecoration = new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size((int) padding).build();
        mRecyclerViewEmpty.addItemDecoration(headerItemDecoration);
        mRecyclerViewEmpty.addItemDecoration(dividerItemDecoration);
        mRecyclerViewEmpty.setPadding((int) padding, 0, 0, 0);
        mRecyclerViewEmpty.setAdapter(mCollectionAdapter);
        // Made the empty view and shown at once, so it holds the progress indicator until results
        // arrive. It later holds the no-result or error text that setData and setDataFail put into
        // it.
        mLoadingView.setVisibility(View.VISIBLE);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry shows progress, then reloads after 500 ms with isRefresh false, so a repeated
        // failure shows no toast.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            getList(false);
                        }
                    }
                }, 500);
            }
        });

        mToolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopMenuView.show();
            }
        });
        // size is the number of selected items and is shown on the add button. When isAll is set,
        // the tag becomes "" and onClick then treats the next tap as "clear".
        mCollectionAdapter.setOnCheckAllListener(new OnCheckAllListener() {
            @Override
            public void onCheckAll(int size, boolean isAll, boolean hasOneSelect) {
                if (hasOneSelect) {
                    mTvAdd.setAlpha(1f);
                    mTvAdd.setText(getString(R.string.kmh_book_collect_add_num, size));
                    if (isAll) {
                        mTvSelectAll.setTag("");
                        mTvSelectAll.setText(getString(R.string.opr_cancel));
                    } else {
                        mTvSelectAll.setTag(null);
                        mTvSelectAll.setText(getString(R.string.down_select));
                    }
                } else {
                    mTvAdd.setAlpha(0.4f);
                    mTvAdd.setText(getString(R.string.kmh_book_collect_add_num, 0));
                    mTvSelectAll.setTag(null);
                    mTvSelectAll.setText(getString(R.string.down_select));
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    protected void getList(final boolean isRefresh) {
        // The selection and the all-selected tag are reset before every request, so no checks
        // carry over to the new list.
        mTvSelectAll.setTag(null);
        mCollectionAdapter.clearSelect();
        // Like-comic mode asks for page 1 with a size of 2000 and sends neither the sort order nor
        // comic_sort.
        if (isAddLikeComic) {
            CanOkHttp canOkHttp = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comiclikesbyname"))
                    .add("keyword", mSearchKey).add("page", "1").add("size", "2000");
            if (isRefresh) {
                // refreshTime is added only when isRefresh is true.
                canOkHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
            }

            canOkHttp.setCacheType(0)
                    .setTag(context)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object data) {
                            if (context != null && !context.isFinishing()) {
                                cancelProgressDialog();
                                setLikeComicData(data);
                            }
                        }

                        @Override
                        public void onFailure(int errorType, int status, String errorMsg) {
                            if (context != null && !context.isFinishing()) {
                                cancelProgressDialog();
                                // On failure the selection bar is hidden.
                                mLlSelectDelete.setVisibility(View.GONE);
                                if (isRefresh) {
                                    // The toast appears only for refresh loads. errorType 2 picks
                                    // the network-error message; any other value picks
                                    // refresh-failed.
                                    if (errorType == 2) {
                                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                                    } else {
                                        PhoneHelper.getInstance().show(R.string.msg_refresh_failed);
                                    }
                                }
                                // Failures whose message is "Socket closed" or "Canceled" leave
                                // the loading view as it is, instead of switching it to the error
                                // state.
                                if (!"Socket closed".equals(errorMsg) && !"Canceled".equals(errorMsg)) {
                                    setDataFail(errorType != 2);
                                }
                            }
                        }
                    });
        } else {
            UserBean userBean = App.getInstance().getUserBean();
            CanOkHttp canOkHttp = CanOkHttp.getInstance()
                    .add("comic_sort", mComicSort)
                    .add("page", "1")
                    .add("orderby", currentOrderBean.orderby)
                    .add("search_key", mSearchKey)
                    .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()));

            // isvip=1 is added only when Utils.isNeedVipParam accepts the current user.
            if (Utils.isNeedVipParam(userBean)) {
                canOkHttp.add("isvip", "1");
            }
            if (isRefresh) {
                canOkHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
            }
            // The url is set after the parameters on the same builder, then the request is sent as
            // a GET with the same tag and callback handling as the like-comic branch.
            canOkHttp.url(Utils.getInterfaceApi("getsortlist"))
                    .setCacheType(0)
                    .setTag(context)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object data) {
                            if (context != null && !context.isFinishing()) {
                                cancelProgressDialog();
                                setData(data);
                            }
                        }

                        @Override
                        public void onFailure(int errorType, int status, String errorMsg) {
                            if (context != null && !context.isFinishing()) {
                                cancelProgressDialog();
                                mLlSelectDelete.setVisibility(View.GONE);
                                if (isRefresh) {
                                    if (errorType == 2) {
                                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                                    } else {
                                        PhoneHelper.getInstance().show(R.string.msg_refresh_failed);
                                    }
                                }
                                if (!"Socket closed".equals(errorMsg) && !"Canceled".equals(errorMsg)) {
                                    setDataFail(errorType != 2);
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Puts the loading view into its error state with the network-error text. From there the retry
     * listener set in initListener reloads the list.
     */
    private void setDataFail(boolean isNetwork) {
        mLoadingView.setProgress(false, true, getString(R.string.msg_network_error));
    }

    /**
     * The no-result text is set before parsing, so it is ready in case the list comes back empty.
     * For example, the title "naruto" (6 characters) is inserted into no_comic, while a title
     * longer than 10 characters uses no_comic_max. An empty search key shows no text at all.
     */
    private void setData(Object data) {
        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }
        if (TextUtils.isEmpty(title) || title.length() <= 10) {
            mLoadingView.setProgress(false, false, TextUtils.isEmpty(mSearchKey) ? "" : context.getString(R.string.no_comic, title));
        } else {
            mLoadingView.setProgress(false, false, TextUtils.isEmpty(mSearchKey) ? "" : context.getString(R.string.no_comic_max));
        }
        BookSearchBean bookSearchBean = null;
        try {
            // If parsing throws, or yields null, setList is skipped and the adapter keeps its
            // previous rows.
            bookSearchBean = JSON.parseObject(data.toString(), BookSearchBean.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (bookSearchBean != null) {
            setList(bookSearchBean.data);
        }
    }


    private void setLikeComicData(Object data) {
        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }
        if (TextUtils.isEmpty(title) || title.length() <= 10) {
            mLoadingView.setProgress(false, false, TextUtils.isEmpty(mSearchKey) ? "" : context.getString(R.string.no_comic, title));
        } else {
            mLoadingView.setProgress(false, false, TextUtils.isEmpty(mSearchKey) ? "" : context.getString(R.string.no_comic_max));
        }
        BookSearchLikeComicBean bookSearchLikeComicBean = null;
        // The like-comic reply is wrapped in a ResultBean. Only status 0 has its data field
        // parsed.
        ResultBean result = Utils.getResultBean(data.toString());
        if (result != null) {
            try {
                if (result.status == 0) {
                    bookSearchLikeComicBean = JSON.parseObject(result.data, BookSearchLikeComicBean.class);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (bookSearchLikeComicBean != null) {
            setList(bookSearchLikeComicBean.data);
        }
    }

    /**
     * list must not be null. The selection bar shows only when there are results. The sort toggle
     * shows only when there are two or more results, and never in like-comic mode.
     */
    private void setList(List<RecommendItemBean> list) {

        if (list.isEmpty()) {
            mLlSelectDelete.setVisibility(View.GONE);
            mToolBar.tv_right.setVisibility(View.GONE);
        } else {
            mLlSelectDelete.setVisibility(View.VISIBLE);
            if (list.size() == 1) {
                mToolBar.tv_right.setVisibility(View.GONE);
            } else {
                mToolBar.tv_right.setVisibility(View.VISIBLE);
            }
        }

        List<CollectionBean> collection = new ArrayList<>();
        for (RecommendItemBean itemBean : list) {
            CollectionBean collectionBean = new CollectionBean();
            collectionBean.comic_id = itemBean.comic_id;
            collectionBean.comic_name = itemBean.comic_name;
            // last_chapter_name is stored as newest_chapter_name. onClick maps it back when it
            // builds the outgoing beans.
            collectionBean.newest_chapter_name = itemBean.last_chapter_name;
            collection.add(collectionBean);
        }

        mCollectionAdapter.setList(collection);
        if (isAddLikeComic) {
            mToolBar.tv_right.setVisibility(View.GONE);
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick({R.id.tv_select_all, R.id.ll_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            // This acts only when the grid has items. A null tag means "select all"; any non-null
            // tag means "clear".
            case R.id.tv_select_all: {
                if (mCollectionAdapter.getItemCount() > 0) {
                    if (mTvSelectAll.getTag() == null) {
                        mTvSelectAll.setTag("");
                        mCollectionAdapter.selectorAll();
                    } else {
                        mTvSelectAll.setTag(null);
                        mCollectionAdapter.clearSelect();
                    }
                }
                break;
            }
            case R.id.ll_delete: {
                // For example, with 95 comics already added, 10 selected and 2 of those already
                // present, maxComicNumber returns 103 and the message reports 3 over the limit.
                // With no selection at all, nothing happens.
                if (maxComicNumber() > 100) {
                    PhoneHelper.getInstance().show(getString(R.string.book_menu_number_is_over, maxComicNumber() - 100));
                } else if (mCollectionAdapter.getSelectorAll().size() > 0) {
                    // The selected rows are converted back into BookComicInfoBean objects and sent
                    // inside an Intent carrying this action on the default EventBus. The screen
                    // then closes.
                    Intent intent = new Intent("ACTION_ADD_COMIC_2_BOOK_MENU");
                    List<BookComicInfoBean> list = new ArrayList<>();
                    for (CollectionBean collectionBean : mCollectionAdapter.getSelectorAll()) {
                        BookComicInfoBean bookComicInfoBean = new BookComicInfoBean();
                        bookComicInfoBean.comic_id = collectionBean.comic_id;
                        bookComicInfoBean.comic_name = collectionBean.comic_name;
                        bookComicInfoBean.last_chapter_name = collectionBean.newest_chapter_name;
                        list.add(bookComicInfoBean);
                    }
                    intent.putExtra(BookComicInfoBean.class.getSimpleName(), (Serializable) list);
                    EventBus.getDefault().post(intent);
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Returns the size the destination list would reach: existing comics plus selected ones, minus
     * each pair that shares a comic_id. Every selected comic_id must be non-null, because equals
     * is called on it. mHasAddComicList must also be non-null.
     */
    private int maxComicNumber() {
        int repeatNumber = 0;
        for (int i = 0; i < mCollectionAdapter.getSelectorAll().size(); i++) {
            final CollectionBean selected = mCollectionAdapter.getSelectorAll().get(i);
            for (int j = 0; j < mHasAddComicList.size(); j++) {
                final BookComicInfoBean had = mHasAddComicList.get(j);
                if (selected.comic_id.equals(had.comic_id)) {
                    repeatNumber++;
                }
            }
        }
        return mHasAddComicList.size() + mCollectionAdapter.getSelectorAll().size() - repeatNumber;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the in-memory image cache after the base class has finished its teardown.
        Utils.clearMemoryDraweeCache();
    }
}
