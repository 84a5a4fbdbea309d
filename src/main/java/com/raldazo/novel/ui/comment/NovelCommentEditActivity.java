/*
 * Screen where a user writes a comment on a novel, or on one of its chapters, and posts it. The
 * static starters check the account type before they launch it. initView reads the intent extras
 * and opens the keyboard, initData wires the verification callback and loads the emoji tabs, and
 * clicks switch between the keyboard, the emoji panel and the novel picker. sendComment runs the
 * login, phone-binding, length and sensitive-word checks, then hands a CommentPostBean to
 * NovelCommentCenter. Login, binding and picker results come back through onActivityResult, which
 * either resumes sending or inserts a novel link.
 */
package com.raldazo.novel.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentPostBean;
import com.raldazo.icartoon.model.EmojiBean;
import com.raldazo.icartoon.model.EmojiDataBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.comment.SensitiveWordsFilter;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UVerificationBindHelper;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.EmojiEditText;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerWidgetEmoji;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.bookmall.NovelSearchAddActivity;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter.CommentAuthCallback;
import com.raldazo.novel.ui.comment.logic.NovelCommentCenter;
import com.raldazo.novel.ui.comment.logic.emoji.CustomExpressionFragment;
import com.raldazo.novel.ui.comment.logic.emoji.CyanExpressionFragment;
import com.raldazo.novel.utils.NovelFaceConversionUtil;
import com.raldazo.novel.view.dialog.NovelDialog;
import com.raldazo.novel.view.dialog.NovelVerificationDialog;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.statusbar.StatusBarFontHelper;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NovelCommentEditActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult: FROM_LOGIN goes to LoginAccountActivity and
     * FROM_BIND to UVerificationBindHelper. onActivityResult handles both the same way and retries
     * sendComment on RESULT_OK.
     */
    private final int FROM_LOGIN = 21;
    private final int FROM_BIND = 22;

    /**
     * Request code for the novel picker; its result inserts a novel link at the cursor.
     */
    private final int FROM_SEARCH = 32;

    @BindView(R.id.toolbar)
    NovelMyToolBar toolbar;

    @BindView(R.id.et_comment)
    EmojiEditText etComment;

    @BindView(R.id.tv_input_number)
    TextView tvInputNumber;

    @BindView(R.id.tv_send)
    TextView tvCommentSend;

    @BindView(R.id.iv_inset_emoji)
    ImageView ivInsetEmoji;

    @BindView(R.id.iv_insert_novel)
    ImageView ivInsertNovel;

    @BindView(R.id.tabPager)
    TabPagerWidgetEmoji tabPager;

    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;

    @BindView(R.id.loading_view)
    NovelProgressLoadingView loadingView;

    /**
     * Emoji panel container. It is shown by the emoji button and hidden by touching the edit
     * field, by the insert-novel button and by the first back press.
     */
    @BindView(R.id.faceLayout)
    RelativeLayout faceLayout;

    private InputMethodManager inputManager;
    /**
     * Pages behind the emoji view pager; setupViewPager clears and refills this list, and the
     * adapter reads it directly for its count and items.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Novel id from "intent_id", 0 if absent; it is sent as postBean.ssid and passed to the
     * comment task trigger.
     */
    private int ssid;
    /**
     * Chapter id from "intent_other"; the whole-novel starter never sets it, so it reads 0. Any
     * value above 0 switches the title to the chapter form and fills postBean.relateId.
     */
    private int chapterId;
    private String chapterName;
    private String contentName;


    /**
     * Created on the first 2005 failure and reused afterwards, so its callback is attached only
     * once.
     */
    private NovelVerificationDialog verificationDialog;
    /**
     * Built in initData: success reruns sendComment, and cancel re-enables the send button and
     * closes the progress dialog.
     */
    private NovelVerificationDialog.VerificationCallBack verifyCallback;
    private String contentUrl;
    /**
     * Created lazily on the first send and kept for later retries.
     */
    private NovelCommentCenter novelCommentCenter;

    /**
     * 评论
     *
     * @param context
     */
    public static void startActivity(Context context, int mhid, String mhname, String mhurl) {
        // Gate: a missing novel user, or one with mhuser_isdevice 1, falls back to the app user.
        // If that user is also missing or has type "device" (any case), LoginAccountUpActivity
        // opens with code 101 and the editor does not start.
        NovelUserBean bean = NovelUserBean.getUserBean();
        if (bean == null || 1 == bean.mhuser_isdevice) {
            UserBean tempUserBean = App.getInstance().getUserBean();
            if (tempUserBean == null || "device".equalsIgnoreCase(tempUserBean.type)) {
                LoginAccountUpActivity.startActivity(null, context, 101);
                return;
            }
        }

        // These extra keys must match the ones initView reads. No chapter extras are put here, so
        // the editor treats this as a whole-novel comment.
        Intent intent = new Intent(context, NovelCommentEditActivity.class);
        intent.putExtra("intent_id", mhid);
        intent.putExtra("intent_title", mhname);
        intent.putExtra("intent_url", mhurl);

        Utils.startActivity(null, context, intent);
    }

    /**
     * 评论
     *
     * @param context
     */
    public static void startActivity(Context context, int ssid, String intent_title, String intent_url, int chapterId, String chapterName) {
        // Same account gate as the whole-novel starter. This variant also passes the chapter id
        // and name, so a chapterId above 0 gives the chapter title and a relateId on the post.
        NovelUserBean bean = NovelUserBean.getUserBean();
        if (bean == null || 1 == bean.mhuser_isdevice) {
            UserBean tempUserBean = App.getInstance().getUserBean();
            if (tempUserBean == null || "device".equalsIgnoreCase(tempUserBean.type)) {
                LoginAccountUpActivity.startActivity(null, context, 101);
                return;
            }
        }

        Intent intent = new Intent(context, NovelCommentEditActivity.class);
        intent.putExtra("intent_id", ssid);
        intent.putExtra("intent_title", intent_title);
        intent.putExtra("intent_url", intent_url);
        intent.putExtra("intent_other", chapterId);
        intent.putExtra("intent_other_1", chapterName);

        Utils.startActivity(null, context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place when the base class builds the
        // activity.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_activity_comment_edit);
        // Binding must happen before any @BindView field is used; the toolbar is used on the next
        // line.
        ButterKnife.bind(this);

        setToolbar(toolbar);

        // setStatusBarColor needs API 21. A status bar mode above 0 gets the white color,
        // otherwise the theme status color is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarModel = StatusBarFontHelper.getStatusBarMode();
            if (statusBarModel > 0) {
                getWindow().setStatusBarColor(App.getInstance().getResources().getColor(R.color.themeWhite));
            } else {
                getWindow().setStatusBarColor(App.getInstance().getResources().getColor(R.color.themeStatusColor));
            }
        }

        Intent intent = getIntent();
        ssid = intent.getIntExtra("intent_id", 0);

        chapterId = intent.getIntExtra("intent_other", 0);
        chapterName = intent.getStringExtra("intent_other_1");

        contentName = intent.getStringExtra("intent_title");
        contentUrl = intent.getStringExtra("intent_url");

        if (chapterId > 0) {
            toolbar.setTextCenter(R.string.novel_opr_edit_chapter_comment);
        } else {
            toolbar.setTextCenter(R.string.novel_opr_edit_comment);
        }

        // ADJUST_RESIZE shrinks the layout above the keyboard. sendComment later switches to
        // ADJUST_PAN, and a touch on the field switches back.
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputManager.showSoftInput(etComment, InputMethodManager.SHOW_FORCED); //强制显示输入法

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        etComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // After the change the field may exceed 1000 chars; the last count - before
                // chars of the inserted text are then deleted. For a pure insert (before 0), 995
                // chars plus a 10-char paste gives start 995 and count 10, so 995..1005 is removed
                // and 995 remain. The delete fires this watcher again, now under the limit.
                if (etComment.getText().toString().length() > 1000) {
                    PhoneHelper.getInstance().show(getString(R.string.novel_comment_input_limit, 1000));
                    etComment.getText().delete(start + Math.min(before, count), start + count);
                }
                // The counter shows the trimmed length, so leading and trailing spaces are not
                // counted, matching the trim that sendComment's length limits use.
                int length = etComment.getText().toString().trim().length();
                tvInputNumber.setText(String.valueOf(length));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the field restores resize mode, which sendComment may have changed to
                // pan, reopens the keyboard and hides the emoji panel. Returning false lets the
                // EditText still handle the touch, for example to place the cursor.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED); //强制显示输入法
                faceLayout.setVisibility(View.GONE);
                return false;
            }
        });


    }

    @Override
    public void initData(Bundle savedInstanceState) {

        verifyCallback = new NovelVerificationDialog.VerificationCallBack() {

            @Override
            public void verifySuccess() {
                // A successful verification reruns the whole sendComment from its start, login and
                // length checks included, and builds a new post from the current text.
                sendComment(tvCommentSend);
            }

            @Override
            public void verifyCancel(boolean tip) {
                // Cancelling re-enables the send button and drops the progress dialog; only a true
                // tip also shows the failure toast.
                tvCommentSend.setEnabled(true);
                cancelProgressDialog();
                if (!tip) {
                    return;
                }
                PhoneHelper.getInstance().show(R.string.verification_failed);
            }
        };

        // Emoji tabs load asynchronously; the loading view covers the panel until a response
        // arrives.
        getEmojiData();
    }

    @OnClick({R.id.tv_send, R.id.iv_inset_emoji, R.id.iv_insert_novel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                sendComment(view);
                break;
            case R.id.iv_inset_emoji:
                //隐藏系统键盘
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                }
                faceLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_insert_novel:
                //隐藏系统键盘
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                }
                // Opens the picker after the limit check; the emoji panel is hidden either way.
                insertNovel();
                faceLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取表情信息
     */
    private void getEmojiData() {
        // The loading view is hidden only when the data parses. A parse failure, a null result or
        // a request failure switches it to its error state instead.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        CanOkHttp.getInstance().url(Constants.emoji).setCacheType(0).setTag(context).add("time", "").get().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                // The response can arrive after the screen closes, so the views are not touched
                // then.
                if (null == context || context.isFinishing()) {
                    return;
                }

                // A null result, a parse exception or a null dataBean all leave loadError true,
                // and the panel then shows the error state.
                ResultBean bean = Utils.getResultBean(response);
                EmojiDataBean dataBean = null;
                boolean loadError = true;
                if (null != bean) {
                    try {
                        dataBean = JSON.parseObject(bean.data, EmojiDataBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != dataBean) {
                        loadingView.setVisibility(View.GONE);
                        loadError = false;
                        setupViewPager(dataBean);
                    }
                }
                if (loadError) {
                    loadingView.setProgress(false, true, "");
                }
            }

            @Override
            public void onFailure(int what, int exception, String message) {
                super.onFailure(what, exception, message);

                if (null == context || context.isFinishing()) {
                    return;
                }
                loadingView.setProgress(false, true, "");
                // Every failure shows the error state, but only what equal to 2 also shows the
                // network-error toast.
                if (what == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }

            }
        });
    }

    /**
     * 加载表情信息
     *
     * @param dataBean
     */
    private void setupViewPager(EmojiDataBean dataBean) {
        // The first two pages are always a CyanExpressionFragment and a CustomExpressionFragment
        // built with null; each server emoji group then adds one page and takes the shared
        // emojiurl. For example, 3 groups give 5 pages, with tabs[2..4] holding the group names.
        fragments.clear();
        String[] tabs = null;
        if (dataBean == null || dataBean.emojilist == null || dataBean.emojilist.size() == 0) {
            tabs = new String[2];
            fragments.add(new CyanExpressionFragment());
            fragments.add(CustomExpressionFragment.newInstance(null));
        } else {
            fragments.add(new CyanExpressionFragment());
            fragments.add(CustomExpressionFragment.newInstance(null));
            tabs = new String[dataBean.emojilist.size() + 2];
            for (int i = 0; i < dataBean.emojilist.size(); i++) {
                EmojiBean bean = dataBean.emojilist.get(i);
                bean.emojiurl = dataBean.emojiurl;
                fragments.add(CustomExpressionFragment.newInstance(bean));
                tabs[i + 2] = bean.name;
            }
        }

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // Both branches leave the first two tab slots empty, so they are filled here: slot 0 is a
        // drawable resource URI for the icon tab and slot 1 is the text tab.
        tabs[0] = "res:///" + R.drawable.svg_comment_emoji;
        tabs[1] = getResources().getString(R.string.msg_emoticons);
        tabPager.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(100.0F));
        tabPager.setTabs(viewPager, tabs, App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_nomal), App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_selected));
    }

    /**
     * 评论
     */
    private void sendComment(final View v) {
        // With no novel user bean, sending stops here without any prompt.
        NovelUserBean bean = NovelUserBean.getUserBean();
        if (bean == null) {
            return;
        }

        //未登录
        if (!checkLogin(bean)) {
            return;
        }

        //未绑定
        if (!checkTelBind(bean)) {
            return;
        }

        // The trimmed text must be 6 to 1000 characters: "hello" (5) is rejected with limit1, and
        // "hello!" (6) passes.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            PhoneHelper.getInstance().show(R.string.comment_input_hint1);
            return;
        }

        if (content.length() <= 5) {
            PhoneHelper.getInstance().show(R.string.novel_comment_limit1);
            return;
        }

        if (content.length() > 1000) {
            PhoneHelper.getInstance().show(R.string.novel_comment_limit2);
            return;
        }

        // Pan mode is set before the keyboard is hidden, so the layout does not resize while the
        // progress dialog shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        }

        // A filter count of 2 or more blocks the post; 0 or 1 lets it through.
        int repeatCount = SensitiveWordsFilter.getInstance().getFilterCount(content);
        if (repeatCount >= 2) {
            PhoneHelper.getInstance().show(R.string.community_sensitive_warning);
            return;
        }

        // The button stays disabled while the post is in flight. It is enabled again on error -11,
        // on a failure with no network, or on a verification cancel; success finishes the screen.
        v.setEnabled(false);
        showProgressDialog(getString(R.string.msg_publishing));

        // url is empty and images is an empty list. relateId is set only for chapters, while
        // relateInfo is always copied, so it is null for a whole-novel comment.
        CommentPostBean postBean = new CommentPostBean();
        postBean.title = contentName;
        postBean.userid = String.valueOf(bean.Uid);
        postBean.ssid = ssid;
        postBean.content = content;
        postBean.url = "";
        postBean.images = new ArrayList<>();

        if (chapterId > 0) {
            postBean.relateId = String.valueOf(chapterId);
        }

        postBean.relateInfo = chapterName;

        if (null == novelCommentCenter) {
            novelCommentCenter = new NovelCommentCenter(NovelCommentEditActivity.this);
        }

        // Both callbacks check the activity first and then post their work to the UI thread, since
        // they touch views, dialogs and the activity lifecycle.
        novelCommentCenter.doCommentSend(postBean, new CommentAuthCallback() {

            @Override
            public void onSuccess(Object object) {
                if (null == context || context.isFinishing()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //任务接口
                        Activity activity = App.getInstance().getAppCallBack().getTopSecondActivity();
                        if (activity instanceof BaseActivity) {
                            UserTaskNewHelper.getInstance().executeTask((BaseActivity) activity, TaskTriggerType.COMMENT_NOVEL, String.valueOf(ssid));
                        }

                        PhoneHelper.getInstance().show(R.string.comment_send_success);
                        finish();
                    }
                });
            }

            @Override
            public void onFailed(final int errorCode) {
                if (null == context || context.isFinishing()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Error 2005 opens the verification dialog and keeps the progress dialog
                        // and the disabled button for the retry. Error -11 shows a busy toast and
                        // re-enables the button. Any other error closes the editor when the
                        // network is up, or only re-enables the button when it is down.
                        if (2005 == errorCode) {
                            if (verificationDialog == null) {
                                verificationDialog = new NovelVerificationDialog(context);
                                verificationDialog.setVerifyCallback(verifyCallback);
                            }
                            verificationDialog.show();
                        } else if (-11 == errorCode) {
                            cancelProgressDialog();
                            PhoneHelper.getInstance().show(R.string.submit_busy_msg1);
                            v.setEnabled(true);
                        } else {
                            cancelProgressDialog();
                            if (PhoneHelper.getInstance().isNetworkAvailable()) {
                                finish();
                            } else {
                                v.setEnabled(true);
                            }
                        }
                    }
                });

            }
        });

    }

    private void insertNovel() {
        String contentText = etComment.getText().toString();

        if (!TextUtils.isEmpty(contentText)) {
            // Counts the novel links already in the text, each "[url:" then non-space characters,
            // "]", then a 《name》 with no spaces. For example, "[url:a]《X》[url:b]《Y》" counts 2, and
            // 10 or more blocks another insert. Empty text skips the count.
            Pattern pattern = Pattern.compile("\\[url:[\\S]+?\\]《\\S+?\\》");
            Matcher matcher = pattern.matcher(contentText);

            int matcherSize = 0;

            while (matcher.find()) {
                matcherSize++;
            }

            if (matcherSize >= 10) {
                PhoneHelper.getInstance().show(R.string.insert_comic_limit);
                return;
            }
        }

        // The picker returns through onActivityResult with FROM_SEARCH.
        NovelSearchAddActivity.startActivityForResult(context, FROM_SEARCH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FROM_LOGIN falls through to FROM_BIND, so a successful login or binding both resume the
        // send.
        switch (requestCode) {
            //登录
            case FROM_LOGIN:
                //绑定手机
            case FROM_BIND:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                sendComment(tvCommentSend);
                break;

            case FROM_SEARCH:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (null == data) {
                    return;
                }

                // A missing extra leaves the id at 0 or the name null, and then nothing is
                // inserted.
                int novelId = 0;
                String novelName = null;

                if (data.hasExtra("novel_id"))
                    novelId = data.getIntExtra("novel_id", 0);
                if (data.hasExtra("novel_name"))
                    novelName = data.getStringExtra("novel_name");

                if (novelId > 0 && !TextUtils.isEmpty(novelName)) {
                    //添加的小说
                    String str = etComment.getText().toString() + "《" + novelName + "》";
                    int lastNoveSize = str.length();

                    if (lastNoveSize > 1000) {
                        PhoneHelper.getInstance().show(getResources().getString(R.string.novel_comment_input_limit, 1000));
                        return;
                    }

                    SpannableString spannableString = NovelFaceConversionUtil.insertNovel(context, String.valueOf(novelId), novelName);
                    // The link span goes in at the cursor position, not at the end of the text.
                    etComment.getText().insert(etComment.getSelectionStart(), spannableString);
                }

                break;
        }
    }

    //检测登陆
    private boolean checkLogin(NovelUserBean bean) {

        // A user counts as logged in when either the novel user is not flagged as a device or the
        // app user's type is not "device". Otherwise the keyboard is hidden and the login screen
        // opens for FROM_LOGIN.
        if (bean != null && 1 != bean.mhuser_isdevice) {
            return true;
        }

        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && !"device".equalsIgnoreCase(userBean.type)) {
            return true;
        }

        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        }

        LoginAccountActivity.startActivityForResult(context, FROM_LOGIN);
        return false;
    }

    //检测绑定
    private boolean checkTelBind(NovelUserBean bean) {

        // A user counts as bound when either mhuser_ismkxq or the app user's ismkxq is 1.
        // Otherwise the bind helper starts with FROM_BIND, so its result resumes the send.
        if (bean != null && 1 == bean.mhuser_ismkxq) {
            return true;
        }

        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.ismkxq == 1) {
            return true;
        }

        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        }

        UVerificationBindHelper helper = new UVerificationBindHelper(null, context, null);
        helper.setRequestCode(FROM_BIND);
        helper.bindPhoneAuth();

        return false;
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open emoji panel; with the panel closed, back goes
        // to the exit check.
        hideKeyBoard(etComment);
        if (faceLayout.getVisibility() == View.VISIBLE) {
            faceLayout.setVisibility(View.GONE);
        } else {
            showExitDialog();

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and handled by onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            onBackPressed();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        // Five or fewer trimmed characters, the same bound that sendComment rejects, close the
        // screen at once. Longer text brings up a non-cancelable dialog whose confirm button
        // finishes the screen and whose cancel button does nothing.
        String tempContent = etComment.getText().toString().trim();
        if (tempContent.isEmpty() || tempContent.length() <= 5) {
            finish();
        } else {
            new NovelDialog.Builder(context)
                    .setMessage(R.string.novel_comment_exit_remind)
                    .setPositiveButton(R.string.novel_comment_edit_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int position, CharSequence charSequence, boolean[] ischecked) {
                            finish();
                        }
                    }).setNegativeButton(R.string.novel_comment_edit_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int position, CharSequence charSequence, boolean[] ischecked) {
                }
            }).setCancelable(false).show();
        }
    }
}
