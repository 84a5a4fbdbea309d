/*
 * Keeps the signed-in user's local comic collection and reading history, and video collection and
 * watch history, in step with the server, and answers count, list and lookup queries on those
 * tables. The network methods fetch and parse a response and pass the lists to a saveToLocal
 * method. That method runs a save method on a ThreadPool job, which executes a DBHelper statement
 * for the table and then saves the rows built by a mapper such as getCollectionBean. The result
 * reaches the caller's listener, or EventBus Intents when no listener is given.
 * SyncCollectionAgain limits a full comic sync to once per local day using a per-user time that
 * sync stores, and the query methods hide rows with status 2 from non-VIP users.
 */
package com.raldazo.icartoon.service;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.SingleJob;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.Model;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.ClockSubscribBean;
import com.raldazo.icartoon.model.CollectonSyncBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.SyncBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.AppDatabase;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.CollectionBean_Table;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.model.VCCollectionBean;
import com.raldazo.video.model.db.VCCollectionModel;
import com.raldazo.video.model.db.VCCollectionModel_Table;
import com.raldazo.video.model.db.VCRecordModel;
import com.raldazo.video.ui.detail.helper.ComicVideoDetailHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static; the only state kept between calls is the lazily created Handler.
 */
public class CollectionSync {

    /**
     * Created on first use by getHandler and reused for every later call.
     */
    private static Handler handler;

    /**
     * A no-argument Handler is bound to the Looper of the thread that makes the first call, so
     * that thread must have a Looper, and later callers on other threads get the same first-thread
     * Handler.
     */
    public static Handler getHandler() {
        if (null == handler) handler = new Handler();
        return handler;
    }

    /**
     * Returns at once when no user is signed in. Because sync stores the current time as the zero
     * time, a later call on the same local day compares today's midnight with a later stored time
     * and does nothing; the first call after the next midnight finds midnight later than the
     * stored time and syncs again.
     */
    public static void SyncCollectionAgain(final OnComicUpdateListener listener) {
        UserBean userBean = App.getInstance().getUserBean();
        if (null == userBean) return;
        // A one-element array holds the decision; it starts false so that a missing or future
        // stored time leads to no sync.
        final boolean[] isNeedSync = {false};
        Calendar calendar = Calendar.getInstance();
        // These four set calls move the current time back to the start of the current day in the
        // device's default time zone.
        calendar.set(
                Calendar.HOUR_OF_DAY,
                0);

        calendar.set(
                Calendar.MINUTE,
                0);

        calendar.set(
                Calendar.SECOND,
                0);

        calendar.set(
                Calendar.MILLISECOND,
                0);

        // The threshold is the current time with HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND set to zero.
        // A sync runs only when the stored zero time is strictly earlier. For example, threshold
        // 5000 and store 4000 give disValue 1000 and a sync, while a store of 5000 or later gives
        // none.
        Date date = calendar.getTime();
        // Read per user Uid, so switching accounts compares against that account's own stored
        // time.
        long store = SetConfigBean.getZeroTime(App.getInstance().getApplicationContext(), userBean.Uid);
        long now = date.getTime();
        long disValue = (now - store);
        if (disValue > 0) {
            isNeedSync[0] = true;
        }

        // Diagnostic logging only; the time since logintime plays no part in deciding whether to
        // sync.
        LogUtil.e("isNeedSync" + (now - userBean.logintime));
        LogUtil.e("isNeedSync" + isNeedSync[0]);
        if (isNeedSync[0]) {
            sync(userBean, listener);
        }
    }

    /**
     * The login time and the per-user zero time are written before the network request starts, so
     * even a failed fetch counts as today's sync for SyncCollectionAgain. The fetch runs with
     * isRefresh false.
     */
    public static void sync(final UserBean userBean, final OnComicUpdateListener listener) {
        //将登录时间写入缓存和Global
        userBean.logintime = System.currentTimeMillis();
        App.getInstance().setUserBean(userBean);
        SetConfigBean.putZeroTime(App.getInstance().getApplicationContext(), userBean.Uid, userBean.logintime);
        //同步历史和收藏数据
        getNetCollection(listener);
    }

    /**
     * 获取网络收藏
     */
    public static void getNetCollection(final OnComicUpdateListener listener) {
        // Same as the two-argument form with isRefresh false, so a network failure event carries
        // IsRefresh=false.
        getNetCollection(listener, false);
    }

