/*
 * Binds the reading footer screen's views by resource id into the activity's fields: toolbar,
 * reminder text, three fan avatar slots, a comment container, three recommendation lists with
 * their change labels, and a support icon. Five clickable views (like, support author, share, fans
 * entry, back to bookcase) each get a debouncing listener that forwards the clicked view to the
 * activity's onViewClicked. The binder keeps those five views so unbind can detach their listeners
 * after it nulls every activity field; unbinding twice throws.
 */
package com.raldazo.novel.ui.read;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelReadFooterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null value here marks the bindings
   * as already cleared.
   */
  private NovelReadFooterActivity target;

  /**
   * The five View fields below hold the clickable views only so unbind can remove their listeners.
   */
  private View llLikeView;

  private View llSupportAuthorView;

  private View llShareView;

  private View rlFansEnterGoView;

  private View tvBackBookcaseView;

  public NovelReadFooterActivity_ViewBinding(NovelReadFooterActivity target) {
    // Searches from the window's decor view, so each id must be present somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below uses a required-view helper, so a missing id or a view of the wrong class
   * stops binding with an exception instead of leaving a null field.
   */
  public NovelReadFooterActivity_ViewBinding(final NovelReadFooterActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", NovelMyToolBar.class);
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tvReminder'", TextView.class);
    View view;
    // Clickable views are found untyped, cast into the activity field, and the same instance is
    // kept here and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeView = view;
    // All five listeners call onViewClicked with the clicked view, so that method has to branch on
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support_author, "field 'llSupportAuthor' and method 'onViewClicked'");
    target.llSupportAuthor = Utils.castView(view, R.id.ll_support_author, "field 'llSupportAuthor'", LinearLayout.class);
    llSupportAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fan slots are bound from 3 down to 1, each as an image view plus its frame container;
    // the order does not matter because every id is looked up on its own.
    target.ivFans3 = Utils.findRequiredViewAsType(source, R.id.iv_fans3, "field 'ivFans3'", SimpleDraweeView.class);
    target.flFans3 = Utils.findRequiredViewAsType(source, R.id.fl_fans3, "field 'flFans3'", FrameLayout.class);
    target.ivFans2 = Utils.findRequiredViewAsType(source, R.id.iv_fans2, "field 'ivFans2'", SimpleDraweeView.class);
    target.flFans2 = Utils.findRequiredViewAsType(source, R.id.fl_fans2, "field 'flFans2'", FrameLayout.class);
    target.ivFans1 = Utils.findRequiredViewAsType(source, R.id.iv_fans1, "field 'ivFans1'", SimpleDraweeView.class);
    target.flFans1 = Utils.findRequiredViewAsType(source, R.id.fl_fans1, "field 'flFans1'", FrameLayout.class);
    // The fans entry row gets the same forwarding listener as the three buttons above.
    view = Utils.findRequiredView(source, R.id.rl_fans_enter_go, "field 'rlFansEnterGo' and method 'onViewClicked'");
    target.rlFansEnterGo = Utils.castView(view, R.id.rl_fans_enter_go, "field 'rlFansEnterGo'", RelativeLayout.class);
    rlFansEnterGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flComent = Utils.findRequiredViewAsType(source, R.id.fl_coment, "field 'flComent'", FrameLayout.class);
    // The back-to-bookcase text is clickable through the same onViewClicked route.
    view = Utils.findRequiredView(source, R.id.tv_back_bookcase, "field 'tvBackBookcase' and method 'onViewClicked'");
    target.tvBackBookcase = Utils.castView(view, R.id.tv_back_bookcase, "field 'tvBackBookcase'", TextView.class);
    tvBackBookcaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFansEnterDesc = Utils.findRequiredViewAsType(source, R.id.tv_fans_enter_desc, "field 'mTvFansEnterDesc'", TextView.class);
    // Three recommendation blocks follow one pattern, a RecyclerView plus its LinearLayout, and
    // the change labels after them use the same 1 to 3 numbering.
    target.mRecyclerRecommend1 = Utils.findRequiredViewAsType(source, R.id.recycler_recommend1, "field 'mRecyclerRecommend1'", RecyclerView.class);
    target.mLlRecommend1 = Utils.findRequiredViewAsType(source, R.id.ll_recommend_1, "field 'mLlRecommend1'", LinearLayout.class);
    target.mRecyclerRecommend2 = Utils.findRequiredViewAsType(source, R.id.recycler_recommend2, "field 'mRecyclerRecommend2'", RecyclerView.class);
    target.mLlRecommend2 = Utils.findRequiredViewAsType(source, R.id.ll_recommend_2, "field 'mLlRecommend2'", LinearLayout.class);
    target.mRecyclerRecommend3 = Utils.findRequiredViewAsType(source, R.id.recycler_recommend3, "field 'mRecyclerRecommend3'", RecyclerView.class);
    target.mLlRecommend3 = Utils.findRequiredViewAsType(source, R.id.ll_recommend_3, "field 'mLlRecommend3'", LinearLayout.class);
    target.mTvChange1 = Utils.findRequiredViewAsType(source, R.id.tv_change1, "field 'mTvChange1'", TextView.class);
    target.mTvChange2 = Utils.findRequiredViewAsType(source, R.id.tv_change2, "field 'mTvChange2'", TextView.class);
    target.mTvChange3 = Utils.findRequiredViewAsType(source, R.id.tv_change3, "field 'mTvChange3'", TextView.class);
    // mIvSupport1 and mTvAdd1 are the last two lookups and get no click listener here.
    target.mIvSupport1 = Utils.findRequiredViewAsType(source, R.id.iv_support1, "field 'mIvSupport1'", ImageView.class);
    target.mTvAdd1 = Utils.findRequiredViewAsType(source, R.id.tv_add1, "field 'mTvAdd1'", TextView.class);
  }

  @Override
  public void unbind() {
    NovelReadFooterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes every later unbind throw.
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the views once unbound.
    target.toolBar = null;
    target.tvReminder = null;
    target.llLike = null;
    target.llSupportAuthor = null;
    target.llShare = null;
    target.ivFans3 = null;
    target.flFans3 = null;
    target.ivFans2 = null;
    target.flFans2 = null;
    target.ivFans1 = null;
    target.flFans1 = null;
    target.rlFansEnterGo = null;
    target.flComent = null;
    target.tvBackBookcase = null;
    target.mTvFansEnterDesc = null;
    target.mRecyclerRecommend1 = null;
    target.mLlRecommend1 = null;
    target.mRecyclerRecommend2 = null;
    target.mLlRecommend2 = null;
    target.mRecyclerRecommend3 = null;
    target.mLlRecommend3 = null;
    target.mTvChange1 = null;
    target.mTvChange2 = null;
    target.mTvChange3 = null;
    target.mIvSupport1 = null;
    target.mTvAdd1 = null;

    // Each listener is an inner class that captures the activity, so it is removed from its view
    // before the view reference is dropped.
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    llSupportAuthorView.setOnClickListener(null);
    llSupportAuthorView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    rlFansEnterGoView.setOnClickListener(null);
    rlFansEnterGoView = null;
    tvBackBookcaseView.setOnClickListener(null);
    tvBackBookcaseView = null;
  }
}
