/*
 * Binds a fan ranking list. A header shows up to three leading fans, each with an avatar, a name
 * and a formatted count, and the rows below show the rest with a two-digit rank label. The header
 * gets its own list, separate from the row items, and the row ranks are numbered as if that header
 * held exactly three entries.
 */
package com.raldazo.novel.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelFansRankBean;

import java.util.List;

public class NovelFansRankAdapter extends CanRVHeaderFooterAdapter<NovelFansRankBean, List<NovelFansRankBean>, Object> {

    /**
     * Both equal 44dp converted to pixels and are used only for the header avatars; row avatars
     * are loaded without a size.
     */
    private int width, height;

    public NovelFansRankAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_fans_rank, R.layout.novel_view_fans_rank_header, R.layout.novel_view_fans_rank_footer);
        height = PhoneHelper.getInstance().dp2Px(44);
        width = PhoneHelper.getInstance().dp2Px(44);
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int groupPosition, List<NovelFansRankBean> list) {

        // All three slots are hidden first and then shown one by one for each entry present, so a
        // reused header never keeps a stale slot; for example, a list of 2 shows slots 1 and 2 and
        // leaves slot 3 invisible.
        helper.setVisibility(R.id.ll_top1, View.INVISIBLE);
        helper.setVisibility(R.id.ll_top2, View.INVISIBLE);
        helper.setVisibility(R.id.ll_top3, View.INVISIBLE);

        if (list.size() > 0) {
            helper.setVisibility(R.id.ll_top1, View.VISIBLE);
            NovelFansRankBean bean = list.get(0);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon1), bean.headpic, height, width, true);
            helper.setText(R.id.tv_name1, bean.Uname);
            helper.setText(R.id.tv_desc1, mContext.getString(R.string.novel_fans_rank_list_num, Utils.getStringByLongNumber(bean.count)));
        }
        if (list.size() > 1) {
            helper.setVisibility(R.id.ll_top2, View.VISIBLE);
            NovelFansRankBean bean = list.get(1);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon2), bean.headpic, height, width, true);
            helper.setText(R.id.tv_name2, bean.Uname);
            helper.setText(R.id.tv_desc2, mContext.getString(R.string.novel_fans_rank_list_num, Utils.getStringByLongNumber(bean.count)));
        }
        if (list.size() > 2) {
            helper.setVisibility(R.id.ll_top3, View.VISIBLE);
            NovelFansRankBean bean = list.get(2);
            Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon3), bean.headpic, height, width, true);
            helper.setText(R.id.tv_name3, bean.Uname);
            helper.setText(R.id.tv_desc3, mContext.getString(R.string.novel_fans_rank_list_num, Utils.getStringByLongNumber(bean.count)));
        }
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int groupPosition, Object o) {
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, NovelFansRankBean bean) {

        // Loaded without the explicit size and flag that the header avatars pass.
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_icon), bean.headpic);

        helper.setText(R.id.tv_name, bean.Uname);

        helper.setText(R.id.tv_desc, mContext.getString(R.string.novel_fans_rank_list_num, Utils.getStringByLongNumber(bean.count)));

        // the header shows the top three, so list items start at rank 4
        int rank = position + 4;
        String text = String.valueOf(rank);
        // Pads single-digit ranks: positions 0 to 5 give ranks 4 to 9, shown as 04 to 09, while
        // position 6 gives rank 10, shown as 10.
        if (position < 6) {
            text = "0" + String.valueOf(rank);
        }
        helper.setText(R.id.tv_rank, text);


    }
}
