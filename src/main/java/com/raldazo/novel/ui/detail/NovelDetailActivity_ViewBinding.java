/*
 * Connects the views of the novel detail layout to the fields of a NovelDetailActivity, and wires
 * ten of those views to the activity's single onViewClicked handler. The constructor looks up
 * every view under one root view, casts it to the field's declared type and stores it directly
 * into the activity. For each clickable view it also keeps the uncast View in a field of its own.
 * unbind later reverses both steps: it nulls every activity field, then removes each listener it
 * set and forgets the kept views. The constructor must run once the layout is in place, and unbind
 * may run only once per binding.
 */
package com.raldazo.novel.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.BlurringView;
import com.raldazo.novel.view.LimitFreeCountDownTimeView;
import com.raldazo.novel.view.collapsing.NovelDetailHint;
import com.raldazo.novel.view.other.NovelOmitTextView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; it is non-null while the bindings are live, and unbind sets it
   * to null so that a repeated call can be detected.
   */
  private NovelDetailActivity target;

  /**
   * Each of the ten ...ClickedView fields holds a view that got a click listener in the
   * constructor, kept so unbind can detach that listener; the activity's own field for the same
   * view is cleared separately.
   */
  private View rlSupport1ClickedView;

  private View rlSupport2ClickedView;

  private View rlSupport3ClickedView;

  private View tvDescClickedView;

  private View rlCatalogClickedView;

  private View rlFansRankClickedView;

  private View flDoDownloadClickedView;

  private View flDoReadClickedView;

  private View flDoCollectClickedView;

  private View ivMoreClickedView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window; the
   * activity's layout must already be set, because a required view that is not found makes the
   * lookup throw.
   */
  public NovelDetailActivity_ViewBinding(NovelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup in one pass, using source as the root, so passing a narrower view limits
   * which ids can be found. The first missing id or wrong type stops the constructor with an
   * exception, and fields assigned before that point stay assigned.
   */
  public NovelDetailActivity_ViewBinding(final NovelDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it carries the raw View from the lookup to the cast, to the
    // kept field, and then to listener registration.
    View view;
    // findRequiredViewAsType finds the id and casts in one step; the quoted text only names the
    // field in the error raised when the id is absent or the view has another type.
    target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", NovelProgressRefreshView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", SimpleDraweeView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'mTvHot'", TextView.class);
    target.mTvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'mTvTag1'", TextView.class);
    target.mTvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'mTvTag2'", TextView.class);
    target.mLlTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'mLlTags'", LinearLayout.class);
    target.mLlTopContent = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'mLlTopContent'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarlayout = Utils.findRequiredViewAsType(source, R.id.toolbarlayout, "field 'mToolbarlayout'", CollapsingToolbarLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mIvSupport1 = Utils.findRequiredViewAsType(source, R.id.iv_support1, "field 'mIvSupport1'", ImageView.class);
    target.mTvSupportNum1 = Utils.findRequiredViewAsType(source, R.id.tv_support_num1, "field 'mTvSupportNum1'", TextView.class);
    target.mTvSupportDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_support_desc1, "field 'mTvSupportDesc1'", TextView.class);
    // Clickable views take two steps instead of one because the uncast View is needed afterwards
    // for the listener. The description names both the field and the handler, so an error for a
    // missing id points at both.
    view = Utils.findRequiredView(source, R.id.rl_support1, "field 'mRlSupport1' and method 'onViewClicked'");
    target.mRlSupport1 = Utils.castView(view, R.id.rl_support1, "field 'mRlSupport1'", RelativeLayout.class);
    // Remembered so unbind can clear this listener; the same find, cast, remember and listen
    // sequence repeats for every clickable view below.
    rlSupport1ClickedView = view;
    // DebouncingOnClickListener hands a click to doClick and ignores further clicks until its
    // re-enable step runs on the main thread, so a fast double tap normally reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call the same handler with the clicked view, so the activity must tell
        // the sources apart from the view passed in, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    target.mIvSupport2 = Utils.findRequiredViewAsType(source, R.id.iv_support2, "field 'mIvSupport2'", ImageView.class);
    target.mTvSupportNum2 = Utils.findRequiredViewAsType(source, R.id.tv_support_num2, "field 'mTvSupportNum2'", TextView.class);
    target.mTvSupportDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_support_desc2, "field 'mTvSupportDesc2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_support2, "field 'mRlSupport2' and method 'onViewClicked'");
    target.mRlSupport2 = Utils.castView(view, R.id.rl_support2, "field 'mRlSupport2'", RelativeLayout.class);
    rlSupport2ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvSupport3 = Utils.findRequiredViewAsType(source, R.id.iv_support3, "field 'mIvSupport3'", ImageView.class);
    target.mTvSupportNum3 = Utils.findRequiredViewAsType(source, R.id.tv_support_num3, "field 'mTvSupportNum3'", TextView.class);
    // The field and id names here end in 31, unlike the 1 and 2 rows above; they are used as they
    // stand, and the lookup goes by the id alone.
    target.mTvSupportDesc31 = Utils.findRequiredViewAsType(source, R.id.tv_support_desc31, "field 'mTvSupportDesc31'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_support3, "field 'mRlSupport3' and method 'onViewClicked'");
    target.mRlSupport3 = Utils.castView(view, R.id.rl_support3, "field 'mRlSupport3'", RelativeLayout.class);
    rlSupport3ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The description text is clickable as well as bound, so it gets both a typed field and a
    // listener, like the rows above.
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'onViewClicked'");
    target.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", NovelOmitTextView.class);
    tvDescClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvMore1 = Utils.findRequiredViewAsType(source, R.id.iv_more1, "field 'mIvMore1'", ImageView.class);
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_catalog, "field 'mRlCatalog' and method 'onViewClicked'");
    target.mRlCatalog = Utils.castView(view, R.id.rl_catalog, "field 'mRlCatalog'", RelativeLayout.class);
    rlCatalogClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvMore2 = Utils.findRequiredViewAsType(source, R.id.iv_more2, "field 'mIvMore2'", ImageView.class);
    target.mIvFans3 = Utils.findRequiredViewAsType(source, R.id.iv_fans3, "field 'mIvFans3'", SimpleDraweeView.class);
    target.mFlFans3 = Utils.findRequiredViewAsType(source, R.id.fl_fans3, "field 'mFlFans3'", FrameLayout.class);
    target.mIvFans2 = Utils.findRequiredViewAsType(source, R.id.iv_fans2, "field 'mIvFans2'", SimpleDraweeView.class);
    target.mFlFans2 = Utils.findRequiredViewAsType(source, R.id.fl_fans2, "field 'mFlFans2'", FrameLayout.class);
    target.mIvFans1 = Utils.findRequiredViewAsType(source, R.id.iv_fans1, "field 'mIvFans1'", SimpleDraweeView.class);
    target.mFlFans1 = Utils.findRequiredViewAsType(source, R.id.fl_fans1, "field 'mFlFans1'", FrameLayout.class);
    target.mRecyclerRecommend1 = Utils.findRequiredViewAsType(source, R.id.recycler_recommend1, "field 'mRecyclerRecommend1'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", NovelProgressLoadingView.class);
    target.mDetailHint = Utils.findRequiredViewAsType(source, R.id.detail_hint, "field 'mDetailHint'", NovelDetailHint.class);
    target.mCanContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mCanContentView'", CoordinatorLayout.class);
    // mToolBar (tool_bar) and mToolbar (toolbar) differ only in letter case but are separate
    // fields bound to separate views; mToolBarEmpty further down is a third view of the same
    // NovelMyToolBar type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", NovelMyToolBar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
    target.mBlurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'mBlurringView'", BlurringView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvCopyrightDesc = Utils.findRequiredViewAsType(source, R.id.tv_copyright_desc, "field 'mTvCopyrightDesc'", TextView.class);
    target.mLlRecommend1 = Utils.findRequiredViewAsType(source, R.id.ll_recommend_1, "field 'mLlRecommend1'", LinearLayout.class);
    target.mRecyclerRecommend2 = Utils.findRequiredViewAsType(source, R.id.recycler_recommend2, "field 'mRecyclerRecommend2'", RecyclerView.class);
    target.mLlRecommend2 = Utils.findRequiredViewAsType(source, R.id.ll_recommend_2, "field 'mLlRecommend2'", LinearLayout.class);
    target.mRecyclerRecommend3 = Utils.findRequiredViewAsType(source, R.id.recycler_recommend3, "field 'mRecyclerRecommend3'", RecyclerView.class);
    target.mLlRecommend3 = Utils.findRequiredViewAsType(source, R.id.ll_recommend_3, "field 'mLlRecommend3'", LinearLayout.class);
    target.mTvChange1 = Utils.findRequiredViewAsType(source, R.id.tv_change1, "field 'mTvChange1'", TextView.class);
    target.mTvChange2 = Utils.findRequiredViewAsType(source, R.id.tv_change2, "field 'mTvChange2'", TextView.class);
    target.mTvChange3 = Utils.findRequiredViewAsType(source, R.id.tv_change3, "field 'mTvChange3'", TextView.class);
    target.mTvAdd1 = Utils.findRequiredViewAsType(source, R.id.tv_add1, "field 'mTvAdd1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fans_rank, "field 'mRlFansRank' and method 'onViewClicked'");
    target.mRlFansRank = Utils.castView(view, R.id.rl_fans_rank, "field 'mRlFansRank'", RelativeLayout.class);
    rlFansRankClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The text views near the download, read and collect frames are bound without listeners; only
    // the frame views and the more icon below get click handling.
    target.mTvDoDownload = Utils.findRequiredViewAsType(source, R.id.tv_do_download, "field 'mTvDoDownload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_do_download, "field 'mFlDoDownload' and method 'onViewClicked'");
    target.mFlDoDownload = Utils.castView(view, R.id.fl_do_download, "field 'mFlDoDownload'", FrameLayout.class);
    flDoDownloadClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_do_read, "field 'mFlDoRead' and method 'onViewClicked'");
    target.mFlDoRead = Utils.castView(view, R.id.fl_do_read, "field 'mFlDoRead'", FrameLayout.class);
    flDoReadClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_do_collect, "field 'mFlDoCollect' and method 'onViewClicked'");
    target.mFlDoCollect = Utils.castView(view, R.id.fl_do_collect, "field 'mFlDoCollect'", FrameLayout.class);
    flDoCollectClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvDoCollect = Utils.findRequiredViewAsType(source, R.id.tv_do_collect, "field 'mTvDoCollect'", TextView.class);
    target.mTvFansEnterDesc = Utils.findRequiredViewAsType(source, R.id.tv_fans_enter_desc, "field 'mTvFansEnterDesc'", TextView.class);
    // The lookup goes only by id, and here the ids (ll_detail_support, ll_detail_bottom,
    // ll_detail_content) differ from the field names, so renaming a field does not change which
    // view it receives.
    target.mLlSupport = Utils.findRequiredViewAsType(source, R.id.ll_detail_support, "field 'mLlSupport'", LinearLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_detail_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_detail_content, "field 'mLlContent'", LinearLayout.class);
    target.mToolBarEmpty = Utils.findRequiredViewAsType(source, R.id.tool_bar_empty, "field 'mToolBarEmpty'", NovelMyToolBar.class);
    // These last four fields drop the m prefix used elsewhere; they are bound and later cleared
    // exactly like the others, and a rename must change both the activity field and this
    // assignment.
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.tvFreeTip = Utils.findRequiredViewAsType(source, R.id.tv_free_tip, "field 'tvFreeTip'", TextView.class);
    target.viewCountDown = Utils.findRequiredViewAsType(source, R.id.view_count_down, "field 'viewCountDown'", LimitFreeCountDownTimeView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
  }

  /**
   * Undoes everything the constructor set up; after it returns, this binding cannot be used again.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before any of the activity's fields are
    // touched.
    NovelDetailActivity target = this.target;
    // A second call fails here before any field is changed, so each binding supports exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared ahead of the field nulling below, so from this point on the binding counts as spent
    // even if a later step throws.
    this.target = null;

    // Nulling every view field lets the activity drop its references to the layout. Any activity
    // code that runs after unbind sees null for these views and must check before using them.
    target.mCanRefreshHeader = null;
    target.mHeader = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvAuthor = null;
    target.mTvHot = null;
    target.mTvTag1 = null;
    target.mTvTag2 = null;
    target.mLlTags = null;
    target.mLlTopContent = null;
    target.mToolbar = null;
    target.mToolbarlayout = null;
    target.mAppbar = null;
    target.mIvSupport1 = null;
    target.mTvSupportNum1 = null;
    target.mTvSupportDesc1 = null;
    target.mRlSupport1 = null;
    target.mIvSupport2 = null;
    target.mTvSupportNum2 = null;
    target.mTvSupportDesc2 = null;
    target.mRlSupport2 = null;
    target.mIvSupport3 = null;
    target.mTvSupportNum3 = null;
    target.mTvSupportDesc31 = null;
    target.mRlSupport3 = null;
    target.mTvDesc = null;
    target.mIvMore1 = null;
    target.mTvUpdate = null;
    target.mRlCatalog = null;
    target.mIvMore2 = null;
    target.mIvFans3 = null;
    target.mFlFans3 = null;
    target.mIvFans2 = null;
    target.mFlFans2 = null;
    target.mIvFans1 = null;
    target.mFlFans1 = null;
    target.mRecyclerRecommend1 = null;
    target.mLoadingView = null;
    target.mDetailHint = null;
    target.mCanContentView = null;
    target.mToolBar = null;
    target.mRefresh = null;
    target.mBlurringView = null;
    target.mTvCreateTime = null;
    target.mTvCopyrightDesc = null;
    target.mLlRecommend1 = null;
    target.mRecyclerRecommend2 = null;
    target.mLlRecommend2 = null;
    target.mRecyclerRecommend3 = null;
    target.mLlRecommend3 = null;
    target.mTvChange1 = null;
    target.mTvChange2 = null;
    target.mTvChange3 = null;
    target.mTvAdd1 = null;
    target.mRlFansRank = null;
    target.mTvDoDownload = null;
    target.mFlDoDownload = null;
    target.mFlDoRead = null;
    target.mFlDoCollect = null;
    target.mIvMore = null;
    target.mTvDoCollect = null;
    target.mTvFansEnterDesc = null;
    target.mLlSupport = null;
    target.mLlBottom = null;
    target.mLlContent = null;
    target.mToolBarEmpty = null;
    target.tvFree = null;
    target.tvFreeTip = null;
    target.viewCountDown = null;
    target.flAd = null;

    // Each listener captures the activity, so it is removed from its view before the kept
    // reference is dropped; otherwise a view that outlives the binding would keep the activity
    // reachable through its listener.
    rlSupport1ClickedView.setOnClickListener(null);
    rlSupport1ClickedView = null;
    rlSupport2ClickedView.setOnClickListener(null);
    rlSupport2ClickedView = null;
    rlSupport3ClickedView.setOnClickListener(null);
    rlSupport3ClickedView = null;
    tvDescClickedView.setOnClickListener(null);
    tvDescClickedView = null;
    rlCatalogClickedView.setOnClickListener(null);
    rlCatalogClickedView = null;
    rlFansRankClickedView.setOnClickListener(null);
    rlFansRankClickedView = null;
    flDoDownloadClickedView.setOnClickListener(null);
    flDoDownloadClickedView = null;
    flDoReadClickedView.setOnClickListener(null);
    flDoReadClickedView = null;
    flDoCollectClickedView.setOnClickListener(null);
    flDoCollectClickedView = null;
    ivMoreClickedView.setOnClickListener(null);
    ivMoreClickedView = null;
  }
}
