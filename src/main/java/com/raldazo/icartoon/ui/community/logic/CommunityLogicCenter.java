/*
 * Sends the app's community requests through CanOkHttp and reports each result to a
 * CommunityCallBack, either as onSuccess with a parsed object or as onFailed with a code. Most
 * methods reInit their request, add query or JSON parameters, turn the reply into a ResultBean and
 * treat status 1 as success. When checkStatus flags a reply, the method calls
 * refreshAuthorization, which reloads the user into App, and then calls itself again with its
 * boolean flag set to true. A second flagged reply fails with -1. Join, exit and like results are
 * also posted as Intents on the default EventBus.
 */
package com.raldazo.icartoon.ui.community.logic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommunityArticleBean;
import com.raldazo.icartoon.model.CommunityHotStarBean;
import com.raldazo.icartoon.model.CommunityOssBean;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.CommunityUniverseBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.comment.request.BaseRequest;
import com.raldazo.icartoon.ui.community.logic.request.ExitCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.GetArticleCountRequest;
import com.raldazo.icartoon.ui.community.logic.request.GetArticleRequest;
import com.raldazo.icartoon.ui.community.logic.request.GetCategoryRequest;
import com.raldazo.icartoon.ui.community.logic.request.GetCircleContentRequest;
import com.raldazo.icartoon.ui.community.logic.request.GetCircleCountRequest;
import com.raldazo.icartoon.ui.community.logic.request.GetCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.HotSearchRequest;
import com.raldazo.icartoon.ui.community.logic.request.JoinCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.OssAuthRequest;
import com.raldazo.icartoon.ui.community.logic.request.PublicArticleCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.SupportArticleCancelRequest;
import com.raldazo.icartoon.ui.community.logic.request.SupportArticleRequest;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each public method sends one request and returns nothing; the outcome arrives later through the
 * callback. The response and failure handlers of the public methods return early when the callback
 * is null, so a caller can pass null when it does not need the result.
 */
public class CommunityLogicCenter {

    private final String TAG = "CommunityLogicCenter";
    /**
     * Held for the life of this object and used in three ways. It is cast to BaseActivity for the
     * task triggers after a join or a like. It is passed to the login screen when exitStar meets a
     * device login. It is passed to FaceConversionUtil when article text is turned into spans. A
     * caller that joins or likes must therefore build this class with a BaseActivity, or the cast
     * throws ClassCastException.
     */
    private Context context;

    /**
     * Stores the Context only. No request is sent until a method is called, and one instance can
     * serve many calls because no per-request state is kept in fields.
     */
    public CommunityLogicCenter(Context context) {
        this.context = context;
    }

    /**
     * 重新获取accessToken
     * @param callback
     */
    private void refreshAuthorization(final CommunityCallBack callback) {
        // Reads the current user from App. With no user there is nothing to refresh, so the
        // caller's onFailed(-1) runs and no request is sent. This means a retry never happens when
        // nobody is logged in.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            if (callback != null)
                callback.onFailed(-1);
            return;
        }

