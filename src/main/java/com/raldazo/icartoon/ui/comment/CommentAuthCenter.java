/*
 * Loads, enriches, formats and posts comments through CanOkHttp. The list and detail readers share
 * one RxJava shape: synchronous requests on an io thread, one lookup request each for user
 * profiles, chapter names, worn badges and replies, span building on a new thread, and delivery to
 * CommentAuthCallback on the Android main thread. Most endpoints have two forms, chosen by an
 * isDiscuzApi flag, and each form has its own URL, parameters and success status. The
 * callback-based calls (praise, counts, delete, publish, verification) answer a checkStatus match
 * by calling refreshUserInfo and repeating once with isTryAgain set. Shared state is the App user
 * bean, the held Context and two in-flight flags.
 */
package com.raldazo.icartoon.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanCallManager;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.OperationActHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BeReplyCommentBean;
import com.raldazo.icartoon.model.ChapterInfoBean;
import com.raldazo.icartoon.model.ChildrenCommentBean;
import com.raldazo.icartoon.model.ChildrenCommentDiscuzApiBean;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.icartoon.model.CommentDiscuzApiBean;
import com.raldazo.icartoon.model.CommentImageAuthBean;
import com.raldazo.icartoon.model.CommentPostBean;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.OperationActLotteryBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SensitiveWordBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserHomeCommentBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.model.VerificationBean;
import com.raldazo.icartoon.model.db.CommentCacheBean;
import com.raldazo.icartoon.model.db.CommentCacheBean_Table;
import com.raldazo.icartoon.service.oss.OSSService;
import com.raldazo.icartoon.service.oss.param.CommentParam;
import com.raldazo.icartoon.ui.comment.request.BaseRequest;
import com.raldazo.icartoon.ui.comment.request.CommentDeleteRequest;
import com.raldazo.icartoon.ui.comment.request.CommentPraiseRequest;
import com.raldazo.icartoon.ui.comment.request.CommentPublicDiscuzApiRequest;
import com.raldazo.icartoon.ui.comment.request.CommentPublicRequest;
import com.raldazo.icartoon.ui.comment.request.GetCommentCountRequest;
import com.raldazo.icartoon.ui.comment.request.GetCommentDetailRequest;
import com.raldazo.icartoon.ui.comment.request.GetCommentsRequest;
import com.raldazo.icartoon.ui.comment.request.GetHotCommentsRequest;
import com.raldazo.icartoon.ui.comment.request.GetOwnerCommentsRequest;
import com.raldazo.icartoon.ui.comment.request.GetVerificationRequest;
import com.raldazo.icartoon.ui.comment.request.OssAuthRequest;
import com.raldazo.icartoon.ui.comment.request.VerifyRequest;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import static com.raldazo.icartoon.utils.CommunityUtils.isEmpty;
import static com.raldazo.icartoon.utils.CommunityUtils.isNotEmpty;

public class CommentAuthCenter {

    private final String TAG = "CommentAuthCenter";
    /**
     * Used for string resources and spans inside the map steps, which run off the main thread. It
     * is also cast to BaseActivity for the activity calls made after a successful publish, and
     * those calls do nothing unless it is a BaseActivity.
     */
    private Context mContext;
    /**
     * Each flag is set while its OperationActHelper request is pending and is cleared in that
     * request's callback, so further publishes on this instance skip that activity call until
     * then.
     */
    private boolean isReqCommentComicActApiing, isReqCommentStarActApiing;

    /**
     * The Context is kept for the whole life of this object. Every method that formats spans or
     * starts an activity call reads it.
     */
    public CommentAuthCenter(Context mContext) {
        this.mContext = mContext;
    }


