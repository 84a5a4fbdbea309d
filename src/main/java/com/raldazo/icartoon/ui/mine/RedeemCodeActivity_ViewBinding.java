/*
 * ButterKnife binding for RedeemCodeActivity. The constructor looks up each annotated view under
 * the source view, assigns it to the activity's field, and wires the paste, redeem and history
 * buttons to onViewClicked through debouncing click listeners. unbind reverses this once by
 * nulling the fields and removing the listeners; a second call throws IllegalStateException.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class RedeemCodeActivity_ViewBinding implements Unbinder {
  private RedeemCodeActivity target;

  private View tvPasteBtnView;

  private View tvRedeemBtnView;

  private View tvRedeemHisView;

  public RedeemCodeActivity_ViewBinding(RedeemCodeActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RedeemCodeActivity_ViewBinding(final RedeemCodeActivity target, View source) {
    this.target = target;

    View view;
    target.edtRedeemCode = Utils.findRequiredViewAsType(source, R.id.edt_redeem_code, "field 'edtRedeemCode'", EditText.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. The raw view is kept so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_paste_btn, "field 'tvPasteBtn' and method 'onViewClicked'");
    target.tvPasteBtn = Utils.castView(view, R.id.tv_paste_btn, "field 'tvPasteBtn'", TextView.class);
    tvPasteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redeem_btn, "field 'tvRedeemBtn' and method 'onViewClicked'");
    target.tvRedeemBtn = Utils.castView(view, R.id.tv_redeem_btn, "field 'tvRedeemBtn'", TextView.class);
    tvRedeemBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redeem_his, "field 'tvRedeemHis' and method 'onViewClicked'");
    target.tvRedeemHis = Utils.castView(view, R.id.tv_redeem_his, "field 'tvRedeemHis'", TextView.class);
    tvRedeemHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", NestedScrollView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
  }

  @Override
  public void unbind() {
    RedeemCodeActivity target = this.target;
    // The target field doubles as the bound flag. It is cleared here, so a repeated unbind fails
    // fast instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRedeemCode = null;
    target.tvPasteBtn = null;
    target.tvRedeemBtn = null;
    target.tvRedeemHis = null;
    target.canContentView = null;
    target.toolBar = null;

    tvPasteBtnView.setOnClickListener(null);
    tvPasteBtnView = null;
    tvRedeemBtnView.setOnClickListener(null);
    tvRedeemBtnView = null;
    tvRedeemHisView.setOnClickListener(null);
    tvRedeemHisView = null;
  }
}
