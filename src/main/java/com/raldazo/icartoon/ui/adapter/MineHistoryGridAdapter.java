/*
 * Binds reading-history comics as grid cells. It also tells an optional listener whether the data
 * is empty or about to become empty whenever the list is cleared, shrunk or replaced. The cover
 * height comes from the screen width and is applied to every cell. A free tag is shown per comic
 * as App.isShowFreeTag decides. Tapping a cell opens the comic detail page with the source string
 * history.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import java.util.List;

public class MineHistoryGridAdapter extends CanRVAdapter<CollectionBean> {

    private BookCollectDataChangeListener dataChangeListener;
    /**
     * Decode size for the image request, 105 by 140 dp. It is separate from the on-screen height
     * below.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);
    /**
     * Takes the screen width minus 40 dp, divides by 3 and truncates, then scales by 4/3 and
     * truncates again. For example, with a width of 1080 and dp2Px(40) returning 120: 960 / 3 =
     * 320, and 320 / 3 * 4 is about 426.7, giving 426.
     */
    private final int height = (int) ((int) ((AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(40)) / 3.0F) / 3.0F * 4.0F);

    public MineHistoryGridAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_grid_mine_colleciton);
    }

    @Override
    protected void setView(CanHolderHelper canHolderHelper, int i, CollectionBean mBean) {
        SimpleDraweeView img_post = (SimpleDraweeView) canHolderHelper.getView(R.id.iv_item);
        ViewGroup.LayoutParams params = img_post.getLayoutParams();
        // The height is set on every bind because recycled cells may carry other layout params.
        params.height = height;
        img_post.setLayoutParams(params);
        // The selector and the update badge are hidden in history cells.
        canHolderHelper.setVisibility(R.id.iv_selector_comic, View.GONE);
        canHolderHelper.setText(R.id.tv_chapter_name, mBean.newest_chapter_name);
        canHolderHelper.setVisibility(R.id.tv_comic_upadte, View.GONE);
        if (App.getInstance().isShowFreeTag(mBean.comic_id)) {
            canHolderHelper.setVisibility(R.id.iv_free_tag, View.VISIBLE);
        } else {
            canHolderHelper.setVisibility(R.id.iv_free_tag, View.GONE);
        }

        Utils.setDraweeImage(img_post, Utils.replaceFrontUrl_3_4(mBean.comic_id), w, h);
        canHolderHelper.setText(R.id.tv_comic_title, mBean.comic_name);


        canHolderHelper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the history source string to the detail page.
                Utils.startDetailActivity(v, mContext, mBean.comic_id, mBean.comic_name, false, "history");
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
        // A clear always reports empty, and does so before the list is emptied.
        if (dataChangeListener != null)
            dataChangeListener.onBookCollectDataChangeListener(true);
        super.clear();
    }

    @Override
    public void removeItem(CollectionBean item) {
        // The check runs before super.removeItem, so a size of 1 or less means this removal leaves
        // the list empty. A null list reports false.
        if (dataChangeListener != null)
            dataChangeListener.onBookCollectDataChangeListener(isEmptyData());
        super.removeItem(item);
    }

    @Override
    public void setList(List<CollectionBean> list) {
        // Reports on the incoming list before it replaces the current one. A null or zero-size
        // list counts as empty.
        if (dataChangeListener != null)
            dataChangeListener.onBookCollectDataChangeListener(isEmptyData(list));
        super.setList(list);
    }

    public boolean isEmptyData() {
        return getList() != null && getList().size() <= 1;
    }

    public boolean isEmptyData(List<CollectionBean> list) {
        return list == null || list.size() == 0;
    }
}
