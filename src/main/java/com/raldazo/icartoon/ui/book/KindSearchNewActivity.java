/*
 * Shows search results for one keyword as a single list: a header built from several kinds of
 * results, then paged circle articles with ad items mixed in. Loading runs as a fixed chain of
 * requests: comics, videos, which videos the user collected, users, stars, and then page one of
 * articles. Each step fills the same BookSearchNewBean and moves on even when its own request
 * fails. handleData ends the chain by giving the adapter its sections, and load-more repeats only
 * the article step with curPage. Event-bus intents patch the cached lists in place and redraw, or
 * restart the whole chain.
 */
package com.raldazo.icartoon.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BookSearchBean;
import com.raldazo.icartoon.model.BookSearchNewBean;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleDetailArticleBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleRecommendItemBean;
import com.raldazo.icartoon.model.CircleRecommendMuchBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.CommunityArticleBean;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SearchUserBean;
import com.raldazo.icartoon.model.SearchVideoBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.CircleRecommendUpAdapter;
import com.raldazo.icartoon.ui.circle.AuthorityShareDialog;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.GetSearchCircleArticlesRequest;
import com.raldazo.icartoon.ui.circle.logic.request.SupportArticleRequest;
import com.raldazo.icartoon.ui.community.logic.CommunityCallBack;
import com.raldazo.icartoon.ui.community.logic.CommunityLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.GetArticleRequest;
import com.raldazo.icartoon.ui.community.logic.request.GetCircleRequest;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CnZz;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both listeners: a refresh restarts the full request chain, while load-more fetches
 * only further article pages into the existing list.
 */
