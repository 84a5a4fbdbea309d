/*
 * Screen with two swipeable tabs: a combined chat room, shown by BroadcastAllFragment and given
 * the broadcast id from the launching intent, and an official tab shown by
 * BroadcastSystemFragment. initView builds the pager, the tab strip and an optional help button;
 * initListener then records tab selections and tells the chat fragment when it is no longer on
 * screen. getCurrentFragment and getClassName answer from the pager once it is set up and fall
 * back to the base class otherwise.
 */
package com.raldazo.icartoon.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canokhttp.cache.ACache;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.utils.InputUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class BroadcastChatActivity extends SwipeBackActivity {

    @BindView(R.id.toolbar)
    MyToolBar toolbar;
    @BindView(R.id.root)
    LinearLayout rootView;

    @BindView(R.id.tab_widget)
    TabPagerView mTabWidget;
    @BindView(R.id.vp_pager)
    ViewPagerFixed vpPager;

    private VPAdapter vpAdapter;
    private BroadcastAllFragment broadcastAllFragment;//综合聊天室
    /**
     * Broadcast id passed on to BroadcastAllFragment; it stays -1 when the intent carries no
     * "intent_id" extra.
     */
    private long mBraodId = -1;
    private ConfigBean configBean;

    /**
     * The extra key "intent_id" must match the one read in initView.
     */
    public static void startActivity(Context context, long broadId) {
        Intent intent = new Intent(context, BroadcastChatActivity.class);
        intent.putExtra("intent_id", broadId);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_broadcast_chat);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("intent_id")) {
            mBraodId = getIntent().getLongExtra("intent_id", -1);
        }
        if (PlatformBean.isIym()) {
            InputUtils.assist(rootView);
        }
        toolbar.setTextCenter(R.string.broadcast_chat_title);
        // Title order must match the order of the fragments added below: index 0 is the chat room
        // and index 1 the official tab, which onPageSelected relies on for its event label.
        String[] topicStyle = new String[]{getString(R.string.broadcast_chat_tab1), getString(R.string.broadcast_chat_tab2)};
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        broadcastAllFragment = new BroadcastAllFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("intent_id", mBraodId);
        broadcastAllFragment.setArguments(bundle);

        BroadcastSystemFragment broadcastSystemFragment = new BroadcastSystemFragment();
        vpAdapter.addFragment(broadcastAllFragment, topicStyle[0]);
        vpAdapter.addFragment(broadcastSystemFragment, topicStyle[1]);
        vpPager.setAdapter(vpAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between them.
        vpPager.setOffscreenPageLimit(2);

        mTabWidget.setTabMode(0);
        mTabWidget.setTabGravity(1);
        mTabWidget.setSelectIsbold(true);
        mTabWidget.setSelectChangeSize(true, 16, 14);
        mTabWidget.setTabs(vpPager, topicStyle, App.getInstance().getResources().getColor(R.color.themeBlack9), App.getInstance().getResources().getColor(R.color.themeBlack3), 18);
        mTabWidget.setShapeColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
        // The indicator's spacing, height and radius are given in dp and converted to pixels for
        // the current screen.
        mTabWidget.setShapeSpace(PhoneHelper.getInstance().dp2Px(15.0F));
        mTabWidget.setShapeHeight(PhoneHelper.getInstance().dp2Px(2.0F));
        mTabWidget.setShapeRadius(PhoneHelper.getInstance().dp2Px(2.0F));
        mTabWidget.create();
        // The config comes from a per-user cache; if the cache or its "config" entry is missing,
        // configBean stays null and the help icon below is not shown.
        ACache aCache = Utils.getUserACache(context);
        if (aCache != null) {
            configBean = (ConfigBean) aCache.getAsObject("config");
        }
        // The right-hand help icon appears only when a non-empty horn description exists, because
        // tapping it opens that description in a WebActivity.
        if (configBean != null && configBean.horn != null && !TextUtils.isEmpty(configBean.horn.horn_desc)) {
            toolbar.setImageRight(PlatformBean.isIym() || PlatformBean.isSmh() ? R.mipmap.icon_16_help_white : R.mipmap.icon_shuoming_wenhao);
            toolbar.iv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengHelper.getInstance().onEventMyPageClick("喇叭说明", null, null, v);
                    Utils.noMultiClick(v);
                    WebActivity.startActivity(context, v, configBean.horn.horn_desc);
                }
            });
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1){
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int i) {
                UMengHelper.getInstance().onEventMyPageClick(i == 0 ? "综合" : "官方", null, null, mTabWidget.getTabView(i));
                // Selecting the chat room needs no further action; any other page means the chat
                // room was just hidden, so it is told through onPageHint.
                if (vpAdapter.getItem(i) instanceof BroadcastAllFragment) {
                    return;
                }
                if (broadcastAllFragment != null) {
                    broadcastAllFragment.onPageHint();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Before initView has created the adapter and pager, this falls through to the base class.
        if (vpAdapter != null && vpPager != null) {
            int curIndex = vpPager.getCurrentItem();
            return vpAdapter.getItem(curIndex);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        // Reports BroadcastAllFragment's name while the pager is not yet set up, and defers to the
        // base class once it is.
        if (vpAdapter == null || vpPager == null) {
            return BroadcastAllFragment.class.getName();
        }
        return super.getClassName();
    }
}
