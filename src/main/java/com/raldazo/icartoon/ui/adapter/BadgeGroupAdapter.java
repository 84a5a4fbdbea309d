/*
 * Two-level adapter for a badge wall. Each group row hosts an inner RecyclerView whose
 * BadgeAdapter is created on the first bind and reused when the row is recycled, then refilled
 * with the group's list. The inner non-static class reads the outer badgeType and isSelf, so every
 * badge on the wall shares the same destination page and the same wear-tag rule.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.BadgeBean;
import com.raldazo.icartoon.model.BadgeGroupBean;
import com.raldazo.icartoon.ui.mine.AchievementBadgeActivity;
import com.raldazo.icartoon.ui.mine.PrivilegeBadgeActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * 徽章墙：one row per badge group, its badges in a grid of three. A tap opens the achievement
 * badge (type 0) or the privilege badge (other types) page.
 */
public class BadgeGroupAdapter extends CanRVAdapter<BadgeGroupBean> {

    /**
     * Fixed for the whole adapter, so all groups on the wall open the same kind of badge page.
     */
    private final int badgeType;
    /**
     * Compared only against 1; any other value counts as someone else's wall.
     */
    private final int isSelf;

    public BadgeGroupAdapter(RecyclerView mRecyclerView, int badgeType, int isSelf) {
        super(mRecyclerView, R.layout.item_badge_group);
        this.badgeType = badgeType;
        this.isSelf = isSelf;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, BadgeGroupBean bean) {
        helper.setText(R.id.tv_group_name, bean.name);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_badge);
        BadgeAdapter badgeAdapter;
        // A recycled row already has its inner adapter, so only the list is swapped, with no new
        // adapter or layout manager on each bind.
        if (recyclerView.getAdapter() instanceof BadgeAdapter) {
            badgeAdapter = (BadgeAdapter) recyclerView.getAdapter();
        } else {
            // Nested scrolling is turned off so scroll gestures go to the outer list rather than
            // the inner grid.
            recyclerView.setNestedScrollingEnabled(false);
            // Three columns: a group with 7 badges fills rows of 3, 3 and 1.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            badgeAdapter = new BadgeAdapter(recyclerView);
            recyclerView.setAdapter(badgeAdapter);
        }
        // Replaces the inner data with this group's list, so a reused inner adapter never shows
        // the previous group's badges.
        badgeAdapter.setList(bean.list);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    private class BadgeAdapter extends CanRVAdapter<BadgeBean> {

        BadgeAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.item_badge_group_child);
        }

        @Override
        protected void setView(CanHolderHelper helper, int position, final BadgeBean bean) {
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_badge), bean.getBadgeIcon());
            helper.setText(R.id.tv_badge_name, bean.badge_name);
            // The worn tag shows only on the owner's own wall.
            helper.setVisibility(R.id.iv_wear, isSelf == 1 && bean.isWearBadge ? View.VISIBLE : View.GONE);
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    if (badgeType == 0) {
                        // Both pages receive the badge's own user_id, not a value held by the
                        // adapter.
                        AchievementBadgeActivity.startActivity(mContext, bean.badge_id, bean.user_id);
                    } else {
                        PrivilegeBadgeActivity.startActivity(mContext, bean.badge_id, bean.user_id);
                    }
                }
            });
        }

        @Override
        protected void setItemListener(CanHolderHelper helper) {
        }
    }
}
