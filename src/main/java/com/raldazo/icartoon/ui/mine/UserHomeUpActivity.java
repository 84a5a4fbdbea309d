/*
 * Shows a user's home page, either for the signed-in account or for another user, with a profile
 * header, tag cloud, worn badges, up to four related works, a rank banner and a tab pager of
 * post-related fragments. initView takes the target user id from the intent extras or from the
 * signed-in account. It sets mIsSelf by comparing that id with the signed-in Uid, lays out the
 * toolbars, then starts getHomePageConfig (which builds the pager), requestData and the
 * block-status check. Each of these is an independent network request whose callback first returns
 * if the activity is finishing and then fills only its own views. The shared fields mUserBean,
 * currentUserID, mIsSelf, mIsFollowed, mOtherUserInfo and isDeFriend tie the requests to the click
 * handlers. EventBus intents, pull-to-refresh and follow or cover-upload results re-run parts of
 * the same loading path.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.listener.AppBarStateChangeListener;
import com.raldazo.icartoon.model.BadgeBean;
import com.raldazo.icartoon.model.BadgeGroupBean;
import com.raldazo.icartoon.model.CompBadgeBean;
import com.raldazo.icartoon.model.HomePageConfigBean;
import com.raldazo.icartoon.model.OtherHeadInfoBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RelatedComicBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserAvatarShadowBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserBlackStateBean;
import com.raldazo.icartoon.model.UserRankInfoBean;
import com.raldazo.icartoon.model.UserTagBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.service.oss.OSSHelper;
import com.raldazo.icartoon.ui.adapter.UserHomeTagcloudAdapter;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.ui.circle.CircleMeFollowActivity;
import com.raldazo.icartoon.ui.circle.CircleUserFollowActivity;
import com.raldazo.icartoon.ui.community.CommunityArticleEditActivity;
import com.raldazo.icartoon.ui.community.CommunityShareImageActivity;
import com.raldazo.icartoon.ui.community.InformationReportActivity;
import com.raldazo.icartoon.ui.community.logic.CommunityCallBack;
import com.raldazo.icartoon.ui.community.logic.CommunityLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.GetCircleCountRequest;
import com.raldazo.icartoon.ui.detail.AuthorRelativeComicsActivity;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.im.MyContactsActivity;
import com.raldazo.icartoon.ui.im.OtherContactsActivity;
import com.raldazo.icartoon.ui.im.PrivateChatActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserGradeUpActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.MarkTitleGuideDialog;
import com.raldazo.icartoon.view.imagepicker.ImageGridActivity;
import com.raldazo.icartoon.view.imagepicker.ImagePicker;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.video.model.VCRelatedBean;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * @description 个人首页
 */
