/*
 * Lists novels set to auto-buy, with swipe-to-delete on each row and an edit mode for
 * multi-selection by novel id. setEditStatus switches the mode and resets the selection. In edit
 * mode a tap on a row toggles its id in selectedNovels, while selectAll and cancelSelect change
 * the whole set. Each of these changes is reported through ItemClickListener before the rows are
 * redrawn. A delete tap on a swiped-open row goes to the listener with that row's position and
 * record.
 */
package com.raldazo.novel.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelAutoBuyBean;
import com.raldazo.novel.view.layoutmanager.SwipeDeleteLayout;

import java.util.ArrayList;
import java.util.List;

public class NovelAutoBuyAdapter extends CanRVAdapter<NovelAutoBuyBean.Record> {

    private boolean isEditing;
    /**
     * Ids of the selected novels. The contains checks keep this list free of duplicates, and
     * isSelectedAll relies on that when it compares sizes.
     */
    private List<Integer> selectedNovels = new ArrayList<>();
    private ItemClickListener listener;

    public NovelAutoBuyAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_auto_buy);

    }

    /**
     * 设置编辑状态
     *
     * @param isEditing 是否编辑
     */
    public void setEditStatus(boolean isEditing) {
        this.isEditing = isEditing;
        // Clears the selection without a listener callback, so a caller that shows a selected
        // count must reset it itself.
        selectedNovels.clear();
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (NovelAutoBuyBean.Record record : getList()) {
            if (selectedNovels.contains(record.novel_id)) {
                continue;
            }
            selectedNovels.add(record.novel_id);
        }
        // Fires a single onItemSelected for the whole batch, even when every id was already
        // selected.
        if (listener != null) {
            listener.onItemSelected();
        }
        notifyDataSetChanged();
    }

    public void cancelSelect() {
        selectedNovels.clear();

        if (listener != null) {
            listener.onItemUnSelected();
        }
        notifyDataSetChanged();
    }

    /**
     * 是否全选
     *
     * @return true:全选，false:未全选
     */
    public boolean isSelectedAll() {
        // Also true for an empty list with no selection, since 0 == 0.
        return selectedNovels.size() == getItemCount();
    }

    public List<Integer> getSelectedNovels() {
        // Returns the live list, so any change the caller makes to it changes the adapter's
        // selection.
        return selectedNovels;
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, NovelAutoBuyBean.Record record) {
        SwipeDeleteLayout swipe = (SwipeDeleteLayout) holder.getView(R.id.swipe_content);
        if (isEditing) {//编辑模式
            //编辑模式下需要将已经滑动开的swipe关闭
            swipe.quickClose();
            // Swiping also stays off so that rows cannot be opened again while selecting.
            swipe.setSwipeEnable(false);
        } else {
            swipe.setSwipeEnable(true);
        }
        Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.iv_novel_cover), record.novel_coverimg_addr);
        holder.setText(R.id.tv_novel_name, record.novel_name);
        holder.setText(R.id.tv_author_name, record.novel_author);
        ImageView ivIcon = holder.getImageView(R.id.iv_select);
        ivIcon.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        ivIcon.setImageResource(selectedNovels.contains(record.novel_id) ? R.mipmap.ico_batch_choice : R.mipmap.ico_batch_unselected2);

        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditing) {//编辑模式，点击选中
                    if (selectedNovels.contains(record.novel_id)) {
                        // Looks up the id's position and removes that slot, so the removal is
                        // index-based whatever the id's declared type.
                        selectedNovels.remove(selectedNovels.indexOf(record.novel_id));
                        if (listener != null) {
                            listener.onItemUnSelected();
                        }
                    } else {
                        selectedNovels.add(record.novel_id);
                        if (listener != null) {
                            listener.onItemSelected();
                        }
                    }
                    // Only this row is redrawn, because only its check icon changed.
                    notifyItemChanged(position);
                }
            }
        });
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemDelete(position, record);
                }
            }
        });
    }

    public interface ItemClickListener {

        void onItemDelete(int position, NovelAutoBuyBean.Record record);

        void onItemSelected();

        void onItemUnSelected();

    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Left empty because both row clicks are wired directly in setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }
}
