/*
 * Shows a collection screen with two swipeable pages, comics and videos, under a tab strip.
 * initView sets the layout, then initData creates both child fragments, keeps them in a list that
 * an inline adapter serves by index, and links the tab strip to the pager. The view fields must
 * already be bound when initData runs. isBookFull always goes to the comic page, and the other
 * calls go to the page the pager currently shows.
 */
package com.raldazo.icartoon2.shelves;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.ui.adapter.VPAdapter;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TogglePagerView;
import com.raldazo.icartoon2.R;

import java.util.ArrayList;
import java.util.List;

public class KMHBookCollectFragment extends BaseFragment {

    @BindView(R.id.tab_pager)
    TogglePagerView tabPager;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    private VPAdapter pagerAdapter;
    private List<BaseFragment> fragments;
    private KMHBookCollectComicFragment comicFragment;
    private KMHBookCollectVideoFragment videoFragment;

    public static KMHBookCollectFragment newInstance(){
        return new KMHBookCollectFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.kmh_fragment_book_collect);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        // Tab labels, one per page, in the same order as the fragments added below: index 0 is
        // comics, index 1 is videos.
        String[] tabs = {"漫画","动态漫"};

        comicFragment = KMHBookCollectComicFragment.newInstance();
        fragments.add(comicFragment);
        videoFragment = KMHBookCollectVideoFragment.newInstance();
        fragments.add(videoFragment);

        // The adapter hands out the instances already in the list, so comicFragment and
        // videoFragment are the pages actually shown.
        pagerAdapter = new VPAdapter(getChildFragmentManager()) {

            @Override
            public BaseFragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        tabPager.setTabs(viewPager,tabs);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * Asks only the comic page; comicFragment is null until initData has run.
     */
    public boolean isBookFull(){
        return comicFragment.isBookFull();
    }

    public void showPopWindow(View view) {
        // Any index other than 1 goes to the comic page; with two pages, 0 means comics and 1
        // means videos.
        if (viewPager.getCurrentItem() != 1) {
            comicFragment.showPopWindow(view);
        }else {
            videoFragment.showPopWindow(view);
        }

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before initData or view binding, so the checks skip forwarding then;
        // only becoming visible is passed on to the current child.
        if (viewPager != null && fragments != null && isVisibleToUser) {
            int index = viewPager.getCurrentItem();
            BaseFragment baseFragment = fragments.get(index);
            if (baseFragment != null) {
                baseFragment.setUserVisibleHint(true);
            }
        }
    }

    @Override
    public BaseFragment getCurrentFragment() {
        if (pagerAdapter != null && viewPager != null) {
            int index = viewPager.getCurrentItem();
            return pagerAdapter.getItem(index);
        }
        return super.getCurrentFragment();
    }

    @Override
    public String getClassName() {
        // Until the pager is set up, the comic page's class name is reported, since index 0 is the
        // page a pager starts on.
        if (pagerAdapter == null || viewPager == null) {
            return KMHBookCollectComicFragment.class.getName();
        }
        return super.getClassName();
    }
}
