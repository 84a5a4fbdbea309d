/*
 * Shows a store shelf list in which each RecyclerView row holds up to three privilege cards taken
 * from a List<PrivilegeCardBean>. The row-level setView picks the shelf background, row height and
 * top margin by row position: first, last or middle. When the tip list is non-empty, the first row
 * grows taller and shows a vertical, looping tip pager. The tip list lives in a field that
 * setIntelligentPayBeanList replaces and deleteIntelligentPayBeanList filters. Both then call
 * notifyDataSetChanged so that row 0 is rebound with the new tips. The private setView overload
 * binds each card slot, sending a click either to card detail or to a web page depending on
 * union_vip_url.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import com.raldazo.icartoon.model.PrivilegeCardBean;
import com.raldazo.icartoon.model.db.IntelligentPayBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.util.List;

public class PrivilegeAdapter extends CanRVAdapter<List<PrivilegeCardBean>> {
    /**
     * A null or empty list means no discount tips; isNeedDiscount reads this list and
     * StoreDiscountTipsAdapter receives it.
     */
    private List<IntelligentPayBean> intelligentPayBeanList;//商店提示信息列表

    public PrivilegeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_privilege_class_card_group);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, List<PrivilegeCardBean> privilegeCardBeanList) {
        // A null row returns before any view is touched, so a recycled holder keeps whatever it
        // showed last.
        if (privilegeCardBeanList == null) {
            return;
        }
        int dataSize = privilegeCardBeanList.size();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.ll_items).getLayoutParams();
        SimpleDraweeView ivBg = (SimpleDraweeView) helper.getView(R.id.iv_bg_img);
        ImageView ivTips = helper.getImageView(R.id.iv_tips);
        UltraViewPager ultraViewPager = (UltraViewPager) helper.getView(R.id.ultra_viewpager);
        // Tips and pager are reset to GONE on every bind because holders are recycled; only row 0
        // with tips turns them back on.
        ivTips.setVisibility(View.GONE);
        ultraViewPager.setVisibility(View.GONE);

        int topViewHeight;
        // Position 0 is tested first, so in a one-row list the top layout wins over the bottom one
        // even though that row is also the last.
        if (position == 0) {
            //第一行背景图片
            //商店视图第一行是否需要添加折扣
            if (isNeedDiscount()) {
                //若需要折扣，增加背景高度
                topViewHeight = PhoneHelper.getInstance().dp2Px(180);
                //设置带有提示文案背景
                ivBg.setActualImageResource(R.mipmap.icon_shop_huojia_3hang);
                // The 47dp margin, against 22dp without tips, pushes the cards below the tip text
                // inside the taller 180dp background.
                layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(47);
                ivTips.setVisibility(View.VISIBLE);
                ultraViewPager.setVisibility(View.VISIBLE);

                // A fresh tip adapter is built on each bind of row 0, so it always wraps the
                // current list.
                StoreDiscountTipsAdapter storeDiscountTipsAdapter = new StoreDiscountTipsAdapter(intelligentPayBeanList, (Activity) mContext);
                ultraViewPager.setAdapter(storeDiscountTipsAdapter);
                //上下分分滚动
                ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.VERTICAL);
                ultraViewPager.setInfiniteLoop(true);
                //隐藏指示器
                ultraViewPager.disableIndicator();
                // Auto-scroll runs only when there are two or more tips, switching every 2000 ms;
                // a single tip stays still.
                if (storeDiscountTipsAdapter.getCount() <= 1) {
                    //只有一条数据不满足自动滚
                    ultraViewPager.disableAutoScroll();
                } else {
                    //设置自动滚间隔
                    ultraViewPager.setAutoScroll(2000);
                }


            } else {
                topViewHeight = PhoneHelper.getInstance().dp2Px(155);
                //设置无提示文案背景
                ivBg.setActualImageResource(R.mipmap.icon_shop_android_huojia_top2);
                layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(22);
            }

        } else if (position == getList().size() - 1) {
            // Last row: bottom shelf image, 134dp tall, 15dp margin.
            topViewHeight = PhoneHelper.getInstance().dp2Px(134);
            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(15);
            ivBg.setActualImageResource(R.mipmap.icon_shop_android_huojia_di);
        } else {
            // Any row that is neither first nor last uses the middle shelf at 148dp.
            topViewHeight = PhoneHelper.getInstance().dp2Px(148);
            layoutParams.topMargin = PhoneHelper.getInstance().dp2Px(15);
            ivBg.setActualImageResource(R.mipmap.icon_shop_android_huojia_middle);
        }
        // The chosen height is written straight into rl_root's layout params, which the code
        // expects to already exist.
        helper.getView(R.id.rl_root).getLayoutParams().height = topViewHeight;

        // All three slots are made INVISIBLE first, keeping their space, and then shown one per
        // item. For example, two items show view_one and view_two while view_three stays blank;
        // items past the third are never shown.
        helper.setVisibility(R.id.view_one, View.INVISIBLE);
        helper.setVisibility(R.id.view_two, View.INVISIBLE);
        helper.setVisibility(R.id.view_three, View.INVISIBLE);

        if (dataSize > 0) {
            setView(helper.getView(R.id.view_one), position, privilegeCardBeanList.get(0), 0);
            helper.setVisibility(R.id.view_one, View.VISIBLE);
        }
        if (dataSize > 1) {
            setView(helper.getView(R.id.view_two), position, privilegeCardBeanList.get(1), 1);
            helper.setVisibility(R.id.view_two, View.VISIBLE);
        }
        if (dataSize > 2) {
            setView(helper.getView(R.id.view_three), position, privilegeCardBeanList.get(2), 2);
            helper.setVisibility(R.id.view_three, View.VISIBLE);
        }
    }

    /**
     * An empty union_vip_url means a native card: its name, main_image.img_icon (or no image when
     * main_image is null), and a click to card detail by main_type. Otherwise the card uses
     * union_vip_icon and opens union_vip_url in WebActivity.
     */
    private void setView(View view, int rowPosition, final PrivilegeCardBean bean, int index) {
        if (TextUtils.isEmpty(bean.union_vip_url)) {
            ((TextView) view.findViewById(R.id.tv_name)).setText(bean.main_type_name);
            SimpleDraweeView sdvBg = view.findViewById(R.id.sdv_bg_img);
            if (bean != null && bean.main_image != null) {
                Utils.setDraweeImage(sdvBg, bean.main_image.img_icon);
            } else {
                Utils.setDraweeImage(sdvBg, null);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    // Index 0 and a null third argument are passed whatever the slot or row; only
                    // main_type identifies the card.
                    Utils.jumpToCardDetail((Activity) mContext, 0, null, bean.main_type);
                }
            });
        } else {
            ((TextView) view.findViewById(R.id.tv_name)).setText(bean.main_type_name);
            SimpleDraweeView simpleDraweeView = view.findViewById(R.id.sdv_bg_img);
            Utils.setDraweeImage(simpleDraweeView, bean.union_vip_icon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.startActivity(mContext, v, bean.union_vip_url);
                }
            });
        }
    }

    /**
     * 是否需要商店折扣
     */
    private boolean isNeedDiscount() {
        // True only when Utils.isNotEmpty accepts the tip list, which is what switches row 0 to
        // its taller layout.
        return Utils.isNotEmpty(intelligentPayBeanList);
    }

    /**
     * Replaces the tip list and rebinds every row, since only a full refresh re-runs the row 0
     * branch.
     */
    public void setIntelligentPayBeanList(List<IntelligentPayBean> intelligentPayBeanList) {
        this.intelligentPayBeanList = intelligentPayBeanList;
        notifyDataSetChanged();
    }

    //消除一个提示信息
    public void deleteIntelligentPayBeanList(int hashCode) {
        // IntelligentPaySystemHelper builds the new list from the old one and the given hashCode.
        // If that leaves it empty, row 0 falls back to the short layout on rebind.
        intelligentPayBeanList = IntelligentPaySystemHelper.getInstance().getNewIntelligentList(intelligentPayBeanList, hashCode);
        notifyDataSetChanged();
    }
}
