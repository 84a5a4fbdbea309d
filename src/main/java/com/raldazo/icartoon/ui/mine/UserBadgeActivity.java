/*
 * Shows one user's badge wall. The collapsing header holds the avatar, the name and up to four
 * worn badges, and below it sit three tabbed fragments for badge categories 0, 1 and 2. initView
 * reads the launch extras and finishes at once when no UserBean came with them. It then decides
 * whether the wall belongs to the bean's own user and builds the toolbar, pager and tabs. initData
 * asks BadgeLogicCenter for the worn badges; each successful reply refills the header slots and
 * pushes the set of worn badge ids to all three fragments. Pull-to-refresh and the edit-success
 * event reload the fragments and the worn badges, and the receive-data event stops the refresh
 * spinner.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.AppBarStateChangeListener;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.ui.mine.logic.BadgeCallback;
import com.raldazo.icartoon.ui.mine.logic.BadgeLogicCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 勋章墙
 */
public class UserBadgeActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rl_badge_1)
    RelativeLayout rlBadge1;
    @BindView(R.id.rl_badge_2)
    RelativeLayout rlBadge2;
    @BindView(R.id.rl_badge_3)
    RelativeLayout rlBadge3;
    @BindView(R.id.rl_badge_4)
    RelativeLayout rlBadge4;
    @BindView(R.id.sdv_badge_1)
    SimpleDraweeView sdvBadge1;
    @BindView(R.id.sdv_badge_2)
    SimpleDraweeView sdvBadge2;
    @BindView(R.id.sdv_badge_3)
    SimpleDraweeView sdvBadge3;
    @BindView(R.id.sdv_badge_4)
    SimpleDraweeView sdvBadge4;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_badge_rule)
    TextView tvBadgeRule;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tab_pager_view)
    TabPagerView tabPagerView;
    @BindView(R.id.can_scroll_view)
    ViewPagerFixed viewPager;
    @BindView(R.id.can_content_view)
    CoordinatorLayout canContentView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private VPAdapter vpAdapter;
    /**
     * Holds 1 when the wall is the viewer's own and 0 otherwise; it is read only through isSelf().
     */
    private int isSelf;
    /**
     * Comes from the launch extras and is replaced on ACTION_LOGIN; the VIP check and the edit
     * screen read it.
     */
    private UserBean mUserBean;
    /**
     * The user whose badges are shown; it goes to each fragment and to the worn-badge request.
     */
    private String currentUserID;
    /**
     * Category fragments 0, 1 and 2, created once in initView; onRefresh and the success callback
     * use them without null checks.
     */
    private APBadgeFragment achBadgeFragment,priBadgeFragment,othBadgeFragment;
    private BadgeLogicCenter badgeLogicCenter;
    /**
     * Stores the extras under the keys initView reads. A null userBean makes the new screen finish
     * at once, and a null userId still stores the key, so currentUserID becomes null instead of
     * falling back to the bean's Uid.
     */
    public static void startActivity(Context context, String userId, String userName, String headPicUrl,UserBean userBean) {
        Intent intent = new Intent(context, UserBadgeActivity.class);
        intent.putExtra("intent_id", userId);
        intent.putExtra("intent_bean", userBean);
        intent.putExtra("userName", userName);
        intent.putExtra("headPicUrl", headPicUrl);
        Utils.startActivity(null,context, intent);
    }

    /**
     * First entry of the latest worn-badge reply, passed to the edit screen; it stays null until a
     * reply with at least one entry arrives.
     */
    private UserWearBadgeBean userWearBadgeBean;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_badge);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing or null bean finishes the screen before any view setup, so everything below
        // can assume mUserBean is non-null.
        if (intent.hasExtra("intent_bean")) {
            mUserBean = (UserBean) intent.getSerializableExtra("intent_bean");
        }
        if (mUserBean == null) {
            finish();
            return;
        }
        if(intent.hasExtra("userName")){
            tvUserName.setText(intent.getStringExtra("userName"));
        }
        if(intent.hasExtra("headPicUrl")){
            // The avatar image is requested as a 74dp square, converted to pixels for the current
            // screen.
            int dpSize_116 = PhoneHelper.getInstance().dp2Px(74.0F);
            Utils.setDraweeImage(ivAvatar,intent.getStringExtra("headPicUrl"), dpSize_116, dpSize_116, true);
        }
        // Example: intent_id "42" with bean Uid "42" gives isSelf 1, and intent_id "7" gives 0;
        // without intent_id the bean's Uid is used, so the wall counts as the viewer's own unless
        // that Uid is empty.
        currentUserID =  intent.hasExtra("intent_id") ? intent.getStringExtra("intent_id") : mUserBean.Uid;
        this.isSelf = !TextUtils.isEmpty(mUserBean.Uid) && mUserBean.Uid.equals(currentUserID) ? 1 : 0;
        initToolBar();
        refresh.setOnRefreshListener(this);

        // Title order matches the fragment indexes 0, 1 and 2 added below.
        String[] titles = {context.getString(R.string.badge_wall_achievement),context.getString(R.string.badge_wall_privilege),context.getString(R.string.badge_wall_other)};
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        achBadgeFragment = APBadgeFragment.newInstance(0,currentUserID,isSelf);
        priBadgeFragment = APBadgeFragment.newInstance(1,currentUserID,isSelf);
        othBadgeFragment = APBadgeFragment.newInstance(2,currentUserID,isSelf);
        vpAdapter.addFragment(achBadgeFragment,titles[0]);
        vpAdapter.addFragment(priBadgeFragment,titles[1]);
        vpAdapter.addFragment(othBadgeFragment,titles[2]);
        viewPager.setAdapter(vpAdapter);
        // With three pages, a limit of 2 keeps the other two pages alive from any page, so
        // wear-status updates reach fragments that are off screen.
        viewPager.setOffscreenPageLimit(2);

        tabPagerView.setTabMode(1);
        tabPagerView.setTabGravity(1);
        // Equal minimum and maximum widths fix each tab at 90dp.
        int shapeWidth = PhoneHelper.getInstance().dp2Px(90.0F);
        tabPagerView.setTabMinWidth(shapeWidth);
        tabPagerView.setTabMaxWidth(shapeWidth);
        tabPagerView.setSelectIsbold(true);
        // The selected tab is drawn bold at size 16 and the others at 14.
        tabPagerView.setSelectChangeSize(true,16,14);
        tabPagerView.setTabs(viewPager,titles, App.getInstance().getResources().getColor(R.color.themeBlack9),App.getInstance().getResources().getColor(R.color.themeBlack3),14);
        tabPagerView.setShapeSpace(PhoneHelper.getInstance().dp2Px(16.0F));
        tabPagerView.setIndicatorShapeHeight(PhoneHelper.getInstance().dp2Px(2.0F));
        tabPagerView.setIndicatorShapeRadius(PhoneHelper.getInstance().dp2Px(3.0F));
        tabPagerView.setIndicatorShapeColor(getResources().getColor(R.color.colorPrimary));
        tabPagerView.create();
        // Created last, so getUserWearBadges works only after initView has finished.
        badgeLogicCenter = new BadgeLogicCenter(context);
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
       // The rule page opens only when Constants.badge_rule is non-empty; otherwise tapping the
       // rule text does nothing.
       tvBadgeRule.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
              if(!TextUtils.isEmpty(Constants.badge_rule)){
                  WebActivity.startActivity(context,v,Constants.badge_rule);
              }
           }
       });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getUserWearBadges();
    }

    /**
     * Requests worn badges for the single id currentUserID. Only onSuccess is overridden here,
     * where the header is rebuilt and the same id set is handed to every fragment.
     */
    private void getUserWearBadges(){
        if(mUserBean == null) return;
        List<String> uids = new ArrayList<>();
        uids.add(currentUserID);
        badgeLogicCenter.getUserWearBadges(uids,new BadgeCallback<List<UserWearBadgeBean>>(){
            @Override
            public void onSuccess(List<UserWearBadgeBean> userWearBadgeBeans) {
                Set<Integer> badgeList = setBadgeView(userWearBadgeBeans);
                achBadgeFragment.refreshBadgeWearStatus(badgeList);
                priBadgeFragment.refreshBadgeWearStatus(badgeList);
                othBadgeFragment.refreshBadgeWearStatus(badgeList);
            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread; a null or unknown action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_RECEIVE_BADGE_DATA": //刷新数据完成
                // Guards against a refresh-complete event that arrives after the screen has
                // started finishing.
                if(context != null && !context.isFinishing()){
                    refresh.refreshComplete();
                }
                break;
            case "ACTION_LOGIN": //登录成功
                // Only the bean is replaced; currentUserID and isSelf keep the values set in
                // initView.
                mUserBean = App.getInstance().getUserBean();
                break;
            case "ACTION_USER_EDT_BADGE_SUCCESS": //编辑勋章成功
                onRefresh();
                break;
        }
    }


    /**
     * True when any fragment reports haveBage; a null fragment counts as having none.
     */
    private boolean isHaveBage(){
        if(achBadgeFragment != null && achBadgeFragment.haveBage
                || priBadgeFragment != null && priBadgeFragment.haveBage
                || othBadgeFragment != null && othBadgeFragment.haveBage){
            return true;
        }
        return false;
    }
    @Override
    public void onRefresh() {
        achBadgeFragment.refresh();
        priBadgeFragment.refresh();
        othBadgeFragment.refresh();
        getUserWearBadges();
    }

    private boolean isSelf() {
        return isSelf == 1;
    }

    /**
     * Sets up the title and the right-hand wear-badge button, sizes both toolbars for the status
     * bar, and attaches scroll listeners styled per platform.
     */
    private void initToolBar() {
        myToolBar.setTextCenter(context.getString(R.string.badge_wall));
        myToolBar.setCanHideTitle(true);
        // The wear-badge button is shown only on the viewer's own wall.
        myToolBar.iv_right.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        myToolBar.iv_right.setImageResource(R.mipmap.icon_peidai_huizhang);
        myToolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click order: on another user's wall nothing happens; with no badge in any
                // fragment a toast is shown; with a null bean the login screen opens with request
                // code 101; otherwise the edit screen opens with the latest worn-badge reply,
                // which may still be null.
                if (isSelf()) {
                    if(isHaveBage()){
                        if (mUserBean == null) {
                            LoginAccountUpActivity.startActivity(view, context, 101);
                        } else {
                            UserBadgeEdtActivity.startActivity(context, userWearBadgeBean,mUserBean);
                        }
                    }else{
                        PhoneHelper.getInstance().show(R.string.badge_wall_have_none);
                    }
                }
            }
        });
        // Both toolbars get top padding equal to the status bar height and grow by the same
        // amount. For example, 44dp at density 3 is 132px, and with a 72px status bar the height
        // becomes 204px.
        if (Utils.isMaxLOLLIPOP()) {
            int toolbarX = PhoneHelper.getInstance().dp2Px(44.0F);
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
            toolbar.setPadding(0, statusBarHeight, 0, 0);
            layoutParams.height = toolbarX + statusBarHeight;
            toolbar.setLayoutParams(layoutParams);
            layoutParams = myToolBar.getLayoutParams();
            myToolBar.setPadding(0, statusBarHeight, 0, 0);
            layoutParams.height = toolbarX + statusBarHeight;
            myToolBar.setLayoutParams(layoutParams);
        }

        // One of three styles is applied. Each registers a listener that switches background,
        // title color and icons between the collapsed state and every other state.
        if (PlatformBean.isIym()) {
            myToolBar.setBackgroundResource(R.color.colorTransparent);
            myToolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
            myToolBar.iv_right.setImageResource(R.mipmap.icon_peidai_huizhang);
            appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state == State.COLLAPSED) {
                        myToolBar.setBackgroundResource(R.mipmap.pic_iym_toolbar_bg);
                        myToolBar.setTitleTextColor(0xffffffff);
                        myToolBar.setNavigationIcon(R.mipmap.svg_new_back);
                        myToolBar.iv_right.setImageResource(R.mipmap.icon_peidai_huizhang_red);
                    } else {
                        myToolBar.setBackgroundResource(R.color.colorTransparent);
                        myToolBar.setTitleTextColor(Color.TRANSPARENT);
                        myToolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
                        myToolBar.iv_right.setImageResource(R.mipmap.icon_peidai_huizhang);
                    }
                }
            });
            // A transparent scrim keeps the collapsing layout from painting over the toolbar
            // background set in the listener above.
            collapsingToolbarLayout.setContentScrimResource(R.color.colorTransparent);
        } else if(PlatformBean.isWhiteApp()) {
            collapsingToolbarLayout.setContentScrimResource(R.color.themeWhite);
            myToolBar.setBackgroundResource(R.color.colorTransparent);
            myToolBar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));
            myToolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
            myToolBar.iv_right.setImageResource(R.mipmap.icon_peidai_huizhang);
            appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state == State.COLLAPSED) {
                        myToolBar.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeWhite));
                        myToolBar.setNavigationIcon(R.mipmap.svg_new_back);
                        myToolBar.iv_right.setImageResource(R.mipmap.icon_peidai_huizhang_red);
                    } else {
                        myToolBar.setBackgroundResource(R.color.colorTransparent);
                        myToolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
                        myToolBar.iv_right.setImageResource(R.mipmap.icon_peidai_huizhang);
                    }
                }
            });
            // Fades the title as the header collapses: scaleValue = |verticalOffset| / total
            // range. With a range of 300, an offset of -150 gives 0.5, so the title is white at
            // alpha 0.5, and -300 gives 1, so the title switches to themeBlack3 at full alpha.
            // isWhite makes each color change happen once per switch instead of on every offset.
            appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                boolean isWhite = false;
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    int scrollRange = appBarLayout.getTotalScrollRange();
                    float scaleValue = (float) Math.abs(verticalOffset) / scrollRange;
                    if (scaleValue == 1) {
                        if (isWhite) {
                            myToolBar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
                            isWhite = false;
                        }
                        myToolBar.getTitleTextView().setAlpha(1);
                    } else {
                        if (!isWhite) {
                            myToolBar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));
                            isWhite = true;
                        }
                        myToolBar.getTitleTextView().setAlpha(1 - scaleValue);
                    }
                }
            });
        }else {
            // Default style: the toolbar is transparent while expanded and colorPrimary with a
            // white title once collapsed.
            myToolBar.setBackgroundResource(R.color.colorTransparent);
            appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state == State.COLLAPSED) {
                        myToolBar.setBackgroundResource(R.color.colorPrimary);
                        myToolBar.setTitleTextColor(0xffffffff);
                    } else {
                        myToolBar.setBackgroundResource(R.color.colorTransparent);
                        myToolBar.setTitleTextColor(Color.TRANSPARENT);
                    }
                }
            });
        }
    }

    /**
     * Uses only the first entry of the reply. It hides all four slots, then shows one slot per
     * worn badge in list order; entries past the fourth are ignored. Example: badges with ids 5, 8
     * and 9 show slots 1 to 3 and return {5, 8, 9}, and a repeated id is stored once in the set.
     */
    private Set<Integer> setBadgeView(List<UserWearBadgeBean> userWearBadgeBeans){
        List<UserWearBadgeBean.ListBean> badgeList = null;
        Set<Integer> badgeIDList = new HashSet<>();
        if(userWearBadgeBeans != null && userWearBadgeBeans.size() > 0){
            userWearBadgeBean = userWearBadgeBeans.get(0);
            // The set is attached to the bean before it is filled; because it is the same object,
            // the bean also sees the ids added below.
            userWearBadgeBean.nativeBadgeIds = badgeIDList;
            badgeList = userWearBadgeBean.list;
        }
        rlBadge1.setVisibility(View.GONE);
        rlBadge2.setVisibility(View.GONE);
        rlBadge3.setVisibility(View.GONE);
        rlBadge4.setVisibility(View.GONE);
        if(badgeList != null && badgeList.size() > 0){
            if(badgeList.size() >= 1){
                rlBadge1.setVisibility(View.VISIBLE);
                UserWearBadgeBean.ListBean listBean = badgeList.get(0);
                Utils.setDraweeImage(sdvBadge1, listBean.badge_image);
                badgeIDList.add(listBean.badge_id);
            }
            if(badgeList.size() >= 2){
                rlBadge2.setVisibility(View.VISIBLE);
                UserWearBadgeBean.ListBean listBean = badgeList.get(1);
                Utils.setDraweeImage(sdvBadge2, listBean.badge_image);
                badgeIDList.add(listBean.badge_id);
            }
            if(badgeList.size() >= 3){
                rlBadge3.setVisibility(View.VISIBLE);
                UserWearBadgeBean.ListBean listBean = badgeList.get(2);
                Utils.setDraweeImage(sdvBadge3, listBean.badge_image);
                badgeIDList.add(listBean.badge_id);
            }
            if(badgeList.size() >= 4){
                rlBadge4.setVisibility(View.VISIBLE);
                UserWearBadgeBean.ListBean listBean = badgeList.get(3);
                Utils.setDraweeImage(sdvBadge4, listBean.badge_image);
                badgeIDList.add(listBean.badge_id);
            }
        }
        // On the viewer's own wall, a null bean or a non-VIP is_card_vip hides slots 3 and 4 even
        // when badges are worn there, but their ids stay in the returned set.
        if(isSelf()){
            if(mUserBean == null || !Utils.isVip(mUserBean.is_card_vip)){
                rlBadge3.setVisibility(View.GONE);
                rlBadge4.setVisibility(View.GONE);
            }
        }
        return badgeIDList;
    }

}
