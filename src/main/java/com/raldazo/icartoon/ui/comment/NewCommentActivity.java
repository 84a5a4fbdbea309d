/*
 * Shows the comment list for a comic or one of its chapters, as a first group of hot or pinned
 * comments (chosen from the title popup) followed by the ordinary water comments, and lets the
 * user post, reply, like and delete. Loading is chained: initData fetches sensitive words, then
 * hot comments; once a hot or pinned page comes back shorter than pageSize, water comments are
 * requested, and onLoadMore keeps paging whichever stage is unfinished. Each loaded list is
 * registered in groupList/childList under group id 1 (hot), 2 (pinned) or 3 (water) and handed to
 * NewCommentGroupAdapter through resetAdapter. The shared flagLoading field makes load-more and
 * re-sort skip while a fetch is pending, and EventBus intents from other screens patch the lists
 * in place through onCanBus.
 */
package com.raldazo.icartoon.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanRVHFAdapter;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.SingleJob;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentPostBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.NewCommentGroupAdapter;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.ui.comment.request.CommentDeleteRequest;
import com.raldazo.icartoon.ui.comment.request.CommentPraiseRequest;
import com.raldazo.icartoon.ui.comment.request.GetCommentCountRequest;
import com.raldazo.icartoon.ui.comment.request.GetCommentsRequest;
import com.raldazo.icartoon.ui.comment.request.GetHotCommentsRequest;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.UVerificationBindHelper;
import com.raldazo.icartoon.ui.mine.logic.BadgeCallback;
import com.raldazo.icartoon.ui.mine.logic.BadgeLogicCenter;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.BitmapUtils;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.dialog.CommentInputSheetDialog;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.VerificationDialog;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.icartoon.view.keyboard.IPanelHeightTarget;
import com.raldazo.icartoon.view.keyboard.util.KeyboardUtil;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

/**
 * 评论列表页
 */
public class NewCommentActivity extends SwipeBackActivity implements View.OnClickListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, CommentOpeRateInterface {
    /**
     * Tag passed to LogUtil.log at the start of each loading step.
     */
    private final String TAG = "NewCommentActivity";

    /**
     * Request codes that onActivityResult switches on; each must stay distinct, since the branch
     * taken depends only on this value.
     */
    private final int FROM_CAMERA = 0; //拍照
    private final int FROM_PHOTO = 1; //从图库中选择
    /**
     * Prefix of the camera output file; openCamera appends the current time in milliseconds and
     * ".jpg".
     */
    private final String FILE_IMG = "temp"; //存放拍照图像的临时文件名
    private final int FROM_LOGIN = 21; //账号登录请求码
    private final int FROM_BIND = 22; //绑定手机请求码
    private final int FROM_SEARCH = 32; //找动漫请求码
    private final int FROM_SEARCH_USER = 33; //找用户请求码

    @BindView(R.id.canRefreshHeader)
    ProgressRefreshView canRefreshHeader; //刷新头部
    @BindView(R.id.footer)
    LoadMoreView footer; //加载更多
    @BindView(R.id.refresh)
    CanRefreshLayout refresh; //刷新根布局
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView; //加载布局view
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler; //recyclerview
    @BindView(R.id.toolBar)
    MyToolBar toolBar; //标题栏
    @BindView(R.id.tv_comic_name)
    TextView tvComicName; //标题栏标题
    @BindView(R.id.tv_comments)
    TextView tvComments; //标题栏评论数
    @BindView(R.id.rl_title)
    RelativeLayout rlToolbar;
    @BindView(R.id.cyan_edit)
    DraweeTextView etComment;//评论编辑框

    /**
     * Group ids in display order: 1 hot, 2 pinned, 3 water. Ids are added and removed in step with
     * their lists in childList, and both are handed to adapter.setList together.
     */
    List<Integer> groupList = new ArrayList<>();//组标题列表
    /**
     * Holds the hotList, topList, waterList or waterEmptyList objects themselves, so later appends
     * to those lists show up after notifyDataSetChanged without re-registering them;
     * removeChildList finds them by reference.
     */
    List<List<CommentBean>> childList = new ArrayList<>();//每组子列表
    private List<CommentBean> hotList = new ArrayList<>(); //热门列表
    private List<CommentBean> topList = new ArrayList<>(); //置顶列表
    private List<CommentBean> waterList = new ArrayList<>();//评论列表
    /**
     * Never filled; it is registered as the water group's children while water comments are
     * folded, so the group header shows with no rows under it.
     */
    private List<CommentBean> waterEmptyList = new ArrayList<>();//空评论列表
    private VerificationDialog verificationDialog; //验证弹窗
    @BindView(R.id.ll_title)
    LinearLayout llTitle; //标题栏布局
    private LinearLayoutManager linearLayoutManager;
    private NewCommentGroupAdapter adapter;
    /**
     * Local path of the image attached to the pending comment; empty means none, which is what
     * lets insertImage open the picker. Set in onActivityResult, replaced by the resized file in
     * doInputImage, cleared after a successful send and in onTargetChanged.
     */
    private String picPath;
    /**
     * Ad configuration from AdvUpHelper; while it is still null, computeAdv returns pages without
     * ads.
     */
    private OpenAdvBean openAdvBean;
    /**
     * True while a hot, pinned or water fetch is in flight; each callback clears it. onLoadMore,
     * commentsSort and the sort click check it so they do not start overlapping requests.
     */
    private boolean flagLoading; //是否正在请求数据
    /**
     * These three become true once a page of that list comes back empty or shorter than pageSize;
     * after that, load-more moves on from the first group to water comments.
     */
    private boolean flagHotComments;// 是否获取全部热门评论
    private boolean flagTopComments; // 是否获取全部置顶评论
    private boolean flagWaterComments;// 是否获取全部评论
    private String comicUrl; //漫画url
    /**
     * Page size for all three list requests; a returned page smaller than this marks that stage as
     * complete.
     */
    private int pageSize = 20; //每页请求数量
    /**
     * Set false when the caller passes -2 as the count; the title then shows no number and the
     * adapter receives 0.
     */
    private boolean showCount = true; //false：不显示评论数
    private BaseBottomSheetDialog bottomSheet; //弹窗
    private View sheetView;
    private InputMethodManager inputManager;
    private VerificationDialog.VerificationCallBack verifyCallback; //account verify callback
    private CommentAuthCenter commentAuthCenter; //评论调接口
    /**
     * Camera output file created in openCamera and read back by the FROM_CAMERA branch of
     * onActivityResult.
     */
    private File saveFile; //本地存档文件
    /**
     * Starts from the intent value and is replaced whenever getCommentCount succeeds; -2 from the
     * caller means the count is hidden and never requested at start.
     */
    private long commentCount = 0; //评论数
    /**
     * Request objects are created on first use and reused, so their page numbers persist between
     * calls; onRefresh and commentsSort put them back to page 1.
     */
    private GetCommentCountRequest getCommentCountRequest; //获取评论总数
    private GetHotCommentsRequest getHotCommentsRequest; //获取热门评论
    private GetCommentsRequest getTopCommentsRequest; //获取置顶评论
    private GetCommentsRequest getWaterCommentsRequest; //获取评论
    /**
     * Chooses whether the first group is hot comments (true) or pinned comments (false); switched
     * from the title popup and read by refresh, retry and load-more.
     */
    private boolean isShowHotComments = true; //默认显示热门评论
    private TextView tvHot; //热门评论
    private TextView tvTop; //置顶评论
    private PopupWindow popupWindow;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType; //标题栏热门置顶
    @BindView(R.id.iv_title_arrow)
    ImageView ivTitleArrow; //标题栏热门置顶下拉箭头
    private boolean isKeyBoardAlreadyShow;//键盘是否已经弹出过
    @BindView(R.id.ll_group)
    LinearLayout llGroup; //组标题布局
    private String comicName = ""; //标题
    private CommentBean replyCommentBean; //null代表直接回楼主，非null回单独的人
    /**
     * Sent as ssidType on every request; only type 0 sends click statistics in sendUmengOnEvent
     * and uses the comic name as title.
     */
    private int commentType; //评论级别
    private String comicId; //漫画id，对应上个页面中的intent_id
    /**
     * Parsed from comicId; if the string is not an integer it keeps its previous value, 0 on first
     * run. ssid is copied from it.
     */
    private int comicIntId; //整型的漫画id
    private int ssid;
    private CommentInputSheetDialog commentInputSheetDialog;
    private String chapterTopId = ""; //章节评论入参，话id
    private String chapterName = ""; //章节评论入参，话名称
    /**
     * From the show_keyboard extra; initShowKeyBoard() uses it to open the input sheet once after
     * the first list load.
     */
    private boolean initShowKeyBoard;//初始是否显示键盘
    /**
     * Raw size of the last hot page before ads were inserted; handleGetTopCommentsSuccess uses it
     * as the offset when placing ads among pinned comments.
     */
    private int hotListSize; //热门列表个数
    /**
     * Copied from the adapter in commentsSort and sent as sortType: 0 when ascending, 1 otherwise.
     */
    private boolean isAsc; //false倒序，true升序

