/*
 * Shows the shelf of collected comics, followed by book entries fetched for the logged-in user,
 * either as a list or as a 3-column grid. The adapter header shows a hidden-collection count, and
 * a trailing isLast entry marks the end when there is content. Loading runs as a chain:
 * getLocalList reads stored collections on a pool thread and refills three lists, then
 * getMyBookList requests the books and decides which list the adapter shows. Pull-to-refresh,
 * event-bus intents and the sync callback all restart this chain, some of them by first syncing
 * from the network. A popup toggles the layout mode, which is saved in settings, or opens the
 * manager screen.
 */
package com.raldazo.icartoon2.shelves;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookCollectBean;
import com.raldazo.icartoon.model.BookListBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.service.OnComicUpdateListener;
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.KMHMainActivity;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHMineCollectGridAdapter;
import com.raldazo.icartoon2.adapter.KMHMineCollectionListAdapter;
import com.raldazo.icartoon2.view.KMHAddBookDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KMHBookCollectComicFragment extends BaseFragment implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, OnComicUpdateListener {
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    /**
     * This field is replaced by setLayout on every mode change, and the two modes use different
     * adapter classes. A new adapter holds no data until setList is called again.
     */
    protected CanRVHeaderFooterAdapter<CollectionBean, Integer, Object> mAdapter;
    /**
     * mComicList holds only comics. mLastList is what the adapter shows when there is content: the
     * comics and books plus one trailing isLast entry.
     */
    private List<CollectionBean> mComicList,mLastList;
    /**
     * mList holds comics then books, without the marker. It is passed to the manager screen and
     * decides whether the popup actions are enabled.
     */
    private List<CollectionBean> mList;
    /**
     * True means the linear list and false means the 3-column grid; the settings store the
     * opposite flag.
     */
    private boolean mIsListMode;
    private KMHAddBookDialog mAddBookDialog;

    public static KMHBookCollectComicFragment newInstance() {
        return new KMHBookCollectComicFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.kmh_fragment_book_collect_comic);

        mIsListMode = !SetConfigBean.isCollectionGrid(context);
        // This must run before initRecyclerView, because getAdapter hands dataChangeListener to
        // the adapter it creates and would otherwise pass null.
        initDataChangeListener();
        initRecyclerView();
        // The lists are created after the view setup; the first load that uses them is posted with
        // a 300 ms delay, so it runs after initView has returned.
        mComicList = new ArrayList<>();
        mLastList = new ArrayList<>();
        mList = new ArrayList<>();

    }

    /**
     * The adapters call this with true to show the empty state with an add button, and with false
     * to bring back the normal content.
     */
    private BookCollectDataChangeListener dataChangeListener;

    //没有漫画没有书籍在页面中间显示添加按钮
    private void initDataChangeListener() {
        dataChangeListener = new BookCollectDataChangeListener() {

            @Override
            public void onBookCollectDataChangeListener(boolean isShowList) {
                try {
                    if (isShowList) {
                        // Clicking the button in the empty view opens the add dialog.
                        Utils.setRecommendBook(mRecyclerViewEmpty, context, R.layout.item_empty_loadingview, 0, mLoadingView, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initAddBook();
                            }
                        });
                    } else {

                        // Removes the item decorations left by the empty-state setup, then
                        // attaches a new layout manager for the current mode together with the
                        // current adapter.
                        mRecyclerViewEmpty.setHasFixedSize(false);
                        Utils.delRecyclerViewItemDecoration(mRecyclerViewEmpty);
                        mRecyclerViewEmpty.setLayoutManager(getLayoutManager());
                        mRecyclerViewEmpty.setAdapter(mAdapter);
                        mRecyclerViewEmpty.setHasFixedSize(false);

                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        };
    }

    private void initRecyclerView() {


        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mRefresh.setDuration(0);
        // Creates the adapter and layout manager before the empty view is attached.
        setLayout();


        mLoadingView.setMessage(getString(R.string.kmh_book_collect_empty));
        mLoadingView.setProgress(true, false,"");
        mLoadingView.setVisibility(View.VISIBLE);
        // mLoadingView starts in its progress state and acts as the recycler's empty view.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);

        // The first load is delayed by 300 ms and reads local storage only; the network is not
        // used.
        mRecyclerViewEmpty.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLocalList(false);
            }
        }, 300);
    }

    //显示添加对话框
    private void initAddBook() {
        // The dialog is created once and reused. This fragment is registered as its click handler,
        // so onClick receives tv_add_book and tv_add_go.
        if (mAddBookDialog == null) {
            mAddBookDialog = new KMHAddBookDialog(getActivity());
        }
        mAddBookDialog.setAddOnclick(this);
        mAddBookDialog.showManager();
    }

    /**
     * Every call builds a new adapter and layout manager for the current mode. Callers must set
     * the list again afterwards, as the mode toggle does.
     */
    private void setLayout() {
        mAdapter = getAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setLayoutManager(getLayoutManager());
        mRecyclerViewEmpty.setAdapter(mAdapter);

    }

    /**
     * Reads the hidden-collection count on a pool thread and shows it as the adapter header. The
     * null check on the adapter covers a result that arrives when no adapter exists.
     */
    private void holdHeader() {
        ThreadPool.getInstance().submit(new Job<Long>() {
            @Override
            public Long run() {
                return CollectionSync.getHideCollection();
            }
        }, new FutureListener<Long>() {
            @Override
            public void onFutureDone(Long future) {
                if (mAdapter == null) {
                    return;
                }
                long num = future != null ? future : 0l;
                // A null, zero or negative count removes the header. For example, a count of 3
                // sets header 3, while 0 sets null. The long is narrowed to int.
                mAdapter.setHeader(num <= 0 ? null : (int) num);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * In grid mode the span lookup is bound to the current mAdapter, so the adapter must exist
     * before this is called; setLayout creates it first.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        if (mIsListMode) {
            return new LinearLayoutManagerFix(context);
        }
        GridLayoutManagerFix managerFix = new GridLayoutManagerFix(context, 3);
        CanSpanSizeLookup spanSizeLookup = new CanSpanSizeLookup(mAdapter, 3);
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        managerFix.setSpanSizeLookup(spanSizeLookup);
        return managerFix;
    }

    protected CanRVHeaderFooterAdapter<CollectionBean, Integer, Object> getAdapter(RecyclerView recyclerView) {
        if (mIsListMode) {
            KMHMineCollectionListAdapter newadapter = new KMHMineCollectionListAdapter(recyclerView);
            newadapter.setDataChangeListener(dataChangeListener);
            return newadapter;
        }
        KMHMineCollectGridAdapter newadapter1 = new KMHMineCollectGridAdapter(recyclerView);
        newadapter1.setDataChangeListener(dataChangeListener);
        return newadapter1;
    }

    /**
     * The menu item offers the other mode. In list mode it shows the grid icon and label, and in
     * grid mode it shows the list ones.
     */
    private void setTvMode(TextView tvMode, boolean mIsListMode) {
        if (mIsListMode) {
            setDrawableLeft(tvMode, R.mipmap.ico_picture_line);
            tvMode.setText(R.string.novel_bookcase_pop_grid);
        } else {
            setDrawableLeft(tvMode, R.mipmap.ico_list_line);
            tvMode.setText(R.string.novel_bookcase_pop_list);
        }
    }

    /**
     * The bounds must be set here because setCompoundDrawables draws a drawable using the bounds
     * it already has.
     */
    private void setDrawableLeft(TextView view, int ico) {
        Drawable drawable = getResources().getDrawable(ico);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Builds a new popup on every call and anchors it below parent, shifted 80 dp left and 10 dp
     * up.
     */
    public void showPopWindow(View parent) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.kmh_pop_collect_window, null);
        final PopupWindow mPopupWindow = new BasePopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);

        final TextView tvMode = contentView.findViewById(R.id.tv_mode);
        final TextView tvManager = contentView.findViewById(R.id.tv_manage);
        setTvMode(tvMode, mIsListMode);


        // With no comics and no books, both actions are dimmed to 0.4 alpha and their click
        // listeners are removed.
        if (mComicList.isEmpty() && mList.isEmpty()) {
            tvMode.setAlpha(0.4f);
            tvManager.setAlpha(0.4f);
            contentView.findViewById(R.id.fl_mode).setOnClickListener(null);
            contentView.findViewById(R.id.fl_manager).setOnClickListener(null);
        } else {
            tvMode.setAlpha(1.0f);
            tvManager.setAlpha(1.0f);
            contentView.findViewById(R.id.fl_mode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the mode and saves the inverse grid flag. It then rebuilds the
                    // adapter, and because the new adapter starts empty, refills it from mLastList
                    // and reloads the header and footer.
                    mIsListMode = !mIsListMode;
                    SetConfigBean.putCollectionGrid(context, !mIsListMode);
                    setTvMode(tvMode, mIsListMode);
                    setLayout();
                    mAdapter.setList(mLastList);
                    holdHeader();
                    mAdapter.setFooter("");
                    mPopupWindow.dismiss();
                }
            });

            contentView.findViewById(R.id.fl_manager).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The manager screen receives mList, which has no trailing marker.
                    KMHBookCollectManagerActivity.startActivity(context, mList, mIsListMode);
                    mPopupWindow.dismiss();
                }
            });
        }
        mPopupWindow.showAsDropDown(parent, PhoneHelper.getInstance().dp2Px(-80), PhoneHelper.getInstance().dp2Px(-10));

    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * When isNet is true, this fragment is passed as the OnComicUpdateListener to the network
     * sync; its comicUpdateListener reloads locally whenever it is called. When isNet is false,
     * stored collections are read on a pool thread.
     */
    protected void getLocalList(final boolean isNet) {
        if (isNet) {
            CollectionSync.getNetCollection(this);
        } else {
            ThreadPool.getInstance().submit(new Job<Object>() {
                @Override
                public Object run() {
                    // Read on the pool thread and may come back null; the null case is handled
                    // in onFutureDone.
                    return CollectionSync.getShowCollections();
                }
            }, new FutureListener<Object>() {
                @Override
                public void onFutureDone(Object object) {

                    try {
                        mComicList = (List<CollectionBean>) object;
                        if (mComicList == null) {
                            mComicList = new ArrayList<>();
                        }
                        holdHeader();
                        // Both lists are refilled from the comics only; getMyBookList adds the
                        // books afterwards.
                        mLastList.clear();
                        mLastList.addAll(mComicList);
                        mList.clear();
                        mList.addAll(mComicList);
                        // With 4 comics, for example, mList has 4 items and mLastList has 5, the
                        // fifth being this marker.
                        CollectionBean collectionBean = new CollectionBean();
                        collectionBean.isLast = true;
                        mLastList.add(collectionBean);
                        mAdapter.setFooter("");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }


                    // This runs even when the block above threw, so the book request and the end
                    // of the refresh always follow a local load.
                    getMyBookList();

                }
            });
        }
    }


    /**
     * Without a logged-in user, no request is made. An empty comic list is shown as it is, which
     * brings up the empty state; otherwise mLastList is shown with its marker.
     */
    private void getMyBookList() {
        UserBean user = App.getInstance().getUserBean();
        if(user == null){
            mRefresh.refreshComplete();
            mAdapter.setList(mComicList.isEmpty() ? mComicList : mLastList);
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserinfo_book"))
                .add("user_id", user.Uid)
                .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()))
                .setTag(context)
                .setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object object) {
                // A response that arrives after the host activity is gone is dropped without
                // ending the refresh.
                if (context == null || context.isFinishing()) {
                    return;
                }
                mRefresh.refreshComplete();
                ResultBean result = Utils.getResultBean(object);
                if (result != null && result.status == 0) {
                    try {
                        BookCollectBean bookCollectBean = JSON.parseObject(result.data, BookCollectBean.class);

                        // With books present, mList becomes the comics followed by one isBook
                        // entry per book, and a new mLastList adds the marker. For example, 2
                        // comics and 3 books give 5 and 6 items.
                        if (bookCollectBean.book_list != null && !bookCollectBean.book_list.isEmpty()) {
                            mList.clear();
                            mList.addAll(mComicList);
                            for (BookListBean bookList : bookCollectBean.book_list) {
                                CollectionBean collectionBean = new CollectionBean();
                                collectionBean.isBook = true;
                                collectionBean.bookBean = bookList;
                                mList.add(collectionBean);
                            }
                            mLastList = new ArrayList<>();
                            mLastList.addAll(mList);
                            CollectionBean collectionBean = new CollectionBean();
                            collectionBean.isLast = true;
                            mLastList.add(collectionBean);
                            mAdapter.setList(mLastList);
                        } else {//空
                            // The shelf is shown as empty only when the server sent an empty,
                            // non-null book list and there are no comics. A null book list, or any
                            // comics, shows mLastList.
                            if (bookCollectBean.book_list != null && bookCollectBean.book_list.isEmpty() && mComicList.isEmpty()) {
                                mAdapter.setList(mComicList);
                            } else {
                                mAdapter.setList(mLastList);
                            }
                        }

                    } catch (Throwable e) {
                        // A parse failure, like a non-zero status below, falls back to the comics
                        // without the marker.
                        mAdapter.setList(mComicList);
                    }

                } else {
                    mAdapter.setList(mComicList);
                }
            }

            @Override
            public void onFailure(int errorTpe, int error_no, String msg) {
                super.onFailure(errorTpe, error_no, msg);
                mRefresh.refreshComplete();
                // A network failure keeps the last list that was built, including the marker.
                mAdapter.setList(mLastList);
            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delete, publish, add and recharge intents resync from the network. Collection intents reload
     * locally. A failed sync ends the spinner and shows the network error only when IsRefresh is
     * true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if ("DELETE_COMIC_UPDATE_MENU".equals(intent.getAction())
                || "ACTION_DELETE_BOOK_REFRESH_LIST".equals(intent.getAction())
                || "ACTION_PUBLISH_SUCCESS_REFRESH_LIST".equals(intent.getAction())
                || "ACTION_ADD_COMIC_SUCCESS".equals(intent.getAction())
                || "RECHARGE_VIP_SUCCESS".equals(intent.getAction())) {
            getLocalList(true);
        } else if ("ACTION_HISTORY_COLLECTION".equals(intent.getAction())
                || "ACTION_COLLECTION".equals(intent.getAction())) {
            refreshFirstPage();
        } else if ("ACTION_HISTORY_COLLECTION_FAIL".equals(intent.getAction())) {
            if (context != null && !context.isFinishing() && mRefresh != null) {
                mRefresh.refreshComplete();
                if (intent.getBooleanExtra("IsRefresh", false)) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        } else if ("ACTION_TO_BOOK_CREATE".equals(intent.getAction())) {
            initAddBook();
        } else if ("ACTION_GOTO_MAIN".equals(intent.getAction())) {
            ((KMHMainActivity) getActivity()).gotoMainFragmentAndScrollToTop();
        } else if ("ACTION_MAIN_TAB_SCROLL_TO_TOP".equals(intent.getAction())
                    && intent.hasExtra("intent_type")
                    && intent.getIntExtra("intent_type", 0)==41) {
                // Only intent_type 41 scrolls this list to the top.
                mRecyclerViewEmpty.smoothScrollToPosition(0);
        }
    }


    private void refreshFirstPage() {

        // The reload is skipped until setLayout has created the adapter.
        if (mAdapter == null) {
            return;
        }

        getLocalList(false);
    }

    /**
     * The spinner is ended in getMyBookList, or by the failure intent.
     */
    @Override
    public void onRefresh() {
        CollectionSync.getNetCollection(this, true);
    }


    public void refreshList(boolean isNet) {
        getLocalList(isNet);
    }


    /**
     * Both lists passed in are ignored, and the shelf is reread from local storage.
     */
    @Override
    public void comicUpdateListener(List<CollectionBean> beanList1, List<CollectionBean> beanList2) {
        refreshList(false);

    }


    @Override
    public void onClick(View view) {
        // These ids come from the add dialog. It exists by the time they arrive, because
        // initAddBook creates it before setting this fragment as its handler.
        switch (view.getId()) {
            case R.id.tv_add_book://新建作品集
                Utils.startActivity(view, context, new Intent(context, KMHCreateBookActivity.class));
                mAddBookDialog.dismiss();
                break;
            case R.id.tv_add_go:
                ((KMHMainActivity) getActivity()).gotoMainFragmentAndScrollToTop();
                mAddBookDialog.dismiss();
                break;
            default:
                break;
        }
    }

    public boolean isBookFull() {
        return false;
    }

}
