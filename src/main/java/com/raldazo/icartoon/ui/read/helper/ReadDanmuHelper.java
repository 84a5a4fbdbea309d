/*
 * Keeps the reader's danmu entries per page in the activity's barrageMap, under keys made of the
 * chapter id and a page number. getbarrage pushes the cached list for the current page to
 * danmuView and updates the count label on the controller. addDanmuInfo and getNextBarrage append
 * new entries to both the view and the map. lastReadBean records the last page pushed, so repeated
 * calls for the same page do nothing unless a refresh is requested or the field is reset with
 * setLastReadBean.
 */
package com.raldazo.icartoon.ui.read.helper;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.BarrageBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.danmu.DanmuInfo;

import java.util.ArrayList;
import java.util.List;

public class ReadDanmuHelper {

    /**
     * Compared by reference in getbarrage; it is set only when entries were actually pushed to the
     * view.
     */
    private ReadBean lastReadBean;

    /**
     * Shows the entry at once, then files it under chapter_id plus itemPosition + 1; for example,
     * chapter "55" with itemPosition 2 gives the key "55_3".
     */
    public void addDanmuInfo(ReadActivity activity,ReadBean bean,DanmuInfo info){

        activity.danmuView.addDanmuInfo(info);
        if(null != bean){
            String key = bean.chapter_id + "_" + String.valueOf(bean.itemPosition + 1);
            BarrageBean barrageBean = null;
            if(activity.barrageMap.containsKey(key)){
                barrageBean = activity.barrageMap.get(key);
            }
            if(null == barrageBean) barrageBean = new BarrageBean();
            if(null == barrageBean.dataList) barrageBean.dataList = new ArrayList<>();
            // A positive server count takes priority; otherwise the list size is used. It is read
            // before the new entry is added, so the label leaves out the entry just added.
            long count = barrageBean.count <= 0?barrageBean.dataList.size():barrageBean.count;
            barrageBean.dataList.add(info);
            activity.barrageMap.put(key,barrageBean);
            String numberStr = String.valueOf(count);
            // On the Kmh platform the label caps at "9999+"; elsewhere it caps at "99+", so 150
            // shows as "150" or "99+".
            if(PlatformBean.isKmh()){
                if(count > 9999){
                    numberStr = "9999+";
                }
            }else {
                if(count > 99){
                    numberStr = "99+";
                }
            }
            activity.getController().setDanmuNum(numberStr);
        }
    }

    /**
     * Does nothing when the activity has no current page.
     */
    public void refreshDanmuInfo(ReadActivity activity,boolean isrefresh) {
        ReadBean readBean = activity.getCurrentReadBean();
        if (readBean != null) {
            getbarrage(activity, readBean,isrefresh);
        }
    }

    public void getbarrage(ReadActivity activity,ReadBean readBean,boolean isrefresh) {
        if(null == activity||activity.isFinishing()) return;
        if (null == activity.danmuView) {
            return;
        }
        if(null == activity.getComicBean() ) return;
        if(null == readBean) return;
        // Skips the page last pushed unless isrefresh is true; a different ReadBean object for the
        // same page still goes through.
        if(!isrefresh && lastReadBean != null && lastReadBean == readBean) return;
        try{
            String key = readBean.chapter_id + "_" + String.valueOf(readBean.itemPosition + 1);
            boolean isAdd = false;
            long count = 0;
            if(activity.barrageMap.containsKey(key)){
                BarrageBean barrageBean = activity.barrageMap.get(key);
                if(null != barrageBean && null != barrageBean.dataList){
                    count = barrageBean.count <= 0?barrageBean.dataList.size():barrageBean.count;
                    // With danmu display switched off, nothing is pushed and lastReadBean stays as
                    // it was, so a later call for this page will run again.
                    if (SetConfigBean.isShowDanmu(activity)) {
                        isAdd = true;
                        lastReadBean = readBean;
                        activity.danmuView.addDanmuList(barrageBean.dataList);
                        activity.danmuView.setCount(barrageBean.count);
                        if (activity.danmuView.isStop()) {
                            activity.danmuView.start();
                        }
                    }
                }
            }
            // Without cached entries, or with display off, an empty list is passed so the view
            // does not keep the previous page's entries.
            if(!isAdd){
                activity.danmuView.addDanmuList(new ArrayList<DanmuInfo>());
            }
            // The label is always updated, showing 0 when the page has no cache, with the same
            // platform caps as addDanmuInfo.
            String numberStr = String.valueOf(count);
            if(PlatformBean.isKmh()){
                if(count > 9999){
                    numberStr = "9999+";
                }
            }else {
                if(count > 99){
                    numberStr = "99+";
                }
            }
            activity.getController().setDanmuNum(numberStr);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public void clearDanmu(ReadActivity activity){
        if(null == activity||activity.isFinishing()) return;
        if(null != activity.danmuView){
            activity.danmuView.clearDanmu();
        }
    }

    /**
     * Setting null lets the next getbarrage call run for the page that was last pushed.
     */
    public void setLastReadBean(ReadBean lastReadBean) {
        this.lastReadBean = lastReadBean;
    }



    /**
     * Requests more entries for a page; sourceId joins comic_id and chapter_id with an underscore.
     */
    public void getNextBarrage(final ReadActivity activity, final String comic_id, final String chapter_id, final String pageId, final String id) {
        CanOkHttp.getInstance().add("appId", Constants.danmu_appid)
                .add("sourceId", comic_id + "_" + chapter_id)
                .add("pageId", pageId)
                .add("id", id)
                .url(Utils.getInterfaceApi("getlimitbarrage"))
                .setTag(activity)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        try {
                            if (null == activity || activity.isFinishing()) return;
                            ResultBean resultBean = Utils.getResultBean(o);
                            List<DanmuInfo> list = null;
                            if (null != resultBean) {
                                if (resultBean.status == 0) {
                                    list = JSON.parseArray(resultBean.data, DanmuInfo.class);
                                }
                            }
                            // pageId is used as given, without adding 1, so the key matches
                            // addDanmuInfo's keys only when the caller passes the page number
                            // counted from 1.
                            String key = chapter_id + "_" + pageId;
                            BarrageBean barrageBean = null;
                            if (activity.barrageMap.containsKey(key)) {
                                barrageBean = activity.barrageMap.get(key);
                            }
                            if (null == barrageBean) barrageBean = new BarrageBean();
                            if (null == barrageBean.dataList) barrageBean.dataList = new ArrayList<>();
                            // Only a status 0 response that parses to a list changes anything; new
                            // entries are appended to the cache and the view, and
                            // barrageBean.count stays as it was.
                            if (null != list) {
                                barrageBean.dataList.addAll(list);
                                activity.barrageMap.put(key, barrageBean);
                                activity.danmuView.addNextDanmuList(list);
                            }


                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String message) {
                        super.onFailure(errorType, errorCode, message);
                    }
                });
    }
}
