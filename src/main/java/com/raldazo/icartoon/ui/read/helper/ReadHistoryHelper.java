/*
 * Records a reader's progress through a comic's chapters in three places: local database rows
 * (history-type CollectionBean, ReadRecordBean, RecentReadBean), an "adduserread" server request,
 * and the statistics call Utils.updateComicRead. setComicBean must be called first, because every
 * save path returns or skips its work while comicBean is null. The caller adds pages seen through
 * addReadSet and switches chapters through updateView or updateDynamicWebComicsView. start_time
 * and readSet together describe the current reading span, and they are reset after each report so
 * the next report covers only the new span. Database writes run as ThreadPool jobs and announce
 * themselves with EventBus Intents.
 */
package com.raldazo.icartoon.ui.read.helper;

import android.content.Intent;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.CollectionBean_Table;
import com.raldazo.icartoon.model.db.ReadRecordBean;
import com.raldazo.icartoon.model.db.ReadRecordBean_Table;
import com.raldazo.icartoon.model.db.RecentReadBean;
import com.raldazo.icartoon.model.db.RecentReadBean_Table;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Set;

public class ReadHistoryHelper {
    /**
     * ReadBean entries seen in the current reading span. Its size is passed as the count to
     * updateComicRead, and it is cleared whenever a span is reported or the chapter changes.
     * Entries that are equal count once.
     */
    private Set<ReadBean> readSet = new ArraySet<>();
    /**
     * Chapter last passed to updateView or updateDynamicWebComicsView. It is used to skip repeat
     * calls for the same chapter_topic_id, and onPause reports against it.
     */
    private ChapterListItemBean curItemBean;
    /**
     * Start of the current reading span in epoch milliseconds. It is set at construction, in
     * onResume, and after each report or chapter change.
     */
    private long start_time;
    /**
     * Loaded from App on first use by updateView or saveHistory. While it is null, postHistory
     * sends nothing.
     */
    private UserBean userBean;
    private ComicBean comicBean;



    public ReadHistoryHelper() {
        start_time = System.currentTimeMillis();
    }


    public void addReadSet(ReadBean bean) {
        readSet.add(bean);
    }

    public int readSize() {
        return readSet.size();
    }

    public void setComicBean(ComicBean comicBean) {
        this.comicBean = comicBean;
    }

