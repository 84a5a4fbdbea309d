// Stand-in for canadapter's CanRVAdapter (library not served): a RecyclerView adapter over a list,
// one layout per row; subclasses bind a row in setView and register child clicks in setItemListener.
// The holder methods exist for both RecyclerView.ViewHolder and CanRViewHolder, as subclasses
// override either form.
package com.canyinghao.canadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class CanRVAdapter<T> extends RecyclerView.Adapter {

    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected List<T> mList = new ArrayList<>();
    protected int mItemLayoutId;
    protected CanOnItemListener mOnItemListener;

    public CanRVAdapter(RecyclerView recyclerView) {
        this(recyclerView, 0);
    }

    public CanRVAdapter(RecyclerView recyclerView, int itemLayoutId) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mItemLayoutId = itemLayoutId;
    }

    public CanRVAdapter(RecyclerView recyclerView, int itemLayoutId, List<T> list) {
        this(recyclerView, itemLayoutId);
        if (list != null) {
            mList = new ArrayList<>(list);
        }
    }

    protected abstract void setView(CanHolderHelper helper, int position, T model);

    protected abstract void setItemListener(CanHolderHelper helper);

    @Override
    public CanRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mItemLayoutId != 0 ? LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false)
                : new android.widget.FrameLayout(mContext);
        CanRViewHolder holder = new CanRViewHolder(mRecyclerView, view).setViewType(viewType);
        holder.getCanHolderHelper().setOnItemListener(itemListenerProxy);
        setItemListener(holder.getCanHolderHelper());
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((CanRViewHolder) holder, position);
    }

    public void onBindViewHolder(CanRViewHolder holder, int position) {
        CanHolderHelper helper = holder.getCanHolderHelper();
        helper.setPosition(position);
        setView(helper, position, getItem(position));
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onViewDetachedFromWindow((CanRViewHolder) holder);
    }

    public void onViewDetachedFromWindow(CanRViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemListener(CanOnItemListener listener) {
        mOnItemListener = listener;
    }

    public List<T> getList() {
        return mList;
    }

    public T getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    public void setList(List<T> list) {
        mList = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addMoreList(List<T> list) {
        if (list != null && !list.isEmpty()) {
            int start = mList.size();
            mList.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    /** A copy of the list, safe to change. */
    public List<T> getCopyList() {
        return new ArrayList<>(mList);
    }

    public void removeList(List<T> list) {
        if (list != null && !list.isEmpty()) {
            mList.removeAll(list);
            notifyDataSetChanged();
        }
    }

    public void addLastItem(T item) {
        mList.add(item);
        notifyItemInserted(mList.size() - 1);
    }

    public void addFirstItem(T item) {
        mList.add(0, item);
        notifyItemInserted(0);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

    public void removeItem(T item) {
        int position = mList.indexOf(item);
        if (position >= 0) {
            removeItem(position);
        }
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /** Reads mOnItemListener at click time, so a listener set later still gets the clicks. */
    private final CanOnItemListener itemListenerProxy = new CanOnItemListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            if (mOnItemListener != null) {
                mOnItemListener.onItemChildClick(view, position);
            }
        }

        @Override
        public boolean onItemChildLongClick(View view, int position) {
            return mOnItemListener != null && mOnItemListener.onItemChildLongClick(view, position);
        }
    };
}
