/*
 * Binds the four child views of a FloatBall to its fields and sends clicks on the go-to-star text
 * to onViewClicked. FloatBall binds against its own inflated layout rather than itself, so the
 * two-argument constructor is the one used there. unbind() clears the fields and the listener, and
 * a second call throws.
 */
package com.raldazo.icartoon.ui.drag;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class FloatBall_ViewBinding implements Unbinder {
  private FloatBall target;

  private View viewTvGotoStar;

  public FloatBall_ViewBinding(FloatBall target) {
    // The one-argument form searches the ball's own view tree for the ids.
    this(target, target);
  }

  public FloatBall_ViewBinding(final FloatBall target, View source) {
    this.target = target;

    View view;
    target.ivGotoStar = Utils.findRequiredViewAsType(source, R.id.iv_goto_star, "field 'ivGotoStar'", ImageView.class);
    // The text view is looked up once and used both as a field and as a click source, so it is
    // cast separately.
    view = Utils.findRequiredView(source, R.id.tv_goto_star, "field 'tvGotoStar' and method 'onViewClicked'");
    target.tvGotoStar = Utils.castView(view, R.id.tv_goto_star, "field 'tvGotoStar'", TextView.class);
    viewTvGotoStar = view;
    // Debouncing drops rapid repeated taps, so one tap opens the circle screen or fires the
    // manager listener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llGotoStar = Utils.findRequiredViewAsType(source, R.id.ll_goto_star, "field 'llGotoStar'", LinearLayout.class);
    target.flStartWhite = Utils.findRequiredViewAsType(source, R.id.fl_start_white, "field 'flStartWhite'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FloatBall target = this.target;
    // The target is cleared first, so a repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGotoStar = null;
    target.tvGotoStar = null;
    target.llGotoStar = null;
    target.flStartWhite = null;

    viewTvGotoStar.setOnClickListener(null);
    viewTvGotoStar = null;
  }
}
