/*
 * Runs a queue of comic chapter downloads inside an Android service that clients bind to and drive
 * through its public start, stop and query methods. Queued chapters live in downLoadMap per comic
 * id, and one chapter is active at a time. getSource and initPics build its page URLs and hand
 * them to FrescoGuards with downHandler. The CHECK_PIC_SIZE case then saves the chapter and leads
 * to successRun, while a failure schedules failRun; both call next to pick the following chapter
 * or comic. Database writes run as ThreadPool jobs. Connectivity changes update netType, and a
 * separate path fetches a cached remote config and a font file.
 */
package com.raldazo.icartoon.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanCallManager;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.DomainDownBean;
import com.raldazo.icartoon.model.DownCacheBean;
import com.raldazo.icartoon.model.DownCacheItemBean;
import com.raldazo.icartoon.model.DownSelectBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UpdateHintBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.DownLoadBean;
import com.raldazo.icartoon.model.db.DownLoadBean_Table;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean_Table;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.DownCacheUtils;
import com.raldazo.icartoon.utils.MD5Util;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Queue state lives in plain fields shared by the public methods, downHandler callbacks and
 * ThreadPool jobs. Only the cancelDownLoad and deleteDownLoad methods are synchronized.
 */
public class DownLoadService extends Service {
    /**
     * Listeners told of start, progress, next, success, pause, failure and comic completion. The
     * list is created in onCreate, so a listener can only be added after the service has been
     * created.
     */
    private List<OnDownLoadProgressListener> progressListenerList;
    /**
     * The live queue maps a comic id to that comic's chapters, keyed by download_id. SparseArray
     * keeps its keys sorted, so within a comic the lowest waiting download_id is picked first.
     * LinkedHashMap keeps insertion order, so getNextComicId serves comics in the order they were
     * first queued; putting an existing comic id again does not move it.
     */
    private Map<String, SparseArray<DownLoadItemBean>> downLoadMap = new LinkedHashMap<>();
    /**
     * Copies of the queue made by saveTempNetChange before failAll clears the live maps, so the
     * dialog's continue button can restore them.
     */
    private Map<String, SparseArray<DownLoadItemBean>> tempDownLoadMap = new LinkedHashMap<>();
    /**
     * Name and progress copies that the continue button restores together with tempDownLoadMap.
     */
    private Map<String, ComicBean> tempComicNameMap = new ArrayMap<>();
    private Map<String, DownSelectBean> tempDownSelectMap = new ArrayMap<>();

    /**
     * Comic id whose chapters fill tempFirstDownList; it stays empty until saveTempNetChange has
     * finished the first comic key.
     */
    private String tempComicId = "";
    /**
     * Chapters of the first queued comic, passed to startComic when downloading resumes after the
     * network prompt.
     */
    private List<DownLoadItemBean> tempFirstDownList;
    /**
     * ComicBean per comic id; used for the comic name whenever a new DownLoadBean row is created.
     */
    private Map<String, ComicBean> comicNameMap = new HashMap<>();
    /**
     * Per-comic progress counters: downingSum counts queued chapters, downedNum counts finished
     * ones, and downingStr holds the chapter name to display.
     */
    private Map<String, DownSelectBean> downSelectMap = new ArrayMap<>();


    public final static String TAG = "DownLoadService";
    /**
     * Message codes handled by downHandler. CHECK_PIC_SIZE saves the finished current chapter;
     * CHANGE_CACHE only shows a toast.
     */
    public final static int CHECK_PIC_SIZE = 1;
    public final static int CHANGE_CACHE = 2;
    private final static int DOWN_CODE = 10010;
    private final static int DOWN_APK_CODE = 10011;

    // 下载状态
    public final static int STATUS_NO_DOWN = 0;
    /**
     * Queued items move from WAITING to DOWNING when startDown, startComic or next picks them.
     * getNextDownLoad keeps only these two states, so PAUSE, DOWNLOAD and FAIL_DOWN items drop out
     * of the queue when next reaches them.
     */
    public final static int STATUS_DOWNING = 1;
    public final static int STATUS_WAITING = 2;
    public final static int STATUS_PAUSE = 3;
    public final static int STATUS_DOWNLOAD = 4;
    public final static int STATUS_FAIL_DOWN = 5;

    /**
     * Last network type read from PhoneHelper, shared across instances because it is static. A
     * value of 0 blocks starting a download. A value of 1 lets next proceed. Any value above 1
     * needs isCanDownInNet, or else it triggers the network prompt.
     */
    public static int netType = 1;


    private NotificationManager notificationMrg;
    /**
     * Holds either STATUS_NO_DOWN or STATUS_DOWNING. A start request begins a chapter only when
     * this is NO_DOWN; otherwise the chapter just joins the queue.
     */
    private int currentStatus;
    /**
     * The comic of the chapter being fetched. saveDownPause and saveDownLoadBean fill it from the
     * current item when it is empty.
     */
    private String currentComicId;
    private DownLoadItemBean currentItemBean;


    private ConfigBean configBean;
    private Context context;
    /**
     * Time of the last failed disk-space check in next. The check is skipped until more than one
     * second has passed since that failure.
     */
    private long lastAvailableTime;
    /**
     * Set when the user chooses to continue on a network type above 1. It is reset whenever the
     * queue is stopped or emptied.
     */
    private boolean isCanDownInNet = false;//网络切换是否继续下载

    /**
     * A null listener is ignored. The same listener can be added twice, and it is then called
     * twice.
     */
    public void addOnDownLoadProgressListener(OnDownLoadProgressListener onDownLoadProgressListener) {
        if (onDownLoadProgressListener != null) {
            progressListenerList.add(onDownLoadProgressListener);
        }
    }

