/*
 * Searches comics by keyword or category, shows the results in a three-column selectable grid, and
 * sends the chosen comics to a book list by posting an Intent on EventBus before finishing.
 * initView reads the extras, builds the sort menu and starts the first load. getList calls one of
 * two endpoints depending on isAddLikeComic. The responses pass through setData or
 * setLikeComicData into setList, which turns each result into a CollectionBean for the adapter.
 * Select-all state is shared between the adapter callbacks and the select-all TextView's tag,
 * where a null tag means not everything is selected. Adding is capped at 100 comics, counted
 * together with the list the caller passed in.
 */
package com.raldazo.icartoon.ui.shelves;

import android.app.Activity;
import android.content.Intent;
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
import com.raldazo.icartoon.R;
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
import com.raldazo.icartoon.ui.adapter.MineCollectGridAdapter;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.PopMenuView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索添加
 */

public class SearchAddActivity extends SwipeBackActivity implements View.OnClickListener {


    @BindView(R.id.toolBar)
    MyToolBar mToolBar;

    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;


    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;


    @BindView(R.id.ll_select_delete)
    LinearLayout mLlSelectDelete;

    @BindView(R.id.tv_delete_or_add)
    TextView mTvDeleteOrAdd;

    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;

    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;

    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;


    /**
     * Currently chosen sort. It starts as the first entry and its orderby value is sent with every
     * getsortlist request.
     */
    private OrderBean currentOrderBean;


    /**
     * Three sort options in menu order. Their labels come from a string array, so that array needs
     * at least three entries.
     */
    private List<OrderBean> orderBeanList;


    private MineCollectGridAdapter mCollectionAdapter;

    private PopMenuView mPopMenuView;

    /**
     * Extra key for the category. Neither startActivity overload sets it, so it is only read when
     * some other caller supplies it.
     */
    public static final String COMIC_TYPE = "type";
    private String mComicSort = "";// 分类
    public static final String SEARCH_KEY = "key";
    private String mSearchKey = "";// 搜索字符串

    private String title = "";

    /**
     * Comics already in the target book list, passed in by the caller. maxComicNumber compares the
     * selection against it to enforce the limit.
     */
    private List<BookComicInfoBean> mHasAddComicList;

    /**
     * When true, getList uses the like-comic endpoint and setList always hides the sort button.
     */
    private boolean isAddLikeComic = false;//是否添加猜你喜欢漫画

    /**
     * Opens in normal search mode, with sort and category requests.
     */
    public static void startActivity(Activity context, String key, List<BookComicInfoBean> mHasAddComicList) {
        startActivity(context, key, mHasAddComicList, false);
    }

    /**
     * The list is cast to Serializable for the extra, so the caller must pass a serializable
     * implementation such as ArrayList. The extra keys must match those read in initView.
     */
    public static void startActivity(Activity context, String key, List<BookComicInfoBean> mHasAddComicList, boolean isAddLikeComic) {
        Intent intent = new Intent(context, SearchAddActivity.class);
        intent.putExtra(SEARCH_KEY, key);
        intent.putExtra(BookComicInfoBean.class.getSimpleName(), (Serializable) mHasAddComicList);
        intent.putExtra("isAddLikeComic", isAddLikeComic);
        Utils.startActivityForResult(null, context, intent, 101);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_search_add);
        ButterKnife.bind(this);


        // The order of adding fixes both the menu order and index 0 as the default sort.
        orderBeanList = new ArrayList<>();
        String[] sortArray = context.getResources().getStringArray(R.array.search_sort_type);

        orderBeanList.add(new OrderBean("click", sortArray[0]));
        orderBeanList.add(new OrderBean("score", sortArray[1]));
        orderBeanList.add(new OrderBean("date", sortArray[2]));

        Intent intent = getIntent();

        // Unchecked cast back to the list type. The value is null if the extra was not supplied.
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

        // A non-empty search key takes priority over any "intent_title" extra as the toolbar
        // title.
        if (!TextUtils.isEmpty(mSearchKey)) {
            title = mSearchKey;
        }

        setToolbar(mToolBar);
        mToolBar.setTextCenter(title);


        initRecyclerView();


        // Must run after orderBeanList is filled. The first entry becomes the default sort shown
        // on the right of the toolbar.
        currentOrderBean = orderBeanList.get(0);
        mToolBar.setTextRight(currentOrderBean.orderName);

