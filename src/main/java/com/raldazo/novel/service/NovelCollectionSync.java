/*
 * Keeps the novel bookshelf in step between the server and the local database.
 * getNetNovelCollection fetches the server recommendations and then the user's collection, and
 * merges them in getNovelCollectionList: a bookcase entry wins over a recommendation for the same
 * novel, and recommendations recorded by saveCollectionDeleted for the same batch are dropped. It
 * then saves the merged rows on a pool thread and hands a sorted list to the listener. The add and
 * delete calls post to the same collect endpoint, and three of the four schedule that full refresh
 * 500 ms later through the shared timer. Reading progress is written to NovelReadRecord by
 * cacheBrowseRecord and copied into the matching shelf row, and those records fill the progress
 * fields again whenever the shelf is rebuilt.
 */
package com.raldazo.novel.service;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelBookCaseBean;
import com.raldazo.novel.model.NovelBookCaseDataBean;
import com.raldazo.novel.model.NovelBookRecommendBean;
import com.raldazo.novel.model.NovelInfoBean;
import com.raldazo.novel.model.NovelSeasonBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.model.db.NovelCollection;
import com.raldazo.novel.model.db.NovelCollectionDelete;
import com.raldazo.novel.model.db.NovelCollectionDelete_Table;
import com.raldazo.novel.model.db.NovelCollection_Table;
import com.raldazo.novel.model.db.NovelReadRecord;
import com.raldazo.novel.model.db.NovelReadRecord_Table;
import com.raldazo.novel.ui.read.NovelReadActivity;
import com.raldazo.novel.utils.NovelUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc:收藏同步
 */
public class NovelCollectionSync {

    /**
     * Shared by the add and delete calls, which use it to run getNetNovelCollection(null) 500 ms
     * after a successful server change.
     */
    static RxTimerUtil sTimerUtil = new RxTimerUtil();


    /**
     * 获取网络书架
     */
    public static void getNetNovelCollection(final NovelUpdateListener listener) {

        // With no novel user the call fails at once with code 0, before any request is sent.
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            if (listener != null) {
                listener.onFail(0);
            }
            return;
        }

