/*
 * Hosts two history pages, comics and animated comics, in a ViewPager with toggle tabs, and passes
 * commands down to them. clear goes only to the page currently shown, while refresh and display
 * mode go to both. Becoming visible is passed to the current page so that its own first-visible
 * loading runs.
 */
package com.raldazo.icartoon.ui.shelves;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TogglePagerView;

import java.util.ArrayList;
import java.util.List;

public class MineHistoryFragment extends BaseFragment {

    @BindView(R.id.tab_pager)
    TogglePagerView tabPager;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;

    /**
     * Index 0 is the comic page and index 1 the video page, in the same order as the tab titles.
     */
    private List<BaseFragment> fragments;

    private MineHistoryComicFragment comicFragment;//漫画
    private MineHistoryVideoFragment videoFragment;//动态漫

    private FragmentPagerAdapter adapter;

    public static MineHistoryFragment newInstance() {
        return new MineHistoryFragment();
    }

    @Override

    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_book_collect);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        // The titles must stay in the same order as the fragments list, since tabs and pages are
        // matched by position.
        String[] titles = new String[]{"漫画", "动态漫"};

        comicFragment = MineHistoryComicFragment.newInstance();
        fragments.add(comicFragment);

        videoFragment = MineHistoryVideoFragment.newInstance();
        fragments.add(videoFragment);

        // getItem returns the prebuilt instances instead of creating new ones, so comicFragment
        // and videoFragment stay the pages actually shown.
        adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);
        tabPager.setTabs(viewPager,titles);

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * 清空
     */
    @Override
    public void clear() {
        // Any page index other than 1 is treated as the comic page.
        if(viewPager.getCurrentItem()!=1){
            comicFragment.clear();
        }else{
            videoFragment.clear();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both fields are null until the view is bound and initData has run, so early calls only
        // reach super.
        if (viewPager == null || fragments == null) {
            return;
        }
        if (isVisibleToUser) {
            int index = viewPager.getCurrentItem();
            BaseFragment fragment = fragments.get(index);
            if (fragment != null) {
                // Passing the hint on lets the visible page run its own first-visible handling,
                // which in the comic page is the delayed first load.
                fragment.setUserVisibleHint(true);
            }
        }
    }

    /**
     * 下来刷新
     */
    public void onRefresh() {
        // Both pages refresh, not just the visible one.
        comicFragment.onRefresh();
        videoFragment.onRefresh();
    }

    /**
     * 切换显示模式
     */
    @Override
    public void collectionShowChange(boolean isGridView) {
        comicFragment.collectionShowChange(isGridView);
        videoFragment.collectionShowChange(isGridView);
    }
}
