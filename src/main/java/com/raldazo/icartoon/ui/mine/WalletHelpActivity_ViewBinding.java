/*
 * Connects WalletHelpActivity's six bound fields to views found by id under the given root, and
 * nulls them again in unbind. No listeners are attached, so unbind only clears fields. The
 * one-argument form searches the window's decor view, so the layout must already be set; each
 * lookup throws when the id is missing or the type does not match.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class WalletHelpActivity_ViewBinding implements Unbinder {
    private WalletHelpActivity target;

    public WalletHelpActivity_ViewBinding(WalletHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletHelpActivity_ViewBinding(WalletHelpActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
        target.mTicketDesc = Utils.findRequiredViewAsType(source, R.id.tv_ticket_desc, "field 'mTicketDesc'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", ProgressLoadingView.class);
        target.mHelpList = Utils.findRequiredViewAsType(source, R.id.rv_help_list, "field 'mHelpList'", RecyclerViewEmpty.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContent'", LinearLayout.class);
        // The divider is bound as a plain View, so no cast is needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        WalletHelpActivity target = this.target;
        // A second unbind throws here, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mTicketDesc = null;
        target.mLoadingView = null;
        target.mHelpList = null;
        target.mContent = null;
        target.line = null;
    }
}
