/*
 * Hosts two child pages, MineDownLoadComicFragment and MineDownLoadVideoFragment, in a ViewPager
 * with a toggle tab bar, and forwards shelf commands to them. clear and getTips act only on the
 * page currently shown, treating any index other than 1 as the comic page, while onRefresh and
 * collectionShowChange go to both children. Becoming visible passes the hint on to the current
 * child, which starts that child's loading.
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

public class MineDownLoadFragment extends BaseFragment {

    @BindView(R.id.tab_pager)
    TogglePagerView tabPager;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;

    private List<BaseFragment> fragments;
    private MineDownLoadComicFragment comicFragment;
    private MineDownLoadVideoFragment videoFragment;

    private FragmentPagerAdapter pagerAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_book_collect);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        fragments = new ArrayList<>();
        // Titles are in page order and must match the order in which the fragments are added
        // below.
        String[] titles = {"漫画", "动态漫"};

        comicFragment = new MineDownLoadComicFragment();
        fragments.add(comicFragment);

        videoFragment = new MineDownLoadVideoFragment();
        fragments.add(videoFragment);

        // getItem returns the pre-built instances, so the comicFragment and videoFragment fields
        // point at the pages the pager shows.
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
        // Only index 1 selects the video page; any other index clears comic downloads.
        if (viewPager.getCurrentItem() != 1) {
            comicFragment.clear();
        } else {
            videoFragment.clear();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager does not pass this hint to the current child, so it is forwarded here so the
        // child can load.
        if (viewPager != null && fragments != null && isVisibleToUser) {
            int position = viewPager.getCurrentItem();
            BaseFragment fragment = fragments.get(position);
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
        }
    }

    /**
     * Needs initData to have run first; the child fields stay null until then.
     */
    public void onRefresh() {
        comicFragment.onRefresh();
        videoFragment.onRefresh();

    }

    @Override
    public void collectionShowChange(boolean isGridType) {
        comicFragment.collectionShowChange(isGridType);
        videoFragment.collectionShowChange(isGridType);
    }

    /**
     * Same index rule as clear: the video tip only for index 1.
     */
    public String getTips() {
        if (viewPager.getCurrentItem() != 1) {
            return getString(R.string.clear_cache);
        }
        return getString(R.string.clear_cache_video);
    }
}
