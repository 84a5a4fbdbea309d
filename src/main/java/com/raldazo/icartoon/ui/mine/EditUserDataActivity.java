/*
 * Screen where the signed-in user views and edits profile fields: avatar, nickname, signature,
 * gender, birthday, emotion state, tags, hometown, blood type, height and weight, and schools.
 * initData either loads the profile with requestData, or, on a user's first visit, posts a "sync"
 * action whose success triggers that load. requestData fills userDataBean for initUserInfo to
 * render, while initUserBean renders what the local UserBean already holds. Every successful
 * setUserData write schedules requestData again, so the shown values are re-read from the server.
 * EventBus intents from child editing screens refresh single fields, and a task helper drives the
 * four reward boxes in the top progress strip.
 */
package com.raldazo.icartoon.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComparatorTaskActionMinvalueBean;
import com.raldazo.icartoon.model.ComparatorUAtorIdtBean;
import com.raldazo.icartoon.model.CountryAndCityBean;
import com.raldazo.icartoon.model.EducationalExperienceBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.ResultCollectionBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.model.UserAuthorityIdentityBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserDataBean;
import com.raldazo.icartoon.model.UserExtraValueBean;
import com.raldazo.icartoon.model.UserMkxqBean;
import com.raldazo.icartoon.model.UserTagBean;
import com.raldazo.icartoon.model.db.TaskNewBean;
import com.raldazo.icartoon.service.oss.OSSHelper;
import com.raldazo.icartoon.ui.adapter.SchoolAdapter;
import com.raldazo.icartoon.ui.task.DownLoadExcTaskData;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.UserTaskBottomDialog;
import com.raldazo.icartoon.view.imagepicker.ImageGridActivity;
import com.raldazo.icartoon.view.imagepicker.ImagePicker;
import com.raldazo.icartoon.view.pickerview.BirthdayPickerDialog;
import com.raldazo.icartoon.view.pickerview.HeightAndWeightPickerDialog;
import com.raldazo.icartoon.view.pickerview.UserInfoSinglePickerDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates EditUserDataActivityPermissionsDispatcher from the annotated
 * methods below. The avatar row calls its chooseImageWithPermissionCheck, so chooseImage runs only
 * once CAMERA is granted.
 */
@RuntimePermissions
public class EditUserDataActivity extends SwipeBackActivity implements View.OnClickListener, DownLoadExcTaskData.OnExecuteTaskResultListener {


