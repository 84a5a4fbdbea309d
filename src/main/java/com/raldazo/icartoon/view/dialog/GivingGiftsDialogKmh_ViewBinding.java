/*
 * Binds the views of a GivingGiftsDialogKmh layout to the dialog's fields and sends clicks on
 * eighteen views to the dialog's single onViewClicked handler. The constructor looks up each
 * required view by id in the source tree and casts it to the field's declared type. It also keeps
 * a private reference to every clickable view, so unbind can detach that view's listener later.
 * The dialog's content must be in place before construction, and unbind may be called once, after
 * which the dialog's view fields are null again.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

/**
 * Implements ButterKnife's Unbinder so that whoever holds the binding can release every view
 * reference and click listener with one unbind call.
 */
public class GivingGiftsDialogKmh_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, and a null value here marks the binding as
   * already cleared.
   */
  private GivingGiftsDialogKmh target;

  /**
   * These eighteen fields hold each view that got a click listener. Views such as ll_content,
   * ll_rank or tv_num_520 have no field on the dialog, so these references are the only way unbind
   * can reach them to remove their listeners.
   */
  private View tvReduceNumberView;

  private View tvAddNumberView;

  private View tvConfirmView;

  private View tvInputNumberView;

  private View rlSelectNumHintView;

  private View rlTvInputNumberView;

  private View llGiftRecorderView;

  private View llContentView;

  private View llUserCoinView;

  private View llUserRankView;

  private View llRankView;

  private View viewBgView;

  private View tvNum1View;

  private View tvNum66View;

  private View tvNum99View;

  private View tvNum233View;

  private View tvNum520View;

  private View tvNumInputView;

  /**
   * Uses the dialog window's decor view as the search root. setContentView must already have run,
   * otherwise every required lookup below fails with an IllegalStateException.
   */
  public GivingGiftsDialogKmh_ViewBinding(GivingGiftsDialogKmh target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields and listeners in one pass over the source tree; the first id that is missing, or
   * whose view has the wrong class, stops construction with an exception, and the dialog is left
   * partly bound.
   */
  public GivingGiftsDialogKmh_ViewBinding(final GivingGiftsDialogKmh target, View source) {
    this.target = target;

    // The quoted text only feeds the exception message that names the missing field; the lookup
    // itself uses the id alone.
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerViewEmpty.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mTvGoldNumber = Utils.findRequiredViewAsType(source, R.id.tv_gold_number, "field 'mTvGoldNumber'", TextView.class);
    // One local is reused for every clickable view; each block reassigns it before storing it, so
    // the stored reference always matches the listener just set.
    View view;
    // findRequiredView and castView are nested so the same View object lands both in the dialog's
    // typed field and in tvReduceNumberView for later cleanup.
    target.mTvReduceNumber = Utils.castView(
        view = Utils.findRequiredView(source, R.id.tv_reduce_number, "field 'mTvReduceNumber' and method 'onViewClicked'"), 
        R.id.tv_reduce_number, "field 'mTvReduceNumber'", TextView.class);
    tvReduceNumberView = view;
    // Every listener forwards the clicked view itself, so onViewClicked has to tell the eighteen
    // sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvAddNumber = Utils.castView(
        view = Utils.findRequiredView(source, R.id.tv_add_number, "field 'mTvAddNumber' and method 'onViewClicked'"), 
        R.id.tv_add_number, "field 'mTvAddNumber'", TextView.class);
    tvAddNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Here mTvConfirm is cast to CheckedTextView, so the layout's tv_confirm must be a
    // CheckedTextView or castView throws.
    target.mTvConfirm = Utils.castView(
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'"), 
        R.id.tv_confirm, "field 'mTvConfirm'", CheckedTextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvInputNumber = Utils.castView(
        view = Utils.findRequiredView(source, R.id.tv_input_number, "field 'mTvInputNumber' and method 'onViewClicked'"), 
        R.id.tv_input_number, "field 'mTvInputNumber'", TextView.class);
    tvInputNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // etInputNumber and rlSelectNum are bound as fields only and get no click listener.
    target.etInputNumber = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'etInputNumber'", EditText.class);
    target.rlSelectNum = Utils.findRequiredViewAsType(source, R.id.rl_select_num, "field 'rlSelectNum'", RelativeLayout.class);
    // rlSelectNumHint is stored as a plain View with no cast, so the layout may use any view class
    // for this id.
    view = Utils.findRequiredView(source, R.id.rl_select_num_hint, "field 'rlSelectNumHint' and method 'onViewClicked'");
    target.rlSelectNumHint = view;
    rlSelectNumHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlTvInputNumber = Utils.castView(
        view = Utils.findRequiredView(source, R.id.rl_tv_input_number, "field 'rlTvInputNumber' and method 'onViewClicked'"), 
        R.id.rl_tv_input_number, "field 'rlTvInputNumber'", RelativeLayout.class);
    rlTvInputNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etInputNumberHint = Utils.findRequiredViewAsType(source, R.id.et_input_number_hint, "field 'etInputNumberHint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_gift_recorder, "field 'mLlGiftRecorder' and method 'onViewClicked'");
    target.mLlGiftRecorder = view;
    llGiftRecorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here to the ivUser fields, the views are bound as fields only; none of them gets a
    // listener, so unbind just nulls them.
    target.mRlRootView = Utils.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llRecycler = Utils.findRequiredView(source, R.id.ll_recycler, "field 'llRecycler'");
    target.mIvLoadingCircle = Utils.findRequiredViewAsType(source, R.id.iv_loading_circle, "field 'mIvLoadingCircle'", SimpleDraweeView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mGiftLoading = Utils.findRequiredView(source, R.id.gift_loading, "field 'mGiftLoading'");
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
    target.flIvUser1 = Utils.findRequiredViewAsType(source, R.id.fl_iv_user1, "field 'flIvUser1'", FrameLayout.class);
    target.flIvUser2 = Utils.findRequiredViewAsType(source, R.id.fl_iv_user2, "field 'flIvUser2'", FrameLayout.class);
    target.flIvUser3 = Utils.findRequiredViewAsType(source, R.id.fl_iv_user3, "field 'flIvUser3'", FrameLayout.class);
    target.ivUser1 = Utils.findRequiredViewAsType(source, R.id.iv_user1, "field 'ivUser1'", SimpleDraweeView.class);
    target.ivUser2 = Utils.findRequiredViewAsType(source, R.id.iv_user2, "field 'ivUser2'", SimpleDraweeView.class);
    target.ivUser3 = Utils.findRequiredViewAsType(source, R.id.iv_user3, "field 'ivUser3'", SimpleDraweeView.class);
    // From ll_content on, the views are bound for clicks only. The dialog has no field for them,
    // so the private reference is the sole handle kept on each.
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
    llContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_coin, "method 'onViewClicked'");
    llUserCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_rank, "method 'onViewClicked'");
    llUserRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rank, "method 'onViewClicked'");
    llRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg, "method 'onViewClicked'");
    viewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The six tv_num views share the same handler as every other clickable view, so nothing in the
    // binding distinguishes them except their ids.
    view = Utils.findRequiredView(source, R.id.tv_num_1, "method 'onViewClicked'");
    tvNum1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_66, "method 'onViewClicked'");
    tvNum66View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_99, "method 'onViewClicked'");
    tvNum99View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_233, "method 'onViewClicked'");
    tvNum233View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_520, "method 'onViewClicked'");
    tvNum520View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_input, "method 'onViewClicked'");
    tvNumInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Reads and clears target first, so a second call throws instead of running the cleanup twice on
   * null references.
   */
  @Override
  public void unbind() {
    GivingGiftsDialogKmh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields lets the views be released even while the dialog object itself
    // stays alive.
    target.rvGift = null;
    target.mLoadingView = null;
    target.mTvGoldNumber = null;
    target.mTvReduceNumber = null;
    target.mTvAddNumber = null;
    target.mTvConfirm = null;
    target.mTvInputNumber = null;
    target.etInputNumber = null;
    target.rlSelectNum = null;
    target.rlSelectNumHint = null;
    target.rlTvInputNumber = null;
    target.etInputNumberHint = null;
    target.mLlGiftRecorder = null;
    target.mRlRootView = null;
    target.iv = null;
    target.llRecycler = null;
    target.mIvLoadingCircle = null;
    target.mTvMsg = null;
    target.mGiftLoading = null;
    target.viewCover = null;
    target.flIvUser1 = null;
    target.flIvUser2 = null;
    target.flIvUser3 = null;
    target.ivUser1 = null;
    target.ivUser2 = null;
    target.ivUser3 = null;

    // Each anonymous listener captures the dialog, so clearing listeners stops the views from
    // keeping the dialog reachable; the private references are used because some clicked views
    // have no dialog field.
    tvReduceNumberView.setOnClickListener(null);
    tvReduceNumberView = null;
    tvAddNumberView.setOnClickListener(null);
    tvAddNumberView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvInputNumberView.setOnClickListener(null);
    tvInputNumberView = null;
    rlSelectNumHintView.setOnClickListener(null);
    rlSelectNumHintView = null;
    rlTvInputNumberView.setOnClickListener(null);
    rlTvInputNumberView = null;
    llGiftRecorderView.setOnClickListener(null);
    llGiftRecorderView = null;
    llContentView.setOnClickListener(null);
    llContentView = null;
    llUserCoinView.setOnClickListener(null);
    llUserCoinView = null;
    llUserRankView.setOnClickListener(null);
    llUserRankView = null;
    llRankView.setOnClickListener(null);
    llRankView = null;
    viewBgView.setOnClickListener(null);
    viewBgView = null;
    tvNum1View.setOnClickListener(null);
    tvNum1View = null;
    tvNum66View.setOnClickListener(null);
    tvNum66View = null;
    tvNum99View.setOnClickListener(null);
    tvNum99View = null;
    tvNum233View.setOnClickListener(null);
    tvNum233View = null;
    tvNum520View.setOnClickListener(null);
    tvNum520View = null;
    tvNumInputView.setOnClickListener(null);
    tvNumInputView = null;
  }
}
