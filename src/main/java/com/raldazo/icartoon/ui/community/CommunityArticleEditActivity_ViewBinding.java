/*
 * Binds the edit-article screen's views into fields of a CommunityArticleEditActivity and routes
 * taps on nine of them to its single onViewClicked(View) method. The constructor looks up each id
 * under the given root view, checks that the view exists and has the expected type, and stores it
 * on the activity. Each tappable view gets a debounced listener, and that view is also kept in a
 * private field here, because unbind() needs it to detach the listener. Call unbind() exactly once
 * after construction: it clears the activity's fields and listeners, and a second call throws.
 */
package com.raldazo.icartoon.ui.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ui.community.editor.RichTextEditor;
import com.raldazo.icartoon.view.draweetextview.DraweeEditView;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerWidgetEmoji;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class CommunityArticleEditActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind() sets it to null, and a second unbind() sees null
   * and throws.
   */
  private CommunityArticleEditActivity target;

  /**
   * This and the other private View fields exist only so unbind() can remove their click
   * listeners; insertView and voteCloseView have no matching field on the activity.
   */
  private View uploadView;

  private View locationView;

  private View voteCloseView;

  private View insertView;

  private View selectCircleView;

  private View topicView;

  private View voteView;

  private View emojiView;

  private View userView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window. The
   * content view must already be set, or the first required lookup throws.
   */
  public CommunityArticleEditActivity_ViewBinding(CommunityArticleEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityArticleEditActivity_ViewBinding(final CommunityArticleEditActivity target,
      View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener, so the same View can be
    // cast into the field and also kept for unbind().
    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichTextEditor.class);
    // The description string names both the field and the method, so a missing-view error says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'btnImage' and method 'onViewClicked'");
    target.btnImage = Utils.castView(view, R.id.iv_upload, "field 'btnImage'", ImageView.class);
    uploadView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled on the main thread, so a fast double tap on upload does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method with the clicked view, so the
        // activity must tell the buttons apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.mInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_number, "field 'mInputNumber'", TextView.class);
    target.mEmojiTab = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'mEmojiTab'", TabPagerWidgetEmoji.class);
    target.mEmojiPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mEmojiPager'", ViewPagerFixed.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mEmojiLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'mEmojiLayout'", RelativeLayout.class);
    target.mArticleTitle = Utils.findRequiredViewAsType(source, R.id.et_article_title, "field 'mArticleTitle'", DraweeEditView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", LinearLayout.class);
    target.ll2000 = Utils.findRequiredViewAsType(source, R.id.ll_2000, "field 'll2000'", LinearLayout.class);
    target.tvTitleInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_title_input_number, "field 'tvTitleInputNumber'", TextView.class);
    // The location row is both kept as a LinearLayout field and made clickable; tvLocation below
    // is only a field, so taps on the text reach the row's listener.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_circle, "field 'tvSelectCircle' and method 'onViewClicked'");
    target.tvSelectCircle = Utils.castView(view, R.id.tv_select_circle, "field 'tvSelectCircle'", TextView.class);
    selectCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topic, "field 'ivTopic' and method 'onViewClicked'");
    target.ivTopic = Utils.castView(view, R.id.iv_topic, "field 'ivTopic'", ImageView.class);
    topicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vote, "field 'ivVote' and method 'onViewClicked'");
    target.ivVote = Utils.castView(view, R.id.iv_vote, "field 'ivVote'", ImageView.class);
    voteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The vote list, container and spacer are plain fields with no listener; only ivVote and the
    // close button react to taps.
    target.recyclerVote = Utils.findRequiredViewAsType(source, R.id.recycler_vote, "field 'recyclerVote'", RecyclerView.class);
    target.llVote = Utils.findRequiredViewAsType(source, R.id.ll_vote, "field 'llVote'", LinearLayout.class);
    target.spaceVote = Utils.findRequiredViewAsType(source, R.id.space_vote, "field 'spaceVote'", Space.class);
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onViewClicked'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The insert button is bound for its click only, so nothing is assigned on the activity and
    // only insertView holds it.
    view = Utils.findRequiredView(source, R.id.iv_insert, "method 'onViewClicked'");
    insertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same as the insert button: the vote-close view exists only to forward clicks, and
    // voteCloseView holds it so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_vote_close, "method 'onViewClicked'");
    voteCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target first, so a repeated call fails fast instead of running on half-cleared state.
   */
  @Override
  public void unbind() {
    CommunityArticleEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after they are torn down; any later
    // use of these fields throws a NullPointerException.
    target.mToolBar = null;
    target.mEditor = null;
    target.btnImage = null;
    target.mInputNumber = null;
    target.mEmojiTab = null;
    target.mEmojiPager = null;
    target.mLoadingView = null;
    target.mEmojiLayout = null;
    target.mArticleTitle = null;
    target.llBottom = null;
    target.rootView = null;
    target.ll2000 = null;
    target.tvTitleInputNumber = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.tvSelectCircle = null;
    target.ivTopic = null;
    target.ivUser = null;
    target.ivVote = null;
    target.recyclerVote = null;
    target.llVote = null;
    target.spaceVote = null;
    target.ivEmoji = null;

    // The listeners are anonymous classes that capture target, so removing them breaks the path
    // from the views back to the activity.
    uploadView.setOnClickListener(null);
    uploadView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    selectCircleView.setOnClickListener(null);
    selectCircleView = null;
    topicView.setOnClickListener(null);
    topicView = null;
    userView.setOnClickListener(null);
    userView = null;
    voteView.setOnClickListener(null);
    voteView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    insertView.setOnClickListener(null);
    insertView = null;
    voteCloseView.setOnClickListener(null);
    voteCloseView = null;
  }
}
