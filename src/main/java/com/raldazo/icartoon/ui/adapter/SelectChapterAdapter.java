/*
 * Draws a grid of chapter range labels whose selected cell is stored in the DetailAdapter's
 * sChoosedNum, so that adapter and this one share one selection. Each bind sizes and styles a
 * cell. A tap records the position, redraws all cells and posts an Intent on the default EventBus
 * so listeners can move to that position.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import org.greenrobot.eventbus.EventBus;

public class SelectChapterAdapter extends CanRVAdapter<String> {
    private DetailAdapter mDetailAdapter;
    /**
     * Cell width is a fifth of the screen width left after a 60 dp allowance; for example, if the
     * screen is 1080 px and 60 dp is 180 px, each cell is 180 px wide.
     */
    private final int width = (AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(60)) / 5;
    private final int margin = (int) mContext.getResources().getDimension(R.dimen.dimen_20);

    public SelectChapterAdapter(RecyclerView recyclerView, DetailAdapter adapter) {
        super(recyclerView, R.layout.item_select_chapter);
        mDetailAdapter = adapter;
    }

    @Override
    protected void setView(CanHolderHelper holder, final int position, String itemString) {
        TextView tvSelectChapter = (TextView) holder.getView(R.id.tv_select_chapter);
        LinearLayout rootView = (LinearLayout) holder.getView(R.id.ll_root_view);
        tvSelectChapter.setText(itemString);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvSelectChapter.getLayoutParams();
        lp.width = width;
        lp.setMargins(margin, margin, margin, margin);
        tvSelectChapter.setLayoutParams(lp);
        // Only the cell whose position equals the shared index gets the selected style.
        if (position == mDetailAdapter.sChoosedNum) {
            tvSelectChapter.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_select_chapter_bg));
            tvSelectChapter.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            tvSelectChapter.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_select_chapter_normal_bg));
            tvSelectChapter.setTextColor(mContext.getResources().getColor(R.color.colorBlackB6));
        }
        // Reapplying the root's own params requests a new layout pass for the row.
        rootView.setLayoutParams(rootView.getLayoutParams());
        tvSelectChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailAdapter.sChoosedNum = position;
                notifyDataSetChanged();
                // 发送事件通知选中的章节位置
                Intent intent = new Intent("ACTION_SELECT_CHAPTER_2_POSITION");
                intent.putExtra("position", position);
                EventBus.getDefault().post(intent);
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {
    }

}
