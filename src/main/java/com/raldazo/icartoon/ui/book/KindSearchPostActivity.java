/*
 * Shows post search results for a keyword. Typing in the text box is debounced into a search key,
 * and each page is fetched through CircleLogicCenter. handleData then rebuilds the adapter's two
 * sections: a header holding the total post count, and the article rows with SDK ad rows spliced
 * in. curPage, search_key, circleArticleBeanList, articleMuchBean and headerMuchBean are the
 * shared state. curPage must be set before getStarChildUpData runs, because both the request and
 * the response handling read it. Event-bus broadcasts patch follow, praise, delete and highlight
 * state on rows already loaded, then notify the adapter.
 */
package com.raldazo.icartoon.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleDetailArticleBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleRecommendItemBean;
import com.raldazo.icartoon.model.CircleRecommendMuchBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleRecommendUpAdapter;
import com.raldazo.icartoon.ui.circle.AuthorityShareDialog;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.GetSearchCircleArticlesRequest;
import com.raldazo.icartoon.ui.circle.logic.request.SupportArticleRequest;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KindSearchPostActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.et)
    AppCompatEditText et;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;


    private CircleRecommendUpAdapter kindSearchNewAdapter;
    /**
     * Starts empty and is replaced by the "intent_title" extra in initView; the debounce runnable
     * and onClear change it later, and every request and the adapter read it.
     */
    private String search_key = "";
    /**
     * One-based page number: onRefresh resets it to 1, onLoadMore increments it before fetching,
     * and handleData uses curPage == 1 to choose between replacing and appending.
     */
    private int curPage = 1;
    /**
     * Filled asynchronously by the ad callback in initView and cleared by
     * RECHARGE_PURIFICATION_CARD_SUCCESS; while it is null, advDealWithArticle inserts no ad rows.
     */
    private OpenAdvBean openAdvBean;
    private CircleLogicCenter circleLogicCenter;
    /**
     * Created on first fetch and reused; only the key and page are overwritten for each request.
     */
    private GetSearchCircleArticlesRequest searchCircleArticlesRequest;
    private AuthorityShareDialog circleShareDialog;

    /**
     * Raw articles accumulated over every page loaded since the last page-1 response;
     * advDealWithArticle rebuilds all article rows from this list.
     */
    private List<CircleArticleBean> circleArticleBeanList;
    private CircleRecommendMuchBean articleMuchBean;//帖子列表数据
    private CircleRecommendMuchBean headerMuchBean;//头部数据

    /**
     * The keyword travels under the "intent_title" extra, which initView reads back.
     */
    public static void startActivity(Context context, String inputText) {
        Intent intent = new Intent(context, KindSearchPostActivity.class);
        intent.putExtra("intent_title", inputText);
        Utils.startActivity(null, context, intent);

    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kind_search_circle);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent.hasExtra("intent_title")) {
            this.search_key = intent.getStringExtra("intent_title");
        }
        if (TextUtils.isEmpty(this.search_key)) {
            ivClear.setVisibility(View.INVISIBLE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
            et.setText(this.search_key);
        }

        kindSearchNewAdapter = new CircleRecommendUpAdapter(canContentView);
        kindSearchNewAdapter.setSearchKey(this.search_key, this.context);
        canContentView.setLayoutManager(new LinearLayoutManagerFix(this.context));
        canContentView.setAdapter(kindSearchNewAdapter);

        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        footer.setLoadMoreListener(this);
        footer.attachTo(canContentView, false);
        footer.setMessage("");

        // The ad config arrives asynchronously and nothing is reloaded when it lands, so ads
        // appear only the next time advDealWithArticle runs (the next page with articles, or a
        // recharge event).
        AdvUpHelper.getInstance().getSDKSearchResultAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object model) {
                if (model instanceof OpenAdvBean) {
                    openAdvBean = (OpenAdvBean) model;
                }
            }
        });
        // Every fetch and praise request goes through this instance, so it has to exist before the
        // first onRefresh.
        circleLogicCenter = new CircleLogicCenter(context);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each change cancels the pending runnable and reposts it, so typing
                // "abc" quickly runs one search 100 ms after the last keystroke instead of three.
                et.removeCallbacks(runnable);
                et.postDelayed(runnable, 100);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        kindSearchNewAdapter.setItemCallBack(new CircleRecommendUpAdapter.ItemCallBack() {
            @Override
            public void praise(CircleArticleBean articleBean, View view) {
                // issupport == 1 means the post is already praised, so the tap toggles it. The
                // request carries a null callback, so the row changes only when the matching
                // praise or cancel event reaches onCanBus.
                if (1 == articleBean.issupport) {
                    doArticlePraiseCancel(articleBean);
                } else {
                    doArticlePraise(articleBean);
                }
                // The analytics event gets the tapped view's position, the post id, and each topic
                // and star community; both lists are iterated directly, so they must be non-null.
                UmengCircleClickBean clickBean = new UmengCircleClickBean("推荐帖子列表-点赞");
                clickBean.setElementPosition(view);
                clickBean.post_id = (int) articleBean.id;
                for (CircleTopicBean topic : articleBean.topics) {
                    clickBean.addTopic(topic);
                }
                for (CircleInfoBean communityBean : articleBean.stars) {
                    clickBean.addCommunity(communityBean);
                }
                UMengHelper.getInstance().onEventCircleClick(clickBean);
            }

            @Override
            public void more(CircleArticleBean articleBean, View view) {
                showMoreDialog(articleBean);
            }

            @Override
            public void focus(int position) {

            }
        });

        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Try again shows progress, waits 500 ms, then reloads page 1.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The full-screen loading view stays up until handleData receives a non-null response.
        mLoadingView.setProgress(true, false, "");
        mLoadingView.setVisibility(View.VISIBLE);
        onRefresh();
    }

    @OnClick({R.id.iv_clear})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // setText("") also fires the TextWatcher, whose runnable calls onClear again 100
                // ms later; calling onClear here makes the reset immediate.
                et.setText("");
                onClear();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_FOLLOW_CHANGE":
                // intent_id carries the user identifier and intent_type the new follow state.
                setUserLocalStatus(intent.getIntExtra("intent_id", 0), intent.getBooleanExtra("intent_type", false));
                break;
            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                // Login-related actions simply reload page 1 with the current key.
                pageReset();
                break;
            case "ACTION_OTHER_FOLLOW_AND_FANS_HANDLE":
            case "ACTION_COMMENT_DELETE":    // 删除评论、删除回复 回调
                onRefresh();
                break;
            case "ACTION_COMMUNITY_PRAISE":
                // Praise, cancel and delete updates run only when an id extra is present.
                if (intent.hasExtra("intent_id"))
                    handlePraiseSuccess(intent.getLongExtra("intent_id", 0));
                break;
            case "ACTION_COMMUNITY_PRAISE_CANCEL":
                if (intent.hasExtra("intent_id"))
                    handlePraiseCancelSuccess(intent.getLongExtra("intent_id", 0));
                break;
            case "ACTION_DELETE_ARTICLE_SUCCESS":
                if (intent.hasExtra("intent_id"))
                    handleArticleDeleteSuccess(intent.getLongExtra("intent_id", 0));
                break;
            case "RECHARGE_PURIFICATION_CARD_SUCCESS":
                // Dropping the ad config and rerunning advDealWithArticle rebuilds the article
                // rows without ad rows before the adapter is reset and redrawn.
                openAdvBean = null;
                if (kindSearchNewAdapter != null && circleArticleBeanList != null) {
                    advDealWithArticle();
                    kindSearchNewAdapter.resetStatus();
                    kindSearchNewAdapter.notifyDataSetChanged();
                }
                break;
            case "ACTION_USE_MARK_SUCCESS":
                // This action uses "target_id" for the post id rather than "intent_id".
                handleHighLightSuccess(intent.getLongExtra("target_id", 0), intent.getStringExtra("extra_info"), intent.getStringExtra("extra_title"));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Every refresh restarts at page 1 with the current search_key.
        curPage = 1;
        getStarChildUpData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before fetching so the request and the stale-response check see the
        // same number; it is not rolled back when the request fails.
        curPage++;
        getStarChildUpData();
    }

    private void onClear() {
        ivClear.setVisibility(View.INVISIBLE);
        // Clearing only empties the adapter locally; no request is sent.
        this.search_key = "";
        handleDataEmpty();
    }

    private void pageReset() {
        onRefresh();
    }


    /**
     * 获取搜索帖子列表
     */
    private void getStarChildUpData() {

        if (searchCircleArticlesRequest == null) {
            searchCircleArticlesRequest = new GetSearchCircleArticlesRequest();
        }
        searchCircleArticlesRequest.setSearchKey(search_key);
        searchCircleArticlesRequest.setPage(curPage);
        // Snapshot of page and key at send time. Example: page 2 is in flight when the user types
        // a new word. The runnable resets curPage to 1 and changes search_key, so the page-2
        // response fails the check and is dropped rather than appended to the new results.
        final int requestPage = curPage;
        final String requestKey = search_key;
        circleLogicCenter.getSearchCircleArticles(searchCircleArticlesRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object model) {
                // Responses arriving after the activity is finishing are ignored.
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (requestPage != curPage || !TextUtils.equals(requestKey, search_key)) {
                    return;
                }
                CircleDetailArticleBean responseBean = null;
                // Any model that is not a CircleDetailArticleBean is handled like a failure, as
                // null.
                if (model != null && model instanceof CircleDetailArticleBean) {
                    responseBean = (CircleDetailArticleBean) model;
                }
                handleData(responseBean);
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (requestPage != curPage || !TextUtils.equals(requestKey, search_key)) {
                    return;
                }
                // Failures still go through handleData so the spinners stop and load-more is
                // marked finished.
                handleData(null);
            }
        });
    }

    private void handleData(CircleDetailArticleBean detailArticleBean) {
        // The loading view is only touched while visible, which is the first load or a try-again.
        // A null result leaves it showing with setProgress(false, true, ...) for the try-again
        // listener.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            if (detailArticleBean == null) {
                mLoadingView.setProgress(false, true, "");
            } else {
                mLoadingView.setProgress(false, false, "");
                mLoadingView.setVisibility(View.GONE);
            }
        }
        refresh.refreshComplete();
        footer.loadMoreComplete();
        // Page 1 rebuilds the header, using pager.count as postCount (the default when pager is
        // missing). It also discards earlier article state, so a new search never mixes with old
        // pages.
        if (curPage == 1) {
            CircleRecommendItemBean circleItemBean = new CircleRecommendItemBean();
            circleItemBean.layoutId = R.layout.item_kind_search_post_header;
            headerMuchBean = new CircleRecommendMuchBean();
            if (detailArticleBean != null && detailArticleBean.pager != null) {
                circleItemBean.postCount = detailArticleBean.pager.count;
            }
            headerMuchBean.list = new ArrayList<>();
            headerMuchBean.list.add(circleItemBean);
            articleMuchBean = null;
            circleArticleBeanList = null;
        }
        if (detailArticleBean != null && CommunityUtils.isNotEmpty(detailArticleBean.list)) {
            // After a page-1 reset, the article section is recreated the first time a page with
            // articles arrives.
            if (articleMuchBean == null || articleMuchBean.list == null) {
                articleMuchBean = new CircleRecommendMuchBean();
                articleMuchBean.list = new ArrayList<>();
            }
            if (1 == curPage) {
                // Page 1 takes the response list as the accumulated list; later pages are added
                // onto it.
                circleArticleBeanList = detailArticleBean.list;
            } else {
                if (circleArticleBeanList == null) {
                    circleArticleBeanList = new ArrayList<>();
                }
                circleArticleBeanList.addAll(detailArticleBean.list);
            }
            // Rows are rebuilt from all accumulated articles each time, so ad positions are
            // counted over the whole result, not per page.
            advDealWithArticle();
        }
        // Page 1 hands the adapter a fresh section list: the header, plus the article section when
        // it has rows. Later pages only notify, because the adapter already holds articleMuchBean,
        // whose list field advDealWithArticle has just replaced.
        if (1 == curPage) {
            List<CircleRecommendMuchBean> recommendItemBeanList = new ArrayList<>();
            if (headerMuchBean != null) {
                recommendItemBeanList.add(headerMuchBean);
            }
            if (articleMuchBean != null && CommunityUtils.isNotEmpty(articleMuchBean.list)) {
                recommendItemBeanList.add(articleMuchBean);
            }
            kindSearchNewAdapter.resetStatus();
            kindSearchNewAdapter.setList(recommendItemBeanList);
        } else {
            kindSearchNewAdapter.notifyDataSetChanged();
        }
        // A failed or empty page stops further load-more.
        footer.setNoMore(detailArticleBean == null || CommunityUtils.isEmpty(detailArticleBean.list));

    }

    /**
     * 处理帖子列表
     */
    private void advDealWithArticle() {
        // Each article becomes a row with the item_circle_articel_up layout; ad rows are then
        // inserted among these rows.
        List<CircleRecommendItemBean> circleRecommendItemBeanList = new ArrayList<>();
        if (circleArticleBeanList != null) {
            for (CircleArticleBean articleBean : circleArticleBeanList) {
                CircleRecommendItemBean circleRecommendItemBean = new CircleRecommendItemBean();
                circleRecommendItemBean.circleArticle = articleBean;
                circleRecommendItemBean.layoutId = R.layout.item_circle_articel_up;
                circleRecommendItemBeanList.add(circleRecommendItemBean);
            }
        }
        //SDK广告
        if (openAdvBean != null) {
            // Example: if the positions come back as [3, 8] with 10 articles, an ad is inserted at
            // index 2 (third row), then at index 7, which after the first insertion is the eighth
            // row overall.
            List<Integer> integerList = AdvUpHelper.splitOutAdvertise(openAdvBean.outAdvertisePlace);
            if (integerList != null && !integerList.isEmpty()) {
                int position = 0;
                for (Integer integer : integerList) {
                    // Positions are compared with the article count, not the growing row list;
                    // zero, negative, or positions beyond the article count are skipped.
                    if (integer > 0 && circleArticleBeanList.size() >= integer) {
                        CircleRecommendItemBean itemBean = new CircleRecommendItemBean();
                        itemBean.spanSize = 6;
                        itemBean.layoutId = R.layout.item_main_adv;
                        itemBean.sdkType = openAdvBean.sdkType;
                        itemBean.umengAdvId = openAdvBean.getAdvID();
                        itemBean.advertiseSdkPlaceId = openAdvBean.advertiseSdkPlaceId;
                        // sdkAdvPosition is this ad's order among the inserted ads, while
                        // sdkAdvNum counts all configured positions, skipped ones included.
                        itemBean.sdkAdvPosition = position;
                        itemBean.sdkAdvNum = integerList.size();
                        circleRecommendItemBeanList.add(integer - 1, itemBean);
                        position++;
                    }
                }

            }
        }
        // The rebuilt rows are kept only when the article section exists; otherwise they are
        // discarded.
        if (articleMuchBean != null) {
            articleMuchBean.list = circleRecommendItemBeanList;
        }
    }

    //清空搜索时
    private void handleDataEmpty() {
        // articleMuchBean, headerMuchBean and circleArticleBeanList are left untouched here; only
        // the adapter and the footer are reset.
        if (context == null || context.isFinishing()) {
            return;
        }
        refresh.refreshComplete();
        footer.loadMoreComplete();
        kindSearchNewAdapter.setSearchKey(search_key, this.context);
        kindSearchNewAdapter.setList(new ArrayList<CircleRecommendMuchBean>());
        footer.setNoMore(true);
    }

    private void setUserLocalStatus(int useridentifier, boolean isFollow) {
        // Any exception while patching is caught and logged, so a bad row cannot break event
        // delivery.
        try {
            boolean needUpdate = false;
            if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
                for (CircleRecommendItemBean recommendItemBean : articleMuchBean.list) {
                    // Every loaded post by that user is updated, not only the first match.
                    if (recommendItemBean.circleArticle != null && recommendItemBean.circleArticle.useridentifier == useridentifier) {
                        recommendItemBean.circleArticle.isfollow = isFollow ? 1 : 0;
                        needUpdate = true;
                    }
                }

            }
            if (needUpdate) {
                kindSearchNewAdapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            LogUtil.e(e);
        }

    }

    /**
     * 点赞成功
     */
    private void handlePraiseSuccess(long id) {
        if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
            boolean needUpdate = false;
            if (CommunityUtils.isNotEmpty(articleMuchBean.list)) {
                for (int i = 0; i < articleMuchBean.list.size(); i++) {
                    CircleRecommendItemBean recommendItemBean = articleMuchBean.list.get(i);
                    // Each matching row is marked praised and its count raised by one, whatever
                    // its earlier state.
                    if (recommendItemBean.circleArticle != null && recommendItemBean.circleArticle.id == id) {
                        recommendItemBean.circleArticle.issupport = 1;
                        recommendItemBean.circleArticle.supportnum++;
                        needUpdate = true;
                    }
                }

            }
            if (needUpdate) {
                kindSearchNewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 取消点赞成功
     */
    private void handlePraiseCancelSuccess(long id) {
        if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
            boolean needUpdate = false;
            if (CommunityUtils.isNotEmpty(articleMuchBean.list)) {

                for (int i = 0; i < articleMuchBean.list.size(); i++) {
                    CircleRecommendItemBean recommendItemBean = articleMuchBean.list.get(i);
                    // Mirror of handlePraiseSuccess: marks the row not praised and lowers its
                    // count by one.
                    if (recommendItemBean.circleArticle != null && recommendItemBean.circleArticle.id == id) {
                        recommendItemBean.circleArticle.issupport = 0;
                        recommendItemBean.circleArticle.supportnum--;
                        needUpdate = true;
                    }
                }

            }
            if (needUpdate) {
                kindSearchNewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 删除文章成功
     */
    private void handleArticleDeleteSuccess(long id) {
        // Non-positive ids, including the 0 default for a missing extra, are ignored.
        if (id <= 0) {
            return;
        }
        if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
            boolean needUpdate = false;
            Iterator<CircleRecommendItemBean> iterator = articleMuchBean.list.iterator();
            while (iterator.hasNext()) {
                CircleRecommendItemBean recommendItemBean = iterator.next();
                if (recommendItemBean.circleArticle != null && id == recommendItemBean.circleArticle.id) {
                    // Iterator.remove is used so rows can be dropped during the loop without a
                    // ConcurrentModificationException.
                    iterator.remove();
                    needUpdate = true;
                }
            }
            if (needUpdate) {
                // The adapter list is rebuilt, and the article section is dropped if the removal
                // emptied it; the header's postCount is not changed.
                List<CircleRecommendMuchBean> circleRecommendMuchBeanList = new ArrayList<>();
                if (headerMuchBean != null) {
                    circleRecommendMuchBeanList.add(headerMuchBean);
                }
                if (articleMuchBean != null && CommunityUtils.isNotEmpty(articleMuchBean.list)) {
                    circleRecommendMuchBeanList.add(articleMuchBean);
                }
                kindSearchNewAdapter.resetStatus();
                kindSearchNewAdapter.setList(circleRecommendMuchBeanList);
            }
        }
    }

    /**
     * 点亮高亮成功
     */
    private void handleHighLightSuccess(long id, String extraInfo, String extraTitle) {
        if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
            boolean needUpdate = false;
            for (CircleRecommendItemBean recommendItemBean : articleMuchBean.list) {
                if (recommendItemBean.circleArticle != null && recommendItemBean.circleArticle.id == id) {
                    // An extraInfo equal to the literal "333333" clears title_color to an empty
                    // string; any other value, null included, is stored as given.
                    if ("333333".equals(extraInfo)) {
                        recommendItemBean.circleArticle.title_color = "";
                    } else {
                        recommendItemBean.circleArticle.title_color = extraInfo;
                    }
                    // The title is replaced and show_title set only when a non-empty title comes
                    // with the event.
                    if (!TextUtils.isEmpty(extraTitle)) {
                        recommendItemBean.circleArticle.title = extraTitle;
                        recommendItemBean.circleArticle.show_title = 1;
                    }
                    needUpdate = true;
                }
            }
            if (needUpdate) {
                kindSearchNewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 点赞
     */
    private void doArticlePraise(CircleArticleBean articleBean) {
        final SupportArticleRequest request = new SupportArticleRequest();
        request.setArticleId(articleBean.id);
        // Status 1 praises; doArticlePraiseCancel sends the same request with status 0.
        request.setStatus(1);
        request.setUseridentifier(articleBean.useridentifier);
        circleLogicCenter.supportArticle(request, null);
    }

    /**
     * 取消点赞
     */
    private void doArticlePraiseCancel(CircleArticleBean articleBean) {
        final SupportArticleRequest request = new SupportArticleRequest();
        request.setArticleId(articleBean.id);
        request.setStatus(0);
        request.setUseridentifier(articleBean.useridentifier);
        circleLogicCenter.supportArticle(request, null);
    }

    private void showMoreDialog(CircleArticleBean articleBean) {
        if (articleBean == null) {
            return;
        }
        // One dialog is created lazily and reused, with its data swapped on each tap.
        if (circleShareDialog == null) {
            circleShareDialog = new AuthorityShareDialog(context, null, 0);

        }
        circleShareDialog.setData(articleBean);
        circleShareDialog.showBlurringView();
    }

    /**
     * Runs 100 ms after the last edit. Empty text clears the results without a request. Otherwise
     * it stores the key, passes it to the adapter, and reloads from page 1.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Editable editable = et.getText();
            if (editable == null || editable.length() == 0) {
                onClear();
            } else {
                curPage = 1;
                ivClear.setVisibility(View.VISIBLE);
                search_key = editable.toString();
                kindSearchNewAdapter.setSearchKey(search_key, KindSearchPostActivity.this);
                onRefresh();
            }

        }
    };
}
