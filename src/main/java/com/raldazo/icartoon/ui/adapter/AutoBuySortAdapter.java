/*
 * RecyclerView adapter over a list of auto-buy type codes, shown in list order. Each row shows its
 * one-based rank and the type's string resource. The list is held by reference, so whatever moves
 * items during a drag changes the caller's own list. The adapter only reports the start of a drag
 * through ItemDragListener; it neither reorders rows nor sends change notifications.
 */
package com.raldazo.icartoon.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.R;

import java.util.List;

/**
 * 自动购买排序：one row per auto-buy type in the order it is tried; touching a row's handle starts
 * its drag. Types: 0 看广告, 1 会员免费读, 2 借阅券, 3 任务金币, 4 钻石.
 */
public class AutoBuySortAdapter extends RecyclerView.Adapter<AutoBuySortAdapter.ViewHolder> {

    /**
     * Indexed by type code, so a new code needs its resource added at the matching position.
     */
    private static final int[] TYPE_NAMES = {
            R.string.auto_buy_type_ad,
            R.string.auto_buy_type_vip,
            R.string.auto_buy_type_borrow,
            R.string.auto_buy_type_task,
            R.string.auto_buy_type_diamond
    };

    private final Context context;
    private List<Integer> dataList;
    private ItemDragListener itemDragListener;

    public AutoBuySortAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<Integer> dataList) {
        this.dataList = dataList;
    }

    public void setItemDragListener(ItemDragListener itemDragListener) {
        this.itemDragListener = itemDragListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_auto_buy_sort, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        int type = dataList.get(position);
        // Codes outside 0 to 4 show the raw number instead of indexing past the array; for
        // example, code 7 displays "7".
        holder.tvName.setText(type >= 0 && type < TYPE_NAMES.length ? context.getString(TYPE_NAMES[type]) : String.valueOf(type));
        // The rank comes from the adapter position, so after a move the numbers stay as they were
        // until the moved rows are bound again.
        holder.tvIndex.setText(String.valueOf(position + 1));
        // Hidden on every bind, so a recycled row starts without the shadow.
        holder.mItemShadow.setVisibility(View.GONE);
        holder.ivDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN on the handle starts a drag, and only once a listener is set;
                // touches elsewhere on the row start nothing here.
                if (event.getAction() == MotionEvent.ACTION_DOWN && itemDragListener != null) {
                    itemDragListener.onStartDrags(holder);
                }
                // Returning false leaves the event unconsumed, so the handle's own touch handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setDataList is called, or with a null list, there are zero rows, so
        // onBindViewHolder never sees the null list.
        return dataList == null ? 0 : dataList.size();
    }

    public interface ItemDragListener {
        void onStartDrags(RecyclerView.ViewHolder holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvIndex;
        public final TextView tvName;
        public final View ivDrag;
        public final View mItemShadow;

        public ViewHolder(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
            tvName = itemView.findViewById(R.id.tv_name);
            ivDrag = itemView.findViewById(R.id.iv_drag);
            mItemShadow = itemView.findViewById(R.id.item_shadow);
        }
    }
}
