/*
 * Shows the downloaded comics as a list or a three-column grid, merging rows stored in the
 * DownLoadBean table with comics the DownLoadService still has queued. downingList submits
 * getDowningList to the ThreadPool; it rebuilds downLoadList under the fragment's lock, and the
 * fragment's own onFutureDone then hands the finished list to the adapter. Service progress
 * callbacks, EventBus intents and visibility changes all lead into downingList, and isDeleting
 * holds reloads back while a single-comic delete runs. Deleting one comic or clearing everything
 * removes files, image cache entries and database rows on a pool thread before the adapter is
 * updated.
 */
package com.raldazo.icartoon.ui.shelves;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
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
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.listener.OnDownLoadProgressListenerImp;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.db.DownLoadBean;
import com.raldazo.icartoon.model.db.DownLoadBean_Table;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean_Table;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.service.OnDownLoadProgressListener;
import com.raldazo.icartoon.ui.MainActivity;
import com.raldazo.icartoon.ui.adapter.MineDownGridAdapter;
import com.raldazo.icartoon.ui.adapter.MineDownLoadAdapter;
import com.raldazo.icartoon.utils.DownCacheUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FutureListener so the fragment itself can be the completion callback of each reload
 * job; the load-more and refresh listeners only run timed UI updates and fetch nothing.
 */
