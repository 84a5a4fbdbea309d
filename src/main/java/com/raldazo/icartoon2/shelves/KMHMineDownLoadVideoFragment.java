/*
 * Shows the user's downloaded video groups as a list, loads them from the database on a worker
 * thread and keeps them in step with the download manager. getAllData reads every group and its
 * chapters, derives each group's count, size and status, and hands the list to onFutureDone, which
 * fills the adapter. It runs when the tab becomes visible, on certain bus events and when a
 * download completes. A long press asks for confirmation before deleteItem removes a group's files
 * and rows. Download manager callbacks patch statuses in downLoadList directly, and clear wipes
 * both tables and every cached video.
 */
package com.raldazo.icartoon2.shelves;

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
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHMineDownLoadVideoAdapter;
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
 * Serves as its own FutureListener for getAllData results, as the refresh and load-more listener
 * of its list, and as a DownloadInfoListener registered with VideoDownloadManager in initListener.
 */
public class KMHMineDownLoadVideoFragment extends BaseFragment implements FutureListener<Object>,
        CanRecyclerViewHeaderFooter.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener,
        DownloadInfoListener {
    /**
     * These view fields are filled by KMHMineDownLoadVideoFragment_ViewBinding and set to null by
     * its unbind, which is why later callbacks check recycler or loadingView before using them.
     */
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recycler;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    /**
     * Created in initData. initAdapterClick and every callback that touches the list assume it is
     * already set.
     */
    private KMHMineDownLoadVideoAdapter mAdapter;

    /**
     * While true, getAllData does nothing, so a reload cannot replace the list in the middle of a
     * delete. The delete's completion callback resets it.
     */
    private boolean isDeleting;//正在删除的标记，放修改tab是执行重载

    //数据库管理类
    private DatabaseManager mDatabaseManager;
    //下载管理类
    private VideoDownloadManager mDownloadManager;
    //下载列表
    private List<VCDownloadModel> downLoadList;


    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.fragment_refresh);

        recycler.setLayoutManager(new LinearLayoutManagerFix(context));

        canRefreshHeader.setTimeId("KMHMineDownLoadVideoFragment");

        // The loading view is also set as the empty view below, so this message shows when no
        // group is stored.
        loadingView.setMessage(getString(R.string.video_download_empty_tips));

        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        refresh.setStyle(3, 3);

        recycler.setEmptyView(loadingView);

        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        footer.setPadding(0, 0, 0, PhoneHelper.getInstance().dp2Px(90));

        canRefreshHeader.putRefreshTime();

        mDownloadManager = VideoDownloadManager.getInstance(context);

        mDatabaseManager = DatabaseManager.getInstance();

    }

    @Override
    public void initListener(Bundle bundle) {
        Utils.addOnScrollListener(recycler,context);
        // onReset returns the refresh header to its idle state; onUp needs no action.
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                canRefreshHeader.onReset();
            }

            @Override
            public void onUp() {

            }
        });

        // From here on the download callbacks below can fire; onDestroy removes the listener.
        mDownloadManager.addDownloadInfoListener(this);
    }

    @Override
    public void initData(Bundle bundle) {
        // The adapter must exist before initAdapterClick runs and before any load result reaches
        // onFutureDone.
        mAdapter = new KMHMineDownLoadVideoAdapter(recycler);
        recycler.setAdapter(mAdapter);

        initAdapterClick();
    }


    /**
     * Starts a background job rather than reading synchronously; the list reaches the adapter
     * later through onFutureDone. Called from setUserVisibleHint, onCanBus and onCompletion.
     */
    private void getAllData() {
            if (isDeleting) {
                return;
            }

            ThreadPool.getInstance().submit(new Job<Object>() {
                @Override
                public Object run() {

                    // A null result becomes an empty list, so onFutureDone always receives a list.
                    List<VCDownloadModel> allList = mDatabaseManager.selectAllComic();
                    if (allList == null) {
                        allList = new ArrayList<>();
                    }

                    if (Utils.isNotEmpty(allList)) {

                        for (VCDownloadModel downloadInfo : allList) {

                            // A group with no chapter rows keeps the count, size and status stored
                            // in its own row.
                            List<VCChapterModel> list = mDatabaseManager.selectAllChapterByAnimId(downloadInfo.anim_id);
                            if (Utils.isNotEmpty(list)) {

                                // Derives the group status from its chapters: 5 if every chapter
                                // is 5, otherwise 4 if every chapter is 4 or 7, otherwise 1 if
                                // every chapter is 1 or 2, otherwise 0. For chapters with statuses
                                // 5, 5 and 4, downCount is 2, none of the flags holds and the
                                // group gets 0. For chapters 4 and 7 the group gets 4.
                                boolean isAllComplete = true;
                                boolean isAllPause = true;
                                boolean isAllDown = true;
                                long size = 0;
                                int downCount = 0;
                                for (VCChapterModel chapterModel : list) {
                                    if (chapterModel.status == 5) {
                                        downCount++;
                                    } else {
                                        isAllComplete = false;
                                    }
                                    if (chapterModel.status == 4
                                            || chapterModel.status == 7) {
                                    } else {
                                        isAllPause = false;
                                    }
                                    if (chapterModel.status == 1
                                            || chapterModel.status == 2) {
                                    } else {
                                        isAllDown = false;
                                    }
                                    // size sums every chapter's size, finished or not, while
                                    // down_count counts only chapters in status 5.
                                    size += chapterModel.size;
                                }
                                downloadInfo.down_count = downCount;
                                downloadInfo.size = size;
                                if (isAllComplete) {
                                    downloadInfo.status = 5;
                                } else if (isAllPause) {
                                    downloadInfo.status = 4;
                                } else if (isAllDown) {
                                    downloadInfo.status = 1;
                                } else {
                                    downloadInfo.status = 0;
                                }
                            }
                        }
                    }
                    return allList;
                }
            }, this);
    }

    private void initAdapterClick() {
        mAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public boolean onItemChildLongClick(View view, final int i) {
                // Out-of-range positions are consumed by returning true, so nothing else handles
                // the long press.
                if (i < 0 || i >= mAdapter.getItemCount()) {
                    return true;
                }

                final VCDownloadModel bean = mAdapter.getItem(i);
                if (bean != null) {

                    // The dialog only asks for confirmation. Nothing is deleted until the positive
                    // button calls deleteItem with the captured bean.
                    new CustomDialog.Builder(context)
                            .setTitle(R.string.opr_delete)
                            .setMessage(getString(R.string.kmh_delete_some, bean.anim_name))
                            .setMessageTextBold(true)
                            .setNegativeButton(R.string.opr_cancel, true, null)
                            .setNegativeButtonTextColor(context.getResources().getColor(R.color.colorBlack3))
                            .setPositiveButton(R.string.opr_delete, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence item, boolean[] isChecked) {

                                    deleteItem(bean);
                                }
                            })
                            .setPositiveButtonTextBold(true)
                            .show();
                }
                return true;
            }
        });
    }

    @Override
    public void onFutureDone(Object o) {
        // By the time the job ends the views may be unbound or the activity finishing, and in that
        // case the result is dropped.
        if (context == null || context.isFinishing() || loadingView == null) {
            return;
        }

        // The cast relies on getAllData's job always returning a List<VCDownloadModel>.
        downLoadList = (List<VCDownloadModel>) o;
        mAdapter.setList(downLoadList);
        // Ends the loading state. With an empty list, the empty view shows the message set in
        // initView.
        loadingView.setProgress(false, false, "");

    }

    //删除单个视频任务
    private void deleteItem(final VCDownloadModel bean) {
        // Set before the job starts, so a reload requested during the delete cannot replace the
        // list. Only the completion callback clears it.
        isDeleting = true;
        showNoCancelDialog(false, getString(R.string.deleting));

        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                List<DownloadMediaInfo> list = mDatabaseManager.selectAllByAnimId(bean.anim_id);
                if (Utils.isNotEmpty(list)) {
                    for (DownloadMediaInfo downloadInfo : list) {
                        // Each chapter loses its file and then its row. The group row is always
                        // deleted.
                        mDownloadManager.deleteFile(downloadInfo);
                        mDatabaseManager.deleteChapter(downloadInfo);
                    }
                }
                // Runs even when the group had no chapter rows, so the group row is removed in
                // every case.
                mDatabaseManager.deleteComic(bean.anim_id);

                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object o) {
                // Cleared before the context check, so reloads are not left blocked when the
                // screen is closing.
                isDeleting = false;
                if (context == null || context.isFinishing() || recycler == null) {
                    return;
                }

                // The entry is removed locally instead of reloading. The adapter list is checked
                // separately before it is changed and redrawn.
                downLoadList.remove(bean);

                if (mAdapter.getList() != null && mAdapter.getList().contains(bean)) {
                    mAdapter.getList().remove(bean);
                    mAdapter.notifyDataSetChanged();
                }
                closeNoCancelDialog();
            }
        });

    }

    /**
     * 清空所有任务
     */
    @Override
    public void clear() {
        // Deletes the database tables first and then the cached video files, all on the worker
        // thread. In-memory state is reset only afterwards, in the callback.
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
            public void onFutureDone(Object o) {
                if (context == null || context.isFinishing() || loadingView == null) {
                    return;
                }
                mAdapter.clear();

                // The manager's own download list is cleared only after the stored data is gone.
                mDownloadManager.clearAllDownloads();
                closeNoCancelDialog();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Bus events are ignored until recycler exists and carries a tag. An intent without an
        // action is dropped.
        if (recycler == null || recycler.getTag() == null || intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();

        switch (action) {
            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                // Both login actions drop the manager's downloads before reloading the list from
                // the database.
                mDownloadManager.clearAllDownloads();
                getAllData();
                break;
            case "ACTION_MAIN_TAB_SCROLL_TO_TOP":
                // Scrolls only when the intent_type extra is present and equals 43.
                if (intent.hasExtra("intent_type") && intent.getIntExtra("intent_type", 0) == 43) {
                    recycler.smoothScrollToPosition(0);
                }
                break;
            case "ACTION_VIDEO_DOWNLOAD_CHANGE_SUCCESS":
                getAllData();
                break;
        }

    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onLoadMore() {
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() ) {
                    return;
                }

                if (footer != null) {
                    footer.setNoMore(true);
                }
            }
        }, 500);

    }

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
        // Reloads when the tab becomes visible, unless a delete is running. recycler is null before
        // the views are bound.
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
    public void onPrepared(DownloadMediaInfo media) {

    }

    @Override
    public void onStart(DownloadMediaInfo media) {
        try {
            for (VCDownloadModel downloadModel : downLoadList) {
                if (downloadModel.anim_id == media.getAnim_id()) {
                    downloadModel.status = 1;
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWait(DownloadMediaInfo media) {

    }

    @Override
    public void onProgress(DownloadMediaInfo media, int percent) {

    }

    @Override
    public void onStop(DownloadMediaInfo media) {

        try {
            List<VCChapterModel> list = mDatabaseManager.selectAllChapterByAnimId(media.getAnim_id());
            if (Utils.isNotEmpty(list)) {

                boolean isAllPause = true;
                for (VCChapterModel chapterModel : list) {
                    if (chapterModel.status == 1
                            || chapterModel.status == 2) {
                        isAllPause = false;
                        break;
                    }
                }


                for (VCDownloadModel downloadModel : downLoadList) {
                    if (downloadModel.anim_id == media.getAnim_id()) {
                        if (isAllPause) {
                            downloadModel.status = 4;
                            mAdapter.notifyDataSetChanged();
                        }
                        // Only the matching group is checked. If some chapter is still 1 or 2, its
                        // status stays as it was.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(DownloadMediaInfo media) {
        // Reloads everything so the finished chapter's count and size are shown.
        getAllData();
    }

    @Override
    public void onError(DownloadMediaInfo media, String error) {
    }

    @Override
    public void onDelete(DownloadMediaInfo media) {

        try {
            List<VCChapterModel> list = mDatabaseManager.selectAllChapterByAnimId(media.getAnim_id());
            if (Utils.isEmpty(list)) {

                VCDownloadModel bean = null;
                // There is no break, so when several entries share the anim_id, the last one is
                // chosen.
                for (VCDownloadModel downloadModel : downLoadList) {
                    if (downloadModel.anim_id == media.getAnim_id()) {
                        bean = downloadModel;
                    }
                }

                if (bean != null) {
                    // Deletes the group row on the calling thread, unlike deleteItem, which uses
                    // the pool.
                    mDatabaseManager.deleteComic(media.getAnim_id());
                    downLoadList.remove(bean);
                    if (mAdapter.getList() != null && mAdapter.getList().contains(bean)) {
                        mAdapter.getList().remove(bean);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