    /**
     * Extra keys written by the startActivity overloads and read back in initView; other keys
     * (intent_url, chapter_top_id, chapter_name, show_keyboard) are used as literals in both
     * places.
     */
    private final static String COMMENT_OTHER = "intent_other"; //评论数
    private final static String COMMENT_TITLE = "intent_title"; //标题
    private final static String COMMENT_GOTO = "intent_goto"; //评论级别
    private final static String COMMENT_ID = "intent_id"; //漫画id

    /* comment activity */
    public static void startActivity(Context mContext, long pCount, String pTitle, int pType, String pGoto, String pUrl) {
        // Delegates with request code 0, which starts the screen without asking for a result.
        startActivity(mContext, pCount, pTitle, pType, pGoto, pUrl, 0);
    }

    /* comment activity */
    public static void startActivity(Context mContext, long pCount, String pTitle, int pType, String pGoto, String pUrl, int pRequestCode) {
        Intent intent = new Intent(mContext, NewCommentActivity.class);
        intent.putExtra(COMMENT_OTHER, pCount); //评论数
        intent.putExtra(COMMENT_TITLE, pTitle); //标题
        intent.putExtra(COMMENT_GOTO, pType); //评论级别
        intent.putExtra(COMMENT_ID, pGoto);
        intent.putExtra("intent_url", pUrl);

        // A request code of 0 means a plain start; any other value launches for a result so the
        // caller's onActivityResult receives it.
        if (pRequestCode == 0) {
            Utils.startActivity(null, mContext, intent);
        } else {
            Utils.startActivityForResult(null, mContext, intent, pRequestCode);
        }
    }

    /**
     * 章节评论列表
     */
    public static void startActivity(Context mContext, long pCount, String pTitle, int pType, String pGoto,
                                     String chapterTopId, String chapterName, String pUrl, int pRequestCode) {
        // Same as the next overload with the keyboard not opened automatically.
        startActivity(mContext, pCount, pTitle, pType, pGoto, chapterTopId, chapterName, pUrl, pRequestCode, false);
    }

