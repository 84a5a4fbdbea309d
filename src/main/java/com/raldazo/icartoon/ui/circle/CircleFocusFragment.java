/*
 * Builds the feed of users the reader follows and the posts they have published. Loading is a
 * strict chain: getCircleFocusData ensures a shared GetTimeLineArticlesRequest exists,
 * getFollowUser fetches followed users, getRecommendUser fetches suggested users, and
 * getTimeLineArticles(true) fetches the first page of posts, which handleGetArticleSuccess merges
 * with the two user blocks into the adapter list. Each network step moves on to the next one
 * whether it succeeds or fails. Later pages are keyed on the last post received (lastArticle).
 * EventBus intents handled in onCanBus edit the cached post items in place, then refresh the
 * adapter.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleRecommendItemBean;
import com.raldazo.icartoon.model.CircleRecommendMuchBean;
import com.raldazo.icartoon.model.CircleRecommendUserBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.MyFansBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.TimeLineArticleBean;
import com.raldazo.icartoon.model.VoteDetailBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleRecommendUpAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.GetTimeLineArticlesRequest;
import com.raldazo.icartoon.ui.circle.logic.request.SupportArticleRequest;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.progress.CircleFocusLoadingView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description   关注页
 */
public class CircleFocusFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener{
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;//刷新头部
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.mLoadingView)
    CircleFocusLoadingView mLoadingView;//点击重新加载 + 加载中
    @BindView(R.id.mLoadMoreView)
    LoadMoreView mLoadMoreView;//加载更多
    /**
     * Used both as the logging tag and as the refresh header's time id.
     */
    private final String TAG = "CircleRecommendFragment";

    private CircleLogicCenter circleLogicCenter;//业务逻辑类
    private CircleRecommendUpAdapter circleRecommendAdapter;//列表适配器
    /**
     * Last raw timeline entry of the most recent non-empty page; its create_time, type and
     * target_id are the cursor for the next page, and a refresh clears it.
     */
    private TimeLineArticleBean lastArticle;//最后一个帖子
    /**
     * Shared by the user requests, which read openid, uid, type and authorization from it, and by
     * the timeline paging. Login events set it to null so a new one is built.
     */
    private GetTimeLineArticlesRequest getArticlesRequest;//获取时光轴数据
    /**
     * Sent as the timeline page size and also used to decide when there is no more data: a page
     * shorter than this ends paging.
     */
    private int pageSize = 10;//默认一页十条数据
    /**
     * Each holder wraps a list of CircleRecommendItemBean. The follow and recommend holders are
     * only replaced when their request succeeds with usable data, so after a failed request the
     * previous block is shown again on refresh.
     */
    private CircleRecommendMuchBean followUserMuchBean, recomUserMuchBean, articleMuchBean;//关注、推荐用户、帖子的列表
    /**
     * Signed sum of vertical scroll deltas since the last scroll-to-top, so scrolling back up
     * lowers it. Used to choose between a jump and a smooth scroll.
     */
    private int totalDy;//所有滚动距离
    /**
     * Injected through setMenu and null until then; its alpha follows the list's scroll state.
     */
    private CircleMenuView menu;//菜单
    /**
     * Created on first use and reused for every post afterwards.
     */
    private AuthorityShareDialog circleShareDialog;

    /**
     * Returning true makes the base class register this fragment so that onCanBus receives
     * intents.
     */
    @Override
    public boolean isRegisterEventBus(){
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState){
        // The header's time id and the refresh listener are set before any data loads, so the
        // first pull-to-refresh is already wired.
        setContentView(R.layout.fragment_circle_focus_up);
        canRefreshHeader.setTimeId(TAG);
        refresh.setOnRefreshListener(this);
        mLoadingView.setProgress(true, false, "");
        // The loading view acts as the list's empty view. It shows progress, a retry action or the
        // empty message whenever the adapter has no items.
        canContentView.setEmptyView(mLoadingView);
        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(context);
        layoutManager.setOrientation(LinearLayoutManagerFix.VERTICAL);
        canContentView.setLayoutManager(layoutManager);
        circleRecommendAdapter = new CircleRecommendUpAdapter(canContentView);
        // The comment style and the source flag configure how the shared adapter draws each post
        // row on this page.
        circleRecommendAdapter.setCurrentCommentStyle(CircleRecommendUpAdapter.COMMENT_STYLE_TOP_COMMON);
        circleRecommendAdapter.setIsShowArticleSource(true);
        canContentView.setAdapter(circleRecommendAdapter);
        mLoadMoreView.setLoadMoreListener(this);
        // The load-more footer is attached to the list here; onLoadMore then fires from it.
        mLoadMoreView.attachTo(canContentView, false);

        // This message is what the empty view shows once loading finishes with nothing to display.
        mLoadingView.setMessage(getString(R.string.msg_focus_empty1));//暂无关注
    }

    @Override
    public void initListener(Bundle savedInstanceState){
        // Retry restarts the whole chain (follow users, then recommendations, then posts), not
        // only the post request, and shows progress first.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Guards against double taps starting two parallel load chains.
                Utils.noMultiClick(v);
                mLoadingView.setProgress(true, false, "");
                getCircleFocusData();
            }
        });
        // The empty-state action opens the recommendation screen and records a click analytics
        // event positioned on the tapped view.
        mLoadingView.setEmptyOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Utils.noMultiClick(v);
                CircleRecommendActivity.startActivity(context, 0);

                UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("去看看推荐关注");
                umengCircleClickBean.setElementPosition(v);
                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
            }
        });
        // The adapter reports row actions back through this callback. focus is left empty, while
        // more and praise are handled here.
        circleRecommendAdapter.setItemCallBack(new CircleRecommendUpAdapter.ItemCallBack(){
            @Override
            public void focus(int uid){

            }

            @Override
            public void more(CircleArticleBean circleArticleBean, View view){
                showMoreDialog(circleArticleBean);
            }

            @Override
            public void praise(CircleArticleBean circleArticleBean, View view){
                // issupport equal to 1 means the post is already liked, so the tap sends an unlike
                // request. Any other value sends a like. The request itself does not change the
                // list; the count and flag change only when a praise event reaches onCanBus.
                if(1 == circleArticleBean.issupport){
                    doArticlePraiseCancel(circleArticleBean);
                }else{
                    doArticlePraise(circleArticleBean);
                }

                UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("帖子点赞");
                umengCircleClickBean.setElementPosition(view);
                umengCircleClickBean.post_id = (int) circleArticleBean.id;
                // Every topic and community of the post is attached to the analytics event. These
                // loops expect topics and stars to be non-null lists.
                for(CircleTopicBean circleTopicBean : circleArticleBean.topics){
                    umengCircleClickBean.addTopic(circleTopicBean);
                }
                for(CircleInfoBean circleInfoBean : circleArticleBean.stars){
                    umengCircleClickBean.addCommunity(circleInfoBean);
                }
                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
            }
        });

        // Scroll tracking serves two things: dimming the menu during motion and measuring distance
        // for the scroll-to-top event.
        canContentView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState){
                super.onScrollStateChanged(recyclerView, newState);
                if(null == menu){
                    return;
                }
                // The menu is fully opaque only at rest. Dragging or settling both set it to half
                // transparency.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    menu.setAlpha(1.0f);
                }else{
                    menu.setAlpha(0.5f);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy){
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up. For example,
                // down 3000 and up 1000 leaves totalDy at 2000.
                totalDy += dy;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState){
        // The logic center must exist before getCircleFocusData, because the chain ends in
        // circleLogicCenter.getTimeLineArticles.
        circleLogicCenter = new CircleLogicCenter(context);

        //正式获取数据
        getCircleFocusData();
    }

    /**
     * Pull-to-refresh reloads all three sections, not just the posts.
     */
    @Override
    public void onRefresh(){
        LogUtil.log(TAG, "onRefresh start.");
        getCircleFocusData();
    }

    @Override
    public void onLoadMore(){
        LogUtil.log(TAG, "onLoadMore start.");
        // getArticlesRequest is null only before the first load or right after a login event, so
        // load-more is ignored until a refresh chain has created it.
        if(null != getArticlesRequest){
            //只有首页进行第一次刷新后再允许加载更多
            getTimeLineArticles(false);
        }
    }

    //获取时光轴数据
    private void getTimeLineArticles(final boolean isRefresh){
        LogUtil.log(TAG, "getTimeLineArticles start.");
        // Created lazily in case this method is reached before getCircleFocusData has built the
        // request.
        if(null == getArticlesRequest){
            getArticlesRequest = new GetTimeLineArticlesRequest();
            getArticlesRequest.setPageSize(pageSize);
        }

        // A refresh sends -1 for create_time, type and target_id to ask for the first page. A
        // load-more copies these three fields from lastArticle; for example, a last entry with
        // create_time 1700, type 2 and target_id 55 requests the page after that entry. If
        // lastArticle is null and this is not a refresh, the previous cursor values are reused.
        if(isRefresh){
            //刷新时重置分页参数
            getArticlesRequest.setCreateTime(-1L);
            getArticlesRequest.setDataType(-1L);
            getArticlesRequest.setTargetId(-1L);
            lastArticle = null;
        }else if(null != lastArticle){
            //分页参数赋值
            getArticlesRequest.setCreateTime(lastArticle.create_time);
            getArticlesRequest.setDataType(lastArticle.type);
            getArticlesRequest.setTargetId(lastArticle.target_id);
        }

        // The callback casts the result to a list of TimeLineArticleBean, the type the logic
        // center is expected to deliver for this request.
        circleLogicCenter.getTimeLineArticles(getArticlesRequest, new CircleCallBack(){
            @Override
            public void onSuccess(Object object){
                // Results that arrive after the host activity is finishing are dropped and no
                // views are touched. A null result still ends the spinners but leaves the list
                // unchanged.
                if(null != context && !context.isFinishing()){
                    if(null != object){
                        List<TimeLineArticleBean> timeLineArticleBeans = (List<TimeLineArticleBean>) object;
                        //列表数据处理
                        handleGetArticleSuccess(timeLineArticleBeans, isRefresh);
                    }

                    refresh.refreshComplete();
                    mLoadMoreView.loadMoreComplete();
                    mLoadingView.setProgress(false, false, "");
                }
            }

            @Override
            public void onFailed(int errorCode){
                if(null != context && !context.isFinishing()){
                    refresh.refreshComplete();
                    mLoadMoreView.loadMoreComplete();
                    // Any failure stops further load-more until the next successful page resets
                    // the flag in handleGetArticleSuccess.
                    mLoadMoreView.setNoMore(true);
                    mLoadingView.setProgress(false, false, "");

                    // A toast appears only when the device reports no network. Server-side
                    // failures end silently.
                    if(!PhoneHelper.getInstance().isNetworkAvailable()){
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                }
            }
        });
    }

    //获取到帖子列表后处理
    private void handleGetArticleSuccess(List<TimeLineArticleBean> list, boolean isRefresh){
        LogUtil.log(TAG, "handleGetArticleSuccess start.");
        // A refresh starts a new post holder, so earlier pages are discarded. A load-more appends
        // to the existing holder, which must already exist from a refresh.
        if(isRefresh){
            articleMuchBean = new CircleRecommendMuchBean();
            articleMuchBean.list = new ArrayList<>();
        }
        if(CommunityUtils.isNotEmpty(list)){
            //存在帖子列表，进行展示处理
            for(TimeLineArticleBean timeLineArticleBean : list){
                // Entries with no satellite are skipped, but they still count toward the page size
                // and can still become lastArticle. That keeps the paging cursor moving past them.
                if(null == timeLineArticleBean.satellite){
                    //1.有些时光轴类型帖子详情为空
                    //2.异常数据过滤
                    continue;
                }

                CircleRecommendItemBean circleRecommendItemBean = new CircleRecommendItemBean();
                // Each row keeps both the displayed post and its timeline entry, and uses the post
                // row layout.
                circleRecommendItemBean.circleArticle = timeLineArticleBean.satellite;//默认通过单一的帖子数据展示即可
                circleRecommendItemBean.timeLineArticleBean = timeLineArticleBean;
                circleRecommendItemBean.layoutId = R.layout.item_circle_articel_up;
                articleMuchBean.list.add(circleRecommendItemBean);
            }
            // The cursor is taken from the raw list before filtering, so a page whose last entry
            // was skipped still pages correctly.
            lastArticle = list.get(list.size() - 1);
        }

        if(isRefresh){
            // The adapter list is built in a fixed order: the followed-users block, then either
            // the recommended-users block (when there are no posts) or the post block with the
            // recommendations mixed in.
            List<Object> objects = new ArrayList<>();
            //1.标识是否存在帖子
            //2.标识帖子列表为空时用户推荐显示的位置
            boolean isHasArticle = null != articleMuchBean && CommunityUtils.isNotEmpty(articleMuchBean.list) ? true : false;
            //修改有无帖子
            if(null != followUserMuchBean && null != followUserMuchBean.list){
                // Every follow item is told whether posts exist so it can lay itself out for the
                // case with posts or without.
                for(CircleRecommendItemBean circleRecommendItemBean : followUserMuchBean.list){
                    circleRecommendItemBean.isHasArticle = isHasArticle;
                }
            }

            if(null != followUserMuchBean){
                objects.add(followUserMuchBean);
            }
            // When no posts are present, the recommendations take their own slot after the follow
            // block. Otherwise they go into the post list itself.
            if(!isHasArticle){
                //无帖子时用户推荐显示在这里
                if(null != recomUserMuchBean){
                    objects.add(recomUserMuchBean);
                }
            }else{
                //有帖子的时候，尝试混合用户推荐到前列3位
                if(null != recomUserMuchBean && null != recomUserMuchBean.list){
                    // The size is taken after satellite filtering. With 3 posts the recommendation
                    // item is appended at the end. With 10 posts it is inserted at index 3 and
                    // becomes the fourth row. The inserted item has no circleArticle, so the
                    // id-based loops in the event handlers skip it.
                    if(articleMuchBean.list.size() < 4){
                        //直接添加到最后
                        articleMuchBean.list.addAll(recomUserMuchBean.list);
                    }else{
                        //其他情况将用户推荐插入到数组的前列
                        articleMuchBean.list.addAll(3, recomUserMuchBean.list);
                    }
                }
            }
            if(isHasArticle){
                objects.add(articleMuchBean);
            }

            // resetStatus runs before the new list is handed over, so per-row adapter state from
            // the previous content does not carry over.
            circleRecommendAdapter.resetStatus();
            circleRecommendAdapter.setList(objects);
        }else{
            // New posts are appended to the same articleMuchBean object that was passed to the
            // adapter on the last refresh, so only a change notification is issued.
            circleRecommendAdapter.notifyDataSetChanged();
        }

        // Paging ends when a page is empty or short. With pageSize 10, a page of 7 sets no-more,
        // while a page of 10 keeps load-more enabled.
        mLoadMoreView.setNoMore(CommunityUtils.isEmpty(list) || list.size() < pageSize);
    }

    //帖子点赞
    private void doArticlePraise(CircleArticleBean circleArticleBean){
        LogUtil.log(TAG, "doArticlePraise start.");
        // Status 1 asks the server to like the post. The author's useridentifier is sent with the
        // id, and no callback is passed.
        SupportArticleRequest supportArticleRequest = new SupportArticleRequest();
        supportArticleRequest.setArticleId(circleArticleBean.id);
        supportArticleRequest.setStatus(1);
        supportArticleRequest.setUseridentifier(circleArticleBean.useridentifier);
        circleLogicCenter.supportArticle(supportArticleRequest, null);
    }

    //取消点赞
    private void doArticlePraiseCancel(CircleArticleBean circleArticleBean){
        LogUtil.log(TAG, "doArticlePraiseCancel start.");
        SupportArticleRequest supportArticleRequest = new SupportArticleRequest();
        supportArticleRequest.setArticleId(circleArticleBean.id);
        // Status 0 withdraws the like. Apart from that it matches doArticlePraise.
        supportArticleRequest.setStatus(0);
        supportArticleRequest.setUseridentifier(circleArticleBean.useridentifier);
        circleLogicCenter.supportArticle(supportArticleRequest, null);
    }

    /**
     * Runs on the main thread, so every handler below can change the adapter data and notify
     * directly. Intents without an action are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent){
        String action = intent.getAction();
        if(null == action){
            return;
        }
        switch(action){
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
            case "ACTION_LOGIN"://登录成功需要刷新关注页
                // Clearing the request makes getCircleFocusData build a new one, so the later
                // calls read their identity fields from a fresh object.
                getArticlesRequest = null;//重置请求，刷新时重新创建
                pageReset();
                break;
            case "ACTION_FOLLOW_CHANGE"://关注状态变化
                // A missing id extra defaults to 0 and a missing type defaults to false. Note that
                // false is treated as an unfollow.
                handleFollowSuccess(intent.getIntExtra("intent_id", 0), intent.getBooleanExtra("intent_type", false));
                break;
            case "ACTION_COMMUNITY_PRAISE"://点赞成功
                if(intent.hasExtra("intent_id")){
                    // The like and unlike handlers only change posts whose id matches. A missing
                    // id is skipped by hasExtra before a default of 0 can be used.
                    handlePraiseSuccess(intent.getLongExtra("intent_id", 0));
                }
                break;
            case "ACTION_COMMUNITY_PRAISE_CANCEL"://取消点赞成功
                if(intent.hasExtra("intent_id")){
                    handlePraiseCancelSuccess(intent.getLongExtra("intent_id", 0));
                }
                break;
            case "ACTION_DELETE_ARTICLE_SUCCESS"://删除帖子
                if(intent.hasExtra("intent_id")){
                    handleArticleDeleteSuccess(intent.getLongExtra("intent_id", 0));
                }
                break;
            case "ACTION_MAIN_TAB_SCROLL_TO_TOP"://回到顶部
                //是否来自点击tab栏
                if(intent.hasExtra("intent_type") && intent.getIntExtra("intent_type", 0) == 12){
                    try{
                        // Beyond one screen height of scroll, the list first jumps so that item 0
                        // sits one screen above the viewport, then smooth-scrolls after 50 ms. For
                        // example, with totalDy 5000 and a 1920-pixel screen, only about 1920
                        // pixels are animated instead of 5000.
                        if(totalDy > AutoLayoutConifg.getInstance().getScreenHeight()){
                            //快速返回
                            LinearLayoutManager layoutManager = (LinearLayoutManager) canContentView.getLayoutManager();
                            // The cast expects the LinearLayoutManagerFix set in initView to be a
                            // LinearLayoutManager.
                            layoutManager.scrollToPositionWithOffset(0, -AutoLayoutConifg.getInstance().getScreenHeight());
                            // The short delay lets the jump be laid out before the smooth scroll
                            // starts.
                            RxTimerUtil.getInstance().timer(50, l -> {
                                canContentView.smoothScrollToPosition(0);
                            });
                        }else{
                            canContentView.smoothScrollToPosition(0);
                        }

                        // The distance is reset because the list is now at, or heading to, the
                        // top. Any error in this block is caught and printed, and the event is
                        // then ignored.
                        totalDy = 0;
                    }catch(Throwable e){
                        e.printStackTrace();
                    }
                }
                break;
            case "ACTION_COMMUNITY_VOTE":
                //投票成功
                try{
                    String id = null, optionId = null;
                    if(intent.hasExtra("intent_id")){
                        id = intent.getStringExtra("intent_id");
                    }
                    if(intent.hasExtra("intent_other")){
                        optionId = intent.getStringExtra("intent_other");
                    }
                    // The post id and the chosen option id both arrive as strings, and both must
                    // be present. The posts are matched by comparing the string form of each long
                    // id.
                    if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(optionId) && null != articleMuchBean && !CommunityUtils.isEmpty(articleMuchBean.list)){
                        boolean isChange = false;
                        for(CircleRecommendItemBean circleRecommendItemBean : articleMuchBean.list){
                            if(null != circleRecommendItemBean.circleArticle && String.valueOf(circleRecommendItemBean.circleArticle.id).equals(id) && circleRecommendItemBean.circleArticle.voteDetail != null){
                                circleRecommendItemBean.circleArticle.voteDetail.userOptions = optionId;
                                // The vote is counted locally: the total voter count goes up by
                                // one and the user's chosen option is recorded.
                                circleRecommendItemBean.circleArticle.voteDetail.voters += 1;
                                if(!Utils.isEmpty(circleRecommendItemBean.circleArticle.voteDetail.optionNum)){
                                    // Only the first option whose polloptionid equals the chosen
                                    // id gets one more vote. For example, options a, b and c with
                                    // b chosen adds one to b only.
                                    for(int i = 0; i < circleRecommendItemBean.circleArticle.voteDetail.optionNum.size(); i++){
                                        VoteDetailBean.VoteUser voteUser = circleRecommendItemBean.circleArticle.voteDetail.optionNum.get(i);
                                        if(null != voteUser && optionId.equals(voteUser.polloptionid)){
                                            voteUser.votes += 1;
                                            break;
                                        }
                                    }
                                }
                                isChange = true;
                            }
                        }
                        if(isChange){
                            circleRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }catch(Throwable e){
                    e.printStackTrace();
                }
                break;
            case "ACTION_USE_MARK_SUCCESS":
                //使用水印
                handleHighLightSuccess(intent.getLongExtra("target_id", 0), intent.getStringExtra("extra_info"), intent.getStringExtra("extra_title"));
                break;
            default:
                break;
        }
    }

    //页面信息重置
    private void pageReset(){
        LogUtil.log(TAG, "pageReset start.");
        // A page reset is a full refresh of all three sections.
        onRefresh();
    }

    //使用高光帖子
    private void handleHighLightSuccess(long articleId, String color, String title){
        // The same post can appear more than once, so every matching item is updated before a
        // single notification.
        if(null != articleMuchBean && !CommunityUtils.isEmpty(articleMuchBean.list)){
            boolean isChange = false;
            for(CircleRecommendItemBean tempIems : articleMuchBean.list){
                if(null != tempIems.circleArticle && tempIems.circleArticle.id == articleId){
                    //颜色更改
                    if("333333".equals(color)){
                        tempIems.circleArticle.title_color = "";
                    }else{
                        tempIems.circleArticle.title_color = color;
                    }

                    // A non-empty title replaces the post title and sets show_title to 1. An empty
                    // title leaves both unchanged.
                    if(!TextUtils.isEmpty(title)){
                        tempIems.circleArticle.title = title;
                        tempIems.circleArticle.show_title = 1;
                    }

                    isChange = true;
                }
            }

            if(isChange){
                circleRecommendAdapter.notifyDataSetChanged();
            }
        }
    }

    //处理关注成功
    private void handleFollowSuccess(int userId, boolean type){
        // Only an unfollow changes the list, by removing that author's posts. A follow event
        // changes nothing here.
        if(!type){
            //取消关注成功
            boolean isChange = false;
            if(null != articleMuchBean && !CommunityUtils.isEmpty(articleMuchBean.list)){
                // The iterator's remove is used so that items can be dropped while walking the
                // list without a ConcurrentModificationException.
                Iterator<CircleRecommendItemBean> it = articleMuchBean.list.iterator();
                while(it.hasNext()){
                    CircleRecommendItemBean tempItems = it.next();
                    // Matches on the post author's useridentifier. The follow and recommendation
                    // blocks are separate holders and are not touched.
                    if(null != tempItems.circleArticle && userId == tempItems.circleArticle.useridentifier){
                        it.remove();
                        isChange = true;
                    }
                }
            }
            // resetStatus precedes the notification because removing rows shifts the positions of
            // the remaining ones.
            if(isChange){
                circleRecommendAdapter.resetStatus();
                circleRecommendAdapter.notifyDataSetChanged();
            }
        }
    }

    //处理点赞成功
    private void handlePraiseSuccess(long articleId){
        // isChange makes one notification cover all matching items, and none is sent when nothing
        // matched.
        boolean isChange = false;
        if(null != articleMuchBean && !CommunityUtils.isEmpty(articleMuchBean.list)){
            for(CircleRecommendItemBean tempItems : articleMuchBean.list){
                if(null != tempItems.circleArticle && tempItems.circleArticle.id == articleId){
                    // The post is marked liked and its count goes up by one. For example,
                    // supportnum 4 becomes 5.
                    tempItems.circleArticle.issupport = 1;
                    tempItems.circleArticle.supportnum += 1;
                    isChange = true;
                }
            }
        }

        if(isChange){
            circleRecommendAdapter.notifyDataSetChanged();
        }
    }

    //处理取消点赞成功
    private void handlePraiseCancelSuccess(long articleId){
        boolean isChange = false;
        if(null != articleMuchBean && !CommunityUtils.isEmpty(articleMuchBean.list)){
            for(CircleRecommendItemBean tempItems : articleMuchBean.list){
                if(null != tempItems.circleArticle && tempItems.circleArticle.id == articleId){
                    tempItems.circleArticle.issupport = 0;
                    // The like count goes down by one with no lower bound, so 1 becomes 0.
                    tempItems.circleArticle.supportnum -= 1;
                    isChange = true;
                }
            }
        }

        if(isChange){
            circleRecommendAdapter.notifyDataSetChanged();
        }
    }

    //处理删除帖子成功
    private void handleArticleDeleteSuccess(long articleId){
        // Ids of zero or below are ignored, which also covers the 0 default used when the extra is
        // absent.
        if(articleId <= 0){
            return;
        }
        boolean isChange = false;
        if(null != articleMuchBean && !CommunityUtils.isEmpty(articleMuchBean.list)){
            // Every item with the deleted id is removed through the iterator, then the adapter
            // status is reset as in the unfollow case.
            Iterator<CircleRecommendItemBean> it = articleMuchBean.list.iterator();
            while(it.hasNext()){
                CircleRecommendItemBean tempItems = it.next();
                if(null != tempItems.circleArticle && articleId == tempItems.circleArticle.id){
                    it.remove();
                    isChange = true;
                }
            }
        }
        if(isChange){
            circleRecommendAdapter.resetStatus();
            circleRecommendAdapter.notifyDataSetChanged();
        }
    }

    //分享
    private void showMoreDialog(CircleArticleBean circleArticleBean){
        if(null == circleArticleBean){
            return;
        }
        // The dialog is built once with the fragment's context. Each call swaps in the new post
        // with setData before showing it.
        if(null == circleShareDialog){
            circleShareDialog = new AuthorityShareDialog(context, null, 0);
        }
        circleShareDialog.setData(circleArticleBean);
        circleShareDialog.showBlurringView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        // Reporting runs before super is told the fragment has become hidden, and again in
        // onPause. It does nothing at present.
        if(!isVisibleToUser){
            reportCirclesFocusComposers();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void reportCirclesFocusComposers(){

    }

    @Override
    public void onPause(){
        reportCirclesFocusComposers();
        super.onPause();
    }

    //初始化关注页数据
    private void getCircleFocusData(){
        // Ensures the shared request exists before getFollowUser reads its type, openid and uid.
        // Data loaded by earlier calls is kept.
        if(null == getArticlesRequest){
            getArticlesRequest = new GetTimeLineArticlesRequest();
            getArticlesRequest.setPageSize(pageSize);
        }

        // Starts the chain. Each step calls the next from both its success and its failure
        // callback, so posts are always requested last.
        getFollowUser();
    }

    //1.获取自己的关注用户 （关注页）
    private void getFollowUser(){
        // Always asks for the first page of 10 followed users, tagged with the context so it is
        // tied to this screen.
        CanOkHttp.getInstance().
                url(Utils.getInterfaceApi("getuserguanzhu")).
                add("type", getArticlesRequest.getType()).
                add("openid", getArticlesRequest.getOpenId()).
                add("myuid", getArticlesRequest.getUid()).
                add("rows", "10").
                add("page", "1").
                setTag(context).
                setCacheType(0).
                post().
                setCallBack(new CanSimpleCallBack(){
                    @Override
                    public void onResponse(Object response){
                        ResultBean userFollowResultBean = Utils.getResultBean(response);
                        // Only status 0 rebuilds the follow block. Any other status or an
                        // unparseable response keeps the previous block, if there was one.
                        if(null != userFollowResultBean && 0 == userFollowResultBean.status){
                            List<MyFansBean> myFollowUserBeans = new ArrayList<>();
                            try{
                                // If parsing throws, the empty list created above is kept.
                                myFollowUserBeans = JSON.parseArray(userFollowResultBean.data, MyFansBean.class);
                            }catch(Exception e){
                                e.printStackTrace();
                            }

                            // A non-empty list gets a placeholder MyFansBean with nativeType 1 at
                            // index 0. For example, 3 followed users become 4 entries with the
                            // placeholder first.
                            if(myFollowUserBeans.size() > 0){
                                MyFansBean myFansBean = new MyFansBean();
                                myFansBean.nativeType = 1;
                                myFollowUserBeans.add(0, myFansBean);
                            }

                            // The follow block is built even when the list is empty, as one item
                            // that holds the whole user list and uses the followed-users layout.
                            CircleRecommendItemBean circleRecommendItemBean = new CircleRecommendItemBean();
                            circleRecommendItemBean.myFollowUserBeans = myFollowUserBeans;
                            circleRecommendItemBean.layoutId = R.layout.item_circle_recommend_followuser;
                            followUserMuchBean = new CircleRecommendMuchBean();
                            followUserMuchBean.list = new ArrayList<>();
                            followUserMuchBean.list.add(circleRecommendItemBean);
                        }

                        // The next step is chained from inside the callback, so the recommendation
                        // request starts only after this one has answered.
                        getRecommendUser();
                    }

                    @Override
                    public void onFailure(int id, int code, String error){
                        // A failed request still continues the chain, keeping the old follow
                        // block.
                        getRecommendUser();
                    }
                });
    }

    //2.获取推荐用户
    private void getRecommendUser(){
        // Constants.IS_DISCUZ_API picks the endpoint. The discuz_user_recommend path is a GET with
        // a Bearer Authorization header, and the other path is a POST with an auth_token header
        // plus openid and type.
        if(Constants.IS_DISCUZ_API){
            if(null == getArticlesRequest){
                getTimeLineArticles(true);
                return;
            }
            //discuz接口处理
            CanOkHttp.getInstance().
                    url(Utils.getInterfaceApi("discuz_user_recommend")).
                    addHeader("Authorization", "Bearer " + getArticlesRequest.getAuthorization()).
                    setTag(context).
                    setCacheType(0).
                    get().
                    setCallBack(new CanSimpleCallBack(){
                        @Override
                        public void onResponse(Object response){
                            // On status 0, the users the reader already follows (isfollow other
                            // than 0) are filtered out and at most 6 are kept.
                            ResultBean recommendUserResultBean = Utils.getResultBean(response);
                            if(null != recommendUserResultBean && 0 == recommendUserResultBean.status){
                                List<CircleRecommendUserBean> circleRecommendUserBeansTemp = new ArrayList<>();
                                try{
                                    circleRecommendUserBeansTemp = JSON.parseArray(recommendUserResultBean.data, CircleRecommendUserBean.class);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }

                                //过滤已关注数据
                                List<CircleRecommendUserBean> circleRecommendUserBeans = new ArrayList<>();
                                // Only entries with isfollow equal to 0 stay as suggestions.
                                for(CircleRecommendUserBean user : circleRecommendUserBeansTemp){
                                    if(0 == user.isfollow){
                                        circleRecommendUserBeans.add(user);
                                    }
                                }

                                // An empty filtered result leaves recomUserMuchBean unchanged, so
                                // an earlier set of suggestions can reappear. For example, 9
                                // candidates with 2 followed leaves 7, and subList keeps the first
                                // 6.
                                if(circleRecommendUserBeans.size() > 0){
                                    //最多显示6个
                                    List<CircleRecommendUserBean> circleRecommendUserBeansACopy = circleRecommendUserBeans.size() > 6 ? circleRecommendUserBeans.subList(0, 6) : circleRecommendUserBeans;

                                    CircleRecommendItemBean circleRecommendItemBean = new CircleRecommendItemBean();
                                    circleRecommendItemBean.recommendUserBeans = circleRecommendUserBeansACopy;
                                    circleRecommendItemBean.layoutId = R.layout.item_circle_recommend_moreuser;
                                    recomUserMuchBean = new CircleRecommendMuchBean();
                                    recomUserMuchBean.list = new ArrayList<>();
                                    recomUserMuchBean.list.add(circleRecommendItemBean);
                                }
                            }
                            // Posts are always loaded next as a refresh, whatever the
                            // recommendation outcome.
                            getTimeLineArticles(true);
                        }

                        @Override
                        public void onFailure(int id, int code, String error){
                            // A failed recommendation request still moves on to the post refresh.
                            getTimeLineArticles(true);
                        }
                    });
        }else{
            // Same guard as the other branch: without a request object the method skips straight
            // to the post refresh.
            if(null == getArticlesRequest){
                getTimeLineArticles(true);
                return;
            }
            //原有接口处理
            CanOkHttp.getInstance().
                    url(Utils.getInterfaceApi("comt_getrecommendusers")).
                    addHeader("auth_token", getArticlesRequest.getAuthorization()).
                    add("openid", getArticlesRequest.getOpenId()).
                    add("type", getArticlesRequest.getType()).
                    setTag(context).
                    setCacheType(0).
                    post().
                    setCallBack(new CanSimpleCallBack(){
                        @Override
                        public void onResponse(Object response){
                            // Parsing, filtering and the six-user cap work the same way as in the
                            // other branch.
                            ResultBean recommendUserResultBean = Utils.getResultBean(response);
                            if(null != recommendUserResultBean && 0 == recommendUserResultBean.status){
                                List<CircleRecommendUserBean> circleRecommendUserBeansTemp = new ArrayList<>();
                                try{
                                    circleRecommendUserBeansTemp = JSON.parseArray(recommendUserResultBean.data, CircleRecommendUserBean.class);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }

                                //过滤已关注数据
                                List<CircleRecommendUserBean> circleRecommendUserBeans = new ArrayList<>();
                                for(CircleRecommendUserBean user : circleRecommendUserBeansTemp){
                                    if(0 == user.isfollow){
                                        circleRecommendUserBeans.add(user);
                                    }
                                }

                                // A non-empty result replaces the recommendation block with a
                                // single item in the multi-user layout.
                                if(circleRecommendUserBeans.size() > 0){
                                    //最多显示6个
                                    List<CircleRecommendUserBean> circleRecommendUserBeansACopy = circleRecommendUserBeans.size() > 6 ? circleRecommendUserBeans.subList(0, 6) : circleRecommendUserBeans;

                                    CircleRecommendItemBean circleRecommendItemBean = new CircleRecommendItemBean();
                                    circleRecommendItemBean.recommendUserBeans = circleRecommendUserBeansACopy;
                                    circleRecommendItemBean.layoutId = R.layout.item_circle_recommend_moreuser;
                                    recomUserMuchBean = new CircleRecommendMuchBean();
                                    recomUserMuchBean.list = new ArrayList<>();
                                    recomUserMuchBean.list.add(circleRecommendItemBean);
                                }
                            }
                            // Both the success and the failure callback end the chain with a post
                            // refresh.
                            getTimeLineArticles(true);
                        }

                        @Override
                        public void onFailure(int id, int code, String error){
                            getTimeLineArticles(true);
                        }
                    });
        }
    }

    //设置菜单显示
    public void setMenu(CircleMenuView menu){
        // The menu is injected from outside. Until then the scroll listener returns early and
        // changes no alpha.
        this.menu = menu;
    }

}
