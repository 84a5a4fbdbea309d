/*
 * Lets the user reorder a list of integer entries used for automatic buying by dragging rows, and
 * restore ascending order from the toolbar's right text. initData loads the stored order
 * asynchronously through AutoBuyHelper, keeps it in dataList and hands it to the adapter, whose
 * drag handle calls back into mItemTouchHelper.startDrag. MyItemTouchHelper allows vertical drags
 * only, swaps entries in dataList one step at a time on each move, and saves the new order at
 * once. The restore button sorts the same list and saves it as well. Both paths act only after
 * dataList has arrived.
 */
package com.raldazo.icartoon.ui.set;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.ui.adapter.AutoBuySortAdapter;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.Collections;
import java.util.List;

/**
 * 自动购买设置
 */
public class AutoBuySortActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Drags start only through this helper, from the adapter's drag listener, because long-press
     * dragging is turned off.
     */
    ItemTouchHelper mItemTouchHelper ;
    private AutoBuySortAdapter mAutoBuySortAdapter ;
    private List<Integer> dataList;
    /**
     * Set from isDefOrder each time the stored order is loaded.
     */
    private boolean isDefOrder;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auto_buy_sort);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(getString(R.string.auto_buy_sort));
        toolBar.setTextRight(getString(R.string.auto_buy_sort_restore_default));
        toolBar.tv_right.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlackB6));
        recyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        mAutoBuySortAdapter = new AutoBuySortAdapter(context);
        recyclerView.setAdapter(mAutoBuySortAdapter);
        MyItemTouchHelper itemTouchHelper = new MyItemTouchHelper() ;
        mItemTouchHelper = new ItemTouchHelper(itemTouchHelper) ;
        mItemTouchHelper.attachToRecyclerView(recyclerView) ;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until initData's callback has delivered a non-empty list. It then
                // sorts the list in place, saves it and gives it back to the adapter, so [3,1,2]
                // becomes [1,2,3].
                if(Utils.isNotEmpty(dataList)&&mAutoBuySortAdapter!=null){
                    Collections.sort(dataList);
                    AutoBuyHelper.getInstance().putAutoBuyOrder(context,dataList);
                    mAutoBuySortAdapter.setDataList(dataList);
                    mAutoBuySortAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The stored order arrives through a callback, and only then does the adapter get the
        // list, the drag listener and a full refresh.
        AutoBuyHelper.getInstance().getAutoBuyOrder(this,dataList->{
            this.dataList = dataList;
            isDefOrder = isDefOrder(this.dataList);
            mAutoBuySortAdapter.setDataList(this.dataList);
            mAutoBuySortAdapter.setItemDragListener(new AutoBuySortAdapter.ItemDragListener() {
                @Override
                public void onStartDrags(RecyclerView.ViewHolder holder) {
                    mItemTouchHelper.startDrag(holder);
                }
            });
            mAutoBuySortAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Returns true when the list never decreases, and also for a null or empty list. The first
     * value is compared with 0, so [0,1,1,2] is true, [2,1] fails at index 1, and a negative first
     * entry fails at once.
     */
    public boolean isDefOrder(List<Integer>dataList){
        if(!Utils.isEmpty(dataList)){
            int temp = 0;
            for(int i =0;i<dataList.size();i++){
                int num = dataList.get(i);
                if(temp>num){
                    return false;
                }
                temp = num;
            }
        }
        return true;
    }

    /**
     * Allows rows to be dragged vertically with no swipe, keeps dataList in step with each move,
     * shows a shadow on the active row and keeps the dragged row inside the list.
     */
    public class MyItemTouchHelper extends ItemTouchHelper.Callback {

        /**
         * 获得拖拽的标志
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            try {
                // With any other layout manager, or if the check throws, both flag sets are 0 and
                // the row cannot move.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    final int dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            final int dragFlags = 0;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        /**
         * 当Item被拖动的时候，回调onMove方法
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            //拿到当前拖拽到的item的viewHolder
            int sourcePos = source.getAdapterPosition();
            // Positions are read before any swap. Swapping neighbours one step at a time carries
            // the dragged entry to the target and shifts the entries in between: moving from 1 to
            // 3 turns [a,b,c,d] into [a,c,d,b].
            int targetPos = target.getAdapterPosition();

            try {
                if (sourcePos < targetPos) {
                    for (int i = sourcePos; i < targetPos; i++) {
                        if(Utils.isNotEmpty(dataList)){
                            Collections.swap(dataList, i, i + 1);
                        }
                    }
                } else {
                    if(Utils.isNotEmpty(dataList)){
                        for (int i = sourcePos; i > targetPos; i--) {
                            Collections.swap(dataList, i, i - 1);
                        }
                    }
                }

                //  移动
                mAutoBuySortAdapter.notifyItemMoved(sourcePos, targetPos);
                // The order is saved on every single move, not only when the drag ends. Returning
                // true tells ItemTouchHelper the move was accepted; an exception returns false.
                AutoBuyHelper.getInstance().putAutoBuyOrder(context,dataList);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * 当Item被长按的时候是否可以被拖动
         */
        @Override
        public boolean isLongPressDragEnabled() {
            // With this off, a drag begins only when the adapter's listener calls startDrag.
            return false;
        }

        /**
         * 当Item滑动的时候
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            try {
                // Any non-idle state shows the row's shadow, and clearView hides it again when the
                // interaction ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    if (viewHolder instanceof AutoBuySortAdapter.ViewHolder) {
                        ((AutoBuySortAdapter.ViewHolder) viewHolder).mItemShadow.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                super.onSelectedChanged(viewHolder, actionState);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {

            try {
                if (holder instanceof AutoBuySortAdapter.ViewHolder) {
                    ((AutoBuySortAdapter.ViewHolder) holder).mItemShadow.setVisibility(View.GONE);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                super.clearView(recyclerView, holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            try {
                // Clamps dY so the row stays inside the RecyclerView. With top 50, height 100 and
                // dY -80, newY is -30, so dY becomes -50 and the top stops at 0. With a list
                // height of 400, top 250 and dY 100, downY is 450, so dY becomes 50 and the bottom
                // stops at 400.
                float newY = viewHolder.itemView.getTop() + dY;
                float downY = newY+viewHolder.itemView.getHeight();
                if (newY < 0) {
                    dY = -viewHolder.itemView.getTop();
                }
                else if(downY>recyclerView.getHeight()){
                    dY = recyclerView.getHeight() - viewHolder.itemView.getHeight() - viewHolder.itemView.getTop();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                // The default drawing receives the clamped dY, not the raw one.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
