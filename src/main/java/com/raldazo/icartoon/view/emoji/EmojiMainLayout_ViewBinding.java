/*
 * Wires the layout's pager and dot indicator fields to the views with the matching ids, and clears
 * them again on unbind. ButterKnife.bind(this, this) in EmojiMainLayout reaches the two-argument
 * constructor with the layout itself as the view root, so the lookups search the layout's inflated
 * children.
 */
package com.raldazo.icartoon.view.emoji;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.autopager.CircleIndicator;
import com.raldazo.icartoon.view.other.ViewPagerFixed;

public class EmojiMainLayout_ViewBinding implements Unbinder {
    private EmojiMainLayout target;

    public EmojiMainLayout_ViewBinding(EmojiMainLayout target) {
        this(target, target);
    }

    public EmojiMainLayout_ViewBinding(EmojiMainLayout target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {
        EmojiMainLayout target = this.target;
        // Because target is cleared first, a second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.circleIndicator = null;
    }
}