        // First request, page 1 with up to 100 items, is for the recommendations. The user
        // collection is only requested once this one succeeds and parses, so both results reach
        // the merge in the inner callback.
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("getrecommendnovel"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("page", "1")
                .add("size", "100")
                .addMap(App.getInstance().getNovelPostMap())
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 200) {
                            try {
                                // Captured by the inner callback; getNovelCollectionList later
                                // removes entries from this same list.
                                final List<NovelBookRecommendBean> recommendList = JSON.parseArray(resultBean.data, NovelBookRecommendBean.class);


                                // Second request, with the same paging, for the user's own
                                // collection.
                                CanOkHttp.getInstance()
                                        .url(NovelUtils.getInterfaceApi("getusercollect"))
                                        .add("openid", userBean.openid)
                                        .add("type", userBean.type)
                                        .add("page", "1")
                                        .add("size", "100")
                                        .addMap(App.getInstance().getNovelPostMap())
                                        .setCacheType(0)
                                        .post(2)
                                        .setCallBack(new CanSimpleCallBack() {
                                            @Override
                                            public void onResponse(Object response) {
                                                ResultBean resultBean = Utils.getResultBean(response);
                                                if (resultBean != null && resultBean.status == 200) {
                                                    try {
                                                        NovelBookCaseDataBean dataBean = JSON.parseObject(resultBean.data, NovelBookCaseDataBean.class);
                                                        if (dataBean != null) {
                                                            List<NovelBookCaseBean> list = dataBean.list;
                                                            // When both lists are empty, the local shelf table
                                                            // is emptied and success is reported with null
                                                            // rather than an empty list.
                                                            if (list.isEmpty() && recommendList.isEmpty()) {
                                                                DBHelper.deleteAll(NovelCollection.class);
                                                                listener.onSuccess(null);
                                                                return;
                                                            }

                                                            // The merged list is saved on a pool thread from a
                                                            // copy, as the list itself is sorted here meanwhile.
                                                            List<NovelCollection> collectionList = getNovelCollectionList(list, recommendList);
                                                            saveNovelCollectionList(new ArrayList<>(collectionList));

                                                            // Sorts newest read first, then newest collected,
                                                            // then highest recommendOrder. For example,
                                                            // lastReadTime 9 against 5 puts the 9 first. Two
                                                            // unread entries that both hold 0 fall through to
                                                            // collectTime, where a recommendation's 0 places it
                                                            // after a collected book with a positive time.
                                                            Collections.sort(collectionList, new Comparator<NovelCollection>() {
                                                                @Override
                                                                public int compare(NovelCollection o1, NovelCollection o2) {
                                                                    if (o2.lastReadTime - o1.lastReadTime > 0) {
                                                                        return 1;
                                                                    } else if (o2.lastReadTime - o1.lastReadTime == 0) {
                                                                        if (o2.collectTime - o1.collectTime > 0) {
                                                                            return 1;
                                                                        } else if (o2.collectTime - o1.collectTime == 0) {
                                                                            if (o2.recommendOrder - o1.recommendOrder > 0) {
                                                                                return 1;
                                                                            } else if (o2.recommendOrder - o1.recommendOrder == 0) {
                                                                                return 0;
                                                                            }
                                                                        }
                                                                    }
                                                                    // When all three keys are equal the comparator
                                                                    // returns 0.
                                                                    return -1;

                                                                }
                                                            });

                                                            // The listener gets the sorted list while the save
                                                            // of the unsorted copy may still be running on the
                                                            // pool thread.
                                                            if (listener != null) {
                                                                listener.onSuccess(collectionList);
                                                            }


                                                        }
                                                    } catch (Throwable e) {
                                                        // A parse or merge error is reported as code 0, the
                                                        // same as a non-200 status.
                                                        e.printStackTrace();
                                                        if (listener != null) {
                                                            listener.onFail(0);
                                                        }
                                                    }
                                                } else if (listener != null) {
                                                    listener.onFail(0);
                                                }
                                            }

                                            @Override
                                            public void onFailure(int statusCode, int errorCode, String errorMsg) {
                                                // A transport failure passes the HTTP status code
                                                // through to the listener.
                                                super.onFailure(statusCode, errorCode, errorMsg);
                                                if (listener != null) {
                                                    listener.onFail(statusCode);
                                                }
                                            }
                                        });

                            } catch (Throwable e) {
                                e.printStackTrace();
                                if (listener != null) {
                                    listener.onFail(0);
                                }
                            }
                        } else if (listener != null) {
                            listener.onFail(0);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        if (listener != null) {
                            listener.onFail(statusCode);
                        }
                    }
                });

    }


    /**
     * 添加到书架
     *
     * @param isEvent  true 时发送添加书架事件
     */
    public static void addToBookCase(final String novelIds, final boolean isEvent, final OnNovelCollectionListener listener) {
        // With no novel user this returns without calling the listener at all.
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }


        // The capacity check is local only: with 100 or more shelf rows a toast is shown, no
        // request is sent and the listener is not called.
        if (!isNovelCollectionAvailable()) {
            PhoneHelper.getInstance().show(R.string.novel_bookcase_full_tips);
            return;
        }

        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("setusercollect"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("action", "add")
                .add("novel_ids", novelIds)
                .addMap(App.getInstance().getNovelPostMap())
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 200) {
                            // The event carries the id string exactly as it was sent, under
                            // intent_id.
                            if (isEvent) {
                                Intent event = new Intent("NOVEL_EVENT_ADD_BOOKCASE");
                                event.putExtra("intent_id", novelIds);
                                EventBus.getDefault().post(event);
                            }

                            // The refresh passes a null listener, so its result only reaches the
                            // local table through saveNovelCollectionList.
                            sTimerUtil.timer(500, new RxTimerUtil.IRxNext() {
                                @Override
                                public void doNext(long number) {
                                    //刷新全部书架
                                    getNetNovelCollection(null);
                                }
                            });
                            if (listener != null) {
                                listener.onSuccess();
                            }

                            //通知任务系统
                            Activity activity = App.getInstance().getAppCallBack().getTopActivity();
                            if (activity instanceof BaseActivity){
                                // Both the general collect trigger and the assigned-novel trigger
                                // fire with the same ids.
                                UserTaskNewHelper.getInstance().executeTask((BaseActivity) activity, TaskTriggerType.COLLECT_NOVEL,novelIds);
                                UserTaskNewHelper.getInstance().executeTask((BaseActivity) activity, TaskTriggerType.COLLECT_ASSIGN_NOVEL,novelIds);
                            }


                        } else {
                            if (listener != null) {
                                // A non-200 or unparsable result fails with code 0 and an empty
                                // message.
                                listener.onFail(0, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        if (listener != null) {
                            listener.onFail(statusCode, errorMsg);
                        }
                    }
                });

    }

    /**
     * 添加到书架
     */
    public static void addToBookCase(final String novelIds, final OnNovelCollectionListener listener) {
        // Sends the same request as the isEvent overload, but posts no add event and does not
        // notify the task system. Here the listener is told before the refresh is scheduled.
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }

        if (!isNovelCollectionAvailable()) {
            PhoneHelper.getInstance().show(R.string.novel_bookcase_full_tips);
            return;
        }

        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("setusercollect"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("action", "add")
                .add("novel_ids", novelIds)
                .addMap(App.getInstance().getNovelPostMap())
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 200) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            sTimerUtil.timer(500, new RxTimerUtil.IRxNext() {
                                @Override
                                public void doNext(long number) {
                                    //刷新全部书架
                                    getNetNovelCollection(null);
                                }
                            });
                        } else {
                            if (listener != null) {
                                listener.onFail(0, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        if (listener != null) {
                            listener.onFail(statusCode, errorMsg);
                        }
                    }
                });

    }

    /**
     * 从书架删除
     *
     * @param isEvent  true 时发送删除书架事件
     */
    public static void deleteBookCase(final String novelIds, final boolean isEvent, final OnNovelCollectionListener listener) {
        // Unlike adding, deletion has no capacity check.
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }

        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("setusercollect"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("action", "del")
                .add("novel_ids", novelIds)
                .addMap(App.getInstance().getNovelPostMap())
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        // On success this variant posts the delete event when asked, but schedules
                        // no shelf refresh. The local table keeps the removed row until another
                        // sync runs.
                        if (resultBean != null && resultBean.status == 200) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            if (isEvent) {
                                Intent event = new Intent("NOVEL_EVENT_DELETE_BOOKCASE");
                                event.putExtra("intent_id", novelIds);
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFail(0, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        if (listener != null) {
                            listener.onFail(statusCode, errorMsg);
                        }
                    }
                });

    }

    /**
     * 从书架删除
     */
    public static void deleteBookCase(final String novelIds, final OnNovelCollectionListener listener) {
        // On success this variant refreshes the shelf after 500 ms, but posts no delete event.
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }

        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("setusercollect"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("action", "del")
                .add("novel_ids", novelIds)
                .addMap(App.getInstance().getNovelPostMap())
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 200) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            sTimerUtil.timer(500, new RxTimerUtil.IRxNext() {
                                @Override
                                public void doNext(long number) {
                                    //刷新全部书架
                                    getNetNovelCollection(null);
                                }
                            });
                        } else {
                            if (listener != null) {
                                listener.onFail(0, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String errorMsg) {
                        super.onFailure(statusCode, errorCode, errorMsg);
                        if (listener != null) {
                            listener.onFail(statusCode, errorMsg);
                        }
                    }
                });

    }

    /**
     * 合并书架与推荐列表，跳过已删除的推荐
     */
    private static List<NovelCollection> getNovelCollectionList(List<NovelBookCaseBean> bookCaseList, List<NovelBookRecommendBean> recommendList) {

        // Recommendations are keyed by novel_id. A later recommendation with the same id replaces
        // the earlier one in the map.
        List<NovelCollection> list = new ArrayList<>();
        Map<Integer, NovelBookRecommendBean> recommendMap = new HashMap<>();
        for (NovelBookRecommendBean novelBookRecommendBean : recommendList) {
            recommendMap.put(novelBookRecommendBean.novel_id, novelBookRecommendBean);
        }

        for (NovelBookCaseBean novelBookCaseBean : bookCaseList) {
            if (recommendMap.containsKey(novelBookCaseBean.novel_id)) {
                // Removes the entry from recommendList itself, so a book that is both collected
                // and recommended appears only once, as a bookcase row. Example: bookcase [5] with
                // recommendations [5, 8] gives a bookcase row for 5 and a recommendation row for
                // 8.
                recommendList.remove(recommendMap.get(novelBookCaseBean.novel_id));
            }
            list.add(getNovelCollection(novelBookCaseBean));
        }

        for (NovelBookRecommendBean novelBookRecommendBean : recommendList) {

            // A recommendation is dropped only when a delete record matches both its novel id and
            // its batch. Example: a delete saved for novel 8 in batch 3 hides it while the server
            // keeps sending batch 3, but a new batch number makes it show again.
            NovelCollectionDelete deleteRecommend = (NovelCollectionDelete) DBHelper.getInstance(false, NovelCollectionDelete.class)
                    .is(false, NovelCollectionDelete_Table.novelId.eq(novelBookRecommendBean.novel_id))
                    .is(false, NovelCollectionDelete_Table.recommendBatch.eq(novelBookRecommendBean.novel_recommend_batch))
                    .one();

            if (deleteRecommend == null) {
                list.add(getNovelCollectionFromRecommend(novelBookRecommendBean));
            }
        }
        // Bookcase rows come first, then the kept recommendations; the caller does the sorting.
        return list;
    }


    /**
     * Builds a shelf row from a recommendation. isRecommend is 1 and collectTime is 0, so among
     * unread rows it sorts after collected books that have a positive collect time, and then by
     * recommendOrder.
     */
    private static NovelCollection getNovelCollectionFromRecommend(NovelBookRecommendBean novelBookRecommendBean) {
        NovelCollection collection = new NovelCollection();
        collection.novelId = novelBookRecommendBean.novel_id;
        collection.novelName = novelBookRecommendBean.novel_recommend_name;
        collection.novelCover = novelBookRecommendBean.novel_recommend_imgaddr;
        collection.isRecommend = 1;
        collection.novelStatus = novelBookRecommendBean.novel_recommend_status;
        collection.novelFeature = novelBookRecommendBean.novel_recommend_message;
        collection.novelAuthor = novelBookRecommendBean.novel_author_name;
        collection.collectTime = 0;
        collection.recommendUrl = novelBookRecommendBean.novel_recommend_url;
        collection.recommendBatch = novelBookRecommendBean.novel_recommend_batch;
        collection.recommendOrder = novelBookRecommendBean.novel_recommend_ordernum;

        if (NovelUserBean.getUserBean() != null) {
            NovelUserBean userBean = NovelUserBean.getUserBean();
            // Progress comes from the current novel user's NovelReadRecord for this novel.
            NovelReadRecord readRecord = (NovelReadRecord) DBHelper.getInstance(false, NovelReadRecord.class)
                    .is(false, NovelReadRecord_Table.Uid.eq(userBean.Uid))
                    .is(false, NovelReadRecord_Table.novelId.eq(novelBookRecommendBean.novel_id))
                    .one();

            if (readRecord != null) {
                // lastReadChapterId is copied even when it is 0, narrowed to int. The other
                // progress fields and isRead are copied only for a non-zero chapter, so without
                // one the row keeps no read time and sorts as unread.
                collection.lastReadChapterId = (int) readRecord.chapterId;
                if (readRecord.chapterId != 0) {//选集数据为空，这种情况获取不到totalChapterSize
                    collection.lastReadChapterPosition = (int) readRecord.chapterOrderNum;
                    collection.totalChapterSize = readRecord.chapterCount;
                    collection.lastReadTime = readRecord.recordReadTime;
                    collection.lastReadPage = readRecord.pageBeginIndex;
                    collection.isRead = true;
                }
            }
        }
        return collection;
    }


    /**
     * Builds a shelf row from a server bookcase entry, keeping the server's isRecommend flag and
     * collect time. Reading progress is filled from the local read record with the same chapterId
     * rule as getNovelCollectionFromRecommend.
     */
    private static NovelCollection getNovelCollection(NovelBookCaseBean novelBookCaseBean) {
        NovelCollection collection = new NovelCollection();
        collection.novelId = novelBookCaseBean.novel_id;
        collection.novelName = novelBookCaseBean.novel_name;
        collection.novelCover = novelBookCaseBean.novel_coverimg_addr;
        collection.novelAuthor = novelBookCaseBean.novel_author_name;
        collection.isRecommend = novelBookCaseBean.novel_isrecommend;
        collection.novelStatus = novelBookCaseBean.novel_status;
        collection.novelFeature = novelBookCaseBean.novel_feature;
        collection.updateTime = novelBookCaseBean.novel_update_time;
        collection.latestChpapterId = novelBookCaseBean.novel_latest_chapter_id;
        collection.latestChpaterName = novelBookCaseBean.novel_latest_chapter_name;
        collection.collectTime = novelBookCaseBean.collect_time;

        if (NovelUserBean.getUserBean() != null) {
            NovelUserBean userBean = NovelUserBean.getUserBean();
            NovelReadRecord readRecord = (NovelReadRecord) DBHelper.getInstance(false, NovelReadRecord.class)
                    .is(false, NovelReadRecord_Table.Uid.eq(userBean.Uid))
                    .is(false, NovelReadRecord_Table.novelId.eq(novelBookCaseBean.novel_id))
                    .one();
            if (readRecord != null) {
                collection.lastReadChapterId = (int) readRecord.chapterId;
                if (readRecord.chapterId != 0) {//选集数据为空，这种情况获取不到totalChapterSize
                    collection.lastReadChapterPosition = (int) readRecord.chapterOrderNum;
                    collection.totalChapterSize = readRecord.chapterCount;
                    collection.lastReadTime = readRecord.recordReadTime;
                    collection.lastReadPage = readRecord.pageBeginIndex;
                    collection.isRead = true;
                }
            }
        }

        return collection;
    }


    /**
     * 新书架数据存到本地
     */
    private static void saveNovelCollectionList(final List<NovelCollection> collectionList) {
        // A null list is ignored.
        if (collectionList != null) {
            ThreadPool.getInstance().submit(new Job<Object>() {
                @Override
                public Object run() {
                    // Executes the unconditioned NovelCollection query built with the true flag,
                    // then saves every merged row. Both steps run off the calling thread and the
                    // completion callback is empty, so no caller learns when or whether the save
                    // finished.
                    DBHelper.getInstance(true, NovelCollection.class).execute();
                    DBHelper.saveAll(collectionList);

                    return null;
                }
            }, new FutureListener<Object>() {
                @Override
                public void onFutureDone(Object future) {

                }
            });
        }
    }


    /**
     * Records that the user removed a recommendation, keyed by novel id and recommend batch, so
     * getNovelCollectionList hides it in later syncs of that batch.
     */
    public static void saveCollectionDeleted(NovelCollection novelCollection) {
        NovelCollectionDelete collectionDelete = new NovelCollectionDelete();
        collectionDelete.novelId = novelCollection.novelId;
        collectionDelete.recommendBatch = novelCollection.recommendBatch;
        // deleteTime is stored, but the sync lookup matches only on novel id and batch.
        collectionDelete.deleteTime = System.currentTimeMillis();

        // Runs with the true flag on the same novel id and batch pair that getNovelCollectionList
        // looks up, before the new record is inserted.
        DBHelper.getInstance(true, NovelCollectionDelete.class)
                .is(false, NovelCollectionDelete_Table.novelId.eq(collectionDelete.novelId))
                .is(false, NovelCollectionDelete_Table.recommendBatch.eq(collectionDelete.recommendBatch))
                .execute();
        DBHelper.insert(collectionDelete);
    }


    /**
     * 按id获取本地收藏
     */
    public static NovelCollection getNovelCollectionById(final int novelId) {
        // Reads only the local table and returns the row for the id, or null. It reflects the last
        // saved sync, not the server.
        NovelCollection novelCollection = (NovelCollection) DBHelper.getInstance(false, NovelCollection.class)
                .is(false, NovelCollection_Table.novelId.eq(novelId))
                .one();

        return novelCollection;
    }

    /**
     * 是否已收录
     */
    public static boolean isNovelColletedById(final int novelId) {
        // A recommendation row counts as well, because the lookup does not check isRecommend.
        NovelCollection novelCollection = getNovelCollectionById(novelId);
        return novelCollection != null;
    }


    public static boolean isNovelCollectionAvailable() {
        // Checks the app-level user, not the novel user. Without one there is no limit and the
        // method returns true.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return true;
        }


        // Example: 99 counted rows allow another add and 100 block it. Saved recommendation rows
        // count toward the limit too.
        long currentNovelCollectionNum = getNovelCollectionNum();
        //书架上限100本
        if (currentNovelCollectionNum >= 100) {
            return false;
        } else {
            return true;
        }

    }

    public static long getNovelCollectionNum() {
        long size = 0;
        // Counts local rows whose novelId is non-null and non-zero. A query error is printed and 0
        // is returned, which makes isNovelCollectionAvailable allow the add.
        try {
            size = SQLite.selectCountOf().from(NovelCollection.class)
                    .where(new SQLOperator[]{NovelCollection_Table.novelId.isNotNull()})
                    .and(NovelCollection_Table.novelId.notEq(0)).count();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }


    /**
     * 获取本地书架
     */
    public static List<NovelCollection> getNovelCollectionList() {

        // Returns the local shelf ordered on the same three keys the comparator in
        // getNetNovelCollection uses: lastReadTime, then collectTime, then recommendOrder, each
        // with the false flag.
        List<NovelCollection> collectionList = DBHelper.getInstance(false, NovelCollection.class)
                .is(false, NovelCollection_Table.novelId.isNotNull())
                .orderBy(NovelCollection_Table.lastReadTime,false)
                .orderBy(NovelCollection_Table.collectTime,false)
                .orderBy(NovelCollection_Table.recommendOrder,false)
                .list();

        return collectionList;
    }


    /**
     * 写入本地阅读历史
     */
    public static void cacheBrowseRecordThread(final NovelInfoBean novelDetailBean, final NovelSeasonBean.CatalogBean curChapter, final long begin) {
        // Writes the record on a pool thread. The refresh event is posted from the completion
        // listener after the job has run, and it is posted even when cacheBrowseRecord returned
        // early on missing input.
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                cacheBrowseRecord(novelDetailBean, curChapter, begin);
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object future) {
                EventBus.getDefault().post(new Intent("NOVEL_EVENT_REFRESH_READ_RECORD"));
            }
        });
    }


    /**
     * 写入本地阅读历史
     */
    private static void cacheBrowseRecord(NovelInfoBean novelDetailBean, NovelSeasonBean.CatalogBean curChapter, long begin) {
        if (novelDetailBean == null) {
            return;
        }

        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }


        // The lookup is by novel id and by the novel user's Uid, so each user's progress for a
        // book is read and written through one record.
        DBHelper novelReadRecord = DBHelper.getInstance(false, NovelReadRecord.class);
        novelReadRecord.is(false, NovelReadRecord_Table.novelId.eq(novelDetailBean.novelId));
        novelReadRecord.is(false, NovelReadRecord_Table.Uid.eq(userBean.Uid));

        NovelReadRecord mReadRecord = (NovelReadRecord) novelReadRecord.one();
        // This timestamp is used for the read record only. The shelf row below takes its own
        // reading of the clock, so the two times can differ slightly.
        long recordReadTime = System.currentTimeMillis();
        if (mReadRecord != null) {
            mReadRecord.recordReadTime = recordReadTime;
            // chapterCount is the catalog size, or 0 when the catalog is null.
            mReadRecord.chapterCount = novelDetailBean.catalogBeanList == null ? 0 : novelDetailBean.catalogBeanList.size();
            mReadRecord.pageBeginIndex = begin;
            // With no current chapter, the old chapter id and order are kept, while the time,
            // count and page are still updated.
            if (curChapter != null) {
                mReadRecord.chapterId = curChapter.getNovel_chapter_id();
                mReadRecord.chapterOrderNum = curChapter.getNovel_chapter_ordernum();
            }
            DBHelper.insert(mReadRecord);
        } else {
            // A new record also takes the novel's name and cover. Without curChapter its chapter
            // fields stay at their defaults.
            mReadRecord = new NovelReadRecord();
            mReadRecord.novelId = novelDetailBean.novelId;
            mReadRecord.novelName = novelDetailBean.novelName;
            mReadRecord.novelCover = novelDetailBean.coverAddr;
            mReadRecord.chapterCount = novelDetailBean.catalogBeanList == null ? 0 : novelDetailBean.catalogBeanList.size();
            mReadRecord.Uid = userBean.Uid;
            mReadRecord.recordReadTime = recordReadTime;
            mReadRecord.pageBeginIndex = begin;
            if (curChapter != null) {
                mReadRecord.chapterId = curChapter.getNovel_chapter_id();
                mReadRecord.chapterOrderNum = curChapter.getNovel_chapter_ordernum();
            }
            DBHelper.insert(mReadRecord);
        }


        // Progress is mirrored into the shelf only when the novel already has a local shelf row;
        // nothing is added to the shelf here.
        NovelCollection collection = getNovelCollectionById(novelDetailBean.novelId);
        if (collection != null) {
            collection.lastReadTime = System.currentTimeMillis();
            // totalChapterSize follows the same null-catalog rule as chapterCount, so the shelf
            // and the record agree on the count.
            collection.totalChapterSize = novelDetailBean.catalogBeanList == null ? 0 : novelDetailBean.catalogBeanList.size();
            collection.isRead = true;
            collection.lastReadPage = begin;
            if (curChapter != null) {
                collection.lastReadChapterId = curChapter.getNovel_chapter_id();
                collection.lastReadChapterPosition = curChapter.getNovel_chapter_ordernum();
            }

            DBHelper.updateItem(collection);
        }


    }


    /**
     * Opens the reader for novel id at chapter cid, starting from pageIndex. No shelf or record
     * state is touched here.
     */
    public static void readNovel(Activity activity,int id, long cid, long pageIndex) {
        NovelReadActivity.startActivity(activity, id, cid, pageIndex);
    }


}