        // In the white app theme the arrow is tinted with the primary color. Otherwise it is drawn
        // untinted from its resource id.
        if (PlatformBean.isWhiteApp()) {
            Drawable mDrawable = getResources().getDrawable(R.drawable.svg_white_icon_arrow_down);
            mDrawable = Utils.tintDrawable(mDrawable, getResources().getColor(R.color.colorPrimary));
            mToolBar.tv_right.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null);
        } else {
            mToolBar.tv_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_white_icon_arrow_down, 0);
        }

        mPopMenuView = new PopMenuView(context, mToolBar.tv_right);
        for (OrderBean bean : orderBeanList) {
            mPopMenuView.add(bean.orderName);
        }


        // One shared runnable lets removeCallbacks cancel a reload that is still pending. Picking
        // several sorts within 500 ms sends only one request. It checks isFinishing because it may
        // run after the activity closes.
        Runnable runnable = new Runnable() {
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
            public void onMenuItemClick(String menuName) {
                for (OrderBean orderBean : orderBeanList) {

                    // Acts only when the chosen label differs from the current sort, so picking
                    // the active sort again sends nothing. Example: the current sort is "click"
                    // and the user picks the label at index 1. currentOrderBean becomes the
                    // "score" entry, the toolbar text updates, and a reload is scheduled.
                    if (!currentOrderBean.orderName.equals(menuName) && orderBean.orderName.equals(menuName)) {
                        currentOrderBean = orderBean;
                        mToolBar.setTextRight(currentOrderBean.orderName);


                        CanCallManager.cancelCallByActivityDestroy(context.getClass());

                        // Removing before posting restarts the 500 ms delay on each new choice
                        // instead of queuing several reloads.
                        mRecyclerViewEmpty.removeCallbacks(runnable);
                        mRecyclerViewEmpty.postDelayed(runnable, 500);

                        break;
                    }
                }
            }
        });

        // The first load passes true, so refreshTime is sent and a failure also shows a toast.
        getList(true);


    }

    /**
     * Three-column grid. The vertical divider and the left padding both use dimen, so the outer
     * edge and the gaps between columns have the same width. CanItemDecoration adds vertical
     * spacing of the same height.
     */
    private void initRecyclerView() {

        mCollectionAdapter = new MineCollectGridAdapter(mRecyclerViewEmpty);
        mCollectionAdapter.setManagerBook(true);
        mRecyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, 3));
        int dimen = (int) (getResources().getDimension(R.dimen.dimen_20));
        CanItemDecoration itemDecoration = new CanItemDecoration().setIsHeader(true).setHeight(dimen);
        VerticalDividerItemDecoration mDividerItemDecoration = new VerticalDividerItemDecoration.Builder(context)
                .color(0)
                .size(dimen)
                .build();
        mRecyclerViewEmpty.addItemDecoration(itemDecoration);
        mRecyclerViewEmpty.addItemDecoration(mDividerItemDecoration);

        mRecyclerViewEmpty.setPadding(dimen, 0, 0, 0);
        mRecyclerViewEmpty.setAdapter(mCollectionAdapter);

        // The loading view serves as the empty view until results arrive. setData later replaces
        // its progress with the no-result message.
        mLoadingView.setVisibility(View.VISIBLE);
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows progress again, then reloads after 500 ms with isRefresh false, so a
                // second failure shows no toast.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            getList(false);
                        }
                    }
                }, 500L);

            }
        });


        mToolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopMenuView.show();
            }
        });


        // 选中监听
        mCollectionAdapter.setOnCheckAllListener(new OnCheckAllListener() {
            @Override
            public void onCheckAll(int checkNum, boolean isCheckAll, boolean isEableManager) {

                if (isEableManager) {
                    mTvSelectNum.setVisibility(View.VISIBLE);
                    mTvSelectNum.setText(String.valueOf(checkNum));
                    // 点击全选
                    if (isCheckAll) {
                        mTvSelectAll.setTag("");
                        mTvSelectAll.setText(getString(R.string.opr_cancel));


                    } else {
                        mTvSelectAll.setTag(null);
                        mTvSelectAll.setText(getString(R.string.down_select));
                    }


                } else {
                    mTvSelectAll.setTag(null);
                    mTvSelectNum.setVisibility(View.INVISIBLE);
                    mTvSelectAll.setText(getString(R.string.down_select));
                }


            }
        });


    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }


    /**
     * Every request first clears the selection and the select-all state, so a new result list
     * never starts with old checks. isRefresh adds refreshTime and turns on the failure toasts.
     */
    protected void getList(final boolean isRefresh) {


        mTvSelectNum.setVisibility(View.INVISIBLE);
        mTvSelectAll.setTag(null);

        mCollectionAdapter.clearSelect();


        if (isAddLikeComic) {//添加猜你喜欢的的漫画
            // Like-comic mode asks for page 1 with size 2000 in a single call and sends neither
            // sort nor category.
            CanOkHttp canOkHttp = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comiclikesbyname"))
                    .add("keyword", mSearchKey)
                    .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()))
                    .add("page", "1")
                    .add("size", "2000");
            if (isRefresh) {
                canOkHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
            }

            canOkHttp.setCacheType(0)
                    .setTag(context)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {

                        @Override
                        public void onResponse(Object object) {
                            if (context != null && !context.isFinishing()) {
                                cancelProgressDialog();
                                setLikeComicData(object);
                            }
                        }


                        @Override
                        public void onFailure(int statusCode, int failType, String msg) {
                            if (context != null && !context.isFinishing()) {
                                cancelProgressDialog();
                                mLlSelectDelete.setVisibility(View.GONE);

                                // Status code 2 gets the network-error toast and any other code
                                // gets the refresh-failed one. Both toasts appear only on the
                                // first load.
                                if (isRefresh) {
                                    if (statusCode == 2) {
                                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                                    } else {
                                        PhoneHelper.getInstance().show(R.string.msg_refresh_failed);
                                    }
                                }

                                // Failures with the message "Socket closed" or "Canceled" leave
                                // the loading view as it is. Any other failure switches it to the
                                // retry state.
                                if (!"Socket closed".equals(msg) && !"Canceled".equals(msg)) {
                                    setDataFail(statusCode != 2);
                                }
                            }
                        }
                    });

        } else {
            UserBean userBean = App.getInstance().getUserBean();

            // Normal mode requests page 1 of getsortlist with the category, the current sort and
            // the search key. isvip is added only when Utils.isNeedVipParam allows it for the
            // current user.
            CanOkHttp canOkHttp = CanOkHttp.getInstance()
                    .add("comic_sort", mComicSort)
                    .add("page", "1")
                    .add("orderby", currentOrderBean.orderby)
                    .add("search_key", mSearchKey)
                    .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()));
            if (Utils.isNeedVipParam(userBean)) {
                canOkHttp.add("isvip", "1");
            }
            if (isRefresh) {
                canOkHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
            }

            canOkHttp.url(Utils.getInterfaceApi("getsortlist"))
                    .setCacheType(0)
                    .setTag(context)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {

                        @Override
                        public void onResponse(Object object) {
                            if (context != null && !context.isFinishing()) {
                                cancelProgressDialog();
                                setData(object);
                            }
                        }


                        @Override
                        public void onFailure(int statusCode, int failType, String msg) {
                            if (context != null && !context.isFinishing()) {
                                cancelProgressDialog();
                                mLlSelectDelete.setVisibility(View.GONE);

                                if (isRefresh) {
                                    if (statusCode == 2) {
                                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                                    } else {
                                        PhoneHelper.getInstance().show(R.string.msg_refresh_failed);
                                    }
                                }

                                if (!"Socket closed".equals(msg) && !"Canceled".equals(msg)) {
                                    setDataFail(statusCode != 2);
                                }
                            }
                        }
                    });
        }
    }


    private void setDataFail(boolean isNetError) {
        mLoadingView.setProgress(false, true, getString(R.string.msg_network_error));
    }


    /**
     * Sets the empty-view message before parsing, so it shows if the grid stays empty. A title of
     * 10 characters or fewer is put into the message, for example "abc" gives no_comic formatted
     * with "abc". An 11-character title uses no_comic_max instead. Without a search key, as in
     * category browsing, the message is empty.
     */
    private void setData(Object object) {

        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }


        if (TextUtils.isEmpty(title) || title.length() <= 10) {
            mLoadingView.setProgress(false, false, !TextUtils.isEmpty(mSearchKey) ? context.getString(R.string.no_comic, title) : "");
        } else {
            mLoadingView.setProgress(false, false, !TextUtils.isEmpty(mSearchKey) ? context.getString(R.string.no_comic_max) : "");
        }


        // A parse failure is printed and leaves the grid unchanged.
        BookSearchBean searchBean = null;
        try {
            searchBean = JSON.parseObject(object.toString(), BookSearchBean.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (searchBean != null) {
            setList(searchBean.data);
        }


    }

    private void setLikeComicData(Object object) {
        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }


        if (TextUtils.isEmpty(title) || title.length() <= 10) {
            mLoadingView.setProgress(false, false, !TextUtils.isEmpty(mSearchKey) ? context.getString(R.string.no_comic, title) : "");
        } else {
            mLoadingView.setProgress(false, false, !TextUtils.isEmpty(mSearchKey) ? context.getString(R.string.no_comic_max) : "");
        }

        BookSearchLikeComicBean bean = null;
        // The response is unwrapped as a ResultBean first, and only status 0 has its data parsed
        // into the like-comic bean.
        ResultBean resultBean = Utils.getResultBean(object.toString());
        if (resultBean != null) {
            try {
                if (resultBean.status == 0) {
                    bean = JSON.parseObject(resultBean.data, BookSearchLikeComicBean.class);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (bean != null) {
            setList(bean.data);
        }
    }

    /**
     * The selection bar shows only when there are results. The sort button is hidden for zero or
     * one result, because there is nothing to reorder.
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


        // Results are converted to CollectionBean so the collection grid adapter can show them,
        // with last_chapter_name mapped to newest_chapter_name.
        List<CollectionBean> collectionBeanList = new ArrayList<>();

        for (RecommendItemBean bean : list) {
            CollectionBean collectionBean = new CollectionBean();
            collectionBean.comic_id = bean.comic_id;
            collectionBean.comic_name = bean.comic_name;
            collectionBean.newest_chapter_name = bean.last_chapter_name;

            collectionBeanList.add(collectionBean);
        }

        mCollectionAdapter.setList(collectionBeanList);


        // Runs after the size check above, so in like-comic mode the sort button stays hidden
        // whatever the count.
        if (isAddLikeComic) {
            mToolBar.tv_right.setVisibility(View.GONE);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Bound by ButterKnife to the select-all label and the add button. Select-all toggles on the
     * tag: null selects everything, and anything else clears the selection. It does nothing while
     * the grid is empty.
     */
    @OnClick({R.id.tv_select_all, R.id.ll_delete})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // 全选
            case R.id.tv_select_all:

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

            // 加入书单
            case R.id.ll_delete:


                // The limit is 100 comics after the addition. Example: the list holds 95 and 8 are
                // selected, 2 of them already present. That gives 95 + 8 - 2 = 101, so a toast
                // reports 1 comic too many and nothing is sent.
                if (maxComicNumber() > 100) {
                    PhoneHelper.getInstance().show(getString(R.string.book_menu_number_is_over, maxComicNumber() - 100));
                } else {


                    // With nothing selected, the button does nothing and the activity stays open.
                    if (mCollectionAdapter.getSelectorAll().size() > 0) {
                        // Selected items are turned back into BookComicInfoBean and posted as an
                        // Intent object on EventBus. The action string is what the receiver
                        // matches on.
                        Intent intent = new Intent("ACTION_ADD_COMIC_2_BOOK_MENU");

                        List<BookComicInfoBean> bookComicInfoBeanList = new ArrayList<>();
                        for (CollectionBean childModel : mCollectionAdapter.getSelectorAll()) {
                            BookComicInfoBean bookComicBean = new BookComicInfoBean();
                            bookComicBean.comic_id = childModel.comic_id;
                            bookComicBean.comic_name = childModel.comic_name;
                            bookComicBean.last_chapter_name = childModel.newest_chapter_name;
                            bookComicInfoBeanList.add(bookComicBean);
                        }

                        intent.putExtra(BookComicInfoBean.class.getSimpleName(), (Serializable) bookComicInfoBeanList);
                        EventBus.getDefault().post(intent);

                        Utils.finish(SearchAddActivity.this);

                    }

                }

                break;

            default:
                break;
        }

    }

    /**
     * Counts the book list's size plus the selection, minus the selected comics whose id already
     * appears in mHasAddComicList. If an id appears there more than once, each match is
     * subtracted.
     */
    private int maxComicNumber() {
        int deleteNumber = 0;
        for (int i = 0; i < mCollectionAdapter.getSelectorAll().size(); i++) {
            CollectionBean addComicBean = mCollectionAdapter.getSelectorAll().get(i);
            for (int j = 0; j < mHasAddComicList.size(); j++) {
                BookComicInfoBean hasAddComic = mHasAddComicList.get(j);
                if (addComicBean.comic_id.equals(hasAddComic.comic_id)) {
                    deleteNumber++;
                }
            }
        }
        return mHasAddComicList.size() + mCollectionAdapter.getSelectorAll().size() - deleteNumber;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.clearMemoryDraweeCache();
    }
}
