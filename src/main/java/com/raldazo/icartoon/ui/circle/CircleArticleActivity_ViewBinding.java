/*
 * Binds the views of a circle article screen into fields of a CircleArticleActivity and routes
 * clicks from nine views to that activity's single onViewClicked method. The constructor looks up
 * each view by id in a root view, assigns it to the activity field and, for clickable views,
 * installs a listener and keeps the view here. unbind must be called at most once: it nulls every
 * bound activity field, detaches each stored listener and clears this binder's own references.
 */
package com.raldazo.icartoon.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class CircleArticleActivity_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until unbind; unbind uses a null value here to detect that the
    * bindings were already cleared.
    */
   private CircleArticleActivity target;
   /**
    * These views are kept only so unbind can remove their click listeners later. The last three
    * have no matching field on the activity.
    */
   private View ivShareView;
   private View ivPraiseView;
   private View tvUserFocusView;
   private View etCommentView;
   private View ivCommentView;
   private View ivBackToTopView;
   private View userInfo1View;
   private View titleTypeView;
   private View userInfo2View;

   /**
    * Searches the whole window's decor view, so the activity's layout must already be set;
    * otherwise the required lookups below fail.
    */
   public CircleArticleActivity_ViewBinding(CircleArticleActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public CircleArticleActivity_ViewBinding(final CircleArticleActivity target, View source) {
      this.target = target;
      // Scratch variable reused for each clickable view: the view is stored, cast into the
      // activity field and given a listener.
      View view;
      // The quoted string names the field in the error ButterKnife raises when the id is missing
      // or the view has a different type, so every view here is mandatory in the layout.
      target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
      target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolBar.class);
      target.rvComments = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvComments'", RecyclerViewEmpty.class);
      target.mainLoadingView = Utils.findRequiredViewAsType(source, R.id.main_loadingView, "field 'mainLoadingView'", ProgressLoadingView.class);
      target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
      target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
      // The view is first found as a plain View and then cast. This way the same object is
      // assigned to the field, kept for unbind and given the listener.
      view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
      target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
      this.ivShareView = view;
      // DebouncingOnClickListener drops rapid repeat clicks. Every clickable view here calls the
      // same onViewClicked(v), so the activity has to branch on v's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'onViewClicked'");
      target.ivPraise = Utils.castView(view, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
      this.ivPraiseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      // More plain field bindings with no listener; their order relative to the clickable ones
      // does not matter because each lookup is independent.
      target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
      target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
      target.llUserTitle = Utils.findRequiredViewAsType(source, R.id.ll_title_user, "field 'llUserTitle'", LinearLayout.class);
      target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
      target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
      view = Utils.findRequiredView(source, R.id.tv_user_focus, "field 'tvUserFocus' and method 'onViewClicked'");
      target.tvUserFocus = Utils.castView(view, R.id.tv_user_focus, "field 'tvUserFocus'", TextView.class);
      this.tvUserFocusView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      // The id cyan_edit is bound to a DraweeTextView, not an editable field, and its tap is
      // handled like the others through onViewClicked.
      view = Utils.findRequiredView(source, R.id.cyan_edit, "field 'etComment' and method 'onViewClicked'");
      target.etComment = Utils.castView(view, R.id.cyan_edit, "field 'etComment'", DraweeTextView.class);
      this.etCommentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.ivTitleArrow = Utils.findRequiredViewAsType(source, R.id.iv_title_arrow, "field 'ivTitleArrow'", ImageView.class);
      target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
      target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
      target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
      view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
      target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
      this.ivCommentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_back_to_top, "field 'ivBackToTop' and method 'onViewClicked'");
      target.ivBackToTop = Utils.castView(view, R.id.iv_back_to_top, "field 'ivBackToTop'", ImageView.class);
      this.ivBackToTopView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      // Click-only bindings: the activity gets no field for these three views, so this binder's
      // field is the only reference used to detach the listener.
      view = Utils.findRequiredView(source, R.id.rl_user_info1, "method 'onViewClicked'");
      this.userInfo1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_title_type, "method 'onViewClicked'");
      this.titleTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_user_info2, "method 'onViewClicked'");
      this.userInfo2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
   }

   @Override
   public void unbind() {
      // Copied to a local before this.target is nulled, so the rest of the method can still clear
      // the activity's fields.
      CircleArticleActivity target = this.target;
      // A second unbind finds target null and throws instead of silently doing nothing, which
      // exposes double teardown.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulled first, so any later unbind call fails at the check above even if clearing below
         // were to throw.
         this.target = null;
         // Clears all 22 fields set in the constructor; any later use of them by the activity hits
         // null instead of stale views.
         target.root = null;
         target.mToolbar = null;
         target.rvComments = null;
         target.mainLoadingView = null;
         target.llGroup = null;
         target.tvComments = null;
         target.ivShare = null;
         target.ivPraise = null;
         target.footer = null;
         target.refresh = null;
         target.llUserTitle = null;
         target.ivAvatar = null;
         target.tvLevel = null;
         target.tvUserFocus = null;
         target.tvUserName = null;
         target.etComment = null;
         target.ivTitleArrow = null;
         target.tvTitleType = null;
         target.tvCommentNum = null;
         target.tvPraiseNum = null;
         target.ivComment = null;
         target.ivBackToTop = null;
         // Each anonymous listener captures the final target, so removing it stops the view from
         // holding a reference to the activity. All nine stored views must be handled here, or
         // that view would keep the activity reachable.
         this.ivShareView.setOnClickListener(null);
         this.ivShareView = null;
         this.ivPraiseView.setOnClickListener(null);
         this.ivPraiseView = null;
         this.tvUserFocusView.setOnClickListener(null);
         this.tvUserFocusView = null;
         this.etCommentView.setOnClickListener(null);
         this.etCommentView = null;
         this.ivCommentView.setOnClickListener(null);
         this.ivCommentView = null;
         this.ivBackToTopView.setOnClickListener(null);
         this.ivBackToTopView = null;
         this.userInfo1View.setOnClickListener(null);
         this.userInfo1View = null;
         this.titleTypeView.setOnClickListener(null);
         this.titleTypeView = null;
         this.userInfo2View.setOnClickListener(null);
         this.userInfo2View = null;
      }
   }
}
