/*
 * Drives a video series detail screen: a player on top and a list below with the series header,
 * chapter and related-video rows, and paged comment sections. At startup the launch extras are
 * read, then getData asks the helper for page data; onDataComplete parses the four response
 * strings on a pool thread into mDetailBean, mChapterList, mOtherRelateList and the bought ids,
 * and onFutureDone fills the header on the main thread and picks what to play. Playback normally
 * starts through chooseChapter or chooseOtherRelate, which set videoType (1 chapter, 3 related
 * video) with its current bean and index, reset the player, and fetch play credentials, danmu and
 * comments. Comment sections live in the parallel groupList and childList handed to the adapter.
 * Download state reaches the chapter beans through a listener added in onResume and removed in
 * onDestroy.
 */
package com.raldazo.video.ui.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aliyun.player.IPlayer;
import com.aliyun.player.VidPlayerConfigGen;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;
import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.SingleJob;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentPostBean;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter;
import com.raldazo.icartoon.ui.comment.NewCommentDetailActivity;
import com.raldazo.icartoon.ui.comment.SensitiveWordsFilter;
import com.raldazo.icartoon.ui.comment.request.CommentPraiseRequest;
import com.raldazo.icartoon.ui.comment.request.GetCommentCountRequest;
import com.raldazo.icartoon.ui.comment.request.GetCommentsRequest;
import com.raldazo.icartoon.ui.comment.request.GetHotCommentsRequest;
import com.raldazo.icartoon.ui.community.logic.request.GetCircleContentRequest;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.UVerificationBindHelper;
import com.raldazo.icartoon.ui.mine.logic.BadgeCallback;
import com.raldazo.icartoon.ui.mine.logic.BadgeLogicCenter;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.BitmapUtils;
import com.raldazo.icartoon.utils.ClickUtils;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.NavigationBarUtils;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.ScreenAdaptUtil;
import com.raldazo.icartoon.view.dialog.CommentInputSheetDialog;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.dialog.UserTaskBottomDialog;
import com.raldazo.icartoon.view.dialog.VerificationDialog;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.icartoon.view.keyboard.IPanelHeightTarget;
import com.raldazo.icartoon.view.keyboard.util.KeyboardUtil;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.video.constant.VideoConstants;
import com.raldazo.video.download.DownloadInfoListener;
import com.raldazo.video.download.DownloadMediaInfo;
import com.raldazo.video.download.ObjectToVCChapterBean;
import com.raldazo.video.download.VideoDownloadManager;
import com.raldazo.video.model.VCAccessBean;
import com.raldazo.video.model.VCBoughtItemBean;
import com.raldazo.video.model.VCBuySuccessBean;
import com.raldazo.video.model.VCChapterBean;
import com.raldazo.video.model.VCCollectionBean;
import com.raldazo.video.model.VCDetailBean;
import com.raldazo.video.model.db.VCRecordModel;
import com.raldazo.video.ui.adapter.ComicVideoDetailsAdapter;
import com.raldazo.video.ui.detail.helper.ComicVideoDetailHelper;
import com.raldazo.video.ui.detail.helper.VCDanmuHelper;
import com.raldazo.video.ui.dialog.ComicVideoAboutDialog;
import com.raldazo.video.ui.dialog.ComicVideoDetailsDialog;
import com.raldazo.video.ui.dialog.VCCatalogDialog;
import com.raldazo.video.ui.dialog.VCCatalogLandDialog;
import com.raldazo.video.ui.dialog.VCDownloadDialog;
import com.raldazo.video.ui.dialog.VCDownloadLandDialog;
import com.raldazo.video.utils.NotchUtils;
import com.raldazo.video.utils.QualityUtil;
import com.raldazo.video.utils.VideoUtils;
import com.raldazo.video.utils.db.DatabaseManager;
import com.raldazo.video.view.widget.VCPlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComicVideoDetailsActivity extends BaseActivity implements View.OnClickListener, FutureListener<Boolean>, CanRecyclerViewHeaderFooter.OnLoadMoreListener, UserTaskBottomDialog.OnCreateListener {
    /**
     * Request codes checked in onActivityResult. The photo code carries a gallery pick. The login
     * and bind codes resume a comment send that checkLogin or checkTelBind interrupted. The two
     * search codes insert a picked comic or user into the comment input.
     */
    private final int FROM_PHOTO = 1001;
    private final int FROM_LOGIN = 21;
    private final int FROM_BIND = 22;
    private final int FROM_SEARCH = 32;
    private final int FROM_SEARCH_USER = 33;

    /**
     * 漫画视频：1
     * 原片：3
     */
    private int videoType = 1;
    /**
     * Quality tracks for downloads, filled by getViewQuality from the current mVidSts through
     * QualityUtil.filterQualityType. Once it holds anything, later download taps skip the quality
     * request and reopen the dialog with the same list.
     */
    private ArrayList<TrackInfo> mQualityList = new ArrayList<>();
    /**
     * Chapters keyed by chapter id. The LinkedHashMap keeps the order the server sent, so new
     * ArrayList<>(values()) gives the same positions everywhere; chooseChapter, the catalog
     * dialogs and the adapter all index into that list. Beans are changed in place for purchase
     * and download state, so every values copy sees the change.
     */
    private Map<Long, VCChapterBean> mChapterList = new LinkedHashMap<>();// 选集
    /**
     * Bought chapter ids from the purchased-list response. It is cleared and rebuilt on each parse
     * before the chapter list is read, so each new chapter bean can be marked bought as it is
     * inserted.
     */
    List<Long> mBoughtChapterIdList = new ArrayList<>();                 // 已购买选集ID
    /**
     * Related videos keyed by their other id, in server order. mCurrentPlayOtherRelateIndex
     * indexes its values list, and toNextChapter moves into it once the chapters run out.
     */
    private Map<Long, VCDetailBean.OtherRelateBean> mOtherRelateList = new LinkedHashMap<>();
    /**
     * Dialogs are created on first use and kept. The portrait ones get a height offset built from
     * the player, navigation bar and spacer heights as they were at creation.
     */
    private ComicVideoDetailsDialog comicVideoDetailsDialog;
    private ComicVideoAboutDialog comicVideoAboutDialog;
    private VCCatalogLandDialog mVCCatalogLandDialog;// 选集
    private VCDownloadDialog mVCDownloadDialog;
    private VCDownloadLandDialog mVCDownloadLandDialog;
    private VCCatalogDialog mVCCatalogDialog;

    /**
     * Built on the first send that needs verification, then reused. It reads verifyCallback when
     * it is built, so it relies on initCommentListener having created that callback first.
     */
    private VerificationDialog verificationDialog;
    private VerificationDialog.VerificationCallBack verifyCallback;
    /**
     * Comment target type sent with requests: 7 while a chapter plays, 8 while a related video
     * plays. Each comment request method rewrites it from videoType before it builds its request.
     */
    private int commentType = 7;
    /**
     * Page size for all three comment requests. A page shorter than this ends its section: with
     * 20, a hot page of 12 comments sets flagHotComments and moves paging to the follow-up list.
     */
    private int pageSize = 20;// 分页加载是页大小
    private long commentCount = 0;// 总评论数

    private BaseBottomSheetDialog bottomSheet;
    private View sheetView;
    private CommentInputSheetDialog commentInputSheetDialog;
    private ShareDialog shareAppDialog;
    private InputMethodManager inputManager;
    private PopupWindow popupWindow;
    private TextView tvHot;
    private TextView tvTop;

    /**
     * True puts hot comments in the first section and false puts top comments there. The filter
     * popup flips it and reloads from page 1.
     */
    private boolean isShowHotComments = true;// 热门与最新类型
    /**
     * flagTopComments and flagHotComments turn true once their section returns a short page, and
     * onLoadMore then pages the follow-up request instead. flagWaterComments records the same for
     * the follow-up list and drives the footer's no-more state.
     */
    private boolean flagTopComments;         // 置顶评论标记
    private boolean flagWaterComments;       // 跟帖信息标记
    private boolean flagHotComments;         // 热评评论标记
    /**
     * Set while a comment request is in flight and cleared in its callbacks. onLoadMore returns
     * while it is set, so the same page is not requested twice.
     */
    private boolean flagLoading;             // 是否正在请求数据
    private GetHotCommentsRequest getHotCommentsRequest; // 热门评论请求
    private GetCommentsRequest getTopCommentsRequest;    // 最新评论请求
    private GetCommentsRequest getWaterCommentsRequest;  // 跟帖信息请求
    private GetCommentCountRequest getCommentCountRequest;

    /**
     * Parallel section lists for the adapter: groupList[i] is a section code and childList[i]
     * holds its comments. The codes used here are 1 for hot, 2 for top and 3 for follow-up, and 0
     * and 4 form the empty view from setDataNullView. Section 3 is added last wherever it is
     * added, and waterCommentSpreadOr relies on that.
     */
    List<Integer> groupList = new ArrayList<>();
    List<List<CommentBean>> childList = new ArrayList<>();
    private List<CommentBean> hotList = new ArrayList<>();
    private List<CommentBean> topList = new ArrayList<>();
    private List<CommentBean> waterList = new ArrayList<>();
    /**
     * Nothing in this class adds to it. It takes the place of the follow-up rows while that
     * section is collapsed, so the section title stays and no rows show.
     */
    private List<CommentBean> waterEmptyList = new ArrayList<>();
    /**
     * Id of the chapter or related video that postSetPlayLog last reported. A repeat report for
     * the same id is skipped, and updateUserReadRecord skips its save when the ids match.
     * chooseChapter and chooseOtherRelate reset it to 0.
     */
    private long lastRecordId;

    /**
     * Record why playback failed on the network. isNetworkErrOnNextChapter marks a failed
     * auto-advance; isNetworkErrOnInit marks a failed page load or a manual next while offline.
     * The player's reload and reconnect callbacks read them to choose between retrying the
     * advance, reloading the page with getData, or a plain player retry.
     */
    private boolean isNetworkErrOnNextChapter = false;
    private boolean isNetworkErrOnInit = false;
    private OrientationEventListener orientationListener;
    /**
     * Last snapped device angle: 0, 90, 180 or 270, or ORIENTATION_UNKNOWN when the phone lies
     * flat. getOrientation exposes it.
     */
    private int mOrientation;

    private List<UserTaskBottomDialog> finishTaskDialogs;
    /**
     * 0, 1 or 2 from the three launch methods. initChooseItem uses it to start from the saved play
     * record, from a given chapter id, or from the downloaded chapter.
     */
    private int startActivityType;// 启动方式
    private long mChapterId;
    private String mComicId;
    private String mComicName;
    /**
     * Downloaded chapter passed by startActivityLocal. onFutureDone plays its file when the page
     * data failed to load, and initChooseItem starts on it.
     */
    private VCChapterBean vcChapterBean;// 本地视频录
    /**
     * Play credentials of the current video, replaced on each credentials success. downloadVideo
     * requests credentials only while this is still null.
     */
    private VidSts mVidSts;
    private VCDetailBean mDetailBean;
    private VCChapterBean mCurrentPlayChapterBean;
    /**
     * Position in the chapter values list, or -1 while a related video plays;
     * mCurrentPlayOtherRelateIndex is -1 in chapter mode. Adding 1 to -1 gives 0, which is how
     * toNextChapter moves from the last chapter to the first related video.
     */
    private int mCurrentPlayChapterIndex;
    private VCDetailBean.OtherRelateBean mCurrentPlayOtherRelateBean;
    private int mCurrentPlayOtherRelateIndex;

    private CommentBean replyCommentBean;
    private String picPath;
    private boolean isCommentSend = false;
    /**
     * True while the current chapter is charged and not bought. Credentials are then requested in
     * preview mode with the free seconds as the limit, and completion does not auto-advance.
     */
    private boolean isPreviewVideo;     // 当前选集是否开启预览模式
    /**
     * Whether the 5-second and 10-second end tips have already shown for this video. They are
     * reset when a video is chosen or a seek ends, so each tip shows once per stretch of playback.
     */
    private boolean isLess5SecondTipsShow;
    private boolean isLess10SecondTipsShow;

    /**
     * Stays 0 without a navigation bar. It is added to the player and spacer heights to size the
     * portrait dialogs.
     */
    private int navigationBarHeight = 0;

    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.fr_content)
    FrameLayout frContent;
    @BindView(R.id.mLoadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.recycler_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.cyan_edit)
    DraweeTextView etComment;
    @BindView(R.id.iv_back_to_top)
    ImageView ivBackToTop;
    @BindView(R.id.rl_comic_off_line)
    RelativeLayout rlComicOffLine;
    @BindView(R.id.iv_off_line)
    ImageView ivOffLine;
    @BindView(R.id.player_view)
    VCPlayerView mPlayView;
    @BindView(R.id.rl_comment_reply)
    RelativeLayout rlCommentReply;
    /**
     * Status bar spacer above the player. initView sets its height to the status bar height on
     * notched screens, and it is hidden in landscape.
     */
    @BindView(R.id.vRoot)
    View viewTop;

    /**
     * True when the current chapter plays from a downloaded file. getData then skips the network
     * fetch and only shows a toast.
     */
    private boolean isLocalVideo;

    private ComicVideoDetailsAdapter mAdapter;
    /**
     * Saved play record for this series, loaded by updateDownloadStatusFromDB. Its type (1
     * chapter, 3 related), childId and watchDuration let initChooseItem resume where playback
     * stopped.
     */
    private VCRecordModel vcRecordModel;// 播放记录
    private VCDanmuHelper mVCDanmuHelper;
    private DatabaseManager mDatabaseManager;
    private ComicVideoDetailHelper mComicVideoDetailHelper;
    private VideoDownloadManager mDownloadManager;

    private LinearLayoutManager linearLayoutManager;

    /**
     * 下载状态监听
     */
    private DownloadInfoListener downloadInfoListener = new DownloadInfoListener() {
        // Prepared, start, stop, error and wait only copy the new status ordinal onto the matching
        // chapter bean through update. Completion also stores the file path and quality and
        // redraws the header. Delete clears the header entry. Progress changes are not shown on
        // this screen.
        @Override
        public void onPrepared(DownloadMediaInfo info) {
            update(info);
        }

        @Override
        public void onStart(DownloadMediaInfo info) {
            update(info);
        }

        @Override
        public void onStop(DownloadMediaInfo info) {
            update(info);
        }

        @Override
        public void onCompletion(DownloadMediaInfo info) {
            updateCompletion(info);
        }

        @Override
        public void onError(DownloadMediaInfo info, String msg) {
            update(info);
        }

        @Override
        public void onWait(DownloadMediaInfo info) {
            update(info);
        }

        @Override
        public void onDelete(DownloadMediaInfo info) {
            updateDelete(info);
        }

        @Override
        public void onProgress(DownloadMediaInfo info, int progress) {

        }
    };

    /**
     * 启动方法
     */
    public static void startActivity(Context context, String comicId) {
        if (ClickUtils.checkFastClick(500)) {
            return;
        }
        Intent intent = new Intent(context, ComicVideoDetailsActivity.class);
        intent.putExtra("intent_id", comicId);
        // Type 0: no chapter is given, so initChooseItem resumes from the saved play record or
        // starts at the first chapter. When checkFastClick(500) reports a fast repeat, the launch
        // is dropped.
        intent.putExtra("intent_type", 0);
        Utils.startActivity(null, context, intent);
    }

    /**
     * 启动方法
     */
    public static void startActivity(Context context, String comicId,long mChapterId) {
        if (ClickUtils.checkFastClick(500)) {
            return;
        }
        Intent intent = new Intent(context, ComicVideoDetailsActivity.class);
        intent.putExtra("intent_id", comicId);
        intent.putExtra("mChapterId", mChapterId);
        // Type 1: starts on the chapter whose id is in mChapterId, or on the first chapter when
        // that id is not in the list.
        intent.putExtra("intent_type", 1);
        Utils.startActivity(null, context, intent);
    }

    /**
     * 启动本地缓存
     */
    public static void startActivityLocal(Context context, String comicId, VCChapterBean vcChapterBean) {
        if (ClickUtils.checkFastClick(500)) {
            return;
        }
        Intent intent = new Intent(context, ComicVideoDetailsActivity.class);
        intent.putExtra("intent_id", comicId);
        intent.putExtra("intent_bean", vcChapterBean);
        // Type 2: carries the downloaded chapter bean as a serializable extra, so its file can
        // play even when the page data fails to load.
        intent.putExtra("intent_type", 2);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comic_vedio_details);
        ButterKnife.bind(this);
        //保持屏幕长亮
        try {
            // Keeps the screen on during playback. The notch branch below pads the spacer by the
            // status bar height. Any failure here is only logged, so the screen still opens.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (NotchUtils.hasNotchInScreen( this )){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
                layoutParams.height = PhoneHelper.getInstance().getStatusBarHeight();
                viewTop.setLayoutParams( layoutParams );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each extra is read only when present, so a missing one keeps the field default: type 0,
        // chapter id 0, no local bean.
        Intent intent = getIntent();
        if (intent.hasExtra("intent_type")) {
            startActivityType = intent.getIntExtra("intent_type", 0);
        }
        if (intent.hasExtra("intent_id")) {
            mComicId = intent.getStringExtra("intent_id");
        }
        if (intent.hasExtra("mChapterId")) {
            mChapterId = intent.getLongExtra("mChapterId",0L);
        }
        if (intent.hasExtra("intent_bean")) {
            vcChapterBean = UncheckedUtil.cast(getIntent().getSerializableExtra("intent_bean"));
        }
        if (NavigationBarUtils.hasNavBar( this )){
            navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(this);
        }
        // isPortrait is a static flag shared with the player and the dialogs; the page starts with
        // it set.
        VideoConstants.isPortrait = true;
        rlComicOffLine.setVisibility(View.GONE);
        // Shows the loading state. onFutureDone later hides it or switches it to the failure
        // state.
        mLoadingView.setProgress(true, false, "");
        initRecyclerView();
        mDownloadManager = VideoDownloadManager.getInstance(this);
        mDatabaseManager = DatabaseManager.getInstance();
        // The helper is bound to mComicId, so the extras must be read before this line.
        mComicVideoDetailHelper = new ComicVideoDetailHelper(context, mComicId);
        mComicVideoDetailHelper.initCollectionBean();
        mVCDanmuHelper = new VCDanmuHelper(context);
        commentInputSheetDialog = new CommentInputSheetDialog(context);
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Sets the new-comment hint on the bar and on commentInputSheetDialog, so it has to come
        // after the dialog is created above.
        onTargetChanged(true);
        initPopupWindow();
        initOrientationListener();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Back-to-top button: logs the click and jumps without animation to position 0.
        // initScrollListener shows the button only after the list has scrolled down.
        ivBackToTop.setOnClickListener(view -> {
            onEventVideoDetailClick("置顶按钮", view);
            mRecyclerView.scrollToPosition(0);
        });
        // Retry on the failure state shows loading again, then after 500 ms reruns getData if the
        // activity is still alive.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing())
                            getData();
                    }
                }, 500);
            }
        });
        // These attach to mAdapter, commentInputSheetDialog and mPlayView, which initView builds
        // or binds, so they rely on initView having run.
        initDetailListener();
        initScrollListener();
        initCommentListener();
        initPlayerOperateListener();
    }

    @OnClick({R.id.cyan_edit})
    public void click(View view) {
        Utils.noMultiClick(view);
        if (view.getId() == R.id.cyan_edit) {
            onEventVideoDetailClick("激活写评论输入框", view);
            // A null reply target means the sheet sends a new top-level comment rather than a
            // reply.
            replyCommentBean = null;
            commentInputSheetDialog.show();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Runs on the main thread after runResultOnThread. isRefresh is not
     * used. There are three branches. Detail status 0 shows the off-line panel. Missing chapters
     * or detail shows the failure state or falls back to the cached chapter. Otherwise the page is
     * filled and a chapter is chosen.
     */
    @Override
    public void onFutureDone(Boolean isRefresh) {
        if (context == null || context.isFinishing())
            return;
        if (null != mDetailBean && mDetailBean.getStatus() == 0) {
            rlComicOffLine.setVisibility(View.VISIBLE);
            int imageWidth;
            int imageHeight;
            // The off-line image size depends on the platform flag: 115, 120, 89 by 70, or 88 dp.
            // The first and last branches also replace the image; the other two keep the image set
            // in the layout.
            if ( PlatformBean.isMht()){
                imageWidth = PhoneHelper.getInstance().dp2Px(115);
                imageHeight = PhoneHelper.getInstance().dp2Px(115);
                ivOffLine.setImageResource(R.mipmap.icon_mht_vc_off_line);
            }else if (PlatformBean.isSmh()){
                imageWidth = PhoneHelper.getInstance().dp2Px(120);
                imageHeight = PhoneHelper.getInstance().dp2Px(120);
            }else if (PlatformBean.isIym()){
                imageWidth = PhoneHelper.getInstance().dp2Px(89);
                imageHeight = PhoneHelper.getInstance().dp2Px(70);
            }else {
                imageWidth = PhoneHelper.getInstance().dp2Px(88);
                imageHeight = PhoneHelper.getInstance().dp2Px(88);
                ivOffLine.setImageResource(R.mipmap.icon_kong_box);
            }
            ivOffLine.getLayoutParams().width = imageWidth;
            ivOffLine.getLayoutParams().height = imageHeight;
        } else if (mChapterList.isEmpty() || mDetailBean == null) {
            mLoadingView.setProgress(false, true, "");
            //无网优先播放本地视频,没有再走磨砂屏
            if (vcChapterBean == null || !isLocalVideo(vcChapterBean)) {
                if (mPlayView != null) {
                    // After 500 ms the player shows its data-failure screen and isNetworkErrOnInit
                    // is set, so the player's reload or reconnect callback refetches the whole
                    // page through getData.
                    mPlayView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPlayView.onFailGetDataSource();
                            isNetworkErrOnInit = true;
                        }
                    }, 500);
                }
            } else {
                // A downloaded copy of the launch chapter exists, so it plays from its file from
                // the start, without preview limits, even though the page data is missing.
                if (mPlayView == null) return;
                mPlayView.reset();
                mPlayView.setWatchDuration(0);
                mPlayView.setLandTitle(getCurrentTitle());
                mPlayView.setPreviewVideo(false);
                mPlayView.setLocalQuality(vcChapterBean.getLocalQuality());
                mPlayView.setUrlSource(vcChapterBean.getSavePath());
                mPlayView.setPreviewTime(0);
            }
        } else {
            isNetworkErrOnInit = false;
            mLoadingView.setProgress(false, false, "");
            // 判断准备播放的数据是否存在，不然会造成白屏
            ArrayList<VCChapterBean> chapterList = new ArrayList<>(mChapterList.values());
            mDetailBean.mChapterList = chapterList;
            mAdapter.setHeader(mDetailBean);
            if (mPlayView != null) {
                // The player's download icon follows anim_allow_down and is enabled only when it
                // equals 1.
                mPlayView.updateDownloadIcoUI(mDetailBean.getAnim_allow_down() == 1);
            }
            initChooseItem();
            // Collection state is only switched on here. A series that is not collected leaves the
            // adapter and player at their defaults.
            if (mComicVideoDetailHelper.isCollection()) {
                mAdapter.setCollect(true);
                if (mPlayView != null) {
                    mPlayView.setCollectionStatus(true);
                }
            }
        }
    }

    /**
     * EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(final Intent intent) {
        switch (intent.getAction()) {
            case "RECHARGE_GOLD_SUCCESS":
            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                // Dropping the download dialogs makes the next open rebuild them with fresh
                // chapter and purchase state. Each dialog added itself to the download manager
                // when built, so it is removed from it here.
                mDownloadManager.removeDownloadInfoListener(mVCDownloadLandDialog);
                mDownloadManager.removeDownloadInfoListener(mVCDownloadDialog);
                mVCDownloadLandDialog = null;
                mVCDownloadDialog = null;
                updateDownloadStatusFromDB();
                mAdapter.notifyItemChanged(0);
                // Device-type accounts count as not logged in, so for them nothing happens beyond
                // the download-state refresh above.
                final UserBean userBean = App.getInstance().getUserBean();
                if (userBean == null || "device".equalsIgnoreCase(userBean.type))
                    return;
                // A user without a free card who is watching a preview only gets the trailers view
                // updated, with true when the chapter has no free seconds. No purchase is tried.
                if (isPreviewVideo && !userBean.isFreeCard()) {
                    boolean isPreview = mCurrentPlayChapterBean.getFree_time() > 0;
                    mPlayView.updateVideoTrailersView(!isPreview);
                    return;
                }
                // Other users refetch their purchased ids, so chapters bought elsewhere or with
                // new gold are marked, and the current preview can switch to full playback.
                mComicVideoDetailHelper.getPurchasedAnimations(new ComicVideoDetailHelper.VideoCallback<List<Long>>() {
                    @Override
                    public void onSuccess(final List<Long> response) {
                        // Marks beans whose id is in the fresh purchased list off the main
                        // thread, then decides about the current chapter in the callback.
                        ThreadPool.getInstance().submit(new Job<Object>() {
                            @Override
                            public Object run() {
                                // Works on a copy of the keys and marks each bean whose id is in
                                // the fresh list as bought. Putting the same bean back under an
                                // existing key leaves the LinkedHashMap order unchanged.
                                List<Long> chapterIdList = new ArrayList<>(mChapterList.keySet());
                                if (Utils.isEmpty(chapterIdList)) return null;
                                for (Long chapterId : chapterIdList) {
                                    VCChapterBean chapterBean = mChapterList.get(chapterId);
                                    if (chapterBean != null && response.contains(chapterBean.getChapter_id())) {
                                        chapterBean.setAlreadyBuy(true);
                                        mChapterList.put(chapterId, chapterBean);
                                    }
                                }
                                return null;
                            }
                        }, new FutureListener<Object>() {
                            @Override
                            public void onFutureDone(Object object) {
                                //有可能正在播放中,需重置,如果购买过播放的视频,需重新播放
                                if (mCurrentPlayChapterBean == null || mPlayView == null || !isPreviewVideo)
                                    return;
                                // Reached only while a preview plays. In chapter mode, if the
                                // current chapter is now bought, it leaves preview and fetches
                                // full credentials. Otherwise autoBuyChapter tries a purchase, and
                                // both of its outcomes fetch credentials again.
                                mPlayView.reset();
                                mPlayView.rePlay();
                                if ((videoType == 1) && response.contains(mCurrentPlayChapterBean.getChapter_id())) {
                                    mCurrentPlayChapterBean.setAlreadyBuy(true);
                                    isPreviewVideo = false;
                                    mPlayView.setPreviewVideo(false);
                                    getVideoComicVidSts(false);
                                } else {
                                    autoBuyChapter();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(int status) {
                        // If loading purchases fails, a free-card user in preview still tries the
                        // automatic purchase.
                        if (isPreviewVideo && userBean.isFreeCard()) {
                            autoBuyChapter();
                        }
                    }
                });
                break;
            case "ACTION_COMMENT_PRAISE":
                if (context == null || context.isFinishing()) return;
                if (!intent.hasExtra("intent_id")) {
                    return;
                }
                // intent_id carries the comment id, intent_type whether it is now praised, and
                // intent_other whether it is a reply. handlePraiseSuccess updates every list.
                int commentId = intent.getIntExtra("intent_id", 0);
                handlePraiseSuccess(intent.getBooleanExtra("intent_type", false), commentId, intent.getBooleanExtra("intent_other", false));
                break;
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 获取评论数据
     */
    private void getCommentData(boolean... isRefresh) {
        // Starts a fresh comment load. It clears the exhausted flags and puts all three requests
        // back on page 1, so the handlers treat the next responses as first pages and rebuild the
        // sections. Only hot or top is requested here; the follow-up list is chained from their
        // handlers once they come back short. The count is refreshed at the same time.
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
        if (isShowHotComments) {
            getHotComments(isRefresh);
        } else {
            getTopComments(isRefresh);
        }
        getCommentCount();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Pages the section that still has data. In hot mode, with flagHotComments false and the
        // hot request at page 2, this asks for page 3 of hot comments; once a hot page has come
        // back short, the follow-up request is paged instead. Nothing happens while a request is
        // in flight, after the footer reports no more, or before the matching request exists.
        if (footer.isNoMore()) return;
        if (flagLoading) return;
        if (isShowHotComments) {
            if (!flagHotComments) {
                if (getHotCommentsRequest == null) return;
                int page = getHotCommentsRequest.getPage();
                getHotCommentsRequest.setPage(page + 1);
                getHotComments();
            } else {
                if (getWaterCommentsRequest == null) return;
                int page = getWaterCommentsRequest.getPage();
                getWaterCommentsRequest.setPage(page + 1);
                getWaterComments();
            }
        } else {
            if (!flagTopComments) {
                if (getTopCommentsRequest == null) return;
                int page = getTopCommentsRequest.getPage();
                getTopCommentsRequest.setPage(page + 1);
                getTopComments();
            } else {
                if (getWaterCommentsRequest == null) return;
                int page = getWaterCommentsRequest.getPage();
                getWaterCommentsRequest.setPage(page + 1);
                getWaterComments();
            }
        }
    }

    /**
     * 选择初始播放的选集
     */
    private void initChooseItem() {
        // Positions come from the key list, which has the same order as the values list that
        // chooseChapter reads. indexOf gives -1 for an id not in the list, and chooseChapter turns
        // -1 into 0, so a missing id starts the first chapter.
        List<Long> chapterIdList = new ArrayList<>(mChapterList.keySet());
        if (startActivityType == 1) {
            chooseChapter(chapterIdList.indexOf(Long.valueOf(mChapterId)));
        } else if (startActivityType == 2) {
            chooseChapter(vcChapterBean != null ? chapterIdList.indexOf(Long.valueOf(vcChapterBean.getChapter_id())) : 0);
        } else if (vcRecordModel != null) {
            if (vcRecordModel.type == 1) {
                if (vcChapterBean != null) {
                    if (vcRecordModel.childId == vcChapterBean.getChapter_id()) {
                        chooseChapter(chapterIdList.indexOf(Long.valueOf(vcRecordModel.childId)), vcRecordModel.watchDuration);
                    } else {
                        chooseChapter(chapterIdList.indexOf(Long.valueOf(vcChapterBean.getChapter_id())), 0L);
                    }
                } else {
                    chooseChapter(chapterIdList.indexOf(Long.valueOf(vcRecordModel.childId)), vcRecordModel.watchDuration);
                }
            } else if (vcRecordModel.type == 3) {
                List<Long> otherIdList = new ArrayList<>(mOtherRelateList.keySet());
                chooseOtherRelate(otherIdList.indexOf(Long.valueOf(vcRecordModel.childId)), vcRecordModel.watchDuration);
            } else {
                chooseChapter(0);
            }
        } else {
            chooseChapter(0);
        }
    }

    /**
     * 获取页面数据
     */
    private void getData() {
        if (mPlayView != null) {
            mPlayView.reset();
            mPlayView.showLoadingView();
        }
        // Local playback does not fetch page data from the network. Sensitive words are still
        // requested every time.
        if (isLocalVideo) {
            PhoneHelper.getInstance().show("播放本地缓存视频");
        } else {
            mComicVideoDetailHelper.getAllData(false);
        }
        getSensitiveWords();
    }

    /**
     * 数据请求完成回调
     */
    public void onDataComplete(final boolean isRefresh, final String comicDetailStr, final String boughtChapterListStr, final String comicChapterListStr, final String comicCollectListStr, final int status, int method) {
        // Parsing always runs on the pool thread, whatever the status. Status 2 also shows a
        // network-error toast on first load or a refresh-failed toast on refresh.
        runResultOnThread(isRefresh, comicDetailStr, boughtChapterListStr, comicChapterListStr, comicCollectListStr);
        if (status == 2) {
            try {
                if (!isRefresh) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_refresh_failed);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在子线程获取
     */
    private void runResultOnThread(final boolean isRefresh, final String comicDetailStr, final String boughtChapterListStr, final String comicChapterListStr, final String comicCollectListStr) {
        // Each of the four responses applies only when it parses to a ResultBean with status 0; a
        // failed one leaves its fields as they were. For example, a missing chapter list leaves
        // mChapterList empty, and onFutureDone then shows failure. The returned isRefresh reaches
        // this activity's onFutureDone, and the outer catch still delivers it when parsing throws
        // part way through.
        ThreadPool.getInstance().submit(new Job<Boolean>() {
            @Override
            public Boolean run() {
                try {
                    // Related videos are added into the existing map without clearing it, so a
                    // repeated load replaces entries with the same id and appends new ones.
                    // getRelatedStar starts as soon as the detail is parsed.
                    ResultBean rb = Utils.getResultBean(comicDetailStr);
                    if (rb != null && rb.status == 0) {
                        mDetailBean = JSON.parseObject(rb.data, VCDetailBean.class);
                        getRelatedStar();
                        if (mDetailBean != null) {
                            mComicName = mDetailBean.getAnim_name();
                            if (Utils.isNotEmpty(mDetailBean.getOther_relate())) {
                                for (VCDetailBean.OtherRelateBean otherRelateBean : mDetailBean.getOther_relate()) {
                                    mOtherRelateList.put(otherRelateBean.getOther_id(), otherRelateBean);
                                }
                            }
                        }
                    }
                    // Bought ids are parsed before the chapter list, so each chapter can be marked
                    // bought as it is inserted.
                    rb = Utils.getResultBean(boughtChapterListStr);
                    if (rb != null && rb.status == 0) {
                        mBoughtChapterIdList.clear();
                        List<VCBoughtItemBean> boughtChapterIdList = JSONArray.parseArray(rb.data, VCBoughtItemBean.class);
                        if (Utils.isNotEmpty(boughtChapterIdList)) {
                            for (VCBoughtItemBean bean : boughtChapterIdList) {
                                mBoughtChapterIdList.add(bean.getVideo_id());
                            }
                        }
                    }
                    rb = Utils.getResultBean(comicChapterListStr);
                    if (rb != null && rb.status == 0) {
                        List<VCChapterBean> chapterList = JSONArray.parseArray(rb.data, VCChapterBean.class);
                        if (Utils.isNotEmpty(chapterList)) {
                            for (VCChapterBean bean : chapterList) {
                                mChapterList.put(bean.getChapter_id(), bean);
                                if (mBoughtChapterIdList.contains(bean.getChapter_id())) {
                                    bean.setAlreadyBuy(true);
                                }
                            }
                            // Download state is merged only after the chapter beans exist, because
                            // it is written onto them by chapter id.
                            updateDownloadStatusFromDB();
                        }
                    }
                    // When the server list holds this series and it is not yet collected locally,
                    // the local collection record is written, so onFutureDone shows it as
                    // collected. Failures in this block are caught on their own.
                    rb = Utils.getResultBean(comicCollectListStr);
                    if (rb != null && rb.status == 0) {
                        try {
                            List<VCCollectionBean> vcCollectionBeanList = JSONArray.parseArray(rb.data, VCCollectionBean.class);
                            if (vcCollectionBeanList != null && vcCollectionBeanList.size() > 0 && !mComicVideoDetailHelper.isCollection()) {
                                for (VCCollectionBean vcCollectionBean : vcCollectionBeanList) {
                                    if (vcCollectionBean.anim_id.equals(String.valueOf(mDetailBean.getAnim_id()))) {
                                        mComicVideoDetailHelper.saveCollection(mDetailBean.getAnim_id() + "", mDetailBean.getAnim_name(),
                                                mDetailBean.getAnim_cover_image().getThree_four(), mDetailBean.getLast_chapter_id() + "",
                                                mDetailBean.getLast_chapter_name(), mDetailBean.getAnim_update_time());
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return isRefresh;
            }
        }, this);
    }

    /**
     * 新增模式，从数据本地获取下载状态
     */
    private void updateDownloadStatusFromDB() {
        try {
            // mComicId is parsed as an int; a non-numeric id ends in the catch and nothing is
            // updated. The saved play record is loaded here too, and initChooseItem reads it
            // later.
            vcRecordModel = mDatabaseManager.selectRecordModel(Integer.parseInt(mComicId));
            List<DownloadMediaInfo> tempList = mDatabaseManager.selectAllByAnimId(Integer.parseInt(mComicId));
            if (Utils.isNotEmpty(tempList)) {
                for (DownloadMediaInfo info : tempList) {
                    if (mChapterList.containsKey(info.getChapter_id())) {
                        VCChapterBean bean = mChapterList.get(info.getChapter_id());
                        if (bean == null) continue;
                        // A completed download keeps its path only while the file still exists. If
                        // the file is gone, the row is reset to idle with progress 0 and an empty
                        // path and written back, so the chapter shows as not downloaded. Other
                        // statuses are copied as their ordinal.
                        if (info.getStatus() == DownloadMediaInfo.Status.Complete) {
                            String path = info.getPath();
                            if (new File(path).exists()) {
                                bean.setSavePath(path);
                                bean.setDownloadStatus(info.getStatus().ordinal());
                            } else {
                                info.setStatus(DownloadMediaInfo.Status.Idle);
                                info.setProgress(0);
                                info.setPath("");
                                bean.setDownloadStatus(info.getStatus().ordinal());
                                mDatabaseManager.update(info);
                            }
                        } else {
                            bean.setDownloadStatus(info.getStatus().ordinal());
                        }
                        // Quality is copied for every matched row, including rows just reset to
                        // idle.
                        bean.setLocalQuality(info.getQuality());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击下载按钮时调用
     */
    private void downloadVideo() {
        // Downloads need a network and a real account; checkLogin opens login otherwise. The
        // waiting dialog opened next is closed by getViewQuality or by a credentials failure.
        if (!Utils.isNetworkConnected(context)) {
            PhoneHelper.getInstance().show(R.string.video_need_network);
            return;
        }
        if (!checkLogin(App.getInstance().getUserBean())) return;
        showProgressDialog(getString(R.string.msg_waiting));
        // With no credentials yet, they are fetched in download mode, and that path then calls
        // getViewQuality.
        if (mVidSts == null) {
            //先获取播放资源，才能获取画质信息
            getVideoComicVidSts(true);
        } else {
            getViewQuality();
        }
    }

    /**
     * 获取画质信息
     */
    private void getViewQuality() {
        // The quality list is requested once; after that the dialog reopens with the same tracks.
        // On error the waiting dialog closes and no dialog or message appears.
        if (mQualityList.isEmpty()) {
            mDownloadManager.getViewQuality(mVidSts, new VideoDownloadManager.OnGetQualityInfoListener() {
                @Override
                public void onSuccess(List<TrackInfo> trackInfos) {
                    cancelProgressDialog();
                    if (mQualityList != null) {
                        mQualityList.clear();
                        mQualityList.addAll(QualityUtil.filterQualityType(trackInfos));
                    }
                    showDownloadDialog();
                }

                @Override
                public void onError(String msg) {
                    cancelProgressDialog();
                }
            });
        } else {
            cancelProgressDialog();
            showDownloadDialog();
        }
    }

    /**
     * 从本地获取画质资源
     */
    private void getLocalVideoComicSource() {
        // Plays the downloaded file with its recorded quality and no preview limit, then redraws
        // the list.
        mPlayView.setLocalQuality(mCurrentPlayChapterBean.getLocalQuality());
        mPlayView.setUrlSource(mCurrentPlayChapterBean.getSavePath());
        mPlayView.setPreviewTime(0);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取vid和playInfo
     *
     * @param isDownload 是否是下载获取的信息，或者直接播放获取的信息
     */
    private void getVideoComicVidSts(final boolean isDownload) {
        long chapterId;
        int playType;
        int isEncrypt;
        // Request values depend on what is playing. A chapter asks for preview playback (type 2)
        // while isPreviewVideo holds and full playback (1) otherwise, with its encryption flag. A
        // related video always asks for full playback. Any other videoType, or no current bean,
        // sends nothing.
        if (videoType == 1) {
            if (mCurrentPlayChapterBean == null) return;
            chapterId = mCurrentPlayChapterBean.getChapter_id();
            playType = isPreviewVideo ? 2 : 1;  // 1正片 2预览
            isEncrypt = mCurrentPlayChapterBean.getIs_encrypt();// 0非加密1加密
        } else if (videoType == 3) {
            if (mCurrentPlayOtherRelateBean == null) return;
            chapterId = mCurrentPlayOtherRelateBean.getOther_id();
            playType = 1;  // 1正片 2预览
            isEncrypt = mCurrentPlayOtherRelateBean.getIs_encrypt();// 0非加密1加密
        } else {
            return;
        }
        mComicVideoDetailHelper.getVideoComicVidSts(true, chapterId, videoType, playType, isEncrypt, new ComicVideoDetailHelper.VideoCallback<VCAccessBean>() {
            @Override
            public void onSuccess(VCAccessBean vcAccessBean) {
                if (context == null || context.isFinishing())
                    return;
                if (vcAccessBean == null || vcAccessBean.getPlayInfo() == null) {
                    if (isDownload) cancelProgressDialog();
                    PhoneHelper.getInstance().show("出错了，请重试");
                    return;
                }
                // Credentials are built from the response: the vid from video_addr and the
                // security token from the play info auth, with the access key pair taken from
                // Constants.
                mVidSts = new VidSts();
                mVidSts.setVid(vcAccessBean.getVideo_addr());
                mVidSts.setAccessKeyId(Constants.animation_key);
                mVidSts.setSecurityToken(vcAccessBean.getPlayInfo().getAuth());
                mVidSts.setAccessKeySecret(Constants.animation_secret);
                // Only preview credentials carry a player config; full playback gets no limit.
                if (isPreviewVideo) {
                    VidPlayerConfigGen vidPlayerConfigGen = new VidPlayerConfigGen();
                    //开启预览，并设置预览时长(单位：秒)
                    vidPlayerConfigGen.setPreviewTime(vcAccessBean.getFree_time());
                    mVidSts.setPlayConfig(vidPlayerConfigGen);
                }
                // Download mode goes on to the quality query. Play mode hands the credentials and
                // free time to the player and redraws the list.
                if (isDownload) {
                    getViewQuality();
                } else {
                    //播放视频，使用VidSts
                    mPlayView.setVidSts(mVidSts);
                    mPlayView.setPreviewTime(vcAccessBean.getFree_time());
                    mPlayView.showNoNet();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int status) {
                // On failure the player shows its no-network screen in both modes.
                if (isDownload) cancelProgressDialog();
                mPlayView.showNoNet();
            }
        });
    }

    /**
     * 收藏
     */
    private void collectionComicVideo() {
        if (!Utils.isNetworkConnected(context)) {
            PhoneHelper.getInstance().show(R.string.video_need_network);
            return;
        }
        // This only adds a collection. Nothing happens when the detail is missing or the adapter
        // already shows the series as collected.
        if (mDetailBean == null || (mAdapter != null && mAdapter.getCollect())) {
            return;
        }
        showProgressDialog("");
        mComicVideoDetailHelper.postSetCollect(mDetailBean.getAnim_id(), "add", new ComicVideoDetailHelper.VideoCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                super.onSuccess(integer);
                // The finally block closes the waiting dialog even when the local save throws, for
                // instance on a missing cover image.
                try {
                    PhoneHelper.getInstance().show("收藏成功");
                    if (mAdapter != null) {
                        mAdapter.setCollect(true);
                    }
                    if (mPlayView != null) {
                        mPlayView.setCollectionStatus(true);
                    }
                    mComicVideoDetailHelper.saveCollection(mDetailBean.getAnim_id() + "", mDetailBean.getAnim_name(),
                            mDetailBean.getAnim_cover_image().getThree_four(), mDetailBean.getLast_chapter_id() + "",
                            mDetailBean.getLast_chapter_name(), mDetailBean.getAnim_update_time());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cancelProgressDialog();
                }
            }

            @Override
            public void onFailed(int status) {
                super.onFailed(status);
                PhoneHelper.getInstance().show("收藏失败");
                cancelProgressDialog();
            }
        });
    }

    /**
     * 获取相关圈子
     */
    private void getRelatedStar() {
        if (mDetailBean == null) return;
        GetCircleContentRequest request = new GetCircleContentRequest();
        boolean isFromMobDetail = false;
        // The circle lookup uses the related comic's id when one is present, otherwise this
        // series' id; the boolean passed along marks the second case. A failed lookup leaves the
        // circle row as it was.
        if (mDetailBean.getRelate_comic() != null && !TextUtils.isEmpty(mDetailBean.getRelate_comic().getComic_id())) {
            request.setRelationId(mDetailBean.getRelate_comic().getComic_id());
            isFromMobDetail = false;
        } else {
            request.setRelationId(String.valueOf(mDetailBean.getAnim_id()));
            isFromMobDetail = true;
        }
        mComicVideoDetailHelper.getCircleContent(request, isFromMobDetail, new ComicVideoDetailHelper.VideoCallback<CommunityStarBean>() {
            @Override
            public void onSuccess(CommunityStarBean communityStarBean) {
                if (mAdapter != null) {
                    mAdapter.setCommunityStarBean(communityStarBean);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int status) {
                // 获取相关圈子失败就不用操作
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After rotation the density is applied again, and all portrait dialogs are dismissed
        // before the layout switches.
        ScreenAdaptUtil.setCustomDensity(context, getApplication());
        dismissDialog();
        // With the screen locked the layout is left as is, although the dialogs above are already
        // closed.
        if (VideoConstants.isLockedScreen) return;
        if (mPlayView != null) {
            // Portrait restores the spacer and closes the landscape dialogs. Landscape hides the
            // spacer, shows the title and closes task dialogs.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                VideoUtils.setLandScapeWithHasNotch(context, frContent, llRootView, frContent.getLayoutParams(), false);
                mPlayView.toPortraitMode(false);
                mPlayView.setTitleVisibility(View.GONE);
                viewTop.setVisibility(View.VISIBLE);
                hideLandDialog();
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                VideoUtils.setLandScapeWithHasNotch(context, frContent, llRootView, frContent.getLayoutParams(), true);
                mPlayView.toLandscapeMode(false);
                mPlayView.setTitleVisibility(View.VISIBLE);
                viewTop.setVisibility(View.GONE);
                dismissFinishTaskDialogs();// 横屏时关闭用户任务对话框
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While in landscape, Back only returns to portrait and the activity stays open.
        if (!VideoConstants.isPortrait) {
            try {
                mPlayView.toPortraitMode();// 全屏时返回竖屏
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Next, Back closes an open portrait dialog; it leaves the screen only when none is open.
        if (checkDialogShowing()) {
            dismissDialog();
        } else {
            super.onBackPressed();
        }
    }

    public RelativeLayout getRlCommentReply() {
        return rlCommentReply;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayView != null) {
            // Playback restarts only when the shared isPlaying flag says it was playing. The
            // network watcher restarts either way.
            if (VideoConstants.isPlaying) {// 设置自动播放
                mPlayView.start();
            }
            mPlayView.startWatchNet();
        }
        if (mDownloadManager != null) {
            // The download listener is added on each resume and removed only in onDestroy.
            mDownloadManager.addDownloadInfoListener(downloadInfoListener);
        }
        // Closes the non-cancelable waiting dialog, such as the one the share buttons open, when
        // the screen resumes.
        closeNoCancelDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayView != null) {
            // A started player is paused; any other state goes through onPauseHandler. The read
            // record is saved on every pause.
            if (mPlayView.getStatus() == IPlayer.started) {
                mPlayView.onPause();
            } else {
                mPlayView.onPauseHandler();
            }
            mPlayView.stopWatchNet();
        }
        updateUserReadRecord();
    }

    @Override
    protected void onDestroy() {
        // Duration stats are sent first because they read the player's duration and position,
        // which are gone once the player is destroyed below.
        onEventPlayvideoDuration();
        if (mPlayView != null) {
            mPlayView.onDestroy();
            // Clearing the reference makes later callbacks that test mPlayView skip their player
            // work.
            mPlayView = null;
        }
        if (mDownloadManager != null) {
            mDownloadManager.removeDownloadInfoListener(downloadInfoListener);
            // The download dialogs added themselves when built and are kept for reuse until now.
            mDownloadManager.removeDownloadInfoListener(mVCDownloadDialog);
            mDownloadManager.removeDownloadInfoListener(mVCDownloadLandDialog);
        }
        updateUserReadRecord();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }

    private void updateUserReadRecord() {
        try {
            long chapterId = 0;
            String chapterName = "";
            String chapterTitle = "";
            String coverUrl = null;
            // Takes the id and names of the current chapter or related video. Related videos have
            // no chapter title, so it stays empty.
            if (videoType == 1) {
                if (mCurrentPlayChapterBean != null) {
                    chapterId = mCurrentPlayChapterBean.getChapter_id();
                    chapterName = mCurrentPlayChapterBean.getChapter_name();
                    chapterTitle = mCurrentPlayChapterBean.getChapter_title();
                }
            } else if (videoType == 3 && mCurrentPlayOtherRelateBean != null) {
                chapterId = mCurrentPlayOtherRelateBean.getOther_id();
                chapterName = mCurrentPlayOtherRelateBean.getOther_name();
            }
            if (mDetailBean != null && mDetailBean.getAnim_cover_image() != null) {
                coverUrl = mDetailBean.getAnim_cover_image().getThree_four();
            }
            // Nothing is saved without an id or a player, or when postSetPlayLog already reported
            // this id. The saved position drops to 0 near the end. With duration 120000 and
            // position 115000, 5000 remains, which is below 10000, so 0 is stored and the video
            // restarts next time. With position 60000, that value is stored as is.
            if (chapterId != 0 && lastRecordId != chapterId && mPlayView != null) {
                // 播放剩余的时间小于10秒则不用保存
                int watchDuration = mPlayView.getDuration() - mPlayView.getVideoPosition() >= 10000 ? mPlayView.getVideoPosition() : 0;
                mDatabaseManager.updateUserReadRecord(videoType, Integer.parseInt(mComicId), chapterId, watchDuration, mPlayView.getDuration(), mComicName, coverUrl, System.currentTimeMillis(), chapterName, chapterTitle);
                // The server log gets the real position, even when the local record stores 0.
                mComicVideoDetailHelper.postSetPlayLog("add", chapterId,videoType, mPlayView.getVideoPosition(), mPlayView.getVideoPlayTime(),mPlayView.getWatchPlayTime(), null, new ComicVideoDetailHelper.VideoCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e(response);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login and bind return here from checkLogin and checkTelBind. The send restarts only on
        // RESULT_OK while isCommentSend marks a send as in progress.
        if (FROM_LOGIN == requestCode || FROM_BIND == requestCode) {
            //登录、绑定成功 继续发送评论
            if (resultCode == RESULT_OK && isCommentSend) {
                doCommentSend();
            }
            return;
        }
        switch (requestCode) {
            // The input sheet is resumed first, so even a cancelled search returns to it. Only a
            // result with both an id and a title inserts the comic.
            case FROM_SEARCH:
                commentInputSheetDialog.resume();
                if (resultCode != RESULT_OK) return;
                if (data == null) {
                    return;
                }
                String comicId = null;
                String comicName = null;
                if (data.hasExtra("intent_id"))
                    comicId = data.getStringExtra("intent_id");
                if (data.hasExtra("intent_title"))
                    comicName = data.getStringExtra("intent_title");
                boolean flagComic = false;
                if (data.hasExtra("intent_type"))
                    flagComic = data.getBooleanExtra("intent_type", false);
                if (TextUtils.isEmpty(comicId) || TextUtils.isEmpty(comicName)) {
                    return;
                }
                commentInputSheetDialog.onComicInsert(comicName, comicId, flagComic);
                break;
            case FROM_PHOTO:
                if (resultCode != RESULT_OK) return;
                if (data == null) {
                    PhoneHelper.getInstance().show(R.string.msg_get_img_error);
                    return;
                }
                Cursor cursor = null;
                try {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // Resolves the picked image to a file path through the media DATA column. If
                    // the query throws, the URI string is used instead. A null cursor leaves
                    // picPath unchanged. The cursor is closed in every case.
                    cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        picPath = cursor.getString(columnIndex);
                    }
                } catch (Throwable e) {
                    picPath = data.getData().toString();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // The picture is then resized on a pool thread and inserted into the sheet.
                doInputImage();
                break;
            // Works like the comic search, but the sheet also reopens the keyboard and inserts an
            // @-mention of the picked user.
            case FROM_SEARCH_USER:
                commentInputSheetDialog.resume();
                commentInputSheetDialog.showKeyboard();
                if (resultCode != RESULT_OK) return;
                if (data == null) return;
                String uid = null;
                String name = null;
                if (data.hasExtra("intent_id"))
                    uid = data.getStringExtra("intent_id");
                if (data.hasExtra("intent_title"))
                    name = data.getStringExtra("intent_title");
                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(name)) {
                    return;
                }
                commentInputSheetDialog.onAtUserInsert(name, uid);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Gallery button in the picture sheet: opens the image picker for FROM_PHOTO and closes
        // the sheet whether or not the picker started.
        if (view.getId() == R.id.btn_image) {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                Utils.startActivityForResult(view, context, intent, FROM_PHOTO);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            closeBottomSheet();
        }
    }

    /**
     * 关闭所有的弹框
     */
    private void dismissDialog() {
        // Covers only the four portrait dialogs; hideLandDialog closes the landscape catalog and
        // download dialogs.
        List<BaseAppCompatDialog> dialogList = new ArrayList<>();
        dialogList.add(comicVideoDetailsDialog);
        dialogList.add(comicVideoAboutDialog);
        dialogList.add(mVCCatalogDialog);
        dialogList.add(mVCDownloadDialog);
        for (BaseAppCompatDialog mDialog : dialogList) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
        dialogList.clear();
    }

    /**
     * 检测是否有Dialog显示
     */
    private boolean checkDialogShowing() {
        // Checks the same four dialogs as dismissDialog, so Back closes exactly those.
        List<BaseAppCompatDialog> dialogList = new ArrayList<>();
        dialogList.add(comicVideoDetailsDialog);
        dialogList.add(comicVideoAboutDialog);
        dialogList.add(mVCCatalogDialog);
        dialogList.add(mVCDownloadDialog);
        for (BaseAppCompatDialog mDialog : dialogList) {
            if (mDialog != null && mDialog.isShowing()) {
                return true;
            }
        }
        dialogList.clear();
        return false;
    }

    /**
     * 竖屏下载对话框
     */
    private void showDownloadDialog() {
        try {
            // Orientation picks the portrait or landscape dialog. Each is built once with a
            // snapshot of the chapter list and the current chapter, and the quality list and the
            // value LD are passed again on every show.
            if (VideoConstants.isPortrait) {
                if (mVCDownloadDialog == null) {
                    ArrayList<VCChapterBean> chapterList = new ArrayList<>(mChapterList.values());
                    mVCDownloadDialog = new VCDownloadDialog(context,mPlayView.getHeight()+navigationBarHeight+viewTop.getHeight(),mComicId).setChapterList(chapterList).setCurrentPlayChapterBean(mCurrentPlayChapterBean).setSerializeType(mDetailBean.getSerialize_type()).setOnClickDownloadListener(new VCDownloadDialog.OnClickDownloadListener() {
                        @Override
                        public void onClickDownload(List<VCChapterBean> downloadList, String quality) {
                            toDownload(downloadList, quality);
                        }

                        @Override
                        public void onQualityEvent(View view) {
                            onEventVideoDetailClick("下载-切换画质", view);
                        }

                        @Override
                        public void onSelectAllEvent(View view) {
                            onEventVideoDetailClick("下载-全选", view);
                        }

                        @Override
                        public void onDownloadEvent(View view) {
                            onEventVideoDetailClick("下载-确认下载", view);
                        }
                    });
                }
                mVCDownloadDialog.setQualityList(mQualityList, "LD");
                mVCDownloadDialog.show();
            } else {
                if (mVCDownloadLandDialog == null) {
                    ArrayList<VCChapterBean> chapterList = new ArrayList<>(mChapterList.values());
                    mVCDownloadLandDialog = new VCDownloadLandDialog(context,mComicId).setChapterList(chapterList).setCurrentPlayChapterBean(mCurrentPlayChapterBean).setSerializeType(mDetailBean.getSerialize_type()).setOnClickDownloadListener(new VCDownloadLandDialog.OnClickDownloadListener() {
                        @Override
                        public void onClickDownload(List<VCChapterBean> downloadList, String quality) {
                            toDownload(downloadList, quality);
                        }

                        @Override
                        public void onQualityEvent(View view) {
                            onEventVideoPlayerClick("更多-下载-切换画质", view);
                        }

                        @Override
                        public void onSelectAllEvent(View view) {
                            onEventVideoPlayerClick("更多-下载-全选", view);
                        }

                        @Override
                        public void onDownloadEvent(View view) {
                            onEventVideoPlayerClick("更多-下载-确认下载", view);
                        }

                        @Override
                        public void onSortEvent(View view) {
                            onEventVideoPlayerClick("更多-下载-倒序正序", view);
                        }
                    });
                }
                mVCDownloadLandDialog.setQualityList(mQualityList, "LD");
                mVCDownloadLandDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载缓存
     *
     * @param downloadList
     * @param quality
     */
    private void toDownload(List<VCChapterBean> downloadList, String quality) {
        UserBean mUserBean = App.getInstance().getUserBean();
        // Needs a user and at least one chapter. One download row per chapter is stored with the
        // chosen quality, the mp4 format and the user id, then one series row, and the downloading
        // screen opens with the full chapter list.
        if (mUserBean != null && !Utils.isEmpty(downloadList)) {
            int animeID = 0;
            String animName = "：）";
            if (mDetailBean != null) {
                animeID = mDetailBean.getAnim_id();
                animName = mDetailBean.getAnim_name();
            }

            for (VCChapterBean bean : downloadList) {
                DownloadMediaInfo info = ObjectToVCChapterBean.translateVCChapterBeanToDownloadMediaInfo(bean, quality, "mp4", mUserBean.Uid);
                mDatabaseManager.insertDownloadChapter(info);
            }

            // 把下载好的存入缓存数据库VCDownloadModel
            String coverUrl = "";
            // A missing cover leaves coverUrl empty instead of stopping the download.
            try {
                coverUrl = mDetailBean.getAnim_cover_image().getThree_four();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDatabaseManager.insertVCDownloadModel(animeID, animName, downloadList, coverUrl);
            ComicVideoDownLoadingActivity.startActivity(context, animeID, animName, new ArrayList<>(mChapterList.values()));
        }
    }

    /**
     * 自动购买当前选集
     */
    private void autoBuyChapter() {
        // Buys the current chapter. Success leaves preview and fetches full credentials. Failure
        // still fetches credentials, in preview mode since isPreviewVideo stays true, so playback
        // continues.
        if (mCurrentPlayChapterBean == null) return;
        long chapterId = mCurrentPlayChapterBean.getChapter_id();
        mComicVideoDetailHelper.postBuyVideo(String.valueOf(chapterId), 1, 2, new ComicVideoDetailHelper.VideoCallback<VCBuySuccessBean>() {
            @Override
            public void onSuccess(VCBuySuccessBean response) {
                mCurrentPlayChapterBean.setAlreadyBuy(true);
                isPreviewVideo = false;
                mPlayView.setPreviewVideo(false);
                getVideoComicVidSts(false);
            }

            @Override
            public void onFailed(int status) {
                getVideoComicVidSts(false);// 购买失败也不影响播放，获取播放数据
            }
        });
    }

    private void share(final boolean isLand) {
        showProgressDialog("");
        // The share image is the four_three cover loaded at 100 by 100 dp. Without that image URL
        // the share goes on with no bitmap, which later means the bundled logo. Without any cover
        // data it stops after closing the waiting dialog.
        if (mDetailBean != null && mDetailBean.getAnim_cover_image() != null) {
            if (!TextUtils.isEmpty(mDetailBean.getAnim_cover_image().getFour_three())) {
                int w = PhoneHelper.getInstance().dp2Px(100);
                int h = PhoneHelper.getInstance().dp2Px(100);
                Utils.getImageBitmap(mDetailBean.getAnim_cover_image().getFour_three(), w, h, new Utils.OnImageBitmapCallBack() {
                    @Override
                    public void bitmap(Bitmap bitmap) {
                        cancelProgressDialog();
                        shareAction(isLand, bitmap);
                    }
                }, true);
            } else {
                cancelProgressDialog();
                shareAction(isLand, null);
            }
        } else {
            cancelProgressDialog();
        }
    }

    private void shareAction(final boolean isLand, final Bitmap bitmap) {
        if (!Utils.isNetworkConnected(context)) {
            PhoneHelper.getInstance().show(R.string.video_need_network);
            return;
        }
        // The share listener is set again on each call. Success runs the share task and records a
        // share action on the server. Each outcome closes the non-cancelable waiting dialog if the
        // screen is still alive.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int platform, OauthInfo info) {
                PhoneHelper.getInstance().show(R.string.share_success);
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.COMIC_VIDEO_SHARE, mComicId);
                if (context == null || context.isFinishing() || shareView == null || mComicVideoDetailHelper == null)
                    return;
                closeNoCancelDialog();
                try {
                    mComicVideoDetailHelper.addVideoAction("share", String.valueOf(mDetailBean.getAnim_id()), "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if (context == null || context.isFinishing() || shareView == null)
                    return;
                closeNoCancelDialog();
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (context == null || context.isFinishing() || shareView == null)
                    return;
                closeNoCancelDialog();
            }

            @Override
            public void onNoInstall(int platform, String platformName) {
                super.onNoInstall(platform, platformName);
                PhoneHelper.getInstance().show(platformName);
                if (context == null || context.isFinishing() || shareView == null)
                    return;
                closeNoCancelDialog();
            }
        });
        // The share dialog and its button handler are built on the first call; later calls only
        // show the dialog again.
        if (shareAppDialog == null) {
            shareAppDialog = new ShareDialog(context);
            shareAppDialog.hideBtnBottom();
            shareAppDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each button tap builds fresh content. The title includes the series name
                    // when it is known. The image is the bitmap or the bundled share logo. The
                    // link uses app_share_url, or WEB_M_APP when that is empty. The image URL is
                    // the cover or the app logo.
                    ShareContent shareContent = new ShareContent();
                    if (null != mDetailBean && !TextUtils.isEmpty(mDetailBean.getAnim_name())) {
                        shareContent.title = getString(R.string.video_share_title, getString(R.string.share_title), "《" + mDetailBean.getAnim_name() + "》");
                    } else {
                        shareContent.title = getString(R.string.video_share_title, getString(R.string.share_title), "");
                    }
                    if (bitmap != null) {
                        shareContent.mShareImageBitmap = bitmap;
                    } else {
                        shareContent.mShareImageBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_logo);
                    }
                    shareContent.content = getString(R.string.video_share_content);
                    shareContent.URL = TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url;
                    if (mDetailBean != null && mDetailBean.getAnim_cover_image() != null && !TextUtils.isEmpty(mDetailBean.getAnim_cover_image().getFour_three())) {
                        shareContent.imageUrl = mDetailBean.getAnim_cover_image().getFour_three();
                    } else {
                        shareContent.imageUrl = Constants.APP_LOGO;
                    }
                    shareView.setShareContent(shareContent);
                    // Each platform button opens the waiting dialog, starts its share, and logs a
                    // player event in landscape or a detail event in portrait. This first button
                    // also appends the URL to the text.
                    if (view.getId() == R.id.btn_sina) {
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareContent.content += shareContent.URL;
                        shareView.sinaShare();
                        if (isLand) {
                            onEventVideoPlayerClick("分享-微博分享", view);
                        } else {
                            onEventVideoDetailClick("分享-微博分享", view);
                        }
                    } else if (view.getId() == R.id.btn_qq_zone) {
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.qqZoneShare();
                        if (isLand) {
                            onEventVideoPlayerClick("分享-QQ空间分享", view);
                        } else {
                            onEventVideoDetailClick("分享-QQ空间分享", view);
                        }
                    } else if (view.getId() == R.id.btn_qq) {
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.qqShare();
                        if (isLand) {
                            onEventVideoPlayerClick("分享-QQ分享", view);
                        } else {
                            onEventVideoDetailClick("分享-QQ分享", view);
                        }
                    } else if (view.getId() == R.id.btn_wchat) {
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.weiChatShare();
                        if (isLand) {
                            onEventVideoPlayerClick("分享-微信分享", view);
                        } else {
                            onEventVideoDetailClick("分享-微信分享", view);
                        }
                    } else if (view.getId() == R.id.btn_wchat_circle) {
                        showNoCancelDialog(true, getString(R.string.msg_waiting));
                        shareView.weiChatTimeLineShare();
                        if (isLand) {
                            onEventVideoPlayerClick("分享-朋友圈分享", view);
                        } else {
                            onEventVideoDetailClick("分享-朋友圈分享", view);
                        }
                    } else if (view.getId() == R.id.btn_browser) {
                        // The browser and copy buttons use the same URL fallback and open no
                        // waiting dialog.
                        try {
                            Uri uri = Uri.parse(TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            Utils.startActivity(null, context, intent);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else if (view.getId() == R.id.btn_copy) {
                        try {
                            String url = TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url;
                            if (!TextUtils.isEmpty(url)) {
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                                cmb.setText(TextUtils.isEmpty(Constants.app_share_url) ? Constants.WEB_M_APP : Constants.app_share_url);
                                PhoneHelper.getInstance().show(R.string.share_copy_success);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    // The dialog closes after any button.
                    if (shareAppDialog != null && shareAppDialog.isShowing()) {
                        shareAppDialog.dismiss();
                    }
                }
            });
            shareAppDialog.showBlurringView();
        } else {
            shareAppDialog.showBlurringView();
        }
    }

    private void shareAppDialogDismiss() {
        if (shareAppDialog != null && shareAppDialog.isShowing()) {
            shareAppDialog.dismiss();
        }
    }

    private CommentAuthCenter commentAuthCenter;

    private void commentAction(final CommentBean bean) {
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        // Toggles the praise: a comment not yet supported (issupport 0) sends status 1, and a
        // supported one sends 0. Success does nothing here; the lists change only in
        // handlePraiseSuccess, which is called from the ACTION_COMMENT_PRAISE event.
        CommentPraiseRequest request = new CommentPraiseRequest();
        request.setCommentId(bean.id);
        request.setSsid(bean.ssid);
        request.setSsidType(commentType);// 类型 7漫画视频 8原片
        request.setStatus(bean.issupport == 0 ? 1 : 0);

        request.setIs_friendid(bean.useridentifier);
        commentAuthCenter.doCommentPraise(request, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFailed(int status) {
                // The failure toast is posted to the UI thread after checking that the screen is
                // still open.
                if (context == null || context.isFinishing()) return;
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
     * 获取图片路径
     */
    private ArrayList<String> getImageUrlList(String images) {
        // Builds a one-item thumbnail list from the first image only: the domain, then the URL cut
        // before its first &, then the size suffix. For a first entry a/b.jpg&x=1, the middle part
        // is a/b.jpg. Returns null without community data, with no images, or when the JSON does
        // not parse.
        try {
            UserBean userBean = App.getInstance().getUserBean();
            if (userBean == null || userBean.community_data == null) return null;
            String imageDomain = userBean.community_data.imagedomain;
            String wh = userBean.community_data.imagelimit;
            List<String> imageUrlList = JSON.parseArray(images, String.class);
            if (Utils.isNotEmpty(imageUrlList)) {
                String firstImageUrl = imageUrlList.get(0);
                int ampIndex = firstImageUrl.indexOf("&");
                String imageUrl;
                if (ampIndex >= 0 && ampIndex < firstImageUrl.length()) {
                    imageUrl = firstImageUrl.substring(0, ampIndex);
                } else {
                    imageUrl = firstImageUrl;
                }
                String imageUrlSmall = imageDomain + imageUrl + wh;
                ArrayList<String> newImageUrlList = new ArrayList<>();
                newImageUrlList.add(imageUrlSmall);
                return newImageUrlList;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return null;
    }

    /**
     * 执行点赞后，修改数据源中的点赞状态
     */
    private void handlePraiseSuccess(boolean isPraise, int commentId, boolean isReply) {
        // The same comment can sit in several lists, so every list is scanned and each copy
        // updated. Praise sets issupport to 1 and unpraise to 0. The count moves by one only for
        // top-level comments, so a count of 4 becomes 5 or 3, while a reply only changes its flag.
        if (isPraise) {
            for (CommentBean bean : topList) {
                if (bean.id == commentId) {
                    bean.issupport = 1;
                    if (!isReply) {
                        bean.supportcount += 1;
                    }
                }
            }
            for (CommentBean bean : hotList) {
                if (bean.id == commentId) {
                    bean.issupport = 1;
                    if (!isReply) {
                        bean.supportcount += 1;
                    }
                }
            }
            for (CommentBean bean : waterList) {
                if (bean.id == commentId) {
                    bean.issupport = 1;
                    if (!isReply) {
                        bean.supportcount += 1;
                    }
                }
            }
        } else {
            for (CommentBean bean : topList) {
                if (bean.id == commentId) {
                    bean.issupport = 0;
                    if (!isReply) {
                        bean.supportcount -= 1;
                    }
                }
            }
            for (CommentBean bean : hotList) {
                if (bean.id == commentId) {
                    bean.issupport = 0;
                    if (!isReply) {
                        bean.supportcount -= 1;
                    }
                }
            }
            for (CommentBean bean : waterList) {
                if (bean.id == commentId) {
                    bean.issupport = 0;
                    if (!isReply) {
                        bean.supportcount -= 1;
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * @param isNew 新评论或回复
     */
    private void onTargetChanged(boolean isNew) {
        // Resets the input for a new target: clears the picture and text and sets the hint on the
        // bar and the sheet. For a reply the hint names the replied user. When isNew is false,
        // replyCommentBean must be set; if its user is missing, the hint falls back to the
        // new-comment text.
        picPath = "";
        String hint = "";
        if (isNew) {
            hint = getString(R.string.new_circle_comment_input);
        } else {
            if (replyCommentBean.commentUserBean != null) {
                String name = replyCommentBean.commentUserBean.Uname;
                hint = getString(R.string.comment_reply, name);
            } else {
                hint = getString(R.string.new_circle_comment_input);
            }
        }
        etComment.setHint(hint);
        etComment.setText("");
        commentInputSheetDialog.changeHint(hint);
    }

    /**
     * 初始化热门标签弹框
     */
    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_comment_filter, null);
        // A 120 by 110 dp popup with a transparent background that is touchable outside and
        // focusable, so a tap outside closes it. Picking an option sets the mode, updates the
        // highlight and title, and reloads comments from page 1 with a waiting dialog.
        popupWindow = new PopupWindow(PhoneHelper.getInstance().dp2Px(120), PhoneHelper.getInstance().dp2Px(110));
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setFocusable(true);
        tvHot = view.findViewById(R.id.tv_filter_hot);
        tvTop = view.findViewById(R.id.tv_filter_top);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDismiss();
                if (v.getId() == R.id.tv_filter_hot) {
                    isShowHotComments = true;
                } else if (v.getId() == R.id.tv_filter_top) {
                    isShowHotComments = false;
                }
                showProgressDialog(getString(R.string.msg_waiting));
                changeSelectType();
                getCommentData(true);
            }
        };
        tvHot.setOnClickListener(listener);
        tvTop.setOnClickListener(listener);
    }

    /**
     * 显示弹框
     */
    private void popupShowAsDropDown(View v) {
        // Shown only when it is not already open.
        if (popupWindow == null || popupWindow.isShowing()) return;
        popupWindow.showAsDropDown(v);
    }

    /**
     * 隐藏弹框
     */
    private void popupDismiss() {
        if (popupWindow == null || !popupWindow.isShowing()) return;
        popupWindow.dismiss();
    }

    /**
     * 修改热门标签弹框选中类型
     */
    private void changeSelectType() {
        // The selected option gets the rounded highlight, and the section title follows the mode.
        if (isShowHotComments) {
            tvHot.setBackgroundResource(R.drawable.shape_comment_popup_bg_top);
            tvTop.setBackgroundResource(R.color.colorTransparent);
            mAdapter.setCommentTitle(context.getString(R.string.comment_comments_hot));
        } else {
            tvHot.setBackgroundResource(R.color.colorTransparent);
            tvTop.setBackgroundResource(R.drawable.shape_comment_popup_bg_bottom);
            mAdapter.setCommentTitle(context.getString(R.string.comment_comments_top));
        }
    }

    /**
     * 获取热门评论
     */
    private void getHotComments(final boolean... isRefresh) {
        // isRefresh is a varargs flag: when its first value is true a waiting dialog opens, and on
        // failure a network toast may show. relateId is the current chapter or related id, or 0
        // when neither is set.
        if (isRefresh != null && isRefresh.length > 0 && isRefresh[0]) {
            showProgressDialog(getString(R.string.msg_waiting));
        }
        String relateId = "0";
        if (videoType == 1) {
            commentType = 7;
            if (mCurrentPlayChapterBean != null) {
                relateId = String.valueOf(mCurrentPlayChapterBean.getChapter_id());
            }
        } else {
            commentType = 8;
            if (mCurrentPlayOtherRelateBean != null) {
                relateId = String.valueOf(mCurrentPlayOtherRelateBean.getOther_id());
            }
        }
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        // The request is built once with the series id, page 1, the page size and content type 3.
        // The relate id and type are set on every call, so it follows chapter switches while
        // getCommentData resets the page.
        if (getHotCommentsRequest == null) {
            getHotCommentsRequest = new GetHotCommentsRequest();
            getHotCommentsRequest.setSsid(Long.parseLong(mComicId));
            getHotCommentsRequest.setPage(1);
            getHotCommentsRequest.setPageSize(pageSize);
            getHotCommentsRequest.setContentType(3);
        }
        getHotCommentsRequest.setRelateId(relateId);
        getHotCommentsRequest.setSsidType(commentType);// 类型 7漫画视频 8原片
        // The page is captured before the async call, so the handler knows whether it got the
        // first page.
        final int page = getHotCommentsRequest.getPage();
        flagLoading = true;
        commentAuthCenter.getHotComments(getHotCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                flagLoading = false;
                List<CommentBean> list = (List<CommentBean>) obj;
                handleGetHotCommentsSuccess(list, page, isRefresh);
            }

            @Override
            public void onFailed(int status) {
                if (context == null || context.isFinishing())
                    return;
                flagLoading = false;
                cancelProgressDialog();
                footer.loadMoreComplete();
                // A failed first page with no hot comments shows the empty view. The network toast
                // appears only for a refresh while offline.
                setDataNullView(page);
                if (isRefresh != null && isRefresh.length > 0 && isRefresh[0] && !PhoneHelper.getInstance().isNetworkAvailable()) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }

    /**
     * 处理热门评论数据成功
     *
     * @param commentsList
     * @param page
     */
    private void handleGetHotCommentsSuccess(List<CommentBean> commentsList, int page, boolean... isRefresh) {
        footer.loadMoreComplete();
        if (commentsList == null) {
            commentsList = new ArrayList<>();
        }
        // Page 1 rebuilds the sections with only the hot section and resets the adapter. Later
        // pages append to hotList, which the adapter already holds.
        if (1 == page) {
            groupList.clear();
            childList.clear();
            hotList.clear();
            hotList.addAll(commentsList);
            groupList.add(1);
            childList.add(hotList);
            resetAdapter();
        } else {
            hotList.addAll(commentsList);
            mAdapter.notifyDataSetChanged();
        }
        // A page shorter than pageSize, or an empty one, ends hot paging. 12 of 20 sets the flag
        // and loads follow-up comments with the same isRefresh; 20 of 20 keeps the footer ready
        // for more.
        flagHotComments = !CommunityUtils.isEmpty(commentsList) && commentsList.size() >= pageSize ? false : true;
        if (flagHotComments) {
            getWaterComments(isRefresh);
        } else {
            flagLoading = false;
            footer.setNoMore(false);
        }
        cancelProgressDialog();
    }

    /**
     * 获取置顶评论
     */
    private void getTopComments(final boolean... isRefresh) {
        if (isRefresh != null && isRefresh.length > 0 && isRefresh[0]) {
            showProgressDialog(getString(R.string.msg_waiting));
        }
        String relateId = "0";
        if (videoType == 1) {
            commentType = 7;
            if (mCurrentPlayChapterBean != null) {
                relateId = String.valueOf(mCurrentPlayChapterBean.getChapter_id());
            }
        } else {
            commentType = 8;
            if (mCurrentPlayOtherRelateBean != null) {
                relateId = String.valueOf(mCurrentPlayOtherRelateBean.getOther_id());
            }
        }
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        if (getTopCommentsRequest == null) {
            getTopCommentsRequest = new GetCommentsRequest();
            getTopCommentsRequest.setSsid(Long.parseLong(mComicId));
            getTopCommentsRequest.setPage(1);
            getTopCommentsRequest.setIsWater(0);
            getTopCommentsRequest.setPageSize(pageSize);
        }
        // Top comments use sort type 0 and exclude follow-ups (isWater 0). The first call builds
        // the request at page 1.
        getTopCommentsRequest.setSortType(0);//0.置顶 1.跟帖
        getTopCommentsRequest.setRelateId(relateId);
        getTopCommentsRequest.setSsidType(commentType);// 类型 7漫画视频 8原片
        final int page = getTopCommentsRequest.getPage();
        flagLoading = true;
        commentAuthCenter.getComments(getTopCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (context == null || context.isFinishing()) return;
                flagLoading = false;
                List<CommentBean> list = (List<CommentBean>) obj;
                handleGetTopCommentsSuccess(list, page, isRefresh);
            }

            @Override
            public void onFailed(int status) {
                if (context == null || context.isFinishing())
                    return;
                flagLoading = false;
                cancelProgressDialog();
                footer.loadMoreComplete();
                setDataNullView(page);
                if (isRefresh != null && isRefresh.length > 0 && isRefresh[0] && !PhoneHelper.getInstance().isNetworkAvailable()) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }

    /**
     * 处理置顶评论数据成功
     *
     * @param commentsList
     * @param page
     */
    private void handleGetTopCommentsSuccess(List<CommentBean> commentsList, int page, boolean... isRefresh) {
        // Mirrors handleGetHotCommentsSuccess for the top section, using section code 2 and
        // flagTopComments.
        footer.loadMoreComplete();
        if (commentsList == null) {
            commentsList = new ArrayList<>();
        }
        if (1 == page) {
            groupList.clear();
            childList.clear();
            topList.clear();
            topList.addAll(commentsList);
            groupList.add(2);
            childList.add(topList);
            resetAdapter();
        } else {
            topList.addAll(commentsList);
            mAdapter.notifyDataSetChanged();
        }
        flagTopComments = !CommunityUtils.isEmpty(commentsList) && commentsList.size() >= pageSize ? false : true;
        if (flagTopComments) {
            getWaterComments(isRefresh);
        } else {
            flagLoading = false;
            footer.setNoMore(false);
        }
        cancelProgressDialog();
    }

    /**
     * 获取跟帖信息
     */
    private void getWaterComments(final boolean... isRefresh) {
        // Follow-up comments are requested without a waiting dialog, with sort type 1 and isWater
        // 1; otherwise the request is built like the other two.
        String relateId = "0";
        if (videoType == 1) {
            commentType = 7;
            if (mCurrentPlayChapterBean != null) {
                relateId = String.valueOf(mCurrentPlayChapterBean.getChapter_id());
            }
        } else {
            commentType = 8;
            if (mCurrentPlayOtherRelateBean != null) {
                relateId = String.valueOf(mCurrentPlayOtherRelateBean.getOther_id());
            }
        }
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        if (getWaterCommentsRequest == null) {
            getWaterCommentsRequest = new GetCommentsRequest();
            getWaterCommentsRequest.setSsid(Long.parseLong(mComicId));
            getWaterCommentsRequest.setPageSize(pageSize);
            getWaterCommentsRequest.setPage(1);
            getWaterCommentsRequest.setIsWater(1);
        }
        getWaterCommentsRequest.setSortType(1);
        getWaterCommentsRequest.setSsidType(commentType);// 类型 7漫画视频 8原片
        getWaterCommentsRequest.setRelateId(relateId);
        final int page = getWaterCommentsRequest.getPage();
        flagLoading = true;
        commentAuthCenter.getComments(getWaterCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (context == null || context.isFinishing()) return;
                flagLoading = false;
                List<CommentBean> list = (List<CommentBean>) obj;
                handleGetWaterCommentsSuccess(list, page);
            }

            @Override
            public void onFailed(int status) {
                if (context == null || context.isFinishing())
                    return;
                flagLoading = false;
                cancelProgressDialog();
                footer.loadMoreComplete();
                // Failure shows the empty view only on page 1 when the primary list is also empty.
                setDataNullView(page);
            }
        });
    }

    /**
     * 处理数据成功，跟帖信息
     *
     * @param commentsList
     * @param page
     */
    private void handleGetWaterCommentsSuccess(List<CommentBean> commentsList, int page) {
        footer.loadMoreComplete();
        if (commentsList == null) {
            commentsList = new ArrayList<>();
        }
        // An empty response when the primary section is also empty ends in the empty view.
        if (CommunityUtils.isEmpty(commentsList) && setDataNullView(page)) {
            return;
        }
        // Fewer follow-ups than pageSize means there are no more pages, so 7 of 20 sets
        // flagWaterComments.
        flagWaterComments = CommunityUtils.isEmpty(commentsList) || commentsList.size() < pageSize ? true : false;
        if (1 == page) {
            groupList.clear();
            childList.clear();
            waterList.clear();
            // Page 1 rebuilds with the primary section first. With no follow-ups it stops there
            // and reports no more.
            if (isShowHotComments) {
                groupList.add(1);
                childList.add(hotList);
            } else {
                groupList.add(2);
                childList.add(topList);
            }
            if (CommunityUtils.isEmpty(commentsList)) {
                resetAdapter();
                footer.setNoMore(true);
                return;
            }
            // When the adapter reports the follow-up title gone, the section opens expanded with
            // waterList. Otherwise it starts collapsed with waterEmptyList, and the footer says no
            // more until it is expanded.
            if (mAdapter.isWaterTitleGone()) {
                mAdapter.setSpreadType(true);
                groupList.add(3);
                childList.add(waterList);
            } else {
                mAdapter.setSpreadType(false);
                groupList.add(3);
                childList.add(waterEmptyList);
            }
            // waterList is filled after it was placed in childList. The adapter holds the same
            // list object, so it sees the rows.
            waterList.addAll(commentsList);
            resetAdapter();
            if (mAdapter.isWaterTitleGone()) {
                footer.setNoMore(flagWaterComments);
            } else {
                footer.setNoMore(true);
            }
        } else {
            // Later pages append to waterList and set the footer from the new page's length.
            waterList.addAll(commentsList);
            mAdapter.notifyDataSetChanged();
            footer.setNoMore(flagWaterComments);
        }
        cancelProgressDialog();
    }

    /**
     * 数据为空处理
     */
    private boolean setDataNullView(int page) {
        // Only page 1 with an empty primary list counts as empty. The sections become code 0 and
        // code 4 with fresh empty lists, the footer reports no more, and true tells callers to
        // stop.
        boolean isHotNull = isShowHotComments && CommunityUtils.isEmpty(hotList);
        boolean isTopNull = !isShowHotComments && CommunityUtils.isEmpty(topList);
        if (page == 1 && (isHotNull || isTopNull)) {
            groupList.clear();
            childList.clear();
            groupList.add(0);
            childList.add(new ArrayList<CommentBean>());
            groupList.add(4);
            childList.add(new ArrayList<CommentBean>());
            resetAdapter();
            footer.setNoMore(true);
            return true;
        }
        return false;
    }

    private void resetAdapter() {
        try {
            // resetStatus runs before setList; an adapter error is only logged.
            mAdapter.resetStatus();
            mAdapter.setList(groupList, childList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSensitiveWords() {
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        commentAuthCenter.getSensitiveWords(context, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFailed(int status) {

            }
        }, false);
    }

    /**
     * 获取评论总数
     */
    private void getCommentCount() {
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        // Count requests go through their own CommentAuthCenter instance. The request keeps the
        // series id and the comment type from when it was first built; the relate id is the last
        // chapter id that chooseChapter set.
        final CommentAuthCenter center = new CommentAuthCenter(context);
        if (getCommentCountRequest == null) {
            getCommentCountRequest = new GetCommentCountRequest();
            getCommentCountRequest.setSsid(Integer.parseInt(mComicId));
            getCommentCountRequest.setSsidType(commentType);// 类型 7漫画视频 8原片
        }
        getCommentCountRequest.setRelateId(String.valueOf(mChapterId));
        center.getCommentCounts(getCommentCountRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(final Object response) {
                if (context == null || context.isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response is cast to Long and shown on the UI thread in both the
                        // player and the list.
                        commentCount = (Long) response;
                        if (null != mPlayView) {
                            mPlayView.setCommentsCount(commentCount);
                        }
                        mAdapter.setCommentsCount(commentCount);
                    }
                });
            }

            @Override
            public void onFailed(int status) {

            }
        }, false);
    }

    /**
     * 评论区域折叠处理
     */
    private void waterCommentSpreadOr() {
        // Toggles the follow-up section between waterList and the empty list. Removing at
        // groupList.indexOf(3) and then appending works because section 3 is the last entry.
        // Collapsing scrolls to the primary size plus the follow-up size, which is position 35 for
        // 20 hot and 15 follow-ups, and reports no more. Expanding restores the footer from
        // flagWaterComments.
        if (!groupList.contains(3)) return;
        childList.remove(groupList.indexOf(3));
        if (mAdapter.isSpreadType()) {
            mAdapter.setSpreadType(false);
            childList.add(waterEmptyList);
            footer.setNoMore(true);
            if (isShowHotComments) {
                mRecyclerView.scrollToPosition(hotList.size() + waterList.size());
            } else {
                mRecyclerView.scrollToPosition(topList.size() + waterList.size());
            }
        } else {
            mAdapter.setSpreadType(true);
            childList.add(waterList);
            footer.setNoMore(flagWaterComments);
        }
        resetAdapter();
    }

    /**
     * 评论发送
     */
    private void doCommentSend() {
        // Set first, so a login or phone bind started below resumes this send on return. Checks
        // run in this order: user present, real account, young mode, phone bound, text non-empty,
        // at most 500 characters, fewer than two sensitive-word hits. A 501-character text stops
        // with the limit toast.
        isCommentSend = true;//整个评论发布流程的检测
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        if (!checkLogin(userBean)) return;
        if (Utils.verifyYoungModeComment(context)) return;
        if (!checkTelBind(userBean)) return;
        final String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            PhoneHelper.getInstance().show(R.string.comment_input_hint1);
            return;
        }
        if (content.length() > 500) {
            PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit, 500));
            return;
        }
        if (SensitiveWordsFilter.getInstance().getFilterCount(content) >= 2) {
            PhoneHelper.getInstance().show(R.string.community_sensitive_warning);
            return;
        }
        // Without a saved device name for this user, the device list is fetched. Success and
        // failure both continue to the send with a device tail.
        if (TextUtils.isEmpty(SetConfigBean.getSelectDeviceName(context, userBean.Uid))) {
            new BadgeLogicCenter(context).getDeviceData(new BadgeCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> deviceLists) {
                    Utils.initSaveDeviceName(context, deviceLists);
                    doCommentSend(Utils.getUpToServerDeviceName(context, deviceLists), content, userBean);
                }

                @Override
                public void onFailed(int status) {
                    // 获取失败就用默认设备名称
                    doCommentSend(Utils.getUpToServerDeviceName(context), content, userBean);
                }
            });
        } else {
            doCommentSend(Utils.getUpToServerDeviceName(context), content, userBean);
        }
    }

    /**
     * 检测登陆
     */
    private boolean checkLogin(UserBean mUserBean) {
        // A null user or a device-type account counts as logged out. The keyboard hides and login
        // opens for FROM_LOGIN.
        if (mUserBean == null || "device".equalsIgnoreCase(mUserBean.type)) {
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            }
            LoginAccountActivity.startActivityForResult(context, FROM_LOGIN);
            return false;
        }
        return true;
    }

    /**
     * 检测是否绑定手机
     */
    private boolean checkTelBind(UserBean mUserBean) {
        // Any ismkxq other than 1 starts phone binding with FROM_BIND and stops the current
        // action.
        if (mUserBean == null || !(mUserBean.ismkxq == 1)) {
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            }
            UVerificationBindHelper bindHelper = new UVerificationBindHelper(null, context, null);
            bindHelper.setRequestCode(FROM_BIND);
            bindHelper.bindPhoneAuth();
            return false;
        }
        return true;
    }

    private void doCommentSend(final String deviceTail, final String content, final UserBean userbean) {
        // relateId and commentType follow the playing chapter or related video. A new comment
        // takes this series' name, id and type. A reply copies the title, ssid, url and friend
        // flag from the replied comment and sets fatherid to its id. picPath is uploaded with the
        // post.
        String relateId = "0";
        if (videoType == 1) {
            commentType = 7;
            if (mCurrentPlayChapterBean != null) {
                relateId = String.valueOf(mCurrentPlayChapterBean.getChapter_id());
            }
        } else {
            commentType = 8;
            if (mCurrentPlayOtherRelateBean != null) {
                relateId = String.valueOf(mCurrentPlayOtherRelateBean.getOther_id());
            }
        }
        CommentPostBean commentPost = new CommentPostBean();
        if (replyCommentBean == null) {
            commentPost.title = mComicName;
            commentPost.userid = userbean.Uid;
            commentPost.content = content;
            commentPost.ssid = Long.parseLong(mComicId);
            commentPost.images = new ArrayList<>();
            if (commentAuthCenter == null) {
                commentAuthCenter = new CommentAuthCenter(context);
            }
            showProgressDialog(getString(R.string.msg_publishing));
            commentPost.ssidType = commentType;// 类型 7漫画视频 8原片
            commentPost.device_tail = deviceTail;
        } else {
            commentPost.title = replyCommentBean.title;
            commentPost.userid = userbean.Uid;
            commentPost.fatherid = replyCommentBean.id;
            commentPost.device_tail = deviceTail;
            commentPost.content = content;

            commentPost.ssid = replyCommentBean.ssid;
            commentPost.images = new ArrayList<>();
            commentPost.url = replyCommentBean.url;
            if (commentAuthCenter == null) {
                commentAuthCenter = new CommentAuthCenter(context);
            }
            showProgressDialog(getString(R.string.msg_publishing));
            commentPost.ssidType = commentType;// 类型 7漫画视频 8原片
            commentPost.is_friendid = replyCommentBean.useridentifier;
        }
        commentPost.relateId = relateId;
        commentAuthCenter.doCommentSend(picPath, commentPost, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (context == null || context.isFinishing())
                    return;
                // Success runs the comment task, then on the UI thread clears the text, the
                // picture and the sheet.
                UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.COMIC_VIDEO_COMMENT, mComicId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.comment_send_success);
                        etComment.setText("");
                        picPath = "";
                        commentInputSheetDialog.clear();
                    }
                });
            }

            @Override
            public void onFailed(final int status) {
                if (context == null || context.isFinishing())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status 2005 opens verification and leaves the waiting dialog open for
                        // that step. 2007 shows a message only below user level 3. -11 and 10002
                        // show their own messages. Other statuses just close the dialog.
                        if (2005 == status) {
                            if (verificationDialog == null) {
                                verificationDialog = new VerificationDialog(context);
                                verificationDialog.setVerifyCallback(verifyCallback);
                            }
                            verificationDialog.show();
                        } else if (2007 == status) {
                            cancelProgressDialog();
                            if (userbean.user_level < 3) {
                                PhoneHelper.getInstance().show(R.string.submit_busy_msg2);
                            }
                        } else if (-11 == status) {
                            cancelProgressDialog();
                            PhoneHelper.getInstance().show(R.string.submit_busy_msg1);
                        } else if (10002 == status) {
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
     * 显示底部图片上传菜单
     */
    private void showBottomSheet() {
        // The first show builds the sheet with the camera button hidden and routes the image
        // button to onClick. Because closeBottomSheet drops the sheet, the reuse branch runs only
        // after the sheet was dismissed some other way, and it resets the sheet to collapsed
        // first.
        if (bottomSheet == null) {
            bottomSheet = new BaseBottomSheetDialog(context);
            sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_image, null);
            sheetView.findViewById(R.id.btn_camera).setVisibility(View.GONE);
            sheetView.findViewById(R.id.btn_image).setOnClickListener(this);
            sheetView.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeBottomSheet();
                }
            });
            bottomSheet.setContentView(sheetView);
            bottomSheet.show();
        } else {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) sheetView.getParent());
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.show();
        }
    }

    /**
     * 关闭上传图片菜单
     */
    private void closeBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
    }

    /**
     * 在子线程进行图片的压缩
     */
    private void doInputImage() {
        // Does nothing without a picked path. The path goes to BitmapUtils.imageResize with 2500
        // by 2500 as a single pool job, and the returned path replaces picPath before it is
        // inserted into the sheet.
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        ThreadPool.getInstance().single(picPath, new SingleJob<String, String>() {
            @Override
            public String run(String path) {
                return BitmapUtils.imageResize(context, path, 2500, 2500);
            }
        }, new FutureListener<String>() {
            @Override
            public void onFutureDone(String path) {
                picPath = path;
                commentInputSheetDialog.onImageInsert(picPath);
            }
        });
    }

    /**
     * 初始化RecyclerView属性
     */
    private void initRecyclerView() {
        // The loading view also serves as the list's empty view. The load-more footer is attached,
        // hidden for the first 2000 ms, then shown if it still exists.
        linearLayoutManager = new LinearLayoutManagerFix(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size((int) getResources().getDimension(R.dimen.dimen_1)).build());
        mRecyclerView.setEmptyView(mLoadingView);
        mAdapter = new ComicVideoDetailsAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        footer.attachTo(mRecyclerView, false);
        footer.setLoadMoreListener(this);
        footer.setMessage("");
        footer.hideInvisible();
        footer.postDelayed(() -> {
            if (footer != null) {
                footer.showInvisible();
            }
        }, 2000);
    }

    /**
     * 播放下一章
     */
    private void toNextChapter(boolean isOnCompletion) {
        // Advances after completion or a next tap. Completion without autoplay does nothing.
        // Offline, a tap only toasts and marks an init error, while completion shows the failure
        // screen and marks a next-chapter error so that reconnecting resumes the advance.
        if (isOnCompletion && !SetConfigBean.isAutoContinuousPlay(context)) //未开启自动连播
            return;
        if (!Utils.isNetworkConnected(context)) {//网络没连接
            if (!isOnCompletion) {
                PhoneHelper.getInstance().show("请连接网络");
                isNetworkErrOnInit = true;
            } else {
                if (mPlayView != null) {
                    mPlayView.onFailGetDataSource();
                }
                isNetworkErrOnNextChapter = true;
            }
            return;
        }
        isNetworkErrOnNextChapter = false;
        List<VCDetailBean.OtherRelateBean> otherRelateList = new ArrayList<>(mOtherRelateList.values());
        if (videoType == 1) {
            // In this method a preview that finished does not advance; the completion screen shows
            // and the share dialog closes.
            if (isOnCompletion && isPreviewVideo) {// 预览播放时，播放完成即不能连播，直接返回
                if (mPlayView != null) {
                    mPlayView.onCompletion();
                }
                shareAppDialogDismiss();
                return;
            }
            List<VCChapterBean> chapterList = new ArrayList<>(mChapterList.values());
            int index = 0;
            // Goes to the next chapter if one follows. Otherwise it goes to the next related
            // video, and since the related index is -1 in chapter mode, that is the first one:
            // with 10 chapters at index 9 and 3 related videos, it picks related index 0. At the
            // very end, completion shows the end screen and a tap shows the last-video toast.
            if (chapterList.size() > mCurrentPlayChapterIndex + 1) {
                index = mCurrentPlayChapterIndex + 1;
                chooseChapter(index);
            } else if (otherRelateList.size() > mCurrentPlayOtherRelateIndex + 1) {
                index = mCurrentPlayOtherRelateIndex + 1;
                chooseOtherRelate(index);
            } else {
                if (isOnCompletion) {
                    if (mPlayView != null) {
                        mPlayView.onCompletion();
                    }
                    shareAppDialogDismiss();
                } else {
                    PhoneHelper.getInstance().show(R.string.video_is_last);
                }
            }
        } else if (videoType == 3) {
            int index = 0;
            if (otherRelateList.size() > mCurrentPlayOtherRelateIndex + 1) {
                index = mCurrentPlayOtherRelateIndex + 1;
                chooseOtherRelate(index);
            } else if (isOnCompletion) {
                if (mPlayView != null) {
                    mPlayView.onCompletion();
                }
                shareAppDialogDismiss();
            } else {
                PhoneHelper.getInstance().show(R.string.video_is_last);
            }
        }

        // Open catalog and download dialogs are told the new current chapter; in related mode this
        // passes null.
        updateDialogCurrentChapter();
    }

    /**
     * 判断是否是最后一集
     *
     * @return
     */
    private boolean isLastChapter() {
        List<VCDetailBean.OtherRelateBean> otherRelateList = new ArrayList<>(mOtherRelateList.values());
        if (videoType == 1) {
            List<VCChapterBean> chapterList = new ArrayList<>(mChapterList.values());
            // In chapter mode, the last chapter counts as last only when there are no related
            // videos, because toNextChapter continues into them. With 10 chapters and none
            // related, index 9 is last.
            if (otherRelateList.isEmpty() && mCurrentPlayChapterIndex == chapterList.size() - 1) {
                return true;
            }
        } else if (videoType == 3) {
            if (mCurrentPlayOtherRelateIndex == otherRelateList.size() - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置选集
     *
     * @param currentPlayChapterIndex
     */
    private void chooseChapter(int currentPlayChapterIndex) {
        chooseChapter(currentPlayChapterIndex, 0);
    }

    /**
     * 设置选集并从指定位置播放
     *
     * @param currentPlayChapterIndex
     * @param watchDuration
     */
    private void chooseChapter(int currentPlayChapterIndex, long watchDuration) {
        // Negative positions become 0, so an id that initChooseItem did not find starts the first
        // chapter. Choosing the bean that is already playing returns at once; onReplayChapter
        // clears the current bean to get past this check.
        if (currentPlayChapterIndex < 0) {
            currentPlayChapterIndex = 0;
        }
        List<VCChapterBean> chapterList = new ArrayList<>(mChapterList.values());
        if (mCurrentPlayChapterBean != null && mCurrentPlayChapterBean == chapterList.get(currentPlayChapterIndex)) {
            return;
        }
        // Resets the log id and the end tips, switches to chapter mode, and clears the related
        // selection in both the fields and the adapter.
        lastRecordId = 0;
        UserBean userBean = App.getInstance().getUserBean();
        boolean isFreeCard = userBean != null && userBean.isFreeCard();
        isLess5SecondTipsShow = false;
        isLess10SecondTipsShow = false;
        videoType = 1;
        mCurrentPlayChapterBean = chapterList.get(currentPlayChapterIndex);
        mCurrentPlayChapterIndex = currentPlayChapterIndex;
        mAdapter.setCurrentPlayChapterIndex(mCurrentPlayChapterIndex);
        mCurrentPlayOtherRelateBean = null;
        mCurrentPlayOtherRelateIndex = -1;
        mAdapter.setCurrentPlayOtherRelateIndex(mCurrentPlayOtherRelateIndex);
        // 收费且未购买的选集进入预览模式
        isPreviewVideo = mCurrentPlayChapterBean.getChapter_charge_type() == 1 && !mCurrentPlayChapterBean.isAlreadyBuy();
        mPlayView.reset();
        // A preview starts at 0 unless the user has a free card; otherwise playback resumes at
        // watchDuration.
        mPlayView.setWatchDuration(isPreviewVideo && !isFreeCard ? 0L : watchDuration);
        mPlayView.setLandTitle(getCurrentTitle());
        mPlayView.setPreviewVideo(isPreviewVideo);
        mPlayView.setChooseChapterVisible(false);
        // Source order: a downloaded file plays locally without preview. A preview goes to the
        // automatic purchase for free-card users, to the zero-preview screen when free_time is 0
        // or less, or otherwise to preview credentials. Everything else gets full credentials.
        isLocalVideo = isLocalVideo(mCurrentPlayChapterBean);
        if (isLocalVideo) {
            mPlayView.setPreviewVideo(false);
            getLocalVideoComicSource();
        } else if (isPreviewVideo) {
            if (isFreeCard) {
                autoBuyChapter();
            } else if (mCurrentPlayChapterBean.getFree_time() <= 0) {
                mPlayView.onPreviewTimeIsZero();
            } else {
                getVideoComicVidSts(false);
            }
        } else {
            getVideoComicVidSts(false);
        }
        // Danmu load from position 0, mChapterId is updated for the comment count, and comments
        // reload from page 1. In portrait, danmu stays hidden.
        getAllDanmu(mCurrentPlayChapterBean.getChapter_id(), 0);
        mChapterId = mCurrentPlayChapterBean.getChapter_id();
        getCommentData();
        if (VideoConstants.isPortrait) {
            mPlayView.hideDanmu();
        }
        // The next button reflects whether this is the last item.
        mPlayView.setNextChapterBtnUI(isLastChapter());
    }

    /**
     * 同步对话框中的当前选集
     */
    private void updateDialogCurrentChapter() {
        if (mVCCatalogDialog != null) {
            mVCCatalogDialog.setCurrentPlayChapterBean(mCurrentPlayChapterBean);
        }
        if (mVCCatalogLandDialog != null) {
            mVCCatalogLandDialog.setCurrentPlayChapterBean(mCurrentPlayChapterBean);
        }
        if (mVCDownloadDialog != null) {
            mVCDownloadDialog.setCurrentPlayChapterBean(mCurrentPlayChapterBean);
        }
        if (mVCDownloadLandDialog != null) {
            mVCDownloadLandDialog.setCurrentPlayChapterBean(mCurrentPlayChapterBean);
        }
    }

    /**
     * 设置相关视频
     *
     * @param currentPlayOtherRelateIndex
     */
    private void chooseOtherRelate(int currentPlayOtherRelateIndex) {
        chooseOtherRelate(currentPlayOtherRelateIndex, 0);
    }

    /**
     * 设置相关视频并从指定位置播放
     *
     * @param currentPlayOtherRelateIndex
     * @param watchDuration
     */
    private void chooseOtherRelate(int currentPlayOtherRelateIndex, long watchDuration) {
        if (currentPlayOtherRelateIndex < 0) {
            currentPlayOtherRelateIndex = 0;
        }
        List<VCDetailBean.OtherRelateBean> otherRelateList = new ArrayList<>(mOtherRelateList.values());
        // Mirrors chooseChapter for related videos, but without preview and without checking for a
        // local file. The chapter fields become null and -1, and the player's chapter chooser is
        // shown.
        if (mCurrentPlayOtherRelateBean != null && mCurrentPlayOtherRelateBean == otherRelateList.get(currentPlayOtherRelateIndex)) {
            return;
        }
        lastRecordId = 0;
        isLess5SecondTipsShow = false;
        isLess10SecondTipsShow = false;
        videoType = 3;
        mCurrentPlayChapterBean = null;
        mCurrentPlayChapterIndex = -1;
        mAdapter.setCurrentPlayChapterIndex(mCurrentPlayChapterIndex);
        mCurrentPlayOtherRelateBean = otherRelateList.get(currentPlayOtherRelateIndex);
        mCurrentPlayOtherRelateIndex = currentPlayOtherRelateIndex;
        mAdapter.setCurrentPlayOtherRelateIndex(mCurrentPlayOtherRelateIndex);
        isPreviewVideo = false;
        mPlayView.reset();
        mPlayView.setWatchDuration(watchDuration);
        mPlayView.setLandTitle(getCurrentTitle());
        mPlayView.setPreviewVideo(isPreviewVideo);
        mPlayView.setChooseChapterVisible(true);
        getVideoComicVidSts(false);
        getAllDanmu(mCurrentPlayOtherRelateBean.getOther_id(), 0);
        getCommentData();
        if (VideoConstants.isPortrait) {
            mPlayView.hideDanmu();
        }
        mPlayView.setNextChapterBtnUI(isLastChapter());
    }

    /**
     * 详情页面
     */
    private void initDetailListener() {
        if (null != mAdapter) {
            // Header actions. The details dialog is built once with the detail bean as it was
            // then; the related-video list dialog is built again on each tap.
            mAdapter.setOnClickListeners(new ComicVideoDetailsAdapter.OnClickListeners() {
                @Override
                public void onDetailClick(View view) {
                    onEventVideoDetailClick("详情", view);
                    if (mDetailBean != null) {
                        if (comicVideoDetailsDialog == null) {
                            comicVideoDetailsDialog = new ComicVideoDetailsDialog(context,mPlayView.getHeight()+navigationBarHeight+viewTop.getHeight(), mDetailBean);
                        }
                        comicVideoDetailsDialog.scrollToTop();
                        comicVideoDetailsDialog.show();
                    } else {
                        PhoneHelper.getInstance().show("数据获取失败");
                    }
                }

                @Override
                public void onCommentClick(View view) {
                    onEventVideoDetailClick("评论", view);
                    smoothScrollToComment();
                }

                @Override
                public void onCacheClick(View view) {
                    onEventVideoDetailClick("下载", view);
                    downloadVideo();
                }

                @Override
                public void onShareClick(View view) {
                    onEventVideoDetailClick("分享", view);
                    share(false);
                }

                @Override
                public void onCollectionClick(View view) {
                    onEventVideoDetailClick("收藏", view);
                    collectionComicVideo();
                }

                @Override
                public void onAllChapterClick(View view) {
                    onEventVideoDetailClick("目录按钮", view);
                    try {
                        if (mVCCatalogDialog == null) {
                            ArrayList<VCChapterBean> chapterList = new ArrayList<>(mChapterList.values());
                            mVCCatalogDialog = new VCCatalogDialog(context,mPlayView.getHeight()+navigationBarHeight+viewTop.getHeight()).setChapterList(chapterList).setCurrentPlayChapterBean(mCurrentPlayChapterBean).setSerializeType(mDetailBean.getSerialize_type()).setOnSelectChapterListener(new VCCatalogDialog.OnSelectChapterListener() {
                                @Override
                                public void OnSelectChapter(int position) {
                                    // postSetPlayLog runs before chooseChapter because it reads
                                    // the current bean and player times, which chooseChapter
                                    // replaces along with lastRecordId.
                                    postSetPlayLog();
                                    chooseChapter(position);
                                }
                            });
                        }
                        mVCCatalogDialog.setCurrentPlayChapterBean(mCurrentPlayChapterBean);
                        mVCCatalogDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAllChapterItemClick(View view, int position) {
                    onEventVideoDetailClick("切换选集", view);
                    postSetPlayLog();
                    chooseChapter(position);
                }

                @Override
                public void onGoToSeeClick(View view, String url) {
                    onEventVideoDetailClick("原作漫画-去看看", view);
                    Utils.startDetailActivity(view, context, url, "", "");
                }

                @Override
                public void onAllAboutVideoClick(View view) {
                    onEventVideoDetailClick("相关视频-全部", view);
                    comicVideoAboutDialog = new ComicVideoAboutDialog(context, mPlayView.getHeight()+navigationBarHeight+viewTop.getHeight(), mDetailBean.getOther_relate());
                    comicVideoAboutDialog.show();
                }

                @Override
                public void onAllAboutVideoItemClick(View view, int position) {
                    onEventVideoDetailClick("点击相关视频", view);
                    postSetPlayLog();
                    chooseOtherRelate(position);
                }

                @Override
                public void onAllMoreRecommendItemClick(View view, int position) {
                    // Recommendation taps only show a toast with the position.
                    PhoneHelper.getInstance().show("推荐视频" + position);
                }

                @Override
                public void onCircleClick(View view, int starId) {
                    onEventVideoDetailClick("相关圈子-前往讨论", view);
                    CircleDetailActivity.startActivity(context,starId);
                }

                @Override
                public void onAllMoreRecommendClick(View view) {

                }
            });
        }
    }

    /**
     * RecycleView滑动更改按钮状态
     */
    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = -1;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (null != layoutManager) {
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                }
                // Back-to-top shows once the last visible position reaches 3 and hides again above
                // that.
                ivBackToTop.setVisibility(lastVisibleItemPosition >= 3 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 评论相关监听
     */
    private void initCommentListener() {
        commentInputSheetDialog.setInputCallback(new CommentInputSheetDialog.InputCallback() {
            @Override
            public void insertImage() {
                // Only one picture per comment: the picture sheet opens only while none is
                // attached.
                if (TextUtils.isEmpty(picPath)) {
                    showBottomSheet();
                }
            }

            @Override
            public void deleteImage() {
                picPath = "";
            }

            @Override
            public void onContentLoad(CharSequence comment) {
                etComment.setText(comment);
                // When text and picture are both cleared, the target reverts to a new comment and
                // a pending reply hint is dropped.
                if (TextUtils.isEmpty(comment) && TextUtils.isEmpty(picPath)) {
                    onTargetChanged(true);
                }
            }

            @Override
            public void doSend() {
                onEventVideoDetailClick("评论输入框-发表", null);
                doCommentSend();
            }
        });
        // The panel target does nothing; only keyboard visibility is forwarded to the input sheet.
        KeyboardUtil.attach(this, new IPanelHeightTarget() {
            @Override
            public int getHeight() {
                return 0;
            }

            @Override
            public void refreshHeight(int keyboardHeight) {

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
        // After verification succeeds, the whole send restarts from its checks. A cancel closes
        // the waiting dialog and shows a failure only when the user tapped it.
        verifyCallback = new VerificationDialog.VerificationCallBack() {
            @Override
            public void verifySuccess() {
                doCommentSend();
            }

            @Override
            public void verifyCancel(boolean onClick) {
                cancelProgressDialog();
                if (!onClick) return;
                PhoneHelper.getInstance().show(R.string.verification_failed);
            }
        };
        mAdapter.setItemClickListener(new ComicVideoDetailsAdapter.ItemClickListener() {
            @Override
            public void itemPraise(CommentBean bean, View view) {
                // Praise needs a user, and without one the login screen opens. Reply opens the
                // comment detail screen with the current type and series id, while tapping the
                // content replies inline through the sheet.
                if (App.getInstance().getUserBean() == null) {
                    LoginAccountActivity.startActivity(context, "");
                    return;
                }
                commentAction(bean);
            }

            @Override
            public void itemReply(CommentBean bean, View view) {
                NewCommentDetailActivity.startActivity(context, commentType, Integer.parseInt(mComicId), bean);
            }

            @Override
            public void onClickContent(CommentBean bean, View view) {
                replyCommentBean = bean;
                commentInputSheetDialog.show();
                onTargetChanged(false);
            }

            @Override
            public void onSelectType(View view) {
                onEventVideoDetailClick("评论-切换热门/最新", view);
                popupShowAsDropDown(view);
            }

            @Override
            public void itemFoldOr() {
                waterCommentSpreadOr();
            }
        });
    }

    /**
     * VCPlayerView操作事件回调
     */

    private void initPlayerOperateListener() {
        mPlayView.setOnPlayerOperateListener(new VCPlayerView.OnPlayerOperateListener() {

            @Override
            public void onSeekStart(int currentPosition) {

            }

            @Override
            public void onSeekEnd(int currentPosition) {
                // 拖动结束后
                if (isLess5SecondTipsShow) { // 拖动时取消播放下一集
                    // Seeking re-arms both end tips, so they can show again near the end.
                    isLess5SecondTipsShow = false;
                }
                if (isLess10SecondTipsShow) {
                    isLess10SecondTipsShow = false;
                }
            }

            @Override
            public void onChoseChapter() {
                try {
                    // The landscape catalog is built once with the chapter list and counts from
                    // the detail; later opens only update the current chapter.
                    if (mVCCatalogLandDialog == null) {
                        ArrayList<VCChapterBean> chapterList = new ArrayList<>(mChapterList.values());
                        mVCCatalogLandDialog = new VCCatalogLandDialog(context).setChapterList(chapterList).setCurrentPlayChapterBean(mCurrentPlayChapterBean).setSerializeType(mDetailBean.getSerialize_type(), mDetailBean.getChapters()).setOnSelectChapterListener(new VCCatalogLandDialog.OnSelectChapterListener() {
                            @Override
                            public void OnSelectChapter(int position) {
                                postSetPlayLog();
                                chooseChapter(position);
                            }

                            @Override
                            public void onSortEvent(View view) {
                                onEventVideoPlayerClick("选集-倒序正序", view);
                            }
                        });
                    } else {
                        mVCCatalogLandDialog.setCurrentPlayChapterBean(mCurrentPlayChapterBean);
                    }
                    mVCCatalogLandDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClickNextChapter() {
                // A manual next logs the current play first, then advances with the tap behaviour
                // of toNextChapter.
                postSetPlayLog();
                toNextChapter(false);
            }

            @Override
            public void onDownloadChapter() {
                // Related videos cannot be downloaded, so the player's download button only shows
                // a message for them.
                if (videoType == 3) {
                    PhoneHelper.getInstance().show(R.string.video_relate_can_not_download);
                    return;
                }
                downloadVideo();
            }

            @Override
            public void onCollectionVideo() {
                collectionComicVideo();
            }

            @Override
            public void onShareVideo(boolean isLand) {
                share(isLand);
            }

            @Override
            public void onCompletion() {
                // Completion closes the landscape catalog and download dialogs. With autoplay on
                // and no preview it logs and advances; otherwise it shows the end screen.
                if (mVCCatalogLandDialog != null && mVCCatalogLandDialog.isShowing()) {
                    mVCCatalogLandDialog.dismiss();
                }
                if (mVCDownloadLandDialog != null && mVCDownloadLandDialog.isShowing()) {
                    mVCDownloadLandDialog.dismiss();
                }
                if (SetConfigBean.isAutoContinuousPlay(context)) {//自动连播
                    if (!isPreviewVideo) {
                        postSetPlayLog();
                        toNextChapter(true);
                    } else {
                        if (mPlayView != null) {
                            mPlayView.onCompletion();
                        }
                        shareAppDialogDismiss();
                    }
                } else {
                    if (mPlayView != null) {
                        mPlayView.onCompletion();
                    }
                    shareAppDialogDismiss();
                }
            }

            @Override
            public void onLess5Second() {
                // Shown once per video, with autoplay on and outside preview, and only when
                // something follows. In chapter mode the tip names the next chapter, or announces
                // a related video after the last chapter; in related mode only the related tip
                // applies.
                if (SetConfigBean.isAutoContinuousPlay(context) && !isLess5SecondTipsShow && !isPreviewVideo) {//自动连播
                    String tips = "";
                    boolean isSurplusNumber = false;
                    List<VCDetailBean.OtherRelateBean> otherRelateList = new ArrayList<>(mOtherRelateList.values());
                    if (videoType == 1) {
                        List<VCChapterBean> chapterList = new ArrayList<>(mChapterList.values());
                        if (chapterList.size() > mCurrentPlayChapterIndex + 1) {
                            int nextPlayChapterIndex = mCurrentPlayChapterIndex + 1;
                            isSurplusNumber = true;
                            tips = context.getString(R.string.video_next_chapter_tips, chapterList.get(nextPlayChapterIndex).getChapter_name());
                        } else if (otherRelateList.size() > mCurrentPlayOtherRelateIndex + 1) {
                            isSurplusNumber = true;
                            tips = context.getString(R.string.video_next_relate_tips);
                        }
                    } else if (videoType == 3) {
                        if (otherRelateList.size() > mCurrentPlayOtherRelateIndex + 1) {
                            isSurplusNumber = true;
                            tips = context.getString(R.string.video_next_relate_tips);
                        }
                    }
                    if (mPlayView != null && isSurplusNumber) {
                        mPlayView.onLess5Second(tips);
                        isLess5SecondTipsShow = true;
                    }
                }
            }

            @Override
            public void onLess10Second() {
                // Shown at most once until a seek or a new video resets the flag.
                if (mPlayView != null && !isLess10SecondTipsShow) {
                    mPlayView.onLess10Second();
                    isLess10SecondTipsShow = true;
                }
            }

            @Override
            public void onGetDanmu(int index) {

            }

            @Override
            public void sendDanmu(int position, final String text) {
                isCommentSend = false;//点播放器弹幕评论不需要评论完回调，重制
                // Danmu can only be sent for a chapter. isCommentSend is cleared first so that a
                // login started here does not resend a pending comment. Success and failure both
                // add the text on screen.
                if (mCurrentPlayChapterBean == null) return;
                final UserBean userBean = App.getInstance().getUserBean();
                if (!checkLogin(userBean)) return;
                if (!checkTelBind(userBean)) return;
                mVCDanmuHelper.postSendDanmu(mComicId, String.valueOf(mCurrentPlayChapterBean.getChapter_id()), videoType, position, text, new VCDanmuHelper.DanmuCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (mPlayView != null) {
                            mPlayView.senOneDanmu(text);
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        if (mPlayView != null) {
                            mPlayView.senOneDanmu(text);
                        }
                    }
                });
            }

            @Override
            public void onClickCompletionComment() {
                smoothScrollToComment();
            }

            @Override
            public void onNetErrReload() {
                // A failed advance retried while still offline shows a waiting dialog for 500 ms,
                // then the network toast. Online, it reloads the whole page when data is missing
                // and otherwise logs and retries the advance. An init error reloads the page; any
                // other case asks the player to retry.
                if (isNetworkErrOnNextChapter) {
                    if (!Utils.isNetworkConnected(context)) {
                        showProgressDialog(context.getString(R.string.video_need_try));
                        mLoadingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (context == null || context.isFinishing())
                                    return;
                                PhoneHelper.getInstance().show(R.string.video_need_network);
                                cancelProgressDialog();
                            }
                        }, 5 * 100);
                        return;
                    }
                    if (mDetailBean == null || mChapterList.isEmpty()) {
                        getData();
                    } else {
                        postSetPlayLog();
                        toNextChapter(true);
                    }
                } else if (isNetworkErrOnInit) {
                    getData();
                } else {
                    if (null != mPlayView) mPlayView.reTry();
                }
            }

            @Override
            public void onNetConnectChange(boolean isConnect) {
                // Reconnecting follows the same order as the reload button, without the offline
                // branch. A disconnect does nothing.
                if (!isConnect) return;
                if (isNetworkErrOnNextChapter) {
                    postSetPlayLog();
                    toNextChapter(true);
                } else if (isNetworkErrOnInit) {
                    getData();
                } else {
                    if (null != mPlayView) mPlayView.reTry();
                }
            }

            @Override
            public void onPlayStart() {
                // The play-start task key is the series id joined to the chapter or related id
                // with an underscore, for example 12_345.
                if (videoType == 1) {
                    if (mCurrentPlayChapterBean == null) return;
                    UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.COMIC_VIDEO_PLAY, mComicId + "_" + mCurrentPlayChapterBean.getChapter_id());
                } else if (videoType == 3) {
                    if (mCurrentPlayOtherRelateBean == null) return;
                    UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.COMIC_VIDEO_PLAY, mComicId + "_" + mCurrentPlayOtherRelateBean.getOther_id());
                }
            }

            @Override
            public void onReplayChapter() {
                // 重播当前选集
                if (videoType == 3) {
                    // Clearing the current bean lets the choose call pass its same-bean check and
                    // restart the video from 0.
                    mCurrentPlayOtherRelateBean = null;
                    chooseOtherRelate(mCurrentPlayOtherRelateIndex);
                } else {
                    mCurrentPlayChapterBean = null;
                    chooseChapter(mCurrentPlayChapterIndex);
                }
            }
        });
    }

    /**
     * 获取所有弹幕
     */
    private void getAllDanmu(long chapterId, final int position) {
        // Requests danmu for the id from the given position in asc order. The raw response goes to
        // the player, and a failure is only logged.
        mVCDanmuHelper.getDanmu(mComicId, String.valueOf(chapterId), videoType, position, "asc", new VCDanmuHelper.DanmuCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mPlayView != null) {
                    mPlayView.prepareDm(response);
                }
            }

            @Override
            public void onFailed(int status) {
                // 获取弹幕失败，不再操作
                LogUtil.e("获取弹幕失败，稍后将重试");
            }
        });
    }

    /**
     * 更新下载状态
     */
    private void update(final DownloadMediaInfo dataDB) {
        try {
            // Copies the status ordinal onto the bean; an id that is not in the map ends in the
            // catch.
            VCChapterBean chapterBean = mChapterList.get(dataDB.getChapter_id());
            chapterBean.setDownloadStatus(dataDB.getStatus().ordinal());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除缓存任务时的回调
     */
    private void updateDelete(final DownloadMediaInfo dataDB) {
        try {
            // The header list holds the same bean objects as mChapterList, so the matched entry
            // ends with status 0 and an empty path and quality. The header row is redrawn only
            // when a match was found.
            VCChapterBean chapterBean = mChapterList.get(dataDB.getChapter_id());
            if (chapterBean == null) return;
            boolean isSuccess = false;
            chapterBean.setDownloadStatus(dataDB.getStatus().ordinal());
            VCDetailBean mDetailBean = mAdapter.getHeader();
            for (VCChapterBean chapter : mDetailBean.mChapterList) {
                if (chapter.getChapter_id() == dataDB.getChapter_id()) {
                    chapter.setDownloadStatus(0);
                    chapter.setSavePath("");
                    chapter.setLocalQuality("");
                    isSuccess = true;
                    break;
                }
            }
            if (isSuccess) mAdapter.notifyItemChanged(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频下载完成状态
     */
    private void updateCompletion(DownloadMediaInfo dataDB) {
        try {
            // Stores the status, file path and quality so that isLocalVideo will accept the
            // chapter, then redraws the header.
            VCChapterBean chapterBean = mChapterList.get(dataDB.getChapter_id());
            if (chapterBean == null) return;
            chapterBean.setDownloadStatus(dataDB.getStatus().ordinal());
            chapterBean.setSavePath(dataDB.getPath());
            chapterBean.setLocalQuality(dataDB.getQuality());
            mAdapter.notifyItemChanged(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 平滑滚动到评论区域
     */
    private void smoothScrollToComment() {
        try {
            // Scrolls down by the header view's height so the comments come up; without a header
            // view this ends in the catch.
            View video_header = mRecyclerView.findViewById(R.id.ll_comic_video_header);
            mRecyclerView.smoothScrollBy(0, video_header.getHeight()); // 0 x轴滚动距离，video_header.getHeight() y轴滚动距离
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证本地文件是否存在
     */
    private boolean isLocalVideo(VCChapterBean chapterBean) {
        boolean flag = false;
        try {
            String savePath = chapterBean.getSavePath();
            File file = new File(savePath);
            // A chapter is local only when VideoUtils reports download status 2, the path is
            // non-empty and the file exists. A null path throws in the File constructor, and the
            // method returns false.
            if ((VideoUtils.getDownloadStatus(chapterBean) == 2) && !TextUtils.isEmpty(savePath) && file.exists()) {
                flag = true;//是缓存视频
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 屏幕旋转监听
     */
    private void initOrientationListener() {
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (ORIENTATION_UNKNOWN == rotation) { //手机平放时，检测不到有效的角度
                    mOrientation = ORIENTATION_UNKNOWN;
                    return;
                }
                // Angles snap to 0, 90, 180 or 270 inside windows of about 10 degrees: 355 and 5
                // give 0, and 85 gives 90. Readings outside the windows, such as 45, return
                // without changing mOrientation. preRotation keeps the previous snap for the
                // change check.
                int preRotation = mOrientation;
                //只检测是否有四个角度的改变
                if (rotation > 350 || rotation < 10) {
                    //0度
                    mOrientation = 0;
                } else if (rotation > 80 && rotation < 100) {
                    //90度
                    mOrientation = 90;
                } else if (rotation > 170 && rotation < 190) {
                    //180度
                    mOrientation = 180;
                } else if (rotation > 260 && rotation < 280) {
                    //270度
                    mOrientation = 270;
                } else {
                    return;
                }
                try {
                    // Nothing rotates while the player screen is locked, or while system
                    // auto-rotate is off.
                    if (VideoConstants.isLockedScreen) {
                        // 锁屏时不旋转
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    //处于启用旋转角度锁定状态，修改屏幕方向无效
                    if (0 == Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION)) {
                        return;
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }

                //相同方向跳过
                if (preRotation == mOrientation) return;
                // On a new snapped angle, the requested orientation goes back to unspecified, so
                // the system is free to follow the sensor again.
                ComicVideoDetailsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        };
        // The listener runs only on devices that can detect orientation; onDestroy disables it.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * 控制重力敏感
     *
     * @return
     */
    public int getOrientation() {
        return mOrientation;
    }

    /**
     * 视频详情页面点击事件
     */
    public void onEventVideoDetailClick(String eventId, View v) {
        // Click events are sent to analytics only after the detail has loaded; chapter id and name
        // are empty in related mode.
        if (mDetailBean != null) {
            try {
                UMengHelper.getInstance().onEventVideodetailClick(eventId, v, String.valueOf(mDetailBean.getAnim_id()),
                        mDetailBean.getAnim_name(), mDetailBean.getCopyright_type_cn(),
                        mDetailBean.getUploader_uname(),
                        mCurrentPlayChapterBean == null ? "" : String.valueOf(mCurrentPlayChapterBean.getChapter_id()),
                        mCurrentPlayChapterBean == null ? "" : mCurrentPlayChapterBean.getChapter_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 视频播放器点击事件
     */
    public void onEventVideoPlayerClick(String eventId, View v) {
        if (mDetailBean != null) {
            try {
                UMengHelper.getInstance().onEventVideoplayerClick(eventId, v, String.valueOf(mDetailBean.getAnim_id()),
                        mDetailBean.getAnim_name(),
                        mCurrentPlayChapterBean == null ? "" : String.valueOf(mCurrentPlayChapterBean.getChapter_id()),
                        mCurrentPlayChapterBean == null ? "" : mCurrentPlayChapterBean.getChapter_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 视频播放时长统计(退出页面调用)
     */
    public void onEventPlayvideoDuration() {
        // Sends the watched duration and position on exit; it needs both the detail and the
        // player.
        if (mDetailBean != null && mPlayView != null) {
            try {
                UMengHelper.getInstance().onEventPlayvideoDuration(mPlayView.getDuration(), mPlayView.getVideoPosition(), mDetailBean.getAnim_id() + "",
                        mDetailBean.getAnim_name(), mDetailBean.getCopyright_type() + "",
                        mDetailBean.getUploader_uname(),
                        mCurrentPlayChapterBean == null ? "" : String.valueOf(mCurrentPlayChapterBean.getChapter_id()),
                        mCurrentPlayChapterBean != null ? mCurrentPlayChapterBean.getChapter_name() : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取当前集数名称
     *
     * @return
     */
    private String getCurrentTitle() {
        // For a chapter, the title is "<chapter_title> <chapter_name>", or the name alone when the
        // chapter has no title, or the title alone when it has no name (as the chapter lists show
        // it).
        String title = "";
        if (videoType == 1) {
            if (mCurrentPlayChapterBean != null) {
                title = TextUtils.isEmpty(mCurrentPlayChapterBean.getChapter_title()) ? mCurrentPlayChapterBean.getChapter_name()
                        : TextUtils.isEmpty(mCurrentPlayChapterBean.getChapter_name()) ? mCurrentPlayChapterBean.getChapter_title()
                        : mCurrentPlayChapterBean.getChapter_title() + " " + mCurrentPlayChapterBean.getChapter_name();
            }
        } else if (videoType == 3) {
            if (mCurrentPlayOtherRelateBean != null) {
                title = mCurrentPlayOtherRelateBean.getOther_name();
            }
        }
        return title;
    }

    /**
     * 隐藏选集和下载对话框
     */
    private void hideLandDialog() {
        // Also asks the player to hide its own landscape panels.
        if (mVCDownloadLandDialog != null && mVCDownloadLandDialog.isShowing()) {
            mVCDownloadLandDialog.dismiss();
        }

        if (mVCCatalogLandDialog != null && mVCCatalogLandDialog.isShowing()) {
            mVCCatalogLandDialog.dismiss();
        }
        mPlayView.hideLandDialog();
    }

    /**
     * 创建任务对话框回调
     *
     * @param dialog
     */
    @Override
    public void onCreateFinishTaskDialog(UserTaskBottomDialog dialog) {
        // Task dialogs are collected so that rotation can close them. A dialog created while in
        // landscape is closed at once, along with the rest.
        if (finishTaskDialogs == null) {
            finishTaskDialogs = new ArrayList<>();
        }
        if (dialog != null) {
            finishTaskDialogs.add(dialog);
        }
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                dismissFinishTaskDialogs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭任务弹框
     */
    private void dismissFinishTaskDialogs() {
        try {
            // Dismisses every collected task dialog and clears the list.
            if (!Utils.isEmpty(finishTaskDialogs)) {
                for (UserTaskBottomDialog dialog : finishTaskDialogs) {
                    dialog.dismiss();
                }
                finishTaskDialogs.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Lays content out under the status bar; the spacer view supplies the offset on
            // notched screens.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计数据
     *
     * @return
     */
    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        // Fills the page-view record with the series id, reading it from the intent when mComicId
        // is still empty.
        if (umengCommonPvBean != null) {
            if (TextUtils.isEmpty(mComicId) && getIntent().hasExtra("intent_id")) {
                mComicId = getIntent().getStringExtra("intent_id");
            }
            umengCommonPvBean.comic_id = mComicId;
        }
        return super.getUmengCommonPvBean();
    }

    /**
     * 上报播放日志
     */
    private void postSetPlayLog() {
        long chapterId = 0;
        if (videoType == 1) {
            if (mCurrentPlayChapterBean != null) {
                chapterId = mCurrentPlayChapterBean.getChapter_id();
            }
        } else if (videoType == 3) {
            if (mCurrentPlayOtherRelateBean != null) {
                chapterId = mCurrentPlayOtherRelateBean.getOther_id();
            }
        }
        // Reports only when there is an id, a player, and non-zero play and watch times, and only
        // once per id until the next video resets lastRecordId. The position is sent as 0, unlike
        // in updateUserReadRecord.
        if (chapterId != 0 && mPlayView != null && mPlayView.getVideoPlayTime() != 0 && mPlayView.getWatchPlayTime() != 0) {
            if (lastRecordId == chapterId) return;
            lastRecordId = chapterId;
            mComicVideoDetailHelper.postSetPlayLog("add", chapterId,videoType, 0, mPlayView.getVideoPlayTime(),mPlayView.getWatchPlayTime() , null, new ComicVideoDetailHelper.VideoCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    LogUtil.e(response);
                }
            });
        }
    }

    /**
     * 是否需要状态栏沉浸
     */
    @Override
    protected boolean isTransparentStatusBar() {
        // Both hooks ask the base activity for a transparent status bar and the main theme.
        return true;
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }
}
