/*
 * Keeps a comic's reading bookmarks in a local database and mirrors adds, removals and syncs to a
 * remote bookmark service when a user record was present at construction, falling back to
 * local-only writes otherwise. The reader screen passes itself in, and setComicBean must be called
 * before the other methods, since nearly every path reads comicBean.comic_id. Creating a bookmark
 * runs saveBookMarkBean, which rejects a duplicate by event, overwrites an entry when five already
 * exist, or returns a new bean that addBookmarK uploads and then stores. Sync paths query local
 * rows on the thread pool, post them to the list endpoint, hand the server's list to the
 * registered OnSyncBookMarkDataCallback and rewrite local rows in the background. One progress
 * dialog, held in the dialog field, is shared by all requests.
 */
package com.raldazo.icartoon.ui.read.helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookMarkNetBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SyncBookMarkBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.BookMarkBean;
import com.raldazo.icartoon.model.db.BookMarkBean_Table;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;

public class ReadBookMarkHelper {
    /**
     * Receives results from syncingUpData and updateData. The flag is true when the list is server
     * data and false when it is the local list after a rejected or failed sync; updateData's
     * network failure is the exception, passing its local list with true.
     */
    private OnSyncBookMarkDataCallback onSyncBookMarkDataCallback;
    private ComicBean comicBean;
    private ReadActivity readActivity;
    /**
     * Read once when the instance is created, so a login or logout afterwards does not change
     * which branch the add, remove and sync methods take; null sends them down their local-only
     * branches, and syncingData then does nothing.
     */
    private UserBean userBean = App.getInstance().getUserBean();

    /**
     * For removals beans is null and the flag says whether the delete succeeded; for syncs the
     * flag is described on the field above.
     */
    public interface OnSyncBookMarkDataCallback {
        void onCallback(List<BookMarkBean> beans, boolean isSaveSynchronousItem);
    }

    public void setOnSyncBookMarkDataCallback(OnSyncBookMarkDataCallback onSyncBookMarkDataCallback) {
        this.onSyncBookMarkDataCallback = onSyncBookMarkDataCallback;
    }

    public ReadBookMarkHelper(ReadActivity readActivity) {
        this.readActivity = readActivity;
    }

    public void setComicBean(ComicBean comicBean) {
        this.comicBean = comicBean;
    }

    /**
     * With isSynchronousItem true the bean is built on the thread pool and, if one comes back
     * while the activity is alive, uploaded through saveSynchronousItem; with false
     * saveBookMarkBean runs on the calling thread, so its database query blocks that thread.
     */
    public void saveBookMark(ReadBean readBean, boolean isSynchronousItem) {
        if (isSynchronousItem) {
            saveInThread(readBean);
        } else {
            saveBookMarkBean(readBean);
        }
    }

    /**
     * Returns at most five bookmarks of the given comic, sorted on add_time with the direction
     * flag false; QueryBookmarksTimeMin differs only by passing true, so with more than five rows
     * the two return opposite ends of the history.
     */
    public List<BookMarkBean> QueryBookmarks(String comic_id) {
        return DBHelper.getInstance(false, BookMarkBean.class)
                .is(false, BookMarkBean_Table.comic_id.eq(comic_id))
                .orderBy(BookMarkBean_Table.add_time, false)
                .limit(5)
                .list();
    }

    public List<BookMarkBean> QueryBookmarksTimeMin(String comic_id) {
        return DBHelper.getInstance(false, BookMarkBean.class)
                .is(false, BookMarkBean_Table.comic_id.eq(comic_id))
                .orderBy(BookMarkBean_Table.add_time, true)
                .limit(5)
                .list();
    }

