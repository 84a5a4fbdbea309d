/*
 * Adapter for a grid of channels split into one editable group and several addable groups, all of
 * them laid out by the ChannelDataD it wraps. The data object supplies the view types, items,
 * headers and counts. The adapter turns taps, long presses and drags into calls that move items in
 * that data, then reports the moves with notify calls. A tap in edit mode moves an item from one
 * group into the other section, and a snapshot of the item is animated to its new cell while the
 * real view stays hidden. Edit mode and the last touch-down time live in fields shared by every
 * holder's listeners.
 */
package com.raldazo.icartoon.view.groupchannel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.model.ComicSortBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

/**
 * Also the drag callback target: onItemMove reorders the editable group's dataList while the
 * ItemTouchHelper drags a holder.
 */
public class AdapterChannel extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    /**
     * The constructor casts the passed Context to this type, so any other Context fails with a
     * ClassCastException.
     */
    private BaseActivity mContext;
    private RecyclerView recyclerView;
    /**
     * Shared by the translate animation's length and by the delayed notify in
     * moveOtherToMyWithDelay, so the deferred move lands when the animation ends.
     */
    private static final long ANIM_TIME = 360L;//动画时长
    /**
     * A move event must come more than this many milliseconds after touch-down before a drag
     * starts in edit mode.
     */
    private static final long SPACE_TIME = 100;
    /**
     * Touch-down time in milliseconds, shared by every holder's touch listener; set to 0 on up or
     * cancel.
     */
    private long startTime;
    /**
     * Starts true, so item taps move channels until cancelEditMode is called.
     */
    private boolean isEditMode = true;//是否是可编辑状态
    /**
     * onBindViewHolder matches items to this by key, not by reference, to pick the highlight
     * color.
     */
    private BookItemBean selecterItemBean;//当前选中的频道

    /**
     * Created with the no-argument Handler constructor, so delayed notifies run on the looper of
     * the thread that built the adapter.
     */
    private Handler delayHandler = new Handler();

    private ItemTouchHelper mItemTouchHelper;
    private OnMyChannelItemClickListener mChannelItemClickListener;
    private ChannelDataD channelData;
    /**
     * Label whose text is set to the complete string when a long press switches on edit mode.
     */
    TextView tvChannelEdt;
    private LayoutInflater mInflater;

    public ChannelDataD getChannelData() {
        return channelData;
    }

    /**
     * The ItemTouchHelper and the label are used as given and are not set up here; the
     * RecyclerView is used to find attached views for header hints.
     */
    public AdapterChannel(Context context, RecyclerView recyclerView, ItemTouchHelper mItemTouchHelper, ChannelDataD channelData, TextView tvChannelEdt) {
        this.mContext = (BaseActivity) context;
        this.recyclerView = recyclerView;
        this.mInflater = LayoutInflater.from(context);
        this.mItemTouchHelper = mItemTouchHelper;
        this.channelData = channelData;
        this.tvChannelEdt = tvChannelEdt;
    }

    /**
     * 是否是编辑模式
     */
    public boolean isEditMode() {
        return isEditMode;
    }

    @Override
    public int getItemViewType(int position) {
        // View types 0 to 3 come from the data object; onCreateViewHolder maps 1 and 3 to items
        // and 0 and 2 to headers.
        return channelData.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other type falls through and null is returned.
        switch (viewType) {
            case 1:
                View private_channel_item = mInflater.inflate(R.layout.item_my_channel_edt_child, parent, false);
                final MyViewHolder myViewHolder = new MyViewHolder(private_channel_item);
                //Item点击
                myViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION (-1) means the holder is mid-change, so the whole list is
                        // rebound instead of acting on a stale index.
                        int position = myViewHolder.getAdapterPosition();
                        if (position < 0) {
                            notifyDataSetChanged();
                            return;
                        }
                        if (isEditMode) {
                            //位置1和2不可移动
                            if ((position == 1) || (position == 2)) {
                                return;
                            }
                            RecyclerView recyclerView = (RecyclerView) parent;
                            BookItemBean channelItem = channelData.getMyChannelItem(position);
                            View currentView = recyclerView.getLayoutManager().findViewByPosition(position);
                            if (channelItem == null || channelItem.groupIndex == 0 || currentView == null) {
                                return;//集合为空 或者 为本地数据
                            }
                            //进行移除操作
                            //窗口中不存在该组数据
                            if (!channelData.isHaveOtherGroup(channelItem.groupIndex)) {
                                channelData.OnlyMoveMy(position);
                                notifyDataSetChanged();
                                return;
                            }
                            View targetView = recyclerView.getLayoutManager().findViewByPosition(channelData.getOtherGroupF(channelItem.groupIndex));
                            // indexOfChild returns -1 for a view that is not attached, and for
                            // null; in that case the data is still moved but nothing is animated.
                            if (recyclerView.indexOfChild(targetView) >= 0) {
                                int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                                float toX;
                                float toY;
                                // Size minus one is the index of the editable group's last item,
                                // so the remainder tells which grid column that item fills; with 4
                                // columns and 9 items the remainder is 8 % 4 = 0.
                                int targetPosition = channelData.getMyChannelItems().dataList.size() - 1;
                                // In that case the target coordinates come from the view one
                                // position before the group's first item rather than from its
                                // first item.
                                if (targetPosition % spanCount == 0) {
                                    View left_view = recyclerView.getLayoutManager().findViewByPosition(channelData.getOtherGroupF(channelItem.groupIndex) - 1);
                                    toX = left_view.getLeft();
                                    toY = left_view.getTop();
                                } else {
                                    toX = targetView.getLeft();
                                    toY = targetView.getTop();
                                }

                                // The move runs before the animation starts, and the animation is
                                // skipped when the result is null, which is how an exception
                                // shows, or when the target group is collapsed.
                                MoveResultBean resultBean = moveMyToOther(myViewHolder);
                                if (resultBean != null && !resultBean.isClose) {
                                    startAnimation(recyclerView, currentView, toX, toY);
                                }
                            } else {
                                moveMyToOther(myViewHolder);
                            }
                        } else {
                            // Outside edit mode a tap does not move anything; the listener gets
                            // the index within the group, which is the adapter position minus one
                            // for the header.
                            mChannelItemClickListener.onItemClick(v, position - 1);
                        }
                    }
                });
                // 长按拖拽
                myViewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {//长按事件
                        // Converted to a group index, so 0 and 1 are the two fixed items.
                        int position = myViewHolder.getAdapterPosition() - 1;
                        if ((position == 0) || (position == 1)) {
                            return true;
                        }
                        // Items with groupIndex 0 cannot be dragged either; position + 1 turns the
                        // index back into an adapter position for the lookup.
                        BookItemBean otherChannelItems = channelData.getMyChannelItem(position + 1);
                        if (otherChannelItems != null && otherChannelItems.groupIndex == 0) {//本地数据
                            return true;
                        }
                        // A long press outside edit mode first enables it, which rebinds every row
                        // to show the delete icons, then starts the drag.
                        if (!isEditMode) {
                            RecyclerView recyclerView = (RecyclerView) parent;
                            startEditMode(recyclerView, false);
                            tvChannelEdt.setText(R.string.complete);
                        }
                        mItemTouchHelper.startDrag(myViewHolder);
                        // Returning true consumes the long press, so no tap follows it.
                        return true;
                    }
                });
                myViewHolder.rootView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int position = myViewHolder.getAdapterPosition() - 1;
                        if ((position == 0) || (position == 1)) {
                            return false;
                        }
                        BookItemBean otherChannelItems = channelData.getMyChannelItem(position + 1);
                        if (otherChannelItems != null && otherChannelItems.groupIndex == 0) {//本地数据
                            return false;
                        }
                        if (isEditMode) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    startTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    long intervalTime = System.currentTimeMillis() - startTime;
                                    // A drag starts only on moves more than 100 ms after
                                    // touch-down, so a quick tap that jitters does not start one.
                                    if (intervalTime > SPACE_TIME) {
                                        mItemTouchHelper.startDrag(myViewHolder);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    startTime = 0;
                                    break;
                            }
                        }
                        return false;
                    }
                });
                return myViewHolder;

            case 3:
                View channel_item = mInflater.inflate(R.layout.item_my_channel_edt_child, parent, false);
                final OtherViewHolder otherViewHolder = new OtherViewHolder(channel_item);
                //Item点击
                otherViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecyclerView recyclerView = (RecyclerView) parent;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        final int position = otherViewHolder.getAdapterPosition();
                        View currentView = layoutManager.findViewByPosition(position);
                        if (currentView == null) return;
                        // Minus one plus one gives the editable group's size, which is the adapter
                        // position of its last item because the header is at 0.
                        int target_position = channelData.getMyChannelItems().dataList.size() - 1 + 1;
                        View targetView = layoutManager.findViewByPosition(target_position);
                        if (recyclerView.indexOfChild(targetView) >= 0) {
                            float toX = targetView.getLeft();
                            float toY = targetView.getTop();
                            // One past that last item is the position the moved item will take;
                            // with 8 items it is 9.
                            int targetIndex = channelData.getMyChannelItems().dataList.size() - 1 + 2;//移动的数据索引
                            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                            int spanCount = gridLayoutManager.getSpanCount();//总列数
                            // The column the new item will occupy: (9 − 1) % 4 = 0 with 4 columns,
                            // meaning it opens a new row, so the view now at that position gives
                            // the landing spot.
                            int currentSpan = (targetIndex - 1) % spanCount;
                            if (currentSpan == 0) {
                                View class_f_item = layoutManager.findViewByPosition(targetIndex);
                                toX = class_f_item.getLeft();
                                toY = class_f_item.getTop();
                            } else {
                                // Otherwise it lands in the next column of the same row, one item
                                // width to the right of the current last item.
                                toX = targetView.getLeft() + targetView.getWidth();//当前视图左边距离
                                // The vertical target is only adjusted when the last adapter item
                                // is on screen.
                                if (gridLayoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {//最下方的视图
                                    // Item count minus one, minus the group size, minus two; the
                                    // top is only adjusted when this is a multiple of the span
                                    // count.
                                    int count = getItemCount() - 1 - channelData.getMyChannelItems().dataList.size() - 2;//换行的总数为
                                    if (count % spanCount == 0) {
                                        if (gridLayoutManager.findFirstVisibleItemPosition() == 0) {//第一条目
                                            if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {//未完全高度
                                                // When the list is scrolled so the first row is
                                                // partly hidden, the hidden amount above the padding
                                                // is added to the target top.
                                                int childTop = -recyclerView.getChildAt(0).getTop() - recyclerView.getPaddingTop();
                                                toY = toY + childTop;
                                            }
                                        } else {
                                            // Otherwise the target is moved one row height down.
                                            toY = toY + targetView.getHeight();
                                        }
                                    }
                                } else {
                                    System.out.println("current--No");
                                }
                            }

                            //判断当前数据在按下时是否为本行最后（同时非所有数据中的最后一行；如果是所有数据中的最后一行则添加到前一数据）
                            if (position == gridLayoutManager.findLastVisibleItemPosition() && (position - channelData.getMyChannelItems().dataList.size() - 2) % spanCount != 0 && currentSpan != 0) {
                                moveOtherToMyWithDelay(otherViewHolder);
                            } else {
                                moveOtherToMy(otherViewHolder);
                            }
                            // Runs right after the data move; the floating snapshot, not the bound
                            // view, carries the motion.
                            startAnimation(recyclerView, currentView, toX, toY);
                        } else {
                            // No target view is attached, so the move is applied with no
                            // animation.
                            moveOtherToMy(otherViewHolder);
                        }
                    }
                });
                return otherViewHolder;
            case 2:
                View other_head = mInflater.inflate(R.layout.item_my_channel_edt_group, parent, false);
                return new OtherViewHeaderHolder(other_head);
            case 0:
                View channel_head = mInflater.inflate(R.layout.item_my_channel_edt_group, parent, false);
                return new MyChannelHeaderViewHolder(channel_head);
        }

        // Reached only for view types other than 0 to 3.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows in the editable group; the selected item is highlighted and the delete icon is
        // shown only in edit mode.
        if (holder instanceof MyViewHolder) {//我的频道
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final BookItemBean bookItemBean = channelData.getMyChannelItem(position);
            if (bookItemBean == null) {
                return;
            }
            if (mContext != null && selecterItemBean != null && bookItemBean.key.equals(selecterItemBean.key)) {
                myViewHolder.tvName.setTextColor(App.getInstance().getResources().getColor(R.color.themePrimary));
            } else {
                myViewHolder.tvName.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            }
            myViewHolder.tvName.setText(bookItemBean.value);
            Utils.setDraweeImage(myViewHolder.ivItem, Utils.replaceSortUrl(bookItemBean.key), 0, 0, true);
            // Items with groupIndex 0 never show an action icon, whatever the mode.
            if (bookItemBean.groupIndex == 0) {
                myViewHolder.ivAction.setVisibility(View.INVISIBLE);
            } else {
                if (isEditMode) {
                    myViewHolder.ivAction.setVisibility(View.VISIBLE);
                    myViewHolder.ivAction.setImageResource(R.mipmap.ic_del_my_channel);
                } else {
                    myViewHolder.ivAction.setImageResource(R.mipmap.ic_del_my_channel);
                    myViewHolder.ivAction.setVisibility(View.INVISIBLE);
                }
            }
        } else if (holder instanceof OtherViewHolder) {//推荐频道
            // Rows in the addable groups always show the add icon, whatever the mode.
            OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
            BookItemBean item = channelData.getOtherChannelItem(position);
            if (item == null) {
                return;
            }
            otherViewHolder.tvName.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            otherViewHolder.tvName.setText(item.value);
            Utils.setDraweeImage(otherViewHolder.ivItem, Utils.replaceSortUrl(item.key), 0, 0, true);

            otherViewHolder.ivAction.setVisibility(View.VISIBLE);
            otherViewHolder.ivAction.setImageResource(R.mipmap.ic_add_my_channel);
        } else if (holder instanceof MyChannelHeaderViewHolder) {//我的频道头部
            MyChannelHeaderViewHolder channelData_header = (MyChannelHeaderViewHolder) holder;
            ComicSortBean comicSort = channelData.getGroupBean(position);
            if (comicSort == null) return;
            // The hint text is the same in both modes.
            channelData_header.tvGroupTitle.setText(comicSort.sort_group);
            if (isEditMode) {
                channelData_header.tvGroupHint.setText("长按拖动顺序");
            } else {
                channelData_header.tvGroupHint.setText("长按拖动顺序");
            }
            channelData_header.line.setVisibility(View.GONE);

        } else if (holder instanceof OtherViewHeaderHolder) {//推荐频道头部
            final OtherViewHeaderHolder channelData_header = (OtherViewHeaderHolder) holder;
            final ComicSortBean bean = channelData.getGroupBean(position);
            if (bean == null) return;
            channelData_header.tvGroupTitle.setText(bean.sort_group);
            // An empty or null dataList shows the all-added message instead of the add hint.
            if (bean.dataList == null || bean.dataList.size() == 0) {
                channelData_header.tvGroupHint.setText(R.string.msg_channel_all);
            } else {
                channelData_header.tvGroupHint.setText(R.string.msg_channel_add);
            }
            channelData_header.tvGroupMore.setVisibility(View.VISIBLE);
            // A collapsed group hides its bottom line and hint and shows the open icon; an
            // expanded one shows them with the close icon.
            if (bean.isClose()) {//折叠
                channelData_header.lineBottom.setVisibility(View.GONE);
                channelData_header.tvGroupHint.setVisibility(View.INVISIBLE);
                channelData_header.tvGroupMore.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_channel_open, 0, 0, 0);
            } else {
                channelData_header.lineBottom.setVisibility(View.VISIBLE);
                channelData_header.tvGroupHint.setVisibility(View.VISIBLE);
                channelData_header.tvGroupMore.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_channel_close, 0, 0, 0);
            }
            channelData_header.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap flips the group's collapsed state and sets allItemCount to -1 before
                    // the full rebind, since collapsing changes which rows exist.
                    bean.switchTagg();
                    channelData.allItemCount = -1;
                    notifyDataSetChanged();
                }
            });
            // The top line follows the collapsed state of the group at one index below this bean's
            // index in groups.
            if (channelData.getOtherChannelItems(channelData.groups.indexOf(bean) - 1).isClose() ) {
                channelData_header.lineTop.setVisibility(View.GONE);
            } else {
                channelData_header.lineTop.setVisibility(View.VISIBLE);
            }
            channelData_header.line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the item at the holder's position out of the editable group through the data object;
     * the result carries the destination position and whether the target group is collapsed.
     */
    private MoveResultBean moveMyToOther(final MyViewHolder myViewHolder) {
        try {
            int position = myViewHolder.getAdapterPosition();
            MoveResultBean resultBean = channelData.moveMyToOther(position);
            int index = resultBean.groupFirstIndex;
            // When the data object flags the moved item as the first in its group, the flag is
            // reset and the header view, if attached, gets the add hint at once without a rebind.
            if (channelData.isAddOtherGroupF) {//组数据的第一数据
                channelData.isAddOtherGroupF = false;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View groupF = layoutManager.findViewByPosition(index);
                if (groupF != null) {
                    TextView tvGroupHint = groupF.findViewById(R.id.tv_group_hint);
                    if (tvGroupHint != null) {
                        tvGroupHint.setText(R.string.msg_channel_add);
                    }
                }
            }
            // -1 means no destination position, so no notify is sent.
            if (index == -1) return resultBean;
            // A collapsed target group shows no item row, so the list is rebound rather than
            // animating a single move.
            if (resultBean.isClose) {
                notifyDataSetChanged();
            } else {
                notifyItemMoved(position, index);
            }
            return resultBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Moves an addable item into the editable group and reports it as one move to the group's new
     * last position.
     */
    private void moveOtherToMy(final OtherViewHolder otherViewHolder) {
        try {
            int target_position = processItemRemoveAdd(otherViewHolder);
            if (target_position == -1) return;
            // After the move, size minus one plus one is the adapter position of the appended
            // item; with 9 items after the move the target is 9.
            notifyItemMoved(target_position, channelData.getMyChannelItems().dataList.size() - 1 + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void moveOtherToMyWithDelay(final OtherViewHolder otherViewHolder) {
        try {
            // The data is changed at once while the notify is deferred, so during the 360 ms the
            // adapter's data and the visible rows differ.
            final int position = processItemRemoveAdd(otherViewHolder);
            if (position == -1) return;
            final int toPosition = channelData.getMyChannelItems().dataList.size() - 1 + 1;
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The size is read before the delay, so it reflects the data right after
                    // this move.
                    notifyItemMoved(position, toPosition);
                }
            }, ANIM_TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared data step for both move-into-group paths; it returns the item's old adapter position
     * from the data object, or -1 when nothing moved.
     */
    private int processItemRemoveAdd(OtherViewHolder otherViewHolder) {
        int position = otherViewHolder.getAdapterPosition();
        int result_position = channelData.moveOtherToMy(position);
        // When the removed item was the last in its group, the flag is reset and the view one
        // position above, if attached, gets the all-added hint.
        if (channelData.isDelOtherGroupL) {//组数据的最后一位
            channelData.isDelOtherGroupL = false;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            View groupL = layoutManager.findViewByPosition(position - 1);
            if (groupL != null) {
                TextView tvGroupHint = groupL.findViewById(R.id.tv_group_hint);
                if (tvGroupHint != null) {
                    tvGroupHint.setText(R.string.msg_channel_all);
                }
            }
        }
        return result_position;
    }

    @Override
    public int getItemCount() {
        // The count comes from the data object, so it counts headers as well as items.
        return channelData.getItemCount();
    }

    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener mChannelItemClickListener) {
        this.mChannelItemClickListener = mChannelItemClickListener;
    }

    /**
     * The drag positions are adapter positions; dataList indexes are one lower because of the
     * header at position 0.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        //和UI联动，处理数据,更新adapter
        toPosition = toPosition - 1;
        // Drops onto the two fixed slots, group indexes 0 and 1, are refused.
        if (toPosition == 0 || toPosition == 1) {
            return;
        }
        try {
            BookItemBean otherChannelItems = channelData.getMyChannelItem(toPosition + 1);
            if (otherChannelItems != null && otherChannelItems.groupIndex == 0) {
                // Drops onto an item with groupIndex 0 are refused too.
                return;
            }
            // Remove then insert shifts the items between the two indexes: dragging adapter
            // position 5 to 3 takes dataList[4] and inserts it at index 2, then reports a move
            // from 5 to 3.
            BookItemBean fromData = channelData.getMyChannelItems().dataList.get(fromPosition -1);
            channelData. getMyChannelItems().dataList.remove(fromPosition -1);
            channelData.getMyChannelItems().dataList.add(toPosition, fromData);
             notifyItemMoved(fromPosition, toPosition + 1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder for editable items; as the drag listener it swaps the cover background while the item
     * is held.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {

        private TextView tvName;
        private SimpleDraweeView ivItem;
        private ImageView ivAction;
        private View rootView, coverView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivItem = itemView.findViewById(R.id.iv_item);
            ivAction = itemView.findViewById(R.id.iv_action);
            rootView = itemView;
            coverView = itemView.findViewById(R.id.cover_view);
        }

        @Override
        public void onItemSelected() {
            coverView.setBackgroundResource(R.drawable.bg_channel_p);
        }

        @Override
        public void onItemFinish() {
            coverView.setBackgroundResource(R.drawable.bg_channel);
        }
    }

    /**
     * Holder for addable items; no drag callbacks, so these rows cannot be picked up.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private SimpleDraweeView ivItem;
        private ImageView ivAction;
        private View rootView, coverView;

        public OtherViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivItem = itemView.findViewById(R.id.iv_item);
            ivAction = itemView.findViewById(R.id.iv_action);
            rootView = itemView;
            coverView = itemView.findViewById(R.id.cover_view);
        }
    }

    class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView tvGroupTitle, tvGroupHint;
        private View line;

        public MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
            tvGroupTitle = itemView.findViewById(R.id.tv_group);
            tvGroupHint = itemView.findViewById(R.id.tv_group_hint);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Header holder for addable groups, with the lines and the toggle that show the collapsed
     * state.
     */
    class OtherViewHeaderHolder extends RecyclerView.ViewHolder {

        public TextView tvGroupTitle, tvGroupHint, tvGroupMore;
        public View lineBottom, line, lineTop;
        public View rootView;

        public OtherViewHeaderHolder(View itemView) {
            super(itemView);
            tvGroupTitle = itemView.findViewById(R.id.tv_group);
            tvGroupHint = itemView.findViewById(R.id.tv_group_hint);
            tvGroupMore = itemView.findViewById(R.id.tv_group_more);
            lineBottom = itemView.findViewById(R.id.line_bottom);
            line = itemView.findViewById(R.id.line);
            lineTop = itemView.findViewById(R.id.line_top);
            rootView = itemView;
        }
    }

    /**
     * 按照目标移动时的动画
     * <p>
     * 移动时候，item缓慢移动至目标位置
     *
     * @param recyclerView 列表
     * @param current      触碰的View
     * @param current_left 目标位置左边距
     * @param current_top  目标位置上边距
     */
    private void startAnimation(final RecyclerView recyclerView, final View current, float current_left, float current_top) {
        // Does nothing without a list or view, so callers need no null checks.
        if (recyclerView == null || current == null) return;
        final ViewGroup parentView = (ViewGroup) recyclerView.getParent();
        final ImageView mFloatingView = addMirrorView(parentView, recyclerView, current);
        // Both the target and the view's own left and top are in RecyclerView coordinates, so the
        // difference is the travel: from left 40 to left 280 is 240 px to the right.
        Animation mAnimation = getTranslateAnimator(current_left - current.getLeft(), current_top - current.getTop());
        // The real view stays hidden while the snapshot moves and is shown again when the
        // animation ends.
        current.setVisibility(View.INVISIBLE);
        mFloatingView.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The snapshot is removed from the parent at the end; a visible view is left as it
                // is.
                parentView.removeView(mFloatingView);
                if (current.getVisibility() == View.INVISIBLE) {
                    current.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 创建动画层
     */
    private ImageView addMirrorView(ViewGroup parent, RecyclerView Recycleview, View view) {
        // Clearing the cache first makes the snapshot reflect the view's current drawing.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        ImageView mirrorImageView = new ImageView(Recycleview.getContext());
        // Copied into a new bitmap because the cache is released once caching is turned off two
        // lines later.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        mirrorImageView.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false);
        int[] locations1 = new int[2];
        view.getLocationOnScreen(locations1);
        int[] locations2 = new int[2];
        Recycleview.getLocationOnScreen(locations2);
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // Placed at the view's screen x and its screen y minus the RecyclerView's screen y; a view
        // at y 900 in a list at y 300 is placed 600 px down.
        mLayoutParams.setMargins(locations1[0], locations1[1] - locations2[1], 0, 0);
        // Uses FrameLayout params on the RecyclerView's parent, so that parent must lay out
        // children by their margins for the snapshot to line up.
        parent.addView(mirrorImageView, mLayoutParams);
        return mirrorImageView;
    }

    /**
     * 开启编辑模式
     */
    public void startEditMode(RecyclerView recyclerView, boolean isFall) {
        // Set before the refresh, so rebinding sees edit mode and shows the icons.
        isEditMode = true;
        try {
            recyclerView.stopScroll();
            // With isFall true, the icons of attached children are made visible directly with no
            // rebind; otherwise every row is rebound.
            if (isFall) {
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final ImageView ivAction = recyclerView.getChildAt(i).findViewById(R.id.iv_action);
                    if (ivAction != null) {
                        ivAction.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                notifyDataSetChanged();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消编辑模式
     */
    public void cancelEditMode(RecyclerView recyclerView) {
        // Cleared before the rebind so each row drops its delete icon.
        isEditMode = false;
        recyclerView.stopScroll();
        //隐藏所有ImageView
        notifyDataSetChanged();
    }

    private TranslateAnimation getTranslateAnimator(float targetX, float targetY) {
        // Starts at the view's own position and ends at an absolute offset in pixels from it.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, targetX,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, targetY);
        translateAnimation.setDuration(ANIM_TIME);
        // Fill-after holds the snapshot at the target until the end listener removes it.
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    public void setSelecterItemBean(BookItemBean selecterItemBean) {
        // Takes effect on the next bind; no rows are refreshed here.
        this.selecterItemBean = selecterItemBean;
    }
}
