/*
 * Connects a CacheHintSwitchDialog to its views. The message text, the three option texts and the
 * image go into the dialog's fields. The option texts get debounced listeners that call click,
 * while the dialog body and the outer frame get listeners that call clickOther. unbind may run
 * only once; it clears those fields and removes all five listeners.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class CacheHintSwitchDialog_ViewBinding implements Unbinder {
  private CacheHintSwitchDialog target;

  private View viewTv1;

  private View viewTv2;

  private View viewTv3;

  /**
   * ll_dialog and fl_main have no dialog fields because they are bound for clicks alone. They are
   * held only here so unbind can detach their listeners.
   */
  private View viewLlDialog;

  private View viewFlMain;

  public CacheHintSwitchDialog_ViewBinding(CacheHintSwitchDialog target) {
    this(target, target);
  }

  public CacheHintSwitchDialog_ViewBinding(final CacheHintSwitchDialog target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // Each option text calls click, which forwards to the custom listener and then dismisses.
    // Debouncing keeps a fast double tap from running that path twice.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'click'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'click'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'click'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
    viewTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivComicPeople = Utils.findRequiredViewAsType(source, R.id.iv_comic_people, "field 'ivComicPeople'", ImageView.class);
    // The body gets a listener even though clickOther ignores its id. Because the body is
    // clickable, a tap on it is consumed there and does not reach fl_main behind it.
    view = Utils.findRequiredView(source, R.id.ll_dialog, "method 'clickOther'");
    viewLlDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOther(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_main, "method 'clickOther'");
    viewFlMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOther(v);
      }
    });
  }

  @Override
  public void unbind() {
    CacheHintSwitchDialog target = this.target;
    // After the first unbind, target is null, so a repeat call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.ivComicPeople = null;

    // The saved views are the only remaining handles to the listeners once the fields above are
    // nulled, so the listeners are removed through them.
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
    viewLlDialog.setOnClickListener(null);
    viewLlDialog = null;
    viewFlMain.setOnClickListener(null);
    viewFlMain = null;
  }
}