    /**
     * Returns a bean to store, or null when the request was already answered by an event.
     * comicBean must be set, since comic_id is read before the later null check on comicBean, and
     * chapter_topic_id must parse as a long or Long.parseLong throws.
     */
    private BookMarkBean saveBookMarkBean(ReadBean readBean) {
        List<BookMarkBean> beans = QueryBookmarks(comicBean.comic_id);
        if (beans != null && !beans.isEmpty()) {
            int size = beans.size();
            for (int i = 0; i < size; i++) {
                BookMarkBean bean = beans.get(i);
                // A duplicate is a stored bookmark whose chapter id, as text, equals
                // chapter_topic_id and whose page equals itemPosition; e.g. chapter 1024 page 7
                // already stored and requested again posts ACTION_SAVE_BOOK_MARK with intent_other
                // 1 and nothing is built.
                if (readBean.chapter_topic_id.equals(String.valueOf(bean.read_chapter_id)) && bean.readPage == readBean.itemPosition) {
                    Intent intent = new Intent("ACTION_SAVE_BOOK_MARK");
                    intent.putExtra("intent_other", 1);
                    EventBus.getDefault().post(intent);
                    return null;
                }
            }
            // Five is the query limit, so a full list means no new row is created: the fifth entry
            // in query order is overwritten with the current position, cover and time and sent in
            // the event with intent_other 2, and this method writes nothing to the database.
            if (size == 5) {
                BookMarkBean bookMarkBean = beans.get(4);
                bookMarkBean.comic_id = comicBean.comic_id;
                bookMarkBean.readPage = readBean.itemPosition;
                bookMarkBean.read_chapter_name = readBean.chapter_name;
                bookMarkBean.read_chapter_id = Long.parseLong(readBean.chapter_topic_id);
                bookMarkBean.book_mark_cover = readBean.url;
                bookMarkBean.add_time = System.currentTimeMillis();
                if (comicBean != null) {
                    bookMarkBean.comic_name = comicBean.comic_name;
                }
                Intent intent = new Intent("ACTION_SAVE_BOOK_MARK");
                intent.putExtra("intent_other", 2);
                intent.putExtra("intent_bean", bookMarkBean);
                EventBus.getDefault().post(intent);

                return null;
            }

        }
        // Reached with fewer than five stored bookmarks, or none, and no duplicate; the bean is
        // returned unsaved and the caller decides how it is stored.
        BookMarkBean bookMarkBean = new BookMarkBean();
        bookMarkBean.comic_id = comicBean.comic_id;
        bookMarkBean.readPage = readBean.itemPosition;
        bookMarkBean.read_chapter_name = readBean.chapter_name;
        bookMarkBean.read_chapter_id = Long.parseLong(readBean.chapter_topic_id);
        bookMarkBean.book_mark_cover = readBean.url;
        bookMarkBean.add_time = System.currentTimeMillis();
        if (comicBean != null) {
            bookMarkBean.comic_name = comicBean.comic_name;
        }
        return bookMarkBean;
    }

    /**
     * The completion listener ignores a null result, which covers both the duplicate and the
     * full-list cases, and skips the upload once the activity is finishing.
     */
    private void saveInThread(final ReadBean readBean) {
        ThreadPool.getInstance().submit(new Job<BookMarkBean>() {
            @Override
            public BookMarkBean run() {
                return saveBookMarkBean(readBean);
            }
        }, new FutureListener<BookMarkBean>() {
            @Override
            public void onFutureDone(BookMarkBean bookMarkBean) {
                if (readActivity != null && !readActivity.isFinishing()) {
                    if (bookMarkBean != null) {

                        saveSynchronousItem(bookMarkBean);
                    }
                }


            }
        });
    }


    /**
     * Deletes each bean in its own database call with no server request; list must not be null.
     */
    public void deleteItems(List<BookMarkBean> list) {

        for (int i = 0; i < list.size(); i++) {
            DBHelper.deleteItem(list.get(i));
        }
    }


