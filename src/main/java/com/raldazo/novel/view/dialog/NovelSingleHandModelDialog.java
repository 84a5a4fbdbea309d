/*
 * Shows a full-layout dialog that closes when its tv_single_hand view is tapped; the Builder
 * creates it and can show it.
 */
package com.raldazo.novel.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;

public class NovelSingleHandModelDialog extends CanBaseDialog {
    public NovelSingleHandModelDialog(Activity mContext) {
        super(mContext);
    }

    /**
     * Inflates the layout and binds it with ButterKnife, which routes the tv_single_hand click to
     * click().
     */
    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        View view = LayoutInflater.from(mContext).inflate(R.layout.novel_dialog_single_hand_modle, null);
        setContentView(view);
        ButterKnife.bind(this,view);
    }
    @OnClick(R.id.tv_single_hand)
    public void click(View view){
        dismiss();
    }

    /**
     * create() returns the dialog unshown, while show() displays it through showManager and
     * returns it.
     */
    public static class Builder {
        private NovelSingleHandModelDialog mDialog;
        public Builder(Activity mContext) {
            mDialog = new NovelSingleHandModelDialog(mContext);
        }
        public NovelSingleHandModelDialog create() {
            return mDialog;
        }

        public NovelSingleHandModelDialog show() {
            mDialog.showManager();
            return mDialog;
        }

    }
}
