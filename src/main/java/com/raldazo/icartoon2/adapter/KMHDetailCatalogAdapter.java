/*
 * Binds chapter rows for a comic's catalog. Each row shows the chapter name, its date, a new
 * badge, a lock or free mark and a download-state icon. While isDownloadStatus is false, tapping a
 * row opens the chapter in a web page or in ReadActivity. While it is true, tapping toggles the
 * chapter id in selectSet and reports the count through onCheckAllListener. The constructor starts
 * an asynchronous pay-status query that can mark every paid chapter as free and then redraws.
 * setComicBean must be called before rows bind, because setView reads comicBean.readChapterId
 * without a null check.
 */
package com.raldazo.icartoon2.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.IntelligentPaySystemHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.model.db.IntelligentPayBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon2.R;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 功能描述： 详情 - 目录列表
 */
public class KMHDetailCatalogAdapter extends CanRVAdapter<DownLoadItemBean> {


    /**
     * Chapter ids picked in download mode. selectAll, cancelAll, addSet and the row click handler
     * all change this set, and getSelectSet hands it out.
     */
    private Set<String> selectSet;
    private OnCheckAllListener onCheckAllListener;
    /**
     * Count that the row click handler compares the selection size against to decide isSelectAll;
     * it is set only through setCanSelectNum.
     */
    private int canSelectNum;
    private boolean isSelectAll = false;
    private ComicBean comicBean;
    /**
     * Becomes true when the pay query in setFreeStatus reports left_day above zero.
     */
    private boolean isFreeAll; //全场免费
    /**
     * Public switch between reading mode and selection mode; rows pick it up on their next bind.
     */
    public boolean isDownloadStatus = false;

    public KMHDetailCatalogAdapter(RecyclerView mRecyclerview) {
        super(mRecyclerview, R.layout.kmh_item_detail_catalog);
        selectSet = new HashSet<>();
        setFreeStatus();
    }

