/*
 * Shows, as a paged vertical list, the community articles a user has liked, and keeps that list in
 * step with praise, delete, follow and mark events from an event bus. getUserHomeLikeCard fetches
 * pages of up to 20 through CircleLogicCenter, using lastMaxId, the id of the last article in the
 * previous page, as the cursor; a null cursor means start over. Fetched articles accumulate in
 * circleArticleBeanList, are filtered against ids saved through SetConfigBean, wrapped as
 * CircleRecommendItemBean rows and held in one CircleRecommendMuchBean that the adapter shows. The
 * isloading flag allows one request at a time, and the event handlers edit those rows in place
 * before refreshing the adapter.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleHotArticleBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleRecommendItemBean;
import com.raldazo.icartoon.model.CircleRecommendMuchBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleRecommendUpAdapter;
import com.raldazo.icartoon.ui.circle.AuthorityShareDialog;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.SupportArticleRequest;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the footer's load-more listener, so reaching the end of the list calls onLoadMore.
 */
public class UserHomeLikeCardFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    /**
     * These three views are assigned by UserHomeLikeCardFragment_ViewBinding from the inflated
     * layout and set back to null on unbind.
     */
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    private CircleRecommendUpAdapter circleRecommendAdapter;
    /**
     * Created lazily in getUserHomeLikeCard; doArticlePraise and doArticlePraiseCancel call it
     * directly, so they depend on a load having got past the mUserBean check first.
     */
    private CircleLogicCenter circleLogicCenter;//逻辑处理类
    /**
     * True while a request is in flight; every callback path resets it, including the early return
     * when the activity is finishing.
     */
    private boolean isloading;
    private AuthorityShareDialog circleShareDialog;//权限分享弹框
    /**
     * Paging cursor: null or empty means first page or refresh; after a non-empty page it holds
     * that page's last article id as text, so a page ending with id 9051 sets "9051".
     */
    private String lastMaxId;
    /**
     * All fetched articles across pages, before filtering; the rows in articleMuchBean are rebuilt
     * from it after each page.
     */
    private List<CircleArticleBean> circleArticleBeanList;
    /**
     * The single group handed to the adapter; its list holds the filtered rows, and it is set to
     * null when a refresh returns nothing.
     */
    private CircleRecommendMuchBean articleMuchBean;
    /**
     * mIsSelf turns on the delete controls and the hide-on-unlike handling in
     * handlePraiseCancelSuccess.
     */
    boolean mIsSelf;
    UserBean mUserBean;
    String currentUserId;

    /**
     * Optional view supplied by setMenu; shown at half alpha while the list scrolls and fully
     * opaque when it stops.
     */
    private CircleMenuView menu;


    public UserHomeLikeCardFragment() {
    }

    /**
     * Arguments are held in fields and also kept in the fragment's arguments, so a fragment the
     * system recreates gets them back in initView; getUserHomeLikeCard does nothing while
     * mUserBean or its community_data is null.
     */
    public static UserHomeLikeCardFragment newInstance(boolean isSelf, UserBean userBean, String currentUserId) {
        UserHomeLikeCardFragment userHomeDataFragment = new UserHomeLikeCardFragment();
        userHomeDataFragment.inItParameter(isSelf, userBean, currentUserId);
        Bundle args = new Bundle();
        args.putBoolean("isSelf", isSelf);
        args.putString("userBean", JSON.toJSONString(userBean));
        args.putString("currentUserId", currentUserId);
        userHomeDataFragment.setArguments(args);
        return userHomeDataFragment;
    }

    private void inItParameter(boolean isSelf, UserBean userBean, String currentUserId) {
        mIsSelf = isSelf;
        mUserBean = userBean;
        this.currentUserId = currentUserId;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Restores the arguments only when the fields are empty, as for a fragment the system
        // recreated without newInstance; the user is parsed back from the JSON string stored
        // there.
        if (mUserBean == null && args != null) {
            mIsSelf = args.getBoolean("isSelf");
            mUserBean = JSON.parseObject(args.getString("userBean"), UserBean.class);
            currentUserId = args.getString("currentUserId");
        }
        setContentView(R.layout.fragment_user_home_like_card);
        // On this platform the progress image is enlarged to 88dp square and a custom empty image
        // is used.
        if (PlatformBean.isKmh()) {
            ViewGroup.LayoutParams layoutParams = loadingView.getIvProgress().getLayoutParams();
            layoutParams.width = PhoneHelper.getInstance().dp2Px(88.0f);
            layoutParams.height = PhoneHelper.getInstance().dp2Px(88.0f);
            loadingView.getIvProgress().requestLayout();
            loadingView.setEmptyPic(R.mipmap.icon_kong_box);
            loadingView.setCustomEmptyPic(true);
        }
        // The loading view is registered as the list's empty view, so it covers the list while the
        // adapter holds no rows.
        recyclerViewEmpty.setEmptyView(loadingView);
        LinearLayoutManagerFix linearLayoutManager = new LinearLayoutManagerFix(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewEmpty.setLayoutManager(linearLayoutManager);

        circleRecommendAdapter = new CircleRecommendUpAdapter(recyclerViewEmpty);
        // Comments use the top style; delete controls appear only on the user's own page.
        circleRecommendAdapter.setCurrentCommentStyle(CircleRecommendUpAdapter.COMMENT_STYLE_TOP);
        if (mIsSelf) {
            circleRecommendAdapter.setShowDel(true);
        }
        recyclerViewEmpty.setAdapter(circleRecommendAdapter);

        mFooter.setLoadMoreListener(this);
        mFooter.attachTo(recyclerViewEmpty, false);
        ((SimpleItemAnimator) recyclerViewEmpty.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewEmpty.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
        loadingView.setMessage("木有点过赞");
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry shows progress again and restarts from the first page by clearing lastMaxId.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingView.setProgress(true, false, "");
                lastMaxId = null;
                getUserHomeLikeCard();
            }
        });
        circleRecommendAdapter.setItemCallBack(new CircleRecommendUpAdapter.ItemCallBack() {
            @Override
            public void more(CircleArticleBean model, View view) {
                //处理显示
                showMoreDialog(model);
            }

            @Override
            public void praise(CircleArticleBean model, View view) {
                // Toggles: an article with issupport 1 is unliked, any other value is liked. The
                // request has no callback; the rows change only in handlePraiseSuccess or
                // handlePraiseCancelSuccess when the matching bus event arrives.
                if (1 == model.issupport) {
                    doArticlePraiseCancel(model);
                } else {
                    doArticlePraise(model);
                }
                // Logs the tap with the article id, each topic and each community; topics and
                // stars are iterated without null checks, so both lists must be non-null.
                UmengCircleClickBean clickBean = new UmengCircleClickBean("推荐帖子列表-点赞");
                clickBean.setElementPosition(view);
                clickBean.post_id = (int) model.id;
                List<CircleTopicBean> topics = model.topics;
                for (CircleTopicBean topic : topics) {
                    clickBean.addTopic(topic);
                }
                List<CircleInfoBean> stars = model.stars;
                for (CircleInfoBean star : stars) {
                    clickBean.addCommunity(star);
                }
                UMengHelper.getInstance().onEventCircleClick(clickBean);
            }

            @Override
            public void focus(int position) {
            }
        });
    }


    /**
     * One dialog is reused for every article: created on first use, then refilled with setData
     * each time it is shown.
     */
    private void showMoreDialog(CircleArticleBean circleArticle) {
        if (circleArticle == null) return;

        if (circleShareDialog == null) {
            circleShareDialog = new AuthorityShareDialog(context, null, 0l);
        }
        circleShareDialog.setData(circleArticle);
        circleShareDialog.showBlurringView();
    }

    /**
     * Status 0 cancels the like and doArticlePraise sends 1; both pass the author's useridentifier
     * from the article.
     */
    private void doArticlePraiseCancel(CircleArticleBean circleArticle) {
        SupportArticleRequest supportArticle = new SupportArticleRequest();
        supportArticle.setArticleId(circleArticle.id);
        supportArticle.setStatus(0);
        supportArticle.setUseridentifier(circleArticle.useridentifier);
        circleLogicCenter.supportArticle(supportArticle, null);
    }


    private void doArticlePraise(CircleArticleBean circleArticle) {
        SupportArticleRequest supportArticle = new SupportArticleRequest();
        supportArticle.setArticleId(circleArticle.id);
        supportArticle.setStatus(1);
        supportArticle.setUseridentifier(circleArticle.useridentifier);
        circleLogicCenter.supportArticle(supportArticle, null);
    }


    /**
     * Receives bus Intents on the main thread. The action string is first mapped to a number, with
     * -1 for any unknown action, which the second switch then ignores.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        int action_int = -1;
        switch (action) {
            case "ACTION_COMMUNITY_PRAISE":
                action_int = 0;
                break;
            case "ACTION_COMMUNITY_PRAISE_CANCEL":
                action_int = 1;
                break;
            case "ACTION_DELETE_ARTICLE_SUCCESS":
                action_int = 2;
                break;
            case "ACTION_FOLLOW_CHANGE":
                action_int = 3;
                break;
            case "ACTION_USE_MARK_SUCCESS":
                action_int = 4;
                break;
        }
        switch (action_int) {
            case 0:
                // The first three actions carry the article id in intent_id and are skipped when
                // that extra is absent.
                if (intent.hasExtra("intent_id")) {
                    long articleId = intent.getLongExtra("intent_id", 0);
                    handlePraiseSuccess(articleId);
                }
                break;
            case 1:
                if (intent.hasExtra("intent_id")) {
                    long articleId = intent.getLongExtra("intent_id", 0);
                    handlePraiseCancelSuccess(articleId);
                }
                break;
            case 2:
                if (intent.hasExtra("intent_id")) {
                    long articleId = intent.getLongExtra("intent_id", 0);
                    handleArticleDeleteSuccess(articleId);
                }
                break;
            case 3:
                // A follow change carries the user identifier as an int in intent_id and the new
                // state in intent_type; missing extras give 0 and false.
                int userIdentifier = intent.getIntExtra("intent_id", 0);
                boolean isfollow = intent.getBooleanExtra("intent_type", false);
                handleFollowSuccess(userIdentifier, isfollow);
                break;
            case 4:
                // Mark events read the article id from target_id, defaulting to 0, the color from
                // extra_info and the title from extra_title.
                long articleId = intent.getLongExtra("target_id", 0);
                String title_color = intent.getStringExtra("extra_info");
                String title = intent.getStringExtra("extra_title");
                handleHighLightSuccess(articleId, title_color, title);
                break;
        }

    }

    /**
     * Marks every matching row as supported and adds one to its count, so 12 becomes 13; the
     * adapter is refreshed only when some row matched.
     */
    private void handlePraiseSuccess(long aritcleId) {
        if (articleMuchBean == null || CommunityUtils.isEmpty(articleMuchBean.list)) {
            return;
        }
        boolean isChange = false;
        if (CommunityUtils.isNotEmpty(articleMuchBean.list)) {
            for (int i = 0; i < articleMuchBean.list.size(); i++) {
                CircleRecommendItemBean itemBean = articleMuchBean.list.get(i);
                if (itemBean.circleArticle != null && itemBean.circleArticle.id == aritcleId) {
                    //找到了
                    itemBean.circleArticle.issupport = 1;
                    itemBean.circleArticle.supportnum++;
                    isChange = true;
                }
            }
        }
        if (isChange) {
            circleRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reverses a like on matching rows. On the user's own page an article with status 0 is also
     * flagged hidden and its id saved through SetConfigBean, so later page loads skip it, and a
     * toast is shown.
     */
    private void handlePraiseCancelSuccess(long aritcleId) {
        if (articleMuchBean == null || CommunityUtils.isEmpty(articleMuchBean.list)) {
            return;
        }
        boolean isChange = false;
        if (CommunityUtils.isNotEmpty(articleMuchBean.list)) {
            for (int i = 0; i < articleMuchBean.list.size(); i++) {
                CircleRecommendItemBean itemBean = articleMuchBean.list.get(i);
                if (itemBean.circleArticle != null && itemBean.circleArticle.id == aritcleId) {
                    //找到了
                    itemBean.circleArticle.issupport = 0;
                    itemBean.circleArticle.supportnum--;
                    if (itemBean.circleArticle.status == 0 && mIsSelf) {
                        PhoneHelper.getInstance().show("删除成功");
                        itemBean.circleArticle.isCancelPraiseHide = true;
                        SetConfigBean.putDelMyLikeArticleId(context, aritcleId);
                    }
                    isChange = true;
                }
            }
        }
        // resetStatus runs only after a match, but the adapter is notified either way.
        if (isChange) {
            circleRecommendAdapter.resetStatus();
        }
        circleRecommendAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores ids of zero or less. Matching articles are removed from both the rows and
     * circleArticleBeanList, so the next page load, which rebuilds rows from that list, does not
     * bring them back.
     */
    private void handleArticleDeleteSuccess(long aritcleId) {
        if (aritcleId <= 0l) {
            return;
        } else if (articleMuchBean == null || CommunityUtils.isEmpty(articleMuchBean.list)) {
            return;
        }
        boolean isChange = false;
        Iterator<CircleRecommendItemBean> it = articleMuchBean.list.iterator();
        while (it.hasNext()) {
            CircleRecommendItemBean itemBean = it.next();
            if (itemBean.circleArticle != null && aritcleId == itemBean.circleArticle.id) {
                //找到了
                it.remove();
                isChange = true;
            }
        }
        if (isChange) {
            if (circleArticleBeanList != null) {
                Iterator<CircleArticleBean> articleIt = circleArticleBeanList.iterator();
                while (articleIt.hasNext()) {
                    if (articleIt.next().id == aritcleId) {
                        articleIt.remove();
                    }
                }
            }
            // The adapter gets a fresh one-element list, or an empty one when the last row was
            // removed, which lets the empty view appear.
            List<CircleRecommendMuchBean> articles = new ArrayList<>();
            if (articleMuchBean != null && CommunityUtils.isNotEmpty(articleMuchBean.list)) {
                articles.add(articleMuchBean);
            }
            circleRecommendAdapter.resetStatus();
            circleRecommendAdapter.setList(articles);
        }

    }

    //关注状态变化
    private void handleFollowSuccess(int useridentifier, boolean isfollow) {
        if (articleMuchBean == null || CommunityUtils.isEmpty(articleMuchBean.list)) {
            return;
        }
        boolean isChange = false;
        for (CircleRecommendItemBean itemBean : articleMuchBean.list) {
            if (itemBean.circleArticle != null && itemBean.circleArticle.useridentifier == useridentifier) {
                //改变了关注
                itemBean.circleArticle.isfollow = isfollow ? 1 : 0;
                isChange = true;
            }
        }
        if (isChange) {
            circleRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies the new title color and, when a non-empty title is given, that title with show_title
     * forced to 1; a null or empty title keeps the old one.
     */
    private void handleHighLightSuccess(long aritcleId, String title_color, String title) {
        if (articleMuchBean == null || CommunityUtils.isEmpty(articleMuchBean.list)) {
            return;
        }
        boolean isChange = false;
        for (CircleRecommendItemBean itemBean : articleMuchBean.list) {
            if (itemBean.circleArticle != null && itemBean.circleArticle.id == aritcleId) {
                //改变mark
                if ("333333".equals(title_color)) {
                    title_color = "";
                }
                itemBean.circleArticle.title_color = title_color;
                if (!TextUtils.isEmpty(title)) {
                    itemBean.circleArticle.title = title;
                    itemBean.circleArticle.show_title = 1;
                }
                isChange = true;
            }
        }
        if (isChange) {
            circleRecommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // First load shows progress and starts from the first page.
        loadingView.setProgress(true, false, "");
        lastMaxId = null;
        getUserHomeLikeCard();
    }

    public void onRefresh() {
        // Clearing the cursor makes the next response replace the list instead of appending to it.
        lastMaxId = null;
        getUserHomeLikeCard();
    }

    @Override
    public void onLoadMore() {
        // Keeps lastMaxId, so the request asks for the page after the last loaded article.
        getUserHomeLikeCard();
    }

    public void getUserHomeLikeCard() {
        // Does nothing without a user or community data, or while a request is running; the
        // request passes page size "20", the cursor and the user's authcode.
        if (mUserBean == null || mUserBean.community_data == null) return;
        if (circleLogicCenter == null) {
            circleLogicCenter = new CircleLogicCenter(context);
        }
        if (isloading) {
            return;
        }

        isloading = true;
        circleLogicCenter.getUserLikeArticles(new CircleCallBack() {
            @Override
            public void onSuccess(Object object) {
                // If the activity is gone only the flag is cleared and no views are touched.
                if (context == null || context.isFinishing()) {
                    isloading = false;
                    return;
                }
                loadingView.setProgress(false, false, "");
                CircleHotArticleBean circleHotArticleBeans = null;
                boolean isRefresh = true;
                if (object != null && object instanceof CircleHotArticleBean) {
                    circleHotArticleBeans = (CircleHotArticleBean) object;
                    // Whether this reply is a refresh is decided when it arrives, from lastMaxId
                    // being null or empty at that moment.
                    isRefresh = TextUtils.isEmpty(lastMaxId);
                    if (circleHotArticleBeans != null && CommunityUtils.isNotEmpty(circleHotArticleBeans.list)) {
                        // Created on the first non-empty page, and again after an empty refresh
                        // has set it to null.
                        if (articleMuchBean == null || articleMuchBean.list == null) {
                            articleMuchBean = new CircleRecommendMuchBean();
                            articleMuchBean.list = new ArrayList<>();
                        }
                        // A refresh takes the returned list as the new base; a later page is
                        // appended to it.
                        if (isRefresh) {
                            circleArticleBeanList = circleHotArticleBeans.list;
                        } else {
                            if (circleArticleBeanList == null){
                                circleArticleBeanList = new ArrayList<>();
                            }
                            circleArticleBeanList.addAll(circleHotArticleBeans.list);
                        }
                        // Rows are rebuilt from all accumulated articles each time, skipping saved
                        // removed ids; the row layout depends on the platform.
                        List<CircleRecommendItemBean> all = new ArrayList<>();
                        List<Long> delMyLikeArticleId = SetConfigBean.getDelMyLikeArticleId(context);
                        for (CircleArticleBean circleArticleBean : circleArticleBeanList) {
                            if (delMyLikeArticleId.contains(circleArticleBean.id)) {
                                continue;
                            }
                            CircleRecommendItemBean itemBean = new CircleRecommendItemBean();
                            itemBean.circleArticle = circleArticleBean;
                            itemBean.layoutId = PlatformBean.isMht() ? R.layout.mht_item_circle_articel_up : R.layout.item_circle_articel_up;
                            all.add(itemBean);
                        }
                        if (articleMuchBean != null) {
                            articleMuchBean.list = all;
                        }
                        // The cursor becomes the id of the last article in this reply, taken
                        // before filtering, so removed articles still advance paging.
                        lastMaxId = String.valueOf(circleHotArticleBeans.list.get(circleHotArticleBeans.list.size() - 1).id);
                    } else if (isRefresh) {
                        articleMuchBean = null;
                        circleArticleBeanList = null;
                    }
                    // A refresh resets the adapter with the group, or with nothing; a later page
                    // only notifies, relying on the adapter still holding the same articleMuchBean
                    // whose list was just replaced.
                    if (isRefresh) {
                        List<CircleRecommendMuchBean> articles = new ArrayList<>();
                        if (articleMuchBean != null && CommunityUtils.isNotEmpty(articleMuchBean.list)) {
                            articles.add(articleMuchBean);
                        }
                        circleRecommendAdapter.resetStatus();
                        circleRecommendAdapter.setList(articles);
                    } else {
                        circleRecommendAdapter.notifyDataSetChanged();
                    }
                }
                mFooter.loadMoreComplete();
                // Paging ends when the reply is missing, empty or shorter than 20: a page of 15
                // stops further loads, a full page of 20 allows another.
                mFooter.setNoMore(circleHotArticleBeans == null || CommunityUtils.isEmpty(circleHotArticleBeans.list) || circleHotArticleBeans.list.size() < 20);
                isloading = false;
            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    isloading = false;
                    return;
                }
                // Any failure stops paging and shows the network error on the loading view,
                // whichever page was requested.
                mFooter.loadMoreComplete();
                mFooter.setNoMore(true);
                loadingView.setProgress(false, true, R.string.msg_network_error);
                isloading = false;
            }
        }, context, currentUserId, mUserBean.openid, mUserBean.type, "20", lastMaxId, mUserBean.community_data.authcode);
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true turns on event bus registration for this fragment, which onCanBus needs.
        return true;
    }

    /**
     * May be called at any time; until then the scroll listener returns without changing anything.
     */
    public void setMenu(CircleMenuView menu) {
        this.menu = menu;
    }
}
