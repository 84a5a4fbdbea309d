/*
 * Lists reading bookmarks in swipeable ViscousSwipeLayout rows. setView fills in the title,
 * content and date, and routes taps: a tap on the revealed slide button posts a delete Intent on
 * EventBus, and any other tap goes to the item-child listener. onBindViewHolder tracks the
 * currently open row in nowOpen through swipe callbacks and closes the previously open row when
 * another starts opening. onViewDetachedFromWindow resets a row's swipe state when it leaves the
 * window.
 */
package com.raldazo.novel.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.canadapter.CanRViewHolder;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelMarkBean;
import com.raldazo.novel.ui.read.NovelReadActivity;
import com.raldazo.novel.view.ViscousSwipeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class NovelMarkAdapter extends CanRVAdapter<NovelMarkBean.MarkItemBean> {
    /**
     * Helper of the row currently swiped open, or null when no tracked row is open.
     */
    private CanHolderHelper nowOpen;

    public NovelMarkAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_mark);
    }


    @Override
    protected void setView(CanHolderHelper helper, final int position, final NovelMarkBean.MarkItemBean bean) {
        helper.setText(R.id.tv_title, bean.getBtitle());
        helper.setText(R.id.tv_content, bean.getBcontent());
        // Formats getBitme as year.month.day hour:minute. The Date constructor reads it as epoch
        // milliseconds, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String date = sdf.format(new Date(bean.getBitme()));
        helper.setText(R.id.tv_date, date);
        ((ViscousSwipeLayout) helper.getView(R.id.vs_root)).setVSOnClickListener(new ViscousSwipeLayout.VSOnClickListener() {
            @Override
            public void onClick(View view, boolean slierButton) {
                if (slierButton) {
                    //删除
                    Intent intent = new Intent("NOVEL_ACTION_CATALOG_PAGE_DEL_MARK");
                    if (mContext instanceof NovelReadActivity) { //当前在阅读页面时通知阅读页
                        intent = new Intent("NOVEL_ACTION_READ_PAGE_DEL_MARK");
                    }

                    intent.putExtra("intent_bean", bean);
                    EventBus.getDefault().post(intent);
                } else {
                    //跳转
                    if (mOnItemListener != null) {
                        // Uses the position captured when the row was bound.
                        mOnItemListener.onItemChildClick(view, position);
                    }
                }

            }
        });
    }

    @Override
    public void onBindViewHolder(CanRViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CanHolderHelper helper = holder.getCanHolderHelper();
        ((ViscousSwipeLayout) helper.getView(R.id.vs_root)).setOnOnSwipeListener(new ViscousSwipeLayout.OnSwipeListener() {
            @Override
            public void onStartOpen() {
                //该项开始被打开的时候回调，我们应该关闭之前打开的那个
                if (nowOpen != null && nowOpen != helper) {
                    ((ViscousSwipeLayout) nowOpen.getView(R.id.vs_root)).close();
                    nowOpen = null;
                }
            }

            @Override
            public void onOpen() {
                nowOpen = helper;
            }

            @Override
            public void onStartClose() {

            }

            @Override
            public void onClose() {
                // The reference is cleared only if this row is the tracked one, so a late close
                // from a stale row does not forget a different open row.
                if (nowOpen == helper){
                    nowOpen = null;
                }
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(CanRViewHolder holder) {
        CanHolderHelper helper = holder.getCanHolderHelper();
        ((ViscousSwipeLayout) helper.getView(R.id.vs_root)).initialState();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }
}
