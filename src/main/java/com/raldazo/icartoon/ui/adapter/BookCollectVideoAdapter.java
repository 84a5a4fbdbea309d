/*
 * Binds a list of collected videos, each row showing cover, name, newest episode and how recently
 * it was added, with a manager mode like the book adapter's but with no special first row. Taps
 * open video details, or toggle the row's checkbox in manager mode. Checked models are kept in
 * selectSet, and counts go to onCheckAllListener after each toggle. setManagerBook affects taps at
 * once, but checkboxes only appear or hide on the next bind. setList reports whether the incoming
 * list is empty before storing it.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.ui.listener.BookCollectDataChangeListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.model.db.VCCollectionModel;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class BookCollectVideoAdapter extends CanRVAdapter<VCCollectionModel> {
    private BookCollectDataChangeListener dataChangeListener;
    private boolean mIsManagerBook;
    private List<VCCollectionModel> selectSet;
    /**
     * The 94x125 dp cover size is converted to pixels once per adapter and passed to each image
     * request.
     */
    private final int coverWidth = PhoneHelper.getInstance().dp2Px(94);
    private final int coverHeight = PhoneHelper.getInstance().dp2Px(125);
    private OnCheckAllListener onCheckAllListener;

    public BookCollectVideoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_list_book_collect_video);
        selectSet = new ArrayList<>();
    }

    public void setManagerBook(boolean isManagerBook) {
        mIsManagerBook = isManagerBook;
    }

    public void setOnCheckAllListener(OnCheckAllListener listener) {
        onCheckAllListener = listener;
    }

    public void clearSelect() {
        selectSet.clear();
        notifyDataSetChanged();
    }

    public void selectorAll() {
        selectSet.clear();
        // Every item is selected, including the first, because no row is exempt here.
        selectSet.addAll(getList());
        notifyDataSetChanged();
    }

    public List<VCCollectionModel> getSelectorAll() {
        if (selectSet == null) {
            selectSet = new ArrayList<>();
        }
        return selectSet;
    }

    public boolean isSelectAll() {
        // Exact equality with getItemCount holds while selectSet contains only items from the
        // current list. For example, 3 items with 3 selected gives true.
        return selectSet.size() == getItemCount();
    }

    /**
     * No holder-level listeners are set; clicks are wired on each bind in setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final VCCollectionModel bean) {
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_item), bean.img_url, coverWidth, coverHeight);
        helper.setText(R.id.tv_name, bean.anim_name);

        // Visibility is forced on each bind because the view may be recycled.
        helper.setVisibility(R.id.tv_history_read, View.VISIBLE);
        helper.setText(R.id.tv_history_read, bean.newest_chapter_name);
        // newest_create_date is turned into relative-time text by DateHelper.
        helper.setText(R.id.tv_time, DateHelper.getInstance().getRencentTime(bean.newest_create_date));

        final AppCompatCheckBox checkBox = (AppCompatCheckBox) helper.getView(R.id.iv_selector_comic);

        // mIsManagerBook is read at tap time. In browse mode the tap opens the details screen for
        // anim_id.
        helper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mIsManagerBook) {
                    checkBox.toggle();
                } else {
                    ComicVideoDetailsActivity.startActivity(mContext, bean.anim_id);
                }
            }
        });
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_name));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_time));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_history_read));
        if (mIsManagerBook) {
            checkBox.setVisibility(View.VISIBLE);
            // The listener is installed before setChecked, so a state change from setChecked runs
            // through it, leaves selectSet unchanged, and still reports counts.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        if (!selectSet.contains(bean)) {
                            selectSet.add(bean);
                        }
                    } else {
                        if (selectSet.contains(bean)) {
                            selectSet.remove(bean);
                        }
                    }

                    int selectSize = selectSet.size();
                    // 此列表没有头部项，全部条目都可选
                    boolean isSelectorAll = selectSize >= getItemCount();
                    boolean isSelector = selectSize > 0;
                    if (onCheckAllListener != null) {
                        onCheckAllListener.onCheckAll(selectSize, isSelectorAll, isSelector);
                    }

                }
            });

            // The checked state comes from selectSet, so a recycled checkbox shows this model's
            // selection, not the previous one's.
            checkBox.setChecked(selectSet.contains(bean));
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    public void setDataChangeListener(BookCollectDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public void setList(List<VCCollectionModel> list) {
        if (null != dataChangeListener) {
            dataChangeListener.onBookCollectDataChangeListener(isEmptyData(list));
        }
        super.setList(list);
    }

    /**
     * Only a null or zero-size list counts as empty. Unlike the book adapter, a single entry is
     * never treated as empty.
     */
    public boolean isEmptyData(List<VCCollectionModel> list) {
        boolean result = false;
        if (null == list || list.size() == 0) {
            result = true;
        }
        return result;
    }

}
