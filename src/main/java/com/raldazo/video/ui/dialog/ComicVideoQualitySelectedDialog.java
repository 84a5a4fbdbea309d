/*
 * Shows a bottom sheet listing video quality tracks and applies the user's pick through a
 * listener. The caller fills it with setQualityList and marks the current track with
 * setInitTrackInfo, both forwarded to the adapter, and registers an OnQualitySelectListener; each
 * setter returns the dialog so calls can be chained before show. On an item tap, tracks that
 * QualityUtil marks as VIP-only go through a login check and then a membership check, while other
 * tracks are applied at once. An applied pick updates the adapter's current track, calls the
 * listener and closes the dialog.
 */
package com.raldazo.video.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.nativeclass.TrackInfo;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.ui.adapter.ComicVideoQualitySelectedDialogAdapter;
import com.raldazo.video.utils.QualityUtil;

import java.util.ArrayList;

/**
 * description:清晰度选择弹窗
 */

public class ComicVideoQualitySelectedDialog extends BaseAppCompatDialog {

    /**
     * Cast from the constructor's context, so that context has to be a BaseActivity or
     * construction throws ClassCastException.
     */
    private final BaseActivity mActivity;
    @BindView(R.id.recycler)
    RecyclerViewEmpty mRecycler;
    private ComicVideoQualitySelectedDialogAdapter mAdapter;

    public ComicVideoQualitySelectedDialog(Context context) {
        super(context, R.style.giftSuccessDialogEdt);
        mActivity = (BaseActivity) context;
        // Failures while adjusting the window are only printed, so the dialog still builds with
        // the theme's default window.
        try {
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Full screen width and content height, pinned to the bottom edge with the decor
                // padding removed.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.windowAnimations = R.style.DialogAnimation;
                window.setAttributes(layoutParams);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // PlatformBean.isKmh chooses between two layouts; both need the recycler and tv_cancel_btn
        // ids, because binding them is required.
        View rootView = LayoutInflater.from(context).inflate(PlatformBean.isKmh() ? R.layout.kmh_dialog_comic_video_quality_selected : R.layout.dialog_comic_video_quality_selected, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // mRecycler is only set by the ButterKnife.bind call above, so the adapter has to be
        // created after it.
        mAdapter = new ComicVideoQualitySelectedDialogAdapter(mRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, final int position) {
                final TrackInfo item = mAdapter.getItem(position);
                //需要会员权限
                if (QualityUtil.isVipRight(item.getVodDefinition())) {
                    //判断是否登录
                    final UserBean userBean = App.getInstance().getUserBean();
                    // Without a logged-in user the login screen opens and this dialog stays open
                    // with the selection unchanged.
                    if (userBean == null) {
                        LoginAccountUpActivity.startActivity(null, context, 101);
                        return;
                    }
                    //判断是否购买会员卡
                    if (userBean.isFreeCard()) {
                        mAdapter.setCurrentTrackInfo(item);
                        if (mOnQualitySelectListener != null) {
                            mOnQualitySelectListener.onQualitySelected(position, item);
                        }
                        dismiss();
                    } else {
                        // Logged in but without the card: a buy prompt opens on top, its action
                        // jumps to the card detail page and closes the prompt, while this dialog
                        // and the current track stay as they were.
                        new ComicVideoBuyVipDialog((Activity) context).setActionClickListener(new ComicVideoBuyVipDialog.ActionClickListener() {
                            @Override
                            public void actionClick(ComicVideoBuyVipDialog dialog) {
                                Utils.jumpToCardDetail((Activity) context, 0, null, 3);
                                dialog.dismiss();
                            }
                        }).show();
                    }
                } else {
                    //不需要权限的直接操作
                    mAdapter.setCurrentTrackInfo(item);
                    if (mOnQualitySelectListener != null) {
                        mOnQualitySelectListener.onQualitySelected(position, item);
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Only the cancel button is bound here; it closes the dialog without calling the listener.
     */
    @OnClick(R.id.tv_cancel_btn)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_btn:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // Skips showing once the owning activity is finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public ComicVideoQualitySelectedDialog setQualityList(ArrayList<TrackInfo> qualityList) {
        mAdapter.setList(qualityList);
        return this;
    }

    public ComicVideoQualitySelectedDialog setInitTrackInfo(TrackInfo trackInfo) {
        mAdapter.setCurrentTrackInfo(trackInfo);
        return this;
    }

    /**
     * Null until set; each selection path checks it before calling it.
     */
    private OnQualitySelectListener mOnQualitySelectListener;

    public ComicVideoQualitySelectedDialog setOnQualitySelectListener(OnQualitySelectListener onQualitySelectListener) {
        mOnQualitySelectListener = onQualitySelectListener;
        return this;
    }

    public interface OnQualitySelectListener {
        void onQualitySelected(int position, TrackInfo trackInfo);
    }
}