    /**
     * Two chained requests: the first fetches the user's comic collection and reading record, and
     * its success handler starts a second request for clock-in data whose fields are merged into
     * the collection entries before both lists are saved. Results reach the listener through
     * saveToLocalList, or an ACTION_HISTORY_COLLECTION_FAIL Intent is posted on EventBus. The
     * listener is called only once both requests have finished, never right after the first one.
     */
    public static void getNetCollection(final OnComicUpdateListener listener, final boolean isRefresh) {
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {

            // Cache type 0 is set on each request in this class, so each result comes from the
            // server rather than from a cached response.
            CanOkHttp.getInstance().add("type", userBean.type)
                    .add("openid", userBean.openid)
                    .add("myuid", Utils.getUserId(userBean))
                    .add("autologo", "1")
                    .setCacheType(0)
                    .url(Utils.getInterfaceApi("getuserrecord"))
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            CollectonSyncBean collectonSyncBean = null;
                            try {
                                // Parse errors are only printed; a failed parse leaves the bean
                                // null and is handled as a failure just below.
                                collectonSyncBean = JSON.parseObject(response.toString(), CollectonSyncBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if (null == collectonSyncBean) {
                                // Unlike the network failure path, this Intent has no IsRefresh
                                // extra, so receivers that read it get their own default.
                                EventBus.getDefault().post(new Intent("ACTION_HISTORY_COLLECTION_FAIL"));

                            } else {
                                try {
                                    // Copied to final locals so the second request's callbacks can
                                    // reach them; either list may be null and is passed on as is.
                                    final List<SyncBean> finalCollectList = collectonSyncBean.user_collect;
                                    final List<SyncBean> finalReadList = collectonSyncBean.user_read;

                                    // The clock-in list is fetched by user Uid; its outcome only
                                    // adds fields to collection entries and never stops the save.
                                    CanOkHttp.getInstance().url(Utils.getInterfaceApi("punch_getPunchComicLists"))
                                            .add("user_id", userBean.Uid)
                                            .get()
                                            .setCacheType(0).setCallBack(new CanSimpleCallBack() {
                                        @Override
                                        public void onResponse(Object result) {
                                            super.onResponse(result);
                                            try {
                                                ResultBean resultBean = Utils.getResultBean(result);
                                                // Clock-in data is merged only when the result
                                                // parses and its status is 0; any other status saves
                                                // the lists without clock fields.
                                                if (null != resultBean && resultBean.status == 0) {//打卡可以用
                                                    List<ClockSubscribBean> resultList = JSON.parseArray(resultBean.data, ClockSubscribBean.class);
                                                    // Keyed by lcid, so when two entries share an lcid
                                                    // the later one in the response wins.
                                                    Map<String, ClockSubscribBean> listMap = new HashMap();
                                                    for (ClockSubscribBean bean : resultList) {
                                                        listMap.put(bean.lcid, bean);
                                                    }
                                                    if (finalCollectList != null && !finalCollectList.isEmpty()) {
                                                        // Each collection entry whose comic_id matches an
                                                        // lcid gets that entry's continue_days and ltime;
                                                        // unmatched entries keep their parsed clock values.
                                                        // Reading-record entries are never touched.
                                                        for (SyncBean bean : finalCollectList) {//填充打卡数据
                                                            if (listMap.containsKey(bean.comic_id)) {
                                                                bean.clockDays = listMap.get(bean.comic_id).continue_days;
                                                                bean.clockTime = listMap.get(bean.comic_id).ltime;
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Throwable e) {
                                                // Any error during the merge is only printed, and
                                                // entries already filled before the error keep their
                                                // clock data.
                                                e.printStackTrace();
                                            }
                                            // Runs after the merge whether it succeeded, failed
                                            // part-way or was skipped.
                                            CollectionSync.saveToLocalList(finalCollectList, finalReadList, listener);
                                        }

                                        @Override
                                        public void onFailure(int errorType, int errorCode, String errorMsg) {
                                            super.onFailure(errorType, errorCode, errorMsg);
                                            // A failed clock-in request still saves both lists,
                                            // just without clock data.
                                            CollectionSync.saveToLocalList(finalCollectList, finalReadList, listener);
                                        }
                                    });


                                } catch (Exception e) {
                                    // Only errors while building or sending the second request
                                    // reach here; they are reported and turned into the same
                                    // failure event as a parse failure.
                                    e.printStackTrace();
                                    Utils.reportErr(e);
                                    EventBus.getDefault().post(new Intent("ACTION_HISTORY_COLLECTION_FAIL"));
                                }

                            }
                        }


                        @Override
                        public void onFailure(int errorType, int errorCode, String errorMsg) {
                            Intent intent = new Intent("ACTION_HISTORY_COLLECTION_FAIL");
                            // Lets receivers tell a pull-to-refresh failure from a background sync
                            // failure.
                            intent.putExtra("IsRefresh", isRefresh);
                            EventBus.getDefault().post(intent);
                        }
                    });
        } else {
            if (listener != null) {
                // With no signed-in user, the listener receives two null lists and no EventBus
                // event is posted; with a null listener nothing happens at all.
                listener.comicUpdateListener(null, null);
            }
        }
    }

    /**
     * 获取网络收藏
     */
    public static void getNetCollectionVideo(final OnVideoUpdateListener listener) {
        // Every path ends in exactly one listener call: the saved list on success, or null when
        // there is no user, a non-zero status, a parse error or a network failure. Nothing is
        // posted on EventBus from this method itself.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            // Asks for page 1 with size 99, so a single call stores at most what that one page
            // returns.
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("animation_getcollect"))
                    .addHeader("access-token", userBean.access_token)
                    .add("openid", userBean.openid)
                    .add("type", userBean.type)
                    .add("page", "1")
                    .add("size", "99")
                    .setCacheType(0)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            try {
                                ResultBean resultBean = Utils.getResultBean(response);
                                if (null != resultBean && resultBean.status == 0) {
                                    // The data field is parsed as a JSON array of
                                    // VCCollectionBean; a parse error falls into the catch below
                                    // and yields videoUpdate(null).
                                    List<VCCollectionBean> resultList = JSONArray.parseArray(resultBean.data, VCCollectionBean.class);
                                    CollectionSync.saveToLocalListVideo(resultList, listener);
                                } else if (null != listener) {
                                    listener.videoUpdate(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (null != listener) {
                                    listener.videoUpdate(null);
                                }
                            }
                        }


                        @Override
                        public void onFailure(int errorType, int errorCode, String errorMsg) {
                            if (null != listener) {
                                listener.videoUpdate(null);
                            }
                        }
                    });
        } else {
            if (null != listener) {
                listener.videoUpdate(null);
            }
        }
    }

