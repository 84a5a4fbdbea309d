/*
 * Downloads every image of one chapter item into the disk image directory, keeping no more images
 * in flight than a limit shared by all instances. The constructor first resolves an image host for
 * the chapter's domain, from a per-domain cache kept for ten minutes, a server request, or a
 * fallback built from constants. It then builds the request list and starts a runnable that fills
 * free download slots every 100 ms until all images are taken or it is stopped. Each image is
 * copied from the disk cache when possible and otherwise fetched. Success, failure and pause each
 * check and set the listener's isFinish flag, so once one of them has fired the others are
 * skipped.
 */
package com.raldazo.icartoon.service;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.downpic.CanDownPicture;
import com.canyinghao.canokhttp.downpic.FileUtils;
import com.canyinghao.canokhttp.downpic.OnDownPicListener;
import com.canyinghao.canokhttp.downpic.PictureBean;
import com.umeng.analytics.MobclickAgent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicDomainCacheBean;
import com.raldazo.icartoon.model.ComicDomainItemBean;
import com.raldazo.icartoon.model.DomainDownBean;
import com.raldazo.icartoon.model.GuardsBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.utils.FrescoUtils;
import com.raldazo.icartoon.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 守护下载
 */

public class FrescoGuards {
    /**
     * Static, so whenRead lowers the limit to 1 for every instance and whenReadExit restores 3;
     * the guard runnable rereads it on each tick.
     */
    private static int MAX_CONNECT_COUNT = 3;
    private DownLoadService service;
    private String downDir;
    private List<GuardsBean> imageRequests;
    private final FrescoDownListener downListener;
    private final DownLoadItemBean itemBean;
    private final Handler handler;
    /**
     * Set on completion, on failure, on a status change or by stop(); the tick returns without
     * rescheduling once it is true.
     */
    private boolean isStop;
    /**
     * Downloads started but not yet finished: incremented in addDownItem and decremented, never
     * below zero, on a cache copy, a download success, a failure or an exception.
     */
    private int connectCount;
    private String firstUrl;
    /**
     * Images finished so far; success is reported only when this reaches itemBean.sum.
     */
    private int downLoadCount;

    public static void whenRead() {
        MAX_CONNECT_COUNT = 1;
    }

    public static void whenReadExit() {
        MAX_CONNECT_COUNT = 3;
    }

    public FrescoGuards(Context context, DownLoadService service, FrescoDownListener downListener, DownLoadItemBean itemBean, Handler handler) {
        this.service = service;
        this.downListener = downListener;
        this.itemBean = itemBean;
        this.handler = handler;
        downDir = FrescoUtils.getCurrentDiskFileDir(context);
        getImageRequests(itemBean);
    }


    /**
     * If the service or the item is no longer in status 1, the guard stops and maps item status 5
     * to fail, 4 to success, and 3 or any other value to pause. Otherwise it starts one download
     * per free slot and reschedules itself 100 ms later.
     */
    private Runnable guardRunnable = new Runnable() {
        @Override
        public void run() {
            if (service.getCurrentStatus() != 1 || itemBean.status != 1) {
                isStop = true;
                if (itemBean.status == 5) {
                    downListenerFail();
                } else if (itemBean.status == 3) {
                    downListenerPause();
                } else if (itemBean.status == 4) {
                    downListenerSuccess();
                } else {
                    downListenerPause();
                }
            }
            if (isStop) {
                return;
            }
            // With a limit of 3 and 1 running, two downloads start; if whenRead drops the limit to
            // 1 while 3 are running, count is -2 and the loop starts none.
            int count = MAX_CONNECT_COUNT - connectCount;
            for (int i = 0; i < count; i++) {
                addDownItem();
            }
            handler.postDelayed(this, 100);
        }
    };

    /**
     * Runs from the domain callback, once imageRequests exists. It resets position, sets sum to
     * the request count, starts one download at once and schedules the first tick.
     */
    private void startGuard() {
        itemBean.position = 0;
        itemBean.sum = imageRequests.size();
        itemBean.status = 1;
        LogUtil.e(itemBean.position + "   " + itemBean.sum);
        addDownItem();
        handler.postDelayed(guardRunnable, 100);
    }



