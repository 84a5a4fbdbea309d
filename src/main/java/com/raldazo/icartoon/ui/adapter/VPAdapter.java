/*
 * Feeds a FragmentPagerAdapter from a fragment list and a parallel title list, both indexed by
 * page position. addFragment appends to both lists, and updateData replaces both with the caller's
 * lists and notifies. removeAll removes each fragment from the FragmentManager and then empties
 * both lists. The two lists must stay the same length, because getPageTitle reads titles by the
 * same position without a check.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raldazo.icartoon.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class VPAdapter extends FragmentPagerAdapter {
    private  List<BaseFragment> mFragments = new ArrayList<>();
    private List<String> mFragmentTitles = new ArrayList<>();
    /**
     * Kept so removeAll can detach the fragments it holds.
     */
    private FragmentManager fm;

    public  VPAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public void addFragment(BaseFragment fragment, String title) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
    }

    @Override
    public BaseFragment getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return mFragments.get(position);

    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No bounds check: every fragment position needs a matching title.
        return mFragmentTitles.get(position);
    }

    public  List<BaseFragment> getFragments() {
        return mFragments;
    }

    public void updateData(List<BaseFragment> mFragments, List<String> mFragmentTitles) {
        // The caller's lists are stored as they are, so later changes made by the caller show up
        // here, and removeAll clears the caller's lists.
        this.mFragments = mFragments;
        this.mFragmentTitles = mFragmentTitles;
        notifyDataSetChanged();
    }

    public void removeAll() {
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            // Each fragment is removed in its own transaction. commit schedules the change, so the
            // removal finishes after this method returns.
            this.fm.beginTransaction().remove(fragment).commit();
        }
        // The lists are cleared only after the loop, because clearing first would leave nothing to
        // remove from the manager.
        mFragments.clear();
        mFragmentTitles.clear();
        notifyDataSetChanged();
    }
}
