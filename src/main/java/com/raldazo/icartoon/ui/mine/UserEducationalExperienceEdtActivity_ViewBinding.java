/*
 * Binds the activity's views for ButterKnife. The constructor looks up each bound view by id in
 * the given root (the window's decor view when only the activity is passed), casts it to its
 * field's type and stores it, routes the three clickable views to onClickButterKnife, and loads
 * the degree string array. unbind reverses this once, clearing the fields and click listeners.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class UserEducationalExperienceEdtActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind throws.
   */
  private UserEducationalExperienceEdtActivity target;

  /**
   * The click-bound views are kept so that unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View enrollmentTimeView;

  private View educationView;

  private View deleteView;

  public UserEducationalExperienceEdtActivity_ViewBinding(
      UserEducationalExperienceEdtActivity target) {
    // Binding against the decor view only finds the layout's views after setContentView has run,
    // which is the order initView uses.
    this(target, target.getWindow().getDecorView());
  }

  public UserEducationalExperienceEdtActivity_ViewBinding(
      final UserEducationalExperienceEdtActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name in its message when the id is absent
    // or has a different type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    target.llMajor = Utils.findRequiredViewAsType(source, R.id.ll_major, "field 'llMajor'", LinearLayout.class);
    target.etMajor = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'etMajor'", EditText.class);
    target.viewMajor = Utils.findRequiredView(source, R.id.view_major, "field 'viewMajor'");
    // A view that is both a field and a click target is found once, cast for the field, and given
    // a DebouncingOnClickListener that forwards to onClickButterKnife and filters rapid repeated
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_enrollment_time, "field 'tvEnrollmentTime' and method 'onClickButterKnife'");
    target.tvEnrollmentTime = Utils.castView(view, R.id.tv_enrollment_time, "field 'tvEnrollmentTime'", TextView.class);
    enrollmentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButterKnife(v);
      }
    });
    target.llEducation = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'llEducation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_education, "field 'tvEducation' and method 'onClickButterKnife'");
    target.tvEducation = Utils.castView(view, R.id.tv_education, "field 'tvEducation'", TextView.class);
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButterKnife(v);
      }
    });
    target.rlShowEducation = Utils.findRequiredViewAsType(source, R.id.rl_show_education, "field 'rlShowEducation'", RelativeLayout.class);
    target.psShowEducation = Utils.findRequiredViewAsType(source, R.id.ps_show_education, "field 'psShowEducation'", PureSwitchView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClickButterKnife'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButterKnife(v);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The @BindArray field is read from the resources of the source view's context.
    target.userDegree = res.getStringArray(R.array.user_info_edt_degree);
  }

  @Override
  public void unbind() {
    UserEducationalExperienceEdtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etSchool = null;
    target.llMajor = null;
    target.etMajor = null;
    target.viewMajor = null;
    target.tvEnrollmentTime = null;
    target.llEducation = null;
    target.tvEducation = null;
    target.rlShowEducation = null;
    target.psShowEducation = null;
    target.tvDelete = null;

    // Clearing the listeners releases the anonymous click handlers, which hold the activity.
    enrollmentTimeView.setOnClickListener(null);
    enrollmentTimeView = null;
    educationView.setOnClickListener(null);
    educationView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
