/*
 * Bottom-sheet dialog that lets the user pick chapters of one video and a download quality, then
 * hands the selection to a listener. Callers configure it through chainable setters:
 * setChapterList builds the adapter and grid, setCurrentPlayChapterBean and setQualityList add to
 * it, and show() clears any earlier selection. Chapter taps, the select-all toggle and the
 * download button all keep tvSelectAll and tvDownload in step with the adapter's selection count.
 * Selected chapters with charge type 1 that are not yet bought go through a purchase request
 * first. The dialog also listens to the shared download manager so adapter rows refresh as
 * download events arrive.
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

public class VCDownloadMoreDialog extends BaseAppCompatDialog implements DownloadInfoListener {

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
     * Created only by setChapterList when given a non-empty list, so every other method
     * null-checks it before use.
     */
    private VCDownloadDialogAdapter mAdapter;
    /**
     * Shared manager; the constructor adds this dialog as a DownloadInfoListener so the callbacks
     * below reach the adapter.
     */
    private VideoDownloadManager mDownloadManager;
    private final BaseActivity mActivity;
    /**
     * Quality used when downloading; set by setQualityList or the quality picker, or defaulted to
     * the first entry of qualityList.
     */
    private TrackInfo currentTrackInfo;
    private ArrayList<TrackInfo> qualityList;
    private OnClickDownloadListener mOnClickDownloadListener;
    /**
     * Holds the comicId from the constructor; passed as a string to ComicVideoDetailHelper when
     * buying chapters.
     */
    private int mAnimId;

    /**
     * The context is cast to BaseActivity without a check, so any other Context type throws
     * ClassCastException here.
     */
    public VCDownloadMoreDialog(Context context, int comicId) {
        super(context, R.style.giftSuccessDialogEdt);

        // Window setup is wrapped so that any failure is only logged and the dialog is still
        // built.
        try {
            // 设置宽度为屏宽、靠近屏幕底部。
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Fixed height of 437 dp, converted to pixels by PhoneHelper.
                lp.height = PhoneHelper.getInstance().dp2Px(437);
                lp.windowAnimations = R.style.DialogAnimationNoAlpha;
                window.setAttributes(lp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        mActivity = (BaseActivity) context;
        mAnimId = comicId;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_vc_download_more, null);
        // Binding must run before any setter touches tvQuality, recycler, tvSelectAll or
        // tvDownload, since those fields are filled here.
        ButterKnife.bind(this, view);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(view);

        mDownloadManager = VideoDownloadManager.getInstance(mActivity);
        mDownloadManager.addDownloadInfoListener(this);
    }

    /**
     * A null or empty list leaves mAdapter null, so later select-all and download clicks simply
     * return; returns this for chaining.
     */
    public VCDownloadMoreDialog setChapterList(List<VCChapterBean> chapterList) {
        if (Utils.isNotEmpty(chapterList)) {
            //有标题和name则显示两列，否则现实5列
            if (!VideoUtils.isHasTitleOrName(chapterList)) {
                mAdapter = new VCDownloadDialogAdapter(recycler, R.layout.item_vc_download_dialog_no_title);
                GridLayoutManagerFix layoutManager = new GridLayoutManagerFix(mActivity, 5);
                recycler.setLayoutManager(layoutManager);
            } else {
                mAdapter = new VCDownloadDialogAdapter(recycler, R.layout.item_vc_download_dialog);
                GridLayoutManagerFix layoutManager = new GridLayoutManagerFix(mActivity, 2);
                recycler.setLayoutManager(layoutManager);
            }

            recycler.setAdapter(mAdapter);
            mAdapter.setList(chapterList);
            mAdapter.setOnItemListener(new CanOnItemListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    VCChapterBean chapterBean = mAdapter.getItem(position);
                    // Chapters that are not allowed to download ignore taps.
                    if (chapterBean == null || chapterBean.getChapter_allow_down() == 0) {
                        return;
                    }

                    // Chapters whose download status is 1 or 2 cannot be toggled either, so they
                    // never enter the selection.
                    if (1 == VideoUtils.getDownloadStatus(chapterBean)
                            || 2 == VideoUtils.getDownloadStatus(chapterBean)) {
                        return;
                    }

                    // updateItem toggles the tapped chapter, and the new count decides the labels.
                    // With 5 downloadable chapters, selecting 3 shows the numbered download text
                    // and "select all", while selecting all 5 switches the toggle to cancel.
                    mAdapter.updateItem(position);
                    int selectNumber = mAdapter.getSelectList().size();
                    int canDownloadSum = mAdapter.getCanDownloadSum();
                    // With nothing selected, the download button is shown unselected and made
                    // unclickable.
                    if (selectNumber == 0) {
                        tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_select_all));
                        tvDownload.setSelected(false);
                        tvDownload.setClickable(false);
                        tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes));
                    } else if (selectNumber == canDownloadSum) {
                        tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes_number, selectNumber));
                        tvDownload.setSelected(true);
                        tvDownload.setClickable(true);
                        tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_cancel));
                    } else {
                        tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_select_all));
                        tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes_number, selectNumber));
                        tvDownload.setSelected(true);
                        tvDownload.setClickable(true);
                    }
                }
            });
        }

        return this;
    }

    /**
     * When the list is null or empty, or tvQuality is not bound yet, the list is only stored.
     * currentTrackInfo is not cleared first, so on a repeat call an unmatched quality keeps the
     * earlier track.
     */
    public void setQualityList(ArrayList<TrackInfo> list, String currentQuality) {
        qualityList = list;
        if (Utils.isNotEmpty(qualityList) && tvQuality != null) {
            // 看初始化有无当前清晰度
            if (!TextUtils.isEmpty(currentQuality)) {
                for (TrackInfo info : list) {
                    // Exact string match against each track's VOD definition; the first match
                    // wins.
                    if (info.getVodDefinition().equals(currentQuality)) {
                        currentTrackInfo = info;
                        break;
                    }
                }
            }

            // With no match, or no quality given, fall back to the first track.
            if (currentTrackInfo == null) {
                currentTrackInfo = qualityList.get(0);
            }
            tvQuality.setText(mActivity.getResources().getString(R.string.video_download_quality,
                    VideoUtils.getQualityStr(mActivity, currentTrackInfo)));
        }
    }

    /**
     * Has effect only after setChapterList has created the adapter, so call order matters.
     */
    public VCDownloadMoreDialog setCurrentPlayChapterBean(VCChapterBean chapterBean) {
        if (mAdapter != null && chapterBean != null) {
            mAdapter.setCurrentPlayChapterBean(chapterBean);
        }
        return this;
    }

    /**
     * Clears the selection on every show, so a reopened dialog starts with nothing selected.
     */
    @Override
    public void show() {
        clearAllSelected();
        super.show();
    }


    @OnClick({R.id.iv_close, R.id.tv_quality, R.id.tv_select_all, R.id.tv_download})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_quality) {
            if (Utils.isEmpty(qualityList)) {
                return;
            }

            // The picker opens on the current track; a pick updates both currentTrackInfo and the
            // quality label.
            ComicVideoQualitySelectedDialog dialog = new ComicVideoQualitySelectedDialog(mActivity);
            dialog.setInitTrackInfo(currentTrackInfo)
                    .setQualityList(qualityList)
                    .setOnQualitySelectListener(new ComicVideoQualitySelectedDialog.OnQualitySelectListener() {
                        @Override
                        public void onQualitySelected(int prePos, TrackInfo info) {
                            currentTrackInfo = info;
                            tvQuality.setText(mActivity.getResources().getString(R.string.video_download_quality,
                                    VideoUtils.getQualityStr(mActivity, currentTrackInfo)));
                        }
                    })
                    .show();
        } else if (id == R.id.tv_select_all) {
            if (mAdapter == null) {
                return;
            }
            int selectNumber = mAdapter.getSelectList().size();
            int canDownloadSum = mAdapter.getCanDownloadSum();
            // Toggle: with 2 of 5 selected, all 5 get selected; with 5 of 5, everything is
            // cleared.
            if (selectNumber < canDownloadSum) {
                mAdapter.selectAll();
                tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes_number, canDownloadSum));
                tvDownload.setSelected(true);
                tvDownload.setClickable(true);
                tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_cancel));
            } else {
                clearAllSelected();
            }
        } else if (id == R.id.tv_download) {
            // Returns without feedback when there are no chapters or no qualities.
            if (mAdapter == null || Utils.isEmpty(mAdapter.getList())
                    || Utils.isEmpty(qualityList)) {
                return;
            }

            // Ensures a quality exists before downloading, in case setQualityList found no match.
            if (currentTrackInfo == null) {
                currentTrackInfo = qualityList.get(0);
            }

            if (Utils.isEmpty(mAdapter.getSelectList())) {
                PhoneHelper.getInstance().show(R.string.video_download_please_select);
                return;
            }

            // On 4G with the shared VideoConstants flag off, the user must confirm first.
            // Confirming sets the flag, so later downloads skip this prompt.
            boolean is4GConnected = NetWatchdog.is4GConnected(getContext().getApplicationContext());
            if (is4GConnected && !VideoConstants.isAutoDownloadOn4G) {
                new ComicVideoCustomDialog(mActivity).setActionClickListener(new ComicVideoCustomDialog.ActionClickListener() {
                    @Override
                    public void actionClick(ComicVideoCustomDialog comicVideoCustomDialog) {
                        VideoConstants.isAutoDownloadOn4G = true;
                        nextToDownload();
                    }
                }).show();
            } else {
                nextToDownload();
            }
        }
    }

    /**
     * Collects the selected chapters with charge type 1 that are not already bought. For example,
     * ids 12 and 15 give "12,15," with a trailing comma, plus the list [12, 15] used to mark them
     * after buying.
     */
    private void nextToDownload() {
        List<VCChapterBean> downloadList = mAdapter.getSelectList();
        StringBuilder stringBuilder = new StringBuilder();
        final List<Long> chapterIdList = new ArrayList<>();
        for (VCChapterBean chapterBean : downloadList) {
            if (chapterBean.getChapter_charge_type() == 1
                    && !chapterBean.isAlreadyBuy()) {
                stringBuilder.append(chapterBean.getChapter_id() + ",");
                chapterIdList.add(chapterBean.getChapter_id());
            }
        }

        // Only paid, unbought chapters force the purchase path; otherwise the selection goes
        // straight to the listener.
        if (stringBuilder.length() > 0) {
            UserBean userBean = App.getInstance().getUserBean();
            // No user, or a user of type "device", is sent to the login screen; the dialog stays
            // open and keeps the selection.
            if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                LoginAccountUpActivity.startActivity(null, mActivity, 101);
            } else {
                // Free-card users buy the chapters through the helper. On success, those chapters
                // are marked bought so a later pass through this method skips them. The whole
                // selection then goes to the listener and the dialog closes.
                if (userBean.isFreeCard()) {
                    new ComicVideoDetailHelper(mActivity, String.valueOf(mAnimId)).postBuyVideo(stringBuilder.toString(), 1,
                            2, new ComicVideoDetailHelper.VideoCallback<VCBuySuccessBean>() {
                                @Override
                                public void onSuccess(VCBuySuccessBean buySuccessBean) {
                                    for (VCChapterBean chapterBean : downloadList) {
                                        if (chapterIdList.contains(chapterBean.getChapter_id())) {
                                            chapterBean.setAlreadyBuy(true);
                                        }
                                    }

                                    if (mOnClickDownloadListener != null && currentTrackInfo != null) {
                                        mOnClickDownloadListener.onClickDownload(mAdapter.getSelectList(), currentTrackInfo.getVodDefinition());
                                    }
                                    dismiss();
                                }

                                @Override
                                public void onFailed(int cause) {
                                    // On failure only a toast is shown; the dialog and its
                                    // selection remain.
                                    PhoneHelper.getInstance().show(R.string.video_download_buy_fail);
                                }
                            });
                } else {
                    // Other users get the VIP dialog, whose action opens the card detail page; no
                    // download starts on this path.
                    new ComicVideoBuyVipDialog(mActivity).setActionClickListener(new ComicVideoBuyVipDialog.ActionClickListener() {
                        @Override
                        public void actionClick(ComicVideoBuyVipDialog comicVideoBuyVipDialog) {
                            Utils.jumpToCardDetail(mActivity, 0, null, 3);
                            comicVideoBuyVipDialog.dismiss();
                        }
                    }).show();
                }
            }
        } else {
            // The listener fires only when both it and a track are set, but the dialog is
            // dismissed either way.
            if (mOnClickDownloadListener != null && currentTrackInfo != null) {
                mOnClickDownloadListener.onClickDownload(mAdapter.getSelectList(), currentTrackInfo.getVodDefinition());
            }
            dismiss();
        }
    }

    public VCDownloadMoreDialog setOnClickDownloadListener(OnClickDownloadListener listener) {
        mOnClickDownloadListener = listener;
        return this;
    }

    /**
     * Each download callback forwards the info to the adapter so row states follow the manager.
     * onProgress does nothing, so percent changes alone do not refresh rows.
     */
    @Override
    public void onStart(DownloadMediaInfo info) {
        if (mAdapter != null) {
            mAdapter.updateData(info);
        }
    }

    @Override
    public void onProgress(DownloadMediaInfo info, int percent) {

    }

    @Override
    public void onPrepared(DownloadMediaInfo info) {
        if (mAdapter != null) {
            mAdapter.updateData(info);
        }
    }

    @Override
    public void onStop(DownloadMediaInfo info) {
        if (mAdapter != null) {
            mAdapter.updateData(info);
        }
    }

    @Override
    public void onCompletion(DownloadMediaInfo info) {
        if (mAdapter == null) {
            return;
        }

        mAdapter.updateData(info);
    }

    @Override
    public void onError(DownloadMediaInfo info, String reason) {
        if (mAdapter == null) {
            return;
        }

        mAdapter.updateData(info);
    }

    @Override
    public void onWait(DownloadMediaInfo info) {
        if (mAdapter == null) {
            return;
        }

        mAdapter.updateData(info);
    }

    @Override
    public void onDelete(DownloadMediaInfo info) {
        if (mAdapter == null) {
            return;
        }

        mAdapter.updateData(info);
    }

    /**
     * Receives the selected chapters and the VOD definition string of the chosen quality.
     */
    public interface OnClickDownloadListener {
        /**
         * 点击下载
         * @param list
         * @param quality
         */
        void onClickDownload(List<VCChapterBean> list, String quality);
    }


    /**
     * Lets outside callers push a download update; null info, or no adapter yet, is ignored.
     */
    public void updateData(DownloadMediaInfo info) {
        if (info != null && mAdapter != null) {
            mAdapter.updateData(info);
        }
    }

    /**
     * A no-op before the views and adapter exist. It returns early when nothing is selected,
     * leaving the labels as they are. Otherwise it resets the download button to its disabled
     * state.
     */
    public void clearAllSelected() {
        if (mAdapter != null && tvDownload != null && tvSelectAll != null) {
            if (mAdapter.getSelectList().isEmpty()) {
                return;
            }
            mAdapter.clearAllSelected();
            tvDownload.setText(mActivity.getResources().getString(R.string.video_download_yes));
            tvDownload.setSelected(false);
            tvDownload.setClickable(false);
            tvSelectAll.setText(mActivity.getResources().getString(R.string.video_download_select_all));
        }
    }

    /**
     * May return null until a quality list has been set or a quality picked.
     */
    public TrackInfo getCurrentTrackInfo() {
        return currentTrackInfo;
    }

}
