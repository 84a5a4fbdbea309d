/*
 * Wraps the novel reader's server calls as asynchronous CanOkHttp POSTs: catalog, bookmarks,
 * chapter content, purchase ids, chapter purchase, auto-buy settings and reading position. Each
 * call adds its own fields plus the shared map from App.getNovelPostMap(). Every response handler
 * first drops the result if the given Activity is null or finishing. It then reads the body
 * through Utils.getResultBean, checks the status, parses the data field with fastjson and hands
 * the result to a NovelReadCallback. Every method except getCatalogData reads NovelUserBean first
 * and returns without a request or any callback when no user is present. Some methods also drive
 * list widgets carried on the request object, write parsed results to local caches keyed by novel
 * and user, or post Intents on the default EventBus.
 */
package com.raldazo.novel.ui.read.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelAutoBuyStatusBean;
import com.raldazo.novel.model.NovelBuyChapterAllBean;
import com.raldazo.novel.model.NovelChapterDetailBean;
import com.raldazo.novel.model.NovelMarkBean;
import com.raldazo.novel.model.NovelPurchaseChapterResultBean;
import com.raldazo.novel.model.NovelSeasonAllBean;
import com.raldazo.novel.model.NovelSeasonBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.read.logic.request.NovelAddMarkRequest;
import com.raldazo.novel.ui.read.logic.request.NovelAddUserReadRequest;
import com.raldazo.novel.ui.read.logic.request.NovelAutoBuyStatusRequest;
import com.raldazo.novel.ui.read.logic.request.NovelDelMarkRequest;
import com.raldazo.novel.ui.read.logic.request.NovelGetCatalogRequest;
import com.raldazo.novel.ui.read.logic.request.NovelGetChapterRequest;
import com.raldazo.novel.ui.read.logic.request.NovelGetMarkRequest;
import com.raldazo.novel.ui.read.logic.request.NovelGetUserBuyNovelRequest;
import com.raldazo.novel.ui.read.logic.request.NovelPurchaseChapterRequest;
import com.raldazo.novel.ui.read.logic.request.NovelSetUserAutoBuyRequest;
import com.raldazo.novel.utils.NovelUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state besides the context, so the methods are independent of each other and can be
 * called in any order; each one starts its own request and reports only through its own callback.
 */
public class NovelReadCenter {

    /**
     * Read only by getCatalogData, which uses it as the request tag; the other requests are tagged
     * with their Activity argument, and postAddUserRead sets no tag.
     */
    Context mContext;

    public NovelReadCenter(Context mContext) {

        this.mContext = mContext;
    }


