/*
 * Binds the views of a GivingGiftsDialog layout to the dialog's fields and sends clicks on five of
 * them to the dialog's onViewClicked handler. Each required view is looked up by id in the source
 * tree and cast to its field's type. Each clickable view is also kept privately so unbind can
 * remove its listener. unbind nulls the dialog's fields, clears those listeners, and throws if
 * called a second time.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

public class GivingGiftsDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value signals that the bindings have already been cleared.
   */
  private GivingGiftsDialog target;

  private View tvReduceNumberView;

  private View tvAddNumberView;

  private View tvConfirmView;

  private View llGiftRecorderView;

  private View llUserCoinView;

  /**
   * Searches the dialog window's decor view, so the dialog's content view has to be set before
   * this runs.
   */
  public GivingGiftsDialog_ViewBinding(GivingGiftsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class throws during construction, naming the field from
   * the quoted text.
   */
  public GivingGiftsDialog_ViewBinding(final GivingGiftsDialog target, View source) {
    this.target = target;

    // mUvGiftPage must be an UltraViewPager in the layout; the cast fails otherwise.
    target.mUvGiftPage = Utils.findRequiredViewAsType(source, R.id.uv_gift_page, "field 'mUvGiftPage'", UltraViewPager.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mTvGoldNumber = Utils.findRequiredViewAsType(source, R.id.tv_gold_number, "field 'mTvGoldNumber'", TextView.class);
    View view;
    // The nested call stores one View object both in the typed dialog field and in
    // tvReduceNumberView, and the listener forwards the clicked view, so onViewClicked switches on
    // its id.
    target.mTvReduceNumber = Utils.castView(
        view = Utils.findRequiredView(source, R.id.tv_reduce_number, "field 'mTvReduceNumber' and method 'onViewClicked'"), 
        R.id.tv_reduce_number, "field 'mTvReduceNumber'", TextView.class);
    tvReduceNumberView = view;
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
    // Unlike the Kmh binding, tv_confirm is cast to plain TextView here.
    target.mTvConfirm = Utils.castView(
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'"), 
        R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_input_number is bound as a field only in this binding and gets no click listener.
    target.mTvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_number, "field 'mTvInputNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gift_recorder, "field 'mLlGiftRecorder' and method 'onViewClicked'");
    target.mLlGiftRecorder = view;
    llGiftRecorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRlRootView = Utils.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llRecycler = Utils.findRequiredView(source, R.id.ll_recycler, "field 'llRecycler'");
    target.mIvLoadingCircle = Utils.findRequiredViewAsType(source, R.id.iv_loading_circle, "field 'mIvLoadingCircle'", SimpleDraweeView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mGiftLoading = Utils.findRequiredView(source, R.id.gift_loading, "field 'mGiftLoading'");
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
    // ll_user_coin is bound for clicks only; the private reference is the only handle kept on it.
    view = Utils.findRequiredView(source, R.id.ll_user_coin, "method 'onViewClicked'");
    llUserCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears target first so any second call fails fast, then nulls the fields and removes all five
   * listeners, each of which holds the dialog.
   */
  @Override
  public void unbind() {
    GivingGiftsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUvGiftPage = null;
    target.mLoadingView = null;
    target.mTvGoldNumber = null;
    target.mTvReduceNumber = null;
    target.mTvAddNumber = null;
    target.mTvConfirm = null;
    target.mTvInputNumber = null;
    target.mLlGiftRecorder = null;
    target.mRlRootView = null;
    target.iv = null;
    target.llRecycler = null;
    target.mIvLoadingCircle = null;
    target.mTvMsg = null;
    target.mGiftLoading = null;
    target.viewCover = null;

    tvReduceNumberView.setOnClickListener(null);
    tvReduceNumberView = null;
    tvAddNumberView.setOnClickListener(null);
    tvAddNumberView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llGiftRecorderView.setOnClickListener(null);
    llGiftRecorderView = null;
    llUserCoinView.setOnClickListener(null);
    llUserCoinView = null;
  }
}
