/*
 * Grid adapter for a multi-select screen of comics, where each cell shows a cover, a name, an
 * update dot and a check icon. Tapping a cell toggles that comic in the selection list, rebinds
 * every row so the check icons match, and then passes the whole list to the listener. selectAll
 * and selectAllCancel replace the selection in bulk and notify in the same way. The listener
 * always receives this adapter's own list object, so changes made through it reach the adapter's
 * selection.
 */
package com.raldazo.icartoon2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.shelves.KMHBookDetailManagerActivity;

import java.util.ArrayList;
import java.util.List;

public class KMHBookDetailManagerAdapter extends CanRVAdapter<BookComicInfoBean> {
    /**
     * Selection is tracked by bean equality through contains and remove, and the same list
     * instance is handed to the listener on every change.
     */
    private List<BookComicInfoBean> mSelectList = new ArrayList<>();
    /**
     * Cover decode size of 105 by 140 dp, a 3:4 ratio that matches the front image URL used below.
     */
    private final int coverWidth = PhoneHelper.getInstance().dp2Px(105);
    private final int coverHeight = PhoneHelper.getInstance().dp2Px(140);
    private KMHBookDetailManagerActivity.OnSelectListener mOnSelectListener;


    public KMHBookDetailManagerAdapter(RecyclerView recyclerview) {
        super(recyclerview, R.layout.kmh_item_grid_mine_colleciton);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final BookComicInfoBean bean) {
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        ivChoose.setVisibility(View.VISIBLE);
        SimpleDraweeView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        SimpleDraweeView ivIcon1 = helper.getView(R.id.iv_icon1);//小图标
        SimpleDraweeView ivIcon2 = helper.getView(R.id.iv_icon2);
        SimpleDraweeView ivIcon3 = helper.getView(R.id.iv_icon3);
        SimpleDraweeView ivIcon4 = helper.getView(R.id.iv_icon4);
        // Holders are recycled and this screen never uses the small icons, border, book list or
        // description, so each bind hides them again.
        ivIcon1.setVisibility(View.GONE);
        ivIcon2.setVisibility(View.GONE);
        ivIcon3.setVisibility(View.GONE);
        ivIcon4.setVisibility(View.GONE);

        ImageView ivBorder = helper.getView(R.id.iv_border);//边框

        LinearLayout llBookList = helper.getView(R.id.ll_book_list);//书单

        ivIcon.setVisibility(View.VISIBLE);
        llBookList.setVisibility(View.GONE);
        ivBorder.setVisibility(View.GONE);
        tvDesc.setVisibility(View.GONE);
        //加载封面
        Utils.setDraweeImage(ivIcon, Utils.replaceFrontUrl_3_4(bean.comic_id),
                coverWidth, coverHeight);
        helper.setText(R.id.tv_name, bean.comic_name);
        // The dot is shown only for comics flagged as updated; the else branch clears it on
        // recycled holders.
        if (bean.isUpdate) helper.setVisibility(R.id.tv_circle, View.VISIBLE);
        else helper.setVisibility(R.id.tv_circle, View.GONE);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // The same bean tapped twice is removed again, so a comic can never be in the list
                // twice.
                if (mSelectList.contains(bean)) mSelectList.remove(bean);
                else mSelectList.add(bean);
                // Rebinds every row rather than one, which is simple but redraws the whole grid on
                // each tap.
                notifyDataSetChanged();
                if (mOnSelectListener != null && mSelectList != null) mOnSelectListener.onSelect(mSelectList);
            }
        });

        // The check icon is picked from the selection on every bind, which is how
        // notifyDataSetChanged turns a toggle into a visible state.
        if (mSelectList != null && mSelectList.contains(bean))
            ivChoose.setImageResource(R.mipmap.ico_yixuan_red);
        else ivChoose.setImageResource(R.mipmap.ico_weixuan_gray1);
    }

    public void setOnSelectListener(KMHBookDetailManagerActivity.OnSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    /**
     * Clearing before addAll keeps the selection from holding duplicates when some items were
     * already picked.
     */
    public void selectAll() {
        mSelectList.clear();
        mSelectList.addAll(getList());
        notifyDataSetChanged();
        if (mOnSelectListener != null && mSelectList != null) mOnSelectListener.onSelect(mSelectList);
    }

    public void selectAllCancel() {
        mSelectList.clear();
        notifyDataSetChanged();
        if (mOnSelectListener != null && mSelectList != null) mOnSelectListener.onSelect(mSelectList);
    }
}
