/*
 * Binds the image-sharing editor screen of CommunityShareImageActivity to the activity's fields
 * and sends every tappable control to one onViewClicked method. The bound views include the
 * toolbar, rich-text editor, title field, emoji tab and pager, and the location, circle, topic,
 * user and vote controls. The constructor walks the ids in a fixed order and assigns each found
 * view to a target field. For the nine clickable ids it also keeps the view privately and attaches
 * a debouncing listener. unbind nulls the twenty-two target fields and detaches all nine
 * listeners, and it can run only once per binding.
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
import com.raldazo.icartoon.view.other.AdjustSizeRelativeLayout;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerWidgetEmoji;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class CommunityShareImageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null here as a repeated call.
   */
  private CommunityShareImageActivity target;

  /**
   * These nine fields exist so unbind can clear each listener; iv_insert and iv_vote_close are
   * reachable through nothing else, because the activity has no field for them.
   */
  private View btnEmojiView;

  private View btnImageView;

  private View llLocationView;

  private View tvSelectCircleView;

  private View ivTopicView;

  private View ivUserView;

  private View ivVoteView;

  private View insertView;

  private View closeVoteView;

  public CommunityShareImageActivity_ViewBinding(CommunityShareImageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs, or the first required lookup, R.id.root, throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityShareImageActivity_ViewBinding(final CommunityShareImageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and throws if the id is missing or the
    // view has another type, for example an R.id.root that is not an AdjustSizeRelativeLayout; the
    // quoted text only labels that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", AdjustSizeRelativeLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichTextEditor.class);
    // Clickable views are found untyped first, so the same view can be cast into a field and also
    // kept in btnEmojiView for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'btnEmoji' and method 'onViewClicked'");
    target.btnEmoji = Utils.castView(view, R.id.iv_emoji, "field 'btnEmoji'", ImageView.class);
    btnEmojiView = view;
    // Every listener forwards the tapped view to the same onViewClicked, so the activity has to
    // branch on that view. The debouncing base class ignores a click that arrives while an earlier
    // debounced click is still pending, so a fast double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'btnImage' and method 'onViewClicked'");
    target.btnImage = Utils.castView(view, R.id.iv_upload, "field 'btnImage'", ImageView.class);
    btnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_circle, "field 'tvSelectCircle' and method 'onViewClicked'");
    target.tvSelectCircle = Utils.castView(view, R.id.tv_select_circle, "field 'tvSelectCircle'", TextView.class);
    tvSelectCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topic, "field 'ivTopic' and method 'onViewClicked'");
    target.ivTopic = Utils.castView(view, R.id.iv_topic, "field 'ivTopic'", ImageView.class);
    ivTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vote, "field 'ivVote' and method 'onViewClicked'");
    target.ivVote = Utils.castView(view, R.id.iv_vote, "field 'ivVote'", ImageView.class);
    ivVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerVote = Utils.findRequiredViewAsType(source, R.id.recycler_vote, "field 'recyclerVote'", RecyclerView.class);
    target.llVote = Utils.findRequiredViewAsType(source, R.id.ll_vote, "field 'llVote'", LinearLayout.class);
    target.spaceVote = Utils.findRequiredViewAsType(source, R.id.space_vote, "field 'spaceVote'", Space.class);
    // Only a click handler is requested for iv_insert, so there is no castView step and no
    // activity field to set here or null in unbind.
    view = Utils.findRequiredView(source, R.id.iv_insert, "method 'onViewClicked'");
    insertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same holds for iv_vote_close: the view is kept only in closeVoteView.
    view = Utils.findRequiredView(source, R.id.iv_vote_close, "method 'onViewClicked'");
    closeVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityShareImageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so if a later step throws, another unbind call fails at the
    // check above instead of repeating the work.
    this.target = null;

    target.rootView = null;
    target.mToolBar = null;
    target.mEditor = null;
    target.btnEmoji = null;
    target.btnImage = null;
    target.mInputNumber = null;
    target.mEmojiTab = null;
    target.mEmojiPager = null;
    target.mLoadingView = null;
    target.mEmojiLayout = null;
    target.mArticleTitle = null;
    target.llBottom = null;
    target.recyclerView = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.tvSelectCircle = null;
    target.ivTopic = null;
    target.ivUser = null;
    target.ivVote = null;
    target.recyclerVote = null;
    target.llVote = null;
    target.spaceVote = null;

    // The anonymous listeners hold the final target parameter, so detaching them stops the views
    // from keeping the activity alive after unbinding.
    btnEmojiView.setOnClickListener(null);
    btnEmojiView = null;
    btnImageView.setOnClickListener(null);
    btnImageView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    tvSelectCircleView.setOnClickListener(null);
    tvSelectCircleView = null;
    ivTopicView.setOnClickListener(null);
    ivTopicView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    ivVoteView.setOnClickListener(null);
    ivVoteView = null;
    insertView.setOnClickListener(null);
    insertView = null;
    closeVoteView.setOnClickListener(null);
    closeVoteView = null;
  }
}
