/*
 * Binds the edit-user-data screen's views to EditUserDataActivity fields, wires up click handling
 * and loads two string arrays. The constructor resolves each required id under a root view and
 * casts it to the field type. Sixteen of these views get a debouncing listener that calls
 * target.onClicks with the clicked view, so that method must branch on the view's id. Views with
 * listeners are also kept here so unbind can detach them after the activity's fields are nulled.
 * The string arrays are read through the source view's context and keep their values after unbind,
 * which can run only once.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class EditUserDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it to mark the binding as spent, and a repeated unbind then
   * throws.
   */
  private EditUserDataActivity target;

  /**
   * Views with listeners, held apart from the activity's fields. unbind uses these, not target's
   * fields, to remove listeners.
   */
  private View viewLlAvatar;

  private View viewLlNickname;

  private View viewLlSigned;

  private View viewLlSex;

  private View viewLlBirthday;

  private View viewLlEmotion;

  private View viewLlTag;

  private View viewLlApplyDesc;

  private View viewLlHometown;

  private View viewLlBloodType;

  private View viewLlHeight;

  private View viewLlSchool1;

  private View viewLlSchool2;

  private View viewLlSchool3;

  private View viewTvId;

  private View viewLlTopTask;

  public EditUserDataActivity_ViewBinding(EditUserDataActivity target) {
    // Uses the window decor view as the root, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserDataActivity_ViewBinding(final EditUserDataActivity target, View source) {
    this.target = target;

    View view;
    // toolBar and loadingView use app view classes. findRequiredViewAsType still checks the found
    // view's class and throws IllegalStateException with the quoted field description if the class
    // differs or the id is absent.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.tvDoneTip = Utils.findRequiredViewAsType(source, R.id.tv_done_tip, "field 'tvDoneTip'", TextView.class);
    // The field ivHead is bound to the id iv_avatar. The error description names the field, not
    // the id.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivHead'", SimpleDraweeView.class);
    // Each clickable row follows the same pattern: an untyped lookup, a cast into the field, the
    // reference kept for unbind, then a listener. A missing id raises one error that names both
    // the field and onClicks.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onClicks'");
    target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    viewLlAvatar = view;
    // After one debounced click, every DebouncingOnClickListener ignores clicks until a re-enable
    // posted to the main thread runs, so rapid taps on two rows fire only the first. doClick hands
    // onClicks the row itself for id-based dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // The value text views are bound without listeners; only their ll_ counterparts send clicks to
    // onClicks.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onClicks'");
    target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    viewLlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_signed, "field 'llSigned' and method 'onClicks'");
    target.llSigned = Utils.castView(view, R.id.ll_signed, "field 'llSigned'", LinearLayout.class);
    viewLlSigned = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClicks'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    viewLlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onClicks'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    viewLlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.tvEmotion = Utils.findRequiredViewAsType(source, R.id.tv_emotion, "field 'tvEmotion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_emotion, "field 'llEmotion' and method 'onClicks'");
    target.llEmotion = Utils.castView(view, R.id.ll_emotion, "field 'llEmotion'", LinearLayout.class);
    viewLlEmotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'llTag' and method 'onClicks'");
    target.llTag = Utils.castView(view, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    viewLlTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.tvApplyDesc = Utils.findRequiredViewAsType(source, R.id.tv_apply_desc, "field 'tvApplyDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_apply_desc, "field 'llApplyDesc' and method 'onClicks'");
    target.llApplyDesc = Utils.castView(view, R.id.ll_apply_desc, "field 'llApplyDesc'", LinearLayout.class);
    viewLlApplyDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hometown, "field 'llHometown' and method 'onClicks'");
    target.llHometown = Utils.castView(view, R.id.ll_hometown, "field 'llHometown'", LinearLayout.class);
    viewLlHometown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.tvBloodType = Utils.findRequiredViewAsType(source, R.id.tv_blood_type, "field 'tvBloodType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_blood_type, "field 'llBloodType' and method 'onClicks'");
    target.llBloodType = Utils.castView(view, R.id.ll_blood_type, "field 'llBloodType'", LinearLayout.class);
    viewLlBloodType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_height, "field 'llHeight' and method 'onClicks'");
    target.llHeight = Utils.castView(view, R.id.ll_height, "field 'llHeight'", LinearLayout.class);
    viewLlHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // The three school rows take clicks but have no text field bound next to them here. Their
    // line_school views are bound near the end as lineSchool1 to lineSchool3.
    view = Utils.findRequiredView(source, R.id.ll_school1, "field 'llSchool1' and method 'onClicks'");
    target.llSchool1 = Utils.castView(view, R.id.ll_school1, "field 'llSchool1'", LinearLayout.class);
    viewLlSchool1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school2, "field 'llSchool2' and method 'onClicks'");
    target.llSchool2 = Utils.castView(view, R.id.ll_school2, "field 'llSchool2'", LinearLayout.class);
    viewLlSchool2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school3, "field 'llSchool3' and method 'onClicks'");
    target.llSchool3 = Utils.castView(view, R.id.ll_school3, "field 'llSchool3'", LinearLayout.class);
    viewLlSchool3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // tvId is the only TextView that takes a click in this binding; its other clickable views are
    // layouts.
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId' and method 'onClicks'");
    target.tvId = Utils.castView(view, R.id.tv_id, "field 'tvId'", TextView.class);
    viewTvId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // viewApplyDesc and the line_school views are bound with findRequiredView alone. They stay
    // typed as plain View, and any view class is accepted for them.
    target.viewApplyDesc = Utils.findRequiredView(source, R.id.view_apply_desc, "field 'viewApplyDesc'");
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    // The four box image views and four box text views are looked up plainly with no listener. All
    // of them must exist in the layout, or binding fails.
    target.ivBox1 = Utils.findRequiredViewAsType(source, R.id.iv_box1, "field 'ivBox1'", ImageView.class);
    target.ivBox2 = Utils.findRequiredViewAsType(source, R.id.iv_box2, "field 'ivBox2'", ImageView.class);
    target.ivBox3 = Utils.findRequiredViewAsType(source, R.id.iv_box3, "field 'ivBox3'", ImageView.class);
    target.ivBox4 = Utils.findRequiredViewAsType(source, R.id.iv_box4, "field 'ivBox4'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
    target.tvBox1 = Utils.findRequiredViewAsType(source, R.id.tv_box1, "field 'tvBox1'", TextView.class);
    target.tvBox2 = Utils.findRequiredViewAsType(source, R.id.tv_box2, "field 'tvBox2'", TextView.class);
    target.tvBox3 = Utils.findRequiredViewAsType(source, R.id.tv_box3, "field 'tvBox3'", TextView.class);
    target.tvBox4 = Utils.findRequiredViewAsType(source, R.id.tv_box4, "field 'tvBox4'", TextView.class);
    // llTopTask is the only clickable view bound as RelativeLayout, so the layout's ll_top_task
    // must be a RelativeLayout or a subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.ll_top_task, "field 'llTopTask' and method 'onClicks'");
    target.llTopTask = Utils.castView(view, R.id.ll_top_task, "field 'llTopTask'", RelativeLayout.class);
    viewLlTopTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.recyclerSchool = Utils.findRequiredViewAsType(source, R.id.recycler_school, "field 'recyclerSchool'", RecyclerView.class);
    target.lineSchool1 = Utils.findRequiredView(source, R.id.line_school1, "field 'lineSchool1'");
    target.lineSchool2 = Utils.findRequiredView(source, R.id.line_school2, "field 'lineSchool2'");
    target.lineSchool3 = Utils.findRequiredView(source, R.id.line_school3, "field 'lineSchool3'");

    // Resources come from the root view's context, so the arrays follow that context's
    // configuration, such as its locale, at the time of binding.
    Context context = source.getContext();
    Resources res = context.getResources();

    // The arrays are loaded once here. unbind never clears them, so they stay on the activity
    // after unbinding, and a later configuration change does not reload them unless the views are
    // bound again.
    target.userEmotions = res.getStringArray(R.array.user_info_edt_emotion);
    target.userBloodType = res.getStringArray(R.array.user_info_edt_blood_type);
  }

  @Override
  public void unbind() {
    // Clears this.target before anything else. A second call hits the null check and throws
    // instead of dereferencing view fields that the first call already nulled.
    EditUserDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field on the activity, and code that reads them after unbind sees null. Only
    // view fields are cleared; userEmotions and userBloodType keep their values.
    target.toolBar = null;
    target.tvDoneTip = null;
    target.ivHead = null;
    target.llAvatar = null;
    target.tvNickname = null;
    target.llNickname = null;
    target.tvSigned = null;
    target.llSigned = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvEmotion = null;
    target.llEmotion = null;
    target.tvTag = null;
    target.llTag = null;
    target.tvApplyDesc = null;
    target.llApplyDesc = null;
    target.tvHometown = null;
    target.llHometown = null;
    target.tvBloodType = null;
    target.llBloodType = null;
    target.tvHeight = null;
    target.llHeight = null;
    target.llSchool1 = null;
    target.llSchool2 = null;
    target.llSchool3 = null;
    target.tvId = null;
    target.viewApplyDesc = null;
    target.tvProgress = null;
    target.ivProgress = null;
    target.ivBox1 = null;
    target.ivBox2 = null;
    target.ivBox3 = null;
    target.ivBox4 = null;
    target.loadingView = null;
    target.tvBox1 = null;
    target.tvBox2 = null;
    target.tvBox3 = null;
    target.tvBox4 = null;
    target.llTopTask = null;
    target.recyclerSchool = null;
    target.lineSchool1 = null;
    target.lineSchool2 = null;
    target.lineSchool3 = null;

    // Listeners are removed through the references kept here. Each pair detaches the listener and
    // then drops the view, so no row keeps an anonymous listener that captures the activity.
    viewLlAvatar.setOnClickListener(null);
    viewLlAvatar = null;
    viewLlNickname.setOnClickListener(null);
    viewLlNickname = null;
    viewLlSigned.setOnClickListener(null);
    viewLlSigned = null;
    viewLlSex.setOnClickListener(null);
    viewLlSex = null;
    viewLlBirthday.setOnClickListener(null);
    viewLlBirthday = null;
    viewLlEmotion.setOnClickListener(null);
    viewLlEmotion = null;
    viewLlTag.setOnClickListener(null);
    viewLlTag = null;
    viewLlApplyDesc.setOnClickListener(null);
    viewLlApplyDesc = null;
    viewLlHometown.setOnClickListener(null);
    viewLlHometown = null;
    viewLlBloodType.setOnClickListener(null);
    viewLlBloodType = null;
    viewLlHeight.setOnClickListener(null);
    viewLlHeight = null;
    viewLlSchool1.setOnClickListener(null);
    viewLlSchool1 = null;
    viewLlSchool2.setOnClickListener(null);
    viewLlSchool2 = null;
    viewLlSchool3.setOnClickListener(null);
    viewLlSchool3 = null;
    viewTvId.setOnClickListener(null);
    viewTvId = null;
    viewLlTopTask.setOnClickListener(null);
    viewLlTopTask = null;
  }
}
