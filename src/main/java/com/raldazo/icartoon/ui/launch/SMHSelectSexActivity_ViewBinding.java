/*
 * Butter Knife binding for SMHSelectSexActivity. It finds the boy and girl views and sends clicks
 * on either to the activity's single onClick, which tells them apart by view id. No activity
 * fields are set, and unbind removes both listeners.
 */
package com.raldazo.icartoon.ui.launch;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class SMHSelectSexActivity_ViewBinding implements Unbinder {
    private SMHSelectSexActivity target;

    private View viewRlBoy;
    private View viewRlGirl;

    public SMHSelectSexActivity_ViewBinding(SMHSelectSexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SMHSelectSexActivity_ViewBinding(final SMHSelectSexActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_boy, "method 'onClick'");
        viewRlBoy = view;
        // The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_girl, "method 'onClick'");
        viewRlGirl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewRlBoy.setOnClickListener(null);
        viewRlBoy = null;
        viewRlGirl.setOnClickListener(null);
        viewRlGirl = null;
    }
}
