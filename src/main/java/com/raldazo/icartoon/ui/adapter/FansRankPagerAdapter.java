/*
 * Supplies one ranking page per rank-type string to a ViewPager. Each page is a
 * FansRankListNew2Fragment created from the comic id, its rank type and the shared
 * RankLatitudeBean. Page identity follows the rank-type string, not the position, through
 * getItemId and getItemPosition. This lets updateData reorder, add or drop types, and the pager
 * rebuilds only the pages whose type disappeared.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.RankLatitudeBean;
import com.raldazo.icartoon.ui.detail.FansRankListNew2Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 排行榜viewPager适配器
 */

public class FansRankPagerAdapter extends BaseFragmentPagerAdapter {
    /**
     * Drives the page count, the page ids and the type passed to each fragment.
     */
    private List<String> mRankTypeList = new ArrayList<>();
    /**
     * Titles are looked up by the same position as mRankTypeList, so both lists must stay
     * index-aligned and at least as long.
     */
    private List<RankLatitudeBean.TypeBean> mFansCallTypeBeanList = new ArrayList<>();
    private String mComicId;
    private boolean isNew;
    /**
     * Handed to each fragment when it is created. Setting it later affects only fragments created
     * afterwards.
     */
    private RankLatitudeBean rankLatitudeData;


    public FansRankPagerAdapter(FragmentManager fm, String comicId) {
        super(fm);
        this.mComicId = comicId;
    }
    public FansRankPagerAdapter(FragmentManager fm, String comicId, boolean isNew) {
        super(fm);
        this.mComicId = comicId;
        this.isNew = isNew;
    }

    public void addFragment(String rankType) {
        mRankTypeList.add(rankType);
    }

    @Override
    public Fragment getItem(int position) {
        return FansRankListNew2Fragment.newInstance(mComicId, mRankTypeList.get(position),rankLatitudeData);
    }

    @Override
    public int getCount() {
        return mRankTypeList.size();
    }


    @Override
    public long getItemId(int position) {
        // Uses the string's hash as the fragment id, so a type keeps its fragment when it moves to
        // another position.
        return mRankTypeList.get(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFansCallTypeBeanList.get(position).value;
    }

    public void updateData(List<String> rankList) {
        this.mRankTypeList = rankList;
        // Swaps in the new list and tells the pager to re-check positions through getItemPosition.
        notifyDataSetChanged();
    }

    /**
     * Casts the page object to BaseFragment, so every page object must be one. It returns the new
     * index of the fragment's identifier, or POSITION_NONE if that identifier is gone, which makes
     * the pager destroy that fragment.
     */
    @Override
    public int getItemPosition(Object object) {
        // 获取当前fragment的标识
        String someIdentifier = ((BaseFragment) object).getSomeIdentifier();
        // 得到当前动态更新的fragmentid的位置值
        int newIndex = -1;
        for (int i = 0; i < mRankTypeList.size(); i++) {
            if (mRankTypeList.get(i).equals(someIdentifier)){
                newIndex=i;
                break;
            }
        }
        return newIndex > -1 ? newIndex : POSITION_NONE;
    }

    public List<String> getRankTypeList() {
        return mRankTypeList;
    }

    /**
     * Unlike updateData, this does not notify the pager, so existing pages keep their positions
     * until a later notifyDataSetChanged.
     */
    public void setRankTypeList(List<String> rankTypeList) {
        this.mRankTypeList = rankTypeList;
    }


    public List<RankLatitudeBean.TypeBean> getFansCallTypeBeanList() {
        return mFansCallTypeBeanList;
    }

    public void setFansCallTypeBeanList(List<RankLatitudeBean.TypeBean> fansCallTypeBeen) {
        this.mFansCallTypeBeanList = fansCallTypeBeen;
    }

    public void setRankLatitudeData(RankLatitudeBean data) {
        rankLatitudeData=data;

    }
}