    /**
     * Only raises the flag: downloads already running still complete and call back, but the next
     * tick does not reschedule.
     */
    public void stop() {
        isStop = true;
    }


    /**
     * Requires a non-empty domainList, since the host is looked up with the first bean's
     * chapter_domain. Constants.comic_domain is used when that value is empty. The callback can
     * run before the constructor returns, on a cache hit or while another lookup is running, or
     * later from the HTTP response.
     */
    private void getImageRequests(DownLoadItemBean itemBean) {
        final List<DomainDownBean> mResult = itemBean.domainList;
        String temp = mResult.get(0).chapter_domain;
        String chapter_domain = TextUtils.isEmpty(temp) ? Constants.comic_domain : temp;
        getDomain(chapter_domain, new OnDomainCallBack() {
            @Override
            public void onDomain(String domain) {
                imageRequests = new ArrayList<>();
                for (DomainDownBean bean : mResult) {
                    if (!TextUtils.isEmpty(bean.addr)) {
                        bean.url = domain + bean.addr;
                    }
                    String url = bean.url;
                    String sourceUrl;
                    if (TextUtils.isEmpty(firstUrl)) {
                        firstUrl = url;
                    }

                    sourceUrl = bean.sourceUrl;
                    imageRequests.add(new GuardsBean(url, sourceUrl));
                }
                startGuard();
            }

        });
    }

    /**
     * Synchronized on the instance. When every position is already taken, it stops and reports
     * success if all images finished, for example sum 10 and downLoadCount 10. Otherwise it claims
     * one slot and the next position.
     */
    private synchronized void addDownItem() {
        if (itemBean.position >= itemBean.sum) {
            isStop = true;
            if (downLoadCount >= itemBean.sum) {
                downListenerSuccess();
            }

            return;
        }

        connectCount++;
        int index = itemBean.position;
        // Clamps the index to the last request; startGuard sets sum from the list size.
        if (index >= imageRequests.size()) {
            index = imageRequests.size() - 1;
        }
        final GuardsBean imageRequest = imageRequests.get(index);
        itemBean.position++;
        // On a disk-cache hit, the file is copied to the path CanDownPicture assigns in downDir
        // and counted as finished without a network call. If the copy fails, the image falls
        // through to a normal download.
        File cacheFile = Utils.getFileFromDiskCache(imageRequest.url);
        if (cacheFile != null && cacheFile.exists()) {
            PictureBean bean = CanDownPicture.getPicturePath(downDir, imageRequest.url);
            boolean copySuccess = FileUtils.copyFile(cacheFile.getAbsolutePath(), bean.path);
            if (copySuccess) {
                if (connectCount > 0) {
                    connectCount--;
                }
                downLoadCount++;
                imageRequest.path = bean.path;
                imageRequest.size = cacheFile.length();
                LogUtil.e(itemBean.position + "path" + bean.path + "  " + downLoadCount);
                downListenerProgress();
                // Repeats the completion check from the download callback, so a chapter whose last
                // image comes from the cache still completes.
                if (itemBean.position >= itemBean.sum) {
                    isStop = true;
                    if (downLoadCount >= itemBean.sum) {
                        downListenerSuccess();
                    }
                }
                return;
            }
        }

        ArrayMap<String, String> hashMap = new ArrayMap<>();
        // Any control character other than tab, or any character at or above 0x7f, swaps the whole
        // Referer value for Constants.WEB_M. The header value then holds only tab and printable
        // ASCII. An empty sourceUrl is passed through unchanged.
        if (!TextUtils.isEmpty(imageRequest.sourceUrl)) {
            int len = imageRequest.sourceUrl.length();
            for (int i = 0; i < len; i++) {
                char c = imageRequest.sourceUrl.charAt(i);
                if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                    imageRequest.sourceUrl = Constants.WEB_M;
                    break;
                }
            }
        }
        hashMap.put("Referer", imageRequest.sourceUrl);
        hashMap.put("User-Agent", App.getInstance().getUa());
        try {
            LogUtil.e(imageRequest.url);
            CanDownPicture.downPic(downDir, imageRequest.url, hashMap, new OnDownPicListener() {
                @Override
                public void onSuccess(String path, long size) {
                    if (connectCount > 0) {
                        connectCount--;
                    }
                    downLoadCount++;
                    imageRequest.path = path;
                    imageRequest.size = size;
                    LogUtil.e(itemBean.position + "path" + path + "  " + downLoadCount);
                    downListenerProgress();
                    if (itemBean.position >= itemBean.sum) {
                        isStop = true;
                        if (downLoadCount >= itemBean.sum) {
                            downListenerSuccess();
                        }
                    }
                }

                @Override
                public void onFail(String msg) {

                    try {
                        LogUtil.e(msg);
                        MobclickAgent.reportError(App.getInstance().getApplicationContext(), "下载时出错：" + "url=" + imageRequest.url + msg);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (connectCount > 0) {
                        connectCount--;
                    }
                    itemBean.status = 5;
                    isStop = true;
                    downListenerFail();
                }
            });
        } catch (Throwable e) {
            // A throw while starting the download is handled like onFail.
            e.printStackTrace();
            if (connectCount > 0) {
                connectCount--;
            }
            itemBean.status = 5;
            isStop = true;
            downListenerFail();
        }

    }

