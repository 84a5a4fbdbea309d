/*
 * Shows the comments for a novel or for one of its chapters, merging a short hot-comments group
 * with a paged newest-comments group in one grouped RecyclerView adapter. Loading starts in
 * initData once the sensitive-word fetch ends. getHotComments runs first and, whether it succeeds
 * or fails, chains into getNewestComments, while getCommentsCount runs alongside and fills the
 * count next to the header. groupList and childList hold the group codes (1 hot, 2 newest) and
 * their lists; they are rebuilt on refresh, sort and delete and then handed to the adapter by
 * resetAdapter. flagLoading holds back refresh, sort and load-more while a request chain is
 * running. EventBus intents update praise state and remove deleted comments in place.
 */
package com.raldazo.novel.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanRVHFAdapter;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.ui.adapter.NovelCommentGroupAdapter;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter.CommentAuthCallback;
import com.raldazo.novel.ui.comment.logic.NovelCommentCenter;
import com.raldazo.novel.ui.comment.logic.request.NovelCommentDeleteRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelCommentPraiseRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelGetCommentCountRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelGetCommentsRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelGetHotCommentsRequest;
import com.raldazo.novel.view.dialog.NovelCommentHotDialog;
import com.raldazo.novel.view.dialog.NovelDialog;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论列表页
 */
