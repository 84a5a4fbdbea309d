package com.raldazo.icartoon.ui.mine;

import android.Manifest;
import android.app.Activity;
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
import android.view.View.OnClickListener;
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
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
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
import com.raldazo.icartoon.ui.adapter.UserHomeWorksAdapter;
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
import com.raldazo.icartoon.view.collapsing.ScaleBottomBehavior;
import com.raldazo.icartoon.view.collapsing.ScaleLayout;
import com.raldazo.icartoon.view.collapsing.ScaleRefreshView;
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

@RuntimePermissions
public class UserHomeActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {
    /**
     * The views below are filled by ButterKnife.bind(this) in initView, right after
     * setContentView; they are null before that call, so no code may touch them earlier.
     */
    @BindView(R.id.can_content_view)
    CoordinatorLayout canContentView;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.back_btn)
    View backBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(9106)
    TextView tvUserName;
    @BindView(R.id.iv_follow_btn)
    ImageView ivFollowBtn;
    @BindView(R.id.tv_follow_btn)
    TextView tvFollowBtn;
    @BindView(R.id.fl_follow_btn)
    LinearLayout flFollowBtn;
    @BindView(R.id.fl_followed_btn)
    FrameLayout flFollowEdBtn;
    @BindView(R.id.iv_user_gender)
    ImageView ivUserGender;
    @BindView(R.id.tv_header_user_name)
    TextView tvHeaderUserName;
    @BindView(R.id.iv_vipflag)
    ImageView ivVipFlag;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.iv_avatar_bg)
    SimpleDraweeView ivAvatarBg;
    @BindView(R.id.iv_avatar_bg_cover)
    View ivAvatarBgCover;
    @BindView(7147)
    ScaleRefreshView scaleRefreshView;
    @BindView(7145)
    ScaleLayout scaleayout;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(4370)
    ViewPagerFixed viewPager;
    @BindView(R.id.rl_rank_info)
    RelativeLayout rlRankInfo;
    @BindView(R.id.tv_rank_info)
    TextView tvRankInfo;
    @BindView(R.id.iv_rank_info)
    ImageView ivRankInfo;
    @BindView(R.id.rl_header_content)
    RelativeLayout rlHeaderContent;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.ll_works)
    LinearLayout llWorks;
    @BindView(R.id.iv_comic_cover1)
    SimpleDraweeView ivComicCover1;
    @BindView(R.id.iv_video1)
    ImageView ivVideo1;
    @BindView(R.id.tv_comic_name1)
    TextView tvComicName1;
    @BindView(R.id.item1)
    LinearLayout item1;
    @BindView(R.id.iv_comic_cover2)
    SimpleDraweeView ivComicCover2;
    @BindView(R.id.iv_video2)
    ImageView ivVideo2;
    @BindView(R.id.tv_comic_name2)
    TextView tvComicName2;
    @BindView(R.id.item2)
    LinearLayout item2;
    @BindView(R.id.iv_comic_cover3)
    SimpleDraweeView ivComicCover3;
    @BindView(R.id.iv_video3)
    ImageView ivVideo3;
    @BindView(R.id.tv_comic_name3)
    TextView tvComicName3;
    @BindView(R.id.item3)
    LinearLayout item3;
    @BindView(R.id.iv_comic_cover4)
    SimpleDraweeView ivComicCover4;
    @BindView(R.id.iv_video4)
    ImageView ivVideo4;
    @BindView(R.id.tv_comic_name4)
    TextView tvComicName4;
    @BindView(R.id.item4)
    LinearLayout item4;
    @BindView(R.id.tv_more_works)
    TextView tvMoreWorks;
    @BindView(R.id.ll_works_title)
    FrameLayout llWorksTitle;
    @BindView(R.id.ll_works_space)
    View llWorksSpace;
    @BindView(R.id.fl_works)
    FrameLayout flWorks;
    @BindView(R.id.recyclerview_work)
    RecyclerViewEmpty recyclerViewWork;
    @BindView(R.id.rl_favorite)
    LinearLayout rlFavorite;
    @BindView(4790)
    FrameLayout frTopContent;
    @BindView(R.id.fl_logOff)
    FrameLayout fllogOff;
    @BindView(R.id.tv_star_number)
    TextView tvStarNumber;
    @BindView(R.id.iv_go_chat)
    View ivChatBtn;
    @BindView(R.id.iv_go_edit_user)
    View ivGoEditUser;
    @BindView(R.id.menu)
    CircleMenuView menu;
    @BindView(R.id.user_aggregation_info)
    TextView userAggregationInfo;
    @BindView(R.id.rl_tags)
    RelativeLayout rlTags;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.iv_header_user_avatar)
    SimpleDraweeView ivHeaderUserAvatar;
    @BindView(R.id.ll_book)
    LinearLayout llBook;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.iv_tag_edit)
    ImageView ivTagEdit;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.recyclerview_tag_cloud)
    RecyclerViewEmpty recyclerViewTagCloud;
    @BindView(R.id.tag_cloud_empty)
    TextView tagCloudEmpty;
    @BindView(R.id.tabPagerView)
    TabPagerView tabPagerView;
    /**
     * Holds the listener last added by initVpPager so that the next initVpPager call can remove it
     * before adding a new one; ACTION_LOGIN rebuilds the pager, and without the removal the
     * listeners would pile up on viewPager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    @BindView(R.id.mLoadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.iv_avatar_shadow)
    SimpleDraweeView iv_avatar_shadow;
    @BindView(R.id.badges_cloud_empty)
    TextView badgesCloudEmpty;
    @BindView(R.id.fl_user_badge1)
    FrameLayout flUserBadge1;
    @BindView(R.id.fl_user_badge2)
    FrameLayout flUserBadge2;
    @BindView(R.id.fl_user_badge3)
    FrameLayout flUserBadge3;
    @BindView(R.id.fl_user_badge4)
    FrameLayout flUserBadge4;
    @BindView(R.id.iv_user_badge1)
    SimpleDraweeView ivUserBadge1;
    @BindView(R.id.iv_user_badge2)
    SimpleDraweeView ivUserBadge2;
    @BindView(R.id.iv_user_badge3)
    SimpleDraweeView ivUserBadge3;
    @BindView(R.id.iv_user_badge4)
    SimpleDraweeView ivUserBadge4;
    @BindView(R.id.iv_dynamic_icon)
    ImageView ivDynamicIcon;
    @BindView(R.id.iv_card_icon)
    ImageView ivCardIcon;
    @BindView(R.id.iv_comment_icon)
    ImageView ivCommentIcon;
    @BindView(R.id.iv_like_card_icon)
    ImageView ivLikeCardIcon;
    @BindView(4203)
    SimpleDraweeView authorTag;
    @BindView(R.id.toolBar)
    MyToolBar toolBar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Target file that ImagePicker writes the cropped cover into, set by chooseImage through
     * setCropSaveFile and read back in onActivityResult. It stays null while nobody is signed in,
     * because saveFileAssignment returns early without a user bean.
     */
    private File saveFile;
    /**
     * Path that is actually uploaded: it starts as saveFile's path and is switched to the
     * compressed copy when the crop is over the size limit.
     */
    private String picPath = "";
    /**
     * Request code for the image grid; onActivityResult acts only when the result carries this
     * code together with RESULT_OK. The code 101 is used separately for the edit-profile and login
     * screens.
     */
    private final int FROM_IMAGE_GRID_COVER = 102;


    /**
     * Opens the signed-in user's own page. Without a user bean, or for a user whose type is
     * "device" (compared case-insensitively), it returns without launching. No "intent_id" extra
     * is set, so initView falls back to the signed-in Uid and the page opens in self mode. The
     * target class is MhtUserHomeUpActivity when PlatformBean.isMht() is true, otherwise this
     * activity.
     */
    public static void startMyHomeActivity(Context context) {
        UserBean mUserBean= App.getInstance().getUserBean();
        if(mUserBean==null|| "device".equalsIgnoreCase(mUserBean.type)){
            return;
        }
        Intent intent = new Intent(context, PlatformBean.isMht() ? MhtUserHomeUpActivity.class : UserHomeActivity.class);
        Utils.startActivity(null, context, intent);
    }


    /**
     * Opens the page of userid. A null or empty id returns at once; an id equal to "0" still
     * builds the intent but never starts it.
     */
    public static void startActivity(Context context, String userid) {
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        Intent intent = new Intent(context, PlatformBean.isMht() ? MhtUserHomeUpActivity.class : UserHomeActivity.class);
        intent.putExtra("intent_id", userid);
        if (!"0".equals(userid))
            Utils.startActivity(null, context, intent);
    }

    /**
     * Same as startActivity but marks the launch with "intent_other" set to "im" and starts it for
     * a result; onViewClicked then answers the chat button by returning RESULT_OK to the caller
     * instead of opening another chat screen. Empty and "0" ids are filtered the same way.
     */
    public static void startActivityFromIm(Context context, String userid, int requestCode) {
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        Intent intent = new Intent(context, PlatformBean.isMht() ? MhtUserHomeUpActivity.class : UserHomeActivity.class);
        intent.putExtra("intent_id", userid);
        intent.putExtra("intent_other", "im");
        if (!"0".equals(userid)) {
            Utils.startActivityForResult(null, context, intent, requestCode);
        }
    }

    /**
     * Launch variant that also passes a type and sets "intent_goto" to true; these become mainType
     * and isFromProp, which only showMarkTitle reads. Here only the literal "0" id is filtered;
     * there is no empty check.
     */
    public static void startActivity(Context context, String userid, int type) {
        Intent intent = new Intent(context, PlatformBean.isMht() ? MhtUserHomeUpActivity.class : UserHomeActivity.class);
        intent.putExtra("intent_id", userid);
        intent.putExtra("intent_type", type);
        intent.putExtra("intent_goto", true);
        if (!"0".equals(userid)) {
            Utils.startActivity(null, context, intent);
        }
    }

    /**
     * Id of the profile being shown: the "intent_id" extra, or the signed-in Uid when that extra
     * is absent. It is sent to most requests and stays null if neither source exists.
     */
    private String currentUserID;
    /**
     * mainType and isFromProp come from "intent_type" and "intent_goto"; showMarkTitle acts only
     * when isFromProp is true and mainType is 1005.
     */
    private int mainType;
    private boolean isFromProp;

    /**
     * Profile parsed from the getuser response; null until the first successful reply, which is
     * why the chat button refetches it and the more-works and circle branches check it before use.
     */
    private OtherHeadInfoBean mOtherUserInfo;


    /**
     * URL or local file path last used for the avatar; passed on to UserBadgeActivity from the
     * badge row.
     */
    private String headPicUrl;


    /**
     * Signed-in user, read from App in initView and re-read lazily by several click handlers and
     * by followAndCancel, so a login after start is picked up without restarting the activity.
     */
    private UserBean mUserBean;
    /**
     * True when the signed-in Uid equals currentUserID; set in initView and again on ACTION_LOGIN.
     * It can only become true while a user bean is present.
     */
    private boolean mIsSelf;
    /**
     * True when the profile status is 1 or 2; responseFollow flips it after each successful add or
     * delete, and it decides whether the follow buttons start a follow or show the cancel dialog.
     */
    private boolean mIsFollowed;


    /**
     * Tab fragments created by initVpPager; the like and comment fragments are set to null when
     * another user's page is hidden, hence the null checks in onRefresh.
     */
    UserHomeCardFragment userHomeCardFragment;
    UserHomeDynamicFragment userHomeDynamicFragment;
    UserHomeLikeCardFragment userHomeLikeCardFragment;
    UserHomeCommentFragment userHomeCommentFragment;
    UserHomeTagcloudAdapter tagcloudAdapter;
    private UserHomeWorksAdapter userHomeWorksAdapter;

    /**
     * Sheet currently shown by showBottomSheet; closeBottomSheet dismisses it and drops the
     * reference, and a new one is built on each open.
     */
    private BaseBottomSheetDialog bottomSheet;
    /**
     * Whether the viewer has blocked this profile: set by getIsDeFriend and changed by addDeFriend
     * and delDeFriend; showBottomSheet reads it to choose the block or unblock label, color and
     * action.
     */
    private boolean isDeFriend;

    /**
     * Adapter from the last initVpPager call; getCurrentFragment and getClassName treat null as
     * meaning the pager is not built yet.
     */
    private VPAdapter vpAdapter;

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    /**
     * Builds the screen and starts all loading. The order matters: the intent extras set
     * currentUserID, the self check then sets mIsSelf, and only after that do updateAvatar,
     * updateCover, getHomePageConfig and requestData run, since each of them branches on mIsSelf.
     * mkStarsLogicCenter is created before getHomePageConfig and requestData because initVpPager
     * hands it to two fragments and getOwnStarsCount calls it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_home);
        ButterKnife.bind(this);
        mUserBean = App.getInstance().getUserBean();
        toolBar.setTextCenter("个人主页");
        toolBar.setCanHideTitle(true);
        // The listener does nothing, but setting it makes the log-off overlay clickable, so taps
        // on it are consumed instead of reaching the views underneath.
        fllogOff.setOnClickListener(v -> {
        });
        scaleRefreshView.setOnRefreshListener(this);
        ViewCompat.setBackground(appbarLayout, getResources().getDrawable(R.drawable.transparent_bg));

        // The pager's CoordinatorLayout behavior is cast to ScaleBottomBehavior and handed to
        // scaleayout together with the cover image, its 390dp base height, the cover overlay and
        // the refresh view; the layout must give viewPager a ScaleBottomBehavior or the cast
        // throws.
        ScaleBottomBehavior scaleBottomBehavior = (ScaleBottomBehavior) ((CoordinatorLayout.LayoutParams) viewPager
                .getLayoutParams()).getBehavior();
        scaleayout.setBgImage(ivAvatarBg, PhoneHelper.getInstance().dp2Px(390f), ivAvatarBgCover);
        scaleayout.setmInnerScrollBehavior(scaleBottomBehavior);
        scaleayout.setScaleRefreshView(scaleRefreshView);
        Intent intent = getIntent();
        // An explicit "intent_id" wins; without it the page shows the signed-in user. With
        // neither, currentUserID stays null, the self check below fails, and the page is treated
        // as someone else's.
        if (intent.hasExtra("intent_id")) {
            currentUserID = intent.getStringExtra("intent_id");
        } else if (mUserBean != null) {
            currentUserID = mUserBean.Uid;
        }
        if (intent.hasExtra("intent_type")) {
            mainType = intent.getIntExtra("intent_type", 0);
        }
        if (intent.hasExtra("intent_goto")) {
            isFromProp = intent.getBooleanExtra("intent_goto", false);
        }
        // fromPage is "im" only for launches through startActivityFromIm; it changes what the chat
        // button does.
        fromPage = intent.getStringExtra("intent_other");
        toolBar.iv_right.setImageResource(R.mipmap.icon_more_b);
        toolBar.iv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet();
            }
        });

        // Toolbar follow toggle: sends the viewer to login when nobody is signed in, shows the
        // cancel-follow confirmation when already following, and otherwise sends an add request
        // for currentUserID.
        toolBar.iv_right3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserBean == null) {
                    mUserBean = App.getInstance().getUserBean();
                }
                if (mUserBean == null) {
                    LoginAccountActivity.startActivity(context, "");
                } else if (mIsFollowed) {
                    cancelFollow();
                } else {
                    followAndCancel("add", currentUserID);
                }
            }
        });
        toolBar.iv_right2.setImageResource(R.mipmap.icon_zhuye_xhdmh_white);
        // Acts only in self mode; for other users this icon is also hidden by the split below.
        toolBar.iv_right2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsSelf) {
                    FavoriteComicsActivity.startActivity(context);
                }
            }
        });
        // Edit-profile shortcut: it does nothing when no user is signed in, logs the click only
        // for the owner, and uses the same 101 request code as the name and signature taps.
        ivGoEditUser.setOnClickListener(v -> {
            if (mUserBean == null) {
                mUserBean = App.getInstance().getUserBean();
            }
            if (mUserBean == null) {
                return;
            }
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("编辑资料", null, null, v);
            }
            EditUserDataActivity.startActivity(context, mUserBean, false, 101);

        });

        // Splits the toolbar and header buttons between owner and visitor. The same split is
        // repeated on ACTION_LOGIN, and the collapse listeners in initStatusBar re-apply the
        // right-side icons from mIsSelf on every app bar state change.
        if (mUserBean != null && mUserBean.Uid.equals(currentUserID)) {
            // 自己
            toolBar.iv_right3.setVisibility(View.GONE);
            ivChatBtn.setVisibility(View.GONE);
            toolBar.iv_right2.setVisibility(View.VISIBLE);
            ivGoEditUser.setVisibility(View.VISIBLE);
            mIsSelf = true;
            ivTagEdit.setVisibility(View.VISIBLE);
            toolBar.iv_right.setVisibility(View.GONE);
        } else {
            // 别人
            toolBar.iv_right3.setVisibility(View.VISIBLE);
            ivChatBtn.setVisibility(View.VISIBLE);
            toolBar.iv_right2.setVisibility(View.GONE);
            ivGoEditUser.setVisibility(View.GONE);
            mIsSelf = false;
            ivTagEdit.setVisibility(View.INVISIBLE);
            toolBar.iv_right.setVisibility(View.VISIBLE);
        }
        initStatusBar();
        // Tags are laid out in one horizontal row; getUserTags later caps this list's width on the
        // owner's page.
        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTagCloud.setLayoutManager(layoutManager);
        tagcloudAdapter = new UserHomeTagcloudAdapter(recyclerViewTagCloud);
        recyclerViewTagCloud.setAdapter(tagcloudAdapter);

        // Only the owner gets the floating CircleMenuView with picture and article shortcuts; the
        // same menu is later passed into each tab fragment by initVpPager. The favorite row is
        // hidden in both branches.
        if (mIsSelf) {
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
            rlFavorite.setVisibility(View.GONE);
        } else {
            rlFavorite.setVisibility(View.GONE);
        }

        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(UserHomeActivity.this);
            }
        });
        // Avatar and cover are drawn straight away from a local file or a URL built from the id,
        // without waiting for the profile reply.
        updateAvatar();

        updateCover();
        mkStarsLogicCenter = new CommunityLogicCenter(context);

        // getHomePageConfig builds the tab pager at once for the owner, or after a config request
        // for other users.
        getHomePageConfig();

        requestData();
        // Loads whether the viewer has blocked this user so the bottom sheet shows the right
        // action; it returns at once when nobody is signed in.
        getIsDeFriend(currentUserID);
        // The works list scrolls horizontally; setOtherUserInfo fills it with at most ten items.
        userHomeWorksAdapter = new UserHomeWorksAdapter(recyclerViewWork);
        recyclerViewWork.setLayoutManager(new LinearLayoutManagerFix(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewWork.setAdapter(userHomeWorksAdapter);
    }


    /**
     * Makes room for the status bar and wires how the header reacts to collapsing. When
     * Utils.isMaxLOLLIPOP() is true, the status bar height is added as top padding or margin and
     * to the fixed heights of toolbar, llHeader and toolBar. For example, with a 72px status bar
     * at 3x density, toolbar becomes 192 + 72 = 264px while llHeader and toolBar become 132 + 72 =
     * 204px.
     */
    private void initStatusBar() {
        int statusHeight = getStatusBarHeight();//状态栏高度
        int toolBarHeight = PhoneHelper.getInstance().dp2Px(44);//标题栏高度
        int barH = PhoneHelper.getInstance().dp2Px(64);
        if (Utils.isMaxLOLLIPOP()) {
            ViewGroup.LayoutParams p2 = toolbar.getLayoutParams();
            toolbar.setPadding(0, statusHeight, 0, 0);
            p2.height = barH + statusHeight;
            toolbar.setLayoutParams(p2);

            scaleRefreshView.setTopShow(statusHeight);

            llHeader.setPadding(0, statusHeight, 0, 0);
            ViewGroup.LayoutParams layoutParams = llHeader.getLayoutParams();
            layoutParams.height = toolBarHeight + statusHeight;
            llHeader.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = toolBar.getLayoutParams();
            toolBar.setPadding(0, statusHeight, 0, 0);
            layoutParams2.height = toolBarHeight + statusHeight;
            toolBar.setLayoutParams(layoutParams2);

            // backBtn and the header content are pushed down by a top margin equal to the status
            // bar height instead of padding.
            FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) backBtn.getLayoutParams();
            lp3.setMargins(0, statusHeight, 0, 0);

            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) rlHeaderContent.getLayoutParams();
            layoutParams4.setMargins(0, statusHeight, 0, 0);
            rlHeaderContent.setLayoutParams(layoutParams4);
        }

        // The three theme branches differ in scrim color and back icon; all three listeners keep
        // the toolbar background transparent and swap the headers: the collapsed state shows the
        // compact llHeader and hides rlHeaderContent, and any other state does the reverse.
        // Outside the collapsed state the follow icon iv_right3 becomes INVISIBLE for visitors, so
        // it keeps its space, while the owner gets GONE.
        if (PlatformBean.isIym()){
            //标题栏背景透明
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
            // The content scrim is set to a transparent color here, so no scrim color is drawn
            // over the collapsed header; the white-theme branch below uses themeWhite instead.
            collapsingToolbarLayout.setContentScrimResource(R.color.colorTransparent);
        }else if(PlatformBean.isWhiteApp()){
            //白色主题App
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
        }else {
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
     * Receives app-wide EventBus intents on the main thread. Intents without an action are
     * ignored, and actions not listed in the switch pass through untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String actionId = intent.getAction();
        if (actionId == null) return;
        switch (actionId) {
            case "ACTION_EDT_USER_INFO":
                // A profile edit reloads the header data only on the owner's page; visitors' pages
                // ignore this event.
                if (mIsSelf) {
                    requestData();
                }
                break;
            // ACTION_CHANGE_COVER is also posted by upLoadCover in this same activity, so a
            // successful upload leads to updateCover running once more here.
            case "ACTION_CHANGE_AVATAR":
                updateAvatar();
                break;
            case "ACTION_CHANGE_COVER":
                updateCover();
                break;
            // After a login the viewer may now be the shown user, so the owner/visitor split is
            // recomputed and all data reloaded. Both follow buttons are hidden first;
            // setOtherUserInfo shows the right one again when getuser answers for another user.
            // The owner's edit icons follow llHeader's visibility, which the collapse listener
            // makes visible only in the collapsed state.
            case "ACTION_LOGIN":
                mUserBean = App.getInstance().getUserBean();
                flFollowBtn.setVisibility(View.GONE);
                flFollowEdBtn.setVisibility(View.GONE);

                if (mUserBean != null && mUserBean.Uid.equals(currentUserID)) {
                    // 自己
                    toolBar.iv_right2.setVisibility(llHeader.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                    ivGoEditUser.setVisibility(llHeader.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                    ivChatBtn.setVisibility(View.GONE);
                    toolBar.iv_right3.setVisibility(View.GONE);
                    mIsSelf = true;
                    ivTagEdit.setVisibility(View.VISIBLE);
                    toolBar.iv_right.setVisibility(View.GONE);
                } else {
                    // 别人
                    toolBar.iv_right2.setVisibility(View.GONE);
                    ivGoEditUser.setVisibility(View.GONE);
                    ivChatBtn.setVisibility(View.VISIBLE);
                    toolBar.iv_right3.setVisibility(llHeader.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                    mIsSelf = false;
                    ivTagEdit.setVisibility(View.INVISIBLE);
                    toolBar.iv_right.setVisibility(View.VISIBLE);
                }
                updateAvatar();

                updateCover();
                // getHomePageConfig rebuilds the tab pager here; initVpPager removes the old page
                // listener before adding the new one.
                getHomePageConfig();

                requestData();
                getIsDeFriend(currentUserID);
                break;
        }
    }

    /**
     * Draws the cover into ivAvatarBg at screen width by 390dp. For the owner it first stores the
     * per-user key in Constants.SAVE_NATIVE_COVERPIC, the same key form upLoadCover writes under,
     * then prefers the locally saved upload while that file still exists and falls back to the
     * remote URL if the local load fails. Visitors always get the URL from Utils.replaceCoverUrl.
     */
    private void updateCover() {
        if (mIsSelf) {
            Constants.SAVE_NATIVE_COVERPIC = "SAVE_NATIVE_COVERPIC_" + currentUserID;
            String coverPicUrl = SetConfigBean.getNativeCoverPic(context);
            if (!TextUtils.isEmpty(coverPicUrl) && new File(coverPicUrl.replace("file://", "")).exists()) {
                Utils.setDraweeImage(ivAvatarBg, coverPicUrl, AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390f), new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int w, int h, boolean isSuccess) {
                        if (!isSuccess)
                            Utils.setDraweeImage(ivAvatarBg, Utils.replaceCoverUrl(currentUserID), AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390f), true);
                    }
                }, true);
            } else {
                Utils.setDraweeImage(ivAvatarBg, Utils.replaceCoverUrl(currentUserID), AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390f), true);
            }
        } else {
            Utils.setDraweeImage(ivAvatarBg, Utils.replaceCoverUrl(currentUserID), AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390f), true);
        }
    }

    /**
     * Sets both the large avatar and the small header avatar from one source at 200dp square and
     * remembers that source in headPicUrl. The owner's locally saved avatar, looked up under the
     * key SAVE_NATIVE_HEADPIC_ plus the id, is used while its file exists; otherwise, and always
     * for visitors, the URL from Utils.replaceMyHeaderUrl is used. Unlike updateCover there is no
     * fallback if the local file fails to load.
     */
    private void updateAvatar() {
        int imgSize = PhoneHelper.getInstance().dp2Px(200);
        if (mIsSelf) {
            Constants.SAVE_NATIVE_HEADPIC = "SAVE_NATIVE_HEADPIC_" + currentUserID;
            String avatarPicUrl = SetConfigBean.getNativeHeadPic(context);
            if (!TextUtils.isEmpty(avatarPicUrl) && new File(avatarPicUrl.replace("file://", "")).exists()) {
                headPicUrl = avatarPicUrl;
                Utils.setDraweeImage(ivAvatar, avatarPicUrl, imgSize, imgSize, true);
                Utils.setDraweeImage(ivHeaderUserAvatar, avatarPicUrl, imgSize, imgSize, true);
            } else {
                headPicUrl = Utils.replaceMyHeaderUrl(currentUserID);
                Utils.setDraweeImage(ivAvatar, headPicUrl, imgSize, imgSize, true);
                Utils.setDraweeImage(ivHeaderUserAvatar, headPicUrl, imgSize, imgSize, true);
            }
        } else {
            headPicUrl = Utils.replaceMyHeaderUrl(currentUserID);
            Utils.setDraweeImage(ivAvatar, headPicUrl, imgSize, imgSize, true);
            Utils.setDraweeImage(ivHeaderUserAvatar, headPicUrl, imgSize, imgSize, true);
        }
    }


    /**
     * Starts five loaders with no ordering between them; each callback updates only its own views.
     * It runs at start, on pull-to-refresh, after a profile edit on the owner's page and after
     * login.
     */
    private void requestData() {
        getOwnStarsCount();
        getUserInfo();
        getUserTags();
        getUserWearBadgesInfo();
        getRankInfo();
    }

    /**
     * Created in initView; shared with the card and dynamic fragments through initVpPager and used
     * here for the star count.
     */
    private CommunityLogicCenter mkStarsLogicCenter;
    /**
     * Built on the first getOwnStarsCount call and reused afterwards, so its isSelf value (1 for
     * the owner, 2 otherwise) is fixed by the mIsSelf value at that first call.
     */
    private GetCircleCountRequest starsCountRequest;

    /**
     * Loads the count shown in tvStarNumber. The user id sent is empty for the owner and
     * currentUserID otherwise. A success is dropped when the activity is gone or finishing, and
     * the text update is posted through runOnUiThread so it lands on the main thread whatever
     * thread the callback uses. Failures leave the previous number in place.
     */
    private void getOwnStarsCount() {
        String userid = mIsSelf ? "" : currentUserID;
        if (starsCountRequest == null) {
            starsCountRequest = new GetCircleCountRequest();
            if (mIsSelf) {
                starsCountRequest.setIsSelf(1);
            } else {
                starsCountRequest.setIsSelf(2);
                userid = currentUserID;
            }
        }
        mkStarsLogicCenter.getStarsCount(starsCountRequest, userid, new CommunityCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (context == null)
                    return;
                if (context.isFinishing())
                    return;
                // The result object is cast to an int and formatted by
                // Utils.getStringByLongNumber.
                final int count = (int) object;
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
     * Completion flags for the profile and tag requests; each is set whether its request succeeds
     * or fails, and setUserAggregationInfo writes nothing until both are true. They are never
     * reset, so after the first round every later callback rewrites the line on its own.
     */
    private boolean isGetUserInfo;
    private boolean isGetUserTags;

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Loads the profile header data. There are three parameter sets: the owner sends only its
        // own type, openid and myuid without userid; a signed-out viewer sends just userid; a
        // signed-in visitor sends both. The owner branch reads mUserBean without a null check,
        // which holds because mIsSelf is only set true while a user bean exists.
        CanOkHttp okhttp = CanOkHttp.getInstance();
        okhttp.url(Utils.getInterfaceApi("getuser"));
        if (mIsSelf) {
            okhttp.add("type", mUserBean.type)
                    .add("openid", mUserBean.openid)
                    .add("myuid", Utils.getUserId(mUserBean));
        } else {
            if (mUserBean == null) {
                mUserBean = App.getInstance().getUserBean();
            }
            if (mUserBean == null) {
                okhttp.add("userid", currentUserID);
            } else {
                okhttp.add("type", mUserBean.type)
                        .add("openid", mUserBean.openid)
                        .add("myuid", Utils.getUserId(mUserBean));
                okhttp.add("userid", currentUserID);
            }
        }


        okhttp.setTag(context).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // The progress dialog may have been opened by the chat button and the refresh
                // spinner by onRefresh; both are closed on success and on failure alike.
                cancelProgressDialog();
                scaleRefreshView.onComplete();
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        // Parse and display errors are caught, so a malformed payload leaves the
                        // previous profile on screen and the aggregation line still completes.
                        mOtherUserInfo = JSON.parseObject(resultBean.data, OtherHeadInfoBean.class);
                        setOtherUserInfo();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                isGetUserInfo = true;
                setUserAggregationInfo();
            }

            @Override
            public void onFailure(int httpCode, int errorno, String baseMsg) {
                super.onFailure(httpCode, errorno, baseMsg);
                if (context == null || context.isFinishing()) {
                    return;
                }
                cancelProgressDialog();
                scaleRefreshView.onComplete();
                PhoneHelper.getInstance().show(R.string.msg_network_error);
                isGetUserInfo = true;
                setUserAggregationInfo();
            }
        });
    }

    /**
     * Latest tag list; setUserAggregationInfo also reads it and shows at most its first three
     * titles.
     */
    private List<UserTagBean> mTagBeans;

    /**
     * 获取用户标签
     */
    private void getUserTags() {
        // Loads the profile's tags into the horizontal tag cloud. Without a currentUserID no
        // request is made, but the tag flag is still set so the aggregation line is not held back.
        // On an empty list or a failure a visitor's tag row is hidden entirely, while the owner
        // sees the empty hint instead of the list.
        if (!TextUtils.isEmpty(currentUserID)) {
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("tagsInfo"))
                    .add("userid", currentUserID)
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    mTagBeans = JSON.parseArray(resultBean.data, UserTagBean.class);
                                    if (mTagBeans != null && !mTagBeans.isEmpty()) {
                                        // The width is reset to wrap_content before the new items
                                        // are set, undoing any 294dp cap from an earlier load so
                                        // the cap below is measured against the new content.
                                        recyclerViewTagCloud.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        recyclerViewTagCloud.setVisibility(View.VISIBLE);
                                        tagcloudAdapter.setList(mTagBeans);
                                        tagCloudEmpty.setVisibility(View.GONE);

                                        if (mIsSelf) {
                                            // On the owner's page the list is capped at 294dp
                                            // after layout; the one-shot listener removes itself
                                            // first so it runs once per load. Example: a measured
                                            // width of 320dp is cut to 294dp and llTags is laid
                                            // out again, while 250dp is left as it is.
                                            recyclerViewTagCloud.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                @Override
                                                public void onGlobalLayout() {
                                                    recyclerViewTagCloud.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                    if (recyclerViewTagCloud.getWidth() > PhoneHelper.getInstance().dp2Px(294)) {
                                                        recyclerViewTagCloud.getLayoutParams().width = PhoneHelper.getInstance().dp2Px(294);
                                                        llTags.requestLayout();
                                                    }
                                                }
                                            });
                                        }

                                    } else {
                                        if (!mIsSelf)
                                            rlTags.setVisibility(View.GONE);
                                        else {
                                            recyclerViewTagCloud.setVisibility(View.GONE);
                                            tagCloudEmpty.setVisibility(View.VISIBLE);

                                        }
                                    }

                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                            isGetUserTags = true;
                            setUserAggregationInfo();
                        }

                        @Override
                        public void onFailure(int httpCode, int errorno, String baseMsg) {
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            if (!mIsSelf)
                                rlTags.setVisibility(View.GONE);
                            else {
                                recyclerViewTagCloud.setVisibility(View.GONE);
                                tagCloudEmpty.setVisibility(View.VISIBLE);
                            }
                            isGetUserTags = true;
                            setUserAggregationInfo();
                        }
                    });
        } else {
            isGetUserTags = true;
            setUserAggregationInfo();
        }


    }


    /**
     * Copies mOtherUserInfo into the header views and returns at once while it is null. For a
     * visitor, islogoff == 1 shows the log-off overlay and isclose == 1 shows a toast and finishes
     * the activity before anything else is drawn. Otherwise it requests the avatar pendant and
     * sets the name, signature, counts, gender, follow state, VIP flag, level or role mark, and
     * the related works row.
     */
    private void setOtherUserInfo() {
        if (mOtherUserInfo == null) {
            return;
        }
        if (!mIsSelf && mOtherUserInfo.islogoff == 1)
            fllogOff.setVisibility(View.VISIBLE);
        else
            fllogOff.setVisibility(View.GONE);
        if (!mIsSelf && mOtherUserInfo.isclose == 1) {//是否关闭个人主页(0 正常 1 关闭)
            PhoneHelper.getInstance().show(R.string.user_block_userhome_toast);
            Utils.finish(this);
            return;
        }
        getUserAvatarShadow();
        tvUserName.setText(mOtherUserInfo.Uname);
        tvHeaderUserName.setText(mOtherUserInfo.Uname);
        toolBar.setTextCenter(mOtherUserInfo.Uname);

        String signature = "";
        // The signature prefers the first role entry's apply_description and falls back to Usign
        // when that text is empty or the role list is empty.
        if (CommunityUtils.isNotEmpty(mOtherUserInfo.userLevelInfo)) {
            OtherHeadInfoBean.UserRoleInfo bean = mOtherUserInfo.userLevelInfo.get(0);
            if (bean != null) {
                signature = bean.apply_description;
            }
        }
        if (TextUtils.isEmpty(signature)) {
            signature = mOtherUserInfo.Usign;
        }
        tvSignature.setText(signature);
        tvFans.setText(String.valueOf(mOtherUserInfo.Cfans));
        tvFollow.setText(String.valueOf(mOtherUserInfo.Cfocus));
        tvBook.setText(String.valueOf(mOtherUserInfo.booknum));
        // Any Usex value other than 1 gets the girl icon.
        if (1 == mOtherUserInfo.Usex) {
            ivUserGender.setImageResource(R.mipmap.ico_mine_boy);
        } else {
            ivUserGender.setImageResource(R.mipmap.ico_mine_girl);
        }
        // Status 1 and 2 both count as followed for mIsFollowed and the buttons; a status other
        // than 0, 1 or 2 leaves mIsFollowed and the buttons as they were. The toolbar icon changes
        // in every listed case, while the header buttons change only for visitors.
        if (1 == mOtherUserInfo.status) {//是否关注(0 未关注 1 已关注 2 被关注)
            mIsFollowed = true;
            if (!mIsSelf) {
                flFollowBtn.setVisibility(View.GONE);
                flFollowEdBtn.setVisibility(View.VISIBLE);
            }
            toolBar.iv_right3.setImageResource(R.mipmap.icon_yiguanzhu_white24);
        } else if (2 == mOtherUserInfo.status) {//是否关注(0 未关注 1 已关注 2 被关注)
            mIsFollowed = true;
            if (!mIsSelf) {
                flFollowBtn.setVisibility(View.GONE);
                flFollowEdBtn.setVisibility(View.VISIBLE);
            }
            toolBar.iv_right3.setImageResource(R.mipmap.icon_yiguanzhu_white24);
        } else if (0 == mOtherUserInfo.status) {//是否关注(0 未关注 1 已关注 2 被关注)
            mIsFollowed = false;
            if (!mIsSelf) {
                flFollowBtn.setVisibility(View.VISIBLE);
                flFollowEdBtn.setVisibility(View.GONE);
            }
            toolBar.iv_right3.setImageResource(R.mipmap.icon_guanzhu_white24);
        }

        // The owner's VIP flag comes from the signed-in bean's is_card_vip; visitors' flags come
        // from Utils.isVip on the profile's isvip. getUserAvatarShadow may hide this flag again
        // when it shows a pendant.
        if (mIsSelf)
            ivVipFlag.setVisibility(mUserBean != null && mUserBean.is_card_vip == 1 ? View.VISIBLE : View.INVISIBLE);
        else
            ivVipFlag.setVisibility(Utils.isVip(mOtherUserInfo.isvip) ? View.VISIBLE : View.INVISIBLE);
        tvLevel.setText(mOtherUserInfo.Ulevel + "");
        // The name row and signature become visible only once a profile has been applied.
        llName.setVisibility(View.VISIBLE);
        tvSignature.setVisibility(View.VISIBLE);


        // Searches userLevelInfo for the first entry with a non-empty url. When one is found, a
        // 48x20dp mark image replaces the numeric level, and the level comes back if the image
        // fails to load; the works row is also built only in this case. Without such an entry the
        // level text is shown and the works views keep their previous state.
        String being_coloring_mark_url = "";
        OtherHeadInfoBean.UserRoleInfo userRoleInfo;
        if (mOtherUserInfo != null && !CommunityUtils.isEmpty(mOtherUserInfo.userLevelInfo)) {

            for (int i = 0; i < mOtherUserInfo.userLevelInfo.size(); i++) {
                userRoleInfo = mOtherUserInfo.userLevelInfo.get(i);
                being_coloring_mark_url = userRoleInfo.url;
                if (!TextUtils.isEmpty(being_coloring_mark_url)) {
                    break;
                }
            }

            if (TextUtils.isEmpty(being_coloring_mark_url)) {
                authorTag.setVisibility(View.GONE);
                tvLevel.setVisibility(View.VISIBLE);
            } else {
                tvLevel.setVisibility(View.GONE);
                authorTag.setVisibility(View.VISIBLE);
                int w = PhoneHelper.getInstance().dp2Px(48);
                int h = PhoneHelper.getInstance().dp2Px(20);
                Utils.setDraweeImage(authorTag, being_coloring_mark_url, w, h, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int w, int h, boolean isSuccess) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (!isSuccess) {
                            authorTag.setVisibility(View.GONE);
                            tvLevel.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Related animations come first, each turned into a RelatedComicBean flagged
                // isVideo and given its cover_3_4 image; related comics are appended after them.
                // llWorks itself is hidden, and the title, list frame and spacer carry the row.
                List<RelatedComicBean> works = new ArrayList<>();
                if (!Utils.isEmpty(mOtherUserInfo.related_animations)) {
                    for (VCRelatedBean v :
                            mOtherUserInfo.related_animations) {
                        RelatedComicBean rc = new RelatedComicBean();
                        rc.isVideo = true;
                        rc.cartoon_id = v.anim_id;
                        rc.cartoon_name = v.anim_name;
                        rc.cartoon_newid = v.anim_newid;
                        rc.last_chapter_name = v.last_chapter_name;
                        rc.cover = v.anim_cover_image.cover_3_4;
                        works.add(rc);
                    }
                }
                if (!Utils.isEmpty(mOtherUserInfo.related_comic)) {
                    works.addAll(mOtherUserInfo.related_comic);
                }
                llWorks.setVisibility(View.GONE);

                // At most ten works are shown, and the more link appears from ten upward. Example:
                // 12 items shows the first 10 with the link visible; exactly 10 shows all with the
                // link visible; 7 shows all with the link invisible but still taking its space.
                if (works.size() != 0) {
                    llWorksTitle.setVisibility(View.VISIBLE);
                    flWorks.setVisibility(View.VISIBLE);
                    llWorksSpace.setVisibility(View.VISIBLE);
                    tvMoreWorks.setVisibility(works.size() >= 10 ? View.VISIBLE : View.INVISIBLE);
                    if (works.size() > 10) {
                        userHomeWorksAdapter.setList(works.subList(0, 10));
                    } else {
                        userHomeWorksAdapter.setList(works);
                    }

                } else {
                    llWorksTitle.setVisibility(View.GONE);
                    flWorks.setVisibility(View.GONE);
                    llWorksSpace.setVisibility(View.GONE);
                    tvMoreWorks.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            authorTag.setVisibility(View.GONE);
            tvLevel.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Pull-to-refresh handler. It sets the cover back to its 390dp base height, reloads the header
     * through requestData and asks each existing tab fragment to refresh; fragments that were not
     * created, such as like and comment on a hidden page, are skipped. The spinner is stopped
     * later by getUserInfo's callback.
     */
    @Override
    public void onRefresh() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivAvatarBg.getLayoutParams();
        layoutParams.height = PhoneHelper.getInstance().dp2Px(390f);
        ivAvatarBg.setLayoutParams(layoutParams);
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
     * Shows a confirmation; only the positive button sends the delete request, and the negative
     * button just closes the dialog.
     */
    private void cancelFollow() {
        new com.raldazo.icartoon.view.dialog.CustomDialog.Builder(this).setMessage(getString(R.string.cancel_follow)).setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
            @Override
            public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkboxResult) {
                followAndCancel("del", currentUserID);
            }
        }).setNegativeButton(R.string.opr_cancel, true, null).show();
    }

    /**
     * One ButterKnife handler for all header taps, dispatched by view id after Utils.noMultiClick
     * is applied to the tapped view. Owner-only actions (edit profile, tags, level, cover) do
     * nothing on another user's page.
     */
    @OnClick({R.id.iv_avatar, R.id.ll_name, R.id.tv_signature,
            R.id.fl_follow_btn, R.id.fl_followed_btn, R.id.iv_go_chat,
            R.id.ll_follow, R.id.ll_fans, R.id.ll_circle,
            R.id.ll_book,
            R.id.ll_tags,
            R.id.tv_more_works,
            R.id.tv_level, R.id.item1, R.id.item2, R.id.item3, R.id.item4,
            R.id.rl_favorite, R.id.rl_badges,
            R.id.iv_avatar_bg, R.id.iv_avatar_bg_space})
    public void onViewClicked(View v) {
        Utils.noMultiClick(v);
        int vId = v.getId();
        // Opens the large avatar screen with the big-image URL for currentUserID and passes
        // mIsSelf along.
        if (vId == R.id.iv_avatar) {
            UserAvatarEdtActivity.startActivity(context, Utils.replaceBigHeaderUrl(currentUserID), mIsSelf);
        } else if (vId == R.id.ll_name || vId == R.id.tv_signature) {
            if (mUserBean == null) {
                mUserBean = App.getInstance().getUserBean();
            }
            if (mUserBean == null) {
                return;
            }
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("编辑资料", null, null, v);
                EditUserDataActivity.startActivity(context, mUserBean, false, 101);
            }
        } else if (vId == R.id.fl_follow_btn) {
            // Both follow buttons share one flow: re-read the user bean, send the viewer to login
            // if it is still null, show the cancel dialog when already following, otherwise send
            // an add request. Which button is visible is set by setOtherUserInfo and
            // responseFollow.
            if (mUserBean == null) {
                mUserBean = App.getInstance().getUserBean();
            }

            if (mUserBean == null) {
                LoginAccountActivity.startActivity(this, "");
                return;
            }

            if (mIsFollowed) {
                cancelFollow();
                return;
            }

            followAndCancel("add", currentUserID);

        } else if (vId == R.id.fl_followed_btn) {
            if (mUserBean == null) {
                mUserBean = App.getInstance().getUserBean();
            }

            if (mUserBean == null) {
                LoginAccountActivity.startActivity(this, "");
                return;
            }

            if (mIsFollowed) {
                cancelFollow();
                return;
            }

            followAndCancel("add", currentUserID);

        } else if (vId == R.id.iv_go_chat) {
            // Chat steps in order: when opened from the chat screen it returns RESULT_OK and
            // closes; a missing or "device" user goes to login; missing profile data is refetched
            // behind a progress dialog and the tap ends there, so the user taps again; guest
            // accounts get a toast; only then is the blacklist state checked, which opens the chat
            // when the other user is not blocked.
            if ("im".equals(fromPage)) {
                setResult(Activity.RESULT_OK);
                finishSwipe();
                return;
            }
            if (mUserBean == null || "device".equalsIgnoreCase(mUserBean.type)) {
                LoginAccountUpActivity.startActivity(null, context, 101);
                return;
            }
            if (mOtherUserInfo == null) {
                showProgressDialog("");
                getUserInfo();
                return;
            }
            if (mOtherUserInfo != null && mOtherUserInfo.isguest == 1) {
                // 游客账号
                PhoneHelper.getInstance().show(R.string.im_tips_to_guest);
                return;
            }
            // 若对方在自己黑名单中,则不能发送消息
            getUserBlackState(v);

        } else if (vId == R.id.ll_follow) {
            if (mIsSelf)
                UMengHelper.getInstance().onEventMyPageClick("个人主页关注", null, null, v);
            if (mIsSelf) {
                MyContactsActivity.startActivity(context, 1, true);
            } else {
                OtherContactsActivity.startActivity(context, currentUserID, 0);
            }
        } else if (vId == R.id.ll_fans) {
            if (mIsSelf)
                UMengHelper.getInstance().onEventMyPageClick("个人主页粉丝", null, null, v);
            if (mIsSelf) {
                MyContactsActivity.startActivity(context, 2, true);
            } else {
                OtherContactsActivity.startActivity(context, currentUserID, 1);
            }
        } else if (vId == R.id.ll_circle) {
            // The owner's follow, fan and circle taps are logged through UMengHelper and open the
            // owner's own lists; visitors open lists for currentUserID with a 0 or 1 argument for
            // follows or fans.
            if (mIsSelf)
                UMengHelper.getInstance().onEventMyPageClick("个人主页圈子", null, null, v);
            if (mIsSelf) {
                CircleMeFollowActivity.startActivity(context, true);
            } else {
                // The circle list of another user gets the display name once the profile has
                // loaded, or an empty string before that.
                String name = "";
                if (mOtherUserInfo != null) {
                    name = mOtherUserInfo.Uname;
                }
                CircleUserFollowActivity.startActivity(context, currentUserID, name);
            }
        } else if (vId == R.id.ll_book) {
            if (mIsSelf)
                UMengHelper.getInstance().onEventMyPageClick("书单", null, null, v);
            OtherBookActivity.startActivity(this, currentUserID);
        } else if (vId == R.id.ll_tags) {
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("修改标签", null, null, v);
                MyTagsActivity.startActivity(context);
            }

        } else if (vId == R.id.tv_more_works) {
            if (mOtherUserInfo != null) {
                AuthorRelativeComicsActivity.startActivity(context, mOtherUserInfo);
            }

        } else if (vId == R.id.tv_level) {
            if (mIsSelf) {
                UMengHelper.getInstance().onEventMyPageClick("等级", null, null, v);
                if (mUserBean == null) {
                    mUserBean = App.getInstance().getUserBean();
                }
                if (mUserBean == null) {
                    LoginAccountUpActivity.startActivity(v, context, 101);
                } else {
                    UserGradeUpActivity.startActvity(context, mUserBean);
                }
            }
        } else if (vId == R.id.rl_badges) {
            // The name is read from the name view, so it reflects whatever the header currently
            // shows; a signed-out viewer is sent to login instead of the badge screen.
            String userName = null;
            try {
                userName = tvUserName.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mUserBean == null) {
                LoginAccountUpActivity.startActivity(v, context, 101);
            } else {
                UserBadgeActivity.startActivity(context,currentUserID, userName, headPicUrl,mUserBean);
            }

        } else if (vId == R.id.iv_avatar_bg || vId == R.id.iv_avatar_bg_space) {
            // Only the owner can change the cover; the call goes through the generated permission
            // check, which runs chooseImage once storage permission is granted.
            if (mIsSelf) {
                UserHomeActivityPermissionsDispatcher.chooseImageWithPermissionCheck(this);
            }


        } else if (vId == R.id.rl_favorite) {
            if (mIsSelf)
                FavoriteComicsActivity.startActivity(context);
        }
    }


    /**
     * Builds the tab pager. With isHomeVisible true it has four tabs in the order card, comment,
     * like, dynamic; with false only card and dynamic, and the like and comment fragments are set
     * to null. Each fragment gets the floating menu. The offscreen limit equals the tab count, so
     * every page stays created once loaded. A new VPAdapter replaces any earlier one, so a repeat
     * call after login rebuilds all tabs.
     */
    public void initVpPager(boolean isHomeVisible) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }

        if (isHomeVisible) {
            userHomeCardFragment = UserHomeCardFragment.newInstance(mkStarsLogicCenter, mIsSelf, mUserBean, currentUserID);
            userHomeCardFragment.setMenu(menu);
            userHomeDynamicFragment = UserHomeDynamicFragment.newInstance(mkStarsLogicCenter, mIsSelf, mUserBean, currentUserID);
            userHomeDynamicFragment.setMenu(menu);
            userHomeLikeCardFragment = UserHomeLikeCardFragment.newInstance(mIsSelf, mUserBean, currentUserID);
            userHomeLikeCardFragment.setMenu(menu);
            userHomeCommentFragment = UserHomeCommentFragment.newInstance(mIsSelf, mUserBean, currentUserID);
            userHomeCommentFragment.setMenu(menu);
            List<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(userHomeCardFragment);
            fragmentList.add(userHomeCommentFragment);
            fragmentList.add(userHomeLikeCardFragment);
            fragmentList.add(userHomeDynamicFragment);
            String[] titles = {
                    getString(R.string.user_home_card_title)
                    , getString(R.string.user_home_comment_title)
                    , getString(R.string.user_home_like_card_title)
                    , getString(R.string.user_home_dynamic_title)
            };
            vpAdapter = new VPAdapter(getSupportFragmentManager());
            vpAdapter.addFragment(userHomeCardFragment, titles[0]);
            vpAdapter.addFragment(userHomeCommentFragment, titles[1]);
            vpAdapter.addFragment(userHomeLikeCardFragment, titles[2]);
            vpAdapter.addFragment(userHomeDynamicFragment, titles[3]);
            viewPager.setAdapter(vpAdapter);
            viewPager.setOffscreenPageLimit(4);

            // Both layouts use fixed 60dp tabs, bold text for the selected tab and a transparent
            // indicator; colors and text sizes go into setTabs before create() builds the strip.
            tabPagerView.setTabMode(0);
            tabPagerView.setTabGravity(1);
            int tabWidth = PhoneHelper.getInstance().dp2Px(60);
            tabPagerView.setTabMinWidth(tabWidth);
            tabPagerView.setTabMaxWidth(tabWidth);
            tabPagerView.setSelectIsbold(true);
            tabPagerView.setTabs(viewPager, titles
                    , App.getInstance().getResources().getColor(R.color.themeBlackB6)
                    , App.getInstance().getResources().getColor(R.color.themeBlack)
                    , 18
                    , 16
                    , true);

            tabPagerView.setIndicatorShapeHeight(PhoneHelper.getInstance().dp2Px(4f));
            tabPagerView.setShapeSpace(PhoneHelper.getInstance().dp2Px(0f));
            tabPagerView.setIndicatorShapeColor(getResources().getColor(R.color.colorTransparent));
            tabPagerView.create();
            viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Page selection shows only the icon matching the page and hides the other three;
                // card and dynamic pages are also logged through UMengHelper. Positions follow the
                // adapter order above.
                @Override
                public void onPageSelected(int position) {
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
            userHomeLikeCardFragment = null;
            userHomeCommentFragment = null;
            List<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(userHomeCardFragment);
            fragmentList.add(userHomeDynamicFragment);
            String[] titles = {
                    getString(R.string.user_home_card_title)
                    , getString(R.string.user_home_dynamic_title)
            };
            vpAdapter = new VPAdapter(getSupportFragmentManager());
            vpAdapter.addFragment(userHomeCardFragment, titles[0]);
            vpAdapter.addFragment(userHomeDynamicFragment, titles[1]);
            viewPager.setAdapter(vpAdapter);
            viewPager.setOffscreenPageLimit(2);

            tabPagerView.setTabMode(0);
            tabPagerView.setTabGravity(1);
            int tabWidth = PhoneHelper.getInstance().dp2Px(60);
            tabPagerView.setTabMinWidth(tabWidth);
            tabPagerView.setTabMaxWidth(tabWidth);
            tabPagerView.setSelectIsbold(true);
            tabPagerView.setTabs(viewPager, titles
                    , App.getInstance().getResources().getColor(R.color.themeBlackB6)
                    , App.getInstance().getResources().getColor(R.color.themeBlack)
                    , 18
                    , 16
                    , true);

            tabPagerView.setIndicatorShapeHeight(PhoneHelper.getInstance().dp2Px(4f));
            tabPagerView.setShapeSpace(PhoneHelper.getInstance().dp2Px(0f));
            tabPagerView.setIndicatorShapeColor(getResources().getColor(R.color.colorTransparent));
            tabPagerView.create();
            viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // In this two-tab layout position 0 is the card page and position 1 the
                    // dynamic page.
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
     * 关注或取消关注
     *
     * @param action add 关注, del 取消关注
     * @param id     目标用户id
     */
    private void followAndCancel(final String action, final String id) {
        // Sends a follow ("add") or unfollow ("del") request for id; callers pass only these two
        // words, which pick the endpoint and are also sent as the action field. The user bean is
        // re-read from App first, and the call returns silently when nobody is signed in. A reply
        // goes to responseFollow unless the activity is finishing; a network failure only shows a
        // toast and leaves mIsFollowed unchanged.
        mUserBean = App.getInstance().getUserBean();
        if (mUserBean == null) {
            return;
        }

        CanOkHttp okHttp = CanOkHttp.getInstance();

        if ("add".equals(action)) {
            okHttp.url(Utils.getInterfaceApi("adduserfans"));
        } else if ("del".equals(action)) {
            okHttp.url(Utils.getInterfaceApi("deluserfans"));
        }

        okHttp.add("type", mUserBean.type)
                .add("action", action)
                .add("openid", mUserBean.openid)
                .add("myuid", Utils.getUserId(mUserBean))
                .add("userid", id)
                .setTag(this)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        responseFollow(response, action, id, mUserBean);
                    }

                    @Override
                    public void onFailure(int httpCode, int errorno, String baseMsg) {
                        super.onFailure(httpCode, errorno, baseMsg);
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });

    }

    /**
     * 响应关注
     *
     * @param response
     * @param action
     * @param id
     */
    private void responseFollow(Object response, String action, String id, UserBean mUserBean) {
        // Applies a follow reply. A null result does nothing; a message containing the
        // im_bean_black text shows the add-failed toast and stops. Success means status 0, or any
        // status whose message contains the msg_focused text. On success mIsFollowed is flipped,
        // ImNativeMsgHelper gets the new state for this id and other screens are notified; any
        // other result shows the server message.
        ResultBean resultBean = Utils.getResultBean(response);
        if (resultBean == null) {
            return;
        }
        if (resultBean != null && !TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(context.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }
        if (resultBean.status == 0 || (!TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(getString(R.string.msg_focused)))) {//已关注，设置关注成功
            // mIsFollowed is toggled rather than set, which matches because every caller picks
            // "add" or "del" from the current mIsFollowed value.
            mIsFollowed = !mIsFollowed;
            try {
                // The id must parse as a long; a non-numeric id throws here, is only logged, and
                // the rest of the success path still runs.
                ImNativeMsgHelper.getInstance().updateNativeMsgActionState(Long.valueOf(id), "del".equals(action), null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // After a follow, the follow-user task runs and the profile is fetched again after 200
            // ms, which redraws the follow buttons from the server status; meanwhile the fan count
            // goes up locally, so "41" becomes 42. An unfollow updates the buttons directly and
            // lowers the count with a floor of 0, so "0" stays 0. A count text that is not a
            // number is left unchanged.
            if ("add".equals(action)) {
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.FOLLOW_USER, String.valueOf(id));
                RxTimerUtil.getInstance().timer(200, aLong -> getUserInfo());
                try {
                    long fans = Long.valueOf(tvFans.getText().toString()) + 1;
                    tvFans.setText(String.valueOf(fans < 0 ? 0 : fans));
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
                    long fans = Long.valueOf(tvFans.getText().toString()) - 1;
                    tvFans.setText(String.valueOf(fans < 0 ? 0 : fans));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // Two events are posted: a bare ACTION_OTHER_FOLLOW_AND_FANS_HANDLE intent, and
            // ACTION_FOLLOW_CHANGE carrying the id as an Integer plus whether the action was a
            // follow.
            EventBus.getDefault().post(new Intent("ACTION_OTHER_FOLLOW_AND_FANS_HANDLE"));
            Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
            intent.putExtra("intent_id", Integer.valueOf(id));
            intent.putExtra("intent_type", "add".equals(action));
            EventBus.getDefault().post(intent);
        } else {
            PhoneHelper.getInstance().show(resultBean.msg);
        }
    }


    /**
     * Acts only for launches through the type-taking startActivity with type 1005. On failure it
     * shows a toast built from two string resources; otherwise it shows the guide dialog once and
     * records in SetConfigBean that it was shown.
     */
    public void showMarkTitle(boolean isFail) {
        if (isFromProp) {
            if (mainType == 1005) {
                if (isFail) {
                    PhoneHelper.getInstance().show(getString(R.string.mark_title_use_no_article, getString(R.string.master)));
                } else {
                    if (!SetConfigBean.isShowMarkGuide(context)) {
                        // 显示使用头衔帖子引导
                        new MarkTitleGuideDialog.Builder(context).show();
                        SetConfigBean.putShowMarkGuide(context, true);
                    }
                }
            }
        }
    }

    /**
     * Returns the fragment on the visible pager page, or defers to the base class while the pager
     * is not built.
     */
    @Override
    public BaseFragment getCurrentFragment() {
        if (vpAdapter != null && viewPager != null) {
            return vpAdapter.getItem(viewPager.getCurrentItem());
        }
        return super.getCurrentFragment();
    }

    /**
     * Before the pager exists it reports UserHomeCardFragment's class name, the first tab in both
     * layouts; afterwards the base class decides.
     */
    @Override
    public String getClassName() {
        if (vpAdapter == null || viewPager == null) {
            return UserHomeCardFragment.class.getName();
        } else {
            return super.getClassName();
        }
    }

    /**
     * Builds a fresh sheet with report, block or unblock, and cancel rows, using a separate layout
     * when PlatformBean.isKmh() is true. Each row closes the sheet first. isDeFriend is read when
     * the sheet is built, so the label, color and action reflect the latest known state;
     * unblocking needs no confirmation, while blocking shows one of three confirmation dialogs
     * chosen by the platform flag.
     */
    private void showBottomSheet() {
        bottomSheet = new BaseBottomSheetDialog(context);
        int layout = R.layout.dialog_user_home_chat;
        if (PlatformBean.isKmh()) {
            layout = R.layout.kmh_dialog_user_home_chat;
        }
        View sheetView = LayoutInflater.from(context).inflate(layout, null);
        (sheetView.findViewById(R.id.tv_report)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBottomSheet();

                InformationReportActivity.startActivity(context, currentUserID, 4);
            }
        });

        TextView tvPositive = sheetView.findViewById(R.id.tv_ok);
        tvPositive.setTextColor(getResources().getColor(isDeFriend ? R.color.themeBlack3 : PlatformBean.isKmh() ? R.color.colorF32F2F : R.color.themePrimary));
        tvPositive.setText(isDeFriend ? "移出黑名单" : "拉黑");
        tvPositive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBottomSheet();
                if (isDeFriend) {
                    delDeFriend(currentUserID);
                } else {
                    if (PlatformBean.isKmh()) {
                        new com.raldazo.icartoon.view.dialog.CustomDialog.Builder(context)
                                .setMessage(getString(R.string.im_add_user_blacklist_title1))
                                .setMessageTextBold(true)
                                .setMessageTextSize(18)
                                .setSubMessage(getString(R.string.im_add_user_blacklist_submsg1))
                                .setMessageSubTextColor(getResources().getColor(R.color.colorBlack3))
                                .setSubMessagePaddingTop(0, PhoneHelper.getInstance().dp2Px(6), 0, 0)
                                .setPositiveButton(R.string.opr_add_defriend, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkboxResult) {
                                        addDeFriend(currentUserID);
                                    }
                                }).setPositiveButtonTextColor(getResources().getColor(R.color.themePrimary))
                                .setNegativeButton(R.string.opr_cancel, true, null).show();
                    } else if (PlatformBean.isSmh()) {
                        new com.raldazo.icartoon.view.dialog.CustomDialog.Builder(context)
                                .setMessage("确定拉黑吗？")
                                .setMessageTextBold(true)
                                .setSubMessage("拉黑后对方无法评论、回复、点赞、关注、私信以及@你\n\n*可在设置>管理黑名单里查看或解除")
                                .setMessageSubTextColor(getResources().getColor(R.color.colorBlack3))
                                .setSubMessagePaddingTop(0, PhoneHelper.getInstance().dp2Px(14), 0, 0)
                                .setPositiveButton(R.string.opr_add_defriend, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkboxResult) {
                                        addDeFriend(currentUserID);
                                    }
                                }).setPositiveButtonTextColor(getResources().getColor(R.color.themePrimary))
                                .setNegativeButton(R.string.opr_cancel, true, null).show();
                    } else {
                        new com.raldazo.icartoon.view.dialog.CustomDialog.Builder(context)
                                .setMessage(getString(R.string.im_add_user_blacklist_title))
                                .setSubMessage(getString(R.string.im_add_user_blacklist_submsg))
                                .setSubMessagePaddingTop(0, PhoneHelper.getInstance().dp2Px(14), 0, 0)
                                .setPositiveButton(R.string.opr_add_defriend, true, new CanDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkboxResult) {
                                        addDeFriend(currentUserID);
                                    }
                                }).setPositiveButtonTextColor(getResources().getColor(R.color.themePrimary))
                                .setNegativeButton(R.string.black_user_opr_cancel, true, null).show();
                    }
                }
            }
        });

        sheetView.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBottomSheet();
            }
        });
        // The content is set first so the inflated view has a parent; that parent is then made
        // transparent so only the inflated layout's own background is drawn.
        bottomSheet.setContentView(sheetView);
        ((View) sheetView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        bottomSheet.show();
    }

    /**
     * Dismisses the sheet only while it is showing, then drops the reference.
     */
    private void closeBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
    }

    /**
     * Sends the block request with the viewer's openid and type; only a status 0 reply sets
     * isDeFriend and shows a toast. Failures and other statuses are silent, so the state stays as
     * it was.
     */
    private void addDeFriend(String target_uid) {
        if (mUserBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("adddefriend"))
                .add("openid", mUserBean.openid)
                .add("type", mUserBean.type)
                .add("target_uid", target_uid)
                .setTag(context)
                .setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    isDeFriend = true;
                    PhoneHelper.getInstance().show("拉黑成功");
                }

            }

            @Override
            public void onFailure(int httpCode, int errorno, String baseMsg) {
                super.onFailure(httpCode, errorno, baseMsg);

            }
        });
    }

    /**
     * Counterpart of addDeFriend for lifting the block; isDeFriend changes only on a status 0
     * reply.
     */
    private void delDeFriend(String target_uid) {
        if (mUserBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("deldefriend"))
                .add("openid", mUserBean.openid)
                .add("type", mUserBean.type)
                .add("target_uid", target_uid)
                .setTag(context)
                .setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    isDeFriend = false;
                    PhoneHelper.getInstance().show("移出成功");
                }
            }

            @Override
            public void onFailure(int httpCode, int errorno, String baseMsg) {
                super.onFailure(httpCode, errorno, baseMsg);
            }
        });
    }

    /**
     * 查询是否已拉黑对方
     *
     * @param uid
     */
    private void getIsDeFriend(String uid) {
        // Reads whether the viewer has blocked uid. The data must be a JSON object with an integer
        // "cnt", and cnt == 1 means blocked; a missing field or bad JSON is logged and leaves
        // isDeFriend as before, which is false at start.
        if (mUserBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getisdefriend"))
                .add("openid", mUserBean.openid)
                .add("type", mUserBean.type)
                .add("target_uid", uid)
                .setTag(context)
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        JSONObject obj = new JSONObject(resultBean.data);
                        int cnt = obj.getInt("cnt");
                        isDeFriend = cnt == 1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int httpCode, int errorno, String baseMsg) {
                super.onFailure(httpCode, errorno, baseMsg);
            }
        });
    }


    /**
     * 获取个人主页-获取用户已佩戴的勋章信息
     */
    private void getUserWearBadgesInfo() {
        // Loads worn badges only when the signed-in user has community_data, whose authcode goes
        // into the auth_token header; otherwise nothing is requested and the badge slots keep
        // their layout state. Visitors' pages add user_id. The groups' lists are flattened into
        // one list, sorted with CompBadgeBean and passed to setUserBadgeView; a failure passes an
        // empty list.
        if (mUserBean != null && mUserBean.community_data != null) {
            CanOkHttp canOkHttp = CanOkHttp.getInstance();
            canOkHttp.url(Utils.getInterfaceApi("badge_getuserwearablebadges"))
                    .add("openid", mUserBean.openid)
                    .add("type", mUserBean.type)
                    .addHeader("auth_token", mUserBean.community_data.authcode);
            if (!mIsSelf) {
                canOkHttp.add("user_id", currentUserID);
            }
            canOkHttp.setTag(context)
                    .setCacheType(0)
                    .get().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object response) {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    ResultBean resultBean = Utils.getResultBean(response);
                    List<BadgeGroupBean> groupBeans = null;

                    if (resultBean != null && resultBean.status == 0) {
                        try {
                            groupBeans = JSON.parseArray(resultBean.data, BadgeGroupBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    List<BadgeBean> badgeBeans = new ArrayList<>();
                    if (!Utils.isEmpty(groupBeans)) {
                        for (BadgeGroupBean groupBean : groupBeans) {
                            // Null groups and groups with empty lists are skipped.
                            if (groupBean == null || Utils.isEmpty(groupBean.list)) {
                                continue;
                            }
                            badgeBeans.addAll(groupBean.list);
                        }
                    }
                    Collections.sort(badgeBeans, new CompBadgeBean());
                    setUserBadgeView(badgeBeans);
                }

                @Override
                public void onFailure(int httpCode, int errorno, String baseMsg) {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    setUserBadgeView(new ArrayList<BadgeBean>());
                }
            });
        }
    }


    /**
     * Fills the four badge slots from the sorted list. The owner always sees four slots: real
     * badges first, then gray placeholders in a fixed order, shifted so the first placeholder
     * follows the last badge; more than four badges shows only the first four. Example: two badges
     * fill slots 1 and 2, and slots 3 and 4 get the first two gray icons. Visitors see one slot
     * per badge, up to four, or the empty text when there are none.
     */
    private void setUserBadgeView(List<BadgeBean> list) {
        if (mIsSelf) {
            badgesCloudEmpty.setVisibility(View.GONE);
            switch (list.size()) {
                case 0:
                    ivUserBadge1.setActualImageResource(R.mipmap.icon_xs_huangjinxingzhe_gray);
                    ivUserBadge2.setActualImageResource(R.mipmap.icon_xs_guibintongxing_gray);
                    ivUserBadge3.setActualImageResource(R.mipmap.icon_xs_kejindaka_gray);
                    ivUserBadge4.setActualImageResource(R.mipmap.icon_xs_jijifenzi_gray);
                    break;
                case 1:
                    Utils.setDraweeImage(ivUserBadge1, list.get(0).badge_level_icon);
                    ivUserBadge2.setActualImageResource(R.mipmap.icon_xs_huangjinxingzhe_gray);
                    ivUserBadge3.setActualImageResource(R.mipmap.icon_xs_guibintongxing_gray);
                    ivUserBadge4.setActualImageResource(R.mipmap.icon_xs_kejindaka_gray);
                    break;
                case 2:
                    Utils.setDraweeImage(ivUserBadge1, list.get(0).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge2, list.get(1).badge_level_icon);
                    ivUserBadge3.setActualImageResource(R.mipmap.icon_xs_huangjinxingzhe_gray);
                    ivUserBadge4.setActualImageResource(R.mipmap.icon_xs_guibintongxing_gray);

                    break;
                case 3:
                    Utils.setDraweeImage(ivUserBadge1, list.get(0).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge2, list.get(1).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge3, list.get(2).badge_level_icon);
                    ivUserBadge4.setActualImageResource(R.mipmap.icon_xs_huangjinxingzhe_gray);
                    break;
                default:
                    Utils.setDraweeImage(ivUserBadge1, list.get(0).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge2, list.get(1).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge3, list.get(2).badge_level_icon);
                    Utils.setDraweeImage(ivUserBadge4, list.get(3).badge_level_icon);
                    break;
            }
            flUserBadge1.setVisibility(View.VISIBLE);
            flUserBadge2.setVisibility(View.VISIBLE);
            flUserBadge3.setVisibility(View.VISIBLE);
            flUserBadge4.setVisibility(View.VISIBLE);
        } else {
            if (list.size() > 0) {
                if (list.size() >= 1) {
                    flUserBadge1.setVisibility(View.VISIBLE);
                    BadgeBean badgeBean = list.get(0);
                    Utils.setDraweeImage(ivUserBadge1, badgeBean.badge_level_icon);
                }
                if (list.size() >= 2) {
                    flUserBadge2.setVisibility(View.VISIBLE);
                    BadgeBean badgeBean = list.get(1);
                    Utils.setDraweeImage(ivUserBadge2, badgeBean.badge_level_icon);
                }
                if (list.size() >= 3) {
                    flUserBadge3.setVisibility(View.VISIBLE);
                    BadgeBean badgeBean = list.get(2);
                    Utils.setDraweeImage(ivUserBadge3, badgeBean.badge_level_icon);
                }
                if (list.size() >= 4) {
                    flUserBadge4.setVisibility(View.VISIBLE);
                    BadgeBean badgeBean = list.get(3);
                    Utils.setDraweeImage(ivUserBadge4, badgeBean.badge_level_icon);
                }
            } else {
                badgesCloudEmpty.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Handles the cropped cover from the image grid; other request codes and canceled results only
     * reach the base class. A crop over the size limit is compressed into a sibling file whose
     * name ends in "c.jpg", and that path is uploaded; an empty or missing file shows the
     * crop-failed toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == FROM_IMAGE_GRID_COVER) {
            if (saveFile != null) {
                picPath = saveFile.getAbsolutePath();
                try {
                    // The size is checked in whole kilobytes: 1,600,000 bytes / 1024 = 1562, which
                    // is over 1024, so it is compressed; 1,049,599 bytes gives 1024, which is not
                    // over, so the original is uploaded. An exception while decoding or
                    // compressing is swallowed before picPath is switched, so the original file is
                    // uploaded then.
                    if (saveFile.length() / 1024 > 1024) {
                        String picPathc = picPath.replace(".jpg", "c.jpg");
                        Bitmap srcBitmap = BitmapFactory.decodeFile(picPath);
                        Utils.compressAndGenImage(srcBitmap, picPathc, 1024);
                        picPath = picPathc;
                    }
                } catch (Throwable e) {
                }
                // 有选中图片的
                if (!TextUtils.isEmpty(picPath)) {
                    File file = new File(picPath);
                    if (file.exists() && file.length() > 0) {
                        upLoadCover(picPath);
                    } else {
                        PhoneHelper.getInstance().show(R.string.cut_image_failed);
                    }
                }
            }
        }
    }


    /**
     * 上传封面图
     *
     * @param coverPicPath 本地图片路径
     */
    private void upLoadCover(final String coverPicPath) {
        if (mUserBean == null) {
            PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
            Utils.finish(this);
            return;
        }
        showProgressDialog("");
        OSSHelper ossHelper = new OSSHelper(context, mUserBean, coverPicPath);
        ossHelper.upLoadFile(new OSSHelper.OnUpLoadCallBackListener() {
            @Override
            public void onUpLoadCallBack(boolean isSuccess, String result) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                cancelProgressDialog();
                if (isSuccess) {
                    String nativeCoverPic = "file://" + coverPicPath;
                    Constants.SAVE_NATIVE_COVERPIC = "SAVE_NATIVE_COVERPIC_" + mUserBean.Uid;
                    SetConfigBean.putNativeCoverPic(context, nativeCoverPic);

                    PhoneHelper.getInstance().show(R.string.msg_modify_success);
                    Utils.clearDraweeCache(Uri.parse(Utils.replaceCoverUrl(mUserBean.Uid)));
                    Utils.clearDraweeCache(Uri.parse(nativeCoverPic));
                    Utils.setDraweeImage(ivAvatarBg, nativeCoverPic, AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(390f), true);
                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.UPLOAD_USER_COVER);
                    EventBus.getDefault().post(new Intent("ACTION_CHANGE_COVER"));
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
                }

            }
        }, "cover");
    }

    /**
     * 保存图片文件赋值
     */
    private void saveFileAssignment() {
        // Chooses the crop target "usercover_" plus the Uid plus ".jpg" in the external cache
        // directory, or in the internal cache when the external one is null or throws. The name is
        // fixed per user, so every pick reuses the same file. Without a user bean saveFile keeps
        // its previous value.
        if (mUserBean == null) {
            return;
        }
        try {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = context.getCacheDir();
            }
            saveFile = new File(cacheDir, "usercover_" + mUserBean.Uid + ".jpg");
        } catch (Throwable tb) {
            tb.printStackTrace();
            saveFile = new File(context.getCacheDir(), "usercover_" + mUserBean.Uid + ".jpg");
        }
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void chooseImage() {
        // Runs once storage permission is granted through the generated dispatcher. The target
        // file is recreated empty, ImagePicker is set for a single image cropped to 360x390dp to
        // match the 390dp cover height, and the grid opens with FROM_IMAGE_GRID_COVER. If there is
        // no target file or it cannot be created, the picker is not opened.
        saveFileAssignment();
        if (saveFile == null) {
            return;
        }

        if (saveFile.exists()) {
            saveFile.delete();
        }
        try {
            saveFile.createNewFile();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setFocusWidth(PhoneHelper.getInstance().dp2Px(360));
        imagePicker.setFocusHeight(PhoneHelper.getInstance().dp2Px(390));
        imagePicker.setOutPutX(PhoneHelper.getInstance().dp2Px(360));
        imagePicker.setOutPutY(PhoneHelper.getInstance().dp2Px(390));
        imagePicker.setCropSaveFile(saveFile);
        // 打开图片选择
        Intent intent = new Intent(this, ImageGridActivity.class);
        Utils.startActivityForResult(null, context, intent, FROM_IMAGE_GRID_COVER);

    }

    /**
     * Forwards permission results to the generated dispatcher, which then calls chooseImage,
     * permissionDenied or neverAsk.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UserHomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Proceeds straight to the system prompt without showing an explanation first.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationale(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void permissionDenied() {
        PhoneHelper.getInstance().show(R.string.msg_permission_refuse);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void neverAsk() {
        PhoneHelper.getInstance().show(R.string.msg_never_ask);
    }


    /**
     * The lifecycle overrides only log and delegate to the base class.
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
     * onCanBus depends on this activity being registered with EventBus, which this flag requests
     * from the base class.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


    /**
     * 获取个人主页配置(是否显示个人主页)
     */
    private void getHomePageConfig() {
        // 自己进入自己主页
        if (mIsSelf) {
            // The owner always gets the four-tab pager without a config request.
            initVpPager(true);
            return;
        }

        // For a visitor, the server's is_home_visible decides when the viewer has task_data, whose
        // authcode goes into the auth-token header: 1 gives four tabs; any other value, a non-zero
        // status or a parse error gives two; a network failure or a signed-out viewer gives four.
        // The pager stays empty until this reply arrives.
        if (mUserBean != null && mUserBean.task_data != null) {
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("gethomepageconfig"))
                    .setCacheType(0)
                    .setTag(context)
                    .add("type", mUserBean.type)
                    .add("openid", mUserBean.openid)
                    .add("user_id", currentUserID)
                    .addHeader("auth-token", mUserBean.task_data.authcode)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            super.onResponse(response);
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            ResultBean resultBean = Utils.getResultBean(response);
                            HomePageConfigBean homePageConfigBean = null;
                            boolean isHomeVisible = false;
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    homePageConfigBean = JSON.parseObject(resultBean.data, HomePageConfigBean.class);
                                    // A null bean or a parse error is caught and leaves
                                    // isHomeVisible false, so the page gets two tabs.
                                    isHomeVisible = homePageConfigBean.is_home_visible == 1;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // 是否显示个人主页(0 不显示 1 显示)
                            initVpPager(isHomeVisible);
                        }

                        @Override
                        public void onFailure(int httpCode, int errorno, String baseMsg) {
                            super.onFailure(httpCode, errorno, baseMsg);
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            initVpPager(true);
                        }
                    });
        } else {
            initVpPager(true);
        }
    }


    /**
     * 获取用户黑名单状态(uids中是否有某一用户是自己黑名单用户)
     *
     * @param v
     */
    private void getUserBlackState(View v) {
        // Checks whether the shown user is in the viewer's blacklist before opening a private
        // chat. The caller has already made sure mUserBean is set; the task authcode, or an empty
        // string without task_data, is sent as a Bearer token. cnt == 1 shows the blocked hint;
        // anything else, including a bad reply, opens the chat with the id parsed as a long and
        // marked as a stranger when the viewer does not follow.
        String authcode = "";

        if (mUserBean != null && mUserBean.task_data != null) {
            authcode = mUserBean.task_data.authcode;
        }

        showProgressDialog("");
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("userblack_state"))
                .setCacheType(0)
                .setTag(context)
                .add("type", mUserBean.type)
                .add("openid", mUserBean.openid)
                .add("uids", currentUserID)
                .addHeader("Authorization", "Bearer " + authcode)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        UserBlackStateBean userBlackStateBean = null;
                        boolean black = false;
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                userBlackStateBean = JSON.parseObject(resultBean.data, UserBlackStateBean.class);
                                black = userBlackStateBean.cnt == 1;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // 被拉黑
                        if (black) {
                            PhoneHelper.getInstance().show(R.string.blacked_state_hint);
                        } else {
                            try {
                                long targetId = Long.valueOf(mOtherUserInfo.Uid);
                                boolean isStranger = !mIsFollowed;
                                UMengHelper.getInstance().onEventMyPageClick("个人页面-私信", null, null, null, mOtherUserInfo.Uname, mOtherUserInfo.Uid, v);
                                PrivateChatActivity.startActivity(context, targetId, isStranger);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int errorno, String baseMsg) {
                        super.onFailure(httpCode, errorno, baseMsg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });

    }


    /**
     * Set from "intent_other" in initView; only "im" changes behavior.
     */
    private String fromPage;

    /**
     * 获取头像挂件
     */
    private void getUserAvatarShadow() {
        // Loads the avatar pendant and is called on each profile load; without a user or an id the
        // pendant is hidden. Only the first list entry is used: a non-empty images URL shows it at
        // 120dp and hides the VIP flag, and an empty one hides the pendant. A non-zero status or a
        // failure leaves the view as it was.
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
                ResultBean bean = Utils.getResultBean(response);
                if (bean == null || bean.status != 0) return;
                try {
                    List<UserAvatarShadowBean> list = JSON.parseArray(bean.data, UserAvatarShadowBean.class);
                    UserAvatarShadowBean shadowBean = null;
                    if (list != null && list.size() > 0) {
                        shadowBean = list.get(0);
                    }
                    if (shadowBean != null && !TextUtils.isEmpty(shadowBean.images)) {
                        int size = PhoneHelper.getInstance().dp2Px(120);
                        iv_avatar_shadow.setVisibility(View.VISIBLE);
                        ivVipFlag.setVisibility(View.GONE);
                        Utils.setDraweeImage(iv_avatar_shadow, shadowBean.images, size, size);
                    } else {
                        iv_avatar_shadow.setVisibility(View.GONE);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int httpCode, int errorno, String baseMsg) {

            }
        });
    }


    /**
     * 获取用户排行榜信息
     */
    private void getRankInfo() {
        // Shows the rank entry when the first list item has content. Ranks below 4 use the first
        // image and others the second, so rank 3 gets the first and rank 4 the second. The click
        // opens the rank screen for that item's sort_type. Without content, with a non-zero status
        // or on failure the row keeps its current visibility.
        if (TextUtils.isEmpty(currentUserID)) return;
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("userrank_getuserrankdetail"))
                .add("user_id", currentUserID)
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                ResultBean bean = Utils.getResultBean(response);
                if (bean == null || bean.status != 0) return;
                try {
                    List<UserRankInfoBean> list = JSON.parseArray(bean.data, UserRankInfoBean.class);
                    if (Utils.isNotEmpty(list)) {
                        UserRankInfoBean infoBean = list.get(0);
                        if (infoBean == null || TextUtils.isEmpty(infoBean.content)) {
                            return;
                        }
                        rlRankInfo.setVisibility(View.VISIBLE);
                        if (infoBean.rank < 4) {
                            ivRankInfo.setImageResource(R.mipmap.pic_ranking_rukouup);
                        } else {
                            ivRankInfo.setImageResource(R.mipmap.pic_ranking_rukou2up);
                        }
                        tvRankInfo.setText(infoBean.content);
                        rlRankInfo.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.JumpRankUpActivity(list.get(0).sort_type, "", "");
                            }
                        });
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int httpCode, int errorno, String baseMsg) {

            }
        });
    }


    /**
     * 设置用户标签综合信息
     */
    private void setUserAggregationInfo() {
        // Builds the one-line summary once both flags are set: a gender word from Usex when the
        // profile has loaded, then up to three tag titles each followed by a space, separated from
        // the gender by " · ". With no tags the owner gets a prompt text instead. Example: Usex 1
        // with tags A, B, C, D gives "男 · A B C ". The click listener is replaced on each call and
        // acts only for the owner.
        StringBuffer stringBuffer = new StringBuffer();
        if (isGetUserTags && isGetUserInfo) {
            if (mOtherUserInfo != null) {
                if (1 == mOtherUserInfo.Usex) {
                    stringBuffer.append("男");
                } else {
                    stringBuffer.append("女");
                }
            }
            if (!Utils.isEmpty(mTagBeans)) {
                if (!TextUtils.isEmpty(stringBuffer)) {
                    stringBuffer.append(" · ");
                }
                for (int i = 0; i < mTagBeans.size(); i++) {
                    // Breaking at i > 2 stops after indexes 0, 1 and 2.
                    if (i > 2) {
                        break;
                    }
                    stringBuffer.append(mTagBeans.get(i).title + " ");
                }
            } else {
                if (mIsSelf) {
                    if (!TextUtils.isEmpty(stringBuffer)) {
                        stringBuffer.append(" · ");
                    }
                    stringBuffer.append("选择属于你的标签 >");
                }
            }

            userAggregationInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsSelf) {
                        UMengHelper.getInstance().onEventMyPageClick("修改标签", null, null, v);
                        MyTagsActivity.startActivity(context);
                    }
                }
            });

            userAggregationInfo.setText(stringBuffer.toString());
        }

    }

    /**
     * Fills userid_ascription with the shown user's id before delegating to the base class. When
     * currentUserID is still empty it is resolved as initView does, from the "intent_id" extra
     * first and the signed-in Uid second, which also assigns currentUserID and may load mUserBean.
     * Errors are logged and the base result is still returned; a null bean skips the filling.
     */
    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        try {
            if (umengCommonPvBean != null) {
                if (!TextUtils.isEmpty(currentUserID)) {
                    umengCommonPvBean.userid_ascription = currentUserID;
                    return super.getUmengCommonPvBean();
                }
                if (getIntent().hasExtra("intent_id"))
                    currentUserID = getIntent().getStringExtra("intent_id");
                else if (mUserBean == null) {
                    mUserBean = App.getInstance().getUserBean();
                    if (mUserBean != null) {
                        currentUserID = mUserBean.Uid;
                    }
                } else {
                    currentUserID = mUserBean.Uid;
                }
                umengCommonPvBean.userid_ascription = currentUserID;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return super.getUmengCommonPvBean();
    }
}
