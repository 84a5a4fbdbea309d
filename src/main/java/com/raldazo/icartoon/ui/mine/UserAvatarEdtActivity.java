/*
 * Shows a user's avatar full screen and, when the viewer is the logged-in user on their own page,
 * lets them pick, crop and upload a new one; anyone can save the shown image to the gallery.
 * initView reads the URL and the self flag from the intent extras and falls back to the logged-in
 * user's large header URL. It also wires swipe-to-close and long-press. Editing passes through the
 * permission dispatcher into chooseImage, which prepares saveFile and opens the image grid;
 * onActivityResult then shrinks an oversized result and hands it to upLoadAvatar. Camera and
 * gallery results first go through guideCropImage, which crops into the same saveFile. Every
 * launch that writes an image depends on saveFileAssignment having set saveFile first.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.service.oss.OSSHelper;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.imagepicker.ImageGridActivity;
import com.raldazo.icartoon.view.imagepicker.ImagePicker;
import com.raldazo.icartoon.view.other.SlideOutView;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

public class UserAvatarEdtActivity extends SwipeBackActivity {

    @BindView(R.id.tool_bar)
    FrameLayout toolBar;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_edt_avatar)
    TextView tvEdtAvatar;
    @BindView(R.id.iv_save_avatar)
    ImageView ivSaveAvatar;
    @BindView(R.id.slide_out_view)
    SlideOutView slideOutView;
    /**
     * Image shown in ivAvatar and the source savePic copies from; onDestroy evicts it from the
     * Drawee cache.
     */
    private String avatarUrl;
    private UserBean userBean;
    /**
     * True only when the caller passed intent_other as true; together with a logged-in user it
     * decides whether the edit button shows.
     */
    private boolean isSelf;
    /**
     * Request codes matched in onActivityResult; IMAGE_CROP shares its case with
     * UCrop.REQUEST_CROP, so either code leads to the same upload path.
     */
    private final int FROM_CAMERA = 0;
    private final int FROM_PHOTO = 1;
    private final int IMAGE_CROP = 2;
    private final int FROM_IMAGE_GRID = 101;
    /**
     * File named after the user's Uid plus .jpg in a cache dir; the camera, UCrop and the image
     * grid write into it, and onActivityResult reads it back. It stays null while no user is
     * logged in.
     */
    private File saveFile;
    /**
     * Path of the image being processed; it is reset to empty when reading the gallery row throws.
     */
    private String picPath = "";
    private BaseBottomSheetDialog avatarDialog;//保存图片Dialog
    /**
     * Content view of avatarDialog, kept so that reopening the dialog can reach its bottom-sheet
     * parent.
     */
    private View avatarView;

    /***
     *
     * @param context
     * @param avatarUrl 显示头像url
     * @param isSelf 是否是自己的主页
     */
    public static void startActivity(Context context, String avatarUrl, boolean isSelf) {
        Intent intent = new Intent(context, UserAvatarEdtActivity.class);
        intent.putExtra("intent_bean", avatarUrl);
        intent.putExtra("intent_other", isSelf);
        Utils.startActivity(null, context, intent);
    }

    @Override
    protected boolean isTranslucentActivity() {
        return true;
    }


    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_avatar_edt);
        ButterKnife.bind(this);
        // When Utils.isMaxLOLLIPOP() holds, the toolbar is padded down by the status bar height
        // and its height is set to 44dp plus that height. For example, at density 3 with a 72px
        // status bar, the height is 132 + 72 = 204px.
        int statuBar = getStatusBarHeight();
        int title = PhoneHelper.getInstance().dp2Px(44);

        if (Utils.isMaxLOLLIPOP()) {
            ViewGroup.LayoutParams layoutParams = toolBar.getLayoutParams();
            toolBar.setPadding(0, statuBar, 0, 0);
            layoutParams.height = title + statuBar;
            toolBar.setLayoutParams(layoutParams);
        }

        Intent intent = getIntent();
        if (intent.hasExtra("intent_bean")) {
            avatarUrl = intent.getStringExtra("intent_bean");
        }
        if (intent.hasExtra("intent_other")) {
            isSelf = intent.getBooleanExtra("intent_other", false);
        }

        userBean = App.getInstance().getUserBean();
        // The edit button appears only on one's own page with a logged-in user;
        // onLayoutScrollRecover repeats the same test when it restores the button.
        if (isSelf && userBean != null) {
            tvEdtAvatar.setVisibility(View.VISIBLE);
        }

        // With no URL passed, the logged-in user's large header URL is built from the Uid; if
        // there is no user either, avatarUrl stays empty and savePic does nothing.
        if (TextUtils.isEmpty(avatarUrl) && userBean != null) {
            avatarUrl = Utils.replaceBigHeaderUrl(userBean.Uid);
        }
        // Requests the image at screen width in both dimensions; the size callback is left empty.
        Utils.setDraweeImage(ivAvatar, avatarUrl, AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenWidth(), new Utils.OnUpdateImageView() {

            @Override
            public void update(final int width, final int height, final boolean hasLoadSuccess) {
            }
        }, true);
        ivSaveAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The decor is made opaque black first, and only then is its background handed to
        // slideOutView, so these two lines must stay in this order.
        getWindow().getDecorView().setBackgroundColor(0xff000000);
        slideOutView.setDecorBackground(getWindow().getDecorView().getBackground());
        // Dragging the avatar away closes the page. During a drag the toolbar and edit button are
        // hidden, and they come back if the drag springs back.
        slideOutView.setScrollListener(new SlideOutView.LayoutScrollListener() {
            @Override
            public void onLayoutClosed() {
                onBackPressed();
            }

            @Override
            public void onLayoutScrolling(float ratio) {
                toolBar.setVisibility(View.GONE);
                tvEdtAvatar.setVisibility(View.GONE);
            }

            @Override
            public void onLayoutScrollRecover() {
                toolBar.setVisibility(View.VISIBLE);
                if (isSelf && userBean != null) {
                    tvEdtAvatar.setVisibility(View.VISIBLE);
                }
            }
        });

        // A long press opens the same save dialog as the save icon; returning true consumes the
        // event, so no click follows.
        ivAvatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showAvatarDialog();
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (!TextUtils.isEmpty(avatarUrl)) {
                Utils.clearDraweeCache(Uri.parse(avatarUrl));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.tv_edt_avatar, R.id.iv_save_avatar, R.id.iv_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_edt_avatar) {
            UserAvatarEdtActivityPermissionsDispatcher.chooseImageWithPermissionCheck(UserAvatarEdtActivity.this);
        } else if (id == R.id.iv_save_avatar) {
            //保存图片
            showAvatarDialog();
        } else if (id == R.id.iv_close) {
            //关闭页面
            onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FROM_CAMERA://拍照
                    // The camera wrote into saveFile, so that path is cropped; if saveFile is
                    // null, picPath keeps whatever value it had before.
                    if (saveFile != null) {
                        picPath = saveFile.getAbsolutePath();
                    }
                    if (!TextUtils.isEmpty(picPath)) {
                        guideCropImage(Uri.fromFile(new File(picPath)));
                    }
                    break;
                case FROM_PHOTO://相册
                    if (data == null) {
                        PhoneHelper.getInstance().show(R.string.msg_get_img_error);
                        return;
                    }
                    Cursor cursor = null;
                    Uri originalUri = null;
                    // Tries to turn the picked content URI into a file path through the MediaStore
                    // DATA column. If no path results, the URI itself is handed to the cropper
                    // below.
                    try {
                        originalUri = data.getData();        //获得图片的uri
                        String[] proj = {MediaStore.Images.Media.DATA};
                        //好像是android多媒体数据库的封装接口，具体的看Android文档
                        cursor = context.getContentResolver().query(originalUri, proj, null, null, null);
                        //按我个人理解 这个是获得用户选择的图片的索引值
                        if (cursor != null) {
                            cursor.moveToFirst();
                            //将光标移至开头 ，这个很重要，不小心很容易引起越界
                            int index = cursor.getColumnIndex(proj[0]);
                            //最后根据索引值获取图片路径
                            picPath = cursor.getString(index);
                        }
                    } catch (Throwable e) {
                        picPath = "";
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (!TextUtils.isEmpty(picPath)) {
                        guideCropImage(Uri.fromFile(new File(picPath)));
                    } else if (originalUri != null) {
                        guideCropImage(originalUri);
                    }
                    break;
                // A crop result whose integer size in KB exceeds 1024 is recompressed with a limit
                // of 1024 into a sibling file, so 123.jpg becomes 123c.jpg. For example, 1,600,000
                // bytes gives 1562 KB and is compressed, while 1,049,599 bytes gives exactly 1024
                // and is not. If compression throws, picPath keeps the uncompressed path.
                case IMAGE_CROP:
                case UCrop.REQUEST_CROP:
                    if (saveFile != null) {
                        picPath = saveFile.getAbsolutePath();
                        try {
                            if (saveFile.length() / 1024 > 1024) {
                                String cCrop = picPath.replace(".jpg", "c.jpg");
                                Utils.compressAndGenImage(BitmapFactory.decodeFile(picPath), cCrop, 1024);
                                picPath = cCrop;
                            }
                        } catch (Throwable e) {
                        }
                    }
                    if (!TextUtils.isEmpty(picPath)) {
                        File file = new File(picPath);
                        // Only an existing, non-empty file is uploaded; otherwise the crop is
                        // reported as failed.
                        if (file.exists() && file.length() > 0) {
                            upLoadAvatar(picPath);
                        } else {
                            PhoneHelper.getInstance().show(R.string.cut_image_failed);
                        }
                    }
                    break;
                // The image grid crops straight into the saveFile prepared by chooseImage, so the
                // same size check applies here; unlike the crop case, a null saveFile skips the
                // upload entirely.
                case FROM_IMAGE_GRID://选择照片，必须先设置发布放图片路径
                    if (saveFile != null) {
                        picPath = saveFile.getAbsolutePath();
                        try {
                            if (saveFile.length() / 1024 > 1024) {
                                String cCrop = picPath.replace(".jpg", "c.jpg");
                                Utils.compressAndGenImage(BitmapFactory.decodeFile(picPath), cCrop, 1024);
                                picPath = cCrop;
                            }
                        } catch (Throwable e) {
                        }
                        if (!TextUtils.isEmpty(picPath)) {
                            File file = new File(picPath);
                            if (file.exists() && file.length() > 0) {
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

    /**
     * Crops source into saveFile as a 1:1 JPEG at quality 90, with a circular dimmed overlay, a
     * zero-width frame and no grid; UCrop returns the result as UCrop.REQUEST_CROP.
     */
    private void guideCropImage(Uri source) {
        // This call must come first because the destination URI is built from saveFile.
        saveFileAssignment();
        UCrop crop = UCrop.of(source, Uri.fromFile(saveFile));
        UCrop.Options options = new UCrop.Options();
        crop.withAspectRatio(1, 1);
        //圆形
        options.setCircleDimmedLayer(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropGrid(false);
        options.setCropFrameStrokeWidth(0);
        options.setCropFrameColor(0);
        crop.withOptions(options);
        crop.start(this);
    }

    /**
     * 指定保存图片的文件
     */
    private void saveFileAssignment() {
        if (userBean == null) {
            return;
        }
        try {
            saveFile = new File(context.getExternalCacheDir(), userBean.Uid + ".jpg");
        } catch (Throwable e) {
            e.printStackTrace();
            saveFile = new File(context.getCacheDir(), userBean.Uid + ".jpg");
        }
    }

    /**
     * With no user, the page shows an error and closes. Otherwise a progress dialog covers the
     * OSSHelper upload, and the callback does nothing once the activity is finishing.
     */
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
            public void onUpLoadCallBack(boolean success, String message) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                cancelProgressDialog();
                // On success, the local file URI is stored as the native head picture. Both the
                // server header URL and the local URI are evicted from the Drawee cache so neither
                // is served stale, and the view reloads from the local file. The upload-avatar
                // task then runs, and an ACTION_CHANGE_AVATAR intent is posted on the EventBus.
                if (success) {
                    String imgPath = "file://" + filePath;
                    SetConfigBean.putNativeHeadPic(context, imgPath);
                    PhoneHelper.getInstance().show(R.string.msg_modify_success);
                    Utils.clearDraweeCache(Uri.parse(Utils.replaceHeaderUrl(userBean.Uid)));
                    Utils.clearDraweeCache(Uri.parse(imgPath));
                    Utils.setDraweeImage(ivAvatar, imgPath, 0, 0, true);
                    //修改头像任务
                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.UPLOAD_USER_AVATAR);
                    EventBus.getDefault().post(new Intent("ACTION_CHANGE_AVATAR"));
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
                }
            }
        });
    }

    /**
     * Builds the bottom sheet once, inflating the kmh layout when PlatformBean.isKmh() holds.
     * Later calls reuse the sheet and first reset its behavior to collapsed, so it always reopens
     * in the same state.
     */
    private void showAvatarDialog() {
        if (avatarDialog == null) {
            avatarDialog = new BaseBottomSheetDialog(context);
            if (PlatformBean.isKmh()) {
                avatarView = LayoutInflater.from(context).inflate(R.layout.kmh_dialog_save_avatar_edt, null);
            } else {
                avatarView = LayoutInflater.from(context).inflate(R.layout.dialog_save_avatar_edt, null);
            }
            // Save goes through the write-storage permission check before saveImage runs, and then
            // the sheet is dismissed.
            avatarView.findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //保存
                    UserAvatarEdtActivityPermissionsDispatcher.saveImageWithPermissionCheck(UserAvatarEdtActivity.this);
                    if (avatarDialog != null && avatarDialog.isShowing())
                        avatarDialog.dismiss();
                }
            });
            avatarView.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消
                    if (avatarDialog != null && avatarDialog.isShowing())
                        avatarDialog.dismiss();
                }
            });
            avatarDialog.setContentView(avatarView);
            // The sheet container is made transparent so that only the inflated layout's own
            // background shows. This must come after setContentView, because avatarView has no
            // parent before it.
            try {
                ViewGroup viewGroup = (ViewGroup) avatarView.getParent();
                viewGroup.setBackgroundResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            avatarDialog.show();
        } else {
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) avatarView.getParent());
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            avatarDialog.show();
        }
    }

    /***********************************************************权限处理**************************************************************************/

    void showCameraPermission() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断SD卡是否存在
                saveFileAssignment();
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", saveFile));
                Utils.startActivityForResult(null, context, cameraIntent, FROM_CAMERA);
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
        if (avatarDialog != null && avatarDialog.isShowing()) {
            avatarDialog.dismiss();
        }
    }

    /**
     * Opens the system gallery picker; the result returns as FROM_PHOTO and is then cropped.
     */
    void readStorage() {
        try {
            //从相册中取图片
            Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            Utils.startActivityForResult(null, context, photoIntent, FROM_PHOTO);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (avatarDialog != null && avatarDialog.isShowing()) {
            avatarDialog.dismiss();
        }
    }

    /**
     * Recreates saveFile as an empty file, then sets up the shared ImagePicker singleton for a
     * single selection with a square crop written into saveFile, and opens ImageGridActivity. It
     * returns early if saveFile is still null or the file cannot be created.
     */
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
        //打开选择,本次允许选择的数量
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        // Focus box and output are both 360dp; at density 3 that comes to a 1080 by 1080 pixel
        // crop.
        int width = PhoneHelper.getInstance().dp2Px(360);
        int height = PhoneHelper.getInstance().dp2Px(360);
        imagePicker.setFocusWidth(width);
        imagePicker.setFocusHeight(height);
        imagePicker.setOutPutX(width);
        imagePicker.setOutPutY(height);
        imagePicker.setCropSaveFile(saveFile);
        Intent intent = new Intent(UserAvatarEdtActivity.this, ImageGridActivity.class);
        Utils.startActivityForResult(null, context, intent, FROM_IMAGE_GRID);
    }

    void saveImage() {
        savePic();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UserAvatarEdtActivityPermissionsDispatcher.onRequestPermissionsResult(UserAvatarEdtActivity.this, requestCode, grantResults);
    }

    void showRationale(final PermissionRequest request) {
        // NOTE: Show a rationale to explain why the permission is needed, e.g. with a dialog.
        // Call proceed() or cancel() on the provided PermissionRequest to continue or abort
        //处理我们自己的业务，在Show Rationale里面处理我们自己的东西
        request.proceed();//继续执行动态权限申请后的方法
    }

    void permissionDenied() {
        PhoneHelper.getInstance().show(R.string.msg_permission_refuse);
    }

    void neverAsk() {
        PhoneHelper.getInstance().show(R.string.msg_never_ask);
    }

    /**
     * Finds the displayed URL's file in the image disk cache and copies it into the DCIM folder.
     * The file is named after the URL's last path segment, cut or extended to end in .jpg: a
     * segment of b.jpg?x=1 becomes b.jpg, and 123 becomes 123.jpg.
     */
    private void savePic() {
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        final String finalUrl = avatarUrl;
        Utils.getFileFromDiskCacheAsync(finalUrl, new Utils.OnHasKeyFile() {
            @Override
            public void hasKey(File resource) {
                if (resource != null && resource.exists()) {
                    boolean isSuccess = false;
                    try {
                        String[] limit = finalUrl.split("/");
                        String name = "";
                        if (limit.length > 0) {
                            name = limit[limit.length - 1];
                        }
                        if (!name.contains(".jpg")) {
                            name += ".jpg";
                        }
                        if (!name.endsWith(".jpg")) {
                            name = name.substring(0, name.lastIndexOf(".jpg") + 4);
                        }
                        // The name is appended straight onto dcimPath, so the value from
                        // Utils.getDCIMPath must already end with a separator.
                        String dcimPath = Utils.getDCIMPath();
                        if (!TextUtils.isEmpty(dcimPath)) {
                            File fileDir = new File(dcimPath);
                            if (!fileDir.exists()) {
                                LogUtil.e("mkdirs" + fileDir.mkdirs());
                            }
                            dcimPath += name;
                            isSuccess = Utils.savePicFileToSdCard(context, resource, dcimPath);
                            LogUtil.e("isSuccess" + isSuccess);
                        } else {
                            PhoneHelper.getInstance().show(R.string.fail_save_no_ext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A toast always reports the outcome. An empty DCIM path shows its own message
                    // and then the general failure message as well, since isSuccess stays false.
                    if (isSuccess) {
                        PhoneHelper.getInstance().show(R.string.success_save1);
                    } else {
                        PhoneHelper.getInstance().show(R.string.fail_save);
                    }
                } else {
                    PhoneHelper.getInstance().show(R.string.fail_save);
                    LogUtil.e("pic no exist");
                }
            }
        });

    }
}
