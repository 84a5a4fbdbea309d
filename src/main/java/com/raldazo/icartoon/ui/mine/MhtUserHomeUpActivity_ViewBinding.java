/*
 * Binds the views of a user home screen layout to fields of MhtUserHomeUpActivity and attaches
 * click handling. The constructor looks up each required view by resource id, then stores it on
 * the activity, cast to the field's type where the field has one. Twenty of those views also get a
 * debounced click listener that forwards to the activity's single onViewClicked method. The
 * binding keeps its own references to exactly those twenty clickable views so that unbind can
 * later detach their listeners after clearing every activity field. Construction must come first,
 * and unbind may run only once.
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
 * Implements Butter Knife's Unbinder, so the activity can hold this object and call unbind when
 * its views should be released.
 */
public class MhtUserHomeUpActivity_ViewBinding implements Unbinder {

  /**
   * The activity whose fields are filled, and the object every click listener calls into. It is
   * set in the constructor and cleared by unbind, which uses null here to detect a second unbind
   * call.
   */
  private MhtUserHomeUpActivity target;

  /**
   * Each of these twenty fields keeps one view that got a click listener. Only these views have
   * listeners to remove in unbind, so the set must match the setOnClickListener calls in the
   * constructor one for one.
   */
  private View viewIvAvatar;
  private View viewTvLevel;
  private View viewLlName;
  private View viewTvSignature;
  private View viewFlFollowBtn;
  private View viewFlFollowedBtn;
  private View viewIvGoChat;
  private View viewLlFollow;
  private View viewLlFans;
  private View viewLlCircle;
  private View viewLlBook;
  private View viewLlTags;
  private View viewTvMoreWorks;
  private View viewItem1;
  private View viewItem2;
  private View viewItem3;
  private View viewItem4;
  private View viewIvAvatarBg;
  private View viewRlLikeComic;
  private View viewRlBadges;

