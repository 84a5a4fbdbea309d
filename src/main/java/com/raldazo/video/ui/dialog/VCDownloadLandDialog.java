/*
 * Shows a right-side panel where the user picks chapters to download, a quality track and a sort
 * order, then hands the selection to a registered listener. setChapterList must run first because
 * it creates the adapter. While the adapter is null, setCurrentPlayChapterBean, setSerializeType,
 * sort, select-all and download do nothing. Item taps and the select-all button keep the
 * select-all label and the download button's enabled state in step with the adapter's selection
 * count. Download may first ask for confirmation on 4G, then buys unpaid charged chapters or
 * offers membership, and only then calls onClickDownload. Download-manager callbacks refresh the
 * matching list item.
 */
package com.raldazo.video.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.raldazo.video.constant.VideoConstants;
import com.raldazo.video.download.DownloadInfoListener;
import com.raldazo.video.download.DownloadMediaInfo;
import com.raldazo.video.download.VideoDownloadManager;
import com.raldazo.video.model.VCBuySuccessBean;
import com.raldazo.video.model.VCChapterBean;
import com.raldazo.video.ui.adapter.VCDownloadLandDialogAdapter;
import com.raldazo.video.ui.detail.helper.ComicVideoDetailHelper;
import com.raldazo.video.utils.NetWatchdog;
import com.raldazo.video.utils.VideoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own DownloadInfoListener, so download status changes reach the adapter while the
 * dialog exists.
 */