    /**
     * Fetches the chapter list for request.novelId and, unlike the other calls, needs no signed-in
     * user. On status 200 it records the refresh time, then parses and caches on the ThreadPool.
     * The parsed list goes to callback.onSuccess through the FutureListener. Any other status, or
     * an unreadable body, puts the catalog loading view into its network-error state, ends refresh
     * and load-more, and reports failure code 2.
     */
    public void getCatalogData(final Activity context, final NovelGetCatalogRequest request, final NovelReadCallback callback) {
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("getnovelchapterlist"))
                .add("novel_id", String.valueOf(request.novelId))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(mContext)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        // The same guard opens every handler in this class: once the Activity is
                        // gone or finishing, the response is dropped and neither the callback nor
                        // the views are touched.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        final ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean != null && resultBean.status == 200) {
                            // Recorded as soon as the status is 200 and before any parsing, so the
                            // refresh time moves forward even when the data later fails to parse.
                            request.mCatalogCanRefreshHeader.putRefreshTime();
                            // Parsing and the cache write run as a Job on the shared ThreadPool,
                            // and the FutureListener receives exactly what run() returns.
                            ThreadPool.getInstance().submit(new Job<List<NovelSeasonBean>>() {
                                @Override
                                public List<NovelSeasonBean> run() {
                                    List<NovelSeasonBean> list = null;
                                    try {
                                        // An exception from fastjson here is caught below and
                                        // leaves list null, so a malformed body does not escape
                                        // the job.
                                        list = JSON.parseArray(resultBean.data, NovelSeasonBean.class);
                                        if (list != null) {
                                            // Only a non-null list is cached, wrapped together
                                            // with the System.currentTimeMillis() value taken when
                                            // it was saved.
                                            NovelSeasonAllBean savaBean = new NovelSeasonAllBean();
                                            savaBean.list = list;
                                            savaBean.time = System.currentTimeMillis();
                                            ACache cache = NovelUtils.getACache(App.getInstance());
                                            if (cache != null) {
                                                // The key is the prefix followed by the novel id,
                                                // e.g. novel 1024 is stored under
                                                // NOVEL_SAVE_CATALOG1024.
                                                cache.put("NOVEL_SAVE_CATALOG" + request.novelId, savaBean);
                                            }
                                        }

                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    return list;
                                }
                            }, new FutureListener<List<NovelSeasonBean>>() {
                                @Override
                                public void onFutureDone(List<NovelSeasonBean> future) {
                                    // Runs even when parsing failed; in that case future is null,
                                    // so onSuccess receives null instead of a list.
                                    callback.onSuccess(future);
                                }
                            });
                        } else {
                            // Requires mCatalogLoadingView, mCatalogRefresh and mCatalogFooter to
                            // be non-null; the onFailure handler below checks only the loading
                            // view before using all three.
                            request.mCatalogLoadingView.setProgress(false, true, R.string.msg_network_error);
                            request.mCatalogRefresh.refreshComplete();
                            request.mCatalogFooter.loadMoreComplete();
                            callback.onFailed(2);
                        }
                    }

                    @Override
                    public void onFailure(int taskId, int statusCode, String reason) {
                        // The base handler runs first. The views and the callback are updated only
                        // while the Activity is alive and the loading view is set; with no loading
                        // view, the callback gets no failure at all.
                        super.onFailure(taskId, statusCode, reason);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (request.mCatalogLoadingView != null) {
                            request.mCatalogLoadingView.setProgress(false, true, R.string.msg_network_error);
                            request.mCatalogRefresh.refreshComplete();
                            request.mCatalogFooter.loadMoreComplete();
                            callback.onFailed(2);
                        }
                    }
                });
    }


    /**
     * Loads the bookmark list for the current user and request.novelId. The mark widgets are reset
     * to idle on every live response before the status is examined, and switched to the error
     * state again when the outcome is a failure. On status 200, the parsed NovelMarkBean is saved
     * locally, then its list goes to onSuccess. A null bean or a null list falls through to
     * failure code 2.
     */
    public void getMarkData(final Activity context, final NovelGetMarkRequest request, final NovelReadCallback callback) {
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        // With no user, the method sends no request and calls no callback, so callers waiting on
        // onSuccess or onFailed receive neither; the later methods follow the same rule.
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("getbookmarklist"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("novel_id", String.valueOf(request.novelId))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // The loading state is cleared first on every live response; the failure
                        // path at the end switches the loading view to the error message
                        // afterwards.
                        request.mMarkLoadingView.setProgress(false, false, "");
                        request.mMarkRefresh.refreshComplete();
                        request.mMarkFooter.loadMoreComplete();

                        ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean != null && resultBean.status == 200) {
                            request.mMarkCanRefreshHeader.putRefreshTime();
                            try {
                                NovelMarkBean bean = JSON.parseObject(resultBean.data, NovelMarkBean.class);
                                // saveObject is called with the bean before the null check below,
                                // so it runs even when parsing returned null. The key is the
                                // prefix, then Uid, then the novel id, joined as text: Uid "7" and
                                // novel 15 give NOVEL_SAVE_MARK715.
                                NovelUtils.saveObject("NOVEL_SAVE_MARK" + userBean.Uid + request.novelId, bean);
                                if (bean != null && bean.getList() != null) {


                                    // onSuccess runs inside the try, so an exception thrown by the
                                    // callback is caught and followed by onFailed and the error
                                    // state.
                                    callback.onSuccess(bean.getList());
                                    return;
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for a non-200 status, an unreadable body, a parse exception or a
                        // missing list. The callback is told before the views switch to the error
                        // message.
                        callback.onFailed(2);
                        request.mMarkLoadingView.setProgress(false, true, R.string.msg_network_error);
                        request.mMarkRefresh.refreshComplete();
                        request.mMarkFooter.loadMoreComplete();
                    }

                    @Override
                    public void onFailure(int taskId, int statusCode, String reason) {
                        super.onFailure(taskId, statusCode, reason);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Failure is reported only when the mark loading view exists, and then the
                        // refresh header and footer must be set as well.
                        if (request.mMarkLoadingView != null) {
                            callback.onFailed(2);
                            request.mMarkLoadingView.setProgress(false, true, R.string.msg_network_error);
                            request.mMarkRefresh.refreshComplete();
                            request.mMarkFooter.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Saves a bookmark at request.chapter_id and request.location, together with its content and
     * title. On status 200 it passes the whole ResultBean to onSuccess, posts an Intent with
     * action NOVEL_ACTION_ADD_MARK_SUCCESS on the default EventBus, and shows the confirmation
     * string through PhoneHelper. Any other outcome reports code 2, and no widgets on the request
     * are touched.
     */
    public void addMark(final Activity context, final NovelAddMarkRequest request, final NovelReadCallback callback) {
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("addbookmark"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("novel_id", String.valueOf(request.novelId))
                .add("chapter_id", String.valueOf(request.chapter_id))
                .add("location", String.valueOf(request.location))
                .add("content", request.content)
                .add("title", request.title)
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean != null && resultBean.status == 200) {
                            callback.onSuccess(resultBean);
                            EventBus.getDefault().post(new Intent("NOVEL_ACTION_ADD_MARK_SUCCESS"));
                            PhoneHelper.getInstance().show(context.getResources().getString(R.string.novel_setting_mark_add));
                            return;
                        }
                        callback.onFailed(2);
                    }

                    @Override
                    public void onFailure(int taskId, int statusCode, String reason) {
                        super.onFailure(taskId, statusCode, reason);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        callback.onFailed(2);
                    }
                });
    }


    /**
     * Deletes bookmark request.bid within the given novel and chapter. Status 200 passes the
     * ResultBean through unchanged; unlike addMark, it posts no event and shows no message, so any
     * list update is left to the callback.
     */
    public void delMark(final Activity context, final NovelDelMarkRequest request, final NovelReadCallback callback) {
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("delbookmark"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("novel_id", String.valueOf(request.novelId))
                .add("chapter_id", String.valueOf(request.chapter_id))
                .add("bid", String.valueOf(request.bid))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean != null && resultBean.status == 200) {
                            callback.onSuccess(resultBean);
                            return;
                        }
                        callback.onFailed(2);
                    }

                    @Override
                    public void onFailure(int taskId, int statusCode, String reason) {
                        super.onFailure(taskId, statusCode, reason);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        callback.onFailed(2);
                    }
                });
    }

    /**
     * Fetches one chapter's content for the current user and parses it into
     * NovelChapterDetailBean. A non-200 status, a null parse result or any exception in the try,
     * including one thrown by onSuccess, ends in onFailed(2).
     */
    public void getChapterContent(final Activity context, final NovelGetChapterRequest request, final NovelReadCallback<NovelChapterDetailBean> callback) {
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("getnovelchaptercontent"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("novel_id", String.valueOf(request.novelId))
                .add("chapter_id", String.valueOf(request.chapter_id))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean != null && resultBean.status == 200) {
                            try {
                                // A malformed data string makes fastjson throw; the exception is
                                // caught and the call ends in onFailed rather than crashing the
                                // response handler.
                                NovelChapterDetailBean chapterDetailBean = JSON.parseObject(resultBean.data, NovelChapterDetailBean.class);
                                if (chapterDetailBean != null) {
                                    callback.onSuccess(chapterDetailBean);
                                    return;
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        callback.onFailed(2);
                    }

                    @Override
                    public void onFailure(int taskId, int statusCode, String reason) {
                        super.onFailure(taskId, statusCode, reason);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        callback.onFailed(2);
                    }
                });
    }

    /**
     * Fetches the user's purchase id list for request.novelId and drives the catalog widgets on
     * the request. As in getMarkData, it clears them on every live response and sets the error
     * state on failure. On status 200 it caches the list with a timestamp and passes the same list
     * object to onSuccess.
     */
    public void getUserBuyNovel(final Activity context, final NovelGetUserBuyNovelRequest request, final NovelReadCallback<List<String>> callback) {
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("getuserbuynovel"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("novel_id", String.valueOf(request.novelId))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // These three widgets are used without a null check, here and in both
                        // failure paths, so the request must carry all of them.
                        request.mCatalogLoadingView.setProgress(false, false, "");
                        request.mCatalogRefresh.refreshComplete();
                        request.mCatalogFooter.loadMoreComplete();

                        ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean != null && resultBean.status == 200) {
                            try {

                                String data = resultBean.data;
                                // Parse the JSON array of ids
                                List<String> ids = !TextUtils.isEmpty(data) ? JSON.parseArray(data, String.class) : null;
                                // An empty data string skips parsing, and a null parse result is
                                // also replaced. Either way status 200 yields an empty list, so it
                                // counts as success unless something in the try throws.
                                // Arrays.asList over a zero-length array gives a fixed-size list,
                                // so adding to it throws UnsupportedOperationException.
                                if (ids == null) {
                                    ids = Arrays.asList(new String[0]);
                                }

                                // The save time and the id list are cached under the prefix, then
                                // Uid, then the novel id: Uid "7" and novel 15 give
                                // NOVEL_SAVE_BUY715.
                                NovelBuyChapterAllBean buyChapterAllBean = new NovelBuyChapterAllBean();
                                buyChapterAllBean.time = System.currentTimeMillis();
                                buyChapterAllBean.list = ids;

                                NovelUtils.saveObject("NOVEL_SAVE_BUY" + userBean.Uid + request.novelId, buyChapterAllBean);
                                // onSuccess sits inside the try, so an exception it throws is
                                // caught and then runs the failure steps below.
                                callback.onSuccess(ids);
                                return;
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        // The error state is set after the reset done at the top of this handler,
                        // and then code 2 is reported.
                        request.mCatalogLoadingView.setProgress(false, true, R.string.msg_network_error);
                        request.mCatalogRefresh.refreshComplete();
                        request.mCatalogFooter.loadMoreComplete();

                        callback.onFailed(2);
                    }

                    @Override
                    public void onFailure(int taskId, int statusCode, String reason) {
                        super.onFailure(taskId, statusCode, reason);
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        request.mCatalogLoadingView.setProgress(false, true, R.string.msg_network_error);
                        request.mCatalogRefresh.refreshComplete();
                        request.mCatalogFooter.loadMoreComplete();

                        callback.onFailed(2);
                    }
                });
    }


    /**
     * Buys the chapters given by request.chapter_ids, which is sent as String.valueOf of that
     * field. Unlike every other call here, success means status 0 or 1 rather than 200. On
     * success, the parsed NovelPurchaseChapterResultBean goes to onSuccess, and then an Intent
     * with action NOVEL_EVENT_USER_REFRESH is posted on the default EventBus.
     */
    public void purchaseNovelChapter(final Activity context, final NovelPurchaseChapterRequest request, final NovelReadCallback<NovelPurchaseChapterResultBean> callback) {
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("purchase_chapters"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("chapter_ids", String.valueOf(request.chapter_ids))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        ResultBean resultBean = Utils.getResultBean(object);
                        // Status 1 with parsable data reaches onSuccess, while status 200 goes
                        // straight to onFailed(2). Statuses 0 and 1 are not told apart here; both
                        // hand over the parsed bean.
                        if (resultBean != null && (resultBean.status == 0 || resultBean.status == 1)) {
                            try {
                                NovelPurchaseChapterResultBean bean = JSON.parseObject(resultBean.data, NovelPurchaseChapterResultBean.class);
                                if (bean != null) {

                                    callback.onSuccess(bean);
                                    // Posted only after a successful parse and callback; if
                                    // onSuccess throws, the event is skipped and onFailed runs
                                    // instead.
                                    EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                                    return;
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        callback.onFailed(2);
                    }

                    @Override
                    public void onFailure(int taskId, int statusCode, String reason) {
                        super.onFailure(taskId, statusCode, reason);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        callback.onFailed(2);
                    }
                });
    }


    /**
     * Sends request.action and request.novel_ids, both converted with String.valueOf. On status
     * 200, the raw ResultBean is passed as the Object result. The try around onSuccess only
     * catches exceptions thrown by the callback itself, which are then followed by onFailed(2).
     */
    public void setUserAutoBuyNovel(final Activity context, final NovelSetUserAutoBuyRequest request, final NovelReadCallback<Object> callback) {
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("setuserautobuynovel"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("action", String.valueOf(request.action))
                .add("novel_ids", String.valueOf(request.novel_ids))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean != null && resultBean.status == 200) {
                            try {
                                callback.onSuccess(resultBean);
                                return;
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        callback.onFailed(2);
                    }

                    @Override
                    public void onFailure(int taskId, int statusCode, String reason) {
                        super.onFailure(taskId, statusCode, reason);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        callback.onFailed(2);
                    }
                });
    }


    /**
     * Reads the auto-buy status of one novel for the current user and parses it into
     * NovelAutoBuyStatusBean. Status 200 with null or unparsable data still reports code 2.
     * Nothing is cached and no widgets are touched.
     */
    public void getSingleUserAutoBuyNovel(final Activity context, final NovelAutoBuyStatusRequest request, final NovelReadCallback<NovelAutoBuyStatusBean> callback) {
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("getsingleuserautobuynovel"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("novel_id", String.valueOf(request.novelId))
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(context)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean != null && resultBean.status == 200) {
                            try {
                                NovelAutoBuyStatusBean bean = JSON.parseObject(resultBean.data, NovelAutoBuyStatusBean.class);
                                if (bean != null) {

                                    callback.onSuccess(bean);
                                    return;
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        callback.onFailed(2);
                    }

                    @Override
                    public void onFailure(int taskId, int statusCode, String reason) {
                        super.onFailure(taskId, statusCode, reason);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        callback.onFailed(2);
                    }
                });
    }

    /**
     * Records the reading position (novel, chapter and page) and takes no callback. The request
     * carries no tag, and both handlers do nothing beyond the Activity check, so the caller learns
     * nothing of success or failure.
     */
    public void postAddUserRead(final Activity context, final NovelAddUserReadRequest request) {
        final NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("adduserread"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("novel_id", String.valueOf(request.novel_id))
                .add("chapter_id", String.valueOf(request.chapter_id))
                .add("page", String.valueOf(request.page))
                .addMap(App.getInstance().getNovelPostMap())
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                    }

                    @Override
                    public void onFailure(int taskId, int statusCode, String reason) {
                        super.onFailure(taskId, statusCode, reason);
                        if (context == null || context.isFinishing()) {

                        }
                    }
                });
    }

}
