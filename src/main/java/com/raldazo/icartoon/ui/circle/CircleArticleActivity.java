/*
 * Shows one circle article with its comment list below it, and lets the reader like it, share it,
 * follow its author, and post comments or replies with an optional image. Loading runs as a chain:
 * getArticleDetail fills articleDetail and articleBean, handleGetArticleSuccess then asks for the
 * first page of the source picked by showCommentType, and once that source runs short the water
 * comments are fetched after it. Each loaded group is appended to the parallel lists groupList and
 * childList, which resetAdapter hands to the adapter. Intents arriving through onCanBus keep the
 * cached comments, praise counts and follow state in step with other screens. onRefresh and a
 * filter change clear both group lists and reset paging before reloading.
 */
package com.raldazo.icartoon.ui.circle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canadapter.CanRVHFAdapter;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.SingleJob;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ArticleDetailBean;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentPostBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.CircleArticleAdapter;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.DeleteArticleRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetArticleDetailRequest;
import com.raldazo.icartoon.ui.circle.logic.request.SupportArticleRequest;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter;
import com.raldazo.icartoon.ui.comment.CommentHotDialog;
import com.raldazo.icartoon.ui.comment.CommentOpeRateInterface;
import com.raldazo.icartoon.ui.comment.NewCommentDetailActivity;
import com.raldazo.icartoon.ui.comment.SensitiveWordsFilter;
import com.raldazo.icartoon.ui.comment.request.CommentDeleteRequest;
import com.raldazo.icartoon.ui.comment.request.CommentPraiseRequest;
import com.raldazo.icartoon.ui.comment.request.GetCommentCountRequest;
import com.raldazo.icartoon.ui.comment.request.GetCommentsRequest;
import com.raldazo.icartoon.ui.comment.request.GetHotCommentsRequest;
import com.raldazo.icartoon.ui.comment.request.GetOwnerCommentsRequest;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UVerificationBindHelper;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.mine.logic.BadgeCallback;
import com.raldazo.icartoon.ui.mine.logic.BadgeLogicCenter;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.BitmapUtils;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.areacode.LinearLayoutManagerWithSmoothScroller;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.dialog.CommentInputSheetDialog;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.VerificationDialog;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.icartoon.view.keyboard.util.KeyboardUtil;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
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
 * Besides the screen itself, this class is the click listener for the two image-source buttons in
 * the bottom sheet, the load-more and pull-to-refresh listener for the comment list, and the
 * CommentOpeRateInterface whose commentDel the adapter's item listener also calls.
 */
