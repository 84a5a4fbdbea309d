/*
 * Binds MyCleanCardDialog's tvDesc field and routes taps on tv_recharge and rl_content through
 * debouncing listeners to the dialog's onClick. unbind clears the field and both listeners, and it
 * may run only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class MyCleanCardDialog_ViewBinding implements Unbinder {
    private MyCleanCardDialog target;

    private View viewTvRecharge;
    private View viewRlContent;

    /**
     * Passes the dialog itself as the search root, which works only because its type is also a
     * View.
     */
    public MyCleanCardDialog_ViewBinding(MyCleanCardDialog target) {
        this(target, target);
    }

    public MyCleanCardDialog_ViewBinding(final MyCleanCardDialog target, View source) {
        this.target = target;

        View view;
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // These two views get listeners but no dialog field, so the private references here are
        // what unbind uses to detach them.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
        viewTvRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_content, "method 'onClick'");
        viewRlContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyCleanCardDialog target = this.target;
        // target is nulled right after this check, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDesc = null;

        viewTvRecharge.setOnClickListener(null);
        viewTvRecharge = null;
        viewRlContent.setOnClickListener(null);
        viewRlContent = null;
    }
}
