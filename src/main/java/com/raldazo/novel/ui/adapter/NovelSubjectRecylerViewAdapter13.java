/*
 * Binds book cards for a horizontal list. Each card gets a width derived from the screen width,
 * name, description, free tag, popularity label and cover. A click opens either the book's web
 * link or its detail screen.
 */
package com.raldazo.novel.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.novel.model.NovelBookMallBean;
import com.raldazo.novel.ui.detail.NovelDetailActivity;
import com.raldazo.novel.utils.NovelUtils;

public class NovelSubjectRecylerViewAdapter13 extends CanRVAdapter<NovelBookMallBean> {

	/**
	 * Card width: screen width minus both margins, divided by 1.35, so about 1.35 cards fit the
	 * space. For example, a 1080 px screen with a margin of 30 gives 1020 / 1.35 = 755 px.
	 */
	private final int with;
	
	/**
	 * Decode size of 105 x 140 dp for the cover image.
	 */
	private final int w;
	private final int h;
	
	public NovelSubjectRecylerViewAdapter13(RecyclerView view, int margin) {
		super(view, R.layout.novel_view_book_mall_subject_13_item);
		
		with = (int)((AutoLayoutConifg.getInstance().getScreenWidth() - margin * 2) / 1.35f);
		
		w = PhoneHelper.getInstance().dp2Px(105);
		h = PhoneHelper.getInstance().dp2Px(140);
	}

	@Override
	protected void setItemListener(CanHolderHelper helper) {
		
	}

	@Override
	protected void setView(CanHolderHelper helper, int position, NovelBookMallBean bean) {
		
		// The width is reapplied on every bind so every card, recycled or new, gets the same
		// computed width.
		View rootView = helper.getView(R.id.item1);
		ViewGroup.LayoutParams params = rootView.getLayoutParams();
		params.width = with;
		rootView.setLayoutParams(params);
		
		helper.setText(R.id.tv_comic_name1, bean.novel_name);
		helper.setText(R.id.tv_comic_des1, bean.novel_des);
		helper.setVisibility(R.id.tv_limited_tag_1,bean.is_free == 1 ? View.VISIBLE : View.INVISIBLE);
		// An empty popularity value is formatted as "0", so the label always carries a number.
		if (TextUtils.isEmpty(bean.novel_renqi)) {
			helper.setText(R.id.tv_comic_human1, "人气 " + Utils.getStringByLongNumber("0"));
		} else {
			helper.setText(R.id.tv_comic_human1, "人气 " + Utils.getStringByLongNumber(bean.novel_renqi));
		}
		SimpleDraweeView cover = (SimpleDraweeView) helper.getView(R.id.iv_comic_cover1);
		Utils.setDraweeImage(cover, NovelUtils.getNovelBookImageUrl(bean),  w, h);
		jump2Detail(rootView, bean);
	}
	
	/**
	 * A non-empty actUrl opens the web screen; otherwise the detail screen opens with novel_id.
	 */
	private void jump2Detail(View view, final NovelBookMallBean pDealAction) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(pDealAction.actUrl)) {
					WebActivity.startNovelActivity(mContext, v, pDealAction.actUrl);
				} else {
					NovelDetailActivity.startActivity(v,mContext, pDealAction.novel_id);
				}
			}
		});
	}
	
	
	
}
