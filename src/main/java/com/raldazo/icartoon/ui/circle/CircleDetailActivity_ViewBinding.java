/*
 * Binds the views of a circle-detail screen to fields of a CircleDetailActivity, wires four
 * clickable views to its single onViewClicked handler, and undoes both on unbind. The constructor
 * looks up each view by resource id inside a source view and casts it to the field's type. Butter
 * Knife's required lookups throw at bind time if an id is missing or the view has the wrong type,
 * quoting the field description in the message. The four click views are also kept in private
 * fields so that unbind can detach their listeners. The constructor must run before unbind, and
 * unbind may run only once, since a second call throws.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.other.OmitTextView;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.DetailToolBar;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

public class CircleDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards is the marker that bindings were
     * already cleared.
     */
    private CircleDetailActivity target;

    /**
     * This field and the next three keep each view that received a click listener, so unbind can
     * remove the listener without relying on the activity's fields.
     */
    private View btnGotoComicView;

    private View btnJoinCircleView;

    private View flDescView;

    private View llOrderView;

    public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole activity window; the layout must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
        this.target = target;

        View view;
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.coverBg = Utils.findRequiredViewAsType(source, R.id.cover_bg, "field 'coverBg'", SimpleDraweeView.class);
        target.ivCircleCover = Utils.findRequiredViewAsType(source, R.id.iv_circle_cover, "field 'ivCircleCover'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCircleDescription = Utils.findRequiredViewAsType(source, R.id.tv_circle_description, "field 'tvCircleDescription'", TextView.class);
        target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
        target.tvArticlesCount = Utils.findRequiredViewAsType(source, R.id.tv_articles_count, "field 'tvArticlesCount'", TextView.class);
        // The view with id btn_goto_comic is stored in the field btnRelated, so the id and the
        // field name do not match. It is fetched as a plain View first and then cast, so that the
        // same reference can be kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_goto_comic, "field 'btnRelated' and method 'onViewClicked'");
        target.btnRelated = Utils.castView(view, R.id.btn_goto_comic, "field 'btnRelated'", TextView.class);
        btnGotoComicView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been released, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same method, so the passed view is the only thing
                // that tells the clicks apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_join_circle, "field 'btnJoinCircle' and method 'onViewClicked'");
        target.btnJoinCircle = Utils.castView(view, R.id.btn_join_circle, "field 'btnJoinCircle'", TextView.class);
        btnJoinCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTopContent = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'llTopContent'", LinearLayout.class);
        target.frTopContent = Utils.findRequiredViewAsType(source, R.id.fr_top_content, "field 'frTopContent'", FrameLayout.class);
        target.noticeContent1 = Utils.findRequiredViewAsType(source, R.id.notice_content1, "field 'noticeContent1'", DraweeTextView.class);
        target.llNotice1 = Utils.findRequiredViewAsType(source, R.id.ll_notice1, "field 'llNotice1'", LinearLayout.class);
        target.ultraViewpager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewpager'", UltraViewPager.class);
        target.llNotice2 = Utils.findRequiredViewAsType(source, R.id.ll_notice2, "field 'llNotice2'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarlayout = Utils.findRequiredViewAsType(source, R.id.toolbarlayout, "field 'toolbarlayout'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TabPagerView.class);
        target.canScrollView = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'canScrollView'", ViewPagerFixed.class);
        target.llPager = Utils.findRequiredViewAsType(source, R.id.ll_pager, "field 'llPager'", LinearLayout.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
        // toolBar is a different field from toolbar above; they differ only in letter case and
        // hold different view types.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", DetailToolBar.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", CircleMenuView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
        target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
        llOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDescOt = Utils.findRequiredViewAsType(source, R.id.tv_desc_ot, "field 'tvDescOt'", OmitTextView.class);
        // fl_desc has a click binding but no field, so flDescView is the only reference to it.
        view = Utils.findRequiredView(source, R.id.fl_desc, "method 'onViewClicked'");
        flDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else. A second
        // unbind then sees null and throws instead of clearing again.
        CircleDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views; activity code that
        // reads these fields after unbind gets null.
        target.canRefreshHeader = null;
        target.coverBg = null;
        target.ivCircleCover = null;
        target.tvTitle = null;
        target.tvCircleDescription = null;
        target.tvUserCount = null;
        target.tvArticlesCount = null;
        target.btnRelated = null;
        target.btnJoinCircle = null;
        target.llTopContent = null;
        target.frTopContent = null;
        target.noticeContent1 = null;
        target.llNotice1 = null;
        target.ultraViewpager = null;
        target.llNotice2 = null;
        target.toolbar = null;
        target.toolbarlayout = null;
        target.appbar = null;
        target.tabPager = null;
        target.canScrollView = null;
        target.llPager = null;
        target.canContentView = null;
        target.toolBar = null;
        target.refresh = null;
        target.menu = null;
        target.ivMore = null;
        target.tvOrder = null;
        target.llOrder = null;
        target.tvDescOt = null;

        // Each anonymous listener captures the activity, so clearing the listeners removes the
        // references that run from the views back to the activity.
        btnGotoComicView.setOnClickListener(null);
        btnGotoComicView = null;
        btnJoinCircleView.setOnClickListener(null);
        btnJoinCircleView = null;
        llOrderView.setOnClickListener(null);
        llOrderView = null;
        flDescView.setOnClickListener(null);
        flDescView = null;
    }
}
