/*
 * Hosts the collection screen as a two-tab pager, with comics at position 0 and animated comics at
 * position 1, built in initData. The activity given through setMainActivity is passed on to both
 * child fragments, so it must be set before initData runs. A page-change listener keeps each
 * child's visibility flag in step with the selected tab; the video child acts on manager-mode
 * broadcasts only while its flag is true. Queries and refreshes coming from outside are handed on
 * to the children.
 */
package com.raldazo.icartoon.ui.shelves;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.listener.OnPageChangeListenerImp;
import com.raldazo.icartoon.ui.MainActivity;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TogglePagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class BookCollectFragment extends BaseFragment {
    @BindView(R.id.tab_pager)
    TogglePagerView tabPager;

    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;

    /**
     * Pager pages in tab order; getItem indexes straight into this list, so its order must match
     * the titles array.
     */
    private List<BaseFragment> fragments;
    private FragmentPagerAdapter pagerAdapter;

    private BookCollectComicFragment comicFragment;
    private BookCollectVideoFragment videoFragment;
    private MainActivity mMainActivity;
    private OnPageChangeListenerImp onPageChangeListenerImp;

    public static BookCollectFragment newInstance() {
        return new BookCollectFragment();
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mMainActivity = mainActivity;
    }

    public void setOnPageChangeListenerImp(OnPageChangeListenerImp onPageChangeListenerImp) {
        this.onPageChangeListenerImp = onPageChangeListenerImp;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_book_collect);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        String[] tabTitles = new String[]{"漫画", "动态漫"};

        comicFragment = BookCollectComicFragment.newInstance();
        comicFragment.setMainActivity(mMainActivity);
        fragments.add(comicFragment);

        videoFragment = BookCollectVideoFragment.newInstance();
        videoFragment.setMainActivity(mMainActivity);
        fragments.add(videoFragment);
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
        tabPager.setTabs(viewPager, tabTitles);
        // The listener supplied from outside is added alongside the local one below, so both
        // receive every page change.
        viewPager.addOnPageChangeListener(onPageChangeListenerImp);

        viewPager.addOnPageChangeListener(new OnPageChangeListenerImp() {
            @Override
            public void onPageSelected(int i) {
                // Only positions 0 and 1 exist; selecting the second tab, position 1, marks the
                // video child visible and the comic child not.
                switch (i) {
                    case 0:
                        comicFragment.setVisible(true);
                        videoFragment.setVisible(false);
                        break;

                    case 1:
                        comicFragment.setVisible(false);
                        videoFragment.setVisible(true);
                        break;
                }
            }
        });

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * Always answers for the comic child, whichever tab is showing.
     */
    public boolean isBookFull() {
        return comicFragment.isBookFull();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a true hint is passed on, and only to the child on the current page; before
        // initData the list is null and nothing happens.
        if (viewPager != null && fragments != null && isVisibleToUser) {
            int postion = viewPager.getCurrentItem();
            BaseFragment fragment = fragments.get(postion);
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
        }
    }

    public boolean hasCreateBook() {
        // Any position other than 1, for example 0, is answered by the comic child.
        if (viewPager.getCurrentItem() != 1)
            return comicFragment.hasCreateBook();
        else
            return videoFragment.hasCreateBook();
    }

    /**
     * Both children reload, not only the one on screen.
     */
    public void onRefresh() {
        comicFragment.onRefresh();
        videoFragment.onRefresh();
    }

}
