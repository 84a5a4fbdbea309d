/*
 * Keeps an in-memory list of recently read comics for the current user, backed by a local database
 * table and a remote list service. queryRecentReadComic loads the list once per user: local rows
 * come newest first and are capped at ten, and the remote copy is used only when there are no
 * local rows. addRecentReadComic saves the row for a comic, moves it to the front of the list,
 * trims the list to ten, notifies the change listener and uploads the whole list. updateUserId
 * clears the state and reloads. The list, the isQuery flag and userId are swapped under the
 * instance lock, and the list is replaced rather than edited in place.
 */
package com.raldazo.icartoon.ui.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.RecentReadComicData;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.db.RecentReadComicBean;
import com.raldazo.icartoon.model.db.RecentReadComicBean_Table;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 最近阅读漫画的缓存与同步（最多保留10条）
 */
public class RecentReadingHelper {

    private static RecentReadingHelper instance;

    /**
     * Volatile, so a list reference replaced on a pool thread is visible to callers on other
     * threads. It is always swapped for a new list, never changed in place.
     */
    private volatile List<RecentReadComicBean> recentReadComicBeans;
    private FutureListener<List<RecentReadComicBean>> dataChangeListener;
    /**
     * Set once a load for the current userId has finished, even when the result is empty, so later
     * queries return at once. Only updateUserId resets it.
     */
    private boolean isQuery = false;
    private String userId;

    private RecentReadingHelper() {
    }

    public static RecentReadingHelper getInstance() {
        if (null == instance) {
            instance = new RecentReadingHelper();
        }
        // Runs on every access, so a userId that was empty earlier is picked up from the config
        // once one exists.
        instance.checkNormal();
        return instance;
    }

    private void checkNormal() {
        if (null == recentReadComicBeans) {
            recentReadComicBeans = new ArrayList<>();
        }
        if (TextUtils.isEmpty(userId)) {
            userId = SetConfigBean.getCurrentUserId(App.getInstance());
        }
    }

    public void updateUserId(String newId) {
        // An empty id, or the same id as before, changes nothing. A new id resets the list and
        // flag under the lock, then reloads for that user.
        if (!TextUtils.isEmpty(newId) && !newId.equals(userId)) {
            synchronized (this) {
                userId = newId;
                recentReadComicBeans = new ArrayList<>();
                isQuery = false;
            }
            queryRecentReadComic(list -> {
                // Reload results are pushed to the change listener only while recent reading is
                // not hidden.
                if (dataChangeListener != null && Constants.hide_recent_read_book == 0) {
                    dataChangeListener.onFutureDone(list);
                }
            });
        }
    }

    /**
     * Checks run in this order: a null listener returns without doing anything; hidden mode yields
     * a new empty list; a non-empty cache is returned as is; a finished query, or having no user,
     * yields the empty cache; otherwise the list is loaded on a pool thread.
     */
    public void queryRecentReadComic(FutureListener<List<RecentReadComicBean>> listener) {
        if (listener == null) {
            return;
        }
        if (Constants.hide_recent_read_book == 1) {
            listener.onFutureDone(new ArrayList<>());
            return;
        }
        if (!Utils.isEmpty(recentReadComicBeans)) {
            listener.onFutureDone(recentReadComicBeans);
            return;
        }
        // Only reached when the cache is empty. The fresh list installed here is the one the early
        // returns below hand back.
        recentReadComicBeans = new ArrayList<>();
        if (isQuery) {
            listener.onFutureDone(recentReadComicBeans);
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            listener.onFutureDone(recentReadComicBeans);
            return;
        }
        // Capturing the id lets a load that finishes after a user switch still reach its listener
        // without overwriting the new user's cache.
        final String queryUserId = userId;
        ThreadPool.getInstance().submit(() -> {
            List<RecentReadComicBean> result = new ArrayList<>();
            try {
                List<RecentReadComicBean> list = DBHelper.getInstance(false, RecentReadComicBean.class).is(false, RecentReadComicBean_Table.user_id.eq(queryUserId)).orderBy(RecentReadComicBean_Table.read_time, false).list();
                // Rows arrive newest first. With 13 rows, indices 10 to 12 are deleted from the
                // database and the first 10 are kept. With no local rows, the remote list is
                // fetched instead and may be null.
                if (list != null && list.size() > 10) {
                    for (int i = 10; i < list.size(); i++) {
                        DBHelper.deleteItem(list.get(i));
                    }
                    result.addAll(list.subList(0, 10));
                } else if (!Utils.isEmpty(list)) {
                    result.addAll(list);
                } else {
                    //检查线上数据
                    result = getUserRecentReadComic();
                }
            } catch (Throwable e) {
                // Errors are only logged; result keeps whatever was gathered before the failure,
                // and is empty if the database query threw.
                e.printStackTrace();
            }
            synchronized (RecentReadingHelper.this) {
                if (queryUserId.equals(userId)) {
                    recentReadComicBeans = result;
                    isQuery = true;
                }
            }
            return result;
        }, listener);
    }

