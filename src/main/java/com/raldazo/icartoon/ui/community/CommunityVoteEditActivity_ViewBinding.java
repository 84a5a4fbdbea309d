/*
 * Connects CommunityVoteEditActivity's toolbar, root layout and list fields to the views with
 * matching ids, and clears those fields again on unbind.
 */
package com.raldazo.icartoon.ui.community;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class CommunityVoteEditActivity_ViewBinding implements Unbinder {
    private CommunityVoteEditActivity target;

    public CommunityVoteEditActivity_ViewBinding(CommunityVoteEditActivity target) {
        // Searches the activity window's decor view, so this must run after the content view is
        // set, as initView does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public CommunityVoteEditActivity_ViewBinding(CommunityVoteEditActivity target, View source) {
        this.target = target;

        // Each lookup needs a view with that id and type. If it is missing, the quoted field name
        // appears in the error.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
    }

    @Override
    public void unbind() {
        CommunityVoteEditActivity target = this.target;
        // Unbinding works only once: a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.rootView = null;
        target.mRecyclerView = null;
    }
}
