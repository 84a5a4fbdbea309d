/*
 * Displays one novel comment above a paged list of its replies, and lets the user reply, praise,
 * delete, and insert emoji or novel links into the reply box. The static starters pass either a
 * serialized CommentBean or only a comment id. In the id-only case, getCommentContent fetches the
 * top comment before getReplyComments loads the replies. The replies come in pages:
 * getCommentsRequest holds the page cursor, and flagLoading guards it against overlapping loads.
 * sendComment runs login and phone-binding gates that may open other screens, and onActivityResult
 * resumes the send when those screens return OK. Praise state arrives as EventBus events in
 * onCanBus, which patch commentBeanList; registration happens in onCreate and unregistration in
 * onDestroy.
 */
package com.raldazo.novel.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentPostBean;
import com.raldazo.icartoon.model.EmojiBean;
import com.raldazo.icartoon.model.EmojiDataBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.comment.CustomExpressionFragment;
import com.raldazo.icartoon.ui.comment.CyanExpressionFragment;
import com.raldazo.icartoon.ui.comment.SensitiveWordsFilter;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.UVerificationBindHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.EmojiEditText;
import com.raldazo.icartoon.view.other.AdjustSizeRelativeLayout;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.tab.TabPagerWidgetEmoji;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.adapter.NovelCommentDetailAdapter;
import com.raldazo.novel.ui.bookmall.NovelSearchAddActivity;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter.CommentAuthCallback;
import com.raldazo.novel.ui.comment.logic.NovelCommentCenter;
import com.raldazo.novel.ui.comment.logic.request.NovelCommentDeleteRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelCommentPraiseRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelGetCommentDetailRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelGetCommentsRequest;
import com.raldazo.novel.utils.NovelFaceConversionUtil;
import com.raldazo.novel.view.dialog.NovelDialog;
import com.raldazo.novel.view.dialog.NovelVerificationDialog;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小说评论详情
 */