    /**
     * Joins the paths and urls in request order with "#", for example paths a and b give "a#b",
     * and sums the sizes into download_size.
     */
    private void downSuccess() {
        itemBean.status = 4;
        itemBean.json = JSON.toJSONString(itemBean.itemBean);
        itemBean.download_time = System.currentTimeMillis();
        itemBean.download_size = 0;
        String urls = "";
        String paths = "";
        long size = 0;
        for (GuardsBean bean : imageRequests) {
            size = size + bean.size;
            if (TextUtils.isEmpty(paths)) {
                paths = paths + bean.path;
            } else {
                paths = paths + "#" + bean.path;
            }

            if (TextUtils.isEmpty(urls)) {
                urls = urls + bean.url;
            } else {
                urls = urls + "#" + bean.url;
            }
        }
        itemBean.urls = urls;
        itemBean.appVersion = PhoneHelper.getInstance().getVersion();
        itemBean.paths = paths;
        if (itemBean.itemBean != null) {
            itemBean.itemBean.urls = urls;
        }
        // A chapter with exactly one image and a total size of 0 is recorded with size 100000.
        if (itemBean.domainList != null && itemBean.domainList.size() == 1 && size == 0) {
            size = 100000;
        }
        LogUtil.e(paths + "download_size  " + size);
        itemBean.download_size = size;
        if (handler != null) {
            // Sent only after every result field on the item is set.
            handler.sendEmptyMessage(1);
        }

    }


    private void downListenerProgress() {
        if (!downListener.isFinish) {
            downListener.onProgress(itemBean);
        }
    }


    /**
     * isFinish is set before any other work, so later calls do nothing; downSuccess fills the item
     * before onSuccess receives it.
     */
    private void downListenerSuccess() {
        if (!downListener.isFinish) {
            downListener.isFinish = true;
            itemBean.status = 4;
            LogUtil.e("success");
            downSuccess();
            downListener.onSuccess(itemBean);
        }
    }


    private void downListenerFail() {
        if (!downListener.isFinish) {
            downListener.isFinish = true;
            LogUtil.e("failed");
            downListener.onFail(itemBean);
        }
    }

    private void downListenerPause() {
        if (!downListener.isFinish) {
            downListener.isFinish = true;
            LogUtil.e("pause");
            downListener.onPause(itemBean);
        }
    }

    //漫画的真实线路
    private static Map<String, ComicDomainCacheBean> lines = new ArrayMap<>();
    /**
     * True while a domain request is running; other callers get the default domain at once instead
     * of waiting.
     */
    private static boolean isDowning;

