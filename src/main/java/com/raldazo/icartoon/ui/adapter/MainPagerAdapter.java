/*
 * Serves the main-screen tabs, keyed by title strings. Positions 0 and 1 always build rank and
 * recommend fragments, and each later position builds a KindTabFragment from its title and that
 * title's BookItemBean in bookMap. The title list drives count, item ids and page titles.
 * updateData swaps the whole list, and getItemPosition matches each fragment's identifier against
 * it, so the pager keeps, moves or drops fragments.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.ui.main.KindTabFragment;
import com.raldazo.icartoon.ui.main.RankIndexFragment;
import com.raldazo.icartoon.ui.main.RecommendFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainPagerAdapter extends BaseFragmentPagerAdapter {
    private List<String> mFragmentTitles = new ArrayList<>();
    private Map<String, BookItemBean> bookMap;

    public MainPagerAdapter(FragmentManager fm, Map<String, BookItemBean> bookMap) {
        super(fm);
        this.bookMap = bookMap;
    }

    /**
     * Returns false for a title already present and true when it is appended.
     */
    public boolean addFragment(String tag) {
        if (mFragmentTitles != null && !mFragmentTitles.contains(tag)) {
            return mFragmentTitles.add(tag);
        } else return false;
    }

    @Override
    public Fragment getItem(int position) {
        // The titles at positions 0 and 1 are not used to pick these fragments, but they still
        // count, so the list needs entries there.
        if (position == 0) {
            return RankIndexFragment.newInstance();
        } else if (position == 1) {
            return RecommendFragment.newInstance();
        }
        String tag = mFragmentTitles.get(position);
        // A title missing from bookMap passes a null BookItemBean to the fragment.
        return KindTabFragment.newInstance(bookMap.get(tag), tag);
    }

    @Override
    public int getCount() {
        return mFragmentTitles.size();
    }

    @Override
    public long getItemId(int position) {
        // Using the title's hash keeps the same id when a tab shifts position; two titles with
        // equal hashes would share an id.
        return mFragmentTitles.get(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitles.get(position);
    }

    /**
     * The caller's list is kept by reference, so later changes to it, or addFragment calls, alter
     * this adapter's count.
     */
    public void updateData(List<String> pagers) {
        this.mFragmentTitles = pagers;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every fragment is cast to BaseFragment. Example: titles [a, b, c] updated to [a, c] make
        // fragment c return 1 and fragment b return POSITION_NONE, so the pager removes b.
        String tag = ((BaseFragment) object).getSomeIdentifier();
        for (int i = 0; i < mFragmentTitles.size(); i++) {
            if (mFragmentTitles.get(i).equals(tag)) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    public void setBookMap(Map<String, BookItemBean> bookMap) {
        this.bookMap = bookMap;
    }

    public Map<String, BookItemBean> getBookMap() {
        return bookMap;
    }

    public List<String> getmFragmentTitles() {
        return mFragmentTitles;
    }
}