    @BindView(R.id.toolBar)
    MyToolBar toolBar;


    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;

    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;

    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.ll_signed)
    LinearLayout llSigned;
    @BindView(R.id.tv_signed)
    TextView tvSigned;

    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    @BindView(R.id.ll_emotion)
    LinearLayout llEmotion;
    @BindView(R.id.tv_emotion)
    TextView tvEmotion;

    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.tv_tag)
    TextView tvTag;


    @BindView(R.id.ll_apply_desc)
    LinearLayout llApplyDesc;
    @BindView(R.id.view_apply_desc)
    View viewApplyDesc;
    @BindView(R.id.tv_apply_desc)
    TextView tvApplyDesc;

    @BindView(R.id.ll_hometown)
    LinearLayout llHometown;
    @BindView(R.id.tv_hometown)
    TextView tvHometown;


    @BindView(R.id.ll_blood_type)
    LinearLayout llBloodType;
    @BindView(R.id.tv_blood_type)
    TextView tvBloodType;

    @BindView(R.id.ll_height)
    LinearLayout llHeight;
    @BindView(R.id.tv_height)
    TextView tvHeight;

    @BindView(R.id.ll_school1)
    LinearLayout llSchool1;
    @BindView(R.id.line_school1)
    View lineSchool1;
    @BindView(R.id.ll_school2)
    LinearLayout llSchool2;
    @BindView(R.id.line_school2)
    View lineSchool2;
    @BindView(R.id.ll_school3)
    LinearLayout llSchool3;
    @BindView(R.id.line_school3)
    View lineSchool3;

    @BindView(R.id.recycler_school)
    RecyclerView recyclerSchool;

    @BindView(R.id.tv_id)
    TextView tvId;


    @BindView(R.id.ll_top_task)
    RelativeLayout llTopTask;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;

    @BindView(R.id.tv_done_tip)
    TextView tvDoneTip;

    @BindView(R.id.iv_box1)
    ImageView ivBox1;
    @BindView(R.id.tv_box1)
    TextView tvBox1;

    @BindView(R.id.iv_box2)
    ImageView ivBox2;
    @BindView(R.id.tv_box2)
    TextView tvBox2;

    @BindView(R.id.iv_box3)
    ImageView ivBox3;
    @BindView(R.id.tv_box3)
    TextView tvBox3;

    @BindView(R.id.iv_box4)
    ImageView ivBox4;
    @BindView(R.id.tv_box4)
    TextView tvBox4;


    /**
     * Indexed directly by the server's blood_group value, and the picker's selected index is sent
     * back as the new value, so the array order must match the server codes.
     */
    @BindArray(R.array.blood_type)
    String[] userBloodType;
    /**
     * Indexed by emotion_state in the same way as userBloodType: the position in this array is the
     * code stored on the server.
     */
    @BindArray(R.array.emotion_type)
    String[] userEmotions;

    @BindView(R.id.loading_view)
    ProgressLoadingView loadingView;


    /**
     * Inflated once by showGenderDialog and reused. Its parent is the bottom sheet container,
     * whose behavior is reset on every later show.
     */
    private View genderView;
    private TextView tvBoy;
    private TextView tvGirl;
    private TextView tvSecrecy;
    /**
     * The ivSelect views are used by the Kmh gender layout and the tvBoy/tvGirl/tvSecrecy colors
     * by the other layout. All six stay null until the dialog is first built, which is why
     * updateGender checks them before touching them.
     */
    private ImageView ivSelect1;
    private ImageView ivSelect2;
    private ImageView ivSelect3;
    private BaseBottomSheetDialog genderDialog;
    private UserBean userBean;
    /**
     * Null until requestData succeeds; the click handlers fall back to default picker values while
     * it is null.
     */
    private UserDataBean userDataBean;
    private UserMkxqBean userMkxqBean;
    /**
     * Parsed from native_place in initUserInfo and handed to EditUserHomeActivity so that the
     * editor opens on the current hometown.
     */
    private CountryAndCityBean countryAndCityBean;

    /**
     * Built on the first showBirthdayDialog call and reused afterwards, together with the listener
     * and initial date given at that time.
     */
    private BirthdayPickerDialog mBirthdayDialog;
    private final int IMAGE_CROP = 2;
    /**
     * Request code for ImageGridActivity, matched in onActivityResult to pick up the cropped
     * avatar.
     */
    private final int FROM_IMAGE_GRID = 101;
    /**
     * Crop output file named after the user's Uid in a cache directory; chooseImage recreates it
     * empty before each pick.
     */
    private File saveFile;
    private boolean isChangeGender = false;//是否从修改性别过来的
    private String tagString;
    /**
     * Path that is finally uploaded: either saveFile's path or the path of its compressed copy.
     */
    private String picPath = "";

    /**
     * First task of the EDIT_USER_INFO_PROGRESS trigger type. It stays null until the async query
     * in updateTask returns, and the top-task click does nothing while it is null.
     */
    private TaskDataBean.TaskBean myTaskBean;
    private int totalItem = 0;

    /**
     * Position i in ivBoxes and tvBoxes shows award i of the task after updateTaskStatus sorts the
     * awards.
     */
    private ImageView[] ivBoxes;
    private TextView[] tvBoxes;
    /**
     * Gender code per the branch comments below: 1 male, 2 female, 3 secret. Starting at 1 means
     * the dialog highlights male until updateGender runs with server data.
     */
    private int mSex = 1;
    private SchoolAdapter schoolAdapter;
    private List<EducationalExperienceBean> schoolList = new ArrayList<>();
    /**
     * Last authority response passed to setAuthorityView, kept even when it failed to parse.
     */
    private ResultBean userIdentityData;

    /**
     * Writes the "intent_bean" and "intent_boolean" extras that initView reads back. A null bean
     * is left out, so initData falls back to the App's current user.
     */
    public static void startActivity(Context context, UserBean userBean, boolean isChangeGender) {
        Intent intent = new Intent(context, EditUserDataActivity.class);
        if (userBean != null) {
            intent.putExtra("intent_bean", userBean);
        }
        intent.putExtra("intent_boolean", isChangeGender);
        Utils.startActivity(null, context, intent);
    }

    /**
     * Same extras as the Context variant, but started for a result with the caller's request code.
     */
    public static void startActivity(Activity activity, UserBean userBean, boolean isChangeGender, int requestCode) {
        Intent intent = new Intent(activity, EditUserDataActivity.class);
        if (userBean != null) {
            intent.putExtra("intent_bean", userBean);
        }
        intent.putExtra("intent_boolean", isChangeGender);
        Utils.startActivityForResult(null, activity, intent, requestCode);
    }

    /**
     * Binds the views, shows the loading spinner until requestData succeeds, and reads the launch
     * extras.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_edit_user_data);
        // ButterKnife.bind must come right after setContentView; every @BindView field used below
        // is null before it.
        ButterKnife.bind(this);
        toolBar.setTextCenter("编辑资料");
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        Intent intent = getIntent();
        if (intent.hasExtra("intent_bean")) {
            userBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
        }
        if (intent.hasExtra("intent_boolean")) {
            isChangeGender = intent.getBooleanExtra("intent_boolean", false);
        }
        // When opened for a gender change, the sheet pops up at once, before any server data, so
        // it highlights the default mSex of 1.
        if (isChangeGender) {
            showGenderDialog();
        }
        // Html.fromHtml lets the string resource carry inline markup for the hint text.
        tvDoneTip.setText(Html.fromHtml(getString(R.string.mine_edit_user_data_tip)));
        // Default avatar shown until initUserBean loads the local or remote head picture.
        Utils.setDraweeImage(ivHead, "res:///" + R.mipmap.pic_morentouxiang, 0, 0, true);
        // Built only after binding, so the arrays hold the real box views rather than nulls.
        ivBoxes = new ImageView[]{ivBox1, ivBox2, ivBox3, ivBox4};
        tvBoxes = new TextView[]{tvBox1, tvBox2, tvBox3, tvBox4};
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // On try-again the spinner returns at once, but requestData runs only after 500 ms and
        // only if the activity is not finishing by then.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            requestData();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * Decides between a plain load and a first-time sync, then renders the locally known fields
     * without waiting for the network.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With no bean passed through the intent, the App's current user is used.
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        userMkxqBean = App.getInstance().getUserMkxqBean();
        // With no user, ID stays empty and the preference key becomes the bare prefix; for Uid
        // "42" the key is "SAVE_UPDATE_USER_DATA42".
        String ID = "";
        if (userBean != null) {
            ID = userBean.Uid;
        }
        boolean isUpdated = PreferenceUtil.getBoolean("SAVE_UPDATE_USER_DATA" + ID, false, context);
        if (isUpdated) {//资料已同步，直接从服务器获取数据
            requestData();
        } else {//首次进入，先同步资料到服务器
            // The flag is written right after the request is sent, not on its success, so the next
            // visit goes straight to requestData. A successful sync reaches requestData through
            // setUserData's delayed re-fetch.
            setUserData("sync", "0");
            PreferenceUtil.putBoolean("SAVE_UPDATE_USER_DATA" + ID, true, context);
        }
        initUserBean();
    }


    /***获取用户资料数据*/
    private void requestData() {
        UserBean uBean = App.getInstance().getUserBean();
        if (uBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getuserprofiles"))
                .addHeader("access-token", uBean.access_token)
                .add("type", uBean.type)
                .add("openid", uBean.openid)
                .add("userId", uBean.Uid)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        ResultBean resultBean = Utils.getResultBean(object);
                        // Only status 0 counts as success; the data string is parsed into
                        // userDataBean and the whole profile is re-rendered.
                        if (resultBean != null && resultBean.status == 0) {
                            loadingView.setVisibility(View.GONE);
                            userDataBean = JSON.parseObject(resultBean.data, UserDataBean.class);
                            initUserInfo();
                        } else {
                            // A non-zero status or an unparsable body leaves the loading view in
                            // its non-progress state without the network-error message that
                            // onFailure shows.
                            loadingView.setProgress(false, false, "");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                    }
                });
    }

    /**
     * Renders the fields that live on the local UserBean and starts the task and authority
     * lookups. It runs again on every ACTION_EDT_USER_INFO event.
     */
    private void initUserBean() {
        tvId.setText("ID " + userBean.Uid);
        updateTask();
        // The per-user key is assigned before SetConfigBean.getNativeHeadPic is read; for Uid "42"
        // it is "SAVE_NATIVE_HEADPIC_42".
        Constants.SAVE_NATIVE_HEADPIC = "SAVE_NATIVE_HEADPIC_" + userBean.Uid;
        String headPic = SetConfigBean.getNativeHeadPic(context);
        if (!TextUtils.isEmpty(headPic) && new File(headPic.replace("file://", "")).exists()) {//读取本地路径上的头像
            int imgSize = PhoneHelper.getInstance().dp2Px(100);
            Utils.setDraweeImage(ivHead, headPic, imgSize, imgSize, true);
        } else {
            int imgSize = PhoneHelper.getInstance().dp2Px(100);
            Utils.setDraweeImage(ivHead, Utils.replaceHeaderUrl(userBean.Uid), imgSize, imgSize, true);
        }

        getUserAuthorityIdentity();

        if (TextUtils.isEmpty(userBean.Uname)) {
            tvHasContent(tvNickname, false);
        } else {
            tvNickname.setText(userBean.Uname);
            tvHasContent(tvNickname, true);
        }
        // An empty signature shows the placeholder text in the grey "no content" color.
        if (TextUtils.isEmpty(userBean.Usign)) {
            tvHasContent(tvSigned, false);
            tvSigned.setText("这个家伙很懒，什么都没留下");
        } else {
            tvHasContent(tvSigned, true);
            tvSigned.setText(userBean.Usign);
        }
    }

    /***初始化用户信息*/
    private void initUserInfo() {
        if (userDataBean != null && userBean != null) {
            updateProgress(userDataBean.rate);
            updateGender(userDataBean.gender);
            // The birthday line is the age, followed by the zodiacs and chinese_zodiacs values,
            // each prefixed with "·" when present, for example "25·A·B". It turns grey only when
            // all parts are empty.
            StringBuilder buffer = new StringBuilder();
            buffer.append(DateHelper.getAgeFromBirthTime(userDataBean.birthdate));
            if (!TextUtils.isEmpty(userDataBean.zodiacs)) {
                buffer.append("·");
                buffer.append(userDataBean.zodiacs);
            }
            if (!TextUtils.isEmpty(userDataBean.chinese_zodiacs)) {
                buffer.append("·");
                buffer.append(userDataBean.chinese_zodiacs);
            }

            if (TextUtils.isEmpty(buffer.toString())) {
                tvHasContent(tvBirthday, false);
            } else {
                tvBirthday.setText(buffer.toString());
                tvHasContent(tvBirthday, true);
            }

            //情感状态
            if (userDataBean.emotion_state >= 0) {
                String emotion = userEmotions[userDataBean.emotion_state];
                if (TextUtils.isEmpty(emotion)) {
                    tvHasContent(tvEmotion, false);
                } else {
                    tvEmotion.setText(emotion);
                    tvHasContent(tvEmotion, true);
                }
            }

            // Each tag is followed by "、" and the final separator is cut off, so ["a","b"] builds
            // "a、b、" and shows "a、b".
            if (Utils.isNotEmpty(userDataBean.tag_list)) {
                buffer = new StringBuilder();
                for (String str : userDataBean.tag_list) {
                    buffer.append(str);
                    buffer.append("、");
                }
                tvTag.setText(buffer.substring(0, buffer.length() - 1));
                tvHasContent(tvTag, true);
            } else {
                // With no tags, the quick-select prompt is shown in grey and kept in tagString.
                tagString = context.getString(R.string.select_tags_quick);
                tvTag.setText(tagString);
                tvHasContent(tvTag, false);
            }
            // native_place holds up to three "code|name" parts joined by "-": country, then
            // province, then city, for example "1|A-11|B-110|C". In each part, info[0] is the code
            // and info[1] the name.
            if (TextUtils.isEmpty(userDataBean.native_place)) {
                tvHasContent(tvHometown, false);
            } else {
                countryAndCityBean = new CountryAndCityBean();
                String[] messages = userDataBean.native_place.split("-");
                for (int i = 0; i < messages.length; i++) {
                    String[] info = messages[i].split("\\|");
                    if (i == 0) {
                        countryAndCityBean.countryCode = info[0];
                        countryAndCityBean.countryName = info[1];
                    } else if (i == 1) {
                        countryAndCityBean.provinceCode = info[0];
                        countryAndCityBean.provinceName = info[1];
                    } else if (i == 2) {
                        countryAndCityBean.cityCode = info[0];
                        countryAndCityBean.cityName = info[1];
                    }
                }
                buffer = new StringBuilder();
                // Country code "1" shows "province-city" ("1|A-11|B-110|C" shows "B-C"). Any other
                // country shows the country name, plus "-province" when a province name exists.
                if (countryAndCityBean.countryCode.equals("1")) {
                    buffer.append(countryAndCityBean.provinceName);
                    buffer.append("-");
                    buffer.append(countryAndCityBean.cityName);
                } else {
                    buffer.append(countryAndCityBean.countryName);
                    if (!TextUtils.isEmpty(countryAndCityBean.provinceName)) {
                        buffer.append("-");
                        buffer.append(countryAndCityBean.provinceName);
                    }
                }
                tvHometown.setText(buffer);
                tvHasContent(tvHometown, true);
            }


            // Same indexed lookup as the emotion row; a negative blood_group leaves the row
            // unchanged.
            if (userDataBean.blood_group >= 0) {//血型
                String blood = userBloodType[userDataBean.blood_group];
                if (TextUtils.isEmpty(blood)) {
                    tvHasContent(tvBloodType, false);
                } else {
                    tvBloodType.setText(blood);
                    tvHasContent(tvBloodType, true);
                }
            }

            // -1 marks a value as unset and 0 as secret. The row is filled when either value is
            // set; height 170 with weight 0 shows "170cm / 保密".
            if (userDataBean.height != -1 || userDataBean.weight != -1) {//体重身高
                String high = userDataBean.height + "cm";
                if (userDataBean.height == 0) {
                    high = "保密";
                }
                String weigth = userDataBean.weight + "kg";
                if (userDataBean.weight == 0) {
                    weigth = "保密";
                }
                tvHeight.setText(high + " / " + weigth);
                tvHasContent(tvHeight, true);
            } else {
                tvHasContent(tvHeight, false);
            }


            updateEducation(userDataBean.schools);

        }
        if (userDataBean != null) {
            // Reports the completion rate to the task helper, which may complete
            // EDIT_USER_INFO_PROGRESS awards.
            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.EDIT_USER_INFO_PROGRESS, userDataBean.rate);
        }
    }

    /**
     * Posts the user id to tagsInfo and hands any response to responseTags; network failures are
     * ignored, so the tag row keeps its current text.
     */
    private void getUserTags() {
        UserBean uBean = App.getInstance().getUserBean();
        if (uBean != null) {
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("tagsInfo"))
                    .add("userid", uBean.Uid)
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object object) {
                            responseTags(object);
                        }

                        @Override
                        public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        }
                    });
        }
    }

    /**
     * The first title starts the text and each later title is prefixed with "、", so titles A, B, C
     * give "A、B、C". An empty list shows the grey prompt instead. A parse error is caught before
     * setText, leaving the row as it was.
     */
    private void responseTags(Object object) {
        ResultBean resultBean = Utils.getResultBean(object);
        if (resultBean != null && resultBean.status == 0) {
            try {
                List<UserTagBean> tagList = JSON.parseArray(resultBean.data, UserTagBean.class);
                if (tagList != null && !tagList.isEmpty()) {
                    if (tagList.size() > 0) {
                        tagString = tagList.get(0).title;
                    }
                    if (tagList.size() > 1) {
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 1; i < tagList.size(); i++) {
                            UserTagBean tagBean = tagList.get(i);
                            buffer.append("、");
                            buffer.append(tagBean.title);
                        }
                        tagString = tagString + buffer.toString();
                    }
                    tvHasContent(tvTag, true);
                } else {
                    tagString = context.getString(R.string.select_tags_quick);
                    tvHasContent(tvTag, false);
                }
                tvTag.setText(tagString);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /***上传头像*/
    private void upLoadAvatar(final String filePath) {
        if (userBean == null) {
            PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
            Utils.finish(this);
            return;
        }
        showProgressDialog("");
        OSSHelper ossHelper = new OSSHelper(context, userBean, filePath);
        ossHelper.upLoadFile(new OSSHelper.OnUpLoadCallBackListener() {
            @Override
            public void onUpLoadCallBack(boolean isSuccess, String objectKey) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                cancelProgressDialog();
                if (isSuccess) {
                    String ossPath = "file://" + filePath;
                    SetConfigBean.putNativeHeadPic(context, ossPath);//保存本地头像地址
                    PhoneHelper.getInstance().show(R.string.msg_modify_success);
                    String headUrl = Utils.replaceHeaderUrl(userBean.Uid);
                    // The server keeps the Uid-derived URL rather than the returned objectKey.
                    // Because that URL does not change between uploads, both Drawee cache entries
                    // are cleared so the new image is really reloaded.
                    setUserData("head", headUrl);//头像路径保存到服务器
                    Utils.clearDraweeCache(Uri.parse(headUrl));
                    Utils.clearDraweeCache(Uri.parse(ossPath));

                    int imgSize = PhoneHelper.getInstance().dp2Px(100);
                    Utils.setDraweeImage(ivHead, ossPath, imgSize, imgSize, true);
                    // The avatar task and the ACTION_CHANGE_AVATAR event fire only on a successful
                    // upload, letting other screens refresh their avatar.
                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.UPLOAD_USER_AVATAR);//执行上传头像成功任务
                    EventBus.getDefault().post(new Intent("ACTION_CHANGE_AVATAR"));//发送换头像事件
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
                }

            }
        });
    }


    /**
     * 设置用户属性
     *
     * @param action 属性名
     * @param value  值
     */
    private void setUserData(String action, String value) {
        setUserData(action, value, null, null);
    }

    /**
     * Variant with a result callback and no extras.
     */
    private void setUserData(final String action, final String value, OnResultCallback onResultCallback) {
        setUserData(action, value, null, onResultCallback);
    }

    /**
     * Sends one action/value pair to setuserinfo as the App's current user, and returns silently
     * without one, so no callback runs then. Only the birthday edit passes extras, which add the
     * lunar birthdate and both zodiac fields. The callback runs before any UI change.
     */
    private void setUserData(final String action, final String value, UserExtraValueBean extraValueBean, OnResultCallback onResultCallback) {
        UserBean uBean = App.getInstance().getUserBean();
        if (uBean == null) {
            return;
        }
        CanOkHttp http = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("setuserinfo"))
                .addHeader("access-token", uBean.access_token)
                .add("openid", uBean.openid)
                .add("type", uBean.type)
                .add("action", action)
                .add("value", value);

        if (extraValueBean != null) {
            http.add("birthdate_lunar", extraValueBean.birthdate_lunar)
                    .add("zodiacs", extraValueBean.zodiacs)
                    .add("chinese_zodiacs", extraValueBean.chinese_zodiacs);
        }

        http.setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        ResultCollectionBean collectionBean = Utils.getResultCollectionBean(object);
                        if (collectionBean != null) {
                            // On success the screen re-reads the profile after 500 ms, so derived
                            // fields such as rate, age and zodiacs come from the server rather
                            // than from local state.
                            if (collectionBean.status) {
                                if (onResultCallback != null) {
                                    onResultCallback.onSuccess();
                                }
                                toolBar.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestData();
                                    }
                                }, 500);
                            } else {
                                if (onResultCallback != null) {
                                    onResultCallback.onFail();
                                }
                                // "sync" stands in for the first load, so its failure puts the
                                // loading view into the network-error state; for other actions
                                // only a server message, if any, is shown.
                                if ("sync".equals(action)) {
                                    loadingView.setProgress(false, true, R.string.msg_network_error);
                                } else if (!TextUtils.isEmpty(collectionBean.message)) {
                                    PhoneHelper.getInstance().show(collectionBean.message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        if (onResultCallback != null) {
                            onResultCallback.onFail();
                        }
                        // Network failures of ordinary edits show nothing here, although the row
                        // has already been updated locally by the caller.
                        if ("sync".equals(action)) {
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                        }
                    }
                });
    }

    /**
     * Single ButterKnife handler for all screen rows, dispatched by view id.
     */
    @OnClick({R.id.ll_avatar, R.id.ll_nickname, R.id.ll_signed, R.id.ll_sex, R.id.ll_birthday, R.id.ll_emotion,
            R.id.ll_tag, R.id.ll_apply_desc, R.id.ll_hometown, R.id.ll_blood_type, R.id.ll_height, R.id.ll_school1, R.id.ll_school2, R.id.ll_school3, R.id.tv_id, R.id.ll_top_task})
    public void onClicks(View view) {
        int id = view.getId();
        if (id == R.id.ll_avatar) {
            // Goes through the generated dispatcher so that chooseImage runs only after the CAMERA
            // check.
            EditUserDataActivityPermissionsDispatcher.chooseImageWithPermissionCheck(this);
        } else if (id == R.id.ll_nickname) {
            // UserAccountEdtActivity is opened with intent_goto 0 for the nickname and 1 for the
            // signature, together with the current user bean.
            Utils.startActivity(view, context, new Intent(context, UserAccountEdtActivity.class)
                    .putExtra("intent_goto", 0)
                    .putExtra("intent_bean", userBean));
        } else if (id == R.id.ll_signed) {
            Utils.startActivity(view, context, new Intent(context, UserAccountEdtActivity.class)
                    .putExtra("intent_goto", 1)
                    .putExtra("intent_bean", userBean));
        } else if (id == R.id.ll_sex) {
            showGenderDialog();
        } else if (id == R.id.ll_birthday) {
            // The picked yyyyMMdd value is turned into epoch milliseconds, and future dates are
            // rejected first. A result of -1 is earlier than now and so falls through to the
            // failure message below. Otherwise seconds are sent, so 946684800000 ms becomes
            // "946684800".
            showBirthdayDialog((year, month, date, value, birthdayString, extraValueBean) -> {
                long birthdayTime = BirthdayPickerDialog.getLongFromyyyyMMdd(value);
                if (birthdayTime > System.currentTimeMillis()) {
                    PhoneHelper.getInstance().show("不能选择未来的时间哦~");
                    return;
                }
                long birthdaySeconds = birthdayTime / 1000;
                if (birthdayTime != -1) {
                    try {
                        tvBirthday.setText(birthdayString);
                        tvHasContent(tvBirthday, true);
                        setUserData("birthday", birthdaySeconds + "", extraValueBean, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                }
            });
        } else if (id == R.id.ll_emotion) {//情感状态
            // Without server data, the picker starts on index 1 of the emotion array.
            String dataChoose = userEmotions[1];
            if (userDataBean != null && userDataBean.emotion_state >= 0) {
                dataChoose = userEmotions[userDataBean.emotion_state];
            }
            showSinglePickerDialog(new ArrayList<>(Arrays.asList(userEmotions)), dataChoose, (data, picker) -> {
                tvEmotion.setText(data);
                tvHasContent(tvEmotion, true);
                // The selected index, not the text, is sent, matching how initUserInfo indexes
                // userEmotions on the way back.
                setUserData("emotion_state", picker.getSelectedItem() + "");
            });
        } else if (id == R.id.ll_tag) {//标签
            MyTagsActivity.startActivity(context);
        } else if (id == R.id.ll_apply_desc) {
        } else if (id == R.id.ll_hometown) {
            // The edited hometown comes back as an ACTION_UPDATE_USER_HOME event handled in
            // onCanBus.
            EditUserHomeActivity.startActivity(context, userBean, countryAndCityBean);
        } else if (id == R.id.ll_blood_type) {
            // Without server data, the picker starts on index 3 of the blood-type array; the saved
            // value is again the selected index.
            String dataChoose = userBloodType[3];
            if (userDataBean != null && userDataBean.blood_group >= 0) {
                dataChoose = userBloodType[userDataBean.blood_group];
            }
            showSinglePickerDialog(new ArrayList<>(Arrays.asList(userBloodType)), dataChoose, ((data, picker) -> {
                tvBloodType.setText(data);
                tvHasContent(tvBloodType, true);
                setUserData("blood_group", picker.getSelectedItem() + "");
            }));
        } else if (id == R.id.ll_height) {
            // The picker starts at 160cm and 50kg, shows "保密" when the stored value is 0, and
            // otherwise shows the stored number with its unit.
            String dataHeightChoose = "160cm";
            if (userDataBean != null && userDataBean.height == 0) {
                dataHeightChoose = "保密";
            }
            if (userDataBean != null && userDataBean.height > 0) {
                dataHeightChoose = userDataBean.height + "cm";
            }

            String dataWeightChoose = "50kg";
            if (userDataBean != null && userDataBean.weight == 0) {
                dataWeightChoose = "保密";
            }
            if (userDataBean != null && userDataBean.weight > 0) {
                dataWeightChoose = userDataBean.weight + "kg";
            }
            showHeightAndWeightPickerDialog(dataHeightChoose, dataWeightChoose, (height, weight) -> {
                tvHeight.setText(height + " / " + weight);
                tvHasContent(tvHeight, true);
                // The last two characters are dropped from each side, so "170cm" and "55kg" are
                // sent as "170||55". A two-character label such as 保密 would become an empty
                // string.
                setUserData("mass_index", height.substring(0, height.length() - 2) + "||" + weight.substring(0, weight.length() - 2));
            });
        } else if (id == R.id.ll_school1) {
            // Each of the three add rows opens the school editor with an empty bean whose
            // school_type is 1, 2 or 3 respectively.
            EducationalExperienceBean school = new EducationalExperienceBean();
            school.school_type = 1;
            UserEducationalExperienceEdtActivity.startActivity(context, school);
        } else if (id == R.id.ll_school2) {
            EducationalExperienceBean school = new EducationalExperienceBean();
            school.school_type = 2;
            UserEducationalExperienceEdtActivity.startActivity(context, school);
        } else if (id == R.id.ll_school3) {
            EducationalExperienceBean school = new EducationalExperienceBean();
            school.school_type = 3;
            UserEducationalExperienceEdtActivity.startActivity(context, school);
        } else if (id == R.id.tv_id) {
            // Copies the bare Uid, without the "ID " prefix shown in tvId.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", userBean.Uid);
            cmb.setPrimaryClip(clipData);
            PhoneHelper.getInstance().show("已复制ID");
        } else if (id == R.id.ll_top_task) {
            // Ignored until updateTask's async query has supplied a task.
            if (myTaskBean == null) {
                return;
            }
            UserTaskBottomDialog dialog = new UserTaskBottomDialog(context);
            dialog.setTaskBean(myTaskBean);
            dialog.setOutReceiveSuccessListener(new DownLoadExcTaskData.OnReceiveSuccessListener() {
                @Override
                public void onReceiveSuccess(TaskDataBean.TaskBean item, TaskDataBean taskDataBean) {
                    // The result is moved onto the UI thread before touching views. The task is
                    // replaced only if the ids match, so a reward for another task cannot
                    // overwrite myTaskBean.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (myTaskBean.id == item.id) {
                                myTaskBean = item;
                                updateTaskStatus(myTaskBean);
                            }
                        }
                    });
                }
            });
            dialog.showManager();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread and dispatches on the intent's action string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if ("ACTION_EDT_USER_INFO".equals(intent.getAction())) {
            // Another screen changed the account data: the user is reloaded from App, the local
            // fields are re-rendered, and the profile is fetched again.
            userBean = App.getInstance().getUserBean();
            initUserBean();
            requestData();
        } else if ("ACTION_MKXQ_PWD_SETED".equals(intent.getAction())) {
            // Clears needPwd on the cached bean, or reloads the bean from App when it has no user
            // part.
            if (userMkxqBean != null && userMkxqBean.user != null) {
                userMkxqBean.user.needPwd = false;
            } else {
                userMkxqBean = App.getInstance().getUserMkxqBean();
            }

        } else if ("ACTION_UPDATE_USER_HOME".equals(intent.getAction())) {//修改籍贯
            // The display text follows the same rules as initUserInfo. The stored string is
            // rebuilt as "country[-province][-city]" of "code|name" parts, a part being added only
            // when both its code and its name are non-empty, so "1"/A, "11"/B and "110"/C give
            // "1|A-11|B-110|C".
            CountryAndCityBean bean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
            if (bean != null) {
                StringBuilder buffer = new StringBuilder();
                if (bean.countryCode.equals("1")) {
                    buffer.append(bean.provinceName);
                    buffer.append("-");
                    buffer.append(bean.cityName);
                } else {
                    buffer.append(bean.countryName);
                    if (!TextUtils.isEmpty(bean.provinceName)) {
                        buffer.append("-");
                        buffer.append(bean.provinceName);
                    }
                }
                tvHometown.setText(buffer.toString());
                tvHasContent(tvHometown, true);
                buffer = new StringBuilder();
                buffer.append(bean.countryCode);
                buffer.append("|");
                buffer.append(bean.countryName);
                if (!TextUtils.isEmpty(bean.provinceCode) && !TextUtils.isEmpty(bean.provinceName)) {
                    buffer.append("-");
                    buffer.append(bean.provinceCode);
                    buffer.append("|");
                    buffer.append(bean.provinceName);
                }
                if (!TextUtils.isEmpty(bean.cityCode) && !TextUtils.isEmpty(bean.cityName)) {
                    buffer.append("-");
                    buffer.append(bean.cityCode);
                    buffer.append("|");
                    buffer.append(bean.cityName);
                }

                // After the save succeeds, requestData re-parses native_place, which also
                // refreshes countryAndCityBean for the next edit.
                setUserData("native_place", buffer.toString());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Only a RESULT_OK return from the image grid is handled; it relies on the crop step having
     * written into saveFile, prepared by chooseImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FROM_IMAGE_GRID) {
                if (saveFile != null) {
                    picPath = saveFile.getAbsolutePath();
                    try {
                        // Integer kilobytes above 1024 trigger recompression: 1,048,576 bytes
                        // gives 1024 and is kept, while 1,049,600 gives 1025 and is compressed.
                        // The copy gets a "c.jpg" name, so "42.jpg" becomes "42c.jpg".
                        if ((saveFile.length() / 1024) > 1024) {
                            String pathTemp = picPath.replace(".jpg", "c.jpg");
                            Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                            Utils.compressAndGenImage(bitmap, pathTemp, 1024);
                            // picPath switches only after compression returns, so an exception
                            // leaves the original crop path to be uploaded.
                            picPath = pathTemp;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(picPath)) {
                        File file = new File(picPath);
                        // A missing or zero-length file means the crop produced nothing, so the
                        // crop-failed message is shown instead of uploading.
                        if (file.exists() && file.length() > 0) {
                            upLoadAvatar(picPath);
                        } else {
                            PhoneHelper.getInstance().show(R.string.cut_image_failed);
                        }
                    }
                }
            }
        }
    }

    /**
     * Prefers the external cache directory and falls back to the internal cache directory if
     * building the file there throws.
     */
    private void saveFileAssignment() {
        try {
            saveFile = new File(context.getExternalCacheDir(), userBean.Uid + ".jpg");
        } catch (Throwable e) {
            e.printStackTrace();
            saveFile = new File(context.getCacheDir(), userBean.Uid + ".jpg");
        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @NeedsPermission(Manifest.permission.CAMERA)
    void chooseImage() {
        saveFileAssignment();
        if (saveFile == null) {
            return;
        }
        if (saveFile.exists()) {
            saveFile.delete();
        }
        try {
            saveFile.createNewFile();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        // ImagePicker is a shared instance, so single-pick mode and a square 360 dp crop with 360
        // dp output are set again on every call before the grid opens.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true); //是否裁剪图片
        imagePicker.setFocusWidth(PhoneHelper.getInstance().dp2Px(360));
        imagePicker.setFocusHeight(PhoneHelper.getInstance().dp2Px(360));
        imagePicker.setOutPutX(PhoneHelper.getInstance().dp2Px(360));
        imagePicker.setOutPutY(PhoneHelper.getInstance().dp2Px(360));
        imagePicker.setCropSaveFile(saveFile);//保存文件
        Utils.startActivityForResult(null, context, new Intent(this, ImageGridActivity.class), FROM_IMAGE_GRID);
    }


    /**
     * Hands the grant result to the generated dispatcher, which then runs chooseImage,
     * permissionDenied or neverAsk.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        EditUserDataActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationale(final PermissionRequest request) {
        // The rationale callback proceeds with the request at once, without showing its own
        // explanation.
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void permissionDenied() {
        PhoneHelper.getInstance().show(R.string.msg_permission_refuse);

    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void neverAsk() {
        PhoneHelper.getInstance().show(R.string.msg_never_ask);
    }


    /***
     * 设置tv有内容的颜色
     */
    private void tvHasContent(TextView textView, boolean isHasContent) {
        int color = isHasContent ? R.color.colorBlack3 : R.color.colorBlack9;
        textView.setTextColor(getResources().getColor(color));
    }

    /**
     * 更新任务
     */
    private void updateTask() {//得到待执行任务
        UserTaskNewHelper.getInstance().queryTriggerTypeSecondTaskBeans(TaskTriggerType.EDIT_USER_INFO_PROGRESS, new FutureListener<List<TaskDataBean.TaskBean>>() {
            @Override
            public void onFutureDone(List<TaskDataBean.TaskBean> future) {
                if (Utils.isNotEmpty(future)) {
                    myTaskBean = future.get(0);
                    updateTaskStatus(myTaskBean);
                }
            }
        });
    }

    /**
     * 更新宝箱状态
     */
    private void updateTaskStatus(TaskDataBean.TaskBean taskBean) {
        if (taskBean.action_awards.size() != 4) {
            return;
        }
        // Sorting with ComparatorTaskActionMinvalueBean fixes which award lands in each box
        // position before the views are filled.
        Collections.sort(taskBean.action_awards, new ComparatorTaskActionMinvalueBean());

        llTopTask.setVisibility(View.VISIBLE);
        for (int i = 0; i < 4; i++) {
            TaskNewBean taskNewBean = taskBean.action_awards.get(i).nativeTaskBean;
            updateBox(ivBoxes[i], tvBoxes[i], taskNewBean, i == 3);
            // Once the last box reports status 2, the opened state in updateBox, the whole strip
            // is hidden again.
            if (i == 3 && taskNewBean.getTaskStatus(System.currentTimeMillis()) == 2) {
                llTopTask.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新宝箱
     */
    private void updateBox(ImageView imageView, TextView tv, TaskNewBean taskNewBean, boolean isLast) {
        tv.setText(taskNewBean.min_value + "");
        int status = taskNewBean.getTaskStatus(System.currentTimeMillis());
        switch (status) {
            case 1:
                imageView.setImageResource(isLast ? R.mipmap.pic_baoxiang_faguang2 : R.mipmap.pic_baoxiang_faguang);
                break;
            case 2:
                imageView.setImageResource(isLast ? R.mipmap.pic_baoxiang_kai2 : R.mipmap.pic_baoxiang_kai);
                break;
            default:
                imageView.setImageResource(isLast ? R.mipmap.pic_baoxiang_bihe2 : R.mipmap.pic_baoxiang_bihe);
                break;
        }
    }

    /**
     * More than four schools hides all three add rows and lines; four or fewer, or an empty or
     * null list, shows them. The adapter and layout manager are created on the first call only,
     * and every call replaces the list.
     */
    private void updateEducation(List<EducationalExperienceBean> schools) {
        if (Utils.isNotEmpty(schools)) {
            if (schools.size() > 4) {
                llSchool1.setVisibility(View.GONE);
                lineSchool1.setVisibility(View.GONE);
                llSchool2.setVisibility(View.GONE);
                lineSchool2.setVisibility(View.GONE);
                llSchool3.setVisibility(View.GONE);
                lineSchool3.setVisibility(View.GONE);
            } else {
                llSchool1.setVisibility(View.VISIBLE);
                lineSchool1.setVisibility(View.VISIBLE);
                llSchool2.setVisibility(View.VISIBLE);
                lineSchool2.setVisibility(View.VISIBLE);
                llSchool3.setVisibility(View.VISIBLE);
                lineSchool3.setVisibility(View.VISIBLE);
            }
        } else {
            llSchool1.setVisibility(View.VISIBLE);
            lineSchool1.setVisibility(View.VISIBLE);
            llSchool2.setVisibility(View.VISIBLE);
            lineSchool2.setVisibility(View.VISIBLE);
            llSchool3.setVisibility(View.VISIBLE);
            lineSchool3.setVisibility(View.VISIBLE);
        }
        if (schoolAdapter == null) {
            schoolAdapter = new SchoolAdapter(recyclerSchool);
            LinearLayoutManagerFix ll = new LinearLayoutManagerFix(context);
            recyclerSchool.setLayoutManager(ll);
            recyclerSchool.setAdapter(schoolAdapter);
        }
        schoolAdapter.setList(schools);
    }

    private void updateProgress(int progress) {
        tvProgress.setText(progress + "%");
        // The bar width in dp is progress × 3 − 27, so 50% gives 123 dp and 100% gives 273 dp.
        // Values from 1 to 9 are raised to 20 dp, since 5% would give −12, and 0% hides the bar.
        int progressWidth = progress * 3 - 27;
        if (progress == 0) {
            ivProgress.setVisibility(View.GONE);
        } else {
            ivProgress.setVisibility(View.VISIBLE);
            if (progress < 10) {
                progressWidth = 20;
            }
            int width = PhoneHelper.getInstance().dp2Px(progressWidth);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivProgress.getLayoutParams();
            params.width = width;
            ivProgress.setLayoutParams(params);
        }
    }

    /**
     * Builds a new picker on every call with the given list and preselected text, styled with the
     * shared confirm and cancel colors.
     */
    private void showSinglePickerDialog(List<String> dataList, String dataChoose, UserInfoSinglePickerDialog.OnDataPickedListener onDataPickedListener) {
        UserInfoSinglePickerDialog.Builder builder = new UserInfoSinglePickerDialog.Builder(context, onDataPickedListener)
                .textConfirm(getString(R.string.opr_confirm))
                .textCancel(getString(R.string.opr_cancel))
                .btnTextSize(16)
                .colorCancel(App.getInstance().getResources().getColor(R.color.themeBlack9))
                .colorConfirm(App.getInstance().getResources().getColor(R.color.themePrimary))
                .setDataList(dataList)
                .dataChose(dataChoose);
        UserInfoSinglePickerDialog pwDialog = builder.build();
        pwDialog.setCancelable(false);
        pwDialog.setCanceledOnTouchOutside(true);
        pwDialog.show();
    }

    /**
     * Like showSinglePickerDialog, but with a two-column picker seeded with a height text and a
     * weight text such as "160cm" and "50kg".
     */
    private void showHeightAndWeightPickerDialog(String dataHeightChoose, String dataWeightChoose, HeightAndWeightPickerDialog.OnDataPickedListener onDataPickedListener) {
        HeightAndWeightPickerDialog.Builder builder = new HeightAndWeightPickerDialog.Builder(context, onDataPickedListener)
                .textConfirm(getString(R.string.opr_confirm))
                .textCancel(getString(R.string.opr_cancel))
                .btnTextSize(16)
                .colorCancel(App.getInstance().getResources().getColor(R.color.themeBlack9))
                .colorConfirm(App.getInstance().getResources().getColor(R.color.themePrimary))
                .dataChose(dataHeightChoose, dataWeightChoose);
        HeightAndWeightPickerDialog pwDialog = builder.build();
        pwDialog.setCancelable(false);
        pwDialog.setCanceledOnTouchOutside(true);
        pwDialog.show();
    }

    /**
     * The first call builds the dialog, defaulting to "1998年1月1日" when no profile is loaded yet.
     * In year Y it offers Y−99 through Y+1; the future-date check in the listener guards the extra
     * year.
     */
    private void showBirthdayDialog(BirthdayPickerDialog.OnDatePickedListener onDatePickedListener) {
        if (mBirthdayDialog == null) {
            String birthDay = "1998年1月1日";
            if (userDataBean != null) {
                birthDay = DateHelper.getInstance().getTimeString6(userDataBean.birthdate);
            }
            BirthdayPickerDialog.Builder builder = new BirthdayPickerDialog.Builder(context, onDatePickedListener)
                    .textConfirm(getString(R.string.opr_confirm))
                    .textCancel(getString(R.string.opr_cancel))
                    .btnTextSize(16)
                    .colorCancel(App.getInstance().getResources().getColor(R.color.themeBlack9))
                    .colorConfirm(App.getInstance().getResources().getColor(R.color.themePrimary))
                    .minYear(Calendar.getInstance().get(Calendar.YEAR) + 1 - 100)
                    .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 1)
                    .dateChose(birthDay);
            mBirthdayDialog = builder.build();
            mBirthdayDialog.setCancelable(false);
            mBirthdayDialog.setCanceledOnTouchOutside(true);
            mBirthdayDialog.show();
        } else {
            // Later calls reset the bottom sheet to collapsed before showing it, and reuse the
            // first call's listener and dates.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) mBirthdayDialog.contentView.getParent());
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            mBirthdayDialog.show();
        }
    }

    /***
     * 弹出性别对话框
     */
    private void showGenderDialog() {
        if (genderDialog == null) {
            genderDialog = new BaseBottomSheetDialog(context);
            int layout = R.layout.dialog_bottom_gender_up;
            if (PlatformBean.isKmh()) {
                layout = R.layout.kmh_dialog_bottom_gender_up;
            }
            genderView = LayoutInflater.from(context).inflate(layout, null);


            //监听男
            genderView.findViewById(R.id.ll_gender_boy).setOnClickListener(this);
            //监听女
            genderView.findViewById(R.id.ll_gender_gril).setOnClickListener(this);
            //监听保密
            genderView.findViewById(R.id.ll_gender_secrecy).setOnClickListener(this);
            //监听取消
            genderView.findViewById(R.id.ll_cancel_gender).setOnClickListener(this);

            tvBoy = genderView.findViewById(R.id.tv_boy);
            tvGirl = genderView.findViewById(R.id.tv_girl);
            tvSecrecy = genderView.findViewById(R.id.tv_secrecy);
            ivSelect1 = genderView.findViewById(R.id.iv_select1);
            ivSelect2 = genderView.findViewById(R.id.iv_select2);
            ivSelect3 = genderView.findViewById(R.id.iv_select3);
            if (mSex == 2) {//女
                if (PlatformBean.isKmh()) {
                    ivSelect1.setVisibility(View.GONE);
                    ivSelect2.setVisibility(View.VISIBLE);
                    ivSelect3.setVisibility(View.GONE);
                } else {
                    tvBoy.setTextColor(getResources().getColor(R.color.colorBlack3));
                    tvGirl.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvSecrecy.setTextColor(getResources().getColor(R.color.colorBlack3));
                }
            } else if (mSex == 1) {//男
                if (PlatformBean.isKmh()) {
                    ivSelect1.setVisibility(View.VISIBLE);
                    ivSelect2.setVisibility(View.GONE);
                    ivSelect3.setVisibility(View.GONE);
                } else {
                    tvBoy.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvGirl.setTextColor(getResources().getColor(R.color.colorBlack3));
                    tvSecrecy.setTextColor(getResources().getColor(R.color.colorBlack3));
                }
            } else if (mSex == 3) {//保密
                if (PlatformBean.isKmh()) {
                    ivSelect1.setVisibility(View.GONE);
                    ivSelect2.setVisibility(View.GONE);
                    ivSelect3.setVisibility(View.VISIBLE);
                } else {
                    tvBoy.setTextColor(getResources().getColor(R.color.colorBlack3));
                    tvGirl.setTextColor(getResources().getColor(R.color.colorBlack3));
                    tvSecrecy.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }


            // The content view must be set before its parent exists; the parent's background is
            // then made transparent so the layout's own shape shows.
            genderDialog.setContentView(genderView);
            ((View) genderView.getParent()).setBackgroundColor(0);
            genderDialog.show();
        } else {
            // Reopening reuses the same view, restoring the transparent background and the
            // collapsed state before showing.
            View parent = (View) genderView.getParent();
            parent.setBackgroundColor(0);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            genderDialog.show();
        }
    }

    /***
     * 更新性别
     */
    private void updateGender(int gender) {
        switch (gender) {
            case 1:
                tvSex.setText("男");
                tvHasContent(tvSex, true);
                break;
            case 2:
                tvSex.setText("女");
                tvHasContent(tvSex, true);
                break;
            case 3:
                tvSex.setText("保密");
                tvHasContent(tvSex, true);
                break;
            default:
                tvSex.setText("请选择");
                tvHasContent(tvSex, false);
                break;
        }
        mSex = gender;
        if (tvBoy != null && tvGirl != null && tvSecrecy != null && ivSelect1 != null && ivSelect2 != null && ivSelect3 != null) {
            if (mSex == 2) {//女
                if (PlatformBean.isKmh()) {
                    ivSelect1.setVisibility(View.GONE);
                    ivSelect2.setVisibility(View.VISIBLE);
                    ivSelect3.setVisibility(View.GONE);
                } else {
                    tvBoy.setTextColor(getResources().getColor(R.color.colorBlack3));
                    tvGirl.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvSecrecy.setTextColor(getResources().getColor(R.color.colorBlack3));
                }
            } else if (mSex == 1) {//男
                if (PlatformBean.isKmh()) {
                    ivSelect1.setVisibility(View.VISIBLE);
                    ivSelect2.setVisibility(View.GONE);
                    ivSelect3.setVisibility(View.GONE);
                } else {
                    tvBoy.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvGirl.setTextColor(getResources().getColor(R.color.colorBlack3));
                    tvSecrecy.setTextColor(getResources().getColor(R.color.colorBlack3));
                }
            } else if (mSex == 3) {//保密
                if (PlatformBean.isKmh()) {
                    ivSelect1.setVisibility(View.GONE);
                    ivSelect2.setVisibility(View.GONE);
                    ivSelect3.setVisibility(View.VISIBLE);
                } else {
                    tvBoy.setTextColor(getResources().getColor(R.color.colorBlack3));
                    tvGirl.setTextColor(getResources().getColor(R.color.colorBlack3));
                    tvSecrecy.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Each gender choice updates the row and the highlight immediately, sends the code as the
        // "sex" value, and closes the sheet. Utils.noMultiRequestClick is applied to the tapped
        // row first. Cancel only closes the sheet.
        int id = view.getId();
        if (id == R.id.ll_gender_boy) {
            Utils.noMultiRequestClick(view);
            updateGender(1);
            setUserData("sex", "1");
            if (genderDialog != null && genderDialog.isShowing()) {
                genderDialog.dismiss();
            }
        } else if (id == R.id.ll_gender_gril) {
            Utils.noMultiRequestClick(view);
            updateGender(2);
            setUserData("sex", "2");
            if (genderDialog != null && genderDialog.isShowing()) {
                genderDialog.dismiss();
            }
        } else if (id == R.id.ll_gender_secrecy) {
            Utils.noMultiRequestClick(view);
            updateGender(3);
            setUserData("sex", "3");
            if (genderDialog != null && genderDialog.isShowing()) {
                genderDialog.dismiss();
            }
        } else if (id == R.id.ll_cancel_gender) {
            if (genderDialog != null && genderDialog.isShowing()) {
                genderDialog.dismiss();
            }
        }
    }


    /**
     * Filled in by callers of setUserData: onSuccess for an accepted write, onFail both for a
     * server rejection and for a network failure.
     */
    public interface OnResultCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * Runs only for users with community_data, sending its authcode as the authorization header.
     * Both callbacks return early once the activity is finishing; a network failure hides the
     * apply row.
     */
    private void getUserAuthorityIdentity() {
        if (userBean != null && userBean.community_data != null) {
            showProgressDialog("");
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("getuserpowerinfo"))
                    .setCacheType(0)
                    .setTag(context)
                    .add("openid", userBean.openid)
                    .add("type", userBean.type)
                    .add("productlineid", Constants.PRODUCT_NAME)
                    .addHeader("authorization", userBean.community_data.authcode + "")
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object object) {
                            super.onResponse(object);
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            cancelProgressDialog();
                            ResultBean resultBean = Utils.getResultBean(object);
                            setAuthorityView(resultBean);
                        }

                        @Override
                        public void onFailure(int statusCode, int errorCode, String errorMsg) {
                            super.onFailure(statusCode, errorCode, errorMsg);
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            llApplyDesc.setVisibility(View.GONE);
                            cancelProgressDialog();
                        }
                    });
        }
    }

    /**
     * A parse or sort error leaves identityList null, which hides the row the same way as an empty
     * list.
     */
    private void setAuthorityView(ResultBean resultBean) {
        userIdentityData = resultBean;
        List<UserAuthorityIdentityBean> identityList = null;
        try {
            if (resultBean != null && resultBean.status == 0) {
                identityList = JSON.parseArray(resultBean.data, UserAuthorityIdentityBean.class);
                Collections.sort(identityList, new ComparatorUAtorIdtBean());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (identityList == null || identityList.size() == 0) {
            llApplyDesc.setVisibility(View.GONE);
        } else {
            // A single identity shows its description, or a fallback text when it is empty. With
            // several, the first one after ComparatorUAtorIdtBean sorting is shown as
            // "《relation_name》role_name".
            if (identityList.size() == 1) {
                UserAuthorityIdentityBean identityBean = identityList.get(0);
                String str = TextUtils.isEmpty(identityBean.description) ? "暂无认证说明"
                        : identityBean.description;
                tvApplyDesc.setText(str);
                llApplyDesc.setVisibility(View.VISIBLE);
            } else {
                UserAuthorityIdentityBean identityBean = identityList.get(0);
                String str = "《" + identityBean.relation_name + "》" + identityBean.role_name;
                tvApplyDesc.setText(str);
                llApplyDesc.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFinishTaskCallBack(TaskDataBean.TaskBean taskBean) {
        if (taskBean != null) {
            if (taskBean.id == myTaskBean.id) {
                myTaskBean = taskBean;
                updateTaskStatus(myTaskBean);
            }
        }
    }
}
