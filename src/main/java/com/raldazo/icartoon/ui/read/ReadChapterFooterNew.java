/*
 * Builds the footer shown after each chapter in the reader: chapter likes, an auto-playing
 * carousel of hot comments with a total comment count, a support panel, an ad slot and, on the
 * final chapter, a different header with collection, share and a recommendation grid. The host
 * ReadActivity supplies the comic data at construction. setReadBean then selects the chapter, and
 * getComment either reuses or fetches comments, counts and like state, which are held in three
 * maps keyed by chapter_topic_id. Network callbacks fill those maps and the bound views. Event-bus
 * intents, handled only while the view is attached, drop the cached entries and start reloads. If
 * the context is not a ReadActivity or the comic id does not parse, the view collapses to zero
 * height and is hidden.
 */
package com.raldazo.icartoon.ui.read;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanScaleRecyclerView;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BasePagerAdapter;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.gdt.GdtNativeHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.AddViewUtils;
import com.raldazo.icartoon.helper.adsdk.toutiao.FeedCallBack;
import com.raldazo.icartoon.model.ChapterLikeBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicSupportBean;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.ui.adapter.ReadChapterFooterNewAdapter;
import com.raldazo.icartoon.ui.adapter.RecommendAdapter;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter;
import com.raldazo.icartoon.ui.comment.NewCommentActivity;
import com.raldazo.icartoon.ui.comment.NewCommentDetailActivity;
import com.raldazo.icartoon.ui.comment.NewCommentReplyActivity;
import com.raldazo.icartoon.ui.comment.request.CommentPraiseRequest;
import com.raldazo.icartoon.ui.comment.request.GetCommentCountRequest;
import com.raldazo.icartoon.ui.comment.request.GetHotCommentsRequest;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailSupportHelper;
import com.raldazo.icartoon.ui.detail.DetailHelper.OnDataCompleteListenerImp;
import com.raldazo.icartoon.ui.detail.SupportRankListActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.SupportPayDialog;
import com.raldazo.icartoon.view.layoutmanager.AutoPlayCircleIndicator;
import com.raldazo.icartoon.view.layoutmanager.AutoPlayRecyclerView;
import com.raldazo.icartoon.view.layoutmanager.PagerLayoutManager;
import com.raldazo.icartoon.view.layoutmanager.ScrollHelper;
import com.raldazo.icartoon.view.layoutmanager.ViewPagerLayoutManager;
import com.raldazo.icartoon.view.other.RCFSupportCountdownView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.novel.view.other.RecyclerViewEmptyAutoScroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inflates its own layout and binds it with ButterKnife; most fields below are views and the rest
 * are per-chapter state. The caches, adapter and activity are only set once the constructor finds
 * a ReadActivity and a numeric comic id. setReadBean, setSupport and setAdvComment call activity
 * methods without a null check, so they expect that setup to have succeeded.
 */
public class ReadChapterFooterNew extends LinearLayout {


