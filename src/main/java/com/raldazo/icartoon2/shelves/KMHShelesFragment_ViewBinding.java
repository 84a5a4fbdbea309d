/*
 * Connects KMHShelesFragment to its inflated layout. It looks up required views by id, assigns
 * them and both title arrays to the fragment's fields, and sends taps on four views to the
 * fragment's click method. unbind undoes this by nulling the fields and removing the listeners,
 * and a second call throws IllegalStateException.
 */
package com.raldazo.icartoon2.shelves;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon2.R;

public class KMHShelesFragment_ViewBinding implements Unbinder {
    private KMHShelesFragment target;

    /**
     * Views that carry click listeners are kept so unbind can detach them later.
     */
    private View ivDeleteView;
    private View ivSwitchView;
    private View ivCreateBookView;
    private View tvCompleteView;

    public KMHShelesFragment_ViewBinding(final KMHShelesFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when source lacks the id or the view has another type. The
        // quoted field name appears in the message.
        target.mTabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'mTabPager'", TabPagerView.class);
        target.mLlTabRoot = Utils.findRequiredViewAsType(source, R.id.ll_tab_root, "field 'mLlTabRoot'", FrameLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'click'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        ivDeleteView = view;
        // DebouncingOnClickListener ignores taps arriving too close together, so a quick double
        // tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");

        view = Utils.findRequiredView(source, R.id.iv_switch, "method 'click'");
        ivSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_create_book, "method 'click'");
        ivCreateBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'click'");
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Resources come from the source view's context and fill the two @BindArray fields.
        Resources res = source.getContext().getResources();
        target.mTabTitleList1 = res.getStringArray(R.array.shelves_type);
        target.mTabTitleList2 = res.getStringArray(R.array.shelves_type2);
    }

    @Override
    public void unbind() {
        KMHShelesFragment target = this.target;
        // Clearing target before anything else makes a repeated unbind fail at once instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabPager = null;
        target.mLlTabRoot = null;
        target.mViewPager = null;
        target.mIvDelete = null;
        target.viewStatusBar = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the fragment.
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        ivSwitchView.setOnClickListener(null);
        ivSwitchView = null;
        ivCreateBookView.setOnClickListener(null);
        ivCreateBookView = null;
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
    }
}
