/*
 * Shows one achievement badge level by level: a pager of level pages, a horizontal strip of the
 * same levels, and a gray overlay on the background. startActivity passes the badge id and the
 * viewed user's id, and initView reads them and sets up the strip. initData calls getBadgeDetail,
 * which sends a GET request, parses the detail, merges the user's earned levels into the level
 * list with packageDate, then installs the pager adapter and fills the strip. Turning a page moves
 * the strip's selection and fades the overlay out on earned levels and in on the others.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.AchievementBadgeBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.AchievementBadgeLvAdapter;
import com.raldazo.icartoon.ui.adapter.AchievementBadgePagerAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class AchievementBadgeActivity extends SwipeBackActivity {
    @BindView(7375)
    MyToolBar toolBar;
    @BindView(7169)
    SimpleDraweeView sdvBg;
    @BindView(7170)
    SimpleDraweeView sdvBgGray;
    @BindView(9302)
    ViewPagerFixed vpPager;
    @BindView(6788)
    RecyclerViewEmpty mRecyclerView;
    @BindView(6467)
    ProgressLoadingView loadingView;
    /**
     * Stays 0 when no badge id extra is passed.
     */
    private int badgeId;
    /**
     * Compared with the logged-in user's Uid in getBadgeDetail to derive isSelf.
     */
    private String userId = "";
    private Animation mAlphaInAnim;
    private Animation mAlphaOutAnim;
    /**
     * Recomputed on every getBadgeDetail call, so the initial true is replaced before any request.
     */
    private boolean isSelf = true;//是否查看自己 true:true表示查看个人 false表示别人


    public static void startActivity(Context mContext, int badgeId, String Uid) {
        Intent intent = new Intent(mContext, AchievementBadgeActivity.class);
        intent.putExtra("intent_id", badgeId);
        intent.putExtra("intent_type_id", Uid);
        Utils.startActivity(null, mContext, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_achievement_badge);
        ButterKnife.bind(this);

        // When Utils.isMaxLOLLIPOP is true, the toolbar is moved down by the status bar height and
        // given the toolbar height dimension.
        if (Utils.isMaxLOLLIPOP()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
            lp.topMargin = getStatusBarHeight();
            lp.height = (int) getResources().getDimension(R.dimen.tool_bar_hight);
            toolBar.setLayoutParams(lp);
        }

        toolBar.setBackgroundResource(R.color.colorTransparent);
        toolBar.setNavigationIcon(R.mipmap.icon_shop_fh_white);


        Intent intent = getIntent();
        if (intent.hasExtra("intent_id")) {
            badgeId = intent.getIntExtra("intent_id", 0);
        }

        if (intent.hasExtra("intent_id")) {
            userId = intent.getStringExtra("intent_type_id");
        }


        // The strip adapter starts empty; it is filled and linked to the pager only after a
        // successful response.
        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context, LinearLayoutManager.HORIZONTAL, false));
        mLvAdapter = new AchievementBadgeLvAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mLvAdapter);

        // initListener attaches a listener to mAlphaOutAnim, so the animations must be loaded here
        // first.
        initAlphaAnim();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip scrolled to and highlighting the level of the current page.
                if (mLvAdapter != null) {
                    mRecyclerView.smoothScrollToPosition(position);
                    mLvAdapter.setSelectPosition(position);
                }
                // A non-null result means the level is earned: the overlay fades out, and only if
                // it is visible. Otherwise it fades in only if it is GONE, so moving between two
                // pages of the same kind never restarts a fade.
                if (mPagerAdapter.isHaveBadge(position) != null) {
                    if (sdvBgGray.getVisibility() == View.VISIBLE) {

                        sdvBgGray.startAnimation(mAlphaOutAnim);
                    }
                } else {
                    if (sdvBgGray.getVisibility() == View.GONE) {
                        sdvBgGray.setVisibility(View.VISIBLE);
                        sdvBgGray.startAnimation(mAlphaInAnim);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // A view animation does not change visibility, so the overlay is set to GONE when the
        // fade-out ends; the GONE check in onPageSelected relies on this.
        mAlphaOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                sdvBgGray.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                // Retries the request 500 ms after the spinner is shown again.
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBadgeDetail();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);
        getBadgeDetail();

    }


    @Override
    protected boolean isThemeMain() {
        return true;
    }



    private AchievementBadgePagerAdapter mPagerAdapter;
    private AchievementBadgeLvAdapter mLvAdapter;

    /**
     * Both fades are set to 400 ms after loading, replacing whatever duration the animation
     * resources set.
     */
    private void initAlphaAnim() {
        mAlphaInAnim = AnimationUtils.loadAnimation(this, R.anim.anima_alpha_share_in);
        mAlphaOutAnim = AnimationUtils.loadAnimation(this, R.anim.anima_alpha_share_out);

        mAlphaInAnim.setDuration(400);
        mAlphaOutAnim.setDuration(400);
    }

    /**
     * No request is sent without a logged-in user. isself is 1 only when the user's Uid is
     * non-empty and equals userId. The auth token, openid, type, badge id and viewed user id go as
     * request parameters.
     */
    private void getBadgeDetail() {
        UserBean user = App.getInstance().getUserBean();
        if (user == null) return;
        isSelf = (!TextUtils.isEmpty(user.Uid) && user.Uid.equals(userId)) ? true : false;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("badge_getuserbadgedetail"))
                .addHeader("auth_token", String.valueOf(user.community_data.authcode))
                .add("openid", user.openid)
                .add("type", user.type)
                .add("badge_id", String.valueOf(badgeId))
                .add("isself", String.valueOf(isSelf ? 1 : 0))//是否查看自己 1表示是 0表示别人
                .add("badge_user", userId)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // The activity may be finishing or unbound by the time the response
                        // arrives, so the UI is touched only when it is still alive.
                        if (context != null && !context.isFinishing() && loadingView != null) {
                            loadingView.setProgress(false, false, "");
                            loadingView.setVisibility(View.GONE);
                            ResultBean resultBean = Utils.getResultBean(response);
                            // A missing result or a non-zero status leaves the screen empty, with
                            // the loading view already hidden.
                            if (resultBean == null || resultBean.status != 0) return;
                            // Parse and merge errors are logged and swallowed, leaving the pager
                            // without an adapter.
                            try {
                                AchievementBadgeBean badgeBean = JSON.parseObject(resultBean.data, AchievementBadgeBean.class);
                                packageDate(badgeBean);
                                if (badgeBean != null&&badgeBean.level_details!=null&&!badgeBean.level_details.isEmpty()) {
                                    // The page limit equals the level count, so every level page
                                    // stays alive while swiping.
                                    vpPager.setOffscreenPageLimit(badgeBean.level_details.size());
                                    mPagerAdapter = new AchievementBadgePagerAdapter(context, badgeBean, isSelf);
                                    vpPager.setAdapter(mPagerAdapter);

                                    mLvAdapter.setVpPager(vpPager);
                                    mLvAdapter.setList(badgeBean.level_details);

                                    // The overlay starts from the badge-wide has_badge; later page
                                    // changes adjust it per level.
                                    if (badgeBean.has_badge) {
                                        sdvBgGray.setVisibility(View.GONE);
                                    } else {
                                        sdvBgGray.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.e(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int fromType, int errorType, String msg) {
                        if (context != null && !context.isFinishing() && loadingView != null) {
                            // Shows the network error state with its retry button.
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                        }
                    }
                });
    }


    /**
     * 打包数据
     *
     * @param badgeBean AchievementBadgeBean
     */

    private void packageDate(AchievementBadgeBean badgeBean) {
        // Does nothing unless both lists are non-empty. For each level it scans every user detail
        // and, when badge_level_id equals the level's id, attaches that detail and marks the level
        // earned. A later match overwrites an earlier one. For example, levels with ids 1, 2 and 3
        // and details for 1 and 2 mark only levels 1 and 2.
        if (Utils.isNotEmpty(badgeBean.level_details)&&Utils.isNotEmpty(badgeBean.user_details)) {
            for (AchievementBadgeBean.LevelDetailsBean user_details : badgeBean.level_details) {
                for (AchievementBadgeBean.UserDetails levelDetail : badgeBean.user_details) {
                    if (user_details.id == levelDetail.badge_level_id) {
                        user_details.userDetail = levelDetail;
                        user_details.has_badge = true;
                    }
                }
            }
        }
    }

}
