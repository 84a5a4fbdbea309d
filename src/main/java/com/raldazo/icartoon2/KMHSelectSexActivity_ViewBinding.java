/*
 * Looks up the sex-selection screen's views from a root view and stores them in the activity's
 * fields. Taps on the two images, the two labels and the no button all go to the activity's single
 * click method. Each of those five clickable views is also kept in this binding so unbind can
 * detach its listener. Unbind nulls the activity's fields first and then removes the listeners. A
 * second unbind throws, because target is already null.
 */
package com.raldazo.icartoon2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class KMHSelectSexActivity_ViewBinding implements Unbinder {
  private KMHSelectSexActivity target;

  /**
   * Held only so unbind can clear this view's click listener. The other four view fields below
   * play the same role for their views.
   */
  private View viewIvBoy;

  private View viewIvGirl;

  private View viewTvBoy;

  private View viewTvGirl;

  private View viewBtnNo;

  public KMHSelectSexActivity_ViewBinding(KMHSelectSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it. All five listeners call the same
   * target.click with the tapped view, so the activity must tell the choices apart by that view or
   * its id.
   */
  public KMHSelectSexActivity_ViewBinding(final KMHSelectSexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView keeps the untyped view, which is needed both for the
    // typed field and for attaching the listener. The description string names both the field and
    // the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.iv_boy, "field 'mIvBoy' and method 'click'");
    target.mIvBoy = Utils.castView(view, R.id.iv_boy, "field 'mIvBoy'", ImageView.class);
    viewIvBoy = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has finished
    // handling the first. A fast double tap on a choice therefore reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_girl, "field 'mIvGirl' and method 'click'");
    target.mIvGirl = Utils.castView(view, R.id.iv_girl, "field 'mIvGirl'", ImageView.class);
    viewIvGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_boy, "field 'mTvBoy' and method 'click'");
    target.mTvBoy = Utils.castView(view, R.id.tv_boy, "field 'mTvBoy'", TextView.class);
    viewTvBoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_girl, "field 'mTvGirl' and method 'click'");
    target.mTvGirl = Utils.castView(view, R.id.tv_girl, "field 'mTvGirl'", TextView.class);
    viewTvGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These six views get no listener, so they need no stored reference for unbind.
    target.mIvSex2 = Utils.findRequiredViewAsType(source, R.id.iv_sex2, "field 'mIvSex2'", ImageView.class);
    target.mIvSex1 = Utils.findRequiredViewAsType(source, R.id.iv_sex1, "field 'mIvSex1'", ImageView.class);
    target.mFlHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'mFlHeader'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewEmpty.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    // The no button goes through the same click method as the four sex choices.
    view = Utils.findRequiredView(source, R.id.btn_no, "field 'mBtnNo' and method 'click'");
    target.mBtnNo = Utils.castView(view, R.id.btn_no, "field 'mBtnNo'", Button.class);
    viewBtnNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KMHSelectSexActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBoy = null;
    target.mIvGirl = null;
    target.mTvBoy = null;
    target.mTvGirl = null;
    target.mIvSex2 = null;
    target.mIvSex1 = null;
    target.mFlHeader = null;
    target.mRecyclerView = null;
    target.mTvDesc = null;
    target.mRlContent = null;
    target.mBtnNo = null;
    target.mLoadingView = null;
    target.mFlContent = null;

    // Listeners are detached after the fields are nulled. Every stored view is non-null here,
    // because the constructor assigns all five before it returns.
    viewIvBoy.setOnClickListener(null);
    viewIvBoy = null;
    viewIvGirl.setOnClickListener(null);
    viewIvGirl = null;
    viewTvBoy.setOnClickListener(null);
    viewTvBoy = null;
    viewTvGirl.setOnClickListener(null);
    viewTvGirl = null;
    viewBtnNo.setOnClickListener(null);
    viewBtnNo = null;
  }
}
