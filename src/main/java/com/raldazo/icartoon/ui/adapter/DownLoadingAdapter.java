/*
 * Binds one comic's chapter download records to rows that show a status line, a round progress
 * view and a button icon, or a checkbox in manager mode. Each bound bean gets one
 * OnDownLoadListener, created on its first bind and collected in the listeners set for the
 * download code to call. Later binds only point that listener at the current holder. Callbacks
 * drop events whose comic id differs from comicBean's, update the matching bean, and redraw only
 * if its row is on screen. setComicBean must come before any callback, and setSelectSet before any
 * bind in manager mode, since both are dereferenced without a null check.
 */
package com.raldazo.icartoon.ui.adapter;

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
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.ui.listener.OnDownLoadListener;
import com.raldazo.icartoon.view.progress.MyRoundProcess;

import java.util.HashSet;
import java.util.Set;

public class DownLoadingAdapter extends CanRVAdapter<DownLoadItemBean> {

    private ComicBean comicBean;
    /**
     * Switches rows between selection mode (checkbox shown, download button hidden) and download
     * mode; setManager rebinds every row so all of them switch at once.
     */
    private boolean isManager = false;

    /**
     * Returns the live set rather than a copy, so a caller dispatching download events reaches
     * every listener setView has added so far.
     */
    public Set<OnDownLoadListener> getListeners() {
        return listeners;
    }

    /**
     * Holds one listener per bean bound at least once; this class only adds to it.
     */
    private Set<OnDownLoadListener> listeners = new HashSet<>();

    private OnCheckAllListener onCheckAllListener;
    /**
     * Owned by the caller: checkbox toggles change it in place, so the caller sees the selection
     * without asking for it.
     */
    private Set<String> selectSet;

