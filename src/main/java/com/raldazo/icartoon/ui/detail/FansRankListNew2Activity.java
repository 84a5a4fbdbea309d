/*
 * Shows a comic's fan rankings as swipeable tabs. initView binds the layout and sizes a
 * white-titled toolbar with an image background for the status bar. initData reads the comic id
 * and the starting tab index, then calls requestData to fetch the rank types. If that list is
 * non-empty, initViewPager builds one page and one tab per type and selects the starting tab.
 * Until then the loading view covers the screen and offers a retry that repeats requestData. Rule
 * clicks and tab changes send analytics events through sendUmengOnEvent.
 */
package com.raldazo.icartoon.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.RankLatitudeBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.FansRankPagerAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

public class FansRankListNew2Activity extends SwipeBackActivity {

    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;

    @BindView(R.id.tab_pager)
    TabPagerView mTabWidget;

    @BindView(R.id.fl_top)
    FrameLayout mFlTop;

    @BindView(R.id.viewPager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.iv_rule)
    ImageView mRule;

    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    /**
     * Filled in initViewPager with each type's name, in server order, and handed to the adapter.
     */
    private List<String> mRankTypeList = new ArrayList<>();
    private List<RankLatitudeBean.TypeBean> mFansTypeList = new ArrayList<>();
    private String mComicId;
    /**
     * The tab index to open first, taken from the intent; it is 0 when the extra is absent.
     */
    private int mPage;
    private FansRankPagerAdapter mAdapter;
    private RankLatitudeBean rankLatitudeData;
    /**
     * The page the user last selected, updated in onPageSelected.
     */
    private int indexSelect = 0;
    private Map<String, Object> umengPar = null;

