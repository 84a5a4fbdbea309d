/*
 * Shows a dialog with three text options. onCrate picks a layout variant by platform, inflates it
 * and binds the views. After that, a tap on tv1, tv2 or tv3 is passed to an optional
 * caller-supplied listener and then closes the dialog. Callers set that listener through the
 * Builder before calling show.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PlatformBean;

public class CacheHintSwitchDialog extends CanBaseDialog {
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.iv_comic_people)
    ImageView ivComicPeople;
    /**
     * May be null, in which case click only dismisses the dialog.
     */
    private View.OnClickListener onCustomClickListener;

    public CacheHintSwitchDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        int layoutId = R.layout.dialog_cache_hint_switch;
        // isKmh is tested first, so the kmh layout wins if both checks are true; with neither, the
        // default layout is used.
        if (PlatformBean.isKmh()) {
            layoutId = R.layout.dialog_cache_hint_switch_kmh;
        } else if (PlatformBean.isIym()) {
            layoutId = R.layout.dialog_cache_hint_switch_iym;
        }
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        setContentView(view);
        // Binds against the inflated view, which fills the annotated fields and hooks up click and
        // clickOther.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3})
    public void click(View view) {
        // The listener runs before dismiss, so it can still read the dialog's state, and it tells
        // the three options apart by view.getId().
        if(onCustomClickListener != null){
            onCustomClickListener.onClick(view);
        }
        dismiss();
    }

    // Clicks on the dialog body are swallowed; only the outer area dismisses.
    @OnClick({R.id.ll_dialog, R.id.fl_main})
    public void clickOther(View view) {
        switch (view.getId()){
            case R.id.fl_main:
                dismiss();
                break;
        }
    }

    public void setOnCustomClickListener(View.OnClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    /**
     * create returns the dialog without showing it, while show calls showManager; both return the
     * same instance, so each Builder yields one dialog.
     */
    public static class Builder {
        private CacheHintSwitchDialog mDialog;

        public Builder(Activity context) {
            mDialog = new CacheHintSwitchDialog(context);
        }

        public Builder setOnCustomClickListener(View.OnClickListener onClickListener) {
            mDialog.setOnCustomClickListener(onClickListener);
            return this;
        }

        public CacheHintSwitchDialog create() {
            return mDialog;
        }

        public CacheHintSwitchDialog show() {
            mDialog.showManager();
            return mDialog;
        }
    }
}
