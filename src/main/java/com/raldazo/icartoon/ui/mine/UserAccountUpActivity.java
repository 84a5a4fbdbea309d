/*
 * Lets the signed-in user edit their profile: avatar, cover image, nickname, signature, gender,
 * birthday and tags, and shows a summary of their authority identities. The user data comes from
 * an intent extra or from the app-wide user bean; initUserInfo draws it and fetches the tags, and
 * getUserAuthorityIdentity fills the badge row. An image change goes through a storage permission
 * check, then a picker, camera or crop screen, then onActivityResult, an optional recompression
 * and an OSS upload. The shared fields isCover and saveFile decide which picture is handled and
 * where it is written. Gender and birthday are posted to setuserinfo; on success the app user bean
 * is updated and an EventBus intent is posted, which this screen also receives to redraw itself.
 */
package com.raldazo.icartoon.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BindUserBean;
import com.raldazo.icartoon.model.ComparatorUAtorIdtBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.ResultCollectionBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserAuthorityIdentityBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserMkxqBean;
import com.raldazo.icartoon.model.UserTagBean;
import com.raldazo.icartoon.service.oss.OSSHelper;
import com.raldazo.icartoon.service.oss.OSSService;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.imagepicker.ImageGridActivity;
import com.raldazo.icartoon.view.imagepicker.ImagePicker;
import com.raldazo.icartoon.view.pickerview.DatePickerBottomSheetDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

/**
 * Implements View.OnClickListener for the rows inside the inflated bottom-sheet layouts. Views
 * bound by ButterKnife go through onClickButterKnife instead, so the two click paths do not
 * overlap.
 */
public class UserAccountUpActivity extends SwipeBackActivity implements View.OnClickListener {
    private final String TAG = "UserAccountUpActivity";
    /**
     * Request codes sent to startActivityForResult and matched in onActivityResult. IMAGE_CROP
     * shares a branch with UCrop.REQUEST_CROP. The two grid codes let cover and avatar results
     * arrive separately, though both end in the same upload call.
     */
    private final int FROM_CAMERA = 0;
    private final int FROM_PHOTO = 1;
    private final int IMAGE_CROP = 2;
    private final int FROM_IMAGE_GRID = 101;
    private final int FROM_IMAGE_GRID_COVER = 102;