    /**
     * @param context  Context
     * @param comic_id 漫画id
     * @param index    哪个tab
     */
    public static void startActivity(Context context, String comic_id, int index) {
        // The keys intent_id and intent_other must match those read in initData, and index goes
        // straight into mPage.
        Intent intent = new Intent(context, FansRankListNew2Activity.class);
        intent.putExtra("intent_id", comic_id);
        intent.putExtra("intent_other", index);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_fans_rank_list_new_2);
        // Binding happens here, and every later use of the bound fields depends on it.
        ButterKnife.bind(this);
        setToolbar(mToolBar);
        mToolBar.setTextCenter(R.string.comic_detail_fans);
        mToolBar.setTitleTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));
        mToolBar.setNavigationIcon(R.mipmap.svg_new_back_white);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mToolBar.getLayoutParams();
        // On newer systems the toolbar grows by the status bar height and is padded down by the
        // same amount, so its 44dp content sits below the bar. For example, with 44dp at 132px and
        // a 72px bar, the height is 204px with 72px of top padding.
        if (Utils.isMaxLOLLIPOP()) {
            int statusBarHeight = PhoneHelper.getInstance().getStatusBarHeight();
            layoutParams.height = PhoneHelper.getInstance().dp2Px(44.0F) + statusBarHeight;
            mToolBar.setPadding(0, statusBarHeight, 0, 0);
        } else {
            layoutParams.height = PhoneHelper.getInstance().dp2Px(44.0F);
        }
        mToolBar.setLayoutParams(layoutParams);
        mToolBar.setBackgroundResource(R.mipmap.pic_bg_call1);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");

    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                // The request starts 500 ms after the spinner appears. It is dropped if the
                // activity is finishing by then.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && !context.isFinishing()) {
                            requestData();
                        }
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both extras are optional: without them mComicId stays null and mPage stays 0.
        if (getIntent().hasExtra("intent_id"))
            this.mComicId = getIntent().getStringExtra("intent_id");
        if (getIntent().hasExtra("intent_other"))
            this.mPage = getIntent().getIntExtra("intent_other", 0);
        requestData();
    }

    private void requestData() {
        // The call is tagged with this activity through setTag(context).
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getfanscalltype"))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {

                        if (context != null && !context.isFinishing() && mLoadingView != null) {
                            ResultBean resultBean = Utils.getResultBean(o);
                            // Status 0 hides the loading view and parses the data. Pages are built
                            // only when rank_type_list has at least one entry; otherwise no tabs
                            // are built and the loading view stays hidden.
                            if (resultBean != null && resultBean.status == 0) {
                                mLoadingView.setVisibility(View.GONE);
                                try {
                                    rankLatitudeData = JSON.parseObject(resultBean.data, RankLatitudeBean.class);
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                                if (rankLatitudeData != null) {
                                    mFansTypeList = rankLatitudeData.rank_type_list;
                                    if (mFansTypeList != null && mFansTypeList.size() > 0) {
                                        initViewPager();
                                    }
                                }
                            } else {
                                mLoadingView.setProgress(false, true, R.string.msg_network_error);
                            }
                            // This runs after either branch. When no rank data is held, the retry
                            // view shows the server's msg if there is one, otherwise the try-again
                            // text, replacing the network-error text set above.
                            if (rankLatitudeData == null) {
                                if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                                    mLoadingView.setProgress(false, true, resultBean.msg);
                                } else {
                                    mLoadingView.setProgress(false, true, R.string.msg_try_again);
                                }
                            }

                        }

                    }

                    @Override
                    public void onFailure(int code, int errorCode, String errorMsg) {
                        if (context != null && !context.isFinishing() && mLoadingView != null) {
                            // A network failure shows the retry state; tapping it repeats
                            // requestData after the delay set in initListener.
                            mLoadingView.setProgress(false, true, R.string.msg_network_error);
                        }
                    }
                });
    }

    private void initViewPager() {
        mAdapter = new FansRankPagerAdapter(getSupportFragmentManager(), mComicId, true);
        // Each type gives one tab: its name goes to mRankTypeList for the adapter, and its value
        // becomes the tab label. For example, two types give a two-entry label array in server
        // order.
        String[] tabs = new String[mFansTypeList.size()];
        for (int i = 0; i < mFansTypeList.size(); i++) {
            mRankTypeList.add(mFansTypeList.get(i).name);
            tabs[i] = mFansTypeList.get(i).value;
        }
        mAdapter.setRankTypeList(mRankTypeList);
        mAdapter.setFansCallTypeBeanList(mFansTypeList);
        mAdapter.setRankLatitudeData(rankLatitudeData);
        // Keeps up to six pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(mAdapter);
        mTabWidget.setTabMode(1);
        mTabWidget.setTabGravity(0);
        mTabWidget.setSelectIsbold(true);
        mTabWidget.setSelectChangeSize(true, 16, 14);
        mTabWidget.setTabs(mViewPager, tabs, SkinCompatResources.getInstance().getColor(R.color.themeWhite), SkinCompatResources.getInstance().getColor(R.color.themeWhite), 18);
        // mPage is applied before the tab strip is created and again after it. ViewPager clamps an
        // index past the last page to the last page.
        mViewPager.setCurrentItem(mPage);
        mTabWidget.setIndicatorGone();
        mTabWidget.create();
        mViewPager.setCurrentItem(mPage);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indexSelect = position;
                // The bounds check stops a position beyond the type list from indexing it. The
                // event label is the type's value followed by "tab".
                if (position < mFansTypeList.size()) {
                    String name = mFansTypeList.get(position).name;
                    String value = mFansTypeList.get(position).value;
                    sendUmengOnEvent(value + "tab", mTabWidget.getTabView(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.iv_rule, R.id.rl_rule, R.id.iv_rank_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rule:
            // Both rule views open the same rule page and log the same event.
            case R.id.rl_rule:
                //打Call排行规则
                String webUrl = Constants.influence_link;
                WebActivity.startActivity(context, view, webUrl);
                sendUmengOnEvent("打call榜排行规则", view);
                break;
            case R.id.iv_rank_all:
                // Opens the rank screen with the "rich" argument, and no analytics event is sent.
                Utils.JumpRankUpActivity("rich", "", "");
                break;
        }
    }

    public void sendUmengOnEvent(String text, View view) {
        // Every event carries the comic id, and the last three arguments are always null here.
        UMengHelper.getInstance().onEventComicDetailClick(text, view, mComicId,null, null,null);
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }
}
