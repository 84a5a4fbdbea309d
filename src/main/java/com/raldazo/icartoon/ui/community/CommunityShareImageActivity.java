/*
 * Runs the screen for composing an image post for the community. The user picks up to nine images,
 * writes body text in a rich editor, and may add circles, one topic, @-mentions, comic links and a
 * poll before publishing. A worker thread watermarks picked images and reads their sizes, and the
 * images are then uploaded one at a time. Publishing waits for login, phone binding and content
 * checks, then sends a PublicArticleCircleRequest through CommunityLogicCenter. A three-second
 * timer keeps a draft under SAVE_COMNUNITY_IMAGE, which initData restores on the next launch, and
 * picker results return through onActivityResult by request code.
 */
package com.raldazo.icartoon.ui.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.raldazo.icartoon.ui.adapter.ShareImageAdapter;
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
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.InputUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.VerificationDialog;
import com.raldazo.icartoon.view.draweetextview.DraweeEditView;
import com.raldazo.icartoon.view.imagepicker.ImageGridActivity;
import com.raldazo.icartoon.view.imagepicker.ImagePicker;
import com.raldazo.icartoon.view.imagepicker.ImagePreviewDelActivity;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;
import com.raldazo.icartoon.view.other.AdjustSizeRelativeLayout;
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
 * Implements RichTextEditor.OnActionListener so the editor can report text changes, character
 * counts, focus and keyboard requests back to this screen. View.OnClickListener handles the save
 * and quit buttons of the bottom sheet shown on back press.
 */
