/*
 * Supplies the pages of a rotating discount-tips banner, with one inflated LinearLayout per
 * IntelligentPayBean. Each page's text combines a store name derived from source_type with an
 * amount, which is halved for some beans. A tap either opens the store card screen or posts an
 * Intent on EventBus, depending on user_type. The page view is itself the key returned to the
 * pager, which is why isViewFromObject compares by identity and destroyItem casts the key back to
 * a LinearLayout.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BasePagerAdapter;
import com.raldazo.icartoon.model.db.IntelligentPayBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreDiscountTipsAdapter extends BasePagerAdapter {

    /**
     * The caller's list is kept by reference. getCount reads its size, so the list must not be
     * null.
     */
    private List<IntelligentPayBean> mList;
    private Activity mActivity;

    public StoreDiscountTipsAdapter(List<IntelligentPayBean> list, Activity activity) {
        mList = list;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated without a parent and added to the container by hand below, as
        // PagerAdapter requires instantiateItem to do.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_store_discount_tips, null);
        TextView tv_discount_tips = linearLayout.findViewById(R.id.tv_discount_tips);
        IntelligentPayBean bean = mList.get(position);
        String moneyStr;
        // The amount is halved, with 2 decimals, for user_type 1 and for any other user_type whose
        // source_type is 1008. Otherwise the full amount is shown. An amount of 10 with user_type
        // 1 therefore passes 5.0 to the formatter.
        if (bean.user_type == 1) {
            moneyStr = Utils.getDecimalFormatString(Utils.formatDoubleHalfUp(bean.amount / 2.0, 2));
        } else {
            if (bean.source_type == 1008) {
                moneyStr = Utils.getDecimalFormatString(Utils.formatDoubleHalfUp(bean.amount / 2.0, 2));
            } else {
                moneyStr = Utils.getDecimalFormatString(bean.amount);
            }
        }
        // The string resource is filled with two arguments: the store name that Utils derives from
        // source_type, then the formatted amount.
        tv_discount_tips.setText(mActivity.getString(R.string.store_discount_tips, Utils.getStoreSubNameByType(bean.source_type), moneyStr));
        Utils.changeFont(mActivity, tv_discount_tips);
        container.addView(linearLayout);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only user_type 1 and 2 react to a tap. Any other user_type leaves the page
                // inert.
                if (bean.user_type == 1) {
                    Utils.startStoreCardActivity(mActivity, Utils.getCardTypeByType(bean.source_type), bean.source_type);
                } else if (bean.user_type == 2) {
                    // 通过EventBus通知弹窗
                    Intent intent = new Intent("ACTION_BUY_POP_INTELLIGENT");
                    // The Intent is not broadcast. It is posted on EventBus as a plain event
                    // object, so only subscribers that accept Intent and check the action will
                    // handle it.
                    intent.putExtra("intent_type", bean.source_type);
                    EventBus.getDefault().post(intent);
                }

            }
        });

        return linearLayout;

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on instantiateItem returning the LinearLayout as the key.
        container.removeView((LinearLayout) object);
    }

    @Override
    public void computePageChange(UltraViewPager viewPager, int realPosition) {
    }
}
