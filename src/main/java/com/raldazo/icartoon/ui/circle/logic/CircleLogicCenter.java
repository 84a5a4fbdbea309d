/*
 * Sends the community requests behind the circle, topic, article, follow and prop screens. It
 * parses each reply's ResultBean data with fastjson into model beans and reports through
 * CircleCallBack or CircleCallBackT. Single calls use CanOkHttp's asynchronous setCallBack.
 * Article list and detail loaders instead build RxJava chains: a blocking execute on an io thread,
 * more blocking lookups for top comments, role titles and worn badges merged into each article,
 * span building in dealArticle on a new thread, then delivery on the Android main thread. Many
 * methods switch on an isDiscuzAPI flag or Constants.IS_DISCUZ_API; the Discuz path sends a Bearer
 * Authorization header and converts its beans into the types the other path returns. The one field
 * is the constructor's context, and successful state changes also post Intents on the default
 * EventBus.
 */
package com.raldazo.icartoon.ui.circle.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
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
import com.raldazo.icartoon.model.ArticleDetailBean;
import com.raldazo.icartoon.model.ArticleRelatedInfo;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleArticleDiscuzApiBean;
import com.raldazo.icartoon.model.CircleBannerBean;
import com.raldazo.icartoon.model.CircleCircleListBean;
import com.raldazo.icartoon.model.CircleDetailArticleBean;
import com.raldazo.icartoon.model.CircleDetailBean;
import com.raldazo.icartoon.model.CircleDetailDiscuzBean;
import com.raldazo.icartoon.model.CircleHotArticleBean;
import com.raldazo.icartoon.model.CircleHotTopicsBean;
import com.raldazo.icartoon.model.CircleRecommendCircleBean;
import com.raldazo.icartoon.model.CircleRecommendTopicBean;
import com.raldazo.icartoon.model.CircleRecommendUserBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.CircleTopicDiscuzApiBean;
import com.raldazo.icartoon.model.CircleTopicListBean;
import com.raldazo.icartoon.model.CircleUserRoleInfoBean;
import com.raldazo.icartoon.model.MyFansBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.TimeLineArticleBean;
import com.raldazo.icartoon.model.TimeLineCommentBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserNumBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.ui.circle.logic.request.CircleBaseRequest;
import com.raldazo.icartoon.ui.circle.logic.request.DeleteArticleRequest;
import com.raldazo.icartoon.ui.circle.logic.request.FocusTopicRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetArticleDetailRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetArticleRecommendInfoRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetCircleArticlesRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetCircleDetailRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetCircleNoticeRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetHotArticlesRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetHotTopicsRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetRecommendBannerRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetSearchCircleArticlesRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetTimeLineArticlesRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetTopicArticlesRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetTopicDetailRequest;
import com.raldazo.icartoon.ui.circle.logic.request.GetTopicNoticeRequest;
import com.raldazo.icartoon.ui.circle.logic.request.SupportArticleRequest;
import com.raldazo.icartoon.ui.circle.logic.request.UsePropRequest;
import com.raldazo.icartoon.ui.circle.logic.request.ViewTopicRequest;
import com.raldazo.icartoon.ui.community.logic.request.ExitCircleRequest;
import com.raldazo.icartoon.ui.community.logic.request.JoinCircleRequest;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;

import com.log.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 漫圈逻辑处理
 */
public class CircleLogicCenter {
    /**
     * The only state the class keeps. It tags some requests, supplies colors and strings in
     * dealArticle and response, and is cast to BaseActivity for task triggers and to Activity for
     * isFinishing checks. Methods that cast need an Activity of that kind, or the cast throws
     * ClassCastException.
     */
    private final Context mContext;

    /**
     * Only stores the context; nothing is sent until a request method is called. No per-request
     * data is kept in fields, so one instance can start several requests in turn.
     */
    public CircleLogicCenter(Context context) {
        super();
        this.mContext = context;
    }

