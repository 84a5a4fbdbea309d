/*
 * Shows the download list for one anime id and keeps it in step with the download manager and the
 * local database. getData reads the stored records on a ThreadPool job, and initAllDownload routes
 * each record into the manager's queues before the adapter shows it. Manager callbacks then arrive
 * through the DownloadInfoListener methods, and updateData pushes each status into both the
 * adapter row and the matching VCChapterBean in the chapter map. That map feeds the dialog for
 * queueing more chapters. A manager mode switches the bottom buttons from start/stop and add-more
 * to select-all and delete, using a selection set shared with the adapter.
 */
package com.raldazo.video.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.nativeclass.TrackInfo;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.video.download.DownloadInfoListener;
import com.raldazo.video.download.DownloadMediaInfo;
import com.raldazo.video.download.ObjectToVCChapterBean;
import com.raldazo.video.download.VideoDownloadManager;
import com.raldazo.video.model.VCChapterBean;
import com.raldazo.video.ui.adapter.ComicVideoDownLoadingAdapter;
import com.raldazo.video.ui.detail.helper.ComicVideoDetailHelper;
import com.raldazo.video.ui.dialog.VCDownloadMoreDialog;
import com.raldazo.video.utils.QualityUtil;
import com.raldazo.video.utils.VideoUtils;
import com.raldazo.video.utils.db.DatabaseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself with VideoDownloadManager in initListener, so every progress or status change
 * for any download is delivered to the callback methods at the end of the class.
 */
public class ComicVideoDownLoadingActivity extends SwipeBackActivity implements DownloadInfoListener {

