/*
 * Binds the views of TopicDetailActivity into its fields, taking them either from the window's
 * decor view or from a given root. Clicks on the topic-focus text and on the order row go to the
 * activity's onViewClicked. Those two views are also kept in fields so unbind can remove their
 * listeners after every view field has been nulled. Each handler is wrapped in a
 * DebouncingOnClickListener so rapid repeat taps are dropped.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.DetailToolBar;
import com.raldazo.novel.view.other.NovelOmitTextView;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View topicFocusClickView;

  private View orderClickView;

  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // The one-argument form searches the whole window, so it must run after the activity's content
    // view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.coverBg = Utils.findRequiredViewAsType(source, R.id.cover_bg, "field 'coverBg'", SimpleDraweeView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarlayout = Utils.findRequiredViewAsType(source, R.id.toolbarlayout, "field 'toolbarlayout'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TabPagerView.class);
    target.canScrollView = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'canScrollView'", ViewPagerFixed.class);
    target.mDetailToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mDetailToolBar'", DetailToolBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    target.tvTopicDescription = Utils.findRequiredViewAsType(source, R.id.tv_topic_description, "field 'tvTopicDescription'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvDiscussCount = Utils.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'tvDiscussCount'", TextView.class);
    // The focus view is fetched as a plain View first so one reference serves both the typed field
    // and the click listener; the description names both uses so a failure message points at each.
    View view = Utils.findRequiredView(source, R.id.tv_topic_focus, "field 'tvTopicFocus' and method 'onViewClicked'");
    target.tvTopicFocus = Utils.castView(view, R.id.tv_topic_focus, "field 'tvTopicFocus'", TextView.class);
    topicFocusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click views call the same onViewClicked, which has to tell them apart by the view
        // passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", CircleMenuView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    // The local view variable is reused for the order row; the focus view is already saved in
    // topicFocusClickView by this point.
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    orderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDescOt = Utils.findRequiredViewAsType(source, R.id.tv_desc_ot, "field 'tvDescOt'", NovelOmitTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.flMore = Utils.findRequiredViewAsType(source, R.id.fl_more, "field 'flMore'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    // Throws on a second call; target is cleared first so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canRefreshHeader = null;
    target.coverBg = null;
    target.toolbar = null;
    target.toolbarlayout = null;
    target.appbar = null;
    target.tabPager = null;
    target.canScrollView = null;
    target.mDetailToolBar = null;
    target.refresh = null;
    target.tvTopicTitle = null;
    target.tvTopicDescription = null;
    target.tvReadCount = null;
    target.tvDiscussCount = null;
    target.tvTopicFocus = null;
    target.menu = null;
    target.tvOrder = null;
    target.llOrder = null;
    target.tvDescOt = null;
    target.ivMore = null;
    target.flMore = null;

    // Listeners are removed through the saved references because the activity's fields have
    // already been nulled above.
    topicFocusClickView.setOnClickListener(null);
    topicFocusClickView = null;
    orderClickView.setOnClickListener(null);
    orderClickView = null;
  }
}
