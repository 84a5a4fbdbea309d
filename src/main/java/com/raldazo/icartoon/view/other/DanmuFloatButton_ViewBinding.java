/*
 * Connects a DanmuFloatButton's fields to the child views found in a source view and routes clicks
 * on fab1, fab2 and fab3 to its click method. The constructor fails through Utils.findRequiredView
 * if a view is absent, and keeps the three clickable views so unbind can detach their listeners.
 * unbind nulls every bound field and throws if called a second time.
 */
package com.raldazo.icartoon.view.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class DanmuFloatButton_ViewBinding implements Unbinder
{
    private DanmuFloatButton target;

    private View viewFab1;
    private View viewFab2;
    private View viewFab3;

    public DanmuFloatButton_ViewBinding(DanmuFloatButton target) {
        // The button inflates its own layout, so it serves as both target and source.
        this(target, target);
    }

    public DanmuFloatButton_ViewBinding(final DanmuFloatButton target, View source) {
        this.target = target;

        View view;
        target.fabBGLayout = Utils.findRequiredView(source, R.id.fabBGLayout, "field 'fabBGLayout'");
        view = Utils.findRequiredView(source, R.id.fab1, "field 'fab1' and method 'click'");
        target.fab1 = Utils.castView(view, R.id.fab1, "field 'fab1'", TextView.class);
        viewFab1 = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling
        // target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab2, "field 'fab2' and method 'click'");
        target.fab2 = Utils.castView(view, R.id.fab2, "field 'fab2'", TextView.class);
        viewFab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab3, "field 'fab3' and method 'click'");
        target.fab3 = Utils.castView(view, R.id.fab3, "field 'fab3'", TextView.class);
        viewFab3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.fab = Utils.findRequiredView(source, R.id.fab, "field 'fab'");
        target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    public void unbind() {
        DanmuFloatButton target = this.target;
        // Clearing target first makes any second unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fabBGLayout = null;
        target.fab1 = null;
        target.fab2 = null;
        target.fab3 = null;
        target.fab = null;
        target.view_bg = null;
        target.tvNum = null;

        // Listeners are detached through the kept references because the target's fields were
        // nulled above.
        viewFab1.setOnClickListener(null);
        viewFab1 = null;
        viewFab2.setOnClickListener(null);
        viewFab2 = null;
        viewFab3.setOnClickListener(null);
        viewFab3 = null;
    }
}
