/*
 * Binder for WebActivity. The constructor looks up each required view in the source tree, casts it
 * and writes it into the activity's fields, then hooks the five clickable views to the activity's
 * onClick through debouncing listeners. Those clickable views are also kept in this object's own
 * fields, because unbind() needs them to remove the listeners after the activity's fields are
 * cleared. unbind() may be called only once per binding.
 */
package com.raldazo.icartoon.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.NewWebView;

/**
 * Binds WebActivity's views (activity_webview and novel_activity_webview hold the same ids) and
 * routes iv_back, iv_close, iv_more, tv_up and tv_down taps to onClick(View); unbind() reverses both.
 */
@SuppressWarnings("all")
public class WebActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); setting it to null marks this binding as cleared.
     */
    private WebActivity target;

    /**
     * Saved clickable views, so unbind() can clear their listeners.
     */
    private View viewIvClose;

    private View viewIvMore;

    /**
     * iv_back, tv_up and tv_down are bound only for clicks and have no activity field, so these
     * references are the only way unbind() reaches them.
     */
    private View viewIvBack;

    private View viewTvUp;

    private View viewTvDown;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type fails with an exception; the quoted text names
        // the field in that message.
        target.view = Utils.findRequiredViewAsType(source, R.id.can_refresh_view, "field 'view'", ViewGroup.class);
        target.can_content_view = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'can_content_view'", NewWebView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", FrameLayout.class);
        target.viewToolbar = Utils.findRequiredView(source, R.id.view_toolbar, "field 'viewToolbar'");
        // Found first as a plain View, so one reference serves both the cast field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        viewIvClose = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        viewIvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.video_fullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.canRefreshHeader, "field 'canRefreshHeader'", RotateRefreshView.class);
        target.llComicNext = Utils.findRequiredViewAsType(source, R.id.ll_comic_next, "field 'llComicNext'", LinearLayout.class);
        // The description has no field part because WebActivity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up, "method 'onClick'");
        viewTvUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_down, "method 'onClick'");
        viewTvDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        // A second call fails here instead of calling setOnClickListener on views already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views while the activity
        // object lives on.
        target.view = null;
        target.can_content_view = null;
        target.loading = null;
        target.rlToolbar = null;
        target.viewToolbar = null;
        target.mIvClose = null;
        target.ivMore = null;
        target.mTvTitle = null;
        target.video_fullView = null;
        target.tvFrom = null;
        target.refresh = null;
        target.canRefreshHeader = null;
        target.llComicNext = null;

        // Each anonymous listener captures the target, so removing the listeners drops the views'
        // references back to the activity.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvUp.setOnClickListener(null);
        viewTvUp = null;
        viewTvDown.setOnClickListener(null);
        viewTvDown = null;
    }
}
