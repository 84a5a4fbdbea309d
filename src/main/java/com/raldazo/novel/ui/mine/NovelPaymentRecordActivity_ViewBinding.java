/*
 * Binds the payment-record activity's toolbar, tab strip and pager to views found in its window,
 * and nulls them on unbind; no click listeners are attached.
 */
package com.raldazo.novel.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.novel.view.tab.NovelTabPagerView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelPaymentRecordActivity_ViewBinding implements Unbinder {
    private NovelPaymentRecordActivity target;

    /**
     * Searches from the decor view, so the content view must already be set, as initView does
     * before binding.
     */
    public NovelPaymentRecordActivity_ViewBinding(NovelPaymentRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NovelPaymentRecordActivity_ViewBinding(NovelPaymentRecordActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", NovelMyToolBar.class);
        target.tabPagerView = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPagerView'", NovelTabPagerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    }

    /**
     * A second call throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        NovelPaymentRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.tabPagerView = null;
        target.viewPager = null;
    }
}
