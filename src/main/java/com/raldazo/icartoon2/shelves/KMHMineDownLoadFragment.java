/*
 * Hosts two pages, comics and animated comics, in a ViewPager driven by a toggle tab. Clear
 * requests and visibility are passed to the page currently shown, and both pages are built once
 * and kept in a list that the pager adapter serves by index.
 */
package com.raldazo.icartoon2.shelves;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TogglePagerView;
import com.raldazo.icartoon2.R;

import java.util.ArrayList;
import java.util.List;

public class KMHMineDownLoadFragment extends BaseFragment {

    @BindView(R.id.tab_pager)
    TogglePagerView tabPager;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;

    private List<BaseFragment> fragments;
    private FragmentPagerAdapter pagerAdapter;

    private KMHMineDownLoadComicFragment comicFragment;
    private KMHMineDownLoadVideoFragment videoFragment;


    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.kmh_fragment_mine_history);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Titles match the fragments list by index: 0 is comics, 1 is animated comics.
        String[] titles = {"漫画","动态漫"};

        fragments = new ArrayList<>();
        comicFragment = new KMHMineDownLoadComicFragment();
        fragments.add(comicFragment);
        videoFragment = new KMHMineDownLoadVideoFragment();
        fragments.add(videoFragment);

        // Uses the child fragment manager and always hands back the same two instances built
        // above.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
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
        // Any page index other than 1 sends the clear to the comic page.
        if (viewPager.getCurrentItem() != 1) {
            comicFragment.clear();
        }else {
            videoFragment.clear();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes visibility on to the current page, since the child pages start their loads from
        // setUserVisibleHint.
        if (viewPager != null && fragments != null && isVisibleToUser) {
            int currentItem = viewPager.getCurrentItem();
            BaseFragment baseFragment = fragments.get(currentItem);
            if(baseFragment != null){
                baseFragment.setUserVisibleHint(true);
            }
        }
    }

    public String getTips() {
        // Both branches return the kmh_clear_cache string.
        if (viewPager.getCurrentItem() != 1) {
          return getString(R.string.kmh_clear_cache);
        }else {
            return getString(R.string.kmh_clear_cache);
        }
    }
}
