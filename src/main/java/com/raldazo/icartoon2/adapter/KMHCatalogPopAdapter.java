/*
 * Lists chapter ranges in the detail catalog popup and highlights the chosen one. The chosen index
 * lives in the static KMHDetailCatalogDialog.sChoosedNum, so it is shared with the dialog and
 * outlives this adapter. A tap stores the position there, rebinds the rows so the highlight moves,
 * and posts an Intent carrying that position on the default EventBus.
 */
package com.raldazo.icartoon2.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.detail.DetailHeaper.KMHDetailCatalogDialog;
import com.raldazo.icartoon2.detail.KMHDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class KMHCatalogPopAdapter extends CanRVAdapter<String> {

    private KMHDetailActivity activity;

    public KMHCatalogPopAdapter(RecyclerView recyclerview, BaseActivity activity) {
        super(recyclerview, R.layout.kmh_item_catalog_pop);
        // The activity field is set only when a KMHDetailActivity is passed, and stays null for
        // any other BaseActivity.
        if (activity instanceof KMHDetailActivity) {
            this.activity = (KMHDetailActivity) activity;
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, String s) {
        TextView tv_chapter = helper.getView(R.id.tv_chapter);
        tv_chapter.setText(s);
        //设置选中后的样式
        if (position == KMHDetailCatalogDialog.sChoosedNum) {
            tv_chapter.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeSelectColor));
        } else {
            tv_chapter.setBackgroundDrawable(null);
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static index is written before notifyDataSetChanged so that the rebind
                // already sees the new choice.
                KMHDetailCatalogDialog.sChoosedNum = position;
                notifyDataSetChanged();
                // The Intent is posted as an EventBus event, not broadcast, so only EventBus
                // subscribers reading the "position" extra receive it.
                Intent intent = new Intent("ACTION_SELECT_CHAPTER_2_POSITION");
                intent.putExtra("position", position);
                EventBus.getDefault().post(intent);
            }
        });

        // The divider is hidden under the last row and restored on recycled rows that are not
        // last.
        if (position == getItemCount() - 1) {
            helper.setVisibility(R.id.view_line, View.GONE);
        } else {
            helper.setVisibility(R.id.view_line, View.VISIBLE);
        }
    }
}