public class NovelCommentActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    private final String TAG = "NovelCommentActivity";
    private static final String TYPE_NOVEL = "type_novel"; //作品评论
    private static final String TYPE_NOVEL_CHARAPTER = "type_novel_charapter"; //章节评论

    /**
     * ButterKnife.bind in initView fills these views, so every bound field is null before that
     * call.
     */
    @BindView(7382)
    NovelMyToolBar toolbar;
    @BindView(4611)
    RelativeLayout mFabSendComment;
    @BindView(4365)
    RecyclerViewEmpty canContentView;
    @BindView(6794)
    CanRefreshLayout mRefreshView;
    @BindView(4780)
    LoadMoreView mLoadmoreView;
    @BindView(6467)
    NovelProgressLoadingView mLoadingView;
    @BindView(8545)
    TextView tvNovelName;
    @BindView(5986)
    LinearLayout llCommentGroup;
    @BindView(5082)
    ImageView ivCommentGroup;
    @BindView(7988)
    TextView tvCommentGroup;
    @BindView(5084)
    ImageView ivCommentOrder;
    @BindView(7985)
    TextView tvCommentCount;//评论总数

    private String pageTitle;//作品名称
    private String chapterName;//章节名称
    private String currentType;//作品评论 或 章节评论 （TYPE_NOVEL，TYPE_NOVEL_CHARAPTER）
    private int contentId;//作品id
    private int chapterId;//章节id
    /**
     * Page size of newest-comment requests, and also the end-of-list threshold: a returned page
     * shorter than this marks no more pages.
     */
    private int pageSize=20;

    private long commentCount;//评论总数

    /**
     * Created on the first tap on the hot group title and reused after that, so its data is set
     * only once.
     */
    private NovelCommentHotDialog commentHotDialog;
    private NovelCommentGroupAdapter novelCommentGroupAdapter;
    private LinearLayoutManagerFix layoutManager;
    private NovelCommentCenter novelCommentCenter;
    private OpenAdvBean openAdvBean;
    /**
     * Set to true at the start of each hot or newest request, and cleared only when a newest
     * request succeeds or fails, which is where every loading chain ends.
     */
    private boolean flagLoading;//是否正在加载评论
    /**
     * Copied from the adapter in commentsSort and turned into sortType 0 or 1 on each newest
     * request.
     */
    private boolean isAsc;//true：按时间排序由早到晚；false：按时间排序由晚到早

    /**
     * Parallel lists: groupList[i] is the group code (1 hot, 2 newest) whose comments are
     * childList[i]. setGroupTitle indexes groupList by the adapter's group number, so the two
     * lists must stay in step.
     */
    List<Integer> groupList =new ArrayList<>();
    List<List<CommentBean>> childList =new ArrayList<>();
    /**
     * hotList and topList are the same instances stored in childList, so in-place edits such as
     * praise updates, deletions and appended pages show after a notify, without rebuilding the
     * groups.
     */
    private List<CommentBean> hotList = new ArrayList<>();
    private List<CommentBean> topList = new ArrayList<>();
    private int hotListSize;//热评个数
    /**
     * Request objects are built on first use and then reused, so their page number persists
     * between calls: load-more increments it, and refresh, retry and sort reset it to 1.
     */
    private NovelGetCommentsRequest getNewestCommentsRequest;//最新评论
    private NovelGetCommentCountRequest getCommentCountRequest;//评论数量
    private NovelGetHotCommentsRequest getHotCommentsRequest;//热评

    /**
     * 作品评论
     * @param context
     * @param title
     * @param id
     */
    public static void startActivity(Context context, String title, int id) {
        // Puts no chapter extras, so initView leaves chapterId at 0. Everywhere else, 0 selects
        // work-level comments.
        Intent intent = new Intent(context, NovelCommentActivity.class);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_id", id);
        intent.putExtra("intent_type", TYPE_NOVEL);
        Utils.startActivity(null, context, intent);
    }

    /**
     * 章节评论
     * @param context
     * @param title
     * @param novelid
     * @param chapterid
     * @param chaptername
     */
    public static void startActivity(Context context, String title,long novelid,int chapterid,String chaptername){
        Intent intent = new Intent(context, NovelCommentActivity.class);
        intent.putExtra("intent_title", title);
        // Narrowed to int because initView reads intent_id with getIntExtra, which returns the
        // default for an extra stored as a long.
        intent.putExtra("intent_id", (int)novelid);
        intent.putExtra("intent_other", chapterid);
        intent.putExtra("intent_other_1", chaptername);
        intent.putExtra("intent_type", TYPE_NOVEL_CHARAPTER);
        Utils.startActivity(null, context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onCanBus receives praise and delete intents
        // only while the activity exists.
        EventBus.getDefault().register(this);//注册
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.novel_activity_comment);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("intent_title");
        contentId = intent.getIntExtra("intent_id", 0);
        currentType = intent.getStringExtra("intent_type");

        // In chapter mode the header shows a fixed chapter-comments title instead of the work
        // name. In work mode chapterId stays 0.
        if (TYPE_NOVEL_CHARAPTER.equals(currentType)){
            chapterId = intent.getIntExtra("intent_other", 0);
            chapterName = intent.getStringExtra("intent_other_1");
            tvNovelName.setText(R.string.novel_comment_chapter_title);
        }else {
            tvNovelName.setText(pageTitle);
        }

        mRefreshView.setOnRefreshListener(this);
        mLoadmoreView.setLoadMoreListener(this);
        novelCommentGroupAdapter = new NovelCommentGroupAdapter(canContentView,chapterId > 0 ? true : false);
        layoutManager = new LinearLayoutManagerFix(this);
        canContentView.setLayoutManager(layoutManager);
        // The loading view doubles as the list's empty view, so it is what shows while there are
        // no rows, both during progress and in the retry-on-error state.
        canContentView.setEmptyView(mLoadingView);
        canContentView.setAdapter(novelCommentGroupAdapter);
        mLoadmoreView.attachTo(canContentView,false);

        mLoadingView.setProgress(true,true,"");
        mLoadmoreView.getTextView().setText(getString(R.string.novel_empty_no_more));
        llCommentGroup.setVisibility(View.GONE);
        // The ad config arrives asynchronously. If it has not arrived when hot comments load,
        // addHotCommentBottomAdv leaves the last hot comment without ad fields.
        AdvUpHelper.getInstance().getSDKNovelComment(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object response) {
                if (response instanceof OpenAdvBean) {
                    openAdvBean = (OpenAdvBean) response;
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // A retry restarts the whole chain from hot comments, and that chain then requests newest
        // comments from page 1.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHotComments();
            }
        });

        novelCommentGroupAdapter.setItemClickListener(new NovelCommentGroupAdapter.ItemClickListener() {
            @Override
            public void itemPraise(CommentBean commentBean) { //点赞
                commentPraiseOrCancel(commentBean);
            }

            @Override
            public void itemReply(CommentBean commentBean) {//回复
                // In chapter mode the chapter id goes along to the detail screen. Otherwise the
                // work-level overload is used.
                if (chapterId > 0){
                    NovelCommentDetailActivity.startActivity(NovelCommentActivity.this, commentBean, chapterId);
                }else {
                    NovelCommentDetailActivity.startActivity(NovelCommentActivity.this, commentBean);
                }
            }

            @Override
            public void itemChapterInfo(CommentBean commentBean) {
                // Opens another instance of this screen in chapter mode for the comment's chapter.
                // RelateId must hold a decimal integer for Integer.valueOf to parse it.
                startActivity(context,pageTitle,commentBean.ssid,Integer.valueOf(commentBean.RelateId),commentBean.relateInfo);
            }

            @Override
            public void itemDelete(CommentBean commentBean) {//删除评论
                commentDelete(commentBean);
            }

            @Override
            public void showHotComments() {//点击了热评评论分组title
                showHotCommentsDialog();
            }

            @Override
            public boolean onCommentsSort() {//点击了最新评论评论分组title
                // While a load is running the sort is skipped and true is returned. Otherwise
                // commentsSort starts a reload and false is returned.
                if (flagLoading) return true;
                commentsSort();
                return false;
            }
        });

        canContentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: with 60 items, totalItemCount - 11 is 49, so loading starts once the
                // last visible position reaches 50, which is within the final ten rows.
                if (lastVisibleItem > (totalItemCount - 11)) {//当显示最后第10个以内，并且可以加载时，自动加载
                    if (!mLoadmoreView.isNoMore()) {//如果还有更多可以加载的项目
                        onLoadMore();
                    }
                }
                // With two or more groups, the header strip follows the group of the first visible
                // row, so it switches from hot to newest as the hot group scrolls away.
                if (novelCommentGroupAdapter.getGroupItemCount() >= 2){
                    int firstItem = layoutManager.findFirstVisibleItemPosition();
                    CanRVHFAdapter.ErvType parentModel = novelCommentGroupAdapter.getItemErvType(firstItem);
                    int groupNum = parentModel.group;
                    setGroupTitle(groupNum);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        novelCommentCenter = new NovelCommentCenter(this);
        // Set before the sensitive-word request, so refresh and load-more stay blocked until the
        // first newest page has finished.
        flagLoading = true;
        // Both outcomes start the same loading chain, so a failed sensitive-word fetch does not
        // stop the list from loading.
        novelCommentCenter.getSensitiveWords(context, new CommentAuthCallback() {
            @Override
            public void onSuccess(Object response) {
                //得到敏感词后，请求数据
                getSenComplete();
            }

            @Override
            public void onFailed(int errorCode) {
                getSenComplete();
            }

            private void getSenComplete() {
                getHotComments();//请求热评，具体流程请参考方法的注释
                getCommentsCount();// 获取评论总数
            }
        },false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        /**
         * 下拉刷新将重置列表，准备重新开始请求
         * 首先请求热评，热评回调中，将继续请求最新评论
         * 请求顺序请参考方法注释
         */
        LogUtil.log(TAG, "onRefresh start.");
        // A refresh during a load is dropped, but the pull indicator is still closed so that it
        // does not keep spinning.
        if (flagLoading) {
            mRefreshView.refreshComplete();
            return;
        }
        // Groups are cleared here and rebuilt by the hot and newest handlers. These append their
        // codes in chain order: hot first, then newest.
        if(novelCommentGroupAdapter!=null) novelCommentGroupAdapter.reSet();
        groupList.clear();
        childList.clear();

        getHotComments();//请求热评，具体流程请参考方法的注释
        getCommentsCount();// 获取评论总数
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        LogUtil.log(TAG, "onLoadMore start.");

        if (mLoadmoreView.isNoMore()) return;
        // The checks run after the 50 ms delay, when the activity may have finished. Because
        // getNewestComments sets flagLoading synchronously, the first runnable to run blocks any
        // others queued by repeated scroll calls.
        canContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || canContentView == null) {
                    return;
                }
                if (flagLoading) return;
                // No newest request exists until the first chain has issued one, so a load-more
                // before then does nothing.
                if (getNewestCommentsRequest == null) return;
                int page = getNewestCommentsRequest.getPage();
                getNewestCommentsRequest.setPage(page + 1);
                getNewestComments();
            }
        }, 50);
    }

    @OnClick({5084, 4611})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id ==R.id.iv_comment_order) {//排序
            novelCommentGroupAdapter.sortComments();
        } else if (id == R.id.fab_send_comment) {//点击发表评论按钮
            Utils.noMultiClick(view);
            // In chapter mode the editor also receives the chapter id and name.
            if (chapterId > 0){
                NovelCommentEditActivity.startActivity(this, contentId, pageTitle, "",chapterId,chapterName);
            }else {
                NovelCommentEditActivity.startActivity(this, contentId, pageTitle, "");
            }
        }
    }

    /**
     * 按时间排序
     */
    private void commentsSort(){
        // Rebuilds the groups without fetching hot comments again: the cached hotList goes back in
        // as group 1, and only newest comments are requested again, from page 1, with the new
        // order.
        if (flagLoading) return;
        // The order is read from the adapter, not toggled here, and the order icon is set to match
        // it.
        isAsc = novelCommentGroupAdapter.isAsc();
        ivCommentOrder.setImageResource(isAsc ? R.mipmap.ico_positive_sequence10 : R.mipmap.ico_reverse_order9);
        // The progress dialog is closed by cancelProgressDialog in either outcome of the newest
        // request.
        showProgressDialog(getResources().getString(R.string.sort_wait_of));
        if (getNewestCommentsRequest != null) {
            getNewestCommentsRequest.setPage(1);
        }
        groupList.clear();
        childList.clear();
        //组1：热门评论 //数据源
        if (CommunityUtils.isNotEmpty(hotList)) {
            groupList.add(1);
            childList.add(hotList);
        }
        getNewestComments() ;//请求最新评论，具体流程请参考方法的注释
    }

    /**
     * 获取热评
     *
     * 这是加载评论的开始
     *
     * 热评请求结束后（无论成功与否），继续请求最新评论；
     * 评论总数单独加载，显示在标题上；
     * 热评和新评论合并成一个数据源，分为热评组和新评论组
     *
     */
    private void getHotComments() {
        LogUtil.log(TAG, "getHotComments start.");
        // The try-again button calls this directly, without checking flagLoading.
        flagLoading = true;
        mLoadingView.setProgress(true, false, "");
        if (getHotCommentsRequest == null) {//第一次进入时加载
            getHotCommentsRequest = new NovelGetHotCommentsRequest();
            getHotCommentsRequest.setPage(1);
            // A single page of at most five hot comments. Nothing in this class moves this request
            // past page 1.
            getHotCommentsRequest.setPageSize(5);
            getHotCommentsRequest.setSsid(contentId);
            getHotCommentsRequest.setContentType(3);
            if(chapterId > 0){
                getHotCommentsRequest.setRelateId(String.valueOf(chapterId));
            }
        }

        novelCommentCenter.getHotComments(getHotCommentsRequest, new CommentAuthCallback() {
            @Override
            public void onSuccess(Object response) {
                if (context == null || context.isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<CommentBean> list = (List<CommentBean>) response;
                        handleGetHotCommentsSuccess(list);//处理热评成功，使用adapter展示
                        // doComplete runs after the hot group is appended, so group 1 is already
                        // in groupList before the newest request adds group 2.
                        doComplete();
                    }
                });
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) return;
                doComplete();
            }

            //无热评时，也继续添加新评论
            private void doComplete() {//继续展示新评论
                // The page is reset to 1 so that the newest handler treats the response as a first
                // page and appends group 2 after any hot group.
                if (getNewestCommentsRequest != null) {
                    getNewestCommentsRequest.setPage(1);
                }
                getNewestComments();
            }
        },false);
    }

    /**
     * 请求最新评论
     *
     */
    private void getNewestComments() {
        LogUtil.log(TAG, "getNewestComments start.");
        flagLoading = true;

        if (getNewestCommentsRequest == null) {//第一次进入时加载
            getNewestCommentsRequest = new NovelGetCommentsRequest();
            getNewestCommentsRequest.setPage(1);
            getNewestCommentsRequest.setSsid(contentId);
            getNewestCommentsRequest.setPageSize(pageSize);
            getNewestCommentsRequest.setCommentType(0);
            if(chapterId > 0){
                getNewestCommentsRequest.setRelateId(String.valueOf(chapterId));
            }
        }

        // sortType is set on every call, so a changed order also applies to the reused request.
        // isAsc true gives 0 (earliest first); false gives 1 (latest first).
        getNewestCommentsRequest.setSortType(isAsc ? 0 : 1); //默认由晚到早
        // Captured now, so the callback decides between first and later page from the page
        // actually requested, not from the request's page at callback time.
        final int page = getNewestCommentsRequest.getPage();

        novelCommentCenter.getComments(getNewestCommentsRequest, new CommentAuthCallback() {
            @Override
            public void onSuccess(final Object response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) return;
                        List<CommentBean> list = (List<CommentBean>) response;
                        handleGetNewestCommentsSuccess(list, page);
                        mLoadingView.setProgress(false, false, "");
                        // Clearing the flag here ends the loading chain, which lets refresh, sort
                        // and load-more run again.
                        flagLoading = false;
                    }
                });
            }

                @Override
                public void onFailed(int errorCode) {
                    if (context == null || context.isFinishing()) return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            mRefreshView.refreshComplete();
                            mLoadmoreView.loadMoreComplete();
                            // Marking no-more on failure stops the scroll listener from firing
                            // load-more again. A later successful newest request sets the flag
                            // from its page size.
                            mLoadmoreView.setNoMore(true);
                            mLoadingView.setProgress(false, true, R.string.msg_network_error);
                            flagLoading = false;
                        }
                    });

                }
            },false);
    }

    /**
     * 页面评论总数
     */
    private void getCommentsCount() {
        LogUtil.log(TAG, "getCommentsCount start.");
        // Built once, and filtered by chapter in chapter mode so that the count matches the listed
        // comments.
        if (getCommentCountRequest == null) {//第一次进入时加载
            getCommentCountRequest = new NovelGetCommentCountRequest();
            getCommentCountRequest.setSsid(contentId);
            if(chapterId > 0){
                getCommentCountRequest.setRelateId(String.valueOf(chapterId));
            }
        }

        novelCommentCenter.getCommentCounts(getCommentCountRequest, new CommentAuthCallback() {
           @Override
           public void onSuccess(Object response) {
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       // The response is unboxed as a long. A failed request leaves the previous
                       // count on screen.
                       commentCount = (long) response;
                       setTitle();
                   }
               });
           }

            @Override
            public void onFailed(int errorCode) {

            }
        },false);
    }


    private void commentPraiseOrCancel(final CommentBean commentBean) {
        LogUtil.log(TAG, "commentPraiseOrCancel start.");
        NovelCommentPraiseRequest request = new NovelCommentPraiseRequest();
        request.setCommentId(commentBean.id);
        request.setSsid(commentBean.ssid);
        // Toggles the state: issupport 0 sends status 1 (praise), and anything else sends status 0
        // (cancel). The lists are not touched here; they change when ACTION_COMMENT_PRAISE reaches
        // onCanBus.
        request.setStatus(commentBean.issupport == 0 ? 1 : 0);
        novelCommentCenter.doCommentPraise(request, new CommentAuthCallback() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailed(int errorCode) {

            }
        },false);
    }

    /**
     * 删除评论
     * @param commentBean
     */
    private void commentDelete(final CommentBean commentBean) {
        if (commentBean == null) return;
        // The request is sent only from the positive button. The lists are updated when
        // ACTION_COMMENT_DELETE reaches onCanBus, not in the empty callbacks.
        new NovelDialog.Builder(this)
                .setMessage(R.string.novel_comment_delete)
                .setNegativeButton(R.string.novel_bookcase_select_cancel, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final CanBaseDialog dialog, int which, CharSequence value, boolean[] isCheckeds) {

                    }
                })
                .setPositiveButton(R.string.novel_search_yes, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final CanBaseDialog dialog, int which, CharSequence value, boolean[] isCheckeds) {
                        NovelCommentDeleteRequest request = new NovelCommentDeleteRequest();
                        request.setCommentId(commentBean.id);
                        request.setSsid(commentBean.ssid);
                        // RelateId is sent only when present, which is the case for chapter
                        // comments.
                        if(!TextUtils.isEmpty(commentBean.RelateId)){
                            request.setRelateId(commentBean.RelateId);
                        }
                        novelCommentCenter.doCommentDelete(request, new CommentAuthCallback() {
                            @Override
                            public void onSuccess(Object response) {

                            }

                            @Override
                            public void onFailed(int errorCode) {

                            }
                        },false);
                    }
                })
                .show();
    }

    /**
     * 处理热评成功，使用adapter展示
     * @param list
     */
    private void handleGetHotCommentsSuccess(List<CommentBean> list) {
        LogUtil.log(TAG, "handleGetHotCommentsSuccess start.");
        // hotList is cleared even when the response is empty. In that case no group 1 is added,
        // and newest comments become the only group.
        hotList.clear();
        if (CommunityUtils.isEmpty(list)) {
            return;
        }

        hotListSize = list.size();
        // The ad fields go onto the last hot comment itself rather than a new row, so the ad shows
        // at the bottom of the hot group.
        addHotCommentBottomAdv(list.get(hotListSize - 1));
        hotList.addAll(list);

        //组1：热门评论
        groupList.add(1);
        childList.add(hotList);
        // Showing the hot group right away means it is visible before the newest request returns.
        resetAdapter();
    }

    /**
     *  处理最新评论成功
     * @param list
     */
    private void handleGetNewestCommentsSuccess(List<CommentBean> list, int page) {

        LogUtil.log(TAG, "handleGetNewestCommentsSuccess start.");

        // An empty page adds no group 2. If there are no hot comments either, groupList stays
        // empty and the header strip stays hidden.
        if (CommunityUtils.isNotEmpty(list)) {
            // Page 1 replaces topList and appends group 2. Later pages append to the same topList
            // already held in childList, so a plain notify is enough.
            if (1 == page) {//加载第一页
                topList.clear();
                topList.addAll(list);
                //组2：最新评论
                groupList.add(2);
                childList.add(topList);

                resetAdapter();

            } else {//加载后续页
                topList.addAll(list);
                novelCommentGroupAdapter.notifyDataSetChanged();
            }

        }

        //是否已经加载完毕
        boolean isNoMore = CommunityUtils.isEmpty(list)|| list.size() < pageSize;
        mLoadingView.setProgress(false, false, "");
        mRefreshView.refreshComplete();
        mLoadmoreView.loadMoreComplete();
        mLoadmoreView.setNoMore(isNoMore);
        cancelProgressDialog();

    }

    /**
     * Gives the adapter the current groups, then syncs the header title to the group of the first
     * visible row.
     */
    private void resetAdapter() {
        novelCommentGroupAdapter.resetStatus();
        novelCommentGroupAdapter.setList(groupList,childList);

        //设置顶部title
        int first = layoutManager.findFirstVisibleItemPosition();
        CanRVHFAdapter.ErvType parentModel = novelCommentGroupAdapter.getItemErvType(first);
        int groupNum = parentModel.group;
        setGroupTitle(groupNum);
    }

    /**
     * 设置tab栏小标题
     * @param group
     */
    private void setGroupTitle(int group){
        // The strip is visible whenever at least one group exists. The guard skips group numbers
        // beyond groupList, such as group 1 after a delete has left a single group.
        llCommentGroup.setVisibility(groupList.isEmpty() ? View.GONE : View.VISIBLE);
        if(group > groupList.size() - 1) return;
        int  topGroup = groupList.get(group);
        switch(topGroup){
            case 1://热门评论
                tvCommentGroup.setText(R.string.novel_hot_comment);
                tvCommentGroup.setTextColor(getResources().getColor(R.color.novelColorBright));
                ivCommentGroup.setImageResource(R.mipmap.ico_dianping_hot13);
                // The order button shows only under the newest group, since commentsSort requests
                // newest comments again and reuses the cached hot list.
                ivCommentOrder.setVisibility(View.GONE);
                break;
            case 2://最新评论
                tvCommentGroup.setText(R.string.novel_newest_comment);
                tvCommentGroup.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
                ivCommentGroup.setImageResource(R.mipmap.ico_pinglun_normal14);
                ivCommentOrder.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showHotCommentsDialog() {
        // Created once with the current work and chapter ids; later taps show the same dialog.
        if (commentHotDialog == null) {
            commentHotDialog = new NovelCommentHotDialog(this);
            commentHotDialog.setData(contentId, chapterId, pageTitle, "");
        }
        commentHotDialog.show();
    }

    /**
     * EventBus使用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "ACTION_COMMENT_PRAISE": //点赞取消点赞
                if (context == null || context.isFinishing()) return;
                // Without this check, a missing id would read as 0.
                if (!intent.hasExtra("intent_id")) return;
                int id = intent.getIntExtra("intent_id", 0);
                // intent_type carries praise versus cancel, and intent_other suppresses the change
                // to supportcount.
                boolean isPraise = intent.getBooleanExtra("intent_type", false);
                boolean notAnim = intent.getBooleanExtra("intent_other", false);
                handlePraiseSuccess(isPraise, id,  notAnim);
                novelCommentGroupAdapter.notifyDataSetChanged();
                break;

            case "ACTION_COMMENT_DELETE"://删除评论
                if (context == null || context.isFinishing()) return;
                if (!intent.hasExtra("intent_id")) return;
                int deleteId = intent.getIntExtra("intent_id", 0);
                /**
                 * 删除评论后，需要手动将列表中的数据一起删除。
                 */

                Iterator<CommentBean> hotIterator = hotList.iterator();
                while (hotIterator.hasNext()){
                    if (hotIterator.next().id==deleteId){
                        hotIterator.remove();
                    }
                }

                Iterator<CommentBean> topIterator = topList.iterator();
                while (topIterator.hasNext()){
                    if (topIterator.next().id==deleteId){
                        topIterator.remove();
                    }
                }
                // An emptied list loses its group. childList.remove drops the list instance, and
                // the boxed Integer makes groupList.remove delete the group code by value rather
                // than by index.
                if (hotList.isEmpty()){
                    childList.remove(hotList);
                    groupList.remove((Integer) 1);
                }
                if (topList.isEmpty()){
                    childList.remove(topList);
                    groupList.remove((Integer) 2);
                }
                // Rebuilding the adapter, rather than only notifying it, is needed because groups
                // may have been removed above.
                resetAdapter();//重新设置一遍数据源，并刷新页面

                break;

        }
    }

    /**
     * Updates every match in both lists, since one id can be in both groups. When notAnim is true
     * only issupport changes. Example: supportcount 7 with a praise and notAnim false gives
     * issupport 1 and supportcount 8.
     */
    private void handlePraiseSuccess(boolean isPraise, int commentId, boolean notAnim) {
        if (isPraise) {
            for (CommentBean data : topList) {
                if (data.id == commentId) {
                    data.issupport = 1;
                    if (!notAnim) {
                        data.supportcount += 1;
                    }
                }
            }
            for (CommentBean data : hotList) {
                if (data.id == commentId) {
                    data.issupport = 1;
                    if (!notAnim) {
                        data.supportcount += 1;
                    }
                }
            }
        } else {
            for (CommentBean data : topList) {
                if (data.id == commentId) {
                    data.issupport = 0;
                    if (!notAnim) {
                        data.supportcount -= 1;
                    }
                }
            }
            for (CommentBean data : hotList) {
                if (data.id == commentId) {
                    data.issupport = 0;
                    if (!notAnim) {
                        data.supportcount -= 1;
                    }
                }
            }
        }
    }

    /**
     * Adds one to revertcount on every matching comment in both lists, and refreshes the adapter
     * only when at least one match was found.
     */
    private void handleReplySuccess(int commentId) {
        CommentBean commentBean = null;
        for (CommentBean data : topList) {
            if (commentId == data.id) {
                commentBean = data;
                data.revertcount += 1;
            }
        }
        for (CommentBean data : hotList) {
            if (commentId == data.id) {
                commentBean = data;
                data.revertcount += 1;
            }
        }
        if (commentBean == null) {
            return;
        }
        novelCommentGroupAdapter.notifyDataSetChanged();
    }

    private void setTitle() {
        // A negative count hides the label. Otherwise the count, formatted by
        // Utils.getStringByLongNumber, is shown in parentheses.
        if (commentCount < 0) {
            tvCommentCount.setVisibility(View.GONE);
        } else {
            String sCommentCount = "(" + Utils.getStringByLongNumber(commentCount) + ")";
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText(sCommentCount);
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is reset before unregistering, and EventBus delivery stops before the
        // activity is torn down.
        if(novelCommentGroupAdapter!=null) novelCommentGroupAdapter.reSet();
        EventBus.getDefault().unregister(this);//取消注册
        super.onDestroy();
    }

    /**
     * 热评最下面添加广告
     * @param commentBean
     */
    public void addHotCommentBottomAdv(CommentBean commentBean) {
        // Copies the ad config onto an existing comment as ad slot 0 of 1, instead of inserting a
        // separate ad row.
        if (commentBean == null) return;
        if (openAdvBean != null) {
            commentBean.sdkType = openAdvBean.sdkType;
            commentBean.advertiseSdkPlaceId = openAdvBean.advertiseSdkPlaceId;
            commentBean.sdkAdvPosition = 0;
            commentBean.sdkAdvNum = 1;
            commentBean.umengAdvId = openAdvBean.getAdvID();
            commentBean.umengNovelId = String.valueOf(contentId);
            commentBean.umengAdvType = openAdvBean.umengAdvType;
            commentBean.umengAdvPostion = openAdvBean.umengAdvPostion;
        }
    }

    /**
     * 添加指定位置靠下的广告
     * @param newList
     * @param mPage
     * @param pageSize
     * @param mAdvPosition
     */
    public List<CommentBean> computeAdv(List<CommentBean> newList, int mPage, int pageSize, int mAdvPosition) {
        // Returns a copy of newList with an ad row inserted at the page-local index of each
        // configured global position that falls on this page. Example: pageSize 20, page 2 and
        // mAdvPosition 1 give rowCount 21. With 20 rows, position 25 passes 21 <= 25 < 41 and goes
        // in at index 25 - 1 - 20 = 4.
        if (newList == null) return null;
        try {
            List<CommentBean> dataList = new ArrayList<>();
            dataList.addAll(newList);
            int rowCount = pageSize * (mPage - 1) + mAdvPosition; //序号
            if (openAdvBean != null){
                // Positions come from outAdvertisePlace, and non-positive entries are skipped.
                List<Integer> result = AdvUpHelper.splitOutAdvertise(openAdvBean.outAdvertisePlace);
                if (result != null && result.size() > 0) {
                    int i = 0;
                    for (Integer position : result) {
                        if (position > 0 && newList.size() + rowCount > position && rowCount <= position) {//本页显示
                            CommentBean mListArtAdBean = new CommentBean();
                            mListArtAdBean.sdkType = openAdvBean.sdkType;
                            mListArtAdBean.advertiseSdkPlaceId = openAdvBean.advertiseSdkPlaceId;
                            mListArtAdBean.sdkAdvPosition = i;
                            mListArtAdBean.sdkAdvNum = result.size();
                            mListArtAdBean.umengAdvId = openAdvBean.getAdvID();
                            mListArtAdBean.umengNovelId = String.valueOf(contentId);
                            mListArtAdBean.umengAdvType = openAdvBean.umengAdvType;
                            mListArtAdBean.umengAdvPostion = openAdvBean.umengAdvPostion;
                            int newPosition = position - 1 - (rowCount - 1);
                            if (newPosition < 0) newPosition = 0;
                            dataList.add(newPosition, mListArtAdBean);

                        }
                        // i counts every configured position, placed or not, so each ad's
                        // sdkAdvPosition is its index in the full position list.
                        i++;
                    }
                }
            }
            return dataList;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Any exception returns the unmodified input list.
        return newList;
    }
}
