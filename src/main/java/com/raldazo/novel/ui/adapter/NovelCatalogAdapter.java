/*
 * Flattens a season-grouped chapter catalog into one RecyclerView list, where String entries are
 * season headers and CatalogBean entries are chapters, and picks each row's view type from the
 * runtime class of its entry. setData replaces the rows and addData appends them, both through
 * addList followed by a full refresh. Chapter rows show a lock for unpaid priced chapters unless
 * the host activity reports a limited-free period, highlight the chapter matching
 * readingChapterId, and pass clicks to the registered listener. getItemString walks back from a
 * position to find its season header.
 */
package com.raldazo.novel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelSeasonBean;
import com.raldazo.novel.ui.read.NovelCatalogMarkActivity;
import com.raldazo.novel.ui.read.NovelReadActivity;

import java.util.ArrayList;
import java.util.List;

public class NovelCatalogAdapter extends RecyclerView.Adapter {
    private static final int GROUP=0;
    private static final int CHILD=1;
    private Context mContext;
    /**
     * Mixed list of season titles, each followed by its chapters; both holders read it by adapter
     * position.
     */
    private List<Object> list=new ArrayList<Object>();
    /**
     * Read only when a chapter row binds, so a new value shows after the next refresh.
     */
    private long readingChapterId;
    public NovelCatalogAdapter(Context context){
        mContext=context;
    }
    /**
     * Clearing first keeps a reload from duplicating rows; notifyDataSetChanged then rebinds every
     * row.
     */
    public void setData(List<String> listString, List<List<NovelSeasonBean.CatalogBean>> listData){
        list.clear();
        addList(listString,listData);
        this.notifyDataSetChanged();
    }
    /**
     * Appends after the existing rows, so a season title passed again becomes a second header row.
     */
    public void addData(List<String> listString,List<List<NovelSeasonBean.CatalogBean>> listData){
        addList(listString,listData);
        this.notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Header rows and chapter rows use separate layouts and holders; onBindViewHolder tells
        // them apart by holder class.
        if(viewType==GROUP){
            View view= LayoutInflater.from(mContext).inflate(R.layout.novel_item_download_group,parent,false);
            holder=new GroupViewHolder(view);
        }else {
            View view= LayoutInflater.from(mContext).inflate(R.layout.novel_item_catalog,parent,false);
            holder=new ChildViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof GroupViewHolder){
            ((GroupViewHolder) holder).displayData(position);
        }else {
            ((ChildViewHolder) holder).displayData(position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any String counts as a header; every other entry is later cast to CatalogBean by
        // ChildViewHolder.
        if(list.get(position) instanceof String){
            return GROUP;
        }else {
            return CHILD;
        }
    }

    public Object getItem(int position){
        return list.get(position);
    }
    /**
     * Scans backward from position inclusive to the nearest String, so a header returns itself and
     * a chapter returns its season. For example, with [S1, c1, c2, S2, c3], position 2 gives S1
     * and position 4 gives S2. It returns null when no header comes before the position, as in the
     * title-less layout.
     */
    public Object getItemString(int position){
        if(list!=null){
            for(int i=position;i>=0;i--){
                if(list.get(i)!=null && list.get(i) instanceof  String){
                    return  list.get(i);
                }
            }
        }
        return null;
    }
    /**
     * Without titles, the chapters of every non-null inner list are joined with no headers. With
     * titles, title i is followed by the chapters of listData i, so listData must be non-null and
     * at least as long as listString.
     */
    private void addList(List<String> listString,List<List<NovelSeasonBean.CatalogBean>> listData){
        if((listString==null) || listString.size()==0){
            if(listData!=null && listData.size()>0){
                for(int i=0;i<listData.size();i++){
                    if(listData.get(i)==null){
                        continue;
                    }
                    for(int j=0;j<listData.get(i).size();j++){
                        list.add(listData.get(i).get(j));
                    }
                }
            }
        }else {
            for(int i=0;i<listString.size();i++){
                list.add(listString.get(i));
                // The header is already added, so a null chapter list leaves a season with no
                // chapters.
                if(listData.get(i)==null){
                    continue;
                }
                for(int j=0;j<listData.get(i).size();j++){
                    list.add(listData.get(i).get(j));
                }
            }
        }

    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView tvChapterName;
        ImageView ivLock;
        View root;
        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChapterName=itemView.findViewById(R.id.tv_chapter_name);
            ivLock=itemView.findViewById(R.id.iv_lock);
            root=itemView.findViewById(R.id.ll_root);
        }
        public void displayData(int position){
            // getItemViewType only routes non-String entries here, so the cast holds for this
            // position.
            final NovelSeasonBean.CatalogBean bean=(NovelSeasonBean.CatalogBean)list.get(position);
            tvChapterName.setText(bean.getNovel_chapter_name());
            // Recycled holders keep old state, so the lock image is set again on each bind.
            ivLock.setImageResource(R.mipmap.icon_detail_lock1);
            // Only these two host activities can report limited-free; any other context decides
            // the lock from price and purchase alone.
            boolean isLimitFree=false;
            if(mContext instanceof NovelReadActivity){
                isLimitFree = ((NovelReadActivity) mContext).isLimitFree();
            }
            if(mContext instanceof NovelCatalogMarkActivity){
                isLimitFree = ((NovelCatalogMarkActivity) mContext).isLimitFree();
            }
            // Lock is visible only when priced, not bought and not limited-free; e.g. price 5 with
            // novel_is_buy 0 shows it, while novel_is_buy 1 hides it.
            if(bean.novel_chapter_price>0 && bean.novel_is_buy==0 && !isLimitFree){
                ivLock.setVisibility(View.VISIBLE);
            }else {
                ivLock.setVisibility(View.GONE);
            }
            // The chapter being read takes priority over downloaded status; other downloaded
            // chapters (novel_is_down nonzero) get one color and the rest another.
            if(bean.novel_chapter_id==readingChapterId){
                tvChapterName.setTextColor(mContext.getResources().getColor(R.color.novelColorPrimary));
            }else if(bean.novel_is_down!=0){
                tvChapterName.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelReadBlack3));
            }else {
                tvChapterName.setTextColor(App.getInstance().getResources().getColor(R.color.novelReadBlackB6));
            }
            // The listener is looked up at click time, so one set after binding still receives
            // clicks with the captured bean.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemClick(bean);
                    }
                }
            });
        }
    }
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView tvSeason;
        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSeason=itemView.findViewById(R.id.tv_season);
        }
        public void displayData(int position){
            tvSeason.setText(list.get(position).toString());
        }
    }
  //Item点击监听器
    private OnCatalogItemClickListener listener;

    public interface OnCatalogItemClickListener{
        public void onItemClick(NovelSeasonBean.CatalogBean data);
    }
    public void setOnCatalogItemClickListener(OnCatalogItemClickListener listener){
        this.listener=listener;
    }
    /**
     * Does not refresh the list; call setData or notifyDataSetChanged for visible rows to change.
     */
    public void setReadingChapterId(long readingChapterId) {
        this.readingChapterId = readingChapterId;
    }
    public long getReadingChapterId() {
        return readingChapterId;
    }
}
