/*
 * Downloads queued novel chapters group by group: each chapter's content is fetched over HTTP on
 * an RxJava IO thread, stored in a disk cache and reported to one static listener. startNovel adds
 * chapters to the shared downLoadMap and starts downQueue only when no run is active. Each batch
 * ends in onNovelNext, which removes that batch's chapters and asks findNextDown for the oldest
 * group still holding waiting chapters. It then either chains another downQueue or resets the
 * state through onDownComplete. All state is static, and storage and network are checked again
 * before each following batch.
 */
package com.raldazo.novel.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.net.OkHttpDns;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelChapterDetailBean;
import com.raldazo.novel.model.NovelSeasonBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.model.db.NovelCatalogDown;
import com.raldazo.novel.utils.NovelUtils;
import com.raldazo.novel.utils.OtherUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class NovelDownloadService {//下载操作类
    //下载状态
    public static final byte STATUS_NO_DOWN = 0;//未下载
    public static final byte STATUS_DOWNING = 1;//下载中
    public static final byte STATUS_WAITING = 2;//等待中
    public static final byte STATUS_DOWNLOAD = 3;//已经下载
    public static final byte STATUS_FAIL_DOWN = 4;//下载失败

    /**
     * Holds the subscription of the batch in flight. Each downQueue replaces it, and
     * cancelDisposable disposes it.
     */
    private static Disposable disposable;
    /**
     * Only STATUS_NO_DOWN and STATUS_DOWNING are ever stored here. The value decides whether
     * startNovel starts a run or only adds to the run already going.
     */
    private static int currentStatus = STATUS_NO_DOWN;
    private static OnNovelDownLoadProgressListener onNovelDownLoadProgressListener;
    /**
     * Maps a group id to its chapters, keyed by chapter id cast to int. Insertion order is kept,
     * so the first key is always the oldest group still queued.
     */
    private static Map<Integer, SparseArray<NovelSeasonBean.CatalogBean>> downLoadMap = new LinkedHashMap<>();

    /**
     * Returns 1 when the lookup throws. Callers treat only 0 as no network, so a failed lookup
     * lets the download go on.
     */
    private static int getCurrentNetType(){
        int type = 1;//默认有网
        try{
            type = PhoneHelper.getInstance().getNetType();
        }catch (Throwable e){
            e.printStackTrace();
        }
        return type;
    }

    public static void setOnNovelDownLoadProgressListener(OnNovelDownLoadProgressListener listener) {//进度回调
        onNovelDownLoadProgressListener = listener;
    }

    /**
     * Marks the chapters as waiting and queues them under groupId. If a run is already active,
     * nothing else happens here, and findNextDown picks them up once the current batch ends.
     */
    public static void startNovel(List<NovelSeasonBean.CatalogBean> groupList, int groupId) {
        // When no run is active, these checks run before queuing, and onDownError clears every
        // queued group, not only this one.
        if(currentStatus == STATUS_NO_DOWN && !isAvailableSize()){//空间不足
            onDownError();
            return;
        }
        if(currentStatus == STATUS_NO_DOWN && getCurrentNetType() == 0){
            PhoneHelper.getInstance().show(R.string.down_fail_no_net);
            onDownError();
            return;
        }
        // A null or empty list returns only after the idle checks have passed, so it changes no
        // state.
        if (groupList == null || groupList.isEmpty())
            return;
        for (NovelSeasonBean.CatalogBean catalog : groupList) {
            catalog.status = STATUS_WAITING;
            putDownLoad(groupId, catalog);
        }

        if (currentStatus == STATUS_NO_DOWN) {
            currentStatus = STATUS_DOWNING;
            if (onNovelDownLoadProgressListener != null)
                onNovelDownLoadProgressListener.onDownLoadNovelStart(groupId);
            // The first batch uses the caller's list. Its items are the same objects stored in the
            // map, so status changes made during the download are seen there too.
            downQueue(groupList, groupId);
        }
    }

    /**
     * Group id 0 is never stored, so the 0 that getNextNovelId returns never matches a queued
     * group. A repeated chapter id replaces the earlier entry.
     */
    private static void putDownLoad(int groupId, NovelSeasonBean.CatalogBean catalogBean) {//添加下载缓存列表
        if (groupId == 0)
            return;
        SparseArray<NovelSeasonBean.CatalogBean> sparseArray = null;
        if (downLoadMap.containsKey(groupId)) {
            sparseArray = downLoadMap.get(groupId);
        }
        if (sparseArray == null)
            sparseArray = new SparseArray<>();

        // The long chapter id is narrowed to an int key. onNovelNext removes entries using the
        // same cast, so both sides match.
        sparseArray.put((int) catalogBean.getNovel_chapter_id(), catalogBean);
        downLoadMap.put(groupId, sparseArray);
    }

    /**
     * Returns only the items still marked STATUS_WAITING. Once every item of a group has been
     * downloaded or has failed, the list is empty.
     */
    private static List<NovelSeasonBean.CatalogBean> getDownLoad(int groupId) {
        List<NovelSeasonBean.CatalogBean> beanList = new ArrayList<>();
        if (groupId == 0)
            return beanList;
        if (downLoadMap.containsKey(groupId)) {
            // The loop reads a clone, a snapshot of the group, rather than the live array.
            SparseArray<NovelSeasonBean.CatalogBean> sparseArray = downLoadMap.get(groupId).clone();
            int size = sparseArray.size();
            for (int i = 0; i < size; i++) {
                NovelSeasonBean.CatalogBean catalogBean = sparseArray.valueAt(i);
                if (catalogBean != null && catalogBean.status == STATUS_WAITING)
                    beanList.add(catalogBean);
            }
        }

        return beanList;

    }

    /**
     * Returns the first key in insertion order, which is the oldest queued group, or 0 when
     * nothing is queued.
     */
    private static int getNextNovelId() {//获取下一个下载id
        if (downLoadMap == null || downLoadMap.isEmpty()) {
            return 0;
        }
        int size = downLoadMap.size();
        if (size == 0)
            return 0;


        for (Map.Entry<Integer, SparseArray<NovelSeasonBean.CatalogBean>> entry : downLoadMap.entrySet()) {
            return entry.getKey();
        }
        return 0;
    }

    private static boolean isAvailableSize(){//可用空间是否足够（未知或不小于5M）
        String savePath = SetConfigBean.getCacheCustomPath(App.getInstance().getApplicationContext());
        long availableSize = 0;
        if(!TextUtils.isEmpty(savePath)){
            availableSize = FileHelper.getInstance().getFolderAvailableSizeByTime(savePath);
        }

        // The threshold is 5*1024*1024 = 5,242,880 bytes. With 3,000,000 bytes free this returns
        // false. A result of 0 or less, which covers an empty path, counts as unknown and passes.
        return availableSize <= 0 || availableSize >= 5*1024 * 1024;
    }

    /**
     * Disposes the running batch so it delivers no further onNext or onComplete. The queue then
     * advances as if the batch had finished, and its chapter ids are removed from the map.
     */
    public static void cancelDisposable(int groupId, int total, ArrayList<Long> chapterIds){
        if(disposable != null){
            if(!disposable.isDisposed())
                disposable.dispose();
        }
        onNovelNext(groupId, total, chapterIds);
    }

    /**
     * Downloads one batch for a single group. The chapter ids are collected up front so that
     * onNovelNext can later remove exactly this batch.
     */
    public static void downQueue(List<NovelSeasonBean.CatalogBean> groupList, int groupId) {

        final int total = groupList.size();
        final ArrayList<Long> chapterIds = new ArrayList<>();
        NovelSeasonBean.CatalogBean[] items = new NovelSeasonBean.CatalogBean[total];
        for (int i = 0; i < total; i++) {
            items[i] = groupList.get(i);
            // Each item gets the share of the batch that is done once it is reported. For total 4
            // the values are 25, 50, 75 and 100.
            int progress = (i + 1) * 100 / total;
            items[i].progress = progress;
            chapterIds.add(groupList.get(i).getNovel_chapter_id());
        }

        final int finalgroupId = groupId;
        // downItem runs inside apply on the IO scheduler, so the items are fetched one after
        // another there. Catching here marks only the failing item as failed and lets the stream
        // go on with the rest.
        Observable.fromArray(items).flatMap(new Function<NovelSeasonBean.CatalogBean, ObservableSource<NovelSeasonBean.CatalogBean>>() {
            @Override
            public ObservableSource<NovelSeasonBean.CatalogBean> apply(final NovelSeasonBean.CatalogBean catalog) throws Exception {
                try {
                    downItem(catalog);
                } catch (Throwable e) {
                    e.printStackTrace();
                    catalog.status = STATUS_FAIL_DOWN;
                }
                return Observable.just(catalog);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NovelSeasonBean.CatalogBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(NovelSeasonBean.CatalogBean catalog) {
                LogUtil.e("onNext");
                if (onNovelDownLoadProgressListener != null)
                    onNovelDownLoadProgressListener.onDownLoadNovelProgress(finalgroupId, catalog);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(e);
            }

            @Override
            public void onComplete() {
                LogUtil.e("onComplete");
                onNovelNext(finalgroupId, total, chapterIds);
            }
        });
    }

    /**
     * Finishes a batch, then either ends the run or starts the next batch.
     */
    private static void onNovelNext(int groupId, int total, ArrayList<Long> chapterIds){
        SparseArray<NovelSeasonBean.CatalogBean> finished = downLoadMap.get(groupId);
        if (finished != null) {
            // Only this batch's ids are removed. Chapters added to the same group while it ran
            // stay waiting, and findNextDown returns them.
            for (Long chapterId : chapterIds)
                finished.remove((int) chapterId.longValue());
        }
        List<NovelSeasonBean.CatalogBean> groupList = findNextDown(groupId);
        if (groupList == null) {
            if (onNovelDownLoadProgressListener != null) {
                onNovelDownLoadProgressListener.onDownLoadNovelComplete(groupId, total, chapterIds);
            }
            onDownComplete();
        } else {
            if(!isAvailableSize()){//空间不足
                onDownError();
                return;
            }
            if(getCurrentNetType() == 0){
                PhoneHelper.getInstance().show(R.string.down_fail_no_net);
                onDownError();
                return;
            }
            // The next batch's group id is read from the novel id of its first item.
            int id = groupList.get(0).getNovel_id();
            // The per-group completion callback fires here only when the queue moves to a
            // different group. If more chapters are waiting in the same group, the download
            // continues under that group without it.
            if (id != groupId) {
                if (onNovelDownLoadProgressListener != null) {
                    onNovelDownLoadProgressListener.onDownLoadNovelComplete(groupId, total, chapterIds);
                }
            }
            downQueue(groupList, id);
        }
    }

    /**
     * Returns to idle and empties the whole queue. onDownError does the same but calls the fail
     * callback instead.
     */
    public static void onDownComplete(){
        currentStatus =STATUS_NO_DOWN;
        LogUtil.e("onDownComplete");
        downLoadMap.clear();
        if (onNovelDownLoadProgressListener != null) {
            onNovelDownLoadProgressListener.onDownLoadComplete();
        }
    }

    public static void onDownError(){
        currentStatus =STATUS_NO_DOWN;
        LogUtil.e("onDownError");
        downLoadMap.clear();
        if (onNovelDownLoadProgressListener != null) {
            onNovelDownLoadProgressListener.onDownLoadFail();
        }
    }

    /**
     * Drops the group just finished once nothing in it is waiting, then returns the waiting items
     * of the oldest remaining group.
     * Groups with nothing waiting are removed by the recursive call, so each call shrinks the map
     * and the recursion ends. Returns null once the map is empty.
     */
    private static List<NovelSeasonBean.CatalogBean> findNextDown(int groupId) {

        if (downLoadMap.containsKey(groupId) && getDownLoad(groupId).isEmpty()) {
            downLoadMap.remove(groupId);
        }

        if (downLoadMap.isEmpty())
            return null;

        int id = getNextNovelId();

        if (id == 0) {
            return findNextDown(id);
        } else {
            List<NovelSeasonBean.CatalogBean> beanList = getDownLoad(id);
            if (beanList == null || beanList.isEmpty()) {
                return findNextDown(id);
            } else {
                return beanList;
            }
        }

    }

    /**
     * Fetches and saves one chapter synchronously on the caller's thread, which is the IO thread
     * from downQueue. An exception thrown here reaches downQueue, which marks the item failed.
     * When there is no user bean, it returns with the status still waiting.
     */
    private static void downItem(NovelSeasonBean.CatalogBean catalog) throws IOException {
        NovelUserBean novelUserBean = NovelUserBean.getUserBean();
        if(novelUserBean == null)
            return;

        String url = CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("getnovelchaptercontent"))
                .add("openid", novelUserBean.openid)
                .add("type", novelUserBean.type)
                .add("novel_id", String.valueOf(catalog.getNovel_id()))
                .add("chapter_id", String.valueOf(catalog.getNovel_chapter_id()))
                .addMap(App.getInstance().getNovelGetMap())
                .getFullUrl(false, 2);

        Request.Builder requestBuilder = new Request.Builder();
        Response response = CanOkHttp.getInstance().setConnectTimeout(10).setReadTimeout(10).setWriteTimeout(10)
                .setRetryOnConnectionFailure(true).setMaxRetry(0).setDns(OkHttpDns.getInstance(App.getInstance().getApplicationContext())).getHttpClient().newCall(requestBuilder.url(url).build()).execute();

        if (response.isSuccessful() && response.body() != null) {
            String responseJson = response.body().string();
            LogUtil.e(responseJson);
            ResultBean result = Utils.getResultBean(responseJson);
            // Only an API status of 200 counts as success. Any other status marks the chapter as
            // failed.
            if (result.status == 200) {
                LogUtil.e(result.status);
                NovelChapterDetailBean novelChapterBean = JSON.parseObject(result.data, NovelChapterDetailBean.class);
                // An empty path means saveDownLoad caught an error while writing.
                String path = saveDownLoad(novelChapterBean);
                if (TextUtils.isEmpty(path)) {
                    catalog.status = STATUS_FAIL_DOWN;
                    return;
                }
                NovelCatalogDown down = new NovelCatalogDown();
                down.chapterId = novelChapterBean.getNovel_chapter_id();
                down.path = path;
                // Records the chapter id and its cache path for the novel before the item is
                // marked as downloaded.
                OtherUtils.saveCatalogDownload(novelChapterBean.getNovel_id(),down,0,0);
                catalog.status = STATUS_DOWNLOAD;
            } else {
                catalog.status = STATUS_FAIL_DOWN;
            }


        } else {
            catalog.status = STATUS_FAIL_DOWN;
            response.close();
        }
    }

    /**
     * Stores the chapter text in an ACache inside the download directory, keyed by
     * novelId_chapterId. For novel 12, chapter 345, the key is 12_345 and the path returned is
     * that directory plus /12_345. Any exception, including a null directory, returns "".
     */
    public static String saveDownLoad(NovelChapterDetailBean novelChapterBean) {
        try {
            File downLoadDir = getDownLoadDir();
            ACache aCache = ACache.get(downLoadDir,false);
            aCache.put(novelChapterBean.getNovel_id() + "_"
                            + novelChapterBean.getNovel_chapter_id(),
                    novelChapterBean.getNovel_chapter_content());
            LogUtil.e(downLoadDir.getAbsolutePath() + File.separator + novelChapterBean.getNovel_id() + "_"
                    + novelChapterBean.getNovel_chapter_id() + "_" + novelChapterBean.getNovel_chapter_name());
            LogUtil.e(downLoadDir.getAbsolutePath());
            LogUtil.e(novelChapterBean.getNovel_id() + "_" + novelChapterBean.getNovel_chapter_id());
            return downLoadDir.getAbsolutePath()+ File.separator + novelChapterBean.getNovel_id() + "_"+novelChapterBean.getNovel_chapter_id();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public static File getDownLoadDir(){
        Context context = App.getInstance().getApplicationContext();
        try{
            if(context == null)
                context = App.getInstance().getApplicationContext();
            // Prefers the app's external files directory novel_down and falls back to the external
            // cache directory when that is null. Returns null if the lookup throws.
            File file = context.getExternalFilesDir("novel_down");
            return file == null?context.getExternalCacheDir():file;
        }catch (Throwable e){
            e.printStackTrace();
        }
        return null;
    }

}
