/*
 * Connects CircleRecommendUpActivity's six view fields to views in its layout and clears them
 * again on unbind. Each lookup fails loudly if the id is missing or the view has the wrong type.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class CircleRecommendUpActivity_ViewBinding implements Unbinder {
    private CircleRecommendUpActivity target;

    public CircleRecommendUpActivity_ViewBinding(CircleRecommendUpActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CircleRecommendUpActivity_ViewBinding(CircleRecommendUpActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the field name appears in the message.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.tabWidget = Utils.findRequiredViewAsType(source, R.id.tab_widget, "field 'tabWidget'", TabPagerView.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        target.ivCircleIcon = Utils.findRequiredViewAsType(source, R.id.iv_circle_icon, "field 'ivCircleIcon'", ImageView.class);
        target.ivTopicIcon = Utils.findRequiredViewAsType(source, R.id.iv_topic_icon, "field 'ivTopicIcon'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
    }

    @Override
    public void unbind() {
        CircleRecommendUpActivity target = this.target;
        // A second unbind throws rather than silently doing nothing; target is cleared first so
        // that this check works.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.tabWidget = null;
        target.ivUserIcon = null;
        target.ivCircleIcon = null;
        target.ivTopicIcon = null;
        target.viewPager = null;
    }
}
