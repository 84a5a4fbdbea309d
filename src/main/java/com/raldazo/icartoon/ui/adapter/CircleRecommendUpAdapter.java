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
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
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
import com.raldazo.icartoon.model.SearchVideoBean;
import com.raldazo.icartoon.model.TimeLineCommentBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.model.VoteDetailBean;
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
import com.raldazo.icartoon.ui.circle.CircleRecommendUpActivity;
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
 * 推荐帖子
 */
public class CircleRecommendUpAdapter extends CanRVMuchAdapter {
    /**
     * Set only by setSearchKey; the join and exit circle callbacks use it to reach the UI thread
     * and skip all work while it is null or finishing, and the search user adapter receives it as
     * well.
     */
    private BaseActivity baseAct;
    /**
     * Created in setSearchKey from mContext; joinCircle, exitCircle and the search user adapter
     * need it, so those paths depend on setSearchKey having been called first.
     */
    private CircleLogicCenter mCircleLogicCenter;
    /**
     * Receiver for praise and "more" taps on article rows; every click handler that uses it checks
     * for null first, so without it those taps only log analytics.
     */
    private ItemCallBack callBack;
    private CircleOrderPop circleOrderPop;
    /**
     * One listener object is shared by the outer list (attached in the constructor when community
     * data exists) and the banner RecommendAdapter, which receives it on creation.
     */
    private ScreenPageListener screenPageListener = new ScreenPageListener();
    /**
     * Root of the most recently bound circle grid row, handed out by getGuideView; it stays null
     * until a non-empty grid has been bound.
     */
    private View guideView;
    /**
     * Comic ids gathered from banner rows for analytics; filled only when the banner adapter is
     * first created, so later banner lists that reuse that adapter add nothing.
     */
    private ArrayList<String> bannersComposerArray = new ArrayList<>();
    /**
     * Hot topic ids for analytics; every bind of a topic row appends its ids again, with no
     * duplicate check.
     */
    private ArrayList<String> topicsComposerArray = new ArrayList<>();
    /**
     * Article ids for analytics, appended by both article binders only when not already present,
     * so each id appears once until deletesComposersCircles clears the list.
     */
    private ArrayList<String> circlesComposerArray = new ArrayList<>();
    /**
     * Prefix put in front of stored image paths; it stays empty when no user with community data
     * was present at construction.
     */
    private String imageDomain = "";
    /**
     * Suffix added after full-size image paths, star images and comment images; empty under the
     * same condition as imageDomain.
     */
    private String imageLimit = "";
    private String name;
    /**
     * Thumbnail decode width in pixels, half the screen width; zero when the constructor found no
     * community data.
     */
    private int imageWidth;
    /**
     * Thumbnail decode height in pixels, 100 dp; zero when no community data was found.
     */
    private int imageHeight;
    /**
     * When true, article rows show a source label taken from the row's timeline bean; when false
     * that label is hidden.
     */
    private boolean isShowArticleSource = false;
    /**
     * Banner grid adapter created on the first banner bind and reused for every later banner row,
     * which only gets its list replaced.
     */
    private RecommendAdapter bookRecommendAdapter;
    /**
     * Value of currentHeaderStyle that shows avatar, level and follow button; the other accepted
     * value, HEADER_STYLE_TIME_DEVICE (1), is declared at the end of the class.
     */
    public static final int HEADER_STYLE = 0;// (头像，等级，关注)顶置样式
    /**
     * Comment style values run 0 to 2 and are matched by the switch in setArticleContent; this
     * constant equals HEADER_STYLE numerically but applies to a different field.
     */
    public static final int COMMENT_STYLE = 0;// 无评论样式
    public static final int COMMENT_STYLE_TOP = 1;// 精彩评论样式
    public static final int COMMENT_STYLE_TOP_COMMON = 2;// 精彩评论+普通评论样式

    /**
     * Read while binding both article layouts; only HEADER_STYLE_TIME_DEVICE is tested, so any
     * other value gives the avatar style.
     */
    private int currentHeaderStyle = HEADER_STYLE;//  (头像，等级，关注)顶置样式
    /**
     * Requested comment style; setArticleContent may drop to a simpler style when the article
     * lacks a top comment.
     */
    private int currentCommentStyle = COMMENT_STYLE;// 无评论样式

    /**
     * Empty means no highlighting; otherwise it is matched case-insensitively by hightSearchKey
     * and passed to the search "more" screens and the search sub-adapters.
     */
    private String searchKey = "";
    /**
     * When non-empty, opening an article also passes this id and targetArticleId; when empty the
     * shorter start call is used.
     */
    private String sourceId;// 来源位置id
    private int targetArticleId;
    /**
     * With this on, an article whose status is 0 is drawn as a deletion placeholder instead of its
     * content.
     */
    private boolean isShowDel = false;
    /**
     * Raw ad objects loaded by refreshAdv; entries that are NativeExpressADView instances are
     * detached and destroyed in reSet, and null or empty means the next ad row starts a load.
     */
    private List advList;