public class CircleArticleActivity extends SwipeBackActivity implements View.OnClickListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, CommentOpeRateInterface {
    /**
     * Request codes for startActivityForResult. onActivityResult switches on these together with
     * FROM_CAMERA (0) and FROM_PHOTO (2), so all six values must stay distinct or one result would
     * be handled as another.
     */
    private final int FROM_LOGIN = 21;
    private final int FROM_BIND = 22;
    private final int FROM_SEARCH = 32;
    private final int FROM_SEARCH_USER = 33;
    public static final String TYPE_TOPIC = "TYPE_TOPIC";//从话题页面进来
    public static final String TYPE_CIRCLE = "TYPE_CIRCLE";//从圈子大厅进来
    /**
     * These source types are written into the intent_type extra by the matching start helpers;
     * initData copies that extra into fromType, which otherwise stays TYPE_DEFAULT.
     */
    private static String TYPE_HOME = "type_home";//从个人主页
    private static String TYPE_COMIC = "type_comic";//从动漫详情
    private static String TYPE_DEFAULT = "type_default";//默认
    /**
     * Read from the intent_id extra in initData and stays 0 when the extra is absent. It feeds the
     * detail, delete and comment-count requests, and onCanBus compares event ids against it to
     * ignore other articles.
     */
    public long articleId;
    @BindView(R.id.toolbar)
    MyToolBar mToolbar;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.recycler)
    RecyclerViewEmpty rvComments;
    @BindView(R.id.loading_view)
    ProgressLoadingView mainLoadingView;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    @BindView(R.id.iv_title_arrow)
    ImageView ivTitleArrow;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.cyan_edit)
    DraweeTextView etComment;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.iv_back_to_top)
    ImageView ivBackToTop;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_focus)
    TextView tvUserFocus;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.ll_user_title)
    LinearLayout llUserTitle;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    /**
     * Created on first use by showBottomSheet and set back to null by closeBottomSheet, so the
     * next show after a close builds a fresh sheet and view.
     */
    private BaseBottomSheetDialog bottomSheet;
    private View sheetView;
    private AuthorityShareDialog communityShareDialog;
    private CommentInputSheetDialog commentInputSheetDialog;
    private View headView;//头部
    /**
     * A page shorter than this marks its source as finished. For example, a hot page of 12 sets
     * flagHotComments and hands loading on to the water comments; a page of exactly 20 keeps
     * paging.
     */
    private int pageSize = 20;
    private PopupWindow popupWindow;
    private TextView tvHot, tvTop, tvOwner;
    private LinearLayout llBg;
    private CommentHotDialog commentHotDialog;

    /**
     * Each request object is built on first use with the article's ids and then reused. Paging
     * works by changing its page field, which is why onRefresh and getComments reset pages to 1
     * rather than building new requests.
     */
    private GetCommentsRequest getNewestCommentsRequest;//最新
    private GetHotCommentsRequest getHotCommentsRequest;//最热
    private GetOwnerCommentsRequest getOwnerCommentsRequest;//只看主人的评论
    private GetCommentsRequest getWaterCommentsRequest;//水军
    private GetArticleDetailRequest getDetailRequest;//文章详情
    /**
     * Each flag turns true once its source returned fewer than pageSize items; onLoadMore reads
     * them to decide whether to advance the current filter's source or move on to the water
     * request.
     */
    private boolean flagHotComments;
    private boolean flagNewestComments;
    private boolean flagOwnerComments;
    private boolean flagWaterComments;
    /**
     * Set while a detail or comment request is running; the delayed load-more runnable returns
     * early while it is set so two pages are not requested at once.
     */
    private boolean flagLoading;
    private CommentPraiseRequest praiseCommentRequest;
    private CommentAuthCenter commentAuthCenter;
    private CircleLogicCenter circleLogicCenter;
    private InputMethodManager inputManager;
    /**
     * Starts from the intent_other extra and is set again by getComments after a filter change.
     * The first comment-success handler to run scrolls to item 1 and clears it, so it acts once
     * per load.
     */
    private boolean requestFocus;//请求数据后是否滚动到评论头部

    public ArticleDetailBean articleDetail;
    public CircleArticleBean articleBean;
    public boolean isFollow;//用户是否关注
    /**
     * Filled by getCommentCount and stays 0 until that call returns; onTargetChanged uses it to
     * choose between the empty-article hint and the normal input hint.
     */
    private long commentCount;
    private ObjectAnimator alphaAnimator;
    private CircleArticleAdapter commentGroupAdapter;
    /**
     * The comment being replied to; null means a top-level comment on the article. onClickContent
     * sets it, the cyan_edit click clears it, and the four-argument doCommentSend builds a reply
     * post whenever it is set.
     */
    private CommentBean replyCommentBean;
    private LinearLayoutManagerWithSmoothScroller linearLayoutManagerFix;
    private VerificationDialog verificationDialog;
    private VerificationDialog.VerificationCallBack verifyCallback;
    /**
     * One backing list per comment source. They go into childList by reference, so appending a
     * later page to them and calling notifyDataSetChanged shows the new items without rebuilding
     * the groups.
     */
    private List<CommentBean> commentHotList = new ArrayList<>();
    private List<CommentBean> commentNewestList = new ArrayList<>();
    private List<CommentBean> commentOwnerList = new ArrayList<>();
    private List<CommentBean> commentWaterList = new ArrayList<>();
    /**
     * Stays empty and is placed in childList instead of commentWaterList while the water group is
     * collapsed, so the group header still shows but its comments do not.
     */
    private List<CommentBean> commentWaterEmptyList = new ArrayList<>();
    /**
     * Parallel lists: groupList.get(i) is a group code (1 hot, 2 newest, 3 water, 4 owner only)
     * and childList.get(i) is that group's comments. Every insert or removal has to touch both at
     * the same index or the adapter pairs headers with the wrong comments.
     */
    List<List<CommentBean>> childList = new ArrayList<>();
    List<Integer> groupList = new ArrayList<>();

    /**
     * Read from the to_recommend extra. The first comment-success handler scrolls item 1 into view
     * with an offset and then clears it, but only when requestFocus did not already take that
     * turn.
     */
    private boolean isToRecommend;

    /**
     * Read from intent_type_id and passed with fromType to the adapter, the share dialog and
     * NewCommentDetailActivity; it stays 0 when the extra is missing.
     */
    private int fromTypeID;

    /**
     * Marks the source as TYPE_HOME. isOther goes into intent_other, which initData copies into
     * requestFocus, so passing true makes the first loaded comment page scroll to the comments.
     */
    public static void startActivityFromUserHome(Context context, long articleId, boolean isOther) {
        Intent intent = new Intent(context, CircleArticleActivity.class);
        intent.putExtra("intent_id", articleId);
        intent.putExtra("intent_type",TYPE_HOME);
        intent.putExtra("intent_other",isOther);
        Utils.startActivity(null, context, intent);
    }

    /**
     * Same as the user-home helper but marks the source as TYPE_COMIC.
     */
    public static void startActivityFromComicDetail(Context context, long articleId, boolean isOther) {
        Intent intent = new Intent(context, CircleArticleActivity.class);
        intent.putExtra("intent_id", articleId);
        intent.putExtra("intent_type",TYPE_COMIC);
        intent.putExtra("intent_other",isOther);
        Utils.startActivity(null, context, intent);
    }

    /**
     * Lets the caller pick both the source type and its numeric id; both are read back in initData
     * and forwarded to the adapter and share dialog.
     */
    public static void startActivity(Context context, long articleId, boolean isOther,String type,int typeId) {
        Intent intent = new Intent(context, CircleArticleActivity.class);
        intent.putExtra("intent_id", articleId);
        intent.putExtra("intent_type",type);
        intent.putExtra("intent_type_id",typeId);
        intent.putExtra("intent_other",isOther);
        Utils.startActivity(null, context, intent);
    }

    /**
     * Adds no intent_type extra, so fromType stays TYPE_DEFAULT and fromTypeID stays 0.
     */
    public static void startActivity(Context context, long articleId, boolean isOther) {
        Intent intent = new Intent(context, CircleArticleActivity.class);
        intent.putExtra("intent_id", articleId);
        intent.putExtra("intent_other",isOther);
        Utils.startActivity(null, context, intent);
    }

    /**
     * The to_comment extra only arms toComment; the actual scroll to the comments happens later,
     * when an ACTION_CIRCLE_ARTICLE_TO_COMMENT event reaches onCanBus.
     */
    public static void startActivityToComment(Context context, long articleId,boolean isOther) {
        Intent intent = new Intent(context, CircleArticleActivity.class);
        intent.putExtra("intent_id", articleId);
        intent.putExtra("intent_other",isOther);
        intent.putExtra("to_comment",true);
        Utils.startActivity(null, context, intent);
    }

    /**
     * No intent_other is put, so requestFocus stays false and the isToRecommend branch of the
     * comment handlers does the one-time scroll.
     */
    public static void startActivityToRecommend(Context context,long articleId){
        Intent intent = new Intent(context, CircleArticleActivity.class);
        intent.putExtra("intent_id", articleId);
        intent.putExtra("to_recommend",true);
        Utils.startActivity(null, context, intent);
    }

    /**
     * The type extras are added only for a non-empty type; with a null or empty type, fromType
     * stays TYPE_DEFAULT and fromTypeID stays 0.
     */
    public static void startActivityToRecommend(Context context,long articleId,String type,int typeId){
        Intent intent = new Intent(context, CircleArticleActivity.class);
        intent.putExtra("intent_id", articleId);
        intent.putExtra("to_recommend",true);
        if (!TextUtils.isEmpty(type)){
            intent.putExtra("intent_type",type);
            intent.putExtra("intent_type_id",typeId);
        }
        Utils.startActivity(null, context, intent);
    }

    /**
     * Consumed once: the ACTION_CIRCLE_ARTICLE_TO_COMMENT case scrolls to item 1 only while this
     * is true and then clears it.
     */
    private boolean toComment;//进入后直接定位到评论

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binds the layout views, builds the adapter and list, and sets up the footer, toolbar,
        // input sheet and filter popup; no data is requested here.
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_circle_article);
        ButterKnife.bind(this);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        commentGroupAdapter = new CircleArticleAdapter(rvComments, this);
        linearLayoutManagerFix = new LinearLayoutManagerWithSmoothScroller(context);
        rvComments.setLayoutManager(linearLayoutManagerFix);
        rvComments.setAdapter(commentGroupAdapter);
        // The loading view is also the list's empty view, so the spinner shows while the adapter
        // holds no rows; setList(null, null) starts the adapter with no groups.
        mainLoadingView.setProgress(true, false, "");
        rvComments.setEmptyView(mainLoadingView);
        commentGroupAdapter.setList(null, null);
        mToolbar.setTextCenter(R.string.community_article_title);
        mToolbar.setImageRight(R.drawable.svg_white_button_more);
        // On white-app builds the more icon is tinted to colorBlack9, replacing the untinted icon
        // set just before it.
        if (PlatformBean.isWhiteApp()) {
            Drawable icWhiteButtonMore = getResources().getDrawable(R.drawable.svg_white_button_more);
            Drawable tintImageMore = Utils.tintDrawable(icWhiteButtonMore, getResources().getColor(R.color.colorBlack9));
            mToolbar.setImageRight(tintImageMore);
        }
        refresh.setOnRefreshListener(this);
        footer.setLoadMoreListener(this);
        // The footer is attached to the comment list with an empty message; load-more callbacks
        // from it arrive in onLoadMore.
        footer.attachTo(rvComments, false);
        footer.setMessage("");
        // The sticky group title stays hidden until setGroupTitle sees a first visible item that
        // is past the header while some group exists.
        llGroup.setVisibility(View.GONE);
        tvComments.setText(getString(R.string.comment_comments_count_no_number));
        commentInputSheetDialog = new CommentInputSheetDialog(context);
        // The filter popup is built once here; popupShowAsDropDown only positions and shows it
        // later.
        initPopupWindow();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        commentInputSheetDialog.setInputCallback(new CommentInputSheetDialog.InputCallback() {
            @Override
            public void insertImage() {
                // The image picker opens only while no image is attached, so a comment carries at
                // most one picPath.
                if (TextUtils.isEmpty(picPath)) {
                    showBottomSheet();
                }
            }

            @Override
            public void deleteImage() {
                picPath = "";
            }

            @Override
            public void onContentLoad(CharSequence content) {
                // Mirrors the sheet's text into the bar field, because doCommentSend reads its
                // content from etComment. When both text and image are cleared and the sheet is
                // closed, onTargetChanged(true) puts back the article hint.
                etComment.setText(content);
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(picPath) && !commentInputSheetDialog.isShowing()) {
                    onTargetChanged(true);
                }
            }

            @Override
            public void doSend() {
                doCommentSend();
            }
        });
        // Forwards keyboard visibility to the input sheet so it can lay itself out around the
        // keyboard.
        KeyboardUtil.attach(this, null, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                commentInputSheetDialog.onKeyBoardShow(isShowing);
            }
        });
        // Retry from the error state repeats the detail request, which then reloads the comments
        // through handleGetArticleSuccess.
        mainLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getArticleDetail(false, Constants.IS_DISCUZ_API);
            }
        });
        rvComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Scroll distance over which the title switches from text to user info. At a density
            // of 3, 74dp is 222px, so an offsetY of 111px gives alpha 0.5.
            float offsetLimit = PhoneHelper.getInstance().dp2Px(74);

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The group title is re-evaluated on every scroll from the first visible position,
                // so it appears as soon as the header row leaves the top.
                int position = linearLayoutManagerFix.findFirstVisibleItemPosition();
                CanRVHFAdapter.ErvType type = commentGroupAdapter.getItemErvType(position);
                setGroupTitle(type);
                // offsetY is a running sum of dy, so it only tracks the list's real offset because
                // every scroll passes through this listener.
                offsetY += dy;
                // The header view is fetched lazily because the adapter may not have built it on
                // early scrolls; fading starts only on scrolls after it is found.
                if (headView == null) {
                    if (commentGroupAdapter != null) {
                        headView = commentGroupAdapter.getHeadView();
                    }
                } else {
                    // The ratio can go above 1 or below 0; showUserInfoInTitle clamps it before
                    // using it as an alpha.
                    float alpha = offsetY / offsetLimit;
                    showUserInfoInTitle(alpha);
                }
                try {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItem = -1;
                    if (linearLayoutManager != null) {
                        //获取第一个可见view的位置
                        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    }
                    // The back-to-top button is hidden while item 0 is first visible or nothing is
                    // visible (-1), and shown from position 1 on.
                    ivBackToTop.setVisibility(firstVisibleItem < 1 ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        commentGroupAdapter.setItemClickListener(new CircleArticleAdapter.ItemClickListener() {
            @Override
            public void itemPraise(CommentBean data) {
                // issupport 0 means not liked yet, so the tap asks to like; any other value asks
                // to unlike. praiseChangeComment does nothing on success, so local counts change
                // only in handlePraiseSuccess, reached through the ACTION_COMMENT_PRAISE event.
                praiseChangeComment(data, 0 == data.issupport);
            }

            @Override
            public void itemReply(CommentBean data) {
                // Replies are shown on a separate screen, which gets the article and the source
                // type and id.
                NewCommentDetailActivity.startActivity(context, data, articleBean,fromType,fromTypeID);
            }

            @Override
            public void onClickContent(CommentBean data) {
                // replyCommentBean must be set before onTargetChanged(false), which reads its
                // commentUserBean to build the reply hint.
                replyCommentBean = data;
                commentInputSheetDialog.show();
                onTargetChanged(false);
            }

            @Override
            public void itemDelete(CommentBean data) {
                commentDel(data);
            }

            @Override
            public void praiseStar(CircleArticleBean bean) {
                doArticlePraise();
            }

            @Override
            public void praiseStarCancel(CircleArticleBean groupBean) {
                doArticlePraiseCancel();
            }

            @Override
            public void spreadOr() {
                waterCommentSpreadOr();
            }

            @Override
            public void showHotComments() {
                showHotCommentsDialog();
            }

            @Override
            public void onClickPopup(View view) {
                popupShowAsDropDown(view);
            }
        });
        // A second tap on the more icon while the share dialog is showing is ignored.
        mToolbar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (communityShareDialog != null && communityShareDialog.isShowing()) {
                    return;
                }
                showShareDialog(v);
            }
        });
    }


    /**
     * Source type for analytics and dialogs; replaced by the intent_type extra in initData when
     * present.
     */
    private String fromType = TYPE_DEFAULT;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("intent_other")){
            requestFocus = intent.getBooleanExtra("intent_other",false);
        }
        if (intent.hasExtra("to_recommend")){
            isToRecommend = intent.getBooleanExtra("to_recommend",false);
        }
        if (intent.hasExtra("to_comment")){
            toComment = intent.getBooleanExtra("to_comment",false);
        }
        if (intent.hasExtra("intent_type")){
            fromType = intent.getStringExtra("intent_type");
        }
        if (intent.hasExtra("intent_type_id")){
            fromTypeID = intent.getIntExtra("intent_type_id",0);
        }
        if (intent.hasExtra("intent_id")) {
            articleId = intent.getLongExtra("intent_id", 0);
        }
        commentAuthCenter = new CommentAuthCenter(context);
        circleLogicCenter = new CircleLogicCenter(context);
        commentGroupAdapter.setFromTypeID(fromType,fromTypeID);
        getArticleDetail(false,Constants.IS_DISCUZ_API);
        // Given to the VerificationDialog when a send fails with code 2005. On success the whole
        // send runs again from doCommentSend, re-reading the text field; on cancel the progress
        // dialog closes and a toast shows only when isFail is true.
        verifyCallback = new VerificationDialog.VerificationCallBack() {
            @Override
            public void verifySuccess() {
                doCommentSend();
            }

            @Override
            public void verifyCancel(boolean isFail) {
                cancelProgressDialog();
                if (!isFail) return;
                PhoneHelper.getInstance().show(R.string.verification_failed);
            }
        };
        // Runs alongside the detail request; its result only fills counts and hints, not the
        // comment groups.
        getCommentCount();
    }

    @OnClick({R.id.cyan_edit, R.id.iv_comment, R.id.iv_praise, R.id.iv_share, R.id.rl_user_info1, R.id.ll_user_info2, R.id.tv_user_focus, R.id.ll_title_type,R.id.iv_back_to_top})
    public void onViewClicked(View view) {
        // Repeated taps are throttled before any branch runs, for every bound view.
        Utils.noMultiClick(view);
        int i = view.getId();
        if (i == R.id.rl_user_info1 || i == R.id.ll_user_info2) {
            if (articleBean == null) return;
            UserHomeUpActivity.startActivity(context, String.valueOf(articleBean.useridentifier));
        } else if (i == R.id.iv_praise) {
            if (articleBean == null) return;
            // Likes or unlikes based on issupport alone; nothing changes locally here. articleBean
            // and the bottom bar only update if an ACTION_COMMUNITY_PRAISE or
            // ACTION_COMMUNITY_PRAISE_CANCEL event for this article later reaches onCanBus.
            if (1 == articleBean.issupport) {
                doArticlePraiseCancel();
            } else {
                doArticlePraise();
            }
            // Builds the analytics click event with the post id and every topic and circle
            // attached to the article.
            UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("点赞");
            umengCircleClickBean.setElementPosition(view);
            if (articleBean != null) {
                umengCircleClickBean.post_id = (int) articleBean.id;
                if (articleBean.topics != null && !articleBean.topics.isEmpty()) {
                    for (CircleTopicBean topic : articleBean.topics) {
                        umengCircleClickBean.addTopic(topic);
                    }
                }
                if (articleBean.stars != null && !articleBean.stars.isEmpty()) {
                    for (CircleInfoBean community : articleBean.stars) {
                        umengCircleClickBean.addCommunity(community);
                    }
                }
            }
            umengCircleClickBean.comment_id = (int) articleBean.id;
            UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
        } else if (i == R.id.iv_share) {
            showShareDialog(view);
        } else if (i == R.id.tv_user_focus) {
            // isFollow picks the action: not following sends the follow request and logs the
            // click; following asks for confirmation before unfollowing.
            if (!isFollow) {
                followUSer();
                UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("关注");
                umengCircleClickBean.setElementPosition(view);
                umengCircleClickBean.post_id = (int) articleId;
                if (articleBean != null) {
                    for (CircleTopicBean topic : articleBean.topics) {
                        umengCircleClickBean.addTopic(topic);
                    }
                    for (CircleInfoBean community : articleBean.stars) {
                        umengCircleClickBean.addCommunity(community);
                    }
                }
                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
            } else {
                cancelFollowTip();
            }
        } else if (i == R.id.cyan_edit) {
            // The bar field always starts a top-level comment, so any earlier reply target is
            // dropped before the sheet opens.
            replyCommentBean = null;
            commentInputSheetDialog.show();
        } else if (i == R.id.ll_title_type) {
            popupShowAsDropDown(tvTitleType);
        } else if (i == R.id.iv_comment) {
            // isComment is kept by setGroupTitle. Above the comments, the tap saves offsetY in
            // lastDy and jumps to item 1; inside them, it scrolls back by the difference. For
            // example, saved 300 and now 2000 scrolls by 300 - 2000 = -1700px.
            if (!isComment){
                lastDy = offsetY;
                rvComments.smoothScrollToPosition(1);
            }else {
                rvComments.smoothScrollBy(0,lastDy - offsetY);
            }
        } else if (i == R.id.iv_back_to_top) {
            rvComments.smoothScrollToPosition(0);
        }
    }

    /**
     * Camera and gallery request codes, sharing the onActivityResult switch with the login, bind
     * and search codes above.
     */
    private final int FROM_CAMERA = 0;
    private final int FROM_PHOTO = 2;
    /**
     * Set by openCamera before the capture starts; on FROM_CAMERA its path becomes picPath.
     */
    private File saveFile;
    /**
     * Path of the single image attached to the comment; null or empty means none. Cleared by
     * onTargetChanged, deleteImage and a successful send, and replaced by the resized path in
     * doInputImage.
     */
    private String picPath;
    /**
     * Prefix for captured file names, followed by the current time in milliseconds and .jpg.
     */
    private static final String FILE_IMG = "temp";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FROM_CAMERA:
                if (resultCode != RESULT_OK) return;
                // The camera wrote into saveFile, so its path is taken directly once the result is
                // OK.
                picPath = saveFile.getAbsolutePath();
                doInputImage();
                break;
            case FROM_PHOTO:
                if (resultCode != RESULT_OK) return;
                if (data == null) {
                    PhoneHelper.getInstance().show(R.string.msg_get_img_error);
                    return;
                }
                Cursor cursor = null;
                try {
                    Uri uri = data.getData();
                    // Looks up the file path column for the picked URI. If the query throws, the
                    // URI string itself is used as the path; if the query returns no cursor,
                    // picPath keeps its old value.
                    String[] projection = {MediaStore.Images.Media.DATA};
                    cursor = context.getContentResolver().query(uri, projection, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        picPath = cursor.getString(columnIndex);
                    }
                } catch (Throwable throwable) {
                    try {
                        picPath = data.getData().toString();
                    } catch (Throwable t) {
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // doInputImage returns at once when picPath is still empty, so a failed lookup
                // inserts nothing.
                doInputImage();
                break;
            case FROM_LOGIN:
                if (resultCode != RESULT_OK) return;
                // After login returns OK the send starts over, so every check runs again with the
                // new user.
                doCommentSend();
                break;
            case FROM_BIND:
                if (resultCode != RESULT_OK) return;
                // Same retry as after login, now that the phone may be bound.
                doCommentSend();
                break;
            case FROM_SEARCH:
                // The sheet is resumed before the result check so it comes back even when the
                // search was cancelled.
                commentInputSheetDialog.resume();
                if (resultCode != RESULT_OK) return;
                if (data == null) return;
                String chapterId = null;
                String mangAtName = null;
                boolean isHorizontal = false;
                if (data.hasExtra("intent_id")) {
                    chapterId = data.getStringExtra("intent_id");

                }
                if (data.hasExtra("intent_title")) {
                    mangAtName = data.getStringExtra("intent_title");

                }
                if (data.hasExtra("intent_type")) {
                    isHorizontal = data.getBooleanExtra("intent_type", false);
                }
                // Both the chapter id and the title are needed; missing either leaves the comment
                // text unchanged.
                if (TextUtils.isEmpty(chapterId) || TextUtils.isEmpty(mangAtName))
                    return;
                commentInputSheetDialog.onComicInsert(mangAtName, chapterId, isHorizontal);
                break;
            case FROM_SEARCH_USER:
                // The keyboard is reopened before the result check, so it returns even when no
                // user was picked.
                commentInputSheetDialog.resume();
                commentInputSheetDialog.showKeyboard();
                if (resultCode != RESULT_OK) return;
                if (data == null) return;
                String userId = null;
                String nickName = null;
                if (data.hasExtra("intent_id")) {
                    userId = data.getStringExtra("intent_id");

                }
                if (data.hasExtra("intent_title")) {
                    nickName = data.getStringExtra("intent_title");

                }
                // Both the user id and nickname are needed before the mention is inserted.
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(nickName))
                    return;
                commentInputSheetDialog.onAtUserInsert(nickName, userId);
                break;

        }
    }

    /**
     * True while the first visible item is past the header and some group exists; set by
     * setGroupTitle and read by the iv_comment click to decide between jumping to comments and
     * jumping back.
     */
    private boolean isComment;
    private int offsetY;//列表滚动的偏移量
    private int lastDy;//滚动到评论后记录滚动的偏移量value 以便可以快速返回到原位置

    /**
     * Overload that passes false as the API switch.
     */
    private void getArticleDetail(boolean isRefresh) {
        getArticleDetail(isRefresh, false);
    }

    private void getArticleDetail(boolean isRefresh, boolean isDisCuzApi) {
        // Marks loading and shows the spinner. The request object is created once with articleId
        // and reused, so a later change to articleId would not reach it.
        flagLoading = true;
        mainLoadingView.setProgress(true, false, "");
        if (getDetailRequest == null) {
            getDetailRequest = new GetArticleDetailRequest();
            getDetailRequest.setArticleId(articleId);
        }
        circleLogicCenter.getArticleDetail(getDetailRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Callbacks can arrive after the screen closed; these checks stop them from
                // touching views of a finishing activity.
                if (context == null || context.isFinishing()) return;
                // A result that is not an ArticleDetailBean shows the error state and loads no
                // comments, but onTargetChanged(true) still runs to reset the input hint.
                if (object == null || !(object instanceof ArticleDetailBean)) {
                    mainLoadingView.setProgress(false, true, "");
                } else {
                    articleDetail = (ArticleDetailBean) object;
                    articleBean = articleDetail.article;
                    handleGetArticleSuccess();
                }
                onTargetChanged(true);
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) return;
                mainLoadingView.setProgress(false, true, "");
                refresh.refreshComplete();
                // The network toast is shown only for pull-to-refresh; on first load the loading
                // view's error state with its retry button is enough.
                if (isRefresh && !PhoneHelper.getInstance().isNetworkAvailable()) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        },isDisCuzApi);
    }

    private void getHotComments() {
        // The first call reads articleBean.id and starid, so this must only run after a successful
        // detail load.
        if (getHotCommentsRequest == null) {
            getHotCommentsRequest = new GetHotCommentsRequest();
            getHotCommentsRequest.setSsid(articleBean.id);
            getHotCommentsRequest.setSsidType(1);
            getHotCommentsRequest.setPage(1);
            getHotCommentsRequest.setPageSize(pageSize);
            getHotCommentsRequest.setContentType(3);
            getHotCommentsRequest.setFatherId(0);
            getHotCommentsRequest.setUserRelationId(articleBean.starid);
        }
        // page is captured before the call so the handler knows whether this response was page 1,
        // even if the request's page changes before it returns.
        int page = getHotCommentsRequest.getPage();
        flagLoading = true;
        commentAuthCenter.getHotComments(getHotCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) return;
                flagLoading = false;
                List<CommentBean> list = (List<CommentBean>) object;
                handleGetHotCommentsSuccess(list, page);
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) return;
                // On failure the adapter is rebuilt from whatever groups exist, every loading
                // indicator is stopped, and paging is left enabled so the next load-more can
                // retry.
                resetAdapter();
                mainLoadingView.setProgress(false, false, "");
                refresh.refreshComplete();
                footer.loadMoreComplete();
                cancelProgressDialog();
                footer.setLoadEnable(true);
                footer.setNoMore(false);
                flagLoading = false;
            }
        },false,true, Constants.IS_DISCUZ_API);
    }

    private void getOwnerComments() {
        // Unlike the hot and newest requests, the relation id here is the author's useridentifier
        // rather than the circle's starid.
        if (getOwnerCommentsRequest == null) {
            getOwnerCommentsRequest = new GetOwnerCommentsRequest();
            getOwnerCommentsRequest.setSsid(articleBean.id);
            getOwnerCommentsRequest.setSsidType(1);
            getOwnerCommentsRequest.setPage(1);
            getOwnerCommentsRequest.setPageSize(pageSize);
            getOwnerCommentsRequest.setFatherId(0);
            getOwnerCommentsRequest.setUserRelationId(articleBean.useridentifier);
        }
        int page = getOwnerCommentsRequest.getPage();
        flagLoading = true;
        commentAuthCenter.getOwnerComments(getOwnerCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) return;
                flagLoading = false;
                List<CommentBean> list = (List<CommentBean>) object;
                handleGetOwnerCommentsSuccess(list, page);
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) return;
                resetAdapter();
                mainLoadingView.setProgress(false, false, "");
                refresh.refreshComplete();
                footer.loadMoreComplete();
                cancelProgressDialog();
                footer.setLoadEnable(true);
                footer.setNoMore(false);
                flagLoading = false;
            }
        },Constants.IS_DISCUZ_API);
    }

    private void getNewestComments() {
        // Sort type 1 and isWater 0 select the newest normal comments.
        if (getNewestCommentsRequest == null) {
            getNewestCommentsRequest = new GetCommentsRequest();
            getNewestCommentsRequest.setSsid(articleBean.id);
            getNewestCommentsRequest.setSsidType(1);
            getNewestCommentsRequest.setPage(1);
            getNewestCommentsRequest.setPageSize(pageSize);
            getNewestCommentsRequest.setSortType(1);
            getNewestCommentsRequest.setIsWater(0);
            getNewestCommentsRequest.setUserRelationId(articleBean.starid);
        }
        // This method does not set flagLoading itself; its handler and the water chain clear it.
        int page = getNewestCommentsRequest.getPage();
        commentAuthCenter.getComments(getNewestCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) return;
                List<CommentBean> list = (List<CommentBean>) object;
                handleGetNewestCommentsSuccess(list, page);
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) return;
                resetAdapter();
                mainLoadingView.setProgress(false, false, "");
                refresh.refreshComplete();
                footer.loadMoreComplete();
                cancelProgressDialog();
                footer.setLoadEnable(true);
                footer.setNoMore(false);
            }
        },Constants.IS_DISCUZ_API.booleanValue());
    }

    private void getWaterComments() {
        // The water request reuses the shared comment center, creating it if needed.
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        if (getWaterCommentsRequest == null) {
            // isWater 1 selects the water comments; no sort type is set on this request.
            getWaterCommentsRequest = new GetCommentsRequest();
            getWaterCommentsRequest.setSsid(articleBean.id);
            getWaterCommentsRequest.setSsidType(1);
            getWaterCommentsRequest.setPageSize(pageSize);
            getWaterCommentsRequest.setPage(1);
            getWaterCommentsRequest.setIsWater(1);
            getWaterCommentsRequest.setUserRelationId(articleBean.starid);
        }
        int page = getWaterCommentsRequest.getPage();
        flagLoading = true;
        commentAuthCenter.getComments(getWaterCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) return;
                // If the main source gave nothing on page 1, no group exists yet, so an empty
                // group for the current filter is added first and its header still shows. With
                // filter 1 and no newest comments, groupList becomes [2] and childList [[]] before
                // the water result is handled.
                if (groupList.isEmpty() && childList.isEmpty() && 1 == page) {
                    if (showCommentType == 0) {//最热
                        groupList.add(1);
                    } else if (showCommentType == 1){//最新
                        groupList.add(2);
                    }else if (showCommentType == 2){//只看主人
                        groupList.add(4);
                    }
                    childList.add(new ArrayList<CommentBean>());
                    resetAdapter();
                }
                List<CommentBean> list = (List<CommentBean>) object;
                handleGetWaterCommentsSuccess(list, page);
                // With no group at all the footer is hidden; otherwise it shows without its
                // divider line.
                if (groupList.isEmpty()) {
                    footer.hide();
                } else {
                    footer.show();
                    footer.hideFooterLine();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) return;
                cancelProgressDialog();
                refresh.refreshComplete();
                footer.loadMoreComplete();
                flagLoading = false;
                // A water failure shows the error state on the loading view with the network
                // message.
                mainLoadingView.setProgress(false, true, R.string.msg_network_error);
            }
        },Constants.IS_DISCUZ_API);
    }

    private void handleGetArticleSuccess() {
        // The header is refreshed first so the article body shows even while comments are still
        // loading.
        commentGroupAdapter.setHeader(articleDetail);
        setUserInfo();
        if (articleBean != null){
            // issupport 1 shows the liked icon and primary text color; any other value shows the
            // plain icon and grey text.
            ivPraise.setImageResource(1 == articleBean.issupport ? R.mipmap.icon_yidianzan_xxl : R.mipmap.icon_dianzan_l);
            tvPraiseNum.setTextColor(getResources().getColor(1 == articleBean.issupport ? R.color.colorPrimary:R.color.colorBlack9));
        }
        // Requests the current filter's source; any value other than 1 or 2 falls back to hot
        // comments.
        switch (showCommentType) {
            case 0:
                getHotComments();
                break;
            case 1:
                getNewestComments();
                break;
            case 2:
                getOwnerComments();
                break;
            default:
                getHotComments();
                break;
        }
    }

    private void handleGetHotCommentsSuccess(List<CommentBean> list, int page) {
        // Page 1 rebuilds the group; later pages append to the same list object already in
        // childList. Page 1 with 20 items adds group 1 and keeps paging; page 2 with 7 appends,
        // sets flagHotComments and starts the water request.
        if (1 == page) {
            commentHotList.clear();
        }
        if (CommunityUtils.isNotEmpty(list)) {
            if (1 == page) {
                commentHotList.addAll(list);
                groupList.add(1);
                childList.add(commentHotList);
                resetAdapter();
            } else {
                commentHotList.addAll(list);
                commentGroupAdapter.notifyDataSetChanged();
            }
        }
        // An empty page or one shorter than pageSize marks the hot source as finished.
        flagHotComments = CommunityUtils.isEmpty(list) || list.size() < pageSize;
        cancelProgressDialog();
        footer.setLoadEnable(true);
        footer.setNoMore(false);
        // When hot comments are finished the loading indicators stay on; the water handler stops
        // them once the chain ends.
        if (flagHotComments) {
            getWaterComments();
        } else {
            flagLoading = false;
            mainLoadingView.setProgress(false, false, "");
            refresh.refreshComplete();
            footer.loadMoreComplete();
        }
        // requestFocus is checked before isToRecommend and each fires once. The hot case scrolls
        // item 1 with a +154dp offset, while the newest and owner cases use -120dp.
        if (requestFocus){
            rvComments.scrollToPosition(1);
            requestFocus = false;
        }else if (isToRecommend){
            if (linearLayoutManagerFix != null){
                linearLayoutManagerFix.scrollToPositionWithOffset(1,PhoneHelper.getInstance().dp2Px(154));
                isToRecommend = false;
            }
        }
    }

    private void handleGetNewestCommentsSuccess(List<CommentBean> list, int page) {
        // Same flow as the hot handler for group 2: page 1 rebuilds, later pages append, and a
        // short page starts the water request.
        if (1 == page) {
            commentNewestList.clear();
        }
        if (CommunityUtils.isNotEmpty(list)) {
            if (1 == page) {
                commentNewestList.addAll(list);
                groupList.add(2);
                childList.add(commentNewestList);
                resetAdapter();
            } else {
                commentNewestList.addAll(list);
                commentGroupAdapter.notifyDataSetChanged();
            }
        }
        flagNewestComments = CommunityUtils.isEmpty(list) || list.size() < pageSize;
        cancelProgressDialog();
        footer.setLoadEnable(true);
        footer.setNoMore(false);
        if (flagNewestComments) {
            getWaterComments();
        } else {
            flagLoading = false;
            mainLoadingView.setProgress(false, false, "");
            refresh.refreshComplete();
            footer.loadMoreComplete();
        }
        if (requestFocus){
            rvComments.scrollToPosition(1);
            requestFocus = false;
        }else if (isToRecommend){
            if (linearLayoutManagerFix != null){
                linearLayoutManagerFix.scrollToPositionWithOffset(1,-PhoneHelper.getInstance().dp2Px(120));
                isToRecommend = false;
            }
        }
    }

    private void handleGetOwnerCommentsSuccess(List<CommentBean> list, int page) {
        // Follows the hot pattern for group 4, but when the owner list is finished no water
        // request is sent.
        if (1 == page) {
            commentOwnerList.clear();
        }
        if (CommunityUtils.isNotEmpty(list)) {
            if (1 == page) {
                commentOwnerList.addAll(list);
                groupList.add(4);
                childList.add(commentOwnerList);
                resetAdapter();
            } else {
                commentOwnerList.addAll(list);
                commentGroupAdapter.notifyDataSetChanged();
            }
        }
        flagOwnerComments = CommunityUtils.isEmpty(list) || list.size() < pageSize;
        cancelProgressDialog();
        footer.setLoadEnable(true);
        footer.setNoMore(false);
        if (flagOwnerComments) {
            // With no owner comments on page 1, an empty group 4 is added so the filter header
            // still shows.
            if (groupList.isEmpty() && childList.isEmpty() && 1 == page) {
                groupList.add(4);
                childList.add(new ArrayList<CommentBean>());
                resetAdapter();
            }
            // An empty list is handed to the water handler, which stops all loading, rebuilds the
            // adapter and marks no more pages, so no water group is added for this filter.
            handleGetWaterCommentsSuccess(new ArrayList<CommentBean>(), page);
            if (groupList.isEmpty()) {
                footer.hide();
            } else {
                footer.show();
                footer.hideFooterLine();
            }
        } else {
            flagLoading = false;
            mainLoadingView.setProgress(false, false, "");
            refresh.refreshComplete();
            footer.loadMoreComplete();
        }
        if (requestFocus){
            rvComments.scrollToPosition(1);
            requestFocus = false;
        }else if (isToRecommend){
            if (linearLayoutManagerFix != null){
                linearLayoutManagerFix.scrollToPositionWithOffset(1,-PhoneHelper.getInstance().dp2Px(120));
                isToRecommend = false;
            }
        }
    }

    private void handleGetWaterCommentsSuccess(List<CommentBean> list, int page) {
        // The water comments end the chain, so every loading indicator is stopped here whatever
        // the result.
        flagLoading = false;
        cancelProgressDialog();
        refresh.refreshComplete();
        footer.loadMoreComplete();
        mainLoadingView.setProgress(false, false, "");
        flagWaterComments = CommunityUtils.isEmpty(list) || list.size() < pageSize;
        // An empty water page ends paging and adds no water group.
        if (CommunityUtils.isEmpty(list)) {
            resetAdapter();
            footer.setNoMore(true);
        } else if (1 == page) {
            commentWaterList.clear();
            commentWaterList.addAll(list);
            // On page 1 group 3 is added with the real list when the adapter reports its water
            // title as gone (shown expanded), or with commentWaterEmptyList otherwise. Paging
            // stays on only while expanded; collapsed, the footer shows no more.
            if (commentGroupAdapter.isWaterTitleGone()) {
                commentGroupAdapter.setSpreadType(true);
                groupList.add(3);
                childList.add(commentWaterList);
            } else {
                commentGroupAdapter.setSpreadType(false);
                groupList.add(3);
                childList.add(commentWaterEmptyList);
            }
            resetAdapter();
            if (commentGroupAdapter.isWaterTitleGone()) {
                footer.setNoMore(flagWaterComments);
            } else {
                footer.setNoMore(true);
            }
        } else {
            // Later pages append to the list already in childList, and paging ends once a page
            // comes back short.
            commentWaterList.addAll(list);
            commentGroupAdapter.notifyDataSetChanged();
            footer.setNoMore(flagWaterComments);
        }
    }

    private void showBottomSheet() {
        // The first show builds the sheet and wires both source buttons to this activity's onClick
        // and cancel to closeBottomSheet.
        if (bottomSheet == null) {
            bottomSheet = new BaseBottomSheetDialog(context);
            sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_image, null);
            sheetView.findViewById(R.id.btn_camera).setOnClickListener(CircleArticleActivity.this);
            sheetView.findViewById(R.id.btn_image).setOnClickListener(CircleArticleActivity.this);
            sheetView.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeBottomSheet();
                }
            });
            bottomSheet.setContentView(sheetView);
            bottomSheet.show();
        } else {
            // This branch runs only when the sheet still exists but was hidden some way other than
            // closeBottomSheet; its behavior is reset to collapsed before it shows again.
            View parent = (View) sheetView.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.show();
        }
    }

    /**
     * Dismisses and drops the sheet so the next showBottomSheet builds a new one.
     */
    private void closeBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_camera) {
            // The permissions dispatcher checks the camera permission and then calls openCamera,
            // showRationale, permissionDenied or neverAskAgain.
            CircleArticleActivityPermissionsDispatcher.openCameraWithPermissionCheck(this);
            closeBottomSheet();
        } else if (i == R.id.btn_image) {
            try {
                // The gallery pick returns through onActivityResult with FROM_PHOTO; a failure to
                // start it is only logged.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                Utils.startActivityForResult(v, context, intent, FROM_PHOTO);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            closeBottomSheet();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "ACTION_COMMUNITY_PRAISE"://文章点赞
                if (!intent.hasExtra("intent_id"))
                    return;
                long articleId = intent.getLongExtra("intent_id", 0);
                if (articleId != this.articleId) return;
                // articleBean is read directly here, and the like count is changed locally by one
                // instead of being reloaded; the bar icon, color and number follow.
                articleBean.issupport = 1;
                articleBean.supportnum += 1;
                commentGroupAdapter.notifyDataSetChanged();
                ivPraise.setImageResource(R.mipmap.icon_yidianzan_xxl);
                tvPraiseNum.setTextColor(getResources().getColor(R.color.colorPrimary));
                setTvPraiseNum();
                break;
            case "ACTION_COMMUNITY_PRAISE_CANCEL"://文章取消点赞
                if (!intent.hasExtra("intent_id"))
                    return;
                long articleId1 = intent.getLongExtra("intent_id", 0);
                if (articleId1 != this.articleId) return;
                articleBean.issupport = 0;
                articleBean.supportnum -= 1;
                commentGroupAdapter.notifyDataSetChanged();
                ivPraise.setImageResource(R.mipmap.icon_dianzan_l);
                tvPraiseNum.setTextColor(getResources().getColor(R.color.colorBlack9));
                setTvPraiseNum();
                break;
            case "ACTION_COMMENT_PRAISE"://点赞
                if (!intent.hasExtra("intent_id"))
                    return;
                // Comment ids arrive as int extras; intent_type true means liked and false means
                // unliked.
                int commentId = intent.getIntExtra("intent_id", 0);
                boolean isPraise = intent.getBooleanExtra("intent_type", false);
                handlePraiseSuccess(isPraise, commentId);
                break;
            case "ACTION_COMMENT_DELETE"://删除评论
                if (!intent.hasExtra("intent_id"))
                    return;
                // The id is removed from all four source lists, whichever groups are showing.
                int commentId2 = intent.getIntExtra("intent_id", 0);
                Iterator<CommentBean> iterator = commentHotList.iterator();//遍历  避免ConcurrentModificationException
                while (iterator.hasNext()) {
                    CommentBean next = iterator.next();
                    if (next.id != commentId2) continue;
                    iterator.remove();
                }
                Iterator<CommentBean> iterator1 = commentNewestList.iterator();//遍历  避免ConcurrentModificationException
                while (iterator1.hasNext()) {
                    CommentBean next = iterator1.next();
                    if (next.id != commentId2) continue;
                    iterator1.remove();
                }
                Iterator<CommentBean> iterator2 = commentOwnerList.iterator();//遍历  避免ConcurrentModificationException
                while (iterator2.hasNext()) {
                    CommentBean next = iterator2.next();
                    if (next.id != commentId2) continue;
                    iterator2.remove();
                }
                Iterator<CommentBean> iterator3 = commentWaterList.iterator();//遍历  避免ConcurrentModificationException
                while (iterator3.hasNext()) {
                    CommentBean next = iterator3.next();
                    if (next.id != commentId2) continue;
                    iterator3.remove();
                }
                // After removal, a list that became empty has its group dropped from both parallel
                // lists. The group is found by the identity of its child list, so another empty
                // list is never taken for it.
                if (commentHotList.isEmpty()) {
                    removeGroup(commentHotList);
                }
                if (commentNewestList.isEmpty()) {
                    removeGroup(commentNewestList);
                }
                if (commentOwnerList.isEmpty()) {
                    removeGroup(commentOwnerList);
                }
                // Both the full and the empty water list are tried, because the water group holds
                // whichever one its spread state selected.
                if (commentWaterList.isEmpty()) {
                    removeGroup(commentWaterList);
                    removeGroup(commentWaterEmptyList);
                }
                resetAdapter();
                break;
            case "ACTION_SET_ARTICLE_STATUS"://设置文章状态
                // Only rebuilds the adapter from the current groups.
                resetAdapter();
                break;

            case "ACTION_SET_COMMENT_STATUS"://设置评论状态
                if (!intent.hasExtra("intent_bean"))
                    return;
                // The serialized bean carries the new flags; its iselite and istop are copied onto
                // every cached comment with the same id.
                CommentBean targetBean = (CommentBean) intent.getSerializableExtra("intent_bean");
                for (CommentBean commentBean : commentHotList) {
                    if (commentBean.id != targetBean.id) continue;
                    commentBean.iselite = targetBean.iselite;
                    commentBean.istop = targetBean.istop;
                }
                for (CommentBean commentBean : commentNewestList) {
                    if (commentBean.id != targetBean.id) continue;
                    commentBean.iselite = targetBean.iselite;
                    commentBean.istop = targetBean.istop;
                }
                for (CommentBean commentBean : commentOwnerList) {
                    if (commentBean.id != targetBean.id) continue;
                    commentBean.iselite = targetBean.iselite;
                    commentBean.istop = targetBean.istop;
                }
                for (CommentBean commentBean : commentWaterList) {
                    if (commentBean.id != targetBean.id) continue;
                    commentBean.iselite = targetBean.iselite;
                    commentBean.istop = targetBean.istop;
                }
                resetAdapter();
                break;
            case "ACTION_EDT_USER_INFO"://用户修改昵称或者头像
                commentGroupAdapter.notifyDataSetChanged();
                break;
            // A login or device login reloads everything so user-specific flags such as issupport
            // come back for the new user.
            case "ACTION_LOGIN"://登陆后重新请求数据
            case "ACTION_AUTO_REGISTER_REFRESH_INFO"://设备登陆后重新刷新数据
                onRefresh();
                break;
            case "ACTION_FOLLOW_CHANGE"://关注或取消关注
                // Both values are read from the extras; handleFollowSuccess ignores events for
                // anyone other than this article's author.
                handleFollowSuccess(intent.getIntExtra("intent_id", 0), intent.getBooleanExtra("intent_type", false));
                break;
            case "RECHARGE_PURIFICATION_CARD_SUCCESS"://净化卡充值成功后刷新
                if (commentGroupAdapter != null) {
                    commentGroupAdapter.notifyDataSetChanged();
                }
                break;
            case "ACTION_USE_MARK_SUCCESS"://使用了高亮线 刷新文章
                handleHighLightSuccess(intent.getLongExtra("target_id",0),intent.getStringExtra("extra_info"),intent.getStringExtra("extra_title"));
                break;
            case "ACTION_CIRCLE_ARTICLE_TO_COMMENT"://跳到评论区
                // Fires only when the screen was opened with to_comment, and only once.
                if (toComment) {
                    rvComments.smoothScrollToPosition(1);
                    toComment = false;
                }
                break;
        }
    }

    private void handleHighLightSuccess(long articleId, String color,String title) {
        // A negative id is ignored. The value "333333" is stored as an empty title_color and any
        // other value as given; a non-empty title replaces the article title and sets show_title
        // to 1.
        if (articleId < 0) return;
        boolean needUpdate = false;
        if (articleBean != null && articleBean.id == articleId){
            if ("333333".equals(color)){
                articleBean.title_color = "";
            }else {
                articleBean.title_color = color;
            }
            if (!TextUtils.isEmpty(title)){
                articleBean.title = title;
                articleBean.show_title = 1;
            }
            needUpdate = true;
        }
        if (needUpdate){
            commentGroupAdapter.notifyDataSetChanged();
        }
    }

    //处理关注或取消关注
    private void handleFollowSuccess(int targetId, boolean isFollowed) {
        // Applies only when the event is about this article's author. Both articleBean.isfollow
        // and isFollow are updated, since the focus click reads isFollow, and the bar button and
        // adapter follow.
        if (articleBean != null && articleBean.useridentifier == targetId) {
            articleBean.isfollow = isFollowed ? 1 : 0;
            isFollow = isFollowed;
            if (articleBean.isfollow == 0) {
                tvUserFocus.setBackgroundResource(R.mipmap.icon_flow_bg);
                tvUserFocus.setText(R.string.new_circle_article_detail_focus);
                tvUserFocus.setTextColor(getResources().getColor(R.color.colorCircleFellow));
            } else {
                tvUserFocus.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
                tvUserFocus.setText(R.string.new_circle_article_detail_focused);
                tvUserFocus.setTextColor(getResources().getColor(R.color.colorBlack9));
            }
            commentGroupAdapter.notifyFollow();
        }
    }

    private void showShareDialog(View v) {
        // The dialog is built once with the source type and id and reused; setData gives it the
        // current articleBean on each show, and its delete callback opens the confirmation dialog.
        if (articleBean == null) return;
        if (communityShareDialog == null) {
            communityShareDialog = new AuthorityShareDialog(context,fromType,fromTypeID);
            communityShareDialog.setShareCallback(new CircleShareDialog.ShareCallback() {
                @Override
                public void delete(CircleArticleBean data) {
                    showDeleteDialog();
                }
            });
        }
        communityShareDialog.setData(articleBean);
        communityShareDialog.showBlurringView();
        //友盟统计
        UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("分享");
        umengCircleClickBean.setElementPosition(v);
        umengCircleClickBean.post_id = (int) articleId;
        if (articleBean != null) {
            for (CircleTopicBean topic : articleBean.topics) {
                umengCircleClickBean.addTopic(topic);
            }
            for (CircleInfoBean community : articleBean.stars) {
                umengCircleClickBean.addCommunity(community);
            }
        }
        UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);

    }

    private void showDeleteDialog() {
        // The Kmh platform colors the message with themeBlack3, other platforms with themeBlack6.
        // Only the positive button deletes, and the dialog cannot be cancelled by other means.
        int colorButtonRed = getResources().getColor(R.color.themeBlack6);
        int colorButtonDarkBlue = getResources().getColor(R.color.themeBlack3);
        new CustomDialog.Builder(context).setMessage(R.string.community_article_delete).
                setMessageTextColor(PlatformBean.isKmh() ? colorButtonDarkBlue : colorButtonRed).
                setNegativeButton(R.string.community_article_cancel, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int id, CharSequence values, boolean[] isCheck) {
                    }
                }).setPositiveButton(R.string.community_article_confirm, true, new CanDialogInterface.OnClickListener() {
            @Override
            public void onClick(CanBaseDialog dialog, int id, CharSequence values, boolean[] isCheck) {
                deleteArticle();
            }
        }).setCancelable(false).
                show();
    }

    private void deleteArticle() {
        // Sends the article id with all its circle ids; success closes the screen, and a failure
        // leaves it open with no message.
        DeleteArticleRequest deleteArticleRequest = new DeleteArticleRequest();
        deleteArticleRequest.setArticleId(articleId);
        deleteArticleRequest.setStarIds(articleBean.starid_list);
        circleLogicCenter.deleteArticle(deleteArticleRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) return;
                //返回成功后finish.
                finish();
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) return;
            }
        });
    }

    private void praiseChangeComment(CommentBean data, boolean isPraise) {
        // One request object is reused; only ssidType is fixed when it is created, while comment
        // id, article id, status and friend id are set again on every call. Status 1 likes and 0
        // unlikes.
        if (praiseCommentRequest == null) {
            praiseCommentRequest = new CommentPraiseRequest();
            praiseCommentRequest.setSsidType(1);
        }
        praiseCommentRequest.setCommentId(data.id);
        praiseCommentRequest.setSsid(articleBean.id);
        praiseCommentRequest.setStatus(isPraise ? 1 : 0);
        praiseCommentRequest.setIs_friendid(data.useridentifier);
        commentAuthCenter.doCommentPraise(praiseCommentRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) return;
                // The toast is posted to the UI thread, since the callback is not assumed to run
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.comment_praise_failed);
                    }
                });
            }

        },false, Constants.IS_DISCUZ_API);
    }

    private void handlePraiseSuccess(boolean isPraise, int commentId) {
        // Every matching copy in the four lists is changed by one. Liking a comment with
        // supportcount 4 sets issupport 1 and count 5; unliking sets issupport 0 and count 3.
        if (isPraise) {
            for (CommentBean commentBean : commentNewestList) {
                if (commentBean.id != commentId) continue;
                commentBean.issupport = 1;
                commentBean.supportcount += 1;
            }
            for (CommentBean commentBean : commentHotList) {
                if (commentBean.id != commentId) continue;
                commentBean.issupport = 1;
                commentBean.supportcount += 1;
            }
            for (CommentBean commentBean : commentOwnerList) {
                if (commentBean.id != commentId) continue;
                commentBean.issupport = 1;
                commentBean.supportcount += 1;
            }
            for (CommentBean commentBean : commentWaterList) {
                if (commentBean.id != commentId) continue;
                commentBean.issupport = 1;
                commentBean.supportcount += 1;
            }
        } else {
            for (CommentBean commentBean : commentNewestList) {
                if (commentBean.id != commentId) continue;
                commentBean.issupport = 0;
                commentBean.supportcount -= 1;
            }
            for (CommentBean commentBean : commentHotList) {
                if (commentBean.id != commentId) continue;
                commentBean.issupport = 0;
                commentBean.supportcount -= 1;
            }
            for (CommentBean commentBean : commentOwnerList) {
                if (commentBean.id != commentId) continue;
                commentBean.issupport = 0;
                commentBean.supportcount -= 1;
            }
            for (CommentBean commentBean : commentWaterList) {
                if (commentBean.id != commentId) continue;
                commentBean.issupport = 0;
                commentBean.supportcount -= 1;
            }
        }
        commentGroupAdapter.notifyDataSetChanged();
    }

    private void handleReplySuccess(int commentId) {
        // Adds one to revertcount for each match in the newest, hot and water lists, and refreshes
        // the list only when at least one match was found.
        CommentBean targetBean = null;
        for (CommentBean commentBean : commentNewestList) {
            if (commentId != commentBean.id) continue;
            commentBean.revertcount += 1;
            targetBean = commentBean;
        }
        for (CommentBean commentBean : commentHotList) {
            if (commentId != commentBean.id) continue;
            commentBean.revertcount += 1;
            targetBean = commentBean;
        }
        for (CommentBean commentBean : commentWaterList) {
            if (commentId != commentBean.id) continue;
            commentBean.revertcount += 1;
            targetBean = commentBean;
        }
        if (targetBean == null) return;
        commentGroupAdapter.notifyDataSetChanged();
    }

    void openCamera() {
        try {
            // Runs only while external storage is mounted; otherwise nothing happens. The file
            // name carries the current time so each capture gets a new file in the external cache.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                saveFile = new File(context.getExternalCacheDir(), FILE_IMG + System.currentTimeMillis() + ".jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri fileUri;
                // Up to M a file URI is passed. From N on, file URIs in an intent raise
                // FileUriExposedException, so a FileProvider URI with authority package name plus
                // .fileprovider is used instead.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    fileUri = Uri.fromFile(saveFile);
                } else {
                    fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", saveFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                Utils.startActivityForResult(null, context, intent, FROM_CAMERA);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void commentDel(CommentBean comment) {
        new CustomDialog.Builder(context).setMessage(R.string.comment_delete)
                .setNegativeButton(R.string.cancel, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int id, CharSequence values, boolean[] isCheck) {
                    }
                })
                .setPositiveButton(PlatformBean.isKmh() ? R.string.delete_with_tears : R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int id, CharSequence values, boolean[] isCheck) {
                        if (commentAuthCenter == null) {
                            commentAuthCenter = new CommentAuthCenter(context);
                        }
                        CommentDeleteRequest commentDeleteRequest = new CommentDeleteRequest();
                        commentDeleteRequest.setCommentId(comment.id);
                        commentDeleteRequest.setSsid(comment.ssid);
                        commentDeleteRequest.setSsidType(1);
                        if (!TextUtils.isEmpty(comment.RelateId)) {
                            commentDeleteRequest.setRelateId(comment.RelateId);
                        }
                        commentAuthCenter.doCommentDelete(commentDeleteRequest, new CommentAuthCenter.CommentAuthCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                if (context == null || context.isFinishing()) return;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PhoneHelper.getInstance().show(R.string.msg_delete_success);
                                    }
                                });
                            }

                            @Override
                            public void onFailed(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PhoneHelper.getInstance().show(R.string.comment_praise_failed);
                                    }
                                });
                            }
                        },false);
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to the dispatcher so it can call openCamera or one of the
        // denial handlers.
        CircleArticleActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void showRationale(PermissionRequest request) {
        // Proceeds with the request straight away without showing any rationale.
        request.proceed();
    }

    void permissionDenied() {
        PhoneHelper.getInstance().show(R.string.refusing_camera_authority);
    }

    void neverAskAgain() {
        PhoneHelper.getInstance().show(R.string.inquiry_camera_authority);
    }

    @Override
    public void onLoadMore() {
        if (footer.isNoMore()) return;
        rvComments.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || rvComments == null)
                    return;
                if (flagLoading) return;
                if (showCommentType == 0) {
                    if (!flagHotComments) {
                        if (getHotCommentsRequest == null) return;
                        int page = getHotCommentsRequest.getPage();
                        getHotCommentsRequest.setPage(page + 1);
                        getHotComments();
                        return;
                    }
                } else if (showCommentType == 1) {
                    if (!flagNewestComments) {
                        if (getNewestCommentsRequest == null) return;
                        int page = getNewestCommentsRequest.getPage();
                        getNewestCommentsRequest.setPage(page + 1);
                        getNewestComments();
                        return;
                    }
                } else if (showCommentType == 2) {
                    if (!flagOwnerComments) {
                        if (getOwnerCommentsRequest == null) return;
                        int page = getOwnerCommentsRequest.getPage();
                        getOwnerCommentsRequest.setPage(page + 1);
                        getOwnerComments();
                        return;
                    }
                }
                if (getWaterCommentsRequest == null) return;
                int page = getWaterCommentsRequest.getPage();
                getWaterCommentsRequest.setPage(page + 1);
                getWaterComments();
            }
        }, 50);
    }

    @Override
    public void onRefresh() {
        // Resets every request to page 1 and clears both group lists before reloading; the detail
        // success then restarts the comment chain for the current filter.
        if (getHotCommentsRequest != null) {
            getHotCommentsRequest.setPage(1);
        }
        if (getNewestCommentsRequest != null) {
            getNewestCommentsRequest.setPage(1);
        }
        if (getOwnerCommentsRequest != null) {
            getOwnerCommentsRequest.setPage(1);
        }
        if (getWaterCommentsRequest != null) {
            getWaterCommentsRequest.setPage(1);
        }
        groupList.clear();
        childList.clear();
        getArticleDetail(true,Constants.IS_DISCUZ_API);
        getCommentCount();
    }

    private boolean checkLogin(UserBean userBean) {
        // A null user or a user of type device counts as not logged in. Login opens for result
        // FROM_LOGIN, and an OK result there retries the send.
        if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            }
            LoginAccountActivity.startActivityForResult(context, FROM_LOGIN);
            return false;
        }
        return true;
    }

    private boolean checkTelBind(UserBean userBean) {
        // Only ismkxq equal to 1 passes. Otherwise phone binding starts with request code
        // FROM_BIND, whose OK result retries the send.
        if (userBean == null || 1 != userBean.ismkxq) {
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

    private void insertComic() {
        // Counts existing comic links in the text with the pattern and refuses at 10 or more; with
        // 9 links the search still opens. The search runs for result FROM_SEARCH with type 3.
        String commentText = etComment.getText().toString();
        if (!TextUtils.isEmpty(commentText)) {
            String matchStr = "\\[url:[\\S]+?\\]《\\S+?\\》";
            Pattern pattern = Pattern.compile(matchStr);
            Matcher matcher = pattern.matcher(commentText);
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
        intent.putExtra("type", 3);
        Utils.startActivityForResult(null, context, intent, FROM_SEARCH);
    }

    private boolean checkVisible(View view) {
        // True when the bottom of the view's visible rectangle is at least status bar height +
        // 40dp + 40px from the top. With a 72px status bar at density 3 (40dp = 120px), the bottom
        // must be at least 232px.
        Rect rect = new Rect();
        if (view.getGlobalVisibleRect(rect)) {
            //状态栏高度
            int resourceId = App.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = 0;
            if (resourceId > 0) {
                statusBarHeight = App.getInstance().getResources().getDimensionPixelSize(resourceId);
            }
            int virtualBarHeigh = 0;
            virtualBarHeigh = PhoneHelper.getInstance().dp2Px(40);
            int paddingFix = 40;
            if ((rect.bottom >= statusBarHeight + virtualBarHeigh + paddingFix)) {
                return true;
            }
        }
        return false;
    }

    private void setGroupTitle(CanRVHFAdapter.ErvType type) {//根据view显示或隐藏group title
        // The passed type is not read; the decision uses the first visible position. Past the
        // header, the sticky title and isComment turn on only while at least one group exists.
        int position = linearLayoutManagerFix.findFirstVisibleItemPosition();
        if (commentGroupAdapter.isHeaderPosition(position)) {
            llGroup.setVisibility(View.GONE);
            isComment = false;
        } else {
            if (!groupList.isEmpty()){
                llGroup.setVisibility(View.VISIBLE);
                isComment = true;
            }else {
                llGroup.setVisibility(View.GONE);
                isComment = false;
            }
        }
    }

    private void removeGroup(List<CommentBean> list) {
        // Matches by identity, not equals, and removes only the first match from both parallel
        // lists at the same index.
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i) == list) {
                childList.remove(i);
                groupList.remove(i);
                return;
            }
        }
    }

    private void waterCommentSpreadOr() {
        // Swaps the water group's child list in place, so its index and header stay. Collapsing
        // shows commentWaterEmptyList and ends paging; expanding puts commentWaterList back and
        // restores paging from flagWaterComments.
        if (!groupList.contains(3)) return;
        int waterIndex = groupList.indexOf(3);
        childList.remove(waterIndex);
        if (commentGroupAdapter.isSpreadType()) {
            commentGroupAdapter.setSpreadType(false);
            childList.add(waterIndex, commentWaterEmptyList);
            footer.setNoMore(true);
        } else {
            commentGroupAdapter.setSpreadType(true);
            childList.add(waterIndex, commentWaterList);
            footer.setNoMore(flagWaterComments);
        }
        resetAdapter();
    }

    private void resetAdapter() {
        // Hands the current group lists to the adapter and syncs the footer and sticky title. The
        // footer frame stays INVISIBLE, not GONE, while there are no groups. Exceptions are only
        // logged, so a failure here does not end the calling callback.
        try {
            commentGroupAdapter.resetStatus();
            commentGroupAdapter.setList(groupList, childList);
            if (groupList.isEmpty()) {
                footer.getFl().setVisibility(View.INVISIBLE);
            } else {
                footer.getFl().setVisibility(View.VISIBLE);
            }
            int position = linearLayoutManagerFix.findFirstVisibleItemPosition();
            setGroupTitle(commentGroupAdapter.getItemErvType(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHotCommentsDialog() {
        // The dialog and its data are set once on first use and reused afterwards.
        if (commentHotDialog == null){
            commentHotDialog = new CommentHotDialog(this);
            commentHotDialog.setData(articleBean.id,1,"",articleBean.title,"");
        }
        commentHotDialog.show();
    }

    private void showUserInfoInTitle(boolean show) {
        // Fades the title's user block in or out over 100ms. It returns while a fade is running or
        // when the block already has the target alpha, and a fade-out hides the block and puts
        // back the title text at its end.
        if (alphaAnimator != null && alphaAnimator.isRunning()) return;
        if (alphaAnimator != null) {
            alphaAnimator.removeAllListeners();
        }
        if (show) {//显示头像标题
            if (1f == llUserTitle.getAlpha()) return;//全显状态不处理
            llUserTitle.setVisibility(View.VISIBLE);
            llUserTitle.setAlpha(0f);
            alphaAnimator = ObjectAnimator.ofFloat(llUserTitle, "alpha", 1f);
            mToolbar.setTextCenter("");
        } else {//隐藏头像标题
            if (0f == llUserTitle.getAlpha()) return;//全隐状态不处理
            llUserTitle.setVisibility(View.VISIBLE);
            alphaAnimator = ObjectAnimator.ofFloat(llUserTitle, "alpha", 0f);
            llUserTitle.setAlpha(1f);
            alphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    llUserTitle.setVisibility(View.GONE);
                    mToolbar.setTextCenter(R.string.community_article_title);
                }
            });
        }
        alphaAnimator.setDuration(100);
        alphaAnimator.start();
    }

    private void showUserInfoInTitle(float offsetPercent) {//根据滑动的偏移量显示标题和头像信息
        // Clamps the ratio to 0..1 and cross-fades the user block against the title text; 1.4
        // becomes 1, showing the user block fully and the title not at all.
        if (offsetPercent > 1) {
            offsetPercent = 1;
        }else if (offsetPercent < 0){
            offsetPercent = 0;
        }
        try {
            llUserTitle.setAlpha(offsetPercent);
            mToolbar.getTitleTextView().setAlpha(1 - offsetPercent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setUserInfo() {
        // An empty name becomes User_ plus the user id and is written back into articleBean. Names
        // of 10 or more characters are cut to 10 with ... appended; a 12-character name shows its
        // first 10, and a 10-character name shows whole plus ....
        if (articleBean == null) return;
        Utils.setDraweeImage(ivAvatar, Utils.replaceHeaderUrl(String.valueOf(articleBean.useridentifier)));
        if (TextUtils.isEmpty(articleBean.username)) {
            articleBean.username = "User_" + articleBean.useridentifier;
        }
        String nickName = articleBean.username;
        if (nickName.length() >= 10) {
            nickName = nickName.substring(0, 10) + "...";
        }
        tvUserName.setText(nickName);
        //点赞量
        setTvPraiseNum();
        // isfollow 0 shows the follow button; any other value applies the followed style and makes
        // the button invisible.
        if (articleBean.isfollow == 0) {
            tvUserFocus.setBackgroundResource(R.mipmap.icon_flow_bg);
            tvUserFocus.setText(R.string.new_circle_article_detail_focus);
            tvUserFocus.setTextColor(getResources().getColor(R.color.colorCircleFellow));
        } else {
            tvUserFocus.setVisibility(View.INVISIBLE);
            tvUserFocus.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
            tvUserFocus.setText(R.string.new_circle_article_detail_focused);
            tvUserFocus.setTextColor(getResources().getColor(R.color.colorBlack9));
        }
        tvLevel.setText(String.valueOf(articleBean.ulevel));
    }

    private void setTvPraiseNum() {
        // Counts above 99 show 99+, 1 to 99 show the number with a leading space, and 0 or less
        // hides the view; for example 150 shows 99+ and 7 shows 7.
        try {
            tvPraiseNum.setVisibility(View.VISIBLE);
            if (articleBean.supportnum > 99) {
                tvPraiseNum.setText(" 99+ ");
            } else if (articleBean.supportnum > 0) {
                tvPraiseNum.setText(" " + String.valueOf(articleBean.supportnum));
            } else {
                tvPraiseNum.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelFollowTip() {
        // Kmh builds a dialog with its own message, button color and second button text; both
        // versions call cancelUser only from the confirm button.
        if (PlatformBean.isKmh()) {
            new CustomDialog.Builder(context).setMessage(getString(R.string.msg_cancel_follow)).setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3)).setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int id, CharSequence values, boolean[] isCheck) {
                    cancelUser();
                }
            }).setNegativeButton(R.string.user_info_think_more, true, null).show();
        } else {
            new CustomDialog.Builder(context).setMessage(getString(R.string.cancel_follow)).setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int id, CharSequence values, boolean[] isCheck) {
                    cancelUser();
                }
            }).setNegativeButton(R.string.opr_cancel, true, null).show();
        }
    }

    private void cancelUser() {
        // A device-type user is sent to the login screen instead. On status 0 the button and
        // isFollow switch to not following, and after 1100ms ACTION_FOLLOW_CHANGE is posted with
        // false so other screens and handleFollowSuccess follow.
        if (articleBean == null) return;
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, context, 101);
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("deluserfans")).add("type", userBean.type).add("action", "del").add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean)).add("userid", String.valueOf(articleBean.useridentifier)).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object object) {
                if (context == null || context.isFinishing()) return;
                ResultBean result = Utils.getResultBean(object);
                if (result.status == 0) {
                    PhoneHelper.getInstance().show("已取消关注");
                    tvUserFocus.setBackgroundResource(R.mipmap.icon_flow_bg);
                    tvUserFocus.setText(R.string.new_circle_article_detail_focus);
                    tvUserFocus.setTextColor(getResources().getColor(R.color.colorCircleFellow));
                    isFollow = false;
                    RxTimerUtil.getInstance().timer(1100, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                            intent.putExtra("intent_id", articleBean.useridentifier);
                            intent.putExtra("intent_type", false);
                            org.greenrobot.eventbus.EventBus.getDefault().post(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int requestCode, int errorCode, String msg) {
                if (context == null || context.isFinishing()) return;
                super.onFailure(requestCode, errorCode, msg);
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    private void followUSer() {
        // Needs the article and a user; device-type users go to login instead. The response is
        // handled by response with the author's id.
        if (articleBean == null) return;
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, context, 101);
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("adduserfans")).add("type", userBean.type).add("action", "add").add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean)).add("userid", String.valueOf(articleBean.useridentifier)).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object object) {
                if (context == null || context.isFinishing()) return;
                response(object, articleBean.useridentifier, userBean);
            }

            @Override
            public void onFailure(int requestCode, int errorCode, String msg) {
                if (context == null || context.isFinishing()) return;
                super.onFailure(requestCode, errorCode, msg);
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    private void response(Object object, int userId, UserBean userBean) {
        // A message containing the im_bean_black text fails with a toast. Status 0, or a message
        // containing the msg_focused text, counts as followed: the button, isFollow, the follow
        // task and the local message state update, and ACTION_FOLLOW_CHANGE is posted with true
        // after 1100ms. Anything else shows the server message.
        final ResultBean result = Utils.getResultBean(object);
        if (result == null) return;
        if (result != null && !TextUtils.isEmpty(result.msg) && result.msg.contains(context.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }
        if (result.status == 0 || (!TextUtils.isEmpty(result.msg) && result.msg.contains(getString(R.string.msg_focused)))) {
            tvUserFocus.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
            tvUserFocus.setText(R.string.new_circle_article_detail_focused);
            tvUserFocus.setTextColor(getResources().getColor(R.color.colorBlack9));
            isFollow = true;
            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.FOLLOW_USER, String.valueOf(userId));
            ImNativeMsgHelper.getInstance().updateNativeMsgActionState(userId, false, null);
            RxTimerUtil.getInstance().timer(1100, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                    intent.putExtra("intent_id", userId);
                    intent.putExtra("intent_type", true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(intent);
                }
            });
        } else {
            PhoneHelper.getInstance().show(result.msg);
        }
    }

    private void doInputImage() {
        // The image is resized as a background single job with 2500 by 2500 passed to imageResize;
        // the resized path replaces picPath before it is inserted into the sheet.
        if (TextUtils.isEmpty(picPath)) {
            return;
        }

        ThreadPool.getInstance().single(picPath, new SingleJob<String, String>() {

            @Override
            public String run(String value) {
                return BitmapUtils.imageResize(context, value, 2500, 2500);
            }
        }, new FutureListener<String>() {
            @Override
            public void onFutureDone(String result) {
                picPath = result;
                commentInputSheetDialog.onImageInsert(picPath);
            }
        });
    }

    /**
     * 点赞
     */
    private void doArticlePraise() {
        // Status 1 asks to like; the callback is null, so no result is handled here.
        SupportArticleRequest supportArticleRequest = new SupportArticleRequest();
        supportArticleRequest.setArticleId(articleBean.id);
        supportArticleRequest.setStatus(1);
        supportArticleRequest.setUseridentifier(articleBean.useridentifier);
        circleLogicCenter.supportArticle(supportArticleRequest, null);
    }

    /**
     * 取消点赞
     */
    private void doArticlePraiseCancel() {
        // Status 0 asks to remove the like; as with liking, the result is not handled here.
        SupportArticleRequest supportArticleRequest = new SupportArticleRequest();
        supportArticleRequest.setArticleId(articleBean.id);
        supportArticleRequest.setStatus(0);
        supportArticleRequest.setUseridentifier(articleBean.useridentifier);
        circleLogicCenter.supportArticle(supportArticleRequest, null);
    }

    private void doCommentSend() {//回复文章
        // Checks run in order and any failure stops the send: article loaded (with a toast only
        // when offline), user present, login, young-mode block, phone bind, non-empty text,
        // length, sensitive words.
        if (articleBean == null && !PhoneHelper.getInstance().isNetworkAvailable()) {
            PhoneHelper.getInstance().show(R.string.msg_network_error);
            return;
        }
        if (articleBean == null) return;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        if (!checkLogin(userBean)) return;
        if (Utils.verifyYoungModeComment(context)) return;
        if (!checkTelBind(userBean)) return;
        final String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            PhoneHelper.getInstance().show(R.string.comment_input_hint1);
            return;
        }
        // The limit applies to the trimmed text, so 501 characters after trimming is refused and
        // 500 is allowed.
        if (content.length() > 500) {
            PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit, 500));
            return;
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        }
        // Two or more sensitive-word hits block the send; one hit still passes.
        if (SensitiveWordsFilter.getInstance().getFilterCount(content) >= 2) {
            PhoneHelper.getInstance().show(R.string.community_sensitive_warning);
            return;
        }
        final String Uid = userBean.Uid;
        final String Uname = userBean.Uname;
        // Without a saved device name for this user, the device list is fetched first; both its
        // success and failure continue the send, only with a different device tail.
        boolean hasDeviceName = !TextUtils.isEmpty(SetConfigBean.getSelectDeviceName(context, userBean.Uid));
        if (!hasDeviceName) {
            BadgeLogicCenter logicCenter = new BadgeLogicCenter(context);
            logicCenter.getDeviceData(new BadgeCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> data) {
                    Utils.initSaveDeviceName(context, data);
                    doCommentSend(Utils.getUpToServerDeviceName(context, data), content, Uid, Uname);
                }

                @Override
                public void onFailed(int errorCode) {
                    doCommentSend(Utils.getUpToServerDeviceName(context), content, Uid, Uname);
                }
            });
        } else {
            doCommentSend(Utils.getUpToServerDeviceName(context), content, Uid, Uname);
        }
    }

    private void doCommentSend(String device_tail, String content, String Uid, String Uname) {
        CommentPostBean postBean = new CommentPostBean();
        // With no reply target the post is a top-level comment on the article with its circle and
        // author set; with one, fatherid and is_friendid come from the replied comment and its url
        // is copied.
        if (replyCommentBean == null) {
            postBean.userid = Uid;
            postBean.content = content;
            postBean.ssid = articleBean.id;
            postBean.images = new ArrayList<>();
            postBean.url = "";
            postBean.ssidType = 1;
            postBean.title = articleBean.title;
            postBean.satelliteId = articleId;
            postBean.starId = articleBean.starid;
            postBean.device_tail = device_tail;
            postBean.selfName = Uname;
            postBean.opreateId = articleBean.useridentifier;
            postBean.is_friendid = articleBean.useridentifier;
        } else {
            postBean.title = articleBean.title;
            postBean.userid = Uid;
            postBean.fatherid = replyCommentBean.id;
            postBean.device_tail = device_tail;
            postBean.content = content;
            postBean.ssid = articleBean.id;
            postBean.images = new ArrayList<>();
            postBean.url = replyCommentBean.url;
            postBean.is_friendid = replyCommentBean.useridentifier;
            if (commentAuthCenter == null) {
                commentAuthCenter = new CommentAuthCenter(context);
            }
            showProgressDialog(getString(R.string.msg_publishing));
            postBean.ssidType = 1;
        }
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        // The progress dialog stays until the callback; code 2005 leaves it open, and verifyCancel
        // or a retried send closes it.
        showProgressDialog(getString(R.string.msg_publishing));
        commentAuthCenter.doCommentSend(picPath, postBean, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.comment_send_success);
                        etComment.setText("");
                        // After success the text, the image path and the sheet's state are
                        // cleared, and the two comment tasks are triggered for this article.
                        picPath = "";
                        commentInputSheetDialog.clear();
                        UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.COMMENT_CARD, String.valueOf(articleId));//评论任务
                        UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.COMMENT_ASSIGN_ARTICLE, String.valueOf(articleId));//提交点评任务
                    }
                });
            }

            @Override
            public void onFailed(final int errorCode) {
                if (context == null || context.isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 2005 opens the verification dialog, built once with verifyCallback;
                        // codes 2007, -11 and 10002 close the progress dialog with their own
                        // messages, and any other code only closes it.
                        if (2005 == errorCode) {
                            if (verificationDialog == null) {
                                verificationDialog = new VerificationDialog(context);
                                verificationDialog.setVerifyCallback(verifyCallback);
                            }
                            verificationDialog.show();
                            return;
                        } else if (2007 == errorCode) {
                            cancelProgressDialog();
                            PhoneHelper.getInstance().show(R.string.submit_busy_msg2);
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

        },Constants.IS_DISCUZ_API);

    }

    /**
     * Any value other than 1 or 2 is treated as hot by the load and paging code.
     */
    private int showCommentType;//0 最热，1 最新，2 只看主人

    private void initPopupWindow() {
        // Builds the filter popup at 120 by 158dp. A tap stores the new filter, shows a waiting
        // dialog, restyles the entries and title, and reloads the groups from page 1.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_comment_filter_circle, null);
        popupWindow = new BasePopupWindow(popupView, PhoneHelper.getInstance().dp2Px(120), PhoneHelper.getInstance().dp2Px(158));
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setFocusable(true);
        llBg = popupView.findViewById(R.id.ll_bg);
        tvHot = popupView.findViewById(R.id.tv_filter_hot);
        tvTop = popupView.findViewById(R.id.tv_filter_top);
        tvOwner = popupView.findViewById(R.id.tv_filter_owner);
        View.OnClickListener filterListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDismiss();
                int i = v.getId();
                if (i == R.id.tv_filter_hot) {
                    showCommentType = 0;
                } else if (i == R.id.tv_filter_top) {
                    showCommentType = 1;
                } else if (i == R.id.tv_filter_owner) {
                    showCommentType = 2;
                }
                showProgressDialog(getString(R.string.msg_waiting));
                changeSelectType();
                getComments();
            }
        };
        tvHot.setOnClickListener(filterListener);
        tvTop.setOnClickListener(filterListener);
        tvOwner.setOnClickListener(filterListener);
    }

    private void popupShowAsDropDown(View v) {
        // The popup sits 125dp from the right edge, 20dp below the anchor, unless that would pass
        // the screen bottom. At density 3 with height 2000 and anchor y 1900, 2000 - 474 - 1960 <
        // 0, so it flips above at y 1900 - 3 - 474 = 1423.
        if (popupWindow != null && !popupWindow.isShowing()) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int xOff = getScreenWidth() - PhoneHelper.getInstance().dp2Px(125);
            int floatYOffNormal = location[1] + PhoneHelper.getInstance().dp2Px(20);//相对于屏幕
            int floatYOffReverse = location[1] - PhoneHelper.getInstance().dp2Px(1) - PhoneHelper.getInstance().dp2Px(158);

            if (getScreenHeight() - PhoneHelper.getInstance().dp2Px(158) - floatYOffNormal < 0) {
                llBg.setBackgroundResource(R.mipmap.icon_qipao_3hang2);
                llBg.setPadding(PhoneHelper.getInstance().dp2Px(9), PhoneHelper.getInstance().dp2Px(8), PhoneHelper.getInstance().dp2Px(9), PhoneHelper.getInstance().dp2Px(1));
                popupWindow.showAtLocation(root, Gravity.TOP | Gravity.LEFT, xOff, floatYOffReverse);
            } else {
                llBg.setBackgroundResource(R.mipmap.icon_qipao_3hang);
                llBg.setPadding(PhoneHelper.getInstance().dp2Px(9), PhoneHelper.getInstance().dp2Px(10), PhoneHelper.getInstance().dp2Px(9), PhoneHelper.getInstance().dp2Px(1));
                popupWindow.showAtLocation(root, Gravity.TOP | Gravity.LEFT, xOff, floatYOffNormal);
            }
        }
    }

    private void popupDismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void getComments() {//获取所有类型的评论
        // Sets requestFocus so the new first page scrolls to the comments, resets the water page,
        // clears both group lists, then loads page 1 of the chosen source.
        requestFocus = true;
        if (getWaterCommentsRequest != null) {
            getWaterCommentsRequest.setPage(1);
        }
        groupList.clear();
        childList.clear();

        switch (showCommentType) {
            case 1:
                if (getNewestCommentsRequest != null) {
                    getNewestCommentsRequest.setPage(1);
                }
                getNewestComments();
                break;
            case 2:
                if (getOwnerCommentsRequest != null) {
                    getOwnerCommentsRequest.setPage(1);
                }
                getOwnerComments();
                break;
            default:
                if (getHotCommentsRequest != null) {
                    getHotCommentsRequest.setPage(1);
                }
                getHotComments();
                break;
        }
    }

    private void changeSelectType() {
        // Highlights the chosen entry and sets the sticky title text to match; the other two
        // entries get a transparent background.
        if (showCommentType == 0) {
            tvHot.setBackgroundResource(R.drawable.shape_comment_popup_bg_top);
            tvTop.setBackgroundResource(R.color.colorTransparent);
            tvOwner.setBackgroundResource(R.color.colorTransparent);
            tvTitleType.setText(context.getString(R.string.comment_comments_hot));
        } else if (showCommentType == 1) {
            tvHot.setBackgroundResource(R.color.colorTransparent);
            tvTop.setBackgroundResource(R.color.colorBlueF7F8FB);
            tvOwner.setBackgroundResource(R.color.colorTransparent);
            tvTitleType.setText(context.getString(R.string.comment_comments_top));
        } else if (showCommentType == 2) {
            tvHot.setBackgroundResource(R.color.colorTransparent);
            tvTop.setBackgroundResource(R.color.colorTransparent);
            tvOwner.setBackgroundResource(R.drawable.shape_comment_popup_bg_bottom);
            tvTitleType.setText(context.getString(R.string.comment_comments_owner));
        }
    }

    private void onTargetChanged(boolean isTopic) {
        // Always clears picPath and the text. For the article the hint depends on commentCount;
        // for a reply replyCommentBean must be set, and its author name is used when
        // commentUserBean exists, otherwise a generic hint.
        picPath = "";
        String hint = "";
        if (isTopic) {
            if (commentCount == 0) {
                hint = getString(R.string.new_circle_comment_input_0);
            } else {
                hint = getString(R.string.new_circle_comment_input_1);
            }
        } else {
            if (replyCommentBean.commentUserBean != null) {
                String commentUserName = replyCommentBean.commentUserBean.Uname;
                hint = getString(R.string.comment_reply, commentUserName);
            } else {
                hint = getString(R.string.opr_edit_comment);
            }
        }
        etComment.setHint(hint);
        etComment.setText("");
        commentInputSheetDialog.changeHint(hint);
    }

    public void getCommentCount() {
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }

        // A separate CommentAuthCenter is used for this request; the response is cast to Long, so
        // the server result has to be a Long.
        CommentAuthCenter commentAuthCenter2 = new CommentAuthCenter(context);
        GetCommentCountRequest commentCountRequest = new GetCommentCountRequest();
        commentCountRequest.setSsid((int) articleId);
        commentCountRequest.setSsidType(1);
        commentAuthCenter2.getCommentCounts(commentCountRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(final Object response) {
                if (context == null || context.isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentCount = (Long) response;
                        // Both branches clear the bar text and set the hint and count header from
                        // commentCount.
                        if (commentCount == 0) {
                            tvComments.setText(getString(R.string.comment_comments_count_no_number));
                            etComment.setHint(getString(R.string.new_circle_comment_input_0));
                            etComment.setText("");
                        } else {
                            tvComments.setText(getString(R.string.comment_comments_count, Utils.getStringByLongNumber(commentCount)));
                            etComment.setHint(getString(R.string.new_circle_comment_input_1));
                            etComment.setText("");
                        }
                        // 150 shows 99+, 7 shows 7 with a leading space, and 0 hides the number;
                        // the count is also passed to the adapter.
                        if (commentCount > 99) {
                            tvCommentNum.setText(" 99+");
                        } else if (commentCount > 0) {
                            tvCommentNum.setText(" " + String.valueOf(commentCount));
                        } else {
                            tvCommentNum.setVisibility(View.GONE);
                        }
                        commentGroupAdapter.setCommentCount(commentCount);
                    }
                });
            }

            @Override
            public void onFailed(int errorCode) {
            }
        },false,Constants.IS_DISCUZ_API);

    }

    @Override
    public boolean isNeedClearMemory() { return true; }
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // The adapter is reset before the base teardown runs.
        if (commentGroupAdapter != null) {
            commentGroupAdapter.reSet();
        }
        super.onDestroy();
    }

    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        // When articleId is still 0, it is read from the intent before being written as post_id
        // into the shared page-view bean.
        if (umengCommonPvBean != null) {
            if (articleId == 0 && getIntent().hasExtra("intent_id")) {
                articleId = getIntent().getLongExtra("intent_id", 0);
            }
            umengCommonPvBean.post_id = String.valueOf(articleId);
        }
        return super.getUmengCommonPvBean();
    }
}
