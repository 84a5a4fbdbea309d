/*
 * Runs the real-name verification screen: it loads the user's verification status and, while the
 * account is not yet bound, lets the user upload front and back photos of an ID card, have the
 * server read them, and confirm the binding. Control runs from initView, through
 * getUserRealNameStatus or a status passed in by the caller, into resetUI, while
 * getImageAuthIdCardBean fetches per-side upload credentials alongside. Each tap on a card side
 * sets isIdCardFront, opens the bottom sheet, passes a permission check and returns through
 * onActivityResult into upLoadIdCard, which pushes the file to OSS and records the returned link.
 * Once both links exist, getUserIdCardInfo posts them with isbind 0 for recognition, and
 * applyIdCard later posts them with isbind 1 and announces success on EventBus. The shared flags
 * isUpLoading and isreqUpToken keep uploads and credential requests from overlapping across these
 * asynchronous callbacks.
 */
package com.raldazo.icartoon.ui.extension;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ImageAuthIdCardBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserIdCardParBean;
import com.raldazo.icartoon.model.UserIdCardStatusBean;
import com.raldazo.icartoon.service.oss.OSSService;
import com.raldazo.icartoon.service.oss.param.CommentParam;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.VerifiedIdCardDialog;
import com.raldazo.icartoon.view.imagepicker.ImageGridActivity;
import com.raldazo.icartoon.view.imagepicker.ImagePicker;
import com.raldazo.icartoon.view.imagepicker.ImagePickerUtils;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.novel.view.other.ShadowLayout;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * @function  用户实名认证
 */
@RuntimePermissions
public class UserVerifiedActivity extends SwipeBackActivity{