    /**
     * 增加阅读记录
     */
    private void saveInThread(final ChapterListItemBean itemBean, final int page) {
        // Runs saveLocalHistory on a pool thread so the database lookups stay off the calling
        // thread; the call returns before the row is written.
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                saveLocalHistory(itemBean, page);
                return null;
            }
        });
    }

    /**
     * Upserts the history row (type 0) for this comic with the chapter and page just read and the
     * comic's newest chapter. It then refreshes the collection row (type 1) only if that row is
     * flagged isUpdate, and finishes with Utils.deleteLimit100(0).
     */
    private void saveLocalHistory(ChapterListItemBean itemBean, int page) {
        if (comicBean == null || itemBean == null) {
            return;
        }

        // Both rows for the same comic_id are fetched before either write: type 0 here as the
        // history entry, and type 1 below as the collection entry.
        CollectionBean bean = DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(0))
                .is(false, CollectionBean_Table.comic_id.eq(comicBean.comic_id)).one();

        CollectionBean collectionBean = DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(1))
                .is(false, CollectionBean_Table.comic_id.eq(comicBean.comic_id)).one();
        if (bean != null) {
            bean.read_chapter_name = itemBean.chapter_name;
            bean.read_chapter_id = String.valueOf(itemBean.chapter_topic_id);
            bean.collection_time = System.currentTimeMillis();
            bean.readPage = page;
        } else {
            bean = new CollectionBean();
            bean.type = 0;
            bean.read_chapter_name = itemBean.chapter_name;
            bean.read_chapter_id = String.valueOf(itemBean.chapter_topic_id);
            bean.collection_time = System.currentTimeMillis();
            bean.comic_id = comicBean.comic_id;
            bean.comic_name = comicBean.comic_name;
            bean.readPage = page;
        }

        // The first element of comic_chapter is taken as the newest chapter. With a null or empty
        // list, the newest fields keep what an existing row held, or stay unset on a new row.
        List<ChapterListItemBean> chapterList = comicBean.comic_chapter;
        if (chapterList != null && !chapterList.isEmpty()) {
            ChapterListItemBean curChapterItem = chapterList.get(0);
            if (curChapterItem != null) {
                bean.newest_chapter_id = String.valueOf(curChapterItem.chapter_topic_id);
                bean.newest_chapter_name = curChapterItem.chapter_name;
            }
        }
        DBHelper.saveItem(bean, false);
        // Posted after the save call so ACTION_HISTORY listeners can reload.
        EventBus.getDefault().post(new Intent("ACTION_HISTORY"));

        // A collection row copies the read chapter and the newest chapter from the history row.
        // Clearing isUpdate means later saves leave that row alone until the flag is set again.
        if (collectionBean != null && collectionBean.isUpdate) {
            collectionBean.read_chapter_name = itemBean.chapter_name;
            collectionBean.read_chapter_id = String.valueOf(itemBean.chapter_topic_id);
            collectionBean.newest_chapter_id = bean.newest_chapter_id;
            collectionBean.newest_chapter_name = bean.newest_chapter_name;
            collectionBean.isUpdate = false;
            DBHelper.updateItem(collectionBean, false);
            EventBus.getDefault().post(new Intent("ACTION_COLLECTION"));
        }

        Utils.deleteLimit100(0);
    }

    /**
     * 保存阅读记录
     */
    public void saveRecordInThread(final ChapterListItemBean itemBean, final int page) {
        // Queues saveReadRecord on the pool and returns at once.
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                saveReadRecord(itemBean, page);
                return null;
            }
        });
    }

    /**
     * Keeps one ReadRecordBean per comic_id and chapter_id pair, updating it in place when found.
     * readPages stores page + 1, so page 4 is stored as 5. ACTION_READ_RECORD is posted even when
     * comicBean or itemBean is null and nothing was saved.
     */
    private void saveReadRecord(ChapterListItemBean itemBean, int page) {
        if (comicBean != null && itemBean != null) {
            ReadRecordBean recordBean = DBHelper.getInstance(false, ReadRecordBean.class)
                    .is(false, ReadRecordBean_Table.comic_id.eq(comicBean.comic_id))
                    .is(false, ReadRecordBean_Table.chapter_id.eq(itemBean.chapter_topic_id)).one();
            if (recordBean != null) {
                recordBean.chapter_name = itemBean.chapter_name;
                recordBean.chapter_id = itemBean.chapter_topic_id;
                recordBean.collection_time = System.currentTimeMillis();
                recordBean.readPages = page + 1;
            } else {
                recordBean = new ReadRecordBean();
                recordBean.chapter_name = itemBean.chapter_name;
                recordBean.chapter_id = itemBean.chapter_topic_id;
                recordBean.collection_time = System.currentTimeMillis();
                recordBean.comic_id = comicBean.comic_id;
                recordBean.comic_name = comicBean.comic_name;
                recordBean.readPages = page + 1;
            }
            DBHelper.saveItem(recordBean, false);
        }
        EventBus.getDefault().post(new Intent("ACTION_READ_RECORD"));
    }


    /**
     * 更新界面
     */
    public void updateView(final ChapterListItemBean itemBean, int page) {
        // The same chapter_topic_id as the current chapter means nothing changed, so the span
        // keeps running. equals is called on curItemBean's id, so that id must be non-null.
        if (this.curItemBean != null && itemBean != null && this.curItemBean.chapter_topic_id.equals(itemBean.chapter_topic_id)) {
            return;
        }
        // The outgoing span is reported first: updateComicRead gets the old start_time and
        // readSize. postHistory then tells the server about the new chapter with chapter_page 1.
        if (comicBean != null && itemBean != null) {
            if (userBean == null) {
                userBean = App.getInstance().getUserBean();
            }

            // Inclusive span of the chapter's range; for example, start_num 1 and end_num 20 gives
            // 20.
            int readPage = itemBean.end_num - itemBean.start_num + 1;

            Utils.updateview(comicBean.comic_id, readPage);
            Utils.updateComicRead(comicBean.comic_id, itemBean.chapter_topic_id, page,
                    start_time, userBean, readSize());
            postHistory(itemBean, 1);

            // Upserts the history row without touching readPage and caches itemBean in the user's
            // ACache. It adds a RecentReadBean for this comic and chapter only when none exists,
            // so repeats stay one row. Unlike saveLocalHistory, this job posts no ACTION_HISTORY
            // event.
            ThreadPool.getInstance().submit(new Job<Object>() {
                @Override
                public Object run() {
                    CollectionBean bean = DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(0))
                            .is(false, CollectionBean_Table.comic_id.eq(comicBean.comic_id)).one();
                    if (bean != null) {
                        bean.read_chapter_name = itemBean.chapter_name;
                        bean.read_chapter_id = String.valueOf(itemBean.chapter_topic_id);
                        bean.collection_time = System.currentTimeMillis();
                    } else {
                        bean = new CollectionBean();
                        bean.type = 0;
                        bean.read_chapter_name = itemBean.chapter_name;
                        bean.read_chapter_id = String.valueOf(itemBean.chapter_topic_id);
                        bean.collection_time = System.currentTimeMillis();
                        bean.comic_id = comicBean.comic_id;
                        bean.comic_name = comicBean.comic_name;
                    }
                    //阅读漫画的第一个漫画实体
                    ACache mACache = Utils.getUserACache(App.getInstance());
                    if (mACache != null) {
                        mACache.put("RECORD_CURRENT_PAGE_COMIC_FIRST_BEAN", itemBean);
                    }
                    DBHelper.saveSynchronousItem(bean);

                    RecentReadBean recentReadBean = DBHelper.getInstance(false, RecentReadBean.class).is(false, RecentReadBean_Table.comic_id.eq(comicBean.comic_id))
                            .is(false, RecentReadBean_Table.chapter_id.eq(itemBean.chapter_topic_id)).one();
                    if (recentReadBean == null) {
                        recentReadBean = new RecentReadBean();
                        recentReadBean.chapter_id = itemBean.chapter_topic_id;
                        recentReadBean.comic_id = comicBean.comic_id;
                        DBHelper.saveSynchronousItem(recentReadBean);
                    }
                    return null;
                }
            });
        }

        // The span is reset only when a previous chapter existed. On the first call, start_time
        // keeps its value from construction or onResume, and readSet keeps what was added so far.
        if (curItemBean != null) {
            if (readSet != null) {
                readSet.clear();
            }
            start_time = System.currentTimeMillis();
        }

        curItemBean = itemBean;
    }


    /**
     * 保存阅读记录
     */
    public void saveHistory(ChapterListItemBean itemBean, String lineIp, int chapterPage, int readPage) {
        // Requires both comicBean and itemBean. readPage goes only to updateComicRead, while
        // chapterPage goes to the server and to saveLocalHistory as the stored page.
        if (comicBean == null) {
            return;
        }
        if (itemBean == null) {
            return;
        }

        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }

        Utils.updateComicRead(comicBean.comic_id, itemBean.chapter_topic_id, readPage,
                start_time, userBean, readSize());

        // A non-empty lineIp stores two preferences: "REFER", built from Constants.WEB_REFER with
        // comic_id and chapter_id (not chapter_topic_id), and "LINE_IP", the line address itself.
        if (!TextUtils.isEmpty(lineIp)) {
            String referString = String.format(Constants.WEB_REFER, comicBean.comic_id, itemBean.chapter_id);
            PreferenceUtil.putString("REFER", referString, App.getInstance());
            PreferenceUtil.putString("LINE_IP", lineIp, App.getInstance());
        }

        // Sends the same request as postHistory, written inline. Both callbacks are empty, so the
        // outcome is not acted on. authcode stays empty when task_data is null.
        if (userBean != null && !TextUtils.isEmpty(itemBean.chapter_name)) {
            String authcode = "";
            if (userBean.task_data != null) {
                authcode = userBean.task_data.authcode;
            }

            CanOkHttp.getInstance()
                    .add("type", userBean.type)
                    .add("openid", userBean.openid)
                    .add("myuid", Utils.getUserId(userBean))
                    .add("comic_id", comicBean.comic_id)
                    .add("chapter_id", String.valueOf(itemBean.chapter_topic_id))
                    .add("chapter_name", itemBean.chapter_name)
                    .add("chapter_page", String.valueOf(chapterPage))
                    .add("userauth", authcode)
                    .setCacheType(0)
                    .url(Utils.getInterfaceApi("adduserread"))
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onFailure(int errorCode, int status, String message) {

                        }

                        @Override
                        public void onResponse(Object result) {

                        }
                    });
        }
        // Reset after reporting so the next updateComicRead counts only pages and time after this
        // point.
        if (readSet != null) {
            readSet.clear();
        }
        start_time = System.currentTimeMillis();

        // Queued after the reset, so the local write happens later on a pool thread.
        saveInThread(itemBean, chapterPage);

    }

    /**
     * 提交阅读记录
     */
    public void postHistory(ChapterListItemBean itemBean, int chapterPage) {
        // Sends only when comicBean, itemBean, userBean and a non-empty chapter_name are present.
        // userBean is not loaded here, so updateView or saveHistory must have loaded it earlier.
        if (comicBean == null) {
            return;
        }
        if (itemBean == null) {
            return;
        }
        if (userBean == null || TextUtils.isEmpty(itemBean.chapter_name)) {
            return;
        }
        String authcode = "";
        if (userBean.task_data != null) {
            authcode = userBean.task_data.authcode;
        }

        // Posts the user's type, openid and id, the comic and chapter, and chapter_page to the
        // "adduserread" interface with setCacheType(0); the response is not read.
        CanOkHttp.getInstance()
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("comic_id", comicBean.comic_id)
                .add("chapter_id", String.valueOf(itemBean.chapter_topic_id))
                .add("chapter_name", itemBean.chapter_name)
                .add("chapter_page", String.valueOf(chapterPage))
                .add("userauth", authcode)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("adduserread"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int errorCode, int status, String message) {

                    }

                    @Override
                    public void onResponse(Object result) {

                    }
                });
    }

    /**
     * 更新界面
     */
    public void updateDynamicWebComicsView(final ChapterListItemBean itemBean) {
        // Variant for web chapters. It skips updateComicRead, sends end_num as chapter_page, and
        // stores end_num - 1 as readPage; for example, end_num 20 gives chapter_page 20 and
        // readPage 19.
        if (curItemBean != null && itemBean != null && curItemBean.chapter_topic_id.equals(itemBean.chapter_topic_id)) {
            return;
        }
        // userBean is not loaded here, so postHistory sends only if an earlier call loaded it.
        if (comicBean != null && itemBean != null) {
            int readPage = itemBean.end_num - itemBean.start_num + 1;
            Utils.updateview(comicBean.comic_id, readPage);

            postHistory(itemBean, itemBean.end_num);

            // Upserts the history row and posts ACTION_HISTORY, then adds a RecentReadBean only
            // when none exists for this comic and chapter.
            ThreadPool.getInstance().submit(new Job<Object>() {
                @Override
                public Object run() {
                    CollectionBean bean = DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(0))
                            .is(false, CollectionBean_Table.comic_id.eq(comicBean.comic_id)).one();
                    if (bean != null) {
                        bean.read_chapter_name = itemBean.chapter_name;
                        bean.read_chapter_id = String.valueOf(itemBean.chapter_topic_id);
                        bean.collection_time = System.currentTimeMillis();
                        bean.readPage = itemBean.end_num - 1;
                    } else {
                        bean = new CollectionBean();
                        bean.type = 0;
                        bean.read_chapter_name = itemBean.chapter_name;
                        bean.read_chapter_id = String.valueOf(itemBean.chapter_topic_id);
                        bean.collection_time = System.currentTimeMillis();
                        bean.comic_id = comicBean.comic_id;
                        bean.comic_name = comicBean.comic_name;
                        bean.readPage = itemBean.end_num - 1;
                    }
                    DBHelper.saveSynchronousItem(bean);
                    EventBus.getDefault().post(new Intent("ACTION_HISTORY"));

                    RecentReadBean recentReadBean = DBHelper.getInstance(false, RecentReadBean.class).is(false, RecentReadBean_Table.comic_id.eq(comicBean.comic_id))
                            .is(false, RecentReadBean_Table.chapter_id.eq(itemBean.chapter_topic_id)).one();
                    if (recentReadBean == null) {
                        recentReadBean = new RecentReadBean();
                        recentReadBean.chapter_id = itemBean.chapter_topic_id;
                        recentReadBean.comic_id = comicBean.comic_id;
                        DBHelper.saveSynchronousItem(recentReadBean);
                    }
                    return null;
                }
            });
        }
        // Follows the same reset rule as updateView: the span restarts only when a previous
        // chapter existed.
        if (curItemBean != null) {
            if (readSet != null) {
                readSet.clear();
            }
            start_time = System.currentTimeMillis();
        }
        curItemBean = itemBean;
    }



    /**
     * Reports the current span with realPage as the page, then starts a new span. Any throwable,
     * including one raised because comicBean or curItemBean is not yet set, is caught and printed
     * rather than propagated.
     */
    public void onPause(int realPage) {
        try {
            Utils.updateComicRead(comicBean.comic_id, curItemBean.chapter_topic_id, realPage,
                    start_time, userBean, readSize());
            start_time = System.currentTimeMillis();
            if (readSet != null) {
                readSet.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the span so time spent paused is not counted.
     */
    public void onResume() {
        start_time = System.currentTimeMillis();
    }
}
