/*
 * Connects the author detail screen's views to the fields of AuthorsDetailActivity and routes
 * clicks on two of them to its onViewClicked. Each view is found by id under the source view. The
 * relative comic "more" text and the focus layout also get a DebouncingOnClickListener, and both
 * views are kept in fields so unbind can detach those listeners. unbind nulls every bound field,
 * removes both listeners, and throws IllegalStateException if run twice.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class AuthorsDetailActivity_ViewBinding implements Unbinder {
    private AuthorsDetailActivity target;

    private View relativeComicMoreView;
    private View llFocusView;

    /**
     * The single-argument form searches the whole window through its decor view.
     */
    public AuthorsDetailActivity_ViewBinding(AuthorsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuthorsDetailActivity_ViewBinding(final AuthorsDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
        target.ivUserFlag = Utils.findRequiredViewAsType(source, R.id.iv_user_flag, "field 'ivUserFlag'", SimpleDraweeView.class);
        target.rvAvatars = Utils.findRequiredViewAsType(source, R.id.rv_avatars, "field 'rvAvatars'", RecyclerViewEmpty.class);
        target.tvAuthorDescType = Utils.findRequiredViewAsType(source, R.id.tv_author_desc_type, "field 'tvAuthorDescType'", TextView.class);
        target.tvAuthorDesc = Utils.findRequiredViewAsType(source, R.id.tv_author_desc, "field 'tvAuthorDesc'", TextView.class);
        // This view is both a field and a click target, so it is found as a plain View and then
        // cast to TextView; the description string names both uses for the error raised when the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.tv_relative_comic_more, "field 'tvRelativeComicMore' and method 'onViewClicked'");
        target.tvRelativeComicMore = Utils.castView(view, R.id.tv_relative_comic_more, "field 'tvRelativeComicMore'", TextView.class);
        relativeComicMoreView = view;
        // The debouncing listener ignores clicks that follow a previous one too closely, so rapid
        // taps reach onViewClicked once; the tapped view is passed on so the activity can tell
        // which of the two views was clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
        target.rvRelativeComic = Utils.findRequiredViewAsType(source, R.id.rv_relative_comic, "field 'rvRelativeComic'", RecyclerView.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'refreshHeader'", ProgressRefreshView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'scrollView'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingView'", ProgressLoadingView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.mDescLayout = Utils.findRequiredViewAsType(source, R.id.fr_desc, "field 'mDescLayout'", FrameLayout.class);
        // Bound as a plain View because no cast type is requested for this id.
        target.llRelatedArticles = Utils.findRequiredView(source, R.id.ll_articles, "field 'llRelatedArticles'");
        target.rvRelativeArticles = Utils.findRequiredViewAsType(source, R.id.rv_relative_articles, "field 'rvRelativeArticles'", RecyclerView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        // The focus layout is bound only for its click and has no field on the activity, so
        // llFocusView is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.ll_focus, "method 'onViewClicked'");
        llFocusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AuthorsDetailActivity target = this.target;
        // Nulling target first means any second unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.ivUserFlag = null;
        target.rvAvatars = null;
        target.tvAuthorDescType = null;
        target.tvAuthorDesc = null;
        target.tvRelativeComicMore = null;
        target.tvAuthorName = null;
        target.rvRelativeComic = null;
        target.refreshHeader = null;
        target.scrollView = null;
        target.refreshLayout = null;
        target.loadingView = null;
        target.ivMore = null;
        target.mDescLayout = null;
        target.llRelatedArticles = null;
        target.rvRelativeArticles = null;
        target.ivAdd = null;
        target.tvFocus = null;
        target.footer = null;

        // Both click listeners capture the activity, so detaching them drops the views' references
        // back to it.
        relativeComicMoreView.setOnClickListener(null);
        relativeComicMoreView = null;
        llFocusView.setOnClickListener(null);
        llFocusView = null;
    }
}
