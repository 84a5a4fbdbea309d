/*
 * Shows one comment with its reply thread and lets the user reply to it, praise or delete entries,
 * attach a photo, and switch the reply list between hot and top ordering. When the launching
 * Intent carries a full CommentBean the replies are loaded at once; otherwise getCommentDetail
 * fetches the root first and then chains into getComments. Each reply page goes through
 * handleGetCommentsSuccess, which keeps the root comment at list position 0 and advances the
 * shared page counter used by refresh, load-more and the filter popup. Sending runs through
 * doCommentSend's gates (login, young mode, phone binding, length, sensitive words, device name)
 * before the second overload posts the reply built from currentReplyComment and picPath. Results
 * from login, binding, camera, gallery and the search screens return through onActivityResult by
 * request code, and praise and delete changes made elsewhere arrive as Intents in onCanBus.
 */
package com.raldazo.icartoon.ui.comment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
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
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentPostBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.NewCommentDetailAdapter;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.comment.request.CommentDeleteRequest;
import com.raldazo.icartoon.ui.comment.request.CommentPraiseRequest;
import com.raldazo.icartoon.ui.comment.request.GetCommentDetailRequest;
import com.raldazo.icartoon.ui.comment.request.GetCommentsRequest;
import com.raldazo.icartoon.ui.comment.request.GetHotCommentsRequest;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.UVerificationBindHelper;
import com.raldazo.icartoon.ui.mine.logic.BadgeCallback;
import com.raldazo.icartoon.ui.mine.logic.BadgeLogicCenter;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.BitmapUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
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
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Serves as the list's load-more and pull-to-refresh listener, the click listener for the image
 * bottom sheet, and the handler for comment delete requests from the adapter. Camera access is
 * routed through the permissions dispatcher, which calls the annotated camera methods below.
 */
@SuppressWarnings({"unchecked", "ConstantConditions"})
@RuntimePermissions
public class NewCommentDetailActivity extends SwipeBackActivity implements View.OnClickListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, CommentOpeRateInterface {

    // 请求来源
    private final int FROM_CAMERA = 0;
    // Request codes must stay distinct, because onActivityResult picks its branch by matching
    // them; camera and gallery results both end in doInputImage.
    private final int FROM_PHOTO = 1;
    // Prefix of the camera output file name; openCamera appends the current time in milliseconds
    // and ".jpg", so each capture gets its own file in the external cache directory.
    private final String FILE_IMG = "temp";
    // Login and phone-binding screens are started with these codes, and a RESULT_OK under either
    // one retries doCommentSend, so the user does not have to tap send again.
    private final int FROM_LOGIN = 21;
    private final int FROM_BIND = 22;
    // Results under these codes carry an id and a title; the comic one is inserted as a chapter
    // link and the user one as an @-mention in the input dialog.
    private final int FROM_SEARCH = 32;
    private final int FROM_SEARCH_USER = 33;