  /**
   * Convenience entry point that binds against the activity's whole window instead of a supplied
   * root view.
   */
  public MhtUserHomeUpActivity_ViewBinding(MhtUserHomeUpActivity target) {
    // The decor view contains the activity's content, so the layout must already be set on the
    // activity before this runs, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the target's view fields from source and wires the click listeners. Any missing id or
   * wrong view type aborts binding with an exception whose message names the field or method from
   * the description string passed alongside the id.
   */
  public MhtUserHomeUpActivity_ViewBinding(final MhtUserHomeUpActivity target, View source) {
    this.target = target;

    // Reused scratch variable for views that need both a field and a listener. Each is looked up
    // once, then cast, stored and wired from this one reference.
    View view;
    // findRequiredViewAsType combines the lookup and the cast; it fails if source has no view with
    // this id or the view is not a ProgressRefreshView.
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    // Clickable views are found untyped first, because the same view is used three ways: cast into
    // the field, kept in viewIvAvatar for unbind, and given a listener. The description mentions
    // both the field and the method so a missing view is reported against both.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // castView checks the found view against SimpleDraweeView and reports a type mismatch using
    // the id and the field description.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    // Keeping the reference here lets unbind remove the listener even though target.ivAvatar will
    // already be null by then.
    viewIvAvatar = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs, so a double tap
    // does not trigger onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share this one handler; the clicked view is passed through, so the
        // activity has to tell the sources apart from the View argument itself.
        target.onViewClicked(v);
      }
    });
    target.ivVipFlag = Utils.findRequiredViewAsType(source, R.id.iv_vip_flag, "field 'ivVipFlag'", ImageView.class);
    target.ivUserGender = Utils.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'ivUserGender'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Same pattern as the avatar: the level text is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onViewClicked'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    viewTvLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.authorTag = Utils.findRequiredViewAsType(source, R.id.author_tag, "field 'authorTag'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    viewLlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signature, "field 'tvSignature' and method 'onViewClicked'");
    target.tvSignature = Utils.castView(view, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    viewTvSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFollowBtn = Utils.findRequiredViewAsType(source, R.id.iv_follow_btn, "field 'ivFollowBtn'", ImageView.class);
    target.tvFollowBtn = Utils.findRequiredViewAsType(source, R.id.tv_follow_btn, "field 'tvFollowBtn'", TextView.class);
    // The follow button field is typed as LinearLayout, so the layout's view at this id must be a
    // LinearLayout or its subclass, regardless of the fl prefix in the id.
    view = Utils.findRequiredView(source, R.id.fl_follow_btn, "field 'flFollowBtn' and method 'onViewClicked'");
    target.flFollowBtn = Utils.castView(view, R.id.fl_follow_btn, "field 'flFollowBtn'", LinearLayout.class);
    viewFlFollowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id fl_followed_btn feeds the field flFollowEdBtn and the local reference
    // viewFlFollowedBtn; the three names differ, so search by id when changing this binding.
    view = Utils.findRequiredView(source, R.id.fl_followed_btn, "field 'flFollowEdBtn' and method 'onViewClicked'");
    target.flFollowEdBtn = Utils.castView(view, R.id.fl_followed_btn, "field 'flFollowEdBtn'", LinearLayout.class);
    viewFlFollowedBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chat button is found as a plain View and assigned without castView, so any view type at
    // this id is accepted.
    view = Utils.findRequiredView(source, R.id.iv_go_chat, "field 'ivChatBtn' and method 'onViewClicked'");
    // No cast is needed because the target field is assigned a View directly.
    target.ivChatBtn = view;
    viewIvGoChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // The follow and fans counters each pair a TextView field with a clickable LinearLayout
    // wrapper; only the wrapper receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    viewLlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStarNumber = Utils.findRequiredViewAsType(source, R.id.tv_star_number, "field 'tvStarNumber'", TextView.class);
    // The circle and book entries follow the same text-plus-clickable-wrapper pattern as follow
    // and fans.
    view = Utils.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'onViewClicked'");
    target.llCircle = Utils.castView(view, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    viewLlCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_book, "field 'llBook' and method 'onViewClicked'");
    target.llBook = Utils.castView(view, R.id.ll_book, "field 'llBook'", LinearLayout.class);
    viewLlBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tags, "field 'llTags' and method 'onViewClicked'");
    target.llTags = Utils.castView(view, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    viewLlTags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTagEdit = Utils.findRequiredViewAsType(source, R.id.iv_tag_edit, "field 'ivTagEdit'", ImageView.class);
    // toolbar here and toolBar further down are separate fields bound to different ids and
    // different types, an androidx Toolbar and a MyToolBar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabPagerView = Utils.findRequiredViewAsType(source, R.id.tab_pager_view, "field 'tabPagerView'", TabPagerView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    // The viewPager field is looked up by the id can_scroll_view, not by an id named after the
    // field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'viewPager'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.tv_more_works, "field 'tvMoreWorks' and method 'onViewClicked'");
    target.tvMoreWorks = Utils.castView(view, R.id.tv_more_works, "field 'tvMoreWorks'", TextView.class);
    viewTvMoreWorks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The works section binds four parallel slots, each with a cover image, a name and a clickable
    // item container; slot n uses ids ending in n, so item3 pairs with iv_comic_cover3 and
    // tv_comic_name3.
    target.llWorksTitle = Utils.findRequiredViewAsType(source, R.id.ll_works_title, "field 'llWorksTitle'", FrameLayout.class);
    target.ivComicCover1 = Utils.findRequiredViewAsType(source, R.id.iv_comic_cover1, "field 'ivComicCover1'", SimpleDraweeView.class);
    target.tvComicName1 = Utils.findRequiredViewAsType(source, R.id.tv_comic_name1, "field 'tvComicName1'", TextView.class);
    // Only the item containers carry listeners; covers and names inside them are bound for display
    // only.
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'onViewClicked'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", LinearLayout.class);
    viewItem1 = view;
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
    viewItem2 = view;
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
    viewItem3 = view;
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
    viewItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWorks = Utils.findRequiredViewAsType(source, R.id.ll_works, "field 'llWorks'", LinearLayout.class);
    // findRequiredView without a type returns a plain View, which the target field accepts
    // directly; no cast check happens.
    target.llWorksSpace = Utils.findRequiredView(source, R.id.ll_works_space, "field 'llWorksSpace'");
    target.rlHeaderContent = Utils.findRequiredViewAsType(source, R.id.rl_header_content, "field 'rlHeaderContent'", RelativeLayout.class);
    target.tagCloudEmpty = Utils.findRequiredViewAsType(source, R.id.tag_cloud_empty, "field 'tagCloudEmpty'", TextView.class);
    // The avatar background image is the only clickable view in this later block before
    // rl_like_comic.
    view = Utils.findRequiredView(source, R.id.iv_avatar_bg, "field 'ivAvatarBg' and method 'onViewClicked'");
    target.ivAvatarBg = Utils.castView(view, R.id.iv_avatar_bg, "field 'ivAvatarBg'", SimpleDraweeView.class);
    viewIvAvatarBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewTagCloud = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag_cloud, "field 'recyclerViewTagCloud'", RecyclerViewEmpty.class);
    target.rlTags = Utils.findRequiredViewAsType(source, R.id.rl_tags, "field 'rlTags'", RelativeLayout.class);
    // Distinct from target.toolbar bound earlier; this one expects a MyToolBar at tool_bar.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.frTopContent = Utils.findRequiredViewAsType(source, R.id.fr_top_content, "field 'frTopContent'", FrameLayout.class);
    target.ivCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'ivCardIcon'", ImageView.class);
    target.ivCommentIcon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'ivCommentIcon'", ImageView.class);
    target.ivLikeCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_like_card_icon, "field 'ivLikeCardIcon'", ImageView.class);
    target.ivDynamicIcon = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_icon, "field 'ivDynamicIcon'", ImageView.class);
    target.badgesCloudEmpty = Utils.findRequiredViewAsType(source, R.id.badges_cloud_empty, "field 'badgesCloudEmpty'", TextView.class);
    // The badge area binds four numbered frame and image pairs in the same way as the works slots,
    // with no listeners on any of them.
    target.flUserBadge1 = Utils.findRequiredViewAsType(source, R.id.fl_user_badge1, "field 'flUserBadge1'", FrameLayout.class);
    target.ivUserBadge1 = Utils.findRequiredViewAsType(source, R.id.iv_user_badge1, "field 'ivUserBadge1'", SimpleDraweeView.class);
    target.flUserBadge2 = Utils.findRequiredViewAsType(source, R.id.fl_user_badge2, "field 'flUserBadge2'", FrameLayout.class);
    target.ivUserBadge2 = Utils.findRequiredViewAsType(source, R.id.iv_user_badge2, "field 'ivUserBadge2'", SimpleDraweeView.class);
    target.flUserBadge3 = Utils.findRequiredViewAsType(source, R.id.fl_user_badge3, "field 'flUserBadge3'", FrameLayout.class);
    target.ivUserBadge3 = Utils.findRequiredViewAsType(source, R.id.iv_user_badge3, "field 'ivUserBadge3'", SimpleDraweeView.class);
    target.flUserBadge4 = Utils.findRequiredViewAsType(source, R.id.fl_user_badge4, "field 'flUserBadge4'", FrameLayout.class);
    target.ivUserBadge4 = Utils.findRequiredViewAsType(source, R.id.iv_user_badge4, "field 'ivUserBadge4'", SimpleDraweeView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.rlHeaderFollowChat = Utils.findRequiredViewAsType(source, R.id.rl_header_follow_chat, "field 'rlHeaderFollowChat'", RelativeLayout.class);
    target.ivHeaderUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_header_user_avatar, "field 'ivHeaderUserAvatar'", SimpleDraweeView.class);
    target.tvHeaderUserName = Utils.findRequiredViewAsType(source, R.id.tv_header_user_name, "field 'tvHeaderUserName'", TextView.class);
    // Bound as CircleMenuView, the project's own view type; the lookup fails if the layout uses
    // another class at this id.
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", CircleMenuView.class);
    // The like-comic row is both a typed field and a click source, like the other wrappers.
    view = Utils.findRequiredView(source, R.id.rl_like_comic, "field 'rlLikeComic' and method 'onViewClicked'");
    target.rlLikeComic = Utils.castView(view, R.id.rl_like_comic, "field 'rlLikeComic'", RelativeLayout.class);
    viewRlLikeComic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // headerTopBg and backBtn further down are plain Views with no listener attached.
    target.headerTopBg = Utils.findRequiredView(source, R.id.header_top_bg, "field 'headerTopBg'");
    target.iv_avatar_shadow = Utils.findRequiredViewAsType(source, R.id.iv_avatar_shadow, "field 'iv_avatar_shadow'", SimpleDraweeView.class);
    target.ivRankInfo = Utils.findRequiredViewAsType(source, R.id.iv_rank_info, "field 'ivRankInfo'", ImageView.class);
    target.tvRankInfo = Utils.findRequiredViewAsType(source, R.id.tv_rank_info, "field 'tvRankInfo'", TextView.class);
    target.rlRankInfo = Utils.findRequiredViewAsType(source, R.id.rl_rank_info, "field 'rlRankInfo'", RelativeLayout.class);
    target.ivVideo1 = Utils.findRequiredViewAsType(source, R.id.iv_video1, "field 'ivVideo1'", ImageView.class);
    target.ivVideo2 = Utils.findRequiredViewAsType(source, R.id.iv_video2, "field 'ivVideo2'", ImageView.class);
    target.ivVideo3 = Utils.findRequiredViewAsType(source, R.id.iv_video3, "field 'ivVideo3'", ImageView.class);
    target.ivVideo4 = Utils.findRequiredViewAsType(source, R.id.iv_video4, "field 'ivVideo4'", ImageView.class);
    // The field name fllogOff and the id fl_log_off differ in spelling, so match them by id when
    // editing.
    target.fllogOff = Utils.findRequiredViewAsType(source, R.id.fl_log_off, "field 'fllogOff'", FrameLayout.class);
    target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    // rl_badges gets a listener but no target field; its description names only the method, and
    // viewRlBadges is the sole reference kept to it.
    view = Utils.findRequiredView(source, R.id.rl_badges, "method 'onViewClicked'");
    // Without this reference unbind could not clear the listener, since no activity field points
    // at this view.
    viewRlBadges = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the bindings so the activity no longer reaches its views through these fields and the
   * views no longer call back into the activity.
   */
  @Override
  public void unbind() {
    // Copied to a local before clearing this.target, so the nulling steps below still reach the
    // activity.
    MhtUserHomeUpActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field clearing, so even if a later step throws, a retry is refused rather
    // than repeated.
    this.target = null;

    // Every activity field set in the constructor is nulled in turn; a field added to the
    // constructor must be added here too, or the activity keeps that view reference.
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
    // Cleared like the typed fields even though it was stored without a cast.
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
    // Plain View fields such as llWorksSpace, headerTopBg and backBtn are cleared with the same
    // assignment as typed ones.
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
    target.rlHeaderFollowChat = null;
    target.ivHeaderUserAvatar = null;
    target.tvHeaderUserName = null;
    target.menu = null;
    target.rlLikeComic = null;
    target.headerTopBg = null;
    target.iv_avatar_shadow = null;
    target.ivRankInfo = null;
    target.tvRankInfo = null;
    target.rlRankInfo = null;
    target.ivVideo1 = null;
    target.ivVideo2 = null;
    target.ivVideo3 = null;
    target.ivVideo4 = null;
    target.fllogOff = null;
    // backBtn is the last field set in the constructor; rl_badges has no field, so nothing follows
    // it here.
    target.backBtn = null;

    // Each listener is removed before the reference is dropped; a removed listener can no longer
    // call onViewClicked on the released activity. This must follow the constructor order only in
    // that every stored view is handled, not in sequence.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvLevel.setOnClickListener(null);
    viewTvLevel = null;
    viewLlName.setOnClickListener(null);
    viewLlName = null;
    viewTvSignature.setOnClickListener(null);
    viewTvSignature = null;
    viewFlFollowBtn.setOnClickListener(null);
    viewFlFollowBtn = null;
    viewFlFollowedBtn.setOnClickListener(null);
    viewFlFollowedBtn = null;
    viewIvGoChat.setOnClickListener(null);
    viewIvGoChat = null;
    viewLlFollow.setOnClickListener(null);
    viewLlFollow = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewLlCircle.setOnClickListener(null);
    viewLlCircle = null;
    viewLlBook.setOnClickListener(null);
    viewLlBook = null;
    viewLlTags.setOnClickListener(null);
    viewLlTags = null;
    viewTvMoreWorks.setOnClickListener(null);
    viewTvMoreWorks = null;
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewItem3.setOnClickListener(null);
    viewItem3 = null;
    viewItem4.setOnClickListener(null);
    viewItem4 = null;
    viewIvAvatarBg.setOnClickListener(null);
    viewIvAvatarBg = null;
    viewRlLikeComic.setOnClickListener(null);
    viewRlLikeComic = null;
    // rl_badges is handled only here, since it had a listener but no activity field to clear
    // above.
    viewRlBadges.setOnClickListener(null);
    viewRlBadges = null;
  }
}
