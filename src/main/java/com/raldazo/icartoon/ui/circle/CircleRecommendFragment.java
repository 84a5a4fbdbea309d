/*
 * Builds the community recommendation feed from four sections: banner, recommended stars, hot
 * topics and paged articles, all shown through one sectioned adapter. initData first reads the
 * last cached copy of each section on a ThreadPool task, renders it with setAllData, and then
 * calls requestData. requestData installs a fresh AtomicInteger and fires the four requests in
 * parallel; each completion rebuilds its section field and increments that counter, and the fourth
 * increment of the same round calls setAllData. A completion whose captured counter is no longer
 * the current field does not advance the count. Later article pages are appended and redrawn
 * directly, and EventBus intents patch article rows in place or restart paging.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleHotArticleBean;
import com.raldazo.icartoon.model.CircleHotTopicsBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleRecommendItemBean;
import com.raldazo.icartoon.model.CircleRecommendMuchBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.ComptrRcdStartsBean;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.RecommendAllBean;
import com.raldazo.icartoon.model.RecommendStarsBean;
import com.raldazo.icartoon.model.RecommendStarsDiscuzApiBean;
import com.raldazo.icartoon.model.RecommendStartsNativeBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.VoteDetailBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleRecommendUpAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.GetHotArticlesRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetHotTopicsRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetRecommendBannerRequest;
import com.raldazo.icartoon.ui.circle.logic.request.SupportArticleRequest;
import com.raldazo.icartoon.ui.main.RecommendFragmentHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区推荐页
 */
