/*
 * Shows a paged list of elite articles for one topic and keeps the displayed rows in step with
 * community events. A single GetTopicArticlesRequest is created on the first load and reused.
 * Load-more advances its page, while refresh and order change set it back to 1. Each response is
 * wrapped into rows and merged into the one CircleDetailMuchBean wrapper the adapter shows. Bus
 * intents (praise, delete, follow, highlight, vote, status change) edit that same wrapper in place
 * and then notify the adapter. initView must run before initListener, and initData must run before
 * any load, because they use the adapter, the views and circleLogicCenter.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.log.util.LogUtil;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleDetailArticleBean;
import com.raldazo.icartoon.model.CircleDetailItemBean;
import com.raldazo.icartoon.model.CircleDetailMuchBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.VoteDetailBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.DetailEssenceAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.GetTopicArticlesRequest;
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
 * @function 社区 精华页
 */
public class TopicEssenceFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener {
    /**
     * The list itself. While its adapter is empty it shows mLoadingView as the empty view.
     */
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;

    @BindView(R.id.header)
    CanRecyclerViewHeaderFooter header;
    @BindView(R.id.footer)
    LoadMoreView mLoadMoreView;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;

    private final String TAG = "CircleEssenceFragment";

    /**
     * Stays -1 if the fragment has no arguments. Bundle.getInt gives 0 when the "intent_id" key is
     * missing.
     */
    private int topicId = -1;
    /**
     * Used both as the request size and as the full-page threshold for deciding there is no more
     * to load.
     */
    private int pageSize = 20;

    private DetailEssenceAdapter essenceAdapter;
    /**
     * Created on the first "more" tap and reused after that, with new data set on each tap.
     */
    private AuthorityShareDialog circleShareDialog;

    /**
     * Built in initData, so every path into getArticles needs initData to have run first.
     */
    private CircleLogicCenter circleLogicCenter;
    /**
     * Null until the first getArticles call. It carries the topic, the page, the elite flag and
     * the order between calls, so it holds the paging position.
     */
    private GetTopicArticlesRequest getArticlesRequest;
    /**
     * One wrapper holds every loaded page. The adapter is given a one-element list containing it,
     * so the bus handlers edit this list in place and only need to notify. It stays null until the
     * first non-empty response, and an empty page-1 response sets it back to null.
     */
    private CircleDetailMuchBean muchArticles;

    /**
     * Optional. The scroll listener does nothing while it is null.
     */
    private CircleMenuView menu;

