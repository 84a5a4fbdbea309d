/*
 * Binds a horizontal row of store tabs that mirrors a ViewPager by index. The adapter holds one
 * selected position, which starts at 0 by Java default. Each row uses that position to pick full
 * or half opacity and a yellow or orange background, and a tip badge is shown only on a type 2
 * tab. A tap on an unselected tab updates the highlight and moves the pager to the same index, so
 * tab order must match page order. setSelectPosition is public, so the highlight can also be moved
 * from outside.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.StoreTopMenuBean;

public class StoreTabAdapter extends CanRVAdapter<StoreTopMenuBean> {

    /**
     * Tab position i is passed straight to setCurrentItem(i), so this pager's pages must line up
     * with the tab list.
     */
    private ViewPager viewPager;
    private int selectPosition;

    public StoreTabAdapter(RecyclerView recyclerView, ViewPager viewPager) {
        super(recyclerView, R.layout.item_store_tab);
        this.viewPager = viewPager;
    }

    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, StoreTopMenuBean bean) {
        TextView tv_tab = (TextView) helper.getView(R.id.tv_tab);
        ImageView iv_bg = (ImageView) helper.getView(R.id.iv_bg);
        tv_tab.setText(bean.name);
        if (position == selectPosition) {
            tv_tab.setAlpha(1f);
            iv_bg.setImageResource(R.mipmap.icon_shop_tab_yellow);
        } else {
            tv_tab.setAlpha(0.5f);
            iv_bg.setImageResource(R.mipmap.icon_shop_tab_orange);
        }
        // The badge shows only on type 2 tabs, and only while SetConfigBean.isGetIntoPrivilege
        // returns false. INVISIBLE rather than GONE keeps the badge's space in the layout either
        // way.
        if (bean.type == 2) {
            if (!SetConfigBean.isGetIntoPrivilege(mContext)) {
                helper.setVisibility(R.id.sdv_tips, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.sdv_tips, View.INVISIBLE);
            }
        } else {
            helper.setVisibility(R.id.sdv_tips, View.INVISIBLE);
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, which avoids a redundant
                // refresh and page change.
                if (position != selectPosition) {
                    setSelectPosition(position);
                    viewPager.setCurrentItem(position);
                }
            }
        });
    }

    /**
     * Redraws the whole list so that the old and new tabs both restyle. It does not touch the
     * ViewPager.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }
}
