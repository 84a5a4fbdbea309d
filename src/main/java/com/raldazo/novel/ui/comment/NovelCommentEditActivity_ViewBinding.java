/*
 * Binds the comment-editing activity's views to its fields and sends clicks from the emoji button,
 * the insert button and the send button to the activity's single onViewClicked(View). The
 * constructor must run once the content view is set, because every lookup is required and fails
 * for a missing id. unbind() undoes both the field assignments and the listeners, and it may be
 * called only once.
 */
package com.raldazo.novel.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.draweetextview.EmojiEditText;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerWidgetEmoji;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelCommentEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets this to null, and that marks the binding as spent.
   */
  private NovelCommentEditActivity target;

  /**
   * Each clickable view is kept here only so that unbind() can remove its listener after the
   * activity's fields are cleared.
   */
  private View viewInsetEmoji;

  private View viewInsertNovel;

  private View viewSend;

  public NovelCommentEditActivity_ViewBinding(NovelCommentEditActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or has the wrong type, so a layout without
   * one of these views fails here and not later.
   */
  public NovelCommentEditActivity_ViewBinding(final NovelCommentEditActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NovelMyToolBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.cyan_edit, "field 'etComment'", EmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_inset_emoji, "field 'ivInsetEmoji' and method 'onViewClicked'");
    target.ivInsetEmoji = Utils.castView(view, R.id.iv_inset_emoji, "field 'ivInsetEmoji'", ImageView.class);
    viewInsetEmoji = view;
    // The debouncing listener drops a click that follows too closely on the previous one; all
    // three buttons go to the same handler, which has to tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insert_novel, "field 'ivInsertNovel' and method 'onViewClicked'");
    target.ivInsertNovel = Utils.castView(view, R.id.iv_insert_novel, "field 'ivInsertNovel'", ImageView.class);
    viewInsertNovel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_number, "field 'tvInputNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvCommentSend' and method 'onViewClicked'");
    target.tvCommentSend = Utils.castView(view, R.id.tv_send, "field 'tvCommentSend'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TabPagerWidgetEmoji.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.faceLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'faceLayout'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.emojiLoadingView, "field 'loadingView'", NovelProgressLoadingView.class);
  }

  @Override
  public void unbind() {
    NovelCommentEditActivity target = this.target;
    // A second call fails here, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etComment = null;
    target.ivInsetEmoji = null;
    target.ivInsertNovel = null;
    target.tvInputNumber = null;
    target.tvCommentSend = null;
    target.tabPager = null;
    target.viewPager = null;
    target.faceLayout = null;
    target.loadingView = null;

    // Detaching the listeners stops the anonymous classes, which capture the activity, from
    // keeping it reachable through these views.
    viewInsetEmoji.setOnClickListener(null);
    viewInsetEmoji = null;
    viewInsertNovel.setOnClickListener(null);
    viewInsertNovel = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
