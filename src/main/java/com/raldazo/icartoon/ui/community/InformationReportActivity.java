/*
 * Lets the user report a target, whose id and type come from the launching intent, by picking one
 * of eight categories, entering a reason and attaching at most one image, then posts the report to
 * the "accusationByType" interface. initView reads the extras and starts with submit disabled,
 * initListener counts characters, saves the draft and (for type 4) toggles submit, and initData
 * restores the saved draft text and image and preselects category 1. The fields accusationType,
 * picPath and relationType are shared by the click handler, the text watcher and the submit path.
 * Submit either uploads the image through OSSHelper and then posts, or posts directly; when the id
 * or type is missing it only clears the draft locally and closes. Success removes the stored
 * "REPORT_USER_MSG" and "REPORT_USER_PIC" draft keys.
 */
package com.raldazo.icartoon.ui.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.service.oss.OSSHelper;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.imagepicker.ImageGridActivity;
import com.raldazo.icartoon.view.imagepicker.ImagePicker;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;
import java.util.ArrayList;

/**
 * 功    能:举报页面
 */
public class InformationReportActivity extends SwipeBackActivity {

    /**
     * Log tag used by both doInformationReport overloads.
     */
    private final String TAG = "InformationReportActivity";

    @BindView(R.id.toolBar)
    MyToolBar mToolBar;
    @BindView(R.id.mCBReportCategory1)
    AppCompatCheckBox mCBReportCategory1;
    @BindView(R.id.mCBReportCategory2)
    AppCompatCheckBox mCBReportCategory2;
    @BindView(R.id.mCBReportCategory3)
    AppCompatCheckBox mCBReportCategory3;
    @BindView(R.id.mCBReportCategory4)
    AppCompatCheckBox mCBReportCategory4;
    @BindView(R.id.mCBReportCategory5)
    AppCompatCheckBox mCBReportCategory5;
    @BindView(R.id.mCBReportCategory6)
    AppCompatCheckBox mCBReportCategory6;
    @BindView(R.id.mCBReportCategory7)
    AppCompatCheckBox mCBReportCategory7;
    @BindView(R.id.mCBReportCategory8)
    AppCompatCheckBox mCBReportCategory8;
    @BindView(R.id.mReportCategory1)
    TextView mReportCategory1;
    @BindView(R.id.mReportCategory2)
    TextView mReportCategory2;
    @BindView(R.id.mReportCategory3)
    TextView mReportCategory3;
    @BindView(R.id.mReportCategory4)
    TextView mReportCategory4;
    @BindView(R.id.mReportCategory5)
    TextView mReportCategory5;
    @BindView(R.id.mReportCategory6)
    TextView mReportCategory6;
    @BindView(R.id.mReportCategory7)
    TextView mReportCategory7;
    @BindView(R.id.mReportCategory8)
    TextView mReportCategory8;
    @BindView(R.id.mReportInput)
    EditText mReportInput;
    @BindView(R.id.mInputNumber)
    TextView mInputNumber;
    @BindView(R.id.btn_report_submit)
    TextView mReportSubmit;
    @BindView(R.id.rl_report_category1)
    RelativeLayout rlReportCategory1;
    @BindView(R.id.tv_report_category_type)
    TextView tvReportCategoryType;
    @BindView(R.id.tv_report_reason)
    TextView tvReportReason;
    @BindView(R.id.iv_report_img)
    SimpleDraweeView ivReportImg;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Id of the reported target from the "relationId" extra; when null or empty, submit takes the
     * local path in doInformationReport() with no request.
     */
    private String relationId;
    /**
     * Target type from the "relationType" extra, -1 when absent; 4 changes the reason label and
     * hint and makes a non-blank reason a condition for enabling submit.
     */
    private int relationType;

    /**
     * Passed to startActivityForResult in showPicDialog and matched again in onActivityResult.
     */
    private final int REQUEST_CODE_SELECT = 10001;
    /**
     * Local file path of the chosen image; empty means no image, which makes setReportImg show the
     * placeholder and makes submit skip the upload.
     */
    private String picPath = "";
    /**
     * Selected category, 1 to 8, or -1 before any is chosen; only dealItemSelect assigns a
     * category, and initData's performClick sets it to 1 at start.
     */
    private int accusationType = -1;

