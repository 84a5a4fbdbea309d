/*
 * Shows game downloads as a two-level grouped list. notifyList rebuilds the groups from the
 * app-wide downLoadBeanMap: entries of type 1 go in one group (GameGroupBean type 0), all others
 * go in a second group, and an empty group is left out. setChildView binds each entry according to
 * its type. In manager mode it swaps the download buttons for checkboxes, which keep selectSet in
 * step and report counts to OnCheckAllListener. Outside manager mode, tapping a row cancels,
 * starts or opens a download; starting one resolves the real URL, registers the bean, rebuilds the
 * list and then enqueues the request.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHFAdapter;
import com.canyinghao.canokhttp.CanCallManager;
import com.canyinghao.canokhttp.queue.DownloadManager;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.model.GameGroupBean;
import com.raldazo.icartoon.model.db.GameDownLoadBean;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.MyRoundProcess;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameDownLoadAdapter extends CanRVHFAdapter<GameDownLoadBean, GameGroupBean, Object, Object> {
    /**
     * Switched by setManager, which redraws every row so the checkbox or download controls swap at
     * once.
     */
    private boolean isManager = false;

    private OnCheckAllListener onCheckAllListener;

    /**
     * Holds the entries ticked in manager mode and depends on GameDownLoadBean equality;
     * getSelectSet hands out this same live set.
     */
    private Set<GameDownLoadBean> selectSet = new HashSet<>();


    public GameDownLoadAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_game_item, R.layout.item_game_group, 0, 0);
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

    public Set<GameDownLoadBean> getSelectSet() {
        return selectSet;
    }

    @Override
    protected void setChildView(final CanHolderHelper holder, int groupPosition, int position, final GameDownLoadBean bean) {

        final AppCompatCheckBox cb = holder.getView(R.id.cb);

        if (isManager) {
            holder.setVisibility(R.id.cb, View.VISIBLE);
            holder.setVisibility(R.id.btn_download, View.GONE);
            holder.setVisibility(R.id.rl_btn_download, View.GONE);


            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

                    // allNum counts children across every group. For example, 3 installable plus 2
                    // downloading gives 5, so ticking all 5 makes isCheckAll true and ticking 0
                    // makes hasCheck false.
                    int checkNum = selectSet.size();
                    int allNum = 0;

                    for (int i = 0; i < getGroupItemCount(); i++) {
                        allNum += getChildItemCount(i);
                    }

                    boolean isCheckAll = checkNum >= allNum;
                    boolean hasCheck = checkNum > 0;
                    if (onCheckAllListener != null) {
                        onCheckAllListener.onCheckAll(checkNum, isCheckAll, hasCheck);
                    }

                }
            });

            // Restores the tick from selectSet, because recycled views carry the previous row's
            // state.
            cb.setChecked(selectSet.contains(bean));

        } else {

            holder.setVisibility(R.id.cb, View.GONE);
            holder.setVisibility(R.id.btn_download, View.VISIBLE);
            holder.setVisibility(R.id.rl_btn_download, View.VISIBLE);
        }

        holder.setText(R.id.tv_name, bean.name);
        holder.setText(R.id.tv_size, FileHelper.getInstance().byteToMB(bean.contentLength));
        Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.icon), bean.icon);

        // With the maximum at 100, the values below are percentages. Visibility and the icon are
        // reset on every bind so that the switch at the end only overrides what differs.
        final MyRoundProcess  progress = (MyRoundProcess) holder.getView(R.id.my_round_process);
        progress.setMax(100f);
        progress.setVisibility(View.VISIBLE);

        holder.setImageResource(R.id.btn_download, R.mipmap.ic_download_ing);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isManager) {
                    // toggle fires the listener above, so tapping the row behaves the same as
                    // tapping the checkbox.
                    cb.toggle();
                } else {

                    switch (bean.type) {

                        case 2: //下载中 暂停
                            // Stops the running request whose tag is the bean's URL.
                            CanCallManager.cancelCallByTag(bean.url);
                            break;
                        case 0: //暂停   下载
                            Utils.getRealUrl(bean.url, new FutureListener<String>() {
                                @Override
                                public void onFutureDone(String url) {
                                    // The resolved URL replaces bean.url, so the map key, the
                                    // request and any later cancel all use the same value.
                                    bean.url = url;
                                    final String path = Utils.getDownLoadDir();

                                    DownloadManager.Request request = new DownloadManager.Request(bean.url, path);

                                    request.setNotificationVisibility(false);

                                    // An existing entry under this URL is kept rather than
                                    // replaced.
                                    if (!App.getInstance().downLoadBeanMap.containsKey(bean.url)) {
                                        App.getInstance().downLoadBeanMap.put(bean.url, bean);
                                    }

                                    // The list is rebuilt before enqueueing so that the entry
                                    // already shows in its group.
                                    notifyList();

                                    App.getInstance().getDownloadManager().enqueue(request, null);

                                }
                            });

                            break;
                        case 1: //安装


                            Utils.openFile(mContext, bean.path);

                            break;

                    }
                }


            }
        });

        switch (bean.type) {

            case 2:   //下载中 暂停
                // Float division gives the percentage; for example, 2,500,000 of 10,000,000 bytes
                // gives 0.25 × 100 = 25.
                progress.setProgress((int) ((float) bean.bytesRead / bean.contentLength * 100f));
                holder.setText(R.id.tv_type, R.string.game_down_go);
                break;
            case 0: //暂停     下载
                holder.setText(R.id.tv_type, R.string.game_down_pause);
                holder.setImageResource(R.id.btn_download, R.mipmap.ic_stop_down);
                // Entries of this type hide the progress ring and show the stop icon in place of
                // the downloading one.
                progress.setVisibility(View.GONE);
                break;
            case 1: //安装


                if (bean.isAppInstalled) {
                    holder.setText(R.id.tv_type, R.string.game_ready_install);
                } else {
                    holder.setText(R.id.tv_type, R.string.game_wait_install);
                }

                progress.setProgress(100f);
                holder.setImageResource(R.id.btn_download, R.mipmap.icon_game_xzzt1);
                break;

        }
    }

    @Override
    protected void setHeaderView(CanHolderHelper holder, int groupPosition, Object bean) {

    }

    @Override
    protected void setFooterView(CanHolderHelper holder, int groupPosition, Object bean) {

    }

    @Override
    protected void setGroupView(CanHolderHelper holder, int groupPosition, int position, GameGroupBean bean) {
        // The header shows a label chosen by group type, followed by the child count in full-width
        // brackets, for example "（3）".
        holder.setText(R.id.tv_group, mContext.getString(bean.type == 0 ? R.string.game_ready_download : R.string.game_wait_down) + "（" + bean.num + "）");
        holder.setImageResource(R.id.iv_group, bean.type == 0 ? R.mipmap.icon_game_xzgl1 : R.mipmap.icon_game_xzdd2);
    }


    /**
     * notifyFail and notifyProgress both run resetStatus and then redraw every row, rather than
     * updating just the given bean.
     */
    public void notifyFail(GameDownLoadBean bean) {

        resetStatus();
        notifyDataSetChanged();
    }

    public void notifyProgress(GameDownLoadBean bean) {
        resetStatus();
        notifyDataSetChanged();
    }

    public void notifyList() {
        List<GameDownLoadBean> listInstall = new ArrayList<>();
        List<GameDownLoadBean> listDown = new ArrayList<>();

        for (GameDownLoadBean bean : App.getInstance().downLoadBeanMap.values()) {
            if (bean.type == 1) {
                listInstall.add(bean);
            } else {
                listDown.add(bean);
            }
        }

        List<GameGroupBean> listGroup = new ArrayList<GameGroupBean>();
        List<List<GameDownLoadBean>> listChildren = new ArrayList<>();

        // Because empty groups are skipped, group indexes shift: with nothing installable, the
        // download group becomes group 0.
        if (listInstall.size() > 0) {
            listGroup.add(new GameGroupBean(0, listInstall.size()));
            listChildren.add(listInstall);
        }

        if (listDown.size() > 0) {
            listGroup.add(new GameGroupBean(1, listDown.size()));
            listChildren.add(listDown);
        }


        // resetStatus runs before setList hands over the new groups and children.
        resetStatus();
        setList(listGroup, listChildren);

    }
}
