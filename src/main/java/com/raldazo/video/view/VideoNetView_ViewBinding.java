/*
 * Connects a VideoNetView to its layout. The constructor assigns the ivBack and tvMessage fields
 * and routes clicks on iv_back, ll_play and rl_root to the view's onButterKnifeClick. unbind()
 * reverses this once and throws if called again.
 */
package com.raldazo.video.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

/**
 * UnBinder
 */
public class VideoNetView_ViewBinding implements Unbinder {

    private VideoNetView target;

    /**
     * The clickable views are kept so unbind() can remove their listeners; ll_play and rl_root
     * have no field on the target, so these are the only references to them.
     */
    private View ivBackView;
    private View llPlayView;
    private View rlRootView;

    /**
     * The view itself serves as the lookup root, because VideoNetView inflates its layout into
     * itself.
     */
    public VideoNetView_ViewBinding(VideoNetView target) {
        this(target, target);
    }

    public VideoNetView_ViewBinding(final VideoNetView target, View source) {
        this.target = target;

        // The description text appears in the exception message if iv_back is missing.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onButterKnifeClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButterKnifeClick(clickedView);
            }
        });
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        // ll_play and rl_root are looked up only to attach click handling; a missing id still
        // throws.
        View view1 = Utils.findRequiredView(source, R.id.ll_play, "method 'onButterKnifeClick'");
        llPlayView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButterKnifeClick(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.rl_root, "method 'onButterKnifeClick'");
        rlRootView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButterKnifeClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VideoNetView target = this.target;
        // A second unbind throws before any state changes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvMessage = null;

        // Clearing each listener drops the anonymous class that holds the old target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llPlayView.setOnClickListener(null);
        llPlayView = null;
        rlRootView.setOnClickListener(null);
        rlRootView = null;
    }
}
