/*
 * Connects the six annotated view fields of MyFeedbackDetailUpActivity to views found by id, and
 * clears them again. The one-argument constructor searches the activity window's decor view. Each
 * lookup throws if its id is absent or the view has another type, and the quoted field name
 * appears in the error. unbind clears the stored target first, so a second call throws instead of
 * clearing twice.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class MyFeedbackDetailUpActivity_ViewBinding implements Unbinder {
    private MyFeedbackDetailUpActivity target;

    public MyFeedbackDetailUpActivity_ViewBinding(MyFeedbackDetailUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyFeedbackDetailUpActivity_ViewBinding(MyFeedbackDetailUpActivity target, View source) {
        this.target = target;

        // The field must be reachable from this package because it is assigned directly.
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.cyan_edit, "field 'etComment'", EditText.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        MyFeedbackDetailUpActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myToolBar = null;
        target.mRefresh = null;
        target.canContentView = null;
        target.etComment = null;
        target.tvSend = null;
        target.mLoadingView = null;
    }
}
