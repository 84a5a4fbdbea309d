/*
 * Finds the success dialog's views inside a source view, stores them in the dialog's fields and
 * makes a tap on the close image call the dialog's onViewClicked. The one-argument constructor
 * searches the dialog itself, since the dialog is passed as the source view, so its content must
 * already be in place when this binding is built. unbind undoes every assignment and removes the
 * click listener. A second unbind throws because target is already null.
 */
package com.raldazo.novel.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class NovelSuccessDialog_ViewBinding implements Unbinder {
    private NovelSuccessDialog target;

    /**
     * Kept apart from the target's mIvClose so unbind can still reach the view to drop its
     * listener after the target's fields are cleared.
     */
    private View ivCloseView;

    public NovelSuccessDialog_ViewBinding(NovelSuccessDialog target) {
        this(target, target);
    }

    public NovelSuccessDialog_ViewBinding(final NovelSuccessDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the field name in the message tells which binding failed.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc1, "field 'mTvDesc1'", TextView.class);
        target.mTvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'mTvDesc2'", TextView.class);
        target.mParentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'mParentPanel'", LinearLayout.class);
        target.mIvSignSuccess = Utils.findRequiredViewAsType(source, R.id.iv_sign_success, "field 'mIvSignSuccess'", ImageView.class);
        target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", FrameLayout.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        View view;
        // Looked up once as a plain View so that one reference serves the typed field, the kept
        // ivCloseView and the listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener filters out rapid repeated taps, so a double tap on close
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NovelSuccessDialog target = this.target;
        // target doubles as a bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvDesc1 = null;
        target.mTvDesc2 = null;
        target.mParentPanel = null;
        target.mIvSignSuccess = null;
        target.mCard = null;
        target.mViewLine = null;
        target.mIvClose = null;

        // The listener holds the dialog through target, so it is detached here as well as nulling
        // the view reference.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
