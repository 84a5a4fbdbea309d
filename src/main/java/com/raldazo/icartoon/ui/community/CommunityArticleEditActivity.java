/*
 * Runs the screen where a user writes and publishes a community post: a title of at most 25
 * characters, a body with emoji, topic, comic and @user spans, up to 9 pictures, chosen circles
 * and an optional vote. initData either restores a cached draft or starts a timer that autosaves
 * title and body every 3 seconds under SAVE_COMNUNITY_ARTICLE. Pictures are resized and
 * watermarked on a worker thread, then uploaded one after another, and the editor is redrawn from
 * the shared selectImages list. Publishing passes login, binding, device-name, sensitive-word,
 * circle and upload checks before CommunityLogicCenter sends the request; other screens report
 * back through onActivityResult.
 */
package com.raldazo.icartoon.ui.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.SingleJob;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.EmojiBean;
import com.raldazo.icartoon.model.EmojiDataBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleArticleVoteAdapter;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.ui.circle.CircleChooseActivity;
import com.raldazo.icartoon.ui.circle.CircleContactsActivity;
import com.raldazo.icartoon.ui.circle.CircleSearchTopicActivity;
import com.raldazo.icartoon.ui.circle.logic.CircleImageUploadCenter;
import com.raldazo.icartoon.ui.comment.CustomExpressionFragment;
import com.raldazo.icartoon.ui.comment.CyanExpressionFragment;
import com.raldazo.icartoon.ui.comment.SensitiveWordsFilter;
import com.raldazo.icartoon.ui.community.editor.RichTextEditor;
import com.raldazo.icartoon.ui.community.editor.component.EditContent;
import com.raldazo.icartoon.ui.community.logic.CommunityCallBack;
import com.raldazo.icartoon.ui.community.logic.CommunityLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.PublicArticleCircleRequest;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.UVerificationBindHelper;
import com.raldazo.icartoon.ui.mine.logic.BadgeCallback;
import com.raldazo.icartoon.ui.mine.logic.BadgeLogicCenter;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.BitmapUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.InputUtils;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.VerificationDialog;
import com.raldazo.icartoon.view.draweetextview.DraweeEditView;
import com.raldazo.icartoon.view.imagepicker.ImageGridActivity;
import com.raldazo.icartoon.view.imagepicker.ImagePicker;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;
import com.raldazo.icartoon.view.other.KeyboardStateObserver;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerWidgetEmoji;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 帖子编辑器
 */

public class CommunityArticleEditActivity extends SwipeBackActivity implements View.OnClickListener, RichTextEditor.OnActionListener {

    private final String TAG = CommunityArticleEditActivity.class.getSimpleName();
    @BindView(R.id.mToolBar)
    MyToolBar mToolBar;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * 图片
     */
    @BindView(R.id.iv_upload)
    ImageView btnImage;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    /**
     * Request codes for screens opened with startActivityForResult, which onActivityResult
     * switches on. FROM_LOGIN and FROM_BIND run the publish path again when the result is
     * RESULT_OK. FROM_LOGIN_NO_SEND, used by the picture button, returns without doing anything,
     * so logging in from there never sends the post.
     */
    private final int FROM_LOGIN = 21;
    private final int FROM_BIND = 22;
    private final int FROM_LOGIN_NO_SEND = 23;
    private final int FROM_SEARCH = 32;
    private final int FROM_SEARCH_USER = 33;

    /**
     * 表情
     */
    @BindView(R.id.mEmojiLayout)
    RelativeLayout mEmojiLayout;
    @BindView(R.id.mEmojiPager)
    ViewPagerFixed mEmojiPager;
    @BindView(R.id.mEmojiTab)
    TabPagerWidgetEmoji mEmojiTab;
    @BindView(R.id.mLoadingView)
    ProgressLoadingView mLoadingView;
    /**
     * 编辑器
     */
    @BindView(R.id.mEditor)
    RichTextEditor mEditor;

