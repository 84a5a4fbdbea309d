/*
 * Runs a welfare center screen: a pull-to-refresh layout holding a banner pager sized to half the
 * screen width, a row of entries that each open a free-reading event detail screen with a type
 * string, and two tabs backed by WelfareCencterFragment instances. Banner data comes from two
 * chained ad requests, where the first callback starts the second and the second's result fills
 * the list handed to addHeaderData. Pull-to-refresh resets refreshNum, reloads the banner and
 * refreshes each fragment, and finshRefresh ends the spinner once its call count equals one plus
 * the fragment count. An event-bus intent retries the banner load while the banner is hidden.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.WelfareCenterBannerBean;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.ui.adapter.WelfareCenterBannerAdapter;
import com.raldazo.icartoon.ui.freereading.FreeReadingEventDetailActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerNewView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 福利中心
 */


public class WelfareCenterActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.ultra_viewpager)
    UltraViewPager ultraViewpager;
    @BindView(R.id.tool_bar)
    LinearLayout toolBar;
    @BindView(R.id.appBar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab_pager)
    TabPagerNewView mTabPager;
    @BindView(R.id.can_scroll_view)
    ViewPagerFixed mViewPager;
    @BindView(R.id.can_content_view)
    CoordinatorLayout canContentView;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.ultra_viewpager_line)
    View ultraViewpagerLine;
    @BindView(R.id.ll_free_reading_type_dotask)
    LinearLayout llDoTast;
    @BindView(R.id.ll_free_reading_type_share)
    LinearLayout llShare;
    @BindView(R.id.ll_free_reading_type_ad)
    LinearLayout llAd;
    @BindView(R.id.ll_free_reading_type_timing)
    LinearLayout llTiming;

    /**
     * Adapter for the two tabs; getCurrentFragment and getClassName test it for null to tell
     * whether initViewPager has run yet.
     */
    private VPAdapter vpAdapter;
    /**
     * The same fragments added to vpAdapter, kept in tab order so onRefresh can refresh each one
     * and finshRefresh can count them.
     */
    private List<WelfareCencterFragment> welfareCencterFragments;
    /**
     * Position of the last selected tab, written by the page listener only when it falls inside
     * the tab title array.
     */
    private int index;

    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up by id
        // in the window's content.
        setContentView(R.layout.activity_welfare_center);
        ButterKnife.bind(this);
        // Stores false for the welfare center hint flag as soon as this screen opens.
        SetConfigBean.putShowWelfareCencterHint(context, false);
        myToolBar.setTextCenter(R.string.welfare_center_title);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        //初始化banner
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ultraViewpager.getLayoutParams();
        // Gives the banner a 2:1 shape from the screen width, e.g. 1080 px wide gives 1080 x 540;
        // integer division drops the half pixel, so 1081 also gives 540.
        int with = getResources().getDisplayMetrics().widthPixels;
        params.width = with;
        params.height = with / 2;
        ultraViewpager.setLayoutParams(params);
        ultraViewpager.setVisibility(View.VISIBLE);
        ultraViewpagerLine.setVisibility(View.VISIBLE);
        ultraViewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // The banner request is asynchronous, so the tabs below are built right away without
        // waiting for it.
        getWelfareCenterBannerData(false);
        initViewPager();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }

    /**
     * Number of finshRefresh calls since the last onRefresh reset; compared with one plus the
     * fragment count to decide when the refresh is done.
     */
    int refreshNum;

    /**
     * Maps each of the six entries to the type string sent to the detail screen; an id matching no
     * case leaves intent_bean null, and that null is still put as the extra.
     */
    @OnClick({R.id.ll_free_reading_type_dotask, R.id.ll_free_reading_type_share, R.id.ll_free_reading_type_ad, R.id.ll_free_reading_type_timing, R.id.ll_free_reading_type_limlitline, R.id.ll_free_reading_type_limlittime})
    public void onClickButterKnife(View view) {
        String intent_bean = null;

        switch (view.getId()) {
            case R.id.ll_free_reading_type_dotask: {
                intent_bean = "deduction";

                break;
            }
            case R.id.ll_free_reading_type_share: {
                intent_bean = "friendshelp";

                break;
            }
            case R.id.ll_free_reading_type_ad: {
                intent_bean = "adunlock";

                break;
            }
            case R.id.ll_free_reading_type_timing: {
                intent_bean = "freeread";

                break;
            }
            case R.id.ll_free_reading_type_limlitline: {
                intent_bean = "firstlook_freeread";

                break;
            }
            case R.id.ll_free_reading_type_limlittime: {
                intent_bean = "latelook_freeread";

                break;
            }

        }
        // Every entry opens the same detail activity; only the "intent_bean" extra tells them
        // apart.
        Intent intent = new Intent(context, FreeReadingEventDetailActivity.class);
        intent.putExtra("intent_bean", intent_bean);
        Utils.startActivity(view, context, intent);
    }

    private void initViewPager() {
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        welfareCencterFragments = new ArrayList<>();
        String[] mTabTitleList = new String[]{getString(R.string.welfare_center_recommend), getString(R.string.welfare_center_allact)};
        //热推数据
        WelfareCencterFragment recommendFragment = WelfareCencterFragment.newInstance(0, null);
        vpAdapter.addFragment(recommendFragment, mTabTitleList[0]);
        welfareCencterFragments.add(recommendFragment);
        //全部数据
        WelfareCencterFragment allActFragment = WelfareCencterFragment.newInstance(1, null);
        vpAdapter.addFragment(allActFragment, mTabTitleList[1]);
        welfareCencterFragments.add(allActFragment);

        mTabPager.setVisibility(View.VISIBLE);
        // The adapter is attached before setDirectTabs so the tab view can pair the pager's pages
        // with the titles.
        mViewPager.setAdapter(vpAdapter);
        mTabPager.setDirectTabs(mViewPager, mTabTitleList, App.getInstance().getResources().getColor(R.color.themeBlack3), App.getInstance().getResources().getColor(R.color.themeBlack3));
        mTabPager.create();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (mTabTitleList != null && position < mTabTitleList.length) {
                    index = position;
                }
                // Sends a click event with the tab's child view for positions 0 and 1; any other
                // position logs nothing.
                switch (position) {
                    case 0:
                        UMengHelper.getInstance().onEventMyPageClick("精彩推荐", null, null, mTabPager.getTabLayoutChildView(0));
                        break;
                    case 1:
                        UMengHelper.getInstance().onEventMyPageClick("全部活动", null, null, mTabPager.getTabLayoutChildView(1));
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }

    /**
     * 获取福利中心Banner数据
     *
     * @param isRefresh 是否为刷新
     */
    public void getWelfareCenterBannerData(boolean isRefresh) {
        // First load, pull-to-refresh and the event-bus retry all end up on the same upper-banner
        // request.
        getWelfareCenterUpBannerData();
    }

    /**
     * -  福利中心上面广告展示数据 请求集合--------
     */


    public void getWelfareCenterUpBannerData() {
        //请求福利中心Banner广告
        AdvUpHelper.getInstance().getwelfareBannerAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object advObject) {
                // Drops the result if the activity is gone or finishing; otherwise the second
                // request starts with an empty list, so the first request's advObject is not read
                // here.
                if (context != null && !context.isFinishing() && ultraViewpager != null) {
                    List<WelfareCenterBannerBean> wcBanners = new ArrayList<>();
                    getWelfareCenterUpBannerSDKADVData(wcBanners, advObject);
                }
            }
        });
    }

    public void getWelfareCenterUpBannerSDKADVData(final List<WelfareCenterBannerBean> wcBanners, Object umengResultBean) {
        // Counts the banner path as one finished source for finshRefresh as soon as the first
        // request returns, before the SDK request completes.
        finshRefresh();
        ArrayList<String> mHasRequeseAdvList = new ArrayList<>();
        // Passes a fresh empty list to saveAdvertiseTimePos.
        AdvUpHelper.getInstance().saveAdvertiseTimePos(mHasRequeseAdvList);
        //请求第三方广告平台并且发到banner里面展示
        AdvUpHelper.getInstance().getSDKWelfareBannerAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object advObject) {
                //请求到SDK数据之后的回调
                if (advObject == null) {
                    // With no SDK result the banner gets the list as it stands; from the empty
                    // list passed in, addHeaderData hides the banner.
                    addHeaderData(wcBanners);
                } else {
                    OpenAdvBean resultBean = (OpenAdvBean) advObject;
                    // Only sdkType 1 or 2 inserts an ad; any other type leaves the list unchanged.
                    if (resultBean.sdkType == 1 || resultBean.sdkType == 2) {
                        // Size before any insertion, used as the upper bound for accepted
                        // positions; with the empty list from getWelfareCenterUpBannerData it is
                        // 0, so only the no-position branch below adds an entry.
                        int afterLen = wcBanners.size();
                        //判断第三方广告展示数位置
                        List<Integer> list = AdvUpHelper.splitOutAdvertise(resultBean.outAdvertisePlace);
                        //确定第三方广告展示数
                        if (list == null || list.isEmpty()) {
                            WelfareCenterBannerBean welfareCenterBannerBean = new WelfareCenterBannerBean();
                            welfareCenterBannerBean.sdkType = resultBean.sdkType;
                            welfareCenterBannerBean.advertiseSdkPlaceId = resultBean.advertiseSdkPlaceId;
                            welfareCenterBannerBean.umengAdvId = resultBean.getAdvID();
                            welfareCenterBannerBean.umengAdvType = resultBean.umengAdvType;
                            welfareCenterBannerBean.umengAdvPostion = resultBean.umengAdvPostion;
                            welfareCenterBannerBean.outAdvertisePlace = resultBean.outAdvertisePlace;
                            // Without configured positions the single ad goes to the front of the
                            // banner.
                            wcBanners.add(0, welfareCenterBannerBean);
                        } else {
                            int index = 0;
                            for (Integer position : list) {
                                // Positions are 1-based and accepted only from 1 to afterLen. With
                                // afterLen 3 and positions [1, 3], one ad goes to index 0 with
                                // sdkAdvPosition 0, then another to index 2 with sdkAdvPosition 1,
                                // since each insert shifts later items.
                                if (position > 0 && afterLen >= position) {
                                    WelfareCenterBannerBean welfareCenterBannerBean = new WelfareCenterBannerBean();
                                    welfareCenterBannerBean.sdkType = resultBean.sdkType;
                                    welfareCenterBannerBean.advertiseSdkPlaceId = resultBean.advertiseSdkPlaceId;
                                    welfareCenterBannerBean.outAdvertisePlace = resultBean.outAdvertisePlace;
                                    welfareCenterBannerBean.sdkAdvNum = resultBean.sdkAdvNum;
                                    welfareCenterBannerBean.sdkAdvPosition = index;

                                    welfareCenterBannerBean.umengAdvId = resultBean.getAdvID();
                                    welfareCenterBannerBean.umengAdvType = resultBean.umengAdvType;
                                    welfareCenterBannerBean.umengAdvPostion = resultBean.umengAdvPostion;
                                    wcBanners.add(position - 1, welfareCenterBannerBean);
                                    index++;
                                }
                            }
                        }
                        addHeaderData(wcBanners);
                    } else {
                        addHeaderData(wcBanners);
                    }
                }
            }
        });
    }

    public void addHeaderData(List<WelfareCenterBannerBean> data) {
        // A null or empty list hides both the banner and its divider line.
        if (data == null || ultraViewpager == null || data.size() == 0) {
            ultraViewpager.setVisibility(View.GONE);
            ultraViewpagerLine.setVisibility(View.GONE);
        } else {
            // At most five pages are shown; subList gives a view over the first five entries of
            // the caller's list.
            int SCENE_SIZE = 5;
            if (data.size() > SCENE_SIZE) {
                data = data.subList(0, SCENE_SIZE);
            }
            WelfareCenterBannerAdapter pagerAdapter = new WelfareCenterBannerAdapter(data, context, ultraViewpager);
            ultraViewpager.setAdapter(pagerAdapter);
            ultraViewpager.setVisibility(View.VISIBLE);
            ultraViewpagerLine.setVisibility(View.VISIBLE);
            // A single page gets no looping, no indicator and no auto scroll.
            if (data.size() <= 1) {
                ultraViewpager.setInfiniteLoop(false);
                ultraViewpager.disableIndicator();
                ultraViewpager.disableAutoScroll();
            } else {
                ultraViewpager.setInfiniteLoop(true);
                ultraViewpager.initIndicator();
                // 2 dp in pixels, used as dot radius and doubled as the gap between dots.
                int marginPx = PhoneHelper.getInstance().dp2Px(2.0f);

                ultraViewpager.getIndicator()
                        .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                        .setFocusColor(getResources().getColor(R.color.colorWhite))
                        .setNormalColor(getResources().getColor(R.color.colorWhite4))
                        .setIndicatorPadding(marginPx * 2)
                        .setRadius(marginPx);
                // Places the indicator at the bottom right, 15 dp in from the right and bottom
                // edges.
                int intervalBottomPx = PhoneHelper.getInstance().dp2Px(15.0f);
                int intervalRightPx = PhoneHelper.getInstance().dp2Px(15.0f);
                ultraViewpager.getIndicator()
                        .setGravity(Gravity.BOTTOM | Gravity.RIGHT)
                        .setMargin(0, 0, intervalRightPx, intervalBottomPx);
                // build is called after all indicator options are set.
                ultraViewpager.getIndicator().build();
                // Starts auto scroll with the interval value 3000.
                ultraViewpager.setAutoScroll(3000);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reset before any source is asked to reload, so the completion count starts at zero for
        // this refresh.
        refreshNum = 0;
        getWelfareCenterBannerData(true);
        if (welfareCencterFragments != null) {
            if (welfareCencterFragments.size() != 0) {
                // Each fragment is asked to reload.
                for (int i = 0; i < welfareCencterFragments.size(); i++) {
                    welfareCencterFragments.get(i).onRefresh();
                }
            }
        }
    }

    /**
     * With two fragments fragShow is 3, so the spinner stops on the third call; the equality test
     * means calls beyond that leave it alone until onRefresh resets the count.
     */
    public void finshRefresh() {
        refreshNum++;
        int fragShow = 1;
        if (welfareCencterFragments != null) {
            fragShow += welfareCencterFragments.size();
        }
        if (refreshNum == fragShow) {
            mRefresh.refreshComplete();
        }
    }
    /**
     * Returns the fragment on the pager's current page, or the base result before the tabs exist.
     */
    @Override
    public BaseFragment getCurrentFragment() {
        if (this.vpAdapter != null && mViewPager != null) {
            int index = mViewPager.getCurrentItem();
            return vpAdapter.getItem(index);
        }
        return super.getCurrentFragment();
    }

    /**
     * Before the adapter and pager exist this returns the fragment class name with "1" appended;
     * afterwards the base result.
     */
    @Override
    public String getClassName() {
        if (vpAdapter == null || mViewPager == null) {
            return WelfareCencterFragment.class.getName() + "1";
        } else {
            return super.getClassName();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread and ignores null intents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if (intent == null) {
            return;
        }
        // Only the retry action is handled; it reloads the banner only while it is not visible, as
        // after an empty result hid it.
        switch (intent.getAction()) {
            case "WELFARE_CENCTER_TRYAGAIN_LOADING":
                //判断bannner是否隐藏
                if (ultraViewpager.getVisibility() != View.VISIBLE) {
                    //重新加载banner
                    getWelfareCenterBannerData(true);
                }
                break;
        }
    }
}
