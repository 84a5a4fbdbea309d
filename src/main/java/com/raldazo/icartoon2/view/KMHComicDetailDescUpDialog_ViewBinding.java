/*
 * Binds the description text and root layout of a KMHComicDetailDescUpDialog and routes clicks on
 * either one to the dialog's onClick(), which dismisses it. The two clicked views are kept here so
 * unbind() can remove their listeners as well as null the dialog's fields. Calling unbind() a
 * second time throws.
 */
package com.raldazo.icartoon2.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon2.R;

public class KMHComicDetailDescUpDialog_ViewBinding implements Unbinder {

    private KMHComicDetailDescUpDialog target;

    private View tvDescView;

    private View llRootView;

    public KMHComicDetailDescUpDialog_ViewBinding(KMHComicDetailDescUpDialog target) {
        // With no root given, the window's decor view is searched, so the dialog's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public KMHComicDetailDescUpDialog_ViewBinding(final com.raldazo.icartoon2.view.KMHComicDetailDescUpDialog target, View source) {
        this.target = target;

        View view;
        // A single lookup feeds both the field and the listener; the type check comes after, so a
        // wrong type is reported against mTvDesc.
        view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'onClick'");
        target.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        tvDescView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so rapid taps do
        // not call onClick() several times.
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
        com.raldazo.icartoon2.view.KMHComicDetailDescUpDialog target = this.target;
        // The target is cleared before anything else, which is what makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDesc = null;
        target.mLlRoot = null;

        // Detaching the listeners drops the references that their anonymous classes hold to the
        // dialog.
        tvDescView.setOnClickListener(null);
        tvDescView = null;
        llRootView.setOnClickListener(null);
        llRootView = null;
    }
}
