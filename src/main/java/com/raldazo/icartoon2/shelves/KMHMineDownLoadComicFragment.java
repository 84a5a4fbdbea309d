/*
 * Shows the downloaded comics, merging rows stored in the database with comics the download
 * service currently holds, and lets the user delete one comic or all of them. Database work runs
 * as ThreadPool jobs. For list loads the fragment itself is the FutureListener, so onFutureDone
 * hands the rebuilt downLoadList to the adapter. Loads start when the page becomes visible, when
 * the service reports a comic start or completion, on event bus actions and after a layout switch.
 * While a single delete runs, isDeleting blocks reloads, and getDowningList is synchronized on the
 * fragment so onFutureDone reads a finished list.
 */
package com.raldazo.icartoon2.shelves;

import android.content.Intent;
import android.graphics.Color;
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
import com.raldazo.icartoon.ui.adapter.MineDownGridAdapter;
import com.raldazo.icartoon.utils.DownCacheUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.KMHMainActivity;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHMineDownLoadAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only list-load jobs pass this instance as their FutureListener; delete and clear jobs use their
 * own anonymous listeners.
 */
public class KMHMineDownLoadComicFragment extends BaseFragment implements FutureListener<Object>, CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;//下拉刷新
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;//空视图
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;//列表
    @BindView(R.id.footer)
    LoadMoreView footer;//加载更多视图控件
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;//包裹控件

    private CanRVAdapter<DownLoadBean> adapter;//适配器
    private List<DownLoadBean> downLoadList;//本地下载记录
    /**
     * Read from SetConfigBean.isHistoryGrid at start and replaced by collectionShowChange; it
     * picks both the layout manager and the adapter class.
     */
    private boolean mIsGridType;//是否网格布局
    /**
     * Set by deleteItem and reset in its completion listener; while it is true, downingList
     * returns without loading.
     */
    private boolean isDeleting;//是否是清空中
    /**
     * Built once in initData so the same instances can be added and removed again on layout
     * switches.
     */
    private RecyclerView.ItemDecoration itemGridHead,itemGridVer;//网格布局 分割线

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_refresh);
        mIsGridType = SetConfigBean.isHistoryGrid(context);
        // The grid has 3 columns.
        recycler.setLayoutManager(mIsGridType ? new GridLayoutManagerFix(context, 3) : new LinearLayoutManagerFix(context));

        canRefreshHeader.setTimeId("KMHMineDownLoadFragment");
        loadingView.setMessage(getString(R.string.cache_empty));
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        refresh.setStyle(3, 3);
        recycler.setEmptyView(loadingView);
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        // Bottom padding of 90 dp, converted to pixels.
        footer.setPadding(0, 0, 0, PhoneHelper.getInstance().dp2Px(90));
        canRefreshHeader.putRefreshTime();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        Utils.addOnScrollListener(recycler, context);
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
        // One size in pixels serves both dividers; they are transparent, so they act only as
        // spacing around grid cells.
        int dp = (int) getResources().getDimension(R.dimen.dimen_20);
        itemGridHead = new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).newStyle().onlyFirst().size(dp).build();
        itemGridVer = new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).newStyle().size(dp).build();
        if(mIsGridType){
            recycler.addItemDecoration(itemGridHead);
            recycler.addItemDecoration(itemGridVer);
        }
        // The adapter class must match the layout choice; collectionShowChange repeats this
        // pairing when the layout changes.
        adapter = mIsGridType ? new MineDownGridAdapter(context, recycler) : new KMHMineDownLoadAdapter(context, recycler);
        recycler.setAdapter(adapter);
        initAdapterClick();
    }

    private void initAdapterClick() {
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public boolean onItemChildLongClick(View v, final int position) {
                // Bounds check guards against a stale position, for example after the list shrank
                // during a reload.
                if (position >= 0 && position < adapter.getItemCount()) {
                    final DownLoadBean bean = adapter.getItem(position);
                    if (bean != null) {
                        new CustomDialog.Builder(context)
                                .setTitle(R.string.opr_delete)
                                .setMessage(getString(R.string.kmh_delete_some, bean.comic_name))
                                .setMessageTextBold(true)
                                .setNegativeButton(R.string.opr_cancel, true, null)
                                .setNegativeButtonTextColor(context.getResources().getColor(R.color.colorBlack3))
                                .setPositiveButton(R.string.opr_delete, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecked) {
                                        deleteItem(bean);
                                    }
                                }).setPositiveButtonTextBold(true)
                                .show();
                    }
                }
                // Returns true for every long click, even an out-of-range one, so the event is
                // always consumed.
                return true;
            }
        });
    }

    /**
     * 删除指定漫画
     */
    private void deleteItem(final DownLoadBean bean) {

        // Order matters. The service stops this comic first. Then, on a pool thread, files are
        // released and the item rows, the DownLoadBean row and the cache file are deleted. Then,
        // on the main thread, the list entry is removed.
        isDeleting = true;
        // With no KMHMainActivity host the service is null and no download is stopped; the rows
        // and files are still deleted.
        DownLoadService service = getService();
        if (service != null) {
            service.stopComic(bean.comic_id);
        }
        showNoCancelDialog(false, getString(R.string.deleting));
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                // Item rows are matched by this comic id and the status-4 condition; for each one,
                // stored file paths take precedence over URLs.
                List<DownLoadItemBean> releaseList = DBHelper.getInstance(false, DownLoadItemBean.class).is(false, DownLoadItemBean_Table.comic_id.is(bean.comic_id)).is(false, DownLoadItemBean_Table.status.is(4)).list();
                if (releaseList != null && !releaseList.isEmpty()) {
                    for (DownLoadItemBean releaseBean : releaseList) {
                        if (!TextUtils.isEmpty(releaseBean.paths)) {
                            try {
                                // Paths are kept as one '#'-separated string, so "a#b" deletes a,
                                // then b; a throw skips the rest of that item's paths but not the
                                // other items.
                                String[] paths = releaseBean.paths.split("#");
                                for (String string : paths) {
                                    FileHelper.getInstance().delFileOrDir(string);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else if (!TextUtils.isEmpty(releaseBean.urls)) {
                            // Without local paths, the image disk cache entry of each
                            // '#'-separated URL is evicted instead.
                            String[] paths = releaseBean.urls.split("#");
                            for (String string : paths) {
                                Utils.clearDiskDraweeCache(Uri.parse(string));
                                LogUtil.e(string);
                            }
                        }
                    }
                }
                // Rows are deleted only after the file loop, because the loop reads the paths from
                // these rows.
                DBHelper.getInstance(true, DownLoadItemBean.class).is(false, DownLoadItemBean_Table.comic_id.is(bean.comic_id)).execute();
                DBHelper.getInstance(true, DownLoadBean.class).is(false, DownLoadBean_Table.comic_id.is(bean.comic_id)).execute();
                DownCacheUtils.deleteCacheFile(bean.comic_id);
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object o) {
                // The remaining steps run only while the page is alive; isDeleting is reset always.
                isDeleting = false;
                if (context != null && !context.isFinishing() && recycler != null) {
                    // The adapter list is changed only if it still contains the bean; otherwise
                    // the adapter is left alone.
                    if (adapter.getList() != null && adapter.getList().contains(bean)) {
                        adapter.getList().remove(bean);
                        adapter.notifyDataSetChanged();
                    }
                    closeNoCancelDialog();
                    UMengHelper.getInstance().onEventDownComic(bean.comic_id, bean.comic_name, "0");
                }
            }
        });
    }

    /**
     * 获取数据库本地列表
     */
    private void getLocalList() {
        // Only rows with a non-null, non-empty comic_id are loaded, ordered by download_time;
        // getDowningList relies on comic_id being non-null.
        downLoadList = DBHelper.getInstance(false, DownLoadBean.class).is(false, DownLoadBean_Table.comic_id.isNotNull()).is(false, DownLoadBean_Table.comic_id.notEq("")).orderBy(DownLoadBean_Table.download_time, false).list();
        // A null result becomes an empty list, so the merge loop and addAll never see null.
        if (downLoadList == null) {
            downLoadList = new ArrayList<>();
        }
    }

    /**
     * The service is reached only through a KMHMainActivity host; every caller skips its service
     * steps when this returns null.
     */
    private DownLoadService getService() {
        if (context instanceof KMHMainActivity) {
            return ((KMHMainActivity) context).getService();
        }
        return null;
    }

    /**
     * 获取列表 包含下载中及等待中的
     */
    private void downingList() {
        // Skipped while a delete runs; that delete's completion listener updates the adapter
        // itself.
        if (isDeleting) {
            return;
        }
        // The job rebuilds downLoadList off the main thread; this fragment's onFutureDone then
        // pushes it to the adapter.
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                getDowningList();

                return null;
            }
        }, this);
    }

    /**
     * 获取正在下载 或者 等待下载的列表
     */
    private synchronized void getDowningList() {
        // Reloads the stored rows first; the service's queue is merged into them below.
        getLocalList();

        List<DownLoadBean> downingList = new ArrayList<>();
        // Status 1 marks the comic the service is downloading now; 2 marks the other queued
        // comics.
        int status = 1;

        DownLoadService service = getService();
        if (service != null) {
            Map<String, ComicBean> map = service.getComicNameMap();

            Set<String> keys = map.keySet();
            String currentKey = service.getCurrentComicId();

            for (String key : keys) {
                ComicBean bean = map.get(key);
                if (bean != null) {
                    DownLoadBean downBean = new DownLoadBean();
                    downBean.comic_down_count = 0;
                    downBean.comic_id = bean.comic_id;
                    downBean.comic_name = bean.comic_name;
                    // Example: the service holds A (current) and B, and the database holds B and
                    // C. A is absent from the database, so a new bean with status 1 is queued.
                    // Stored B gets status 2, and C keeps its stored status.
                    status = key.equals(currentKey) ? 1 : 2;
                    downBean.status = status;

                    boolean in = false;
                    for (DownLoadBean bean1 : downLoadList) {
                        // Safe to call equals here because the query only returns rows with a
                        // non-null comic_id.
                        if (bean1.comic_id.equals(downBean.comic_id)) {
                            bean1.status = downBean.status;
                            in = true;
                            break;

                        }
                    }
                    // Only service comics with no stored row get a placeholder bean, whose
                    // download count is 0.
                    if (!in) {
                        downingList.add(downBean);
                    }
                }
            }
        }

        // Comics known only to the service go ahead of the stored rows, in the map's iteration
        // order.
        downLoadList.addAll(0, downingList);
        List<DownLoadBean> comics = new ArrayList<>();

        // Each status-1 bean is inserted at index 0, so several of them end up reversed while the
        // others keep their order: [X1, Y2, Z1] becomes [Z1, X1, Y2].
        for (int i = 0; i < downLoadList.size(); i++) {
            DownLoadBean bean = downLoadList.get(i);
            if (bean.status == 1) {
                comics.add(0, bean);
            } else {
                comics.add(bean);
            }
        }
        // Assigned last, so onFutureDone's synchronized read gets the reordered list.
        downLoadList = comics;
    }

    /**
     * 下载的进度回调
     */
    OnDownLoadProgressListener progressListener = new OnDownLoadProgressListenerImp() {
        @Override
        public void onDownLoadComicStart(DownLoadService downLoadService, String comic_id) {
            LogUtil.e("onDownLoadComicStart");
            downingList();
        }

        @Override
        public void onDownLoadComicComplete(DownLoadService downLoadService, String comic_id, int code) {
            // Codes 2 and 3 each show a failure message; every completion code triggers a reload.
            if (code == 2) {
                PhoneHelper.getInstance().show(R.string.down_fail_no_net);
            } else if (code == 3) {
                PhoneHelper.getInstance().show(R.string.down_fail_no_zone);
            }
            downingList();
        }
    };

    /**
     * canbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Remove-then-add keeps repeated service events from stacking registrations of the same
        // listener.
        if ("ACTION_SERVICE".equals(intent.getAction())) {
            DownLoadService service = getService();
            if (service != null) {
                service.removeOnDownLoadProgressListener(progressListener);
                service.addOnDownLoadProgressListener(progressListener);
            }
        }

        // The tag stays null until the first delayed load in setUserVisibleHint sets it, so the
        // actions below are ignored before that.
        if (recycler == null || recycler.getTag() == null) {
            return;
        }
        if ("ACTION_DELETE".equals(intent.getAction())) {
            downingList();
        } else {
            if ("ACTION_MAIN_TAB_SCROLL_TO_TOP".equals(intent.getAction())) {
                // Scrolls only for intent_type 43; a missing extra reads as 0 and is ignored.
                if (intent.hasExtra("intent_type") && intent.getIntExtra("intent_type", 0) == 43) {
                    recycler.smoothScrollToPosition(0);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DownLoadService service = getService();
        if (isVisibleToUser && recycler != null && service != null) {
            // On the first visit a progress view shows for 500 ms before the listener is
            // registered and the list loads; later visits load at once.
            if (recycler.getTag() == null) {
                loadingView.setProgress(true, false, "");
                loadingView.setVisibility(View.VISIBLE);
                // 延时加载
                recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing() && recycler != null) {
                            recycler.setTag("");

                            service.removeOnDownLoadProgressListener(progressListener);
                            service.addOnDownLoadProgressListener(progressListener);
                            downingList();
                        }
                    }
                }, 500);
            } else {
                service.removeOnDownLoadProgressListener(progressListener);
                service.addOnDownLoadProgressListener(progressListener);
                downingList();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // There is no paging; after 500 ms the footer is simply marked as having no more items.
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null && !context.isFinishing() && footer != null) {
                    footer.setNoMore(true);
                }
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        // Refresh does not query the database; after 500 ms it only redraws the adapter's current
        // data and warns if the network is down.
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null && !context.isFinishing() && recycler != null) {
                    adapter.notifyDataSetChanged();
                    refresh.refreshComplete();
                    canRefreshHeader.putRefreshTime();
                    if (!Utils.isNetworkConnected(context)) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                }
            }
        }, 500);
    }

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
                if (context != null && !context.isFinishing() && loadingView != null) {
                    adapter.clear();
                    closeNoCancelDialog();
                    // downLoadList still holds the last loaded list, so one event per comic is
                    // reported for everything just cleared.
                    if (downLoadList != null && !downLoadList.isEmpty()) {
                        for (DownLoadBean bean : downLoadList) {
                            UMengHelper.getInstance().onEventDownComic(bean.comic_id, bean.comic_name, "0");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFutureDone(Object o) {
        if (context != null && !context.isFinishing() && loadingView != null) {
            List<DownLoadBean> list;
            // Locks on the same monitor as getDowningList, so the list read is the one a finished
            // build assigned.
            synchronized (this) {
                list = downLoadList;
            }
            adapter.setList(list);
            footer.setNoMore(true);
            loadingView.setProgress(false, false, "");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so the service stops calling back into this fragment.
        DownLoadService service = getService();
        if (service != null) {
            service.removeOnDownLoadProgressListener(progressListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean isHave() {
        // Adds stored rows to the queued comics; a comic that is both stored and queued counts
        // twice, which is harmless because only count > 0 matters.
        long count = DBHelper.count(DownLoadBean.class);

        DownLoadService service = getService();
        if (service != null) {
            Map<String, ComicBean> map = service.getComicNameMap();
            if (map != null && !map.isEmpty()) {
                count += map.size();
            }
        }

        return count > 0;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void collectionShowChange(boolean showList) {
        // A true value selects the grid layout.
        mIsGridType = showList;
        recycler.setLayoutManager(mIsGridType ? new GridLayoutManagerFix(context, 3) : new LinearLayoutManagerFix(context));
        // Grid spacing is added only for the grid layout and removed for the linear one.
        if(mIsGridType){
            recycler.addItemDecoration(itemGridHead);
            recycler.addItemDecoration(itemGridVer);
        }else{
            recycler.removeItemDecoration(itemGridHead);
            recycler.removeItemDecoration(itemGridVer);
        }
        // The new adapter starts empty: downingList repopulates it, and initAdapterClick rebinds
        // the long-click on the new instance.
        adapter = mIsGridType ? new MineDownGridAdapter(context, recycler) : new KMHMineDownLoadAdapter(context, recycler);
        recycler.setAdapter(adapter);
        downingList();

        initAdapterClick();
    }

}
