/*
 * Connects the report screen's layout views to fields of InformationReportActivity and routes taps
 * on eleven views (submit, image, cancel and eight category rows) to the activity's single
 * onViewClicked method. The constructor resolves every view by id in one pass, fills the
 * activity's fields, and installs a debouncing click listener on each clickable view while keeping
 * its own reference to it. unbind reverses this work: it clears the fields, detaches each stored
 * listener and drops the target, so it must follow construction and may run only once per binding.
 */
package com.raldazo.icartoon.ui.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class InformationReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the binding as already
   * cleared.
   */
  private InformationReportActivity target;

  /**
   * Raw references to every view that got a listener, kept apart from the activity's fields so
   * unbind can still reach each view after those fields are nulled, including the rows that have
   * no field at all.
   */
  private View mReportSubmitView;
  private View mReportImgView;
  private View mCancelView;
  private View mCategoryView1;
  private View mCategoryView2;
  private View mCategoryView3;
  private View mCategoryView4;
  private View mCategoryView5;
  private View mCategoryView6;
  private View mCategoryView7;
  private View mCategoryView8;

  /**
   * Searches the window's decor view, so the activity's layout must already be in place when this
   * runs, or the required lookups below fail.
   */
  public InformationReportActivity_ViewBinding(InformationReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationReportActivity_ViewBinding(final InformationReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the source tree or the view is of
    // another type, and the message carries the quoted field description; a layout change that
    // drops one of these ids therefore fails at bind time rather than later with a null field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", MyToolBar.class);
    target.mReportCategory1 = Utils.findRequiredViewAsType(source, R.id.tv_report_category_1, "field 'mReportCategory1'", TextView.class);
    target.mCBReportCategory1 = Utils.findRequiredViewAsType(source, R.id.cb_report_category_1, "field 'mCBReportCategory1'", AppCompatCheckBox.class);
    target.mReportCategory2 = Utils.findRequiredViewAsType(source, R.id.tv_report_category_2, "field 'mReportCategory2'", TextView.class);
    target.mCBReportCategory2 = Utils.findRequiredViewAsType(source, R.id.cb_report_category_2, "field 'mCBReportCategory2'", AppCompatCheckBox.class);
    target.mReportCategory3 = Utils.findRequiredViewAsType(source, R.id.tv_report_category_3, "field 'mReportCategory3'", TextView.class);
    target.mCBReportCategory3 = Utils.findRequiredViewAsType(source, R.id.cb_report_category_3, "field 'mCBReportCategory3'", AppCompatCheckBox.class);
    target.mReportCategory4 = Utils.findRequiredViewAsType(source, R.id.tv_report_category_4, "field 'mReportCategory4'", TextView.class);
    target.mCBReportCategory4 = Utils.findRequiredViewAsType(source, R.id.cb_report_category_4, "field 'mCBReportCategory4'", AppCompatCheckBox.class);
    target.mReportCategory5 = Utils.findRequiredViewAsType(source, R.id.tv_report_category_5, "field 'mReportCategory5'", TextView.class);
    target.mCBReportCategory5 = Utils.findRequiredViewAsType(source, R.id.cb_report_category_5, "field 'mCBReportCategory5'", AppCompatCheckBox.class);
    target.mReportCategory6 = Utils.findRequiredViewAsType(source, R.id.tv_report_category_6, "field 'mReportCategory6'", TextView.class);
    target.mCBReportCategory6 = Utils.findRequiredViewAsType(source, R.id.cb_report_category_6, "field 'mCBReportCategory6'", AppCompatCheckBox.class);
    target.mReportCategory7 = Utils.findRequiredViewAsType(source, R.id.tv_report_category_7, "field 'mReportCategory7'", TextView.class);
    target.mCBReportCategory7 = Utils.findRequiredViewAsType(source, R.id.cb_report_category_7, "field 'mCBReportCategory7'", AppCompatCheckBox.class);
    target.mReportCategory8 = Utils.findRequiredViewAsType(source, R.id.tv_report_category_8, "field 'mReportCategory8'", TextView.class);
    target.mCBReportCategory8 = Utils.findRequiredViewAsType(source, R.id.cb_report_category_8, "field 'mCBReportCategory8'", AppCompatCheckBox.class);
    target.mReportInput = Utils.findRequiredViewAsType(source, R.id.et_report_input, "field 'mReportInput'", EditText.class);
    target.mInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_number, "field 'mInputNumber'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both uses
    // and a failure message points at either.
    view = Utils.findRequiredView(source, R.id.btn_report_submit, "field 'mReportSubmit' and method 'onViewClicked'");
    target.mReportSubmit = Utils.castView(view, R.id.btn_report_submit, "field 'mReportSubmit'", TextView.class);
    // Held here because unbind nulls target.mReportSubmit before it detaches listeners, and it
    // needs this reference for that step.
    mReportSubmitView = view;
    // Every listener in this constructor forwards to the same onViewClicked, so the activity must
    // tell taps apart by the id of the view passed in. The debouncing base class drops a tap that
    // follows another before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable fields are looked up between the listener blocks; their order has no effect,
    // since each lookup is independent.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvReportCategoryType = Utils.findRequiredViewAsType(source, R.id.tv_report_category_type, "field 'tvReportCategoryType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_report_img, "field 'ivReportImg' and method 'onViewClicked'");
    target.ivReportImg = Utils.castView(view, R.id.iv_report_img, "field 'ivReportImg'", SimpleDraweeView.class);
    mReportImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReportReason = Utils.findRequiredViewAsType(source, R.id.tv_report_reason, "field 'tvReportReason'", TextView.class);
    // Only the first category row is also stored in an activity field; rows two to eight are bound
    // for clicks alone.
    view = Utils.findRequiredView(source, R.id.rl_report_category1, "field 'rlReportCategory1' and method 'onViewClicked'");
    target.rlReportCategory1 = Utils.castView(view, R.id.rl_report_category1, "field 'rlReportCategory1'", RelativeLayout.class);
    mCategoryView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Rows two to eight have no activity field. The description therefore mentions only the
    // method, and mCategoryView2 through mCategoryView8 are the only references unbind has to
    // these views.
    view = Utils.findRequiredView(source, R.id.rl_report_category2, "method 'onViewClicked'");
    mCategoryView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report_category3, "method 'onViewClicked'");
    mCategoryView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report_category4, "method 'onViewClicked'");
    mCategoryView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report_category5, "method 'onViewClicked'");
    mCategoryView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report_category6, "method 'onViewClicked'");
    mCategoryView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report_category7, "method 'onViewClicked'");
    mCategoryView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report_category8, "method 'onViewClicked'");
    mCategoryView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once, after the constructor. A second call throws instead of silently
   * doing nothing.
   */
  @Override
  public void unbind() {
    InformationReportActivity target = this.target;
    // Reading into a local and nulling the field before any clearing means a repeated call sees
    // null here and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the view tree. Code in the activity that
    // touches these fields after unbind will hit a NullPointerException.
    target.mToolBar = null;
    target.mReportCategory1 = null;
    target.mCBReportCategory1 = null;
    target.mReportCategory2 = null;
    target.mCBReportCategory2 = null;
    target.mReportCategory3 = null;
    target.mCBReportCategory3 = null;
    target.mReportCategory4 = null;
    target.mCBReportCategory4 = null;
    target.mReportCategory5 = null;
    target.mCBReportCategory5 = null;
    target.mReportCategory6 = null;
    target.mCBReportCategory6 = null;
    target.mReportCategory7 = null;
    target.mCBReportCategory7 = null;
    target.mReportCategory8 = null;
    target.mCBReportCategory8 = null;
    target.mReportInput = null;
    target.mInputNumber = null;
    target.mReportSubmit = null;
    target.scrollView = null;
    target.tvReportCategoryType = null;
    target.ivReportImg = null;
    target.ivCancel = null;
    target.tvReportReason = null;
    target.rlReportCategory1 = null;

    // Listeners are removed because each anonymous listener captures target. A view that outlives
    // the binding would otherwise keep the activity reachable and could still invoke onViewClicked
    // on it.
    mReportSubmitView.setOnClickListener(null);
    mReportSubmitView = null;
    mReportImgView.setOnClickListener(null);
    mReportImgView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
    // The category rows are detached the same way. For rows two to eight this is the only cleanup,
    // because they have no activity field to null.
    mCategoryView1.setOnClickListener(null);
    mCategoryView1 = null;
    mCategoryView2.setOnClickListener(null);
    mCategoryView2 = null;
    mCategoryView3.setOnClickListener(null);
    mCategoryView3 = null;
    mCategoryView4.setOnClickListener(null);
    mCategoryView4 = null;
    mCategoryView5.setOnClickListener(null);
    mCategoryView5 = null;
    mCategoryView6.setOnClickListener(null);
    mCategoryView6 = null;
    mCategoryView7.setOnClickListener(null);
    mCategoryView7 = null;
    mCategoryView8.setOnClickListener(null);
    mCategoryView8 = null;
  }
}
