/*
 * Shows one community circle: a collapsing header with cover, intro, counts and a join/leave
 * button, a vertical carousel of notices, and a two-page pager of square and essence fragments
 * that share a post menu and a sort popup. initView reads the intent extras, styles the toolbar
 * for the current platform and builds the pager, and initData then creates the CircleLogicCenter
 * and requests the detail and the notices. Success callbacks store currentCircle or noticeList and
 * render them. currentCircle stays null until the first detail response arrives, so most handlers
 * check it first. Join/exit broadcasts on the event bus adjust the local follower count, while
 * login events and pull-to-refresh reload the detail and both fragments.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.listener.AppBarStateChangeListener;
import com.raldazo.icartoon.listener.OnPageChangeListenerImp;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleDetailArticleBean;
import com.raldazo.icartoon.model.CircleDetailBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.CircleDetailNoticeAdapter;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.GetCircleDetailRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetCircleNoticeRequest;
import com.raldazo.icartoon.ui.community.CommunityArticleEditActivity;
import com.raldazo.icartoon.ui.community.CommunityShareImageActivity;
import com.raldazo.icartoon.ui.community.logic.request.ExitCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.JoinCircleRequest;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.CircleDetailBottomDialog;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.other.CircleOrderPop;
import com.raldazo.icartoon.view.other.OmitTextView;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.DetailToolBar;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区详情
 **/
