/*
 * Lists chapter downloads for one comic, with their progress. In manage mode each row shows a
 * checkbox that writes into a selection set supplied through setSelectSet; otherwise it shows a
 * download button and a round progress bar. On its first bind, each DownLoadItemBean gets one
 * OnDownLoadListener, which is kept in listeners and exposed by getListeners. Later binds only
 * point that listener at the row's current holder. The callbacks filter by comicBean and chapter
 * id, update the bean's position, sum and status, and redraw the row when it is on screen.
 * setComicBean and setSelectSet must be called first, because the callbacks and checkboxes use
 * those values without null checks.
 */
package com.raldazo.icartoon2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.ui.listener.OnDownLoadListener;
import com.raldazo.icartoon.view.progress.MyRoundProcess;
import com.raldazo.icartoon2.R;

import java.util.HashSet;
import java.util.Set;

public class KMHDownLoadingAdapter extends CanRVAdapter<DownLoadItemBean> {


    private boolean isManager=false;
    /**
     * Owned by the caller, so checkbox changes here are visible to whoever passed the set in.
     */
    private Set<String> selectSet;
    private OnCheckAllListener onCheckAllListener;
    /**
     * Collects each listener created in setView, one per bean, for callers that fetch it through
     * getListeners.
     */
    private Set<OnDownLoadListener> listeners;
    private ComicBean comicBean;

    public Set<OnDownLoadListener> getListeners() {
        return listeners;
    }

    public KMHDownLoadingAdapter(RecyclerView mRecyclerview) {
        super(mRecyclerview, R.layout.kmh_item_download);
        listeners = new HashSet<>();
    }

    /**
     * Redraws all rows so they switch between checkbox and download-button layouts.
     */
    public void setManager(boolean manager) {
        isManager = manager;

        notifyDataSetChanged();
    }

    public boolean isManager() {
        return isManager;
    }

    public void setOnCheckAllListener(OnCheckAllListener onCheckAllListener) {
        this.onCheckAllListener = onCheckAllListener;
    }


    public void setSelectSet(Set<String> selectSet) {
        this.selectSet = selectSet;
    }

    public void setComicBean(ComicBean comicBean) {
        this.comicBean = comicBean;
    }

    @Override
    protected void setView(final CanHolderHelper canHolderHelper, final int position, final DownLoadItemBean bean) {
        // Only the first row shows the top spacer.
        canHolderHelper.setVisibility(R.id.view_space, position == 0 ? View.VISIBLE : View.GONE);
        canHolderHelper.setText(R.id.tv_name, bean.chapter_name);
        if (isManager) {

            canHolderHelper.setVisibility(R.id.cb, View.VISIBLE);
            canHolderHelper.setVisibility(R.id.btn_download, View.GONE);
            canHolderHelper.setVisibility(R.id.rl_btn_download, View.GONE);

            final AppCompatCheckBox cb = canHolderHelper.getView(R.id.cb);

            // The listener is replaced before setChecked runs. Otherwise a recycled checkbox would
            // fire the previous row's listener with this row's state.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        if (!selectSet.contains(bean.chapter_id)) {
                            selectSet.add(bean.chapter_id);
                        }
                    } else {
                        if (selectSet.contains(bean.chapter_id)) {
                            selectSet.remove(bean.chapter_id);
                        }
                    }

