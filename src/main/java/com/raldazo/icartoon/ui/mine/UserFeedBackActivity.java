/*
 * Collects a feedback report and posts it to a feedback server: a problem category, a message
 * counted against 800 characters, an optional picture and a contact email. As the user edits, the
 * category tag, message and picture path are saved to preferences, and initData restores them on
 * the next visit. When the intent carries intent_goto -1, the category is locked to network
 * testing and the intent_other text is shown in place of the editor. submitFeedbackAction
 * validates the form, then either goes through upLoadPic, which calls submitFeedback with the
 * returned image reference, or calls submitFeedback directly. Pictures arrive through
 * onActivityResult from the camera (after a CAMERA permission check) or the album.
 */
package com.raldazo.icartoon.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.log.util.LogUtil;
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
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.UpdateVersionManager;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.EmailAutoCompleteTextView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

public class UserFeedBackActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.toolBar)
    MyToolBar toolBar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.et_feedback)
    AppCompatEditText etFeedback;
    @BindView(R.id.tv_feedback_num)
    TextView tvFeedbackNum;
    @BindView(R.id.et_contact)
    EmailAutoCompleteTextView etContact;

    @BindView(R.id.tv_feedback)
    TextView tvFeedback;

    /**
     * showPicDialog builds the sheet on its first call and reuses it afterwards. picView is its
     * content, and picView's parent is used to reset the sheet's state before it is shown again.
     */
    BaseBottomSheetDialog picDialog;
    View picView;
    @BindView(R.id.ll_add_num_iv)
    LinearLayout llAddNumIv;
    @BindView(R.id.iv_add)
    SimpleDraweeView ivAdd;
    @BindView(R.id.btn_complete)
    TextView btnComplete;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;

    @BindView(R.id.btn_comic_cache)
    RelativeLayout btnComicCache;
    @BindView(R.id.btn_chapter_pictures)
    RelativeLayout btnChapterPictures;
    @BindView(R.id.btn_product_bug)
    RelativeLayout btnProductBug;
    @BindView(R.id.btn_lack_of_interactivity)
    RelativeLayout btnLackOfInteractivity;
    @BindView(R.id.btn_network_testing)
    RelativeLayout btnNetworkTesting;
    @BindView(R.id.btn_other)
    RelativeLayout btnOther;
    @BindView(R.id.iv_comic_cache)
    ImageView ivComicCache;
    @BindView(R.id.iv_chapter_pictures)
    ImageView ivChapterPictures;
    @BindView(R.id.iv_product_bug)
    ImageView ivProductBug;
    @BindView(R.id.iv_lack_of_interactivity)
    ImageView ivLackOfInteractivity;
    @BindView(R.id.iv_network_testing)
    ImageView ivNetworkTesting;
    @BindView(R.id.iv_other)
    ImageView ivOther;
    @BindView(R.id.tv_comic_cache)
    TextView tvComicCache;
    @BindView(R.id.tv_chapter_pictures)
    TextView tvChapterPictures;
    @BindView(R.id.tv_product_bug)
    TextView tvProductBug;
    @BindView(R.id.tv_lack_of_interactivity)
    TextView tvLackOfInteractivity;
    @BindView(R.id.tv_network_testing)
    TextView tvNetworkTesting;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.view_comic_cache_selected)
    View viewComicCacheSelected;
    @BindView(R.id.view_chapter_pictures_selected)
    View viewChapterPicturesSelected;
    @BindView(R.id.view_product_bug_selected)
    View viewProductBugSelected;
    @BindView(R.id.view_lack_of_interactivity_selected)
    View viewLackOfInteractivitySelected;
    @BindView(R.id.view_network_testing_selected)
    View viewNetworkTestingSelected;
    @BindView(R.id.view_other_selected)
    View viewOtherSelected;
    /**
     * Category tag that submitFeedbackAction puts in front of the message. While it is null or
     * empty, submitting stops with the "choose a problem" toast. It is set by a category tap, by
     * the restored FEEDBACK_TYPE, or by forced mode.
     */
    private String feedBackType;
    /**
     * FROM_CAMERA and FROM_PHOTO are passed as request codes to Utils.startActivityForResult and
     * matched in onActivityResult.
     */
    private final int FROM_CAMERA = 0;
    private final int FROM_PHOTO = 1;
    private final int IMAGE_CROP = 2;
    /**
     * Prefix for camera output files, which are named FILE_IMG plus the current millis plus
     * ".jpg", for example "temp<millis>.jpg".
     */
    private final String FILE_IMG = "temp";
    /**
     * Path of the picture to attach, where empty means no picture. It is set by onActivityResult
     * or a restored draft, and cleared after a failed upload or a successful submit.
     */
    private String picPath = "";
    /**
     * Extra text from the intent_other extra. It is appended to the message on submit and shown in
     * tvFeedback in forced mode. It stays empty when the extra is absent, so appending it changes
     * nothing.
     */
    private String json = "";
    /**
     * Camera output target created in openCamera. The FROM_CAMERA branch of onActivityResult reads
     * it back.
     */
    private File saveFile;
    /**
     * lineip and refer are filled lazily from preferences on the first submitFeedback call and
     * then reused. When the stored refer is empty, refer falls back to Constants.WEB_APP.
     */
    private String lineip = "";
    private String refer = "";
    /**
     * Raw draft values read from preferences in initData, used only to rebuild the form.
     */
    String feedbackmsg;
    String feedbackpic;
    String feedbacktype;
    /**
     * Stays 0 unless intent_goto is present. Only the value -1 changes behaviour, in initData, in
     * the network-testing click and in the success branch of submitFeedback.
     */
    private int forceLevel;//问题分类：-1强制网络测试问题分类


    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout is inflated and bound here so the views exist before initData, which relies
        // on them, runs.
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        ButterKnife.bind(this);
        toolBar.setTextCenter(R.string.mine_feedback);
        // Pre-fills the contact field with the address that submitFeedback saved on the last
        // attempt. An empty string means none was saved.
        String phone = PreferenceUtil.getString("CONTACT_MAIL", "", context);
        etContact.setText(phone);
        Utils.setDraweeImage(ivAdd, "res:///" + R.mipmap.ic_add_feedback_iv);
        try {
            // Resizing must wait until the first layout pass, because the scroll view's height is
            // 0 before it has been measured.
            nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so that the resize runs once, not on every
                    // later layout pass that setLayoutParams would trigger.
                    nestedScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int nestedScrollViewHeight = nestedScrollView.getHeight();
                    int feedbackToolBarHeight = PhoneHelper.getInstance().dp2Px(400);
                    // rlFeedback takes whatever height is left after a fixed 400dp. For example, a
                    // 2000px scroll view at 3x density leaves 2000 - 1200 = 800px.
                    int feedbackH = nestedScrollViewHeight - feedbackToolBarHeight;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, feedbackH);
                    rlFeedback.setLayoutParams(layoutParams);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.hasExtra("intent_goto")) {
            forceLevel = intent.getIntExtra("intent_goto", 0);
        }
        if (intent.hasExtra("intent_other")) {
            json = intent.getStringExtra("intent_other");
            LogUtil.e(json);
        }
        // Forced mode: the other five categories are made unclickable and grayed out, and network
        // testing is preselected. feedBackType is set in memory only, so the saved draft category
        // is left alone. The editor is made INVISIBLE, so it keeps its space, and the picture
        // adder is removed.
        if (forceLevel == -1) {
            btnComicCache.setClickable(false);
            btnChapterPictures.setClickable(false);
            btnProductBug.setClickable(false);
            btnLackOfInteractivity.setClickable(false);
            btnOther.setClickable(false);
            ivComicCache.setImageResource(R.mipmap.ic_trouble_cache_gray);
            ivChapterPictures.setImageResource(R.mipmap.ic_trouble_pictures_gray);
            ivProductBug.setImageResource(R.mipmap.ic_trouble_product_gray);
            ivLackOfInteractivity.setImageResource(R.mipmap.ic_trouble_lack_gray);
            ivOther.setImageResource(R.mipmap.ic_trouble_other_gray);
            btnNetworkTesting.setClickable(true);
            viewNetworkTestingSelected.setBackgroundResource(R.drawable.drawable_line_rect_border_primary);
            ivNetworkTesting.setImageResource(R.mipmap.icon_feedback_wifi);
            tvNetworkTesting.setTextColor(App.getInstance().getResources().getColor(R.color.themePrimary));
            feedBackType = "[网络测试]<br>";
            llAddNumIv.setVisibility(View.GONE);
            etFeedback.setVisibility(View.INVISIBLE);
            tvFeedback.setVisibility(View.VISIBLE);
            tvFeedback.setText(json);
        } else {
            // Normal mode. The stored FEEDBACK_TYPE is matched against the six tags that
            // onClickButterKnife writes. Any other value, including empty, leaves feedBackType
            // null and nothing highlighted.
            feedbacktype = PreferenceUtil.getString("FEEDBACK_TYPE", "", context);
            feedbackpic = PreferenceUtil.getString("FEEDBACK_PIC", "", context);
            feedbackmsg = PreferenceUtil.getString("FEEDBACK_MSG", "", context);
            if ("[漫画缓存]<br>".equals(feedbacktype)) {
                feedBackType = "[漫画缓存]<br>";
                viewComicCacheSelected.setBackgroundResource(R.drawable.drawable_line_rect_border_primary);
                tvComicCache.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if ("[章节／图片]<br>".equals(feedbacktype)) {
                feedBackType = "[章节／图片]<br>";
                viewChapterPicturesSelected.setBackgroundResource(R.drawable.drawable_line_rect_border_primary);
                tvChapterPictures.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if ("[产品BUG]<br>".equals(feedbacktype)) {
                feedBackType = "[产品BUG]<br>";
                viewProductBugSelected.setBackgroundResource(R.drawable.drawable_line_rect_border_primary);
                tvProductBug.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if ("[缺乏互动性]<br>".equals(feedbacktype)) {
                feedBackType = "[缺乏互动性]<br>";
                viewLackOfInteractivitySelected.setBackgroundResource(R.drawable.drawable_line_rect_border_primary);
                tvLackOfInteractivity.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if ("[网络测试]<br>".equals(feedbacktype)) {
                feedBackType = "[网络测试]<br>";
                viewNetworkTestingSelected.setBackgroundResource(R.drawable.drawable_line_rect_border_primary);
                tvNetworkTesting.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if ("[其他]<br>".equals(feedbacktype)) {
                feedBackType = "[其他]<br>";
                viewOtherSelected.setBackgroundResource(R.drawable.drawable_line_rect_border_primary);
                tvOther.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            if (!TextUtils.isEmpty(feedbackpic)) {
                picPath = feedbackpic;
                Utils.setDraweeImage(ivAdd, "file://" + feedbackpic);
            }
            if (!TextUtils.isEmpty(feedbackmsg)) {
                // 800 matches the counter in onFeedbackTextChanged. A 900-character draft is
                // restored as its first 799 characters.
                if (feedbackmsg.length() > 800) {
                    String str = feedbackmsg.substring(0, 799);
                    // setText fires onFeedbackTextChanged, which writes the shortened text back to
                    // FEEDBACK_MSG. That relies on ButterKnife.bind having run in initView.
                    etFeedback.setText(str);
                    setEdtTextSelection(etFeedback, str.length());
                } else {
                    etFeedback.setText(feedbackmsg);
                    setEdtTextSelection(etFeedback, feedbackmsg.length());
                }
            }
            // In normal mode only the network icon is switched to gray here. The other icons keep
            // whatever the layout gives them.
            ivNetworkTesting.setImageResource(R.mipmap.ic_trouble_net_gray);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera writes to saveFile, chosen in openCamera. The compressed copy goes in
                // the same folder with "fd_" in front of the file name, so /cache/temp5.jpg
                // becomes /cache/fd_temp5.jpg. If decoding or compressing throws, picPath keeps
                // the uncompressed original.
                case FROM_CAMERA:// 照相
                    if (saveFile != null)
                        picPath = saveFile.getAbsolutePath();
                    if (!TextUtils.isEmpty(picPath)) {
                        try {
                            String path = saveFile.getName();
                            String newPath = picPath.replace(path, "fd_" + path);
                            Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                            // The 2000 is passed straight to Utils.compressAndGenImage, and its
                            // meaning is defined there.
                            Utils.compressAndGenImage(bitmap, newPath, 2000); // 压缩
                            picPath = newPath;
                        } catch (Throwable throwable) {
                        }
                        // Saving the path makes the picture part of the draft that initData
                        // restores.
                        PreferenceUtil.putString("FEEDBACK_PIC", picPath, context);
                        Utils.setDraweeImage(this.ivAdd, "file://" + picPath);
                    }
                    break;
                // A null result intent means no picture came back, so it shows an error toast and
                // returns without touching picPath.
                case FROM_PHOTO:// 相册
                    if (data == null) {
                        PhoneHelper.getInstance().show(R.string.msg_get_img_error);
                        return;
                    }
                    Cursor cursor = null;
                    try {
                        Uri selectedImage = data.getData();// 读取相册选中的图片
                        // Asks the media provider for the file-system path stored in its DATA
                        // column for the picked URI. The cursor is closed in finally on every
                        // path.
                        String filePath[] = {MediaStore.Images.Media.DATA};
                        cursor = context.getContentResolver().query(selectedImage, filePath,
                                null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePath[0]);
                            picPath = cursor.getString(columnIndex);
                        }
                    } catch (Throwable e) {
                        // If the query throws, the raw URI string is used as the path. The decode
                        // below then runs on that string, and when it fails picPath stays the URI
                        // string.
                        picPath = data.getData().toString();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (!TextUtils.isEmpty(picPath)) {
                        try {
                            String path = new File(picPath).getName();
                            // Unlike the camera case, the compressed copy is written into the app
                            // cache directory rather than next to the source file, under the name
                            // "fd_" plus the source file name.
                            String newPath = new File(context.getCacheDir(), "fd_" + path).getAbsolutePath();
                            Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                            Utils.compressAndGenImage(bitmap, newPath, 2000); // 压缩
                            picPath = newPath;
                        } catch (Throwable e) {
                        }
                        PreferenceUtil.putString("FEEDBACK_PIC", picPath, context);
                        Utils.setDraweeImage(this.ivAdd, "file://" + picPath);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads the file at the local path imgUrl with 30-second connect, read and write timeouts.
     * Only on success does it chain into submitFeedback. Every failure clears the picture from the
     * field, the draft and the preview, so the next submit goes out without it.
     */
    private void upLoadPic(final String phone, final String msg, String imgUrl) {
        showProgressDialog("");
        CanOkHttp.getInstance().setConnectTimeout(30).setReadTimeout(30).setWriteTimeout(30)
                .uploadFile("http://feedback.example:6117/upload_user_image.asp", "value", imgUrl, new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                // The callback can arrive after the activity has finished or its views are
                // unbound. Both callbacks return early then, before touching the dialog or the
                // views.
                if (context == null || context.isFinishing() || toolBar == null)
                    return;
                cancelProgressDialog();
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null) {
                    // Status 0 means success. resultBean.data is wrapped in markers and appended
                    // to the message. For example, data "a.jpg" with msg "[其他]<br>hi" gives
                    // "[其他]<br>hi#$image#a.jpg#image$#".
                    if (resultBean.status == 0) {
                        String imageUrl = ("#$image#" + resultBean.data + "#image$#");
                        submitFeedback(phone, msg + imageUrl);
                        return;
                    } else if (!TextUtils.isEmpty(resultBean.msg)) {
                        picPath = "";
                        PreferenceUtil.putString("FEEDBACK_PIC", picPath, context);
                        Utils.setDraweeImage(ivAdd, "res:///" + R.mipmap.ic_add_feedback_iv);
                        PhoneHelper.getInstance().show(resultBean.msg);
                        return;
                    }
                }
                picPath = "";
                PreferenceUtil.putString("FEEDBACK_PIC", picPath, context);
                Utils.setDraweeImage(ivAdd, "res:///" + R.mipmap.ic_add_feedback_iv);
                PhoneHelper.getInstance().show(R.string.msg_feedback_img_failed);
            }

            @Override
            public void onFailure(int flag, int status, String response) {
                super.onFailure(flag, status, response);
                if (context == null || context.isFinishing() || toolBar == null)
                    return;
                cancelProgressDialog();
                // Flag 2 is reported as a network error. Every other flag is reported as an image
                // upload failure. Both branches clear the picture the same way.
                if (flag == 2) {
                    picPath = "";
                    PreferenceUtil.putString("FEEDBACK_PIC", picPath, context);
                    Utils.setDraweeImage(ivAdd, "res:///" + R.mipmap.ic_add_feedback_iv);
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                } else {
                    picPath = "";
                    PreferenceUtil.putString("FEEDBACK_PIC", picPath, context);
                    Utils.setDraweeImage(ivAdd, "res:///" + R.mipmap.ic_add_feedback_iv);
                    PhoneHelper.getInstance().show(R.string.msg_feedback_img_failed);
                }
            }
        });
    }

    /**
     * Checks run in this order: category, message, contact present, contact is a valid email. The
     * first one that fails shows its toast and stops. json is appended after trimming, so in
     * forced mode an empty editor still passes whenever json is not empty.
     */
    private void submitFeedbackAction(View mView) {
        String content = etFeedback.getText().toString().trim();
        String contact = etContact.getText().toString().trim();
        if (TextUtils.isEmpty(feedBackType)) {
            PhoneHelper.getInstance().show(R.string.msg_choose_one_problem);
            return;
        }
        content = content + json;
        if (TextUtils.isEmpty(content)) {
            PhoneHelper.getInstance().show(R.string.str_feedback_content);
            etFeedback.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            PhoneHelper.getInstance().show(R.string.str_feedback_contact);
            return;
        }
        if (!Utils.isValidEmail(contact)) {
            PhoneHelper.getInstance().show(R.string.str_feedback_mail_error);
            return;
        }
        // The tag goes in front only after validation. For example, "[其他]<br>" with "slow" gives
        // "[其他]<br>slow".
        content = feedBackType + content;
        Utils.noMultiRequestClick(mView);
        // With a picture, the upload runs first and submitFeedback is called from its success
        // callback. Without one, the message is posted straight away.
        if (!TextUtils.isEmpty(picPath)) {
            upLoadPic(contact, content, picPath);
        } else {
            submitFeedback(contact, content);
        }
    }

    private void submitFeedback(final String phone, final String msg) {
        // The contact is saved before the request, so initView pre-fills it next time even if this
        // submit fails.
        PreferenceUtil.putString("CONTACT_MAIL", phone, context);
        if (TextUtils.isEmpty(lineip))
            lineip = PreferenceUtil.getString("LINE_IP", "", context);
        if (TextUtils.isEmpty(refer))
            refer = PreferenceUtil.getString("REFER", "", context);
        if (TextUtils.isEmpty(refer))
            refer = Constants.WEB_APP;
        context.showProgressDialog(getString(R.string.str_feedback_submit));
        // The toolbar's right text view is disabled and dimmed for the duration of the request.
        // Both callbacks re-enable it, except on the early return when the activity is gone.
        toolBar.tv_right.setEnabled(false);
        toolBar.tv_right.setTextColor(getResources().getColor(R.color.colorWhite4));
        UserBean userBean = App.getInstance().getUserBean();
        // is_card_vip is sent as a string, with 0 when no user is logged in. screen is sent as
        // width x height in pixels, for example "1080x2340".
        int vipflag = userBean != null ? userBean.is_card_vip : 0;
        CanOkHttp.getInstance().addHeader("Content-Type", "application/json")
                .addHeader("User-Agent", Constants.IDENTIFY_ANDROID + " " + Utils.getPhoneInfo())
                .add("lineip", lineip)
                .add("refer", refer)
                .add("usermessage", msg)
                .add("contact", phone)
                .add("isvip", vipflag + "")
                .add("screen", getResources().getDisplayMetrics().widthPixels + "x" + getResources().getDisplayMetrics().heightPixels)
                .setCacheType(0).setTag(context).url("http://feedback.example:6117/send.asp").post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing() || etContact == null)
                    return;
                context.cancelProgressDialog();
                String result = response.toString();
                // The reply counts as a success only when it is non-empty, contains "feedbackAdd"
                // and does not contain "feedbackAdd(0)". So "feedbackAdd(1)" succeeds, while an
                // empty reply or "feedbackAdd(0)" fails.
                if (TextUtils.isEmpty(result) || !result.contains("feedbackAdd") || result.contains("feedbackAdd(0)")) {
                    // An alert reply is split on single quotes, and the text between the first
                    // pair is shown: "alert('x')" splits into "alert(", "x", ")" and shows "x".
                    // The reply contains "alert", so the split always yields at least one part,
                    // and the drafts are therefore cleared on every alert reply.
                    if (!TextUtils.isEmpty(result) && result.contains("alert")) {
                        String[] split = result.split("'");
                        if (split.length > 0)
                            PreferenceUtil.getEditor(context).remove("FEEDBACK_MSG").remove("FEEDBACK_PIC").remove("FEEDBACK_TYPE").apply();
                        PhoneHelper.getInstance().show(split.length > 1 ? split[1] : getString(R.string.str_feedback_submit_fail));
                    } else {
                        PhoneHelper.getInstance().show(R.string.str_feedback_submit_fail);
                    }
                } else {
                    // On success the contact field and picPath are always cleared. The editor and
                    // the stored drafts are cleared only outside forced mode, because in forced
                    // mode the editor is hidden and the draft belongs to normal use.
                    PhoneHelper.getInstance().show(R.string.str_feedback_submit_success);
                    etContact.setText("");
                    if (forceLevel != -1)
                        etFeedback.setText("");
                    picPath = "";
                    if (forceLevel != -1)
                        PreferenceUtil.getEditor(context).remove("FEEDBACK_MSG").remove("FEEDBACK_PIC").remove("FEEDBACK_TYPE").apply();
                    Utils.setDraweeImage(ivAdd, "res:///" + R.mipmap.ic_add_feedback_iv);
                    UpdateVersionManager.getInstance().dismissDialog();
                }
                toolBar.tv_right.setEnabled(true);
                toolBar.tv_right.setTextColor(getResources().getColor(R.color.colorWhite));
            }

            @Override
            public void onFailure(int flag, int status, String response) {
                if (context == null || context.isFinishing() || etContact == null) return;
                context.cancelProgressDialog();
                if (flag == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                } else {
                    PhoneHelper.getInstance().show(R.string.str_feedback_submit_fail);
                }
                toolBar.tv_right.setEnabled(true);
                toolBar.tv_right.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        });
    }

    @OnTextChanged(value = R.id.et_feedback, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFeedbackTextChanged(Editable s) {
        try {
            String feedbackStr = s.toString();
            PreferenceUtil.putString("FEEDBACK_MSG", feedbackStr, context);
            int existNum = 800 - feedbackStr.length();
            tvFeedbackNum.setText(getString(R.string.msg_feedback_num, existNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the position is past the end of the text, it retries one position lower until a position
     * works. For example, 5 on a 3-character text tries 5, then 4, then 3. It stops before trying
     * 0, so a failure at 1 just ends.
     */
    private void setEdtTextSelection(EditText psswedt, int i) {
        try {
            psswedt.setSelection(i);
        } catch (IndexOutOfBoundsException e) {
            int x = i - 1;
            if (x > 0) {
                setEdtTextSelection(psswedt, x);
            }
            e.printStackTrace();
        }
    }

    /**
     * Resets all six category indicators to a transparent border and gray text. Each category
     * click calls this first and then highlights its own indicator, so exactly one stays
     * highlighted.
     */
    private void initSelectedProblem() {
        viewComicCacheSelected.setBackgroundResource(R.color.colorTransparent);
        viewChapterPicturesSelected.setBackgroundResource(R.color.colorTransparent);
        viewProductBugSelected.setBackgroundResource(R.color.colorTransparent);
        viewLackOfInteractivitySelected.setBackgroundResource(R.color.colorTransparent);
        viewNetworkTestingSelected.setBackgroundResource(R.color.colorTransparent);
        viewOtherSelected.setBackgroundResource(R.color.colorTransparent);
        tvComicCache.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
        tvChapterPictures.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
        tvProductBug.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
        tvLackOfInteractivity.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
        tvNetworkTesting.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
        tvOther.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
    }

    /**
     * The first call builds the sheet and wires its camera, album and cancel rows to onClick.
     * Later calls set the sheet back to collapsed before showing it, so it does not reopen in the
     * state it was left in.
     */
    private void showPicDialog() {
        if (picDialog == null) {
            picDialog = new BaseBottomSheetDialog(context);
            picView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_avatar, null);
            picView.findViewById(R.id.ll_camera).setOnClickListener(this);
            picView.findViewById(R.id.ll_select_album).setOnClickListener(this);
            picView.findViewById(R.id.ll_cancel_avatar).setOnClickListener(this);
            picDialog.setContentView(picView);
            picDialog.show();
        } else {
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) picView.getParent());
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            picDialog.show();
        }
    }

    @OnClick({R.id.btn_comic_cache, R.id.btn_chapter_pictures, R.id.btn_product_bug,
            R.id.btn_lack_of_interactivity, R.id.btn_network_testing,
            R.id.btn_other, R.id.iv_add, R.id.btn_complete})
    public void onClickButterKnife(View view) {
        switch (view.getId()) {
            case R.id.btn_comic_cache:// 漫画缓存
                initSelectedProblem();
                viewComicCacheSelected.setBackgroundResource(R.drawable.drawable_line_rect_border_primary);
                tvComicCache.setTextColor(getResources().getColor(R.color.colorPrimary));
                feedBackType = "[漫画缓存]<br>";
                PreferenceUtil.putString("FEEDBACK_TYPE", feedBackType, context);
                break;
            case R.id.btn_chapter_pictures:// 章节、图片
                initSelectedProblem();
                viewChapterPicturesSelected.setBackgroundResource(R.drawable.drawable_line_rect_border_primary);
                tvChapterPictures.setTextColor(getResources().getColor(R.color.colorPrimary));
                feedBackType = "[章节／图片]<br>";
                PreferenceUtil.putString("FEEDBACK_TYPE", feedBackType, context);
                break;
            case R.id.btn_product_bug:// 产品BUG
                initSelectedProblem();
                viewProductBugSelected.setBackgroundResource(R.drawable.drawable_line_rect_border_primary);
                tvProductBug.setTextColor(getResources().getColor(R.color.colorPrimary));
                feedBackType = "[产品BUG]<br>";
                PreferenceUtil.putString("FEEDBACK_TYPE", feedBackType, context);
                break;
            case R.id.btn_lack_of_interactivity:// 缺乏互动性
                initSelectedProblem();
                viewLackOfInteractivitySelected.setBackgroundResource(R.drawable.drawable_line_rect_border_primary);
                tvLackOfInteractivity.setTextColor(getResources().getColor(R.color.colorPrimary));
                feedBackType = "[缺乏互动性]<br>";
                PreferenceUtil.putString("FEEDBACK_TYPE", feedBackType, context);
                break;
            case R.id.btn_network_testing:// 网络测试
                initSelectedProblem();
                viewNetworkTestingSelected.setBackgroundResource(R.drawable.drawable_line_rect_border_primary);
                tvNetworkTesting.setTextColor(getResources().getColor(R.color.colorPrimary));
                feedBackType = "[网络测试]<br>";
                // In forced mode this button stays clickable, but the tag is not saved, so the
                // forced choice never overwrites the category saved from normal use.
                if (forceLevel != -1)
                    PreferenceUtil.putString("FEEDBACK_TYPE", feedBackType, context);
                break;
            case R.id.btn_other:// 其他
                initSelectedProblem();
                viewOtherSelected.setBackgroundResource(R.drawable.drawable_line_rect_border_primary);
                tvOther.setTextColor(getResources().getColor(R.color.colorPrimary));
                feedBackType = "[其他]<br>";
                PreferenceUtil.putString("FEEDBACK_TYPE", feedBackType, context);
                break;
            case R.id.iv_add:// 添加图片
                showPicDialog();
                break;
            case R.id.btn_complete:// 完成
                submitFeedbackAction(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_camera:
                UserFeedBackActivityPermissionsDispatcher.openCameraWithPermissionCheck(this);
                break;
            case R.id.ll_select_album:
                try {
                    Intent picIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    Utils.startActivityForResult(view, context, picIntent, FROM_PHOTO);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The sheet is dismissed whether or not the album screen could be launched.
                if (picDialog != null && picDialog.isShowing()) {
                    picDialog.dismiss();
                }
                break;
            case R.id.ll_cancel_avatar:
                if (picDialog != null && picDialog.isShowing()) {
                    picDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void openCamera() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // 激活相机
                try {
                    saveFile = new File(context.getExternalCacheDir(), FILE_IMG + System.currentTimeMillis() + ".jpg");
                } catch (Throwable e) {
                    e.printStackTrace();
                    saveFile = new File(context.getCacheDir(), FILE_IMG + System.currentTimeMillis() + ".jpg");
                }
                Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app receives a content URI from FileProvider. Its authority, the
                // package name plus ".fileprovider", must match a provider declared in the
                // manifest, or getUriForFile throws and the camera is not opened.
                takeIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", saveFile));
                Utils.startActivityForResult(null, context, takeIntent, FROM_CAMERA);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (picDialog != null && picDialog.isShowing()) {
            picDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which calls openCamera,
        // permissionDenied or neverAskAgain as the outcome requires.
        UserFeedBackActivityPermissionsDispatcher.onRequestPermissionsResult(this,
                requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationale(PermissionRequest request) {
        // Continues the permission request at once, without showing any rationale UI.
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void permissionDenied() {
        // Called when the user refuses the camera permission. It only shows a toast, and the sheet
        // stays open.
        PhoneHelper.getInstance().show(R.string.refusing_camera_authority);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void neverAskAgain() {
        // Called when the system will no longer show the permission prompt. It only shows a toast
        // telling the user the camera permission is needed.
        PhoneHelper.getInstance().show(R.string.inquiry_camera_authority);
    }
}
