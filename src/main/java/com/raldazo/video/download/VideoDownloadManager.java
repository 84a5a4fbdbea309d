/*
 * Manages cached video downloads on top of the Aliyun media downloader, as one shared instance.
 * Each task is a DownloadMediaInfo, identified by a uid_animId_videoAddr key. The move methods
 * keep each task in one of four queues: waiting, downloading, stopped or failed, and completed.
 * Starting a task fetches credentials if needed, prepares a native downloader kept under its key,
 * picks a track and starts it, up to mMaxNum at once through the start methods. Completions and
 * failures call startLoopDownload again, which pulls the next waiting task of the same anim id.
 * Every state change passes through mListener, which sets the status, writes it with
 * DatabaseManager and forwards it to the registered listeners.
 */
package com.raldazo.video.download;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;
import com.log.util.LogUtil;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.FileUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.model.VCAccessBean;
import com.raldazo.video.model.VCChapterBean;
import com.raldazo.video.ui.detail.helper.ComicVideoDetailHelper;
import com.raldazo.video.utils.db.DatabaseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 视频缓存
 * */
public class VideoDownloadManager {
    /**
     * Passed to listeners in place of readable text when storage runs short, both from
     * startJniDownloader and from the storage alarm in onProgress, so listeners can compare
     * against this exact value.
     */
    private final String MEMORY_LESS = "memory_less";
    /**
     * Keys registered by addToWaitList or addToCompletedList. Both refuse a key already present,
     * so a task is added once until clearMediaInfo, deleteFile or deleteAllCacheVideo drops its
     * key.
     */
    private List<String> downloadInfoKeyList = new ArrayList<>();
    /**
     * One native downloader per task key. getMediaInfo creates the entry and moves it to the new
     * key after prepare. Completion, deletion and the clear methods remove it.
     * hasDownloadMediaInfo treats a key as live only while it maps to a non-null downloader.
     */
    private LinkedHashMap<String, AliMediaDownloader> downloaderLinkedHashMap = new LinkedHashMap<>();
    /**
     * The four queues split tasks by state. Each moveTo method adds a task to one queue and strips
     * entries with the same key from the other three. Concurrent queues let the loops below remove
     * items while iterating without a ConcurrentModificationException.
     */
    private ConcurrentLinkedQueue<DownloadMediaInfo> downloadingList = new ConcurrentLinkedQueue<>();
    private ConcurrentLinkedQueue<DownloadMediaInfo> completedList = new ConcurrentLinkedQueue<>();
    private ConcurrentLinkedQueue<DownloadMediaInfo> waitedList = new ConcurrentLinkedQueue<>();
    /**
     * Holds both paused tasks and failed ones, because moveToErrorQueue and moveToStopQueue fill
     * it the same way. startDownloadAll therefore restarts both kinds.
     */
    private ConcurrentLinkedQueue<DownloadMediaInfo> stopedList = new ConcurrentLinkedQueue<>();//error 失败 手动暂停
    /**
     * External listeners. mListener forwards every event to them after updating the status and the
     * database.
     */
    private List<DownloadInfoListener> outListenerList = new ArrayList<>();//监听器
    /**
     * Keeps probe downloaders from getViewQuality referenced until their prepare succeeds or
     * fails.
     */
    private List<AliMediaDownloader> mJniDownloadLists = new ArrayList<>();
    private Context mContext;
    private String downloadDir;
    /**
     * Time in milliseconds of the last throttled database write and storage check in onProgress.
     * Zero means none has run yet.
     */
    private long freshStorageSizeTime = 0;//记录刷新时间
    /**
     * Limit that startSingleDownload and startLoopDownload check before moving a task into
     * downloadingList.
     */
    private int mMaxNum = 3;
    private DatabaseManager mDatabaseManager;
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private volatile static VideoDownloadManager mInstance;

