/*
 * Wires the views of a CommentHotDialog layout into the dialog's fields and routes taps on the
 * close button to the dialog's onViewClicked. The constructor looks up each required view by id
 * and fails at once if one is missing or has the wrong type. unbind reverses all of it, clearing
 * the fields and the click listener, and may be called only once per binding.
 */
package com.raldazo.icartoon.ui.comment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class CommentHotDialog_ViewBinding implements Unbinder {
    private CommentHotDialog target;

    /**
     * Kept separately so unbind can still detach the click listener after the dialog's ivClose
     * field has been nulled.
     */
    private View ivCloseView;

    public CommentHotDialog_ViewBinding(CommentHotDialog target) {
        // Searches from the dialog window's decor view, so the dialog's content must already be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public CommentHotDialog_ViewBinding(final CommentHotDialog target, View source) {
        this.target = target;

        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
        target.loadMoreView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'loadMoreView'", LoadMoreView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // A debouncing listener collapses rapid repeat taps, so the close handler is not run
        // several times for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.cover = Utils.findRequiredView(source, R.id.cover_view, "field 'cover'");
    }

    @Override
    public void unbind() {
        CommentHotDialog target = this.target;
        // A second unbind throws, because the first call nulled the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.canContentView = null;
        target.loadMoreView = null;
        target.refresh = null;
        target.loadingView = null;
        target.ivClose = null;
        target.cover = null;

        // Detaching the listener drops the anonymous listener's hold on the dialog, which it
        // captured as target.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
