/*
 * Lays out a shop shelf list in which each RecyclerView row is one List of PropBean and shows up
 * to three items side by side on a shelf background. setView picks the row's height, top margin
 * and background art from its position: the first row, the last row and every other row each get
 * their own art. The first row grows to hold a vertically scrolling tips pager when
 * intelligentPayBeanList holds entries. The second setView fills one item slot and wires its click
 * to OnClickBottleListener and an analytics event. Setting or deleting pay entries calls
 * notifyDataSetChanged so the first row is rebuilt with the new tips.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.IntelligentPaySystemHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.PropBean;
import com.raldazo.icartoon.model.db.IntelligentPayBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.util.List;

public class ExperienceBottleAdapter extends CanRVAdapter<List<PropBean>> {
    /**
     * Receives the PropBean of a tapped slot; it may stay null, in which case a tap only logs the
     * analytics event.
     */
    private OnClickBottleListener mOnClickBottleListener;
    /**
     * Pay entries fed to the tips pager on the first row; whether this list holds entries decides
     * the first row's height, art and margin.
     */
    private List<IntelligentPayBean> intelligentPayBeanList;

    public ExperienceBottleAdapter(RecyclerView homeRecycler) {
        super(homeRecycler, R.layout.item_experience_bottle_group);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, List<PropBean> list) {
        if (list == null) return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.ll_items).getLayoutParams();
        SimpleDraweeView sdvBg = (SimpleDraweeView) helper.getView(R.id.iv_bg_img);
        ImageView imgTips = helper.getImageView(R.id.iv_tips);
        UltraViewPager ultraViewPager = (UltraViewPager) helper.getView(R.id.ultra_viewpager);
        // Holders are recycled, so the tips views are hidden up front and shown again only by the
        // first-row discount branch.
        imgTips.setVisibility(View.GONE);
        ultraViewPager.setVisibility(View.GONE);
        int rootHeight;
        // Position 0 is tested first, so when there is a single row it gets the top-shelf art
        // rather than the bottom art.
        if (position == 0) {
            if (isNeedDiscount()) {
                rootHeight = PhoneHelper.getInstance().dp2Px(180f);
                sdvBg.setActualImageResource(R.mipmap.icon_shop_huojia_3hang);
                layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(47f);
                imgTips.setVisibility(View.VISIBLE);
                ultraViewPager.setVisibility(View.VISIBLE);
                // mContext is cast to Activity, so the adapter must be built from a RecyclerView
                // whose context is an Activity.
                StoreDiscountTipsAdapter adapter = new StoreDiscountTipsAdapter(intelligentPayBeanList, (Activity) mContext);
                ultraViewPager.setAdapter(adapter);
                ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.VERTICAL);
                ultraViewPager.setInfiniteLoop(true);
                ultraViewPager.disableIndicator();
                // With zero or one tip there is nothing to rotate, so auto-scroll is turned off;
                // otherwise the pager advances every 2000 ms in an endless vertical loop.
                if (adapter.getCount() <= 1) {
                    ultraViewPager.disableAutoScroll();
                } else {
                    ultraViewPager.setAutoScroll(2000);
                }
            } else {
                rootHeight = PhoneHelper.getInstance().dp2Px(155f);
                sdvBg.setActualImageResource(R.mipmap.icon_shop_android_huojia_top2);
                layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(22f);
            }
        } else if (position == getList().size() - 1) {
            rootHeight = PhoneHelper.getInstance().dp2Px(134f);
            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(15f);
            sdvBg.setActualImageResource(R.mipmap.icon_shop_android_huojia_di);
        } else {
            rootHeight = PhoneHelper.getInstance().dp2Px(148f);
            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(15f);
            sdvBg.setActualImageResource(R.mipmap.icon_shop_android_huojia_middle);
        }
        // The computed height is written straight into the root's layout params; every size here
        // is a dp value converted to pixels by PhoneHelper.
        helper.getView(R.id.rl_root).getLayoutParams().height = rootHeight;
        // All three slots start invisible, and a slot becomes visible only if the row's list
        // reaches that index, so a row of two items keeps the third slot's space but shows nothing
        // in it.
        helper.setVisibility(R.id.view_one, View.INVISIBLE);
        helper.setVisibility(R.id.view_two, View.INVISIBLE);
        helper.setVisibility(R.id.view_three, View.INVISIBLE);
        if (list.size() > 0) {
            setView(helper.getView(R.id.view_one), position, list.get(0), 0);
            helper.setVisibility(R.id.view_one, View.VISIBLE);
        }
        if (list.size() > 1) {
            setView(helper.getView(R.id.view_two), position, list.get(1), 1);
            helper.setVisibility(R.id.view_two, View.VISIBLE);
        }
        if (list.size() > 2) {
            setView(helper.getView(R.id.view_three), position, list.get(2), 2);
            helper.setVisibility(R.id.view_three, View.VISIBLE);
        }
    }


    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    public void setOnClickBottleListener(OnClickBottleListener onClickBottleListener) {
        this.mOnClickBottleListener = onClickBottleListener;
    }


    /**
     * Binds one slot view: the name, the icon from main_image.img_icon (a missing image clears the
     * icon), and a click listener that calls noMultiClick, forwards the bean to the listener if
     * one is set, then reports the name to UMengHelper. The position and pos arguments are not
     * read.
     */
    private void setView(View rootView, int position, PropBean bean, int pos) {
        TextView textName = (TextView) rootView.findViewById(R.id.tv_name);
        textName.setText(bean.main_type_name);
        SimpleDraweeView sdvBg = (SimpleDraweeView) rootView.findViewById(R.id.sdv_bg_img);
        if (bean != null && bean.main_image != null) {
            Utils.setDraweeImage(sdvBg, bean.main_image.img_icon);
        } else {
            Utils.setDraweeImage(sdvBg, null);
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (mOnClickBottleListener != null) {
                    mOnClickBottleListener.onClickFollow(bean);
                }
                UMengHelper.getInstance().onEventStoreClick(bean.main_type_name, v);
            }
        });
    }

    public interface OnClickBottleListener {
        void onClickFollow(PropBean bean);
    }


    /**
     * Discount layout is on when Utils.isNotEmpty accepts the pay list.
     */
    private boolean isNeedDiscount() {
        return Utils.isNotEmpty(intelligentPayBeanList);
    }

    public void setIntelligentPayBeanList(List<IntelligentPayBean> intelligentPayBeanList) {
        this.intelligentPayBeanList = intelligentPayBeanList;
        notifyDataSetChanged();
    }

    public List<IntelligentPayBean> getIntelligentPayBeanList() {
        return intelligentPayBeanList;
    }

    /**
     * Replaces the list with the one IntelligentPaySystemHelper builds from it and the given
     * position, then redraws every row so the tips pager picks up the change.
     */
    public void deleteIntelligentPayBeanList(int position) {
        intelligentPayBeanList = IntelligentPaySystemHelper.getInstance().getNewIntelligentList(intelligentPayBeanList, position);
        notifyDataSetChanged();
    }
}
