/*
 * Binds a fragment's comment section: a header with the comment count and a publish button, three
 * fixed comment slots numbered 1 to 3, a more-hot-comments row, a spacer, and containers for the
 * content and empty states. The caller supplies the root view, since unlike the activity binders
 * there is no constructor that reads a window. Two views, publish comment and more hot comments,
 * get debouncing listeners that forward to the fragment's onViewClicked. Unbind nulls every field,
 * removes both listeners and refuses a second call.
 */
package com.raldazo.novel.ui.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;

public class NovelReadFooterCommentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it as the already-cleared flag.
   */
  private NovelReadFooterCommentFragment target;

  /**
   * Kept only to detach the publish-comment listener in unbind.
   */
  private View tvPublishCommentView;

  /**
   * Kept only to detach the more-hot-comments listener in unbind.
   */
  private View llHotCommentMoreView;

  /**
   * source must be the fragment's inflated root, because each id is searched for under it and a
   * missing one throws rather than binding null.
   */
  public NovelReadFooterCommentFragment_ViewBinding(final NovelReadFooterCommentFragment target,
      View source) {
    // The anonymous listeners capture the final target parameter rather than this field, which is
    // why unbind must also remove them from their views.
    this.target = target;

    target.rlCommentHeader = Utils.findRequiredViewAsType(source, R.id.rl_comment_header, "field 'rlCommentHeader'", RelativeLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    View view;
    // Publish comment is fetched as a plain View, cast into the fragment field, and the same
    // instance is kept and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_publish_comment, "field 'tvPublishComment' and method 'onViewClicked'");
    target.tvPublishComment = Utils.castView(view, R.id.tv_publish_comment, "field 'tvPublishComment'", TextView.class);
    tvPublishCommentView = view;
    // Debouncing suppresses quick repeat taps; the click passes the view to onViewClicked, which
    // the more-hot-comments row shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Slot 1 starts here; userFlag1 to userFlag3 are all bound in this block, while slots 2 and 3
    // bind no user flag of their own.
    target.imageHead1 = Utils.findRequiredViewAsType(source, R.id.image_head_1, "field 'imageHead1'", SimpleDraweeView.class);
    target.userFlag1 = Utils.findRequiredViewAsType(source, R.id.iv_user_flag1, "field 'userFlag1'", SimpleDraweeView.class);
    target.userFlag2 = Utils.findRequiredViewAsType(source, R.id.iv_user_flag2, "field 'userFlag2'", SimpleDraweeView.class);
    target.userFlag3 = Utils.findRequiredViewAsType(source, R.id.iv_user_flag3, "field 'userFlag3'", SimpleDraweeView.class);
    target.tvUserName1 = Utils.findRequiredViewAsType(source, R.id.tv_user_name_1, "field 'tvUserName1'", TextView.class);
    // tvTop and tvElite, like the line separators, are bound as plain View without a type check,
    // so any view class is accepted for those ids.
    target.tvTop1 = Utils.findRequiredView(source, R.id.tv_top_1, "field 'tvTop1'");
    target.tvElite1 = Utils.findRequiredView(source, R.id.tv_elite_1, "field 'tvElite1'");
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
    // Comment content uses DraweeTextView rather than TextView, so the layout must declare that
    // class or the cast throws.
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", DraweeTextView.class);
    target.tvComeFrom1 = Utils.findRequiredViewAsType(source, R.id.tv_come_from_1, "field 'tvComeFrom1'", TextView.class);
    target.ivParise1 = Utils.findRequiredViewAsType(source, R.id.iv_parise_1, "field 'ivParise1'", ImageView.class);
    target.tvParise1 = Utils.findRequiredViewAsType(source, R.id.tv_parise_1, "field 'tvParise1'", TextView.class);
    target.llParise1 = Utils.findRequiredViewAsType(source, R.id.ll_parise_1, "field 'llParise1'", LinearLayout.class);
    target.tvReply1 = Utils.findRequiredViewAsType(source, R.id.tv_reply_1, "field 'tvReply1'", TextView.class);
    target.llReply1 = Utils.findRequiredViewAsType(source, R.id.ll_reply_1, "field 'llReply1'", LinearLayout.class);
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item_1, "field 'llItem1'", LinearLayout.class);
    // Each slot ends with its separator line; slot 2 below repeats slot 1's ids with suffix 2, for
    // example tv_time_1 becomes tv_time_2.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.imageHead2 = Utils.findRequiredViewAsType(source, R.id.image_head_2, "field 'imageHead2'", SimpleDraweeView.class);
    target.tvUserName2 = Utils.findRequiredViewAsType(source, R.id.tv_user_name_2, "field 'tvUserName2'", TextView.class);
    target.tvTop2 = Utils.findRequiredView(source, R.id.tv_top_2, "field 'tvTop2'");
    target.tvElite2 = Utils.findRequiredView(source, R.id.tv_elite_2, "field 'tvElite2'");
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", DraweeTextView.class);
    target.tvComeFrom2 = Utils.findRequiredViewAsType(source, R.id.tv_come_from_2, "field 'tvComeFrom2'", TextView.class);
    target.ivParise2 = Utils.findRequiredViewAsType(source, R.id.iv_parise_2, "field 'ivParise2'", ImageView.class);
    target.tvParise2 = Utils.findRequiredViewAsType(source, R.id.tv_parise_2, "field 'tvParise2'", TextView.class);
    target.llParise2 = Utils.findRequiredViewAsType(source, R.id.ll_parise_2, "field 'llParise2'", LinearLayout.class);
    target.tvReply2 = Utils.findRequiredViewAsType(source, R.id.tv_reply_2, "field 'tvReply2'", TextView.class);
    target.llReply2 = Utils.findRequiredViewAsType(source, R.id.ll_reply_2, "field 'llReply2'", LinearLayout.class);
    target.llItem2 = Utils.findRequiredViewAsType(source, R.id.ll_item_2, "field 'llItem2'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    // Slot 3 repeats the same set of ids with suffix 3.
    target.imageHead3 = Utils.findRequiredViewAsType(source, R.id.image_head_3, "field 'imageHead3'", SimpleDraweeView.class);
    target.tvUserName3 = Utils.findRequiredViewAsType(source, R.id.tv_user_name_3, "field 'tvUserName3'", TextView.class);
    target.tvTop3 = Utils.findRequiredView(source, R.id.tv_top_3, "field 'tvTop3'");
    target.tvElite3 = Utils.findRequiredView(source, R.id.tv_elite_3, "field 'tvElite3'");
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tvTime3'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'tvContent3'", DraweeTextView.class);
    target.tvComeFrom3 = Utils.findRequiredViewAsType(source, R.id.tv_come_from_3, "field 'tvComeFrom3'", TextView.class);
    target.ivParise3 = Utils.findRequiredViewAsType(source, R.id.iv_parise_3, "field 'ivParise3'", ImageView.class);
    target.tvParise3 = Utils.findRequiredViewAsType(source, R.id.tv_parise_3, "field 'tvParise3'", TextView.class);
    target.llParise3 = Utils.findRequiredViewAsType(source, R.id.ll_parise_3, "field 'llParise3'", LinearLayout.class);
    target.tvReply3 = Utils.findRequiredViewAsType(source, R.id.tv_reply_3, "field 'tvReply3'", TextView.class);
    target.llReply3 = Utils.findRequiredViewAsType(source, R.id.ll_reply_3, "field 'llReply3'", LinearLayout.class);
    target.llItem3 = Utils.findRequiredViewAsType(source, R.id.ll_item_3, "field 'llItem3'", LinearLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line_3, "field 'line3'");
    // The more-hot-comments row follows the same find, cast, keep and listen sequence as publish
    // comment.
    view = Utils.findRequiredView(source, R.id.ll_hot_comment_more, "field 'llHotCommentMore' and method 'onViewClicked'");
    target.llHotCommentMore = Utils.castView(view, R.id.ll_hot_comment_more, "field 'llHotCommentMore'", LinearLayout.class);
    llHotCommentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field viewSpace is looked up by R.id.space; the error description names the field, not
    // the id.
    target.viewSpace = Utils.findRequiredView(source, R.id.space, "field 'viewSpace'");
    // The content and empty containers are the last lookups, and neither is clickable here.
    target.mLlCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'mLlCommentContent'", LinearLayout.class);
    target.mLlCommentEmpty = Utils.findRequiredViewAsType(source, R.id.ll_comment_empty, "field 'mLlCommentEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NovelReadFooterCommentFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the view hierarchy from the fragment, so the views can be
    // collected even if the fragment object outlives them.
    target.rlCommentHeader = null;
    target.tvCommentNum = null;
    target.tvPublishComment = null;
    target.imageHead1 = null;
    target.userFlag1 = null;
    target.userFlag2 = null;
    target.userFlag3 = null;
    target.tvUserName1 = null;
    target.tvTop1 = null;
    target.tvElite1 = null;
    target.tvTime1 = null;
    target.tvContent1 = null;
    target.tvComeFrom1 = null;
    target.ivParise1 = null;
    target.tvParise1 = null;
    target.llParise1 = null;
    target.tvReply1 = null;
    target.llReply1 = null;
    target.llItem1 = null;
    target.line1 = null;
    target.imageHead2 = null;
    target.tvUserName2 = null;
    target.tvTop2 = null;
    target.tvElite2 = null;
    target.tvTime2 = null;
    target.tvContent2 = null;
    target.tvComeFrom2 = null;
    target.ivParise2 = null;
    target.tvParise2 = null;
    target.llParise2 = null;
    target.tvReply2 = null;
    target.llReply2 = null;
    target.llItem2 = null;
    target.line2 = null;
    target.imageHead3 = null;
    target.tvUserName3 = null;
    target.tvTop3 = null;
    target.tvElite3 = null;
    target.tvTime3 = null;
    target.tvContent3 = null;
    target.tvComeFrom3 = null;
    target.ivParise3 = null;
    target.tvParise3 = null;
    target.llParise3 = null;
    target.tvReply3 = null;
    target.llReply3 = null;
    target.llItem3 = null;
    target.line3 = null;
    target.llHotCommentMore = null;
    target.viewSpace = null;
    target.mLlCommentContent = null;
    target.mLlCommentEmpty = null;

    // Listeners are removed after the fields are cleared; these two saved references are the only
    // way left to reach those views.
    tvPublishCommentView.setOnClickListener(null);
    tvPublishCommentView = null;
    llHotCommentMoreView.setOnClickListener(null);
    llHotCommentMoreView = null;
  }
}
