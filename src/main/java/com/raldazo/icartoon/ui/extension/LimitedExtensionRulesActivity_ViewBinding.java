/*
 * Looks up the four views of LimitedExtensionRulesActivity's layout, assigns them to its fields,
 * and clears those fields again in unbind. The one-argument constructor searches from the window's
 * decor view, so it must run after the content view is set. unbind may run only once; a second
 * call throws IllegalStateException. No click listeners are attached.
 */
package com.raldazo.icartoon.ui.extension;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class LimitedExtensionRulesActivity_ViewBinding implements Unbinder {
    private LimitedExtensionRulesActivity target;

    public LimitedExtensionRulesActivity_ViewBinding(LimitedExtensionRulesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LimitedExtensionRulesActivity_ViewBinding(LimitedExtensionRulesActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message.
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        LimitedExtensionRulesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myToolBar = null;
        target.tvContent = null;
        target.mWebView = null;
        target.loading = null;
    }
}
