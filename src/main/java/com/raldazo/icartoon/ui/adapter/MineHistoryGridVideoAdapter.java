/*
 * Binds video watch records as history grid cells, using the same cell layout as the comic history
 * grid. Each cell shows the video marker, the record's cover URL, the comic name and the chapter
 * name. It tells an optional listener whether the data is empty or about to become empty on clear,
 * removal or replacement. Tapping a cell opens the video detail page for the record's comicId.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.video.model.db.VCRecordModel;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.util.List;

public class MineHistoryGridVideoAdapter extends CanRVAdapter<VCRecordModel> {

    private BookCollectDataChangeListener dataChangeListener;
    /**
     * Decode size for the cover, 105 by 140 dp. The displayed height is computed separately below.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);
    /**
     * One third of the screen width after subtracting 40 dp, truncated, then times 4/3 and
     * truncated again. For example, a width of 1080 with 120 px subtracted gives 320, then 426.
     */
    private final int height = (int) ((int) ((AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(40)) / 3.0F) / 3.0F * 4.0F);

    public MineHistoryGridVideoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_grid_mine_colleciton);
    }

    @Override
    protected void setView(CanHolderHelper canHolderHelper, int i, VCRecordModel mBean) {
        SimpleDraweeView img_post = (SimpleDraweeView) canHolderHelper.getView(R.id.iv_item);
        ViewGroup.LayoutParams params = img_post.getLayoutParams();
        // Applied on every bind so each recycled cell gets the same cover height.
        params.height = height;
        img_post.setLayoutParams(params);
        canHolderHelper.setVisibility(R.id.iv_selector_comic, View.GONE);
        canHolderHelper.setText(R.id.tv_chapter_name, mBean.chapterName);
        canHolderHelper.setVisibility(R.id.tv_comic_upadte, View.GONE);
        // iv_video is shown in every cell of this adapter.
        canHolderHelper.setVisibility(R.id.iv_video, View.VISIBLE);

        Utils.setDraweeImage(img_post, mBean.cover, w, h);
        canHolderHelper.setText(R.id.tv_comic_title, mBean.comicName);


        canHolderHelper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // comicId is converted to a String because startActivity takes the id as text
                // here.
                ComicVideoDetailsActivity.startActivity(mContext,String.valueOf(mBean.comicId));
            }
        });


    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

        helper.setItemChildLongClickListener(R.id.ll_collection);
    }

    public void setDataChangeListener(BookCollectDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public void clear() {
        // Clearing always reports empty, before the items are removed.
        if (dataChangeListener != null)
            dataChangeListener.onBookCollectDataChangeListener(true);
        super.clear();
    }

    @Override
    public void removeItem(VCRecordModel item) {
        // isEmptyData() is checked before super.removeItem runs. A list of one item therefore
        // reports true, because the removal will empty it. A null list reports false.
        if (dataChangeListener != null)
            dataChangeListener.onBookCollectDataChangeListener(isEmptyData());
        super.removeItem(item);
    }

    @Override
    public void setList(List<VCRecordModel> list) {
        // Reports on the new list before it is set. Null and zero size both count as empty.
        if (dataChangeListener != null)
            dataChangeListener.onBookCollectDataChangeListener(isEmptyData(list));
        super.setList(list);
    }

    public boolean isEmptyData() {
        return getList() != null && getList().size() <= 1;
    }

    public boolean isEmptyData(List<VCRecordModel> list) {
        return list == null || list.size() == 0;
    }
}
