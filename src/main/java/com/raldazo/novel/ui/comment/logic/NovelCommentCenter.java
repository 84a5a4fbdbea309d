/*
 * Sends the novel comment requests through CanOkHttp: lists, hot lists, detail, praise, count,
 * delete, publish, sensitive words and verification, each answering through a CommentAuthCallback.
 * Most methods share one retry rule: when checkStatus flags the server status, refreshUserInfo
 * fetches the user again and the method calls itself once with its last-hit or refreshToken flag
 * set, so a second flagged status fails instead of looping. Fetched comment lists pass through
 * getCommentExtras, then getCommentUsers, then getCommentChapterInfo, which fill in the same
 * CommentBean objects before the caller gets the list. Publishing is throttled by the recent
 * publish times kept in ACache under SAVE_COMMENT_LIMIT. Most endpoints treat status 1 as success,
 * but the user-info and chapter lookups expect 200 and the user lookup expects 0.
 */
package com.raldazo.novel.ui.comment.logic;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.SingleJob;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentImageAuthBean;
import com.raldazo.icartoon.model.CommentPostBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SensitiveWordBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.VerificationBean;
import com.raldazo.icartoon.model.db.CommentCacheBean;
import com.raldazo.icartoon.model.db.CommentCacheBean_Table;
import com.raldazo.icartoon.service.oss.OSSService;
import com.raldazo.icartoon.service.oss.param.CommentParam;
import com.raldazo.icartoon.ui.comment.SensitiveWordsFilter;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter.CommentAuthCallback;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelChapterBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.ui.comment.logic.request.NovelBaseRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelCommentDeleteRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelCommentPraiseRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelCommentPublicRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelGetCommentCountRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelGetCommentDetailRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelGetCommentsRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelGetHotCommentsRequest;
import com.raldazo.novel.ui.comment.logic.request.NovelGetVerificationRequest;
import com.raldazo.novel.ui.comment.logic.request.OssAuthRequest;
import com.raldazo.novel.ui.comment.logic.request.VerifyRequest;
import com.raldazo.novel.utils.NovelFaceConversionUtil;
import com.raldazo.novel.utils.NovelUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论中心
 */

public class NovelCommentCenter {

    /**
     * Log tag passed to every LogUtil.log call in this class.
     */
    private final String TAG = "NovelCommentCenter";
    /**
     * Used as the request tag in refreshUserInfo and as the context for building content spans in
     * getCommentExtras.
     */
    private Context mContext;

    /**
     * The context is stored as given and kept for the lifetime of this object.
     */
    public NovelCommentCenter(Context context) {
        this.mContext = context;
    }

    /**
     * Fetches the current user again with the task_data authcode, stores the result with
     * NovelUserBean.setUserBean and posts the NOVEL_EVENT_LOGIN event. Every flagged-status retry
     * in this class calls this first and repeats its request only from onSuccess. The callback may
     * be null.
     */
    private void refreshUserInfo(final CommentAuthCallback callback) {
        LogUtil.log(TAG, "refreshUserInfo start.");

        UserBean userBean = App.getInstance().getUserBean();
        // Without a logged-in user or task_data, nothing is requested and the callback reports
        // onFailed.
        if (userBean == null || userBean.task_data == null) {
            if (callback != null) {
                callback.onFailed(-1);
            }
            return;
        }

        // Unlike the other calls here, this one is tagged with mContext, and its fields are merged
        // with the shared novel post map.
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("getuserinfo"))
                .add("token", userBean.task_data.authcode)
                .add("type", "kmh")
                .addMap(App.getInstance().getNovelPostMap())
                .setTag(mContext)
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        // This endpoint expects status 200, not the 1 used by the comment
                        // endpoints.
                        ResultBean bean = Utils.getResultBean(response);
                        // A status other than 200 reports onFailed, as do a thrown exception and
                        // a network failure.
                        if (bean == null || bean.status != 200) {
                            if (callback != null) {
                                callback.onFailed(-1);
                            }
                            return;
                        }