                    int size = selectSet.size();
                    int sum = getItemCount();
                    // Everything counts as selected once the set size reaches the item count. The
                    // third argument is true when at least one item is picked.
                    boolean isAll = size >= sum;
                    boolean isEmpty = !(size <= 0);
                    if (onCheckAllListener != null) {
                        onCheckAllListener.onCheckAll(size, isAll, isEmpty);
                    }
                }
            });
            // Restores the checkbox from the set. If the state changes, the listener above fires
            // and reports the count again.
            cb.setChecked(selectSet.contains(bean.chapter_id));

        } else {
            canHolderHelper.setVisibility(R.id.cb, View.GONE);
            canHolderHelper.setVisibility(R.id.btn_download, View.VISIBLE);
            canHolderHelper.setVisibility(R.id.rl_btn_download, View.VISIBLE);
        }
        MyRoundProcess myRoundProcess = (MyRoundProcess) canHolderHelper.getView(R.id.my_round_process);

        // Default range applied before the switch; a status outside the handled cases keeps the
        // bar at 0 of 20.
        myRoundProcess.setMax(20);
        myRoundProcess.setProgress(0);


        ImageView btn_download = (ImageView) canHolderHelper.getView(R.id.btn_download);

        // A missing total is derived from the chapter's page range. For example, start_num 1 and
        // end_num 21 give sum 20. The bean keeps this value for later binds and callbacks.
        if (bean.sum == 0) {
            if (bean.itemBean != null) {
                bean.sum = bean.itemBean.end_num - bean.itemBean.start_num;
            }

        }
        // Statuses 0, 5 and 3 share the cache_some_pause label. Status 1 shows the visible bar, 4
        // shows a full count, and 2 shows a zero count with the download_wait label.
        switch (bean.status) {
            case 0:
            case 5:
            case 3:

                canHolderHelper.setText(R.id.tv_status, mContext.getResources().getString(R.string.cache_some_pause) + " " + getMaxProgressPosition(bean) + "/" + bean.sum);
                myRoundProcess.setMax(bean.sum);
                myRoundProcess.setProgress(getMaxProgressPosition(bean));
                myRoundProcess.setVisibility(View.INVISIBLE);
                btn_download.setImageResource(R.mipmap.ic_stop_down);

                break;
            case 1:

                canHolderHelper.setText(R.id.tv_status, mContext.getResources().getString(R.string.downloading) + " " + getMaxProgressPosition(bean) + "/" + bean.sum);
                myRoundProcess.setMax(bean.sum);

                myRoundProcess.setProgress(getMaxProgressPosition(bean));
                myRoundProcess.setVisibility(View.VISIBLE);
                btn_download.setImageResource(R.mipmap.ic_download_ing);
                break;
            case 4:

                canHolderHelper.setText(R.id.tv_status, mContext.getResources().getString(R.string.downloaded) + " " + bean.sum + "/" + bean.sum);
                myRoundProcess.setMax(bean.sum);
                myRoundProcess.setProgress(bean.sum);
                myRoundProcess.setVisibility(View.INVISIBLE);
                btn_download.setImageResource(R.mipmap.ic_down_finish);
                break;
            case 2:

                myRoundProcess.setMax(bean.sum);
                myRoundProcess.setProgress(0);
                myRoundProcess.setVisibility(View.INVISIBLE);
                canHolderHelper.setText(R.id.tv_status, mContext.getResources().getString(R.string.download_wait) + " 0/" + bean.sum);
                btn_download.setImageResource(R.mipmap.ic_download_ing);
                break;

        }


        // The listener is built once per bean, so it captures the position and bean of the first
        // bind. Its visibility checks use that captured position.
        if (bean.loadListener == null) {
            bean.loadListener = new OnDownLoadListener(canHolderHelper) {
                @Override
                public void onDownLoadProgress(CanHolderHelper mcanHolderHelper, DownLoadItemBean downLoadItemBean, int progressPosition, int sum) {

                    // Ignores events for other comics or chapters. Bean fields are updated before
                    // the visibility check, so an off-screen row still shows fresh numbers when it
                    // binds again.
                    if (mcanHolderHelper != null && downLoadItemBean != null && downLoadItemBean.comic_id.equals(comicBean.comic_id) && downLoadItemBean.chapter_id.equals(bean.chapter_id)) {
                        bean.position = progressPosition;
                        bean.sum = sum;
                        LogUtil.e(" onDownLoadProgress"+downLoadItemBean.chapter_name);
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                        // Views are touched only when the captured position lies between the first
                        // and last visible rows of the LinearLayoutManager.
                        if (position >= firstVisibleItem && position <= lastVisibleItem) {
                            ImageView btn_download = (ImageView) mcanHolderHelper.getView(R.id.btn_download);
                            if (!isManager()) {
                                btn_download.setVisibility(View.VISIBLE);
                                mcanHolderHelper.setVisibility(R.id.rl_btn_download, View.VISIBLE);
                                Object tag = btn_download.getTag();

                                // Marks the button with the progress tag. Success later sets it to
                                // read, and pause clears it.
                                if (!"progress".equals(tag)) {
                                    btn_download.setTag("progress");
                                }
                            } else {
                                btn_download.setVisibility(View.GONE);
                                mcanHolderHelper.setVisibility(R.id.rl_btn_download, View.GONE);
                            }

                            MyRoundProcess myRoundProcess_ = (MyRoundProcess) mcanHolderHelper.getView(R.id.my_round_process);

                            myRoundProcess_.setMax(bean.sum);
                            // The bar runs one step ahead of the text. With position 4 of 20, the
                            // bar shows 5 while the label reads 4/20.
                            myRoundProcess_.setProgress(getMaxProgressPosition(bean) + 1);
                            mcanHolderHelper.setText(R.id.tv_status, mContext.getResources().getString(R.string.downloading) + " " + getMaxProgressPosition(bean) + "/" + bean.sum);
                        }
                    }
                }

                @Override
                public void onDownLoadSuccess(CanHolderHelper mcanHolderHelper, DownLoadItemBean downLoadItemBean) {
                    if (mcanHolderHelper != null && downLoadItemBean != null && downLoadItemBean.comic_id.equals(comicBean.comic_id) && downLoadItemBean.chapter_id.equals(bean.chapter_id)) {
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                        if (position >= firstVisibleItem && position <= lastVisibleItem) {
                            ImageView btn_download = (ImageView) mcanHolderHelper.getView(R.id.btn_download);
                            if (!isManager()) {
                                btn_download.setVisibility(View.VISIBLE);
                                mcanHolderHelper.setVisibility(R.id.rl_btn_download, View.VISIBLE);
                                btn_download.setTag("read");
                            } else {
                                btn_download.setVisibility(View.GONE);
                                mcanHolderHelper.setVisibility(R.id.rl_btn_download, View.GONE);
                            }

                            MyRoundProcess myRoundProcess_ = (MyRoundProcess) mcanHolderHelper.getView(R.id.my_round_process);
                            myRoundProcess_.setMax(bean.sum);
                            myRoundProcess_.setProgress(bean.sum);

                            mcanHolderHelper.setText(R.id.tv_status, mContext.getResources().getString(R.string.downloaded) + " " + bean.sum + "/" + bean.sum);

                        }
                        // Status is set to 4 even when the row is off screen, so its next bind
                        // shows the downloaded state.
                        bean.status = 4;

                    }
                }

                @Override
                public void onDownLoadFail(CanHolderHelper mcanHolderHelper, DownLoadItemBean downLoadItemBean) {


                }

                @Override
                public void onDownLoadPause(CanHolderHelper mcanHolderHelper, DownLoadItemBean downLoadItemBean) {


                    // Unlike the other callbacks, this one also requires a non-empty comic_id
                    // before comparing it.
                    if (mcanHolderHelper != null && downLoadItemBean != null && !TextUtils.isEmpty(downLoadItemBean.comic_id) &&
                            downLoadItemBean.comic_id.equals(comicBean.comic_id) && downLoadItemBean.chapter_id.equals(bean.chapter_id)) {
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                        if (position >= firstVisibleItem && position <= lastVisibleItem) {
                            ImageView btn_download = (ImageView) mcanHolderHelper.getView(R.id.btn_download);

                            if (!isManager()) {
                                btn_download.setVisibility(View.VISIBLE);
                                mcanHolderHelper.setVisibility(R.id.rl_btn_download, View.VISIBLE);
                                btn_download.setTag(null);
                            } else {
                                btn_download.setVisibility(View.GONE);
                                mcanHolderHelper.setVisibility(R.id.rl_btn_download, View.GONE);
                            }
                            MyRoundProcess myRoundProcess_ = (MyRoundProcess) mcanHolderHelper.getView(R.id.my_round_process);

                            myRoundProcess_.setMax(bean.sum);
                            myRoundProcess_.setProgress(getMaxProgressPosition(bean));

                            mcanHolderHelper.setText(R.id.tv_status, mContext.getResources().getString(R.string.download_pause) + " " + getMaxProgressPosition(bean) + "/" + bean.sum);
                        }
                        // Status 3 makes the next bind show the cache_some_pause label with the
                        // current count.
                        bean.status = 3;
                    }
                }
            };
            listeners.add(bean.loadListener);

        } else {
            // Redirects the existing listener to the holder now showing this bean, so callbacks
            // update the right view.
            bean.loadListener.setHelper(canHolderHelper);
        }

    }

    @Override
    protected void setItemListener(CanHolderHelper canHolderHelper) {
        // Routes taps on the swipe_content child through the library's item-child click handling.
        canHolderHelper.setItemChildClickListener(R.id.swipe_content);

    }



    /**
     * Returns the larger of position and tempPosition, and returns position on a tie. For position
     * 3 and tempPosition 7 it returns 7.
     */
    public int getMaxProgressPosition(DownLoadItemBean bean) {
        if (bean.position >= bean.tempPosition) {
            return bean.position;
        } else {
            return bean.tempPosition;
        }
    }
}
