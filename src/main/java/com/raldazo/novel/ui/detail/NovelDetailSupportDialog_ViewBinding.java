/*
 * Wires a NovelDetailSupportDialog to its layout. Each required view is looked up by resource id
 * under a root view, cast to the field's declared type and stored in the dialog's field. Thirteen
 * of those views also get a DebouncingOnClickListener, and every one forwards to the same
 * target.onViewClicked(v), so the dialog must tell them apart by the clicked view. The clickable
 * views are also kept here, so unbind can detach their listeners after it has nulled the dialog's
 * fields. Binding happens once in a constructor, and a second call to unbind throws.
 */
package com.raldazo.novel.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

/**
 * Implementing Unbinder lets a caller holding this object release all bindings through unbind.
 */
public class NovelDetailSupportDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private NovelDetailSupportDialog target;

  /**
   * Each click field holds the same view that was given a listener, apart from the dialog's own
   * field, so unbind can still remove the listener after that field is cleared.
   */
  private View clickLlSupport1;

  private View clickLlSupport2;

  private View clickLlSupportMonth1;

  private View clickLlSupportMonth2;

  private View clickLlSupportMonth3;

  private View clickLlSupportMonth4;

  private View clickTvReward1;

  private View clickTvReward2;

  private View clickTvReward3;

  private View clickTvReward4;

  private View clickLlReward5;

  private View clickLlReward6;

  private View clickTvOk;

  /**
   * Uses the dialog window's decor view as the search root. The dialog's content must already be
   * in its window when this runs, or the required lookups below fail.
   */
  public NovelDetailSupportDialog_ViewBinding(NovelDetailSupportDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom and stop at the first missing or mistyped view, because
   * Utils.findRequiredView and castView throw instead of returning null. The quoted text in each
   * call only names the field and method in that error message.
   */
  public NovelDetailSupportDialog_ViewBinding(final NovelDetailSupportDialog target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are split. The raw View goes to the listener and
    // the click field, and the cast result goes to the dialog's field.
    view = Utils.findRequiredView(source, R.id.ll_support1, "field 'mLlSupport1' and method 'onViewClicked'");
    target.mLlSupport1 = Utils.castView(view, R.id.ll_support1, "field 'mLlSupport1'", LinearLayout.class);
    clickLlSupport1 = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // handled the previous debounced click, across all such listeners, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
          });
    view = Utils.findRequiredView(source, R.id.ll_support2, "field 'mLlSupport2' and method 'onViewClicked'");
    target.mLlSupport2 = Utils.castView(view, R.id.ll_support2, "field 'mLlSupport2'", LinearLayout.class);
    clickLlSupport2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
          });
    // Views that are only displayed, never clicked, are bound in one step with
    // findRequiredViewAsType and get no click field.
    target.mIvSupport1 = Utils.findRequiredViewAsType(source, R.id.iv_support1, "field 'mIvSupport1'", ImageView.class);
    target.mTvSupport1 = Utils.findRequiredViewAsType(source, R.id.tv_support1, "field 'mTvSupport1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_support_month1, "field 'mLlSupportMonth1' and method 'onViewClicked'");
    target.mLlSupportMonth1 = Utils.castView(view, R.id.ll_support_month1, "field 'mLlSupportMonth1'", LinearLayout.class);
    clickLlSupportMonth1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
          });
    target.mIvSupport2 = Utils.findRequiredViewAsType(source, R.id.iv_support2, "field 'mIvSupport2'", ImageView.class);
    target.mTvSupport2 = Utils.findRequiredViewAsType(source, R.id.tv_support2, "field 'mTvSupport2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_support_month2, "field 'mLlSupportMonth2' and method 'onViewClicked'");
    target.mLlSupportMonth2 = Utils.castView(view, R.id.ll_support_month2, "field 'mLlSupportMonth2'", LinearLayout.class);
    clickLlSupportMonth2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
          });
    target.mIvSupport3 = Utils.findRequiredViewAsType(source, R.id.iv_support3, "field 'mIvSupport3'", ImageView.class);
    target.mTvSupport3 = Utils.findRequiredViewAsType(source, R.id.tv_support3, "field 'mTvSupport3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_support_month3, "field 'mLlSupportMonth3' and method 'onViewClicked'");
    target.mLlSupportMonth3 = Utils.castView(view, R.id.ll_support_month3, "field 'mLlSupportMonth3'", LinearLayout.class);
    clickLlSupportMonth3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
          });
    target.mIvSupport4 = Utils.findRequiredViewAsType(source, R.id.iv_support4, "field 'mIvSupport4'", ImageView.class);
    target.mTvSupport4 = Utils.findRequiredViewAsType(source, R.id.tv_support4, "field 'mTvSupport4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_support_month4, "field 'mLlSupportMonth4' and method 'onViewClicked'");
    target.mLlSupportMonth4 = Utils.castView(view, R.id.ll_support_month4, "field 'mLlSupportMonth4'", LinearLayout.class);
    clickLlSupportMonth4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
          });
    // The four tv_reward views are both stored as TextView fields and made clickable, unlike
    // tv_reward5 and tv_reward6.
    view = Utils.findRequiredView(source, R.id.tv_reward1, "field 'mTvReward1' and method 'onViewClicked'");
    target.mTvReward1 = Utils.castView(view, R.id.tv_reward1, "field 'mTvReward1'", TextView.class);
    clickTvReward1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
          });
    view = Utils.findRequiredView(source, R.id.tv_reward2, "field 'mTvReward2' and method 'onViewClicked'");
    target.mTvReward2 = Utils.castView(view, R.id.tv_reward2, "field 'mTvReward2'", TextView.class);
    clickTvReward2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
          });
    view = Utils.findRequiredView(source, R.id.tv_reward3, "field 'mTvReward3' and method 'onViewClicked'");
    target.mTvReward3 = Utils.castView(view, R.id.tv_reward3, "field 'mTvReward3'", TextView.class);
    clickTvReward3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
          });
    view = Utils.findRequiredView(source, R.id.tv_reward4, "field 'mTvReward4' and method 'onViewClicked'");
    target.mTvReward4 = Utils.castView(view, R.id.tv_reward4, "field 'mTvReward4'", TextView.class);
    clickTvReward4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
          });
    // tv_reward5 gets no listener here; only ll_reward5, bound next, forwards clicks for the fifth
    // reward, and the sixth follows the same pattern.
    target.mTvReward5 = Utils.findRequiredViewAsType(source, R.id.tv_reward5, "field 'mTvReward5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reward5, "field 'mLlReward5' and method 'onViewClicked'");
    target.mLlReward5 = Utils.castView(view, R.id.ll_reward5, "field 'mLlReward5'", LinearLayout.class);
    clickLlReward5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
          });
    target.mTvReward6 = Utils.findRequiredViewAsType(source, R.id.tv_reward6, "field 'mTvReward6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reward6, "field 'mLlReward6' and method 'onViewClicked'");
    target.mLlReward6 = Utils.castView(view, R.id.ll_reward6, "field 'mLlReward6'", LinearLayout.class);
    clickLlReward6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
          });
    target.mTvUseNum = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'mTvUseNum'", TextView.class);
    // tv_ok shares onViewClicked with all the option views, so that method has to branch on the id
    // of v to tell the ok press apart from selecting an option.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    clickTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
          });
    target.mLlItemSupport1 = Utils.findRequiredViewAsType(source, R.id.ll_item_support1, "field 'mLlItemSupport1'", LinearLayout.class);
    target.mLlItemSupport2 = Utils.findRequiredViewAsType(source, R.id.ll_item_support2, "field 'mLlItemSupport2'", LinearLayout.class);
    target.mTvMainSupport1 = Utils.findRequiredViewAsType(source, R.id.tv_main_support1, "field 'mTvMainSupport1'", TextView.class);
    // view_main_support1 and view_main_support2 are stored as plain View, so findRequiredView is
    // enough and no cast is done.
    target.mViewMainSupport1 = Utils.findRequiredView(source, R.id.view_main_support1, "field 'mViewMainSupport1'");
    target.mTvMainSupport2 = Utils.findRequiredViewAsType(source, R.id.tv_main_support2, "field 'mTvMainSupport2'", TextView.class);
    target.mViewMainSupport2 = Utils.findRequiredView(source, R.id.view_main_support2, "field 'mViewMainSupport2'");
    target.mTvReward5Desc = Utils.findRequiredViewAsType(source, R.id.tv_reward5_desc, "field 'mTvReward5Desc'", TextView.class);
    target.mTvReward6Desc = Utils.findRequiredViewAsType(source, R.id.tv_reward6_desc, "field 'mTvReward6Desc'", TextView.class);
  }

  @Override
  public void unbind() {
    NovelDetailSupportDialog target = this.target;
    // Copying target into a local and nulling the field first makes a second unbind fail fast with
    // IllegalStateException instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any dialog code that reads these fields sees null, so it must not use them once
    // the dialog is unbound.
    target.mLlSupport1 = null;
    target.mLlSupport2 = null;
    target.mIvSupport1 = null;
    target.mTvSupport1 = null;
    target.mLlSupportMonth1 = null;
    target.mIvSupport2 = null;
    target.mTvSupport2 = null;
    target.mLlSupportMonth2 = null;
    target.mIvSupport3 = null;
    target.mTvSupport3 = null;
    target.mLlSupportMonth3 = null;
    target.mIvSupport4 = null;
    target.mTvSupport4 = null;
    target.mLlSupportMonth4 = null;
    target.mTvReward1 = null;
    target.mTvReward2 = null;
    target.mTvReward3 = null;
    target.mTvReward4 = null;
    target.mTvReward5 = null;
    target.mLlReward5 = null;
    target.mTvReward6 = null;
    target.mLlReward6 = null;
    target.mTvUseNum = null;
    target.mTvOk = null;
    target.mLlItemSupport1 = null;
    target.mLlItemSupport2 = null;
    target.mTvMainSupport1 = null;
    target.mViewMainSupport1 = null;
    target.mTvMainSupport2 = null;
    target.mViewMainSupport2 = null;
    target.mTvReward5Desc = null;
    target.mTvReward6Desc = null;

    // Listeners are removed through the saved click views, because the dialog's fields are already
    // null at this point. Each view then stops calling back into the dialog.
    clickLlSupport1.setOnClickListener(null);
    clickLlSupport1 = null;
    clickLlSupport2.setOnClickListener(null);
    clickLlSupport2 = null;
    clickLlSupportMonth1.setOnClickListener(null);
    clickLlSupportMonth1 = null;
    clickLlSupportMonth2.setOnClickListener(null);
    clickLlSupportMonth2 = null;
    clickLlSupportMonth3.setOnClickListener(null);
    clickLlSupportMonth3 = null;
    clickLlSupportMonth4.setOnClickListener(null);
    clickLlSupportMonth4 = null;
    clickTvReward1.setOnClickListener(null);
    clickTvReward1 = null;
    clickTvReward2.setOnClickListener(null);
    clickTvReward2 = null;
    clickTvReward3.setOnClickListener(null);
    clickTvReward3 = null;
    clickTvReward4.setOnClickListener(null);
    clickTvReward4 = null;
    clickLlReward5.setOnClickListener(null);
    clickLlReward5 = null;
    clickLlReward6.setOnClickListener(null);
    clickLlReward6 = null;
    clickTvOk.setOnClickListener(null);
    clickTvOk = null;
  }
}
