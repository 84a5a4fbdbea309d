/*
 * Bottom sheet for choosing an auto-play setting stored as an int: 2 from the all row, 1 from the
 * wifi row, 0 from the close row. The constructor sizes the window, inflates one of two layouts
 * depending on PlatformBean.isKmh(), binds views with ButterKnife and marks the value passed in. A
 * row click saves the value with SetConfigBean, updates the marks, notifies the optional
 * TypeSelectedCallBack and closes the dialog.
 */
package com.raldazo.video.ui.dialog;

import android.content.Context;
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

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.video.ui.adapter.ComicVideoQualitySelectedDialogAdapter;

public class CVAutoPlayTypeSelectedDialog extends BaseAppCompatDialog {
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.iv_select3)
    ImageView ivSelect3;

    private TypeSelectedCallBack mCallBack;
    /**
     * The Context is cast to BaseActivity at construction, so any other Context throws
     * ClassCastException; the same object is the Context used when saving the setting.
     */
    private final BaseActivity mActivity;
    private ComicVideoQualitySelectedDialogAdapter mAdapter;

    public CVAutoPlayTypeSelectedDialog(Context context, int type) {
        super(context, R.style.giftSuccessDialogEdt);
        mActivity = (BaseActivity) context;
        // Window setup is wrapped so that a failure here is only logged and the dialog still
        // builds its content.
        try {
            Window window = getWindow();
            if (null != window) {
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Full width and content height, anchored to the bottom with no decor padding.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.windowAnimations = R.style.DialogAnimation;
                window.setAttributes(lp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        View view = LayoutInflater.from(context).inflate(PlatformBean.isKmh() ? R.layout.kmh_dialog_cv_auto_play_type_selected : R.layout.dialog_cv_auto_play_type_selected, null);
        setContentView(view);
        // Binding must come after inflation and before setBtnStatus, which dereferences the bound
        // fields.
        ButterKnife.bind(this, view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setBtnStatus(type);
    }

    /**
     * Kmh layouts show a check image on one row; other layouts use the selected state of the row
     * text. A type other than 0, 1 or 2 changes nothing and leaves the previous marks in place.
     */
    private void setBtnStatus(int type) {
        if (PlatformBean.isKmh()) {
            if (type == 2) {
                ivSelect1.setVisibility(View.VISIBLE);
                ivSelect2.setVisibility(View.GONE);
                ivSelect3.setVisibility(View.GONE);
            } else if (type == 1) {
                ivSelect1.setVisibility(View.GONE);
                ivSelect2.setVisibility(View.VISIBLE);
                ivSelect3.setVisibility(View.GONE);
            } else if (type == 0) {
                ivSelect1.setVisibility(View.GONE);
                ivSelect2.setVisibility(View.GONE);
                ivSelect3.setVisibility(View.VISIBLE);

            }
        } else {
            if (type == 2) {
                tvAll.setSelected(true);
                tvWifi.setSelected(false);
                tvClose.setSelected(false);
            } else if (type == 1) {
                tvAll.setSelected(false);
                tvWifi.setSelected(true);
                tvClose.setSelected(false);
            } else if (type == 0) {
                tvAll.setSelected(false);
                tvWifi.setSelected(false);
                tvClose.setSelected(true);
            }
        }
    }


    /**
     * The value is written before marks and callback, so a callback that reads the stored setting
     * sees the new value.
     */
    @OnClick({R.id.rl_all, R.id.rl_wifi, R.id.rl_close, R.id.tv_cancel_btn})
    public void click(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_cancel_btn) {
            dismiss();
        } else if (viewId == R.id.rl_all) {
            SetConfigBean.putAutoPlayType(mActivity, 2);
            setBtnStatus(2);
            if (null != mCallBack) {
                mCallBack.onResultType(2);
            }
        } else if (viewId == R.id.rl_wifi) {
            SetConfigBean.putAutoPlayType(mActivity, 1);
            setBtnStatus(1);
            if (null != mCallBack) {
                mCallBack.onResultType(1);
            }
        } else if (viewId == R.id.rl_close) {
            SetConfigBean.putAutoPlayType(mActivity, 0);
            setBtnStatus(0);
            if (null != mCallBack) {
                mCallBack.onResultType(0);
            }
        }
        // Every branch ends by closing the dialog, so one row click is all the user can make per
        // opening.
        dismiss();
    }

    /**
     * Returns the dialog for chaining, for example constructing it, calling setCallBack(cb) and
     * then show().
     */
    public CVAutoPlayTypeSelectedDialog setCallBack(TypeSelectedCallBack mCallBack) {
        this.mCallBack = mCallBack;
        return CVAutoPlayTypeSelectedDialog.this;
    }

    @Override
    public void show() {
        // Showing is skipped once the Activity is finishing, so a late call to show does nothing.
        if (mActivity != null && !mActivity.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface TypeSelectedCallBack {
        void onResultType(int type);
    }
}
