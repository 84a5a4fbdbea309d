/*
 * Binds string items as download-choice rows, highlighting the row at playPosition and showing a
 * finished, selected or unselected icon. Each string is both the row title and the selection key.
 * Items equal to "0" or "2" count as already downloaded and cannot be toggled; any other item is
 * toggled in downloadIds on tap, and the whole set is then passed to ClickCallBack.
 */
package com.raldazo.video.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;

import java.util.HashSet;
import java.util.Set;

public class DialogComicVideoDownloadMoreAdapter extends CanRVAdapter<String> {

    /**
     * -1 matches no position, so no row is highlighted until setPlayPosition is called.
     */
    private int playPosition = -1;
    private ClickCallBack clickCallBack;
    /**
     * setDownloadIds replaces this with the caller's own set, which taps then change directly.
     * Because strings are the keys, two rows with the same text share one selection state.
     */
    private Set<String> downloadIds = new HashSet<>();

    public DialogComicVideoDownloadMoreAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    //设置当前播放的位置
    public void setPlayPosition(int position) {
        this.playPosition = position;
        notifyDataSetChanged();
    }

    //设置已下载的数据
    public void setDownloadIds(Set<String> downloadIds) {
        this.downloadIds = downloadIds;
        notifyDataSetChanged();
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, String item) {
        helper.getTextView(R.id.tv_title).setText(item);
        ImageView ivSelect = helper.getImageView(R.id.iv_select);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        // The highlight follows a position, not an item, so inserting or removing items without
        // updating playPosition moves it onto a different item.
        if (playPosition == position) {
            rlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_video_info_round_select));
            helper.getTextView(R.id.tv_title).setSelected(true);
            helper.getTextView(R.id.tv_content).setSelected(true);
        } else {
            rlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_comic_video_info_round_gray_bg));
            helper.getTextView(R.id.tv_title).setSelected(false);
            helper.getTextView(R.id.tv_content).setSelected(false);
        }

        // Every row shows the icon; this adapter has no play-only mode.
        ivSelect.setVisibility(View.VISIBLE);
        if ("0".equals(item) || "2".equals(item)) {//已完成 即已存在
            ivSelect.setImageResource(R.mipmap.icon_xiazai_yixiazai_16);
        } else {
            if (downloadIds.contains(item)) {//下载选中
                ivSelect.setImageResource(R.mipmap.icon_xiazai_xuanzhong_16);
            } else {//未选择
                ivSelect.setImageResource(R.mipmap.icon_xiazai_weixuan_16);
            }
        }


        // A new listener per bind captures this row's item and icon view. With no callback set a
        // tap changes nothing; otherwise the icon updates in place without a rebind.
        helper.getConvertView().setOnClickListener(v -> {
            if (!"0".equals(item) && !"2".equals(item)) {
                if (clickCallBack != null) {
                    if (downloadIds.contains(item)) {//存在则取消 不存在，则添加；
                        downloadIds.remove(item);
                        ivSelect.setImageResource(R.mipmap.icon_xiazai_weixuan_16);
                    } else {
                        downloadIds.add(item);
                        ivSelect.setImageResource(R.mipmap.icon_xiazai_xuanzhong_16);
                    }
                    clickCallBack.downloadList(v, downloadIds);
                }
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }


    public void setClickCallBack(ClickCallBack callBack) {
        this.clickCallBack = callBack;
    }

    public interface ClickCallBack {
        void downloadList(View view, Set<String> ids);
    }
}
