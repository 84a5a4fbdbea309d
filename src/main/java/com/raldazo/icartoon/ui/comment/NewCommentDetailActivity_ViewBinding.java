/*
 * Wires the layout of NewCommentDetailActivity into its fields and handlers, and takes them apart
 * again in unbind. Required lookups throw IllegalStateException when an ID is absent or of the
 * wrong class, with the quoted field or method names in the message. The edit box and the
 * ll_title_type row both forward clicks to onViewClicked; the edit box also forwards keyboard
 * actions to onEditorAction. The private copies of those two views exist only so unbind can remove
 * their listeners once the activity's fields are nulled.
 */
package com.raldazo.icartoon.ui.comment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class NewCommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value makes a repeated unbind throw.
   */
  private NewCommentDetailActivity target;

  private View cyanEditView;

  private View llTitleTypeView;

  /**
   * Uses the window decor view as the search root, so it works only after setContentView.
   */
  public NewCommentDetailActivity_ViewBinding(NewCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCommentDetailActivity_ViewBinding(final NewCommentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    // R.id.can_content_view is the list, and R.id.refresh is the refresh layout around it; the
    // field names differ from the ID names.
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LoadMoreView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshView'", CanRefreshLayout.class);
    // One lookup serves the field, the click handler and the editor-action handler, so a missing
    // cyan_edit is reported once for all three.
    view = Utils.findRequiredView(source, R.id.cyan_edit,
        "field 'etComment', method 'onViewClicked', and method 'onEditorAction'");
    target.etComment = Utils.castView(view, R.id.cyan_edit, "field 'etComment'", DraweeTextView.class);
    cyanEditView = view;
    // Debounced so that repeated taps queued before the main thread's next posted task lead to a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(textView, actionId, event);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    // The comment count field is bound to R.id.tv_reply_num, not to an ID named after the field.
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tvComments'", TextView.class);
    // Unlike in NewCommentActivity, ll_title_type is kept as a field here as well as being a click
    // target.
    view = Utils.findRequiredView(source, R.id.ll_title_type,
        "field 'llTitleType' and method 'onViewClicked'");
    target.llTitleType = Utils.castView(view, R.id.ll_title_type, "field 'llTitleType'", LinearLayout.class);
      llTitleTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivTitleArrow = Utils.findRequiredViewAsType(source, R.id.iv_title_arrow, "field 'ivTitleArrow'", ImageView.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
  }

  @Override
  public void unbind() {
    NewCommentDetailActivity target = this.target;
    // The binding is good for one unbind; later calls fail fast rather than touch views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after unbinding.
    target.toolBar = null;
    target.canContentView = null;
    target.footer = null;
    target.refreshView = null;
    target.etComment = null;
    target.loadingView = null;
    target.llGroup = null;
    target.tvComments = null;
    target.llTitleType = null;
    target.ivTitleArrow = null;
    target.tvTitleType = null;

    // Both listeners on cyan_edit and the one on ll_title_type capture the activity, so they are
    // detached before the saved views are dropped.
    cyanEditView.setOnClickListener(null);
    ((TextView) cyanEditView).setOnEditorActionListener(null);
    cyanEditView = null;
    llTitleTypeView.setOnClickListener(null);
    llTitleTypeView = null;
  }
}
