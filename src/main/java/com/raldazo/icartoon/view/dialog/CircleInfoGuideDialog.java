/*
 * Full-screen guide overlay. onCrate inflates the layout, removes the side margins and sets the
 * height to MATCH_PARENT, and a tap on the root view dismisses it. The Builder constructs the
 * dialog and swallows any construction error; show then does nothing if construction failed.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;

public class CircleInfoGuideDialog extends CanBaseDialog {

    public CircleInfoGuideDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCrate() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_circle_info_guide, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setLeftRightMargin(0);
        setDialogHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The root fills the dialog, so a tap anywhere on it closes the guide.
     */
    @OnClick(R.id.root)
    public void onClick() {
        dismiss();
    }

    public static class Builder {

        private CircleInfoGuideDialog dialog;

        public Builder(Activity context) {
            // Any Throwable thrown during construction is printed and leaves dialog null, which
            // show checks for.
            try {
                dialog = new CircleInfoGuideDialog(context);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }

        public Builder show() {
            if (dialog != null) {
                dialog.showManager();
            }

            // Returns the builder so that calls can be chained.
            return this;
        }

    }
}
