/*
 * A ViewPager adapter shows one image URL per page inside a ShadowLayout frame. instantiateItem
 * inflates a new page each time, loads the image at a fixed 246 x 437 dp size and adds the page to
 * the container. The page view itself is returned as the key. destroyItem removes that same view,
 * and isViewFromObject matches pages by identity. The page count follows the list passed to the
 * constructor.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.view.other.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

public class SkinDetailsPagerAdapter extends PagerAdapter {

    /**
     * The empty list is replaced by the constructor argument, and that list is held by reference.
     */
    private List<String> mList = new ArrayList<>();
    private Context mContext;

    private final int w;
    private final int h;

    public SkinDetailsPagerAdapter(List<String> productList, Context context){
        this.mList = productList;
        this.mContext = context;
        w = PhoneHelper.getInstance().dp2Px(246);
        h = PhoneHelper.getInstance().dp2Px(437);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent; addView below gives it MATCH_PARENT in both
        // directions.
        View itemView =  LayoutInflater.from(mContext).inflate(R.layout.item_skin_details_image,null);
        SimpleDraweeView imageView = itemView.findViewById(R.id.image);
        ShadowLayout shadowLayout = itemView.findViewById(R.id.shadow);
        // The cast requires the ShadowLayout's parent in item_skin_details_image to be a
        // FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shadowLayout.getLayoutParams();
        // A -10 dp top margin and a 10 dp bottom margin shift the shadow frame up by 10 dp.
        params.topMargin = -PhoneHelper.getInstance().dp2Px(10);
        params.bottomMargin = PhoneHelper.getInstance().dp2Px(10);
        shadowLayout.setLayoutParams(params);
        Utils.setDraweeImage(imageView,mList.get(position),w,h);
        // Any exception from addView is printed, and the page is still returned as the key.
        try {
            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * 获取当前要显示的view和之前存入容器里面的object对象是不是同一个
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
