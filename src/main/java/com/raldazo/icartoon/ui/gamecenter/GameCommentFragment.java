/*
 * Shows the comment list under a game detail page and keeps it in step with server paging and
 * app-wide events. Comments come in groups: group 1 holds hot comments or group 2 holds top
 * comments, chosen by the popup filter. Group 3 holds water comments, fetched only after the first
 * group runs out. groupList carries the group ids and childList the matching lists, and
 * resetAdapter hands both to the adapter. initData fetches emoji data and sensitive words before
 * the first hot fetch; onLoadMore and onRefresh then drive paging through three reused request
 * objects, while onCanBus patches praise state and removes deleted comments.
 */
package com.raldazo.icartoon.ui.gamecenter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseRefreshFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.EmojiDataBean;
import com.raldazo.icartoon.model.GameDetailBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.adapter.NewCommentGroupAdapter;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter;
import com.raldazo.icartoon.ui.comment.NewCommentDetailActivity;
import com.raldazo.icartoon.ui.comment.NewCommentReplyActivity;
import com.raldazo.icartoon.ui.comment.request.CommentDeleteRequest;
import com.raldazo.icartoon.ui.comment.request.CommentPraiseRequest;
import com.raldazo.icartoon.ui.comment.request.GetCommentsRequest;
import com.raldazo.icartoon.ui.comment.request.GetHotCommentsRequest;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏详情评论
 */