    //-------------------------圈子首页Start-------------------------
    /**
     * 获取推荐banner
     */
    public void getRecommendBanner(final GetRecommendBannerRequest request, final CircleCallBack callBack) {
        // Asynchronous GET for the banner list, sending the request's count and putting its token
        // in the auth_token header. The reply reaches onSuccess as a List of CircleBannerBean. It
        // reaches onFailed as -1 when no ResultBean can be built, and as the HTTP code on a
        // transport failure.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_toplist"))
                .addHeader("auth_token", request.getAuthorization())
                .add("count", String.valueOf(request.getCount()))
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object object) {
                super.onResponse(object);

                // With no callback the reply is dropped before parsing, so a null callBack turns
                // this into a request whose outcome nobody sees.
                if (callBack == null) {
                    return;
                }

                ResultBean resultBean = Utils.getResultBean(object);
                List<CircleBannerBean> banners = null;
                // A null ResultBean is reported as -1 and returns, so onSuccess is reached only
                // when the envelope was read.
                if (resultBean == null) {
                    callBack.onFailed(-1);
                    return;
                }
                // A fastjson failure here is only printed. banners stays null and is still passed
                // to onSuccess, so listeners must accept a null list as a success value.
                try {
                    banners = JSON.parseArray(resultBean.data, CircleBannerBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callBack.onSuccess(banners);
            }

            @Override
            public void onFailure(int id, int code, String errorMsg) {
                super.onFailure(id, code, errorMsg);

                if (callBack == null) {
                    return;
                }
                // This method forwards the failure code. getTopicDetail, getCircleDetail and the
                // user loaders forward the id instead, so callers comparing values must know which
                // one they get.
                callBack.onFailed(code);
            }

        });
    }

    /**
     * 获取热议话题
     */
    public void getHotTopics(final GetHotTopicsRequest request, final CircleCallBack callBack, boolean isDiscuzAPI) {
        // reInit runs before any getter, so both branches read the request's header and paging
        // values after it. Page and size go out as decimal text: page 2 and size 20 are sent as
        // "2" and "20".
        request.reInit();

        // The flag picks the Discuz tag list, with a Bearer token and is_hot and with_follow fixed
        // at "0". Otherwise it picks comt_hotlist, which also sends openid and type from the
        // request.
        if (isDiscuzAPI) {
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_tag_list"))
                    .addHeader("Authorization", "Bearer " + request.getAuthorization())
                    .add("is_hot", "0")//热门标签
                    .add("with_follow", "0")//登录用户是否关注
                    .add("page", String.valueOf(request.getPage()))
                    .add("size", String.valueOf(request.getSize()))
                    .setCacheType(0)
                    .get().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);

                    if (callBack == null) {
                        return;
                    }

                    ResultBean resultBean = Utils.getResultBean(object);
                    CircleHotTopicsBean circleHotTopicsBean = null;
                    if (resultBean == null) {
                        callBack.onFailed(-1);
                        return;
                    }
                    try {
                        // Each Discuz tag bean becomes a CircleTopicBean, so both branches give
                        // callers the same CircleHotTopicsBean; three tags in give a list of three
                        // topics. If parseArray yields null, the wrapper is still built, with a
                        // null list.
                        List<CircleTopicDiscuzApiBean> discuzApiBeans = JSON.parseArray(resultBean.data, CircleTopicDiscuzApiBean.class);
                        List<CircleTopicBean> oldBeans = null;
                        if (discuzApiBeans != null) {
                            oldBeans = new ArrayList<>();
                            for (CircleTopicDiscuzApiBean oldBean : discuzApiBeans) {
                                oldBeans.add(oldBean.getCircleTopicBean());
                            }
                        }
                        circleHotTopicsBean = new CircleHotTopicsBean();
                        circleHotTopicsBean.list = oldBeans;
                    } catch (Exception e) {
                        // An exception here happens before the wrapper is created, so
                        // circleHotTopicsBean stays null and onSuccess below still runs with null.
                        e.printStackTrace();
                    }
                    callBack.onSuccess(circleHotTopicsBean);
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);

                    if (callBack == null) {
                        return;
                    }
                    callBack.onFailed(code);
                }

            });
        } else {
            // Legacy hot list: the auth token goes in auth_token rather than a Bearer header, and
            // the account's openid and type are sent as query values.
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_hotlist"))
                    .addHeader("auth_token", request.getAuthorization())
                    .add("openid", request.getOpenId())
                    .add("type", request.getType())
                    .add("page", String.valueOf(request.getPage()))
                    .add("size", String.valueOf(request.getSize()))
                    .setCacheType(0)
                    .get().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);

                    if (callBack == null) {
                        return;
                    }

                    ResultBean resultBean = Utils.getResultBean(object);
                    CircleHotTopicsBean circleHotTopicsBean = null;
                    if (resultBean == null) {
                        callBack.onFailed(-1);
                        return;
                    }
                    try {
                        // The legacy reply already has the CircleHotTopicsBean shape, so it is
                        // parsed in one step with no conversion loop.
                        circleHotTopicsBean = JSON.parseObject(resultBean.data, CircleHotTopicsBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callBack.onSuccess(circleHotTopicsBean);
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);

                    if (callBack == null) {
                        return;
                    }
                    callBack.onFailed(code);
                }

            });
        }
    }
    //-------------------------圈子首页End---------------------------

    //-------------------------推荐页面Start-------------------------
    /**
     * 获取点过赞的文章列表
     */
    public void getUserLikeArticles(final CircleCallBack callBack
            , final Context context, final String currentUserId
            , final String openId, final String type
            , final String pageSize, final String maxId, final String authorization) {

        // subscribeOn(io) puts the blocking execute and the batch lookups off the main thread.
        // observeOn(newThread) moves dealArticle span building to a fresh thread, and the result
        // reaches callBack on the main thread. Any error signalled in the chain ends in
        // onFailed(-1).
        Observable.create(new ObservableOnSubscribe<CircleHotArticleBean>() {

            @Override
            public void subscribe(ObservableEmitter<CircleHotArticleBean> emitter) {
                Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("getsupportsatellite"))
                        .add("user_id", currentUserId)//用户id
                        .add("openid", openId)
                        .add("page_size", pageSize)//每页展示多少条数据
                        .add("maxid", TextUtils.isEmpty(maxId) ? "0" : maxId)//最后一条点赞关系id
                        .addHeader("auth_token", authorization)//用户登录授权key
                        .setTag(context).setCacheType(0).get().execute();
                // dealResponse gives the body text only for a successful response and ""
                // otherwise. When Utils.getResultBean then yields null, the stream fails with a
                // NullPointerException that the error consumer turns into onFailed(-1).
                ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                if (resultBean == null) {
                    emitter.onError(new NullPointerException("result of getResultBean is null."));
                    return;
                }
                CircleHotArticleBean circleHotArticleBean = null;
                // Unlike the callback-style methods, a parse failure here ends the stream with
                // onError, so the caller sees onFailed(-1) rather than a null success.
                try {
                    circleHotArticleBean = new CircleHotArticleBean();
                    circleHotArticleBean.list = JSON.parseArray(resultBean.data, CircleArticleBean.class);
                } catch (Exception e) {
                    emitter.onError(e);
                    e.printStackTrace();
                    return;
                }

                //获取评论
                if (CommunityUtils.isNotEmpty(circleHotArticleBean.list)) {
                    // The two sets remove duplicates, so each article and each author is sent once
                    // to the batch lookups. Authors with zero or negative ids are left out of
                    // userIds.
                    Set<Long> ids = new HashSet<>();
                    Set<Integer> userIds = new HashSet<>();
                    // lastBean, lastMonth and lastYear carry the previous article across
                    // iterations, so each article is compared only with the one just before it.
                    CircleArticleBean lastBean = null;
                    int lastMonth = 0;
                    int lastYear = 0;
                    for (CircleArticleBean articleBean : circleHotArticleBean.list) {
                        if (!userIds.contains(articleBean.useridentifier)) {
                            if (articleBean.useridentifier > 0) {
                                userIds.add(articleBean.useridentifier);
                            }
                        }
                        if (articleBean != null) {
                            if (!ids.contains(articleBean.id)) {
                                ids.add(articleBean.id);
                            }
                        }

                        // support_createtime is read as epoch milliseconds. Calendar.MONTH counts
                        // from 0 when its actual minimum is 0, so one is added: MONTH 2 becomes 3
                        // and shows as the year plus ".03". MONTH 11 becomes 12 and shows ".12"
                        // with no padding.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(articleBean.support_createtime));
                        int year = calendar.get(Calendar.YEAR);
                        int minimum = calendar.getActualMinimum(Calendar.MONTH);
                        int month = calendar.get(Calendar.MONTH);
                        if (minimum == 0) {
                            month += 1;
                        }

                        // A label is written only when month or year differs from the previous
                        // article. Both trackers start at 0, so the first article gets one once
                        // its month is shifted into 1 to 12. A month that reappears later, after
                        // another month, gets a second label, because only neighbours are
                        // compared.
                        if (month != lastMonth || year != lastYear) {
                            String monthStr = month < 10 ? ("." + "0" + month) : ("." + month);
                            articleBean.support_createtime_show = year + monthStr;

                            //更新上一个的显示状态
                            if (lastBean != null) {
                                lastBean.isHideLine = true;
                                lastBean.nextShowTime = true;
                            }
                        }
                        lastBean = articleBean;
                        lastMonth = month;
                        lastYear = year;
                    }

                    //获取圈子主帖置顶评论
                    Map<String, List<TimeLineCommentBean>> commentBeanMap =
                            getArticleUpComment(ids, authorization);

                    //获取用户头衔
                    List<CircleUserRoleInfoBean> userRoleInfoBeans =
                            getUserRoles(userIds, authorization);

                    //获取用户佩戴的徽章信息
                    List<UserWearBadgeBean> wearBadgeBeans = getUserWearBadgesInfo(openId
                            , type, authorization, userIds);

                    // Merges the three lookups into each article. Comment lists are found by the
                    // article id as text, because the map comes from JSON with string keys. A role
                    // is taken only when its user matches, its image URL is non-empty and none is
                    // set yet. The badge is the first whose user_id text equals the author id
                    // text, so 42 matches "42".
                    for (CircleArticleBean articleBean : circleHotArticleBean.list) {
                        if (commentBeanMap != null && commentBeanMap.containsKey(String.valueOf(articleBean.id))) {
                            articleBean.comments = commentBeanMap.get(String.valueOf(articleBean.id));
                        }

                        if (userRoleInfoBeans != null) {
                            for (CircleUserRoleInfoBean userRoleInfoBean : userRoleInfoBeans) {
                                if (articleBean.useridentifier == userRoleInfoBean.user_id
                                        && !TextUtils.isEmpty(userRoleInfoBean.role_img_url)
                                        && articleBean.roleInfo == null) {
                                    articleBean.roleInfo = userRoleInfoBean;
                                    break;
                                }
                            }
                        }
                        if (wearBadgeBeans != null) {
                            for (UserWearBadgeBean badgeBean : wearBadgeBeans) {
                                if (String.valueOf(articleBean.useridentifier).equals(badgeBean.user_id)) {
                                    articleBean.circleUserBadge = badgeBean;
                                    break;
                                }
                            }
                        }
                    }
                }
                // The bean is emitted even when its list is empty; then no lookups were made and
                // only the month fields are untouched.
                emitter.onNext(circleHotArticleBean);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).map(new Function<CircleHotArticleBean, CircleHotArticleBean>() {
            @Override
            public CircleHotArticleBean apply(CircleHotArticleBean bean) throws Exception {
                // dealArticle does regex replacement, JSON image parsing and span building for
                // every article, which is why this map runs after observeOn(newThread) and not on
                // the main thread.
                for (CircleArticleBean articleBean : bean.list) {
                    dealArticle(articleBean);
                }
                return bean;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CircleHotArticleBean>() {
            @Override
            public void accept(CircleHotArticleBean bean) throws Exception {
                if (callBack != null) {
                    callBack.onSuccess(bean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The throwable is discarded: network, envelope and parse failures all reach the
                // caller as the same -1.
                if (callBack != null) {
                    callBack.onFailed(-1);
                }
            }
        });
    }

    /**
     * 获取热门文章
     */
    public void getHotArticles(final GetHotArticlesRequest request, final CircleCallBack callBack) {
        // Uses the build-wide Constants.IS_DISCUZ_API switch and treats the load as a further
        // page, not a refresh.
        getHotArticles(request, callBack, Constants.IS_DISCUZ_API, false);
    }

    /**
     * The caller chooses the path; the load is still treated as a further page, not a refresh.
     */
    public void getHotArticles(final GetHotArticlesRequest request, final CircleCallBack callBack, boolean isDiscuzAPI) {
        getHotArticles(request, callBack, isDiscuzAPI, false);
    }

    /**
     * Loads recommended articles, ten per page on either path. It adds top comments, role titles
     * and worn badges, builds display spans, then calls back on the main thread. isRefresh matters
     * only on the Discuz path.
     */
    public void getHotArticles(final GetHotArticlesRequest request, final CircleCallBack callBack, boolean isDiscuzAPI, boolean isRefresh) {
        Observable.create(new ObservableOnSubscribe<CircleHotArticleBean>() {
            @Override
            public void subscribe(ObservableEmitter<CircleHotArticleBean> emitter) {
                // reInit runs inside subscribe, so it executes on the io thread at subscription
                // time rather than on the thread that called this method.
                request.reInit();
                CircleHotArticleBean data = null;
                // The Discuz query asks for recommended threads in any forum and tag (fid and
                // tag_id "0") with order "2". action is "0" for a refresh and "1" for a further
                // page, and the client version goes along as a parameter.
                if (isDiscuzAPI) {
                    CanOkHttp canOkHttp = CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_thread_list"))
                            .addHeader("Authorization", "Bearer " + request.getAuthorization())
                            .add("page", String.valueOf(request.getPage()))
                            .add("size", "10")
                            .add("fid", "0")//版块id
                            .add("tag_id", "0")//文章标签id
                            .add("is_digest", "0")//是否精华帖
                            .add("is_recommend", "1")//是否推荐帖
                            .add("is_water", "0")//是否水贴
                            .add("order", "2")//排序
                            .add("action", isRefresh ? "0" : "1")//上拉还是下拉
                            .add("client-version", PhoneHelper.getInstance().getVersion());

                    // Only the first page carries the current time in milliseconds; later pages
                    // are sent without it.
                    if (request.getPage() == 1) {
                        canOkHttp.add("time", String.valueOf(System.currentTimeMillis()));//当前时间
                    }
                    Response response = canOkHttp.setCacheType(0).get().execute();

                    ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                    if (resultBean == null) {
                        emitter.onError(new NullPointerException("result of getResultBean is null."));
                        return;
                    }
                    try {
                        // Discuz beans are converted one by one. An empty array gives an empty
                        // list; a null parse result leaves data.list null, which the enrichment
                        // check below skips.
                        List<CircleArticleDiscuzApiBean> discuzApiBeans = JSON.parseArray(resultBean.data, CircleArticleDiscuzApiBean.class);
                        List<CircleArticleBean> oldBeans = null;
                        if (discuzApiBeans != null) {
                            oldBeans = new ArrayList<>();
                            if (discuzApiBeans.size() > 0) {
                                for (CircleArticleDiscuzApiBean oldBean : discuzApiBeans) {
                                    oldBeans.add(oldBean.getCircleArticleBean());
                                }
                            }
                        }
                        data = new CircleHotArticleBean();
                        data.list = oldBeans;
                    } catch (Exception e) {
                        emitter.onError(e);
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // The legacy path takes its page number from the request, fixes page_size at
                    // "10" and sends openid and type alongside the token header.
                    Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getrecommendsatellite"))
                            .addHeader("auth_token", request.getAuthorization())
                            .add("openid", request.getOpenId())
                            .add("type", request.getType())
                            .add("page", String.valueOf(request.getPage()))
                            .add("page_size", "10")
                            .setCacheType(0).get().execute();
                    ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                    if (resultBean == null) {
                        emitter.onError(new NullPointerException("result of getResultBean is null."));
                        return;
                    }
                    try {
                        // If this parse yields null, data is emitted as null; RxJava 2 rejects a
                        // null onNext with a NullPointerException, so the caller still ends in
                        // onFailed(-1).
                        data = JSON.parseObject(resultBean.data, CircleHotArticleBean.class);
                    } catch (Exception e) {
                        emitter.onError(e);
                        e.printStackTrace();
                        return;
                    }
                }

                //获取评论
                if (data != null && CommunityUtils.isNotEmpty(data.list)) {
                    // Same id collection as getUserLikeArticles but with no month grouping:
                    // authors with positive ids and distinct article ids feed the three batch
                    // lookups.
                    Set<Long> ids = new HashSet<>();
                    Set<Integer> userIds = new HashSet<>();
                    for (CircleArticleBean articleBean : data.list) {
                        if (!userIds.contains(articleBean.useridentifier)) {
                            if (articleBean.useridentifier > 0) {
                                userIds.add(articleBean.useridentifier);
                            }
                        }
                        if (articleBean != null) {
                            if (!ids.contains(articleBean.id)) {
                                ids.add(articleBean.id);
                            }
                        }
                    }

                    //获取圈子文章置顶评论
                    Map<String, List<TimeLineCommentBean>> commentBeanMap =
                            getArticleUpComment(ids, request.getAuthorization());
                    //获取用户身份头衔
                    List<CircleUserRoleInfoBean> userRoleInfoBeans =
                            getUserRoles(userIds, request.getAuthorization());
                    //获取用户佩戴的徽章信息
                    List<UserWearBadgeBean> wearBadgeBeans = getUserWearBadgesInfo(request
                            , userIds);

                    // Attaches comment lists by article id text, the first role with a non-empty
                    // image URL, and the first badge whose user_id text matches the author id.
                    for (CircleArticleBean articleBean : data.list) {
                        if (commentBeanMap != null && commentBeanMap.containsKey(String.valueOf(articleBean.id))) {
                            articleBean.comments = commentBeanMap.get(String.valueOf(articleBean.id));
                        }
                        if (userRoleInfoBeans != null) {
                            for (CircleUserRoleInfoBean userRoleInfoBean : userRoleInfoBeans) {
                                if (articleBean.useridentifier == userRoleInfoBean.user_id
                                        && !TextUtils.isEmpty(userRoleInfoBean.role_img_url)
                                        && articleBean.roleInfo == null) {
                                    articleBean.roleInfo = userRoleInfoBean;
                                    break;
                                }
                            }
                        }
                        if (wearBadgeBeans != null) {
                            for (UserWearBadgeBean badgeBean : wearBadgeBeans) {
                                if (String.valueOf(articleBean.useridentifier).equals(badgeBean.user_id)) {
                                    articleBean.circleUserBadge = badgeBean;
                                    break;
                                }
                            }
                        }
                    }
                }
                emitter.onNext(data);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).map(new Function<CircleHotArticleBean, CircleHotArticleBean>() {
            @Override
            public CircleHotArticleBean apply(CircleHotArticleBean bean) throws Exception {
                for (CircleArticleBean articleBean : bean.list) {
                    // dealArticle runs with needCommentImg false, so images in comments are not
                    // added as markers on this screen.
                    dealArticle(articleBean);
                }
                return bean;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CircleHotArticleBean>() {
            @Override
            public void accept(CircleHotArticleBean bean) throws Exception {
                if (callBack != null) {
                    callBack.onSuccess(bean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callBack != null) {
                    callBack.onFailed(-1);
                }
            }
        });
    }

    /**
     * 获取时间线文章
     */
    public void getTimeLineArticles(final GetTimeLineArticlesRequest request, final CircleCallBack callBack) {
        // Loads the follow timeline. An item may wrap an article in satellite; only such items get
        // comments, roles and badges. dealArticle then runs with comment images turned on.
        Observable.create(new ObservableOnSubscribe<List<TimeLineArticleBean>>() {

            @Override
            public void subscribe(ObservableEmitter<List<TimeLineArticleBean>> emitter) {
                request.reInit();

                CanOkHttp canOkHttp = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getuserfollowline"))
                        .add("type", request.getType())//用户帐号类型
                        .add("openid", request.getOpenId())//用户openid
                        .addHeader("auth_token", request.getAuthorization())//用户登录授权key
                        .add("page_size", String.valueOf(request.getPageSize()));//每页展示多少数据
                // Cursor paging: create_time, data_type and target_id of the previous page's last
                // item are sent only when none of them is -1. A request left at -1 in any of the
                // three asks for the first page.
                if (-1 != request.getCreateTime() && -1 != request.getDataType() && -1 != request.getTargetId()) {
                    canOkHttp.add("create_time", String.valueOf(request.getCreateTime()))//上一页最后一个创建时间戳
                            .add("data_type", String.valueOf(request.getDataType()))//上一页最后一个数据类型
                            .add("target_id", String.valueOf(request.getTargetId()));//上一页最后一个目标id
                }
                Response response = canOkHttp.setCacheType(0).get().execute();
                ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                if (resultBean == null) {
                    emitter.onError(new NullPointerException("result of getResultBean is null."));
                    return;
                }
                // data stays null until parsed; a parse exception ends the stream here, before any
                // lookup is made.
                List<TimeLineArticleBean> data = null;
                try {
                    data = JSON.parseArray(resultBean.data, TimeLineArticleBean.class);
                } catch (Exception e) {
                    emitter.onError(e);
                    e.printStackTrace();
                    return;
                }

                //获取评论
                if (CommunityUtils.isNotEmpty(data)) {
                    Set<Integer> userIds = new HashSet<>();
                    Set<Long> ids = new HashSet<>();
                    // Authors come from target_user_id on the timeline item rather than from the
                    // article, and article ids come only from items that have a satellite.
                    for (TimeLineArticleBean timeLineArticleBean : data) {
                        if (!userIds.contains(timeLineArticleBean.target_user_id)) {
                            if (timeLineArticleBean.target_user_id > 0) {
                                userIds.add(timeLineArticleBean.target_user_id);
                            }
                        }
                        if (timeLineArticleBean.satellite != null) {
                            if (!ids.contains(timeLineArticleBean.satellite.id)) {
                                ids.add(timeLineArticleBean.satellite.id);
                            }
                        }
                    }

                    //获取圈子文章置顶评论
                    Map<String, List<TimeLineCommentBean>> commentBeanMap =
                            getArticleUpComment(ids, request.getAuthorization());
                    //获取用户身份头衔
                    List<CircleUserRoleInfoBean> userRoleInfoBeans =
                            getUserRoles(userIds, request.getAuthorization());
                    //获取用户佩戴的徽章信息
                    List<UserWearBadgeBean> wearBadgeBeans = getUserWearBadgesInfo(request
                            , userIds);

                    // Items without an article are skipped; all merged values go into satellite,
                    // not into the timeline item itself.
                    for (TimeLineArticleBean articleBean : data) {
                        //没有文章的条目无需补充信息
                        if (articleBean.satellite == null) {
                            continue;
                        }
                        if (commentBeanMap != null && commentBeanMap.containsKey(String.valueOf(articleBean.satellite.id))) {
                            articleBean.satellite.comments = commentBeanMap.get(String.valueOf(articleBean.satellite.id));
                        }
                        if (userRoleInfoBeans != null) {
                            for (CircleUserRoleInfoBean userRoleInfoBean : userRoleInfoBeans) {
                                // The role must match target_user_id, the same id the badge loop
                                // below uses, and the satellite test repeats the guard above.
                                if (userRoleInfoBean.user_id == articleBean.target_user_id
                                        && articleBean.satellite != null
                                        && !TextUtils.isEmpty(userRoleInfoBean.role_img_url)
                                        && articleBean.satellite.roleInfo == null) {
                                    articleBean.satellite.roleInfo = userRoleInfoBean;
                                    break;
                                }
                            }
                        }
                        if (wearBadgeBeans != null) {
                            for (UserWearBadgeBean badgeBean : wearBadgeBeans) {
                                if (String.valueOf(articleBean.target_user_id).equals(badgeBean.user_id)) {
                                    articleBean.satellite.circleUserBadge = badgeBean;
                                    break;
                                }
                            }
                        }
                    }
                }

                emitter.onNext(data);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).map(new Function<List<TimeLineArticleBean>, List<TimeLineArticleBean>>() {
            @Override
            public List<TimeLineArticleBean> apply(List<TimeLineArticleBean> timeLineArticleBeen) throws Exception {
                for (TimeLineArticleBean bean : timeLineArticleBeen) {
                    if (bean.satellite != null) {
                        // needCommentImg true lets comments whose istop is not 1 show their images
                        // as appended markers.
                        dealArticle(bean.satellite, true);
                    }
                }
                return timeLineArticleBeen;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<TimeLineArticleBean>>() {
            @Override
            public void accept(List<TimeLineArticleBean> data) throws Exception {
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callBack != null) {
                    callBack.onFailed(-1);
                }
            }
        });
    }
    //-------------------------推荐页面End---------------------------

    //-------------------------话题列表Start-------------------------
    /**
     * 获取话题详情
     */
    public void getTopicDetail(final GetTopicDetailRequest request, final CircleCallBack callBack, boolean isDiscuzAPI) {
        // Asynchronous topic detail. reInit runs in both branches before the request is built, and
        // both paths parse straight into CircleTopicBean.
        if (isDiscuzAPI) {
            request.reInit();

            // The Discuz path names the topic tagid and sends only the Bearer token with it.
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_tag_detail"))
                    .addHeader("Authorization", "Bearer " + request.getAuthorization())
                    .add("tagid", String.valueOf(request.getTopicId()))
                    .setCacheType(0)
                    .get().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);

                    if (callBack == null) {
                        return;
                    }

                    ResultBean resultBean = Utils.getResultBean(object);
                    CircleTopicBean circleTopicBean = null;
                    if (resultBean == null) {
                        callBack.onFailed(-1);
                        return;
                    }
                    // Parse failures are printed, and a null bean is then reported as success.
                    try {
                        circleTopicBean = JSON.parseObject(resultBean.data, CircleTopicBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callBack.onSuccess(circleTopicBean);
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);

                    if (callBack != null) {
                        // Failures forward the CanOkHttp id, not the HTTP code, in both branches
                        // of this method.
                        callBack.onFailed(id);
                    }
                }

            });
        } else {
            request.reInit();

            // The legacy path sends topic_id with openid, type and the auth_token header.
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_topicdetail"))
                    .addHeader("auth_token", request.getAuthorization())
                    .add("openid", request.getOpenId())
                    .add("type", request.getType())
                    .add("topic_id", String.valueOf(request.getTopicId()))
                    .setCacheType(0)
                    .get().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);

                    if (callBack == null) {
                        return;
                    }

                    ResultBean resultBean = Utils.getResultBean(object);
                    CircleTopicBean circleTopicBean = null;
                    if (resultBean == null) {
                        callBack.onFailed(-1);
                        return;
                    }
                    try {
                        circleTopicBean = JSON.parseObject(resultBean.data, CircleTopicBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callBack.onSuccess(circleTopicBean);
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);

                    if (callBack != null) {
                        callBack.onFailed(id);
                    }
                }

            });
        }
    }

    /**
     * 搜索文章
     */
    public void getSearchCircleArticles(final GetSearchCircleArticlesRequest request, final CircleCallBack callBack) {
        Observable.create(new ObservableOnSubscribe<CircleDetailArticleBean>() {
            @Override
            public void subscribe(ObservableEmitter<CircleDetailArticleBean> emitter) {
                // reInit runs only when openid or type is missing, so a request that already holds
                // both is sent unchanged.
                if (TextUtils.isEmpty(request.getOpenId()) || TextUtils.isEmpty(request.getType())) {
                    request.reInit();
                }
                // The search sends keyword, page and size along with openid and type, and no auth
                // header.
                Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("getsatellitebykeyword"))
                        .add("openid", request.getOpenId())
                        .add("type", request.getType())
                        .add("keyword", request.getSearchKey())
                        .add("page", request.getPage() + "")
                        .add("size", request.getSize())
                        .setCacheType(0)
                        .get().execute();
                ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                if (resultBean == null) {
                    emitter.onError(new NullPointerException("result of getResultBean is null."));
                    return;
                }
                CircleDetailArticleBean data = null;
                try {
                    data = JSON.parseObject(resultBean.data, CircleDetailArticleBean.class);
                } catch (Exception e) {
                    emitter.onError(e);
                    e.printStackTrace();
                    return;
                }

                //获取用户身份头衔
                if (data != null && CommunityUtils.isNotEmpty(data.list)) {
                    // Search results get role titles and badges but no comment lookup, so only
                    // comments the server itself included get spans in dealArticle.
                    Set<Integer> userIds = new HashSet<>();
                    for (CircleArticleBean articleBean : data.list) {
                        if (!userIds.contains(articleBean.useridentifier)) {
                            if (articleBean.useridentifier > 0) {
                                userIds.add(articleBean.useridentifier);
                            }
                        }
                    }
                    //获取用户身份头衔
                    List<CircleUserRoleInfoBean> userRoleInfoBeans =
                            getUserRoles(userIds, request.getAuthorization());
                    //获取用户佩戴的徽章信息
                    List<UserWearBadgeBean> wearBadgeBeans = getUserWearBadgesInfo(request
                            , userIds);

                    for (CircleArticleBean articleBean : data.list) {
                        if (userRoleInfoBeans != null) {
                            for (CircleUserRoleInfoBean userRoleInfoBean : userRoleInfoBeans) {
                                if (userRoleInfoBean.user_id == articleBean.useridentifier
                                        && !TextUtils.isEmpty(userRoleInfoBean.role_img_url)
                                        && articleBean.roleInfo == null) {
                                    articleBean.roleInfo = userRoleInfoBean;
                                    break;
                                }
                            }
                        }
                        if (wearBadgeBeans != null) {
                            for (UserWearBadgeBean badgeBean : wearBadgeBeans) {
                                if (String.valueOf(articleBean.useridentifier).equals(badgeBean.user_id)) {
                                    articleBean.circleUserBadge = badgeBean;
                                    break;
                                }
                            }
                        }
                    }
                }

                // A null data is emitted as-is, and RxJava 2 turns it into onFailed(-1) for the
                // caller.
                emitter.onNext(data);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).map(new Function<CircleDetailArticleBean, CircleDetailArticleBean>() {
            @Override
            public CircleDetailArticleBean apply(CircleDetailArticleBean bean) throws Exception {
                if (bean != null) {
                    for (CircleArticleBean articleBean : bean.list) {
                        dealArticle(articleBean);
                    }
                }
                return bean;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CircleDetailArticleBean>() {
            @Override
            public void accept(CircleDetailArticleBean bean) throws Exception {
                if (callBack != null) {
                    callBack.onSuccess(bean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callBack != null) {
                    callBack.onFailed(-1);
                }
            }
        });
    }
    //-------------------------话题列表End---------------------------

    //-------------------------圈子Start-----------------------------
    /**
     * 获取圈子文章
     */
    public void getCircleArticles(final GetCircleArticlesRequest request, final CircleCallBack callBack) {
        // Loads the plain listing; recommended-only filtering is off.
        getCircleArticles(request, callBack, false);
    }

    /**
     * Loads one page of a circle's articles. The path comes from Constants.IS_DISCUZ_API, not from
     * a parameter, and isRecommend affects only the Discuz query.
     */
    public void getCircleArticles(final GetCircleArticlesRequest request, final CircleCallBack callBack, boolean isRecommend) {
        Observable.create(new ObservableOnSubscribe<CircleDetailArticleBean>() {

            @Override
            public void subscribe(ObservableEmitter<CircleDetailArticleBean> emitter) {
                request.reInit();
                CircleDetailArticleBean data = null;
                if (Constants.IS_DISCUZ_API) {
                    // Discuz query for the forum whose fid is the circle id. Elite maps to
                    // is_digest and water to is_water, and order is "1" only when the order type
                    // is exactly "updatetime", otherwise "2".
                    CanOkHttp canOkHttp = CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_thread_list"))
                            .addHeader("Authorization", "Bearer " + request.getAuthorization())
                            .add("page", String.valueOf(request.getPage()))
                            .add("size", String.valueOf(request.getSize()))
                            .add("fid", String.valueOf(request.getCircleId()))//版块id
                            .add("tag_id", "0")//文章标签id
                            .add("is_water", String.valueOf(request.getIsWater()))//是否水贴
                            .add("is_digest", String.valueOf(request.getIsElite()))//是否精华帖
                            .add("is_recommend", isRecommend ? "1" : "0")//是否推荐帖
                            .add("order", "updatetime".equals(request.getOrderType()) ? "1" : "2")//排序
                            .add("client-version", PhoneHelper.getInstance().getVersion());

                    // Only the first page carries the current time in milliseconds, as in
                    // getHotArticles.
                    if (request.getPage() == 1) {
                        canOkHttp.add("time", String.valueOf(System.currentTimeMillis()));//当前时间
                    }
                    Response response = canOkHttp.setCacheType(0).get().execute();

                    ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                    if (resultBean == null) {
                        emitter.onError(new NullPointerException("result of getResultBean is null."));
                        return;
                    }
                    try {
                        List<CircleArticleDiscuzApiBean> discuzApiBeans = JSON.parseArray(resultBean.data, CircleArticleDiscuzApiBean.class);
                        List<CircleArticleBean> oldBeans = null;
                        if (discuzApiBeans != null) {
                            oldBeans = new ArrayList<>();
                            if (discuzApiBeans.size() > 0) {
                                for (CircleArticleDiscuzApiBean oldBean : discuzApiBeans) {
                                    oldBeans.add(oldBean.getCircleArticleBean());
                                }
                            }
                        }
                        data = new CircleDetailArticleBean();
                        data.list = oldBeans;
                    } catch (Exception e) {
                        emitter.onError(e);
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // The legacy call is a POST by star_id and passes the order type through
                    // unchanged as ordertype.
                    Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getsatellitebystarid"))
                            .addHeader("auth_token", request.getAuthorization())//用户登录授权key
                            .add("openid", request.getOpenId())//用户openid
                            .add("type", request.getType())//用户帐号类型
                            .add("star_id", String.valueOf(request.getCircleId()))//圈子id
                            .add("iselite", String.valueOf(request.getIsElite()))//是否查询精华文章
                            .add("iswater", String.valueOf(request.getIsWater()))//是否是水贴
                            .add("page", String.valueOf(request.getPage()))//第几页
                            .add("size", String.valueOf(request.getSize()))//每页展示多少条圈子文章
                            .add("ordertype", request.getOrderType())//排序类型
                            .setCacheType(0).post().execute();
                    ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                    if (resultBean == null) {
                        emitter.onError(new NullPointerException("result of getResultBean is null."));
                        return;
                    }
                    try {
                        data = JSON.parseObject(resultBean.data, CircleDetailArticleBean.class);
                    } catch (Exception e) {
                        emitter.onError(e);
                        e.printStackTrace();
                        return;
                    }
                }

                //获取用户身份头衔
                if (data != null && CommunityUtils.isNotEmpty(data.list)) {
                    // Only role titles and badges are looked up for circle pages; comments are not
                    // fetched.
                    Set<Integer> userIds = new HashSet<>();
                    for (CircleArticleBean articleBean : data.list) {
                        if (!userIds.contains(articleBean.useridentifier)) {
                            if (articleBean.useridentifier > 0) {
                                userIds.add(articleBean.useridentifier);
                            }
                        }
                    }
                    //获取用户身份头衔
                    List<CircleUserRoleInfoBean> userRoleInfoBeans =
                            getUserRoles(userIds, request.getAuthorization());
                    //获取用户佩戴的徽章信息
                    List<UserWearBadgeBean> wearBadgeBeans = getUserWearBadgesInfo(request
                            , userIds);

                    for (CircleArticleBean articleBean : data.list) {
                        if (userRoleInfoBeans != null) {
                            for (CircleUserRoleInfoBean userRoleInfoBean : userRoleInfoBeans) {
                                if (userRoleInfoBean.user_id == articleBean.useridentifier
                                        && !TextUtils.isEmpty(userRoleInfoBean.role_img_url)
                                        && articleBean.roleInfo == null) {
                                    articleBean.roleInfo = userRoleInfoBean;
                                    break;
                                }
                            }
                        }
                        if (wearBadgeBeans != null) {
                            for (UserWearBadgeBean badgeBean : wearBadgeBeans) {
                                if (String.valueOf(articleBean.useridentifier).equals(badgeBean.user_id)) {
                                    articleBean.circleUserBadge = badgeBean;
                                    break;
                                }
                            }
                        }
                    }
                }

                // data may be null after a legacy parse, and the emitter then fails, so the caller
                // gets onFailed(-1).
                emitter.onNext(data);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).map(new Function<CircleDetailArticleBean, CircleDetailArticleBean>() {
            @Override
            public CircleDetailArticleBean apply(CircleDetailArticleBean bean) throws Exception {
                if (bean != null) {
                    for (CircleArticleBean articleBean : bean.list) {
                        dealArticle(articleBean);
                    }
                    return bean;
                }
                return bean;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CircleDetailArticleBean>() {
            @Override
            public void accept(CircleDetailArticleBean bean) throws Exception {
                if (callBack != null) {
                    callBack.onSuccess(bean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callBack != null) {
                    callBack.onFailed(-1);
                }
            }
        });
    }

    /**
     * 获取圈子公告
     */
    public void getCircleNotices(final GetCircleNoticeRequest request, final CircleCallBack callBack, boolean isDiscuzAPI) {
        // Loads a circle's pinned notices. Neither path looks up authors; both only run
        // dealArticle before calling back.
        if (isDiscuzAPI) {
            Observable.create(new ObservableOnSubscribe<CircleDetailArticleBean>() {

                @Override
                public void subscribe(ObservableEmitter<CircleDetailArticleBean> emitter) {
                    request.reInit();

                    // The Discuz notice list is one request for page 1 with up to 100 items, so
                    // there is no paging.
                    Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_thread_list_notice"))
                            .addHeader("Authorization", "Bearer " + request.getAuthorization())
                            .add("fid", String.valueOf(request.getCircleId()))//版块id
                            .add("tag_id", "0")//文章标签id
                            .add("page", "1")//第几页
                            .add("size", "100")//每页展示多少条圈子文章
                            .setCacheType(0)
                            .get()
                            .execute();

                    ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                    if (resultBean == null) {
                        emitter.onError(new NullPointerException("result of getResultBean is null."));
                        return;
                    }

                    // The list is attached before parsing, so an empty array still yields a bean
                    // with an empty list instead of null.
                    CircleDetailArticleBean bean = new CircleDetailArticleBean();
                    List<CircleArticleBean> list = new ArrayList<>();
                    List<CircleArticleDiscuzApiBean> apiList = new ArrayList<>();
                    bean.list = list;
                    try {
                        apiList = JSON.parseArray(resultBean.data, CircleArticleDiscuzApiBean.class);
                        if (!apiList.isEmpty()) {
                            for (CircleArticleDiscuzApiBean item : apiList) {
                                list.add(item.getCircleArticleBean());
                            }
                            bean.list = list;
                        }

                    } catch (Exception e) {
                        emitter.onError(e);
                        e.printStackTrace();
                        return;
                    }
                    emitter.onNext(bean);
                    emitter.onComplete();
                }

            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).map(new Function<CircleDetailArticleBean, CircleDetailArticleBean>() {
                @Override
                public CircleDetailArticleBean apply(CircleDetailArticleBean bean) throws Exception {
                    if (bean != null) {
                        for (CircleArticleBean articleBean : bean.list) {
                            dealArticle(articleBean);
                        }
                        return bean;
                    }
                    return bean;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CircleDetailArticleBean>() {
                @Override
                public void accept(CircleDetailArticleBean bean) throws Exception {
                    if (callBack != null) {
                        callBack.onSuccess(bean);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callBack != null) {
                        callBack.onFailed(-1);
                    }
                }
            });
        } else {
            Observable.create(new ObservableOnSubscribe<CircleDetailArticleBean>() {

                @Override
                public void subscribe(ObservableEmitter<CircleDetailArticleBean> emitter) {
                    request.reInit();

                    // Legacy notices are a POST by star_id, parsed straight into
                    // CircleDetailArticleBean.
                    Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getnoticebystarid"))
                            .addHeader("auth_token", request.getAuthorization())//用户登录授权key
                            .add("openid", request.getOpenId())//用户openid
                            .add("type", request.getType())//用户帐号类型
                            .add("star_id", String.valueOf(request.getCircleId()))//圈子id
                            .setCacheType(0).post().execute();
                    ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                    if (resultBean == null) {
                        emitter.onError(new NullPointerException("result of getResultBean is null."));
                        return;
                    }
                    CircleDetailArticleBean data = null;
                    try {
                        data = JSON.parseObject(resultBean.data, CircleDetailArticleBean.class);
                    } catch (Exception e) {
                        emitter.onError(e);
                        e.printStackTrace();
                        return;
                    }

                    emitter.onNext(data);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).map(new Function<CircleDetailArticleBean, CircleDetailArticleBean>() {
                @Override
                public CircleDetailArticleBean apply(CircleDetailArticleBean bean) throws Exception {
                    if (bean != null) {
                        for (CircleArticleBean articleBean : bean.list) {
                            dealArticle(articleBean);
                        }
                    }
                    return bean;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CircleDetailArticleBean>() {
                @Override
                public void accept(CircleDetailArticleBean bean) throws Exception {
                    if (callBack != null) {
                        callBack.onSuccess(bean);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callBack != null) {
                        callBack.onFailed(-1);
                    }
                }
            });
        }
    }

    /**
     * 获取圈子详情
     */
    public void getCircleDetail(final GetCircleDetailRequest request, final CircleCallBack callBack) {
        // Defaults to the legacy path whatever Constants.IS_DISCUZ_API says, unlike the article
        // loaders.
        getCircleDetail(request, callBack, false);
    }

    public void getCircleDetail(final GetCircleDetailRequest request, final CircleCallBack callBack, boolean isDiscuzAPI) {
        if (isDiscuzAPI) {
            // Asynchronous forum detail by id. The Discuz reply is converted with getOldBean, so
            // callers receive CircleDetailBean on either path.
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_forum_detail"))
                    .addHeader("Authorization", "Bearer " + request.getAuthorization())
                    .add("id", String.valueOf(request.getCircleId()))//版块id
                    .setCacheType(0)
                    .get().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);

                    if (callBack == null) {
                        return;
                    }

                    ResultBean resultBean = Utils.getResultBean(object);
                    CircleDetailBean circleDetailBean = null;
                    if (resultBean == null) {
                        callBack.onFailed(-1);
                        return;
                    }
                    try {
                        CircleDetailDiscuzBean discuzBean = JSON.parseObject(resultBean.data, CircleDetailDiscuzBean.class);
                        // Any exception, including one from the conversion, leaves
                        // circleDetailBean null, and onSuccess still runs with null.
                        circleDetailBean = discuzBean.getOldBean();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callBack.onSuccess(circleDetailBean);
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);

                    if (callBack == null) {
                        return;
                    }
                    callBack.onFailed(id);
                }

            });
        } else {
            // Legacy detail sends the circle id with openid, type and the auth_token header.
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_stardetail"))
                    .addHeader("auth_token", request.getAuthorization())
                    .add("openid", request.getOpenId())
                    .add("type", request.getType())
                    .add("id", String.valueOf(request.getCircleId()))
                    .setCacheType(0)
                    .get().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);

                    if (callBack == null) {
                        return;
                    }

                    ResultBean resultBean = Utils.getResultBean(object);
                    CircleDetailBean circleDetailBean = null;
                    if (resultBean == null) {
                        callBack.onFailed(-1);
                        return;
                    }
                    try {
                        circleDetailBean = JSON.parseObject(resultBean.data, CircleDetailBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callBack.onSuccess(circleDetailBean);
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);

                    if (callBack == null) {
                        return;
                    }
                    callBack.onFailed(id);
                }

            });
        }
    }
    //-------------------------圈子End-------------------------------

    //-------------------------话题Start-----------------------------
    /**
     * 查看并且记入查看记录
     */
    public void viewTopic(final ViewTopicRequest request, boolean isDiscuzAPI) {
        // Fire-and-forget view record: both callbacks only call super, so success and failure go
        // unreported and there is no callback parameter.
        if (isDiscuzAPI) {
            request.reInit();

            CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_tag_viewstat"))
                    .addHeader("Authorization", "Bearer " + request.getAuthorization())
                    .add("tagid", String.valueOf(request.getTopicId()))
                    .setCacheType(0)
                    .get().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);
                }

            });
        } else {
            request.reInit();

            // The legacy view record sends topic_id with openid and type; the Discuz one sends
            // tagid.
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_viewstat"))
                    .addHeader("auth_token", request.getAuthorization())
                    .add("openid", request.getOpenId())
                    .add("type", request.getType())
                    .add("topic_id", String.valueOf(request.getTopicId()))
                    .setCacheType(0)
                    .get().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);
                }

            });
        }
    }

    /**
     * 获取话题文章
     */
    public void getTopicArticles(final GetTopicArticlesRequest request, final CircleCallBack callBack) {
        // Loads the plain listing; recommended-only filtering is off.
        getTopicArticles(request, callBack, false);
    }

    /**
     * Topic counterpart of getCircleArticles. The Discuz query filters by tag_id with fid "0", and
     * the legacy query posts topic_id. Enrichment with roles and badges, span work and delivery
     * match the circle loader.
     */
    public void getTopicArticles(final GetTopicArticlesRequest request, final CircleCallBack callBack, boolean isRecommend) {
        Observable.create(new ObservableOnSubscribe<CircleDetailArticleBean>() {

            @Override
            public void subscribe(ObservableEmitter<CircleDetailArticleBean> emitter) {
                request.reInit();
                CircleDetailArticleBean data = null;
                if (Constants.IS_DISCUZ_API) {
                    CanOkHttp canOkHttp = CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_thread_list"))
                            .addHeader("Authorization", "Bearer " + request.getAuthorization())
                            .add("page", String.valueOf(request.getPage()))
                            .add("size", String.valueOf(request.getSize()))
                            .add("fid", "0")//版块id
                            .add("is_water", String.valueOf(request.getIsWater()))//是否水贴
                            .add("tag_id", String.valueOf(request.getTopicId()))//文章标签id
                            .add("is_digest", String.valueOf(request.getIsElite()))//是否精华帖
                            .add("is_recommend", isRecommend ? "1" : "0")//是否推荐帖
                            .add("order", "updatetime".equals(request.getOrderType()) ? "1" : "2")//排序
                            .add("client-version", PhoneHelper.getInstance().getVersion());

                    // Only the first page carries the current time in milliseconds.
                    if (request.getPage() == 1) {
                        canOkHttp.add("time", String.valueOf(System.currentTimeMillis()));//当前时间
                    }
                    Response response = canOkHttp.setCacheType(0).get().execute();

                    ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                    if (resultBean == null) {
                        emitter.onError(new NullPointerException("result of getResultBean is null."));
                        return;
                    }
                    try {
                        List<CircleArticleDiscuzApiBean> discuzApiBeans = JSON.parseArray(resultBean.data, CircleArticleDiscuzApiBean.class);
                        List<CircleArticleBean> oldBeans = null;
                        if (discuzApiBeans != null) {
                            oldBeans = new ArrayList<>();
                            if (discuzApiBeans.size() > 0) {
                                for (CircleArticleDiscuzApiBean oldBean : discuzApiBeans) {
                                    oldBeans.add(oldBean.getCircleArticleBean());
                                }
                            }
                        }
                        data = new CircleDetailArticleBean();
                        data.list = oldBeans;
                    } catch (Exception e) {
                        emitter.onError(e);
                        e.printStackTrace();
                        return;
                    }
                } else {
                    Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getsatellitebytopicid"))
                            .addHeader("auth_token", request.getAuthorization())//用户登录授权key
                            .add("openid", request.getOpenId())//用户openid
                            .add("type", request.getType())//用户帐号类型
                            .add("topic_id", String.valueOf(request.getTopicId()))//话题id
                            .add("iselite", String.valueOf(request.getIsElite()))//是否查询精华文章
                            .add("iswater", String.valueOf(request.getIsWater()))//是否是水贴
                            .add("page", String.valueOf(request.getPage()))//第几页
                            .add("size", String.valueOf(request.getSize()))//每页展示多少条圈子文章
                            .add("ordertype", request.getOrderType())//排序类型
                            .setCacheType(0).post().execute();
                    ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                    if (resultBean == null) {
                        emitter.onError(new NullPointerException("result of getResultBean is null."));
                        return;
                    }
                    try {
                        data = JSON.parseObject(resultBean.data, CircleDetailArticleBean.class);
                    } catch (Exception e) {
                        emitter.onError(e);
                        e.printStackTrace();
                        return;
                    }
                }

                //获取用户身份头衔
                if (data != null && CommunityUtils.isNotEmpty(data.list)) {
                    Set<Integer> userIds = new HashSet<>();
                    for (CircleArticleBean articleBean : data.list) {
                        if (!userIds.contains(articleBean.useridentifier)) {
                            if (articleBean.useridentifier > 0) {
                                userIds.add(articleBean.useridentifier);
                            }
                        }
                    }
                    //获取用户身份头衔
                    List<CircleUserRoleInfoBean> userRoleInfoBeans =
                            getUserRoles(userIds, request.getAuthorization());
                    //获取用户佩戴的徽章信息
                    List<UserWearBadgeBean> wearBadgeBeans = getUserWearBadgesInfo(request
                            , userIds);

                    for (CircleArticleBean articleBean : data.list) {
                        if (userRoleInfoBeans != null) {
                            for (CircleUserRoleInfoBean userRoleInfoBean : userRoleInfoBeans) {
                                if (userRoleInfoBean.user_id == articleBean.useridentifier
                                        && !TextUtils.isEmpty(userRoleInfoBean.role_img_url)
                                        && articleBean.roleInfo == null) {
                                    articleBean.roleInfo = userRoleInfoBean;
                                    break;
                                }
                            }
                        }
                        if (wearBadgeBeans != null) {
                            for (UserWearBadgeBean badgeBean : wearBadgeBeans) {
                                if (String.valueOf(articleBean.useridentifier).equals(badgeBean.user_id)) {
                                    articleBean.circleUserBadge = badgeBean;
                                    break;
                                }
                            }
                        }
                    }
                }

                emitter.onNext(data);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).map(new Function<CircleDetailArticleBean, CircleDetailArticleBean>() {
            @Override
            public CircleDetailArticleBean apply(CircleDetailArticleBean bean) throws Exception {
                if (bean != null) {
                    for (CircleArticleBean articleBean : bean.list) {
                        dealArticle(articleBean);
                    }
                    return bean;
                }
                return bean;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CircleDetailArticleBean>() {
            @Override
            public void accept(CircleDetailArticleBean bean) throws Exception {
                if (callBack != null) {
                    callBack.onSuccess(bean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callBack != null) {
                    callBack.onFailed(-1);
                }
            }
        });
    }

    /**
     * 获取话题公告
     */
    public void getTopicNotices(final GetTopicNoticeRequest request, final CircleCallBack callBack, boolean isDiscuzAPI) {
        // Topic counterpart of getCircleNotices. The Discuz list filters by tag_id with fid "0",
        // page 1 and 100 items; the legacy call posts topic_id.
        if (isDiscuzAPI) {
            Observable.create(new ObservableOnSubscribe<CircleDetailArticleBean>() {

                @Override
                public void subscribe(ObservableEmitter<CircleDetailArticleBean> emitter) {
                    request.reInit();

                    Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_thread_list_notice"))
                            .addHeader("Authorization", "Bearer " + request.getAuthorization())
                            .add("fid", "0")//版块id
                            .add("tag_id", String.valueOf(request.getTopicId()))//文章标签id
                            .add("page", "1")//第几页
                            .add("size", "100")//每页展示多少条圈子文章
                            .setCacheType(0)
                            .get()
                            .execute();

                    ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                    if (resultBean == null) {
                        emitter.onError(new NullPointerException("result of getResultBean is null."));
                        return;
                    }
                    CircleDetailArticleBean data = new CircleDetailArticleBean();
                    List<CircleArticleBean> circleArticleBeen = new ArrayList<>();
                    List<CircleArticleDiscuzApiBean> oldApiList = new ArrayList<>();
                    data.list = circleArticleBeen;
                    try {
                        // The list is already attached, so an empty parse result still gives the
                        // caller an empty list.
                        oldApiList = JSON.parseArray(resultBean.data, CircleArticleDiscuzApiBean.class);
                        if (!oldApiList.isEmpty()) {
                            for (CircleArticleDiscuzApiBean oldBean : oldApiList) {
                                circleArticleBeen.add(oldBean.getCircleArticleBean());
                            }
                            data.list = circleArticleBeen;
                        }
                    } catch (Exception e) {
                        emitter.onError(e);
                        e.printStackTrace();
                        return;
                    }
                    emitter.onNext(data);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).map(new Function<CircleDetailArticleBean, CircleDetailArticleBean>() {
                @Override
                public CircleDetailArticleBean apply(CircleDetailArticleBean bean) throws Exception {
                    if (bean != null) {
                        for (CircleArticleBean articleBean : bean.list) {
                            dealArticle(articleBean);
                        }
                        return bean;
                    }
                    return bean;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CircleDetailArticleBean>() {
                @Override
                public void accept(CircleDetailArticleBean bean) throws Exception {
                    if (callBack != null) {
                        callBack.onSuccess(bean);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callBack != null) {
                        callBack.onFailed(-1);
                    }
                }
            });
        } else {
            Observable.create(new ObservableOnSubscribe<CircleDetailArticleBean>() {

                @Override
                public void subscribe(ObservableEmitter<CircleDetailArticleBean> emitter) {
                    request.reInit();

                    // Legacy topic notices are posted by topic_id with openid, type and the
                    // auth_token header.
                    Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getnoticebytopicid"))
                            .addHeader("auth_token", request.getAuthorization())//用户登录授权key
                            .add("openid", request.getOpenId())//用户openid
                            .add("type", request.getType())//用户帐号类型
                            .add("topic_id", String.valueOf(request.getTopicId()))//话题id
                            .setCacheType(0).post().execute();
                    ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                    if (resultBean == null) {
                        emitter.onError(new NullPointerException("result of getResultBean is null."));
                        return;
                    }
                    CircleDetailArticleBean data = null;
                    try {
                        data = JSON.parseObject(resultBean.data, CircleDetailArticleBean.class);
                    } catch (Exception e) {
                        emitter.onError(e);
                        e.printStackTrace();
                        return;
                    }

                    emitter.onNext(data);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).map(new Function<CircleDetailArticleBean, CircleDetailArticleBean>() {
                @Override
                public CircleDetailArticleBean apply(CircleDetailArticleBean bean) throws Exception {
                    if (bean != null) {
                        for (CircleArticleBean articleBean : bean.list) {
                            dealArticle(articleBean);
                        }
                    }
                    return bean;

                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CircleDetailArticleBean>() {
                @Override
                public void accept(CircleDetailArticleBean bean) throws Exception {
                    if (callBack != null) {
                        callBack.onSuccess(bean);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callBack != null) {
                        callBack.onFailed(-1);
                    }
                }
            });
        }
    }
    //-------------------------话题End-------------------------------

    //-------------------------文章详情Start---------------------------
    /**
     * 获取文章详情
     */
    public void getArticleDetail(final GetArticleDetailRequest request, final CircleCallBack callBack, boolean isDiscuzAPI) {
        // Loads one article with its author's role, badge and related circles. reInit runs on the
        // calling thread before the chain starts, and the requests are tagged with mContext.
        if (isDiscuzAPI) {
            request.reInit();
            Observable.create(new ObservableOnSubscribe<ArticleDetailBean>() {

                @Override
                public void subscribe(ObservableEmitter<ArticleDetailBean> emitter) {
                    // The Discuz detail is a GET by tid that sends the client version as a
                    // parameter.
                    Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_thread_detail"))
                            .addHeader("Authorization", "Bearer " + request.getAuthorization())
                            .add("tid", String.valueOf(request.getArticleId()))//文章id
                            .add("client-version", PhoneHelper.getInstance().getVersion())
                            .setCacheType(0)
                            .setTag(mContext)
                            .get()
                            .execute();
                    ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                    if (resultBean == null) {
                        emitter.onError(new NullPointerException("result of getResultBean is null."));
                        return;
                    }
                    ArticleDetailBean data = null;
                    CircleArticleBean oldBean = null;
                    try {
                        // Conversion to CircleArticleBean happens inside the try, so a null parse
                        // result throws there and ends the stream with onError.
                        CircleArticleDiscuzApiBean apiBean = JSON.parseObject(resultBean.data, CircleArticleDiscuzApiBean.class);
                        oldBean = apiBean.getCircleArticleBean();
                    } catch (Exception e) {
                        emitter.onError(e);
                        e.printStackTrace();
                        return;
                    }
                    // A null article leaves data null; it is emitted, RxJava 2 rejects it, and the
                    // caller gets onFailed(-1).
                    if (oldBean != null) {
                        data = new ArticleDetailBean();
                        data.article = oldBean;

                        // The author is the only id looked up, so the role and badge requests
                        // carry one user each.
                        Set<Integer> userIds = new HashSet<>();
                        userIds.add(oldBean.useridentifier);

                        //获取用户身份头衔
                        List<CircleUserRoleInfoBean> userRoleInfoBeans =
                                getUserRoles(userIds, request.getAuthorization());
                        if (userRoleInfoBeans != null) {
                            for (CircleUserRoleInfoBean userRoleInfoBean : userRoleInfoBeans) {
                                if (oldBean.useridentifier == userRoleInfoBean.user_id
                                        && !TextUtils.isEmpty(userRoleInfoBean.role_img_url)
                                        && oldBean.roleInfo == null) {
                                    oldBean.roleInfo = userRoleInfoBean;
                                    break;
                                }
                            }
                        }

                        //获取用户佩戴的徽章信息
                        List<UserWearBadgeBean> wearBadgeBeans = getUserWearBadgesInfo(request
                                , userIds);
                        // Unlike the list loaders this loop has no break, so when several badges
                        // match, the last one wins.
                        if (wearBadgeBeans != null) {
                            for (UserWearBadgeBean badgeBean : wearBadgeBeans) {
                                if (String.valueOf(oldBean.useridentifier).equals(badgeBean.user_id)) {
                                    oldBean.circleUserBadge = badgeBean;
                                }
                            }
                        }

                        //获取关联的圈子
                        GetArticleRecommendInfoRequest recommendInfoRequest = new GetArticleRecommendInfoRequest();
                        recommendInfoRequest.setArticleId(oldBean.id);//文章id
                        recommendInfoRequest.setUserId(oldBean.useridentifier);//用户id
                        if (CommunityUtils.isNotEmpty(oldBean.starid_list)) {
                            recommendInfoRequest.setCircles(oldBean.starid_list);//关联的圈子
                        }
                        recommendInfoRequest.addCircle(oldBean.starid);
                        data.relaticvInfos = getArticleRelatedInfo(recommendInfoRequest, true);
                    }
                    emitter.onNext(data);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).map(new Function<ArticleDetailBean, ArticleDetailBean>() {
                @Override
                public ArticleDetailBean apply(ArticleDetailBean bean) throws Exception {
                    // Detail text goes through dealArticleWithoutLimit, which keeps blank lines
                    // and does no comment handling.
                    dealArticleWithoutLimit(bean.article);
                    return bean;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArticleDetailBean>() {
                @Override
                public void accept(ArticleDetailBean bean) throws Exception {
                    if (callBack != null) {
                        callBack.onSuccess(bean);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callBack != null) {
                        callBack.onFailed(-1);
                    }
                }
            });
        } else {
            request.reInit();
            Observable.create(new ObservableOnSubscribe<ArticleDetailBean>() {

                @Override
                public void subscribe(ObservableEmitter<ArticleDetailBean> emitter) {
                    // The legacy detail is a GET by satellite_id with openid and type.
                    Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getsatellitedetail"))
                            .addHeader("auth_token", request.getAuthorization())//用户登录授权key
                            .add("satellite_id", String.valueOf(request.getArticleId()))//文章id
                            .add("openid", request.getOpenId())//用户openid
                            .add("type", request.getType())//用户帐号类型
                            .setCacheType(0)
                            .setTag(mContext)
                            .get().execute();
                    ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                    if (resultBean == null) {
                        emitter.onError(new NullPointerException("result of getResultBean is null."));
                        return;
                    }
                    CircleArticleBean articleBean = null;
                    try {
                        articleBean = JSON.parseObject(resultBean.data, CircleArticleBean.class);
                    } catch (Exception e) {
                        emitter.onError(e);
                        e.printStackTrace();
                        return;
                    }
                    ArticleDetailBean data = null;
                    if (articleBean != null) {
                        data = new ArticleDetailBean();
                        data.article = articleBean;

                        Set<Integer> userIds = new HashSet<>();
                        userIds.add(articleBean.useridentifier);

                        //获取用户身份头衔
                        List<CircleUserRoleInfoBean> userRoleInfoBeans =
                                getUserRoles(userIds, request.getAuthorization());
                        if (userRoleInfoBeans != null) {
                            for (CircleUserRoleInfoBean userRoleInfoBean : userRoleInfoBeans) {
                                if (articleBean.useridentifier == userRoleInfoBean.user_id
                                        && !TextUtils.isEmpty(userRoleInfoBean.role_img_url)
                                        && articleBean.roleInfo == null) {
                                    articleBean.roleInfo = userRoleInfoBean;
                                    break;
                                }
                            }
                        }

                        //获取用户佩戴的徽章信息
                        List<UserWearBadgeBean> wearBadgeBeans = getUserWearBadgesInfo(request
                                , userIds);
                        if (wearBadgeBeans != null) {
                            for (UserWearBadgeBean badgeBean : wearBadgeBeans) {
                                if (String.valueOf(articleBean.useridentifier).equals(badgeBean.user_id)) {
                                    articleBean.circleUserBadge = badgeBean;
                                }
                            }
                        }

                        //获取关联的圈子
                        GetArticleRecommendInfoRequest recommendInfoRequest = new GetArticleRecommendInfoRequest();
                        recommendInfoRequest.setArticleId(articleBean.id);//文章id
                        recommendInfoRequest.setUserId(articleBean.useridentifier);//用户id
                        if (CommunityUtils.isNotEmpty(articleBean.starid_list)) {
                            recommendInfoRequest.setCircles(articleBean.starid_list);//关联的圈子
                        }
                        recommendInfoRequest.addCircle(articleBean.starid);
                        // false selects the legacy relation endpoint; the Discuz branch above
                        // passes true for the same step.
                        data.relaticvInfos = getArticleRelatedInfo(recommendInfoRequest, false);
                    }
                    emitter.onNext(data);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).map(new Function<ArticleDetailBean, ArticleDetailBean>() {
                @Override
                public ArticleDetailBean apply(ArticleDetailBean bean) throws Exception {
                    dealArticleWithoutLimit(bean.article);
                    return bean;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArticleDetailBean>() {
                @Override
                public void accept(ArticleDetailBean bean) throws Exception {
                    if (callBack != null) {
                        callBack.onSuccess(bean);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callBack != null) {
                        callBack.onFailed(-1);
                    }
                }
            });
        }
    }

    /**
     * 获取文章推荐关系信息
     */
    private List<ArticleRelatedInfo> getArticleRelatedInfo(GetArticleRecommendInfoRequest request, boolean isDiscuzAPI) {
        // Blocking call made from the detail chain's io thread. It returns null when the envelope
        // is missing or parsing fails, leaving relaticvInfos null. The Discuz path sends fids and
        // tid; the legacy path sends star_ids and satellite_id plus openid and type.
        List<ArticleRelatedInfo> relatedInfos = null;
        if (isDiscuzAPI) {
            Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_thread_relation"))
                    .addHeader("Authorization", "Bearer " + request.getAuthorization())
                    .add("fids", request.getCircles())//版块ids
                    .add("tid", String.valueOf(request.getArticleId()))//文章id
                    .add("user_id", String.valueOf(request.getUserId()))//用户id
                    .setTag(mContext).setCacheType(0).post().execute();
            ResultBean resultBean = Utils.getResultBean(dealResponse(response));
            if (resultBean != null) {
                try {
                    relatedInfos = JSON.parseArray(resultBean.data, ArticleRelatedInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return relatedInfos;
        } else {
            Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getsatelliterelation"))
                    .addHeader("auth_token", request.getAuthorization())//用户登录授权key
                    .add("openid", request.getOpenId())//用户openid
                    .add("type", request.getType())//用户帐号类型
                    .add("star_ids", request.getCircles())//圈子ids
                    .add("satellite_id", String.valueOf(request.getArticleId()))//文章id
                    .add("user_id", String.valueOf(request.getUserId()))//用户id
                    .setCacheType(0).post().execute();
            ResultBean resultBean = Utils.getResultBean(dealResponse(response));
            if (resultBean != null) {
                try {
                    relatedInfos = JSON.parseArray(resultBean.data, ArticleRelatedInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return relatedInfos;
        }
    }

    /**
     * 获取用户身份头衔列表
     */
    private List<CircleUserRoleInfoBean> getUserRoles(Set<Integer> userIds, String authorization) {
        // Returns null for an empty set without sending anything. Ids go as a JSON array, so {12,
        // 40} is sent as "[12,40]" in HashSet order. A missing envelope or parse error also gives
        // null, which callers check before merging.
        if (CommunityUtils.isEmpty(userIds)) {
            return null;
        }
        Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserroleinfobyuserids"))
                .addHeader("auth_token", authorization)//用户登录授权key
                .add("userids", JSON.toJSONString(userIds))
                .setCacheType(0).post().execute();
        ResultBean resultBean = Utils.getResultBean(dealResponse(response));
        List<CircleUserRoleInfoBean> userRoleInfoBeans = null;
        if (resultBean != null) {
            try {
                userRoleInfoBeans = JSON.parseArray(resultBean.data, CircleUserRoleInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userRoleInfoBeans;
    }

    /**
     * 获取对应文章的评论
     */
    private Map<String, List<TimeLineCommentBean>> getArticleComment(Set<Long> articleIds, String authorization) {
        // Fetches up to three comments per article as a map from article id text to comment list.
        // It returns null for empty input, a missing envelope or bad JSON.
        if (CommunityUtils.isEmpty(articleIds)) {
            return null;
        }
        Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getcommentbysatellite"))
                .addHeader("auth_token", authorization)//用户登录授权key
                .add("satellite_id", JSON.toJSONString(articleIds))
                .add("limit", "3")//评论条数
                .setCacheType(0).post().execute();
        ResultBean resultBean = Utils.getResultBean(dealResponse(response));
        Map<String, List<TimeLineCommentBean>> commentBeanMap = null;
        if (resultBean != null) {
            try {
                // The anonymous TypeReference subclass keeps the full generic type, so fastjson
                // builds lists of TimeLineCommentBean instead of untyped JSON values.
                commentBeanMap = JSON.parseObject(resultBean.data, new TypeReference<Map<String, List<TimeLineCommentBean>>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return commentBeanMap;
    }

    /**
     * Same request shape and result as getArticleComment, sent to the v2 endpoint; the list
     * loaders use this one for top comments.
     */
    private Map<String, List<TimeLineCommentBean>> getArticleUpComment(Set<Long> articleIds, String authorization) {
        if (CommunityUtils.isEmpty(articleIds)) {
            return null;
        }
        Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("getcommentbysatellitev2"))
                .addHeader("auth_token", authorization)//用户登录授权key
                .add("satellite_id", JSON.toJSONString(articleIds))
                .add("limit", "3")//评论条数
                .setCacheType(0).post().execute();
        ResultBean resultBean = Utils.getResultBean(dealResponse(response));
        Map<String, List<TimeLineCommentBean>> commentBeanMap = null;
        if (resultBean != null) {
            try {
                commentBeanMap = JSON.parseObject(resultBean.data, new TypeReference<Map<String, List<TimeLineCommentBean>>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return commentBeanMap;
    }
    //-------------------------文章详情End-----------------------------

    /**
     * 关注与取消关注话题
     */
    public void focusTopics(final FocusTopicRequest request, final CircleCallBack callBack) {
        // Follows or unfollows a topic with the action from the request. Both paths post, and the
        // Discuz one is sent as PUT through setOtherMethod. Success needs status 0.
        if (Constants.IS_DISCUZ_API) {
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_tag_attention"))
                    .addHeader("Authorization", "Bearer " + request.getAuthorization())
                    .add("tagid", String.valueOf(request.getTopicId()))
                    .add("action", String.valueOf(request.getAction()))
                    .setOtherMethod("PUT")
                    .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    // A missing envelope and any non-zero status both report -1 and stop before
                    // any event is posted.
                    ResultBean resultBean = Utils.getResultBean(object);
                    if (resultBean == null || resultBean.status != 0) {
                        if (callBack != null) {
                            callBack.onFailed(-1);
                        }
                        return;
                    }

                    // Action 0 means unfollow. Any other value posts the follow event and triggers
                    // the FOLLOW_TOPIC task, which casts mContext to BaseActivity.
                    Intent intent = null;
                    if (request.getAction() == 0) {
                        intent = new Intent("ACTION_UNFOCUS_TOPIC_SUCCESS");
                    } else {
                        intent = new Intent("ACTION_FOCUS_TOPIC_SUCCESS");
                        //话题关注
                        UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext
                                , TaskTriggerType.FOLLOW_TOPIC, String.valueOf(request.getTopicId()));
                    }
                    // The Intent is posted on EventBus, not broadcast, so only EventBus
                    // subscribers see it; intent_id carries the topic id.
                    intent.putExtra("intent_id", request.getTopicId());
                    //通知关注状态
                    EventBus.getDefault().post(intent);
                    if (callBack != null) {
                        callBack.onSuccess(resultBean);
                    }
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    if (callBack != null) {
                        callBack.onFailed(id);
                    }
                }
            });
        } else {
            // The legacy follow posts topic_id and action with openid and type.
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_userfollow"))
                    .addHeader("auth_token", request.getAuthorization())
                    .add("openid", request.getOpenId())
                    .add("type", request.getType())
                    .add("topic_id", String.valueOf(request.getTopicId()))
                    .add("action", String.valueOf(request.getAction()))
                    .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);

                    ResultBean resultBean = Utils.getResultBean(object);
                    if (resultBean == null || resultBean.status != 0) {
                        if (callBack != null) {
                            callBack.onFailed(-1);
                        }
                        return;
                    }

                    Intent intent = null;
                    if (request.getAction() == 0) {
                        intent = new Intent("ACTION_UNFOCUS_TOPIC_SUCCESS");
                    } else {
                        intent = new Intent("ACTION_FOCUS_TOPIC_SUCCESS");
                        //话题关注
                        UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext
                                , TaskTriggerType.FOLLOW_TOPIC, String.valueOf(request.getTopicId()));
                    }
                    intent.putExtra("intent_id", request.getTopicId());
                    //通知关注状态
                    EventBus.getDefault().post(intent);
                    if (callBack != null) {
                        callBack.onSuccess(resultBean);
                    }
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);

                    if (callBack != null) {
                        callBack.onFailed(id);
                    }
                }
            });
        }
    }

    /**
     * 点赞与取消点赞
     */
    public void supportArticle(final SupportArticleRequest request, final CircleCallBack callBack) {
        // The path follows Constants.IS_DISCUZ_API.
        supportArticle(request, callBack, Constants.IS_DISCUZ_API);
    }

    public void supportArticle(final SupportArticleRequest request, final CircleCallBack callBack, boolean isDiscuzAPI) {
        // reInit runs once, before either branch, on the calling thread.
        request.reInit();
        if (isDiscuzAPI) {
            // Discuz likes go to the thread recommend endpoint as PUT, with the request status
            // sent as action and the user identifier as is_friendid.
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_thread_thread_recommend"))
                    .addHeader("Authorization", "Bearer " + request.getAuthorization())
                    .add("thread_id", String.valueOf(request.getArticleId()))
                    .add("action", String.valueOf(request.getStatus()))
                    .add("is_friendid", String.valueOf(request.getUseridentifier()))
                    .setOtherMethod("PUT")
                    .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);

                    ResultBean resultBean = Utils.getResultBean(object);
                    // A rejected like shows the server message as a toast when there is one, then
                    // reports -1.
                    if (resultBean == null || resultBean.status != 0) {
                        if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }
                        if (callBack != null) {
                            callBack.onFailed(-1);
                        }
                        return;
                    }

                    Intent intent = null;
                    // Status 0 cancels the like; any other value posts the like event and triggers
                    // the LIKED_CARD task with the article id.
                    if (request.getStatus() == 0) {
                        intent = new Intent("ACTION_COMMUNITY_PRAISE_CANCEL");
                    } else {
                        intent = new Intent("ACTION_COMMUNITY_PRAISE");
                        //文章点赞
                        UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext
                                , TaskTriggerType.LIKED_CARD, String.valueOf(request.getArticleId()));
                    }
                    intent.putExtra("intent_id", request.getArticleId());
                    //通知点赞状态
                    EventBus.getDefault().post(intent);
                    if (callBack != null) {
                        callBack.onSuccess(resultBean);
                    }
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);
                    // The failure code goes to the callback first; the network error toast follows
                    // only when the failure id is 2.
                    if (callBack != null) {
                        callBack.onFailed(code);
                    }

                    if (id == 2) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                }

            });
        } else {
            // The legacy like posts satellite_id and status directly, with openid and type.
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_supportsatellite"))
                    .addHeader("auth_token", request.getAuthorization())
                    .add("openid", request.getOpenId())
                    .add("type", request.getType())
                    .add("satellite_id", String.valueOf(request.getArticleId()))
                    .add("status", String.valueOf(request.getStatus()))
                    .add("is_friendid", String.valueOf(request.getUseridentifier()))
                    .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);

                    ResultBean resultBean = Utils.getResultBean(object);
                    if (resultBean == null || resultBean.status != 0) {
                        if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }
                        if (callBack != null) {
                            callBack.onFailed(-1);
                        }
                        return;
                    }

                    Intent intent = null;
                    if (request.getStatus() == 0) {
                        intent = new Intent("ACTION_COMMUNITY_PRAISE_CANCEL");
                    } else {
                        intent = new Intent("ACTION_COMMUNITY_PRAISE");
                        //文章点赞
                        UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext
                                , TaskTriggerType.LIKED_CARD, String.valueOf(request.getArticleId()));
                    }
                    intent.putExtra("intent_id", request.getArticleId());
                    //通知点赞状态
                    EventBus.getDefault().post(intent);
                    if (callBack != null) {
                        callBack.onSuccess(resultBean);
                    }
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);
                    if (callBack != null) {
                        callBack.onFailed(code);
                    }

                    if (id == 2) {
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                }

            });
        }
    }

    /**
     * 删除文章
     */
    public void deleteArticle(final DeleteArticleRequest request, final CircleCallBack callBack) {
        // Deletes an article together with its links to the given circles, whose ids are sent as a
        // JSON array in star_ids. Success needs status 0 and posts ACTION_DELETE_ARTICLE_SUCCESS
        // with the article id before calling back.
        request.reInit();

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_deletesatellite"))
                .addHeader("auth_token", request.getAuthorization())
                .add("openid", request.getOpenId())
                .add("type", request.getType())
                .add("satellite_id", String.valueOf(request.getArticleId()))
                .add("star_ids", JSON.toJSONString(request.getStarIds()))
                .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object object) {
                super.onResponse(object);

                ResultBean resultBean = Utils.getResultBean(object);
                if (resultBean == null || resultBean.status != 0) {
                    if (callBack != null) {
                        callBack.onFailed(-1);
                    }
                    return;
                }

                Intent intent = new Intent("ACTION_DELETE_ARTICLE_SUCCESS");
                intent.putExtra("intent_id", request.getArticleId());
                //通知文章已删除
                EventBus.getDefault().post(intent);
                if (callBack != null) {
                    callBack.onSuccess(resultBean);
                }
            }

            @Override
            public void onFailure(int id, int code, String errorMsg) {
                super.onFailure(id, code, errorMsg);
                if (callBack != null) {
                    callBack.onFailed(code);
                }
            }

        });
    }

    /**
     * 加入圈子
     */
    public void joinCircle(final JoinCircleRequest request, final CircleCallBack callBack) {
        // With no stored user, or an account whose type is "device" in any letter case, this opens
        // the login screen and returns. The callback is not called in that case.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
            LoginAccountActivity.startActivity(mContext);
            return;
        }
        if (Constants.IS_DISCUZ_API) {
            // Discuz forum focus with action "1", sent as PUT, with the forum ids taken from
            // getStarIdsStr.
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_forum_focus"))
                    .addHeader("Authorization", request.getAuthorization())
                    .add("forum_id", request.getStarIdsStr())
                    .add("action", "1")
                    .setOtherMethod("PUT")
                    .setCacheType(0)
                    .post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);

                    ResultBean resultBean = Utils.getResultBean(object);
                    if (resultBean == null) {
                        callBack.onFailed(-1);
                        return;
                    }

                    // Joining succeeds only on status 1, not 0 as in the like and follow calls.
                    // onSuccess runs before the event is posted.
                    if (1 != resultBean.status) {
                        callBack.onFailed(-1);
                        return;
                    }
                    callBack.onSuccess(resultBean);

                    Intent intent = new Intent("ACTION_JOIN_STAR_SUCCESS");
                    // The ENTER_THE_CIRCLE task gets only the first circle id, and only when the
                    // list is non-empty.
                    if (request.getStarIds() == null || request.getStarIds().size() == 0) {
                    } else {
                        //加入圈子任务
                        UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext
                                , TaskTriggerType.ENTER_THE_CIRCLE, String.valueOf(request.getStarIds().get(0)));
                    }
                    // The ids are copied into a new ArrayList because putIntegerArrayListExtra
                    // takes an ArrayList.
                    ArrayList<Integer> starIds = new ArrayList<>();
                    starIds.addAll(request.getStarIds());
                    intent.putIntegerArrayListExtra("intent_bean", starIds);
                    EventBus.getDefault().post(intent);
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);
                    if (callBack == null) {
                        return;
                    }
                    callBack.onFailed(-1);
                }

            });
        } else {
            request.reInit();

            // The legacy path runs reInit, then turns the whole request into a JSON body with
            // Utils.obj2Map and sends it as PUT to starjoin.
            CanOkHttp.getInstance().addHeader("Authorization", request.getAuthorization())
                    .url(Utils.getInterfaceApi("starjoin"))
                    .setApplicationJson(true)
                    .setOtherMethod("PUT")
                    .putJsonMap(Utils.obj2Map(request))
                    .setCacheType(0)
                    .post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);

                    ResultBean resultBean = Utils.getResultBean(object);
                    if (resultBean == null) {
                        callBack.onFailed(-1);
                        return;
                    }

                    if (1 != resultBean.status) {
                        callBack.onFailed(-1);
                        return;
                    }
                    callBack.onSuccess(resultBean);

                    Intent intent = new Intent("ACTION_JOIN_STAR_SUCCESS");
                    if (request.getStarIds() == null || request.getStarIds().size() == 0) {
                    } else {
                        //加入圈子任务
                        UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext
                                , TaskTriggerType.ENTER_THE_CIRCLE, String.valueOf(request.getStarIds().get(0)));
                    }
                    ArrayList<Integer> starIds = new ArrayList<>();
                    starIds.addAll(request.getStarIds());
                    intent.putIntegerArrayListExtra("intent_bean", starIds);
                    EventBus.getDefault().post(intent);
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);
                    if (callBack == null) {
                        return;
                    }
                    callBack.onFailed(-1);
                }

            });
        }
    }

    /**
     * 退出圈子
     */
    public void exitCircle(final ExitCircleRequest request, final CircleCallBack callBack) {
        // Same login gate as joinCircle. Leaving needs status 1, posts ACTION_EXIT_STAR_SUCCESS
        // with the circle ids and triggers no task.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
            LoginAccountActivity.startActivity(mContext);
            return;
        }
        if (Constants.IS_DISCUZ_API) {
            // Discuz forum focus with action "0", the leave counterpart of joinCircle's "1".
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("discuz_forum_focus"))
                    .addHeader("Authorization", request.getAuthorization())
                    .add("forum_id", request.getStarIdsStr())
                    .add("action", "0")
                    .setOtherMethod("PUT")
                    .setCacheType(0)
                    .post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);

                    // A null callBack drops the reply here before anything else, so no exit event
                    // is posted either.
                    if (callBack == null) {
                        return;
                    }

                    ResultBean resultBean = Utils.getResultBean(object);
                    if (resultBean == null) {
                        callBack.onFailed(-1);
                        return;
                    }

                    if (1 != resultBean.status) {
                        callBack.onFailed(-1);
                        return;
                    }
                    callBack.onSuccess(resultBean);

                    Intent intent = new Intent("ACTION_EXIT_STAR_SUCCESS");
                    ArrayList<Integer> starIds = new ArrayList<>();
                    starIds.addAll(request.getStarIds());
                    intent.putIntegerArrayListExtra("intent_bean", starIds);
                    EventBus.getDefault().post(intent);
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);
                    if (callBack == null) {
                        return;
                    }
                    callBack.onFailed(-1);
                }

            });
        } else {
            request.reInit();

            // The legacy leave uses the same starjoin PUT with a JSON body built from the request,
            // after reInit.
            CanOkHttp.getInstance().addHeader("Authorization", "Bearer " + request.getAuthorization())
                    .url(Utils.getInterfaceApi("starjoin"))
                    .setApplicationJson(true)
                    .setOtherMethod("PUT")
                    .putJsonMap(Utils.obj2Map(request))
                    .setCacheType(0)
                    .post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object object) {
                    super.onResponse(object);

                    if (callBack == null) {
                        return;
                    }

                    ResultBean resultBean = Utils.getResultBean(object);
                    if (resultBean == null) {
                        callBack.onFailed(-1);
                        return;
                    }

                    if (1 != resultBean.status) {
                        callBack.onFailed(-1);
                        return;
                    }
                    callBack.onSuccess(resultBean);

                    Intent intent = new Intent("ACTION_EXIT_STAR_SUCCESS");
                    ArrayList<Integer> starIds = new ArrayList<>();
                    starIds.addAll(request.getStarIds());
                    intent.putIntegerArrayListExtra("intent_bean", starIds);
                    EventBus.getDefault().post(intent);
                }

                @Override
                public void onFailure(int id, int code, String errorMsg) {
                    super.onFailure(id, code, errorMsg);
                    if (callBack == null) {
                        return;
                    }
                    callBack.onFailed(-1);
                }

            });
        }
    }

    /**
     * 获取用户数量信息
     */
    public void getUserNumByType(final CircleCallBack callBack) {
        // Returns without a callback when no user is stored. Success needs status 0; a parse
        // exception keeps the empty list created first, so onSuccess then gets an empty list.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getusernumbytype")).add("openid", userBean.openid)
                .add("type", userBean.type).setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object object) {
                        super.onResponse(object);

                        ResultBean bean = Utils.getResultBean(object);
                        if (bean == null || bean.status != 0) {
                            if (callBack != null) {
                                callBack.onFailed(-1);
                            }
                            return;
                        }
                        List<UserNumBean> items = new ArrayList<>();
                        try {
                            items = JSON.parseArray(bean.data, UserNumBean.class);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (callBack != null) {
                            callBack.onSuccess(items);
                        }
                    }

                    @Override
                    public void onFailure(int id, int code, String errorMsg) {
                        super.onFailure(id, code, errorMsg);
                        if (callBack != null) {
                            callBack.onFailed(code);
                        }
                    }

                });
    }

    /**
     * 使用道具
     */
    public void useProp(final UsePropRequest request, final CircleCallBack callBack) {
        // Spends a prop for the stored user with effect_type fixed at "0". It returns silently
        // without a user; on status 0 onSuccess gets an empty string, since no data is parsed.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("costgoods"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("number", String.valueOf(request.getNumber()))
                .add("target_id", String.valueOf(request.getTarget_id()))
                .add("goods_type", String.valueOf(request.getGoods_type()))
                .add("effect_type", "0")
                .add("extra_info", request.getExtra_info())
                .add("extra_title", request.getExtra_title())
                .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object object) {
                if (callBack == null) {
                    return;
                }

                ResultBean bean = Utils.getResultBean(object);
                if (bean == null || bean.status != 0) {
                    callBack.onFailed(-1);
                    return;
                }
                callBack.onSuccess("");
            }

            @Override
            public void onFailure(int id, int code, String errorMsg) {
                super.onFailure(id, code, errorMsg);
                if (callBack != null) {
                    callBack.onFailed(code);
                }
            }

        });
    }

    /**
     * 获取我的关注列表
     *
     * @param page     页码
     */
    public void getMeFollowUserData(final int page, final CircleCallBackT callBack) {
        // Loads followed users, 20 per page. After parsing, getMyFansUserRoleInfo fetches their
        // role titles in a ThreadPool job, and onFutureDone delivers the list only while the
        // Activity is not finishing.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserguanzhu"))
                .add("type", userBean.type).add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean)).add("rows", String.valueOf(20)).add("page", page + "")
                .setTag(mContext).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object object) {
                ResultBean resultBean = Utils.getResultBean(object);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        final List<MyFansBean> followBeans = JSON.parseArray(resultBean.data, MyFansBean.class);
                        if (Utils.isNotEmpty(followBeans)) {
                            for (MyFansBean bean : followBeans) {
                                // Status 1 marks the user as following back; any other value
                                // clears is_follow_me.
                                if (1 == bean.status) {
                                    bean.is_follow_me = true;
                                } else {
                                    bean.is_follow_me = false;
                                }
                            }
                        }
                        // The role lookup blocks, so it is handed to ThreadPool instead of running
                        // inside this response handler.
                        ThreadPool.getInstance().submit(new Job<List<MyFansBean>>() {

                            @Override
                            public List<MyFansBean> run() {
                                return getMyFansUserRoleInfo(followBeans);
                            }
                        }, new FutureListener<List<MyFansBean>>() {

                            @Override
                            public void onFutureDone(List<MyFansBean> future) {
                                if (mContext == null || ((Activity) mContext).isFinishing()) {
                                    return;
                                }
                                callBack.onSuccess(future);
                            }
                        });
                        // Returning here stops the final onFailed from also firing after the job
                        // has been handed off.
                        return;
                    } catch (Throwable t) {
                        callBack.onFailed(-1);
                        LogUtil.e(t);
                        return;
                    }
                }
                callBack.onFailed(-1);
            }

            @Override
            public void onFailure(int id, int code, String errorMsg) {
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
                callBack.onFailed(id);
            }

        });

    }

    /**
     * Blocking role lookup for followed users, run inside the ThreadPool job. Uid strings are sent
     * as a JSON array such as ["7","9"], and any failure leaves the list as it is.
     */
    private List<MyFansBean> getMyFansUserRoleInfo(List<MyFansBean> oldItemList) {
        if (Utils.isEmpty(oldItemList)) {
            return oldItemList;
        }

        List<String> userIds = new ArrayList<>();
        for (int i = 0; i < oldItemList.size(); i++) {
            userIds.add(oldItemList.get(i).Uid);
        }

        if (Utils.isEmpty(userIds)) {
            return oldItemList;
        }

        // The request needs the stored user's community auth code; without it the list is returned
        // with no roles.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            String json = null;
            try {
                json = JSON.toJSONString(userIds);
            } catch (Exception e) {
                return oldItemList;
            }

            String responseResult = dealResponse(CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserroleinfobyuserids"))
                    .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                    .add("openid", String.valueOf(userBean.openid))
                    .add("type", String.valueOf(userBean.type))
                    .add("userids", json)
                    .setTag(mContext)
                    .setCacheType(0)
                    .post().execute());

            try {
                ResultBean resultBean = Utils.getResultBean(responseResult);

                List<CircleUserRoleInfoBean> userRoleInfos = JSON.parseArray(resultBean.data, CircleUserRoleInfoBean.class);

                for (MyFansBean bean : oldItemList) {
                    if (Utils.isNotEmpty(userRoleInfos)) {
                        for (CircleUserRoleInfoBean roleInfoBean : userRoleInfos) {
                            // Uid is parsed with Integer.parseInt for the match. A non-numeric Uid
                            // throws, and the catch below ends merging, so later users get no
                            // role. There is no break, so the last matching role wins.
                            if (roleInfoBean.user_id == Integer.parseInt(bean.Uid)) {
                                bean.userRoleInfo = roleInfoBean;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return oldItemList;
    }

    /**
     * 获取推荐用户列表
     */
    public void getRecommendUserData(final CircleCallBackT callBack) {
        // Without a stored user or its community data, onFailed(-1) runs at once, before any
        // request and on the calling thread.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            callBack.onFailed(-1);
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getrecommendusers"))
                .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                .add("openid", String.valueOf(userBean.openid))
                .add("type", String.valueOf(userBean.type))
                .setTag(mContext).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object object) {
                // Replies that arrive after the Activity starts finishing are dropped with no
                // callback at all.
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(object);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        // The parsed list is handed to a ThreadPool job that adds role titles;
                        // onFutureDone delivers it only if the Activity is still alive.
                        final List<CircleRecommendUserBean> userBeanList = JSON.parseArray(resultBean.data, CircleRecommendUserBean.class);
                        ThreadPool.getInstance().submit(new Job<List<CircleRecommendUserBean>>() {

                            @Override
                            public List<CircleRecommendUserBean> run() {
                                return getUserRoleInfo(userBeanList);
                            }
                        }, new FutureListener<List<CircleRecommendUserBean>>() {

                            @Override
                            public void onFutureDone(List<CircleRecommendUserBean> future) {
                                if (mContext == null || ((Activity) mContext).isFinishing()) {
                                    return;
                                }
                                callBack.onSuccess(future);
                            }
                        });
                        return;
                    } catch (Throwable t) {
                        callBack.onFailed(-1);
                        LogUtil.e(t);
                        return;
                    }
                }
                callBack.onFailed(-1);
            }

            @Override
            public void onFailure(int id, int code, String errorMsg) {
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
                callBack.onFailed(id);
            }

        });
    }

    /**
     * Same as getMyFansUserRoleInfo but keyed by the integer target_id. Ids are sent as a JSON
     * number array such as [7,9] and compared without parsing.
     */
    private List<CircleRecommendUserBean> getUserRoleInfo(List<CircleRecommendUserBean> oldItemList) {
        if (Utils.isEmpty(oldItemList)) {
            return oldItemList;
        }

        List<Integer> userIds = new ArrayList<>();
        for (int i = 0; i < oldItemList.size(); i++) {
            userIds.add(oldItemList.get(i).target_id);
        }

        if (Utils.isEmpty(userIds)) {
            return oldItemList;
        }

        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            String json = null;
            try {
                json = JSON.toJSONString(userIds);
            } catch (Exception e) {
                return oldItemList;
            }

            String responseResult = dealResponse(CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserroleinfobyuserids"))
                    .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                    .add("openid", String.valueOf(userBean.openid))
                    .add("type", String.valueOf(userBean.type))
                    .add("userids", json)
                    .setTag(mContext)
                    .setCacheType(0)
                    .post().execute());

            try {
                ResultBean resultBean = Utils.getResultBean(responseResult);

                List<CircleUserRoleInfoBean> userRoleInfos = JSON.parseArray(resultBean.data, CircleUserRoleInfoBean.class);

                for (CircleRecommendUserBean bean : oldItemList) {
                    if (Utils.isNotEmpty(userRoleInfos)) {
                        for (CircleUserRoleInfoBean roleInfoBean : userRoleInfos) {
                            if (roleInfoBean.user_id == bean.target_id) {
                                bean.userRoleInfo = roleInfoBean;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return oldItemList;
    }

    /**
     * 关注和取消关注
     */
    public void followAndCancel(String type, int userid) {
        // No listener is notified; the events, tasks and toasts still run.
        followAndCancel(type, userid, null);
    }

    /**
     * 关注和取消关注
     *
     * @param type    add关注    del取消关注
     */
    public void followAndCancel(final String type, final int userid,
                                final OnFollowAndCancelListener listener) {
        // "add" follows and "del" unfollows, and type decides both the endpoint and the action
        // parameter. A device account that tries to follow is sent to LoginAccountUpActivity with
        // request code 101, and nothing is sent.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        if ("add".equals(type)) {
            if ("device".equalsIgnoreCase(userBean.type)) {
                LoginAccountUpActivity.startActivity(null, mContext, 101);
                return;
            }
        }
        CanOkHttp user_follow = CanOkHttp.getInstance();
        if ("add".equals(type)) {
            user_follow.url(Utils.getInterfaceApi("adduserfans"));
        } else if ("del".equals(type)) {
            user_follow.url(Utils.getInterfaceApi("deluserfans"));
        }
        user_follow.add("type", userBean.type).add("action", type)
                .add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean)).add("userid", userid + "")
                .setTag(mContext).setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object object) {
                // Responses and failures are ignored once the Activity is finishing. A transport
                // failure shows only the network error toast and never reaches the listener.
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
                response(object, type, userid, listener);
            }

            @Override
            public void onFailure(int id, int code, String errorMsg) {
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }

        });
    }

    /**
     * Handles a follow reply from the callback. A null envelope is ignored; a message containing
     * the im_bean_black string shows im_add_fail and stops there.
     */
    private void response(Object object, String type, int userid,
                          OnFollowAndCancelListener listener) {
        ResultBean resultBean = Utils.getResultBean(object);
        if (resultBean == null) {
            return;
        }
        if (resultBean != null && !TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }
        // A reply counts as success with status 0, or when its message contains the msg_focused
        // string, so such a message is handled like status 0.
        if (resultBean.status == 0 ||
                !TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.msg_focused))) {
            //用户关注--任务
            if ("add".equals(type)) {
                UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext, TaskTriggerType.FOLLOW_USER, String.valueOf(userid));

            }
            try {
                // The IM helper is told whether this was an unfollow. Its errors are swallowed so
                // they cannot block the event and listener below.
                ImNativeMsgHelper.getInstance().updateNativeMsgActionState(userid, ("del".equals(type)), null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            //关注状态改变
            Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
            // ACTION_FOLLOW_CHANGE carries the user id, with intent_type true for a follow and
            // false for any other type.
            intent.putExtra("intent_id", userid);
            intent.putExtra("intent_type", "add".equals(type));
            EventBus.getDefault().post(intent);

            if (listener != null) {
                listener.followComplete(type, userid);
                return;
            } else {
                return;
            }
        }
        // Any other reply shows the server message as a toast, and the listener is not called.
        PhoneHelper.getInstance().show(resultBean.msg);
    }

    /**
     * 获取推荐的圈子列表
     */
    public void getRecommendCircleData(final CircleCallBackT callBack) {
        // Recommended circles for the stored user with page_type "2", posted with the community
        // auth code. The parsed list goes straight to onSuccess without any role lookup.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            callBack.onFailed(-1);
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getrecommendstars"))
                .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                .add("openid", String.valueOf(userBean.openid)).add("page_type", "2")
                .add("type", String.valueOf(userBean.type)).setTag(mContext).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object object) {
                // This guard casts to BaseActivity, a narrower type than the Activity casts used
                // in the user loaders.
                if (mContext == null || ((BaseActivity) mContext).isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(object);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        final List<CircleRecommendCircleBean> recommendCircles = JSON.parseArray(resultBean.data, CircleRecommendCircleBean.class);
                        callBack.onSuccess(recommendCircles);
                        return;
                    } catch (Throwable t) {
                        callBack.onFailed(-1);
                        return;
                    }
                }
                callBack.onFailed(-1);
            }

            @Override
            public void onFailure(int id, int code, String errorMsg) {
                if (mContext == null || ((BaseActivity) mContext).isFinishing()) {
                    return;
                }
                callBack.onFailed(id);
            }

        });
    }

    /**
     * 获取推荐的话题列表
     */
    public void getRecommendTopicData(final CircleCallBackT callBack) {
        // Recommended topics, with the same gating and finishing guard as getRecommendCircleData.
        // The parsed list goes straight to onSuccess.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            callBack.onFailed(-1);
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getrecommendtopics"))
                .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                .add("openid", String.valueOf(userBean.openid))
                .add("type", String.valueOf(userBean.type))
                .setTag(mContext).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object object) {
                if (mContext == null || ((BaseActivity) mContext).isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(object);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        final List<CircleRecommendTopicBean> recommendTopics = JSON.parseArray(resultBean.data, CircleRecommendTopicBean.class);
                        callBack.onSuccess(recommendTopics);
                    } catch (Throwable t) {
                        callBack.onFailed(-1);
                        LogUtil.e(t);
                        return;
                    }
                } else {
                    callBack.onFailed(-1);
                }
            }

            @Override
            public void onFailure(int id, int code, String errorMsg) {
                if (mContext == null || ((BaseActivity) mContext).isFinishing()) {
                    return;
                }
                callBack.onFailed(id);
            }
        });
    }

    /**
     * Called by response after a successful follow or unfollow, with the same type and user id
     * that were requested.
     */
    public interface OnFollowAndCancelListener {
        void followComplete(final String type, int userid);
    }

    /**
     * 我关注的圈子
     */
    public void getMeFollowCircleData(final int page, final CircleCallBackT callBack) {
        // Followed circles, 20 per page. The reply is a CircleCircleListBean whose getList goes to
        // onSuccess; a null parse result throws on getList and is reported as -1.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            callBack.onFailed(-1);
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getuserfollowstars"))
                .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                .add("openid", String.valueOf(userBean.openid))
                .add("type", String.valueOf(userBean.type))
                .add("page", String.valueOf(page))
                .add("size", String.valueOf(20))
                .setTag(mContext).setCacheType(0).get().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object object) {
                if (mContext == null || ((BaseActivity) mContext).isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(object);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        final CircleCircleListBean listBean = JSON.parseObject(resultBean.data, CircleCircleListBean.class);
                        callBack.onSuccess(listBean.getList());
                    } catch (Throwable t) {
                        callBack.onFailed(-1);
                    }
                } else {
                    callBack.onFailed(-1);
                }
            }

            @Override
            public void onFailure(int id, int code, String errorMsg) {
                if (mContext == null || ((BaseActivity) mContext).isFinishing()) {
                    return;
                }
                // Transport failures here report -1 rather than the id, unlike the other follow
                // loaders.
                callBack.onFailed(-1);
            }

        });
    }

    /**
     * 我关注的话题
     */
    public void getMeFollowTopicData(final int page, final CircleCallBackT callBack) {
        // Passes 0, so no user_id is sent.
        getMeFollowTopicData(page, 0, callBack);
    }

    /**
     * Followed topics, 20 per page, with with_pager "1"; user_id is added only when userId is not
     * 0.
     */
    public void getMeFollowTopicData(final int page, int userId, final CircleCallBackT callBack) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            callBack.onFailed(-1);
            return;
        }

        CanOkHttp canOkHttp = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getuserfollowtopics"))
                .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                .add("openid", String.valueOf(userBean.openid))
                .add("type", String.valueOf(userBean.type))
                .add("page", String.valueOf(page))
                .add("size", String.valueOf(20))//每页条数
                .add("with_pager", String.valueOf(1));//是否带出 分页器
        if (userId != 0) {
            canOkHttp.add("user_id", String.valueOf(userId));
        }
        canOkHttp.setTag(mContext)
                .setCacheType(0).get().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object object) {
                if (mContext == null || ((BaseActivity) mContext).isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(object);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        final CircleTopicListBean listBean = JSON.parseObject(resultBean.data, CircleTopicListBean.class);
                        callBack.onSuccess(listBean.getList());
                    } catch (Throwable t) {
                        callBack.onFailed(-1);
                        LogUtil.e(t);
                        return;
                    }
                } else {
                    callBack.onFailed(-1);
                }
            }

            @Override
            public void onFailure(int id, int code, String errorMsg) {
                if (mContext == null || ((BaseActivity) mContext).isFinishing()) {
                    return;
                }
                callBack.onFailed(id);
            }

        });
    }

    /**
     * 处理单个圈子动态贴文
     */
    private void dealArticle(CircleArticleBean articleBean) {
        dealArticle(articleBean, false);
    }

    /**
     * Prepares one article for display, changing it in place. uId is the stored Uid parsed with
     * Integer.valueOf, or 0 with no user; when the author equals it, isfollow is set to 1.
     */
    private void dealArticle(CircleArticleBean articleBean, boolean needCommentImg) {
        UserBean bean = App.getInstance().getUserBean();
        int uId = bean != null ? Integer.valueOf(bean.Uid) : 0;
        if (articleBean.useridentifier == uId) {
            articleBean.isfollow = 1;
        }

        // Titles lose every newline, and content collapses each run of two or more newlines into
        // one, so "a\n\n\nb" becomes "a\nb"; the collapsed text is written back to content.
        articleBean.title = articleBean.title.replaceAll("\n", "");
        articleBean.content = articleBean.content.replaceAll("[\\n]{2,}", "\n");
        // Image markers such as <!--IMG#12--> are removed only from the local copy used for the
        // span, so content keeps them.
        String content = articleBean.content.replaceAll("<!--IMG#\\d+?-->", "");
        //处理内容显示
        FaceConversionUtil.Config config = new FaceConversionUtil.Config();
        config.isSmallIcon = true;
        // Small icons are used, and keyword filtering stays on unless view_keywords is 1.
        config.filterEnable = articleBean.view_keywords != 1;
        articleBean.contentSpan = FaceConversionUtil.parseMultiContent(mContext, content.trim(), config);

        //处理图片
        try {
            // A bad or missing images value leaves imageList as it was, because the exception is
            // ignored.
            articleBean.imageList = JSON.parseArray(articleBean.images, String.class);
        } catch (Exception e) {
        }
        if (CommunityUtils.isNotEmpty(articleBean.comments)) {

            FaceConversionUtil.Config commentConfig = new FaceConversionUtil.Config();
            // The first comment with istop of at least 1 becomes topComment; later pinned ones do
            // not replace it.
            for (TimeLineCommentBean commentBean : articleBean.comments) {
                //取第一条置顶评论
                articleBean.topComment = commentBean.istop >= 1 && articleBean.topComment == null
                        ? commentBean : articleBean.topComment;
                //处理内容显示
                try {
                    commentBean.imageList = JSON.parseArray(commentBean.images, String.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each reply tag is removed up to its first closing brace, so "{reply:5}hi"
                // becomes "hi" and two tags are removed one by one.
                commentBean.content = commentBean.content.replaceAll("\\{reply:[\\s\\S]+?\\}", "");

                String uName = commentBean.uname;
                // A missing user name falls back to "User_" plus the uid, so uid 42 gives
                // "User_42".
                if (TextUtils.isEmpty(uName)) {
                    uName = "User_" + commentBean.uid;
                }
                // A full-width colon follows the name. With
                // Spanned.SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the name takes
                // its color and bold, and text appended after it does not.
                SpannableString name = new SpannableString(uName + "：");
                // The black color is read from the app resources through mContext, so the context
                // must still be usable when this map step runs.
                name.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorBlack)), 0, name.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                name.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, name.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                SpannableString images = null;
                // Image markers are added only when the caller asked for them, the comment's istop
                // is not 1 and it has images; a copy of the list is passed.
                if (needCommentImg && commentBean.istop != 1 && commentBean.imageList != null && commentBean.imageList.size() > 0) {
                    SpannableStringBuilder imgSb = FaceConversionUtil.parseAppendImg(mContext, new ArrayList<>(commentBean.imageList), R.color.colorPrimary);
                    images = new SpannableString(imgSb);
                }
                // The comment span is rebuilt from scratch on each call as name, optional images,
                // then parsed text. commentConfig is shared across comments, so both its fields
                // are set again for each one.
                commentBean.contentSpan = new SpannableStringBuilder();
                commentConfig.isSmallIcon = true;
                commentConfig.filterEnable = commentBean.view_keywords != 1;
                if (images != null) {
                    commentBean.contentSpan.append(name).append(images).append(FaceConversionUtil.parseMultiContent(mContext, commentBean.content, commentConfig));
                } else {
                    commentBean.contentSpan.append(name).append(FaceConversionUtil.parseMultiContent(mContext, commentBean.content, commentConfig));
                }
            }
        }
    }

    /**
     * 处理单个圈子动态贴文
     */
    private void dealArticleWithoutLimit(CircleArticleBean articleBean) {
        // Detail variant: same ownership check, title newline removal and image marker stripping.
        // It does not collapse blank lines, uses the default icon size and does no comment
        // handling.
        UserBean bean = App.getInstance().getUserBean();
        int uId = bean != null ? Integer.valueOf(bean.Uid) : 0;
        if (articleBean.useridentifier == uId) {
            articleBean.isfollow = 1;
        }

        articleBean.title = articleBean.title.replaceAll("\n", "");
        String content = articleBean.content.replaceAll("<!--IMG#\\d+?-->", "");
        //处理内容显示
        FaceConversionUtil.Config config = new FaceConversionUtil.Config();
        config.filterEnable = articleBean.view_keywords != 1;
        articleBean.contentSpan = FaceConversionUtil.parseMultiContent(mContext, content.trim(), config);

        try {
            articleBean.imageList = JSON.parseArray(articleBean.images, String.class);
        } catch (Exception e) {
        }
    }

    /**
     * 获取用户佩戴的徽章信息
     */
    private List<UserWearBadgeBean> getUserWearBadgesInfo(CircleBaseRequest request, Set<Integer> userIds) {
        // Reads openid, type and authorization from any CircleBaseRequest and delegates to the
        // overload below.
        return getUserWearBadgesInfo(request.getOpenId(), request.getType(),
                request.getAuthorization(), userIds);
    }

    /**
     * This always returns a list and never null. The list is empty when userIds is empty (no
     * request is sent then), when the response is missing, or when the data does not parse. The
     * value of authToken is sent as the auth_token header.
     */
    private List<UserWearBadgeBean> getUserWearBadgesInfo(String openId, String type, String authToken
            , Set<Integer> userIds) {
        List<UserWearBadgeBean> wearBadgeBeans = new ArrayList<>();
        if (CommunityUtils.isNotEmpty(userIds)) {
            CanOkHttp canOkHttp = CanOkHttp.getInstance();
            // Ids are joined with a trailing comma, so {3, 8} gives "3,8," in HashSet iteration
            // order.
            StringBuilder userIdsStr = new StringBuilder();
            for (Integer userId : userIds) {
                userIdsStr.append(userId + ",");
            }
            // Parameters and header are added to the builder before url is set; execute then
            // returns the Response directly, blocking the caller's thread.
            canOkHttp.add("user_ids", userIdsStr.toString());//用户ids
            canOkHttp.add("openid", openId);
            canOkHttp.add("type", type);
            canOkHttp.addHeader("auth_token", authToken);//用户登录授权key
            Response response = canOkHttp.url(Utils.getInterfaceApi("badge_getuserwearbadges"))
                    .setCacheType(0)
                    .get().execute();

            ResultBean resultBean = Utils.getResultBean(dealResponse(response));
            if (resultBean != null) {
                try {
                    // A parse exception is printed and the list stays empty, so merging loops
                    // simply find no badge.
                    wearBadgeBeans.addAll(JSONArray.parseArray(resultBean.data, UserWearBadgeBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return wearBadgeBeans;
    }

    /**
     * 处理响应
     */
    private String dealResponse(Response response) {
        // Reads the body only for a successful response. An unsuccessful one is closed, and a
        // missing response or a failed read yields "". Callers pass the text on to
        // Utils.getResultBean and act on its result.
        String result = "";
        if (response != null && response.isSuccessful()) {
            try {
                result = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response != null) {
            response.close();
        }
        return result;
    }
}
