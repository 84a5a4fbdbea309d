/*
 * Shows, in a bottom-sheet dialog, the pinned comments (request contentType 1) followed by the hot
 * comments (contentType 2) of the content given to setData. show() resets paging, lists and
 * adapter, then loads top pages; a top page shorter than pageSize chains straight into the first
 * hot page. After that, onLoadMore pages whichever list is not yet complete. flagLoading keeps two
 * loads from overlapping. The dialog is registered on the default EventBus while shown and
 * unregistered on dismiss, so praise and delete broadcasts update the lists in place. setData must
 * come before the first show, because each request object copies those fields once and is then
 * reused.
 */
package com.raldazo.icartoon.ui.comment;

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
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.adapter.HotCommentAdapter;
import com.raldazo.icartoon.ui.comment.request.CommentDeleteRequest;
import com.raldazo.icartoon.ui.comment.request.CommentPraiseRequest;
import com.raldazo.icartoon.ui.comment.request.GetHotCommentsRequest;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CommentDeleteDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热门评论
 *
 */
public class CommentHotDialog extends BaseBottomSheetDialog implements CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    private final String TAG = "CommentHotDialog";
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loading_view)
    ProgressLoadingView loadingView;
    @BindView(R.id.load_more_view)
    LoadMoreView loadMoreView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.cover)
    View cover;
    private LinearLayoutManagerFix linearLayoutManager;

    private BaseActivity mContext;

    private String title;

    private CommentAuthCenter commentAuthCenter;

    /**
     * Set true when a top or hot request starts; cleared on failure, on a top page that leaves
     * more pages, or when the hot handler finishes.
     */
    private boolean flagLoading;
    private boolean flagTopComplete;//置顶加载完成
    private boolean flagHotComplete;//热评加载完成

    //分页参数（置顶和普通）
    private GetHotCommentsRequest getTopCommentsRequest;//置顶评论参数实体
    /**
     * Also the end-of-list threshold: a page returning fewer items than this marks its list
     * complete.
     */
    private int pageSize = 20;//每页评论数
    //热评
    private GetHotCommentsRequest getHotCommentsRequest;//热评评论参数实体

    /**
     * Mirrors what the adapter shows, top comments first and then hot comments;
     * handleDeleteSuccess rebuilds the adapter from these two lists.
     */
    private ArrayList<CommentBean> topComments = new ArrayList<>();//置顶评论
    private ArrayList<CommentBean> hotComments = new ArrayList<>();//热评评论

    //参数
    private long ssid;
    private int ssidType;
    private String relateId;
    private String url;
    private HotCommentAdapter commentAdapter;
    /**
     * initView runs from the constructor before any setter, so there it still reads false; later
     * values reach the adapter through setChapterComment.
     */
    private boolean isChapterComment;;

    public CommentHotDialog(BaseActivity context) {
        super(context);
        init(context);
    }

    public CommentHotDialog(BaseActivity context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected CommentHotDialog(BaseActivity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * setContentView must precede binding so the views exist, and initView must precede
     * initListener because the listeners are set on the commentAdapter that initView creates.
     */
    private void init(BaseActivity context) {
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_hot_comment, null);
        setContentView(view);
        ButterKnife.bind(this);
        initView();
        initListener();

    }

    /**
     * 设置数据
     *
     * @param ssid     内容ID
     * @param ssidType 内容类型
     * @param title    内容标题
     * @param url      内容url
     */
    public void setData(long ssid, int ssidType, String relateId, String title, String url) {
        // Only stores the values; the request objects built on the first load copy them and are
        // not rebuilt by later calls.
        this.ssid = ssid;
        this.ssidType = ssidType;
        this.relateId = relateId;
        this.title = title;
        this.url = url;
    }


    private void initView() {
        // The sheet container may not be found, hence the null checks before resizing it and
        // setting its background.
        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        // On devices where isMaxLOLLIPOP holds, the sheet is stretched to the full screen height,
        // minus the status bar height when PlatformBean.isIym(); for example a 1920 screen with a
        // 60 status bar gives 1860.
        if (Utils.isMaxLOLLIPOP()) {
           getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int screenHeight = mContext.getScreenHeight();
            if(bottomSheet!=null){
                ViewGroup.LayoutParams layoutParams= bottomSheet.getLayoutParams();
                layoutParams.height=screenHeight;
                if(PlatformBean.isIym()){
                    layoutParams.height= (layoutParams.height-mContext.getStatusBarHeight()) ;
                }
                bottomSheet.setLayoutParams(layoutParams);
            }
        }
        cover.setVisibility(View.GONE);

        if(bottomSheet!=null) {
            bottomSheet.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_hot_comment_bg));
        }
        commentAdapter = new HotCommentAdapter(canContentView);
        commentAdapter.setChapterComment(isChapterComment);
        linearLayoutManager=new LinearLayoutManagerFix(mContext);
        canContentView.setLayoutManager(linearLayoutManager);
        canContentView.setAdapter(commentAdapter);
        // The progress view is the recycler's empty view, so it shows until the adapter has items.
        loadingView.setProgress(true, false, "");
        canContentView.setEmptyView(loadingView);
        loadMoreView.setLoadMoreListener(this);
         // The load-more view is attached to the recycler so that scrolling to the end calls
         // onLoadMore.
         loadMoreView.attachTo(canContentView,false);
    }

    private void initListener() {
        loadMoreView.setLoadMoreListener(this);
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads the top list at its current page; the failure handler has already
                // stepped that page back.
                loadingView.setProgress(true, false, "");
                getTopComments();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The guard matches the guarded register in show().
                if(EventBus.getDefault().isRegistered(CommentHotDialog.this)){
                    EventBus.getDefault().unregister(CommentHotDialog.this);
                }
            }
        });

        commentAdapter.setItemListener(new HotCommentAdapter.ItemClickListener() {
            @Override
            public void deleteItem(CommentBean item) {
                commentDel(item);
            }

            @Override
            public void itemChapterInfo(CommentBean item) {
                // When the dialog was opened with a relateId, tapping an item's chapter info does
                // nothing.
                if(!TextUtils.isEmpty(relateId)){
                  return;
                }
                NewCommentActivity.startActivity(mContext,0L,item.title,0,String.valueOf(item.ssid),item.RelateId,item.relateInfo,item.url,0);
            }
        });

        //点击评论的点赞与跳转评论详情
        commentAdapter.setOnItemListener(new CanOnItemListener() {

            @Override
            public void onItemChildClick(View view, int position) {

                CommentBean bean = commentAdapter.getItem( position);

                switch (view.getId()) {
                    case R.id.ll_parise://点赞（点赞和取消在一起）
                        // Without a logged-in user the login screen opens instead of sending the
                        // praise request.
                        if (App.getInstance().getUserBean() == null) {
                            LoginAccountActivity.startActivity(mContext, "");
                        } else {
                            commentPraise(bean);
                        }
                        break;
                    case R.id.tv_content:
                    case R.id.ll_item:
                        if (bean == null)
                            return;
                        // The content id is passed only for ssidType 0, cast to int; for example
                        // ssidType 0 with ssid 1234 gives 1234, while any other type gives 0.
                        int isql_cid = 0;
                        if (ssidType == 0) isql_cid = (int) ssid;
                        if(!TextUtils.isEmpty(relateId)){
                            NewCommentDetailActivity.startActivity(mContext, ssidType, isql_cid, bean,relateId);
                        }else{
                            NewCommentDetailActivity.startActivity(mContext, ssidType, isql_cid, bean);
                        }
                        break;

                }
            }
        });

    }

    @Override
    public void onLoadMore() {
        // Top pages are fetched until that list is complete, then hot pages; once both are
        // complete nothing happens. The page is advanced before the request, and a failure steps
        // it back.
        if (flagLoading) return;
        if (!flagTopComplete) {
            int page = getTopCommentsRequest.getPage();
            getTopCommentsRequest.setPage(page + 1);
            getTopComments();
        } else if (!flagHotComplete) {
            int page = getHotCommentsRequest.getPage();
            getHotCommentsRequest.setPage(page +1);
            getHotComments();
        }
    }

    @Override
    public void show() {
        super.show();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        loadingView.setProgress(true, false, "");
        // Resetting both flags, the pages and the lists makes each opening start from the first
        // top page; a request that does not exist yet will be created at page 1.
        flagHotComplete = false;
        flagTopComplete = false;
        loadMoreView.setNoMore(false);
        if (getTopCommentsRequest != null) getTopCommentsRequest.setPage(1);
        if (getHotCommentsRequest != null) getHotCommentsRequest.setPage(1);
        hotComments.clear();
        topComments.clear();
        commentAdapter.clear();
        getTopComments();
    }

    /**
     * 获取置顶评论
     */
    private void getTopComments() {
        LogUtil.log(TAG, "getTopComments start");
        // The auth center is created here, and getHotComments relies on that, since it is reached
        // only after a top request has succeeded.
        flagLoading = true;
        if (commentAuthCenter == null)
            commentAuthCenter = new CommentAuthCenter(mContext);

        if (getTopCommentsRequest == null) {
            getTopCommentsRequest = new GetHotCommentsRequest();
            getTopCommentsRequest.setSsid(ssid);
            getTopCommentsRequest.setSsidType(ssidType);
            // Content type 1 selects pinned comments; getHotComments builds the same request with
            // type 2.
            getTopCommentsRequest.setContentType(1);
            getTopCommentsRequest.setPage(1);
            getTopCommentsRequest.setPageSize(pageSize);
            if(!TextUtils.isEmpty(relateId)){
                getTopCommentsRequest.setRelateId(relateId);
            }
        }

        commentAuthCenter.getHotComments(getTopCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object response) {
                // Results are dropped when the activity is finishing or the dialog is hidden.
                if (mContext != null && !mContext.isFinishing() && isShowing()) {
                    handleGetTopCommentsSuccess((List<CommentBean>) response);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (mContext != null && !mContext.isFinishing() && isShowing()) {
                    loadingView.setProgress(false, true, R.string.msg_network_error);
                    loadMoreView.loadMoreComplete();
                    loadMoreView.setNoMore(flagHotComplete);
                    int page = getTopCommentsRequest.getPage();
                    // Rolling back the page lets the next load retry the same page; for example a
                    // failed page 3 returns to 2, so the next onLoadMore asks for 3 again. The
                    // page never goes below 1.
                    if (page > 1) getTopCommentsRequest.setPage(page - 1);
                    flagLoading = false;
                }
            }
        });
    }

    /**
     * 获取热门评论
     */
    private void getHotComments() {
        LogUtil.log(TAG, "getHotComments start");
        flagLoading = true;
        if (getHotCommentsRequest == null) {
            getHotCommentsRequest = new GetHotCommentsRequest();
            getHotCommentsRequest.setSsid(ssid);
            getHotCommentsRequest.setSsidType(ssidType);
            getHotCommentsRequest.setContentType(2);
            getHotCommentsRequest.setPage(1);
            getHotCommentsRequest.setPageSize(pageSize);
            if(!TextUtils.isEmpty(relateId)){
                getHotCommentsRequest.setRelateId(relateId);
            }
        }
        // commentAuthCenter is not null-checked here because getTopComments always runs first and
        // creates it.
        commentAuthCenter.getHotComments(getHotCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object response) {
                if (mContext != null && !mContext.isFinishing() && isShowing()) {
                    handleGetHotCommentsSuccess((List<CommentBean>) response);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (mContext != null && !mContext.isFinishing() && isShowing()) {
                    loadingView.setProgress(false, true, R.string.msg_network_error);
                    loadMoreView.loadMoreComplete();
                    loadMoreView.setNoMore(flagHotComplete);
                    int page = getHotCommentsRequest.getPage();
                    // Same rollback as for top pages, so a retry asks for the failed hot page
                    // again.
                    if (page > 1) getHotCommentsRequest.setPage(page - 1);
                    flagLoading = false;
                }
            }
        });
    }

    private void handleGetTopCommentsSuccess(List<CommentBean> response) {
        LogUtil.log(TAG, "handleGetTopCommentsSuccess start");
        boolean isEmpty = CommunityUtils.isEmpty(response);
        // With pageSize 20, a page of 20 leaves more to load, while 7 items or an empty result
        // marks the top list complete.
        flagTopComplete = isEmpty || response.size() < pageSize;
        if (!isEmpty) {
            topComments.addAll(response);
            commentAdapter.addMoreList(response);
            // The loading view is hidden here only when top items arrived; when there are none,
            // the hot handler hides it.
            loadingView.setProgress(false, false, "");
            loadMoreView.loadMoreComplete();
        }

        if (flagTopComplete) {
            // The chained hot request keeps flagLoading true until its own handler clears it.
            getHotComments();
        } else {
            flagLoading = false;
        }
    }

    private void handleGetHotCommentsSuccess(List<CommentBean> response) {
        LogUtil.log(TAG, "handleGetHotCommentsSuccess start");
        boolean isEmpty = CommunityUtils.isEmpty(response);
        flagHotComplete = isEmpty || response.size() < pageSize;
        if (!isEmpty) {
            hotComments.addAll(response);
            commentAdapter.addMoreList(response);
        }
        // Runs even when both lists came back empty, so the progress view is always hidden after
        // the hot response.
        loadingView.setProgress(false, false, "");
        loadMoreView.loadMoreComplete();
        // The no-more footer appears once the hot list is complete.
        loadMoreView.setNoMore(flagHotComplete);
        flagLoading = false;
    }

    /**
     * 点赞
     *
     * @param item 评论实体
     */
    private void commentPraise(final CommentBean item) {
        if (commentAuthCenter == null)
            commentAuthCenter = new CommentAuthCenter(mContext);
        CommentPraiseRequest request = new CommentPraiseRequest();
        request.setCommentId(item.id);
        request.setSsid(item.ssid);
        request.setSsidType(ssidType);
        // Toggles the praise: issupport 0 sends status 1, any other value sends 0. Success changes
        // nothing here; the list is updated when the ACTION_COMMENT_PRAISE event arrives.
        request.setStatus(item.issupport == 0 ? 1 : 0);
        request.setIs_friendid(item.useridentifier);
        commentAuthCenter.doCommentPraise(request, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailed(int errorCode) {
                if (mContext != null && !mContext.isFinishing() && isShowing())
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneHelper.getInstance().show(R.string.comment_praise_failed);
                        }
                    });
            }
        }, false);

    }

    /**
     * 删除
     */
    public void commentDel(final CommentBean item) {
        // A confirmation dialog comes first; only its action button sends the delete request.
        final CommentDeleteDialog commentDeleteDialog = new CommentDeleteDialog(getContext());
        commentDeleteDialog.setCancelText(R.string.cancel, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDeleteDialog.dismiss();
            }
        });
        commentDeleteDialog.setActionText(R.string.ok_subscriber, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentAuthCenter == null)
                    commentAuthCenter = new CommentAuthCenter(mContext);
                CommentDeleteRequest request = new CommentDeleteRequest();
                request.setCommentId(item.id);
                // The content id and type come from the dialog's fields, while the relate id comes
                // from the comment itself.
                request.setSsid(ssid);
                request.setSsidType(ssidType);
                if(!TextUtils.isEmpty(item.RelateId)){
                    request.setRelateId(item.RelateId);
                }
                commentAuthCenter.doCommentDelete(request, new CommentAuthCenter.CommentAuthCallback() {
                    @Override
                    public void onSuccess(Object response) {
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        if (mContext != null && !mContext.isFinishing())
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                                }
                            });
                    }
                }, false);
                // The confirmation closes at once without waiting for the result; removing the
                // comment from the list depends on the ACTION_COMMENT_DELETE event.
                commentDeleteDialog.dismiss();
            }
        });
        commentDeleteDialog.show();
    }


    /**
     * Receives Intent objects posted on the default EventBus, delivered on the main thread, and
     * acts on the two actions below by their action string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {

        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "ACTION_COMMENT_PRAISE"://点赞
                // Events are ignored while the activity is finishing or the dialog is hidden,
                // since the lists are rebuilt on the next show.
                if (mContext == null || mContext.isFinishing() || !isShowing()) return;
                if (!intent.hasExtra("intent_id")) return;

                int praiseId = intent.getIntExtra("intent_id", 0);
                boolean praiseType = intent.getBooleanExtra("intent_type", false);//true为已赞
                // When intent_other is true, only the praised flag is set and the count is left
                // unchanged.
                boolean intentOther = intent.getBooleanExtra("intent_other", false);

                handlePraiseSuccess(praiseType, praiseId, intentOther);

                // The whole adapter is refreshed after the in-place field changes.
                commentAdapter.notifyDataSetChanged();
                break;
            case "ACTION_COMMENT_DELETE"://删除
                if (mContext == null || mContext.isFinishing() || !isShowing()) return;
                if (!intent.hasExtra("intent_id")) return;
                handleDeleteSuccess(intent.getIntExtra("intent_id", 0));
                break;
        }
    }

    private void handlePraiseSuccess(boolean praiseType, int praiseId, boolean intentOther) {

        // Every bean with a matching id in either list is updated; for example a praise on a
        // comment with supportcount 5 makes it 6, and an unpraise makes it 4.
        if (praiseType) {// true为已赞
            for (CommentBean thisBean : topComments) {
                if (thisBean.id == praiseId) {
                    thisBean.issupport = 1;
                    if (!intentOther)
                        thisBean.supportcount++;
                }
            }
            for (CommentBean thisBean : hotComments) {
                if (thisBean.id == praiseId) {
                    thisBean.issupport = 1;
                    if (!intentOther)
                        thisBean.supportcount++;
                }
            }

        } else {
            for (CommentBean thisBean : topComments) {
                if (thisBean.id == praiseId) {
                    thisBean.issupport = 0;
                    if (!intentOther)
                        thisBean.supportcount--;
                }
            }
            for (CommentBean thisBean : hotComments) {
                if (thisBean.id == praiseId) {
                    thisBean.issupport = 0;
                    if (!intentOther)
                        thisBean.supportcount--;
                }
            }

        }
    }

    /**
     * 处理删除事件
     *
     * @param deleteId 评论ID
     */
    private void handleDeleteSuccess(int deleteId) {

        CommentBean tempBean = null;
        // Iterator.remove allows deleting while iterating; all matches in both lists are removed,
        // and tempBean keeps the last one found.
        for (Iterator<CommentBean> iterator = topComments.iterator(); iterator.hasNext(); ) {
            CommentBean thisBean = iterator.next();
            if (deleteId == thisBean.id) {
                tempBean = thisBean;
                iterator.remove();
            }
        }
        for (Iterator<CommentBean> iterator = hotComments.iterator(); iterator.hasNext(); ) {
            CommentBean thisBean = iterator.next();
            if (deleteId == thisBean.id) {
                tempBean = thisBean;
                iterator.remove();
            }
        }

        // The adapter is rebuilt only when something was removed, refilled in top-then-hot order.
        if (tempBean == null) return;
        commentAdapter.clear();
        if (CommunityUtils.isNotEmpty(topComments)) commentAdapter.addMoreList(topComments);
        if (CommunityUtils.isNotEmpty(hotComments)) commentAdapter.addMoreList(hotComments);

    }


    /**
     * Adds one to the reply count of every bean matching commentId in either list, and refreshes
     * the adapter only when a match was found.
     */
    private void handleReplySuccess(int commentId) {

        CommentBean tempBean = null;
        for (CommentBean thisBean : topComments) {
            if (commentId == thisBean.id) {
                thisBean.revertcount++;
                tempBean = thisBean;
            }
        }
        for (CommentBean thisBean : hotComments) {
            if (commentId == thisBean.id) {
                thisBean.revertcount++;
                tempBean = thisBean;
            }
        }

        if (tempBean == null) return;
        commentAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // Dismissing also fires the dismiss listener, which unregisters from EventBus.
        dismiss();
    }

    /**
     * Stores the flag and forwards it to the adapter when the adapter exists.
     */
    public void   setChapterComment(boolean isChapterComment){
        this.isChapterComment = isChapterComment;
        if(commentAdapter!=null){
            commentAdapter.setChapterComment(isChapterComment);
        }
    }
}
