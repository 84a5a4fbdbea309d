/*
 * Binds a mixed RecyclerView feed of community rows: search result headers, ad slots, a banner
 * grid, followed-user and recommended-user strips, a recommended-circle tile grid, hot topics and
 * article cards. setView picks a branch by each item's layoutId. Nested RecyclerViews use their
 * tag to mark one-time setup, and they get a new list only when the bound list object changes.
 * Follow, join and leave actions post to the server, then patch the bound model and the view. Ad
 * views are cached in advList and reused by position. While binding, banner comic ids, topic ids
 * and article ids are gathered into three lists that the composer methods join into one string.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.canyinghao.canadapter.much.MuchItemBean;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.BookSearchBean;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleRecommendItemBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RecommendItemBean;
import com.raldazo.icartoon.model.RecommendStarsBean;
import com.raldazo.icartoon.model.RecommendStartsNativeBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.SearchUserBean;
import com.raldazo.icartoon.model.TimeLineCommentBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.listener.ScreenPageListener;
import com.raldazo.icartoon.ui.book.KindSearchCircleActivity;
import com.raldazo.icartoon.ui.book.KindSearchComicActivity;
import com.raldazo.icartoon.ui.book.KindSearchPostActivity;
import com.raldazo.icartoon.ui.book.KindSearchUserActivity;
import com.raldazo.icartoon.ui.circle.CircleAllCircleActivity;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.circle.CircleHotTopicActivity;
import com.raldazo.icartoon.ui.circle.CircleRecommendActivity;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.ExitCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.JoinCircleRequest;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UserBadgeActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.draweetextview.CenterImageSpan;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;
import com.raldazo.icartoon.view.other.CircleOrderPop;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐帖子列表
 */

public class CircleRecommendAdapter extends CanRVMuchAdapter {

    /**
     * Comment block modes read by setArticleContent. COMMENT_STYLE hides both comment blocks.
     * COMMENT_STYLE_TOP shows only the top comment, and only when one exists.
     * COMMENT_STYLE_TOP_COMMON shows the top comment if present, and otherwise the first plain
     * comments.
     */
    public static final int COMMENT_STYLE = 0;
    public static final int COMMENT_STYLE_TOP = 1;
    public static final int COMMENT_STYLE_TOP_COMMON = 2;

    /**
     * Starts at 0, which equals COMMENT_STYLE, so article rows show no comment block until
     * setCurrentCommentStyle picks another mode.
     */
    private int currentCommentStyle;

    /**
     * Header modes. HEADER_STYLE shows avatar, name, level, badges and the follow button.
     * HEADER_STYLE_TIME_DEVICE hides all of these and shows a single time-and-device line instead.
     */
    public static final int HEADER_STYLE = 0;
    public static final int HEADER_STYLE_TIME_DEVICE = 1;
    /**
     * Starts at 0, which equals HEADER_STYLE, the full author header.
     */
    private int currentHeaderStyle;

    /**
     * When true, article rows label a post whose timeLineArticleBean.source_id is 1 or 2 with a
     * circle or topic source text. When false, the source label is hidden for every row.
     */
    private boolean isShowArticleSource = false;

