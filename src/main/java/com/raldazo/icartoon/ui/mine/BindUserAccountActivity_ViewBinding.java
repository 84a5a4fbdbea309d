/*
 * Binds the account-binding screen's views to BindUserAccountActivity's fields and routes taps on
 * its clickable rows to the activity's single onClick(View) method. The constructor looks up every
 * view by id in the given root, casts it to the field's declared type and stores it on the
 * activity. For each clickable row it also keeps a private reference here, so that unbind() can
 * later clear the activity's fields and detach every listener it attached. An instance must be
 * built after the activity's layout is in place and unbound at most once.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class BindUserAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks the bindings as already
   * released.
   */
  private BindUserAccountActivity target;

  /**
   * The click-target fields hold the same views as the activity's row fields (ll_user_verified has
   * no activity field), kept here only so unbind() can remove their listeners after the activity's
   * fields are nulled.
   */
  private View viewPhone;

  private View viewStarAccount;

  private View viewEmail;

  private View viewWeixinAccount;

  private View viewSinaAccount;

  private View viewQqAccount;

  private View viewCancellationAccount;

  private View viewBindExtension;

  private View viewUserVerified;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have called
   * setContentView, otherwise the required views are missing and the lookups throw.
   */
  public BindUserAccountActivity_ViewBinding(BindUserAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindUserAccountActivity_ViewBinding(final BindUserAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException built from the quoted description if
    // the id is absent from source or the view is not of the given class, so a layout change fails
    // here rather than later with a null field.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Each clickable row is found once as a plain View, then cast for the activity field and
    // reused for the listener, so the field and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    viewPhone = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // is handled, then forwards to the activity's onClick, which has to tell the rows apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStarAccount = Utils.findRequiredViewAsType(source, R.id.tv_star_account, "field 'tvStarAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_star_account, "field 'llStarAccount' and method 'onClick'");
    target.llStarAccount = Utils.castView(view, R.id.ll_star_account, "field 'llStarAccount'", LinearLayout.class);
    viewStarAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_eamil, "field 'llEamil' and method 'onClick'");
    target.llEamil = Utils.castView(view, R.id.ll_eamil, "field 'llEamil'", LinearLayout.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWeixinAccount = Utils.findRequiredViewAsType(source, R.id.tv_weixin_account, "field 'tvWeixinAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin_account, "field 'llWeixinAccount' and method 'onClick'");
    target.llWeixinAccount = Utils.castView(view, R.id.ll_weixin_account, "field 'llWeixinAccount'", LinearLayout.class);
    viewWeixinAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSinaAccount = Utils.findRequiredViewAsType(source, R.id.tv_sina_account, "field 'tvSinaAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sina_account, "field 'llSinaAccount' and method 'onClick'");
    target.llSinaAccount = Utils.castView(view, R.id.ll_sina_account, "field 'llSinaAccount'", LinearLayout.class);
    viewSinaAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvQqAccount = Utils.findRequiredViewAsType(source, R.id.tv_qq_account, "field 'tvQqAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qq_account, "field 'llQqAccount' and method 'onClick'");
    target.llQqAccount = Utils.castView(view, R.id.ll_qq_account, "field 'llQqAccount'", LinearLayout.class);
    viewQqAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancellation_account, "field 'llCancellationAccount' and method 'onClick'");
    target.llCancellationAccount = Utils.castView(view, R.id.ll_cancellation_account, "field 'llCancellationAccount'", LinearLayout.class);
    viewCancellationAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loadingViewZY = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingViewZY'", ProgressLoadingView.class);
    target.llBindAccount = Utils.findRequiredViewAsType(source, R.id.ll_bind_account, "field 'llBindAccount'", LinearLayout.class);
    // Kept as a plain View with no cast, so any view class under this id satisfies the binding.
    target.vBindExtension = Utils.findRequiredView(source, R.id.view_bind_extension, "field 'vBindExtension'");
    view = Utils.findRequiredView(source, R.id.ll_bind_extension, "field 'llBindExtension' and method 'onClick'");
    target.llBindExtension = Utils.castView(view, R.id.ll_bind_extension, "field 'llBindExtension'", LinearLayout.class);
    viewBindExtension = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBindTips = Utils.findRequiredViewAsType(source, R.id.tv_bind_tips, "field 'tvBindTips'", TextView.class);
    target.ivBindArrow = Utils.findRequiredViewAsType(source, R.id.iv_bind_arrow, "field 'ivBindArrow'", ImageView.class);
    target.tvUserVerified = Utils.findRequiredViewAsType(source, R.id.tv_user_verified, "field 'tvUserVerified'", TextView.class);
    // This row is wired only for clicks and has no activity field; viewUserVerified is its sole
    // stored reference.
    view = Utils.findRequiredView(source, R.id.ll_user_verified, "method 'onClick'");
    viewUserVerified = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target was already nulled by the first.
   */
  @Override
  public void unbind() {
    BindUserAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above trips on any repeat call.
    this.target = null;

    // Dropping the activity's references lets the views be released with the activity's layout.
    target.toolBar = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvStarAccount = null;
    target.llStarAccount = null;
    target.tvEmail = null;
    target.llEamil = null;
    target.tvWeixinAccount = null;
    target.llWeixinAccount = null;
    target.tvSinaAccount = null;
    target.llSinaAccount = null;
    target.tvQqAccount = null;
    target.llQqAccount = null;
    target.llCancellationAccount = null;
    target.loadingViewZY = null;
    target.llBindAccount = null;
    target.vBindExtension = null;
    target.llBindExtension = null;
    target.tvBindTips = null;
    target.ivBindArrow = null;
    target.tvUserVerified = null;

    // The anonymous listeners captured the final target, so a view that outlives unbind would
    // otherwise keep the activity reachable; each listener is removed and the stored view dropped.
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewStarAccount.setOnClickListener(null);
    viewStarAccount = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewWeixinAccount.setOnClickListener(null);
    viewWeixinAccount = null;
    viewSinaAccount.setOnClickListener(null);
    viewSinaAccount = null;
    viewQqAccount.setOnClickListener(null);
    viewQqAccount = null;
    viewCancellationAccount.setOnClickListener(null);
    viewCancellationAccount = null;
    viewBindExtension.setOnClickListener(null);
    viewBindExtension = null;
    viewUserVerified.setOnClickListener(null);
    viewUserVerified = null;
  }
}
