/*
 * Binds collection comics into a three-column grid with a cover, title, newest chapter name and
 * update badge, plus a header row whose click opens another activity. In manager mode each cell
 * shows a checkbox. Tapping the cell or the box toggles it, and the checked-change listener adds
 * or removes the bean in selectSet. It then reports the selected count, an all-selected flag and
 * an any-selected flag to onCheckAllListener. selectorAll and clearSelect rewrite selectSet and
 * rebind every row, and each bind restores the checkbox from selectSet.
 */
package com.raldazo.icartoon2.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon2.R;

import java.util.ArrayList;
import java.util.List;

public class KMHMineCollectAddAdapter extends CanRVHeaderFooterAdapter<CollectionBean, Integer, Object> {

    /**
     * Decode size handed to Utils.setDraweeImage for each cover; the cover's displayed height
     * comes from height instead.
     */
    private final int imageWidth = PhoneHelper.getInstance().dp2Px(105);
    private final int imageHeight = PhoneHelper.getInstance().dp2Px(140);
    private boolean mIsManagerBook;
    private OnCheckAllListener onCheckAllListener;
    /**
     * Selected beans in the order they were picked. Membership uses List.contains, so
     * CollectionBean.equals decides which beans count as the same; the checked-change listener
     * never adds a bean twice.
     */
    private List<CollectionBean> selectSet;
    /**
     * Cover height for a three-column grid at a 3:4 ratio: screen width minus 40dp split into
     * three, truncated, then times 4/3. For example, 1080px wide with 40dp = 120px gives 960 / 3 =
     * 320, then 320 / 3 × 4 = 426.67, stored as 426.
     */
    private final int height = (int) ((int) ((AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(40)) / 3.0f) / 3.0f * 4);


    public KMHMineCollectAddAdapter(RecyclerView view) {
        super(view, R.layout.kmh_item_add_mine_colleciton, R.layout.view_my_subscribe_header, 0);
        selectSet = new ArrayList<>();
    }

    /**
     * Only stores the flag; rows show or hide their checkboxes the next time they are bound, such
     * as after notifyDataSetChanged.
     */
    public void setManagerBook(boolean managerBook) {
        mIsManagerBook = managerBook;
    }

    public void setOnCheckAllListener(OnCheckAllListener onCheckAllListener) {
        this.onCheckAllListener = onCheckAllListener;
    }

    public void clearSelect() {
        selectSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection with every bean in the list. No listener is called here; counts reach
     * onCheckAllListener only when rebinding flips a checkbox's state.
     */
    public void selectorAll() {
        selectSet.clear();
        for (int i = 0; i < getList().size(); i++) {
            selectSet.add(getList().get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made by the caller alter the selection the rows
     * show.
     */
    public List<CollectionBean> getSelectorAll() {
        if (selectSet == null) selectSet = new ArrayList<>();
        return selectSet;
    }



    @Override
    protected void setChildView(CanHolderHelper helper, int position, final CollectionBean bean) {


        final SimpleDraweeView iconImage = helper.getView(R.id.iv_item);
        ViewGroup.LayoutParams layoutParams = iconImage.getLayoutParams();
        // Every bind resizes the cover to the computed grid height.
        layoutParams.height = height;
        iconImage.setLayoutParams(layoutParams);
        AppCompatCheckBox comicImages = helper.getView(R.id.iv_selector_comic);
        Utils.setDraweeImage(iconImage, Utils.replaceFrontUrl_3_4(bean.comic_id), imageWidth, imageHeight);
        helper.setText(R.id.tv_comic_title, bean.comic_name);
        helper.setText(R.id.tv_chapter_name, bean.newest_chapter_name);
        if (bean.isUpdate) {
            helper.setVisibility(R.id.tv_comic_upadte, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_comic_upadte, View.GONE);
        }

        // In manager mode a tap on the cell toggles the checkbox, which runs the checked-change
        // listener below; otherwise it opens the comic detail.
        helper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsManagerBook){
                    comicImages.toggle();
                }else{
                    Utils.startDetailActivity(v, mContext, bean.comic_id, bean.comic_name, false, "search");

                }
            }
        });

        if (mIsManagerBook) {
            helper.setVisibility(R.id.iv_selector_comic, View.VISIBLE);
            // The listener is attached before the setChecked call that follows, so a reused
            // checkbox no longer updates the bean it showed before. The new listener then only
            // confirms what selectSet already holds, but still reports counts if the state flips.
            comicImages.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (!selectSet.contains(bean)) {
                            selectSet.add(bean);
                        }
                    } else if (selectSet.contains(bean)) {
                        selectSet.remove(bean);
                    }
                    // itemCount counts only the comic list, not the header row.
                    int selectedCount = selectSet.size();
                    int itemCount = getList().size();
                    // Select-all is reported once the selected count reaches the comic count,
                    // compared with >=, not equality.
                    boolean isSelectAll = selectedCount >= itemCount;
                    boolean isExistSelectData = selectedCount > 0;
                    if (onCheckAllListener != null) {
                        onCheckAllListener.onCheckAll(selectedCount, isSelectAll, isExistSelectData);
                    }
                }
            });
            // Restores the checked state from selectSet, since the checkbox view may have been
            // showing another position.
            comicImages.setChecked(selectSet.contains(bean));
        }else{
            helper.setVisibility(R.id.iv_selector_comic, View.GONE);
        }
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Integer header) {
        // The Integer header value fills the placeholder in msg_comic_hide.
        helper.setText(R.id.tv_subscribe_remind, mContext.getString(R.string.msg_comic_hide, header));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity here; the cast fails otherwise.
                Utils.startStoreCardActivity((Activity) mContext, 4, 0);
            }
        });
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object footer) {

    }
}
