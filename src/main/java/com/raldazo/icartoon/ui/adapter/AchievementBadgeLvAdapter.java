/*
 * Renders a horizontal row of badge levels, where each cell shows an "LV.n" label, the level's lit
 * or unlit image, and left and right connector bars coloured by whether the levels they join are
 * earned. Selection lives in two fields, the current and the previous selected index. A tap or a
 * call to setSelectPosition updates them and rebinds the whole row, so the new cell grows to
 * 1.388x and the old one shrinks back over 400 ms. Taps also move an attached pager to the same
 * index, while setSelectPosition changes only the row.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.AchievementBadgeBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;

public class AchievementBadgeLvAdapter extends CanRVAdapter<AchievementBadgeBean.LevelDetailsBean> {
    /**
     * Index of the enlarged cell; it starts at 0, so the first level is shown as selected before
     * any tap.
     */
    private int selectPosition;
    /**
     * Index of the cell to shrink back; -1 matches no adapter position, so initially nothing
     * shrinks.
     */
    private int lastSelectPosition = -1;
    /**
     * Optional; while it is null, taps change only this row.
     */
    private ViewPagerFixed vpPager;

    public AchievementBadgeLvAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_achievement_badge_lv);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, AchievementBadgeBean.LevelDetailsBean t) {
        // Labels are 1-based from the adapter position, so position 0 shows "LV.1".
        helper.setText(R.id.tv_badge_lv, "LV." + (position + 1));
        SimpleDraweeView sdvImg = helper.getView(R.id.sdv_bg_img);
        // A null images object passes null to the loader; otherwise img_on is used when the level
        // is earned and img_off when it is not.
        Utils.setDraweeImage(sdvImg, t.images != null ? t.has_badge ? t.images.img_on : t.images.img_off : null);
        // The null check treats a missing next item, as after the last level, as not earned.
        AchievementBadgeBean.LevelDetailsBean nextBean = getItem(position + 1);
        boolean hasNextBadge = false;
        if (nextBean != null) {
            hasNextBadge = nextBean.has_badge;
        }
        // White marks earned and colorWhite2 not earned; the outer ends of the row are
        // transparent. For levels earned, earned, not earned, cell 0 is transparent/white, cell 1
        // is white/white2 because its next level is unearned, and cell 2 is white2/transparent.
        // Only middle cells look at the next level; the first cell's right bar follows its own
        // state.
        if (position == 0) {
            helper.setBackgroundColor(R.id.view_left_progress, mContext.getResources().getColor(R.color.colorTransparent));
            if (getList().size() == 1) {
                helper.setBackgroundColor(R.id.view_right_progress, mContext.getResources().getColor(R.color.colorTransparent));
            } else {
                if (t.has_badge) {
                    helper.setBackgroundColor(R.id.view_right_progress, mContext.getResources().getColor(R.color.colorWhite));
                } else {
                    helper.setBackgroundColor(R.id.view_right_progress, mContext.getResources().getColor(R.color.colorWhite2));
                }
            }
        } else if (position == getList().size() - 1) {
            if (t.has_badge) {
                helper.setBackgroundColor(R.id.view_left_progress, mContext.getResources().getColor(R.color.colorWhite));
            } else {
                helper.setBackgroundColor(R.id.view_left_progress, mContext.getResources().getColor(R.color.colorWhite2));
            }
            helper.setBackgroundColor(R.id.view_right_progress, mContext.getResources().getColor(R.color.colorTransparent));
        } else {
            if (t.has_badge) {
                helper.setBackgroundColor(R.id.view_left_progress, mContext.getResources().getColor(R.color.colorWhite));
                if (hasNextBadge) {
                    helper.setBackgroundColor(R.id.view_right_progress, mContext.getResources().getColor(R.color.colorWhite));
                } else {
                    helper.setBackgroundColor(R.id.view_right_progress, mContext.getResources().getColor(R.color.colorWhite2));
                }
            } else {
                helper.setBackgroundColor(R.id.view_left_progress, mContext.getResources().getColor(R.color.colorWhite2));
                helper.setBackgroundColor(R.id.view_right_progress, mContext.getResources().getColor(R.color.colorWhite2));
            }
        }

        // Every bind sets the scale explicitly because recycled views keep the scale of whatever
        // cell they showed before. Cells that are neither selected nor previously selected are
        // pinned at 1 through a zero-length animation on the same animator.
        if (selectPosition == position || lastSelectPosition == position) {
            if (selectPosition == position) {
                sdvImg.setScaleX(1.0f);
                sdvImg.setScaleY(1.0f);
                sdvImg.animate().scaleX(1.388f).scaleY(1.388f).setDuration(400).start();
            }
            if (lastSelectPosition == position) {
                sdvImg.setScaleX(1.388f);
                sdvImg.setScaleY(1.388f);
                sdvImg.animate().scaleX(1f).scaleY(1f).setDuration(400).start();
            }

        } else {
            sdvImg.setScaleX(1.0f);
            sdvImg.setScaleY(1.0f);
            sdvImg.animate().scaleX(1f).scaleY(1f).setDuration(0).start();
        }

        // Tapping the cell that is already selected does nothing. Otherwise the old index becomes
        // the one to shrink, and a full rebind lets both affected cells animate.
        sdvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectPosition != position) {
                    lastSelectPosition = selectPosition;
                    selectPosition = position;
                    notifyDataSetChanged();
                    if (vpPager != null) {
                        vpPager.setCurrentItem(selectPosition);
                    }

                }
            }
        });

    }

    public void setVpPager(ViewPagerFixed vpPager) {
        this.vpPager = vpPager;
    }

    /**
     * Applies the same selection shift as a tap without moving the pager; repeating the current
     * index is ignored, so no animation replays.
     */
    public void setSelectPosition(int selectPosition) {
        if (this.selectPosition != selectPosition) {
            lastSelectPosition = this.selectPosition;
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }
    }
}
