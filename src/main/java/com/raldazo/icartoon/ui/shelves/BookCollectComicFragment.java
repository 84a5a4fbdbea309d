/*
 * Shows the user's shelf of book lists in a refreshable list, with a built first entry that
 * previews up to three local subscribed comics ahead of the user's book lists. initView sets up
 * the views and calls getMyBookList, which first rebuilds the list from a per-user cache through
 * getLocalBook and then asks the server; a successful reply replaces the cached lists and resets
 * the adapter. Every rebuild goes through addMyCollect, which builds the first entry on a thread
 * pool, and addBookCollectBean, which places it at index 0 of mBookCollectBeanList. Event bus
 * intents drive manage mode (select all and batch delete through the MainActivity's buttons),
 * reloads, logout clearing and the guide overlay. The MainActivity select-all tag is shared state:
 * null means not everything is selected, and "" means everything is.
 */
package com.raldazo.icartoon.ui.shelves;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canguide.CanGuide;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookCollectBean;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.BookListBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.service.OnComicUpdateListener;
import com.raldazo.icartoon.ui.MainActivity;
import com.raldazo.icartoon.ui.adapter.BookCollectAdapter;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.ui.shelves.CreateBookActivity;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CreateBookGuideDialog;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the list's pull-to-refresh and load-more listener and as a comic-update listener;
 * refresh reloads everything, while load-more and comic updates do not touch the server.
 */
public class BookCollectComicFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, OnComicUpdateListener {


    public static BookCollectComicFragment newInstance() {
        return new BookCollectComicFragment();
    }

    @BindView(R.id.can_refresh_header)
    protected ProgressRefreshView canRefreshHeader;
    @BindView(R.id.mRecyclerViewEmpty)
    protected RecyclerViewEmpty mRecyclerViewEmpty;

    @BindView(R.id.mRefresh)
    protected CanRefreshLayout mRefresh;

    @BindView(R.id.mFooter)
    protected LoadMoreView mFooter;
    protected BookCollectAdapter mBookCollectAdapter;
    private ACache mACache;
    private UserBean mUserBean;

    /**
     * Holds the subscription entry at index 0 followed by the book lists, so size minus one is the
     * number of book lists.
     */
    private List<BookListBean> mBookCollectBeanList;

    private MainActivity mMainActivity;
    /**
     * Gates the manage-mode events in onCanBus; starts true until setVisible changes it.
     */
    private boolean isVisible = true;

