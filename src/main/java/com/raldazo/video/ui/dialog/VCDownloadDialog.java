/*
 * Shows a bottom dialog where the user picks episodes of a video to download and a quality track,
 * then hands the selection to an OnClickDownloadListener. setChapterList must run first, because
 * it creates the adapter; setCurrentPlayChapterBean, setSerializeType and the select-all and
 * download buttons do nothing while the adapter is null. The adapter holds the selection, and the
 * select-all and download buttons are kept in step with its selected count. Before the hand-off,
 * selected paid episodes not yet bought are bought for free-card users, or a membership prompt is
 * shown to other users. State callbacks from the shared download manager are passed to the adapter
 * so each item's status stays current.
 */
package com.raldazo.video.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.nativeclass.TrackInfo;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.video.constant.VideoConstants;
import com.raldazo.video.download.DownloadInfoListener;
import com.raldazo.video.download.DownloadMediaInfo;
import com.raldazo.video.download.VideoDownloadManager;
import com.raldazo.video.model.VCBuySuccessBean;
import com.raldazo.video.model.VCChapterBean;
import com.raldazo.video.ui.adapter.VCDownloadDialogAdapter;
import com.raldazo.video.ui.detail.helper.ComicVideoDetailHelper;
import com.raldazo.video.utils.NetWatchdog;
import com.raldazo.video.utils.VideoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动漫下载弹框
 */
