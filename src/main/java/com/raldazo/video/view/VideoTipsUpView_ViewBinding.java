/*
 * Connects a VideoTipsUpView to its inflated layout. The constructor assigns the six fields from
 * their ids and routes clicks on ll_tips and tv_keep_show_tips to the view's onButterKnifeClick;
 * rl_root gets a field but no listener. unbind() clears the fields and listeners and may run only
 * once.
 */
package com.raldazo.video.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

/**
 * UnBinder
 */
public class VideoTipsUpView_ViewBinding implements Unbinder {

    /**
     * Non-null only while bound; null marks a finished unbind.
     */
    private VideoTipsUpView target;

    /**
     * Kept so unbind() can remove the two listeners after the target's fields are cleared.
     */
    private View llTipsView;
    private View tvKeepShowTipsView;

    /**
     * The view itself is the lookup root, because VideoTipsUpView inflates its layout into itself.
     */
    public VideoTipsUpView_ViewBinding(VideoTipsUpView target) {
        this(target, target);
    }

    public VideoTipsUpView_ViewBinding(final VideoTipsUpView target, View source) {
        this.target = target;

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        // ll_tips is both a field and a click source, so one lookup serves both, and a missing id
        // or wrong class throws with this description.
        View view = Utils.findRequiredView(source, R.id.ll_tips, "field 'llTips' and method 'onButterKnifeClick'");
        target.llTips = Utils.castView(view, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
        llTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButterKnifeClick(clickedView);
            }
        });
        // Any of the three text views missing from the layout throws here, which stops
        // construction of the view.
        target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", TextView.class);
        target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
        target.tvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips3, "field 'tvTips3'", TextView.class);
        // Its clicks go to the same handler as the panel, which tells them apart by view id.
        View view1 = Utils.findRequiredView(source, R.id.tv_keep_show_tips, "field 'tvKeepShowTips' and method 'onButterKnifeClick'");
        target.tvKeepShowTips = Utils.castView(view1, R.id.tv_keep_show_tips, "field 'tvKeepShowTips'", TextView.class);
        tvKeepShowTipsView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButterKnifeClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VideoTipsUpView target = this.target;
        // A second unbind fails before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.llTips = null;
        target.tvTips1 = null;
        target.tvTips2 = null;
        target.tvTips3 = null;
        target.tvKeepShowTips = null;

        // Clearing the listeners drops the anonymous classes that still hold the old target.
        llTipsView.setOnClickListener(null);
        llTipsView = null;
        tvKeepShowTipsView.setOnClickListener(null);
        tvKeepShowTipsView = null;
    }
}
