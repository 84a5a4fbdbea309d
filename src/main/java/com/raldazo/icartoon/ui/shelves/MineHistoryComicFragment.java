/*
 * Shows the reading history of comics, meaning CollectionBean rows of type 0, in a RecyclerView as
 * a plain list or a three-column grid, with pull-to-refresh, delete on long press and clear-all.
 * Nothing loads until the page first becomes visible. setUserVisibleHint then schedules
 * refreshFirstPage after 500 ms and sets a tag on the recycler, and onCanBus ignores every event
 * until that tag exists. A local load runs a database query on ThreadPool and hands the result to
 * the adapter when it finishes. Pull-to-refresh instead passes this fragment to
 * CollectionSync.getNetCollection, and comicUpdateListener then reloads from the database. When a
 * user is signed in, deletes go to the server first, and local rows are removed only after a
 * success status.
 */
package com.raldazo.icartoon.ui.shelves;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.CollectionBean_Table;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.service.OnComicUpdateListener;
import com.raldazo.icartoon.ui.adapter.MineHistoryGridAdapter;
import com.raldazo.icartoon.ui.adapter.MineHistoryListAdapter;
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineHistoryComicFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, OnComicUpdateListener {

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

    /**
     * Either a MineHistoryListAdapter or a MineHistoryGridAdapter, chosen from mIsGridType by
     * getAdapter; collectionShowChange replaces it with a new, empty instance.
     */
    protected CanRVAdapter<CollectionBean> adapter;

    /**
     * Built in initListener; getAdapter hands whatever this field holds at that moment to each new
     * adapter, which calls it to report whether it has data.
     */
    private BookCollectDataChangeListener dataChangeListener;


    /**
     * Read from SetConfigBean in initView and overwritten by collectionShowChange; it decides the
     * layout manager, the adapter class and whether the grid decorations are attached.
     */
    private boolean mIsGridType;
    /**
     * Built once in initData and kept as fields so the very same instances can later be passed to
     * removeItemDecoration when switching back to the list.
     */
    private RecyclerView.ItemDecoration itemGridHead, itemGridVer;

    public static MineHistoryComicFragment newInstance() {
        return new MineHistoryComicFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_refresh);
        loadingView.setMessage(getString(R.string.history_empty));

        //检测当前是列表还是网格view
        mIsGridType = SetConfigBean.isHistoryGrid(context);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        Utils.addOnScrollListener(recycler,context);
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                canRefreshHeader.onReset();
            }

            @Override
            public void onUp() {

            }
        });
        // The adapter reports emptiness here: with no data, Utils.setRecommendBook puts the empty
        // layout into the recycler; otherwise decorations, layout manager and the current adapter
        // are applied again and the footer is shown.
        dataChangeListener = new BookCollectDataChangeListener() {
            @Override
            public void onBookCollectDataChangeListener(boolean isNoData) {
                try {

                    if (isNoData) {
                        Utils.setRecommendBook(recycler, context, 0, R.layout.item_empty_loadingview, footer);
                    } else {
                        recycler.setHasFixedSize(false);
                        // All decorations are dropped first, so the grid pair is added at most
                        // once per call.
                        Utils.delRecyclerViewItemDecoration(recycler);
                        if (mIsGridType) {
                            //网格view
                            recycler.addItemDecoration(itemGridHead);
                            recycler.addItemDecoration(itemGridVer);
                        } else {
                            //列表行view
                            recycler.removeItemDecoration(itemGridHead);
                            recycler.removeItemDecoration(itemGridVer);
                        }
                        //设置RecycleView
                        recycler.setLayoutManager(getLayoutManager());
                        recycler.setAdapter(adapter);
                        footer.show();
                    }
                } catch (Throwable throwable) {
                    // Any failure while swapping the recycler's setup is printed and swallowed, so
                    // the adapter callback never throws.
                    throwable.printStackTrace();
                }
            }
        };
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on mIsGridType, which initView has already read, to pick the list or grid
        // adapter.
        adapter = getAdapter(recycler);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        recycler.setLayoutManager(getLayoutManager());
        recycler.setAdapter(adapter);
        loadingView.setVisibility(View.VISIBLE);
        // The loading view doubles as the empty view, so it shows whenever the adapter holds no
        // rows.
        recycler.setEmptyView(loadingView);
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        canRefreshHeader.setTimeId("MineHistoryFragment");

        // Divider thickness comes from the dimen_20 resource, cut to whole pixels by the int cast.
        int divideSize = (int) getResources().getDimension(R.dimen.dimen_20);

        // Color 0 is fully transparent in Android's ARGB ints, so these dividers only add spacing
        // around grid cells.
        itemGridHead = new HorizontalDividerItemDecoration.Builder(context).color(0).newStyle().onlyFirst().size(divideSize).build();
        itemGridVer = new VerticalDividerItemDecoration.Builder(context).color(0).newStyle().size(divideSize).build();
        if (mIsGridType) {
            //网格view
            recycler.addItemDecoration(itemGridHead);
            recycler.addItemDecoration(itemGridVer);
        }
        initAdapterClick();

        canRefreshHeader.putRefreshTime();
    }

    /**
     * The long-press listener belongs to one adapter instance, so this must run again whenever the
     * adapter is replaced, as collectionShowChange does.
     */
    private void initAdapterClick() {

        adapter.notifyDataSetChanged();

        //单项长按点击
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public boolean onItemChildLongClick(View view, int position) {
                // A null item, for example at a stale position, leaves nothing to delete, but the
                // press is still consumed by returning true.
                final CollectionBean bean = adapter.getItem(position);
                if (bean != null) {
                    new CustomDialog.Builder(context)
                            .setTitle(R.string.opr_delete)
                            .setMessage(getString(R.string.delete_some_history, bean.comic_name))
                            .setNegativeButton(R.string.opr_cancel, true, null)
                            .setPositiveButton(R.string.opr_confirm_delete, true,
                                    new CanDialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkedItems) {
                                            // The delete request starts only from the confirm
                                            // button; cancel just closes the dialog.
                                            delHistoryByNet(bean);
                                        }
                                    })
                            .show();
                }
                return true;
            }
        });
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        if (!mIsGridType) {
            return new LinearLayoutManagerFix(context);
        } else {
            // Grid mode always uses three columns.
            return new GridLayoutManagerFix(context, 3);
        }
    }

    protected CanRVAdapter<CollectionBean> getAdapter(RecyclerView recycler) {
        CanRVAdapter<CollectionBean> adapter;
        if (!mIsGridType) {
            adapter = new MineHistoryListAdapter(recycler);
            ((MineHistoryListAdapter) adapter).setDataChangeListener(dataChangeListener);
        } else {
            adapter = new MineHistoryGridAdapter(recycler);
            ((MineHistoryGridAdapter) adapter).setDataChangeListener(dataChangeListener);
        }
        return adapter;
    }

    /**
     * 获取本地历史记录
     *
     * @param fromNet true:从网络,false:从本地
     */
    protected void getLocalList(boolean fromNet) {
        // The network path leaves the adapter untouched here; the list changes only once
        // comicUpdateListener triggers a local reload.
        if(fromNet){
            CollectionSync.getNetCollection(this);
        }else {
            ThreadPool.getInstance().submit(new Job<List>() {
                @Override
                public List run() {
                    // Keeps only type-0 rows with a non-null, non-empty comic_id, newest
                    // collection_time first, capped at Utils.getLimitCollection() rows.
                    return DBHelper.getInstance(false, CollectionBean.class)
                            .is(false, CollectionBean_Table.type.eq(0))
                            .is(false, CollectionBean_Table.comic_id.isNotNull())
                            .is(false, CollectionBean_Table.comic_id.notEq(""))
                            .orderBy(CollectionBean_Table.collection_time, false)
                            .limit(Utils.getLimitCollection())
                            .list();
                }
            }, new FutureListener<List>() {
                @Override
                public void onFutureDone(List list) {
                    // The query finishes on a later callback, after which the view fields may
                    // already be nulled by unbind; a null header means the view is gone.
                    if (canRefreshHeader == null) {
                        return;
                    }
                    canRefreshHeader.putRefreshTime();
                    adapter.setList(list);
                    // The whole capped list arrives in one go, so paging is marked finished and
                    // onLoadMore has nothing to do.
                    footer.setNoMore(true);
                    refresh.refreshComplete();
                    loadingView.setProgress(false, false, "");
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(final Intent intent) {
        // recycler is null before binding and after unbind.
        if (recycler == null) {
            return;
        }

        // A null tag means the first delayed load from setUserVisibleHint has not happened, so the
        // history events are ignored until then.
        if (recycler.getTag() == null) {
            return;
        }
        if ("ACTION_HISTORY_COLLECTION".equals(intent.getAction())) {
            refreshFirstPage();
            LogUtil.e("ACTION_HISTORY_COLLECTION");
        } else if ("ACTION_HISTORY".equals(intent.getAction())) {
            refreshFirstPage();

        } else if ("ACTION_HISTORY_COLLECTION_FAIL".equals(intent.getAction())) {
            // A failed sync only stops the refresh animation and keeps the current list.
            if (context == null || context.isFinishing() || refresh == null) {
                return;
            }
            refresh.refreshComplete();


        } else if ("ACTION_MAIN_TAB_SCROLL_TO_TOP".equals(intent.getAction())) {
            // Scrolls only when the intent_type extra is exactly 42; a missing extra reads as 0
            // and does nothing.
            if (intent.getIntExtra("intent_type", 0) == 42) {
                recycler.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Intentionally empty, because getLocalList loads the entire capped list and sets the footer
     * to no-more.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean isRegisterEventBus() {
        // Registering is what lets onCanBus receive the Intent events on the main thread.
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (recycler == null) {
            return;
        }
        // The first time the page becomes visible, the progress view is shown and the load is
        // deferred 500 ms. Setting the tag to an empty, but non-null, string afterwards stops
        // later visibility changes from reloading and opens onCanBus to events.
        if (recycler.getTag() == null && isVisibleToUser) {
            loadingView.setProgress(true, false, "");
            loadingView.setVisibility(View.VISIBLE);
            recycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can outlive the activity or the bound views, so it stops if
                    // either is gone.
                    if (context == null || context.isFinishing() || recycler == null) {
                        return;
                    }
                    refreshFirstPage();
                    recycler.setTag("");
                }
            }, 500);

        }
    }

    /**
     * 刷新列表第一页
     */
    private void refreshFirstPage() {
        // The adapter is null until initData runs, so earlier calls are dropped.
        if (adapter == null) {
            return;
        }
        // Reads only from the database; network sync is reserved for pull-to-refresh.
        getLocalList(false);

    }

    /**
     * 清空
     */
    @Override
    public void clear() {

        // A signed-in user clears on the server first and then locally; without a user only the
        // local rows go.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            clearHistory(userBean);
        } else {
            clearLocal();
        }
    }


    private void clearLocal() {
        // Deletes every type-0 row, without the comic_id filters or the row cap used when loading.
        DBHelper.getInstance(true, CollectionBean.class)
                .is(false, CollectionBean_Table.type.eq(0))
                .execute();
        if (adapter != null) {
            adapter.clear();
        }
    }

    /**
     * 清空历史记录
     */
    private void clearHistory(UserBean userBean) {
        // A null loadingView means the view is unbound, so no dialog or request is started.
        if (loadingView == null) {
            return;
        }
        showNoCancelDialog(false, getString(R.string.deleting));

        // Sends the same deluserread request as delHistoryByNet, only with an empty comic_id.
        CanOkHttp.getInstance()
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("comic_id", "")
                .setTag(context)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("deluserread"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        // The response may arrive after the activity closed, so nothing is shown
                        // or changed then.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        closeNoCancelDialog();
                        // Local data is cleared only when Utils.getHttpStatus reports success;
                        // otherwise both sides stay intact.
                        if (Utils.getHttpStatus(o)) {
                            clearLocal();
                        } else {
                            PhoneHelper.getInstance().show(R.string.clear_fail);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int id, String msg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        closeNoCancelDialog();
                        // errorCode 2 shows the network error text; any other code shows the
                        // generic clear failure.
                        PhoneHelper.getInstance().show(errorCode == 2 ? R.string.msg_network_error : R.string.clear_fail);
                    }
                });
    }

    /**
     * Removes one comic's type-0 rows by comic_id, then drops the matching item from the adapter.
     */
    private void delLocal(CollectionBean bean) {
        if (loadingView == null) {
            return;
        }
        DBHelper.getInstance(true, CollectionBean.class)
                .is(false, CollectionBean_Table.type.eq(0))
                .is(false, CollectionBean_Table.comic_id.eq(bean.comic_id))
                .execute();
        // contains and removeItem match by equals, so the adapter changes only if it holds an
        // equal bean.
        if (adapter.getList() != null && adapter.getList().contains(bean)) {
            adapter.removeItem(bean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除阅读记录
     */
    public void delHistoryByNet(final CollectionBean bean) {
        if (bean == null) {
            return;
        }
        // Without a signed-in user the delete stays local; with one, the local delete waits for a
        // successful server response.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            showNoCancelDialog(false, getString(R.string.deleting));
            CanOkHttp.getInstance()
                    .add("type", userBean.type)
                    .add("openid", userBean.openid)
                    .add("myuid", Utils.getUserId(userBean))
                    .add("comic_id", bean.comic_id)
                    .setTag(context)
                    .setCacheType(0)
                    .url(Utils.getInterfaceApi("deluserread"))
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object o) {
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            closeNoCancelDialog();
                            if (Utils.getHttpStatus(o)) {
                                delLocal(bean);
                            } else {
                                PhoneHelper.getInstance().show(R.string.delete_fail);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, int id, String msg) {
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            closeNoCancelDialog();
                            PhoneHelper.getInstance().show(errorCode == 2 ? R.string.msg_network_error : R.string.delete_fail);
                        }
                    });
        } else {
            delLocal(bean);
        }
    }

    /**
     * 检查是否有历史记录
     */
    @Override
    public boolean isHave() {
        // Unlike getLocalList, this has no comic_id filter or row cap, so it can return true while
        // the list shows no rows.
        List list = DBHelper.getInstance(false, CollectionBean.class)
                .is(false, CollectionBean_Table.type.eq(0))
                .orderBy(CollectionBean_Table.collection_time, false)
                .list();
        if (list != null && !list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 设置切换显示
     */
    @Override
    public void collectionShowChange(boolean isGridView) {
        // The flag must change first, because both getLayoutManager and getAdapter read it.
        mIsGridType = isGridView;
        //设置RecycleView
        recycler.setLayoutManager(getLayoutManager());
        if (mIsGridType) {
            //网格view
            recycler.addItemDecoration(itemGridHead);
            recycler.addItemDecoration(itemGridVer);
        } else {
            //列表行view
            recycler.removeItemDecoration(itemGridHead);
            recycler.removeItemDecoration(itemGridVer);
        }

        // The new adapter starts empty, so the list is reloaded from the database and the
        // long-press listener is attached again.
        adapter = getAdapter(recycler);
        //设置适配器
        recycler.setAdapter(adapter);

        //刷新内容
        refreshList(false);
        //设置监听
        initAdapterClick();
    }

    /**
     * 刷新列表
     *
     * @param fromNet true:从网络,false:从本地
     */
    public void refreshList(boolean fromNet) {
        getLocalList(fromNet);
    }

    @Override
    public void onRefresh() {
        // Pull-down is the only path here that asks the server for fresh history.
        refreshList(true);
    }

    @Override
    public void comicUpdateListener(List<CollectionBean> comicList, List<CollectionBean> sequencelist) {
        // Both lists passed in are ignored; the list is reread from the database instead.
        refreshList(false);
    }
}