    private static void getComicDomains(final String chapter_domain, final OnDomainCallBack onDomainCallBack) {

        if (isDowning) {

            if (onDomainCallBack != null) {
                onDomainCallBack.onDomain(getDefaultDomain(chapter_domain));
            }
            return;
        }
        isDowning = true;
        LogUtil.e("http://server." + chapter_domain + ":82/mhpic.asp");
        CanOkHttp.getInstance().url("http://server." + chapter_domain + ":82/mhpic.asp").setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object object) {
                super.onResponse(object);

                try {
                    ResultBean bean = JSON.parseObject(object.toString(), ResultBean.class);
                    if (bean != null && bean.status == 0) {
                        List<ComicDomainItemBean> list = JSON.parseArray(bean.data, ComicDomainItemBean.class);
                        if (list == null || list.isEmpty()) {
                            if (onDomainCallBack != null) {
                                onDomainCallBack.onDomain(getDefaultDomain(chapter_domain));
                            }
                        } else {
                            setLine(list, chapter_domain);
                            String domain = getLinesDomain(chapter_domain);
                            if (onDomainCallBack != null) {
                                onDomainCallBack.onDomain(domain);
                            }
                        }
                    } else {
                        if (onDomainCallBack != null) {
                            onDomainCallBack.onDomain(getDefaultDomain(chapter_domain));
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (onDomainCallBack != null) {
                        onDomainCallBack.onDomain(getDefaultDomain(chapter_domain));
                    }
                }

                isDowning = false;
            }

            @Override
            public void onFailure(int statusCode, int errorCode, String msg) {
                super.onFailure(statusCode, errorCode, msg);
                isDowning = false;
                if (onDomainCallBack != null) {
                    onDomainCallBack.onDomain(getDefaultDomain(chapter_domain));
                }
            }
        });


    }

    /**
     * The first line's domain becomes the one in use; the entry expires 10*60*1000 = 600000 ms
     * after it is set.
     */
    private static void setLine(List<ComicDomainItemBean> all_line, String chapter_domain) {
        ComicDomainCacheBean cache = new ComicDomainCacheBean();
        cache.all_line = all_line;
        cache.use_line = all_line.get(0).domain;
        cache.expire = System.currentTimeMillis() + 10 * 60 * 1000;
        lines.put(chapter_domain, cache);
    }

    private static void getDomain(String chapter_domain, OnDomainCallBack back) {
        // An entry is used only while it has not expired; otherwise the server is asked again.
        boolean isContains = lines.containsKey(chapter_domain) && lines.get(chapter_domain).expire > System.currentTimeMillis();
        if (isContains) {
            String line = getLinesDomain(chapter_domain);
            if (back != null) {
                back.onDomain(line);
            }
        } else {
            getComicDomains(chapter_domain, back);
        }
    }

    private static String getLinesDomain(String chapter_domain) {
        ComicDomainCacheBean cache = lines.get(chapter_domain);
        String useLine = cache.use_line;

        boolean isDefaultLine = TextUtils.isEmpty(useLine) || useLine.contains("mhpic");
        String server = isDefaultLine ? "" : ":82";
        return "http://" + useLine + server;
    }


    /**
     * Replaces Constants.comic_domain inside Constants.gobal_cover with the chapter domain, but
     * only when both are non-empty and the cover value contains it; otherwise the cover value is
     * returned as it is.
     */
    private static String getDefaultDomain(String chapter_domain) {
        String domain = Constants.gobal_cover;
        if (!TextUtils.isEmpty(chapter_domain) && !TextUtils.isEmpty(domain) && domain.contains(Constants.comic_domain)) {
            domain = domain.replace(Constants.comic_domain, chapter_domain);
        }
        return domain;
    }

    /**
     * Receives the base host string that is prefixed to each image addr.
     */
    public interface OnDomainCallBack {

        void onDomain(String domain);
    }
}
