/*
 * Binds KindSearchComicActivity's views, looking each one up by id under a root view, casting it
 * to the field's type and assigning it. The back, clear and order views also get debouncing click
 * listeners that all forward to onViewClicked, which dispatches on the view id. The three
 * clickable views are kept so unbind can detach their listeners after nulling every bound field. A
 * second unbind throws.
 */
package com.raldazo.icartoon.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

public class KindSearchComicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings cleared.
     */
    private KindSearchComicActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on them.
     */
    private View tvBackView;
    private View ivClearView;
    private View tvOrderbyView;

    public KindSearchComicActivity_ViewBinding(KindSearchComicActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public KindSearchComicActivity_ViewBinding(final KindSearchComicActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and method for the error Butter Knife raises when the id
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        tvBackView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in a single call.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", AppCompatEditText.class);
        target.ivInput = Utils.findRequiredViewAsType(source, R.id.iv_input, "field 'ivInput'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
        target.tvComicTitle = Utils.findRequiredViewAsType(source, R.id.tv_comic_title, "field 'tvComicTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_orderby, "field 'tvOrderby' and method 'onViewClicked'");
        target.tvOrderby = Utils.castView(view, R.id.tv_orderby, "field 'tvOrderby'", TextView.class);
        tvOrderbyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CanRecyclerViewHeaderFooter.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled at once, so a second call reaches the throw.
        KindSearchComicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvBack = null;
        target.et = null;
        target.ivInput = null;
        target.ivClear = null;
        target.llTop = null;
        target.canRefreshHeader = null;
        target.recyclerViewEmpty = null;
        target.tvComicTitle = null;
        target.tvOrderby = null;
        target.header = null;
        target.footer = null;
        target.refresh = null;
        target.loadingView = null;

        // Detaching listeners stops the views from holding the activity through the anonymous
        // classes.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        tvOrderbyView.setOnClickListener(null);
        tvOrderbyView = null;
    }
}