public class CircleRecommendFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    /**
     * Views injected with ButterKnife from the content layout; canContentView hosts the sectioned
     * adapter and shows mLoadingView as its empty view until rows exist.
     */
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.m_loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.mLoadMoreView)
    LoadMoreView mLoadMoreView;

    /**
     * Used both as the log tag and as the refresh header's time id, so the last-refresh time shown
     * by the header is keyed by this name.
     */
    private final String TAG = "CircleRecommendFragment";

    /**
     * ACache keys for the last usable response of each section; the network callbacks write them,
     * and initData reads them once so the page has content before the first round answers.
     */
    private final String key_banner = "key_circle_banner";
    private final String key_topics = "key_topics";
    private final String key_articles = "key_articles";
    private final String key_stars = "key_stars";


    /**
     * Marks one request round. requestData replaces it with a new zero-valued instance, each
     * request captures the instance current when it starts, and a completion counts only if its
     * captured instance is still this field. The comparison is by identity, not by the count, so
     * an old round reaching 4 can never trigger setAllData for a newer one.
     */
    private AtomicInteger responseApiCount;

    /** 总的适配器 */
    private CircleRecommendUpAdapter circleRecommendAdapter;
    /** 线性布局管理器 */
    private LinearLayoutManagerFix linearLayoutManagerFix;
    /** 接口控制类 */
    private CircleLogicCenter circleLogicCenter;
    /** 社区高级广告 */
    private OpenAdvBean advBean;

    /** banner列表 */
    private CircleRecommendMuchBean bannerMuchBean;
    /** 推荐星球列表 */
    private CircleRecommendMuchBean recommendStarsMuchBean;
    /** 话题列表 */
    private CircleRecommendMuchBean topicMuchBean;
    /** 帖子列表 */
    private CircleRecommendMuchBean articleMuchBean;

    /** 文章实体 */
    private List<CircleArticleBean> circleArticleBeanList;

    /** 帖子更多操作Dialog */
    private AuthorityShareDialog circleShareDialog;

    /** 请求banner request */
    private GetRecommendBannerRequest getBannerRequest;
    /** 请求拿到推荐话题列表 */
    private GetHotTopicsRequest getTopicsRequest;
    /** 请求文章的请求的实体类 */
    private GetHotArticlesRequest getHotArticlesRequest;

    /** 菜单栏 */
    private CircleMenuView menu;

    /** 总的的Y值 */
    private int totalDy;

    /**
     * 上次曝光上报过的帖子ids
     */
    private HashSet<Long> oldArray;

    /**
     * Read from SetConfigBean in initView and passed to the home-refresh analytics event and to
     * the article request; onRefresh sets it to false, so every request after a pull-to-refresh
     * sends false.
     */
    private boolean refreshAction = false;

    /**
     * Restores the cached sections and then starts the network round. The cache work runs as the
     * first ThreadPool lambda, and the completion lambda renders and requests. Fields set here are
     * the same ones the network callbacks later overwrite.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        circleLogicCenter = new CircleLogicCenter(context);
        ThreadPool.getInstance().submit(() -> {
            try {
                // A missing cache entry yields null and that section is skipped. Any exception,
                // such as a failed cast, lands in the Throwable handler, after which the task
                // still returns normally.
                RecommendAllBean recommendAllBean = (RecommendAllBean) Utils.getACache(context).getAsObject(key_banner);
                CircleHotTopicsBean circleHotTopicsBean = (CircleHotTopicsBean) Utils.getACache(context).getAsObject(key_topics);
                List<RecommendStarsBean> listStars = (List<RecommendStarsBean>) Utils.getACache(context).getAsObject(key_stars);
                CircleHotArticleBean circleHotArticleBean = (CircleHotArticleBean) Utils.getACache(context).getAsObject(key_articles);

                // The cached banner object is the raw RecommendAllBean, so it is parsed again
                // through RecommendFragmentHelper. The section is created only when parsing yields
                // at least one entry.
                if (recommendAllBean != null) {
                    RecommendFragmentHelper helper = RecommendFragmentHelper.getInstance();
                    List<MainRecommendBean> originalBeans = helper.analyticRecommendOriginalBeans(recommendAllBean, null);
                    if (originalBeans != null && !originalBeans.isEmpty()) {
                        CircleRecommendItemBean circleRecommendItemBean1 = new CircleRecommendItemBean();
                        circleRecommendItemBean1.circleBanners = originalBeans;
                        circleRecommendItemBean1.layoutId = R.layout.item_circle_recommend_banner;

                        bannerMuchBean = new CircleRecommendMuchBean();
                        bannerMuchBean.list = new ArrayList<>();
                        bannerMuchBean.list.add(circleRecommendItemBean1);
                    }
                }
                if (circleHotTopicsBean != null && circleHotTopicsBean.list != null && !circleHotTopicsBean.list.isEmpty()) {
                    // Applies the same limit as the live topic response, because getHotTopics
                    // saves the untrimmed list to the cache. For example, a cached list of 14
                    // topics is shown as its first 10.
                    if (circleHotTopicsBean.list.size() > 10) {
                        circleHotTopicsBean.list = circleHotTopicsBean.list.subList(0, 10);
                    }
                    CircleRecommendItemBean circleRecommendItemBean2 = new CircleRecommendItemBean();
                    circleRecommendItemBean2.circleTopics = circleHotTopicsBean.list;
                    circleRecommendItemBean2.layoutId = R.layout.item_circle_recommend_topic_up;

                    topicMuchBean = new CircleRecommendMuchBean();
                    topicMuchBean.list = new ArrayList<>();
                    topicMuchBean.list.add(circleRecommendItemBean2);
                }
                if (circleHotArticleBean != null && circleHotArticleBean.list != null && !circleHotArticleBean.list.isEmpty()) {

                    // The container must exist before advDealWithArticle runs, since that method
                    // stores the built rows only into an existing articleMuchBean.
                    if (articleMuchBean == null || articleMuchBean.list == null) {
                        articleMuchBean = new CircleRecommendMuchBean();
                        articleMuchBean.list = new ArrayList<>();
                    }

                    // Only the first page is ever cached, so after a restart the list starts from
                    // page 1 and later pages come from onLoadMore.
                    circleArticleBeanList = circleHotArticleBean.list;

                    advDealWithArticle();
                }
                // Passes the cached stars, which may be null; dealRecommendStarsData leaves the
                // stars section untouched for a null or empty list.
                dealRecommendStarsData(listStars);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }, aVoid -> {
            // Shows whatever sections the cache produced, possibly none, and then starts the real
            // round without the refresh flag.
            setAllData();
            requestData(false);
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_circle_recommend_up);
        canRefreshHeader.setTimeId(TAG);
        refresh.setOnRefreshListener(this);
        // Shows the progress state in the empty view while the adapter holds no rows.
        mLoadingView.setProgress(true, false, "");
        canContentView.setEmptyView(mLoadingView);

        linearLayoutManagerFix = new LinearLayoutManagerFix(context);
        linearLayoutManagerFix.setOrientation(LinearLayoutManager.VERTICAL);
        canContentView.setLayoutManager(linearLayoutManagerFix);

        circleRecommendAdapter = new CircleRecommendUpAdapter(canContentView);
        circleRecommendAdapter.setCurrentCommentStyle(CircleRecommendUpAdapter.COMMENT_STYLE_TOP);
        circleRecommendAdapter.setHideTime(true);
        canContentView.setAdapter(circleRecommendAdapter);

        mLoadMoreView.setLoadMoreListener(this);
        mLoadMoreView.attachTo(canContentView, false);
        // Turning off change animations keeps in-place updates of existing rows from cross-fading
        // when an item's data is redrawn.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) canContentView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }

        // The high-level ad can arrive before or after the articles. If articles are already
        // present, the rows are rebuilt with ad slots and redrawn. Otherwise the bean is only
        // stored, and the next advDealWithArticle call picks it up.
        AdvUpHelper.getInstance().getSDKHotCircleAdv(data -> {
            if (data instanceof OpenAdvBean) {
                advBean = (OpenAdvBean) data;
                if (circleRecommendAdapter != null && circleArticleBeanList != null) {
                    advDealWithArticle();
                    circleRecommendAdapter.notifyDataSetChanged();
                }
            }
        });

        // Initial value of the flag sent with requests until a pull-to-refresh clears it.
        refreshAction = SetConfigBean.getCircleRecommendListAction(context);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry from the error state restarts the whole four-request round, not just the articles.
        mLoadingView.setOnTryAgainOnClickListener(v -> {
            mLoadingView.setProgress(true, false, "");
            requestData(false);
        });

        circleRecommendAdapter.setItemCallBack(new CircleRecommendUpAdapter.ItemCallBack() {
            @Override
            public void more(CircleArticleBean item, View view) {
                showMoreDialog(item);
            }

            @Override
            public void praise(CircleArticleBean item, View view) {
                // issupport == 1 means the item is currently praised, so a tap toggles it. The
                // request is sent with no callback, and the row's count and state change only when
                // the matching praise intent reaches onCanBus.
                if (1 == item.issupport) {
                    doArticlePraiseCancel(item);
                } else {
                    doArticlePraise(item);
                }

                UmengCircleClickBean bean = new UmengCircleClickBean("推荐帖子列表-点赞");
                bean.setElementPosition(view);
                bean.post_id = (int) item.id;
                // item.topics and item.stars are iterated directly, so both must be non-null lists
                // for the analytics event to be built.
                for (CircleTopicBean topic : item.topics) {
                    bean.addTopic(topic);
                }
                for (CircleInfoBean starsBean : item.stars) {
                    bean.addCommunity(starsBean);
                }
                UMengHelper.getInstance().onEventCircleClick(bean);
            }

            @Override
            public void focus(int position) {

            }
        });

        //监听滚动,记录滚动了多少距离
        canContentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The menu is supplied later through setMenu. Until then, scroll-state changes
                // neither fade the menu nor report impressions, because this early return also
                // skips recommendReport.
                if (menu == null) {
                    return;
                }
                // The menu is half transparent while the list is dragged or settling and fully
                // opaque once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    menu.setAlpha(1);
                } else {
                    menu.setAlpha((float) (0.5));
                }
                // Called on every state change; recommendReport acts only when newState is idle.
                recommendReport(newState, linearLayoutManagerFix, circleRecommendAdapter, context);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running total of vertical scroll, used by the scroll-to-top intent to choose
                // between a jump and a smooth scroll, and reset to 0 there.
                totalDy += dy;
            }
        });
    }

    /**
     * 触发请求数据
     */
    private void requestData(boolean refresh) {
        // Must be replaced before any request starts, because each request captures this instance.
        // Stars, topics and articles count once per round, and banners count only for the first
        // page of articles; together that makes 4.
        responseApiCount = new AtomicInteger();
        getBanners(refresh);
        getComtGetreCommendStars(Constants.IS_DISCUZ_API);
        getHotTopics();
        getHotArticles(refresh);
    }

    /**
     * Used after login or auto-registration. Resets articles to page 1 and reruns the full round
     * without the refresh flag.
     */
    private void pageReset() {
        LogUtil.log(TAG, "pageReset start.");
        if (getHotArticlesRequest != null) {
            getHotArticlesRequest.setPage(1);
        }
        requestData(false);
    }

    @Override
    public void onRefresh() {
        LogUtil.log(TAG, "onRefresh start.");
        // Pull-to-refresh clears refreshAction, resets paging and passes refresh=true to both
        // banners and articles.
        refreshAction = false;
        if (getHotArticlesRequest != null) {
            getHotArticlesRequest.setPage(1);
        }
        requestData(true);
    }

    @Override
    public void onLoadMore() {
        LogUtil.log(TAG, "onLoadMore start.");
        if (getHotArticlesRequest != null) {
            // Only articles are paged. For example, page 2 becomes 3 and only getHotArticles runs.
            // Pages above 1 never touch the round counter, and if the request object does not yet
            // exist nothing is sent.
            int page = getHotArticlesRequest.getPage();
            getHotArticlesRequest.setPage(++page);
            getHotArticles(false);
        }
    }

    /**
     * 获取banner数据
     */
    private void getBanners(boolean refresh) {
        LogUtil.log(TAG, "getBanners start.");
        // The banner request object is shared with getComtGetreCommendStars, which reads its type,
        // openid and authorization.
        if (getBannerRequest == null) {
            getBannerRequest = new GetRecommendBannerRequest();
        }
        final AtomicInteger counter = responseApiCount;
        // The refresh flag is passed on to the helper, and its callback is the only completion
        // path for this section.
        RecommendFragmentHelper.getInstance().getCircleDetailData("7", refresh, new RecommendFragmentHelper.OnDataCallBackListener() {
            @Override
            public void onDataCallBack(RecommendAllBean recommendAllBean, List<MainRecommendBean> mainRecommendBeans, String advertise_page) {
                // Only a non-empty result replaces the cache and the banner section. An empty or
                // null result keeps the previous bannerMuchBean, for example the one restored from
                // cache, but still counts toward the round.
                if (mainRecommendBeans != null && !mainRecommendBeans.isEmpty()) {
                    Utils.saveObject(key_banner, recommendAllBean);

                    CircleRecommendItemBean circleRecommendItemBean = new CircleRecommendItemBean();
                    circleRecommendItemBean.circleBanners = mainRecommendBeans;
                    circleRecommendItemBean.layoutId = R.layout.item_circle_recommend_banner;

                    bannerMuchBean = new CircleRecommendMuchBean();
                    bannerMuchBean.list = new ArrayList<>();
                    bannerMuchBean.list.add(circleRecommendItemBean);
                }
                // Short-circuit order matters: a stale callback fails the identity test and never
                // increments the newer round's counter.
                if (counter == responseApiCount && responseApiCount.incrementAndGet() == 4) {
                    setAllData();
                }
            }
        });
    }

    /**
     * 获取推荐话题
     */
    private void getHotTopics() {
        LogUtil.log(TAG, "getHotTopics start.");
        // Created once with page 1 and size 10 and then reused unchanged across rounds.
        if (getTopicsRequest == null) {
            getTopicsRequest = new GetHotTopicsRequest();
            getTopicsRequest.setPage(1);
            getTopicsRequest.setSize(10);
        }
        final AtomicInteger counter = responseApiCount;
        circleLogicCenter.getHotTopics(getTopicsRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // When the activity is gone or finishing, the callback returns before counting, so
                // that round never reaches 4 and setAllData is not called for it.
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (obj != null && obj instanceof CircleHotTopicsBean) {
                    CircleHotTopicsBean topicsBean = (CircleHotTopicsBean) obj;
                    if (CommunityUtils.isNotEmpty(topicsBean.list)) {
                        Utils.saveObject(key_topics, topicsBean);

                        // The cache was written above with the full list, and only the shown list
                        // is cut to 10 entries.
                        if (topicsBean.list.size() > 10) {
                            topicsBean.list = topicsBean.list.subList(0, 10);
                        }
                        CircleRecommendItemBean circleRecommendItemBean = new CircleRecommendItemBean();
                        circleRecommendItemBean.circleTopics = topicsBean.list;
                        circleRecommendItemBean.layoutId = R.layout.item_circle_recommend_topic_up;

                        topicMuchBean = new CircleRecommendMuchBean();
                        topicMuchBean.list = new ArrayList<>();
                        topicMuchBean.list.add(circleRecommendItemBean);
                    }
                }
                onComplete();
            }

            @Override
            public void onFailed(int apiCode) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                onComplete();
            }

            private void onComplete() {
                // Shared by success and failure, so a failed topic request still lets the round
                // complete with whatever topic section already exists.
                if (counter == responseApiCount && responseApiCount.incrementAndGet() == 4) {
                    setAllData();
                }
            }
        }, Constants.IS_DISCUZ_API);
    }

    /**
     * 获取文章列表
     */
    private void getHotArticles(boolean refresh) {
        LogUtil.log(TAG, "getHotArticles start.");
        if (getHotArticlesRequest == null) {
            getHotArticlesRequest = new GetHotArticlesRequest();
            getHotArticlesRequest.setPage(1);
        }
        // Captured so the callback knows which page it answers, even if onLoadMore advances the
        // request's page before the response arrives.
        final int page = getHotArticlesRequest.getPage();

        // The home-refresh analytics event fires only for first-page loads, whether from initData,
        // retry, login or pull-to-refresh.
        if (page == 1) {
            UMengHelper.getInstance().onEventCircleHomeRefresh(refresh, refreshAction);
        }

        final AtomicInteger counter = responseApiCount;
        circleLogicCenter.getHotArticles(getHotArticlesRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Stale or finishing callbacks return before anything else, so neither the refresh
                // header nor the load-more view is completed for them.
                if (context == null || context.isFinishing() || counter != responseApiCount) {
                    return;
                }
                // A response of any other type ends paging. On page 1 it still counts toward the
                // round so the other sections are shown.
                if (obj instanceof CircleHotArticleBean) {
                    CircleHotArticleBean bean = UncheckedUtil.cast(obj);
                    // Only page 1 is saved, matching what initData can restore.
                    if (page == 1) { //缓存第一页
                        Utils.saveObject(key_articles, bean);
                    }
                    handleGetArticleSuccess(bean, page);
                } else {
                    mLoadMoreView.setNoMore(true);
                    if (page == 1 && responseApiCount.incrementAndGet() == 4) {
                        setAllData();
                    }
                }
                // Qualified with the outer class because the boolean parameter refresh of
                // getHotArticles hides the CanRefreshLayout field of the same name inside this
                // callback.
                CircleRecommendFragment.this.refresh.refreshComplete();
                mLoadMoreView.loadMoreComplete();
                mLoadingView.setProgress(false, false, "");
            }

            @Override
            public void onFailed(int apiCode) {
                if (context == null || context.isFinishing() || counter != responseApiCount) {
                    return;
                }
                // A failed first page counts toward the round, so the other sections still render.
                // A failed later page only stops loading with noMore set.
                if (page == 1 && responseApiCount.incrementAndGet() == 4) {
                    setAllData();
                }
                CircleRecommendFragment.this.refresh.refreshComplete();
                mLoadMoreView.loadMoreComplete();
                mLoadMoreView.setNoMore(true);
                mLoadingView.setProgress(false, false, "");
                if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        }, Constants.IS_DISCUZ_API, refreshAction);
    }

    /**
     * 获取文章列表成功
     *
     * @param bean 文章列表实体类
     * @param page 当前获取第几页
     */
    private void handleGetArticleSuccess(CircleHotArticleBean bean, int page) {
        LogUtil.log(TAG, "handleGetArticleSuccess start.");
        // An empty page leaves circleArticleBeanList and the rows untouched, but the counting and
        // noMore steps below still run.
        if (bean != null && CommunityUtils.isNotEmpty(bean.list)) {

            if (articleMuchBean == null || articleMuchBean.list == null) {
                articleMuchBean = new CircleRecommendMuchBean();
                articleMuchBean.list = new ArrayList<>();
            }

            // Page 1 replaces the list and later pages append. For example, 20 items on page 1 and
            // 20 on page 2 give 40 articles, and all rows are rebuilt from that full list.
            if (1 == page) {
                //第一页，直接替换
                circleArticleBeanList = bean.list;
            } else {
                if (circleArticleBeanList == null) {
                    circleArticleBeanList = new ArrayList<>();
                }
                //第一页以上，直接往下添加
                circleArticleBeanList.addAll(bean.list);
            }

            // Rebuilds every article row and re-inserts ad slots, so ad positions always refer to
            // the whole list rather than to the new page.
            advDealWithArticle();
        }
        // Page 1 feeds the round counter. Later pages redraw at once, relying on the adapter
        // already holding this same articleMuchBean from an earlier setAllData.
        if (1 == page) {
            if (responseApiCount.incrementAndGet() == 4) {//第一页
                setAllData();
            }
        } else {
            //第一页以上
            circleRecommendAdapter.notifyDataSetChanged();
        }
        // Paging stops as soon as a page comes back null or empty.
        boolean noMore = bean == null || CommunityUtils.isEmpty(bean.list);
        mLoadMoreView.setNoMore(noMore);
    }

    /**
     * 数据请求完成，刷新数据
     */
    private void setAllData() {

        // Fixed section order: banner, stars, topics, articles. A missing section is skipped, and
        // an article section with no rows is left out entirely.
        List<CircleRecommendMuchBean> list = new ArrayList<>();

        //轮播
        if (bannerMuchBean != null) {
            list.add(bannerMuchBean);
        }

        //推荐圈子
        if (recommendStarsMuchBean != null) {
            list.add(recommendStarsMuchBean);
        }

        //话题列表
        if (topicMuchBean != null) {
            list.add(topicMuchBean);
        }

        //文章实体
        if (articleMuchBean != null && CommunityUtils.isNotEmpty(articleMuchBean.list)) {
            //文章列表
            list.add(articleMuchBean);
        }

        // resetStatus runs before the new list is set, and setList takes the section beans by
        // reference, which the in-place edits elsewhere depend on.
        circleRecommendAdapter.resetStatus();
        circleRecommendAdapter.setList(list);
        // Passes 0, the value of RecyclerView.SCROLL_STATE_IDLE, so the rows visible after
        // rendering are reported as impressions without any scroll.
        recommendReport(0, linearLayoutManagerFix, circleRecommendAdapter, context);
    }

    /**
     * 处理高级广告
     */
    private void advDealWithArticle() {
        // Requires circleArticleBeanList to be non-null; each caller checks this or sets it first.
        List<CircleRecommendItemBean> itemBeans = new ArrayList<>();

        //主列表
        int postIndex = 1;
        for (CircleArticleBean bean : circleArticleBeanList) {
            CircleRecommendItemBean circleRecommendItemBean = new CircleRecommendItemBean();
            // post_index is 1-based and follows the article order. For example, articles A, B and
            // C get 1, 2 and 3, and ads inserted later do not change these numbers.
            bean.post_index = postIndex;
            circleRecommendItemBean.circleArticle = bean;
            circleRecommendItemBean.layoutId = R.layout.item_circle_articel_up;
            itemBeans.add(circleRecommendItemBean);
            postIndex++;
        }

        if (advBean != null) {

            // Ad places are 1-based row positions inserted into the growing row list in the given
            // order. With places 3 and 6 and 10 articles, the first ad goes to index 2, and the
            // second to index 5 of the now 11-row list.
            List<Integer> outAdvertisePlace = AdvUpHelper.splitOutAdvertise(advBean.outAdvertisePlace);

            if (outAdvertisePlace != null && !outAdvertisePlace.isEmpty()) {
                int sdkAdvPositionTemp = 0;
                for (Integer place : outAdvertisePlace) {

                    // The bound is checked against the article count, not the current row count. A
                    // place of 0, a negative place, or one larger than the number of articles is
                    // skipped.
                    if (place > 0 && circleArticleBeanList.size() >= place) {
                        CircleRecommendItemBean circleRecommendItemBean = new CircleRecommendItemBean();
                        circleRecommendItemBean.spanSize = 6;
                        circleRecommendItemBean.layoutId = R.layout.item_main_adv;
                        circleRecommendItemBean.sdkType = advBean.sdkType;
                        circleRecommendItemBean.umengAdvId = advBean.getAdvID();
                        circleRecommendItemBean.advertiseSdkPlaceId = advBean.advertiseSdkPlaceId;
                        circleRecommendItemBean.sdkAdvPosition = sdkAdvPositionTemp;
                        // sdkAdvPosition counts only the inserted ads, while sdkAdvNum is the size
                        // of the whole place list, including skipped places.
                        circleRecommendItemBean.sdkAdvNum = outAdvertisePlace.size();
                        itemBeans.add(place - 1, circleRecommendItemBean);
                        sdkAdvPositionTemp++;
                    }
                }
            }
        }

        // The rows are stored only into an existing container, so a call before articleMuchBean
        // exists builds them and drops them.
        if (articleMuchBean != null) {
            articleMuchBean.list = itemBeans;
        }
    }

    /**
     * Receives app-wide EventBus intents on the main thread and updates the shown data in place.
     * Most cases edit the article section and redraw only when a matching row was found.
     */
    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        // Intents without an action are ignored.
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_FOLLOW_CHANGE"://关注改变
                // Follow state is applied to every article whose author has this id. A missing id
                // arrives as 0.
                int useridentifier = intent.getIntExtra("intent_id", 0);
                boolean isFollow = intent.getBooleanExtra("intent_type", false);
                handleFollowSuccess(useridentifier, isFollow);
                break;
            case "ACTION_COMMUNITY_PRAISE"://点赞
                // Praise intents without an id are ignored instead of being applied to id 0.
                if (intent.hasExtra("intent_id")) {
                    long id = intent.getLongExtra("intent_id", 0);
                    handlePraiseSuccess(id);
                }
                break;
            case "ACTION_COMMUNITY_PRAISE_CANCEL"://取消点赞
                if (intent.hasExtra("intent_id")) {
                    long id = intent.getLongExtra("intent_id", 0);
                    handlePraiseCancelSuccess(id);
                }
                break;
            // Both actions fall through to pageReset, so paging restarts and all four sections are
            // requested again.
            case "ACTION_LOGIN"://登录成功、或自动注册成功后 刷新列表
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                pageReset();
                break;
            case "ACTION_DELETE_ARTICLE_SUCCESS"://删除帖子成功
                if (intent.hasExtra("intent_id")) {
                    long id = intent.getLongExtra("intent_id", 0);
                    handleArticleDeleteSuccess(id);
                }
                break;
            case "RECHARGE_PURIFICATION_CARD_SUCCESS"://购买了净化卡
                // Clearing advBean makes advDealWithArticle rebuild the rows without any ad slots.
                advBean = null;
                if (circleRecommendAdapter != null && circleArticleBeanList != null) {
                    advDealWithArticle();
                    circleRecommendAdapter.resetStatus();
                    circleRecommendAdapter.notifyDataSetChanged();
                }
                break;
            case "ACTION_USE_MARK_SUCCESS": //使用变色或描边卡成功
                long highlight_target_id = intent.getLongExtra("target_id", 0);
                String highlight_extra_info = intent.getStringExtra("extra_info");
                String highlight_extra_title = intent.getStringExtra("extra_title");
                handleHighLightSuccess(highlight_target_id, highlight_extra_info, highlight_extra_title);
                break;
            case "ACTION_SAVE_RECOMMEND_STARS_NATIVE": //保存星球成功
                // The intent's saved stars replace the stars section, with the trailing isMore
                // entry added here. An empty or missing list returns, and nothing changes unless a
                // stars section already exists.
                List<RecommendStarsBean> listNative = new ArrayList<>();

                RecommendStartsNativeBean recommendStartsNativeBean;
                if (intent.hasExtra("intent_bean")) {
                    recommendStartsNativeBean = (RecommendStartsNativeBean) intent.getSerializableExtra("intent_bean");
                    if (recommendStartsNativeBean != null) {
                        listNative.addAll(recommendStartsNativeBean.navtiveRSBeans);
                    }
                }

                if (Utils.isEmpty(listNative)) {
                    return;
                }
                RecommendStarsBean mRSBean = new RecommendStarsBean();
                mRSBean.isMore = true;
                listNative.add(mRSBean);
                if (recommendStarsMuchBean != null && recommendStarsMuchBean.list != null) {
                    CircleRecommendItemBean circleRecommendItemBean = new CircleRecommendItemBean();
                    circleRecommendItemBean.recommendStars = listNative;
                    circleRecommendItemBean.layoutId = R.layout.item_circle_recommend_stars;
                    recommendStarsMuchBean.list.clear();
                    recommendStarsMuchBean.list.add(circleRecommendItemBean);
                    circleRecommendAdapter.resetStatus();
                    circleRecommendAdapter.notifyDataSetChanged();
                }
                break;
            case "ACTION_MAIN_TAB_SCROLL_TO_TOP"://监听点击底部tab栏发现
                if (intent.hasExtra("intent_type")) {
                    int type = intent.getIntExtra("intent_type", 0);
                    // Only intent_type 11 triggers scroll-to-top; other values and a missing extra
                    // are ignored.
                    if (type == 11) {
                        try {
                            // After scrolling more than one screen, the list first jumps so the
                            // top sits one screen height away, then smooth-scrolls 50 ms later, so
                            // the animation covers about a screen instead of the whole distance.
                            if (totalDy > AutoLayoutConifg.getInstance().getScreenHeight()) {
                                LinearLayoutManager manager = (LinearLayoutManager) canContentView.getLayoutManager();
                                manager.scrollToPositionWithOffset(0, -AutoLayoutConifg.getInstance().getScreenHeight());
                                RxTimerUtil.getInstance().timer(50, aLong -> {
                                    canContentView.smoothScrollToPosition(0);
                                });

                            } else {
                                canContentView.smoothScrollToPosition(0);
                            }
                            // Reset because the list is now heading to the top; later onScrolled
                            // calls accumulate from here.
                            totalDy = 0;
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case "ACTION_COMMUNITY_VOTE": //投票成功
                try {
                    String option = null;
                    // intent_id carries the article id as a string and intent_other carries the
                    // chosen option id; both must be non-empty.
                    if (intent.hasExtra("intent_id")) {
                        option = intent.getStringExtra("intent_id");
                    }
                    String sub_option = null;
                    if (intent.hasExtra("intent_other")) {
                        sub_option = intent.getStringExtra("intent_other");
                    }

                    if (TextUtils.isEmpty(option) || TextUtils.isEmpty(sub_option)) {
                        return;
                    }

                    List<CircleRecommendItemBean> temp = null;
                    if (articleMuchBean != null) {
                        temp = articleMuchBean.list;
                    }

                    //更新对应帖子的投票数据
                    if (temp != null && !CommunityUtils.isEmpty(temp)) {
                        boolean isChange = false;
                        for (CircleRecommendItemBean bean : temp) {
                            // Ids are compared as text, so article id 42 matches the option string
                            // "42".
                            if (bean.circleArticle != null && String.valueOf(bean.circleArticle.id).equals(option)) {
                                if (bean.circleArticle.voteDetail != null) {
                                    bean.circleArticle.voteDetail.userOptions = sub_option;

                                    // One vote adds 1 to the total voters and 1 to the first
                                    // option whose polloptionid equals the chosen option, and the
                                    // user's choice is stored on the article.
                                    bean.circleArticle.voteDetail.voters++;

                                    if (!Utils.isEmpty(bean.circleArticle.voteDetail.optionNum)) {
                                        for (int i = 0; i < bean.circleArticle.voteDetail.optionNum.size(); i++) {
                                            VoteDetailBean.VoteUser voteUser = bean.circleArticle.voteDetail.optionNum.get(i);
                                            if (voteUser != null && sub_option.equals(voteUser.polloptionid)) {
                                                voteUser.votes++;
                                                break;
                                            }
                                        }
                                    }

                                    isChange = true;
                                }
                            }
                        }
                        if (isChange) {
                            circleRecommendAdapter.notifyDataSetChanged();
                        }
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理使用变色或描边卡成功
     *
     * @param target_id    对应的动态id
     * @param title_color  最终的标题颜色
     * @param extra_title  扩展字段 标题
     */
    private void handleHighLightSuccess(long target_id, String title_color, String extra_title) {
        // Applies a colour or outline card to every row of the target article and redraws once if
        // any row matched.
        boolean isChange = false;
        if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
            for (CircleRecommendItemBean bean : articleMuchBean.list) {
                if (bean.circleArticle != null && bean.circleArticle.id == target_id) {
                    // The value "333333" is stored as an empty title_color; any other value, null
                    // included, is stored as given.
                    if ("333333".equals(title_color)) {
                        bean.circleArticle.title_color = "";
                    } else {
                        bean.circleArticle.title_color = title_color;
                    }
                    // A non-empty extra title replaces the article title and sets show_title to 1;
                    // an empty one leaves both unchanged.
                    if (!TextUtils.isEmpty(extra_title)) {
                        bean.circleArticle.title = extra_title;
                        bean.circleArticle.show_title = 1;
                    }
                    isChange = true;
                }
            }
            if (isChange) {
                circleRecommendAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 帖子删除成功
     *
     * @param id 对应的帖子id
     */
    private void handleArticleDeleteSuccess(long id) {
        // Ids of 0 or less are ignored, which also covers a missing extra read as 0.
        if (id > 0) {
            if (articleMuchBean == null || CommunityUtils.isEmpty(articleMuchBean.list)) {
                return;
            }
            boolean isDeleteArticle = false;
            // The iterator removes every row of that article while walking the list, without a
            // concurrent-modification error.
            Iterator<CircleRecommendItemBean> iterator = articleMuchBean.list.iterator();
            while (iterator.hasNext()) {
                CircleRecommendItemBean bean = iterator.next();
                if (bean.circleArticle != null && id == bean.circleArticle.id) {
                    iterator.remove();
                    isDeleteArticle = true;
                }
            }
            // Rebuilds the section list the same way setAllData does, so deleting the last article
            // drops the article section, but no impression report is made here.
            if (isDeleteArticle) {

                List<CircleRecommendMuchBean> list = new ArrayList<>();

                //轮播
                if (bannerMuchBean != null) {
                    list.add(bannerMuchBean);
                }

                //推荐圈子
                if (recommendStarsMuchBean != null) {
                    list.add(recommendStarsMuchBean);
                }

                //话题列表
                if (topicMuchBean != null) {
                    list.add(topicMuchBean);
                }

                //文章实体
                if (articleMuchBean != null && CommunityUtils.isNotEmpty(articleMuchBean.list)) {
                    //文章列表
                    list.add(articleMuchBean);
                }

                circleRecommendAdapter.resetStatus();
                circleRecommendAdapter.setList(list);
            }
        }
    }

    /**
     * 处理用户关注状态改变
     *
     * @param useridentifier 用户id
     * @param isFollow       true 标识已关注
     */
    private void handleFollowSuccess(int useridentifier, boolean isFollow) {
        boolean isChange = false;
        if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {

            for (CircleRecommendItemBean bean : articleMuchBean.list) {
                // Matches by author id, so one follow event updates every listed post by that
                // author.
                if (bean.circleArticle != null && bean.circleArticle.useridentifier == useridentifier) {
                    bean.circleArticle.isfollow = isFollow ? 1 : 0;
                    isChange = true;
                }
            }

            if (isChange) {
                circleRecommendAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 点赞成功后，修改本地数据然后刷新界面
     */
    private void handlePraiseSuccess(long id) {
        boolean isChange = false;
        if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
            if (CommunityUtils.isNotEmpty(articleMuchBean.list)) {
                for (int i = 0; i < articleMuchBean.list.size(); i++) {
                    CircleRecommendItemBean circleBean = articleMuchBean.list.get(i);
                    if (circleBean.circleArticle != null && circleBean.circleArticle.id == id) {
                        // Marks the item praised and adds 1 to its count for each row with this
                        // id; the redraw happens once after the loop.
                        circleBean.circleArticle.issupport = 1;
                        circleBean.circleArticle.supportnum += 1L;
                        isChange = true;
                    }
                }
            }
            if (isChange) {
                circleRecommendAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 取消点赞成功后，修改本地数据然后刷新界面
     */
    private void handlePraiseCancelSuccess(long id) {
        boolean isChange = false;
        if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
            if (CommunityUtils.isNotEmpty(articleMuchBean.list)) {
                for (int i = 0; i < articleMuchBean.list.size(); i++) {
                    CircleRecommendItemBean circleBean = articleMuchBean.list.get(i);
                    if (circleBean.circleArticle != null && circleBean.circleArticle.id == id) {
                        circleBean.circleArticle.issupport = 0;
                        // Mirrors handlePraiseSuccess: clears the praised flag and subtracts 1
                        // from each matching row's count.
                        circleBean.circleArticle.supportnum -= 1L;
                        isChange = true;
                    }
                }
            }

            if (isChange) {
                circleRecommendAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 执行点赞流程
     *
     * @param circleArticleBean 点赞的:CircleArticleBean
     */
    private void doArticlePraise(CircleArticleBean circleArticleBean) {
        LogUtil.log(TAG, "doArticlePraise start.");
        SupportArticleRequest request = new SupportArticleRequest();
        request.setArticleId(circleArticleBean.id);
        // Status 1 praises and doArticlePraiseCancel sends 0. The null callback means the local
        // state changes only through the praise intents handled in onCanBus.
        request.setStatus(1);
        request.setUseridentifier(circleArticleBean.useridentifier);

        circleLogicCenter.supportArticle(request, null);
    }

    /**
     * 执行取消点赞流程
     *
     * @param circleArticleBean 需要取消点赞的CircleArticleBean
     */
    private void doArticlePraiseCancel(CircleArticleBean circleArticleBean) {
        LogUtil.log(TAG, "doArticlePraiseCancel start.");
        SupportArticleRequest request = new SupportArticleRequest();
        request.setArticleId(circleArticleBean.id);
        request.setStatus(0);
        request.setUseridentifier(circleArticleBean.useridentifier);

        circleLogicCenter.supportArticle(request, null);
    }

    /**
     * 展示 dialog
     *
     * @param circleArticleBean 绑定数据的
     */
    private void showMoreDialog(CircleArticleBean circleArticleBean) {
        if (circleArticleBean == null) {
            return;
        }
        // One dialog is created lazily and reused; setData rebinds it to the tapped article before
        // each show.
        if (circleShareDialog == null) {
            circleShareDialog = new AuthorityShareDialog(context, null, 0L);
        }
        circleShareDialog.setData(circleArticleBean);
        circleShareDialog.showBlurringView();
    }

    /**
     * Both hooks return true so onCanBus receives the intents listed there.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    public boolean isRegisterEventBusOnCreate() {
        return true;
    }

    @Override
    public void onDestroy() {
        // 释放资源
        if (circleRecommendAdapter != null) {
            // The adapter's reSet runs before the base class's onDestroy.
            circleRecommendAdapter.reSet();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Leaving visibility and onPause both call the leave-report hook.
        if (!isVisibleToUser) {
            reportCirclesComposers();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        reportCirclesComposers();
        super.onPause();
    }

    /**
     * 离开埋点
     */
    public void reportCirclesComposers() {

    }

    /**
     * 获取推荐星球列表 key_stars
     */
    private void getComtGetreCommendStars(boolean isDiscuzApi) {
        if (getBannerRequest == null) {
            getBannerRequest = new GetRecommendBannerRequest();
        }
        // A request with an empty authorization is replaced with a new instance before its fields
        // are read below.
        if (TextUtils.isEmpty(getBannerRequest.getAuthorization())) {
            getBannerRequest = new GetRecommendBannerRequest();
        }
        // The Discuz API path sends a GET with a Bearer header and converts each result to
        // RecommendStarsBean. The other path posts form fields. Both paths, failures included, end
        // in processRecommendStarsData unless a newer round has started, so the counter advances
        // once per round.
        final AtomicInteger counter = responseApiCount;
        if (isDiscuzApi) {
            CanOkHttp.getInstance()
                    .addHeader("Authorization", "Bearer " + getBannerRequest.getAuthorization())
                    .setCacheType(0)
                    .setTag(context)
                    .url(Utils.getInterfaceApi("discuz_forum_recommend"))
                    .get()
                    .setCallBack(new CanSimpleCallBack() {

                        @Override
                        public void onResponse(Object response) {
                            // Status 0 is treated as success. A parse failure is caught and leaves
                            // the list null, which is then handled like a failure and counted as
                            // no data.
                            ResultBean result = Utils.getResultBean(response);
                            List<RecommendStarsDiscuzApiBean> discuzStarsList = null;
                            if (result != null && result.status == 0) {
                                try {
                                    discuzStarsList = JSON.parseArray(result.data, RecommendStarsDiscuzApiBean.class);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }

                            List<RecommendStarsBean> recommendStarsBeanList = null;
                            // Each Discuz item is converted into the common RecommendStarsBean so
                            // both paths feed the same processing.
                            if (discuzStarsList != null) {
                                recommendStarsBeanList = new ArrayList<>();
                                for (RecommendStarsDiscuzApiBean recommendStarsDiscuzApiBean : discuzStarsList) {
                                    recommendStarsBeanList.add(recommendStarsDiscuzApiBean.getRecommendStarsBean());
                                }
                            }
                            if (counter == responseApiCount) {
                                processRecommendStarsData(recommendStarsBeanList);
                            }
                        }

                        @Override
                        public void onFailure(int code, int id, String msg) {
                            if (counter == responseApiCount) {
                                processRecommendStarsData(null);
                            }
                        }
                    });
        } else {
            // The non-Discuz path posts type, openid and page_type "1" as form fields and sends
            // the authorization header without a Bearer prefix.
            CanOkHttp.getInstance()
                    .add("type", getBannerRequest.getType())
                    .add("openid", getBannerRequest.getOpenId())
                    .add("page_type", "1")
                    .addHeader("authorization", getBannerRequest.getAuthorization())
                    .setCacheType(0)
                    .setTag(context)
                    .url(Utils.getInterfaceApi("comt_getrecommendstars"))
                    .post()
                    .setCallBack(new CanSimpleCallBack() {

                        @Override
                        public void onResponse(Object response) {
                            ResultBean result = Utils.getResultBean(response);
                            List<RecommendStarsBean> recommendStarsBeanList = null;
                            if (result != null && result.status == 0) {
                                try {
                                    recommendStarsBeanList = JSON.parseArray(result.data, RecommendStarsBean.class);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                            if (counter == responseApiCount) {
                                processRecommendStarsData(recommendStarsBeanList);
                            }
                        }

                        @Override
                        public void onFailure(int code, int id, String msg) {
                            if (counter == responseApiCount) {
                                processRecommendStarsData(null);
                            }
                        }
                    });
        }
    }

    /**
     * Called once per round for the stars request. A non-empty list is cached and rebuilt into the
     * section; null or empty keeps the previous section. The round is counted in every case.
     */
    private void processRecommendStarsData(List<RecommendStarsBean> recommendStarsBeanList) {
        if (recommendStarsBeanList != null && recommendStarsBeanList.size() > 0) {
            Utils.saveObject(key_stars, (ArrayList<RecommendStarsBean>) recommendStarsBeanList);
            dealRecommendStarsData(recommendStarsBeanList);
        }
        if (responseApiCount.incrementAndGet() == 4) {//全部请求完成了刷新数据
            setAllData();
        }

    }

    /**
     * 根据接口返回的值和自定义星球的值 来做整合
     *
     * @param recommendStarsBeanList
     */
    private void dealRecommendStarsData(List<RecommendStarsBean> recommendStarsBeanList) {
        // Merges server stars with the user's locally saved stars into at most 9 entries plus a
        // trailing isMore entry.
        if (recommendStarsBeanList != null && recommendStarsBeanList.size() > 0) {
            // The server list is cut to 9 before compelled entries are picked, so a compelled
            // entry beyond the ninth is dropped.
            if (recommendStarsBeanList.size() > 9) {
                recommendStarsBeanList = recommendStarsBeanList.subList(0, 9);
            }
            // interval counts the free slots out of 9. For example, 9 server stars with 3
            // compelled leave 6 slots; 4 new local stars then leave 2.
            int interval = 9;

            List<RecommendStarsBean> list = new ArrayList<>();
            List<Integer> target_ids = new ArrayList<>();
            List<RecommendStarsBean> tempRSBeans = new ArrayList<>();
            boolean isLocalAdd = false;
            for (int i = 0; i < recommendStarsBeanList.size(); i++) {
                RecommendStarsBean bean = recommendStarsBeanList.get(i);
                // is_compel == 1 entries are always kept and their target_ids recorded, so later
                // sources cannot duplicate them.
                if (bean.is_compel == 1) {
                    list.add(bean);
                    target_ids.add(bean.target_id);
                    interval--;
                } else {
                    tempRSBeans.add(bean);
                }
            }
            if (interval > 0) {
                List<RecommendStarsBean> navtiveRSBeans = getNavtiveRSBeans();
                // The local list only has to exist to count as used: an existing but empty local
                // list still blocks the server's non-compelled fallback below.
                isLocalAdd = navtiveRSBeans != null;

                if (!Utils.isEmpty(navtiveRSBeans)) {
                    for (int i = 0; i < navtiveRSBeans.size(); i++) {
                        RecommendStarsBean bean = navtiveRSBeans.get(i);

                        //最新 非强依赖星球，本地需要查重
                        if (bean.is_compel == 0
                                && !bean.isMore
                                && !target_ids.contains(bean.target_id)) {
                            // Local entries shown here are put in the non-editing state before
                            // being added.
                            bean.setEdtState(false);
                            list.add(bean);
                            target_ids.add(bean.target_id);
                            interval--;
                        }
                        if (interval <= 0) {
                            break;
                        }
                    }
                }
            }
            // Non-compelled server stars fill the remaining slots only when no local list exists,
            // skipping target_ids already present and stopping once interval reaches 0.
            if (!isLocalAdd && interval > 0) {
                for (int i = 0; i < tempRSBeans.size(); i++) {
                    RecommendStarsBean bean = tempRSBeans.get(i);
                    if (!target_ids.contains(bean.target_id)) {
                        list.add(bean);
                        target_ids.add(bean.target_id);
                        interval--;
                    }
                    if (interval <= 0) {
                        break;
                    }
                }
            }
            // Sorted with ComptrRcdStartsBean before the isMore marker is appended, so the marker
            // is always the last entry.
            Collections.sort(list, new ComptrRcdStartsBean());
            RecommendStarsBean mRSBean = new RecommendStarsBean();
            mRSBean.isMore = true;
            list.add(mRSBean);

            CircleRecommendItemBean circleRecommendItemBean = new CircleRecommendItemBean();
            circleRecommendItemBean.recommendStars = list;
            circleRecommendItemBean.layoutId = R.layout.item_circle_recommend_stars;

            recommendStarsMuchBean = new CircleRecommendMuchBean();
            recommendStarsMuchBean.list = new ArrayList<>();
            recommendStarsMuchBean.list.add(circleRecommendItemBean);
        }
    }

    /**
     * Reads the saved stars from the per-user cache; it returns null when there is no cache, no
     * entry, or any exception.
     */
    public List<RecommendStarsBean> getNavtiveRSBeans() {
        try {
            ACache aCache = Utils.getUserACache(context);
            if (aCache == null) {
                return null;
            }
            RecommendStartsNativeBean mRSNativeBean = (RecommendStartsNativeBean) aCache.getAsObject("SAVE_RECOMMEND_STARS_NATIVE");
            return mRSNativeBean != null ? mRSNativeBean.navtiveRSBeans : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Supplied by the host; until it is set, scroll handling neither fades a menu nor reports
     * impressions.
     */
    public void setMenu(CircleMenuView menu) {
        this.menu = menu;
    }

    public CircleRecommendUpAdapter getCircleRecommendAdapter() {
        return circleRecommendAdapter;
    }

    /**
     * 推荐的埋点
     *
     * @param newState
     * @param linearLayoutManagerFix
     * @param circleRecommendAdapter
     */
    private void recommendReport(int newState, LinearLayoutManagerFix linearLayoutManagerFix, CircleRecommendUpAdapter circleRecommendAdapter, BaseActivity baseActivity) {
        try {
            // Only the idle state reports, so the visible range is measured once the list has come
            // to rest.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                try {

                    if (oldArray == null) {
                        oldArray = new HashSet<>();
                    }

                    // Both values may be NO_POSITION (-1), for example with no rows; the loop then
                    // does not run and oldArray becomes empty.
                    int firstVisibleItem = linearLayoutManagerFix.findFirstVisibleItemPosition();
                    int lastVisibleItem = linearLayoutManagerFix.findLastVisibleItemPosition();

                    HashSet<Long> set = new HashSet<>();

                    if (firstVisibleItem <= lastVisibleItem) {

                        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                            // Group positions are section headers and are skipped; rows without an
                            // article, such as ads, banners, stars and topics, are skipped as
                            // well.
                            boolean isGroupPosition = circleRecommendAdapter.isGroupPosition(i);
                            if (!isGroupPosition) {
                                CircleRecommendItemBean bean = circleRecommendAdapter.getBeanByPosition(i);
                                if (bean == null || bean.circleArticle == null) {
                                    continue;
                                }
                                set.add(bean.circleArticle.id);
                                // An article is reported only if it was not visible at the
                                // previous idle point. For example, ids 1 to 4 followed by ids 3
                                // to 6 report only 5 and 6.
                                if (!oldArray.contains(bean.circleArticle.id)) {
                                    UMengHelper.getInstance().onEventCircleHomePv(bean.circleArticle);
                                }
                            }
                        }
                    }

                    // Replaced rather than merged, so an article that leaves the screen and later
                    // returns is reported again.
                    oldArray = set;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
