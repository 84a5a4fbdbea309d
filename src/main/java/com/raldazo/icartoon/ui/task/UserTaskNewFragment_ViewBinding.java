/*
 * Assigns the fragment's recyclerView field from the view with id recyclerView under the given
 * root, and clears that field again on unbind.
 */
package com.raldazo.icartoon.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

/**
 * Binds the task page's list (fragment_user_task_new) under the fragment's root view.
 */
@SuppressWarnings("all")
public class UserTaskNewFragment_ViewBinding implements Unbinder {
    private UserTaskNewFragment target;

    @UiThread
    public UserTaskNewFragment_ViewBinding(UserTaskNewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing or the
        // view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserTaskNewFragment target = this.target;
        // target is cleared before the field, so a second unbind throws instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