public class CircleDetailActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.fr_top_content)
    FrameLayout frTopContent;
    @BindView(R.id.iv_circle_cover)
    SimpleDraweeView ivCircleCover;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    /**
     * Text and background follow currentCircle.hasfocus: 1 shows the followed style, any other
     * value shows the follow style.
     */
    @BindView(R.id.btn_join_circle)
    TextView btnJoinCircle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_top_content)
    LinearLayout llTopContent;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarlayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_articles_count)
    TextView tvArticlesCount;
    @BindView(R.id.tv_user_count)
    TextView tvUserCount;
    @BindView(R.id.ll_notice1)
    LinearLayout llNotice1;
    @BindView(R.id.notice_content1)
    DraweeTextView noticeContent1;
    @BindView(R.id.ll_notice2)
    LinearLayout llNotice2;
    @BindView(R.id.btn_goto_comic)
    TextView btnRelated;
    @BindView(R.id.tool_bar)
    DetailToolBar toolBar;
    @BindView(R.id.tabPager)
    TabPagerView tabPager;
    @BindView(R.id.ll_pager)
    LinearLayout llPager;
    @BindView(R.id.menu)
    CircleMenuView menu;
    @BindView(R.id.can_content_view)
    CoordinatorLayout canContentView;
    /**
     * Two-page pager: page 0 is the square fragment and page 1 the essence fragment, both added in
     * setViewPager.
     */
    @BindView(R.id.can_scroll_view)
    ViewPagerFixed canScrollView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.cover_bg)
    SimpleDraweeView coverBg;
    /**
     * Receives the intro with line breaks stripped; its line-count callback decides whether the
     * more arrow shows and whether tapping the intro opens the full text.
     */
    @BindView(R.id.tv_desc_ot)
    OmitTextView tvDescOt;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_circle_description)
    TextView tvCircleDescription;
    @BindView(R.id.ultra_viewpager)
    UltraViewPager ultraViewpager;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    /**
     * Sort bar that is only shown while page 0 is selected; tapping it toggles circleOrderPop.
     */
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    /**
     * Holds both page fragments; getCurrentFragment reads from it by the pager's current position.
     */
    private VPAdapter vpAdapter;
    /**
     * Stays 0 when the intent carries no "intent_id" extra; every request and both fragments are
     * created with this value.
     */
    private int circleId;
    /**
     * True when opened with the comic flag; the related-comic button then finishes this screen
     * instead of opening a new detail page.
     */
    private boolean isFromComic;
    private CircleSquareFragment detailSquareFragment;
    private CircleEssenceFragment detailEssenceFragment;
    private CircleLogicCenter circleLogicCenter;
    /**
     * Null until the first successful detail response; replaced on every refresh and mutated in
     * place by setStarLocalStatus when a join or exit broadcast arrives.
     */
    private CircleDetailBean currentCircle;
    /**
     * Built lazily on the first exit confirmation and reused afterwards, so its default message
     * keeps the circle name from that first build.
     */
    private CustomDialog exitDialog;
    /**
     * Set once the server's default_tab has been applied, so later refreshes don't move the user
     * off the page they picked.
     */
    private boolean isUsedDefaultTab;//是否使用默认tab
    /**
     * True when the intro fits in two lines; the fl_desc click then skips the full-text dialog.
     */
    private boolean hideMore;
    /**
     * Shared between the "tab_index" extra, the initial setCurrentItem call and the page listener,
     * which overwrites it with each selected page.
     */
    private int indexPostion = 0;
    /**
     * Replaced wholesale by each non-empty notice response, then handed to a new carousel adapter
     * in setNotice.
     */
    private List<CircleArticleBean> noticeList = new ArrayList<>();
    /**
     * Created in setViewPager; the ll_order click shows it below tvOrder or dismisses it when
     * already showing.
     */
    private CircleOrderPop circleOrderPop;
    /**
     * Convenience entry that opens the circle without the comic flag, so the related-comic button
     * opens a detail page.
     */
    public static void startActivity(Context mContext, int starId) {
        startActivity(mContext, starId, false);
    }

    /**
     * Passes the circle id and the comic flag as extras; no "tab_index" is set, so the server's
     * default_tab may choose the first page.
     */
    public static void startActivity(Context mContext, int starId, boolean isComic) {
        Intent intent = new Intent(mContext, CircleDetailActivity.class);
        intent.putExtra("intent_id", starId);
        intent.putExtra("intent_type", isComic);
        Utils.startActivity(null, mContext, intent);
    }

    /**
     * Passing "tab_index" also stops setCircleInfo from applying the server's default_tab, because
     * it checks for this extra's presence, not its value.
     */
    public static void startActivity(Context mContext, int starId, int defaultTab) {
        Intent intent = new Intent(mContext, CircleDetailActivity.class);
        intent.putExtra("intent_id", starId);
        intent.putExtra("tab_index", defaultTab);
        Utils.startActivity(null, mContext, intent);
    }

    /**
     * Binding must come before any view is touched. initStatusBar runs before initBar because it
     * hides iv_1, which initBar then shows again with its own icon. setViewPager creates the
     * fragments that setCircleInfo later calls without a null check.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_circle_detail_new);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Each extra is read only when present, so absent ones leave the field defaults: false, 0
        // and page 0.
        if (intent.hasExtra("intent_type")) {
            isFromComic = intent.getBooleanExtra("intent_type", false);
        }
        if (intent.hasExtra("intent_id")) {
            circleId = intent.getIntExtra("intent_id", 0);
        }
        if (intent.hasExtra("tab_index")) {
            indexPostion = intent.getIntExtra("tab_index", 0);
        }
        refresh.setOnRefreshListener(this);
        initStatusBar();
        initBar();
        setViewPager();
        showGuide();
    }

    /**
     * Wires the toolbar's right icon, the floating post menu and the tab analytics. Each handler
     * reads currentCircle at click time, so clicks before the detail arrives either do nothing or
     * send events without circle id and name.
     */
    private void initBar() {
        toolBar.iv_1.setImageResource(R.mipmap.icon_circle_jinru_white);
        toolBar.iv_1.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolBar.iv_1.getLayoutParams();
        // Resizes the right icon to a 32 dp square by mutating and reapplying its FrameLayout
        // params; the cast assumes iv_1 sits in a FrameLayout.
        layoutParams.width = PhoneHelper.getInstance().dp2Px(32f);
        layoutParams.height = PhoneHelper.getInstance().dp2Px(32f);
        toolBar.iv_1.setLayoutParams(layoutParams);

        toolBar.iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until the detail has loaded, because CircleInfoActivity needs the full
                // bean.
                if (null != currentCircle) {
                    CircleInfoActivity.startActivity(context, currentCircle);
                }
            }
        });

        menu.setMenuCallBack(new CircleMenuView.MenuCallBack() {
            @Override
            public void onPictureEdit(View view) {
                // Without a loaded circle the editor opens with no prefilled circle; otherwise the
                // id, name and image are passed so the post targets this circle.
                if (null == currentCircle) {
                    CommunityShareImageActivity.startActivity(context);
                } else {
                    CommunityShareImageActivity.startActivity(context, currentCircle.id, currentCircle.name, currentCircle.image);
                }
                //友盟
                UmengCircleClickBean bean = new UmengCircleClickBean("图片");
                bean.setElementPosition(view);
                if (null != currentCircle) {
                    bean.community_name = currentCircle.name;
                    bean.community_id = String.valueOf(currentCircle.id);
                }
                UMengHelper.getInstance().onEventCircleClick(bean);
            }

            @Override
            public void onArticleEdit(View view) {
                if (null == currentCircle) {
                    CommunityArticleEditActivity.startActivity(context);
                } else {
                    CommunityArticleEditActivity.startActivity(context, currentCircle.id, currentCircle.name, currentCircle.image);
                }
                //友盟
                UmengCircleClickBean bean = new UmengCircleClickBean("写文");
                bean.setElementPosition(view);
                if (null != currentCircle) {
                    bean.community_name = currentCircle.name;
                    bean.community_id = String.valueOf(currentCircle.id);
                }
                UMengHelper.getInstance().onEventCircleClick(bean);
            }

            @Override
            public void onClick(View view) {
                UmengCircleClickBean bean = new UmengCircleClickBean("发帖");
                bean.setElementPosition(view);
                if (null != currentCircle) {
                    bean.community_name = currentCircle.name;
                    bean.community_id = String.valueOf(currentCircle.id);
                }
                UMengHelper.getInstance().onEventCircleClick(bean);
            }
        });
        // Logs which tab was picked: position 1 relabels the event as essence and any other
        // position keeps the square label. Tabs without a custom view are skipped, because the
        // event needs that view's on-screen position.
        tabPager.getTabLayout().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if(null == tabView){
                    return;
                }
                //友盟
                UmengCircleClickBean bean = new UmengCircleClickBean("广场");
                if(1 == tab.getPosition()){
                    bean.element_text = "精华";
                }
                bean.setElementPosition(tabView);
                if (null != currentCircle) {
                    bean.community_name = currentCircle.name;
                    bean.community_id = String.valueOf(currentCircle.id);
                }
                UMengHelper.getInstance().onEventCircleClick(bean);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Fits the header under a translucent status bar and picks how the toolbar looks when
     * collapsed, per platform. When Utils.isMaxLOLLIPOP() holds, the toolbars grow by the status
     * bar height and get the same top padding, so the 44 dp content row keeps its size. For
     * example, a 72 px status bar with a 44 dp row of 132 px gives a 204 px toolbar padded 72 px
     * at the top.
     */
    private void initStatusBar() {
        toolBar.setNavigationIcon(R.mipmap.svg_new_back);
        toolBar.iv_1.setVisibility(View.INVISIBLE);
        toolBar.iv_2.setVisibility(View.INVISIBLE);

        int statusBarHeight = getStatusBarHeight();
        int toolbarHeight = PhoneHelper.getInstance().dp2Px(44);
        if (PlatformBean.isIym()) {
            if (Utils.isMaxLOLLIPOP()) {
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                toolbar.setPadding(0, statusBarHeight, 0, 0);
                layoutParams.height = statusBarHeight + toolbarHeight;
                toolbar.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams1 = toolBar.getLayoutParams();
                layoutParams1.height = statusBarHeight + toolbarHeight;
                toolBar.setLayoutParams(layoutParams1);
                toolBar.setPadding(0, statusBarHeight, 0, 0);
            }

            // Iym platform: expanded and IDLE (mid-scroll) both keep the toolbar transparent with
            // no title; only a fully collapsed state shows the image background and a white title.
            appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state == State.EXPANDED || state == State.IDLE) {
                        //展开状态
                        toolBar.setBackgroundResource(R.color.colorTransparent);
                        toolBar.getTitleTextView().setVisibility(View.INVISIBLE);


                    } else {
                        //折叠状态
                        toolBar.setBackgroundResource(R.mipmap.pic_iym_toolbar_bg);
                        toolBar.getTitleTextView().setTextColor(Color.WHITE);
                        toolBar.getTitleTextView().setVisibility(View.VISIBLE);
                    }

                }
            });

            // The scrim is made transparent here because the collapsed look comes from the toolbar
            // background set by the listener above.
            toolbarlayout.setContentScrimResource(R.color.colorTransparent);
        } else {
            if (Utils.isMaxLOLLIPOP()) {
                // Unlike the Iym branch, a new params object replaces the toolbar's inflated one,
                // so only its width and height are set here.
                ViewGroup.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight + toolbarHeight);
                toolbar.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) toolBar.getLayoutParams();
                layoutParams1.height = statusBarHeight + toolbarHeight;
                toolBar.setLayoutParams(layoutParams1);
                toolBar.setPadding(0, statusBarHeight, 0, 0);
                // The refresh header is told the status bar height, since the content now extends
                // under the status bar.
                canRefreshHeader.setTopShow(statusBarHeight);
            }
            if (PlatformBean.isWhiteApp()) {
                toolbarlayout.setContentScrimResource(R.color.themeWhite);
                toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
                toolBar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
                // White-app theme: only a fully expanded bar keeps white icons on a transparent
                // background. Any other state, IDLE included, switches to dark back and info icons
                // on white, so the icons stay visible against the white scrim.
                appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                    @Override
                    public void onStateChanged(AppBarLayout appBarLayout, State state) {
                        if (state == State.EXPANDED) {
                            //展开状态
                            toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
                            toolBar.getTitleTextView().setVisibility(View.INVISIBLE);
                            toolBar.iv_1.setImageResource(R.mipmap.icon_circle_jinru_white);
                            toolBar.setBackgroundResource(R.color.colorTransparent);
                        } else {
                            //折叠状态
                            toolBar.setNavigationIcon(R.mipmap.svg_new_back);
                            toolBar.getTitleTextView().setVisibility(View.VISIBLE);
                            toolBar.iv_1.setImageResource(R.mipmap.icon_circle_jinru);
                            toolBar.setBackgroundResource(R.color.colorWhite);

                        }

                    }
                });
            } else {
                // Default theme: only the title toggles, hidden when expanded and shown in white
                // otherwise; the background is left to the collapsing layout's scrim.
                appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                    @Override
                    public void onStateChanged(AppBarLayout appBarLayout, State state) {
                        if (state == State.EXPANDED) {
                            //展开状态
                            toolBar.getTitleTextView().setVisibility(View.INVISIBLE);
                        } else {
                            //折叠状态
                            toolBar.getTitleTextView().setVisibility(View.VISIBLE);
                            toolBar.getTitleTextView().setTextColor(Color.WHITE);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The logic center must exist before any request; onRefresh and the join/exit calls reuse
        // it.
        circleLogicCenter = new CircleLogicCenter(context);
        getCircleDetail();
        getCircleNotice();
    }

    /*
     * 获取详情
     * */
    private void getCircleDetail() {
        // Asks for the circle's detail; on success the bean replaces currentCircle and the whole
        // header is redrawn.
        GetCircleDetailRequest getCircleDetailRequest = new GetCircleDetailRequest();
        getCircleDetailRequest.setCircleId(circleId);
        circleLogicCenter.getCircleDetail(getCircleDetailRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The callback can arrive after the screen is finishing, so results are dropped
                // then. Non-bean payloads are also ignored and leave the previous circle on
                // screen.
                if (null != context && !context.isFinishing() && data != null && data instanceof CircleDetailBean) {
                    currentCircle = (CircleDetailBean) data;
                    setCircleInfo();
                }
            }

            @Override
            public void onFailed(int errCode) {
                // Only error code 2 shows a toast; any other failure is silent and keeps whatever
                // was shown before.
                if (null != context && !context.isFinishing()) {
                    // 2: 网络错误
                    if (errCode == 2) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                }
            }
        }, Constants.IS_DISCUZ_API.booleanValue());
    }

    /*
     * 获取公告
     * */
    private void getCircleNotice() {
        // Loads the notices for the carousel; failures are ignored, so the carousel keeps its
        // earlier state.
        GetCircleNoticeRequest getCircleNoticeRequest = new GetCircleNoticeRequest();
        getCircleNoticeRequest.setCircleId(circleId);
        circleLogicCenter.getCircleNotices(getCircleNoticeRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (null != context && !context.isFinishing()) {
                    CircleDetailArticleBean articleBean = ((CircleDetailArticleBean) data);
                    // An empty or missing list leaves the previous notices in place, because
                    // setNotice is only reached with a non-empty list.
                    if (data != null && CommunityUtils.isNotEmpty(articleBean.list)) {
                        // clear empties the previous list object, which an earlier adapter may
                        // still hold, before the field is pointed at the response's own list.
                        noticeList.clear();
                        noticeList = articleBean.list;
                        setNotice();
                    }
                }
            }

            @Override
            public void onFailed(int errCode) {

            }
        }, Constants.IS_DISCUZ_API.booleanValue());
    }

    /**
     * Rebuilds the notice carousel from noticeList with a new adapter each time. With one notice,
     * looping and auto-scroll are both off, so it sits still; with three, it loops and flips
     * vertically every 3000 ms.
     */
    private void setNotice() {
        if (null == noticeList || noticeList.isEmpty()) {
            llNotice2.setVisibility(View.GONE);
        } else {
            llNotice2.setVisibility(View.VISIBLE);
            ultraViewpager.setScrollMode(UltraViewPager.ScrollMode.VERTICAL);  // 设置轮播模式为垂直轮播
            ultraViewpager.setInfiniteLoop(noticeList.size() > 1);    // 多于一条时循环轮播
            ultraViewpager.disableIndicator();  // 禁用指示器
            // 设置是否自动轮播，如果只有一个item的情况下建议禁用自动轮播，否则无限循环会出现问题。
            if (noticeList.size() <= 1) {
                ultraViewpager.disableAutoScroll();
            } else {
                ultraViewpager.setAutoScroll(3000);
                // Passed only in the multi-notice case, where auto-scroll is running.
                ultraViewpager.setFocusChangedNotRest(true);
            }
            CircleDetailNoticeAdapter circleDetailNoticeAdapter = new CircleDetailNoticeAdapter(context, noticeList);
            ultraViewpager.setAdapter(circleDetailNoticeAdapter);
        }
    }

    /**
     * 加入状态变化
     *
     * @param isJoin
     * @param starIds
     */
    private void setStarLocalStatus(List<Integer> starIds, boolean isJoin) {
        // Applies only when the broadcast's id list contains this circle; contains autoboxes the
        // int id, so matching is by Integer value. Nothing is compared against the current
        // hasfocus, so each event moves the count by exactly one, for example 99 to 100 on join.
        if (currentCircle == null || starIds == null || !starIds.contains(currentCircle.id)) {
            return;
        }
        if (isJoin) {
            currentCircle.hasfocus = 1;
            currentCircle.focusnum += 1;
        } else {
            currentCircle.hasfocus = 0;
            currentCircle.focusnum -= 1;
        }
        // Restyles the button and recounts followers from the updated bean, with the same
        // resources setCircleInfo uses.
        if (currentCircle.hasfocus == 1) {
            btnJoinCircle.setText(R.string.new_circle_info_circle_focused);
            btnJoinCircle.setBackgroundResource(R.drawable.shape_radius16dp_ff_alpha40_bg);
        } else {
            btnJoinCircle.setText(R.string.new_circle_info_circle_focus);
            btnJoinCircle.setBackgroundResource(R.drawable.shape_circle_detail_focus_bg);
        }
        tvUserCount.setText(getString(R.string.new_circle_info_circle_focus_num, Utils.getStringByLongNumber(currentCircle.focusnum)));
    }

    /**
     * 设置社区信息
     */

    private void setCircleInfo() {
        // Redraws the whole header from currentCircle; it runs after every successful detail load,
        // including refreshes.
        if (currentCircle == null) {
            return;
        }
        // The server's default_tab is 1-based: 1 maps to page 0, 2 to page 1, and 3 wraps back to
        // page 0 through the modulo. It is skipped when the caller passed "tab_index" or when the
        // value is 0 or below.
        if (!isUsedDefaultTab && currentCircle.default_tab > 0 && !getIntent().hasExtra("tab_index")) {
            canScrollView.setCurrentItem((currentCircle.default_tab - 1) % 2);
            isUsedDefaultTab = true;
        }
        // No null check: detailSquareFragment is created by setViewPager during initView, before
        // any detail request is made.
        detailSquareFragment.setName(currentCircle.name);

        toolBar.setTextCenter(currentCircle.name);
        toolBar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        toolBar.getTitleTextView().requestLayout();
        tvTitle.setText(currentCircle.name);
        // isEmpty is called directly, so this path expects intro to be non-null.
        if (currentCircle.intro.isEmpty()) {
            tvCircleDescription.setText(R.string.community_star_desc_empty);
        } else {
            tvCircleDescription.setText(getString(R.string.community_star_desc, currentCircle.intro));
        }
        //简介，先去掉换行符
        String content = getString(R.string.community_star_desc, currentCircle.intro);
        tvDescOt.setTextAll(content.replace("\r", "").replace("\n", ""));
        // Two lines or fewer hide the arrow and disable the full-text dialog; three or more show
        // the arrow and let fl_desc open it.
        tvDescOt.setOnLineListener(lineCount -> {
            if (lineCount <= 2) {
                hideMore = true;
                ivMore.setVisibility(View.GONE);
            } else {
                hideMore = false;
                ivMore.setVisibility(View.VISIBLE);
            }
        });

        tvArticlesCount.setText(getString(R.string.community_article_count1, Utils.getStringByLongNumber(currentCircle.satellitenum)));
        tvUserCount.setText(getString(R.string.new_circle_info_circle_focus_num, Utils.getStringByLongNumber(currentCircle.focusnum)));
        // INVISIBLE rather than GONE keeps the button's space, so the header layout doesn't shift
        // when there is no related comic.
        btnRelated.setVisibility(currentCircle.relateId > 0 ? View.VISIBLE : View.INVISIBLE);
        if (currentCircle.hasfocus == 1) {
            btnJoinCircle.setText(R.string.new_circle_info_circle_focused);
            btnJoinCircle.setBackgroundResource(R.drawable.shape_radius16dp_ff_alpha40_bg);
        } else {
            btnJoinCircle.setText(R.string.new_circle_info_circle_focus);
            btnJoinCircle.setBackgroundResource(R.drawable.shape_circle_detail_focus_bg);
        }

        //设置广场文章数
        if (null != detailSquareFragment) {
            detailSquareFragment.setArticlesCount(currentCircle.satellitenum);
        }

        // Cover URL choice: with no image, one is derived from relateId by
        // Utils.replaceFrontUrl_3_4. With an image and logged-in community data, the URL is
        // imagedomain + image + imagelimit, so domain D, path P and suffix S give D+P+S. Otherwise
        // the raw image value is used as is.
        String url;
        if (TextUtils.isEmpty(currentCircle.image)) {
            url = Utils.replaceFrontUrl_3_4(String.valueOf(currentCircle.relateId));
        } else {
            UserBean userBean = App.getInstance().getUserBean();
            if (null == userBean || null == userBean.community_data) {
                url = currentCircle.image;
            } else {
                url = userBean.community_data.imagedomain + currentCircle.image + userBean.community_data.imagelimit;
            }
        }
        int coverWidth = PhoneHelper.getInstance().dp2Px(60f);
        int coverHeight = PhoneHelper.getInstance().dp2Px(60f);
        Utils.setDraweeImage(ivCircleCover, url, coverWidth, coverHeight);
        // The same URL feeds the 60 dp avatar and the full-width, 187 dp tall background; the
        // extra true flag applies only to the background.
        Utils.setDraweeImage(coverBg, url, AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(187f), true);
    }

    /**
     * Builds the two pages, each with circleId and the shared post menu. An offscreen limit of 2
     * keeps both fragments alive, so switching pages doesn't reload them. Opens on page
     * indexPostion % 2, so a "tab_index" of 3 lands on page 1.
     */
    private void setViewPager() {
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        detailSquareFragment = CircleSquareFragment.newInstance(circleId);
        detailEssenceFragment = CircleEssenceFragment.newInstance(circleId);
        detailSquareFragment.setMenu(menu);
        detailEssenceFragment.setMenu(menu);
        vpAdapter.addFragment(detailSquareFragment, getResources().getString(R.string.msg_circle_square));
        vpAdapter.addFragment(detailEssenceFragment, getResources().getString(R.string.msg_circle_essence));
        canScrollView.setOffscreenPageLimit(2);
        canScrollView.setAdapter(vpAdapter);
        canScrollView.addOnPageChangeListener(new OnPageChangeListenerImp() {
            @Override
            public void onPageSelected(int position) {
                // Sorting is offered only on the square page; the essence page hides the sort bar.
                if (position == 0) {
                    llOrder.setVisibility(View.VISIBLE);
                } else {
                    llOrder.setVisibility(View.GONE);
                }

                indexPostion = position;
            }
        });

        tabPager.setShapeSpace(PhoneHelper.getInstance().dp2Px(17f)); //线与字的距离
        tabPager.setShapeHeight(PhoneHelper.getInstance().dp2Px(0f));
        tabPager.setShapeRadius(PhoneHelper.getInstance().dp2Px(2f));
        tabPager.setShapeColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
        tabPager.setSelectIsbold(true);
        tabPager.setSelectChangeSize(true, 18, 16);
        // Labels are bound to the pager here, so tab order matches the order the fragments were
        // added above; selected tabs are bold at size 18 and the others stay at 16.
        tabPager.setTabs(canScrollView, new String[]{getResources().getString(R.string.msg_circle_square), getResources().getString(R.string.msg_star_top)}, App.getInstance().getResources().getColor(R.color.themeBlackB6), App.getInstance().getResources().getColor(R.color.themeBlack), 16);
        tabPager.create();
        canScrollView.setCurrentItem(indexPostion % 2);

        circleOrderPop = new CircleOrderPop(context);
        // A sort choice goes to both fragments so they stay consistent; the label reads hot only
        // for "supportnum", and any other type shows the time label.
        circleOrderPop.setOrderTypeCallBack(new CircleOrderPop.OrderCallBack() {
            @Override
            public void onChange(String postType) {
                if (null != detailSquareFragment) {
                    detailSquareFragment.onOrderChange(postType);
                }
                if (null != detailEssenceFragment) {
                    detailEssenceFragment.onOrderChange(postType);
                }

                tvOrder.setText("supportnum".equals(postType) ? R.string.msg_article_order_hot_new : R.string.msg_article_order_time_new);
            }
        });
    }

    /**
     * Handles app-wide broadcasts on the main thread. Join and exit results carry an integer id
     * list under "intent_bean" and only touch local state. Login and auto-register run a full
     * refresh so per-user fields such as hasfocus are re-fetched. Null or unknown actions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_JOIN_STAR_SUCCESS"://加入成功
                setStarLocalStatus(intent.getIntegerArrayListExtra("intent_bean"), true);
                break;
            case "ACTION_EXIT_STAR_SUCCESS"://退出成功
                setStarLocalStatus(intent.getIntegerArrayListExtra("intent_bean"), false);
                break;
            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                onRefresh();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pull-to-refresh handler, also reused after login: reloads the detail and both pages but not
     * the notices. The spinner is closed after a fixed 600 ms whether or not the requests have
     * finished.
     */
    @Override
    public void onRefresh() {
        getCircleDetail();

        if (null != detailSquareFragment) {
            detailSquareFragment.pageRefresh();
        }

        if (null != detailEssenceFragment) {
            detailEssenceFragment.pageRefresh();
        }
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.refreshComplete();
            }
        }, 600);

    }

    /**
     * Sends the join request for the loaded circle. Success changes nothing here; the button and
     * count update only when onCanBus receives ACTION_JOIN_STAR_SUCCESS. Failures are posted to
     * the UI thread and say whether the network is down or the operation failed.
     */
    private void joinCircle() {
        if (currentCircle == null) {
            return;
        }
        JoinCircleRequest joinCircleRequest = new JoinCircleRequest();
        joinCircleRequest.addStarId(currentCircle.id);
        joinCircleRequest.addName(currentCircle.name);
        circleLogicCenter.joinCircle(joinCircleRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (null != context && !context.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errCode) {
                if (null != context && !context.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            } else {
                                PhoneHelper.getInstance().show(R.string.opr_failed);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Callers reach this only through exitStarConfirm, which the join button opens only when
     * currentCircle is loaded and followed, so currentCircle is non-null here. Success shows a
     * toast; the follow state itself changes only via the ACTION_EXIT_STAR_SUCCESS broadcast.
     */
    private void exitCircle() {
        ExitCircleRequest exitCircleRequest = new ExitCircleRequest();
        exitCircleRequest.addStarId(currentCircle.id);
        exitCircleRequest.addName(currentCircle.name);
        circleLogicCenter.exitCircle(exitCircleRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (null != context && !context.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneHelper.getInstance().show(R.string.community_exit_star_success);
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errCode) {
                if (null != context && !context.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            } else {
                                PhoneHelper.getInstance().show(R.string.opr_failed);
                            }
                        }
                    });
                }
            }
        });
    }


    //退出弹窗
    private void exitStarConfirm() {
        // Building reads currentCircle.name, so this needs a loaded circle; after that the cached
        // dialog is reused as it is.
        if (exitDialog == null) {
            exitDialog = new CustomDialog.Builder(context)
                    .setMessage(getString(R.string.msg_community_exit_msg1, currentCircle.name))
                    .setMessageTextColor(getResources().getColor(R.color.themeBlack6))
                    .setPositiveButton(R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isCheckeds) {
                            exitCircle();
                        }
                    })
                    .setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isCheckeds) {
                        }
                    })
                    .setCancelable(false)
                    .create();
        }
        // On the Kmh platform the circle-specific message is replaced by generic text and darker
        // colors on every show.
        if (PlatformBean.isKmh()) {
            exitDialog.setMessage(getString(R.string.msg_community_exit));
            exitDialog.setMessageTextColor(getResources().getColor(R.color.themeBlack3));
            exitDialog.setPositiveButtonTextColor(getResources().getColor(R.color.themeBlack3));
        }
        exitDialog.show();
    }

    /**
     * Single click handler for four header views; each case checks what it needs from
     * currentCircle on its own.
     */
    @OnClick({R.id.btn_join_circle, R.id.btn_goto_comic, R.id.fl_desc,R.id.ll_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_join_circle:
                if (null == currentCircle) {
                    break;
                }
                // Not followed means join at once; already followed asks for confirmation first,
                // because leaving is the destructive action. The event is logged in both cases.
                if (1 != currentCircle.hasfocus) {
                    joinCircle();
                } else {
                    exitStarConfirm();
                }

                //友盟
                UmengCircleClickBean bean = new UmengCircleClickBean("入驻圈子");
                bean.setElementPosition(view);
                bean.community_name = currentCircle.name;
                bean.community_id = String.valueOf(currentCircle.id);
                UMengHelper.getInstance().onEventCircleClick(bean);
                break;
            case R.id.btn_goto_comic:
                //跳转到漫画或漫画簿
                if (isFromComic) {
                    Utils.finish(this);
                } else {
                    if (currentCircle == null) {
                        break;
                    }
                    Utils.startDetailActivity(view, context, String.valueOf(currentCircle.relateId), "", false, "", true, -1, 101, "other");
                }
                break;
            case R.id.fl_desc:
                // Opens the full intro only when it overflows two lines, as decided by the line
                // listener in setCircleInfo.
                if(!hideMore && null != currentCircle){
                    String content = getString(R.string.community_star_desc, currentCircle.intro);
                    CircleDetailBottomDialog circleDetailBottomDialog = new CircleDetailBottomDialog(context,content);
                    circleDetailBottomDialog.show();
                }
                break;
            case R.id.ll_order:
                // The popup toggles even before the detail loads; only the analytics event, which
                // carries the name but no id, needs currentCircle.
                if(circleOrderPop.isShowing()){
                    circleOrderPop.dismiss();
                }else{
                    circleOrderPop.showAsDropDown(tvOrder);
                }

                if (null == currentCircle) {
                    break;
                }
                //友盟
                UmengCircleClickBean orderBean = new UmengCircleClickBean("排序");
                orderBean.setElementPosition(view);
                orderBean.community_name = currentCircle.name;
                UMengHelper.getInstance().onEventCircleClick(orderBean);
                break;
        }
    }

    /**
     * Reports the fragment on the visible page once the adapter exists, and defers to the base
     * class before the pager is set up.
     */
    @Override
    public BaseFragment getCurrentFragment() {
        if (vpAdapter != null && canScrollView != null) {
            int position = canScrollView.getCurrentItem();
            return vpAdapter.getItem(position);
        }
        return super.getCurrentFragment();
    }

    /**
     * Before the pager exists, the square fragment's class name stands in as the page name;
     * afterwards the base class decides.
     */
    @Override
    public String getClassName() {
        if (vpAdapter == null || canScrollView == null) {
            return CircleSquareFragment.class.getName();
        }
        return super.getClassName();
    }

    /**
     * Adds circle data to the inherited page-view bean. If circleId is still 0, for example when
     * this runs before initView reads the extras, it is read straight from the intent. The name is
     * added only once the detail has loaded.
     */
    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        if (null != umengCommonPvBean) {
            if (circleId == 0 && getIntent().hasExtra("intent_id")) {
                circleId = getIntent().getIntExtra("intent_id", 0);
            }
            umengCommonPvBean.community_id = String.valueOf(circleId);
            if (null != currentCircle) {
                umengCommonPvBean.community_name = currentCircle.name;
            }
        }
        return super.getUmengCommonPvBean();
    }

    private void showGuide() {
    }

    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    /**
     * Returning true asks the base class to register this activity with the event bus; onCanBus
     * depends on that to receive the join, exit and login broadcasts.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


}
