/*
 * Binds the edit-image screen's views to fields of EditImageActivity and sends their clicks to it.
 * The constructor looks up each view by resource id under a root view and casts it to the field's
 * type. For sixteen of them it also installs a debouncing click listener that passes the clicked
 * view to target.onViewClicked, so that one method must tell the buttons apart by id. Views with
 * listeners are also kept in this object's own fields, so unbind can detach exactly those
 * listeners after nulling the activity's fields. unbind may run once per binding; a second call
 * throws.
 */
package com.raldazo.icartoon.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class EditImageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this instance fills. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private EditImageActivity target;

  /**
   * Own references to each view that received a listener, kept apart from the activity's fields so
   * unbind can still reach them after those fields are nulled.
   */
  private View viewIvStepLeft;

  private View viewIvStepRight;

  private View viewIvStepDelete;

  private View viewIvStepSave;

  private View viewTvBack;

  private View viewTvShare;

  private View viewBtnQq;

  private View viewBtnWchat;

  private View viewBtnWchatCircle;

  private View viewBtnSina;

  private View viewTvCancel;

  private View viewLlCrop;

  private View viewLlRect;

  private View viewLlText;

  private View viewLlArrow;

  private View viewLlMos;

  public EditImageActivity_ViewBinding(EditImageActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    // Otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public EditImageActivity_ViewBinding(final EditImageActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups with no listener. findRequiredViewAsType throws IllegalStateException naming
    // the field from the quoted description if the id is missing from the tree or the view has a
    // different class.
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    target.mTvEditDescription = Utils.findRequiredViewAsType(source, R.id.tv_edit_description, "field 'mTvEditDescription'", TextView.class);
    target.mRlImageContent = Utils.findRequiredViewAsType(source, R.id.rl_image_content, "field 'mRlImageContent'", RelativeLayout.class);
    // For clickable views the untyped view is fetched first, so the same reference can be cast
    // into the field, stored for unbind and given a listener. The description also names the
    // method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_step_left, "field 'mIvStepLeft' and method 'onViewClicked'");
    target.mIvStepLeft = Utils.castView(view, R.id.iv_step_left, "field 'mIvStepLeft'", ImageView.class);
    viewIvStepLeft = view;
    // After one debounced click, every DebouncingOnClickListener ignores clicks until a re-enable
    // posted to the main thread runs, so quick taps on two buttons fire only the first. doClick
    // passes the view itself, whose id onViewClicked can switch on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_step_right, "field 'mIvStepRight' and method 'onViewClicked'");
    target.mIvStepRight = Utils.castView(view, R.id.iv_step_right, "field 'mIvStepRight'", ImageView.class);
    viewIvStepRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_step_delete, "field 'mIvStepDelete' and method 'onViewClicked'");
    target.mIvStepDelete = Utils.castView(view, R.id.iv_step_delete, "field 'mIvStepDelete'", ImageView.class);
    viewIvStepDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_step_save, "field 'mIvStepSave' and method 'onViewClicked'");
    target.mIvStepSave = Utils.castView(view, R.id.iv_step_save, "field 'mIvStepSave'", ImageView.class);
    viewIvStepSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_back and tv_share are cast as ImageView here, so the layout must declare those ids as
    // ImageView or a subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", ImageView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four share buttons are bound as LinearLayout, so each click listener sits on the
    // container view that carries that id.
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onViewClicked'");
    target.btnQq = Utils.castView(view, R.id.btn_qq, "field 'btnQq'", LinearLayout.class);
    viewBtnQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat, "field 'btnWchat' and method 'onViewClicked'");
    target.btnWchat = Utils.castView(view, R.id.btn_wchat, "field 'btnWchat'", LinearLayout.class);
    viewBtnWchat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wchat_circle, "field 'btnWchatCircle' and method 'onViewClicked'");
    target.btnWchatCircle = Utils.castView(view, R.id.btn_wchat_circle, "field 'btnWchatCircle'", LinearLayout.class);
    viewBtnWchatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sina, "field 'btnSina' and method 'onViewClicked'");
    target.btnSina = Utils.castView(view, R.id.btn_sina, "field 'btnSina'", LinearLayout.class);
    viewBtnSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_cancel is the only view with a listener that is bound as a TextView in this binding.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_crop, "field 'mLlCrop' and method 'onViewClicked'");
    target.mLlCrop = Utils.castView(view, R.id.ll_crop, "field 'mLlCrop'", LinearLayout.class);
    viewLlCrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rect, "field 'mLlRect' and method 'onViewClicked'");
    target.mLlRect = Utils.castView(view, R.id.ll_rect, "field 'mLlRect'", LinearLayout.class);
    viewLlRect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text, "field 'mLlText' and method 'onViewClicked'");
    target.mLlText = Utils.castView(view, R.id.ll_text, "field 'mLlText'", LinearLayout.class);
    viewLlText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_arrow, "field 'mLlArrow' and method 'onViewClicked'");
    target.mLlArrow = Utils.castView(view, R.id.ll_arrow, "field 'mLlArrow'", LinearLayout.class);
    viewLlArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mos, "field 'mLlMos' and method 'onViewClicked'");
    target.mLlMos = Utils.castView(view, R.id.ll_mos, "field 'mLlMos'", LinearLayout.class);
    viewLlMos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mLlTop is looked up last and gets no listener. The lookup order has no effect, because each
    // lookup searches the same source tree on its own.
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field before any other work. A second call
    // therefore throws at the null check instead of failing later on view references already
    // nulled.
    EditImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field so the activity no longer holds the views; code that reads those
    // fields after unbinding sees null.
    target.mLlShare = null;
    target.mTvEditDescription = null;
    target.mRlImageContent = null;
    target.mIvStepLeft = null;
    target.mIvStepRight = null;
    target.mIvStepDelete = null;
    target.mIvStepSave = null;
    target.mTvBack = null;
    target.mTvShare = null;
    target.btnQq = null;
    target.btnWchat = null;
    target.btnWchatCircle = null;
    target.btnSina = null;
    target.mTvCancel = null;
    target.mLlCrop = null;
    target.mLlRect = null;
    target.mLlText = null;
    target.mLlArrow = null;
    target.mLlMos = null;
    target.mLlTop = null;

    // Listeners are removed through this object's own view references. Each anonymous listener
    // captures target, so detaching them drops the views' hold on the activity.
    viewIvStepLeft.setOnClickListener(null);
    viewIvStepLeft = null;
    viewIvStepRight.setOnClickListener(null);
    viewIvStepRight = null;
    viewIvStepDelete.setOnClickListener(null);
    viewIvStepDelete = null;
    viewIvStepSave.setOnClickListener(null);
    viewIvStepSave = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewBtnQq.setOnClickListener(null);
    viewBtnQq = null;
    viewBtnWchat.setOnClickListener(null);
    viewBtnWchat = null;
    viewBtnWchatCircle.setOnClickListener(null);
    viewBtnWchatCircle = null;
    viewBtnSina.setOnClickListener(null);
    viewBtnSina = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewLlCrop.setOnClickListener(null);
    viewLlCrop = null;
    viewLlRect.setOnClickListener(null);
    viewLlRect = null;
    viewLlText.setOnClickListener(null);
    viewLlText = null;
    viewLlArrow.setOnClickListener(null);
    viewLlArrow = null;
    viewLlMos.setOnClickListener(null);
    viewLlMos = null;
  }
}
