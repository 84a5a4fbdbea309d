/*
 * Looks up the views of the UserHomeActivity layout by resource id, assigns them into the
 * activity's fields, and routes taps on a chosen set of them to the activity's single
 * onViewClicked handler. The constructor walks one fixed sequence of lookups under a root view,
 * casting each view to the field's declared class. For every clickable view it also keeps a
 * private reference and attaches a debouncing listener. unbind undoes this in two passes: it
 * clears the activity's fields, then detaches the listeners through the stored references.
 * Construct it once after the layout is set and unbind it exactly once, since a second unbind
 * throws.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.collapsing.ScaleLayout;
import com.raldazo.icartoon.view.collapsing.ScaleRefreshView;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * Holds the activity and one private reference per clickable view between construction and unbind;
 * implementing Unbinder lets the holder release everything through a single unbind() call without
 * touching the fields itself.
 */
public class UserHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views; it becomes null in unbind, and that null is the
   * only record that the bindings were cleared, which is how a second unbind gets rejected.
   */
  private UserHomeActivity target;

  /**
   * Each *View field below keeps the exact view that got a click listener in the constructor. They
   * are needed because unbind nulls the activity's own fields before it removes listeners, and two
   * clickable views (rl_badges, iv_avatar_bg_space) have no activity field at all.
   */
  private View ivAvatarView;

  private View tvLevelView;

  private View llNameView;

  private View tvSignatureView;

  private View flFollowBtnView;

  private View flFollowEdBtnView;

  private View ivChatBtnView;

  private View llFollowView;

  private View llFansView;

  private View llCircleView;

  private View llBookView;

  private View llTagsView;

  private View tvMoreWorksView;

  private View item1View;

  private View item2View;

  private View item3View;

  private View item4View;

  private View ivAvatarBgView;

  private View rlFavoriteView;

  private View rlBadgesView;

  private View ivAvatarBgSpaceView;

  /**
   * Searches the whole window: the decor view is the root above the content set by setContentView,
   * so this must run after the layout is in place. Built before setContentView, it would fail at
   * the very first required id, can_refresh_header.
   */
  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the lookups can be scoped to any view tree. target is stored first,
   * then its fields are filled in a fixed sequence; a failed lookup aborts construction, leaving
   * the earlier fields assigned but returning no Unbinder that could clear them.
   */
  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the type check in one step; the lookup goes by id
    // only, and the quoted text just feeds the failure message, so a missing id or a view of the
    // wrong class reports which field could not be bound.
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    // One local is reused for every clickable view, since each needs the uncast view three times:
    // for the cast, for the stored reference and for the listener.
    View view;
    // Clickable views are found uncast first and type-checked separately by castView; the
    // description names both the field and the handler, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener ignores further clicks, across every view using it, until the
    // current one has been dispatched, so a quick double tap or tapping two of these views at once
    // yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to this one method with the tapped view, so
        // the handler can tell the sources apart only through v.
        target.onViewClicked(v);
      }
    });
    target.ivVipFlag = Utils.findRequiredViewAsType(source, R.id.iv_vip_flag, "field 'ivVipFlag'", ImageView.class);
    target.ivUserGender = Utils.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'ivUserGender'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onViewClicked'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.authorTag = Utils.findRequiredViewAsType(source, R.id.author_tag, "field 'authorTag'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signature, "field 'tvSignature' and method 'onViewClicked'");
    target.tvSignature = Utils.castView(view, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    tvSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The follow icon and label are plain fields and get no listener of their own here; only the
    // enclosing follow container wired next is a click source.
    target.ivFollowBtn = Utils.findRequiredViewAsType(source, R.id.iv_follow_btn, "field 'ivFollowBtn'", ImageView.class);
    target.tvFollowBtn = Utils.findRequiredViewAsType(source, R.id.tv_follow_btn, "field 'tvFollowBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_follow_btn, "field 'flFollowBtn' and method 'onViewClicked'");
    target.flFollowBtn = Utils.castView(view, R.id.fl_follow_btn, "field 'flFollowBtn'", LinearLayout.class);
    flFollowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The followed-state button goes to the same handler as the follow button above; this class
    // sets no visibility, so which one the user sees is decided outside this binding.
    view = Utils.findRequiredView(source, R.id.fl_followed_btn, "field 'flFollowEdBtn' and method 'onViewClicked'");
    target.flFollowEdBtn = Utils.castView(view, R.id.fl_followed_btn, "field 'flFollowEdBtn'", FrameLayout.class);
    flFollowEdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_chat, "field 'ivChatBtn' and method 'onViewClicked'");
    // No castView here: the raw View is assigned directly, so this field accepts whatever class
    // the layout uses for iv_go_chat.
    target.ivChatBtn = view;
    ivChatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStarNumber = Utils.findRequiredViewAsType(source, R.id.tv_star_number, "field 'tvStarNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'onViewClicked'");
    target.llCircle = Utils.castView(view, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    llCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_book, "field 'llBook' and method 'onViewClicked'");
    target.llBook = Utils.castView(view, R.id.ll_book, "field 'llBook'", LinearLayout.class);
    llBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tags, "field 'llTags' and method 'onViewClicked'");
    target.llTags = Utils.castView(view, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    llTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTagEdit = Utils.findRequiredViewAsType(source, R.id.iv_tag_edit, "field 'ivTagEdit'", ImageView.class);
    // Two toolbar fields are bound: toolbar from R.id.toolbar as a Toolbar, and toolBar from
    // R.id.tool_bar as a MyToolBar further down; the names differ only by case, so check the id
    // when editing either.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabPagerView = Utils.findRequiredViewAsType(source, R.id.tab_pager_view, "field 'tabPagerView'", TabPagerView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    // The pager is found under can_scroll_view, an id that does not match the field name; lookups
    // go by id only, so renaming the field changes nothing here except the message text.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'viewPager'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.tv_more_works, "field 'tvMoreWorks' and method 'onViewClicked'");
    target.tvMoreWorks = Utils.castView(view, R.id.tv_more_works, "field 'tvMoreWorks'", TextView.class);
    tvMoreWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWorksTitle = Utils.findRequiredViewAsType(source, R.id.ll_works_title, "field 'llWorksTitle'", FrameLayout.class);
    // Four comic slots follow one pattern: cover and name are plain fields, and only the enclosing
    // item container carries the click.
    target.ivComicCover1 = Utils.findRequiredViewAsType(source, R.id.iv_comic_cover1, "field 'ivComicCover1'", SimpleDraweeView.class);
    target.tvComicName1 = Utils.findRequiredViewAsType(source, R.id.tv_comic_name1, "field 'tvComicName1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'onViewClicked'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", LinearLayout.class);
    item1View = view;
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
    item2View = view;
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
    item3View = view;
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
    item4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWorks = Utils.findRequiredViewAsType(source, R.id.ll_works, "field 'llWorks'", LinearLayout.class);
    target.flWorks = Utils.findRequiredViewAsType(source, R.id.fl_works, "field 'flWorks'", FrameLayout.class);
    target.recyclerViewWork = Utils.findRequiredViewAsType(source, R.id.recycler_view_work, "field 'recyclerViewWork'", RecyclerViewEmpty.class);
    // Bound as a plain View with no type check, so any class satisfies it; the same holds for
    // backBtn, ivGoEditUser and ivAvatarBgCover below.
    target.llWorksSpace = Utils.findRequiredView(source, R.id.ll_works_space, "field 'llWorksSpace'");
    target.rlHeaderContent = Utils.findRequiredViewAsType(source, R.id.rl_header_content, "field 'rlHeaderContent'", RelativeLayout.class);
    target.tagCloudEmpty = Utils.findRequiredViewAsType(source, R.id.tag_cloud_empty, "field 'tagCloudEmpty'", TextView.class);
    // The avatar background is both a field and a click source; iv_avatar_bg_space near the end is
    // a separate click source feeding the same handler.
    view = Utils.findRequiredView(source, R.id.iv_avatar_bg, "field 'ivAvatarBg' and method 'onViewClicked'");
    target.ivAvatarBg = Utils.castView(view, R.id.iv_avatar_bg, "field 'ivAvatarBg'", SimpleDraweeView.class);
    ivAvatarBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewTagCloud = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag_cloud, "field 'recyclerViewTagCloud'", RecyclerViewEmpty.class);
    target.rlTags = Utils.findRequiredViewAsType(source, R.id.rl_tags, "field 'rlTags'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.frTopContent = Utils.findRequiredViewAsType(source, R.id.fr_top_content, "field 'frTopContent'", FrameLayout.class);
    target.ivCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'ivCardIcon'", ImageView.class);
    target.ivCommentIcon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'ivCommentIcon'", ImageView.class);
    target.ivLikeCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_like_card_icon, "field 'ivLikeCardIcon'", ImageView.class);
    target.ivDynamicIcon = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_icon, "field 'ivDynamicIcon'", ImageView.class);
    target.badgesCloudEmpty = Utils.findRequiredViewAsType(source, R.id.badges_cloud_empty, "field 'badgesCloudEmpty'", TextView.class);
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
    rlFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_avatar_shadow = Utils.findRequiredViewAsType(source, R.id.iv_avatar_shadow, "field 'iv_avatar_shadow'", SimpleDraweeView.class);
    target.ivRankInfo = Utils.findRequiredViewAsType(source, R.id.iv_rank_info, "field 'ivRankInfo'", ImageView.class);
    target.tvRankInfo = Utils.findRequiredViewAsType(source, R.id.tv_rank_info, "field 'tvRankInfo'", TextView.class);
    target.rlRankInfo = Utils.findRequiredViewAsType(source, R.id.rl_rank_info, "field 'rlRankInfo'", RelativeLayout.class);
    target.ivVideo1 = Utils.findRequiredViewAsType(source, R.id.iv_video1, "field 'ivVideo1'", ImageView.class);
    target.ivVideo2 = Utils.findRequiredViewAsType(source, R.id.iv_video2, "field 'ivVideo2'", ImageView.class);
    target.ivVideo3 = Utils.findRequiredViewAsType(source, R.id.iv_video3, "field 'ivVideo3'", ImageView.class);
    target.ivVideo4 = Utils.findRequiredViewAsType(source, R.id.iv_video4, "field 'ivVideo4'", ImageView.class);
    target.fllogOff = Utils.findRequiredViewAsType(source, R.id.fl_log_off, "field 'fllogOff'", FrameLayout.class);
    // backBtn and ivGoEditUser get no listener from this class, so any click handling for them is
    // set up outside this binding.
    target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.ivGoEditUser = Utils.findRequiredView(source, R.id.iv_go_edit_user, "field 'ivGoEditUser'");
    target.scaleayout = Utils.findRequiredViewAsType(source, R.id.scale_layout, "field 'scaleayout'", ScaleLayout.class);
    target.scaleRefreshView = Utils.findRequiredViewAsType(source, R.id.scale_refresh_view, "field 'scaleRefreshView'", ScaleRefreshView.class);
    target.userAggregationInfo = Utils.findRequiredViewAsType(source, R.id.user_aggregation_info, "field 'userAggregationInfo'", TextView.class);
    target.ivAvatarBgCover = Utils.findRequiredView(source, R.id.iv_avatar_bg_cover, "field 'ivAvatarBgCover'");
    // Listener-only binding: the view is not stored in the activity, so the description mentions
    // just the method, and rlBadgesView is the only way unbind can reach it again.
    view = Utils.findRequiredView(source, R.id.rl_badges, "method 'onViewClicked'");
    rlBadgesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same listener-only pattern as rl_badges; the view is kept only in ivAvatarBgSpaceView.
    view = Utils.findRequiredView(source, R.id.iv_avatar_bg_space, "method 'onViewClicked'");
    ivAvatarBgSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor in two passes, first clearing every activity field and then detaching
   * each stored view's listener; calling it again throws, so the holder must unbind exactly once.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared right below while the activity is still
    // needed to null its fields.
    UserHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front: from here on this binding is spent, and the guard above turns any later
    // unbind into an IllegalStateException.
    this.target = null;

    // Nulling every field drops the activity's references into the view tree; any activity code
    // that reads these fields afterwards will see null.
    target.canRefreshHeader = null;
    target.canContentView = null;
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
    target.flWorks = null;
    target.recyclerViewWork = null;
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
    target.ivGoEditUser = null;
    target.scaleayout = null;
    target.scaleRefreshView = null;
    target.userAggregationInfo = null;
    target.ivAvatarBgCover = null;

    // The anonymous listeners capture the final target parameter, so each clickable view held a
    // path back to the activity; setting the listener to null breaks that path, and nulling the
    // reference then releases the view from this binding.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    tvSignatureView.setOnClickListener(null);
    tvSignatureView = null;
    flFollowBtnView.setOnClickListener(null);
    flFollowBtnView = null;
    flFollowEdBtnView.setOnClickListener(null);
    flFollowEdBtnView = null;
    ivChatBtnView.setOnClickListener(null);
    ivChatBtnView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llCircleView.setOnClickListener(null);
    llCircleView = null;
    llBookView.setOnClickListener(null);
    llBookView = null;
    llTagsView.setOnClickListener(null);
    llTagsView = null;
    tvMoreWorksView.setOnClickListener(null);
    tvMoreWorksView = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
    item4View.setOnClickListener(null);
    item4View = null;
    ivAvatarBgView.setOnClickListener(null);
    ivAvatarBgView = null;
    rlFavoriteView.setOnClickListener(null);
    rlFavoriteView = null;
    // The two listener-only views are released here; without these stored references their
    // listeners, and the activity they capture, would stay attached.
    rlBadgesView.setOnClickListener(null);
    rlBadgesView = null;
    ivAvatarBgSpaceView.setOnClickListener(null);
    ivAvatarBgSpaceView = null;
  }
}
