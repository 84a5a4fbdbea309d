/*
 * Binds the description text and the root layout of a KMHComicDetailDescDialog and routes clicks
 * on either one to the dialog's onClick(), which dismisses it. The clicked views are also kept in
 * fields of this class, so unbind() can detach their listeners as well as null the dialog's
 * fields. unbind() throws if called a second time.
 */
package com.raldazo.icartoon2.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon2.R;

public class KMHComicDetailDescDialog_ViewBinding implements Unbinder {

    private KMHComicDetailDescDialog target;

    private View tvDescView;

    private View llRootView;

    public KMHComicDetailDescDialog_ViewBinding(KMHComicDetailDescDialog target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public KMHComicDetailDescDialog_ViewBinding(final KMHComicDetailDescDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener; the cast is checked separately
        // so a wrong type is reported against the field.
        view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'onClick'");
        target.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        tvDescView = view;
        // ButterKnife's debouncing listener ignores repeated clicks in quick succession, so a
        // burst of taps calls onClick() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot' and method 'onClick'");
        target.mLlRoot = Utils.castView(view, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
        llRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        KMHComicDetailDescDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDesc = null;
        target.mLlRoot = null;

        // Removing the listeners drops the references that the anonymous classes hold to the
        // dialog.
        tvDescView.setOnClickListener(null);
        tvDescView = null;
        llRootView.setOnClickListener(null);
        llRootView = null;
    }
}
