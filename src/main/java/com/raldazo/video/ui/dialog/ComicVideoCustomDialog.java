/*
 * Shows a two-button message dialog whose layout variant depends on PlatformBean.isKmh(). The
 * constructor inflates the layout, binds the cancel and action views and wires both: cancel
 * dismisses, and action calls the registered listener then dismisses. Callers configure the action
 * through the chainable setActionClickListener, and may replace the cancel behaviour through
 * setCancelListener.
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

/**
 * 漫画视频-自定义消息弹窗
 */
public class ComicVideoCustomDialog extends BaseAppCompatDialog {

    private Context mContext;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @BindView(R.id.tv_action)
    TextView mTvAction;

    /**
     * Works only after the constructor has bound mTvCancel; calling it replaces the default
     * dismiss-on-cancel listener.
     */
    public void setCancelListener(View.OnClickListener cancelClickListener) {
        mTvCancel.setOnClickListener(cancelClickListener);
    }

    private ActionClickListener actionClickListener;

    /**
     * Returns this so it can be chained onto construction; the listener is read at click time, so
     * it can be set any time before the tap.
     */
    public ComicVideoCustomDialog setActionClickListener(ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
        return this;
    }

    public ComicVideoCustomDialog(Activity context) {
        super(context, R.style.appreciate_result_dialog_style);
        this.mContext = context;
        // Both layouts must contain tv_cancel and tv_action, since binding requires them.
        int res = PlatformBean.isKmh() ? R.layout.dialog_comic_video_custom_kmh : R.layout.dialog_comic_video_custom;
        View parent = LayoutInflater.from(mContext).inflate(res, null);
        setContentView(parent);
        // Binding runs after setContentView against the inflated root, so the fields are set
        // before the listeners below use them.
        ButterKnife.bind(this, parent);
        // With no listener registered, tapping the action button neither calls anything nor
        // dismisses.
        mTvAction.setOnClickListener(view -> {
            if (actionClickListener != null) {
                actionClickListener.actionClick(this);
                dismiss();
            }
        });
        // Default cancel behaviour: just close the dialog.
        setCancelListener(view -> {
            dismiss();
        });
    }

    public interface ActionClickListener{
        void actionClick(ComicVideoCustomDialog dialog);
    }
}
