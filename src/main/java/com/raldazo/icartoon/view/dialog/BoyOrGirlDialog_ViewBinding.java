/*
 * Binds BoyOrGirlDialog's fields to its layout views and routes clicks on the close, boy and girl
 * views to onViewClicked. Each required view is found by id, cast to its field type and assigned.
 * The five clickable views also get a debouncing listener and are kept so unbind can detach them;
 * mCard is only assigned.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class BoyOrGirlDialog_ViewBinding implements Unbinder {
  private BoyOrGirlDialog target;

  private View mIvCloseView;

  private View mIvBoyView;

  private View mIvGirlView;

  private View mTvBoyView;

  private View mTvGirlView;

  public BoyOrGirlDialog_ViewBinding(BoyOrGirlDialog target) {
    // The dialog itself is passed as the search root, so the ids are looked up in its own view
    // tree.
    this(target, target);
  }

  public BoyOrGirlDialog_ViewBinding(final BoyOrGirlDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    mIvCloseView = view;
    // Debounced so a rapid double tap on an option runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_boy, "field 'mIvBoy' and method 'onViewClicked'");
    target.mIvBoy = Utils.castView(view, R.id.iv_boy, "field 'mIvBoy'", ImageView.class);
    mIvBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_girl, "field 'mIvGirl' and method 'onViewClicked'");
    target.mIvGirl = Utils.castView(view, R.id.iv_girl, "field 'mIvGirl'", ImageView.class);
    mIvGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_boy, "field 'mTvBoy' and method 'onViewClicked'");
    target.mTvBoy = Utils.castView(view, R.id.tv_boy, "field 'mTvBoy'", TextView.class);
    mTvBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_girl, "field 'mTvGirl' and method 'onViewClicked'");
    target.mTvGirl = Utils.castView(view, R.id.tv_girl, "field 'mTvGirl'", TextView.class);
    mTvGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BoyOrGirlDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mIvBoy = null;
    target.mIvGirl = null;
    target.mCard = null;
    target.mTvBoy = null;
    target.mTvGirl = null;

    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
    mIvBoyView.setOnClickListener(null);
    mIvBoyView = null;
    mIvGirlView.setOnClickListener(null);
    mIvGirlView = null;
    mTvBoyView.setOnClickListener(null);
    mTvBoyView = null;
    mTvGirlView.setOnClickListener(null);
    mTvGirlView = null;
  }
}
