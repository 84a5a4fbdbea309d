/*
 * Lists comic pack purchase options as selectable tiles, each labelled with a chapter count and an
 * optional discount badge. The selected index lives in selectPosition: setSelectPosition redraws
 * every row, while setList stores the index before loading new data so the first bind already uses
 * it. Taps on tv_title are reported as child clicks for a listener set elsewhere.
 */
package com.raldazo.icartoon.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ComicPackDiscountItemBean;

import java.util.List;

public class ComicPackBuyAdapter extends CanRVAdapter<ComicPackDiscountItemBean> {
    private int selectPosition = 0;
    public ComicPackBuyAdapter(RecyclerView recyclerView){
        super(recyclerView, R.layout.item_comic_pack_buy);
    }

    public void setSelectPosition(int position){
        // Negative positions are clamped to 0, so the first tile is selected.
        selectPosition = position<0?0:position;
        notifyDataSetChanged();
    }
    public void setList(List<ComicPackDiscountItemBean> list,int position) {

        selectPosition = position<0?0:position;
        setList(list);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, ComicPackDiscountItemBean item) {
        TextView tv_title = helper.getTextView(R.id.tv_title);
        TextView textView = helper.getTextView(R.id.tv_discount);

        if(item.buy_chapter_gear== -2){
            textView.setVisibility(View.VISIBLE);
            textView.setText("优惠");
        }else{
            // discount is a percent of the full price, and the badge shows only for values 1 to
            // 99. For example, 85 gives 8 and ext 5, so the text is 8.5折, while 80 gives 8折.
            textView.setVisibility(item.discount<100 && item.discount>0?View.VISIBLE:View.GONE);
            int ext = item.discount % 10;
            String discount = ext == 0 ? item.discount / 10 + "": item.discount / 10 + "." + ext;
            textView.setText(discount + "折");
        }

        //选中张数
        switch (item.buy_chapter_gear){
            case -2:
                tv_title.setText("自定义");
                break;
                case -1:
                    tv_title.setText("剩余"+item.getbuyChapterGears()+"话");
                    break;
            default:
                // Gears below -2 fall into this branch and show as 0话.
                int buyChapters = item.buy_chapter_gear>=0?item.buy_chapter_gear:0;
                tv_title.setText(""+buyChapters+"话");
                break;
        }

        // The selected tile is always enabled and drawn in white, even when its item is not
        // isAble.
        if(position == selectPosition){
            tv_title.setSelected(true);
            tv_title.setEnabled(true);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }else{
            tv_title.setSelected(false);
            tv_title.setEnabled(item.isAble);
            if(item.isAble){
                tv_title.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            }else{
                tv_title.setTextColor(mContext.getResources().getColor(R.color.colorBlackD));
            }
        }
    }

    @Override
    protected void setItemListener(final CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.tv_title);
    }
}