public class VCDownloadDialog extends BaseAppCompatDialog implements DownloadInfoListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    /**
     * The cast in the constructor requires a BaseActivity context. It supplies resources, layout
     * managers and the child dialogs.
     */
    private final BaseActivity mActivity;
    private VCDownloadDialogAdapter mAdapter;
    private String mComicId;
    /**
     * The same list is passed to the quality picker; setQualityList may store it even when it is
     * empty.
     */
    private ArrayList<TrackInfo> qualityList;
    /**
     * The track whose VodDefinition goes to the listener. When nothing else sets it, it falls back
     * to the first entry of qualityList.
     */
    private TrackInfo currentTrackInfo;//当前的清晰度
    private OnClickDownloadListener mOnClickDownloadListener;
    private VideoDownloadManager mDownloadManager;

    /**
     * The height is the screen height minus container_offset_space. For example, a 1920 screen
     * with an offset of 600 gives a 1320-high window anchored to the bottom. Window setup sits in
     * a try block, so a failure there is only logged and the dialog is still built.
     */
    public VCDownloadDialog(Context context, int container_offset_space, String comicId) {
        super(context, R.style.loadingDialogTransparent);
        try {
            Window win = getWindow();
            if (win != null) {
                win.setGravity(Gravity.BOTTOM);
                win.getDecorView().setPadding(0, 0, 0, 0);
                win.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams params = win.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = AutoLayoutConifg.getInstance().getScreenHeight() - container_offset_space;
                params.windowAnimations = R.style.DialogAnimationNoAlpha;
                win.setAttributes(params);
                // FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it
                // instead of consuming them. FLAG_WATCH_OUTSIDE_TOUCH still reports them to this
                // dialog as outside events.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        mActivity = (BaseActivity) context;
        mComicId = comicId;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vc_download, null);
        ButterKnife.bind(this, view);
        setCancelable(true);
        // An outside tap does not close the dialog, but the back key still does because the dialog
        // is cancelable.
        setCanceledOnTouchOutside(false);
        setContentView(view);
        mDownloadManager = VideoDownloadManager.getInstance(mActivity);
        // The dialog registers itself for download callbacks here, so it starts receiving them as
        // soon as it is built, shown or not. Its page removes it when it drops the dialog or is
        // destroyed.
        mDownloadManager.addDownloadInfoListener(this);
    }

    /**
     * For a null or empty list the adapter stays null, so the later adapter-guarded calls become
     * no-ops. Chapters without titles or names use a compact item in 5 columns; otherwise the
     * layout has 2 columns.
     */
    public VCDownloadDialog setChapterList(List<VCChapterBean> chapterList) {
        if (Utils.isNotEmpty(chapterList)) {
            //是否有标题和名称
            if (!VideoUtils.isHasTitleOrName(chapterList)) {
                mAdapter = new VCDownloadDialogAdapter(recycler, R.layout.item_vc_download_dialog_no_title);
                recycler.setLayoutManager(new GridLayoutManagerFix(mActivity, 5));
            } else {
                mAdapter = new VCDownloadDialogAdapter(recycler, R.layout.item_vc_download_dialog);
                recycler.setLayoutManager(new GridLayoutManagerFix(mActivity, 2));
            }
            recycler.setAdapter(mAdapter);
            mAdapter.setList(chapterList);
            mAdapter.setOnItemListener(new CanOnItemListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    VCChapterBean comicChapterBean = mAdapter.getItem(position);
                    if (comicChapterBean == null) {
                        return;
                    }
                    //不允许下载的集
                    if (comicChapterBean.getChapter_allow_down() == 0) {
                        return;
                    }
                    //不可选的item
                    if (VideoUtils.getDownloadStatus(comicChapterBean) == 1 || VideoUtils.getDownloadStatus(comicChapterBean) == 2) {
                        return;
                    }
                    mAdapter.updateItem(position);
                    //刷新全选/取消全选、下载按钮的文字颜色等
                    int size = mAdapter.getSelectList().size();//当前选中数量
                    int canDownloadSum = mAdapter.getCanDownloadSum();//可以下载的总数
                    if (size == 0) {
                        //当前未选中任何item
                        tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_select_all));
                        tvDownload.setSelected(false);
                        tvDownload.setClickable(false);
                        tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes));
                    } else if (size == canDownloadSum) {
                        //当前选中的item = 所有可以下载
                        tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes_number, size));
                        tvDownload.setSelected(true);
                        tvDownload.setClickable(true);
                        tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_cancel));
                    } else {
                        tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_select_all));
                        tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes_number, size));
                        tvDownload.setSelected(true);
                        tvDownload.setClickable(true);
                    }
                }
            });
        }
        return this;
    }

    /**
     * The first track whose VodDefinition equals currentQuality wins, and the fallback is index 0.
     * currentTrackInfo is not reset, so on a second call with no match it keeps the earlier track.
     * The label changes only when the list is non-empty and the view is bound.
     */
    public void setQualityList(ArrayList<TrackInfo> qualityList, String currentQuality) {
        this.qualityList = qualityList;
        if (Utils.isNotEmpty(qualityList) && tvQuality != null) {
            if (!TextUtils.isEmpty(currentQuality)) {
                for (TrackInfo trackInfo : qualityList) {
                    if (trackInfo.getVodDefinition().equals(currentQuality)) {
                        currentTrackInfo = trackInfo;
                        break;
                    }
                }
            }
            if (currentTrackInfo == null) {
                currentTrackInfo = qualityList.get(0);
            }
            tvQuality.setText(mActivity.getResources().getString(R.string.video_download_quality, VideoUtils.getQualityStr(mActivity, currentTrackInfo)));
        }
    }

    /**
     * This does nothing unless setChapterList has already created the adapter.
     */
    public VCDownloadDialog setCurrentPlayChapterBean(VCChapterBean currentPlayChapterBean) {
        if (mAdapter != null) {
            mAdapter.setCurrentPlayChapterBean(currentPlayChapterBean);
        }
        return this;
    }

    /**
     * The selection is cleared on every show, so reopening never carries over earlier picks.
     */
    @Override
    public void show() {
        clearAllSelected();
        super.show();
    }

    /**
     * In every branch except close, the listener's event callback runs before any guard, so it
     * fires even when the branch then returns early.
     */
    @OnClick({R.id.iv_close, R.id.tv_quality, R.id.tv_select_all, R.id.tv_download})
    public void click(View view) {
        int view_id = view.getId();
        if (view_id == R.id.iv_close) {
            //关闭
            dismiss();
        } else if (view_id == R.id.tv_quality) {
            //清晰度
            if (mOnClickDownloadListener != null) {
                mOnClickDownloadListener.onQualityEvent(view);
            }
            if (Utils.isEmpty(qualityList)) {
                return;
            }
            // The picker starts at the current track. A pick updates only currentTrackInfo and the
            // label; qualityList is not changed.
            new ComicVideoQualitySelectedDialog(mActivity)
                    .setInitTrackInfo(currentTrackInfo)
                    .setQualityList(qualityList)
                    .setOnQualitySelectListener(new ComicVideoQualitySelectedDialog.OnQualitySelectListener() {
                        @Override
                        public void onQualitySelected(int position, TrackInfo trackInfo) {
                            currentTrackInfo = trackInfo;
                            tvQuality.setText(mActivity.getResources().getString(R.string.video_download_quality, VideoUtils.getQualityStr(mActivity, trackInfo)));
                        }
                    }).show();
        } else if (view_id == R.id.tv_select_all) {
            //全选/取消全选
            if (mOnClickDownloadListener != null) {
                mOnClickDownloadListener.onSelectAllEvent(view);
            }
            if (mAdapter == null) {
                return;
            }
            // This toggles between selecting all and clearing. With 3 of 8 selected, everything is
            // selected and the download button shows 8; with 8 of 8 selected, clearAllSelected
            // resets the buttons.
            int size = mAdapter.getSelectList().size();//当前选中数量
            int canDownloadSum = mAdapter.getCanDownloadSum();//可以下载的总数
            if (size < canDownloadSum) {
                mAdapter.selectAll();
                tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes_number, canDownloadSum));
                tvDownload.setSelected(true);
                tvDownload.setClickable(true);
                tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_cancel));
            } else {
                clearAllSelected();
            }
        } else if (view_id == R.id.tv_download) {
            //下载
            if (mOnClickDownloadListener != null) {
                mOnClickDownloadListener.onDownloadEvent(view);
            }
            // Downloading needs chapters and at least one quality track. When none was chosen, the
            // first track is used.
            if (mAdapter == null || Utils.isEmpty(mAdapter.getList()) || Utils.isEmpty(qualityList)) {
                return;
            }
            if (currentTrackInfo == null) {
                currentTrackInfo = qualityList.get(0);
            }
            if (Utils.isEmpty(mAdapter.getSelectList())) {
                PhoneHelper.getInstance().show(R.string.video_download_please_select);
            } else {
                //移动网络下未允许自动下载时先确认
                if (NetWatchdog.is4GConnected(getContext().getApplicationContext()) && !VideoConstants.isAutoDownloadOn4G) {
                    //弹框提示可能消耗流量
                    new ComicVideoCustomDialog(mActivity).setActionClickListener(new ComicVideoCustomDialog.ActionClickListener() {
                        @Override
                        public void actionClick(ComicVideoCustomDialog dialog) {
                            VideoConstants.isAutoDownloadOn4G = true;
                            nextToDownload();
                        }
                    }).show();
                } else {
                    nextToDownload();
                }
            }
        }
    }

    /**
     * Paid episodes not yet bought (charge type 1) are collected both as a comma-separated ID
     * string with a trailing comma (IDs 12 and 15 give "12,15,") and as a list. When any exist,
     * this call never hands off directly. Without a user it opens login with request code 101. A
     * free-card user gets a purchase with the hand-off in its callback. Other users get the
     * membership dialog and nothing downloads, including free episodes in the same selection.
     */
    private void nextToDownload() {
        final List<VCChapterBean> downloadList = mAdapter.getSelectList();
        StringBuilder chapterIdSB = new StringBuilder();
        final List<Long> chapterIdList = new ArrayList<>();
        for (VCChapterBean bean : downloadList) {
            if (bean.getChapter_charge_type() == 1) {//付费集
                if (!bean.isAlreadyBuy()) {//但未购买过
                    chapterIdSB.append(bean.getChapter_id() + ",");
                    chapterIdList.add(bean.getChapter_id());
                }
            }
        }
        if (chapterIdSB.length() > 0) {//把未购买的付费集购买了
            UserBean userBean = App.getInstance().getUserBean();
            if (userBean == null) {
                LoginAccountUpActivity.startActivity(null, mActivity, 101);
                return;
            }
            if (userBean.isFreeCard()) {
                //是畅看卡用户，购买付费集
                new ComicVideoDetailHelper(mActivity, mComicId).postBuyVideo(chapterIdSB.toString(), 1, 2, new ComicVideoDetailHelper.VideoCallback<VCBuySuccessBean>() {
                    @Override
                    public void onSuccess(VCBuySuccessBean data) {
                        // Only the episodes that were bought are marked, so a later tap on
                        // download skips buying them again.
                        for (VCChapterBean chapterBean : downloadList) {
                            if (chapterIdList.contains(chapterBean.getChapter_id())) {
                                chapterBean.setAlreadyBuy(true);
                            }
                        }
                        if (mOnClickDownloadListener != null && currentTrackInfo != null) {
                            // The selection is read again from the adapter when the callback runs,
                            // not taken from downloadList.
                            mOnClickDownloadListener.onClickDownload(mAdapter.getSelectList(), currentTrackInfo.getVodDefinition());
                            clearAllSelected();
                        }
                    }

                    @Override
                    public void onFailed(int errCode) {
                        // The selection is kept after a failed purchase, so the user can retry.
                        PhoneHelper.getInstance().show(R.string.video_download_buy_fail);
                    }
                });
            } else {
                //弹窗提示开通畅看卡
                new ComicVideoBuyVipDialog(mActivity).setActionClickListener(new ComicVideoBuyVipDialog.ActionClickListener() {
                    @Override
                    public void actionClick(ComicVideoBuyVipDialog dialog) {
                        Utils.jumpToCardDetail(mActivity, 0, null, 3);
                        dialog.dismiss();
                    }
                }).show();
            }
            return;
        }
        // Every selected episode is free or already bought here. The selection is cleared only
        // when a listener and a track exist to receive it.
        if (mOnClickDownloadListener != null && currentTrackInfo != null) {
            mOnClickDownloadListener.onClickDownload(mAdapter.getSelectList(), currentTrackInfo.getVodDefinition());
            clearAllSelected();
        }
    }

    public VCDownloadDialog setOnClickDownloadListener(OnClickDownloadListener mOnClickDownloadListener) {
        this.mOnClickDownloadListener = mOnClickDownloadListener;
        return this;
    }

    /**
     * Progress ticks do not refresh items; only the state changes below do.
     */
    @Override
    public void onProgress(DownloadMediaInfo mediaInfo, int percent) {
    }

    @Override
    public void onStart(DownloadMediaInfo mediaInfo) {
        // The state callbacks all forward to the adapter. Events that arrive before setChapterList
        // creates it are dropped.
        if (mAdapter != null) {
            mAdapter.updateData(mediaInfo);
        }
    }

    @Override
    public void onPrepared(DownloadMediaInfo mediaInfo) {
        if (mAdapter != null) {
            mAdapter.updateData(mediaInfo);
        }
    }

    @Override
    public void onStop(DownloadMediaInfo mediaInfo) {
        if (mAdapter != null) {
            mAdapter.updateData(mediaInfo);
        }
    }

    @Override
    public void onCompletion(DownloadMediaInfo mediaInfo) {
        if (mAdapter != null) {
            mAdapter.updateData(mediaInfo);
        }
    }

    @Override
    public void onError(DownloadMediaInfo mediaInfo, String msg) {
        if (mAdapter != null) {
            mAdapter.updateData(mediaInfo);
        }
    }

    @Override
    public void onWait(DownloadMediaInfo mediaInfo) {
        if (mAdapter != null) {
            mAdapter.updateData(mediaInfo);
        }
    }

    @Override
    public void onDelete(DownloadMediaInfo mediaInfo) {
        if (mAdapter != null) {
            mAdapter.updateData(mediaInfo);
        }
    }

    /**
     * This matches the listener callbacks but also ignores a null mediaInfo, for callers that push
     * status themselves.
     */
    public void updateData(DownloadMediaInfo mediaInfo) {
        if (mediaInfo != null) {
            if (mAdapter != null) {
                mAdapter.updateData(mediaInfo);
            }
        }
    }

    public void clearAllSelected() {
        // It returns without touching the buttons when the views are unbound or nothing is
        // selected. Otherwise both buttons go back to their default text, and download is
        // disabled.
        if (mAdapter == null || tvDownload == null || tvSelectAll == null) {
            return;
        }
        if (mAdapter.getSelectList().isEmpty()) {
            return;
        }
        mAdapter.clearAllSelected();
        tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes));
        tvDownload.setSelected(false);
        tvDownload.setClickable(false);
        tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_select_all));
    }

    /**
     * Type 1 picks the "updated to" title and any other value picks the "total" title, both filled
     * with the adapter's item count; 24 episodes put 24 in either text. Without an adapter, the
     * title is left as is.
     */
    public VCDownloadDialog setSerializeType(int serializeType) {
        if (mAdapter == null) {
            return this;
        }
        if (serializeType == 1) {
            tvTitle.setText(mActivity.getString(R.string.video_chose_update_to_up, mAdapter.getItemCount()));
        } else {
            tvTitle.setText(mActivity.getString(R.string.video_chose_total_chapters_up, mAdapter.getItemCount()));
        }
        return this;
    }

    /**
     * onClickDownload receives the selected chapters and the chosen track's VodDefinition string.
     * The other three methods report presses of the quality, select-all and download buttons
     * before the dialog acts on them.
     */
    public interface OnClickDownloadListener {
        void onClickDownload(List<VCChapterBean> chapterList, String currentQuality);

        void onQualityEvent(View view);

        void onSelectAllEvent(View view);

        void onDownloadEvent(View view);
    }
}
