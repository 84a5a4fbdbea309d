/*
 * Looks up the views of a ComicVideoDetailsDialog inside a source view, stores them in the
 * dialog's fields and routes clicks on the cover image and the close button to the dialog's click
 * method. The constructor must run after the dialog's layout is in place, since each lookup is
 * required and fails when its id is absent. unbind reverses the work: it nulls every field it set
 * and detaches both click listeners, and it may run only once per instance.
 */
package com.raldazo.video.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class ComicVideoDetailsDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ComicVideoDetailsDialog target;

    /**
     * Kept only so unbind can remove the listener from the cover view.
     */
    private View viewComicCover;
    private View viewClose;

    /**
     * Searches the window's decor view, so the dialog's content view must already be set when this
     * runs.
     */
    public ComicVideoDetailsDialog_ViewBinding(ComicVideoDetailsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ComicVideoDetailsDialog_ViewBinding(final ComicVideoDetailsDialog target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the id is missing from the
        // source view.
        view = Utils.findRequiredView(source, R.id.iv_comic_cover, "field 'ivComicCover' and method 'click'");
        target.ivComicCover = Utils.castView(view, R.id.iv_comic_cover, "field 'ivComicCover'", SimpleDraweeView.class);
        viewComicCover = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap calls target.click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        target.tv_comic_name = Utils.findRequiredViewAsType(source, R.id.tv_comic_name, "field 'tv_comic_name'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.tv_video_play_num = Utils.findRequiredViewAsType(source, R.id.tv_video_play_num, "field 'tv_video_play_num'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerViewEmpty.class);
        target.tv_introduction_content = Utils.findRequiredViewAsType(source, R.id.tv_introduction_content, "field 'tv_introduction_content'", TextView.class);
        target.ivLoadingCircle = Utils.findRequiredViewAsType(source, R.id.iv_loading_circle, "field 'ivLoadingCircle'", SimpleDraweeView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.detailLoadingProgress = Utils.findRequiredView(source, R.id.detail_loading_progress, "field 'detailLoadingProgress'");
        target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
        // The close button gets no field; the view is kept only so its listener can be removed
        // later.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        ComicVideoDetailsDialog target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivComicCover = null;
        target.tv_comic_name = null;
        target.tv_create_time = null;
        target.tv_video_play_num = null;
        target.tv_tag = null;
        target.recycler_view = null;
        target.tv_introduction_content = null;
        target.ivLoadingCircle = null;
        target.tvMsg = null;
        target.detailLoadingProgress = null;
        target.nsvContent = null;

        // Detaching the listeners stops the views from keeping the anonymous classes, and through
        // them the dialog, reachable.
        viewComicCover.setOnClickListener(null);
        viewComicCover = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
