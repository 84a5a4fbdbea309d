/*
 * Binds the reader's chapter sheet as a grouped list. Each group row shows the comic's serial
 * status, its last update time, the latest chapter name and an order control. Each child row shows
 * one chapter and highlights the one whose id matches chapter_id. Tapping another chapter closes
 * the sheet and hands the chapter to ReadActivity, tapping the group row leads to the detail page,
 * and tapping the order control flips isAsc and reverses the lists in place. setComicBean must be
 * called before group rows bind, because setGroupView reads comicBean without a null check.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHFAdapter;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicChapterBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.detail.DetailActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.Collections;
import java.util.List;

public class ReadChapterAdapter extends CanRVHFAdapter<ChapterListItemBean, ComicChapterBean, Object, Object> {

    /**
     * Supplies the group row's status, update time and latest chapter, and the id and name used to
     * open the detail page.
     */
    private ComicBean comicBean;
    /**
     * The sheet hosting this list, dismissed before switching chapters; when null, taps switch
     * chapters without dismissing anything.
     */
    private BaseBottomSheetDialog sheetDialog;
    /**
     * Compared with each child's chapter_topic_id; when null or empty, no row is highlighted and
     * every tap switches chapter.
     */
    private String chapter_id;
    /**
     * Only drives the order label and icon; the list data is reversed separately in
     * changeOrderNoStatus.
     */
    private boolean isAsc;

    public void setSheetDialog(BaseBottomSheetDialog sheetDialog) {
        this.sheetDialog = sheetDialog;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }


    public void setComicBean(ComicBean comicBean) {
        this.comicBean = comicBean;
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int viewType, Object o) {
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int viewType, Object o) {

    }

    public ReadChapterAdapter(RecyclerView recyclerView) {

        // Picks the row layouts for the current platform, so the view ids used below must exist in
        // both layout variants.
        super(recyclerView, PlatformBean.isKmh()?R.layout.kmh_item_read_chapter_child:R.layout.item_read_chapter_child, PlatformBean.isKmh() ? R.layout.kmh_item_read_chapter_group : R.layout.item_read_chapter_group, 0,0);


    }


    @Override
    protected void setChildView(CanHolderHelper helper, final int groupPosition, int childPosition, final ChapterListItemBean bean) {

        String text = bean.chapter_name;
        helper.setText(R.id.tv_child, text);
        if (PlatformBean.isKmh()) {
            // The chapter being read gets the highlighted drawable and the primary color, and
            // every other chapter gets the plain style; both branches set both values so recycled
            // rows lose old styling.
            if (!TextUtils.isEmpty(chapter_id) && chapter_id.equals(bean.chapter_topic_id)) {
                helper.setBackgroundRes(R.id.tv_child, R.drawable.kmh_drawable_readed_chapter);
                helper.setTextColor(R.id.tv_child, mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                helper.setBackgroundRes(R.id.tv_child, R.drawable.kmh_drawable_read_chapter);
                helper.setTextColor(R.id.tv_child, mContext.getResources().getColor(R.color.colorBlack6));
            }
            View view = helper.getView(R.id.tv_child);
            // Paid chapters show a lock icon, drawn open when isRecharge is set, and keep 18dp of
            // right padding beside it. Free chapters hide the icon and reset the right padding to
            // 0, which a recycled row needs.
            if (bean.price > 0) {
                helper.setVisibility(R.id.iv_chapter_lock, View.VISIBLE);
                view.setPadding(0, PhoneHelper.getInstance().dp2Px(8), PhoneHelper.getInstance().dp2Px(18), PhoneHelper.getInstance().dp2Px(8));
                if (bean.isRecharge) {
                    helper.setImageResource(R.id.iv_chapter_lock, R.mipmap.icon_32_directory_unlocked);
                } else {
                    helper.setImageResource(R.id.iv_chapter_lock, R.mipmap.icon_32_directory_lock);
                }
            } else {
                helper.setVisibility(R.id.iv_chapter_lock, View.GONE);
                view.setPadding(0, PhoneHelper.getInstance().dp2Px(8), 0, PhoneHelper.getInstance().dp2Px(8));
            }
        } else {
            if (!TextUtils.isEmpty(chapter_id) && chapter_id.equals(bean.chapter_topic_id)) {
                helper.setBackgroundRes(R.id.tv_child, R.drawable.drawable_readed_chapter);
                helper.setTextColor(R.id.tv_child, Color.WHITE);
            } else {
                helper.setBackgroundRes(R.id.tv_child, R.drawable.drawable_read_chapter);
                helper.setTextColor(R.id.tv_child, mContext.getResources().getColor(R.color.colorWhite7));
            }
        }
        helper.getView(R.id.tv_child).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current chapter does nothing. Otherwise the sheet closes first, then
                // ReadActivity switches to this chapter; with any other context only the dismiss
                // happens.
                if (!TextUtils.isEmpty(chapter_id) && chapter_id.equals(bean.chapter_topic_id)) {

                } else {
                    if (sheetDialog != null) {
                        sheetDialog.dismiss();
                    }
                    if (mContext instanceof ReadActivity) {
                        ((ReadActivity) mContext).resetCurrentReadChapterItem(bean);
                    }
                }
            }
        });
    }

    @Override
    protected void setGroupView(CanHolderHelper helper, final int groupPosition, int subPosition, ComicChapterBean bean) {

        // A comic_status of 1 gets the "ongoing" label, and any other value gets the "finished"
        // label.
        String comic_status = comicBean.comic_status == 1 ? "连载中" : "已完结";
        helper.setText(R.id.tv_group, comic_status);
        // update_time is in seconds and the long literal keeps the product from overflowing int;
        // for example, 60 becomes 60000 ms.
        String rencentTime = DateHelper.getInstance().getRencentTime(comicBean.update_time * 1000l);
        // The latest name comes from the first entry of comic_chapter; a null or empty list yields
        // "", leaving only the time text.
        String lastStr = (comicBean.comic_chapter != null && !comicBean.comic_chapter.isEmpty()) ? mContext.getString(R.string.comic_latest_words, comicBean.comic_chapter.get(0).chapter_name) : "";
        helper.setText(R.id.tv_last_chapter, rencentTime + lastStr);
        // Only the first group shows the order control, so a reversed list still shows it once at
        // the top.
        if (groupPosition == 0) {
            helper.setVisibility(R.id.ll_order, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.ll_order, View.GONE);
        }
        if (PlatformBean.isKmh()) {
            // The KMH layout rotates one arrow by 0 or 180 degrees, while the other layout swaps
            // between two icons.
            if (isAsc) {
                helper.getImageView(R.id.iv_order).setRotation(0);
                helper.setText(R.id.tv_order, R.string.m_ascending);
            } else {
                helper.getImageView(R.id.iv_order).setRotation(180);
                helper.setText(R.id.tv_order, R.string.m_descending);
            }
        } else {
            if (isAsc) {
                helper.setImageResource(R.id.iv_order, R.mipmap.ic_navbar_down);
                helper.setText(R.id.tv_order, R.string.m_ascending);
            } else {
                helper.setImageResource(R.id.iv_order, R.mipmap.ic_navbar_up);
                helper.setText(R.id.tv_order, R.string.m_descending);
            }
        }

        helper.getView(R.id.ll_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity just beneath the reader. If it is a detail page, finishing the
                // reader returns to it; otherwise a new detail page is started and then the reader
                // is finished.
                Activity activity = App.getInstance().getAppCallBack().getTopSecondActivity();

                // Reader was opened from a detail page: just go back to it
                if (activity != null && !TextUtils.isEmpty(activity.getLocalClassName()) && (activity.getLocalClassName().endsWith("KMHDetailActivity") || activity.getLocalClassName().endsWith("MHTDetailActivity") || activity.getLocalClassName().endsWith("IYMDetailActivity") || activity instanceof DetailActivity) && mContext instanceof ReadActivity) {
                    ReadActivity readActivity = (ReadActivity) mContext;
                    readActivity.sendUmengOnEvent("目录-详情", view);
                    Utils.finishUp(readActivity);
                } else {
                    if (comicBean != null) {
                        Utils.startDetailActivity(view, mContext, comicBean.comic_id, comicBean.comic_name, "other");
                        Utils.finishUp((ReadActivity) mContext);
                    }
                }

            }
        });

        helper.getView(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mContext instanceof ReadActivity) {
                    ((ReadActivity) mContext).sendUmengOnEvent("目录-排序", view);
                }
                // Passing true makes isAsc flip before the data reverses, keeping the label and
                // the order in step.
                changeOrder(true);
            }
        });

    }




    /**
     * Reverses each child list, then the list of child lists and the groups together, so each
     * group stays paired with its children. For example, groups [A,B] with children [[1,2],[3]]
     * become [B,A] with [[3],[2,1]].
     */
    public void changeOrderNoStatus() {
        resetStatus();

        for (List<ChapterListItemBean> childList : mChildList) {
            Collections.reverse(childList);
        }
        Collections.reverse(mChildList);
        Collections.reverse(mGroupList);
        notifyDataSetChanged();

    }

    /**
     * Changes only the label state for the next bind; the data is neither reversed nor refreshed.
     */
    public void setAsc(boolean asc) {
        isAsc = asc;
    }

    public boolean isAsc() {
        return isAsc;
    }

    /**
     * With isToggle false the data is reversed but isAsc is kept, for when the label was already
     * set through setAsc.
     */
    public void changeOrder(boolean isToggle) {
        if (isToggle) {
            isAsc = !isAsc;
        }
        changeOrderNoStatus();


    }
}
