/*
 * Wires the views of KMHAuthorsDetailActivity to its fields and click handler, and later clears
 * them. The constructor looks up each view by id in a source view, stores it in the matching
 * target field, and attaches debounced click listeners to the "related comic more" view and the
 * focus view; both of those forward to the activity's onViewClicked. unbind must run at most once:
 * it nulls every field and removes the two listeners, using the references kept in
 * relativeComicMoreView and focusView.
 */
package com.raldazo.icartoon2.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.R;

public class KMHAuthorsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private KMHAuthorsDetailActivity target;

    /**
     * Kept only so unbind can detach the click listener from this view.
     */
    private View relativeComicMoreView;
    /**
     * Kept only so unbind can detach the click listener from the focus view.
     */
    private View focusView;

    public KMHAuthorsDetailActivity_ViewBinding(KMHAuthorsDetailActivity target) {
        // With no explicit source, views are found in the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public KMHAuthorsDetailActivity_ViewBinding(final KMHAuthorsDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the id is missing or
        // the view has the wrong type, so layout changes surface at bind time.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
        target.ivUserFlag = Utils.findRequiredViewAsType(source, R.id.iv_user_flag, "field 'ivUserFlag'", SimpleDraweeView.class);
        target.rvAvatars = Utils.findRequiredViewAsType(source, R.id.rv_avatars, "field 'rvAvatars'", RecyclerViewEmpty.class);
        target.tvAuthorDescType = Utils.findRequiredViewAsType(source, R.id.tv_author_desc_type, "field 'tvAuthorDescType'", TextView.class);
        target.tvAuthorDesc = Utils.findRequiredViewAsType(source, R.id.tv_author_desc, "field 'tvAuthorDesc'", TextView.class);
        // This view is looked up untyped first because it serves both as a field and as a click
        // source; the cast follows separately.
        view = Utils.findRequiredView(source, R.id.tv_relative_comic_more, "field 'tvRelativeComicMore' and method 'onViewClicked'");
        target.tvRelativeComicMore = Utils.castView(view, R.id.tv_relative_comic_more, "field 'tvRelativeComicMore'", TextView.class);
        relativeComicMoreView = view;
        // The debouncing listener ignores taps that arrive in rapid succession, so onViewClicked
        // does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
        target.rvRelativeArticles = Utils.findRequiredViewAsType(source, R.id.rv_relative_articles, "field 'rvRelativeArticles'", RecyclerView.class);
        target.rvRelativeComic = Utils.findRequiredViewAsType(source, R.id.rv_relative_comic, "field 'rvRelativeComic'", RecyclerView.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'refreshHeader'", ProgressRefreshView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'scrollView'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingView'", ProgressLoadingView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
        // Same two-step lookup as the "related comic more" view: the focus layout is both a field
        // and a click source routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_focus, "field 'llFocus' and method 'onViewClicked'");
        target.llFocus = Utils.castView(view, R.id.ll_focus, "field 'llFocus'", LinearLayout.class);
        focusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llRelatedArticles = Utils.findRequiredViewAsType(source, R.id.ll_articles, "field 'llRelatedArticles'", LinearLayout.class);
        target.mDescLayout = Utils.findRequiredViewAsType(source, R.id.fr_desc, "field 'mDescLayout'", FrameLayout.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    }

    @Override
    public void unbind() {
        KMHAuthorsDetailActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the activity object lives on; code
        // in the activity that runs after unbind will see null here.
        target.toolBar = null;
        target.ivUserFlag = null;
        target.rvAvatars = null;
        target.tvAuthorDescType = null;
        target.tvAuthorDesc = null;
        target.tvRelativeComicMore = null;
        target.tvAuthorName = null;
        target.rvRelativeArticles = null;
        target.rvRelativeComic = null;
        target.refreshHeader = null;
        target.scrollView = null;
        target.refreshLayout = null;
        target.loadingView = null;
        target.ivMore = null;
        target.ivAdd = null;
        target.tvFocus = null;
        target.llFocus = null;
        target.llRelatedArticles = null;
        target.mDescLayout = null;
        target.footer = null;

        // The listeners hold the target activity, so they are removed before the view references
        // are dropped.
        relativeComicMoreView.setOnClickListener(null);
        relativeComicMoreView = null;
        focusView.setOnClickListener(null);
        focusView = null;
    }
}
