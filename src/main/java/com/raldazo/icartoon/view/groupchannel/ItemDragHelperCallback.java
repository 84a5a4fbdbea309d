/*
 * Configures ItemTouchHelper for drag-only reordering. Swipe is off, and so is starting a drag by
 * long press, so a drag begins only when ItemTouchHelper.startDrag is called. Grid layouts may
 * drag in four directions and other layouts only up and down. Each accepted move goes to the
 * adapter when it implements OnItemMoveListener, and view holders implementing OnDragVHListener
 * are told when a drag starts and when it ends.
 */
package com.raldazo.icartoon.view.groupchannel;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 设置是否可以拖动
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //拖动标志
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid layouts place items side by side, so horizontal drags are allowed there as well;
        // swipe flags stay 0.
        boolean isScroll = layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager;
        int dragFlags = isScroll?ItemTouchHelper.RIGHT|ItemTouchHelper.LEFT|ItemTouchHelper.UP|ItemTouchHelper.DOWN:ItemTouchHelper.UP|ItemTouchHelper.DOWN;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);

    }

    /**
     * 拖动ViewHolders时调用
     * @param source 被拖动的ViewHolder
     * @param target 拖动之后处于目标位置的ViewHolder
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Refuses to swap holders of different view types, so rows only trade places with rows of
        // the same kind.
        if (source.getItemViewType() != target.getItemViewType()) {

            return false;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof OnItemMoveListener){
            ((OnItemMoveListener)adapter).onItemMove(source.getAdapterPosition(),target.getAdapterPosition());
        }
        // Returning true reports the move as done even when the adapter is not a listener.
        return true;
    }

    /**
     * 该方法可以处理侧滑
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) { }

    /**
     * 该方法会在用户动作在viewholder  分别是拖动和拖动结束的准确回调时调用
     * @param viewHolder 可能为null，当拖放结束的时候
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only non-idle states mark the holder as selected; the idle call comes with a null
        // holder, which fails the instanceof check.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OnDragVHListener) {
            OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
            itemViewHolder.onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 当用户松手后，Item恢复过程动画执行完毕后调用
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs after the release animation, so the holder can return to its normal look.
        if (viewHolder instanceof OnDragVHListener) {
            OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
            itemViewHolder.onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
