/*
 * Shows games related to a game detail page, each row with an icon, name, size and status button,
 * and opens that game's detail screen when the row is tapped. When the game's URL is in the
 * app-wide download map, the button label comes from that entry; otherwise it depends on whether
 * the game is H5. While isRefreshInstall is true, an installed package or an H5 group then
 * replaces the label with the open text. downLoadClick follows the same order as the game center's
 * download buttons: open the H5 page, launch the installed app, act on an existing download entry
 * by its type, or start a new download.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.canokhttp.CanCallManager;
import com.canyinghao.canokhttp.queue.DownloadManager;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.GameDetailBean;
import com.raldazo.icartoon.model.db.GameDownLoadBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.gamecenter.GameDetailActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GameDetailRecommendAdapter extends CanRVAdapter<GameDetailBean.RelationsBean> {

    /**
     * Turning this off skips the installed-package scan during binds and leaves the label from the
     * download map or H5 check.
     */
    public void setRefreshInstall(boolean refreshInstall) {
        isRefreshInstall = refreshInstall;
    }

    /**
     * Defaults to true, so install checks run on every bind until setRefreshInstall(false) is
     * called.
     */
    private boolean isRefreshInstall=true;

    public GameDetailRecommendAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_game_detail_recommend);
    }

    @Override
    protected void setView(CanHolderHelper holder, int position, final GameDetailBean.RelationsBean item) {

        Utils.setDraweeImage((SimpleDraweeView) holder.getView(R.id.iv_game_recommend_pic), item.headimage);
        holder.setText(R.id.tv_game_recommend_name, item.title);
        holder.setText(R.id.tv_game_recommend_size, item.size);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the game id as a string.
                GameDetailActivity.startActivity(mContext, String.valueOf(item.id));
            }
        });

        // Utils.appStatus supplies the label for a game that already has an entry in the download
        // map.
        if(App.getInstance().downLoadBeanMap.containsKey(item.androidurl)){
            holder.setText(R.id.tv_game_recommend_down, Utils.appStatus(item.androidurl));
        }else{
            if(Utils.isH5Game(item.groupname)){
                holder.setText(R.id.tv_game_recommend_down, mContext.getString(R.string.game_down_open));
            }else{
                holder.setText(R.id.tv_game_recommend_down, mContext.getString(R.string.game_down_text));
            }

        }

        // These checks run after the label above, so an installed or H5 game shows the open text
        // whatever its download entry says.
        if(isRefreshInstall){
            // The empty check avoids scanning installed packages for a game with no package name.
            if (!TextUtils.isEmpty(item.packagename)&&isAppInstalled(item.packagename)) {
                holder.setText(R.id.tv_game_recommend_down, mContext.getString(R.string.game_down_open));
            }

            if(Utils.isH5Game(item.groupname)){
                holder.setText(R.id.tv_game_recommend_down, mContext.getString(R.string.game_down_open));
            }
        }

        holder.getView(R.id.tv_game_recommend_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadClick(item);
            }
        });

    }

    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }

    /**
     * Checks in order: H5 page, installed app, existing download entry by type, then a new
     * download.
     */
    private void downloadClick(final GameDetailBean.RelationsBean bean) {
        if(Utils.isH5Game(bean.groupname)){
            WebActivity.startActivity(mContext, null, bean.h5url, false, true, false);
        }else {
            if (isAppInstalled(bean.packagename)) {
                Utils.openApp(mContext, bean.packagename);
            } else {
                if (App.getInstance().downLoadBeanMap.containsKey(bean.androidurl)) {
                    final GameDownLoadBean downLoadBean = App.getInstance().downLoadBeanMap.get(bean.androidurl);
                    // Type 0 resolves the real URL asynchronously and then queues it as type 2.
                    // Type 1 opens the saved file, type 2 cancels the call tagged with the URL,
                    // and other types do nothing.
                    switch (downLoadBean.type) {
                        case 0: {
                            Utils.getRealUrl(downLoadBean.url, new FutureListener<String>() {
                                @Override
                                public void onFutureDone(String url) {
                                    downLoadBean.type = 2;
                                    downLoadBean.url = url;
                                    String downLoadDir = Utils.getDownLoadDir(mContext);
                                    DownloadManager.Request request = new DownloadManager.Request(downLoadBean.url, downLoadDir);
                                    request.setNotificationVisibility(false);
                                    App.getInstance().getDownloadManager().enqueue(request, null);
                                }
                            });
                        }
                        break;
                        case 1: {
                            Utils.openFile(mContext, downLoadBean.path);
                        }
                        break;
                        case 2: {
                            CanCallManager.cancelCallByTag(downLoadBean.url);
                        }
                        break;
                    }
                } else {
                    // Starts a fresh download keyed by androidurl, passing the title, icon, id as
                    // a string and package name.
                    App.getInstance().startGameDownload(mContext, bean.androidurl, bean.title, bean.headimage, String.valueOf(bean.id), bean.packagename);
                }
            }
        }
    }

    /**
     * Collects all installed package names and reports whether uri is among them; a null package
     * list gives false.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm =  mContext.getPackageManager();
        boolean installed = false;
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String>  packageNames=new ArrayList<>();
        if (packages!=null){
            for (int i = 0; i < packages.size(); i++) {
                packageNames.add(packages.get(i).packageName);
            }
        }

        if(packageNames.contains(uri)){
            return true;
        }
        return installed;
    }

}
