/*
 * Finds the views of NovelTwoClassifyActivity's layout under a root view and assigns them to the
 * activity's fields. Taps on the title text and on its tag icon are wired to onViewClicked.
 * Lookups run in declaration order and stop at the first missing id or wrong view class with an
 * exception that names the field. unbind reverses the work once: it nulls all twenty-one fields
 * and removes both listeners.
 */
package com.raldazo.novel.ui.bookmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;

public class NovelTwoClassifyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what guards against unbinding
     * twice.
     */
    private NovelTwoClassifyActivity target;

    /**
     * Only the two tappable title views are kept here, because their listeners are the only ones
     * unbind must remove.
     */
    private View toolBarTitleView;
    private View ivToolBarTitleTagView;

    /**
     * Uses the decor view as root, so the content layout must already be set or the first required
     * lookup throws.
     */
    public NovelTwoClassifyActivity_ViewBinding(NovelTwoClassifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NovelTwoClassifyActivity_ViewBinding(final NovelTwoClassifyActivity target, View source) {
        this.target = target;

        // Declared up front but used only for the two views that need both a field and a listener.
        View view;
        target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
        target.llSortType = Utils.findRequiredViewAsType(source, R.id.ll_sort_type, "field 'llSortType'", LinearLayout.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", NovelProgressRefreshView.class);
        // The four sort lists share the RecyclerViewEmpty class and are matched only by id.
        // Swapping their ids in the layout would pass every type check and quietly change which
        // list each field drives.
        target.sortTypeEndSerializationList = Utils.findRequiredViewAsType(source, R.id.sort_type_end_serialization_list, "field 'sortTypeEndSerializationList'", RecyclerViewEmpty.class);
        target.sortTypeAllList = Utils.findRequiredViewAsType(source, R.id.sort_type_all_list, "field 'sortTypeAllList'", RecyclerViewEmpty.class);
        target.sortTypeNumberList = Utils.findRequiredViewAsType(source, R.id.sort_type_number_list, "field 'sortTypeNumberList'", RecyclerViewEmpty.class);
        target.sortTypeList = Utils.findRequiredViewAsType(source, R.id.sort_type_list, "field 'sortTypeList'", RecyclerViewEmpty.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // The field detailRecyclerViewEmpty is found under can_scroll_view, while can_content_view
        // below is a CoordinatorLayout; the id passed decides the lookup, not the field name.
        target.detailRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'detailRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Found once and then cast, so the same instance fills toolBarTitle and carries the
        // listener.
        view = Utils.findRequiredView(source, R.id.tool_bar_title, "field 'toolBarTitle' and method 'onViewClicked'");
        target.toolBarTitle = Utils.castView(view, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
        toolBarTitleView = view;
        // Taps on the title and on its tag icon both arrive at onViewClicked with the tapped view;
        // the debouncing base class ignores repeat taps that come before it re-enables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tool_bar_title_tag, "field 'ivToolBarTitleTag' and method 'onViewClicked'");
        target.ivToolBarTitleTag = Utils.castView(view, R.id.iv_tool_bar_title_tag, "field 'ivToolBarTitleTag'", ImageView.class);
        ivToolBarTitleTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivRightAct = Utils.findRequiredViewAsType(source, R.id.iv_right_act, "field 'ivRightAct'", ImageView.class);
        // No class is given, so viewPopBg is a plain View and any view under this id is accepted.
        target.viewPopBg = Utils.findRequiredView(source, R.id.view_pop_bg, "field 'viewPopBg'");
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NovelTwoClassifyActivity target = this.target;
        // Fails on a second call, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all twenty-one fields set in the constructor, so activity code that touches one
        // of these views afterwards sees null.
        target.tvSortType = null;
        target.llSortType = null;
        target.canRefreshHeader = null;
        target.sortTypeEndSerializationList = null;
        target.sortTypeAllList = null;
        target.sortTypeNumberList = null;
        target.sortTypeList = null;
        target.toolBar = null;
        target.appBarLayout = null;
        target.detailRecyclerViewEmpty = null;
        target.loadingView = null;
        target.footer = null;
        target.llBottom = null;
        target.canContentView = null;
        target.refresh = null;
        target.ivBack = null;
        target.toolBarTitle = null;
        target.ivToolBarTitleTag = null;
        target.ivRightAct = null;
        target.viewPopBg = null;
        target.rlTitleBar = null;

        // Detaches the listeners, which capture the activity through target, then drops the view
        // references held here.
        toolBarTitleView.setOnClickListener(null);
        toolBarTitleView = null;
        ivToolBarTitleTagView.setOnClickListener(null);
        ivToolBarTitleTagView = null;
    }
}
