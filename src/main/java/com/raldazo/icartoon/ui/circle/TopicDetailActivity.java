/*
 * Shows one circle topic: a collapsing header with cover, title, description, read and follower
 * counts and a follow button, above a two-page pager of square and essence fragments for that
 * topic. The topic id, an optional tab and an optional bean arrive as intent extras. initView
 * reads them, sizes the toolbar, fills the header from any passed bean and builds the pager, and
 * initData creates the CircleLogicCenter, requests the topic detail and records a view. Each
 * fetched CircleTopicBean replaces currentTopic and re-runs setTopicInfo, as do pull-to-refresh
 * and login events. Follow and unfollow send focusTopics requests, but the header counts change
 * only when a follow or unfollow intent reaches onCanBus.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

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
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.FocusTopicRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetTopicDetailRequest;
import com.raldazo.icartoon.ui.circle.logic.request.ViewTopicRequest;
import com.raldazo.icartoon.ui.community.CommunityArticleEditActivity;
import com.raldazo.icartoon.ui.community.CommunityShareImageActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.other.CircleOrderPop;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.DetailToolBar;
import com.raldazo.novel.view.other.NovelOmitTextView;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the refresh listener so that pulling the CanRefreshLayout refetches the topic detail
 * and reloads both pages.
 */
