/*
 * Binds the comment-request dialog's three buttons and its content layout to the dialog's fields,
 * and routes every button click to the dialog's single onClick method. The constructor looks up
 * and wires each view. unbind() later clears the fields and listeners and can run only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class RequestCommentDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog from construction until unbind(); a null value marks the bindings as
   * already cleared.
   */
  private RequestCommentDialog target;

  /**
   * The raw button views are kept so that unbind() can detach their click listeners after the
   * dialog's own fields have been nulled.
   */
  private View btnGoodView;
  private View btnSuggestView;
  private View btnCloseView;

  public RequestCommentDialog_ViewBinding(RequestCommentDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content view must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RequestCommentDialog_ViewBinding(final RequestCommentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_good, "field 'mBtnGood' and method 'onClick'");
    target.mBtnGood = Utils.castView(view, R.id.btn_good, "field 'mBtnGood'", Button.class);
    btnGoodView = view;
    // All three buttons call the same target.onClick, which must tell them apart by the clicked
    // view's id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_suggest, "field 'mBtnSuggest' and method 'onClick'");
    target.mBtnSuggest = Utils.castView(view, R.id.btn_suggest, "field 'mBtnSuggest'", Button.class);
    btnSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onClick'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The content layout is bound as a field only and gets no click listener.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RequestCommentDialog target = this.target;
    // A second unbind() fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGood = null;
    target.mBtnSuggest = null;
    target.mBtnClose = null;
    target.mLlContent = null;

    btnGoodView.setOnClickListener(null);
    btnGoodView = null;
    btnSuggestView.setOnClickListener(null);
    btnSuggestView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
