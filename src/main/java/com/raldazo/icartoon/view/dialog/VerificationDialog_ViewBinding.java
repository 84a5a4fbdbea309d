/*
 * Connects VerificationDialog to its views. The constructor looks up each required view by id in
 * the source view, assigns it to the dialog's fields, and routes clicks on confirm, root, refresh,
 * card and iv_top to onViewClicked through debouncing listeners. The one-argument constructor uses
 * the dialog window's decor view as the source. unbind clears those fields and listeners; it may
 * run only once, and a second call throws IllegalStateException.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

public class VerificationDialog_ViewBinding implements Unbinder {
    private VerificationDialog target;

    /**
     * Views that received listeners are kept here so unbind can detach them after the dialog's
     * fields are nulled.
     */
    private View viewTvConfirm;
    private View viewRootView;
    private View viewIvRefresh;
    private View viewCard;
    private View viewIvTop;

    public VerificationDialog_ViewBinding(VerificationDialog target) {
        // Needs the dialog's window to exist; its decor view holds the whole dialog content.
        this(target, target.getWindow().getDecorView());
    }

    public VerificationDialog_ViewBinding(final VerificationDialog target, View source) {
        this.target = target;

        // ButterKnife throws IllegalStateException naming the field when the id is absent or the
        // view has another type.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
        target.ivVerification = Utils.findRequiredViewAsType(source, R.id.iv_verification, "field 'ivVerification'", SimpleDraweeView.class);
        target.tvImageError = Utils.findRequiredViewAsType(source, R.id.tv_image_error, "field 'tvImageError'", TextView.class);
        target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
        View tvConfirm;
        // A single lookup serves both the field and the click handler; the description names both,
        // for the error message.
        target.tvConfirm = Utils.castView(tvConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'"), R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = tvConfirm;
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // handled, so a fast double tap on confirm sends one verify.
        tvConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rootView;
        target.rootView = Utils.castView(rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'"), R.id.root_view, "field 'rootView'", RelativeLayout.class);
        viewRootView = rootView;
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View ivRefresh;
        target.ivRefresh = Utils.castView(ivRefresh = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'"), R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        viewIvRefresh = ivRefresh;
        ivRefresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View card;
        // card and iv_top get no field, only a click handler, so they are looked up with
        // findRequiredView alone.
        viewCard = card = Utils.findRequiredView(source, R.id.card, "method 'onViewClicked'");
        card.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View ivTop;
        viewIvTop = ivTop = Utils.findRequiredView(source, R.id.iv_top, "method 'onViewClicked'");
        ivTop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        VerificationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind fails the check above.
        this.target = null;

        target.content = null;
        target.ivVerification = null;
        target.tvImageError = null;
        target.tvTarget = null;
        target.tvConfirm = null;
        target.rootView = null;
        target.ivRefresh = null;

        // Detaching the listeners stops these views from calling back into the dialog.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewRootView.setOnClickListener(null);
        viewRootView = null;
        viewIvRefresh.setOnClickListener(null);
        viewIvRefresh = null;
        viewCard.setOnClickListener(null);
        viewCard = null;
        viewIvTop.setOnClickListener(null);
        viewIvTop = null;
    }
}