    //刷新用户信息
    private void refreshUserInfo(final CommentAuthCallback callback) {
        // Reloads the logged-in user with the stored openid and token, and on success replaces
        // App's user bean. Every retry in this class goes through here. No user in App, a parse
        // failure, an empty Uid or a network failure reports -1.
        LogUtil.debug(TAG, "refreshUserInfo start.");
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            if (callback != null) {
                callback.onFailed(-1);
            }
            return;
        }
        // Sends type and openid as parameters and the stored access_token as a header, all three
        // taken from the bean that is being refreshed.
        CanOkHttp.getInstance().add("type", userBean.type)
                .add("openid", userBean.openid)
                .addHeader("access_token", userBean.access_token)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("getuserinfo"))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        UserBean userBean;
                        try {
                            userBean = Utils.parseUserBean(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailed(-1);
                            }
                            return;
                        }

                        if (userBean == null || TextUtils.isEmpty(userBean.Uid)) {
                            if (callback != null) {
                                callback.onFailed(-1);
                            }
                            return;
                        }
                        // The new bean is stored before onSuccess runs, so a retry started from
                        // onSuccess calls reInit on its request after the replacement is already
                        // in App.
                        App.getInstance().setUserBean(userBean);
                        callback.onSuccess(userBean);
                    }

                    @Override
                    public void onFailure(int failureType, int code, String data) {
                        if (callback != null) {
                            callback.onFailed(-1);
                        }
                        // An HTTP 401 also goes through Utils.exitResetJumpLogin, after the
                        // callback has already received -1.
                        if (code == 401) {
                            Utils.exitResetJumpLogin();
                        }
                    }
                });
    }


    /**
     * 获取评论信息
     *
     * @param request
     * @param callback
     */
    public void getComments(GetCommentsRequest request, final CommentAuthCallback callback) {
        // Uses the non-isDiscuzApi endpoint.
        this.getComments(request, callback, false);
    }

    /**
     * Loads one page of comments, then enriches and formats it. It fetches the page, collects
     * user, chapter and comment ids, sends one lookup request per kind, attaches the results to
     * each CommentBean, builds spans, and passes the list to onSuccess on the main thread. An
     * empty page comes back as an empty list with no lookups. A null response, or any exception
     * thrown inside the chain, ends in onFailed(-1).
     */
    public void getComments(final GetCommentsRequest request, final CommentAuthCallback callback, boolean isDiscuzApi) {
        LogUtil.debug(TAG, "getCommentsCount start.");
        // reInit is called before any getter on the request is read, on every call and not only on
        // retries.
        request.reInit();
        // Cancels any earlier call tagged GetCommentsRequest that is still running, so when pages
        // are requested in quick succession only the newest list call keeps its request. Only the
        // list request below carries this tag; the lookup requests do not.
        CanCallManager.cancelCallByTag("GetCommentsRequest");
        // Copied into a final local so that the anonymous subscriber can read it.
        final boolean isApi = isDiscuzApi;
        // subscribe runs on the io scheduler. Each execute() returns its Response directly, so the
        // list request and the lookups run one after another on that thread. After that, the map
        // step builds spans on a new thread, and the final Consumers run on the Android main
        // thread, where callback code may touch views.
        Observable.create(new ObservableOnSubscribe<List<CommentBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CommentBean>> e) throws Exception {
                List<CommentBean> commentBeans = new ArrayList<>();
                Response result = null;
                String body = null;
                if (isApi) {
                    // The isDiscuzApi list sends a Bearer Authorization header, tid for the
                    // subject id, size for the page size and order 2. is_water is 1 only when the
                    // request's value is 1 and 0 for anything else, including -1.
                    result = CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_thread_list_post"))
                            .addHeader("Authorization", "Bearer " + request.getAuth_token())
                            .add("tid", String.valueOf(request.getSsid()))
                            .add("page", String.valueOf(request.getPage()))
                            .add("size", String.valueOf(request.getPageSize()))
                            .add("order", String.valueOf(2))
                            .add("father_id", String.valueOf(request.getFatherId()))
                            .add("user_id", String.valueOf(0))
                            .add("ssidtype", String.valueOf(request.getSsidType()))
                            .add("is_water", String.valueOf(request.getIsWater() == 1 ? 1 : 0))
                            .setCacheType(0)
                            .setTag("GetCommentsRequest")
                            .get()
                            .execute();
                    // dealResponse accepts null and returns an empty string for it, so the null
                    // check that follows is what decides between an error and parsing.
                    body = dealResponse(result);
                    if (result == null) {
                        e.onError(new NullPointerException());
                        e.onComplete();
                        return;
                    }
                    try {
                        // A body that does not parse, or data that is not an array, throws here
                        // and the exception is only printed. commentBeans then stays empty, and
                        // the next check returns that empty list as a success.
                        ResultBean resultBean = Utils.getResultBean(body);
                        if (resultBean != null) {
                            List<CommentDiscuzApiBean> apiBeans = JSON.parseArray(resultBean.data, CommentDiscuzApiBean.class);
                            for (CommentDiscuzApiBean bean : apiBeans) {
                                // Each isDiscuzApi item is converted to a CommentBean, so the
                                // enrichment and formatting below handle both endpoints the same
                                // way.
                                commentBeans.add(bean.getCommentBean());
                            }
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    // With nothing to enrich, the empty list goes straight to onSuccess and none
                    // of the lookup helpers is called.
                    if (isEmpty(commentBeans)) {
                        e.onNext(commentBeans);
                        e.onComplete();
                        return;
                    }
                } else {
                    // The default endpoint sends auth_token as a header and appid, ssid, ssidtype,
                    // page, pagesize and fatherid as parameters.
                    CanOkHttp canOkHttp = CanOkHttp.getInstance()
                            .url(Utils.getInterfaceApi("newgetsv2"))
                            .addHeader("auth_token", request.getAuth_token())
                            .add("appid", request.getAppId())
                            .add("ssid", String.valueOf(request.getSsid()))
                            .add("ssidtype", String.valueOf(request.getSsidType()))
                            .add("page", String.valueOf(request.getPage()))
                            .add("pagesize", String.valueOf(request.getPageSize()))
                            .add("fatherid", String.valueOf(request.getFatherId()));
                    // An isWater of -1 leaves the iswater parameter out altogether. Any other
                    // value, including 0, is sent as it is.
                    if (request.getIsWater() != -1) {
                        canOkHttp.add("iswater", String.valueOf(request.getIsWater()));
                    }
                    // relateid falls back to "0" when the request has no relate id, so this
                    // parameter is always present on the default list call.
                    if (!TextUtils.isEmpty(request.getRelateId())) {
                        canOkHttp.add("relateid", request.getRelateId());
                    } else {
                        canOkHttp.add("relateid", String.valueOf(0));
                    }

                    result = canOkHttp.setCacheType(0)
                            .setTag("GetCommentsRequest")
                            .get()
                            .execute();
                    body = dealResponse(result);
                    if (result == null) {
                        e.onError(new NullPointerException());
                        e.onComplete();
                        return;
                    }
                    try {
                        ResultBean resultBean = Utils.getResultBean(body);
                        if (resultBean != null) {
                            commentBeans.addAll(JSON.parseArray(resultBean.data, CommentBean.class));
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    if (isEmpty(commentBeans)) {
                        e.onNext(commentBeans);
                        e.onComplete();
                        return;
                    }
                }


                // These two values go to getCommentUsers as opreateType and relationId. They
                // default to 1 and the ssid, and for ssidType 1 they become 2 and
                // getUserRelationId(). Example: ssid 500, ssidType 1 and relation id 42 send
                // opreateType 2 and relationId 42.
                int opreateType = 1;
                long opreateId = request.getSsid();
                if (request.getSsidType() == 1) {
                    opreateType = 2;
                    opreateId = request.getUserRelationId(); //明星id
                }
                // The sets remove duplicate ids across the page, so each lookup names every user,
                // chapter or comment only once, however many comments refer to it. Only comments
                // with a non-empty RelateId add a chapter id. With none, getCommentChapterInfo
                // sends no request and returns an empty list.
                Set<Integer> commentUserIds = new HashSet<>();
                Set<String> relateIds = new HashSet<>();
                Set<Integer> commmentIds = new HashSet<>();
                //转换成列表 去重处理
                for (CommentBean item : commentBeans) {
                    // Runs before item.replyUserId is read a few lines down, so the replied-to
                    // user is collected along with the author.
                    CommunityUtils.getReplyUserId(item);
                    //1 用户id
                    if (!commentUserIds.contains(item.useridentifier)) {
                        commentUserIds.add(item.useridentifier);
                    }
                    //2 被回复者id
                    if (!commentUserIds.contains(item.replyUserId)) {
                        commentUserIds.add(item.replyUserId);
                    }
                    //3 根据不同类型获取对应的其他信息
                    if (!TextUtils.isEmpty(item.RelateId) && !relateIds.contains(item.RelateId)) {
                        relateIds.add(item.RelateId);//章节
                    }
                    //4 commentId，查询评论
                    if (!commmentIds.contains(item.id)) {
                        commmentIds.add(item.id);
                    }
                }
                //获取对应数据
                // 1 获取漫画评论对应的漫画名称
                List<ChapterInfoBean> chapterInfoBeans = getCommentChapterInfo(relateIds);
                // 2 获取用户佩戴徽章信息
                final List<UserWearBadgeBean> userWearBadges = getUserWearBadgesInfo(request, commentUserIds);
                // 3 获取相关下级评论信息
                List<ChildrenCommentBean> childrenCommentBeans = getChildrenCommentInfo(request, commmentIds, isApi);
                // Badges were requested just above, before reply authors are added here and before
                // getCommentUsers removes id 0. The badge request therefore covers only top-level
                // authors and the users they reply to, and its id list may contain 0. The reply
                // authors and their replied-to users join the set here, so the single profile
                // lookup also resolves the names used in the reply lines.
                if (isNotEmpty(childrenCommentBeans)) {
                    for (ChildrenCommentBean bean : childrenCommentBeans) {
                        CommunityUtils.getChildrenReplyUserId(bean);
                        if (!commentUserIds.contains(bean.replyUserId)) {
                            commentUserIds.add(bean.replyUserId);
                        }
                        if (!commentUserIds.contains(bean.useridentifier)) {
                            commentUserIds.add(bean.useridentifier);
                        }
                    }
                }
                // 4 获取评论用户信息
                List<CommentUserBean> commentUserBeans = getCommentUsers(opreateType, opreateId, commentUserIds);
                //将相关数据填充
                if (isNotEmpty(chapterInfoBeans) || isNotEmpty(commentUserBeans) || isNotEmpty(userWearBadges) || isNotEmpty(childrenCommentBeans)) {
                    // getCommentUsers has removed 0 from commentUserIds in place by this point.
                    // The whole merge is skipped when every lookup came back empty, and the
                    // comments then keep only what the list endpoint returned.
                    for (CommentBean item : commentBeans) {
                        //1 设置所有评论用户信息
                        if (isNotEmpty(commentUserBeans)) {
                            for (CommentUserBean userBean : commentUserBeans) {
                                try {
                                    // Uid is a string and is parsed on every comparison. A
                                    // non-numeric Uid throws, the exception is printed, and only
                                    // that profile is skipped for this comment. If two profiles
                                    // share a Uid, the later one wins.
                                    if (Long.parseLong(userBean.Uid) == item.useridentifier) {
                                        item.commentUserBean = userBean;
                                    }

                                    if (Long.parseLong(userBean.Uid) == item.replyUserId) {
                                        item.replyUserName = userBean.Uname;
                                    }
                                } catch (NumberFormatException format) {
                                    format.printStackTrace();
                                }
                            }
                        }
                        //2 设置所有评论对应的漫画名称
                        if (isNotEmpty(chapterInfoBeans)) {
                            for (ChapterInfoBean bean : chapterInfoBeans) {
                                // Chapter ids are compared as text, so a RelateId of "0123" would
                                // not match chapter_topic_id 123. Because of the break, the first
                                // matching chapter wins, while the user and badge loops keep the
                                // last match.
                                if (String.valueOf(bean.chapter_topic_id).equals(item.RelateId)) {
                                    item.relateInfo = bean.chapter_name;
                                    break;
                                }
                            }
                        }
                        //3 设置所有用户穿戴的徽章信息
                        if (isNotEmpty(userWearBadges)) {
                            for (UserWearBadgeBean bean : userWearBadges) {
                                // bean.user_id is compared with the decimal text of the author id,
                                // and the last matching badge wins. A null user_id would throw a
                                // NullPointerException here, which ends the chain in onFailed(-1).
                                if (bean.user_id.equals(String.valueOf(item.useridentifier))) {
                                    item.userWearBadgeBean = bean;
                                }
                            }
                        }
                        //4 设置所有评论ID对应的2条以内的子评论数据
                        if (isNotEmpty(childrenCommentBeans)) {
                            // Every comment gets a fresh list whenever any replies came back, so
                            // comments without replies end up with an empty list rather than null.
                            item.childrenCommentBeans = new ArrayList<>();
                            for (ChildrenCommentBean bean : childrenCommentBeans) {
                                // Replies are attached in the order the lookup returned them, at
                                // most two per comment. Example: replies r1, r2 and r3, all with
                                // fatherid 9, give comment 9 the list [r1, r2], and r3 is not
                                // shown.
                                if (bean.fatherid == item.id && item.childrenCommentBeans.size() < 2) {
                                    item.childrenCommentBeans.add(bean);
                                }
                                //被回复者、用户
                                if (isNotEmpty(commentUserBeans)) {
                                    // Names are filled on every reply, attached or not, and this
                                    // repeats for each top-level comment. Each pass matches the
                                    // same profiles, so the names come out the same every time.
                                    for (CommentUserBean userBean : commentUserBeans) {
                                        try {
                                            if (Long.parseLong(userBean.Uid) == bean.replyUserId) {
                                                bean.replyUserName = userBean.Uname;
                                            }

                                            if (Long.parseLong(userBean.Uid) == bean.useridentifier) {
                                                bean.userName = userBean.Uname;
                                            }
                                        } catch (NumberFormatException format) {
                                            format.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Emits the enriched list once; the map step below formats it in place.
                e.onNext(commentBeans);
                e.onComplete();

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<List<CommentBean>, List<CommentBean>>() {
                    @Override
                    public List<CommentBean> apply(List<CommentBean> commentBeans) throws Exception { //格式化内容
                        // One Config is reused for every comment. filterEnable is restored to its
                        // default at the start of each comment, so one author's setting does not
                        // carry over to the next.
                        FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                        final boolean defaultFilterEnable = config.filterEnable;
                        if (isNotEmpty(commentBeans)) {
                            for (CommentBean item : commentBeans) {
                                config.filterEnable = defaultFilterEnable;
                                // replaceAllReply rewrites the stored content before it is parsed,
                                // and the rewritten text is kept in item.content.
                                item.content = CommunityUtils.replaceAllReply(item.content);
                                if (item.commentUserBean != null && 1 == item.commentUserBean.view_keywords) {
                                    // When the author's profile has view_keywords equal to 1,
                                    // filtering is turned off for this comment. Because the Config
                                    // is shared, it is also off for this comment's reply lines.
                                    config.filterEnable = false;
                                }
                                item.contentSpan = FaceConversionUtil.parseMultiContent(mContext, item.content, config); //格式化内容
                                // 设置楼中楼
                                if (isNotEmpty(item.childrenCommentBeans)) {
                                    for (ChildrenCommentBean bean : item.childrenCommentBeans) {
                                        //格式：用户ID:用户名: 图片 回复 用户ID:用户名 回复内容
                                        bean.content = CommunityUtils.replaceAllReply(bean.content);
                                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                                        // A reply line is built in this order: the author text
                                        // with a colon; then, only when the replied-to name is
                                        // known, the reply word and the replied-to user's text;
                                        // then the first attached image; then the reply content.
                                        // Every part uses the parent comment's Config.
                                        String userText = mContext.getString(R.string.new_circle_children_comment, bean.useridentifier, bean.userName + ":");
                                        if (!TextUtils.isEmpty(bean.replyUserName)) {
                                            String replyText = mContext.getString(R.string.new_circle_children_comment, bean.replyUserId, bean.replyUserName);
                                            String huifu = mContext.getString(R.string.new_circle_children_comment2);
                                            String showContent = userText + huifu + replyText;
                                            spannableStringBuilder.append(FaceConversionUtil.parseMultiContent(mContext, showContent, config));
                                        } else {
                                            spannableStringBuilder.append(FaceConversionUtil.parseMultiContent(mContext, userText, config));
                                        }

                                        // getImageUrlList yields at most one URL, so a reply shows
                                        // only its first image, and a null result adds nothing.
                                        ArrayList<String> uploadImgUrl = getImageUrlList(bean.images);
                                        if (Utils.isNotEmpty(uploadImgUrl)) {
                                            spannableStringBuilder.append(FaceConversionUtil.parseAppendImg(mContext, uploadImgUrl, R.color.colorPrimary));
                                        }

                                        spannableStringBuilder.append(FaceConversionUtil.parseMultiContent(mContext, bean.content, config));
                                        bean.contentSpan = spannableStringBuilder;
                                    }
                                }

                            }
                        }
                        return commentBeans;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommentBean>>() {
                        @Override
                        public void accept(List<CommentBean> result) throws Exception {
                            if (callback != null) {
                                // result is the same list instance that was emitted, now with
                                // contentSpan set on each comment and on each attached reply.
                                callback.onSuccess(result);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Any exception from the subscribe or map steps arrives here. The
                            // error detail is dropped and -1 is reported.
                            if (callback != null) {
                                callback.onFailed(-1);
                            }
                        }
                    }
                );
    }

    /**
     * 获取最热评论
     *
     * @param request
     * @param callback
     */
    public void getHotComments(GetHotCommentsRequest request, final CommentAuthCallback callback) {
        // Defaults: full-size icons, replies included, non-isDiscuzApi endpoint.
        this.getHotComments(request, callback, false);
    }

    /**
     * Keeps replies and the non-isDiscuzApi endpoint.
     */
    public void getHotComments(GetHotCommentsRequest request, final CommentAuthCallback callback, boolean isSmallIcon) {
        this.getHotComments(request, callback, isSmallIcon, true);
    }

    /**
     * Uses the non-isDiscuzApi endpoint.
     */
    public void getHotComments(GetHotCommentsRequest request, final CommentAuthCallback callback, boolean isSmallIcon, boolean isNeedChildComment) {
        this.getHotComments(request, callback, isSmallIcon, isNeedChildComment, false);
    }

    /**
     * Same pipeline as getComments, with these differences: the tag is GetHotCommentsRequest; the
     * isDiscuzApi list asks for order 1 with is_water fixed at 0; the default endpoint is
     * comt_gethotscomment, which sends size and contenttype and no iswater; replies are fetched
     * only when isNeedChildComment is true; and isSmallIcon is copied into the formatting Config.
     */
    public void getHotComments(final GetHotCommentsRequest request, final CommentAuthCallback callback, final boolean isSmallIcon, final boolean isNeedChildComment, boolean isDiscuzApi) {
        LogUtil.debug(TAG, "getHotComments start.");
        request.reInit();
        // Cancels only earlier hot-comment calls. A latest-comments call that is still running is
        // left alone because it carries a different tag.
        CanCallManager.cancelCallByTag("GetHotCommentsRequest");
        final boolean isApi = isDiscuzApi;
        Observable.create(new ObservableOnSubscribe<List<CommentBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CommentBean>> e) throws Exception {
                List<CommentBean> commentBeans = new ArrayList<>();
                Response result = null;
                String body = null;

                if (isApi) {
                    // is_water is fixed at 0 here, whatever the request holds.
                    result = CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_thread_list_post"))
                            .addHeader("Authorization", "Bearer " + request.getAuth_token())
                            .add("tid", String.valueOf(request.getSsid()))
                            .add("page", String.valueOf(request.getPage()))
                            .add("size", String.valueOf(request.getPageSize()))
                            .add("order", String.valueOf(1))
                            .add("father_id", String.valueOf(request.getFatherId()))
                            .add("user_id", String.valueOf(0))
                            .add("ssidtype", String.valueOf(request.getSsidType()))
                            .add("is_water", String.valueOf(0))
                            .setCacheType(0)
                            .setTag("GetHotCommentsRequest")
                            .get()
                            .execute();
                    body = dealResponse(result);
                    if (result == null) {
                        e.onError(new NullPointerException());
                        e.onComplete();
                        return;
                    }
                    try {
                        ResultBean resultBean = Utils.getResultBean(body);
                        if (resultBean != null) {
                            List<CommentDiscuzApiBean> apiBeans = JSON.parseArray(resultBean.data, CommentDiscuzApiBean.class);
                            for (CommentDiscuzApiBean bean : apiBeans) {
                                commentBeans.add(bean.getCommentBean());
                            }
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    if (isEmpty(commentBeans)) {
                        e.onNext(commentBeans);
                        e.onComplete();
                        return;
                    }
                } else {
                    // Unlike the latest list, the page size goes out as size, and contenttype is
                    // added.
                    CanOkHttp canOkHttp = CanOkHttp.getInstance()
                            .url(Utils.getInterfaceApi("comt_gethotscomment"))
                            .addHeader("auth_token", request.getAuth_token())
                            .add("appid", request.getAppId())
                            .add("ssid", String.valueOf(request.getSsid()))
                            .add("ssidtype", String.valueOf(request.getSsidType()))
                            .add("page", String.valueOf(request.getPage()))
                            .add("size", String.valueOf(request.getPageSize()))
                            .add("contenttype", String.valueOf(request.getContentType()))
                            .add("fatherid", String.valueOf(request.getFatherId()));
                    if (!TextUtils.isEmpty(request.getRelateId())) {
                        canOkHttp.add("relateid", request.getRelateId());
                    } else {
                        canOkHttp.add("relateid", String.valueOf(0));
                    }

                    result = canOkHttp.setCacheType(0)
                            .setTag("GetHotCommentsRequest")
                            .get()
                            .execute();
                    // Here the null check comes before dealResponse. Both orders end the same way,
                    // because dealResponse returns an empty string for null.
                    if (result == null) {
                        e.onError(new NullPointerException());
                        e.onComplete();
                        return;
                    }
                    body = dealResponse(result);
                    try {
                        ResultBean resultBean = Utils.getResultBean(body);
                        if (resultBean != null) {
                            commentBeans.addAll(JSON.parseArray(resultBean.data, CommentBean.class));
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    if (isEmpty(commentBeans)) {
                        e.onNext(commentBeans);
                        e.onComplete();
                        return;
                    }
                }

                int opreateType = 1;
                long opreateId = request.getSsid();
                if (request.getSsidType() == 1) {
                    opreateType = 2;
                    opreateId = request.getUserRelationId(); //明星id
                }
                Set<Integer> commentUserIds = new HashSet<>();
                Set<String> relateIds = new HashSet<>();
                Set<Integer> commmentIds = new HashSet<>();
                //转换成列表 去重处理
                for (CommentBean item : commentBeans) {
                    CommunityUtils.getReplyUserId(item);
                    //1 用户id
                    if (!commentUserIds.contains(item.useridentifier)) {
                        commentUserIds.add(item.useridentifier);
                    }
                    //2 被回复者id
                    if (!commentUserIds.contains(item.replyUserId)) {
                        commentUserIds.add(item.replyUserId);
                    }
                    //3 根据不同类型获取对应的其他信息
                    if (!TextUtils.isEmpty(item.RelateId) && !relateIds.contains(item.RelateId)) {
                        relateIds.add(item.RelateId);
                    }
                    //4 commentId，查询评论
                    if (!commmentIds.contains(item.id)) {
                        commmentIds.add(item.id);
                    }
                }
                //获取对应数据
                // 1 获取漫画评论对应的漫画名称
                List<ChapterInfoBean> chapterInfoBeans = getCommentChapterInfo(relateIds);
                // 2 获取用户佩戴徽章信息
                final List<UserWearBadgeBean> userWearBadges = getUserWearBadgesInfo(request, commentUserIds);
                // 3 获取相关下级评论信息
                List<ChildrenCommentBean> childrenCommentBeans = new ArrayList<>();
                // The list starts empty, so when replies are not wanted the reply-id merge and the
                // attach step below find nothing to do.
                if (isNeedChildComment) {
                    childrenCommentBeans = getChildrenCommentInfo(request, commmentIds, isApi);
                }
                if (isNotEmpty(childrenCommentBeans)) {
                    for (ChildrenCommentBean bean : childrenCommentBeans) {
                        CommunityUtils.getChildrenReplyUserId(bean);
                        if (!commentUserIds.contains(bean.replyUserId)) {
                            commentUserIds.add(bean.replyUserId);
                        }
                        if (!commentUserIds.contains(bean.useridentifier)) {
                            commentUserIds.add(bean.useridentifier);
                        }
                    }
                }
                // 4 获取评论用户信息
                List<CommentUserBean> commentUserBeans = getCommentUsers(opreateType, opreateId, commentUserIds);
                //将相关数据填充
                if (isNotEmpty(chapterInfoBeans) || isNotEmpty(commentUserBeans) || isNotEmpty(userWearBadges) || isNotEmpty(childrenCommentBeans)) {
                    for (CommentBean item : commentBeans) {
                        //1 设置所有评论用户信息
                        if (isNotEmpty(commentUserBeans)) {
                            for (CommentUserBean userBean : commentUserBeans) {
                                try {
                                    if (Long.parseLong(userBean.Uid) == item.useridentifier) {
                                        item.commentUserBean = userBean;
                                    }

                                    if (Long.parseLong(userBean.Uid) == item.replyUserId) {
                                        item.replyUserName = userBean.Uname;
                                    }
                                } catch (NumberFormatException format) {
                                    format.printStackTrace();
                                }
                            }
                        }
                        //2 设置所有评论对应的漫画名称
                        if (isNotEmpty(chapterInfoBeans)) {
                            for (ChapterInfoBean bean : chapterInfoBeans) {
                                if (String.valueOf(bean.chapter_topic_id).equals(item.RelateId)) {
                                    item.relateInfo = bean.chapter_name;
                                    break;
                                }
                            }
                        }
                        //3 设置所有用户穿戴的徽章信息
                        if (isNotEmpty(userWearBadges)) {
                            for (UserWearBadgeBean bean : userWearBadges) {
                                if (bean.user_id.equals(String.valueOf(item.useridentifier))) {
                                    item.userWearBadgeBean = bean;
                                }
                            }
                        }
                        //4 设置所有评论ID对应的2条以内的子评论数据
                        if (isNotEmpty(childrenCommentBeans)) {
                            item.childrenCommentBeans = new ArrayList<>();
                            for (ChildrenCommentBean bean : childrenCommentBeans) {
                                if (bean.fatherid == item.id && item.childrenCommentBeans.size() < 2) {
                                    item.childrenCommentBeans.add(bean);
                                }
                                //被回复者、用户
                                if (isNotEmpty(commentUserBeans)) {
                                    for (CommentUserBean userBean : commentUserBeans) {
                                        try {
                                            if (Long.parseLong(userBean.Uid) == bean.replyUserId) {
                                                bean.replyUserName = userBean.Uname;
                                            }

                                            if (Long.parseLong(userBean.Uid) == bean.useridentifier) {
                                                bean.userName = userBean.Uname;
                                            }
                                        } catch (NumberFormatException format) {
                                            format.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                e.onNext(commentBeans);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<List<CommentBean>, List<CommentBean>>() {
                    @Override
                    public List<CommentBean> apply(List<CommentBean> commentBeans) throws Exception { //格式化内容
                        FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                        // isSmallIcon is set once and applies to every comment and reply span
                        // built in this step.
                        config.isSmallIcon = isSmallIcon;
                        final boolean defaultFilterEnable = config.filterEnable;
                        if (isNotEmpty(commentBeans)) {
                            for (CommentBean item : commentBeans) {
                                config.filterEnable = defaultFilterEnable;
                                item.content = CommunityUtils.replaceAllReply(item.content);
                                if (item.commentUserBean != null && 1 == item.commentUserBean.view_keywords) {
                                    config.filterEnable = false;
                                }
                                item.contentSpan = FaceConversionUtil.parseMultiContent(mContext, item.content, config);

                                // 设置楼中楼
                                if (isNotEmpty(item.childrenCommentBeans)) {
                                    for (ChildrenCommentBean bean : item.childrenCommentBeans) {
                                        //格式：用户ID:用户名: 图片 回复 用户ID:用户名 回复内容
                                        bean.content = CommunityUtils.replaceAllReply(bean.content);
                                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                                        String userText = mContext.getString(R.string.new_circle_children_comment, bean.useridentifier, bean.userName + ":");
                                        if (!TextUtils.isEmpty(bean.replyUserName)) {
                                            String replyText = mContext.getString(R.string.new_circle_children_comment, bean.replyUserId, bean.replyUserName);
                                            String huifu = mContext.getString(R.string.new_circle_children_comment2);
                                            String showContent = userText + huifu + replyText;
                                            spannableStringBuilder.append(FaceConversionUtil.parseMultiContent(mContext, showContent, config));
                                        } else {
                                            spannableStringBuilder.append(FaceConversionUtil.parseMultiContent(mContext, userText, config));
                                        }

                                        ArrayList<String> uploadImgUrl = getImageUrlList(bean.images);
                                        if (Utils.isNotEmpty(uploadImgUrl)) {
                                            spannableStringBuilder.append(FaceConversionUtil.parseAppendImg(mContext, uploadImgUrl, R.color.colorPrimary));
                                        }

                                        spannableStringBuilder.append(FaceConversionUtil.parseMultiContent(mContext, bean.content, config));
                                        bean.contentSpan = spannableStringBuilder;
                                    }
                                }
                            }
                        }
                        return commentBeans;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommentBean>>() {
                        @Override
                        public void accept(List<CommentBean> result) throws Exception {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (callback != null) {
                                callback.onFailed(-1);
                            }
                        }
                    }
                );
    }

    /**
     * 获取我的评论
     *
     * @param request
     * @param callback
     */
    public void getOwnerComments(GetOwnerCommentsRequest request, final CommentAuthCallback callback, boolean isDiscuzApi) {
        // Loads the comments that one user, given by getUserRelationId, posted under a subject,
        // and runs the same enrichment and formatting as getComments. No tag is set and nothing is
        // cancelled, so overlapping calls each deliver their own result.
        LogUtil.debug(TAG, "getOwnerComments start.");
        request.reInit();
        final boolean isApi = isDiscuzApi;
        Observable.create(new ObservableOnSubscribe<List<CommentBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CommentBean>> e) throws Exception {
                List<CommentBean> commentBeans = new ArrayList<>();
                Response result = null;
                String body = null;
                if (isApi) {
                    // order 3 together with user_id selects this user's posts; no ssidtype is sent
                    // on this call.
                    result = CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_thread_list_post"))
                            .addHeader("Authorization", "Bearer " + request.getAuth_token())
                            .add("tid", String.valueOf(request.getSsid()))
                            .add("page", String.valueOf(request.getPage()))
                            .add("size", String.valueOf(request.getPageSize()))
                            .add("order", String.valueOf(3))
                            .add("father_id", String.valueOf(request.getFatherId()))
                            .add("user_id", String.valueOf(request.getUserRelationId()))
                            .add("is_water", String.valueOf(0))
                            .setCacheType(0)
                            .get()
                            .execute();
                    body = dealResponse(result);
                    if (result == null) {
                        e.onError(new NullPointerException());
                        e.onComplete();
                        return;
                    }
                    try {
                        ResultBean resultBean = Utils.getResultBean(body);
                        if (resultBean != null) {
                            List<CommentDiscuzApiBean> apiBeans = JSON.parseArray(resultBean.data, CommentDiscuzApiBean.class);
                            for (CommentDiscuzApiBean bean : apiBeans) {
                                commentBeans.add(bean.getCommentBean());
                            }
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    if (isEmpty(commentBeans)) {
                        e.onNext(commentBeans);
                        e.onComplete();
                        return;
                    }
                } else {
                    // The default endpoint sends the user id as uid; iswater and relateid are not
                    // added.
                    result = CanOkHttp.getInstance()
                            .url(Utils.getInterfaceApi("getcommentlisbyself"))
                            .addHeader("auth_token", request.getAuth_token())
                            .add("appid", request.getAppId())
                            .add("ssid", String.valueOf(request.getSsid()))
                            .add("ssidtype", String.valueOf(request.getSsidType()))
                            .add("page", String.valueOf(request.getPage()))
                            .add("pagesize", String.valueOf(request.getPageSize()))
                            .add("fatherid", String.valueOf(request.getFatherId()))
                            .add("uid", String.valueOf(request.getUserRelationId()))
                            .setCacheType(0)
                            .get()
                            .execute();
                    if (result == null) {
                        e.onError(new NullPointerException());
                        e.onComplete();
                        return;
                    }
                    body = dealResponse(result);
                    try {
                        ResultBean resultBean = Utils.getResultBean(body);
                        if (resultBean != null) {
                            commentBeans.addAll(JSON.parseArray(resultBean.data, CommentBean.class));
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    if (isEmpty(commentBeans)) {
                        e.onNext(commentBeans);
                        e.onComplete();
                        return;
                    }
                }

                // For ssidType 1 the relation id is the same user id that was sent as uid above,
                // so it filters the list and is also getCommentUsers' relationId.
                int opreateType = 1;
                long opreateId = request.getSsid();
                if (request.getSsidType() == 1) {
                    opreateType = 2;
                    opreateId = request.getUserRelationId(); //明星id
                }
                Set<Integer> commentUserIds = new HashSet<>();
                Set<String> relateIds = new HashSet<>();
                Set<Integer> commmentIds = new HashSet<>();
                //转换成列表 去重处理
                for (CommentBean item : commentBeans) {
                    CommunityUtils.getReplyUserId(item);
                    //1 用户id
                    if (!commentUserIds.contains(item.useridentifier)) {
                        commentUserIds.add(item.useridentifier);
                    }
                    //2 被回复者id
                    if (!commentUserIds.contains(item.replyUserId)) {
                        commentUserIds.add(item.replyUserId);
                    }
                    //3 根据不同类型获取对应的其他信息
                    if (!TextUtils.isEmpty(item.RelateId) && !relateIds.contains(item.RelateId)) {
                        relateIds.add(item.RelateId);
                    }
                    //4 commentId，查询评论
                    if (!commmentIds.contains(item.id)) {
                        commmentIds.add(item.id);
                    }
                }
                //获取对应数据
                // 1 获取漫画评论对应的漫画名称
                List<ChapterInfoBean> chapterInfoBeans = getCommentChapterInfo(relateIds);
                // 2 获取用户佩戴徽章信息
                final List<UserWearBadgeBean> userWearBadges = getUserWearBadgesInfo(request, commentUserIds);
                // 3 获取相关下级评论信息
                List<ChildrenCommentBean> childrenCommentBeans = getChildrenCommentInfo(request, commmentIds, isApi);
                if (isNotEmpty(childrenCommentBeans)) {
                    for (ChildrenCommentBean bean : childrenCommentBeans) {
                        CommunityUtils.getChildrenReplyUserId(bean);
                        if (!commentUserIds.contains(bean.replyUserId)) {
                            commentUserIds.add(bean.replyUserId);
                        }
                        if (!commentUserIds.contains(bean.useridentifier)) {
                            commentUserIds.add(bean.useridentifier);
                        }
                    }
                }
                // 4 获取评论用户信息
                List<CommentUserBean> commentUserBeans = getCommentUsers(opreateType, opreateId, commentUserIds);
                //将相关数据填充
                if (isNotEmpty(chapterInfoBeans) || isNotEmpty(commentUserBeans) || isNotEmpty(userWearBadges) || isNotEmpty(childrenCommentBeans)) {
                    for (CommentBean item : commentBeans) {
                        //1 设置所有评论用户信息
                        if (isNotEmpty(commentUserBeans)) {
                            for (CommentUserBean userBean : commentUserBeans) {
                                try {
                                    if (Long.parseLong(userBean.Uid) == item.useridentifier) {
                                        item.commentUserBean = userBean;
                                    }

                                    if (Long.parseLong(userBean.Uid) == item.replyUserId) {
                                        item.replyUserName = userBean.Uname;
                                    }
                                } catch (NumberFormatException format) {
                                    format.printStackTrace();
                                }
                            }
                        }
                        //2 设置所有评论对应的漫画名称
                        if (isNotEmpty(chapterInfoBeans)) {
                            for (ChapterInfoBean bean : chapterInfoBeans) {
                                if (String.valueOf(bean.chapter_topic_id).equals(item.RelateId)) {
                                    item.relateInfo = bean.chapter_name;
                                    break;
                                }
                            }
                        }
                        //3 设置所有用户穿戴的徽章信息
                        if (isNotEmpty(userWearBadges)) {
                            for (UserWearBadgeBean bean : userWearBadges) {
                                if (bean.user_id.equals(String.valueOf(item.useridentifier))) {
                                    item.userWearBadgeBean = bean;
                                }
                            }
                        }
                        //4 设置所有评论ID对应的2条以内的子评论数据
                        if (isNotEmpty(childrenCommentBeans)) {
                            item.childrenCommentBeans = new ArrayList<>();
                            for (ChildrenCommentBean bean : childrenCommentBeans) {
                                if (bean.fatherid == item.id && item.childrenCommentBeans.size() < 2) {
                                    item.childrenCommentBeans.add(bean);
                                }
                                //被回复者、用户
                                if (isNotEmpty(commentUserBeans)) {
                                    for (CommentUserBean userBean : commentUserBeans) {
                                        try {
                                            if (Long.parseLong(userBean.Uid) == bean.replyUserId) {
                                                bean.replyUserName = userBean.Uname;
                                            }

                                            if (Long.parseLong(userBean.Uid) == bean.useridentifier) {
                                                bean.userName = userBean.Uname;
                                            }
                                        } catch (NumberFormatException format) {
                                            format.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                e.onNext(commentBeans);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<List<CommentBean>, List<CommentBean>>() {
                    @Override
                    public List<CommentBean> apply(List<CommentBean> commentBeans) throws Exception { //格式化内容
                        FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                        // Icons are always full size for this list.
                        config.isSmallIcon = false;
                        final boolean defaultFilterEnable = config.filterEnable;
                        if (isNotEmpty(commentBeans)) {
                            for (CommentBean item : commentBeans) {
                                config.filterEnable = defaultFilterEnable;
                                item.content = CommunityUtils.replaceAllReply(item.content);
                                if (item.commentUserBean != null && 1 == item.commentUserBean.view_keywords) {
                                    config.filterEnable = false;
                                }
                                item.contentSpan = FaceConversionUtil.parseMultiContent(mContext, item.content, config); //格式化内容
                                // 设置楼中楼
                                if (isNotEmpty(item.childrenCommentBeans)) {
                                    for (ChildrenCommentBean bean : item.childrenCommentBeans) {
                                        //格式：用户ID:用户名: 图片 回复 用户ID:用户名 回复内容
                                        bean.content = CommunityUtils.replaceAllReply(bean.content);
                                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                                        String userText = mContext.getString(R.string.new_circle_children_comment, bean.useridentifier, bean.userName + ":");
                                        if (!TextUtils.isEmpty(bean.replyUserName)) {
                                            String replyText = mContext.getString(R.string.new_circle_children_comment, bean.replyUserId, bean.replyUserName);
                                            String huifu = mContext.getString(R.string.new_circle_children_comment2);
                                            String showContent = userText +huifu+ replyText;
                                        spannableStringBuilder.append(FaceConversionUtil.parseMultiContent(mContext, showContent, config));
                                        } else {
                                            spannableStringBuilder.append(FaceConversionUtil.parseMultiContent(mContext, userText, config));
                                        }

                                        ArrayList<String> uploadImgUrl = getImageUrlList(bean.images);
                                        if (Utils.isNotEmpty(uploadImgUrl)) {
                                            spannableStringBuilder.append(FaceConversionUtil.parseAppendImg(mContext, uploadImgUrl, R.color.colorPrimary));
                                        }

                                        spannableStringBuilder.append(FaceConversionUtil.parseMultiContent(mContext, bean.content, config));
                                        bean.contentSpan = spannableStringBuilder;
                                    }
                                }
                            }
                        }
                        return commentBeans;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommentBean>>() {
                        @Override
                        public void accept(List<CommentBean> result) throws Exception {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (callback != null) {
                                callback.onFailed(-1);
                            }
                        }
                    }
                );
    }

    /**
     * Builds a one-element list holding the full URL of the first stored image. It returns null
     * when there is no user bean, no community data, no image, or the JSON fails to parse.
     * Everything from the first & onward is cut, which removes the size suffix that doImageAuth
     * appends. Example: domain D, limit L and stored "a/b.jpg&800x600" give D + "a/b.jpg" + L.
     */
    private ArrayList<String> getImageUrlList(String urlImgs) {
        try {
            UserBean userBean = App.getInstance().getUserBean();
            if (userBean == null || userBean.community_data == null) {
                return null;
            }
            String imageDomain = userBean.community_data.imagedomain;
            String imageLimit = userBean.community_data.imagelimit;
            List<String> imgs = JSON.parseArray(urlImgs, String.class);
            if (Utils.isNotEmpty(imgs)) {
                String item = imgs.get(0);
                int n = item.indexOf("&");
                String path = "";
                if (n >= 0 && n < item.length()) {
                    path = item.substring(0, n);
                } else {
                    path = item;
                }
                String urlImg = imageDomain + path + imageLimit;
                ArrayList<String> uploadImgUrl = new ArrayList<>();
                uploadImgUrl.add(urlImg);
                return uploadImgUrl;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return null;
    }

    /**
     * Loads one comment by id, fills in its author, replied-to user name, chapter name and badge,
     * and formats its content. Unlike the list readers it fetches no replies, sends 0 and 0 to
     * getCommentUsers, and uses no tag.
     */
    public void getCommentDetail(GetCommentDetailRequest request, final CommentAuthCallback callback, boolean isDiscuzApi) {
        request.reInit();
        final boolean isApi = isDiscuzApi;
        Observable.create(new ObservableOnSubscribe<CommentBean>() {
            @Override
            public void subscribe(ObservableEmitter<CommentBean> e) throws Exception {
                Response result = null;
                String body = null;
                CommentBean commentBean = null;
                if (isApi) {
                    // The isDiscuzApi detail call sends only the comment id, with a Bearer token.
                    result = CanOkHttp.getInstance()
                            .url(Utils.getInterfaceApi("discuz_thread_post_detail"))
                            .addHeader("Authorization", "Bearer " + request.getAuth_token())
                            .add("id", String.valueOf(request.getCommentId()))
                            .setCacheType(0)
                            .get()
                            .execute();
                    body = dealResponse(result);
                    try {
                        ResultBean resultBean = Utils.getResultBean(body);
                        if (resultBean != null) {
                            CommentDiscuzApiBean apiBean = JSON.parseObject(resultBean.data, CommentDiscuzApiBean.class);
                            // If data holds no object, apiBean is null. The exception is caught,
                            // and commentBean stays null.
                            commentBean = apiBean.getCommentBean();
                        }

                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    // A missing comment is emitted as null. The RxJava 2 create emitter turns a
                    // null onNext into a NullPointerException error, so the caller receives
                    // onFailed(-1).
                    if (commentBean == null) {
                        e.onNext(commentBean);
                        e.onComplete();
                        return;
                    }
                } else {
                    // The default detail call sends the current time in milliseconds as
                    // opreateTime, along with the request's identity fields.
                    long currTime = System.currentTimeMillis();
                    result = CanOkHttp.getInstance()
                            .url(Utils.getInterfaceApi("newcommentgetcontent"))
                            .add("userIdentifier", request.getUserIdentifier())
                            .add("userloglevel", String.valueOf(request.getUserloglevel()))
                            .add("appId", request.getAppId())
                            .add("level", request.getLevel())
                            .add("siteId", String.valueOf(request.getSiteId()))
                            .add("commentId", String.valueOf(request.getCommentId()))
                            .add("opreateTime", String.valueOf(currTime))
                            .setCacheType(0)
                            .get()
                            .execute();

                    body = dealResponse(result);
                    try {
                        ResultBean resultBean = Utils.getResultBean(body);
                        if (resultBean != null) {
                            List<CommentBean> commentBeanList = JSON.parseArray(resultBean.data, CommentBean.class);
                            if (isNotEmpty(commentBeanList)) {
                                // Only the first element of the returned array is used; an empty
                                // array leaves commentBean null.
                                commentBean = commentBeanList.get(0);
                            }
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    if (commentBean == null) {
                        e.onNext(commentBean);
                        e.onComplete();
                        return;
                    }
                }

                // With a single comment, these sets hold at most two user ids and one chapter id.
                // They exist to match the helpers' parameter types.
                Set<Integer> commentUserIds = new HashSet<>();
                Set<String> relateIds = new HashSet<>();
                //转换成列表 去重处理
                CommunityUtils.getReplyUserId(commentBean);
                //1 用户id
                commentUserIds.add(commentBean.useridentifier);
                //2 被回复者id
                if (!commentUserIds.contains(commentBean.replyUserId)) {
                    commentUserIds.add(commentBean.replyUserId);
                }
                //3 根据不同类型获取对应的其他信息
                if (!TextUtils.isEmpty(commentBean.RelateId) && !relateIds.contains(commentBean.RelateId)) {
                    relateIds.add(commentBean.RelateId);
                }
                //获取对应数据
                // 1 获取评论用户信息
                List<CommentUserBean> commentUserBeans = getCommentUsers(0, 0, commentUserIds);
                // 2 获取漫画评论对应的漫画名称
                List<ChapterInfoBean> chapterInfoBeans = getCommentChapterInfo(relateIds);
                // 3 获取用户佩戴徽章信息
                final List<UserWearBadgeBean> userWearBadges = getUserWearBadgesInfo(request, commentUserIds);
                //将相关数据填充
                if (isNotEmpty(chapterInfoBeans) || isNotEmpty(commentUserBeans) || isNotEmpty(userWearBadges)) {
                    //1 设置所有评论用户信息
                    if (isNotEmpty(commentUserBeans)) {
                        // getCommentUsers ran before the chapter and badge lookups, with 0 and 0,
                        // and removed a 0 id from the set. If replyUserId is 0, the profile and
                        // badge requests therefore name only the author.
                        for (CommentUserBean userBean : commentUserBeans) {
                            try {
                                if (Long.parseLong(userBean.Uid) == commentBean.useridentifier) {
                                    commentBean.commentUserBean = userBean;
                                }

                                if (Long.parseLong(userBean.Uid) == commentBean.replyUserId) {
                                    commentBean.replyUserName = userBean.Uname;
                                }
                            } catch (NumberFormatException format) {
                                format.printStackTrace();
                            }
                        }
                    }
                    //2 设置所有评论对应的漫画名称
                    if (isNotEmpty(chapterInfoBeans)) {
                        for (ChapterInfoBean bean : chapterInfoBeans) {
                            if (String.valueOf(bean.chapter_topic_id).equals(commentBean.RelateId)) {
                                commentBean.relateInfo = bean.chapter_name;
                                break;
                            }
                        }
                    }
                    //3 设置所有用户穿戴的徽章信息
                    if (isNotEmpty(userWearBadges)) {
                        for (UserWearBadgeBean bean : userWearBadges) {
                            if (bean.user_id.equals(String.valueOf(commentBean.useridentifier))) {
                                commentBean.userWearBadgeBean = bean;
                            }
                        }
                    }
                }
                e.onNext(commentBean);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<CommentBean, CommentBean>() {
                    @Override
                    public CommentBean apply(CommentBean commentBean) throws Exception { //格式化内容
                        if (commentBean != null) {
                            // A fresh Config is made for each detail, so filterEnable needs no
                            // reset. It is turned off only when the author's view_keywords is 1.
                            FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                            commentBean.content = CommunityUtils.replaceAllReply(commentBean.content);
                            if (commentBean.commentUserBean != null && 1 == commentBean.commentUserBean.view_keywords) {
                                config.filterEnable = false;
                            }
                            commentBean.contentSpan = FaceConversionUtil.parseMultiContent(mContext, commentBean.content, config);
                        }
                        return commentBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommentBean>() {
                        @Override
                        public void accept(CommentBean result) throws Exception {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (callback != null) {
                                callback.onFailed(-1);
                            }
                        }
                    }
                );
    }

    /**
     * 对 评论 或者 下级评论 点赞
     *
     * @param request
     * @param callback
     * @param isTryAgain 是否为刷新用户信息后的重试
     */
    public void doCommentPraise(CommentPraiseRequest request, final CommentAuthCallback callback, boolean isTryAgain) {
        // Uses the non-isDiscuzApi endpoint.
        this.doCommentPraise(request,callback,isTryAgain,false);
    }

    /**
     * Likes or unlikes a comment or reply, sending request.getStatus() as the action. On success
     * it posts an ACTION_COMMENT_PRAISE Intent on the EventBus and passes the ResultBean to
     * onSuccess. A checkStatus match triggers refreshUserInfo and one retry with isTryAgain true;
     * on the retry the same status ends in onFailed(-1).
     */
    public void doCommentPraise(final CommentPraiseRequest request, final CommentAuthCallback callback, final boolean isTryAgain,boolean  isDiscuzApi) {
        // reInit runs only on the retry, after refreshUserInfo has replaced the App user bean. The
        // first attempt uses the request exactly as the caller built it.
        if (isTryAgain) {
            request.reInit();
        }
        final boolean isApi = isDiscuzApi;
        if (isApi) {
            // Sends post_id, action and is_friendid with a Bearer token, and uses setOtherMethod
            // to name PUT as the method.
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("discuz_thread_post_recommend"))
                    .addHeader("Authorization", "Bearer " + request.getAuth_token())
                    .add("post_id", String.valueOf(request.getCommentId()))
                    .add("action", String.valueOf(request.getStatus()))
                    .add("is_friendid", String.valueOf(request.getIs_friendid()))
                    .setOtherMethod("PUT")
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object object) {
                            super.onResponse(object);
                            if (callback == null) {
                                return;
                            }
                            // Success here is status 0. Any other status goes through the 222,
                            // checkStatus and fallback branches, in that order.
                            ResultBean resultBean = Utils.getResultBean(object);
                            if (resultBean == null) {
                                callback.onFailed(-1);
                            } else if (resultBean.status == 0) {
                                // Listeners receive the comment id, whether the action was a like
                                // (request status 1), and whether the server answered 101.
                                Intent intent = new Intent("ACTION_COMMENT_PRAISE");
                                intent.putExtra("intent_id", request.getCommentId());
                                intent.putExtra("intent_type", 1 == request.getStatus());
                                // Inside this status 0 branch the 101 test is false, so
                                // intent_other is false for every isDiscuzApi like.
                                intent.putExtra("intent_other", 101 == resultBean.status);
                                EventBus.getDefault().post(intent);
                                callback.onSuccess(resultBean);
                            } else if (resultBean.status == 222) {
                                // For status 222, the server message is shown as a toast on the
                                // top activity's UI thread, but only when there is both a message
                                // and an activity.
                                if (!TextUtils.isEmpty(resultBean.msg)) {
                                    Activity activity = App.getInstance().getAppCallBack().getTopActivity();
                                    if (activity != null) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                PhoneHelper.getInstance().show(resultBean.msg);
                                            }
                                        });
                                    }
                                }
                            } else if (checkStatus(resultBean)) {
                                if (isTryAgain) {
                                    callback.onFailed(-1);
                                } else {
                                    refreshUserInfo(new CommentAuthCallback() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            // The retry passes true, so it stays on the
                                            // isDiscuzApi endpoint.
                                            doCommentPraise(request, callback, true, true);
                                        }

                                        @Override
                                        public void onFailed(int errorCode) {
                                            callback.onFailed(-1);
                                        }
                                    });
                                }
                            } else {
                                callback.onFailed(-1);
                            }
                        }

                        @Override
                        public void onFailure(int failureType, int code, String data) {
                            super.onFailure(failureType, code, data);
                            if (callback == null) {
                                return;
                            }

                            callback.onFailed(-1);
                        }
                    });
        } else {
            // The default like call sends the request object itself as a JSON body, built by
            // Utils.obj2Map, and puts its Authorization value in the header.
            CanOkHttp.getInstance()
                    .addHeader("Authorization", request.getAuthorization())
                    .url(Utils.getInterfaceApi("newcommentsupport"))
                    .setApplicationJson(true)
                    .setOtherMethod("PUT")
                    .putJsonMap(Utils.obj2Map(request))
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object object) {
                            super.onResponse(object);
                            if (callback == null) {
                                return;
                            }
                            ResultBean resultBean = Utils.getResultBean(object);
                            if (resultBean == null) {
                                callback.onFailed(-1);
                                return;
                            } else if (checkStatus(resultBean)) {
                                if (isTryAgain) {
                                    callback.onFailed(-1);
                                } else {
                                    refreshUserInfo(new CommentAuthCallback() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            // This three-argument retry goes back to the default
                                            // endpoint.
                                            doCommentPraise(request, callback, true);
                                        }

                                        @Override
                                        public void onFailed(int errorCode) {
                                            callback.onFailed(-1);
                                        }
                                    });
                                }
                                return;
                            } else if (resultBean.status == 222) {
                                if (!TextUtils.isEmpty(resultBean.msg)) {
                                    Activity activity = App.getInstance().getAppCallBack().getTopActivity();
                                    if (activity != null) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                PhoneHelper.getInstance().show(resultBean.msg);
                                            }
                                        });
                                    }
                                }
                                return;
                            } else if (1 != resultBean.status && 101 != resultBean.status) {
                                callback.onFailed(-1);
                                return;
                            }

                            // Both 1 and 101 reach this point as success. 101 is passed on as
                            // intent_other true, so listeners can tell the two apart.
                            Intent intent = new Intent("ACTION_COMMENT_PRAISE");
                            intent.putExtra("intent_id", request.getCommentId());
                            intent.putExtra("intent_type", 1 == request.getStatus());
                            intent.putExtra("intent_other", 101 == resultBean.status);
                            EventBus.getDefault().post(intent);
                            callback.onSuccess(resultBean);

                        }

                        @Override
                        public void onFailure(int failureType, int code, String data) {
                            super.onFailure(failureType, code, data);
                            if (callback == null) {
                                return;
                            }

                            callback.onFailed(-1);
                        }
                    });
        }
    }

    /**
     * 获取评论信息数量
     *
     * @param request
     * @param callback
     * @param isTryAgain 是否为刷新用户信息后的重试
     */
    public void getCommentCounts(GetCommentCountRequest request, final CommentAuthCallback callback, boolean isTryAgain) {
        // Uses the non-isDiscuzApi endpoint.
        this.getCommentCounts(request,callback,isTryAgain,false);
    }

    /**
     * Reports the number of comments on a subject through onSuccess. The boxed type varies: normal
     * parses give a Long, while some fallbacks pass an Integer 0 or -1, so reading the value as a
     * Number covers every case. Network failures pass the HTTP code to onFailed.
     */
    public void getCommentCounts(final GetCommentCountRequest request, final CommentAuthCallback callback, final boolean isTryAgain,boolean isDiscuzApi) {
        if (isTryAgain) {
            request.reInit();
        }
        final boolean isApi = isDiscuzApi;
        if (isApi) {
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("discuz_thread_post_count"))
                    .addHeader("Authorization", "Bearer " + request.getAuth_token())
                    .add("tid", String.valueOf(request.getSsid()))
                    .setCacheType(0)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object object) {
                            super.onResponse(object);
                            ResultBean resultBean = Utils.getResultBean(object);
                            if (resultBean == null) {
                                callback.onFailed(-1);
                            } else if (resultBean.status == 0) {
                                try {
                                    // Success here is status 0, and data is read with
                                    // Long.valueOf. Text such as "12.0", or an empty value, fails
                                    // that parse and is reported as onSuccess(0).
                                    long data = Long.valueOf(resultBean.data);
                                    callback.onSuccess(data);
                                } catch (Exception e) {
                                    callback.onSuccess(0);
                                }
                            } else if (checkStatus(resultBean)) {
                                if (isTryAgain) {
                                    callback.onFailed(-1);
                                } else {
                                    refreshUserInfo(new CommentAuthCallback() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            // The retry passes isApi, which is true here, so it
                                            // stays on this endpoint.
                                            getCommentCounts(request, callback, true, isApi);
                                        }

                                        @Override
                                        public void onFailed(int errorCode) {
                                            callback.onFailed(-1);
                                        }
                                    });
                                }
                            } else {
                                callback.onFailed(-1);
                            }
                        }

                        @Override
                        public void onFailure(int failureType, int code, String data) {
                            super.onFailure(failureType, code, data);
                            // The HTTP status code is passed as the error code instead of -1.
                            callback.onFailed(code);
                        }
                    });
        } else {
            // commentType is fixed at 2. relateId is added only when present, unlike the list
            // requests, which send "0".
            CanOkHttp canOkHttp = CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("newcommentcount"))
                    .add("appId", request.getAppId())
                    .add("commentType", String.valueOf(2))
                    .add("ssid", String.valueOf(request.getSsid()))
                    .add("ssidType", String.valueOf(request.getSsidType()));
            if (!TextUtils.isEmpty(request.getRelateId())) {
                canOkHttp.add("relateId", request.getRelateId());
            }
            canOkHttp.setCacheType(0)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object object) {
                            super.onResponse(object);
                            ResultBean resultBean = Utils.getResultBean(object);
                            if (callback == null) {
                                return;
                            }
                            if (resultBean == null) {
                                callback.onFailed(-1);
                                return;
                            } else if (checkStatus(resultBean)) {
                                if (isTryAgain) {
                                    callback.onFailed(-1);
                                } else {
                                    refreshUserInfo(new CommentAuthCallback() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            getCommentCounts(request, callback, true);
                                        }

                                        @Override
                                        public void onFailed(int errorCode) {
                                            callback.onFailed(-1);
                                        }
                                    });
                                }
                                return;
                            } else if (1 != resultBean.status) {
                                callback.onFailed(-1);
                                return;
                            }

                            try {
                                // Success here is status 1, and an empty data field counts as zero
                                // comments.
                                if (TextUtils.isEmpty(resultBean.data)) {
                                    callback.onSuccess(0L);
                                } else {
                                    // data is parsed as a float and truncated, so "12" and "12.0"
                                    // both give 12 and "12.9" also gives 12. Text that cannot be
                                    // parsed reaches the catch below and is reported as
                                    // onSuccess(-1), not as a failure.
                                    long count = (long) Float.parseFloat(resultBean.data);
                                    callback.onSuccess(count);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onSuccess(-1);
                            }
                        }

                        @Override
                        public void onFailure(int failureType, int code, String data) {
                            super.onFailure(failureType, code, data);
                            if (callback == null) {
                                return;
                            }
                            callback.onFailed(code);
                        }
                    });
        }
    }


    /**
     * 删除 评论 或者 下级评论
     *
     * @param request
     * @param callback
     * @param isTryAgain 是否为刷新用户信息后的重试
     */
    public void doCommentDelete(CommentDeleteRequest request, final CommentAuthCallback callback, final boolean isTryAgain) {
        // Deletes a comment or reply. The request is sent as a JSON body, with DELETE named
        // through setOtherMethod. On status 1 it clears the local cache entry and posts
        // ACTION_COMMENT_DELETE before calling onSuccess. A checkStatus match refreshes the user
        // and retries once.
        if (isTryAgain) {
            request.reInit();
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("newcommentdel"))
                .addHeader("Authorization", request.getAuthorization())
                .setApplicationJson(true)
                .setOtherMethod("DELETE")
                .putJsonMap(Utils.obj2Map(request))
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int failureType, int code, String data) {
                        super.onFailure(failureType, code, data);
                        if (callback == null) {
                            return;
                        }

                        callback.onFailed(-1);
                    }

                    @Override
                    public void onResponse(Object object) {
                        super.onResponse(object);
                        if (callback == null) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean == null) {
                            callback.onFailed(-1);
                            return;
                        } else if (checkStatus(resultBean)) {
                            if (isTryAgain) {
                                callback.onFailed(-1);
                            } else {
                                refreshUserInfo(new CommentAuthCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        doCommentDelete(request, callback, true);
                                    }

                                    @Override
                                    public void onFailed(int errorCode) {
                                        callback.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        } else if (1 != resultBean.status) {
                            callback.onFailed(-1);
                            return;
                        }

                        // The id comes from the request, not from the response, for both the cache
                        // query and the Intent.
                        int commentId = request.getCommentId();
                        //1 删除数据库
                        DBHelper dbHelper = DBHelper.getInstance(true, CommentCacheBean.class);
                        // Applies the DBHelper operation to CommentCacheBean rows whose commentId
                        // equals the deleted id.
                        dbHelper.is(false, CommentCacheBean_Table.commentId.eq(commentId));
                        dbHelper.execute();

                        //2 发送广播，更新数据
                        Intent intent = new Intent("ACTION_COMMENT_DELETE");
                        // Listeners receive the deleted id under intent_id.
                        intent.putExtra("intent_id", commentId);
                        EventBus.getDefault().post(intent);

                        callback.onSuccess(resultBean);

                    }
                });
    }

    /**
     * 发布 评论 或者 下级评论
     *
     * @param file
     * @param postBean
     * @param callback
     */
    public void doCommentSend(String file, CommentPostBean postBean, final CommentAuthCallback callback) {
        // Uses the non-isDiscuzApi endpoint.
        this.doCommentSend(file, postBean, callback, false);
    }

    /**
     * Publishes a comment or reply. It copies postBean into a CommentPublicRequest, with rewritten
     * content and the @ ids taken from that content. When file names an existing file it uploads
     * the image first, then calls doCommentPublic. If the upload fails, the comment is still
     * published, only without the image.
     */
    public void doCommentSend(String file, final CommentPostBean postBean, final CommentAuthCallback callback, boolean isDiscuzApi) {

        // A null or empty path, or a path to a missing file, means no upload; the text is
        // published directly.
        boolean hasPic = !TextUtils.isEmpty(file) && new File(file).exists();

        final CommentPublicRequest request = new CommentPublicRequest();

        // The limit check runs before anything is built or uploaded. -11 is used only for this
        // case in this class.
        if (CommunityUtils.checkCommentPublicLimit() && callback != null) {//间隔时间内操作评论次数过多受限
            callback.onFailed(-11);
            return;
        }

        //格式化一下comic tag
        String content = postBean.content;
        // Content is rewritten by encryptComicAndTopic before the @ ids are read from it, so
        // getAtUserIds sees the rewritten text.
        content = FaceConversionUtil.encryptComicAndTopic(content);

        //获取@的用户id字符串列表
        String atUids = getAtUserIds(content);

        request.setSsid(postBean.ssid);
        request.setSsidType(postBean.ssidType);
        request.setFatherId(postBean.fatherid);
        request.setTitle(postBean.title);
        request.setContent(content);
        request.setUrl(postBean.url);
        request.setReplyName(postBean.replyName);
        request.setSelfName(postBean.selfName);
        request.setOpreateId(postBean.opreateId);
        request.setStarId(postBean.starId);
        request.setSatelliteId(postBean.satelliteId);
        request.setRelateId(postBean.relateId);
        request.setDevice_tail(postBean.device_tail);
        request.setAtuids(atUids);
        request.setIs_friendid(postBean.is_friendid);

        // With an image, publishing waits for doImageAuth. Both its success and failure paths
        // continue to doCommentPublic with isTryAgain false.
        if (hasPic) {//需要上传图片
            OssAuthRequest authRequest = new OssAuthRequest();
            authRequest.setSsid(postBean.ssid);
            doImageAuth(file, authRequest, new CommentAuthCallback() {
                @Override
                public void onSuccess(Object url) {
                    String uploadUrl = (String) url;
                    // The uploaded object name, with its size suffix, is appended to
                    // postBean.images in place before that list is handed to the request.
                    postBean.images.add(uploadUrl);
                    request.setImages(postBean.images);

                    doCommentPublic(request, callback, false, isDiscuzApi);
                }

                @Override
                public void onFailed(int errorCode) {
                    doCommentPublic(request, callback, false, isDiscuzApi);
                }
            }, false);
        } else {
            doCommentPublic(request, callback, false, isDiscuzApi);
        }
    }


    /**
     * Joins the @ user ids found in content, each followed by a comma, in the set's iteration
     * order; ids 12 and 34 give "12,34," or "34,12,". No ids give an empty string, and any
     * Throwable from the lookup also returns an empty string.
     */
    private String getAtUserIds(final String content){
        try {
            Set<String> atUserIds = FaceConversionUtil.getAtUidsFromContent(content);
            StringBuilder builder = new StringBuilder();
            Iterator<String> it = atUserIds.iterator();
            while (it.hasNext()){
                builder.append(it.next()+",");
            }
            return builder.toString();
        }catch (Throwable e){
            return "";
        }
    }

    /**
     * Uploads one image to OSS. It reads only the image bounds, asks newcommentossauth for
     * temporary credentials, a bucket and an object name, uploads the file with them, and reports
     * the object name plus an "&heightxwidth" suffix. A null response, a parse error or an upload
     * error reports -1.
     */
    private void doImageAuth(String file, OssAuthRequest request, final CommentAuthCallback callback, final boolean isTryAgain) {
        if (isTryAgain) {
            request.reInit();
        }
        //获取图片信息
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outHeight and outWidth without loading pixels. Example: a photo
        // 1080 wide and 1920 high gives "&1920x1080", height first.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        final String end = "&" + options.outHeight + "x" + options.outWidth;

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("newcommentossauth"))
                .add("userIdentifier", request.getUserIdentifier())
                .add("userloglevel", String.valueOf(request.getUserloglevel()))
                .add("appId", request.getAppId())
                .add("level", request.getLevel())
                .add("siteId", String.valueOf(request.getSiteId()))
                .add("ssid", String.valueOf(request.getSsid()))
                .add("operate", request.getOperate())
                .setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (callback == null) {
                            return;
                        }

                        final ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null) {
                            callback.onFailed(-1);
                            return;
                        } else if (checkStatus(resultBean) && isTryAgain) {
                            callback.onFailed(-1);
                            return;
                        }

                        try {
                            CommentImageAuthBean ossAuth = JSON.parseObject(resultBean.data, CommentImageAuthBean.class);
                            // The four credential fields from the response become the
                            // OSSFederationToken that this single OSSService upload uses.
                            OSSFederationToken aliyunToken = new OSSFederationToken(ossAuth.AccessKeyId,
                                    ossAuth.AccessKeySecret,
                                    ossAuth.SecurityToken,
                                    ossAuth.Expiration);

                            CommentParam param = new CommentParam(ossAuth.BucketName, aliyunToken);
                            OSSService service = new OSSService(param);
                            // The file is stored under the object name the server chose. Only
                            // success and failure are passed on; progress reports are ignored.
                            service.upLoadFile(ossAuth.Image, file, new OSSService.OssCallback() {
                                @Override
                                public void onSuccess() {
                                    // The suffix keeps the image size with the stored name.
                                    // getImageUrlList cuts it off again when it builds display
                                    // URLs.
                                    callback.onSuccess(ossAuth.Image+end); //加上图片尺寸
                                }

                                @Override
                                public void onFailed() {
                                    callback.onFailed(-1);
                                }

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
                    public void onFailure(int failureType, int code, String data) {
                        if (callback == null) {
                            return;
                        }

                        callback.onFailed(-1);
                    }
                });
    }

    /**
     * Posts the comment that doCommentSend built. On success it posts ACTION_COMMENT_COMMENT or
     * ACTION_COMMENT_REPLY, records the post time for the rate limit, calls onSuccess, and may
     * then start an activity call depending on the subject type. Network failures and empty
     * responses show a toast and report -1. Server refusals report their status and show the
     * server message.
     */
    private void doCommentPublic(final CommentPublicRequest request, final CommentAuthCallback callback, final boolean isTryAgain, boolean isDiscuzApi) {
        if (isTryAgain) {
            request.reInit();
        }
        final boolean isApi = isDiscuzApi;
        if (isApi) {
            // The isDiscuzApi body is a separate object filled from request by getDiscuzApiData.
            // It is rebuilt on every call, so a retry fills it from the re-initialised request.
            CommentPublicDiscuzApiRequest discuzApiRequest = new CommentPublicDiscuzApiRequest();
            discuzApiRequest.getDiscuzApiData(request);
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("discuz_thread_post"))
                    .addHeader("Authorization", "Bearer " + request.getAuth_token())
                    .setApplicationJson(true)
                    .putJsonMap(Utils.obj2Map(discuzApiRequest))
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onFailure(int failureType, int code, String data) {
                            super.onFailure(failureType, code, data);
                            if (callback == null) {
                                return;
                            }

                            // The toast tells a send failure apart from a missing network, using
                            // PhoneHelper's connectivity check at the moment of failure.
                            if (PhoneHelper.getInstance().isNetworkAvailable()) {
                                PhoneHelper.getInstance().show(R.string.comment_send_failed);
                            } else {
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            }
                            callback.onFailed(-1);
                        }

                        @Override
                        public void onResponse(Object object) {
                            super.onResponse(object);
                            if (callback == null) {
                                return;
                            }
                            ResultBean resultBean = Utils.getResultBean(object);
                            if (resultBean == null) {
                                if (PhoneHelper.getInstance().isNetworkAvailable()) {
                                    PhoneHelper.getInstance().show(R.string.comment_send_failed);
                                } else {
                                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                                }
                                callback.onFailed(-1);
                                return;
                            } else if (resultBean.status == 0) {
                                // Success here is status 0; the default endpoint uses 1.
                                Intent intent;
                                if (discuzApiRequest.getFather_id() == 0) {
                                    intent = new Intent("ACTION_COMMENT_COMMENT");
                                } else {
                                    intent = new Intent("ACTION_COMMENT_REPLY");
                                    intent.putExtra("intent_type", discuzApiRequest.getFather_id());
                                }

                                try {
                                    EventBus.getDefault().post(intent);
                                    // The post time is stored before onSuccess, so the next
                                    // checkCommentPublicLimit in doCommentSend counts this post.
                                    CommunityUtils.updateCommentPublicLimit();//记录新的操作时间
                                    callback.onSuccess(resultBean);
                                    //参与我的评论 活动
                                    if (request.getSsidType() == 0) {//漫画评论
                                        // ssidType 0 starts the comic activity call and ssidType 1
                                        // the star activity call, each with the ssid as its
                                        // subject id. Other types start neither.
                                        operationCommentComicAct(request.getOpenid(), request.getType(), String.valueOf(request.getSsid()));
                                    } else if (request.getSsidType() == 1) {//明星评论
                                        operationCommentStarAct(request.getOpenid(), request.getType(), String.valueOf(request.getSsid()));
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    if (PhoneHelper.getInstance().isNetworkAvailable()) {
                                        PhoneHelper.getInstance().show(R.string.comment_send_failed);
                                    } else {
                                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                                    }
                                    callback.onFailed(-1);
                                }
                            } else if (checkStatus(resultBean)) {
                                if (isTryAgain) {
                                    // On the retry the server status is passed to onFailed instead
                                    // of -1, and the server message, if any, is shown.
                                    callback.onFailed(resultBean.status);
                                    if (!TextUtils.isEmpty(resultBean.msg)) {
                                        PhoneHelper.getInstance().show(resultBean.msg);
                                    }
                                } else {
                                    refreshUserInfo(new CommentAuthCallback() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            doCommentPublic(request, callback, true, true);
                                        }

                                        @Override
                                        public void onFailed(int errorCode) {
                                            // If the user refresh fails, the status from the first
                                            // attempt is reported.
                                            callback.onFailed(resultBean.status);
                                            if (!TextUtils.isEmpty(resultBean.msg)) {
                                                PhoneHelper.getInstance().show(resultBean.msg);
                                            }
                                        }
                                    });
                                }
                            } else {
                                callback.onFailed(resultBean.status);
                                if (!TextUtils.isEmpty(resultBean.msg)) {
                                    PhoneHelper.getInstance().show(resultBean.msg);
                                }
                            }
                        }
                    });
        } else {
            // The father id is also appended to the URL as a FatherId query value, in addition to
            // the JSON body.
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("newcommentadd") + "?FatherId=" + request.getFatherId())
                    .addHeader("Authorization", request.getAuthorization())
                    .setApplicationJson(true)
                    .putJsonMap(Utils.obj2Map(request))
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onFailure(int failureType, int code, String data) {
                            super.onFailure(failureType, code, data);
                            if (callback == null) {
                                return;
                            }

                            if (PhoneHelper.getInstance().isNetworkAvailable()) {
                                PhoneHelper.getInstance().show(R.string.comment_send_failed);
                            } else {
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            }
                            callback.onFailed(-1);
                        }

                        @Override
                        public void onResponse(Object object) {
                            super.onResponse(object);
                            if (callback == null) {
                                return;
                            }
                            ResultBean resultBean = Utils.getResultBean(object);
                            if (resultBean == null) {
                                if (PhoneHelper.getInstance().isNetworkAvailable()) {
                                    PhoneHelper.getInstance().show(R.string.comment_send_failed);
                                } else {
                                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                                }
                                callback.onFailed(-1);
                                return;
                            } else if (checkStatus(resultBean)) {
                                if (isTryAgain) {
                                    callback.onFailed(resultBean.status);
                                    if (!TextUtils.isEmpty(resultBean.msg)) {
                                        PhoneHelper.getInstance().show(resultBean.msg);
                                    }
                                } else {
                                    refreshUserInfo(new CommentAuthCallback() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            doCommentPublic(request, callback, true, false);
                                        }

                                        @Override
                                        public void onFailed(int errorCode) {
                                            callback.onFailed(resultBean.status);
                                            if (!TextUtils.isEmpty(resultBean.msg)) {
                                                PhoneHelper.getInstance().show(resultBean.msg);
                                            }
                                        }
                                    });
                                }
                                return;
                            } else if (1 != resultBean.status) {
                                callback.onFailed(resultBean.status);
                                if (!TextUtils.isEmpty(resultBean.msg)) {
                                    PhoneHelper.getInstance().show(resultBean.msg);
                                }
                                return;
                            }

                            Intent intent;
                            // A father id of 0 marks a top-level comment. Otherwise the father id
                            // goes out as intent_type with ACTION_COMMENT_REPLY.
                            if (request.getFatherId() == 0) {
                                intent = new Intent("ACTION_COMMENT_COMMENT");
                            } else {
                                intent = new Intent("ACTION_COMMENT_REPLY");
                                intent.putExtra("intent_type", request.getFatherId());
                            }

                            try {
                                EventBus.getDefault().post(intent);
                                CommunityUtils.updateCommentPublicLimit();//记录新的操作时间
                                callback.onSuccess(resultBean);
                                //参与我的评论 活动
                                if (request.getSsidType() == 0) {//漫画评论
                                    operationCommentComicAct(request.getOpenid(), request.getType(), String.valueOf(request.getSsid()));
                                } else if (request.getSsidType() == 1) {//明星评论
                                    operationCommentStarAct(request.getOpenid(), request.getType(), String.valueOf(request.getSsid()));
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                                if (PhoneHelper.getInstance().isNetworkAvailable()) {
                                    PhoneHelper.getInstance().show(R.string.comment_send_failed);
                                } else {
                                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                                }
                                callback.onFailed(-1);
                            }

                        }
                    });
        }
    }

    /**
     * Starts the comic-comment activity call for comicId only when mContext is a BaseActivity, no
     * such call from this instance is pending, and OperationActHelper.isAbleJoinAct allows it. The
     * flag is cleared in the callback whatever the result.
     */
    private void operationCommentComicAct(String openid, String openType, String comicId) {
        boolean intercept = !OperationActHelper.isAbleJoinAct("commentcomic", comicId);
        if (mContext != null && mContext instanceof BaseActivity && !isReqCommentComicActApiing && !intercept) {
            isReqCommentComicActApiing = true;
            OperationActHelper.getInstance().OperationComActExtract(new OperationActHelper.OperationActExtractCallBack() {
                @Override
                public void onCallBack(ResultBean resultBean, OperationActLotteryBean operationActBean) {
                    isReqCommentComicActApiing = false;
                }
            }, (BaseActivity) mContext, comicId, openid, openType, "commentcomic");
        }

    }

    /**
     * Same as the comic version, but for the star-comment activity. It has its own flag, so one
     * call of each kind can be pending at the same time.
     */
    private void operationCommentStarAct(String openid, String openType, String starId) {
        boolean intercept = !OperationActHelper.isAbleJoinAct("commentstar", starId);
        if (mContext != null
                && mContext instanceof BaseActivity
                && !isReqCommentStarActApiing
                && !intercept) {
            isReqCommentStarActApiing = true;
            OperationActHelper.getInstance().OperationCommentStarExtract(new OperationActHelper.OperationActExtractCallBack() {
                @Override
                public void onCallBack(ResultBean resultBean, OperationActLotteryBean operationActBean) {
                    isReqCommentStarActApiing = false;
                }
            }, (BaseActivity) mContext, starId, openid, openType);
        }

    }


    /**
     * Refreshes the sensitive word list at most once every 30 minutes. A list that is still fresh
     * ends in onSuccess(null) with no request. A fetched list is saved, the filter is reset, the
     * fetch time is saved, and onSuccess(-1) follows. Statuses 4 and 402 on the first try repeat
     * the fetch once directly, without a user refresh.
     */
    public void getSensitiveWords(final Context context, final CommentAuthCallback callback, final boolean isTryAgain) {

        //间隔30分钟更新
        if (context != null) {
            // A null context, a missing cache or no saved time all skip the freshness check and go
            // to the network.
            ACache aCache = Utils.getACache(context);
            if (aCache != null) {
                // The time is read under the same key that a successful fetch writes through
                // Utils.saveObject.
                Object object = aCache.getAsObject("SAVE_COMMENT_SEN_TIME");
                if (object != null) {
                    long old = (long) object;
                    // isExpired is true once more than 30 minutes have passed: 30 * 60 * 1000 =
                    // 1,800,000 ms. A list saved 20 minutes ago (1,200,000 ms) is still fresh. In
                    // that case the call returns at once with onSuccess(null) and sends no
                    // request.
                    boolean isExpired = System.currentTimeMillis() - old > 30 * 60 * 1000;//间隔半个小时更新
                    if (!isExpired) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                        return;
                    }
                }
            }
        }

        // A fresh BaseRequest supplies the identity parameters; no auth header is sent.
        BaseRequest baseRequest = new BaseRequest();

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("sensitivegets"))
                .add("userIdentifier", baseRequest.getUserIdentifier())
                .add("userloglevel", String.valueOf(baseRequest.getUserloglevel()))
                .add("appId", baseRequest.getAppId())
                .add("level", baseRequest.getLevel())
                .add("siteId", String.valueOf(baseRequest.getSiteId()))
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int failureType, int code, String data) {
                        if (callback == null) {
                            return;
                        }
                        // CanOkHttp's failureType is passed on as the error code.
                        callback.onFailed(failureType);
                    }

                    @Override
                    public void onResponse(Object object) {
                        ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean == null) {
                            if (callback != null) {
                                callback.onFailed(-1);
                            }
                            return;
                        }
                        // The repeat reuses context and callback. With isTryAgain true, these two
                        // statuses fall through to the final else and report -1.
                        if (!isTryAgain && (resultBean.status == 4 || resultBean.status == 402)) {
                            getSensitiveWords(context, callback, true);
                        } else if (1 == resultBean.status) {
                            try {
                                // Only each word's Value is kept. An empty array saves an empty
                                // list and still counts as success.
                                List<SensitiveWordBean> list = JSON.parseArray(resultBean.data, SensitiveWordBean.class);
                                List<String> sentitiveList = new ArrayList<>();
                                for (SensitiveWordBean word : list) {
                                    sentitiveList.add(word.Value);
                                }
                                Utils.saveObject("SAVE_COMMENT_SEN", sentitiveList);
                                // Runs after the new list is saved and before the timestamp, so
                                // the time is stored only when saving and reset both succeed. If
                                // either throws, the next call fetches again.
                                SensitiveWordsFilter.reset();

                                Utils.saveObject("SAVE_COMMENT_SEN_TIME", System.currentTimeMillis());

                                if (callback == null) {
                                    return;
                                }
                                callback.onSuccess(-1);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (callback == null) {
                                    return;
                                }
                                callback.onFailed(-1);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(-1);
                            }
                        }
                    }
                });
    }

    /**
     * Looks up profiles for a set of user ids in one synchronous request, sending one repeated
     * userids value per id along with the fixed comment app id, relationId and opreateType. Only
     * status 0 fills the list; any other status, an empty body or a parse error gives an empty
     * list. It removes 0 from the caller's set.
     */
    private List<CommentUserBean> getCommentUsers(int opreateType, long opreateId, Set<Integer> commentUserIds) {
        List<CommentUserBean> commentUserBeans = new ArrayList<>();
        //userid为0直接过滤，请求参数用strings来包装一下
        if (commentUserIds.contains(0)) {
            commentUserIds.remove(0);
        }
        if (isNotEmpty(commentUserIds)) {
            CanOkHttp commentUserAuthOk = CanOkHttp.getInstance();
            commentUserAuthOk.url(Utils.getInterfaceApi("newcommentuser"))
                    .add("appId", String.valueOf(Constants.comment_appid))
                    .add("relationId", String.valueOf(opreateId))
                    .add("opreateType", String.valueOf(opreateType));
            Iterator<Integer> it = commentUserIds.iterator();
            while (it.hasNext()) {
                // Example: the set {7, 15} gives two userids values, "7" and "15".
                commentUserAuthOk.addRepeat(new String("userids"), String.valueOf(it.next().intValue()));
            }
            Response commentUserAuthOkResult = commentUserAuthOk
                    .setCacheType(0)
                    .get()
                    .execute();
            // dealResponse turns a failed or null response into an empty string, which
            // getResultBean cannot read, so the result is an empty list.
            String commentUserAuthOkStr = dealResponse(commentUserAuthOkResult);
            try {
                ResultBean resultBean = Utils.getResultBean(commentUserAuthOkStr);
                if (resultBean != null && resultBean.status == 0) {
                    commentUserBeans.addAll(JSON.parseArray(resultBean.data, CommentUserBean.class));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return commentUserBeans;
    }

    /**
     * Looks up chapter details in one synchronous request, with one repeated chapterid value per
     * id.
     */
    private List<ChapterInfoBean> getCommentChapterInfo(Set<String> relateIds) {
        List<ChapterInfoBean> chapterInfoBeans = new ArrayList<>();
        //根据章节id查询章节信息

        if (isNotEmpty(relateIds)) {
            CanOkHttp comicChapterInfoOk = CanOkHttp.getInstance();
            Iterator<String> it = relateIds.iterator();
            while (it.hasNext()) {
                comicChapterInfoOk.addRepeat(new String("chapterid"), it.next());
            }
            Response comicChapterInfoOkResult = comicChapterInfoOk.url(Utils.getInterfaceApi("getchapterinfobychapterid"))
                    .setCacheType(0)
                    .get()
                    .execute();
            String comicChapterInfoStr = dealResponse(comicChapterInfoOkResult);
            try {
                // A null ResultBean makes .data throw here. That, like a parse error, is caught
                // and leaves the list empty.
                chapterInfoBeans.addAll(JSONArray.parseArray(Utils.getResultBean(comicChapterInfoStr).data, ChapterInfoBean.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chapterInfoBeans;
    }


    /**
     * Fetches replies for the given comment ids in one synchronous request and returns an empty
     * list on any failure. The isDiscuzApi form converts each result into a ChildrenCommentBean,
     * so callers always get one type.
     */
    private List<ChildrenCommentBean> getChildrenCommentInfo(BaseRequest baseRequest, Set<Integer> commmentIds, boolean isDiscuzApi) {
        List<ChildrenCommentBean> childrenCommentBeans = new ArrayList<>();
        //根据commentid查下级评论姓名及内容
        if (isNotEmpty(commmentIds)) {
            if (isDiscuzApi) {
                if (isNotEmpty(commmentIds)) {
                    StringBuilder builder = new StringBuilder();
                    Iterator<Integer> it = commmentIds.iterator();
                    while (it.hasNext()) {
                        int tid = it.next();
                        // Builds a comma list with no trailing comma: {3, 7} gives "3,7", in
                        // iteration order. The default form below puts a comma after every id
                        // instead.
                        if (builder.length() == 0) {
                            builder.append(tid);
                        } else {
                            builder.append("," + tid);
                        }
                    }
                    String data = dealResponse(CanOkHttp.getInstance()
                            .url(Utils.getInterfaceApi("discuz_thread_post_children"))
                            .addHeader("Authorization", "Bearer " + baseRequest.getAuth_token())
                            .add("pids", builder.toString())
                            .setCacheType(0)
                            .get()
                            .execute());
                    try {
                        ResultBean resultBean = Utils.getResultBean(data);
                        List<ChildrenCommentDiscuzApiBean> apiBeans = JSONArray.parseArray(resultBean.data, ChildrenCommentDiscuzApiBean.class);
                        for (ChildrenCommentDiscuzApiBean discuzApiBean : apiBeans) {
                            childrenCommentBeans.add(discuzApiBean.getChildrenCommentBean());
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            } else {
                // Example: {3, 7} gives "3,7,". openid, type and auth_token come from the caller's
                // request.
                StringBuilder sb = new StringBuilder();
                Iterator<Integer> it = commmentIds.iterator();
                while (it.hasNext()) {
                    sb.append(it.next() + ",");
                }
                String data = dealResponse(CanOkHttp.getInstance()
                        .url(Utils.getInterfaceApi("getchildrencomment"))
                        .add("comment_ids", sb.toString())
                        .add("openid", baseRequest.getOpenid())
                        .add("type", baseRequest.getType())
                        .addHeader("auth_token", baseRequest.getAuth_token())
                        .setCacheType(0)
                        .get()
                        .execute());
                try {
                    childrenCommentBeans.addAll(JSONArray.parseArray(Utils.getResultBean(data).data, ChildrenCommentBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return childrenCommentBeans;
    }

    /**
     * Fetches worn badges for the given user ids in one synchronous request, with the ids joined
     * by commas and a trailing comma, for example "7,15,". The set is left unchanged. Any failure,
     * including a null ResultBean, leaves the list empty.
     */
    private List<UserWearBadgeBean> getUserWearBadgesInfo(BaseRequest baseRequest, Set<Integer> commentUserIds) {
        List<UserWearBadgeBean> userWearBadges = new ArrayList<>();
        //根据用户获取对应的佩戴徽章
        if (isNotEmpty(commentUserIds)) {
            CanOkHttp canOkHttp = CanOkHttp.getInstance();
            StringBuilder sb = new StringBuilder();
            Iterator<Integer> it = commentUserIds.iterator();
            while (it.hasNext()) {
                sb.append(it.next() + ",");
            }
            canOkHttp.add("user_ids", sb.toString());
            canOkHttp.add("openid", baseRequest.getOpenid());
            canOkHttp.add("type", baseRequest.getType());
            canOkHttp.addHeader("auth_token", baseRequest.getAuth_token());
            String data = dealResponse(canOkHttp.url(Utils.getInterfaceApi("badge_getuserwearbadges")).setCacheType(0).get().execute());
            try {
                userWearBadges.addAll(JSONArray.parseArray(Utils.getResultBean(data).data, UserWearBadgeBean.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userWearBadges;
    }


    /**
     * Loads a page of a user's comment feed below maxId. It then finds the comment each entry
     * replies to, that comment's author and the author of the commented item (satellite), and
     * formats spans. With no logged-in user or no community data it returns an empty list; a null
     * response ends in onFailed(-1).
     */
    public void getUserHomeComments(final String maxId, final String currentUserId, final CommentAuthCallback callback) {
        Observable.create(new ObservableOnSubscribe<List<UserHomeCommentBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserHomeCommentBean>> e) throws Exception {
                List<UserHomeCommentBean> userHomeCommentBeans = new ArrayList<>();
                //1 请求评论
                String data = null;
                UserBean userBean = App.getInstance().getUserBean();
                if (userBean == null || userBean.community_data == null) {
                    e.onNext(userHomeCommentBeans);
                    e.onComplete();
                    return;
                }
                // The auth header comes from community_data.authcode, and maxid pages the feed.
                // maxId and currentUserId are passed on as given.
                Response result = CanOkHttp.getInstance()
                        .url(Utils.getInterfaceApi("getcomments"))
                        .addHeader("auth_token", userBean.community_data.authcode)
                        .add("openid", userBean.openid)
                        .add("maxid", maxId)
                        .add("user_id", currentUserId)
                        .setCacheType(0)
                        .get()
                        .execute();
                data = dealResponse(result);
                if (result == null) {
                    e.onError(new NullPointerException());
                    e.onComplete();
                    return;
                }
                try {
                    ResultBean resultBean = Utils.getResultBean(data);
                    // Success for this endpoint is status 0. Other statuses leave the list empty,
                    // and an empty list is delivered as a success.
                    if (resultBean != null && resultBean.status == 0) {
                        userHomeCommentBeans.addAll(JSONArray.parseArray(resultBean.data, UserHomeCommentBean.class));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (isEmpty(userHomeCommentBeans)) {
                    e.onNext(userHomeCommentBeans);
                    e.onComplete();
                    return;
                }

                //2 获取被回复的评论
                Set<Integer> commentIds = new HashSet<>();
                Set<Integer> commentUserIds = new HashSet<>();
                for (UserHomeCommentBean bean : userHomeCommentBeans) {
                    CommunityUtils.getReplyUserId(bean);//设置被回复用户ID
                    // A fatherid of 0 means there is no parent comment, so it is not looked up.
                    if (bean.fatherid != 0 && !commentIds.contains(bean.fatherid)) {
                        commentIds.add(bean.fatherid);
                    }
                    // Item authors with id 0 are not collected.
                    if (bean.satellite != null && bean.satellite.user_id != 0) {//影视、漫画 发布者Id
                        if (!commentUserIds.contains(bean.satellite.user_id)) {
                            commentUserIds.add(bean.satellite.user_id);
                        }
                    }
                }
                // The replied-to comments come back with their own authors. Those join the user
                // lookup, so one request covers both kinds of author.
                List<BeReplyCommentBean> replyCommentBeans = getCommentByIds(userBean, commentIds);
                if (isNotEmpty(replyCommentBeans)) {
                    for (BeReplyCommentBean bean : replyCommentBeans) {
                        if (!commentUserIds.contains(bean.useridentifier)) {
                            commentUserIds.add(bean.useridentifier);
                        }
                    }
                }

                //获取相应用户信息
                List<CommentUserBean> commentUserBeans = getCommentUsers(0, 0, commentUserIds);
                // getCommentUsers received 0 for both opreateType and relationId.
                if (isNotEmpty(userHomeCommentBeans)) {
                    for (UserHomeCommentBean bean : userHomeCommentBeans) {
                        //设置被回复评论对象
                        if (isNotEmpty(replyCommentBeans)) {
                            // fatherid is compared as text with item.id, so fatherid 88 matches id
                            // "88". When several replied-to comments qualify, the last one wins.
                            for (BeReplyCommentBean item : replyCommentBeans) {
                                //1 被回复的仅仅是评论
                                if (String.valueOf(bean.fatherid).equals(item.id)) {
                                    //被回复用户为0时直接关联，否则需与被回复评论的作者一致
                                    if (bean.replyUserId == 0) {
                                        bean.beReplyCommentBean = item;
                                    } else if (bean.replyUserId == item.useridentifier) {
                                        bean.beReplyCommentBean = item;
                                    }
                                }
                            }
                        }
                        //设置评论用户Id
                        if (isNotEmpty(commentUserBeans)) {
                            for (CommentUserBean item : commentUserBeans) {
                                try {
                                    //1、作者id
                                    if (bean.satellite != null) {
                                        // Uid is parsed on each comparison. A non-numeric Uid is
                                        // printed and skipped for this entry only.
                                        if (bean.satellite.user_id == Long.parseLong(item.Uid)) {
                                            bean.satellite.commentUserBean = item;
                                        }
                                    }
                                    //2、被回复评论作者
                                    if (bean.beReplyCommentBean != null) {
                                        if (bean.beReplyCommentBean.useridentifier == Long.parseLong(item.Uid)) {
                                            bean.beReplyCommentBean.commentUserBean = item;
                                        }
                                    }
                                } catch (NumberFormatException format) {
                                    format.printStackTrace();
                                }
                            }
                        }
                    }
                }
                e.onNext(userHomeCommentBeans);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<List<UserHomeCommentBean>, List<UserHomeCommentBean>>() {
                    @Override
                    public List<UserHomeCommentBean> apply(List<UserHomeCommentBean> commentBeans) throws Exception { //格式化内容
                        //设置img url
                        String imageDomain = "", imageLimit = "";
                        // Without community data, the image domain and limit stay empty, so cover
                        // URLs are just the stored path.
                        UserBean userBean = App.getInstance().getUserBean();
                        if (userBean != null && userBean.community_data != null) {
                            imageDomain = userBean.community_data.imagedomain;
                            imageLimit = userBean.community_data.imagelimit;
                        }
                        //格式化显示文本内容
                        FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                        if (isNotEmpty(commentBeans)) {
                            for (UserHomeCommentBean bean : commentBeans) {//格式化被回复内容
                                // Filtering is off for every part of the feed, and all entries
                                // share this Config.
                                config.filterEnable = false;
                                //1 设置 被评论内容 的封面url 及文本
                                if (bean.satellite != null) {
                                    //设置封面图 url
                                    try {
                                        // Only the first image is used, cut just after its first
                                        // "jpg". "c/p.jpg&600x400" gives "c/p.jpg", while
                                        // "c/p.png&600x400" keeps its suffix because it contains
                                        // no "jpg". A parse error leaves imageUrl unset.
                                        List<String> images = JSON.parseArray(bean.satellite.images, String.class);
                                        if (isNotEmpty(images)) {
                                            String full = images.get(0);
                                            int jpgIndex = full.indexOf("jpg");
                                            String path = jpgIndex < 0 ? full : full.substring(0, jpgIndex + 3);
                                            String url = imageDomain + path + imageLimit;
                                            bean.satellite.imageUrl = url;
                                        }
                                    } catch (Exception e) {
                                    }
                                    //1 设置标题 文本
                                    bean.satellite.title = CommunityUtils.replaceAllReply(bean.satellite.title);
                                    // Title and content each go through replaceAllReply and then
                                    // replaceAllIMG before parsing, and the rewritten text
                                    // replaces the stored fields.
                                    bean.satellite.title = CommunityUtils.replaceAllIMG(bean.satellite.title);
                                    bean.satellite.titleSpan = FaceConversionUtil.parseMultiContent(mContext, bean.satellite.title, config);
                                    //2 设置内容文本
                                    bean.satellite.content = CommunityUtils.replaceAllReply(bean.satellite.content);
                                    bean.satellite.content = CommunityUtils.replaceAllIMG(bean.satellite.content);
                                    // PlatformBean.isMht() selects the four-argument
                                    // parseMultiContent with false. The + "" turns a null content
                                    // into the text "null" instead of passing null.
                                    if (PlatformBean.isMht()) {
                                        bean.satellite.contentSpan = FaceConversionUtil.parseMultiContent(mContext, bean.satellite.content + "", config, false);
                                    } else {
                                        bean.satellite.contentSpan = FaceConversionUtil.parseMultiContent(mContext, bean.satellite.content + "", config);
                                    }
                                }
                                //2 设置 评论内容
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                // The span is the entry's own content, then an @ name for the
                                // replied-to author when known, then either the deleted text or
                                // the replied-to content.
                                spannableStringBuilder.append(FaceConversionUtil.parseMultiContent(mContext, bean.content, config));

                                //3 设置 被回复评论内容

                                if (bean.beReplyCommentBean != null) {
                                    bean.beReplyCommentBean.content = CommunityUtils.replaceAllReply(bean.beReplyCommentBean.content);
                                    if (bean.beReplyCommentBean.commentUserBean != null && !TextUtils.isEmpty(bean.beReplyCommentBean.commentUserBean.Uname)) {
                                        spannableStringBuilder.append(FaceConversionUtil.parseAppendAtName(mContext, bean.beReplyCommentBean.commentUserBean, R.color.colorPrimary));
                                    }
                                    // A replied-to comment with status 0 shows the localized
                                    // deleted text in colorBlackB6 instead of its content.
                                    if (bean.beReplyCommentBean.status == 0) {
                                        String userHomeCommentDeleted = mContext.getString(R.string.user_home_comment_deleted);
                                        spannableStringBuilder.append(FaceConversionUtil.parseAppendCommentDeleted(mContext, userHomeCommentDeleted, R.color.colorBlackB6));
                                    } else {
                                        spannableStringBuilder.append(FaceConversionUtil.parseMultiContent(mContext, bean.beReplyCommentBean.content, config));
                                    }
                                }

                                bean.contentSpan = spannableStringBuilder;
                            }
                        }
                        return commentBeans;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UserHomeCommentBean>>() {
                        @Override
                        public void accept(List<UserHomeCommentBean> result) throws Exception {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (callback != null) {
                                callback.onFailed(-1);
                            }
                        }
                    }
                );
    }

    /**
     * Fetches the comments with the given ids in one synchronous request, with the ids joined by
     * commas and a trailing comma. userBean must have community_data; the only caller checks this
     * before calling. Any failure leaves the list empty.
     */
    private List<BeReplyCommentBean> getCommentByIds(UserBean userBean, Set<Integer> commentIds) {
        List<BeReplyCommentBean> beReplyCommentBeans = new ArrayList<>();
        if (isNotEmpty(commentIds)) {
            CanOkHttp canOkHttp = CanOkHttp.getInstance();
            StringBuilder sb = new StringBuilder();
            Iterator<Integer> it = commentIds.iterator();
            while (it.hasNext()) {
                sb.append(it.next() + ",");
            }
            canOkHttp.add("commentids", sb.toString());
            canOkHttp.add("openid", userBean.openid);
            canOkHttp.add("type", userBean.type);
            canOkHttp.addHeader("auth_token", userBean.community_data.authcode);
            String data = dealResponse(canOkHttp.url(Utils.getInterfaceApi("getcommentbyids")).setCacheType(0).get().execute());
            try {
                beReplyCommentBeans.addAll(JSONArray.parseArray(Utils.getResultBean(data).data, BeReplyCommentBean.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return beReplyCommentBeans;
    }

    /**
     * Fetches a verification challenge of type request.getVerificaType(). Status 1 is success; a
     * checkStatus match refreshes the user and retries once; other statuses, parse errors and
     * network failures report -1.
     */
    public void getVerification(final GetVerificationRequest request, final CommentAuthCallback callback, final boolean isTryAgain) {
        if (isTryAgain) {
            request.reInit();
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("verificationget"))
                .addHeader("Authorization", request.getAuthorization())
                .add("userIdentifier", request.getUserIdentifier())
                .add("userloglevel", String.valueOf(request.getUserloglevel()))
                .add("appId", request.getAppId())
                .add("level", request.getLevel())
                .add("siteId", String.valueOf(request.getSiteId()))
                .add("verificaType", String.valueOf(request.getVerificaType()))
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        super.onResponse(object);
                        if (callback == null) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean == null) {
                            callback.onFailed(-1);
                            return;
                        } else if (checkStatus(resultBean)) {
                            if (isTryAgain) {
                                callback.onFailed(-1);
                            } else {
                                refreshUserInfo(new CommentAuthCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        getVerification(request, callback, true);
                                    }

                                    @Override
                                    public void onFailed(int errorCode) {
                                        callback.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        } else if (1 != resultBean.status) {
                            callback.onFailed(-1);
                            return;
                        }

                        try {
                            // The parsed VerificationBean, not the ResultBean, is what onSuccess
                            // receives.
                            VerificationBean verificationBean = JSON.parseObject(resultBean.data, VerificationBean.class);
                            callback.onSuccess(verificationBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailed(-1);
                        }
                    }


                    @Override
                    public void onFailure(int failureType, int code, String data) {
                        super.onFailure(failureType, code, data);
                        if (callback == null) {
                            return;
                        }

                        callback.onFailed(-1);
                    }
                });
    }

    /**
     * Sends the verification answer as a JSON body built by Utils.obj2Map. Status 1 passes the
     * ResultBean to onSuccess; a checkStatus match refreshes the user and retries once; anything
     * else reports -1.
     */
    public void doVerify(final VerifyRequest request, final CommentAuthCallback callback, final boolean isTryAgain) {
        if (isTryAgain) {
            request.reInit();
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("verificationverify"))
                .addHeader("Authorization", request.getAuthorization())
                .setApplicationJson(true)
                .putJsonMap(Utils.obj2Map(request))
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int failureType, int code, String data) {
                        super.onFailure(failureType, code, data);
                        if (callback == null) {
                            return;
                        }

                        callback.onFailed(-1);
                    }

                    @Override
                    public void onResponse(Object object) {
                        super.onResponse(object);
                        if (callback == null) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean == null) {
                            callback.onFailed(-1);
                            return;
                        } else if (checkStatus(resultBean)) {
                            if (isTryAgain) {
                                callback.onFailed(-1);
                            } else {
                                refreshUserInfo(new CommentAuthCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        doVerify(request, callback, true);
                                    }

                                    @Override
                                    public void onFailed(int errorCode) {
                                        callback.onFailed(-1);
                                    }
                                });
                            }
                            return;
                        } else if (1 != resultBean.status) {
                            callback.onFailed(-1);
                            return;
                        }

                        callback.onSuccess(resultBean);
                    }
                });
    }

    /**
     * Matches the statuses that, in the callback-based calls, lead to refreshUserInfo and one
     * retry. It expects a non-null ResultBean, and every caller checks for null first.
     */
    private boolean checkStatus(ResultBean resultBean) {
        return 4 == resultBean.status
                || 6 == resultBean.status
                || 201 == resultBean.status
                || 2008 == resultBean.status;
    }

    /**
     * Returns the body text of a successful response, read with string(), which also closes the
     * body. An unsuccessful response is closed and gives an empty string, as do a null response
     * and a read error. OkHttp's isSuccessful covers HTTP codes 200 to 299.
     */
    private String dealResponse(Response response) {
        if (response != null && response.isSuccessful()) {
            try {
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response != null) {
            response.close();
        }
        return "";
    }

    /**
     * Result channel for every public method. onSuccess receives a list from the list readers, a
     * CommentBean from the detail, a ResultBean from praise, delete, publish and verify, a count
     * from getCommentCounts, a VerificationBean from getVerification, and null or -1 from
     * getSensitiveWords. Error codes are -1 unless a method passes on a server status, an HTTP
     * code, a failure type or -11.
     */
    public interface CommentAuthCallback {
        void onSuccess(Object result);

        void onFailed(int errorCode);
    }
}