public class KindSearchNewActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolBar)
    MyToolBar toolBar;
    @BindView(R.id.loading_view)
    ProgressLoadingView loadingView;
    @BindView(R.id.recyclerView_empty)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(R.id.canRefreshHeader)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.footer)
    LoadMoreView footer;

    /**
     * Intent extra holding the keyword; it is read in initView and again in getUmengCommonPvBean.
     */
    public static final String SEARCH_KEY = "search_key";
    public static final String COMIC_TYPE = "type";
    private String comic_type = "";
    /**
     * Result holder for the current chain; each comic response or failure replaces it with a new
     * instance, so a refresh never mixes header data from two searches.
     */
    private BookSearchNewBean bookSearchNewBean;
    private String search_key = "";
    private CircleRecommendUpAdapter kindSearchNewAdapter;
    private UserBean userBean;
    private CircleLogicCenter circleLogicCenter;
    /**
     * Raw articles of every loaded page, kept apart from the display items so advDealWithArticle
     * can rebuild the item list, with ads, from it at any time.
     */
    private List<CircleArticleBean> circleArticleBeanList;
    /**
     * Single-item section wrapping the header; it is rebuilt on every page-one result that has a
     * non-null bean.
     */
    private CircleRecommendMuchBean headerMuchBean;
    /**
     * Section holding article and ad items; advDealWithArticle replaces its list and the bus
     * handlers patch or remove items in place.
     */
    private CircleRecommendMuchBean articleMuchBean;

    private GetSearchCircleArticlesRequest searchCircleArticlesRequest;
    private AuthorityShareDialog circleShareDialog;
    private CommunityLogicCenter communityLogicCenter;
    private GetCircleRequest searchStarsRequest;
    private GetArticleRequest searchArticleRequest;
    private OpenAdvBean openAdvBean;
    /**
     * Star and user results are kept here so that join, exit, release and follow events can update
     * them in place; each search clears and refills both.
     */
    private List<CommunityStarBean> stars = new ArrayList<>();
    private List<SearchUserBean.ItemBean> users = new ArrayList<>();


    /**
     * Article page last requested; the stars step resets it to 1 and onLoadMore raises it by one
     * before each further fetch.
     */
    private int curPage = 1;

    /**
     * Opens the screen for a keyword without the intent_boolean flag, so initView adds no suffix
     * to the title.
     */
    public static void startActivity(Context context, String search_key) {
        Intent intent = new Intent(context, KindSearchNewActivity.class);
        intent.putExtra(SEARCH_KEY, search_key);
        Utils.startActivity(null, context, intent);
    }

    /**
     * Same as above, but also passes intent_boolean, which initView turns into a suffix on the
     * toolbar title.
     */
    public static void startActivity(Context context, String search_key,  boolean isDynamic) {
        Intent intent = new Intent(context, KindSearchNewActivity.class);
        intent.putExtra(SEARCH_KEY, search_key);
        intent.putExtra("intent_boolean", isDynamic);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kind_search_new);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        userBean = App.getInstance().getUserBean();
        Intent intent = getIntent();
        if (intent.hasExtra(SEARCH_KEY)) {
            search_key = intent.getStringExtra(SEARCH_KEY);
        }
        if (intent.hasExtra(COMIC_TYPE)) {
            comic_type = intent.getStringExtra(COMIC_TYPE);
        }
        boolean isDynamic = false;
        if (intent.hasExtra("intent_boolean")) {
            isDynamic = intent.getBooleanExtra("intent_boolean", false);
        }
        // Falls back to the generic title when there is no key. For example, key "abc" with
        // isDynamic true gives the title "abc(动态漫)".
        String title = "搜索";
        if (!TextUtils.isEmpty(search_key)) {
            title = search_key + (isDynamic ? "(动态漫)" : "");
        }
        toolBar.setTextCenter(title);

        // The loading view is the recycler's empty view, so it stays visible until the first
        // adapter list arrives; later it carries the no-result or error message.
        loadingView.setProgress(true, false, "");
        recyclerViewEmpty.setEmptyView(loadingView);
        LinearLayoutManagerFix linearLayoutManagerFix = new LinearLayoutManagerFix(context);
        linearLayoutManagerFix.setOrientation(LinearLayoutManagerFix.VERTICAL);
        recyclerViewEmpty.setLayoutManager(linearLayoutManagerFix);
        kindSearchNewAdapter = new CircleRecommendUpAdapter(recyclerViewEmpty);
        kindSearchNewAdapter.setCurrentCommentStyle(CircleRecommendUpAdapter.COMMENT_STYLE);
        kindSearchNewAdapter.setSearchKey(search_key, this);
        recyclerViewEmpty.setAdapter(kindSearchNewAdapter);

        refresh.setOnRefreshListener(this);
        footer.setLoadMoreListener(this);
        // With the footer attached, scrolling to the end calls onLoadMore, and handleData later
        // ends that load and sets its no-more state.
        footer.attachTo(recyclerViewEmpty, false);

        // The ad config arrives asynchronously and is read only when article items are built. If
        // it lands after page one, ads appear only from the next rebuild.
        AdvUpHelper.getInstance().getSDKSearchResultAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object object) {
                if (object instanceof OpenAdvBean) {
                    openAdvBean = (OpenAdvBean) object;
                }
            }
        });

        // Created here for article paging and praise; communityLogicCenter is created later in
        // initData, but still before the first request.
        circleLogicCenter = new CircleLogicCenter(context);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts the whole chain from the comic step, without the refreshTime
                // parameter.
                getComicData(false);
            }
        });

        kindSearchNewAdapter.setItemCallBack(new CircleRecommendUpAdapter.ItemCallBack() {
            @Override
            public void praise(CircleArticleBean bean, View view) {
                // Sends the opposite of the current support state. The flag and count shown change
                // only when the matching bus action reaches handlePraiseSuccess or
                // handlePraiseCancelSuccess.
                if (1 == bean.issupport) {
                    doArticlePraiseCancel(bean);
                } else {
                    doArticlePraise(bean);
                }
                //友盟统计
                UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("推荐帖子列表-点赞");
                umengCircleClickBean.setElementPosition(view);
                // The analytics field is an int, so the long article id is narrowed here.
                umengCircleClickBean.post_id = (int) bean.id;
                // Every topic and star attached to the post is added to the analytics event before
                // it is sent.
                List<CircleTopicBean> list = bean.topics;
                for (CircleTopicBean topicBean : list) {
                    umengCircleClickBean.addTopic(topicBean);
                }
                List<CircleInfoBean> starss = bean.stars;
                for (CircleInfoBean stars : starss) {
                    umengCircleClickBean.addCommunity(stars);
                }
                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
            }

            @Override
            public void more(CircleArticleBean bean, View view) {
                showMoreDialog(bean);
            }

            @Override
            public void focus(int useridentifier) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must exist before getComicData, because getStarsData later in the chain calls it.
        communityLogicCenter = new CommunityLogicCenter(this);
        getComicData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Events can arrive while the screen is closing; they are ignored then, and also when the
        // intent carries no action.
        if (context == null || context.isFinishing()) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_FOLLOW_CHANGE": //关注
                // Missing extras default to false and 0, so an intent without them marks user 0 as
                // unfollowed.
                boolean isFllow = intent.getBooleanExtra("intent_type", false);
                int uid = intent.getIntExtra("intent_id", 0);
                setUserLocalStatus(uid, isFllow);
                break;
            case "ACTION_COMMUNITY_PRAISE":
                // Only an intent with an explicit id updates the cached praise state.
                if (intent.hasExtra("intent_id")) {
                    long articleIdp = intent.getLongExtra("intent_id", 0);
                    handlePraiseSuccess(articleIdp);
                }
                break;
            case "ACTION_COMMUNITY_PRAISE_CANCEL":
                if (intent.hasExtra("intent_id")) {
                    long articleIdCancel = intent.getLongExtra("intent_id", 0);
                    handlePraiseCancelSuccess(articleIdCancel);
                }
                break;
            case "ACTION_DELETE_ARTICLE_SUCCESS":  //删除帖子成功
                if (intent.hasExtra("intent_id")) {
                    long articleId = intent.getLongExtra("intent_id", 0);
                    handleArticleDeleteSuccess(articleId);
                }
                break;
            case "ACTION_JOIN_STAR_SUCCESS":
                // The extra holds the ids of the joined stars; setStarLocalStatus walks this list
                // for every cached star.
                ArrayList<Integer> integerArrayListJoin = intent.getIntegerArrayListExtra("intent_bean");
                setStarLocalStatus(integerArrayListJoin, true);
                break;
            case "ACTION_EXIT_STAR_SUCCESS":
                ArrayList<Integer> integerArrayListExit = intent.getIntegerArrayListExtra("intent_bean");
                setStarLocalStatus(integerArrayListExit, false);
                break;
            case "ACTION_RELEASE_ARTICLE_SUCCESS":
                // Each matching star gains one SatelliteNum for each occurrence of its id, so an
                // id listed twice counts twice.
                ArrayList<Integer> integerArrayList = intent.getIntegerArrayListExtra("intent_bean");
                if (integerArrayList != null) {
                    for (CommunityStarBean bean : stars) {
                        for (Integer starId : integerArrayList) {
                            if (starId.intValue() == bean.Id) {
                                bean.SatelliteNum++;
                            }
                        }
                    }
                    kindSearchNewAdapter.notifyDataSetChanged();
                }
                break;
            case "ACTION_OTHER_FOLLOW_AND_FANS_HANDLE":
            case "ACTION_COMMENT_DELETE":
                // Both actions reload everything, because these changes cannot be patched into the
                // cached lists locally.
                onRefresh();
                break;
            case "ACTION_USE_MARK_SUCCESS":  //使用标签成功
                long markArticleId = intent.getLongExtra("target_id", 0);
                // Passed on as-is; handleHighLightSuccess stores "333333" as an empty colour and
                // any other value unchanged.
                String extra_info = intent.getStringExtra("extra_info");   //选中颜色 333333
                String extra_title = intent.getStringExtra("extra_title");  //标题
                handleHighLightSuccess(markArticleId, extra_info, extra_title);
                break;
            case "ACTION_LOGIN": //登录成功
            case "ACTION_AUTO_REGISTER_REFRESH_INFO": //自动注册信息刷新
                // A login or refreshed account info restarts the chain so the requests are sent
                // again.
                pageReset();
                break;
            case "RECHARGE_PURIFICATION_CARD_SUCCESS": //使用纯净卡成功
                //移除广告信息
                openAdvBean = null;
                if (kindSearchNewAdapter != null && circleArticleBeanList != null) {
                    advDealWithArticle();
                    kindSearchNewAdapter.resetStatus();
                    kindSearchNewAdapter.notifyDataSetChanged();
                }
                break;
            case "ACTION_COLLECTION":   //视频收藏
                try {
                    String anim_id = "";
                    if (intent.hasExtra("intent_id")) {
                        anim_id = intent.getStringExtra("intent_id");
                    }
                    // Needs a non-empty id and a loaded video block; otherwise nothing changes.
                    if (!TextUtils.isEmpty(anim_id) && bookSearchNewBean != null && bookSearchNewBean.videoBeans != null && !Utils.isEmpty(bookSearchNewBean.videoBeans.data)) {
                        for (SearchVideoBean.Video video : bookSearchNewBean.videoBeans.data) {
                            // Only the first video with this anim_id is marked. isDataChange tells
                            // the header that the video block must be redrawn.
                            if (anim_id.equals(video.anim_id)) {
                                video.is_collect = true;
                                bookSearchNewBean.videoBeans.isDataChange = true;
                                kindSearchNewAdapter.notifyDataSetChanged();
                                break;
                            }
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

    private void pageReset() {
        // A reset is simply a full refresh: adapter cleared, page 1, chain restarted with
        // refreshTime.
        onRefresh();
    }


    /**
     * First step of the chain: fetches up to 7 comics for the key, page 1 ordered by click. Both
     * the response and the failure go on to getSearchVideo.
     */
    private void getComicData(final boolean isRefresh) {
        CanOkHttp canOkHttp = CanOkHttp.getInstance()
                .add("page", "1")
                .add("size", "7")
                .add("orderby", "click")
                .add("search_key", search_key)
                .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()));
        if (isRefresh) {
            // Only a user refresh sends refreshTime; the initial load and retry omit it.
            canOkHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
        }
        // Adds isvip=1 only when Utils.isNeedVipParam says so for the current user.
        if (Utils.isNeedVipParam(userBean)) {
            canOkHttp.add("isvip", "1");
        }
        canOkHttp
                .url(Utils.getInterfaceApi("getsortlist"))
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        BookSearchBean searchBean = null;
                        try {
                            searchBean = JSON.parseObject(result.toString(), BookSearchBean.class);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Reports the search to analytics only when there is a key and a parsed
                        // data list, passing whether that list had any entries.
                        if (!TextUtils.isEmpty(search_key) && searchBean != null && searchBean.data != null) {
                            CnZz.postCnzzSearch(search_key, !searchBean.data.isEmpty());
                        }
                        bookSearchNewBean = new BookSearchNewBean();
                        // comicList may be null here if parsing failed; later steps and the header
                        // must accept that.
                        bookSearchNewBean.comicList = searchBean;
                        getSearchVideo(isRefresh, bookSearchNewBean);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // On failure the fresh bean has no comic list, but the chain still
                        // continues so the other result kinds can show.
                        bookSearchNewBean = new BookSearchNewBean();
                        getSearchVideo(isRefresh, bookSearchNewBean);
                    }
                });
    }


    /**
     * Second step: fetches up to 100 animation results for the key, sorted by anim_renqi. The
     * result is stored on dataBean, or null when the status is non-zero or parsing fails.
     */
    private void getSearchVideo(boolean isRefresh, BookSearchNewBean dataBean) {
        CanOkHttp http = CanOkHttp.getInstance()
                .add("pageno", "1")
                .add("pagesize", "100")
                .add("keyword", search_key)
                .add("sortby", "anim_renqi")
                .add("is_quickly", "0");
        if (isRefresh) {
            http.add("refreshTime", DateHelper.getInstance().getMinLong());
        }
        http
                .url(Utils.getInterfaceApi("animation_search"))
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        SearchVideoBean videoBean = null;
                        ResultBean resultBean = Utils.getResultBean(result);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                videoBean = JSON.parseObject(resultBean.data, SearchVideoBean.class);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                        dataBean.videoBeans = videoBean;
                        getSearchVideoIsCollect(isRefresh, dataBean);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // On failure videoBeans keeps its default value, and the collection step
                        // then finds no ids and skips its request.
                        getSearchVideoIsCollect(isRefresh, dataBean);
                    }
                });
    }

    /**
     * Third step: joins the anim_ids of all found videos with commas, so ids a1, a2 and a3 become
     * "a1,a2,a3". It then asks which of them the user has collected.
     */
    private void getSearchVideoIsCollect(boolean isRefresh, BookSearchNewBean dataBean) {
        StringBuilder stringBuilder = new StringBuilder();
        if (dataBean.videoBeans != null && !Utils.isEmpty(dataBean.videoBeans.data)) {
            int size = dataBean.videoBeans.data.size();
            for (int i = 0; i < size; i++) {
                stringBuilder.append(dataBean.videoBeans.data.get(i).anim_id);
                if (i < size - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        String animIdS = stringBuilder.toString();
        // Without video ids, or with no logged-in user, the request is skipped and the chain goes
        // straight to the author/user step.
        if (TextUtils.isEmpty(animIdS) || userBean == null) {
            getAuthorData(isRefresh, dataBean);
            return;
        }
        CanOkHttp http = CanOkHttp.getInstance()
                .addHeader("access-token", userBean.access_token)
                .add("anim_ids", animIdS)
                .add("openid", userBean.openid)
                .add("type", userBean.type);
        if (isRefresh) {
            http.add("refreshTime", DateHelper.getInstance().getMinLong());
        }
        http
                .url(Utils.getInterfaceApi("animation_getcollectbyid"))
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        List<String> strings = null;
                        ResultBean resultBean = Utils.getResultBean(result);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                strings = JSON.parseArray(resultBean.data, String.class);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                        // An empty or failed answer leaves every is_collect flag untouched.
                        // Otherwise each video's flag is overwritten by whether its anim_id is in
                        // the returned list.
                        if (!Utils.isEmpty(strings) && dataBean.videoBeans != null && !Utils.isEmpty(dataBean.videoBeans.data)) {
                            for (SearchVideoBean.Video video : dataBean.videoBeans.data) {
                                video.is_collect = strings.contains(video.anim_id);
                            }
                        }
                        getAuthorData(isRefresh, dataBean);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        getAuthorData(isRefresh, dataBean);
                    }
                });
    }

    /**
     * Fourth step: searches community users, at most 10 on page 1. Without a user or their
     * community_data it jumps straight to the stars step.
     */
    private void getUserData(boolean isRefresh, BookSearchNewBean dataBean) {
        if (userBean == null || userBean.community_data == null) {
            getStarsData(isRefresh, dataBean);
            return;
        }
        CanOkHttp http = CanOkHttp.getInstance()
                .addHeader("Authorization", "Bearer " + userBean.community_data.authcode)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("keyword", search_key)
                .add("page", "1")
                .add("size", "10");
        if (isRefresh) {
            http.add("refreshTime", DateHelper.getInstance().getMinLong());
        }
        http
                .url(Utils.getInterfaceApi("searchuser"))
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = null;
                        try {
                            resultBean = JSON.parseObject(result.toString(), ResultBean.class);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        SearchUserBean searchUserBean = null;
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                searchUserBean = JSON.parseObject(resultBean.data, SearchUserBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Stored on the bean for the header even when null, after a failed parse
                        // or a non-zero status.
                        dataBean.searchUserList = searchUserBean;
                        if (users == null) {
                            users = new ArrayList<>();
                        }
                        // The cache is emptied first, so a search without users leaves it empty
                        // and follow events then find nothing to update.
                        users.clear();
                        if (searchUserBean != null && searchUserBean.list != null && searchUserBean.list.size() > 0) {
                            users.addAll(searchUserBean.list);
                        }
                        getStarsData(isRefresh, dataBean);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        getStarsData(isRefresh, dataBean);
                    }
                });
    }

    /**
     * Only forwards to getUserData; the author step adds no request of its own in this chain.
     */
    private void getAuthorData(boolean isRefresh, BookSearchNewBean dataBean) {
        getUserData(isRefresh, dataBean);
    }

    /**
     * Fifth step, also reached from AuthorSearchCallBack: loads the stars matching the key, then
     * starts page one of the articles on both success and failure.
     */
    final void getStarsData(final boolean isRefresh, final BookSearchNewBean bean) {
        // Built once, because the keyword is fixed for the life of this screen; every later call
        // reuses the same request.
        if (searchStarsRequest == null) {
            searchStarsRequest = new GetCircleRequest();
            searchStarsRequest.setKeyword(search_key);
        }
        communityLogicCenter.getStars(searchStarsRequest, new CommunityCallBack() {
            @Override
            public void onSuccess(final Object data) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // The callback result updates the star cache and starts the next request, so that
                // work is posted to the UI thread with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<CommunityStarBean> starBeans = (List<CommunityStarBean>) data;
                        bean.starsList = starBeans;
                        if (stars == null) {
                            stars = new ArrayList<>();
                        }
                        stars.clear();
                        // The shared cache gets the new stars, while the bean keeps its own
                        // reference for the header.
                        if (starBeans != null && !(starBeans.size() == 0)) {
                            stars.addAll(starBeans);
                        }
                        // Because the chain always ends in page one, every refresh also resets
                        // paging here.
                        curPage = 1;
                        getStarChildUpData(isRefresh, bean, curPage);
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure starsList on the bean stays unset, but the article page is
                        // still requested so the screen can finish loading.
                        curPage = 1;
                        getStarChildUpData(isRefresh, bean, curPage);
                    }
                });
            }
        }, false);
    }

    /**
     * Requests one page of circle articles for the key and hands the result, or null on failure,
     * to handleData with the same page number.
     */
    private void getStarChildUpData(boolean isRefresh, final BookSearchNewBean bean, final int page) {
        if (searchCircleArticlesRequest == null) {
            searchCircleArticlesRequest = new GetSearchCircleArticlesRequest();
        }
        final int pageP = page;
        // The request object is reused, so its page and key are overwritten on every call, for
        // page one and for load-more alike.
        searchCircleArticlesRequest.setPage(pageP);
        searchCircleArticlesRequest.setSearchKey(search_key);
        searchCircleArticlesRequest.getPage();
        circleLogicCenter.getSearchCircleArticles(searchCircleArticlesRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                CircleDetailArticleBean circleDetailArticleBean = null;
                if (data != null && data instanceof CircleDetailArticleBean) {
                    circleDetailArticleBean = (CircleDetailArticleBean) data;
                }
                handleData(bean, circleDetailArticleBean, pageP);
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                handleData(bean, null, pageP);
            }
        });
    }

    /**
     * Last step for both the first load and load-more. It stops both indicators, records the
     * article count on the bean, and then either rebuilds the adapter sections (page 1) or appends
     * and redraws (later pages).
     */
    private void handleData(BookSearchNewBean bean, CircleDetailArticleBean circleDetailArticleBean, int page) {
        refresh.refreshComplete();
        footer.loadMoreComplete();
        // Runs on every call, failed pages and load-more pages included.
        UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.SEARCH);
        if (circleDetailArticleBean != null && circleDetailArticleBean.pager != null && bean != null) {
            // articleSize changes only when the response carries a pager; otherwise the bean keeps
            // its previous value.
            bean.articleSize = circleDetailArticleBean.pager.count;
        }
        // The header is rebuilt only on page one and only with a bean; a null bean on page one
        // keeps the previous header section.
        if (page == 1 && bean != null) {
            CircleRecommendItemBean headerItemBean = new CircleRecommendItemBean();
            headerItemBean.bookSearchNewBean = bean;
            headerItemBean.layoutId = R.layout.view_kind_search_new_header;

            headerMuchBean = new CircleRecommendMuchBean();
            List<CircleRecommendItemBean> headerList = new ArrayList<>();
            headerList.add(headerItemBean);
            headerMuchBean.list = headerList;
        }
        if (1 == page) {
            // Page one drops any earlier article state, so a refresh never appends to the old
            // pages.
            articleMuchBean = null;
            circleArticleBeanList = null;
        }
        if (circleDetailArticleBean != null && CommunityUtils.isNotEmpty(circleDetailArticleBean.list)) {
            // The section is created on the first non-empty page. An empty page one leaves it
            // null, and the list then shows only the header.
            if (articleMuchBean == null || articleMuchBean.list == null) {
                articleMuchBean = new CircleRecommendMuchBean();
                articleMuchBean.list = new ArrayList<>();
            }
            if (1 == page) {
                // Page one adopts the response list itself; later pages append to it, so it grows
                // across load-more calls.
                circleArticleBeanList = circleDetailArticleBean.list;
            } else {
                if (circleArticleBeanList == null) {
                    circleArticleBeanList = new ArrayList<>();
                }
                circleArticleBeanList.addAll(circleDetailArticleBean.list);
            }
            advDealWithArticle();
        }

        // Only page one hands a new section list to the adapter. Later pages rely on
        // advDealWithArticle having replaced the list inside the same articleMuchBean object, so a
        // redraw is enough.
        if (1 == page) {
            List<CircleRecommendMuchBean> list = new ArrayList<>();
            if (headerMuchBean != null) {
                list.add(headerMuchBean);
            }
            if (articleMuchBean != null && CommunityUtils.isNotEmpty(articleMuchBean.list)) {
                list.add(articleMuchBean);
            }
            kindSearchNewAdapter.resetStatus();
            kindSearchNewAdapter.setList(list);
        } else {
            kindSearchNewAdapter.notifyDataSetChanged();
        }
        // Paging stops as soon as a page fails or comes back empty; for example, if page 3 returns
        // no items, the footer reports no more.
        footer.setNoMore(circleDetailArticleBean == null || CommunityUtils.isEmpty(circleDetailArticleBean.list));
    }

    /**
     * Loads community articles for the key, then either shows the no-result message or attaches
     * comment-user data through getStarChildUserData. The footer always ends in its no-more state.
     */
    private void getStarChildData(boolean isRefresh, final BookSearchNewBean bean) {
        if (searchArticleRequest == null) {
            searchArticleRequest = new GetArticleRequest();
            // Like the star request, this one is built once and keeps the keyword from the first
            // call.
            searchArticleRequest.setKeyword(search_key);
        }
        communityLogicCenter.getArticleList(searchArticleRequest, new CommunityCallBack() {
            @Override
            public void onSuccess(final Object data) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        refresh.refreshComplete();
                        footer.loadMoreComplete();
                        List<CommunityArticleBean> child = (List<CommunityArticleBean>) data;
                        bean.starsChildList = child;
                        UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.SEARCH);
                        // bean.isEmpty decides between the empty message and the list; the new
                        // child list is stored before this check.
                        if (bean.isEmpty()) {
                            // Keys of up to 10 characters are put into the no_comic message;
                            // longer ones get no_comic_max. A 12-character key therefore shows
                            // no_comic_max.
                            if (TextUtils.isEmpty(search_key) || search_key.length() <= 10) {
                                loadingView.setProgress(false, false, !TextUtils.isEmpty(search_key) ? context.getString(R.string.no_comic, search_key) : "");
                            } else {
                                loadingView.setProgress(false, false, !TextUtils.isEmpty(search_key) ? context.getString(R.string.no_comic_max) : "");
                            }
                        } else if (child != null && !(child.size() == 0)) {
                            // Non-empty articles go through the user lookup, which then calls
                            // computeAdv to fill the adapter.
                            getStarChildUserData(child);
                        } else {
                            kindSearchNewAdapter.notifyDataSetChanged();
                        }
                        footer.setNoMore(true);
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        refresh.refreshComplete();
                        footer.loadMoreComplete();
                        // An error state is shown only when nothing at all was found; with some
                        // results the list just redraws.
                        if (bean.isEmpty()) {
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                        } else {
                            kindSearchNewAdapter.notifyDataSetChanged();
                        }
                        footer.setNoMore(true);
                    }
                });
            }
        }, false);
    }


    /**
     * Copies the articles and inserts one ad article at each configured position that is positive
     * and not beyond the original article count. With 4 articles and positions 2 and 5, one ad
     * lands at index 1 and position 5 is skipped.
     */
    public void computeAdv(List<CommunityArticleBean> result) {
        List<CommunityArticleBean> articleBeanList = new ArrayList<>();
        articleBeanList.addAll(result);

        if (null != openAdvBean) {
            List<Integer> integers = AdvUpHelper.splitOutAdvertise(openAdvBean.outAdvertisePlace);
            if (null != integers && !integers.isEmpty()) {
                int positionI = 0;
                for (Integer ii : integers) {
                    // The bound uses the original article count, not the growing copy, so each
                    // added ad does not widen the allowed range.
                    if (ii.intValue() > 0 && result.size() >= ii.intValue()) {
                        CommunityArticleBean communityArticleBean = new CommunityArticleBean();
                        communityArticleBean.sdkType = openAdvBean.sdkType;
                        communityArticleBean.advertiseSdkPlaceId = openAdvBean.advertiseSdkPlaceId;
                        // sdkAdvPosition counts only the ads actually inserted, while sdkAdvNum is
                        // the number of configured positions, skipped ones included.
                        communityArticleBean.sdkAdvPosition = positionI;
                        communityArticleBean.sdkAdvNum = integers.size();
                        communityArticleBean.umengAdvId = openAdvBean.getAdvID();
                        communityArticleBean.umengAdvType = openAdvBean.umengAdvType;
                        communityArticleBean.umengAdvPostion = openAdvBean.umengAdvPostion;
                        articleBeanList.add(ii.intValue() - 1, communityArticleBean);
                        positionI++;
                    }
                }
            }
        }
        kindSearchNewAdapter.setList(articleBeanList);
    }


    @Override
    public void onLoadMore() {
        curPage++;
        getStarChildUpData(false, bookSearchNewBean, curPage);
    }

    @Override
    public void onRefresh() {
        // The adapter is reset, page and footer state cleared, and the whole chain runs again with
        // refreshTime.
        if (kindSearchNewAdapter != null) {
            kindSearchNewAdapter.reSet();
        }
        curPage = 1;
        footer.setNoMore(false);


        getComicData(true);
    }


    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Sets the follow flag on the first cached user with this uid and on every loaded article by
     * that user. It redraws only if something matched; any error is logged instead of thrown.
     */
    private void setUserLocalStatus(int communityUserId, boolean isFollow) {
        try {
            boolean isRefresh = false;
            if (Utils.isNotEmpty(users)) {
                for (SearchUserBean.ItemBean user : users) {
                    if (communityUserId == user.uid) {
                        user.isfollow = isFollow ? 1 : 0;
                        isRefresh = true;
                        break;
                    }
                }
            }

            if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
                for (CircleRecommendItemBean item : articleMuchBean.list) {
                    if (item.circleArticle != null) {
                        // Articles are matched by useridentifier, so all posts by the same user
                        // flip together.
                        if (item.circleArticle.useridentifier == communityUserId) {
                            item.circleArticle.isfollow = isFollow ? 1 : 0;
                            isRefresh = true;
                        }
                    }
                }
            }
            if (isRefresh) {
                kindSearchNewAdapter.notifyDataSetChanged();
            }
        } catch (Throwable throwable) {
            LogUtil.e(throwable);
        }
    }


    /**
     * Sets IsFocus on each cached star whose id is in the list, marks it as locally changed, and
     * moves FocusNum up on join or down on exit.
     */
    private void setStarLocalStatus(List<Integer> starIds, boolean isJoin) {
        for (CommunityStarBean bean : stars) {
            for (Integer starId : starIds) {
                if (starId.intValue() == bean.Id) {
                    bean.IsFocus = isJoin ? 1 : 0;
                    bean.isLocalState = true;
                    if (isJoin) {
                        // The count changes once per matching id, so a repeated id in the list
                        // changes it more than once.
                        bean.FocusNum++;
                    } else {
                        bean.FocusNum--;
                    }
                }
            }
        }
        kindSearchNewAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        // The adapter is reset before the base class tears the screen down.
        if (kindSearchNewAdapter != null) {
            kindSearchNewAdapter.reSet();
        }
        super.onDestroy();
    }

    //查询评论用户信息
    private void getStarChildUserData(final List<CommunityArticleBean> communityArticles) {
        // Sends one userids parameter per article, repeated, and then attaches the matching
        // CommentUserBean to each article. computeAdv runs on both success and failure.
        CanOkHttp http = CanOkHttp.getInstance().url(Utils.getInterfaceApi("newcommentuser"));
        for (CommunityArticleBean article : communityArticles) {
            // Repeated keys are added through addRepeat; articles by the same author produce the
            // same id more than once.
            http.addRepeat(new String("userids"), String.valueOf(article.UserIdentifier));
        }
        http.add("appId", String.valueOf(Constants.comment_appid));
        http.setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        super.onFailure(code, errorCode, message);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // On failure the articles are still shown, without user data.
                        computeAdv(communityArticles);
                    }

                    @Override
                    public void onResponse(Object result) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean bean = null;
                        try {
                            bean = Utils.getResultBean(result);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (bean != null && bean.status == 0) {
                            List<CommentUserBean> beans = JSON.parseArray(bean.data, CommentUserBean.class);
                            for (CommunityArticleBean article : communityArticles) {
                                for (CommentUserBean userBean : beans) {
                                    try {
                                        // Uid arrives as a string. A value that is not a number is
                                        // skipped for that pair only, and the other matches
                                        // continue.
                                        if (Long.parseLong(userBean.Uid) == article.UserIdentifier) {
                                            article.userBean = userBean;
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        computeAdv(communityArticles);
                    }
                });
    }

    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        // Reads the keyword from the intent again and copies it into search_keyword on the
        // inherited analytics bean, when that bean exists.
        Intent intent = getIntent();
        if (intent.hasExtra(SEARCH_KEY)) {
            search_key = intent.getStringExtra(SEARCH_KEY);
        }
        if (umengCommonPvBean != null) {
            umengCommonPvBean.search_keyword = search_key;
        }
        return super.getUmengCommonPvBean();
    }

    /**
     * Rebuilds the display items from circleArticleBeanList as one article item per post, then
     * inserts an ad item at each configured position within the article count. With 5 articles and
     * positions 3 and 8, one ad goes at index 2 and position 8 is skipped.
     */
    private void advDealWithArticle() {
        List<CircleRecommendItemBean> temp = new ArrayList<>();
        if (circleArticleBeanList != null) {
            for (CircleArticleBean circleArticleBean : circleArticleBeanList) {
                CircleRecommendItemBean circleRecommendItemBean = new CircleRecommendItemBean();
                circleRecommendItemBean.circleArticle = circleArticleBean;
                circleRecommendItemBean.layoutId = R.layout.item_circle_articel_up;
                temp.add(circleRecommendItemBean);
            }
        }

        if (openAdvBean != null) {
            List<Integer> integers = AdvUpHelper.splitOutAdvertise(openAdvBean.outAdvertisePlace);
            if (null != integers && !integers.isEmpty()) {
                int positionI = 0;
                for (Integer ii : integers) {
                    // The bound is the article count, not the item count. An ad at position 3
                    // therefore needs at least 3 articles, regardless of earlier ads.
                    if (ii.intValue() > 0 && circleArticleBeanList.size() >= ii.intValue()) {
                        CircleRecommendItemBean itemAdv = new CircleRecommendItemBean();
                        itemAdv.spanSize = 6;
                        itemAdv.layoutId = R.layout.item_main_adv;
                        itemAdv.sdkType = openAdvBean.sdkType;
                        itemAdv.umengAdvId = (openAdvBean.getAdvID());
                        itemAdv.advertiseSdkPlaceId = openAdvBean.advertiseSdkPlaceId;
                        itemAdv.sdkAdvPosition = positionI;
                        itemAdv.sdkAdvNum = integers.size();
                        // Positions are 1-based, so position 3 means index 2 in the combined list.
                        // Each earlier insertion shifts the items that follow it.
                        temp.add(ii.intValue() - 1, itemAdv);
                        positionI++;
                    }
                }
            }
        }
        // The new items are kept only if the section exists; handleData creates it first, while
        // the purification-card event may find it null and change nothing.
        if (null != articleMuchBean) {
            articleMuchBean.list = temp;
        }
    }

    /**
     * Marks every loaded article with this id as supported and raises its count by one, then
     * redraws only if at least one matched.
     */
    private void handlePraiseSuccess(long articleId) {
        if (articleMuchBean == null || CommunityUtils.isEmpty(articleMuchBean.list)) {
            return;
        }
        boolean isOk = false;
        if (CommunityUtils.isNotEmpty(articleMuchBean.list)) {
            for (int i = 0; i < articleMuchBean.list.size(); i++) {
                CircleRecommendItemBean item = articleMuchBean.list.get(i);
                if (item.circleArticle != null) {
                    if (item.circleArticle.id == articleId) {
                        item.circleArticle.issupport = 1;
                        item.circleArticle.supportnum++;
                        isOk = true;
                    }
                }
            }
        }
        if (isOk) {
            kindSearchNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reverse of handlePraiseSuccess: clears the support flag and lowers the count for every
     * matching article.
     */
    private void handlePraiseCancelSuccess(long articleId) {
        if (articleMuchBean == null || CommunityUtils.isEmpty(articleMuchBean.list)) {
            return;
        }
        boolean isOk = false;
        if (CommunityUtils.isNotEmpty(articleMuchBean.list)) {
            for (int i = 0; i < articleMuchBean.list.size(); i++) {
                CircleRecommendItemBean item = articleMuchBean.list.get(i);
                if (item.circleArticle != null) {
                    if (item.circleArticle.id == articleId) {
                        item.circleArticle.issupport = 0;
                        item.circleArticle.supportnum--;
                        isOk = true;
                    }
                }
            }
        }
        if (isOk) {
            kindSearchNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the article from both the display items and the raw list, so a later ad rebuild
     * cannot bring it back. Ids of 0 or less are ignored.
     */
    private void handleArticleDeleteSuccess(long articleId) {
        if (articleId > 0) {
            if (articleMuchBean == null || CommunityUtils.isEmpty(articleMuchBean.list)) {
                return;
            }
            boolean isRemove = false;
            Iterator<CircleRecommendItemBean> iterator = articleMuchBean.list.iterator();
            while (iterator.hasNext()) {
                CircleRecommendItemBean item = iterator.next();
                if (item.circleArticle != null) {
                    if (articleId == item.circleArticle.id) {
                        iterator.remove();
                        isRemove = true;
                    }
                }
            }

            if (circleArticleBeanList != null) {
                Iterator<CircleArticleBean> articleIterator = circleArticleBeanList.iterator();
                while (articleIterator.hasNext()) {
                    CircleArticleBean article = articleIterator.next();
                    if (article != null && articleId == article.id) {
                        articleIterator.remove();
                    }
                }
            }

            // The sections are handed to the adapter again only if a display item was removed; an
            // emptied article section is left out entirely.
            if (isRemove) {
                List<CircleRecommendMuchBean> list = new ArrayList<>();
                if (headerMuchBean != null) {
                    list.add(headerMuchBean);
                }
                if (articleMuchBean != null && CommunityUtils.isNotEmpty(articleMuchBean.list)) {
                    list.add(articleMuchBean);
                }
                kindSearchNewAdapter.resetStatus();
                kindSearchNewAdapter.setList(list);
            }
        }
    }

    /**
     * Applies a new title colour and, when given, a new title to each loaded article with this id,
     * and forces the title to show.
     */
    private void handleHighLightSuccess(long articleId, String color, String title) {
        if (articleMuchBean == null || CommunityUtils.isEmpty(articleMuchBean.list)) {
            return;
        }
        boolean isOk = false;
        for (CircleRecommendItemBean item : articleMuchBean.list) {
            if (item.circleArticle != null && item.circleArticle.id == articleId) {
                // "333333" is stored as an empty colour, while any other value, null included, is
                // stored as given.
                if ("333333".equals(color)){
                    item.circleArticle.title_color = "";
                }else {
                    item.circleArticle.title_color = color;
                }
                if (!TextUtils.isEmpty(title)) {
                    item.circleArticle.title = title;
                    item.circleArticle.show_title = 1;
                }
                isOk = true;
            }
        }
        if (isOk) {
            kindSearchNewAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Sends support status 1 with no callback; the visible state changes only through the bus
     * handlers above.
     */
    private void doArticlePraise(CircleArticleBean bean) {
        SupportArticleRequest supportArticleRequest = new SupportArticleRequest();
        supportArticleRequest.setArticleId(bean.id);
        supportArticleRequest.setStatus(1);
        supportArticleRequest.setUseridentifier(bean.useridentifier);
        circleLogicCenter.supportArticle(supportArticleRequest, null);
    }

    /**
     * Same as doArticlePraise, but with status 0 to withdraw the support.
     */
    private void doArticlePraiseCancel(CircleArticleBean bean) {
        SupportArticleRequest supportArticleRequest = new SupportArticleRequest();
        supportArticleRequest.setArticleId(bean.id);
        supportArticleRequest.setStatus(0);
        supportArticleRequest.setUseridentifier(bean.useridentifier);
        circleLogicCenter.supportArticle(supportArticleRequest, null);
    }

    //显示更多页面
    private void showMoreDialog(CircleArticleBean bean) {
        if (bean == null) {
            return;
        }
        // The dialog is created once and reused, with setData swapping in the post each time it
        // opens.
        if (circleShareDialog == null) {
            circleShareDialog = new AuthorityShareDialog(context, null, 0L);
        }
        circleShareDialog.setData(bean);
        circleShareDialog.showBlurringView();
    }
}
