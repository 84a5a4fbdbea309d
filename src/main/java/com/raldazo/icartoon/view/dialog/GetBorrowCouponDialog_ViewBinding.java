/*
 * Generated ButterKnife binding that fills the dialog's recycler field and routes taps on tv_ok to
 * its onClick. It keeps the button view so that unbind can detach the listener.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class GetBorrowCouponDialog_ViewBinding implements Unbinder {
  private GetBorrowCouponDialog target;

  private View tvOkView;

  public GetBorrowCouponDialog_ViewBinding(GetBorrowCouponDialog target) {
    // Uses the dialog itself as the view that is searched for the bound ids.
    this(target, target);
  }

  public GetBorrowCouponDialog_ViewBinding(final GetBorrowCouponDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, naming the field
    // in the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GetBorrowCouponDialog target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
