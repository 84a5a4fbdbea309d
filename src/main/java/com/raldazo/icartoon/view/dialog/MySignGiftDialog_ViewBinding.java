/*
 * Binds the four views of a MySignGiftDialog by resource id and nulls them on unbind. By default
 * the dialog itself is the search root. Clearing the target first makes unbind valid only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class MySignGiftDialog_ViewBinding implements Unbinder {
    private MySignGiftDialog target;

    public MySignGiftDialog_ViewBinding(MySignGiftDialog target) {
        // Passing the dialog as the source works because MySignGiftDialog is a View.
        this(target, target);
    }

    public MySignGiftDialog_ViewBinding(MySignGiftDialog target, View source) {
        this.target = target;

        target.mTvSignGiftTips1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_gift_tips1, "field 'mTvSignGiftTips1'", TextView.class);
        target.mTvSignGiftTips2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_gift_tips2, "field 'mTvSignGiftTips2'", TextView.class);
        target.mParentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'mParentPanel'", LinearLayout.class);
        // Throws if the card id is missing or its view is not a CardView.
        target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", CardView.class);
    }

    @Override
    public void unbind() {
        MySignGiftDialog target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSignGiftTips1 = null;
        target.mTvSignGiftTips2 = null;
        target.mParentPanel = null;
        target.mCard = null;
    }
}
