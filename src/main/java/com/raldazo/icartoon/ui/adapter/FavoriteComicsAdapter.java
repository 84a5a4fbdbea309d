/*
 * Shows a grid of favourite comics in which an entry flagged isAddComic is drawn as an "add" tile
 * that opens AddLikeComicActivity. In normal mode, tapping a cover opens the comic detail page. In
 * edit mode (setEditStatus), both the cover and the checkbox toggle the bean's isSelected flag and
 * report the bean to the SelectComicListener. The selection state lives on the beans themselves,
 * and setEditStatus clears it for every item.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.FavoriteComicBean;
import com.raldazo.icartoon.ui.AddLikeComicActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

public class FavoriteComicsAdapter extends CanRVAdapter<FavoriteComicBean> {
    private boolean isEditStatus;
    /**
     * Image request size of 105x140 dp, matching a 3:4 cover.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);
    /**
     * Gives the cell a 3:4 height: the screen width minus 60 dp is split into three columns and
     * each column's width is scaled by 4/3. For example, a 1080 px screen where dp2Px(60) is 180
     * gives (1080 - 180) / 3 = 300, and 300 / 3 * 4 = 400 px.
     */
    private final int height = (int) ((int) ((AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(60)) / 3f) / 3f * 4f);
    private SelectComicListener mSelectComicListener;

    public FavoriteComicsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_favorite_comic);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, FavoriteComicBean bean) {
        TextView tvComicName = helper.getTextView(R.id.tv_comic_name);
        tvComicName.setText(bean.comicName);
        RelativeLayout rlContent = helper.getView(R.id.rl_content);
        ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
        layoutParams.height = height;
        rlContent.setLayoutParams(layoutParams);
        ImageView ivAddComic = helper.getView(R.id.iv_add_comic);
        SimpleDraweeView sdvImage = helper.getView(R.id.sdv_image);
        AppCompatCheckBox ivSelectorComic = helper.getView(R.id.iv_selector_comic);
        // The add tile hides the cover and checkbox, and clears their listeners. Without this, a
        // recycled view would keep the listeners of the comic it showed before.
        if (bean.isAddComic) {//是否显示添加图标
            tvComicName.setGravity(Gravity.CENTER);
            tvComicName.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            ivAddComic.setVisibility(View.VISIBLE);
            sdvImage.setVisibility(View.GONE);
            ivSelectorComic.setVisibility(View.GONE);
            ivAddComic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddLikeComicActivity.startActivity((Activity) mContext);
                }
            });
            sdvImage.setOnClickListener(null);
            ivSelectorComic.setOnClickListener(null);
        } else {
            // The checkbox is shown only in edit mode. Its state comes from the bean, so a rebind
            // keeps the user's selection.
            if (isEditStatus) {//编辑状态显示选择框
                ivSelectorComic.setChecked(bean.isSelected);
                ivSelectorComic.setVisibility(View.VISIBLE);
            } else {
                ivSelectorComic.setVisibility(View.GONE);
            }
            tvComicName.setGravity(Gravity.START);
            tvComicName.setTextColor(mContext.getResources().getColor(R.color.colorBlack3));
            ivAddComic.setVisibility(View.GONE);
            sdvImage.setVisibility(View.VISIBLE);
            // The cover URL is derived from comicId and requested at the fixed w x h size.
            Utils.setDraweeImage(sdvImage, Utils.replaceFrontUrl_3_4(bean.comicId), w, h);
            sdvImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditStatus) {
                        // In edit mode a cover tap toggles selection exactly like a checkbox tap.
                        // The bean and checkbox are updated before the listener sees the bean.
                        bean.isSelected = !bean.isSelected;
                        ivSelectorComic.setChecked(bean.isSelected);
                        if (mSelectComicListener != null) {
                            mSelectComicListener.onSelect(bean);
                        }
                    } else {
                        Utils.startDetailActivity(v, mContext, bean.comicId, bean.comicName, "other");
                    }
                }
            });

            // Outside edit mode the checkbox is hidden, and a tap on it does nothing.
            ivSelectorComic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditStatus) {
                        bean.isSelected = !bean.isSelected;
                        ivSelectorComic.setChecked(bean.isSelected);
                        if (mSelectComicListener != null) {
                            mSelectComicListener.onSelect(bean);
                        }
                    }
                }
            });
        }
    }

    /**
     * Clears isSelected on every item but does not rebind views. Visible checkboxes and their
     * visibility change only when the list is next redrawn.
     */
    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
        if (getItemCount() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                FavoriteComicBean bean = getItem(i);
                bean.isSelected = false;
            }
        }
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setSelectComicListener(SelectComicListener selectComicListener) {
        mSelectComicListener = selectComicListener;
    }

    public interface SelectComicListener {
        void onSelect(FavoriteComicBean favoriteComicBean);
    }
}