    /**
     * 章节评论列表，可指定是否弹出键盘
     */
    public static void startActivity(Context mContext, long pCount, String pTitle, int pType, String pGoto,
                                     String chapterTopId, String chapterName, String pUrl, int pRequestCode, boolean show) {
        // A non-empty chapterTopId puts the screen in chapter mode: hot, pinned, water and count
        // requests all carry it as relateId, replies go to the detail screen with it, and the
        // toolbar gets an All button.
        Intent intent = new Intent(mContext, NewCommentActivity.class);
        intent.putExtra(COMMENT_OTHER, pCount); //评论数
        intent.putExtra(COMMENT_TITLE, pTitle); //标题
        intent.putExtra(COMMENT_GOTO, pType); //评论级别
        intent.putExtra(COMMENT_ID, pGoto);
        intent.putExtra("intent_url", pUrl);
        intent.putExtra("chapter_top_id", chapterTopId);
        intent.putExtra("chapter_name", chapterName);
        intent.putExtra("show_keyboard", show);

        if (pRequestCode == 0) {
            Utils.startActivity(null, mContext, intent);
        } else {
            Utils.startActivityForResult(null, mContext, intent, pRequestCode);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);

        if (PlatformBean.isWhiteApp()) {
            tvComicName.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        }

        //标题栏高度加上状态栏高度
        if (PlatformBean.isIym()) {
            ViewGroup.LayoutParams layoutParams = rlToolbar.getLayoutParams();
            // When Utils.isMaxLOLLIPOP() holds, the bar is 44dp plus the status bar height and the
            // title row is padded down by that height so it sits below the status bar; otherwise
            // it is a plain 44dp.
            if (Utils.isMaxLOLLIPOP()) {
                int statusBarHeight = getStatusBarHeight();
                layoutParams.height = PhoneHelper.getInstance().dp2Px(44) + statusBarHeight;
                llTitle.setPadding(0, statusBarHeight, 0, 0);
            } else {
                layoutParams.height = PhoneHelper.getInstance().dp2Px(44);
            }
            rlToolbar.setLayoutParams(layoutParams);
        }

        Intent intent = getIntent();
        // -2 is the sentinel for hiding the count; initData also skips the count request for it,
        // since it only requests when commentCount > -2.
        if (intent.hasExtra(COMMENT_OTHER)) {
            commentCount = intent.getLongExtra(COMMENT_OTHER, 0);
            if (-2 == commentCount) {
                showCount = false;  //不需要显示评论数
            }
        }

        if (intent.hasExtra(COMMENT_TITLE)) {
            comicName = intent.getStringExtra(COMMENT_TITLE); //标题
        }

        if (intent.hasExtra(COMMENT_GOTO)) {
            commentType = intent.getIntExtra(COMMENT_GOTO, 0);
        }
        if (intent.hasExtra("chapter_top_id")) {
            chapterTopId = intent.getStringExtra("chapter_top_id");
        }
        if (intent.hasExtra("chapter_name")) {
            chapterName = intent.getStringExtra("chapter_name");
        }
        if (intent.hasExtra("show_keyboard")) {
            initShowKeyBoard = intent.getBooleanExtra("show_keyboard", false);
        }
        // comicId is also copied onto ad beans in computeAdv. A parse failure only prints the
        // exception, and ssid is copied from comicIntId either way.
        if (intent.hasExtra(COMMENT_ID)) {
            comicId = intent.getStringExtra(COMMENT_ID); //漫画id
            try {
                comicIntId = Integer.parseInt(comicId);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            ssid = comicIntId;
        }

        if (intent.hasExtra("intent_url")) {
            comicUrl = intent.getStringExtra("intent_url");
        }

        // Used by checkLogin and checkTelBind to hide the keyboard before leaving for the login or
        // phone binding screen.
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setTitle();

        // Chapter mode turns the right toolbar text into a small pill button that opens the whole
        // comic's comment list.
        if (!TextUtils.isEmpty(chapterTopId)) {
            Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) toolBar.tv_right.getLayoutParams();
            layoutParams.height = Toolbar.LayoutParams.WRAP_CONTENT;
            layoutParams.rightMargin = PhoneHelper.getInstance().dp2Px(8);
            toolBar.tv_right.setLayoutParams(layoutParams);
            toolBar.setTextRight(getResources().getString(R.string.msg_all));
            toolBar.tv_right.setTextSize(12);
            toolBar.tv_right.setBackgroundResource(R.drawable.shape_detail_bg);
            int padding = PhoneHelper.getInstance().dp2Px(6);
            toolBar.tv_right.setPadding(padding, padding / 4, padding, padding / 4);
            toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens another instance with type 0 and no chapter extras, so it lists all
                    // comments of the comic, carrying the current count.
                    NewCommentActivity.startActivity(context, commentCount, comicName, 0, String.valueOf(comicIntId), comicUrl);
                    sendUmengOnEvent("全部", v);
                }
            });
        }

        linearLayoutManager = new LinearLayoutManagerFix(context);
        recycler.setLayoutManager(linearLayoutManager);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        // The footer drives load-more; its noMore state is what onLoadMore and the scroll listener
        // check before paging.
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        footer.setMessage("");//底部提示设为空
        // loadingView is the list's empty view and starts in progress mode until the first fetch
        // returns.
        recycler.setEmptyView(loadingView);
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);

        adapter = new NewCommentGroupAdapter(recycler);
        // The adapter gets 0 when the count is hidden, the same value it would get for a comic
        // with no comments.
        adapter.setCommentCount(showCount ? commentCount : 0);
        adapter.setSortEnable(true); //设置排序字样可点
        adapter.setChapterComment(!TextUtils.isEmpty(chapterTopId));

        recycler.setAdapter(adapter);
        // The sticky group header starts hidden; setGroupTitle shows it once any group is present.
        llGroup.setVisibility(View.GONE); //隐藏组标题

        commentInputSheetDialog = new CommentInputSheetDialog(context);

        // The ad callback arrives asynchronously; pages handled before it arrives get no ads
        // because openAdvBean is still null.
        AdvUpHelper.getInstance().getSDKCommentPageAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object pData) {
                if (pData instanceof OpenAdvBean) {
                    openAdvBean = (OpenAdvBean) pData;
                }
            }
        });

        // Sets the default hint for posting to the thread and clears picPath and the edit text.
        onTargetChanged(true); //初始化hint为评论本条信息

        initPopupWindow();
    }

    /**
     * Title text: type 0 with a chapter shows the chapter name, or a generic chapter label when
     * the name is empty; type 0 without a chapter shows the comic name after a space; other types
     * show a generic comment label. Called again whenever getCommentCount returns.
     */
    private void setTitle() {
        if (commentType == 0) {
            if (!TextUtils.isEmpty(chapterTopId)) {
                if (TextUtils.isEmpty(chapterName)) {
                    tvComicName.setText(R.string.opr_chapter_comment);
                } else {
                    tvComicName.setText(chapterName);
                }
            } else {
                tvComicName.setText(" " + comicName);
            }
        } else {
            tvComicName.setText(R.string.opr_comment);

        }
        // A count of 0, or showCount false, shows the text without a number; any other value is
        // formatted by Utils.getStringByLongNumber.
        if (commentCount == 0 || !showCount) {
            tvComments.setText(getString(R.string.comment_comments_count_no_number));
        } else {
            tvComments.setText(getString(R.string.comment_comments_count, Utils.getStringByLongNumber(commentCount)));
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // The input sheet holds the text being typed; etComment mirrors it through onContentLoad,
        // and doCommentSend reads the text from etComment.
        commentInputSheetDialog.setInputCallback(new CommentInputSheetDialog.InputCallback() {
            @Override
            public void insertImage() {
                // One image per comment: the picker sheet opens only while no image is attached.
                if (TextUtils.isEmpty(picPath)) {
                    showBottomSheet(); //弹出插入图片弹窗
                }
            }

            @Override
            public void deleteImage() {
                picPath = "";
            }

            @Override
            public void onContentLoad(CharSequence charSequence) {
                etComment.setText(charSequence);
                // Clearing both text and image restores the default hint, so the sheet no longer
                // shows the reply target's name.
                if (TextUtils.isEmpty(charSequence) && TextUtils.isEmpty(picPath)) {
                    onTargetChanged(true);  // 内容清空时重置为评论本条
                }
            }

            @Override
            public void doSend() {
                // 点击发送按钮
                doCommentSend();
            }
        });

        // Only the keyboard visibility callback does anything; it is forwarded to the input sheet.
        // The panel target methods are empty and report a height of 0.
        KeyboardUtil.attach(this, new IPanelHeightTarget() {
            @Override
            public int getHeight() {
                return 0;
            }

            @Override
            public void refreshHeight(int height) {
            }

            @Override
            public void onKeyboardShowing(boolean isShowing) {

            }
        }, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                commentInputSheetDialog.onKeyBoardShow(isShowing);
            }
        });

        // Used when a send fails with 2005: a successful verification retries the whole send from
        // the top, cancel closes the progress dialog and shows a toast only if verification
        // failed.
        verifyCallback = new VerificationDialog.VerificationCallBack() {
            @Override
            public void verifySuccess() {
                doCommentSend();
            }

            @Override
            public void verifyCancel(boolean isFailed) {
                cancelProgressDialog();
                if (isFailed) {
                    PhoneHelper.getInstance().show(R.string.verification_failed);
                }
            }
        };

        //拦截组标题的触摸事件
        llGroup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every event keeps touches on the sticky header from reaching the list
                // below it.
                return true;
            }
        });

        // Retry reloads whichever first group is selected; the stored page number of the request
        // is used as it is, not reset to 1.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, R.string.comment_empty_msg);
                if (isShowHotComments) { //显示热门评论
                    getHotComments();
                } else { //显示置顶评论
                    getTopComments(true);
                }
            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Prefetch trigger: with 100 items it fires once the last visible position passes
                // 89, so fewer than 10 items remain below. It runs on every scroll event, so
                // onLoadMore relies on flagLoading to avoid duplicate requests.
                if (lastVisibleItem > totalItemCount - 11 && !footer.isNoMore()) {
                    onLoadMore(); //自动预加载，剩余不足10条时提前加载
                }
                //不少于2组时，滚动设置组标题
                if (adapter.getGroupItemCount() >= 2) {
                    // With two or more groups the sticky header is updated from the group of the
                    // first visible item.
                    int postion = linearLayoutManager.findFirstVisibleItemPosition();
                    CanRVHFAdapter.ErvType ervType = adapter.getItemErvType(postion);
                    setGroupTitle(ervType.group);
                }
            }
        });

        adapter.setItemClickListener(new NewCommentGroupAdapter.ItemClickListener() {
            @Override
            public void itemPraise(CommentBean bean, View view) {
                // Liking needs a signed-in user; without one the login screen opens and nothing is
                // sent.
                if (App.getInstance().getUserBean() == null) {
                    LoginAccountActivity.startActivity(context, "");
                    return;
                }
                // commentAction's success callback is empty; the visible like state only changes
                // in handlePraiseSuccess, reached from an ACTION_COMMENT_PRAISE event in onCanBus.
                commentAction(bean);
                sendUmengOnEvent("点赞", view);
            }

            @Override
            public void itemReply(CommentBean bean, View view) {
                // Chapter mode passes the chapter id on to the detail screen.
                if (!TextUtils.isEmpty(chapterTopId)) {
                    NewCommentDetailActivity.startActivity(context, commentType, comicIntId, bean, chapterTopId);
                } else {
                    NewCommentDetailActivity.startActivity(context, commentType, comicIntId, bean);
                }
                sendUmengOnEvent("评论", view);
            }

            @Override
            public void onClickContent(CommentBean bean, View view) {
                // Tapping a comment's text makes it the reply target; doCommentSend then fills
                // fatherid, title, ssid and url from it.
                replyCommentBean = bean;
                commentInputSheetDialog.show();
                // Must follow the assignment above, because onTargetChanged(false) reads
                // replyCommentBean to build the hint with the commenter's name.
                onTargetChanged(false);
            }

            @Override
            public void itemChapterInfo(CommentBean bean) {
                if (!TextUtils.isEmpty(chapterTopId)) { //当前已经是章节评论时
                    return;
                }
                // Opens the chapter's own list: count 0 (so the title shows no number until the
                // count request returns), comic id from the bean, and the bean's RelateId and
                // relateInfo as chapter id and chapter name.
                NewCommentActivity.startActivity(NewCommentActivity.this, 0, comicName, 0, String.valueOf(bean.ssid), bean.RelateId, bean.relateInfo, bean.url, 0);
            }

            @Override
            public void itemFoldOr() {
                waterCommentSpreadOr(); //展开或收起
            }

            @Override
            public void showHotComments(View view) {
                sendUmengOnEvent("全部热门评论", view);
            }

            @Override
            public boolean onCommentsSort(View view) {
                // While a fetch is pending the click is ignored and true is returned; otherwise a
                // statistics event is sent, the list is re-sorted and false is returned.
                if (flagLoading) {
                    return true;
                }
                sendUmengOnEvent("排序", view); //发送友盟统计事件
                commentsSort();
                return false;
            }

            @Override
            public void onClickPopup(View view) {

            }

        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created here, but every request method also creates one if it is still null.
        commentAuthCenter = new CommentAuthCenter(context);

        if (commentCount > -2) { //评论数为-2，表示不请求评论数
            getCommentCount();
        }

        //页面加载，优先获取敏感词
        commentAuthCenter.getSensitiveWords(context, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                getSenComplete();
            }

            @Override
            public void onFailed(int errorCode) {
                getSenComplete();
            }

            // Both callbacks end here, so hot comments load after the sensitive word request
            // finishes whether it succeeded or failed.
            private void getSenComplete() {
                getHotComments();
            }

        }, false);
    }

    /**
     * Bound only to the edit box and the title type row.
     */
    @OnClick({R.id.cyan_edit, R.id.ll_title_type})
    public void click(View v) {
        Utils.noMultiClick(v);
        switch (v.getId()) {
            case R.id.fab: //添加评论按钮，跳转评论回复页
                if (!TextUtils.isEmpty(chapterTopId)) {
                    NewCommentReplyActivity.startActivity(context, ssid, comicUrl, comicName, commentType, chapterTopId);
                } else {
                    NewCommentReplyActivity.startActivity(context, ssid, comicUrl, comicName, commentType);
                }
                break;
            case R.id.cyan_edit: //点击编辑框
                // Tapping the edit box always targets the thread itself, dropping any earlier
                // reply target.
                replyCommentBean = null;
                commentInputSheetDialog.show();
                break;
            case R.id.ll_title_type: //标题栏
                popupShowAsDropDown(tvTitleType);
                break;
        }
    }

    private void showBottomSheet() { //弹出插入图片弹窗
        // First call builds and shows the sheet; closeBottomSheet dismisses and nulls it, so a
        // later call builds a new one.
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
            // Reached when the sheet was dismissed some other way than closeBottomSheet; the
            // behavior is set to collapsed before showing again so it reopens in that state.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) sheetView.getParent());
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.show();
        }
    }

    private void closeBottomSheet() { //关闭弹窗
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
    }

    /**
     * Counts inline comic links of the form [url:...]《...》 in the current text and refuses a new
     * one at 10; otherwise opens the search screen with type 3 and FROM_SEARCH, whose result is
     * handled in onActivityResult.
     */
    private void insertComic() {
        String content = etComment.getText().toString();

        if (!TextUtils.isEmpty(content)) {
            String pattern = "\\[url:[\\S]+?\\]《\\S+?\\》";
            Pattern mPattern = Pattern.compile(pattern);
            Matcher matcher = mPattern.matcher(content);

            //匹配子串
            int matcherCount = 0;
            while (matcher.find()) {
                matcherCount++;
            }
            // With 10 links already present, an eleventh is refused with a toast and the search
            // screen is not opened.
            if (matcherCount >= 10) { //超过插入漫画的阈值
                PhoneHelper.getInstance().show(R.string.insert_comic_limit);
                return;
            }
        }

        Intent intent = new Intent(context, BookInputActivity.class);
        intent.putExtra("type", 3);
        Utils.startActivityForResult(null, context, intent, FROM_SEARCH);
    }

    /**
     * A null user, or one whose type is "device" in any letter case, counts as not logged in: the
     * keyboard is hidden and the login screen opens with FROM_LOGIN, whose OK result calls
     * doCommentSend again.
     */
    private boolean checkLogin(UserBean userBean) {
        if (userBean != null && !"device".equalsIgnoreCase(userBean.type)) {
            return true;
        } else {
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            }

            LoginAccountActivity.startActivityForResult(context, FROM_LOGIN);
            return false;
        }
    }

    /**
     * Only ismkxq == 1 passes; otherwise the keyboard is hidden and the phone binding flow starts
     * with FROM_BIND, whose OK result calls doCommentSend again.
     */
    private boolean checkTelBind(UserBean userBean) {
        if (userBean != null && userBean.ismkxq == 1) {
            return true;
        } else {
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            }
            UVerificationBindHelper verBindHelper = new UVerificationBindHelper(null, context, null);
            verBindHelper.setRequestCode(FROM_BIND);
            verBindHelper.bindPhoneAuth();
            return false;
        }
    }

    /**
     * 发布评论
     */
    private void doCommentSend() {
        // doCommentSend is re-entered after login, binding and verification, so every check below
        // runs again on each attempt. A null user ends the send here with no prompt.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        if (!checkLogin(userBean)) {
            return;
        }

        if (Utils.verifyYoungModeComment(context)) { //检测青少年模式
            return;
        }
        if (!checkTelBind(userBean)) {
            return;
        }

        // Trimmed first, so text made only of spaces counts as empty.
        final String content = etComment.getText().toString().trim(); //传递进去的内容
        if (TextUtils.isEmpty(content)) {
            PhoneHelper.getInstance().show(R.string.comment_input_hint1); //发布内容不能为空
            return;
        }
        // Length is counted in Java chars after trimming; 500 passes, 501 is refused with a toast
        // that names the limit.
        if (content.length() > 500) {
            PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit, 500));
            return;
        }

        if (SensitiveWordsFilter.getInstance().getFilterCount(content) >= 2) { //含两个敏感词及以上屏蔽
            PhoneHelper.getInstance().show(R.string.community_sensitive_warning);
            return;
        }
        //判断本地用户数据，避免重复获取
        if (TextUtils.isEmpty(SetConfigBean.getSelectDeviceName(context, userBean.Uid))) {

            // When no device name is stored for this user, the device list is fetched and saved
            // first; the send continues on success and on failure, only the source of the device
            // tail differs.
            new BadgeLogicCenter(context).getDeviceData(new BadgeCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> devices) {
                    Utils.initSaveDeviceName(context, devices);
                    doCommentSend(Utils.getUpToServerDeviceName(context, devices), content, userBean);
                }

                @Override
                public void onFailed(int code) {
                    doCommentSend(Utils.getUpToServerDeviceName(context), content, userBean);
                }
            });

        } else {
            doCommentSend(Utils.getUpToServerDeviceName(context), content, userBean);
        }
    }

    /**
     * 发送评论请求
     */
    private void doCommentSend(String deviceTail, String content, UserBean userBean) {
        // Two shapes: a post to the thread carries this page's title, ssid, url and chapter
        // relateId; a reply takes title, ssid and url from the target comment, adds fatherid and
        // is_friendid, and sets no relateId.
        CommentPostBean commentPostBean = new CommentPostBean();
        if (replyCommentBean == null) { //直接对楼主发布评论
            commentPostBean.title = comicName;
            commentPostBean.userid = userBean.Uid;
            commentPostBean.content = content;
            commentPostBean.ssid = ssid;
            commentPostBean.images = new ArrayList<>();
            commentPostBean.url = comicUrl;

            if (commentAuthCenter == null) {
                commentAuthCenter = new CommentAuthCenter(context);
            }

            // The progress dialog stays up until a callback closes it; for error 2005 it stays
            // open while the verification dialog runs.
            showProgressDialog(getString(R.string.msg_publishing)); //正在发布
            commentPostBean.ssidType = commentType;
            commentPostBean.relateId = chapterTopId;
            commentPostBean.device_tail = deviceTail;
        } else { //回复对个人评论
            commentPostBean.title = replyCommentBean.title;
            commentPostBean.userid = userBean.Uid;
            commentPostBean.fatherid = replyCommentBean.id;
            commentPostBean.device_tail = deviceTail;
            commentPostBean.content = content;
            commentPostBean.ssid = replyCommentBean.ssid;
            commentPostBean.images = new ArrayList<>();
            commentPostBean.url = replyCommentBean.url;

            if (commentAuthCenter == null) {
                commentAuthCenter = new CommentAuthCenter(context);
            }

            showProgressDialog(getString(R.string.msg_publishing)); //正在发布
            commentPostBean.ssidType = commentType;
            commentPostBean.is_friendid = replyCommentBean.useridentifier;
        }
        // The image path goes to CommentAuthCenter alongside the bean; images in the bean is an
        // empty list in both shapes.
        commentAuthCenter.doCommentSend(picPath, commentPostBean, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                // Results arriving after the screen started finishing are dropped; UI work is
                // posted to the main thread with runOnUiThread.
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.comment_send_success);
                        // After success the text, image and sheet are cleared; the list itself is
                        // not reloaded here.
                        etComment.setText("");
                        picPath = "";
                        commentInputSheetDialog.clear();
                        // 执行评论相关的任务
                        UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.COMMENT_COMIC, String.valueOf(comicIntId));
                        // Task triggers are keyed by the comic id; the chapter task key joins
                        // comic and chapter ids with an underscore, e.g. "123_45".
                        UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.COMMENT_ASSIGN_COMIC, String.valueOf(comicIntId));
                        UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.TOTAL_COMMENT, String.valueOf(comicIntId));

                        //章节评论任务
                        if (!TextUtils.isEmpty(chapterTopId)) {
                            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.COMMENT_COMIC_CHAPTER, String.valueOf(comicIntId) + "_" + chapterTopId);
                        }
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
                        // 2005 opens the verification dialog, created once and reused, with the
                        // progress dialog still shown; 2007 closes the dialog and shows a busy
                        // message only to users below level 3; -11 and 10002 show their own
                        // messages; any other code only closes the dialog.
                        if (2005 == errorCode) {
                            if (null == verificationDialog) {
                                verificationDialog = new VerificationDialog(context);
                                verificationDialog.setVerifyCallback(verifyCallback);
                            }
                            verificationDialog.show();

                        } else if (2007 == errorCode) {
                            cancelProgressDialog();
                            if (userBean.user_level < 3) {
                                PhoneHelper.getInstance().show(R.string.submit_busy_msg2);
                            }
                        } else if (-11 == errorCode) {
                            cancelProgressDialog();
                            PhoneHelper.getInstance().show(R.string.submit_busy_msg1);
                        } else if (10002 == errorCode) {
                            cancelProgressDialog();
                            PhoneHelper.getInstance().show(R.string.comment_no_more_ticket);
                        } else {
                            cancelProgressDialog();
                        }
                    }
                });
            }
        });
    }

    /**
     * Pages whichever stage is unfinished: the selected first group until it is complete, then
     * water comments. The page number is advanced on the stored request before fetching, and a
     * failed fetch rolls it back. The work runs 50 ms later on the list's handler, so the screen
     * checks are repeated there.
     */
    @Override
    public void onLoadMore() {
        LogUtil.log(TAG, "onLoadMore start.");

        if (footer.isNoMore()) {
            return;
        }

        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || recycler == null) {
                    return;
                }

                // The scroll listener calls onLoadMore on every scroll event near the bottom, so
                // this check is what stops duplicate page requests.
                if (flagLoading) { //正在请求时不再发起请求
                    return;
                }

                if (isShowHotComments) { //显示热门评论
                    if (!flagHotComments) { //还未获取完全部热门评论
                        // A null request means the first page was never requested, so there is
                        // nothing to page yet.
                        if (getHotCommentsRequest == null) {
                            return;
                        }
                        int page = getHotCommentsRequest.getPage();
                        page++;
                        getHotCommentsRequest.setPage(page);
                        getHotComments();
                        return;
                    }
                } else { //显示置顶评论
                    if (!flagTopComments) { //还未获取完全部置顶评论
                        if (getTopCommentsRequest == null) {
                            return;
                        }
                        int page = getTopCommentsRequest.getPage();
                        page++;
                        getTopCommentsRequest.setPage(page);
                        getTopComments();
                        return;
                    }
                }
                // Reached only when the selected first group is complete; water pages continue
                // from the stored page number.
                if (getWaterCommentsRequest == null) {
                    return;
                } else {
                    int page = getWaterCommentsRequest.getPage();
                    page++;
                    getWaterCommentsRequest.setPage(page);
                    getWaterComments();
                }
            }
        }, 50);
    }

    /**
     * Pull to refresh and the type popup both end here: group bookkeeping is cleared, all three
     * request pages go back to 1 with the hot and pinned done flags reset, the selected first
     * group reloads with isRefresh true, and the count is requested again. The comment lists
     * themselves are replaced by the page-1 handlers.
     */
    @Override
    public void onRefresh() {
        if (adapter != null) {
            adapter.reSet();
        }

        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || recycler == null) {
                    return;
                }

                groupList.clear();
                childList.clear();
                flagHotComments = false;
                flagTopComments = false;
                if (getHotCommentsRequest != null) {
                    getHotCommentsRequest.setPage(1);
                }
                if (getTopCommentsRequest != null) {
                    getTopCommentsRequest.setPage(1);
                }

                if (getWaterCommentsRequest != null) {
                    getWaterCommentsRequest.setPage(1);
                }

                if (isShowHotComments) { //显示热门评论
                    getHotComments(true);
                } else { //显示置顶评论
                    getTopComments(true);
                }

                getCommentCount(); //每次刷新都请求评论数
            }
        }, 100);
    }

    /**
     * Toggles a like: status 1 when the bean is not yet liked (issupport 0), otherwise 0. Success
     * does nothing here; failure shows a toast on the main thread.
     */
    private void commentAction(CommentBean bean) {
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }

        CommentPraiseRequest commentPraiseRequest = new CommentPraiseRequest();
        commentPraiseRequest.setCommentId(bean.id);
        commentPraiseRequest.setSsid(bean.ssid);
        commentPraiseRequest.setSsidType(commentType);
        commentPraiseRequest.setStatus(bean.issupport == 0 ? 1 : 0);
        commentPraiseRequest.setIs_friendid(bean.useridentifier);

        commentAuthCenter.doCommentPraise(commentPraiseRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.comment_praise_failed);
                    }
                });
            }
        }, false);
    }

    /**
     * Updates every copy of the comment across the three lists, since one comment can appear in
     * more than one group. issupport follows praise, and supportcount moves by one only when
     * isHotOrTop is false; e.g. praise true for id 7 with supportcount 4 gives 5 and issupport 1
     * in each list holding id 7.
     */
    private void handlePraiseSuccess(boolean praise, int id, boolean isHotOrTop) {
        if (praise) { //点赞成功
            for (CommentBean data : topList) {
                if (data.id == id) {
                    data.issupport = 1;
                    if (!isHotOrTop) {
                        data.supportcount += 1;
                    }
                }
            }

            for (CommentBean data : hotList) {
                if (data.id == id) {
                    data.issupport = 1;
                    if (!isHotOrTop) {
                        data.supportcount += 1;
                    }
                }
            }

            for (CommentBean data : waterList) {
                if (data.id == id) {
                    data.issupport = 1;
                    if (!isHotOrTop) {
                        data.supportcount += 1;
                    }
                }
            }
        } else { //取消点赞成功
            for (CommentBean data : topList) {
                if (data.id == id) {
                    data.issupport = 0;
                    if (!isHotOrTop) {
                        data.supportcount -= 1;
                    }
                }
            }

            for (CommentBean data : hotList) {
                if (data.id == id) {
                    data.issupport = 0;
                    if (!isHotOrTop) {
                        data.supportcount -= 1;
                    }
                }
            }

            for (CommentBean data : waterList) {
                if (data.id == id) {
                    data.issupport = 0;
                    if (!isHotOrTop) {
                        data.supportcount -= 1;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds one to revertcount on each matching copy in the three lists and redraws only when at
     * least one match was found.
     */
    private void handleReplySuccess(int id) { //回复成功，更新回复数
        CommentBean commentBean = null;
        for (CommentBean data : topList) {
            if (id == data.id) {
                data.revertcount += 1;
                commentBean = data;
            }
        }

        for (CommentBean data : hotList) {
            if (id == data.id) {
                data.revertcount += 1;
                commentBean = data;
            }
        }

        for (CommentBean data : waterList) {
            if (id == data.id) {
                data.revertcount += 1;
                commentBean = data;
            }
        }

        if (commentBean == null) {
            return;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread. The action string is mapped to a case number first; unknown actions
     * map to -1 and do nothing, and ACTION_COMMENT_COMMENT (case 0) does nothing either.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        int type = -1;
        switch (action) {
            case "ACTION_COMMENT_COMMENT":
                type = 0;
                break;
            case "ACTION_COMMENT_DELETE":
                type = 1;
                break;
            case "ACTION_SET_COMMENT_STATUS":
                type = 2;
                break;
            case "ACTION_COMMENT_PRAISE":
                type = 3;
                break;
            case "RECHARGE_PURIFICATION_CARD_SUCCESS":
                type = 4;
                break;
        }

        switch (type) {
            case 0:
                break;
            case 1:
                if (context == null || context.isFinishing()) {
                    return;
                }

                // Delete: every copy with the given id is removed, then any group whose list
                // became empty is dropped so no empty header remains, and the adapter is rebuilt.
                if (!intent.hasExtra("intent_id")) {
                    return;
                }
                int id = intent.getIntExtra("intent_id", 0);

                for (Iterator<CommentBean> it = hotList.iterator(); it.hasNext(); ) {
                    CommentBean data = it.next();
                    if (data.id == id) {
                        it.remove();
                    }
                }
                for (Iterator<CommentBean> it = topList.iterator(); it.hasNext(); ) {
                    CommentBean data = it.next();
                    if (data.id == id) {
                        it.remove();
                    }
                }
                for (Iterator<CommentBean> it = waterList.iterator(); it.hasNext(); ) {
                    CommentBean data = it.next();
                    if (data.id == id) {
                        it.remove();
                    }
                }

                if (hotList.isEmpty()) {
                    removeChildList(hotList);
                    // The Integer cast selects List.remove(Object), which removes the group id 1;
                    // without it remove(int) would remove the element at index 1.
                    groupList.remove((Integer) 1);
                }
                if (topList.isEmpty()) {
                    removeChildList(topList);
                    groupList.remove((Integer) 2);
                }
                if (waterList.isEmpty()) {
                    childList.remove(waterList);
                    groupList.remove((Integer) 3);
                }
                resetAdapter();
                break;
            case 2:
                // Status change: iselite and istop are copied from the sent bean onto matching
                // copies; an intent without intent_bean changes nothing.
                if (intent.hasExtra("intent_bean")) {
                    CommentBean bean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
                    for (CommentBean data : hotList) {
                        if (data.id != bean.id) {
                            continue;
                        }
                        data.iselite = bean.iselite;
                        data.istop = bean.istop;
                    }
                    for (CommentBean data : topList) {
                        if (data.id != bean.id) {
                            continue;
                        }
                        data.iselite = bean.iselite;
                        data.istop = bean.istop;
                    }
                    for (CommentBean data : waterList) {
                        if (data.id != bean.id) {
                            continue;
                        }
                        data.iselite = bean.iselite;
                        data.istop = bean.istop;
                    }
                    resetAdapter(); //刷新页面
                }
                break;
            case 3:
                if (context == null || context.isFinishing()) {
                    return;
                }

                if (!intent.hasExtra("intent_id")) {
                    return;
                }
                // intent_type carries the new like state and intent_other the isHotOrTop flag that
                // decides whether supportcount changes.
                id = intent.getIntExtra("intent_id", 0);
                handlePraiseSuccess(intent.getBooleanExtra("intent_type", false), id, intent.getBooleanExtra("intent_other", false));
                adapter.notifyDataSetChanged();
                break;
            // A purification-card recharge only redraws the list.
            case 4:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 获取热门评论
     */
    private void getHotComments(boolean... isRefresh) {
        // Varargs isRefresh: pass true for a pull refresh (scroll to top afterwards, network toast
        // on error); an empty call is a normal load. The request is created once with ssid,
        // ssidType, page 1, pageSize and contentType 3.
        LogUtil.log(TAG, "getHotComments start.");

        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }

        if (getHotCommentsRequest == null) { //为空时创建请求
            getHotCommentsRequest = new GetHotCommentsRequest();
            getHotCommentsRequest.setSsid(ssid);
            getHotCommentsRequest.setSsidType(commentType);
            getHotCommentsRequest.setPage(1);
            getHotCommentsRequest.setPageSize(pageSize);
            getHotCommentsRequest.setContentType(3);
        }

        // relateId is set on every call, so the stored request always carries the current chapter
        // id.
        getHotCommentsRequest.setRelateId(chapterTopId);

        // The page is captured before the call so the callback knows which page it answers, even
        // if onLoadMore moves the request on meanwhile.
        final int page = getHotCommentsRequest.getPage();

        flagLoading = true;

        commentAuthCenter.getHotComments(getHotCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                flagLoading = false;
                List<CommentBean> mHotData = (List<CommentBean>) object;
                handleGetHotCommentsSuccess(mHotData, page, isRefresh);
            }

            @Override
            public void onFailed(final int errorCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                flagLoading = false;
                // Undo the page advance made by onLoadMore, but only when nothing has moved the
                // page since and it is above 1; e.g. page went 2 to 3 and the fetch failed, so it
                // goes back to 2 and the next load-more asks for 3 again.
                if (page > 1 && getHotCommentsRequest.getPage() == page) {
                    getHotCommentsRequest.setPage(page - 1);
                }

                cancelProgressDialog();
                refresh.refreshComplete();
                footer.loadMoreComplete();

                loadingView.setProgress(false, true, R.string.msg_network_error);
                if (isRefresh != null && isRefresh.length > 0 && isRefresh[0]) { // 刷新错误才提示
                    if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                }
            }
        });
    }

    /**
     * A null result is treated as an empty page. A page shorter than pageSize marks hot comments
     * done and chains straight into water comments, passing isRefresh on; a full page re-enables
     * load-more instead. Page 1 registers group 1 and rebuilds the adapter, later pages append and
     * redraw. Groups are only registered for non-empty pages.
     */
    private void handleGetHotCommentsSuccess(List<CommentBean> pComments, int page, boolean... isRefresh) {
        LogUtil.log(TAG, "handleGetHotCommentsSuccess start.");

        if (CommunityUtils.isEmpty(pComments)) {
            pComments = new ArrayList<>();
        }

        // E.g. with pageSize 20, a page of 20 leaves more to fetch, while a page of 7 or an empty
        // one marks the hot list complete.
        flagHotComments = CommunityUtils.isEmpty(pComments) || pComments.size() < pageSize; //热门评论是否已全部获取
        hotListSize = pComments.size(); //当前热门列表个数

        // Ad positions are computed with page 1 and no offset, i.e. counted from the start of this
        // page's items.
        pComments = computeAdv(pComments, 1, pageSize, 0); //插入广告位

        if (CommunityUtils.isNotEmpty(pComments)) {
            if (1 == page) {
                hotList.clear();
                hotList.addAll(pComments);
                // onRefresh and the first load start with empty group lists, so group 1 appears
                // once per load.
                groupList.add(1);
                childList.add(hotList);
                resetAdapter(); //重置adapter
            } else {
                hotList.addAll(pComments);
                adapter.notifyDataSetChanged();
            }
        }

        if (flagHotComments) { //当前热门评论不满页尺寸，去取水评请求
            getWaterComments(isRefresh);
        } else {
            flagLoading = false;
            loadingView.setProgress(false, false, R.string.comment_empty_msg);
            refresh.refreshComplete();
            footer.loadMoreComplete();
            footer.setLoadEnable(true);
            footer.setNoMore(false); //当前热门评论满页，可继续上滑加载更多
            // When hot comments fill a page the water list has not been requested yet, so the
            // keyboard is opened here instead of after the water load.
            initShowKeyBoard(); //展示键盘
        }

        if (isRefresh != null && isRefresh.length > 0 && isRefresh[0]) { // 刷新时滚动到顶部
            recycler.scrollToPosition(0);
        }

        cancelProgressDialog();
    }

    /**
     * Called after the first hot page that fills a page and after each water load; the flag limits
     * it to one opening, aimed at the thread itself.
     */
    private void initShowKeyBoard() { //展示键盘
        if (initShowKeyBoard && !isKeyBoardAlreadyShow) { //只是初始弹出一次键盘
            replyCommentBean = null;
            commentInputSheetDialog.show();
            isKeyBoardAlreadyShow = true;
        }
    }

    /**
     * Same flow as getHotComments for the pinned list: the request uses isWater 0 and is created
     * once, and its failure path rolls the page back the same way.
     */
    private void getTopComments(boolean... isRefresh) {
        LogUtil.log(TAG, "getCommentsCount start.");

        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }

        if (getTopCommentsRequest == null) { //为空时创建请求
            getTopCommentsRequest = new GetCommentsRequest();
            getTopCommentsRequest.setSsid(ssid);
            getTopCommentsRequest.setSsidType(commentType);
            getTopCommentsRequest.setPage(1);
            getTopCommentsRequest.setIsWater(0);
            getTopCommentsRequest.setPageSize(pageSize);
        }

        getTopCommentsRequest.setRelateId(chapterTopId);

        // The sort type is set on every call, so a re-sort applies to the stored request without
        // recreating it.
        getTopCommentsRequest.setSortType(isAsc ? 0 : 1);

        final int page = getTopCommentsRequest.getPage();

        flagLoading = true;

        commentAuthCenter.getComments(getTopCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                flagLoading = false;
                List<CommentBean> mTopData = (List<CommentBean>) object;
                handleGetTopCommentsSuccess(mTopData, page, isRefresh);
            }

            @Override
            public void onFailed(final int errorCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                flagLoading = false;
                if (page > 1 && getTopCommentsRequest.getPage() == page) {
                    getTopCommentsRequest.setPage(page - 1);
                }

                cancelProgressDialog();
                refresh.refreshComplete();
                footer.loadMoreComplete();

                loadingView.setProgress(false, true, R.string.msg_network_error);
                if (isRefresh != null && isRefresh.length > 0 && isRefresh[0]) { // 刷新错误才提示
                    if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                }
            }
        });
    }

    private void handleGetTopCommentsSuccess(List<CommentBean> pComments, int page, boolean... isRefresh) {
        LogUtil.log(TAG, "handleGetTopCommentsSuccess start.");
        // Unlike the hot handler, this one does not turn a null result into an empty list before
        // using it.
        flagTopComments = CommunityUtils.isEmpty(pComments) || pComments.size() < pageSize; //置顶评论是否已全部获取
        // Ad positions continue after the hot comments: offset is pageSize*(page-1)+hotListSize,
        // e.g. page 2 with pageSize 20 and 5 hot items gives 25.
        pComments = computeAdv(pComments, page, pageSize, hotListSize); //插入广告位
        if (CommunityUtils.isNotEmpty(pComments)) {
            if (1 == page) {
                topList.clear();
                topList.addAll(pComments);
                groupList.add(2);
                childList.add(topList);
                resetAdapter(); //重置adapter
            } else {
                topList.addAll(pComments);
                adapter.notifyDataSetChanged();
            }
        }

        if (flagTopComments) { //当前置顶评论不满页尺寸，去取水评请求
            getWaterComments(isRefresh);
        } else {
            flagLoading = false;
            loadingView.setProgress(false, false, R.string.comment_empty_msg);
            refresh.refreshComplete();
            footer.loadMoreComplete();
            footer.setLoadEnable(true);
            footer.setNoMore(false); //当前置顶评论满页，可继续上滑加载更多
        }

        if (isRefresh != null && isRefresh.length > 0 && isRefresh[0]) { // 刷新时滚动到顶部
            recycler.scrollToPosition(0);
        }

        cancelProgressDialog();
    }

    /**
     * Last loading stage. isWater 1 tells this request apart from the pinned one, which uses the
     * same GetCommentsRequest type. Water pages get no ads.
     */
    private void getWaterComments(boolean... isRefresh) {
        LogUtil.log(TAG, "getWaterComments start.");

        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }

        if (getWaterCommentsRequest == null) { //为空时创建请求
            getWaterCommentsRequest = new GetCommentsRequest();
            getWaterCommentsRequest.setSsid(ssid);
            getWaterCommentsRequest.setSsidType(commentType);
            getWaterCommentsRequest.setPageSize(pageSize);
            getWaterCommentsRequest.setPage(1);
            getWaterCommentsRequest.setIsWater(1);
        }

        // relateId and sort type are reapplied on every call, as for the pinned request.
        getWaterCommentsRequest.setRelateId(chapterTopId);

        getWaterCommentsRequest.setSortType(isAsc ? 0 : 1);

        final int page = getWaterCommentsRequest.getPage();

        flagLoading = true;

        commentAuthCenter.getComments(getWaterCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                flagLoading = false;
                List<CommentBean> mWaterData = (List<CommentBean>) object;
                handleGetWaterCommentsSuccess(mWaterData, page);
                initShowKeyBoard(); //展示键盘
            }

            @Override
            public void onFailed(final int errorCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                flagLoading = false;
                if (page > 1 && getWaterCommentsRequest.getPage() == page) {
                    getWaterCommentsRequest.setPage(page - 1);
                }

                cancelProgressDialog();
                refresh.refreshComplete();
                footer.loadMoreComplete();

                loadingView.setProgress(false, true, R.string.msg_network_error);
                if (isRefresh != null && isRefresh.length > 0 && isRefresh[0]) { // 刷新错误才提示
                    if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                }
            }
        });
    }

    /**
     * Being the last stage, it closes all loading UI first. On page 1 it makes sure the first
     * group is registered even if its list is empty, then registers group 3 with waterList when
     * the adapter reports the water title gone (expanded) or with waterEmptyList otherwise
     * (folded).
     */
    private void handleGetWaterCommentsSuccess(List<CommentBean> pComments, int page) {
        LogUtil.log(TAG, "handleGetWaterCommentsSuccess start.");

        cancelProgressDialog();
        refresh.refreshComplete();
        footer.loadMoreComplete();
        loadingView.setProgress(false, false, ""); //加载成功，隐藏加载布局
        loadingView.setNewCommentEmptyPic(); //加载缺省页图片

        // Kept for later: waterCommentSpreadOr uses it to restore load-more when the list is
        // expanded.
        flagWaterComments = CommunityUtils.isEmpty(pComments) || pComments.size() < pageSize; //评论是否已全部获取

        // An empty result stops load-more and leaves the groups as they are.
        if (CommunityUtils.isEmpty(pComments)) {
            footer.setNoMore(true);
            return;
        }
        if (1 == page) {
            // The hot and pinned handlers only register non-empty lists, so an empty first group
            // is added here to keep it ahead of the water group.
            if (isShowHotComments) {
                if (CommunityUtils.isEmpty(hotList)) {
                    groupList.add(1);
                    childList.add(hotList);
                }
            } else {
                if (CommunityUtils.isEmpty(topList)) {
                    groupList.add(2);
                    childList.add(topList);
                }
            }
            waterList.clear();
            waterList.addAll(pComments);
            // The same adapter check decides the footer below: expanded water keeps load-more
            // while pages are full, folded water stops it.
            if (adapter.isWaterTitleGone()) {
                adapter.setSpreadType(true);
                groupList.add(3);
                childList.add(waterList);
            } else {
                adapter.setSpreadType(false);
                groupList.add(3);
                childList.add(waterEmptyList);
            }
            resetAdapter();
            // Folded water shows no rows, so load-more stays off until the list is expanded.
            if (adapter.isWaterTitleGone()) { //水评已展开
                footer.setNoMore(flagWaterComments);
            } else { //水评已收起
                footer.setNoMore(true);
            }
        } else {
            waterList.addAll(pComments);
            adapter.notifyDataSetChanged();
            footer.setLoadEnable(true);
            footer.setNoMore(flagWaterComments);
        }
    }

    /**
     * Returns a copy of comments with ad placeholder beans inserted, or null for a null input. A
     * position from outAdvertisePlace is used only if it falls within this page: index <= pos <
     * index + comments.size(), where index is the overall offset of the page's first item.
     */
    public List<CommentBean> computeAdv(List<CommentBean> comments, int page, int pageSize, int size) {
        if (comments == null) {
            return null;
        }
        List<CommentBean> result = new ArrayList<>();
        result.addAll(comments);
        // E.g. page 2, pageSize 20, size 0 gives index 20: position 25 is inserted at list index
        // 5, position 20 at index 0, and position 40 is skipped because 40 is not below 20 + 20.
        int index = pageSize * (page - 1) + size;
        if (null != openAdvBean) {
            // 解析广告位置
            List<Integer> advPos = AdvUpHelper.splitOutAdvertise(openAdvBean.outAdvertisePlace);
            // 不用添加广告位
            if (advPos == null || advPos.isEmpty()) {
                // An empty or missing position list returns the copy unchanged.
                return result;
            }
            // advX counts every configured position, inserted or not, so each ad keeps its slot
            // number from the configuration.
            int advX = 0;
            for (Integer pos : advPos) {
                // 广告位落在当前页数据范围内才插入
                if (pos > 0 && comments.size() + index > pos && index <= pos) {
                    CommentBean advBean = new CommentBean();
                    advBean.sdkType = openAdvBean.sdkType; //sdkType
                    advBean.advertiseSdkPlaceId = openAdvBean.advertiseSdkPlaceId; //广告位id
                    advBean.sdkAdvPosition = advX;
                    advBean.sdkAdvNum = advPos.size(); //广告个数
                    //友盟统计字段
                    advBean.umengAdvId = openAdvBean.getAdvID();
                    advBean.umengAdvType = openAdvBean.umengAdvType; //广告类型
                    advBean.umengAdvPostion = openAdvBean.umengAdvPostion; //广告位置
                    advBean.umengComicId = comicId; //漫画id
                    // dataIndex equals pos - index; insertion goes into the growing result, so an
                    // ad added earlier shifts later ones by one.
                    int dataIndex = pos - 1 - (index - 1);
                    if (dataIndex < 0) {
                        dataIndex = 0;
                    }
                    result.add(dataIndex, advBean);
                }
                advX++;
            }
        }
        return result;
    }

    /**
     * Requests the total count with ssid and ssidType set once on the stored request; on success
     * the Long result replaces commentCount and the title is redrawn on the main thread. Failures
     * are ignored, so the previous count stays.
     */
    public void getCommentCount() {
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }

        CommentAuthCenter commentAuthCenter = new CommentAuthCenter(context);

        if (getCommentCountRequest == null) { //为空时创建请求
            getCommentCountRequest = new GetCommentCountRequest();
            getCommentCountRequest.setSsid(ssid);
            getCommentCountRequest.setSsidType(commentType);
        }

        // relateId is refreshed on every call so the count follows the current chapter.
        getCommentCountRequest.setRelateId(chapterTopId);

        commentAuthCenter.getCommentCounts(getCommentCountRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing() || null == toolBar) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentCount = (Long) object;
                        setTitle();
                    }
                });
            }

            @Override
            public void onFailed(int errorCode) {

            }
        }, false);
    }

    /**
     * Asks for confirmation before sending the delete request. Both request callbacks are empty;
     * the list only changes when an ACTION_COMMENT_DELETE event reaches onCanBus.
     */
    @Override
    public void commentDel(final CommentBean comment) {
        new CustomDialog.Builder(context)
                .setMessage(R.string.comment_delete)
                .setNegativeButton(R.string.cancel, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int id, CharSequence text, boolean[] isVerifyCheck) {

                    }
                })
                .setPositiveButton(PlatformBean.isKmh() ? R.string.delete_with_tears : R.string.ok_subscriber, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int id, CharSequence text, boolean[] isVerifyCheck) {
                        if (commentAuthCenter == null) {
                            commentAuthCenter = new CommentAuthCenter(context);
                        }

                        CommentDeleteRequest commentDeleteRequest = new CommentDeleteRequest();
                        commentDeleteRequest.setCommentId(comment.id);
                        commentDeleteRequest.setSsid(ssid);
                        commentDeleteRequest.setSsidType(commentType);
                        // The comment's own RelateId is sent only when present; ssid and ssidType
                        // come from this page.
                        if (!TextUtils.isEmpty(comment.RelateId)) {
                            commentDeleteRequest.setRelateId(comment.RelateId);
                        }

                        commentAuthCenter.doCommentDelete(commentDeleteRequest, new CommentAuthCenter.CommentAuthCallback() {
                            @Override
                            public void onSuccess(Object object) {

                            }

                            @Override
                            public void onFailed(int errorCode) {

                            }
                        }, false);
                    }
                })
                .show();
    }

    //设置组标题
    private void setGroupTitle(int group) {
        // Shows the sticky header whenever groupList has any group and hides it otherwise.
        if (!groupList.isEmpty()) {
            llGroup.setVisibility(View.VISIBLE);
        } else {
            llGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the water group between expanded (children waterList) and folded (children
     * waterEmptyList); group id 3 stays in groupList. Does nothing before water comments are
     * registered.
     */
    private void waterCommentSpreadOr() { //展开或收起更多评论
        if (!groupList.contains(3)) { //是否包含水评
            return;
        }
        // Both lists are removed first so the water group never holds both; the re-added list goes
        // to the end of childList, matching group 3 being registered last.
        removeChildList(waterList);
        removeChildList(waterEmptyList);
        if (adapter.isSpreadType()) {
            adapter.setSpreadType(false); //标识水评已收起
            childList.add(waterEmptyList); //收起时要跳转到后面空评论的定位，即水评大列表和空评论小列表尺寸总和定位
            footer.setNoMore(true);
            if (isShowHotComments) {
                recycler.scrollToPosition(hotList.size() + waterList.size());
            } else {
                recycler.scrollToPosition(topList.size() + waterList.size());
            }
        } else {
            adapter.setSpreadType(true); //标识水评已展开
            childList.add(waterList);
            // Expanding restores load-more only if the water list was not already complete.
            footer.setNoMore(flagWaterComments);
        }
        resetAdapter(); // 重置数据
    }

    /**
     * Hands the current groups to the adapter and updates the sticky header from the first visible
     * item. Needed whenever the set of groups changes; plain appends only need
     * notifyDataSetChanged.
     */
    private void resetAdapter() {
        adapter.resetStatus();
        adapter.setList(groupList, childList);
        int postion = linearLayoutManager.findFirstVisibleItemPosition();
        CanRVHFAdapter.ErvType ervType = adapter.getItemErvType(postion);
        setGroupTitle(ervType.group);
    }

    /**
     * Matches by identity (==), not equals, so the empty waterEmptyList and another empty list are
     * told apart; only the first match is removed.
     */
    private void removeChildList(List<CommentBean> list) {
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i) == list) {
                childList.remove(i);
                return;
            }
        }
    }

    /**
     * Reads the new order from the adapter, resets the pinned and water pages, and reloads pinned
     * comments, which chain into water comments. Hot comments are not requested again; their
     * request carries no sort type.
     */
    private void commentsSort() { //切换排序并重新请求
        if (flagLoading) {
            return;
        }
        isAsc = adapter.isAsc();
        showProgressDialog(getResources().getString(R.string.sort_wait_of));
        if (getTopCommentsRequest != null) {
            getTopCommentsRequest.setPage(1);
        }

        if (getWaterCommentsRequest != null) {
            getWaterCommentsRequest.setPage(1);
        }

        groupList.clear();
        childList.clear();
        // Hot comments are kept as group 1 only when the list has items.
        if (CommunityUtils.isNotEmpty(hotList)) { //保留已有的热门评论
            groupList.add(1);
            childList.add(hotList);
        }

        getTopComments(); //重置后重新请求置顶评论
    }

    /**
     * isPostThis true uses the default hint; false needs replyCommentBean set and uses the
     * commenter's Uname when commentUserBean exists. Either way picPath and the edit text are
     * cleared, so switching target drops any draft.
     */
    private void onTargetChanged(boolean isPostThis) { //hint，评论编辑框里对谁说
        picPath = "";
        String hint;
        if (isPostThis) {
            hint = getString(R.string.new_circle_comment_input_2);
        } else {
            if (replyCommentBean.commentUserBean != null) {
                String name = replyCommentBean.commentUserBean.Uname;
                hint = getString(R.string.comment_reply, name);
            } else {
                hint = getString(R.string.new_circle_comment_input_2);
            }
        }
        etComment.setHint(hint);
        etComment.setText("");
        commentInputSheetDialog.changeHint(hint);
    }

    /**
     * 照相
     */
    void openCamera() {
        // Runs only while external storage is mounted; otherwise nothing happens. Any exception is
        // printed and the camera is not opened.
        try {
            if (Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {
                String picName = FILE_IMG + System.currentTimeMillis()
                        + ".jpg";
                // File name is "temp" + millis + ".jpg" in the external cache directory; on API 23
                // and lower a file Uri is passed, newer versions get a FileProvider content Uri
                // with authority packageName + ".fileprovider".
                saveFile = new File(context.getExternalCacheDir(), picName);
                Intent openCameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // 指定存储路径，这样就可以保存原图了
                openCameraIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Build.VERSION.SDK_INT <= 23 ? Uri
                                .fromFile(saveFile) :
                                FileProvider
                                        .getUriForFile(
                                                context,
                                                context.getPackageName() + ".fileprovider",
                                                saveFile));
                Utils.startActivityForResult(null, context, openCameraIntent, FROM_CAMERA);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 权限请求结果交给权限分发处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result goes to the superclass and to NewCommentActivityPermissionsDispatcher.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NewCommentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Continues the permission request without showing an explanation first.
     */
    void showRationale(PermissionRequest request) {
        request.proceed();
    }

    void permissionDenied() {
        PhoneHelper.getInstance().show(R.string.refusing_camera_authority);
    }

    void neverAskAgain() {
        PhoneHelper.getInstance().show(R.string.inquiry_camera_authority);
    }

    /**
     * Done, go, send or search on the keyboard sends the comment and consumes the action; any
     * other action returns false.
     */
    @OnEditorAction(R.id.cyan_edit)
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 完成、前往、发送或搜索键点击
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_SEND ||
                actionId == EditorInfo.IME_ACTION_SEARCH) {
            doCommentSend();
            return true;
        }
        return false;
    }

    /**
     * Routes by request code. Login and binding branches call doCommentSend again on OK, retrying
     * the send they interrupted; the search branches resume the input sheet before checking the
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        switch (requestCode) {
            case FROM_CAMERA:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // saveFile was set in openCamera before the camera launched.
                picPath = saveFile.getAbsolutePath();
                doInputImage(); //插图
                break;
            case FROM_PHOTO:
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (data == null) {
                    PhoneHelper.getInstance().show(R.string.msg_get_img_error);
                } else {
                    // Gallery picks are resolved to a file path through the DATA column; a null
                    // cursor leaves picPath unchanged.
                    Cursor cursor = null;
                    try {
                        uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        cursor = context.getContentResolver().query(uri, proj, null, null, null);

                        if (cursor != null) {
                            cursor.moveToFirst();
                            int idx = cursor.getColumnIndex(proj[0]);
                            picPath = cursor.getString(idx);
                        }
                    } catch (Throwable t) {
                        // If the query throws, the Uri string itself is used as the path.
                        picPath = data.getData().toString();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    doInputImage(); //插图
                }
                break;
            // OK from login retries the send, which runs every check again.
            case FROM_LOGIN:
                if (resultCode != RESULT_OK) {
                    return;
                }
                doCommentSend();
                break;
            case FROM_BIND:
                if (resultCode != RESULT_OK) {
                    return;
                }
                doCommentSend();
                break;
            case FROM_SEARCH:
                // The input sheet is resumed whatever the result, before the result checks.
                commentInputSheetDialog.resume();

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

                boolean limit = false;
                if (data.hasExtra("intent_type")) {
                    limit = data.getBooleanExtra("intent_type", false);
                }

                // Both id and title are required; limit comes from intent_type and defaults to
                // false.
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(title)) {
                    return;
                }
                commentInputSheetDialog.onComicInsert(title, id, limit); //插入动漫
                break;
            case FROM_SEARCH_USER:
                // User search also reopens the keyboard before the result checks.
                commentInputSheetDialog.resume();
                commentInputSheetDialog.showKeyboard();

                if (resultCode != RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }

                id = null;
                title = null;

                if (data.hasExtra("intent_id")) {
                    id = data.getStringExtra("intent_id");
                }

                if (data.hasExtra("intent_title")) {
                    title = data.getStringExtra("intent_title");
                }

                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(title)) {
                    return;
                }

                commentInputSheetDialog.onAtUserInsert(title, id); //插入用户
                break;
            default:
                break;
        }
    }

    /**
     * Resizing runs as a ThreadPool single job with 2500, 2500 as size arguments; the listener
     * then replaces picPath with the returned path, so the sent image is the resized one, and adds
     * it to the input sheet.
     */
    private void doInputImage() { //插入图片
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        ThreadPool.getInstance().single(picPath, new SingleJob<String, String>() {
            @Override
            public String run(String url) {
                return BitmapUtils.imageResize(context, url, 2500, 2500);
            }
        }, new FutureListener<String>() {
            @Override
            public void onFutureDone(String future) {
                picPath = future;
                commentInputSheetDialog.onImageInsert(picPath);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.reSet();
        }
        super.onDestroy();
    }

    /**
     * Handles the two buttons of the image sheet; the camera goes through the permission check
     * first. Both close the sheet right after launching.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_camera:
                NewCommentActivityPermissionsDispatcher.openCameraWithPermissionCheck(this);
                closeBottomSheet();
                break;
            case R.id.btn_image:
                try {
                    Intent it = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    Utils.startActivityForResult(null, context, it, FROM_PHOTO);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                closeBottomSheet();
                break;
        }
    }

    //热门、置顶评论筛选类型
    private void initPopupWindow() {
        // Builds the 120 by 110 dp hot/pinned filter popup once. Choosing either entry, even the
        // current one, sets isShowHotComments, updates the labels and runs onRefresh, which
        // reloads from page 1 for the selected first group.
        View popUpView = LayoutInflater.from(this).inflate(R.layout.popup_comment_filter, null);
        popupWindow = new BasePopupWindow(popUpView, PhoneHelper.getInstance().dp2Px(120),
                PhoneHelper.getInstance().dp2Px(110));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setFocusable(true);
        // The dismiss listener is empty.
        popupWindow.setOnDismissListener(() -> {
        });
        tvHot = popUpView.findViewById(R.id.tv_filter_hot); //热门点击事件
        tvTop = popUpView.findViewById(R.id.tv_filter_top); //置顶点击事件
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDismiss();
                switch (v.getId()) {
                    case R.id.tv_filter_hot:
                        isShowHotComments = true;
                        break;
                    case R.id.tv_filter_top:
                        isShowHotComments = false;
                        break;
                    default:
                        break;
                }
                showProgressDialog(getString(R.string.msg_waiting));
                changeSelectType();
                onRefresh();
            }
        };
        tvHot.setOnClickListener(onClick);
        tvTop.setOnClickListener(onClick);
    }

    /**
     * Shown below the given view only when not already showing.
     */
    private void popupShowAsDropDown(View parent) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(parent);
        }
    }

    private void popupDismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Highlights the selected entry and sets the title bar label to hot or pinned.
     */
    private void changeSelectType() {
        if (isShowHotComments) { //显示热门评论
            tvHot.setBackgroundResource(R.drawable.shape_comment_popup_bg_top);
            tvTop.setBackgroundResource(R.color.colorTransparent);
            tvTitleType.setText(context.getString(R.string.comment_comments_hot));
        } else {
            tvHot.setBackgroundResource(R.color.colorTransparent);
            tvTop.setBackgroundResource(R.drawable.shape_comment_popup_bg_bottom);
            tvTitleType.setText(context.getString(R.string.comment_comments_top));
        }
    }

    /**
     * Click statistics go only to pages of comment type 0, tagged with ssid and the comic name.
     */
    public void sendUmengOnEvent(String eventName, View view) {
        //只统计评论类型为0的页面
        if (commentType != 0) {
            return;
        }
        UMengHelper.getInstance().onEventComicDetailClick(eventName, view, String.valueOf(ssid), comicName, null, null);
    }

    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