public class GameCommentFragment extends BaseRefreshFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    /**
     * Tag for the LogUtil calls in the fetch methods and success handlers.
     */
    private final String TAG = "GameCommentFragment";

    /**
     * Shows the grouped comment list; initView sets loadingView as its empty view.
     */
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;

    /**
     * Load-more footer attached to recycler; its enabled and no-more states are set after each
     * fetch to match the group that is still paging.
     */
    @BindView(R.id.footer)
    LoadMoreView footer;

    /**
     * Empty view of recycler; shows progress at start, a network error with a try-again button on
     * failure, or the empty message.
     */
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    /**
     * Adapter
     */
    private NewCommentGroupAdapter adapter;

    /**
     * 漫画名称
     */
    private String comicName = "";

    /**
     * 漫画链接地址
     */
    private String comicUrl;

    /**
     * 章节ID，或游戏ID
     */
    private int ssid;

    /**
     * 游戏ID
     */
    private int gameId;

    /**
     * 评论类型
     */
    private int commentType;

    /**
     * Filter popup with hot and top items, built once in initPopupWindow.
     */
    private PopupWindow popupWindow;
    /**
     * Popup item that selects hot comments; changeSelectType sets its background to mark the
     * current choice.
     */
    private TextView tvHot;
    /**
     * Popup item that selects top comments; changeSelectType highlights it when isShowHotComments
     * is false.
     */
    private TextView tvTop;

    /**
     * True once hot paging has ended because a page came back empty or shorter than pageSize;
     * onLoadMore then moves on to water comments.
     */
    private boolean flagHotComments;
    /**
     * Same end-of-paging flag for the top group, used by onLoadMore when the filter is set to top.
     */
    private boolean flagTopComments;

    /**
     * End-of-paging flag for water pages; it also sets the footer's no-more state when the water
     * group is unfolded.
     */
    private boolean flagWaterComments;
    /**
     * Set while a fetch is in flight so onLoadMore skips extra requests; success and failure clear
     * it, but only while the activity is alive.
     */
    private boolean flagLoading;

    /**
     * 获取热门评论请求Request
     */
    private GetHotCommentsRequest getHotCommentsRequest;

    /**
     * 获取最新评论、最早评论Request
     */
    private GetCommentsRequest getTopCommentsRequest;

    /**
     * 获取最新水评论Request
     */
    private GetCommentsRequest getWaterCommentsRequest;
    /**
     * 默认分页数量
     */
    private int pageSize = 20;

    /**
     * CommentAuthCenter
     */
    private CommentAuthCenter commentAuthCenter;

    /**
     * 是否显示热评评论
     */
    private boolean isShowHotComments = true;

    /**
     * LinearLayoutManager
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * groupList
     */
    List<Integer> groupList = new ArrayList<>();
    /**
     * Parallel to groupList. Each entry is the hotList, topList or waterList object itself, so
     * later appends to those lists reach childList too. waterList is left out while the water
     * group is folded.
     */
    List<List<CommentBean>> childList = new ArrayList<>();

    /**
     * Backing list for group 1; cleared and refilled on page 1, appended to on later pages.
     */
    private List<CommentBean> hotList = new ArrayList<>();
    /**
     * Backing list for group 2, filled the same way as hotList.
     */
    private List<CommentBean> topList = new ArrayList<>();
    /**
     * Backing list for group 3; it stays in place even when folded, so unfolding can add it back
     * to childList.
     */
    private List<CommentBean> waterList = new ArrayList<>();


    /**
     * Game whose comments are shown; resetAdapter also passes it to the adapter as the header.
     */
    private GameDetailBean mGameDetailBean;

    /**
     * Registers with EventBus so onCanBus receives the praise and delete intents.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Stores the bean under intent_bean in the arguments, which initView reads back. A recreated
     * fragment therefore keeps its game.
     */
    public static GameCommentFragment newInstance(GameDetailBean bean) {

        GameCommentFragment instance = new GameCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("intent_bean", bean);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Replaces the header game. Before initView has created the adapter, only the field is stored.
     */
    public void setGameDetailBean(GameDetailBean bean) {
        mGameDetailBean = bean;
        if (adapter != null) {
            resetAdapter();
        }
    }

    /**
     * Reads the game, derives the ids and link, then sets up the list, footer and popup.
     * initListener and initData depend on the adapter, loadingView and footer created here.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.fragment_game_detail_comment);
        Bundle bundle = getArguments();
        if (bundle.containsKey("intent_bean")) {
            mGameDetailBean = (GameDetailBean) bundle.getSerializable("intent_bean");
        }
        if (mGameDetailBean != null) {
            comicName = mGameDetailBean.title;
            gameId = mGameDetailBean.id;
            // Comments here belong to the game itself, so the subject id ssid equals the game id.
            ssid = gameId;
            // H5 games use h5url and the others use androidurl. startComment passes this link to
            // the new-comment screen.
            if (Utils.isH5Game(mGameDetailBean.groupname)) {
                comicUrl = mGameDetailBean.h5url;
            } else {
                comicUrl = mGameDetailBean.androidurl;
            }
        }
        // Comment type 2 is used for every request and every screen this fragment starts.
        commentType = 2;
        // Falls back to the app share link when the game has no link or no game was given.
        if (TextUtils.isEmpty(comicUrl)) {
            comicUrl = Constants.app_share_url;
        }
        linearLayoutManager = new LinearLayoutManagerFix(context);
        recycler.setLayoutManager(linearLayoutManager);
        footer.attachTo(recycler, false);
        footer.setLoadMoreListener(this);
        recycler.setEmptyView(loadingView);
        // Starts in the loading state, which lasts until a fetch result calls setProgress again.
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);
        adapter = new NewCommentGroupAdapter(recycler);
        recycler.setAdapter(adapter);
        initPopupWindow();

    }

    /**
     * Wires the retry button and the adapter callbacks. Adapter actions whose handlers are empty
     * have no effect on this screen.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows progress again and calls getHotComments with the hot request's
                // current page.
                loadingView.setProgress(true, false, "");
                getHotComments();
            }
        });

        adapter.setItemClickListener(new NewCommentGroupAdapter.ItemClickListener() {
            @Override
            public void itemPraise(CommentBean bean, View v) {
                // Praising needs a signed-in user. Without one, the login screen opens and no
                // request is sent.
                if (App.getInstance().getUserBean() == null) {
                    LoginAccountActivity.startActivity(context,"");
                    return;
                }
                commentAction(bean);
            }

            @Override
            public void itemReply(CommentBean bean, View view) {
                // Reply and a tap on the content both open the detail screen for this comment,
                // keyed by commentType and gameId.
                NewCommentDetailActivity.startActivity(context, commentType, gameId, bean);
            }

            @Override
            public void onClickContent(CommentBean bean, View view) {
                NewCommentDetailActivity.startActivity(context, commentType, gameId, bean);
            }

            @Override
            public void itemChapterInfo(CommentBean bean) {
            }

            @Override
            public void itemFoldOr() {
                // Fold/unfold toggle of the water group.
                waterCommentSpreadOr();
            }

            @Override
            public void showHotComments(View view) {
            }

            @Override
            public boolean onCommentsSort(View v) {
                return false;
            }

            @Override
            public void onClickPopup(View v) {
                // The sort control opens the filter popup below the tapped view.
                popupShowAsDropDown(v);

            }
        });


    }

    /**
     * Creates the auth center and starts the emoji fetch. The first hot page is fetched only after
     * the sensitive-word fetch finishes, on success or failure alike, so comments load in both
     * cases.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        commentAuthCenter = new CommentAuthCenter(context);
        getEmojiData();
        commentAuthCenter.getSensitiveWords(context, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {
                getSenComplete();
            }

            @Override
            public void onFailed(int code) {
                getSenComplete();
            }

            private void getSenComplete() {
                getHotComments();
            }
        }, false);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Runs 100 ms later on the recycler. It returns early if the screen is gone or a fetch is
        // already in flight.
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context == null || context.isFinishing() || recycler == null) return;
                if (flagLoading) {
                    return;
                }
                // Advances the first group's request while it has more pages, then falls through
                // to water. Example with pageSize 20: hot page 2 returns 20 items, so the next
                // call asks for page 3. If page 3 returns 7, the success handler itself starts
                // water page 1, and later calls advance the water request.
                if (isShowHotComments) {
                    if (!flagHotComments) {
                        // The page is raised before the fetch; the failure callback lowers it
                        // again so the same page is retried.
                        if (getHotCommentsRequest == null) return;
                        int page = getHotCommentsRequest.getPage();
                        getHotCommentsRequest.setPage(page + 1);
                        getHotComments();
                        return;
                    }
                } else {
                    if (!flagTopComments) {
                        if (getTopCommentsRequest == null) return;
                        int page = getTopCommentsRequest.getPage();
                        getTopCommentsRequest.setPage(page + 1);
                        getTopComments();
                        return;
                    }
                }
                if (getWaterCommentsRequest == null) return;
                int page = getWaterCommentsRequest.getPage();
                getWaterCommentsRequest.setPage(page + 1);
                getWaterComments();
            }
        }, 100);
    }

    /**
     * 点赞按钮操作
     *
     * @param comment
     */
    private void commentAction(CommentBean comment) {
        // Sends a toggle of the user's praise on one comment. Local beans are not changed here;
        // handlePraiseSuccess updates them when an ACTION_COMMENT_PRAISE event arrives.
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        CommentPraiseRequest request = new CommentPraiseRequest();
        request.setCommentId(comment.id);
        request.setSsid(comment.ssid);
        request.setSsidType(commentType);
        //更新评论支持状态，1-支持，0-取消支持
        request.setStatus(comment.issupport == 0 ? 1 : 0);
        request.setIs_friendid(comment.useridentifier);
        commentAuthCenter.doCommentPraise(request, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFailed(int code) {
                // The failure toast is posted to the UI thread, and only while the activity is
                // alive.
                if (context != null && !context.isFinishing()) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneHelper.getInstance().show(R.string.comment_praise_failed);
                        }
                    });
                }
            }
        }, false);
    }

    /**
     * 处理评论点赞成功
     *
     * @param isSupport
     * @param id
     * @param isOther   是否是在其他页面操作
     */
    private void handlePraiseSuccess(boolean isSupport, int id, boolean isOther) {
        // Applies a praise change to every bean with this id across all three lists, so a comment
        // present in more than one group stays consistent. When isOther is true, only issupport is
        // set. Example: supportcount 5, isSupport true and isOther false give issupport 1 and
        // supportcount 6; with isOther true the count stays 5.
        if (isSupport) {
            for (CommentBean bean : topList) {
                if (bean.id == id) {
                    bean.issupport = 1;
                    if (!isOther) {
                        bean.supportcount += 1;
                    }
                }
            }
            for (CommentBean bean : waterList) {
                if (bean.id == id) {
                    bean.issupport = 1;
                    if (!isOther) {
                        bean.supportcount += 1;
                    }
                }
            }
            for (CommentBean bean : hotList) {
                if (bean.id == id) {
                    bean.issupport = 1;
                    if (!isOther) {
                        bean.supportcount += 1;
                    }
                }
            }
        } else {
            for (CommentBean bean : topList) {
                if (bean.id == id) {
                    bean.issupport = 0;
                    if (!isOther) {
                        bean.supportcount -= 1;
                    }
                }
            }
            for (CommentBean bean : waterList) {
                if (bean.id == id) {
                    bean.issupport = 0;
                    if (!isOther) {
                        bean.supportcount -= 1;
                    }
                }
            }
            for (CommentBean bean : hotList) {
                if (bean.id == id) {
                    bean.issupport = 0;
                    if (!isOther) {
                        bean.supportcount -= 1;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 事件订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // A null action is ignored, and actions other than the two cases fall through the switch
        // untouched.
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_COMMENT_PRAISE":
                if (context != null && !context.isFinishing()) {
                    // Events without intent_id are dropped rather than matched against the default
                    // id 0.
                    if (!intent.hasExtra("intent_id")) {
                        return;
                    }
                    int commentId = intent.getIntExtra("intent_id", 0);
                    boolean support = intent.getBooleanExtra("intent_type", false);
                    boolean other = intent.getBooleanExtra("intent_other", false);
                    handlePraiseSuccess(support, commentId, other);
                    adapter.notifyDataSetChanged();
                }
                break;
            case "ACTION_COMMENT_DELETE":
                if (context != null && !context.isFinishing()) {
                    if (!intent.hasExtra("intent_id")) {
                        return;
                    }
                    int commentId = intent.getIntExtra("intent_id", 0);
                    // Removes every match through iterators, since removing inside a for-each loop
                    // would throw ConcurrentModificationException.
                    Iterator<CommentBean> iterator_h = hotList.iterator();
                    while (iterator_h.hasNext()) {
                        if (iterator_h.next().id == commentId) {
                            iterator_h.remove();
                        }
                    }

                    Iterator<CommentBean> iterator_t = topList.iterator();
                    while (iterator_t.hasNext()) {
                        if (iterator_t.next().id == commentId) {
                            iterator_t.remove();
                        }
                    }
                    Iterator<CommentBean> iterator_w = waterList.iterator();
                    while (iterator_w.hasNext()) {
                        if (iterator_w.next().id == commentId) {
                            iterator_w.remove();
                        }
                    }
                    // A group left empty is dropped from both parallel lists. Integer.valueOf
                    // makes remove take the group id as a value; a plain int would remove by index
                    // instead.
                    if (hotList.isEmpty()) {
                        childList.remove(hotList);
                        groupList.remove(Integer.valueOf(1));
                    }
                    if (topList.isEmpty()) {
                        childList.remove(topList);
                        groupList.remove(Integer.valueOf(2));
                    }
                    if (waterList.isEmpty()) {
                        childList.remove(waterList);
                        groupList.remove(Integer.valueOf(3));
                    }
                    // Rebuilds the adapter so removed comments and groups disappear from the
                    // screen.
                    resetAdapter();

                }
                break;
        }
    }

    /**
     * 获取表情数据
     */
    private void getEmojiData() {
        // Applies the emoji base URL saved earlier right away, before the network reply arrives.
        String emojiUrl = SetConfigBean.getEmojiUrl(context);
        if (!TextUtils.isEmpty(emojiUrl)) {
            FaceConversionUtil.emojiUrl = emojiUrl;
        }
        // Fetches fresh emoji data. A non-empty emojiurl in the reply is saved and applied, and
        // the whole bean is handed to App.
        CanOkHttp.getInstance().url(Constants.emoji)
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        // Replies that arrive after the screen has closed are ignored.
                        if (context == null || context.isFinishing() || recycler == null)
                            return;
                        ResultBean resultBean = Utils.getResultBean(o);
                        if (resultBean != null) {
                            EmojiDataBean emojiData = null;
                            // A malformed data field is logged, and the emoji settings are left as
                            // they were.
                            try {
                                emojiData = JSON.parseObject(resultBean.data, EmojiDataBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (emojiData != null) {
                                if (!TextUtils.isEmpty(emojiData.emojiurl)) {
                                    SetConfigBean.putEmojiUrl(context, emojiData.emojiurl);
                                    FaceConversionUtil.emojiUrl = emojiData.emojiurl;
                                }
                                App.getInstance().setEmojiData(emojiData);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int failureType, int code, String msg) {
                        super.onFailure(failureType, code, msg);
                        if (context == null || context.isFinishing() || recycler == null) {
                            return;
                        }
                        // Only failure type 2 shows the network error toast; other failures stay
                        // silent.
                        if (failureType == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });
    }

    /**
     * 开始获取热门评论
     */
    private void getHotComments() {
        // Fetches the current hot page. The request object is built once and reused, so its page
        // number carries the paging state between calls.
        LogUtil.log(TAG, "getHotComments start.");
        // The footer is disabled while the fetch runs; the result handlers set it again.
        footer.setNoMore(false);
        footer.setLoadEnable(false);
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        if (getHotCommentsRequest == null) {
            getHotCommentsRequest = new GetHotCommentsRequest();
            getHotCommentsRequest.setSsid(ssid);
            getHotCommentsRequest.setSsidType(commentType);
            getHotCommentsRequest.setPage(1);//页码，单页多少条为：pagesize
            getHotCommentsRequest.setPageSize(pageSize);//单页多少条
            getHotCommentsRequest.setContentType(3);  //内容类型
        }
        // The page is captured now, so the callbacks handle the page that was asked for.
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
                handleGetHotCommentsSuccess(list, page);
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                flagLoading = false;
                loadingView.setProgress(false, true, R.string.msg_network_error);
                footer.loadMoreComplete();
                footer.setLoadEnable(true);
                // Undoes the increment made in onLoadMore so the failed page is retried. Page 1 is
                // never lowered.
                if (page > 1) {
                    getHotCommentsRequest.setPage(page - 1);
                }
                context.cancelProgressDialog();
            }
        });
    }

    /**
     * 开始获取新评论
     */
    private void getTopComments() {
        // Same flow as getHotComments, for the top group shown when the filter is set to top. Its
        // water and sort settings are fixed when the request is first built.
        LogUtil.log(TAG, "getTopComments start.");
        footer.setNoMore(false);
        footer.setLoadEnable(false);
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        if (getTopCommentsRequest == null) {
            getTopCommentsRequest = new GetCommentsRequest();
            getTopCommentsRequest.setSsid(ssid);
            getTopCommentsRequest.setSsidType(commentType);
            getTopCommentsRequest.setPage(1);
            getTopCommentsRequest.setIsWater(0);
            getTopCommentsRequest.setPageSize(pageSize);
            getTopCommentsRequest.setSortType(1);
        }
        final int page = getTopCommentsRequest.getPage();
        flagLoading = true;
        commentAuthCenter.getComments(getTopCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                flagLoading = false;
                List<CommentBean> list = (List<CommentBean>) obj;
                handleGetTopCommentsSuccess(list, page);
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                flagLoading = false;
                loadingView.setProgress(false, true, R.string.msg_network_error);
                footer.loadMoreComplete();
                footer.setLoadEnable(true);
                // Rolls back the failed page, as getHotComments does.
                if (page > 1) {
                    getTopCommentsRequest.setPage(page - 1);
                }
                context.cancelProgressDialog();
            }
        });
    }

    /**
     * 开始获取新评论（水评论）
     */
    private void getWaterComments() {
        // Fetches water comments with a request built on first use. Unlike the other two fetches,
        // it leaves the footer state to its result handlers.
        LogUtil.log(TAG, "getWaterComments start.");
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(context);
        }
        if (getWaterCommentsRequest == null) {
            getWaterCommentsRequest = new GetCommentsRequest();
            getWaterCommentsRequest.setSsid(ssid);
            getWaterCommentsRequest.setSsidType(commentType);
            getWaterCommentsRequest.setPageSize(pageSize);
            getWaterCommentsRequest.setPage(1);
            getWaterCommentsRequest.setIsWater(1);
        }
        // The sort type is set on every call, not only when the request is created.
        getWaterCommentsRequest.setSortType(1);
        final int page = getWaterCommentsRequest.getPage();
        flagLoading = true;
        commentAuthCenter.getComments(getWaterCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                flagLoading = false;
                List<CommentBean> list = (List<CommentBean>) obj;
                handleGetWaterCommentsSuccess(list, page);
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                flagLoading = false;
                // Failure completes the load-more spinner only; the footer's enabled flag stays as
                // it was.
                footer.loadMoreComplete();
                loadingView.setProgress(false, true, R.string.msg_network_error);
                if (page > 1) {
                    getWaterCommentsRequest.setPage(page - 1);
                }
                context.cancelProgressDialog();
            }
        });
    }

    /**
     * 处理获取水评论成功
     *
     * @param list
     */
    private void handleGetWaterCommentsSuccess(List<CommentBean> list, int page) {
        LogUtil.log(TAG, "handleGetWaterCommentsSuccess start.");
        // Closes the dialog, refresh and load-more spinners first, since a water fetch ends each
        // fetch chain.
        context.cancelProgressDialog();
        if (refresh != null) refresh.refreshComplete();
        footer.loadMoreComplete();
        loadingView.setProgress(false, false, "");
        // Water paging ends on an empty page or one shorter than pageSize. With pageSize 20, a
        // full page of 20 keeps it open and a page of 12 ends it.
        flagWaterComments = CommunityUtils.isEmpty(list) || list.size() < pageSize;
        // An empty page adds no water group and marks the footer as having no more.
        if (CommunityUtils.isEmpty(list)) {
            footer.setNoMore(true);
            return;
        }
        // On page 1, the water group starts unfolded only when no hot or top group exists.
        // Otherwise its id is listed but its list stays out of childList, so it starts folded and
        // load more is off until it is unfolded.
        if (1 == page) {
            adapter.setSpreadType(false);
            if (!groupList.contains(1) && !groupList.contains(2)) {
                adapter.setSpreadType(true);
                childList.add(waterList);
                footer.setLoadEnable(true);
                footer.setNoMore(flagWaterComments);
            } else {
                footer.setLoadEnable(false);
                footer.setNoMore(true);
            }
            // waterList is refilled in place, so the reference already added to childList sees the
            // new items.
            waterList.clear();
            waterList.addAll(list);
            groupList.add(3);
            resetAdapter();
        } else {
            // Later pages append to the same list and refresh the adapter in place.
            waterList.addAll(list);
            adapter.notifyDataSetChanged();
            footer.setLoadEnable(true);
            footer.setNoMore(flagWaterComments);
        }
    }

    /**
     * 处理获取热评成功
     *
     * @param list
     * @param page
     */
    private void handleGetHotCommentsSuccess(List<CommentBean> list, int page) {
        LogUtil.log(TAG, "handleGetHotCommentsSuccess start.");
        // Hot paging ends on an empty page or one with fewer than pageSize items. With pageSize
        // 20, a page of 20 items keeps paging open.
        flagHotComments = CommunityUtils.isEmpty(list) || list.size() < pageSize;
        if (CommunityUtils.isNotEmpty(list)) {
            // Page 1 adds the hot group to both parallel lists; later pages only append.
            if (1 == page) {
                hotList.clear();
                hotList.addAll(list);
                groupList.add(1);
                childList.add(hotList);
                resetAdapter();
            } else {
                hotList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
        // When hot paging ends, the water fetch continues the chain and its handler closes the
        // spinners. Otherwise the spinners close here and the footer allows more pages.
        if (flagHotComments) {
            getWaterComments();
        } else {
            loadingView.setProgress(false, false, R.string.comment_empty_msg);
            if (refresh != null) refresh.refreshComplete();
            footer.loadMoreComplete();
            footer.setLoadEnable(true);
            footer.setNoMore(false);
            context.cancelProgressDialog();
        }
    }

    /**
     * 处理获取新评论成功
     *
     * @param list
     * @param page
     */
    private void handleGetTopCommentsSuccess(List<CommentBean> list, int page) {
        // Same as the hot handler, for group 2. The end flag is computed after the list has been
        // merged; the outcome is the same.
        LogUtil.log(TAG, "handleGetTopCommentsSuccess start.");
        if (CommunityUtils.isNotEmpty(list)) {
            if (1 == page) {
                topList.clear();
                topList.addAll(list);
                groupList.add(2);
                childList.add(topList);
                resetAdapter();
            } else {
                topList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
        flagTopComments = CommunityUtils.isEmpty(list) || list.size() < pageSize;
        if (flagTopComments) {
            getWaterComments();
        } else {
            loadingView.setProgress(false, false, R.string.comment_empty_msg);
            if (refresh != null) refresh.refreshComplete();
            footer.loadMoreComplete();
            footer.setLoadEnable(true);
            footer.setNoMore(false);
            context.cancelProgressDialog();
        }
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms later on the recycler, and only while the screen is alive.
                if (context == null || context.isFinishing() || recycler == null)
                    return;
                // Drops every group. The content lists are not cleared here; the page-1 handlers
                // clear them before refilling.
                groupList.clear();
                childList.clear();
                flagHotComments = false;
                flagTopComments = false;

                // Existing requests restart at page 1. Requests not yet built start at page 1
                // anyway when they are created.
                if (getHotCommentsRequest != null) {
                    getHotCommentsRequest.setPage(1);
                }
                if (getTopCommentsRequest != null) {
                    getTopCommentsRequest.setPage(1);
                }
                if (getWaterCommentsRequest != null) {
                    getWaterCommentsRequest.setPage(1);
                }


                // The filter decides whether the chain starts with hot or top comments; water
                // follows in both cases.
                if (isShowHotComments) {
                    getHotComments();
                } else {
                    getTopComments();
                }

            }
        }, 100);
    }

    /**
     * 删除评论
     *
     * @param comment
     */
    public void commentDel(final CommentBean comment) {
        // Asks for confirmation, then sends a delete request for the comment under this game's
        // ssid. This method does not touch the lists; onCanBus removes comments when an
        // ACTION_COMMENT_DELETE event arrives.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(R.string.comment_delete)
                .setNegativeButton(R.string.cancel, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence msg, boolean[] isCheck) {

                    }
                }).setPositiveButton(PlatformBean.isKmh() ? R.string.delete_with_tears : R.string.ok_subscriber, true, new CanDialogInterface.OnClickListener() {
            @Override
            public void onClick(CanBaseDialog dialog, int which, CharSequence msg, boolean[] isCheck) {
                if (commentAuthCenter == null) {
                    commentAuthCenter = new CommentAuthCenter(context);
                }
                CommentDeleteRequest request = new CommentDeleteRequest();
                request.setCommentId(comment.id);
                request.setSsid(ssid);
                request.setSsidType(commentType);
                // RelateId is sent only when the comment has one.
                if (!TextUtils.isEmpty(comment.RelateId)) {
                    request.setRelateId(comment.RelateId);
                }
                commentAuthCenter.doCommentDelete(request, new CommentAuthCenter.CommentAuthCallback() {
                    @Override
                    public void onSuccess(Object obj) {

                    }

                    @Override
                    public void onFailed(int code) {

                    }
                }, false);
            }
        }).show();
    }

    /**
     * 开始评论
     */
    public void startComment() {
        // Opens the new-comment screen only when a game id was set; without a game bean, ssid
        // stays 0.
        if (ssid != 0)
            NewCommentReplyActivity.startActivity(context, ssid, comicUrl, comicName, commentType);
    }

    /**
     * 展开或者折叠最新水评论
     */
    private void waterCommentSpreadOr() {

        // Folds or unfolds the water group by taking waterList out of childList or putting it
        // back. It does nothing before the water group exists.
        if (!groupList.contains(3)) return;
        if (childList.contains(waterList)) {
            // Folding turns load more off and scrolls to the first group's size plus the water
            // size. For example, 20 hot and 35 water comments give position 55.
            adapter.setSpreadType(false);
            childList.remove(waterList);
            footer.setLoadEnable(false);
            footer.setNoMore(true);
            if (isShowHotComments) {
                recycler.scrollToPosition(hotList.size() + waterList.size());
            } else {
                recycler.scrollToPosition(topList.size() + waterList.size());
            }
        } else {
            // Unfolding turns load more back on, marked as having no more if the water pages have
            // already ended.
            adapter.setSpreadType(true);
            childList.add(waterList);
            footer.setLoadEnable(true);
            footer.setNoMore(flagWaterComments);
        }
        resetAdapter();
    }

    /**
     * 重置adapter
     */
    private void resetAdapter() {
        // Sets the header first, then resets the adapter status, then passes the current groupList
        // and childList for the adapter to rebuild from.
        if (mGameDetailBean != null) {
            adapter.setHeader(mGameDetailBean);
        }
        adapter.resetStatus();
        adapter.setList(groupList, childList);

    }

    /**
     * 初始化popupWindow
     */
    private void initPopupWindow() {
        // Builds the filter popup once: a 122 by 110 dp window that takes focus and closes on an
        // outside touch.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_comment_filter, null);
        popupWindow = new BasePopupWindow(contentView, PhoneHelper.getInstance().dp2Px(122), PhoneHelper.getInstance().dp2Px(110));

        // A transparent background drawable is set so that outside touches can dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setFocusable(true);

        tvHot = contentView.findViewById(R.id.tv_filter_hot);
        tvTop = contentView.findViewById(R.id.tv_filter_top);

        View.OnClickListener menuItemClickHandler = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing an item closes the popup, sets the mode and shows a waiting dialog,
                // which the fetch handlers close. It then updates the highlight and reloads from
                // page 1.
                popupDismiss();
                switch (view.getId()) {
                    case R.id.tv_filter_hot:
                        isShowHotComments = true;
                        break;
                    case R.id.tv_filter_top:
                        isShowHotComments = false;
                        break;
                }
                context.showProgressDialog(getString(R.string.msg_waiting));
                changeSelectType();
                onRefresh();
            }
        };
        tvHot.setOnClickListener(menuItemClickHandler);
        tvTop.setOnClickListener(menuItemClickHandler);
    }

    /**
     * 显示下拉框
     *
     * @param anchor
     */
    private void popupShowAsDropDown(View anchor) {
        // Shows the popup only when it is not already showing, then refreshes the adapter.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 隐藏下拉框
     */
    private void popupDismiss() {
        // Dismisses the popup only when it is showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 改变选择
     */
    private void changeSelectType() {
        // Highlights the chosen filter item and makes the other item transparent.
        if (isShowHotComments) {
            tvHot.setBackgroundResource(R.drawable.shape_comment_popup_bg_top);
            tvTop.setBackgroundResource(R.color.colorTransparent);
        } else {
            tvHot.setBackgroundResource(R.color.colorTransparent);
            tvTop.setBackgroundResource(R.drawable.shape_comment_popup_bg_bottom);
        }
    }




}