    @BindView(R.id.toolBar)
    MyToolBar toolBar;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refreshView)
    CanRefreshLayout refreshView;
    @BindView(R.id.loading_view)
    ProgressLoadingView loadingView;
    // Tapping this title row opens the hot/top filter popup anchored on tvTitleType.
    @BindView(R.id.ll_title_type)
    LinearLayout llTitleType;
    // Sticky group header, toggled by the scroll listener in initListener so it appears only after
    // the root comment's header row has scrolled past.
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.iv_title_arrow)
    ImageView ivTitleArrow;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    // Holds the text that doCommentSend actually reads and posts; editing happens in
    // commentInputSheetDialog, which pushes its content here through onContentLoad.
    @BindView(R.id.cyan_edit)
    DraweeTextView etComment;
    // Label for the reply count, set by setLLGroup from currentComment.revertcount.
    @BindView(R.id.tv_comments)
    TextView tvComments;
    // Both requests are built once on first use, so ssid, type, father id and page size stay as
    // they were then; only page and relateId are set again on every call.
    private GetHotCommentsRequest getHotCommentsRequest;
    private GetCommentsRequest getTopCommentsRequest;
    // Created lazily by each method that needs it, so any entry point can run first.
    private CommentAuthCenter commentAuthCenter;
    private InputMethodManager inputManager;
    private NewCommentDetailAdapter adapter;
    private LinearLayoutManagerFix layoutManager;
    private PopupWindow popupWindow;
    // Options inside the filter popup; changeSelectType highlights whichever matches
    // isShowHotComments.
    private TextView tvHot, tvTop;
    // page is the next page to request: 1 after refresh or a filter switch, then incremented only
    // after a non-empty page arrives.
    private int pageSize = 20, page = 1;
    // Sent with every list, delete and post request; taken from the intent extra and replaced by
    // the fetched comment's ssid in getCommentDetail.
    private long ssid;
    // Id of the thread's root comment, used as the father id when listing replies, deleting a
    // reply and posting a new one.
    private int commentId;
    // Sent as the ssid type on every request; a value of 0 also makes a successful send trigger
    // the comic comment tasks.
    private int commentType;
    private int starId;
    private int comicId;
    private int fromTypeID;
    private String title;
    // Stays empty unless a non-empty relate id was passed; a non-empty value marks a chapter
    // comment, which changes adapter display, blocks chapter navigation and adds the chapter task
    // on send.
    private String relateId = "";
    private String url;
    // Root of the thread; it is always the first entry of page 1 in the adapter, and deleting it
    // closes the screen.
    private CommentBean currentComment;
    // 当前被评论者
    private CommentBean currentReplyComment;
    private String fromType;
    // Local path of the image to attach; empty means none, and insertImage opens the picker only
    // while it is empty, so at most one image is attached.
    private String picPath;
    // Camera output file, kept as a field because its path is only read later in onActivityResult.
    private File saveFile;
    private BaseBottomSheetDialog bottomSheet;
    private View sheetView;
    // True until the first successful list load, which scrolls once so the first reply sits 44dp
    // from the top; later pages and refreshes keep the scroll position.
    private boolean flagOffsetEnable = true;//判断是否需要修改position偏移value
    private CommentInputSheetDialog commentInputSheetDialog;
    // Chooses between getHotComments and getTopComments; changed only from the filter popup.
    private boolean isShowHotComments = true;
    private VerificationDialog verificationDialog;
    // Built in initListener and attached to the verification dialog when it is first created;
    // success re-runs the whole send.
    private VerificationDialog.VerificationCallBack verifyCallback;
    // True only when the global Constants flag and the isFromCircle extra are both true; it is
    // passed to every CommentAuthCenter call.
    private boolean isDiscuzApi = false;

    // Passes the full bean, so initView skips the detail fetch and loads replies at once; the type
    // is fixed at 1 and the star id comes from the article.
    public static void startActivity(Context context, CommentBean bean, CircleArticleBean articleBean, String fromType, int fromTypeID) {
        Intent intent = new Intent(context, NewCommentDetailActivity.class);
        intent.putExtra("intent_bean", bean);
        intent.putExtra("intent_id", bean.id);
        intent.putExtra("intent_other", bean.ssid);
        intent.putExtra("intent_title", articleBean.title);
        intent.putExtra("intent_other_1", articleBean.starid);
        intent.putExtra("intent_type", 1);
        intent.putExtra("from_type", fromType);
        intent.putExtra("from_type_id", fromTypeID);
        intent.putExtra("isFromCircle", true);
        Utils.startActivity(null, context, intent);
    }

    /**
     * 从漫画圈跳转过来
     */
    public static void startActivity(Context context, int commentId) {
        // Only the id is passed, so initView has no bean and fetches the comment detail before the
        // replies.
        Intent intent = new Intent(context, NewCommentDetailActivity.class);
        intent.putExtra("intent_id", commentId);
        intent.putExtra("isFromCircle", true);
        Utils.startActivity(null, context, intent);
    }


    /**
     * 从漫画圈的帖子详情页中跳转而来
     * @param ssId 文章id
     */
    public static void startActivity(Context context, int commentId, int ssId) {
        // The extra ssId and isFromCircleNote flag make initView add a toolbar button to the post,
        // but only when ssId is non-zero.
        try {
            Intent intent = new Intent(context, NewCommentDetailActivity.class);
            intent.putExtra("intent_id", commentId);
            intent.putExtra("ssId", ssId);
            intent.putExtra("intent_type", 1);
            intent.putExtra("isFromCircle", true);
            intent.putExtra("isFromCircleNote", true);
            Utils.startActivity(null, context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The first non-empty relate id becomes the chapter relate id; for example ("", "88") sends
    // "88", while null or all-empty values leave relateId empty and the comment is treated as
    // non-chapter.
    public static void startActivity(Context context, int type, int comicId, CommentBean bean, String... relateIds) {
        try {
            Intent intent = new Intent(context, NewCommentDetailActivity.class);
            intent.putExtra("intent_bean", bean);
            intent.putExtra("intent_id", bean.id);
            intent.putExtra("intent_url", bean.url);
            intent.putExtra("intent_other", bean.ssid);
            intent.putExtra("intent_title", bean.title);
            intent.putExtra("intent_type", type);
            intent.putExtra("comicId", comicId);
            if (relateIds != null) {
                for (String relateId : relateIds) {
                    if (!TextUtils.isEmpty(relateId)) {
                        intent.putExtra("comment_relateid", relateId);
                        break;
                    }
                }
            }
            Utils.startActivity(null, context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets neither isFromCircle nor a bean, so isDiscuzApi stays false and the detail is fetched
    // by id.
    public static void startActivityExp(Context context, int commentId) {
        Intent intent = new Intent(context, NewCommentDetailActivity.class);
        intent.putExtra("intent_id", commentId);
        Utils.startActivity(null, context, intent);
    }

    // Returning true opts this screen in to the event bus, whose Intent events onCanBus handles.
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    // Each extra is read only when present, so a missing one keeps the field default, such as an
    // empty relateId or a commentType of 0.
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("intent_other")) {
            ssid = intent.getLongExtra("intent_other", 0);
        }
        if (intent.hasExtra("intent_type")) {
            commentType = intent.getIntExtra("intent_type", 0);
        }
        if (intent.hasExtra("intent_title")) {
            title = intent.getStringExtra("intent_title");
        }
        if (intent.hasExtra("intent_url")) {
            url = intent.getStringExtra("intent_url");
        }
        if (intent.hasExtra("intent_other_1")) {
            starId = intent.getIntExtra("intent_other_1", 0);
        }
        if (intent.hasExtra("comment_relateid")) {
            relateId = intent.getStringExtra("comment_relateid");
        }
        if (intent.hasExtra("comicId")) {
            comicId = intent.getIntExtra("comicId", 0);
        }
        if (intent.hasExtra("from_type")) {
            fromType = intent.getStringExtra("from_type");
        }
        if (intent.hasExtra("from_type_id")) {
            fromTypeID = intent.getIntExtra("from_type_id", 0);
        }
        if (intent.hasExtra("intent_bean")) {
            // The bean's emoji are parsed into contentSpan up front so the header row can show
            // them without parsing on bind.
            currentComment = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
            if (currentComment != null) {
                commentId = currentComment.id;
                // 预解析表情
                FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                currentComment.contentSpan = FaceConversionUtil.parseMultiContent(this, currentComment.content, config);
            }
        }
        // Read after the bean so an explicit intent id takes precedence over bean.id when both are
        // present.
        if (intent.hasExtra("intent_id")) {
            commentId = intent.getIntExtra("intent_id", 0);
        }
        if (intent.hasExtra("isFromCircle")) {
            boolean isDiscuzApiFrom = intent.getBooleanExtra("isFromCircle", false);
            // Both the global flag and the caller's isFromCircle extra must be true for the
            // alternate API to be used.
            isDiscuzApi = Constants.IS_DISCUZ_API && isDiscuzApiFrom;
        }
        if (intent.hasExtra("isFromCircleNote")) {
            boolean isFromToCircleNote = intent.getBooleanExtra("isFromCircleNote", false);
            int ssId = intent.getIntExtra("ssId", 0);
            // The "go to post" button is added only for launches from a circle post that carried a
            // non-zero post id.
            if (isFromToCircleNote && ssId != 0) {
                toolBar.setTextRight("前往帖子");
                toolBar.tv_right.setTextColor(context.getResources().getColor(R.color.colorBlack3));
                toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Guards against a double tap opening the post screen twice.
                        Utils.noMultiClick(view);
                        CircleArticleActivity.startActivityToRecommend(context, ssId);
                    }
                });
            }
        }
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setToolbar(toolBar);
        commentInputSheetDialog = new CommentInputSheetDialog(context);

        layoutManager = new LinearLayoutManagerFix(context);
        canContentView.setLayoutManager(layoutManager);
        footer.setLoadMoreListener(this);
        footer.setMessage("");
        refreshView.setOnRefreshListener(this);
        refreshView.setRefreshEnabled(true);
        // The footer is attached before the adapter is set; the loading view is registered as the
        // empty view so it shows while the list has no items.
        footer.attachTo(canContentView, false);
        canContentView.setEmptyView(loadingView);
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);

        adapter = new NewCommentDetailAdapter(canContentView, fromType, fromTypeID);
        // A non-empty relateId marks this as a chapter comment for the adapter.
        adapter.setChapterComment(!TextUtils.isEmpty(relateId));
        canContentView.setAdapter(adapter);
        // The popup must exist before either the title row or the adapter's header can call
        // popupShowAsDropDown.
        initPopupWindow();
        // Without a bean the detail request runs first and itself calls getComments,
        // onTargetChanged and setLLGroup on success.
        if (currentComment == null) {
            getCommentDetail();
        } else {
            setLLGroup();
            getComments();
            // Makes the root the reply target and sets the hint without opening the input dialog.
            onTargetChanged(currentComment, true);
        }
    }

    // Needs currentComment to be non-null. An ssidtype of 1 selects the circle-style strings and a
    // floor-based title when floor_desc is set; a revertcount of 0 picks the label without a
    // number, otherwise the count is formatted, for example 12000 through getStringByLongNumber.
    private void setLLGroup() {
        if (currentComment.ssidtype == 1) {
            if (TextUtils.isEmpty(currentComment.floor_desc)) {
                toolBar.setTextCenter(getString(R.string.reply));
            } else {
                toolBar.setTextCenter(getString(R.string.comment_floor, currentComment.floor_desc));
            }
        } else {
            toolBar.setTextCenter(R.string.comment_detail);
        }
        // tvComments
        if (currentComment.ssidtype == 1) {
            if (currentComment.revertcount == 0) {
                tvComments.setText(getString(R.string.comment_all_reply_no_number_circle));
            } else {
                tvComments.setText(getString(R.string.comment_all_reply_circle, Utils.getStringByLongNumber(currentComment.revertcount)));
            }
        } else {
            if (currentComment.revertcount == 0) {
                tvComments.setText(getString(R.string.comment_all_reply_no_number));
            } else {
                tvComments.setText(getString(R.string.comment_all_reply, Utils.getStringByLongNumber(currentComment.revertcount)));
            }
        }
    }

    // Used both at start-up and on every refresh; on success it replaces currentComment and the
    // ssid, url, type and title taken from it, then reloads replies, so a refresh also refreshes
    // the root.
    private void getCommentDetail() {
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        GetCommentDetailRequest request = new GetCommentDetailRequest();
        request.setCommentId(commentId);
        commentAuthCenter.getCommentDetail(request, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Callbacks can arrive after the screen has closed; touching views then is
                // skipped.
                if (context == null || context.isFinishing()) return;
                CommentBean commentBean = (CommentBean) obj;
                // A null result ends every progress indicator and leaves the list as it was, with
                // no reply request made.
                if (commentBean == null) {
                    cancelProgressDialog();
                    refreshView.refreshComplete();
                    footer.loadMoreComplete();
                    loadingView.setProgress(false, false, "");
                    return;
                }
                // Keeps the floor label and device tail from the earlier bean when the server
                // response leaves them empty, so the title does not fall back to the plain reply
                // text after a refresh.
                if (TextUtils.isEmpty(commentBean.floor_desc) && currentComment != null) {
                    commentBean.floor_desc = currentComment.floor_desc;
                }
                if (TextUtils.isEmpty(commentBean.device_tail) && currentComment != null) {
                    commentBean.device_tail = currentComment.device_tail;
                }
                currentComment = commentBean;
                ssid = currentComment.ssid;
                url = currentComment.url;
                commentType = currentComment.ssidtype;
                title = currentComment.title;
                // page was set to 1 by onRefresh before this request, so this load replaces the
                // list rather than appending to it.
                getComments();
                onTargetChanged(currentComment, true);
                setLLGroup();
            }

            @Override
            public void onFailed(int error) {
                // On failure no replies are requested; the loading view gets the state whose
                // try-again listener calls onRefresh.
                if (context == null || context.isFinishing()) return;
                cancelProgressDialog();
                refreshView.refreshComplete();
                footer.loadMoreComplete();
                loadingView.setProgress(false, true, "");
            }
        }, isDiscuzApi);
    }

    // Wires the input dialog, keyboard, verification, adapter, retry and scroll callbacks; it
    // needs adapter and commentInputSheetDialog, which initView creates.
    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        commentInputSheetDialog.setInputCallback(new CommentInputSheetDialog.InputCallback() {
            @Override
            public void insertImage() {
                // An image can be added only while none is attached; deleteImage clears the path
                // so the next insert opens the picker again.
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
                // Mirrors the dialog text into etComment, which doCommentSend reads; clearing both
                // the text and the image resets the reply target to the root.
                etComment.setText(content);
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(picPath)) {
                    onTargetChanged(currentComment, true);
                }
            }

            @Override
            public void doSend() {
                doCommentSend();
            }
        });
        // Only the keyboard-showing listener does work, passing visibility to the input dialog;
        // the panel-height target is a no-op.
        KeyboardUtil.attach(this, new IPanelHeightTarget() {
            @Override
            public void refreshHeight(int i) {
            }

            @Override
            public int getHeight() {
                return 0;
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
        // A successful verification re-runs the whole send, including every gate in doCommentSend.
        verifyCallback = new VerificationDialog.VerificationCallBack() {
            @Override
            public void verifySuccess() {
                doCommentSend();
            }

            @Override
            public void verifyCancel(boolean isVerifyFailed) {
                cancelProgressDialog();
                // A plain cancel only hides the progress; the failure toast is shown only when
                // verification actually failed.
                if (!isVerifyFailed) return;
                PhoneHelper.getInstance().show(R.string.verification_failed);
            }
        };
        // Praise taps toggle that item's praise; tapping an item or its text makes it the reply
        // target and opens the input dialog.
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View v, int position) {
                CommentBean item = adapter.getItem(position);
                switch (v.getId()) {
                    case R.id.ll_parise:
                        commentAction(item);
                        break;
                    case R.id.tv_content:
                    case R.id.ll_item:
                        onTargetChanged(item, false);
                        break;
                    case R.id.ll_header:
                    default:
                        break;
                }
            }
        });
        // Chapter navigation is suppressed on a chapter comment screen (non-empty relateId);
        // otherwise it opens the comment list for the item's ssid and relate data.
        adapter.setOnItemClickListener(new NewCommentDetailAdapter.ItemClickListener() {
            @Override
            public void itemChapterInfo(CommentBean item) {
                if (!TextUtils.isEmpty(relateId)) return;
                NewCommentActivity.startActivity(NewCommentDetailActivity.this, 0L, item.title, 0, String.valueOf(item.ssid), item.RelateId, item.relateInfo, item.url, 0);
            }

            @Override
            public void onClickPopup(View view) {
                popupShowAsDropDown(view);
            }
        });
        // Retry puts the loading view back into progress and runs the same path as
        // pull-to-refresh.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                onRefresh();
            }
        });
        // Shows llGroup once the scroll offset reaches the ll_header row's y plus 14dp; for
        // example a y of 300px plus 42px at density 3 gives 342px, so an offset of 350px shows it
        // and 300px hides it.
        canContentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int offsetY = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    offsetY = canContentView.computeVerticalScrollOffset();
                    // The lookup throws when the first attached child has no ll_header view; the
                    // catch logs it and leaves the visibility unchanged.
                    float maxHeight = canContentView.getChildAt(0).findViewById(R.id.ll_header).getY() + PhoneHelper.getInstance().dp2Px(14.0F);
                    if (offsetY >= maxHeight) {
                        if (llGroup.getVisibility() == View.GONE) {
                            llGroup.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (llGroup.getVisibility() == View.VISIBLE) {
                            llGroup.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The 100ms delay runs the reload after the pull gesture has been handed off; the check
        // skips it when the screen has closed in the meantime.
        canContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || canContentView == null) return;
                // Resetting page before the detail request makes the chained getComments load page
                // 1 and replace the list.
                page = 1;
                getCommentDetail();
            }
        }, 100);

    }

    // Sends the opposite of the current state: an issupport of 0 requests status 1 (praise) and
    // anything else requests 0; this method does not change the local list.
    private void commentAction(CommentBean comment) {
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        CommentPraiseRequest request = new CommentPraiseRequest();
        request.setCommentId(comment.id);
        request.setSsid(comment.ssid);
        request.setSsidType(commentType);
        request.setStatus(comment.issupport == 0 ? 1 : 0);
        request.setIs_friendid(comment.useridentifier);
        commentAuthCenter.doCommentPraise(request, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) return;
                // The failure callback may not run on the main thread, so the toast is posted to
                // it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.comment_praise_failed);
                    }
                });
            }
        }, false, isDiscuzApi);
    }

    // Updates every loaded item with the given id. With isOnlyChangeStatus false a praise turns
    // supportcount 5 into 6 and sets issupport to 1; with it true only the flag changes.
    private void handlePraiseSuccess(boolean isPraised, int commentId, boolean isOnlyChangeStatus) {
        if (Utils.isEmpty(adapter.getList())) return;
        if (isPraised) {
            for (CommentBean item : adapter.getList()) {
                if (item.id == commentId) {
                    if (!isOnlyChangeStatus)
                        item.supportcount++;
                    item.issupport = 1;
                }
            }
        } else {
            for (CommentBean item : adapter.getList()) {
                if (item.id == commentId) {
                    if (!isOnlyChangeStatus)
                        item.supportcount--;
                    item.issupport = 0;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    // Receives Intents posted on the event bus on the main thread and switches on their action
    // string; an empty action is ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) return;
        switch (action) {
            case "ACTION_COMMENT_REPLY":
                int comicId = commentType;
                break;
            case "ACTION_COMMENT_PRAISE":
                // The praise event carries the comment id, the new praised state under
                // intent_type, and whether only the flag should change under intent_other.
                if (!intent.hasExtra("intent_id")) return;
                int commentId = intent.getIntExtra("intent_id", 0);
                boolean isPraised = intent.getBooleanExtra("intent_type", false);
                boolean isOnlyChangeStatus = intent.getBooleanExtra("intent_other", false);
                handlePraiseSuccess(isPraised, commentId, isOnlyChangeStatus);
                break;
            case "ACTION_COMMENT_DELETE":
                // Deleting the root closes the screen; deleting a reply removes its first match,
                // lowers the root's revertcount by one and redraws the list.
                if (!intent.hasExtra("intent_id")) return;
                int cId = intent.getIntExtra("intent_id", 0);
                if (currentComment.id != cId) {
                    if (Utils.isEmpty(adapter.getList())) return;
                    for (CommentBean item : adapter.getList()) {
                        if (item.id == cId) {
                            currentComment.revertcount -= 1;
                            adapter.getList().remove(item);
                            // Breaking right after the removal matters, because continuing the
                            // for-each loop after removing from the list would throw a concurrent
                            // modification exception.
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                }
                break;
            // Only redraws; the items' status is taken to be already changed by whoever posted the
            // event.
            case "ACTION_SET_COMMENT_STATUS":
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Loads whichever list is selected, at the current page, which the last successful load
    // already advanced.
    @Override
    public void onLoadMore() {
        getComments();
    }

    // The filter flag picks the request; both paths end in handleGetCommentsSuccess.
    private void getComments() {
        if (isShowHotComments) {
            getHotComments();
        } else {
            getTopComments();
        }
    }

    // On page 1 the footer's no-more flag is reset so load-more works again after a refresh or a
    // filter switch.
    private void getHotComments() {
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        if (getHotCommentsRequest == null) {
            getHotCommentsRequest = new GetHotCommentsRequest();
            getHotCommentsRequest.setSsid(ssid);
            getHotCommentsRequest.setSsidType(commentType);
            getHotCommentsRequest.setPageSize(pageSize);
            getHotCommentsRequest.setFatherId(commentId);
            getHotCommentsRequest.setUserRelationId(starId);
        }
        getHotCommentsRequest.setPage(page);
        if (getHotCommentsRequest.getPage() == 1) {
            footer.setNoMore(false);
        }
        getHotCommentsRequest.setRelateId(relateId);
        // A failure puts the network error message into the loading view and ends both refresh and
        // load-more.
        commentAuthCenter.getHotComments(getHotCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (context == null || context.isFinishing()) return;
                cancelProgressDialog();
                refreshView.refreshComplete();
                try {
                    List<CommentBean> beanList = (List<CommentBean>) obj;
                    handleGetCommentsSuccess(beanList);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) return;
                cancelProgressDialog();
                loadingView.setProgress(false, true, R.string.msg_network_error);
                refreshView.refreshComplete();
                footer.loadMoreComplete();
            }
        }, false, true, isDiscuzApi);
    }

    // Same flow as getHotComments but through the generic comment list call with sort type 1.
    private void getTopComments() {
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        if (getTopCommentsRequest == null) {
            getTopCommentsRequest = new GetCommentsRequest();
            getTopCommentsRequest.setSsidType(commentType);
            getTopCommentsRequest.setSsid(ssid);
            getTopCommentsRequest.setFatherId(commentId);
            getTopCommentsRequest.setSortType(1);
            getTopCommentsRequest.setPageSize(pageSize);
            getTopCommentsRequest.setUserRelationId(starId);
        }
        getTopCommentsRequest.setPage(page);
        if (getTopCommentsRequest.getPage() == 1) {
            footer.setNoMore(false);
        }
        getTopCommentsRequest.setRelateId(relateId);
        commentAuthCenter.getComments(getTopCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (context == null || context.isFinishing()) return;
                cancelProgressDialog();
                refreshView.refreshComplete();
                try {
                    List<CommentBean> beanList = (List<CommentBean>) obj;
                    handleGetCommentsSuccess(beanList);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) return;
                cancelProgressDialog();
                loadingView.setProgress(false, true, R.string.msg_network_error);
                refreshView.refreshComplete();
                footer.loadMoreComplete();
            }
        }, isDiscuzApi);
    }

    // With a page size of 20, a first page of 20 gives 21 rows (root plus 20), keeps load-more on
    // and moves page to 2; a second page of 7 is appended, turns load-more off and moves page to
    // 3.
    private void handleGetCommentsSuccess(List<CommentBean> beanList) {
        loadingView.setProgress(false, false, R.string.comment_empty_msg);
        refreshView.refreshComplete();
        footer.loadMoreComplete();
        List<CommentBean> list = new ArrayList<>();
        // An empty first page still shows the root alone with the footer hidden; an empty later
        // page keeps the list and only stops load-more, and page is not advanced.
        if (beanList == null || beanList.isEmpty()) {
            if (page == 1) {
                list.add(currentComment);
                adapter.setList(list);
                footer.hideInvisible();
            } else {
                footer.showInvisible();
            }
            footer.setNoMore(true);
        } else {
            if (page == 1) {
                list.add(currentComment);
                list.addAll(beanList);
                adapter.setList(list);
            } else {
                list.addAll(beanList);
                adapter.addMoreList(list);
            }
            // An item count of 1 means only the root is shown, so the footer stays hidden.
            if (adapter.getItemCount() == 1) {
                footer.hideInvisible();
            } else {
                footer.showInvisible();
            }
            footer.setNoMore(beanList.size() < pageSize);
            page++;
        }
        // Runs once after the first load: position 1 is the first reply, placed 44dp below the top
        // of the list.
        if (flagOffsetEnable) {
            int offset = PhoneHelper.getInstance().dp2Px(44.0F);
            layoutManager.scrollToPositionWithOffset(1, offset);
            flagOffsetEnable = false;
        }
    }

    // Asks for confirmation first; the positive button label depends on PlatformBean.isKmh().
    @Override
    public void commentDel(final CommentBean comment) {
        new CustomDialog.Builder(context).setMessage(R.string.comment_delete).setNegativeButton(R.string.cancel, true, new CanDialogInterface.OnClickListener() {
            @Override
            public void onClick(CanBaseDialog dialog, int which, CharSequence item, boolean[] checkedItems) {
            }
        }).setPositiveButton(PlatformBean.isKmh() ? R.string.delete_with_tears : R.string.ok_subscriber, true, new CanDialogInterface.OnClickListener() {
            @Override
            public void onClick(CanBaseDialog dialog, int which, CharSequence item, boolean[] checkedItems) {
                if (commentAuthCenter == null) {
                    commentAuthCenter = new CommentAuthCenter(context);
                }
                CommentDeleteRequest request = new CommentDeleteRequest();

                // Reference comparison: deleting the root omits the father id, while deleting a
                // reply also sends commentId as its father id.
                if (currentComment == comment) {
                    request.setCommentId(comment.id);
                    request.setSsid(ssid);
                    request.setSsidType(commentType);
                    if (!TextUtils.isEmpty(comment.RelateId)) {
                        request.setRelateId(comment.RelateId);
                    }
                } else {
                    request.setSsid(ssid);
                    request.setCommentId(comment.id);
                    request.setSsidType(commentType);
                    request.setFatherId(commentId);
                    if (!TextUtils.isEmpty(comment.RelateId)) {
                        request.setRelateId(comment.RelateId);
                    }
                }
                commentAuthCenter.doCommentDelete(request, new CommentAuthCenter.CommentAuthCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (context == null || context.isFinishing()) return;
                    }

                    @Override
                    public void onFailed(int errorCode) {
                    }
                }, false);
            }
        }).show();
    }

    // The first call builds and shows the sheet; closeBottomSheet nulls it, so the else branch
    // runs only after the sheet was dismissed another way, and it resets the sheet to collapsed
    // before showing it again.
    private void showBottomSheet() {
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
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.show();
        }
    }

    // Setting the field to null makes the next showBottomSheet build a fresh sheet.
    private void closeBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
    }

    // Runs only after the camera permission is granted, and does nothing when external storage is
    // not mounted.
    @NeedsPermission(Manifest.permission.CAMERA)
    void openCamera() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                saveFile = new File(context.getExternalCacheDir(), FILE_IMG + System.currentTimeMillis() + ".jpg");
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uriFile;
                // Up to API 23 a file Uri is handed to the camera; on newer versions the file is
                // shared through the app's FileProvider authority (package name plus
                // ".fileprovider").
                if (Build.VERSION.SDK_INT <= 23) {
                    uriFile = Uri.fromFile(saveFile);
                } else {
                    uriFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", saveFile);
                }
                i.putExtra(MediaStore.EXTRA_OUTPUT, uriFile);
                Utils.startActivityForResult(null, context, i, FROM_CAMERA);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The dispatcher maps the grant result to openCamera, permissionDenied or neverAskAgain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        NewCommentDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 向用户说明为什么需要这些权限
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationale(PermissionRequest request) {
        // Continues the permission request at once without showing an explanation.
        request.proceed();
    }

    /**
     * 用户拒绝某些权限
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void permissionDenied() {
        PhoneHelper.getInstance().show(R.string.refusing_camera_authority);
    }

    /**
     * 用户勾选了以后不再提醒 并且拒绝权限
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void neverAskAgain() {
        PhoneHelper.getInstance().show(R.string.inquiry_camera_authority);
    }

    // Search, done, go and send keyboard actions on the comment field all send the reply.
    @OnEditorAction(R.id.cyan_edit)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
            doCommentSend();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch ignores results that are not RESULT_OK, except the two search branches,
        // which first resume the input dialog.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FROM_LOGIN:
            case FROM_BIND:
                if (resultCode != RESULT_OK) return;
                doCommentSend();
                break;
            case FROM_CAMERA:
                if (resultCode != RESULT_OK) return;
                // Uses the path of the file chosen in openCamera, then resizes it in doInputImage
                // before attaching.
                picPath = saveFile.getAbsolutePath();
                doInputImage();
                break;
            case FROM_PHOTO:
                if (resultCode != RESULT_OK) return;
                if (data == null) {
                    PhoneHelper.getInstance().show(R.string.msg_get_img_error);
                    return;
                }
                // Resolves the picked Uri to a file path through the media DATA column; if the
                // query throws, the Uri's string form is used as the path instead.
                Cursor cursor = null;
                try {
                    Uri originalUri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    cursor = context.getContentResolver().query(originalUri, proj, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        picPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                    }
                } catch (Throwable ignored) {
                    picPath = data.getData().toString();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                doInputImage();
                break;
            case FROM_SEARCH:
                // The dialog is resumed before the result check so it comes back even when the
                // search was cancelled.
                commentInputSheetDialog.resume();
                if (resultCode != RESULT_OK) return;
                if (data == null) return;
                String chapterID = null, chapterTitle = null;
                boolean isFirstChapterChar = false;
                if (data.hasExtra("intent_id")) {
                    chapterID = data.getStringExtra("intent_id");
                }
                if (data.hasExtra("intent_title")) {
                    chapterTitle = data.getStringExtra("intent_title");
                }
                if (data.hasExtra("intent_type")) {
                    isFirstChapterChar = data.getBooleanExtra("intent_type", false);
                }
                // A chapter link is inserted only when both the id and the title came back.
                if (TextUtils.isEmpty(chapterID) || TextUtils.isEmpty(chapterTitle))
                    return;
                commentInputSheetDialog.onComicInsert(chapterTitle, chapterID, isFirstChapterChar);
                break;
            case FROM_SEARCH_USER:
                // The user search also reopens the keyboard, whatever the result.
                commentInputSheetDialog.resume();
                commentInputSheetDialog.showKeyboard();
                if (resultCode != RESULT_OK) return;
                if (data == null) return;
                String userID = null, userTitle = null;
                if (data.hasExtra("intent_id")) {
                    userID = data.getStringExtra("intent_id");
                }
                if (data.hasExtra("intent_title")) {
                    userTitle = data.getStringExtra("intent_title");
                }
                if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userTitle))
                    return;
                commentInputSheetDialog.onAtUserInsert(userTitle, userID);
                break;
            default:
                break;
        }
    }

    // Resizes the image to at most 2500 by 2500 on a pool thread, then stores the returned path
    // and inserts it into the input dialog.
    private void doInputImage() {
        if (TextUtils.isEmpty(picPath)) return;
        ThreadPool.getInstance().single(picPath, new SingleJob<String, String>() {

            @Override
            public String run(String data) {
                return BitmapUtils.imageResize(NewCommentDetailActivity.this.context, data, 2500, 2500);
            }
        }, new FutureListener<String>() {
            @Override
            public void onFutureDone(String data) {
                picPath = data;
                commentInputSheetDialog.onImageInsert(picPath);
            }
        });
    }

    // A null target falls back to the root. Any draft text and image are cleared, and the hint
    // names the target's user when known; onlyLocal true updates the hint without opening the
    // dialog.
    private void onTargetChanged(CommentBean reply, boolean onlyLocal) {
        if (reply == null) {
            currentReplyComment = currentComment;
        } else {
            currentReplyComment = reply;
        }
        picPath = "";
        String hint;
        if (currentReplyComment == null || currentReplyComment.commentUserBean == null) {
            hint = getString(R.string.opr_edit_comment);
        } else {
            String targetName = currentReplyComment.commentUserBean.Uname;
            hint = getString(R.string.comment_reply, targetName);
        }
        etComment.setHint(hint);
        etComment.setText("");
        commentInputSheetDialog.changeHint(hint);
        if (!onlyLocal) {
            commentInputSheetDialog.show();
        }
    }

    // Tapping the fake input opens the real input dialog; the title row opens the filter popup.
    @OnClick({R.id.cyan_edit, R.id.ll_title_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cyan_edit:
                commentInputSheetDialog.show();
                break;
            case R.id.ll_title_type:
                popupShowAsDropDown(tvTitleType);
                break;
            default:
                break;
        }
    }

    // Handles the two buttons of the image bottom sheet; camera goes through the permission check,
    // the gallery uses a pick Intent, and both close the sheet.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_camera:
                NewCommentDetailActivityPermissionsDispatcher.openCameraWithPermissionCheck(this);
                closeBottomSheet();
                break;
            case R.id.btn_image:
                try {
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    Utils.startActivityForResult(null, context, i, FROM_PHOTO);
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
                closeBottomSheet();
                break;
            default:
                break;
        }
    }

    // Counts comic links already in the text, written as "[url:" plus id, "]" and a 《title》; at 10
    // or more it refuses to open the book search.
    private void insertComic() {
        String content = etComment.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            Pattern atPattern = Pattern.compile("\\[url:[\\S]+?\\]《\\S+?\\》");
            Matcher atMatcher = atPattern.matcher(content);
            int count = 0;
            while (atMatcher.find()) {
                count++;
            }
            if (count >= 10) {
                PhoneHelper.getInstance().show(R.string.insert_comic_limit);
                return;
            }
        }
        Intent intent = new Intent(context, BookInputActivity.class);
        // The book search opens with type 3, and its result comes back under FROM_SEARCH.
        intent.putExtra("type", 3);
        Utils.startActivityForResult(null, context, intent, FROM_SEARCH);
    }

    // A missing user or one whose type is "device" counts as not logged in: the keyboard is hidden
    // and login starts under FROM_LOGIN, whose RESULT_OK retries the send.
    private boolean checkLogin(UserBean userBean) {
        if ((userBean == null) || "device".equalsIgnoreCase(userBean.type)) {
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            }
            LoginAccountActivity.startActivityForResult(context, FROM_LOGIN);
            return false;
        }
        return true;
    }

    // Any ismkxq other than 1 starts phone binding under FROM_BIND; binding with RESULT_OK retries
    // the send.
    private boolean checkTelBind(UserBean userBean) {
        if ((userBean == null) || userBean.ismkxq != 1) {
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            }
            UVerificationBindHelper helper = new UVerificationBindHelper(null, context, null);
            helper.setRequestCode(FROM_BIND);
            helper.bindPhoneAuth();
            return false;
        }
        return true;
    }

    // The gates run in this order and any of them stops the send: user present, login, young mode,
    // phone binding, non-empty text, at most 500 characters after trimming, and fewer than 2
    // sensitive-word hits.
    private void doCommentSend() {
        final UserBean userBean = App.getInstance().getUserBean();
        // A null user returns without any prompt, before checkLogin is reached.
        if (userBean == null) return;
        if (!checkLogin(userBean)) return;
        if (Utils.verifyYoungModeComment(context)) return;
        if (!checkTelBind(userBean)) return;
        final String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            PhoneHelper.getInstance().show(R.string.comment_input_hint1);
            return;
        } else if (content.length() > 500) {
            PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit, 500));
            return;
        }
        if (SensitiveWordsFilter.getInstance().getFilterCount(content) >= 2) {
            PhoneHelper.getInstance().show(R.string.community_sensitive_warning);
            return;
        }
        // 获取设备名称
        if (TextUtils.isEmpty(SetConfigBean.getSelectDeviceName(context, userBean.Uid))) {
            BadgeLogicCenter logicCenter = new BadgeLogicCenter(context);
            logicCenter.getDeviceData(new BadgeCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> deviceList) {
                    Utils.initSaveDeviceName(context, deviceList);
                    doCommentSend(Utils.getUpToServerDeviceName(context, deviceList), content, userBean);
                }

                @Override
                public void onFailed(int errorCode) {
                    doCommentSend(Utils.getUpToServerDeviceName(context), content, userBean);
                }
            });
        } else {
            doCommentSend(Utils.getUpToServerDeviceName(context), content, userBean);
        }
    }

    // Builds the post from the current target, text, image path and device name; nothing is sent
    // when there is no reply target.
    private void doCommentSend(String deviceName, String content, UserBean userBean) {
        if (currentReplyComment == null) return;
        String uid = userBean.Uid;
        CommentPostBean bean = new CommentPostBean();
        bean.title = title;
        bean.userid = uid;
        bean.fatherid = this.commentId;
        bean.device_tail = deviceName;
        int currentCommentId = currentComment != null ? currentComment.id : 0;
        // Replying to someone other than the root adds a prefix naming their identifier; for
        // example identifier 42 and text "hi" give "{reply:“42”}hi", and opreateId and selfName
        // are set only when the identifier is positive.
        if (currentReplyComment.id != currentCommentId) {
            int opreateId = currentReplyComment.useridentifier;
            String replyName = currentReplyComment.commentUserBean != null ? currentReplyComment.commentUserBean.Uname : null;
            bean.content = "{reply:\u201c" + opreateId + "\u201d}" + content;
            bean.replyName = replyName;
            if (opreateId > 0) {
                bean.opreateId = opreateId;
                bean.selfName = userBean.Uname;
            }
        } else {
            bean.content = content;
        }


        bean.ssid = ssid;
        // The images list is left empty; the picture, if any, is passed separately as picPath.
        bean.images = new ArrayList<>();
        bean.url = url;
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        // The progress dialog shown here is closed in every callback branch except error 2005,
        // where it stays open until verification succeeds or is cancelled.
        showProgressDialog(getString(R.string.msg_publishing));
        bean.ssidType = commentType;
        bean.relateId = relateId;
        bean.is_friendid = currentReplyComment.useridentifier;
        commentAuthCenter.doCommentSend(picPath, bean, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (context == null || context.isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.comment_send_success);
                        // On success the draft, image and dialog content are cleared; the reply
                        // target is left as it was.
                        etComment.setText("");
                        picPath = "";
                        commentInputSheetDialog.clear();
                        // Comment tasks run only for type 0; the chapter task key joins the comic
                        // id and relateId, for example 15 and "88" give "15_88".
                        if (commentType == 0) {
                            // 完成评论相关的用户任务
                            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.COMMENT_COMIC, String.valueOf(comicId));
                            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.COMMENT_ASSIGN_COMIC, String.valueOf(comicId));
                            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.TOTAL_COMMENT, String.valueOf(comicId));
                            if (!TextUtils.isEmpty(relateId)) {
                                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.COMMENT_COMIC_CHAPTER, String.valueOf(comicId) + "_" + relateId);
                            }
                        }
                    }
                });

            }

            @Override
            public void onFailed(final int errorCode) {
                if (context == null || context.isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Error code 2005 opens the verification dialog, created once and reused;
                        // codes 2007, -11 and 10002 show their own messages, and 2007 shows its
                        // message only for users below level 3.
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
        }, isDiscuzApi);
    }

    // Builds the filter popup at 120 by 110 dp with a transparent background, dismissing on an
    // outside touch. Choosing an option sets the mode, reloads page 1 under a progress dialog and
    // resets the reply target to the root.
    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_comment_filter, null);
        popupWindow = new BasePopupWindow(view, PhoneHelper.getInstance().dp2Px(120.0F), PhoneHelper.getInstance().dp2Px(110.0F));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setFocusable(true);
        tvHot = view.findViewById(R.id.tv_filter_hot);
        tvTop = view.findViewById(R.id.tv_filter_top);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                adapter.setShowHotComments(isShowHotComments);
                popupDismiss();
                showProgressDialog(getString(R.string.msg_waiting));
                changeSelectType();
                page = 1;
                getComments();
                onTargetChanged(currentComment, true);
            }
        };
        tvHot.setOnClickListener(listener);
        tvTop.setOnClickListener(listener);
    }

    // Shows the popup only when it is not already showing, then redraws the list.
    private void popupShowAsDropDown(View view) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view);
            adapter.notifyDataSetChanged();
        }
    }

    private void popupDismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // The selected option gets the rounded highlight (top shape for hot, bottom for top), the
    // other is made transparent, and the title label is updated to match.
    private void changeSelectType() {
        if (isShowHotComments) {
            tvHot.setBackgroundResource(R.drawable.shape_comment_popup_bg_top);
            tvTop.setBackgroundResource(R.color.colorTransparent);
            tvTitleType.setText(context.getString(R.string.comment_comments_hot));
        } else {
            tvHot.setBackgroundResource(R.color.colorTransparent);
            tvTop.setBackgroundResource(R.drawable.shape_comment_popup_bg_bottom);
            tvTitleType.setText(context.getString(R.string.comment_comments_top));
        }
    }
}
