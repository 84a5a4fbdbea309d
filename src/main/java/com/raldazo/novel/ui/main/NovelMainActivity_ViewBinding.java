/*
 * Wires the activity's three bottom-bar views from the layout into its fields, and clears those
 * fields again on unbind.
 */
package com.raldazo.novel.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.tabbottom.UITabBottom;

public class NovelMainActivity_ViewBinding implements Unbinder
{
    private NovelMainActivity target;

    public NovelMainActivity_ViewBinding(NovelMainActivity target)
    {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NovelMainActivity_ViewBinding(NovelMainActivity target, View source)
    {
        this.target = target;

        // Throws, naming the quoted field, if the id is missing or the view is of another type.
        target.tabBottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tabBottom'", UITabBottom.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    }

    @Override
    public void unbind()
    {
        NovelMainActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabBottom = null;
        target.llBottom = null;
        target.lineBottom = null;
    }
}
