/*
 * Shows the comic reading history, loaded from local CollectionBean rows of type 0, as a list or
 * as a three-column grid. The first load starts 500 ms after the fragment first becomes visible.
 * Later reloads come from EventBus intents, from a change of display mode, or from
 * pull-to-refresh, which hands the fragment to CollectionSync as its update listener;
 * comicUpdateListener then reloads from the database. The query runs as a ThreadPool job, and its
 * FutureListener fills the adapter and ends the refresh. With a logged-in user, deleting one entry
 * or clearing all calls the deluserread endpoint first and removes local rows only if the response
 * passes Utils.getHttpStatus; without a user, rows are deleted locally at once.
 */
package com.raldazo.icartoon2.shelves;

import android.content.Intent;
import android.graphics.Color;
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
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHMineHistoryListAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 历史-漫画
 */
public class KMHMineHistoryComicFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, OnComicUpdateListener {


    /**
     * The recycler's tag also serves as a loaded flag: it is null until the first delayed load in
     * setUserVisibleHint, then an empty string, and onCanBus ignores every intent while it is
     * still null.
     */
    @BindView(R.id.can_content_view)
    protected RecyclerViewEmpty recycler;

    @BindView(R.id.footer)
    protected LoadMoreView footer;

    @BindView(R.id.refresh)
    protected CanRefreshLayout refresh;

    /**
     * This field is replaced by collectionShowChange, so code must read it each time rather than
     * keep an earlier reference.
     */
    protected CanRVAdapter<CollectionBean> adapter;


    @BindView(R.id.loadingView)
    protected ProgressLoadingView loadingView;

    @BindView(R.id.can_refresh_header)
    protected ProgressRefreshView canRefreshHeader;

    /**
     * Passed to each adapter that getAdapter creates, so it must already be assigned when
     * getAdapter runs, or that adapter gets null.
     */
    private BookCollectDataChangeListener dataChangeListener;

    //是否表格形式
    private boolean mIsGridType;
    /**
     * Transparent spacers of dimen_20 size, built once in initData. The head decoration applies
     * only to the first row, and both are attached only in grid mode.
     */
    private RecyclerView.ItemDecoration itemGridHead;
    private RecyclerView.ItemDecoration itemGridVer;

    public static KMHMineHistoryComicFragment newInstance(){
        return new KMHMineHistoryComicFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The grid or list choice is read here, before initData uses it to pick the adapter and
        // the layout manager.
        setContentView(R.layout.fragment_refresh);
        loadingView.setMessage(getString(R.string.history_empty));
        mIsGridType = SetConfigBean.isHistoryGrid(context);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        Utils.addOnScrollListener(recycler, context);

        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                canRefreshHeader.onReset();
            }

