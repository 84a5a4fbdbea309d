/*
 * Shows a novel's pinned comments and then its hot comments in a bottom sheet, with ad placeholder
 * rows spliced in at positions the server gives. show() resets paging, registers on EventBus and
 * fetches pinned pages; once pinned paging ends, the hot request is chained in the same callback,
 * and later pages come through onLoadMore. Each success appends to a per-source list and to
 * allCommentList, then rebuilds the adapter list through computeAdv. EventBus intents for praise
 * and delete patch the cached beans in place, and dismissing resets the adapter and unregisters.
 * setData should run before the first show, because each request copies ssid and chapterId only
 * when it is first built.
 */
package com.raldazo.novel.view.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.adapter.NovelHotCommentAdapter;
import com.raldazo.novel.ui.comment.NovelCommentActivity;
import com.raldazo.novel.ui.comment.NovelCommentDetailActivity;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter.CommentAuthCallback;
import com.raldazo.novel.ui.comment.logic.NovelCommentCenter;
import com.raldazo.novel.ui.comment.logic.request.NovelCommentDeleteRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelCommentPraiseRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelGetHotCommentsRequest;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 小说热门评论dialog
 * */
public class NovelCommentHotDialog extends BaseBottomSheetDialog implements CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    private final String TAG = "NovelCommentHotDialog";
    @BindView(R.id.canContentView)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.loadingView)
    NovelProgressLoadingView loadingView;
    @BindView(R.id.loadMoreView)
    LoadMoreView loadMoreView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.cover)
    View cover;

    /**
     * Page length is also the end-of-data test: a source whose response holds fewer than pageSize
     * items, or none, is treated as complete.
     */
    private int pageSize = 20;
    private NovelHotCommentAdapter commentAdapter;
    private NovelCommentCenter commentAuthCenter;
    private LinearLayoutManagerFix linearLayoutManager;
    private int ssid;
    private int chapterId;
    private BaseActivity mContext;
    /**
     * Set when the last hot page has arrived; it also drives the "no more" footer, including after
     * failures.
     */
    private boolean flagHotComplete;
    private boolean flagTopComplete;
    /**
     * True while a page request is in flight, so onLoadMore ignores scroll triggers until a
     * success or failure handler clears it.
     */
    private boolean flagLoading;
    private ArrayList<CommentBean> topComments = new ArrayList<CommentBean>();
    private ArrayList<CommentBean> hotComments = new ArrayList<CommentBean>();
    /**
     * Pinned comments followed by hot comments, in arrival order, with no ads. computeAdv copies
     * this list, so it is the single source for the adapter; the adapter rows hold the same bean
     * objects as topComments and hotComments.
     */
    private ArrayList<CommentBean> allCommentList = new ArrayList<CommentBean>();
    private NovelGetHotCommentsRequest getTopCommentsRequest;
    private NovelGetHotCommentsRequest getHotCommentsRequest;
    private OpenAdvBean openAdvBean;
    private String title;
    private String url;

    public NovelCommentHotDialog(BaseActivity context) {
        super(context);
        init(context);
    }


    public NovelCommentHotDialog(BaseActivity context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected NovelCommentHotDialog(BaseActivity context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(BaseActivity context) {
        this.mContext = context;
        // Inflated with no parent, so the layout's own root attributes decide its size until
        // initView adjusts the sheet container.
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.novel_dialog_hot_comment, null));
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    public void setData(int ssid, int chapterId,String title, String url) {
        this.ssid = ssid;
        this.chapterId = chapterId;
        this.title=title;
        this.url=url;
    }

    private void initView() {
        // The standard bottom-sheet container view; it may be absent, hence the null checks before
        // resizing it and setting its background.
        View view = findViewById(R.id.design_bottom_sheet);
        // 设置全屏高度
        if (Utils.isMaxLOLLIPOP()) {
            // The sheet container is stretched to the full screen height only when this API check
            // passes; otherwise it keeps its default height.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int screenHeight=mContext.getScreenHeight();
            if (view != null) {
               ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height =screenHeight ;
                view.setLayoutParams(params);
            }
        }
        cover.setVisibility(View.GONE);
        if(view!=null) {
            view.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.novel_shape_hot_comment_bg));
        }
        // chapterId is still 0 at this point, because init runs inside the constructor and setData
        // can only be called afterwards.
        commentAdapter = new NovelHotCommentAdapter(canContentView, chapterId);
        linearLayoutManager = new LinearLayoutManagerFix(mContext);
        canContentView.setLayoutManager(linearLayoutManager);
        canContentView.setAdapter(commentAdapter);
        // The same busy state is reapplied at every fresh load; while the adapter is empty, this
        // view stands in as the list's empty view.
        loadingView.setProgress(true, false, "");
        canContentView.setEmptyView(loadingView);
        loadMoreView.getTextView().setText(mContext.getString(R.string.novel_empty_no_more));
        loadMoreView.setLoadMoreListener(this);
        // The footer only fires onLoadMore after it is attached to the list.
        loadMoreView.attachTo(canContentView, false);
        // The ad config arrives asynchronously. If it lands after a page has been shown, the ads
        // appear only at the next computeAdv rebuild, such as the next page or a delete.
        AdvUpHelper.getInstance().getSDKNovelCommentHot(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object obAdv) {
                if (obAdv instanceof OpenAdvBean)
                    openAdvBean = (OpenAdvBean) obAdv;
            }
        });
    }

    private void initListener() {
        loadMoreView.setLoadMoreListener(this);
        // Retry always restarts from the pinned request, at whatever page it currently holds; a
        // failed page was already rolled back in onFailed.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                getTopComments();
            }
        });
        //dialog 关闭回调
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (commentAdapter != null) {
                    // Reset on every dismiss; show() also clears the adapter, so reopening starts
                    // empty either way.
                    commentAdapter.reSet();
                }
                if (EventBus.getDefault().isRegistered(NovelCommentHotDialog.this)) {
                    EventBus.getDefault().unregister(NovelCommentHotDialog.this);
                }
            }
        });
        commentAdapter.setItemListener(new NovelHotCommentAdapter.ItemClickListener() {
            @Override
            public void deleteItem(CommentBean mhcommentBean) {
                commentDelete(mhcommentBean);
            }

            @Override
            public void itemChapterInfo(CommentBean comment) {
                // RelateId is parsed as an int here, so it must hold a decimal number string.
                NovelCommentActivity.startActivity(mContext, title, comment.ssid, Integer.valueOf(comment.RelateId), comment.relateInfo);
            }
        });
        commentAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Position indexes the adapter list, which includes ad rows, so the bean may be an
                // ad placeholder rather than a comment.
                CommentBean commentBean = commentAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_parise:
                        commentPraise(commentBean);
                        break;
                    case R.id.tv_content:
                    case R.id.ll_item:
                        if(commentBean==null){
                            return;
                        }
                        // A positive chapterId selects the chapter-scoped overload of the detail
                        // screen; 0 opens the detail screen without a chapter.
                        if (chapterId > 0) {
                          NovelCommentDetailActivity.startActivity(mContext, commentBean,chapterId);
                        } else {
                            NovelCommentDetailActivity.startActivity(mContext,  commentBean);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        if (flagLoading) return;
        // Pinned pages are exhausted before any hot page is asked for. For example, if pinned page
        // 1 returned a full 20 items, the next scroll asks for pinned page 2.
        if (!flagTopComplete) {
            // Safe only after show(): getTopComments creates getTopCommentsRequest, and
            // flagTopComplete stays false until a pinned response arrives.
            int page = getTopCommentsRequest.getPage();
            getTopCommentsRequest.setPage(++page);
            getTopComments();
        } else if (!flagHotComplete) {
            int page = getHotCommentsRequest.getPage();
            getHotCommentsRequest.setPage(++page);
            getHotComments();
        }
    }

    @Override
    public void show() {
        super.show();
        // Registration is tied to visibility: show registers and the dismiss listener unregisters,
        // so events only arrive while the sheet is open.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadingView.setProgress(true, false, "");
        flagHotComplete = false;
        flagTopComplete = false;
        loadMoreView.setNoMore(false);
        // Requests survive between showings, so only their page is reset; ssid and relate id keep
        // the values from when each request was first built.
        if (getTopCommentsRequest != null) {
            getTopCommentsRequest.setPage(1);
        }
        if (getHotCommentsRequest != null) {
            getHotCommentsRequest.setPage(1);
        }
        hotComments.clear();
        topComments.clear();
        allCommentList.clear();
        // Everything is cleared before the first fetch, so a reopened sheet never merges stale
        // pages with new ones.
        commentAdapter.clear();
        getTopComments();
    }

    /**
     * 加载置顶评论数据
     */

    private void getTopComments() {
        LogUtil.log(TAG, "getTopComments start");
        // Set here and cleared only by the failure handler or a handler that does not chain
        // another request.
        flagLoading = true;
        if (commentAuthCenter == null) {
            // Created on first use and reused by the praise and delete calls, which rely on it
            // existing.
            commentAuthCenter = new NovelCommentCenter(mContext);
        }
        if (getTopCommentsRequest == null) {
            getTopCommentsRequest = new NovelGetHotCommentsRequest();
            getTopCommentsRequest.setSsid(ssid);
            // The pinned and hot requests differ only in content type, 1 here and 2 for the hot
            // request; both filter by chapter only when a chapter id was set.
            getTopCommentsRequest.setContentType(1);
            getTopCommentsRequest.setPage(1);
            getTopCommentsRequest.setPageSize(pageSize);
            if (chapterId > 0) {
                getTopCommentsRequest.setRelateId(String.valueOf(chapterId));
            }
        }

        commentAuthCenter.getHotComments(getTopCommentsRequest, new CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                // Responses arriving after dismissal or while the activity is closing are dropped
                // without touching views.
                if (mContext == null || mContext.isFinishing() || !isShowing()) return;
                final List<CommentBean> commentBeans = (List<CommentBean>) object;
                // Callbacks may arrive off the main thread, so all view and list updates are
                // posted to the UI thread.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleGetTopCommentsSuccess(commentBeans);
                    }
                });
            }

            @Override
            public void onFailed(int status) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                        // Switches the loading view to its error state with the retry action; it
                        // is only visible while the list is still empty.
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                        loadMoreView.loadMoreComplete();
                        // Rolls back the page that onLoadMore advanced, so the next attempt asks
                        // for the same page again. For example, page 3 fails, the request goes
                        // back to 2, and the next scroll asks for 3 again. Page 1 is never
                        // lowered.
                        if (getTopCommentsRequest.getPage() > 1) {
                            getTopCommentsRequest.setPage(getTopCommentsRequest.getPage() - 1);
                        }
                        // Keeps the footer consistent with the hot flag, which is still false
                        // while pinned pages are loading.
                        loadMoreView.setNoMore(flagHotComplete);
                        flagLoading = false;
                    }
                });

            }
        },false);
    }

    /**
     * 加载热评评论数据
     */

    private void getHotComments() {
        LogUtil.log(TAG, "getHotComments start");
        flagLoading = true;
        if (getHotCommentsRequest == null) {
            getHotCommentsRequest = new NovelGetHotCommentsRequest();
            getHotCommentsRequest.setSsid(ssid);
            getHotCommentsRequest.setContentType(2);
            getHotCommentsRequest.setPage(1);
            getHotCommentsRequest.setPageSize(pageSize);
            if (chapterId > 0) {
                getHotCommentsRequest.setRelateId(String.valueOf(chapterId));
            }
        }
        // Uses the center built by getTopComments, which always runs before this method in the
        // chaining order.
        commentAuthCenter.getHotComments(getHotCommentsRequest, new CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
                if (mContext == null || mContext.isFinishing() || !isShowing()) return;
                final List<CommentBean> commentBeans = (List<CommentBean>) object;
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleGetHotCommentsSuccess(commentBeans);
                    }
                });
            }

            @Override
            public void onFailed(int status) {
                // Unlike success, failure is also ignored here once the sheet is hidden, so
                // flagLoading stays set until the next show restarts loading.
                if (mContext == null || mContext.isFinishing() || !isShowing()) return;
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                        loadMoreView.loadMoreComplete();
                        if (getHotCommentsRequest.getPage() > 1) {
                            getHotCommentsRequest.setPage(getHotCommentsRequest.getPage() - 1);
                        }
                        loadMoreView.setNoMore(flagHotComplete);
                        flagLoading = false;
                    }
                });
            }
        },false);
    }

    /**
     * 请求置顶评论数据回调
     */
    private void handleGetTopCommentsSuccess(List<CommentBean> commentBeans) {
        LogUtil.log(TAG, "handleGetTopCommentsSuccess start");
        boolean flagEmpty = CommunityUtils.isEmpty(commentBeans);
        // For example, 20 items with pageSize 20 leave pinned paging open; 7 items, an empty list
        // or null close it.
        flagTopComplete = flagEmpty || commentBeans.size() < pageSize;
        if (!flagEmpty) {
            // Appended to both lists: topComments for in-place praise and reply patching, and
            // allCommentList for rebuilding adapter rows.
            topComments.addAll(commentBeans);
            allCommentList.addAll(commentBeans);
            commentAdapter.setList(computeAdv());
            loadingView.setProgress(false, false, "");
            loadMoreView.loadMoreComplete();
        }
        // When pinned paging ends, the first hot page is requested at once, and flagLoading stays
        // true across the hand-off. If pinned returned nothing, the loading view stays busy until
        // the hot response.
        if (flagTopComplete) {
            getHotComments();
        } else {
            flagLoading = false;
        }
    }


    /**
     * 请求热门评论数据回调
     */
    private void handleGetHotCommentsSuccess(List<CommentBean> commentBeans) {
        LogUtil.log(TAG, "handleGetHotCommentsSuccess start");
        boolean flagEmpty = CommunityUtils.isEmpty(commentBeans);
        flagHotComplete = flagEmpty || commentBeans.size() < pageSize;
        if (!flagEmpty) {
            hotComments.addAll(commentBeans);
            allCommentList.addAll(commentBeans);
            // The adapter's whole list is replaced by a fresh ad-spliced copy, so ad positions are
            // recomputed over all comments loaded so far.
            commentAdapter.setList(computeAdv());
        }
        // Unlike the pinned handler, this hides the loading view even when nothing came back,
        // because the hot source is the last one.
        loadingView.setProgress(false, false, "");
        loadMoreView.loadMoreComplete();
        loadMoreView.setNoMore(flagHotComplete);
        flagLoading = false;
    }

    /**
     * 点赞评论
     *
     * @param item   点赞评论项
     */
    private void commentPraise(CommentBean item) {
        if (!checkLogin()) return;
        if (commentAuthCenter == null) {
            commentAuthCenter = new NovelCommentCenter(mContext);
        }
        NovelCommentPraiseRequest request = new NovelCommentPraiseRequest();
        request.setCommentId(item.id);
        request.setSsid(item.ssid);
        // Toggles the praise: an unpraised comment (issupport 0) sends status 1, and any other
        // value sends 0. Local counts change only when the praise event arrives through EventBus.
        request.setStatus(item.issupport == 0 ? 1 : 0);
        commentAuthCenter.doCommentPraise(request, new CommentAuthCallback() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFailed(int status) {
            }
        },false);
    }

    /**
     * 删除评论
     *
     * @param item   删除评论项
     */
    private void commentDelete(final CommentBean item) {
        if(item==null){
            return;
        }
        // Deletion is confirmed first. The list changes only when an ACTION_COMMENT_DELETE event
        // arrives, not when this request returns.
        new NovelDialog.Builder(mContext)
                .setMessage(R.string.novel_comment_delete)
                .setNegativeButton(R.string.novel_bookcase_select_cancel, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int position, CharSequence text, boolean[] checkItems) {
                    }
                })
                .setPositiveButton(R.string.novel_search_yes, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int position, CharSequence text, boolean[] checkItems) {
                        NovelCommentDeleteRequest request = new NovelCommentDeleteRequest();
                        request.setCommentId(item.id);
                        request.setSsid(item.ssid);
                        // The relate id is sent only when the comment has one.
                        if (!TextUtils.isEmpty(item.RelateId)) {
                            request.setRelateId(item.RelateId);
                        }
                        // Relies on commentAuthCenter having been created by getTopComments, which
                        // show() always triggers.
                        commentAuthCenter.doCommentDelete(request, new CommentAuthCallback() {
                            @Override
                            public void onSuccess(Object object) {
                            }

                            @Override
                            public void onFailed(int status) {
                            }
                        },false);
                    }
                }).show();

    }

    /**
     * eventbus事件回调处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Intents without an action are ignored; unknown actions fall through the switch without
        // effect.
        String action = intent.getAction();
        if (action == null) return;
        final int id;
        switch (action) {
            case "ACTION_COMMENT_PRAISE":
                if (mContext == null || mContext.isFinishing() || !isShowing()) return;
                // The id extra is required, so the default 0 passed to getIntExtra is never used
                // for a lookup.
                if (!intent.hasExtra("intent_id")) return;
                id = intent.getIntExtra("intent_id", 0);
                boolean type = intent.getBooleanExtra("intent_type", false);
                boolean isOther = intent.getBooleanExtra("intent_other", false);
                handlePraiseSuccess(type, id, isOther);
                // The rows share bean objects with topComments and hotComments, so a refresh is
                // enough to show the patched counts.
                commentAdapter.notifyDataSetChanged();
                break;
            case "ACTION_COMMENT_DELETE":
                if (mContext == null || mContext.isFinishing() || !isShowing()) return;
                if (!intent.hasExtra("intent_id")) return;
                id = intent.getIntExtra("intent_id", 0);
                // Delete rebuilds the list through computeAdv rather than notifying, because the
                // row count and ad positions change.
                handleDeleteSuccess(id);
                break;
        }
    }

    /**
     * 点赞评论 eventbus回调
     */
    private void handlePraiseSuccess(boolean type, int id, boolean other) {
        // A true type marks the comment as praised, and false as unpraised. The count moves only
        // when other is false, for example 5 becoming 6 on a praise or 4 on an unpraise; with
        // other true, only issupport changes.
        if (type) {
            for (CommentBean comment : topComments) {
                if (comment.id == id) {
                    comment.issupport = 1;
                    if (!other) {
                        comment.supportcount++;
                    }
                }
            }
            for (CommentBean comment : hotComments) {
                if (comment.id == id) {
                    comment.issupport = 1;
                    if (!other) {
                        comment.supportcount++;
                    }
                }
            }
        } else {
            for (CommentBean comment : topComments) {
                if (comment.id == id) {
                    comment.issupport = 0;
                    if (!other) {
                        comment.supportcount--;
                    }
                }
            }
            for (CommentBean comment : hotComments) {
                if (comment.id == id) {
                    comment.issupport = 0;
                    if (!other) {
                        comment.supportcount--;
                    }
                }
            }
        }
    }


    /**
     * 删除评论 eventbus回调
     */
    private void handleDeleteSuccess(int id) {
        //删除所有评论中数据，并更新
        CommentBean deletedComment = null;
        // Every bean with a matching id is removed from allCommentList. topComments and
        // hotComments keep their references, which only the praise and reply patching loops read.
        Iterator<CommentBean> currentItr = allCommentList.iterator();
        while (currentItr.hasNext()) {
            CommentBean comment = currentItr.next();
            if (id == comment.id) {
                deletedComment = comment;
                currentItr.remove();
            }
        }
        // No match means nothing changed, so the adapter is left as it is.
        if (deletedComment == null) return;
        commentAdapter.setList(computeAdv());
    }

    /**
     * 评论回复 eventbus回调
     */
    private void handleReplySuccess(int id) {
        // Adds one to the reply count of each matching bean in both lists, then refreshes only
        // when something matched.
        CommentBean replyComment = null;
        for (CommentBean comment : topComments) {
            if (id == comment.id) {
                comment.revertcount++;
                replyComment = comment;
            }
        }
        for (CommentBean comment : hotComments) {
            if (id == comment.id) {
                comment.revertcount++;
                replyComment = comment;
            }
        }
        if (replyComment == null) return;
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * 判断是否登录，未登录则跳转登录页
     */
    private boolean checkLogin() {
        // A device-only account does not count as logged in: either the novel user flag
        // mhuser_isdevice is 1 or the app user type is "device", compared ignoring case.
        NovelUserBean bean = NovelUserBean.getUserBean();
        if (bean != null && bean.mhuser_isdevice != 1)
            return true;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && !"device".equalsIgnoreCase(userBean.type))
            return true;
        // Returns false after starting the login screen, so the caller drops the praise instead of
        // queueing it.
        LoginAccountUpActivity.startActivity(mContext);
        return false;
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }


    /**
     * 按后台返回的广告位置插入广告项
     */
    public List<CommentBean> computeAdv() {
        List<CommentBean> list = new ArrayList<CommentBean>();
        // With no comments, this returns allCommentList itself rather than a copy, and no ads are
        // added.
        if (allCommentList == null || allCommentList.size() == 0) return allCommentList;
        list.addAll(allCommentList);
        if (openAdvBean == null) return list;
        //解析后台返回广告位置
        List<Integer> positions = AdvUpHelper.splitOutAdvertise(openAdvBean.outAdvertisePlace);
        if (positions == null || positions.isEmpty()) return list;
        int index = 0;//已插入广告计数
        // Positions are 1-based and are applied in the order given, so each one counts earlier
        // ads. For example, [3, 8] over 10 comments puts ads at rows 3 and 8 of the final list. A
        // position larger than the comment count, or one at or below 0, is skipped.
        for (Integer position : positions) {
            // Checked against the comment count, which never exceeds the growing list's size, so
            // add(position - 1) always stays in bounds.
            if (position > 0 && allCommentList.size() >= position) {
                CommentBean bean = new CommentBean();
                bean.sdkType = openAdvBean.sdkType;
                bean.advertiseSdkPlaceId = openAdvBean.advertiseSdkPlaceId;
                // The index counts only the ads actually inserted, while sdkAdvNum is the total
                // number of configured positions, including skipped ones.
                bean.sdkAdvPosition = index;
                bean.sdkAdvNum = positions.size();
                bean.umengAdvId = openAdvBean.getAdvID();
                bean.umengAdvType = openAdvBean.umengAdvType;
                bean.umengAdvPostion = openAdvBean.umengAdvPostion;
                bean.umengNovelId = ssid + "";
                list.add(position - 1, bean);
                index++;
            }
        }
        return list;
    }
}