    public void removeOnDownLoadProgressListener(OnDownLoadProgressListener onDownLoadProgressListener) {
        if (onDownLoadProgressListener != null && progressListenerList.contains(onDownLoadProgressListener)) {
            progressListenerList.remove(onDownLoadProgressListener);
        }
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public String getCurrentComicId() {
        return currentComicId;
    }

    public DownLoadItemBean getCurrentItemBean() {
        return currentItemBean;
    }

    /**
     * Local binder that hands bound clients the service object itself, so they call its public
     * methods directly.
     */
    public static class MyBinder extends Binder {
        private DownLoadService service;

        public MyBinder(DownLoadService service) {
            this.service = service;
        }

        public DownLoadService getService() {
            return service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind call gets a new binder, and every binder points at this same service.
        return new MyBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        progressListenerList = new ArrayList<>();
        // Registering here keeps netType refreshed by every connectivity broadcast for the life of
        // the service; onDestroy unregisters the receiver.
        registerNetWork();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Queues one chapter. Low free space fails the queue with type 3, and a netType of 0 (even
     * after a fresh read) refuses the request with a toast. Otherwise the chapter is marked
     * WAITING and counted in its comic's downingSum. It starts at once through getSource only when
     * nothing is downloading; in any other case next reaches it later.
     */
    public void startDown(final String comicId, final ComicBean comicBean, final DownLoadItemBean downLoadItemBean) {
        if (!isAvailableSize()) {
            downLoadItemBean.status = STATUS_FAIL_DOWN;
            // The item is marked FAIL_DOWN, but failAll only fails chapters that are already
            // queued, then reports type 3, which shows the storage message.
            failAll(3);
            return;

        }

        // A stored value of 0 may be stale, so netType is read again once before the request is
        // refused.
        if (netType == 0) {
            getCurrentNetType();

        }
        if (netType == 0) {
            PhoneHelper.getInstance().show(R.string.down_fail_no_net);
            return;
        }
        // Set to WAITING before putDownLoad so that getNextDownLoad treats the chapter as pending.
        downLoadItemBean.status = STATUS_WAITING;
        putDownLoad(comicId, downLoadItemBean);

        comicNameMap.put(comicId, comicBean);

        DownSelectBean downSelectBean = null;
        // downingSum grows by one per startDown call while the comic's counter exists; for
        // example, three calls for one comic give 3.
        if (downSelectMap.containsKey(comicBean.comic_id)) {
            downSelectBean = downSelectMap.get(comicBean.comic_id);
        }
        if (downSelectBean == null) {
            downSelectBean = new DownSelectBean();
        }
        downSelectBean.downingSum++;
        downSelectMap.put(comicBean.comic_id, downSelectBean);

        // onDownComicStart fires in both branches, but only an idle service starts fetching here.
        if (currentStatus == STATUS_NO_DOWN) {
            currentStatus = STATUS_DOWNING;
            currentComicId = comicId;
            currentItemBean = downLoadItemBean;
            currentItemBean.status = STATUS_DOWNING;
            downSelectBean.downingStr = currentItemBean.chapter_name;
            onDownComicStart();
            getSource(currentItemBean.itemBean);
        } else {
            // While another comic is active, the queued comic's label shows this chapter name. A
            // request for the comic already downloading keeps the label of the chapter being
            // fetched.
            if (TextUtils.isEmpty(currentComicId) || !currentComicId.equals(comicId)) {
                downSelectBean.downingStr = downLoadItemBean.chapter_name;
            }

            onDownComicStart();

        }


    }

    /**
     * Reports whether the custom cache folder has room. Only a measured size strictly between 0
     * and 5 MiB (5,242,880 bytes) counts as full. An empty path or a size of 0 counts as enough
     * room. For example, 3,000,000 bytes returns false, and 0 returns true.
     */
    private boolean isAvailableSize() {
        String cachePath = SetConfigBean.getCacheCustomPath(getApplicationContext());

        long availableSize = 0;

        if (!TextUtils.isEmpty(cachePath)) {
            availableSize = FileHelper.getInstance().getFolderAvailableSizeByTime(cachePath);
        }
        if (availableSize > 0 && availableSize < 1024 * 1024 * 5) {

            return false;
        }
        return true;
    }

    /**
     * Drops the whole queue without writing anything to the database. The current item is left at
     * NO_DOWN, and any pending 500 ms fail or success runnable is removed so that next does not
     * run afterwards.
     */
    public void stopDown() {
        currentStatus = STATUS_NO_DOWN;


        if (currentItemBean != null) {
            currentItemBean.status = STATUS_NO_DOWN;

        }


        downLoadMap.clear();
        comicNameMap.clear();
        downSelectMap.clear();
        isCanDownInNet = false;
        if (downHandler != null) {
            downHandler.removeCallbacks(failRun);
            downHandler.removeCallbacks(successRun);
        }

    }

    /**
     * Pauses every queued chapter of one comic without saving them. The loop walks a clone because
     * deleting from the live array shifts its indexes. Every item is removed, so the comic is
     * dropped and one type 0 completion fires. If the queue is then empty, the service goes idle
     * and the pending runnables are removed; isAllCallback prevents a second completion callback.
     */
    public void stopComic(String comicId) {
        SparseArray<DownLoadItemBean> list = getDownListByTag(comicId);
        if (list != null && list.size() > 0) {

            SparseArray<DownLoadItemBean> downListClone = list.clone();
            int size = downListClone.size();
            DownLoadItemBean downLoadItemBean;
            for (int i = 0; i < size; i++) {
                downLoadItemBean = downListClone.valueAt(i);
                if (downLoadItemBean != null) {

                    downLoadItemBean.status = STATUS_PAUSE;
                    list.delete(downLoadItemBean.download_id);
                }
            }
            boolean isAllCallback = false;
            if (list.size() == 0) {

                removeComicId(comicId);

                onDownComicComplete(0, comicId);

                isAllCallback = true;
            }

            if (downLoadMap.isEmpty()) {
                currentStatus = STATUS_NO_DOWN;

                comicNameMap.clear();
                downSelectMap.clear();
                isCanDownInNet = false;
                if (downHandler != null) {
                    downHandler.removeCallbacks(failRun);
                    downHandler.removeCallbacks(successRun);
                }


                if (!isAllCallback) {
                    onDownComicComplete(0, comicId);
                }
            }


        }


    }

    /**
     * Pauses only the given chapters of a comic. Deleting an id that is not queued does nothing,
     * but that item is still set to PAUSE. Unless notSave is set, the items are saved, and when
     * the comic has no chapters left a comic row is written through saveDownPause. Removing the
     * comic and going idle work as in the single-argument stopComic.
     */
    public void stopComic(List<DownLoadItemBean> itemList, String comicId, boolean notSave) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        SparseArray<DownLoadItemBean> list = getDownListByTag(comicId);
        if (list != null && list.size() > 0) {

            DownLoadItemBean downLoadItemBean;
            for (DownLoadItemBean item : itemList) {

                downLoadItemBean = item;
                if (downLoadItemBean != null) {

                    downLoadItemBean.status = STATUS_PAUSE;
                    list.delete(downLoadItemBean.download_id);
                }
            }
            if (!notSave) {
                DBHelper.saveAll(itemList);
            }
            boolean isAllCallback = false;
            if (list.size() == 0) {

                if (!notSave) {
                    saveDownPause(STATUS_PAUSE, comicNameMap.containsKey(comicId) ? comicNameMap.get(comicId) : null);
                }


                removeComicId(comicId);
                onDownComicComplete(0, comicId);


                isAllCallback = true;
            }

            if (downLoadMap.isEmpty()) {
                currentStatus = STATUS_NO_DOWN;

                comicNameMap.clear();
                downSelectMap.clear();
                isCanDownInNet = false;
                if (downHandler != null) {
                    downHandler.removeCallbacks(failRun);
                    downHandler.removeCallbacks(successRun);
                }

                if (!isAllCallback) {
                    onDownComicComplete(0, comicId);
                }
            }


        }


    }

    /**
     * Removes the comic's chapters and progress counters, but keeps its ComicBean in comicNameMap.
     */
    private void removeComicId(String comicId) {
        if (downLoadMap.containsKey(comicId)) {
            downLoadMap.remove(comicId);
        }
        if (downSelectMap.containsKey(comicId)) {
            downSelectMap.remove(comicId);
        }
    }

    /**
     * Queues several chapters of one comic. When free space is low, every item is marked FAIL_DOWN
     * and type 3 is reported without queueing anything. With no network, only a toast is shown.
     * Otherwise each item becomes WAITING, and downingSum grows by the list size; for example, 4
     * new items on top of 2 give 6.
     */
    public void startComic(final List<DownLoadItemBean> itemList, final ComicBean comicBean) {

        if (!isAvailableSize()) {

            for (DownLoadItemBean itemBean : itemList) {
                itemBean.status = STATUS_FAIL_DOWN;
            }

            onDownComicComplete(3, comicBean.comic_id);

            return;

        }

        if (netType == 0) {
            getCurrentNetType();

        }
        if (netType == 0) {
            PhoneHelper.getInstance().show(R.string.down_fail_no_net);
            return;
        }

        DownSelectBean downSelectBean = null;
        // A null comicBean skips the name and counter bookkeeping, so downSelectBean stays null
        // below.
        if (comicBean != null) {
            comicNameMap.put(comicBean.comic_id, comicBean);

            if (downSelectMap.containsKey(comicBean.comic_id)) {
                downSelectBean = downSelectMap.get(comicBean.comic_id);
            }
            if (downSelectBean == null) {
                downSelectBean = new DownSelectBean();
            }
            downSelectBean.downingSum += itemList.size();
            downSelectMap.put(comicBean.comic_id, downSelectBean);
        }

        // Items are queued in list order, but each comic's array then sorts them by download_id.
        if (itemList != null && !itemList.isEmpty()) {
            for (DownLoadItemBean item : itemList) {
                item.status = STATUS_WAITING;
                putDownLoad(item.comic_id, item);
            }

            if (currentStatus == STATUS_NO_DOWN) {
                currentStatus = STATUS_DOWNING;
                // The first item in the list starts even when a lower download_id is queued; later
                // picks made by next follow key order.
                DownLoadItemBean item = itemList.get(0);

                currentComicId = item.comic_id;
                currentItemBean = item;

                currentItemBean.status = STATUS_DOWNING;
                if (downSelectBean != null) {
                    downSelectBean.downingStr = item.chapter_name;
                }

                onDownComicStart();
                getSource(currentItemBean.itemBean);
            } else {
                if (comicBean != null && (TextUtils.isEmpty(currentComicId) || !currentComicId.equals(comicBean.comic_id))) {
                    downSelectBean.downingStr = itemList.get(0).chapter_name;
                }

                onDownComicStart();
            }


        }
    }


    /**
     * Pauses one chapter and removes it from the queue; notSave skips writing the item row. If it
     * was the comic's last queued chapter, cancelDownLoad also writes the comic row and fires
     * completion.
     */
    public void stopItem(String comicId, DownLoadItemBean itemBean, boolean notSave) {
        if (itemBean != null) {
            itemBean.status = STATUS_PAUSE;
            if (!notSave) {
                DBHelper.saveItem(itemBean);
            }
        }
        cancelDownLoad(comicId, itemBean);
    }


    /**
     * Same as stopItem, except that the item row itself is not saved before the item is removed.
     */
    public void deleteItem(String comicId, DownLoadItemBean itemBean) {
        if (itemBean != null) {
            itemBean.status = STATUS_PAUSE;
        }
        deleteDownLoad(comicId, itemBean);
    }


    /**
     * 获取图片地址
     *
     * @param chapterItem 漫画数据
     */
    private void getSource(ChapterListItemBean chapterItem) {
        // A null handler means onDestroy has run, so nothing is fetched or reported.
        if (downHandler == null) {
            return;
        }
        if (chapterItem == null) {
            downFail();
            return;
        }

        // A range where end_num is below start_num holds no pages. For example, start 1 and end 0
        // fails, while start 1 and end 1 gives one page.
        if (chapterItem.chapter_image == null || chapterItem.end_num - chapterItem.start_num < 0) {
            downFail();
            return;
        }

        List<ChapterListItemBean.ChapterImageBean> images = new ArrayList<>();

        String url1 = "";
        String url2 = "";
        String url3 = "";
        // For each page index i, the low, middle and high templates are expanded by
        // Utils.dealWithReplaceUrl and prefixed with Constants.gobal_cover; a missing template
        // becomes the literal text null. Each quality is collected into one '#'-separated string,
        // so pages 1 to 3 give three entries in each of url1, url2 and url3.
        for (int i = chapterItem.start_num; i <= chapterItem.end_num; i++) {
            ChapterListItemBean.ChapterImageBean chapterImageBean = new ChapterListItemBean.ChapterImageBean();

            String low = TextUtils.isEmpty(chapterItem.chapter_image.low) ? "null" : Utils.dealWithReplaceUrl(i, chapterItem.chapter_image.low);
            if (TextUtils.isEmpty(url1)) {
                url1 += Constants.gobal_cover + low;
            } else {
                url1 += "#" + Constants.gobal_cover + low;
            }
            chapterImageBean.low = Constants.gobal_cover + low;


            String mid = TextUtils.isEmpty(chapterItem.chapter_image.middle) ? "null" : Utils.dealWithReplaceUrl(i, chapterItem.chapter_image.middle);
            if (TextUtils.isEmpty(url2)) {
                url2 += Constants.gobal_cover + mid;
            } else {
                url2 += "#" + Constants.gobal_cover + mid;
            }
            chapterImageBean.middle = Constants.gobal_cover + mid;

            String high = TextUtils.isEmpty(chapterItem.chapter_image.high) ? "null" : Utils.dealWithReplaceUrl(i, chapterItem.chapter_image.high);

            if (TextUtils.isEmpty(url3)) {
                url3 += Constants.gobal_cover + high;
            } else {
                url3 += "#" + Constants.gobal_cover + high;
            }
            chapterImageBean.high = Constants.gobal_cover + high;

            images.add(chapterImageBean);

        }

        String urls = "";
        // Setting 0 picks the low-quality list, 1 picks middle and 2 picks high; any other value
        // falls back to middle.
        int definition = SetConfigBean.getCachePicDefinition(context);
        switch (definition) {
            case 0:
                urls = url1;
                break;
            case 1:

                urls = url2;
                break;
            case 2:
                urls = url3;
                break;
            default:
                urls = url2;
                break;

        }

        initPics(urls, chapterItem, definition);


    }


    /**
     * 下载图片
     *
     * @param imagesUrl 图片地址
     */
    private void initPics(final String imagesUrl, ChapterListItemBean chapterItem, int definition) {
        // Splits the chosen list back into page URLs and builds one DomainDownBean per page. An
        // empty first entry fails the chapter. The joined string is stored in
        // currentItemBean.urls.
        if (downHandler == null) {
            return;
        }
        List<String> list_imgs = new ArrayList<>();
        String[] temp_array = imagesUrl.split("#");
        if (temp_array.length > 0) {
            list_imgs = Arrays.asList(temp_array);
        }
        if (list_imgs.isEmpty() || TextUtils.isEmpty(list_imgs.get(0))) {
            downFail();
            return;
        }


        currentItemBean.urls = imagesUrl;

        List<DomainDownBean> domainList = new ArrayList<>();
        // addr uses the middle template unless the user is a card VIP. For a VIP it follows the
        // definition setting (0 low, 1 middle, 2 high), and any other setting keeps middle.
        int vip = 1;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && Utils.isVip(userBean.is_card_vip)) {
            switch (definition) {
                case 0:
                    vip = 0;
                    break;
                case 1:

                    vip = 1;
                    break;
                case 2:
                    vip = 2;
                    break;

            }

        }


        // Entry i of this list maps to page number start_num + i; for example, with start_num 5
        // the third entry is page 7.
        for (int i = 0; i < list_imgs.size(); i++) {


            DomainDownBean domainDownBean = new DomainDownBean();

            domainDownBean.url = list_imgs.get(i);
            domainDownBean.sourceUrl = chapterItem.source_url;
            domainDownBean.chapter_domain = chapterItem.chapter_domain;
            // A chapter without its own domain uses Constants.comic_domain.
            if (TextUtils.isEmpty(domainDownBean.chapter_domain)) {
                domainDownBean.chapter_domain = Constants.comic_domain;
            }
            // addr holds the expanded page path without the gobal_cover prefix, at the quality
            // chosen by vip.
            if (chapterItem.chapter_image != null && chapterItem.end_num >= chapterItem.start_num) {
                switch (vip) {
                    case 0:
                        domainDownBean.addr = Utils.dealWithReplaceUrl(chapterItem.start_num + i, chapterItem.chapter_image.low);
                        break;
                    case 1:

                        domainDownBean.addr = Utils.dealWithReplaceUrl(chapterItem.start_num + i, chapterItem.chapter_image.middle);
                        break;
                    case 2:
                        domainDownBean.addr = Utils.dealWithReplaceUrl(chapterItem.start_num + i, chapterItem.chapter_image.high);

                        break;
                    default:
                        domainDownBean.addr = Utils.dealWithReplaceUrl(chapterItem.start_num + i, chapterItem.chapter_image.middle);

                        break;
                }


            }

            domainList.add(domainDownBean);


        }


        currentItemBean.domainList = domainList;



        if (downSelectMap.containsKey(currentComicId)) {
            DownSelectBean downSelectBean = downSelectMap.get(currentComicId);
            downSelectBean.downingStr = currentItemBean.chapter_name;
        }


        // FrescoGuards receives the current item and downHandler. The listener's onSuccess does
        // nothing, so a finished chapter moves on only through the CHECK_PIC_SIZE case of
        // downHandler. onFail schedules failRun, onProgress forwards position and sum to
        // listeners, and onPause calls downPause, which goes straight to next.
        new FrescoGuards(context, this, new FrescoDownListener() {
            @Override
            public void onSuccess(DownLoadItemBean downLoadItemBean) {

            }

            @Override
            public void onFail(DownLoadItemBean downLoadItemBean) {
                downFail();
            }

            @Override
            public void onProgress(DownLoadItemBean downLoadItemBean) {

                onDownProgress(downLoadItemBean.position, downLoadItemBean.sum);


            }

            @Override
            public void onPause(DownLoadItemBean downLoadItemBean) {
                downPause();
            }
        }, currentItemBean, downHandler);
    }


    /**
     * Posted 500 ms after a failure. It marks the current chapter FAIL_DOWN, saves it, notifies
     * listeners and then advances the queue. stopDown and both stopComic methods remove it while
     * it is still pending.
     */
    private Runnable failRun = new Runnable() {
        @Override
        public void run() {
            onDownFail();
            next();
        }
    };
    /**
     * Posted 500 ms after the saveDownLoadBean job finishes. It increments downedNum, notifies
     * listeners, runs the task trigger and then advances the queue.
     */
    private Runnable successRun = new Runnable() {
        @Override
        public void run() {
            onDownSuccess();
            next();
        }
    };

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * service. A service object is created on the main thread, so messages and posted runnables
     * run there.
     */
    private Handler downHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_PIC_SIZE:
                    // A current chapter with a positive download_size is saved as an item row and
                    // then as a comic row; a size of 0 or less is treated as a failed chapter. An
                    // exception thrown by these calls fails the whole queue with type 3, which
                    // shows the storage message.
                    if (currentItemBean.download_size > 0) {
                        try {

                            DBHelper.saveItem(currentItemBean);

                            saveDownLoadBean(currentItemBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            failAll(3);
                        }


                    } else {
                        downFail();
                    }
                    break;
                case CHANGE_CACHE:
                    PhoneHelper.getInstance().show(R.string.change_success);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 保存漫画下载状态
     */
    public void saveDownPause(final int state, final ComicBean comicBean) {


        // Writes the comic-level DownLoadBean row in a ThreadPool job. DOWNING is stored as PAUSE,
        // and every other state is stored unchanged; for example, STATUS_FAIL_DOWN stays 5.
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {

                int status = 0;
                switch (state) {
                    case STATUS_DOWNING:
                        status = STATUS_PAUSE;
                        break;
                    case STATUS_PAUSE:
                        status = STATUS_PAUSE;
                        break;
                    case STATUS_DOWNLOAD:
                        status = STATUS_DOWNLOAD;
                        break;
                    default:
                        status = state;
                        break;

                }

                // When currentComicId is empty, it is filled from the current item here, on the
                // pool thread, which also changes the field that main-thread code reads.
                if (TextUtils.isEmpty(currentComicId)) {
                    if (currentItemBean != null) {
                        currentComicId = currentItemBean.comic_id;
                    }
                }
                final String comicId = comicBean != null && !TextUtils.isEmpty(comicBean.comic_id) ? comicBean.comic_id : currentComicId;
                if (TextUtils.isEmpty(comicId)) {
                    return null;
                }
                // The comic id comes from comicBean when one is given. Otherwise it is read when
                // the job runs, so the row written is the comic that is current at that moment.
                DownLoadBean downLoadBean = DBHelper.getInstance(false, DownLoadBean.class).is(false, DownLoadBean_Table.comic_id.eq(comicId)).one();


                // A missing comic row is created here with the name from comicNameMap, and
                // onEventDownComic is posted to downHandler for it.
                if (downLoadBean == null) {

                    downLoadBean = new DownLoadBean();
                    downLoadBean.comic_id = comicId;
                    ComicBean nameBean = null;
                    if (comicNameMap.containsKey(comicId)) {
                        nameBean = comicNameMap.get(comicId);
                    }
                    if (nameBean != null) {
                        downLoadBean.comic_name = nameBean.comic_name;
                    }
                    final DownLoadBean finalDownLoadBean = downLoadBean;
                    try {
                        downHandler.post(() -> UMengHelper.getInstance().onEventDownComic(finalDownLoadBean.comic_id, finalDownLoadBean.comic_name, "1"));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // download_time is refreshed on every write, so it records the latest state
                // change.
                downLoadBean.download_time = System.currentTimeMillis();
                if (status == STATUS_DOWNING) {
                    status = STATUS_PAUSE;
                }
                // A comic id set through setTempDeleteComicId makes exactly one write for that
                // comic be skipped; the id is then cleared, so later writes go through.
                if (!TextUtils.isEmpty(tempDeleteComicId) && tempDeleteComicId.equals(downLoadBean.comic_id)) {
                    tempDeleteComicId = "";
                } else {
                    downLoadBean.status = status;
                    DBHelper.saveItem(downLoadBean, false);
                    LogUtil.e("saveDownPause" + downLoadBean.comic_name);
                }


                return null;
            }
        });
    }

    /**
     * 保存漫画下载信息到数据库
     */
    private void saveDownLoadBean(final DownLoadItemBean downLoadItemBean) {
        // Writes the comic row after a chapter finishes, then calls downSuccess to schedule
        // successRun once the job is done. The comic's finished item rows are read again: their
        // download_size values are summed into comic_size and their count becomes
        // comic_down_count. For example, chapters of 2,000,000 and 3,000,000 bytes give 5,000,000
        // and 2. When no such rows or no comic row exist, only this chapter is counted.
        if (downLoadItemBean == null) {
            return;
        }
        if (TextUtils.isEmpty(currentComicId)) {
            currentComicId = downLoadItemBean.comic_id;
        }
        if (TextUtils.isEmpty(currentComicId)) {
            return;
        }

        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                // currentComicId is read when the job runs rather than when it is submitted, so a
                // comic switch in between changes which row is updated.
                DownLoadBean downLoadBean = DBHelper.getInstance(false, DownLoadBean.class).is(false, DownLoadBean_Table.comic_id.eq(currentComicId)).one();
                ArrayList<DownCacheItemBean> downItemCacheList = new ArrayList<>();

                ComicBean comicBean = null;
                if (comicNameMap.containsKey(currentComicId)) {
                    comicBean = comicNameMap.get(currentComicId);
                }
                if (downLoadBean != null) {
                    // Only item rows of this comic whose status equals STATUS_DOWNLOAD are counted
                    // toward the totals.
                    List<DownLoadItemBean> downItemList = (List<DownLoadItemBean>) DBHelper.getInstance(false, DownLoadItemBean.class).is(false,
                            DownLoadItemBean_Table.comic_id.eq(currentComicId)).is(false,
                            DownLoadBean_Table.status.eq(STATUS_DOWNLOAD)).list();
                    if (downItemList != null && !downItemList.isEmpty()) {


                        int comic_size = 0;
                        for (DownLoadItemBean item : downItemList) {
                            downItemCacheList.add(DownCacheUtils.downLoadItem2Cache(item));
                            comic_size += item.download_size;
                        }
                        downLoadBean.comic_size = comic_size;
                        downLoadBean.comic_down_count = downItemList.size();

                    } else {
                        int comic_size = 0;
                        downItemCacheList.add(DownCacheUtils.downLoadItem2Cache(downLoadItemBean));
                        comic_size += downLoadItemBean.download_size;
                        downLoadBean.comic_size = comic_size;
                        downLoadBean.comic_down_count = 1;
                    }
                    downLoadBean.download_time = System.currentTimeMillis();


                } else {

                    downLoadBean = new DownLoadBean();
                    downLoadBean.comic_id = currentComicId;
                    downLoadBean.download_time = System.currentTimeMillis();

                    if (comicBean != null) {
                        downLoadBean.comic_name = comicBean.comic_name;
                    }
                    downLoadBean.comic_down_count = 1;
                    downLoadBean.comic_size = downLoadItemBean.download_size;
                    downItemCacheList.add(DownCacheUtils.downLoadItem2Cache(downLoadItemBean));
                    final DownLoadBean finalDownLoadBean = downLoadBean;
                    try {
                        downHandler.post(() -> UMengHelper.getInstance().onEventDownComic(finalDownLoadBean.comic_id, finalDownLoadBean.comic_name, "1"));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                downLoadBean.status = STATUS_DOWNLOAD;
                // Cache-file errors are only printed, so the database row is saved even when the
                // file is not written.
                try {
                    DownCacheBean downCacheBean = DownCacheUtils.downLoad2Cache(downLoadBean);
                    downCacheBean.list = downItemCacheList;
                    DownCacheUtils.saveCacheFile(downCacheBean, comicBean);
                } catch (Throwable e) {
                    e.printStackTrace();

                }
                DBHelper.saveItem(downLoadBean, false);
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object object) {

                downSuccess();
            }
        });


    }


    /**
     * 下载下一段
     */
    private void next() {
        // Advances the queue after a chapter ends. The finished chapter is removed first, which
        // may empty its comic, write the comic's row and fire completion. Free space is then
        // checked again. Next, a waiting chapter of the current comic is taken, or the first
        // remaining comic becomes current and next recurses. When nothing is left, the service
        // goes idle.
        LogUtil.e(TAG, "next  ");
        if (downHandler == null) {
            return;
        }
        // Removing the item here stops getNextDownLoad from returning the same DOWNING chapter
        // again.
        if (currentItemBean != null && !TextUtils.isEmpty(currentComicId) && currentComicId.equals(currentItemBean.comic_id)) {
            cancelDownLoad(currentComicId, currentItemBean);
        }


        // lastAvailableTime changes only on a failed check, so the check is skipped until more
        // than a second after that failure. It starts at 0, so the first call always checks.
        if (System.currentTimeMillis() - lastAvailableTime > 1000 && !isAvailableSize()) {
            failAll(3);

            lastAvailableTime = System.currentTimeMillis();
            return;

        }
        DownLoadItemBean itemBean = getNextDownLoad(currentComicId);
        if (itemBean == null) {

            // No waiting chapter is left for the current comic. The first remaining comic id
            // becomes current, and its downingSum is reset to its remaining chapter count (3 left
            // gives 3) before next is called again. The completion callback for newComicId fires
            // after that recursive call returns; for an empty queue it fires with null.
            String newComicId = getNextComicId();
            if (TextUtils.isEmpty(newComicId)) {
                currentStatus = STATUS_NO_DOWN;
            } else {
                if (!TextUtils.isEmpty(currentComicId)) {
                    cancelAllByTag(currentComicId);
                }
                currentComicId = newComicId;

                DownSelectBean downSelectBean = null;
                if (downSelectMap.containsKey(currentComicId)) {
                    downSelectBean = downSelectMap.get(currentComicId);
                }
                if (downSelectBean == null) {
                    downSelectBean = new DownSelectBean();
                }

                if (downLoadMap.containsKey(currentComicId)) {
                    SparseArray<DownLoadItemBean> downList = downLoadMap.get(currentComicId);
                    if (downList != null) {
                        downSelectBean.downingSum = downList.size();
                    }
                }
                downSelectMap.put(currentComicId, downSelectBean);


                next();
            }

            onDownComicComplete(0, newComicId);
        } else {
            // Network type 1 always proceeds, and a type above 1 proceeds only after the user has
            // agreed to continue. Otherwise, a type above 1 copies the queue and shows the prompt,
            // then calls failAll(1), which fails the queue without a toast. Type 0 calls
            // failAll(2), which shows the no-network message.
            if (netType == 1 || (netType > 1 && isCanDownInNet())) {
                LogUtil.e(TAG, "next item" + itemBean.chapter_name);
                currentItemBean = itemBean;
                if (currentItemBean.status == STATUS_DOWNING || currentItemBean.status == STATUS_WAITING) {
                    // The item is marked DOWNING before onDownNext, so listeners see the new state
                    // while getSource starts the fetch.
                    currentItemBean.status = STATUS_DOWNING;

                    if (downSelectMap.containsKey(currentComicId)) {
                        DownSelectBean downSelectBean = downSelectMap.get(currentComicId);
                        downSelectBean.downingStr = currentItemBean.chapter_name;
                    }

                    onDownNext();
                    getSource(currentItemBean.itemBean);
                } else {
                    downPause();
                }
            } else {
                if (netType > 1) {
                    try {
                        saveTempNetChange();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    failAll(1);
                } else {
                    failAll(2);

                }

            }


        }
    }

    /**
     * Copies the queue into the temp maps before failAll(1) clears the live ones, then asks on the
     * top activity whether to keep downloading on this network type. The copies are new
     * SparseArrays that hold the same item objects. tempComicId is set only after the first
     * comic's loop, so only that comic's items go into tempFirstDownList.
     */
    private void saveTempNetChange() {

        Set<String> downLoadMapSet = downLoadMap.keySet();
        tempDownLoadMap.clear();
        tempFirstDownList = new ArrayList<>();
        tempComicId = "";
        if (!downLoadMapSet.isEmpty()) {
            for (String comicId : downLoadMapSet) {
                SparseArray<DownLoadItemBean> downList = downLoadMap.get(comicId);
                SparseArray<DownLoadItemBean> tempList = new SparseArray<>();
                int size = downList.size();
                DownLoadItemBean downLoadItemBean;
                for (int i = 0; i < size; i++) {
                    downLoadItemBean = downList.valueAt(i);
                    if (downLoadItemBean != null) {
                        tempList.append(downList.keyAt(i), downLoadItemBean);
                        if (TextUtils.isEmpty(tempComicId)) {
                            tempFirstDownList.add(downLoadItemBean);
                        }
                    }
                }
                if (TextUtils.isEmpty(tempComicId)) {
                    tempComicId = comicId;
                }
                tempDownLoadMap.put(comicId, tempList);
            }
        }

        Set<String> comicNameSet = comicNameMap.keySet();
        tempComicNameMap.clear();
        if (!comicNameSet.isEmpty()) {
            for (String comicId : comicNameSet) {

                tempComicNameMap.put(comicId, comicNameMap.get(comicId));
            }
        }

        Set<String> downSelectSet = downSelectMap.keySet();
        tempDownSelectMap.clear();
        if (!comicNameSet.isEmpty()) {
            for (String comicId : downSelectSet) {

                tempDownSelectMap.put(comicId, downSelectMap.get(comicId));
            }
        }

        // Network types 2 and 3 are labelled 2G and 3G; any other type is shown as 4G.
        String netWorkTitle = "4G";
        switch (netType) {
            case 2:
                netWorkTitle = "2G";
                break;
            case 3:
                netWorkTitle = "3G";
                break;
        }

        Activity activity = App.getInstance().getAppCallBack().getTopActivity();
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        CustomDialog canBaseDialog = builder.create();
        canBaseDialog.setMessage(getString(R.string.msg_cache_network_remind, netWorkTitle));
        canBaseDialog.setCancelable(false);
        // The positive button gives up: the copied queue and names are dropped, and nothing is
        // restarted.
        canBaseDialog.setPositiveButton(getString(R.string.opr_confirm), true, new CanDialogInterface.OnClickListener() {
            @Override
            public void onClick(CanBaseDialog dialog, int tag, CharSequence label, boolean[] booleans) {

                tempDownLoadMap.clear();
                tempComicNameMap.clear();   //如果算了就把缓存清了

            }
        });
        canBaseDialog.setNegativeButton(getString(R.string.msg_cache_continue), true, new CanDialogInterface.OnClickListener() {
            @Override
            public void onClick(CanBaseDialog dialog, int tag, CharSequence label, boolean[] booleans) {

                // The negative button continues: the flag lets next proceed on this network type,
                // and the copies are merged back into the live maps. Every item is reset to
                // WAITING, which also replaces the FAIL_DOWN status that failAll set on these same
                // objects. startComic then restarts from the first comic's items.
                isCanDownInNet = true;
                downLoadMap.putAll(tempDownLoadMap);
                comicNameMap.putAll(tempComicNameMap);
                downSelectMap.putAll(tempDownSelectMap);

                Set<String> downLoadSet = downLoadMap.keySet();
                if (!downLoadSet.isEmpty()) {
                    for (String comicId : downLoadSet) {
                        SparseArray<DownLoadItemBean> downList = downLoadMap.get(comicId);
                        int size = downList.size();
                        DownLoadItemBean downLoadItemBean;
                        for (int i = 0; i < size; i++) {
                            downLoadItemBean = downList.valueAt(i);
                            if (downLoadItemBean != null) {
                                downLoadItemBean.status = STATUS_WAITING;
                            }
                        }

                    }
                }

                startComic(tempFirstDownList, tempComicNameMap.get(tempComicId));
            }
        });

        // When PlatformBean.isKmh() returns true, only text weight and colour change; the buttons
        // behave the same.
        if (PlatformBean.isKmh()) {
            canBaseDialog.setMessageTextBold(true);
            canBaseDialog.setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3));
            canBaseDialog.setPositiveButtonTextBold(false);
            canBaseDialog.setNegativeButtonTextBold(true);
            canBaseDialog.setNegativeButtonTextColor(getResources().getColor(R.color.colorBlack3));

        }
        canBaseDialog.show();
    }