public class CommunityShareImageActivity extends SwipeBackActivity implements View.OnClickListener, RichTextEditor.OnActionListener {
    private final String TAG = "CommunityShareImageActivity";
    @BindView(R.id.mToolBar)
    MyToolBar mToolBar;
    @BindView(R.id.mArticleTitle)
    DraweeEditView mArticleTitle;
    @BindView(R.id.tv_select_circle)
    TextView tvSelectCircle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.recyclerVote)
    RecyclerView recyclerVote;
    @BindView(R.id.ll_vote)
    LinearLayout llVote;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.mEditor)
    RichTextEditor mEditor;
    @BindView(R.id.mInputNumber)
    TextView mInputNumber;
    @BindView(R.id.mEmojiLayout)
    RelativeLayout mEmojiLayout;
    @BindView(R.id.mLoadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.mEmojiPager)
    ViewPagerFixed mEmojiPager;
    @BindView(R.id.mEmojiTab)
    TabPagerWidgetEmoji mEmojiTab;
    @BindView(R.id.iv_emoji)
    ImageView btnEmoji;
    @BindView(R.id.iv_upload)
    ImageView btnImage;
    @BindView(R.id.rootView)
    AdjustSizeRelativeLayout rootView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_topic)
    ImageView ivTopic;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_vote)
    ImageView ivVote;
    @BindView(R.id.space_vote)
    Space spaceVote;

    /**
     * Request codes for login and phone binding; a RESULT_OK return on FROM_LOGIN or FROM_BIND
     * restarts publishing. FROM_LOGIN_NO_SEND is used when the add-image tile needs a login, and
     * its return resumes nothing.
     */
    private final int FROM_LOGIN = 21;
    private final int FROM_BIND = 22;
    private final int FROM_LOGIN_NO_SEND = 23;
    /**
     * FROM_SEARCH brings back a picked comic and FROM_SEARCH_USER a picked user to mention.
     */
    private final int FROM_SEARCH = 32;
    private final int FROM_SEARCH_USER = 33;

    /**
     * Unlike the login codes, these four results are accepted only when resultCode equals the
     * request code itself, not RESULT_OK.
     */
    private final int FROM_LOCATION = 102;
    private final int FROM_CIRCLE = 103;
    private final int FROM_TOPIC = 104;
    private final int FROM_VOTE = 105;
    /**
     * Set when typing '@' opened the contact picker, so the returned mention replaces that '@'.
     * The @ button and every afterTextChanged call clear it.
     */
    private boolean isInputAt = false;

    /**
     * Emoji pages shown in mEmojiPager; cleared and rebuilt each time setupViewPager runs.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private ShareImageAdapter adapter;
    /**
     * Circle passed in at launch, 0 when none. It also scopes CircleImageUploadCenter and is the
     * only id put into the success event.
     */
    private int starsId;//圈子ID
    private String starsName;//圈子name
    private String starsImg;//圈子头像

    /**
     * Topic passed by startActivityFromTopic; initData inserts it into the body once, and only
     * when no draft is restored.
     */
    private int topicId;
    private String topicName;
    private View sheetView;
    /**
     * Created on the first back press and reused until closeBottomSheet dismisses it and sets it
     * to null.
     */
    private BaseBottomSheetDialog bottomSheet;
    private InputMethodManager inputManager;
    private VerificationDialog verificationDialog;
    /**
     * When true, the prompt about posting without a circle is skipped. The publish button resets
     * it to false on every tap, and only that prompt's continue button sets it.
     */
    private boolean doPublic = false;
    /**
     * True only when a fresh screen opens the image picker at once, so the first onResume does not
     * raise the keyboard; onResume clears it.
     */
    private boolean isHideSoft;

    /**
     * Images shown by the adapter, uploaded, saved with drafts and published. The publish dialogs
     * may replace it with a filtered copy, and they then call adapter.setImages so the grid shows
     * the same list.
     */
    private List<ImageItem> selectImages = new ArrayList<>();
    /**
     * Circles chosen in CircleChooseActivity, plus the launch circle added by initSelectStars.
     */
    private List<CommunityStarBean> selectCircles = new ArrayList<>();
    /**
     * Poll options; an empty list publishes the post with special 0 and no poll.
     */
    List<String> voteList = new ArrayList<>();

    private CircleImageUploadCenter imageUploadCenter;
    private ACache aCache;
    private CommunityLogicCenter communityLogicCenter;
    private PublicArticleCircleRequest publicArticleRequest;
    /**
     * Draft autosave timer, started in initData or showReEditDialog and cancelled when publishing
     * starts and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private VerificationDialog.VerificationCallBack verifyCallback;
    /**
     * Set only from a FROM_LOCATION result and passed to the request as is, so it is null when
     * never set; coordinates works the same way.
     */
    private String location;
    private String coordinates;//坐标
    private CircleArticleVoteAdapter voteAdapter;
    private File saveFile;

    /**
     * Captured in onBackPressed so the continue button of showExitDialog can put focus back on the
     * title.
     */
    private boolean isTitleFocus;//是否在标题有焦点点击的返回

    /**
     * Position the adapter reports for the add-image tile instead of an index into selectImages.
     */
    private final int IMAGE_ITEM_ADD = -1;
    private final int REQUEST_CODE_SELECT = 10001;
    private final int REQUEST_CODE_PREVIEW = 10002;

    /**
     * Opens the composer with no preset circle or topic. A user whose isclose is 1 gets a toast
     * and the screen is not opened; each of the three launchers applies this same guard.
     */
    public static void startActivity(Context context) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.isclose == 1) {
            PhoneHelper.getInstance().show(R.string.user_block_community_toast);
            return;
        }
        Intent intent = new Intent(context, CommunityShareImageActivity.class);
        Utils.startActivityForResult(null, context, intent, 101);
    }

    /**
     * Presets a circle. initData reads these three extras, and initSelectStars shows the circle as
     * already chosen when both the id and the name are present.
     */
    public static void startActivity(Context context, int starsId, String starsName, String starsImage) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.isclose == 1) {
            PhoneHelper.getInstance().show(R.string.user_block_community_toast);
            return;
        }
        Intent intent = new Intent(context, CommunityShareImageActivity.class);
        intent.putExtra("starsId", starsId);
        intent.putExtra("starsName", starsName);
        intent.putExtra("starsImg", starsImage);
        Utils.startActivityForResult(null, context, intent, 101);
    }

    /**
     * Presets a topic, which initData inserts into the body when no draft is restored.
     */
    public static void startActivityFromTopic(Context context, int topicId, String topicName) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.isclose == 1) {
            PhoneHelper.getInstance().show(R.string.user_block_community_toast);
            return;
        }
        Intent intent = new Intent(context, CommunityShareImageActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        Utils.startActivityForResult(null, context, intent, 101);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so views built during creation use it, and the
        // swipe-back gesture is switched off for this screen.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        mSwipeBackLayout.setEnableGesture(false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_share);
        ButterKnife.bind(this);

        if (PlatformBean.isIym()) {
            InputUtils.assist(rootView);
        }

        // Result code 101 is set at the start, so the caller gets it whichever way this screen
        // closes.
        setResult(101);

        // Registers this activity as the editor's host and action listener. The editor then calls
        // setInputNumber, afterTextChanged, showSoftInput and the other listener methods below.
        mEditor.setCommunityArticleEditActivity(this, this);
        setToolbar(mToolBar);

        // Styles the toolbar's right text view as a 44x22 dp publish button. It starts disabled,
        // and setInputNumber enables it once the body count is above zero.
        Toolbar.LayoutParams tvRightParams = (Toolbar.LayoutParams) mToolBar.tv_right.getLayoutParams();
        tvRightParams.height = PhoneHelper.getInstance().dp2Px(22);
        tvRightParams.width = PhoneHelper.getInstance().dp2Px(44);
        tvRightParams.rightMargin = PhoneHelper.getInstance().dp2Px(16);
        mToolBar.tv_right.setLayoutParams(tvRightParams);
        mToolBar.tv_right.setText(getResources().getString(R.string.circle_tv_public));
        mToolBar.tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mToolBar.tv_right.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
        mToolBar.tv_right.setBackgroundResource(R.drawable.shape_radius11dp_gra_bg);
        mToolBar.tv_right.setVisibility(View.VISIBLE);
        mToolBar.tv_right.setEnabled(false);
        mToolBar.setTextCenter(R.string.ip_share_image);
        TextView titleTextView = mToolBar.getTitleTextView();
        if (titleTextView != null) {
            titleTextView.setTextSize(16);
        }

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Emoji groups load asynchronously. The loading view covers the panel until setupViewPager
        // runs or the error state is shown.
        getEmojiData();

        // The adapter caps the grid at 9 images, the same limit the picker uses when it is given 9
        // minus the current count.
        adapter = new ShareImageAdapter(this, selectImages, 9);
        adapter.setOnItemClickListener(new ShareImageAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(mInputNumber.getWindowToken(), 0);
                }
                // A failed upload (status -1) is retried on tap when the network is up. Any other
                // image opens the preview with the full list, and the list that comes back is
                // matched up under REQUEST_CODE_PREVIEW.
                if (position != IMAGE_ITEM_ADD) {
                    ImageItem imageItem = selectImages.get(position);
                    if (imageItem.status == -1) {
                        if (PhoneHelper.getInstance().isNetworkAvailable()) {
                            upLoadImageItem(imageItem);
                        } else {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    } else {
                        Intent intent = new Intent(CommunityShareImageActivity.this, ImagePreviewDelActivity.class);
                        intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                        intent.putExtra("selected_image_position", position);
                        intent.putExtra("extra_from_items", true);
                        Utils.startActivityForResult(null, context, intent, REQUEST_CODE_PREVIEW);
                    }
                } else {
                    // The add tile needs a real login. The picker may only fill the free slots, so
                    // with 3 images selected the limit is 6.
                    if (checkLogin(App.getInstance().getUserBean())) {
                        ImagePicker.getInstance().setMultiMode(true);
                        ImagePicker.getInstance().setCrop(false);
                        ImagePicker.getInstance().setSelectLimit(9 - selectImages.size());

                        Intent intent = new Intent(CommunityShareImageActivity.this, ImageGridActivity.class);
                        Utils.startActivityForResult(null, context, intent, REQUEST_CODE_SELECT);
                    } else {
                        LoginAccountActivity.startActivityForResult(context, FROM_LOGIN_NO_SEND);
                    }
                }
            }

            @Override
            public void onItemDelete(View view, int position) {
                // Removes the image and gives the list back to the adapter so the strip redraws.
                if (selectImages.size() >= position) {
                    selectImages.remove(position);
                    adapter.setImages(selectImages);
                }
            }
        });

        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The poll button and its spacer stay hidden unless Constants.community_vote_turn is 1.
        if (Constants.community_vote_turn == 1) {
            ivVote.setVisibility(View.VISIBLE);
            spaceVote.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        //发布
        mToolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(mInputNumber.getWindowToken(), 0);
                }
                // Each tap starts with doPublic false, so the no-circle prompt can appear again.
                doPublic = false;
                doArticlePublic();
            }
        });
        //标题
        mArticleTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                // While the title has focus the bottom toolbar is hidden, so its insert buttons
                // cannot be used for the title. On blur the text is set again through setText and
                // the toolbar comes back.
                if (!isFocus) {
                    mArticleTitle.setText(mArticleTitle.getText());
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.GONE);
                }
            }
        });

        mArticleTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the title closes the emoji panel. Returning false lets the touch go on
                // to normal focus and cursor handling.
                hideFaceView();
                return false;
            }
        });

        mArticleTitle.setDelKeyEventListener(new DraweeEditView.OnDelKeyEventListener() {
            @Override
            public boolean onDeleteClick(EditText et) {
                try {
                    String currData = mArticleTitle.getText().toString().trim();
                    // Backspace with the cursor after a trailing "}" or "]" removes the whole
                    // bracketed token from its last opening bracket. For example, "hi[smile]"
                    // becomes "hi". Returning true consumes the key so the default
                    // single-character delete does not also run.
                    if (!TextUtils.isEmpty(currData) && currData.endsWith("}")) {
                        int end = mArticleTitle.getSelectionStart();
                        //没找到则返回-1,找得到就直接返回值
                        int ret = currData.lastIndexOf("{");
                        if (ret != -1 && end == mArticleTitle.getText().length()) {
                            try {
                                mArticleTitle.getText().delete(ret, end);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    } else if (!TextUtils.isEmpty(currData) && currData.endsWith("]")) {
                        int end = mArticleTitle.getSelectionStart();
                        //没找到则返回-1,找得到就直接返回值
                        int ret = currData.lastIndexOf("[");
                        if (ret != -1 && end == mArticleTitle.getText().length()) {
                            try {
                                mArticleTitle.getText().delete(ret, end);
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int ii, int count) {
                // Caps the title at 50 characters by deleting what was just inserted. With start
                // 50, ii 0 and count 1, delete(50, 51) removes the new character. The delete
                // re-enters this watcher, but the text is back at 50, so the branch does not run
                // again. The cursor is then moved to the end.
                if (charSequence.length() > 50) {
                    PhoneHelper.getInstance().show(R.string.community_title_edt_hint);
                    Editable newData = mArticleTitle.getText().delete(start, (start + count) - ii);
                    setEdtTextSelection(mArticleTitle, newData.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rootView.setSoftKeyBoardListener(new AdjustSizeRelativeLayout.SoftkeyBoardListener() {
            @Override
            public void keyBoardVisable(int height) {
                // When the keyboard appears, the emoji panel is closed and its button icon reset,
                // so the panel and the keyboard never show together.
                btnEmoji.setImageResource(R.mipmap.icon_samllface_line);
                mEmojiLayout.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardInvisable(int height) {

            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each extra is read only when present, so a missing one leaves its field at 0 or null.
        Intent intent = getIntent();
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

        initSelectStars();
        // The upload center is tied to the launch circle id. It must exist before any upload
        // starts, and uploads can start from the picker result or the draft restore below.
        imageUploadCenter = new CircleImageUploadCenter(starsId);

        aCache = Utils.getACache(context);
        communityLogicCenter = new CommunityLogicCenter(context);

        // Runs for one hour and ticks every 3 seconds, which is 1200 ticks. Each tick saves the
        // title, body and image sizes as a draft, or deletes the draft when both title and body
        // are empty.
        this.countDownTimer = new CountDownTimer(1 * 60 * 60 * 1000, 3 * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                EditContent content = mEditor.getContent();
                String editContent = content.getContent();
                String title = mArticleTitle.getText().toString().trim();
                if (TextUtils.isEmpty(editContent) && TextUtils.isEmpty(title)) {
                    aCache.remove("SAVE_COMNUNITY_IMAGE");
                    LogUtil.debug(TAG, "remove cache");
                } else {
                    //每隔三秒保存数据
                    LogUtil.debug(TAG, "set cache");

                    content.setTitle(title);
                    if (selectImages != null) {
                        Map<String, String> imagesSizeLocal = content.getImagesSizeLocal();
                        for (ImageItem item : selectImages) {
                            imagesSizeLocal.put("file://" + item.path, item.width + ":" + item.height);
                        }
                    }
                    Utils.saveObject("SAVE_COMNUNITY_IMAGE", content);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        // With no saved draft, the picker opens at once and isHideSoft keeps the keyboard down for
        // that first resume. With a draft, the restore waits 500 ms and hides the keyboard first.
        final EditContent content = (EditContent) aCache.getAsObject("SAVE_COMNUNITY_IMAGE");
        if (content == null) {
            isHideSoft = true;
            ImagePicker.getInstance().setMultiMode(true);
            ImagePicker.getInstance().setCrop(false);
            ImagePicker.getInstance().setSelectLimit(9 - selectImages.size());

            Intent intent1 = new Intent(CommunityShareImageActivity.this, ImageGridActivity.class);
            Utils.startActivityForResult(null, context, intent1, REQUEST_CODE_SELECT);

            LogUtil.debug(TAG, "no ache exist.");
            this.countDownTimer.start();

            boolean isAdd = false;
            // The launch topic goes in at the cursor of the focused editor unless it would push
            // the body past 2000 characters. For example, a body of 1995 plus #abc# (5) makes
            // exactly 2000 and still fits.
            if (topicId != 0 && !TextUtils.isEmpty(topicName)) {
                isAdd = true;
                if (mEditor.getContent().getLength() + ("#" + topicName + "#").length() > 2000) {
                    PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit_, 2000));
                    isAdd = false;
                }
                if (isAdd) {
                    //插入话题
                    SpannableString spannableString = FaceConversionUtil.insertTopic(context, String.valueOf(topicId), topicName);
                    EditText editText = mEditor.getCurrentFocusEdit();
                    if (editText != null) {
                        editText.getText().insert(editText.getSelectionStart(), spannableString);
                    }
                }
            }
        } else {
            LogUtil.debug(TAG, "ache exist.");

            mToolBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.hideSoftInput(CommunityShareImageActivity.this);

                    showReEditDialog(content);
                }
            }, 500);
        }

        // Used on publish failure code 2005. Passing verification runs the whole publish flow
        // again from the login checks; cancelling closes the progress dialog, with a toast when
        // showMsg is true.
        verifyCallback = new VerificationDialog.VerificationCallBack() {
            @Override
            public void verifySuccess() {
                doArticlePublic();
            }

            @Override
            public void verifyCancel(boolean showMsg) {
                cancelProgressDialog();
                if (showMsg) {
                    PhoneHelper.getInstance().show(R.string.verification_failed);
                }
            }
        };
    }

    /**
     * 初始化圈子
     */
    private void initSelectStars() {
        // Adds the launch circle to selectCircles, so it is passed to CircleChooseActivity and the
        // label shows a count of 1.
        if (starsId != 0 && !TextUtils.isEmpty(starsName)) {
            CommunityStarBean communityStarBean = new CommunityStarBean();
            communityStarBean.Id = starsId;
            communityStarBean.Name = starsName;
            communityStarBean.Image = starsImg;
            selectCircles.add(communityStarBean);
            tvSelectCircle.setText(getString(R.string.circle_tv_select_circle_count, selectCircles.size()));
        }

    }

    @OnClick({R.id.iv_emoji, R.id.iv_upload, R.id.iv_insert, R.id.ll_location, R.id.tv_select_circle,
            R.id.iv_topic, R.id.iv_user, R.id.iv_vote, R.id.iv_vote_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //emoji
            case R.id.iv_emoji:
                // Toggles between the emoji panel and the keyboard. Closing the panel switches the
                // window back to resize mode and forces the keyboard onto the focused editor;
                // opening it hides the keyboard first.
                if (mEmojiLayout.getVisibility() == View.VISIBLE) {
                    mEmojiLayout.setVisibility(View.GONE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    inputManager.showSoftInput(mEditor.getCurrentFocusEdit(), InputMethodManager.SHOW_FORCED);
                    btnEmoji.setImageResource(R.mipmap.icon_samllface_line);
                } else {
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(mInputNumber.getWindowToken(), 0);
                    }
                    mEmojiLayout.setVisibility(View.VISIBLE);
                    btnEmoji.setImageResource(R.mipmap.icon_keyboardbutton);
                }
                break;
            //上传图片
            case R.id.iv_upload:
                Utils.hideSoftInput(this);
                // At 9 images the picker is not opened. Otherwise its limit is the number of free
                // slots.
                if (selectImages.size() >= 9) {
                    PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit_image, 9));
                    return;
                }

                mEmojiLayout.setVisibility(View.GONE);
                ImagePicker.getInstance().setMultiMode(true);
                ImagePicker.getInstance().setCrop(false);
                ImagePicker.getInstance().setSelectLimit(9 - selectImages.size());

                Intent intent = new Intent(CommunityShareImageActivity.this, ImageGridActivity.class);
                Utils.startActivityForResult(null, context, intent, REQUEST_CODE_SELECT);
                break;
            //插入漫画
            case R.id.iv_insert:
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(mInputNumber.getWindowToken(), 0);
                }
                hideFaceView();
                insertComic();
                break;
            //定位
            case R.id.ll_location:

                break;
            //选择圈子
            case R.id.tv_select_circle:
                Utils.hideSoftInput(this);
                CircleChooseActivity.startActivity(context, FROM_CIRCLE, selectCircles);
                break;
            //话题
            case R.id.iv_topic:
                Utils.hideSoftInput(this);
                try {
                    // Only one topic per post: the topic search opens only when the body has no
                    // topic yet. Any exception from reading the body is swallowed, and then
                    // nothing opens.
                    String currData = mEditor.getContent().getContent();
                    String currTopic = FaceConversionUtil.getTopic(currData);
                    if (TextUtils.isEmpty(currTopic)) {
                        Intent intent1 = new Intent(CommunityShareImageActivity.this, CircleSearchTopicActivity.class);
                        Utils.startActivityForResult(ivTopic, context, intent1, FROM_TOPIC);
                    } else {
                        PhoneHelper.getInstance().show(R.string.circle_just_one);
                    }

                } catch (Throwable e) {
                }
                break;
            //@用户
            case R.id.iv_user:
                // Opened from the button, so there is no typed '@' to remove when the mention
                // comes back.
                isInputAt = false;
                insertUser();
                break;
            case R.id.iv_vote:
                CommunityVoteEditActivity.startActivity(context, view, voteList);
                break;
            case R.id.iv_vote_close:
                // Closing the poll hides it and empties voteList, so publishing then sends special
                // 0.
                llVote.setVisibility(View.GONE);
                voteList.clear();
                break;
        }
    }

    /**
     * at某人
     */
    private void insertUser() {
        // Used by both the @ button and the typed-'@' trigger; the picked user comes back under
        // FROM_SEARCH_USER.
        Intent intent1 = new Intent(context, CircleContactsActivity.class);
        Utils.startActivityForResult(null, context, intent1, FROM_SEARCH_USER);
        overridePendingTransition(R.anim.activity_switch_push_left_in, R.anim.activity_switch_push_left_out);
    }

    /**
     * 插入SpannableString
     *
     * @param span
     */
    public void appendSpannableString(SpannableString span) {
        // Spans such as emoji images go only into the body. While the title has focus, the user
        // gets a hint toast instead.
        if (mArticleTitle != null && mArticleTitle.hasFocus()) {
            PhoneHelper.getInstance().show(R.string.community_article_edttitle_hint);
        } else {
            mEditor.appendSpannableString(span);
        }
    }

    /**
     * 插入文字
     *
     * @param content
     */
    public void appendString(String content) {
        // Plain text goes to whichever field has focus, so emoji text codes can go into the title
        // as well.
        if (mArticleTitle != null && mArticleTitle.hasFocus()) {
            mArticleTitle.append(content);
        } else {
            mEditor.appendString(content);
        }
    }


    /**
     * 获取emoji表情
     */
    private void getEmojiData() {
        // Fetches emoji groups with cache type 0 and an empty time parameter. Both callbacks first
        // check that the activity is alive and its views are bound. Parsed server data is used
        // first, then the app-wide copy from App.getEmojiData. With neither, the loading view
        // switches to its error state.
        LogUtil.debug(TAG, "getEmojiData start.");
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");
        CanOkHttp.getInstance().url(Constants.emoji)
                .setCacheType(0)
                .setTag(context)
                .add("time", "")
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        if (context != null && !context.isFinishing() && mToolBar != null) {
                            ResultBean result = Utils.getResultBean(o);
                            EmojiDataBean emojiDataBean = null;
                            if (result != null) {
                                try {
                                    emojiDataBean = JSON.parseObject(result.data, EmojiDataBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (emojiDataBean != null) {
                                    mLoadingView.setVisibility(View.GONE);
                                    setupViewPager(emojiDataBean);
                                    return;
                                }
                            }
                            EmojiDataBean emojiData = App.getInstance().getEmojiData();
                            if (emojiData != null) {
                                mLoadingView.setVisibility(View.GONE);
                                setupViewPager(emojiData);
                            } else {
                                mLoadingView.setProgress(false, true, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int failureType, int errorCode, String msg) {
                        super.onFailure(failureType, errorCode, msg);
                        if (context != null && !context.isFinishing() && mToolBar != null) {
                            EmojiDataBean emojiData = App.getInstance().getEmojiData();
                            if (emojiData != null) {
                                mLoadingView.setVisibility(View.GONE);
                                setupViewPager(emojiData);
                            } else {
                                mLoadingView.setProgress(false, true, "");
                            }
                            // Only failure type 2 adds a network toast.
                            switch (failureType) {
                                case 2:
                                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * 初始化表情
     *
     * @param bean
     */
    private void setupViewPager(EmojiDataBean bean) {
        LogUtil.debug(TAG, "setupViewPager start.");

        // Pages 0 and 1 are always CyanExpressionFragment and a CustomExpressionFragment with no
        // group, and the server groups follow them. With 3 groups, 5 fragments are made and titles
        // 2 to 4 hold the group names.
        int size = 0;
        String[] title;
        fragments.clear();
        if (bean != null && bean.emojilist != null && bean.emojilist.size() != 0) {

            fragments.add(new CyanExpressionFragment());
            fragments.add(CustomExpressionFragment.newInstance(null));

            List<EmojiBean> emojis = bean.emojilist;
            size = emojis.size();

            CustomExpressionFragment fragment;
            //一个默认的emoji，一个自定义emoji
            title = new String[size + 2];

            for (int i = 0; i < size; i++) {
                EmojiBean emoji = emojis.get(i);
                // Each group gets the shared image host from the response; that host is also saved
                // under SAVE_COMNUNITY_EMOJIURL.
                emoji.emojiurl = bean.emojiurl;
                fragment = CustomExpressionFragment.newInstance(emoji);
                fragments.add(fragment);
                title[i + 2] = emoji.name;
            }

            //保存emoji图片的host
            Utils.saveObject("SAVE_COMNUNITY_EMOJIURL", bean.emojiurl);
        } else {
            title = new String[2];
            fragments.add(new CyanExpressionFragment());
            fragments.add(CustomExpressionFragment.newInstance(null));
        }
        mEmojiPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        Resources resources = getResources();
        String svgRoot = "res:///";
        String small = svgRoot + R.drawable.svg_comment_emoji;
        title[0] = small;
        title[1] = resources.getString(R.string.msg_emoticons);
        mEmojiTab.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(100));
        mEmojiTab.setTabs(mEmojiPager, title,
                App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_nomal),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_selected));
    }

    /**
     * Restarts the upload of every image that has no url, marking each with status 0, then scrolls
     * the strip to the first such image. For example, urls set, set, empty, set give position 2.
     * Images that already have a url are not uploaded again.
     */
    private void upLoadImage() {
        List<ImageItem> items = new ArrayList<>();

        for (ImageItem item : selectImages) {
            if (TextUtils.isEmpty(item.url)) {
                item.status = 0;
                items.add(item);
            }
        }

        int position = 0;
        for (int i = 0; i < selectImages.size(); i++) {
            if (!TextUtils.isEmpty(selectImages.get(i).url)) {
                position++;
            } else {
                break;
            }

        }
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);

        upLoadImageList(items, 0);
    }

    /**
     * Uploads the items one at a time. The next index starts only from the success or failure
     * callback of the current one, so uploads from one list never overlap. It stops when position
     * reaches the list size, which happens at once for an empty list.
     */
    private void upLoadImageList(final List<ImageItem> items, final int position) {
        if (position >= items.size()) {
            return;
        }

        final ImageItem item = items.get(position);
        imageUploadCenter.uploadImage(item, new CircleImageUploadCenter.UpLoadCallBack() {

            // Progress filter for this item: the grid redraws only when progress rises by more
            // than 0.01 or reaches 1, which keeps redraws down.
            float lastProgress;

            @Override
            public void onUpload(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This callback stores nothing on the item itself. It starts the next
                        // upload, then refreshes the grid to show whatever state the upload center
                        // left on the item.
                        upLoadImageList(items, position + 1);

                        String imageAttribute = item.width + ":" + item.height;
                        LogUtil.e(item.url + imageAttribute);
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status -1 marks a failed upload, which the grid's click handler retries;
                        // the chain still moves on to the next item.
                        item.status = -1;
                        adapter.notifyDataSetChanged();
                        upLoadImageList(items, position + 1);
                    }
                });
            }

            @Override
            public void onProgress(final float progress) {
                if (progress - lastProgress > 0.01F || progress == 1) {
                    this.lastProgress = progress;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.e(progress);
                            adapter.notifyDataSetChanged();

                        }
                    });
                }
            }
        });
    }


    /**
     * Retry for a single image, used by the grid. It has the same callbacks as upLoadImageList but
     * does not chain to another item.
     */
    private void upLoadImageItem(final ImageItem item) {
        item.status = 0;
        imageUploadCenter.uploadImage(item, new CircleImageUploadCenter.UpLoadCallBack() {

            float lastProgress;

            @Override
            public void onUpload(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String imageAttribute = item.width + ":" + item.height;
                        String content = "@#de<!--IMG#1-->@#de";
                        LogUtil.e(item.url + content + imageAttribute);
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        item.status = -1;
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onProgress(final float progress) {
                if (progress - lastProgress > 0.01F || progress == 1) {
                    this.lastProgress = progress;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.e(progress);
                            adapter.notifyDataSetChanged();

                        }
                    });
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //登录返回
            case FROM_LOGIN:
            case FROM_BIND:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // Returning from login or phone binding resumes publishing from its first check.
                doArticlePublic();
                break;
            case FROM_SEARCH:
                if (resultCode != RESULT_OK) {
                    return;
                }

                if (data == null) return;

                String currId = null;
                if (data.hasExtra("intent_id")) {
                    currId = data.getStringExtra("intent_id");
                }
                String currTitle = null;
                if (data.hasExtra("intent_title")) {
                    currTitle = data.getStringExtra("intent_title");
                }
                boolean isAutoComic = false;
                if (data.hasExtra("intent_type")) {
                    isAutoComic = data.getBooleanExtra("intent_type", false);
                }
                if (TextUtils.isEmpty(currId) || TextUtils.isEmpty(currTitle)) {
                    return;
                }

                // Rejects the comic if the body plus the title in 《》 would pass 2000 characters.
                // For example, a body of 1990 and an 11-character title give 1990 + 13 = 2003.
                if (mEditor.getContent().getLength() + ("《" + currTitle + "》").length() > 2000) {
                    PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit_, 2000));
                    return;
                }

                //插入漫画
                SpannableString spannableString = null;
                // intent_type chooses between the two comic span kinds; the span is inserted at
                // the cursor of the focused editor.
                if (isAutoComic) {
                    spannableString = FaceConversionUtil.insertAutoComic(context, currId, currTitle);
                } else {
                    spannableString = FaceConversionUtil.insertComic(context, currId, currTitle);
                }
                EditText editText = mEditor.getCurrentFocusEdit();
                if (editText == null) return;
                editText.getText().insert(editText.getSelectionStart(), spannableString);
                break;
            case FROM_SEARCH_USER:
                if (resultCode != RESULT_OK) {
                    return;
                }

                if (data == null) return;

                String uId = null;
                if (data.hasExtra("intent_id")) {
                    uId = data.getStringExtra("intent_id");
                }
                String uName = null;
                if (data.hasExtra("intent_title")) {
                    uName = data.getStringExtra("intent_title");
                }
                if (TextUtils.isEmpty(uId) || TextUtils.isEmpty(uName)) {
                    return;
                }

                // The same 2000-character limit, measured with the formatted @name string.
                if (mEditor.getContent().getLength() + context.getString(R.string.new_comment_at_name, uName).length() > 2000) {
                    PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit_, 2000));
                    return;
                }

                //插入@
                SpannableString spanUserAt = FaceConversionUtil.insertAtUser(context, uId, uName);
                EditText editUserText = mEditor.getCurrentFocusEdit();
                if (editUserText == null) return;
                Editable editable = editUserText.getText();
                // When typing '@' opened the picker, the last character of the text is deleted if
                // it is '@', so the mention replaces it. A space is inserted after the mention.
                if (editable != null && isInputAt) {
                    int len = editable.length();
                    if (len > 0) {
                        char char1 = editable.charAt(len - 1);
                        if (char1 == '@') {
                            editable.delete(len - 1, len);
                        }
                    }
                }
                editUserText.getText().insert(editUserText.getSelectionStart(), spanUserAt);
                editUserText.getText().insert(editUserText.getSelectionStart(), " ");
                break;
            //选择图片
            case REQUEST_CODE_SELECT:

                if (data != null && resultCode == 1004) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        // Watermarking and size reading run on a worker thread. Only picked items
                        // without a url are handled: the path is replaced by the watermarked file,
                        // and a bounds-only decode reads width and height without loading pixels.
                        // The items are changed in place, and the listener appends the whole
                        // picked list.
                        ThreadPool.getInstance().single(selectImages, new SingleJob<List<ImageItem>, List<ImageItem>>() {
                            @Override
                            public List<ImageItem> run(List<ImageItem> data) {
                                // The watermark text is the app name, '@' and the user name; if
                                // looking up the user throws, the text stays empty.
                                String uName = "";
                                try {
                                    uName = App.getInstance().getUserBean().Uname;
                                    uName = getString(R.string.app_name) + "@" + uName;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                List<ImageItem> noUpLoad = new ArrayList<>();
                                for (ImageItem imageItem : images) {
                                    if (TextUtils.isEmpty(imageItem.url)) {
                                        //添加水印
                                        imageItem.path = BitmapUtils.imageWatermark(context, imageItem.path, uName);
                                        imageItem.status = 0;
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inJustDecodeBounds = true;
                                        BitmapFactory.decodeFile(imageItem.path, options);
                                        imageItem.width = options.outWidth;
                                        imageItem.height = options.outHeight;
                                        noUpLoad.add(imageItem);
                                    }
                                }
                                return noUpLoad;
                            }
                        }, new FutureListener<List<ImageItem>>() {
                            @Override
                            public void onFutureDone(List<ImageItem> future) {
                                selectImages.addAll(images);
                                adapter.setImages(selectImages);

                                // Uploading starts as soon as the items are in the list. After 500
                                // ms the body editor is focused and the keyboard shown.
                                upLoadImage();
                                if (mEditor.getCurrentFocusEdit() != null) {
                                    mToolBar.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mEditor.getCurrentFocusEdit().setFocusable(true);
                                            mEditor.getCurrentFocusEdit().setFocusableInTouchMode(true);
                                            mEditor.getCurrentFocusEdit().requestFocus();
                                            showSoftInput(mEditor.getCurrentFocusEdit());
                                        }
                                    }, 500);
                                }
                                // Shows a hint when nothing ended up selected.
                                if (CommunityUtils.isEmpty(selectImages))
                                    PhoneHelper.getInstance().show(R.string.community_edit_remind_image_hint);
                            }
                        });
                    }
                }

                break;
            case REQUEST_CODE_PREVIEW:
                //预览大图
                if (data != null) {
                    try {
                        // Drops each selected image that the preview no longer returns, using
                        // contains to compare. Removals are collected first and applied in a
                        // second loop, so the list is not changed while it is iterated.
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                        List<ImageItem> removeList = new ArrayList<>();
                        if (images != null) {
                            for (ImageItem s : selectImages) {
                                if (!images.contains(s)) {
                                    removeList.add(s);
                                }
                            }
                            for (ImageItem s : removeList) {
                                if (selectImages.contains(s)) {
                                    selectImages.remove(s);
                                }
                            }
                            adapter.setImages(selectImages);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case FROM_LOCATION:
                if (resultCode != FROM_LOCATION) {
                    return;
                }
                if (data == null) return;
                // intent_other carries the place name and intent_other_1 the coordinates; an empty
                // value keeps the previous one.
                String currData = data.getStringExtra("intent_other");
                if (!TextUtils.isEmpty(currData)) {
                    tvLocation.setText(currData);
                    location = currData;
                }
                //经纬度
                String locData = data.getStringExtra("intent_other_1");
                if (!TextUtils.isEmpty(locData)) {
                    coordinates = locData;
                }
                break;
            case FROM_CIRCLE:
                if (resultCode != FROM_CIRCLE) {
                    return;
                }
                if (data == null) return;
                try {
                    String strData = data.getStringExtra("intent_bean");
                    // Replaces the whole selection with the returned JSON list and updates the
                    // label, which goes back to plain text when the list is empty. Errors are
                    // swallowed.
                    List<CommunityStarBean> circles = JSON.parseArray(strData, CommunityStarBean.class);
                    selectCircles.clear();
                    selectCircles.addAll(circles);
                    if (selectCircles.size() == 0) {
                        tvSelectCircle.setText(getString(R.string.circle_tv_select_circle));
                    } else {
                        tvSelectCircle.setText(getString(R.string.circle_tv_select_circle_count, circles.size()));
                    }
                } catch (Throwable e) {
                }
                break;
            case FROM_TOPIC:
                if (resultCode != FROM_TOPIC) {
                    return;
                }
                if (data == null) return;

                int currTopicId = 0;
                if (data.hasExtra("intent_id")) {
                    currTopicId = data.getIntExtra("intent_id", 0);
                }
                String currTopicTitle = null;
                if (data.hasExtra("intent_title")) {
                    currTopicTitle = data.getStringExtra("intent_title");
                }
                if (currTopicId == 0 || TextUtils.isEmpty(currTopicTitle)) {
                    return;
                }

                String currDatas = mEditor.getContent().getContent();
                if (!TextUtils.isEmpty(currDatas)) {
                    // The length check runs only when the body already has text.
                    if (currDatas.length() + ("#" + currTopicTitle + "#").length() > 2000) {
                        PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit_, 2000));
                        return;
                    }
                }

                //插入话题
                SpannableString spannableStrings = FaceConversionUtil.insertTopic(context, String.valueOf(currTopicId), currTopicTitle);
                EditText editTexts = mEditor.getCurrentFocusEdit();
                if (editTexts == null) return;
                editTexts.getText().insert(editTexts.getSelectionStart(), spannableStrings);
                break;
            case FROM_VOTE:
                if (resultCode != FROM_VOTE) {
                    return;
                }
                if (data == null) return;
                try {
                    // Replaces the poll options. The list and its adapter are created only on the
                    // first result, and tapping an option reopens the poll editor with the current
                    // list. An empty result leaves the poll area as it was.
                    List<String> dataList = new ArrayList<>();
                    if (data.hasExtra("intent_other")) {
                        dataList = (List<String>) data.getSerializableExtra("intent_other");
                    }
                    voteList.clear();
                    voteList.addAll(dataList);
                    if (voteAdapter == null) {
                        voteAdapter = new CircleArticleVoteAdapter(recyclerVote);
                        recyclerVote.setAdapter(voteAdapter);
                        recyclerVote.setLayoutManager(new LinearLayoutManagerFix(context));
                        voteAdapter.setOnItemListener(new CanOnItemListener() {
                            @Override
                            public void onItemChildClick(View view, int position) {
                                CommunityVoteEditActivity.startActivity(context, view, voteList);
                            }
                        });
                    }
                    if (!Utils.isEmpty(voteList)) {
                        llVote.setVisibility(View.VISIBLE);
                        voteAdapter.setList(voteList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 开始发布,先判断是否登录，如已登录显示原界面，没有登录跳转至登录界面
     */
    private void doArticlePublic() {
        // The gates run in this order: a real login (otherwise the login screen, resumed through
        // FROM_LOGIN), the verifyYoungModeComment block, then phone binding (resumed through
        // FROM_BIND). Next the device tail is chosen. It comes from the stored name, or, when none
        // is stored, from a fetched list that is saved first. A failed fetch still publishes with
        // the stored fallback.
        LogUtil.debug(TAG, "doArticlePublic start.");
        final UserBean userBean = App.getInstance().getUserBean();
        if (checkLogin(userBean)) {
            if (Utils.verifyYoungModeComment(context)) {
                return; //青少年模式
            }
            if (!checkTelBind(userBean)) {
                return;
            }
        } else {
            LoginAccountActivity.startActivityForResult(context, FROM_LOGIN);
            return;
        }

        // checkLogin already rejects null, so this only guards the Uid read below.
        if (userBean == null) {
            return;
        }
        //设备尾签名
        String localDeviceName = SetConfigBean.getSelectDeviceName(context, userBean.Uid);
        if (TextUtils.isEmpty(localDeviceName)) {
            BadgeLogicCenter badgeLogicCenter = new BadgeLogicCenter(context);
            badgeLogicCenter.getDeviceData(new BadgeCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> bean) {
                    Utils.initSaveDeviceName(context, bean);
                    doArticlePublic(Utils.getUpToServerDeviceName(context, bean));
                }

                @Override
                public void onFailed(int code) {
                    doArticlePublic(Utils.getUpToServerDeviceName(context));
                }
            });
        } else {
            doArticlePublic(Utils.getUpToServerDeviceName(context));
        }

    }

    /**
     * 上传图片和文字
     *
     * @param deviceTail
     */
    private void doArticlePublic(String deviceTail) {
        final UserBean userBean = App.getInstance().getUserBean();
        // Checks run in this order, and each one stops with a toast or a dialog: no images, no
        // image uploaded at all, empty body, two or more sensitive words, no circle chosen, then
        // any image still without a url.
        if (selectImages == null || selectImages.size() == 0) {
            PhoneHelper.getInstance().show(R.string.community_edit_remind_image_hint);
            return;
        }

        boolean isUpload = false;
        for (ImageItem imageItem : selectImages) {
            if (!TextUtils.isEmpty(imageItem.url)) {
                isUpload = true;
                break;
            }
        }
        if (!isUpload) {
            PhoneHelper.getInstance().show("有图片未上传成功");
            return;
        }

        EditContent content = mEditor.getContent();
        String contentStr = content.getContent();
        if (content.isEmpty()) {
            PhoneHelper.getInstance().show(R.string.comment_input_hint1);
            return;
        }

        if (SensitiveWordsFilter.getInstance().getFilterCount(contentStr) >= 2) {
            PhoneHelper.getInstance().show(R.string.community_sensitive_warning);
            return;
        }

        // Continuing drops images without a url, sets doPublic and goes through the whole flow
        // again. Choosing a circle opens the picker instead; its result only updates the selection
        // and does not publish.
        if (!doPublic && (selectCircles == null || selectCircles.isEmpty())) {
            CustomDialog dialog = new CustomDialog.Builder(context).create();
            dialog.setMessage("选择圈子可以让更多人看到哦");
            dialog.setPositiveButton("继续发布", true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isCheck) {
                    UMengHelper.getInstance().onEventCircleClick(new UmengCircleClickBean("继续发布"));
                    List<ImageItem> items = new ArrayList<ImageItem>();
                    for (ImageItem item : selectImages) {
                        if (!TextUtils.isEmpty(item.url)) {
                            items.add(item);
                        }
                    }
                    selectImages = items;
                    adapter.setImages(selectImages);

                    doPublic = true;
                    doArticlePublic();
                }
            });
            dialog.setNegativeButton("选择圈子", true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isCheck) {
                    UMengHelper.getInstance().onEventCircleClick(new UmengCircleClickBean("选择圈子"));
                    CircleChooseActivity.startActivity(context, FROM_CIRCLE, selectCircles);
                }
            });
            // Only the message wording, button colours and weight differ by platform.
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

        boolean isImageIdNull = false;
        for (ImageItem item : selectImages) {
            if (TextUtils.isEmpty(item.url)) {
                isImageIdNull = true;
                break;
            }
        }

        // Some images have no url. Continuing publishes only the uploaded ones; re-uploading
        // restarts every missing upload through upLoadImage.
        if (isImageIdNull) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            CustomDialog dialog = builder.setMessage("主人，还有图片未上传成功哦(ﾟДﾟ#)").setPositiveButton("继续发布", true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isCheck) {
                    List<ImageItem> items = new ArrayList<ImageItem>();
                    for (ImageItem item : selectImages) {
                        if (!TextUtils.isEmpty(item.url)) {
                            items.add(item);
                        }
                    }
                    selectImages = items;
                    adapter.setImages(selectImages);
                    doArticlePublic();
                }
            }).setNegativeButton("重新上传", true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isCheck) {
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

        // Every check has passed. Autosave stops and the draft is deleted before the request is
        // sent, so from here even a failed publish leaves no saved draft.
        countDownTimer.cancel();
        aCache.remove("SAVE_COMNUNITY_IMAGE");
        showProgressDialog(getString(R.string.msg_publishing));
        if (publicArticleRequest == null) {
            publicArticleRequest = new PublicArticleCircleRequest();
        }
        // Circles come from the selection, and topic and mentions are read from the body text at
        // send time.
        final List<Integer> starIds = getCircleIds();
        final List<Integer> topicIds = getTopicIds();
        String atUids = getAtUserIds();

        if (selectImages != null && selectImages.size() != 0) {
            // Adds one placeholder per image unless the body already has it. For example, 3 images
            // add <!--IMG#0--> to <!--IMG#2-->.
            contentStr = addCountImage(contentStr, selectImages.size());
            publicArticleRequest.setContent(contentStr);
        } else {
            publicArticleRequest.setContent(contentStr);
        }
        publicArticleRequest.setTitle("");
        // starId is the first circle or 0, and the full list goes in starids; the title is always
        // sent empty.
        publicArticleRequest.setStarId(starIds.size() == 0 ? 0 : starIds.get(0));
        publicArticleRequest.setStarids(starIds);
        publicArticleRequest.setTopicid(topicIds);
        publicArticleRequest.setLocation(location);
        publicArticleRequest.currentPosition = 0;
        publicArticleRequest.setCoordinates(coordinates);
        publicArticleRequest.setProductname(Constants.PRODUCT_NAME);
        publicArticleRequest.setPlatformname("android");
        publicArticleRequest.setDevice_tail(deviceTail);
        //@用户id
        publicArticleRequest.setAtuids(atUids);
        //本地图片路径
        List<String> imagesLocal = new ArrayList<>();
        for (ImageItem bean : selectImages) {
            imagesLocal.add(bean.path);
        }
        publicArticleRequest.setImagesLocal(imagesLocal);

        // With options, the post is a single-choice poll (multiple 0) marked special 1; without
        // them it is special 0.
        if (Utils.isEmpty(voteList)) {
            publicArticleRequest.setSpecial(0);
        } else {
            publicArticleRequest.setMultiple(0);//是否多选 0:否 1:是
            publicArticleRequest.setPolloption(voteList);
            publicArticleRequest.setSpecial(1);
        }

        communityLogicCenter.publicArticleImage(publicArticleRequest, selectImages, new CommunityCallBack() {
            @Override
            public void onSuccess(final Object result) {
                if (context != null && !context.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            String text = null;
                            try {
                                // A result that is not a ResultBean leaves resultBean null.
                                // Reading msg then throws and is caught, and the default success
                                // text is shown.
                                ResultBean resultBean = result instanceof ResultBean ? (ResultBean) result : null;
                                text = resultBean.msg;
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            PhoneHelper.getInstance().show(TextUtils.isEmpty(text) ? getString(R.string.comment_send_success) : text, 0, Gravity.CENTER);

                            // Posts success on EventBus as an Intent with this action name and a
                            // one-item list holding the launch circle id (0 when none), not the
                            // chosen circles.
                            Intent intent = new Intent("ACTION_RELEASE_ARTICLE_SUCCESS");
                            ArrayList<Integer> list = new ArrayList<>();
                            list.add(starsId);
                            intent.putIntegerArrayListExtra("intent_bean", list);
                            EventBus.getDefault().post(intent);

                            //执行任务
                            Activity topSecondActivity = App.getInstance().getAppCallBack().getTopSecondActivity();
                            if (topSecondActivity instanceof BaseActivity) {
                                String startIdsStr = null;
                                if (starIds != null && starIds.size() != 0) {
                                    startIdsStr = JSON.toJSONString(starIds);
                                }
                                UserTaskNewHelper.getInstance().executeTask((BaseActivity) topSecondActivity, TaskTriggerType.POST_CARD, startIdsStr);
                                if (!TextUtils.isEmpty(startIdsStr)) {
                                    UserTaskNewHelper.getInstance().executeTask((BaseActivity) topSecondActivity, TaskTriggerType.ASSIGN_CIRCLE_PUBLIC_ARTICLE, startIdsStr);
                                }
                                //话题
                                String topicIdStr = null;
                                if (topicIds != null && topicIds.size() != 0) {
                                    topicIdStr = JSON.toJSONString(topicIds);
                                }
                                if (!TextUtils.isEmpty(topicIdStr)) {
                                    UserTaskNewHelper.getInstance().executeTask((BaseActivity) topSecondActivity, TaskTriggerType.ASSIGN_TOPIC_PUBLIC_ARTICLE, topicIdStr);
                                }
                            }

                            EditText editText = mEditor.getCurrentFocusEdit();
                            if (editText != null) {
                                editText.requestFocus();
                            }
                            Utils.finish(CommunityShareImageActivity.this);
                        }
                    });
                }
            }

            @Override
            public void onFailed(final int code) {
                if (context != null && !context.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 2005 opens the verification dialog and keeps the progress
                            // dialog up until its callback runs. Code 2007 closes the screen, with
                            // a toast only below user_level 3. Codes -11, -2 and 2008 show their
                            // own toasts. Any other code just closes the progress dialog.
                            if (2005 == code) {
                                if (verificationDialog == null) {
                                    verificationDialog = new VerificationDialog(context);
                                    verificationDialog.setVerifyCallback(verifyCallback);
                                }
                                verificationDialog.show();
                                return;
                            } else if (2007 == code) {
                                cancelProgressDialog();
                                if (userBean != null && userBean.user_level < 3) { //低于3级才提示弹窗，高于则不弹窗
                                    PhoneHelper.getInstance().show(R.string.submit_busy_msg3);
                                }
                                finish();
                                return;
                            } else if (-11 == code) {
                                cancelProgressDialog();
                                PhoneHelper.getInstance().show(R.string.submit_busy_msg1);
                                return;
                            } else if (-2 == code) {
                                PhoneHelper.getInstance().show(R.string.community_image_failed);
                            } else if (2008 == code) {
                                PhoneHelper.getInstance().show(R.string.community_public_failed);
                            }
                            cancelProgressDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取@用户id
     *
     * @return
     */
    private String getAtUserIds() {
        // Joins the mention ids found in the body, each followed by a comma; ids 5 and 9 give 5,9,
        // in the set's iteration order. No mentions or any error give an empty string.
        String result = "";
        try {
            String currData = mEditor.getContent().getContent();
            Set<String> atIds = FaceConversionUtil.getAtUidsFromContent(currData);
            StringBuilder builder = new StringBuilder();
            for (String s : atIds) {
                builder.append(s + ",");
            }
            result = builder.toString();
        } catch (Throwable e) {
        }
        return result;
    }

    private List<Integer> getTopicIds() {
        //获取话题id
        List<Integer> topicIds = new ArrayList<>();
        try {
            String currData = mEditor.getContent().getContent();
            String currTopic = FaceConversionUtil.getTopic(currData);
            topicIds.add(Integer.parseInt(currTopic));
        } catch (Throwable e) {
            topicIds.add(0);
        }
        return topicIds;
    }

    /**
     * 获取圈子
     */
    private List<Integer> getCircleIds() {
        //获取圈子id
        List<Integer> starIds = new ArrayList<>();
        if (starsId != 0) {
            starIds.add(starsId);
        }
        if (selectCircles != null && selectCircles.size() != 0) {
            for (int i = 0; i < selectCircles.size(); i++) {
                CommunityStarBean communityStarBean = selectCircles.get(i);
                int id = communityStarBean.Id;
                if (!starIds.contains(id)) {
                    starIds.add(id);
                }
            }
        }

        return starIds;
    }

    @Override
    public void onBackPressed() {
        // Back closes the emoji panel if it is open. Otherwise it records whether the title had
        // focus and offers save, quit or cancel.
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
        // The back key is consumed here so it always goes through onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showBottomSheet() {
        final EditContent content = mEditor.getContent();

        // With no title, no body and no images, the screen closes without asking.
        if (mArticleTitle.getText().toString().trim().isEmpty() && content.getContent().isEmpty() && (selectImages == null || selectImages.size() == 0)) {
            Utils.finish(this);
            return;
        }

        if (bottomSheet == null) {
            // The sheet layout differs by platform. Save and quit go to onClick(View), and cancel
            // dismisses the sheet.
            bottomSheet = new BaseBottomSheetDialog(context);
            if (PlatformBean.isKmh()) {
                sheetView = LayoutInflater.from(context).inflate(R.layout.kmh_dialog_share_image_bottom, null);
            } else {
                sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_share_image_bottom, null);
            }
            sheetView.findViewById(R.id.tv_save).setOnClickListener(CommunityShareImageActivity.this);
            sheetView.findViewById(R.id.tv_quit).setOnClickListener(CommunityShareImageActivity.this);
            sheetView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeBottomSheet();
                }
            });
            bottomSheet.setContentView(sheetView);
            View parent = (View) sheetView.getParent();
            // The sheet's container is made transparent so only the inflated layout's own
            // background shows, and the sheet opens collapsed every time.
            parent.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(parent);
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.show();
        } else {
            View parent = (View) sheetView.getParent();
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(parent);
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.show();
        }
    }

    /**
     * Nulling the dialog means the next back press builds a fresh sheet.
     */
    private void closeBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
    }


    /**
     * Confirms leaving: exit deletes the draft and closes. Continue puts focus back on the body,
     * or on the title with the cursor at its end when the title had focus on back or no body edit
     * has focus.
     */
    private void showExitDialog() {
        final EditContent content = mEditor.getContent();

        if (mArticleTitle.getText().toString().trim().isEmpty() && content.getContent().isEmpty() && (selectImages == null || selectImages.size() == 0)) {
            Utils.finish(this);
            return;
        }

        int color = getResources().getColor(R.color.themeBlack6);
        new CustomDialog.Builder(context)
                .setMessage(R.string.community_edit_msg)
                .setMessageTextColor(color)
                .setNegativeButton(R.string.community_edit_exit, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] booleans) {
                        aCache.remove("SAVE_COMNUNITY_IMAGE");
                        Utils.finish(CommunityShareImageActivity.this);
                        EditText editText = mEditor.getCurrentFocusEdit();
                        if (editText != null) {
                            editText.requestFocus();
                        }

                    }
                })
                .setPositiveButton(R.string.community_edit_continue, true,
                        new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] booleans) {
                                EditText editText = mEditor.getCurrentFocusEdit();
                                if (editText != null && !isTitleFocus) {
                                    editText.requestFocus();
                                } else {
                                    String title = mArticleTitle.getText().toString().trim();
                                    mArticleTitle.requestFocus();
                                    if (!TextUtils.isEmpty(title)) {
                                        mArticleTitle.setSelection(title.length());
                                    }
                                }
                            }
                        }).setCancelable(false).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Raises the keyboard 500 ms after each resume, except the first resume of a fresh
            // screen that opened the picker; the flag is cleared either way.
            if (!isHideSoft) {
                mToolBar.postDelayed(() -> {
                    if (context != null && !context.isFinishing()) {
                        Utils.showSoftInput(context);
                    }
                }, 500);
            }
            isHideSoft = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * No dialog is shown: the draft body goes straight into the editor, autosave restarts, and
     * images are rebuilt from the saved path-to-size map. The rebuilt items have no url, so all of
     * them upload again. A bad size entry stops the rebuild there but keeps the items already
     * read.
     */
    private void showReEditDialog(EditContent content) {
        try {
            LogUtil.e("content.getContent() " + content.getContent());
            mEditor.setContent(content);

            countDownTimer.start();

            List<ImageItem> items = new ArrayList<>();
            try {
                Map<String, String> imagesSize = content.getImagesSizeLocal();
                if (imagesSize != null) {
                    for (Map.Entry<String, String> entry : imagesSize.entrySet()) {
                        ImageItem item = new ImageItem();
                        item.path = entry.getKey().replace("file://", "");
                        String sizeStr = entry.getValue();
                        String[] split = sizeStr.split(":");
                        item.width = Integer.parseInt(split[0]);
                        item.height = Integer.parseInt(split[1]);
                        items.add(item);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (items.size() != 0 && selectImages != null) {
                selectImages.addAll(items);
                adapter.setImages(selectImages);
                upLoadImage();
            }
        } catch (Throwable e) {
        }

    }

    /**
     * 隐藏表情界面
     */
    @Override
    public void hideFaceView() {
        if (mEmojiLayout != null) {
            mEmojiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The value last passed to beforeTextChanged by the editor, compared in afterTextChanged.
     */
    int beforeLength = 0;

    @Override
    public void beforeTextChanged(int before) {
        beforeLength = before;
    }

    @Override
    public void afterTextChanged(int start, EditText et) {
        // Opens the contact picker when start is greater than beforeLength and the last character
        // of the whole text is '@'. isInputAt is cleared on every call and set only on that path.
        try {
            isInputAt = false;
            if (et == null) return;
            Editable editable = et.getText();
            if (editable != null) {
                int len = editable.length();
                if (len > 0) {
                    char char1 = editable.charAt(len - 1);
                    if (start > beforeLength && char1 == '@') {
                        isInputAt = true;
                        insertUser();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * 设置输入的字数
     * @param countStr
     */
    @Override
    public void setInputNumber(String countStr) {
        if (mInputNumber != null) {
            mInputNumber.setText(countStr);
        }
        // countStr must be a plain integer, or parseInt throws. A count of 0 disables publish with
        // the grey background; anything else enables it.
        if (Integer.parseInt(countStr) == 0) {
            mToolBar.tv_right.setEnabled(false);
            mToolBar.tv_right.setBackgroundResource(R.drawable.shape_radius11dp_e5_bg);
        } else {
            mToolBar.tv_right.setEnabled(true);
            mToolBar.tv_right.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            mToolBar.tv_right.setBackgroundResource(R.drawable.shape_radius11dp_gra_bg);
        }
    }

    /**
     * 获取textview
     *
     * @return
     */
    public EditText getCurrentFocusEdit() {
        // The title wins when it has focus; otherwise the editor's current edit is returned, which
        // may be null.
        if (mArticleTitle != null && mArticleTitle.hasFocus()) {
            return mArticleTitle;
        }
        if (mEditor != null) {
            return mEditor.getCurrentFocusEdit();
        }
        return null;
    }


    @Override
    public void showSoftInput(EditText editText) {
        // Resize mode keeps the layout above the keyboard, and SHOW_FORCED forces the keyboard
        // open on the given edit.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    private void setEdtTextSelection(EditText editText, int index) {
        try {
            // If the index is out of range, it retries with one less until it fits; for example,
            // 51 on a 50-character text lands at 50. Index 1 is not retried at 0.
            editText.setSelection(index);
        } catch (IndexOutOfBoundsException e) {
            if (index - 1 > 0) {
                setEdtTextSelection(editText, index - 1);
            }
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops autosave ticks before the activity is torn down.
        this.countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 登陆判断
     *
     * @param userbean
     * @return
     */
    private boolean checkLogin(UserBean userbean) {
        // A null user or a device-type account counts as not logged in. The keyboard is hidden
        // before the caller opens login.
        if (userbean == null || "device".equalsIgnoreCase(userbean.type)) {
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(mInputNumber.getWindowToken(), 0);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否绑定手机号
     *
     * @param userbean
     * @return
     */
    private boolean checkTelBind(final UserBean userbean) {
        // ismkxq equal to 1 passes. Otherwise the phone-binding flow starts with FROM_BIND, and
        // its RESULT_OK return resumes publishing.
        if (userbean != null && userbean.ismkxq == 1) {
            return true;
        } else {
            //隐藏软键盘
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(mInputNumber.getWindowToken(), 0);
            }
            UVerificationBindHelper uverificationBindHelper = new UVerificationBindHelper(null, context, null);
            uverificationBindHelper.setRequestCode(FROM_BIND);
            uverificationBindHelper.bindPhoneAuth();
            return false;
        }
    }

    /**
     * 插入漫画
     */
    private void insertComic() {
        // Counts comic tokens of the form [url:id]《title》 in the body and refuses a new one at 10
        // or more; an empty body skips the count.
        String currData = mEditor.getContent().getContent();
        if (!TextUtils.isEmpty(currData)) {
            Pattern urlPattern = Pattern.compile("\\[url:[\\S]+?\\]《\\S+?\\》");
            Matcher matcher = urlPattern.matcher(currData);
            int count = 0;
            while (matcher.find()) {
                count++;
            }

            if (count >= 10) {
                PhoneHelper.getInstance().show(R.string.insert_comic_limit);
                return;
            }
        }

        Intent intent = new Intent(context, BookInputActivity.class);
        // Opens the book search with type 3; the pick comes back under FROM_SEARCH.
        intent.putExtra("type", 3);
        Utils.startActivityForResult(null, context, intent, FROM_SEARCH);
    }

    /**
     * 动态补充图片标签
     *
     * @param content
     * @param count
     */
    public String addCountImage(String content, int count) {
        // Adds a <!--IMG#i--> marker for each index from 0 to count-1 that content lacks. For
        // example, content holding <!--IMG#0--> with count 3 gets #1 and #2 appended.
        StringBuilder builder = new StringBuilder(TextUtils.isEmpty(content) ? "" : content);
        for (int i = 0; i < count; i++) {
            String imgContent = "<!--IMG#" + i + "-->";
            if (!content.contains(imgContent)) {
                builder.append(imgContent);
            }
        }
        return builder.toString();
    }

    @Override
    public void onClick(View view) {
        // Bottom-sheet buttons. Quit deletes the draft and closes. Save stores the title and image
        // sizes with the body the same way the autosave tick does, then closes. Both request focus
        // on the body edit after calling finish.
        switch (view.getId()) {
            case R.id.tv_quit:
                aCache.remove("SAVE_COMNUNITY_IMAGE");
                Utils.finish(CommunityShareImageActivity.this);
                EditText editText = mEditor.getCurrentFocusEdit();
                if (editText != null) {
                    editText.requestFocus();
                }
                break;
            case R.id.tv_save:
                EditContent content = mEditor.getContent();
                content.setTitle(mArticleTitle.getText().toString().trim());
                if (selectImages != null) {
                    Map<String, String> imagesSizeLocal = content.getImagesSizeLocal();
                    for (ImageItem item : selectImages) {
                        imagesSizeLocal.put("file://" + item.path, item.width + ":" + item.height);
                    }
                }
                Utils.saveObject("SAVE_COMNUNITY_IMAGE", content);
                Utils.finish(CommunityShareImageActivity.this);

                EditText editText2 = mEditor.getCurrentFocusEdit();
                if (editText2 != null) {
                    editText2.requestFocus();
                }
                break;
        }
    }
}
