/*
 * Shows a circle's elite articles (the request sets the elite flag to 1) as a paged list with ad
 * rows mixed in, and keeps the shown rows in step with EventBus events. initView reads the circle
 * id, wires the RecyclerView, its empty view, the load-more footer and the adapter, and asks for
 * an ad. initData creates circleLogicCenter and loads page 1. getArticles sends one shared request
 * object, and handleGetArticlesSuccess replaces or extends circleArticleBeanList.
 * advDealWithArticle then rebuilds muchArticles.list, the single wrapper the adapter renders, and
 * every event handler edits rows in that list in place before notifying the adapter.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleDetailArticleBean;
import com.raldazo.icartoon.model.CircleDetailItemBean;
import com.raldazo.icartoon.model.CircleDetailMuchBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.VoteDetailBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.DetailEssenceAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.GetCircleArticlesRequest;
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

public class CircleEssenceFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener {
    private final String TAG = "CircleEssenceFragment";
    /**
     * The three annotated views are assigned by CircleEssenceFragment_ViewBinding when the layout
     * is bound, and its unbind sets them back to null.
     */
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.footer)
    LoadMoreView mLoadMoreView;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    /**
     * Created in initView with the circle id, so it must come after the arguments are read;
     * initListener also needs it to exist already.
     */
    private DetailEssenceAdapter essenceAdapter;
    private CircleLogicCenter circleLogicCenter;
    private AuthorityShareDialog circleShareDialog;
    // args
    private int circleId = -1;
    /**
     * Sent as the request size and also used as the end-of-paging test: a page with fewer than 20
     * items turns on the footer's no-more state.
     */
    private int pageSize = 20;
    // request
    private GetCircleArticlesRequest getArticlesRequest;
    //数据
    private List<CircleArticleBean> circleArticleBeanList;
    /**
     * Holds the rows shown on screen (articles plus ads) and is handed to the adapter as the only
     * item of its list. It stays null until a page-1 load returns items, and is reused and cleared
     * on later page-1 loads.
     */
    private CircleDetailMuchBean muchArticles;
    //广告
    private OpenAdvBean advBean;

    // 父页面菜单
    private CircleMenuView menu;

    /**
     * The circle id is stored under "intent_id", the key initView reads back.
     */
    public static CircleEssenceFragment newInstance(int circleId) {
        CircleEssenceFragment recommendFragment = new CircleEssenceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_id", circleId);
        recommendFragment.setArguments(bundle);
        return recommendFragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_detail_square);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, so only a null bundle leaves circleId at
            // -1.
            circleId = bundle.getInt("intent_id");
        }
        /* 设置RecyclerView布局 */
        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(context, OrientationHelper.VERTICAL, false);
        canContentView.setLayoutManager(layoutManager);
        // While the adapter has no items the loading view stands in for the list, and the message
        // is the text shown when nothing was found.
        canContentView.setEmptyView(mLoadingView);
        mLoadingView.setMessage(getString(R.string.circle_essence_empty));

        /*LoadMoreView*/
        mLoadMoreView.attachTo(canContentView, false);
        // Scrolling to the footer calls onLoadMore on this fragment.
        mLoadMoreView.setLoadMoreListener(this);
        /*设置适配器*/
        essenceAdapter = new DetailEssenceAdapter(canContentView, "TYPE_CIRCLE", circleId);
        canContentView.setAdapter(essenceAdapter);

        // The ad arrives asynchronously. If articles are already loaded, the ad rows are merged at
        // once. Otherwise advBean is only stored, and the next advDealWithArticle call in
        // handleGetArticlesSuccess uses it.
        AdvUpHelper.getInstance().getSDKCommunityCircleAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object advBean) {
                if (advBean instanceof OpenAdvBean) {
                    CircleEssenceFragment.this.advBean = (OpenAdvBean) advBean;
                    // circleArticleBeanList is null before the first successful load, and
                    // advDealWithArticle iterates it without a null check.
                    if (essenceAdapter != null && circleArticleBeanList != null) {
                        advDealWithArticle();
                        essenceAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads whatever page the request currently points at, which after a
                // failure has already been rolled back.
                mLoadingView.setProgress(true, false, "");
                getArticles();
            }
        });
        essenceAdapter.setItemCallBack(new DetailEssenceAdapter.ItemCallBack() {
            @Override
            public void more(CircleArticleBean articleBean) {
                showMoreDialog(articleBean);
            }

            @Override
            public void praise(CircleArticleBean articleBean, View view) {
                // issupport 0 means the article is not liked yet, so a like is sent; otherwise the
                // like is withdrawn. Both requests pass a null callback, so the shown like state
                // and count change only when an ACTION_COMMUNITY_PRAISE or
                // ACTION_COMMUNITY_PRAISE_CANCEL event reaches onCanBus.
                if (articleBean.issupport == 0) {
                    doArticlePraise(articleBean);
                } else {
                    doArticlePraiseCancel(articleBean);
                }
                //友盟统计 - 点击
                UmengCircleClickBean bean = new UmengCircleClickBean("圈子内帖子列表-点赞");
                bean.setElementPosition(view);
                bean.post_id = (int) articleBean.id;
                for(CircleTopicBean topicBean:articleBean.topics){
                    bean.addTopic(topicBean);
                }
                for(CircleInfoBean infoBean:articleBean.stars){
                    bean.addCommunity(infoBean);
                }
                UMengHelper.getInstance().onEventCircleClick(bean);
            }
        });

        //上下滑动
        canContentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // menu is only set when the parent calls setMenu; until then scrolling has no
                // visual effect.
                if(menu==null)return;
                // The parent menu is fully opaque while the list is idle and half transparent
                // while it is dragged or settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    menu.setAlpha(1f);
                } else {
                    menu.setAlpha(0.5f);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.log("ccc","dy:"+dy);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArticles calls into circleLogicCenter, so it must be created before the first fetch.
        circleLogicCenter = new CircleLogicCenter(context);
        getArticles();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /*加载更多*/
    @Override
    public void onLoadMore() {
        LogUtil.log(TAG, "onLoadMore start.");
        // A null request means no load has been issued yet, so there is no page to advance. The
        // footer is still closed after 500 ms so its spinner stops, unless the activity is gone by
        // then.
        if (getArticlesRequest == null) {
            mLoadMoreView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    mLoadMoreView.loadMoreComplete();
                }
            }, 500);
            return;
        }
        int pageIndex = getArticlesRequest.getPage();
        // The page is advanced before fetching; onFailed rolls it back if that page fails.
        getArticlesRequest.setPage(pageIndex + 1);
        getArticles();
    }

    /*排序切换*/
    public void onOrderChange(String orderType) {
        // Ignored until the first load has created the request. A new order always restarts at
        // page 1, and the progress dialog shown here is dismissed by either callback.
        if (getArticlesRequest != null) {
            getArticlesRequest.setPage(1);
            getArticlesRequest.setOrderType(orderType);
            context.showProgressDialog("");
            getArticles();
        }
    }

    /*刷新*/
    public void pageRefresh() {
        // context is the host activity; nothing is reloaded once it is finishing.
        if (context == null || context.isFinishing()) {
            return;
        }
        LogUtil.log(TAG, "pageRefresh start.");
        if (getArticlesRequest != null) {
            getArticlesRequest.setPage(1);
            getArticles();
        }
    }

    /*获取精华帖子*/
    private void getArticles() {
        LogUtil.log(TAG, "getNewestArticle start.");
        // The request is built lazily on the first call: page 1, this circle, the elite flag set
        // to 1. After that the same object is reused, and onLoadMore, onOrderChange and
        // pageRefresh only change its page and order.
        if (getArticlesRequest == null) {
            getArticlesRequest = new GetCircleArticlesRequest();
            getArticlesRequest.setCircleId(circleId);
            getArticlesRequest.setSize(pageSize);
            getArticlesRequest.setPage(1);
            getArticlesRequest.setIsElite(1);
        }
        // The page is captured at send time, so the callback knows whether it answered page 1 or a
        // later page even if the request's page has changed meanwhile.
        final int page = getArticlesRequest.getPage();
        circleLogicCenter.getCircleArticles(getArticlesRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                CircleDetailArticleBean detailArticleBean = (CircleDetailArticleBean) data;
                handleGetArticlesSuccess(detailArticleBean, page);
                mLoadingView.setProgress(false, false, "");
                mLoadMoreView.loadMoreComplete();
                context.cancelProgressDialog();
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // The page is stepped back only if the request still points at the failed page.
                // For example, if page 3 fails it resets to 2, so the next load-more asks for 3
                // again. If a refresh already set it to 1, the value is left alone.
                if (page > 1 && getArticlesRequest.getPage() == page) {
                    getArticlesRequest.setPage(page - 1);
                }
                mLoadingView.setProgress(false, true, "");
                mLoadMoreView.loadMoreComplete();
                context.cancelProgressDialog();
            }
        });
    }

    /*点赞*/
    private void doArticlePraise(CircleArticleBean articleBean) {
        LogUtil.log(TAG, "doArticlePraise start.");
        // The status passed to the server is 1 to like; doArticlePraiseCancel sends the same
        // request with 0.
        SupportArticleRequest supportArticleRequest = new SupportArticleRequest();
        supportArticleRequest.setArticleId(articleBean.id);
        supportArticleRequest.setStatus(1);
        supportArticleRequest.setUseridentifier(articleBean.useridentifier);
        circleLogicCenter.supportArticle(supportArticleRequest, null);
    }

    /*取消点赞*/
    private void doArticlePraiseCancel(CircleArticleBean articleBean) {
        LogUtil.log(TAG, "doArticlePraiseCancel start.");
        SupportArticleRequest supportArticleRequest = new SupportArticleRequest();
        supportArticleRequest.setArticleId(articleBean.id);
        supportArticleRequest.setStatus(0);
        supportArticleRequest.setUseridentifier(articleBean.useridentifier);
        circleLogicCenter.supportArticle(supportArticleRequest, null);
    }

    /*处理获取帖子数据成功*/
    private void handleGetArticlesSuccess(CircleDetailArticleBean detailArticleBean, int page) {
        // A null or empty response on page 1 leaves the current rows untouched. On a later page it
        // only marks the end of paging.
        if (detailArticleBean != null && CommunityUtils.isNotEmpty(detailArticleBean.list)) {
            // Page 1 replaces the accumulated list with the server's list; later pages append to
            // it, creating the list if a page-1 load never filled it.
            if(1 == page){//第一页直接赋值
                circleArticleBeanList = detailArticleBean.list;
            }else{//其它在后面追加
                if(circleArticleBeanList==null){
                    circleArticleBeanList = new ArrayList<>();
                }
                circleArticleBeanList.addAll(detailArticleBean.list);
            }
            // Only page 1 hands the adapter a new list, containing the single wrapper. The wrapper
            // object is reused and its rows cleared, so event handlers keep pointing at the same
            // instance.
            List myList = new ArrayList<>();
            if (1 == page) {
                if (muchArticles == null) {
                    muchArticles = new CircleDetailMuchBean();
                    muchArticles.list = new ArrayList<>();
                } else {
                    muchArticles.list.clear();
                }
                myList.add(muchArticles);
            }
            // Rows are rebuilt from the whole accumulated list on every page, so ad positions
            // always count from the top of the list, not from the new page.
            advDealWithArticle();
            // The list is known to be non-empty here, so only the size test decides. For example,
            // 13 items against a page size of 20 means no more pages.
            mLoadMoreView.setNoMore(CommunityUtils.isEmpty(detailArticleBean.list) || detailArticleBean.list.size() < pageSize);
            if (1 == page) {
                // Later pages do not call setList: advDealWithArticle has already replaced
                // muchArticles.list inside the wrapper the adapter holds, so a notify is enough.
                essenceAdapter.resetStatus();
                essenceAdapter.setList(myList);
            } else {
                essenceAdapter.notifyDataSetChanged();
            }
        } else if (page > 1) {
            mLoadMoreView.setNoMore(true);
        }
    }

    //分离广告
    private void advDealWithArticle() {
        // Every article becomes one row using the article layout; ad rows are then inserted among
        // them.
        List<CircleDetailItemBean> circleArticleBeens = new ArrayList<>();
        for (CircleArticleBean circleArticleBean : circleArticleBeanList) {
            CircleDetailItemBean circleDetailItemBean = new CircleDetailItemBean();
            circleDetailItemBean.circleArticle = circleArticleBean;
            circleDetailItemBean.layoutId = R.layout.item_circle_articel_up;
            circleArticleBeens.add(circleDetailItemBean);
        }
        if (advBean != null) {
            int advIndex = 0;
            // outAdvertisePlace is turned into a list of 1-based row positions for ads.
            List<Integer> splitOutAdverList = AdvUpHelper.splitOutAdvertise(advBean.outAdvertisePlace);
            if (splitOutAdverList == null || splitOutAdverList.isEmpty()) {
            } else {
                for (Integer advPlace : splitOutAdverList) {
                    // Positions of zero or below, or beyond the number of articles, are skipped.
                    // Each ad is inserted at advPlace - 1, counting rows already inserted. For
                    // example, with 10 articles and places 3 and 6, the first ad goes to index 2
                    // and the second to index 5, so the ads end up as rows 3 and 6.
                    if (advPlace > 0) {
                        if (circleArticleBeanList.size() >= advPlace) {
                            CircleDetailItemBean advBeanSplit = new CircleDetailItemBean();
                            advBeanSplit.spanSize = 6;
                            advBeanSplit.layoutId = R.layout.item_main_adv;
                            advBeanSplit.sdkType = advBean.sdkType;
                            advBeanSplit.umengAdvId = advBean.getAdvID();
                            advBeanSplit.umengAdvType = advBean.umengAdvType;
                            advBeanSplit.umengAdvPostion = advBean.umengAdvPostion;
                            advBeanSplit.advertiseSdkPlaceId = advBean.advertiseSdkPlaceId;
                            // sdkAdvPosition counts only the ads actually inserted, while
                            // sdkAdvNum is the number of configured places, including skipped
                            // ones.
                            advBeanSplit.sdkAdvPosition = advIndex;
                            advBeanSplit.sdkAdvNum = splitOutAdverList.size();
                            circleArticleBeens.add(advPlace - 1, advBeanSplit);
                            advIndex++;
                        }
                    }
                }
            }
        }
        // Before a page-1 load has created the wrapper, the rebuilt rows are dropped.
        if (muchArticles != null) {
            muchArticles.list = circleArticleBeens;
        }
    }

    /*事件处理*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_FOLLOW_CHANGE": {
                // A missing user id arrives as 0, which handleFollowSuccess still accepts because
                // it rejects only negative ids.
                int userId = intent.getIntExtra("intent_id", 0);
                boolean isfollow = intent.getBooleanExtra("intent_type", false);
                handleFollowSuccess(userId, isfollow);
            }
            break;
            case "ACTION_DELETE_ARTICLE_SUCCESS":
                // Delete and like events carry the article id as a long; without the extra the
                // event is ignored.
                if (intent.hasExtra("intent_id")) {
                    handleDeleteArticleSuccess(intent.getLongExtra("intent_id", 0));
                }
                break;
            case "ACTION_COMMUNITY_PRAISE":
                if (intent.hasExtra("intent_id")) {
                    handlePraiseSuccess(intent.getLongExtra("intent_id", 0));
                }
                break;
            case "ACTION_COMMUNITY_PRAISE_CANCEL":
                if (intent.hasExtra("intent_id")) {
                    handlePraiseCancelSuccess(intent.getLongExtra("intent_id", 0));
                }
                break;
            case "ACTION_COMMUNITY_VOTE":
                try {
                    // Vote events carry the article id and the chosen option id as strings. The
                    // article is matched by comparing its id as text. For example, id "42" and
                    // vote "7" raise the voter count of article 42 by one, and also the count of
                    // the first option whose polloptionid is "7". Any exception is caught and
                    // printed.
                    String id = null;
                    String vote = null;
                    if (intent.hasExtra("intent_id")) {
                        id = intent.getStringExtra("intent_id");
                    }
                    if (intent.hasExtra("intent_other")) {
                        vote = intent.getStringExtra("intent_other");
                    }
                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(vote)) {
                        // Returning here leaves onCanBus, which has nothing after the switch.
                        return;
                    }
                    if (muchArticles == null || CommunityUtils.isEmpty(muchArticles.list)) {
                        return;
                    }
                    boolean hasChange = false;
                    for (Iterator<CircleDetailItemBean> it = muchArticles.list.iterator(); it.hasNext(); ) {
                        CircleDetailItemBean circleArticle = it.next();
                        if (circleArticle.circleArticle != null
                                && String.valueOf(circleArticle.circleArticle.id).equals(id)
                                && circleArticle.circleArticle.voteDetail != null) {
                            hasChange = true;
                            circleArticle.circleArticle.voteDetail.userOptions = vote;
                            circleArticle.circleArticle.voteDetail.voters += 1;
                            //投票用户信息
                            if (!Utils.isEmpty(circleArticle.circleArticle.voteDetail.optionNum)) {
                                for (int i = 0; i < circleArticle.circleArticle.voteDetail.optionNum.size(); i++) {
                                    VoteDetailBean.VoteUser voteUser = circleArticle.circleArticle.voteDetail.optionNum.get(i);
                                    if (voteUser != null && vote.equals(voteUser.polloptionid)) {
                                        voteUser.votes += 1;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (hasChange) {
                        essenceAdapter.notifyDataSetChanged();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case "ACTION_USE_MARK_SUCCESS":
                // Highlight events use their own keys for the article id, the colour and the
                // title.
                handleHighLightSuccess(intent.getLongExtra("target_id", 0), intent.getStringExtra("extra_info"), intent.getStringExtra("extra_title"));
                break;
            case "ACTION_SET_ARTICLE_STATUS":
                // A status change reloads from page 1 with the current order.
                pageRefresh();
                break;
            case "RECHARGE_PURIFICATION_CARD_SUCCESS"://购买去广告卷后刷新页面
                // With advBean cleared, the rebuild yields article rows only; resetStatus runs
                // before the notify, as on a page-1 load.
                advBean = null;
                if (essenceAdapter != null && circleArticleBeanList != null) {
                    advDealWithArticle();
                    essenceAdapter.resetStatus();
                    essenceAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /*处理点赞*/
    private void handlePraiseSuccess(long articleId) {
        // There is no break, so every row holding this article id is marked liked and its count
        // raised by one.
        boolean hasChange = false;
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean circleArticle : muchArticles.list) {
                if (circleArticle.circleArticle != null) {
                    if (circleArticle.circleArticle.id == articleId) {
                        hasChange = true;
                        circleArticle.circleArticle.issupport = 1;
                        circleArticle.circleArticle.supportnum += 1;
                    }
                }
            }
        }
        if (hasChange) {
            essenceAdapter.notifyDataSetChanged();
        }
    }

    /*处理取消点赞*/
    private void handlePraiseCancelSuccess(long articleId) {
        // Mirrors handlePraiseSuccess: each matching row is marked not liked and its count lowered
        // by one.
        boolean hasChange = false;
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean circleArticle : muchArticles.list) {
                if (circleArticle.circleArticle != null) {
                    if (circleArticle.circleArticle.id == articleId) {
                        hasChange = true;
                        circleArticle.circleArticle.issupport = 0;
                        circleArticle.circleArticle.supportnum -= 1;
                    }
                }
            }
        }
        if (hasChange) {
            essenceAdapter.notifyDataSetChanged();
        }
    }

    /*处理置顶、加精*/
    private void handleUpdateArticleSuccess(CircleArticleBean detailBean) {
        if (detailBean == null) {
            return;
        }
        if (detailBean.action == 4) {
            pageRefresh();
            return;
        }
        long articleId = detailBean.id;
        if (articleId <= 0) {
            return;
        }
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            int index;
            boolean findData = false;
            for (index = 0; index < muchArticles.list.size(); index++) {
                CircleDetailItemBean circleArticle = muchArticles.list.get(index);
                if (circleArticle.circleArticle != null && articleId == circleArticle.circleArticle.id) {
                    findData = true;
                    CircleArticleBean circleArticleBean = circleArticle.circleArticle;
                    circleArticleBean.noticetype = detailBean.noticetype;
                    circleArticleBean.ishot = detailBean.ishot;
                    circleArticleBean.iselite = detailBean.iselite;
                    circleArticleBean.istop = detailBean.istop;
                    break;
                }
            }
            if (findData) {
                essenceAdapter.notifyDataSetChanged();
            }
        }
    }

    /*处理关注成功*/
    private void handleFollowSuccess(int userId, boolean follow) {
        // Only negative ids are rejected. Each article by this user gets isfollow 1 or 0, so all
        // of their posts in the list change together.
        if (userId < 0) {
            return;
        }
        boolean hasChange = false;
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean circleArticle : muchArticles.list) {
                if (circleArticle.circleArticle != null) {
                    if (circleArticle.circleArticle.useridentifier == userId) {
                        hasChange = true;
                        circleArticle.circleArticle.isfollow = follow ? 1 : 0;
                    }
                }
            }
        }
        if (hasChange) {
            essenceAdapter.notifyDataSetChanged();
        }
    }

    /*处理删除成功*/
    private void handleDeleteArticleSuccess(long articleId) {
        if (articleId <= 0) {
            return;
        }
        boolean hasChange = false;
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            // The explicit iterator lets rows be removed during the walk; removing inside a
            // for-each would throw ConcurrentModificationException. Removing the article from
            // circleArticleBeanList as well keeps it out of later rebuilds by advDealWithArticle.
            for (Iterator<CircleDetailItemBean> it = muchArticles.list.iterator(); it.hasNext(); ) {
                CircleDetailItemBean circleArticle = it.next();
                if (circleArticle.circleArticle != null) {
                    if (articleId == circleArticle.circleArticle.id) {
                        hasChange = true;
                        // Removes the item from the displayed list and the article list. The
                        // adapter is then given a fresh wrapper list so it rebinds from scratch.
                        it.remove();
                        if (circleArticleBeanList != null) {
                            circleArticleBeanList.remove(circleArticle.circleArticle);
                        }
                    }
                }
            }
        }
        if (hasChange) {
            List _list = new ArrayList<>();
            if (muchArticles != null) {
                _list.add(muchArticles);
            }
            essenceAdapter.resetStatus();
            essenceAdapter.setList(_list);
        }
    }

    /*处理标题高亮*/
    private void handleHighLightSuccess(long articleId, String titleColor, String title) {
        // "333333" is stored as an empty title_color, following the existing note; any other
        // value, null included, is stored as given. A non-empty title replaces the old one and
        // sets show_title to 1.
        if (articleId < 0) {
            return;
        }
        boolean hasChange = false;
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean circleArticle : muchArticles.list) {
                if (circleArticle.circleArticle != null) {
                    if (circleArticle.circleArticle.id == articleId) {
                        hasChange = true;
                        //titleColor
                        if ("333333".equals(titleColor)) {//被清空的话，会设置一个无效的值
                            circleArticle.circleArticle.title_color = "";
                        } else {
                            circleArticle.circleArticle.title_color = titleColor;
                        }
                        if (!TextUtils.isEmpty(title)) {
                            circleArticle.circleArticle.title = title;
                            circleArticle.circleArticle.show_title = 1;
                        }
                    }
                }
            }
        }
        if (hasChange) {
            essenceAdapter.notifyDataSetChanged();
        }
    }

    // 显示更多弹窗
    private void showMoreDialog(CircleArticleBean articleBean) {
        if (articleBean == null) {
            return;
        }
        // The dialog is created once for this circle and reused, receiving the tapped article each
        // time.
        if (circleShareDialog == null) {
            circleShareDialog = new AuthorityShareDialog(context, "TYPE_CIRCLE", circleId);
        }
        circleShareDialog.setData(articleBean);
        circleShareDialog.showBlurringView();
    }

    @Override
    public void onDestroy() {
        if (essenceAdapter != null) {
            // The adapter is reset before the base class tears down the fragment.
            essenceAdapter.reSet();
        }
        super.onDestroy();
    }

    /*
    设置父页面菜单
     */
    public void setMenu(CircleMenuView menu) {
        // Called by the parent page; the scroll listener set in initListener fades this menu.
        this.menu = menu;
    }
}