    public void setMenu(CircleMenuView menu) {
        this.menu = menu;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Stores topicId under "intent_id", which initView reads back.
     */
    public static TopicEssenceFragment newInstance(int topicId) {
        TopicEssenceFragment essenceFragment = new TopicEssenceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_id", topicId);
        essenceFragment.setArguments(bundle);
        return essenceFragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_detail_essence);

        Bundle bundle = getArguments();
        if (bundle != null) {
            topicId = bundle.getInt("intent_id");
        }

        LinearLayoutManagerFix linearLayoutManager = new LinearLayoutManagerFix(context, LinearLayoutManager.VERTICAL, false);
        canContentView.setLayoutManager(linearLayoutManager);
        // Until rows arrive, the loading view shows progress, or the custom empty picture and
        // message after an empty load.
        canContentView.setEmptyView(mLoadingView);
        mLoadingView.setCircleCustomEmptyPic();
        mLoadingView.setMessage(getString(R.string.circle_essence_empty));

        mLoadMoreView.attachTo(canContentView, false);
        mLoadMoreView.setLoadMoreListener(this);

        header.attachTo(canContentView, true);

        // The adapter gets the same "TYPE_TOPIC" and topicId that showMoreDialog passes to its
        // dialog.
        essenceAdapter = new DetailEssenceAdapter(canContentView, "TYPE_TOPIC", topicId);
        canContentView.setAdapter(essenceAdapter);

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry shows progress again and refetches whatever page the request currently holds.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                getArticles();
            }
        });

        essenceAdapter.setItemCallBack(new DetailEssenceAdapter.ItemCallBack() {
            @Override
            public void more(CircleArticleBean circleArticleBean) {
                showMoreDialog(circleArticleBean);
            }

            @Override
            public void praise(CircleArticleBean circleArticleBean, View pointView) {
                // Only sends the request. issupport and supportnum change later, in
                // handlePraiseSuccess or handlePraiseCancelSuccess, when the matching bus intent
                // arrives.
                if (circleArticleBean.issupport == 0) {
                    doArticlePraise(circleArticleBean);
                } else {
                    doArticlePraiseCancel(circleArticleBean);
                }

                // Builds a click analytics record from the tapped view position, the post id cast
                // to int, and each topic and circle attached to the article.
                UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("\u70b9\u8d5e");
                umengCircleClickBean.setElementPosition(pointView);
                umengCircleClickBean.post_id = (int) circleArticleBean.id;
                for (CircleTopicBean circleTopicBean : circleArticleBean.topics) {
                    umengCircleClickBean.addTopic(circleTopicBean);
                }
                for (CircleInfoBean circleInfoBean : circleArticleBean.stars) {
                    umengCircleClickBean.addCommunity(circleInfoBean);
                }
                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
            }
        });

        canContentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (menu == null) {
                    return;
                }

                // State 0 is RecyclerView.SCROLL_STATE_IDLE. The menu is fully opaque at rest and
                // half transparent while dragging or settling.
                if (newState == 0) {
                    menu.setAlpha(1);
                } else {
                    menu.setAlpha(0.5f);
                }
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come before getArticles, which calls into circleLogicCenter.
        circleLogicCenter = new CircleLogicCenter(context);

        getArticles();
    }

    // call when LoadMoreView need load more data.
    @Override
    public void onLoadMore() {
        LogUtil.log(TAG, "onLoadMore start.");

        // Moves the request one page ahead, for example from page 2 to 3. A failed load steps it
        // back again.
        if (getArticlesRequest != null) {
            int page = getArticlesRequest.getPage();
            getArticlesRequest.setPage(++page);
            getArticles();
        } else {
            // With no request yet there is nothing to page. The footer is still completed after
            // 500 ms so its spinner stops.
            mLoadMoreView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null && !context.isFinishing()) {
                        mLoadMoreView.loadMoreComplete();
                    }
                }
            }, 500);
        }
    }

    /**
     * change orderAttribute
     *
     * @param orderAttribute
     */
    public void onOrderChange(String orderAttribute) {
        // Does nothing before the first load. Otherwise it reloads from page 1 with the new order,
        // and the page-1 response replaces the list.
        if (getArticlesRequest != null) {
            getArticlesRequest.setPage(1);
            getArticlesRequest.setOrderType(orderAttribute);
            getArticles();
        }
    }

    public void pageRefresh() {
        LogUtil.log(TAG, "pageRefresh start.");
        // Does nothing before the first load has created the request.
        if (getArticlesRequest != null) {
            getArticlesRequest.setPage(1);
            getArticles();
        }
    }

    /**
     * 获取贴吧精华帖子列表
     */
    private void getArticles() {
        LogUtil.log(TAG, "getArticles start.");

        // Created on the first call only, asking for page 1 of elite posts in pages of pageSize.
        if (getArticlesRequest == null) {
            getArticlesRequest = new GetTopicArticlesRequest();
            getArticlesRequest.setTopicId(topicId);
            getArticlesRequest.setSize(pageSize);
            getArticlesRequest.setPage(1);//加载第1页
            getArticlesRequest.setIsElite(1);//加载精华帖
        }

        // Captured now so the callback knows which page it answers, even if load-more or refresh
        // changes the request in the meantime.
        final int page = getArticlesRequest.getPage();

        circleLogicCenter.getTopicArticles(getArticlesRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Responses that arrive after the activity is finishing are dropped without
                // touching views or data.
                if (context != null && !context.isFinishing()) {
                    CircleDetailArticleBean circleDetailArticleBean = (CircleDetailArticleBean) object;
                    handleGetArticlesSuccess(circleDetailArticleBean, page);

                    // Hides progress. The failure path passes true as the second argument instead.
                    mLoadingView.setProgress(false, false, "");
                    mLoadMoreView.loadMoreComplete();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                // A failed later page is stepped back so the next load-more asks for it again.
                if (page > 1 && getArticlesRequest.getPage() == page) {
                    getArticlesRequest.setPage(page - 1);
                }
                if (context != null && !context.isFinishing()) {
                    mLoadingView.setProgress(false, true, "");
                    mLoadMoreView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Turns one response into rows and either replaces the list (page 1, or no wrapper yet) or
     * appends to it.
     */
    private void handleGetArticlesSuccess(CircleDetailArticleBean circleDetailArticleBean, int page) {
        // A null response changes nothing. An empty one sets no more, and on page 1 also clears
        // the list.
        if (circleDetailArticleBean != null && CommunityUtils.isNotEmpty(circleDetailArticleBean.list)) {

            // Every article becomes one row using the item_circle_articel_up layout.
            List<CircleDetailItemBean> circleDetailItemBeanList = new ArrayList<>();
            for (CircleArticleBean circleArticleBean : circleDetailArticleBean.list) {
                CircleDetailItemBean circleDetailItemBean = new CircleDetailItemBean();
                circleDetailItemBean.circleArticle = circleArticleBean;
                circleDetailItemBean.layoutId = R.layout.item_circle_articel_up;
                circleDetailItemBeanList.add(circleDetailItemBean);
            }

            // Filled only when resetting. It is the one-element list handed to the adapter.
            List<CircleDetailMuchBean> circleDetailMuchBeans = new ArrayList<>();
            // Page 1 clears and reuses the same wrapper, so references held by the bus handlers
            // stay valid. A page loaded while no wrapper exists starts a new one.
            boolean resetList = 1 == page || muchArticles == null;
            if (resetList) {
                if (muchArticles == null) {
                    muchArticles = new CircleDetailMuchBean();
                    muchArticles.list = new ArrayList<>();
                } else {
                    muchArticles.list.clear();
                }
                circleDetailMuchBeans.add(muchArticles);
            }

            // muchArticles exists here, created above when it was missing.
            muchArticles.list.addAll(circleDetailItemBeanList);
            // Example with pageSize 20: a page of 20 items leaves load-more on, and a page of 13
            // marks no more.
            boolean isNoMore = CommunityUtils.isEmpty(circleDetailArticleBean.list) || circleDetailArticleBean.list.size() < pageSize;
            mLoadMoreView.setNoMore(isNoMore);
            // After a reset the adapter gets its list again. On an append it already holds the
            // wrapper, so a notify is enough.
            if (resetList) {
                essenceAdapter.resetStatus();
                essenceAdapter.setList(circleDetailMuchBeans);
            } else {
                essenceAdapter.notifyDataSetChanged();
            }
        } else if (circleDetailArticleBean != null) {
            // Load-more stops. Only page 1 drops the wrapper and gives the adapter an empty list,
            // which brings back the empty view.
            mLoadMoreView.setNoMore(true);
            if (1 == page && muchArticles != null) {
                muchArticles = null;
                essenceAdapter.resetStatus();
                essenceAdapter.setList(new ArrayList<CircleDetailMuchBean>());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        switch (action) {
            case "ACTION_COMMUNITY_PRAISE":
                if (intent.hasExtra("intent_id")) {
                    // The id is read as a long, matching CircleArticleBean.id.
                    long id = intent.getLongExtra("intent_id", 0);
                    handlePraiseSuccess(id);
                }
                break;
            case "ACTION_COMMUNITY_PRAISE_CANCEL":
                if (intent.hasExtra("intent_id")) {
                    long id = intent.getLongExtra("intent_id", 0);
                    handlePraiseCancelSuccess(id);
                }
                break;

            case "ACTION_DELETE_ARTICLE_SUCCESS":
                if (intent.hasExtra("intent_id")) {
                    long postId = intent.getLongExtra("intent_id", 0);
                    handleDeleteArticleSuccess(postId);
                }
                break;

            case "ACTION_SET_ARTICLE_STATUS":
                // The refresh waits 800 ms and is skipped if the activity is finishing by then.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            pageRefresh();
                        }
                    }
                }, 800);
                break;

            case "ACTION_FOLLOW_CHANGE":
                // The user id comes as an int and the follow state as a boolean under
                // "intent_type".
                int modifyId = intent.getIntExtra("intent_id", 0);
                boolean isFollow = intent.getBooleanExtra("intent_type", false);
                handleFollowSuccess(modifyId, isFollow);
                break;

            case "ACTION_USE_MARK_SUCCESS":
                long targetId = intent.getLongExtra("target_id", 0);
                String title_color = intent.getStringExtra("extra_info");
                String title = intent.getStringExtra("extra_title");
                handleHighLightSuccess(targetId, title_color, title);
                break;

            case "ACTION_COMMUNITY_VOTE":
                try {
                    // Both ids arrive as strings, so article ids are compared through
                    // String.valueOf. The return below leaves onCanBus early when either id is
                    // missing or nothing is loaded.
                    String voteid = intent.hasExtra("intent_id") ? intent.getStringExtra("intent_id") : "";
                    String polloptionid = intent.hasExtra("intent_other") ? intent.getStringExtra("intent_other") : "";
                    if (TextUtils.isEmpty(voteid) || TextUtils.isEmpty(polloptionid) || muchArticles == null || CommunityUtils.isEmpty(muchArticles.list)) {
                        return;
                    }
                    boolean hasChange = false;
                    Iterator<CircleDetailItemBean> iterator = muchArticles.list.iterator();
                    while (iterator.hasNext()) {
                        CircleDetailItemBean bean = iterator.next();
                        if (bean.circleArticle != null && String.valueOf(bean.circleArticle.id).equals(voteid) && bean.circleArticle.voteDetail != null) {
                            bean.circleArticle.voteDetail.userOptions = polloptionid;
                            // Counts one more voter on each matching article, and one more vote on
                            // the first option whose id matches.
                            bean.circleArticle.voteDetail.voters++;
                            if (!Utils.isEmpty(bean.circleArticle.voteDetail.optionNum)) {
                                for (int i = 0; i < bean.circleArticle.voteDetail.optionNum.size(); i++) {
                                    VoteDetailBean.VoteUser item = bean.circleArticle.voteDetail.optionNum.get(i);
                                    if (item != null && polloptionid.equals(item.polloptionid)) {
                                        item.votes++;
                                        break;
                                    }
                                }
                            }
                            hasChange = true;
                        }
                    }
                    if (hasChange) {
                        essenceAdapter.notifyDataSetChanged();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 处理高亮显示
     *
     * @param targetId
     * @param title_color
     * @param title
     */
    private void handleHighLightSuccess(long targetId, String title_color, String title) {
        // Negative ids are ignored. Every row with the target id is updated, not just the first.
        if (targetId < 0) {
            return;
        }

        boolean hasChanged = false;
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean bean : muchArticles.list) {
                if (bean.circleArticle != null && bean.circleArticle.id == targetId) {
                    // Colour "333333" is stored as an empty title_color. Any other value, null
                    // included, is stored as given.
                    if ("333333".equals(title_color)) {
                        bean.circleArticle.title_color = "";
                    } else {
                        bean.circleArticle.title_color = title_color;
                    }

                    // A non-empty title replaces the old one and sets show_title to 1. A null or
                    // empty title leaves both as they were.
                    if (!TextUtils.isEmpty(title)) {
                        bean.circleArticle.title = title;
                        bean.circleArticle.show_title = 1;
                    }

                    hasChanged = true;
                }
            }
        }

        if (hasChanged) {
            essenceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理删除成功
     *
     * @param postId
     */
    private void handleDeleteArticleSuccess(long postId) {
        // Ids of 0 or less are ignored. Every row with the id is removed through the iterator, so
        // removal is safe while looping.
        if (postId <= 0) {
            return;
        }

        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            boolean hasChanged = false;

            Iterator<CircleDetailItemBean> iterator = muchArticles.list.iterator();
            while (iterator.hasNext()) {
                CircleDetailItemBean detailItemBean = iterator.next();
                if (detailItemBean.circleArticle != null && postId == detailItemBean.circleArticle.id) {
                    iterator.remove();
                    hasChanged = true;
                }
            }

            if (hasChanged) {
                List<CircleDetailMuchBean> muchBeans = new ArrayList<>();
                if (muchArticles != null) {
                    muchBeans.add(muchArticles);
                }

                // The adapter is reset and given the wrapper again, rather than only notified.
                essenceAdapter.resetStatus();
                essenceAdapter.setList(muchBeans);
            }
        }
    }

    /**
     * 关注成功/取消关注
     *
     * @param userId
     */
    private void handleFollowSuccess(int userId, boolean isFollow) {
        // Updates isfollow on every loaded article whose author matches, so one event can change
        // several rows.
        if (userId < 0) {
            return;
        }

        boolean hasChanged = false;

        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean bean : muchArticles.list) {
                if (bean.circleArticle == null) {
                    continue;
                }

                if (bean.circleArticle.useridentifier == userId) {
                    bean.circleArticle.isfollow = isFollow ? 1 : 0;
                    hasChanged = true;
                }
            }
        }

        if (hasChanged) {
            essenceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 贴 点赞
     *
     * @param circleArticleBean
     */
    private void doArticlePraise(CircleArticleBean circleArticleBean) {
        LogUtil.log(TAG, "doArticlePraise start.");

        // Sends status 1 with no callback, so nothing local changes here.
        SupportArticleRequest supportArticleRequest = new SupportArticleRequest();
        supportArticleRequest.setArticleId(circleArticleBean.id);
        supportArticleRequest.setStatus(1);//0取消赞，1点赞
        supportArticleRequest.setUseridentifier(circleArticleBean.useridentifier);
        circleLogicCenter.supportArticle(supportArticleRequest, null);
    }

    /**
     * 贴 取消点赞
     *
     * @param circleArticleBean
     */
    private void doArticlePraiseCancel(CircleArticleBean circleArticleBean) {
        LogUtil.log(TAG, "doArticlePraiseCancel start.");

        // Same as doArticlePraise but with status 0.
        SupportArticleRequest supportArticleRequest = new SupportArticleRequest();
        supportArticleRequest.setArticleId(circleArticleBean.id);
        supportArticleRequest.setStatus(0);//0取消赞，1点赞
        supportArticleRequest.setUseridentifier(circleArticleBean.useridentifier);
        circleLogicCenter.supportArticle(supportArticleRequest, null);
    }

    /**
     * 点赞 成功
     *
     * @param id
     */
    private void handlePraiseSuccess(long id) {
        // Marks every matching row as supported and adds one to its count, for example 5 becomes
        // 6.
        boolean hasChanged = false;
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean bean : muchArticles.list) {
                if (bean.circleArticle != null && bean.circleArticle.id == id) {
                    bean.circleArticle.issupport = 1;
                    bean.circleArticle.supportnum++;
                    hasChanged = true;
                }
            }
        }

        if (hasChanged) {
            essenceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 取消点赞 成功
     *
     * @param id
     */
    private void handlePraiseCancelSuccess(long id) {
        // Clears the support flag on every matching row and takes one from its count, for example
        // 6 becomes 5.
        boolean hasChanged = false;

        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean bean : muchArticles.list) {
                if (bean.circleArticle != null && bean.circleArticle.id == id) {
                    bean.circleArticle.issupport = 0;
                    bean.circleArticle.supportnum--;
                    hasChanged = true;
                }
            }
        }

        if (hasChanged) {
            essenceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更多 - 弹窗
     *
     * @param circleArticleBean
     */
    private void showMoreDialog(CircleArticleBean circleArticleBean) {
        if (circleArticleBean == null) {
            return;
        }

        // The dialog keeps the topicId from when it was first built.
        if (circleShareDialog == null) {
            circleShareDialog = new AuthorityShareDialog(context, "TYPE_TOPIC", topicId);
        }
        circleShareDialog.setData(circleArticleBean);
        circleShareDialog.showBlurringView();
    }

    /**
     * An update with action 4 reloads page 1. Otherwise it copies four status flags onto the first
     * row with the same id, and ignores ids of 0 or less.
     */
    private void handleUpdateArticleSuccess(CircleArticleBean result) {
        if (result == null) {
            return;
        }

        if (result.action == 4) {
            pageRefresh();
            return;
        }

        long articleId = result.id;
        if (articleId <= 0) {
            return;
        }

        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            boolean hasUpdate = false;

            for (CircleDetailItemBean bean : muchArticles.list) {
                if (bean.circleArticle == null) {
                    continue;
                }

                if (articleId == bean.circleArticle.id) {
                    bean.circleArticle.noticetype = result.noticetype;
                    bean.circleArticle.ishot = result.ishot;
                    bean.circleArticle.iselite = result.iselite;
                    bean.circleArticle.istop = result.istop;
                    hasUpdate = true;
                    break;
                }
            }

            if (hasUpdate) {
                essenceAdapter.notifyDataSetChanged();
            }
        }
    }

}
