/*
 * Backs a ViewPager with an ordered list of BaseFragment pages. Pages are appended with
 * addFragment or swapped wholesale with updateData. removeAll detaches each page from the
 * FragmentManager and empties the list. getCount and getItem read that list directly.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.raldazo.icartoon.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class StoreVPAdapter extends FragmentPagerAdapter {

    /**
     * getFragments hands out this list itself, and updateData replaces it with the caller's list,
     * so outside changes to either list change the pages.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private FragmentManager fm;

    public StoreVPAdapter(FragmentManager manager) {
        super(manager);
        this.fm = manager;
    }

    public void addFragment(BaseFragment fragment) {
        mFragments.add(fragment);
    }

    @Override
    public BaseFragment getItem(int i) {
        // An index outside 0..size-1 returns null instead of throwing.
        if (i >= 0 && i < getCount()) {
            return mFragments.get(i);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public List<BaseFragment> getFragments() {
        return mFragments;
    }

    public void updateData(List<BaseFragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    public void removeAll() {
        // Each fragment is removed in its own committed transaction before the list is cleared.
        // With three pages this commits three transactions.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment remove = (Fragment) mFragments.get(i);
            FragmentTransaction trans = fm.beginTransaction();
            trans.remove(remove);
            trans.commit();
        }
        mFragments.clear();
        notifyDataSetChanged();
    }
}