                        // If storing the user or posting the event throws, the refresh is reported
                        // as failed, so the caller's retry does not run.
                        try {
                            NovelUserBean.setUserBean(bean.data);
                            EventBus.getDefault().post("NOVEL_EVENT_LOGIN");
                        } catch (Throwable e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailed(-1);
                            }
                            return;
                        }
                        // onSuccess carries null, and the callers only use it as a signal to send
                        // their request again.
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        // The base handler runs first. Then any network failure maps to the single
                        // failure code -1.
                        super.onFailure(statusCode, errorCode, msg);
                        if (callback != null) {
                            callback.onFailed(-1);
                        }
                    }
                });
    }

    /**
     * 获取评论列表
     *
     * @param request
     * @param callback
     * @param isLastHit refreshUserInfo 后回调,false
     */
    public void getComments(final NovelGetCommentsRequest request, final CommentAuthCallback callback, final boolean isLastHit) {
        // getComments sends one page of comments, stops at most once to refresh the user, and
        // returns the parsed list after the enrichment chain has run.
        LogUtil.log(TAG, "getComments start.");
        // The page is read before reInit, so the query carries the page the request held on entry,
        // whatever reInit changes.
        final int page = request.getPage();
        // isLastHit is true only on the single retry made after a user-info refresh, and reInit
        // runs only then, before the other fields are read into the query.
        if (isLastHit) {
            request.reInit();
        }
        CanOkHttp httpRequest = CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("newcommentnewgets"))
                .add("appId", request.getAppId())
                .add("page", String.valueOf(page))
                .add("pagesize", String.valueOf(request.getPageSize()))
                .add("ssid", String.valueOf(request.getSsid()))
                .add("ssidType", String.valueOf(request.getSsidType()))

                .add("sorttype", String.valueOf(request.getSortType()))
                .add("commentType", String.valueOf(request.getCommentType()))

                .add("FatherId", String.valueOf(request.getFatherId()))
                .add("isWater", String.valueOf(request.getIsWater()));

        // relateId is sent only when it is non-empty. A null or empty id leaves the parameter out
        // of the query.
        if (!TextUtils.isEmpty(request.getRelateId())) {
            httpRequest.add("relateId", request.getRelateId());
        }
        httpRequest.setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        super.onResponse(result);
                        // With no callback, the response is dropped without being parsed.
                        if (callback == null) return;
                        ResultBean bean = Utils.getResultBean(result);
                        if (bean == null) {
                            callback.onFailed(-1);
                            return;
                        }
                        // For a flagged status, the first attempt refreshes the user and calls
                        // getComments again with isLastHit true. That second attempt fails at once
                        // if it is flagged too, so there is never more than one retry.
                        if (checkStatus(bean)) {
                            if (isLastHit) {
                                callback.onFailed(-1);
                            } else {
                                refreshUserInfo(new CommentAuthCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        getComments(request, callback, true);
                                    }

                                    @Override
                                    public void onFailed(int status) {
                                        callback.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }
                        // Any status other than 1 that is not flagged fails with -1.
                        if (1 != bean.status) {
                            callback.onFailed(-1);
                            return;
                        }

                        try {
                            final List<CommentBean> list = JSON.parseArray(bean.data, CommentBean.class);
                            // getCommentExtras gets its own list object, but the CommentBean
                            // objects are shared. Its edits to content, users and relateInfo show
                            // up in the list returned to the caller.
                            List<CommentBean> dataList = new ArrayList<>();
                            dataList.addAll(list);
                            // Both outcomes of the enrichment deliver the list. A failed user or
                            // chapter lookup only leaves those fields unset and never fails the
                            // fetch.
                            getCommentExtras(dataList, new CommentAuthCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    callback.onSuccess(list);
                                }

                                @Override
                                public void onFailed(int status) {
                                    callback.onSuccess(list);
                                }
                            }, false);
                        } catch (Exception e) {
                            // A parse failure is logged with its message and reported as -1.
                            LogUtil.log(TAG, "catch getComments error : " + e.getMessage());
                            callback.onFailed(-1);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        super.onFailure(statusCode, errorCode, msg);
                        // Network failure is logged, then reported as -1 when a callback exists.
                        LogUtil.log(TAG, "getComments failed.");
                        if (callback == null) return;
                        callback.onFailed(-1);
                    }
                });
    }


    /**
     * 获取热门评论
     *
     * @param request
     * @param callback
     * @param isLastHit
     */
    public void getHotComments(final NovelGetHotCommentsRequest request, final CommentAuthCallback callback, final boolean isLastHit) {
        // Delegates with isChapterFooter false.
        getHotComments(request, callback, isLastHit, false);
    }

    /**
     * 获取热门评论
     *
     * @param request
     * @param callback
     * @param isLastHit
     * @param isChapterFooter
     */
    public void getHotComments(final NovelGetHotCommentsRequest request, final CommentAuthCallback callback, final boolean isLastHit, final boolean isChapterFooter) {
        // Same flow as getComments, but it targets the hot-list endpoint and sends contentType
        // instead of the sort, comment type, father and water fields.
        LogUtil.log(TAG, "getHotComments start.");
        if (isLastHit) {
            // reInit runs only on the retry after a user-info refresh.
            request.reInit();
        }
        CanOkHttp httpRequest = CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("newcommenthotlist"))
                .add("appId", request.getAppId())
                .add("page", String.valueOf(request.getPage()))
                .add("pagesize", String.valueOf(request.getPageSize()))
                .add("ssid", String.valueOf(request.getSsid()))
                .add("contentType", String.valueOf(request.getContentType()))
                .add("ssidType", String.valueOf(request.getSsidType()));

        // relateId is added only when it is non-empty.
        if (!TextUtils.isEmpty(request.getRelateId())) {
            httpRequest.add("relateId", request.getRelateId());
        }
        httpRequest.setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        super.onResponse(result);
                        if (callback == null) return;
                        ResultBean bean = Utils.getResultBean(result);
                        if (bean == null) {
                            callback.onFailed(-1);
                            return;
                        }
                        // A flagged status gets one user refresh and one repeat through the
                        // three-argument overload. A second flagged status fails with -1.
                        if (checkStatus(bean)) {
                            if (isLastHit) {
                                callback.onFailed(-1);
                            } else {
                                refreshUserInfo(new CommentAuthCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        getHotComments(request, callback, true);
                                    }

                                    @Override
                                    public void onFailed(int status) {
                                        callback.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }
                        // Success requires status 1. Any other value that is not flagged fails.
                        if (1 != bean.status) {
                            callback.onFailed(-1);
                            return;
                        }
                        try {
                            final List<CommentBean> list = JSON.parseArray(bean.data, CommentBean.class);
                            List<CommentBean> dataList = new ArrayList<>();
                            dataList.addAll(list);
                            // The list goes through the same enrichment chain, with
                            // isChapterFooter passed to getCommentExtras. Either outcome returns
                            // the parsed list.
                            getCommentExtras(dataList, new CommentAuthCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    callback.onSuccess(list);
                                }

                                @Override
                                public void onFailed(int status) {
                                    callback.onSuccess(list);
                                }
                            }, isChapterFooter);
                        } catch (Exception e) {
                            // A parse failure here is reported as -1 without logging.
                            callback.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        super.onFailure(statusCode, errorCode, msg);
                        if (callback == null) return;
                        callback.onFailed(-1);
                    }
                });
    }

    /**
     * 评论详情
     *
     * @param request
     * @param callback
     * @param isLastHit
     */
    public void getCommentDetail(final NovelGetCommentDetailRequest request, final CommentAuthCallback callback, final boolean isLastHit) {

        if (isLastHit) {
            request.reInit();
        }
        // The current time in milliseconds is sent as opreateTime. It is read on each call, so a
        // retry sends a newer time.
        long ms = System.currentTimeMillis();
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("newcommentgetcontent"))
                .add("userIdentifier", request.getUserIdentifier())
                .add("userloglevel", String.valueOf(request.getUserloglevel()))
                .add("appId", request.getAppId())
                .add("level", request.getLevel())
                .add("siteId", String.valueOf(request.getSiteId()))
                .add("commentId", String.valueOf(request.getCommentId()))
                .add("opreateTime", String.valueOf(ms))
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        super.onResponse(result);
                        if (callback == null) return;
                        ResultBean bean = Utils.getResultBean(result);
                        if (bean == null) {
                            callback.onFailed(-1);
                            return;
                        }
                        // One refresh-and-retry for a flagged status. The retry's reInit runs
                        // before the query fields are read again.
                        if (checkStatus(bean)) {
                            if (isLastHit) {
                                callback.onFailed(-1);
                            } else {
                                refreshUserInfo(new CommentAuthCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        getCommentDetail(request, callback, true);
                                    }

                                    @Override
                                    public void onFailed(int status) {
                                        callback.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }
                        // Success requires status 1.
                        if (1 != bean.status) {
                            callback.onFailed(-1);
                            return;
                        }
                        try {
                            // The detail comes back as an array and goes through the same
                            // enrichment chain as the comment lists.
                            final List<CommentBean> list = JSON.parseArray(bean.data, CommentBean.class);
                            LogUtil.log(TAG, "getCommentsDetail success.");
                            List<CommentBean> dataList = new ArrayList<>();
                            dataList.addAll(list);
                            getCommentExtras(dataList, new CommentAuthCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    callback.onSuccess(list);
                                }

                                @Override
                                public void onFailed(int status) {
                                    callback.onSuccess(list);
                                }
                            }, false);
                        } catch (Exception e) {
                            LogUtil.log(TAG, "catch getCommentsDetail error : " + e.getMessage());
                            callback.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        super.onFailure(statusCode, errorCode, msg);
                        if (callback == null) return;
                        callback.onFailed(-1);
                    }
                });
    }

    /**
     * 点赞评论
     *
     * @param request
     * @param callback
     * @param isLastHit
     */
    public void doCommentPraise(final NovelCommentPraiseRequest request, final CommentAuthCallback callback, final boolean isLastHit) {
        // Unlike the other methods, reInit runs on every call here, on the first attempt as well
        // as on the retry.
        request.reInit();
        // Sent as a JSON PUT, made with setOtherMethod over post. The body is built from the
        // request object's fields by obj2Map, and the Authorization header comes from the request.
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("newcommentsupport"))
                .addHeader("Authorization", request.getAuthorization())
                .setApplicationJson(true)
                .setOtherMethod("PUT")
                .putJsonMap(Utils.obj2Map(request))
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        super.onFailure(statusCode, errorCode, msg);
                        if (callback == null) return;
                        callback.onFailed(-1);
                    }

                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (callback == null) return;
                        ResultBean bean = Utils.getResultBean(response);
                        if (bean == null) {
                            callback.onFailed(-1);
                            return;
                        }
                        // A flagged status refreshes the user once and repeats the praise with
                        // isLastHit true.
                        if (checkStatus(bean)) {
                            if (isLastHit) {
                                callback.onFailed(-1);
                            } else {
                                refreshUserInfo(new CommentAuthCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        doCommentPraise(request, callback, true);
                                    }

                                    @Override
                                    public void onFailed(int status) {
                                        callback.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }
                        // Status 101 counts as success as well as 1. This is the only method here
                        // that accepts it.
                        if (1 != bean.status && 101 != bean.status) {
                            callback.onFailed(-1);
                            return;
                        }
                        // An Intent is posted on EventBus, not broadcast. It carries the comment
                        // id, intent_type set true when the request status is 1, and intent_other
                        // set true when the server answered 101. For example, request status 1
                        // with server status 101 gives intent_type true and intent_other true.
                        Intent intent = new Intent("ACTION_COMMENT_PRAISE");
                        intent.putExtra("intent_id", request.getCommentId());
                        intent.putExtra("intent_type", 1 == request.getStatus());
                        intent.putExtra("intent_other", 101 == bean.status);
                        EventBus.getDefault().post(intent);
                        // The raw ResultBean is passed back.
                        callback.onSuccess(bean);
                    }
                });
    }

    /**
     * 评论数量
     *
     * @param request
     * @param callback
     * @param isLastHit
     */
    public void getCommentCounts(final NovelGetCommentCountRequest request, final CommentAuthCallback callback, final boolean isLastHit) {
        // reInit runs only on the retry after a user-info refresh.
        if (isLastHit) {
            request.reInit();
        }
        CanOkHttp httpRequest = CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("newcommentcount"))
                .add("appId", request.getAppId())
                .add("commentType", String.valueOf(2))
                .add("ssid", String.valueOf(request.getSsid()))
                .add("ssidType", String.valueOf(request.getSsidType()));

        if (!TextUtils.isEmpty(request.getRelateId())) {
            httpRequest.add("relateId", request.getRelateId());
        }
        httpRequest.setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        super.onResponse(result);
                        // The bean is parsed before the null-callback check, unlike the other
                        // handlers.
                        ResultBean bean = Utils.getResultBean(result);
                        if (callback == null) return;
                        if (bean == null) {
                            callback.onFailed(-1);
                            return;
                        }
                        // One refresh-and-retry for a flagged status, through getCommentCounts
                        // with isLastHit true.
                        if (checkStatus(bean)) {
                            if (isLastHit) {
                                callback.onFailed(-1);
                            } else {
                                refreshUserInfo(new CommentAuthCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        getCommentCounts(request, callback, true);
                                    }

                                    @Override
                                    public void onFailed(int status) {
                                        callback.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }
                        if (1 != bean.status) {
                            callback.onFailed(-1);
                            return;
                        }
                        try {
                            // The data text is parsed as a float and truncated to a long: "12" and
                            // "12.0" both give 12, and "3.9" gives 3. Non-numeric or missing data
                            // throws and is reported as -1.
                            long count = (long) Float.parseFloat(bean.data);
                            callback.onSuccess(count);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        super.onFailure(statusCode, errorCode, msg);
                        if (callback == null) return;
                        // This failure path passes the library's errorCode through, where most
                        // methods here report -1.
                        callback.onFailed(errorCode);
                    }
                });
    }

    /**
     * 删除评论
     *
     * @param request
     * @param callback
     * @param isLastHit
     */
    public void doCommentDelete(final NovelCommentDeleteRequest request, final CommentAuthCallback callback, final boolean isLastHit) {
        // reInit runs only on the retry.
        if (isLastHit) {
            request.reInit();
        }
        // Sent as a JSON request with the DELETE method and the Authorization header. The body is
        // built from the request by obj2Map.
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("newcommentdel"))
                .addHeader("Authorization", request.getAuthorization())
                .setApplicationJson(true)
                .setOtherMethod("DELETE")
                .putJsonMap(Utils.obj2Map(request))
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        super.onFailure(statusCode, errorCode, msg);
                        if (callback == null) return;
                        callback.onFailed(-1);
                    }

                    @Override
                    public void onResponse(Object result) {
                        super.onResponse(result);
                        if (callback == null) return;
                        ResultBean bean = Utils.getResultBean(result);
                        if (bean == null) {
                            callback.onFailed(-1);
                            return;
                        }
                        // A flagged status refreshes the user once and repeats the delete with
                        // isLastHit true.
                        if (checkStatus(bean)) {
                            if (isLastHit) {
                                callback.onFailed(-1);
                            } else {
                                refreshUserInfo(new CommentAuthCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        doCommentDelete(request, callback, true);
                                    }

                                    @Override
                                    public void onFailed(int status) {
                                        callback.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }
                        if (1 != bean.status) {
                            callback.onFailed(-1);
                            return;
                        }

                        // The id is read from the request after the server accepted the delete,
                        // and the same id is used for the local cache filter and the event.
                        int id = request.getCommentId();
                        //delete comment
                        DBHelper dbHelper = DBHelper.getInstance(true, CommentCacheBean.class);
                        // Targets CommentCacheBean rows whose commentId equals this id. The
                        // operation runs on this callback before ACTION_COMMENT_DELETE is posted.
                        dbHelper.is(false, CommentCacheBean_Table.commentId.eq(Integer.valueOf(id)));
                        dbHelper.execute();

                        // Listeners receive the deleted comment's id under intent_id.
                        Intent intent = new Intent("ACTION_COMMENT_DELETE");
                        intent.putExtra("intent_id", id);
                        EventBus.getDefault().post(intent);
                        callback.onSuccess(bean);
                    }
                });
    }

    /**
     * 发送评论
     *
     * @param postBean
     * @param callback
     */
    public void doCommentSend(CommentPostBean postBean, CommentAuthCallback callback) {
        // A new public request is built for each send and filled from the CommentPostBean.
        NovelCommentPublicRequest mRequest = new NovelCommentPublicRequest();
        // When the rate limit is reached and a callback exists, the send stops with -11, a code
        // distinct from the -1 used elsewhere, so callers can tell throttling apart.
        if (checkCommentLimit() && callback != null) {
            callback.onFailed(-11);
            return;
        }

        //转换内容 postBean.content
        String content = NovelFaceConversionUtil.encryptNovelInfo(postBean.content);
        // The content sent is the output of encryptNovelInfo, and the other fields are copied
        // unchanged.
        mRequest.setSsid(postBean.ssid);
        mRequest.setFatherId(postBean.fatherid);
        mRequest.setTitle(postBean.title);
        mRequest.setContent(content);
        mRequest.setUrl(postBean.url);
        mRequest.setReplyName(postBean.replyName);
        mRequest.setSelfName(postBean.selfName);
        mRequest.setOpreateId(postBean.opreateId);
        mRequest.setStarId(postBean.starId);
        mRequest.setSatelliteId(postBean.satelliteId);
        mRequest.setRelateId(postBean.relateId);
        mRequest.setRelateInfo(postBean.relateInfo);

        // The first attempt goes out with refreshToken false, so a flagged status can still
        // trigger one refresh.
        doCommentPublic(mRequest, callback, false);
    }

    /**
     * Reads only the image's bounds, gets upload credentials, uploads the file to the object name
     * from the server, and returns that name with a size suffix.
     */
    private void doImageAuth(final String imageUrl, final OssAuthRequest mRequest, final CommentAuthCallback callback, final boolean refreshToken) {
        if (refreshToken) {
            mRequest.reInit();
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outHeight and outWidth without decoding pixels. A 800-tall,
        // 600-wide image gives the suffix "&800x600", height first.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imageUrl, options);
        final String suffix = "&" + options.outHeight
                + "x" + options.outWidth;
        // Gets the credentials and bucket used for the upload, keyed by the request's user, site,
        // ssid and operate fields.
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("newcommentossauth"))
                .add("userIdentifier", mRequest.getUserIdentifier())
                .add("userloglevel", String.valueOf(mRequest.getUserloglevel()))
                .add("appId", mRequest.getAppId())
                .add("level", mRequest.getLevel())
                .add("siteId", String.valueOf(mRequest.getSiteId()))
                .add("ssid", String.valueOf(mRequest.getSsid()))
                .add("operate", mRequest.getOperate())
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        if (callback == null) return;
                        ResultBean bean = Utils.getResultBean(result);
                        if (bean == null) {
                            callback.onFailed(-1);
                            return;
                        }
                        // A flagged status fails only when refreshToken is set. Otherwise parsing
                        // goes on with the same bean.
                        if (checkStatus(bean)) {
                            if (refreshToken) {
                                callback.onFailed(-1);
                                return;
                            }
                        }
                        try {
                            final CommentImageAuthBean authBean = JSON.parseObject(bean.data, CommentImageAuthBean.class);
                            // The key id, secret, security token and expiration from the response
                            // form the federation token that OSSService uploads with.
                            OSSFederationToken token = new OSSFederationToken(authBean.AccessKeyId, authBean.AccessKeySecret, authBean.SecurityToken, authBean.Expiration);
                            CommentParam param = new CommentParam(authBean.BucketName, token);
                            new OSSService(param).upLoadFile(authBean.Image, imageUrl, new OSSService.OssCallback() {
                                @Override
                                public void onSuccess() {
                                    // The result is the uploaded object name followed by the size
                                    // suffix, such as "name&800x600".
                                    callback.onSuccess(authBean.Image + suffix);
                                }

                                @Override
                                public void onFailed() {
                                    callback.onFailed(-1);
                                }

                                // Upload progress is not reported.
                                @Override
                                public void onProgress(float progress) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        if (callback == null) return;
                        callback.onFailed(-1);
                    }
                });
    }

    /**
     * 发表评论
     *
     * @param mRequest
     * @param callback
     * @param refreshToken
     */
    final void doCommentPublic(final NovelCommentPublicRequest mRequest, final CommentAuthCallback callback, final boolean refreshToken) {
        // reInit runs only on the retry made after a user-info refresh.
        if (refreshToken) {
            mRequest.reInit();
        }
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("newcommentadd") + "?FatherId=" + mRequest.getFatherId())
                .addHeader("Authorization", mRequest.getAuthorization())
                .setApplicationJson(true)
                .putJsonMap(Utils.obj2Map(mRequest))
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        super.onResponse(result);
                        if (callback == null) return;
                        final ResultBean bean = Utils.getResultBean(result);
                        if (bean == null) {
                            callback.onFailed(-1);
                            return;
                        }
                        // Failures here report the server's status instead of -1, so the caller
                        // sees the real code. If the refresh itself fails, the first flagged
                        // status is reported.
                        if (checkStatus(bean)) {
                            if (refreshToken) {
                                callback.onFailed(bean.status);
                                return;
                            }
                            refreshUserInfo(new CommentAuthCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    doCommentPublic(mRequest, callback, true);
                                }

                                @Override
                                public void onFailed(int status) {
                                    callback.onFailed(bean.status);
                                }
                            });
                            return;
                        }
                        // Any status other than 1 that is not flagged is passed to onFailed as it
                        // stands.
                        if (1 != bean.status) {
                            callback.onFailed(bean.status);
                            return;
                        }
                        try {
                            // The publish time is recorded only after the server returned 1, so
                            // failed sends do not count toward the limit. A throw here reports -1
                            // although the server already accepted the comment.
                            updateLimit();
                            callback.onSuccess(bean);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            callback.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        // Network failure reports -1.
                        super.onFailure(statusCode, errorCode, msg);
                        if (callback == null) return;
                        callback.onFailed(-1);
                    }
                });
    }

    /**
     * 获取敏感词，上次获取在1800000ms内时直接回调成功
     *
     * @param context
     * @param callback
     * @param isLastHit
     */
    public void getSensitiveWords(final Context context, final CommentAuthCallback callback,
                                  final boolean isLastHit) {
        // When the stored SAVE_COMMENT_SEN_TIME is no more than 1800000 ms old, success is
        // reported with null and no request is sent. For example, saved at 1000 and checked at
        // 1801000 gives 1800000, which is not over the window, so the cache is used. With a null
        // callback, this shortcut is skipped and the list is fetched anyway.
        if (null != context) {
            ACache cache = Utils.getACache(context);
            if (null != cache) {
                Object obj = cache.getAsObject("SAVE_COMMENT_SEN_TIME");
                if (null != obj) {
                    long value = (long) obj;
                    if (!(System.currentTimeMillis() - value > 1800000) && null != callback) {
                        callback.onSuccess(null);
                        return;
                    }
                }
            }
        }

        // A fresh NovelBaseRequest is built on every call, so the retry path has no reInit step.
        NovelBaseRequest mRequest = new NovelBaseRequest();
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("newsensitive"))
                .add("userIdentifier", mRequest.getUserIdentifier())
                .add("userloglevel", String.valueOf(mRequest.getUserloglevel()))
                .add("appId", mRequest.getAppId())
                .add("level", mRequest.getLevel())
                .add("siteId", String.valueOf(mRequest.getSiteId()))
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    // Network failure reports the HTTP statusCode, and no base handler is called.
                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        if (callback == null) return;
                        callback.onFailed(statusCode);
                    }

                    @Override
                    public void onResponse(Object result) {
                        ResultBean bean = Utils.getResultBean(result);
                        if (null == bean) {
                            if (null != callback) {
                                callback.onFailed(-1);
                            }
                            return;
                        }

                        // This retry uses its own statuses, 4 and 402, not checkStatus, and does
                        // no user refresh. It calls itself once with isLastHit true, which also
                        // checks the cached timestamp again.
                        if (!isLastHit && (bean.status == 4 || bean.status == 402)) {
                            getSensitiveWords(context, callback, true);
                            return;
                        }

                        // Success requires status 1.
                        if (1 != bean.status) {
                            if (null != callback) {
                                callback.onFailed(-1);
                            }
                            return;
                        }
                        try {
                            // Only the Value of each word is kept and saved as a string list under
                            // SAVE_COMMENT_SEN, after which the filter is reset.
                            final List<SensitiveWordBean> lst = JSON.parseArray(bean.data, SensitiveWordBean.class);
                            List<String> lstStr = new ArrayList<>();
                            for (SensitiveWordBean item : lst) {
                                lstStr.add(item.Value);
                            }
                            Utils.saveObject("SAVE_COMMENT_SEN", lstStr);
                            SensitiveWordsFilter.reset();

                            // The time is saved after the list and the reset, so the 30-minute
                            // window starts only once a new list has been stored.
                            Utils.saveObject("SAVE_COMMENT_SEN_TIME", System.currentTimeMillis());
                            if (null == callback) return;
                            // The fresh-fetch path passes -1 as the result object, while the
                            // cached path passes null.
                            callback.onSuccess(-1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (null == callback) return;
                            callback.onFailed(-1);
                        }
                    }
                });
    }

    //get comment user info, other relate info
    private void getCommentExtras(final List<CommentBean> list, final CommentAuthCallback callback, final boolean isChapterFooter) {
        // A null or empty list is answered at once with onSuccess(null). The callback is used
        // without a null check, and every caller here passes one.
        if (CommunityUtils.isEmpty(list)) {
            callback.onSuccess(null);
            return;
        }
        // The per-comment work runs as a ThreadPool single job, which returns the set of user ids.
        // onFutureDone then goes on to the user lookup with the same list.
        ThreadPool.getInstance().single(list, new SingleJob<List<CommentBean>, Set<Integer>>() {
            @Override
            public Set<Integer> run(List<CommentBean> list) {
                Set<Integer> userIds = new HashSet<>();

                // Every comment contributes its own user id and its reply-target id. The Set drops
                // duplicates.
                for (int i = 0; i < list.size(); i++) {
                    CommentBean bean = list.get(i);
                    // Called before replyUserId is read, so the id set uses the value it leaves on
                    // the bean.
                    CommunityUtils.getReplyUserId(bean);
                    if (!userIds.contains(bean.useridentifier)) {
                        userIds.add(bean.useridentifier);
                    }
                    if (!userIds.contains(bean.replyUserId)) {
                        userIds.add(bean.replyUserId);
                    }
                    //过滤content中的 "{reply:...}"
                    bean.content = bean.content.replaceAll("\\{reply:[\\s\\S]+?\\}", "");
                    // content has just had each "{reply:...}" marker removed, matched lazily up to
                    // the first closing brace even across line breaks. "{reply:12}hello" becomes
                    // "hello", and "{reply:}" stays because at least one character is required.
                    // The span is built from the stripped text.
                    bean.contentSpan = NovelFaceConversionUtil.parseMultiContent(mContext, bean.content);
                }
                return userIds;
            }
        }, new FutureListener<Set<Integer>>() {
            @Override
            public void onFutureDone(Set<Integer> result) {
                // getCommentUsers works on the same list the job edited.
                getCommentUsers(list, result, callback);
            }
        });
    }

    //get min User info
    private void getCommentUsers(final List<CommentBean> list, final Set<Integer> ids, final CommentAuthCallback callback) {
        // Id 0 is removed before the lookup. If no ids remain, the user request is skipped and the
        // chain goes straight to the chapter info.
        if (ids.contains(0)) {
            ids.remove(0);
        }
        if (ids.isEmpty()) {
            getCommentChapterInfo(list, callback);
            return;
        }
        // relationId is the ssid of the first comment whose ssid converts to non-empty text.
        String relationId = "";
        for (CommentBean bean : list) {
            relationId = String.valueOf(bean.ssid);
            if (!TextUtils.isEmpty(relationId)) {
                break;
            }
        }
        String communityId = "";
        // communityId comes from the stored novel user's community_data appid. It stays empty when
        // there is no user or no community data.
        NovelUserBean bean = NovelUserBean.getUserBean();
        if (bean != null && bean.community_data != null) {
            communityId = String.valueOf(bean.community_data.appid);
        }

        CanOkHttp httpBuild = CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("newcommentuser"));
        // Each id becomes a repeated userids parameter. The ids {7, 9} give userids=7 and
        // userids=9, in the order the set iterates.
        for (Integer id : ids) {
            httpBuild.addRepeat(new String("userids"), String.valueOf(id));
        }
        httpBuild.add("appId", communityId);
        httpBuild.add("relationId", relationId);
        //4为获取用户信息
        httpBuild.add("opreateType", "4");
        // Every outcome of this lookup, whether failure, a null bean or any status, continues to
        // getCommentChapterInfo, so user data is best-effort.
        httpBuild.setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        super.onResponse(result);
                        // Parsing is wrapped so that a throw becomes a null bean, and the chain
                        // still continues.
                        ResultBean bean = null;
                        try {
                            bean = Utils.getResultBean(result);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        if (null == bean) {
                            getCommentChapterInfo(list, callback);
                            return;
                        }
                        // The user endpoint signals success with 0. Each returned user is checked
                        // against each comment's author and reply target by its Uid parsed as a
                        // long. A Uid that is not a number skips only that pair.
                        if (0 == bean.status) {
                            List<CommentUserBean> userBeanList = JSON.parseArray(bean.data, CommentUserBean.class);
                            for (CommentBean b : list) {
                                for (CommentUserBean u : userBeanList) {
                                    try {
                                        if (Long.parseLong(u.Uid) == b.useridentifier) {
                                            b.commentUserBean = u;
                                        }
                                        if (Long.parseLong(u.Uid) == b.replyUserId) {
                                            b.replyUserName = u.Uname;
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        getCommentChapterInfo(list, callback);
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        super.onFailure(statusCode, errorCode, msg);
                        getCommentChapterInfo(list, callback);
                    }
                });
    }

    //为关联章节赋值relateInfo
    private void getCommentChapterInfo(final List<CommentBean> list, final CommentAuthCallback callback) {
        // Collects the distinct chapter ids the comments refer to, asks for their names, and
        // writes each name into the matching comment's relateInfo.
        String ids = "";
        Set<String> idSets = new HashSet<>();

        // Numeric RelateIds of 0 or less are skipped, and non-numeric ones are kept. RelateIds
        // "12", "0", "12" and "ab" give the set {"12", "ab"}.
        for (CommentBean b : list) {
            if (!TextUtils.isEmpty(b.RelateId)) {
                if (Utils.isNumeric(b.RelateId)) {
                    if (Integer.valueOf(b.RelateId) <= 0) {
                        continue;
                    }
                }
                if (!idSets.contains(b.RelateId)) {
                    idSets.add(b.RelateId);
                }
            }
        }

        // Each id gets a leading comma and the first comma is removed afterwards. {"12", "ab"}
        // becomes ",12,ab" and then "12,ab", in HashSet order.
        StringBuilder builder = new StringBuilder();
        for (String s : idSets) {
            builder.append(",").append(s);
        }
        ids = builder.toString();
        if (ids.startsWith(",")) {
            ids = ids.replaceFirst(",", "");
        }

        // With no usable ids, no request is sent and the chain ends in success.
        if (TextUtils.isEmpty(ids)) {
            callback.onSuccess(null);
            return;
        }

        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("getinfobychpater"))
                .add("chapter_ids", ids)
                .addMap(App.getInstance().getNovelPostMap())
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        ResultBean bean = Utils.getResultBean(response);
                        // This endpoint expects 200. A failure here reaches the list callers, who
                        // still return their list.
                        if (bean == null || bean.status != 200) {
                            callback.onFailed(-1);
                            return;
                        }

                        List<NovelChapterBean> beanList = null;
                        try {
                            beanList = JSON.parseArray(bean.data, NovelChapterBean.class);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // An empty or unparsable chapter list still counts as success, leaving
                        // relateInfo unchanged.
                        if (CommunityUtils.isEmpty(beanList)) {
                            callback.onSuccess(null);
                            return;
                        }

                        for (NovelChapterBean chapterBean : beanList) {
                            for (CommentBean commentBean : list) {
                                if (TextUtils.isEmpty(commentBean.RelateId)) {
                                    continue;
                                }
                                // Matching is by text, comparing RelateId with the chapter id
                                // turned to a string. Every comment pointing to the same chapter
                                // gets its name.
                                if (commentBean.RelateId.equals(String.valueOf(chapterBean.novel_chapter_id))) {
                                    commentBean.relateInfo = chapterBean.novel_chapter_name;
                                }
                            }
                        }

                        callback.onSuccess(null);
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        super.onFailure(statusCode, errorCode, msg);
                        // Network failure reports the HTTP statusCode.
                        callback.onFailed(statusCode);
                    }
                });
    }


    /**
     * 获取验证码
     *
     * @param request
     * @param callback
     * @param isLastHit
     */
    public void getVerification(final NovelGetVerificationRequest request, final CommentAuthCallback callback, final boolean isLastHit) {
        // reInit runs only on the retry after a user-info refresh.
        if (isLastHit) {
            request.reInit();
        }
        // Sent as a GET with the Authorization header plus the user, site and verificaType query
        // fields.
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("verificationget"))
                .addHeader("Authorization", request.getAuthorization())
                .add("userIdentifier", request.getUserIdentifier())
                .add("userloglevel", String.valueOf(request.getUserloglevel()))
                .add("appId", request.getAppId())
                .add("level", request.getLevel())
                .add("siteId", String.valueOf(request.getSiteId()))
                .add("verificaType", String.valueOf(request.getVerificaType()))
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        super.onResponse(result);
                        if (callback == null) return;
                        ResultBean bean = Utils.getResultBean(result);
                        if (bean == null) {
                            callback.onFailed(-1);
                            return;
                        }
                        // A flagged status refreshes the user once and repeats with isLastHit
                        // true. A second flagged status fails with -1.
                        if (checkStatus(bean)) {
                            if (isLastHit) {
                                callback.onFailed(-1);
                                return;
                            }
                            refreshUserInfo(new CommentAuthCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    getVerification(request, callback, true);
                                }

                                @Override
                                public void onFailed(int status) {
                                    callback.onFailed(-1);
                                }
                            });
                            return;
                        }
                        if (1 != bean.status) {
                            callback.onFailed(-1);
                            return;
                        }
                        try {
                            // The data is parsed as one VerificationBean object and returned. A
                            // parse failure reports -1.
                            VerificationBean verificationBean = JSON.parseObject(bean.data, VerificationBean.class);
                            callback.onSuccess(verificationBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        super.onFailure(statusCode, errorCode, msg);
                        if (callback == null) return;
                        callback.onFailed(-1);
                    }
                });
    }

    /**
     * 验证
     *
     * @param request
     * @param callback
     * @param isLastHit
     */
    public void doVerify(final VerifyRequest request, final CommentAuthCallback callback, final boolean isLastHit) {

        // reInit runs only on the retry.
        if (isLastHit) {
            request.reInit();
        }
        // Sent as a JSON POST built from the request by obj2Map, with the Authorization header.
        CanOkHttp.getInstance()
                .url(NovelUtils.getInterfaceApi("verificationverify"))
                .addHeader("Authorization", request.getAuthorization())
                .setApplicationJson(true)
                .putJsonMap(Utils.obj2Map(request))
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int statusCode, int errorCode, String msg) {
                        super.onFailure(statusCode, errorCode, msg);
                        if (callback == null) return;
                        callback.onFailed(-1);
                    }

                    @Override
                    public void onResponse(Object result) {
                        super.onResponse(result);
                        if (callback == null) return;
                        ResultBean bean = Utils.getResultBean(result);
                        if (bean == null) {
                            callback.onFailed(-1);
                            return;
                        }
                        // One refresh-and-retry for a flagged status, through doVerify with
                        // isLastHit true.
                        if (checkStatus(bean)) {
                            if (isLastHit) {
                                callback.onFailed(-1);
                                return;
                            }
                            refreshUserInfo(new CommentAuthCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    doVerify(request, callback, true);
                                }

                                @Override
                                public void onFailed(int status) {
                                    callback.onFailed(-1);
                                }
                            });
                            return;
                        }
                        if (1 != bean.status) {
                            callback.onFailed(-1);
                            return;
                        }
                        // On status 1, the raw ResultBean is returned.
                        callback.onSuccess(bean);
                    }
                });
    }

    //是否超出评论限制
    private boolean checkCommentLimit() {
        // Without an ACache, sending is never limited.
        ACache aCache = Utils.getACache(App.getInstance().getApplicationContext());
        if (null == aCache) return false;

        // The stored list holds the last publish times, trimmed to three by updateLimit. A missing
        // entry counts as an empty list.
        Object obj = aCache.getAsObject("SAVE_COMMENT_LIMIT");
        ArrayList<Long> list = null;
        if (null != obj) {
            list = (ArrayList) obj;
        } else {
            list = new ArrayList<>();
        }

        long nowTime = System.currentTimeMillis();
        // The entry three from the end is compared with now, and with fewer than three entries the
        // time 0 is used, so the limit cannot apply. With times [1000, 20000, 40000] and now
        // 50000, the gap is 49000, which is within 60000, so the send is blocked. At now 62000 the
        // gap is 61000 and it goes through.
        int index = list.size() - 3;
        long oldTime = (index >= 0 ? list.get(index) : 0);

        return nowTime - oldTime <= 60000;//一分钟
    }

    /**
     * Records one successful publish. It is called only from doCommentPublic after status 1.
     */
    private void updateLimit() {
        ACache aCache = Utils.getACache(App.getInstance().getApplicationContext());
        if (null == aCache) return;

        Object obj = aCache.getAsObject("SAVE_COMMENT_LIMIT");
        ArrayList<Long> list = null;
        if (null != obj) {
            list = (ArrayList) obj;
        } else {
            list = new ArrayList<>();
        }
        // The new time is appended, then only the newest three are kept: [a, b, c] plus d becomes
        // [b, c, d]. They are copied into a new ArrayList rather than kept as a subList view of
        // the longer list.
        list.add(System.currentTimeMillis());
        if (list.size() > 3) {
            List<Long> subList = list.subList(list.size() - 3, list.size());
            list = new ArrayList<>();
            list.addAll(subList);
        }
        // The trimmed list replaces the stored one under the key that checkCommentLimit reads.
        Utils.saveObject("SAVE_COMMENT_LIMIT", list);
    }

    /**
     * 需要刷新用户信息后重试的状态码
     *
     * @param bean
     * @return
     */
    private boolean checkStatus(ResultBean bean) {
        // True for statuses 4, 6, 201 and 2008. Every caller except getSensitiveWords treats true
        // as a request to refresh the user once and retry, and getSensitiveWords uses its own
        // statuses, 4 and 402.
        return 4 == bean.status
                || 6 == bean.status
                || 201 == bean.status
                || 2008 == bean.status;
    }
}
