/*
 * Small dialog with a cancel button and an action button, using the layout chosen by
 * PlatformBean.isKmh(). Cancel dismisses the dialog. The action button calls the
 * ActionClickListener with this dialog and then dismisses, and does nothing when no listener is
 * set.
 */
package com.raldazo.video.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PlatformBean;

public class ComicVideoBuyVipDialog extends BaseAppCompatDialog {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_action)
    TextView mTvAction;

    private Context mContext;

    private ActionClickListener actionClickListener;

    /**
     * Replaces the cancel handler; since the constructor installs one that dismisses, a caller's
     * listener must dismiss the dialog itself if it should close.
     */
    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }

    /**
     * Returns the dialog for chaining; the listener is read at click time, so it may be set after
     * construction.
     */
    public ComicVideoBuyVipDialog setActionClickListener(ActionClickListener actionClickListener){
        this.actionClickListener = actionClickListener;
        return this;
    }

    public interface ActionClickListener{
        void actionClick(ComicVideoBuyVipDialog dialog);
    }

    public ComicVideoBuyVipDialog(Activity mContext) {
        super(mContext, R.style.appreciate_result_dialog_style);
        this.mContext = mContext;
        int dialog_comic_video_buy_vip = R.layout.dialog_comic_video_buy_vip;
        int layoutRes = PlatformBean.isKmh()?R.layout.dialog_comic_video_buy_vip_kmh:dialog_comic_video_buy_vip;
        View view = LayoutInflater.from(mContext).inflate(layoutRes, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        mTvAction.setOnClickListener(view1 -> {
            if (actionClickListener!=null){
                actionClickListener.actionClick(this);
                dismiss();
            }
        });
        setCancelListener(view1 -> dismiss());
    }
}