    /**
     * Fails every queued chapter and comic. The queue and names are copied first because the job
     * runs on a ThreadPool thread; the arrays are cloned, but the item objects are shared. The job
     * marks each item FAIL_DOWN and saves them, then writes each comic row as FAIL_DOWN, creating
     * it when missing. The live state is cleared only when the job is done, and completion then
     * reports failType: 1 shows no toast, 2 the no-network toast, 3 the storage toast.
     */
    private void failAll(final int failType) {
        if (downHandler == null) {
            return;
        }
        final Map<String, SparseArray<DownLoadItemBean>> downLoadSnapshot = new LinkedHashMap<>();
        for (Map.Entry<String, SparseArray<DownLoadItemBean>> entry : downLoadMap.entrySet()) {
            downLoadSnapshot.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().clone());
        }
        final Map<String, ComicBean> comicNameSnapshot = new HashMap<>(comicNameMap);
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                SparseArray<DownLoadItemBean> downList;
                for (Object comicId : downLoadSnapshot.keySet()) {
                    LogUtil.e("  downLoadMap" + comicId);
                    downList = null;
                    if (downLoadSnapshot.containsKey(comicId)) {
                        downList = downLoadSnapshot.get(comicId);
                    }
                    if (downList != null && downList.size() > 0) {
                        // 泛型不用转换
                        List<DownLoadItemBean> itemList = new ArrayList<>();
                        int size = downList.size();
                        DownLoadItemBean item;
                        for (int i = 0; i < size; i++) {
                            item = downList.valueAt(i);
                            if (item != null) {
                                item.status = STATUS_FAIL_DOWN;
                                itemList.add(item);
                                LogUtil.e("pause " + item.chapter_name);
                            }
                        }
                        DBHelper.saveAll(itemList);
                    }
                }

