/*
 * Binds the task activity's back button, tab strip, pager, toolbar, loading view and tab container
 * to its fields. Back-button taps go to click(View), whose switch matches on the view id. unbind
 * clears those fields and detaches the back listener, and throws if it is called twice. The
 * one-argument form looks views up under the window's decor view, so the content view must already
 * be set.
 */
package com.raldazo.icartoon.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerViewTask;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

@SuppressWarnings("all")
public class UserTaskUpActivity_ViewBinding implements Unbinder {
    private UserTaskUpActivity target;

    /**
     * Kept so unbind can detach the listener after ivBack has been nulled.
     */
    private View viewIvBack;

    @UiThread
    public UserTaskUpActivity_ViewBinding(UserTaskUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserTaskUpActivity_ViewBinding(final UserTaskUpActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Debounced, so a rapid double tap on back calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'mTabPager'", TabPagerViewTask.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPagerFixed.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        // The loadingView id fills the field loadingViewZY; it is the id, not the field name, that
        // must match the layout.
        target.loadingViewZY = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingViewZY'", ProgressLoadingView.class);
        target.llTabPager = Utils.findRequiredViewAsType(source, R.id.ll_tab_pager, "field 'llTabPager'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserTaskUpActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.mTabPager = null;
        target.mViewPager = null;
        target.toolBar = null;
        target.loadingViewZY = null;
        target.llTabPager = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
