/*
 * Binds a grid of collected comics, each cell showing a 3:4 cover, a free-tag badge, the title and
 * the last chapter name. In manager mode every cell shows a checkbox, and each check change adds
 * or removes the bean in selectSet, then reports the count and all/any flags to
 * onCheckAllListener. selectorAll and clearSelect rebuild selectSet and rebind every cell so the
 * boxes match it. mType picks the cell gesture: with 1, a tap opens the detail page, or toggles
 * the box in manager mode; with 2, a long press posts a delete Intent on EventBus.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookDetailAdapter extends CanRVAdapter<BookComicInfoBean> {

    private final int coverWidth = PhoneHelper.getInstance().dp2Px(105);
    private final int coverHeight = PhoneHelper.getInstance().dp2Px(140);
    /**
     * Cover height is a third of the screen width minus 40dp, truncated, then scaled to 4:3. For
     * example, if the subtraction leaves 960, that is 320 wide and 320 / 3 * 4 = 426.67, so 426
     * pixels high.
     */
    private final int height = (int) ((int) ((AutoLayoutConifg.getInstance().getScreenWidth() - PhoneHelper.getInstance().dp2Px(40)) / 3.0F) / 3.0F * 4.0F);

    private boolean mIsManagerBook = false;
    /**
     * Holds the selected beans in selection order; the contains checks in setView keep each bean
     * in it once.
     */
    private List<BookComicInfoBean> selectSet = new ArrayList<>();
    private OnCheckAllListener onCheckAllListener;
    private int mType;

    public  BookDetailAdapter(RecyclerView recyclerView,int type) {
        super(recyclerView, R.layout.item_grid_mine_colleciton);
        this.mType = type;
    }

    public void setManagerBook(boolean isManagerBook) {
        this.mIsManagerBook = isManagerBook;
    }

    public void setOnCheckAllListener(OnCheckAllListener onCheckAllListener) {
        this.onCheckAllListener = onCheckAllListener;
    }

    public void clearSelect() {
        selectSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies every bean in the current list into selectSet, replacing the old selection, then
     * rebinds so each checkbox reads as checked.
     */
    public void selectorAll() {
        selectSet.clear();
        for (int i = 0; i < getList().size(); i++) {
            selectSet.add(getList().get(i));
        }
        notifyDataSetChanged();
    }

    public List<BookComicInfoBean> getSelectorAll() {
        if (selectSet == null) {
            selectSet = new ArrayList<>();
        }
        return selectSet;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, BookComicInfoBean bean) {
        SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.iv_item);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = height;
        imageView.setLayoutParams(params);

        final AppCompatCheckBox checkBox = (AppCompatCheckBox) helper.getView(R.id.iv_selector_comic);
        String imgDaUrl = (String) imageView.getTag(R.id.sdv_image);
        String img4_3Url = Utils.replaceFrontUrl_3_4(bean.comic_id);
        // The cover is only reloaded when the tag stored under sdv_image is empty or differs from
        // the computed 3:4 URL.
        if (TextUtils.isEmpty(imgDaUrl)
                || !img4_3Url.equals(imgDaUrl)) {
            Utils.setDraweeImage(imageView, Utils.replaceFrontUrl_3_4(bean.comic_id), coverWidth, coverHeight);
        }
        imageView.setTag(R.id.iv_item, Utils.replaceFrontUrl_3_4(bean.comic_id));
        // Both branches set visibility because a recycled cell keeps the badge state of its
        // previous bean.
        if (App.getInstance().isShowFreeTag(bean.comic_id)) {
            helper.setVisibility(R.id.iv_free_tag, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.iv_free_tag, View.GONE);
        }
        helper.setText(R.id.tv_comic_title, bean.comic_name);
        helper.setText(R.id.tv_chapter_name, bean.last_chapter_name);
        if ( 1 == mType){
            helper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsManagerBook) {
                        // Toggling fires the checked-change listener set below, so a tap in
                        // manager mode updates selectSet and the listener through that path.
                        checkBox.toggle();
                    } else {
                        Utils.startDetailActivity(v, (Activity)mContext, bean.comic_id, bean.comic_name,false,"collection_book");
                    }
                }
            });
        }else if ( 2  == mType ){
            helper.getView(R.id.ll_collection).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Intent intent = new Intent("ACTION_DELETE_HAS_ADD_COMIC");
                    intent.putExtra(BookComicInfoBean.class.getSimpleName(), bean);
                    EventBus.getDefault().post(intent);
                    return true;
                }
            });
        }

        if (mIsManagerBook) {
            helper.setVisibility(R.id.iv_selector_comic, View.VISIBLE);
            // The listener is replaced before setChecked runs, so a recycled checkbox can't add or
            // remove the bean it showed before.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (!selectSet.contains(bean)) {
                            selectSet.add(bean);
                        }
                    } else {
                        if (selectSet.contains(bean)) {
                            selectSet.remove(bean);
                        }
                    }
                    int selectSize = selectSet.size();
                    int allSize = getItemCount();
                    // With 10 items, 10 selected gives isCheckAll true, and 0 selected gives
                    // isCheckSelect false.
                    boolean isCheckAll = selectSize >= allSize;
                    boolean isCheckSelect = selectSize > 0;
                    if (onCheckAllListener != null) {
                        onCheckAllListener.onCheckAll(selectSize, isCheckAll, isCheckSelect);
                    }
                }
            });
            // setChecked can trigger the listener above, which leaves selectSet unchanged here but
            // still reports the counts again.
            checkBox.setChecked(selectSet.contains(bean));
        } else {
            helper.setVisibility(R.id.iv_selector_comic, View.GONE);
        }

    }

	@Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildLongClickListener(R.id.ll_collection);
    }

}
