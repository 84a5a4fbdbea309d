/*
 * Connects a VideoLoadingView to the views of its inflated layout and undoes that link later. The
 * constructor looks up each required view by id under the source root and assigns it to the
 * matching field of the target. Two of the views, iv_back and iv_full_screen, also get click
 * listeners that forward to the target's onButterKnifeClick. unbind() clears those fields and
 * listeners, and it may run only once per binding.
 */
package com.raldazo.video.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

/**
 * UnBinder
 */
public class VideoLoadingView_ViewBinding implements Unbinder {

    /**
     * Non-null only while bound; unbind() sets it to null so that a second call can be detected
     * and rejected.
     */
    private VideoLoadingView target;

    /**
     * Kept here because unbind() clears the target's own fields before it removes the listeners,
     * so these are the only remaining references to the clickable views.
     */
    private View ivBackView;
    private View ivFullScreenView;

    /**
     * Uses the view itself as the root for the id lookups, which fits a custom view that inflates
     * its layout into itself.
     */
    public VideoLoadingView_ViewBinding(VideoLoadingView target) {
        this(target, target);
    }

    public VideoLoadingView_ViewBinding(final VideoLoadingView target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is not found under source or the view is
        // not of the given class.
        target.llPreparing = Utils.findRequiredViewAsType(source, R.id.ll_preparing, "field 'llPreparing'", LinearLayout.class);
        target.ivPreparing = Utils.findRequiredViewAsType(source, R.id.iv_preparing, "field 'ivPreparing'", ImageView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onButterKnifeClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops repeat clicks that come in too quickly, so a double tap
        // reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButterKnifeClick(clickedView);
            }
        });
        // Both buttons share one handler, so onButterKnifeClick must tell them apart by view id.
        View view1 = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'onButterKnifeClick'");
        target.ivFullScreen = Utils.castView(view1, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
        ivFullScreenView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButterKnifeClick(clickedView);
            }
        });
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.tvNetSpeed = Utils.findRequiredViewAsType(source, R.id.tv_net_speed, "field 'tvNetSpeed'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoLoadingView target = this.target;
        // Calling unbind twice fails fast here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPreparing = null;
        target.ivPreparing = null;
        target.llBack = null;
        target.ivBack = null;
        target.ivFullScreen = null;
        target.llLoading = null;
        target.ivLoading = null;
        target.tvNetSpeed = null;
        target.tvTitle = null;

        // Removing the listeners releases the anonymous classes, which still hold the old target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivFullScreenView.setOnClickListener(null);
        ivFullScreenView = null;
    }
}
