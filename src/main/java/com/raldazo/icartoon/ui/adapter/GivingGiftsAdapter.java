/*
 * Shows gifts in a single-selection grid where tapping the selected gift again raises its count,
 * from 1 up to 99. selectorPosition holds the selected index, or -1 for none. tvGivingGiftsNum is
 * the count view of the selected row as last bound, and that view's tag holds the count. Selecting
 * a row rebinds the whole list. Binding the selected row resets its count to 1 and reports it to
 * the item listener, which each tap also does.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.GivingGiftsBean;
import com.raldazo.icartoon.utils.Utils;

public class GivingGiftsAdapter extends CanRVAdapter<GivingGiftsBean> {


    /**
     * -1 means nothing is selected, so no row shows a count until the first tap.
     */
    private int selectorPosition;
    private AdapterGivingGiftsItemListener itemListener;
    /**
     * Set only when the selected row binds, so it is null until then. The tap handler then selects
     * instead of counting.
     */
    private TextView tvGivingGiftsNum;
    private Context mContext;

    public TextView getTvGivingGiftsNum() {
        return tvGivingGiftsNum;
    }

    public GivingGiftsAdapter(RecyclerView recyclerView,Context context) {
        super(recyclerView, R.layout.item_gift_list);
        this.selectorPosition = -1;
        this.mContext = context;
    }

    @Override
    protected void setView(CanHolderHelper canHolderHelper, final int position, final GivingGiftsBean bean) {

        canHolderHelper.setText(R.id.tv_gift_name, bean.Gname);
        canHolderHelper.setText(R.id.tv_gold_price, bean.Gprice + "");
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) canHolderHelper.getView(R.id.iv_item);
        // The cover url is Constants.gift_cover with "{0}" replaced by the gift id. With no
        // template set, no image is requested.
        if(!TextUtils.isEmpty(Constants.gift_cover)){
            Utils.setDraweeImage(simpleDraweeView, Constants.gift_cover.replace("{0}",""+bean.Gid),0,0);
        }


        canHolderHelper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first tap on row 2 selects it, and the rebind shows 1. The next tap
                // on row 2 goes to addGifts and shows 2. A tap on another row moves the selection,
                // and that row starts again at 1.
                if (position == selectorPosition) {
                    if (tvGivingGiftsNum == null) {
                        setSelectorPosition(position, bean);
                    }
                    else {
                        addGifts();
                    }
                } else {
                    setSelectorPosition(position, bean);
                }
                // The listener is therefore called on the tap and again when the selected row
                // rebinds.
                if (null != itemListener)
                    itemListener.onItemListener(selectorPosition, bean);
            }
        });

        TextView textView = canHolderHelper.getTextView(R.id.tv_choose_gift_number);
        // Every bind of the selected row sets the count back to 1 with tag 1, so any later
        // notifyDataSetChanged also drops an accumulated count.
        if (position == selectorPosition) {
            tvGivingGiftsNum = textView;
            tvGivingGiftsNum.setVisibility(View.VISIBLE);
            tvGivingGiftsNum.setText("1");
            tvGivingGiftsNum.setTag(1);
            if (null != itemListener)
                itemListener.onItemListener(selectorPosition, bean);
        }
        else {
            // Other rows hide their count and store tag 0. Every row's tag is thus an Integer,
            // which addGifts casts.
            textView.setVisibility(View.INVISIBLE);
            textView.setText("0");
            textView.setTag(0);
        }


    }

    public int getSelectorPosition() {
        return selectorPosition;
    }

    /**
     * The bean argument is not used; the rebind triggered here draws the new selection.
     */
    public void setSelectorPosition(int selectorPosition, GivingGiftsBean bean) {
        this.selectorPosition = selectorPosition;
        notifyDataSetChanged();
    }

    private void addGifts() {
        // The count is read from the tag, not the text. Example: tag 98 becomes 99, and at 99 the
        // count stays 99.
        int i = (Integer) tvGivingGiftsNum.getTag();
        if (i < 99) {
            i++;
            if (i < 10) {
                tvGivingGiftsNum.setText("" + i);
            } else {
                tvGivingGiftsNum.setText("" + i);
            }
            tvGivingGiftsNum.setTag(i);
            if (tvGivingGiftsNum.getVisibility() != View.VISIBLE) {
                tvGivingGiftsNum.setVisibility(View.VISIBLE);
            }
        } else {
            tvGivingGiftsNum.setText("" + 99);
            tvGivingGiftsNum.setTag(99);
            if (tvGivingGiftsNum.getVisibility() != View.VISIBLE) {
                tvGivingGiftsNum.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface AdapterGivingGiftsItemListener {
        void onItemListener(int position, GivingGiftsBean bean);
    }

    public void setItemListener(AdapterGivingGiftsItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {

        // 不使用父类的点击处理，点击在 setView 中设置
    }
}
