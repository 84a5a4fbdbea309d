/*
 * Shows the user's chosen images, followed by an "add" tile while fewer than maxImgCount are
 * chosen. setImages copies the given list and appends an empty ImageItem as that tile, recording
 * this in isAdded. getImages uses isAdded to strip the tile again. Each holder binds either the
 * add tile or an image tile and remembers a click position. That position goes to the listener
 * through onItemClick or onItemDelete, with IMAGE_ITEM_ADD marking the add tile. An image tile
 * with no url shows an overlay with either upload progress or a failure text.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.imagepicker.ImagePicker;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ShareImageAdapter extends RecyclerView.Adapter<ShareImageAdapter.SelectedPicViewHolder>
{
    private final int IMAGE_ITEM_ADD = -1;
    private int maxImgCount; // 图片最大数量
    private Context mContext;
    private LayoutInflater mInflater;

    private List<ImageItem> mData;      // 图片数据集
    private OnRecyclerViewItemClickListener listener;// 点击事件监听回调
    private boolean isAdded; // 判断是否已添加了占位item


    public ShareImageAdapter(Context mContext, List<ImageItem> mData, int maxImgCount)
    {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);

        setImages(mData);
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener l)
    {
        this.listener = l;
    }

    public void setImages(List<ImageItem> mData)
    {
        // The copy means later changes to the caller's list have no effect until setImages is
        // called again.
        this.mData = new ArrayList<>(mData);
        // getItemCount() here is the size of the fresh copy, i.e. the real image count. For
        // example, with a maximum of 9, three images give four items with the add tile at index 3,
        // while nine images give no add tile.
        if (getItemCount() < maxImgCount) {
            this.mData.add(new ImageItem());  // 添加一个占位数据
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages()
    {
        // 由于图片未选满时，最后一张显示添加图片，因此这个方法返回真正的已选图片
        if (isAdded) {
            // Returns a new list without the trailing placeholder.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        // With no placeholder, the adapter's own list is returned, so changes made by the caller
        // also change what the adapter shows.
        return mData;
    }


    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(R.layout.item_comu_share_image, parent, false);
        return new SelectedPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position)
    {
        holder.bind(position);
    }

    @Override
    public int getItemCount()
    {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private SimpleDraweeView ivImage;
        private ImageView ivAdd;
        private ImageView ivDelete;
        private View view;
        private RelativeLayout rlRoot;
        private TextView tvUpload;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView)
        {
            super(itemView);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            ivImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_image);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            tvUpload = (TextView) itemView.findViewById(R.id.tv_upload);
            view = itemView.findViewById(R.id.view);
        }

        public void bind(int position)
        {
            // The listeners and clickPosition are reset on every bind, so a recycled holder
            // reports the position it was bound to most recently.
            itemView.setOnClickListener(this);
            ivDelete.setOnClickListener(this);
            ImageItem item = mData.get(position);
            if (isAdded && position == getItemCount() - 1) {
                ivImage.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                tvUpload.setVisibility(View.GONE);
                ivAdd.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);

                rlRoot.setBackgroundResource(R.drawable.shape_share_image_rect_add_bg);
                // IMAGE_ITEM_ADD tells the listener the add item was tapped
                // rather than an image.
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                // An empty url marks an image that is not uploaded yet, so the overlay and its
                // text are shown.
                if(TextUtils.isEmpty(item.url)){
                    tvUpload.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    // Status -1 shows the failure text. Otherwise progress is a fraction shown as
                    // a truncated percent; for example, 0.456 becomes 45%.
                    if(item.status == -1){
                        tvUpload.setText("上传失败");
                        LogUtil.e("上传失败");
                    }else{
                        tvUpload.setText((int)(item.progress*100)+"%");
                        LogUtil.e((int)(item.progress*100)+"%");
                    }
                }else{
                    tvUpload.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }
                ivImage.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);

                rlRoot.setBackgroundResource(R.drawable.shape_share_image_item_bg);

                // mContext must be an Activity, since it is cast here for the image loader.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, ivImage, 0, 0);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v)
        {
            // 点击删除按钮
            if (v.getId() == R.id.iv_delete) {
                // Only image tiles show the delete button, so this normally receives a real
                // position rather than IMAGE_ITEM_ADD.
                if (listener != null) listener.onItemDelete(v, clickPosition);
                // 点击选择图片
            } else {
                // For the add tile this passes IMAGE_ITEM_ADD (-1); for an image tile it passes
                // the tile's list index.
                if (listener != null) listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener
    {
        void onItemClick(View view, int position); // 单击事件
        void onItemDelete(View view, int position); // 删除事件
    }
}
