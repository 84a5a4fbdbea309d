/*
 * Shows the article list of one circle. It first loads pages of posts requested with the water
 * flag at 0, and once that list runs out it loads pages of water posts (flag 1) into a second,
 * collapsible group. Each post is wrapped in a CircleDetailItemBean, ad items are spliced in, and
 * the items are grouped into two CircleDetailMuchBean sections: muchArticles, with a count header,
 * and muchWaters, with a group header. Both sections are handed to DetailSquareAdapter. onLoadMore
 * uses flagArticlesComplete to pick which request's page cursor to advance. Intents from the event
 * bus patch praise, follow, vote, title and deletion state in place. The lifecycle order matters:
 * initView builds the adapter, initListener wires its callbacks, and initData creates
 * circleLogicCenter before the first request.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.raldazo.icartoon.helper.PhoneHelper;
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
import com.raldazo.icartoon.ui.adapter.DetailSquareAdapter;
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

/**
 * 详情-广场
 */

public class CircleSquareFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener {
    private final String TAG = "CircleSquareFragment";
    @BindView(R.id.canContentView)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.mLoadMoreView)
    LoadMoreView mLoadMoreView;
    @BindView(R.id.mLoadingView)
    ProgressLoadingView mLoadingView;

    /**
     * Created in initView and null before it, which is why setName and setArticlesCount check it.
     */
    private DetailSquareAdapter squareAdapter;
    private LinearLayoutManagerFix layoutManager;
    private CircleLogicCenter circleLogicCenter;
    private OpenAdvBean advBean;
    /*变量*/
    private List<CircleArticleBean> circleArticleBeanList;
    /**
     * Created lazily by getArticles. Its page field is the paging cursor: onLoadMore increments
     * it, pageRefresh and onOrderChange reset it to 1, and a failed request rolls it back.
     */
    private GetCircleArticlesRequest getArticlesRequest;//请求参数
    /**
     * Created lazily by getWaterArticles, which runs only after the non-water list is complete.
     */
    private GetCircleArticlesRequest getWaterArticlesRequest;
    /**
     * A response with fewer items than this marks that list as finished, both for
     * flagArticlesComplete and for the load-more "no more" state.
     */
    private int pageSize = 20;//一页请求数量
    /**
     * Becomes true when a non-water page comes back null, empty or shorter than pageSize. From
     * then on, onLoadMore advances the water request instead.
     */
    private boolean flagArticlesComplete = false;
    private int circleId;
    private String name;
    /**
     * Stored by setArticlesCount and copied into the header item on every successful non-water
     * page, so a count set before the first load is not lost.
     */
    private long articlesCount;//总帖子
    private CircleMenuView menu;

    /**
     * Set at the start of getArticles and cleared when the whole load chain ends, including a
     * chained water load. pageRefresh does nothing while it is true.
     */
    private boolean isLoading;

    /*广场数据*/
    private CircleDetailMuchBean muchArticles;//帖子
    /**
     * Section for water posts. It is created on the first successful water page 1, and its header
     * uses the item_article_group layout.
     */
    private CircleDetailMuchBean muchWaters;//灌水
    /**
     * Header item of muchArticles. It is null until the first successful non-water page 1 creates
     * it together with muchArticles.
     */
    private CircleDetailItemBean muchItemCount;
    /**
     * Holds water items while the group is collapsed. onWaterSpreadOr moves items between this
     * list and muchWaters.list.
     */
    private List<CircleDetailItemBean> muchWatersTemp = new ArrayList<>();//缓存受到数据源

    /**
     * Decides where newly loaded water items go: straight into the visible muchWaters.list when
     * true, into muchWatersTemp when false.
     */
    private boolean spreadType = false;//false 收起，true 展开

    /*底部弹窗*/
    private AuthorityShareDialog circleShareDialog;

    /**
     * The circle id travels in the arguments under "intent_id", and initView reads it back from
     * there.
     */
    public static CircleSquareFragment newInstance(int id) {
        CircleSquareFragment fragment = new CircleSquareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * May be called before initView. The name is kept in the field and handed to the adapter when
     * the adapter is created.
     */
    public void setName(String name) {
        this.name = name;
        if (squareAdapter != null) {
            squareAdapter.setName(name);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_detail_square);

        // Without arguments, circleId keeps its default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            circleId = bundle.getInt("intent_id");
        }

        layoutManager = new LinearLayoutManagerFix(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);

        canContentView.setLayoutManager(layoutManager);

        // The adapter's name is set right after construction because setName may already have run
        // before the view existed.
        squareAdapter = new DetailSquareAdapter(canContentView, "TYPE_CIRCLE", circleId);
        squareAdapter.setName(name);
        canContentView.setAdapter(squareAdapter);

        // Attaching with this fragment as listener makes reaching the end of the list call
        // onLoadMore.
        mLoadMoreView.attachTo(canContentView, false);
        mLoadMoreView.setLoadMoreListener(this);

        mLoadingView.setMessage(getString(R.string.circle_square_empty));
        // mLoadingView serves as the empty view, so it shows, with the progress started below,
        // until the adapter has items.
        canContentView.setEmptyView(mLoadingView);

        mLoadingView.setProgress(true, false, "");


        // The ad request is asynchronous. If the ad arrives after articles are loaded, the ad
        // slots are rebuilt into the list at once. If it arrives earlier, advBean is only stored
        // and used by the next advDealWithArticle call from handleGetArticlesSuccess.
        AdvUpHelper.getInstance().getSDKCommunityCircleAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object object) {
                if (object instanceof OpenAdvBean) {
                    advBean = (OpenAdvBean) object;
                    if (squareAdapter != null && circleArticleBeanList != null) {
                        advDealWithArticle();
                        squareAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry reuses the request's current page cursor rather than resetting it.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                getArticles();
            }
        });

        squareAdapter.setItemCallBack(new DetailSquareAdapter.ItemCallBack() {
            @Override
            public void onWaterSpreadOr(boolean isOr) {
                CircleSquareFragment.this.onWaterSpreadOr(isOr);
            }

            @Override
            public void more(CircleArticleBean bean) {
                showMoreDialog(bean);
            }

            @Override
            public void praise(CircleArticleBean bean, View view) {
                // issupport 0 sends a praise, anything else a cancel. The request has no callback,
                // so the list is not changed here; handlePraiseSuccess and
                // handlePraiseCancelSuccess patch the counts when the matching bus intent arrives.
                if (bean.issupport == 0) {
                    doArticlePraise(bean);
                } else {
                    doArticlePraiseCancel(bean);
                }

                // Analytics event carrying the clicked view's position, the post id and every
                // topic and circle attached to the post.
                UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("圈子内帖子列表-点赞");

                umengCircleClickBean.setElementPosition(view);
                umengCircleClickBean.post_id = (int) bean.id;
                for (CircleTopicBean b : bean.topics) {
                    umengCircleClickBean.addTopic(b);
                }
                for (CircleInfoBean b1 : bean.stars) {
                    umengCircleClickBean.addCommunity(b1);
                }

                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
            }

            @Override
            public void order(String type) {
                onOrderChange(type);
            }
        });

        canContentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // menu is supplied by the parent through setMenu and may be null. The menu is
                // dimmed to half opacity while the list scrolls and restored to full opacity when
                // scrolling stops.
                if (menu == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    menu.setAlpha(1f);
                } else {
                    menu.setAlpha(0.5f);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.log("ccc", "dy:" + dy);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //必须初始化在load之前
        circleLogicCenter = new CircleLogicCenter(context);

        // First load, starting from non-water page 1.
        getArticles();
    }

    /*------------------------------------页面公共刷新----------------------------------*/

    /**
     * 设置帖子数量
     */
    public void setArticlesCount(long count) {
        articlesCount = count;
        // Refreshes the adapter only when the header exists and the value actually changed.
        // Example: the header shows 40, setArticlesCount(41) updates it and refreshes; a second
        // setArticlesCount(41) does nothing.
        if (squareAdapter != null && muchItemCount != null && muchItemCount.count != count) {
            muchItemCount.count = count;
            squareAdapter.notifyDataSetChanged();
        }
    }

    public void pageRefresh() {
        LogUtil.log(TAG, "pageRefresh start.");
        if (context == null || context.isFinishing()) {
            return;
        }
        // Skipping while a chain is running keeps a refresh from resetting the cursors under an
        // in-flight request.
        if (isLoading) {
            return;
        }
        // Both cursors go back to 1 and the flag is cleared, so the chain restarts from non-water
        // page 1 and water page 1 is loaded again only after the non-water list completes.
        if (getArticlesRequest != null) {
            getArticlesRequest.setPage(1);
        }
        if (getWaterArticlesRequest != null) {
            getWaterArticlesRequest.setPage(1);
        }
        flagArticlesComplete = false;
        getArticles();
    }

    /**
     * 排序的改变
     */
    public void onOrderChange(String type) {
        // The order type is stored in the request, so later pages keep it. The progress dialog
        // opened here is closed by getArticles' success or failure callback.
        if (getArticlesRequest != null) {
            getArticlesRequest.setPage(1);
            getArticlesRequest.setOrderType(type);
            context.showProgressDialog("");
            getArticles();
        }
        if (getWaterArticlesRequest != null) {
            getWaterArticlesRequest.setPage(1);
        }
    }

    @Override
    public void onLoadMore() {//加载更多
        LogUtil.log(TAG, "onLoadMore start.");
        // The cursor is advanced before the request is sent, and the failure callbacks undo it.
        // Example: page 3 becomes 4; if that request fails while the cursor is still 4, it returns
        // to 3.
        if (!flagArticlesComplete) {
            if (getArticlesRequest == null) {
                return;
            }
            int page = getArticlesRequest.getPage();
            getArticlesRequest.setPage(page + 1);
            getArticles();
        } else {
            if (getWaterArticlesRequest == null) {
                return;
            }
            int page = getWaterArticlesRequest.getPage();
            getWaterArticlesRequest.setPage(page + 1);
            getWaterArticles();
        }
    }


    /*------------------------------------数据请求公共刷新----------------------------------*/
    private void getArticles() {
        isLoading = true;
        LogUtil.log(TAG, "getArticles start.");
        if (getArticlesRequest == null) {
            getArticlesRequest = new GetCircleArticlesRequest();
            getArticlesRequest.setCircleId(circleId);
            getArticlesRequest.setSize(pageSize);
            getArticlesRequest.setPage(1);
            getArticlesRequest.setIsElite(0);
            getArticlesRequest.setIsWater(0);
        }
        // The page is captured so the callback knows which page it answers, even if the cursor has
        // since changed, for example reset to 1 by a refresh.
        final int page = getArticlesRequest.getPage();
        circleLogicCenter.getCircleArticles(getArticlesRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                CircleDetailArticleBean articleBean = (CircleDetailArticleBean) object;

                // handleGetArticlesSuccess either clears isLoading itself or hands over to the
                // water request, which clears it later.
                handleGetArticlesSuccess(articleBean, page);

                context.cancelProgressDialog();
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                mLoadingView.setProgress(false, true, "");
                mLoadMoreView.loadMoreComplete();
                context.cancelProgressDialog();
                // Rollback happens only when this was a later page and the cursor still holds it.
                // Example: page 4 fails while the cursor is 4, so it becomes 3; if a refresh has
                // meanwhile reset it to 1, it is left alone.
                if (page > 1 && getArticlesRequest.getPage() == page) {
                    getArticlesRequest.setPage(page - 1);
                }
                if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
                isLoading = false;
            }
        });
    }

    private void getWaterArticles() {
        LogUtil.log(TAG, "getWaterArticles start.");
        if (getWaterArticlesRequest == null) {
            getWaterArticlesRequest = new GetCircleArticlesRequest();
            getWaterArticlesRequest.setCircleId(circleId);
            getWaterArticlesRequest.setSize(pageSize);
            getWaterArticlesRequest.setPage(1);
            getWaterArticlesRequest.setIsWater(1);
            getWaterArticlesRequest.setIsElite(0);
        }
        // Captured for the same reason as in getArticles: the callback needs the page it was sent
        // for.
        final int page = getWaterArticlesRequest.getPage();
        circleLogicCenter.getCircleArticles(getWaterArticlesRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                CircleDetailArticleBean articleBean = (CircleDetailArticleBean) object;

                handleGetWatersSuccess(articleBean, page);

                // isLoading and the loading view are handled inside handleGetWatersSuccess.
                mLoadMoreView.loadMoreComplete();
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                mLoadMoreView.loadMoreComplete();
                isLoading = false;
                mLoadingView.setProgress(false, false, "");
                // Same rollback rule as for the non-water request: only a later page whose value
                // the cursor still holds.
                if (page > 1 && getWaterArticlesRequest.getPage() == page) {
                    getWaterArticlesRequest.setPage(page - 1);
                }
            }
        });
    }


    /**
     * 处理获取文章结果
     */
    private void handleGetArticlesSuccess(CircleDetailArticleBean articleBean, int page) {
        // With pageSize 20: 20 items leave the flag false so more pages follow; 7 items, an empty
        // list or a null response set it true.
        flagArticlesComplete = articleBean == null || CommunityUtils.isEmpty(articleBean.list) || articleBean.list.size() < pageSize;
        if (articleBean != null && CommunityUtils.isNotEmpty(articleBean.list)) {
            // Page 1 replaces the list reference with the response's list, and later pages append
            // to it. The null check covers appending when no page 1 has stored a list yet.
            if (1 == page) {
                circleArticleBeanList = articleBean.list;
            } else {
                if (circleArticleBeanList == null) {
                    circleArticleBeanList = new ArrayList<>();
                }
                circleArticleBeanList.addAll(articleBean.list);
            }

            List<CircleDetailMuchBean> temp = new ArrayList<>();

            // On page 1, muchArticles and its header are created once and then reused, with the
            // old items cleared. temp holds the section only on page 1, where the adapter's
            // sections are replaced.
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
                temp.add(muchArticles);
            }

            // Rebuilds muchArticles.list entirely from circleArticleBeanList, so appending a later
            // page regenerates every item and ad slot.
            advDealWithArticle();

            muchItemCount.count = articlesCount;

            // Page 1 resets the adapter to the non-water section alone; handleGetWatersSuccess
            // later appends the water section. Later pages only changed the shared muchArticles
            // object, so a notify is enough.
            if (1 == page) {
                squareAdapter.clearList();
                squareAdapter.setList(temp);
            } else {
                squareAdapter.notifyDataSetChanged();
            }
        } else {
            squareAdapter.clearList();
        }


        // When the non-water list is complete, the water request runs in the same chain, so the
        // loading and load-more views stay busy until it finishes.
        if (flagArticlesComplete) {
            getWaterArticles();
        } else {
            mLoadMoreView.loadMoreComplete();
            mLoadingView.setProgress(false, false, "");
            isLoading = false;
        }
    }


    /**
     * Rebuilds the non-water items from circleArticleBeanList, which every caller has already
     * checked or set to non-null, and inserts one ad item per usable 1-based row. Example with 5
     * posts and rows [2, 4]: inserting at index 1 gives a1, AD0, a2, a3, a4, a5, then inserting at
     * index 3 gives a1, AD0, a2, AD1, a3, a4, a5.
     */
    private void advDealWithArticle() {
        //广告处理
        List<CircleDetailItemBean> listTemp = new ArrayList<>();

        for (CircleArticleBean bean : circleArticleBeanList) {
            CircleDetailItemBean itemBean = new CircleDetailItemBean();
            itemBean.circleArticle = bean;
            itemBean.layoutId = R.layout.item_circle_articel_up;

            listTemp.add(itemBean);
        }

        if (advBean != null) {
            List<Integer> list = AdvUpHelper.splitOutAdvertise(advBean.outAdvertisePlace);
            if (list != null && !list.isEmpty()) {
                int adv = 0;
                for (Integer row : list) {
                    // Rows of 0 or below, or above the number of posts, get no ad. Because rows
                    // are checked against the post count, the insert index never exceeds the list
                    // size as long as the rows are in ascending order.
                    if (row <= 0) {
                        continue;
                    }

                    if (circleArticleBeanList.size() < row) {
                        continue;
                    }

                    CircleDetailItemBean bean = new CircleDetailItemBean();
                    bean.spanSize = 6;
                    bean.layoutId = R.layout.item_main_adv;
                    bean.sdkType = advBean.sdkType;
                    bean.umengAdvId = advBean.getAdvID();
                    bean.umengAdvType = advBean.umengAdvType;
                    bean.umengAdvPostion = advBean.umengAdvPostion;
                    bean.advertiseSdkPlaceId = advBean.advertiseSdkPlaceId;
                    // sdkAdvPosition counts the ads actually inserted so far, while sdkAdvNum is
                    // the size of the whole row list, including skipped rows.
                    bean.sdkAdvPosition = adv++;
                    bean.sdkAdvNum = list.size();

                    int temp = row;
                    listTemp.add(temp - 1, bean);
                }
            }
        }

        // If the section does not exist yet, the built list is dropped; the next non-water page 1
        // creates the section and rebuilds it.
        if (muchArticles != null) {
            muchArticles.list = listTemp;
        }
    }


    /**
     * 处理灌水文章结果
     */
    private void handleGetWatersSuccess(CircleDetailArticleBean articleBean, int page) {
        // Water posts are wrapped with the same item layout as non-water posts. On page 1 the
        // section is created or cleared, and the collapsed cache is emptied too, so a reload
        // starts from nothing.
        if (articleBean != null && CommunityUtils.isNotEmpty(articleBean.list)) {
            //添加item
            List<CircleDetailItemBean> listTemp = new ArrayList<>();
            for (CircleArticleBean bean : articleBean.list) {
                CircleDetailItemBean itemBean = new CircleDetailItemBean();
                itemBean.circleArticle = bean;
                itemBean.layoutId = R.layout.item_circle_articel_up;

                listTemp.add(itemBean);
            }

            List<CircleDetailMuchBean> temp = new ArrayList<>();

            if (1 == page) {
                if (muchWaters == null) {
                    muchWaters = new CircleDetailMuchBean();

                    muchWaters.list = new ArrayList<>();

                    muchWaters.header = new CircleDetailItemBean();
                    muchWaters.header.layoutId = R.layout.item_article_group;
                } else {
                    muchWaters.list.clear();
                }
                temp.add(muchWaters);
                muchWatersTemp.clear();
            }

            // While collapsed, new items stay in muchWatersTemp, so the group's visible list stays
            // empty until onWaterSpreadOr expands it.
            if (spreadType) {
                muchWaters.list.addAll(listTemp);
            } else {
                muchWatersTemp.addAll(listTemp);
            }

            // Page 1 appends the water section after the non-water section set by
            // handleGetArticlesSuccess. Later pages changed the shared objects, so a notify is
            // enough.
            if (1 == page) {
                squareAdapter.addMoreList(temp);
            } else {
                squareAdapter.notifyDataSetChanged();
            }
        }
        // These steps run on every success, even when the response is empty, which ends the load
        // chain.
        isLoading = false;
        mLoadingView.setProgress(false, false, "");
        mLoadMoreView.loadMoreComplete();
        // Uses the same shortness rule as flagArticlesComplete: a null, empty or
        // shorter-than-pageSize response ends load-more.
        mLoadMoreView.setNoMore(articleBean == null || CommunityUtils.isEmpty(articleBean.list) || articleBean.list.size() < pageSize);
    }

    /*----------------------------------------------点赞请求-------------------------------------------*/
    private void doArticlePraise(final CircleArticleBean bean) {
        LogUtil.log(TAG, "doArticlePraise start.");
        // Status 1 praises and status 0 (in doArticlePraiseCancel) cancels. Both send the article
        // id and the post's useridentifier, and neither passes a callback, so the outcome is not
        // observed here.
        SupportArticleRequest request = new SupportArticleRequest();
        request.setArticleId(bean.id);
        request.setStatus(1);
        request.setUseridentifier(bean.useridentifier);
        circleLogicCenter.supportArticle(request, null);
    }

    private void doArticlePraiseCancel(final CircleArticleBean bean) {
        LogUtil.log(TAG, "doArticlePraiseCancel start.");
        SupportArticleRequest request = new SupportArticleRequest();
        request.setArticleId(bean.id);
        request.setStatus(0);
        request.setUseridentifier(bean.useridentifier);
        circleLogicCenter.supportArticle(request, null);
    }

    /*-------------------------------------CanBus方法-----------------------------------------*/
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so the handlers can touch the adapter directly. Each case
     * reads its extras and hands them to a handler that patches items in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_COMMUNITY_PRAISE"://文章点赞
                // The hasExtra check keeps the default of 0 from being used as an article id.
                if (intent.hasExtra("intent_id")) {
                    long id = intent.getLongExtra("intent_id", 0);
                    handlePraiseSuccess(id);
                }
                break;
            case "ACTION_COMMUNITY_PRAISE_CANCEL"://文章取消点赞
                if (intent.hasExtra("intent_id")) {
                    long id = intent.getLongExtra("intent_id", 0);
                    handlePraiseCancelSuccess(id);
                }
                break;
            case "ACTION_DELETE_ARTICLE_SUCCESS"://删除文章
                if (intent.hasExtra("intent_id")) {
                    long id = intent.getLongExtra("intent_id", 0);
                    handleArticleDeleteSuccess(id);
                }
                break;
            case "ACTION_SET_ARTICLE_STATUS"://帖子操作成功刷新数据
                pageRefresh();
                break;
            case "ACTION_JOIN_STAR_SUCCESS":
                List<Integer> joinList = intent.getIntegerArrayListExtra("intent_bean");
                setStarLocalStatus(joinList, true);
                break;
            case "ACTION_EXIT_STAR_SUCCESS":
                List<Integer> exitList = intent.getIntegerArrayListExtra("intent_bean");
                setStarLocalStatus(exitList, false);
                break;
            case "ACTION_FOLLOW_CHANGE"://关注状态改变后修改本地的关注状态
                // The followed user id is read as an int with a default of 0, and
                // handleFollowSuccess matches it against each post's useridentifier.
                int id = intent.getIntExtra("intent_id", 0);
                boolean type = intent.getBooleanExtra("intent_type", false);
                handleFollowSuccess(id, type);
                break;
            case "RECHARGE_PURIFICATION_CARD_SUCCESS": {//去掉广告后刷新列表
                // With advBean cleared, advDealWithArticle rebuilds the non-water items with no ad
                // slots.
                advBean = null;
                if (squareAdapter != null && circleArticleBeanList != null) {
                    advDealWithArticle();
                    squareAdapter.resetStatus();
                    squareAdapter.notifyDataSetChanged();
                }
            }
            break;
            case "ACTION_USE_MARK_SUCCESS"://使用标示成功 		直接更新那个帖子的内容就行了，改变颜色或者加上这个标签
                // The post id defaults to 0 when missing; handleHighLightSuccess rejects only
                // negative ids.
                long postId = intent.getLongExtra("target_id", 0);
                String title_color = intent.getStringExtra("extra_info");
                String title = intent.getStringExtra("extra_title");
                handleHighLightSuccess(postId, title_color, title);
                break;
            case "ACTION_COMMUNITY_VOTE": {//投票成功通用
                // Any exception or error while applying the vote is printed and swallowed, so
                // event delivery continues.
                try {
                    String postId1 = null;
                    if (intent.hasExtra("intent_id")) {
                        postId1 = intent.getStringExtra("intent_id");
                    }
                    String optionsIds = null;
                    if (intent.hasExtra("intent_other")) {
                        optionsIds = intent.getStringExtra("intent_other");
                    }
                    // Both the post id and the option ids arrive as strings, and the update is
                    // skipped unless both are non-empty.
                    if (TextUtils.isEmpty(postId1) || TextUtils.isEmpty(optionsIds)) {
                        return;
                    }
                    //投票成功数据更新
                    boolean isUpdate = false;
                    if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
                        for (CircleDetailItemBean bean : muchArticles.list) {
                            // Ids are compared as strings. Example: postId1 "123" with optionsIds
                            // "45" matches the post with id 123; its voters go from 10 to 11, and
                            // the option whose polloptionid equals "45" goes from 3 to 4 votes.
                            // Only the first matching option is counted.
                            if (bean.circleArticle != null && String.valueOf(bean.circleArticle.id).equals(postId1) && bean.circleArticle.voteDetail != null) {
                                //投票数投票状态，我的选项，数量修改
                                isUpdate = true;
                                bean.circleArticle.voteDetail.userOptions = optionsIds;
                                //我也添加进去
                                bean.circleArticle.voteDetail.voters++;
                                if (!Utils.isEmpty(bean.circleArticle.voteDetail.optionNum)) {
                                    for (int i = 0; i < bean.circleArticle.voteDetail.optionNum.size(); i++) {
                                        VoteDetailBean.VoteUser user = bean.circleArticle.voteDetail.optionNum.get(i);
                                        if (user != null && optionsIds.equals(user.polloptionid)) {
                                            user.votes++;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (isUpdate) squareAdapter.notifyDataSetChanged();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    //设置标题高亮
    private void handleHighLightSuccess(long postId, String title_color, String title) {
        // Only non-water items are scanned.
        if (postId < 0) {
            return;
        }
        boolean isUpdate = false;
        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean bean : muchArticles.list) {
                if (bean.circleArticle != null && bean.circleArticle.id == postId) {
                    isUpdate = true;
                    // The color string "333333" is stored as an empty color; any other value is
                    // stored as given.
                    if ("333333".equals(title_color)) {
                        bean.circleArticle.title_color = "";
                    } else {
                        bean.circleArticle.title_color = title_color;
                    }
                    // The title is replaced, and show_title set to 1, only when a non-empty title
                    // arrived.
                    if (!TextUtils.isEmpty(title)) {
                        bean.circleArticle.title = title;
                        bean.circleArticle.show_title = 1;
                    }
                }
            }
        }
        if (isUpdate) {
            squareAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除文章处理
     */
    private void handleArticleDeleteSuccess(long id) {
        // Every matching item is removed from both sections. The adapter is then given the
        // remaining sections after resetStatus, instead of a plain notify.
        if (id <= 0) {
            return;
        }

        boolean isUpdateUI = false;

        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (Iterator<CircleDetailItemBean> iterator = muchArticles.list.iterator(); iterator.hasNext(); ) {
                CircleDetailItemBean bean = iterator.next();
                if (bean.circleArticle != null && id == bean.circleArticle.id) {
                    iterator.remove();
                    isUpdateUI = true;
                }
            }
        }


        if (muchWaters != null && !CommunityUtils.isEmpty(muchWaters.list)) {
            for (Iterator<CircleDetailItemBean> iterator = muchWaters.list.iterator(); iterator.hasNext(); ) {
                CircleDetailItemBean bean = iterator.next();
                if (bean.circleArticle != null && id == bean.circleArticle.id) {
                    iterator.remove();
                    isUpdateUI = true;
                }
            }
        }


        if (isUpdateUI) {
            List<CircleDetailMuchBean> temp = new ArrayList<>();
            if (muchArticles != null) {
                temp.add(muchArticles);
            }
            if (muchWaters != null) {
                temp.add(muchWaters);
            }
            squareAdapter.resetStatus();
            squareAdapter.setList(temp);
        }
    }

    private void setStarLocalStatus(List<Integer> starList, boolean isJoin) {

    }

    /**
     * 关注成功后需要立即把本地的关注状态修改
     */
    private void handleFollowSuccess(int userIdentifier, boolean result) {
        // Only non-water items are scanned, and every post by that user gets isfollow set to 1 or
        // 0.
        if (userIdentifier < 0) {
            return;
        }
        boolean isUpdateUI = false;

        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean bean : muchArticles.list) {
                if (bean.circleArticle != null && bean.circleArticle.useridentifier == userIdentifier) {
                    isUpdateUI = true;
                    bean.circleArticle.isfollow = result ? 1 : 0;
                }
            }
        }

        if (isUpdateUI) {
            squareAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 操作成功后修改被操作对象的状态
     */
    private void handlePraiseSuccess(final long id) {
        // Every matching item in both sections gets issupport 1 and its supportnum raised by one.
        // Example: supportnum 9 becomes 10.
        boolean isUpdateUI = false;

        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean bean : muchArticles.list) {
                if (bean.circleArticle != null && bean.circleArticle.id == id) {
                    bean.circleArticle.issupport = 1;
                    bean.circleArticle.supportnum++;
                    isUpdateUI = true;
                }
            }
        }
        if (muchWaters != null && !CommunityUtils.isEmpty(muchWaters.list)) {
            for (CircleDetailItemBean bean : muchWaters.list) {
                if (bean.circleArticle != null && bean.circleArticle.id == id) {
                    bean.circleArticle.issupport = 1;
                    bean.circleArticle.supportnum++;
                    isUpdateUI = true;
                }
            }
        }


        if (isUpdateUI) {
            squareAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The reverse of handlePraiseSuccess for every matching item: issupport goes to 0 and
     * supportnum drops by one, for example from 10 to 9.
     */
    private void handlePraiseCancelSuccess(final long id) {
        boolean isUpdateUI = false;

        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (CircleDetailItemBean bean : muchArticles.list) {
                if (bean.circleArticle != null && bean.circleArticle.id == id) {
                    bean.circleArticle.issupport = 0;
                    bean.circleArticle.supportnum--;
                    isUpdateUI = true;
                }
            }
        }
        if (muchWaters != null && !CommunityUtils.isEmpty(muchWaters.list)) {
            for (CircleDetailItemBean bean : muchWaters.list) {
                if (bean.circleArticle != null && bean.circleArticle.id == id) {
                    bean.circleArticle.issupport = 0;
                    bean.circleArticle.supportnum--;
                    isUpdateUI = true;
                }
            }
        }

        if (isUpdateUI) {
            squareAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Expanding moves the cached items into the visible list. Collapsing moves the visible items
     * into the cache, so only the group header remains. The flag is stored so later water pages go
     * to the matching place. Nothing happens before the water section exists.
     */
    private void onWaterSpreadOr(boolean isOr) {
        if (muchWaters == null || muchWaters.list == null) {
            return;
        }
        if (isOr) {//展开
            muchWaters.list.addAll(muchWatersTemp);
            muchWatersTemp.clear();
        } else {
            muchWatersTemp.addAll(muchWaters.list);
            muchWaters.list.clear();
        }
        spreadType = isOr;
        squareAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出文章更多底部弹窗
     */
    private void showMoreDialog(final CircleArticleBean bean) {
        if (bean == null) {
            return;
        }

        // The dialog is created once and reused; each call only swaps in the new article before
        // showing it.
        if (circleShareDialog == null) {
            circleShareDialog = new AuthorityShareDialog(context, "TYPE_CIRCLE", circleId);
        }

        circleShareDialog.setData(bean);

        circleShareDialog.showBlurringView();
    }

    @Override
    public void onDestroy() {
        if (squareAdapter != null) {
            // The adapter is reset before the fragment's own teardown runs.
            squareAdapter.reSet();
        }
        super.onDestroy();
    }

    /**
     * 有文章状态改变的时候需要刷新相关的数据
     */
    private void handleArticleUpdateSuccess(CircleArticleBean updateBean) {
        // Action 4 triggers a full pageRefresh and returns at once. Otherwise the four status
        // fields are copied onto the first matching item of each section.
        if (updateBean == null) {
            return;
        }

        if (updateBean.action == 4) {
            pageRefresh();
            return;
        }

        long id = updateBean.id;
        // Ids of 0 or below are ignored.
        if (id <= 0) {
            return;
        }
        boolean isUpdateUI = false;
        boolean isDeleteData = false;

        if (muchArticles != null && !CommunityUtils.isEmpty(muchArticles.list)) {
            for (Iterator<CircleDetailItemBean> iterator = muchArticles.list.iterator(); iterator.hasNext(); ) {
                CircleDetailItemBean bean = iterator.next();
                if (bean.circleArticle != null && id == bean.circleArticle.id) {
                    isUpdateUI = true;
                    //只需要对这四个参数做处理
                    bean.circleArticle.noticetype = updateBean.noticetype;
                    bean.circleArticle.ishot = updateBean.ishot;
                    bean.circleArticle.iselite = updateBean.iselite;
                    bean.circleArticle.istop = updateBean.istop;
                    if (updateBean.action == 4 && updateBean.noticetype == 1) {
                        isDeleteData = true;
                        iterator.remove();
                    }
                    break;
                }
            }
        }

        if (muchWaters != null && !CommunityUtils.isEmpty(muchWaters.list)) {
            for (Iterator<CircleDetailItemBean> iterator = muchWaters.list.iterator(); iterator.hasNext(); ) {
                CircleDetailItemBean bean = iterator.next();
                if (bean.circleArticle != null && id == bean.circleArticle.id) {
                    isUpdateUI = true;

                    bean.circleArticle.noticetype = updateBean.noticetype;
                    bean.circleArticle.ishot = updateBean.ishot;
                    bean.circleArticle.iselite = updateBean.iselite;
                    bean.circleArticle.istop = updateBean.istop;

                    if (updateBean.action == 4 && updateBean.noticetype == 1) {
                        isDeleteData = true;
                        iterator.remove();
                    }
                    break;
                }
            }
        }


        // A removal resets the adapter with the remaining sections, while a field change only
        // needs a notify.
        if (isUpdateUI) {
            if (isDeleteData) {//删除数据需要刷新,全部变
                List<CircleDetailMuchBean> temp = new ArrayList<>();
                if (muchArticles != null) {
                    temp.add(muchArticles);
                }
                if (muchWaters != null) {
                    temp.add(muchWaters);
                }
                squareAdapter.resetStatus();
                squareAdapter.setList(temp);
            } else {
                squareAdapter.notifyDataSetChanged();
            }
        }
    }

    /*
    设置父页面菜单
     */
    public void setMenu(CircleMenuView menu) {
        // The scroll listener in initListener uses this menu to dim it while the list scrolls.
        this.menu = menu;
    }
}