    @BindView(R.id.toolbar)
    MyToolBar myToolBar;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.llVerification)
    LinearLayout llVerification;
    @BindView(R.id.llVerificationed)
    RelativeLayout llVerificationed;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.cb_user_agreement)
    AppCompatCheckBox cbUserAgreement;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.shl_user_id_card_front)
    ShadowLayout shlUserIdCardFront;
    @BindView(R.id.iv_user_id_card_front)
    SimpleDraweeView ivUserIdCardFront;
    @BindView(R.id.tv_user_id_card_front_hint)
    TextView tvUserIdCardFrontHint;
    @BindView(R.id.shl_user_id_card_reverse)
    ShadowLayout shlUserIdCardReverse;
    @BindView(R.id.iv_user_id_card_reverse)
    SimpleDraweeView ivUserIdCardReverse;
    @BindView(R.id.tv_user_id_card_reverse_hint)
    TextView tvUserIdCardReverseHint;
    @BindView(R.id.tv_user_id_card_name)
    TextView tvUserIdCardName;
    @BindView(R.id.tv_user_id_card_num)
    TextView tvUserIdCardNum;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tv_verificationed_id_card_name)
    TextView tvVerificationedIdCardName;
    @BindView(R.id.tv_verificationed_id_card_num)
    TextView tvVerificationedIdCardNum;
    @BindView(R.id.llUserIdCardStandard)
    LinearLayout llUserIdCardStandard;
    @BindView(R.id.llUserIdCardResult)
    LinearLayout llUserIdCardResult;
    /**
     * Rebuilt on every showBottomSheet call and set to null when dismissed through
     * closeBottomSheet.
     */
    BaseBottomSheetDialog bottomSheet;
    /**
     * Server-side verification status; when null, resetUI shows only the loading view, and when it
     * reports bound, the verified panel is shown instead of the upload form.
     */
    private UserIdCardStatusBean userIdCardStatusBean;
    /**
     * Name and number the server read from the two uploaded images, with both image links copied
     * in; applyIdCard refuses to submit without it, and resetUI clears it.
     */
    private UserIdCardParBean userIdCardParBean;

    /**
     * Chooses which side the next camera file name, upload credential, stored link and preview
     * belong to; it is set in onClickButterKnife before the sheet opens and read again in the
     * upload callback.
     */
    boolean isIdCardFront;//是否是身份证正面
    /**
     * True from the start of an OSS upload until that upload fails, or until the recognition
     * request that follows it finishes; while set, card taps show a toast and upLoadIdCard returns
     * at once.
     */
    private boolean isUpLoading;
    /**
     * Upload credentials with one entry per card side; a null value makes selectIdCardImage
     * request it again instead of opening the camera or gallery.
     */
    private ImageAuthIdCardBean imageAuthIdCardBean;
    /**
     * Set while the credential request is in flight, so that selectIdCardImage waits instead of
     * sending a second request.
     */
    private boolean isreqUpToken;
    /**
     * Links returned for each uploaded side; recognition starts only when both are non-empty, and
     * resetUI clears them.
     */
    private String image_face;
    private String image_back;
    private UserBean userBean;

    /**
     * Recreated on each showLoading call and set to null by closeLoading, so at most one submit
     * dialog exists at a time.
     */
    VerifiedIdCardDialog verifiedIdCardLoading;

    private final int FROM_PHOTO_IMAGE = 1;
    /**
     * Request codes shared by selectIdCardImage, the calls that start the camera and the picker,
     * and onActivityResult; the literals 201 and 101 in selectIdCardImage must stay equal to these
     * values.
     */
    private final int FROM_CAMERA_IMAGE = 201;
    private final int FROM_CHOOSE_IMAGE = 101;


    /**
     * The extra is left out when the bean is null; initView then shows the loading view and
     * fetches the status from the server instead of drawing the form straight away.
     */
    public static void startActivity (Context context, UserIdCardStatusBean userIdCardStatusBean) {
        Intent intent = new Intent(context, UserVerifiedActivity.class);
        if(userIdCardStatusBean!=null){
            intent.putExtra("intent_bean", userIdCardStatusBean);
        }
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because the bound views only exist once the
        // layout is inflated.
        setContentView(R.layout.activity_user_verified);

        ButterKnife.bind(this);
        myToolBar.setTextCenter(R.string.extension_user_verified);
        initAgreement();
        Intent intent = getIntent();
        if(intent.hasExtra("intent_bean")){
            userIdCardStatusBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
        }
        userBean =App.getInstance().getUserBean();
        // Without a status passed in, the loading view is shown until getUserRealNameStatus
        // answers, and that answer ends in resetUI.
        if(userIdCardStatusBean==null){
            loadingView.setProgress(true,false,"");
            getUserRealNameStatus();
        }else {
            resetUI();
        }
        // Upload credentials are fetched only for a logged-in user who is not yet bound; otherwise
        // imageAuthIdCardBean stays null until selectIdCardImage asks for it.
        if(userBean==null||TextUtils.isEmpty(userBean.access_token)||(userIdCardStatusBean!=null&&userIdCardStatusBean.isBind())){
            return;
        }
        getImageAuthIdCardBean();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try-again button shows progress immediately and then waits 500 ms before
                // refetching the status; the finishing check stops a request from being sent after
                // the screen has closed.
                loadingView.setProgress(true,false,"");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(context==null||context.isFinishing()){
                            return;
                        }
                        getUserRealNameStatus();
                    }
                },500);

            }
        });
    }


    @OnClick({R.id.tv_apply, R.id.shl_user_id_card_front, R.id.shl_user_id_card_reverse,R.id.iv_user_id_card_front,R.id.iv_user_id_card_reverse})
    public void onClickButterKnife(View view) {
        //双击过滤
        Utils.noMultiClick(view);
        switch (view.getId()) {
            case R.id.tv_apply:
                //提交认证
                if (!cbUserAgreement.isChecked()) {
                    PhoneHelper.getInstance().show(R.string.user_agreement_ysxy_hint);
                }else{
                    confirmApply();
                }
                break;
            case R.id.shl_user_id_card_front:
            case R.id.iv_user_id_card_front:
                //身份证正面
                if(isUpLoading){
                    PhoneHelper.getInstance().show("正在上传...");
                }else {
                    isIdCardFront = true;
                    showBottomSheet();
                }
                break;
            case R.id.shl_user_id_card_reverse:
            case R.id.iv_user_id_card_reverse:
                //身份证反面
                if(isUpLoading){
                    PhoneHelper.getInstance().show("正在上传...");
                }else {
                    isIdCardFront = false;
                    showBottomSheet();
                }

                break;
            default:
                break;
        }
    }

    private void confirmApply() {
        // The two platform variants differ only in message, button text and button color; both
        // confirm into applyIdCard.
        if(PlatformBean.isKmh()){
            new CustomDialog.Builder(context).setMessage(R.string.extension_user_verified_confirm_apply2)
                    .setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.account_confirm_upload, true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int which, CharSequence key, boolean[] checkedArray) {
                    applyIdCard();
                }
            }).setNegativeButton(R.string.cancel,true,null).show();
        }else {
            new CustomDialog.Builder(context).setMessage(R.string.extension_user_verified_confirm_apply).setPositiveButton(R.string.account_confirm, true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int which, CharSequence key, boolean[] checkedArray) {
                    applyIdCard();
                }
            }).setNegativeButton(R.string.cancel,true,null).show();
        }
    }


    private void showBottomSheet() {
        // Both layouts must contain tv_camera, tv_photo and tv_cancel, because the listeners below
        // are attached by those ids without null checks.
        int layout=R.layout.dialog_user_verified_selector_id_card;
        if (PlatformBean.isKmh()) {
            layout = R.layout.kmh_dialog_user_verified_selector_id_card;
        }
        bottomSheet = new BaseBottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(layout, null);
        view.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectIdCardImage(FROM_CAMERA_IMAGE);
            }
        });
        view.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectIdCardImage(FROM_CHOOSE_IMAGE);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeBottomSheet();
            }
        });
        bottomSheet.setContentView(view);
        // The sheet's container is made transparent so the inflated layout's own background shows;
        // the cast is wrapped because the parent's type comes from the dialog library.
        try {
            //调全透明部分
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        }catch (Exception e){
            e.printStackTrace();
        }
        bottomSheet.show();
    }

    private void closeBottomSheet() {
        // The reference is cleared only when the sheet was still showing; a sheet dismissed some
        // other way keeps its reference until the next showBottomSheet replaces it.
        if(bottomSheet!=null&&bottomSheet.isShowing()){
            bottomSheet.dismiss();
            bottomSheet=null;
        }
    }

    /**
     * Closes the sheet first in every case, so a tap while credentials are missing only shows the
     * progress dialog, and the user must pick again after the credential callback cancels it.
     */
    private void selectIdCardImage(int from){
        closeBottomSheet();
        //正在获取token中
        if(isreqUpToken){
            showProgressDialog("正在获取认证权限...");
            return;
        }
        //上传Token失败后再次请求
        if(imageAuthIdCardBean==null) {
            showProgressDialog("正在获取认证权限...");
            getImageAuthIdCardBean();
            return;
        }
        // The camera and gallery paths go through the generated PermissionsDispatcher, which calls
        // showCameraPermission or chooseImage only after the runtime permission is granted.
        switch (from){
            case 201:
                UserVerifiedActivityPermissionsDispatcher.showCameraPermissionWithPermissionCheck(UserVerifiedActivity.this);
                break;
            case 101:
                UserVerifiedActivityPermissionsDispatcher.chooseImageWithPermissionCheck(UserVerifiedActivity.this);
                break;
        }
    }

    private void initAgreement() {

        // The offsets below index into this text: characters 6 to 11 are the first title in
        // book-title marks, character 12 is the joining word, and characters 13 to the end are the
        // second title.
        String text = "已阅读并同意《用户协议》及《用户隐私政策》";
        SpannableString mSp = new SpannableString(text);
        int color1 = Color.parseColor("#FC6976");
        ForegroundColorSpan span1 = new ForegroundColorSpan(color1);

        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FC6976"));

        mSp.setSpan(span1, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mSp.setSpan(span2, 13, mSp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //设置点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each link opens only when its address constant is non-empty, so an unset address
                // makes the tap do nothing.
                if(!TextUtils.isEmpty(Constants.user_agreement)) {
                    WebActivity.startActivity(context, widget, Constants.user_agreement, false, false, true);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Underlines are turned off so the links are marked only by the color span.
                ds.setUnderlineText(false);
            }
        };
        mSp.setSpan(clickableSpan1, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(!TextUtils.isEmpty(Constants.user_ysxy)) {
                    WebActivity.startActivity(context, widget, Constants.user_ysxy, false, false, true);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        mSp.setSpan(clickableSpan2, 13, mSp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for the ClickableSpans to receive taps; the highlight
        // color tints the span while it is pressed.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setHighlightColor(Color.parseColor("#36969696"));
        tvPrivacy.setText(mSp);

    }

    /**
     * 显示认证提交loading
     */
    public void showLoading() {

        // An existing dialog is dismissed first and a new one is built only while the activity is
        // alive, so the dialog never attaches to a finishing window.
        try {
            closeLoading();


            if (verifiedIdCardLoading == null) {
                if(context!=null && !context.isFinishing()) {
                    verifiedIdCardLoading = new VerifiedIdCardDialog(context);
                }
            }

            if(verifiedIdCardLoading!=null && context!=null && !context.isFinishing()){
                verifiedIdCardLoading.show();
            }



        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void closeLoading() {
        try {
            if (verifiedIdCardLoading != null && verifiedIdCardLoading.isShowing()) {
                verifiedIdCardLoading.dismiss();
            }
            // The field is cleared even when the dialog was not showing, so the next showLoading
            // always builds a fresh dialog.
            verifiedIdCardLoading = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case FROM_CAMERA_IMAGE:
                //拍照返回
                if(resultCode!=RESULT_OK){
                    break;
                }
                File cameraFile = saveFile;
                if(cameraFile==null){
                    break;
                }
                String filepath = cameraFile.getAbsolutePath();
                try {
                    //1M以上先压缩
                    if(cameraFile.length()/1024>1024){
                        String compressFilePath = filepath.replace(".jpg", "c.jpg");
                        Bitmap bitmap1 = BitmapFactory.decodeFile(filepath);
                        Utils.compressAndGenImage(bitmap1, compressFilePath,1024 );
                        // If decoding or compression throws, this reassignment is skipped and the
                        // original file is uploaded.
                        filepath=compressFilePath;
                    }
                } catch (Throwable e) {
                }

                if(!TextUtils.isEmpty(filepath)){
                    File file1 = new File(filepath);
                    // A missing or zero-length file means the capture or compression produced
                    // nothing, so the user gets a toast and no upload starts.
                    if(file1.exists() && file1.length()>0){
                        upLoadIdCard(filepath);
                    }else {
                        PhoneHelper.getInstance().show("获取图片失败");
                    }
                }
                break;
            case FROM_CHOOSE_IMAGE:
                File file1=null;
                if(data!=null){
                    // Only the picker's own result code is accepted; a cancelled pick, or any
                    // failure while reading the list (including an empty one), leaves file1 null
                    // and nothing happens.
                    if(resultCode==ImageGridActivity.RESULT_CODE_ITEMS) {
                        try {
                            ArrayList<ImageItem> images = UncheckedUtil.cast(data.getSerializableExtra("extra_result_items"));
                            if (images != null) {
                                String url = images.get(0).path;
                                file1 = new File(url);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                if(file1!=null){
                    //获取图片
                    String filepath2 = file1.getAbsolutePath();
                    try {
                        if(file1.length()/1024>1024){
                            String compressFilePath = filepath2.replace(".jpg", "c.jpg");
                            // A path without .jpg would be unchanged by replace, which would make
                            // the compressed file overwrite the original, so the suffix is
                            // appended instead; for example a.png becomes a.pngc.jpg.
                            if(compressFilePath.equals(filepath2)){
                                compressFilePath = filepath2 + "c.jpg";
                            }
                            Bitmap bitmap1 = BitmapFactory.decodeFile(filepath2);
                            Utils.compressAndGenImage(bitmap1, compressFilePath, 1024);
                            filepath2=compressFilePath;
                        }
                    } catch (Throwable e) {
                    }

                    if(!TextUtils.isEmpty(filepath2)){
                        File file2 = new File(filepath2);
                        if(file2.exists() && file2.length()>0){
                            upLoadIdCard(filepath2);
                        }else {
                            PhoneHelper.getInstance().show("获取图片失败");
                        }
                    }
                }
                break;
        }
    }


    private void upLoadIdCard(final String uploadFilePath){
        // A second file arriving during an upload is dropped without a message; the tap handlers
        // are what tell the user an upload is running.
        if(isUpLoading){
            return;
        }
        if(imageAuthIdCardBean==null){
            PhoneHelper.getInstance().show("上传失败，请重试");
            return;
        }
        // The credential, bucket, remote path and resulting link all come from the entry for the
        // side chosen before the picker opened.
        final ImageAuthIdCardBean.IdCardBean bean = isIdCardFront?imageAuthIdCardBean.face:imageAuthIdCardBean.back;
        // A missing credential for this side cannot be refreshed here, so the screen closes
        // instead of retrying.
        if(bean ==null || bean.token ==null){
            PhoneHelper.getInstance().show("认证失败，请稍后在试");
            Utils.finish(this);
            return;
        }
        showProgressDialog("");
        isUpLoading=true;
        String AccessKeyId = bean.token.AccessKeyId;
        String secretKeyId = bean.token.AccessKeySecret;
        String token = bean.token.SecurityToken;
        String expiration = bean.token.Expiration;
        // A temporary federation token is built from the server-issued key pair, security token
        // and expiration; the OSS client signs this one upload with it.
        OSSFederationToken ossFederationToken = new OSSFederationToken(AccessKeyId, secretKeyId, token , expiration);
        CommentParam param = new CommentParam(bean.bucket, ossFederationToken);
        OSSService service = new OSSService(param);
        service.upLoadFile(bean.filepath, uploadFilePath, new OSSService.OssCallback() {

            @Override
            public void onSuccess() {
                if(context==null || context.isFinishing()){
                    return;
                }
                // OSS callbacks may arrive on a worker thread, so every view update and flag
                // change is moved to the UI thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = "file://"+uploadFilePath;
                        if(isIdCardFront){
                            image_face = bean.link;
                            // The local preview URI is the same for every retake of a side,
                            // because the camera file name is fixed per side and user, so the
                            // cached image is evicted before the new preview is drawn.
                            Utils.clearDraweeCache(Uri.parse(url));
                            Utils.setDraweeImage(ivUserIdCardFront, url, ImagePickerUtils.isPortrait(uploadFilePath) ? 90 : 0);
                            shlUserIdCardFront.setVisibility(View.GONE);
                            ivUserIdCardFront.setVisibility(View.VISIBLE);
                            // The tag marks that this side has been uploaded in this round;
                            // resetUI clears both tags.
                            ivUserIdCardFront.setTag("true");
                            tvUserIdCardFrontHint.setVisibility(View.VISIBLE);
                        }else {
                            image_back = bean.link;
                            Utils.clearDraweeCache(Uri.parse(url));
                            Utils.setDraweeImage(ivUserIdCardReverse, url, ImagePickerUtils.isPortrait(uploadFilePath)?90:0);
                            shlUserIdCardReverse.setVisibility(View.GONE);
                            ivUserIdCardReverse.setVisibility(View.VISIBLE);
                            ivUserIdCardReverse.setTag("true");
                            tvUserIdCardReverseHint.setVisibility(View.VISIBLE);
                        }
                        // When both links are known, isUpLoading and the progress dialog stay
                        // active through the recognition request, and its callbacks release them.
                        if(!TextUtils.isEmpty(image_face)&&!TextUtils.isEmpty(image_back)){
                            getUserIdCardInfo(image_face,image_back);
                        }else {
                            // Both sides uploaded but one link is still empty, so this round
                            // cannot be recognized and the form is reset for a new upload of both
                            // sides.
                            if(ivUserIdCardFront.getTag()!=null && ivUserIdCardReverse.getTag()!=null){
                                PhoneHelper.getInstance().show("认证失败，请重试");
                                resetUI();
                            }
                            cancelProgressDialog();
                            isUpLoading=false;
                        }
                    }
                });

            }

            @Override
            public void onFailed() {
                if(context==null || context.isFinishing()){
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        PhoneHelper.getInstance().show("上传失败，请重试");
                        isUpLoading=false;
                    }
                });

            }

            @Override
            public void onProgress(float progress) {

            }
        });

    }

    private void getUserIdCardInfo(final String image_face,final String image_back){
        if(userBean==null|| TextUtils.isEmpty(userBean.access_token)){
            Utils.finish(this);
            PhoneHelper.getInstance().show("认证失败，请稍后在试");
            return;
        }
        // isbind 0 asks the server only to read the two images; the same endpoint with isbind 1 in
        // applyIdCard performs the binding.
        CanOkHttp.getInstance().addHeader("access_token", userBean.access_token)
                .add("image_face", image_face)
                .add("image_back", image_back)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("isbind","0")
                .setCacheType(0).setTag(context)
                .url(Utils.getInterfaceApi("idauth_idcard")).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if(context==null || context.isFinishing()){
                    return;
                }
                cancelProgressDialog();
                ResultBean rb = Utils.getResultBean(response);
                if(rb!=null&&rb.status==0){
                    try {
                        userIdCardParBean= JSON.parseObject(rb.data, UserIdCardParBean.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        userIdCardParBean=null;
                    }
                }else {
                    userIdCardParBean=null;
                }
                // The server response does not need to echo the image links, so they are copied in
                // here; applyIdCard sends exactly these values.
                if(userIdCardParBean!=null){
                    userIdCardParBean.image_back=image_back;
                    userIdCardParBean.image_face=image_face;
                }
                // Only a result that passes isAble fills the name and number and enables the
                // submit button; any other result clears both uploads through resetUI.
                if(userIdCardParBean!=null&&userIdCardParBean.isAble()){
                    llUserIdCardStandard.setVisibility(View.GONE);
                    llUserIdCardResult.setVisibility(View.VISIBLE);
                    tvUserIdCardName.setText(userIdCardParBean.real_name);
                    tvUserIdCardNum.setText(userIdCardParBean.idcard_num);
                    tvApply.setEnabled(true);
                }else {
                    //清空身份证
                    if(rb!=null&&!TextUtils.isEmpty(rb.msg)) {
                        PhoneHelper.getInstance().show("无法识别身份证信息，请重新上传");
                        resetUI();
                    }else {
                        PhoneHelper.getInstance().show("无法识别身份证信息，请重新上传");
                        resetUI();
                    }
                }
                // isUpLoading is released only here and in onFailure, which ends the hold kept
                // through the upload success path.
                isUpLoading=false;
            }

            @Override
            public void onFailure(int code, int failure, String msg) {
                if(context==null || context.isFinishing()){
                    return;
                }
                resetUI();
                PhoneHelper.getInstance().show(R.string.user_id_card_verifi_network_error);
                cancelProgressDialog();
                isUpLoading=false;
            }
        });
    }

    private void applyIdCard(){
        if(userBean==null||TextUtils.isEmpty(userBean.access_token)){
            Utils.finish(this);
            PhoneHelper.getInstance().show("认证失败，请稍后在试");
            return;
        }

        // A submit without a recognized result, or with a result that lacks either link, resets
        // the form instead of sending a request.
        if(userIdCardParBean==null||TextUtils.isEmpty(userIdCardParBean.image_face)||TextUtils.isEmpty(userIdCardParBean.image_back)){
            PhoneHelper.getInstance().show("认证失败，请重试");
            resetUI();
            return;
        }
        showLoading();
        CanOkHttp.getInstance().addHeader("access_token", userBean.access_token).add("image_face", userIdCardParBean.image_face).add("image_back", userIdCardParBean.image_back)
                .add("client-version", PhoneHelper.getInstance().getVersion()).add("isbind","1").setCacheType(0).setTag(context)
                .url(Utils.getInterfaceApi("idauth_idcard")).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if(context==null || context.isFinishing()){
                    return;
                }
                closeLoading();
                ResultBean rb = Utils.getResultBean(response);
                if(rb!=null&&rb.status==0){
                    // The status bean first takes the recognized name and number, and values from
                    // the binding response replace them only if that response parses and passes
                    // isAble.
                    if(userIdCardStatusBean==null){
                        userIdCardStatusBean=new UserIdCardStatusBean();
                    }
                    // These lines read userIdCardParBean after the request returned, which relies
                    // on nothing having reset it while the request was pending.
                    userIdCardStatusBean.name=userIdCardParBean.real_name;
                    userIdCardStatusBean.num=userIdCardParBean.idcard_num;
                    try {
                        UserIdCardParBean bean= JSON.parseObject(rb.data, UserIdCardParBean.class);
                        if(bean.isAble()){
                            userIdCardStatusBean.name=bean.real_name;
                            userIdCardStatusBean.num=bean.idcard_num;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Success is announced as an Intent posted on the default EventBus with the
                    // updated status bean as an extra, for subscribers outside this class; resetUI
                    // then redraws the screen from that bean.
                    Intent intent=new Intent("ACTION_REALNAME_VERIFI_SUCCESS");
                    intent.putExtra("intent_bean", userIdCardStatusBean);
                    EventBus.getDefault().post( intent);
                    resetUI();
                }else {
                    if(rb!=null && !TextUtils.isEmpty(rb.msg)) {
                        PhoneHelper.getInstance().show(rb.msg);
                    } else {
                        PhoneHelper.getInstance().show("认证失败，请重试");
                    }
                }
            }

            @Override
            public void onFailure(int code, int failure, String msg) {
                if(context==null || context.isFinishing()){
                    return;
                }
                PhoneHelper.getInstance().show(R.string.user_id_card_verifi_network_error);
                closeLoading();
            }
        });
    }

    private void getUserRealNameStatus() {
        // Without a logged-in user no request is sent and the loading view goes straight to its
        // non-progress state.
        if(userBean==null){
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setProgress(false,true,"");
            return;
        }
        CanOkHttp.getInstance().addHeader("access_token",userBean.access_token)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setCacheType(0).setTag(context)
                .url(Utils.getInterfaceApi("idauth_realnameinfo")).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if(context==null || context.isFinishing()){
                    return;
                }
                ResultBean rb = Utils.getResultBean(response);
                if(rb!=null&&rb.status==0){
                    try {
                        // A parse failure leaves the previous status in place, and a non-zero
                        // status leaves it unchanged as well, so resetUI shows the retry state
                        // only when no status was ever obtained.
                        userIdCardStatusBean= JSON.parseObject(rb.data, UserIdCardStatusBean.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                resetUI();
            }

            @Override
            public void onFailure(int code, int failure, String msg) {
                if(context==null || context.isFinishing()){
                    return;
                }
                resetUI();
            }
        });
    }

    private void resetUI(){
        if(userIdCardStatusBean==null){
            // With no status the page stays covered by loadingView with progress off; its
            // try-again listener from initListener is the way back to getUserRealNameStatus.
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setProgress(false,true,"");
            return;
        }
        loadingView.setVisibility(View.GONE);
        loadingView.setProgress(false,false,"");
        if(userIdCardStatusBean.isBind()){
            llVerificationed.setVisibility(View.VISIBLE);
            llVerification.setVisibility(View.GONE);
            setUserInfo();
            tvVerificationedIdCardName.setText(getShowUiRealName(userIdCardStatusBean.name));
            tvVerificationedIdCardNum.setText(getShowUiIdCard(userIdCardStatusBean.num));
        }else {
            llVerificationed.setVisibility(View.GONE);
            llVerification.setVisibility(View.VISIBLE);
            // Returning to the unbound form discards both links, both upload tags, the previews
            // and the recognized result, so after any reset both sides must be uploaded again
            // before submitting.
            image_face=null;image_back=null;
            ivUserIdCardFront.setTag(null);
            ivUserIdCardReverse.setTag(null);
            shlUserIdCardFront.setVisibility(View.VISIBLE);
            ivUserIdCardFront.setVisibility(View.GONE);
            tvUserIdCardFrontHint.setVisibility(View.GONE);
            shlUserIdCardReverse.setVisibility(View.VISIBLE);
            ivUserIdCardReverse.setVisibility(View.GONE);
            tvUserIdCardReverseHint.setVisibility(View.GONE);
            llUserIdCardStandard.setVisibility(View.VISIBLE);
            llUserIdCardResult.setVisibility(View.GONE);

            userIdCardParBean=null;
            tvApply.setEnabled(false);
        }
    }

    /**
     * Masks the first character, so "abc" becomes "*bc"; null or empty input makes substring
     * throw, and the input is then returned as it was.
     */
    private String getShowUiRealName(String name){
        try {
            return "*"+name.substring(1);
        } catch (Throwable e) {
            return name;
        }
    }

    /**
     * Keeps the first three and last three characters around ten asterisks, so 123456789012345678
     * becomes 123**********678; fewer than three characters, or null, throws and the input is
     * returned unchanged.
     */
    private String getShowUiIdCard(String num){
        try {
            int length = num.length();
            return num.substring(0,3)+"**********"+num.substring(length - 3,length);
        } catch (Throwable e) {
            return num;
        }
    }

    private void setUserInfo(){
        try {
            if(userBean!=null){
                // The shared key is set per user id before the saved head picture is read through
                // SetConfigBean.
                Constants.SAVE_NATIVE_HEADPIC="SAVE_NATIVE_HEADPIC_"+userBean.Uid;
                String headPic= SetConfigBean.getNativeHeadPic(context);
                int size = PhoneHelper.getInstance().dp2Px(74);
                if (!TextUtils.isEmpty(headPic)&&new File(headPic.replace("file://","")).exists()) {
                    Utils.setDraweeImage(ivAvatar,headPic,size,size,true);
                }else {
                    Utils.setDraweeImage(ivAvatar, Utils.replaceMyHeaderUrl(userBean.Uid),size,size,true);
                }
                userName.setText(userBean.Uname);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void getImageAuthIdCardBean(){
        // Without a login token the credential request cannot be made, so the progress dialog is
        // closed and the screen finishes.
        if(userBean==null||TextUtils.isEmpty(userBean.access_token)){
            cancelProgressDialog();
            PhoneHelper.getInstance().show("认证失败，请稍后在试");
            Utils.finish(this);
            return;
        }
        isreqUpToken=true;
        CanOkHttp.getInstance().addHeader("access_token",userBean.access_token).setCacheType(0).setTag(context)
                .url(Utils.getInterfaceApi("idauth_uploadauth")).get().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object response) {
                if(context==null || context.isFinishing()){
                    return;
                }
                cancelProgressDialog();
                ResultBean rb = Utils.getResultBean(response);
                // A non-zero status or a parse failure leaves imageAuthIdCardBean as it was, so
                // the next side selection requests it again.
                if(rb!=null && rb.status==0){
                    try {
                        imageAuthIdCardBean= JSON.parseObject(rb.data, ImageAuthIdCardBean.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                isreqUpToken=false;
            }

            @Override
            public void onFailure(int code, int failure, String msg) {
                if(context==null || context.isFinishing()){
                    return;
                }
                PhoneHelper.getInstance().show(R.string.msg_network_error);
                cancelProgressDialog();
                isreqUpToken=false;
            }
        });
    }
    /**
     * Set by showCameraPermission before the camera starts and read in onActivityResult; the
     * camera writes its output into this file.
     */
    private File saveFile;

    @NeedsPermission({Manifest.permission.CAMERA})
    void showCameraPermission() {
        try {
            String el = Environment.getExternalStorageState();
            // The capture starts only when external storage is mounted, and silently does nothing
            // without a logged-in user, because the file name needs the user id.
            if (el.equals(Environment.MEDIA_MOUNTED)) {
                //从应用专属目录获取文件，应用被卸载后，这些文件会被一块删除，所以不用申请读写权限
                if(userBean==null){
                    return;
                }
                // The file name is fixed per side and user, for example ic_front plus the user id
                // plus .jpg, so a retake overwrites the previous photo of that side.
                String name = isIdCardFront?"ic_front":"ic_reverse";
                try{
                    File dir = context.getExternalCacheDir();//在内存卡内
                    saveFile = new File(dir, name +userBean.Uid+ ".jpg");
                }catch (Throwable e){
                    e.printStackTrace();
                    File dir = context.getCacheDir();
                    saveFile = new File(dir, name+userBean.Uid + ".jpg");
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //把文件地址转换成Uri格式
                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", saveFile);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                //回调
                Utils.startActivityForResult(null, context,intent, FROM_CAMERA_IMAGE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void readStorage() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            //返回
            Utils.startActivityForResult(null, context,intent, FROM_PHOTO_IMAGE);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void chooseImage(){
        // The shared picker is set to single selection without cropping, so onActivityResult only
        // has to read the first returned item.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        Utils.startActivityForResult(null, context,new Intent(this, ImageGridActivity.class),FROM_CHOOSE_IMAGE);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull 
            String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to the generated dispatcher is what runs the @NeedsPermission method after
        // the user grants the permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        UserVerifiedActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationale(final PermissionRequest request) {
        // The rationale step continues the request immediately, so no explanation is shown before
        // the system permission prompt.
        request.proceed();//必须要调用
    }

    @OnPermissionDenied({Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE})
    void permissionDenied() {
        // Denial only shows a toast; the user can tap the card side again to be asked once more.
        PhoneHelper.getInstance().show(R.string.msg_permission_refuse);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE})
    void neverAsk() {
        // After never-ask-again, the generated dispatcher no longer requests the permission, and
        // only this toast is shown on each attempt.
        PhoneHelper.getInstance().show(R.string.msg_never_ask);
    }
}