    public DownLoadingAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_download);
    }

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
    protected void setView(final CanHolderHelper helper, final int position, final DownLoadItemBean bean) {
        helper.setText(R.id.tv_name, bean.chapter_name);
        if (isManager) {
            helper.setVisibility(R.id.cb, View.VISIBLE);
            helper.setVisibility(R.id.btn_download, View.GONE);
            helper.setVisibility(R.id.rl_btn_download, View.GONE);
            AppCompatCheckBox checkBox = (AppCompatCheckBox) (helper.getView(R.id.cb));
            // The listener is replaced before setChecked is called below, so a recycled checkbox
            // whose checked state flips fires the listener for this bean instead of the previous
            // row's bean.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
                    // Counts selected ids against the current row count; with 5 rows and 5 ids
                    // selected this is true.
                    boolean isSelectAll = size >= getItemCount();
                    boolean isSelectData = size > 0;
                    if (onCheckAllListener != null) {
                        onCheckAllListener.onCheckAll(size, isSelectAll, isSelectData);
                    }
                }
            });
            checkBox.setChecked(selectSet.contains(bean.chapter_id));
        } else {
            helper.setVisibility(R.id.cb, View.GONE);
            helper.setVisibility(R.id.btn_download, View.VISIBLE);
            helper.setVisibility(R.id.rl_btn_download, View.VISIBLE);
        }
        final MyRoundProcess mRoundProcess = (MyRoundProcess) helper.getView(R.id.my_round_process);
        mRoundProcess.setMax(20);
        mRoundProcess.setProgress(0);
        final ImageView btn_download = (ImageView) helper.getView(R.id.btn_download);
        // Derives the page total from the chapter range only when it is still unset; start_num 1
        // and end_num 21 give sum 20.
        if (bean.sum == 0 && bean.itemBean != null) {
            bean.sum = bean.itemBean.end_num - bean.itemBean.start_num;
        }
        // Status 2 shows the waiting text at 0/sum, 1 shows downloading progress with a visible
        // bar, 4 shows sum/sum with the finished icon, and 0, 3 and 5 share the paused text and
        // the stop icon.
        switch (bean.status) {
            case 2:
                helper.setText(R.id.tv_status, mContext.getResources().getString(R.string.download_wait) + " " + 0 + "/" + bean.sum);
                mRoundProcess.setMax(bean.sum);
                mRoundProcess.setProgress(0);
                mRoundProcess.setVisibility(View.INVISIBLE);
                btn_download.setImageResource(R.mipmap.ic_download_ing);
                break;
            case 1:
                helper.setText(R.id.tv_status, mContext.getResources().getString(R.string.downloading) + " " + getMaxProgressPosition(bean) + "/" + bean.sum);
                mRoundProcess.setMax(bean.sum);
                mRoundProcess.setProgress(getMaxProgressPosition(bean));
                mRoundProcess.setVisibility(View.VISIBLE);
                btn_download.setImageResource(R.mipmap.ic_download_ing);
                break;
            case 4:
                helper.setText(R.id.tv_status, mContext.getResources().getString(R.string.downloaded) + " " + bean.sum + "/" + bean.sum);
                mRoundProcess.setMax(bean.sum);
                mRoundProcess.setProgress(bean.sum);
                mRoundProcess.setVisibility(View.INVISIBLE);
                btn_download.setImageResource(R.mipmap.ic_down_finish);
                break;
            case 0:
            case 3:
            case 5:
                helper.setText(R.id.tv_status, mContext.getResources().getString(R.string.cache_some_pause) + " " + getMaxProgressPosition(bean) + "/" + bean.sum);
                mRoundProcess.setMax(bean.sum);
                mRoundProcess.setProgress(getMaxProgressPosition(bean));
                mRoundProcess.setVisibility(View.INVISIBLE);
                btn_download.setImageResource(R.mipmap.ic_stop_down);
                break;
        }
        // The bean outlives any one holder, so a rebind only repoints the existing listener at the
        // new holder rather than adding a second listener to the set.
        if (bean.loadListener == null) {
            bean.loadListener = new OnDownLoadListener(helper) {
                @Override
                public void onDownLoadProgress(CanHolderHelper helper, DownLoadItemBean itemBean2, int progressPosition, int count) {
                    // Ignores events for other comics; the chapter id check below then selects
                    // this row's bean.
                    if (helper == null || itemBean2 == null || !itemBean2.comic_id.equals(comicBean.comic_id))
                        return;
                    if (itemBean2.chapter_id.equals(bean.chapter_id)) {
                        // The bean is updated even when the row is off screen, so the next bind
                        // draws the latest numbers.
                        bean.position = progressPosition;
                        bean.sum = count;
                        LogUtil.e(" onDownLoadProgress" + itemBean2.chapter_name);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        int firstItem = layoutManager.findFirstVisibleItemPosition();
                        int lastItem = layoutManager.findLastVisibleItemPosition();
                        int current = getList().indexOf(bean);
                        // Draws only when the bean's row lies within the visible range; otherwise
                        // the stored helper may now be showing another row.
                        if (current < 0 || current < firstItem || current > lastItem) {
                            return;
                        }
                        ImageView btn_download = (ImageView) helper.getView(R.id.btn_download);
                        if (!isManager()) {
                            btn_download.setVisibility(View.VISIBLE);
                            helper.setVisibility(R.id.rl_btn_download, View.VISIBLE);
                            // The tag records the button state: "progress" here, "read" after
                            // success and null after a pause.
                            if (!"progress".equals(btn_download.getTag())) {
                                btn_download.setTag("progress");
                            }
                        } else {
                            btn_download.setVisibility(View.GONE);
                            helper.setVisibility(R.id.rl_btn_download, View.GONE);
                        }
                        MyRoundProcess mRoundProcess = (MyRoundProcess) helper.getView(R.id.my_round_process);
                        mRoundProcess.setMax(bean.sum);
                        // The bar is drawn one step past the text's count; with max position 4 the
                        // bar shows 5 while the text reads "4/sum".
                        mRoundProcess.setProgress(getMaxProgressPosition(bean) + 1);
                        helper.setText(R.id.tv_status, mContext.getResources().getString(R.string.downloading) + " " + getMaxProgressPosition(bean) + "/" + bean.sum);
                    }
                }

                @Override
                public void onDownLoadSuccess(CanHolderHelper helper, DownLoadItemBean itemBean2) {
                    if (helper == null || itemBean2 == null || !itemBean2.comic_id.equals(comicBean.comic_id))
                        return;
                    if (itemBean2.chapter_id.equals(bean.chapter_id)) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        int firstItem = layoutManager.findFirstVisibleItemPosition();
                        int lastItem = layoutManager.findLastVisibleItemPosition();
                        int current = getList().indexOf(bean);
                        if (current >= 0 && current >= firstItem && current <= lastItem) {
                            ImageView btn_download = (ImageView) helper.getView(R.id.btn_download);
                            if (!isManager()) {
                                btn_download.setVisibility(View.VISIBLE);
                                helper.setVisibility(R.id.rl_btn_download, View.VISIBLE);
                                btn_download.setTag("read");
                            } else {
                                btn_download.setVisibility(View.GONE);
                                helper.setVisibility(R.id.rl_btn_download, View.GONE);
                            }
                            MyRoundProcess mRoundProcess = (MyRoundProcess) helper.getView(R.id.my_round_process);
                            mRoundProcess.setMax(bean.sum);
                            mRoundProcess.setProgress(bean.sum);
                            helper.setText(R.id.tv_status, mContext.getResources().getString(R.string.downloaded) + " " + bean.sum + "/" + bean.sum);
                        }
                        // Status is set to 4 whether or not the row is visible, so the next bind
                        // takes the finished branch.
                        bean.status = 4;
                    }
                }

                @Override
                public void onDownLoadPause(CanHolderHelper helper, DownLoadItemBean itemBean2) {
                    if (helper == null || itemBean2 == null || TextUtils.isEmpty(itemBean2.comic_id) || !itemBean2.comic_id.equals(comicBean.comic_id))
                        return;
                    if (itemBean2.chapter_id.equals(bean.chapter_id)) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        int firstItem = layoutManager.findFirstVisibleItemPosition();
                        int lastItem = layoutManager.findLastVisibleItemPosition();
                        int current = getList().indexOf(bean);
                        if (current >= 0 && current >= firstItem && current <= lastItem) {
                            ImageView btn_download = (ImageView) helper.getView(R.id.btn_download);
                            if (!isManager()) {
                                btn_download.setVisibility(View.VISIBLE);
                                helper.setVisibility(R.id.rl_btn_download, View.VISIBLE);
                                btn_download.setTag(null);
                            } else {
                                btn_download.setVisibility(View.GONE);
                                helper.setVisibility(R.id.rl_btn_download, View.GONE);
                            }
                            MyRoundProcess mRoundProcess = (MyRoundProcess) helper.getView(R.id.my_round_process);
                            mRoundProcess.setMax(bean.sum);
                            mRoundProcess.setProgress(getMaxProgressPosition(bean));
                            helper.setText(R.id.tv_status, mContext.getResources().getString(R.string.download_pause) + " " + getMaxProgressPosition(bean) + "/" + bean.sum);
                        }
                        // Status 3 sends the next bind to the paused branch of the switch.
                        bean.status = 3;
                    }
                }

                @Override
                public void onDownLoadFail(CanHolderHelper helper, DownLoadItemBean item) {

                }
            };
            listeners.add(bean.loadListener);
        } else {
            bean.loadListener.setHelper(helper);
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
        // Only taps on swipe_content are passed to CanRVAdapter's item-child click callback.
        helper.setItemChildClickListener(R.id.swipe_content);
    }


    /**
     * Returns the larger of position and tempPosition; position 3 with tempPosition 7 gives 7, and
     * a tie returns position.
     */
    public int getMaxProgressPosition(DownLoadItemBean bean) {
        return bean.position >= bean.tempPosition ? bean.position : bean.tempPosition;
    }
}