    @BindView(R.id.toolBar)
    MyToolBar toolBar;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.llBottomButton)
    LinearLayout llBottomButton;

    private ComicVideoDownLoadingAdapter adapter;
    /**
     * Mirrors the last all-selected flag reported by the adapter through onCheckAll; click reads
     * it to decide whether the select-all button selects or clears.
     */
    private boolean isSelectAll;
    /**
     * Set only from onCheckAll; refreshTextView uses it to choose between the counted delete label
     * and the disabled plain delete label.
     */
    private int selectCount;
    /**
     * The same set instance is handed to the adapter in initView, so item clicks and
     * dealWithChecked change the adapter's selection directly; the delete path reads it back
     * through adapter.getSelectSet().
     */
    private Set<DownloadMediaInfo> selectSet;

    private int mAnimId;
    private String mAnimName;
    /**
     * Keys are chapter ids turned into strings, so lookups must also use
     * String.valueOf(getChapter_id()); insertion order is kept and becomes the chapter order
     * handed to the download dialog.
     */
    private Map<String, VCChapterBean> vcChapterBeanLinkedHashMap = new LinkedHashMap<>();
    /**
     * Built lazily on the first showMoreDialog call and reused afterwards.
     */
    private VCDownloadMoreDialog mVCDownloadMoreDialog;
    /**
     * Cached after the first successful quality lookup; while it is non-empty, later dialog
     * openings skip the network request.
     */
    private ArrayList<TrackInfo> trackInfoList;
    private VideoDownloadManager mDownloadManager;
    private DatabaseManager mDatabaseManager;
    /**
     * True only for launches through the four-argument startActivity; it makes initAllDownload
     * queue every record and makes getData start the download loop.
     */
    private boolean isDownloadNew;

    /**
     * Puts no chapter list in the intent, so initView falls back to whatever App.getBigVideo()
     * holds.
     */
    public static void startActivity(Context context, int anim_id, String comic_name) {
        Intent intent = new Intent(context, ComicVideoDownLoadingActivity.class);
        intent.putExtra("intent_id", anim_id);
        intent.putExtra("intent_title", comic_name);
        intent.putExtra("intent_boolean", false);
        Utils.startActivity(null, context, intent);
    }

    /**
     * A list that VideoUtils.checkDataTooBig flags is parked on the App singleton instead of in
     * the intent extras; initView reads it back from there when the "intent_detail" extra is
     * missing.
     */
    public static void startActivity(Context context, int anim_id, String comic_name, ArrayList<VCChapterBean> mChapterList) {
        Intent intent = new Intent(context, ComicVideoDownLoadingActivity.class);
        intent.putExtra("intent_id", anim_id);
        intent.putExtra("intent_title", comic_name);
        if (VideoUtils.checkDataTooBig(mChapterList)) {
            App.getInstance().setBigVideo(mChapterList);
        } else {
            intent.putExtra("intent_detail", mChapterList);
        }
        intent.putExtra("intent_boolean", true);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_comic_video_downloading);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing id falls back to -1, which is then used as-is for every database query and
        // manager call.
        mAnimId = intent.getIntExtra("intent_id", -1);
        mAnimName = intent.getStringExtra("intent_title");
        isDownloadNew = intent.getBooleanExtra("intent_boolean", false);
        mDatabaseManager = DatabaseManager.getInstance();

        List<VCChapterBean> chapterBeans = null;
        // The extra is present only when the caller's list was small enough to put in the intent;
        // otherwise the singleton copy is used.
        if (intent.hasExtra("intent_detail")) {
            chapterBeans = UncheckedUtil.cast(intent.getSerializableExtra("intent_detail"));
        } else {
            chapterBeans = App.getInstance().getBigVideo();
        }
        if (Utils.isNotEmpty(chapterBeans)) {
            for (VCChapterBean bean : chapterBeans) {
                vcChapterBeanLinkedHashMap.put(String.valueOf(bean.getChapter_id()), bean);
            }
            // Syncs stored download status into the chapter beans without opening the dialog,
            // because the flag is false.
            updateDownloadStatusFromDB(false);
        }

        mDownloadManager = VideoDownloadManager.getInstance(this);
        // Must exist before adapter.setSelectSet below, or the adapter would be given null.
        selectSet = new HashSet<>();

        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.opr_download);

        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(App.getInstance().getResources().getColor(R.color.colorWhite)).newStyle().size((int) getResources().getDimension(R.dimen.dimen_32)).build());
        adapter = new ComicVideoDownLoadingAdapter(recycler);
        adapter.setSelectSet(selectSet);
        // The loading view doubles as the empty view and stays in progress state until getData's
        // listener turns it off.
        recycler.setEmptyView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        recycler.setAdapter(adapter);

        // The title carries a sort arrow that starts as ascending; only the white app variant
        // tints it with the primary color.
        Drawable drawable = PlatformBean.isWhiteApp() ? Utils.tintDrawable(getResources().getDrawable(R.mipmap.ic_ascending), getResources().getColor(R.color.colorPrimary)) : getResources().getDrawable(R.mipmap.ic_ascending);
        toolBar.setTextCenter(mAnimName);
        toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        toolBar.getTitleTextView().setCompoundDrawablePadding(PhoneHelper.getInstance().dp2Px(6));

        // Tinting is the reverse of the title arrow: the white variant keeps the raw icon and the
        // other variant tints it white.
        Drawable dMuneView = PlatformBean.isWhiteApp() ? getResources().getDrawable(R.mipmap.icon_down_manage_20) : Utils.tintDrawable(getResources().getDrawable(R.mipmap.icon_down_manage_20), getResources().getColor(R.color.colorWhite));
        toolBar.setImageRight(dMuneView);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        // Retry shows progress again and reloads from the database after a 500 ms delay.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        getData();

                    }
                }, 500);
            }
        });

        // Reverses the adapter's list in place, then flips the arrow; the view tag records the
        // state, with null meaning the ascending arrow is shown and an empty string meaning
        // descending.
        toolBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNotEmpty(adapter.getList())) {
                    Collections.reverse(adapter.getList());
                    adapter.notifyDataSetChanged();
                }
                if (view.getTag() == null) {
                    Drawable drawable = PlatformBean.isWhiteApp() ? Utils.tintDrawable(getResources().getDrawable(R.mipmap.ic_descending), getResources().getColor(R.color.colorPrimary)) : getResources().getDrawable(R.mipmap.ic_descending);
                    toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    view.setTag("");
                } else {
                    Drawable drawable = PlatformBean.isWhiteApp() ? Utils.tintDrawable(getResources().getDrawable(R.mipmap.ic_ascending), getResources().getColor(R.color.colorPrimary)) : getResources().getDrawable(R.mipmap.ic_ascending);
                    toolBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    view.setTag(null);
                }


            }
        });

        // The right text, shown as cancel in manager mode, leaves manager mode, clears every
        // selection and puts the manage icon back.
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setManager(false);
                adapter.clearAllSelected(true);
                Drawable dMuneView = PlatformBean.isWhiteApp() ? getResources().getDrawable(R.mipmap.icon_down_manage_20) : Utils.tintDrawable(getResources().getDrawable(R.mipmap.icon_down_manage_20), getResources().getColor(R.color.colorWhite));
                toolBar.setImageRight(dMuneView);
                refreshTextView();
            }
        });

        // The right icon enters manager mode and swaps the icon for a cancel text styled at 16sp.
        toolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setManager(true);
                toolBar.setTextRight(getString(R.string.cancel));
                toolBar.tv_right.setTextSize(16f);
                toolBar.tv_right.setTextColor(getResources().getColor(R.color.colorBlack6));
                refreshTextView();
            }
        });

        // The third argument, isAll, is not used; only the count and the all-selected flag are
        // kept.
        adapter.setOnCheckAllListener(new OnCheckAllListener() {
            @Override
            public void onCheckAll(int count, boolean isSelectAll, boolean isAll) {
                ComicVideoDownLoadingActivity.this.isSelectAll = isSelectAll;
                selectCount = count;
                refreshTextView();

            }
        });

        // In manager mode a tap toggles the item in selectSet and sets its checkbox to match; this
        // path does not change selectCount or isSelectAll, which change only through onCheckAll.
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                Utils.noMultiClick(view);
                if (adapter.isManager()) {
                    DownloadMediaInfo downloadMediaInfo = adapter.getItem(position);
                    if (downloadMediaInfo != null) {
                        boolean isRemove = selectSet.contains(downloadMediaInfo);
                        if (isRemove) {
                            selectSet.remove(downloadMediaInfo);
                        } else {
                            selectSet.add(downloadMediaInfo);
                        }
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb);
                        checkBox.setChecked(!isRemove);
                    }

                } else {

                    // Outside manager mode the tap acts by status: Complete opens local playback,
                    // Start or Prepare stops the download, Delete does nothing, and any other
                    // status starts or queues the chapter.
                    DownloadMediaInfo downloadInfo = adapter.getItem(position);
                    VCChapterBean mChapterBean = ObjectToVCChapterBean.downloadMediaInfoToVCChapterBean(downloadInfo);
                    if (downloadInfo.getStatus() == DownloadMediaInfo.Status.Complete) {
                        ComicVideoDetailsActivity.startActivityLocal(context, String.valueOf(mAnimId), mChapterBean);
                    } else if (downloadInfo.getStatus() == DownloadMediaInfo.Status.Start || downloadInfo.getStatus() == DownloadMediaInfo.Status.Prepare) {
                        mDownloadManager.stopDownload(downloadInfo);
                    } else if (downloadInfo.getStatus() == DownloadMediaInfo.Status.Delete) {
                        // deleted items are ignored
                    } else {
                        // With three or more downloads running, a fourth chapter is not started;
                        // it is moved to the wait queue and registered with onListenWait after a
                        // notice is shown.
                        if (mDownloadManager.getDownloadingSize() >= 3) {
                            PhoneHelper.getInstance().show("最多可同时下载三个章节哦~");
                            mDownloadManager.moveToWaitQueue(downloadInfo);
                            mDownloadManager.onListenWait(downloadInfo);
                        } else {
                            //正常下载
                            mDownloadManager.startSingleDownload(downloadInfo, mAnimId);
                        }
                    }
                }
            }
        });
        if (mDownloadManager != null) {
            mDownloadManager.addDownloadInfoListener(this);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }


    /**
     * The database read runs on the pool; the listener then reconciles the records with the
     * manager, hands the same list to the adapter, ends the loading state and, for a new-download
     * launch, starts the manager's loop for this id.
     */
    private void getData() {
        ThreadPool.getInstance().submit(new Job<List<DownloadMediaInfo>>() {
            @Override
            public List<DownloadMediaInfo> run() {
                return mDatabaseManager.selectAllByAnimId(mAnimId);
            }
        }, new FutureListener<List<DownloadMediaInfo>>() {
            @Override
            public void onFutureDone(List<DownloadMediaInfo> future) {
                initAllDownload(future);
                adapter.setList(future);
                loadingView.setProgress(false, false, "");
                if (isDownloadNew) {
                    mDownloadManager.startLoopDownload(mAnimId);
                }
            }
        });

    }

    /**
     * 启动下载任务
     *
     * @param downloadMediaInfoList
     */
    private void initAllDownload(List<DownloadMediaInfo> downloadMediaInfoList) {
        if (Utils.isEmpty(downloadMediaInfoList)) {
            return;
        }
        boolean isStart = false;
        for (DownloadMediaInfo downloadMediaInfo : downloadMediaInfoList) {
            if (isDownloadNew) {//假如从选中下载跳转过来，则都添加到待下载列表
                if (downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Complete) {
                    mDownloadManager.addToCompletedList(downloadMediaInfo);
                } else {
                    mDownloadManager.addToWaitList(downloadMediaInfo);
                }
                isStart = true;
            } else {
                if (!mDownloadManager.hasDownloadMediaInfo(downloadMediaInfo)) {
                    mDownloadManager.clearMediaInfo(downloadMediaInfo);
                    if (downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Complete) {
                        String path = downloadMediaInfo.getPath();
                        // A completed record with no stored path is skipped and goes into no
                        // queue.
                        if (TextUtils.isEmpty(path)) {
                            continue;
                        }
                        File completeFile = new File(path);
                        // A completed record whose file is gone is reset to Idle with zero size
                        // and progress, saved, and put back in the wait queue so it can be
                        // downloaded again.
                        boolean exists = completeFile.exists() && completeFile.isFile();
                        if (exists) {
                            mDownloadManager.moveToCompletedQueue(downloadMediaInfo);
                        } else {
                            downloadMediaInfo.setStatus(DownloadMediaInfo.Status.Idle);
                            downloadMediaInfo.setSize(0);
                            downloadMediaInfo.setProgress(0);
                            mDatabaseManager.updateDownloadChapter(downloadMediaInfo);
                            mDownloadManager.moveToWaitQueue(downloadMediaInfo);
                        }
                    } else if (downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Stop || downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Error) {
                        mDownloadManager.moveToStopQueue(downloadMediaInfo);
                    } else if (downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Start || downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Prepare) {
                        downloadMediaInfo.setStatus(DownloadMediaInfo.Status.Stop);
                        mDownloadManager.moveToStopQueue(downloadMediaInfo);
                    } else {
                        mDownloadManager.moveToWaitQueue(downloadMediaInfo);
                    }
                }
                // An active record sets isStart, which labels the button "stop all".
                if (downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Prepare || downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Start) {
                    isStart = true;
                }
            }

        }

        // This label is also the toggle state: click compares the button text with video_start_all
        // to decide between starting and stopping everything.
        if (isStart) {
            btnRight.setText(getString(R.string.video_stop_all));
        } else {
            btnRight.setText(getString(R.string.video_start_all));
        }


    }


    /**
     * In manager mode the labels follow isSelectAll and selectCount. For example, a count of 2
     * formats down_delete_btn with 2 and enables the button. An empty list overrides both and
     * resets isSelectAll. Outside manager mode both buttons get their fixed labels.
     */
    public void refreshTextView() {
        if (adapter == null) {
            return;
        }
        if (adapter.isManager()) {
            if (isSelectAll) {
                btnLeft.setText(R.string.cancel_select);
            } else {
                btnLeft.setText(R.string.select_all);
            }
            if (selectCount > 0) {
                btnRight.setText(getString(R.string.down_delete_btn, selectCount));
                btnRight.setEnabled(true);
                btnRight.setTextColor(getResources().getColor(R.color.colorBlack3));
            } else {
                btnRight.setText(R.string.opr_delete);
                btnRight.setEnabled(false);
                btnRight.setTextColor(getResources().getColor(R.color.colorBlack9));
            }
            if (adapter.getList() == null || adapter.getList().size() == 0) {
                btnLeft.setText(R.string.select_all);
                btnRight.setText(R.string.opr_delete);
                btnRight.setTextColor(getResources().getColor(R.color.colorBlack9));
                btnRight.setEnabled(false);
                isSelectAll = false;
            }
        } else {
            btnRight.setTextColor(getResources().getColor(R.color.colorBlack3));
            btnRight.setText(R.string.download_all_start);
            btnLeft.setText(R.string.download_cache_more);
        }

    }


    /**
     * ButterKnife binds both frames to this method; the list used here is the adapter's copy, so
     * the loops below do not change the adapter's own list.
     */
    @OnClick({R.id.fl_start, R.id.fl_stop})
    public void click(View v) {
        Utils.noMultiClick(v);
        List<DownloadMediaInfo> downloadMediaInfoList = adapter.getCopyList();

        switch (v.getId()) {
            case R.id.fl_start:
                if (adapter.isManager()) {
                    if (downloadMediaInfoList == null || downloadMediaInfoList.isEmpty()) {
                        return;
                    }
                    // Selects all when the last report was not all-selected and clears all
                    // otherwise; isSelectAll itself is updated only later through onCheckAll.
                    boolean isCheck = !isSelectAll;
                    dealWithChecked(isCheck, downloadMediaInfoList);
                    dealWithCheckResult();
                    return;
                }
                // The wait dialog opened here is closed by showMoreDialog or by the failure
                // callback. When no chapters are known yet, they are fetched first and synced from
                // the database with the dialog flag set.
                showProgressDialog(getString(R.string.msg_waiting));
                if (!vcChapterBeanLinkedHashMap.isEmpty()) {
                    showMoreDialog();
                } else {
                    ComicVideoDetailHelper comicVideoDetailHelper = new ComicVideoDetailHelper(context, String.valueOf(mAnimId));
                    comicVideoDetailHelper.getChapterList(new ComicVideoDetailHelper.VideoCallback<List<VCChapterBean>>() {
                        @Override
                        public void onSuccess(List<VCChapterBean> data) {
                            // The map is cleared before refilling, so it holds exactly the fetched
                            // chapters, in fetched order.
                            vcChapterBeanLinkedHashMap.clear();
                            if (Utils.isNotEmpty(data)) {
                                for (VCChapterBean bean : data) {
                                    vcChapterBeanLinkedHashMap.put(String.valueOf(bean.getChapter_id()), bean);
                                }
                            }
                            updateDownloadStatusFromDB(true);
                        }

                        @Override
                        public void onFailed(int errorCode) {
                            LogUtil.e("ComicVideoDownLoadingActivity = 获取章节信息失败");
                            cancelProgressDialog();
                        }
                    });
                }

                break;
            case R.id.fl_stop:
                if (adapter.isManager()) {
                    // Copies the selection first, because clearAllSelected below empties the
                    // shared set while the list is still needed for removeList.
                    List<DownloadMediaInfo> deleteList = new ArrayList<>(adapter.getSelectSet());
                    if (deleteList.isEmpty()) {
                        return;
                    }


                    for (DownloadMediaInfo downloadMediaInfo : deleteList) {
                        // Each selected record is deleted from the database and its file is
                        // removed through the manager.
                        mDatabaseManager.deleteChapter(downloadMediaInfo);
                        mDownloadManager.deleteFile(downloadMediaInfo);
                    }

                    adapter.clearAllSelected(false);
                    adapter.removeList(deleteList);
                    btnRight.setText(R.string.opr_delete);
                    btnRight.setEnabled(false);
                    btnRight.setTextColor(getResources().getColor(R.color.colorBlack9));

                    // Posts an Intent on the default EventBus with this action string, to signal
                    // that the download set has changed.
                    EventBus.getDefault().post(new Intent("ACTION_VIDEO_DOWNLOAD_CHANGE_SUCCESS"));

                } else {
                    // Outside manager mode the button text is the only start/stop state: matching
                    // video_start_all starts every download for this id and relabels the button,
                    // and any other text stops them.
                    if (getString(R.string.video_start_all).equals(btnRight.getText().toString())) {
                        btnRight.setText(getString(R.string.video_stop_all));
                        mDownloadManager.startDownloadAll(mAnimId);
                    } else {
                        btnRight.setText(getString(R.string.video_start_all));
                        mDownloadManager.stopDownloadAll(mAnimId);
                    }
                }
                break;
        }
    }


    /**
     * Closes the wait dialog and returns when no chapters are known. The chapter list is passed
     * only when the dialog is first built; later calls reuse the dialog with that first list.
     */
    private void showMoreDialog() {
        if (vcChapterBeanLinkedHashMap.isEmpty()) {
            cancelProgressDialog();
            return;
        }
        List<VCChapterBean> chapterBeans = new ArrayList<>(vcChapterBeanLinkedHashMap.values());
        if (mVCDownloadMoreDialog == null) {
            mVCDownloadMoreDialog = new VCDownloadMoreDialog(context, mAnimId).setChapterList(chapterBeans).setOnClickDownloadListener(new VCDownloadMoreDialog.OnClickDownloadListener() {
                @Override
                public void onClickDownload(List<VCChapterBean> list, String mQuality) {
                    UserBean userBean = App.getInstance().getUserBean();
                    if (userBean == null) {
                        return;
                    }
                    List<DownloadMediaInfo> currentList = adapter.getList();
                    for (VCChapterBean bean : list) {
                        DownloadMediaInfo downloadMediaInfo = ObjectToVCChapterBean.translateVCChapterBeanToDownloadMediaInfo(bean, mQuality, "mp4", userBean.Uid);
                        if (currentList != null) {
                            currentList.add(downloadMediaInfo);
                        }
                        mDatabaseManager.insertDownloadChapter(downloadMediaInfo);
                        mDownloadManager.addToWaitList(downloadMediaInfo);
                    }
                    Collections.sort(currentList, new Comparator<DownloadMediaInfo>() {
                        @Override
                        public int compare(DownloadMediaInfo o1, DownloadMediaInfo o2) {

                            // Sorts by ascending order_num. For example, o1 = 3 and o2 = 5 give
                            // result 2, so the method returns -1 and o1 comes first.
                            int result = o2.getOrder_num() - o1.getOrder_num();
                            if (result > 0) {
                                return -1;
                            } else if (result == 0) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });
                    adapter.notifyDataSetChanged();
                    // After the rows are shown, the loop starts the queued downloads, the chosen
                    // group is saved for this id, and the same change event as the delete path is
                    // posted.
                    mDownloadManager.startLoopDownload(mAnimId);
                    mDatabaseManager.insertVCDownloadModel(mAnimId, mAnimName, list, "");
                    EventBus.getDefault().post(new Intent("ACTION_VIDEO_DOWNLOAD_CHANGE_SUCCESS"));
                }
            });
        }
        // Quality options are looked up from the first chapter only and filtered by QualityUtil.
        // On error the wait dialog closes and the download dialog is not shown.
        if (Utils.isEmpty(trackInfoList)) {
            mDownloadManager.getViewQualityBy(this, chapterBeans.get(0), new VideoDownloadManager.OnGetQualityInfoListener() {
                @Override
                public void onSuccess(List<TrackInfo> qualityInfoList) {
                    cancelProgressDialog();
                    trackInfoList = new ArrayList<>();
                    trackInfoList.addAll(QualityUtil.filterQualityType(qualityInfoList));
                    mVCDownloadMoreDialog.setQualityList(trackInfoList, "LD");
                    mVCDownloadMoreDialog.show();
                }

                @Override
                public void onError(String errorMessage) {
                    cancelProgressDialog();
                    LogUtil.e("ComicVideoDownLoadingActivity = 获取分辨率信息失败");
                }
            });
        } else {
            cancelProgressDialog();
            mVCDownloadMoreDialog.setQualityList(trackInfoList, "LD");
            mVCDownloadMoreDialog.show();
        }
    }

    /**
     * On the pool, each stored record whose chapter is in the map has its status ordinal copied
     * into that bean. Because the ordinal is stored, reordering DownloadMediaInfo.Status changes
     * these values. Any exception is printed and swallowed, so the listener still runs and, when
     * isTransferDetail is true, opens the dialog.
     */
    private void updateDownloadStatusFromDB(final boolean isTransferDetail) {
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                try {
                    List<DownloadMediaInfo> downloadMediaInfos = mDatabaseManager.selectAllByAnimId(mAnimId);
                    if (Utils.isNotEmpty(downloadMediaInfos)) {
                        for (DownloadMediaInfo info : downloadMediaInfos) {
                            if (vcChapterBeanLinkedHashMap.containsKey(String.valueOf(info.getChapter_id()))) {
                                VCChapterBean local = vcChapterBeanLinkedHashMap.get(String.valueOf(info.getChapter_id()));
                                if (local == null) {
                                    continue;
                                }
                                if (info.getStatus() == DownloadMediaInfo.Status.Complete) {
                                    String path = info.getPath();
                                    // A null path makes the File constructor throw, and the catch
                                    // then ends the remaining loop as well.
                                    File file = new File(path);
                                    boolean exists = file.exists();
                                    if (exists) {
                                        local.setSavePath(path);
                                        local.setDownloadStatus(info.getStatus().ordinal());
                                    } else {
                                        // A completed record with a missing file is reset to Idle
                                        // with zero progress and an empty path, and is written
                                        // back; the bean gets the Idle ordinal, not a save path.
                                        info.setStatus(DownloadMediaInfo.Status.Idle);
                                        info.setProgress(0);
                                        info.setPath("");
                                        local.setDownloadStatus(info.getStatus().ordinal());

                                        mDatabaseManager.update(info);
                                    }
                                } else {
                                    local.setDownloadStatus(info.getStatus().ordinal());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object future) {
                if (isTransferDetail) {
                    showMoreDialog();
                }
            }
        });
    }

    /**
     * Refreshes only when the adapter has items. If the notify throws, the error is reported and a
     * single retry is posted 500 ms later, which is skipped once the activity is finishing or the
     * recycler is null.
     */
    public void dealWithCheckResult() {
        try {
            if (recycler != null && adapter != null && adapter.getItemCount() > 0) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.reportErr(e);
            if (recycler != null && adapter != null && adapter.getItemCount() > 0) {
                recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (recycler == null) {
                            return;
                        }
                        try {
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.reportErr(e);
                        }
                    }
                }, 500);
            }

        }

    }

    /**
     * 处理选中和取消的逻辑.
     *
     * @param isCheck
     * @param list
     */
    public void dealWithChecked(boolean isCheck, List<DownloadMediaInfo> list) {
        if (isCheck) {
            for (DownloadMediaInfo downloadMediaInfo : list) {
                if (!selectSet.contains(downloadMediaInfo)) {
                    selectSet.add(downloadMediaInfo);
                }
            }
        } else {
            for (DownloadMediaInfo downloadMediaInfo : list) {
                if (selectSet.contains(downloadMediaInfo)) {
                    selectSet.remove(downloadMediaInfo);
                }
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDownloadManager != null) {
            // Pairs with addDownloadInfoListener in initListener, so the manager stops calling
            // back into a destroyed activity. The download dialog added itself when built and is
            // reused while the page lives, so it is taken out here too.
            mDownloadManager.removeDownloadInfoListener(this);
            mDownloadManager.removeDownloadInfoListener(mVCDownloadMoreDialog);
        }
    }

    /**
     * Each status callback, from here through onWait, hands the record to updateData, which
     * ignores a null record.
     */
    @Override
    public void onPrepared(DownloadMediaInfo mediaInfo) {
        updateData(mediaInfo);
    }

    @Override
    public void onStart(DownloadMediaInfo mediaInfo) {
        updateData(mediaInfo);
    }

    @Override
    public void onProgress(DownloadMediaInfo mediaInfo, int percent) {
        updateData(mediaInfo);
    }

    @Override
    public void onStop(DownloadMediaInfo mediaInfo) {
        updateData(mediaInfo);
    }

    @Override
    public void onCompletion(DownloadMediaInfo mediaInfo) {
        updateData(mediaInfo);
    }

    @Override
    public void onError(DownloadMediaInfo mediaInfo, String error) {
        if (mediaInfo == null) {
            return;
        }
        updateData(mediaInfo);
    }

    @Override
    public void onWait(DownloadMediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return;
        }
        updateData(mediaInfo);
    }

    @Override
    public void onDelete(DownloadMediaInfo mediaInfo) {
        try {
            // Resets the chapter's stored status to ordinal 0 when the chapter is in the map.
            VCChapterBean chapterBean = vcChapterBeanLinkedHashMap.get(String.valueOf(mediaInfo.getChapter_id()));
            if (chapterBean != null) {
                chapterBean.setDownloadStatus(0);
            }
            // Also drops the record from the adapter's selection. A null record throws on
            // getChapter_id, which the catch absorbs.
            adapter.removeSelect(mediaInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter updates its matching row first; the chapter bean is then updated only for
     * chapters present in the map.
     */
    private void updateData(DownloadMediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return;
        }
        adapter.updateData(mediaInfo);
        String chapterId = String.valueOf(mediaInfo.getChapter_id());
        if (vcChapterBeanLinkedHashMap.containsKey(chapterId)) {
            VCChapterBean chapterBean = vcChapterBeanLinkedHashMap.get(chapterId);
            if (chapterBean != null) {
                chapterBean.setDownloadStatus(mediaInfo.getStatus().ordinal());
            }
        }
    }


}