public class UserHomeUpActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    /**
     * Collapsing-area toolbar. initStatusBar pads its top by the status-bar height and sets its
     * height to 64dp plus that height, so the header starts below the status bar.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Custom toolbar whose three right-hand icons carry actions. iv_right opens the report/block
     * sheet, iv_right2 opens profile editing (own page only) and iv_right3 toggles following
     * (other users only).
     */
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.collapsingToolBarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.can_content_view)
    CoordinatorLayout canContentView;
    @BindView(R.id.se_refresh_header)
    ProgressRefreshView canRefreshHeader;
    /**
     * Pull-to-refresh container wired to onRefresh. Only getUserInfo's callbacks call
     * refreshComplete, so the spinner stops when the header request ends, whatever the other
     * requests do.
     */
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;

    //头部信息
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.iv_header_user_avatar)
    SimpleDraweeView ivHeaderUserAvatar;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    /**
     * Shown only on another user's page while not followed; setOtherUserInfo and responseFollow
     * switch it with flFollowEdBtn.
     */
    @BindView(R.id.fl_follow_btn)
    LinearLayout flFollowBtn;//加关注按钮
    /**
     * Counterpart of flFollowBtn, shown while the viewed user is followed. A tap on it runs the
     * same follow/unfollow branch as flFollowBtn.
     */
    @BindView(R.id.fl_followed_btn)
    FrameLayout flFollowEdBtn;//已关注按钮
    @BindView(R.id.iv_follow_btn)
    ImageView ivFollowBtn;
    @BindView(R.id.tv_star_number)
    TextView tvStarNumber;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;//关注
    @BindView(R.id.ll_fans)
    LinearLayout llFans;//粉丝
    @BindView(R.id.iv_avatar_bg)
    SimpleDraweeView ivAvatarBg;//头图
    /**
     * Avatar ornament frame. When getUserAvatarShadow finds an ornament image it shows this view
     * and hides ivVipFlag.
     */
    @BindView(R.id.iv_avatar_shadow)
    SimpleDraweeView iv_avatar_shadow;//用户头像挂件
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_header_user_name)
    TextView tvHeaderUserName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.iv_user_gender)
    ImageView ivUserGender;
    @BindView(R.id.iv_vip_flag)
    ImageView ivVipFlag;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_follow)
    TextView tvFollow;//关注
    @BindView(R.id.tv_fans)
    TextView tvFans;//粉丝
    @BindView(R.id.tv_book)
    TextView tvBook;//书单
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.tv_follow_btn)
    TextView tvFollowBtn;
    //用户徽章
    @BindView(R.id.iv_user_badge_1)
    SimpleDraweeView ivUserBadge1;
    @BindView(R.id.iv_user_badge_2)
    SimpleDraweeView ivUserBadge2;
    @BindView(R.id.iv_user_badge_3)
    SimpleDraweeView ivUserBadge3;
    @BindView(R.id.iv_user_badge_4)
    SimpleDraweeView ivUserBadge4;
    @BindView(R.id.fl_user_badge_1)
    FrameLayout flUserBadge1;
    @BindView(R.id.fl_user_badge_2)
    FrameLayout flUserBadge2;
    @BindView(R.id.fl_user_badge_3)
    FrameLayout flUserBadge3;
    @BindView(R.id.fl_user_badge_4)
    FrameLayout flUserBadge4;
    /**
     * Rank banner. getRankInfo makes it visible only when the rank response carries non-empty
     * content; otherwise its visibility is left as it is.
     */
    @BindView(R.id.rl_rank_info)
    RelativeLayout rlRankInfo;
    @BindView(R.id.iv_rank_info)
    ImageView ivRankInfo;
    @BindView(R.id.tv_rank_info)
    TextView tvRankInfo;
    //标签
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.iv_tag_edit)
    ImageView ivTagEdit;
    /**
     * Horizontal tag list. On the own page its width is capped after layout in getUserTags.
     */
    @BindView(R.id.recycleview_tag_cloud)
    RecyclerViewEmpty recyclerViewTagCloud;
    //作品
    @BindView(R.id.iv_comic_cover1)
    SimpleDraweeView ivComicCover1;
    @BindView(R.id.iv_comic_cover2)
    SimpleDraweeView ivComicCover2;
    @BindView(R.id.iv_comic_cover3)
    SimpleDraweeView ivComicCover3;
    @BindView(R.id.iv_comic_cover4)
    SimpleDraweeView ivComicCover4;
    @BindView(R.id.tv_comic_name1)
    TextView tvComicName1;
    @BindView(R.id.tv_comic_name2)
    TextView tvComicName2;
    @BindView(R.id.tv_comic_name3)
    TextView tvComicName3;
    @BindView(R.id.tv_comic_name4)
    TextView tvComicName4;
    @BindView(R.id.iv_card_icon)
    ImageView ivCardIcon;
    @BindView(R.id.iv_comment_icon)
    ImageView ivCommentIcon;
    @BindView(R.id.iv_like_card_icon)
    ImageView ivLikeCardIcon;
    @BindView(R.id.iv_dynamic_icon)
    ImageView ivDynamicIcon;
    @BindView(R.id.iv_video_1)
    ImageView ivVideo1;
    @BindView(R.id.iv_video_2)
    ImageView ivVideo2;
    @BindView(R.id.iv_video_3)
    ImageView ivVideo3;
    @BindView(R.id.iv_video_4)
    ImageView ivVideo4;

    /**
     * Empty hint for tags. It is shown only on the own page, because another user's empty tag
     * section is hidden entirely.
     */
    @BindView(R.id.recycleview_empty)
    TextView tagCloudEmpty;//标签云为空
    /**
     * Empty hint for badges, used only when viewing another user who wears none.
     */
    @BindView(R.id.tv_badges_cloud_empty)
    TextView badgesCloudEmpty;//徽章云为空
    //其他按钮
    @BindView(R.id.iv_go_chat)
    View ivChatBtn;
    //菜单按钮
    @BindView(R.id.menu)
    CircleMenuView menu;
    //创作区域
    @BindView(R.id.ll_works)
    LinearLayout llWorks;
    /**
     * Spacer that is shown and hidden together with llWorks and llWorksTitle when there are works.
     */
    @BindView(R.id.ll_works_space)
    View llWorksSpace;//处理作品为空时的样式
    @BindView(R.id.ll_works_title)
    FrameLayout llWorksTitle;
    @BindView(R.id.tv_more_works)
    TextView tvMoreWorks;//更多作品
    @BindView(R.id.ll_user_item1)
    LinearLayout item1;//第一个作品
    @BindView(R.id.ll_user_item2)
    LinearLayout item2;
    @BindView(R.id.ll_user_item3)
    LinearLayout item3;
    @BindView(R.id.ll_user_item4)
    LinearLayout item4;
    @BindView(R.id.fl_go_back)
    View backBtn;

    @BindView(R.id.ll_tags)
    LinearLayout llTags;//用户标签
    @BindView(R.id.rl_tags)
    RelativeLayout rlTags;

    @BindView(R.id.ll_book)
    LinearLayout llBook;//书单
    @BindView(R.id.ll_header)
    LinearLayout llHeader;//头部
    @BindView(R.id.rl_header_content)
    RelativeLayout rlHeaderContent;//头部

    /**
     * Overlay shown over another user's page when that user is logged off (islogoff == 1).
     * initView gives it an empty click listener so that taps do not reach the views under it.
     */
    @BindView(R.id.ll_task_new_comp)
    FrameLayout fllogOff;//注销
    @BindView(R.id.progress_loading_view)
    ProgressLoadingView mLoadingView;//加载动画
    @BindView(R.id.authorTag)
    SimpleDraweeView authorTag;//作者等级标签
    @BindView(R.id.rl_favorite)
    LinearLayout rlFavorite;//收藏
    @BindView(R.id.fl_top_content)
    FrameLayout frTopContent;//顶部content内容


    /**
     * Parsed getuser response for the viewed user. It stays null until the first successful
     * getUserInfo, and the chat, circle and more-works clicks check it before use.
     */
    private OtherHeadInfoBean mOtherUserInfo;
    /**
     * Signed-in account, or null when logged out. Several handlers re-read it from App when it is
     * null, because a login can happen while this page is open.
     */
    private UserBean mUserBean;
    /**
     * Created by initVpPager. Until then it is null, and getCurrentFragment and getClassName fall
     * back to their other results.
     */
    private VPAdapter vpAdapter;
    /**
     * Built once on the first getOwnStarsCount call. Its self flag (1 own, 2 other) is fixed at
     * creation, and later refreshes reuse the same object.
     */
    private GetCircleCountRequest starsCountRequest;
    private CommunityLogicCenter mkStarsLogicCenter;
    /**
     * True when currentUserID equals the signed-in Uid. Set in initView and again on ACTION_LOGIN,
     * it decides which buttons, requests and parameters are used throughout.
     */
    private boolean mIsSelf;//标记查看的是否是本人信息
    /**
     * Follow state of the viewed user. setOtherUserInfo sets it from status 1 or 2 (followed) or 0
     * (not followed), and responseFollow flips it after a successful add or delete.
     */
    private boolean mIsFollowed;
    UserHomeTagcloudAdapter tagcloudAdapter;
    /**
     * Id of the user whose page this is. It comes from the intent_id extra, or else from the
     * signed-in Uid, and stays null if neither is available; tag and rank loading return early on
     * an empty id.
     */
    private String currentUserID;//当前要访问的用户id
    private List<UserTagBean> mTagBeans;//用户标签列表
    private BaseBottomSheetDialog bottomSheet;
    /**
     * Last known block state of the viewed user, set by getIsDeFriend, addDeFriend and
     * delDeFriend. showBottomSheet reads it to choose the label and action of the block row.
     */
    private boolean isDeFriend;//是否被拉黑了
    /**
     * Value of the intent_type extra, 0 when absent. showMarkTitle acts only when it equals 1005.
     */
    private int mainType;
    /**
     * Value of the intent_goto extra, false when absent; showMarkTitle does nothing unless it is
     * true.
     */
    private boolean isFromProp;
    /**
     * Value of the intent_other extra, possibly null. When it is "im", the chat button closes this
     * page with RESULT_OK instead of opening a new chat.
     */
    private String fromPage;//标记来自哪个页面

    /**
     * Each static launcher here forwards unchanged to the method of the same name on
     * UserHomeActivity; this class builds no intent itself.
     */
    public static void startMyHomeActivity(Context context) {
        UserHomeActivity.startMyHomeActivity(context);
    }

    public static void startActivity(Context context, String userId) {
        UserHomeActivity.startActivity(context,userId);
    }

    public static void startActivityFromIm(Context context, String uid, int type) {
        UserHomeActivity.startActivityFromIm(context,uid,type);
    }

    public static void startActivity(Context context, String userId, int mainType) {
        UserHomeActivity.startActivity(context,userId,mainType);
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    /**
     * Order matters here: views are bound first, the target id and mIsSelf are settled next, and
     * only then are images loaded and requests started, because all of those read currentUserID
     * and mIsSelf.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_home_up);
        ButterKnife.bind(this);
        mUserBean = App.getInstance().getUserBean();
        toolBar.setTextCenter("个人主页");
        toolBar.setCanHideTitle(true);
        // 拦截注销遮罩层的点击事件
        fllogOff.setOnClickListener(v -> {

        });
        refresh.setOnRefreshListener(this);
        // Resolves the viewed user. An explicit intent_id wins; otherwise the signed-in Uid is
        // used. For example, signed in as "123" with no extra gives "123" and an own page, while
        // intent_id "456" gives another user's page.
        Intent intent = getIntent();
        if (intent.hasExtra("intent_id")) {
            currentUserID = getIntent().getStringExtra("intent_id");
        } else {
            if (mUserBean != null) {
                currentUserID = mUserBean.Uid;
            }
        }
        if (intent.hasExtra("intent_type")) {
            mainType = intent.getIntExtra("intent_type", 0);
        }
        if (intent.hasExtra("intent_goto")) {
            isFromProp = intent.getBooleanExtra("intent_goto", false);
        }
        fromPage = intent.getStringExtra("intent_other");
        toolBar.iv_right.setImageResource(R.mipmap.icon_more_b);
        toolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheet();
            }
        });
        // Follow toggle in the collapsed toolbar. A logged-out tap opens login; a followed user
        // gets the unfollow confirmation; otherwise an add request is sent.
        toolBar.iv_right3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mUserBean == null){
                    mUserBean = App.getInstance().getUserBean();
                }
                if(mUserBean == null){
                    LoginAccountActivity.startActivity(context, "");
                }else{
                    if(mIsFollowed){
                        cancelFollow();
                    }else{
                        followAndCancel("add", currentUserID);
                    }
                }
            }
        });
        toolBar.iv_right2.setImageResource(R.mipmap.icon_zhuye_bianjiziliao_white);
        // Edit-profile icon. It does nothing while logged out, and it logs the analytics click
        // only on the own page before opening the editor with request code 101.
        toolBar.iv_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mUserBean == null){
                    mUserBean = App.getInstance().getUserBean();
                }
                if(mUserBean == null){
                    return;
                }
                if(mIsSelf){
                    UMengHelper.getInstance().onEventMyPageClick("编辑资料", null, null, view);
                }
                EditUserDataActivity.startActivity(context, mUserBean, false, 101);
            }
        });
        // Chooses between own-page and other-page toolbar icons and the chat and tag-edit buttons.
        // The same comparison is repeated in onCanBus on ACTION_LOGIN, and both places must stay
        // in step.
        if (mUserBean != null && mUserBean.Uid.equals(currentUserID)) {
            toolBar.iv_right3.setVisibility(View.GONE);
            ivChatBtn.setVisibility(View.GONE);
            toolBar.iv_right2.setVisibility(View.VISIBLE);
            mIsSelf = true;
            ivTagEdit.setVisibility(View.VISIBLE);
            toolBar.iv_right.setVisibility(View.GONE);
        } else {
            toolBar.iv_right3.setVisibility(View.VISIBLE);
            ivChatBtn.setVisibility(View.VISIBLE);
            toolBar.iv_right2.setVisibility(View.GONE);
            mIsSelf = false;
            ivTagEdit.setVisibility(View.INVISIBLE);
            toolBar.iv_right.setVisibility(View.VISIBLE);
        }
        initStatusBar();
        //标签列表
        LinearLayoutManagerFix linearManager = new LinearLayoutManagerFix(context);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTagCloud.setLayoutManager(linearManager);
        tagcloudAdapter = new UserHomeTagcloudAdapter(recyclerViewTagCloud);
        recyclerViewTagCloud.setAdapter(tagcloudAdapter);

        // The post menu and the favorites entry exist only for the own page. On another user's
        // page the menu keeps its layout visibility and no callback is set.
        if (mIsSelf) {
            menu.setVisibility(View.VISIBLE);
            menu.setMenuCallBack(new CircleMenuView.MenuCallBack() {
                /** 点击图片*/
                @Override
                public void onPictureEdit(View view) {
                    // 动态编辑图片
                    CommunityShareImageActivity.startActivity(context);
                }

                @Override
                public void onArticleEdit(View view) {
                    // 动态编辑文章
                    CommunityArticleEditActivity.startActivity(context);
                }

                @Override
                public void onClick(View view) {
                }
            });
            rlFavorite.setVisibility(View.VISIBLE);
        } else {
            rlFavorite.setVisibility(View.GONE);
        }
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(UserHomeUpActivity.this);
            }
        });

        // Avatar and cover are loaded before any request because their sources depend only on
        // currentUserID and mIsSelf, not on server data.
        updateAvatar();//更新头像
        updateCover();//更新封面
        // Must exist before getHomePageConfig and requestData. On the own page getHomePageConfig
        // builds the pager synchronously and passes this object to the fragments, and
        // getOwnStarsCount calls it straight away.
        mkStarsLogicCenter = new CommunityLogicCenter(context);
        //加载首页配置
        getHomePageConfig();
        requestData();
        // Pre-loads the block state so the bottom sheet shows the right action. It returns at once
        // when logged out.
        getIsDeFriend(currentUserID);
    }

    /**
     * Makes room for a translucent status bar and installs the collapse listener that swaps the
     * compact header (llHeader) with the full header content (rlHeaderContent).
     */
    private void initStatusBar() {
        int statusBarHeight = getStatusBarHeight();
        int llHeaderHeight = PhoneHelper.getInstance().dp2Px(44);//默认toolbar的高度
        int appBarHeight = PhoneHelper.getInstance().dp2Px(64);
        // Runs only where Utils.isMaxLOLLIPOP() is true. Example with a 24px status bar at density
        // 3: toolbar height 192 + 24 = 216px, and llHeader and toolBar height 132 + 24 = 156px.
        if (Utils.isMaxLOLLIPOP()) {
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            toolbar.setPadding(0, statusBarHeight, 0, 0);
            params.height = appBarHeight + statusBarHeight;
            toolbar.setLayoutParams(params);

            llHeader.setPadding(0, statusBarHeight, 0, 0);//llHeader
            ViewGroup.LayoutParams params1 = llHeader.getLayoutParams();
            params1.height = llHeaderHeight + statusBarHeight;
            llHeader.setLayoutParams(params1);

            ViewGroup.LayoutParams toolbarParams = toolBar.getLayoutParams();
            toolBar.setPadding(0, statusBarHeight, 0, 0);
            toolbarParams.height = llHeaderHeight + statusBarHeight;
            toolBar.setLayoutParams(toolbarParams);

            FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) backBtn.getLayoutParams();
            backParams.setMargins(0, statusBarHeight, 0, 0);
            FrameLayout.LayoutParams rlHeaderContentParams = (FrameLayout.LayoutParams) rlHeaderContent.getLayoutParams();
            rlHeaderContentParams.setMargins(0, statusBarHeight, 0, 0);
            rlHeaderContent.setLayoutParams(rlHeaderContentParams);
        }
        // Three platform branches with the same collapse behavior. Collapsed shows llHeader and
        // hides rlHeaderContent; expanded reverses that. iv_right3 is visible only when collapsed,
        // while iv_right stays visible for other users in both states.
        if (PlatformBean.isIym()) {
            toolBar.setBackgroundResource(R.color.colorTransparent);
            toolBar.setTitleTextColor(Color.TRANSPARENT);
            toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
            appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state == State.COLLAPSED) {
                        toolBar.setBackgroundResource(R.color.colorTransparent);
                        toolBar.setTitleTextColor(Color.TRANSPARENT);
                        toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
                        llHeader.setVisibility(View.VISIBLE);
                        toolBar.iv_right3.setVisibility(mIsSelf ? View.GONE : View.VISIBLE);
                        toolBar.iv_right.setVisibility(mIsSelf ? View.GONE : View.VISIBLE);

                        rlHeaderContent.setVisibility(View.INVISIBLE);
                    } else {
                        toolBar.setBackgroundResource(R.color.colorTransparent);
                        toolBar.setTitleTextColor(Color.TRANSPARENT);
                        toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
                        llHeader.setVisibility(View.INVISIBLE);
                        toolBar.iv_right3.setVisibility(mIsSelf ? View.GONE : View.INVISIBLE);
                        toolBar.iv_right.setVisibility(mIsSelf ? View.GONE : View.VISIBLE);

                        rlHeaderContent.setVisibility(View.VISIBLE);
                    }
                }
            });
            // A transparent scrim keeps the collapsed bar see-through on this platform; the next
            // branch uses themeWhite instead.
            collapsingToolbarLayout.setContentScrimResource(R.color.colorTransparent);
        } else if (PlatformBean.isWhiteApp()) {
            collapsingToolbarLayout.setContentScrimResource(R.color.themeWhite);
            toolBar.setBackgroundResource(R.color.colorTransparent);
            toolBar.setTitleTextColor(Color.TRANSPARENT);
            toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
            appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state == State.COLLAPSED) {
                        toolBar.setBackgroundColor(App.getInstance().getResources().getColor(R.color.colorTransparent));
                        toolBar.setTitleTextColor(Color.TRANSPARENT);
                        toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
                        llHeader.setVisibility(View.VISIBLE);
                        toolBar.iv_right3.setVisibility(mIsSelf ? View.GONE : View.VISIBLE);
                        toolBar.iv_right.setVisibility(mIsSelf ? View.GONE : View.VISIBLE);

                        rlHeaderContent.setVisibility(View.INVISIBLE);
                    } else {
                        toolBar.setBackgroundResource(R.color.colorTransparent);
                        toolBar.setTitleTextColor(Color.TRANSPARENT);
                        toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
                        llHeader.setVisibility(View.INVISIBLE);
                        toolBar.iv_right3.setVisibility(mIsSelf ? View.GONE : View.INVISIBLE);
                        toolBar.iv_right.setVisibility(mIsSelf ? View.GONE : View.VISIBLE);

                        rlHeaderContent.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else {
            toolBar.setBackgroundResource(R.color.colorTransparent);
            toolBar.setTitleTextColor(Color.TRANSPARENT);
            appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state == State.COLLAPSED) {
                        toolBar.setBackgroundResource(R.color.colorTransparent);
                        toolBar.setTitleTextColor(Color.TRANSPARENT);
                        llHeader.setVisibility(View.VISIBLE);
                        toolBar.iv_right3.setVisibility(mIsSelf ? View.GONE : View.VISIBLE);
                        toolBar.iv_right.setVisibility(mIsSelf ? View.GONE : View.VISIBLE);

                        rlHeaderContent.setVisibility(View.INVISIBLE);
                    } else {
                        toolBar.setBackgroundResource(R.color.colorTransparent);
                        toolBar.setTitleTextColor(Color.TRANSPARENT);
                        llHeader.setVisibility(View.INVISIBLE);
                        toolBar.iv_right3.setVisibility(mIsSelf ? View.GONE : View.INVISIBLE);
                        toolBar.iv_right.setVisibility(mIsSelf ? View.GONE : View.VISIBLE);

                        rlHeaderContent.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }

    /**
     * EventBus handler on the main thread. Intents without an action are ignored, and unknown
     * actions fall through the switch untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            // Only the own page reloads, because only its data can have been changed by the edit
            // screen.
            case "ACTION_EDT_USER_INFO": // 修改用户信息
                if (mIsSelf) {
                    //刷新
                    requestData();
                }
                break;
            case "ACTION_CHANGE_AVATAR": // 更改头像
                updateAvatar();
                break;
            // Also posted by upLoadCover, so this page reloads its cover from the saved local file
            // after its own upload.
            case "ACTION_CHANGE_COVER": // 更改封面
                updateCover();
                break;
            // A login may change which user is signed in, so mIsSelf is recomputed and the full
            // initial load runs again. The follow buttons are hidden until the new getUserInfo
            // response re-shows the right one.
            case "ACTION_LOGIN":
                //登入
                mUserBean = App.getInstance().getUserBean();
                flFollowBtn.setVisibility(View.GONE);
                flFollowEdBtn.setVisibility(View.GONE);
                if (mUserBean != null && mUserBean.Uid.equals(currentUserID)) {
                    // Toolbar icons follow llHeader visibility, which is VISIBLE only while the
                    // app bar is collapsed, so expanded headers keep these icons hidden.
                    toolBar.iv_right2.setVisibility(llHeader.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                    ivChatBtn.setVisibility(View.GONE);
                    toolBar.iv_right3.setVisibility(View.GONE);
                    mIsSelf = true;
                    ivTagEdit.setVisibility(View.VISIBLE);
                    toolBar.iv_right.setVisibility(View.GONE);
                } else {
                    toolBar.iv_right2.setVisibility(View.GONE);
                    ivChatBtn.setVisibility(View.VISIBLE);
                    toolBar.iv_right3.setVisibility(llHeader.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                    mIsSelf = false;
                    ivTagEdit.setVisibility(View.INVISIBLE);
                    toolBar.iv_right.setVisibility(View.VISIBLE);
                }
                updateAvatar();//更新头像
                updateCover();//更新封面
                //加载首页配置
                getHomePageConfig();
                //刷新
                requestData();
                getIsDeFriend(currentUserID);
                break;
        }
    }

    /**
     * Loads the cover image at screen width by 390dp. On the own page a locally saved cover is
     * preferred; other users always get the server cover URL built from their id.
     */
    private void updateCover() {
        if (mIsSelf) {
            // Sets the shared key to a per-user value before reading. upLoadCover sets the same
            // value before putNativeCoverPic, so the read and the write use matching keys.
            Constants.SAVE_NATIVE_COVERPIC = "SAVE_NATIVE_COVERPIC_" + currentUserID;
            String nativeCover = SetConfigBean.getNativeCoverPic(context);
            if (!TextUtils.isEmpty(nativeCover) && new File(nativeCover.replace("file://", "")).exists()) {
                Utils.setDraweeImage(ivAvatarBg, nativeCover, AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390), new Utils.OnUpdateImageView() {
                            @Override
                            public void update(int width, int height, boolean success) {
                                // A local file that exists but fails to decode falls back to the
                                // server cover for the same user.
                                if (!success) {
                                    Utils.setDraweeImage(ivAvatarBg, Utils.replaceCoverUrl(currentUserID), AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390), true);

                                }
                            }
                        }
                , true);
            } else {
                Utils.setDraweeImage(ivAvatarBg, Utils.replaceCoverUrl(currentUserID), AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390), true);
            }
        } else {
            Utils.setDraweeImage(ivAvatarBg, Utils.replaceCoverUrl(currentUserID), AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390), true);
        }
    }

    private String headPicUrl;

    /**
     * Shows the same avatar in the large header and the compact header at 200dp square, with the
     * own-page local-file preference used by updateCover.
     */
    private void updateAvatar() {
        int size = PhoneHelper.getInstance().dp2Px(200);
        //更新头像
        if (mIsSelf) {
            Constants.SAVE_NATIVE_HEADPIC = "SAVE_NATIVE_HEADPIC_" + currentUserID;
            String nativeHeader = SetConfigBean.getNativeHeadPic(context);
            if (!TextUtils.isEmpty(nativeHeader) && new File(nativeHeader.replace("file://", "")).exists()) {
                this.headPicUrl = nativeHeader;
                Utils.setDraweeImage(ivAvatar, nativeHeader, size, size, true);
                Utils.setDraweeImage(ivHeaderUserAvatar, nativeHeader, size, size, true);
            } else {
                this.headPicUrl = Utils.replaceMyHeaderUrl(currentUserID);
                Utils.setDraweeImage(ivAvatar, headPicUrl, size, size, true);
                Utils.setDraweeImage(ivHeaderUserAvatar, headPicUrl, size, size, true);
            }
        } else {
            this.headPicUrl = Utils.replaceMyHeaderUrl(currentUserID);
            Utils.setDraweeImage(ivAvatar, headPicUrl, size, size, true);
            Utils.setDraweeImage(ivHeaderUserAvatar, headPicUrl, size, size, true);
        }
    }

    /**
     * Starts five independent requests with no ordering between their callbacks; each fills its
     * own section when it returns.
     */
    private void requestData() {
        getOwnStarsCount();//获取我的星圈数据
        //获取头部信息
        getUserInfo();
        //获取用户标签
        getUserTags();
        //获取用户徽章
        getUserWearBadgesInfo();
        //获取用户排行榜
        getRankInfo();
    }

    /**
     * Own page sends an empty user id; another user's page sends currentUserID. Example for user
     * "456": userId "456" and self flag 2 on the first call.
     */
    private void getOwnStarsCount() {
        String userId = mIsSelf ? "" : currentUserID;
        if (starsCountRequest == null) {
            starsCountRequest = new GetCircleCountRequest();
            if (mIsSelf) {
                starsCountRequest.setIsSelf(1);
            } else {
                userId = currentUserID;
                starsCountRequest.setIsSelf(2);
            }
        }
        // The callback casts the result to int and posts the text update through runOnUiThread, so
        // it may be delivered off the main thread.
        mkStarsLogicCenter.getStarsCount(starsCountRequest, userId, new CommunityCallBack() {
            @Override
            public void onSuccess(Object result) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                int count = (int) result;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvStarNumber.setText(Utils.getStringByLongNumber(count));
                    }
                });
            }

            @Override
            public void onFailed(int errorCode) {
            }
        }, false);
    }

    /**
     * 获取头部信息
     */
    private void getUserInfo() {
        // Own page sends only the signed-in identity fields. Another user's page adds userid, and
        // when logged out it sends userid alone. The self path reads mUserBean directly because
        // mIsSelf can only be true when it was non-null.
        CanOkHttp client = CanOkHttp.getInstance();
        client.url(Utils.getInterfaceApi("getuser"));
        if (mIsSelf) {
            client.add("type", mUserBean.type)
                    .add("openid", mUserBean.openid)
                    .add("myuid", Utils.getUserId(mUserBean));
        } else {
            if (mUserBean == null) {
                mUserBean = App.getInstance().getUserBean();
            }
            if (mUserBean == null) {
                client.add("userid", currentUserID);
            } else {
                client.add("type", mUserBean.type)
                        .add("openid", mUserBean.openid)
                        .add("myuid", Utils.getUserId(mUserBean));
                client.add("userid", currentUserID);
            }
        }
        client.setTag(context).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // Dismisses the progress dialog opened by the chat button's retry path, and ends
                // the refresh animation whether or not the data parses.
                cancelProgressDialog();
                refresh.refreshComplete();
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        // Only status 0 replaces mOtherUserInfo. Parse errors are caught, leaving
                        // the previous data and views in place.
                        mOtherUserInfo = JSON.parseObject(resultBean.data, OtherHeadInfoBean.class);
                        setOtherUserInfo();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, int errorCode, String errorMsg) {
                super.onFailure(statusCode, errorCode, errorMsg);
                if (context == null || context.isFinishing()) {
                    return;
                }
                cancelProgressDialog();
                refresh.refreshComplete();

                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    /**
     * 获取用户标签
     */
    private void getUserTags() {
        // Requires an id, so a logged-out visit with no intent_id never loads tags.
        if (TextUtils.isEmpty(currentUserID)) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("tagsInfo"))
                .add("userid", currentUserID)
                .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        mTagBeans = JSON.parseArray(resultBean.data, UserTagBean.class);
                        // Empty result: another user's tag section is hidden entirely, while the
                        // own page shows the empty hint so tags can still be edited.
                        if (mTagBeans == null || mTagBeans.isEmpty()) {
                            //隐藏标签区域
                            if (!mIsSelf) {
                                rlTags.setVisibility(View.GONE);
                            } else {
                                recyclerViewTagCloud.setVisibility(View.GONE);
                                tagCloudEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // 清除固定宽度
                            recyclerViewTagCloud.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            recyclerViewTagCloud.setVisibility(View.VISIBLE);
                            tagcloudAdapter.setList(mTagBeans);
                            tagCloudEmpty.setVisibility(View.GONE);

                            // 固定宽度
                            if (mIsSelf) {
                                // On the own page the list is capped to 294dp after layout,
                                // leaving room for the edit icon. A list measuring 320dp becomes
                                // 294dp, while one of 250dp keeps wrap width. The listener removes
                                // itself, so it runs once per response.
                                recyclerViewTagCloud.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        recyclerViewTagCloud.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        int width = PhoneHelper.getInstance().dp2Px(294);
                                        if (recyclerViewTagCloud.getWidth() > width) {
                                            recyclerViewTagCloud.getLayoutParams().width = width;
                                            llTags.requestLayout();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request is treated like an empty tag list.
            @Override
            public void onFailure(int statusCode, int errorCode, String errorMsg) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                //隐藏标签区域
                if (!mIsSelf) {
                    rlTags.setVisibility(View.GONE);
                } else {
                    recyclerViewTagCloud.setVisibility(View.GONE);
                    tagCloudEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Renders the header from mOtherUserInfo. It returns early when nothing is loaded, and closes
     * the page when another user's account is closed.
     */
    private void setOtherUserInfo() {
        if (mOtherUserInfo == null) {
            return;
        }
        //注销用户处理
        if (!mIsSelf && mOtherUserInfo.islogoff == 1) {
            fllogOff.setVisibility(View.VISIBLE);
        } else {
            fllogOff.setVisibility(View.GONE);
        }
        // A closed account (isclose == 1) on another user's page shows a toast and finishes,
        // before any header data is rendered.
        if (!mIsSelf && mOtherUserInfo.isclose == 1) {
            PhoneHelper.getInstance().show(R.string.user_block_userhome_toast);
            Utils.finish(this);
            return;
        }

        //用户头像的挂件处理
        getUserAvatarShadow();

        ivUserGender.setVisibility(View.VISIBLE);
        tvUserName.setText(mOtherUserInfo.Uname);
        tvHeaderUserName.setText(mOtherUserInfo.Uname);
        toolBar.setTextCenter(mOtherUserInfo.Uname);
        String signature = "";
        // The first role entry's apply_description takes precedence; when it is missing or empty
        // the user's own Usign is shown.
        if (CommunityUtils.isNotEmpty(mOtherUserInfo.userLevelInfo)) {
            OtherHeadInfoBean.UserRoleInfo roleInfo = mOtherUserInfo.userLevelInfo.get(0);
            if (roleInfo != null) {
                signature = roleInfo.apply_description;
            }
        }
        signature = TextUtils.isEmpty(signature) ? mOtherUserInfo.Usign : signature;
        tvSignature.setText(signature);
        tvFans.setText(String.valueOf(mOtherUserInfo.Cfans));
        tvFollow.setText(String.valueOf(mOtherUserInfo.Cfocus));
        tvBook.setText(String.valueOf(mOtherUserInfo.booknum));

        //设置性别
        if (1 == mOtherUserInfo.Usex) {
            ivUserGender.setImageResource(R.mipmap.ico_mine_boy);
        } else {
            ivUserGender.setImageResource(R.mipmap.ico_mine_girl);
        }
        // Statuses 1 and 2 both count as followed and 0 as not followed. Any other value leaves
        // mIsFollowed and the follow buttons unchanged.
        if (1 == mOtherUserInfo.status) {
            mIsFollowed = true;
            if (!mIsSelf) {
                flFollowBtn.setVisibility(View.GONE);
                flFollowEdBtn.setVisibility(View.VISIBLE);
            }
            toolBar.iv_right3.setImageResource(R.mipmap.icon_yiguanzhu_white24);
        } else if (2 == mOtherUserInfo.status) {
            mIsFollowed = true;
            if (!mIsSelf) {
                flFollowBtn.setVisibility(View.GONE);
                flFollowEdBtn.setVisibility(View.VISIBLE);
            }
            toolBar.iv_right3.setImageResource(R.mipmap.icon_yiguanzhu_white24);
        } else if (0 == mOtherUserInfo.status) {
            mIsFollowed = false;
            if (!mIsSelf) {
                flFollowBtn.setVisibility(View.VISIBLE);
                flFollowEdBtn.setVisibility(View.GONE);
            }
            toolBar.iv_right3.setImageResource(R.mipmap.icon_guanzhu_white24);
        }
        //会员标识
        if (mIsSelf) {
            ivVipFlag.setVisibility(mUserBean != null && mUserBean.is_card_vip == 1 ? View.VISIBLE : View.INVISIBLE);
        } else {
            ivVipFlag.setVisibility(Utils.isVip(mOtherUserInfo.isvip)
                    ? View.VISIBLE : View.INVISIBLE);
        }
        tvLevel.setText("" + mOtherUserInfo.Ulevel);

        llName.setVisibility(View.VISIBLE);
        tvSignature.setVisibility(View.VISIBLE);
        //等级显示判断
        String authorTagUrl = "";
        if (mOtherUserInfo == null || CommunityUtils.isEmpty(mOtherUserInfo.userLevelInfo)) {
            //显示等级的版
            authorTag.setVisibility(View.GONE);
            tvLevel.setVisibility(View.VISIBLE);
        } else {
            // Uses the first role entry with a non-empty url as the author tag; if none has one,
            // authorTagUrl stays empty and the level text is shown.
            for (OtherHeadInfoBean.UserRoleInfo userRoleInfo : mOtherUserInfo.userLevelInfo) {
                authorTagUrl = userRoleInfo.url;
                if (!TextUtils.isEmpty(authorTagUrl)) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(authorTagUrl)) {
            //显示等级的版
            authorTag.setVisibility(View.GONE);
            tvLevel.setVisibility(View.VISIBLE);
        } else {
            tvLevel.setVisibility(View.GONE);
            authorTag.setVisibility(View.VISIBLE);
            int authorTagWidth = PhoneHelper.getInstance().dp2Px(48);
            int authorTagHeight = PhoneHelper.getInstance().dp2Px(20);
            // The author tag is loaded at 48×20dp. If loading fails while the page is alive, the
            // view falls back to the level text.
            Utils.setDraweeImage(authorTag, authorTagUrl, authorTagWidth, authorTagHeight, new Utils.OnUpdateImageView() {
                @Override
                public void update(int width, int height, boolean success) {
                    if (context == null || context.isFinishing() || success) {
                        return;
                    }
                    authorTag.setVisibility(View.GONE);
                    tvLevel.setVisibility(View.VISIBLE);
                }
            });
        }
        // 设置作品
        List<RelatedComicBean> workBeans = new ArrayList<>();
        if (!Utils.isEmpty(mOtherUserInfo.related_animations)) {
            for (VCRelatedBean video : mOtherUserInfo.related_animations) {
                RelatedComicBean comicBean = new RelatedComicBean();
                comicBean.isVideo = true;
                comicBean.cartoon_id = video.anim_id;
                comicBean.cartoon_name = video.anim_name;
                comicBean.cartoon_newid = video.anim_newid;
                comicBean.last_chapter_name = video.last_chapter_name;
                comicBean.cover = video.anim_cover_image.cover_3_4;
                workBeans.add(comicBean);
            }
        }
        if (!Utils.isEmpty(mOtherUserInfo.related_comic)) {
            workBeans.addAll(mOtherUserInfo.related_comic);
        }
        // No works hides the whole works block. Otherwise up to four slots are filled in order.
        if (workBeans.size() == 0) {
            //显示没有作品的空白处理
            llWorksTitle.setVisibility(View.GONE);
            llWorks.setVisibility(View.GONE);
            llWorksSpace.setVisibility(View.GONE);
            tvMoreWorks.setVisibility(View.INVISIBLE);
        } else {
            llWorksTitle.setVisibility(View.VISIBLE);
            llWorks.setVisibility(View.VISIBLE);
            llWorksSpace.setVisibility(View.VISIBLE);

            if (workBeans.size() >= 1) {
                RelatedComicBean bean = workBeans.get(0);
                // Comic covers are built from cartoon_id; videos replace this with their own cover
                // and show the play marker.
                String cover = Utils.replaceFrontUrl_3_4(String.valueOf(bean.cartoon_id));
                if (bean.isVideo) {
                    cover = bean.cover;
                    ivVideo1.setVisibility(View.VISIBLE);
                } else {
                    ivVideo1.setVisibility(View.GONE);
                }
                Utils.setDraweeImage(ivComicCover1, cover);
                tvComicName1.setText(bean.cartoon_name);
                item1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Video works open the video detail page; comics open the comic detail
                        // page with source "user_home".
                        if (bean.isVideo) {
                            // 视频详情页
                            ComicVideoDetailsActivity.startActivity(context, String.valueOf(bean.cartoon_id));
                        } else {
                            Utils.startDetailActivity(view, context, String.valueOf(bean.cartoon_id), bean.cartoon_name, false, "user_home");
                        }
                    }
                });
            }
            if (workBeans.size() >= 2) {
                RelatedComicBean bean = workBeans.get(1);
                String cover = Utils.replaceFrontUrl_3_4(String.valueOf(bean.cartoon_id));
                if (bean.isVideo) {
                    cover = bean.cover;
                    ivVideo2.setVisibility(View.VISIBLE);
                } else {
                    ivVideo2.setVisibility(View.GONE);
                }
                Utils.setDraweeImage(ivComicCover2, cover);
                tvComicName2.setText(bean.cartoon_name);

                item2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.isVideo) {
                            // 视频详情页
                            ComicVideoDetailsActivity.startActivity(context, String.valueOf(bean.cartoon_id));
                        } else {
                            Utils.startDetailActivity(view, context, String.valueOf(bean.cartoon_id), bean.cartoon_name, false, "user_home");
                        }
                    }
                });
            }
            if (workBeans.size() >= 3) {
                RelatedComicBean bean = workBeans.get(2);
                String cover = Utils.replaceFrontUrl_3_4(String.valueOf(bean.cartoon_id));
                if (bean.isVideo) {
                    cover = bean.cover;
                    ivVideo3.setVisibility(View.VISIBLE);
                } else {
                    ivVideo3.setVisibility(View.GONE);
                }
                Utils.setDraweeImage(ivComicCover3, cover);
                tvComicName3.setText(bean.cartoon_name);

                item3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.isVideo) {
                            // 视频详情页
                            ComicVideoDetailsActivity.startActivity(context, String.valueOf(bean.cartoon_id));
                        } else {
                            Utils.startDetailActivity(view, context, String.valueOf(bean.cartoon_id), bean.cartoon_name, false, "user_home");
                        }
                    }
                });
            }
            if (workBeans.size() >= 4) {
                RelatedComicBean bean = workBeans.get(3);
                String cover = Utils.replaceFrontUrl_3_4(String.valueOf(bean.cartoon_id));
                if (bean.isVideo) {
                    cover = bean.cover;
                    ivVideo4.setVisibility(View.VISIBLE);
                } else {
                    ivVideo4.setVisibility(View.GONE);
                }
                Utils.setDraweeImage(ivComicCover4, cover);
                tvComicName4.setText(bean.cartoon_name);

                item4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.isVideo) {
                            // 视频详情页
                            ComicVideoDetailsActivity.startActivity(context, String.valueOf(bean.cartoon_id));
                        } else {
                            Utils.startDetailActivity(view, context, String.valueOf(bean.cartoon_id), bean.cartoon_name, false, "user_home");
                        }
                    }
                });
            }
            // The more link appears only with five or more works, since four fit in the slots.
            // Example: 2 videos and 3 comics make 5, so the slots show both videos and the first
            // two comics, and the link is visible.
            tvMoreWorks.setVisibility(workBeans.size() < 5 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Single handler for the bound header and section clicks. Utils.noMultiClick runs first, and
     * then the view id chooses one branch.
     */
    @OnClick({R.id.iv_avatar, R.id.ll_name, R.id.tv_signature, R.id.fl_follow_btn, R.id.fl_followed_btn,
            R.id.iv_go_chat, R.id.ll_follow, R.id.ll_fans, R.id.ll_circle, R.id.ll_book, R.id.ll_tags,
            R.id.tv_more_works, R.id.tv_level, R.id.ll_user_item1, R.id.ll_user_item2, R.id.ll_user_item3,
            R.id.ll_user_item4, R.id.rl_badges, R.id.iv_avatar_bg, R.id.rl_favorite})
    public void onViewClicked(View view) {
        Utils.noMultiClick(view);
        int viewId = view.getId();

        // The avatar viewer always receives the big server avatar URL, even when a local avatar is
        // displayed.
        if (viewId == R.id.iv_avatar) {
            //头像
            UserAvatarEdtActivity.startActivity(context, Utils.replaceBigHeaderUrl(currentUserID), mIsSelf);
        } else if (viewId == R.id.ll_name || viewId == R.id.tv_signature) {
            //编辑资料
            if(mUserBean == null){
                mUserBean = App.getInstance().getUserBean();
            }
            if(mUserBean == null){
                return;
            }
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("编辑资料", null, null, view);
                EditUserDataActivity.startActivity(context, mUserBean, false, 101);
            }
        } else if (viewId == R.id.fl_follow_btn) {
            //关注
            if(mUserBean == null){
                mUserBean = App.getInstance().getUserBean();
            }
            if(mUserBean == null){
                LoginAccountActivity.startActivity(UserHomeUpActivity.this, "");
            }else{
                if(mIsFollowed){
                    cancelFollow();
                }else{
                    followAndCancel("add", currentUserID);
                }
            }
        } else if (viewId == R.id.fl_followed_btn) {
            //已关注
            if(mUserBean == null){
                mUserBean = App.getInstance().getUserBean();
            }
            if(mUserBean == null){
                LoginAccountActivity.startActivity(UserHomeUpActivity.this, "");
            }else{
                if(mIsFollowed){
                    cancelFollow();
                }else{
                    followAndCancel("add", currentUserID);
                }
            }
        } else if (viewId == R.id.iv_go_chat) {
            //聊天
            if ("im".equals(fromPage)) {
                setResult(RESULT_OK);
                finishSwipe();
                return;
            }
            // A device-type account is treated as logged out for messaging.
            if (mUserBean == null || "device".equalsIgnoreCase(mUserBean.type)) {
                LoginAccountUpActivity.startActivity(null, context, 101);
                return;
            }
            // Header data is needed to start a chat, so the first tap only reloads it behind a
            // progress dialog; a second tap proceeds.
            if (mOtherUserInfo == null) {
                showProgressDialog("");
                getUserInfo();
                return;
            }
            if (mOtherUserInfo != null && mOtherUserInfo.isguest == 1) {
                PhoneHelper.getInstance().show(R.string.im_tips_to_guest);
                return;
            }
            // The private chat opens only after the block-state request confirms no block.
            getUserBlackState(view);
        } else if (viewId == R.id.ll_follow) {
            //关注
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("个人主页关注", null, null, view);
            }
            if (mIsSelf) {
                MyContactsActivity.startActivity(context, 1, true);
            } else {
                OtherContactsActivity.startActivity(context, currentUserID, 0);
            }
        } else if (viewId == R.id.ll_fans) {
            //粉丝
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("个人主页粉丝", null, null, view);
            }
            if (mIsSelf) {
                MyContactsActivity.startActivity(context, 2, true);
            } else {
                OtherContactsActivity.startActivity(context, currentUserID, 1);
            }
        } else if (viewId == R.id.ll_circle) {
            //圈子
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("个人主页圈子", null, null, view);
            }
            if (mIsSelf) {
                CircleMeFollowActivity.startActivity(context, true);
            } else {
                // Before header data arrives the circle page gets an empty name.
                String Uname = mOtherUserInfo != null ? mOtherUserInfo.Uname : "";
                CircleUserFollowActivity.startActivity(context, currentUserID, Uname);
            }

        } else if (viewId == R.id.ll_book) {
            //书单
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("书单", null, null, view);
            }
            OtherBookActivity.startActivity(this, currentUserID);
        } else if (viewId == R.id.ll_tags) {
            //标签
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("修改标签", null, null, view);
                MyTagsActivity.startActivity(context);
            }
        } else if (viewId == R.id.tv_more_works) {
            //更多作品
            if (mOtherUserInfo != null) {
                AuthorRelativeComicsActivity.startActivity(context, mOtherUserInfo);
            }
        } else if (viewId == R.id.tv_level) {
            //等级
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("等级", null, null, view);
                if(mUserBean == null){
                    mUserBean = App.getInstance().getUserBean();
                }
                if(mUserBean == null){
                    LoginAccountUpActivity.startActivity(view, context, 101);
                }else{
                    UserGradeUpActivity.startActvity(context, mUserBean);
                }
            }
        } else if (viewId == R.id.rl_badges) {
            //徽章
            String userName = null;
            // The badge page receives the name currently displayed, which is the layout default
            // until getUserInfo fills it.
            try {
                userName = tvUserName.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mUserBean == null) {
                LoginAccountUpActivity.startActivity(view, context, 101);
            } else {
                UserBadgeActivity.startActivity(context, currentUserID, userName, headPicUrl, mUserBean);
            }
        } else if (viewId == R.id.iv_avatar_bg) {
            //改变封面
            if (mIsSelf) {
                // Cover changes are allowed only on the own page and go through
                // UserHomeUpActivityPermissionsDispatcher before picking an image.
                UserHomeUpActivityPermissionsDispatcher.chooseImageWithPermissionCheck(this);
            }
        } else if (viewId == R.id.rl_favorite) {
            //收藏
            if (mIsSelf) {
                FavoriteComicsActivity.startActivity(context);
            }
        }
    }

    /**
     * Pull-to-refresh reloads the header sections and each built fragment. Fragments left null by
     * initVpPager, or not built yet, are skipped.
     */
    @Override
    public void onRefresh() {
        requestData();
        if (null != userHomeCardFragment) {
            userHomeCardFragment.onRefresh();
        }
        if (null != userHomeDynamicFragment) {
            userHomeDynamicFragment.onRefresh();
        }
        if (null != userHomeLikeCardFragment) {
            userHomeLikeCardFragment.onRefresh();
        }
        if (null != userHomeCommentFragment) {
            userHomeCommentFragment.onRefresh();
        }
    }

    /**
     * 取消关注
     */
    private void cancelFollow() {
        // Both platform variants ask for confirmation; only the positive button sends the delete
        // request.
        if (PlatformBean.isKmh()) {
            new CustomDialog.Builder(this)
                    .setMessage(getString(R.string.msg_cancel_follow))
                    .setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog canBaseDialog, int i, CharSequence charSequence, boolean[] booleen) {
                            followAndCancel("del", currentUserID);
                        }
                    })
                    .setNegativeButton(R.string.user_info_think_more, true, null)
                    .show();
        } else {
            new CustomDialog.Builder(this)
                    .setMessage(getString(R.string.cancel_follow))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog canBaseDialog, int i, CharSequence charSequence, boolean[] booleen) {
                            followAndCancel("del", currentUserID);
                        }
                    })
                    .setNegativeButton(R.string.opr_cancel, true, null)
                    .show();
        }
    }

    /**
     * 进行关注和取消关注操作
     *
     * @param action 添加关注 add，取消关注 del
     */
    private void followAndCancel(final String action, final String authorId) {
        // Re-reads the signed-in account, so a logout since page load stops the request. The
        // action chooses the endpoint and is also sent as a parameter.
        mUserBean = App.getInstance().getUserBean();
        if (mUserBean == null) {
            return;
        }
        CanOkHttp client = CanOkHttp.getInstance();
        if ("add".equals(action)) {
            client.url(Utils.getInterfaceApi("adduserfans"));
        } else if ("del".equals(action)) {
            client.url(Utils.getInterfaceApi("deluserfans"));
        }
        client.add("type", mUserBean.type)
                .add("action", action)
                .add("openid", mUserBean.openid)
                .add("myuid", Utils.getUserId(mUserBean))
                .add("userid", authorId)
                .setTag(this).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // Passes mUserBean, refreshed just above, so the handler sees the account that
                // made the request.
                responseFollow(response, action, authorId, mUserBean);
            }

            @Override
            public void onFailure(int statusCode, int errorCode, String errorMsg) {
                super.onFailure(statusCode, errorCode, errorMsg);
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    /**
     * 处理关注和取消关注返回结果
     */
    private void responseFollow(Object response, String action, String authorId, UserBean userBean) {
        // A null result is ignored silently. A message containing the im_bean_black text means the
        // follow was refused, so a failure toast is shown and no state changes.
        ResultBean resultBean = Utils.getResultBean(response);
        if (resultBean == null) {
            return;
        }

        if (resultBean != null && !TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(context.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }

        // A reply whose message contains the msg_focused text also counts as success. mIsFollowed
        // is flipped, not set from the action, so it stays in step with the button that was
        // tapped.
        if (resultBean.status == 0 || (!TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(getString(R.string.msg_focused)))) {
            mIsFollowed = !mIsFollowed;
            try {
                // authorId is the one passed to followAndCancel, which is currentUserID.
                // If it does not parse as a long, the local IM state update is skipped but the
                // rest of the success path still runs.
                Long uid = Long.valueOf(authorId);
                //手动更新本地的消息操作状态
                ImNativeMsgHelper.getInstance().updateNativeMsgActionState(uid, "del".equals(action), null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Adding does not switch the buttons here. The delayed getUserInfo 200ms later
            // re-reads status and shows flFollowEdBtn.
            if ("add".equals(action)) {
                //完成前往关注用户的任务
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.FOLLOW_USER, String.valueOf(authorId));
                //刷新用户信息，再次请求关注状态，用于加关注的取消显示
                RxTimerUtil.getInstance().timer(200, number -> getUserInfo());
                try {
                    // The fans count is adjusted locally from the displayed text and never shown
                    // below 0. For example "12" becomes 11 after a delete, and "0" gives -1, which
                    // is shown as 0. Text that is not a plain number throws and stays as is.
                    long fansCount = Long.valueOf(tvFans.getText().toString()) + 1;
                    tvFans.setText(String.valueOf(fansCount < 0 ? 0 : fansCount));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if ("del".equals(action)) {
                PhoneHelper.getInstance().show("已取消关注");
                if (!mIsSelf) {
                    flFollowBtn.setVisibility(View.VISIBLE);
                    flFollowEdBtn.setVisibility(View.GONE);
                }
                toolBar.iv_right3.setImageResource(R.mipmap.icon_guanzhu_white24);
                try {
                    long fansCount = Long.valueOf(tvFans.getText().toString()) - 1;
                    tvFans.setText(String.valueOf(fansCount < 0 ? 0 : fansCount));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            //更新交互用户主页的关注粉丝显示
            EventBus.getDefault().post(new Intent("ACTION_OTHER_FOLLOW_AND_FANS_HANDLE"));
            //通用异步回调
            Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
            intent.putExtra("intent_id", Integer.valueOf(String.valueOf(authorId)));
            intent.putExtra("intent_type", "add".equals(action));
            EventBus.getDefault().post(intent);
        } else {
            PhoneHelper.getInstance().show(resultBean.msg);
        }
    }

    /**
     * Acts only when the page was opened with intent_goto true and intent_type 1005. A
     * login-triggered call shows a toast; otherwise the guide dialog appears once, with
     * SetConfigBean recording that it was shown.
     */
    public void showMarkTitle(boolean loginCall){
        if(isFromProp){
            if(mainType == 1005){
                if(loginCall){
                    PhoneHelper.getInstance().show(getString(R.string.mark_title_use_no_article,getString(R.string.master)));
                }else{
                    if(!SetConfigBean.isShowMarkGuide(context)){
                        new MarkTitleGuideDialog.Builder(context)
                                .show();
                        SetConfigBean.putShowMarkGuide(context,true);
                    }
                }
            }
        }

    }

    /**
     * Returns the pager's current page once initVpPager has run; before that the base class
     * answers.
     */
    @Override
    public BaseFragment getCurrentFragment() {
        if (vpAdapter != null && viewPager != null) {
            return vpAdapter.getItem(viewPager.getCurrentItem());
        }
        return super.getCurrentFragment();
    }
    /**
     * Before the pager exists the card fragment's class name is reported; afterwards the base
     * class answers.
     */
    @Override
    public String getClassName() {
        if (vpAdapter == null || viewPager == null) {
            return UserHomeCardFragment.class.getName();
        }
        return super.getClassName();
    }

    /**
     * A new sheet is built on every open. The block row's label and color come from isDeFriend as
     * last known, so its value at open time decides whether the row blocks or unblocks.
     */
    private void showBottomSheet() {
        bottomSheet = new BaseBottomSheetDialog(context);
        int layoutId = R.layout.dialog_user_home_chat;
        if (PlatformBean.isKmh()) {
            layoutId = R.layout.kmh_dialog_user_home_chat;
        }
        View v = LayoutInflater.from(context).inflate(layoutId, null);
        TextView tvReport = v.findViewById(R.id.tv_report);
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBottomSheet();
                InformationReportActivity.startActivity(context, currentUserID, 4);
            }
        });
        TextView tvOk = v.findViewById(R.id.tv_ok);
        // Blocked state uses themeBlack3. Otherwise the color depends on PlatformBean.isKmh().
        tvOk.setTextColor(getResources().getColor(isDeFriend ? R.color.themeBlack3 : PlatformBean.isKmh() ? R.color.colorF32F2F : R.color.themePrimary));
        tvOk.setText(isDeFriend ? "移出黑名单" : "拉黑");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBottomSheet();
                // Unblocking runs straight away; blocking first asks for confirmation, in one of
                // three platform-specific dialog styles.
                if (isDeFriend) {
                    delDeFriend(currentUserID);
                } else {
                    if (PlatformBean.isKmh()) {
                        new CustomDialog
                                .Builder(context)
                                .setMessage(getString(R.string.im_add_user_blacklist_title1))
                                .setMessageTextBold(true)
                                .setMessageTextSize(18)
                                .setSubMessage(getString(R.string.im_add_user_blacklist_submsg1))
                                .setMessageSubTextColor(getResources().getColor(R.color.colorBlack3))
                                .setSubMessagePaddingTop(0, PhoneHelper.getInstance().dp2Px(6), 0, 0)
                                .setPositiveButton(R.string.opr_add_defriend, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog canBaseDialog, int i, CharSequence charSequence, boolean[] booleen) {
                                        addDeFriend(currentUserID);
                                    }
                                })
                                .setPositiveButtonTextColor(getResources().getColor(R.color.themePrimary))
                                .setNegativeButton(R.string.opr_cancel, true, null)
                                .show();
                    } else if (PlatformBean.isSmh()) {
                        new CustomDialog
                                .Builder(context)
                                .setMessage(getString(R.string.im_add_user_blacklist_title2))
                                .setMessageTextBold(true)
                                .setSubMessage(getString(R.string.im_add_user_blacklist_submsg1))
                                .setMessageSubTextColor(getResources().getColor(R.color.colorBlack3))
                                .setSubMessagePaddingTop(0, PhoneHelper.getInstance().dp2Px(6), 0, 0)
                                .setPositiveButton(R.string.opr_add_defriend, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog canBaseDialog, int i, CharSequence charSequence, boolean[] booleen) {
                                        addDeFriend(currentUserID);
                                    }
                                })
                                .setPositiveButtonTextColor(getResources().getColor(R.color.themePrimary))
                                .setNegativeButton(R.string.opr_cancel, true, null)
                                .show();
                    } else {
                        new CustomDialog
                                .Builder(context)
                                .setMessage(getString(R.string.im_add_user_blacklist_title))
                                .setSubMessage(getString(R.string.im_add_user_blacklist_submsg))
                                .setSubMessagePaddingTop(0, PhoneHelper.getInstance().dp2Px(14), 0, 0)
                                .setPositiveButton(R.string.opr_add_defriend, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog canBaseDialog, int i, CharSequence charSequence, boolean[] booleen) {
                                        addDeFriend(currentUserID);
                                    }
                                })
                                .setPositiveButtonTextColor(getResources().getColor(R.color.themePrimary))
                                .setNegativeButton(R.string.black_user_opr_cancel, true, null)
                                .show();
                    }
                }
            }
        });
        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBottomSheet();
            }
        });
        bottomSheet.setContentView(v);
        ((View) v.getParent()).setBackgroundColor(Color.TRANSPARENT);
        bottomSheet.show();
    }

    /**
     * Dismisses and drops the sheet, so the next showBottomSheet builds a fresh one with the
     * current block state.
     */
    private void closeBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
    }

    /**
     * 拉黑某个用户
     */
    private void addDeFriend(String id) {
        // Logged-out users cannot block. Only status 0 sets isDeFriend; failures leave it
        // unchanged without a message.
        if (mUserBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("adddefriend"))
                .add("openid", mUserBean.openid)
                .add("type", mUserBean.type)
                .add("target_uid", id).setTag(context).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            isDeFriend = true;
                            PhoneHelper.getInstance().show("拉黑成功");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                    }
                });
    }

    /**
     * 移出黑名单
     */
    private void delDeFriend(String id) {
        // Mirror of addDeFriend: only status 0 clears isDeFriend and shows the success toast.
        if (mUserBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("deldefriend"))
                .add("openid", mUserBean.openid)
                .add("type", mUserBean.type)
                .add("target_uid", id).setTag(context).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            isDeFriend = false;
                            PhoneHelper.getInstance().show("移出成功");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                    }
                });
    }

    /**
     * 查看当前是否已被拉黑
     *
     * @param targetUid 被拉黑的用户id
     */
    private void getIsDeFriend(String targetUid) {
        // Reads the block count for the target. cnt == 1 means blocked, any other count means not
        // blocked, and a missing cnt key leaves the flag unchanged.
        if (mUserBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getisdefriend"))
                .add("openid", mUserBean.openid)
                .add("type", mUserBean.type)
                .add("target_uid", targetUid)
                .setTag(context).setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                JSONObject object = new JSONObject(resultBean.data);
                                int cnt = object.getInt("cnt");
                                UserHomeUpActivity.this.isDeFriend = cnt == 1;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                    }
                });
    }

    /**
     * 获取用户徽章信息
     */
    private void getUserWearBadgesInfo() {
        // Needs the community auth code for the request header, so without it the badge views keep
        // their layout state. The own page omits user_id; other pages send currentUserID.
        if (mUserBean == null || mUserBean.community_data == null) {
            return;
        }
        CanOkHttp http = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("badge_getuserwearablebadges"))
                .add("openid", mUserBean.openid)
                .add("type", mUserBean.type)
                .addHeader("auth_token", mUserBean.community_data.authcode);
        if (!mIsSelf) {
            http.add("user_id", currentUserID);
        }
        http.setTag(context).setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        List<BadgeGroupBean> badgeGroupBeans = null;
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                badgeGroupBeans = JSON.parseArray(resultBean.data, BadgeGroupBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Badges of all groups are flattened into one list, skipping null or empty
                        // groups, then sorted by CompBadgeBean before display. A failed parse
                        // gives an empty list.
                        List<BadgeBean> mBadgeBeans = new ArrayList<>();
                        if (!Utils.isEmpty(badgeGroupBeans)) {
                            for (BadgeGroupBean bean : badgeGroupBeans) {
                                if (bean == null || Utils.isEmpty(bean.list)) {
                                    continue;
                                }
                                mBadgeBeans.addAll(bean.list);
                            }
                        }
                        Collections.sort(mBadgeBeans, new CompBadgeBean());
                        setUserBadgeView(mBadgeBeans);
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Failure renders as no badges, so the own page still shows four
                        // placeholders.
                        setUserBadgeView(new ArrayList<>());
                    }
                });
    }

    /**
     * The own page always shows four slots, with real badges first and grey placeholders after
     * them. Example with two badges: slots 1 and 2 show badge icons, and slots 3 and 4 show the
     * first two placeholder icons in the fixed placeholder order.
     */
    private void setUserBadgeView(List<BadgeBean> mBadgeBeans) {
        //判断是否是查看自己的，是则显示灰色的徽章
        if (mIsSelf) {
            badgesCloudEmpty.setVisibility(View.GONE);
            switch (mBadgeBeans.size()) {
                case 0:
                    ivUserBadge1.setActualImageResource(R.mipmap.icon_xs_huangjinxingzhe_gray);
                    ivUserBadge2.setActualImageResource(R.mipmap.icon_xs_guibintongxing_gray);
                    ivUserBadge3.setActualImageResource(R.mipmap.icon_xs_kejindaka_gray);
                    ivUserBadge4.setActualImageResource(R.mipmap.icon_xs_jijifenzi_gray);
                    break;
                case 1:
                    Utils.setDraweeImage(ivUserBadge1, mBadgeBeans.get(0).badge_level_icon);
                    ivUserBadge2.setActualImageResource(R.mipmap.icon_xs_huangjinxingzhe_gray);
                    ivUserBadge3.setActualImageResource(R.mipmap.icon_xs_guibintongxing_gray);
                    ivUserBadge4.setActualImageResource(R.mipmap.icon_xs_kejindaka_gray);
                    break;
                case 2:
                    Utils.setDraweeImage(ivUserBadge1, mBadgeBeans.get(0).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge2, mBadgeBeans.get(1).badge_level_icon);
                    ivUserBadge3.setActualImageResource(R.mipmap.icon_xs_huangjinxingzhe_gray);
                    ivUserBadge4.setActualImageResource(R.mipmap.icon_xs_guibintongxing_gray);
                    break;
                case 3:
                    Utils.setDraweeImage(ivUserBadge1, mBadgeBeans.get(0).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge2, mBadgeBeans.get(1).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge3, mBadgeBeans.get(2).badge_level_icon);
                    ivUserBadge4.setActualImageResource(R.mipmap.icon_xs_huangjinxingzhe_gray);
                    break;
                default:
                    Utils.setDraweeImage(ivUserBadge1, mBadgeBeans.get(0).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge2, mBadgeBeans.get(1).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge3, mBadgeBeans.get(2).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge4, mBadgeBeans.get(3).badge_level_icon);
                    break;
            }
            flUserBadge1.setVisibility(View.VISIBLE);
            flUserBadge2.setVisibility(View.VISIBLE);
            flUserBadge3.setVisibility(View.VISIBLE);
            flUserBadge4.setVisibility(View.VISIBLE);
        } else {
            // Another user's page shows only as many slots as badges, up to four, and shows the
            // empty hint when there are none. Slots beyond the count keep their current
            // visibility.
            if (mBadgeBeans.size() > 0) {
                if (mBadgeBeans.size() >= 1) {
                    flUserBadge1.setVisibility(View.VISIBLE);
                    BadgeBean bean = mBadgeBeans.get(0);
                    Utils.setDraweeImage(ivUserBadge1, bean.badge_level_icon);
                }
                if (mBadgeBeans.size() >= 2) {
                    flUserBadge2.setVisibility(View.VISIBLE);
                    BadgeBean bean = mBadgeBeans.get(1);
                    Utils.setDraweeImage(ivUserBadge2, bean.badge_level_icon);
                }
                if (mBadgeBeans.size() >= 3) {
                    flUserBadge3.setVisibility(View.VISIBLE);
                    BadgeBean bean = mBadgeBeans.get(2);
                    Utils.setDraweeImage(ivUserBadge3, bean.badge_level_icon);
                }
                if (mBadgeBeans.size() >= 4) {
                    flUserBadge4.setVisibility(View.VISIBLE);
                    BadgeBean bean = mBadgeBeans.get(3);
                    Utils.setDraweeImage(ivUserBadge4, bean.badge_level_icon);
                }
            }else{
                badgesCloudEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles only the cover picker result, and only with RESULT_OK. The crop has already been
     * written into saveFile by the picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {//立即返回，以避免进一步的验证
            return;
        }
        switch (requestCode) {
            case FROM_IMAGE_GRID_COVER://选择封面图回调调用
                if (saveFile != null) {
                    picPath = saveFile.getAbsolutePath();
                    try {
                        // Files over 1024 KB are recompressed to a sibling file whose ".jpg"
                        // becomes "c.jpg". For example, 1,600,000 bytes is 1562 KB, so
                        // "usercover_123.jpg" becomes "usercover_123c.jpg". If compression throws,
                        // picPath keeps the original file.
                        if (saveFile.length() / 1024 > 1024) {
                            String min = picPath.replace(".jpg", "c.jpg");
                            Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                            Utils.compressAndGenImage(bitmap, min, 1024);
                            picPath = min;
                        }
                    } catch (Throwable e) {

                    }
                    if (TextUtils.isEmpty(picPath)) {
                        return;
                    }
                    File file = new File(picPath);
                    // An empty file means the crop produced nothing, so the user is told instead
                    // of uploading.
                    if (file.exists() && file.length() > 0) {
                        //直接上传
                        upLoadCover(picPath);
                    } else {
                        PhoneHelper.getInstance().show(R.string.cut_image_failed);
                    }
                }
                break;
        }
    }

    /**
     * Without a signed-in account the page shows a failure toast and closes. Otherwise the file is
     * uploaded through OSSHelper with type "cover" behind a progress dialog.
     */
    private void upLoadCover(String path) {
        if (mUserBean == null) {
            PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
            Utils.finish(UserHomeUpActivity.this);
            return;
        }

        showProgressDialog("");

        OSSHelper ossManager = new OSSHelper(context, mUserBean, path);
        ossManager.upLoadFile(new OSSHelper.OnUpLoadCallBackListener() {
            @Override
            public void onUpLoadCallBack(boolean isSuccessUp, String filepath) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                cancelProgressDialog();
                if (isSuccessUp) {
                    // On success the local file is stored under the per-user key as the preferred
                    // cover, matching what updateCover reads.
                    String localPath = "file://" + path;
                    Constants.SAVE_NATIVE_COVERPIC = "SAVE_NATIVE_COVERPIC_" + mUserBean.Uid;
                    SetConfigBean.putNativeCoverPic(context, localPath);
                    PhoneHelper.getInstance().show(R.string.msg_modify_success);
                    // 清除掉主页封面缓存
                    Utils.clearDraweeCache(Uri.parse(Utils.replaceCoverUrl(mUserBean.Uid)));
                    Utils.clearDraweeCache(Uri.parse(localPath));
                    Utils.setDraweeImage(ivAvatarBg, localPath, AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390), true);
                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.UPLOAD_USER_COVER);
                    // The broadcast also reaches this page's own onCanBus, which calls
                    // updateCover.
                    EventBus.getDefault().post(new Intent("ACTION_CHANGE_COVER"));
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
                }
            }
        },"cover");
    }

    /**
     * Chooses the crop target "usercover_<Uid>.jpg" in a cache directory. It returns without
     * setting saveFile when logged out, and chooseImage checks for that null.
     */
    private void saveFileAssignment() {
        if (mUserBean == null) {
            return;
        }
        try {
            // If the external cache path is unavailable or throws, the file is placed in the
            // internal cache instead, under the same name.
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = context.getCacheDir();
            }
            saveFile = new File(cacheDir, "usercover_" + mUserBean.Uid + ".jpg");
        } catch (Throwable e) {
            e.printStackTrace();
            // 外部存储不可用时改用内部缓存目录
            saveFile = new File(context.getCacheDir(), "usercover_" + mUserBean.Uid + ".jpg");
        }
    }

    /**
     * Request code used by chooseImage and matched in onActivityResult.
     */
    private final int FROM_IMAGE_GRID_COVER = 102;//选择封面图的请求码
    /**
     * Path of the picked cover, switched to the compressed copy when the original is over 1024 KB.
     */
    private String picPath = "";
    private File saveFile; //存储用户自定义封面图片的地方

    /**
     * Resets saveFile to an empty file and opens a single-image picker. The picker crops to a
     * 360×390dp frame and output, the same 390dp height the cover is displayed at.
     */
    void chooseImage() {
        saveFileAssignment();
        if (saveFile == null) {
            return;
        }
        // Any earlier crop is removed so that a failed new crop cannot upload an old image. If the
        // empty file cannot be created, the picker is not opened.
        if (saveFile.exists())
            saveFile.delete();
        try {
            saveFile.createNewFile();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        // 剪切保存
        imagePicker.setCrop(true);
        imagePicker.setFocusWidth(PhoneHelper.getInstance().dp2Px(360));
        imagePicker.setFocusHeight(PhoneHelper.getInstance().dp2Px(390));
        imagePicker.setOutPutX(PhoneHelper.getInstance().dp2Px(360));
        imagePicker.setOutPutY(PhoneHelper.getInstance().dp2Px(390));
        imagePicker.setCropSaveFile(saveFile);
        // 打开 九宫格选图界面
        Intent intent = new Intent(this, ImageGridActivity.class);
        Utils.startActivityForResult(null, context, intent, FROM_IMAGE_GRID_COVER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated permissions dispatcher, which decides which handler
        // below runs.
        UserHomeUpActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //封面图片设置申请权限
    void showRationale(final PermissionRequest request) {
        request.proceed();
    }

    void permissionDenied() {
        PhoneHelper.getInstance().show(R.string.msg_permission_refuse);
    }

    void neverAsk() {
        PhoneHelper.getInstance().show(R.string.msg_never_ask);
    }

    //===============================================对应fragment ================================================

    UserHomeCardFragment userHomeCardFragment;
    UserHomeDynamicFragment userHomeDynamicFragment;
    UserHomeLikeCardFragment userHomeLikeCardFragment;
    UserHomeCommentFragment userHomeCommentFragment;
    @BindView(R.id.can_view_pager)
    ViewPagerFixed viewPager;
    @BindView(R.id.tabPageView)
    TabPagerView tabPagerView;
    /**
     * Kept so a rebuild of the pager can remove the old listener. initVpPager runs again on
     * ACTION_LOGIN, and otherwise listeners would pile up.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * With isHomeVisible true, four tabs are built in the order card, comment, like card, dynamic.
     * With it false only card and dynamic are built. Each call replaces the adapter and tabs.
     */
    public void initVpPager(boolean isHomeVisible) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (isHomeVisible) {
            // Each fragment gets the same self flag, account and target id as this page, plus the
            // shared post menu.
            userHomeCardFragment = UserHomeCardFragment.newInstance(mkStarsLogicCenter, mIsSelf, mUserBean, currentUserID);
            userHomeCardFragment.setMenu(menu);
            userHomeDynamicFragment = UserHomeDynamicFragment.newInstance(mkStarsLogicCenter, mIsSelf, mUserBean, currentUserID);
            userHomeDynamicFragment.setMenu(menu);

            userHomeLikeCardFragment = UserHomeLikeCardFragment.newInstance(mIsSelf, mUserBean, currentUserID);
            userHomeLikeCardFragment.setMenu(menu);
            userHomeCommentFragment = UserHomeCommentFragment.newInstance(mIsSelf, mUserBean, currentUserID);
            userHomeCommentFragment.setMenu(menu);

            List<BaseFragment> fragments = new ArrayList<>();
            fragments.add(userHomeCardFragment);
            fragments.add(userHomeCommentFragment);
            fragments.add(userHomeLikeCardFragment);
            fragments.add(userHomeDynamicFragment);

            String[] cate_names = new String[]{getString(R.string.user_home_card_title), getString(R.string.user_home_comment_title),
                    getString(R.string.user_home_like_card_title), getString(R.string.user_home_dynamic_title)};
            vpAdapter = new VPAdapter(getSupportFragmentManager());
            vpAdapter.addFragment(userHomeCardFragment, cate_names[0]);
            vpAdapter.addFragment(userHomeCommentFragment, cate_names[1]);
            vpAdapter.addFragment(userHomeLikeCardFragment, cate_names[2]);
            vpAdapter.addFragment(userHomeDynamicFragment, cate_names[3]);
            viewPager.setAdapter(vpAdapter);
            //左右两边保持4页
            viewPager.setOffscreenPageLimit(4);
            tabPagerView.setTabMode(0);
            tabPagerView.setTabGravity(1);
            tabPagerView.setTabMinWidth(PhoneHelper.getInstance().dp2Px(60));
            tabPagerView.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(60));
            tabPagerView.setSelectIsbold(true);
            tabPagerView.setTabs(viewPager, cate_names, App.getInstance().getResources().getColor(R.color.themeBlackB6), App.getInstance().getResources().getColor(R.color.themeBlack), 18, 16, true);
            tabPagerView.setIndicatorShapeHeight(PhoneHelper.getInstance().dp2Px(4));
            tabPagerView.setShapeSpace(PhoneHelper.getInstance().dp2Px(0));
            tabPagerView.setIndicatorShapeColor(getResources().getColor(R.color.colorTransparent));
            tabPagerView.create();
            viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Positions follow the four-tab order. Only the card and dynamic positions log
                    // an analytics click.
                    switch (position) {
                        case 0:
                            ivCardIcon.setVisibility(View.VISIBLE);
                            ivCommentIcon.setVisibility(View.INVISIBLE);
                            ivLikeCardIcon.setVisibility(View.INVISIBLE);
                            ivDynamicIcon.setVisibility(View.INVISIBLE);
                            UMengHelper.getInstance().onEventMyPageClick("我的帖子", null, null, ivCardIcon);
                            break;
                        case 1:
                            ivCardIcon.setVisibility(View.INVISIBLE);
                            ivCommentIcon.setVisibility(View.VISIBLE);
                            ivLikeCardIcon.setVisibility(View.INVISIBLE);
                            ivDynamicIcon.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            ivCardIcon.setVisibility(View.INVISIBLE);
                            ivCommentIcon.setVisibility(View.INVISIBLE);
                            ivLikeCardIcon.setVisibility(View.VISIBLE);
                            ivDynamicIcon.setVisibility(View.INVISIBLE);
                            break;
                        case 3:
                            ivCardIcon.setVisibility(View.INVISIBLE);
                            ivCommentIcon.setVisibility(View.INVISIBLE);
                            ivLikeCardIcon.setVisibility(View.INVISIBLE);
                            ivDynamicIcon.setVisibility(View.VISIBLE);
                            UMengHelper.getInstance().onEventMyPageClick("我的动态", null, null, ivDynamicIcon);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        } else {
            userHomeCardFragment = UserHomeCardFragment.newInstance(mkStarsLogicCenter, mIsSelf, mUserBean, currentUserID);
            userHomeCardFragment.setMenu(menu);
            userHomeDynamicFragment = UserHomeDynamicFragment.newInstance(mkStarsLogicCenter, mIsSelf, mUserBean, currentUserID);
            userHomeDynamicFragment.setMenu(menu);
            // Cleared so onRefresh and other null checks skip tabs that this layout does not have.
            userHomeLikeCardFragment = null;
            userHomeCommentFragment = null;

            List<BaseFragment> fragments = new ArrayList<>();
            fragments.add(userHomeCardFragment);
            fragments.add(userHomeDynamicFragment);

            String[] cate_names = new String[]{getString(R.string.user_home_card_title), getString(R.string.user_home_dynamic_title)};
            vpAdapter = new VPAdapter(getSupportFragmentManager());
            vpAdapter.addFragment(userHomeCardFragment, cate_names[0]);
            vpAdapter.addFragment(userHomeDynamicFragment, cate_names[1]);
            viewPager.setAdapter(vpAdapter);
            //左右两边保持2页
            viewPager.setOffscreenPageLimit(2);
            tabPagerView.setTabMode(0);
            tabPagerView.setTabGravity(1);
            tabPagerView.setTabMinWidth(PhoneHelper.getInstance().dp2Px(60));
            tabPagerView.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(60));
            tabPagerView.setSelectIsbold(true);
            tabPagerView.setTabs(viewPager, cate_names, App.getInstance().getResources().getColor(R.color.themeBlackB6), App.getInstance().getResources().getColor(R.color.themeBlack), 18, 16, true);
            tabPagerView.setIndicatorShapeHeight(PhoneHelper.getInstance().dp2Px(4));
            tabPagerView.setShapeSpace(PhoneHelper.getInstance().dp2Px(0));
            tabPagerView.setIndicatorShapeColor(getResources().getColor(R.color.colorTransparent));
            tabPagerView.create();
            viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // In the two-tab layout, position 1 is the dynamic tab, so this case logs the
                    // dynamic analytics click.
                    switch (position) {
                        case 0:
                            ivCardIcon.setVisibility(View.VISIBLE);
                            ivCommentIcon.setVisibility(View.INVISIBLE);
                            ivLikeCardIcon.setVisibility(View.INVISIBLE);
                            ivDynamicIcon.setVisibility(View.INVISIBLE);
                            UMengHelper.getInstance().onEventMyPageClick("我的帖子", null, null, ivCardIcon);
                            break;
                        case 1:
                            ivCardIcon.setVisibility(View.INVISIBLE);
                            ivCommentIcon.setVisibility(View.VISIBLE);
                            ivLikeCardIcon.setVisibility(View.INVISIBLE);
                            ivDynamicIcon.setVisibility(View.INVISIBLE);
                            UMengHelper.getInstance().onEventMyPageClick("我的动态", null, null, ivDynamicIcon);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * The lifecycle overrides below only log the event after the base call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("userHome onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("userHome onDestroy");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.e("userHome onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("userHome onStop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("userHome onPause");
    }

    /**
     * Decides whether the pager gets four tabs or two. The own page, or an account without task
     * auth, always gets four. For others the server's is_home_visible == 1 gives four; any other
     * value, a non-zero status or a parse error gives two; a network failure gives four.
     */
    private void getHomePageConfig() {
        if (mIsSelf) {
            initVpPager(true);
            return;
        }
        if (mUserBean == null || mUserBean.task_data == null) {
            initVpPager(true);
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("gethomepageconfig"))
                .setCacheType(0)
                .setTag(context)
                .add("type", mUserBean.type)
                .add("openid", mUserBean.openid)
                .add("user_id", currentUserID)
                .addHeader("auth-token", mUserBean.task_data.authcode)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                if (context == null || context.isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(response);
                boolean isHomeVisible = false;
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        HomePageConfigBean pageConfigBean = JSON.parseObject(resultBean.data, HomePageConfigBean.class);
                        isHomeVisible = pageConfigBean.is_home_visible == 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                initVpPager(isHomeVisible);
            }

            @Override
            public void onFailure(int statusCode, int errorCode, String errorMsg) {
                super.onFailure(statusCode, errorCode, errorMsg);
                if (context == null || context.isFinishing()) {
                    return;
                }
                initVpPager(true);
            }
        });
    }

    /**
     * 查询用户黑名单状态
     */
    private void getUserBlackState(View view) {
        // Falls back to an empty auth code, giving a bare "Bearer " header. Callers reach this
        // only after onViewClicked confirmed that mUserBean is non-null.
        String authCode = "";
        if (mUserBean != null && mUserBean.task_data != null) {
            authCode = mUserBean.task_data.authcode;
        }
        showProgressDialog("");
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("userblack_state"))
                .setCacheType(0)
                .setTag(context)
                .add("type", mUserBean.type)
                .add("openid", mUserBean.openid)
                .add("uids", currentUserID)
                .addHeader("Authorization", "Bearer " + authCode)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                if (context == null || context.isFinishing()) {
                    return;
                }
                cancelProgressDialog();
                ResultBean resultBean = Utils.getResultBean(response);
                int cnt = 0;
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        UserBlackStateBean bean = JSON.parseObject(resultBean.data, UserBlackStateBean.class);
                        if (bean != null && bean.cnt == 1) {
                            cnt = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // cnt 1 means messaging is blocked and a hint is shown. Otherwise a private chat
                // opens with the viewed user's numeric id; the last argument is true when that
                // user is not followed. A non-numeric Uid throws inside the try, and no chat
                // opens.
                if (cnt != 0) {
                    PhoneHelper.getInstance().show(R.string.blacked_state_hint);
                } else {
                    try {
                        if (mOtherUserInfo != null) {
                            //上报
                            long toUid = Long.valueOf(mOtherUserInfo.Uid);
                            UMengHelper.getInstance().onEventMyPageClick("个人页面-私信",
                                    null, null, null, mOtherUserInfo.Uname, mOtherUserInfo.Uid, view);
                            PrivateChatActivity.startActivity(context, toUid, !mIsFollowed);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, int errorCode, String errorMsg) {
                super.onFailure(statusCode, errorCode, errorMsg);
                if (context == null || context.isFinishing()) {
                    return;
                }
                cancelProgressDialog();
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    /**
     * 获取用户头像挂件
     */
    private void getUserAvatarShadow() {
        // Called from setOtherUserInfo, so it re-runs on every header load. Logged out or without
        // an id, the ornament is hidden and nothing is requested.
        if (mUserBean == null || TextUtils.isEmpty(currentUserID)) {
            iv_avatar_shadow.setVisibility(View.GONE);
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getuserornaments"))
                .add("type", mUserBean.type)
                .add("openid", mUserBean.openid)
                .add("user_ids", currentUserID)
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        List<UserAvatarShadowBean> list = JSON.parseArray(resultBean.data, UserAvatarShadowBean.class);
                        UserAvatarShadowBean bean = null;
                        // Only the first entry counts. With an image it is shown at 120dp square
                        // and the VIP flag is hidden; otherwise the ornament is hidden. Network
                        // failure leaves the view as it was.
                        if (list != null && list.size() > 0) {
                            bean = list.get(0);
                        }
                        if (bean == null || TextUtils.isEmpty(bean.images)) {
                            iv_avatar_shadow.setVisibility(View.GONE);
                        } else {
                            int dimens = PhoneHelper.getInstance().dp2Px(120);
                            iv_avatar_shadow.setVisibility(View.VISIBLE);
                            ivVipFlag.setVisibility(View.GONE);
                            Utils.setDraweeImage(iv_avatar_shadow, bean.images, dimens, dimens);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Rank data is fetched for any visitor, logged in or not, but only with a known user id.
     */
    private void getRankInfo() {
        if (TextUtils.isEmpty(currentUserID)) {
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("userrank_getuserrankdetail"))
                .add("user_id", currentUserID)
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        List<UserRankInfoBean> list = JSON.parseArray(resultBean.data, UserRankInfoBean.class);
                        if (Utils.isNotEmpty(list)) {
                            UserRankInfoBean infoBean = list.get(0);
                            if (infoBean != null && !TextUtils.isEmpty(infoBean.content)) {
                                rlRankInfo.setVisibility(View.VISIBLE);
                                // Ranks below 4 get the first banner image and all others the
                                // second: rank 3 uses pic_ranking_rukou, rank 4 uses
                                // pic_ranking_rukou2. Tapping opens the rank page for the entry's
                                // sort_type.
                                if (infoBean.rank < 4) {
                                    ivRankInfo.setImageResource(R.mipmap.pic_ranking_rukou);
                                } else {
                                    ivRankInfo.setImageResource(R.mipmap.pic_ranking_rukou2);
                                }
                                tvRankInfo.setText(infoBean.content);
                                rlRankInfo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.JumpRankUpActivity(infoBean.sort_type, "", "");
                                    }
                                });
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, int errorCode, String errorMsg) {

            }
        });
    }


    /**
     * Tags the page-view record with the viewed user. If currentUserID is not resolved yet, it is
     * resolved the way initView does and stored in the field, so later code sees the same id.
     */
    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        try {
            if (umengCommonPvBean != null) {
                if (!TextUtils.isEmpty(currentUserID)) {
                    umengCommonPvBean.userid_ascription = currentUserID;
                } else {
                    if (getIntent().hasExtra("intent_id")) {
                        currentUserID = getIntent().getStringExtra("intent_id");
                    } else {
                        if (mUserBean == null) {
                            mUserBean = App.getInstance().getUserBean();
                        }
                        if (mUserBean != null) {
                            currentUserID = mUserBean.Uid;
                        }
                    }
                    umengCommonPvBean.userid_ascription = currentUserID;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return super.getUmengCommonPvBean();
    }

    /**
     * Answers true; onCanBus is this class's EventBus subscriber method.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

}
