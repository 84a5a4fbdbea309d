/*
 * Loads a topic's feed into one recycler view as up to three sections: at most two pinned notices,
 * paged normal articles under a count header, and paged water posts that start collapsed. initData
 * starts a chain in which the notice request, whether it succeeds or fails, triggers the first
 * article page. A short or empty article page switches paging over to water posts, and onLoadMore
 * follows flagArticlesComplete to pick which list to page next. Intents arriving through onCanBus
 * patch the cached section objects in place and then notify or rebuild the adapter, so the adapter
 * and the fragment share the same lists.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleDetailArticleBean;
import com.raldazo.icartoon.model.CircleDetailItemBean;
import com.raldazo.icartoon.model.CircleDetailMuchBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.VoteDetailBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.DetailSquareAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.GetTopicArticlesRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetTopicNoticeRequest;
import com.raldazo.icartoon.ui.circle.logic.request.SupportArticleRequest;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 话题广场
 */
public class TopicSquareFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    /**
     * Tag passed to every LogUtil call in this class.
     */
    private final String TAG = "TopicSquareFragment";

    /**
     * Shows mLoadingView as its empty view; initView gives that view a custom empty picture, the
     * square-empty message and an initial progress state.
     */
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.loading_view)
    ProgressLoadingView mLoadingView;
    /**
     * Load-more footer; initView attaches it to canContentView and registers this fragment as its
     * listener, so reaching the end calls onLoadMore.
     */
    @BindView(R.id.mLoadMoreView)
    LoadMoreView mLoadMoreView;
    /**
     * Receives a list of section beans; the fragment keeps references to the same section objects
     * and their lists, mutates them and then calls notifyDataSetChanged or setList.
     */
    private DetailSquareAdapter squareAdapter;

    /**
     * The id is stored under "intent_id" and read back in initView; a fragment built without
     * arguments ends up with topicId 0.
     */
    public static TopicSquareFragment newInstance(int id) {
        TopicSquareFragment fragment = new TopicSquareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Topic whose feed is shown; read in initView and passed to every request, to the adapter and
     * to the share dialog.
     */
    private int topicId;
    private String name;

    /**
     * Stores the name even when the adapter doesn't exist yet; initView later passes the stored
     * value on, so calling this before or after view creation has the same effect.
     */
    public void setName(String name) {
        this.name = name;
        if (squareAdapter != null) {
            squareAdapter.setName(name);
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_detail_square);

        // Without arguments topicId keeps its default 0, and that value then goes into the adapter
        // and every request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            topicId = bundle.getInt("intent_id");
        }

        layoutManager = new LinearLayoutManagerFix(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        canContentView.setLayoutManager(layoutManager);

        // Created after topicId is read, because the adapter takes the topic id in its constructor
        // along with the "TYPE_TOPIC" type string.
        squareAdapter = new DetailSquareAdapter(canContentView, "TYPE_TOPIC", topicId);
        canContentView.setAdapter(squareAdapter);

        mLoadMoreView.attachTo(canContentView, false);
        mLoadMoreView.setLoadMoreListener(this);
        squareAdapter.setName(name);

        // Configures the empty view, then calls setProgress with true, the same call the retry
        // button makes before reloading; the article callbacks later call setProgress with false.
        mLoadingView.setCircleCustomEmptyPic();
        mLoadingView.setMessage(getString(R.string.circle_square_empty));
        canContentView.setEmptyView(mLoadingView);
        mLoadingView.setProgress(true, false, "");
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry restarts from the notice request rather than from the articles, so the whole
        // notices-then-articles chain runs again with the requests' current pages.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                getTopicNotice();
            }
        });
        // Adapter callbacks: expand or collapse water posts, open the more dialog, toggle praise,
        // and change the article order.
        squareAdapter.setItemCallBack(new DetailSquareAdapter.ItemCallBack() {
            @Override
            public void onWaterSpreadOr(boolean spreadOr) {
                TopicSquareFragment.this.onWaterSpreadOr(spreadOr);
            }

            @Override
            public void more(CircleArticleBean circleArticle) {
                showMoreDialog(circleArticle);
            }

            @Override
            public void praise(CircleArticleBean circleArticle, View view) {
                // issupport 0 sends a praise request and any other value sends a cancel; neither
                // call changes counts here, which are updated in handlePraiseSuccess or
                // handlePraiseCancelSuccess when the matching Intent reaches onCanBus.
                if (circleArticle.issupport == 0) {
                    doArticlePraise(circleArticle);
                } else {
                    doArticlePraiseCancel(circleArticle);
                }

                //统计圈子点赞
                UmengCircleClickBean clickBean = new UmengCircleClickBean("点赞");
                // The analytics event carries the clicked view's position, the article id narrowed
                // from long to int, and every topic and star attached to the article.
                clickBean.setElementPosition(view);
                clickBean.post_id = (int) circleArticle.id;
                for (CircleTopicBean topic : circleArticle.topics) {
                    clickBean.addTopic(topic);
                }
                for (CircleInfoBean star : circleArticle.stars) {
                    clickBean.addCommunity(star);
                }
                UMengHelper.getInstance().onEventCircleClick(clickBean);
            }

            @Override
            public void order(String orderType) {
                onOrderChange(orderType);
            }
        });
        // Dims the menu to half opacity while the list is moving and restores full opacity when
        // scrolling stops; does nothing until setMenu has supplied a menu.
        canContentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (menu == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    menu.setAlpha(1.0f);
                } else {
                    menu.setAlpha(0.5f);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The logic center is created here, before the first request, because every fetch method
        // goes through it.
        circleLogicCenter = new CircleLogicCenter(context);
        // Starts the notices, then articles, then water posts chain.
        getTopicNotice();
    }


    private CircleLogicCenter circleLogicCenter;
    /**
     * Total shown in the articles header; copied into muchItemCount.count on each article page and
     * kept in sync by setArticlesCount.
     */
    private long articlesCount;
    /**
     * Requests are created lazily on first use and then reused, so their page number and order
     * type persist across refreshes and load-more calls.
     */
    private GetTopicNoticeRequest getNoticesRequest;
    private GetTopicArticlesRequest getArticlesRequest;
    private GetTopicArticlesRequest getWaterArticlesRequest;
    private LinearLayoutManagerFix layoutManager;
    /**
     * Used both as the request size and as the full-page threshold that decides whether more pages
     * may follow.
     */
    private int pageSize = 20;

    /**
     * 赋值文章总数
     */
    public void setArticlesCount(long articlesCount) {
        // The value is stored even before the header exists, and handleGetArticlesSuccess copies
        // it into the header on the next page. The adapter is notified only when the header exists
        // and the count actually changes, e.g. 120 to 121 but not 120 to 120.
        this.articlesCount = articlesCount;
        if (squareAdapter != null) {
            CircleDetailItemBean itemBean = muchItemCount;
            if (itemBean != null && itemBean.count != articlesCount) {
                itemBean.count = articlesCount;
                squareAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新获取数据
     */
    public void pageRefresh() {
        // Resets both requests to page 1 and clears flagArticlesComplete so the next load-more
        // goes to articles again, then reloads starting from notices; the chosen order type is
        // kept.
        LogUtil.log(TAG, "pageRefresh start.");
        if (getArticlesRequest != null) {
            getArticlesRequest.setPage(1);
        }
        if (getWaterArticlesRequest != null) {
            getWaterArticlesRequest.setPage(1);
        }
        flagArticlesComplete = false;
        getTopicNotice();
    }

    /**
     * 排序方式改变获取数据
     */
    public void onOrderChange(String orderType) {
        // Only the article list is refetched here, at page 1 with the new order; the water page is
        // reset to 1 and fetched again once an article response marks the list complete.
        // flagArticlesComplete keeps its value until that page-1 response recomputes it.
        if (getArticlesRequest != null) {
            getArticlesRequest.setPage(1);
            getArticlesRequest.setOrderType(orderType);
            getArticles();
        }
        if (getWaterArticlesRequest != null) {
            getWaterArticlesRequest.setPage(1);
        }
    }

    @Override
    public void onLoadMore() {
        // Pages normal articles until flagArticlesComplete is set, then pages water posts. The
        // page number is advanced before the request and the failure callbacks step it back, so a
        // failed page 3 returns the counter to 2 and the next scroll asks for page 3 again.
        LogUtil.log(TAG, "onLoadMore start.");
        if (!flagArticlesComplete) {
            if (getArticlesRequest == null) {
                return;
            }
            int page = getArticlesRequest.getPage();
            getArticlesRequest.setPage(page + 1);
            getArticles();
        } else {
            if (getNoticesRequest == null) {
                return;
            }
            int page = getWaterArticlesRequest.getPage();
            getWaterArticlesRequest.setPage(page + 1);
            getWaterArticles();
        }
    }

    /**
     * 获取置顶文章
     */
    private void getTopicNotice() {
        LogUtil.log(TAG, "getTopicNotice start.");
        // The notice request is created once with topicId and reused on every refresh.
        if (getNoticesRequest == null) {
            getNoticesRequest = new GetTopicNoticeRequest();
            getNoticesRequest.setTopicId(topicId);
        }
        // Both callbacks replace muchNotices with a fresh section and then call getArticles, so a
        // failed notice load still lets the feed load, just without notices. Results are dropped
        // if the context is null or finishing.
        circleLogicCenter.getTopicNotices(getNoticesRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                muchNotices = new CircleDetailMuchBean();
                muchNotices.list = new ArrayList<>();
                CircleDetailArticleBean articleBeans = (CircleDetailArticleBean) data;
                // Keeps at most two notices: each one is added and the loop breaks once the list
                // reaches two, so five returned notices yield the first two.
                if (data != null && CommunityUtils.isNotEmpty(articleBeans.list)) {
                    for (CircleArticleBean circleArticle : articleBeans.list) {
                        CircleDetailItemBean itemBean = new CircleDetailItemBean();
                        itemBean.circleArticle = circleArticle;
                        itemBean.layoutId = R.layout.item_circle_notice;
                        muchNotices.list.add(itemBean);
                        if (muchNotices.list.size() >= 2) {
                            break;
                        }
                    }
                }
                onComplete();
            }

            @Override
            public void onFailed(int id) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                muchNotices = new CircleDetailMuchBean();
                muchNotices.list = new ArrayList<>();
                onComplete();
            }

            private void onComplete() {
                getArticles();
            }
        }, Constants.IS_DISCUZ_API);
    }

    /**
     * 获取普通帖子
     */
    private void getArticles() {
        // First use builds a request for page 1 of non-elite, non-water articles at pageSize;
        // later calls reuse it with whatever page and order were set since.
        LogUtil.log(TAG, "getArticles start.");
        if (getArticlesRequest == null) {
            getArticlesRequest = new GetTopicArticlesRequest();
            getArticlesRequest.setTopicId(topicId);
            getArticlesRequest.setSize(pageSize);
            getArticlesRequest.setPage(1);
            getArticlesRequest.setIsElite(0);
            getArticlesRequest.setIsWater(0);
        }
        // Captured so the callback knows which page it answers, even if a refresh or order change
        // has altered the request's page in the meantime.
        final int page = getArticlesRequest.getPage();
        circleLogicCenter.getTopicArticles(getArticlesRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                CircleDetailArticleBean articleBeans = (CircleDetailArticleBean) data;
                // The page is handled before the loading view leaves its progress state.
                handleGetArticlesSuccess(articleBeans, page);
                mLoadingView.setProgress(false, false, "");
            }

            @Override
            public void onFailed(int id) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                mLoadingView.setProgress(false, true, "");
                mLoadMoreView.loadMoreComplete();
                // Rolls back only a load-more page that is still current: if page 3 failed and the
                // request still says 3, it becomes 2; page 1 is never lowered, and a page already
                // reset by a refresh is left alone.
                if (page > 1 && getArticlesRequest.getPage() == page) {
                    getArticlesRequest.setPage(page - 1);
                }
                // A network error message is shown only when no network is available; other
                // failures show nothing beyond the loading view change.
                if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }

    /**
     * 获取水贴帖子
     */
    private void getWaterArticles() {
        LogUtil.log(TAG, "getWaterArticles start.");
        // Same lazy setup as getArticles but with isWater 1, so this request fetches only water
        // posts.
        if (getWaterArticlesRequest == null) {
            getWaterArticlesRequest = new GetTopicArticlesRequest();
            getWaterArticlesRequest.setTopicId(topicId);
            getWaterArticlesRequest.setSize(pageSize);
            getWaterArticlesRequest.setPage(1);
            getWaterArticlesRequest.setIsWater(1);
            getWaterArticlesRequest.setIsElite(0);
        }
        final int page = getWaterArticlesRequest.getPage();
        circleLogicCenter.getTopicArticles(getWaterArticlesRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                CircleDetailArticleBean articleBeans = (CircleDetailArticleBean) data;
                handleGetWatersSuccess(articleBeans, page);
                mLoadMoreView.loadMoreComplete();
            }

            @Override
            public void onFailed(int id) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                mLoadMoreView.loadMoreComplete();
                // Same rollback rule as in getArticles: only a failed page above 1 that is still
                // current is stepped back.
                if (page > 1 && getWaterArticlesRequest.getPage() == page) {
                    getWaterArticlesRequest.setPage(page - 1);
                }
            }
        });
    }


    /**
     * Sections kept for the adapter in display order: notices, articles, water posts.
     * muchItemCount is the header item of the articles section that carries the count, and
     * flagArticlesComplete tells onLoadMore whether to page articles or water posts.
     */
    private CircleDetailMuchBean muchNotices;
    private CircleDetailMuchBean muchArticles;
    private CircleDetailMuchBean muchWaters;
    private CircleDetailItemBean muchItemCount;
    private boolean flagArticlesComplete = false;

    /**
     * Wraps each article in an item using the article layout. On page 1 the articles section is
     * created once with its count header, or emptied for reuse, and the adapter list is rebuilt
     * from notices and articles only, so the water section is absent until water page 1 adds it
     * back. Later pages append to the same list and just notify.
     */
    private void handleGetArticlesSuccess(CircleDetailArticleBean articleBeans, int page) {
        if (articleBeans != null && CommunityUtils.isNotEmpty(articleBeans.list)) {
            List<CircleDetailItemBean> list = new ArrayList<>();
            for (CircleArticleBean circleArticle : articleBeans.list) {
                CircleDetailItemBean itemBean = new CircleDetailItemBean();
                itemBean.circleArticle = circleArticle;
                itemBean.layoutId = R.layout.item_circle_articel_up;
                list.add(itemBean);
            }
            List<CircleDetailMuchBean> muchBeans = new ArrayList<>();
            if (1 == page) {
                if (muchArticles == null) {
                    muchArticles = new CircleDetailMuchBean();
                    muchArticles.list = new ArrayList<>();
                    muchItemCount = new CircleDetailItemBean();
                    muchItemCount.layoutId = R.layout.item_circle_square_header;
                    muchArticles.header = muchItemCount;
                } else {
                    muchArticles.list.clear();
                }
                muchBeans.add(muchNotices);
                muchBeans.add(muchArticles);
            }
            muchArticles.list.addAll(list);
            muchItemCount.count = articlesCount;
            // The article list counts as finished when a page returns fewer than pageSize items.
            // With pageSize 20, a page of 20 keeps paging articles, while a page of 13 switches
            // paging over to water posts. A null or empty response also counts as finished.
            flagArticlesComplete = CommunityUtils.isEmpty(articleBeans.list) || articleBeans.list.size() < pageSize;
            // setList is needed on page 1 because the set of sections changes; later pages only
            // grow an existing section's list, so notifying is enough.
            if (1 == page) {
                squareAdapter.resetStatus();
                squareAdapter.setList(muchBeans);
            } else {
                squareAdapter.notifyDataSetChanged();
            }
        } else {
            // A null or empty response also ends article paging, even on page 1, so a topic
            // without normal articles moves straight on to water posts.
            flagArticlesComplete = true;
        }
        // When articles are finished, water posts are requested at once at the water request's
        // current page, which is 1 after a refresh; otherwise the load-more footer is released for
        // the next scroll.
        if (flagArticlesComplete) {
            getWaterArticles();
        } else {
            mLoadMoreView.loadMoreComplete();
        }
    }

    /**
     * 点赞
     */
    private void doArticlePraise(final CircleArticleBean circleArticleBean) {
        LogUtil.log(TAG, "doArticlePraise start.");
        SupportArticleRequest supportRequest = new SupportArticleRequest();
        supportRequest.setArticleId(circleArticleBean.id);
        supportRequest.setStatus(1);
        supportRequest.setUseridentifier(circleArticleBean.useridentifier);
        circleLogicCenter.supportArticle(supportRequest, null);
    }

    /**
     * 取消点赞
     */
    private void doArticlePraiseCancel(final CircleArticleBean circleArticleBean) {
        LogUtil.log(TAG, "doArticlePraiseCancel start.");
        SupportArticleRequest supportRequest = new SupportArticleRequest();
        supportRequest.setArticleId(circleArticleBean.id);
        supportRequest.setStatus(0);
        supportRequest.setUseridentifier(circleArticleBean.useridentifier);
        circleLogicCenter.supportArticle(supportRequest, null);
    }

    /**
     * Holds water items while the section is collapsed; spreadType false means collapsed, so at
     * first water posts collect here and only the section header shows until the user expands.
     */
    private List<CircleDetailItemBean> muchWatersTemp = new ArrayList<>();
    private boolean spreadType = false;

    /**
     * Page 1 builds the water section once with the group header layout, or empties both the
     * visible list and the hidden buffer, and passes the section to addMoreList. New items go to
     * the visible list when expanded and to muchWatersTemp when collapsed; later pages only
     * notify.
     */
    private void handleGetWatersSuccess(CircleDetailArticleBean articleBeans, int page) {
        if (articleBeans != null && CommunityUtils.isNotEmpty(articleBeans.list)) {
            List<CircleDetailItemBean> list = new ArrayList<>();
            for (CircleArticleBean circleArticle : articleBeans.list) {
                CircleDetailItemBean itemBean = new CircleDetailItemBean();
                itemBean.circleArticle = circleArticle;
                itemBean.layoutId = R.layout.item_circle_articel_up;
                list.add(itemBean);
            }
            List<CircleDetailMuchBean> muchBeans = new ArrayList<>();
            if (1 == page) {
                if (muchWaters == null) {
                    muchWaters = new CircleDetailMuchBean();
                    muchWaters.list = new ArrayList<>();
                    muchWaters.header = new CircleDetailItemBean();
                    muchWaters.header.layoutId = R.layout.item_article_group;
                } else {
                    muchWaters.list.clear();
                    muchWatersTemp.clear();
                }
                muchBeans.add(muchWaters);
            }
            if (spreadType) {
                muchWaters.list.addAll(list);
            } else {
                muchWatersTemp.addAll(list);
            }
            if (1 == page) {
                squareAdapter.addMoreList(muchBeans);
            } else {
                squareAdapter.notifyDataSetChanged();
            }
        }
        mLoadMoreView.loadMoreComplete();
        // With pageSize 20, a page of 20 items keeps load-more active, while 7 items or a null or
        // empty response mark the footer as having no more.
        mLoadMoreView.setNoMore(articleBeans == null || CommunityUtils.isEmpty(articleBeans.list) || articleBeans.list.size() < pageSize);
    }

    /**
     * Runs on the main thread; Intents with a null action or an action not listed below are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_COMMUNITY_PRAISE"://点赞
                // The hasExtra check keeps a missing id from being treated as id 0.
                if (intent.hasExtra("intent_id")) {
                    long articleId = intent.getLongExtra("intent_id", 0);
                    handlePraiseSuccess(articleId);
                }
                break;
            case "ACTION_COMMUNITY_PRAISE_CANCEL"://点赞取消
                if (intent.hasExtra("intent_id")) {
                    long articleId = intent.getLongExtra("intent_id", 0);
                    handlePraiseCancelSuccess(articleId);
                }
                break;
            case "ACTION_DELETE_ARTICLE_SUCCESS"://删除成功
                if (intent.hasExtra("intent_id")) {
                    long articleId = intent.getLongExtra("intent_id", 0);
                    handleDeleteArticleSuccess(articleId);
                }
                break;
            case "ACTION_SET_ARTICLE_STATUS"://设置属性
                // Waits 800 ms before a full refresh, and checks again that the context is still
                // alive when the delayed task runs.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        pageRefresh();
                    }
                }, 800);
                break;
            case "ACTION_FOLLOW_CHANGE"://关注
                // The user id comes in as an int and the new follow state under "intent_type",
                // which defaults to false.
                int useridentifier = intent.getIntExtra("intent_id", 0);
                boolean isflow = intent.getBooleanExtra("intent_type", false);
                handleFollowSuccess(useridentifier, isflow);
                break;
            case "ACTION_USE_MARK_SUCCESS"://马克
                // A missing target id defaults to 0, which handleHighLightSuccess accepts since it
                // rejects only negative ids.
                long target_id = intent.getLongExtra("target_id", 0);
                String title_color = intent.getStringExtra("extra_info");
                String title = intent.getStringExtra("extra_title");
                handleHighLightSuccess(target_id, title_color, title);
                break;
            case "ACTION_COMMUNITY_VOTE":
                // The whole vote update is wrapped so that any exception only prints a stack trace
                // instead of leaving the handler.
                try {
                    // The vote target id is read as a String and compared with String.valueOf of
                    // each article id, so article 1024 matches "1024"; nothing happens unless both
                    // extras are non-empty and the articles section has items.
                    boolean hasTid = intent.hasExtra("intent_id");
                    String tid = hasTid ? intent.getStringExtra("intent_id") : null;
                    boolean hasUseroptions = intent.hasExtra("intent_other");
                    String useroptions = hasUseroptions ? intent.getStringExtra("intent_other") : null;
                    if (TextUtils.isEmpty(tid) || TextUtils.isEmpty(useroptions) || muchArticles == null || CommunityUtils.isEmpty(muchArticles.list)) {
                        break;
                    }
                    boolean flag = false;
                    for (CircleDetailItemBean itemBean : muchArticles.list) {
                        if (itemBean.circleArticle == null || !String.valueOf(itemBean.circleArticle.id).equals(tid)) {
                            continue;
                        }
                        if (itemBean.circleArticle.voteDetail == null) {
                            continue;
                        }
                        // Only the articles section is searched. Each match records the chosen
                        // options, gains one voter, and adds one vote to the first option whose
                        // polloptionid equals the whole useroptions string.
                        itemBean.circleArticle.voteDetail.userOptions = useroptions;
                        itemBean.circleArticle.voteDetail.voters += 1;
                        if (!Utils.isEmpty(itemBean.circleArticle.voteDetail.optionNum)) {
                            for (int index = 0; index < itemBean.circleArticle.voteDetail.optionNum.size(); index++) {
                                VoteDetailBean.VoteUser user = itemBean.circleArticle.voteDetail.optionNum.get(index);
                                if (user != null && useroptions.equals(user.polloptionid)) {
                                    user.votes += 1;
                                    break;
                                }
                            }
                        }
                        flag = true;
                    }
                    if (flag) {
                        squareAdapter.notifyDataSetChanged();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 马克
     */
    private void handleHighLightSuccess(long articleId, String titleColor, String title) {
        // Ids below 0 are ignored; every matching item in the articles section is updated.
        if (articleId < 0) {
            return;
        }
        boolean flag = false;
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean itemBean : muchArticles.list) {
                if (itemBean.circleArticle == null || itemBean.circleArticle.id != articleId) {
                    continue;
                }
                // The value "333333" clears title_color to an empty string; any other value, null
                // included, is stored as given.
                if ("333333".equals(titleColor)) {
                    itemBean.circleArticle.title_color = "";
                } else {
                    itemBean.circleArticle.title_color = titleColor;
                }
                // The title is replaced and show_title set to 1 only for a non-empty title, so a
                // color-only update keeps the old title.
                if (!TextUtils.isEmpty(title)) {
                    itemBean.circleArticle.title = title;
                    itemBean.circleArticle.show_title = 1;
                }
                flag = true;
            }
        }
        if (flag) {
            squareAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 关注成功更新
     */
    private void handleFollowSuccess(int useridentifier, boolean isfollow) {
        // Negative ids are ignored. Every article in the articles section written by that user
        // gets isfollow 1 or 0, so three posts by one author all change together.
        if (useridentifier < 0) {
            return;
        }
        boolean flag = false;
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean itemBean : muchArticles.list) {
                if (itemBean.circleArticle == null) {
                    continue;
                }
                if (itemBean.circleArticle.useridentifier != useridentifier) {
                    continue;
                }
                itemBean.circleArticle.isfollow = isfollow ? 1 : 0;
                flag = true;
            }
        }
        if (flag) {
            squareAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 删除成功更新
     */
    private void handleDeleteArticleSuccess(long articleId) {
        // Ids of 0 or below are ignored. The article is removed from all three sections;
        // Iterator.remove is used so removing while walking a list does not throw
        // ConcurrentModificationException.
        if (articleId <= 0) {
            return;
        }
        boolean flag = false;
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            Iterator<CircleDetailItemBean> iterator = muchArticles.list.iterator();
            while (iterator.hasNext()) {
                CircleDetailItemBean itemBean = iterator.next();
                if (itemBean.circleArticle == null) {
                    continue;
                }
                if (articleId != itemBean.circleArticle.id) {
                    continue;
                }
                iterator.remove();
                flag = true;
            }
        }
        if (muchWaters != null && !CommunityUtils.isEmpty(muchWaters.list)) {
            Iterator<CircleDetailItemBean> iterator = muchWaters.list.iterator();
            while (iterator.hasNext()) {
                CircleDetailItemBean itemBean = iterator.next();
                if (itemBean.circleArticle == null) {
                    continue;
                }
                if (articleId != itemBean.circleArticle.id) {
                    continue;
                }
                iterator.remove();
                flag = true;
            }
        }
        if (muchNotices != null && !CommunityUtils.isEmpty(muchNotices.list)) {
            Iterator<CircleDetailItemBean> iterator = muchNotices.list.iterator();
            while (iterator.hasNext()) {
                CircleDetailItemBean itemBean = iterator.next();
                if (itemBean.circleArticle == null) {
                    continue;
                }
                if (articleId != itemBean.circleArticle.id) {
                    continue;
                }
                iterator.remove();
                flag = true;
            }
        }
        // After any removal the adapter list is rebuilt from the sections that exist, in the order
        // notices, articles, water posts, so a section emptied by the removal stays in the list.
        if (flag) {
            List<CircleDetailMuchBean> muchBeans = new ArrayList<>();
            if (muchNotices != null) {
                muchBeans.add(muchNotices);
            }
            if (muchArticles != null) {
                muchBeans.add(muchArticles);
            }
            if (muchWaters != null) {
                muchBeans.add(muchWaters);
            }
            squareAdapter.resetStatus();
            squareAdapter.setList(muchBeans);
        }
    }

    /**
     * 点赞成功后更新
     */
    private void handlePraiseSuccess(long articleId) {
        // Every matching item in the articles and water sections is marked praised and its count
        // raised by one, e.g. 5 to 6; notices are not updated.
        boolean hasContent = false;
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean itemBean : muchArticles.list) {
                if (itemBean.circleArticle == null) {
                    continue;
                }
                if (itemBean.circleArticle.id == articleId) {
                    itemBean.circleArticle.issupport = 1;
                    itemBean.circleArticle.supportnum += 1;
                    hasContent = true;
                }
            }
        }
        if (muchWaters != null && !CommunityUtils.isEmpty(muchWaters.list)) {
            for (CircleDetailItemBean itemBean : muchWaters.list) {
                if (itemBean.circleArticle == null) {
                    continue;
                }
                if (itemBean.circleArticle.id == articleId) {
                    itemBean.circleArticle.issupport = 1;
                    itemBean.circleArticle.supportnum += 1;
                    hasContent = true;
                }
            }
        }
        if (hasContent) {
            squareAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 取消点赞后更新
     */
    private void handlePraiseCancelSuccess(long articleId) {
        // Matches in the articles and water sections are marked not praised and their count
        // lowered by one, e.g. 6 to 5.
        boolean hasContent = false;
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean itemBean : muchArticles.list) {
                if (itemBean.circleArticle == null) {
                    continue;
                }
                if (itemBean.circleArticle.id == articleId) {
                    itemBean.circleArticle.issupport = 0;
                    itemBean.circleArticle.supportnum -= 1;
                    hasContent = true;
                }
            }
        }
        if (muchWaters != null && !CommunityUtils.isEmpty(muchWaters.list)) {
            for (CircleDetailItemBean itemBean : muchWaters.list) {
                if (itemBean.circleArticle == null) {
                    continue;
                }
                if (itemBean.circleArticle.id == articleId) {
                    itemBean.circleArticle.issupport = 0;
                    itemBean.circleArticle.supportnum -= 1;
                    hasContent = true;
                }
            }
        }
        if (hasContent) {
            squareAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 水帖 展开或收起
     */
    private void onWaterSpreadOr(boolean spreadOr) {
        // Nothing happens before the first water page has created the section, and spreadType then
        // stays unchanged.
        if (muchWaters == null || muchWaters.list == null) {
            return;
        }
        // Expanding moves the hidden buffer into the visible list; collapsing moves the visible
        // items into the buffer. spreadType then decides where later water pages go: expanded with
        // 20 shown, the next page of 20 lands directly in the list, giving 40.
        if (spreadOr) {
            muchWaters.list.addAll(muchWatersTemp);
            muchWatersTemp.clear();
        } else {
            muchWatersTemp.addAll(muchWaters.list);
            muchWaters.list.clear();
        }
        spreadType = spreadOr;
        squareAdapter.notifyDataSetChanged();
    }

    private void showMoreDialog(CircleArticleBean circleArticle) {
        if (circleArticle == null) {
            return;
        }
        // The dialog is built once with the topic id and reused, receiving the tapped article
        // through setData each time.
        if (circleShareDialog == null) {
            circleShareDialog = new AuthorityShareDialog(context, "TYPE_TOPIC", topicId);
        }
        circleShareDialog.setData(circleArticle);
        circleShareDialog.showBlurringView();
    }

    private AuthorityShareDialog circleShareDialog;

    /**
     * An update with action 4 triggers a full pageRefresh and returns. Otherwise ids of 0 or below
     * are ignored, and the first matching item in the articles section and the first in the water
     * section take the new noticetype, ishot, iselite and istop values.
     */
    private void handleArticleUpdateSuccess(CircleArticleBean circleArticle) {
        if (circleArticle == null) {
            return;
        }
        if (circleArticle.action == 4) {
            pageRefresh();
            return;
        }
        long articleId = circleArticle.id;
        if (articleId <= 0) {
            return;
        }
        boolean updateAdapt = false;
        boolean updateLayout = false;
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean itemBean : muchArticles.list) {
                if (itemBean.circleArticle == null) {
                    continue;
                }
                if (articleId != itemBean.circleArticle.id) {
                    continue;
                }
                itemBean.circleArticle.noticetype = circleArticle.noticetype;
                itemBean.circleArticle.ishot = circleArticle.ishot;
                itemBean.circleArticle.iselite = circleArticle.iselite;
                itemBean.circleArticle.istop = circleArticle.istop;
                if (circleArticle.action == 4) {
                    if (circleArticle.noticetype == 1) {
                        muchArticles.list.remove(itemBean);
                        updateLayout = true;
                    }
                }
                updateAdapt = true;
                break;
            }
        }
        if (muchWaters != null && !CommunityUtils.isEmpty(muchWaters.list)) {
            for (CircleDetailItemBean itemBean : muchWaters.list) {
                if (itemBean.circleArticle == null) {
                    continue;
                }
                if (articleId != itemBean.circleArticle.id) {
                    continue;
                }
                itemBean.circleArticle.noticetype = circleArticle.noticetype;
                itemBean.circleArticle.ishot = circleArticle.ishot;
                itemBean.circleArticle.iselite = circleArticle.iselite;
                itemBean.circleArticle.istop = circleArticle.istop;
                if (circleArticle.action == 4) {
                    if (circleArticle.noticetype == 1) {
                        muchWaters.list.remove(itemBean);
                        updateLayout = true;
                    }
                }
                updateAdapt = true;
                break;
            }
        }
        if (circleArticle.action == 4) {
            if (muchNotices == null) {
                muchNotices = new CircleDetailMuchBean();
            }
            if (muchNotices.list == null) {
                muchNotices.list = new ArrayList<>();
            }
            if (circleArticle.noticetype == 1) {
                if (muchNotices.list.size() < 2) {
                    CircleDetailItemBean itemBean = new CircleDetailItemBean();
                    itemBean.circleArticle = circleArticle;
                    itemBean.layoutId = R.layout.item_circle_notice;
                    muchNotices.list.add(itemBean);
                    updateLayout = true;
                    updateAdapt = true;
                }
            } else {
                for (CircleDetailItemBean itemBean : muchNotices.list) {
                    if (itemBean.circleArticle == null) {
                        continue;
                    }
                    if (articleId != itemBean.circleArticle.id) {
                        continue;
                    }
                    muchNotices.list.remove(itemBean);
                    if (!updateAdapt && muchArticles != null && muchArticles.list != null) {
                        itemBean.layoutId = R.layout.item_circle_articel_up;
                        muchArticles.list.add(0, itemBean);
                        updateLayout = true;
                    }
                    updateAdapt = true;
                    break;
                }
            }
        }
        // A change in section membership rebuilds the adapter list through setList, while a change
        // to field values only notifies.
        if (updateAdapt) {
            if (updateLayout) {
                List<CircleDetailMuchBean> muchBeans = new ArrayList<>();
                if (muchNotices != null) {
                    muchBeans.add(muchNotices);
                }
                if (muchArticles != null) {
                    muchBeans.add(muchArticles);
                }
                if (muchWaters != null) {
                    muchBeans.add(muchWaters);
                }
                squareAdapter.resetStatus();
                squareAdapter.setList(muchBeans);
            } else {
                squareAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Optional menu supplied through setMenu; the scroll listener fades it and skips it while it
     * is null.
     */
    private CircleMenuView menu;

    public void setMenu(CircleMenuView menu) {
        this.menu = menu;
    }
}