public class TopicDetailActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.mDetailToolBar)
    DetailToolBar mDetailToolBar;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarlayout)
    CollapsingToolbarLayout toolbarlayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.coverBg)
    SimpleDraweeView coverBg;
    @BindView(R.id.tv_discuss_count)
    TextView tvDiscussCount;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;
    @BindView(R.id.tv_topic_focus)
    TextView tvTopicFocus;
    @BindView(R.id.tv_topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.tv_topic_description)
    TextView tvTopicDescription;
    @BindView(R.id.tv_desc_ot)
    NovelOmitTextView tvDescOt;
    @BindView(R.id.fl_more)
    FrameLayout flMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;

    @BindView(R.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R.id.canRefreshHeader)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.menu)
    CircleMenuView menu;
    @BindView(R.id.tabPager)
    TabPagerView tabPager;
    @BindView(R.id.canScrollView)
    ViewPagerFixed canScrollView;

    /**
     * Holds the two page fragments in the order square, essence; it stays null until setViewPager
     * runs, which getCurrentFragment, getClassName and setTopicInfo all check.
     */
    private VPAdapter vpAdapter;

    private CircleOrderPop circleOrderPop;

    /**
     * Topic id from the intent_id extra; it stays 0 when the extra is absent, and every request
     * and the follow-event filter use it.
     */
    private int topicId;

    /**
     * Kept so that name, article count, sort order and refresh reach the pages; both are null
     * until setViewPager runs.
     */
    private TopicSquareFragment detailSquareFragment;
    private TopicEssenceFragment detailEssenceFragment;

    private CircleLogicCenter circleLogicCenter;

    /**
     * Null until a bean arrives by intent or by fetch; every reader checks for null first.
     */
    private CircleTopicBean currentTopic;//当前话题

    /**
     * Built on the first unfollow tap and reused after that.
     */
    private CustomDialog exitDialog;

    /**
     * Starts from the tab_index extra and then follows page selection; only its value modulo 2 is
     * used as a page.
     */
    private int indexPostion = 0;//页面位置

    /**
     * Records that the topic's default_tab has been applied with the pager built, so later detail
     * refreshes do not move the user's page.
     */
    private boolean defaultTabApplied;

    /**
     * Opens a given page: tab_index is taken modulo 2, so 0 and 2 open the square page and 1 opens
     * the essence page; passing it also stops the topic's default_tab from being applied.
     */
    public static void startActivity(Context context, int topicId, int indexPostion) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("intent_id", topicId);
        intent.putExtra("tab_index", indexPostion);
        Utils.startActivity(null, context, intent);
    }

    /**
     * Opens the topic with no tab, so the fetched default_tab decides the starting page.
     */
    public static void startActivity(Context context, int topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("intent_id", topicId);
        Utils.startActivity(null, context, intent);
    }

    /**
     * Passes the bean as a Serializable so the header can be drawn before the detail request
     * returns.
     */
    public static void startActivity(Context context, int topicId, CircleTopicBean circleTopicBean) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("intent_id", topicId);
        intent.putExtra("intent_bean", circleTopicBean);
        Utils.startActivity(null, context, intent);
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setContentView(R.layout.activity_circle_topic);

        ButterKnife.bind(this);

        Intent intent = getIntent();

        // Only a CircleTopicBean is accepted; any other serialized value leaves currentTopic null,
        // and the header waits for the fetch.
        if (intent.hasExtra("intent_bean")) {
            Serializable serializable = intent.getSerializableExtra("intent_bean");

            if (serializable instanceof CircleTopicBean) {
                currentTopic = (CircleTopicBean) serializable;
            }
        }

        if(intent.hasExtra("intent_id")) {
            topicId = intent.getIntExtra("intent_id", 0);
        }

        if(intent.hasExtra("tab_index")) {
            indexPostion = intent.getIntExtra("tab_index", 0);
        }

        refresh.setOnRefreshListener(this);

        // Order matters: setTopicInfo runs before setViewPager, so on this first pass the
        // fragments are still null and the default tab is not marked as applied; the fetched
        // detail calls setTopicInfo again once the pager is in place.
        initStatusBar();
        setTopicInfo();
        setViewPager();


    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        // iv_1 becomes the entry to the topic info page at 32 dp square; clicking it does nothing
        // until currentTopic is set.
        mDetailToolBar.iv_1.setImageResource(R.mipmap.icon_circle_jinru_white);
        mDetailToolBar.iv_1.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mDetailToolBar.iv_1.getLayoutParams();
        layoutParams1.width = PhoneHelper.getInstance().dp2Px(32);
        layoutParams1.height = PhoneHelper.getInstance().dp2Px(32);
        mDetailToolBar.iv_1.setLayoutParams(layoutParams1);


        mDetailToolBar.iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入话题详情
                if(currentTopic != null) {
                    CircleTopicInfoActivity.startActivity(context, currentTopic );
                }
            }
        });


        // Each menu action reports a click event. The two editor actions also start posting, tied
        // to this topic when its bean is known and untied otherwise, and the topic name and id
        // join the event only when currentTopic is set.
        menu.setMenuCallBack(new CircleMenuView.MenuCallBack() {

            @Override
            public void onPictureEdit(View v) {

                if (currentTopic == null) {//是否有话题信息，没有则不使用话题发帖
                    CommunityShareImageActivity.startActivity(context);
                } else {
                    CommunityShareImageActivity.startActivityFromTopic(context, currentTopic.id, currentTopic.name);
                }

                UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("图片");
                umengCircleClickBean.setElementPosition(v);

                if( currentTopic != null) {
                    umengCircleClickBean.topic_name = currentTopic.name;
                    umengCircleClickBean.topic_id = currentTopic.id + "";
                }
                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
            }

            @Override
            public void onArticleEdit(View v) {
                if (currentTopic == null) {//是否有话题信息，没有则不使用话题发帖
                    CommunityArticleEditActivity.startActivity(context);
                } else {
                    CommunityArticleEditActivity.startActivityFromTopic(context, currentTopic.id, currentTopic.name);
                }

                UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("写文");
                umengCircleClickBean.setElementPosition(v);

                if( currentTopic != null) {
                    umengCircleClickBean.topic_name = currentTopic.name;
                    umengCircleClickBean.topic_id = currentTopic.id + "";
                }
                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
            }

            // The plain menu click only reports the event and opens nothing here.
            @Override
            public void onClick(View v) {

                UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("发帖");
                umengCircleClickBean.setElementPosition(v);

                if( currentTopic != null) {
                    umengCircleClickBean.topic_name = currentTopic.name;
                    umengCircleClickBean.topic_id = currentTopic.id + "";
                }
                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);

            }
        });

        // Reports tab selections. Tabs without a custom view are ignored, and the event label is
        // the square label except at position 1, where it is replaced by the essence label.
        tabPager.getTabLayout().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                View tabView = tab.getCustomView();
                if(tabView == null) {
                    return;
                }

                UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("广场");
                if(1 == tab.getPosition()) {
                    umengCircleClickBean.element_text = "精华";
                }
                umengCircleClickBean.setElementPosition(tabView);

                if( currentTopic != null) {
                    umengCircleClickBean.topic_name = currentTopic.name;
                    umengCircleClickBean.topic_id = currentTopic.id + "";
                }
                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every request goes through circleLogicCenter, so onRefresh, the follow actions and
        // topicViewStat all depend on initData having created it.
        circleLogicCenter = new CircleLogicCenter(this.context);

        getTopicDetail(Constants.IS_DISCUZ_API.booleanValue());

        topicViewStat();

    }

    //记录话题浏览
    private void topicViewStat() {
        // Records one view of topicId; the result is not observed here.
        ViewTopicRequest topicRequest = new ViewTopicRequest();
        topicRequest.setTopicId(topicId);
        circleLogicCenter.viewTopic(topicRequest, Constants.IS_DISCUZ_API);
    }

    /**
     * Shorthand that always fetches with isDiscuz set to false.
     */
    private void getTopicDetail() {
        getTopicDetail(false);
    }

    private void getTopicDetail(boolean isDiscuz) {
        GetTopicDetailRequest topicDetailRequest = new GetTopicDetailRequest();
        topicDetailRequest.setTopicId(topicId);
        // On success, a CircleTopicBean replaces currentTopic and redraws the header; other result
        // types, and any callback that arrives after the activity starts finishing, are dropped.
        // On failure only resultCode 2 shows a network-error toast.
        circleLogicCenter.getTopicDetail(topicDetailRequest, new CircleCallBack() {
            @Override
            public void onSuccess(Object t) {
                if(context == null || context.isFinishing() || t == null) {
                    return;
                }
                if(t instanceof CircleTopicBean) {
                    currentTopic = (CircleTopicBean) t;
                    setTopicInfo();
                }
            }

            @Override
            public void onFailed(int resultCode) {
                if(context == null || context.isFinishing()) {
                    return;
                }

                if(resultCode == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        }, isDiscuz);
    }


    /**
     * Sizes the toolbars to sit under the status bar and picks how the collapsed toolbar looks on
     * each platform; both toolbar icons start hidden.
     */
    private void initStatusBar() {
        mDetailToolBar.setNavigationIcon(R.mipmap.svg_new_back);
        mDetailToolBar.iv_1.setVisibility(View.INVISIBLE);
        mDetailToolBar.iv_2.setVisibility(View.INVISIBLE);

        // Toolbar height is 44 dp plus the status bar. For example, a 72 px status bar and a 132
        // px toolbar at density 3 give 204 px, and the status bar height becomes top padding so
        // the icons stay below it.
        int statusBarHeight = this.getStatusBarHeight();
        int toolbarHeight = PhoneHelper.getInstance().dp2Px(44);
        // On the isIym platform the collapsing scrim is transparent, and the DetailToolBar itself
        // shows an image background and a white title whenever the app bar is neither expanded nor
        // idle.
        if(PlatformBean.isIym()) {
            if(Utils.isMaxLOLLIPOP()) {
                ViewGroup.LayoutParams title = toolbar.getLayoutParams();
                toolbar.setPadding(0, statusBarHeight, 0, 0);
                title.height = toolbarHeight + statusBarHeight;
                toolbar.setLayoutParams(title);

                ViewGroup.LayoutParams title1 = mDetailToolBar.getLayoutParams();
                title1.height = title.height;
                mDetailToolBar.setLayoutParams(title1);
                mDetailToolBar.setPadding(0, statusBarHeight, 0, 0);
            }

            appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state != State.EXPANDED && state != State.IDLE) {
                        mDetailToolBar.setBackgroundResource(R.mipmap.pic_iym_toolbar_bg);
                        mDetailToolBar.getTitleTextView().setTextColor(Color.WHITE);
                        mDetailToolBar.getTitleTextView().setVisibility(View.VISIBLE);

                    } else {
                        mDetailToolBar.setBackgroundResource(R.color.colorTransparent);
                        mDetailToolBar.getTitleTextView().setVisibility(View.INVISIBLE);
                    }
                }
            });
            toolbarlayout.setContentScrimResource(R.color.colorTransparent);
        } else {
            // Other platforms replace the toolbar's layout params outright and shift the refresh
            // header down by the status bar height so its indicator is not covered.
            if(Utils.isMaxLOLLIPOP()) {
                CollapsingToolbarLayout.LayoutParams params1 = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight + toolbarHeight);
                toolbar.setLayoutParams(params1);

                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) mDetailToolBar.getLayoutParams();
                params2.height = statusBarHeight + toolbarHeight;
                mDetailToolBar.setLayoutParams(params2);
                mDetailToolBar.setPadding(0, statusBarHeight, 0, 0);

                canRefreshHeader.setTopShow(statusBarHeight);

            }

            // White-theme apps switch to dark back and entry icons on a white toolbar once the bar
            // leaves EXPANDED, and return to white icons on a transparent bar when it is expanded
            // again.
            if(PlatformBean.isWhiteApp() ) {

                toolbarlayout.setContentScrimResource(R.color.themeWhite);
                mDetailToolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
                mDetailToolBar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));


                appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                    @Override
                    public void onStateChanged(AppBarLayout appBarLayout, State state) {
                        if (state == State.EXPANDED) {
                            mDetailToolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
                            mDetailToolBar.getTitleTextView().setVisibility(View.INVISIBLE);
                            mDetailToolBar.iv_1.setImageResource(R.mipmap.icon_circle_jinru_white);
                            mDetailToolBar.setBackgroundResource(R.color.colorTransparent);
                        } else {
                            mDetailToolBar.setNavigationIcon(R.mipmap.svg_new_back);
                            mDetailToolBar.getTitleTextView().setVisibility(View.VISIBLE);
                            mDetailToolBar.iv_1.setImageResource(R.mipmap.icon_circle_jinru);
                            mDetailToolBar.setBackgroundResource(R.color.colorWhite);
                        }
                    }
                });

            } else {
                // Otherwise only the title toggles, shown in white whenever the bar is not fully
                // expanded.
                appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                    @Override
                    public void onStateChanged(AppBarLayout appBarLayout, State state) {
                        if (state == State.EXPANDED) {
                            mDetailToolBar.getTitleTextView().setVisibility(View.INVISIBLE);
                        } else {
                            mDetailToolBar.getTitleTextView().setVisibility(View.VISIBLE);
                            mDetailToolBar.getTitleTextView().setTextColor(Color.WHITE);
                        }
                    }
                });

            }

        }

    }

    /**
     * Copies currentTopic into the header and the square fragment, and changes nothing while there
     * is no topic. It runs from initView and again on each detail success, so every step must
     * tolerate being repeated.
     */
    private void setTopicInfo() {
        if(this.currentTopic == null) {
            return;
        }

        // default_tab is 1-based: 1 gives page 0, 2 gives page 1, and 3 wraps back to page 0. It
        // applies once the pager exists, and only when the caller did not pass "tab_index", so an
        // explicit tab always wins.
        if(currentTopic.default_tab > 0 && !defaultTabApplied && !getIntent().hasExtra("tab_index")) {
            canScrollView.setCurrentItem((currentTopic.default_tab - 1) % 2);
            // The flag is set only when vpAdapter exists, so the call from initView, which runs
            // before setViewPager, leaves it false and the default is applied again when the
            // fetched detail arrives.
            defaultTabApplied = vpAdapter != null;
        }

        String desc = currentTopic.desc;

        tvTopicDescription.setText(desc);

        try {
            // The more-arrow's background fades from fully transparent white on the left to opaque
            // white, so it blends over the end of the collapsed text.
            int[] colors = new int[3];

            colors[0] = Color.parseColor("#" + "00" + "ffffff");
            colors[1] = Color.parseColor("#" + "ff" + "ffffff");
            colors[2] = Color.parseColor("#" + "ff" + "ffffff");

            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            ivMore.setBackgroundDrawable(drawable);
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // An empty description hides the whole expand area. Otherwise the collapsed view gets the
        // text and reports its line count; with one line, no arrow is shown and no click handler
        // is set.
        if(TextUtils.isEmpty(this.currentTopic.desc)) {
            flMore.setVisibility(View.GONE);
        } else {
            flMore.setVisibility(View.VISIBLE);

            tvDescOt.setTextAll(desc);
            tvDescOt.setOnComputeListener((v, maxLines, color) -> {

                if(maxLines == 1) {//文字只有一行，则不显示下拉展开
                    ivMore.setVisibility(View.GONE);
                } else {

                    ivMore.setVisibility(View.VISIBLE);

                    // Each click swaps between the full description and the collapsed one, turning
                    // the arrow 180 degrees while expanded.
                    flMore.setOnClickListener(v1 -> {
                        if (tvTopicDescription.getVisibility() != View.VISIBLE) {
                            tvTopicDescription.setVisibility(View.VISIBLE);
                            tvDescOt.setVisibility(View.GONE);

                            ivMore.setRotation(180);
                        } else {
                            tvTopicDescription.setVisibility(View.GONE);
                            tvDescOt.setVisibility(View.VISIBLE);

                            ivMore.setRotation(0);
                        }
                    });

                    // The first time a topic id shows a multi-line description it opens expanded;
                    // the stored flag, keyed by that id, makes later visits start collapsed.
                    if (!PreferenceUtil.getBoolean("SAVE_ENTER_TOPIC_DETAIL_" + currentTopic.id, false, context)) {
                        tvTopicDescription.setVisibility(View.VISIBLE);
                        tvDescOt.setVisibility(View.GONE);

                        ivMore.setRotation(180);

                        PreferenceUtil.putBoolean("SAVE_ENTER_TOPIC_DETAIL_" + currentTopic.id, true, context);
                    }
                }
            });
        }

        // requestLayout makes the centred title measure itself again after its text changes.
        mDetailToolBar.setTextCenter(this.currentTopic.name);
        mDetailToolBar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        mDetailToolBar.getTitleTextView().requestLayout();

        tvTopicTitle.setText(getString(R.string.circle_topic_title, this.currentTopic.name));

        // The fragment is null on the first call from initView, so its name and article count
        // update only on later calls.
        if(detailSquareFragment != null) {
            detailSquareFragment.setName(this.currentTopic.name);
            detailSquareFragment.setArticlesCount(this.currentTopic.satellite_num);
        }

        // Counts are formatted by Utils.getStringByLongNumber. A has_follow of 1 means followed,
        // and any other value shows the follow prompt.
        tvReadCount.setText(getString(R.string.circle_hot_topic_view_count, Utils.getStringByLongNumber(this.currentTopic.view_count)));
        tvDiscussCount.setText(getString(R.string.circle_topic_follow_count, Utils.getStringByLongNumber(this.currentTopic.follow_count)));
        tvTopicFocus.setText(currentTopic.has_follow == 1 ? R.string.circle_has_focus : R.string.circle_focus_topic_plus);

        //拼接图片地址
        String cover = "";
        String imagelimit = "";
        // The cover URL is imagedomain + cover + imagelimit from the user's community data; for
        // example, domain D, cover C and limit L give DCL. With no user or no community data both
        // added parts are empty, and the raw cover value is used.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            cover = userBean.community_data.imagedomain;
            imagelimit = userBean.community_data.imagelimit;
        }
        cover += this.currentTopic.cover;

        // The cover loads at full screen width and 200 dp high.
        Utils.setDraweeImage(coverBg, cover + imagelimit, AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(200), true);

    }

    /**
     * Builds the two pages in the order square then essence, both for topicId and both given the
     * menu view. Page 0 is treated as the square page everywhere, so this order must stay.
     */
    private void setViewPager() {
        vpAdapter = new VPAdapter(getSupportFragmentManager());

        detailSquareFragment = TopicSquareFragment.newInstance(topicId);
        detailEssenceFragment = TopicEssenceFragment.newInstance(topicId);

        detailSquareFragment.setMenu(menu);
        detailEssenceFragment.setMenu(menu);

        vpAdapter.addFragment(detailSquareFragment, getResources().getString(R.string.msg_circle_square));
        vpAdapter.addFragment(detailEssenceFragment, getResources().getString(R.string.msg_circle_essence));

        // A limit of 2 keeps the off-screen page alive, so refreshes and order changes reach a
        // fragment that still has its view.
        canScrollView.setOffscreenPageLimit(2);
        canScrollView.setAdapter(vpAdapter);

        // Only the square page shows the order row.
        canScrollView.addOnPageChangeListener(new OnPageChangeListenerImp() {
            @Override
            public void onPageSelected(int position) {//主页面切换
                if(position == 0) {
                    llOrder.setVisibility(View.VISIBLE);
                } else {
                    llOrder.setVisibility(View.GONE);
                }
            }
        });

        tabPager.setShapeSpace(PhoneHelper.getInstance().dp2Px(17));
        tabPager.setShapeHeight(PhoneHelper.getInstance().dp2Px(2));
        tabPager.setShapeRadius(PhoneHelper.getInstance().dp2Px(2));
        tabPager.setShapeColor(Color.TRANSPARENT);
        tabPager.setSelectIsbold(true);
        // The tab labels are separate strings from the adapter titles; the unselected colour, the
        // selected colour and a text size of 16 follow them.
        tabPager.setTabs(canScrollView, new String[]{getResources().getString(R.string.msg_circle_square), getResources().getString(R.string.msg_star_top)}, App.getInstance().getResources().getColor(R.color.themeBlack9), App.getInstance().getResources().getColor(R.color.themeBlack3), 16);
        tabPager.create();

        // Wraps tab_index into 0 or 1, so 3 opens page 1. The order-row listener above is already
        // attached and sees this jump; the listener below is added afterwards and records only
        // later page changes in indexPostion.
        canScrollView.setCurrentItem(indexPostion % 2);

        canScrollView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indexPostion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The order popup forwards each chosen sort type to both pages; supportnum shows the hot
        // label, and any other type shows the time label.
        circleOrderPop = new CircleOrderPop(context);
        circleOrderPop.setOrderTypeCallBack(new CircleOrderPop.OrderCallBack() {
            @Override
            public void onChange(String type) {
                //需要通知数据刷新调用

                if(detailSquareFragment != null) {
                    detailSquareFragment.onOrderChange(type);
                }

                if(detailEssenceFragment != null) {
                    detailEssenceFragment.onOrderChange(type);
                }

                tvOrder.setText("supportnum".equals(type) ? R.string.msg_article_order_hot_new : R.string.msg_article_order_time_new);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

    /**
     * Refetches the detail and asks both pages to reload; the spinner closes after a fixed 600 ms,
     * not when the requests finish.
     */
    @Override
    public void onRefresh() {

        getTopicDetail(Constants.IS_DISCUZ_API.booleanValue());

        //刷新
        if(detailSquareFragment != null) {
            detailSquareFragment.pageRefresh();
        }
        if(detailEssenceFragment != null) {
            detailEssenceFragment.pageRefresh();
        }
        this.refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.refreshComplete();
            }
        }, 600);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Handles app-wide intents on the main thread. Follow and unfollow results update the header
     * only when their intent_id matches this topic, and a login or auto-registration refreshes the
     * whole page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if(action == null) {
            return;
        }

        switch (action) {
            case "ACTION_FOCUS_TOPIC_SUCCESS"://关注话题
            {
                int topicId = intent.getIntExtra("intent_id", 0);
                setStarLocalStatus(topicId, true);
            }
            break;

            case "ACTION_UNFOCUS_TOPIC_SUCCESS"://取消关注
            {
                int topicId = intent.getIntExtra("intent_id", 0);
                setStarLocalStatus(topicId, false);
            }
            break;

            case "ACTION_LOGIN"://重新登录需要刷新
            case "ACTION_AUTO_REGISTER_REFRESH_INFO"://自动注册成功
                onRefresh();
                break;
        }
    }


    /**
     * Adjusts the cached topic locally instead of refetching: following sets has_follow to 1 and
     * adds one to follow_count, and unfollowing sets it to 0 and subtracts one, so 10 becomes 11
     * or 9. Events for other topic ids, or events that arrive before currentTopic exists, are
     * ignored.
     */
    private void setStarLocalStatus(int topicId, boolean isAdd) {

        if(this.currentTopic == null) {
            return;
        }

        if(this.topicId != topicId) {//不是同一个话题，不需要更新
            return;
        }

        if(isAdd) {//添加
            this.currentTopic.has_follow = 1;
            this.currentTopic.follow_count += 1;
        } else {//减少
            this.currentTopic.has_follow = 0;
            this.currentTopic.follow_count -= 1;
        }

        tvDiscussCount.setText(getString(R.string.circle_topic_follow_count, Utils.getStringByLongNumber(this.currentTopic.follow_count)));
        tvTopicFocus.setText(currentTopic.has_follow == 1 ? R.string.circle_has_focus : R.string.circle_focus_topic_plus);

        // The followed state uses the no-bg shape and the unfollowed state uses the other one;
        // setTopicInfo sets only the text, so the background changes only here.
        if(currentTopic.has_follow == 1) {
            tvTopicFocus.setBackgroundResource(R.drawable.shape_circle_detail_focus_no_bg);
        } else {
            tvTopicFocus.setBackgroundResource(R.drawable.shape_circle_detail_focus_bg);
        }
    }

    /**
     * The follow button follows an unfollowed topic at once and sends a followed one through a
     * confirm dialog; it does nothing before currentTopic loads. The order row toggles the sort
     * popup below its label, and each click reports an event.
     */
    @OnClick({R.id.tv_topic_focus, R.id.ll_order})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_topic_focus) {//关注/取消关注
            if (currentTopic != null) {

                UmengCircleClickBean umengCircleClickBean;
                if (1 != currentTopic.has_follow) {//未关注

                    umengCircleClickBean = new UmengCircleClickBean("关注话题");

                    focusTopic();
                } else {
                    umengCircleClickBean = new UmengCircleClickBean("取消关注");

                    exitStarConfirm();
                }

                umengCircleClickBean.setElementPosition(view);
                UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);
            }
        } else if (id == R.id.ll_order) {//排序
            if (circleOrderPop.isShowing()) {
                circleOrderPop.dismiss();
            } else {
                circleOrderPop.showAsDropDown(tvOrder);

            }

            UmengCircleClickBean umengCircleClickBean = new UmengCircleClickBean("排序");
            umengCircleClickBean.setElementPosition(view);

            if (this.currentTopic != null) {
                umengCircleClickBean.community_name = this.currentTopic.name;
            }

            UMengHelper.getInstance().onEventCircleClick(umengCircleClickBean);

        }
    }


    /**
     * Sends action 1 for topicId. The success callback is empty, so any header change has to come
     * through the follow intent handled in onCanBus.
     */
    private void focusTopic() {
        FocusTopicRequest request = new FocusTopicRequest();
        request.setAction(1);
        request.setTopicId(topicId);
        circleLogicCenter.focusTopics(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object t) {

            }

            @Override
            public void onFailed(int resultCode) {
                if(context == null || context.isFinishing()) {
                    return;
                }

                if(resultCode == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }


    /**
     * The dialog is built once and reused; only its positive button unfollows, and
     * setCancelable(false) keeps it from being dismissed by back or an outside touch. On the isKmh
     * platform the message and colours are reset on every show.
     */
    private void exitStarConfirm() {

        if (exitDialog == null) {
            exitDialog = new CustomDialog.Builder(context)
                    .setMessage(R.string.msg_topic_exit_msg1)
                    .setMessageTextColor(getResources().getColor(R.color.themeBlack6))
                    .setPositiveButton(PlatformBean.isKmh() ? R.string.opr_confirm_cancel_follow : R.string.msg_community_exit_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checks) {
                            unFocusTopic();
                        }
                    })
                    .setNegativeButton(R.string.msg_community_exit_cancel, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checks) {

                        }
                    })
                    .setCancelable(false)
                    .create();
        }

        if(PlatformBean.isKmh()) {
            exitDialog.setMessage(getString(R.string.msg_topic_exit));
            exitDialog.setMessageTextColor(getResources().getColor(R.color.colorBlack3));
            exitDialog.setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3));
        }

        exitDialog.show();
    }

    /**
     * Sends action 0 for topicId and shows a toast on success; the counts change only through the
     * unfollow intent in onCanBus.
     */
    private void unFocusTopic() {
        FocusTopicRequest request = new FocusTopicRequest();
        request.setAction(0);
        request.setTopicId(topicId);
        circleLogicCenter.focusTopics(request, new CircleCallBack() {
            @Override
            public void onSuccess(Object t) {

                PhoneHelper.getInstance().show("已取消关注");

            }

            @Override
            public void onFailed(int resultCode) {

                if(context == null || context.isFinishing()) {
                    return;
                }

                if(resultCode == 2) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }

    /**
     * Returns the fragment on the visible page, falling back to the base class before the pager
     * exists.
     */
    @Override
    public BaseFragment getCurrentFragment() {
        if(vpAdapter != null && canScrollView != null) {
            int position = canScrollView.getCurrentItem();
            return vpAdapter.getItem(position);
        }
        return super.getCurrentFragment();
    }

    /**
     * Before the pager exists, the page-view name is reported as the square fragment's class.
     */
    @Override
    public String getClassName() {
        //当前Fragment为空时，PV统计话题
        if(vpAdapter == null || canScrollView == null) {
            return TopicSquareFragment.class.getName();
        }
        return super.getClassName();
    }

    /**
     * Fills the inherited page-view bean with the topic id and name. It reads the intent extras
     * itself when topicId is still 0 or currentTopic is null, so the record carries the topic even
     * if it is built before those fields are set; nothing is filled when the bean is null.
     */
    @Override
    public UmengCommonPvBean getUmengCommonPvBean() {
        if (umengCommonPvBean != null) {

            if(topicId == 0 && getIntent().hasExtra("intent_id")) {
                topicId = getIntent().getIntExtra("intent_id", 0);
            }

            this.umengCommonPvBean.topic_id = topicId + "";

            if(currentTopic == null) {
                Intent intent = getIntent();
                if (intent.hasExtra("intent_bean")) {
                    Serializable serializable = intent.getSerializableExtra("intent_bean");

                    if (serializable instanceof CircleTopicBean) {
                        currentTopic = (CircleTopicBean) serializable;
                    }
                }
            }

            if(currentTopic != null) {
                this.umengCommonPvBean.topic_name = currentTopic.name;
            }
        }
        return super.getUmengCommonPvBean();
    }
}