    /**
     * Path of the image being processed. Each result branch that assigns it overwrites it. It
     * starts empty, so the TextUtils.isEmpty checks skip cropping and uploading when no path has
     * been found yet.
     */
    private String picPath ="";
    @BindView(R.id.ll_signed)
    LinearLayout llSigned;
    @BindView(R.id.ll_user_id)
    LinearLayout llUserId;
    @BindView(R.id.iv_authority_manage_more)
    ImageView ivAuthorityManageMore;
    @BindView(R.id.iv_avatar_bg)
    SimpleDraweeView ivAvatarBg;
    @BindView(R.id.iv_edit_avatar)
    ImageView ivEditAvatar;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivHead;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.ll_apply_desc)
    LinearLayout llApplyDesc;//认证说明
    @BindView(R.id.ll_authority_manage)
    LinearLayout llAuthorityManage;
    @BindView(R.id.ll_authority_manage_line)
    View llAuthorityManageLine;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_authority_manage_title)
    TextView tvAuthorityManageTitle;//认证徽章
    @BindView(R.id.tv_authority_manage)
    TextView tvAuthorityManage;//认证明细
    @BindView(R.id.ll_signed_line)
    View llSignedLine;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_apply_desc)
    TextView tvApplyDesc;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tags)
    TextView mTvTags;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.view_toolbar_bg)
    View viewToolBarBg;
    @BindView(R.id.my_toolbar)
    FrameLayout myToolBar;

    /**
     * These dialogs are created on first use by the show methods and then reused. genderView is
     * kept so that its bottom-sheet parent can be collapsed again when the sheet reopens.
     */
    BaseBottomSheetDialog avatarDialog,coverDialog, genderDialog;//头像选择框
    View avatarView, coverView, genderView;
    /**
     * Check marks inside the gender sheet. They stay null until showGenderDialog first inflates
     * the sheet, which is why initUserInfo tests them for null before changing their visibility.
     */
    ImageView ivGenderBoySelected, ivGenderGrilSelected;
    DatePickerBottomSheetDialog ageDialog;
    BindUserBean bindUserBean;
    /**
     * Output file for camera, crop and picker results, chosen by saveFileAssignment from isCover
     * and the user id. The result branches read its path, so it has to be assigned before the
     * image activity starts.
     */
    private File saveFile;//头像存放的文件
    /**
     * Set when an image flow starts and read again by saveFileAssignment and upLoadAvatar after
     * the result returns. Changing it in between would send the picture to the other file name and
     * upload branch.
     */
    private boolean isCover; // 区分是否是封面的操作
    /**
     * Comes from the intent_boolean extra; when true, the gender sheet opens as soon as the views
     * are bound.
     */
    private boolean isChangeGender = false; // 标记是否修改性别

    private OSSService mOssService;

    private Handler mHandler;


    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_user_account_up);
        ButterKnife.bind(this);
        // When PlatformBean.isMht() is true, the cover gets a fixed tint, and the same mipmap
        // serves as both the shown image and the failure image, so a failed cover load still shows
        // that placeholder.
        if (PlatformBean.isMht()) {
            ivAvatarBg.setBackgroundColor(getResources().getColor(R.color.colorTag1));
            ivAvatarBg.setActualImageResource(R.mipmap.mht_icon_mine_dbg);
            ivAvatarBg.getHierarchy().setFailureImage(R.mipmap.mht_icon_mine_dbg);
        }
        // Stretches the toolbar to cover the status bar. For example, with a 72 px status bar and
        // dp2Px(44) returning 132, the toolbar becomes 204 px tall. The avatar's top margin is
        // likewise the status bar height plus 60 dp.
        if (Utils.isMaxLOLLIPOP()) {
            int statusHeight = getStatusBarHeight();
            int toolBarHeight = PhoneHelper.getInstance().dp2Px(44);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myToolBar.getLayoutParams();
            params.height = statusHeight + toolBarHeight;
            myToolBar.setLayoutParams(params);
            RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) ivHead.getLayoutParams();
            headParams.topMargin = statusHeight + PhoneHelper.getInstance().dp2Px(60);
            myToolBar.setLayoutParams(params);
        }
        Intent intent = getIntent();
        // A bean passed by the caller takes precedence; initData falls back to App's stored bean
        // only when no bean arrived here.
        if(intent.hasExtra("intent_bean")) {
            userBean= (UserBean) intent.getSerializableExtra("intent_bean");
        }
        if (intent.hasExtra("intent_boolean")) {
            isChangeGender = intent.getBooleanExtra("intent_boolean", false);
        }

        // This runs in initView, before initData's fallback to the app user bean. Without an
        // intent bean the check marks therefore start unset, and initUserInfo fills them moments
        // later.
        if(isChangeGender){
            showGenderDialog();
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The load order matters: initUserInfo draws the fields and starts the tag request, and
        // getUserAuthorityIdentity then needs the same userBean, including community_data, to
        // build its authorized request.
        if(userBean==null){
            userBean= App.getInstance().getUserBean();
        }
        userMkxqBean = App.getInstance().getUserMkxqBean();
        initUserInfo();
        getUserAuthorityIdentity();
    }

    @OnClick({R.id.ll_authority_manage, R.id.iv_avatar, R.id.iv_edit_avatar, R.id.tv_edit_cover_btn
    , R.id.ll_nickname, R.id.ll_gender, R.id.ll_age, R.id.ll_signed, R.id.ll_tags, R.id.iv_back})
    public void onClickButterKnife(View v) {
        // Guards against a double tap that would start two pickers or two editor screens.
        Utils.noMultiClick(v);
        int id = v.getId();
        if (id == R.id.tv_edit_cover_btn) { //修改封面
            // The flag has to be set before the permission check, because chooseImage may run
            // immediately and calls saveFileAssignment, which reads it.
            isCover = true;
            // The permissions dispatcher calls chooseImage right away if storage permission is
            // held; otherwise it calls it after the grant comes back through
            // onRequestPermissionsResult.
            UserAccountUpActivityPermissionsDispatcher.chooseImageWithPermissionCheck(this);
        } else if (id == R.id.iv_avatar || id == R.id.iv_edit_avatar) { //修改头像
            isCover = false;
            UserAccountUpActivityPermissionsDispatcher.chooseImageWithPermissionCheck(this);
        } else if (id == R.id.ll_nickname) { //修改昵称
            // intent_goto 0 opens UserAccountEdtActivity on the nickname editor, and the signature
            // row below passes 1 for the signature editor; both receive the current userBean.
            Utils.startActivity(v, context, new Intent(context, UserAccountEdtActivity.class).putExtra("intent_goto", 0).putExtra("intent_bean", userBean));
        } else if (id == R.id.ll_gender) { //修改性别
            showGenderDialog();
        } else if (id == R.id.ll_age) { //修改生日
            showAgeDialog();
        } else if (id == R.id.ll_signed) { //个性签名
            Utils.startActivity(v, context, new Intent(context, UserAccountEdtActivity.class).putExtra("intent_goto", 1).putExtra("intent_bean", userBean));
        } else if (id == R.id.ll_tags) { //标签
            MyTagsActivity.startActivity(context);
        } else if (id == R.id.iv_back) {
            Utils.finish(this);
        } else if (id == R.id.ll_authority_manage) { //权限管理
            // userIdentityData is the last response given to setAuthorityView. That method makes
            // this row clickable only when the response contains more than one identity.
            Utils.startActivity(v, context, new Intent(context, UserAuthorityManageActvity.class).putExtra("intent_bean", userIdentityData));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_camera) { //拍照
            // The camera and album rows handle only the avatar, so they reset isCover before
            // asking for permission; saveFileAssignment then picks the plain Uid-named file.
            isCover = false;
            UserAccountUpActivityPermissionsDispatcher.showCameraPermissionWithPermissionCheck(this);
        } else if (id == R.id.ll_select_album) { //打开相册
            isCover = false;
            UserAccountUpActivityPermissionsDispatcher.readStorageWithPermissionCheck(this);
        } else if (id == R.id.ll_cancel_avatar) {
            if(avatarDialog != null && avatarDialog.isShowing()) {
                avatarDialog.dismiss();
            }
        } else if (id == R.id.ll_gender_boy) {
            // Blocks duplicate setuserinfo requests from repeated taps. The string codes 1 and 2
            // are sent as the sex value and later parsed into Usex.
            Utils.noMultiRequestClick(v);
            updateGender("1");
            if(genderDialog != null && genderDialog.isShowing()) {
                genderDialog.dismiss();
            }
        } else if (id == R.id.ll_gender_gril) {
            Utils.noMultiRequestClick(v);
            updateGender("2");
            if(genderDialog != null && genderDialog.isShowing()) {
                genderDialog.dismiss();
            }
        } else if (id == R.id.ll_cancel_gender) {
            if(genderDialog != null && genderDialog.isShowing()) {
                genderDialog.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // A profile edit made anywhere reloads the bean from App, so the fresh nickname, signature
        // and gender are drawn by initUserInfo.
        if ("ACTION_EDT_USER_INFO".equals(intent.getAction())) {
            userBean = App.getInstance().getUserBean();
            initUserInfo();
        }
        // After the password is set, the cached needPwd flag is cleared in place. If no cached
        // user is present yet, the whole bean is reloaded from App instead.
        if ("ACTION_MKXQ_PWD_SETED".equals(intent.getAction())) {//漫客小取密码已设置
            if (userMkxqBean != null && userMkxqBean.user !=null) {
                userMkxqBean.user.needPwd = false;
            } else {
                userMkxqBean = App.getInstance().getUserMkxqBean();
            }
        }
        // A badge picked on another screen arrives as a ResultBean and is redrawn through the same
        // setAuthorityView path as the network response.
        if("ACTION_SET_MAIN_SHOW_IDENTITY".equals(intent.getAction())) {//选择徽章
            if(intent.hasExtra("intent_bean")) {
                ResultBean resultBean = (ResultBean) intent.getSerializableExtra("intent_bean");
                if(resultBean != null) {
                    setAuthorityView(resultBean);
                }
            }
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored entirely, so picPath and saveFile keep whatever values
        // they had.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FROM_CAMERA: //拍照
                    // With EXTRA_OUTPUT set, the camera writes into saveFile, so the returned
                    // intent is not read. The photo then goes to the square crop, which reassigns
                    // saveFile and writes its output to the same path.
                    if(saveFile != null) {
                        picPath = saveFile.getAbsolutePath();
                    }
                    if(!TextUtils.isEmpty(picPath)) {
                        guideCropImage(Uri.fromFile(new File(picPath)));
                    }
                    break;
                case FROM_PHOTO://选择图片
                    // With no returned intent there is no URI to resolve, so a toast is shown and
                    // the method returns.
                    if (data == null) {
                        PhoneHelper.getInstance().show(R.string.msg_get_img_error);
                        return;
                    }
                    Cursor cursor = null;
                    try {
                        Uri uri = data.getData();
                        // Resolves the picked content URI to a filesystem path through the DATA
                        // column. If the cursor is null, picPath keeps its previous value.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            picPath = cursor.getString(columnIndex);
                        }
                    } catch (Throwable e) {
                        // If the lookup throws, the URI string itself becomes picPath, and
                        // Uri.fromFile below wraps that string as if it were a file path.
                        picPath = data.getData().toString();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if(!TextUtils.isEmpty(picPath)) {
                        guideCropImage(Uri.fromFile(new File(picPath)));
                    }
                    break;
                case IMAGE_CROP: //裁剪后
                case UCrop.REQUEST_CROP:
                    // Compression applies only when saveFile is set; otherwise picPath is left as
                    // it was and the existence check below decides.
                    if (saveFile != null) {
                        picPath = saveFile.getAbsolutePath();
                        //压缩
                        String tempPath = picPath;
                        try {
                            // Integer division gives whole kilobytes. A 1500 KB crop exceeds 1024
                            // and is recompressed; a file of exactly 1024 KB is uploaded as it is.
                            long sizeJpg = saveFile.length() / 1024;
                            if (sizeJpg > 1024) {
                                // For a file named 42.jpg the compressed copy is written as
                                // 42c.jpg, leaving the original file untouched. If decoding or
                                // compressing throws, picPath still points at the uncompressed
                                // file.
                                tempPath = tempPath.replace(".jpg", "c.jpg");
                                Bitmap bmp = BitmapFactory.decodeFile(picPath);
                                Utils.compressAndGenImage(bmp, tempPath, 1024);
                                picPath = tempPath;
                            }
                        } catch (Throwable e) {

                        }
                    }
                    // A missing or zero-length file counts as a failed crop and shows a toast
                    // instead of starting an upload.
                    if(!TextUtils.isEmpty(picPath)) {
                        File fileTemp = new File(picPath);
                        if(fileTemp.exists() && fileTemp.length() > 0) {
                            upLoadAvatar(picPath);
                        } else {
                            PhoneHelper.getInstance().show(R.string.cut_image_failed);
                        }

                    }
                    break;

                // ImagePicker crops straight into saveFile, which chooseImage set through
                // setCropSaveFile, so this branch skips UCrop and goes on to compression and
                // upload. If saveFile is null, nothing happens.
                case FROM_IMAGE_GRID:
                    if (saveFile != null) {
                        picPath = saveFile.getAbsolutePath();
                        //压缩
                        String tempPath = picPath;
                        try {
                            long sizeJpg = saveFile.length() / 1024;
                            if (sizeJpg > 1024) {
                                tempPath = tempPath.replace(".jpg", "c.jpg");
                                Bitmap bmp = BitmapFactory.decodeFile(picPath);
                                Utils.compressAndGenImage(bmp, tempPath, 1024);
                                picPath = tempPath;
                            }
                        } catch (Throwable e) {

                        }
                        if(!TextUtils.isEmpty(picPath)) {
                            File fileTemp = new File(picPath);
                            if(fileTemp.exists() && fileTemp.length() > 0) {
                                upLoadAvatar(picPath);
                            } else {
                                PhoneHelper.getInstance().show(R.string.cut_image_failed);
                            }

                        }
                    }
                    break;

                // Same steps as the avatar grid branch. upLoadAvatar tells a cover from an avatar
                // by isCover, not by this request code.
                case FROM_IMAGE_GRID_COVER:
                    if (saveFile != null) {
                        picPath = saveFile.getAbsolutePath();
                        //压缩
                        String tempPath = picPath;
                        try {
                            long sizeJpg = saveFile.length() / 1024;
                            if (sizeJpg > 1024) {
                                tempPath = tempPath.replace(".jpg", "c.jpg");
                                Bitmap bmp = BitmapFactory.decodeFile(picPath);
                                Utils.compressAndGenImage(bmp, tempPath, 1024);
                                picPath = tempPath;
                            }
                        } catch (Throwable e) {

                        }
                        if(!TextUtils.isEmpty(picPath)) {
                            File fileTemp = new File(picPath);
                            if(fileTemp.exists() && fileTemp.length() > 0) {
                                upLoadAvatar(picPath);
                            } else {
                                PhoneHelper.getInstance().show(R.string.cut_image_failed);
                            }

                        }
                    }
                    break;
            }
        }
    }


    private void upLoadAvatar(String filePath){
        // Without a user there is no Uid to name or upload the file under, so the screen shows a
        // toast and closes.
        if(userBean==null){
            PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
            Utils.finish(this);
            return;
        }
        showProgressDialog("");
        // OSSHelper receives the user and the local path. The cover branch adds a cover argument,
        // while the avatar branch calls the overload without one.
        OSSHelper ossHelper = new OSSHelper(context,userBean, filePath);
        if(isCover) {//封面
            ossHelper.upLoadFile(new OSSHelper.OnUpLoadCallBackListener() {
                @Override
                public void onUpLoadCallBack(boolean status, String imgUrl) {
                    // The upload callback can arrive after the screen has closed; returning early
                    // avoids touching the dialog or views of a finished activity.
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    cancelProgressDialog();
                    if (status) {// 更新成功
                        String coverPath = "file://" + filePath;
                        // The static key is rebuilt with this user's Uid immediately before the
                        // local cover URI is stored through SetConfigBean.
                        Constants.SAVE_NATIVE_COVERPIC = "SAVE_NATIVE_COVERPIC_" + userBean.Uid;
                        SetConfigBean.putNativeCoverPic(context, coverPath);
                        PhoneHelper.getInstance().show(R.string.msg_modify_success);
                        // Clears cached images for both the remote cover URL and the local URI, so
                        // the view shows the new picture rather than a cached old one.
                        Utils.clearDraweeCache(Uri.parse(Utils.replaceCoverUrl(userBean.Uid)));
                        Utils.clearDraweeCache(Uri.parse(coverPath));
                        // The cover is drawn at full screen width and 390 dp high, the same size
                        // initUserInfo uses.
                        Utils.setDraweeImage(ivAvatarBg, coverPath, AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390), true);
                        UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.UPLOAD_USER_COVER);//自定义个人信息
                        // Tells other screens that the cover changed; this activity has no handler
                        // for that action.
                        EventBus.getDefault().post(new Intent("ACTION_CHANGE_COVER"));
                    } else {
                        PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
                    }

                }
            }, "cover");
        } else {
            ossHelper.upLoadFile(new OSSHelper.OnUpLoadCallBackListener() {
                @Override
                public void onUpLoadCallBack(boolean status, String imgUrl) {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    cancelProgressDialog();
                    if (status) {// 更新成功
                        String headPath = "file://" + filePath;
                        // The head-picture key is not rebuilt here; its last assignment is the one
                        // in initUserInfo.
                        SetConfigBean.putNativeHeadPic(context,headPath);
                        PhoneHelper.getInstance().show(R.string.msg_modify_success);
                        Utils.clearDraweeCache(Uri.parse(Utils.replaceHeaderUrl(userBean.Uid)));
                        Utils.clearDraweeCache(Uri.parse(headPath));
                        // The avatar is decoded at 100 dp square, the same size initUserInfo uses.
                        int avatarSize = PhoneHelper.getInstance().dp2Px(100);
                        Utils.setDraweeImage(ivHead, headPath, avatarSize, avatarSize, true);
                        UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.UPLOAD_USER_AVATAR);//自定义个人头像
                        EventBus.getDefault().post(new Intent("ACTION_CHANGE_AVATAR"));

                    } else {
                        PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
                    }
                }
            });
        }

    }

    /**
     * 更新性别
     */
    private void updateGender(final String sex) {
        // Without a user the request has no openid or uid to send, so the screen shows a toast and
        // closes.
        if(userBean==null){
            PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
            Utils.finish(this);
            return;
        }
        showProgressDialog("");
        // Posts action sex with the value 1 or 2. Cache type 0 and the context tag are used the
        // same way in each request on this screen.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("setuserinfo"))
                .setCacheType(0)
                .setTag(context)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("type", userBean.type)
                .add("action", "sex")
                .add("value", sex)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        // There are three outcomes: status true applies the change; status false
                        // with a message shows that message; anything else, including an
                        // unparseable response, ends in the generic failure toast.
                        ResultCollectionBean data = Utils.getResultCollectionBean(o);
                        if (data != null) {
                            if(data.status){
                                // The string code is stored as Usex, so 1 maps back to male in
                                // initUserInfo, and any other value to female.
                                userBean.Usex = Integer.valueOf(sex);
                                App.getInstance().setUserBean(userBean);
                                if("1".equals(sex)) { //1.男
                                    ivGenderBoySelected.setVisibility(View.VISIBLE);
                                    ivGenderGrilSelected.setVisibility(View.INVISIBLE);
                                    tvGender.setText(R.string.account_sex_male);
                                } else {
                                    ivGenderBoySelected.setVisibility(View.INVISIBLE);
                                    ivGenderGrilSelected.setVisibility(View.VISIBLE);
                                    tvGender.setText(R.string.account_sex_female);
                                }
                                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.CHANGE_GENDER);
                                PhoneHelper.getInstance().show(R.string.msg_modify_success);
                                // This screen subscribes to the same action, so onCanBus reloads
                                // userBean from App and reruns initUserInfo, which also requests
                                // the tags again.
                                EventBus.getDefault().post(new Intent("ACTION_EDT_USER_INFO"));
                                return;
                            }else {
                                if(!TextUtils.isEmpty(data.message)){
                                    PhoneHelper.getInstance().show(data.message);
                                    return;
                                }
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                    }

                    @Override
                    public void onFailure(int statusCode, int state, String errorMsg) {
                        super.onFailure(statusCode, state, errorMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                    }
                });
    }

    /**
     * 更新生日
     * @param time 秒
     */
    private void updateAge(final String time){
        // The value sent is a count of seconds as a string, as built in showAgeDialog from the
        // picker's milliseconds.
        if(userBean == null){
            PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
            Utils.finish(this);
            return;
        }

        showProgressDialog("");
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("setuserinfo"))
                .setCacheType(0)
                .setTag(context)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("type", userBean.type)
                .add("action", "birthday")
                .add("value", time)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        ResultCollectionBean data = Utils.getResultCollectionBean(o);
                        if (data != null) {
                            if(data.status){
                                // The server value is in seconds, while Ubirthday holds
                                // milliseconds. For example, 900000000 becomes 900000000000 before
                                // getDateFormat turns it into a yyyy-MM-dd string.
                                userBean.Ubirthday = Long.valueOf(time) * 1000;
                                App.getInstance().setUserBean(userBean);
                                // Redraws the age from the stored milliseconds, going through the
                                // same format-then-parse route as initUserInfo.
                                tvAge.setText(getAgeFromBirthTime(getDateFormat(userBean.Ubirthday)));
                                PhoneHelper.getInstance().show(R.string.msg_modify_success);
                                EventBus.getDefault().post(new Intent("ACTION_EDT_USER_INFO"));
                                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.CHANGE_USER_BIRTHDAY);//填写生日
                                return;
                            }else {
                                if(!TextUtils.isEmpty(data.message)){
                                    PhoneHelper.getInstance().show(data.message);
                                    return;
                                }
                            }
                        }
                        PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                    }

                    @Override
                    public void onFailure(int statusCode, int state, String errorMsg) {
                        super.onFailure(statusCode, state, errorMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                    }
                });
    }

    /**
     * 引导图片裁剪
     */
    private void guideCropImage(Uri srcUri) {
        // Only the camera and album results reach this method, and both flows set isCover to
        // false, so the crop output goes to the Uid-named avatar file.
        saveFileAssignment();
        UCrop uCrop = UCrop.of(srcUri, Uri.fromFile(saveFile));
        UCrop.Options options = new UCrop.Options();
        // A fixed 1:1 ratio with a circular dimmed overlay previews the round avatar; free-style
        // cropping is turned off, so the square frame cannot be reshaped.
        uCrop.withAspectRatio(1, 1);
        options.setCircleDimmedLayer(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // JPEG at quality 90 keeps the .jpg name of saveFile accurate, which the compression step
        // relies on when it replaces the .jpg suffix.
        options.setCompressionQuality(90);
        options.setHideBottomControls(false); // 显示底部工具
        options.setFreeStyleCropEnabled(false);// 不可拖动
        options.setShowCropGrid(false); // 隐藏九宫格
        // A zero-width transparent frame together with the hidden grid leaves only the circular
        // dim visible.
        options.setCropFrameStrokeWidth(0);
        options.setCropFrameColor(Color.TRANSPARENT);
        uCrop.withOptions(options);
        // The result comes back with UCrop.REQUEST_CROP and is handled together with IMAGE_CROP.
        uCrop.start(this);
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        if (userBean != null) {
            //头像
            Constants.SAVE_NATIVE_HEADPIC = "SAVE_NATIVE_HEADPIC_" + userBean.Uid;
            String nativeHeadPic = SetConfigBean.getNativeHeadPic(context);
            if(!TextUtils.isEmpty(nativeHeadPic) && (new File(nativeHeadPic.replace("file://","")).exists())) {
                int width = PhoneHelper.getInstance().dp2Px(100);
                Utils.setDraweeImage(ivHead, nativeHeadPic, width, width, true);
            } else {
                int width = PhoneHelper.getInstance().dp2Px(100);
                Utils.setDraweeImage(ivHead, Utils.replaceHeaderUrl(userBean.Uid), width, width, true);
            }

            Constants.SAVE_NATIVE_COVERPIC = "SAVE_NATIVE_COVERPIC_" + userBean.Uid;
            String nativeCoveerPic = SetConfigBean.getNativeCoverPic(context);
            if(!TextUtils.isEmpty(nativeCoveerPic) && (new File(nativeCoveerPic.replace("file://","")).exists())) {
                // Even when the local file exists, a failed decode reported through the callback
                // falls back to the remote cover URL.
                Utils.setDraweeImage(ivAvatarBg, nativeCoveerPic, AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390), new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean result) {
                        if(!result) {
                            Utils.setDraweeImage(ivAvatarBg, Utils.replaceCoverUrl(userBean.Uid), AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390), true);
                        }
                    }
                }, true);
            } else {
                Utils.setDraweeImage(ivAvatarBg, Utils.replaceCoverUrl(userBean.Uid), AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390), true);
            }

            // Only 1 counts as male; every other value, including 0 or a missing value, shows as
            // female.
            if (userBean.Usex == 1) { //1.男
                tvGender.setText(R.string.account_sex_male);
                if(ivGenderBoySelected != null && ivGenderGrilSelected != null) {
                    ivGenderBoySelected.setVisibility(View.VISIBLE);
                    ivGenderGrilSelected.setVisibility(View.INVISIBLE);
                }
            } else {
                tvGender.setText(R.string.account_sex_female);
                if(ivGenderBoySelected != null && ivGenderGrilSelected != null) {
                    ivGenderBoySelected.setVisibility(View.INVISIBLE);
                    ivGenderGrilSelected.setVisibility(View.VISIBLE);
                }

            }

            tvNickname.setText(userBean.Uname);
            setSinged(userBean.Usign); //个性签名
            tvUserId.setText(userBean.Uid);
            // getDateFormat turns the stored milliseconds into text, which getAgeFromBirthTime
            // then splits back into year, month and day.
            tvAge.setText(getAgeFromBirthTime(getDateFormat(userBean.Ubirthday)));

            String apply_description = "";
            // Only the first role entry supplies the description; when there are no roles, or the
            // first entry is null, the description row is hidden.
            if(CommunityUtils.isNotEmpty(userBean.roleinfo)) {
                UserBean.UserRoleInfo userRoleInfo = userBean.roleinfo.get(0);
                if(userRoleInfo != null) {
                    apply_description = userRoleInfo.apply_description;
                }
            }

            //认证说明
            if(TextUtils.isEmpty(apply_description)) {
                llApplyDesc.setVisibility(View.GONE);
                tvApplyDesc.setText("");
            } else {
                llApplyDesc.setVisibility(View.VISIBLE);
                tvApplyDesc.setText(apply_description);
            }


        } else {
            Utils.setDraweeImage(ivAvatarBg, "res:///" + R.mipmap.pic_circle_bg, 0, 0, true);
            Utils.setDraweeImage(ivHead, "res:///" + R.mipmap.new_login_no, 0, 0, true);
        }

        // Called whether or not a user is present; getUserTags checks App's user bean itself.
        getUserTags();

    }

    /**
     * 获取用户标签
     */
    private void getUserTags() {
        // Reads App's bean, not the screen's field, so the tag list follows the stored login even
        // if a different bean was passed in the intent.
        UserBean userBean = App.getInstance().getUserBean();
        if(userBean != null) {
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("tagsInfo"))
                    .add("userid", userBean.Uid)
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object o) {
                            response(o);
                        }

                        // Failures are ignored, so the tag row keeps its previous text.
                        @Override
                        public void onFailure(int statusCode, int state, String errorMsg) {

                        }
                    });
        }

    }

    private String tagString; //标签
    /**
     * The response is parsed as a ResultBean, where status 0 means success; the setuserinfo
     * responses use a boolean status on ResultCollectionBean instead.
     */
    private void response(Object o){
        ResultBean resultBean = Utils.getResultBean(o);
        if(resultBean!=null){
            if (resultBean.status == 0) {
                try {
                    // Titles are joined with the 、 separator, so titles A, B and C become A、B、C; a
                    // single title is shown alone.
                    List<UserTagBean> list= JSON.parseArray(resultBean.data, UserTagBean.class);
                    if(list != null && !list.isEmpty()) {
                        if(list.size() > 0) {
                            tagString = list.get(0).title;
                        }
                        if(list.size() > 1) {
                            StringBuilder sb = new StringBuilder();
                            for(int i = 1; i < list.size(); i++) {
                                UserTagBean bean = list.get(i);
                                sb.append("、").append(bean.title);
                            }
                            tagString = tagString + sb.toString();
                        }
                    } else {
                        // An empty or null list shows a prompt asking the user to pick tags. A
                        // parse exception is caught, and the text then stays unchanged.
                        tagString = context.getString(R.string.select_tags_quick);
                    }
                    mTvTags.setText(tagString);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 修改生日
     */
    private void showAgeDialog() {
        // The dialog is built once. The initial date is computed only at that point, so reopening
        // shows the dialog's own last state rather than a value reread from userBean.
        if (ageDialog == null) {
            String birthDateToNor = "1998-01-01";
            if (userBean!=null) {
                birthDateToNor = getDateFormat(userBean.Ubirthday) ;
            }

            ageDialog = new DatePickerBottomSheetDialog.Builder(this, new DatePickerBottomSheetDialog.OnDatePickedListener(){
                @Override
                public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                    // getLongFromyyyyMMdd returns -1 when the text cannot be parsed. Otherwise the
                    // milliseconds are divided down to whole seconds, for example 900000000123
                    // becomes 900000000.
                    long time = DatePickerBottomSheetDialog.getLongFromyyyyMMdd(dateDesc);
                    if (time != -1) {
                        updateAge(time/1000+"");
                    } else {
                        PhoneHelper.getInstance().show(R.string.msg_modify_failed);
                    }
                }
            })
                    .textConfirm(getString(R.string.opr_confirm))
                    .textCancel(getString(R.string.opr_cancel))
                    .btnTextSize(16)
                    .colorCancel(App.getInstance().getResources().getColor(R.color.themeBlack9))
                    .colorConfirm(App.getInstance().getResources().getColor(R.color.themePrimary))
                    .minYear(Calendar.getInstance().get(Calendar.YEAR)+1 - 100)
                    .maxYear(Calendar.getInstance().get(Calendar.YEAR)+1)
                    .dateChose(birthDateToNor)
                    .build();
            ageDialog.setCancelable(false);
            ageDialog.setCanceledOnTouchOutside(true);
            ageDialog.show();
        } else {
            // The sheet is collapsed before it is shown again, so a reopened dialog starts at its
            // normal height rather than where it was last dragged.
            BottomSheetBehavior.from((View) ageDialog.contentView.getParent()).setState(BottomSheetBehavior.STATE_COLLAPSED);
            ageDialog.show();
        }
    }

    /**
     * 修改性别
     */
    private void showGenderDialog() {
        // Built once with this activity as the click listener for the two gender rows and the
        // cancel row; onClick then handles them by view id.
        if (genderDialog == null) {
            genderDialog = new BaseBottomSheetDialog(context);
            genderView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_gender, null);
            genderView.findViewById(R.id.ll_gender_boy).setOnClickListener(this);
            genderView.findViewById(R.id.ll_gender_gril).setOnClickListener(this);
            genderView.findViewById(R.id.ll_cancel_gender).setOnClickListener(this);
            ivGenderBoySelected = genderView.findViewById(R.id.iv_gender_boy_selected);
            ivGenderGrilSelected = genderView.findViewById(R.id.iv_gender_gril_selected);
            // The check marks follow the current Usex. Without a user both keep their layout
            // default until initUserInfo or updateGender sets them.
            if (userBean != null) {
                if (userBean.Usex == 1) {
                    ivGenderBoySelected.setVisibility(View.VISIBLE);
                    ivGenderGrilSelected.setVisibility(View.INVISIBLE);
                } else {
                    ivGenderBoySelected.setVisibility(View.INVISIBLE);
                    ivGenderGrilSelected.setVisibility(View.VISIBLE);
                }
            }

            genderDialog.setContentView(genderView);
            genderDialog.show();
        } else {
            // On reopen the cached genderView's bottom-sheet parent is collapsed, so the sheet
            // shows at its normal height.
            BottomSheetBehavior.from((View) genderView.getParent()).setState(BottomSheetBehavior.STATE_COLLAPSED);
            genderDialog.show();
        }

    }

    /**
     * 获取日期 yyyy-MM-dd
     */
    private String getDateFormat(long time) {
        // The fixed fallback string is returned only if formatting throws. A zero time does not
        // fall back; it formats as the epoch day.
        String date = "1998-01-01";
        try {
            Date ageDate = new Date(time);
            // Formats in the default time zone, so the day string follows the device zone rather
            // than UTC.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            date = format.format(ageDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取年龄，根据生日日期计算年龄
     */
    private String getAgeFromBirthTime(String dateTime) {
        //根据出生时间，返回当前年龄 yyyy-mm-dd
        String[] dateParts = dateTime.trim().split("-");
        // Expects three dash-separated numeric parts. Fewer parts or non-numeric text makes the
        // parsing throw, and this method does not catch that.
        int birthdayYear = Integer.parseInt(dateParts[0]);
        int birthdayMonth = Integer.parseInt(dateParts[1]);
        int birthdayDay = Integer.parseInt(dateParts[2]);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DATE);
        // Starts from the plain difference in years and then adds one when this year's birthday
        // has been reached. The result is one higher than the completed years, which the final
        // line subtracts.
        int age = currentYear - birthdayYear;

        int monthDiff = currentMonth - birthdayMonth;
        int dayDiff = currentDay - birthdayDay;
        // Worked case: a year difference of 25 with the birthday month already past gives 26,
        // which is displayed as 25; with the birthday month still ahead it stays 25 and is
        // displayed as 24. In the same year a later month gives 1, displayed as 0.
        if (age >= 0) {
            if(age == 0){
                if(monthDiff < 0){//小于1岁的默认为1
                    age = 0;
                } else if(monthDiff == 0){
                    if(dayDiff < 0){
                        age = 0;
                    } else if(dayDiff >= 0){
                        age = 1;
                    }
                } else if(monthDiff > 0){
                    age ++;
                }
            } else if(age>0){
                if(monthDiff == 0){
                    if(dayDiff >= 0){
                        age ++;
                    }
                } else if(monthDiff > 0){
                    age ++;
                }
            }
        } else {
            age = 0;//乱填日期默认为1岁
        }

        // A birth year in the future, or an earlier month in the current year, leaves 0; clamping
        // to 1 makes the displayed age 0 instead of -1.
        if(age < 1){
            age = 1;
        }

        // Subtracting one turns the incremented count back into completed years for the formatted
        // string.
        return getString(R.string.msg_age, age - 1);
    }

    //设置签名
    private void setSinged(String usign) {
        // Sets the signature text first, so the layout pass that follows can measure it.
        tvSigned.setText(usign);
        try {
            // The listener removes itself on its first call, so the width check runs once per call
            // and does not repeat on every layout pass.
            tvSigned.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tvSigned.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    double viewWidth = tvSigned.getWidth();
                    double textWidth = tvSigned.getPaint().measureText(tvSigned.getText().toString());
                    // When the measured text is at least as wide as the view, the text is
                    // left-aligned so its wrapped lines start at the left edge; shorter text keeps
                    // the layout's gravity.
                    if (textWidth >= viewWidth) {
                        tvSigned.setGravity(Gravity.LEFT);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showCameraPermission(){
        try {
            // Nothing is launched when external storage is not mounted, though the avatar dialog
            // is still dismissed below.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断外部存储是否可用。
                saveFileAssignment();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The authority is the package name plus .fileprovider, which has to match the
                // provider declared for the app; a mismatch throws and is caught here.
                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", saveFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Result code FROM_CAMERA brings control back to onActivityResult, which reads
                // saveFile instead of the returned intent.
                Utils.startActivityForResult(null, context, intent, FROM_CAMERA);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        if (avatarDialog != null && avatarDialog.isShowing()) {
            avatarDialog.dismiss();
        }
    }

    private void saveFileAssignment() {
        // Cover files are named usercover_ plus the Uid and avatar files the Uid alone, for
        // example usercover_42.jpg and 42.jpg. The external cache is used when it is available,
        // the internal cache otherwise.
        if (isCover) {
            try {
                // If the external cache is unavailable or reaching it throws, the file goes to the
                // internal cache dir instead.
                File cacheDir = context.getExternalCacheDir();
                if (cacheDir == null) {
                    cacheDir = context.getCacheDir();
                }
                saveFile = new File(cacheDir, "usercover_" + userBean.Uid + ".jpg");
            } catch (Throwable e) {
                e.printStackTrace();
                saveFile = new File(context.getCacheDir(), "usercover_" + userBean.Uid + ".jpg");
            }
        } else {
            try {
                File cacheDir = context.getExternalCacheDir();
                if (cacheDir == null) {
                    cacheDir = context.getCacheDir();
                }
                saveFile = new File(cacheDir, userBean.Uid + ".jpg");
            } catch (Throwable e) {
                e.printStackTrace();
                saveFile = new File(context.getCacheDir(), userBean.Uid + ".jpg");
            }
        }
    }



    void readStorage(){
        try {
            // Opens the system image picker on external media; the result with FROM_PHOTO is
            // resolved to a file path in onActivityResult.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            Utils.startActivityForResult(null, context, intent, FROM_PHOTO);
        }catch (Throwable e){
            e.printStackTrace();
        }
        // The avatar sheet is dismissed whether or not the picker started.
        if (avatarDialog != null && avatarDialog.isShowing()) {
            avatarDialog.dismiss();
        }
    }

    /**
     * The user whose profile is shown and edited. It is replaced on ACTION_EDT_USER_INFO and
     * mutated in place by the gender and birthday updates before being written back to App.
     */
    UserBean userBean; //封装本地用户数据
    /**
     * Replaced from App in initData and on password events, and otherwise only touched through its
     * needPwd flag.
     */
    UserMkxqBean userMkxqBean; //封装用户漫客小取余额
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void chooseImage(){
        // The picker's crop writes into this file, so it is deleted and recreated empty first. If
        // it cannot be created, no picker is started.
        saveFileAssignment();
        if(saveFile == null) {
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

        // The cover crop box and output are 360 by 390 dp, matching the cover's proportions; the
        // avatar branch below uses a 360 dp square.
        if(isCover) {
            // ImagePicker is configured through a shared instance, so these settings stay in place
            // until the next caller changes them.
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setMultiMode(false);
            imagePicker.setCrop(true);//裁剪
            imagePicker.setFocusWidth(PhoneHelper.getInstance().dp2Px(360));//裁剪框大小
            imagePicker.setFocusHeight(PhoneHelper.getInstance().dp2Px(390));
            imagePicker.setOutPutX(PhoneHelper.getInstance().dp2Px(360));//输出大小
            imagePicker.setOutPutY(PhoneHelper.getInstance().dp2Px(390));
            imagePicker.setCropSaveFile(saveFile);
            Intent intent = new Intent(this, ImageGridActivity.class);
            Utils.startActivityForResult(null, context, intent, FROM_IMAGE_GRID_COVER);//打开图库
        } else {
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setMultiMode(false);
            imagePicker.setCrop(true);//裁剪
            imagePicker.setFocusWidth(PhoneHelper.getInstance().dp2Px(360));//裁剪框大小
            imagePicker.setFocusHeight(PhoneHelper.getInstance().dp2Px(360));
            imagePicker.setOutPutX(PhoneHelper.getInstance().dp2Px(360));//输出大小
            imagePicker.setOutPutY(PhoneHelper.getInstance().dp2Px(360));
            imagePicker.setCropSaveFile(saveFile);
            Intent intent = new Intent(this, ImageGridActivity.class);
            Utils.startActivityForResult(null, context, intent, FROM_IMAGE_GRID);//打开图库
        }
    }

    /**
     * 获取用户身份认证信息
     */
    private void getUserAuthorityIdentity() {
        // Both the openid and the community authcode are required, so a user without
        // community_data gets no identity request, and the row keeps its layout defaults.
        if (userBean == null||userBean.community_data==null) {
            return;
        }
        showProgressDialog("");
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getuserpowerinfo"))
                .setCacheType(0)
                .setTag(context)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("productlineid", Constants.PRODUCT_NAME)
                .addHeader("authorization", userBean.community_data.authcode+"")
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(o);
                        // Goes through setAuthorityView even when parsing gives null, so the
                        // empty-identity display covers both a bad response and an empty list.
                        setAuthorityView(resultBean);
                    }

                    @Override
                    public void onFailure(int statusCode, int state, String errorMsg) {
                        super.onFailure(statusCode, state, errorMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // On network failure the row shows the empty-identity text and is made
                        // unclickable, matching the empty case of setAuthorityView.
                        tvAuthorityManageTitle.setText(R.string.user_authority_identity_title);
                        tvAuthorityManage.setText(R.string.user_authority_identity_des_empty);
                        llSigned.setVisibility(View.VISIBLE);
                        llSignedLine.setVisibility(View.VISIBLE);
                        llAuthorityManage.setClickable(false);
                        cancelProgressDialog();
                    }
                });
    }

    /**
     * The last response passed to setAuthorityView, forwarded unchanged to
     * UserAuthorityManageActvity.
     */
    private ResultBean userIdentityData;

    private void setAuthorityView(ResultBean data) {
        // Stored before parsing, so the management screen receives the raw response even if
        // parsing fails.
        userIdentityData = data;
        List<UserAuthorityIdentityBean> userAuthorityIdentityBeanList = null;
        try {
            if(data != null && data.status == 0) {
                userAuthorityIdentityBeanList = JSON.parseArray(data.data, UserAuthorityIdentityBean.class);
                // ComparatorUAtorIdtBean fixes the order, so the identity shown first in the
                // multi-identity case is the first after sorting. If parsing throws, the list
                // stays null.
                Collections.sort(userAuthorityIdentityBeanList, new ComparatorUAtorIdtBean());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // No identities: the default title and empty text are shown, and the row is made
        // unclickable with its arrow hidden.
        if(userAuthorityIdentityBeanList == null || userAuthorityIdentityBeanList.isEmpty()) {
            tvAuthorityManageTitle.setText(R.string.user_authority_identity_title);
            tvAuthorityManage.setText(R.string.user_authority_identity_des_empty);
            llSigned.setVisibility(View.VISIBLE);
            llSignedLine.setVisibility(View.VISIBLE);
            llAuthorityManage.setClickable(false);
            ivAuthorityManageMore.setVisibility(View.GONE);
            return;
        }

        // One identity: its description is shown, or a fixed placeholder when it is empty, and the
        // row stays unclickable with its arrow hidden.
        if(userAuthorityIdentityBeanList.size() == 1) {
            UserAuthorityIdentityBean userAuthorityIdentityBean = userAuthorityIdentityBeanList.get(0);
            tvAuthorityManageTitle.setText(R.string.user_authority_identity_title);
            tvAuthorityManage.setText(TextUtils.isEmpty(userAuthorityIdentityBean.description) ? "暂无认证说明" : userAuthorityIdentityBean.description);
            llAuthorityManage.setClickable(false);
            llSigned.setVisibility(View.VISIBLE);
            llSignedLine.setVisibility(View.VISIBLE);
            ivAuthorityManageMore.setVisibility(View.GONE);
            return;
        }

        // Two or more identities: the row becomes clickable and shows the first entry as the
        // relation name in 《》 followed by the role name. The arrow's visibility is left unchanged
        // here.
        llAuthorityManage.setClickable(true);
        UserAuthorityIdentityBean userAuthorityIdentityBean = userAuthorityIdentityBeanList.get(0);
        tvAuthorityManageTitle.setText(R.string.user_authority_identity_title_more);
        String text = "《" + userAuthorityIdentityBean.relation_name + "》" + userAuthorityIdentityBean.role_name;
        tvAuthorityManage.setText(text);

        llSigned.setVisibility(View.VISIBLE);
        llSignedLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the grant results to the permissions dispatcher, which then runs the pending
        // chooseImage or reports a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        UserAccountUpActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationale(PermissionRequest request) {
        // Continues straight to the system permission prompt without showing any rationale.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void permissionDenied() {
        // A plain denial shows a toast and does not start the picker; tapping again asks once
        // more.
        PhoneHelper.getInstance().show(R.string.msg_permission_refuse);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void neverAsk() {
        // Once the user has chosen not to be asked again, only this toast appears; granting access
        // is then up to the system settings.
        PhoneHelper.getInstance().show(R.string.msg_never_ask);
    }

}
