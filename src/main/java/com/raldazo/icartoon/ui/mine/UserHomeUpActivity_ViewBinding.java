/*
 * Connects the views of the user home screen to fields of UserHomeUpActivity and sends clicks on
 * selected views to that activity's single onViewClicked method. The constructor looks up each
 * view by resource ID under a root view and checks its type. It stores each view into the
 * activity, and for clickable views it attaches a debouncing listener and keeps its own reference
 * to that view. unbind reverses this. It nulls the activity's fields, then uses those kept
 * references to detach every listener. It can run only once per constructor call, and a second
 * call throws.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep the returned object and call unbind
 * at teardown to release every view and listener bound here.
 */
public class UserHomeUpActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from the constructor until the first unbind; unbind treats null here as the
   * sign that bindings were already cleared.
   */
  private UserHomeUpActivity target;

  /**
   * Click-bound views are kept here as well as in the activity, because unbind nulls the
   * activity's fields first and then still needs these references to remove the listeners.
   */
  private View ivAvatarClick;

  private View tvLevelClick;

  private View llNameClick;

  private View tvSignatureClick;

  private View flFollowBtnClick;

  private View flFollowEdBtnClick;

  private View ivChatBtnClick;

  private View llFollowClick;

  private View llFansClick;

  private View llCircleClick;

  private View llBookClick;

  private View llTagsClick;

  private View tvMoreWorksClick;

  /**
   * The four item views are the clickable containers of four work tiles; their cover and name
   * views further down get no listener.
   */
  private View item1Click;

  private View item2Click;

  private View item3Click;

  private View item4Click;

  /**
   * The avatar background is a separate clickable view from the avatar itself, and both route to
   * the same handler.
   */
  private View ivAvatarBgClick;

  private View rlFavoriteClick;

  /**
   * The badges row is bound only for its click, with no activity field, so this is the only
   * reference to it that unbind can use.
   */
  private View rlBadgesClick;

  /**
   * Uses the window's decor view as the search root, so every ID is looked up across the whole
   * window; the activity's layout must already be set, or the required lookups below fail.
   */
  public UserHomeUpActivity_ViewBinding(UserHomeUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a layout lacking any of these IDs, or holding a view of
   * another type under one, stops binding with an exception at that point instead of leaving a
   * null field.
   */
  public UserHomeUpActivity_ViewBinding(final UserHomeUpActivity target, View source) {
    this.target = target;

    // These four refresh and loading views are stored only for the activity's own use; no listener
    // is attached to them here.
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    // One local is reused for each click-bound view: it is found, cast into the activity field,
    // saved in the matching binder field, and then given its listener, in that order.
    View view;
    // The description names both the field and the handler, so an error for a missing ID says
    // which of the two needed it.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // The cast is checked against the given class, so a view of another type under this ID fails
    // here with the field named in the message.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    ivAvatarClick = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive before it re-enables
    // itself after handling one, so a fast double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click-bound view in this binding forwards to this same method, so the activity
        // must tell them apart by the clicked view, for example by its ID.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the checked cast in one call, for views that need
    // a field but no listener.
    target.ivVipFlag = Utils.findRequiredViewAsType(source, R.id.iv_vip_flag, "field 'ivVipFlag'", ImageView.class);
    target.ivUserGender = Utils.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'ivUserGender'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onViewClicked'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    tvLevelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.authorTag = Utils.findRequiredViewAsType(source, R.id.author_tag, "field 'authorTag'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signature, "field 'tvSignature' and method 'onViewClicked'");
    target.tvSignature = Utils.castView(view, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    tvSignatureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFollowBtn = Utils.findRequiredViewAsType(source, R.id.iv_follow_btn, "field 'ivFollowBtn'", ImageView.class);
    target.tvFollowBtn = Utils.findRequiredViewAsType(source, R.id.tv_follow_btn, "field 'tvFollowBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_follow_btn, "field 'flFollowBtn' and method 'onViewClicked'");
    target.flFollowBtn = Utils.castView(view, R.id.fl_follow_btn, "field 'flFollowBtn'", LinearLayout.class);
    flFollowBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The resource ID here differs from the field name; the error text uses the field name, so
    // failures point at flFollowEdBtn.
    view = Utils.findRequiredView(source, R.id.fl_followed_btn, "field 'flFollowEdBtn' and method 'onViewClicked'");
    target.flFollowEdBtn = Utils.castView(view, R.id.fl_followed_btn, "field 'flFollowEdBtn'", FrameLayout.class);
    flFollowEdBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_chat, "field 'ivChatBtn' and method 'onViewClicked'");
    // The chat button is stored as a plain View with no cast, so any view type under this ID is
    // accepted.
    target.ivChatBtn = view;
    ivChatBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    llFollowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStarNumber = Utils.findRequiredViewAsType(source, R.id.tv_star_number, "field 'tvStarNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'onViewClicked'");
    target.llCircle = Utils.castView(view, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    llCircleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_book, "field 'llBook' and method 'onViewClicked'");
    target.llBook = Utils.castView(view, R.id.ll_book, "field 'llBook'", LinearLayout.class);
    llBookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tags, "field 'llTags' and method 'onViewClicked'");
    target.llTags = Utils.castView(view, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    llTagsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTagEdit = Utils.findRequiredViewAsType(source, R.id.iv_tag_edit, "field 'ivTagEdit'", ImageView.class);
    // This Toolbar field and the MyToolBar field toolBar, bound further down from a different ID,
    // are two distinct fields whose names differ only in letter case.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabPagerView = Utils.findRequiredViewAsType(source, R.id.tab_pager_view, "field 'tabPagerView'", TabPagerView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    // The viewPager field is filled from the can_scroll_view ID, so renaming either the field or
    // the ID requires updating this lookup.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'viewPager'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.tv_more_works, "field 'tvMoreWorks' and method 'onViewClicked'");
    target.tvMoreWorks = Utils.castView(view, R.id.tv_more_works, "field 'tvMoreWorks'", TextView.class);
    tvMoreWorksClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWorksTitle = Utils.findRequiredViewAsType(source, R.id.ll_works_title, "field 'llWorksTitle'", FrameLayout.class);
    target.ivComicCover1 = Utils.findRequiredViewAsType(source, R.id.iv_comic_cover1, "field 'ivComicCover1'", SimpleDraweeView.class);
    target.tvComicName1 = Utils.findRequiredViewAsType(source, R.id.tv_comic_name1, "field 'tvComicName1'", TextView.class);
    // For each of the four tiles, the cover and the name are looked up first and the container
    // last; only the container receives the click listener.
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'onViewClicked'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", LinearLayout.class);
    item1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivComicCover2 = Utils.findRequiredViewAsType(source, R.id.iv_comic_cover2, "field 'ivComicCover2'", SimpleDraweeView.class);
    target.tvComicName2 = Utils.findRequiredViewAsType(source, R.id.tv_comic_name2, "field 'tvComicName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item2, "field 'item2' and method 'onViewClicked'");
    target.item2 = Utils.castView(view, R.id.item2, "field 'item2'", LinearLayout.class);
    item2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivComicCover3 = Utils.findRequiredViewAsType(source, R.id.iv_comic_cover3, "field 'ivComicCover3'", SimpleDraweeView.class);
    target.tvComicName3 = Utils.findRequiredViewAsType(source, R.id.tv_comic_name3, "field 'tvComicName3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item3, "field 'item3' and method 'onViewClicked'");
    target.item3 = Utils.castView(view, R.id.item3, "field 'item3'", LinearLayout.class);
    item3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivComicCover4 = Utils.findRequiredViewAsType(source, R.id.iv_comic_cover4, "field 'ivComicCover4'", SimpleDraweeView.class);
    target.tvComicName4 = Utils.findRequiredViewAsType(source, R.id.tv_comic_name4, "field 'tvComicName4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item4, "field 'item4' and method 'onViewClicked'");
    target.item4 = Utils.castView(view, R.id.item4, "field 'item4'", LinearLayout.class);
    item4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWorks = Utils.findRequiredViewAsType(source, R.id.ll_works, "field 'llWorks'", LinearLayout.class);
    // The spacer is stored as a plain View with no type check.
    target.llWorksSpace = Utils.findRequiredView(source, R.id.ll_works_space, "field 'llWorksSpace'");
    target.rlHeaderContent = Utils.findRequiredViewAsType(source, R.id.rl_header_content, "field 'rlHeaderContent'", RelativeLayout.class);
    target.tagCloudEmpty = Utils.findRequiredViewAsType(source, R.id.tag_cloud_empty, "field 'tagCloudEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar_bg, "field 'ivAvatarBg' and method 'onViewClicked'");
    target.ivAvatarBg = Utils.castView(view, R.id.iv_avatar_bg, "field 'ivAvatarBg'", SimpleDraweeView.class);
    ivAvatarBgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tag cloud list is a RecyclerViewEmpty, and the tagCloudEmpty text bound above sits
    // beside it in the same layout.
    target.recyclerViewTagCloud = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag_cloud, "field 'recyclerViewTagCloud'", RecyclerViewEmpty.class);
    target.rlTags = Utils.findRequiredViewAsType(source, R.id.rl_tags, "field 'rlTags'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.frTopContent = Utils.findRequiredViewAsType(source, R.id.fr_top_content, "field 'frTopContent'", FrameLayout.class);
    target.ivCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'ivCardIcon'", ImageView.class);
    target.ivCommentIcon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'ivCommentIcon'", ImageView.class);
    target.ivLikeCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_like_card_icon, "field 'ivLikeCardIcon'", ImageView.class);
    target.ivDynamicIcon = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_icon, "field 'ivDynamicIcon'", ImageView.class);
    target.badgesCloudEmpty = Utils.findRequiredViewAsType(source, R.id.badges_cloud_empty, "field 'badgesCloudEmpty'", TextView.class);
    // The four badge slots each bind a FrameLayout and a SimpleDraweeView; none of them is
    // clickable here, since badge clicks go through the rl_badges row bound at the end.
    target.flUserBadge1 = Utils.findRequiredViewAsType(source, R.id.fl_user_badge1, "field 'flUserBadge1'", FrameLayout.class);
    target.ivUserBadge1 = Utils.findRequiredViewAsType(source, R.id.iv_user_badge1, "field 'ivUserBadge1'", SimpleDraweeView.class);
    target.flUserBadge2 = Utils.findRequiredViewAsType(source, R.id.fl_user_badge2, "field 'flUserBadge2'", FrameLayout.class);
    target.ivUserBadge2 = Utils.findRequiredViewAsType(source, R.id.iv_user_badge2, "field 'ivUserBadge2'", SimpleDraweeView.class);
    target.flUserBadge3 = Utils.findRequiredViewAsType(source, R.id.fl_user_badge3, "field 'flUserBadge3'", FrameLayout.class);
    target.ivUserBadge3 = Utils.findRequiredViewAsType(source, R.id.iv_user_badge3, "field 'ivUserBadge3'", SimpleDraweeView.class);
    target.flUserBadge4 = Utils.findRequiredViewAsType(source, R.id.fl_user_badge4, "field 'flUserBadge4'", FrameLayout.class);
    target.ivUserBadge4 = Utils.findRequiredViewAsType(source, R.id.iv_user_badge4, "field 'ivUserBadge4'", SimpleDraweeView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.ivHeaderUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_header_user_avatar, "field 'ivHeaderUserAvatar'", SimpleDraweeView.class);
    target.tvHeaderUserName = Utils.findRequiredViewAsType(source, R.id.tv_header_user_name, "field 'tvHeaderUserName'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", CircleMenuView.class);
    view = Utils.findRequiredView(source, R.id.rl_favorite, "field 'rlFavorite' and method 'onViewClicked'");
    target.rlFavorite = Utils.castView(view, R.id.rl_favorite, "field 'rlFavorite'", LinearLayout.class);
    rlFavoriteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This field name uses underscores, unlike the others, and the error text repeats it as it
    // stands.
    target.iv_avatar_shadow = Utils.findRequiredViewAsType(source, R.id.iv_avatar_shadow, "field 'iv_avatar_shadow'", SimpleDraweeView.class);
    target.ivRankInfo = Utils.findRequiredViewAsType(source, R.id.iv_rank_info, "field 'ivRankInfo'", ImageView.class);
    target.tvRankInfo = Utils.findRequiredViewAsType(source, R.id.tv_rank_info, "field 'tvRankInfo'", TextView.class);
    target.rlRankInfo = Utils.findRequiredViewAsType(source, R.id.rl_rank_info, "field 'rlRankInfo'", RelativeLayout.class);
    // The four video markers pair by number with the four work tiles and are bound without
    // listeners.
    target.ivVideo1 = Utils.findRequiredViewAsType(source, R.id.iv_video1, "field 'ivVideo1'", ImageView.class);
    target.ivVideo2 = Utils.findRequiredViewAsType(source, R.id.iv_video2, "field 'ivVideo2'", ImageView.class);
    target.ivVideo3 = Utils.findRequiredViewAsType(source, R.id.iv_video3, "field 'ivVideo3'", ImageView.class);
    target.ivVideo4 = Utils.findRequiredViewAsType(source, R.id.iv_video4, "field 'ivVideo4'", ImageView.class);
    target.fllogOff = Utils.findRequiredViewAsType(source, R.id.fl_log_off, "field 'fllogOff'", FrameLayout.class);
    // The back button gets a field but no listener from this binding, so any click handling for it
    // must be set up elsewhere.
    target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    // The description names only the method because this view has no field; the local reference
    // and rlBadgesClick are the only ways to reach it.
    view = Utils.findRequiredView(source, R.id.rl_badges, "method 'onViewClicked'");
    rlBadgesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears in three steps: mark the binder as cleared, null every view field in the activity, then
   * detach and forget every listener the constructor attached.
   */
  @Override
  public void unbind() {
    // Reads the field into a local first, so the null check and all later writes use the same
    // activity even after the field is cleared.
    UserHomeUpActivity target = this.target;
    // A second call, or a call after the activity reference was cleared, fails fast instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's reference first means any later unbind call hits the check above.
    this.target = null;

    // Nulling the activity's fields drops its hold on the views, so after this the activity no
    // longer refers to any view bound here; any code that reads them afterward sees null.
    target.canRefreshHeader = null;
    target.canContentView = null;
    target.refresh = null;
    target.mLoadingView = null;
    target.ivAvatar = null;
    target.ivVipFlag = null;
    target.ivUserGender = null;
    target.tvUserName = null;
    target.tvLevel = null;
    target.authorTag = null;
    target.llName = null;
    target.tvSignature = null;
    target.ivFollowBtn = null;
    target.tvFollowBtn = null;
    target.flFollowBtn = null;
    target.flFollowEdBtn = null;
    target.ivChatBtn = null;
    target.tvFollow = null;
    target.llFollow = null;
    target.tvFans = null;
    target.llFans = null;
    target.tvStarNumber = null;
    target.llCircle = null;
    target.tvBook = null;
    target.llBook = null;
    target.ivTag = null;
    target.llTags = null;
    target.ivTagEdit = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.tabPagerView = null;
    target.appbarLayout = null;
    target.viewPager = null;
    target.tvMoreWorks = null;
    target.llWorksTitle = null;
    target.ivComicCover1 = null;
    target.tvComicName1 = null;
    target.item1 = null;
    target.ivComicCover2 = null;
    target.tvComicName2 = null;
    target.item2 = null;
    target.ivComicCover3 = null;
    target.tvComicName3 = null;
    target.item3 = null;
    target.ivComicCover4 = null;
    target.tvComicName4 = null;
    target.item4 = null;
    target.llWorks = null;
    target.llWorksSpace = null;
    target.rlHeaderContent = null;
    target.tagCloudEmpty = null;
    target.ivAvatarBg = null;
    target.recyclerViewTagCloud = null;
    target.rlTags = null;
    target.toolBar = null;
    target.frTopContent = null;
    target.ivCardIcon = null;
    target.ivCommentIcon = null;
    target.ivLikeCardIcon = null;
    target.ivDynamicIcon = null;
    target.badgesCloudEmpty = null;
    target.flUserBadge1 = null;
    target.ivUserBadge1 = null;
    target.flUserBadge2 = null;
    target.ivUserBadge2 = null;
    target.flUserBadge3 = null;
    target.ivUserBadge3 = null;
    target.flUserBadge4 = null;
    target.ivUserBadge4 = null;
    target.llHeader = null;
    target.ivHeaderUserAvatar = null;
    target.tvHeaderUserName = null;
    target.menu = null;
    target.rlFavorite = null;
    target.iv_avatar_shadow = null;
    target.ivRankInfo = null;
    target.tvRankInfo = null;
    target.rlRankInfo = null;
    target.ivVideo1 = null;
    target.ivVideo2 = null;
    target.ivVideo3 = null;
    target.ivVideo4 = null;
    target.fllogOff = null;
    target.backBtn = null;

    // Each anonymous listener captures the activity, so removing it cuts the link from the view
    // back to the activity; the binder's own reference is then dropped too.
    ivAvatarClick.setOnClickListener(null);
    ivAvatarClick = null;
    tvLevelClick.setOnClickListener(null);
    tvLevelClick = null;
    llNameClick.setOnClickListener(null);
    llNameClick = null;
    tvSignatureClick.setOnClickListener(null);
    tvSignatureClick = null;
    flFollowBtnClick.setOnClickListener(null);
    flFollowBtnClick = null;
    flFollowEdBtnClick.setOnClickListener(null);
    flFollowEdBtnClick = null;
    ivChatBtnClick.setOnClickListener(null);
    ivChatBtnClick = null;
    llFollowClick.setOnClickListener(null);
    llFollowClick = null;
    llFansClick.setOnClickListener(null);
    llFansClick = null;
    llCircleClick.setOnClickListener(null);
    llCircleClick = null;
    llBookClick.setOnClickListener(null);
    llBookClick = null;
    llTagsClick.setOnClickListener(null);
    llTagsClick = null;
    tvMoreWorksClick.setOnClickListener(null);
    tvMoreWorksClick = null;
    // The four tile containers are detached in the same order they were bound, one listener each.
    item1Click.setOnClickListener(null);
    item1Click = null;
    item2Click.setOnClickListener(null);
    item2Click = null;
    item3Click.setOnClickListener(null);
    item3Click = null;
    item4Click.setOnClickListener(null);
    item4Click = null;
    ivAvatarBgClick.setOnClickListener(null);
    ivAvatarBgClick = null;
    rlFavoriteClick.setOnClickListener(null);
    rlFavoriteClick = null;
    // The badges row is cleared only here, since it was never stored in an activity field.
    rlBadgesClick.setOnClickListener(null);
    rlBadgesClick = null;
  }
}
