/*
 * Lists local comic files and folders, with a special first row, and offers a manage mode for
 * multi-selection. In normal mode a row click posts an Intent with action ACTION_INTO_DIRECTORY,
 * carrying the clicked SDCardFile, to EventBus. In manage mode the click toggles the row's
 * checkbox, whose listener updates selectSet and reports the count plus the all-selected and
 * can-operate flags to OnCheckAllListener. Row 0 is never selectable: it has no checkbox,
 * selectorAll skips it, and the all-selected check leaves it out of the count.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.db.SDCardFile;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：本地漫画列表
 */
public class LocalReadAdapter extends CanRVAdapter<SDCardFile> {
    private Activity mActivity;
    private OnCheckAllListener onCheckAllListener;
    /**
     * Selected beans in the order they were selected; contains and remove rely on SDCardFile
     * equality.
     */
    private List<SDCardFile> selectSet;
    private boolean mIsManagerFile;

    /**
     * Only stores the flag; rows change on their next bind, so callers refresh the adapter after
     * switching.
     */
    public void setManagerBook(boolean isManagerFile) {
        this.mIsManagerFile = isManagerFile;
    }

    public LocalReadAdapter(RecyclerView mRecyclerView, Activity activity) {
        super(mRecyclerView, R.layout.item_my_local_read);
        mActivity = activity;
        selectSet = new ArrayList();
    }

    @Override
    protected void setItemListener(final CanHolderHelper helperItem) {
    }

    @Override
    protected void setView(final CanHolderHelper helper, final int position, final SDCardFile bean) {
        helper.setText(R.id.tv_file_name, bean.fileName);
        helper.setText(R.id.tv_file_path, bean.filePath);

        // Types 1, 2 and 3 pick the picture, archive and folder icons; any other type sets no icon
        // and leaves whatever the view already shows.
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
        final AppCompatCheckBox checkBox = helper.getView(R.id.iv_selector_file);
        helper.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 also reports an analytics click event, in either mode.
                if (position == 0) {
                    UMengHelper.getInstance().onEventMyPageClick("如何阅读本地漫画", null, null, v);
                }
                if (mIsManagerFile) {
                    if (position != 0) checkBox.toggle();
                } else {
                    Intent intent = new Intent("ACTION_INTO_DIRECTORY");
                    intent.putExtra(SDCardFile.class.getSimpleName(), bean);
                    EventBus.getDefault().post(intent);
                }
            }
        });
        if (!mIsManagerFile || position == 0) {
            helper.setVisibility(R.id.iv_selector_file, View.GONE);
        } else {
            helper.setVisibility(R.id.iv_selector_file, View.VISIBLE);
            // The listener is replaced before setChecked, so restoring the state of a recycled
            // checkbox notifies the listener for this row's bean rather than the one bound before.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (!selectSet.contains(bean)) selectSet.add(bean);
                    } else {
                        if (selectSet.contains(bean)) selectSet.remove(bean);
                    }
                    int size = selectSet.size();
                    int totalsize = getItemCount();
                    // Row 0 cannot be selected, so all means one less than the item count; with 5
                    // items, 4 selected gives true.
                    boolean isAll = size >= totalsize - 1;
                    boolean canOpt = size > 0;
                    if (null != onCheckAllListener)
                        onCheckAllListener.onCheckAll(size, isAll, canOpt);
                }
            });
            checkBox.setChecked(selectSet.contains(bean));
        }

    }

    public void setOnCheckAllListener(OnCheckAllListener onCheckAllListener) {
        this.onCheckAllListener = onCheckAllListener;
    }

    public void clearSelect() {
        selectSet.clear();
        notifyDataSetChanged();
    }

    public void selectorAll() {
        selectSet.clear();
        // Starts at index 1 to leave out row 0.
        for (int i = 1; i < getList().size(); i++) {
            selectSet.add(getList().get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live selection list, not a copy.
     */
    public List<SDCardFile> getSelectorAll() {
        if (selectSet == null) selectSet = new ArrayList<>();
        return selectSet;
    }


}
