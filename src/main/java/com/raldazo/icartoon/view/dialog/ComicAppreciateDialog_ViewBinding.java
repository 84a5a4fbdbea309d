/*
 * Connects a ComicAppreciateDialog to the views in its layout. The constructor looks up each
 * required view by id under a root view and stores it in the dialog's package-visible fields. It
 * also puts debounced click listeners on the balance row, the background and the rank row, and all
 * three call the dialog's single click(View) method. The views that carry listeners are kept in
 * fields here so that unbind() can remove the listeners later. Bind after the dialog's content
 * view is set, and call unbind() at most once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class ComicAppreciateDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind(). After unbind() it is null, which is how a repeated unbind()
   * is detected.
   */
  private ComicAppreciateDialog target;

  /**
   * Kept only so unbind() can remove the listener. The same view is also stored as the dialog's
   * mBalance.
   */
  private View balanceClickView;

  private View viewBgClickView;

  private View rankClickView;

  /**
   * Uses the window's decor view as the search root, so the dialog's content must already be set.
   * If it is not, the first required lookup throws.
   */
  public ComicAppreciateDialog_ViewBinding(ComicAppreciateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComicAppreciateDialog_ViewBinding(final ComicAppreciateDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent or the view has the
    // wrong type. The quoted field name is used in that error message, so a layout mismatch fails
    // here rather than later.
    target.mAppreciateContent = Utils.findRequiredViewAsType(source, R.id.rv_appreciate_content, "field 'mAppreciateContent'", RecyclerViewEmpty.class);
    target.mRecordView = Utils.findRequiredViewAsType(source, R.id.ll_appreciate_record, "field 'mRecordView'", LinearLayout.class);
    target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'mBalanceView'", TextView.class);
    target.mEditCountView = Utils.findRequiredViewAsType(source, R.id.et_appreciate_count, "field 'mEditCountView'", EditText.class);
    target.mConfirmView = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mConfirmView'", Button.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // appreciateProgress and llRecycler are declared as plain View, so no type check or cast is
    // applied to them.
    target.appreciateProgress = Utils.findRequiredView(source, R.id.appreciate_progress, "field 'appreciateProgress'");
    target.mLoadingCircle = Utils.findRequiredViewAsType(source, R.id.iv_loading_circle, "field 'mLoadingCircle'", SimpleDraweeView.class);
    // The view is looked up once and used both for the field and for the listener. The message
    // names both uses so that either failure is clear.
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'mBalance' and method 'click'");
    target.mBalance = Utils.castView(view, R.id.ll_balance, "field 'mBalance'", LinearLayout.class);
    balanceClickView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // post has run, so a quick double tap calls click once. All three views share one handler, so
    // click must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llRecycler = Utils.findRequiredView(source, R.id.ll_recycler, "field 'llRecycler'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.flIvUser1 = Utils.findRequiredViewAsType(source, R.id.fl_iv_user1, "field 'flIvUser1'", FrameLayout.class);
    target.flIvUser2 = Utils.findRequiredViewAsType(source, R.id.fl_iv_user2, "field 'flIvUser2'", FrameLayout.class);
    target.flIvUser3 = Utils.findRequiredViewAsType(source, R.id.fl_iv_user3, "field 'flIvUser3'", FrameLayout.class);
    target.ivUser1 = Utils.findRequiredViewAsType(source, R.id.iv_user1, "field 'ivUser1'", SimpleDraweeView.class);
    target.ivUser2 = Utils.findRequiredViewAsType(source, R.id.iv_user2, "field 'ivUser2'", SimpleDraweeView.class);
    target.ivUser3 = Utils.findRequiredViewAsType(source, R.id.iv_user3, "field 'ivUser3'", SimpleDraweeView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // view_bg and ll_rank get only a listener and have no field on the dialog.
    view = Utils.findRequiredView(source, R.id.view_bg, "method 'click'");
    viewBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rank, "method 'click'");
    rankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the dialog's fields be cleared after this.target has already been set to
    // null.
    ComicAppreciateDialog target = this.target;
    // A second unbind() reaches this point and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields inside the dialog throws NullPointerException.
    target.mAppreciateContent = null;
    target.mRecordView = null;
    target.mBalanceView = null;
    target.mEditCountView = null;
    target.mConfirmView = null;
    target.tvMsg = null;
    target.appreciateProgress = null;
    target.mLoadingCircle = null;
    target.mBalance = null;
    target.iv = null;
    target.llRecycler = null;
    target.mLoadingView = null;
    target.flIvUser1 = null;
    target.flIvUser2 = null;
    target.flIvUser3 = null;
    target.ivUser1 = null;
    target.ivUser2 = null;
    target.ivUser3 = null;
    target.rlContent = null;

    // Each listener captures the dialog, so removing it breaks the view's reference back to the
    // dialog. The listener fields are not null-checked, which is safe only because the constructor
    // always sets them.
    balanceClickView.setOnClickListener(null);
    balanceClickView = null;
    viewBgClickView.setOnClickListener(null);
    viewBgClickView = null;
    rankClickView.setOnClickListener(null);
    rankClickView = null;
  }
}
