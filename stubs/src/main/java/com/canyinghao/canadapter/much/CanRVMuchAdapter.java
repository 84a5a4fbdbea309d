// Stand-in for canadapter's much.CanRVMuchAdapter (library not served): a list of groups shown as
// rows of many layouts. Each group is either a MuchItemBean (one row) or an object with public
// fields "header" (MuchItemBean), "list" (List of MuchItemBean) and "footer" (MuchItemBean), any of
// them optional; each row's layoutId is its layout and view type.
package com.canyinghao.canadapter.much;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canadapter.CanRViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class CanRVMuchAdapter<T extends MuchItemBean> extends RecyclerView.Adapter<CanRViewHolder> {

    /** What sits at one adapter position. */
    public static class ErvType {
        /** The row's layout id. */
        public int type;
        /** Index of the group in the list. */
        public int group = -1;
        /** Index in the group's list (-1 for its header, footer or a single-row group). */
        public int child = -1;
        public MuchItemBean itemBean;
        public boolean isHeaderOrFooter;
    }

    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected List<Object> mChildList = new ArrayList<>();
    protected CanOnItemListener mOnItemListener;
    /** ErvType by position (not generic, so raw subclasses read ErvType from it). */
    public static class ErvTypeCache {
        private final SparseArray<ErvType> map = new SparseArray<>();

        public ErvType get(int position) {
            return map.get(position);
        }

        public void put(int position, ErvType type) {
            map.put(position, type);
        }

        public void clear() {
            map.clear();
        }
    }

    /** A cache subclasses may fill with getItemErvType results; emptied when the data changes. */
    protected final ErvTypeCache ervTypes = new ErvTypeCache();
    private List<ErvType> rows;

    public CanRVMuchAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                dataChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                dataChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                dataChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                dataChanged();
            }
        });
    }

    private void dataChanged() {
        rows = null;
        ervTypes.clear();
    }

    /**
     * Binds one row: group index, index in the group (-1 for header/footer), adapter position.
     * Subclasses override it; by default the row is left as inflated.
     */
    protected void setView(CanHolderHelper helper, int group, int child, int position, MuchItemBean item) {
    }

    public void setList(List<?> list) {
        mChildList = list == null ? new ArrayList<>() : new ArrayList<Object>(list);
        notifyDataSetChanged();
    }

    public void addMoreList(List<?> list) {
        if (list != null && !list.isEmpty()) {
            mChildList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<Object> getList() {
        return mChildList;
    }

    public void clear() {
        mChildList.clear();
        notifyDataSetChanged();
    }

    /** The group at an index of the list. */
    public Object getGroupItem(int group) {
        return group >= 0 && group < mChildList.size() ? mChildList.get(group) : null;
    }

    /** Forgets the computed rows (after groups were changed in place). */
    public void resetStatus() {
        dataChanged();
    }

    public void setOnItemListener(CanOnItemListener listener) {
        mOnItemListener = listener;
    }

    public ErvType getItemErvType(int position) {
        List<ErvType> all = rows();
        return position >= 0 && position < all.size() ? all.get(position) : new ErvType();
    }

    public boolean isGroupPosition(int position) {
        return getItemErvType(position).isHeaderOrFooter;
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemErvType(position).type;
    }

    @Override
    public CanRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        CanRViewHolder holder = new CanRViewHolder(mRecyclerView, view).setViewType(viewType);
        holder.getCanHolderHelper().setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View v, int position) {
                if (mOnItemListener != null) {
                    mOnItemListener.onItemChildClick(v, position);
                }
            }

            @Override
            public boolean onItemChildLongClick(View v, int position) {
                return mOnItemListener != null && mOnItemListener.onItemChildLongClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CanRViewHolder holder, int position) {
        CanHolderHelper helper = holder.getCanHolderHelper();
        helper.setPosition(position);
        ErvType t = getItemErvType(position);
        setView(helper, t.group, t.child, position, t.itemBean);
    }

    private List<ErvType> rows() {
        if (rows == null) {
            List<ErvType> all = new ArrayList<>();
            for (int g = 0; g < mChildList.size(); g++) {
                Object group = mChildList.get(g);
                if (group == null) {
                    continue;
                }
                if (group instanceof MuchItemBean) {
                    all.add(row((MuchItemBean) group, g, -1, false));
                    continue;
                }
                Object header = field(group, "header");
                if (header instanceof MuchItemBean) {
                    all.add(row((MuchItemBean) header, g, -1, true));
                }
                Object list = field(group, "list");
                if (list instanceof List) {
                    List<?> items = (List<?>) list;
                    for (int c = 0; c < items.size(); c++) {
                        if (items.get(c) instanceof MuchItemBean) {
                            all.add(row((MuchItemBean) items.get(c), g, c, false));
                        }
                    }
                }
                Object footer = field(group, "footer");
                if (footer instanceof MuchItemBean) {
                    all.add(row((MuchItemBean) footer, g, -1, true));
                }
            }
            rows = all;
        }
        return rows;
    }

    private static ErvType row(MuchItemBean bean, int group, int child, boolean headerOrFooter) {
        ErvType t = new ErvType();
        t.type = bean.layoutId;
        t.group = group;
        t.child = child;
        t.itemBean = bean;
        t.isHeaderOrFooter = headerOrFooter;
        return t;
    }

    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getField(name);
            return f.get(owner);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
}