    @BindView(R.id.ll_2000)
    LinearLayout ll2000;
    @BindView(R.id.mArticleTitle)
    DraweeEditView mArticleTitle;
    @BindView(R.id.tvTitleInputNumber)
    TextView tvTitleInputNumber;
    /**
     * 计数器
     */
    @BindView(R.id.mInputNumber)
    TextView mInputNumber;

    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_topic)
    ImageView ivTopic;
    @BindView(R.id.iv_vote)
    ImageView ivVote;
    @BindView(R.id.space_vote)
    Space spaceVote;
    @BindView(R.id.recycler_vote)
    RecyclerView recyclerVote;
    @BindView(R.id.ll_vote)
    LinearLayout llVote;


    /**
     * These codes are also the result codes that onActivityResult expects back. A FROM_LOCATION,
     * FROM_CIRCLE, FROM_TOPIC or FROM_VOTE result is ignored unless resultCode equals the same
     * number, so a circle pick must come back with 103.
     */
    private final int FROM_LOCATION = 102;
    private final int FROM_CIRCLE = 103;
    private final int FROM_TOPIC = 104;
    private final int FROM_VOTE = 105;
    /**
     * 位置
     */
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;


    /**
     * 所选圈子
     */
    @BindView(R.id.tv_select_circle)
    TextView tvSelectCircle;

    /**
     * 底部
     */
    @BindView(R.id.llBottom)
    LinearLayout llBottom;


    /**
     * Circles picked for the post. initSelectStars seeds it from the launching circle, a
     * FROM_CIRCLE result replaces it wholesale, and it is passed to CircleChooseActivity so the
     * chooser opens with the current picks. When publishing, the first entry supplies the
     * request's starName and starId.
     */
    private ArrayList<CommunityStarBean> selectCircles = new ArrayList<>();
    /**
     * Launch-time circle and topic taken from the intent extras; they stay 0 or null when the
     * screen was opened without them. starsId is also put first in getCircleIds and is the only id
     * sent in the success broadcast.
     */
    private int starsId;
    private String starsName;
    private String starsImg;
    private int topicId;
    private String topicName;
    /**
     * location and coordinates are set only from a FROM_LOCATION result with non-empty extras, and
     * are sent as they are; both stay null when no location was chosen.
     */
    private String location;//位置
    private String coordinates;//定位数据
    /**
     * Built lazily by showBottomSheet. closeBottomSheet sets it back to null, so the next back
     * press rebuilds the sheet, while the save and quit buttons only dismiss it and keep the
     * instance.
     */
    private BaseBottomSheetDialog bottomSheet;
    private View sheetView;
    private File saveFile;
    /**
     * The dialog is created on the first 2005 publish failure and reused afterwards.
     * verifyCallback is attached at that moment, so initData must already have built the callback.
     */
    private VerificationDialog verificationDialog;
    private VerificationDialog.VerificationCallBack verifyCallback;

    /**
     * Adds the launching circle to selectCircles and shows the count on the circle label, but only
     * when a non-zero id and a non-empty name were passed. For example, starsId 7 with a name
     * gives one entry and a count of 1. It must run after initData has read the extras.
     */
    private void initSelectStars() {
        if (starsId != 0 && !TextUtils.isEmpty(starsName)) {
            CommunityStarBean starBean = new CommunityStarBean();
            starBean.Id = starsId;
            starBean.Name = starsName;
            starBean.Image = starsImg;
            selectCircles.add(starBean);
            tvSelectCircle.setText(getString(R.string.circle_tv_select_circle_count, selectCircles.size()));
        }
    }

    /**
     * When the logged-in user's isclose is 1, only a toast is shown and no screen opens. Otherwise
     * the editor starts for result with request code 101, the same number initView passes to
     * setResult. A null user is let through here and is stopped later by checkLogin when
     * publishing or picking images.
     */
    public static void startActivity(Context context) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.isclose == 1) {//禁言
            PhoneHelper.getInstance().show(R.string.user_block_community_toast);
            return;
        }
        Intent intent = new Intent(context, CommunityArticleEditActivity.class);
        Utils.startActivityForResult(null, context, intent, 101);
    }

    /**
     * 带上所选圈子进入
     *
     * @param context
     * @param starsId
     * @param starsName
     * @param starsImg
     */
    public static void startActivity(Context context, int starsId, String starsName, String starsImg) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.isclose == 1) {//禁言
            PhoneHelper.getInstance().show(R.string.user_block_community_toast);
            return;
        }
        // The three extras are read back in initData. initSelectStars needs both starsId and
        // starsName, so a 0 id or an empty name opens the editor with no circle preselected.
        Intent intent = new Intent(context, CommunityArticleEditActivity.class);
        intent.putExtra("starsId", starsId);
        intent.putExtra("starsName", starsName);
        intent.putExtra("starsImg", starsImg);

        Utils.startActivityForResult(null, context, intent, 101);
    }

    /**
     * Passes topicId and topicName. initData inserts them as a topic span in the body, but only
     * when no cached draft is restored and both values are set.
     */
    public static void startActivityFromTopic(Context context, int topicId, String topicName) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.isclose == 1) {//禁言
            PhoneHelper.getInstance().show(R.string.user_block_community_toast);
            return;
        }
        Intent intent = new Intent(context, CommunityArticleEditActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);

        Utils.startActivityForResult(null, context, intent, 101);
    }


    /**
     * Created in initData with the launch circle id, which is 0 when there is none. The batch
     * uploader and the single-image retry both use this one instance.
     */
    private CircleImageUploadCenter imageUploadCenter;

    /**
     * 本地缓存
     */
    private ACache aCache;
    private CommunityLogicCenter communityLogicCenter;

    /**
     * Autosave timer built in initData. It is started there or after a draft is restored, and
     * cancelled once publishing commits and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private InputMethodManager inputManager;

    /**
     * Created on the first publish attempt and reused by later attempts, such as the retry after
     * verification or login.
     */
    private PublicArticleCircleRequest publicArticleRequest;

    /**
     * 选择图片请求码
     */
    private final int IMAGE_ITEM_ADD = -1;
    /**
     * REQUEST_CODE_SELECT is used for the image grid. REQUEST_CODE_PREVIEW is returned by
     * getREQUEST_CODE_PREVIEW, and its result removes the images that were dropped in the preview.
     */
    private final int REQUEST_CODE_SELECT = 10001;
    private final int REQUEST_CODE_PREVIEW = 10002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it takes effect before any view is created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // With the gesture off, leaving the screen goes through onBackPressed and its save-or-quit
        // sheet.
        mSwipeBackLayout.setEnableGesture(false);//禁止滑动返回
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_article_edit);
        ButterKnife.bind(this);
        if (PlatformBean.isIym()) {
            InputUtils.assist(rootView);
        }
        // The result is set before any user action, so the caller receives 101 however the screen
        // closes.
        setResult(101);
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setCrop(false);
        // At startup selectImages is empty, so the limit is 9. The picture button computes the
        // limit again before each pick.
        ImagePicker.getInstance().setSelectLimit(9 - selectImages.size());

        // Passes this activity, which also implements RichTextEditor.OnActionListener through the
        // @Override methods hideFaceView, beforeTextChanged, afterTextChanged, setInputNumber and
        // showSoftInput.
        mEditor.setCommunityArticleEditActivity(this, this);

        setToolbar(mToolBar);
        // The publish button is sized to 44 by 22 dp with a 16 dp right margin and starts
        // disabled. setInputNumber enables it once the editor reports a non-zero count.
        Toolbar.LayoutParams btnSumberLayoutParmas = (Toolbar.LayoutParams) mToolBar.tv_right.getLayoutParams();
        btnSumberLayoutParmas.height = PhoneHelper.getInstance().dp2Px(22);
        btnSumberLayoutParmas.width = PhoneHelper.getInstance().dp2Px(44);
        btnSumberLayoutParmas.rightMargin = PhoneHelper.getInstance().dp2Px(16);
        mToolBar.tv_right.setLayoutParams(btnSumberLayoutParmas);
        mToolBar.tv_right.setText(getResources().getString(R.string.circle_tv_public));
        mToolBar.tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mToolBar.tv_right.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
        mToolBar.tv_right.setBackgroundResource(R.drawable.shape_radius11dp_e5_bg);
        mToolBar.tv_right.setVisibility(View.VISIBLE);
        mToolBar.tv_right.setEnabled(false);
        mToolBar.setTextCenter(R.string.ip_share_text);
        TextView mTitle = mToolBar.getTitleTextView();
        // getTitleTextView may return null, so the size is set only when a title view exists.
        if (mTitle != null) {
            mTitle.setTextSize(16);
        }
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        getEmojiData();
        // Queued with post so the focus request runs after the current setup pass instead of
        // during it.
        mEditor.post(new Runnable() {
            @Override
            public void run() {
                mEditorRequestFocus();
            }
        });
        // The vote button and its spacer are shown only when Constants.community_vote_turn is 1;
        // otherwise the layout's own visibility stays.
        if (Constants.community_vote_turn == 1) {
            ivVote.setVisibility(View.VISIBLE);
            spaceVote.setVisibility(View.VISIBLE);
        }
        // Showing the keyboard closes the emoji panel and resets its button to the face icon, so
        // the panel and keyboard are not open together. Hiding the keyboard changes nothing.
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {

            @Override
            public void onKeyboardShow() {
                //键盘弹起
                ivEmoji.setImageResource(R.mipmap.icon_samllface_line);
                mEmojiLayout.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide() {
                //键盘收起
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        /**
         * 提交文章
         */
        mToolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard, then resets doPublic so every press goes through the
                // no-circle prompt again. Only that prompt's continue button sets doPublic to
                // true.
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(mInputNumber.getWindowToken(), 0);
                }

                doPublic = false;//首次点击都是false
                doArticlePublic();

            }
        });
        /**
         * 失去焦点时重新设置标题文字，把表情替换成显示样式
         */
        mArticleTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // llBottom is hidden while the title has focus and shown again when focus leaves
                // it.
                if (!hasFocus) {
                    mArticleTitle.setText(mArticleTitle.getText());
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 点击标题时隐藏表情面板
         */
        mArticleTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideFaceView();
                // Returning false lets the title still handle the touch as usual; the listener
                // only closes the emoji panel on the way.
                return false;
            }
        });

        // The delete key at the end of the title removes a whole emoji code, from the last "{" or
        // "[" to the cursor. For example, with "hi{32a}" and the cursor at the end, "{32a}" goes
        // in one step.
        mArticleTitle.setDelKeyEventListener(new DraweeEditView.OnDelKeyEventListener() {
            @Override
            public boolean onDeleteClick(EditText editText) {
                try {
                    String title = mArticleTitle.getText().toString().trim();
                    if (!TextUtils.isEmpty(title) && title.endsWith("}")) {//表情
                        int selectionStart = mArticleTitle.getSelectionStart();
                        int index = title.lastIndexOf("{");
                        // Returning true consumes the key. When the cursor is not at the end of
                        // the text or no opening bracket exists, the method falls through to false
                        // and the usual one-character delete runs.
                        if (index != -1 && selectionStart == mArticleTitle.getText().length()) {
                            try {
                                mArticleTitle.getText().delete(index, selectionStart);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    } else if (!TextUtils.isEmpty(title) && title.endsWith("]")) {//自定义表情
                        int selectionStart = mArticleTitle.getSelectionStart();
                        int index = title.lastIndexOf("[");
                        if (index != -1 && selectionStart == mArticleTitle.getText().length()) {
                            try {
                                mArticleTitle.getText().delete(index, selectionStart);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        mArticleTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Over 25 chars, the last count - before chars of the inserted text are deleted.
                // For example, pasting 3 chars at the end of a 24-char title deletes 24..27.
                if (s.length() > 25) {
                    PhoneHelper.getInstance().show(R.string.community_title_edt_hint);
                    Editable editable = mArticleTitle.getText().delete(start + Math.min(before, count), start + count);
                    // Moves the cursor to the new end through setEdtTextSelection, which steps
                    // back one position if the index is out of range.
                    setEdtTextSelection(mArticleTitle, editable.length());
                    // At the limit the counter is pinned to 25; below it, it shows the live
                    // length, for example 12 for a 12-character title.
                    tvTitleInputNumber.setText("25");
                } else {
                    tvTitleInputNumber.setText(s.length() + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //解决不能滑动的问题
        mEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from intercepting the gesture so the editor can scroll itself.
                // Returning false keeps normal handling, and lifting the finger puts focus back in
                // the editor's current field.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mEditorRequestFocus();
                }
                return false;
            }
        });

        // Tapping ll2000 moves focus into the editor's current field.
        ll2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditorRequestFocus();
            }
        });
    }

    /**
     * The current field is made focusable in both touch and non-touch mode first, because Android
     * ignores requestFocus on a view that is not focusable.
     */
    private void mEditorRequestFocus() {
        mEditor.getCurrentFocusEdit().setFocusable(true);
        mEditor.getCurrentFocusEdit().setFocusableInTouchMode(true);
        mEditor.getCurrentFocusEdit().requestFocus();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Each extra is read only when present, so missing values keep their defaults of 0 or
        // null.
        if (intent.hasExtra("starsId")) {
            starsId = intent.getIntExtra("starsId", 0);
        }
        if (intent.hasExtra("starsName")) {
            starsName = intent.getStringExtra("starsName");
        }
        if (intent.hasExtra("starsImg")) {
            starsImg = intent.getStringExtra("starsImg");
        }
        if (intent.hasExtra("topicId")) {
            topicId = intent.getIntExtra("topicId", 0);
        }
        if (intent.hasExtra("topicName")) {
            topicName = intent.getStringExtra("topicName");
        }

        // Must follow the extras above, because it reads starsId and starsName.
        initSelectStars();

        imageUploadCenter = new CircleImageUploadCenter(starsId);
        aCache = Utils.getACache(context);
        communityLogicCenter = new CommunityLogicCenter(context);
        /**
         * 后台倒计时，每3s保存一次草稿
         */
        countDownTimer = new CountDownTimer(1000 * 60 * 60, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                EditContent content = mEditor.getContent();
                String text = content.getContent();
                String title = mArticleTitle.getText().toString().trim();
                if (TextUtils.isEmpty(text) && TextUtils.isEmpty(title)) {
                    aCache.remove("SAVE_COMNUNITY_ARTICLE");
                    LogUtil.debug(TAG, "remove cache");
                } else {
                    LogUtil.debug(TAG, "set cache");
                    content.setTitle(title);
                    if (selectImages != null) {
                        Map<String, String> imagesSizeLocal = content.getImagesSizeLocal();
                        for (ImageItem item : selectImages) {
                            imagesSizeLocal.put("file://" + item.path, item.width + ":" + item.height);
                        }
                    }
                    // Saved through Utils.saveObject under the same key that initData reads back
                    // from aCache, and that publishing, quitting and the save button clear.
                    Utils.saveObject("SAVE_COMNUNITY_ARTICLE", content);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        // A cached draft takes priority over launch arguments, because the topic extra is inserted
        // only when no draft exists. With a draft, loading waits 500 ms and hides the keyboard
        // first, and showReEditDialog starts the timer itself.
        EditContent content = (EditContent) aCache.getAsObject("SAVE_COMNUNITY_ARTICLE");
        if (content != null) {
            LogUtil.debug(TAG, "ache exist.");
            mToolBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.hideSoftInput(CommunityArticleEditActivity.this);
                    showReEditDialog(content);
                }
            }, 500);
        } else {
            LogUtil.debug(TAG, "no ache exist.");
            countDownTimer.start();
            if (topicId != 0 && !TextUtils.isEmpty(topicName)) {
                boolean isInsert = true;
                String topic = "#" + topicName + "#";
                // The topic counts in its #name# form against the 2000 limit. Since the body is
                // still empty here, only a topic name longer than 1998 characters is rejected.
                if (mEditor.getContent().getLength() + topic.length() > 2000) {
                    PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit_, 2000));
                    isInsert = false;
                }
                if (isInsert) {
                    SpannableString spannableString = FaceConversionUtil.insertTopic(context, String.valueOf(topicId), topicName);
                    EditText editText = mEditor.getCurrentFocusEdit();
                    if (editText != null) {
                        // The span goes in at the cursor of the editor's current field, and is
                        // skipped when there is no such field.
                        editText.getText().insert(editText.getSelectionStart(), spannableString);
                    }
                }
            }
        }

        // After a successful verification the whole publish path runs again from the login check.
        // Cancelling closes the progress dialog that the 2005 failure left open, and the
        // verification_failed toast appears only when showMsg is true.
        verifyCallback = new VerificationDialog.VerificationCallBack() {
            @Override
            public void verifySuccess() {
                doArticlePublic();
            }

            @Override
            public void verifyCancel(boolean showMsg) {
                cancelProgressDialog();
                if (!showMsg) {
                    return;
                }
                PhoneHelper.getInstance().show(R.string.verification_failed);
            }
        };
    }


    /**
     * 插入选中的表情
     *
     * @param spanStr
     */

    public void appendSpannableString(SpannableString spanStr) {
        // Spans go only into the body. When the title has focus a hint toast appears and nothing
        // is inserted, while plain codes passed to appendString are accepted by the title.
        if (mArticleTitle != null && mArticleTitle.hasFocus()) {
            PhoneHelper.getInstance().show(R.string.community_article_edttitle_hint);
            return;
        }
        mEditor.appendSpannableString(spanStr);
    }

    /**
     * @param emojiString (例如:{32a})
     */
    public void appendString(String emojiString) {
        if (mArticleTitle != null && mArticleTitle.hasFocus()) {
            // Codes appended here are the ones the title's delete handler later removes in one
            // step.
            mArticleTitle.append(emojiString);
        } else {
            mEditor.appendString(emojiString);
        }
    }

    /**
     * Pages of the emoji pager. setupViewPager clears and refills this list on each call, and the
     * adapter reads it by position.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * 获取最新的emoji图标数据
     */
    private void getEmojiData() {
        LogUtil.debug(TAG, "getEmojiData start.");
        // Fresh server data is preferred. On an empty result, a parse failure or a network
        // failure, the code falls back to App.getEmojiData(), and only when that is also null does
        // the loading view stay up with setProgress(false, true, ""). Callbacks that arrive after
        // the activity is finishing, or once mToolBar is null, are dropped.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");
        CanOkHttp.getInstance().url(Constants.emoji).setCacheType(0).setTag(context).add("time", "").get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                if (context == null || context.isFinishing() || mToolBar == null) {
                    return;
                }
                // A ResultBean whose data does not parse as EmojiDataBean falls through to the App
                // copy instead of showing an error.
                ResultBean result = Utils.getResultBean(response);
                EmojiDataBean emojiData = null;
                if (result != null) {
                    try {
                        emojiData = JSON.parseObject(result.data, EmojiDataBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (emojiData != null) {
                        mLoadingView.setVisibility(View.GONE);
                        setupViewPager(emojiData);
                        return;
                    }
                }
                emojiData = App.getInstance().getEmojiData();
                if (emojiData != null) {
                    mLoadingView.setVisibility(View.GONE);
                    setupViewPager(emojiData);
                } else {
                    mLoadingView.setProgress(false, true, "");
                }
            }

            @Override
            public void onFailure(int type, int statusCode, String tag) {
                super.onFailure(type, statusCode, tag);
                if (context == null || context.isFinishing() || mToolBar == null) {
                    return;
                }
                EmojiDataBean emojiData = App.getInstance().getEmojiData();
                if (emojiData != null) {
                    mLoadingView.setVisibility(View.GONE);
                    setupViewPager(emojiData);
                } else {
                    mLoadingView.setProgress(false, true, "");
                }
                // Only failures of type 2 also show the network error toast; other types fall back
                // without a message.
                if (type == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }

    /**
     * 设置表情面板，前两页固定为默认表情和自定义表情
     *
     * @param emojiDataBean
     */
    private void setupViewPager(EmojiDataBean emojiDataBean) {
        // Pages 0 and 1 are always the default and custom emoji fragments, followed by one page
        // per server group, and tabsString is sized to match. For example, 3 groups give 5 pages,
        // with the group names at tabsString[2] to tabsString[4].
        LogUtil.debug(TAG, "setupViewPager start.");
        fragments.clear();
        String[] tabsString;
        if (emojiDataBean != null && emojiDataBean.emojilist != null && emojiDataBean.emojilist.size() != 0) {
            fragments.add(new CyanExpressionFragment());
            fragments.add(CustomExpressionFragment.newInstance(null));
            tabsString = new String[2 + emojiDataBean.emojilist.size()];
            for (int i = 0; i < emojiDataBean.emojilist.size(); i++) {
                EmojiBean item = emojiDataBean.emojilist.get(i);
                // Each group gets the shared emojiurl copied in before its fragment is created,
                // and the URL is saved under SAVE_COMNUNITY_EMOJIURL.
                item.emojiurl = emojiDataBean.emojiurl;
                fragments.add(CustomExpressionFragment.newInstance(item));
                tabsString[i + 2] = item.name;
            }
            Utils.saveObject("SAVE_COMNUNITY_EMOJIURL", emojiDataBean.emojiurl);
        } else {
            tabsString = new String[2];
            fragments.add(new CyanExpressionFragment());
            fragments.add(CustomExpressionFragment.newInstance(null));
        }

        // The adapter reads the fragments list live, so its count always follows the list that was
        // just rebuilt.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mEmojiPager.setAdapter(fragmentPagerAdapter);

        tabsString[0] = "res:///" + R.drawable.svg_comment_emoji;
        tabsString[1] = getResources().getString(R.string.msg_emoticons);
        mEmojiTab.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(100));
        mEmojiTab.setTabs(mEmojiPager, tabsString, App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_nomal), App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_selected));
    }

    @OnClick({R.id.iv_emoji, R.id.iv_upload,
            R.id.iv_insert, R.id.ll_location, R.id.tv_select_circle,
            R.id.iv_topic, R.id.iv_user, R.id.iv_vote, R.id.iv_vote_close})
    public void onViewClicked(View view) {
        // Dispatches the nine bound ids. The ll_location case does nothing.
        switch (view.getId()) {
            case R.id.iv_vote_close:
                // Clearing voteList in place hides the vote and makes publishing send special 0.
                llVote.setVisibility(View.GONE);
                voteList.clear();
                break;
            case R.id.iv_vote:
                CommunityVoteEditActivity.startActivity(context, view, voteList);
                break;
            case R.id.iv_user:
                // Picking from the @ button clears isInputAt, so the FROM_SEARCH_USER result will
                // not delete a trailing '@'.
                isInputAt = false;
                insertUser();
                break;
            case R.id.iv_topic:
                Utils.hideSoftInput(this);
                // A post may carry only one topic: the search screen opens only when
                // FaceConversionUtil.getTopic finds none in the body. Any exception while reading
                // the content is swallowed and nothing opens.
                try {
                    String content = mEditor.getContent().getContent();
                    String oldTopic = FaceConversionUtil.getTopic(content);
                    if (TextUtils.isEmpty(oldTopic)) {
                        Intent intent = new Intent(this, CircleSearchTopicActivity.class);
                        Utils.startActivityForResult(ivTopic, context, intent, FROM_TOPIC);
                    } else {
                        PhoneHelper.getInstance().show(R.string.circle_just_one);
                    }
                } catch (Throwable e) {
                }
                break;
            case R.id.iv_emoji:
                // Opening the panel swaps the button to the keyboard icon and hides the keyboard;
                // closing reverses both. The keyboard listener in initView also closes the panel
                // whenever the keyboard appears.
                if (mEmojiLayout.getVisibility() != View.VISIBLE) {
                    ivEmoji.setImageResource(R.mipmap.icon_keyboardbutton);//键盘的图标
                    Utils.hideSoftInput(context);
                    mEmojiLayout.setVisibility(View.VISIBLE);
                } else {
                    ivEmoji.setImageResource(R.mipmap.icon_samllface_line);
                    mEmojiLayout.setVisibility(View.GONE);
                    Utils.showSoftInput(context);
                }
                break;
            case R.id.iv_upload:
                //先收软键盘
                Utils.hideSoftInput(this);
                // A guest or device account must log in first. FROM_LOGIN_NO_SEND makes the login
                // result a no-op, and the user taps the picture button again afterwards.
                if (!checkLogin(App.getInstance().getUserBean())) {//未登录时先去登录
                    LoginAccountActivity.startActivityForResult(context, FROM_LOGIN_NO_SEND);
                    return;
                }
                // No more than 9 images: at 9 selected only the warning toast is shown.
                if (selectImages.size() >= 9) {
                    String warning = getString(R.string.master) + "，最多传9张图哦~~";
                    PhoneHelper.getInstance().show(warning);
                    return;
                }
                // The picker settings are applied again before every pick, with the limit taken
                // from the current count; for example, 4 chosen images leave 5.
                ImagePicker.getInstance().setMultiMode(true);
                ImagePicker.getInstance().setCrop(false);
                ImagePicker.getInstance().setSelectLimit(9 - selectImages.size());
                Intent intentImage = new Intent(context, ImageGridActivity.class);
                Utils.startActivityForResult(null, context, intentImage, REQUEST_CODE_SELECT);
                break;
            case R.id.iv_insert:
                // Hides the keyboard and the emoji panel before insertComic checks the comic limit
                // and opens the comic search.
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(mInputNumber.getWindowToken(), 0);
                }
                hideFaceView();
                insertComic();
                break;
            case R.id.ll_location:
                break;
            case R.id.tv_select_circle:
                Utils.hideSoftInput(this);
                // The chooser gets the current picks; its FROM_CIRCLE result replaces
                // selectCircles.
                CircleChooseActivity.startActivity(context, FROM_CIRCLE, selectCircles);
                break;

        }
    }

    private boolean isInputAt = false;

    /**
     * Opens the contact picker with FROM_SEARCH_USER and a left slide animation.
     */
    private void insertUser() {
        Intent intent = new Intent(context, CircleContactsActivity.class);
        Utils.startActivityForResult(null, context, intent, FROM_SEARCH_USER);
        overridePendingTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out);
    }


    /**
     * 压缩本地图片后插入编辑器
     */
    private void setInputImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ThreadPool.getInstance().single(path, new SingleJob<String, String>() {
                    @Override
                    public String run(String path) {
                        return BitmapUtils.imageResize(context, path, 2500, 2500);
                    }
                }
                , new FutureListener<String>() {
                    @Override
                    public void onFutureDone(String path) {
                        mEditor.insertImage("file://" + path);
                    }
                });

    }

    /**
     * false means the no-circle prompt is still to be shown. Only that prompt's continue button
     * sets it to true, and the publish button resets it on each press.
     */
    private boolean doPublic = false;
    /**
     * All images in the post, in pick order, shared with the editor through addImages,
     * notifyDataSetChanged and delImages, and exposed by getSelectImages. An empty url marks an
     * image as not uploaded yet; status is set to 0 before an upload and to -1 on failure.
     */
    private List<ImageItem> selectImages = new ArrayList<>();

    private void upLoadImage() {
        // Scrolls the editor to the images, then uploads every image still lacking a url,
        // resetting status to 0 so that failed ones are retried; images that already have a url
        // are skipped. It runs after each pick and from the retry button of the unfinished-upload
        // dialog.
        mEditor.scrollToPositionWithOffset(selectImages);
        List<ImageItem> images = new ArrayList<>();
        for (ImageItem item : selectImages) {
            if (TextUtils.isEmpty(item.url)) {
                item.status = 0;
                images.add(item);

            }
        }
        upLoadImageList(images, 0);
    }

    /**
     * 从第一张开始上传，上传完第一张再上传第二张，以此类推
     *
     * @param position
     */
    private void upLoadImageList(final List<ImageItem> items, final int position) {
        // Each upload starts the next one only from its own success or failure callback, so a
        // batch uploads one image at a time and a failure does not stop the rest. With 3 pending
        // and the 2nd failing, the 2nd ends at -1 and the 3rd still uploads. The index past the
        // end stops the chain.
        if (position >= items.size()) {
            return;
        }
        final ImageItem item = items.get(position);

        imageUploadCenter.uploadImage(item, new CircleImageUploadCenter.UpLoadCallBack() {

            // Kept per callback instance, so progress throttling is tracked separately for each
            // image.
            float lastProgress;

            @Override
            public void onUpload(String url) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On the UI thread the next upload is started first, then the editor is
                        // redrawn from selectImages.
                        upLoadImageList(items, position + 1);
                        String suffix = item.width + ":" + item.height;
                        LogUtil.e(item.url + suffix);
                        mEditor.notifyDataSetChanged(selectImages);
                    }
                });
            }

            @Override
            public void onFailed() {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        item.status = -1;// 失败
                        mEditor.notifyDataSetChanged(selectImages);
                        upLoadImageList(items, position + 1);
                    }
                });
            }

            @Override
            public void onProgress(final float progress) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // The editor is redrawn only when progress rose by more than 0.01 since the last
                // redraw, or has reached 1. From 0, a report of 0.005 is skipped and 0.02 redraws
                // and becomes the new baseline.
                if (progress - lastProgress > 0.01f || progress == 1) { // 进度差大于0.01或上传完成时才刷新
                    lastProgress = progress;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.e(progress);
                            mEditor.notifyDataSetChanged(selectImages);
                        }
                    });
                }
            }
        });
    }

    /**
     * Uploads a single image with the same callbacks as the batch, but never moves on to another
     * item. It is public, so code outside this class can call it.
     */
    public void upLoadImageItem(final ImageItem item) {
        item.status = 0;
        imageUploadCenter.uploadImage(item, new CircleImageUploadCenter.UpLoadCallBack() {

            float lastProgress;

            @Override
            public void onUpload(String url) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String suffix = item.width + ":" + item.height;
                        LogUtil.e(item.url + "@#de<!--IMG#1-->@#de" + suffix);
                        mEditor.notifyDataSetChanged(selectImages);
                    }
                });
            }

            @Override
            public void onFailed() {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        item.status = -1;// 失败
                        mEditor.notifyDataSetChanged(selectImages);
                    }
                });
            }

            @Override
            public void onProgress(final float progress) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (progress - lastProgress > 0.01f || progress == 1) { // 进度差大于0.01或上传完成时才刷新
                    lastProgress = progress;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.e(progress);
                            mEditor.notifyDataSetChanged(selectImages);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case catches its own exceptions and most return early on an unexpected resultCode
        // or missing data, leaving the editor as it was.
        switch (requestCode) {
            case FROM_LOGIN:
                try {
                    // A successful login runs the publish path again from the start; a cancelled
                    // login leaves the draft as it is.
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    doArticlePublic();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case FROM_BIND:
                try {
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    doArticlePublic();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case FROM_LOCATION://位置
                try {
                    // Only non-empty extras overwrite the stored location text and coordinates, so
                    // an empty answer keeps the previous choice.
                    if (resultCode != FROM_LOCATION) {
                        return;
                    }
                    if (data == null) {
                        return;
                    }
                    String address = data.getStringExtra("intent_other");
                    if (!TextUtils.isEmpty(address)) {
                        tvLocation.setText(address);
                        location = address;
                    }
                    String coordinate = data.getStringExtra("intent_other_1");
                    if (!TextUtils.isEmpty(coordinate)) {
                        coordinates = coordinate;
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }

                break;
            case FROM_CIRCLE://圈子
                try {
                    if (resultCode != FROM_CIRCLE) {
                        return;
                    }
                    if (data == null) {
                        return;
                    }
                    // The chooser returns the full new selection as a JSON array in intent_bean,
                    // which replaces selectCircles. The label then shows the count, for example 3
                    // for three circles, or the plain prompt when none are left.
                    String beansString = data.getStringExtra("intent_bean");
                    List<CommunityStarBean> beans = JSON.parseArray(beansString, CommunityStarBean.class);
                    selectCircles.clear();
                    selectCircles.addAll(beans);
                    if (selectCircles.size() == 0) {
                        tvSelectCircle.setText(getString(R.string.circle_tv_select_circle));
                    } else {
                        tvSelectCircle.setText(getString(R.string.circle_tv_select_circle_count, beans.size()));
                    }
                } catch (Throwable e) {
                }
                break;
            case FROM_TOPIC://话题
                try {
                    if (resultCode != FROM_TOPIC) {
                        return;
                    }
                    if (data == null) {
                        return;
                    }
                    int topicId = 0;
                    String topicName = null;
                    if (data.hasExtra("intent_id")) {
                        topicId = data.getIntExtra("intent_id", 0);
                    }
                    if (data.hasExtra("intent_title")) {
                        topicName = data.getStringExtra("intent_title");
                    }
                    // Both a non-zero id and a name are required. The 2000 limit is checked
                    // against body plus #name# only when the body is not empty.
                    if (topicId == 0 || TextUtils.isEmpty(topicName)) {
                        return;
                    }
                    String content = mEditor.getContent().getContent();
                    String topic = "#" + topicName + "#";
                    if (!TextUtils.isEmpty(content) && (content + topic).length() > 2000) {
                        PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit_, 2000));
                        return;
                    }
                    SpannableString spannableString = FaceConversionUtil.insertTopic(context, String.valueOf(topicId), topicName);
                    EditText editText = mEditor.getCurrentFocusEdit();
                    if (editText == null) {
                        return;
                    }
                    // The topic span is inserted at the cursor of the editor's current field.
                    editText.getText().insert(editText.getSelectionStart(), spannableString);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case FROM_VOTE://投票
                try {
                    if (resultCode != FROM_VOTE) {
                        return;
                    }
                    if (data == null) {
                        return;
                    }
                    try {
                        // The vote editor returns its options as a serialized list in
                        // intent_other. voteList is cleared and refilled in place, so the same
                        // object stays with the adapter and with the vote editor launched from it.
                        List<String> lists = new ArrayList<>();
                        if (data.hasExtra("intent_other")) {
                            lists = UncheckedUtil.cast(data.getSerializableExtra("intent_other"));
                        }
                        voteList.clear();
                        voteList.addAll(lists);
                        // The adapter is created once, on the first vote result. Tapping any of
                        // its rows reopens the vote editor with the current options.
                        if (voteAdapter == null) {
                            voteAdapter = new CircleArticleVoteAdapter(recyclerVote);
                            recyclerVote.setAdapter(voteAdapter);
                            recyclerVote.setLayoutManager(new LinearLayoutManagerFix(context));
                            voteAdapter.setOnItemListener(new CanOnItemListener() {
                                @Override
                                public void onItemChildClick(View v, int position) {
                                    CommunityVoteEditActivity.startActivity(context, v, voteList);
                                }
                            });
                        }
                        // The vote block is shown only when at least one option came back; an
                        // empty list hides it again.
                        if (!Utils.isEmpty(voteList)) {
                            llVote.setVisibility(View.VISIBLE);
                            voteAdapter.setList(voteList);
                        } else {
                            llVote.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CODE_SELECT:
                try {
                    // Only a result with data and result code 1004 carries the picked items, in
                    // extra_result_items.
                    if (data != null && resultCode == 1004) {
                        final ArrayList<ImageItem> images = UncheckedUtil.cast(data.getSerializableExtra("extra_result_items"));
                        if (images != null) {
                            // The job receives selectImages but works on the picked list. Each
                            // picture without a url is resized with 2500 by 2500, watermarked with
                            // the app name, "@" and the user name, and measured. If the user bean
                            // cannot be read, the watermark text stays empty.
                            ThreadPool.getInstance().single(selectImages, new SingleJob<List<ImageItem>, List<ImageItem>>() {
                                        @Override
                                        public List<ImageItem> run(List<ImageItem> imageItems) {
                                            String waterMarkName = "";
                                            try {
                                                UserBean userBean = App.getInstance().getUserBean();
                                                String userName = userBean.Uname;
                                                waterMarkName = getString(R.string.app_name) + "@" + userName;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            for (ImageItem image : images) {
                                                if (TextUtils.isEmpty(image.url)) {
                                                    image.path = BitmapUtils.imageResize(context, image.path, 2500, 2500);
                                                    image.path = BitmapUtils.imageWatermark(context, image.path, waterMarkName);
                                                    image.status = 0;
                                                    // inJustDecodeBounds makes decodeFile read only the
                                                    // size into options, without loading pixels, so
                                                    // width and height cost little.
                                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                                    options.inJustDecodeBounds = true;
                                                    BitmapFactory.decodeFile(image.path, options);
                                                    image.width = options.outWidth;
                                                    image.height = options.outHeight;
                                                }
                                            }
                                            return imageItems;
                                        }
                                    }
                                    , new FutureListener<List<ImageItem>>() {
                                        @Override
                                        public void onFutureDone(List<ImageItem> arg) {
                                            if (context == null || context.isFinishing()) {
                                                return;
                                            }
                                            // Back on the UI thread, and only if the screen is
                                            // still open, the new images join selectImages, go
                                            // into the editor, and start uploading.
                                            selectImages.addAll(images);
                                            mEditor.addImages(images);
                                            upLoadImage();
                                        }
                                    });
                        }
                    }
                    // Runs whether or not images were picked: 500 ms later focus returns to the
                    // editor's current field and the keyboard is shown.
                    if (mEditor.getCurrentFocusEdit() != null) {
                        mToolBar.postDelayed(new  Runnable() {
                            @Override
                            public void run() {
                                mEditor.getCurrentFocusEdit().setFocusable(true);
                                mEditor.getCurrentFocusEdit().setFocusableInTouchMode(true);
                                mEditor.getCurrentFocusEdit().requestFocus();//选择完图片后重新获取焦点并弹出软键盘
                                showSoftInput(mEditor.getCurrentFocusEdit());
                            }
                        }, 500);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CODE_PREVIEW:
                try {
                    if (data == null) {
                        return;
                    }
                    // Any selected image missing from the returned extra_image_items is passed to
                    // mEditor.delImages together with selectImages. Membership uses contains, so
                    // it depends on ImageItem's equals. Without that extra, nothing is removed.
                    ArrayList<ImageItem> images = UncheckedUtil.cast(data.getSerializableExtra("extra_image_items"));
                    ArrayList<ImageItem> removes = new ArrayList<>();
                    if (images != null) {
                        for (ImageItem item : selectImages) {
                            if (!images.contains(item)) {
                                removes.add(item);
                            }
                        }
                    }
                    mEditor.delImages(removes, selectImages);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            // Login from the picture button only needs to finish; nothing is sent.
            case FROM_LOGIN_NO_SEND://从帖子编辑登录之后并不发送
                break;
            case FROM_SEARCH://漫画
                try {
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    if (data == null) {
                        return;
                    }
                    String id = null;
                    String title = null;
                    boolean isAutoComic = false;
                    if (data.hasExtra("intent_id")) {
                        id = data.getStringExtra("intent_id");
                    }
                    if (data.hasExtra("intent_title")) {
                        title = data.getStringExtra("intent_title");
                    }
                    if (data.hasExtra("intent_type")) {
                        isAutoComic = data.getBooleanExtra("intent_type", false);
                    }
                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(title)) {
                        return;
                    }
                    // The comic counts in its 《title》 form against the 2000 limit. intent_type
                    // chooses insertAutoComic over insertComic.
                    String comicText = "《" + title + "》";
                    if (mEditor.getContent().getLength() + comicText.length() > 2000) {
                        PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit_, 2000));
                        return;
                    }
                    SpannableString spannableString = null;
                    if (isAutoComic) {
                        spannableString = FaceConversionUtil.insertAutoComic(context, id, title);
                    } else {
                        spannableString = FaceConversionUtil.insertComic(context, id, title);
                    }
                    EditText editText = mEditor.getCurrentFocusEdit();
                    if (editText == null) {
                        return;
                    }
                    editText.getText().insert(editText.getSelectionStart(), spannableString);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case FROM_SEARCH_USER://@好友插入
                try {
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    if (data == null) {
                        return;
                    }
                    String id = null;
                    String title = null;
                    if (data.hasExtra("intent_id")) {
                        id = data.getStringExtra("intent_id");
                    }
                    if (data.hasExtra("intent_title")) {
                        title = data.getStringExtra("intent_title");
                    }
                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(title)) {
                        return;
                    }
                    // The length check uses the formatted @name text from the new_comment_at_name
                    // string resource.
                    String atUserText = context.getString(R.string.new_comment_at_name, title);
                    if (mEditor.getContent().getLength() + atUserText.length() > 2000) {
                        PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit_, 2000));
                        return;
                    }
                    SpannableString spannableString = FaceConversionUtil.insertAtUser(context, id, title);
                    EditText editText = mEditor.getCurrentFocusEdit();
                    if (editText == null) {
                        return;
                    }
                    Editable text = editText.getText();
                    // When the pick came from typing '@', that '@' at the very end of the field is
                    // deleted first. Then the user span and a space go in at the cursor; for
                    // example, "hi@" becomes "hi" followed by the span and a space.
                    if (text != null && isInputAt) {
                        int len = text.length();
                        if (len > 0) {
                            if (text.charAt(len - 1) == '@') {
                                text.delete(len - 1, len);
                            }
                        }
                    }
                    editText.getText().insert(editText.getSelectionStart(), spannableString);
                    editText.getText().insert(editText.getSelectionStart(), " ");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 发帖子
     */
    private void doArticlePublic() {
        // First stage of publishing. The checks run in order: login, young mode, phone binding,
        // then device name. A failed login opens login with FROM_LOGIN, and a missing binding
        // starts the binding flow with FROM_BIND; both come back here on RESULT_OK, while young
        // mode simply stops.
        LogUtil.debug(TAG, "doArticlePublic start.");
        UserBean userBean = App.getInstance().getUserBean();
        if (!checkLogin(userBean)) {
            LoginAccountActivity.startActivityForResult(context, FROM_LOGIN);
            return;
        }
        if (Utils.verifyYoungModeComment(context)) {
            return;
        }
        if (!checkTelBind(userBean)) {
            return;
        }
        if (userBean == null) {
            return;
        }
        // With a stored device name the post goes out at once. Otherwise the device list is
        // fetched first, and both its success and its failure paths still call the second stage,
        // so a failed fetch does not block publishing.
        String deviceName = SetConfigBean.getSelectDeviceName(context, userBean.Uid);
        if (TextUtils.isEmpty(deviceName)) {
            new BadgeLogicCenter(context).getDeviceData(new BadgeCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> strings) {
                    Utils.initSaveDeviceName(context, strings);
                    doArticlePublic(Utils.getUpToServerDeviceName(context, strings));
                }

                @Override
                public void onFailed(int errorCode) {
                    doArticlePublic(Utils.getUpToServerDeviceName(context));
                }
            });
        } else {
            doArticlePublic(Utils.getUpToServerDeviceName(context));
        }

    }

    /**
     * 发帖子2
     */
    private void doArticlePublic(String deviceTail) {
        UserBean userBean = App.getInstance().getUserBean();
        final EditContent content = mEditor.getContent();
        String contentText = content.getContent();
        String article_title = mArticleTitle.getText().toString().trim();

        // A post with an empty body stops with a hint toast; a title alone is not enough.
        if (content.isEmpty()) {
            PhoneHelper.getInstance().show(R.string.comment_input_hint1);
            return;
        }

        //敏感词判断
        int sensitiveWordCount = SensitiveWordsFilter.getInstance().getFilterCount(contentText);

        if (!TextUtils.isEmpty(article_title)) {
            sensitiveWordCount += SensitiveWordsFilter.getInstance().getFilterCount(article_title);
        }

        /**
         * 包括标题里的敏感词
         */
        if (sensitiveWordCount >= 2) {
            PhoneHelper.getInstance().show(R.string.community_sensitive_warning);
            return;
        }

        // A topic id that Utils.isNumeric accepts counts as a target, just like a circle. With
        // neither, and doPublic still false, the prompt dialog is shown and publishing stops until
        // a button is pressed.
        String topicTag = FaceConversionUtil.getTopic(contentText);//判断是否有话题,检测是否选择圈子
        if (!doPublic) {
            if ((selectCircles == null || selectCircles.isEmpty())
                    && !Utils.isNumeric(topicTag)) {
                CustomDialog dialog =
                        new CustomDialog.Builder(context)
                                .create();
                dialog.setMessage("选择圈子可以让更多人看到哦");

                // Continue drops images without a url from the editor, waits 1000 ms, then sets
                // doPublic and runs the publish path again from the login check; the prompt is
                // then skipped.
                dialog.setPositiveButton("继续发布", true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence message, boolean[] isCheck) {
                        UMengHelper.getInstance().onEventCircleClick(new UmengCircleClickBean("继续发布"));
                        mEditor.removeEmptyUrl();
                        mEditor.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (context == null || context.isFinishing()) {
                                    return;
                                }
                                doPublic = true;
                                doArticlePublic();
                            }
                        }, 1000);
                    }
                });
                // Choosing a circle only opens the chooser. The post is not sent until the user
                // presses publish again.
                dialog.setNegativeButton("选择圈子", true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence message, boolean[] isCheck) {
                        UMengHelper.getInstance().onEventCircleClick(new UmengCircleClickBean("选择圈子"));
                        CircleChooseActivity.startActivity(context, FROM_CIRCLE, selectCircles);
                    }
                });
                // Smh and Kmh platforms restyle the buttons, and Kmh also replaces the message.
                if (PlatformBean.isSmh()) {
                    dialog.setPositiveButtonTextColor(context.getResources().getColor(R.color.colorBlack3));
                    dialog.setNegativeButtonTextColor(context.getResources().getColor(R.color.colorPrimary));
                }
                if (PlatformBean.isKmh()) {
                    dialog.setMessage("主人~指定圈子发布可以让更多人看见哦 ・∀・");
                    dialog.setPositiveButtonTextColor(context.getResources().getColor(R.color.colorBlack3));
                    dialog.setPositiveButtonTextBold(false);
                    dialog.setNegativeButtonTextColor(context.getResources().getColor(R.color.colorBlack3));
                    dialog.setNegativeButtonTextBold(true);
                }
                dialog.show();
                return;
            }
        }
        // The first image without a url stops publishing with a dialog, and the loop returns after
        // it, so only one dialog shows. Continue removes such images from the editor and retries
        // after 1000 ms; retry uploads all images still missing a url.
        if (!selectImages.isEmpty()) {
            for (ImageItem item : selectImages) {
                if (TextUtils.isEmpty(item.url)) {

                    CustomDialog dialog =
                            new CustomDialog.Builder(context)
                                    .setMessage("主人，还有图片未上传成功哦(ﾟДﾟ#)")
                                    .setPositiveButton("继续发布", true, new CanDialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(CanBaseDialog dialog, int which, CharSequence message, boolean[] isCheck) {
                                            mEditor.removeEmptyUrl();
                                            mEditor.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (context == null || context.isFinishing()) {
                                                        return;
                                                    }
                                                    doArticlePublic();
                                                }
                                            }, 1000);

                                        }
                                    }).setNegativeButton("重新上传", true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence message, boolean[] isCheck) {
                                    upLoadImage();
                                }
                            }).create();
                    if (PlatformBean.isKmh()) {
                        dialog.setMessage("还有图片未上传成功哦(`o´)");
                        dialog.setPositiveButtonTextColor(context.getResources().getColor(R.color.colorBlack3));
                        dialog.setPositiveButtonTextBold(false);
                        dialog.setNegativeButtonTextBold(true);
                    }
                    dialog.show();
                    return;
                }

            }
        }
        // From here the send is committed: autosave stops and the draft is deleted before the
        // request. The progress dialog stays until a callback closes it.
        countDownTimer.cancel();
        aCache.remove("SAVE_COMNUNITY_ARTICLE");
        showProgressDialog(getString(R.string.msg_publishing));

        if (publicArticleRequest == null) {
            publicArticleRequest = new PublicArticleCircleRequest();
        }
        // Circle and topic ids are computed once here and captured for the task triggers in the
        // success callback.
        final List<Integer> starIds = getCircleIds();
        final List<Integer> topicIds = getTopicIds();
        String atuids = getAtUserIds();
        publicArticleRequest.setContent(contentText);
        publicArticleRequest.setTitle(article_title);
        // Only the first selected circle fills starName and starId; with none they are "" and 0,
        // while setStarids carries the full list.
        publicArticleRequest.setStarName(selectCircles.size() == 0 ? "" : selectCircles.get(0).Name);
        publicArticleRequest.setStarId(selectCircles.size() == 0 ? 0 : selectCircles.get(0).Id);
        publicArticleRequest.setStarids(starIds);
        publicArticleRequest.setTopicid(topicIds);
        publicArticleRequest.setLocation(location);
        publicArticleRequest.setCoordinates(coordinates);
        publicArticleRequest.currentPosition = 0;
        publicArticleRequest.setProductname(Constants.PRODUCT_NAME);
        publicArticleRequest.setPlatformname("android");
        publicArticleRequest.setDevice_tail(deviceTail);
        publicArticleRequest.setAtuids(atuids);
        // The image list sent is the values of content.getImages(), in that map's iteration order.
        Map<String, String> images = content.getImages();
        List<String> imagesLocal = new ArrayList<>();
        imagesLocal.addAll(images.values());
        publicArticleRequest.setImagesLocal(imagesLocal);
        //设置投票
        if (Utils.isEmpty(voteList)) {
            publicArticleRequest.setSpecial(0);
        } else {
            publicArticleRequest.setMultiple(0);
            publicArticleRequest.setPolloption(voteList);
            publicArticleRequest.setSpecial(1);
        }


        // selectImages is passed along with the request.
        communityLogicCenter.publicArticleImage(publicArticleRequest, selectImages, new CommunityCallBack() {
            @Override
            public void onSuccess(final Object response) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // A post that succeeds after the screen started finishing is not reported here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        String msg = null;
                        try {
                            if (response instanceof ResultBean) {
                                ResultBean result = (ResultBean) response;
                                msg = result.msg;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // The server's msg is shown when present; otherwise the generic success
                        // text.
                        PhoneHelper.getInstance().show(TextUtils.isEmpty(msg) ? getString(R.string.comment_send_success) : msg, Toast.LENGTH_SHORT, Gravity.CENTER);
                        //发送eventbus
                        Intent intent = new Intent("ACTION_RELEASE_ARTICLE_SUCCESS");
                        // The broadcast carries only starsId, the launch circle, which is 0 when
                        // the screen was opened without one, and not the circles picked later.
                        ArrayList<Integer> starides = new ArrayList<>();
                        starides.add(starsId);
                        intent.putIntegerArrayListExtra("intent_bean", starides);

                        EventBus.getDefault().post(intent);
                        EditText editText = mEditor.getCurrentFocusEdit();
                        if (editText != null) {
                            editText.requestFocus();
                        }


                        // Tasks run only when the activity below this one is a BaseActivity.
                        // POST_CARD always fires; the circle task fires only when star ids exist,
                        // and the topic task only when topic ids exist.
                        Activity topSecondActivity = App.getInstance().getAppCallBack().getTopSecondActivity();
                        if (topSecondActivity instanceof BaseActivity) {//更新任务

                            String starIdsString = null;
                            if (starIds != null && starIds.size() != 0) {
                                starIdsString = JSON.toJSONString(starIds);
                            }
                            UserTaskNewHelper.getInstance().executeTask((BaseActivity) topSecondActivity, TaskTriggerType.POST_CARD, starIdsString);

                            if (!TextUtils.isEmpty(starIdsString)) {
                                UserTaskNewHelper.getInstance().executeTask((BaseActivity) topSecondActivity, TaskTriggerType.ASSIGN_CIRCLE_PUBLIC_ARTICLE, starIdsString);
                            }

                            String topicIdsString = null;
                            if (topicIds != null && topicIds.size() != 0) {
                                topicIdsString = JSON.toJSONString(topicIds);
                            }
                            if (!TextUtils.isEmpty(topicIdsString)) {
                                UserTaskNewHelper.getInstance().executeTask((BaseActivity) topSecondActivity, TaskTriggerType.ASSIGN_TOPIC_PUBLIC_ARTICLE, topicIdsString);
                            }
                        }
                        Utils.finish(CommunityArticleEditActivity.this);
                    }
                });
            }

            @Override
            public void onFailed(final int errorCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 2005 opens verification and leaves the progress dialog for
                        // verifyCallback to close. 2007 finishes the screen after a toast for
                        // users with user_level below 3. -11 and 2008 show their toasts, -2 shows
                        // an image toast and falls through, and every other code only closes the
                        // progress dialog.
                        if (2005 == errorCode) {//需要验证
                            if (verificationDialog == null) {
                                verificationDialog = new VerificationDialog(context);
                                verificationDialog.setVerifyCallback(verifyCallback);
                            }
                            verificationDialog.show();
                            return;
                        } else if (2007 == errorCode) {
                            cancelProgressDialog();
                            if (userBean != null) {
                                if (userBean.user_level < 3) {
                                    PhoneHelper.getInstance().show(R.string.submit_busy_msg3);
                                }
                            }
                            finish();
                            return;
                        } else if (-11 == errorCode) {
                            cancelProgressDialog();
                            PhoneHelper.getInstance().show(R.string.submit_busy_msg1);
                            return;
                        } else if (-2 == errorCode) {
                            PhoneHelper.getInstance().show(R.string.community_image_failed);
                        } else if (2008 == errorCode) {
                            cancelProgressDialog();
                            PhoneHelper.getInstance().show(R.string.community_public_failed);
                            return;
                        }
                        cancelProgressDialog();
                    }
                });
            }
        });


    }

    private String getAtUserIds() {
        // Collects the @user ids found in the body, each followed by a comma; for example, ids 12
        // and 34 give "12,34,". The order follows the Set's iteration order. Returns an empty
        // string when there are none or reading fails.
        String result = "";
        try {
            String content = mEditor.getContent().getContent();
            Set<String> uidsFromContent = FaceConversionUtil.getAtUidsFromContent(content);
            StringBuilder builder = new StringBuilder();
            for (String uid : uidsFromContent) {
                builder.append(uid + ",");
            }
            result = builder.toString();

        } catch (Throwable e) {

        }
        return result;
    }


    private List<Integer> getTopicIds() {
        // Always returns one element. The single topic found in the body is parsed as an int; when
        // there is none or it is not numeric, the exception adds 0 instead. For example, a topic
        // "123" gives [123] and no topic gives [0].
        List<Integer> topicIds = new ArrayList<>();
        try {
            String content = mEditor.getContent().getContent();
            String topicIdsString = FaceConversionUtil.getTopic(content);
            int topicId = Integer.parseInt(topicIdsString);
            topicIds.add(topicId);
        } catch (Throwable e) {
            topicIds.add(0);
        }
        return topicIds;
    }

    private List<Integer> getCircleIds() {
        // Puts starsId first when it is non-zero, then adds each selected circle id not already
        // present. For example, starsId 5 with selected 5 and 7 gives [5, 7]. starsId stays in the
        // list even when the chooser result has dropped that circle from selectCircles.
        List<Integer> circleIds = new ArrayList<>();
        if (starsId != 0) {
            circleIds.add(starsId);
        }
        if (selectCircles != null && selectCircles.size() != 0) {
            for (int i = 0; i < selectCircles.size(); i++) {
                CommunityStarBean selectCircle = selectCircles.get(i);
                int starId = selectCircle.Id;
                if (!circleIds.contains(starId)) {
                    circleIds.add(starId);
                }
            }
        }
        return circleIds;
    }

    @Override
    public void onBackPressed() {
        // An open emoji panel is closed first. Only a later back press records whether the title
        // had focus and shows the save-or-quit sheet.
        hideKeyBoard(mArticleTitle);
        if (mEmojiLayout.getVisibility() == View.VISIBLE) {
            mEmojiLayout.setVisibility(View.GONE);
        } else {
            isTitleFocus = mArticleTitle.isFocused();
            showBottomSheet();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed through onBackPressed, so the same panel-then-sheet
        // order applies to the hardware key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showBottomSheet() {
        try {
            EditContent content = mEditor.getContent();
            String article_title = mArticleTitle.getText().toString().trim();
            // With an empty title and body there is nothing to keep, so the screen closes at once
            // and no sheet is shown.
            if (article_title.isEmpty() && content.getContent().isEmpty()) {
                Utils.finish(this);
                return;
            }
            if (bottomSheet == null) {
                bottomSheet = new BaseBottomSheetDialog(context);
                if (PlatformBean.isKmh()) {
                    sheetView = LayoutInflater.from(context).inflate(R.layout.kmh_dialog_share_image_bottom, null);
                } else {
                    sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_share_image_bottom, null);
                }
                // Save and quit are handled by this activity's onClick; cancel only closes the
                // sheet.
                sheetView.findViewById(R.id.tv_save).setOnClickListener(this);
                sheetView.findViewById(R.id.tv_quit).setOnClickListener(this);
                sheetView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeBottomSheet();
                    }
                });
                bottomSheet.setContentView(sheetView);
                // The sheet view's parent, which exists once setContentView has run, is made
                // transparent and set to its collapsed state before showing. The same steps run
                // again when an existing sheet is reused.
                View parent = (View) sheetView.getParent();
                parent.setBackgroundColor(Color.TRANSPARENT);
                BottomSheetBehavior<View> headerBehavior = BottomSheetBehavior.from(parent);
                headerBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheet.show();
            } else {
                View parent = (View) sheetView.getParent();
                parent.setBackgroundColor(Color.TRANSPARENT);
                BottomSheetBehavior<View> headerBehavior = BottomSheetBehavior.from(parent);
                headerBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheet.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses and forgets the sheet, so showBottomSheet builds a fresh one next time.
     */
    private void closeBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses the sheet without forgetting it, then acts on the pressed button.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        if (v.getId() == R.id.tv_quit) {
            // Quit discards the draft and closes the screen.
            aCache.remove("SAVE_COMNUNITY_ARTICLE");
            Utils.finish(this);
            EditText editText = mEditor.getCurrentFocusEdit();
            if (editText != null) {
                editText.requestFocus();
            }
        } else if (v.getId() == R.id.tv_save) {
            /**
             * 保存草稿
             */
            final EditContent content = mEditor.getContent();
            // Save writes the draft the same way the autosave tick does, or removes it when title
            // and body are empty, then closes the screen.
            String textContent = content.getContent();
            String article_title = mArticleTitle.getText().toString().trim();
            if (TextUtils.isEmpty(textContent) && TextUtils.isEmpty(article_title)) {
                aCache.remove("SAVE_COMNUNITY_ARTICLE");
                LogUtil.debug(TAG, "remove cache");
            } else {
                LogUtil.debug(TAG, "set cache");
                content.setTitle(article_title);
                if (selectImages != null) {
                    Map<String, String> imagesSizeLocal = content.getImagesSizeLocal();
                    for (ImageItem item : selectImages) {
                        imagesSizeLocal.put("file://" + item.path, item.width + ":" + item.height);
                    }
                }
                Utils.saveObject("SAVE_COMNUNITY_ARTICLE", content);
            }
            Utils.finish(this);
            EditText editText = mEditor.getCurrentFocusEdit();
            if (editText != null) {
                editText.requestFocus();
            }
        }
    }

    /**
     * Closes at once when title and body are empty. Otherwise a non-cancelable dialog offers exit,
     * which removes the draft and closes, or continue, which restores focus to the body or to the
     * title, depending on isTitleFocus.
     */
    private void showExitDialog() {

        final EditContent content = mEditor.getContent();
        String article_title = mArticleTitle.getText().toString().trim();

        if (article_title.isEmpty() && content.getContent().isEmpty()) {
            Utils.finish(this);
            return;
        }
        int textColor = getResources().getColor(R.color.themeBlack6);
        new CustomDialog.Builder(context)
                .setMessage(R.string.community_edit_msg)
                .setMessageTextColor(textColor)
                .setNegativeButton(R.string.community_edit_exit, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence message, boolean[] isCheck) {
                        aCache.remove("SAVE_COMNUNITY_ARTICLE");
                        Utils.finish(CommunityArticleEditActivity.this);
                        EditText editText = mEditor.getCurrentFocusEdit();
                        if (editText != null) {
                            editText.requestFocus();
                        }
                    }
                }).setPositiveButton(R.string.community_edit_continue, true, new CanDialogInterface.OnClickListener() {
            @Override
            public void onClick(CanBaseDialog dialog, int which, CharSequence message, boolean[] isCheck) {

                EditText editText = mEditor.getCurrentFocusEdit();
                if (editText != null && !isTitleFocus) {
                    editText.requestFocus();
                } else {
                    String title = mArticleTitle.getText().toString().trim();
                    // When the title is restored, the cursor moves to the end of its trimmed text.
                    mArticleTitle.requestFocus();//获取焦点
                    if (!TextUtils.isEmpty(title)) {
                        mArticleTitle.setSelection(title.length());//光标移到末尾
                    }
                }
            }
        }).setCancelable(false)
                .show();
    }

    /**
     * Recorded by onBackPressed before the sheet is shown, so showExitDialog knows where to return
     * focus.
     */
    private boolean isTitleFocus;

    /**
     * 重新编辑
     *
     * @param content
     */
    private void showReEditDialog(EditContent content) {
        // Loads the draft straight into the editor and title, converting stored emoji codes back
        // for editing, then restarts autosave. It rebuilds selectImages from the draft and passes
        // every image in it to upLoadImageList from index 0. Any exception is swallowed, leaving
        // whatever was loaded so far.
        try {
            mEditor.setContent(content);
            LogUtil.info("dev", "评论=" + content.getContent());
            String title = content.getTitle();
            mArticleTitle.setText(FaceConversionUtil.getExpressionContinueEditingString(title, context, false));
            countDownTimer.start();
            selectImages = mEditor.getReImageList(content);
            upLoadImageList(selectImages, 0);
        } catch (Throwable e) {
        }
    }

    @Override
    public void hideFaceView() {
        // Guarded because the editor may call this before ButterKnife has bound the panel.
        if (mEmojiLayout != null) {
            mEmojiLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Value passed to beforeTextChanged, compared in afterTextChanged to tell whether this change
     * added text.
     */
    int beforeLength = 0;

    @Override
    public void beforeTextChanged(int start) {
        beforeLength = start;
    }

    @Override
    public void afterTextChanged(int start, EditText editText) {
        try {
            // Clears isInputAt on every change, then sets it again only when text was added and
            // the field now ends with '@', which opens the contact picker. For example, typing '@'
            // after "hi" gives "hi@" and opens it, while deleting back to an '@' does not.
            isInputAt = false;
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    int len = text.length();
                    if (len > 0) {
                        if (start > beforeLength) {
                            if (text.charAt(len - 1) == '@') {//输入@时打开好友选择
                                isInputAt = true;
                                insertUser();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void setInputNumber(String number) {
        // Shows the count, and the publish button is enabled only when it is non-zero. For
        // example, "0" disables the button and sets the grey background, and "15" enables it with
        // white text.
        if (mInputNumber != null) {
            mInputNumber.setText(number);
        }
        if (Integer.parseInt(number) == 0) {
            mToolBar.tv_right.setEnabled(false);
            mToolBar.tv_right.setBackgroundResource(R.drawable.shape_radius11dp_e5_bg);
        } else {
            mToolBar.tv_right.setEnabled(true);
            mToolBar.tv_right.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            mToolBar.tv_right.setBackgroundResource(R.drawable.shape_radius11dp_gra_bg);
        }
    }

    /**
     * 若mArticleTitle获取到焦点，则返回mArticleTitle；否则返回mEditor.getCurrentFocusEdit
     *
     * @return
     */
    public EditText getCurrentFocusEdit() {
        // The title takes priority when it has focus; otherwise the editor's current field is
        // returned, or null before the editor is bound.
        if (mArticleTitle != null && mArticleTitle.hasFocus()) {
            return mArticleTitle;
        }
        if (mEditor != null) {
            return mEditor.getCurrentFocusEdit();
        }
        return null;
    }

    @Override
    public void showSoftInput(EditText currentFocusEdit) {
        // The window is switched to resize mode before the keyboard is forced open, so the layout
        // shrinks rather than being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputManager.showSoftInput(currentFocusEdit, InputMethodManager.SHOW_FORCED);
    }

    private void setEdtTextSelection(EditText mArticleTitle, int length) {
        // On IndexOutOfBoundsException the position is retried one lower while it stays above 0.
        // For example, a failure at 3 retries 2 and then 1, and a failure at 1 stops without
        // retrying 0.
        try {
            mArticleTitle.setSelection(length);
        } catch (IndexOutOfBoundsException e) {
            int len = length - 1;
            if (len > 0) {
                setEdtTextSelection(mArticleTitle, len);
            }
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the autosave ticks so they do not keep reading the editor after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The keyboard is reopened 500 ms after every resume, including the return from the
            // picker and from other screens, unless the screen is finishing.
            mToolBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((context != null && !context.isFinishing())) {
                        Utils.showSoftInput(context);
                    }
                }
            }, 500);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private boolean checkLogin(UserBean userBean) {
        // A null user or a user whose type is "device", compared without case, counts as not
        // logged in; the keyboard is closed so the login screen is not covered.
        if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
            /**
             * 收软键盘
             */
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(mInputNumber.getWindowToken(), 0);
            }
            return false;
        } else {
            return true;
        }
    }

    private boolean checkTelBind(UserBean userBean) {
        boolean result = false;
        // Anything other than ismkxq equal to 1 hides the keyboard, starts the phone-binding flow
        // with FROM_BIND and returns false. Its result brings control back through
        // onActivityResult.
        if (userBean == null || userBean.ismkxq != 1) {
            /**
             * 收软键盘
             */
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(mInputNumber.getWindowToken(), 0);
            }

            UVerificationBindHelper verificationBindHelper = new UVerificationBindHelper(null, context, null);
            verificationBindHelper.setRequestCode(FROM_BIND);
            verificationBindHelper.bindPhoneAuth();
        } else {
            result = true;
        }
        return result;

    }

    /**
     * 插入漫画
     */
    private void insertComic() {
        // Counts the "[url:" tokens that are directly followed by a 《title》 in the body, and at 10
        // or more shows the limit toast instead of opening the search. For example, "[url:abc]《T》"
        // counts once, while a space inside either part stops the match.
        String content = mEditor.getContent().getContent();
        if (!TextUtils.isEmpty(content)) {
            String url = "\\[url:[\\S]+?\\]";
            String ming = "《\\S+?\\\u300B";
            Pattern p = Pattern.compile(url + ming);
            int count = 0;
            Matcher m = p.matcher(content);
            while (m.find()) {
                count++;
            }
            if (count >= 10) {
                PhoneHelper.getInstance().show(R.string.insert_comic_limit);
                return;
            }
        }
        Intent intent = new Intent(context, BookInputActivity.class);
        // Opens the book search with type 3; its result comes back as FROM_SEARCH.
        intent.putExtra("type", 3);
        Utils.startActivityForResult(null, context, intent, FROM_SEARCH);
    }

    public int getREQUEST_CODE_PREVIEW() {
        return REQUEST_CODE_PREVIEW;
    }

    /**
     * Returns the live list, not a copy, so callers see and change the same images the upload code
     * uses.
     */
    public List<ImageItem> getSelectImages() {
        return selectImages;
    }


    /**
     * 投票
     */
    List<String> voteList = new ArrayList<>();
    /**
     * Created on the first vote result in onActivityResult; it is null before that.
     */
    private CircleArticleVoteAdapter voteAdapter;
}