    /**
     * Image domain, limit and thumbnail sizes come from the logged-in user's community data.
     * Without it they stay empty and zero, and the scroll listener is not attached. Thumbnail width
     * is half the screen; example: 1080 px screen gives imageWidth 540. Height is 100 dp.
     */
    public CircleRecommendUpAdapter(RecyclerView recyclerView) {
        super(recyclerView);

        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;

            imageWidth = AutoLayoutConifg.getInstance().getScreenWidth() / 2;
            imageHeight = PhoneHelper.getInstance().dp2Px(100);

            // Only attached when community data exists, but the same listener still reaches the
            // banner adapter on a logged-out bind.
            recyclerView.addOnScrollListener(screenPageListener);
        }
    }

    /**
     * Read in setArticleContent, so it only affects rows bound after it is changed; visible rows
     * keep their look until rebound.
     */
    public void setShowDel(boolean isShow) {
        this.isShowDel = isShow;
    }

    /**
     * Hides tv_article_time on item_circle_articel_up rows and, when the article has no phone
     * name, moves user info and follow button 10 dp down.
     */
    private boolean isHideTime = false;

    public void setHideTime(boolean hideTime) {
        isHideTime = hideTime;
    }

    /**
     * Besides storing the key, builds a fresh CircleLogicCenter each time it is called; the search
     * user list and circle join and exit rely on that instance.
     */
    public void setSearchKey(String key, BaseActivity baseAct) {
        this.searchKey = key;
        this.baseAct = baseAct;
        mCircleLogicCenter = new CircleLogicCenter(mContext);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Delegates to the main constructor first, so the image settings and scroll listener are in
     * place before the article-open extras are stored.
     */
    public CircleRecommendUpAdapter(RecyclerView recyclerView, String sourceId, int targetArticleId) {
        this(recyclerView);
        this.sourceId = sourceId;
        this.targetArticleId = targetArticleId;
    }

    /**
     * Expects COMMENT_STYLE, COMMENT_STYLE_TOP or COMMENT_STYLE_TOP_COMMON; another value matches
     * no case, so the comment views keep whatever visibility a recycled row had.
     */
    public void setCurrentCommentStyle(int currentCommentStyle) {
        this.currentCommentStyle = currentCommentStyle;
    }

    /**
     * Pass HEADER_STYLE_TIME_DEVICE for the time and device header; any other value is treated as
     * the avatar header.
     */
    public void setCurrentHeaderStyle(int currentHeaderStyle) {
        this.currentHeaderStyle = currentHeaderStyle;
    }

    /**
     * Takes effect on the next bind of each article row.
     */
    public void setIsShowArticleSource(boolean isShowArticleSource) {
        this.isShowArticleSource = isShowArticleSource;
    }

    /**
     * Ignores the viewType argument and branches on the bean's own layoutId; the whole body sits
     * in one try, so a cast or index failure prints a trace and leaves that row partly bound.
     */
    @Override
    protected void setView(CanHolderHelper helper, int position, int viewType, int layoutId, MuchItemBean itemBean) {
        try {
            CircleRecommendItemBean itemBean1 = (CircleRecommendItemBean) itemBean;
            // Search result post header: only the section title text is filled.
            if (itemBean1.layoutId == R.layout.item_kind_search_post_header) {
                helper.setText(R.id.tv_post, mContext.getString(R.string.search_star_child_title));
            } else if (itemBean1.layoutId == R.layout.item_main_adv) {
                helper.setVisibility(R.id.item_line, View.VISIBLE);
                addAdv(new OpenAdvBean(itemBean1), helper.getView(R.id.fl_content));
            } else if (itemBean1.layoutId == R.layout.item_circle_recommend_banner) {
                // The whole banner row collapses when there are no banners, so an empty row takes
                // no space.
                helper.getConvertView().setVisibility(CommunityUtils.isEmpty(itemBean1.circleBanners) ? View.GONE : View.VISIBLE);
                RecyclerView recyclerView = helper.getView(R.id.recycler_book);
                // Keeps the nested grid from taking focus away from the outer list.
                recyclerView.setFocusable(false);
                if (itemBean1.circleBanners != null && !itemBean1.circleBanners.isEmpty()) {
                    // The first banner row sets up layout, decoration and adapter; later binds
                    // only call setList on the kept adapter.
                    if (bookRecommendAdapter == null) {
                        RecommendAdapter adapter = new RecommendAdapter(recyclerView, (Activity) mContext, screenPageListener);
                        bookRecommendAdapter = adapter;
                        adapter.setTitleWhite(false);
                        adapter.setCircle(true);
                        // Six-column grid in which CanSpanSizeLookup lets the adapter choose how
                        // many columns each item takes.
                        GridLayoutManagerFix gridLayoutManager = new GridLayoutManagerFix(mContext, 6);
                        gridLayoutManager.setSpanSizeLookup(new CanSpanSizeLookup(adapter, gridLayoutManager.getSpanCount()));
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setNestedScrollingEnabled(false);
                        // 12 dp horizontal padding is handed to the shared item decoration
                        // together with the adapter's outer spacings.
                        int rvHorizontalPadding = PhoneHelper.getInstance().dp2Px(12);
                        Utils.addRecommendItemDecoration(recyclerView, adapter,
                                mContext,
                                adapter.getAuto_outer_0(), adapter.getAuto_outer_1(), adapter.getAuto_outer_2(), rvHorizontalPadding);
                        recyclerView.setAdapter(adapter);
                        adapter.setList(itemBean1.circleBanners);

                        recyclerView.setTag("");

                        //埋点需要数据
                        try {
                            // Every element in a banner's list is cast to MainRecommendComicBean;
                            // another type throws, which the inner catch stops so the grid keeps
                            // working and only id collection ends early.
                            for (MainRecommendBean mBannerBean : itemBean1.circleBanners) {
                                for (Object comic : mBannerBean.list) {
                                    MainRecommendComicBean recommendComicBean = (MainRecommendComicBean) comic;
                                    String comicId = recommendComicBean.comicId;
                                    if (!TextUtils.isEmpty(comicId)) {
                                        bannersComposerArray.add(comicId);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        bookRecommendAdapter.setList(itemBean1.circleBanners);
                    }
                }
            } else if (itemBean1.layoutId == R.layout.item_circle_recommend_followuser) {//关注用户
                // Four cases: articles and followed users show the list; articles without users
                // show the empty-follow prompt; no articles with users show the empty-circle
                // prompt above the list; neither shows only the empty-follow prompt.
                boolean bFollowUserDataNotEmpty = true;
                if (itemBean1.myFollowUserBeans == null
                        || itemBean1.myFollowUserBeans.size() <= 0) {
                    bFollowUserDataNotEmpty = false;
                }
                if (itemBean1.isHasArticle) {// 已有帖子
                    helper.setVisibility(R.id.ll_empty_circle, View.GONE);
                    if (bFollowUserDataNotEmpty) {
                        helper.setVisibility(R.id.ll_empty_follow_user, View.GONE);
                        helper.setVisibility(R.id.recycler_follow_user, View.VISIBLE);
                    } else {
                        helper.setVisibility(R.id.ll_empty_follow_user, View.VISIBLE);
                        helper.setVisibility(R.id.recycler_follow_user, View.GONE);
                    }
                } else {
                    if (bFollowUserDataNotEmpty) {
                        helper.setVisibility(R.id.ll_empty_circle, View.VISIBLE);
                        helper.setVisibility(R.id.ll_empty_follow_user, View.GONE);
                        helper.setVisibility(R.id.recycler_follow_user, View.VISIBLE);
                    } else {
                        helper.setVisibility(R.id.ll_empty_circle, View.GONE);
                        helper.setVisibility(R.id.ll_empty_follow_user, View.VISIBLE);
                        helper.setVisibility(R.id.recycler_follow_user, View.GONE);
                    }
                }
                // The empty-follow prompt opens the recommended users screen with argument 0; the
                // listener is set on every bind whether or not the prompt is visible.
                helper.getView(R.id.ll_empty_follow_user).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 去推荐漫友页面
                        CircleRecommendUpActivity.startActivity(mContext, 0);
                    }
                });

                if (bFollowUserDataNotEmpty) {
                    RecyclerView follow_user = helper.getView(R.id.recycler_follow_user);
                    // A non-null tag marks a strip that is already set up, so the layout manager
                    // and both transparent dividers (16 dp new style and 8 dp) are added once per
                    // view and do not pile up when the row is recycled.
                    if (follow_user.getTag() == null) {
                        follow_user.setLayoutManager(new LinearLayoutManagerFix(mContext, RecyclerView.HORIZONTAL, false));
                        follow_user.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(16)).newStyle().build());
                        follow_user.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                                .color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(8)).build());
                        // Asks the parents not to intercept the current touch stream, so
                        // horizontal drags stay with this strip.
                        follow_user.requestDisallowInterceptTouchEvent(true);
                        follow_user.setTag(true);
                    }
                    // An existing adapter is kept; its list is replaced only when the bean holds a
                    // different list object, so changes made inside the same list do not refresh
                    // it here.
                    if (follow_user.getAdapter() instanceof CircleRecommendFolwUserAdapter) {
                        CircleRecommendFolwUserAdapter adapter = (CircleRecommendFolwUserAdapter) follow_user.getAdapter();
                        if (adapter.getList() != itemBean1.myFollowUserBeans) {
                            adapter.setList(itemBean1.myFollowUserBeans);
                        }
                    } else {
                        CircleRecommendFolwUserAdapter adapter = new CircleRecommendFolwUserAdapter(follow_user);
                        adapter.setList(itemBean1.myFollowUserBeans);
                        follow_user.setAdapter(adapter);
                    }
                }
            } else if (itemBean1.layoutId == R.layout.item_circle_recommend_moreuser) {//推荐漫友
                // Recommended users strip, set up once per view by the same tag rule as the
                // followed users strip but with a single 16 dp divider.
                RecyclerView rv_more_user = helper.getView(R.id.rv_more_user);
                if (rv_more_user.getTag() == null) {
                    rv_more_user.setLayoutManager(new LinearLayoutManagerFix(mContext, RecyclerView.HORIZONTAL, false));
                    rv_more_user.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(16)).newStyle().build());
                    rv_more_user.requestDisallowInterceptTouchEvent(true);
                    rv_more_user.setTag(true);
                }
                if (rv_more_user.getAdapter() instanceof CircleRecommendUserUpAdapter) {
                    CircleRecommendUserUpAdapter adapter = (CircleRecommendUserUpAdapter) rv_more_user.getAdapter();
                    if (adapter.getList() != itemBean1.recommendUserBeans) {
                        adapter.setList(itemBean1.recommendUserBeans);
                    }
                } else {
                    CircleRecommendUserUpAdapter adapter = new CircleRecommendUserUpAdapter(rv_more_user);
                    adapter.setList(itemBean1.recommendUserBeans);
                    rv_more_user.setAdapter(adapter);
                }
                // The "more users" link opens the recommend screen with argument 0.
                helper.getView(R.id.tv_more_user).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleRecommendActivity.startActivity(mContext, 0);// 去推荐漫友页面
                    }
                });
            } else if (itemBean1.layoutId == R.layout.item_circle_recommend_stars) {
                // Circle grid rows are bound by setRecommendStars, which also records guideView.
                setRecommendStars(helper, itemBean1);
            } else if (itemBean1.layoutId == R.layout.item_circle_recommend_topic_up) {
                // The hot label is made bold in code on every bind.
                helper.getTextView(R.id.tv_hot).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // An empty topic list collapses the whole row.
                helper.getConvertView().setVisibility(CommunityUtils.isEmpty(itemBean1.circleTopics) ? View.GONE : View.VISIBLE);
                RecyclerView rv_topics = helper.getView(R.id.rv_topics);
                // Same one-time setup by tag as the user strips, without dividers.
                if (rv_topics.getTag() == null) {
                    rv_topics.setLayoutManager(new LinearLayoutManagerFix(mContext, RecyclerView.HORIZONTAL, false));
                    rv_topics.requestDisallowInterceptTouchEvent(true);
                    rv_topics.setTag(true);
                }
                if (rv_topics.getAdapter() instanceof CircleRecommendTopicsUpAdapter) {
                    CircleRecommendTopicsUpAdapter adapter = (CircleRecommendTopicsUpAdapter) rv_topics.getAdapter();
                    if (adapter.getList() != itemBean1.circleTopics) {
                        adapter.setList(itemBean1.circleTopics);
                    }
                } else {
                    CircleRecommendTopicsUpAdapter adapter = new CircleRecommendTopicsUpAdapter(rv_topics);
                    adapter.setList(itemBean1.circleTopics);
                    rv_topics.setAdapter(adapter);
                }
                // The field is never reassigned, so the check always passes; ids are appended on
                // every bind of this row.
                if (topicsComposerArray != null) {
                    for (CircleTopicBean topicBean : itemBean1.circleTopics) {
                        topicsComposerArray.add(String.valueOf(topicBean.id));
                    }
                }
                // The "all topics" link opens the hot topic screen and logs an analytics event for
                // the tapped view.
                helper.getView(R.id.tv_topics_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivity(v, mContext, new Intent(mContext, CircleHotTopicActivity.class));

                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean("更多");
                        circleClickBean.setElementPosition(v);
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            } else if (itemBean1.layoutId == R.layout.item_circle_articel_up) {// 文章单个
                // Default article layout: not the Mht style, with a left margin of 0 passed on to
                // the vote list.
                setArticleContent(helper, itemBean1, false, 0);
                // Runs after setArticleContent so this visibility wins over what that method set.
                helper.setVisibility(R.id.tv_article_time, isHideTime ? View.GONE : View.VISIBLE);
            } else if (itemBean1.layoutId == R.layout.mht_item_circle_articel_up) {// 文章单个
                // Mht article layout: in the time and device header style the content column moves
                // 40 dp right to make room for the time indicator.
                LinearLayout ll_content = helper.getView(R.id.ll_content);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ll_content.getLayoutParams();
                int defaultLeftMargin = 0;
                // Also needs an article, otherwise the plain branch runs and setArticleContent
                // later hides the row.
                if (currentHeaderStyle == HEADER_STYLE_TIME_DEVICE && itemBean1.circleArticle != null) {// 时间、设备样式
                    int leftMargin = PhoneHelper.getInstance().dp2Px(40);
                    // Layout params are written only when the margin changes, so a rebind with the
                    // same style asks for no new layout.
                    if (lp.leftMargin != leftMargin) {
                        lp.leftMargin = leftMargin;
                        ll_content.setLayoutParams(lp);
                    }
                    helper.setVisibility(R.id.view_header_time_indicate, View.VISIBLE);
                    // The date helper returns two parts: the first goes to the Mht time text and
                    // the second, when not empty, to the smaller time text; a result that is not
                    // exactly two parts leaves both texts as they were.
                    String[] split = DateHelper.getInstance().getMhtCircleRencentTime(itemBean1.circleArticle.createtime);
                    if (split != null && split.length == 2) {
                        helper.setText(R.id.mht_tv_header_article_time, split[0]);
                        if (!TextUtils.isEmpty(split[1])) {
                            helper.setVisibility(R.id.tv_header_article_time, View.VISIBLE);
                            helper.setText(R.id.tv_header_article_time, split[1]);
                        } else {
                            helper.setVisibility(R.id.tv_header_article_time, View.GONE);
                        }

                    }
                    helper.setText(R.id.tv_header_article_phone, itemBean1.circleArticle.userPhoneName);
                    helper.setText(R.id.tv_article_time, DateHelper.getInstance().getRencentYearTime(itemBean1.circleArticle.createtime));
                    // The plain number 40, not pixels, is what setArticleContent gives to the vote
                    // adapter.
                    defaultLeftMargin = 40;
                } else {
                    helper.setVisibility(R.id.view_header_time_indicate, View.GONE);
                    // A recycled view may still carry the 40 dp margin, so it is set back to 0
                    // here.
                    if (lp.leftMargin != defaultLeftMargin) {
                        lp.leftMargin = defaultLeftMargin;
                        ll_content.setLayoutParams(lp);
                    }
                }
                setArticleContent(helper, itemBean1, true, defaultLeftMargin);
            } else if (itemBean1.layoutId == R.layout.view_kind_search_new_header) {
                // Without search data the row keeps whatever a recycled view showed; each section
                // setter below hides its own part when its data is empty.
                if (itemBean1.bookSearchNewBean == null) {
                    return;
                }
                setComicData(helper, itemBean1.bookSearchNewBean.comicList);
                setComicVideoData(helper, itemBean1.bookSearchNewBean.videoBeans);
                setStarData(helper, itemBean1.bookSearchNewBean.starsList);
                setUserData(helper, itemBean1.bookSearchNewBean.searchUserList);
                setStarChildData(helper, itemBean1.bookSearchNewBean.articleSize);
                // The extra spacer is shown only when comics are the sole search result.
                if (itemBean1.bookSearchNewBean.isOnlyComic()) {
                    helper.setVisibility(R.id.space_comic, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.space_comic, View.GONE);
                }
            } else if (itemBean1.layoutId == R.layout.item_circle_articel_img_0) {// 文章内容
                // Article layout with no images: only the shared fields are bound.
                setCommonContent(helper, itemBean1);
            } else if (itemBean1.layoutId == R.layout.item_circle_articel_img_1) {// 文章内容
                // Single-image layout: the first thumbnail is decoded at the full thumbnail size,
                // and the preview gets the full-size URLs of all images.
                setCommonContent(helper, itemBean1);
                if (itemBean1.circleArticle != null && CommunityUtils.isNotEmpty(itemBean1.circleArticle.imageList)) {
                    ArrayList<Object> objects = new ArrayList<>();
                    ArrayList<String> imageSmalls = new ArrayList<>();
                    for (String image : itemBean1.circleArticle.imageList) {
                        objects.add(getImageUrl(image));
                        imageSmalls.add(getImageUrlResize(image));
                    }
                    SimpleDraweeView iv_image_0 = (SimpleDraweeView) helper.getView(R.id.iv_image_0);
                    // Safe because the list was checked to be non-empty, and imageSmalls has one
                    // entry per image.
                    Utils.setDraweeImage(iv_image_0, imageSmalls.get(0), imageWidth, imageHeight);
                    iv_image_0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // POSITION_KEY selects which image the preview opens on; ARRAY_LIST
                            // carries the full-size URLs, not the thumbnails.
                            Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                    .putExtra("ARRAY_LIST", objects)
                                    .putExtra("POSITION_KEY", 0));
                        }
                    });
                }
            } else if (itemBean1.layoutId == R.layout.item_circle_articel_img_2) {// 文章内容
                // Two-image layout: each thumbnail is decoded at half the thumbnail width and
                // height.
                setCommonContent(helper, itemBean1);
                if (itemBean1.circleArticle != null && CommunityUtils.isNotEmpty(itemBean1.circleArticle.imageList)) {
                    SimpleDraweeView iv_image_0 = (SimpleDraweeView) helper.getView(R.id.iv_image_0);
                    SimpleDraweeView iv_image_1 = (SimpleDraweeView) helper.getView(R.id.iv_image_1);
                    ArrayList<Object> objects = new ArrayList<>();
                    ArrayList<String> imageSmalls = new ArrayList<>();
                    for (String image : itemBean1.circleArticle.imageList) {
                        objects.add(getImageUrl(image));
                        imageSmalls.add(getImageUrlResize(image));
                    }
                    if (itemBean1.circleArticle.imageList.size() > 0) {
                        Utils.setDraweeImage(iv_image_0, imageSmalls.get(0), imageWidth / 2, imageHeight / 2);
                        iv_image_0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                        .putExtra("ARRAY_LIST", objects)
                                        .putExtra("POSITION_KEY", 0));
                            }
                        });
                    }
                    if (itemBean1.circleArticle.imageList.size() > 1) {
                        Utils.setDraweeImage(iv_image_1, imageSmalls.get(1), imageWidth / 2, imageHeight / 2);
                        iv_image_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                        .putExtra("ARRAY_LIST", objects)
                                        .putExtra("POSITION_KEY", 1));
                            }
                        });
                    }
                }
            } else if (itemBean1.layoutId == R.layout.item_circle_articel_img_3) {// 文章内容
                // Three-image layout: the first image is a square of imageHeight, the next two
                // squares of a third of imageWidth; with a 540 px thumbnail width that is 180 px
                // each.
                setCommonContent(helper, itemBean1);
                if (itemBean1.circleArticle != null && CommunityUtils.isNotEmpty(itemBean1.circleArticle.imageList)) {
                    ArrayList<Object> objects = new ArrayList<>();
                    ArrayList<String> imageSmalls = new ArrayList<>();
                    for (String image : itemBean1.circleArticle.imageList) {
                        objects.add(getImageUrl(image));
                        imageSmalls.add(getImageUrlResize(image));
                    }
                    SimpleDraweeView iv_image_0 = (SimpleDraweeView) helper.getView(R.id.iv_image_0);
                    SimpleDraweeView iv_image_1 = (SimpleDraweeView) helper.getView(R.id.iv_image_1);
                    SimpleDraweeView iv_image_2 = (SimpleDraweeView) helper.getView(R.id.iv_image_2);
                    int size = itemBean1.circleArticle.imageList.size();
                    if (size > 0) {
                        Utils.setDraweeImage(iv_image_0, imageSmalls.get(0), imageHeight, imageHeight);
                        iv_image_0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                        .putExtra("ARRAY_LIST", objects)
                                        .putExtra("POSITION_KEY", 0));
                            }
                        });
                    }
                    if (size > 1) {
                        Utils.setDraweeImage(iv_image_1, imageSmalls.get(1), imageWidth / 3, imageWidth / 3);
                        iv_image_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                        .putExtra("ARRAY_LIST", objects)
                                        .putExtra("POSITION_KEY", 1));
                            }
                        });
                    }

                    if (size > 2) {
                        Utils.setDraweeImage(iv_image_2, imageSmalls.get(2), imageWidth / 3, imageWidth / 3);
                        iv_image_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                        .putExtra("ARRAY_LIST", objects)
                                        .putExtra("POSITION_KEY", 2));
                            }
                        });
                    }
                    // The count is always written but shown only above three images; for example
                    // five images show "5", three images hide the badge.
                    helper.setText(R.id.tv_pic_count, String.valueOf(size));
                    Utils.changeFont(mContext, helper.getTextView(R.id.tv_pic_count));
                    helper.setVisibility(R.id.rl_picture_count, size > 3 ? View.VISIBLE : View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one article row; isMhtStyle selects the "LV" level prefix, follow button art and
     * praise icons, and defaultLeftMargin is handed to the vote adapter. A missing article hides
     * the whole row.
     */
    private void setArticleContent(CanHolderHelper helper, CircleRecommendItemBean itemBean, boolean isMhtStyle, int defaultLeftMargin) {
        if (itemBean.circleArticle == null) {
            helper.getConvertView().setVisibility(View.GONE);
            return;
        }
        helper.getConvertView().setVisibility(View.VISIBLE);
        // Deleted-article placeholder: when the praise was cancelled and marked hidden the whole
        // row collapses, otherwise only the placeholder is shown.
        if (isShowDel && itemBean.circleArticle.status == 0) {
            if (itemBean.circleArticle.isCancelPraiseHide) {
                helper.setVisibility(R.id.ll_circle_del, View.GONE);
                helper.setVisibility(R.id.ll_circle_content, View.GONE);
                helper.getConvertView().setVisibility(View.GONE);
            } else {
                helper.setVisibility(R.id.ll_circle_del, View.VISIBLE);
                helper.setVisibility(R.id.ll_circle_content, View.GONE);
                helper.getView(R.id.tv_del_circle).setOnClickListener(new View.OnClickListener() {
                    /**
                     * 动画
                     */
                    private Animation delAnimation = null;
                    private boolean isEnd = false, isStart = false;

                    @Override
                    public void onClick(View v) {
                        // The placeholder button goes through callBack.praise with the same
                        // article, after the double-tap guard.
                        Utils.noMultiClick(v);
                        if (callBack != null) {
                            callBack.praise(itemBean.circleArticle, v);
                        }
                    }
                });
            }
        } else {
            // Recycled rows may still show the placeholder, so content is restored here.
            helper.setVisibility(R.id.ll_circle_del, View.GONE);
            helper.setVisibility(R.id.ll_circle_content, View.VISIBLE);
        }
        // Kept in its own try so a failure while changing fonts does not stop the rest of the row
        // from binding.
        try {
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

        // A non-empty support time text shows its own line; an empty one hides it.
        if (!TextUtils.isEmpty(itemBean.circleArticle.support_createtime_show)) {
            helper.setVisibility(R.id.ll_support_createtime, View.VISIBLE);
            helper.setText(R.id.tv_support_createtime, itemBean.circleArticle.support_createtime_show);
        } else {
            helper.setVisibility(R.id.ll_support_createtime, View.GONE);
        }
        // The divider is hidden when the article asks for it or when its praise was cancelled and
        // hidden.
        helper.setVisibility(R.id.line, itemBean.circleArticle.isHideLine || itemBean.circleArticle.isCancelPraiseHide ? View.GONE : View.VISIBLE);
        // Avatar header style: avatar, level or role icon, badges, name and follow button are
        // shown, and the header time block is hidden.
        if (currentHeaderStyle != HEADER_STYLE_TIME_DEVICE) {
            helper.setVisibility(R.id.ll_header_time_dev, View.GONE);
            helper.setVisibility(R.id.ll_time_dev, View.VISIBLE);
            helper.setVisibility(R.id.ll_user_info, View.VISIBLE);
            helper.setVisibility(R.id.fl_user_avatar, View.VISIBLE);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_user_avatar);
            // The avatar URL is derived from the author's numeric id, not from a field of the
            // article.
            Utils.setDraweeImage(simpleDraweeView, Utils.replaceHeaderUrl(String.valueOf(itemBean.circleArticle.useridentifier)));
            // The drawee's own rounding settings are reused when present so only the border colour
            // changes: VIP yellow for VIP authors, the star border colour for the rest.
            RoundingParams roundingParams = simpleDraweeView.getHierarchy().getRoundingParams();
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
            }
            if (1 == itemBean.circleArticle.isvip) {
                helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.colorPrimary));
                simpleDraweeView.getHierarchy().setRoundingParams(roundingParams.setBorderColor(App.getInstance().getResources().getColor(R.color.colorYellowVip)));
            } else {
                helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.themeBlack3));
                simpleDraweeView.getHierarchy().setRoundingParams(roundingParams.setBorderColor(App.getInstance().getResources().getColor(R.color.colorRecStarsBorder)));
            }
            // Example: ulevel 5 shows "LV5" in the Mht style and "5" otherwise.
            helper.setText(R.id.tv_user_level, (isMhtStyle ? "LV" : "") + itemBean.circleArticle.ulevel);
            // 用户标识
            final SimpleDraweeView iv_user_flag = helper.getView(R.id.iv_user_flag);
            boolean hasFlag;
            // A role image replaces the level text, asked for at 30 by 16 dp; if loading reports
            // no size update, the callback shows the level text again.
            if (itemBean.circleArticle.roleInfo != null && !TextUtils.isEmpty(itemBean.circleArticle.roleInfo.role_img_url)) {
                hasFlag = true;
                iv_user_flag.setVisibility(View.VISIBLE);
                helper.setVisibility(R.id.tv_user_level, View.GONE);
                int iconWidth = PhoneHelper.getInstance().dp2Px(30);
                int iconHeight = PhoneHelper.getInstance().dp2Px(16);
                Utils.setDraweeImage(iv_user_flag, itemBean.circleArticle.roleInfo.role_img_url, iconWidth, iconHeight, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean isUpdateSize) {
                        // Skips the fallback when the adapter is no longer tied to a context or
                        // list by the time the image reports back.
                        if (mContext != null && mRecyclerView != null) {
                            if (!isUpdateSize) {
                                iv_user_flag.setVisibility(View.GONE);
                                helper.setVisibility(R.id.tv_user_level, View.VISIBLE);
                            }
                        }
                    }
                });
            } else {
                hasFlag = false;
                iv_user_flag.setVisibility(View.GONE);
                helper.setVisibility(R.id.tv_user_level, View.VISIBLE);
            }
            // 徽章
            final int userBadgeSize;
            // Number of worn badges; an absent badge object or empty list counts as zero.
            if (itemBean.circleArticle.circleUserBadge == null || Utils.isEmpty(itemBean.circleArticle.circleUserBadge.list)) {
                userBadgeSize = 0;
            } else {
                userBadgeSize = itemBean.circleArticle.circleUserBadge.list.size();
            }
            // Tapping badges while logged out opens login with request code 101; logged in, it
            // opens the badge screen for the article's author.
            View.OnClickListener badgeClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBean user = App.getInstance().getUserBean();
                    if (user == null) {
                        LoginAccountUpActivity.startActivity(null, mContext, 101);
                    } else {
                        UserBadgeActivity.startActivity(mContext,
                                "" + itemBean.circleArticle.useridentifier,
                                CommunityUtils.checkUserName(itemBean.circleArticle.username),
                                Utils.replaceHeaderUrl(String.valueOf(itemBean.circleArticle.useridentifier)), user);
                    }
                }
            };
            helper.getView(R.id.ll_user_badge).setOnClickListener(badgeClickListener);
            // All four badge slots are hidden first so a recycled row does not keep old badges;
            // only the first four of a longer list are shown.
            helper.setVisibility(R.id.fl_user_badge1, View.GONE);
            helper.setVisibility(R.id.fl_user_badge2, View.GONE);
            helper.setVisibility(R.id.fl_user_badge3, View.GONE);
            helper.setVisibility(R.id.fl_user_badge4, View.GONE);
            if (userBadgeSize >= 1) {
                helper.setVisibility(R.id.fl_user_badge1, View.VISIBLE);
                UserWearBadgeBean.ListBean bean1 = itemBean.circleArticle.circleUserBadge.list.get(0);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_user_badge1), bean1.badge_image);
            }
            if (userBadgeSize >= 2) {
                helper.setVisibility(R.id.fl_user_badge2, View.VISIBLE);
                UserWearBadgeBean.ListBean bean2 = itemBean.circleArticle.circleUserBadge.list.get(1);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_user_badge2), bean2.badge_image);
            }
            if (userBadgeSize >= 3) {
                helper.setVisibility(R.id.fl_user_badge3, View.VISIBLE);
                UserWearBadgeBean.ListBean bean3 = itemBean.circleArticle.circleUserBadge.list.get(2);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_user_badge3), bean3.badge_image);
            }
            if (userBadgeSize >= 4) {
                helper.setVisibility(R.id.fl_user_badge4, View.VISIBLE);
                UserWearBadgeBean.ListBean bean4 = itemBean.circleArticle.circleUserBadge.list.get(3);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_user_badge4), bean4.badge_image);
            }
            // 关注按钮
            final TextView tvFlowAction = helper.getTextView(R.id.tv_flow_action);
            tvFlowAction.setVisibility(View.VISIBLE);
            // isCurtfollowAct is set by response after a follow tap in this session, so the local
            // follow state is drawn until the list gets fresh data.
            if (itemBean.circleArticle.isCurtfollowAct) {// 排除已经点击过，列表未刷新的
                if (itemBean.circleArticle.isfollow == 0) {
                    tvFlowAction.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                    if (isMhtStyle) {
                        tvFlowAction.setBackgroundResource(R.mipmap.mht_icon_flow_bg_zhai);
                        tvFlowAction.setText(R.string.my_follow_status);
                    } else {
                        tvFlowAction.setBackgroundResource(R.mipmap.icon_flow_bg_zhai_up);
                        tvFlowAction.setText("");
                    }
                } else {
                    tvFlowAction.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                    tvFlowAction.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
                    tvFlowAction.setText(R.string.my_follow_already);
                }
                // Whatever style was applied, the button stays visible only while isfollow is 0;
                // INVISIBLE keeps its space in the layout.
                tvFlowAction.setVisibility(itemBean.circleArticle.isfollow == 0 ? View.VISIBLE : View.INVISIBLE);
            } else {
                tvFlowAction.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                if (isMhtStyle) {
                    tvFlowAction.setBackgroundResource(R.mipmap.mht_icon_flow_bg_zhai);
                    tvFlowAction.setText(R.string.my_follow_status);
                } else {
                    tvFlowAction.setBackgroundResource(R.mipmap.icon_flow_bg_zhai_up);
                    tvFlowAction.setText("");
                }
                tvFlowAction.setVisibility(itemBean.circleArticle.isfollow == 0 ? View.VISIBLE : View.INVISIBLE);
            }
            // Calls followUserAction with this row's button so the reply can restyle it directly,
            // then logs the tap with the article's topics and circles.
            tvFlowAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followUserAction(tvFlowAction, itemBean.circleArticle.useridentifier, itemBean.circleArticle);
                    UmengCircleClickBean circleClickBean = new UmengCircleClickBean("关注");
                    circleClickBean.setElementPosition(v);
                    circleClickBean.post_id = (int) itemBean.circleArticle.id;
                    for (CircleTopicBean topic : itemBean.circleArticle.topics) {
                        circleClickBean.addTopic(topic);
                    }
                    for (CircleInfoBean community : itemBean.circleArticle.stars) {
                        circleClickBean.addCommunity(community);
                    }
                    UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                }
            });
            // A blank name is replaced by "User_" plus the author id and written back into the
            // bean, so later binds see the same name.
            if (TextUtils.isEmpty(itemBean.circleArticle.username)) {
                itemBean.circleArticle.username = "User_" + itemBean.circleArticle.useridentifier;
            }
            String userUpName = CommunityUtils.checkUserName(itemBean.circleArticle.username);
            // Name width budget: 30 dp without a role icon, plus an amount that shrinks with badge
            // count. Example: no icon and two badges give 30 + 108 = 138 dp; an icon with no
            // badges gives 164 dp; five or more badges add nothing.
            int maxWidth = hasFlag ? 0 : PhoneHelper.getInstance().dp2Px(30);
            switch (userBadgeSize) {
                case 0:
                    maxWidth += PhoneHelper.getInstance().dp2Px(164);
                    break;
                case 1:
                    maxWidth += PhoneHelper.getInstance().dp2Px(134);
                    break;
                case 2:
                    maxWidth += PhoneHelper.getInstance().dp2Px(108);
                    break;
                case 3:
                    maxWidth += PhoneHelper.getInstance().dp2Px(82);
                    break;
                case 4:
                    maxWidth += PhoneHelper.getInstance().dp2Px(56);
                    break;
                default:
                    break;
            }
            TextView tv_user_name = helper.getTextView(R.id.tv_user_name);
            tv_user_name.setMaxWidth(maxWidth);
            tv_user_name.setText(userUpName);
            helper.setText(R.id.tv_article_time, DateHelper.getInstance().getRencentYearTime(itemBean.circleArticle.createtime));
            helper.setText(R.id.tv_article_phone, itemBean.circleArticle.userPhoneName);
            View llUserInfo = helper.getView(R.id.ll_user_info);
            RelativeLayout.LayoutParams lpUserInfo = (RelativeLayout.LayoutParams) llUserInfo.getLayoutParams();
            RelativeLayout.LayoutParams lpFollow = (RelativeLayout.LayoutParams) tvFlowAction.getLayoutParams();
            // With no phone name and time hidden, both views are pushed 10 dp down together so
            // they stay level; otherwise both margins go back to 0.
            if (TextUtils.isEmpty(itemBean.circleArticle.userPhoneName) && isHideTime) {// 隐藏时间时， 用户昵称 和 关注按钮 向下偏移
                lpUserInfo.topMargin = PhoneHelper.getInstance().dp2Px(10);
                lpFollow.topMargin = lpUserInfo.topMargin;
            } else {
                lpUserInfo.topMargin = 0;
                lpFollow.topMargin = 0;
            }
            llUserInfo.setLayoutParams(lpUserInfo);
            tvFlowAction.setLayoutParams(lpFollow);
        } else {// 时间、设备样式
            helper.setVisibility(R.id.ll_header_time_dev, View.VISIBLE);
            helper.setVisibility(R.id.ll_time_dev, View.GONE);
            helper.setVisibility(R.id.ll_user_info, View.GONE);
            helper.setVisibility(R.id.fl_user_avatar, View.GONE);
            helper.setVisibility(R.id.tv_flow_action, View.GONE);

            helper.setText(R.id.tv_header_article_time, DateHelper.getInstance().getRencentTime(itemBean.circleArticle.createtime));
            helper.setText(R.id.tv_header_article_phone, itemBean.circleArticle.userPhoneName);
        }
        // The title line shows for top or elite articles, or when the title is non-empty and
        // show_title is not 0; the separate flag views stay hidden because the flags are drawn as
        // image spans inside the title.
        boolean isTopArticle = itemBean.circleArticle.istop == 1;
        boolean iseliteArticle = itemBean.circleArticle.iselite == 1;
        Boolean titleVisibility = !TextUtils.isEmpty(itemBean.circleArticle.title) && itemBean.circleArticle.show_title != 0;
        helper.setVisibility(R.id.ll_article_title, isTopArticle || iseliteArticle || titleVisibility ? View.VISIBLE : View.GONE);
        helper.setVisibility(R.id.tv_article_flag_top, View.GONE);
        helper.setVisibility(R.id.tv_article_flag_elite, View.GONE);
        helper.setVisibility(R.id.tv_article_title, isTopArticle || iseliteArticle || titleVisibility ? View.VISIBLE : View.GONE);
        if (titleVisibility || isTopArticle || iseliteArticle) {
            int color = App.getInstance().getResources().getColor(R.color.themeBlack3);
            try {
                // title_color is stored without '#', so "FF3300" becomes "#FF3300"; a value
                // Color.parseColor rejects leaves the default colour through the catch.
                if (!TextUtils.isEmpty(itemBean.circleArticle.title_color)) {
                    color = Color.parseColor("#" + itemBean.circleArticle.title_color);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            helper.setTextColor(R.id.tv_article_title, color);
            // Flag spans and bold title are built first, then search matches are coloured on top
            // of them.
            helper.setText(R.id.tv_article_title, hightSearchKey(addTopEliteToTitle(isTopArticle, iseliteArticle, titleVisibility, itemBean.circleArticle.title)));
        }
        TextView tv_article_content = helper.getTextView(R.id.tv_article_content);
        // The custom movement method makes link spans inside the content tappable; hightSearchKey
        // adds its spans to the bean's own contentSpan object.
        tv_article_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
        tv_article_content.setText(hightSearchKey(itemBean.circleArticle.contentSpan));
        tv_article_content.setVisibility(TextUtils.isEmpty(itemBean.circleArticle.contentSpan) ? View.GONE : View.VISIBLE);
        // A null or empty image list counts as zero, and the switch below picks the layout from
        // this count.
        int imageListCount = CommunityUtils.isEmpty(itemBean.circleArticle.imageList) ? 0 : itemBean.circleArticle.imageList.size();
        ArrayList<Object> objects = new ArrayList<>();
        ArrayList<String> imageSmalls = new ArrayList<>();
        if (imageListCount > 0) {
            for (String image : itemBean.circleArticle.imageList) {
                objects.add(getImageUrl(image));
                imageSmalls.add(getImageUrlResize(image));
            }
        }
        // 1 image gives an adaptive single frame, 2 a pair, 0 hides the block, and 3 or more show
        // the first three with a "+N" tag.
        switch (imageListCount) {
            case 1:
                helper.setVisibility(R.id.fl_image_style, View.VISIBLE);
                helper.setVisibility(R.id.rl_image_style1, View.VISIBLE);
                helper.setVisibility(R.id.ll_image_style2, View.GONE);
                helper.setVisibility(R.id.ll_image_style3, View.GONE);
                SimpleDraweeView iv_image_style1 = (SimpleDraweeView) helper.getView(R.id.iv_image_style1_1);
                helper.setVisibility(R.id.tv_image_style1_1_tag, View.INVISIBLE);
                // The single image is first requested at thumbnail size; once its real size is
                // known the frame is resized by aspect ratio.
                Utils.setDraweeImage(iv_image_style1, imageSmalls.get(0), imageWidth, imageHeight, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean isUpdateSize) {
                        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) helper.getView(R.id.rl_image_style1).getLayoutParams();
                        if (isUpdateSize) {
                            // Example: 600 by 1500 gives 0.4, so a 172 by 230 dp portrait frame
                            // with the long-image tag (shown below 0.5); 1600 by 900 gives about
                            // 1.78, a 230 by 172 dp frame; ratios between 0.8 and 1.2 give a 172
                            // dp square.
                            float scale = (float) width / height;
                            if (scale <= 0.8) {
                                param.width = PhoneHelper.getInstance().dp2Px(172);
                                param.height = PhoneHelper.getInstance().dp2Px(230);
                                helper.setVisibility(R.id.tv_image_style1_1_tag, scale < 0.5 ? View.VISIBLE : View.GONE);
                            } else if (scale >= 1.2) {
                                param.width = PhoneHelper.getInstance().dp2Px(230);
                                param.height = PhoneHelper.getInstance().dp2Px(172);
                            } else {
                                param.width = PhoneHelper.getInstance().dp2Px(172);
                                param.height = PhoneHelper.getInstance().dp2Px(172);
                            }
                        } else {
                            // No size known: full width and 172 dp high.
                            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            param.height = PhoneHelper.getInstance().dp2Px(172);
                        }
                        helper.getView(R.id.rl_image_style1).setLayoutParams(param);
                    }
                });
                iv_image_style1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", objects)
                                .putExtra("POSITION_KEY", 0));
                    }
                });
                break;
            case 2:
                helper.setVisibility(R.id.fl_image_style, View.VISIBLE);
                helper.setVisibility(R.id.rl_image_style1, View.GONE);
                helper.setVisibility(R.id.ll_image_style2, View.VISIBLE);
                helper.setVisibility(R.id.ll_image_style3, View.GONE);
                SimpleDraweeView iv_image_style2_1 = (SimpleDraweeView) helper.getView(R.id.iv_image_style2_1);
                SimpleDraweeView iv_image_style2_2 = (SimpleDraweeView) helper.getView(R.id.iv_image_style2_2);
                Utils.setDraweeImage(iv_image_style2_1, imageSmalls.get(0), imageWidth, imageHeight);
                iv_image_style2_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", objects)
                                .putExtra("POSITION_KEY", 0));
                    }
                });
                Utils.setDraweeImage(iv_image_style2_2, imageSmalls.get(1), imageWidth, imageHeight);
                iv_image_style2_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", objects)
                                .putExtra("POSITION_KEY", 1));
                    }
                });
                break;
            case 0:
                helper.setVisibility(R.id.fl_image_style, View.GONE);
                break;
            default:
                helper.setVisibility(R.id.fl_image_style, View.VISIBLE);
                helper.setVisibility(R.id.rl_image_style1, View.GONE);
                helper.setVisibility(R.id.ll_image_style2, View.GONE);
                helper.setVisibility(R.id.ll_image_style3, View.VISIBLE);
                SimpleDraweeView iv_image_style3_1 = (SimpleDraweeView) helper.getView(R.id.iv_image_style3_1);
                SimpleDraweeView iv_image_style3_2 = (SimpleDraweeView) helper.getView(R.id.iv_image_style3_2);
                SimpleDraweeView iv_image_style3_3 = (SimpleDraweeView) helper.getView(R.id.iv_image_style3_3);
                // Only the first three thumbnails are bound, but each preview still gets the whole
                // full-size list so it can page through every image.
                Utils.setDraweeImage(iv_image_style3_1, imageSmalls.get(0), imageWidth, imageHeight);
                iv_image_style3_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", objects)
                                .putExtra("POSITION_KEY", 0));
                    }
                });
                Utils.setDraweeImage(iv_image_style3_2, imageSmalls.get(1), imageWidth, imageHeight);
                iv_image_style3_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", objects)
                                .putExtra("POSITION_KEY", 1));
                    }
                });
                Utils.setDraweeImage(iv_image_style3_3, imageSmalls.get(2), imageWidth, imageHeight);
                iv_image_style3_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                .putExtra("ARRAY_LIST", objects)
                                .putExtra("POSITION_KEY", 2));
                    }
                });
                // The older picture count badge is hidden in this layout; instead the third image
                // carries "+N", for example "+7" for seven images, visible only above three
                // images.
                helper.setVisibility(R.id.rl_picture_count, View.GONE);
                helper.setText(R.id.tv_image_style3_3_tag, "+" + imageListCount);
                helper.setVisibility(R.id.tv_image_style3_3_tag, imageListCount > 3 ? View.VISIBLE : View.GONE);
                break;
        }
        // Row tap: both branches log the same event; with a sourceId the article opens with the
        // source and target ids as extras.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (TextUtils.isEmpty(sourceId)) {
                    UMengHelper.getInstance().onEventCircleHomeClick(itemBean.circleArticle, v, "");
                    CircleArticleActivity.startActivity(mContext, itemBean.circleArticle.id, false);
                } else {
                    UMengHelper.getInstance().onEventCircleHomeClick(itemBean.circleArticle, v, "");
                    CircleArticleActivity.startActivity(mContext, itemBean.circleArticle.id, false, sourceId, targetArticleId);
                }
            }
        };
        VoteDetailBean voteDetail = itemBean.circleArticle.voteDetail;
        // The vote block needs a vote with at least one option; otherwise it is hidden.
        if (voteDetail != null && !Utils.isEmpty(voteDetail.optionNum)) {
            helper.setVisibility(R.id.ll_vote, View.VISIBLE);
            helper.setText(R.id.text_vote_total, mContext.getString(R.string.vote_total_user, Utils.getStringByLongNumber(voteDetail.voters)));
            String endTimeStr;
            if (voteDetail.outdated) {
                endTimeStr = mContext.getString(R.string.vote_end_timed);
            } else {
                // expiration is in seconds and is turned into milliseconds before formatting.
                endTimeStr = mContext.getString(R.string.vote_end_time, DateHelper.getInstance().getVoteEndTimeString(voteDetail.expiration * 1000L));
            }
            helper.setText(R.id.text_vote_end_time, endTimeStr);
            RecyclerViewEmpty rvVote = helper.getView(R.id.recycler_view);
            // The layout manager is set once per view; later binds reuse it.
            if (rvVote.getLayoutManager() == null) {
                rvVote.setLayoutManager(new LinearLayoutManagerFix(mContext));
            }
            CircleRecommendVoteAdapter voteAdapter;
            if (rvVote.getAdapter() instanceof CircleRecommendVoteAdapter) {
                voteAdapter = (CircleRecommendVoteAdapter) rvVote.getAdapter();
            } else {
                voteAdapter = new CircleRecommendVoteAdapter(rvVote, false);
                rvVote.setAdapter(voteAdapter);
            }
            // The adapter gets article id, left margin and author id, the total voters view so it
            // can update that count, and the row listener for taps that open the article.
            voteAdapter.setDate(voteDetail, itemBean.circleArticle.id, defaultLeftMargin, itemBean.circleArticle.useridentifier);
            voteAdapter.setTvTotalVoters(helper.getTextView(R.id.text_vote_total));
            voteAdapter.setArticleClickListener(onClickListener);
            // The option list is replaced only when getShowOptionNum returns a different list
            // object, so rebinding the same vote keeps the adapter's current state.
            if (voteAdapter.getListData() != voteDetail.getShowOptionNum()) {
                voteAdapter.setList(voteDetail.getShowOptionNum());
                voteAdapter.setListData(voteDetail.getShowOptionNum());
            }

            // More than four options shows the "more" strip; tapping it opens the article like a
            // row tap.
            int optionNumTotal = voteDetail.optionNum.size();
            View fl_line_vote_more = helper.getView(R.id.fl_line_vote_more);
            fl_line_vote_more.setVisibility(optionNumTotal > 4 ? View.VISIBLE : View.GONE);
            fl_line_vote_more.setOnClickListener(onClickListener);
        } else {
            helper.setVisibility(R.id.ll_vote, View.GONE);
        }
        // 来源
        if (isShowArticleSource) {
            // source_id 1 gives the circle label and 2 the topic label; any other value, or no
            // timeline bean, hides the label.
            boolean isCircle = itemBean.timeLineArticleBean != null && itemBean.timeLineArticleBean.source_id == 1;
            boolean isTopic = itemBean.timeLineArticleBean != null && itemBean.timeLineArticleBean.source_id == 2;
            if (isCircle) {
                helper.setVisibility(R.id.tv_article_source, View.VISIBLE);
                helper.setText(R.id.tv_article_source, R.string.article_source_id_circle);
            } else if (isTopic) {
                helper.setVisibility(R.id.tv_article_source, View.VISIBLE);
                helper.setText(R.id.tv_article_source, R.string.article_source_id_topic);
            } else {
                helper.setVisibility(R.id.tv_article_source, View.GONE);
            }
        } else {
            helper.setVisibility(R.id.tv_article_source, View.GONE);
        }
        //地点
        helper.setText(R.id.tv_article_location, itemBean.circleArticle.location);
        helper.setVisibility(R.id.tv_article_location, TextUtils.isEmpty(itemBean.circleArticle.location) ? View.GONE : View.VISIBLE);
        // All three circle chips are reset first; only the first three circles of the article are
        // shown.
        helper.setVisibility(R.id.tv_location_1, View.GONE);
        helper.setVisibility(R.id.tv_location_2, View.GONE);
        helper.setVisibility(R.id.tv_location_3, View.GONE);
        if (CommunityUtils.isNotEmpty(itemBean.circleArticle.stars)) {
            helper.setVisibility(R.id.ll_location, View.VISIBLE);
            int circleSize = itemBean.circleArticle.stars.size();
            if (circleSize >= 1) {
                final CircleInfoBean circleInfoBean1 = itemBean.circleArticle.stars.get(0);
                helper.setVisibility(R.id.tv_location_1, View.VISIBLE);
                helper.setText(R.id.tv_location_1, circleInfoBean1.name);
                // A chip opens that circle's detail screen and logs the circle name with the
                // article id.
                helper.getView(R.id.tv_location_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circleInfoBean1.id);
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circleInfoBean1.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) itemBean.circleArticle.id;
                        circleClickBean.community_name = circleInfoBean1.name;
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }
            if (circleSize >= 2) {
                final CircleInfoBean circleInfoBean2 = itemBean.circleArticle.stars.get(1);
                helper.setVisibility(R.id.tv_location_2, View.VISIBLE);
                helper.setText(R.id.tv_location_2, circleInfoBean2.name);
                helper.getView(R.id.tv_location_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circleInfoBean2.id);
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circleInfoBean2.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) itemBean.circleArticle.id;
                        circleClickBean.community_name = circleInfoBean2.name;
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }
            if (circleSize >= 3) {
                final CircleInfoBean circleInfoBean3 = itemBean.circleArticle.stars.get(2);
                helper.setVisibility(R.id.tv_location_3, View.VISIBLE);
                helper.setText(R.id.tv_location_3, circleInfoBean3.name);
                helper.getView(R.id.tv_location_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circleInfoBean3.id);
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circleInfoBean3.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) itemBean.circleArticle.id;
                        circleClickBean.community_name = circleInfoBean3.name;
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }
        } else {
            helper.setVisibility(R.id.ll_location, View.GONE);
        }
        try {
// 动态设置 ll_location 的 topmargin.
            boolean smallTopMargin = (helper.getView(R.id.tv_article_source).getVisibility() == View.VISIBLE || helper.getView(R.id.tv_article_location).getVisibility() == View.VISIBLE);
            if (smallTopMargin || imageListCount == 0) {
                smallTopMargin = true;
            } else {
                smallTopMargin = false;
            }
            int topMargin = PhoneHelper.getInstance().dp2Px(smallTopMargin ? 8 : 16);
            View ll_location = helper.getView(R.id.ll_location);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_location.getLayoutParams();
            // Params are written only when the value changes, which avoids a new layout pass on
            // rebinds.
            if (lp.topMargin != topMargin) {
                lp.topMargin = topMargin;
                ll_location.setLayoutParams(lp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // 精彩评论 || 热门评论
        if (CommunityUtils.isEmpty(itemBean.circleArticle.comments)) {
            helper.setVisibility(R.id.rl_god_comment, View.GONE);
            helper.setVisibility(R.id.ll_hot_comment, View.GONE);
        } else {
            // Effective style: TOP_COMMON shows the top comment when there is one and otherwise
            // the plain comment list; TOP shows the top comment or nothing; COMMENT_STYLE shows
            // nothing.
            int commentStyle = COMMENT_STYLE;
            switch (currentCommentStyle) {
                case COMMENT_STYLE_TOP_COMMON:// 精彩评论+普通评论样式
                    if (itemBean.circleArticle.topComment == null) {
                        helper.setVisibility(R.id.rl_god_comment, View.GONE);
                        helper.setVisibility(R.id.ll_hot_comment, View.VISIBLE);
                        commentStyle = COMMENT_STYLE_TOP_COMMON;
                    } else {
                        helper.setVisibility(R.id.rl_god_comment, View.VISIBLE);
                        helper.setVisibility(R.id.ll_hot_comment, View.GONE);
                        commentStyle = COMMENT_STYLE_TOP;
                    }
                    break;
                case COMMENT_STYLE_TOP:// 精彩评论样式
                    if (itemBean.circleArticle.topComment == null) {
                        helper.setVisibility(R.id.rl_god_comment, View.GONE);
                        helper.setVisibility(R.id.ll_hot_comment, View.GONE);
                        commentStyle = COMMENT_STYLE;
                    } else {
                        helper.setVisibility(R.id.rl_god_comment, View.VISIBLE);
                        helper.setVisibility(R.id.ll_hot_comment, View.GONE);
                        commentStyle = COMMENT_STYLE_TOP;
                    }
                    break;
                case COMMENT_STYLE:// 无评论样式
                    helper.setVisibility(R.id.rl_god_comment, View.GONE);
                    helper.setVisibility(R.id.ll_hot_comment, View.GONE);
                    commentStyle = COMMENT_STYLE;
                    break;
            }
            if (commentStyle == COMMENT_STYLE_TOP) {
                // Top comment: its text, its support count and its first image, if any.
                TimeLineCommentBean timeLineCommentBean = itemBean.circleArticle.topComment;
                helper.setText(R.id.tv_god_comment, timeLineCommentBean.contentSpan);
                helper.setText(R.id.tv_god_comment_praise, timeLineCommentBean.supportcount + "");
                setCommentImage((SimpleDraweeView) helper.getView(R.id.iv_god_comment_style), timeLineCommentBean);
            } else if (commentStyle == COMMENT_STYLE_TOP_COMMON) {
                // Plain comment lines are hidden first and then the first two comments are shown;
                // link spans in them stay tappable.
                helper.setVisibility(R.id.tv_hot_comment_1, View.GONE);
                helper.setVisibility(R.id.tv_hot_comment_2, View.GONE);
                helper.setVisibility(R.id.tv_hot_comment_more, View.GONE);
                if (itemBean.circleArticle.comments.size() >= 1) {
                    helper.setVisibility(R.id.tv_hot_comment_1, View.VISIBLE);
                    TimeLineCommentBean timeLineCommentBean = itemBean.circleArticle.comments.get(0);
                    helper.setText(R.id.tv_hot_comment_1, timeLineCommentBean.contentSpan);
                    helper.getTextView(R.id.tv_hot_comment_1).setMovementMethod(LinkMovementMethod.getInstance());
                }
                if (itemBean.circleArticle.comments.size() >= 2) {
                    helper.setVisibility(R.id.tv_hot_comment_2, View.VISIBLE);
                    TimeLineCommentBean timeLineCommentBean = itemBean.circleArticle.comments.get(1);
                    helper.setText(R.id.tv_hot_comment_2, timeLineCommentBean.contentSpan);
                    helper.getTextView(R.id.tv_hot_comment_2).setMovementMethod(LinkMovementMethod.getInstance());
                }
                if (itemBean.circleArticle.comments.size() >= 3) {
                    helper.setVisibility(R.id.tv_hot_comment_more, View.GONE);
                }
            }

            // Tapping either comment block opens the article through the recommend entry, passing
            // the source and target ids.
            View.OnClickListener commentClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    UMengHelper.getInstance().onEventCircleHomeClick(itemBean.circleArticle, v, "评论");
                    CircleArticleActivity.startActivityToRecommend(mContext, itemBean.circleArticle.id, sourceId, targetArticleId);
                }
            };
            helper.getView(R.id.rl_god_comment).setOnClickListener(commentClick);
            helper.getView(R.id.ll_hot_comment).setOnClickListener(commentClick);
        }

        // A count of zero shows the fixed label word instead of "0"; larger counts use the shared
        // short number format.
        helper.setText(R.id.tv_comment_count, itemBean.circleArticle.replynum == 0 ?
                "评论" : Utils.getStringByLongNumber(itemBean.circleArticle.replynum));
        helper.setText(R.id.tv_praise_count, itemBean.circleArticle.supportnum == 0 ?
                "赞" : Utils.getStringByLongNumber(itemBean.circleArticle.supportnum));
        // The praise icon follows issupport, with separate icon sets for the two styles.
        if (isMhtStyle) {
            helper.getImageView(R.id.iv_praise).setImageResource(1 == itemBean.circleArticle.issupport ?
                    R.mipmap.mht_icon_mine_zan_lan : R.mipmap.mht_icon_mine_zan_hui);
        } else {
            helper.getImageView(R.id.iv_praise).setImageResource(1 == itemBean.circleArticle.issupport ?
                    R.mipmap.icon_pinglun_yidianzan_m : R.mipmap.icon_pinglun_weidianzan_m);
        }
        int praiseTextColor = 1 == itemBean.circleArticle.issupport ?
                App.getInstance().getResources().getColor(R.color.colorPrimary) :
                App.getInstance().getResources().getColor(R.color.themeBlack9);
        helper.setTextColor(R.id.tv_praise_count, praiseTextColor);
        // 更多
        helper.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UmengCircleClickBean circleClickBean = new UmengCircleClickBean("更多");
                circleClickBean.setElementPosition(v);
                circleClickBean.post_id = (int) itemBean.circleArticle.id;
                for (CircleTopicBean topic : itemBean.circleArticle.topics) {
                    circleClickBean.addTopic(topic);
                }
                for (CircleInfoBean community : itemBean.circleArticle.stars) {
                    circleClickBean.addCommunity(community);
                }
                UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                if (callBack == null) {
                    return;
                }
                callBack.more(itemBean.circleArticle, v);
            }
        });
        // 评论
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                CircleArticleActivity.startActivityToRecommend(mContext, itemBean.circleArticle.id, sourceId, targetArticleId);
                UMengHelper.getInstance().onEventCircleHomeClick(itemBean.circleArticle, v, "评论");
                UmengCircleClickBean circleClickBean = new UmengCircleClickBean("推荐帖子列表-评论");
                circleClickBean.setElementPosition(v);
                circleClickBean.post_id = (int) itemBean.circleArticle.id;
                for (CircleTopicBean topic : itemBean.circleArticle.topics) {
                    circleClickBean.addTopic(topic);
                }
                for (CircleInfoBean community : itemBean.circleArticle.stars) {
                    circleClickBean.addCommunity(community);
                }
                UMengHelper.getInstance().onEventCircleClick(circleClickBean);
            }
        });
        // 点赞
        helper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (callBack == null) {
                    return;
                }
                callBack.praise(itemBean.circleArticle, v);
            }
        });
        // One listener opens the author's home page and is shared by avatar, role icon and name.
        View.OnClickListener userClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(itemBean.circleArticle.useridentifier));
            }
        };
        // 用户头像
        helper.getView(R.id.fl_user_avatar).setOnClickListener(userClickListener);
        // 用户标识
        helper.getView(R.id.iv_user_flag).setOnClickListener(userClickListener);
        // 用户名
        helper.getView(R.id.tv_user_name).setOnClickListener(userClickListener);
        // 内容
        tv_article_content.setOnClickListener(onClickListener);
        // 点击
        helper.getConvertView().setOnClickListener(onClickListener);

        // The contains check keeps ids unique in the list, so rebinding a row does not record it
        // twice.
        if (circlesComposerArray != null && !circlesComposerArray.contains(String.valueOf(itemBean.circleArticle.id))) {
            circlesComposerArray.add(String.valueOf(itemBean.circleArticle.id));
        }
    }

    // 文章多系列
    private void setCommonContent(CanHolderHelper helper, CircleRecommendItemBean itemBean) {
        // Older image-count layouts: fonts are changed before the null check because the views
        // exist even when the row is then hidden; the title gets the bold variant.
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_user_name));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_article_info1));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_article_location));

        Utils.changeFont(mContext, helper.getTextView(R.id.tv_article_title), true);
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_article_content));

        Utils.changeFont(mContext, helper.getTextView(R.id.tv_location_1));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_location_2));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_location_3));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_more));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_comment_count));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_praise_count));

        // With no article the row is hidden and nothing else is bound.
        helper.getConvertView().setVisibility(itemBean.circleArticle == null ? View.GONE : View.VISIBLE);
        if (itemBean.circleArticle == null) {
            return;
        }
        int color = App.getInstance().getResources().getColor(R.color.themeBlack3);
        try {
            if (!TextUtils.isEmpty(itemBean.circleArticle.title_color)) {
                color = Color.parseColor("#" + itemBean.circleArticle.title_color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        helper.setTextColor(R.id.tv_article_title, color);
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_user_avatar);
        Utils.setDraweeImage(simpleDraweeView, Utils.replaceHeaderUrl(String.valueOf(itemBean.circleArticle.useridentifier)));
        //地点
        helper.setText(R.id.tv_article_location, itemBean.circleArticle.location);
        helper.setVisibility(R.id.tv_article_location, TextUtils.isEmpty(itemBean.circleArticle.location) ? View.GONE : View.VISIBLE);
        // Same fallback name rule as setArticleContent, also written back into the bean.
        if (TextUtils.isEmpty(itemBean.circleArticle.username)) {
            itemBean.circleArticle.username = "User_" + itemBean.circleArticle.useridentifier;
        }
        String userName = CommunityUtils.checkUserName(itemBean.circleArticle.username);
        helper.setText(R.id.tv_user_name, userName);
        helper.setText(R.id.tv_article_info1, DateHelper.getInstance().getRencentTime(itemBean.circleArticle.createtime));
        // The title text is always written; visibility below decides whether it shows, using the
        // same show_title rule as the other layout.
        helper.setText(R.id.tv_article_title, itemBean.circleArticle.title);
        TextView tv_article_content = helper.getTextView(R.id.tv_article_content);
        tv_article_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
        tv_article_content.setText(itemBean.circleArticle.contentSpan);

        helper.setVisibility(R.id.tv_article_title, !TextUtils.isEmpty(itemBean.circleArticle.title) && itemBean.circleArticle.show_title != 0 ? View.VISIBLE : View.GONE);
        tv_article_content.setVisibility(TextUtils.isEmpty(itemBean.circleArticle.contentSpan) ? View.GONE : View.VISIBLE);
        ImageView iv_article_flag = helper.getImageView(R.id.iv_article_flag);
        // Top wins over elite; with neither flag the drawable is cleared so a recycled row does
        // not keep an old flag.
        if (itemBean.circleArticle.istop == 1) {
            iv_article_flag.setImageResource(R.mipmap.icon_set_top);
        } else if (itemBean.circleArticle.iselite == 1) {
            iv_article_flag.setImageResource(R.mipmap.icon_essence_red);
        } else {
            iv_article_flag.setImageDrawable(null);
        }
        RoundingParams roundingParams = simpleDraweeView.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        // This layout sets a 1 dp border width along with the VIP or normal colour and also
        // toggles a separate VIP mark.
        int borderWidth = PhoneHelper.getInstance().dp2Px(1);
        if (1 == itemBean.circleArticle.isvip) {
            helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.colorPrimary));
            helper.setVisibility(R.id.iv_user_vip_flag, View.VISIBLE);
            simpleDraweeView.getHierarchy().setRoundingParams(roundingParams.setBorder(
                    App.getInstance().getResources().getColor(R.color.colorYellowVip), borderWidth));
        } else {
            helper.setTextColor(R.id.tv_user_name, App.getInstance().getResources().getColor(R.color.themeBlack3));
            helper.setVisibility(R.id.iv_user_vip_flag, View.GONE);
            simpleDraweeView.getHierarchy().setRoundingParams(roundingParams.setBorder(
                    App.getInstance().getResources().getColor(R.color.colorRecStarsBorder), borderWidth));
        }
        // The follow icon is shown only while isfollow is 0.
        helper.setImageResource(R.id.iv_user_focus, R.mipmap.icon_follow_ta);
        helper.setVisibility(R.id.iv_user_focus, itemBean.circleArticle.isfollow == 0 ? View.VISIBLE : View.GONE);
        // Unlike setArticleContent, zero counts are shown as numbers here.
        helper.setText(R.id.tv_comment_count, Utils.getStringByLongNumber(itemBean.circleArticle.replynum));
        helper.setText(R.id.tv_praise_count, Utils.getStringByLongNumber(itemBean.circleArticle.supportnum));
        int praiseTextColor = 1 == itemBean.circleArticle.issupport ?
                App.getInstance().getResources().getColor(R.color.colorPrimary) :
                App.getInstance().getResources().getColor(R.color.themeBlackB6);
        helper.setTextColor(R.id.tv_praise_count, praiseTextColor);
        helper.getImageView(R.id.iv_praise).setImageResource(1 == itemBean.circleArticle.issupport ?
                R.mipmap.icon_dianzan_cat : R.mipmap.icon_weidianzan_cat);
        //位置
        helper.setVisibility(R.id.tv_location_1, View.GONE);
        helper.setVisibility(R.id.tv_location_2, View.GONE);
        helper.setVisibility(R.id.tv_location_3, View.GONE);
        if (CommunityUtils.isNotEmpty(itemBean.circleArticle.stars)) {
            int circleSize = itemBean.circleArticle.stars.size();
            if (circleSize >= 1) {
                final CircleInfoBean circleInfoBean1 = itemBean.circleArticle.stars.get(0);
                helper.setVisibility(R.id.tv_location_1, View.VISIBLE);
                helper.setText(R.id.tv_location_1, circleInfoBean1.name);
                helper.getView(R.id.tv_location_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circleInfoBean1.id);
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circleInfoBean1.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) itemBean.circleArticle.id;
                        circleClickBean.community_name = circleInfoBean1.name;
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }
            if (circleSize >= 2) {
                final CircleInfoBean circleInfoBean2 = itemBean.circleArticle.stars.get(1);
                helper.setVisibility(R.id.tv_location_2, View.VISIBLE);
                helper.setText(R.id.tv_location_2, circleInfoBean2.name);
                helper.getView(R.id.tv_location_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circleInfoBean2.id);
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circleInfoBean2.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) itemBean.circleArticle.id;
                        circleClickBean.community_name = circleInfoBean2.name;
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }
            if (circleSize >= 3) {
                final CircleInfoBean circleInfoBean3 = itemBean.circleArticle.stars.get(2);
                helper.setVisibility(R.id.tv_location_3, View.VISIBLE);
                helper.setText(R.id.tv_location_3, circleInfoBean3.name);
                helper.getView(R.id.tv_location_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleDetailActivity.startActivity(mContext, circleInfoBean3.id);
                        UmengCircleClickBean circleClickBean = new UmengCircleClickBean(circleInfoBean3.name + "圈子");
                        circleClickBean.setElementPosition(v);
                        circleClickBean.post_id = (int) itemBean.circleArticle.id;
                        circleClickBean.community_name = circleInfoBean3.name;
                        UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                    }
                });
            }
        }
        // 用户标识
        final SimpleDraweeView userRoleIcon = helper.getView(R.id.iv_user_flag);
        // Role icon asked for at 48 by 20 dp; the level text returns if loading reports no size
        // update.
        if (itemBean.circleArticle.roleInfo != null && !TextUtils.isEmpty(itemBean.circleArticle.roleInfo.role_img_url)) {
            helper.setVisibility(R.id.tv_user_level, View.GONE);
            userRoleIcon.setVisibility(View.VISIBLE);
            int iconWidth = PhoneHelper.getInstance().dp2Px(48);
            int iconHeight = PhoneHelper.getInstance().dp2Px(20);
            Utils.setDraweeImage(userRoleIcon, itemBean.circleArticle.roleInfo.role_img_url, iconWidth, iconHeight, new Utils.OnUpdateImageView() {
                @Override
                public void update(int width, int height, boolean isUpdateSize) {
                    if (mContext != null && mRecyclerView != null) {
                        if (!isUpdateSize) {
                            helper.setVisibility(R.id.tv_user_level, View.VISIBLE);
                            userRoleIcon.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            helper.setVisibility(R.id.tv_user_level, View.VISIBLE);
            userRoleIcon.setVisibility(View.GONE);
        }
        // 更多
        helper.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UmengCircleClickBean circleClickBean = new UmengCircleClickBean("更多");
                circleClickBean.setElementPosition(v);
                circleClickBean.post_id = (int) itemBean.circleArticle.id;
                for (CircleTopicBean topic : itemBean.circleArticle.topics) {
                    circleClickBean.addTopic(topic);
                }
                for (CircleInfoBean community : itemBean.circleArticle.stars) {
                    circleClickBean.addCommunity(community);
                }
                UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                if (callBack == null) {
                    return;
                }
                callBack.more(itemBean.circleArticle, v);
            }
        });
        // The comment button opens the article with true as the third argument, where a row tap
        // passes false, and adds the source ids when sourceId is set.
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (TextUtils.isEmpty(sourceId)) {
                    UMengHelper.getInstance().onEventCircleHomeClick(itemBean.circleArticle, v, "评论");
                    CircleArticleActivity.startActivity(mContext, itemBean.circleArticle.id, true);
                } else {
                    CircleArticleActivity.startActivity(mContext, itemBean.circleArticle.id, true, sourceId, targetArticleId);
                    UMengHelper.getInstance().onEventCircleHomeClick(itemBean.circleArticle, v, "评论");
                }
                UmengCircleClickBean circleClickBean = new UmengCircleClickBean("推荐帖子列表-评论");
                circleClickBean.setElementPosition(v);
                circleClickBean.post_id = (int) itemBean.circleArticle.id;
                for (CircleTopicBean topic : itemBean.circleArticle.topics) {
                    circleClickBean.addTopic(topic);
                }
                for (CircleInfoBean community : itemBean.circleArticle.stars) {
                    circleClickBean.addCommunity(community);
                }
                UMengHelper.getInstance().onEventCircleClick(circleClickBean);
            }
        });
        // 点赞
        helper.getView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (callBack == null) {
                    return;
                }
                callBack.praise(itemBean.circleArticle, v);
            }
        });

        // 关注
        helper.getView(R.id.iv_user_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A common row has no follow button, so none is passed.
                followUserAction(null, itemBean.circleArticle.useridentifier, itemBean.circleArticle);
                UmengCircleClickBean circleClickBean = new UmengCircleClickBean("关注");
                circleClickBean.setElementPosition(v);
                circleClickBean.post_id = (int) itemBean.circleArticle.id;
                for (CircleTopicBean topic : itemBean.circleArticle.topics) {
                    circleClickBean.addTopic(topic);
                }
                for (CircleInfoBean community : itemBean.circleArticle.stars) {
                    circleClickBean.addCommunity(community);
                }
                UMengHelper.getInstance().onEventCircleClick(circleClickBean);
            }
        });
        // 用户
        View.OnClickListener userClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(itemBean.circleArticle.useridentifier));
            }
        };
        // Both user info blocks of this layout open the author's home page.
        helper.getView(R.id.rl_user_info1).setOnClickListener(userClickListener);
        helper.getView(R.id.ll_user_info2).setOnClickListener(userClickListener);

        // Row and content taps open the article, with the same sourceId rule as setArticleContent.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (TextUtils.isEmpty(sourceId)) {
                    UMengHelper.getInstance().onEventCircleHomeClick(itemBean.circleArticle, v, "");
                    CircleArticleActivity.startActivity(mContext, itemBean.circleArticle.id, false);
                } else {
                    UMengHelper.getInstance().onEventCircleHomeClick(itemBean.circleArticle, v, "");
                    CircleArticleActivity.startActivity(mContext, itemBean.circleArticle.id, false, sourceId, targetArticleId);
                }
            }
        };
        // 内容
        tv_article_content.setOnClickListener(onClickListener);
        // 点击
        helper.getConvertView().setOnClickListener(onClickListener);
        // Records the article id once, as in setArticleContent.
        if (circlesComposerArray != null && !circlesComposerArray.contains(String.valueOf(itemBean.circleArticle.id))) {
            circlesComposerArray.add(String.valueOf(itemBean.circleArticle.id));
        }
    }

    /**
     * Builds the full-size image URL for previews. The stored path is cut just after its first
     * "jpg", so anything after it is dropped, and the domain and limit suffix are added. Example:
     * "p/a.jpg?x=1" becomes imageDomain + "p/a.jpg" + imageLimit. A path without "jpg" is used
     * whole.
     */
    private String getImageUrl(String image) {
        int index = image.indexOf("jpg");
        image = index < 0 ? image : image.substring(0, index + "jpg".length());
        return imageDomain + image + imageLimit;
    }

    /**
     * Trims the path the same way as getImageUrl but appends Constants.low_webp instead of
     * imageLimit; thumbnails use this form and previews the full one. A path such as "a.jpeg" has
     * no "jpg" and is used whole.
     */
    private String getImageUrlResize(String image) {
        int index = image.indexOf("jpg");
        image = index < 0 ? image : image.substring(0, index + "jpg".length());
        return imageDomain + image + Constants.low_webp;
    }

    /**
     * 关注
     */
    private void followUserAction(final TextView tvFlowAction, final int targetUserId, final CircleArticleBean
            data) {
        // Following starts at once; unfollowing first asks for confirmation, and when mContext is
        // not a BaseActivity an unfollow tap does nothing.
        if (data.isfollow == 0) {// 关注
            followUSer(tvFlowAction, targetUserId, data, true);
        } else {// 取消关注
            if (mContext instanceof BaseActivity) {
                // The two dialog variants differ only in message, positive button colour and
                // negative button label; both confirm into followUSer with false.
                if (PlatformBean.isKmh()) {
                    new CustomDialog.Builder((BaseActivity) mContext).setMessage(mContext.getString(R.string.msg_cancel_follow))
                            .setPositiveButtonTextColor(mContext.getResources().getColor(R.color.colorBlack3))
                            .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence result, boolean[] checkedArray) {
                                    followUSer(tvFlowAction, targetUserId, data, false);
                                }
                            })
                            .setNegativeButton(R.string.user_info_think_more, true, null)
                            .show();
                } else {
                    new CustomDialog.Builder((BaseActivity) mContext).setMessage(mContext.getString(R.string.cancel_follow))
                            .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence result, boolean[] checkedArray) {
                                    followUSer(tvFlowAction, targetUserId, data, false);
                                }
                            })
                            .setNegativeButton(R.string.opr_cancel, true, null)
                            .show();
                }
            }
        }
    }

    /**
     * A missing user stops silently; a device-type account is sent to login with request code 101
     * before any request is made.
     */
    private void followUSer(final TextView tvFlowAction, final int targetUserId, final CircleArticleBean data, boolean isFollow) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }

        // The action chooses the endpoint, adduserfans or deluserfans, and is also sent as a
        // parameter.
        String action = "";
        if (isFollow) {
            action = "add";
        } else {
            action = "del";
        }
        if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        if ("add".equals(action)) {
            canOkHttp.url(Utils.getInterfaceApi("adduserfans"));
        } else if ("del".equals(action)) {
            canOkHttp.url(Utils.getInterfaceApi("deluserfans"));
        }
        // The form carries account type, action, openid, own user id and target user id.
        canOkHttp.add("type", userBean.type)
                .add("action", action)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("userid", String.valueOf(targetUserId))
                .setTag(mContext)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        // The reply is handled only while the adapter still has a context and
                        // list; otherwise it is dropped.
                        if (mContext != null && mRecyclerView != null) {
                            response(object, targetUserId, userBean, tvFlowAction, data, isFollow);
                        }
                    }

                    @Override
                    public void onFailure(int advice, int error, String msg) {
                        // On failure, while still attached, the library's default handling runs
                        // and a network error toast is shown.
                        if (mContext != null && mRecyclerView != null) {
                            super.onFailure(advice, error, msg);
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });
    }

    /**
     * Handles the follow or unfollow reply and updates the button, if one is given, directly,
     * without a rebind.
     */
    private void response(Object object, int targetUserId, UserBean userBean, TextView tvFlowAction, CircleArticleBean data, boolean isFollow) {
        // A null parse result ends handling with no feedback.
        ResultBean result = Utils.getResultBean(object);
        if (result == null) {
            return;
        }
        // Order matters: a message containing the blacklist text gives the add-failed toast even
        // on status 0; a non-zero status shows the server message unless it contains the
        // already-followed text, which counts as success.
        if (result != null && !TextUtils.isEmpty(result.msg) && result.msg.contains(mContext.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
        } else if (result.status != 0 && (TextUtils.isEmpty(result.msg) || !result.msg.contains(mContext.getString(R.string.msg_focused)))) {
            PhoneHelper.getInstance().show(result.msg);
        } else {
            // Follow only, not unfollow, triggers the follow-user task for the target id.
            if (mContext instanceof BaseActivity && isFollow) {
                UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext, TaskTriggerType.FOLLOW_USER, String.valueOf(targetUserId));
            }
            // 更新本地消息的关注状态
            ImNativeMsgHelper.getInstance().updateNativeMsgActionState(targetUserId, false, null);
            if (!isFollow) {
                PhoneHelper.getInstance().show("取消关注成功");
            }
            // Writing the result into the bean, with isCurtfollowAct, lets setArticleContent
            // redraw the same state on the next bind without a reload.
            data.isfollow = (isFollow ? 1 : 0);
            data.isCurtfollowAct = true;
            if (tvFlowAction == null) {
                // A common row's follow icon has no button look: ACTION_FOLLOW_CHANGE below hides it.
            } else if (data.isfollow == 0) {
                tvFlowAction.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
                tvFlowAction.setBackgroundResource(R.mipmap.icon_flow_bg_zhai);
                tvFlowAction.setText(R.string.my_follow_status);
            } else {
                tvFlowAction.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                tvFlowAction.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
                tvFlowAction.setText(R.string.my_follow_already);
            }
            // After 1100 ms an Intent with action ACTION_FOLLOW_CHANGE is posted on EventBus, with
            // the target user id in intent_id and the follow flag in intent_type.
            RxTimerUtil.getInstance().timer(1100, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                    intent.putExtra("intent_id", targetUserId);
                    intent.putExtra("intent_type", isFollow);
                    EventBus.getDefault().post(intent);
                }
            });
        }
    }

    /**
     * May be set or replaced at any time; handlers read the field when tapped.
     */
    public void setItemCallBack(ItemCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Each cached NativeExpressADView is detached from its parent and destroyed, other entries are
     * just dropped, and clearing the cache makes the next ad row load again; errors are printed
     * and ignored.
     */
    public void reSet() {
        try {
            if (advList != null && !advList.isEmpty()) {
                for (Object obj : advList) {
                    if (obj instanceof NativeExpressADView) {
                        NativeExpressADView gdtNative = (NativeExpressADView) obj;
                        ViewGroup parent = (ViewGroup) gdtNative.getParent();
                        if (parent != null) {
                            parent.removeView(gdtNative);
                        }
                        gdtNative.destroy();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        advList = null;
    }

    private void addAdv(final OpenAdvBean bean, final ViewGroup viewGroup) {
        if (advList != null && !advList.isEmpty()) {
            // Cached ads are reused round-robin by slot: sdkAdvPosition 5 with 3 cached ads picks
            // index 2.
            Object obj = advList.get(bean.sdkAdvPosition % advList.size());
            AddViewUtils.addView(mContext, obj, viewGroup, bean);
        } else {
            refreshAdv(bean, viewGroup);
        }
    }

    /**
     * Starts an ad load for this slot; the callback replaces the shared cache and fills this row.
     * Ad rows bound before the first reply arrives each start their own load.
     */
    private void refreshAdv(final OpenAdvBean bean, final ViewGroup viewGroup) {
        GdtNativeHelper.setGDTFeedAdv((Activity) mContext, new FeedCallBack() {

            @Override
            public void onCallBack(List advLists, SdkTypeBean sdkType) {
                advList = advLists;
                if (advList != null && !advList.isEmpty()) {
                    AddViewUtils.addView(mContext, advLists.get(bean.sdkAdvPosition % advList.size()), viewGroup, bean);
                }
            }
        }, bean);
    }

    /**
     * Builds one analytics string from the three id lists. Example: banners a, b and circle 7
     * build "##banners|a|b|##circles|7|", the last "|" and first "##" are cut, and "|##" becomes
     * "##", giving "banners|a|b##circles|7". With all lists empty the result is "".
     */
    public String composersCirclesRecommend() {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (CommunityUtils.isNotEmpty(bannersComposerArray)) {
                stringBuilder.append("##").append("banners").append("|");
                for (String bannerId : bannersComposerArray) {
                    stringBuilder.append(bannerId).append("|");
                }
            }
            if (CommunityUtils.isNotEmpty(topicsComposerArray)) {
                stringBuilder.append("##").append("topics").append("|");
                for (String topicId : topicsComposerArray) {
                    stringBuilder.append(topicId).append("|");
                }
            }
            if (CommunityUtils.isNotEmpty(circlesComposerArray)) {
                stringBuilder.append("##").append("circles").append("|");
                for (String circleId : circlesComposerArray) {
                    stringBuilder.append(circleId).append("|");
                }
            }
            // The length guards keep the trims from running on an empty builder.
            if (stringBuilder.length() > 1) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }

            if (stringBuilder.length() > 2) {
                stringBuilder.replace(0, 2, "");
            }
            String str = stringBuilder.toString();
            return str.replace("|##", "##");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Empties all three id lists so the next composer call only reports ids gathered after this
     * point.
     */
    public void deletesComposersCircles() {
        try {
            if (bannersComposerArray != null) {
                bannersComposerArray.clear();
            }
            if (topicsComposerArray != null) {
                topicsComposerArray.clear();
            }
            if (circlesComposerArray != null) {
                circlesComposerArray.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills up to ten circle slots in two rows of five; an empty list hides the root, and a
     * non-empty one stores the root as guideView and posts ACTION_SHOW_CIRCLE_GUIDE on EventBus on
     * every such bind.
     */
    private void setRecommendStars(CanHolderHelper base, CircleRecommendItemBean item) {
        if (item == null || item.recommendStars == null || item.recommendStars.size() == 0) {
            base.setVisibility(R.id.ll_root, View.GONE);
            return;
        }
        base.setVisibility(R.id.ll_root, View.VISIBLE);
        // The second row starts hidden and is shown only when there are at least six circles.
        base.setVisibility(R.id.ll_item_bottom, View.GONE);

        guideView = base.getView(R.id.ll_root);
        if(guideView != null){
            EventBus.getDefault().post(new Intent("ACTION_SHOW_CIRCLE_GUIDE"));
        }

        // Every slot and label is reset to INVISIBLE first so recycled rows lose old circles while
        // the grid keeps its spacing; circles past the tenth are not shown.
        base.setVisibility(R.id.item_1, View.INVISIBLE);
        base.setVisibility(R.id.item_2, View.INVISIBLE);
        base.setVisibility(R.id.item_3, View.INVISIBLE);
        base.setVisibility(R.id.item_4, View.INVISIBLE);
        base.setVisibility(R.id.item_5, View.INVISIBLE);
        base.setVisibility(R.id.item_6, View.INVISIBLE);
        base.setVisibility(R.id.item_7, View.INVISIBLE);
        base.setVisibility(R.id.item_8, View.INVISIBLE);
        base.setVisibility(R.id.item_9, View.INVISIBLE);
        base.setVisibility(R.id.item_10, View.INVISIBLE);
        base.setVisibility(R.id.tv_action_des_1, View.INVISIBLE);
        base.setVisibility(R.id.tv_action_des_2, View.INVISIBLE);
        base.setVisibility(R.id.tv_action_des_3, View.INVISIBLE);
        base.setVisibility(R.id.tv_action_des_4, View.INVISIBLE);
        base.setVisibility(R.id.tv_action_des_5, View.INVISIBLE);
        base.setVisibility(R.id.tv_action_des_6, View.INVISIBLE);
        base.setVisibility(R.id.tv_action_des_7, View.INVISIBLE);
        base.setVisibility(R.id.tv_action_des_8, View.INVISIBLE);
        base.setVisibility(R.id.tv_action_des_9, View.INVISIBLE);
        base.setVisibility(R.id.tv_action_des_10, View.INVISIBLE);
        if (item.recommendStars.size() >= 1) {
            RecommendStarsBean bean1 = item.recommendStars.get(0);
            SimpleDraweeView iv_action_des_1 = (SimpleDraweeView) base.getView(R.id.iv_action_des_1);
            View item_1 = base.getView(R.id.item_1);
            TextView tv_action_des_1 = base.getTextView(R.id.tv_action_des_1);
            TextView tv_marker_desc_1 = base.getTextView(R.id.tv_marker_desc_1);
            setRecommendStarsView(item_1, iv_action_des_1, tv_marker_desc_1, tv_action_des_1, bean1, item.recommendStars, "圈子-位置一");
        }
        if (item.recommendStars.size() >= 2) {
            RecommendStarsBean bean2 = item.recommendStars.get(1);
            SimpleDraweeView iv_action_des_2 = (SimpleDraweeView) base.getView(R.id.iv_action_des_2);
            View item_2 = base.getView(R.id.item_2);
            TextView tv_action_des_2 = base.getTextView(R.id.tv_action_des_2);
            TextView tv_marker_desc_2 = base.getTextView(R.id.tv_marker_desc_2);
            setRecommendStarsView(item_2, iv_action_des_2, tv_marker_desc_2, tv_action_des_2, bean2, item.recommendStars, "圈子-位置二");
        }
        if (item.recommendStars.size() >= 3) {
            RecommendStarsBean bean3 = item.recommendStars.get(2);
            SimpleDraweeView iv_action_des_3 = (SimpleDraweeView) base.getView(R.id.iv_action_des_3);
            View item_3 = base.getView(R.id.item_3);
            TextView tv_action_des_3 = base.getTextView(R.id.tv_action_des_3);
            TextView tv_marker_desc_3 = base.getTextView(R.id.tv_marker_desc_3);
            setRecommendStarsView(item_3, iv_action_des_3, tv_marker_desc_3, tv_action_des_3, bean3, item.recommendStars, "圈子-位置三");
        }
        if (item.recommendStars.size() >= 4) {
            RecommendStarsBean bean4 = item.recommendStars.get(3);
            SimpleDraweeView iv_action_des_4 = (SimpleDraweeView) base.getView(R.id.iv_action_des_4);
            View item_4 = base.getView(R.id.item_4);
            TextView tv_action_des_4 = base.getTextView(R.id.tv_action_des_4);
            TextView tv_marker_desc_4 = base.getTextView(R.id.tv_marker_desc_4);
            setRecommendStarsView(item_4, iv_action_des_4, tv_marker_desc_4, tv_action_des_4, bean4, item.recommendStars, "圈子-位置四");
        }
        if (item.recommendStars.size() >= 5) {
            RecommendStarsBean bean5 = item.recommendStars.get(4);
            SimpleDraweeView iv_action_des_5 = (SimpleDraweeView) base.getView(R.id.iv_action_des_5);
            View item_5 = base.getView(R.id.item_5);
            TextView tv_action_des_5 = base.getTextView(R.id.tv_action_des_5);
            TextView tv_marker_desc_5 = base.getTextView(R.id.tv_marker_desc_5);
            setRecommendStarsView(item_5, iv_action_des_5, tv_marker_desc_5, tv_action_des_5, bean5, item.recommendStars, "圈子-位置五");
        }
        if (item.recommendStars.size() >= 6) {
            base.setVisibility(R.id.ll_item_bottom, View.VISIBLE);
            RecommendStarsBean bean6 = item.recommendStars.get(5);
            SimpleDraweeView iv_action_des_6 = (SimpleDraweeView) base.getView(R.id.iv_action_des_6);
            View item_6 = base.getView(R.id.item_6);
            TextView tv_action_des_6 = base.getTextView(R.id.tv_action_des_6);
            TextView tv_marker_desc_6 = base.getTextView(R.id.tv_marker_desc_6);
            setRecommendStarsView(item_6, iv_action_des_6, tv_marker_desc_6, tv_action_des_6, bean6, item.recommendStars, "圈子-位置六");
        }
        if (item.recommendStars.size() >= 7) {
            RecommendStarsBean bean7 = item.recommendStars.get(6);
            SimpleDraweeView iv_action_des_7 = (SimpleDraweeView) base.getView(R.id.iv_action_des_7);
            View item_7 = base.getView(R.id.item_7);
            TextView tv_action_des_7 = base.getTextView(R.id.tv_action_des_7);
            TextView tv_marker_desc_7 = base.getTextView(R.id.tv_marker_desc_7);
            setRecommendStarsView(item_7, iv_action_des_7, tv_marker_desc_7, tv_action_des_7, bean7, item.recommendStars, "圈子-位置七");
        }
        if (item.recommendStars.size() >= 8) {
            RecommendStarsBean bean8 = item.recommendStars.get(7);
            SimpleDraweeView iv_action_des_8 = (SimpleDraweeView) base.getView(R.id.iv_action_des_8);
            View item_8 = base.getView(R.id.item_8);
            TextView tv_action_des_8 = base.getTextView(R.id.tv_action_des_8);
            TextView tv_marker_desc_8 = base.getTextView(R.id.tv_marker_desc_8);
            setRecommendStarsView(item_8, iv_action_des_8, tv_marker_desc_8, tv_action_des_8, bean8, item.recommendStars, "圈子-位置八");
        }
        if (item.recommendStars.size() >= 9) {
            RecommendStarsBean bean9 = item.recommendStars.get(8);
            SimpleDraweeView iv_action_des_9 = (SimpleDraweeView) base.getView(R.id.iv_action_des_9);
            View item_9 = base.getView(R.id.item_9);
            TextView tv_action_des_9 = base.getTextView(R.id.tv_action_des_9);
            TextView tv_marker_desc_9 = base.getTextView(R.id.tv_marker_desc_9);
            setRecommendStarsView(item_9, iv_action_des_9, tv_marker_desc_9, tv_action_des_9, bean9, item.recommendStars, "圈子-位置久");
        }
        if (item.recommendStars.size() >= 10) {
            RecommendStarsBean bean10 = item.recommendStars.get(9);
            SimpleDraweeView iv_action_des_10 = (SimpleDraweeView) base.getView(R.id.iv_action_des_10);
            View item_10 = base.getView(R.id.item_10);
            TextView tv_action_des_10 = base.getTextView(R.id.tv_action_des_10);
            TextView tv_marker_desc_10 = base.getTextView(R.id.tv_marker_desc_10);
            setRecommendStarsView(item_10, iv_action_des_10, tv_marker_desc_10, tv_action_des_10, bean10, item.recommendStars, "圈子-位置十");
        }
    }

    /**
     * Binds one circle slot; a "more" tile gets the more icon and fixed label, a real circle gets
     * its image, name and, inside its marker window, a marker text.
     */
    private void setRecommendStarsView(View item, SimpleDraweeView simpleDraweeView, TextView circleMarkerDesc,
                                       TextView tv, final RecommendStarsBean bean,
                                       final List<RecommendStarsBean> beans, final String umengId) {
        RoundingParams roundingParams = simpleDraweeView.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        Utils.changeFont(mContext, tv);
        tv.setVisibility(View.VISIBLE);
        circleMarkerDesc.setVisibility(View.GONE);
        if (bean.isMore) {
            simpleDraweeView.setActualImageResource(R.mipmap.icon_more_stars);
            tv.setText("圈子");
            simpleDraweeView.getHierarchy().setRoundingParams(roundingParams.setBorderColor(App.getInstance().getResources().getColor(R.color.colorTransparent)));
        } else {
            // Domain and limit are each added only when non-empty, so with no user data the stored
            // image value is used as it is.
            String star_image = bean.image;
            if (!TextUtils.isEmpty(imageDomain)) {
                star_image = imageDomain + star_image;
            }
            if (!TextUtils.isEmpty(imageLimit)) {
                star_image = star_image + imageLimit;
            }
            int width = PhoneHelper.getInstance().dp2Px(50);
            Utils.setDraweeImage(simpleDraweeView, star_image, width, width);
            tv.setText(bean.target_name);
            simpleDraweeView.getHierarchy().setRoundingParams(roundingParams.setBorderColor(App.getInstance().getResources().getColor(R.color.colorRecStarsBorder)));
            // Marker times are compared with the current epoch milliseconds, inclusive at both
            // ends, and an empty marker text keeps the marker hidden.
            long millsSeconds = System.currentTimeMillis();
            if (!TextUtils.isEmpty(bean.marker_desc) && (millsSeconds <= bean.marker_end_time
                    && millsSeconds >= bean.marker_begin_time)) {
                circleMarkerDesc.setVisibility(View.VISIBLE);
                circleMarkerDesc.setText(bean.marker_desc);
            }
        }
        item.setVisibility(View.VISIBLE);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" tile opens the all-circles screen with a copy of the list minus the
                // tile itself; a real circle opens its detail screen and logs its name and id.
                if (bean.isMore) {
                    RecommendStartsNativeBean nativeRSBean = new RecommendStartsNativeBean();
                    nativeRSBean.navtiveRSBeans = new ArrayList<>();
                    nativeRSBean.navtiveRSBeans.addAll(beans);
                    nativeRSBean.navtiveRSBeans.remove(bean);
                    CircleAllCircleActivity.startActivity(v, mContext, nativeRSBean);
                    UMengHelper.getInstance().onEventCircleClick(new UmengCircleClickBean(v, umengId));
                } else {
                    CircleDetailActivity.startActivity(mContext, bean.target_id);
                    UmengCircleClickBean circleClickBean = new UmengCircleClickBean(umengId);
                    circleClickBean.setElementPosition(v);
                    circleClickBean.community_name = bean.target_name;
                    circleClickBean.community_id = String.valueOf(bean.target_id);
                    UMengHelper.getInstance().onEventCircleClick(circleClickBean);
                }
            }
        });
    }

    /**
     * Same format as composersCirclesRecommend but only for article ids; ids 3 and 9 give
     * "circles|3|9".
     */
    public String composersCirclesFocus() {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (CommunityUtils.isNotEmpty(circlesComposerArray)) {
                stringBuilder.append("##").append("circles").append("|");
                for (String circleID : circlesComposerArray) {
                    stringBuilder.append(circleID).append("|");
                }
            }
            if (stringBuilder.length() > 1) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            if (stringBuilder.length() > 2) {
                stringBuilder.replace(0, 2, "");
            }
            return stringBuilder.toString().replace("|##", "##");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Uses only the first image; its path is cut before the first '&', so "x/y.jpg&w=1" becomes
     * "x/y.jpg", then domain and limit are added. No '&' keeps the whole path, and no image hides
     * the view.
     */
    private void setCommentImage(SimpleDraweeView draweeView, TimeLineCommentBean bean) {
        try {
            if (bean.imageList != null && bean.imageList.size() > 0) {
                String tImages = bean.imageList.get(0);
                int indexStart = tImages.indexOf("&");
                if (indexStart < 0 || indexStart >= tImages.length()) {
                    indexStart = tImages.length();
                }
                String imgUrl = tImages.substring(0, indexStart);
                imgUrl = imageDomain + imgUrl + imageLimit;
                draweeView.setVisibility(View.VISIBLE);
                Utils.setCommentImageUpdate(draweeView, imgUrl);
            } else {
                draweeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the root of the last circle grid bound, or null if none has been bound yet.
     */
    public View getGuideView() {
        return guideView;
    }

    /**
     * Placeholder text for each flag is covered by a centred image span, each followed by a space,
     * then the bold title. Example: top, elite and title "Hi" give spans at 0 to 4 and 5 to 9 and
     * bold from 10 to 12.
     */
    public SpannableStringBuilder addTopEliteToTitle(boolean istop, boolean iselite, boolean showTitle, String title) {
        int beforeIndex = 0;
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        if (istop) {
            beforeIndex = 0;
            titleBuilder.append("[置顶]");
            CenterImageSpan centerImageSpan = new CenterImageSpan(mContext, R.mipmap.icon_zhiding_bg_up);
            // The vertical shift works out to zero pixels.
            centerImageSpan.setDy(-PhoneHelper.getInstance().dp2Px(0));
            titleBuilder.setSpan(centerImageSpan, beforeIndex, beforeIndex + "[置顶]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleBuilder.append(" ");
        }
        if (iselite) {
            beforeIndex = titleBuilder.length();
            titleBuilder.append("[加精]");
            CenterImageSpan centerImageSpan = new CenterImageSpan(mContext, R.mipmap.icon_jiajing_bg_up);
            centerImageSpan.setDy(-PhoneHelper.getInstance().dp2Px(0));
            titleBuilder.setSpan(centerImageSpan, beforeIndex, beforeIndex + "[加精]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleBuilder.append(" ");
        }
        if (!TextUtils.isEmpty(title) && showTitle) {
            beforeIndex = titleBuilder.length();
            titleBuilder.append(title);
            titleBuilder.setSpan(new StyleSpan(Typeface.BOLD), beforeIndex, titleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return titleBuilder;
    }

    /**
     * 漫画
     */
    private void setComicData(CanHolderHelper helper, BookSearchBean mComicList) {
        // A null bean, null list or empty list hides the comic section.
        List<RecommendItemBean> list = mComicList == null ? null : mComicList.data;//漫画作品
        if (list == null || list.size() == 0) {
            helper.setVisibility(R.id.ll_comic, View.GONE);
            return;
        }
        int width = PhoneHelper.getInstance().dp2Px(105);//漫画作品
        int height = PhoneHelper.getInstance().dp2Px(140);//漫画作品
        helper.setVisibility(R.id.ll_comic, View.VISIBLE);
        int size = list.size();
        // The total from the page info is shown when above zero, otherwise the count text is
        // blank.
        long count = mComicList == null || mComicList.page == null ? 0 : mComicList.page.count;
        if (count > 0) {
            helper.setText(R.id.tv_comic_title_num, Utils.getStringByLongNumber(String.valueOf(count)));
        } else {
            helper.setText(R.id.tv_comic_title_num, "");
        }
        // More than six falls into the six case; one to three comics hide the second row, and
        // INVISIBLE keeps the empty slots' width so the columns line up.
        switch (size) {
            default:
            case 6:
                helper.setVisibility(R.id.item1, View.VISIBLE);
                helper.setVisibility(R.id.item2, View.VISIBLE);
                helper.setVisibility(R.id.item3, View.VISIBLE);
                helper.setVisibility(R.id.ll_comic_2, View.VISIBLE);
                helper.setVisibility(R.id.item4, View.VISIBLE);
                helper.setVisibility(R.id.item5, View.VISIBLE);
                helper.setVisibility(R.id.item6, View.VISIBLE);
                break;
            case 5:
                helper.setVisibility(R.id.item1, View.VISIBLE);
                helper.setVisibility(R.id.item2, View.VISIBLE);
                helper.setVisibility(R.id.item3, View.VISIBLE);
                helper.setVisibility(R.id.ll_comic_2, View.VISIBLE);
                helper.setVisibility(R.id.item4, View.VISIBLE);
                helper.setVisibility(R.id.item5, View.VISIBLE);
                helper.setVisibility(R.id.item6, View.INVISIBLE);
                break;
            case 4:
                helper.setVisibility(R.id.item1, View.VISIBLE);
                helper.setVisibility(R.id.item2, View.VISIBLE);
                helper.setVisibility(R.id.item3, View.VISIBLE);
                helper.setVisibility(R.id.ll_comic_2, View.VISIBLE);
                helper.setVisibility(R.id.item4, View.VISIBLE);
                helper.setVisibility(R.id.item5, View.INVISIBLE);
                helper.setVisibility(R.id.item6, View.INVISIBLE);
                break;
            case 3:
                helper.setVisibility(R.id.item1, View.VISIBLE);
                helper.setVisibility(R.id.item2, View.VISIBLE);
                helper.setVisibility(R.id.item3, View.VISIBLE);
                helper.setVisibility(R.id.ll_comic_2, View.GONE);
                break;
            case 2:
                helper.setVisibility(R.id.item1, View.VISIBLE);
                helper.setVisibility(R.id.item2, View.VISIBLE);
                helper.setVisibility(R.id.item3, View.INVISIBLE);
                helper.setVisibility(R.id.ll_comic_2, View.GONE);
                break;
            case 1:
                helper.setVisibility(R.id.item1, View.VISIBLE);
                helper.setVisibility(R.id.item2, View.INVISIBLE);
                helper.setVisibility(R.id.item3, View.INVISIBLE);
                helper.setVisibility(R.id.ll_comic_2, View.GONE);
                break;
        }
        // Cases fall through on purpose: each binds one slot and continues to the lower ones, so
        // four comics bind slots 4, 3, 2 and 1, and more than six binds only the first six.
        switch (size) {
            default:
                RecommendItemBean itemBean6 = list.get(5);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover6), Utils.replaceFrontUrl_3_4(itemBean6.comic_id), width, height);
                helper.setText(R.id.tv_comic_name6, hightSearchKey(new SpannableStringBuilder(itemBean6.comic_name)));
                helper.getView(R.id.item6).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startDetailActivity(v, mContext, itemBean6.comic_id, itemBean6.comic_name, false, "search");
                    }
                });
            case 5:
                RecommendItemBean itemBean5 = list.get(4);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover5), Utils.replaceFrontUrl_3_4(itemBean5.comic_id), width, height);
                helper.setText(R.id.tv_comic_name5, hightSearchKey(new SpannableStringBuilder(itemBean5.comic_name)));
                helper.getView(R.id.item5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startDetailActivity(v, mContext, itemBean5.comic_id, itemBean5.comic_name, false, "search");
                    }
                });
            case 4:
                RecommendItemBean itemBean4 = list.get(3);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover4), Utils.replaceFrontUrl_3_4(itemBean4.comic_id), width, height);
                helper.setText(R.id.tv_comic_name4, hightSearchKey(new SpannableStringBuilder(itemBean4.comic_name)));
                helper.getView(R.id.item4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startDetailActivity(v, mContext, itemBean4.comic_id, itemBean4.comic_name, false, "search");
                    }
                });
            case 3:
                RecommendItemBean itemBean3 = list.get(2);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover3), Utils.replaceFrontUrl_3_4(itemBean3.comic_id), width, height);
                helper.setText(R.id.tv_comic_name3, hightSearchKey(new SpannableStringBuilder(itemBean3.comic_name)));
                helper.getView(R.id.item3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startDetailActivity(v, mContext, itemBean3.comic_id, itemBean3.comic_name, false, "search");
                    }
                });
            case 2:
                RecommendItemBean itemBean2 = list.get(1);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover2), Utils.replaceFrontUrl_3_4(itemBean2.comic_id), width, height);
                helper.setText(R.id.tv_comic_name2, hightSearchKey(new SpannableStringBuilder(itemBean2.comic_name)));
                helper.getView(R.id.item2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startDetailActivity(v, mContext, itemBean2.comic_id, itemBean2.comic_name, false, "search");
                    }
                });
            case 1:
                RecommendItemBean itemBean1 = list.get(0);
                Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_comic_cover1), Utils.replaceFrontUrl_3_4(itemBean1.comic_id), width, height);
                helper.setText(R.id.tv_comic_name1, hightSearchKey(new SpannableStringBuilder(itemBean1.comic_name)));
                helper.getView(R.id.item1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startDetailActivity(v, mContext, itemBean1.comic_id, itemBean1.comic_name, false, "search");
                    }
                });
            case 0:
                break;
        }
        helper.getView(R.id.tv_momic_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KindSearchComicActivity.startActivity(v, mContext, searchKey);
            }
        });
        // The "more" link shows only when more than six comics came back.
        if (size <= 6) {
            helper.setVisibility(R.id.tv_momic_more, View.INVISIBLE);
        } else {
            helper.setVisibility(R.id.tv_momic_more, View.VISIBLE);
        }
    }

    /**
     * 漫剧
     */
    private void setComicVideoData(CanHolderHelper helper, SearchVideoBean mVideoBean) {
        // A null bean or empty data hides the comic video section.
        if (mVideoBean == null || Utils.isEmpty(mVideoBean.data)) {
            helper.setVisibility(R.id.ll_comicvideo, View.GONE);
            return;
        }
        helper.setVisibility(R.id.ll_comicvideo, View.VISIBLE);
        RecyclerViewEmpty view = helper.getView(R.id.recycler_view);
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManagerFix(mContext));
        }
        KindSearchVideoAdapter videoAdapter;
        if (view.getAdapter() instanceof KindSearchVideoAdapter) {
            videoAdapter = (KindSearchVideoAdapter) view.getAdapter();
        } else {
            videoAdapter = new KindSearchVideoAdapter(view, searchKey);
            view.setAdapter(videoAdapter);
        }
        // The number shown is the size of the returned list.
        helper.setText(R.id.tv_comicvideo_title_num, String.valueOf(mVideoBean.data.size()));
        // The list is replaced when the data object differs from the one last given or when the
        // bean marks a change; the flag is cleared so the next bind does not reload.
        if (videoAdapter.getDataTag() != mVideoBean.data || mVideoBean.isDataChange) {
            mVideoBean.isDataChange = false;
            videoAdapter.setDataTag(mVideoBean.data);
            videoAdapter.setList(mVideoBean.data);
        }
    }

    /**
     * 圈子
     */
    private void setStarData(CanHolderHelper helper, final List<CommunityStarBean> list) {
        // Up to two circles are shown; an empty or null list hides the section.
        if (list == null || list.size() == 0) {
            helper.setVisibility(R.id.ll_star, View.GONE);
            return;
        }
        helper.setVisibility(R.id.ll_star, View.VISIBLE);
        int size = list.size();
        final CommunityStarBean itemBean_2 = size > 1 ? list.get(1) : null;
        if (size == 1) {
            helper.setVisibility(R.id.ll_star_item_1, View.VISIBLE);
            helper.setVisibility(R.id.ll_star_item_2, View.GONE);
        } else if (size > 1) {
            helper.setVisibility(R.id.ll_star_item_1, View.VISIBLE);
            helper.setVisibility(R.id.ll_star_item_2, View.VISIBLE);
        }
        final CommunityStarBean itemBean_1 = size > 0 ? list.get(0) : null;
        if (size > 0) {
            // The count shown is the list size, formatted as a short number.
            helper.setText(R.id.tv_star_title_num, Utils.getStringByLongNumber(String.valueOf(size)));
        } else {
            helper.setText(R.id.tv_star_title_num, "");
        }
        helper.getView(R.id.tv_star_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                KindSearchCircleActivity.startActivity(mContext, searchKey);
            }
        });
        // The "more" link shows only above two circles.
        if (size <= 2) {
            helper.setVisibility(R.id.tv_star_more, View.INVISIBLE);
        } else {
            helper.setVisibility(R.id.tv_star_more, View.VISIBLE);
        }
        // 圈子
        if (itemBean_1 != null) {
            if (!TextUtils.isEmpty(searchKey)) {
                SpannableStringBuilder titleBuilder = new SpannableStringBuilder(itemBean_1.Name);
                hightSearchKey(titleBuilder);
                helper.setText(R.id.tv_star_name_0, titleBuilder);
            } else {
                helper.setText(R.id.tv_star_name_0, itemBean_1.Name);
            }
            helper.setText(R.id.tv_star_introduction_0, itemBean_1.Intro);
            String userCountStr_1 = mContext.getString(R.string.search_star_follow_count, Utils.getStringByLongNumber(itemBean_1.FocusNum));
            helper.setText(R.id.tv_user_count_0, userCountStr_1);
            String articleCountStr_1 = mContext.getString(R.string.community_article_count1, Utils.getStringByLongNumber(itemBean_1.SatelliteNum));
            helper.setText(R.id.tv_article_count_0, articleCountStr_1);
            TextView btn_join_star_1 = helper.getTextView(R.id.btn_join_star_0);
            btn_join_star_1.setVisibility(View.VISIBLE);
            // Not joined shows the follow button; joined in this session (isLocalState) shows the
            // gray joined look; joined according to the server hides the button but keeps its
            // space.
            if (1 == itemBean_1.IsFocus) {
                if (itemBean_1.isLocalState) {
                    btn_join_star_1.setBackgroundResource(R.drawable.shape_followed_action_btn);
                    btn_join_star_1.setText(R.string.my_follow_already);
                    btn_join_star_1.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                } else {
                    btn_join_star_1.setVisibility(View.INVISIBLE);
                }
            } else {
                btn_join_star_1.setBackgroundResource(R.drawable.shape_follow_action_btn);
                btn_join_star_1.setText("+关注");
                btn_join_star_1.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            }
            btn_join_star_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    // For the first circle a joined state asks to leave and otherwise joins.
                    if (itemBean_1.IsFocus == 1) {
                        exitCircleConfirm(itemBean_1);
                    } else {
                        joinCircle(itemBean_1);
                    }
                }
            });
            SimpleDraweeView draweeView_1 = (SimpleDraweeView) helper.getView(R.id.iv_star_cover_0);
            Utils.setDraweeImage(draweeView_1, imageDomain + itemBean_1.Image + imageLimit, 0, 0, true);
            helper.getView(R.id.ll_star_item_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    CircleDetailActivity.startActivity(mContext, itemBean_1.Id);
                }
            });
        }
        if (itemBean_2 != null) {
            if (!TextUtils.isEmpty(searchKey)) {
                SpannableStringBuilder titleBuilder = new SpannableStringBuilder(itemBean_2.Name);
                hightSearchKey(titleBuilder);
                helper.setText(R.id.tv_star_name_1, titleBuilder);
            } else {
                helper.setText(R.id.tv_star_name_1, itemBean_2.Name);
            }
            helper.setText(R.id.tv_star_introduction_1, itemBean_2.Intro);
            String userCountStr_2 = mContext.getString(R.string.search_star_follow_count, Utils.getStringByLongNumber(itemBean_2.FocusNum));
            helper.setText(R.id.tv_user_count_1, userCountStr_2);
            String articleCountStr_2 = mContext.getString(R.string.community_article_count1, Utils.getStringByLongNumber(itemBean_2.SatelliteNum));
            helper.setText(R.id.tv_article_count_1, articleCountStr_2);
            TextView btn_join_star_2 = helper.getTextView(R.id.btn_join_star_1);
            btn_join_star_2.setVisibility(View.VISIBLE);
            if (1 == itemBean_2.IsFocus) {
                if (itemBean_2.isLocalState) {
                    btn_join_star_2.setBackgroundResource(R.drawable.shape_followed_action_btn);
                    btn_join_star_2.setText(R.string.my_follow_already);
                    btn_join_star_2.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
                } else {
                    btn_join_star_2.setVisibility(View.INVISIBLE);
                }
            } else {
                btn_join_star_2.setBackgroundResource(R.drawable.shape_follow_action_btn);
                btn_join_star_2.setText("+关注");
                btn_join_star_2.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            }
            btn_join_star_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the second circle a joined state ignores the tap; only joining is
                    // offered.
                    if (itemBean_2.IsFocus == 1) {
                        return;
                    }
                    Utils.noMultiClick(v);
                    joinCircle(itemBean_2);
                }
            });
            SimpleDraweeView draweeView_2 = (SimpleDraweeView) helper.getView(R.id.iv_star_cover_1);
            Utils.setDraweeImage(draweeView_2, imageDomain + itemBean_2.Image + imageLimit, 0, 0, true);
            helper.getView(R.id.ll_star_item_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    CircleDetailActivity.startActivity(mContext, itemBean_2.Id);
                }
            });
        }
    }

    /**
     * 用户
     */
    private void setUserData(CanHolderHelper helper, SearchUserBean userBean) {

        // A null bean or empty list hides the user section.
        if (userBean == null || userBean.list == null || userBean.list.size() == 0) {
            helper.setVisibility(R.id.ll_author, View.GONE);
            return;
        }
        helper.setVisibility(R.id.ll_author, View.VISIBLE);
        if (userBean.count > 0) {
            helper.setText(R.id.tv_author_title_num, Utils.getStringByLongNumber(String.valueOf(userBean.count)));
        } else {
            helper.setText(R.id.tv_author_title_num, "");
        }
        // The horizontal list is set up once per view, marked by its tag, like the strips in
        // setView.
        RecyclerView rv_search_user = helper.getView(R.id.rv_search_user);
        if (rv_search_user.getTag() == null) {
            rv_search_user.setLayoutManager(new LinearLayoutManagerFix(mContext, RecyclerView.HORIZONTAL, false));
            rv_search_user.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).color(Color.TRANSPARENT).size(PhoneHelper.getInstance().dp2Px(16)).newStyle().build());
            rv_search_user.requestDisallowInterceptTouchEvent(true);
            rv_search_user.setTag(true);
        }
        // The kept adapter gets a new list only when the list object changes; a new adapter takes
        // the search key, baseAct and the logic center made by setSearchKey.
        if (rv_search_user.getAdapter() instanceof KindSearchUserAdapter) {
            KindSearchUserAdapter adapter = (KindSearchUserAdapter) rv_search_user.getAdapter();
            if (adapter.getList() != userBean.list) {
                adapter.setList(userBean.list);
            }
        } else {
            KindSearchUserAdapter adapter = new KindSearchUserAdapter(rv_search_user, searchKey, baseAct, mCircleLogicCenter);
            adapter.setList(userBean.list);
            rv_search_user.setAdapter(adapter);
        }

        helper.getView(R.id.tv_author_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KindSearchUserActivity.startActivity(v, mContext, searchKey);
            }
        });
        // The "more" link shows only above three users.
        if (userBean.list.size() <= 3) {
            helper.setVisibility(R.id.tv_author_more, View.INVISIBLE);
        } else {
            helper.setVisibility(R.id.tv_author_more, View.VISIBLE);
        }
    }

    /**
     * 高亮 关键字
     */
    private SpannableStringBuilder hightSearchKey(SpannableStringBuilder text) {
        // Colours every case-insensitive match of the quoted key, so regex symbols in the key
        // match literally; for example key "ab" in "Abcab" colours 0 to 2 and 3 to 5. Spans are
        // added to the given builder itself, which is also returned, even on failure.
        try {
            if (TextUtils.isEmpty(searchKey)) {
                return text;
            }
            String title1 = text.toString();

            Matcher matcher = Pattern.compile(Pattern.quote(searchKey), Pattern.CASE_INSENSITIVE).matcher(title1);
            while (matcher.find()) {
                int startIndex = matcher.start();
                int endIndex = matcher.end();
                text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return text;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Casts mContext to BaseActivity to build the dialog; the two variants differ as in
     * followUserAction, and confirming runs exitCircle.
     */
    private void exitCircleConfirm(final CommunityStarBean itemBean) {
        if (PlatformBean.isKmh()) {
            new CustomDialog.Builder((BaseActivity) mContext).setMessage(mContext.getString(R.string.msg_cancel_follow))
                    .setPositiveButtonTextColor(mContext.getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence result, boolean[] checkedArray) {
                            exitCircle(itemBean);
                        }
                    })
                    .setNegativeButton(R.string.user_info_think_more, true, null)
                    .show();
        } else {
            new CustomDialog.Builder((BaseActivity) mContext).setMessage(mContext.getString(R.string.cancel_follow))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence result, boolean[] checkedArray) {
                            exitCircle(itemBean);
                        }
                    })
                    .setNegativeButton(R.string.opr_cancel, true, null)
                    .show();
        }
    }

    /**
     * Sends the leave request; success shows a toast and failure a network error toast, each
     * posted to the UI thread only while baseAct exists and is not finishing.
     */
    private void exitCircle(final CommunityStarBean itemBean) {
        ExitCircleRequest exitRequest = new ExitCircleRequest();
        exitRequest.addStarId(itemBean.Id);
        exitRequest.addName(itemBean.Name);
        mCircleLogicCenter.exitCircle(exitRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (baseAct != null && !baseAct.isFinishing()) {
                    baseAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneHelper.getInstance().show(R.string.new_circle_canal_follow);
                        }
                    });
                }
            }

            @Override
            public void onFailed(final int action) {
                if (baseAct != null && !baseAct.isFinishing()) {
                    baseAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    });
                }
            }
        });
    }

    /**
     * On success the bean is marked joined and local, then the whole list is rebound so the button
     * shows the joined look; failure only shows a network error toast.
     */
    private void joinCircle(final CommunityStarBean itemBean) {
        JoinCircleRequest joinRequest = new JoinCircleRequest();
        joinRequest.addStarId(itemBean.Id);
        joinRequest.addName(itemBean.Name);
        mCircleLogicCenter.joinCircle(joinRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (baseAct != null && !baseAct.isFinishing()) {
                    baseAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            itemBean.IsFocus = 1;
                            itemBean.isLocalState = true;
                            notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onFailed(final int action) {
                if (baseAct != null && !baseAct.isFinishing()) {
                    baseAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    });
                }
            }
        });
    }

    /**
     * Zero hides the post section; a positive count is shown formatted, and a negative one shows
     * the section with a blank count.
     */
    private void setStarChildData(CanHolderHelper helper, long articleSize) {
        if (articleSize == 0) {
            helper.setVisibility(R.id.rl_star_child, View.GONE);
            return;
        }

        helper.setVisibility(R.id.rl_star_child, View.VISIBLE);
        if (articleSize > 0) {
            helper.setText(R.id.tv_star_child_title_num, Utils.getStringByLongNumber(String.valueOf(articleSize)));
        } else {
            helper.setText(R.id.tv_star_child_title_num, "");
        }
        helper.getView(R.id.tv_star_child_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KindSearchPostActivity.startActivity(mContext, searchKey);
            }
        });
        // The "more" link shows only above three posts.
        if (articleSize <= 3) {
            helper.setVisibility(R.id.tv_star_child_more, View.INVISIBLE);
        } else {
            helper.setVisibility(R.id.tv_star_child_more, View.VISIBLE);
        }
    }

    /**
     * Fills the inherited per-position cache on first use, then returns that slot's bean cast to
     * CircleRecommendItemBean.
     */
    public CircleRecommendItemBean getBeanByPosition(int position) {
        ErvType ervType = ervTypes.get(position);
        if (ervType == null) {
            ervType = getItemErvType(position);
            ervTypes.put(position, ervType);
        }
        return (CircleRecommendItemBean) ervType.itemBean;
    }

    /**
     * The value of currentHeaderStyle that selects the time and device header; both article
     * binders compare against it.
     */
    public static final int HEADER_STYLE_TIME_DEVICE = 1;// (时间，设备)顶置样式

    /**
     * Implemented by the host screen; the adapter forwards the article and the tapped view for
     * "more" and praise and changes no article state itself.
     */
    public interface ItemCallBack {
        void more(CircleArticleBean data, View v);

        void praise(CircleArticleBean data, View v);

        void focus(int position);
    }
}
