/*
 * Binds comics in a book list as cover tiles, using the isLast flag to turn a row into an "add
 * comic" tile that shows a border and a plus icon in place of the cover. Tapping a normal tile
 * opens the comic detail screen with source "collection_book", and tapping the add tile calls the
 * listener installed with setOnAddBookListener.
 */
package com.raldazo.icartoon2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;

public class KMHBookDetailAdapter extends CanRVAdapter<BookComicInfoBean> {
    /**
     * Cover decode size in pixels, 105 by 140 dp converted once per adapter, a 3:4 ratio that
     * matches the cover URL helper.
     */
    private final int itemWidth = PhoneHelper.getInstance().dp2Px(105);
    private final int itemHeight = PhoneHelper.getInstance().dp2Px(140);
    private View.OnClickListener mOnAddBookListener;


    public KMHBookDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.kmh_item_book_add_comic);
    }

    /**************************************** override  ****************************************************/

    @Override
    protected void setView(CanHolderHelper holderHelper, final int position, final BookComicInfoBean bean) {
        final SimpleDraweeView iv_icon = (SimpleDraweeView) holderHelper.getView(R.id.iv_icon);
        final ImageView iv_border = (ImageView) holderHelper.getView(R.id.iv_border);
        final ImageView iv_other = (ImageView) holderHelper.getView(R.id.iv_other);
        final ImageView iv_free_tag = (ImageView) holderHelper.getView(R.id.iv_free_tag);
        //绑定图片
        String tagUrl = (String) iv_icon.getTag(R.id.sdv_image);
        // Reloads the cover only when the tag stored under R.id.sdv_image is empty or differs from
        // the URL built from comic_id, so rebinding a row for the same comic skips a new request.
        if (TextUtils.isEmpty(tagUrl) || !Utils.replaceFrontUrl_3_4(bean.comic_id).equals(tagUrl)) {
            Utils.setDraweeImage(iv_icon, Utils.replaceFrontUrl_3_4(bean.comic_id), itemWidth, itemHeight);
        }
        //绑定漫画名
        holderHelper.setText(R.id.tv_name, bean.comic_name);

        // Every view's visibility is set in both branches because rows are recycled between add
        // tiles and normal tiles.
        if (bean.isLast) {
            //边框和+号图标
            iv_border.setVisibility(View.VISIBLE);
            iv_other.setVisibility(View.VISIBLE);
            iv_icon.setVisibility(View.GONE);
            iv_free_tag.setVisibility(View.GONE);
            iv_other.setImageResource(R.mipmap.ico_tianjia_big);
        } else {
            //隐藏边框和+号图标
            iv_icon.setVisibility(View.VISIBLE);
            iv_border.setVisibility(View.GONE);
            iv_other.setVisibility(View.GONE);
            //免费图标
            if (App.getInstance().isShowFreeTag(bean.comic_id)) {
                iv_free_tag.setVisibility(View.VISIBLE);
            } else {
                iv_free_tag.setVisibility(View.GONE);
            }
        }

        //图片点击，跳转到详情
        holderHelper.getView(R.id.ll_book_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnAddBookListener must have been called before an add tile is tapped, because
                // the listener is called without a null check.
                if (bean.isLast) {//去加漫画
                    mOnAddBookListener.onClick(v);
                } else {
                    //打开详情
                    Utils.startDetailActivity(v, mContext, bean.comic_id, bean.comic_name, false, "collection_book");
                }
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {

    }


    /**
     * Installs the handler for add-tile taps; set it before showing a list whose last item has
     * isLast set.
     */
    public void setOnAddBookListener(View.OnClickListener onAddBookListener) {
        mOnAddBookListener = onAddBookListener;
    }
}