    /**
     * Only scans the cached list, so it answers false until a query has filled it.
     */
    public boolean isRecentReadComic(String comicId) {
        if (TextUtils.isEmpty(comicId)) {
            return false;
        } else if (!Utils.isEmpty(recentReadComicBeans)) {
            for (int i = 0; i < recentReadComicBeans.size(); i++) {
                if (comicId.equals(recentReadComicBeans.get(i).comic_id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addRecentReadComic(final ComicBean data, final ChapterListItemBean item) {
        // The call is silently ignored without a user, a comic id, a chapter list or a chapter
        // item.
        if (TextUtils.isEmpty(userId) || data == null || TextUtils.isEmpty(data.comic_id) || Utils.isEmpty(data.comic_chapter) || item == null) {
            return;
        }
        ThreadPool.getInstance().submit(() -> {
            // Looks up this user's existing row for the comic, so saving updates that row instead
            // of creating another one.
            final RecentReadComicBean recentReadComicBean = DBHelper.getInstance(false, RecentReadComicBean.class).is(false, RecentReadComicBean_Table.user_id.eq(userId)).is(false, RecentReadComicBean_Table.comic_id.eq(data.comic_id)).one();
            RecentReadComicBean recentReadComicBean1 = recentReadComicBean == null ? new RecentReadComicBean() : recentReadComicBean;
            recentReadComicBean1.comic_id = data.comic_id;
            recentReadComicBean1.comic_name = data.comic_name;
            recentReadComicBean1.update_time = data.update_time;
            recentReadComicBean1.last_chapter_id = data.last_chapter_id;
            recentReadComicBean1.last_chapter_name = data.last_chapter_name;
            // The chapter total is the size of the comic's chapter list.
            recentReadComicBean1.chapter_total_num = data.comic_chapter.size();
            recentReadComicBean1.read_time = System.currentTimeMillis();
            recentReadComicBean1.read_chapter_id = item.chapter_topic_id;
            recentReadComicBean1.read_chapter_name = item.chapter_name;
            // position counts from zero and the stored chapter number from one, so position 4 is
            // saved as 5.
            recentReadComicBean1.read_chapter_num = item.position + 1;
            DBHelper.saveSynchronousItem(recentReadComicBean1);
            synchronized (RecentReadingHelper.this) {
                // Edits a copy, so a caller still holding the old list never sees it half changed.
                // Any earlier entry for the same comic is removed before the new one goes to the
                // front.
                List<RecentReadComicBean> beans = recentReadComicBeans == null ? new ArrayList<>() : new ArrayList<>(recentReadComicBeans);
                for (int i = 0; i < beans.size(); i++) {
                    RecentReadComicBean tempRecentReadComicBean = beans.get(i);
                    if (recentReadComicBean1.comic_id.equals(tempRecentReadComicBean.comic_id)) {
                        beans.remove(tempRecentReadComicBean);
                        break;
                    }
                }
                beans.add(0, recentReadComicBean1);
                // For example, an 11th entry is trimmed by keeping indices 0 to 9, copied into a
                // new list.
                if (beans.size() > 10) {
                    beans = new ArrayList<>(beans.subList(0, 10));
                }
                recentReadComicBeans = beans;
            }
            return recentReadComicBean1;
        }, recentReadComicBean -> {
            // Runs once the background save has finished. It sends the field rather than the
            // returned bean, so the listener and the upload both get the whole list.
            if (dataChangeListener != null && Constants.hide_recent_read_book == 0) {
                dataChangeListener.onFutureDone(recentReadComicBeans);
            }
            upLoadUserRecentReadComic(recentReadComicBeans);
        });
    }

    /**
     * 上传更新最近阅读
     */
    public void upLoadUserRecentReadComic(final List<RecentReadComicBean> list) {
        // Nothing is sent without a user or an empty list.
        if (TextUtils.isEmpty(userId) || Utils.isEmpty(list)) {
            return;
        }
        // Posts the user id and the whole list, serialized as JSON under lately_read. Both
        // callbacks only defer to the base class, so the outcome is not checked.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("booklist_setlately"))
                .add("user_id", userId)
                .addJSON("lately_read", JSON.toJSONString(list))
                .setCacheType(0)
                .setApplicationJson(true)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onFailure(int what, int errorCode, String data) {
                        super.onFailure(what, errorCode, data);
                    }

                });
    }

    /**
     * 同步获取线上最近阅读漫画，并存入数据库
     */
    public List<RecentReadComicBean> getUserRecentReadComic() {
        // Blocks until the request completes. It is reached from the pool task in
        // queryRecentReadComic. Returns null when there is no user, no result or a non-zero
        // status.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // dealResponse turns a failed or missing response into an empty string before it is
        // parsed.
        ResultBean resultBean = Utils.getResultBean(dealResponse(CanOkHttp.getInstance().url(Utils.getInterfaceApi("booklist_getlately")).add("user_id", userId).setCacheType(0).get().execute()));
        if (resultBean == null || resultBean.status != 0) {
            return null;
        }
        List<RecentReadComicBean> cartoonBeans = null;
        try {
            RecentReadComicData readComicData = JSON.parseObject(resultBean.data, RecentReadComicData.class);
            cartoonBeans = JSON.parseArray(readComicData.lately_read, RecentReadComicBean.class);
            if (!Utils.isEmpty(cartoonBeans)) {
                for (RecentReadComicBean recentReadComicBean : cartoonBeans) {
                    recentReadComicBean.id = 0L;
                    DBHelper.saveSynchronousItem(recentReadComicBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned list is neither sorted nor capped, and it is null if parsing failed.
        return cartoonBeans;
    }

    /**
     * Returns the body text of a successful response, or an empty string otherwise. An
     * unsuccessful response is closed here, while reading the body with string() also closes it.
     */
    private String dealResponse(final Response original) {
        String result = "";
        try {
            if (original != null && original.isSuccessful()) {
                result = original.body().string();
            } else if (original != null) {
                original.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The listener receives the updated list after each add and after a reload caused by a user
     * switch, but only while recent reading is not hidden.
     */
    public void setDataChangeListener(FutureListener<List<RecentReadComicBean>> dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

}