            @Override
            public void onUp() {

            }
        });
        // Switches the recycler between the empty-state layout and the normal history layout when
        // the adapter reports whether its data is empty.
        dataChangeListener = new BookCollectDataChangeListener() {
            @Override
            public void onBookCollectDataChangeListener(boolean isEmpty) {
                // Any error while switching layouts is printed and swallowed, so it cannot crash
                // the adapter callback.
                try {
                    if(isEmpty){
                        Utils.setRecommendBook(recycler, context, 0, R.layout.item_empty_loadingview, footer);
                    }else{
                        // In the non-empty case, all decorations are cleared and then rebuilt for
                        // the current mode, and this fragment's layout manager and adapter are set
                        // again, replacing whatever the empty-state call installed.
                        recycler.setHasFixedSize(false);
                        Utils.delRecyclerViewItemDecoration(recycler);

                        if (mIsGridType) {
                            recycler.addItemDecoration(itemGridHead);
                            recycler.addItemDecoration(itemGridVer);
                        } else {
                            recycler.removeItemDecoration(itemGridHead);
                            recycler.removeItemDecoration(itemGridVer);
                        }
                        recycler.setLayoutManager(getLayoutManager());
                        recycler.setAdapter(adapter);

                        footer.show();
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The adapter is created before the layout manager and empty view are attached, because
        // both getAdapter and getLayoutManager depend on mIsGridType.
        adapter = getAdapter(recycler);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);

        recycler.setLayoutManager(getLayoutManager());
        recycler.setAdapter(adapter);
        loadingView.setVisibility(View.VISIBLE);
        // loadingView serves as the recycler's empty view and shows the history_empty message set
        // in initView.
        recycler.setEmptyView(loadingView);
        // The footer never loads more pages: onLoadMore is empty and every local load marks it
        // setNoMore(true). The 90 dp bottom padding keeps the last rows clear of whatever overlaps
        // the bottom of the screen.
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        footer.setPadding(0, 0, 0, PhoneHelper.getInstance().dp2Px(90.0F));

        // This key is the name under which the header stores and reads its last refresh time for
        // putRefreshTime.
        canRefreshHeader.setTimeId("MineHistoryFragment");
        int heightSize = (int) getResources().getDimension(R.dimen.dimen_20);
        itemGridHead = new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).newStyle().onlyFirst().size(heightSize).build();
        itemGridVer = new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).newStyle().size(heightSize).build();

        // Only grid mode starts with the spacers. List mode uses the plain layout.
        if (mIsGridType) {
            recycler.addItemDecoration(itemGridHead);
            recycler.addItemDecoration(itemGridVer);
        }
        initAdapterClick();
        canRefreshHeader.putRefreshTime();
    }

    /**
     * This must run again after every new adapter, because the listener is attached to the adapter
     * instance, not to the recycler.
     */
    private void initAdapterClick() {
        adapter.notifyDataSetChanged();
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public boolean onItemChildLongClick(View convertView, int position) {
                // A long press on an item child opens a confirm dialog. Only the positive button
                // deletes, through delHistoryByNet. A null item at that position does nothing.
                final CollectionBean bean = adapter.getItem(position);
                if (bean != null) {
                    new CustomDialog.Builder(context).setTitle(R.string.opr_delete).setMessage(getString(R.string.kmh_delete_some, bean.comic_name))
                            .setMessageTextBold(true).setNegativeButton(R.string.opr_cancel, true, null).setNegativeButtonTextColor(context.getResources().getColor(R.color.colorBlack3))
                            .setPositiveButton(R.string.opr_delete, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkedItems) {
                                    delHistoryByNet(bean);
                                }
                            }).setPositiveButtonTextBold(true).show();
                }
                // Returning true consumes the long press even when no item was found.
                return true;
            }
        });
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        if (!mIsGridType) {
            return new LinearLayoutManagerFix(context);
        } else {
            // Grid mode uses three columns.
            return new GridLayoutManagerFix(context, 3);
        }
    }

    /**
     * List mode gets KMHMineHistoryListAdapter and grid mode gets MineHistoryGridAdapter. Both
     * receive the same empty-state listener.
     */
    protected CanRVAdapter<CollectionBean> getAdapter(RecyclerView recycler) {
        if (!mIsGridType) {
            KMHMineHistoryListAdapter adapter = new KMHMineHistoryListAdapter(recycler);
            adapter.setDataChangeListener(dataChangeListener);

            return adapter;
        } else {
            MineHistoryGridAdapter adapter = new MineHistoryGridAdapter(recycler);
            adapter.setDataChangeListener(dataChangeListener);

            return adapter;

        }

    }

    /**
     * When true, this starts a network sync and leaves the list unchanged here. When false, it
     * queries the database in the background and applies the rows in the FutureListener.
     */
    protected void getLocalList(final boolean remoteLoadMore) {

        if (remoteLoadMore) {
            CollectionSync.getNetCollection(this, remoteLoadMore);
        } else {
            ThreadPool.getInstance().submit(new Job<List>() {
                @Override
                public List run() {

                    // This selects history rows only: type 0 with a non-null, non-empty comic_id,
                    // ordered by collection_time, and capped at Utils.getLimitCollection() rows.
                    List<CollectionBean> data = DBHelper.getInstance(false, CollectionBean.class)
                            .is(false, CollectionBean_Table.type.eq(0))

                            .is(false, CollectionBean_Table.comic_id.isNotNull())
                            .is(false, CollectionBean_Table.comic_id.notEq(""))

                            .orderBy(CollectionBean_Table.collection_time, false).limit(Utils.getLimitCollection()).list();

                    return data;
                }
            }, new FutureListener<List>() {
                @Override
                public void onFutureDone(List data) {
                    // If the views were unbound while the query ran, the result is dropped,
                    // because the fields below would be null.
                    if (canRefreshHeader == null) return;
                    //设置刷新时间
                    canRefreshHeader.putRefreshTime();

                    // setList replaces the whole list, so a reload never appends. The footer is
                    // then marked as having no more data, the pull-to-refresh spinner is stopped,
                    // and the loading indicator is turned off.
                    adapter.setList(data);

                    footer.setNoMore(true);

                    refresh.refreshComplete();
                    loadingView.setProgress(false, false, "");
                }
            });

        }

    }

    /**
     * 功能描述：订阅
     * 参数以及返回说明
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent data) {

        // Intents are ignored until the first load has set the recycler tag, so events cannot
        // start a load before the fragment has been shown.
        if (recycler == null || recycler.getTag() == null) return;

        if ("ACTION_HISTORY_COLLECTION".equals(data.getAction())) {
            refreshFirstPage();
            LogUtil.e("ACTION_HISTORY_COLLECTION");
        } else if ("ACTION_HISTORY".equals(data.getAction())) {
            refreshFirstPage();
        } else if ("ACTION_HISTORY_COLLECTION_FAIL".equals(data.getAction())) {
            // A failed network sync only stops the refresh spinner. The error toast appears only
            // when the intent carries IsRefresh=true.
            if (context ==null || context.isFinishing()||refresh==null) {
                return;
            }
            refresh.refreshComplete();
            if (data.getBooleanExtra("IsRefresh", false)) {
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        } else if ("ACTION_MAIN_TAB_SCROLL_TO_TOP".equals(data.getAction())) {
            // Scroll-to-top is handled only when intent_type is 42. A missing extra does not
            // match.
            if (data.hasExtra("intent_type")&&data.getIntExtra("intent_type",0) == 42) {
              recycler.smoothScrollToPosition(0);
            }
        }

    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This acts once: it returns when the views are unbound or when the tag shows the first
        // load has already started.
        if (recycler == null || recycler.getTag() != null) return;

        if (isVisibleToUser) {
            loadingView.setProgress(true, false, "");
            loadingView.setVisibility(View.VISIBLE);
            // The load is delayed by 500 ms, and the callback re-checks the activity and recycler
            // because either may be gone by then.
            recycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context == null || context.isFinishing() || recycler == null) return;
                    refreshFirstPage();
                    // Setting the tag after refreshFirstPage marks the fragment as loaded, which
                    // enables onCanBus and stops later visibility changes from reloading.
                    recycler.setTag("");

                }
            }, 500);
        }
    }

    private void refreshFirstPage() {
        // Before initData has created the adapter there is nothing to fill, so the call is
        // skipped.
        if (adapter == null) return;
        getLocalList(false);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * A logged-in user is cleared on the server first. Otherwise only the local rows are deleted.
     */
    @Override
    public void clear() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            clearHistory(userBean);
        } else {
            clearLocal();
        }
    }

    /**
     * 功能描述：清空本地
     * 参数以及返回说明
     */
    private void clearLocal() {
        // This deletes every type-0 row on the calling thread, including rows that the list query
        // filters out for an empty comic_id.
        DBHelper.getInstance(true, CollectionBean.class).is(false, CollectionBean_Table.type.eq(0)).execute();
        if (adapter != null) adapter.clear();
    }

    private void clearHistory(final UserBean userBean) {
        if (loadingView == null) return;
        showNoCancelDialog(false, getString(R.string.deleting));
        // An empty comic_id is sent to deluserread here. delHistoryByNet sends a single id to the
        // same endpoint.
        CanOkHttp.getInstance().add("type", userBean.type).add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean)).add("comic_id", "")
                .setTag(context).setCacheType(0).url(Utils.getInterfaceApi("deluserread")).post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // The blocking dialog is closed before the result is checked, so it closes
                        // on both success and server refusal. Local data is erased only when
                        // Utils.getHttpStatus accepts the response.
                        closeNoCancelDialog();

                        if (Utils.getHttpStatus(response)) {

                            clearLocal();
                        } else {
                            PhoneHelper.getInstance().show(R.string.clear_fail);
                        }

                    }

                    @Override
                    public void onFailure(int failType, int errorCode, String msg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        closeNoCancelDialog();

                        // failType 2 is shown as a network error. Every other failure shows the
                        // generic clear_fail message.
                        PhoneHelper.getInstance().show(failType == 2 ? R.string.msg_network_error : R.string.clear_fail);

                    }
                });
    }

    private void delLocal(CollectionBean bean) {

        // This returns when the views are unbound.
        if (loadingView == null) return;
        //删除数据库
        DBHelper.getInstance(true, CollectionBean.class).is(false, CollectionBean_Table.type.eq(0))
                .is(false, CollectionBean_Table.comic_id.eq(bean.comic_id))
                .execute();

        // The row is removed from the adapter only if an item in the current list equals bean by
        // equals(). The database delete above runs either way.
        if (adapter.getList() != null && adapter.getList().contains(bean)) {
            adapter.removeItem(bean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Without a logged-in user, the item is deleted locally with no request. With a user, it is
     * deleted locally only after the server accepts the request.
     */
    public void delHistoryByNet(final CollectionBean bean) {
        if (bean == null) return;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {

            showNoCancelDialog(false, getString(R.string.deleting));
            CanOkHttp.getInstance().add("type", userBean.type).add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean)).add("comic_id", bean.comic_id).setTag(context).setCacheType(0).url(Utils.getInterfaceApi("deluserread")).post().setCallBack(new CanSimpleCallBack() {

                @Override
                public void onResponse(Object response) {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    closeNoCancelDialog();

                    if (Utils.getHttpStatus(response)) {

                        delLocal(bean);
                    } else {
                        PhoneHelper.getInstance().show(R.string.delete_fail);
                    }

                }

                @Override
                public void onFailure(int failType, int errorCode, String msg) {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    closeNoCancelDialog();

                    // failType 2 is shown as a network error. Any other failure shows delete_fail.
                    PhoneHelper.getInstance().show(failType == 2 ? R.string.msg_network_error : R.string.delete_fail);

                }
            });
        } else {
            delLocal(bean);
        }
    }

    @Override
    public boolean isHave() {

        // This reports whether any type-0 row exists. Unlike getLocalList, it applies no comic_id
        // filter and no limit, so it can return true while the list shows nothing.
        List<CollectionBean> data = DBHelper.getInstance(false, CollectionBean.class)
                .is(false, CollectionBean_Table.type.eq(0))
                .orderBy(CollectionBean_Table.collection_time, false).list();
        return data != null && !data.isEmpty() ? true : false;
    }

    @Override
    public void collectionShowChange(boolean isGridType) {
        // The flag must be set before getLayoutManager and getAdapter run, since both read it. The
        // new adapter starts empty, so the list is reloaded from the database and the long-press
        // listener is attached again.
        this.mIsGridType = isGridType;
        recycler.setLayoutManager(getLayoutManager());
        if (isGridType) {
            recycler.addItemDecoration(itemGridHead);
            recycler.addItemDecoration(itemGridVer);
        } else {
            recycler.removeItemDecoration(itemGridHead);
            recycler.removeItemDecoration(itemGridVer);
        }
        adapter = getAdapter(recycler);
        recycler.setAdapter(adapter);

        refreshList(false);
        initAdapterClick();
    }

    /**
     * 功能描述：刷新列表
     * 参数以及返回说明
     *
     * @param netOrLocale true-网络 false-本地
     */
    public void refreshList(boolean netOrLocale) {
        // true syncs over the network through CollectionSync. false reloads from the local
        // database.
        getLocalList(netOrLocale);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always takes the network path. The spinner is stopped later, by the
        // local reload or by the failure intent.
        refreshList(true);
    }

    @Override
    public void comicUpdateListener(List<CollectionBean> updateCollectionBeans, List<CollectionBean> noUpdateCollectionBeans) {
        // Both update lists are ignored. The whole history is reloaded from the database.
        refreshList(false);
    }

}
