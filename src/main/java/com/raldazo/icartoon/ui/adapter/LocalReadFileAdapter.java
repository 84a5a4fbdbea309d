/*
 * Lists SDCardFile entries for choosing a file, showing each name with a type icon and a dimmer
 * name color for disabled entries.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.db.SDCardFile;

public class LocalReadFileAdapter extends CanRVAdapter<SDCardFile> {

    private Activity mActivity;

    public LocalReadFileAdapter(RecyclerView mRecyclerView, Activity activity) {
        super(mRecyclerView, R.layout.item_file_choose);
        mActivity = activity;
    }

    @Override
    protected void setItemListener(final CanHolderHelper helperItem) {
        // Clicks on ll_root_view go through CanRVAdapter's item-child click handling instead of a
        // listener set in setView.
        helperItem.setItemChildClickListener(R.id.ll_root_view);
    }


    @Override
    protected void setView(CanHolderHelper helper, final int position, SDCardFile bean) {
        helper.setText(R.id.tv_file_name, bean.fileName);
        // fileType 1, 2 and 3 map to the picture, archive and folder icons; other values set no
        // icon.
        switch (bean.fileType) {
            case 1:
                helper.setImageResource(R.id.iv_file_type, R.mipmap.icon_iocalread_picture);
                break;
            case 2:
                helper.setImageResource(R.id.iv_file_type, R.mipmap.icon_iocalread_compression);
                break;
            case 3:
                helper.setImageResource(R.id.iv_file_type, R.mipmap.icon_iocalread_folders);
                break;
        }
        // Disabled entries use themeBlackC and enabled ones use themeBlack6; both branches set a
        // color, so a recycled row never keeps the other state.
        if (bean.isDisabled) {
            helper.setTextColor(R.id.tv_file_name, App.getInstance().getResources().getColor(R.color.themeBlackC));
        } else {
            helper.setTextColor(R.id.tv_file_name, App.getInstance().getResources().getColor(R.color.themeBlack6));
        }

    }


}