    /**
     * 获取网络观看记录
     */
    public static void getNetReadVideo(final OnVideoRecordUpdateListener listener) {
        // Same shape as getNetCollectionVideo but for watch history, with no paging parameters;
        // results go through saveToLocalListVideoRead, and every failure path calls
        // videoUpdate(null).
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("animation_getplaylog"))
                    .addHeader("access-token", userBean.access_token)
                    .add("openid", userBean.openid)
                    .add("type", userBean.type)
                    .setCacheType(0)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {

                            try {
                                ResultBean resultBean = Utils.getResultBean(response);
                                if (null != resultBean && resultBean.status == 0) {
                                    List<VCCollectionBean> resultList = JSONArray.parseArray(resultBean.data, VCCollectionBean.class);
                                    CollectionSync.saveToLocalListVideoRead(resultList, listener);
                                } else if (null != listener) {
                                    listener.videoUpdate(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (null != listener) {
                                    listener.videoUpdate(null);
                                }
                            }
                        }


                        @Override
                        public void onFailure(int errorType, int errorCode, String errorMsg) {
                            if (null != listener) {
                                listener.videoUpdate(null);
                            }
                        }

                    });
        } else {
            if (null != listener) {
                listener.videoUpdate(null);
            }
        }
    }

    /**
     * Wraps both lists in a map under collectList and readList so a single SingleJob can carry
     * them to the pool thread, where they are stored. The result is delivered in onFutureDone, and
     * the listener gets (readList, collectList) in that order.
     */
    public static void saveToLocalList(final List<SyncBean> collectionBean, final List<SyncBean> readList, final OnComicUpdateListener listener) {

        Map<String, List<SyncBean>> map = new HashMap<>();
        map.put("collectList", collectionBean);
        map.put("readList", readList);

        ThreadPool.getInstance().single(map, new SingleJob<Map<String, List<SyncBean>>, Map<String, List<CollectionBean>>>() {
            @Override
            public Map<String, List<CollectionBean>> run(Map<String, List<SyncBean>> arg) {
                List<SyncBean> collectionBean = arg.get("collectList");
                // The reading record is stored as type 0 and the collection as type 1 in the same
                // CollectionBean table, read list first; a null input list yields a null result
                // and leaves its rows unchanged.
                final List<CollectionBean> readList = saveNetList(arg.get("readList"), 0);
                final List<CollectionBean> mList = saveNetList(collectionBean, 1);

                Map<String, List<CollectionBean>> map = new HashMap<>();
                map.put("collectList", mList);
                map.put("readList", readList);

                return map;
            }
        }, new FutureListener<Map<String, List<CollectionBean>>>() {
            @Override
            public void onFutureDone(Map<String, List<CollectionBean>> map) {
                // When the job gives back no map, neither the listener nor EventBus is told
                // anything.
                if (map != null) {
                    List<CollectionBean> readList = map.get("readList");
                    List<CollectionBean> mList = map.get("collectList");
                    if (null != listener) {
                        listener.comicUpdateListener(readList, mList);
                    } else {
                        // Without a listener, both ACTION_HISTORY and ACTION_COLLECTION are posted
                        // so that history and collection views can both reload.
                        EventBus.getDefault().post(new Intent("ACTION_HISTORY"));
                        EventBus.getDefault().post(new Intent("ACTION_COLLECTION"));
                    }
                }


            }
        });

    }


    /**
     * Same pattern as saveToLocalList for the video collection, under the key collectListVideo; a
     * null input reaches the listener as a null list.
     */
    public static void saveToLocalListVideo(final List<VCCollectionBean> collectionBean, final OnVideoUpdateListener listener) {

        Map<String, List<VCCollectionBean>> map = new HashMap<>();
        map.put("collectListVideo", collectionBean);

        ThreadPool.getInstance().single(map, new SingleJob<Map<String, List<VCCollectionBean>>, Map<String, List<VCCollectionModel>>>() {
            @Override
            public Map<String, List<VCCollectionModel>> run(Map<String, List<VCCollectionBean>> arg) {
                List<VCCollectionBean> collectionBean = arg.get("collectListVideo");
                final List<VCCollectionModel> mList = saveNetListVideo(collectionBean);
                Map<String, List<VCCollectionModel>> map = new HashMap<>();
                map.put("collectListVideo", mList);

                return map;
            }
        }, new FutureListener<Map<String, List<VCCollectionModel>>>() {
            @Override
            public void onFutureDone(Map<String, List<VCCollectionModel>> map) {
                if (map != null) {
                    List<VCCollectionModel> mList = map.get("collectListVideo");

                    if (null != listener) {
                        listener.videoUpdate(mList);
                    } else {
                        // Only the collection event is posted here, since only video collection
                        // rows were written.
                        EventBus.getDefault().post(new Intent("ACTION_COLLECTION"));
                    }
                }


            }
        });

    }

    /**
     * Same pattern for the video watch history under the key readListVideo; without a listener
     * only ACTION_HISTORY is posted.
     */
    public static void saveToLocalListVideoRead(final List<VCCollectionBean> collectionBean, final OnVideoRecordUpdateListener listener) {

        Map<String, List<VCCollectionBean>> map = new HashMap<>();
        map.put("readListVideo", collectionBean);

        ThreadPool.getInstance().single(map, new SingleJob<Map<String, List<VCCollectionBean>>, Map<String, List<VCRecordModel>>>() {
            @Override
            public Map<String, List<VCRecordModel>> run(Map<String, List<VCCollectionBean>> arg) {
                List<VCCollectionBean> collectionBean = arg.get("readListVideo");
                final List<VCRecordModel> mList = saveNetListVideoRead(collectionBean);
                Map<String, List<VCRecordModel>> map = new HashMap<>();
                map.put("readListVideo", mList);

                return map;
            }
        }, new FutureListener<Map<String, List<VCRecordModel>>>() {
            @Override
            public void onFutureDone(Map<String, List<VCRecordModel>> map) {
                if (map != null) {
                    List<VCRecordModel> mList = map.get("readListVideo");

                    if (null != listener) {
                        listener.videoUpdate(mList);
                    } else {
                        EventBus.getDefault().post(new Intent("ACTION_HISTORY"));
                    }
                }


            }
        });

    }

    /**
     * Results go through the callback: onFailed(-1) when no user is signed in or the server status
     * is not 0, onFailed(errorType) on a network failure, and onSuccess(0) after a status of 0.
     */
    public static void collectVideo(final String animaId, final ComicVideoDetailHelper.VideoCallback<Integer> callback) {
        UserBean userBean = App.getInstance().getUserBean();
        if (null == userBean) {
            if (null != callback) {
                callback.onFailed(-1);
            }
        } else {
            // The same CanOkHttp instance receives the URL and header in one statement and the
            // parameters in the next, so all of them end up on one request.
            CanOkHttp canOkHttp = CanOkHttp.getInstance();
            canOkHttp.url(Utils.getInterfaceApi("animation_setcollect")).addHeader("access-token", userBean.access_token);
            canOkHttp.add("type", userBean.type)
                    .add("action", "add")
                    .add("openid", userBean.openid)
                    .add("anim_id", animaId)

                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (null != resultBean && resultBean.status == 0) {
                                // The collection task for this animation is triggered before the
                                // callback hears of success, and only on status 0.
                                UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.COMIC_VIDEO_COLLECTION,animaId);
                                if (null != callback) {
                                    callback.onSuccess(0);
                                }
                            } else {
                                if (null != callback) {
                                    callback.onFailed(-1);
                                }
                            }

                        }

                        @Override
                        public void onFailure(int errorType, int errorCode, String errorMsg) {
                            if (null != callback) {
                                callback.onFailed(errorType);
                            }
                        }
                    });
        }
    }

    /**
     * 保存网络集合
     */
    private static List<CollectionBean> saveNetList(final List<SyncBean> list, final int type) {

        // A null list returns null and runs no database work at all. An empty list still executes
        // the DBHelper statement built with the type filter and then returns an empty list without
        // saving.
        if (list != null) {
            // Executed before the new rows are built, and filtered on the same type value the new
            // rows will carry, so read rows (0) and collection rows (1) are handled separately.
            DBHelper.getInstance(true, CollectionBean.class).is(false, CollectionBean_Table.type.eq(type)).execute();

            final List<CollectionBean> mlist = new ArrayList<>();

            for (SyncBean bean : list) {
                CollectionBean libraryBean = getCollectionBean(type, bean);
                mlist.add(libraryBean);
            }

            if (!mlist.isEmpty()) {
                // Each row's save() runs inside one database transaction on the AppDatabase.
                FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ProcessModelTransaction.Builder(new ProcessModelTransaction.ProcessModel<Model>() {

                    @Override
                    public void processModel(Model tModel, DatabaseWrapper wrapper) {
                        tModel.save();
                    }
                }).addAll(mlist).build());

            }

            // The returned beans are the same instances that were just saved, and the callers pass
            // them straight to listeners.
            return mlist;
        }

        return null;
    }

    /**
     * Like saveNetList, but the DBHelper statement for VCCollectionModel is executed with no
     * filter. A null list returns null untouched, and an empty one executes the statement and
     * returns an empty list.
     */
    private static List<VCCollectionModel> saveNetListVideo(final List<VCCollectionBean> list) {

        if (list != null) {
            DBHelper.getInstance(true, VCCollectionModel.class).execute();

            final List<VCCollectionModel> mlist = new ArrayList<>();

            for (VCCollectionBean bean : list) {
                VCCollectionModel libraryBean = getVCCollectionBean(bean);
                mlist.add(libraryBean);
            }

            if (!mlist.isEmpty()) {
                FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ProcessModelTransaction.Builder(new ProcessModelTransaction.ProcessModel<Model>() {

                    @Override
                    public void processModel(Model tModel, DatabaseWrapper wrapper) {
                        tModel.save();
                    }
                }).addAll(mlist).build());

            }

            return mlist;
        }

        return null;
    }

    /**
     * Same as saveNetListVideo but writes VCRecordModel rows; anim_id values that do not parse as
     * an int make the mapper throw before anything is saved.
     */
    private static List<VCRecordModel> saveNetListVideoRead(final List<VCCollectionBean> list) {

        if (list != null) {
            DBHelper.getInstance(true, VCRecordModel.class).execute();

            final List<VCRecordModel> mlist = new ArrayList<>();

            for (VCCollectionBean bean : list) {
                VCRecordModel libraryBean = getVCCollectionBeanRead(bean);
                mlist.add(libraryBean);
            }

            if (!mlist.isEmpty()) {
                FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ProcessModelTransaction.Builder(new ProcessModelTransaction.ProcessModel<Model>() {

                    @Override
                    public void processModel(Model tModel, DatabaseWrapper wrapper) {
                        tModel.save();
                    }
                }).addAll(mlist).build());

            }

            return mlist;
        }

        return null;
    }

    /**
     * The server sends times in seconds and the table stores milliseconds, so both times are
     * multiplied by 1000; getSyncBean divides them back.
     */
    private static CollectionBean getCollectionBean(int type, SyncBean syncBean) {
        CollectionBean bean = new CollectionBean();
        bean.type = type;
        bean.comic_id = syncBean.comic_id;
        bean.comic_name = syncBean.comic_name;
        // For example, read_time 100 and update_time 250 give collection_time 100000 and
        // newest_create_date 250000.
        bean.collection_time = syncBean.read_time * 1000;
        bean.newest_chapter_name = syncBean.last_chapter_name;
        bean.newest_create_date = syncBean.update_time * 1000;
        bean.newest_chapter_id = syncBean.chapter_id;
        // The single server chapter_id fills both the newest and the read chapter id.
        bean.read_chapter_id = syncBean.chapter_id;
        bean.read_chapter_name = syncBean.chapter_name;
        bean.readPage = syncBean.chapter_page;
        bean.status = syncBean.status;
        bean.clockTime = syncBean.clockTime;
        bean.clockDays = syncBean.clockDays;

        // Only collection rows (type 1) get an update flag; with the example above, 250 - 100 =
        // 150 > 0 sets isUpdate true, while equal times leave it false. Read rows keep the bean's
        // default.
        if (type == 1) {
            //更新时间晚于阅读时间即为有更新
            bean.isUpdate = (syncBean.update_time - syncBean.read_time) > 0;
        }

        return bean;
    }

    /**
     * Maps one server video collection entry to a table row; status, names and chapter fields are
     * copied without conversion.
     */
    private static VCCollectionModel getVCCollectionBean(VCCollectionBean syncBean) {
        VCCollectionModel bean = new VCCollectionModel();
        bean.status = syncBean.status;
        // A zero updated_time is replaced by the current time in milliseconds; any other value is
        // copied unscaled.
        if (0 == syncBean.updated_time) {
            bean.collection_time = System.currentTimeMillis();
        } else {
            bean.collection_time = syncBean.updated_time;
        }
        // anim_id is stored as text by appending an empty string, so a number such as 42 becomes
        // "42".
        bean.anim_id = syncBean.anim_id + "";
        bean.anim_name = syncBean.anim_name;
        bean.newest_chapter_id = syncBean.anim_newid;//最新章节id
        bean.newest_chapter_name = syncBean.last_chapter_name;//最新章节
        bean.newest_create_date = syncBean.anim_update_time;//动画更新时间
        bean.img_url = syncBean.anim_cover_image.cover_3_4;

        return bean;
    }

    /**
     * Maps one server watch-history entry to a VCRecordModel row; the times are copied without
     * scaling.
     */
    private static VCRecordModel getVCCollectionBeanRead(VCCollectionBean syncBean) {
        VCRecordModel bean = new VCRecordModel();
        bean.Uid = syncBean.user_id;//用户id
        bean.recordTime = syncBean.read_time;//观看时间
        // anim_id must be decimal integer text, or Integer.parseInt throws a
        // NumberFormatException.
        bean.comicId = Integer.parseInt(syncBean.anim_id);// 动画ID
        bean.comicName = syncBean.anim_name;//动画名称
        bean.chapterName = syncBean.chapter_name;//章节名称
        bean.chapterTitle = syncBean.chapter_title;//章节标题
        bean.childId = syncBean.video_id;//观看的章节 id
        bean.watchDuration = syncBean.play_time;//观看时长
        bean.type = syncBean.video_type;
        bean.cover = syncBean.anim_cover_image.cover_3_4;//封面地址
        // Marks an update when anim_update_time is later than read_time; for example 300 against
        // 200 gives true, and equal values give false.
        bean.isUpdate = (syncBean.anim_update_time - syncBean.read_time) > 0;

        return bean;
    }

    /**
     * The reverse of getCollectionBean: millisecond times become seconds and missing names become
     * empty strings.
     */
    private static SyncBean getSyncBean(CollectionBean collectionBean) {
        SyncBean bean = new SyncBean();
        bean.comic_id = collectionBean.comic_id;
        bean.comic_name = collectionBean.comic_name;
        // Integer division truncates, so collection_time 100999 becomes read_time 100.
        bean.read_time = collectionBean.collection_time / 1000;
        bean.last_chapter_name = TextUtils.isEmpty(collectionBean.newest_chapter_name) ? "" : collectionBean.newest_chapter_name;
        bean.update_time = collectionBean.newest_create_date / 1000;
        // chapter_id comes from the newest chapter id, not from read_chapter_id.
        bean.chapter_id = collectionBean.newest_chapter_id;
        bean.chapter_name = TextUtils.isEmpty(collectionBean.read_chapter_name) ? "" : collectionBean.read_chapter_name;
        bean.chapter_page = collectionBean.readPage;
        bean.clockTime = collectionBean.clockTime;
        bean.clockDays = collectionBean.clockDays;
        return bean;
    }

    /**
     * 获取隐藏的收藏数量
     */
    public static long getHideCollection() {
        // Returns 0 when no user is signed in, for VIP users, and when the count query throws.
        UserBean userBean = App.getInstance().getUserBean();
        long num = 0;
        if (userBean != null && !Utils.isVip(userBean.is_card_vip)) {
            //非vip用户
            try {
                // Counts collection rows (type 1) with a non-null, non-empty comic_id and status
                // 2, the rows the non-VIP queries below leave out.
                num = SQLite.selectCountOf().from(CollectionBean.class)
                        .where(CollectionBean_Table.type.eq(1))
                        .and(CollectionBean_Table.comic_id.isNotNull())
                        .and(CollectionBean_Table.comic_id.notEq(""))
                        .and(CollectionBean_Table.status.eq(2)).count();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return num;
    }

    /**
     * 收藏数量是否未达上限
     */
    public static boolean isCollectionAvailable() {
        // With no user, collecting is always allowed. Otherwise the shown count must be strictly
        // below the user's limitcollect: with limitcollect 50, a shown count of 49 gives true and
        // 50 gives false.
        UserBean userBean = App.getInstance().getUserBean();
        if (null == userBean) {
            return true;
        } else {
            int limitCollection = userBean.limitcollect;
            // The shown count is itself capped at Utils.getLimitCollection, which is a separate
            // value from userBean.limitcollect.
            long showCollection = getShowCollectionNum();
            return showCollection < limitCollection;
        }
    }

    /**
     * 获取收藏数量
     */
    public static long getAllCollectionNum() {
        // Counts every collection row with a usable comic_id whatever its status; a query error
        // leaves the count at 0.
        long num = 0;
        try {
            num = SQLite.selectCountOf().from(CollectionBean.class)
                    .where(CollectionBean_Table.type.eq(1))
                    .and(CollectionBean_Table.comic_id.isNotNull())
                    .and(CollectionBean_Table.comic_id.notEq("")).count();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        long limitCollection = Utils.getLimitCollection();
        // The result never exceeds the limit: 120 rows against a limit of 100 return 100.
        return num > limitCollection ? limitCollection : num;
    }

    /**
     * 获取收藏数量
     */
    public static long getShowCollectionNum() {
        // Non-VIP users get the rows whose status is not 2; VIP users, and callers with no user,
        // get getAllCollectionNum.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && !Utils.isVip(userBean.is_card_vip)) {
            //非vip用户
            long num = 0;
            try {
                // In SQL a null status does not satisfy status != 2, so this first count skips
                // rows with no status.
                num = SQLite.selectCountOf().from(CollectionBean.class)
                        .where(CollectionBean_Table.type.eq(1))
                        .and(CollectionBean_Table.comic_id.isNotNull())
                        .and(CollectionBean_Table.comic_id.notEq(""))
                        .and(CollectionBean_Table.status.notEq(2)).count();

                // This second count adds the rows with a null status that the first one missed;
                // the two sets cannot overlap.
                num += SQLite.selectCountOf().from(CollectionBean.class)
                        .where(CollectionBean_Table.type.eq(1))
                        .and(CollectionBean_Table.comic_id.isNotNull())
                        .and(CollectionBean_Table.comic_id.notEq("")).and(CollectionBean_Table.status.isNull()).count();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            long limitCollection = Utils.getLimitCollection();
            // Capped like getAllCollectionNum; for example 70 + 40 = 110 against a limit of 100
            // returns 100.
            return num > limitCollection ? limitCollection : num;

        } else {
            return getAllCollectionNum();
        }
    }

    public static List<CollectionBean> getShowCollections() {
        UserBean userBean = App.getInstance().getUserBean();
        // Non-VIP users get two queries, one for status != 2 and one for a null status, since the
        // first misses null rows. Each is sorted by isUpdate and then newest_create_date, both
        // descending, and limited on its own, so the merged list can hold up to twice the limit.
        if (userBean != null && !Utils.isVip(userBean.is_card_vip)) {
            //非vip用户
            List<CollectionBean> collectionBeans = DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(1)).is(false, CollectionBean_Table.comic_id.isNotNull()).is(false, CollectionBean_Table.comic_id.notEq("")).is(false, CollectionBean_Table.status.notEq(2))
                    .orderBy(CollectionBean_Table.isUpdate, false)
                    .orderBy(CollectionBean_Table.newest_create_date, false).limit(Utils.getLimitCollection()).list();

            List<CollectionBean> collectionBeans1 = DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(1)).is(false, CollectionBean_Table.comic_id.isNotNull()).is(false, CollectionBean_Table.comic_id.notEq("")).is(false, CollectionBean_Table.status.isNull())
                    .orderBy(CollectionBean_Table.isUpdate, false)
                    .orderBy(CollectionBean_Table.newest_create_date, false).limit(Utils.getLimitCollection()).list();

            List<CollectionBean> collectionBeansRe = null;

            // Rows with a status come first and null-status rows follow; when the first query
            // returns nothing, the second query's list is used as it is.
            if (collectionBeans != null && !collectionBeans.isEmpty()) {
                if (collectionBeans1 != null && !collectionBeans1.isEmpty()) {
                    collectionBeans.addAll(collectionBeans1);
                }
                collectionBeansRe = collectionBeans;
            } else {
                collectionBeansRe = collectionBeans1;
            }

            // Duplicates by comic_id are dropped, keeping the first occurrence.
            return noRepeat(collectionBeansRe);

        } else {

            // VIP users, and callers with no user, see every usable collection row whatever its
            // status, in the same order and limit.
            List<CollectionBean> collectionBeans = DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(1)).is(false, CollectionBean_Table.comic_id.isNotNull()).is(false, CollectionBean_Table.comic_id.notEq(""))
                    .orderBy(CollectionBean_Table.isUpdate, false)
                    .orderBy(CollectionBean_Table.newest_create_date, false).limit(Utils.getLimitCollection()).list();


            return noRepeat(collectionBeans);
        }
    }

    /**
     * Same as getShowCollections for videos, with no type filter because the video table holds
     * only collection rows, and with duplicates dropped by anim_id.
     */
    public static List<VCCollectionModel> getShowCollectionsVideo() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && !Utils.isVip(userBean.is_card_vip)) {
            //非vip用户
            List<VCCollectionModel> collectionBeans = DBHelper.getInstance(false, VCCollectionModel.class).is(false, VCCollectionModel_Table.anim_id.isNotNull()).is(false, VCCollectionModel_Table.anim_id.notEq("")).is(false, VCCollectionModel_Table.status.notEq(2))
                    .orderBy(VCCollectionModel_Table.isUpdate, false)
                    .orderBy(VCCollectionModel_Table.newest_create_date, false).limit(Utils.getLimitCollection()).list();

            List<VCCollectionModel> collectionBeans1 = DBHelper.getInstance(false, VCCollectionModel.class).is(false, VCCollectionModel_Table.anim_id.isNotNull()).is(false, VCCollectionModel_Table.anim_id.notEq("")).is(false, VCCollectionModel_Table.status.isNull())
                    .orderBy(VCCollectionModel_Table.isUpdate, false)
                    .orderBy(VCCollectionModel_Table.newest_create_date, false).limit(Utils.getLimitCollection()).list();

            List<VCCollectionModel> collectionBeansRe = null;

            if (collectionBeans != null && !collectionBeans.isEmpty()) {
                if (collectionBeans1 != null && !collectionBeans1.isEmpty()) {
                    collectionBeans.addAll(collectionBeans1);
                }
                collectionBeansRe = collectionBeans;
            } else {
                // When the status query returns nothing, the null-status list is used alone, and
                // it may itself be null or empty.
                collectionBeansRe = collectionBeans1;
            }

            return noRepeatVideo(collectionBeansRe);

        } else {

            List<VCCollectionModel> collectionBeans = DBHelper.getInstance(false, VCCollectionModel.class).is(false, VCCollectionModel_Table.anim_id.isNotNull()).is(false, VCCollectionModel_Table.anim_id.notEq(""))
                    .orderBy(VCCollectionModel_Table.isUpdate, false)
                    .orderBy(VCCollectionModel_Table.newest_create_date, false).limit(Utils.getLimitCollection()).list();


            return noRepeatVideo(collectionBeans);
        }
    }

    /**
     * Null or empty input is returned as is. The loop walks a copy so that removing from setBeans
     * doesn't disturb the iteration, and the input list is changed in place and returned. For
     * example, ids A, B, A become A, B.
     */
    private static List<CollectionBean> noRepeat(List<CollectionBean> setBeans) {
        if (null == setBeans || setBeans.isEmpty()) return setBeans;
        List<CollectionBean> collectionBeans = new ArrayList<>();
        collectionBeans.addAll(setBeans);
        Set<String> comic = new HashSet<>();
        for (CollectionBean bean : collectionBeans) {
            if (comic.contains(bean.comic_id)) {
                // remove(bean) drops the first element of setBeans that equals this bean.
                setBeans.remove(bean);
            } else {
                comic.add(bean.comic_id);
            }
        }
        return setBeans;
    }

    /**
     * Same as noRepeat, keyed by anim_id.
     */
    private static List<VCCollectionModel> noRepeatVideo(List<VCCollectionModel> setBeans) {
        if (null == setBeans || setBeans.isEmpty()) return setBeans;
        List<VCCollectionModel> collectionBeans = new ArrayList<>();
        collectionBeans.addAll(setBeans);
        Set<String> comic = new HashSet<>();
        for (VCCollectionModel bean : collectionBeans) {
            if (comic.contains(bean.anim_id)) {
                setBeans.remove(bean);
            } else {
                comic.add(bean.anim_id);
            }
        }
        return setBeans;
    }

    /**
     * Like getShowCollections but limited to rows flagged isUpdate, with the same non-VIP split
     * into a status != 2 query and a null-status query.
     */
    public static List<CollectionBean> getShowCollectionsMain() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && !Utils.isVip(userBean.is_card_vip)) {
            //非vip用户
            List<CollectionBean> collectionBeans = DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(1)).is(false, CollectionBean_Table.isUpdate.eq(true)).is(false, CollectionBean_Table.comic_id.isNotNull()).is(false, CollectionBean_Table.comic_id.notEq("")).is(false, CollectionBean_Table.status.notEq(2))
                    .orderBy(CollectionBean_Table.isUpdate, false)
                    .orderBy(CollectionBean_Table.newest_create_date, false).limit(Utils.getLimitCollection()).list();
            List<CollectionBean> collectionBeans1 = DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(1)).is(false, CollectionBean_Table.isUpdate.eq(true)).is(false, CollectionBean_Table.comic_id.isNotNull()).is(false, CollectionBean_Table.comic_id.notEq("")).is(false, CollectionBean_Table.status.isNull())
                    .orderBy(CollectionBean_Table.isUpdate, false)
                    .orderBy(CollectionBean_Table.newest_create_date, false).limit(Utils.getLimitCollection()).list();


            List<CollectionBean> collectionBeansRe = null;

            if (collectionBeans != null && !collectionBeans.isEmpty()) {
                if (collectionBeans1 != null && !collectionBeans1.isEmpty()) {
                    collectionBeans.addAll(collectionBeans1);
                }
                collectionBeansRe = collectionBeans;
            } else {
                collectionBeansRe = collectionBeans1;
            }

            // Unlike getShowCollections, the merged list is returned without removing duplicate
            // comic_ids, and it may be null when both queries return nothing.
            return collectionBeansRe;

        } else {

            List<CollectionBean> collectionBeans = DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(1)).is(false, CollectionBean_Table.isUpdate.eq(true)).is(false, CollectionBean_Table.comic_id.isNotNull()).is(false, CollectionBean_Table.comic_id.notEq(""))
                    .orderBy(CollectionBean_Table.isUpdate, false)
                    .orderBy(CollectionBean_Table.newest_create_date, false).limit(Utils.getLimitCollection()).list();
            return collectionBeans;
        }
    }

    /**
     * Looks up one collection row (type 1) by comic_id. Non-VIP users first try status != 2 and
     * then a null status, so a row with status 2 is not found for them; VIP users, and callers
     * with no user, match any status.
     */
    public static CollectionBean getCollectionBeanByComicId(String comic_id) {
        CollectionBean collectionBeansRe = null;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && !Utils.isVip(userBean.is_card_vip)) {
            //非vip用户
            CollectionBean collectionBeans = (CollectionBean) DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(1)).is(false, CollectionBean_Table.comic_id.eq(comic_id)).is(false, CollectionBean_Table.status.notEq(2)).one();

            if (null != collectionBeans) {
                collectionBeansRe = collectionBeans;
            } else {
                // Reached only when the first lookup returned null; its result, possibly null, is
                // returned unchanged.
                collectionBeansRe = (CollectionBean) DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(1)).is(false, CollectionBean_Table.comic_id.eq(comic_id)).is(false, CollectionBean_Table.status.isNull()).one();
            }

        } else {
            collectionBeansRe = (CollectionBean) DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(1)).is(false, CollectionBean_Table.comic_id.eq(comic_id)).one();
        }

        return collectionBeansRe;
    }

    /**
     * Looks up one collection row by comic_id whatever the user's VIP state and the row's status,
     * so a row hidden by getCollectionBeanByComicId can still be found here.
     */
    public static CollectionBean getCollectionBeanById(String comic_id) {
        return (CollectionBean) DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(1)).is(false, CollectionBean_Table.comic_id.eq(comic_id)).one();
    }

    /**
     * Looks up one video collection row by anim_id, again with no status or VIP filter.
     */
    public static VCCollectionModel getVCCollectionBeanById(String comic_id) {
        return (VCCollectionModel) DBHelper.getInstance(false, VCCollectionModel.class).is(false, VCCollectionModel_Table.anim_id.eq(comic_id)).one();
    }

    /**
     * The video counterpart of getCollectionBeanByComicId: non-VIP users try status != 2 and then
     * a null status, so rows with status 2 are hidden from them.
     */
    public static VCCollectionModel getVCCollectionBeanByAnimId(String comic_id) {
        VCCollectionModel collectionBeansRe = null;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && !Utils.isVip(userBean.is_card_vip)) {
            //非vip用户
            VCCollectionModel collectionBeans = (VCCollectionModel) DBHelper.getInstance(false, VCCollectionModel.class).is(false, VCCollectionModel_Table.anim_id.eq(comic_id)).is(false, VCCollectionModel_Table.status.notEq(2)).one();

            if (null != collectionBeans) {
                collectionBeansRe = collectionBeans;
            } else {
                collectionBeansRe = (VCCollectionModel) DBHelper.getInstance(false, VCCollectionModel.class).is(false, VCCollectionModel_Table.anim_id.eq(comic_id)).is(false, VCCollectionModel_Table.status.isNull()).one();
            }

        } else {
            // VIP users, and callers with no user, match the anim_id whatever the row's status.
            collectionBeansRe = (VCCollectionModel) DBHelper.getInstance(false, VCCollectionModel.class).is(false, VCCollectionModel_Table.anim_id.eq(comic_id)).one();
        }

        return collectionBeansRe;
    }
}