        // Posts type and openid as form fields, with the stored access_token as a header, to the
        // getuserinfo endpoint. The reply is handled in the callback below, which decides whether
        // the caller's retry can go ahead.
        CanOkHttp.getInstance()
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .addHeader("access_token", userBean.access_token)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("getuserinfo"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object obj) {
                        UserBean bean;
                        try {
                            // Utils.parseUserBean may throw on an unexpected body. That is treated
                            // like any other refresh failure: the pending retry is dropped and the
                            // caller sees -1.
                            bean = Utils.parseUserBean(obj);
                        } catch (Exception e) {
                            e.printStackTrace();

                            if (callback != null)
                                callback.onFailed(-1);
                            return;
                        }
                        // A bean without a Uid is also rejected, so an empty or partial profile
                        // never replaces the user kept in App.
                        if (bean == null || TextUtils.isEmpty(bean.Uid)) {
                            if (callback != null)
                                callback.onFailed(-1);
                            return;
                        }
                        // The new bean is stored in App before onSuccess runs, so whatever the
                        // retried call reads from App already holds the refreshed user. exitStar,
                        // for one, reads the user from App again when it is re-entered.
                        App.getInstance().setUserBean(bean);
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                        // Any transport failure maps to -1 for the caller. An errorCode of 401
                        // also resets the session and sends the user to login through
                        // Utils.exitResetJumpLogin, after the caller has already been told of the
                        // failure.
                        if (callback != null)
                            callback.onFailed(-1);
                        // 登录非法
                        if (errorCode == 401) {
                            Utils.exitResetJumpLogin();
                        }
                    }
                });
    }

    /**
     * 获取数据
     * @param callBack
     * @param tryAgain false:表示需要重新获取authorization,true表示已经重新获取过一次
     */
    public void getStars(final GetCircleRequest request, final CommunityCallBack callBack, final boolean tryAgain) {

        // Builds a GET to stargets from the request and, on a good reply, turns data into a list
        // of CommunityStarBean. The same request object is handed to the retry and reInit again,
        // so its fields should stay as they are while a call is in flight.
        LogUtil.info(TAG, "getStars start.");
        // reInit runs at the start of every attempt, the retry included, so whatever it sets is
        // set again after a token refresh.
        request.reInit();
        CanOkHttp httpRequest = CanOkHttp.getInstance();
        httpRequest
                .url(Utils.getInterfaceApi("stargets"))
                .add("userIdentifier", request.getUserIdentifier())
                .add("userloglevel", String.valueOf(request.getUserloglevel()))
                .add("appId", request.getAppId())
                .add("level", request.getLevel())
                .add("siteId", String.valueOf(request.getSiteId()));
        // isHot, universeId, isSelf, starId and userId are always sent. Whatever defaults the
        // request object holds therefore reach the server when the caller sets nothing.
        httpRequest.add("isHot", String.valueOf(request.getIsHot()))
                .add("universeId", String.valueOf(request.getUniverseId()))
                .add("isSelf", String.valueOf(request.getIsSelf()));
        httpRequest
                .add("starId", String.valueOf(request.getStarId()))
                .add("userId", String.valueOf(request.getUserId()));
        // keyword is sent only when non-empty, and page and pagesize only when positive. Example:
        // page 0 with pagesize 20 puts only pagesize=20 in the query and leaves page out entirely.
        if(!request.getKeyword().isEmpty()){
            httpRequest.add("keyword", request.getKeyword());
        }
        if (request.getPage() > 0)
            httpRequest.add("page", String.valueOf(request.getPage()));
        if (request.getPagesize() > 0)
            httpRequest.add("pagesize", String.valueOf(request.getPagesize()));
        httpRequest
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object obj) {
                        // With a null callback the response does nothing: nothing is parsed and no
                        // refresh is tried.
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.info(TAG, "getStars success.");

                        // A null ResultBean is reported as -1 and never triggers a refresh,
                        // because checkStatus reads bean.status and needs a bean.
                        ResultBean bean = Utils.getResultBean(obj);
                        if (bean == null) {
                            callBack.onFailed(-1);
                            return;
                        }

                        // 需要更新用户数据
                        if (checkStatus(bean)) {
                            // If tryAgain is already true, this is the second flagged reply in a
                            // row, so it fails instead of refreshing again. Otherwise the token is
                            // refreshed and getStars runs once more with the same request, the
                            // same callback and tryAgain set to true. Example: status 201 on the
                            // first call refreshes and retries; status 201 again on the retry
                            // gives onFailed(-1).
                            if (tryAgain) {
                                callBack.onFailed(-1);
                            } else {
                                refreshAuthorization(new CommunityCallBack() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        getStars(request, callBack,true);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        callBack.onFailed(-1);
                                    }
                                });
                            }
                            // Returning here keeps a flagged reply away from doGetSuccess, even
                            // while the retry is still pending.
                            return;
                        }

                        // 请求成功
                        doGetSuccess(bean);
                    }

                    private void doGetSuccess(ResultBean resultBean) {
                        // The list is parsed before the status is checked. With status 1 and data
                        // that fastjson cannot read, the caller gets onSuccess(null) rather than a
                        // failure, so a success handler must allow a null list.
                        List<CommunityStarBean> contentBeanList = null;

                        try {
                            contentBeanList = JSON.parseArray(resultBean.data, CommunityStarBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 通知UI成功/失败
                        if (1 == resultBean.status) {
                            callBack.onSuccess(contentBeanList);
                        } else {
                            callBack.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.error(TAG, "getStars failed.");
                        // 通知UI失败
                        callBack.onFailed(httpCode);
                    }
                });
    }

    //获取圈子内容
    public void getCircleContent(final GetCircleContentRequest request, final CommunityCallBack callBack, final boolean tryAgain) {

        // Loads one circle by relationId from stargetcontent. Unlike getStars, it sends no paging,
        // keyword or filter fields and expects data to be a single object rather than an array.
        LogUtil.info(TAG, "getStars start.");
        request.reInit();

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("stargetcontent"))
                .add("userIdentifier", request.getUserIdentifier())
                .add("userloglevel", String.valueOf(request.getUserloglevel()))
                .add("appId", request.getAppId())
                .add("level", request.getLevel())
                .add("siteId", String.valueOf(request.getSiteId()))
                .add("relationId", request.getRelationId())
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object obj) {
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.info(TAG, "getStars success.");

                        ResultBean bean = Utils.getResultBean(obj);
                        if (bean == null) {
                            callBack.onFailed(-1);
                            return;
                        }

                        // 需要更新用户数据
                        if (checkStatus(bean)) {
                            // Uses the same one-refresh rule as getStars. A flagged reply
                            // refreshes and calls getCircleContent again with tryAgain set to
                            // true; a second flagged reply fails with -1.
                            if (tryAgain) {
                                callBack.onFailed(-1);
                            } else {
                                refreshAuthorization(new CommunityCallBack() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        getCircleContent(request, callBack,true);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        callBack.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }

                        // 请求成功
                        doGetSuccess(bean);
                    }

                    private void doGetSuccess(ResultBean resultBean) {
                        // 通知UI成功/失败
                        if (1 == resultBean.status) {
                            // Parsing is wrapped in a catch of Throwable, so a data field that
                            // cannot be read becomes onFailed(-1) here. getStars reports the same
                            // case as onSuccess(null).
                            try {
                                CommunityStarBean contentBean = JSON.parseObject(resultBean.data, CommunityStarBean.class);
                                callBack.onSuccess(contentBean);
                            } catch (Throwable t) {

                                t.printStackTrace();
                                callBack.onFailed(-1);
                            }
                        } else {
                            callBack.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.error(TAG, "getStars failed.");
                        // 通知UI失败
                        callBack.onFailed(httpCode);
                    }
                });
    }

    /**
     * 获取数量
     * @param back
     * @param tryAgain false:表示需要重新获取authorization,true表示已经重新获取过一次
     */
    public void getStarsCount(final GetCircleCountRequest request, final CommunityCallBack back, final boolean tryAgain) {
        // Convenience overload that passes an empty userId. The full overload's TextUtils.isEmpty
        // check drops it, so no userid parameter is sent.
        getStarsCount(request, "", back, tryAgain);
    }

    /**
     * 获取数量
     * @param callBack
     * @param tryAgain false:表示需要重新获取authorization,true表示已经重新获取过一次
     */
    public void getStarsCount(final GetCircleCountRequest request, final String userId, final CommunityCallBack callBack, final boolean tryAgain) {
        // Asks starstarnum for a count, sending the same isHot, universeId and isSelf filters that
        // getStars sends, plus keyWord. No page or pagesize goes with it.
        LogUtil.info(TAG, "getStarsCount start.");
        request.reInit();
        CanOkHttp httpRequest = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("starstarnum"))
                .add("userIdentifier", request.getUserIdentifier())
                .add("userloglevel", String.valueOf(request.getUserloglevel()))
                .add("appId", request.getAppId())
                .add("level", request.getLevel())
                .add("siteId", String.valueOf(request.getSiteId()))
                .add("keyWord", request.getKeyword())
                .add("siteId", String.valueOf(request.getSiteId()))
                .add("isHot", String.valueOf(request.getIsHot()))
                .add("universeId", String.valueOf(request.getUniverseId()))
                .add("isSelf",String.valueOf(request.getIsSelf()));
        // userid is added only for a non-empty value. The key is lowercase here, while getStars
        // sends userId taken from the request object.
        if (!TextUtils.isEmpty(userId)) {
            httpRequest.add("userid", userId);
        }
        if(!request.getKeyword().isEmpty()){
            httpRequest.add("keyWord", request.getKeyword());
        }

        httpRequest.setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object obj) {
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.info(TAG, "getStarsCount success.");

                        ResultBean bean = Utils.getResultBean(obj);
                        if (bean == null) {
                            callBack.onFailed(-1);
                            return;
                        }

                        // 需要更新用户数据
                        if (checkStatus(bean)) {
                            // The refresh and retry keep the request, the userId and the callback,
                            // so the retried count uses the same filters. A second flagged reply
                            // fails with -1.
                            if (tryAgain) {
                                callBack.onFailed(-1);
                            } else {
                                refreshAuthorization(new CommunityCallBack() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        // The retry keeps the same userId.
                                        getStarsCount(request, userId, callBack,true);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        callBack.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }

                        // 请求成功
                        doGetSuccess(bean);
                    }

                    private void doGetSuccess(ResultBean resultBean) {
                        // count starts at 0 and keeps that value when data does not parse, so a
                        // status-1 reply with unreadable data reports onSuccess(0). The value is
                        // read as a float and cast, which truncates toward zero: "12" and "12.0"
                        // give 12, "3.9" gives 3, and any value above Integer.MAX_VALUE becomes
                        // Integer.MAX_VALUE.
                        int count = 0;
                        // 通知UI成功/失败
                        try {
                            count = (int) Float.parseFloat(resultBean.data);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        if (1 == resultBean.status) {
                            callBack.onSuccess(count);
                        } else {
                            callBack.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                        if (callBack == null)
                            return;

                        LogUtil.error(TAG, "getStarsCount failed.");
                        // 通知UI失败
                        callBack.onFailed(errorCode);
                    }
                });
    }

    /**
     * 获取宇宙列表
     * @param callBack
     * @param forcrUpdate false:表示需要重新获取authorization,true表示已经重新获取过一次
     */
    public void getUniverses(final GetCategoryRequest request, final CommunityCallBack callBack, final boolean forcrUpdate) {
        // Lists universes from universegetuniversenames. The UserIdentifier and AppId keys are
        // capitalised here, while getStars sends userIdentifier and appId, so each endpoint's
        // casing has to be kept as it is. forcrUpdate plays the same one-retry role as tryAgain in
        // the methods above.
        LogUtil.info(TAG, "getUniverses start.");
        request.reInit();
        CanOkHttp httpRequest = CanOkHttp.getInstance();
        httpRequest.url(Utils.getInterfaceApi("universegetuniversenames"))
                .add("UserIdentifier", request.getUserIdentifier())
                .add("userloglevel", String.valueOf(request.getUserloglevel()))
                .add("AppId", request.getAppId())
                .add("level", request.getLevel())
                .add("siteId", String.valueOf(request.getSiteId()))
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object obj) {
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.info(TAG, "getUniverses success.");


                        ResultBean bean = Utils.getResultBean(obj);
                        if (bean == null) {
                            callBack.onFailed(-1);
                            return;
                        }

                        // 需要更新用户数据
                        if (checkStatus(bean)) {
                            // A flagged reply on the retry, when forcrUpdate is true, fails. On
                            // the first pass it refreshes and calls getUniverses again with
                            // forcrUpdate set to true.
                            if (forcrUpdate) {
                                callBack.onFailed(-1);
                            } else {
                                refreshAuthorization(new CommunityCallBack() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        getUniverses(request, callBack,true);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        callBack.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }

                        // 请求成功
                        doGetSuccess(bean);
                    }

                    private void doGetSuccess(ResultBean resultBean) {
                        // As in getStars, a parse failure leaves the list null, and status 1 still
                        // reports success with that null list.
                        List<CommunityUniverseBean> contentBeanList = null;
                        // 通知UI成功/失败
                        try {
                            contentBeanList = JSON.parseArray(resultBean.data, CommunityUniverseBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (1 == resultBean.status) {
                            callBack.onSuccess(contentBeanList);
                        } else {
                            callBack.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                        if (callBack == null)
                            return;

                        LogUtil.error(TAG, "getUniverses failed.");
                        // 通知UI失败
                        callBack.onFailed(httpCode);
                    }
                });
    }


    /**
     * 获取热搜
     * @param request
     * @param callBack
     * @param forceUpdate
     */
    public void getHotSearch(final HotSearchRequest request, final CommunityCallBack callBack, final boolean forceUpdate) {
        // Fetches hot searches and always sends page and pagesize, even when they are zero;
        // getStars drops values that are not positive. Cache type 4 is the only setting in this
        // class that comes with an onCache handler, so this call has two paths into doGetSuccess:
        // one for a cached reply and one for the network reply.
        LogUtil.info(TAG, "getHotSearch start.");
        request.reInit();
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("starhotsearchs"))
                .add("UserIdentifier", request.getUserIdentifier())
                .add("userloglevel", String.valueOf(request.getUserloglevel()))
                .add("AppId", request.getAppId())
                .add("level", request.getLevel())
                .add("siteId", String.valueOf(request.getSiteId()))
                .add("page", String.valueOf(request.getPage()))
                .add("pagesize", String.valueOf(request.getPagesize()))
                .setCacheType(4)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onCache(Object obj) {
                        // A cached reply is used only when it parses and is not flagged. A null or
                        // flagged cache entry is dropped silently, with no failure report and no
                        // refresh, which leaves the network reply to decide.
                        ResultBean bean = Utils.getResultBean(obj);
                        if (bean == null) {
                            return;
                        }

                        // 需要更新用户数据
                        if (checkStatus(bean)) {
                            return;
                        }
                        // 请求成功
                        doGetSuccess(bean);
                    }

                    @Override
                    public void onResponse(Object obj) {
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.info(TAG, "getHotSearch success.");

                        ResultBean bean = Utils.getResultBean(obj);
                        if (bean == null) {
                            callBack.onFailed(-1);
                            return;
                        }

                        // 需要更新用户数据
                        if (checkStatus(bean)) {
                            // The refresh and retry apply only to the network reply. The cached
                            // path above never refreshes.
                            if (forceUpdate) {
                                callBack.onFailed(-1);
                            } else {
                                refreshAuthorization(new CommunityCallBack() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        getHotSearch(request, callBack,true);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        callBack.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }

                        // 请求成功
                        doGetSuccess(bean);
                    }

                    private void doGetSuccess(ResultBean resultBean) {
                        // The cached path and the network path both end here, so the caller can
                        // receive onSuccess once for each delivery, each time with its own parsed
                        // list.
                        List<CommunityHotStarBean> contentBeanList = null;
                        // 通知UI成功/失败
                        try {
                            contentBeanList = JSON.parseArray(resultBean.data, CommunityHotStarBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (1 == resultBean.status) {
                            callBack.onSuccess(contentBeanList);
                        } else {
                            callBack.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.error(TAG, "getHotSearch failed.");
                        // 通知UI失败
                        callBack.onFailed(errorCode);
                    }
                });
    }

    /**
     * 加入圈子
     * @param request
     * @param callBack
     * @param forceUpdate
     */
    public void joinStar(final JoinCircleRequest request, final CommunityCallBack callBack, final boolean forceUpdate) {
        // Chooses the API with Constants.IS_DISCUZ_API. The Discuz branch sends forum_id from
        // getStarIdsStr with action 1 to discuz_forum_focus and does not call reInit. The other
        // branch calls reInit and sends the whole request object, through Utils.obj2Map, as a JSON
        // body to starjoin.
        if (Constants.IS_DISCUZ_API) {
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("discuz_forum_focus"))
                    .addHeader("Authorization", request.getAuthorization())
                    .add("forum_id", request.getStarIdsStr())
                    .add("action", "1")
                    .setOtherMethod("PUT")
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                            // Every transport failure becomes onFailed(-1); neither the HTTP code
                            // nor the error code is passed on.
                            super.onFailure(httpCode, errorCode, canErrorMessage);
                            if (callBack == null) {
                                return;
                            }

                            LogUtil.error(TAG, "joinStar failed.");
                            // 通知UI失败
                            callBack.onFailed(-1);
                        }

                        @Override
                        public void onResponse(Object obj) {
                            super.onResponse(obj);

                            if (callBack == null) {
                                return;
                            }

                            ResultBean bean = Utils.getResultBean(obj);
                            if (bean == null) {
                                callBack.onFailed(-1);
                                return;
                            }


                            // 需要更新用户数据
                            if (checkStatus(bean)) {
                                // A second flagged reply fails. On the first pass the token is
                                // refreshed and joinStar runs again from the top, so the
                                // IS_DISCUZ_API choice is made again on the retry.
                                if (forceUpdate) {
                                    callBack.onFailed(-1);
                                } else {
                                    refreshAuthorization(new CommunityCallBack() {
                                        @Override
                                        public void onSuccess(Object obj) {
                                            joinStar(request, callBack,true);
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            callBack.onFailed(-1);
                                        }
                                    });
                                }
                                return;
                            }


                            // On status 1 the caller is notified first, then the ENTER_THE_CIRCLE
                            // task runs for the first star id only, then the join is posted.
                            // Example: star ids [7, 12] run the task with "7", while the posted
                            // Intent carries both 7 and 12.
                            if (1 == bean.status) {
                                callBack.onSuccess(bean);

                                // 加入圈子任务
                                if (request.getStarIds() != null && request.getStarIds().size() != 0)
                                    UserTaskNewHelper.getInstance().executeTask((BaseActivity) context, TaskTriggerType.ENTER_THE_CIRCLE, String.valueOf(request.getStarIds().get(0)));

                                // The Intent is posted as an EventBus event, not as an Android
                                // broadcast, so only EventBus subscribers see
                                // ACTION_JOIN_STAR_SUCCESS. The ids are copied into a new
                                // ArrayList because putIntegerArrayListExtra takes an ArrayList.
                                Intent intent = new Intent("ACTION_JOIN_STAR_SUCCESS");
                                ArrayList<Integer> starIds = new ArrayList<>();
                                starIds.addAll(request.getStarIds());
                                intent.putIntegerArrayListExtra("intent_bean", starIds);
                                EventBus.getDefault().post(intent);

                            } else {
                                callBack.onFailed(-1);
                            }
                        }
                    });
        } else {
            LogUtil.info(TAG, "joinStar start.");

            // reInit runs only on this branch, right before the request is turned into the JSON
            // map, so the map reflects what reInit sets on this attempt.
            request.reInit();

            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("starjoin"))
                    .addHeader("Authorization", request.getAuthorization())
                    .setApplicationJson(true)
                    .setOtherMethod("PUT")
                    .putJsonMap(Utils.obj2Map(request))
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                            super.onFailure(httpCode, errorCode, canErrorMessage);
                            if (callBack == null) {
                                return;
                            }

                            LogUtil.error(TAG, "joinStar failed.");
                            // 通知UI失败
                            callBack.onFailed(-1);
                        }

                        @Override
                        public void onResponse(Object obj) {
                            super.onResponse(obj);
                            if (callBack == null) {
                                return;
                            }
                            ResultBean bean = Utils.getResultBean(obj);

                            if (bean == null) {
                                callBack.onFailed(-1);
                                return;
                            }

                            // 需要更新用户数据
                            if (checkStatus(bean)) {
                                // Uses the same one-refresh rule as the Discuz branch. The retry
                                // re-enters joinStar and takes this branch again only if
                                // IS_DISCUZ_API is still false.
                                if (forceUpdate)
                                    callBack.onFailed(-1);
                                else {
                                    refreshAuthorization(new CommunityCallBack() {
                                        @Override
                                        public void onSuccess(Object obj) {
                                            joinStar(request, callBack,true);
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            callBack.onFailed(-1);
                                        }
                                    });
                                }
                                return;
                            }

                            // Follows the same success sequence as the Discuz branch: notify the
                            // caller, run the task for the first id, then post
                            // ACTION_JOIN_STAR_SUCCESS with every id.
                            if (1 == bean.status) {
                                callBack.onSuccess(bean);

                                // 加入圈子任务
                                if (request.getStarIds() != null && request.getStarIds().size() != 0)
                                    UserTaskNewHelper.getInstance().executeTask((BaseActivity) context, TaskTriggerType.ENTER_THE_CIRCLE, String.valueOf(request.getStarIds().get(0)));

                                Intent intent = new Intent("ACTION_JOIN_STAR_SUCCESS");
                                ArrayList<Integer> starIds = new ArrayList<>();
                                starIds.addAll(request.getStarIds());
                                intent.putIntegerArrayListExtra("intent_bean", starIds);
                                EventBus.getDefault().post(intent);

                            } else {
                                callBack.onFailed(-1);
                            }
                        }
                    });
        }
    }

    /**
     * 退出圈子
     * @param request
     * @param callBack
     * @param forceUpdate
     */
    public void exitStar(final ExitCircleRequest request, final CommunityCallBack callBack, final boolean forceUpdate) {

        LogUtil.info(TAG, "exitStar start.");

        // Leaving a circle needs a user bean whose type is not "device", compared without case. A
        // missing user or a device login skips the request and opens LoginAccountUpActivity with
        // 101 as its last argument. The callback is never called in that case.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && !"device".equalsIgnoreCase(userBean.type)) {


            // The Discuz branch mirrors joinStar's Discuz request but sends action 0 to the same
            // discuz_forum_focus endpoint.
            if (Constants.IS_DISCUZ_API) {
                CanOkHttp.getInstance()
                        .url(Utils.getInterfaceApi("discuz_forum_focus"))
                        .addHeader("Authorization", request.getAuthorization())
                        .add("forum_id", request.getStarIdsStr())
                        .add("action", "0")
                        .setOtherMethod("PUT")
                        .setCacheType(0)
                        .post()
                        .setCallBack(new CanSimpleCallBack() {
                            @Override
                            public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                                super.onFailure(httpCode, errorCode, canErrorMessage);
                                if (callBack == null) {
                                    return;
                                }

                                LogUtil.error(TAG, "exitStar failed.");
                                // 通知UI失败
                                callBack.onFailed(-1);
                            }

                            @Override
                            public void onResponse(Object obj) {
                                super.onResponse(obj);
                                if (callBack == null) {
                                    return;
                                }

                                ResultBean bean = Utils.getResultBean(obj);

                                if (bean == null) {
                                    callBack.onFailed(-1);
                                    return;
                                }

                                // 需要更新用户数据
                                if (checkStatus(bean)) {
                                    // The retry re-enters exitStar from the top, so the user check
                                    // runs again against the user that refreshAuthorization has
                                    // just stored in App.
                                    if (forceUpdate) {
                                        callBack.onFailed(-1);
                                    } else {
                                        refreshAuthorization(new CommunityCallBack() {
                                            @Override
                                            public void onSuccess(Object obj) {
                                                exitStar(request, callBack,true);
                                            }

                                            @Override
                                            public void onFailed(int code) {
                                                callBack.onFailed(-1);
                                            }
                                        });
                                    }
                                    return;
                                }

                                // Success runs no task trigger. It only calls the caller's
                                // onSuccess and posts an ACTION_EXIT_STAR_SUCCESS event carrying
                                // every star id in the request.
                                if (1 == bean.status) {
                                    callBack.onSuccess(bean);

                                    Intent intent = new Intent("ACTION_EXIT_STAR_SUCCESS");
                                    ArrayList<Integer> starIds = new ArrayList<>();
                                    starIds.addAll(request.getStarIds());
                                    intent.putIntegerArrayListExtra("intent_bean", starIds);
                                    EventBus.getDefault().post(intent);

                                } else {
                                    callBack.onFailed(-1);
                                }
                            }
                        });
            } else {
                // The non-Discuz exit calls reInit and sends the ExitCircleRequest as JSON to the
                // same starjoin URL that joinStar uses. The two calls therefore differ only in
                // what the serialized request and its header carry.
                request.reInit();

                CanOkHttp.getInstance()
                        .url(Utils.getInterfaceApi("starjoin"))
                        .addHeader("Authorization", request.getAuthorization())
                        .setApplicationJson(true)
                        .setOtherMethod("PUT")
                        .putJsonMap(Utils.obj2Map(request))
                        .setCacheType(0)
                        .post()
                        .setCallBack(new CanSimpleCallBack() {
                            @Override
                            public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                                super.onFailure(httpCode, errorCode, canErrorMessage);
                                if (callBack == null) {
                                    return;
                                }

                                LogUtil.error(TAG, "exitStar failed.");
                                // 通知UI失败
                                callBack.onFailed(-1);
                            }

                            @Override
                            public void onResponse(Object obj) {
                                super.onResponse(obj);
                                if (callBack == null) {
                                    return;
                                }

                                ResultBean bean = Utils.getResultBean(obj);

                                if (bean == null) {
                                    callBack.onFailed(-1);
                                    return;
                                }

                                // 需要更新用户数据
                                if (checkStatus(bean)) {
                                    // A second flagged reply fails with -1. Otherwise exitStar is
                                    // called again with forceUpdate set to true after the refresh.
                                    if (forceUpdate) {
                                        callBack.onFailed(-1);
                                    } else {
                                        refreshAuthorization(new CommunityCallBack() {
                                            @Override
                                            public void onSuccess(Object obj) {
                                                exitStar(request, callBack,true);
                                            }

                                            @Override
                                            public void onFailed(int code) {
                                                callBack.onFailed(-1);
                                            }
                                        });
                                    }
                                    return;
                                }

                                if (1 == bean.status) {
                                    callBack.onSuccess(bean);

                                    Intent intent = new Intent("ACTION_EXIT_STAR_SUCCESS");
                                    ArrayList<Integer> starIds = new ArrayList<>();
                                    starIds.addAll(request.getStarIds());
                                    intent.putIntegerArrayListExtra("intent_bean", starIds);
                                    EventBus.getDefault().post(intent);

                                } else {
                                    callBack.onFailed(-1);
                                }
                            }
                        });
            }
        } else {
            // 设备登录提示
            LoginAccountUpActivity.startActivity(null, context, 101);
        }
    }

    /**
     * 发表文章
     * @param request
     * @param list
     * @param callBack
     */
    public void publicArticleImage(PublicArticleCircleRequest request, List<ImageItem> list, CommunityCallBack callBack) {

        // Posts an article with optional images. When CommunityUtils.checkArticlePublicLimit() is
        // true and a callback is given, the call stops with onFailed(-11), a code no other method
        // here uses. With a null callback the limit is not applied and publishing goes on.
        LogUtil.info(TAG, "publicArticle start.");

        // 文章发布限制
        if (CommunityUtils.checkArticlePublicLimit() && callBack != null) {
            callBack.onFailed(-11);
            return;
        }

        // reInit also runs again inside doArticlePublic, after the image list below has been
        // filled.
        request.reInit();

        // The request's image list is cleared and rebuilt only when images are given. With a null
        // or empty list, whatever fetchImagesList() already held stays as it was.
        if (list != null && list.size() > 0) {
            int size = list.size();
            List<String> images = request.fetchImagesList();
            images.clear();
            for (int i = 0; i < size; i++) {
                ImageItem imageItem = list.get(i);
                // Each entry joins the image url, a marker holding the image's zero-based index,
                // and the width:height ratio. Example: url a.jpg at index 0, 300 by 200, gives
                // a.jpg@#de<!--IMG#0-->@#de300:200. The <!--IMG#n--> part has the same form as the
                // marker that getArticleList strips from article content.
                String imageExpress = "@#de<!--IMG#" + i + "-->@#de";
                String imageRatio = imageItem.width + ":" + imageItem.height;
                String imageExpress_json = imageItem.url + imageExpress + imageRatio;
                images.add(imageExpress_json);
            }

            doArticlePublic(request, callBack);
        } else {
            doArticlePublic(request, callBack);
        }
    }

    /**
     * Sends the prepared request. No token refresh is tried in this method: every publish failure
     * goes straight to the caller.
     */
    private void doArticlePublic(PublicArticleCircleRequest request, CommunityCallBack callBack) {

        LogUtil.info(TAG, "publicArticle start.");
        request.reInit();

        // 评论需要编码
        String text = FaceConversionUtil.encryptComicAndTopic(request.getContent());
        // The content is passed through FaceConversionUtil.encryptComicAndTopic and written back
        // with setContent. After this call the request holds the encoded text, not what the user
        // typed.
        request.setContent(text);

        // The Discuz branch posts the object returned by getDisCuzApiCircleRequest, with a Bearer
        // header built from getAuth_token. The other branch posts the whole request to
        // comt_addsatellite, with getAuthorization in an auth_token header.
        if (Constants.IS_DISCUZ_API) {
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("discuz_thread_thread"))
                    .addHeader("Authorization", "Bearer " + request.getAuth_token())
                    .setApplicationJson(true)
                    .putJsonMap(Utils.obj2Map(request.getDisCuzApiCircleRequest()))
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {

                        @Override
                        public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                            super.onFailure(httpCode, errorCode, canErrorMessage);
                            if (callBack == null) {
                                return;
                            }

                            LogUtil.error(TAG, "publicArticle failed.");
                            // 通知UI失败
                            PhoneHelper.getInstance().show(R.string.community_public_failed);
                            callBack.onFailed(-1);
                        }

                        @Override
                        public void onResponse(Object obj) {
                            super.onResponse(obj);
                            if (callBack == null) {
                                return;
                            }

                            ResultBean bean = Utils.getResultBean(obj);


                            if (bean == null) {
                                PhoneHelper.getInstance().show(R.string.community_public_failed);
                                callBack.onFailed(-1);
                                return;
                            }

                            // Publishing treats status 0 or 3 as success, not status 1 as the
                            // fetch methods do. The publish limit is updated before onSuccess, so
                            // the next publicArticleImage call already sees the new limit state.
                            if (bean.status == 0 || 3 == bean.status) {
                                // 更新文章发布限制
                                CommunityUtils.updateArticlePublicLimit();

                                callBack.onSuccess(bean);
                            } else {
                                // Any other status shows the server message when there is one and
                                // is passed to onFailed unchanged, so callers receive the status
                                // here rather than -1. Example: status 2 with msg set shows msg,
                                // then calls onFailed(2).
                                if (!TextUtils.isEmpty(bean.msg)) {
                                    PhoneHelper.getInstance().show(bean.msg);
                                }
                                callBack.onFailed(bean.status);
                            }

                        }
                    });
        } else {
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("comt_addsatellite"))
                    .addHeader("auth_token", request.getAuthorization())
                    .setApplicationJson(true)
                    .putJsonMap(Utils.obj2Map(request))
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {

                        @Override
                        public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                            super.onFailure(httpCode, errorCode, canErrorMessage);
                            if (callBack == null) {
                                return;
                            }

                            LogUtil.error(TAG, "publicArticle failed.");
                            // 通知UI失败
                            PhoneHelper.getInstance().show(R.string.community_public_failed);
                            callBack.onFailed(-1);
                        }

                        @Override
                        public void onResponse(Object obj) {
                            super.onResponse(obj);
                            if (callBack == null) {
                                return;
                            }

                            ResultBean bean = Utils.getResultBean(obj);


                            if (bean == null) {
                                PhoneHelper.getInstance().show(R.string.community_public_failed);
                                callBack.onFailed(-1);
                                return;
                            }

                            // Same status rule as the Discuz branch: 0 or 3 succeed and update the
                            // publish limit, and anything else is shown and passed to onFailed
                            // unchanged.
                            if (bean.status == 0 || 3 == bean.status) {
                                // 更新文章发布限制
                                CommunityUtils.updateArticlePublicLimit();

                                callBack.onSuccess(bean);
                            } else {
                                if (!TextUtils.isEmpty(bean.msg)) {
                                    PhoneHelper.getInstance().show(bean.msg);
                                }
                                callBack.onFailed(bean.status);
                            }

                        }
                    });
        }
    }

    /**
     * 获取文章
     * @param request
     * @param callBack
     * @param forceUpdate false:表示需要重新获取authorization,true表示已经重新获取过一次
     */
    public void getArticleList(final GetArticleRequest request, final CommunityCallBack callBack, final boolean forceUpdate) {
        // Lists articles from satellitegets. It always sends isWater, satelliteId, satelliteType,
        // starId and isJoin, and sends page and pagesize only when they are positive.
        LogUtil.info(TAG, "getArticleList start.");
        request.reInit();
        CanOkHttp httpRequest = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("satellitegets"))
                .add("userIdentifier", request.getUserIdentifier())
                .add("userloglevel", String.valueOf(request.getUserloglevel()))
                .add("appId", request.getAppId())
                .add("level", request.getLevel())
                .add("isWater", String.valueOf(request.getIsWater()))
                .add("siteId", String.valueOf(request.getSiteId()));
        httpRequest.add("satelliteId", String.valueOf(request.getSatelliteId()))
                .add("satelliteType", String.valueOf(request.getSatelliteType()))
                .add("starId", String.valueOf(request.getStarId()))
                .add("isJoin", String.valueOf(request.getIsJoin()));
        if (request.getPage() > 0)
            httpRequest.add("page", String.valueOf(request.getPage()));
        if (request.getPagesize() > 0)
            httpRequest.add("pagesize", String.valueOf(request.getPagesize()));
        // keyWord uses this casing here and in getArticleCount and getStarsCount, while getStars
        // sends keyword. The value is sent only when non-empty.
        if (!request.getKeyword().isEmpty())
            httpRequest.add("keyWord", request.getKeyword());

        httpRequest
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object obj) {
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.info(TAG, "getArticleList success.");

                        ResultBean bean = Utils.getResultBean(obj);
                        if (bean == null) {
                            callBack.onFailed(-1);
                            return;
                        }

                        // 需要更新用户数据
                        if (checkStatus(bean)) {
                            // Applies the one-refresh rule. The retry reuses the request and the
                            // callback, with forceUpdate set to true.
                            if (forceUpdate) {
                                callBack.onFailed(-1);
                            } else {
                                refreshAuthorization(new CommunityCallBack() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        getArticleList(request, callBack,true);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        callBack.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }

                        // 请求成功
                        doGetSuccess(bean);
                    }

                    // Parsing starts only when status is 1. The JSON parse and the span building
                    // run as a ThreadPool job so they stay off the network callback, and the
                    // FutureListener hands the result to onSuccess.
                    private void doGetSuccess(final ResultBean resultBean) {

                        // 通知UI成功/失败
                        if (1 == resultBean.status) {

                            // 在线程池中解析文章并生成内容Span
                            ThreadPool.getInstance().submit(new Job<List<CommunityArticleBean>>() {
                                @Override
                                public List<CommunityArticleBean> run() {
                                    // Any exception during parsing or span building is caught, and
                                    // the list is returned as it stands. That is null if the parse
                                    // failed, or a list whose later items have no contentSpan if
                                    // one item failed partway, for example an item with null
                                    // Content.
                                    List<CommunityArticleBean> contentBeanList = null;
                                    try {
                                        contentBeanList = JSON.parseArray(resultBean.data, CommunityArticleBean.class);
                                        // One Config is created per response and shared by the
                                        // parseMultiContent call of every item.
                                        FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                                        for (CommunityArticleBean content : contentBeanList) {
                                            // Newlines are removed from Content itself, so the
                                            // stored text loses them too. The image markers are
                                            // removed only from the copy used for the span.
                                            // Example: "hi<!--IMG#0-->\nthere" is stored as
                                            // "hi<!--IMG#0-->there" and rendered from "hithere".
                                            content.Content = content.Content.replaceAll("\n", "");
                                            String LargeContent = content.Content.replaceAll("<!--IMG#\\d+?-->", "");
                                            content.contentSpan = FaceConversionUtil.parseMultiContent(context, LargeContent, config);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return contentBeanList;
                                }
                            }, new FutureListener<List<CommunityArticleBean>>() {
                                @Override
                                public void onFutureDone(List<CommunityArticleBean> future) {
                                    // onSuccess receives whatever the job returned, including
                                    // null. It is called from the FutureListener, not from the
                                    // network callback.
                                    callBack.onSuccess(future);
                                }
                            });
                        } else {

                            callBack.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.error(TAG, "getArticleList failed.");
                        // 通知UI失败
                        callBack.onFailed(httpCode);
                    }
                });
    }

    /**
     * 获取数量
     * @param callBack
     */
    public void getArticleCount(final GetArticleCountRequest request, final CommunityCallBack callBack, final boolean forceUpdate) {
        // Counts articles at satellitesatellitenum with the same satelliteType, starId, isJoin and
        // keyWord filters that getArticleList sends, but with no paging or isWater.
        LogUtil.info(TAG, "getArticleCount start.");
        request.reInit();
        CanOkHttp httpRequest = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("satellitesatellitenum"))
                .add("userIdentifier", request.getUserIdentifier())
                .add("userloglevel", String.valueOf(request.getUserloglevel()))
                .add("appId", request.getAppId())
                .add("level", request.getLevel())
                .add("siteId", String.valueOf(request.getSiteId()))
                .add("satelliteType", String.valueOf(request.getSatelliteType()))
                .add("starId", String.valueOf(request.getStarId()))
                .add("isJoin", String.valueOf(request.getIsJoin()));

        if(!request.getKeyword().isEmpty()){
            httpRequest
                    .add("keyWord", request.getKeyword());
        }

        httpRequest.setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object obj) {
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.info(TAG, "getArticleCount success.");
                        ResultBean bean = Utils.getResultBean(obj);
                        if (bean == null) {
                            callBack.onFailed(-1);
                            return;
                        }

                        // 需要更新用户数据
                        if (checkStatus(bean)) {
                            // A second flagged reply fails. On the first pass getArticleCount is
                            // called again with forceUpdate set to true after the refresh.
                            if (forceUpdate) {
                                callBack.onFailed(-1);
                            } else {
                                refreshAuthorization(new CommunityCallBack() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        getArticleCount(request, callBack,true);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        callBack.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }

                        // 请求成功
                        doGetSuccess(bean);
                    }

                    private void doGetSuccess(ResultBean resultBean) {
                        // The number is parsed only when status is 1 and is then cast as in
                        // getStarsCount, so "8.0" gives 8 and "8.6" gives 8. There is no fallback
                        // to 0 here.
                        if (1 == resultBean.status) {
                            int count = (int) Float.parseFloat(resultBean.data);
                            callBack.onSuccess(count);
                        } else {
                            callBack.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                        if (callBack == null)
                            return;

                        LogUtil.error(TAG, "getArticleCount failed.");
                        // 通知UI失败
                        callBack.onFailed(errorCode);
                    }
                });
    }

    /**
     * 点赞
     * @param request
     * @param callBack
     * @param forceUpdate false:表示需要重新获取authorization,true表示已经重新获取过一次
     */
    public void supportArticle(final SupportArticleRequest request, final CommunityCallBack callBack, final boolean forceUpdate) {
        // Sends a like as a JSON PUT of the whole request to satellitesupport, the same URL that
        // supportArticleCancel uses. The Authorization header carries getAuthorization.
        LogUtil.info(TAG, "supportArticle start.");
        // reInit runs before obj2Map, so the JSON body carries whatever reInit sets on this
        // attempt, the retry included.
        request.reInit();
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("satellitesupport"))
                .addHeader("Authorization", request.getAuthorization())
                .setApplicationJson(true)
                .setOtherMethod("PUT")
                .putJsonMap(Utils.obj2Map(request))
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                        // Every transport failure is reported as -1, whatever the HTTP or error
                        // code.
                        super.onFailure(httpCode, errorCode, canErrorMessage);
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.error(TAG, "supportArticle failed.");
                        // 通知UI失败
                        callBack.onFailed(-1);
                    }

                    @Override
                    public void onResponse(Object obj) {
                        super.onResponse(obj);
                        if (callBack == null) {
                            return;
                        }

                        ResultBean bean = Utils.getResultBean(obj);

                        if (bean == null) {
                            callBack.onFailed(-1);
                            return;
                        }

                        // 需要更新用户数据
                        if (checkStatus(bean)) {
                            // A second flagged reply fails. Otherwise supportArticle is called
                            // again with forceUpdate set to true after the refresh.
                            if (forceUpdate) {
                                callBack.onFailed(-1);
                            } else {
                                refreshAuthorization(new CommunityCallBack() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        supportArticle(request, callBack,true);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        callBack.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }

                        // Status 1 and status 101 both count as success. intent_type is true only
                        // for 101, so subscribers to ACTION_COMMUNITY_PRAISE can tell the two
                        // apart. The LIKED_CARD task then runs with the satellite id, using the
                        // Context cast to BaseActivity, before onSuccess.
                        if (1 == bean.status || 101 == bean.status) {
                            // 圈子点赞
                            Intent intent = new Intent("ACTION_COMMUNITY_PRAISE");
                            intent.putExtra("intent_id", request.getSatelliteId());
                            intent.putExtra("intent_type", 101 == bean.status);
                            EventBus.getDefault().post(intent);
                            UserTaskNewHelper.getInstance().executeTask((BaseActivity) context, TaskTriggerType.LIKED_CARD, String.valueOf(request.getSatelliteId()));
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onFailed(-1);
                        }
                    }
                });
    }

    /**
     * 取消点赞
     * @param request
     * @param callBack
     * @param forceUpdate false:表示需要重新获取authorization,true表示已经重新获取过一次
     */
    public void supportArticleCancel(final SupportArticleCancelRequest request, final CommunityCallBack callBack, final boolean forceUpdate) {
        LogUtil.info(TAG, "supportArticleCancel start.");
        request.reInit();
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("satellitesupport"))
                .addHeader("Authorization", request.getAuthorization())
                .setApplicationJson(true)
                .setOtherMethod("PUT")
                .putJsonMap(Utils.obj2Map(request))
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                        super.onFailure(httpCode, errorCode, canErrorMessage);
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.error(TAG, "supportArticleCancel failed.");
                        // 通知UI失败
                        callBack.onFailed(-1);
                    }

                    @Override
                    public void onResponse(Object obj) {
                        super.onResponse(obj);
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.info(TAG, "supportArticleCancel success.");
                        ResultBean bean = Utils.getResultBean(obj);
                        if (bean == null) {
                            callBack.onFailed(-1);
                            return;
                        }

                        // 需要更新用户数据
                        if (checkStatus(bean)) {
                            // A second flagged reply fails. Otherwise supportArticleCancel is
                            // called again with forceUpdate set to true after the refresh.
                            if (forceUpdate) {
                                callBack.onFailed(-1);
                            } else {
                                refreshAuthorization(new CommunityCallBack() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        supportArticleCancel(request, callBack,true);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        callBack.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }

                        // Accepts the same two statuses and marks 101 in intent_type the same way.
                        // It posts ACTION_COMMUNITY_PRAISE_CANCEL instead and runs no task.
                        if (1 == bean.status || 101 == bean.status) {
                            // 圈子取消点赞
                            Intent intent = new Intent("ACTION_COMMUNITY_PRAISE_CANCEL");
                            intent.putExtra("intent_id", request.getSatelliteId());
                            intent.putExtra("intent_type", 101 == bean.status);
                            EventBus.getDefault().post(intent);
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onFailed(-1);
                        }
                    }
                });
    }

    /**
     * 获取图片上传授权
     * @param request
     * @param callBack
     * @param forcrUpdate
     */
    public static void ossAuth(OssAuthRequest request, final CommunityCallBack callBack, final boolean forcrUpdate) {
        // Static, so it has no Context and never calls refreshAuthorization. The target field
        // depends on getToUid: an empty value sends star_id, a non-empty one sends to_user_id, and
        // never both. Example: toUid "" with starId 5 sends star_id=5.
        request.reInit();
        CanOkHttp httpRequest = CanOkHttp.getInstance();
        if (TextUtils.isEmpty(request.getToUid())) {
            httpRequest.add("star_id", String.valueOf(request.getStarId()));
        } else {
            httpRequest.add("to_user_id", request.getToUid());
        }
        httpRequest.url(Utils.getInterfaceApi("comt_communityimage"))
                .add("openid", request.getOpenid())
                .add("type", request.getType())
                .add("image_type", String.valueOf(request.getImageType()))
                .addHeader("auth_token", request.getAuthorization())
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object obj) {
                        super.onResponse(obj);
                        if (callBack == null) {
                            return;
                        }

                        ResultBean bean = Utils.getResultBean(obj);
                        if (bean == null) {
                            callBack.onFailed(-1);
                            return;
                        }

                        // The status is not examined. Any ResultBean whose data parses gives its
                        // CommunityOssBean, and a parse failure is swallowed and reported as
                        // onSuccess(null), so callers must check the result for null.
                        CommunityOssBean ossBean = null;
                        try {
                            ossBean = JSON.parseObject(bean.data, CommunityOssBean.class);
                        } catch (Exception e) {

                        }

                        callBack.onSuccess(ossBean);
                    }

                    @Override
                    public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                        super.onFailure(httpCode, errorCode, canErrorMessage);
                        if (callBack == null) {
                            return;
                        }
                        // Every transport failure is reported as -1.
                        callBack.onFailed(-1);
                    }
                });
    }

    // 用户个人中心圈子内容
    public void getUserCenterStartlite(final BaseRequest request, final List<Integer> satelliteId, final CommunityCallBack callBack, final boolean forcrUpdate) {
        // Fetches the articles whose ids are given from satelliteusercenter. The reply is parsed
        // into CommunityArticleBean items without the newline stripping and span building that
        // getArticleList does.
        LogUtil.info(TAG, "getUniverses start.");
        request.reInit();
        CanOkHttp httpRequest = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("satelliteusercenter"))
                .add("UserIdentifier", request.getUserIdentifier())
                .add("userloglevel", String.valueOf(request.getUserloglevel()))
                .add("AppId", request.getAppId())
                .add("siteId", String.valueOf(request.getSiteId()))
                .add("level", request.getLevel());
        // Each id becomes its own satelliteId query parameter through addRepeat. The key is
        // created with new String on each pass, so each id gets a distinct String object. Example:
        // [5, 9] sends satelliteId=5 and satelliteId=9, and an empty list sends none.
        for (int i = 0; i < satelliteId.size(); i++) {
            httpRequest.addRepeat(new String("satelliteId"), String.valueOf(satelliteId.get(i)));
        }

        httpRequest.setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object obj) {
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.info(TAG, "getUniverses success.");

                        ResultBean bean = Utils.getResultBean(obj);
                        if (bean == null) {
                            callBack.onFailed(-1);
                            return;
                        }

                        // 需要更新用户数据
                        if (checkStatus(bean)) {
                            // The retry passes the same id list along with the request and the
                            // callback, so the same articles are asked for again.
                            if (forcrUpdate) {
                                callBack.onFailed(-1);
                            } else {
                                refreshAuthorization(new CommunityCallBack() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        getUserCenterStartlite(request, satelliteId, callBack,true);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        callBack.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }

                        // 请求成功
                        doGetSuccess(bean);
                    }

                    private void doGetSuccess(ResultBean resultBean) {
                        // Follows the same parse-then-status rule as getStars: status 1 with
                        // unreadable data reports onSuccess(null).
                        List<CommunityArticleBean> contentBeanList = null;
                        // 通知UI成功/失败
                        try {
                            contentBeanList = JSON.parseArray(resultBean.data, CommunityArticleBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (1 == resultBean.status) {
                            callBack.onSuccess(contentBeanList);
                        } else {
                            callBack.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.error(TAG, "getUniverses failed.");
                        // 通知UI失败
                        callBack.onFailed(httpCode);
                    }
                });
    }

    // 用户个人中心圈子
    public void getUserCenterStart(final BaseRequest request, final List<Integer> starId, final CommunityCallBack callBack, final boolean forcrUpdate) {
        // Follows the same pattern as getUserCenterStartlite for circles. Each starId becomes a
        // repeated starId parameter to starusercenter, and the reply is parsed into
        // CommunityStarBean items.
        LogUtil.info(TAG, "getUniverses start.");
        request.reInit();
        CanOkHttp httpRequest = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("starusercenter"))
                .add("UserIdentifier", request.getUserIdentifier())
                .add("userloglevel", String.valueOf(request.getUserloglevel()))
                .add("AppId", request.getAppId())
                .add("siteId", String.valueOf(request.getSiteId()))
                .add("level", request.getLevel());
        for (int i = 0; i < starId.size(); i++) {
            httpRequest.addRepeat(new String("starId"), String.valueOf(starId.get(i)));
        }

        httpRequest.setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object obj) {
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.info(TAG, "getUniverses success.");

                        ResultBean bean = Utils.getResultBean(obj);
                        if (bean == null) {
                            callBack.onFailed(-1);
                            return;
                        }

                        // 需要更新用户数据
                        if (checkStatus(bean)) {
                            // A second flagged reply fails. Otherwise the method is called again
                            // with the same starId list and forcrUpdate set to true.
                            if (forcrUpdate) {
                                callBack.onFailed(-1);
                            } else {
                                refreshAuthorization(new CommunityCallBack() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        getUserCenterStart(request, starId, callBack,true);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        callBack.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        }

                        // 请求成功
                        doGetSuccess(bean);
                    }

                    private void doGetSuccess(ResultBean resultBean) {
                        List<CommunityStarBean> contentBeanList = null;
                        // 通知UI成功/失败
                        try {
                            contentBeanList = JSON.parseArray(resultBean.data, CommunityStarBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (1 == resultBean.status) {
                            callBack.onSuccess(contentBeanList);
                        } else {
                            callBack.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(final int httpCode, final int errorCode, final String canErrorMessage) {
                        if (callBack == null) {
                            return;
                        }

                        LogUtil.error(TAG, "getUniverses failed.");
                        // 通知UI失败
                        callBack.onFailed(httpCode);
                    }
                });
    }

    // 刷新用户资料需要
    private boolean checkStatus(ResultBean bean) {
        // Statuses 4, 6, 201 and 2008 are the only ones that trigger a token refresh and retry.
        // Any other status, including a failure status, goes to the method's normal success or
        // failure handling. bean.status is read directly, so every caller null-checks the
        // ResultBean first.
        return 4 == bean.status || 6 == bean.status || 201 == bean.status || 2008 == bean.status;
    }
}
