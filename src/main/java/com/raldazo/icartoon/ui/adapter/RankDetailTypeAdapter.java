/*
 * Binds the rank type tabs: each shows its name, and the tab whose type string equals that of the
 * current rank type gets themeWhite text on themePrimary, while every other tab gets themeBlack6
 * on themeWhite. The current value comes from the constructor or the setter, which only stores it,
 * so colours change on the next bind.
 */
package com.raldazo.icartoon.ui.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.StatRankTypeBean;

/**
 * 类描述： 排行榜动态人气 适配器
 */
public class RankDetailTypeAdapter extends CanRVAdapter<StatRankTypeBean.RankTypeBean> {

    private StatRankTypeBean.RankTypeBean currentRankTypeBean;

    public void setCurrentRankTypeBean(StatRankTypeBean.RankTypeBean currentRankTypeBean) {
        this.currentRankTypeBean = currentRankTypeBean;
    }

    public RankDetailTypeAdapter(RecyclerView recyclerView, StatRankTypeBean.RankTypeBean rankTypeBean) {
        super(recyclerView, R.layout.item_rank_detail_type);
        this.currentRankTypeBean = rankTypeBean;
    }

    @Override
    protected void setView(CanHolderHelper helper, int p, StatRankTypeBean.RankTypeBean bean) {

        TextView tv_rankStat = helper.getTextView(R.id.rank_type_tv);

        tv_rankStat.setText(bean.name);

        // A null current type leaves every tab unselected; matching is by type string, not by
        // object identity.
        if (currentRankTypeBean != null && bean.type.equals(currentRankTypeBean.type)) {
            tv_rankStat.setTextColor(App.getInstance().getResources().getColor(R.color.themeWhite));
            tv_rankStat.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themePrimary));
        } else {
            tv_rankStat.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack6));
            tv_rankStat.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeWhite));
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

        // Registers rank_type_tv for the adapter's child click callback, so tab taps reach whoever
        // listens there instead of being handled in this class.
        helper.setItemChildClickListener(R.id.rank_type_tv);
    }
}