    /**
     * The long chapter id and int page become strings that are never empty, so a server request
     * made for this bean always carries both chapter_id and picture.
     */
    public void deleteItem(BookMarkBean bookMarkBean, OnSyncBookMarkDataCallback callback) {
        removeBookmarK(String.valueOf(bookMarkBean.read_chapter_id), String.valueOf(bookMarkBean.readPage),
                bookMarkBean, callback);

    }


    /**
     * Passes true as the last argument, so a successful reply, or the logged-out branch, stores
     * the bean with DBHelper.saveItem.
     */
    public void saveSynchronousItem(BookMarkBean bookMarkBean) {
        addBookmarK(String.valueOf(bookMarkBean.read_chapter_id), String.valueOf(bookMarkBean.readPage),
                bookMarkBean, true);
    }

    /**
     * Sends the same request and uses the same storage call as saveSynchronousItem.
     */
    public void saveAsyncItem(BookMarkBean bookMarkBean) {
        addBookmarK(String.valueOf(bookMarkBean.read_chapter_id), String.valueOf(bookMarkBean.readPage),
                bookMarkBean, true);
    }


    /**
     * picture is the page index as text. Logged in, the bean is stored only after the server
     * answers with status 0, so a rejected or failed upload leaves no local row; logged out, it is
     * stored at once and success is shown. isAsync true picks DBHelper.saveItem, false picks
     * DBHelper.saveSynchronousItem.
     */
    public void addBookmarK(String chapter_id, String picture, final BookMarkBean bookMarkBean, final boolean isAsync) {

        if (userBean != null) {
            showProgressDialog("");
            CanOkHttp.getInstance().add("type", userBean.type).
                    add("openid", userBean.openid).
                    add("myuid", Utils.getUserId(userBean)).
                    add("comic_id", comicBean.comic_id).
                    add("chapter_id", chapter_id).
                    add("picture", picture).
                    setCacheType(0).
                    url(Utils.getInterfaceApi("bookmark_create")).
                    post().
                    setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object json) {
                            // A response arriving after the activity started finishing is dropped
                            // entirely, including the local save and the dialog dismissal.
                            if (readActivity != null && !readActivity.isFinishing()) {

                                cancelProgressDialog();

                                ResultBean resultBean = Utils.getResultBean(json);
                                if (resultBean != null && resultBean.status == 0) {

                                    if (isAsync) {
                                        DBHelper.saveItem(bookMarkBean);
                                    } else {
                                        DBHelper.saveSynchronousItem(bookMarkBean);
                                    }

                                    // Reports the new bookmark to the user task system; a null
                                    // comic id is passed if comicBean is absent.
                                    UserTaskNewHelper.getInstance().executeTask(readActivity,
                                            TaskTriggerType.ADD_COMIC_BOOKMARK, comicBean != null ? comicBean.comic_id : null);

                                    PhoneHelper.getInstance().show(R.string.dialog_book_mark_addcover_success);
                                } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                                    PhoneHelper.getInstance().show(resultBean.msg);
                                } else {
                                    PhoneHelper.getInstance().show(R.string.dialog_book_mark_addcover_fail);
                                }

                            }
                        }