    /**
     * Action row of the normal footer that opens the support dialog; setReadBean shows it and its
     * spacer in portrait and hides both in landscape.
     */
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_call_space)
    View llCallSpace;
    /**
     * Like icon. Its tag doubles as the like lock: setLikeBtnClickAble stores an empty string to
     * lock and null to unlock, and addChapterLikeNum reads it before posting.
     */
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    /**
     * Header for ordinary chapters; setReadBean swaps it with llLastFooterHeader when the bean
     * marks the last chapter.
     */
    @BindView(R.id.ll_chapter_footer_header)
    View llFooterHeader;
    /**
     * Comment carousel: a RecyclerView paged by PagerLayoutManager with auto-play, started on
     * attach and paused on detach.
     */
    @BindView(R.id.ultra_viewpager)
    AutoPlayRecyclerView ultraViewpager;
    /**
     * Page dots for the carousel. They are set INVISIBLE rather than GONE whenever the comment
     * count is not positive, so their space in the layout is kept.
     */
    @BindView(R.id.circleIndicator)
    AutoPlayCircleIndicator circleIndicator;
    /**
     * Tappable "all comments" label showing the formatted total; visible only while the cached or
     * fetched count is above zero.
     */
    @BindView(R.id.tv_all_comment_num)
    TextView tvAllCommentNum;
    /**
     * Empty and error view for the comment adapter. Its loading text opens the reply screen, and
     * its retry button forces a reload of comments.
     */
    @BindView(R.id.mLoadingView)
    ProgressLoadingView mLoadingView;

    /**
     * Badge row for the last support round; hidden when the bean has no last_round.
     */
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.tv_target_num)
    TextView tvTargetNum;
    /**
     * Countdown for the current support round, filled from the whole bean by setDefaultTimeShow.
     */
    @BindView(R.id.cdv_time)
    RCFSupportCountdownView cdvTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * First of three avatar slots for the support ranking; onGetSupportSuccess shows one slot per
     * rank entry, up to three.
     */
    @BindView(R.id.iv_support1)
    SimpleDraweeView iv_support1;
    @BindView(R.id.iv_support2)
    SimpleDraweeView iv_support2;
    @BindView(R.id.iv_support3)
    SimpleDraweeView iv_support3;
    @BindView(R.id.tv_person_count)
    TextView tvPersonCount;
    /**
     * Wrapper around the avatars. Its width becomes 20, 34 or 48 dp for one, two, or three or more
     * ranked users, and it opens the ranking list when tapped.
     */
    @BindView(R.id.rl_support)
    RelativeLayout rlSupport;
    @BindView(R.id.ll_support)
    LinearLayout llSupport;
    @BindView(R.id.ll_support_content)
    LinearLayout llSupportContent;
    @BindView(R.id.sdv_support_bg)
    SimpleDraweeView sdvSupportBg;

    @BindView(R.id.tv_support)
    TextView tvSupport;
    /**
     * Whole support panel. It is shown only after a successful non-empty support fetch on the last
     * chapter and hidden in every other case.
     */
    @BindView(R.id.rl_footer_support)
    RelativeLayout rlFooterSupport;
    /**
     * Host reader. It stays null when the view is inflated under any other context, and the
     * constructor then collapses the view.
     */
    private ReadActivity activity;
    /**
     * True from showLoading until hideLoading; getComment checks it so that a second hot-comments
     * request is not started for a chapter while one is pending.
     */
    private boolean isLoading;
    /**
     * Guard for getChapterLikeNum. It is set true while a request is in flight and stays true
     * after a non-zero status or a network failure. Only a successful reply, a chapter change in
     * setReadBean, or a comment or reply event sets it back to false.
     */
    private boolean isLoadingLikeNum;
    /**
     * Last orientation seen; refreshed in getComment and onConfigurationChanged, and handed to the
     * adapter after rotation.
     */
    private boolean isPortrait;
    /**
     * Hot comments per chapter_topic_id. An empty list is a cached "no comments" result. A missing
     * key is different: it makes getComment fetch.
     */
    private Map<Integer, List<CommentBean>> mapComment;
    /**
     * Total comment count per chapter; when a chapter has comments but no key here, getComment
     * calls getCommentNum.
     */
    private Map<Integer, Long> mapCommentNum;
    /**
     * Like state per chapter. Entries are dropped after a comment or reply is posted, so the count
     * is fetched again.
     */
    private Map<Integer, ChapterLikeBean> mapChapterLikeBean;
    private ReadChapterFooterNewAdapter adapter;

    /**
     * Count most recently read from mapCommentNum or the server; starts at -1 and is passed as is
     * to the comment and support screens.
     */
    private long commentCount = -1l;
    /**
     * Stays -1 when the comic bean is missing or its id is not an integer; getComment then hides
     * the view.
     */
    private int comicId=-1;
    /**
     * Raw comic id string, used to tag ads and the recommendation adapter.
     */
    private String comicIdStr = null;

    /**
     * Chapter id parsed in setReadBean. It is -1 when the bean has no id or the id does not parse,
     * and getComment then hides the view.
     */
    private int chapter_topic_id = -1;
    private String chapter_name = "";
    private String comicName = "";
    private String comicShareUrl = "";
    private UserBean userBean;
    /**
     * Created lazily and reused; ssid and ssid type are set once on creation, and only the relate
     * id changes from call to call.
     */
    public GetCommentCountRequest getCommentCountRequest;
    private GetHotCommentsRequest getHotCommentsRequest;
    private CommentAuthCenter commentAuthCenter;
    private boolean isLastChapter;
    /**
     * Most recent ReadBean that carried an itemBean. addAdv stores the loaded ad list and its
     * in-flight tempAdv flag on it.
     */
    private ReadBean readBean;
    private OpenAdvBean openAdvBean;
    /**
     * Public flag set when the constructor's setup throws after binding; nothing in this class
     * reads it.
     */
    public boolean isInitFail;
    /**
     * Ad container. It is shown in portrait only when the card ad lock is off, hidden in
     * landscape, and hidden on a RECHARGE_PURIFICATION_CARD_SUCCESS event.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Last-chapter counterpart of llCall, with its own spacer; setReadBean toggles both by
     * orientation.
     */
    @BindView(R.id.ll_last_call)
    LinearLayout llLastCall;
    @BindView(R.id.ll_last_call_space)
    View llLastCallSpace;

    @BindView(R.id.tv_last_header)
    TextView tvLastHeader;
    @BindView(R.id.iv_last_header)
    ImageView ivLastHeader;
    @BindView(R.id.ll_last_chapter_footer_header)
    View llLastFooterHeader;
    @BindView(R.id.iv_last_like)
    ImageView ivLastLike;
    @BindView(R.id.tv_last_like_num)
    TextView tvLastLikeNum;

    /**
     * Comment area. showLoading and hideLoading swap it with llloading, so only one of the two is
     * visible at a time.
     */
    @BindView(R.id.recycler)
    FrameLayout recycler;
    @BindView(R.id.ll_loading)
    LinearLayout llloading;
    @BindView(R.id.fl_comment)
    FrameLayout flComment;

    /**
     * Recommendation book ids seen in the previous idle pass of recommendReport. Comparing the new
     * visible set against it reports each item once per appearance on screen.
     */
    private HashSet<Integer> oldArray;
    /**
     * Content keys (book id, comic name and comic id joined by underscores) from the previous idle
     * pass, used the same way for banner and row entries.
     */
    private HashSet<String> oldContentArray;
    /**
     * Recommendation grid for the last chapter. Its tag is set to an empty string once it has been
     * filled, and later calls only make it visible again.
     */
    @BindView(R.id.rv_empty)
    RecyclerViewEmpty recyclerViewEmpty;

    /**
     * Collection icon on the last-chapter header; setIsCollectionImg switches it together with its
     * label.
     */
    @BindView(R.id.iv_last_chapter_footer_collection)
    ImageView ivLastCollection;
    @BindView(R.id.tv_last_chapter_footer_collection)
    TextView tvLastCollection;

    /**
     * Both shorter constructors chain to the three-argument one, which does all the setup.
     */
    public ReadChapterFooterNew(Context context) {
        this(context, null);
    }

    public ReadChapterFooterNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates and binds first, so the views exist even when setup stops early. It then reads the
     * comic data from ReadActivity, creates the three caches, wires the carousel and adapter, and
     * installs the click handlers. An exception during setup is logged and sets isInitFail, so
     * inflation does not crash.
     */
    public ReadChapterFooterNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_read_chapter_footer_new, this);
        ButterKnife.bind(this,this);
        try {
            if(context!=null)
            {
                if(context instanceof ReadActivity)
                {
                    activity= (ReadActivity) context;
                }
            }
            // Nothing below works without a ReadActivity, so the footer is collapsed to zero
            // height and marked GONE.
            if(activity==null)
            {
                hideView();
                return;
            }

            if(activity.getComicBean()!=null&&!TextUtils.isEmpty(activity.getComicBean().comic_id))
            {
                ComicBean bean=activity.getComicBean();
                comicName=bean.comic_name;
                comicShareUrl=bean.comic_share_url;
                comicIdStr = bean.comic_id;
                // A non-numeric comic_id is logged here and leaves comicId at -1, which the check
                // below catches.
                try {
                    comicId=Integer.parseInt(activity.getComicBean().comic_id);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // Covers both a missing comic bean and a failed parse; either one hides the footer for
            // good.
            if(comicId==-1)
            {
                hideView();
                return;
            }

            isPortrait=activity.isPortrait();
            mapComment=new HashMap<>();
            mapCommentNum=new HashMap<>();
            mapChapterLikeBean=new HashMap<>();

            // User snapshot taken once. The like requests use its task_data authcode, while the
            // praise click below reads App's current user each time.
            userBean= App.getInstance().getUserBean();

            // The adapter receives the carousel itself. start() begins auto-play at once, and the
            // attach and detach callbacks later resume and pause it.
            adapter=new ReadChapterFooterNewAdapter(activity,ultraViewpager);
            ultraViewpager.setLayoutManager(new PagerLayoutManager(activity));
            ultraViewpager.setNestedScrollingEnabled(false);
            ultraViewpager.setFocusable(false);
            ultraViewpager.setAdapter(adapter);
            ultraViewpager.start();
            circleIndicator.setViewPager(ultraViewpager);

            // Before any data arrives, the empty view shows the "no comments" text.
            mLoadingView.setMessage(activity.getString(R.string.chapter_footer_comment_empty));
            mLoadingView.setProgress(false,false,"");
            // Only under isKmh is the empty picture replaced with a custom image, sized 150 by 110
            // dp.
            if(PlatformBean.isKmh())
            {
                mLoadingView.setEmptyPic(R.mipmap.icon_read_sofa);
                mLoadingView.setCustomEmptyPic(true);
                ViewGroup.LayoutParams layoutParams=mLoadingView.getIvProgress().getLayoutParams();
                layoutParams.width=PhoneHelper.getInstance().dp2Px(150);
                layoutParams.height=PhoneHelper.getInstance().dp2Px(110);
                mLoadingView.getIvProgress().setLayoutParams(layoutParams);
            }
            adapter.setEmptyView(mLoadingView);
            // Praise needs a logged-in user and opens login otherwise. Reply opens the comment
            // detail screen for the current chapter.
            adapter.setItemClickListener(new ReadChapterFooterNewAdapter.ItemClickListener() {
                @Override
                public void itemPraise(CommentBean comment, ImageView iv, TextView tv) {
                    if(App.getInstance().getUserBean() == null){
                        LoginAccountActivity.startActivity(activity,"");
                    } else {
                        commentAction(comment,iv,tv);
                    }
                }

                @Override
                public void itemReply(CommentBean comment) {
                    // Failure to open the detail screen is logged and not rethrown.
                    try {
                        NewCommentDetailActivity.startActivity(activity, 0, comicId, comment, String.valueOf(chapter_topic_id));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            commentAuthCenter = new CommentAuthCenter(activity);

            // Tapping the empty-state text opens the reply screen for this chapter, using the
            // comic name and share URL read above.
            mLoadingView.getTvLoading().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewCommentReplyActivity.startActivity(activity,comicId,comicShareUrl,comicName,0, String.valueOf(chapter_topic_id));
                }
            });

            // Retry passes refresh=true so that getComment does not take the adapter's
            // same-chapter early return.
            mLoadingView.setOnTryAgainOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getComment(true);
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
            isInitFail=true;
        }

    }

    /**
     * Shows the ad container and requests an ad only in portrait with the card ad lock off, and
     * hides the container otherwise.
     */
    public void setAdvComment(){
        if(activity.isPortrait()){
            if(!AdvUpHelper.getInstance().isCardAdbLock()){
                flContent.setVisibility(VISIBLE);
                addAdv();
            } else {
                flContent.setVisibility(GONE);
            }
        } else {
            flContent.setVisibility(GONE);
        }
    }

    /**
     * Asks AdvUpHelper for the read-comment ad config. If readBean has no ad list yet and no load
     * is running, it loads a feed ad through GdtNativeHelper and adds the first returned item to
     * flContent. readBean.tempAdv marks the load as in flight and is cleared in the feed callback,
     * so overlapping calls do not start a second load.
     */
    public void addAdv(){
        AdvUpHelper.getInstance().getSDKReadCommentAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object value) {
                if(value instanceof OpenAdvBean)
                {
                    openAdvBean = (OpenAdvBean) value;
                    // For sdkType 2 the requested ad count is forced to 1.
                    if(openAdvBean.sdkType == 2)
                    {
                        openAdvBean.sdkAdvNum = 1;
                    }
                    // Tags the ad config with this comic's id string.
                    openAdvBean.umengComicId = comicIdStr;
                    try {
                        // Loading is skipped when readBean already holds ads. A null readBean
                        // throws here, and the catch below logs it.
                        if (readBean.advCommentList == null || readBean.advCommentList.isEmpty()) {
                            if (!readBean.tempAdv) {
                                readBean.tempAdv = true;
                                // A standby config, when present, replaces the place id and sdk
                                // type before the feed load.
                                SdkTypeBean sdkTypeBean = AdvUpHelper.getInstance().getReadCommentStandBy(openAdvBean);
                                if (sdkTypeBean != null) {
                                    openAdvBean.advertiseSdkPlaceId = sdkTypeBean.advertiseSdkPlaceId;
                                    openAdvBean.sdkType = sdkTypeBean.sdkType;
                                }
                                GdtNativeHelper.setGDTFeedAdv(activity, new FeedCallBack() {
                                    @Override
                                    public void onCallBack(List advCommentList, SdkTypeBean sdkTypeBean) {
                                        // The flag is cleared before the result is checked, so an
                                        // empty result still lets a later call try again.
                                        readBean.tempAdv = false;
                                        if (advCommentList != null && !advCommentList.isEmpty()) {
                                            readBean.advCommentList = advCommentList;
                                            try {
                                                // Only the first ad is shown, but the whole list is
                                                // kept on readBean and blocks further loads.
                                                Object nativeADDataRef = advCommentList.get(0);
                                                try {
                                                    LogUtil.e("getOpenStandBy");
                                                    AddViewUtils.addView(activity, nativeADDataRef, flContent, true, false, sdkTypeBean);
                                                } catch (Throwable th) {
                                                    th.printStackTrace();
                                                }

                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }, openAdvBean);

                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Event-bus handler on the main thread that keeps the current chapter's caches in step with
     * actions taken on other screens. It is registered in onAttachedToWindow, and it unregisters
     * itself when the activity is missing or finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if(intent==null||intent.getAction()==null)
        {
            return;
        }
        if(activity==null||activity.isFinishing())
        {
            try {
                if(EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            switch (intent.getAction())
            {
                // A praise change made elsewhere: the comment with that id in the cached list gets
                // its flag flipped. When intent_other is true, only issupport changes and
                // supportcount is left alone. Example: supportcount 5, status true, other false
                // gives 6 and issupport 1.
                case "ACTION_COMMENT_PRAISE":
                    if(intent.hasExtra("intent_id"))
                    {
                        int comment_id=intent.getIntExtra("intent_id",0);
                        boolean status=intent.getBooleanExtra("intent_type",false);
                        boolean other=intent.getBooleanExtra("intent_other",false);

                        if(mapComment.containsKey(chapter_topic_id))
                        {
                            List<CommentBean> list=mapComment.get(chapter_topic_id);
                            // This return leaves the whole handler; nothing else follows for this
                            // action.
                            if(list==null||list.size()==0)
                                return;
                            for (int i = 0; i < list.size(); i++) {
                                CommentBean item=list.get(i);
                                if(item.id==comment_id)
                                {
                                    if(status)
                                    {
                                        if(!other)
                                        {
                                            item.supportcount ++;
                                        }
                                        item.issupport=1;
                                    }
                                    else
                                    {
                                        if(!other)
                                        {
                                            item.supportcount --;
                                        }
                                        item.issupport=0;
                                    }
                                }
                            }
                            // The list is handed back to the adapter whether or not an id matched.
                            adapter.setMList(list);
                        }
                    }
                    break;
                // A deletion can change both the list and the count, so both are dropped and
                // refetched with refresh to bypass the adapter shortcut.
                case "ACTION_COMMENT_DELETE":
                    mapComment.remove(chapter_topic_id);
                    mapCommentNum.remove(chapter_topic_id);
                    getComment(true);
                    break;
                // After a new comment, the comments, the count and the like state are all dropped
                // and isLoadingLikeNum is cleared, so getComment reloads all three. hideLoading
                // clears isLoading first so the hot-comment fetch is not skipped.
                case "ACTION_COMMENT_COMMENT":
                    hideLoading();
                    mapComment.remove(chapter_topic_id);
                    mapCommentNum.remove(chapter_topic_id);
                    mapChapterLikeBean.remove(chapter_topic_id);//重新获取章节点赞数
                    isLoadingLikeNum = false;
                    getComment(true);
                    break;
                case "RECHARGE_PURIFICATION_CARD_SUCCESS":
                    flContent.setVisibility(GONE);
                    break;
                // Same reset as for a new comment: drop all three cache entries and reload.
                case "ACTION_COMMENT_REPLY":
                    hideLoading();
                    mapComment.remove(chapter_topic_id);
                    mapCommentNum.remove(chapter_topic_id);
                    mapChapterLikeBean.remove(chapter_topic_id);//重新获取章节点赞数
                    isLoadingLikeNum = false;
                    getComment(true);
                    break;
                // Both support events fetch the support info again; off the last chapter,
                // getSupport only hides the panel.
                case "ACTION_COMIC_SUPPORT_SUCCESS":
                case "ACTION_COMIC_SUPPORT_COUNTDOWN_FINISH":
                    getSupport();//获取gy信息
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * On the last chapter, asks the activity's DetailSupportHelper for support data and renders
     * it, or hides the panel on failure. On other chapters it hides the panel while the activity
     * is alive. The dangling else belongs to the isLastChapter check.
     */
    public void getSupport() {
        if (isLastChapter)
            activity.getDetailSupportHelper().getSupportListBean(new DetailSupportHelper.SupportCallBack<List<ComicSupportBean>>() {
                @Override
                public void onSuccess(List<ComicSupportBean> supportList) {
                    onGetSupportSuccess(supportList);

                }

                @Override
                public void onFailed(int errorCode) {
                    rlFooterSupport.setVisibility(GONE);
                }
            });
        else
            if (activity!=null&&!activity.isFinishing())
                rlFooterSupport.setVisibility(GONE);


    }

    /**
     * Renders the first support entry: a badge for the last round, current and target numbers, the
     * countdown, the participant count, up to three avatars, and click handlers for the ranking
     * list and the pay dialog. A null or empty list hides the panel.
     */
    private void onGetSupportSuccess(final List<ComicSupportBean> supportList) {
        if (Utils.isEmpty(supportList)) {
            rlFooterSupport.setVisibility(GONE);
        } else {
            rlFooterSupport.setVisibility(VISIBLE);
            final ComicSupportBean bean = supportList.get(0);
            // With no last round the badge row is hidden. Status 2 picks the done icon and text;
            // any other status picks the undone ones.
            if (bean.last_round == null) {

                llTips.setVisibility(GONE);
            } else {
                if (bean.last_round.status == 2) {
                    ivTips.setImageResource(R.mipmap.icon_16_yiwancheng);
                    tvTips.setText(activity.getString(R.string.main_support_done));
                } else {//未完成
                    ivTips.setImageResource(R.mipmap.icon_16_weiwancheng);
                    tvTips.setText(activity.getString(R.string.main_support_undone));
                }
                llTips.setVisibility(VISIBLE);
            }
            tvDesc.setText(bean.raise_message);
            // Without a current round, both numbers show "0" and the participant count below also
            // stays 0.
            if (bean.current_round != null) {
                tvCurrentNum.setText(activity.getString(R.string.main_support_cy, Utils.getStringByLongNumber(bean.current_round.current_number)));
                tvTargetNum.setText(activity.getString(R.string.main_support_cy, Utils.getStringByLongNumber(bean.current_round.target_number)));
            } else {
                tvCurrentNum.setText(activity.getString(R.string.main_support_cy, "0"));
                tvTargetNum.setText(activity.getString(R.string.main_support_cy, "0"));
            }
            cdvTime.setDefaultTimeShow(activity, tvTime, bean);
            int peoples = 0;
            if (bean.current_round != null) {
                peoples = bean.current_round.user_number;
            }
            tvPersonCount.setText(activity.getString(R.string.main_support_person_count, peoples));

            // All three avatars are hidden first, so a rank list shorter than last time does not
            // leave old avatars showing.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlSupport.getLayoutParams();
            iv_support1.setVisibility(View.GONE);
            iv_support2.setVisibility(View.GONE);
            iv_support3.setVisibility(View.GONE);

            // Example: a rank of 2 entries shows avatars one and two and sets the wrapper width to
            // 34 dp; 5 entries show three avatars at 48 dp. An empty rank hides the wrapper.
            if (Utils.isNotEmpty(bean.rank)) {
                rlSupport.setVisibility(VISIBLE);
                int size = bean.rank.size();
                if (size > 0) {
                    iv_support1.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(iv_support1, Utils.replaceHeaderUrl(bean.rank.get(0).uid));
                }
                if (size > 1) {
                    iv_support2.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(iv_support2, Utils.replaceHeaderUrl(supportList.get(0).rank.get(1).uid));
                }
                if (size > 2) {
                    iv_support3.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(iv_support3, Utils.replaceHeaderUrl(supportList.get(0).rank.get(2).uid));
                }
                if (size == 1) {
                    params.width = PhoneHelper.getInstance().dp2Px(20);
                } else if (size == 2) {
                    params.width = PhoneHelper.getInstance().dp2Px(34);
                } else if (size >= 3) {
                    params.width = PhoneHelper.getInstance().dp2Px(48);
                }


            } else {
                rlSupport.setVisibility(View.GONE);
            }

            // One listener serves both the avatars and the person count; it opens the ranking only
            // when a current round exists.
            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.current_round != null) {
                        SupportRankListActivity.startActivity(activity,bean.comic_id, bean.id, bean.current_round.target_start_flag, 0);
                    }
                }
            };
            rlSupport.setOnClickListener(onClickListener);
            tvPersonCount.setOnClickListener(onClickListener);
            // Users who are absent or of type "device" are sent to login. Otherwise, if a current
            // round exists, it opens the pay dialog with the prices, ranking and round data, with
            // auto-support on when round_unit is non-zero.
            tvSupport.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        UserBean userBean = App.getInstance().getUserBean();
                        if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                            LoginAccountActivity.startActivity(activity);
                            return;
                        }
                        if (bean == null || bean.current_round == null) {
                            return;
                        }
                        new SupportPayDialog.Builder(activity).setComicId(bean.comic_id).setPriceList(bean.raise_price, bean.raise_min_price).
                                setRankList(bean.rank, bean.current_round.user_number, bean.current_round.target_start_flag).
                                setRaiseId(bean.id).
                                setAutoSupport(bean.round_unit != 0).show();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }



    /**
     * Variant without refresh: it keeps the current content when the adapter already shows this
     * chapter.
     */
    public void getComment()
    {
        getComment(false);
    }
    /**
     * Central loader for the current chapter. It hides the view when there is no comic or chapter
     * and returns early when the adapter already holds this chapter unless refresh is set. It then
     * shows the cached comments and count, or fetches whichever is missing, and does the same for
     * the like state. Every exception is logged.
     */
    public void getComment(boolean refresh)
    {
        try {
            if(activity==null||comicId==-1)
            {
                hideView();
                return;
            }
            if(chapter_topic_id==-1)
            {
                hideView();
                return;
            }

            // Makes the view visible again after an earlier hideView.
            if(getVisibility()!=View.VISIBLE)
            {
                setVisibility(View.VISIBLE);
            }

            if(isPortrait!=activity.isPortrait())
            {
                isPortrait=activity.isPortrait();
            }

            // The adapter records the chapter id on every call. When it returns true and refresh
            // is false, nothing else is loaded or redrawn, including the like state.
            if(adapter.setChapterTopicId(chapter_topic_id) && !refresh )
            {
                return;
            }

            // A present key means an earlier fetch finished. An empty list shows the empty state
            // without fetching again.
            if(mapComment.containsKey(chapter_topic_id))
            {
                List<CommentBean> list=mapComment.get(chapter_topic_id);
                if(list==null||list.isEmpty())
                {
                    adapter.clear();
                    tvAllCommentNum.setVisibility(View.GONE);
                    circleIndicator.setVisibility(View.INVISIBLE);
                }
                else
                {
                    adapter.setMList(list);
                    if(mapCommentNum.containsKey(chapter_topic_id))
                    {
                        commentCount =mapCommentNum.get(chapter_topic_id);
                        // Means the count is above zero. Example: 0 hides the label and dots; 12
                        // shows them with the formatted number.
                        if(commentCount>=0&&commentCount!=0)
                        {
                            tvAllCommentNum.setVisibility(View.VISIBLE);
                            circleIndicator.setVisibility(View.VISIBLE);
                            tvAllCommentNum.setText(activity.getString(R.string.chapter_footer_all_comment_up_hint, Utils.getStringByLongNumber(commentCount)));
                        }
                        else
                        {
                            tvAllCommentNum.setVisibility(View.GONE);
                            circleIndicator.setVisibility(View.INVISIBLE);
                        }
                    }
                    else
                    {
                        getCommentNum();
                    }
                }
            }
            else
            {
                // With no cache and no fetch pending, one is started. isLoading blocks duplicates
                // while the loading row is up.
                if(!isLoading)
                {
                    getHotComments();
                }
            }

            //如果有点赞数的话，取出本地
            if(mapChapterLikeBean.containsKey(chapter_topic_id))
            {
                // A cached like state sets both icon sets and both counts, and locks the button
                // when the chapter is already liked.
                ChapterLikeBean chapterLikeBean =mapChapterLikeBean.get(chapter_topic_id);
                if(chapterLikeBean!=null)
                {
                    ivLike.setImageResource(chapterLikeBean.ispraize? R.mipmap.icon_read_yizan: R.mipmap.icon_read_zan);
                    ivLastLike.setImageResource(chapterLikeBean.ispraize? R.mipmap.icon_read_yizan1: R.mipmap.icon_read_zan1);
                    tvLikeNum.setTextColor(App.getInstance().getResources().getColor(chapterLikeBean.ispraize ? R.color.themeBlack9:R.color.themeBlack9));
                    if(chapterLikeBean.ispraize)
                    {
                        setLikeBtnClickAble(false);
                    }
                    else
                    {
                        setLikeBtnClickAble(true);
                    }
                    tvLikeNum.setText(Utils.getStringByLongNumber(chapterLikeBean.num));
                    tvLastLikeNum.setText(Utils.getStringByLongNumber(chapterLikeBean.num));
                }
                else
                {
                    // A null entry is dropped so the next call fetches again, and meanwhile an
                    // unliked zero state is shown.
                    mapChapterLikeBean.remove(chapter_topic_id);
                    ivLike.setImageResource(R.mipmap.icon_read_zan);
                    ivLastLike.setImageResource(R.mipmap.icon_read_zan1);
                    tvLikeNum.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
                    setLikeBtnClickAble(true);
                    tvLikeNum.setText("0");
                    tvLastLikeNum.setText("0");
                }
            }
            else //获取点赞数
            {
                // Fetched only when the guard is clear, which is not the case after a failed
                // attempt until something resets it.
                if(!isLoadingLikeNum)
                {
                    getChapterLikeNum();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches page 1 of up to 6 hot comments for this chapter and caches the result, even an empty
     * one, so the next getComment uses the cache. With comments it also asks for the total count.
     * On failure it caches nothing and shows the network error with a retry. Both callbacks move
     * to the UI thread and stop if the activity is finishing.
     */
    private void getHotComments() {
        mLoadingView.getTvLoading().setText(activity.getString(R.string.chapter_footer_comment_empty));
        showLoading();

        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(activity);
        }

        // Created once with page 1 and page size 6. The ssid, content type and relate id are set
        // on every call, so switching chapters reuses it.
        if (getHotCommentsRequest == null) {
            getHotCommentsRequest = new GetHotCommentsRequest();
            getHotCommentsRequest.setSsidType(0);
            getHotCommentsRequest.setPage(1);
            getHotCommentsRequest.setPageSize(6);
        }

        getHotCommentsRequest.setSsid(comicId);
        getHotCommentsRequest.setContentType(0);
        getHotCommentsRequest.setRelateId(String.valueOf(chapter_topic_id));

        commentAuthCenter.getHotComments(getHotCommentsRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(final Object response) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mLoadingView.setProgress(false, false, "");
                            // Unchecked cast; a response that is not a list throws, and the catch
                            // still hides the loading row.
                            List<CommentBean> list = (List<CommentBean>) response;
                            if (list == null || list.isEmpty()) {
                                // An empty result is cached as an empty list so this chapter is
                                // not fetched again.
                                mapComment.put(chapter_topic_id, new ArrayList<CommentBean>());
                                adapter.clear();
                                tvAllCommentNum.setVisibility(View.GONE);
                                circleIndicator.setVisibility(View.INVISIBLE);
                            } else {
                                mapComment.put(chapter_topic_id, list);
                                adapter.setMList(list);
                                //设置总评论数
                                getCommentNum();
                            }
                            hideLoading();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFailed(final int errorCode) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is cached on failure, so a later getComment tries again.
                        hideLoading();
                        adapter.clear();
                        tvAllCommentNum.setVisibility(View.GONE);
                        circleIndicator.setVisibility(View.INVISIBLE);
                        mLoadingView.setProgress(false, true, R.string.msg_network_error);
                    }
                });
            }

        }, true);
    }


    /**
     * Requests the total comment count for the current chapter, caches it in mapCommentNum, and
     * shows the label and dots when it is above zero. Failures are ignored and leave the views as
     * they were. It uses commentAuthCenter, which the constructor creates.
     */
    public void getCommentNum()
    {
        // Built once with the comic id; after that only the relate id changes.
        if(getCommentCountRequest==null)
        {
            getCommentCountRequest = new GetCommentCountRequest();
            getCommentCountRequest.setSsid(comicId);
            getCommentCountRequest.setSsidType(0);
        }
        getCommentCountRequest.setRelateId(String.valueOf(chapter_topic_id));

        commentAuthCenter.getCommentCounts(getCommentCountRequest, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(final Object value) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The response must be a boxed Long. Any other type throws and is
                            // logged, with nothing cached.
                            commentCount = (long) value;
                            mapCommentNum.put(chapter_topic_id, commentCount);
                            if (commentCount >= 0 && commentCount != 0) {
                                tvAllCommentNum.setVisibility(View.VISIBLE);
                                circleIndicator.setVisibility(View.VISIBLE);
                                tvAllCommentNum.setText(activity.getString(R.string.chapter_footer_all_comment_up_hint, Utils.getStringByLongNumber(commentCount)));
                            } else {
                                tvAllCommentNum.setVisibility(View.GONE);
                                circleIndicator.setVisibility(View.INVISIBLE);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailed(int errorCode) {

            }

        }, false);
    }

    /**
     * Sends a praise toggle for one comment. The passed iv and tv are not touched here, and
     * success does nothing, so the cached list changes only through the ACTION_COMMENT_PRAISE
     * event in onCanBus. Failure shows a toast.
     */
    private void commentAction(final CommentBean comment, final ImageView iv, final TextView tv) {
        if (commentAuthCenter == null) {
            commentAuthCenter = new CommentAuthCenter(activity);
        }

        CommentPraiseRequest request = new CommentPraiseRequest();
        request.setCommentId(comment.id);
        request.setSsid(comment.ssid);
        request.setSsidType(0);
        // Example: issupport 0 sends status 1, and issupport 1 sends status 0.
        request.setStatus(comment.issupport == 0 ? 1 : 0);
        request.setIs_friendid(comment.useridentifier);

        commentAuthCenter.doCommentPraise(request, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object value) {}

            @Override
            public void onFailed(int errorCode) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.comment_praise_failed);
                    }
                });
            }
        }, false);
    }

    /**
     * Sets the in-flight flag even before views are bound, then hides the comment area behind the
     * loading row.
     */
    private void showLoading() {

        isLoading = true;
        if (llloading != null) {
            recycler.setVisibility(View.INVISIBLE);
            llloading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the flag and shows the comment area again; it is called on both success and failure
     * paths.
     */
    private void hideLoading() {
        isLoading = false;
        if (llloading != null) {
            if (recycler != null) {
                recycler.setVisibility(View.VISIBLE);
                llloading.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Switches the footer to a chapter. It styles the support panel for the orientation, stores
     * the bean, parses the chapter id, resets the loading guards on a chapter change, and builds
     * the last-chapter or normal header. It does not load comments itself.
     */
    public void setReadBean(ReadBean read_bean){
        setSupport();
        // Only beans with an itemBean replace readBean, so addAdv keeps using the earlier bean
        // otherwise.
        if(read_bean!=null&&read_bean.itemBean!=null){
            readBean = read_bean;
        }
        int tempId=-1;
        // A missing or non-integer chapter id ends as -1, which makes getComment hide the view.
        if(read_bean!=null&&!TextUtils.isEmpty(read_bean.chapter_topic_id))
        {
            chapter_name = read_bean.chapter_name;
            try {
                tempId=Integer.parseInt(read_bean.chapter_topic_id);
            } catch (Throwable e) {
                tempId=-1;
            }
        }

        // A new chapter clears both flags, so a pending or failed request for the old chapter does
        // not block loading the new one. Example: moving from 101 to 102 resets them; calling
        // again with 102 keeps them.
        if(chapter_topic_id==-1||chapter_topic_id!=tempId)
        {
            isLoading=false;
            isLoadingLikeNum=false;
        }
        chapter_topic_id=tempId;

        // The last chapter is a bean of type 3 with isEmpty set.
        isLastChapter = (read_bean != null && read_bean.type == 3 && read_bean.isEmpty);
        if(isLastChapter){
            llFooterHeader.setVisibility(GONE);
            llLastFooterHeader.setVisibility(VISIBLE);
            if(activity != null){
                // Header image and text each pick one of two variants depending on whether the
                // comic has ended.
                ivLastHeader.setImageResource(activity.isComicEnd() ? R.mipmap.icon_read_miao : R.mipmap.icon_read_miao2);
                tvLastHeader.setText(activity.isComicEnd() ? "完结撒花✿ヽ(°▽°)ノ✿" : "未完待续，敬请期待～");
                if(activity.isPortrait()) {
                    // A non-null tag means the grid was filled earlier, so it is only shown again.
                    if(recyclerViewEmpty.getTag() != null) {
                        recyclerViewEmpty.setVisibility(VISIBLE);
                    } else {
                        // Loads the recommendations. With data, it builds a 6-span grid with 12 dp
                        // dividers and a RecommendAdapter tied to this comic, then tags the grid
                        // as loaded. With no data it hides the grid.
                        activity.getLastReCommendDataByNet(new ReadActivity.LastReadReCommendDataCallBack() {
                            @Override
                            public void onCallBack(List<MainRecommendBean> dataByJson) {
                                if(dataByJson != null && dataByJson.size() != 0){
                                    recyclerViewEmpty.setVisibility(VISIBLE);
                                    recyclerViewEmpty.setFocusable(false);
                                    final RecommendAdapter adapter = new RecommendAdapter(recyclerViewEmpty, activity);
                                    GridLayoutManagerFix manager = new GridLayoutManagerFix(activity, 6);
                                    manager.setSpanSizeLookup(new CanSpanSizeLookup(adapter, manager.getSpanCount()));
                                    recyclerViewEmpty.setLayoutManager(manager);
                                    recyclerViewEmpty.setHasFixedSize(true);
                                    recyclerViewEmpty.setNestedScrollingEnabled(false);
                                    int dividerWidth = PhoneHelper.getInstance().dp2Px(12);
                                    Utils.addRecommendItemDecoration(recyclerViewEmpty, adapter,activity, adapter.getAuto_outer_0(),
                                            adapter.getAuto_outer_1(), adapter.getAuto_outer_2(),dividerWidth);
                                    recyclerViewEmpty.setAdapter(adapter);

                                    adapter.setList(dataByJson);
                                    adapter.setRelatedCommicID(comicIdStr);

                                    recyclerViewEmpty.setTag("");
                                } else {
                                    recyclerViewEmpty.setVisibility(GONE);
                                }
                            }
                        });

                        // Adds a scroll listener to the reader's main list that finds which
                        // recommendation children are on screen and passes them to
                        // recommendReport.
                        CanScaleRecyclerView recyclerView = activity.getScaleRecycler();
                        if (recyclerView != null){
                            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    try {
                                        if(recyclerViewEmpty == null ||recyclerViewEmpty.getLayoutManager() == null)return;
                                        if(newState == RecyclerView.SCROLL_STATE_IDLE){//滑动停止
                                            Utils.findRecBookTextView(recyclerViewEmpty);
                                        }

                                        final int childCount = recyclerViewEmpty.getChildCount();
                                        if (childCount == 0)return;

                                        // Finds the first and last child indexes whose rect is
                                        // visible. Example: six children with 2 to 4 visible give
                                        // start 2 and end 4. These child indexes are passed to
                                        // recommendReport as its start and end.
                                        boolean isFirst = false;
                                        int start = 0;
                                        int end = 0;
                                        for (int i = 0; i < childCount; i ++) {
                                            View child = recyclerViewEmpty.getChildAt(i);
                                            boolean localVisibleRect = Utils.getLocalVisibleRect(child);
                                            if(!isFirst && localVisibleRect) {
                                                isFirst = true;
                                                start = i;
                                            }
                                            if(isFirst && localVisibleRect){
                                                end = i;
                                            }
                                        }
                                        recommendReport(newState,((GridLayoutManagerFix)recyclerViewEmpty.getLayoutManager()),((RecommendAdapter)recyclerViewEmpty.getAdapter()),start,end);
                                    }catch (Throwable e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                }
                            });
                        }
                    }
                } else {
                    recyclerViewEmpty.setVisibility(GONE);
                }

                // Collection state is read by initCollectionBean on a ThreadPool job, and the icon
                // is set from isCollection when the job finishes. The listener keeps the icon in
                // step when the user collects the comic from this footer.
                if(activity.getDetailSupportHelper() != null){
                    ThreadPool.getInstance().submit(new Job<Object>() {
                        @Override
                        public Object run() {
                            activity.getDetailSupportHelper().initCollectionBean();
                            return null;
                        }
                    }, new FutureListener<Object>() {
                        @Override
                        public void onFutureDone(Object future) {
                            setIsCollectionImg(activity.getDetailSupportHelper().isCollection());
                        }
                    });
                    activity.getDetailSupportHelper().setOnCollectionListener(new OnDataCompleteListenerImp() {
                        @Override
                        public void onCollectionAdd(String message, boolean isAdd) {
                            super.onCollectionAdd(message, isAdd);
                            // Success shows a toast, syncs the collection and sets the icon.
                            // Failure shows the server message, or a network-error text when the
                            // message is empty.
                            if (isAdd) {
                                showCollectionSuccess();
                                setIsCollectionImg(true);
                            } else {
                                if (TextUtils.isEmpty(message)) {
                                    showCollectionFail(getResources().getString(R.string.msg_network_error));
                                } else {
                                    showCollectionFail(message);
                                }
                            }
                        }
                    });
                }
            } else {
                recyclerViewEmpty.setVisibility(GONE);
            }
        } else {
            llFooterHeader.setVisibility(VISIBLE);
            llLastFooterHeader.setVisibility(GONE);
            recyclerViewEmpty.setVisibility(GONE);
        }
        // The call rows and spacers of both headers follow orientation: visible in portrait, gone
        // in landscape.
        if(activity.isPortrait()){
            llCallSpace.setVisibility(VISIBLE);
            llCall.setVisibility(VISIBLE);
            llLastCallSpace.setVisibility(VISIBLE);
            llLastCall.setVisibility(VISIBLE);
        } else {
            llCallSpace.setVisibility(GONE);
            llCall.setVisibility(GONE);
            llLastCallSpace.setVisibility(GONE);
            llLastCall.setVisibility(GONE);
        }
    }

    /**
     * One handler for all footer buttons, chosen by view id. The like and comment buttons also
     * send an event through the activity first.
     */
    @OnClick({R.id.iv_like,R.id.tv_like_num,R.id.tv_chapter_footer_comment,R.id.tv_all_comment_num,
            R.id.ll_last_share, R.id.ll_last_call, R.id.ll_last_collection, R.id.ll_share, R.id.ll_call, R.id.ll_last_chapter_footer_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_call:
            case R.id.ll_last_call:
                showSupportDialog();
                break;
            case R.id.ll_last_collection://收藏
                initBookMenuDialog(view);
                break;
            case R.id.ll_last_share:
            case R.id.ll_share:
                showShare();
                break;
            case R.id.iv_like://点赞
            case R.id.tv_like_num://点赞
            case R.id.ll_last_chapter_footer_like:
                activity.sendUmengOnEvent("点赞", view);
                addChapterLikeNum();
                break;
            case R.id.tv_chapter_footer_comment://写评论
                activity.sendUmengOnEvent("写评论", view);
                // The trailing true is the only difference from the "all comments" case below.
                NewCommentActivity.startActivity(activity,commentCount,comicName, 0, String.valueOf(comicId), String.valueOf(chapter_topic_id),chapter_name,comicShareUrl,0,true);
                break;
            case R.id.tv_all_comment_num:
                // The event name includes the formatted comment count.
                activity.sendUmengOnEvent("查看全部"+ Utils.getStringByLongNumber(commentCount)+"条评论", view);
                NewCommentActivity.startActivity(activity,commentCount,comicName, 0, String.valueOf(comicId), String.valueOf(chapter_topic_id),chapter_name,comicShareUrl,0);
                break;
        }
    }

    /**
     * The last chapter opens the comic-level dialog. Other chapters pass the chapter id, name and
     * comment count, and nothing opens before a chapter id is known.
     */
    public void showSupportDialog(){
        if (activity!=null&&activity.getDetailSupportHelper()!=null)
            if (isLastChapter)
                activity.getDetailSupportHelper().showSupportDialog(activity.getComicBean());
            else if (chapter_topic_id != -1)
                activity.getDetailSupportHelper().showSupportDialog(activity.getComicBean(), chapter_topic_id, chapter_name, commentCount);
    }

    /**
     * The last chapter uses the support helper's share dialog; other chapters use the reader
     * controller's share.
     */
    public void showShare(){
        if(activity != null && activity.getDetailSupportHelper() != null){
            if(isLastChapter){
                activity.getDetailSupportHelper().showShareDialog();
            } else {
                activity.getController().showShare();
            }
        }
    }

    /**
     * Delegates collection to the support helper, passing the tapped view.
     */
    public void initBookMenuDialog(View view) {
        if(activity != null && activity.getDetailSupportHelper() != null){
            activity.getDetailSupportHelper().readLastCollectionComic(view);
        }
    }

    //获取章节点赞数
    private void getChapterLikeNum()
    {
        // Without a user carrying task_data it returns quietly and leaves the guard false.
        if(userBean==null||userBean.task_data==null)
        {
            return;
        }

        // Posts the comic id, chapter id and auth code to getchapterlike with cache type 0, tagged
        // with the activity. Status 0 caches the parsed like state for the chapter and updates
        // both like views.
        isLoadingLikeNum=true;
        CanOkHttp.getInstance()
                .add("comic_id",String.valueOf(comicId))
                .add("chapter_id",String.valueOf(chapter_topic_id))
                .add("userauth",userBean.task_data.authcode)
                .setCacheType(0)
                .setTag(activity)
                .url(Utils.getInterfaceApi("getchapterlike")).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        if(activity==null||activity.isFinishing())
                            return;
                        try {
                            ResultBean resultBean= JSON.parseObject(result.toString(),ResultBean.class);
                            if(resultBean!=null&&resultBean.status==0)
                            {
                                ChapterLikeBean chapterLikeBean=JSON.parseObject(resultBean.data,ChapterLikeBean.class);
                                if(chapterLikeBean!=null)
                                {
                                    mapChapterLikeBean.put(chapter_topic_id,chapterLikeBean);
                                    ivLike.setImageResource(chapterLikeBean.ispraize? R.mipmap.icon_read_yizan: R.mipmap.icon_read_zan);
                                    ivLastLike.setImageResource(chapterLikeBean.ispraize? R.mipmap.icon_read_yizan1: R.mipmap.icon_read_zan1);
                                    tvLikeNum.setTextColor(App.getInstance().getResources().getColor(chapterLikeBean.ispraize ? R.color.themeBlack9:R.color.themeBlack9));
                                    if(chapterLikeBean.ispraize)
                                    {
                                        setLikeBtnClickAble(false);
                                    }
                                    else
                                    {
                                        setLikeBtnClickAble(true);
                                    }
                                    tvLikeNum.setText(Utils.getStringByLongNumber(chapterLikeBean.num));
                                    tvLastLikeNum.setText(Utils.getStringByLongNumber(chapterLikeBean.num));
                                }
                                // Cleared only on success. Both failure paths set it true, which
                                // blocks further fetches for this chapter.
                                isLoadingLikeNum=false;
                            }
                            else
                            {
                                // A non-zero status shows an unliked zero state without caching
                                // anything.
                                ivLike.setImageResource(R.mipmap.icon_read_zan);
                                ivLastLike.setImageResource(R.mipmap.icon_read_zan1);
                                tvLikeNum.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
                                setLikeBtnClickAble(true);
                                tvLikeNum.setText("0");
                                tvLastLikeNum.setText("0");
                                isLoadingLikeNum=true;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int taskId, int errorCode, String errorMessage) {
                        super.onFailure(taskId, errorCode, errorMessage);
                        if(activity==null||activity.isFinishing())
                            return;
                        try {
                            ivLike.setImageResource(R.mipmap.icon_read_zan);
                            ivLastLike.setImageResource(R.mipmap.icon_read_zan1);
                            tvLikeNum.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
                            setLikeBtnClickAble(true);
                            tvLikeNum.setText("0");
                            tvLastLikeNum.setText("0");
                            isLoadingLikeNum=true;
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //增加章节点赞数
    public void addChapterLikeNum()
    {
        // A tag on ivLike means the button is locked, either already liked or with a request
        // pending, so a toast is shown instead of posting.
        if(ivLike.getTag()!=null)//防止当前会有在添加点赞状态
        {
            PhoneHelper.getInstance().show("您已赞过了");
            return;
        }

        // No user or task data: return quietly without locking.
        if(userBean==null||userBean.task_data==null)
        {
            return;
        }

        // Locked before posting, so taps during the request hit the tag check above.
        setLikeBtnClickAble(false);
        CanOkHttp.getInstance()
                .add("comic_id",String.valueOf(comicId))
                .add("chapter_id",String.valueOf(chapter_topic_id))
                .add("userauth",userBean.task_data.authcode)
                .setCacheType(0)
                .setTag(activity)
                .url(Utils.getInterfaceApi("addchapterlike")).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        if(activity==null||activity.isFinishing())
                            return;
                        try {
                            ResultBean resultBean= JSON.parseObject(result.toString(),ResultBean.class);
                            // Unlocked first; the branches below lock it again when the chapter
                            // ends up liked.
                            setLikeBtnClickAble(true);
                            if(resultBean!=null&&resultBean.status==0)
                            {
                                ChapterLikeBean chapterLikeBean = null;
                                // A cached state is bumped locally, for example num 41 becomes 42
                                // with ispraize true. Without a cache, the server data is parsed,
                                // marked liked and cached.
                                if(mapChapterLikeBean.containsKey(chapter_topic_id))
                                {
                                    chapterLikeBean=mapChapterLikeBean.get(chapter_topic_id);
                                    chapterLikeBean.num++;
                                    chapterLikeBean.ispraize = true;
                                }
                                else
                                {
                                    try {
                                        chapterLikeBean=JSON.parseObject(resultBean.data,ChapterLikeBean.class);
                                        chapterLikeBean.ispraize = true;
                                        mapChapterLikeBean.put(chapter_topic_id,chapterLikeBean);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }

                                if(chapterLikeBean!=null)
                                {
                                    ivLike.setImageResource(chapterLikeBean.ispraize? R.mipmap.icon_read_yizan: R.mipmap.icon_read_zan);
                                    ivLastLike.setImageResource(chapterLikeBean.ispraize? R.mipmap.icon_read_yizan1: R.mipmap.icon_read_zan1);
                                    tvLikeNum.setTextColor(App.getInstance().getResources().getColor(chapterLikeBean.ispraize ? R.color.themeBlack9:R.color.themeBlack9));
                                    if(chapterLikeBean.ispraize)
                                    {
                                        setLikeBtnClickAble(false);
                                    }
                                    else
                                    {
                                        setLikeBtnClickAble(true);
                                    }
                                    tvLikeNum.setText(Utils.getStringByLongNumber(chapterLikeBean.num));
                                    tvLastLikeNum.setText(Utils.getStringByLongNumber(chapterLikeBean.num));
                                }
                                // Triggers the like task with a key of comic id and chapter id
                                // joined by an underscore, e.g. 12_345.
                                UserTaskNewHelper.getInstance().executeTask(activity, TaskTriggerType.LIKED_COMIC_CHAPTER, comicId + "_" + chapter_topic_id);
                            }
                            else if(resultBean!=null&&!TextUtils.isEmpty(resultBean.msg))
                            {
                                // A refusal with a message shows that message and marks the button
                                // as liked and locked, without caching any state.
                                PhoneHelper.getInstance().show(resultBean.msg);
                                setLikeBtnClickAble(false);
                                ivLike.setImageResource(R.mipmap.icon_read_yizan);
                                ivLastLike.setImageResource(R.mipmap.icon_read_yizan1);
                                tvLikeNum.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int taskId, int errorCode, String errorMessage) {
                        super.onFailure(taskId, errorCode, errorMessage);
                        if(activity==null||activity.isFinishing())
                            return;
                        try {
                            // A network failure only unlocks the button and shows the error, so
                            // the user can tap again.
                            setLikeBtnClickAble(true);
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * The lock is the view tag: an empty string means locked and null means clickable. Both like
     * views are tagged, but addChapterLikeNum checks only ivLike. Nothing changes while the
     * activity is finishing.
     */
    private void setLikeBtnClickAble(boolean clickAble)
    {
        try {
            if(activity!=null&&!activity.isFinishing())
            {
                ivLike.setTag(clickAble? null : "");
                tvLikeNum.setTag(clickAble? null : "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Unregisters from the event bus and pauses auto-play. onAttachedToWindow undoes both, so
     * events are handled only while the view is attached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if(EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            ultraViewpager.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registration is checked first, so repeated attaches do not register twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            ultraViewpager.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Collapses the view to zero height, when it has layout params, and marks it GONE.
     */
    private void hideView()
    {
        ViewGroup.LayoutParams layoutParams=getLayoutParams();
        if(layoutParams!=null)
        {
            layoutParams.height=0;
            setLayoutParams(layoutParams);
        }
        setVisibility(GONE);
    }

    /**
     * After rotation, it waits one second, then moves the carousel one page past its current
     * position and refreshes the orientation on the adapter. Example: current page 3 scrolls to 4.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(adapter!=null&&ultraViewpager!=null)
        {
            ultraViewpager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(adapter!=null&&ultraViewpager!=null)
                        {
                            int foreseeablePosition=((ViewPagerLayoutManager)ultraViewpager.getLayoutManager()).getCurrentPosition();
                            ScrollHelper.smoothScrollToPosition(ultraViewpager,(ViewPagerLayoutManager) ultraViewpager.getLayoutManager(),foreseeablePosition +1);
                            isPortrait = activity.isPortrait();
                            adapter.setPortrait(isPortrait);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            },1000);

        }
    }

    /**
     * An empty message falls back to a resource string; otherwise the given message is shown as
     * is.
     */
    public void showCollectionFail(String errorMess) {
        if (TextUtils.isEmpty(errorMess)) {
            errorMess = getResources().getString(R.string.msg_collection_remove_success);
        }
        PhoneHelper.getInstance().show(errorMess);
    }

    /**
     * Shows a success toast and starts a collection sync with a null argument.
     */
    public void showCollectionSuccess() {
        PhoneHelper.getInstance().show(R.string.msg_collection_add_success);
        CollectionSync.getNetCollection(null);
    }

    /**
     * Switches the last-chapter collection icon and its label between collected and not collected.
     */
    public void setIsCollectionImg(boolean isCollection){
        if(isCollection){
            ivLastCollection.setImageResource(R.mipmap.icon_read_loved);
            tvLastCollection.setText(R.string.msg_collected);
        } else {
            ivLastCollection.setImageResource(R.mipmap.icon_read_love);
            tvLastCollection.setText(R.string.detail_collection);
        }
    }

    /**
     * Styles the support panel by orientation and platform flag. Portrait shows the ad container,
     * uses portrait backgrounds and no side padding; landscape hides the container, uses landscape
     * backgrounds and 20 dp side padding. The button is 90 by 69 dp with an image background under
     * isKmh, and 80 by 32 dp with a shape background otherwise. If no flag matches, the
     * backgrounds are left unchanged.
     */
    private void setSupport() {
        if (activity.isPortrait()) {
            flContent.setVisibility(VISIBLE);
            if (PlatformBean.isKmh()) {
                sdvSupportBg.setActualImageResource(R.mipmap.pic_gongyang_bg);
            } else if (PlatformBean.isMht()) {
                sdvSupportBg.setActualImageResource(R.mipmap.pic_gongyang_bg_mht);
            } else if (PlatformBean.isSmh()) {
                sdvSupportBg.setActualImageResource(R.mipmap.pic_gongyang_bg_smh);
            } else if (PlatformBean.isIym()) {
                sdvSupportBg.setActualImageResource(R.mipmap.pic_gongyang_bg_iym);
            }
            llSupportContent.setPadding(0, 0, 0, 0);
        } else {
            flContent.setVisibility(GONE);
            if (PlatformBean.isKmh()) {
                sdvSupportBg.setActualImageResource(R.mipmap.pic_gongyang_bg_landscape);
            } else if (PlatformBean.isMht()) {
                sdvSupportBg.setActualImageResource(R.mipmap.pic_gongyang_bg_landscape_mht);
            } else if (PlatformBean.isSmh()) {
                sdvSupportBg.setActualImageResource(R.mipmap.pic_gongyang_bg_landscape_smh);
            } else if (PlatformBean.isIym()) {
                sdvSupportBg.setActualImageResource(R.mipmap.pic_gongyang_bg_landscape_iym);
            }
            llSupportContent.setPadding(PhoneHelper.getInstance().dp2Px(20), 0, PhoneHelper.getInstance().dp2Px(20), 0);
        }

        if (PlatformBean.isKmh()) {
            llSupport.setPadding(PhoneHelper.getInstance().dp2Px(16), 0, 0, 0);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvSupport.getLayoutParams();
            lp.width = PhoneHelper.getInstance().dp2Px(90);
            lp.height = PhoneHelper.getInstance().dp2Px(69);
            tvSupport.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            tvSupport.setBackgroundResource(R.mipmap.icon_flow_bg_zhai);
        } else {
            llSupport.setPadding(PhoneHelper.getInstance().dp2Px(16), PhoneHelper.getInstance().dp2Px(16), 0, 0);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvSupport.getLayoutParams();
            lp.width = PhoneHelper.getInstance().dp2Px(80);
            lp.height = PhoneHelper.getInstance().dp2Px(32);
            tvSupport.setTextColor(getContext().getResources().getColor(R.color.colorBlack3));
            if (PlatformBean.isMht()) {
                tvSupport.setBackgroundResource(R.drawable.shape_support_bg_mht);
            } else if (PlatformBean.isSmh()) {
                tvSupport.setBackgroundResource(R.drawable.shape_support_bg_smh);
            } else if (PlatformBean.isIym()) {
                tvSupport.setBackgroundResource(R.drawable.shape_support_bg_iym);
            }
        }
    }

    /**
     * Exposure reporting for the recommendation grid. At state 0 (idle) it walks positions start
     * to end, skipping group headers. Carousel-style items have page-change computing switched on,
     * style 75 the same on its auto-scroll list, and other items report banner or row entries not
     * seen in the previous idle pass. At state 1 (dragging) it switches page-change computing off
     * for the same items.
     */
    private void recommendReport(int scrollState,GridLayoutManagerFix manager,RecommendAdapter recommendAdapter,int start,int end){
        try {
            if(scrollState == 0){
                try {
                    // The sets are created lazily on the first idle pass.
                    if(oldArray == null)oldArray = new HashSet<>();
                    if(oldContentArray == null)oldContentArray = new HashSet<>();
                    LogUtil.log("tracer"," 开始比较可见索引对应的item是否为group "+ start + " --> " + end);
                    MainRecommendComicBean lastBean = null;
                    // The current sets replace the old ones at the end. An item visible in two
                    // idle passes in a row is reported once; one that scrolls out and back is
                    // reported again.
                    HashSet<Integer> currentArray = new HashSet<>();
                    HashSet<String> currentContentArray = new HashSet<>();
                    for (int i = start; i <= end; i++) {
                        //判断显示出来的是否为group
                        if(recommendAdapter.isGroupPosition(i))continue;
                        MainRecommendComicBean itemBean = recommendAdapter.getBeanByPosition(i);
                        currentArray.add(itemBean.book_id);

                        //轮播样式开启翻页统计，其它样式上报内容曝光
                        if (itemBean.styleType == 18
                                || itemBean.styleType == 19
                                || itemBean.styleType == 20
                                || itemBean.styleType == 21
                                || itemBean.styleType == 22
                                || itemBean.styleType == 36
                                || itemBean.styleType == 37
                                || itemBean.styleType == 38
                                || itemBean.styleType == 39
                                || itemBean.styleType == 40
                                || itemBean.styleType == 41
                                || itemBean.styleType == 45
                                || itemBean.styleType == 46
                                || itemBean.styleType == 50
                                || itemBean.styleType == 72
                                || itemBean.styleType == 74
                                || itemBean.styleType == 77
                                || itemBean.styleType == 76
                                || itemBean.styleType == 79
                        ) {
                            // For the listed styleType values the item holds an UltraViewPager. It
                            // enables page-change computing and, for a BasePagerAdapter, calls
                            // computePageChange with the current page.
                            try {
                                UltraViewPager ultraViewPager = (UltraViewPager)((ViewGroup)manager.findViewByPosition(i)).findViewById(R.id.ultra_viewpager);
                                if (ultraViewPager != null){
                                    ultraViewPager.setComputPageChange(true);
                                    PagerAdapter adapter = ultraViewPager.getAdapter();
                                    if(adapter instanceof BasePagerAdapter){
                                        ((BasePagerAdapter) adapter).computePageChange(ultraViewPager,ultraViewPager.getCurrentItem());
                                    }
                                }
                            }catch (Throwable e){e.printStackTrace();}

                        }else if(itemBean.styleType == 75) {
                            try {
                                RecyclerViewEmptyAutoScroll scroll = (RecyclerViewEmptyAutoScroll)((ViewGroup) manager.findViewByPosition(i)).findViewById(R.id.recycler_pager);
                                if (scroll != null)
                                    scroll.setComputPageChange(true);
                            }catch (Throwable e){e.printStackTrace();}
                        }else{
                            // Other styles report their banner entries, or their arowList entries
                            // when there are no banners. The key joins book id, comic name and
                            // comic id, e.g. 7_Name_12, and only keys missing from the last pass
                            // are reported, one by one and then as a batch.
                            List<MainRecommendComicBean> myNowDataList = new ArrayList<>();
                            if(itemBean.banners != null && ! itemBean.banners.isEmpty()){
                                for (MainRecommendComicBean dataBean : itemBean.banners) {
                                    String result = dataBean.book_id + "_" + dataBean.comicName + "_" + dataBean.comicId;
                                    currentContentArray.add(result);
                                    if(!oldContentArray.contains(result)){
                                        myNowDataList.add(dataBean);
                                        UMengHelper.getInstance().onEventComicBookContentPv(dataBean,activity);
                                    }
                                }
                                UMengHelper.getInstance().onEventComicBookContentPvSelf(myNowDataList,activity);
                            } else if(itemBean.arowList != null && ! itemBean.arowList.isEmpty()) {
                                for (MainRecommendComicBean dataBean : itemBean.arowList) {
                                    String result = dataBean.book_id + "_" + dataBean.comicName + "_" + dataBean.comicId;
                                    currentContentArray.add(result);
                                    if(!oldContentArray.contains(result)){
                                        myNowDataList.add(dataBean);
                                        UMengHelper.getInstance().onEventComicBookContentPv(dataBean,activity);
                                    }
                                }
                                UMengHelper.getInstance().onEventComicBookContentPvSelf(myNowDataList,activity);
                            }
                            // An item with the same title as the previous reported item skips the
                            // item-level report below and does not update lastBean.
                            if(lastBean != null && TextUtils.equals(lastBean.title,itemBean.title))continue;//与上一项标题相同则跳过
                        }
                        // The item-level report is sent only for book ids not visible in the last
                        // idle pass.
                        if(!oldArray.contains(itemBean.book_id)){
                            UMengHelper.getInstance().onEventComicBookPv(itemBean,activity);
                        }
                        lastBean = itemBean;
                    }
                    oldArray = currentArray;
                    oldContentArray = currentContentArray;
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else if (scrollState == 1) {
                // When dragging starts, the same carousel and auto-scroll items stop computing
                // page changes.
                for (int i = start; i <= end; i++) {
                    if(recommendAdapter.isGroupPosition(i))continue;
                    MainRecommendComicBean itemBean = recommendAdapter.getBeanByPosition(i);
                    if (itemBean.styleType == 18
                            || itemBean.styleType == 19
                            || itemBean.styleType == 20
                            || itemBean.styleType == 21
                            || itemBean.styleType == 22
                            || itemBean.styleType == 36
                            || itemBean.styleType == 37
                            || itemBean.styleType == 38
                            || itemBean.styleType == 39
                            || itemBean.styleType == 40
                            || itemBean.styleType == 41
                            || itemBean.styleType == 45
                            || itemBean.styleType == 46
                            || itemBean.styleType == 50
                            || itemBean.styleType == 72
                            || itemBean.styleType == 74
                            || itemBean.styleType == 77
                            || itemBean.styleType == 76
                            || itemBean.styleType == 79
                    ) {
                        try {
                            UltraViewPager ultraViewPager = (UltraViewPager)((ViewGroup)manager.findViewByPosition(i)).findViewById(R.id.ultra_viewpager);
                            if(ultraViewPager != null){
                                ultraViewPager.setComputPageChange(false);
                            }
                        }catch (Throwable w){w.printStackTrace();}

                    } else if(itemBean.styleType == 75) {
                        try {
                            RecyclerViewEmptyAutoScroll scroll = (RecyclerViewEmptyAutoScroll)((ViewGroup) manager.findViewByPosition(i)).findViewById(R.id.recycler_pager);
                            if (scroll != null)
                                scroll.setComputPageChange(false);
                        }catch (Throwable e){e.printStackTrace();}
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
