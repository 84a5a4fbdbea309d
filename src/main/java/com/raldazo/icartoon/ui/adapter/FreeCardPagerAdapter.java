/*
 * Shows store card images in a ViewPager, one inflated view per StoreCardBean loading the card's
 * img_on picture. The list may be null, which counts as zero pages. The view returned from
 * instantiateItem is itself the key that isViewFromObject matches and destroyItem removes.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.StoreCardBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class FreeCardPagerAdapter extends PagerAdapter{


	private List<StoreCardBean> list;
	
	
	public FreeCardPagerAdapter(List<StoreCardBean> list){
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// A null list yields zero pages instead of an exception.
		return list == null ? 0 : list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_free_card_pager_adapter, null);
		// With a null or empty list, the page view is still added but shows no image.
		if(list != null && !list.isEmpty()){
			StoreCardBean bean = list.get(position);
			SimpleDraweeView imageView = view.findViewById(R.id.iv_image);
			Utils.setDraweeImage(imageView, bean.image.img_on);
		}
        container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((RelativeLayout) object);
	}

	/**
	 * Replaces the list reference without calling notifyDataSetChanged, so the page count the
	 * pager knows is not refreshed here.
	 */
	public void setList(List<StoreCardBean> list) {
		this.list = list;
	}
}
