/*
 * Lets the user add or edit one education entry and send it to the "adduserdegree" endpoint, or
 * delete an existing entry there. The EducationalExperienceBean passed in the intent is the shared
 * state: initViews fills the screen from it, the switch and the degree picker write is_open and
 * degree into it, and saveInfo copies the text fields into it just before saveAndDelData builds
 * the request. enrollmentTime holds the year label while editing, and saveInfo rewrites it into
 * the date string that is sent as start_time. Save and delete both end in saveAndDelData and
 * differ only in the action and id they pass. A successful response posts an EventBus intent and
 * closes the screen.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.EducationalExperienceBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.pickerview.EducationalPickerBottomSheetDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.EventBus;

public class UserEducationalExperienceEdtActivity extends SwipeBackActivity{
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.et_school)
    EditText etSchool;
    @BindView(R.id.ll_major)
    LinearLayout llMajor;
    @BindView(R.id.et_major)
    EditText etMajor;
    @BindView(R.id.view_major)
    View viewMajor;
    @BindView(R.id.tv_enrollment_time)
    TextView tvEnrollmentTime;
    @BindView(R.id.ll_education)
    LinearLayout llEducation;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.rl_show_education)
    RelativeLayout rlShowEducation;
    @BindView(R.id.ps_show_education)
    PureSwitchView psShowEducation;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindArray(R.array.user_info_edt_degree)
    String[] userDegree;
    /**
     * Both pickers use the same dialog class; the enrollment one is built with
     * isEnrollmentTime(true), and the degree one reports a position that is stored as degree.
     */
    private EducationalPickerBottomSheetDialog educationalPickerDialog, enrollmentTimePickerDialog;
    /**
     * The entry being edited. An empty id means a new entry: delete is hidden and the save sends
     * "add" with an empty id.
     */
    private EducationalExperienceBean mExBean;
    /**
     * While editing this holds a label such as "2013年", which preselects the picker. saveInfo
     * replaces it with "2013-01-01", and that value is sent as start_time.
     */
    private String enrollmentTime;

    /**
     * The bean travels as a Serializable extra under "intent_bean", which initView reads back.
     */
    public static void startActivity(Context context, EducationalExperienceBean EducationalExperienceBean) {
        Intent intent = new Intent(context, UserEducationalExperienceEdtActivity.class);
        intent.putExtra("intent_bean", EducationalExperienceBean);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_educational_experience_edt);
        ButterKnife.bind(this);
        toolBar.setTextCenter(getString(R.string.user_info_education_experience));
        toolBar.setTextRight(getString(R.string.save));
        if (getIntent() != null && getIntent().hasExtra("intent_bean")) {
            mExBean = (EducationalExperienceBean) getIntent().getSerializableExtra("intent_bean");
        }
        initViews();
    }

    private void initViews() {
        // A new entry has no id. It gets delete hidden, the switch on, is_open "1" to match the
        // switch, and degree -1, which marks that no degree is chosen.
        if (mExBean == null || TextUtils.isEmpty(mExBean.id)) {
            tvDelete.setVisibility(View.GONE);
            psShowEducation.setOn(true);
            mExBean.degree = -1;
            mExBean.is_open = "1";
        } else {
            etSchool.setText(mExBean.school_name);
            etMajor.setText(mExBean.professional);
            // degree indexes userDegree directly. With -1 the field stays blank, so saveInfo asks
            // for it when school_type is 3.
            if (-1 != mExBean.degree) tvEducation.setText(userDegree[mExBean.degree]);
            tvDelete.setVisibility(View.VISIBLE);
            psShowEducation.setOn("1".equals(mExBean.is_open));
            // start_time is reduced to its year plus the suffix 年. This is the same form the
            // picker returns and the form saveInfo strips.
            enrollmentTime = DateHelper.getInstance().getYear(mExBean.start_time) + "年";
            tvEnrollmentTime.setText(enrollmentTime);
        }
        // Only school_type 3 shows the major and degree rows. saveInfo and saveAndDelData test the
        // same value before they require a degree or send professional.
        if (3 != mExBean.school_type) {
            llMajor.setVisibility(View.GONE);
            llEducation.setVisibility(View.GONE);
        }
        // The keyboard request is posted 100 ms later instead of running during setup, which gives
        // the field time to be laid out.
        etSchool.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.showSoftInput(etSchool);
            }
        }, 100);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // The switch listener keeps is_open in the bean in step as it toggles, so saveInfo does
        // not read the switch.
        toolBar.getTextRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo();
            }
        });
        psShowEducation.setOnSwitchStateChangeListener(new PureSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(View view, boolean on) {
                mExBean.is_open = on ? "1" : "0";
            }
        });
        etSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Input is capped at 10 characters. Past that a hint shows and the characters
                    // just added are removed. For example, start=8, before=0, count=5 deletes 8..13. Any
                    // exception from the edit is only logged.
                    if (s.toString().length() > 10) {//长度
                        PhoneHelper.getInstance().show(R.string.user_info_input_hint);//弹窗提示
                        etSchool.getText().delete(start + Math.min(before, count), start + count);
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etMajor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is the same 10-character cap as the school field. For example, typing one
                // character into a full field gives start=10, before=0, count=1, which deletes
                // 10..11 and restores the length to 10.
                try {
                    if (s.toString().length() > 10) {//长度
                        PhoneHelper.getInstance().show(R.string.user_info_input_hint);//弹窗提示
                        etMajor.getText().delete(start + Math.min(before, count), start + count);
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.tv_enrollment_time, R.id.tv_education, R.id.tv_delete})
    public void onClickButterKnife(View view) {
        Utils.noMultiClick(view);
        Utils.hideSoftInput(context);
        switch (view.getId()) {
            case R.id.tv_enrollment_time:
                showEnrollmentTimeDialog();
                break;
            case R.id.tv_education:
                showEducationDialog();
                break;
            case R.id.tv_delete:
                new CustomDialog.Builder(context)
                        .setImage(R.mipmap.pic_dialog_cartoon3)
                        .setMessage(R.string.user_info_dialog_delete_exp)
                        .setPositiveButton(R.string.opr_delete, true,
                                (dialog, which, text, checkedItems) -> saveAndDelData("del", mExBean.id))
                        .setPositiveButtonTextColor(getResources().getColor(R.color.themePrimary))
                        .setNegativeButton(R.string.cancel, true, null)
                        .show();
                break;
        }
    }

    /**
     * The checks run in order (school, enrollment time, then degree only when school_type is 3)
     * and stop at the first missing value with a hint, before anything is written to the bean.
     */
    private void saveInfo() {
        if (TextUtils.isEmpty(etSchool.getText().toString().trim())) {
            PhoneHelper.getInstance().show(R.string.user_info_no_input_school);
            return;
        } else if (TextUtils.isEmpty(tvEnrollmentTime.getText().toString().trim())) {
            PhoneHelper.getInstance().show(R.string.user_info_no_chose_enrollment_time);
            return;
        } else if (TextUtils.isEmpty(tvEducation.getText().toString().trim()) && 3 == mExBean.school_type) {
            PhoneHelper.getInstance().show(R.string.user_info_no_chose_education);
            return;
        }
        mExBean.school_name = etSchool.getText().toString().trim();
        // The picker label's last character is the 年 suffix, which is dropped before the date part
        // is appended.
        String time = tvEnrollmentTime.getText().toString().trim();
        // "2013年" -> "2013-01-01"
        enrollmentTime = time.substring(0, time.length() - 1) + "-01-01";
        mExBean.professional = etMajor.getText().toString().trim();
        // "add" serves both creating and updating: the id is empty for a new entry and is the
        // existing id otherwise.
        saveAndDelData("add", TextUtils.isEmpty(mExBean.id) ? "" : mExBean.id);
    }

    /**
     * The chosen position becomes degree, which is the same index initViews uses into userDegree.
     * When no degree is set yet, item 1 is preselected.
     */
    private void showEducationDialog() {
        educationalPickerDialog = new EducationalPickerBottomSheetDialog.Builder(context, new EducationalPickerBottomSheetDialog.OnDataPickedListener() {
            @Override
            public void onDataPickCompleted(String province, int position) {
                tvEducation.setText(province);
                mExBean.degree = position;
            }
        })
                .textConfirm(getString(R.string.opr_confirm))
                .textCancel(getString(R.string.opr_cancel))
                .btnTextSize(16)
                .colorCancel(App.getInstance().getResources().getColor(R.color.themeBlack9))
                .colorConfirm(App.getInstance().getResources().getColor(R.color.themePrimary))
                .dataChose(userDegree[-1 == mExBean.degree ? 1 : mExBean.degree])
                .build();
        educationalPickerDialog.setCancelable(false);
        educationalPickerDialog.setCanceledOnTouchOutside(true);
        educationalPickerDialog.show();
    }

    /**
     * Only the label text is stored here. The picker preselects the current enrollmentTime label,
     * or "2013年" when none has been set.
     */
    private void showEnrollmentTimeDialog() {
        enrollmentTimePickerDialog = new EducationalPickerBottomSheetDialog.Builder(context, new EducationalPickerBottomSheetDialog.OnDataPickedListener() {
            @Override
            public void onDataPickCompleted(String province, int position) {
                tvEnrollmentTime.setText(province);
            }
        })
                .textConfirm(getString(R.string.opr_confirm))
                .textCancel(getString(R.string.opr_cancel))
                .btnTextSize(16)
                .colorCancel(App.getInstance().getResources().getColor(R.color.themeBlack9))
                .colorConfirm(App.getInstance().getResources().getColor(R.color.themePrimary))
                .dataChose(TextUtils.isEmpty(enrollmentTime) ? "2013年" : enrollmentTime)
                .isEnrollmentTime(true)
                .build();
        enrollmentTimePickerDialog.setCancelable(false);
        enrollmentTimePickerDialog.setCanceledOnTouchOutside(true);
        enrollmentTimePickerDialog.show();
    }

    /**
     * A progress dialog is shown, then the user's token and identity plus the entry's fields are
     * posted as form data. degree is added only when one is chosen (not -1), and professional only
     * for school_type 3.
     */
    public void saveAndDelData(final String action, String id) {
        showNoCancelDialog(false, "add".equals(action) ? "保存中..." : "删除中...");
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp http = CanOkHttp.getInstance()
                .addHeader("access-token", userBean.access_token)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("school_type", String.valueOf(mExBean.school_type))
                .add("school_name", mExBean.school_name)
                .add("start_time", enrollmentTime)
                .add("is_open", mExBean.is_open)
                .add("action", action)
                .add("id", id);
        if (-1 != mExBean.degree) http.add("degree", String.valueOf(mExBean.degree));
        if (3 == mExBean.school_type) http.add("professional", mExBean.professional);
        http.setTag(context)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("adduserdegree"))
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object o) {
                        // A response that arrives after the screen is closing is ignored, so no
                        // dialog or toast touches a finishing activity.
                        if (context == null || context.isFinishing()) return;
                        ResultBean resultBean = Utils.getResultBean(o);
                        closeNoCancelDialog();
                        // Only a non-null parsed result counts as success. It shows a toast, posts
                        // ACTION_EDT_USER_INFO over EventBus and closes the screen. A null result
                        // only closes the progress dialog and leaves the screen open.
                        if (resultBean != null) {
                            PhoneHelper.getInstance().show("add".equals(action) ? "添加成功" : "删除成功");
                            EventBus.getDefault().post(new Intent("ACTION_EDT_USER_INFO"));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int type, int code, String error) {
                        if (context == null || context.isFinishing()) return;
                        closeNoCancelDialog();
                        // Failure type 2 is reported as a network error and any other type as a
                        // general failure.
                        PhoneHelper.getInstance().show(type == 2 ? R.string.msg_network_error : R.string.msg_failed);
                    }
                });
    }
}
