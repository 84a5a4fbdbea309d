// Stand-in for canadapter's CanRVHeaderFooterAdapter (library not served): a list adapter with an
// optional header row and footer row (present when their layout id is not 0; setHeader(null) removes
// the header row, a header given again brings it back). View types: child 0,
// header 1, footer 2. setChildView gets the child index. In a grid whose caller set no span lookup,
// header and footer rows take the whole width.
package com.canyinghao.canadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CanRVHeaderFooterAdapter<C, H, F> extends RecyclerView.Adapter<CanRViewHolder> {

    public static final int TYPE_CHILD = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;

    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected List<C> mChildList = new ArrayList<>();
    protected H header;
    protected F footer;
    protected int mChildLayoutId;
    protected int mHeaderLayoutId;
    protected int mFooterLayoutId;
    private boolean headerRemoved;
    protected CanOnItemListener mOnItemListener;

    public CanRVHeaderFooterAdapter(RecyclerView recyclerView, int childLayoutId, int headerLayoutId, int footerLayoutId) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mChildLayoutId = childLayoutId;
        mHeaderLayoutId = headerLayoutId;
        mFooterLayoutId = footerLayoutId;
    }

    protected abstract void setHeaderView(CanHolderHelper helper, int position, H header);

    protected abstract void setFooterView(CanHolderHelper helper, int position, F footer);

    protected abstract void setChildView(CanHolderHelper helper, int position, C model);

    public int getHeaderCount() {
        return mHeaderLayoutId != 0 && !headerRemoved ? 1 : 0;
    }

    public int getFooterCount() {
        return mFooterLayoutId != 0 ? 1 : 0;
    }

    public boolean isHeaderPosition(int position) {
        return getHeaderCount() > 0 && position == 0;
    }

    public boolean isFooterPosition(int position) {
        return getFooterCount() > 0 && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mChildList.size() + getFooterCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // in a grid, header and footer rows take the whole width unless the caller set its own lookup
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager && ((GridLayoutManager) lm).getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
            ((GridLayoutManager) lm).setSpanSizeLookup(new CanSpanSizeLookup(this, ((GridLayoutManager) lm).getSpanCount()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    @Override
    public CanRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? mHeaderLayoutId : viewType == TYPE_FOOTER ? mFooterLayoutId : mChildLayoutId;
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        CanRViewHolder holder = new CanRViewHolder(mRecyclerView, view).setViewType(viewType);
        holder.getCanHolderHelper().setOnItemListener(itemListenerProxy);
        return holder;
    }

    @Override
    public void onBindViewHolder(CanRViewHolder holder, int position) {
        CanHolderHelper helper = holder.getCanHolderHelper();
        switch (holder.getViewType()) {
            case TYPE_HEADER:
                helper.setPosition(position);
                // like the footer: bound once its data is set (adapters read it without a check)
                if (header != null) {
                    setHeaderView(helper, position, header);
                }
                break;
            case TYPE_FOOTER:
                helper.setPosition(position);
                // the footer row is bound once its data is set (adapters read it without a check)
                if (footer != null) {
                    setFooterView(helper, position, footer);
                }
                break;
            default:
                int child = position - getHeaderCount();
                helper.setPosition(child);
                setChildView(helper, child, getChildItem(position));
                break;
        }
    }

    /** The child at an adapter position (header counted), or null. */
    public C getChildItem(int position) {
        return getItem(position - getHeaderCount());
    }

    /** The child at a child index, or null. */
    public C getItem(int childPosition) {
        return childPosition >= 0 && childPosition < mChildList.size() ? mChildList.get(childPosition) : null;
    }

    public void setOnItemListener(CanOnItemListener listener) {
        mOnItemListener = listener;
    }

    public List<C> getList() {
        return mChildList;
    }

    /** The adapter's own child list; changes show after a notify. */
    public List<C> getChildList() {
        return mChildList;
    }

    public int getChildItemCount() {
        return mChildList.size();
    }

    public void setList(List<C> list) {
        mChildList = list == null ? new ArrayList<C>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addMoreList(List<C> list) {
        if (list != null && !list.isEmpty()) {
            mChildList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addLastItem(C item) {
        mChildList.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(int childPosition) {
        if (childPosition >= 0 && childPosition < mChildList.size()) {
            mChildList.remove(childPosition);
            notifyDataSetChanged();
        }
    }

    public void removeItem(C item) {
        removeItem(mChildList.indexOf(item));
    }

    public void clear() {
        mChildList.clear();
        notifyDataSetChanged();
    }

    public H getHeader() {
        return header;
    }

    public void setHeader(H header) {
        this.header = header;
        headerRemoved = header == null;
        if (mHeaderLayoutId != 0) {
            notifyDataSetChanged();
        }
    }

    public F getFooter() {
        return footer;
    }

    public void setFooter(F footer) {
        this.footer = footer;
        if (getFooterCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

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
