/*
 * Shows a grid of gifts, each with a name, a price, an image looked up by gift id and a count
 * badge. A tap raises that gift's count by one, up to 99, and resets every other gift's count to
 * 0, so only one gift type holds a count at a time. The listener receives each new count along
 * with the tapped gift.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.GivingGiftsBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class AdapterGivingGifts extends CanRVAdapter<GivingGiftsBean> {
    /**
     * Square image size of 65 dp, computed once when the adapter is constructed.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(65);
    private final int h = w;
    private AdapterGivingGiftsItemListener itemListener;

    public AdapterGivingGifts(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_gift_list);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final GivingGiftsBean bean) {
        helper.setText(R.id.tv_gift_name, bean.Gname);
        helper.setText(R.id.tv_gold_price, bean.Gprice + "");
        SimpleDraweeView imageView = helper.getView(R.id.iv_item);
        // Images load only when Constants.gift_cover is non-empty; the URL is derived from the
        // gift id.
        if (!TextUtils.isEmpty(Constants.gift_cover)) {
            Utils.setDraweeImage(imageView, Utils.replaceGifUrl(Utils.getUrlById(String.valueOf(bean.Gid))), w, h);
        }

        final View rootView = helper.getView(R.id.root_view);
        // The cell is forced to 90 × 98 dp whatever size the item layout declares.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = PhoneHelper.getInstance().dp2Px(90);
        layoutParams.height = PhoneHelper.getInstance().dp2Px(98);
        rootView.setLayoutParams(layoutParams);

        final TextView tvChooseNum = helper.getTextView(R.id.tv_choose_gift_number);
        // A count of 0 leaves the badge invisible and the background unselected. Any other count
        // shows the badge and the selected background.
        if (bean.giftNumber == 0) {
            tvChooseNum.setVisibility(View.INVISIBLE);
            helper.getView(R.id.ll_item).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_item_gift_bg));
        } else {
            tvChooseNum.setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_item).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_item_gift_selected_bg));
        }
        tvChooseNum.setText(String.valueOf(bean.giftNumber));

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Items are matched by Gid, so every entry sharing the tapped gift's id is
                // incremented. At 99 the count stays put and the listener is not called. The final
                // rebind shows both the new count and the cleared gifts.
                List<GivingGiftsBean> giftsBeanList = getList();

                for (int i = 0; i < giftsBeanList.size(); i++) {
                    GivingGiftsBean gifts = giftsBeanList.get(i);
                    if (bean.Gid == gifts.Gid) {
                        if (gifts.giftNumber < 99) {
                            gifts.giftNumber++;
                            if (itemListener != null) {
                                itemListener.onItemListener(gifts.giftNumber, bean);
                            }
                        }
                    } else {
                        gifts.giftNumber = 0;
                        notifyDataSetChanged();
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Optional; while it is null, taps still change the counts but report nothing.
     */
    public void setItemListener(AdapterGivingGiftsItemListener itemListener) {
        this.itemListener = itemListener;
    }


    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }


    /**
     * Receives the tapped gift's count after each successful increment, from 1 up to 99.
     */
    public interface AdapterGivingGiftsItemListener {

        void onItemListener(int giftNumber, GivingGiftsBean bean);
    }
}
