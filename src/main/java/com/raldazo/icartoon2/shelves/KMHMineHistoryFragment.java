/*
 * Holds the history screen's two tabs in a ViewPager: the comic history fragment at index 0 and
 * the video history fragment at index 1. Each tab fragment is created once in initData and kept in
 * a list, so the pager and the tab strip always hand back the same instances. Actions from
 * outside, such as clear and visibility changes, are forwarded to whichever tab is currently
 * selected.
 */
package com.raldazo.icartoon2.shelves;

import android.os.Bundle;

import butterknife.BindView;

import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TogglePagerView;
import com.raldazo.icartoon2.R;

import java.util.ArrayList;
import java.util.List;

public class KMHMineHistoryFragment extends BaseFragment {

    @BindView(R.id.tab_pager)
    TogglePagerView tabPager;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;

    private VPAdapter pagerAdapter;
    private KMHMineHistoryComicFragment comicFragment;
    private KMHMineHistoryVideoFragment videoFragment;
    /**
     * The list order defines the page indexes and must match the titles array.
     */
    private List<BaseFragment> fragments;

    public static KMHMineHistoryFragment newInstance() {
        return new KMHMineHistoryFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.kmh_fragment_mine_history);

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        String[] titles = new String[]{"漫画", "动态漫"};
        comicFragment = KMHMineHistoryComicFragment.newInstance();
        fragments.add(comicFragment);
        videoFragment = KMHMineHistoryVideoFragment.newInstance();
        fragments.add(videoFragment);

        pagerAdapter = new VPAdapter(getChildFragmentManager()) {
            @Override
            public BaseFragment getItem(int position) {
                // The adapter returns the stored instances instead of creating new ones, so
                // comicFragment and videoFragment always refer to the pages on screen.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        tabPager.setTabs(viewPager, titles);
    }


    @Override
    public void clear() {
        // Index 1 clears the video history. Any other index clears the comic history.
        if (viewPager.getCurrentItem() != 1) {
            comicFragment.clear();
        } else {
            videoFragment.clear();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible is passed on to the current tab only, because the child fragments start
        // their first load from their own setUserVisibleHint. Hiding is not passed on.
        if (viewPager != null && fragments != null) {
            if (isVisibleToUser) {
                int currentItem = viewPager.getCurrentItem();
                BaseFragment fragment = fragments.get(currentItem);
                if (fragment != null) fragment.setUserVisibleHint(true);
            }
        }
    }


    @Override
    public BaseFragment getCurrentFragment() {
        if (pagerAdapter != null && viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            // pagerAdapter.getItem returns the kept instance for the selected page.
            return pagerAdapter.getItem(currentItem);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        if (pagerAdapter == null || viewPager == null) {
            // Before the pager is set up, the comic tab's class name is reported, since that tab
            // is shown first.
            return KMHMineHistoryComicFragment.class.getName();
        }
        return super.getClassName();
    }

}
