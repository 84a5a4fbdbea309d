/*
 * Binds the views of a bank-card selection dialog (a close icon, an add-card row and a list) to
 * that dialog's fields, and sends clicks on the first two to its onClickButterKnife method. The
 * constructor does all lookups and wiring in one pass. unbind reverses it and may run only once
 * per binding.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;

public class SelectBankCardDialog_ViewBinding implements Unbinder {
  private SelectBankCardDialog target;

  private View ivCloseView;
  private View llAddBankCardView;

  public SelectBankCardDialog_ViewBinding(SelectBankCardDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SelectBankCardDialog_ViewBinding(final SelectBankCardDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the tree; the quoted text only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickButterKnife'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap reaches onClickButterKnife once.
    ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButterKnife(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_bank_card, "field 'llAddBankCard' and method 'onClickButterKnife'");
    target.llAddBankCard = Utils.castView(view, R.id.ll_add_bank_card, "field 'llAddBankCard'", LinearLayout.class);
    llAddBankCardView = view;
    llAddBankCardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButterKnife(v);
      }
    });
    // The list view gets no click handler, so it is looked up and cast in one step and no
    // reference is kept here for unbind.
    target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
  }

  @Override
  public void unbind() {
    SelectBankCardDialog target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call ends here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.llAddBankCard = null;
    target.recyclerViewEmpty = null;

    // Removing the listeners drops their references to the dialog, so the views no longer keep it
    // reachable after unbind.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llAddBankCardView.setOnClickListener(null);
    llAddBankCardView = null;
  }
}