public class VCDownloadLandDialog extends BaseAppCompatDialog implements DownloadInfoListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_download)
    TextView tvDownload;

    private VCDownloadLandDialogAdapter mAdapter;
    private final BaseActivity mActivity;
    private VideoDownloadManager mDownloadManager;
    /**
     * Null until setQualityList runs; the quality and download buttons return early while it is
     * null or empty.
     */
    private ArrayList<TrackInfo> qualityList;
    /**
     * The track whose definition is passed to onClickDownload; when unset it falls back to the
     * first entry of qualityList.
     */
    private TrackInfo currentTrackInfo;
    /**
     * Passed to ComicVideoDetailHelper when paying for chapters.
     */
    private String mComicId;

    /**
     * The context must be a BaseActivity, or the cast below throws ClassCastException. The try
     * only guards window setup, so inflation and binding still run if that setup fails.
     */
    public VCDownloadLandDialog(Context context, String comicId) {
        super(context);
        try {
            Window window = getWindow();
            if (null != window) {
                window.setGravity(Gravity.END);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams params = window.getAttributes();
                // A 282dp-wide, full-height window placed at the END edge forms a side panel
                // rather than a centred dialog.
                params.width = PhoneHelper.getInstance().dp2Px(282.0f);
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.windowAnimations = R.style.DialogAnimationRightNoAlpha;
                params.dimAmount = 0.0f; //去背景遮盖
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setAttributes(params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mActivity = (BaseActivity) context;
        mComicId = comicId;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vc_land_download, null);
        // Binding must happen before any field such as tvDownload or recycler is touched; it fills
        // them from the inflated layout.
        ButterKnife.bind(this, view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(view);
        mDownloadManager = VideoDownloadManager.getInstance(mActivity);
        // Registration here makes the download callbacks below start arriving as soon as the
        // dialog is constructed.
        mDownloadManager.addDownloadInfoListener(this);
    }

    /**
     * 设置章节数据
     */
    public VCDownloadLandDialog setChapterList(List<VCChapterBean> chapterList) {
        // A null or empty list creates no adapter, so the panel stays without items and the
        // adapter-dependent calls stay inert.
        if (Utils.isNotEmpty(chapterList)) {
            // Chapters without titles use the compact item layout four per row; titled chapters
            // use the wider layout two per row.
            if (!VideoUtils.isHasTitleOrName(chapterList)) { //章节没有标题
                mAdapter = new VCDownloadLandDialogAdapter(recycler, R.layout.item_vc_download_land_dialog_no_title);
                recycler.setLayoutManager(new GridLayoutManagerFix(mActivity, 4));
            } else { //章节有标题
                mAdapter = new VCDownloadLandDialogAdapter(recycler, R.layout.item_vc_download_land_dialog);
                recycler.setLayoutManager(new GridLayoutManagerFix(mActivity, 2));
            }
            recycler.setAdapter(mAdapter);
            mAdapter.setList(chapterList);
            mAdapter.setOnItemListener(new CanOnItemListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    VCChapterBean item = mAdapter.getItem(position);
                    if (item != null) {
                        //跳过不允许下载以及下载状态为1、2的章节
                        if (item.getChapter_allow_down() == 0 ||
                                VideoUtils.getDownloadStatus(item) == 1 ||
                                VideoUtils.getDownloadStatus(item) == 2) {
                            return;
                        }
                        mAdapter.updateItem(position); //刷新选择状态
                        // For example, with 5 downloadable chapters, selecting 3 shows the count 3
                        // and keeps "select all". Selecting the 5th switches that button to
                        // "cancel". Deselecting back to 0 disables the download button and drops
                        // the count.
                        int selected = mAdapter.getSelectList().size();
                        int totalCan = mAdapter.getCanDownloadSum();
                        if (selected == 0) {
                            tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_select_all));
                            tvDownload.setSelected(false);
                            tvDownload.setClickable(false);
                            tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes));
                        } else if (selected == totalCan) {
                            tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes_number, selected));
                            tvDownload.setSelected(true);
                            tvDownload.setClickable(true);
                            tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_cancel));
                        } else {
                            tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_select_all));
                            tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes_number, selected));
                            tvDownload.setSelected(true);
                            tvDownload.setClickable(true);
                        }
                    }
                }
            });
        }
        return this;
    }

    /**
     * 设置清晰度列表
     */
    public void setQualityList(ArrayList<TrackInfo> qualityList, String currentQuality) {
        // Stored even when null or empty, which is what makes the quality and download buttons
        // bail out later.
        this.qualityList = qualityList;
        if (Utils.isNotEmpty(qualityList) && tvQuality != null) {
            if (!TextUtils.isEmpty(currentQuality)) {
                // Matches by exact definition string. If nothing matches, a track chosen earlier
                // stays current; only when none was ever set does the first entry become current.
                for (TrackInfo info : qualityList) {
                    if (info.getVodDefinition()
                            .equals(currentQuality)) {
                        currentTrackInfo = info;
                        break;
                    }
                }
            }
            if (currentTrackInfo == null) {
                currentTrackInfo = qualityList.get(0);
            }
            tvQuality.setText(mActivity.getResources()
                    .getString(R.string.video_download_quality, VideoUtils.getQualityStr(mActivity, currentTrackInfo)));
        }
    }

    /**
     * 设置当前观看章节
     */
    public VCDownloadLandDialog setCurrentPlayChapterBean(VCChapterBean chapterBean) {
        // Ignored before setChapterList, so call this after it.
        if (mAdapter != null) {
            mAdapter.setCurrentPlayChapterBean(chapterBean);
        }
        return this;
    }

    @Override
    public void show() {
        // Clearing before each showing drops selections left from the previous time the panel was
        // open.
        clearAllSelected();
        super.show();
    }

    @OnClick({R.id.tv_sort, R.id.tv_quality, R.id.tv_select_all, R.id.tv_download})
    public void click(View v) {
        // Each branch notifies the listener's event method first, even when it then returns early.
        int id = v.getId();
        if (id == R.id.tv_sort) {
            if (mOnClickDownloadListener != null) {
                mOnClickDownloadListener.onSortEvent(v);
            }
            if (mAdapter != null) {
                // Reverses the adapter's list in place. The label flips by comparing its current
                // text with the "sort up" string, so it toggles on every press.
                Collections.reverse(mAdapter.getList()); //倒序
                if (mActivity.getString(R.string.video_chapter_sort_up)
                        .equals(tvSort.getText()
                                .toString())) {
                    tvSort.setText(mActivity.getString(R.string.video_chapter_sort_down));
                } else {
                    tvSort.setText(mActivity.getString(R.string.video_chapter_sort_up));
                }
                mAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.tv_quality) {
            if (mOnClickDownloadListener != null) {
                mOnClickDownloadListener.onQualityEvent(v);
            }
            if (Utils.isEmpty(qualityList)) {
                return;
            }
            // The popup starts on the current track; a pick updates currentTrackInfo and the
            // label, which the next download uses.
            new ComicVideoQualitySelectedPop(mActivity).setInitTrackInfo(currentTrackInfo)
                    .setQualityList(qualityList)
                    .setOnQualitySelectListener(new ComicVideoQualitySelectedPop.OnQualitySelectListener() {
                        @Override
                        public void onQualitySelected(int qualityPosition, TrackInfo info) {
                            currentTrackInfo = info;
                            tvQuality.setText(mActivity.getResources()
                                    .getString(R.string.video_download_quality, VideoUtils.getQualityStr(mActivity, info)));
                        }
                    })
                    .showAsDropDown(v);
        } else if (id == R.id.tv_select_all) {
            if (mOnClickDownloadListener != null) {
                mOnClickDownloadListener.onSelectAllEvent(v);
            }
            if (mAdapter == null) {
                return;
            }
            int selected = mAdapter.getSelectList().size();
            int totalCan = mAdapter.getCanDownloadSum();
            // Selects everything when some downloadable chapters are still unselected, e.g. 3 of
            // 5, and the download count becomes 5. When all are already selected the press clears
            // them instead.
            if (selected < totalCan) {
                mAdapter.selectAll();
                tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes_number, totalCan));
                tvDownload.setSelected(true);
                tvDownload.setClickable(true);
                tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_cancel));
            } else {
                clearAllSelected();
            }
        } else if (id == R.id.tv_download) {
            if (mOnClickDownloadListener != null) {
                mOnClickDownloadListener.onDownloadEvent(v);
            }
            // Downloading needs chapters, a selection and at least one quality track.
            if (mAdapter == null || Utils.isEmpty(mAdapter.getList()) || Utils.isEmpty(qualityList)) {
                return;
            }
            if (currentTrackInfo == null) {
                currentTrackInfo = qualityList.get(0);
            }
            if (Utils.isEmpty(mAdapter.getSelectList())) {
                PhoneHelper.getInstance().show(R.string.video_download_please_select);
                return;
            }
            // VideoConstants.isAutoDownloadOn4G is static, so once the user confirms, later
            // downloads on 4G skip this prompt while the flag stays true.
            if (NetWatchdog.is4GConnected(getContext().getApplicationContext()) &&
                    !VideoConstants.isAutoDownloadOn4G) {
                // nextToDownload runs only from the confirm action.
                new ComicVideoCustomDialog(mActivity).setActionClickListener(new ComicVideoCustomDialog.ActionClickListener() {
                    @Override
                    public void actionClick(ComicVideoCustomDialog dialog) {
                        VideoConstants.isAutoDownloadOn4G = true;
                        nextToDownload();
                    }
                })
                        .show();
            } else {
                nextToDownload();
            }
        }
    }

    /**
     * Relies on the checks in click: the adapter exists and at least one chapter is selected.
     */
    private void nextToDownload() {
        //购买
        List<VCChapterBean> selectList = mAdapter.getSelectList();
        // chapterIds becomes a comma list with a trailing comma, e.g. chapters 12 and 15 give
        // "12,15,". currentBuyChapterIds holds the same ids for marking them bought after payment
        // succeeds.
        StringBuilder chapterIds = new StringBuilder();
        List<Long> currentBuyChapterIds = new ArrayList<>();

        for (VCChapterBean chapterBean : selectList) {
            if (chapterBean.getChapter_charge_type() == 1) { //收费集数
                if (!chapterBean.isAlreadyBuy()) { //未购买
                    chapterIds.append(chapterBean.getChapter_id() + ",");
                    currentBuyChapterIds.add(chapterBean.getChapter_id());
                }
            }
        }
        // Payment is needed only when some selected charged chapter is not yet bought.
        if (chapterIds.length() > 0) { //有未购买章节
            UserBean userBean = App.getInstance().getUserBean();
            if (userBean == null) {
                // Without a logged-in user this opens the login screen and stops; nothing is
                // bought or downloaded, and the selection is kept.
                LoginAccountUpActivity.startActivity(null, mActivity, 101);
                return;
            }
            // Buys directly when the user has the free card; otherwise it offers membership and
            // the download does not proceed.
            if (userBean.isFreeCard()) { //可以直接购买
                new ComicVideoDetailHelper(mActivity, mComicId).postBuyVideo(chapterIds.toString(), 1, 2, new ComicVideoDetailHelper.VideoCallback<VCBuySuccessBean>() {
                    @Override
                    public void onSuccess(VCBuySuccessBean bean) {
                        // Marking the chapters bought means a later download skips paying for them
                        // again.
                        for (VCChapterBean chapterBean : selectList) {
                            if (currentBuyChapterIds.contains(chapterBean.getChapter_id())) {
                                chapterBean.setAlreadyBuy(true);
                            }
                        }
                        // Selection is cleared only when the listener and a track are present, so
                        // without a listener the choices stay on screen.
                        if (mOnClickDownloadListener != null && currentTrackInfo != null) {
                            mOnClickDownloadListener.onClickDownload(mAdapter.getSelectList(), currentTrackInfo.getVodDefinition());
                            clearAllSelected();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        PhoneHelper.getInstance().show(R.string.video_download_buy_fail);
                    }
                });
            } else { //非VIP会员
                // Only shows the membership offer; the selected chapters are neither bought nor
                // downloaded here.
                new ComicVideoBuyVipDialog(mActivity)
                        .setActionClickListener(new ComicVideoBuyVipDialog.ActionClickListener() {
                            @Override
                            public void actionClick(ComicVideoBuyVipDialog dialog) {
                                Utils.jumpToCardDetail(mActivity, 0, null, 3);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        } else { //全部免费或已购买
            // With nothing to pay for, the selection goes straight to the listener.
            if (mOnClickDownloadListener != null && currentTrackInfo != null) {
                mOnClickDownloadListener.onClickDownload(mAdapter.getSelectList(), currentTrackInfo.getVodDefinition());
                clearAllSelected();
            }
        }
    }

    /**
     * Null until setOnClickDownloadListener; every use is null-checked.
     */
    private OnClickDownloadListener mOnClickDownloadListener;

    public VCDownloadLandDialog setOnClickDownloadListener(OnClickDownloadListener onClickDownloadListener) {
        mOnClickDownloadListener = onClickDownloadListener;
        return this;
    }

    /**
     * The four event methods fire on each press of their button before the dialog's own handling.
     * onClickDownload fires only after every check and any payment succeed.
     */
    public interface OnClickDownloadListener {
        /**
         * 点击下载
         *
         * @param selectList    选择列表
         * @param qualityNumber 所选清晰度
         */
        void onClickDownload(List<VCChapterBean> selectList, String qualityNumber);

        /**
         * 点击排序
         */
        void onSortEvent(View view);

        /**
         * 点击清晰度选择
         */
        void onQualityEvent(View view);

        /**
         * 点击全选
         */
        void onSelectAllEvent(View view);

        /**
         * 点击下载
         */
        void onDownloadEvent(View view);
    }

    /**
     * Every status callback except onProgress forwards to adapter.updateData; before
     * setChapterList they are dropped.
     */
    @Override
    public void onStart(DownloadMediaInfo mediaInfo) {
        if (mAdapter != null) {
            mAdapter.updateData(mediaInfo);
        }
    }

    /**
     * Progress is ignored, so the list reflects status changes but not percentages.
     */
    @Override
    public void onProgress(DownloadMediaInfo mediaInfo, int percent) {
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
    public void onError(DownloadMediaInfo mediaInfo, String errorMessage) {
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
     * Lets callers push a status update directly; unlike the callbacks, a null mediaInfo is
     * ignored here.
     */
    public void updateData(DownloadMediaInfo mediaInfo) {
        if (mediaInfo != null && mAdapter != null) {
            mAdapter.updateData(mediaInfo);
        }
    }

    /**
     * Does nothing when no chapter is selected. Otherwise it clears the adapter, disables the
     * download button and resets both labels to their idle text.
     */
    public void clearAllSelected() {
        if (mAdapter == null || tvDownload == null || tvSelectAll == null || mAdapter.getSelectList()
                .isEmpty()) {
            return;
        }
        mAdapter.clearAllSelected();
        tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes));
        tvDownload.setSelected(false);
        tvDownload.setClickable(false);
        tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_select_all));
    }

    /**
     * 设置更新状态
     */
    public VCDownloadLandDialog setSerializeType(int serializeType) {
        // Needs the adapter for the item count, so call it after setChapterList.
        if (mAdapter == null) {
            return this;
        }
        // Type 1 uses the "updated to" title, any other value the "total chapters" title, each
        // formatted with the item count, e.g. 24.
        if (serializeType == 1) {
            tvTitle.setText(mActivity.getString(R.string.video_update_to_up, mAdapter.getItemCount()));
        } else {
            tvTitle.setText(mActivity.getString(R.string.video_total_chapters_up, mAdapter.getItemCount()));
        }
        return this;
    }
}
