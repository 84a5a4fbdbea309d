/*
 * Finds the views of NewCommentActivity by resource ID, stores them in the activity's fields and
 * attaches its click and editor-action handlers; unbind undoes all of it. Each required lookup
 * throws IllegalStateException naming the field or method when the ID is missing or the view has
 * the wrong type, so the layout must contain every ID used here. The two views that carry
 * listeners are also kept in private fields, because unbind needs them to detach those listeners
 * after the activity's own fields are cleared. Call unbind once, when the views are no longer
 * used.
 */
package com.raldazo.icartoon.ui.comment;

import android.view.KeyEvent;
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
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class NewCommentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind call is
   * detected.
   */
  private NewCommentActivity target;

  private View cyanEditView;

  private View llTitleTypeView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public NewCommentActivity_ViewBinding(NewCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCommentActivity_ViewBinding(final NewCommentActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.ivTitleArrow = Utils.findRequiredViewAsType(source, R.id.iv_title_arrow, "field 'ivTitleArrow'", ImageView.class);
    target.tvComicName = Utils.findRequiredViewAsType(source, R.id.tv_comic_name, "field 'tvComicName'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // The description lists every use of cyan_edit, so a missing view reports all of them at once.
    view = Utils.findRequiredView(source, R.id.cyan_edit,
        "field 'etComment', method 'click', and method 'onEditorAction'");
    target.etComment = Utils.castView(view, R.id.cyan_edit, "field 'etComment'", DraweeTextView.class);
    cyanEditView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs its next
    // posted task, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(textView, actionId, event);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
    // ll_title_type has no field in the activity; it is looked up only to send its clicks to the
    // same click method as the edit box, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.ll_title_type,
        "method 'click'");
    llTitleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    NewCommentActivity target = this.target;
    // The activity is copied to a local before the field is nulled, so the rest of the method can
    // still clear the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the view tree, so code running
    // after unbind sees null rather than detached views.
    target.toolBar = null;
    target.canRefreshHeader = null;
    target.recycler = null;
    target.footer = null;
    target.refresh = null;
    target.tvComments = null;
    target.llGroup = null;
    target.ivTitleArrow = null;
    target.tvComicName = null;
    target.rlToolbar = null;
    target.llTitle = null;
    target.etComment = null;
    target.loadingView = null;
    target.tvTitleType = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable.
    cyanEditView.setOnClickListener(null);
    ((TextView) cyanEditView).setOnEditorActionListener(null);
    cyanEditView = null;
    llTitleTypeView.setOnClickListener(null);
    llTitleTypeView = null;
  }
}
