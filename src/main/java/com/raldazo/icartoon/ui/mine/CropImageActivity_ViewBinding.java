/*
 * Connects the crop page's annotated fields to views found by id under a root view. It sends
 * clicks on the two step arrows, cancel, restore and confirm to the page's single onViewClicked
 * handler, which switches on the view id. Every lookup is required, so ButterKnife throws if a
 * view is missing or has the wrong type. unbind nulls each field, detaches the five click
 * listeners and can run only once, because the cleared target marks the bindings as done.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.cropimage.CropImageView;

public class CropImageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here makes a second unbind throw.
     */
    private CropImageActivity target;

    /**
     * The five clickable views are kept here so unbind can remove their listeners after the page
     * fields are nulled.
     */
    private View viewStepLeft;
    private View viewStepRight;
    private View viewCropCancel;
    private View viewCropRestore;
    private View viewCropConfirm;

    public CropImageActivity_ViewBinding(CropImageActivity target) {
        // Uses the window's decor view as the root for every lookup below.
        this(target, target.getWindow().getDecorView());
    }

    public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
        this.target = target;

        // The crop view only needs its field; it takes no click wiring here.
        target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'mCropImageView'", CropImageView.class);
        View view;
        // Each clickable view is found once, cast into its field, remembered for unbind, and given
        // a listener that calls onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_step_left, "field 'mIvStepLeft' and method 'onViewClicked'");
        target.mIvStepLeft = Utils.castView(view, R.id.iv_step_left, "field 'mIvStepLeft'", ImageView.class);
        viewStepLeft = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
        // so a fast double tap on a step arrow moves only one step.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_step_right, "field 'mIvStepRight' and method 'onViewClicked'");
        target.mIvStepRight = Utils.castView(view, R.id.iv_step_right, "field 'mIvStepRight'", ImageView.class);
        viewStepRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cancel is bound as an ImageView, matching its field type on the page.
        view = Utils.findRequiredView(source, R.id.ll_crop_cancel, "field 'mLlCropCancel' and method 'onViewClicked'");
        target.mLlCropCancel = Utils.castView(view, R.id.ll_crop_cancel, "field 'mLlCropCancel'", ImageView.class);
        viewCropCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Restore is the only clickable view bound as a TextView.
        view = Utils.findRequiredView(source, R.id.ll_crop_restore, "field 'mLlCropRestore' and method 'onViewClicked'");
        target.mLlCropRestore = Utils.castView(view, R.id.ll_crop_restore, "field 'mLlCropRestore'", TextView.class);
        viewCropRestore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Confirm goes through the same handler, which starts the async crop.
        view = Utils.findRequiredView(source, R.id.ll_crop_confirm, "field 'mLlCropConfirm' and method 'onViewClicked'");
        target.mLlCropConfirm = Utils.castView(view, R.id.ll_crop_confirm, "field 'mLlCropConfirm'", ImageView.class);
        viewCropConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The top bar is looked up last and has no click wiring; the page uses it only to set a
        // top margin.
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CropImageActivity target = this.target;
        // A second call throws instead of silently nulling the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the page's references to its views.
        target.mCropImageView = null;
        target.mIvStepLeft = null;
        target.mIvStepRight = null;
        target.mLlCropCancel = null;
        target.mLlCropRestore = null;
        target.mLlCropConfirm = null;
        target.mLlTop = null;

        // Listeners are removed before the references are dropped, so none of the five views keeps
        // a path back to the page.
        viewStepLeft.setOnClickListener(null);
        viewStepLeft = null;
        viewStepRight.setOnClickListener(null);
        viewStepRight = null;
        viewCropCancel.setOnClickListener(null);
        viewCropCancel = null;
        viewCropRestore.setOnClickListener(null);
        viewCropRestore = null;
        viewCropConfirm.setOnClickListener(null);
        viewCropConfirm = null;
    }
}
