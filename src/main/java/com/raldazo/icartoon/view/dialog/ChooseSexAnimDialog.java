/*
 * Dialog that plays a frame animation for a sex switch. onCreate inflates and binds its layout;
 * showAnim then picks one of two animation drawables and starts it. The nested Builder constructs
 * the dialog and either returns it or shows it through showManager.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon.R;

public class ChooseSexAnimDialog extends CanAppCompatDialog {

    private Activity mContext;
    private boolean isGirl;

    @BindView(R.id.iv_change_sex_anim)
    ImageView mIvChangeSexAnim;

    public ChooseSexAnimDialog(Activity context) {
        super(context, R.style.book_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mIvChangeSexAnim stays null until this runs, so showAnim may only be called after the
        // dialog has been created.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_sex_anim, null);
        setContentView(view);
        ButterKnife.bind(this, view);

    }

    public void showAnim(boolean flag){
        // An AnimationDrawable does not play just because it is set on the view, so start() is
        // called on whichever drawable was loaded.
        mIvChangeSexAnim.setImageResource(flag ?R.drawable.change_sex_anim_2boy : R.drawable.change_sex_anim);
        if(mIvChangeSexAnim.getDrawable() instanceof AnimationDrawable){
            ((AnimationDrawable)mIvChangeSexAnim.getDrawable()).start();
        }
    }



    /**
     * The dialog is constructed eagerly in the Builder constructor; create and show both return
     * that same instance, and only show displays it.
     */
    public static class Builder {
        private ChooseSexAnimDialog mDialog;

        public Builder(Activity context) {
            mDialog = new ChooseSexAnimDialog(context);
        }

        public ChooseSexAnimDialog create() {
            return mDialog;
        }

        public ChooseSexAnimDialog show() {
            mDialog.showManager();
            return mDialog;
        }

    }
}