    private VideoDownloadManager(Context context) {
        // The singleton keeps this context, and every downloader, including the probe downloaders,
        // is created with it.
        mContext = context;
        mDatabaseManager = DatabaseManager.getInstance();
        // The private service is set up first, then the download directory is resolved, asking
        // twice. If both attempts give null, getAbsolutePath throws, the catch swallows it and
        // downloadDir stays empty until getDownloadDir resolves it.
        try {
            initVideoPrivateService();
            File downLoadDirFile = initDownLoadDir();
            if (downLoadDirFile == null) {
                downLoadDirFile = initDownLoadDir();
            }
            downloadDir = downLoadDirFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first call's context is used. Later arguments are ignored once the instance exists.
     */
    public static VideoDownloadManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (VideoDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new VideoDownloadManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 包含该任务列表
     */
    public boolean hasDownloadMediaInfo(DownloadMediaInfo downloadMediaInfo) {
        // A null info gives a null key, which the overload below rejects.
        return hasDownloadMediaInfo(getKey(downloadMediaInfo));
    }

    /**
     * 包含该任务列表
     */
    public boolean hasDownloadMediaInfo(String key) {
        // True only when the key is non-empty, registered in downloadInfoKeyList and mapped to a
        // non-null downloader. A task that was added to the wait list but never prepared has no
        // downloader yet, so it reads false.
        return (!TextUtils.isEmpty(key) && !downloadInfoKeyList.isEmpty() && downloadInfoKeyList.contains(key) && downloaderLinkedHashMap.containsKey(key) && downloaderLinkedHashMap.get(key) != null);
    }

    /**
     * 添加到等待列表
     */
    public void addToWaitList(DownloadMediaInfo downloadMediaInfo) {
        String key = getKey(downloadMediaInfo);
        // A duplicate key is ignored silently: a second call for the same task neither requeues it
        // nor fires onWait.
        if (!TextUtils.isEmpty(key) && !downloadInfoKeyList.contains(key)) {
            downloadInfoKeyList.add(key);
            moveToWaitQueue(downloadMediaInfo);
            // onWait sets the status to Wait and writes the task to the database.
            onListenWait(downloadMediaInfo);
        }
    }

    /**
     * 添加到完成列表
     */
    public void addToCompletedList(DownloadMediaInfo downloadMediaInfo) {
        // Unlike addToWaitList, no listener fires here, so the task's status and database row are
        // left as they are.
        String key = getKey(downloadMediaInfo);
        if (!TextUtils.isEmpty(key) && !downloadInfoKeyList.contains(key)) {
            downloadInfoKeyList.add(key);
            moveToCompletedQueue(downloadMediaInfo);
        }
    }

    /**
     * 循环列表下载
     */
    public void startLoopDownload(int mAnim_id) {
        // Each call looks only at the head of waitedList. The head starts if it belongs to
        // mAnim_id and fewer than mMaxNum tasks are running. Otherwise onWait fires for it again
        // and nothing starts, even when matching tasks wait behind a head of another anim. More
        // tasks start because getVideoStatus and onCompletion call back in. Example: with 2
        // running and a matching head, the head starts and startAgain checks the next head; with 3
        // now running, that head gets onWait.
        if (!waitedList.isEmpty()) {
            // peek leaves the task in waitedList; moveToDownloadingQueue then removes it by key.
            DownloadMediaInfo downloadMediaInfo = waitedList.peek();
            if (downloadMediaInfo.getAnim_id() == mAnim_id && downloadingList.size() < mMaxNum) {//最多允许下载数量
                moveToDownloadingQueue(downloadMediaInfo);
                onListenStart(downloadMediaInfo);
                getVideoStatus(downloadMediaInfo, true, mAnim_id);
            } else {//进队列等待
                onListenWait(downloadMediaInfo);
            }
        }
    }

    /**
     * 单个下载
     */
    public void startSingleDownload(DownloadMediaInfo downloadMediaInfo, int mAnim_id) {
        String key = getKey(downloadMediaInfo);
        // A registered key with no downloader is treated as stale. The key is dropped and the task
        // requeued as waiting, then the normal capacity check below still runs.
        if (downloadInfoKeyList.contains(key)) {//已经存在列表
            if (downloaderLinkedHashMap.get(key) == null) {//遭遇临时删除
                downloadInfoKeyList.remove(key);
                downloaderLinkedHashMap.remove(key);
                moveToWaitQueue(downloadMediaInfo);
                onListenWait(downloadMediaInfo);
            }
        }
        // With 3 of 3 running, the task goes to waitedList instead and waits for startLoopDownload
        // to reach it.
        if (downloadingList.size() < mMaxNum) {
            moveToDownloadingQueue(downloadMediaInfo);
            onListenStart(downloadMediaInfo);
            getVideoStatus(downloadMediaInfo, false, mAnim_id);
        } else {//进队列等待
            moveToWaitQueue(downloadMediaInfo);
            onListenWait(downloadMediaInfo);
        }
    }

    /**
     * 开启下载
     */
    private void getVideoStatus(DownloadMediaInfo downloadMediaInfo, boolean isLoop, int mAnimId) {
        // Completed tasks are never restarted through here.
        if (downloadMediaInfo == null || downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Complete) {
            return;
        }
        VidSts vidSts = downloadMediaInfo.getVidSts();
        // With a stored vid, prepare is requested at once. startAgain runs right after the
        // request, without waiting for onPrepared.
        if (vidSts != null && !TextUtils.isEmpty(vidSts.getVid())) {//有Vidsts直接获取
            getMediaInfo(downloadMediaInfo);
            if (isLoop) {
                startAgain(mAnimId);
            }
        } else {
            long mChapterId = downloadMediaInfo.getChapter_id();
            // Pay type 2 is asked for a charged chapter (charge type 1) the user has not bought,
            // otherwise 1. Example: charge type 1 and not bought gives 2; charge type 1 and bought
            // gives 1.
            int mPaytype = (downloadMediaInfo.getChapter_charge_type() == 1 && !downloadMediaInfo.isAlreadyBuy()) ? 2 : 1;
            int mIsEncrypt = downloadMediaInfo.getIs_encrypt();

            // Without a vid, the credentials are fetched first. The loop continues only from
            // inside this callback, so the next waiting task is not examined until the request
            // answers.
            new ComicVideoDetailHelper(mContext, String.valueOf(downloadMediaInfo.getAnim_id())).getVideoComicVidSts(false, mChapterId, 1, mPaytype, mIsEncrypt, new ComicVideoDetailHelper.VideoCallback<VCAccessBean>() {
                @Override
                public void onSuccess(VCAccessBean response) {
                    if (response != null && response.getPlayInfo() != null) {
                        // The credentials are built from the response: the vid from video_addr,
                        // the token from the play info's auth, and the key pair from Constants.
                        VidSts mVidSts = new VidSts();
                        mVidSts.setVid(response.getVideo_addr());
                        mVidSts.setAccessKeyId(Constants.animation_key);
                        mVidSts.setSecurityToken(response.getPlayInfo().getAuth());
                        mVidSts.setAccessKeySecret(Constants.animation_secret);
                        downloadMediaInfo.setVidSts(mVidSts);
                        getMediaInfo(downloadMediaInfo);
                        if (isLoop) {
                            startAgain(mAnimId);
                        }
                    } else {
                        PhoneHelper.getInstance().show("出错了，请重试");
                        // A response without play info goes through this callback's own onFailed,
                        // so both failure paths share the handling below.
                        onFailed(-1);
                    }
                }

                @Override
                public void onFailed(int code) {
                    if (mListener != null) {
                        moveToErrorQueue(downloadMediaInfo, "获取VidSts失败");//移动到错误队列
                        onListenError(downloadMediaInfo, "获取VidSts失败");
                    }
                    // The loop continues after a failure even when isLoop is false, so a failed
                    // single start can also pull the next waiting task of the same anim id.
                    startAgain(mAnimId);
                }
            });
        }
    }

    /**
     * 循环
     */
    private void startAgain(int mAnimId) {
        startLoopDownload(mAnimId);
    }


    /**
     * 获取info
     */
    private void getMediaInfo(DownloadMediaInfo downloadMediaInfo) {
        // Reuses the downloader under the current key if one exists, so the listeners set below
        // replace any left by an earlier attempt.
        AliMediaDownloader downloader = downloaderLinkedHashMap.get(getKey(downloadMediaInfo));
        if (downloader == null) {
            downloader = AliDownloaderFactory.create(mContext);
            downloader.setSaveDir(downloadDir);
            downloaderLinkedHashMap.put(getKey(downloadMediaInfo), downloader);
        }
        downloader.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                List<TrackInfo> trackInfoList = mediaInfo.getTrackInfos();
                // The last track is the default. The loop then takes any track whose definition
                // equals the stored quality, and if several match, the last one wins. Example: a
                // stored quality that matches no track leaves the last track chosen.
                TrackInfo trackInfo = trackInfoList.get(trackInfoList.size() - 1);
                for (TrackInfo config : trackInfoList) {//拿到本地缓存清晰度
                    if (config.getVodDefinition().equals(downloadMediaInfo.getQuality())) {
                        trackInfo = config;
                    }
                }

                // A new VidSts carries the vid reported by the media info with the original
                // credentials. startJniDownloader passes it to updateSource.
                VidSts vidSts = new VidSts();
                vidSts.setVid(mediaInfo.getVideoId());
                vidSts.setAccessKeyId(downloadMediaInfo.getVidSts().getAccessKeyId());
                vidSts.setSecurityToken(downloadMediaInfo.getVidSts().getSecurityToken());
                vidSts.setAccessKeySecret(downloadMediaInfo.getVidSts().getAccessKeySecret());
                // The key has to be captured before setVideo_addr, because video_addr is part of
                // the key.
                String oldKey = getKey(downloadMediaInfo);
                downloadMediaInfo.setVideo_addr(mediaInfo.getVideoId());
                // Quality is overwritten with the chosen track's definition, so a later prepare of
                // the same task selects the same track again.
                downloadMediaInfo.setQuality(trackInfo.getVodDefinition());
                downloadMediaInfo.setTotal_duration(mediaInfo.getDuration());
                downloadMediaInfo.setTrackInfo(trackInfo);
                downloadMediaInfo.setQualityIndex(trackInfo.getIndex());
                downloadMediaInfo.setFormat(trackInfo.getVodFormat());
                downloadMediaInfo.setSize(trackInfo.getVodFileSize());
                downloadMediaInfo.setVidSts(vidSts);

                // Looked up again because setVideo_addr above may have changed the key. If it did,
                // the downloader that ran prepare is moved from the old key to the new key.
                AliMediaDownloader downloader = downloaderLinkedHashMap.get(getKey(downloadMediaInfo));
                if (downloader == null) {
                    downloader = downloaderLinkedHashMap.remove(oldKey);
                }
                if (downloader == null) {
                    downloader = AliDownloaderFactory.create(mContext);
                }
                // Set again because the downloader may have just been created above.
                downloader.setSaveDir(downloadDir);
                downloaderLinkedHashMap.put(getKey(downloadMediaInfo), downloader);
                // onPrepared sets the status to Prepare without writing the database, and the
                // download starts right after.
                onListenPrepared(downloadMediaInfo);//通知

                startJniDownloader(downloadMediaInfo);//缓存下载
            }
        });
        // This listener covers the prepare phase. setOnProgressListener installs another one once
        // the transfer starts.
        downloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                moveToErrorQueue(downloadMediaInfo, errorInfo.getMsg());//移动到失败队列
                onListenError(downloadMediaInfo, errorInfo.getMsg());
            }
        });
        // Prepare uses the credentials held at this point. onPrepared replaces them with a rebuilt
        // copy.
        downloader.prepare(downloadMediaInfo.getVidSts());
    }

    /**
     * 缓存开始
     */
    private void startJniDownloader(DownloadMediaInfo downloadMediaInfo) {
        // A task marked complete whose file still exists is not downloaded again. It is reported
        // through the error path and its downloader mapping is dropped.
        if (downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Complete) {//任务完成
            String filePath = downloadMediaInfo.getPath();
            if (new File(filePath).exists()) {//本地缓存视频存在，移除下载器
                moveToErrorQueue(downloadMediaInfo, "该视频已下载");
                onListenError(downloadMediaInfo, "该视频已下载");
                downloaderLinkedHashMap.remove(getKey(downloadMediaInfo));
                return;
            }
        }

        // Storage is checked before any transfer. When DownloadUtils.hasEnoughStorage returns
        // false, the task goes to stopedList and listeners receive MEMORY_LESS.
        if (!DownloadUtils.hasEnoughStorage(mContext, downloadMediaInfo)) {//存储超过了可用空间
            moveToErrorQueue(downloadMediaInfo, MEMORY_LESS);//移动到失败队列
            onListenError(downloadMediaInfo, MEMORY_LESS);
        } else {//未超过存储空间，准备开始下载
            AliMediaDownloader downloader = downloaderLinkedHashMap.get(getKey(downloadMediaInfo));
            // If the mapping is gone by now (clearMediaInfo, deleteFile and the clear methods
            // remove it), the task fails with a message asking for a new download.
            if (downloader == null) {
                moveToErrorQueue(downloadMediaInfo, "获取下载信息失败，请重新下载");//移动到失败队列
                onListenError(downloadMediaInfo, "获取下载信息失败，请重新下载");
                return;
            }
            downloader.enableLog(true);
            // The track is selected, and the progress, completion and error listeners are
            // registered, before updateSource and start. Callbacks from the run therefore find
            // them in place.
            downloader.selectItem(downloadMediaInfo.getQualityIndex());
            setOnProgressListener(downloadMediaInfo, downloader);//注册回调

            downloader.updateSource(downloadMediaInfo.getVidSts());
            downloader.start();
        }
    }

    /**
     * 注册进度回调
     */
    private void setOnProgressListener(DownloadMediaInfo downloadMediaInfo, AliMediaDownloader downloader) {
        downloader.enableLog(true);
        downloader.setOnProgressListener(new AliMediaDownloader.OnProgressListener() {
            @Override
            public void onDownloadingProgress(int percent) {
                //正在下载
                LogUtil.e("onDownloadingProgress内部下载 : " + percent);
                // Progress goes through mListener, which throttles database writes and storage
                // checks.
                onListenProgress(downloadMediaInfo, percent);
            }

            @Override
            public void onProcessingProgress(int percent) { //此处废弃

            }
        });
        downloader.setOnCompletionListener(new AliMediaDownloader.OnCompletionListener() {
            @Override
            public void onCompletion() {
                //已完成
                moveToCompletedQueue(downloadMediaInfo);//移动到完成队列
                onListenCompletion(downloadMediaInfo);
            }
        });
        downloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                //错误信息
                moveToErrorQueue(downloadMediaInfo, errorInfo.getMsg());//移动到失败队列
                onListenError(downloadMediaInfo, errorInfo.getMsg());
            }
        });
    }

    /**
     * 暂停下载
     */
    public void stopDownload(DownloadMediaInfo downloadMediaInfo) {
        if (downloadMediaInfo != null && downloaderLinkedHashMap != null) {
            // Only a task that is starting, preparing or waiting changes queue and fires onStop; a
            // task in any other status stays where it is. Whenever a downloader is mapped it is
            // stopped, whatever the status.
            if (downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Start ||
                    downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Prepare ||
                    downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Wait) {
                moveToStopQueue(downloadMediaInfo);
                onListenStop(downloadMediaInfo);
            }

            AliMediaDownloader downloader = downloaderLinkedHashMap.get(getKey(downloadMediaInfo));
            if (downloader == null) return;
            downloader.stop();
        }
    }

    /**
     * 暂停所有下载
     */
    private void stopDownloads(ConcurrentLinkedQueue<DownloadMediaInfo> downloadMediaInfoList) {
        // A null or empty queue returns at once.
        if (downloadMediaInfoList == null || downloadMediaInfoList.isEmpty() || downloaderLinkedHashMap == null)
            return;

        // Iterating is allowed while moveToStopQueue removes the same task from this queue,
        // because ConcurrentLinkedQueue iterators are weakly consistent.
        for (DownloadMediaInfo downloadMediaInfo : downloadMediaInfoList) {
            if (downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Start ||
                    downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Prepare ||
                    downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Wait) {
                moveToStopQueue(downloadMediaInfo);
                onListenStop(downloadMediaInfo);
            }
            AliMediaDownloader downloader = downloaderLinkedHashMap.get(getKey(downloadMediaInfo));
            if (downloader == null) continue;
            downloader.stop();
        }
    }

    /**
     * 清空所有下载
     */
    public void clearAllDownloads() {
        try {
            // Running tasks are stopped first, so they get onStop and a Stop row in the database.
            // releaseAllDownloaders walks the map, so it must run before the map is cleared.
            // downloadInfoKeyList and the external listeners are kept.
            stopDownloads(downloadingList);
            releaseAllDownloaders();
            waitedList.clear();
            stopedList.clear();
            completedList.clear();
            downloaderLinkedHashMap.clear();
            downloadingList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空队列下载信息
     */
    private void clearMediaInfo(ConcurrentLinkedQueue<DownloadMediaInfo> downloadMediaInfoList, DownloadMediaInfo downloadMediaInfo) {
        try {
            // Removes only the first entry with the same key, then returns. Exceptions are printed
            // and swallowed.
            if (downloadMediaInfoList.isEmpty()) return;
            Iterator<DownloadMediaInfo> iterator = downloadMediaInfoList.iterator();
            while (iterator.hasNext()) {
                DownloadMediaInfo tempDownloadMediaInfo = iterator.next();
                // Keys are compared, not objects, so a different DownloadMediaInfo instance for
                // the same task also matches.
                if (getKey(tempDownloadMediaInfo).equals(getKey(downloadMediaInfo))) {
                    iterator.remove();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清空所有队列下载信息
     */
    public void clearMediaInfo(DownloadMediaInfo downloadMediaInfo) {
        try {
            // Removes every entry with the task's key from all four queues, then its downloader
            // mapping and registered key. No downloader is stopped or released and no listener
            // fires, so the database row is untouched.
            Iterator<DownloadMediaInfo> iterator1 = waitedList.iterator();
            Iterator<DownloadMediaInfo> iterator2 = downloadingList.iterator();
            Iterator<DownloadMediaInfo> iterator3 = stopedList.iterator();
            Iterator<DownloadMediaInfo> iterator4 = completedList.iterator();
            while (iterator1.hasNext()) {
                DownloadMediaInfo tempDownloadMediaInfo = iterator1.next();
                if (getKey(tempDownloadMediaInfo).equals(getKey(downloadMediaInfo))) {
                    iterator1.remove();
                }
            }
            while (iterator2.hasNext()) {
                DownloadMediaInfo tempDownloadMediaInfo = iterator2.next();
                if (getKey(tempDownloadMediaInfo).equals(getKey(downloadMediaInfo))) {
                    iterator2.remove();
                }
            }
            while (iterator3.hasNext()) {
                DownloadMediaInfo tempDownloadMediaInfo = iterator3.next();
                if (getKey(tempDownloadMediaInfo).equals(getKey(downloadMediaInfo))) {
                    iterator3.remove();
                }
            }
            while (iterator4.hasNext()) {
                DownloadMediaInfo tempDownloadMediaInfo = iterator4.next();
                if (getKey(tempDownloadMediaInfo).equals(getKey(downloadMediaInfo))) {
                    iterator4.remove();
                }
            }

            downloaderLinkedHashMap.remove(getKey(downloadMediaInfo));
            downloadInfoKeyList.remove(getKey(downloadMediaInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除单个视频
     */
    public void deleteFile(DownloadMediaInfo downloadMediaInfo) {
        // Returns early for a null info or a task already marked Delete, so repeated delete
        // requests after onDelete do nothing.
        if (downloadMediaInfo == null || downloaderLinkedHashMap == null || downloadMediaInfo.getStatus() == DownloadMediaInfo.Status.Delete)
            return;
        try {
            // The file removal and its onDelete or error callback come first. The bookkeeping
            // below runs afterwards whether the file delete succeeded or not.
            executeDelete(downloadMediaInfo);//尝试单个删除

            String key = getKey(downloadMediaInfo);
            downloaderLinkedHashMap.remove(key);
            downloadInfoKeyList.remove(key);
            deleteDownloadMediaInfo(downloadingList, key);
            deleteDownloadMediaInfo(completedList, key);
            deleteDownloadMediaInfo(waitedList, key);
            deleteDownloadMediaInfo(stopedList, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除本地缓存视频，单个
     */
    private void executeDelete(DownloadMediaInfo downloadMediaInfo) {
        // A mapped downloader is stopped before its files are deleted.
        AliMediaDownloader downloader = downloaderLinkedHashMap.get(getKey(downloadMediaInfo));
        String savePath = getDownloadDir();
        String vid = downloadMediaInfo.getVideo_addr();
        String format = downloadMediaInfo.getFormat();
        int index = downloadMediaInfo.getQualityIndex();

        if (downloader != null) {
            downloader.stop();
        }
        // The file is addressed by directory, vid, format and track index, all recorded in
        // onPrepared.
        int code = AliDownloaderFactory.deleteFile(savePath, vid, format, index);
        // A result of 11 or 12 counts as failure. The first failure sets the fail count to 1 and
        // retries once. A second failure in a row resets it to 0, tries the downloader's own
        // deleteFile on the same track, sends the resource text through onError and returns
        // without onDelete. Example: 12 then 0 gives one onDelete from the retry; 12 then 11 gives
        // one error.
        if (code == 12 || code == 11) {//失败或者错误
            if (downloadMediaInfo.getDeleteFailCount() == 0) {//第一次失败
                downloadMediaInfo.setDeleteFailCount(1);
                executeDelete(downloadMediaInfo);
                return;
            } else {
                downloadMediaInfo.setDeleteFailCount(0);
                if (downloader != null) {
                    downloader.selectItem(index);
                    downloader.deleteFile();
                }
                onListenError(downloadMediaInfo, mContext.getResources().getString(R.string.video_delete_failed));
                LogUtil.e(downloadMediaInfo.getChapter_name() + "删除失败index = " + index);
                return;
            }
        }
        // Runs only after a successful delete. When the retry ran, only the inner call reaches
        // this line, so onDelete fires once for one request.
        onListenDelete(downloadMediaInfo);//主动触发Delete
    }

    /**
     * 清空所有本地缓存视频
     */
    public void deleteAllCacheVideo() {
        try {
            // Downloaders are released before the directory is emptied. Then everything is
            // cleared, including external listeners and the probe list. No database rows are
            // removed here.
            releaseAllDownloaders();
            FileHelper.getInstance().delAllFile(getDownloadDir());
            downloaderLinkedHashMap.clear();
            downloadInfoKeyList.clear();
            downloadingList.clear();
            completedList.clear();
            waitedList.clear();
            stopedList.clear();
            outListenerList.clear();
            mJniDownloadLists.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseAllDownloaders() {
        // Each downloader is stopped and released, but the map keeps its entries; both callers
        // clear it afterwards.
        for (AliMediaDownloader downloader : downloaderLinkedHashMap.values()) {
            if (downloader != null) {
                downloader.stop();
                downloader.release();
            }
        }
    }

    /**
     * 删除下载信息
     */
    private void deleteDownloadMediaInfo(ConcurrentLinkedQueue<DownloadMediaInfo> downloadMediaInfoList, String id) {
        // Removes every entry whose key equals id, not only the first.
        if (Utils.isEmpty(downloadMediaInfoList)) return;
        for (DownloadMediaInfo tmp : downloadMediaInfoList) {
            String tmpId = getKey(tmp);
            if (tmpId.equals(id)) {
                downloadMediaInfoList.remove(tmp);
            }
        }
    }

    public void moveToWaitQueue(DownloadMediaInfo downloadMediaInfo) {
        // Membership in the target queue is tested with contains, which uses
        // DownloadMediaInfo.equals, while the other queues are cleaned by key. If the task is
        // already in the target queue, nothing changes, the other queues included. Example: a task
        // in downloadingList moved here ends up in waitedList only.
        if (downloadMediaInfo != null && !waitedList.contains(downloadMediaInfo)) {
            waitedList.add(downloadMediaInfo);
            clearMediaInfo(downloadingList, downloadMediaInfo);
            clearMediaInfo(stopedList, downloadMediaInfo);
            clearMediaInfo(completedList, downloadMediaInfo);
        }
    }

    public void moveToDownloadingQueue(DownloadMediaInfo downloadMediaInfo) {
        // Same pattern: after this call the task is only in downloadingList.
        if (downloadMediaInfo != null && !downloadingList.contains(downloadMediaInfo)) {
            downloadingList.add(downloadMediaInfo);
            clearMediaInfo(stopedList, downloadMediaInfo);
            clearMediaInfo(completedList, downloadMediaInfo);
            clearMediaInfo(waitedList, downloadMediaInfo);
        }
    }

    public void moveToErrorQueue(DownloadMediaInfo downloadMediaInfo, String errMsg) {
        // errMsg is not used here. The message reaches listeners only through the onListenError
        // call that follows each move.
        if (downloadMediaInfo != null && !stopedList.contains(downloadMediaInfo)) {
            stopedList.add(downloadMediaInfo);
            clearMediaInfo(downloadingList, downloadMediaInfo);
            clearMediaInfo(completedList, downloadMediaInfo);
            clearMediaInfo(waitedList, downloadMediaInfo);
        }
    }

    public void moveToCompletedQueue(DownloadMediaInfo downloadMediaInfo) {
        // Same pattern, with completedList as the target.
        if (downloadMediaInfo != null && !completedList.contains(downloadMediaInfo)) {
            completedList.add(downloadMediaInfo);
            clearMediaInfo(downloadingList, downloadMediaInfo);
            clearMediaInfo(stopedList, downloadMediaInfo);
            clearMediaInfo(waitedList, downloadMediaInfo);
        }
    }

    public void moveToStopQueue(DownloadMediaInfo downloadMediaInfo) {
        // Same as moveToErrorQueue, so paused tasks share stopedList with failed ones.
        if (downloadMediaInfo != null && !stopedList.contains(downloadMediaInfo)) {
            stopedList.add(downloadMediaInfo);
            clearMediaInfo(downloadingList, downloadMediaInfo);
            clearMediaInfo(completedList, downloadMediaInfo);
            clearMediaInfo(waitedList, downloadMediaInfo);
        }
    }

    /**
     * 重新开始所有下载
     */
    public void startDownloadAll(int mAnimId) {
        // Every stopped or failed task of this anim that is not complete is requeued with onWait.
        // One loop call then starts tasks up to the limit through startAgain chaining.
        if (stopedList.isEmpty()) return;
        for (DownloadMediaInfo downloadMediaInfo : stopedList) {
            if (downloadMediaInfo.getAnim_id() == mAnimId && downloadMediaInfo.getStatus() != DownloadMediaInfo.Status.Complete) {
                moveToWaitQueue(downloadMediaInfo);
                onListenWait(downloadMediaInfo);
            }
        }
        startLoopDownload(mAnimId);
    }

    /**
     * 暂停所有下载
     */
    public void stopDownloadAll(int mAnimId) {
        // Running and waiting tasks of the anim move to stopedList with onStop. The following
        // stopDownload sees status Stop, so it does not fire onStop again and only stops the
        // native downloader.
        if (!downloadingList.isEmpty()) {
            for (DownloadMediaInfo downloadMediaInfo : downloadingList) {
                if (downloadMediaInfo.getAnim_id() == mAnimId && downloadMediaInfo.getStatus() != DownloadMediaInfo.Status.Complete) {
                    moveToStopQueue(downloadMediaInfo);
                    onListenStop(downloadMediaInfo);
                    stopDownload(downloadMediaInfo);
                }
            }
        }
        if (!waitedList.isEmpty()) {
            for (DownloadMediaInfo downloadMediaInfo : waitedList) {
                if (downloadMediaInfo.getAnim_id() == mAnimId && downloadMediaInfo.getStatus() != DownloadMediaInfo.Status.Complete) {
                    moveToStopQueue(downloadMediaInfo);
                    onListenStop(downloadMediaInfo);
                    stopDownload(downloadMediaInfo);
                }
            }
        }
    }

    /**
     * 全局下载Listener
     */
    private DownloadInfoListener mListener = new DownloadInfoListener() {
        // Every event passes through here. It sets the status on the task, writes it through
        // ThreadUtils.runOnSubThread where needed, and forwards it to outListenerList through
        // ThreadUtils.runOnUiThread. Java runs this field initializer before the constructor body,
        // so mListener is set before any method can use it.
        @Override
        public void onStart(DownloadMediaInfo downloadMediaInfo) {
            downloadMediaInfo.setStatus(DownloadMediaInfo.Status.Start);
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    mDatabaseManager.updateOrInsert(downloadMediaInfo);
                }
            });
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (DownloadInfoListener listener : outListenerList) {
                        listener.onStart(downloadMediaInfo);
                    }
                }
            });
        }

        @Override
        public void onPrepared(DownloadMediaInfo downloadMediaInfo) {
            downloadMediaInfo.setStatus(DownloadMediaInfo.Status.Prepare);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (DownloadInfoListener listener : outListenerList) {
                        listener.onPrepared(downloadMediaInfo);
                    }
                }
            });
        }

        @Override
        public void onProgress(DownloadMediaInfo downloadMediaInfo, int percent) {
            // The percent is stored on every call. The database write below is throttled.
            downloadMediaInfo.setProgress(percent);
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    // The database update and the storage check run at most once per 2000 ms. With
                    // the last check at t, a call at t+1500 skips both, and a call at t+2100 runs
                    // them and moves the mark to t+2100. A zero mark lets the first call run.
                    if (freshStorageSizeTime == 0 || (new Date().getTime() - freshStorageSizeTime) > 2000) {
                        mDatabaseManager.update(downloadMediaInfo);

                        // When DownloadUtils.isStorageAlarm is true, all running and waiting tasks
                        // are stopped, each with onStop and status Stop. External listeners get
                        // MEMORY_LESS directly, without the Error status that onError sets.
                        if (DownloadUtils.isStorageAlarm(mContext)) {//存储超过了可用空间
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    stopDownloads(downloadingList);
                                    stopDownloads(waitedList);
                                    for (DownloadInfoListener listener : outListenerList) {
                                        listener.onError(downloadMediaInfo, MEMORY_LESS);
                                    }
                                }
                            });
                        }
                        freshStorageSizeTime = new Date().getTime();
                    }
                }
            });
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (DownloadInfoListener listener : outListenerList) {
                        listener.onProgress(downloadMediaInfo, percent);
                    }
                }
            });
        }

        @Override
        public void onStop(DownloadMediaInfo downloadMediaInfo) {
            downloadMediaInfo.setStatus(DownloadMediaInfo.Status.Stop);
            // Stop is written with updateOrInsert, so a paused task keeps a row even if it had
            // none.
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    mDatabaseManager.updateOrInsert(downloadMediaInfo);
                }
            });
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (DownloadInfoListener listener : outListenerList) {
                        listener.onStop(downloadMediaInfo);
                    }
                }
            });
        }

        @Override
        public void onCompletion(DownloadMediaInfo downloadMediaInfo) {
            // Unlike the other events, completion calls the listeners directly, not through
            // ThreadUtils. If no downloader is mapped, it returns after setting Complete: no path
            // is recorded, nothing is written, no one is notified and no next task starts.
            downloadMediaInfo.setStatus(DownloadMediaInfo.Status.Complete);
            AliMediaDownloader downloader = downloaderLinkedHashMap.get(getKey(downloadMediaInfo));
            if (downloader == null) return;
            // The file path is read from the downloader before it is released.
            downloadMediaInfo.setPath(downloader.getFilePath());//视频存储地址

            downloader.stop();
            downloader.release();
            // Removing the mapping makes hasDownloadMediaInfo read false for a completed task.
            downloaderLinkedHashMap.remove(getKey(downloadMediaInfo));//移除该任务下载器

            mDatabaseManager.updateOrInsert(downloadMediaInfo);
            for (DownloadInfoListener listener : outListenerList) {
                listener.onCompletion(downloadMediaInfo);
            }

            // Pulls the next waiting task of the same anim id into the freed slot, then reports
            // the chapter with the key animId_chapterId. Example: anim 12 and chapter 345 give
            // "12_345".
            startLoopDownload(downloadMediaInfo.getAnim_id());//继续下载
            UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.COMIC_VIDEO_DOWNLOAD, downloadMediaInfo.getAnim_id() + "_" + downloadMediaInfo.getChapter_id());
        }

        @Override
        public void onError(DownloadMediaInfo downloadMediaInfo, String errMsg) {
            if (downloadMediaInfo == null) return;
            // The Error status is set on the object only; nothing is written to the database here.
            downloadMediaInfo.setStatus(DownloadMediaInfo.Status.Error);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (DownloadInfoListener listener : outListenerList) {
                        listener.onError(downloadMediaInfo, errMsg);
                    }
                }
            });
        }

        @Override
        public void onWait(DownloadMediaInfo downloadMediaInfo) {
            downloadMediaInfo.setStatus(DownloadMediaInfo.Status.Wait);
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    mDatabaseManager.updateOrInsert(downloadMediaInfo);
                }
            });
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (DownloadInfoListener listener : outListenerList) {
                        listener.onWait(downloadMediaInfo);
                    }
                }
            });
        }

        @Override
        public void onDelete(DownloadMediaInfo downloadMediaInfo) {
            downloadMediaInfo.setStatus(DownloadMediaInfo.Status.Delete);
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    // The chapter row is deleted. When no chapters remain for the anim id, the
                    // anim row is deleted too, and failures of that second step are printed and
                    // ignored.
                    mDatabaseManager.deleteChapter(downloadMediaInfo);//删除该章节信息
                    try {
                        if (Utils.isEmpty(mDatabaseManager.selectAllChapterByAnimId(downloadMediaInfo.getAnim_id()))) {//删除该动漫所有信息
                            mDatabaseManager.deleteComicById(downloadMediaInfo.getAnim_id());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (DownloadInfoListener listener : outListenerList) {
                        listener.onDelete(downloadMediaInfo);
                    }
                }
            });
        }
    };

    /**
     * Null listeners and listeners already registered are ignored, so each listener receives every
     * event once.
     */
    public void addDownloadInfoListener(DownloadInfoListener outMediaInfoHttpListener) {
        if (outListenerList == null) {
            outListenerList = new ArrayList<>();
        }
        if (outMediaInfoHttpListener != null && !outListenerList.contains(outMediaInfoHttpListener)) {
            outListenerList.add(outMediaInfoHttpListener);
        }
    }

    public void removeDownloadInfoListener(DownloadInfoListener outMediaInfoHttpListener) {
        if (outMediaInfoHttpListener != null && outListenerList != null) {
            outListenerList.remove(outMediaInfoHttpListener);
        }
    }

    /**
     * The directory is per user: the external files dir named "video_down" followed by the user's
     * Uid, so Uid 42 gives video_down42. If that dir is null, the external cache dir is used. Any
     * Throwable, such as a missing user bean, leaves null.
     */
    private File initDownLoadDir() {
        Context context = App.getInstance().getApplicationContext();
        File cacheFile = null;
        try {
            UserBean userBean = App.getInstance().getUserBean();
            if (context == null) {
                context = App.getInstance().getApplicationContext();
            }
            cacheFile = context.getExternalFilesDir("video_down" + (userBean.Uid));
            if (cacheFile == null) {
                cacheFile = context.getExternalCacheDir();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return cacheFile;
    }

    public String getDownloadDir() {
        // Resolves the directory lazily when the constructor could not. The result may still be
        // null.
        if (TextUtils.isEmpty(this.downloadDir)) {
            File downLoadDirFile = initDownLoadDir();
            if (downLoadDirFile != null) {
                downloadDir = downLoadDirFile.getAbsolutePath();
            }
        }
        return downloadDir;
    }

    /**
     * Keys take the form uid_animId_videoAddr, so uid 7, anim 12 and video addr v1 give "7_12_v1".
     * Since video_addr is part of the key, the key changes when onPrepared stores the vid reported
     * by the media info.
     */
    private String getKey(DownloadMediaInfo downloadMediaInfo) {
        if (downloadMediaInfo == null) return null;
        return downloadMediaInfo.getUid() + "_" + downloadMediaInfo.getAnim_id() + "_" + downloadMediaInfo.getVideo_addr();
    }

    /**
     * 获取视频缓存清晰度
     */
    public void getViewQualityBy(Context mContext, VCChapterBean downloadMediaInfo, OnGetQualityInfoListener OnGetQualityInfoListener) {
        // The context must be an Activity, because it is cast. The listener is not called for a
        // null chapter, nor when the Activity is finishing by the time credentials arrive.
        if (downloadMediaInfo == null) return;

        long mChapterId = downloadMediaInfo.getChapter_id();
        // Same pay-type rule as in getVideoStatus.
        int mPaytype = (downloadMediaInfo.getChapter_charge_type() == 1 && !downloadMediaInfo.isAlreadyBuy()) ? 2 : 1;
        int mIsEncrypt = downloadMediaInfo.getIs_encrypt();

        new ComicVideoDetailHelper((Activity) mContext, String.valueOf(downloadMediaInfo.getAnim_id())).getVideoComicVidSts(false, mChapterId, 1, mPaytype, mIsEncrypt, new ComicVideoDetailHelper.VideoCallback<VCAccessBean>() {
            @Override
            public void onSuccess(VCAccessBean response) {
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    if (response != null && response.getPlayInfo() != null) {
                        VidSts mVidSts = new VidSts();
                        mVidSts.setVid(response.getVideo_addr());
                        mVidSts.setAccessKeyId(Constants.animation_key);
                        mVidSts.setSecurityToken(response.getPlayInfo().getAuth());
                        mVidSts.setAccessKeySecret(Constants.animation_secret);
                        getViewQuality(mVidSts, OnGetQualityInfoListener);
                    } else {
                        PhoneHelper.getInstance().show("出错了，请重试");
                        // Routed into onFailed, so the listener receives "err" after the toast.
                        onFailed(-1);
                    }
                }
            }

            @Override
            public void onFailed(int code) {
                OnGetQualityInfoListener.onError("err");
            }
        });
    }

    public void getViewQuality(VidSts mVidSts, OnGetQualityInfoListener listener) {
        // Returns without calling the listener when no vid is given.
        if (mVidSts == null || TextUtils.isEmpty(mVidSts.getVid())) return;
        // A separate downloader, stored under no task key, so probing qualities does not touch the
        // task queues or the task map.
        AliMediaDownloader jniDownload = AliDownloaderFactory.create(mContext);
        jniDownload.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                // The probe downloader stays referenced until it has prepared or failed, then it
                // is released.
                mJniDownloadLists.remove(jniDownload);
                if (mediaInfo == null) {
                    if (listener != null) {
                        listener.onError("MediaInfo null");
                    }
                } else {
                    if (listener != null) {
                        listener.onSuccess(mediaInfo.getTrackInfos());
                    }
                }
                // Released after the listener runs, whatever the result.
                jniDownload.release();
            }
        });
        jniDownload.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                mJniDownloadLists.remove(jniDownload);
                if (listener != null) {
                    listener.onError(errorInfo.getMsg());
                }
                jniDownload.release();
            }
        });
        jniDownload.prepare(mVidSts);
        mJniDownloadLists.add(jniDownload);
    }


    /**
     * Callback for getViewQuality: it gets the track list from a probe prepare, or an error
     * message.
     */
    public interface OnGetQualityInfoListener {
        void onSuccess(List<TrackInfo> trackInfo);

        void onError(String errorMsg);
    }

    /**
     * The onListen methods are public entry points into mListener. mListener is set at
     * construction and never reassigned, so these null checks do not skip.
     */
    public void onListenStart(DownloadMediaInfo item) {
        if (mListener != null) {
            mListener.onStart(item);
        }
    }

    public void onListenPrepared(DownloadMediaInfo item) {
        if (mListener != null) {
            mListener.onPrepared(item);
        }
    }

    public void onListenProgress(DownloadMediaInfo item, int progress) {
        if (mListener != null) {
            mListener.onProgress(item, progress);
        }
    }

    public void onListenStop(DownloadMediaInfo item) {
        if (mListener != null) {
            mListener.onStop(item);
        }
    }

    public void onListenCompletion(DownloadMediaInfo item) {
        if (mListener != null) {
            mListener.onCompletion(item);
        }
    }

    public void onListenError(DownloadMediaInfo item, String msg) {
        if (mListener != null) {
            mListener.onError(item, msg);
        }
    }

    public void onListenWait(DownloadMediaInfo item) {
        if (mListener != null) {
            mListener.onWait(item);
        }
    }

    public void onListenDelete(DownloadMediaInfo item) {
        if (mListener != null) {
            mListener.onDelete(item);
        }
    }

    /**
     * 获取下载数量
     */
    public int getDownloadingSize() {
        // The count that the start methods compare against mMaxNum.
        return downloadingList.size();
    }

    /**
     * 缓存视频初始化
     */
    private void initVideoPrivateService() {
        // Runs from the constructor before any download. If any step throws, the exception is
        // printed and the constructor continues.
        try {
            File fileSdcard = initVideoEncryptFilePath();
            // One retry when the directory lookup returns null. Without a directory, the service
            // is not initialized.
            if (fileSdcard == null)
                fileSdcard = initVideoEncryptFilePath();
            if (fileSdcard != null) {
                // encryptedApp.dat is copied from assets only when absent, then its path is passed
                // to PrivateService.initService.
                final String path = fileSdcard.getAbsolutePath() + "/" + "encryptedApp.dat";
                if (!new File(path).exists())
                    FileUtils.copyFilesFromAssets(mContext.getApplicationContext(), "encryptedApp.dat", path);
                PrivateService.initService(mContext.getApplicationContext(), path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File initVideoEncryptFilePath() {
        File cacheFile = null;
        try {
            // Unlike initDownLoadDir, this directory has no Uid suffix, so one copy of the file
            // serves every user.
            cacheFile = mContext.getApplicationContext().getExternalFilesDir("video_down");
            if (cacheFile == null)
                cacheFile = mContext.getApplicationContext().getExternalCacheDir();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return cacheFile;
    }
}
