/*
 * Lists downloaded video titles in a pull-to-refresh view and keeps their status in step with the
 * download manager. getAllData reads every title row and its chapter rows on a ThreadPool worker,
 * and folds the chapters into a count, a total size and a status for each title. onFutureDone
 * stores the result in downLoadList and hands it to the adapter. Loads start when the fragment
 * becomes visible, when certain bus events arrive and when a download finishes, while download
 * callbacks edit titles in downLoadList by anim_id. initView must run before initListener and
 * initData, which use the managers and views it sets up.
 */
package com.raldazo.icartoon.ui.shelves;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.adapter.MineDownLoadVideoAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.video.download.DownloadInfoListener;
import com.raldazo.video.download.DownloadMediaInfo;
import com.raldazo.video.download.VideoDownloadManager;
import com.raldazo.video.model.db.VCChapterModel;
import com.raldazo.video.model.db.VCDownloadModel;
import com.raldazo.video.utils.db.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desciption 下载视频列表
 */

public class MineDownLoadVideoFragment extends BaseFragment implements FutureListener<Object>, CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, DownloadInfoListener {

    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;//自定义的head，
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    private MineDownLoadVideoAdapter mAdapter;
    private VideoDownloadManager mDownloadManager;
    private DatabaseManager mDatabaseManager;
    /**
     * Assigned only in onFutureDone and given to the adapter there; the download callbacks search
     * it by anim_id and change entries before notifying the adapter, and it stays null until the
     * first load finishes.
     */
    private List<VCDownloadModel> downLoadList;


    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_refresh);
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        canRefreshHeader.setTimeId("KMHMineDownLoadVideoFragment");
        loadingView.setMessage(getString(R.string.video_download_empty_tips));
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        refresh.setStyle(3, 3);
        recycler.setEmptyView(loadingView);
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        footer.setPadding(0, 0, 0, PhoneHelper.getInstance().dp2Px(90));
        canRefreshHeader.putRefreshTime();
        // Both managers come from shared instances; initListener registers with mDownloadManager
        // and the background jobs query mDatabaseManager, so both must be set here first.
        mDownloadManager = VideoDownloadManager.getInstance(context);
        mDatabaseManager = DatabaseManager.getInstance();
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
        // From here on the download manager can call onStart, onStop, onCompletion and onDelete on
        // this fragment.
        mDownloadManager.addDownloadInfoListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The adapter starts empty; rows appear only after getAllData runs, which
        // setUserVisibleHint, onCanBus and onCompletion trigger.
        mAdapter = new MineDownLoadVideoAdapter(recycler);
        recycler.setAdapter(mAdapter);
        initAdapterClick();

    }

    /**
     * Only deleteItem sets and clears this; clear does not touch it.
     */
    private boolean isDeleting;//是否正在删除

    /**
     * Reloads the whole list off the main thread and delivers it to onFutureDone through this
     * fragment's FutureListener.
     */
    private void getAllData() {


        if (isDeleting) {
            return;
        }


        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                // This builds a new list and onFutureDone replaces the list reference with it. A
                // null result becomes an empty list, so onFutureDone never gets null from this path.
                List<VCDownloadModel> allList = mDatabaseManager.selectAllComic();
                if (allList == null) {
                    allList = new ArrayList<>();
                }


                if (Utils.isNotEmpty(allList)) {


                    for (VCDownloadModel bean : allList) {

                        // A title with no chapter rows keeps the down_count, size and status read
                        // from its own row.
                        List<VCChapterModel> list = mDatabaseManager.selectAllChapterByAnimId(bean.anim_id);

                        if (Utils.isNotEmpty(list)) {

                            int downloadCount = 0;

                            boolean hasComplete = true;

                            boolean hasAllPause = true;

                            boolean hasAllWait = true;

                            long sumSize = 0;

                            // Example with chapter statuses 5, 4 and 7 and sizes 10, 20, 30:
                            // downloadCount is 1, sumSize is 60, and all three flags end false.
                            for (VCChapterModel m : list) {

                                if (m.status == 5) {
                                    //finish
                                    downloadCount += 1;

                                } else {
                                    hasComplete = false;
                                }

                                if (m.status != 4 && m.status != 7) {
                                    hasAllPause = false;
                                }

                                if (m.status != 1 && m.status != 2) {
                                    hasAllWait = false;
                                }

                                sumSize += m.size;
                            }


                            bean.down_count = downloadCount;
                            bean.size = sumSize;

                            // Checks run in this order, so a title whose chapters are all 5 gets 5
                            // even though that also fails the pause and wait tests; chapters 4 and
                            // 7 give 4, chapters 1 and 2 give 1, and any mix such as 5, 4, 7 gives
                            // 0.
                            if (hasComplete) {
                                bean.status = 5;
                            } else if (hasAllPause) {
                                bean.status = 4;
                            } else if (hasAllWait) {
                                bean.status = 1;
                            } else {
                                bean.status = 0;
                            }

                        }

                    }


                }
                return allList;
            }
        }, this);
    }


    private void initAdapterClick() {

        // Only a long press on an item child starts a delete, and only after the user confirms in
        // the dialog.
        mAdapter.setOnItemListener(new CanOnItemListener() {

            @Override
            public boolean onItemChildLongClick(View view, int position) {
                // Out-of-range positions and null items open no dialog.
                if (position >= 0 && position < mAdapter.getItemCount()) {

                    VCDownloadModel bean = mAdapter.getItem(position);

                    if (bean != null) {

                        new CustomDialog.Builder(context)
                                .setTitle(R.string.opr_delete)
                                .setMessage(getString(R.string.delete_some, bean.anim_name))
                                .setNegativeButton(R.string.opr_cancel, true, null)
                                .setPositiveButton(R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checked) {
                                        deleteItem(bean);
                                    }
                                })
                                .show();

                    }
                }
                // The long press is reported as handled in every case, including the skipped ones.
                return true;
            }
        });

    }


    /**
     * Only getAllData passes this fragment as the listener; deleteItem and clear use their own
     * listeners, so the result here is always the list built there.
     */
    @Override
    public void onFutureDone(Object result) {

        // The result is dropped if the activity is gone or the views were unbound, so the list
        // stays as it was.
        if (context == null || context.isFinishing() || loadingView == null) {
            return;
        }

        downLoadList = (List<VCDownloadModel>) result;
        mAdapter.setList(downLoadList);
        loadingView.setProgress(false, false, "");

    }

    /**
     * Removes one title's files, chapter rows and title row on a worker thread, then takes the
     * item out of the shown list.
     */
    private void deleteItem(final VCDownloadModel m) {

        // Set before the job starts, so getAllData returns early until the completion callback
        // clears it.
        isDeleting = true;

        // The dialog cannot be dismissed by the user and is closed in the completion listener
        // below.
        showNoCancelDialog(false, getString(R.string.deleting));

        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {

                // Files and chapter rows are deleted one by one. The title row is always deleted.
                List<DownloadMediaInfo> list = mDatabaseManager.selectAllByAnimId(m.anim_id);

                if (Utils.isNotEmpty(list)) {

                    for (DownloadMediaInfo info : list) {
                        mDownloadManager.deleteFile(info);
                        mDatabaseManager.deleteChapter(info);
                    }

                }

                mDatabaseManager.deleteComic(m.anim_id);


                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object result) {

                isDeleting = false;

                if (context == null || context.isFinishing() || recycler == null) {
                    return;
                }

                // The same model object is removed from the fragment's list and from the adapter's
                // list, and the adapter is redrawn only if its list held it.
                downLoadList.remove(m);

                if (mAdapter.getList() != null && mAdapter.getList().contains(m)) {
                    mAdapter.getList().remove(m);
                    mAdapter.notifyDataSetChanged();
                }

                // If the early return above fires, the dialog stays open.
                closeNoCancelDialog();
            }
        });

    }


    /**
     * Wipes every title row, every chapter row and all cached video, then empties the adapter and
     * the download manager's list of downloads.
     */
    @Override
    public void clear() {
        super.clear();

        showNoCancelDialog(false, getString(R.string.deleting));


        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                DBHelper.deleteAll(VCDownloadModel.class);
                DBHelper.deleteAll(VCChapterModel.class);
                mDownloadManager.deleteAllCacheVideo();
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object result) {

                if (context == null || context.isFinishing() || loadingView == null) {
                    return;
                }

                mAdapter.clear();
                mDownloadManager.clearAllDownloads();
                closeNoCancelDialog();

            }
        });


    }


    /**
     * Runs on the main thread, so it can touch the views and start getAllData directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Events are ignored until the recycler exists and has a tag.
        if (recycler == null || recycler.getTag() == null || intent == null || intent.getAction() == null) {
            return;
        }


        String action = intent.getAction();

        switch (action) {


            case "ACTION_LOGIN"://登录
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                // After a login the manager's downloads are cleared before the list is read again
                // from the database.
                mDownloadManager.clearAllDownloads();
                getAllData();
                break;
            case "ACTION_VIDEO_DOWNLOAD_CHANGE_SUCCESS":
                getAllData();
                break;
            case "ACTION_MAIN_TAB_SCROLL_TO_TOP":
                // Only a scroll-to-top event whose intent_type extra is 43 scrolls this list.
                if (intent.hasExtra("intent_type") && intent.getIntExtra("intent_type", 0) == 43) {
                    recycler.smoothScrollToPosition(0);
                }
                break;
            default:
                break;


        }

    }


    /**
     * getAllData loads every title at once, so there is never a next page; after 500 ms the footer
     * is just marked as having no more.
     */
    @Override
    public void onLoadMore() {


        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (context == null || context.isFinishing() || footer == null) {
                    return;
                }

                footer.setNoMore(true);
            }
        }, 500);

    }

    /**
     * Does not query the database; after 500 ms it redraws the current list, ends the refresh
     * animation and shows a message if there is no network.
     */
    @Override
    public void onRefresh() {

        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (context == null || context.isFinishing() || recycler == null) {
                    return;
                }

                mAdapter.notifyDataSetChanged();
                refresh.refreshComplete();
                canRefreshHeader.putRefreshTime();

                if (!Utils.isNetworkConnected(context)) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }


            }
        }, 500);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // recycler is null before binding. Becoming visible reloads unless a delete is running.
        if (isVisibleToUser && recycler != null) {
            getAllData();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with addDownloadInfoListener in initListener, which runs again only after this.
        if (mDownloadManager != null) {
            mDownloadManager.removeDownloadInfoListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPrepared(DownloadMediaInfo mediaInfo) {

    }

    @Override
    public void onWait(DownloadMediaInfo mediaInfo) {

    }

    /**
     * Sets the first title with a matching anim_id to 1 and stops; an exception, including one
     * from iterating downLoadList, is only printed.
     */
    @Override
    public void onStart(DownloadMediaInfo mediaInfo) {
        try {
            for (VCDownloadModel m : downLoadList) {
                if (m.anim_id == mediaInfo.getAnim_id()) {
                    m.status = 1;
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the title's chapters from the database and sets the title to 4 when none is 1 or 2;
     * otherwise the title's status is left unchanged.
     */
    @Override
    public void onStop(DownloadMediaInfo mediaInfo) {
        try {
            List<VCChapterModel> list = mDatabaseManager.selectAllChapterByAnimId(mediaInfo.getAnim_id());

            if (Utils.isNotEmpty(list)) {

                boolean hasAllPause = true;

                // This test is looser than the one in getAllData: chapters 5 and 4 pass here and
                // give 4, whereas getAllData would give 0.
                for (VCChapterModel chapter : list) {

                    if (chapter.status == 1 || chapter.status == 2) {
                        hasAllPause = false;
                        break;
                    }

                }
                for (VCDownloadModel m : downLoadList) {
                    if (m.anim_id == mediaInfo.getAnim_id()) {

                        if (hasAllPause) {
                            m.status = 4;
                            mAdapter.notifyDataSetChanged();
                        }

                        break;
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The list shows no per-chapter progress or errors, so these events change nothing.
     */
    @Override
    public void onProgress(DownloadMediaInfo mediaInfo, int progress) {

    }

    @Override
    public void onError(DownloadMediaInfo mediaInfo, String msg) {

    }

    /**
     * Rebuilds the whole list instead of patching one title; the reload is skipped while a delete
     * is running.
     */
    @Override
    public void onCompletion(DownloadMediaInfo mediaInfo) {
        getAllData();
    }

    /**
     * Acts only once the database holds no chapter rows for the title; it then deletes the title
     * row and removes the title from both lists.
     */
    @Override
    public void onDelete(DownloadMediaInfo mediaInfo) {
        try {
            List<VCChapterModel> list = mDatabaseManager.selectAllChapterByAnimId(mediaInfo.getAnim_id());
            if (Utils.isEmpty(list)) {
                VCDownloadModel model = null;
                // The loop does not break, so if several entries share the anim_id the last one is
                // removed.
                for (VCDownloadModel m : downLoadList) {
                    if (m.anim_id == mediaInfo.getAnim_id()) {
                        model = m;
                    }
                }

                if (model != null) {

                    mDatabaseManager.deleteComic(mediaInfo.getAnim_id());
                    downLoadList.remove(model);

                    if (mAdapter.getList() != null && mAdapter.getList().contains(model)) {
                        mAdapter.getList().remove(model);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
