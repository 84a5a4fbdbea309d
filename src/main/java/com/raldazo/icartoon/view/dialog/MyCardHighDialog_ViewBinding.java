/*
 * Binds MyCardHighDialog's description text view and routes clicks on the OK view to its
 * onClick(). Both lookups are required, so a layout missing either id fails at bind time. unbind()
 * removes the listener and clears the dialog's field and the stored references.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class MyCardHighDialog_ViewBinding implements Unbinder {
    private MyCardHighDialog target;

    private View viewOk;

    public MyCardHighDialog_ViewBinding(MyCardHighDialog target) {
        // The dialog itself is passed as the view searched for the ids.
        this(target,target);
    }

    public MyCardHighDialog_ViewBinding(final MyCardHighDialog target, View source) {
        this.target = target;
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc,"field 'tvDesc'", TextView.class);

        viewOk = Utils.findRequiredView(source,R.id.tv_ok, "method 'onClick'");
        viewOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The click's view argument is not passed on, since onClick() takes none.
                target.onClick();
            }
        });
    }


    @Override
    public void unbind() {
        MyCardHighDialog target = this.target;
        // A second unbind() throws instead of clearing bindings that are already gone.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvDesc = null;

        viewOk.setOnClickListener(null);
        viewOk = null;

    }
}