                if (!downLoadSnapshot.isEmpty()) {
                    Iterator<Map.Entry<String, SparseArray<DownLoadItemBean>>> it = downLoadSnapshot.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, SparseArray<DownLoadItemBean>> entry = it.next();
                        String comicId = entry.getKey().toString();
                        if (!TextUtils.isEmpty(comicId)) {
                            DownLoadBean downLoadBean = DBHelper.getInstance(false, DownLoadBean.class).is(false, DownLoadBean_Table.comic_id.eq(comicId)).one();
                            if (downLoadBean == null) {
                                downLoadBean = new DownLoadBean();
                                downLoadBean.comic_id = comicId;
                                ComicBean comicBean = null;
                                if (comicNameSnapshot.containsKey(comicId)) {
                                    comicBean = comicNameSnapshot.get(comicId);
                                }
                                if (comicBean != null) {
                                    downLoadBean.comic_name = comicBean.comic_name;
                                }

                                final DownLoadBean finalDownLoadBean = downLoadBean;
                                try {
                                    downHandler.post(() -> UMengHelper.getInstance().onEventDownComic(finalDownLoadBean.comic_id, finalDownLoadBean.comic_name, "1"));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }

                            downLoadBean.download_time = System.currentTimeMillis();
                            downLoadBean.status = STATUS_FAIL_DOWN;
                            DBHelper.saveItem(downLoadBean, false);
                            LogUtil.e("failAll(boolean noNetWork)");
                        }
                    }
                }
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object object) {
                // The live maps are cleared only after the job, so chapters queued between submit
                // and completion are dropped as well.
                downLoadMap.clear();
                comicNameMap.clear();
                downSelectMap.clear();
                isCanDownInNet = false;
                currentStatus = STATUS_NO_DOWN;
                // currentComicId is not reset, so the completion callback names the comic that was
                // active.
                onDownComicComplete(failType, currentComicId);
            }
        });

    }

    /**
     * Adds one item under its comic, keyed by download_id. Queueing the same id again replaces the
     * earlier object instead of adding a second entry. A null tag is ignored.
     */
    private void putDownLoad(String tag, DownLoadItemBean downLoadItemBean) {
        if (tag != null) {
            SparseArray<DownLoadItemBean> downList = null;
            if (downLoadMap.containsKey(tag)) {
                downList = downLoadMap.get(tag);
            }
            if (downList == null) {
                downList = new SparseArray<>();
            }
            downList.put(downLoadItemBean.download_id, downLoadItemBean);
            downLoadMap.put(tag, downList);
        }
    }

    /**
     * Removes and clears a comic's whole array without saving anything. If that leaves the queue
     * empty, the service goes idle and fires a type 0 completion for the tag.
     */
    private void cancelAllByTag(String tag) {
        if (tag == null) {
            return;
        }
        SparseArray<DownLoadItemBean> downList = null;
        if (downLoadMap.containsKey(tag)) {
            downList = downLoadMap.get(tag);
            downLoadMap.remove(tag);
        }
        if (downList != null) {
            downList.clear();
        }
        if (downLoadMap.isEmpty()) {
            currentStatus = STATUS_NO_DOWN;
            onDownComicComplete(0, tag);
        }
    }

    /**
     * Delegates with isDelete set to false.
     */
    private synchronized void cancelDownLoad(String tag, DownLoadItemBean downLoadItemBean) {

        cancelDownLoad(tag, downLoadItemBean, false);
    }

    private synchronized void deleteDownLoad(String tag, DownLoadItemBean downLoadItemBean) {

        cancelDownLoad(tag, downLoadItemBean, true);
    }


    /**
     * Removes one item from its comic. When that empties the comic, saveDownPause writes the comic
     * row using the removed item's status (DOWNING becomes PAUSE, DOWNLOAD stays DOWNLOAD), and
     * completion fires for the tag. An emptied queue also clears names and counters and resets the
     * network flag. A null item or tag only reports completion for the current comic.
     */
    private synchronized void cancelDownLoad(String tag, DownLoadItemBean downLoadItemBean, boolean isDelete) {
        if (downLoadItemBean != null && tag != null) {

            SparseArray<DownLoadItemBean> downList = null;
            if (downLoadMap.containsKey(tag)) {
                downList = downLoadMap.get(tag);
            }
            if (downList != null) {
                DownLoadItemBean it = downList.get(downLoadItemBean.download_id);
                if (it != null) {

                    downList.delete(it.download_id);

                }

                boolean isAllCallback = false;
                if (downList.size() == 0) {
                    downLoadMap.remove(tag);


                    LogUtil.e(tag + "  " + currentComicId + "  " + downLoadItemBean.status);
                    // The ComicBean is looked up by currentComicId, not by tag. saveDownPause uses
                    // its comic_id when it has one and falls back to currentComicId otherwise.
                    ComicBean comicBean = comicNameMap.containsKey(currentComicId) ? comicNameMap.get(currentComicId) : null;
                    saveDownPause(downLoadItemBean.status, comicBean);

                    removeComicId(tag);

                    onDownComicComplete(0, tag);


                    isAllCallback = true;
                }

                if (downLoadMap.isEmpty()) {
                    currentStatus = STATUS_NO_DOWN;
                    comicNameMap.clear();
                    downSelectMap.clear();
                    isCanDownInNet = false;
                    if (!isAllCallback) {
                        onDownComicComplete(0, tag);
                    }
                }

            }

            // Checked again here because the tag may not have been queued at all.
            if (downLoadMap.isEmpty()) {
                currentStatus = STATUS_NO_DOWN;
            }
        } else {
            onDownComicComplete(0, currentComicId);
        }

    }

    /**
     * True only when an item with the same download_id is queued under the tag, even if it is a
     * different object.
     */
    public boolean checkDownLoad(String tag, DownLoadItemBean downLoadItemBean) {
        if (downLoadItemBean != null && tag != null) {
            SparseArray<DownLoadItemBean> downList = null;
            if (downLoadMap.containsKey(tag)) {
                downList = downLoadMap.get(tag);
            }
            if (downList != null) {
                DownLoadItemBean it = downList.get(downLoadItemBean.download_id);
                if (it != null) {
                    return true;

                }
            }
        }
        return false;
    }

    /**
     * Returns the lowest-keyed item of the comic whose status is DOWNING or WAITING, deleting each
     * lower item with another status on the way. For example, keys 3 (PAUSE) and 7 (WAITING)
     * return 7 and remove 3. The loop reads a clone so these deletes do not shift its indexes.
     * Null items are skipped and left in place.
     */
    private DownLoadItemBean getNextDownLoad(String tag) {
        if (tag != null) {
            if (downLoadMap == null || downLoadMap.isEmpty()) {
                return null;
            }

            SparseArray<DownLoadItemBean> downList = null;

            if (downLoadMap.containsKey(tag)) {
                downList = downLoadMap.get(tag);
            }

            if (downList != null) {
                SparseArray<DownLoadItemBean> downListClone = downList.clone();

                DownLoadItemBean item;
                int size = downListClone.size();
                for (int i = 0; i < size; i++) {
                    item = downListClone.valueAt(i);

                    if (item != null) {
                        if (item.status == STATUS_DOWNING || item.status == STATUS_WAITING) {
                            return item;
                        }

                        downList.delete(item.download_id);
                    }
                }
            }
        }

        return null;
    }

    /**
     * position is an index into the sorted key order, not a download_id.
     */
    private DownLoadItemBean getItemDownLoad(String tag, int position) {
        if (tag != null) {
            SparseArray<DownLoadItemBean> downList = null;
            if (downLoadMap.containsKey(tag)) {
                downList = downLoadMap.get(tag);
            }
            if (downList != null) {

                return downList.valueAt(position);
            }
        }
        return null;
    }

    /**
     * Returns the first comic id in insertion order, or null when the queue is empty.
     */
    private String getNextComicId() {
        if (downLoadMap == null || downLoadMap.isEmpty()) {
            return null;
        }
        int size = downLoadMap.size();
        if (size == 0) {
            return null;
        }
        Iterator<Map.Entry<String, SparseArray<DownLoadItemBean>>> it = downLoadMap.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<String, SparseArray<DownLoadItemBean>> entry = it.next();

            return entry.getKey().toString();
        }
        return "";
    }

    public SparseArray<DownLoadItemBean> getDownListByTag(String tag) {
        if (tag != null && downLoadMap.containsKey(tag)) {
            return downLoadMap.get(tag);
        } else {
            return null;
        }
    }

    /**
     * Returns the live key view, so it reflects later changes to the queue.
     */
    public Set<String> getDownLoadMapSet() {
        return downLoadMap.keySet();

    }

    /**
     * Returns the live map rather than a copy.
     */
    public Map<String, ComicBean> getComicNameMap() {
        return comicNameMap;
    }


    /**
     * The current item is marked FAIL_DOWN and saved before the listeners are called, so they read
     * the failed state.
     */
    private void onDownFail() {
        if (currentItemBean != null) {
            currentItemBean.status = STATUS_FAIL_DOWN;
            DBHelper.saveItem(currentItemBean);
        }


        for (OnDownLoadProgressListener onDownLoadProgressListener : progressListenerList) {
            if (onDownLoadProgressListener != null) {
                onDownLoadProgressListener.onDownLoadFail(this, currentComicId, currentItemBean);
            }
        }

    }

    private void onDownPause() {
        for (OnDownLoadProgressListener onDownLoadProgressListener : progressListenerList) {
            if (onDownLoadProgressListener != null) {
                onDownLoadProgressListener.onDownLoadPause(this, currentComicId, currentItemBean);
            }
        }

    }

    /**
     * downedNum counts the finished chapters of the current comic. The task key joins the comic id
     * and chapter id with an underscore (for example 12_345), and the task runs only when the top
     * activity is a BaseActivity.
     */
    private void onDownSuccess() {
        if (downSelectMap.containsKey(currentComicId)) {
            DownSelectBean downSelectBean = downSelectMap.get(currentComicId);
            downSelectBean.downedNum++;
        }
        for (OnDownLoadProgressListener onDownLoadProgressListener : progressListenerList) {
            if (onDownLoadProgressListener != null) {
                onDownLoadProgressListener.onDownLoadSuccess(this, currentComicId, currentItemBean);
            }
        }

        Activity activity = App.getInstance().getAppCallBack().getTopActivity();
        if (currentItemBean != null && activity instanceof BaseActivity) {
            UserTaskNewHelper.getInstance().executeTask((BaseActivity) activity, TaskTriggerType.DOWNLOAD_COMIC_CHAPTER,
                    currentComicId + "_" + currentItemBean.chapter_id);
        }
    }

    private void onDownProgress(int position, int sum) {
        for (OnDownLoadProgressListener onDownLoadProgressListener : progressListenerList) {
            if (onDownLoadProgressListener != null) {
                onDownLoadProgressListener.onDownLoadProgress(this, currentItemBean, position, sum);
            }
        }

    }

    private void onDownNext() {
        for (OnDownLoadProgressListener onDownLoadProgressListener : progressListenerList) {
            if (onDownLoadProgressListener != null) {
                onDownLoadProgressListener.onDownLoadNext(this, currentComicId, currentItemBean);
            }
        }

    }

    /**
     * Type 0 is a normal end, 1 a network prompt, 2 no network and 3 too little space; only types
     * 2 and 3 show a toast here.
     */
    private void onDownComicComplete(int type, String comicId) {
        if (type == 3) {
            PhoneHelper.getInstance().show(R.string.down_fail_no_zone);
        } else if (type == 2) {
            PhoneHelper.getInstance().show(R.string.down_fail_no_net);
        }
        for (OnDownLoadProgressListener onDownLoadProgressListener : progressListenerList) {
            if (onDownLoadProgressListener != null) {
                onDownLoadProgressListener.onDownLoadComicComplete(this, comicId, type);
            }
        }


    }

    /**
     * Listeners receive currentComicId, which for a queued but not yet started request is the
     * comic already downloading.
     */
    private void onDownComicStart() {
        for (OnDownLoadProgressListener onDownLoadProgressListener : progressListenerList) {
            if (onDownLoadProgressListener != null) {
                onDownLoadProgressListener.onDownLoadComicStart(this, currentComicId);
            }
        }

    }


    /**
     * Schedules failRun 500 ms later; once onDestroy has cleared the handler, nothing is
     * scheduled.
     */
    private void downFail() {
        if (downHandler != null && failRun != null) {
            downHandler.postDelayed(failRun, 500);
        }
    }

    /**
     * Unlike failure and success, a pause moves on immediately, with no delay.
     */
    private void downPause() {
        onDownPause();
        next();

    }


    private void downSuccess() {
        if (downHandler != null && successRun != null) {
            downHandler.postDelayed(successRun, 500);
        }

    }


    /**
     * Loads the cached ConfigBean from the user ACache under the key config, then starts the font
     * download if the config names one. With isUpdata true, paths are applied from the cached
     * config and a fresh request is always made. With isUpdata false, a recent enough cached
     * config skips the request.
     */
    public void getConfig(boolean isUpdata) {

        if (configBean == null) {
            ACache cache = Utils.getUserACache(context);
            if (cache != null) {
                Object object = cache.getAsObject("config");
                if (object instanceof ConfigBean) {
                    configBean = (ConfigBean) object;

                }
            }

        }

        if (configBean != null) {
            downFont(configBean.simyou_font);
        }

        boolean isOK = true;
        if (isUpdata) {
            if (configBean != null) {
                Utils.setAllPath(configBean);
            }
        } else {
            // A config whose time is within Utils.getConfigCacheTime() milliseconds of now is
            // reused. For example, with a value of 3,600,000, a config fetched ten minutes ago
            // skips the request.
            if (configBean != null && System.currentTimeMillis() - configBean.time <= Utils.getConfigCacheTime()) {
                isOK = false;
            }
        }

        if (!isOK) {
            return;
        }
        CanOkHttp.getInstance()
                .url("https://api.example/app_api/v5/getconfig/")
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object s) {
                        // Responses that arrive after onDestroy are ignored.
                        if (downHandler == null) {
                            return;
                        }
                        try {
                            // On a parse error, the previous configBean is kept, then stamped with
                            // the current time and cached again.
                            configBean = JSON.parseObject(s.toString(), ConfigBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.reportErr(e);
                        }

                        if (configBean != null) {
                            configBean.time = System.currentTimeMillis();
                            Utils.setAllPath(configBean);
                            ACache cache = Utils.getUserACache(context);
                            if (cache != null) {
                                cache.put("config", configBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int flag, int errorNo, String strMsg) {

                    }


                });
    }

    /**
     * Prevents a second font download from starting while one is running; it is cleared on success
     * and on failure.
     */
    private boolean isFontDownloading = false;

    private void downFont(String url) {


        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The preference key is MD5Util.getMD5_16 of the URL, so each font URL maps to one stored
        // path. A stored path whose file no longer exists starts a new download.
        final String key = MD5Util.getMD5_16(url);
        String fontPath = PreferenceUtil.getString(key, "", context);
        if (!TextUtils.isEmpty(fontPath) && new File(fontPath).exists()) {

            return;
        }
        if (isFontDownloading) {
            return;
        }
        isFontDownloading = true;
        CanOkHttp.getInstance()
                .setTag(TAG)
                .startDownload(url, new CanSimpleCallBack() {
                    @Override
                    public void onProgress(long currentBytes, long totalBytes, boolean done) {

                        // The cast makes this a float division of two longs; for example, 512 of
                        // 2048 bytes gives 0.25.
                        float progress = (float) currentBytes / totalBytes;
                        LogUtil.e("ccc", "onProgress: " + progress);


                    }

                    @Override
                    public void onFailure(int flag, int errorNo, String strMsg) {
                        isFontDownloading = false;

                    }

                    @Override
                    public void onFileSuccess(int flag, String url, String filePath) {
                        isFontDownloading = false;
                        LogUtil.e("ccc", "onFileSuccess: " + filePath);
                        PreferenceUtil.putString(key, filePath, context);
                    }
                }, "STROKEFONT.TTF");
    }

    /**
     * Reads force_level as a JSON object, and LinkedHashMap keeps its key order. The app version
     * is compared with each key as a case-insensitive string, not as a number, and the first key
     * that is not below the version gives the level. For example, version 5.2.0 against keys 5.1.0
     * then 5.3.0 yields the value stored under 5.3.0. No match, or any parse error, gives 0.
     */
    private int getForceLevel(UpdateHintBean updateHintBean) {
        int level = 0;
        try {
            String versionName = PhoneHelper.getInstance().getVersion();
            Map<?, ?> map = JSON.parseObject(updateHintBean.force_level, LinkedHashMap.class);
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                String key = entry.getKey().toString();
                String value = entry.getValue().toString();
                if (versionName.compareToIgnoreCase(key) <= 0) {
                    LogUtil.e(key + "  " + value);
                    try {
                        level = Integer.parseInt(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return level;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the intent is started from a service, which is
     * not an activity context.
     */
    private Intent getInstallIntent(Uri uri) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }


    @Override
    public void onDestroy() {
        // Cancels requests tagged TAG (the font download), unregisters the connectivity receiver,
        // and clears the queue, names and listeners. Setting downHandler to null makes getSource,
        // initPics, next, failAll and late config responses return early.
        LogUtil.e("onDestroy");
        //取消回调
        CanCallManager.cancelCallByTag(TAG);
        if (netWorkReceiver != null) {
            unregisterReceiver(netWorkReceiver);
        }

        currentStatus = STATUS_NO_DOWN;
        try {
            if (notificationMrg != null) {
                notificationMrg.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.reportErr(e);
        }
        if (downLoadMap != null) {
            downLoadMap.clear();
        }
        if (comicNameMap != null) {
            comicNameMap.clear();
        }
        if (progressListenerList != null) {
            progressListenerList.clear();
        }

        if (downHandler != null) {
            downHandler = null;
        }


        super.onDestroy();
    }

    public ConfigBean getConfigBean() {
        return configBean;
    }


    private BroadcastReceiver netWorkReceiver;

    /**
     * Registered in onCreate and unregistered in onDestroy. Each connectivity broadcast reads
     * netType again and calls App.IMStart whenever some network is present.
     */
    private void registerNetWork() {
        netWorkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                getCurrentNetType();
                if (netType != 0) {
                    App.getInstance().IMStart();
                }

            }
        };
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkReceiver, intentFilter);
    }


    /**
     * If the call throws, netType keeps its previous value.
     */
    private void getCurrentNetType() {
        try {
            netType = PhoneHelper.getInstance().getNetType();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isCanDownInNet() {
        return isCanDownInNet;
    }

    public void setCanDownInNet(boolean canDownInNet) {
        isCanDownInNet = canDownInNet;
    }

    private String tempDeleteComicId = "";

    /**
     * Takes effect once: saveDownPause skips the next write for this comic, then clears the id.
     */
    public void setTempDeleteComicId(String comicId) {
        tempDeleteComicId = comicId;
    }


    /**
     * Returns null when the comic has no counters, for example after it finished or after the
     * queue was stopped.
     */
    public DownSelectBean getDownSelectByComicId(String comicId) {
        if (downSelectMap.containsKey(comicId)) {
            return downSelectMap.get(comicId);
        }
        return null;
    }
}
