/*
 * Looks up the buy-type dialog's message text, six option labels and six check images by resource
 * id and stores them in the dialog's fields. It also sends clicks from six option rows and the
 * main frame to the dialog's one onViewClicked method. unbind reverses all of this, so it must run
 * after the constructor and only once. The views that have listeners are also kept in this object,
 * so their listeners can be detached later.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class KMHBuyTypeSettingDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value is how unbind detects that it
   * has already run.
   */
  private KMHBuyTypeSettingDialog target;

  /**
   * The row and frame views are kept only so unbind can remove their click listeners; the dialog
   * itself has no field for them.
   */
  private View rlRb1View;

  private View rlRb2View;

  private View rlRb3View;

  private View rlRb4View;

  private View rlRb5View;

  private View rlRb6View;

  private View flMainView;

  public KMHBuyTypeSettingDialog_ViewBinding(KMHBuyTypeSettingDialog dialog) {
    // Uses the dialog window's decor view as the lookup root, so any id in the dialog's content
    // view can be found.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public KMHBuyTypeSettingDialog_ViewBinding(final KMHBuyTypeSettingDialog target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // given class; the quoted string names the field in that error.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", TextView.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", TextView.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", TextView.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", TextView.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb5'", TextView.class);
    target.rb6 = Utils.findRequiredViewAsType(source, R.id.rb_6, "field 'rb6'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'ivSelect3'", ImageView.class);
    target.ivSelect4 = Utils.findRequiredViewAsType(source, R.id.iv_select4, "field 'ivSelect4'", ImageView.class);
    target.ivSelect5 = Utils.findRequiredViewAsType(source, R.id.iv_select5, "field 'ivSelect5'", ImageView.class);
    target.ivSelect6 = Utils.findRequiredViewAsType(source, R.id.iv_select6, "field 'ivSelect6'", ImageView.class);
    // The quoted text names the target method rather than a field, for the error raised when the
    // row id is missing.
    view = Utils.findRequiredView(source, R.id.rl_rb_1, "method 'onViewClicked'");
    rlRb1View = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven click sources call the same method, so the dialog must tell them apart by the
        // id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rb_2, "method 'onViewClicked'");
    rlRb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rb_3, "method 'onViewClicked'");
    rlRb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rb_4, "method 'onViewClicked'");
    rlRb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rb_5, "method 'onViewClicked'");
    rlRb5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rb_6, "method 'onViewClicked'");
    rlRb6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The outer frame is bound to the same handler as the rows, so onViewClicked also receives
    // taps on the main container.
    view = Utils.findRequiredView(source, R.id.fl_main, "method 'onViewClicked'");
    flMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    KMHBuyTypeSettingDialog target = this.target;
    // A second unbind call fails here instead of hitting the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.ivSelect1 = null;
    target.ivSelect2 = null;
    target.ivSelect3 = null;
    target.ivSelect4 = null;
    target.ivSelect5 = null;
    target.ivSelect6 = null;

    // Clearing the listener drops the anonymous class's reference to target, so the detached view
    // no longer holds the dialog.
    rlRb1View.setOnClickListener(null);
    rlRb1View = null;
    rlRb2View.setOnClickListener(null);
    rlRb2View = null;
    rlRb3View.setOnClickListener(null);
    rlRb3View = null;
    rlRb4View.setOnClickListener(null);
    rlRb4View = null;
    rlRb5View.setOnClickListener(null);
    rlRb5View = null;
    rlRb6View.setOnClickListener(null);
    rlRb6View = null;
    flMainView.setOnClickListener(null);
    flMainView = null;
  }
}