public class NovelCommentDetailActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    /**
     * Log tag used by insertNovel and sendComment.
     */
    private final String TAG = "NovelCommentDetailActivity";
    /**
     * Request code for the novel search screen opened by insertNovel; onActivityResult reads
     * novel_id and novel_name from that screen's result.
     */
    private final int FROM_SEARCH = 32;//从搜索返回
    /**
     * Request code checkLogin passes to the login screen; an OK result makes onActivityResult call
     * sendComment again with the saved reply target.
     */
    private final int FROM_LOGIN = 21;//从登录页面回来
    /**
     * Request code checkTelBind sets on the phone-binding helper; an OK result retries the send
     * the same way as a login result.
     */
    private final int FROM_BIND = 22;//从绑定手机页面回来

    @BindView(R2.id.toolbar)
    NovelMyToolBar toolbar;
    @BindView(R2.id.mRefreshView)
    CanRefreshLayout mRefreshView;
    /**
     * The reply list; its empty view is mLoadingView, so spinner and error states show only while
     * the adapter has no items.
     */
    @BindView(R2.id.canContentView)
    RecyclerViewEmpty canContentView;
    @BindView(R2.id.mLoadingView)
    NovelProgressLoadingView mLoadingView;
    @BindView(R2.id.mLoadMoreView)
    LoadMoreView mLoadMoreView;
    @BindView(R2.id.emoji_loading_view)
    NovelProgressLoadingView emojiLoadingView;
    @BindView(R2.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R2.id.tab_pager)
    TabPagerWidgetEmoji tabPager;
    /**
     * Overlay shown while the keyboard or an input panel is open; tapping it closes both panels
     * and the keyboard and restores the praise bar.
     */
    @BindView(R2.id.cover)
    View cover;
    /**
     * Emoji panel; it holds viewPager and tabPager, which are filled by setupViewPager.
     */
    @BindView(R2.id.face_layout)
    RelativeLayout faceLayout;
    @BindView(R2.id.et_comment)
    EmojiEditText etComment;
    @BindView(R2.id.root_view)
    AdjustSizeRelativeLayout rootView;
    /**
     * Novel-insert menu; tapping it starts the search screen through insertNovel.
     */
    @BindView(R2.id.menu_layout)
    LinearLayout menuLayout;
    @BindView(R2.id.rl_edit_part)
    RelativeLayout rlEditPart;
    @BindView(R2.id.iv_insert_emoji)
    ImageView ivInsertEmoji;
    @BindView(R2.id.iv_insert_novel)
    ImageView ivInsertNovel;
    @BindView(R2.id.tv_comment_send)
    TextView tvSend;
    @BindView(R2.id.iv_parise)
    ImageView ivParise;
    /**
     * Praise control for the top comment; it is visible only while the input toolbar is collapsed.
     */
    @BindView(R2.id.ll_parise)
    LinearLayout llParise;
    @BindView(R2.id.tv_parise)
    TextView tvParise;

    //是否加载评论内容
    private boolean needGetContent;

    //回复目标对象
    private CommentBean currentCommentBean;
    /**
     * Target of the next reply. When it is the same comment as currentCommentBean, the reply goes
     * to the top comment; when it is null, sendComment falls back to the top comment.
     */
    private CommentBean currentReplyCommentBean;
    //小说id
    private long ssid;
    //评论id
    private int commentId;
    //章节id
    private int chapterId;
    /**
     * Shared by every show and hide call on etComment.
     */
    private InputMethodManager inputManager;
    /**
     * Created on first use with the comment id and reused on each refresh.
     */
    private NovelGetCommentDetailRequest getCommentContentRequest;
    private NovelCommentCenter novelCommentCenter;
    /**
     * Built in initData and handed to verificationDialog when the dialog is first created.
     */
    private NovelVerificationDialog.VerificationCallBack verifyCallback;
    private NovelVerificationDialog verificationDialog;
    /**
     * Pages of the emoji ViewPager; the pager adapters read this list directly, so setupViewPager
     * clears and refills it rather than replacing it.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Holds the paging state for replies; its page value is the cursor that onLoadMore advances
     * and getCommentContent resets.
     */
    private NovelGetCommentsRequest getCommentsRequest;
    /**
     * Page size sent with each reply request; a response with fewer items than this marks the list
     * as ended.
     */
    private int pageSize = 20;
    /**
     * Local copy of the loaded items, searched by handlePraiseSuccess. A first-page load clears it
     * and then repopulates it.
     */
    private List<CommentBean> commentBeanList = new ArrayList<>();
    private NovelCommentDetailAdapter novelCommentDetailAdapter;
    /**
     * True while a detail or reply request is pending; onLoadMore returns early while it is set.
     */
    private boolean flagLoading;
    private LinearLayoutManagerFix layoutManager;
    /**
     * Ad data fetched asynchronously in initView. If it has not arrived when the first page
     * renders, addHotCommentBottomAdv leaves the top comment without ad fields.
     */
    private OpenAdvBean openAdvBean;

    /**
     * 跳转评论详情
     */
    public static void startActivity(Context context, CommentBean commentBean) {
        // Launch with a comment already in hand; intent_type false makes initView read the bean
        // and skip the detail fetch.
        Intent intent = new Intent(context, NovelCommentDetailActivity.class);
        intent.putExtra("intent_bean", commentBean);
        intent.putExtra("intent_type", false);
        Utils.startActivity(null, context, intent);
    }

    /**
     * 跳转评论详情
     */
    public static void startActivity(Context context, CommentBean commentBean, int id) {
        // Same as the bean launch, but also passes a chapter id under intent_other; a positive id
        // switches the adapter into its chapter mode.
        Intent intent = new Intent(context, NovelCommentDetailActivity.class);
        intent.putExtra("intent_bean", commentBean);
        intent.putExtra("intent_other", id);
        intent.putExtra("intent_type", false);
        Utils.startActivity(null, context, intent);
    }

    /**
     * 跳转评论详情
     */
    public static void startActivity(Context context, int commentId) {
        // Launch with only an id; intent_type true leaves currentCommentBean null, so initData
        // fetches the comment from the server first.
        Intent intent = new Intent(context, NovelCommentDetailActivity.class);
        intent.putExtra("intent_id", commentId);
        intent.putExtra("intent_type", true);
        Utils.startActivity(null, context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for onCanBus praise events; onDestroy pairs this with an unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.novel_activity_comment_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Extras that are absent default to false or 0. For example, the id-only launch leaves
        // chapterId at 0, and the bean launches leave commentId at 0 until the bean overrides it.
        needGetContent = intent.getBooleanExtra("intent_type", false);
        chapterId = intent.getIntExtra("intent_other", 0);
        commentId = intent.getIntExtra("intent_id", 0);

        if (!needGetContent) {
            // The bean is read only when the caller supplied one. Its ssid and id replace the
            // extras so that later reply and post requests address this comment.
            currentCommentBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
            if (currentCommentBean != null) {
                // Parses the emoji and link markup once, only when the caller has not already done
                // so.
                if (currentCommentBean.contentSpan == null) {
                    currentCommentBean.contentSpan = NovelFaceConversionUtil.parseMultiContent(this, currentCommentBean.content);
                }
                ssid = currentCommentBean.ssid;
                commentId = currentCommentBean.id;
                setPraiseInfo();
            }
        }

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        setToolbar(toolbar);
        toolbar.setTextCenter(R.string.novel_comment_detail);
        mRefreshView.setOnRefreshListener(this);
        mLoadMoreView.setLoadMoreListener(this);
        layoutManager = new LinearLayoutManagerFix(this);
        canContentView.setLayoutManager(layoutManager);
        // Passes true when a chapter id was supplied, which the adapter uses to choose how items
        // render.
        novelCommentDetailAdapter = new NovelCommentDetailAdapter(canContentView, chapterId > 0);
        mLoadMoreView.attachTo(canContentView, false);
        mLoadingView.setProgress(true, false, "");
        // Shows the spinner as the list's empty view until the first page fills the adapter.
        canContentView.setEmptyView(mLoadingView);
        canContentView.setAdapter(novelCommentDetailAdapter);
        // Footer text shown once setNoMore(true) is applied.
        mLoadMoreView.getTextView().setText(getString(R.string.novel_empty_no_more));

        //先缓存热评底部广告
        AdvUpHelper.getInstance().getSDKNovelCommentDetail(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object data) {
                if (data instanceof OpenAdvBean){
                    openAdvBean = (OpenAdvBean) data;
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the text exceeds 500 characters, deletes just the newly inserted range. For
                // example, pasting 5 characters at the end of a 498-character text gives start
                // 498, before 0 and count 5, so chars 498–503 are removed. Replacing 2 selected
                // characters with 4 keeps the first 2 new ones and removes the other 2.
                if (s.length() > 500) {
                    PhoneHelper.getInstance().show(getResources().getString(R.string.novel_comment_input_limit, 500));
                    etComment.getText().delete(start + Math.min(before, count), start + count);
                }
                // Send becomes clickable, and fully opaque, only when the trimmed text is
                // non-empty; otherwise it is dimmed to 0.4.
                if (etComment.getText().toString().trim().length() > 0) {
                    tvSend.setAlpha(1.0f);
                    tvSend.setClickable(true);
                } else {
                    tvSend.setAlpha(0.4f);
                    tvSend.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Switches to resize mode before the keyboard opens, and closes both panels so they do not
        // sit under the keyboard. It returns false so the EditText still handles the touch, for
        // example for cursor placement.
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //设置InputMode为 【输入法窗口需要调整大小以解决对屏幕键盘的空间】
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                inputManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                faceLayout.setVisibility(View.GONE);
                menuLayout.setVisibility(View.GONE);

                return false;
            }
        });

        novelCommentDetailAdapter.setOnItemClickListener(new NovelCommentDetailAdapter.ItemClickListener() {
            @Override
            public void commentPraise(CommentBean commentBean) {
                commentAction(commentBean);
            }

            // Retargets the reply box to the top comment and opens the keyboard on it.
            @Override
            public void itemComment() {
                //设置InputMode为 【输入法窗口需要调整大小以解决对屏幕键盘的空间】
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                etComment.requestFocus();
                inputManager.showSoftInput(etComment, InputMethodManager.SHOW_FORCED);
                faceLayout.setVisibility(View.GONE);
                menuLayout.setVisibility(View.GONE);
                currentReplyCommentBean = currentCommentBean;
                etComment.setHint(R.string.novel_edit_comment_hint1);
            }

            @Override
            public void commentReply(CommentBean commentBean) {
                // Replying is allowed when no novel user is logged in or when the tapped comment
                // belongs to someone else; tapping the user's own reply does nothing. The hint
                // names the replied-to user unless the target is the top comment itself.
                NovelUserBean novelUserBean = NovelUserBean.getUserBean();
                if (novelUserBean == null || commentBean.useridentifier != novelUserBean.Uid) {
                    //设置InputMode为 【输入法窗口需要调整大小以解决对屏幕键盘的空间】
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    etComment.requestFocus();
                    inputManager.showSoftInput(etComment, InputMethodManager.SHOW_FORCED);
                    faceLayout.setVisibility(View.GONE);
                    menuLayout.setVisibility(View.GONE);
                    currentReplyCommentBean = commentBean;
                    if (currentReplyCommentBean.id != currentCommentBean.id) {
                        etComment.setHint(getString(R.string.novel_msg_reply, commentBean.commentUserBean.Uname));
                    } else {
                        etComment.setHint(R.string.novel_edit_comment_hint1);
                    }
                }
            }

            @Override
            public void itemChapterInfo(CommentBean commentBean) {
                // Opens the chapter comment list for the comment's related chapter, parsing
                // RelateId as an int.
                NovelCommentActivity.startActivity(context, commentBean.title, commentBean.ssid, Integer.valueOf(commentBean.RelateId), commentBean.relateInfo);
            }
        });

        rootView.setSoftKeyBoardListener(new AdjustSizeRelativeLayout.SoftkeyBoardListener() {
            @Override
            public void keyBoardVisable(int height) {
                // The 20 ms delay lets the resize settle before the bar swaps from the praise
                // control to the emoji, novel and send buttons plus the cover.
                rootView.postDelayed(new Runnable() {
                    public void run() {
                        ivInsertEmoji.setVisibility(View.VISIBLE);
                        ivInsertNovel.setVisibility(View.VISIBLE);
                        llParise.setVisibility(View.GONE);
                        tvSend.setVisibility(View.VISIBLE);
                        cover.setVisibility(View.VISIBLE);
                    }
                }, 20);
            }

            @Override
            public void keyBoardInvisable(int height) {
                // An empty box on keyboard close drops any sub-reply target, so the next send goes
                // to the top comment.
                if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    etComment.setHint(R.string.novel_edit_comment_hint1);
                    currentReplyCommentBean = currentCommentBean;
                }
                // The editing toolbar stays up when a panel is open, because opening a panel
                // itself hides the keyboard and fires this callback.
                if (faceLayout.getVisibility() != View.VISIBLE && menuLayout.getVisibility() != View.VISIBLE) {
                    rootView.postDelayed(new Runnable() {
                        public void run() {
                            ivInsertEmoji.setVisibility(View.GONE);
                            ivInsertNovel.setVisibility(View.GONE);
                            llParise.setVisibility(View.VISIBLE);
                            tvSend.setVisibility(View.GONE);
                            cover.setVisibility(View.GONE);
                        }
                    }, 20);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created here, before the first request below uses it.
        novelCommentCenter = new NovelCommentCenter(this);
        // On success, the verification dialog retries the same send. On cancel, it re-enables Send
        // and closes the progress dialog; a toast appears only when the cancel was automatic.
        verifyCallback = new NovelVerificationDialog.VerificationCallBack() {
            @Override
            public void verifySuccess() {
                sendComment(tvSend, currentReplyCommentBean);
            }

            @Override
            public void verifyCancel(boolean isAutoCancel) {
                tvSend.setEnabled(true);
                cancelProgressDialog();
                if (!isAutoCancel) {
                    return;
                }

                PhoneHelper.getInstance().show(R.string.verification_failed);
            }
        };

        // Loads the emoji groups independently of the comment requests.
        getEmojiData();

        // With no comment bean yet, the comment is fetched first and the replies follow in its
        // success path; otherwise the replies load directly.
        if (currentCommentBean == null) {
            getCommentContent();
        } else {
            getReplyComments();
        }
    }

    /**
     * 获取评论内容
     */
    private void getCommentContent() {
        // Marks a load as pending so onLoadMore cannot start a reply request while the top comment
        // is still unknown.
        flagLoading = true;
        // The request is built once, from the commentId read at launch.
        if (getCommentContentRequest == null) {
            getCommentContentRequest = new NovelGetCommentDetailRequest();
            getCommentContentRequest.setCommentId(commentId);
        }

        novelCommentCenter.getCommentDetail(getCommentContentRequest, new CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                // Results are applied on the UI thread and dropped if the activity is finishing.
                if (context != null && !context.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<CommentBean> commentBeanList = (List<CommentBean>) object;
                            // Takes the first returned comment. An empty result keeps any earlier
                            // value, so a refresh that returns nothing still shows the previously
                            // loaded comment.
                            if (CommunityUtils.isNotEmpty(commentBeanList)) {
                                currentCommentBean = commentBeanList.get(0);
                            }

                            // No comment at all: stop the spinners, end paging and show the empty
                            // state instead of loading replies.
                            if (currentCommentBean == null) {
                                mRefreshView.refreshComplete();
                                mLoadMoreView.loadMoreComplete();
                                mLoadMoreView.setNoMore(true);
                                mLoadingView.setProgress(false, false, "");
                                flagLoading = false;
                                return;
                            }

                            setPraiseInfo();
                            ssid = currentCommentBean.ssid;
                            // Resets paging so a refresh reloads replies from page one. On the
                            // first load the request does not exist yet and is created with page 1
                            // anyway.
                            if (getCommentsRequest != null) {
                                getCommentsRequest.setPage(1);
                            }
                            getReplyComments();
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errorcode) {
                if (context != null && !context.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshView.refreshComplete();
                            mLoadMoreView.loadMoreComplete();
                            mLoadingView.setProgress(false, true, "");
                            flagLoading = false;
                        }
                    });
                }
            }
        }, false);
    }

    /**
     * 获取评论详情数据
     */
    private void getReplyComments() {
        // The request is built on first call only, so ssid and commentId must already hold their
        // final values; later calls change only the page.
        flagLoading = true;
        if (getCommentsRequest == null) {
            getCommentsRequest = new NovelGetCommentsRequest();
            getCommentsRequest.setSsid(ssid);
            getCommentsRequest.setPage(1);
            getCommentsRequest.setPageSize(pageSize);
            getCommentsRequest.setFatherId(commentId);
            getCommentsRequest.setCommentType(1);
            getCommentsRequest.setSortType(1);
        }

        // The page is captured before the async call, so the handler still knows whether this
        // response is page one even if the request's page changes meanwhile.
        final int page = getCommentsRequest.getPage();

        novelCommentCenter.getComments(getCommentsRequest, new CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                if (context != null && !context.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            mRefreshView.refreshComplete();
                            // Errors while casting or handling the response are printed, and
                            // flagLoading is still cleared afterwards.
                            try {
                                List<CommentBean> response_list = (List<CommentBean>) object;
                                handleGetCommentsSuccess(response_list, page);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            flagLoading = false;
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errorcode) {
                if (context != null && !context.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            // The error text is visible only while the list is empty, because
                            // mLoadingView is the list's empty view.
                            mLoadingView.setProgress(false, true, R.string.msg_network_error);
                            mRefreshView.refreshComplete();
                            mLoadMoreView.loadMoreComplete();
                            flagLoading = false;
                        }
                    });
                }
            }
        }, false);
    }

    @Override
    public void onRefresh() {
        // Clears the end-of-list state, then reloads the top comment; its success path resets to
        // page one and reloads replies.
        mLoadMoreView.setNoMore(false);
        getCommentContent();
    }

    @Override
    public void onLoadMore() {
        // Ignored while a request is pending. Otherwise the page advances before the call, so
        // after page 1 a scroll to the end requests page 2.
        if (flagLoading) {
            return;
        }

        if (getCommentsRequest != null) {
            getCommentsRequest.setPage(getCommentsRequest.getPage() + 1);
        }
        getReplyComments();
    }

    /**
     * 获取评论数据回调
     */
    private void handleGetCommentsSuccess(List<CommentBean> response_list, int page) {
        // The spinner is stopped with an empty-state message, which shows only if the adapter ends
        // up empty.
        mLoadingView.setProgress(false, false, R.string.comment_empty_msg);
        mRefreshView.refreshComplete();
        mLoadMoreView.loadMoreComplete();

        // This local list shadows the field; it collects the items of this response and is
        // appended to the field at the end.
        List<CommentBean> commentBeanList = new ArrayList<>();
        if (CommunityUtils.isNotEmpty(response_list)) {
            // Page one replaces the adapter contents with the top comment followed by its replies,
            // with ad fields attached to the top comment first. Later pages append. For example, a
            // first page of 20 replies gives 21 items, and a following page of 7 ends paging.
            if (page == 1) {
                this.commentBeanList.clear();
                addHotCommentBottomAdv(currentCommentBean);
                commentBeanList.add(currentCommentBean);
                commentBeanList.addAll(response_list);
                novelCommentDetailAdapter.setList(commentBeanList);
            } else {
                commentBeanList.addAll(response_list);
                novelCommentDetailAdapter.addMoreList(commentBeanList);
            }

            // A count of one means only the top comment is shown, so the load-more footer is
            // hidden.
            if (novelCommentDetailAdapter.getItemCount() == 1) {
                mLoadMoreView.hide();
            } else {
                mLoadMoreView.show();
            }

            // A short page ends paging: with pageSize 20, a response of 19 items sets no-more.
            mLoadMoreView.setNoMore(response_list.size() < pageSize);
        } else {
            // An empty first page still shows the top comment on its own; any empty response ends
            // paging.
            if (page == 1) {
                this.commentBeanList.clear();
                addHotCommentBottomAdv(currentCommentBean);
                commentBeanList.add(currentCommentBean);
                novelCommentDetailAdapter.setList(commentBeanList);
                mLoadMoreView.hide();
            } else {
                mLoadMoreView.show();
            }

            mLoadMoreView.setNoMore(true);
        }

        // The same items are added to the field so handlePraiseSuccess can find them by id.
        this.commentBeanList.addAll(commentBeanList);
    }

    @OnClick({R2.id.iv_insert_emoji, R2.id.menu_layout, R2.id.iv_insert_novel, R2.id.tv_comment_send, R2.id.cover, R2.id.ll_parise})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_insert_emoji) {
            //设置InputMode为 【平移窗口内容使输入框可见】
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            }
            menuLayout.setVisibility(View.GONE);
            faceLayout.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_insert_novel) {
            //设置InputMode为 【平移窗口内容使输入框可见】
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            }
            faceLayout.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);
        } else if (id == R.id.menu_layout) {
            // Starts the novel search first, then hides the keyboard; the pick is inserted later
            // in onActivityResult.
            insertNovel();
            //设置InputMode为 【平移窗口内容使输入框可见】
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            }
        } else if (id == R.id.tv_comment_send) {
            sendComment(view, currentReplyCommentBean);
        } else if (id == R.id.cover) {
            // Closes every input surface and returns the bar to the praise state. An empty box
            // also resets the reply target to the top comment.
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            }
            faceLayout.setVisibility(View.GONE);
            menuLayout.setVisibility(View.GONE);
            cover.setVisibility(View.GONE);
            ivInsertEmoji.setVisibility(View.GONE);
            ivInsertNovel.setVisibility(View.GONE);
            llParise.setVisibility(View.VISIBLE);
            tvSend.setVisibility(View.GONE);
            if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                etComment.setHint(R.string.novel_edit_comment_hint1);
                currentReplyCommentBean = currentCommentBean;
            }
        } else if (id == R.id.ll_parise) {
            // Toggles praise on the top comment.
            commentAction(currentCommentBean);
        }
    }

    /**
     * 获取表情数据
     */
    private void getEmojiData() {
        // Shows the spinner, then GETs the emoji catalog with the request tagged by this activity.
        emojiLoadingView.setVisibility(View.VISIBLE);
        emojiLoadingView.setProgress(true, false, "");
        CanOkHttp.getInstance()
                .url(Constants.emoji)
                .setCacheType(0)
                .setTag(context)
                .add("time", "")
                .get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        // Success needs both a ResultBean and a parsable EmojiDataBean; in that
                        // case the spinner hides and the pager is built. Any other outcome falls
                        // through to the error state below.
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            EmojiDataBean emojiDataBean = null;
                            try {
                                emojiDataBean = JSON.parseObject(resultBean.data, EmojiDataBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (emojiDataBean != null) {
                                emojiLoadingView.setVisibility(View.GONE);

                                setupViewPager(emojiDataBean);
                                return;
                            }
                        }

                        emojiLoadingView.setProgress(false, true, "");
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        super.onFailure(code, errorCode, msg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        emojiLoadingView.setProgress(false, true, "");
                        // A network-error toast is shown only when code equals 2; other failures
                        // show only the error state.
                        if (code == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }

                    }
                });
    }

    /**
     * 初始化ViewPager
     */
    private void setupViewPager(EmojiDataBean emojiDataBean) {
        // The first two pages are fixed: the built-in expression page and a custom page created
        // with null. One more page follows for each emoji group.
        fragments.clear();

        int len = 2;
        if (emojiDataBean != null && emojiDataBean.emojilist != null && emojiDataBean.emojilist.size() != 0) {
            fragments.add(new CyanExpressionFragment());
            fragments.add(CustomExpressionFragment.newInstance(null));
            // For example, three groups give five pages and five titles, with group names at
            // indexes 2 to 4.
            len += emojiDataBean.emojilist.size();
            String[] titles = new String[len];
            for (int i = 0; i < emojiDataBean.emojilist.size(); i++) {
                EmojiBean emojiBean = emojiDataBean.emojilist.get(i);
                // Each group is given the catalog's shared emojiurl before its page is created.
                emojiBean.emojiurl = emojiDataBean.emojiurl;
                fragments.add(CustomExpressionFragment.newInstance(emojiBean));
                titles[2 + i] = emojiBean.name;
            }

            // 设置fragmentAdapter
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


            // The first tab title is a drawable resource URI rendered as an icon; the second is a
            // text label.
            titles[0] = "res:///" + R.drawable.svg_comment_emoji;
            titles[1] = getResources().getString(R.string.msg_emoticons);
            tabPager.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(100));
            tabPager.setTabs(viewPager, titles,
                    App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_nomal),
                    App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_selected)
            );
        } else {
            // With no groups, only the two fixed pages and their two titles are set up.
            String[] titles = new String[len];
            fragments.add(new CyanExpressionFragment());
            fragments.add(CustomExpressionFragment.newInstance(null));

            // 设置fragmentAdapter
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

            titles[0] = "res:///" + R.drawable.svg_comment_emoji;
            titles[1] = getResources().getString(R.string.msg_emoticons);
            tabPager.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(100));
            tabPager.setTabs(viewPager, titles,
                    App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_nomal),
                    App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_selected)
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful login or phone binding, the send that was interrupted resumes with
        // the stored reply target.
        if (requestCode == FROM_LOGIN || requestCode == FROM_BIND) {
            if (Activity.RESULT_OK != resultCode) {
                return;
            }

            sendComment(tvSend, currentReplyCommentBean);
        } else if (requestCode == FROM_SEARCH) {
            if (Activity.RESULT_OK != resultCode) {
                return;
            }

            if (data == null) {
                return;
            }

            int comicId = 0;
            if (data.hasExtra("novel_id")) {
                comicId = data.getIntExtra("novel_id", 0);
            }

            String comicName = null;
            if (data.hasExtra("novel_name")) {
                comicName = data.getStringExtra("novel_name");
            }

            // A pick needs a positive id and a non-empty name.
            if (comicId <= 0 || TextUtils.isEmpty(comicName)) {
                return;
            }
            // The length is estimated as the current text plus the name inside 《》. For example,
            // 490 chars and a 9-char name give 501, which is over the limit, so the pick is
            // rejected.
            if ((etComment.getText().toString() + "\u300A" + comicName + "\u300B").length() > 500) {
                PhoneHelper.getInstance().show(getResources().getString(R.string.novel_comment_input_limit, 500));
                return;
            }
            SpannableString spannableString = NovelFaceConversionUtil.insertNovel(context, String.valueOf(comicId), comicName);

            // The link span is inserted at the cursor, not appended.
            etComment.getText().insert(etComment.getSelectionStart(), spannableString);

        }
    }

    /**
     * 插入小说
     */
    private void insertNovel() {
        LogUtil.log(TAG, "insertNovel start.");

        // Counts existing novel links of the form [url:…]《…》, where both parts contain non-space
        // characters. At 10 or more links, the search screen is not opened.
        String comment_text = etComment.getText().toString();
        if (!TextUtils.isEmpty(comment_text)) {
            String regex = "\\[url:[\\S]+?\\]《\\S+?\\》";
            Pattern pattern = Pattern.compile(regex);
            Matcher mc = pattern.matcher(comment_text);
            int num = 0;
            while (mc.find())
                num++;
            if (num >= 10) {
                PhoneHelper.getInstance().show(R.string.insert_comic_limit);
                return;
            }
        }
        NovelSearchAddActivity.startActivityForResult(context, FROM_SEARCH);
    }

    /**
     * 提交评论
     */
    private void sendComment(final View view, CommentBean currentReplyCommentBean) {
        // Gates run in this order: login, phone binding, reply target, then text checks. Each
        // failure returns early, and the login and binding screens resume the send through
        // onActivityResult.
        LogUtil.log(TAG, "sendComment start.");

        final NovelUserBean novelUserBean = NovelUserBean.getUserBean();
        if (!checkLogin(novelUserBean)) {
            return;
        }

        if (!checkTelBind(novelUserBean)) {
            return;
        }

        // The parameter shadows the field; when it is null the reply goes to the top comment, and
        // with no top comment nothing is sent.
        if (currentReplyCommentBean == null) {
            currentReplyCommentBean = this.currentCommentBean;
            if (currentReplyCommentBean == null) {
                return;
            }
        }
        // The length check uses the trimmed text, so surrounding whitespace does not count toward
        // the 500 limit.
        final String commentContent = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(commentContent)) {
            PhoneHelper.getInstance().show(R.string.comment_input_hint1);
            return;
        } else if (commentContent.length() > 500) {
            PhoneHelper.getInstance().show(R.string.novel_comment_limit3);
            return;
        }

        //设置InputMode为 【平移窗口内容使输入框可见】
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        }
        cover.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        faceLayout.setVisibility(View.GONE);

        // Input surfaces are already closed at this point. Two or more sensitive-word hits abort
        // the send and leave the text in the box.
        if (SensitiveWordsFilter.getInstance().getFilterCount(commentContent) >= 2) {
            PhoneHelper.getInstance().show(R.string.community_sensitive_warning);
            return;
        }

        // Send stays disabled until the result callbacks or the verification callback re-enable
        // it.
        view.setEnabled(false);
        showProgressDialog(getString(R.string.msg_publishing));

        CommentPostBean commentPostBean = new CommentPostBean();
        commentPostBean.url = currentCommentBean.url;
        commentPostBean.title = currentCommentBean.title;
        commentPostBean.userid = String.valueOf(novelUserBean.Uid);
        commentPostBean.ssid = ssid;
        // The parent is always the top comment, even when the reply is aimed at a sub-reply.
        commentPostBean.fatherid = currentCommentBean.id;
        commentPostBean.content = commentContent;

        final CommentBean finalCurrentReplyCommentBean = currentReplyCommentBean;
        // Replies to a sub-reply get a {reply:“id”} prefix naming the target user, plus the reply
        // name, target id and sender name.
        if (currentReplyCommentBean.id != currentCommentBean.id) {
            String userId = String.valueOf(finalCurrentReplyCommentBean.useridentifier);
            String replayName = currentReplyCommentBean.commentUserBean.Uname;
            commentPostBean.content = "{reply:“" + userId + "”}" + commentContent;
            commentPostBean.replyName = replayName;
            commentPostBean.opreateId = finalCurrentReplyCommentBean.useridentifier;
            commentPostBean.selfName = novelUserBean.Uname;
        } else {
            commentPostBean.content = commentContent;
        }
        // The url is taken from the reply target, replacing the value copied from the top comment
        // above.
        commentPostBean.url = currentReplyCommentBean.url;
        commentPostBean.images = new ArrayList<String>();

        novelCommentCenter.doCommentSend(commentPostBean, new CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                if (context != null && !context.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            // Clears the reply target; a later send without one falls back to the
                            // top comment.
                            NovelCommentDetailActivity.this.currentReplyCommentBean = null;
                            view.setEnabled(true);
                            PhoneHelper.getInstance().show(R.string.comment_send_success);
                            etComment.setText("");
                            etComment.setHint(R.string.novel_edit_comment_hint1);
                        }
                    });
                }
            }

            @Override
            public void onFailed(final int errorcode) {
                if (context != null && !context.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Error 2005 opens the verification dialog, created once and reused.
                            // The progress dialog and the disabled Send stay as they are until
                            // verifyCallback resolves.
                            if (2005 == errorcode) {
                                if (verificationDialog == null) {
                                    verificationDialog = new NovelVerificationDialog(context);
                                    verificationDialog.setVerifyCallback(verifyCallback);
                                }
                                verificationDialog.show();
                            } else if (-11 == errorcode) {
                                cancelProgressDialog();
                                PhoneHelper.getInstance().show(R.string.submit_busy_msg1);
                                view.setEnabled(true);
                            } else {
                                cancelProgressDialog();
                                view.setEnabled(true);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 删除评论
     */
    public void commentDelete(final CommentBean commentBean) {
        // Asks for confirmation, then deletes; nothing happens for a null comment.
        if (commentBean == null) {
            return;
        }

        NovelDialog.Builder mConfirmDialog = new NovelDialog.Builder(this);

        mConfirmDialog.setMessage(R.string.novel_comment_delete);
        mConfirmDialog.setNegativeButton(R.string.novel_bookcase_select_cancel, true, new CanDialogInterface.OnClickListener() {
            @Override
            public void onClick(CanBaseDialog dialog, int which, CharSequence buttonContent, boolean isCheckData[]) {
            }
        });

        mConfirmDialog.setPositiveButton(R.string.novel_search_yes, true, new CanDialogInterface.OnClickListener() {
            @Override
            public void onClick(CanBaseDialog dialog, int which, CharSequence buttonContent, boolean isCheckData[]) {
                NovelCommentDeleteRequest novelCommentDeleteRequest = new NovelCommentDeleteRequest();
                novelCommentDeleteRequest.setCommentId(commentBean.id);
                novelCommentDeleteRequest.setSsid(commentBean.ssid);

                // The father id is sent only when deleting a reply, not the top comment itself.
                if (commentBean.id != currentCommentBean.id) {
                    novelCommentDeleteRequest.setFatherId(currentCommentBean.id);
                }

                if (!TextUtils.isEmpty(commentBean.RelateId)) {
                    novelCommentDeleteRequest.setRelateId(commentBean.RelateId);
                }

                novelCommentCenter.doCommentDelete(novelCommentDeleteRequest, new CommentAuthCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        if (context != null && !context.isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again because the activity may start finishing
                                    // between posting this runnable and running it.
                                    if (context == null || context.isFinishing()) {
                                        return;
                                    }

                                    //如果删除的是当前评论
                                    if (currentCommentBean.id == commentBean.id) {
                                        finish();
                                    } else {
                                        currentCommentBean.revertcount--;
                                        novelCommentDetailAdapter.removeItem(commentBean);
                                        novelCommentDetailAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int errorcode) {

                    }
                }, false);

            }
        });
        mConfirmDialog.show();
    }

    /**
     * Runs on the main thread; only ACTION_COMMENT_PRAISE events that carry intent_id are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case "ACTION_COMMENT_PRAISE":
                if (!intent.hasExtra("intent_id")) {
                    return;
                }
                int commentId = intent.getIntExtra("intent_id", 0);
                // intent_type selects praise (true) or unpraise (false); intent_other true means
                // only the praised flag changes and the count stays.
                handlePraiseSuccess(intent.getBooleanExtra("intent_type", false), commentId, intent.getBooleanExtra("intent_other", false));
                break;
            default:
                break;
        }
    }

    /**
     * Updates every loaded entry with the matching id. For example, a count of 5 with praise and
     * onCount false becomes 6, with issupport set to 1. The top comment's bar is refreshed when it
     * is the target.
     */
    private void handlePraiseSuccess(boolean info, int commentId, boolean onCount) {
        if (info) { // 点赞
            for (CommentBean bean : commentBeanList) {
                if (bean.id == commentId) {
                    if (!onCount) {
                        bean.supportcount++;
                    }
                    bean.issupport = 1;
                }
            }
        } else { // 取消点赞
            for (CommentBean bean : commentBeanList) {
                if (bean.id == commentId) {
                    if (!onCount) {
                        bean.supportcount--;
                    }
                    bean.issupport = 0;
                }
            }
        }

        if (commentId == currentCommentBean.id) {
            setPraiseInfo();
        }
        novelCommentDetailAdapter.notifyDataSetChanged();
    }

    /**
     * 评论点赞取消点赞
     */
    private void commentAction(final CommentBean commentBean) {
        NovelCommentPraiseRequest signRequest = new NovelCommentPraiseRequest();
        signRequest.setCommentId(commentBean.id);
        signRequest.setSsid(commentBean.ssid);
        // Requests the opposite of the current state: 1 when not praised, 0 otherwise. The
        // callbacks do nothing, so the visible state changes only when onCanBus receives the
        // praise event.
        signRequest.setStatus(commentBean.issupport == 0 ? 1 : 0);
        novelCommentCenter.doCommentPraise(signRequest, new CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailed(int errorcode) {

            }
        }, false);
    }

    /**
     * Passes when the novel user exists and is not a device account, or failing that when the app
     * user exists and is not of type "device". Otherwise the keyboard is hidden, login opens, and
     * false aborts the send.
     */
    private boolean checkLogin(NovelUserBean novelUserBean) {
        if ((novelUserBean == null || 1 == novelUserBean.mhuser_isdevice)) {
            UserBean userBean = App.getInstance().getUserBean();
            if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                }
                LoginAccountActivity.startActivityForResult(context, FROM_LOGIN);
                return false;
            }
        }

        return true;
    }

    /**
     * Passes when either the novel user or the app user has its ismkxq flag set to 1; otherwise
     * the binding flow starts with FROM_BIND and the send aborts.
     */
    private boolean checkTelBind(NovelUserBean novelUserBean) {
        if (novelUserBean == null || 1 != novelUserBean.mhuser_ismkxq) {
            UserBean userBean = App.getInstance().getUserBean();
            if (userBean == null || userBean.ismkxq != 1) {
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                }
                UVerificationBindHelper uVerificationBindHelper = new UVerificationBindHelper(null, context, null);
                uVerificationBindHelper.setRequestCode(FROM_BIND);
                uVerificationBindHelper.bindPhoneAuth();
                return false;
            }
        }
        return true;
    }

    /**
     * 设置顶部评论数据
     */
    private void setPraiseInfo() {
        // The bar shows the yellow icon and primary color when issupport is 1, and gray otherwise;
        // the count is formatted by Utils.getStringByLongNumber.
        if (currentCommentBean == null) {
            return;
        }

        ivParise.setImageResource(1 == currentCommentBean.issupport ? R.mipmap.ico_thumbs_up_yellow : R.mipmap.ico_thumbs_up_gray);
        tvParise.setText(Utils.getStringByLongNumber(currentCommentBean.supportcount));
        tvParise.setTextColor(1 == currentCommentBean.issupport ? getResources().getColor(R.color.novelColorPrimary) : getResources().getColor(R.color.themeBlack9));
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling runs.
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Ends the registration made in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 添加热评底部广告
     */
    public void addHotCommentBottomAdv(CommentBean commentBean) {
        // Copies the cached ad placement onto the top comment as a single ad at position 0, tagged
        // with the novel's ssid as a string. Without a cached ad, the comment is left unchanged.
        if (commentBean == null){
            return;
        }
        //添加热评底部广告
        if (openAdvBean != null){
            commentBean.sdkType = openAdvBean.sdkType;
            commentBean.advertiseSdkPlaceId = openAdvBean.advertiseSdkPlaceId;
            commentBean.sdkAdvPosition = 0;
            commentBean.sdkAdvNum = 1;
            commentBean.umengAdvId = openAdvBean.getAdvID();
            commentBean.umengAdvType = openAdvBean.umengAdvType;
            commentBean.umengAdvPostion = openAdvBean.umengAdvPostion;
            commentBean.umengNovelId = "" + ssid;
        }
    }
}
