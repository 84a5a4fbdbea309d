/*
 * Wires the views of a UserTaskNewActivity from its layout into the activity's fields, and sends
 * taps on the iv_open image to the activity's onClick. unbind reverses each of those assignments.
 * The one-argument constructor looks views up under the window's decor view, so the activity's
 * content view must already be set or the required lookups fail. The target field also records
 * whether binding is active, so a second unbind throws instead of clearing again. Only the iv_open
 * view keeps a separate reference, because it is the only one with a listener to detach.
 */
package com.raldazo.icartoon.ui.task;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

@SuppressWarnings("all")
public class UserTaskNewActivity_ViewBinding implements Unbinder {
    private UserTaskNewActivity target;

    /**
     * Kept so unbind can remove the click listener after the target's ivOpen field has been
     * cleared.
     */
    private View viewIvOpen;

    @UiThread
    public UserTaskNewActivity_ViewBinding(UserTaskNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserTaskNewActivity_ViewBinding(final UserTaskNewActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the field if the id is missing or the
        // view is of another class. A layout change therefore shows up at bind time rather than as
        // a later NullPointerException.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.recyclerTop = Utils.findRequiredViewAsType(source, R.id.recycler_top, "field 'recyclerTop'", RecyclerView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.tabPagerView = Utils.findRequiredViewAsType(source, R.id.tab_pager_view, "field 'tabPagerView'", TabPagerView.class);
        // The can_scroll_view id fills the field viewPager. The layout must keep this id, whatever
        // the field is called.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'viewPager'", ViewPagerFixed.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        // Looked up as a plain View first, because the same view both fills ivOpen and receives
        // the listener.
        view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onClick'");
        target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        viewIvOpen = view;
        // The debouncing listener lets a rapid double tap reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.ivTaskHint = Utils.findRequiredViewAsType(source, R.id.iv_task_hint, "field 'ivTaskHint'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserTaskNewActivity target = this.target;
        // Clearing target before the views means a repeated unbind throws here rather than
        // touching the views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.canRefreshHeader = null;
        target.recyclerTop = null;
        target.appbar = null;
        target.tabPagerView = null;
        target.viewPager = null;
        target.canContentView = null;
        target.refresh = null;
        target.loadingView = null;
        target.ivOpen = null;
        target.ivTaskHint = null;

        // Detaching the listener stops a late tap from calling onClick on an activity whose view
        // fields are now null.
        viewIvOpen.setOnClickListener(null);
        viewIvOpen = null;
    }
}
