/*
 * Lets a signed-in user write a comment or a reply about a piece of content and publish it, with
 * optional emoji, inserted comic links and one image. The static startActivity overloads check the
 * user first, then pack the target into intent extras. initData reads those extras back into
 * fields, and sendPicAndComment turns the fields into a CommentPostBean for CommentAuthCenter.
 * Camera, gallery, login, phone binding and comic search all report back through onActivityResult;
 * login and binding results retry the send. The emoji panel, the image preview and the soft
 * keyboard are switched against one another through view visibility and the window's soft-input
 * mode.
 */
package com.raldazo.icartoon.ui.comment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.SingleJob;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentPostBean;
import com.raldazo.icartoon.model.EmojiBean;
import com.raldazo.icartoon.model.EmojiDataBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UVerificationBindHelper;
import com.raldazo.icartoon.utils.BitmapUtils;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.InputUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.VerificationDialog;
import com.raldazo.icartoon.view.draweetextview.EmojiEditText;
import com.raldazo.icartoon.view.other.AdjustSizeRelativeLayout;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerWidgetEmoji;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 新版评论
 */
@RuntimePermissions
public class NewCommentReplyActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Intent extra keys. Each startActivity overload writes only some of them, and initData reads
     * a key only when it is present, so any absent key leaves its field at the default.
     */
    public static final String COMMENT_SSID = "comment_ssid";
    public static final String COMMENT_CONTENT_URL = "comment_content_url";
    public static final String COMMENT_CONTENT_NAME = "comment_content_name";
    public static final String COMMENT_REPLY_TYPE = "comment_reply_type";
    public static final String COMMENT_RELATEID = "comment_relateid";
    public static final String COMMENT_REPLY_USER_NAME = "comment_reply_user_name";
    public static final String COMMENT_FATHERID = "comment_fatherid";
    public static final String COMMENT_REPLY_USER_ID = "comment_reply_user_id";
    /**
     * Prefix of the camera capture file name; openCamera appends the current time in milliseconds
     * and ".jpg".
     */
    private static final String FILE_IMG = "temp";
    /**
     * Request codes for startActivityForResult. onActivityResult switches on these values, so they
     * must stay distinct from one another.
     */
    private final int FROM_CAMERA = 0;
    private final int FROM_PHOTO = 1;
    private final int FROM_LOGIN = 21;
    private final int FROM_BIND = 22;
    private final int FROM_SEARCH = 32;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;//自定义标题
    @BindView(R.id.cyan_edit)
    EmojiEditText etComment;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.tab_pager)
    TabPagerWidgetEmoji tabPager;
    @BindView(R.id.face_layout)
    RelativeLayout faceLayout;
    @BindView(R.id.loading_view)
    ProgressLoadingView loadingView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.fl_other)
    FrameLayout flOther;

    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.tv_inputNumber)
    TextView tvInputNumber;
    /**
     * Empty until initData finds COMMENT_RELATEID, which only the overloads that take relateId
     * supply; it is copied into post.relateId.
     */
    private String relateId = "";
    private String replyContentName = "";
    /**
     * Id of the comment being answered, sent as post.fatherid; it stays 0 when no COMMENT_FATHERID
     * extra is given.
     */
    private int fatherId;
    private String replyName = "";
    /**
     * When above 0 it fills opreateId and is_friendid on the post, and it is embedded in the reply
     * prefix when replyType is above 0.
     */
    private int replyUserId;
    private int replyType = -1;//回复类型，-1是普通评论
    private int commentType;//从哪进去评论
    private long ssid;//漫画或者作者id
    private String comicUrl;//漫画url
    /**
     * Created on the first send and then reused for every later send, including retries after
     * verification, login or binding.
     */
    private CommentAuthCenter commentAuthCenter;
    /**
     * Rebuilt in place by setupViewPager. The pager adapter reads this list directly, so it must
     * be filled before a new adapter is set.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private InputMethodManager inputManager;//定义软键盘
    private VerificationDialog verificationDialog;//提交评论时的验证dialog
    @BindView(R.id.ll_root)
    AdjustSizeRelativeLayout rootView;
    @BindView(R.id.fl_image)
    FrameLayout flImage;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    /**
     * Created on the first showBottomSheet call and set back to null by closeBottomSheet, so the
     * next open after a close builds a fresh dialog.
     */
    private BaseBottomSheetDialog bottomSheet;
    /**
     * Set by openCamera and read back when the FROM_CAMERA result arrives, because the camera
     * writes into this file rather than returning data.
     */
    private File saveFile;
    private View sheetView;
    /**
     * Path of the attached image; an empty value means there is no image. It is set from the
     * camera or gallery, replaced by the resized copy's path, and cleared by the cancel button.
     */
    String picPath = "";
    /**
     * Built in initData and passed to the verification dialog the first time error 2005 creates
     * that dialog.
     */
    private VerificationDialog.VerificationCallBack verifyCallback;

    /**
     * 跳转
     */
    public static void startActivity(Activity activity, long ssid, String url, String contentName, int type, String relateId) {
        // Sends reply type 0. This makes initData hide the upload button and open the keyboard,
        // but because 0 is not above 0, sendPicAndComment adds no reply prefix to the content.
        UserBean userBean = App.getInstance().getUserBean();
        // Only a non-null user whose type is not "device" (ignoring case) may open the editor;
        // everyone else is sent to the login screen instead.
        if (userBean != null && !"device".equalsIgnoreCase(userBean.type)) {
            Utils.startActivity(null, activity, new Intent(activity, NewCommentReplyActivity.class).putExtra(COMMENT_SSID, ssid)
                    .putExtra(COMMENT_CONTENT_URL, url).putExtra(COMMENT_CONTENT_NAME, contentName).putExtra(COMMENT_REPLY_TYPE, 0)
                    .putExtra(COMMENT_RELATEID, relateId).putExtra("intent_other", type));
        } else {
            LoginAccountUpActivity.startActivity(activity);
        }
    }
    /**
     * 跳转
     */
    public static void startActivity(Activity activity, long ssid, String url, String contentName, int type) {
        // Sends reply type -1, which marks a plain comment: the upload button stays visible and
        // initData enables or dims it.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && !"device".equalsIgnoreCase(userBean.type)) {
            Utils.startActivity(null, activity, new Intent(activity, NewCommentReplyActivity.class).putExtra(COMMENT_SSID, ssid)
                    .putExtra(COMMENT_CONTENT_URL, url).putExtra(COMMENT_CONTENT_NAME, contentName).putExtra(COMMENT_REPLY_TYPE, -1).putExtra("intent_other", type));
        } else {
            LoginAccountUpActivity.startActivity(activity);
        }
    }
    /**
     * 跳转
     *
     * @param fatherId:     评论id
     * @param replyUserId:  回复的用户id
     * @param replyType:    回复类型 -1是普通评论
     * @param replyUserName 回复用户名称
     * @param type          从哪进去评论
     */
    public static void startActivity(Activity activity, long ssid, String url, String contentName, int fatherId, int replyUserId, int replyType, String replyUserName, int type, String relateId) {
        // Passes the caller's replyType through. Values above 0 make sendPicAndComment prepend a
        // reply tag that carries replyUserId.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && !"device".equalsIgnoreCase(userBean.type)) {
            Utils.startActivity(null, activity, new Intent(activity, NewCommentReplyActivity.class).putExtra(COMMENT_SSID, ssid)
                    .putExtra(COMMENT_CONTENT_URL, url).putExtra(COMMENT_CONTENT_NAME, contentName).putExtra(COMMENT_REPLY_TYPE, replyType).putExtra(COMMENT_FATHERID, fatherId).putExtra(COMMENT_REPLY_USER_NAME, replyUserName).putExtra(COMMENT_REPLY_USER_ID, replyUserId).putExtra(COMMENT_RELATEID, relateId).putExtra("intent_other", type));
        } else {
            LoginAccountUpActivity.startActivity(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in place before any view is
        // inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_reply_t);
        // Binding has to follow setContentView, because the @BindView, @OnClick and
        // @OnEditorAction targets only exist once the layout is inflated.
        ButterKnife.bind(this);
        setToolbar(toolBar);
        // InputUtils.assist is applied to the root layout only when PlatformBean.isIym() is true.
        if(PlatformBean.isIym()){
            InputUtils.assist(rootView);
        }
        // Restyles the right-hand toolbar text as the publish button. The cast assumes the toolbar
        // lays out tv_right with Toolbar.LayoutParams.
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) toolBar.tv_right.getLayoutParams();
        layoutParams.height = Toolbar.LayoutParams.WRAP_CONTENT;
        layoutParams.rightMargin = PhoneHelper.getInstance().dp2Px(8);
        toolBar.tv_right.setLayoutParams(layoutParams);
        toolBar.setTextRight(getResources().getString(R.string.opr_publish));
        // When isKmh or isMht is true the button is plain 12sp text. Otherwise it is 10sp text on
        // the icon_publish background with 10dp of left padding.
        if (PlatformBean.isKmh()||PlatformBean.isMht()) {
            toolBar.tv_right.setTextSize(12);
        }else {
            toolBar.tv_right.setTextSize(10);
            toolBar.tv_right.setBackgroundResource(R.mipmap.icon_publish);
            toolBar.tv_right.setPadding(PhoneHelper.getInstance().dp2Px(10), 0, 0, 0);
        }
        inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        faceLayout.setVisibility(View.GONE);
        flImage.setVisibility(View.GONE);
        etComment.setId(R.id.cyan_edit);
        // Starts the network fetch, then builds tabs right away from the emoji data the App
        // already holds. The panel is usable at once, and a successful response rebuilds it.
        getEmojiData();
        setupViewPager(App.getInstance().getEmojiData());
    }

    @OnEditorAction(R.id.cyan_edit)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any of these four IME actions publishes the comment and returns true to consume the
        // action. Every other action returns false, so default handling runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_SEND:
                sendPicAndComment(v);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enforces a 500-character limit by removing text that was just added. Example:
                // 498 characters, then 5 pasted at start 498 with before 0 and count 5, gives 503;
                // range 498..503 is deleted, removing the whole paste rather than only the
                // overflow.
                if (etComment.getText().toString().length() > 500) {
                    PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit, 500));
                    // For a replacement the first min(before, count) new characters are kept.
                    // Example: replacing 2 characters with 5 at start 10 deletes 12..15 when the
                    // total passes 500. The deletion fires this callback again, this time within
                    // the limit.
                    etComment.getText().delete(start + Math.min(before, count), start + count);
                }
                // The counter is read after any deletion, so it never shows a value above 500 for
                // long.
                int num = etComment.getText().toString().length();
                tvInputNumber.setText(String.valueOf(num));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Switches to ADJUST_RESIZE and forces the keyboard open. When the keyboard
                // reports it is shown, the emoji and image panels are hidden so they do not sit
                // under it.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                boolean isOpen = inputManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                if (isOpen) {
                    faceLayout.setVisibility(View.GONE);
                    flImage.setVisibility(View.GONE);
                }
                // Returning false lets the EditText still handle the touch itself, for example to
                // place the cursor.
                return false;
            }
        });
        // Backspace removes a whole brace token at once when the trimmed text ends with "}" and
        // the cursor is at the end: it deletes from the last "{" up to the cursor. Example:
        // "hi{abc}" with the cursor at 7 deletes 2..7 and leaves "hi". Returning true consumes the key, so the usual
        // single-character delete does not also run.
        etComment.setDelKeyEventListener(new EmojiEditText.OnDelKeyEventListener() {
            @Override
            public boolean onDeleteClick() {
                int selectionEnd;
                int lastIndex;
                String currentText = etComment.getText().toString().trim();
                if (!TextUtils.isEmpty(currentText) && currentText.endsWith("}")) {
                    selectionEnd = etComment.getSelectionStart();
                    lastIndex = currentText.lastIndexOf("{");
                    if (lastIndex != -1 && selectionEnd == etComment.getText().length()) {
                        try {
                            etComment.getText().delete(lastIndex, selectionEnd);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        return true;
                    }
                }else if(!TextUtils.isEmpty(currentText) && currentText.endsWith("]")){
                    selectionEnd = etComment.getSelectionStart();
                    lastIndex = currentText.lastIndexOf("[");
                    if (lastIndex != -1 && selectionEnd == etComment.getText().length()) {
                        try {
                            etComment.getText().delete(lastIndex, selectionEnd);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        return true;
                    }
                }
                // When neither token case applies, false lets the normal one-character delete run.
                return false;
            }
        });

        // The toolbar publish button sends through the same path as the keyboard's done and send
        // actions.
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPicAndComment(v);
            }
        });

        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows progress right away, then waits 500 ms before fetching again. The fetch is
                // skipped if the activity is finishing by then.
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing() || loadingView == null)
                            return;
                        getEmojiData();
                    }
                }, 500);
            }
        });

        // When the keyboard appears, the emoji button goes back to the face icon, matching the
        // state that click() sets when it leaves the emoji panel.
        rootView.setSoftKeyBoardListener(new AdjustSizeRelativeLayout.SoftkeyBoardListener() {
            @Override
            public void keyBoardVisable(int keyHeight) {
                ivEmoji.setImageResource(R.mipmap.icon_samllface_line);
            }

            @Override
            public void keyBoardInvisable(int keyHeight) {
            }
        });
    }

    /**
     * 发布评论
     */
    private void sendPicAndComment(View v) {
        // The user is read again on every call, because retries after login or binding come back
        // into this method with a newer user object.
        UserBean userBean = App.getInstance().getUserBean();
        // checkLogin and checkTelBind each launch their own flow and return false. The outcome
        // comes back as FROM_LOGIN or FROM_BIND in onActivityResult, which calls this method
        // again.
        if (!checkLogin(userBean)) return;
        if (!checkTelBind(userBean)) return;
        // The check uses trimmed text, while the typing limit counts untrimmed text, so
        // surrounding spaces never cause a rejection here.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            PhoneHelper.getInstance().show(R.string.comment_input_hint1);
            return;
        }
        if (content.length() > 500) {
            PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit, 500));
            return;
        }
        // Switches to ADJUST_PAN before hiding the keyboard, so the layout is not resized as the
        // keyboard closes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        }
        //包含两个及以上敏感词时不允许发送
        int integer = SensitiveWordsFilter.getInstance().getFilterCount(content);
        // One flagged word still passes; two or more block the send before the button is disabled.
        if (integer >= 2) {
            PhoneHelper.getInstance().show(R.string.community_sensitive_warning);
            return;
        }
        // Disables publishing to prevent a second send while this one is running. Only the -11
        // branch, the offline fallback, the 2007 branch and verifyCancel turn it back on.
        toolBar.tv_right.setEnabled(false);
        String userId = userBean.Uid;
        CommentPostBean post = new CommentPostBean();
        post.title = replyContentName;
        post.userid = userId;
        post.fatherid = fatherId;
        // Example: replyUserId 42 and content "hi" give {reply:“42”}hi. Types 0 and -1 send the
        // content unchanged.
        if (replyType > 0) {
            post.content = "{reply:“" + replyUserId + "”}" + content;
            post.replyName = replyName;
        } else {
            post.content = content;
        }
        // opreateId and selfName are filled only when a reply target user id was supplied.
        if (replyUserId > 0) {
            post.opreateId = replyUserId;
            post.selfName = userBean.Uname;
        }
        post.ssid = ssid;
        // The image is not placed in this list; it is passed to doCommentSend separately as
        // picPath.
        post.images = new ArrayList<>();
        post.url = comicUrl;
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        // The progress dialog stays up across the request. The failure branches cancel it, except
        // 2005, which keeps it showing under the verification dialog until verifyCancel or another
        // send.
        showProgressDialog(getString(R.string.msg_publishing));
        post.ssidType = commentType;
        post.relateId = relateId;
        post.is_friendid = replyUserId;
        // The UI work in both callbacks goes through runOnUiThread, so it runs on the main thread
        // whichever thread delivers the result.
        commentAuthCenter.doCommentSend(picPath, post, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {
                // A result that arrives after the activity has finished is dropped.
                if (context == null || context.isFinishing())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.comment_send_success);
                        finish();
                    }
                });
            }

            @Override
            public void onFailed(final int errorCode) {
                if (context == null || context.isFinishing())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Error 2005 opens the verification dialog; one instance is created and
                        // reused afterwards. verifySuccess then calls sendPicAndComment again from
                        // the start.
                        if (2005 == errorCode) {
                            if (verificationDialog == null) {
                                verificationDialog = new VerificationDialog(context);
                                verificationDialog.setVerifyCallback(verifyCallback);
                            }
                            verificationDialog.show();
                        } else if (2007 == errorCode) {
                            cancelProgressDialog();
                            if (userBean.user_level < 3) {
                                PhoneHelper.getInstance().show(R.string.submit_busy_msg2);
                            }
                            toolBar.tv_right.setEnabled(true);
                            finish();
                        } else if (-11 == errorCode) {
                            cancelProgressDialog();
                            PhoneHelper.getInstance().show(R.string.submit_busy_msg1);
                            toolBar.tv_right.setEnabled(true);
                        } else if (10002 == errorCode) {
                            cancelProgressDialog();
                            PhoneHelper.getInstance().show(R.string.comment_no_more_ticket);
                        } else {
                            // For any other code, the editor closes when the network is available;
                            // otherwise it stays open with publishing enabled again.
                            cancelProgressDialog();
                            if (PhoneHelper.getInstance().isNetworkAvailable()) {
                                finish();
                            } else {
                                toolBar.tv_right.setEnabled(true);
                            }
                        }
                    }
                });
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Each extra is read only when present, so absent ones keep the defaults: replyType -1,
        // empty strings, ids 0.
        Intent intent = getIntent();
        if (intent.hasExtra(COMMENT_REPLY_TYPE)) {
            replyType = intent.getIntExtra(COMMENT_REPLY_TYPE, -1);
        }
        if (intent.hasExtra(COMMENT_RELATEID)) {
            relateId = intent.getStringExtra(COMMENT_RELATEID);
        }
        //回复的用户名
        if (intent.hasExtra(COMMENT_REPLY_USER_NAME)) {
            replyName = intent.getStringExtra(COMMENT_REPLY_USER_NAME);
        }
        if (intent.hasExtra(COMMENT_FATHERID)) {
            fatherId = intent.getIntExtra(COMMENT_FATHERID, 0);
        }
        if (intent.hasExtra(COMMENT_REPLY_USER_ID)) {
            replyUserId = intent.getIntExtra(COMMENT_REPLY_USER_ID, 0);
        }
        //漫画url
        if (intent.hasExtra(COMMENT_CONTENT_URL)) {
            comicUrl = intent.getStringExtra(COMMENT_CONTENT_URL);
        }
        // A missing or empty content URL falls back to Constants.app_share_url, so post.url is
        // never empty.
        if (TextUtils.isEmpty(comicUrl)) {
            comicUrl = Constants.app_share_url;
        }
        //漫画名字
        if (intent.hasExtra(COMMENT_CONTENT_NAME)) {
            replyContentName = intent.getStringExtra(COMMENT_CONTENT_NAME);
        }
        //评论对象id
        if (intent.hasExtra(COMMENT_SSID)) {
            ssid = intent.getLongExtra(COMMENT_SSID, 0);
        }
        //从哪点进评论
        if (intent.hasExtra("intent_other")) {
            // The origin value becomes post.ssidType when the comment is sent.
            commentType = intent.getIntExtra("intent_other", 0);
        }
        // Any replyType of 0 or more counts as a reply: the image button is hidden and the
        // keyboard opens. With -1 the button stays visible, fully enabled when
        // CommunityUtils.checkCommentImageLimit() passes and otherwise disabled at half opacity.
        if (replyType >= 0) {
            ivUpload.setVisibility(View.GONE);
            //评论回复弹出键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            inputManager.showSoftInput(etComment, InputMethodManager.SHOW_FORCED);
        }else {
            if (CommunityUtils.checkCommentImageLimit()){//上传图片权限
                ivUpload.setAlpha(1f);
                ivUpload.setEnabled(true);
            }else {
                ivUpload.setAlpha(0.5f);
                ivUpload.setEnabled(false);
            }
        }
        //回复
        if (replyType >= 0 && !TextUtils.isEmpty(replyName)) {
            toolBar.setTextCenter(getResources().getString(R.string.msg_reply, replyName));
        } else {
            toolBar.setTextCenter(getString(R.string.opr_edit_comment));
        }
        TextView textView = toolBar.getTitleTextView();
        if (textView != null) {
            textView.setTextSize(16);
        }
        // A successful verification resends the whole comment. A cancel cancels the progress
        // dialog and re-enables publishing, and a toast is shown only when isError is true.
        verifyCallback = new VerificationDialog.VerificationCallBack() {
            @Override
            public void verifySuccess() {
                sendPicAndComment(toolBar.tv_right);
            }

            @Override
            public void verifyCancel(boolean isError) {
                cancelProgressDialog();
                toolBar.tv_right.setEnabled(true);
                if (!isError)
                    return;
                PhoneHelper.getInstance().show(R.string.verification_failed);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The camera wrote into saveFile through EXTRA_OUTPUT, so the path comes from that
            // file and the result intent is not read.
            case FROM_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    picPath = saveFile.getAbsolutePath();
                    doInputImage();
                }
                break;
            case FROM_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        PhoneHelper.getInstance().show(R.string.msg_get_img_error);
                        return;
                    }
                    // Looks up the MediaStore DATA column to turn the picked URI into a file path.
                    // If the lookup throws, the URI string itself is used. If the cursor is null,
                    // picPath keeps its previous value.
                    Cursor cursor = null;
                    try {
                        Uri uri = data.getData();
                        String pathColumn = MediaStore.Images.Media.DATA;
                        final String[] projection = {pathColumn};
                        cursor = context.getContentResolver().query(uri, projection, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            picPath = cursor.getString(cursor.getColumnIndex(projection[0]));
                        }
                    } catch (Throwable throwable) {
                        picPath = data.getData().toString();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    doInputImage();
                }
                break;
            // A successful login or phone binding retries the send; any other result leaves the
            // editor as it is.
            case FROM_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    sendPicAndComment(toolBar.tv_right);
                }
                break;
            case FROM_BIND:
                if (resultCode == Activity.RESULT_OK) {
                    sendPicAndComment(toolBar.tv_right);
                }
                break;
            // A comic search result is used only when it is RESULT_OK, has data, and carries both
            // a non-empty id and a non-empty title.
            case FROM_SEARCH:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }

                String id = null, title = null;
                boolean isAuto = false;
                if (data.hasExtra("intent_id")) {
                    id = data.getStringExtra("intent_id");
                }
                if (data.hasExtra("intent_title")) {
                    title = data.getStringExtra("intent_title");
                }
                if(data.hasExtra("intent_type")){
                    isAuto = data.getBooleanExtra("intent_type", false);
                }
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(title)) {
                    return;
                }
                //新版评论有字数限制
                int limitCount = 500;
                // The estimate counts the title plus its two 《》 marks. Example: 490 existing
                // characters and a 9-character title give 501, so the insert is refused.
                if ((etComment.getText().toString() + "《" + title + "》").length() > limitCount) {
                    PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit, limitCount));
                    return;
                }
                SpannableString spannableString;
                // The intent_type flag chooses between insertAutoComic and insertComic for
                // building the span.
                if(isAuto){
                    spannableString = FaceConversionUtil.insertAutoComic(context, id, title);
                }else {
                    spannableString = FaceConversionUtil.insertComic(context, id, title);
                }
                // The span is inserted at the selection start, that is, at the cursor.
                etComment.getText().insert(etComment.getSelectionStart(), spannableString);
                break;
        }
    }

    /**
     * 处理图片
     */
    private void doInputImage() {
        // With no picture there is nothing to resize, so an empty path stops here.
        if (TextUtils.isEmpty(picPath))
            return;
        // Resizing runs through the thread pool with 2500 and 2500 as the size arguments. The done
        // listener replaces picPath with the returned path and shows the preview.
        ThreadPool.getInstance().single(picPath, new SingleJob<String, String>() {
            @Override
            public String run(String path) {
                return BitmapUtils.imageResize(context, path, 2500, 2500);
            }
        }, new FutureListener<String>() {
            @Override
            public void onFutureDone(String picPath) {
                NewCommentReplyActivity.this.picPath = picPath;
                faceLayout.setVisibility(View.GONE);
                flImage.setVisibility(View.VISIBLE);
                Utils.setCommentImageUpdate(image, "file://" + NewCommentReplyActivity.this.picPath);
            }
        });
    }

    /**
     * Every one of these buttons first hides the keyboard in ADJUST_PAN mode, so panels open
     * without the layout resizing.
     */
    @OnClick({R.id.iv_upload, R.id.iv_emoji, R.id.iv_cancel, R.id.iv_insert})
    public void click(View v) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_upload) {
            faceLayout.setVisibility(View.GONE);
            // If an image is already attached, its preview and the msg_img_post_limit toast are
            // shown, yet the sheet still opens; a new pick replaces picPath.
            if (!TextUtils.isEmpty(picPath)) {
                flImage.setVisibility(View.VISIBLE);
                Utils.setCommentImageUpdate(image, "file://" + picPath);
                PhoneHelper.getInstance().show(R.string.msg_img_post_limit);
            } else {
                flImage.setVisibility(View.GONE);
            }
            showBottomSheet();
        } else if (viewId == R.id.iv_emoji) {
            // Toggles between two states. When the emoji panel is showing, it is hidden, the
            // keyboard is reopened and the icon becomes the face. When it is hidden, the image
            // preview is hidden, the panel is shown and the icon becomes the keyboard.
            if (faceLayout.getVisibility() == View.VISIBLE) {
                faceLayout.setVisibility(View.GONE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                inputManager.showSoftInput(etComment, InputMethodManager.SHOW_FORCED);
                ivEmoji.setImageResource(R.mipmap.icon_samllface_line);
            } else {
                flImage.setVisibility(View.GONE);
                faceLayout.setVisibility(View.VISIBLE);
                ivEmoji.setImageResource(R.mipmap.icon_keyboardbutton);
            }
        } else if (viewId == R.id.iv_cancel) {
            // Clearing picPath means the next send carries no image.
            picPath = "";
            faceLayout.setVisibility(View.GONE);
            flImage.setVisibility(View.GONE);
        } else if (viewId == R.id.iv_insert) {
            insertComic();
        }
    }

    private void showBottomSheet() {
        // The sheet is built on first use, with this activity handling the camera and gallery
        // buttons. Because closeBottomSheet sets the field to null, the reuse branch runs only
        // when the sheet was dismissed some other way.
        if (bottomSheet == null) {
            bottomSheet = new BaseBottomSheetDialog(context);
            sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_image, null);
            sheetView.findViewById(R.id.btn_camera).setOnClickListener(this);
            sheetView.findViewById(R.id.btn_image).setOnClickListener(this);
            sheetView.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeBottomSheet();
                }
            });
            bottomSheet.setContentView(sheetView);
            bottomSheet.show();
        } else {
            // The reused sheet is reset to the collapsed state, so it does not reopen at the
            // position where it was last left.
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.show();
        }
    }

    private void closeBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The sheet is closed first; the generated dispatcher then asks for the camera permission
        // and calls openCamera once it is granted.
        if (viewId == R.id.btn_camera) {
            closeBottomSheet();
            NewCommentReplyActivityPermissionsDispatcher.openCameraWithPermissionCheck(NewCommentReplyActivity.this);
        } else if (viewId == R.id.btn_image) {
            try {
                // ACTION_PICK on the external images collection returns a content URI, which the
                // FROM_PHOTO branch converts into a path. A failure to launch is only printed, and
                // the sheet is closed either way.
                Intent choosePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                Utils.startActivityForResult(v, context, choosePictureIntent, FROM_PHOTO);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            closeBottomSheet();
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyBoard(etComment);
        // The first back press closes whichever panel is open; only when none is open does the
        // exit prompt appear.
        if (faceLayout.getVisibility() == View.VISIBLE || flImage.getVisibility() == View.VISIBLE) {
            faceLayout.setVisibility(View.GONE);
            flImage.setVisibility(View.GONE);
        } else {
            showExitDialog();
        }
    }

    private void setupViewPager(EmojiDataBean emojiData) {
        String tabs[];
        fragments.clear();
        // The first two tabs are always the built-in set and a CustomExpressionFragment with null.
        // Example: three emojilist entries give five tabs and five fragments, with entries 0..2 at
        // positions 2..4.
        if (emojiData == null || emojiData.emojilist == null || emojiData.emojilist.size() == 0) {
            tabs = new String[2];
            fragments.add(new CyanExpressionFragment());
            fragments.add(CustomExpressionFragment.newInstance(null));
        } else {
            tabs = new String[emojiData.emojilist.size() + 2];
            fragments.add(new CyanExpressionFragment());
            fragments.add(CustomExpressionFragment.newInstance(null));
            for (int i = 0; i < emojiData.emojilist.size(); i++) {
                EmojiBean emojiBean = emojiData.emojilist.get(i);
                // The shared emojiurl is copied onto each entry before its fragment is created.
                emojiBean.emojiurl = emojiData.emojiurl;
                fragments.add(CustomExpressionFragment.newInstance(emojiBean));
                tabs[i + 2] = emojiBean.name;
            }
        }

        // A new adapter is set on every call, so a successful fetch replaces the tabs built from
        // cached data.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Tab 0 is a drawable resource URI and tab 1 is a text label; positions from 2 on already
        // hold the entry names.
        tabs[0] = "res:///" + R.drawable.svg_comment_emoji;
        tabs[1] = getResources().getString(R.string.msg_emoticons);
        tabPager.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(100));
        Drawable normal = App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_nomal);
        Drawable selected = App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_selected);
        tabPager.setTabs(viewPager, tabs, normal, selected);
    }

    private void getEmojiData() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        // A GET to Constants.emoji with an empty "time" parameter, cacheType 0 and the activity as
        // its tag.
        CanOkHttp.getInstance().url(Constants.emoji)
                .setCacheType(0)
                .setTag(context)
                .add("time", "")
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                // Drops the response when the activity has finished or its views are gone.
                if (context == null || context.isFinishing() || toolBar == null) {
                    return;
                }
                EmojiDataBean emojiDataBeans = null;
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null) {
                    try {
                        emojiDataBeans = JSON.parseObject(resultBean.data, EmojiDataBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a successful parse hides the loading view and rebuilds the panel. A
                    // null result or a parse exception falls through to the error state, whose
                    // retry button fetches again.
                    if (emojiDataBeans != null) {
                        loadingView.setVisibility(View.GONE);
                        setupViewPager(emojiDataBeans);
                        return;
                    }
                }
                loadingView.setProgress(false, true, "");
            }

            @Override
            public void onFailure(int statusCode, int errorNo, String strMsg) {
                super.onFailure(statusCode, errorNo, strMsg);
                if (context == null || context.isFinishing() || toolBar == null) {
                    return;
                }
                loadingView.setProgress(false, true, "");
                // Every failure shows the retry state; a status code of 2 also shows a
                // network-error toast.
                if (statusCode == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and handled by onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 显示退出提示dialog
     */
    private void showExitDialog() {
        // An empty trimmed text exits at once, even when an image is attached. Otherwise a
        // confirmation dialog appears that cannot be cancelled, and its negative button just keeps
        // the editor open.
        String commentString = etComment.getText().toString().trim();
        if (commentString.isEmpty()) {
            finish();
        } else {
            new CustomDialog.Builder(context).setMessage(R.string.comment_edit_exit)
                    .setPositiveButton(R.string.comment_edit_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence result, boolean[] states) {

                            NewCommentReplyActivity.this.finish();
                        }
                    }).setNegativeButton(R.string.comment_edit_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int which, CharSequence result, boolean[] states) {

                }
            }).setCancelable(false).show();
        }
    }
    @NeedsPermission(Manifest.permission.CAMERA)
    void openCamera() {
        try {
            // Works only while external storage is mounted; otherwise nothing is launched and no
            // message is shown.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                saveFile = new File(context.getExternalCacheDir(),
                        FILE_IMG + System.currentTimeMillis() + ".jpg");
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri;
                // Up to Android M a file URI is passed. Newer versions need a FileProvider URI
                // with the package name plus ".fileprovider" as authority, because exposing file
                // URIs to other apps throws there.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    uri = Uri.fromFile(saveFile);
                } else {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", saveFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                Utils.startActivityForResult(null, context, intent, FROM_CAMERA);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the result to the generated dispatcher, which calls openCamera,
        // permissionDenied or neverAskAgain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to generated function
        NewCommentReplyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationale(final PermissionRequest request) {
        // The rationale step shows nothing to the user and goes straight on with the request.
        request.proceed();
    }


    @OnPermissionDenied(Manifest.permission.CAMERA)
    void permissionDenied() {
        PhoneHelper.getInstance().show(R.string.refusing_camera_authority);
    }


    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void neverAskAgain() {
        PhoneHelper.getInstance().show(R.string.inquiry_camera_authority);
    }
    /**
     * 登录状态检测
     */
    private boolean checkLogin(UserBean userBean) {
        // This is the same test the startActivity overloads use. The login screen returns
        // FROM_LOGIN, and that result resends the comment.
        if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            }
            LoginAccountUpActivity.startActivityForResult(context, FROM_LOGIN);
            return false;
        }
        return true;
    }

    private boolean checkTelBind(UserBean userBean) {
        // Fails for a null user or any ismkxq value other than 1. It starts the binding flow with
        // FROM_BIND as request code, and that result resends the comment.
        if (userBean == null || userBean.ismkxq != 1) {
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            }
            UVerificationBindHelper uVerificationBindHelper = new UVerificationBindHelper(null, context, null);
            uVerificationBindHelper.setRequestCode(FROM_BIND);
            uVerificationBindHelper.bindPhoneAuth();
            return false;
        }
        return true;
    }

    /**
     * 插入漫画
     */
    private void insertComic() {
        String commentString = etComment.getText().toString();
        int count = 0;
        if (!TextUtils.isEmpty(commentString)) {
            // Counts the comic tokens already in the text that match the pattern, that is,
            // [url:...] followed by 《...》. With ten or more, the search is not opened.
            Matcher matcher = Pattern.compile("\\[url:[\\S]+?\\]《\\S+?\\》").matcher(commentString);
            while (matcher.find()) {
                count++;
            }
            if (count >= 10) {
                PhoneHelper.getInstance().show(R.string.insert_comic_limit);
                return;
            }
        }
        Intent intent = new Intent(context, BookInputActivity.class);
        // Opens BookInputActivity with type 3; its choice comes back through the FROM_SEARCH
        // branch of onActivityResult.
        intent.putExtra("type", 3);
        Utils.startActivityForResult(null, context, intent, FROM_SEARCH);
    }
}