    /**
     * One listener instance is shared: the constructor adds it to this list's scroll listeners,
     * and each nested banner RecommendAdapter receives the same object.
     */
    private ScreenPageListener       screenPageListener = new ScreenPageListener();
    /**
     * Prefix and suffix wrapped around relative image paths. Both stay empty without community
     * data, which leaves the paths unchanged apart from other suffixes.
     */
    private String                   imageDomain = "", imageLimit = "";
    /**
     * Decode size for article thumbnails: screen width by 200dp. Both stay 0 when the constructor
     * finds no community data.
     */
    private int                      screenWidth, imageHeight;
    /**
     * Receives the more and praise taps of article rows. When it is null, a more tap only logs
     * analytics and a praise tap does nothing.
     */
    private CircleRecommendUpAdapter.ItemCallBack callBack;
    private CircleOrderPop circleOrderPop;
    /**
     * sourceId and targetArticleId are passed on whenever an article or its comments are opened.
     * An empty sourceId makes the card tap use the CircleArticleActivity overload that takes
     * neither of them.
     */
    private String sourceId;
    private int targetArticleId;
    /**
     * Set to the recommended-circles root each time that row binds with data, and returned by
     * getGuideView.
     */
    private View guideView;
    /**
     * The image domain, size suffix, sizes and scroll listener are set only when a logged-in user
     * with community data exists. Otherwise the two strings stay empty and the sizes stay 0 for
     * this adapter's life.
     */
    public CircleRecommendAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView);
        // These fields are set only here, so a login after the adapter is built does not change
        // the image domain, suffix or sizes.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
            screenWidth = AutoLayoutConifg.getInstance().getScreenWidth();
            imageHeight = PhoneHelper.getInstance().dp2Px(200);
            // The shared listener is attached only on this path. Without community data the outer
            // list never sends it scroll events, although banner adapters still receive it.
            mRecyclerView.addOnScrollListener(screenPageListener);
        }
    }

    //kindsearch 搜索结果
    private String searchKey = "";
    private String name;
    //KindSearchUserAdapter构造需要
    private BaseActivity mBaseActivity;
    /**
     * Created by setSearchKey and used by joinCircle, exitCircle and the nested
     * KindSearchUserAdapter. It stays null if setSearchKey is never called.
     */
    private CircleLogicCenter mCircleLogicCenter;

    /**
     * Enters search mode. The key drives hightSearchKey and the more links, and baseActivity runs
     * join and leave results on its UI thread. A new CircleLogicCenter is built from mContext on
     * every call.
     */
    public void setSearchKey(String key, BaseActivity baseActivity) {
        searchKey = key;
        this.mBaseActivity = baseActivity;
        this.mCircleLogicCenter = new CircleLogicCenter(mContext);
    }

    public void setName(String name){
        this.name = name;
    }

    /**
     * Adds the source id and target article id, which article rows forward when they open an
     * article or its comments.
     */
    public CircleRecommendAdapter(RecyclerView mRecyclerView,String source,int targetArticleId) {
        this(mRecyclerView);
        sourceId = source;
        this.targetArticleId = targetArticleId;
    }

    /**
     * Takes one of the COMMENT_STYLE constants. Only rows bound after this call use the new value;
     * rows already on screen keep theirs until they are rebound.
     */
    public void setCurrentCommentStyle(int commentStyle) {
        currentCommentStyle = commentStyle;
    }

    /**
     * Takes HEADER_STYLE or HEADER_STYLE_TIME_DEVICE. Any other value is treated like
     * HEADER_STYLE, because setArticleContent only tests for HEADER_STYLE_TIME_DEVICE.
     */
    public void setCurrentHeaderStyle(int headerStyle) {
        currentHeaderStyle = headerStyle;
    }

    public void setIsShowArticleSource(boolean isShowArticleSource) {
        this.isShowArticleSource = isShowArticleSource;
    }

    /**
     * Binds one row by comparing the item's layoutId with each known layout in turn. A layout that
     * matches no branch is left unbound. The whole body runs in one try block, so an exception in
     * any branch is printed and the row keeps whatever was set before it.
     */
    @Override
    protected void setView(CanHolderHelper helper, int position, int viewType, int layoutId, MuchItemBean item) {

        try {
            // Every item is expected to be a CircleRecommendItemBean. Any other type throws
            // ClassCastException here, and the outer catch prints it.
            CircleRecommendItemBean bean = (CircleRecommendItemBean) item;
            if (bean.layoutId == R.layout.item_kind_search_post_header) {//搜索 新标题
                helper.setText(R.id.tv_post, mContext.getString(R.string.search_star_child_title));
            } else if (bean.layoutId == R.layout.item_main_adv) {
                helper.setVisibility(R.id.item_line, View.VISIBLE);
                // Each ad row wraps its item in an OpenAdvBean and fills fl_content, either from
                // the cached ad list or from a new fetch; see addAdv.
                addAdv(new OpenAdvBean(bean), (ViewGroup) helper.getView(R.id.fl_content));
            } else if (bean.layoutId == R.layout.item_circle_recommend_banner) {// 头部banner
                // The whole row collapses when there are no banners. The block below sets up the
                // nested grid only for a non-empty list.
                helper.getConvertView().setVisibility(CommunityUtils.isEmpty(bean.circleBanners) ? View.GONE : View.VISIBLE);
                RecyclerView recyclerView = helper.getView(R.id.recycler_book);
                recyclerView.setFocusable(false);
                if (bean.circleBanners != null && !bean.circleBanners.isEmpty()) {
                    // A null tag marks a nested list that has not been set up yet. Afterwards the
                    // tag holds the bound banner list, so a new list is set and its ids collected.
                    if (recyclerView.getTag() == null) {
                        RecommendAdapter recommendAdapter = new RecommendAdapter(recyclerView, (Activity) mContext, screenPageListener);
                        recommendAdapter.setTitleWhite(false);
                        recommendAdapter.setCircle(true);
                        // The grid has 6 spans. CanSpanSizeLookup is given the adapter and that
                        // span count to size each cell.
                        final GridLayoutManagerFix gridLayoutManager = new GridLayoutManagerFix(mContext, 6);
                        gridLayoutManager.setSpanSizeLookup(new CanSpanSizeLookup(recommendAdapter, gridLayoutManager.getSpanCount()));
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setHasFixedSize(true);
                        // With nested scrolling off, the grid moves with the outer list instead of
                        // scrolling by itself.
                        recyclerView.setNestedScrollingEnabled(false);
                        int rvHorizontalPadding = PhoneHelper.getInstance().dp2Px(12);
                        Utils.addRecommendItemDecoration(recyclerView, recommendAdapter, mContext, recommendAdapter.getAuto_outer_0(), recommendAdapter.getAuto_outer_1(), recommendAdapter.getAuto_outer_2(), rvHorizontalPadding);
                        recyclerView.setAdapter(recommendAdapter);
                    }
                    // Reference comparison: only a different list object triggers setList and id
                    // collection. Rebinding the same list adds no ids again, but a new list object
                    // with the same content does.
                    if (recyclerView.getTag() != bean.circleBanners) {
                        ((RecommendAdapter) recyclerView.getAdapter()).setList(bean.circleBanners);
                        recyclerView.setTag(bean.circleBanners);
                        //Banner composer
                        try {
                            // Each comic id of each banner group is appended without a duplicate
                            // check. A null list inside a group throws and is caught just below,
                            // which keeps the ids added so far.
                            for (MainRecommendBean recommendBean : bean.circleBanners) {
                                for (MainRecommendComicBean cb : recommendBean.list) {
                                    String comicId = cb.comicId;
                                    if (!TextUtils.isEmpty(comicId)) {
                                        bannersComposerArray.add(comicId);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }else if (bean.layoutId == R.layout.item_circle_recommend_followuser) {
                // The two flags pick one of four states. With an article and followed users, only
                // the list shows. With an article and none, the empty-follow hint shows. With no
                // article and followed users, the empty-circle hint shows above the list. With
                // neither, only the empty-follow hint shows.
                boolean isHasFollowUser = bean.myFollowUserBeans != null && bean.myFollowUserBeans.size() > 0;
                if(bean.isHasArticle){
                    helper.setVisibility(R.id.ll_empty_circle,View.GONE);
                    if(isHasFollowUser){
                        helper.setVisibility(R.id.ll_empty_follow_user,View.GONE);
                        helper.setVisibility(R.id.recycler_follow_user, View.VISIBLE);
                    }else {
                        helper.setVisibility(R.id.ll_empty_follow_user,View.VISIBLE);
                        helper.setVisibility(R.id.recycler_follow_user, View.GONE);
                    }
                }else {
                    if(isHasFollowUser){
                        helper.setVisibility(R.id.ll_empty_circle,View.VISIBLE);
                        helper.setVisibility(R.id.ll_empty_follow_user,View.GONE);
                        helper.setVisibility(R.id.recycler_follow_user, View.VISIBLE);
                    }else {
                        helper.setVisibility(R.id.ll_empty_circle,View.GONE);
                        helper.setVisibility(R.id.ll_empty_follow_user,View.VISIBLE);
                        helper.setVisibility(R.id.recycler_follow_user, View.GONE);
                    }
                }

                if(isHasFollowUser){
                    RecyclerView recyclerView = helper.getView(R.id.recycler_follow_user);
                    // A null tag means the strip is being set up for the first time. The two
                    // spacing decorations are added once and the tag is set to true, because
                    // adding them on every bind would stack extra spacing.
                    if(recyclerView.getTag()==null){
                        recyclerView.setLayoutManager(new LinearLayoutManagerFix(mContext, LinearLayoutManager.HORIZONTAL,false));
                        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(16)).newStyle().build());
                        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(8)).build());
                        recyclerView.requestDisallowInterceptTouchEvent(true);
                        recyclerView.setTag(true);
                    }
                    // The adapter is created once per strip. After that it gets a new list only
                    // when the bound list object differs from the one it holds.
                    if(recyclerView.getAdapter() instanceof CircleRecommendFolwUserAdapter){
                        CircleRecommendFolwUserAdapter adapter = (CircleRecommendFolwUserAdapter)recyclerView.getAdapter();
                        if(adapter.getList()!=bean.myFollowUserBeans)
                            adapter.setList(bean.myFollowUserBeans);
                    }else {
                        CircleRecommendFolwUserAdapter adapter = new CircleRecommendFolwUserAdapter(recyclerView);
                        adapter.setList(bean.myFollowUserBeans);
                        recyclerView.setAdapter(adapter);
                    }
                }
            }
            else if (bean.layoutId == R.layout.item_circle_recommend_moreuser) {
                RecyclerView rvMoreUser = helper.getView(R.id.rv_more_user);
                // Same one-time setup as the follow strip, with a single 16dp spacer decoration;
                // the tag keeps it from being added twice.
                if (rvMoreUser.getTag() == null) {
                    rvMoreUser.setLayoutManager(new LinearLayoutManagerFix(mContext, LinearLayoutManager.HORIZONTAL,false));
                    rvMoreUser.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(16)).newStyle().build());
                    rvMoreUser.requestDisallowInterceptTouchEvent(true);
                    rvMoreUser.setTag(true);
                }
                if (rvMoreUser.getAdapter() instanceof CircleRecommendUserUpAdapter) {
                    CircleRecommendUserUpAdapter adapter = (CircleRecommendUserUpAdapter) rvMoreUser.getAdapter();
                    if(adapter.getList()!=bean.recommendUserBeans)
                        adapter.setList(bean.recommendUserBeans);
                } else {
                    CircleRecommendUserUpAdapter adapter = new CircleRecommendUserUpAdapter(rvMoreUser);
                    adapter.setList(bean.recommendUserBeans);
                    rvMoreUser.setAdapter(adapter);
                }

                // The more link opens the recommended-users screen with argument 0. The listener
                // is replaced on every bind.
                helper.getView(R.id.tv_more_user).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CircleRecommendActivity.startActivity(mContext, 0);
                    }
                });

            } else if (bean.layoutId == R.layout.item_circle_recommend_stars) {
                setRecommendStars(helper, bean);

            } else if (bean.layoutId == R.layout.item_circle_recommend_topic_up) {
                helper.getTextView(R.id.tv_hot).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The row collapses when there are no topics. The nested list below is still set
                // up, and is given the empty or null list.
                helper.getConvertView().setVisibility(CommunityUtils.isEmpty(bean.circleTopics) ? View.GONE : View.VISIBLE);

                RecyclerView rvTopics = helper.getView(R.id.rv_topics);
                if (rvTopics.getTag() == null) {
                    rvTopics.setLayoutManager(new LinearLayoutManagerFix(mContext, LinearLayoutManager.HORIZONTAL,false));
                    rvTopics.requestDisallowInterceptTouchEvent(true);
                    rvTopics.setTag(true);
                }
                if (rvTopics.getAdapter() instanceof CircleRecommendTopicsUpAdapter) {
                    CircleRecommendTopicsUpAdapter adapter = (CircleRecommendTopicsUpAdapter) rvTopics.getAdapter();
                    if(adapter.getList()!=bean.circleTopics)
                        adapter.setList(bean.circleTopics);
                } else {
                    CircleRecommendTopicsUpAdapter adapter = new CircleRecommendTopicsUpAdapter(rvTopics);
                    adapter.setList(bean.circleTopics);
                    rvTopics.setAdapter(adapter);
                }

                //Carousel composer when display recommend topic
                if (topicsComposerArray != null && bean.circleTopics != null) {
                    for (CircleTopicBean t : bean.circleTopics) {
                        if (!topicsComposerArray.contains(String.valueOf(t.id)))
                            topicsComposerArray.add(String.valueOf(t.id));
                    }
                }

                // Opens the hot-topic list, then logs a click with the label 更多 and the tapped
                // view's position.
                helper.getView(R.id.tv_topics_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivity(v, mContext, new Intent(mContext, CircleHotTopicActivity.class));

                        UmengCircleClickBean bean = new UmengCircleClickBean("更多");
                        bean.setElementPosition(v);
                        UMengHelper.getInstance().onEventCircleClick(bean);
                    }
                });


            } else if (bean.layoutId == R.layout.item_circle_articel_up) {
                setArticleContent(helper, bean);
            }else if(bean.layoutId == R.layout.view_kind_search_new_header){//搜索 新头部
                // A missing search result leaves the header unbound: setView returns before any
                // section is set.
                if(bean.bookSearchNewBean == null)
                    return;
                // Each section hides itself when its data is empty, so the header shows only the
                // kinds of result that came back.
                setComicData(helper, bean.bookSearchNewBean.comicList);
                setStarData(helper, bean.bookSearchNewBean.starsList);
                setUserData(helper, bean.bookSearchNewBean.searchUserList);
                setStarChildData(helper, bean.bookSearchNewBean.articleSize);
                // The comic spacer shows only when the result holds comics alone; otherwise it is
                // hidden.
                if (bean.bookSearchNewBean.isOnlyComic()) {
                    helper.setVisibility(R.id.space_comic,View.VISIBLE);
                }else {
                    helper.setVisibility(R.id.space_comic,View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds one article card in a fixed order: header, title, text, images, source, circles,
     * comments, counters and click handlers, then records the article id. A null circleArticle
     * hides the card and returns before any of this.
     */
    private void setArticleContent(CanHolderHelper helper, CircleRecommendItemBean circleRecommendItemBean) {

        if (circleRecommendItemBean.circleArticle == null) {
            helper.getConvertView().setVisibility(View.GONE);
            return;
        } else {
            helper.getConvertView().setVisibility(View.VISIBLE);
        }
        try {
            // The font changes share one try block, so a failure is printed and the rest of the
            // card still binds.
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_user_level));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_flow_action));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_user_name));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_article_time));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_article_phone));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_header_article_time));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_header_article_phone));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_article_title));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_article_content));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_article_source));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_article_location));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_location_1));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_location_2));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_location_3));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_god_comment));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_god_comment_praise));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_hot_comment_1));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_hot_comment_2));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_comment_count));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_praise_count));
            Utils.changeFont(mContext, helper.getTextView(R.id.tv_more));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The support-time strip shows only when the server sent a display string, and is hidden
        // otherwise.
        if(!TextUtils.isEmpty(circleRecommendItemBean.circleArticle.support_createtime_show)){
            helper.setVisibility(R.id.ll_support_createtime,View.VISIBLE);
            helper.setText(R.id.tv_support_createtime,circleRecommendItemBean.circleArticle.support_createtime_show);
        }else {
            helper.setVisibility(R.id.ll_support_createtime,View.GONE);
        }
        // Each article may hide its divider line through isHideLine.
        helper.setVisibility(R.id.line,circleRecommendItemBean.circleArticle.isHideLine?View.GONE:View.VISIBLE);
        //Header style
        if(currentHeaderStyle == HEADER_STYLE_TIME_DEVICE){
            helper.setVisibility(R.id.ll_header_time_dev,View.VISIBLE);
            helper.setVisibility(R.id.ll_time_dev,View.GONE);
            helper.setVisibility(R.id.ll_user_info,View.GONE);
            helper.setVisibility(R.id.fl_user_avatar,View.GONE);
            helper.setVisibility(R.id.tv_flow_action,View.GONE);
            helper.setText(R.id.tv_header_article_time,DateHelper.getInstance().getRencentTime(circleRecommendItemBean.circleArticle.createtime));
            helper.setText(R.id.tv_header_article_phone,circleRecommendItemBean.circleArticle.userPhoneName);
        } else {
            helper.setVisibility(R.id.ll_header_time_dev,View.GONE);
            helper.setVisibility(R.id.ll_time_dev,View.VISIBLE);
            helper.setVisibility(R.id.ll_user_info,View.VISIBLE);
            helper.setVisibility(R.id.fl_user_avatar,View.VISIBLE);
            SimpleDraweeView iv_user_avatar = helper.getView(R.id.iv_user_avatar);
            // The avatar URL is built from the author's user id by Utils.replaceHeaderUrl, not
            // taken from a field of the article.
            Utils.setDraweeImage(iv_user_avatar, Utils.replaceHeaderUrl(String.valueOf(circleRecommendItemBean.circleArticle.useridentifier)));//头像
            // The avatar's existing rounding is reused, so only its border colour changes: the VIP
            // colour when isvip is 1, otherwise the line colour. The name colour follows the same
            // test.
            RoundingParams roundingParams = iv_user_avatar.getHierarchy().getRoundingParams();
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
            }
            if (1 == circleRecommendItemBean.circleArticle.isvip) {
                helper.setTextColor(R.id.tv_user_name,App.getInstance().getResources().getColor(R.color.colorPrimary));
                iv_user_avatar.getHierarchy().setRoundingParams(roundingParams.setBorderColor(App.getInstance().getResources().getColor(R.color.colorYellowVip)));
            } else {
                helper.setTextColor(R.id.tv_user_name,App.getInstance().getResources().getColor(R.color.themeBlack3));
                iv_user_avatar.getHierarchy().setRoundingParams(roundingParams.setBorderColor(App.getInstance().getResources().getColor(R.color.colorLine)));
            }
            helper.setText(R.id.tv_user_level,""+circleRecommendItemBean.circleArticle.ulevel);
            //贴子发布者角色
            boolean isShowUserFlag = false;
            SimpleDraweeView iv_user_flag = helper.getView(R.id.iv_user_flag);
            // The role flag shows only when a role image URL exists. The load callback hides it
            // again if the URL turns out not to be valid, but only while mContext and
            // mRecyclerView are still set.
            if (circleRecommendItemBean.circleArticle.roleInfo != null && !TextUtils.isEmpty(circleRecommendItemBean.circleArticle.roleInfo.role_img_url)) {
                isShowUserFlag = true;
                iv_user_flag.setVisibility(View.VISIBLE);
                int width = PhoneHelper.getInstance().dp2Px(30);
                int height = PhoneHelper.getInstance().dp2Px(16);
                String image = circleRecommendItemBean.circleArticle.roleInfo.role_img_url;
                Utils.setDraweeImage(iv_user_flag, image, width, height, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean isUrlCorrect) {
                        if (mContext != null && mRecyclerView != null && !isUrlCorrect) {
                            iv_user_flag.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                iv_user_flag.setVisibility(View.GONE);
            }
            //用户勋章
            int badgeNum = 0;
            // badgeNum counts the author's worn badges. All four badge slots are hidden first, so
            // a recycled row never keeps badges from another article; only the first four badges
            // are drawn.
            if (circleRecommendItemBean.circleArticle.circleUserBadge != null && !Utils.isEmpty(circleRecommendItemBean.circleArticle.circleUserBadge.list)) {
                badgeNum = circleRecommendItemBean.circleArticle.circleUserBadge.list.size();
            }
            // A tap on the badge strip sends a logged-out user to login with request code 101. A
            // logged-in user goes to the author's badge screen with the id, checked name and
            // avatar URL.
            View.OnClickListener userInfoClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBean loginUser = App.getInstance().getUserBean();
                    if (loginUser == null) {
                        Utils.startActivityForResult(v, mContext, new Intent(mContext, LoginAccountUpActivity.class), 101);
                        return;
                    }
                    UserBadgeActivity.startActivity(mContext, "" + circleRecommendItemBean.circleArticle.useridentifier,
                            CommunityUtils.checkUserName(circleRecommendItemBean.circleArticle.username),
                            Utils.replaceHeaderUrl(String.valueOf(circleRecommendItemBean.circleArticle.useridentifier)), loginUser);
                }
            };
            helper.getView(R.id.ll_user_badge).setOnClickListener(userInfoClick);
            helper.setVisibility(R.id.fl_user_badge1, View.GONE);
            helper.setVisibility(R.id.fl_user_badge2, View.GONE);
            helper.setVisibility(R.id.fl_user_badge3, View.GONE);
            helper.setVisibility(R.id.fl_user_badge4, View.GONE);
            if (badgeNum >= 1) {
                UserWearBadgeBean.ListBean data = circleRecommendItemBean.circleArticle.circleUserBadge.list.get(0);
                helper.setVisibility(R.id.fl_user_badge1, View.VISIBLE);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_user_badge1), data.badge_image);
            }
            if (badgeNum >= 2) {
                UserWearBadgeBean.ListBean data = circleRecommendItemBean.circleArticle.circleUserBadge.list.get(1);
                helper.setVisibility(R.id.fl_user_badge2, View.VISIBLE);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_user_badge2), data.badge_image);
            }
            if (badgeNum >= 3) {
                UserWearBadgeBean.ListBean data = circleRecommendItemBean.circleArticle.circleUserBadge.list.get(2);
                helper.setVisibility(R.id.fl_user_badge3, View.VISIBLE);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_user_badge3), data.badge_image);
            }
            if (badgeNum >= 4) {
                UserWearBadgeBean.ListBean data = circleRecommendItemBean.circleArticle.circleUserBadge.list.get(3);
                helper.setVisibility(R.id.fl_user_badge4, View.VISIBLE);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_user_badge4), data.badge_image);
            }
            //关注按钮
            TextView tvFlowAction = helper.getTextView(R.id.tv_flow_action);
            tvFlowAction.setVisibility(View.VISIBLE);
            // isCurtfollowAct marks a follow change made in this session, and then the button
            // reflects isfollow both ways. Without it, the button always shows the follow style
            // and is INVISIBLE, keeping its space, when the server says the author is already
            // followed.
            if (circleRecommendItemBean.circleArticle.isCurtfollowAct) {//本地修改了关注状态
                if (circleRecommendItemBean.circleArticle.isfollow == 0) {
                    tvFlowAction.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                    tvFlowAction.setBackgroundResource(R.mipmap.icon_flow_bg_zhai);
                    tvFlowAction.setText(R.string.my_follow_status);
                } else {
                    tvFlowAction.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                    tvFlowAction.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
                    tvFlowAction.setText(R.string.my_follow_already);
                }
            } else {
                tvFlowAction.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                tvFlowAction.setBackgroundResource(R.mipmap.icon_flow_bg_zhai);
                tvFlowAction.setText(R.string.my_follow_status);
                tvFlowAction.setVisibility(circleRecommendItemBean.circleArticle.isfollow == 0 ? View.VISIBLE : View.INVISIBLE);
            }

            // Starts the follow or unfollow flow, then logs the click with the post id and every
            // topic and circle attached to the article.
            tvFlowAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followUserAction(tvFlowAction, circleRecommendItemBean.circleArticle.useridentifier, circleRecommendItemBean.circleArticle);
                    UmengCircleClickBean bean = new UmengCircleClickBean("关注");
                    bean.setElementPosition(v);
                    bean.post_id = (int) circleRecommendItemBean.circleArticle.id;
                    for (CircleTopicBean topic : circleRecommendItemBean.circleArticle.topics) {
                        bean.addTopic(topic);
                    }
                    for (CircleInfoBean star : circleRecommendItemBean.circleArticle.stars) {
                        bean.addCommunity(star);
                    }
                    UMengHelper.getInstance().onEventCircleClick(bean);
                }
            });

            // A blank username is replaced on the model itself with User_ and the user id, so
            // later reads of the bean see the filled-in name.
            if (TextUtils.isEmpty(circleRecommendItemBean.circleArticle.username)) {
                circleRecommendItemBean.circleArticle.username = "User_" + circleRecommendItemBean.circleArticle.useridentifier;
            }
            //名字
            int maxNameWidth = isShowUserFlag ? 0 : PhoneHelper.getInstance().dp2Px(30);//移除标识后 恢复留出的宽
            String userName = CommunityUtils.checkUserName(circleRecommendItemBean.circleArticle.username);

            switch (badgeNum) {
                case 4:
                    maxNameWidth += PhoneHelper.getInstance().dp2Px(56);
                    break;
                case 3:
                    maxNameWidth += PhoneHelper.getInstance().dp2Px(82);
                    break;
                case 2:
                    maxNameWidth += PhoneHelper.getInstance().dp2Px(108);
                    break;
                case 1:
                    maxNameWidth += PhoneHelper.getInstance().dp2Px(134);
                    break;
                case 0:
                    maxNameWidth += PhoneHelper.getInstance().dp2Px(164);
                    break;
            }
            TextView user_name = helper.getTextView(R.id.tv_user_name);
            user_name.setMaxWidth(maxNameWidth);
            user_name.setText(userName);
            //时间机型
            helper.setText(R.id.tv_article_time,DateHelper.getInstance().getRencentTime(circleRecommendItemBean.circleArticle.createtime));
            helper.setText(R.id.tv_article_phone,circleRecommendItemBean.circleArticle.userPhoneName);
        }
        //置顶或者加精或者有标题时，显示标题
        boolean isTopDisplay = circleRecommendItemBean.circleArticle.istop == 1;
        boolean isEliteDisplay = circleRecommendItemBean.circleArticle.iselite == 1;
        boolean isTitleDisplay = (!TextUtils.isEmpty(circleRecommendItemBean.circleArticle.title)) && (circleRecommendItemBean.circleArticle.show_title != 0);
        helper.setVisibility(R.id.ll_article_title,(isTopDisplay||isEliteDisplay||isTitleDisplay)?View.VISIBLE:View.GONE);
        helper.setVisibility(R.id.tv_article_flag_top,View.GONE);
        helper.setVisibility(R.id.tv_article_flag_elite,View.GONE);
        helper.setVisibility(R.id.tv_article_title,(isTopDisplay||isEliteDisplay||isTitleDisplay)?View.VISIBLE:View.GONE);
        if(isTitleDisplay || isTopDisplay || isEliteDisplay){
            int titleColor = App.getInstance().getResources().getColor(R.color.themeBlack3);
            // title_color is a hex string without the leading hash. An unparsable value throws
            // IllegalArgumentException, which is printed, and the default themeBlack3 is kept.
            try {
                if(!TextUtils.isEmpty(circleRecommendItemBean.circleArticle.title_color)) {
                    titleColor = Color.parseColor("#"+circleRecommendItemBean.circleArticle.title_color);
                }
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
            helper.setTextColor(R.id.tv_article_title,titleColor);
            // Tags and title are built into one spannable first, and search-key matches are then
            // coloured on top of it.
            helper.setText(R.id.tv_article_title,hightSearchKey(addTopEliteToTitle(isTopDisplay,isEliteDisplay,isTitleDisplay,circleRecommendItemBean.circleArticle.title)));
        }
        //字符内容
        TextView tvArticleContent = helper.getTextView(R.id.tv_article_content);
        // CustomLinkMovementMethod lets clickable spans inside the content respond to taps.
        tvArticleContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
        // Highlight spans are added onto the article's own content object.
        tvArticleContent.setText(hightSearchKey(circleRecommendItemBean.circleArticle.contentSpan));
        tvArticleContent.setVisibility(TextUtils.isEmpty(circleRecommendItemBean.circleArticle.contentSpan)?View.GONE:View.VISIBLE);

        //图片
        int imageCount = CommunityUtils.isEmpty(circleRecommendItemBean.circleArticle.imageList) ? 0 : circleRecommendItemBean.circleArticle.imageList.size();
        final ArrayList<String> list = new ArrayList<>();
        final ArrayList<String> listResize = new ArrayList<>();
        if (imageCount > 0) {
            for (String image : circleRecommendItemBean.circleArticle.imageList) {
                list.add(getImageUrl(image));
                listResize.add(getImageUrlResize(image));
            }
        }
        // The layout is chosen by count. Zero hides the image area, and 1 and 2 use their own
        // rows. Three or more fall through default into the three-tile row, which draws only the
        // first three while the preview still receives every image.
        switch (imageCount) {
            case 0://无图
                helper.setVisibility(R.id.fl_image_style, View.GONE);
                break;
            case 1://一图
                helper.setVisibility(R.id.fl_image_style, View.VISIBLE);
                helper.setVisibility(R.id.iv_image_style1_1, View.VISIBLE);
                helper.setVisibility(R.id.ll_image_style2, View.GONE);
                helper.setVisibility(R.id.ll_image_style3, View.GONE);

                SimpleDraweeView iv_image_style1_1 = (SimpleDraweeView) helper.getView(R.id.iv_image_style1_1);
                // Thumbnails are decoded at screenWidth by imageHeight whatever the tile's real
                // size; both are 0 when the constructor found no community data.
                Utils.setDraweeImage(iv_image_style1_1, listResize.get(0), screenWidth, imageHeight);
                iv_image_style1_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", list)
                                .putExtra("POSITION_KEY", 0)
                        );
                    }
                });
                break;
            case 2://二图
                helper.setVisibility(R.id.fl_image_style, View.VISIBLE);
                helper.setVisibility(R.id.iv_image_style1_1, View.GONE);
                helper.setVisibility(R.id.ll_image_style2, View.VISIBLE);
                helper.setVisibility(R.id.ll_image_style3, View.GONE);

                SimpleDraweeView iv_image_style2_1 = (SimpleDraweeView) helper.getView(R.id.iv_image_style2_1);
                SimpleDraweeView iv_image_style2_2 = (SimpleDraweeView) helper.getView(R.id.iv_image_style2_2);
                Utils.setDraweeImage(iv_image_style2_1, listResize.get(0), screenWidth, imageHeight);
                iv_image_style2_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", list)
                                .putExtra("POSITION_KEY", 0)
                        );
                    }
                });
                Utils.setDraweeImage(iv_image_style2_2, listResize.get(1), screenWidth, imageHeight);
                iv_image_style2_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", list)
                                .putExtra("POSITION_KEY", 1)
                        );
                    }
                });
                break;
            default:
            case 3://三图
                helper.setVisibility(R.id.fl_image_style, View.VISIBLE);
                helper.setVisibility(R.id.iv_image_style1_1, View.GONE);
                helper.setVisibility(R.id.ll_image_style2, View.GONE);
                helper.setVisibility(R.id.ll_image_style3, View.VISIBLE);

                SimpleDraweeView iv_image_style3_1 = (SimpleDraweeView) helper.getView(R.id.iv_image_style3_1);
                SimpleDraweeView iv_image_style3_2 = (SimpleDraweeView) helper.getView(R.id.iv_image_style3_2);
                SimpleDraweeView iv_image_style3_3 = (SimpleDraweeView) helper.getView(R.id.iv_image_style3_3);
                Utils.setDraweeImage(iv_image_style3_1, listResize.get(0), screenWidth, imageHeight);
                iv_image_style3_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", list)
                                .putExtra("POSITION_KEY", 0)
                        );
                    }
                });
                Utils.setDraweeImage(iv_image_style3_2, listResize.get(1), screenWidth, imageHeight);
                iv_image_style3_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", list)
                                .putExtra("POSITION_KEY", 1)
                        );
                    }
                });
                Utils.setDraweeImage(iv_image_style3_3, listResize.get(2), screenWidth, imageHeight);
                iv_image_style3_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", list)
                                .putExtra("POSITION_KEY", 2)
                        );
                    }
                });
                break;
        }

        //post  source
        if(isShowArticleSource){
            boolean isFromCircle = circleRecommendItemBean.timeLineArticleBean != null && circleRecommendItemBean.timeLineArticleBean.source_id == 1;
            boolean isFroumTopic = circleRecommendItemBean.timeLineArticleBean != null && circleRecommendItemBean.timeLineArticleBean.source_id == 2;
            if(isFromCircle){
                helper.setVisibility(R.id.tv_article_source,View.VISIBLE);
                helper.setText(R.id.tv_article_source,R.string.article_source_id_circle);
            }else if(isFroumTopic){
                helper.setVisibility(R.id.tv_article_source,View.VISIBLE);
                helper.setText(R.id.tv_article_source,R.string.article_source_id_topic);
            }else{
                helper.setVisibility(R.id.tv_article_source,View.GONE);
            }
        }else{
            helper.setVisibility(R.id.tv_article_source,View.GONE);
        }

        // The location label is hidden when the article has no location text.
        helper.setText(R.id.tv_article_location,circleRecommendItemBean.circleArticle.location);
        helper.setVisibility(R.id.tv_article_location,TextUtils.isEmpty(circleRecommendItemBean.circleArticle.location)?View.GONE:View.VISIBLE);

        //循环设置
        helper.setVisibility(R.id.tv_location_1,View.GONE);
        helper.setVisibility(R.id.tv_location_2,View.GONE);
        helper.setVisibility(R.id.tv_location_3,View.GONE);
        if(CommunityUtils.isNotEmpty(circleRecommendItemBean.circleArticle.stars)){//圈子
            helper.setVisibility(R.id.ll_location,View.VISIBLE);
            int count = circleRecommendItemBean.circleArticle.stars.size();
            if(count>=1){
                final CircleInfoBean circleInfoBean = circleRecommendItemBean.circleArticle.stars.get(0);
                helper.setVisibility(R.id.tv_location_1,View.VISIBLE);
                helper.setText(R.id.tv_location_1,circleInfoBean.name);
                helper.getView(R.id.tv_location_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext,circleInfoBean.id);

                        UmengCircleClickBean bean = new UmengCircleClickBean(circleInfoBean.name+"圈子");
                        bean.setElementPosition(v);
                        bean.post_id = (int) circleRecommendItemBean.circleArticle.id;
                        bean.community_name = circleInfoBean.name;
                        UMengHelper.getInstance().onEventCircleClick(bean);
                    }
                });
            }
            if(count>=2){
                final CircleInfoBean circleInfoBean = circleRecommendItemBean.circleArticle.stars.get(1);
                helper.setVisibility(R.id.tv_location_2,View.VISIBLE);
                helper.setText(R.id.tv_location_2,circleInfoBean.name);
                helper.getView(R.id.tv_location_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext,circleInfoBean.id);

                        UmengCircleClickBean bean = new UmengCircleClickBean(circleInfoBean.name+"圈子");
                        bean.setElementPosition(v);
                        bean.post_id = (int) circleRecommendItemBean.circleArticle.id;
                        bean.community_name = circleInfoBean.name;
                        UMengHelper.getInstance().onEventCircleClick(bean);
                    }
                });
            }
            if(count>=3){
                final CircleInfoBean circleInfoBean = circleRecommendItemBean.circleArticle.stars.get(2);
                helper.setVisibility(R.id.tv_location_3,View.VISIBLE);
                helper.setText(R.id.tv_location_3,circleInfoBean.name);
                helper.getView(R.id.tv_location_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext,circleInfoBean.id);

                        UmengCircleClickBean bean = new UmengCircleClickBean(circleInfoBean.name+"圈子");
                        bean.setElementPosition(v);
                        bean.post_id = (int) circleRecommendItemBean.circleArticle.id;
                        bean.community_name = circleInfoBean.name;
                        UMengHelper.getInstance().onEventCircleClick(bean);
                    }
                });
            }
        }else{
            helper.setVisibility(R.id.ll_location,View.GONE);
        }

        //评论
        if (CommunityUtils.isEmpty(circleRecommendItemBean.circleArticle.comments)) {
            helper.setVisibility(R.id.rl_god_comment, View.GONE);
            helper.setVisibility(R.id.ll_hot_comment, View.GONE);
        } else {
            // shownCommentStyle records what was actually made visible, which can differ from
            // currentCommentStyle. TOP_COMMON falls back to plain comments when topComment is
            // null, and TOP falls back to none.
            int shownCommentStyle = COMMENT_STYLE;//无评论
            switch (currentCommentStyle) {
                case COMMENT_STYLE://无评论
                    helper.setVisibility(R.id.rl_god_comment, View.GONE);
                    helper.setVisibility(R.id.ll_hot_comment, View.GONE);
                    shownCommentStyle = COMMENT_STYLE;
                    break;
                case COMMENT_STYLE_TOP_COMMON:
                    if (circleRecommendItemBean.circleArticle.topComment == null) {
                        shownCommentStyle = COMMENT_STYLE_TOP_COMMON;//非大神评论
                        helper.setVisibility(R.id.rl_god_comment, View.GONE);
                        helper.setVisibility(R.id.ll_hot_comment, View.VISIBLE);
                    } else {
                        shownCommentStyle = COMMENT_STYLE_TOP;//大神评论
                        helper.setVisibility(R.id.rl_god_comment, View.VISIBLE);
                        helper.setVisibility(R.id.ll_hot_comment, View.GONE);
                    }
                    break;
                case COMMENT_STYLE_TOP:
                    //大神评论
                    if (circleRecommendItemBean.circleArticle.topComment == null) {
                        shownCommentStyle = COMMENT_STYLE;//无评论
                        helper.setVisibility(R.id.rl_god_comment, View.GONE);
                        helper.setVisibility(R.id.ll_hot_comment, View.GONE);
                    } else {
                        shownCommentStyle = COMMENT_STYLE_TOP;//大神评论
                        helper.setVisibility(R.id.rl_god_comment, View.VISIBLE);
                        helper.setVisibility(R.id.ll_hot_comment, View.GONE);
                    }
                    break;
            }
            //大神评论
            if (shownCommentStyle == COMMENT_STYLE_TOP) {
                // The top comment shows its text, its like count and the first of its images
                // through setCommentImage.
                TimeLineCommentBean commentBean = circleRecommendItemBean.circleArticle.topComment;
                helper.setText(R.id.tv_god_comment,commentBean.contentSpan);
                helper.setText(R.id.tv_god_comment_praise,""+commentBean.supportcount);
                setCommentImage(helper.getView(R.id.iv_god_comment_style),commentBean);
            } else if (shownCommentStyle == COMMENT_STYLE_TOP_COMMON) {//非大神评论
                // Up to the first two comments are shown as text, each with LinkMovementMethod so
                // its spans can be tapped. A third or later comment only reveals the more hint.
                helper.setVisibility(R.id.tv_hot_comment_1, View.GONE);
                helper.setVisibility(R.id.tv_hot_comment_2, View.GONE);
                helper.setVisibility(R.id.tv_hot_comment_more, View.GONE);
                if (circleRecommendItemBean.circleArticle.comments.size() >= 1) {
                    helper.setVisibility(R.id.tv_hot_comment_1, View.VISIBLE);
                    TimeLineCommentBean commentBean = circleRecommendItemBean.circleArticle.comments.get(0);
                    helper.setText(R.id.tv_hot_comment_1,commentBean.contentSpan);
                    helper.getTextView(R.id.tv_hot_comment_1).setMovementMethod(LinkMovementMethod.getInstance());
                }
                if (circleRecommendItemBean.circleArticle.comments.size() >= 2) {
                    helper.setVisibility(R.id.tv_hot_comment_2, View.VISIBLE);
                    TimeLineCommentBean commentBean = circleRecommendItemBean.circleArticle.comments.get(1);
                    helper.setText(R.id.tv_hot_comment_2,commentBean.contentSpan);
                    helper.getTextView(R.id.tv_hot_comment_2).setMovementMethod(LinkMovementMethod.getInstance());
                }
                if (circleRecommendItemBean.circleArticle.comments.size() >= 3) {
                    helper.setVisibility(R.id.tv_hot_comment_more, View.VISIBLE);
                }
            }
            // Both comment blocks open the article through startActivityToRecommend, with the
            // source and target ids this adapter was given.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    CircleArticleActivity.startActivityToRecommend(mContext, circleRecommendItemBean.circleArticle.id,sourceId,targetArticleId);
                }
            };
            helper.getView(R.id.rl_god_comment).setOnClickListener(onClickListener);
            helper.getView(R.id.ll_hot_comment).setOnClickListener(onClickListener);
        }

        // A zero count shows the word label in place of a number. Other counts are formatted by
        // Utils.getStringByLongNumber.
        helper.setText(R.id.tv_comment_count,circleRecommendItemBean.circleArticle.replynum == 0 ? "评论" : Utils.getStringByLongNumber(circleRecommendItemBean.circleArticle.replynum));
        helper.setText(R.id.tv_praise_count,circleRecommendItemBean.circleArticle.supportnum == 0 ? "赞" : Utils.getStringByLongNumber(circleRecommendItemBean.circleArticle.supportnum));
        // The like icon and the count colour both depend on issupport being 1.
        helper.getImageView(R.id.iv_praise).setImageResource( 1 == circleRecommendItemBean.circleArticle.issupport ? R.mipmap.icon_pinglun_yidianzan_m : R.mipmap.icon_pinglun_weidianzan_m);
        int thumpNumberColor = circleRecommendItemBean.circleArticle.issupport == 1 ? App.getInstance().getResources().getColor(R.color.colorPrimary) : App.getInstance().getResources().getColor(R.color.themeBlack9);
        helper.setTextColor(R.id.tv_praise_count,thumpNumberColor);
        // Logs the click first, then hands the article and the tapped view to callBack.more.
        // Without a callback, only the log happens.
        helper.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UmengCircleClickBean bean = new UmengCircleClickBean("更多");
                bean.setElementPosition(v);
                bean.post_id = (int) circleRecommendItemBean.circleArticle.id;
                for (CircleTopicBean topic : circleRecommendItemBean.circleArticle.topics) {
                    bean.addTopic(topic);
                }
                for (CircleInfoBean star : circleRecommendItemBean.circleArticle.stars) {
                    bean.addCommunity(star);
                }
                UMengHelper.getInstance().onEventCircleClick(bean);

                if (callBack == null)
                    return;
                callBack.more(circleRecommendItemBean.circleArticle, v);
            }
        });
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                CircleArticleActivity.startActivityToRecommend(mContext, circleRecommendItemBean.circleArticle.id,sourceId,targetArticleId);
                UmengCircleClickBean bean = new UmengCircleClickBean("推荐帖子列表-评论");
                bean.setElementPosition(v);
                bean.post_id = (int) circleRecommendItemBean.circleArticle.id;
                for (CircleTopicBean topic : circleRecommendItemBean.circleArticle.topics) {
                    bean.addTopic(topic);
                }
                for (CircleInfoBean star : circleRecommendItemBean.circleArticle.stars) {
                    bean.addCommunity(star);
                }
                UMengHelper.getInstance().onEventCircleClick(bean);
            }
        });
        // Liking is left entirely to callBack.praise; without a callback the tap does nothing.
        helper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (callBack == null)
                    return;
                callBack.praise(circleRecommendItemBean.circleArticle, v);
            }
        });

        helper.getView(R.id.rl_user_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext,String.valueOf(circleRecommendItemBean.circleArticle.useridentifier));

            }
        });

        // Set on the content text as well as on the whole card, since a TextView with a movement
        // method handles its own touches. An empty sourceId opens the article without source and
        // target ids.
        View.OnClickListener detailClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if(TextUtils.isEmpty(sourceId)){
                    CircleArticleActivity.startActivity(mContext, circleRecommendItemBean.circleArticle.id,false);
                }else {
                    CircleArticleActivity.startActivity(mContext, circleRecommendItemBean.circleArticle.id,false,sourceId,targetArticleId);
                }
            }
        };

        tvArticleContent.setOnClickListener(detailClick);
        helper.getConvertView().setOnClickListener(detailClick);

        // circlesComposerArray receives this article's id, not a circle id. The contains check
        // keeps each article once however often the card is rebound.
        if(circlesComposerArray != null && !circlesComposerArray.contains(String.valueOf(circleRecommendItemBean.circleArticle.id))){
            circlesComposerArray.add(String.valueOf(circleRecommendItemBean.circleArticle.id));
        }

    }

    /**
     * Keeps the path up to and including the first "jpg", dropping anything after it, then wraps
     * it in the community image domain and size suffix. For example, "p/1.jpg?v=2" becomes
     * imageDomain + "p/1.jpg" + imageLimit. A path without "jpg" is used whole.
     */
    private String getImageUrl(String image) {
        int index = image.indexOf("jpg");
        String path = index < 0 ? image : image.substring(0, index + 3);
        return imageDomain + path + imageLimit;
    }

    /**
     * Uses the same trimming as getImageUrl but ends with Constants.low_webp in place of
     * imageLimit. Article cards draw these URLs, while the preview screen gets the getImageUrl
     * ones.
     */
    private String getImageUrlResize(String image) {
        int index = image.indexOf("jpg");
        String path = index < 0 ? image : image.substring(0, index + 3);
        return imageDomain + path + Constants.low_webp;
    }

    /**
     * Chooses the action from the bound isfollow: 0 follows at once, and any other value asks for
     * confirmation first. The dialog needs a BaseActivity context, so elsewhere an unfollow tap
     * does nothing. PlatformBean.isKmh only changes the wording and buttons.
     */
    private void followUserAction(TextView textView, int userid, CircleArticleBean object) {
        if (object.isfollow == 0) {
            followUSer(textView, userid, object, true);
        } else {
            if (mContext instanceof BaseActivity) {
                if (PlatformBean.isKmh()) {
                    new CustomDialog.Builder((BaseActivity) mContext)
                            .setMessage(mContext.getString(R.string.msg_cancel_follow))
                            .setPositiveButtonTextColor(mContext.getResources().getColor(R.color.colorBlack3))
                            .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence options, boolean[] isCheckeds) {
                                    followUSer(textView, userid, object, false);//取消关注
                                }
                            })
                            .setNegativeButton(R.string.user_info_think_more, true, null).show();

                } else {
                    new CustomDialog.Builder((BaseActivity) mContext).setMessage(mContext.getString(R.string.cancel_follow))
                            .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence options, boolean[] isCheckeds) {
                                    followUSer(textView, userid, object, false);//取消关注
                                }
                            })
                            .setNegativeButton(R.string.opr_cancel, true, null).show();
                }
            }
        }
    }

    /**
     * Posts a follow or unfollow request for userid. With no logged-in user nothing is sent, and a
     * device-type account is sent to the login screen with request code 101 instead. A reply is
     * ignored once mContext or mRecyclerView is null; otherwise it goes to response, and a failure
     * shows the network error toast.
     */
    private void followUSer(TextView textView, int userid, CircleArticleBean articleBean, boolean follow) {
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        String action = follow ? "add" : "del";

        if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, mContext, 101);//提示绑定（不登录，无法关注）
            return;
        }
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        // The action string picks the endpoint: add uses adduserfans and del uses deluserfans.
        if ("add".equals(action)) {//关注
            canOkHttp.url(Utils.getInterfaceApi("adduserfans"));
        } else if ("del".equals(action)) {//取消
            canOkHttp.url(Utils.getInterfaceApi("deluserfans"));
        }
        // The request carries the account type, action, openid, the caller's own uid and the
        // target userid, posted with cache type 0 and tagged with mContext.
        canOkHttp.add("type", userBean.type)
                .add("action", action)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("userid", String.valueOf(userid))
                .setTag(mContext).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (mContext == null || mRecyclerView == null)
                            return;

                        response(response, userid, userBean, textView, articleBean, follow);
                    }

                    @Override
                    public void onFailure(int statusCode, int status, String msg) {
                        if (mContext == null || mRecyclerView == null)
                            return;
                        super.onFailure(statusCode, status, msg);
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });

    }

    /**
     * Turns the server reply into model and view changes. An unparsable reply does nothing. A
     * message containing the blocked-by-user text shows im_add_fail and stops. A non-zero status
     * is shown as an error, unless its message contains the msg_focused text, in which case it is
     * handled like success.
     */
    private void response(Object response, int userid, UserBean userBean, TextView textView, CircleArticleBean articleBean, boolean follow) {
        ResultBean object = Utils.getResultBean(response);

        if (object == null)
            return;

        if (object != null && !TextUtils.isEmpty(object.msg) && object.msg.contains(mContext.getString(R.string.im_bean_black))) {//被对方拉黑
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }

        if (object.status != 0 && (TextUtils.isEmpty(object.msg) || !object.msg.contains(mContext.getString(R.string.msg_focused)))) {
            PhoneHelper.getInstance().show(object.msg);

        } else {

            // The follow task is triggered only for a follow, not an unfollow, and only from a
            // BaseActivity context.
            if (mContext instanceof BaseActivity && follow)
                UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext, TaskTriggerType.FOLLOW_USER, String.valueOf(userid));

            // The cached IM message state for this user is updated on both follow and unfollow.
            ImNativeMsgHelper.getInstance().updateNativeMsgActionState(userid, false, null);

            if (!follow) {
                PhoneHelper.getInstance().show("取消关注成功");
            }
            // The bean's isfollow and isCurtfollowAct are set before the button is restyled, so a
            // later rebind of this row shows the same state.
            articleBean.isfollow = follow ? 1 : 0;
            articleBean.isCurtfollowAct = true;

            if (articleBean.isfollow == 0) {
                textView.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                textView.setBackgroundResource(R.mipmap.icon_flow_bg_zhai);
                textView.setText(R.string.my_follow_status);
            } else {
                textView.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                textView.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
                textView.setText(R.string.my_follow_already);
            }

            // After RxTimerUtil's 1100 delay, an ACTION_FOLLOW_CHANGE Intent carrying the user id
            // and the new follow flag is posted on the default EventBus, so other screens learn of
            // the change after this row has updated itself.
            RxTimerUtil.getInstance().timer(1100, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                    intent.putExtra("intent_id", userid);
                    intent.putExtra("intent_type", follow);
                    EventBus.getDefault().post(intent);
                }
            });
        }
    }

    /**
     * Takes CircleRecommendUpAdapter's ItemCallBack type, which is a separate interface from the
     * nested ItemCallBack declared below.
     */
    public void setItemCallBack(CircleRecommendUpAdapter.ItemCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ItemCallBack {

        void more(CircleArticleBean object, View v);

        void praise(CircleArticleBean object, View v);

        void focus(int position);

    }

    /**
     * Cache of ad objects from earlier fetches, shared by every ad row. It is raw-typed because it
     * holds whatever the SDK callback returned. Null or empty means the next ad row fetches again.
     */
    private List advList;

    /**
     * 销毁广告view并回收空间
     */
    public void reSet() {
        try {
            if (advList != null && !advList.isEmpty()) {
                // Only NativeExpressADView entries are detached from their parent and destroyed;
                // other objects are just dropped along with the list.
                for (Object object : advList) {
                    if (object instanceof NativeExpressADView) {
                        NativeExpressADView nativeExpressADView = (NativeExpressADView) object;
                        if (nativeExpressADView.getParent() != null) {
                            ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
                        }
                        nativeExpressADView.destroy();
                    }
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        // Cleared even when destroying failed, so the next ad row starts a new fetch.
        advList = null;
    }

    /**
     * 添加广告数视图
     * @param advBean
     * @param container
     */
    private void addAdv(OpenAdvBean advBean, final ViewGroup container) {
        // An ad row picks its ad by sdkAdvPosition modulo the cache size, so positions wrap: with
        // 3 cached ads, position 5 uses index 2. An empty or null cache calls refreshAdv for this
        // row.
        if (advList == null || advList.isEmpty()) {
            refreshAdv(advBean, container);
        } else {
            Object object = advList.get(advBean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, object, container, advBean);
        }
    }

    /**
     * 刷新广告显示
     * @param advBean
     * @param container
     */
    private void refreshAdv(final OpenAdvBean advBean, final ViewGroup container) {
        // Requests GDT feed ads for the row's OpenAdvBean. The callback may arrive after other
        // rows have already filled advList, which is why it merges.
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {
            @Override
            public void onCallBack(List data, SdkTypeBean sdkTypeBean) {
                // The callback result is added to the shared list. When both are empty, the next
                // ad row fetches again.
                if (advList != null && !advList.isEmpty() && data != advList) {
                    List merged = new ArrayList(advList);
                    if (data != null)
                        merged.addAll(data);
                    data = merged;
                }
                advList = data;
                if (advList == null || advList.isEmpty())
                    return;

                // data is now the same list as advList, and it is indexed with the same modulo
                // rule as addAdv.
                AddViewUtils.addView(mContext, data.get(advBean.sdkAdvPosition % advList.size()), container, advBean);

            }
        }, advBean);
    }

    /*
    记录 CircleRecommendAdapter 中记录 推荐-圈子
     */
    private ArrayList<String> bannersComposerArray = new ArrayList<>();
    /**
     * Topic ids and article ids are each stored once thanks to contains checks in setView and
     * setArticleContent. Banner comic ids may repeat when a new banner list is bound.
     */
    private ArrayList<String> topicsComposerArray = new ArrayList<>();
    private ArrayList<String> circlesComposerArray = new ArrayList<>();
    //输出 banner相同专辑id，topic相同话题id，circle相同圈子id
    public String composersCirclesRecommend() {
        try {
            // Each non-empty list adds "##", its name, "|", then each id with "|". With banners 5
            // and 7 and topic 3 this builds "##banners|5|7|##topics|3|", and the steps below turn
            // it into "banners|5|7##topics|3".
            StringBuilder idprames = new StringBuilder();
            //Banners
            if (CommunityUtils.isNotEmpty(bannersComposerArray)) {
                idprames.append("##");
                idprames.append("banners");
                idprames.append("|");
                for (String comic:bannersComposerArray) {
                    idprames.append(comic);
                    idprames.append("|");
                }
            }
            //Topics
            if (CommunityUtils.isNotEmpty(topicsComposerArray)) {
                idprames.append("##");
                idprames.append("topics");
                idprames.append("|");
                for (String topic:topicsComposerArray) {
                    idprames.append(topic);
                    idprames.append("|");
                }
            }
            //Circle
            if (CommunityUtils.isNotEmpty(circlesComposerArray)) {
                idprames.append("##");
                idprames.append("circles");
                idprames.append("|");
                for (String circle:circlesComposerArray) {
                    idprames.append(circle);
                    idprames.append("|");
                }
            }
            // Dropping the last character removes the trailing bar, and dropping the first two
            // removes the leading ##. Replacing "|##" with "##" joins the sections. With all lists
            // empty the builder stays empty and "" is returned.
            if (idprames.length() > 1)
                idprames.deleteCharAt(idprames.length() - 1);
            if (idprames.length() > 2)
                idprames.replace(0,2,"");
            return idprames.toString().replace("|##","##");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Empties all three id lists, so the next composer call reports only rows bound afterwards.
     */
    public void deletesComposersCircles() {
        try {
            if (bannersComposerArray != null)
                bannersComposerArray.clear();
            if (topicsComposerArray != null)
                topicsComposerArray.clear();
            if (circlesComposerArray != null)
                circlesComposerArray.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //圈子列表页-用户关注圈子
    public String composersCirclesFocus() {
        // Same format with only the circles section: article ids 12 and 15 give "circles|12|15",
        // and an empty list gives "".
        try {
            StringBuilder idprames = new StringBuilder();
            //Circle
            if (CommunityUtils.isNotEmpty(circlesComposerArray)) {
                idprames.append("##");
                idprames.append("circles");
                idprames.append("|");
                for (String circle:circlesComposerArray) {
                    idprames.append(circle);
                    idprames.append("|");
                }
            }
            if (idprames.length() > 1)
                idprames.deleteCharAt(idprames.length() - 1);
            if (idprames.length() > 2)
                idprames.replace(0,2,"");
            return idprames.toString().replace("|##","##");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Fills a grid of up to ten circle tiles from recommendStars. A null bean or an empty list
     * hides the whole row. Slots beyond the list size stay INVISIBLE, and the bottom line of tiles
     * appears from the sixth entry on.
     */
    private void setRecommendStars(CanHolderHelper helper, CircleRecommendItemBean bean) {
        if (bean == null || bean.recommendStars == null || bean.recommendStars.size() == 0) {
            helper.setVisibility(R.id.ll_root,View.GONE);
            return;
        }
        helper.setVisibility(R.id.ll_root,View.VISIBLE);
        helper.setVisibility(R.id.ll_item_bottom,View.GONE);
        // guideView is set before the ACTION_SHOW_CIRCLE_GUIDE event is posted, so a receiver can
        // read it through getGuideView. The event is posted on every bind of a non-empty row.
        guideView = helper.getView(R.id.ll_root);
        if(guideView!=null){
            EventBus.getDefault().post(new Intent("ACTION_SHOW_CIRCLE_GUIDE"));
        }
        // All ten slots start INVISIBLE, so unused ones keep their place in the grid;
        // setRecommendStarsView makes each filled slot visible.
        helper.setVisibility(R.id.item_1,View.INVISIBLE);
        helper.setVisibility(R.id.item_2,View.INVISIBLE);
        helper.setVisibility(R.id.item_3,View.INVISIBLE);
        helper.setVisibility(R.id.item_4,View.INVISIBLE);
        helper.setVisibility(R.id.item_5,View.INVISIBLE);
        helper.setVisibility(R.id.item_6,View.INVISIBLE);
        helper.setVisibility(R.id.item_7,View.INVISIBLE);
        helper.setVisibility(R.id.item_8,View.INVISIBLE);
        helper.setVisibility(R.id.item_9,View.INVISIBLE);
        helper.setVisibility(R.id.item_10,View.INVISIBLE);
        if(bean.recommendStars.size()>=1){
            RecommendStarsBean recommendStarsBean = bean.recommendStars.get(0);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_action_des_1);
            View itemView = helper.getView(R.id.item_1);
            TextView title_desc = helper.getView(R.id.tv_action_des_1);
            TextView marker_desc = helper.getView(R.id.tv_marker_desc_1);
            // Each slot passes the whole list and its own Chinese position label, which is logged
            // as the click name.
            setRecommendStarsView(itemView,simpleDraweeView,marker_desc,title_desc,recommendStarsBean,bean.recommendStars,"圈子-位置一");
        }
        if(bean.recommendStars.size()>=2){
            RecommendStarsBean recommendStarsBean = bean.recommendStars.get(1);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_action_des_2);
            View itemView = helper.getView(R.id.item_2);
            TextView title_desc = helper.getView(R.id.tv_action_des_2);
            TextView marker_desc = helper.getView(R.id.tv_marker_desc_2);
            setRecommendStarsView(itemView,simpleDraweeView,marker_desc,title_desc,recommendStarsBean,bean.recommendStars,"圈子-位置二");
        }
        if(bean.recommendStars.size()>=3){
            RecommendStarsBean recommendStarsBean = bean.recommendStars.get(2);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_action_des_3);
            View itemView = helper.getView(R.id.item_3);
            TextView title_desc = helper.getView(R.id.tv_action_des_3);
            TextView marker_desc = helper.getView(R.id.tv_marker_desc_3);
            setRecommendStarsView(itemView,simpleDraweeView,marker_desc,title_desc,recommendStarsBean,bean.recommendStars,"圈子-位置三");
        }
        if(bean.recommendStars.size()>=4){
            RecommendStarsBean recommendStarsBean = bean.recommendStars.get(3);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_action_des_4);
            View itemView = helper.getView(R.id.item_4);
            TextView title_desc = helper.getView(R.id.tv_action_des_4);
            TextView marker_desc = helper.getView(R.id.tv_marker_desc_4);
            setRecommendStarsView(itemView,simpleDraweeView,marker_desc,title_desc,recommendStarsBean,bean.recommendStars,"圈子-位置四");
        }
        if(bean.recommendStars.size()>=5){
            RecommendStarsBean recommendStarsBean = bean.recommendStars.get(4);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_action_des_5);
            View itemView = helper.getView(R.id.item_5);
            TextView title_desc = helper.getView(R.id.tv_action_des_5);
            TextView marker_desc = helper.getView(R.id.tv_marker_desc_5);
            setRecommendStarsView(itemView,simpleDraweeView,marker_desc,title_desc,recommendStarsBean,bean.recommendStars,"圈子-位置五");
        }
        if(bean.recommendStars.size()>=6){
            // The bottom line of tiles is shown only once a sixth entry exists; it was hidden
            // above.
            helper.setVisibility(R.id.ll_item_bottom,View.VISIBLE);
            RecommendStarsBean recommendStarsBean = bean.recommendStars.get(5);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_action_des_6);
            View itemView = helper.getView(R.id.item_6);
            TextView title_desc = helper.getView(R.id.tv_action_des_6);
            TextView marker_desc = helper.getView(R.id.tv_marker_desc_6);
            setRecommendStarsView(itemView,simpleDraweeView,marker_desc,title_desc,recommendStarsBean,bean.recommendStars,"圈子-位置六");
        }
        if(bean.recommendStars.size()>=7){
            RecommendStarsBean recommendStarsBean = bean.recommendStars.get(6);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_action_des_7);
            View itemView = helper.getView(R.id.item_7);
            TextView title_desc = helper.getView(R.id.tv_action_des_7);
            TextView marker_desc = helper.getView(R.id.tv_marker_desc_7);
            setRecommendStarsView(itemView,simpleDraweeView,marker_desc,title_desc,recommendStarsBean,bean.recommendStars,"圈子-位置七");
        }
        if(bean.recommendStars.size()>=8){
            RecommendStarsBean recommendStarsBean = bean.recommendStars.get(7);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_action_des_8);
            View itemView = helper.getView(R.id.item_8);
            TextView title_desc = helper.getView(R.id.tv_action_des_8);
            TextView marker_desc = helper.getView(R.id.tv_marker_desc_8);
            setRecommendStarsView(itemView,simpleDraweeView,marker_desc,title_desc,recommendStarsBean,bean.recommendStars,"圈子-位置八");
        }
        if(bean.recommendStars.size()>=9){
            RecommendStarsBean recommendStarsBean = bean.recommendStars.get(8);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_action_des_9);
            View itemView = helper.getView(R.id.item_9);
            TextView title_desc = helper.getView(R.id.tv_action_des_9);
            TextView marker_desc = helper.getView(R.id.tv_marker_desc_9);
            setRecommendStarsView(itemView,simpleDraweeView,marker_desc,title_desc,recommendStarsBean,bean.recommendStars,"圈子-位置久");
        }
        if(bean.recommendStars.size()>=10){
            RecommendStarsBean recommendStarsBean = bean.recommendStars.get(9);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_action_des_10);
            View itemView = helper.getView(R.id.item_10);
            TextView title_desc = helper.getView(R.id.tv_action_des_10);
            TextView marker_desc = helper.getView(R.id.tv_marker_desc_10);
            setRecommendStarsView(itemView,simpleDraweeView,marker_desc,title_desc,recommendStarsBean,bean.recommendStars,"圈子-位置十");
        }

    }

    /**
     * Draws one circle tile and sets its tap. A tile with isMore shows the built-in all icon and
     * the text 全部 with a transparent border. Any other tile loads its image at 50dp square with
     * the divider-coloured border, and shows the circle name.
     */
    private void setRecommendStarsView(View view, SimpleDraweeView simpleDraweeView, TextView marker_desc, TextView title_desc, RecommendStarsBean bean, final List<RecommendStarsBean> recommendStarsBeanList,final String text) {
        RoundingParams roundingParams = simpleDraweeView.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        Utils.changeFont(mContext, title_desc);
        // The marker label is hidden first, so a recycled tile only shows one when this entry's
        // marker is active.
        marker_desc.setVisibility(View.GONE);
        if(bean.isMore){
            simpleDraweeView.setActualImageResource(R.mipmap.icon_chakan_all);
            title_desc.setText("全部");

            simpleDraweeView.getHierarchy().setRoundingParams(roundingParams.setBorderColor(App.getInstance().getResources().getColor(R.color.colorTransparent)));
        }else {
            // Unlike setStarData, the domain and suffix are added only when each is non-empty.
            String url = bean.image;
            if (!TextUtils.isEmpty(imageDomain)) {//图片地址
                url = imageDomain + url;
            }
            if (!TextUtils.isEmpty(imageLimit)) {
                url = url + imageLimit;
            }
            int width = PhoneHelper.getInstance().dp2Px(50);
            int height = width;
            Utils.setDraweeImage(simpleDraweeView, url, width, height);

            title_desc.setText(bean.target_name);
            simpleDraweeView.getHierarchy().setRoundingParams(roundingParams.setBorderColor(App.getInstance().getResources().getColor(R.color.themeDivideLine)));
            //活动
            long now = System.currentTimeMillis();
            // The marker shows only with non-empty text while the current millisecond time lies
            // within marker_begin_time and marker_end_time, both ends included.
            if(!TextUtils.isEmpty(bean.marker_desc) && now<=bean.marker_end_time && now>=bean.marker_begin_time){
                marker_desc.setVisibility(View.VISIBLE);
                marker_desc.setText(bean.marker_desc);
            }
        }
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more tile opens the all-circles screen with a copy of the row's list minus
                // this tile. remove uses equals, so it drops the first matching element. Other
                // tiles open their circle's detail page and log its name and id.
                if(bean.isMore){
                    RecommendStartsNativeBean nativeBean = new RecommendStartsNativeBean();
                    nativeBean.navtiveRSBeans = new ArrayList<>();
                    nativeBean.navtiveRSBeans.addAll(recommendStarsBeanList);
                    nativeBean.navtiveRSBeans.remove(bean);
                    CircleAllCircleActivity.startActivity(v,mContext,nativeBean);
                    UMengHelper.getInstance().onEventCircleClick(new UmengCircleClickBean(v,text));
                }else {
                    CircleDetailActivity.startActivity(mContext,bean.target_id);
                    UmengCircleClickBean circleClickBean = new UmengCircleClickBean(text);
                    circleClickBean.setElementPosition(v);
                    circleClickBean.community_name = bean.target_name;
                    circleClickBean.community_id = String.valueOf(bean.target_id);
                    UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                }
            }
        });
    }

    /**
     * Shows only the first image of a comment, with the path cut at its first '&': "a/b.png&w=1"
     * becomes imageDomain + "a/b.png" + imageLimit. No images hides the view, and any exception is
     * printed.
     */
    private void setCommentImage(SimpleDraweeView simpleDraweeView, TimeLineCommentBean commentBean) {
        try {
            if (commentBean.imageList != null && commentBean.imageList.size() > 0) {
                String image = commentBean.imageList.get(0);
                final int index = image.indexOf("&");
                String path = (index < 0 || index >= image.length()) ? image : image.substring(0, index);
                String imageUrl = imageDomain + path + imageLimit;
                simpleDraweeView.setVisibility(View.VISIBLE);
                Utils.setCommentImageUpdate(simpleDraweeView, imageUrl);
            } else {
                simpleDraweeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until a recommended-circles row has bound with data, and afterwards the most
     * recently bound row's root.
     */
    public View getGuideView() {
        return guideView;
    }

    /**
     * Builds "[置顶] ", "[加精] " and the bold title in that order, each tag covered by an image span.
     * With all three and title "Hi", the text is "[置顶] [加精] Hi", with spans at 0–4 and 5–9 and
     * bold from 10 to 12.
     */
    public SpannableStringBuilder addTopEliteToTitle(boolean isTopDisplay, boolean isEliteDisplay, boolean isTitleDisplay, String title) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if(isTopDisplay){
            spannableStringBuilder.append("[置顶]");
            CenterImageSpan imageSpan = new CenterImageSpan(mContext, R.mipmap.icon_task_zhiding_words_bg);
            imageSpan.setDy(-PhoneHelper.getInstance().dp2Px(0));
            spannableStringBuilder.setSpan(imageSpan,0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }
        if(isEliteDisplay){
            // pos is taken before appending, so the elite span covers exactly its four characters
            // whether or not the top tag came first.
            int pos = spannableStringBuilder.length();
            spannableStringBuilder.append("[加精]");
            CenterImageSpan imageSpan = new CenterImageSpan(mContext, R.mipmap.icon_task_jiajing_words_bg);
            imageSpan.setDy(-PhoneHelper.getInstance().dp2Px(0));
            spannableStringBuilder.setSpan(imageSpan,pos,pos+4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }
        if(!TextUtils.isEmpty(title) && isTitleDisplay){
            int pos = spannableStringBuilder.length();
            spannableStringBuilder.append(title);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),pos,spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Fills the comic section of the search header with up to six covers in two lines of three.
     * Null or empty data hides the section. The title number comes from page.count and stays blank
     * when it is 0 or there is no page.
     */
    private void setComicData(CanHolderHelper helper, BookSearchBean bookSearchBean) {
        List<RecommendItemBean> data = bookSearchBean != null ? bookSearchBean.data : null;
        if (data == null || data.size() == 0) {
            helper.setVisibility(R.id.ll_comic,View.GONE);
            return;
        }
        int img_width = PhoneHelper.getInstance().dp2Px(105);
        int img_height = PhoneHelper.getInstance().dp2Px(140);


        helper.setVisibility(R.id.ll_comic,View.VISIBLE);

        int size = data.size();
        long count = (bookSearchBean != null && bookSearchBean.page != null) ? bookSearchBean.page.count : 0;
        if (count > 0) {
            helper.setText(R.id.tv_comic_title_num,Utils.getStringByLongNumber(String.valueOf(count)));
        } else {
            helper.setText(R.id.tv_comic_title_num,"");
        }

        RecommendItemBean item1 = null;
        RecommendItemBean item2 = null;
        RecommendItemBean item3 = null;
        RecommendItemBean item4 = null;
        RecommendItemBean item5 = null;
        RecommendItemBean item6 = null;
        // Missing slots in a used line are INVISIBLE so the covers keep their places. The second
        // line is GONE when there are three comics or fewer. For example, 4 comics show items 1 to
        // 4, with items 5 and 6 invisible.
        if (size == 1) {
            item1 = data.get(0);

            helper.setVisibility(R.id.item1,View.VISIBLE);
            helper.setVisibility(R.id.item2,View.INVISIBLE);
            helper.setVisibility(R.id.item3,View.INVISIBLE);
            helper.setVisibility(R.id.ll_comic_2,View.GONE);
        } else if (size == 2) {
            item1 = data.get(0);
            item2 = data.get(1);
            helper.setVisibility(R.id.item1,View.VISIBLE);
            helper.setVisibility(R.id.item2,View.VISIBLE);
            helper.setVisibility(R.id.item3,View.INVISIBLE);
            helper.setVisibility(R.id.ll_comic_2,View.GONE);
        } else if (size == 3) {
            item1 = data.get(0);
            item2 = data.get(1);
            item3 = data.get(2);

            helper.setVisibility(R.id.item1,View.VISIBLE);
            helper.setVisibility(R.id.item2,View.VISIBLE);
            helper.setVisibility(R.id.item3,View.VISIBLE);
            helper.setVisibility(R.id.ll_comic_2,View.GONE);
        } else if (size == 4) {
            item1 = data.get(0);
            item2 = data.get(1);
            item3 = data.get(2);
            item4 = data.get(3);

            helper.setVisibility(R.id.item1,View.VISIBLE);
            helper.setVisibility(R.id.item2,View.VISIBLE);
            helper.setVisibility(R.id.item3,View.VISIBLE);
            helper.setVisibility(R.id.ll_comic_2,View.VISIBLE);
            helper.setVisibility(R.id.item4,View.VISIBLE);
            helper.setVisibility(R.id.item5,View.INVISIBLE);
            helper.setVisibility(R.id.item6,View.INVISIBLE);
        } else if (size == 5) {
            item1 = data.get(0);
            item2 = data.get(1);
            item3 = data.get(2);
            item4 = data.get(3);
            item5 = data.get(4);

            helper.setVisibility(R.id.item1,View.VISIBLE);
            helper.setVisibility(R.id.item2,View.VISIBLE);
            helper.setVisibility(R.id.item3,View.VISIBLE);
            helper.setVisibility(R.id.ll_comic_2,View.VISIBLE);
            helper.setVisibility(R.id.item4,View.VISIBLE);
            helper.setVisibility(R.id.item5,View.VISIBLE);
            helper.setVisibility(R.id.item6,View.INVISIBLE);
        } else if (size > 5) {
            item1 = data.get(0);
            item2 = data.get(1);
            item3 = data.get(2);
            item4 = data.get(3);
            item5 = data.get(4);
            item6 = data.get(5);
            helper.setVisibility(R.id.item1,View.VISIBLE);
            helper.setVisibility(R.id.item2,View.VISIBLE);
            helper.setVisibility(R.id.item3,View.VISIBLE);
            helper.setVisibility(R.id.ll_comic_2,View.VISIBLE);
            helper.setVisibility(R.id.item4,View.VISIBLE);
            helper.setVisibility(R.id.item5,View.VISIBLE);
            helper.setVisibility(R.id.item6,View.VISIBLE);
        }
        // Each filled slot gets a cover URL derived from the comic id, a name with search matches
        // coloured, and a tap opening the comic's detail with the source "search".
        if (item1 != null) {
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover1),
                    Utils.replaceFrontUrl_3_4(item1.comic_id), img_width, img_height);
            helper.setText(R.id.tv_comic_name1,hightSearchKey(new SpannableStringBuilder(item1.comic_name)));
            final RecommendItemBean finalItemBean = item1;
            helper.getView(R.id.item1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startDetailActivity(v, mContext, finalItemBean.comic_id, finalItemBean.comic_name, false, "search");
                }
            });
        }
        if (item2 != null) {
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover2),
                    Utils.replaceFrontUrl_3_4(item2.comic_id), img_width, img_height);
            helper.setText(R.id.tv_comic_name2,hightSearchKey(new SpannableStringBuilder(item2.comic_name)));
            final RecommendItemBean finalItemBean1 = item2;
            helper.getView(R.id.item2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startDetailActivity(v, mContext, finalItemBean1.comic_id, finalItemBean1.comic_name, false, "search");
                }
            });
        }
        if (item3 != null) {
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover3),
                    Utils.replaceFrontUrl_3_4(item3.comic_id), img_width, img_height);
            helper.setText(R.id.tv_comic_name3,hightSearchKey(new SpannableStringBuilder(item3.comic_name)));
            final RecommendItemBean finalItemBean2 = item3;
            helper.getView(R.id.item3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startDetailActivity(v, mContext, finalItemBean2.comic_id, finalItemBean2.comic_name, false, "search");
                }
            });
        }

        if (item4 != null) {
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover4),
                    Utils.replaceFrontUrl_3_4(item4.comic_id), img_width, img_height);
            helper.setText(R.id.tv_comic_name4,hightSearchKey(new SpannableStringBuilder(item4.comic_name)));
            final RecommendItemBean finalItemBean3 = item4;
            helper.getView(R.id.item4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startDetailActivity(v, mContext, finalItemBean3.comic_id, finalItemBean3.comic_name, false, "search");
                }
            });
        }
        if (item5 != null) {
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover5),
                    Utils.replaceFrontUrl_3_4(item5.comic_id), img_width, img_height);
            helper.setText(R.id.tv_comic_name5,hightSearchKey(new SpannableStringBuilder(item5.comic_name)));
            final RecommendItemBean finalItemBean4 = item5;
            helper.getView(R.id.item5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startDetailActivity(v, mContext, finalItemBean4.comic_id, finalItemBean4.comic_name, false, "search");
                }
            });
        }
        if (item6 != null) {
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover6),
                    Utils.replaceFrontUrl_3_4(item6.comic_id), img_width, img_height);
            helper.setText(R.id.tv_comic_name6,hightSearchKey(new SpannableStringBuilder(item6.comic_name)));
            final RecommendItemBean finalItemBean5 = item6;
            helper.getView(R.id.item6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startDetailActivity(v, mContext, finalItemBean5.comic_id, finalItemBean5.comic_name, false, "search");
                }
            });
        }

        helper.getView(R.id.tv_momic_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KindSearchComicActivity.startActivity(view, mContext, searchKey);
            }
        });

        // The more link shows only when more than six comics came back, which is more than the
        // slots can hold.
        if (size > 6) {
            helper.setVisibility(R.id.tv_momic_more,View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_momic_more,View.INVISIBLE);
        }
    }

    /**
     * Fills the circle section of the search header with up to two circles. Null or empty data
     * hides it, and the title number is the list size, not a server total. The more link shows
     * when there are more than two.
     */
    private void setStarData(CanHolderHelper helper, List<CommunityStarBean> list) {
        if (list == null || list.size() == 0) {
            helper.setVisibility(R.id.ll_star,View.GONE);
            return;
        }

        helper.setVisibility(R.id.ll_star,View.VISIBLE);
        int size = list.size();
        CommunityStarBean star0 = null;
        CommunityStarBean star1 = null;
        if (size == 1) {
            helper.setVisibility(R.id.ll_star_item_1,View.VISIBLE);
            helper.setVisibility(R.id.ll_star_item_2,View.GONE);
            star0 = list.get(0);
        } else if (size > 1) {
            helper.setVisibility(R.id.ll_star_item_1,View.VISIBLE);
            helper.setVisibility(R.id.ll_star_item_2,View.VISIBLE);
            star0 = list.get(0);
            star1 = list.get(1);
        }

        if (size > 0) {
            helper.setText(R.id.tv_star_title_num,Utils.getStringByLongNumber(String.valueOf(size)));
        } else {
            helper.setText(R.id.tv_star_title_num,"");
        }
        helper.getView(R.id.tv_star_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                KindSearchCircleActivity.startActivity(mContext,searchKey);
            }
        });

        if (size > 2) {
            helper.setVisibility(R.id.tv_star_more,View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_star_more,View.INVISIBLE);
        }

        if (star0 != null) {
            if (!TextUtils.isEmpty(searchKey)) {
                SpannableStringBuilder spannableStringBuilder = hightSearchKey(new SpannableStringBuilder(star0.Name));
                helper.setText(R.id.tv_star_name_0,spannableStringBuilder);
            } else {
                helper.setText(R.id.tv_star_name_0,star0.Name);
            }
            helper.setText(R.id.tv_star_introduction_0,star0.Intro);
            helper.setText(R.id.tv_user_count_0,mContext.getString(R.string.search_star_follow_count,Utils.getStringByLongNumber(star0.FocusNum)));
            helper.setText(R.id.tv_article_count_0,mContext.getString(R.string.community_article_count1,Utils.getStringByLongNumber(star0.SatelliteNum)));

            final CommunityStarBean finalStar0 = star0;
            TextView btn = helper.getView(R.id.btn_join_star_0);
            btn.setVisibility(View.VISIBLE);
            // Button states: not followed shows "+关注". Followed with isLocalState, set by
            // joinCircle, shows the followed style. Followed as reported by the server hides the
            // button while keeping its space.
            if (1 == star0.IsFocus) {//已关注
                if (star0.isLocalState) {
                    btn.setBackgroundResource(R.drawable.shape_followed_action_btn);
                    btn.setText(R.string.my_follow_already);
                    btn.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                } else {
                    btn.setVisibility(View.INVISIBLE);
                }

            } else {//未关注
                btn.setBackgroundResource(R.drawable.shape_follow_action_btn);
                btn.setText("+关注");
                btn.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.noMultiClick(view);
                    // The first circle's button leaves when followed, after confirmation, and
                    // joins otherwise.
                    if (finalStar0.IsFocus == 1) {
                        exitCircleConfirm(finalStar0);
                    } else {
                        joinCircle(finalStar0);
                    }
                }
            });

            SimpleDraweeView iv = helper.getView(R.id.iv_star_cover_0);
            // The cover URL is domain + Image + suffix without emptiness checks; with empty domain
            // and suffix it is just Image.
            String url = imageDomain + star0.Image + imageLimit;
            Utils.setDraweeImage(iv, url, 0, 0,true);
            helper.getView(R.id.ll_star_item_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.noMultiClick(view);
                    CircleDetailActivity.startActivity(mContext, finalStar0.Id);
                }
            });
        }

        if (star1 != null) {
            if (!TextUtils.isEmpty(searchKey)) {
                SpannableStringBuilder spannableStringBuilder = hightSearchKey(new SpannableStringBuilder(star1.Name));
                helper.setText(R.id.tv_star_name_1,spannableStringBuilder);
            } else {
                helper.setText(R.id.tv_star_name_1,star1.Name);
            }
            helper.setText(R.id.tv_star_introduction_1,star1.Intro);
            helper.setText(R.id.tv_user_count_1,mContext.getString(R.string.search_star_follow_count,Utils.getStringByLongNumber(star1.FocusNum)));
            helper.setText(R.id.tv_article_count_1,mContext.getString(R.string.community_article_count1,Utils.getStringByLongNumber(star1.SatelliteNum)));
            final CommunityStarBean finalStar1 = star1;

            TextView btn = helper.getView(R.id.btn_join_star_1);
            btn.setVisibility(View.VISIBLE);
            if (1 == star1.IsFocus) {//已关注
                if (star1.isLocalState) {
                    btn.setBackgroundResource(R.drawable.shape_followed_action_btn);
                    btn.setText(R.string.my_follow_already);
                    btn.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                } else {
                    btn.setVisibility(View.INVISIBLE);
                }

            } else {//未关注
                btn.setBackgroundResource(R.drawable.shape_follow_action_btn);
                btn.setText("+关注");
                btn.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second circle's button does nothing while followed and joins otherwise,
                    // so it offers no way to leave.
                    if (finalStar1.IsFocus == 1) {
                        return;
                    } else {
                        Utils.noMultiClick(view);
                        joinCircle(finalStar1);
                    }
                }
            });

            SimpleDraweeView iv = helper.getView(R.id.iv_star_cover_1);
            String url = imageDomain + star1.Image + imageLimit;
            Utils.setDraweeImage(iv, url, 0, 0,true);
            helper.getView(R.id.ll_star_item_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.noMultiClick(view);
                    CircleDetailActivity.startActivity(mContext, finalStar1.Id);
                }
            });
        }
    }

    /**
     * Fills the user section of the search header through a horizontal nested list. A null bean or
     * an empty list hides it. The title number shows the server count when it is positive, and the
     * more link shows when more than three users came back.
     */
    private void setUserData(CanHolderHelper helper, SearchUserBean searchUserBean) {
        if (searchUserBean == null || searchUserBean.list == null || searchUserBean.list.size() == 0) {
            helper.setVisibility(R.id.ll_author,View.GONE);
            return;
        }
        helper.setVisibility(R.id.ll_author,View.VISIBLE);
        if (searchUserBean.count > 0) {
            helper.setText(R.id.tv_author_title_num,Utils.getStringByLongNumber(String.valueOf(searchUserBean.count)));
        } else {
            helper.setText(R.id.tv_author_title_num,"");
        }
        RecyclerView author_recyclerView = helper.getView(R.id.rv_search_user);
        if (author_recyclerView.getTag() == null) {
            author_recyclerView.setLayoutManager(new LinearLayoutManagerFix(mContext, LinearLayoutManager.HORIZONTAL,false));
            author_recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(16)).newStyle().build());
            author_recyclerView.requestDisallowInterceptTouchEvent(true);
            author_recyclerView.setTag(true);
        }
        if (author_recyclerView.getAdapter() instanceof KindSearchUserAdapter) {
            KindSearchUserAdapter adapter = (KindSearchUserAdapter) author_recyclerView.getAdapter();
            if (adapter.getList() != searchUserBean.list)
                adapter.setList(searchUserBean.list);
        } else {
            // The nested adapter takes searchKey, mBaseActivity and mCircleLogicCenter as they are
            // when it is created. Later binds only swap its list, so changes from later
            // setSearchKey calls do not reach it.
            KindSearchUserAdapter adapter = new KindSearchUserAdapter(author_recyclerView, searchKey, mBaseActivity, mCircleLogicCenter);
            adapter.setList(searchUserBean.list);
            author_recyclerView.setAdapter(adapter);
        }
        helper.getView(R.id.tv_author_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KindSearchUserActivity.startActivity(view, mContext, searchKey);
            }
        });
        if (searchUserBean.list.size() > 3) {
            helper.setVisibility(R.id.tv_author_more,View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_author_more,View.INVISIBLE);
        }
    }

    /**
     * Colours every case-insensitive match of searchKey within text. searchKey is matched as
     * literal text. Spans are set on the given builder itself, so the
     * caller's object is changed. With an empty key the text comes back as is. If compiling or
     * matching throws, the text is returned with whatever spans were already set.
     */
    private SpannableStringBuilder hightSearchKey(SpannableStringBuilder text) {
        try {
            if (TextUtils.isEmpty(searchKey)) {
                return text;
            }

            // Match offsets from the String copy fit the builder, because toString keeps every
            // character in place.
            String matchString = text.toString();
            Pattern p = Pattern.compile(Pattern.quote(searchKey), Pattern.CASE_INSENSITIVE);
            Matcher matcher = p.matcher(matchString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ForegroundColorSpan co = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
                // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at a match's start join the
                // highlight, while text inserted at its end does not.
                text.setSpan(co, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Asks for confirmation before leaving a circle; the wording depends on PlatformBean.isKmh.
     * mContext is cast to BaseActivity, so any other context throws ClassCastException here.
     */
    private void exitCircleConfirm(final CommunityStarBean star) {

        if (PlatformBean.isKmh()) {
            new CustomDialog.Builder((BaseActivity) mContext)
                    .setMessage(mContext.getString(R.string.msg_cancel_follow))
                    .setPositiveButtonTextColor(mContext.getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence options, boolean[] isCheckeds) {
                            exitCircle(star);
                        }
                    })
                    .setNegativeButton(R.string.user_info_think_more, true, null).show();

        } else {
            new CustomDialog.Builder((BaseActivity) mContext).setMessage(mContext.getString(R.string.cancel_follow))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence options, boolean[] isCheckeds) {
                            exitCircle(star);
                        }
                    })
                    .setNegativeButton(R.string.opr_cancel, true, null).show();
        }
    }

    /**
     * On success the star is marked unfollowed, a toast shows and the list is redrawn. Replies
     * after the activity has finished are dropped.
     */
    private void exitCircle(CommunityStarBean star) {

        ExitCircleRequest request = new ExitCircleRequest();
        request.addStarId(star.Id);
        request.addName(star.Name);
        // UI changes go through mBaseActivity's runOnUiThread. Results are dropped when
        // setSearchKey never set it or the activity is finishing.
        mCircleLogicCenter.exitCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (mBaseActivity == null || mBaseActivity.isFinishing())
                    return;
                mBaseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.new_circle_canal_follow);
                        // IsFocus drops to 0 while isLocalState keeps its value. The full rebind
                        // then shows the not-followed button for this circle.
                        star.IsFocus = 0;
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mBaseActivity == null || mBaseActivity.isFinishing())
                    return;

                mBaseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
            }
        });
    }

    /**
     * Joins a circle through mCircleLogicCenter. On success IsFocus becomes 1 and isLocalState
     * true, so after the full rebind setStarData shows the followed button rather than hiding it.
     * A failure shows the network error toast, and both paths are dropped if mBaseActivity is null
     * or finishing.
     */
    private void joinCircle(CommunityStarBean star) {

        JoinCircleRequest request = new JoinCircleRequest();
        request.addStarId(star.Id);
        request.addName(star.Name);
        mCircleLogicCenter.joinCircle(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (mBaseActivity == null || mBaseActivity.isFinishing())
                    return;
                mBaseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        star.IsFocus = 1;
                        star.isLocalState = true;
                        notifyDataSetChanged();

                    }
                });
            }

            @Override
            public void onFailed(int code) {
                if (mBaseActivity == null || mBaseActivity.isFinishing())
                    return;

                mBaseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
            }
        });
    }

    /**
     * Shows the post section of the search header. A count of 0 hides it, and a positive count is
     * shown formatted. A negative count shows the section with a blank number. The more link,
     * which opens the post search with searchKey, shows only above three.
     */
    private void setStarChildData(CanHolderHelper helper, long articleCount) {

        if (articleCount == 0) {
            helper.setVisibility(R.id.rl_star_child,View.GONE);
            return;
        }

        helper.setVisibility(R.id.rl_star_child,View.VISIBLE);
        if (articleCount > 0) {
            helper.setText(R.id.tv_star_child_title_num,Utils.getStringByLongNumber(String.valueOf(articleCount)));
        } else {
            helper.setText(R.id.tv_star_child_title_num,"");
        }
        helper.getView(R.id.tv_star_child_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KindSearchPostActivity.startActivity(mContext, searchKey);
            }
        });

        if (articleCount > 3) {
            helper.setVisibility(R.id.tv_star_child_more,View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_star_child_more,View.INVISIBLE);
        }
    }
}
