/*
 * Shows a user's profile page, either the signed-in user's own page or another user's page chosen
 * by an id in the launching Intent. initView resolves currentUserID, decides mIsSelf by comparing
 * it with the signed-in UserBean, and then fires the network requests whose callbacks fill the
 * header, tags, badges, rank line, works section and avatar ornament; getHomePageConfig decides
 * whether the tab pager gets two or four fragments. mIsSelf, mIsFollowed, isDeFriend and
 * mOtherUserInfo are shared state that click handlers, collapse listeners and later callbacks
 * read. EventBus intents for avatar, cover, profile edits and login re-run parts of the same
 * setup. Changing the cover runs through a permission check, the image picker, onActivityResult
 * and an upload, in that order.
 */
package com.raldazo.icartoon.ui.mine;

import android.Manifest;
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

import androidx.annotation.NonNull;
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

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 个人主页，对他人或自己的帖子，作品，喜欢展示
 */
@RuntimePermissions
public class MhtUserHomeUpActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {
    /**
     * Opens the signed-in user's own page. No intent_id extra is put, so initView falls back to
     * the signed-in Uid. Nothing happens when nobody is signed in or when the account type is
     * "device" in any letter case.
     */
    public static void startMyHomeActivity(Context context) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && !"device".equalsIgnoreCase(userBean.type)) {
            Intent intent = new Intent(context, MhtUserHomeUpActivity.class);
            Utils.startActivity(null, context, intent);
        }
    }

    /**
     * Opens the page of the given user id. A null or empty id returns before an Intent is built,
     * and the id "0" builds the Intent but never starts it.
     */
    public static void startActivity(Context context, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Intent intent = new Intent(context, MhtUserHomeUpActivity.class);
        intent.putExtra("intent_id", userId);
        if (!"0".equals(userId)) {
            Utils.startActivity(null, context, intent);
        }
    }

    /**
     * IM页面跳转到个人主页
     *
     * @param userId
     */
    public static void startActivityFromIm(Context context, String userId, int requestCode) {
        // Same id checks as the two-argument startActivity. The extra intent_other set to "im"
        // ends up in fromPage, and it makes the chat button close this page with RESULT_OK instead
        // of opening a new chat. The page is started for a result with the caller's requestCode.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Intent intent = new Intent(context, MhtUserHomeUpActivity.class);
        intent.putExtra("intent_id", userId);
        intent.putExtra("intent_other", "im");
        if (!"0".equals(userId)) {
            Utils.startActivityForResult(null, context, intent, requestCode);
        }
    }

    /**
     * @param context
     * @param userId
     * @param type
     */
    public static void startActivity(Context context, String userId, int type) {
        // The extras intent_type and intent_goto become mainType and isFromProp, which only
        // showMarkTitle reads. Unlike the other launchers there is no empty-id check here; only
        // the id "0" is kept from starting the page.
        Intent intent = new Intent(context, MhtUserHomeUpActivity.class);
        intent.putExtra("intent_id", userId);
        intent.putExtra("intent_type", type);
        intent.putExtra("intent_goto", true);
        if (!"0".equals(userId)) {
            Utils.startActivity(null, context, intent);
        }
    }

    /**
     * Custom title bar. Its iv_right button opens the more sheet, iv_right2 opens profile editing
     * and iv_right3 toggles following; initView and the collapse listeners decide which of them
     * are visible.
     */
    @BindView(R.id.toolBar)
    MyToolBar toolBar;

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    /**
     * Toolbar inside the collapsing layout; initStatusBar pads it below the status bar and makes
     * it taller by the same amount when Utils.isMaxLOLLIPOP() is true.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.canRefreshHeader)
    ProgressRefreshView canRefreshHeader;
    /**
     * Pull-to-refresh container with this activity as its listener. Only getUserInfo ends the
     * refresh, in both its success and failure callbacks.
     */
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;

    //=======   上方用户头像，信息  ======//
    @BindView(R.id.canContentView)
    CoordinatorLayout canContentView;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Its height is replaced by the measured height of frTopContent after each profile load, so
     * the cover spans the whole header content.
     */
    @BindView(R.id.iv_avatar_bg)
    SimpleDraweeView ivAvatarBg;   //用户封面
    @BindView(R.id.frTopContent)
    FrameLayout frTopContent;      //上方头像章节
    /**
     * Shown only when getUserAvatarShadow finds an ornament image; showing it also hides the VIP
     * flag.
     */
    @BindView(R.id.iv_avatar_shadow)
    SimpleDraweeView iv_avatar_shadow;//用户头像挂件
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;  //用户头像
    @BindView(R.id.iv_user_gender)
    ImageView ivUserGender;                //用户性别
    /**
     * VIP flag. On the own page it follows the signed-in bean's is_card_vip, on another page the
     * fetched isvip; INVISIBLE rather than GONE keeps its slot in the layout.
     */
    @BindView(5572)
    ImageView ivVipFlag;
    /**
     * Filled by getOwnStarsCount with the circle count formatted through
     * Utils.getStringByLongNumber.
     */
    @BindView(R.id.tv_star_number)
    TextView tvStarNumber;
    @BindView(R.id.ll_name)
    LinearLayout llName;   //用户名字，等级，作者（包含作者标签，在没有作者标签下可以显示Level）
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * Shows "LV" followed by the level. It swaps with authorTag: the level hides when a role image
     * url exists and comes back if that image fails to load.
     */
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.author_tag)
    SimpleDraweeView authorTag;
    /**
     * Visible only on another user's page whose profile has islogoff equal to 1.
     */
    @BindView(R.id.fllog_off)
    FrameLayout fllogOff;
    //用户勋章
    @BindView(R.id.fl_user_badge_1)
    FrameLayout flUserBadge1;
    /**
     * The four badge slots are filled in sorted order by setUserBadgeView. On the own page every
     * slot is shown and empty ones get grey placeholder icons; on another page only slots that
     * receive a badge are made visible.
     */
    @BindView(R.id.iv_user_badge_1)
    SimpleDraweeView ivUserBadge1;
    @BindView(R.id.fl_user_badge_2)
    FrameLayout flUserBadge2;
    @BindView(R.id.iv_user_badge_2)
    SimpleDraweeView ivUserBadge2;
    @BindView(R.id.fl_user_badge_3)
    FrameLayout flUserBadge3;
    @BindView(R.id.iv_user_badge_3)
    SimpleDraweeView ivUserBadge3;
    @BindView(R.id.fl_user_badge_4)
    FrameLayout flUserBadge4;
    @BindView(R.id.iv_user_badge_4)
    SimpleDraweeView ivUserBadge4;
    /**
     * Shown only on another user's page when no badge comes back; the own page hides it because
     * placeholders fill the slots instead.
     */
    @BindView(R.id.badges_cloud_empty)
    TextView badgesCloudEmpty;
    //用户签名
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    //用户粉丝，关注数量
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    /**
     * Holds the fan count as plain digits, because responseFollow parses this text to add or
     * subtract one right after a follow change.
     */
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_book)
    TextView tvBook;
    /**
     * The follow and followed buttons are kept mutually exclusive: setOtherUserInfo and
     * responseFollow show one and hide the other, and the login event hides both until the profile
     * reloads.
     */
    @BindView(R.id.fl_follow_btn)
    LinearLayout flFollowBtn;
    @BindView(R.id.tv_follow_btn)
    TextView tvFollowBtn;
    @BindView(5155)
    ImageView ivFollowBtn;
    @BindView(R.id.fl_followed_btn)
    LinearLayout flFollowEdBtn;

    //用户标签
    @BindView(R.id.recycler_viewTagcloud)
    RecyclerViewEmpty recyclerViewTagCloud;
    /**
     * Empty-tags hint, shown only on the own page when the tag list comes back empty or the
     * request fails.
     */
    @BindView(R.id.tagcloud_empty)
    TextView tagCloudEmpty;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    /**
     * Removed on another user's page when they have no tags; the same step shortens headerTopBg by
     * 28 dp.
     */
    @BindView(R.id.rl_tags)
    RelativeLayout rlTags;
    @BindView(R.id.iv_tag_edit)
    ImageView ivTagEdit;
    @BindView(R.id.mProgressLoadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    //用户信息背景
    @BindView(R.id.headerTopBg)
    View headerTopBg;   //用户信息背景图
    /**
     * Compact header with small avatar and name. The collapse listeners show it only while the app
     * bar is collapsed, and the login handler reads its visibility to decide the title bar
     * buttons.
     */
    @BindView(R.id.llHeader)
    RelativeLayout llHeader;   //标题栏用户信息
    @BindView(R.id.backBtn)
    View backBtn;

    /**
     * Follow and chat strip in the compact header; initStatusBar gives it the same padding and
     * height as llHeader.
     */
    @BindView(R.id.rl_header_follow_chat)
    RelativeLayout rlHeaderFollowChat; //标题栏用户信息更多操作
    @BindView(R.id.iv_go_chat)
    View ivChatBtn;   //聊天按钮
    /**
     * Large header content. Its top margin equals the status bar height on newer systems, and it
     * is hidden while the app bar is collapsed.
     */
    @BindView(R.id.rl_header_content)
    RelativeLayout rlHeaderContent;
    @BindView(R.id.iv_header_user_avatar)
    SimpleDraweeView ivHeaderUserAvatar;
    @BindView(R.id.tv_header_user_name)
    TextView tvHeaderUserName;

    //用户访问书单，关注，圈子
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;   //我的关注
    @BindView(R.id.ll_fans)
    LinearLayout llFans;    //我的粉丝
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;   //我的圈子
    @BindView(R.id.ll_book)
    LinearLayout llBook;     //我的书单

    //帖子，评论，喜欢，动态 tab
    @BindView(R.id.tabPagerView)
    TabPagerView tabPagerView;
    /**
     * Kept so initVpPager can remove the previous listener before adding a new one; without this,
     * each rebuild (for example after a login event) would stack another listener on the same
     * pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;//ViewPager
    /**
     * One of four indicator icons under the tabs; the page listener makes only the icon for the
     * selected position VISIBLE.
     */
    @BindView(5031)
    ImageView ivCardIcon;
    @BindView(5083)
    ImageView ivCommentIcon;
    @BindView(5284)
    ImageView ivLikeCardIcon;
    @BindView(5123)
    ImageView ivDynamicIcon;

    //用户作品
    @BindView(R.id.ll_works_title)
    FrameLayout llWorksTitle;
    /**
     * Container for the four works slots. It is hidden together with its title and spacer when the
     * user has no related comics or animations.
     */
    @BindView(R.id.canLayoutView)
    LinearLayout llWorks;
    @BindView(R.id.ll_works_space)
    View llWorksSpace;
    /**
     * Slots one to four show the first four entries of the merged works list, animations before
     * comics; the matching ivVideo icon marks entries that are videos.
     */
    @BindView(R.id.iv_cover_1)
    SimpleDraweeView ivComicCover1;
    @BindView(R.id.item_1)
    LinearLayout item1;
    @BindView(R.id.tv_comic_name_1)
    TextView tvComicName1;
    @BindView(R.id.iv_video_1)
    ImageView ivVideo1;
    @BindView(R.id.iv_cover_2)
    SimpleDraweeView ivComicCover2;
    @BindView(R.id.item_2)
    LinearLayout item2;
    @BindView(R.id.tv_comic_name_2)
    TextView tvComicName2;
    @BindView(R.id.iv_video_2)
    ImageView ivVideo2;
    @BindView(R.id.iv_cover_3)
    SimpleDraweeView ivComicCover3;
    @BindView(R.id.item_3)
    LinearLayout item3;
    @BindView(R.id.tv_comic_name_3)
    TextView tvComicName3;
    @BindView(R.id.iv_video_3)
    ImageView ivVideo3;
    @BindView(R.id.iv_cover_4)
    SimpleDraweeView ivComicCover4;
    @BindView(R.id.item_4)
    LinearLayout item4;
    @BindView(R.id.tv_comic_name_4)
    TextView tvComicName4;
    @BindView(R.id.iv_video_4)
    ImageView ivVideo4;
    /**
     * Visible only when the works list has five or more entries; it opens
     * AuthorRelativeComicsActivity with the whole profile bean.
     */
    @BindView(R.id.tv_more_works)
    TextView tvMoreWorks;

    //menu
    @BindView(R.id.circle_menu)
    CircleMenuView menu;

    /**
     * Visible only on the own page, where a click opens the favourite comics list.
     */
    @BindView(R.id.rl_like_comic)//查看收藏
    RelativeLayout rlLikeComic;

    /**
     * Adapter of the horizontal tag row; it is created in initView and refilled by each successful
     * getUserTags response.
     */
    UserHomeTagcloudAdapter tagcloudAdapter;
    /**
     * Last tag list parsed by getUserTags; it may be null or empty, which the response handler
     * checks before filling the adapter.
     */
    private List<UserTagBean> mTagBeans;

    /**
     * Request code used to start the cover picker; onActivityResult reacts to this code only.
     */
    private final int FROM_IMAGE_GRID_COVER = 102;
    /**
     * Tab fragments, rebuilt by every initVpPager call. The like and comment fragments are set to
     * null in the two-tab layout, which is why onRefresh checks each one.
     */
    UserHomeCardFragment userHomeCardFragment;
    MHTUserHomeDynamicFragment userHomeDynamicFragment;
    UserHomeLikeCardFragment userHomeLikeCardFragment;
    UserHomeCommentFragment userHomeCommentFragment;
    /**
     * Null until initVpPager runs; getCurrentFragment and getClassName both branch on whether it
     * exists yet.
     */
    private VPAdapter vpAdapter;

    /**
     * Signed-in user read from App, or null when nobody is signed in. Many handlers reload it
     * lazily before use, and followAndCancel always reads it fresh.
     */
    private UserBean mUserBean;
    /**
     * Id of the profile being shown: the intent_id extra, or the signed-in Uid when that extra is
     * absent. It is sent with almost every request and is part of the local avatar and cover keys.
     */
    private String currentUserID;
    /**
     * Profile parsed by getUserInfo. It stays null until the first successful response, which the
     * chat button checks before doing anything else.
     */
    private OtherHeadInfoBean mOtherUserInfo;
    /**
     * Crop output file chosen by saveFileAssignment before the picker opens, and read back in
     * onActivityResult.
     */
    private File saveFile;
    /**
     * Path that gets uploaded as the cover; it switches to a compressed copy when the crop is over
     * 1024 KB.
     */
    private String picPath = "";
    private int headerTopBgHight;
    /**
     * Value of the intent_type extra; showMarkTitle acts only when it equals 1005.
     */
    private int mainType;
    /**
     * Value of the intent_goto extra; only the three-argument startActivity sets it.
     */
    private boolean isFromProp;
    /**
     * True when the signed-in Uid equals currentUserID. It is decided in initView and again on
     * login, and it selects request parameters, visible buttons and which lists a click opens.
     */
    private boolean mIsSelf;
    /**
     * Follow state taken from the profile status field, where 1 or 2 means followed and 0 means
     * not. responseFollow flips it after each successful add or del.
     */
    private boolean mIsFollowed;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set and bound before anything else, because every following step
        // reads the bound view fields.
        setContentView(R.layout.mht_activity_user_home_up);
        ButterKnife.bind(MhtUserHomeUpActivity.this);
        mUserBean = App.getInstance().getUserBean();
        toolBar.setTextCenter("个人主页");
        toolBar.setCanHideTitle(true);
        refresh.setOnRefreshListener(this);

        Intent intent = getIntent();
        // With no intent_id extra and nobody signed in, currentUserID stays null; the self check
        // then fails, and the tag, rank and ornament requests skip themselves on the empty id.
        if (intent.hasExtra("intent_id")) {
            currentUserID = intent.getStringExtra("intent_id");
        } else {
            if(mUserBean!= null){
                currentUserID = mUserBean.Uid;
            }
        }
        if (intent.hasExtra("intent_type")) {
            mainType = intent.getIntExtra("intent_type", 0);
        }
        if (intent.hasExtra("intent_goto")) {
            isFromProp = intent.getBooleanExtra("intent_goto", false);
        }
        // fromPage is "im" only when the page was opened through startActivityFromIm.
        fromPage = intent.getStringExtra("intent_other");

        toolBar.iv_right.setImageResource(R.mipmap.icon_more_b);
        // The more button opens the sheet with report, unfollow and block items; it is shown on
        // other users' pages only.
        toolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet();
            }
        });

        // Follow toggle in the title bar. Signed out, it opens the login screen; followed, it asks
        // to confirm the unfollow; otherwise it follows at once.
        toolBar.iv_right3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserBean == null) {
                    mUserBean = App.getInstance().getUserBean();
                }
                if (mUserBean == null) {
                    LoginAccountActivity.startActivity(context, "");
                } else {
                    if (mIsFollowed) {
                        cancelFollow();
                    } else {
                        followAndCancel("add", currentUserID);
                    }
                }

            }
        });

        toolBar.iv_right2.setImageResource(R.mipmap.icon_zhuye_bianjiziliao_white);
        // Edit-profile button, made visible only on the own page. The click is reported only when
        // mIsSelf is true, and EditUserDataActivity opens with request code 101.
        toolBar.iv_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserBean == null) {
                    mUserBean = App.getInstance().getUserBean();
                }
                if (mUserBean == null) {
                    return;
                }
                if (mIsSelf) {
                    //编辑资料
                    UMengHelper.getInstance().onEventMyPageClick("编辑资料", null, null, v);
                }
                EditUserDataActivity.startActivity(context, mUserBean, false, 101);
            }
        });


        // Self check: both ids must match as strings. The follow button, the chat button and the
        // more button belong to other users' pages; the edit button and the tag edit icon belong
        // to the own page.
        if (mUserBean != null && mUserBean.Uid.equals(currentUserID)) {
            //判断是否自己主页,自己主页不显示关注,私聊按钮，显示编辑资料按钮
            toolBar.iv_right3.setVisibility(View.GONE);
            ivChatBtn.setVisibility(View.GONE);
            toolBar.iv_right2.setVisibility(View.VISIBLE);
            mIsSelf = true;
            ivTagEdit.setVisibility(View.VISIBLE);
            toolBar.iv_right.setVisibility(View.GONE);
        } else {
            //非自己主页，显示关注，私聊，隐藏编辑资料
            toolBar.iv_right3.setVisibility(View.VISIBLE);
            ivChatBtn.setVisibility(View.VISIBLE);
            toolBar.iv_right2.setVisibility(View.GONE);
            mIsSelf = false;
            ivTagEdit.setVisibility(View.INVISIBLE);
            toolBar.iv_right.setVisibility(View.VISIBLE);
        }

        // Runs after mIsSelf is settled, because the collapse listeners it installs read mIsSelf
        // to choose the title bar buttons.
        initStatusBar();

        //用户标签
        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTagCloud.setLayoutManager(layoutManager);
        tagcloudAdapter = new UserHomeTagcloudAdapter(recyclerViewTagCloud);  //创建适配器
        recyclerViewTagCloud.setAdapter(tagcloudAdapter);  //注入适配器

        // 自己的首页，显示功能按钮
        if (mIsSelf) {
            // Only the own page shows the floating menu, whose picture and article items open the
            // community editors; the same menu is also handed to every tab fragment in
            // initVpPager.
            menu.setVisibility(View.VISIBLE);
            menu.setMenuCallBack(new CircleMenuView.MenuCallBack() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void onPictureEdit(View view) {
                    CommunityShareImageActivity.startActivity(context);
                }

                @Override
                public void onArticleEdit(View view) {
                    CommunityArticleEditActivity.startActivity(context);
                }
            });
            rlLikeComic.setVisibility(View.VISIBLE);
            // The header background is 238 dp tall on the own page and 208 dp on other pages;
            // getUserTags later trims 28 dp from another user's header when they have no tags.
            FrameLayout.LayoutParams headParam = (FrameLayout.LayoutParams) headerTopBg.getLayoutParams();
            headParam.height = PhoneHelper.getInstance().dp2Px(238F);
            headerTopBg.setLayoutParams(headParam);
        } else {
            //别人的首页，自动隐藏功能按钮
            rlLikeComic.setVisibility(View.GONE);
            FrameLayout.LayoutParams headParam = (FrameLayout.LayoutParams) headerTopBg.getLayoutParams();
            headParam.height = PhoneHelper.getInstance().dp2Px(208F);
            headerTopBg.setLayoutParams(headParam);
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(MhtUserHomeUpActivity.this);
            }
        });
        // Avatar and cover load before any response arrives, because their URLs are built from
        // currentUserID alone, or come from a locally saved picture on the own page.
        updateAvatar();  //设置用户头像
        updateCover();//设置用户背景
        // mkStarsLogicCenter must exist before requestData, whose circle count call uses it, and
        // before initVpPager passes it into the post and dynamics fragments.
        mkStarsLogicCenter = new CommunityLogicCenter(context);

        // On the own page the pager is built right away; on other pages it waits for the config
        // response.
        getHomePageConfig();//获取首页设置，首页是否显示评论tab
        requestData();
        // Loads isDeFriend for the more sheet; until the reply arrives the sheet offers blocking.
        getIsDeFriend(currentUserID);
    }

    /**
     * Pads the title views below the status bar and installs a collapse listener that swaps the
     * large header for the compact one. Example with a 24 px status bar and 3 px per dp: the
     * toolbar becomes 64 × 3 + 24 = 216 px, and llHeader, rlHeaderFollowChat and toolBar each
     * become 44 × 3 + 24 = 156 px.
     */
    private void initStatusBar() {
        //初始化显示情况
        int statusBarHeight = getStatusBarHeight();
        int height = PhoneHelper.getInstance().dp2Px(44F);
        int height2 = PhoneHelper.getInstance().dp2Px(64F);

        // Runs only when Utils.isMaxLOLLIPOP() is true; otherwise the title views keep their
        // inflated sizes and no padding is added.
        if (Utils.isMaxLOLLIPOP()) {
            ViewGroup.LayoutParams tl = toolbar.getLayoutParams();
            toolbar.setPadding(0, statusBarHeight, 0, 0);
            tl.height = height2 + statusBarHeight;
            toolbar.setLayoutParams(tl);

            llHeader.setPadding(0, statusBarHeight, 0, 0);
            ViewGroup.LayoutParams cl = llHeader.getLayoutParams();
            cl.height = height + statusBarHeight;
            llHeader.setLayoutParams(cl);

            rlHeaderFollowChat.setPadding(0, statusBarHeight, 0, 0);
            ViewGroup.LayoutParams cl2 = rlHeaderFollowChat.getLayoutParams();
            // The follow strip and the custom title bar copy llHeader's computed height so all
            // three line up.
            cl2.height = cl.height;
            rlHeaderFollowChat.setLayoutParams(cl2);

            ViewGroup.LayoutParams tl2 = toolBar.getLayoutParams();
            toolBar.setPadding(0, statusBarHeight, 0, 0);
            tl2.height = cl.height;
            toolBar.setLayoutParams(tl2);

            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) rlHeaderContent.getLayoutParams();
            frameLayoutParams.setMargins(0, statusBarHeight, 0, 0);
            rlHeaderContent.setLayoutParams(frameLayoutParams);
        }

        // The three platform branches differ only in the content scrim colour and the white back
        // icon; in every branch the title bar stays transparent and the header swap works the same
        // way.
        if (PlatformBean.isIym()) {
            toolBar.setBackgroundResource(R.color.colorTransparent);
            toolBar.setTitleTextColor(Color.TRANSPARENT);
            toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);

            appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    // Collapsed: the compact header shows while the cover background and large
                    // header content hide. On other users' pages the follow button becomes VISIBLE
                    // here.
                    if (state == State.COLLAPSED) {
                        toolBar.setBackgroundResource(R.color.colorTransparent);
                        toolBar.setTitleTextColor(Color.TRANSPARENT);
                        toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);

                        llHeader.setVisibility(View.VISIBLE);
                        headerTopBg.setVisibility(View.INVISIBLE);

                        toolBar.iv_right3.setVisibility(mIsSelf ? View.GONE : View.VISIBLE);
                        toolBar.iv_right.setVisibility(!mIsSelf ? View.VISIBLE : View.GONE);
                        rlHeaderContent.setVisibility(View.INVISIBLE);
                    } else {
                        toolBar.setBackgroundResource(R.color.colorTransparent);
                        toolBar.setTitleTextColor(Color.TRANSPARENT);
                        toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
                        llHeader.setVisibility(View.INVISIBLE);
                        headerTopBg.setVisibility(View.VISIBLE);

                        // Expanded: the follow button goes INVISIBLE rather than GONE on other
                        // users' pages, so it keeps its space; the more button stays visible there
                        // in both states.
                        toolBar.iv_right3.setVisibility(mIsSelf ? View.GONE : View.INVISIBLE);
                        toolBar.iv_right.setVisibility(!mIsSelf ? View.VISIBLE : View.GONE);
                        rlHeaderContent.setVisibility(View.VISIBLE);
                    }
                }

            });
            // A transparent scrim means no colour is drawn over the collapsed bar.
            collapsingToolbarLayout.setContentScrimResource(R.color.colorTransparent);
        } else if (PlatformBean.isWhiteApp()) {
            // White-theme platform: the collapsed bar gets the themeWhite scrim; the listener
            // below keeps the title bar transparent in both states.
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
                        headerTopBg.setVisibility(View.INVISIBLE);
                        toolBar.iv_right3.setVisibility(mIsSelf ? View.GONE : View.VISIBLE);
                        toolBar.iv_right.setVisibility(!mIsSelf ? View.VISIBLE : View.GONE);
                        rlHeaderContent.setVisibility(View.INVISIBLE);
                    } else {
                        toolBar.setBackgroundResource(R.color.colorTransparent);
                        toolBar.setTitleTextColor(Color.TRANSPARENT);
                        toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
                        llHeader.setVisibility(View.INVISIBLE);
                        headerTopBg.setVisibility(View.VISIBLE);

                        toolBar.iv_right3.setVisibility(mIsSelf ? View.GONE : View.INVISIBLE);
                        toolBar.iv_right.setVisibility(!mIsSelf ? View.VISIBLE : View.GONE);
                        rlHeaderContent.setVisibility(View.VISIBLE);
                    }
                }

            });
        } else {
            // Default platform: no back icon or scrim is changed here; only the visibility swap
            // runs on collapse.
            toolBar.setBackgroundResource(R.color.colorTransparent);
            toolBar.setTitleTextColor(Color.TRANSPARENT);
            appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state == State.COLLAPSED) {
                        toolBar.setBackgroundResource(R.color.colorTransparent);
                        toolBar.setTitleTextColor(Color.TRANSPARENT);

                        llHeader.setVisibility(View.VISIBLE);
                        headerTopBg.setVisibility(View.INVISIBLE);
                        toolBar.iv_right3.setVisibility(mIsSelf ? View.GONE : View.VISIBLE);
                        toolBar.iv_right.setVisibility(!mIsSelf ? View.VISIBLE : View.GONE);
                        rlHeaderContent.setVisibility(View.INVISIBLE);
                    } else {
                        toolBar.setBackgroundResource(R.color.colorTransparent);
                        toolBar.setTitleTextColor(Color.TRANSPARENT);

                        llHeader.setVisibility(View.INVISIBLE);
                        headerTopBg.setVisibility(View.VISIBLE);
                        toolBar.iv_right3.setVisibility(mIsSelf ? View.GONE : View.INVISIBLE);
                        toolBar.iv_right.setVisibility(!mIsSelf ? View.VISIBLE : View.GONE);
                        rlHeaderContent.setVisibility(View.VISIBLE);
                    }
                }

            });
        }
    }

    /**
     * Receives EventBus Intents on the main thread. A null action and actions without a case here
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_CHANGE_AVATAR":
                updateAvatar();
                break;
            case "ACTION_CHANGE_COVER":
                updateCover();
                break;
            // A profile edit reloads data only on the own page.
            case "ACTION_EDT_USER_INFO":
                if (mIsSelf) {
                    //刷新头像背景信息等
                    requestData();
                }
                break;
            // After login the self check runs again, because the signed-in Uid may now match
            // currentUserID. Both follow buttons are hidden until setOtherUserInfo shows the right
            // one, and the edit or follow button is shown only while the compact header is
            // visible.
            case "ACTION_LOGIN":

                mUserBean = App.getInstance().getUserBean();
                flFollowBtn.setVisibility(View.GONE);
                flFollowEdBtn.setVisibility(View.GONE);
                if (mUserBean != null && mUserBean.Uid.equals(currentUserID)) {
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
                // Then the page reloads as in initView, including a new pager built by
                // getHomePageConfig.
                updateAvatar();
                updateCover();
                // 跳转应该刷新数据，用户信息会更新
                getHomePageConfig();
                requestData();
                getIsDeFriend(currentUserID);
                break;
        }

    }

    /**
     * 刷新用户背景
     */
    private void updateCover() {
        // On the own page a locally saved cover is preferred. Its preference key includes the user
        // id so accounts don't share it; the key lives in a shared static in Constants and has to
        // be set before SetConfigBean reads it.
        if (mIsSelf) {  //如果是自己的主页
            Constants.SAVE_NATIVE_COVERPIC = "SAVE_NATIVE_COVERPIC_" + currentUserID;
            String pic = SetConfigBean.getNativeCoverPic(context);  //获取用户设置的背景
            if (!TextUtils.isEmpty(pic) && new File(pic.replace("file://", "")).exists()) { //如果用户设置的背景不为空
                Utils.setDraweeImage(ivAvatarBg, pic, AutoLayoutConifg.getInstance().getScreenWidth(),  //设置用户背景图
                        PhoneHelper.getInstance().dp2Px(390f),
                        new Utils.OnUpdateImageView() {
                            @Override
                            public void update(int width, int height, boolean isSuccess) {
                                if (!isSuccess) {
                                    Utils.setDraweeImage(ivAvatarBg, Utils.replaceCoverUrl(currentUserID),
                                            AutoLayoutConifg.getInstance().getScreenWidth(),
                                            PhoneHelper.getInstance().dp2Px(390f), true);
                                }
                            }
                        }, true);
            } else {
                // No usable local file: use the cover URL built from the user id.
                Utils.setDraweeImage(ivAvatarBg, Utils.replaceCoverUrl(currentUserID),  //将该用户的默认背景设置为当前背景
                        AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390f), true);
            }
        } else {
            //如果不是，用户主页更新背景
            Utils.setDraweeImage(ivAvatarBg, Utils.replaceCoverUrl(currentUserID),
                    AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390f), true);
        }
    }

    /**
     * 刷新头像信息
     */
    private void updateAvatar() {
        // Both avatars are requested at 200 dp square. headPicUrl records the URL used, for
        // UserBadgeActivity.
        int len = PhoneHelper.getInstance().dp2Px(200f);
        if (mIsSelf) {
            // Same per-user key scheme as updateCover. A local file is preferred on the own page,
            // and unlike the cover there is no fallback callback if it fails to load.
            Constants.SAVE_NATIVE_HEADPIC = "SAVE_NATIVE_HEADPIC_" + currentUserID;
            String pic = SetConfigBean.getNativeHeadPic(context);  //获取用户设置的头像
            if (!TextUtils.isEmpty(pic) && new File(pic.replace("file://", "")).exists()) {
                headPicUrl = pic;
                Utils.setDraweeImage(ivAvatar, pic, len, len, true);
                Utils.setDraweeImage(ivHeaderUserAvatar, pic, len, len, true);
            } else {
                headPicUrl = Utils.replaceMyHeaderUrl(currentUserID);
                Utils.setDraweeImage(ivAvatar, headPicUrl, len, len, true);
                Utils.setDraweeImage(ivHeaderUserAvatar, headPicUrl, len, len, true);
            }
        } else {
            headPicUrl = Utils.replaceMyHeaderUrl(currentUserID);
            Utils.setDraweeImage(ivAvatar, headPicUrl, len, len, true);
            Utils.setDraweeImage(ivHeaderUserAvatar, headPicUrl, len, len, true);
        }
    }

    /**
     * 获取用户信息和标签信息
     */
    private void requestData() {
        //获取圈子数量
        getOwnStarsCount();
        // 获取用户信息
        getUserInfo();//获取用户信息
        //  获取用户标签
        getUserTags();

        //获取用户徽章信息
        getUserWearBadgesInfo();
        //获取我的榜单信息
        getRankInfo();
    }

    /**
     * Created on the first circle count call and reused afterwards; setIsSelf is given 1 for the
     * own page or 2 for another page only at that moment.
     */
    private GetCircleCountRequest starsCountRequest;
    /**
     * Created in initView and passed to the post and dynamics fragments as well as used for the
     * circle count.
     */
    private CommunityLogicCenter mkStarsLogicCenter;

    /**
     * 获取圈子数量，自身主页不传用户id，他人主页传对方用户id
     */
    private void getOwnStarsCount() {

        // The own page sends an empty user id; another user's page sends currentUserID.
        String userId = "";
        if (mIsSelf) {
            userId = "";
        } else {
            userId = currentUserID;
        }

        if (starsCountRequest == null) {
            starsCountRequest = new GetCircleCountRequest();
            if (mIsSelf) {
                starsCountRequest.setIsSelf(1);
            } else {
                starsCountRequest.setIsSelf(2);
                userId = currentUserID;
            }
        }

        // On success the count is posted to the UI thread as text; a failure leaves the old
        // number.
        mkStarsLogicCenter.getStarsCount(starsCountRequest, userId, new CommunityCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (context != null && !context.isFinishing()) {
                    // The callback object is cast to int, so this unboxing needs the logic center
                    // to deliver an Integer.
                    int subscribeCount = (int) object;

                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            tvStarNumber.setText(Utils.getStringByLongNumber(subscribeCount));
                        }
                    });

                }
            }

            @Override
            public void onFailed(int code) {
            }
        }, false);

    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Loads the profile and hands it to setOtherUserInfo. The own page sends only the
        // signed-in identity; another page adds userid, and a signed-out visitor sends userid
        // alone.
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        canOkHttp.url(Utils.getInterfaceApi("getuser"));
        if (mIsSelf) {
            // mIsSelf can only be true with a signed-in bean, so mUserBean is set on this path.
            canOkHttp.add("type", mUserBean.type).add("openid", mUserBean.openid).add("myuid", Utils.getUserId(mUserBean));
        } else {
            //如果不是自己主页。需要传递userid过来
            if (mUserBean == null) {
                mUserBean = App.getInstance().getUserBean();
            }
            if (mUserBean == null) {
                canOkHttp.add("userid", currentUserID);
            } else {
                canOkHttp.add("type", mUserBean.type).add("openid", mUserBean.openid).add("myuid", Utils.getUserId(mUserBean));
                canOkHttp.add("userid", currentUserID);
            }
        }
        canOkHttp.setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        // Both callbacks first check that the activity is still alive. Each closes
                        // the progress dialog that the chat button may have opened and ends
                        // pull-to-refresh.
                        if (context != null && !context.isFinishing()) {
                            //取消加载框
                            cancelProgressDialog();
                            //刷新主体内容
                            refresh.refreshComplete();
                            ResultBean resultBean = Utils.getResultBean(o);
                            if (resultBean == null) {
                                return;
                            }
                            // Only status 0 is parsed; a parse error is swallowed, so the header
                            // keeps its previous contents.
                            if (resultBean.status == 0) {
                                try {
                                    mOtherUserInfo = JSON.parseObject(resultBean.data, OtherHeadInfoBean.class);  //解析用户资料
                                    setOtherUserInfo();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        if (context != null && !context.isFinishing()) {
                            //取消加载框
                            cancelProgressDialog();
                            //刷新主体内容
                            refresh.refreshComplete();
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });
    }

    /**
     * 获取用户标签信息
     */
    private void getUserTags() {
        // Skipped for an empty id. With tags the row shows them; with none, another user's tag row
        // is removed, while the own page shows the empty hint instead.
        if (!TextUtils.isEmpty(currentUserID)) {
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("tagsInfo"))
                    .add("userid", currentUserID)
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object o) {
                            if (context != null && !context.isFinishing()) {
                                ResultBean resultBean = Utils.getResultBean(o);
                                if (resultBean == null) {
                                    return;
                                }
                                if (resultBean.status == 0) {
                                    try {
                                        mTagBeans = JSON.parseArray(resultBean.data, UserTagBean.class);
                                        // A non-empty list replaces the adapter contents and hides
                                        // the empty hint.
                                        if (mTagBeans != null && !mTagBeans.isEmpty()) {
                                            recyclerViewTagCloud.setVisibility(View.VISIBLE);
                                            tagcloudAdapter.setList(mTagBeans);
                                            tagCloudEmpty.setVisibility(View.GONE);
                                        } else {
                                            if (!mIsSelf) {
                                                //非自己主页，隐藏标签背景
                                                rlTags.setVisibility(View.GONE);
                                                FrameLayout.LayoutParams headParam = (FrameLayout.LayoutParams) headerTopBg.getLayoutParams();
                                                // The 28 dp trim runs only while the header is
                                                // taller than 180 dp, so repeated responses trim it
                                                // once. Example: 208 dp becomes 180 dp, and 180 dp
                                                // no longer passes the check.
                                                if (headParam.height > PhoneHelper.getInstance().dp2Px(180F)) {
                                                    headParam.height = headParam.height - PhoneHelper.getInstance().dp2Px(28F);
                                                    headerTopBg.setLayoutParams(headParam);
                                                }
                                            } else {
                                                //自己主页，提示无标签信息
                                                recyclerViewTagCloud.setVisibility(View.GONE);
                                                tagCloudEmpty.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, int errorCode, String errorMsg) {
                            // A failure is handled exactly like an empty tag list.
                            if (context != null && !context.isFinishing()) {
                                if (!mIsSelf) {
                                    //非自己主页，隐藏标签背景
                                    rlTags.setVisibility(View.GONE);
                                    FrameLayout.LayoutParams headParam = (FrameLayout.LayoutParams) headerTopBg.getLayoutParams();
                                    if (headParam.height > PhoneHelper.getInstance().dp2Px(180F)) {
                                        headParam.height = headParam.height - PhoneHelper.getInstance().dp2Px(28F);
                                        headerTopBg.setLayoutParams(headParam);
                                    }

                                } else {
                                    //自己主页，提示无标签信息
                                    recyclerViewTagCloud.setVisibility(View.GONE);
                                    tagCloudEmpty.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    });
        }
    }

    /**
     * Avatar URL or local file URI last set by updateAvatar, passed to UserBadgeActivity on a
     * badge click.
     */
    private String headPicUrl;

    /**
     * 设置用户主页信息
     */
    private void setOtherUserInfo() {
        // Fills the header from mOtherUserInfo, then lays out the works, fits the cover height and
        // requests the avatar ornament.
        if (mOtherUserInfo == null) {
            return;
        }
        // The logged-off marker and the blocked check apply to other users' pages only.
        if (!mIsSelf && mOtherUserInfo.islogoff == 1) {
            fllogOff.setVisibility(View.VISIBLE);
        } else {
            fllogOff.setVisibility(View.GONE);
        }
        // 拉黑
        if (!mIsSelf && mOtherUserInfo.isclose == 1) {
            // isclose equal to 1 shows a toast and closes the activity before any view is filled.
            PhoneHelper.getInstance().show(R.string.user_block_userhome_toast);
            Utils.finish(this);
            return;
        }
        ivUserGender.setVisibility(View.VISIBLE);
        tvUserName.setText(mOtherUserInfo.Uname);//设置用户名
        tvHeaderUserName.setText(mOtherUserInfo.Uname);
        toolBar.setTextCenter(mOtherUserInfo.Uname);

        // Subtitle: the first role entry's apply_description when it is non-empty, otherwise the
        // user's signature.
        String subTitle = "";
        if (CommunityUtils.isNotEmpty(mOtherUserInfo.userLevelInfo)) {
            OtherHeadInfoBean.UserRoleInfo userRoleInfo = mOtherUserInfo.userLevelInfo.get(0);
            if (userRoleInfo != null) {
                subTitle = userRoleInfo.apply_description;
            }
        }
        if (TextUtils.isEmpty(subTitle)) {
            subTitle = mOtherUserInfo.Usign;
        }
        tvSignature.setText(subTitle);//设置签名

        tvFans.setText(String.valueOf(mOtherUserInfo.Cfans));//设置粉丝数
        tvFollow.setText(String.valueOf(mOtherUserInfo.Cfocus));//设置关注数
        tvBook.setText(String.valueOf(mOtherUserInfo.booknum));//设置书单数

        // Usex 1 picks the boy icon; every other value, including 0, gets the girl icon.
        if (1 == mOtherUserInfo.Usex) {  //归类用户性别
            ivUserGender.setImageResource(R.mipmap.ico_mine_boy);
        } else {
            ivUserGender.setImageResource(R.mipmap.ico_mine_girl);
        }

        // Status 1 and 2 both count as followed. Any value other than 0, 1 or 2 leaves mIsFollowed
        // and both buttons unchanged.
        if (1 == mOtherUserInfo.status) {
            //关注
            mIsFollowed = true;
            if (!mIsSelf) {
                flFollowBtn.setVisibility(View.GONE);
                flFollowEdBtn.setVisibility(View.VISIBLE);
            }
            toolBar.iv_right3.setImageResource(R.mipmap.icon_yiguanzhu_white24);
        } else if (2 == mOtherUserInfo.status) {
            //被关注，与我关注
            mIsFollowed = true;
            if (!mIsSelf) {
                flFollowBtn.setVisibility(View.GONE);
                flFollowEdBtn.setVisibility(View.VISIBLE);
            }
            toolBar.iv_right3.setImageResource(R.mipmap.icon_yiguanzhu_white24);
        } else if (0 == mOtherUserInfo.status) {
            //未关注
            mIsFollowed = false;
            if (!mIsSelf) {
                flFollowBtn.setVisibility(View.VISIBLE);
                flFollowEdBtn.setVisibility(View.GONE);
            }
            toolBar.iv_right3.setImageResource(R.mipmap.icon_guanzhu_white24);
        }

        // The own page uses the signed-in bean's card VIP flag; other pages use the fetched isvip
        // checked through Utils.isVip.
        if (mIsSelf) {
            ivVipFlag.setVisibility(mUserBean != null && mUserBean.is_card_vip == 1 ? View.VISIBLE : View.INVISIBLE);
        } else {
            // vip隐藏显示
            ivVipFlag.setVisibility(Utils.isVip(mOtherUserInfo.isvip) ? View.VISIBLE : View.INVISIBLE);
        }
        tvLevel.setText("LV" + mOtherUserInfo.Ulevel);
        llName.setVisibility(View.VISIBLE);
        tvSignature.setVisibility(View.VISIBLE);

        // Without a role url the level text stays, and the works section, the cover-height
        // listener and the avatar ornament below are updated in every case.
        if (mOtherUserInfo != null && !CommunityUtils.isEmpty(mOtherUserInfo.userLevelInfo)) {
            // Takes the first non-empty role url among the entries as the author tag image; if
            // none has one, the level text stays.
            String url = "";
            for (OtherHeadInfoBean.UserRoleInfo info : mOtherUserInfo.userLevelInfo) {
                url = info.url;
                if (!TextUtils.isEmpty(url)) {
                    break;
                }
            }
            if (TextUtils.isEmpty(url)) {
                authorTag.setVisibility(View.GONE);
                tvLevel.setVisibility(View.VISIBLE);
            } else {
                tvLevel.setVisibility(View.GONE);
                authorTag.setVisibility(View.VISIBLE);

                int len = PhoneHelper.getInstance().dp2Px(48F);
                int len2 = PhoneHelper.getInstance().dp2Px(20F);
                // Loaded at 48 × 20 dp. If loading fails and the activity is alive, the tag hides
                // and the level text comes back.
                Utils.setDraweeImage(authorTag, url, len, len2, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int width, int height, boolean isSuccess) {
                        if (context != null && !context.isFinishing()) {
                            if (!isSuccess) {
                                authorTag.setVisibility(View.GONE);
                                tvLevel.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        } else {
            authorTag.setVisibility(View.GONE);
            tvLevel.setVisibility(View.VISIBLE);
        }

        // Builds the works list: related animations converted to RelatedComicBean with isVideo set
        // and their 3:4 cover, then related comics. Example: 2 animations and 3 comics give 5
        // entries, so slots one to four show 2 videos and 2 comics and the more link appears.
        List<RelatedComicBean> list = new ArrayList<>();
        if (!Utils.isEmpty(mOtherUserInfo.related_animations)) {
            for (VCRelatedBean vb : mOtherUserInfo.related_animations) {
                RelatedComicBean b = new RelatedComicBean();
                b.isVideo = true;
                b.cartoon_id = vb.anim_id;
                b.cartoon_name = vb.anim_name;
                b.cartoon_newid = vb.anim_newid;
                b.last_chapter_name = vb.last_chapter_name;
                b.cover = vb.anim_cover_image.cover_3_4;
                list.add(b);
            }
        }
        if (!Utils.isEmpty(mOtherUserInfo.related_comic)) {
            list.addAll(mOtherUserInfo.related_comic);
        }

        // An empty list hides the works title, container and spacer, and the more link goes
        // INVISIBLE.
        if (list.size() == 0) {
            //隐藏作品板块
            llWorksTitle.setVisibility(View.GONE);
            llWorks.setVisibility(View.GONE);
            tvMoreWorks.setVisibility(View.INVISIBLE);
            llWorksSpace.setVisibility(View.GONE);
        } else {
            llWorksTitle.setVisibility(View.VISIBLE);
            llWorks.setVisibility(View.VISIBLE);
            llWorksSpace.setVisibility(View.VISIBLE);
            // Each slot is filled only when the list reaches its position; slots past the list
            // size are not touched.
            if (list.size() >= 1) { //设置第一个项目
                RelatedComicBean itemBean1 = list.get(0);
                // Comics get a cover URL built from cartoon_id; videos use the cover copied above.
                // A click opens the video detail page for videos and the comic detail page with
                // source "user_home" for comics.
                String url1 = Utils.replaceFrontUrl_3_4(String.valueOf(itemBean1.cartoon_id));
                String coveUrl = itemBean1.isVideo ? itemBean1.cover : url1;
                ivVideo1.setVisibility(itemBean1.isVideo ? View.VISIBLE : View.GONE);
                Utils.setDraweeImage(ivComicCover1, coveUrl);
                tvComicName1.setText(itemBean1.cartoon_name);
                item1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemBean1.isVideo) {
                            ComicVideoDetailsActivity.startActivity(context, String.valueOf(itemBean1.cartoon_id));
                        } else {
                            Utils.startDetailActivity(v, context, String.valueOf(itemBean1.cartoon_id), itemBean1.cartoon_name, false, "user_home");
                        }
                    }
                });
            }
            // Second slot, filled by the same rules as the first.
            if (list.size() >= 2) { //设置第二个项目
                RelatedComicBean itemBean2 = list.get(1);
                String url2 = Utils.replaceFrontUrl_3_4(String.valueOf(itemBean2.cartoon_id));
                String coveUrl = itemBean2.isVideo ? itemBean2.cover : url2;
                ivVideo2.setVisibility(itemBean2.isVideo ? View.VISIBLE : View.GONE);
                Utils.setDraweeImage(ivComicCover2, coveUrl);
                tvComicName2.setText(itemBean2.cartoon_name);
                item2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemBean2.isVideo) {
                            ComicVideoDetailsActivity.startActivity(context, String.valueOf(itemBean2.cartoon_id));
                        } else {
                            Utils.startDetailActivity(v, context, String.valueOf(itemBean2.cartoon_id), itemBean2.cartoon_name, false, "user_home");
                        }
                    }
                });
            }
            // Third slot, filled by the same rules as the first.
            if (list.size() >= 3) { //设置第三个项目
                RelatedComicBean itemBean3 = list.get(2);
                String url3 = Utils.replaceFrontUrl_3_4(String.valueOf(itemBean3.cartoon_id));
                String coveUrl = itemBean3.isVideo ? itemBean3.cover : url3;
                ivVideo3.setVisibility(itemBean3.isVideo ? View.VISIBLE : View.GONE);
                Utils.setDraweeImage(ivComicCover3, coveUrl);
                tvComicName3.setText(itemBean3.cartoon_name);
                item3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemBean3.isVideo) {
                            ComicVideoDetailsActivity.startActivity(context, String.valueOf(itemBean3.cartoon_id));
                        } else {
                            Utils.startDetailActivity(v, context, String.valueOf(itemBean3.cartoon_id), itemBean3.cartoon_name, false, "user_home");
                        }
                    }
                });
            }
            // Fourth slot, filled by the same rules as the first.
            if (list.size() >= 4) { //设置第四个项目
                RelatedComicBean itemBean4 = list.get(3);
                String url4 = Utils.replaceFrontUrl_3_4(String.valueOf(itemBean4.cartoon_id));
                String coveUrl = itemBean4.isVideo ? itemBean4.cover : url4;
                ivVideo4.setVisibility(itemBean4.isVideo ? View.VISIBLE : View.GONE);
                Utils.setDraweeImage(ivComicCover4, coveUrl);
                tvComicName4.setText(itemBean4.cartoon_name);
                item4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemBean4.isVideo) {
                            ComicVideoDetailsActivity.startActivity(context, String.valueOf(itemBean4.cartoon_id));
                        } else {
                            Utils.startDetailActivity(v, context, String.valueOf(itemBean4.cartoon_id), itemBean4.cartoon_name, false, "user_home");
                        }
                    }
                });
            }
            // Five or more entries show the link to the full list, because only four fit in the
            // slots.
            tvMoreWorks.setVisibility(list.size() >= 5 ? View.VISIBLE : View.INVISIBLE);//作品点击全部
        }

        // Waits for the header content to be laid out, then gives the cover image that height. The
        // listener removes itself after the first non-zero height; each profile load adds a new
        // one.
        frTopContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            int h = frTopContent.getHeight();
                            if (h > 0) {
                                frTopContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                FrameLayout.LayoutParams headParam = (FrameLayout.LayoutParams) ivAvatarBg.getLayoutParams();
                                headParam.height = h;
                                ivAvatarBg.setLayoutParams(headParam);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
        // Requested after the VIP flag is set, because a found ornament hides that flag again.
        getUserAvatarShadow();
    }


    /**
     * One click handler for all the listed views; Utils.noMultiClick runs first on each click.
     * Most own-page actions report the click through UMengHelper before opening their screen.
     */
    @OnClick({R.id.iv_avatar, R.id.ll_name, R.id.tv_signature, R.id.fl_follow_btn,
            R.id.fl_followed_btn, R.id.iv_go_chat, R.id.ll_follow, R.id.ll_fans, R.id.ll_circle,
            R.id.ll_book, R.id.ll_tags, R.id.tv_more_works, R.id.tv_level, R.id.item_1, R.id.item_2, R.id.item_3,
            R.id.item_4, R.id.rl_badges, R.id.iv_avatar_bg, R.id.rl_like_comic})
    public void onViewClicked(View view) {
        Utils.noMultiClick(view);
        int i = view.getId();
        // The avatar opens a large avatar view built from the user id, with mIsSelf telling that
        // screen whether it is the owner's.
        if (i == R.id.iv_avatar) {
            //点击头像，查看头像
            UserAvatarEdtActivity.startActivity(context, Utils.replaceBigHeaderUrl(currentUserID), mIsSelf);
        } else if (i == R.id.ll_name || i == R.id.tv_signature) {
            // Name and signature open profile editing, but only on the own page and only with a
            // signed-in user.
            if (mUserBean == null) {
                mUserBean = App.getInstance().getUserBean();
            }
            if (mUserBean == null) {
                return;
            }
            if (mIsSelf) {
                //编辑资料
                UMengHelper.getInstance().onEventMyPageClick("编辑资料", null, null, view);
                EditUserDataActivity.startActivity(context, mUserBean, false, 101);
            }
        } else if (i == R.id.fl_follow_btn) {
            //关注
            if (mUserBean == null) {
                // Both follow buttons run the same toggle: login when signed out, confirm-unfollow
                // when followed, follow otherwise.
                mUserBean = App.getInstance().getUserBean();
            }
            if (mUserBean == null) {
                LoginAccountActivity.startActivity(this, "");
            } else {
                if (mIsFollowed) {
                    cancelFollow();
                } else {
                    followAndCancel("add", currentUserID);
                }
            }
        } else if (i == R.id.fl_followed_btn) {
            //取消关注
            if (mUserBean == null) {
                mUserBean = App.getInstance().getUserBean();
            }
            if (mUserBean == null) {
                LoginAccountActivity.startActivity(this, "");
            } else {
                if (mIsFollowed) {
                    cancelFollow();
                } else {
                    followAndCancel("add", currentUserID);
                }
            }
        } else if (i == R.id.iv_go_chat) {
            //聊聊
            if ("im".equals(fromPage)) {
                // Opened from chat: return there with RESULT_OK instead of stacking another chat
                // screen.
                setResult(RESULT_OK);
                finishSwipe();
                return;
            }
            // Signed-out or device accounts are sent to login with request code 101.
            if (mUserBean == null || "device".equalsIgnoreCase(mUserBean.type)) {
                LoginAccountUpActivity.startActivity(null, context, 101);
                return;
            }

            if (mOtherUserInfo == null) {
                // Without a profile yet, it is reloaded behind a progress dialog and this click
                // ends; the chat opens on a later tap.
                showProgressDialog("");
                getUserInfo();
                return;
            }

            //游客不允许私信
            if (mOtherUserInfo != null && mOtherUserInfo.isguest == 1) {
                // Guest profiles, with isguest equal to 1, can't be messaged.
                PhoneHelper.getInstance().show(R.string.im_tips_to_guest);
                return;
            }

            // The chat screen opens only after the block check in getUserBlackState.
            getUserBlackState(view);

        } else if (i == R.id.ll_follow) {//我的关注
            // The own page opens its own contact lists with type 1 for follows and 2 for fans;
            // other pages open that user's lists with 0 and 1.
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("个人主页关注", null, null, view);
            }
            if (mIsSelf) {
                MyContactsActivity.startActivity(context, 1, true);  //关注
            } else {
                OtherContactsActivity.startActivity(context, currentUserID, 0);
            }
        } else if (i == R.id.ll_fans) {//我的粉丝
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("个人主页粉丝", null, null, view);
            }
            if (mIsSelf) {
                MyContactsActivity.startActivity(context, 2, true);  //粉丝
            } else {
                OtherContactsActivity.startActivity(context, currentUserID, 1);
            }

        } else if (i == R.id.ll_circle) {//我的圈子
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("个人主页圈子", null, null, view);
            }
            if (mIsSelf) {
                CircleMeFollowActivity.startActivity(context, true);  //圈子
            } else {
                // Another user's circles open with their name, or an empty name before the profile
                // has loaded.
                String name = "";
                if (mOtherUserInfo != null) {
                    name = mOtherUserInfo.Uname;
                }
                CircleUserFollowActivity.startActivity(context, currentUserID, name);
            }

        } else if (i == R.id.ll_book) {
            //书单
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("书单", null, null, view);
            }
            // The book list opens for whichever user is shown, own or not.
            OtherBookActivity.startActivity(this, currentUserID);

        } else if (i == R.id.ll_tags) {
            //编辑标签
            if (mIsSelf) {
                // Tag editing is only for the own page.
                UMengHelper.getInstance().onEventMyPageClick("修改标签", null, null, view);
                MyTagsActivity.startActivity(context);
            }
        } else if (i == R.id.tv_more_works) {
            //点击进入更多作品
            if (mOtherUserInfo != null) {
                AuthorRelativeComicsActivity.startActivity(context, mOtherUserInfo);
            }
        } else if (i == R.id.tv_level) {
            //点击升级
            if (mIsSelf) {
                // The level opens the grade screen on the own page only; signed out, the login
                // screen opens instead.
                UMengHelper.getInstance().onEventMyPageClick("等级", null, null, view);
                if (mUserBean == null) {
                    mUserBean = App.getInstance().getUserBean();
                }
                if (mUserBean == null) {
                    LoginAccountUpActivity.startActivity(view, context, 101);
                } else {
                    UserGradeUpActivity.startActvity(context, mUserBean);
                }
            }
        } else if (i == R.id.rl_badges) {
            //点击徽章
            String title = null;
            // The badge screen gets the displayed user name as its title; without a signed-in user
            // the login screen opens instead.
            try {
                title = tvUserName.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mUserBean == null) {
                LoginAccountUpActivity.startActivity(view, context, 101);
            } else {
                UserBadgeActivity.startActivity(context, currentUserID, title, headPicUrl, mUserBean);
            }
        } else if (i == R.id.iv_avatar_bg) {
            // Own page only: runs chooseImage through the generated PermissionsDispatcher, which
            // asks for the storage permissions first.
            if (mIsSelf) {
                MhtUserHomeUpActivityPermissionsDispatcher.chooseImageWithPermissionCheck(MhtUserHomeUpActivity.this);
            }
        } else if (i == R.id.rl_like_comic) {
            // Favourites open only on the own page, the only page where this row is visible.
            if (mIsSelf) {
                //查看收藏
                FavoriteComicsActivity.startActivity(context);
            }
        }
    }


    /**
     * 初始化ViewPager
     *
     * @param isVisibleComment 是否显示评论选项，true为显示
     */
    public void initVpPager(boolean isVisibleComment) {
        // Removing the previous listener first keeps exactly one listener after a rebuild.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        // With the comment tab the pages are posts, comments, likes and dynamics, in that order;
        // without it only posts and dynamics. The adapter receives the fragments through
        // addFragment.
        if (isVisibleComment) {
            userHomeCardFragment = UserHomeCardFragment.newInstance(mkStarsLogicCenter, mIsSelf, mUserBean, currentUserID);
            userHomeCardFragment.setMenu(menu);
            userHomeDynamicFragment = MHTUserHomeDynamicFragment.newInstance(mkStarsLogicCenter, mIsSelf, mUserBean, currentUserID);
            userHomeDynamicFragment.setMenu(menu);

            userHomeLikeCardFragment = UserHomeLikeCardFragment.newInstance(mIsSelf, mUserBean, currentUserID);
            userHomeLikeCardFragment.setMenu(menu);
            userHomeCommentFragment = UserHomeCommentFragment.newInstance(mIsSelf, mUserBean, currentUserID);
            userHomeCommentFragment.setMenu(menu);
            List<BaseFragment> list = new ArrayList<>();
            list.add(userHomeCardFragment);
            list.add(userHomeCommentFragment);
            list.add(userHomeLikeCardFragment);
            list.add(userHomeDynamicFragment);

            final String[] titleTab = {getString(R.string.user_home_card_title), getString(R.string.user_home_comment_title), getString(R.string.user_home_like_card_title), getString(R.string.user_home_dynamic_title)}; //标题
            int lenTab = titleTab.length;
            vpAdapter = new VPAdapter(getSupportFragmentManager());
            vpAdapter.addFragment(userHomeCardFragment, titleTab[0]);
            vpAdapter.addFragment(userHomeCommentFragment, titleTab[1]);
            vpAdapter.addFragment(userHomeLikeCardFragment, titleTab[2]);
            vpAdapter.addFragment(userHomeDynamicFragment, titleTab[3]);

            viewPager.setAdapter(vpAdapter);
            // The offscreen limit equals the tab count, so every tab fragment stays alive once
            // created.
            viewPager.setOffscreenPageLimit(lenTab);  //定义
            tabPagerView.setTabMode(1);
            tabPagerView.setTabGravity(1);
            // Tabs are fixed at 82 dp because min and max width are equal; the indicator is 2 dp
            // tall with a radius of 1 dp minus one pixel.
            int minTabWidth = PhoneHelper.getInstance().dp2Px(82f);
            tabPagerView.setTabMinWidth(minTabWidth);
            tabPagerView.setTabMaxWidth(minTabWidth);
            tabPagerView.setSelectIsbold(true);
            tabPagerView.setTabs(viewPager, titleTab, App.getInstance().getResources().getColor(R.color.colorBlackB6), App.getInstance().getResources().getColor(R.color.colorTag1), 14, 14, true);
            tabPagerView.setIndicatorShapeHeight(PhoneHelper.getInstance().dp2Px(2f));
            tabPagerView.setIndicatorShapeRadius(PhoneHelper.getInstance().dp2Px(1f) - 1);
            tabPagerView.setShapeSpace(PhoneHelper.getInstance().dp2Px(35f));
            tabPagerView.setPaddingBottom(PhoneHelper.getInstance().dp2Px(8f));
            tabPagerView.setIndicatorShapeColor(getResources().getColor(R.color.colorTag1));
            tabPagerView.create();
            viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Only the selected tab's icon is VISIBLE; the rest are INVISIBLE so the row
                    // keeps its spacing. Selecting posts or dynamics is reported as a click.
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


            // Two-tab layout: the like and comment fragments are cleared so onRefresh skips them.
            userHomeCardFragment = UserHomeCardFragment.newInstance(mkStarsLogicCenter, mIsSelf, mUserBean, currentUserID);
            userHomeCardFragment.setMenu(menu);
            userHomeDynamicFragment = MHTUserHomeDynamicFragment.newInstance(mkStarsLogicCenter, mIsSelf, mUserBean, currentUserID);
            userHomeDynamicFragment.setMenu(menu);

            userHomeLikeCardFragment = null;
            userHomeCommentFragment = null;
            List<BaseFragment> list = new ArrayList<>();
            list.add(userHomeCardFragment);
            list.add(userHomeDynamicFragment);

            final String[] titleTab = {getString(R.string.user_home_card_title), getString(R.string.user_home_dynamic_title)}; //标题
            int lenTab = titleTab.length;
            vpAdapter = new VPAdapter(getSupportFragmentManager());
            vpAdapter.addFragment(userHomeCardFragment, titleTab[0]);
            vpAdapter.addFragment(userHomeDynamicFragment, titleTab[1]);
            viewPager.setAdapter(vpAdapter);
            viewPager.setOffscreenPageLimit(lenTab);  //定义
            tabPagerView.setTabMode(1);
            tabPagerView.setTabGravity(1);
            int minTabWidth = PhoneHelper.getInstance().dp2Px(82f);
            tabPagerView.setTabMinWidth(minTabWidth);
            tabPagerView.setTabMaxWidth(minTabWidth);
            tabPagerView.setSelectIsbold(true);
            tabPagerView.setTabs(viewPager, titleTab, App.getInstance().getResources().getColor(R.color.colorBlackB6), App.getInstance().getResources().getColor(R.color.colorTag1), 14, 14, true);
            tabPagerView.setIndicatorShapeHeight(PhoneHelper.getInstance().dp2Px(2f));
            tabPagerView.setIndicatorShapeRadius(PhoneHelper.getInstance().dp2Px(1f) - 1);
            tabPagerView.setShapeSpace(PhoneHelper.getInstance().dp2Px(35f));
            tabPagerView.setPaddingBottom(PhoneHelper.getInstance().dp2Px(8f));
            tabPagerView.setIndicatorShapeColor(getResources().getColor(R.color.colorTag1));
            tabPagerView.create();
            viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // In this layout position 0 is the posts fragment and position 1 the dynamics
                    // fragment.
                    switch (position) {
                        case 0:
                            ivCardIcon.setVisibility(View.VISIBLE);
                            ivCommentIcon.setVisibility(View.INVISIBLE);
                            ivLikeCardIcon.setVisibility(View.INVISIBLE);
                            ivDynamicIcon.setVisibility(View.INVISIBLE);
                            UMengHelper.getInstance().onEventMyPageClick("我的帖子", null, null, ivCardIcon);
                            break;
                        // Selecting position 1 is reported as the dynamics page.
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
     * Reloads the header data and refreshes each tab fragment that exists. Only the getUserInfo
     * callbacks end the refresh animation.
     */
    @Override
    public void onRefresh() {
        // 重新请求
        requestData();
        if (userHomeCardFragment != null)
            userHomeCardFragment.onRefresh();
        if (userHomeDynamicFragment != null)
            userHomeDynamicFragment.onRefresh();
        if (userHomeLikeCardFragment != null)
            userHomeLikeCardFragment.onRefresh();
        if (userHomeCommentFragment != null)
            userHomeCommentFragment.onRefresh();
    }

    /**
     * 取消关注
     */
    private void cancelFollow() {
        // Unfollowing always goes through a confirm dialog; only its positive button sends the del
        // request.
        new CustomDialog.Builder(MhtUserHomeUpActivity.this).setMessage(getString(R.string.cancel_follow)).
                setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checked) {
                        followAndCancel("del", currentUserID);
                    }
                }).
                setNegativeButton(R.string.opr_cancel, true, null).
                show();
    }

    /**
     * Reads the signed-in user fresh and stops silently when there is none. action is expected to
     * be "add" or "del", which pick the endpoint. The response goes to responseFollow while the
     * activity is alive; a network failure only shows a toast.
     */
    private void followAndCancel(final String action, final String authorId) {
        mUserBean = App.getInstance().getUserBean();
        if (mUserBean == null) {
            return;
        }
        CanOkHttp canOkHttp = CanOkHttp.getInstance();

        if ("add".equals(action)) {
            canOkHttp.url(Utils.getInterfaceApi("adduserfans"));
        } else if ("del".equals(action)) {
            canOkHttp.url(Utils.getInterfaceApi("deluserfans"));
        }
        canOkHttp.add("type", mUserBean.type)
                .add("action", action)
                .add("openid", mUserBean.openid)
                .add("myuid", Utils.getUserId(mUserBean))
                .add("userid", authorId)
                .setTag(this)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        if (context != null && !context.isFinishing()) {
                            responseFollow(o, action, authorId, mUserBean);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * 响应用户主页关注行为
     *
     * @param o
     * @param action
     * @param userId
     * @param mUserBean
     */
    private void responseFollow(Object o, String action, String userId, UserBean mUserBean) {
        // A message containing the blocked text means the other user has blocked us: show the
        // add-failure toast and change nothing.
        ResultBean resultBean = Utils.getResultBean(o);
        if (resultBean == null) {
            return;
        }
        //被拉黑
        if (resultBean != null && !TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(context.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }
        //失败且不是已关注时提示
        if (resultBean.status != 0
                && (TextUtils.isEmpty(resultBean.msg) || !resultBean.msg.contains(getString(R.string.msg_focused)))) {
            //添加或取消关注
            PhoneHelper.getInstance().show(resultBean.msg);
            return;
        }
        // Reaching here means status 0, or a failure whose message says the user is already
        // followed; both count as success, so the local state flips.
        mIsFollowed = !mIsFollowed;
        try {
            // userId must parse as a long for the chat record update; if parsing fails the rest of
            // the method still runs.
            Long uid = Long.valueOf(userId);
            //更新私信关注状态
            ImNativeMsgHelper.getInstance().updateNativeMsgActionState(uid, "del".equals(action), null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if ("add".equals(action)) {
            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.FOLLOW_USER, String.valueOf(userId));

            // Follow: the follow task fires, and after RxTimerUtil's 200L timer the profile
            // reloads, which resets the buttons and fan count from the server.
            RxTimerUtil.getInstance().timer(200L, t -> getUserInfo());
            try {
                long originalFans = Long.valueOf(tvFans.getText().toString());
                originalFans++;
                // Example: a shown count of 12 becomes 13. On unfollow, 0 would become -1 and is
                // clamped to 0. Text that isn't a number is left unchanged.
                tvFans.setText(String.valueOf(originalFans < 0 ? 0 : originalFans));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if ("del".equals(action)) {

            // Unfollow: the buttons and title bar icon are switched here directly, with no profile
            // reload.
            PhoneHelper.getInstance().show("已取消关注");
            if (!mIsSelf) {
                flFollowBtn.setVisibility(View.VISIBLE);
                flFollowEdBtn.setVisibility(View.GONE);
            }
            toolBar.iv_right3.setImageResource(R.mipmap.icon_guanzhu_white24);

            //粉丝减1
            try {
                long originalFans = Long.valueOf(tvFans.getText().toString());
                originalFans--;
                tvFans.setText(String.valueOf(originalFans < 0 ? 0 : originalFans));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Two bus events follow every successful change; ACTION_FOLLOW_CHANGE carries the id as an
        // Integer and true for a follow.
        EventBus.getDefault().post(new Intent("ACTION_OTHER_FOLLOW_AND_FANS_HANDLE"));//关注与取消关注
        Intent intent1 = new Intent("ACTION_FOLLOW_CHANGE");
        intent1.putExtra("intent_id", Integer.valueOf(userId));
        intent1.putExtra("intent_type", "add".equals(action));
        EventBus.getDefault().post(intent1);
    }

    /**
     * Acts only when the page was opened by the three-argument startActivity with type 1005. isUse
     * true shows a toast; false shows the guide dialog once, remembered through SetConfigBean.
     */
    public void showMarkTitle(boolean isUse) {
        if (isFromProp) {
            if (mainType == 1005) {
                if (isUse) {
                    //使用标记提示
                    PhoneHelper.getInstance().show(getString(R.string.mark_title_use_no_article, getString(R.string.master)));
                } else {
                    //没有文章，出引导
                    if (!SetConfigBean.isShowMarkGuide(context)) {
                        new MarkTitleGuideDialog.Builder(context).show();//标记标签引导
                        SetConfigBean.putShowMarkGuide(context, true);
                    }
                }
            }
        }
    }


    @Override
    public BaseFragment getCurrentFragment() {
        // Returns the fragment of the page currently shown, once the adapter exists.
        if (vpAdapter != null && viewPager != null) {
            return vpAdapter.getItem(viewPager.getCurrentItem());
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        // Before the pager exists the UserHomeCardFragment class name is reported; afterwards the
        // base class decides.
        if (vpAdapter != null && viewPager != null) {
            return super.getClassName();
        }
        return UserHomeCardFragment.class.getName();
    }

    /**
     * More sheet currently shown; closeBottomSheet dismisses it and clears this field.
     */
    private BaseBottomSheetDialog bottomSheet;
    /**
     * Set from the intent_other extra in initView; "im" changes what the chat button does.
     */
    private String fromPage;

    /***
     * 展示弹框
     */
    private void showBottomSheet() {
        // A new sheet is inflated on every open. The report item opens InformationReportActivity
        // with this user's id and type 4.
        bottomSheet = new BaseBottomSheetDialog(context);
        View upView = LayoutInflater.from(context).inflate(R.layout.mht_dialog_user_home_chat, null);
        TextView tv_report = upView.findViewById(R.id.tv_report);
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationReportActivity.startActivity(context, currentUserID, 4);
            }
        });
        TextView tv_ok = upView.findViewById(R.id.tv_ok);
        // The unfollow item mirrors flFollowEdBtn: it shows only while the followed button is
        // visible, and runs the same follow toggle.
        View viewFollow = upView.findViewById(R.id.view_followed_btn);//已关注
        //已经关注了才显示
        viewFollow.setVisibility(flFollowEdBtn.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        viewFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBottomSheet();
                if (mUserBean == null) {
                    mUserBean = App.getInstance().getUserBean();
                }
                if (mUserBean == null) {
                    LoginAccountActivity.startActivity(MhtUserHomeUpActivity.this, "");
                } else {
                    if (mIsFollowed) {
                        cancelFollow();
                    } else {
                        followAndCancel("add", currentUserID);
                    }
                }
            }
        });
        //标志位修改颜色和文字
        tv_ok.setTextColor(getResources().getColor(isDeFriend ? R.color.themeBlack3 : R.color.themePrimary));
        // The block item reads isDeFriend: when blocked it offers removal and unblocks at once;
        // otherwise blocking needs a confirm dialog first.
        tv_ok.setText(isDeFriend ? "移出黑名单" : "拉黑");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBottomSheet();
                if (isDeFriend) {
                    delDeFriend(currentUserID);
                } else {
                    new CustomDialog.Builder(context)
                            .setMessage(getString(R.string.im_add_user_blacklist_title)) //拉黑
                            .setSubMessage(getString(R.string.im_add_user_blacklist_submsg))
                            .setSubMessagePaddingTop(0, PhoneHelper.getInstance().dp2Px(14F), 0, 0)
                            .setPositiveButton(R.string.opr_add_defriend, true,
                                    new CanDialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checked) {
                                            addDeFriend(currentUserID);
                                        }
                                    })
                            .setPositiveButtonTextColor(getResources().getColor(R.color.themePrimary))
                            .setNegativeButton(R.string.black_user_opr_cancel, true, null)
                            .show();

                }


            }
        });

        // Cancel only closes the sheet.
        upView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBottomSheet();
            }
        });
        bottomSheet.setContentView(upView);
        bottomSheet.show();
    }

    /**
     * Safe to call twice: the sheet is dismissed only while showing, and the field is then
     * cleared.
     */
    private void closeBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
    }

    /**
     * Whether the signed-in user has blocked this user. getIsDeFriend sets it, and addDeFriend or
     * delDeFriend flip it on status 0.
     */
    private boolean isDeFriend;//判断是否拉黑


    /**
     * 拉黑
     */
    private void addDeFriend(String authorId) {
        // No request without a signed-in user. Only status 0 changes isDeFriend; other responses
        // and failures leave it unchanged without a message.
        if (mUserBean == null) {
            return;
        }
        CanOkHttp.getInstance().
                url(Utils.getInterfaceApi("adddefriend"))
                .add("openid", mUserBean.openid)
                .add("type", mUserBean.type)
                .add("target_uid", authorId)
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        ResultBean resultBean = Utils.getResultBean(o);
                        if (resultBean == null) {
                            return;
                        }
                        if (resultBean.status == 0) {//拉黑成功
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
     * 取消拉黑
     */
    private void delDeFriend(String authorId) {
        // Mirror of addDeFriend that removes the block; only status 0 clears isDeFriend.
        if (mUserBean == null) {
            return;
        }
        CanOkHttp.getInstance().
                url(Utils.getInterfaceApi("deldefriend"))
                .add("openid", mUserBean.openid)
                .add("type", mUserBean.type)
                .add("target_uid", authorId)
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        ResultBean resultBean = Utils.getResultBean(o);
                        if (resultBean == null) {
                            return;
                        }
                        if (resultBean.status == 0) {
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
     * 用户是否被加入黑名单
     */
    private void getIsDeFriend(String authorId) {
        // Skipped when signed out, so isDeFriend keeps its default false.
        if (mUserBean == null) {
            return;
        }
        CanOkHttp.getInstance().
                url(Utils.getInterfaceApi("getisdefriend"))
                .add("openid", mUserBean.openid)
                .add("type", mUserBean.type)
                .add("target_uid", authorId)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        ResultBean resultBean = Utils.getResultBean(o);
                        if (resultBean == null) {
                            return;
                        }
                        // Response data is a JSON object whose cnt equals 1 when blocked; any
                        // other number means not blocked, and a parse error leaves the flag as it
                        // was.
                        if (resultBean.status == 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(resultBean.data);
                                int cnt = jsonObject.getInt("cnt");
                                isDeFriend = cnt == 1;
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

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 获取用户的徽章信息.
     */
    private void getUserWearBadgesInfo() {
        // Needs community_data for the auth_token header; without it no request is sent and the
        // badge slots keep their layout state.
        if (mUserBean == null || mUserBean.community_data == null) {
            return;
        }

        CanOkHttp http = CanOkHttp.getInstance().
                url(Utils.getInterfaceApi("badge_getuserwearablebadges"))
                .add("openid", mUserBean.openid)
                .add("type", mUserBean.type)
                .addHeader("auth_token", mUserBean.community_data.authcode);
        // The own page omits user_id; another page sends the shown user's id.
        if (!mIsSelf) {
            //不是自己的主页的话.
            http.add("user_id", currentUserID);
        }
        http.setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(o);
                            List<BadgeGroupBean> list = null;
                            // Groups are flattened into one list, skipping null or empty groups,
                            // then sorted with CompBadgeBean. A bad status or parse error still
                            // calls setUserBadgeView, with an empty list.
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    list = JSON.parseArray(resultBean.data, BadgeGroupBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            List<BadgeBean> realList = new ArrayList<>();
                            //将实际的数据进行数组处理..
                            if (!Utils.isEmpty(list)) {
                                for (BadgeGroupBean bean : list) {
                                    if (bean == null || Utils.isEmpty(bean.list)) {
                                        continue;
                                    }
                                    realList.addAll(bean.list);
                                }
                            }
                            //按照优先级进行数据排序..
                            Collections.sort(realList, new CompBadgeBean());
                            setUserBadgeView(realList);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        if (context != null && !context.isFinishing()) {
                            setUserBadgeView(new ArrayList<BadgeBean>());
                        }
                    }
                });
    }

    /**
     * 设置用户的徽章显示.
     *
     */
    private void setUserBadgeView(List<BadgeBean> list) {
        // Own page: all four slots are shown, real badges fill from the left and the rest get grey
        // placeholders. Example: 2 badges fill slots one and two, and slots three and four get
        // placeholders. The default case covers four or more badges and uses only the first four.
        if (mIsSelf) {
            //我的用户主页.
            badgesCloudEmpty.setVisibility(View.GONE);
            int currentSize = list.size();
            switch (currentSize) {
                default:
                    Utils.setDraweeImage(ivUserBadge1, list.get(0).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge2, list.get(1).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge3, list.get(2).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge4, list.get(3).badge_level_icon);
                    break;
                case 3:
                    Utils.setDraweeImage(ivUserBadge1, list.get(0).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge2, list.get(1).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge3, list.get(2).badge_level_icon);
                    ivUserBadge4.setActualImageResource(R.mipmap.icon_xs_huangjinxingzhe_gray);
                    break;
                case 2:
                    Utils.setDraweeImage(ivUserBadge1, list.get(0).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge2, list.get(1).badge_level_icon);
                    ivUserBadge3.setActualImageResource(R.mipmap.icon_xs_huangjinxingzhe_gray);
                    ivUserBadge4.setActualImageResource(R.mipmap.icon_xs_guibintongxing_gray);
                    break;
                case 1:
                    Utils.setDraweeImage(ivUserBadge1, list.get(0).badge_level_icon);
                    ivUserBadge2.setActualImageResource(R.mipmap.icon_xs_huangjinxingzhe_gray);
                    ivUserBadge3.setActualImageResource(R.mipmap.icon_xs_guibintongxing_gray);
                    ivUserBadge4.setActualImageResource(R.mipmap.icon_xs_kejindaka_gray);
                    break;
                case 0:
                    ivUserBadge1.setActualImageResource(R.mipmap.icon_xs_huangjinxingzhe_gray);
                    ivUserBadge2.setActualImageResource(R.mipmap.icon_xs_guibintongxing_gray);
                    ivUserBadge3.setActualImageResource(R.mipmap.icon_xs_kejindaka_gray);
                    ivUserBadge4.setActualImageResource(R.mipmap.icon_xs_jijifenzi_gray);
                    break;
            }

            flUserBadge1.setVisibility(View.VISIBLE);
            flUserBadge2.setVisibility(View.VISIBLE);
            flUserBadge3.setVisibility(View.VISIBLE);
            flUserBadge4.setVisibility(View.VISIBLE);
        } else {
            //其他用户的主页.
            if (list.size() > 0) {
                // Other page: only slots that receive a badge are made visible; an empty list
                // shows the empty hint instead.
                if (list.size() >= 1) {
                    flUserBadge1.setVisibility(View.VISIBLE);
                    BadgeBean bean = list.get(0);
                    Utils.setDraweeImage(ivUserBadge1, bean.badge_level_icon);
                }
                if (list.size() >= 2) {
                    flUserBadge2.setVisibility(View.VISIBLE);
                    BadgeBean bean = list.get(1);
                    Utils.setDraweeImage(ivUserBadge2, bean.badge_level_icon);
                }
                if (list.size() >= 3) {
                    flUserBadge3.setVisibility(View.VISIBLE);
                    BadgeBean bean = list.get(2);
                    Utils.setDraweeImage(ivUserBadge3, bean.badge_level_icon);
                }
                if (list.size() >= 4) {
                    flUserBadge4.setVisibility(View.VISIBLE);
                    BadgeBean bean = list.get(3);
                    Utils.setDraweeImage(ivUserBadge4, bean.badge_level_icon);
                }
            } else {
                badgesCloudEmpty.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Only a successful return from the cover picker is handled; the cropped image is in saveFile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == FROM_IMAGE_GRID_COVER) {
                if (saveFile != null) {
                    picPath = saveFile.getAbsolutePath();
                    try {
                        // saveFile.length() / 1024 is the size in whole KB. Example: 1,500,000
                        // bytes gives 1464 KB, over 1024, so it is decoded and compressed into a
                        // copy ending in "c.jpg"; 1,000,000 bytes gives 976 KB and is uploaded as
                        // is. Compression errors are ignored and the original path stays.
                        if (saveFile.length() / 1024 > 1024) {
                            String newPath = picPath.replace(".jpg", "c.jpg");
                            Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                            Utils.compressAndGenImage(bitmap, newPath, 1024);
                            picPath = newPath;
                        }
                    } catch (Throwable e) {
                    }
                    // An empty or missing file means the crop failed, so a toast shows instead of
                    // uploading.
                    if (!TextUtils.isEmpty(picPath)) {  //封面数据
                        if (new File(picPath).exists() && new File(picPath).length() > 0) {
                            upLoadCover(picPath);
                        } else {
                            PhoneHelper.getInstance().show(R.string.cut_image_failed);
                        }
                    }
                }
            }
        }
    }

    /**
     * 上传封面，并更新信息
     */
    private void upLoadCover(String path) {
        // Signed out: a toast shows and the page closes without uploading.
        if (mUserBean == null) {
            PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
            Utils.finish(MhtUserHomeUpActivity.this);
            return;
        }
        showProgressDialog("");
        OSSHelper ossHelper = new OSSHelper(context, mUserBean, path);
        ossHelper.upLoadFile(new OSSHelper.OnUpLoadCallBackListener() {
            @Override
            public void onUpLoadCallBack(boolean isSuccess, String msg) {
                if (context != null && !context.isFinishing()) {
                    cancelProgressDialog();
                    if (isSuccess) {
                        //更新用户背景.补齐path路径
                        String coverUrl = "file://" + path;
                        // On success the local file URI becomes the own cover under the per-user
                        // key, cached images for the server URL and the local URI are cleared so
                        // the new picture shows, the cover task fires and ACTION_CHANGE_COVER is
                        // posted, which reaches onCanBus here too.
                        Constants.SAVE_NATIVE_COVERPIC = "SAVE_NATIVE_COVERPIC_" + mUserBean.Uid;
                        SetConfigBean.putNativeCoverPic(context, coverUrl);  //达成背景修改
                        PhoneHelper.getInstance().show(R.string.msg_modify_success);
                        //清除原有缓存
                        Utils.clearDraweeCache(Uri.parse(Utils.replaceCoverUrl(mUserBean.Uid)));//删除原有缓存
                        Utils.clearDraweeCache(Uri.parse(coverUrl));
                        Utils.setDraweeImage(ivAvatarBg, coverUrl, AutoLayoutConifg.getInstance().getScreenWidth(),   //  更新背景信息
                                PhoneHelper.getInstance().dp2Px(390f), true);
                        UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.UPLOAD_USER_COVER);
                        //更新我的背景信息
                        EventBus.getDefault().post(new Intent("ACTION_CHANGE_COVER"));
                    } else {
                        PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
                    }
                }
            }
        }, "cover");

    }

    /**
     * Does nothing when signed out, which leaves saveFile as it was.
     */
    private void saveFileAssignment() {
        if (mUserBean == null) {
            return;
        }
        // The file name contains the user id; the internal cache is also used when the external
        // cache lookup returns null.
        try {
            // The file name contains the user id, so each account crops to its own file. If the
            // external cache is unavailable or its lookup throws, the internal cache is used instead.
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = context.getCacheDir();
            }
            saveFile = new File(cacheDir, "usercover_" + mUserBean.Uid + ".jpg");
        } catch (Throwable e) {
            e.printStackTrace();
            saveFile = new File(context.getCacheDir(), "usercover_" + mUserBean.Uid + ".jpg");
        }
    }

    /**
     * 选择并裁剪封面图片
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void chooseImage() {
        // A fresh empty file is created before the picker opens, removing any earlier crop; if it
        // can't be created nothing opens.
        saveFileAssignment();  //初始化保存文件
        if (saveFile == null) {
            return;
        }
        if (saveFile.exists()) {  //如果文件存在，删除文件
            saveFile.delete();
        }
        try {
            saveFile.createNewFile();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        // Single image with cropping; the crop frame and output are both 360 × 390 dp, matching
        // the 390 dp cover height used when showing covers.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        //输出的长宽
        imagePicker.setFocusWidth(PhoneHelper.getInstance().dp2Px(360f));
        imagePicker.setFocusHeight(PhoneHelper.getInstance().dp2Px(390f));
        imagePicker.setOutPutX(PhoneHelper.getInstance().dp2Px(360f));
        imagePicker.setOutPutY(PhoneHelper.getInstance().dp2Px(390f));

        imagePicker.setCropSaveFile(saveFile);
        Intent intent = new Intent(MhtUserHomeUpActivity.this, ImageGridActivity.class);

        Utils.startActivityForResult(null, context, intent, FROM_IMAGE_GRID_COVER);//启动图片编辑的方法
    }

    /**
     * Results must reach the generated dispatcher, or chooseImage would never run after the user
     * grants access.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        MhtUserHomeUpActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Proceeds straight to the system prompt without showing an explanation.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationale(final PermissionRequest request) {
        //第一次拒绝后会走到这里
        request.proceed();
    }

    /**
     * Denial shows a toast and the picker doesn't open.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void permissionDenied() {
        PhoneHelper.getInstance().show(R.string.msg_permission_refuse);
    }

    /**
     * With "never ask again" set, only a toast shows.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void neverAsk() {
        PhoneHelper.getInstance().show(R.string.msg_never_ask);
    }


    /**
     * The lifecycle overrides only write a log line through LogUtil after calling the base method.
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
     * Sets userid_ascription to currentUserID, resolving the id from the extra or the signed-in
     * user if this runs before initView has set it. Any exception is swallowed so the base result
     * is still returned.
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
     * The own page, a signed-out visitor or a bean without task_data show the comment tab without
     * asking. Otherwise the tab shows only when is_home_visible is 1; a bad status or parse error
     * hides it, and a network failure shows it.
     */
    private void getHomePageConfig() {
        if (mIsSelf) {
            //自己的主页默认显示评论
            initVpPager(true);
            return;
        }

        if (mUserBean == null || mUserBean.task_data == null) {
            initVpPager(true);
            return;
        }

        CanOkHttp.getInstance().
                url(Utils.getInterfaceApi("gethomepageconfig"))
                .setCacheType(0)
                .setTag(context)
                .add("type", mUserBean.type)
                .add("openid", mUserBean.openid)
                .add("user_id", currentUserID)
                .addHeader("auth-token", mUserBean.task_data.authcode)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(o);
                            // Starts false so that anything but a parsed is_home_visible of 1
                            // gives the two-tab layout.
                            boolean isVisibleComment = false;
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    HomePageConfigBean configBean = JSON.parseObject(resultBean.data, HomePageConfigBean.class);

                                    if (configBean.is_home_visible == 1) {
                                        //显示评论
                                        isVisibleComment = true;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            initVpPager(isVisibleComment);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        if (context != null && !context.isFinishing()) {
                            //异常情况下显示评论
                            initVpPager(true);
                        }
                    }
                });
    }


    /**
     * 查询对方的拉黑状态，未被拉黑时进入私聊.
     *
     */
    private void getUserBlackState(final View view) {
        // Uses a bearer token from task_data, or an empty token when task_data is missing.
        String auth;
        if (mUserBean != null && mUserBean.task_data != null) {
            auth = mUserBean.task_data.authcode;
        } else {
            auth = "";
        }
        showProgressDialog("");
        CanOkHttp.getInstance().
                url(Utils.getInterfaceApi("userblack_state"))
                .setCacheType(0)
                .setTag(context)
                .add("type", mUserBean.type)
                .add("openid", mUserBean.openid)
                .add("uids", currentUserID)
                .addHeader("Authorization", "Bearer " + auth)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        if (context != null && !context.isFinishing()) {
                            cancelProgressDialog();
                            ResultBean resultBean = Utils.getResultBean(o);
                            // cnt stays 0 unless the parsed state reports exactly 1, which means
                            // the chat is blocked and a hint shows instead.
                            int cnt = 0;
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    UserBlackStateBean stateBean = JSON.parseObject(resultBean.data, UserBlackStateBean.class);
                                    if (stateBean.cnt == 1) {
                                        cnt = 1;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            //等于1时表示已被拉黑，不能私聊
                            if (cnt != 0) {
                                PhoneHelper.getInstance().show(R.string.blacked_state_hint);
                            } else {
                                // Opens the chat with isStranger true when the user isn't
                                // followed; a non-numeric Uid throws here and nothing opens.
                                try {
                                    Long uid = Long.valueOf(mOtherUserInfo.Uid);
                                    boolean isStranger = !mIsFollowed;
                                    UMengHelper.getInstance().onEventMyPageClick("个人页面-私信", null, null, null, mOtherUserInfo.Uname, mOtherUserInfo.Uid, view);
                                    PrivateChatActivity.startActivity(context, uid, isStranger);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        if (context != null && !context.isFinishing()) {
                            cancelProgressDialog();
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });
    }


    /**
     * Signed out or with no id, the ornament hides without a request.
     */
    private void getUserAvatarShadow() {
        if (mUserBean == null || TextUtils.isEmpty(currentUserID)) {
            iv_avatar_shadow.setVisibility(View.GONE);
            return;
        }
        CanOkHttp.getInstance().
                url(Utils.getInterfaceApi("getuserornaments"))
                .add("type", mUserBean.type)
                .add("openid", mUserBean.openid)
                .add("user_ids", currentUserID)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(o);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    List<UserAvatarShadowBean> list = JSON.parseArray(resultBean.data, UserAvatarShadowBean.class);
                                    UserAvatarShadowBean bean = null;
                                    // Only the first returned entry is used; an empty images field
                                    // hides the ornament, while failures leave it as it was.
                                    if (list != null && list.size() > 0) {
                                        bean = list.get(0);
                                    }
                                    if (bean != null && !TextUtils.isEmpty(bean.images)) {
                                        int len = PhoneHelper.getInstance().dp2Px(120f);
                                        iv_avatar_shadow.setVisibility(View.VISIBLE);
                                        ivVipFlag.setVisibility(View.GONE);
                                        Utils.setDraweeImage(iv_avatar_shadow, bean.images, len, len);
                                    } else {
                                        iv_avatar_shadow.setVisibility(View.GONE);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {

                    }
                });
    }
    /**
     * Rank entry row, shown only when getRankInfo receives content.
     */
    @BindView(R.id.rl_rank_info)
    RelativeLayout rlRankInfo;
    @BindView(R.id.iv_rank)
    ImageView ivRankInfo;
    @BindView(R.id.tv_rank_info)
    TextView tvRankInfo;

    /**
     * 获取用户排行榜信息.
     */
    private void getRankInfo() {
        // Skipped for an empty id, so the rank row keeps its layout visibility.
        if (TextUtils.isEmpty(currentUserID)) {
            return;
        }
        CanOkHttp.getInstance().
                url(Utils.getInterfaceApi("userrank_getuserrankdetail"))
                .add("user_id", currentUserID)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(o);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    List<UserRankInfoBean> list = JSON.parseArray(resultBean.data, UserRankInfoBean.class);
                                    if (Utils.isNotEmpty(list)) {
                                        //获取到第一条展示即可.
                                        UserRankInfoBean infoBean = list.get(0);
                                        // Only the first entry counts; with no content the row is
                                        // left as it was.
                                        if (infoBean == null || TextUtils.isEmpty(infoBean.content)) {
                                            return;
                                        }
                                        rlRankInfo.setVisibility(View.VISIBLE);
                                        // Ranks below 4 use the first picture and all others the
                                        // second; a click passes sort_type to
                                        // Utils.JumpRankUpActivity.
                                        if (infoBean.rank < 4) {
                                            ivRankInfo.setImageResource(R.mipmap.pic_ranking_rukou);
                                        } else {
                                            ivRankInfo.setImageResource(R.mipmap.pic_ranking_rukou2);

                                        }
                                        tvRankInfo.setText(infoBean.content);
                                        rlRankInfo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Utils.JumpRankUpActivity(infoBean.sort_type, "","");
                                            }
                                        });
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {

                    }
                });
    }
}
