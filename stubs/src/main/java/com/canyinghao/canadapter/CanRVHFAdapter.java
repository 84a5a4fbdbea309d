// Stand-in for canadapter's CanRVHFAdapter (library not served): a grouped list (group rows, each
// followed by its children) with an optional header and footer row (present when their layout id
// is not 0; the header row takes room once its bean is set). View types: child 0, header 1,
// footer 2, group 3.
package com.canyinghao.canadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CanRVHFAdapter<C, G, H, F> extends RecyclerView.Adapter<CanRViewHolder> {

    public static final int TYPE_CHILD = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_GROUP = 3;

    /** What sits at one adapter position. */
    public static class ErvType {
        public int type;
        /** Group index (-1 for header and footer). */
        public int group = -1;
        /** Child index in the group (-1 for group, header and footer rows). */
        public int child = -1;
        public Object itemBean;
        public boolean isHeaderOrFooter;
    }

    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected List<G> mGroupList = new ArrayList<>();
    protected List<List<C>> mChildList = new ArrayList<>();
    protected H header;
    protected F footer;
    protected int mChildLayoutId;
    protected int mGroupLayoutId;
    protected int mHeaderLayoutId;
    private int headerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected int mFooterLayoutId;
    protected CanOnItemListener mOnItemListener;
    private List<ErvType> rows;

    public CanRVHFAdapter(RecyclerView recyclerView, int childLayoutId, int groupLayoutId, int headerLayoutId, int footerLayoutId) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mChildLayoutId = childLayoutId;
        mGroupLayoutId = groupLayoutId;
        mHeaderLayoutId = headerLayoutId;
        mFooterLayoutId = footerLayoutId;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rows = null;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                rows = null;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                rows = null;
            }
        });
    }

    /** Forgets the computed row positions (after the lists were changed in place). */
    public void resetStatus() {
        rows = null;
    }

    protected abstract void setChildView(CanHolderHelper helper, int groupPosition, int childPosition, C model);

    protected abstract void setGroupView(CanHolderHelper helper, int groupPosition, int position, G model);

    protected abstract void setHeaderView(CanHolderHelper helper, int position, H header);

    protected abstract void setFooterView(CanHolderHelper helper, int position, F footer);

    public void setList(List<G> groups, List<List<C>> children) {
        mGroupList = groups == null ? new ArrayList<G>() : groups;
        mChildList = children == null ? new ArrayList<List<C>>() : children;
        rows = null;
        notifyDataSetChanged();
    }

    public List<G> getGroupList() {
        return mGroupList;
    }

    public List<List<C>> getChildList() {
        return mChildList;
    }

    public int getGroupItemCount() {
        return mGroupList.size();
    }

    public G getGroupItem(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    public int getChildItemCount(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mChildList.size() || mChildList.get(groupPosition) == null) {
            return 0;
        }
        return mChildList.get(groupPosition).size();
    }

    public C getChildItem(int groupPosition, int childPosition) {
        return mChildList.get(groupPosition).get(childPosition);
    }

    public int getHeaderCount() {
        return mHeaderLayoutId != 0 ? 1 : 0;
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


    public boolean isGroupPosition(int position) {
        return getItemErvType(position).type == TYPE_GROUP;
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    /** What sits at an adapter position. */
    public ErvType getItemErvType(int position) {
        List<ErvType> all = rows();
        if (position >= 0 && position < all.size()) {
            return all.get(position);
        }
        ErvType t = new ErvType();
        t.type = TYPE_CHILD;
        return t;
    }

    private List<ErvType> rows() {
        if (rows == null) {
            List<ErvType> all = new ArrayList<>();
            if (mHeaderLayoutId != 0) {
                all.add(row(TYPE_HEADER, -1, -1, header));
            }
            for (int g = 0; g < mGroupList.size(); g++) {
                all.add(row(TYPE_GROUP, g, -1, mGroupList.get(g)));
                for (int c = 0; c < getChildItemCount(g); c++) {
                    all.add(row(TYPE_CHILD, g, c, mChildList.get(g).get(c)));
                }
            }
            if (mFooterLayoutId != 0) {
                all.add(row(TYPE_FOOTER, -1, -1, footer));
            }
            rows = all;
        }
        return rows;
    }

    private static ErvType row(int type, int group, int child, Object bean) {
        ErvType t = new ErvType();
        t.type = type;
        t.group = group;
        t.child = child;
        t.itemBean = bean;
        t.isHeaderOrFooter = type == TYPE_HEADER || type == TYPE_FOOTER;
        return t;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemErvType(position).type;
    }

    @Override
    public CanRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case TYPE_HEADER:
                layout = mHeaderLayoutId;
                break;
            case TYPE_FOOTER:
                layout = mFooterLayoutId;
                break;
            case TYPE_GROUP:
                layout = mGroupLayoutId;
                break;
            default:
                layout = mChildLayoutId;
                break;
        }
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        if (viewType == TYPE_HEADER) {
            headerHeight = view.getLayoutParams().height;
        }
        CanRViewHolder holder = new CanRViewHolder(mRecyclerView, view).setViewType(viewType);
        holder.getCanHolderHelper().setOnItemListener(itemListenerProxy);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(CanRViewHolder holder, int position) {
        CanHolderHelper helper = holder.getCanHolderHelper();
        helper.setPosition(position);
        ErvType t = getItemErvType(position);
        switch (t.type) {
            case TYPE_HEADER:
                // the header row takes room and is bound once its bean is set (callers read the
                // bean unchecked)
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                lp.height = header != null ? headerHeight : 0;
                holder.itemView.setLayoutParams(lp);
                if (header != null) {
                    setHeaderView(helper, position, header);
                }
                break;
            case TYPE_FOOTER:
                setFooterView(helper, position, footer);
                break;
            case TYPE_GROUP:
                setGroupView(helper, t.group, position, (G) t.itemBean);
                break;
            default:
                if (t.group >= 0) {
                    setChildView(helper, t.group, t.child, (C) t.itemBean);
                }
                break;
        }
    }

    public void setOnItemListener(CanOnItemListener listener) {
        mOnItemListener = listener;
    }

    public H getHeader() {
        return header;
    }

    public void setHeader(H header) {
        this.header = header;
        if (getHeaderCount() > 0) {
            notifyItemChanged(0);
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

    public void clear() {
        mGroupList = new ArrayList<>();
        mChildList = new ArrayList<>();
        rows = null;
        notifyDataSetChanged();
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
