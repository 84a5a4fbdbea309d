/*
 * Shows comic categories as tabbed pages, one ComicClassFragment per sort group. initView loads
 * the cached ConfigBean from the user ACache under "config" and wires the toolbar search button.
 * If the config has groups in comic_sort_new, initData posts initViewPager to the tab widget,
 * which builds the VPAdapter, the tab titles and the tab styling. When the cache or the group list
 * is empty, no adapter is created and llTabPager keeps the visibility set in the layout.
 */
package com.raldazo.icartoon.ui.classification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canokhttp.cache.ACache;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicSortBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画-分类
 */

public class ComicClassActivity extends SwipeBackActivity {

    @BindView(R.id.tab_widget)
    TabPagerView tabWidget;
    @BindView(R.id.ll_tab_pager)
    LinearLayout llTabPager;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    private ConfigBean configBean;
    private VPAdapter vpAdapter;
    List<ComicClassFragment> kmhComicClassFragments;
    /**
     * Last selected page position, updated by the page listener.
     */
    private int index = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comic_class);
        ButterKnife.bind(this);

        // With no user cache, configBean stays null and initData builds nothing.
        ACache acache = Utils.getUserACache(context);
        if(acache != null){
            configBean = (ConfigBean)acache.getAsObject("config");
        }
        toolBar.setTextCenter(R.string.comic_class);
        toolBar.setImageRight(R.mipmap.icon_main_search);
        // The right toolbar icon opens the search input screen.
        toolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startActivity(null, context, new Intent(context, BookInputActivity.class));
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Recorded before the adapter checks, so index follows the pager even when no
                // title is available.
                index = position;
                if (viewPager != null) {
                    PagerAdapter pagerAdapter = viewPager.getAdapter();
                    if (pagerAdapter == null || position >= pagerAdapter.getCount()) {
                        return;
                    }
                    CharSequence pageTitle = pagerAdapter.getPageTitle(position);
                    if (!TextUtils.isEmpty(pageTitle)) {
                        pageTitle.toString();
                    }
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

    @Override
    public void initData(Bundle savedInstanceState) {

        // Needs at least one sort group; with none, no pages or tabs are built.
        if(configBean == null || configBean.comic_sort_new == null || configBean.comic_sort_new.size() == 0){
            return;
        }
        // Posting defers the pager setup to a later message on the UI thread, after initialization
        // returns.
        tabWidget.post(new Runnable() {
            @Override
            public void run() {
                List<ComicSortBean> comicSortBeen = configBean.comic_sort_new;
                initViewPager(comicSortBeen);
            }
        });

    }

    /**
     * 初始化viewPager
     */
    private void initViewPager( List<ComicSortBean> comicSortBeen ) {

        if(comicSortBeen == null || comicSortBeen.size() == 0){
            return;
        }
        // Fragments are kept here as well as in the adapter, in the same order as the tab titles.
        kmhComicClassFragments = new ArrayList<>();
        llTabPager.setVisibility(View.VISIBLE);
        vpAdapter = new VPAdapter(getSupportFragmentManager());
        String[] tabTitles = new String[comicSortBeen.size()];
        for (int i = 0; i < comicSortBeen.size(); i++) {
            ComicSortBean bean = comicSortBeen.get(i);
            // Each tab is titled by its group's sort_group and gets a fragment built from the
            // whole bean, so tab i and page i describe the same group.
            tabTitles[i] = bean.sort_group;
            ComicClassFragment fragment = ComicClassFragment.newInstance(bean);
            vpAdapter.addFragment(fragment, tabTitles[i]);
            kmhComicClassFragments.add(fragment);
        }

        viewPager.setAdapter(vpAdapter);
        // Keeps two pages on each side of the current one alive, so nearby tabs are not recreated
        // when swiping.
        viewPager.setOffscreenPageLimit(2);
        tabWidget.setTabMode(1);
        tabWidget.setTabGravity(1);
        tabWidget.setTabMinWidth(PhoneHelper.getInstance().dp2Px(80));
        tabWidget.setSelectIsbold(true);
        // Unselected and selected text colors come from the theme colors, with a text size of 16.
        tabWidget.setTabs(viewPager, tabTitles, App.getInstance().getResources().getColor(R.color.themeBlack9), App.getInstance().getResources().getColor(R.color.themeBlack3), 16);
        tabWidget.setShapeSpace(PhoneHelper.getInstance().dp2Px(15));
        tabWidget.setIndicatorShapeColor(getResources().getColor(R.color.colorPrimary));

        // Called last, after the pager, titles and styling are set.
        tabWidget.create();
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Once the pager is built, the visible page's fragment is returned; before that the base
        // class decides.
        if (vpAdapter != null && viewPager != null) {
            final int currentItem = viewPager.getCurrentItem();
            return vpAdapter.getItem(currentItem);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        // Before the pager exists this reports the fragment class name; after setup it defers to
        // the base class.
        if (vpAdapter == null || viewPager == null) {
            return ComicClassFragment.class.getName();
        }
        return super.getClassName();
    }

}
