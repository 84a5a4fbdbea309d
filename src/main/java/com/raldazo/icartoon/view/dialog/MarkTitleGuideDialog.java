/*
 * A full-height tips dialog with no side margins that explains mark titles and closes when the use
 * button is pressed. The Builder creates it, stores a type and shows it through showManager.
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

public class MarkTitleGuideDialog extends CanBaseDialog {
    private int type;

    public MarkTitleGuideDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCrate() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mark_title_tips, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Zero side margin and MATCH_PARENT height let the tips layout cover the whole screen.
        setLeftRightMargin(0);
        setDialogHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @OnClick(R.id.tv_use)
    public void onClick() {
        dismiss();
    }

    public static class Builder {
        private MarkTitleGuideDialog dialog;

        public Builder(Activity activity) {
            dialog = new MarkTitleGuideDialog(activity);
        }

        public Builder setType(int type) {
            dialog.setType(type);
            return this;
        }


        /**
         * Returns the Builder rather than the dialog, so callers cannot reach the dialog through
         * this chain.
         */
        public MarkTitleGuideDialog.Builder show() {
            dialog.showManager();
            return this;
        }
    }
}
