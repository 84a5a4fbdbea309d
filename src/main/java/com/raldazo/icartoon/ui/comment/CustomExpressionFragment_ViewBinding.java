/*
 * Binds the view pager and its circle indicator from the fragment's view into
 * CustomExpressionFragment, failing at once if either id is missing or has another type. unbind
 * clears both fields.
 */
package com.raldazo.icartoon.ui.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.autopager.CircleIndicator;
import com.raldazo.icartoon.view.other.ViewPagerFixed;

public class CustomExpressionFragment_ViewBinding implements Unbinder {
    private CustomExpressionFragment target;

    public CustomExpressionFragment_ViewBinding(CustomExpressionFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {
        CustomExpressionFragment target = this.target;
        // unbind may run only once; a second call throws because the stored target was already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.circleIndicator = null;
    }
}