public class MineDownLoadComicFragment extends BaseFragment implements FutureListener<Object>, CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;

    /**
     * Read from SetConfigBean in initView and changed by collectionShowChange; it picks the layout
     * manager, the adapter class and whether the grid decorations are attached.
     */
    private boolean mIsGridType;//是否图集形式

    /**
     * Replaced whenever the display type changes, so initAdapterClick must run again after each
     * replacement or long clicks stop working.
     */
    private CanRVAdapter<DownLoadBean> adapter;
    /**
     * Rebuilt by getDowningList on a pool thread and reassigned at the end of each rebuild to a
     * newly built ArrayList; onFutureDone reads it under the same lock.
     */
    private List<DownLoadBean> downLoadList;
    /**
     * Built once in initData and kept, so collectionShowChange can add or remove these same
     * instances when switching between grid and list.
     */
    private RecyclerView.ItemDecoration itemGridHead;
    private RecyclerView.ItemDecoration itemGridVer;
    /**
     * Set at the start of deleteItem and cleared when its job finishes; while it is set,
     * downingList returns at once, so callbacks and events during the delete do not rebuild the
     * list from half-deleted rows.
     */
    private boolean isDeleting;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_refresh);
        mIsGridType = SetConfigBean.isHistoryGrid(context);
        // Grid mode places three items in each row.
        recycler.setLayoutManager(mIsGridType ? new GridLayoutManagerFix(context, 3) : new LinearLayoutManagerFix(context));
        canRefreshHeader.setTimeId("MineDownLoadFragment");
        loadingView.setMessage(getString(R.string.cache_empty));
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        refresh.setStyle(3, 3);
        // loadingView, carrying the cache_empty message, becomes the recycler's empty view.
        recycler.setEmptyView(loadingView);
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        canRefreshHeader.putRefreshTime();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        Utils.addOnScrollListener(recycler, context);
        // Only onReset does work; it passes the reset on to the refresh header.
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {
            }

            @Override
            public void onReset() {
                canRefreshHeader.onReset();
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // One spacing size serves both decorations, and color 0 draws them transparent, so they
        // act only as gaps.
        int space = (int) getResources().getDimension(R.dimen.dimen_20);
        itemGridHead = new HorizontalDividerItemDecoration.Builder(context).color(0).newStyle().onlyFirst().size(space).build();
        itemGridVer = new VerticalDividerItemDecoration.Builder(context).color(0).newStyle().size(space).build();
        // Decorations are attached here only in grid mode; collectionShowChange adds or removes
        // them later.
        if(mIsGridType){
            recycler.addItemDecoration(itemGridHead);
            recycler.addItemDecoration(itemGridVer);
        }
        // Both adapters are used through the CanRVAdapter<DownLoadBean> type, so the rest of the
        // fragment does not depend on the mode.
        adapter = mIsGridType ? new MineDownGridAdapter(context, recycler) : new MineDownLoadAdapter(context, recycler);
        recycler.setAdapter(adapter);
        initAdapterClick();
    }

    private void initAdapterClick() {
        adapter.setOnItemListener(new CanOnItemListener() {

            @Override
            public boolean onItemChildLongClick(View view, final int position) {
                // The position may be stale after the list changed, so it is bounds-checked before
                // getItem.
                if (position >= 0 && position < adapter.getItemCount()) {
                    final DownLoadBean bean = adapter.getItem(position);
                    if (bean != null) {
                        // The negative button has no listener; only the positive button calls
                        // deleteItem.
                        new CustomDialog.Builder(context).setTitle(R.string.opr_delete).setMessage(getString(R.string.delete_some_cache_up, bean.comic_name)).setNegativeButton(R.string.opr_cancel, true, null).setPositiveButton(R.string.opr_confirm_delete, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog canBaseDialog, int i, CharSequence charSequence, boolean[] booleans) {
                                deleteItem(bean);
                            }
                        }).show();
                    }
                }
                // Returns true for every long click, including out-of-range positions.
                return true;
            }
        });
    }

    /**
     * Stops the service's work on this comic, then on a pool thread removes each finished item's
     * files or cached images and the comic's database rows; the completion callback drops the bean
     * from the adapter and closes the dialog.
     */
    private void deleteItem(final DownLoadBean bean) {
        isDeleting = true;
        DownLoadService service = getService();
        if (service != null) {
            // Stopped before the deletion starts, so the service is not still working on files
            // that are about to be removed.
            service.stopComic(bean.comic_id);
        }
        showNoCancelDialog(false, getString(R.string.deleting));
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {

                // Only this comic's item rows with status 4 are scanned for files; its other item
                // rows are not scanned but are still deleted below.
                List<DownLoadItemBean> itemList = DBHelper.getInstance(false, DownLoadItemBean.class).is(false, DownLoadItemBean_Table.comic_id.is(bean.comic_id)).is(false, DownLoadItemBean_Table.status.is(4)).list();

                if (itemList != null && !itemList.isEmpty()) {
                    for (DownLoadItemBean item : itemList) {
                        // Local paths take precedence: an item whose paths field is "a#b" has
                        // files a and b deleted, and its urls are read only when paths is empty.
                        if (!TextUtils.isEmpty(item.paths)) {
                            // A failure while deleting one item's files is printed, and the loop
                            // moves on to the next item.
                            try {
                                String[] paths = item.paths.split("#");

                                for (String path : paths) {
                                    FileHelper.getInstance().delFileOrDir(path);
                                }

                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else if (!TextUtils.isEmpty(item.urls)) {
                            // With no local paths, each '#'-separated URL is evicted from the
                            // Drawee disk cache instead.
                            String[] urls = item.urls.split("#");
                            for (String url : urls) {
                                Utils.clearDiskDraweeCache(Uri.parse(url));
                                LogUtil.e(url);
                            }
                        }

                    }
                }

                // Rows are deleted only after the files, because the file paths and URLs were read
                // from these rows.
                DBHelper.getInstance(true, DownLoadItemBean.class).is(false, DownLoadItemBean_Table.comic_id.is(bean.comic_id)).execute();
                DBHelper.getInstance(true, DownLoadBean.class).is(false, DownLoadBean_Table.comic_id.is(bean.comic_id)).execute();
                DownCacheUtils.deleteCacheFile(bean.comic_id);

                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object o) {
                // This step may run after the activity finished or the views were unbound. In that
                // case only isDeleting is reset; the DownLoadBean row and the cache file were
                // already removed in the job.
                isDeleting = false;
                if (context != null && !context.isFinishing() && recycler != null) {

                    // A reload may have replaced the adapter's list since the dialog opened, so
                    // the bean is removed only if the list still contains it.
                    if (adapter.getList() != null && adapter.getList().contains(bean)) {
                        adapter.getList().remove(bean);
                        adapter.notifyDataSetChanged();
                    }
                    closeNoCancelDialog();
                    // The event is reported only while the UI is still alive.
                    UMengHelper.getInstance().onEventDownComic(bean.comic_id, bean.comic_name, "0");
                }
            }
        });

    }

    /**
     * Loads rows whose comic_id is non-null and non-empty, ordered by download_time with false
     * passed as the order flag; a null result becomes an empty list, so getDowningList can iterate
     * without a null check.
     */
    private void getLocalList() {
        downLoadList = DBHelper.getInstance(false, DownLoadBean.class).is(false, DownLoadBean_Table.comic_id.isNotNull()).is(false, DownLoadBean_Table.comic_id.notEq("")).orderBy(DownLoadBean_Table.download_time, false).list();

        if(downLoadList==null){
            downLoadList = new ArrayList<>();
        }
    }

    /**
     * Every registration site removes this instance before adding it, so the service does not end
     * up holding it twice.
     */
    OnDownLoadProgressListener progressListener = new OnDownLoadProgressListenerImp() {
        @Override
        public void onDownLoadComicComplete(DownLoadService service, String comic_id, int status) {
            // Status 2 and status 3 each show their own message; every completion, whatever its
            // status, triggers a reload.
            if (status == 2) {
                PhoneHelper.getInstance().show(R.string.down_fail_no_net);
            } else if (status == 3) {
                PhoneHelper.getInstance().show(R.string.down_fail_no_zone);
            }
            downingList();
        }

        @Override
        public void onDownLoadComicStart(DownLoadService service, String comic_id) {
            LogUtil.e("onDownLoadComicStart");
            // Reloads so the newly current comic gets status 1 and moves to the top.
            downingList();
        }

    };

    /**
     * Returns null when the host is not a MainActivity; callers then skip all service work.
     */
    private DownLoadService getService() {
        if (context instanceof MainActivity) {
            return ((MainActivity) context).getService();
        }
        return null;
    }

    /**
     * Runs the rebuild off the calling thread with this fragment as the completion listener, so
     * onFutureDone publishes the result.
     */
    private void downingList() {

        if (isDeleting) {
            return;
        }
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                getDowningList();
                return null;
            }
        },this);

    }

    /**
     * Synchronized on the fragment, the lock onFutureDone also takes; downLoadList is reassigned
     * several times during a rebuild, and the lock keeps readers from seeing a partial list and
     * overlapping reloads from interleaving.
     */
    private synchronized void getDowningList() {

        getLocalList();

        List<DownLoadBean> newList = new ArrayList<>();
        DownLoadBean bean;
        DownLoadService service = getService();
        if (service != null) {

            // Each queued comic becomes a placeholder bean with comic_down_count 0; the one
            // matching getCurrentComicId gets status 1, and every other queued comic gets 2.
            Map<String, ComicBean> cacheMap = service.getComicNameMap();

            Set<String> keyset = cacheMap.keySet();

            String downingComicId = service.getCurrentComicId();

            for (String comicId : keyset) {
                ComicBean comicBean = cacheMap.get(comicId);
                if (comicBean != null) {
                    bean = new DownLoadBean();
                    bean.comic_down_count = 0;
                    bean.comic_id = comicBean.comic_id;
                    bean.comic_name = comicBean.comic_name;
                    bean.status = comicId.equals(downingComicId) ? 1 : 2;

                    // A queued comic that already has a stored row updates that row's status and
                    // adds no placeholder. Example: stored [A, B] with queue {B current, C} gives
                    // B.status 1 and newList [C].
                    boolean isRepeat = false;
                    for (DownLoadBean b : downLoadList) {
                        // comic_id is non-null here because getLocalList filters out null ids.
                        if (b.comic_id.equals(bean.comic_id)) {
                            b.status = bean.status;
                            isRepeat = true;
                            break;
                        }
                    }
                    if (!isRepeat) {
                        newList.add(bean);
                    }
                }
            }
        }

        // Placeholders go in front of the stored rows; in the example the list becomes [C, A, B].
        downLoadList.addAll(0, newList);

        List<DownLoadBean> temp = new ArrayList<>();
        //下载中的订阅排前面
        for (int i = 0; i < downLoadList.size(); i++) {
            bean = downLoadList.get(i);
            if (bean.status == 1) {
                temp.add(0, bean);
            } else {
                temp.add(bean);
            }
        }
        downLoadList = temp;
    }


    /**
     * A service-ready intent re-registers the listener even before the first load; delete and
     * scroll intents are ignored until the first delayed load in setUserVisibleHint has tagged the
     * recycler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(final Intent intent) {

        if ("ACTION_SERVICE".equals(intent.getAction())) {
            DownLoadService service = getService();
            if (service != null) {
                service.removeOnDownLoadProgressListener(progressListener);
                service.addOnDownLoadProgressListener(progressListener);
            }
        }

        // A null tag means the first load has not run yet.
        if (recycler == null || recycler.getTag() == null) {
            return;
        }

        if ("ACTION_DELETE".equals(intent.getAction())) {
            downingList();
        } else if ("ACTION_MAIN_TAB_SCROLL_TO_TOP".equals(intent.getAction())) {
            // Only requests whose intent_type extra is 43 apply; a missing extra defaults to 0 and
            // is ignored.
            if (intent.getIntExtra("intent_type", 0) == 43) {
                recycler.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * The first time the page becomes visible, it shows progress and waits 500 ms before
     * registering and loading; later visits reload at once, unless a delete is running.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DownLoadService service = getService();
        // When the host gives no service, nothing is registered or loaded.
        if (isVisibleToUser && recycler != null && service != null) {
            if (recycler.getTag() == null) {

                loadingView.setProgress(true, false, "");
                loadingView.setVisibility(View.VISIBLE);
                // The tag set inside this delayed run marks the first load as done, which also
                // lets onCanBus act on delete and scroll intents.
                recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have finished or the views been unbound during the 500
                        // ms wait.
                        if (context == null || context.isFinishing() || recycler == null) {
                            return;
                        }
                        recycler.setTag("");

                        service.removeOnDownLoadProgressListener(progressListener);
                        service.addOnDownLoadProgressListener(progressListener);
                        downingList();

                    }
                }, 500);

            } else {

                service.removeOnDownLoadProgressListener(progressListener);
                service.addOnDownLoadProgressListener(progressListener);
                downingList();

            }
        }
    }

    /**
     * Nothing more is ever fetched; after 500 ms the footer is simply marked as having no more
     * items.
     */
    @Override
    public void onLoadMore() {
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null && !context.isFinishing()) {
                    if (footer != null) {
                        footer.setNoMore(true);
                    }
                }

            }
        }, 500);
    }

    /**
     * Refresh does not reload data; after 500 ms it only re-renders the adapter's current list,
     * ends the refresh and stores the refresh time.
     */
    @Override
    public void onRefresh() {
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null && !context.isFinishing() && recycler != null) {
                    adapter.notifyDataSetChanged();
                    refresh.refreshComplete();
                    canRefreshHeader.putRefreshTime();
                }
            }
        }, 500);
    }


    /**
     * Stops all downloads, then wipes both download tables and the main Drawee cache on a pool
     * thread; unlike deleteItem it deletes no files by path and leaves isDeleting unset.
     */
    @Override
    public void clear() {
        super.clear();
        DownLoadService service = getService();
        if (service != null) {
            service.stopDown();
        }
        showNoCancelDialog(false, getString(R.string.deleting));
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                DBHelper.deleteAll(DownLoadItemBean.class);
                DBHelper.deleteAll(DownLoadBean.class);
                Utils.clearMainDraweeCache();
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object o) {
                if (context == null || context.isFinishing() || loadingView == null) {
                    return;
                }
                adapter.clear();
                closeNoCancelDialog();
                // downLoadList still holds the last loaded beans, so one event is reported for
                // each comic that was listed.
                if (downLoadList != null && !downLoadList.isEmpty()) {
                    for (DownLoadBean bean : downLoadList) {
                        UMengHelper.getInstance().onEventDownComic(bean.comic_id, bean.comic_name, "0");
                    }
                }
            }
        });
    }

    /**
     * Completion callback for the downingList jobs: it passes the rebuilt list to the adapter and
     * hides the progress, and is skipped once the activity is finishing or the views are unbound.
     */
    @Override
    public void onFutureDone(Object o) {
        if (context == null || context.isFinishing() || loadingView == null) {
            return;
        }
        List<DownLoadBean> list;
        synchronized (this) {
            list = downLoadList;
        }
        adapter.setList(list);
        loadingView.setProgress(false, false, "");

    }

    @Override
    public void onDestroy() {
        // Unregistered here because the service can outlive this fragment and would otherwise keep
        // calling into it.
        DownLoadService service = getService();
        if (service != null) {
            service.removeOnDownLoadProgressListener(progressListener);
        }
        super.onDestroy();
    }

    /**
     * Adds the stored row count to the queue size, so a comic that is both stored and queued
     * counts twice; only whether the total is positive matters.
     */
    @Override
    public boolean isHave() {
        long count = DBHelper.count(DownLoadBean.class);
        DownLoadService service = getService();
        if (service != null) {
            Map<String, ComicBean> cacheMap = service.getComicNameMap();
            if (cacheMap != null && !cacheMap.isEmpty()) {
                count += cacheMap.size();
            }
        }

        return count > 0;
    }

    /**
     * Swaps the layout manager, decorations and adapter, then reloads through downingList to fill
     * the new adapter and reattaches the long-click handler to the new instance.
     */
    @Override
    public void collectionShowChange(boolean isGridType) {
        mIsGridType = isGridType;
        recycler.setLayoutManager(mIsGridType ? new GridLayoutManagerFix(context, 3) : new LinearLayoutManagerFix(context));
        if(mIsGridType){
            recycler.addItemDecoration(itemGridHead);
            recycler.addItemDecoration(itemGridVer);
        }else{
            recycler.removeItemDecoration(itemGridHead);
            recycler.removeItemDecoration(itemGridVer);
        }
        adapter = mIsGridType ? new MineDownGridAdapter(context, recycler) : new MineDownLoadAdapter(context, recycler);
        recycler.setAdapter(adapter);
        downingList();
        initAdapterClick();
    }
}