    /**
     * The extra keys here must match the ones initView reads; userId travels as "relationId" and
     * type as "relationType".
     */
    public static void startActivity(Context context, String userId, int type) {
        Intent intent = new Intent(context, InformationReportActivity.class);
        intent.putExtra("relationId", userId);
        intent.putExtra("relationType", type);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_information_report);
        ButterKnife.bind(this);
        // Without extras relationType keeps the field default 0, and with an intent lacking the
        // key it becomes -1, which sends submit down the local path.
        if (getIntent() != null) {
            relationId = getIntent().getStringExtra("relationId");
            relationType = getIntent().getIntExtra("relationType", -1);
        }
        mToolBar.setTextCenter(R.string.report_title);
        // Counter starts at 0 and afterTextChanged rewrites it after every edit.
        mInputNumber.setText(getString(R.string.report_input_count, 0));
        tvReportCategoryType.setText(Html.fromHtml(getString(R.string.report_category_type)));
        // Type 4 renders its reason label from HTML and uses the hint that marks the reason as
        // required.
        if (relationType == 4) {
            tvReportReason.setText(Html.fromHtml(getString(R.string.report_user_category_reason)));
            mReportInput.setHint(getString(R.string.input_report_category_reason_must));
        } else {
            tvReportReason.setText(getString(R.string.report_category_reason));
            mReportInput.setHint(getString(R.string.input_report_category_reason));
        }
        mReportSubmit.setBackground(getResources().getDrawable(R.drawable.shape_report_e5_bg));
        // Submit starts disabled; the category click in initData is what first enables it for
        // types other than 4.
        mReportSubmit.setEnabled(false);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // 监听文本框改变情况
        mReportInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Undoes the part of an edit that pushes past 500 characters. Example: 498
                // characters, 5 pasted at start 498 (before 0, count 5) gives 503, and deleting
                // [498, 503) leaves 498. The deletion fires the watcher again, but the shorter
                // text stops it there.
                if (s.length() > 500) {
                    PhoneHelper.getInstance().show(getResources().getString(R.string.report_input_limit, 500));
                    mReportInput.getText().delete(start + Math.min(before, count), start + count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the deletion above and programmatic setText
                // calls, so the draft in preferences always follows the field.
                int relength = s.length();
                mInputNumber.setText(getString(R.string.report_input_count, relength));
                //保存输入信息
                PreferenceUtil.putString("REPORT_USER_MSG", s.toString(), context);
                // For other types only the category decides the button, so text changes leave it
                // alone.
                if (relationType == 4) {
                    if (accusationType == -1 || TextUtils.isEmpty(s.toString().trim())) {
                        mReportSubmit.setBackground(getResources().getDrawable(R.drawable.shape_report_e5_bg));
                        mReportSubmit.setEnabled(false);
                    } else {
                        mReportSubmit.setBackground(getResources().getDrawable(R.drawable.shape_report_primary_gradient));
                        mReportSubmit.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String reportMsg = PreferenceUtil.getString("REPORT_USER_MSG", "", context);
        String reportUserPic = PreferenceUtil.getString("REPORT_USER_PIC", "", context);
        // An empty or missing draft leaves the field untouched.
        if (!TextUtils.isEmpty(reportMsg)) {
            if (reportMsg.length() > 500) {
                // A draft longer than 500 is cut to 499 characters, and the cursor is placed at
                // 499, the length of the cut string. The cut string is what is put into the field.
                String subReportMsg = reportMsg.substring(0, 499);
                mReportInput.setText(subReportMsg);
                setEdtTextSelection(mReportInput, subReportMsg.length());// 将光标移至文字末尾
            } else {
                mReportInput.setText(reportMsg);
                setEdtTextSelection(mReportInput, reportMsg.length());// 将光标移至文字末尾
            }
        }
        // The stored path is restored even when empty, in which case setReportImg shows the
        // placeholder.
        picPath = reportUserPic;
        setReportImg();
        // Routes through onViewClicked to dealItemSelect with type 1, so category 1 is preselected
        // and, for types other than 4, submit becomes enabled.
        rlReportCategory1.performClick();
    }

    /**
     * Retries with one less on IndexOutOfBoundsException and gives up once length - 1 is no longer
     * positive. Example: if 3 fails it tries 2, then 1, and if 1 fails the cursor is left
     * unchanged.
     */
    private void setEdtTextSelection(EditText edittext, int length) {
        try {
            edittext.setSelection(length);
        } catch (IndexOutOfBoundsException e) {
            if (length - 1 > 0) {
                setEdtTextSelection(edittext, (length - 1));// 将光标移至文字末尾
            }
        }
    }

    /**
     * One handler for the eight category rows, the submit button, the image slot and the image's
     * cancel icon.
     */
    @OnClick({R.id.rl_report_category1
            , R.id.rl_report_category2
            , R.id.rl_report_category3
            , R.id.rl_report_category4
            , R.id.rl_report_category5
            , R.id.rl_report_category6
            , R.id.rl_report_category7
            , R.id.rl_report_category8
            , R.id.btn_report_submit
            , R.id.iv_report_img
            , R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_report_category1:
                dealItemSelect(mReportCategory1, mCBReportCategory1, 1);
                break;
            case R.id.rl_report_category2:
                dealItemSelect(mReportCategory2, mCBReportCategory2, 2);
                break;
            case R.id.rl_report_category3:
                dealItemSelect(mReportCategory3, mCBReportCategory3, 3);
                break;
            case R.id.rl_report_category4:
                dealItemSelect(mReportCategory4, mCBReportCategory4, 4);
                break;
            case R.id.rl_report_category5:
                dealItemSelect(mReportCategory5, mCBReportCategory5, 5);
                break;
            case R.id.rl_report_category6:
                dealItemSelect(mReportCategory6, mCBReportCategory6, 6);
                break;
            case R.id.rl_report_category7:
                dealItemSelect(mReportCategory7, mCBReportCategory7, 7);
                break;
            case R.id.rl_report_category8:
                dealItemSelect(mReportCategory8, mCBReportCategory8, 8);
                break;
            case R.id.btn_report_submit:
                // A missing type or empty id means no target to send, so only the local
                // clear-and-close path runs.
                if (relationType == -1 || TextUtils.isEmpty(relationId)) {
                    doInformationReport();
                } else {
                    submitInformationReport(view);
                }
                break;
            case R.id.iv_report_img://选择举报图片
                showPicDialog();
                break;
            case R.id.iv_cancel:
                // Clears both the field and the stored key so a restart does not restore the
                // removed image, then refreshes to the placeholder.
                picPath = "";
                PreferenceUtil.getEditor(context).remove("REPORT_USER_PIC").apply();
                setReportImg();
                break;
        }
    }

    /**
     * Keeps the eight categories single-choice by first resetting the previously chosen row's
     * color, selected state and checkbox. Clicking the row that is already chosen keeps it chosen;
     * there is no toggle off.
     */
    private void dealItemSelect(TextView textView, AppCompatCheckBox cbList, int reportType) {
        if (accusationType != -1 && accusationType != reportType) {
            switch (accusationType) {
                case 1:
                    mReportCategory1.setTextColor(getResources().getColor(R.color.themeBlack9));
                    mReportCategory1.setSelected(false);
                    mCBReportCategory1.setChecked(false);
                    break;
                case 2:
                    mReportCategory2.setTextColor(getResources().getColor(R.color.themeBlack9));
                    mReportCategory2.setSelected(false);
                    mCBReportCategory2.setChecked(false);
                    break;
                case 3:
                    mReportCategory3.setTextColor(getResources().getColor(R.color.themeBlack9));
                    mReportCategory3.setSelected(false);
                    mCBReportCategory3.setChecked(false);
                    break;
                case 4:
                    mReportCategory4.setTextColor(getResources().getColor(R.color.themeBlack9));
                    mReportCategory4.setSelected(false);
                    mCBReportCategory4.setChecked(false);
                    break;
                case 5:
                    mReportCategory5.setTextColor(getResources().getColor(R.color.themeBlack9));
                    mReportCategory5.setSelected(false);
                    mCBReportCategory5.setChecked(false);
                    break;
                case 6:
                    mReportCategory6.setTextColor(getResources().getColor(R.color.themeBlack9));
                    mReportCategory6.setSelected(false);
                    mCBReportCategory6.setChecked(false);
                    break;
                case 7:
                    mReportCategory7.setTextColor(getResources().getColor(R.color.themeBlack9));
                    mReportCategory7.setSelected(false);
                    mCBReportCategory7.setChecked(false);
                    break;
                case 8:
                    mReportCategory8.setTextColor(getResources().getColor(R.color.themeBlack9));
                    mReportCategory8.setSelected(false);
                    mCBReportCategory8.setChecked(false);
                    break;
            }
        }
        textView.setTextColor(getResources().getColor(R.color.colorBlack3));
        textView.setSelected(true);
        cbList.setChecked(true);
        accusationType = reportType;

        // Since accusationType was just set to the caller's 1 to 8, the enabled branch is taken
        // here for types other than 4.
        if (relationType != 4) {
            if (accusationType == -1) {
                mReportSubmit.setBackground(getResources().getDrawable(R.drawable.shape_report_e5_bg));
                mReportSubmit.setEnabled(false);
            } else {
                mReportSubmit.setBackground(getResources().getDrawable(R.drawable.shape_report_primary_gradient));
                mReportSubmit.setEnabled(true);
            }
        } else {
            // Here the text is trimmed, so whitespace alone keeps the button disabled.
            // afterTextChanged trims it the same way.
            if (accusationType == -1 || TextUtils.isEmpty(mReportInput.getText().toString().trim())) {
                mReportSubmit.setBackground(getResources().getDrawable(R.drawable.shape_report_e5_bg));
                mReportSubmit.setEnabled(false);
            } else {
                mReportSubmit.setBackground(getResources().getDrawable(R.drawable.shape_report_primary_gradient));
                mReportSubmit.setEnabled(true);
            }
        }
    }

    private void submitInformationReport(View view) {
        Utils.noMultiRequestClick(view);
        // Without a logged-in user bean the tap does nothing and no progress dialog appears.
        UserBean bean = App.getInstance().getUserBean();
        if (bean == null) {
            return;
        }
        // The reason is trimmed, so a blank reason is omitted from the request.
        String mReportContent = mReportInput.getText().toString().trim();
        // Shown before either branch; the upload failure handler and both request callbacks
        // dismiss it.
        showProgressDialog("");
        if (!TextUtils.isEmpty(picPath)) {
            upLoadPic(mReportContent, picPath, bean);
        } else {
            doInformationReport(mReportContent, null, bean);
        }
    }

    private void upLoadPic(final String content, String path, final UserBean userBean) {
        // Uploads the local file and, on success, passes the path returned by the callback to the
        // request as img_url in place of the local path.
        OSSHelper ossHelper = new OSSHelper(context, userBean, path);
        //上传图片
        ossHelper.upLoadFileReportUserImg(new OSSHelper.OnUpLoadCallBackListener() {
            @Override
            public void onUpLoadCallBack(boolean isSuccess, String path) {
                // Results arriving after the activity is finishing are ignored.
                if (context != null && !context.isFinishing()) {
                    if (isSuccess) {
                        doInformationReport(content, path, userBean);
                    } else {
                        PhoneHelper.getInstance().show("图片上传失败点击发提交钮再试一次吧~");
                        // Dismisses the dialog so the user can tap submit again and retry the
                        // whole upload.
                        context.cancelProgressDialog();
                    }
                }
            }
        }, relationId, relationType);
    }

    private void doInformationReport(String content, String path, UserBean bean) {
        LogUtil.log(TAG, "doInformationReport start.");
        // Guards the request itself; the toast names the missing category and nothing is sent.
        if (accusationType == -1) {
            PhoneHelper.getInstance().show(R.string.report_remind_unselected);
            return;
        }
        CanOkHttp okHttp = CanOkHttp.getInstance();
        // POST carries the user's auth code as the "auth_token" header plus the target id, its
        // type and the chosen category.
        okHttp.url(Utils.getInterfaceApi("accusationByType"))
                .addHeader("auth_token", bean.community_data.authcode)
                .add("relation_id", relationId)
                .add("relation_type", String.valueOf(relationType))
                .add("accusation_type", String.valueOf(accusationType));
        // Reason and image are optional fields, added only when non-empty.
        if (!TextUtils.isEmpty(content)) {
            okHttp.add("reason", content);
        }
        if (!TextUtils.isEmpty(path)) {
            okHttp.add("img_url", path);
        }
        // Tagged with the activity and sent with cache type 0.
        okHttp.setCacheType(0).setTag(context).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context != null && !context.isFinishing()) {
                            context.cancelProgressDialog();
                            try {

                                ResultBean resultBean = JSON.parseObject(response.toString(), ResultBean.class);

                                // Status 0 counts as success. setText("") fires afterTextChanged,
                                // which writes an empty draft, so the preference removal must come
                                // after it for the key to end up gone.
                                if (resultBean != null && resultBean.status == 0) {
                                    mReportInput.clearFocus();
                                    mReportInput.setText("");
                                    picPath = "";
                                    PreferenceUtil.getEditor(context).remove("REPORT_USER_MSG").remove("REPORT_USER_PIC").apply();
                                    setReportImg();
                                    PhoneHelper.getInstance().show(R.string.report_user_success);
                                    finish();
                                    return;
                                } else if (resultBean != null && resultBean.status == 403) {
                                    PhoneHelper.getInstance().show(TextUtils.isEmpty(resultBean.msg) ? "举报失败" : resultBean.msg);
                                    return;
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // Reached for any other status, a null parse result or a parse
                            // exception.
                            PhoneHelper.getInstance().show("举报失败");
                        }
                    }

                    @Override
                    public void onFailure(int method, int code, String errorMsg) {
                        if (context != null && !context.isFinishing()) {
                            context.cancelProgressDialog();
                            // Method 2 gets the generic network message; other failures show the
                            // library's error text as is.
                            if (method == 2) {
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            } else {
                                PhoneHelper.getInstance().show(errorMsg);
                            }
                        }
                    }
                });
    }

    private void setReportImg() {
        if (TextUtils.isEmpty(picPath)) {
            ivReportImg.setActualImageResource(R.mipmap.icon_feedback_add_image);
            ivReportImg.setBackgroundResource(R.drawable.shape_radius5dp_stroke1dp_ff_d3d3d3);
            ivCancel.setVisibility(View.GONE);
            int padding = PhoneHelper.getInstance().dp2Px(8.0F);
            ivReportImg.setPadding(padding, padding, padding, padding);
        } else {
            Utils.setDraweeImage(ivReportImg, "file://" + picPath);
            ivReportImg.setBackgroundResource(R.color.colorTransparent);
            ivReportImg.setPadding(0, 0, 0, 0);
            ivCancel.setVisibility(View.VISIBLE);
        }
    }

    private void showPicDialog() {
        // Configures the shared ImagePicker singleton for a single uncropped pick; the result
        // comes back through onActivityResult.
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setCrop(false);
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(context, ImageGridActivity.class);
        Utils.startActivityForResult(null, context, intent, REQUEST_CODE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with data is treated as a pick; other results keep the current
        // image.
        if (requestCode == REQUEST_CODE_SELECT && data != null && resultCode == 1004) {
            ArrayList<ImageItem> imgList = (ArrayList) data.getSerializableExtra("extra_result_items");
            if (Utils.isEmpty(imgList)) {
                PhoneHelper.getInstance().show(R.string.msg_get_img_error);
            } else {
                // Only the first item is used, matching the select limit of 1.
                picPath = imgList.get(0).path;
                if (!TextUtils.isEmpty(picPath)) {
                    try {
                        File file = new File(picPath);
                        // Size in KB, so files over 5 * 1024 KB are recompressed into a new file
                        // next to the original.
                        long size = file.length() / 1024;
                        if (size > 5 * 1024) {
                            // Example: "/a/b.jpg" becomes "/a/bc.jpg"; a path without ".jpg" such
                            // as "/a/b.png" becomes "/a/b.pngc.jpg". replace changes every ".jpg"
                            // occurrence, not just the extension.
                            String newPicPath = picPath.replace(".jpg", "c" + ".jpg");
                            if (newPicPath.equals(picPath)) {
                                newPicPath = picPath + "c" + ".jpg";
                            }
                            Utils.compressAndGenImage(BitmapFactory.decodeFile(picPath), newPicPath, 5120);
                            picPath = newPicPath;
                        }
                    } catch (Throwable e) {
                        // If decoding or compression throws before the reassignment, picPath keeps
                        // the original file's path.
                        LogUtil.error(e);
                    }
                    // Saved so initData can restore the image on the next launch.
                    PreferenceUtil.putString("REPORT_USER_PIC", picPath, context);
                    setReportImg();
                }
            }
        }
    }

    /**
     * Sends nothing; it shows progress, then after 1500 ms on the toolbar's handler clears the
     * field and stored draft, reports success and finishes.
     */
    private void doInformationReport() {
        LogUtil.log(TAG, "doInformationReport start.");
        showProgressDialog("");

        mToolBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                mReportInput.clearFocus();
                // Same order as the success branch: setText("") writes an empty draft through the
                // watcher, and the removal right after drops it.
                mReportInput.setText("");
                picPath = "";
                PreferenceUtil.getEditor(context).remove("REPORT_USER_MSG").remove("REPORT_USER_PIC").apply();
                setReportImg();
                cancelProgressDialog();
                PhoneHelper.getInstance().show(R.string.report_user_success);
                finish();
            }
        }, 1500);
    }

}
