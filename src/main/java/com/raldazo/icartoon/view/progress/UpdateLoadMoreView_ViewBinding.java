/*
 * Assigns the five view fields of an UpdateLoadMoreView by id from a source view and clears them
 * on unbind; with one argument the view itself is the source.
 */
package com.raldazo.icartoon.view.progress;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class UpdateLoadMoreView_ViewBinding implements Unbinder {

    private UpdateLoadMoreView target;

    public UpdateLoadMoreView_ViewBinding(UpdateLoadMoreView target) {
        this(target, target);
    }

    public UpdateLoadMoreView_ViewBinding(UpdateLoadMoreView target, View source) {
        this.target = target;

        // Throws if the id is missing or not a ProgressBar, so a layout change that drops or
        // retypes this view fails at bind time.
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.llLoadmore = Utils.findRequiredViewAsType(source, R.id.rl_loadmore, "field 'llLoadmore'", RelativeLayout.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        target.tvNomore = Utils.findRequiredViewAsType(source, R.id.tv_nomore, "field 'tvNomore'", TextView.class);
        // The divider is fetched as a plain View without a type check.
        target.footerLine = Utils.findRequiredView(source, R.id.footer_line, "field 'footerLine'");

    }

    @Override
    public void unbind() {
        UpdateLoadMoreView target = this.target;
        // A second unbind throws because the first has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pb = null;
        target.llLoadmore = null;
        target.fl = null;
        target.tvNomore = null;
        target.footerLine = null;

    }
}
