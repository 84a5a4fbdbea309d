/*
 * Connects a ComicApprecicateDialogKmh to the views in its layout. The constructor finds each
 * required view by id under a root view and writes it into the dialog's fields. It then attaches
 * debounced click listeners to six views: the balance row, the count-hint field, the background,
 * the content area, the user-rank row and the rank row. All six call the dialog's single
 * click(View) method. The views with listeners are kept here so that unbind() can detach them.
 * Construction must follow setting the dialog's content, and unbind() may run only once.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.CheckedTextView;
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

public class ComicApprecicateDialogKmh_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). A null value is what marks the bindings as already cleared.
   */
  private ComicApprecicateDialogKmh target;

  /**
   * This field and the five listener fields below it exist only so unbind() can find the views
   * again and remove their listeners.
   */
  private View balanceClickView;

  private View hintClickView;

  private View viewBgClickView;

  private View contentClickView;

  private View userRankClickView;

  private View rankClickView;

  /**
   * Searches the window's decor view. If the layout is not yet attached, the first required lookup
   * throws.
   */
  public ComicApprecicateDialogKmh_ViewBinding(ComicApprecicateDialogKmh target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComicApprecicateDialogKmh_ViewBinding(final ComicApprecicateDialogKmh target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup throw IllegalStateException, with
    // the quoted field name in the message.
    target.mAppreciateContent = Utils.findRequiredViewAsType(source, R.id.rv_appreciate_content, "field 'mAppreciateContent'", RecyclerViewEmpty.class);
    target.mRecordView = Utils.findRequiredViewAsType(source, R.id.ll_appreciate_record, "field 'mRecordView'", LinearLayout.class);
    target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'mBalanceView'", TextView.class);
    target.mEditCountView = Utils.findRequiredViewAsType(source, R.id.et_appreciate_count, "field 'mEditCountView'", EditText.class);
    // In this layout, btn_confirm must be a CheckedTextView. A Button there would fail the type
    // check.
    target.mConfirmView = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mConfirmView'", CheckedTextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // appreciateProgress and llRecycler are typed as plain View, so they are found without any
    // cast.
    target.appreciateProgress = Utils.findRequiredView(source, R.id.appreciate_progress, "field 'appreciateProgress'");
    target.mLoadingCircle = Utils.findRequiredViewAsType(source, R.id.iv_loading_circle, "field 'mLoadingCircle'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'mBalance' and method 'click'");
    target.mBalance = Utils.castView(view, R.id.ll_balance, "field 'mBalance'", LinearLayout.class);
    balanceClickView = view;
    // The debounced listener ignores a click that comes before the previous click's re-enable post
    // has run. Because every listener calls the same click method, that method must branch on the
    // id of v.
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
    // This dialog binds rl_recyclerview where the other appreciate dialog binds rl_content, so the
    // two layouts are not interchangeable.
    target.rlRecyclerview = Utils.findRequiredViewAsType(source, R.id.rl_recyclerview, "field 'rlRecyclerview'", RelativeLayout.class);
    // The hint EditText is both stored as a field and made clickable. A tap on it calls click and
    // does not only focus the field.
    view = Utils.findRequiredView(source, R.id.et_appreciate_count_hint, "field 'etAppreciateCountHint' and method 'click'");
    target.etAppreciateCountHint = Utils.castView(view, R.id.et_appreciate_count_hint, "field 'etAppreciateCountHint'", EditText.class);
    hintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The background, content, user-rank and rank views are bound only for clicks and have no
    // matching field on the dialog.
    view = Utils.findRequiredView(source, R.id.view_bg, "method 'click'");
    viewBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'click'");
    contentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_rank, "method 'click'");
    userRankClickView = view;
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
    // Copies the dialog reference to a local variable first, so the fields can be cleared after
    // this.target is set to null.
    ComicApprecicateDialogKmh target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field on the dialog becomes null. Code in the dialog that touches them after
    // unbind() throws NullPointerException.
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
    target.rlRecyclerview = null;
    target.etAppreciateCountHint = null;

    // Each listener captures the dialog. Removing all six stops the views from keeping the dialog
    // reachable.
    balanceClickView.setOnClickListener(null);
    balanceClickView = null;
    hintClickView.setOnClickListener(null);
    hintClickView = null;
    viewBgClickView.setOnClickListener(null);
    viewBgClickView = null;
    contentClickView.setOnClickListener(null);
    contentClickView = null;
    userRankClickView.setOnClickListener(null);
    userRankClickView = null;
    rankClickView.setOnClickListener(null);
    rankClickView = null;
  }
}
