/*
 * Lists badge groups, each row showing the group name above a nested three-column grid of that
 * group's badges bound by UserBadeEdtChildAdapter. One selection listener is handed to every child
 * adapter, so picks from any group reach the same handler.
 */
package com.raldazo.icartoon.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BadgeGroupBean;

/**
 * 勋章编辑适配器
 */

public class UserBadgeEdtAdapter extends CanRVAdapter<BadgeGroupBean> {

    /**
     * Passed unchanged to each UserBadeEdtChildAdapter this adapter creates.
     */
    private UserBadeEdtChildAdapter.OnSelecterBadgeListener listener;

    public UserBadgeEdtAdapter(RecyclerView recyclerView, UserBadeEdtChildAdapter.OnSelecterBadgeListener listener) {
        super(recyclerView, R.layout.item_user_badge_edt);
        this.listener = listener;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, BadgeGroupBean groupBean) {

        helper.setText(R.id.tv_badge_group_name, groupBean.name);

        RecyclerViewEmpty recyclerView = (RecyclerViewEmpty) helper.getView(R.id.recycler);
        // A non-null tag marks a recycled row whose nested list is already set up. This way the
        // layout manager and the 11dp spacing are added once per view rather than on every bind.
        if (recyclerView.getTag() == null) {
            // With nested scrolling off, the inner grid does not scroll on its own and moves with
            // the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new GridLayoutManagerFix(mContext, 3));
            }

            int itemDecorationCount = recyclerView.getItemDecorationCount();
            for (int i = 0; i < itemDecorationCount; i++) {
                recyclerView.removeItemDecorationAt(i);
            }
            recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                    .color(0) // 线颜色
                    .size(PhoneHelper.getInstance().dp2Px(11)) // 线尺寸
                    .newStyle().build());
            recyclerView.setTag(true);
        }

        // A recycled row reuses its child adapter. The list is replaced only when the group's list
        // is a different object (reference comparison), which avoids rebinding the same data.
        if (recyclerView.getAdapter() instanceof UserBadeEdtChildAdapter) {
            UserBadeEdtChildAdapter adapter = (UserBadeEdtChildAdapter) recyclerView.getAdapter();
            if (adapter.getList() != groupBean.list) {
                adapter.setList(groupBean.list);
            }
        } else {
            UserBadeEdtChildAdapter adapter = new UserBadeEdtChildAdapter(recyclerView, listener);
            adapter.setList(groupBean.list);
            recyclerView.setAdapter(adapter);
        }


    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }


}
