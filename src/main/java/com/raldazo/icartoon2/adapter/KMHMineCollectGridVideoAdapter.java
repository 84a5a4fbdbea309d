/*
 * Binds video collection entries into grid cells with a cover from img_url, the name and an update
 * dot. A tap opens the video detail screen for that anim_id. A header row shows a count message
 * and opens another activity when tapped. setList tells an optional BookCollectDataChangeListener
 * whether the incoming list is empty before the data is replaced. The protected constructor lets
 * subclasses reuse this binding with a different cell layout.
 */
package com.raldazo.icartoon2.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;
import com.raldazo.video.model.db.VCCollectionModel;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.util.List;

/**
 * Description :书架记录adapter
 */
public class KMHMineCollectGridVideoAdapter extends CanRVHeaderFooterAdapter<VCCollectionModel, Integer, Object> {
    private BookCollectDataChangeListener dataChangeListener;
    /**
     * Decode size passed to Utils.setDraweeImage for each cover.
     */
    private final int imageWidth = PhoneHelper.getInstance().dp2Px(105);
    private final int imageHeight = PhoneHelper.getInstance().dp2Px(140);


    public KMHMineCollectGridVideoAdapter(RecyclerView view) {
        this(view, R.layout.kmh_item_grid_mine_colleciton_video);
    }

    /**
     * For the manager forms, which show the same cell in another layout.
     */
    protected KMHMineCollectGridVideoAdapter(RecyclerView view, int itemLayoutId) {
        // Header and footer layouts are fixed here; only the item layout varies with the
        // constructor.
        super(view, itemLayoutId, R.layout.kmh_view_my_subscribe_header, R.layout.kmh_item_grid_collect_footer);
    }

    @Override
    protected void setChildView(CanHolderHelper helper, final int position, final VCCollectionModel bean) {
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_name));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_desc));
        final SimpleDraweeView iconImage = helper.getView(R.id.iv_icon);
        TextView descView = helper.getView(R.id.tv_desc);
        // Set on every bind because the cell may be reused; in this grid the description line is
        // never shown and the cover always is.
        iconImage.setVisibility(View.VISIBLE);
        descView.setVisibility(View.GONE);

        Utils.setDraweeImage(iconImage, bean.img_url, imageWidth, imageHeight);
        helper.setText(R.id.tv_name, bean.anim_name);

        // The update dot follows isUpdate and is reset each bind so a reused cell does not keep
        // another item's dot.
        if (bean.isUpdate) {
            helper.setVisibility(R.id.tv_circle, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_circle, View.GONE);
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the video detail directly by anim_id, not through
                // Utils.startDetailActivity.
                ComicVideoDetailsActivity.startActivity(mContext, bean.anim_id);
            }
        });
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Integer header) {
        // The Integer header value fills the placeholder in msg_comic_hide.
        helper.setText(R.id.tv_subscribe_remind, mContext.getString(R.string.msg_comic_hide, header));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_subscribe_remind));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_hint));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity for this cast.
                Utils.startStoreCardActivity((Activity) mContext, 4, 0);
            }
        });
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object footer) {

    }


    public void setDataChangeListener(BookCollectDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * The listener gets the empty flag before super.setList replaces the data, so it runs while
     * the adapter still holds the old list.
     */
    @Override
    public void setList(List<VCCollectionModel> list) {
        if (null != dataChangeListener) {
            dataChangeListener.onBookCollectDataChangeListener(isEmptyData(list));
        }
        super.setList(list);
    }

    /**
     * True for null or a zero-size list; for example, an empty list gives true and a one-item list
     * gives false.
     */
    public boolean isEmptyData(List<VCCollectionModel> list) {
        boolean empty = false;
        if (null == list || list.size() == 0) empty = true;
        return empty;
    }
}
