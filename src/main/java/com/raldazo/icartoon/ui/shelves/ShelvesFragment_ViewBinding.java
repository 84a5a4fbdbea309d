/*
 * Binds the shelf fragment's views and its two title arrays onto its fields, and sends taps on the
 * switch, create-book, delete and complete buttons to its click method. Each view is looked up by
 * id under the given root and fails if missing or of the wrong type. The title arrays are read
 * once from the root's resources at bind time. The four clickable views are kept so unbind can
 * remove their listeners; unbind clears every field and may run only once.
 */
package com.raldazo.icartoon.ui.shelves;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.tab.TabPagerView;

public class ShelvesFragment_ViewBinding implements Unbinder {

    /**
     * Fragment whose fields are filled; unbind sets this to null to mark the binding cleared.
     */
    private ShelvesFragment target;

    public ShelvesFragment_ViewBinding(final ShelvesFragment target, View source) {
        this.target = target;

        target.mTabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'mTabPager'", TabPagerView.class);
        target.mLlTabRoot = Utils.findRequiredViewAsType(source, R.id.ll_tab_root, "field 'mLlTabRoot'", LinearLayout.class);
        View view;
        // Looked up untyped because the same view is stored in a field and also given a listener.
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'click'");
        target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
        viewSwitch = view;
        // Each debouncing listener passes the tapped view to click, which switches on its id, so
        // one method serves all four buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_create_book, "field 'mIvCreateBook' and method 'click'");
        target.mIvCreateBook = Utils.castView(view, R.id.iv_create_book, "field 'mIvCreateBook'", ImageView.class);
        viewCreateBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'click'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'click'");
        target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Bound as a plain View because the fragment only changes its height, visibility and
        // background.
        target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");

        // Resources come from the root view's context, so the arrays follow that context's
        // configuration.
        Resources res = source.getContext().getResources();
        target.mTabTitleList1 = res.getStringArray(R.array.shelves_type);
        target.mTabTitleList2 = res.getStringArray(R.array.shelves_type2);
    }

    @Override
    public void unbind() {
        ShelvesFragment target = this.target;
        // A second unbind throws here instead of clearing a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabPager = null;
        target.mLlTabRoot = null;
        target.mIvSwitch = null;
        target.mIvCreateBook = null;
        target.mViewPager = null;
        target.mIvDelete = null;
        target.mTvComplete = null;
        target.mStatusBar = null;

        // Detaching the listeners drops the references from these views back to the fragment.
        viewSwitch.setOnClickListener(null);
        viewSwitch = null;
        viewCreateBook.setOnClickListener(null);
        viewCreateBook = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }

    /**
     * Kept only so unbind can detach the listeners that the constructor installed.
     */
    private View viewSwitch;
    private View viewCreateBook;
    private View viewDelete;
    private View viewComplete;
}