    @Override
    protected void setView(final CanHolderHelper helper, int position, final DownLoadItemBean download) {
        final ChapterListItemBean bean = download.itemBean;
        final TextView tv_name = helper.getView(R.id.tv_title);
        final ImageView ivSelect = helper.getView(R.id.iv_select);

        final TextView tv_new = helper.getView(R.id.tv_new);
        final TextView tv_date = helper.getView(R.id.tv_date);
        final ImageView iv_status = helper.getView(R.id.iv_status);
        final TextView tv_support = helper.getView(R.id.tv_support);

        tv_name.setText(bean.chapter_name);
        // create_date is in seconds, so it is multiplied by 1000 to build a millisecond Date.
        tv_date.setText(DateHelper.getInstance().getDataString_2(new Date(bean.create_date * 1000L)));

        // 15 days in seconds
        boolean isNew = (System.currentTimeMillis() / 1000L - bean.create_date) < 1296000L;
        // The badge needs both conditions: the chapter is unread and is younger than 15 days. A
        // chapter created 10 days ago gives 864000 s, which is below 1296000, so it gets the badge
        // only while readPages is 0.
        if (bean.readPages == 0 && isNew) {
            tv_new.setVisibility(View.VISIBLE);
        } else {
            tv_new.setVisibility(View.GONE);
        }

        if (download.isSupportChapter) {
            tv_support.setVisibility(View.VISIBLE);
        } else {
            tv_support.setVisibility(View.GONE);
        }

        // Title colour priority is the chapter currently being read first, then any chapter with
        // read pages, then unread.
        if (!TextUtils.isEmpty(comicBean.readChapterId) && comicBean.readChapterId.equals(bean.chapter_topic_id)) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else if (bean.readPages != 0) {
            tv_name.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
        } else {
            tv_name.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        }
        // Only priced chapters get a mark. With the free-for-all flag they show the free tag
        // instead of the lock; otherwise isRecharge picks the unlocked or locked icon. Free
        // chapters use INVISIBLE so the icon keeps its space in the row.
        if (bean.price > 0) {
            if (isFreeAll) {
                iv_status.setVisibility(View.GONE);
                helper.setVisibility(R.id.tv_free, View.VISIBLE);
            } else {
                iv_status.setVisibility(View.VISIBLE);
                helper.setVisibility(R.id.tv_free, View.GONE);
                if (bean.isRecharge) {
                    iv_status.setImageResource(R.mipmap.icon_32_directory_unlocked);
                } else {
                    iv_status.setImageResource(R.mipmap.icon_32_directory_lock);
                }
            }
        } else {
            iv_status.setVisibility(View.INVISIBLE);
            helper.setVisibility(R.id.tv_free, View.GONE);
        }

        // A listener is set on every bind because recycled rows may carry the other mode's
        // listener.
        if (!isDownloadStatus) {
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comicBean != null) {
                        if (!TextUtils.isEmpty(bean.webview)) {
                            gotoH5(v, bean);
                        } else {
                            Intent intent = new Intent(mContext, ReadActivity.class);
                            //漫画数据太大，不能通过序列化传递
                            if (!comicBean.isTooBig) {
                                // This check is skipped once isTooBig is already true, so an
                                // oversized comic is not re-checked on each tap.
                                Utils.checkDataTooBig(comicBean);
                            }
                            // An oversized comic is parked on the App instance instead of being
                            // put in the intent. The chapter itself always travels as the
                            // intent_goto extra.
                            if (comicBean.isTooBig) {
                                App.getInstance().setBigComicBean(comicBean);
                            } else {
                                intent.putExtra("intent_bean", comicBean);
                            }
                            intent.putExtra("intent_goto", bean);
                            // Starts the reader for a result using request code 101.
                            Utils.startActivityUpForResult(v, (Activity) mContext, intent, 101);
                        }
                    }
                }
            });
        } else {
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectSet.contains(download.chapter_id)) {
                        ivSelect.setImageResource(R.mipmap.icon_24_base_select_unselected);
                        selectSet.remove(download.chapter_id);
                    } else {
                        ivSelect.setImageResource(R.mipmap.icon_24_basic_icon_select_select);
                        selectSet.add(download.chapter_id);
                    }
                    // With canSelectNum at 5, picking the fifth chapter makes isSelectAll true.
                    // The third callback argument is true whenever at least one chapter is
                    // selected.
                    int num = selectSet.size();
                    isSelectAll = num >= canSelectNum;
                    boolean isEmpty = !(num <= 0);
                    if (onCheckAllListener != null) {
                        onCheckAllListener.onCheckAll(num, isSelectAll, isEmpty);
                    }
                }
            });
        }

        // This must run after the listeners above. It removes the click handler from chapters with
        // status 1, 2 or 4 so they cannot be selected.
        if (isDownloadStatus) {
            ivSelect.setVisibility(View.VISIBLE);
            if (download.status == 1 || download.status == 2) {
                helper.getConvertView().setOnClickListener(null);
            } else if (download.status == 4) {
                helper.getConvertView().setOnClickListener(null);
            } else if (selectSet.contains(download.chapter_id)) {
                ivSelect.setImageResource(R.mipmap.icon_24_basic_icon_select_select);
            } else {
                ivSelect.setImageResource(R.mipmap.icon_24_base_select_unselected);
            }
        } else {
            ivSelect.setVisibility(View.GONE);
        }

        // Status 4 overrides whatever icon the price block chose, and in selection mode it hides
        // the checkbox while keeping its space.
        if (download.status == 4) {
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.mipmap.icon_32_directory_down);
            if (isDownloadStatus) {
                ivSelect.setVisibility(View.INVISIBLE);
            }
        }

        // Statuses 1 and 2 likewise replace the price icon with the in-progress icon.
        if (download.status == 1 || download.status == 2) {
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.mipmap.icon_32_directory_downing);
            if (isDownloadStatus) {
                ivSelect.setVisibility(View.INVISIBLE);
            }
        }

    }

    public void setCanSelectNum(int canSelectNum) {
        this.canSelectNum = canSelectNum;
    }

    public void setOnCheckAllListener(OnCheckAllListener onCheckAllListener) {
        this.onCheckAllListener = onCheckAllListener;
    }

    /**
     * Adds every chapter whose status is not 1, 2, 3 or 4, keeping earlier picks, and returns
     * whether anything is selected. If every chapter is already downloaded, the set stays empty
     * and the method returns false.
     */
    public boolean selectAll() {
        for (DownLoadItemBean item : getList()) {
            if (item.status != 4 && item.status != 1 && item.status != 3 && item.status != 2) {
                selectSet.add(item.chapter_id);
            }
        }
        notifyDataSetChanged();
        isSelectAll = !selectSet.isEmpty();
        return isSelectAll;
    }

    /**
     * Resets both the flag and the set, then redraws so the checkmarks disappear.
     */
    public void cancelAll() {
        isSelectAll = false;
        selectSet.clear();
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }


    /**
     * Returns the adapter's own set object, so changes the caller makes to it alter the selection
     * directly.
     */
    public Set<String> getSelectSet() {
        return selectSet;
    }


    /**
     * Empties the set without redrawing and without resetting isSelectAll.
     */
    public void clearSelect() {
        selectSet.clear();
    }

    /**
     * Adds one chapter id without redrawing.
     */
    public void addSet(DownLoadItemBean item) {
        selectSet.add(item.chapter_id);
    }

    /**
     * 跳转H5
     *
     * @param v    view 点击view
     * @param bean 章节对象
     */
    public void gotoH5(View v, ChapterListItemBean bean) {
        WebActivity.startH5Comic(mContext, v, bean.webview, comicBean, bean);
    }

    public void setComicBean(ComicBean comicBean) {
        this.comicBean = comicBean;
    }

    private void setFreeStatus() {
        // Asks for pay info of type 3. A null result leaves isFreeAll unchanged; otherwise the
        // flag follows left_day and all rows redraw so the free tags appear.
        IntelligentPaySystemHelper.getInstance().getIntelligentPayBean(3, new FutureListener<IntelligentPayBean>() {
            @Override
            public void onFutureDone(IntelligentPayBean futureItem) {
                if (futureItem == null) {
                    return;
                }
                int left_day = futureItem.left_day;
                isFreeAll = left_day > 0;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Left empty because every click is wired inside setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper){

    }

}