                        @Override
                        public void onFailure(int tag, int statusCode, String error) {
                            if (readActivity != null && !readActivity.isFinishing()) {
                                cancelProgressDialog();

                                // Tag 2 is shown as a network error; any other failure tag gets
                                // the generic add-failure text.
                                PhoneHelper.getInstance().show(tag == 2 ? R.string.msg_network_error : R.string.dialog_book_mark_addcover_fail);

                            }

                        }
                    });
        } else {
            if (isAsync) {
                DBHelper.saveItem(bookMarkBean);
            } else {
                DBHelper.saveSynchronousItem(bookMarkBean);
            }
            PhoneHelper.getInstance().show(R.string.dialog_book_mark_addcover_success);
        }
    }


    /**
     * An empty chapter_id leaves out both chapter_id and picture, so the request carries only the
     * user and comic fields. Logged out, the row is deleted locally, the callback gets true and
     * the success text is shown even when a callback exists, unlike the server path.
     */
    public void removeBookmarK(String chapter_id, String picture, final BookMarkBean bookMarkBean, final OnSyncBookMarkDataCallback callback) {

        if (userBean != null) {
            showProgressDialog("");

            CanOkHttp canOkHttp = CanOkHttp.getInstance();
            if (!TextUtils.isEmpty(chapter_id)) {
                canOkHttp.add("chapter_id", chapter_id);
                canOkHttp.add("picture", picture);
            }
            canOkHttp.add("type", userBean.type).
                    add("openid", userBean.openid).
                    add("myuid", Utils.getUserId(userBean)).
                    add("comic_id", comicBean.comic_id).
                    setCacheType(0).
                    url(Utils.getInterfaceApi("bookmark_remove")).
                    post().
                    setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object json) {
                            if (readActivity != null && !readActivity.isFinishing()) {
                                cancelProgressDialog();
                                ResultBean resultBean = Utils.getResultBean(json);
                                // Status 0 and status 1 are handled the same way: the local row is
                                // deleted and either the callback is told true or, with no
                                // callback, the success text is shown.
                                if (resultBean != null && resultBean.status == 0) {
                                    DBHelper.deleteItem(bookMarkBean);
                                    if (callback != null) {
                                        callback.onCallback(null, true);
                                    } else {
                                        PhoneHelper.getInstance().show(R.string.dialog_book_mark_del_success);
                                    }
                                } else if (resultBean != null && resultBean.status == 1) {
                                    DBHelper.deleteItem(bookMarkBean);
                                    if (callback != null) {
                                        callback.onCallback(null, true);
                                    } else {
                                        PhoneHelper.getInstance().show(R.string.dialog_book_mark_del_success);
                                    }
                                } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                                    // Any other status shows the server's message if non-empty,
                                    // else the generic failure text; the local row is kept and the
                                    // callback, if any, gets false.
                                    PhoneHelper.getInstance().show(resultBean.msg);
                                    if (callback != null) {
                                        callback.onCallback(null, false);
                                    }
                                } else {
                                    PhoneHelper.getInstance().show(R.string.dialog_book_mark_del_fail);
                                    if (callback != null) {
                                        callback.onCallback(null, false);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int tag, int statusCode, String error) {
                            if (readActivity != null && !readActivity.isFinishing()) {

                                cancelProgressDialog();
                                // A network failure keeps the local row and reports false, with
                                // tag 2 shown as a network error.
                                PhoneHelper.getInstance().show(tag == 2 ? R.string.msg_network_error : R.string.dialog_book_mark_del_fail);
                                if (callback != null) {
                                    callback.onCallback(null, false);
                                }
                            }

                        }
                    });

        } else {
            DBHelper.deleteItem(bookMarkBean);
            if (callback != null) {
                callback.onCallback(null, true);
            }
            PhoneHelper.getInstance().show(R.string.dialog_book_mark_del_success);
        }
    }


    /**
     * The dialog is shown only when logged in, and the background query uses QueryBookmarksTimeMin
     * for a logged-in user and QueryBookmarks otherwise, so the two cases read opposite ends of a
     * history longer than five.
     */
    public void syncingUpData() {
        if (userBean != null)
            showProgressDialog(readActivity.getString(R.string.msg_bookmark_sync));

        ThreadPool.getInstance().submit(new Job<List<BookMarkBean>>() {
            @Override
            public List<BookMarkBean> run() {
                return userBean != null ? QueryBookmarksTimeMin(comicBean.comic_id) : QueryBookmarks(comicBean.comic_id);
            }
        }, new FutureListener<List<BookMarkBean>>() {
            @Override
            public void onFutureDone(final List<BookMarkBean> nativeBookMarkBeans) {
                // getSyncBeans returns null for a null or empty list, which sends a logged-in user
                // to the branch that fetches without uploading.
                final List<SyncBookMarkBean> syncBeans = getSyncBeans(nativeBookMarkBeans);

                if (userBean != null && syncBeans != null && syncBeans.size() != 0) {

                    CanOkHttp.getInstance().add("type", userBean.type).
                            add("openid", userBean.openid).
                            add("myuid", Utils.getUserId(userBean)).
                            add("comic_id", comicBean.comic_id).
                            add("sync", JSON.toJSONString(syncBeans)).
                            setCacheType(0).
                            url(Utils.getInterfaceApi("bookmark_listbycomic")).
                            post().
                            setCallBack(new CanSimpleCallBack() {
                                @Override
                                public void onResponse(Object json) {
                                    if (readActivity != null && !readActivity.isFinishing()) {

                                        ResultBean resultBean = Utils.getResultBean(json);
                                        if (resultBean != null && resultBean.status == 0) {

                                            List<BookMarkNetBean> bookMarkNetBeans = null;
                                            try {
                                                // A parse failure is printed and leaves the list
                                                // null, which getBookMarkBeans turns into a null
                                                // result handed to the callback as server data.
                                                bookMarkNetBeans = JSON.parseArray(resultBean.data, BookMarkNetBean.class);
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }


                                            final List<BookMarkBean> loaclbookMarkBeens = getBookMarkBeans(bookMarkNetBeans);

                                            // The callback gets the server list before the
                                            // background rewrite is even submitted, so a listener
                                            // that reads the database inside the callback still
                                            // sees the old rows.
                                            cancelProgressDialog();
                                            if (onSyncBookMarkDataCallback != null) {
                                                onSyncBookMarkDataCallback.onCallback(loaclbookMarkBeens, true);
                                            }

                                            ThreadPool.getInstance().submit(new Job<Object>() {
                                                @Override
                                                public Object run() {

                                                    // Deletes exactly the rows that were uploaded and
                                                    // then saves the server's list, so local bookmarks
                                                    // beyond the five queried ones are left in place.
                                                    if (nativeBookMarkBeans != null && nativeBookMarkBeans.size() != 0) {

                                                        for (int i = 0; i < nativeBookMarkBeans.size(); i++) {
                                                            DBHelper.deleteSynchronousItem(nativeBookMarkBeans.get(i));
                                                        }
                                                    }
                                                    if (loaclbookMarkBeens != null && loaclbookMarkBeens.size() != 0) {

                                                        for (int i = 0; i < loaclbookMarkBeens.size(); i++) {
                                                            DBHelper.saveSynchronousItem(loaclbookMarkBeens.get(i));
                                                        }
                                                    }
                                                    return null;
                                                }
                                            }, null);

                                        } else {

                                            cancelProgressDialog();

                                            if (onSyncBookMarkDataCallback != null) {

                                                // Reverses the queried list in place before handing
                                                // it over; e.g. rows A, B, C in
                                                // QueryBookmarksTimeMin order arrive as C, B, A.
                                                if (nativeBookMarkBeans != null && nativeBookMarkBeans.size() != 0) {
                                                    Collections.reverse(nativeBookMarkBeans);
                                                }

                                                onSyncBookMarkDataCallback.onCallback(nativeBookMarkBeans, false);
                                            }

                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int tag, int statusCode, String error) {
                                    if (readActivity != null && !readActivity.isFinishing()) {
                                        cancelProgressDialog();
                                        if (onSyncBookMarkDataCallback != null) {

                                            if (nativeBookMarkBeans != null && nativeBookMarkBeans.size() != 0) {
                                                // Same reversal as the rejected-status branch, so
                                                // the listener gets one order whichever way the sync
                                                // failed.
                                                Collections.reverse(nativeBookMarkBeans);
                                            }

                                            onSyncBookMarkDataCallback.onCallback(nativeBookMarkBeans, false);
                                        }
                                    }
                                }
                            });

                } else {
                    // Logged in with no local rows fetches the server list without a sync payload,
                    // and the null local list makes its background delete step do nothing. Logged
                    // out, the local list, possibly null or empty, goes to the callback unreversed
                    // and no dialog was shown.
                    if (userBean != null) {
                        updateData(userBean, null, null);
                    } else {
                        if (onSyncBookMarkDataCallback != null) {

                            onSyncBookMarkDataCallback.onCallback(nativeBookMarkBeans, false);
                        }
                    }
                }
            }
        });

    }

    /**
     * Fetches the comic's server bookmarks with no sync payload and, on status 0, hands them over
     * and rewrites local rows as syncingUpData does, deleting nativeBookMarkBeans first. A
     * non-zero status passes nativeBookMarkBeans with false; a network failure passes it with
     * true.
     */
    private void updateData(UserBean userBean, OkHttpClient okHttpClient, final List<BookMarkBean> nativeBookMarkBeans) {
        CanOkHttp.getInstance().add("type", userBean.type).
                add("openid", userBean.openid).
                add("myuid", Utils.getUserId(userBean)).
                add("comic_id", comicBean.comic_id).
                setCacheType(0).
                url(Utils.getInterfaceApi("bookmark_listbycomic")).
                post().
                setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object json) {
                        if (readActivity != null && !readActivity.isFinishing()) {

                            ResultBean resultBean = Utils.getResultBean(json);
                            if (resultBean != null && resultBean.status == 0) {
                                List<BookMarkNetBean> bookMarkNetBeans = null;
                                try {
                                    bookMarkNetBeans = JSON.parseArray(resultBean.data, BookMarkNetBean.class);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                final List<BookMarkBean> loaclbookMarkBeens = getBookMarkBeans(bookMarkNetBeans);
                                cancelProgressDialog();
                                if (onSyncBookMarkDataCallback != null) {
                                    onSyncBookMarkDataCallback.onCallback(loaclbookMarkBeens, true);
                                }

                                ThreadPool.getInstance().submit(new Job<Object>() {
                                    @Override
                                    public Object run() {
                                        if (nativeBookMarkBeans != null && nativeBookMarkBeans.size() != 0) {
                                            for (int i = 0; i < nativeBookMarkBeans.size(); i++) {
                                                DBHelper.deleteSynchronousItem(nativeBookMarkBeans.get(i));
                                            }
                                        }
                                        if (loaclbookMarkBeens != null && loaclbookMarkBeens.size() != 0) {
                                            for (int i = 0; i < loaclbookMarkBeens.size(); i++) {
                                                DBHelper.saveSynchronousItem(loaclbookMarkBeens.get(i));
                                            }
                                        }
                                        return null;
                                    }
                                }, null);


                            } else {
                                cancelProgressDialog();
                                if (onSyncBookMarkDataCallback != null) {
                                    onSyncBookMarkDataCallback.onCallback(nativeBookMarkBeans, false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int tag, int statusCode, String error) {
                        if (readActivity != null && !readActivity.isFinishing()) {

                            cancelProgressDialog();
                            if (onSyncBookMarkDataCallback != null) {

                                onSyncBookMarkDataCallback.onCallback(nativeBookMarkBeans, true);
                            }
                        }
                    }
                });
    }


    /**
     * Builds the upload payload in the same order as the input: each local row becomes its chapter
     * id, page and add_time formatted through DateHelper; null for null or empty input.
     */
    private List<SyncBookMarkBean> getSyncBeans(List<BookMarkBean> bookMarkBean) {
        if (bookMarkBean != null && bookMarkBean.size() != 0) {
            List<SyncBookMarkBean> list = new ArrayList<>();
            for (int i = 0; i < bookMarkBean.size(); i++) {
                SyncBookMarkBean syncBookMarkBean = new SyncBookMarkBean();
                syncBookMarkBean.chapter_id = bookMarkBean.get(i).read_chapter_id;
                syncBookMarkBean.picture = bookMarkBean.get(i).readPage;
                syncBookMarkBean.time = DateHelper.getInstance().getDataString_5(new Date(bookMarkBean.get(i).add_time));
                list.add(syncBookMarkBean);
            }
            return list;
        }
        return null;
    }


    /**
     * Maps server rows to unsaved BookMarkBeans, or null for null or empty input. Chapter name and
     * cover are filled only while the activity is alive and the chapter id is in its item map;
     * otherwise they stay unset. comicBean must be non-null, since comic_name is copied into every
     * row.
     */
    private List<BookMarkBean> getBookMarkBeans(List<BookMarkNetBean> bookMarkNetBeans) {
        if (bookMarkNetBeans != null && bookMarkNetBeans.size() != 0) {
            List<BookMarkBean> list = new ArrayList<>();
            for (int i = 0; i < bookMarkNetBeans.size(); i++) {

                BookMarkNetBean bookMarkNetBean = bookMarkNetBeans.get(i);
                BookMarkBean bookMarkBean = new BookMarkBean();
                bookMarkBean.comic_id = bookMarkNetBean.mark_comicid;
                bookMarkBean.read_chapter_id = bookMarkNetBean.mark_chapterid;
                bookMarkBean.readPage = bookMarkNetBean.mark_picture;
                bookMarkBean.add_time = bookMarkNetBean.mark_time;
                bookMarkBean.comic_name = comicBean.comic_name;
                if (readActivity != null && !readActivity.isFinishing()) {
                    ChapterListItemBean chapterListItemBean = readActivity.getItemMap().get(String.valueOf(bookMarkNetBean.mark_chapterid));
                    if (chapterListItemBean != null) {
                        bookMarkBean.read_chapter_name = chapterListItemBean.chapter_name;
                        if (!TextUtils.isEmpty(chapterListItemBean.chapter_domain)) {
                            // Passes readPage + 1 with the chapter's middle image to
                            // Utils.dealWithReplaceUrl, so a bookmark on page 0 passes 1; when the
                            // chapter has its own domain, Constants.comic_domain inside
                            // Constants.gobal_cover is swapped for it before the result is
                            // appended.
                            String cover = Utils.dealWithReplaceUrl(bookMarkBean.readPage + 1, chapterListItemBean.chapter_image.middle);
                            bookMarkBean.book_mark_cover = Constants.gobal_cover.replace(Constants.comic_domain, chapterListItemBean.chapter_domain) + cover;
                        } else {
                            String cover = Utils.dealWithReplaceUrl(bookMarkBean.readPage + 1, chapterListItemBean.chapter_image.middle);
                            bookMarkBean.book_mark_cover = Constants.gobal_cover + cover;
                        }
                    }
                }


                list.add(bookMarkBean);
            }
            return list;
        }
        return null;
    }


    /**
     * Does nothing when logged out. A non-null okHttpClient is handed to CanOkHttp before the
     * request is built. Unlike the other handlers here, the response handler does not check
     * whether the activity is finishing.
     */
    public void syncingData(OkHttpClient okHttpClient) {


        if (userBean != null) {
            CanOkHttp canOkHttp = CanOkHttp.getInstance();
            if (okHttpClient != null) {
                canOkHttp.setOkHttp(okHttpClient);
            }
            canOkHttp.add("type", userBean.type).
                    add("openid", userBean.openid).
                    add("myuid", Utils.getUserId(userBean)).
                    add("comic_id", comicBean.comic_id).
                    setCacheType(0).
                    url(Utils.getInterfaceApi("bookmark_listbycomic")).
                    post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object json) {
                    ResultBean resultBean = Utils.getResultBean(json);
                    if (resultBean != null && resultBean.status == 0) {
                        List<BookMarkNetBean> bookMarkNetBeans = null;
                        try {
                            bookMarkNetBeans = JSON.parseArray(resultBean.data, BookMarkNetBean.class);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // Queried after the server answers, so it reflects rows written while the
                        // request was in flight.
                        List<BookMarkBean> nativeBookMarkBeans = QueryBookmarks(comicBean.comic_id);


                        List<BookMarkNetBean> addBookMarkNetBeans = new ArrayList<>();
                        List<BookMarkBean> deleteBookMarkBeans = new ArrayList<>();


                        // Matches each server bookmark against the local ones by chapter id and
                        // page: matched local rows collect in deleteBookMarkBeans and unmatched
                        // server rows in addBookMarkNetBeans; e.g. server (5,2),(6,0) against
                        // local (5,2) gives delete [(5,2)] and add [(6,0)].
                        for (int i = 0; bookMarkNetBeans != null && i < bookMarkNetBeans.size(); i++) {
                            BookMarkNetBean netBean = bookMarkNetBeans.get(i);
                            boolean isContains = false;
                            for (int j = 0; j < nativeBookMarkBeans.size(); j++) {

                                BookMarkBean localBean = nativeBookMarkBeans.get(j);
                                if (localBean.read_chapter_id == netBean.mark_chapterid && localBean.readPage == netBean.mark_picture) {
                                    deleteBookMarkBeans.add(localBean);
                                    isContains = true;
                                }

                            }
                            if (!isContains) {
                                addBookMarkNetBeans.add(netBean);
                            }

                        }


                        // Afterwards the local list holds only rows the server lacks; in the
                        // example above it becomes empty.
                        nativeBookMarkBeans.removeAll(deleteBookMarkBeans);


                        if (bookMarkNetBeans == null || bookMarkNetBeans.size() == 0) {

                            if (nativeBookMarkBeans != null && nativeBookMarkBeans.size() != 0) {

                            }
                        } else {

                            if (nativeBookMarkBeans == null || nativeBookMarkBeans.size() == 0) {
                            } else {
                            }
                        }

                    }
                }

                @Override
                public void onFailure(int tag, int statusCode, String error) {

                }
            });
        }
    }


    /**
     * Holds the one progress dialog this helper shows; showProgressDialog replaces it and
     * cancelProgressDialog clears it.
     */
    public CanDialog dialog;

    /**
     * 显示进度条
     */
    public void showProgressDialog(String title) {

        if (readActivity != null && !readActivity.isFinishing()) {
            try {
                String text;
                // An empty title, as passed by addBookmarK and removeBookmarK, falls back to the
                // generic loading text.
                if (TextUtils.isEmpty(title)) {
                    text = readActivity.getString(R.string.msg_trying_loading);
                } else {
                    text = title;
                }
                LogUtil.e("ReaderLog", "showProgressDialog");
                // Dismissing any dialog still showing first means a second request replaces the
                // dialog rather than stacking another over it.
                cancelProgressDialog();
                dialog = new CanDialog.Builder(readActivity).setProgress(text).show();
                dialog.setOnKeyListener(new CanDialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(CanBaseDialog dialog, int keyCode, KeyEvent event) {
                        // Returning false for every key leaves key handling to the dialog's
                        // default behaviour.
                        return false;
                    }
                });
            } catch (Throwable e) {
                // Any failure while building or showing the dialog is printed and ignored, and the
                // caller's request still goes ahead without a dialog.
                e.printStackTrace();
            }
        }

    }


    /**
     * 取消进度条
     */
    public void cancelProgressDialog() {

        // Nothing is dismissed once the activity is finishing, and the dialog reference then stays
        // set.
        if (readActivity != null && !readActivity.isFinishing()) {

            if (dialog != null && dialog.isShow()) {
                LogUtil.e("ReaderLog", "cancelProgressDialog");
                dialog.dismiss();
                // Clearing the field makes a repeated call a no-op until a new dialog is shown.
                dialog = null;
            }
        }
    }


}