    public void setMainActivity(MainActivity mainActivity) {
        mMainActivity = mainActivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_book_collect_comic);
        // An existing list is kept when the view is rebuilt, so entries loaded earlier survive
        // until the next reload clears it.
        if (null == mBookCollectBeanList) {
            mBookCollectBeanList = new ArrayList<>();
        }
        mUserBean = App.getInstance().getUserBean();
        mACache = Utils.getACache(context);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mBookCollectAdapter = new BookCollectAdapter(mRecyclerViewEmpty, getActivity());
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mRecyclerViewEmpty.setAdapter(mBookCollectAdapter);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);
        // Paging is off: the footer reports no more items, and onLoadMore only ends the loading
        // state.
        mFooter.setNoMore(true);
        canRefreshHeader.setTimeId("BookCollectFragment");

        // An empty string footer goes with a hidden mFooter and null goes with a shown one, the
        // same pairing showHideFooter keeps.
        mBookCollectAdapter.setFooter("");
        // An empty adapter swaps the list area for a recommendation layout; a non-empty one
        // restores the linear layout manager and the adapter and removes the decorations that the
        // recommendation view added.
        mBookCollectAdapter.setDataChangeListener(new BookCollectDataChangeListener() {
            @Override
            public void onBookCollectDataChangeListener(boolean isEmpty) {
                // Any error while swapping layouts is printed and dropped, so the screen stays in
                // whichever state it reached.
                try {
                    if (isEmpty) {
                        Utils.setRecommendBook(mRecyclerViewEmpty, context, R.layout.item_bookcollect_book_foot, 0);
                    } else {
                        mRecyclerViewEmpty.setHasFixedSize(false);
                        Utils.delRecyclerViewItemDecoration(mRecyclerViewEmpty);
                        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
                        mRecyclerViewEmpty.setAdapter(mBookCollectAdapter);
                        mRecyclerViewEmpty.setHasFixedSize(false);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        mFooter.hide();
        getMyBookList();
        canRefreshHeader.putRefreshTime();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Mirrors the adapter's selection into the MainActivity's counter and select-all button,
        // so that the next click on that button, handled in setManagerStatus, does the right
        // thing.
        mBookCollectAdapter.setOnCheckAllListener(new OnCheckAllListener() {
            @Override
            public void onCheckAll(int count, boolean isAll, boolean isChecked) {
                if (mMainActivity != null) {

                    if (isChecked) {
                        mMainActivity.setSelectNum(count);
                        LogUtil.debug("aaa", "count:" + count);
                        if (isAll) {
                            mMainActivity.mTvSelectAll.setTag("");
                            mMainActivity.mTvSelectAll.setText(getString(R.string.opr_cancel));
                        } else {
                            mMainActivity.mTvSelectAll.setTag(null);
                            mMainActivity.mTvSelectAll.setText(getString(R.string.down_select));
                        }
                    } else {
                        // When nothing is checked, the counter is forced to 0 whatever count is
                        // passed.
                        mMainActivity.setSelectNum(0);

                        mMainActivity.mTvSelectAll.setTag(null);
                        mMainActivity.mTvSelectAll.setText(getString(R.string.down_select));
                    }
                }
            }
        });

        // Only the reset step does work: it refreshes the "last refreshed" time shown in the
        // header.
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {
            }

            @Override
            public void onReset() {
                if (canRefreshHeader != null) {
                    canRefreshHeader.reSetRefreshTime();
                }
            }
        });

    }

    /**
     * Deletes the selected book lists on the server in one request, then prunes the local cache
     * and asks for a reload through the event bus.
     */
    private void patchDeleteBook() {
        showNoCancelDialog(false, getString(R.string.deleting));
        final List<BookListBean> selectorAll = mBookCollectAdapter.getSelectorAll();

        final UserBean userBean = App.getInstance().getUserBean();
        // Without a logged-in user, the progress dialog is closed and no request is sent.
        if (userBean == null) {
            closeNoCancelDialog();
            return;
        }
        CanOkHttp.getInstance()
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("type", userBean.type)
                .add("book_id_list", joinComicIds(selectorAll))
                .add("action", "delbook")
                .setTag(context)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("setbookinfo"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Drops the reply if the activity is gone, so no dialog or view is touched
                        // after finishing.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);

                        // The dialog closes before the result is checked, so an unreadable reply
                        // just closes it with no message.
                        closeNoCancelDialog();
                        if (resultBean != null) {
                            if (resultBean.status == 0) {
                                // Reads the same per-user cache key that getLocalBook and
                                // getMyBookList use.
                                ArrayList<BookListBean> object = UncheckedUtil.cast(mACache.getAsObject("BOOK_LIST" + userBean.Uid));

                                if (object != null) {
                                    for (int i = 0; i < selectorAll.size(); i++) {
                                        BookListBean bookBean = selectorAll.get(i);

                                        // Removes cached entries whose book_id matches a selected
                                        // one, so the cache agrees with the server before the
                                        // reload.
                                        for (int j = 0; j < object.size(); j++) {
                                            BookListBean bookBean1 = object.get(j);


                                            if (bookBean.book_id.equals(bookBean1.book_id)) {
                                                object.remove(bookBean1);

                                            }
                                        }

                                    }

                                    Utils.saveObject("BOOK_LIST" + userBean.Uid, object);
                                }
                                // onCanBus handles this action by calling onRefresh, which reloads
                                // the shelf from the server.
                                EventBus.getDefault().post(new Intent("ACTION_DELETE_BOOK_REFRESH_LIST"));
                                PhoneHelper.getInstance().show(getString(R.string.delete_book_success));
                                mBookCollectAdapter.getSelectorAll().clear();
                                if (mMainActivity != null) {
                                    mMainActivity.setSelectNum(0);
                                }
                            } else {
                                PhoneHelper.getInstance().show(resultBean.msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        closeNoCancelDialog();
                        // Error type 2 shows the network error text; any other failure shows the
                        // generic failure text.
                        PhoneHelper.getInstance().show(errorType == 2 ?
                                R.string.msg_network_error : R.string.clear_fail);
                    }
                });
    }


    /**
     * Joins book ids with commas and no trailing comma; for example ids a, b, c give "a,b,c", a
     * single id gives "a", and an empty list gives "".
     */
    private String joinComicIds(List<BookListBean> bookBeanList) {
        StringBuilder bookId = new StringBuilder();
        int size = bookBeanList.size();
        for (int i = 0; i < size; i++) {
            bookId.append(i == size - 1 ? bookBeanList.get(i).book_id : bookBeanList.get(i).book_id + ",");
        }
        return bookId.toString();
    }

    //把我订阅的放第一个

    private void addMyCollect(FutureListener<BookListBean> futureListener) {

        // Built on the thread pool and handed to the listener. The title comes from a string
        // resource, up to three previews come from getLocalList(3), and each preview copies the
        // name, the newest chapter and the update and clock fields.
        ThreadPool.getInstance().submit(new Job<BookListBean>() {
            @Override
            public BookListBean run() {
                BookListBean myCollectBean = new BookListBean();
                myCollectBean.title = getString(R.string.my_subscriber);
                List<CollectionBean> localList = getLocalList(3);
                List<BookComicInfoBean> beanList = new ArrayList<>();

                // The count is the full number of shown collections, not the at most three
                // previews, and it is narrowed to int.
                myCollectBean.comic_num = (int) CollectionSync.getShowCollectionNum();

                if (localList != null && !localList.isEmpty()) {
                    for (CollectionBean collectionBean : localList) {
                        BookComicInfoBean comicInfo = new BookComicInfoBean();
                        comicInfo.comic_id = collectionBean.comic_id;
                        comicInfo.comic_name = collectionBean.comic_name;
                        comicInfo.last_chapter_name = collectionBean.newest_chapter_name;
                        comicInfo.isUpdate = collectionBean.isUpdate;
                        comicInfo.clockTime = collectionBean.clockTime;
                        comicInfo.clockDays = collectionBean.clockDays;
                        beanList.add(comicInfo);
                    }
                }
                myCollectBean.comic_info = beanList;
                return myCollectBean;
            }
        }, futureListener);
    }

    /**
     * Replaces index 0 when the list has entries, otherwise inserts. For example [sub, A, B]
     * becomes [newSub, A, B], and [] becomes [newSub]; this relies on index 0 always being the
     * subscription entry.
     */
    private void addBookCollectBean(BookListBean myCollectBean) {

        if (!mBookCollectBeanList.isEmpty()) {
            mBookCollectBeanList.remove(0);
        }
        mBookCollectBeanList.add(0, myCollectBean);
    }


    /**
     * Shows the cached state: the subscription entry, then any book lists cached for the current
     * user. A missing or empty cache leaves only the subscription entry.
     */
    private void getLocalBook() {
        mBookCollectBeanList.clear();
        addMyCollect(new FutureListener<BookListBean>() {
            @Override
            public void onFutureDone(BookListBean myCollectBean) {
                addBookCollectBean(myCollectBean);
                UserBean userBean = App.getInstance().getUserBean();
                if (mACache != null && userBean != null) {
                    ArrayList<BookListBean> object = UncheckedUtil.cast(mACache.getAsObject("BOOK_LIST" + userBean.Uid));


                    if (object != null && !object.isEmpty()) {

                        mBookCollectBeanList.addAll(object);
                    }

                }
                mBookCollectAdapter.setList(mBookCollectBeanList);


            }
        });

    }

    private boolean mIsShowDelete;

    /**
     * Shows cached content first through getLocalBook, then asks the server; with no user, the
     * refresh and load-more indicators are ended and no request is made.
     */
    private void getMyBookList() {
        final UserBean userBean = App.getInstance().getUserBean();
        getLocalBook();
        if (userBean == null) {
            mRefresh.refreshComplete();
            mFooter.loadMoreComplete();
            return;
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getuserinfo_book"))
                .add("user_id", userBean.Uid)
                .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()))
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Indicators end before parsing, so a bad reply still stops the spinner.
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                        canRefreshHeader.putRefreshTime();
                        ResultBean resultBean = Utils.getResultBean(response);
                        //req failed
                        if (resultBean == null || resultBean.status != 0) {
                            showHideFooter(mIsShowDelete);
                            return;
                        }
                        try {
                            //req success
                            final BookCollectBean bookCollectBean = JSON.parseObject(resultBean.data, BookCollectBean.class);
                            // Cleared again so the list is rebuilt from the fresh subscription
                            // entry plus the server's lists.
                            mBookCollectBeanList.clear();
                            addMyCollect(new FutureListener<BookListBean>() {
                                @Override
                                public void onFutureDone(BookListBean myCollect) {
                                    addBookCollectBean(myCollect);

                                    // A non-empty server list is cached and appended; an empty one
                                    // leaves the cache untouched and shows only the subscription
                                    // entry.
                                    if (bookCollectBean != null && !bookCollectBean.book_list.isEmpty()) {
                                        Utils.saveObject("BOOK_LIST" + userBean.Uid, (ArrayList<BookListBean>) bookCollectBean.book_list);
                                        mBookCollectBeanList.addAll(bookCollectBean.book_list);
                                    }

                                    mBookCollectAdapter.setList(mBookCollectBeanList);

                                    showHideFooter(mIsShowDelete);
                                }
                            });
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    // On failure only the indicators are ended; the cached list shown earlier
                    // remains.
                    @Override
                    public void onFailure(int requestCode, int errorType, String errorMsg) {
                        super.onFailure(requestCode, errorType, errorMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                    }
                });
    }

    /**
     * Subtracts the subscription entry before comparing. For example, with a limit of 10, eleven
     * entries mean ten book lists and the shelf is full, while ten entries mean it is not.
     */
    public boolean isBookFull() {
        return mBookCollectBeanList != null && mBookCollectBeanList.size() - 1 >= getLimitbook();
    }

    /**
     * Falls back to a limit of 10 when no user is logged in.
     */
    private int getLimitbook() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return 10;
        }
        return userBean.limitbook;
    }

    /**
     * Manage mode or a full shelf shows mFooter and clears the adapter footer; otherwise the
     * adapter footer is set to "" and mFooter is hidden.
     */
    private void showHideFooter(boolean isShowDelete) {
        if (isShowDelete) {
            mBookCollectAdapter.setFooter(null);
            mFooter.show();
        } else {
            if (isBookFull()) {

                mBookCollectAdapter.setFooter(null);
                mFooter.show();
            } else {
                mBookCollectAdapter.setFooter("");
                mFooter.hide();
            }
        }
    }

    /**
     * Returns the list itself when it has fewer than maxRow items, or otherwise a subList view of
     * its first maxRow items, for example 3 out of 5. A null list gives null.
     */
    protected List<CollectionBean> getLocalList(int maxRow) {
        List<CollectionBean> list = CollectionSync.getShowCollections();
        if (null != list) {
            if (list.size() < maxRow) {
                return list;
            }
            return list.subList(0, maxRow);
        }
        return null;
    }

    /**
     * 是否创建过书单
     */
    public boolean hasCreateBook() {
        // More than one entry means at least one book list besides the subscription entry at index
        // 0.
        return mBookCollectBeanList.size() > 1;
    }

    /**
     * mMainActivity must be set before this runs, because it is used here before any null check.
     * This method wires the select-all and delete buttons, resets the toggle to "not all", clears
     * the selection and applies mIsShowDelete to the adapter and the footers.
     */
    private void setManagerStatus() {

        mMainActivity.selectAllListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag decides the direction: null selects everything and sets "", anything
                // else clears the selection and resets the tag to null.
                if (mBookCollectAdapter.getItemCount() > 0) {
                    if (mMainActivity.mTvSelectAll.getTag() == null) {
                        mMainActivity.mTvSelectAll.setTag("");
                        mBookCollectAdapter.selectorAll();
                        mMainActivity.mTvSelectAll.setText(getString(R.string.opr_cancel));
                    } else {
                        mMainActivity.mTvSelectAll.setTag(null);
                        mBookCollectAdapter.clearSelect();
                        mMainActivity.mTvSelectAll.setText(getString(R.string.down_select));
                    }
                }
            }

        });
        mMainActivity.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation opens only when something is selected; confirming runs
                // patchDeleteBook.
                if (!mBookCollectAdapter.getSelectorAll().isEmpty()) {
                    new CustomDialog.Builder(context)
                            .setMessage(R.string.confirm_delete_book)
                            .setPositiveButton(R.string.opr_confirm_delete, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int position, CharSequence itemValue, boolean isChecked[]) {
                                    patchDeleteBook();
                                }
                            })
                            .setNegativeButton(R.string.opr_cancel, true, null)
                            .show();
                }
            }

        });

        mMainActivity.mTvSelectAll.setTag(null);
        mMainActivity.mTvSelectAll.setText(getString(R.string.down_select));

        mBookCollectAdapter.clearSelect();
        mBookCollectAdapter.setManagerBook(mIsShowDelete);
        mBookCollectAdapter.notifyDataSetChanged();
        if (mMainActivity != null) {
            mMainActivity.showHideDelete(mIsShowDelete);
        }
        showHideFooter(mIsShowDelete);

    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so the view and adapter updates below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            case "ACTION_MANAGER_MY_BOOK":
            case "ACTION_COMPLETE_MY_BOOK"://完成
                // Manage events are ignored while the fragment is marked not visible; a missing
                // extra counts as showing delete.
                if (isVisible) {
                    mIsShowDelete = intent.getBooleanExtra("mIsShowDelete", true);
                    setManagerStatus();
                }
                break;


            // Collection changes rebuild only the subscription entry at index 0, with no network
            // call.
            case "ACTION_COLLECTION":
            case "ACTION_HISTORY_COLLECTION":
            case "ACTION_COLLECTION_NET":
                refreshFirstPage();
                break;
            // Each of these actions triggers a full reload through onRefresh.
            case "DELETE_COMIC_UPDATE_MENU":
            case "ACTION_DELETE_BOOK_REFRESH_LIST":

            case "ACTION_PUBLISH_SUCCESS_REFRESH_LIST":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
            case "ACTION_ADD_COMIC_SUCCESS":
            case "ACTION_LOGIN":
                onRefresh();
                break;
            // Uses book_num against a fixed 10. No user means 10, so the maximum-count message
            // shows; a book_num of 9 opens the creation screen.
            case "LOGIN_SUCCESS_2_CREATE_BOOK":

                UserBean userBean = App.getInstance().getUserBean();
                int limitbook = 10;
                if (userBean != null) {
                    limitbook = userBean.book_num;
                }
                if (limitbook >= 10) {
                    PhoneHelper.getInstance().show(R.string.most_book_menu_number);
                } else {
                    Utils.startActivity(null, getActivity(), new Intent(getActivity(), CreateBookActivity.class));
                }

                break;
            // On logout, only a fresh subscription entry is shown and the cache is removed under
            // the current Uid, or under "0" if no user remains.
            case "ACTION_LOGIN_OUT":

                mBookCollectBeanList.clear();

                addMyCollect(new FutureListener<BookListBean>() {
                    @Override
                    public void onFutureDone(BookListBean myCollectBean) {
                        addBookCollectBean(myCollectBean);
                        mBookCollectAdapter.setList(mBookCollectBeanList);
                        showHideFooter(mIsShowDelete);
                        UserBean userBean = App.getInstance().getUserBean();
                        mACache.remove("BOOK_LIST" + (userBean != null ? userBean.Uid : "0"));
                    }
                });

                break;
            case "ACTION_SHOW_BOOK_GUIDE":
                showClockGuide();
                break;
            // Scrolls only when intent_type is present and equals 41; the int is widened to long
            // for the comparison.
            case "ACTION_MAIN_TAB_SCROLL_TO_TOP"://滚顶
                if (intent.hasExtra("intent_type")) {
                    if (intent.getIntExtra("intent_type", 0) == 41L) {
                        mRecyclerViewEmpty.smoothScrollToPosition(0);
                    }
                }
                break;
        }
    }


    /**
     * Rebuilds just the first entry; returns at once if the adapter was never created.
     */
    private void refreshFirstPage() {
        if (null == mBookCollectAdapter) return;

        addMyCollect(new FutureListener<BookListBean>() {
            @Override
            public void onFutureDone(BookListBean myCollectBean) {
                addBookCollectBean(myCollectBean);
                if (null != mBookCollectAdapter)
                    mBookCollectAdapter.setList(mBookCollectBeanList);
            }
        });

    }

    /**
     * Same rebuild as refreshFirstPage but without the early adapter check.
     */
    public void refreshList() {
        addMyCollect(new FutureListener<BookListBean>() {
            @Override
            public void onFutureDone(BookListBean myCollectBean) {
                addBookCollectBean(myCollectBean);
                if (null != mBookCollectAdapter)
                    mBookCollectAdapter.setList(mBookCollectBeanList);
            }
        });
    }

    /**
     * There is no paging, so the load-more request just ends at once.
     */
    @Override
    public void onLoadMore() {
        mFooter.setNoMore(true);
        mFooter.loadMoreComplete();
        mRefresh.refreshComplete();
    }


    @Override
    public void onRefresh() {
        getMyBookList();
    }

    /**
     * Ignores both change lists and rebuilds only the subscription entry.
     */
    @Override
    public void comicUpdateListener(List<CollectionBean> addCollectionBeanList, List<CollectionBean> delCollectionBeanList) {
        refreshList();
    }

    private CreateBookGuideDialog guideDialog;

    /**
     * Does nothing until the adapter has set its mTvClockTips view. Otherwise it highlights that
     * view using a 360dp by 10dp offset and places the layout's description and confirm views
     * around it.
     */
    private void showClockGuide() {
        if (mBookCollectAdapter.mTvClockTips == null) {
            return;
        }
        int dp10 = PhoneHelper.getInstance().dp2Px(10.0F);

        int dp = PhoneHelper.getInstance().dp2Px(360.0F);

        CanGuide.Builder builder = new CanGuide.Builder(context, "SHOW_GUIDE_BOOK_COLLECTION")
                .addGuideView(mBookCollectAdapter.mTvClockTips, 1, 0, -dp, -dp10, dp, dp10)
                .setViewPosition(mBookCollectAdapter.mTvClockTips, R.id.ll_desc, 1)
                .setViewPosition(mBookCollectAdapter.mTvClockTips, R.id.ll_know, 3)
                .setLayoutId(R.layout.guide_book_collection);

        builder.show();
    }


    /**
     * Read by onCanBus to decide whether manage-mode events apply to this fragment.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
