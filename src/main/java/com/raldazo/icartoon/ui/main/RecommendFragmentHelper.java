/*
 * Turns the home-page and detail-page recommendation responses into the row model that a grid list
 * renders. Each request method builds a query on CanOkHttp and treats ResultBean status 0 as
 * success. It parses the data with fastjson into a RecommendAllBean, sorts it with
 * Utils.sortRecommend, and passes it to analyticRecommendOriginalBeans. That method turns each
 * server block into a MainRecommendBean, made of a header, an optional footer and rows, through
 * addHeader, addFooter and addArowContent. Results and errors come back through
 * OnDataCallBackListener. The one shared instance keeps state across calls: an in-flight flag for
 * home pages, a last-page flag that sends later pages to a spare endpoint, and a cached spare
 * comic list.
 */
package com.raldazo.icartoon.ui.main;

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
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.model.ComicInfoBean;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RecommendAllBean;
import com.raldazo.icartoon.model.RecommendOriginalBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.RecentReadComicBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class RecommendFragmentHelper {
    /**
     * Created lazily by getInstance and never cleared, so it keeps the in-flight flag, the
     * last-page flag and the spare list for as long as the class stays loaded, across every screen
     * that uses the helper.
     */
    private static RecommendFragmentHelper mInstance;

    /**
     * Private, so getInstance is the only way to obtain the helper and every caller shares the
     * same fields.
     */
    private RecommendFragmentHelper() {
    }

    /**
     * Creates the helper on the first call and returns that same object on every later call.
     */
    public static RecommendFragmentHelper getInstance() {
        if (mInstance == null) {
            mInstance = new RecommendFragmentHelper();
        }
        return mInstance;
    }

    /**
     * Loads the books of one position with a GET to getbookbyposition and reports through
     * callBackListener. The parsed bean goes through addAsyncBookComicTagStr before it is sorted.
     * analyticRecommendOriginalBeans is called with a null pyType, so no ranked extra sections are
     * appended. isRequestIng is neither checked nor set here, so this request can run at the same
     * time as a home page request.
     */
    public void getCircleDetailData(String position_id, boolean isAddTime, final OnDataCallBackListener callBackListener) {
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        String version = PhoneHelper.getInstance().getVersion();
        String umengChannel = Utils.getUmengChannel(App.getInstance());
        // refreshTime carries the current epoch milliseconds only when isAddTime is set;
        // getReCommendData sends a value from DateHelper.getMinLong instead.
        if (isAddTime) {
            canOkHttp.add("refreshTime", System.currentTimeMillis() + "");
        }
        // page and pagesize are fixed at 1 and 20, so this method never pages: a position with 30
        // books still yields only its first 20. setCacheType(0) is passed on every request in this
        // class.
        canOkHttp.add("position_id", position_id).add("page", "1")
                .add("pagesize", "20")
                .add("client-version", version).add("client-type", "android")
                .add("client-channel", umengChannel)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("getbookbyposition")).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Utils.getResultBean turns the raw response into the status, msg and data
                        // envelope. Here and in every other callback of this class, status 0 is
                        // the only value treated as success.
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            RecommendAllBean recommendAllBean = null;
                            // A malformed data string makes parseObject throw. The catch logs it
                            // and leaves recommendAllBean null, which leads to the generic network
                            // error below instead of a crash.
                            try {
                                recommendAllBean = JSON.parseObject(resultBean.data, RecommendAllBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if (recommendAllBean != null) {
                                // Tagging runs as a ThreadPool job, so the listener is told only
                                // after that job has finished, not from inside this onResponse.
                                addAsyncBookComicTagStr(recommendAllBean, new OnAddBookComicTagCallBack() {
                                    @Override
                                    public void onAddFinish(RecommendAllBean recommendAllBean) {
                                        if (recommendAllBean == null && callBackListener != null) {
                                            callBackListener.onDataCallBack(null, null, getStringMsg(R.string.msg_network_error));
                                        }
                                        // The sorted bean is both handed to the listener and
                                        // converted into rows, so the block order in the returned
                                        // list matches the bean the caller keeps.
                                        RecommendAllBean sortRecommendAllBean = Utils.sortRecommend(recommendAllBean);
                                        if (callBackListener != null) {
                                            callBackListener.onDataCallBack(sortRecommendAllBean, analyticRecommendOriginalBeans(sortRecommendAllBean, null), null);
                                        }
                                    }
                                });
                            } else if (callBackListener != null) {
                                // Reached when the envelope reported success but its data did not
                                // parse into a bean.
                                callBackListener.onDataCallBack(null, null, getStringMsg(R.string.msg_network_error));
                            }
                        } else {
                            // A non-zero status forwards the server's own msg. Only a missing
                            // envelope falls back to the generic network error string.
                            if (resultBean != null && callBackListener != null) {
                                callBackListener.onDataCallBack(null, null, resultBean.msg);
                            } else if (callBackListener != null) {
                                callBackListener.onDataCallBack(null, null, getStringMsg(R.string.msg_network_error));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int code, String msg) {
                        // Transport and HTTP failures ignore httpCode, code and msg, and report
                        // the generic network error string.
                        if (callBackListener != null) {
                            callBackListener.onDataCallBack(null, null, getStringMsg(R.string.msg_network_error));
                        }
                    }
                });
    }


    /**
     * 获取相似推荐
     *
     * @param isDetail
     * @param comicId
     * @param callBackListener
     */
    public void getReCommendDetailData(final boolean isDetail, final String comicId, final OnDataCallBackListener callBackListener) {
        // Fetches comics similar to comicId with a POST to recommend_getbookbybomicid: for the
        // detail page when isDetail is true, for the reader otherwise. Unlike the home requests,
        // data here is a JSON array of blocks. It is wrapped into a new RecommendAllBean whose
        // book field holds the array, so the same sorting and row building can be reused.
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        UserBean userBean = App.getInstance().getUserBean();
        // userauth is sent only when the user, its task_data and authcode all exist. Without them
        // the request carries only user_id and the other fields.
        if (userBean != null && userBean.task_data != null && userBean.task_data.authcode != null) {
            canOkHttp.add("userauth", userBean.task_data.authcode);
        }
        String userId = SetConfigBean.getCurrentUserId(App.getInstance());
        // A null or empty user id is sent as "0", the same substitution every user_id parameter in
        // this class uses. booktype is "detail" or "read", and that same word is used in the cache
        // key below.
        canOkHttp.add("user_id", TextUtils.isEmpty(userId) ? "0" : userId)
                .add("booktype", isDetail ? "detail" : "read").add("comic_id", comicId)
                .add("platform", String.valueOf(Constants.APP_SITE_ID))
                .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()))
                .setCacheType(0)
                .url(Utils.getInterfaceApi("recommend_getbookbybomicid")).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            // Parsing, sorting and the cache write run as a ThreadPool Job. The
                            // FutureListener receives whatever run returns and makes the single
                            // callback for this response.
                            ThreadPool.getInstance().submit(new Job<RecommendAllBean>() {
                                @Override
                                public RecommendAllBean run() {
                                    RecommendAllBean recommendAllBean = null;
                                    try {
                                        // If parseArray throws, the catch leaves recommendAllBean
                                        // null, so no cache entry is written and the listener
                                        // reports a network error. If parseArray returns null
                                        // instead, a bean with a null book list is still built and
                                        // yields an empty row list.
                                        List<RecommendOriginalBean> mainRecommendBeans = JSON.parseArray(resultBean.data, RecommendOriginalBean.class);
                                        recommendAllBean = new RecommendAllBean();
                                        recommendAllBean.book = mainRecommendBeans;
                                        // lastTime records when this list was fetched and is
                                        // stored with the cached copy.
                                        recommendAllBean.lastTime = System.currentTimeMillis();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    if (recommendAllBean != null) {
                                        try {
                                            // A tagging failure is logged and ignored. The
                                            // untagged bean is still sorted, cached and returned.
                                            addBookComicTagStr(recommendAllBean);
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                        // Sorting runs before the cache write, so the stored copy
                                        // and the returned copy have the same order.
                                        recommendAllBean = Utils.sortRecommend(recommendAllBean);
                                        //保存本地
                                        ACache mCache = Utils.getACache(App.getInstance());
                                        // When Utils.getACache returns null the result is still
                                        // returned; only the stored copy is skipped.
                                        if (mCache != null) {
                                            // The key joins the prefix, the book type and the
                                            // comic id with no separator. isDetail true and
                                            // comicId "123" give "SAVE_KIND_COMICdetail123", so
                                            // detail and reader results for one comic are stored
                                            // apart, and a new fetch overwrites the old entry.
                                            mCache.put("SAVE_KIND_COMIC" + (isDetail ? "detail" : "read") + comicId, recommendAllBean);
                                        }
                                    }
                                    return recommendAllBean;
                                }
                            }, new FutureListener<RecommendAllBean>() {
                                @Override
                                public void onFutureDone(RecommendAllBean recommendAllBean) {
                                    // A null bean here can only come from a parse failure inside
                                    // run, and it is reported as the generic network error.
                                    if (recommendAllBean != null) {
                                        if (callBackListener != null) {
                                            // pyType is null for similar-comic results, so only
                                            // the server's own blocks become rows and no ranked
                                            // sections are added.
                                            callBackListener.onDataCallBack(recommendAllBean, analyticRecommendOriginalBeans(recommendAllBean, null), null);
                                        }
                                    } else if (callBackListener != null) {
                                        callBackListener.onDataCallBack(null, null, getStringMsg(R.string.msg_network_error));
                                    }
                                }
                            });
                        } else {
                            if (resultBean != null && callBackListener != null) {
                                callBackListener.onDataCallBack(null, null, resultBean.msg);
                            } else if (callBackListener != null) {
                                callBackListener.onDataCallBack(null, null, getStringMsg(R.string.msg_network_error));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int code, String msg) {
                        if (callBackListener != null) {
                            callBackListener.onDataCallBack(null, null, getStringMsg(R.string.msg_network_error));
                        }
                    }
                });
    }


    /************************************智能推荐-开始****************************************/
    private boolean isRequestIng;//正在请求中

    /**
     * 首页分类推荐
     *
     * @param type             分类
     * @param pyType           过滤类型
     * @param page             页数
     * @param isAddTime        是否添加刷新时间
     * @param callBackListener 返回实体
     */
    public void getReCommendData(String type, final BookItemBean pyType, String page, boolean isAddTime, final OnDataCallBackListener callBackListener) {
        // Delegates with modular_type "0". That is the only module value for which
        // parsedHomeBookData stores page "1" in the cache.
        getReCommendData(type, pyType, page, isAddTime, callBackListener, "0");
    }

    /**
     * 首页分类推荐
     *
     * @param type             分类
     * @param pyType           过滤类型
     * @param page             页数
     * @param isAddTime        是否添加刷新时间
     * @param callBackListener 返回实体
     * @param modular_type     分类模块标志
     */
    public void getReCommendData(final String type, final BookItemBean pyType, final String page, boolean isAddTime, final OnDataCallBackListener callBackListener, final String modular_type) {
        // A call that arrives while a home request is in flight returns at once, without any call
        // to callBackListener. isRequestIng is cleared only by the error paths below and by
        // parsedHomeBookData's listener, so a path that skipped those would block every later home
        // request.
        if (isRequestIng) {
            return;
        }
        // Set before any branch, so the last-page shortcut below is guarded as well. In that case
        // parsedHomeBookData clears the flag when its job completes.
        isRequestIng = true;
        String version = PhoneHelper.getInstance().getVersion();
        String umengChannel = Utils.getUmengChannel(App.getInstance());
        final String userId = SetConfigBean.getCurrentUserId(App.getInstance());
        // isEnableRecommend chooses between the two main endpoints. It is also passed on, so the
        // spare endpoint is tried only when the setting is on.
        final boolean isEnableRecommend = SetConfigBean.getBookRecommend(App.getInstance());
        //已加载到最后一页，非第一页时直接走备用推荐接口
        if (isHomeBookLastPage && !"1".equals(page) && isEnableRecommend
                && (TextUtils.isEmpty(type) || type.equals(Constants.RECOMMEND_GRIL_TYPE) || type.equals(Constants.RECOMMEND_BOY_TYPE))) {
            // Skips the main endpoint. parsedHomeBookData finds no books, so for a home type the
            // spare endpoint supplies the page; other types never come here. Page "1" never
            // comes here, so a refresh always asks the main endpoint again.
            parsedHomeBookData("", page, type, userId, pyType, callBackListener, isEnableRecommend, modular_type);
            return;
        }

        // From here on the request goes to the main endpoint. Each parameter is added to the
        // CanOkHttp instance before url and get fix the call.
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        if (isAddTime) {
            // The value comes from DateHelper.getMinLong rather than System.currentTimeMillis,
            // unlike getCircleDetailData.
            canOkHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
        }
        // An empty or null modular_type is left out of the query entirely. The five-argument
        // overload always passes "0", which is sent.
        if (!TextUtils.isEmpty(modular_type)) {
            canOkHttp.add("modular_type", modular_type);
        }
        // Module "2" is also pinned to position_id 8, and parsedHomeBookData never uses the spare
        // endpoint for it, even when it returns no books.
        if ("2".equals(modular_type)) {
            canOkHttp.add("position_id", "8");
        }
        // pagesize comes from getRecommendPageSize, so a configured size of zero or below is sent
        // as 10. pytype is an empty string when no filter is given. The path is
        // recommend_getbookbytype when smart recommendation is on and getbookbytype when it is
        // off.
        canOkHttp.add("user_id", TextUtils.isEmpty(userId) ? "0" : userId).add("pagesize", String.valueOf(getRecommendPageSize()))
                .add("page", page).add("pytype", pyType != null ? pyType.key : "")
                .add("booktype", type).add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()))
                .add("platform", String.valueOf(Constants.APP_SITE_ID))
                .add("client-version", version).add("client-type", "android")
                .add("client-channel", umengChannel)
                .setCacheType(0).url(Utils.getInterfaceApi(isEnableRecommend ? "recommend_getbookbytype" : "getbookbytype")).get(1)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            // isRequestIng stays set until parsedHomeBookData's listener runs, so
                            // a request for the next page made while parsing is still going on is
                            // dropped.
                            parsedHomeBookData(resultBean.data, page, type, userId, pyType, callBackListener, isEnableRecommend, modular_type);
                        } else {
                            if (resultBean != null && callBackListener != null) {
                                callBackListener.onDataCallBack(null, null, resultBean.msg);
                            } else if (callBackListener != null) {
                                callBackListener.onDataCallBack(null, null, getStringMsg(R.string.msg_network_error));
                            }
                            // The error paths clear the flag themselves because parsedHomeBookData
                            // is not reached. Without this line, every later home request would
                            // return at the guard.
                            isRequestIng = false;
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int code, String msg) {
                        if (callBackListener != null) {
                            callBackListener.onDataCallBack(null, null, getStringMsg(R.string.msg_network_error));
                        }
                        // On both error paths the flag is cleared after the listener runs, so a
                        // new request started from inside onDataCallBack here returns early. On
                        // the success path parsedHomeBookData clears the flag before calling the
                        // listener.
                        isRequestIng = false;
                    }
                });
    }

    /**
     * Parses a home page on the ThreadPool and caches page "1" of module "0". For a home type with
     * no books it also fetches the spare list inside the same job before the listener reports.
     * resultBeanData comes either from the main endpoint or, through the last-page shortcut, as an
     * empty string.
     */
    private void parsedHomeBookData(final String resultBeanData, final String page, final String type, final String userId, final BookItemBean pyType, final OnDataCallBackListener callBackListener, final boolean isEnableRecommend, final String modular_type) {
        ThreadPool.getInstance().submit(new Job<RecommendAllBean>() {
            @Override
            public RecommendAllBean run() {
                RecommendAllBean recommendAllBean = null;
                try {
                    // A thrown parse error is caught and leaves the bean null. For a home type,
                    // the job then moves on to the spare fallback below.
                    recommendAllBean = JSON.parseObject(resultBeanData, RecommendAllBean.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (recommendAllBean != null) {
                    try {
                        // A tagging failure is logged and the untagged bean is still sorted and
                        // used.
                        addBookComicTagStr(recommendAllBean);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    recommendAllBean = Utils.sortRecommend(recommendAllBean);
                    // Only page "1" of module "0" is stamped with lastTime and cached. Later pages
                    // and other modules are returned without being stored, so the cache always
                    // holds a first page.
                    if ("1".equals(page) && "0".equals(modular_type)) {
                        //保存本地
                        recommendAllBean.lastTime = System.currentTimeMillis();
                        ACache mCache = Utils.getACache(App.getInstance());
                        if (mCache != null) {
                            // A type value T is stored under "SAVE_KIND" followed by T. Each type
                            // keeps one entry, which the next first-page load of that type
                            // replaces.
                            mCache.put("SAVE_KIND" + type, recommendAllBean);
                        }
                    }
                }

                // Only the home types, meaning an empty type, the girl type or the boy type, use
                // the spare fallback and change isHomeBookLastPage. Other types return whatever
                // the main endpoint gave, even when it has no books.
                if (TextUtils.isEmpty(type) || type.equals(Constants.RECOMMEND_GRIL_TYPE) || type.equals(Constants.RECOMMEND_BOY_TYPE)) {
                    // A null bean, a null book list and an empty one all count as having run out
                    // of pages.
                    if (recommendAllBean == null || recommendAllBean.book == null || recommendAllBean.book.size() <= 0) {
                        //支持智能推荐
                        if (isEnableRecommend && !"2".equals(modular_type)) {
                            CanOkHttp spareCanOkHttp = CanOkHttp.getInstance();
                            // The first fallback after a run of real pages also sends is_theme 1,
                            // with union_type 1 for the boy type and 2 for the girl or empty type.
                            // Once isHomeBookLastPage is already true, later fallbacks send
                            // neither parameter.
                            if (!isHomeBookLastPage) {
                                spareCanOkHttp.add("is_theme", "1");
                                if (!TextUtils.isEmpty(type) && type.equals(Constants.RECOMMEND_BOY_TYPE)) {
                                    spareCanOkHttp.add("union_type", "1");
                                } else {
                                    spareCanOkHttp.add("union_type", "2");
                                }
                            }
                            // Set before the request, so the next non-first page skips the main
                            // endpoint even if this spare call fails.
                            isHomeBookLastPage = true;
                            spareCanOkHttp.add("user_id", TextUtils.isEmpty(userId) ? "0" : userId).add("pytype", pyType != null ? pyType.key : "")
                                    .add("booktype", type).add("platform", String.valueOf(Constants.APP_SITE_ID)).setCacheType(0).url(Utils.getInterfaceApi("recommend_getbooklistspare")).get();
                            // execute waits for the response inside this job rather than through a
                            // callback. The listener below therefore fires only after both the
                            // main and the spare request are done, and isRequestIng stays set the
                            // whole time.
                            Response spareResponse = spareCanOkHttp.execute();
                            // dealResponse yields the body text of a successful response and an
                            // empty string otherwise. Either way the text goes through
                            // Utils.getResultBean.
                            ResultBean spareBean = Utils.getResultBean(dealResponse(spareResponse));
                            // The spare envelope's status is not compared with 0. Any envelope
                            // whose data is non-empty is parsed.
                            if (spareBean != null) {
                                try {
                                    if (!TextUtils.isEmpty(spareBean.data)) {
                                        // The main result is replaced whenever the spare data
                                        // parses, even into a bean with no books. If spareBean or
                                        // its data is missing, the main result, possibly null, is
                                        // kept and returned.
                                        recommendAllBean = JSON.parseObject(spareBean.data, RecommendAllBean.class);
                                        // Tagging and sorting apply only when the spare bean
                                        // actually has books; an empty spare bean is returned
                                        // unsorted.
                                        if (recommendAllBean != null && recommendAllBean.book != null && recommendAllBean.book.size() > 0) {
                                            try {
                                                addBookComicTagStr(recommendAllBean);
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                            recommendAllBean = Utils.sortRecommend(recommendAllBean);
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                        }
                    } else {
                        isHomeBookLastPage = false;
                    }
                }
                return recommendAllBean;
            }
        }, new FutureListener<RecommendAllBean>() {
            @Override
            public void onFutureDone(RecommendAllBean recommendAllBean) {
                // Cleared before the callback, so a listener may start the next page from inside
                // onDataCallBack without being dropped by the guard.
                isRequestIng = false;
                if (recommendAllBean != null) {
                    if (callBackListener != null) {
                        // pyType is passed so that the ranked extra sections are appended when a
                        // filter is set.
                        callBackListener.onDataCallBack(recommendAllBean, analyticRecommendOriginalBeans(recommendAllBean, pyType), null);
                    }
                } else if (callBackListener != null) {
                    callBackListener.onDataCallBack(null, null, getStringMsg(R.string.msg_network_error));
                }
            }
        });
    }


    /**
     * Falls back to 10 when Constants.recommend_pagesize is zero or negative: 0 gives 10, -1 gives
     * 10, 15 gives 15.
     */
    private int getRecommendPageSize() {
        return Constants.recommend_pagesize <= 0 ? 10 : Constants.recommend_pagesize;
    }

    /**
     * Set when the main endpoint returned no books for a home type with smart recommendation on;
     * cleared by any home-type page that has books. While it is set, every home-type page other
     * than "1" skips the main endpoint. It is one field shared by all types, and because this class has a
     * single instance it outlives the screen that set it.
     */
    private boolean isHomeBookLastPage;//首页是否最后一页


    /**
     * 数据解析
     *
     * @param recommendAllBean 原始数据
     * @param pyType           过滤功能
     * @return
     */
    public List<MainRecommendBean> analyticRecommendOriginalBeans(RecommendAllBean recommendAllBean, BookItemBean pyType) {
        // Builds one MainRecommendBean per server block, in the bean's book order, then adds up to
        // four ranked sections when pyType is set. recommendAllBean itself must not be null,
        // because its fields are read directly. A null or empty book list just produces no block
        // rows. A new list is returned on each call.
        List<MainRecommendBean> mrBeans = new ArrayList<>();
        if (recommendAllBean.book != null && !recommendAllBean.book.isEmpty()) {
            for (int s = 0; s < recommendAllBean.book.size(); s++) {
                RecommendOriginalBean originalBean = recommendAllBean.book.get(s);
                // advertise_sdktype 1 or 2 marks an ad block. It becomes a single full-width item
                // with style -2 and the item_main_adv layout, and needs no comic_info.
                if (originalBean.advertise_sdktype == 1 || originalBean.advertise_sdktype == 2) {
                    MainRecommendBean mainBeansNew = new MainRecommendBean();
                    // The block keeps display_type + 1 as its styleType, the same value its header
                    // and rows receive. The ad block's only item carries -2 instead.
                    mainBeansNew.styleType = originalBean.getDisplay_type() + 1;
                    List<MainRecommendComicBean> recommendComicBeans = new ArrayList<>();
                    // createMRCBean is given a null comic, so only block-level fields such as the
                    // ad sdk type and the placement id are filled in.
                    MainRecommendComicBean mainRecommendComicBean = createMRCBean(null, originalBean, -2);
                    recommendComicBeans.add(mainRecommendComicBean);
                    mainBeansNew.list = recommendComicBeans;
                    mainRecommendComicBean.spanSize = 6;
                    mainRecommendComicBean.layoutId = R.layout.item_main_adv;
                    mrBeans.add(mainBeansNew);
                } else {
                    // Non-ad blocks without comics are dropped and get no header or footer.
                    if (originalBean == null || originalBean.comic_info == null || originalBean.comic_info.isEmpty()) {
                        continue;
                    }
                    MainRecommendBean mainBeansNew = new MainRecommendBean();
                    mainBeansNew.styleType = originalBean.getDisplay_type() + 1;
                    // Header and footer must exist before addArowContent runs, because it stores
                    // the comic count, the change page size and the full row list on one of them.
                    // Swapping this order would leave that data unset.
                    addHeader(mainBeansNew, originalBean);
                    addFooter(mainBeansNew, originalBean);
                    if (mainBeansNew.styleType == 21) {
                        addArowContent(mainBeansNew, originalBean);
                    } else {
                        addArowContent(mainBeansNew, originalBean);
                    }
                    mrBeans.add(mainBeansNew);
                }
            }
        }

        // The four sections appear only when a filter is given, in this fixed order: popular, most
        // collected, recently updated, finished. A null or empty list skips its own section
        // without affecting the others.
        if (pyType != null) {
            //热门
            if (recommendAllBean.renqi != null && !recommendAllBean.renqi.isEmpty())
                addOther(mrBeans, recommendAllBean.renqi, App.getInstance().getString(R.string.msg_recommend_desc1), pyType);
            //收藏最多
            if (recommendAllBean.shoucang != null && !recommendAllBean.shoucang.isEmpty())
                addOther(mrBeans, recommendAllBean.shoucang, App.getInstance().getString(R.string.msg_recomend_desc2), pyType);
            //最近更新
            if (recommendAllBean.updatetime != null && !recommendAllBean.updatetime.isEmpty())
                addOther(mrBeans, recommendAllBean.updatetime, App.getInstance().getString(R.string.msg_recomend_desc3), pyType);
            //完结漫画
            if (recommendAllBean.wanjie != null && !recommendAllBean.wanjie.isEmpty())
                addOther(mrBeans, recommendAllBean.wanjie, App.getInstance().getString(R.string.msg_recomend_desc4), pyType);
        }
        return mrBeans;
    }


    /**
     * @param index        插入的下标
     * @param mdata
     * @param recentReadComicBeans
     * @return
     */
    public MainRecommendComicBean addRecentReadComicBook(int index, List<MainRecommendBean> mdata, List<RecentReadComicBean> recentReadComicBeans) {
        // Inserts a "recently reading" block at index and returns its row item, so the caller can
        // later refresh that row in place with updateArowRrcList. Nothing is inserted and null is
        // returned when there are fewer than 3 recent comics, when mdata is null, or when index is
        // past the end. With 5 blocks, index 5 appends and index 6 returns null.
        if (recentReadComicBeans == null || recentReadComicBeans.size() < 3 || mdata == null || mdata.size() < index) {
            return null;
        }
        MainRecommendBean mainBeansNew = new MainRecommendBean();
        // -10 is used for the block, its header, its row and every comic placed in it.
        mainBeansNew.styleType = -10;
        MainRecommendComicBean mainRecommendComicBean = new MainRecommendComicBean();
        mainRecommendComicBean.spanSize = 6;
        // The header layout depends on the platform: Mht and Iym each have their own, and every
        // other platform uses item_main_header. addOther and addHeader choose the same way.
        mainRecommendComicBean.layoutId = R.layout.item_main_header;
        if (PlatformBean.isMht()) {
            mainRecommendComicBean.layoutId = R.layout.item_main_header_mht;
        } else if (PlatformBean.isIym()) {
            mainRecommendComicBean.layoutId = R.layout.item_main_header_iym;
        }
        mainRecommendComicBean.styleType = -10;
        mainRecommendComicBean.title = "最近在追";//标题
        mainRecommendComicBean.book_id = 0;
        mainRecommendComicBean.py_type = "";
        mainRecommendComicBean.value_type = "";
        // isshowmore 0 here, while the ranked sections from addOther set 1.
        mainRecommendComicBean.isshowmore = 0;//是否展示更多
        mainBeansNew.header = mainRecommendComicBean;
        List<MainRecommendComicBean> recommendComicBeans = new ArrayList<>();
        MainRecommendComicBean arowRrcBean = new MainRecommendComicBean();
        arowRrcBean.layoutId = R.layout.view_main_subject_sub_rrcbook;
        arowRrcBean.spanSize = 6;
        arowRrcBean.styleType = -10;
        arowRrcBean.title = mainRecommendComicBean.title;//标题;
        // Horizontal spacing is 1 on Kmh and Smh and 0 on every other platform.
        arowRrcBean.interwidth = PlatformBean.isKmh() || PlatformBean.isSmh() ? 1 : 0;
        recommendComicBeans.add(arowRrcBean);

        //填充最近在追列表
        updateArowRrcList(arowRrcBean.arowList, recentReadComicBeans);

        // The header's banners and the block's list are the same list object, so a change made
        // through either is seen by both.
        mainRecommendComicBean.banners = recommendComicBeans;
        mainBeansNew.list = recommendComicBeans;
        // mdata is changed in place. List.add shifts the block that was at index, and every block
        // after it, one place down.
        mdata.add(index, mainBeansNew);
        return arowRrcBean;
    }


    /**
     * Replaces the contents of arowList with one item per recent comic, in the order given, with
     * positions numbered from 1. The same list object is kept, so the row returned by
     * addRecentReadComicBook shows the new items without being rebuilt. A null arowList is
     * ignored; recentReadComicBeans must not be null, since its size is read.
     */
    public void updateArowRrcList(List<MainRecommendComicBean> arowList, List<RecentReadComicBean> recentReadComicBeans) {
        if (arowList == null) {
            return;
        }
        arowList.clear();

        for (int r = 0; r < recentReadComicBeans.size(); r++) {
            RecentReadComicBean rrcBean = recentReadComicBeans.get(r);
            MainRecommendComicBean comicBean = new MainRecommendComicBean();
            comicBean.showInBookPostion = r + 1;
            comicBean.styleType = -10;//最近在追的样式
            comicBean.recentReadComicBean = rrcBean;
            comicBean.comicId = rrcBean.comic_id;
            comicBean.comicName = rrcBean.comic_name;
            comicBean.title = "最近在追";
            arowList.add(comicBean);
        }
    }

    /**
     * Appends one ranked section for a filter. It has a header whose py_type and value_type carry
     * the filter, a footer on Iym or Mht only, and at most six comics in cells of span 2.
     */
    private void addOther(List<MainRecommendBean> dataBeans, List<ComicInfoBean> otherBeans, String title, BookItemBean pyType) {

        MainRecommendBean mainBeansNew = new MainRecommendBean();
        mainBeansNew.styleType = -1;
        MainRecommendComicBean mainRecommendComicBean = new MainRecommendComicBean();
        mainRecommendComicBean.spanSize = 6;
        mainRecommendComicBean.layoutId = R.layout.item_main_header;
        if (PlatformBean.isMht()) {
            mainRecommendComicBean.layoutId = R.layout.item_main_header_mht;
        } else if (PlatformBean.isIym()) {
            mainRecommendComicBean.layoutId = R.layout.item_main_header_iym;
        }
        mainRecommendComicBean.styleType = -1;
        mainRecommendComicBean.title = title;//标题
        mainRecommendComicBean.book_id = 0;
        // py_type and value_type hold the filter's key and value, or empty strings when pyType is
        // null. The footer below copies the same pair.
        mainRecommendComicBean.py_type = pyType != null ? pyType.key : "";
        mainRecommendComicBean.value_type = pyType != null ? pyType.value : "";
        mainRecommendComicBean.isshowmore = 1;//是否展示更多
        mainBeansNew.header = mainRecommendComicBean;


        // Only Iym and Mht get a footer here, and it repeats the header's fields with the
        // platform's footer layout. Other platforms leave footer unset for these sections.
        if (PlatformBean.isIym()) {
            MainRecommendComicBean remcbean2 = new MainRecommendComicBean();
            remcbean2.spanSize = 6;
            remcbean2.layoutId = R.layout.item_main_footer_iym;
            remcbean2.styleType = -1;
            remcbean2.title = title;//标题
            remcbean2.book_id = 0;
            remcbean2.py_type = pyType != null ? pyType.key : "";
            remcbean2.value_type = pyType != null ? pyType.value : "";
            remcbean2.isshowmore = 1;//是否展示更多
            mainBeansNew.footer = remcbean2;
        } else if (PlatformBean.isMht()) {
            MainRecommendComicBean remcbean2 = new MainRecommendComicBean();
            remcbean2.spanSize = 6;
            remcbean2.layoutId = R.layout.item_main_footer_mht;
            remcbean2.styleType = -1;
            remcbean2.title = title;//标题
            remcbean2.book_id = 0;
            remcbean2.py_type = pyType != null ? pyType.key : "";
            remcbean2.value_type = pyType != null ? pyType.value : "";
            remcbean2.isshowmore = 1;//是否展示更多
            mainBeansNew.footer = remcbean2;
        }


        List<MainRecommendComicBean> recommendComicBeans = new ArrayList<>();
        // Given that span 6 fills one row, six cells of span 2 make two full rows. A list of ten
        // comics still produces ten items, but only the first six are kept below.
        int maxPositions = 6;
        for (ComicInfoBean cib : otherBeans) {
            // book_id 0 and style -1 are passed, and no block display settings are copied, because
            // these comics do not come from a server block.
            MainRecommendComicBean arowBean = createOtherMRCBean(cib, 0, -1);
            arowBean.layoutId = R.layout.view_main_subject_sub_kind;
            arowBean.spanSize = 2;
            arowBean.title = title;//标题
            recommendComicBeans.add(arowBean);
        }
        // subList returns a view of the first six items, not a copy, and the other items stay in
        // the backing list. Six or fewer comics keep the whole list.
        mainBeansNew.list = recommendComicBeans.size() > maxPositions ? recommendComicBeans.subList(0, maxPositions) : recommendComicBeans;
        dataBeans.add(mainBeansNew);
    }


    /**
     * 标题设置
     *
     * @param mainBeans
     * @param originalBean
     */
    public void addHeader(MainRecommendBean mainBeans, RecommendOriginalBean originalBean) {
        // A header is created only when isshowtitle is 1. On platforms other than Iym and Mht, a
        // block without one gives addArowContent nowhere to store its change data.
        if (originalBean.getIsshowtitle() == 1) {
            //标题
            MainRecommendComicBean remcbean = new MainRecommendComicBean();
            remcbean.spanSize = 6;//固定
            remcbean.layoutId = R.layout.item_main_header;
            if (PlatformBean.isMht()) {
                remcbean.layoutId = R.layout.item_main_header_mht;
            } else if (PlatformBean.isIym()) {
                remcbean.layoutId = R.layout.item_main_header_iym;
            }
            remcbean.styleType = originalBean.getDisplay_type() + 1;
            // Styles above 74 get header style 1: display_type 80 gives 81, which becomes 1, while
            // 74 stays 74.
            if (remcbean.styleType > 74) {
                //超出已知样式范围时按样式1处理
                remcbean.styleType = 1;
            }
            remcbean.title = originalBean.title;//标题
            remcbean.book_id = originalBean.book_id;
            remcbean.book_image = originalBean.img_url;//banner
            remcbean.isAi = originalBean.is_personalized;//是否展示智能图标
            remcbean.is_recommend = originalBean.is_recommend;
            remcbean.modular_type = originalBean.modular_type;
            remcbean.horizonratio = originalBean.getHorizonratio();//banner图显示宽高比例
            remcbean.interwidth = originalBean.getInterwidth();//横向间距
            remcbean.outerwidth = originalBean.getOuterwidth();//外边距
            remcbean.order_type = originalBean.getOrder_type();//排序类型
            remcbean.isshowchange = originalBean.getIsshowchange();
            remcbean.isshowdetail = originalBean.getIsshowdetail();
            remcbean.isshowmore = originalBean.getIsshowmore();
            remcbean.show_more_url = originalBean.getShowMoreUrl();
            // bookcomic_imgstyle is copied as a field, not through a getter like the settings
            // above it.
            remcbean.bookcomic_imgstyle = originalBean.bookcomic_imgstyle;
            mainBeans.header = remcbean;
        }
    }

    /**
     * Builds a footer only on Mht or Iym, only for titled blocks, and only when the block shows
     * either a change control or a more control. On every other platform footer is left untouched.
     * Its fields mirror addHeader, apart from the footer layout.
     */
    public void addFooter(MainRecommendBean mainBeans, RecommendOriginalBean originalBean) {
        //标题
        if (PlatformBean.isMht() && originalBean.getIsshowtitle() == 1) {
            if (originalBean.getIsshowchange() == 1 || originalBean.getIsshowmore() == 1) {
                MainRecommendComicBean remcbean2 = new MainRecommendComicBean();
                remcbean2.spanSize = 6;//固定
                remcbean2.layoutId = R.layout.item_main_footer_mht;
                remcbean2.styleType = originalBean.getDisplay_type() + 1;
                // Same clamp as the header: any style above 74 is stored as 1, so header and
                // footer always agree on styleType.
                if (remcbean2.styleType > 74) {
                    //超出已知样式范围时按样式1处理
                    remcbean2.styleType = 1;
                }
                remcbean2.title = originalBean.title;//标题
                remcbean2.book_id = originalBean.book_id;
                remcbean2.book_image = originalBean.img_url;//banner
                remcbean2.isAi = originalBean.is_personalized;//是否展示智能图标
                remcbean2.is_recommend = originalBean.is_recommend;
                remcbean2.modular_type = originalBean.modular_type;
                remcbean2.horizonratio = originalBean.getHorizonratio();//banner图显示宽高比例
                remcbean2.interwidth = originalBean.getInterwidth();//横向间距
                remcbean2.outerwidth = originalBean.getOuterwidth();//外边距
                remcbean2.order_type = originalBean.getOrder_type();//排序类型
                remcbean2.isshowchange = originalBean.getIsshowchange();
                remcbean2.isshowdetail = originalBean.getIsshowdetail();
                remcbean2.isshowmore = originalBean.getIsshowmore();
                remcbean2.show_more_url = originalBean.getShowMoreUrl();
                remcbean2.bookcomic_imgstyle = originalBean.bookcomic_imgstyle;
                mainBeans.footer = remcbean2;
            }
        } else if (PlatformBean.isIym() && originalBean.getIsshowtitle() == 1) {
            // The Iym branch repeats the Mht one field for field, with only the footer layout
            // changed.
            if (originalBean.getIsshowchange() == 1 || originalBean.getIsshowmore() == 1) {
                MainRecommendComicBean remcbean2 = new MainRecommendComicBean();
                remcbean2.spanSize = 6;//固定
                remcbean2.layoutId = R.layout.item_main_footer_iym;
                remcbean2.styleType = originalBean.getDisplay_type() + 1;
                if (remcbean2.styleType > 74) {
                    //超出已知样式范围时按样式1处理
                    remcbean2.styleType = 1;
                }
                remcbean2.title = originalBean.title;//标题
                remcbean2.book_id = originalBean.book_id;
                remcbean2.book_image = originalBean.img_url;//banner
                remcbean2.isAi = originalBean.is_personalized;//是否展示智能图标
                remcbean2.is_recommend = originalBean.is_recommend;
                remcbean2.modular_type = originalBean.modular_type;
                remcbean2.horizonratio = originalBean.getHorizonratio();//banner图显示宽高比例
                remcbean2.interwidth = originalBean.getInterwidth();//横向间距
                remcbean2.outerwidth = originalBean.getOuterwidth();//外边距
                remcbean2.order_type = originalBean.getOrder_type();//排序类型
                remcbean2.isshowchange = originalBean.getIsshowchange();
                remcbean2.isshowdetail = originalBean.getIsshowdetail();
                remcbean2.isshowmore = originalBean.getIsshowmore();
                remcbean2.show_more_url = originalBean.getShowMoreUrl();
                remcbean2.bookcomic_imgstyle = originalBean.bookcomic_imgstyle;
                mainBeans.footer = remcbean2;
            }
        }
    }


    /**
     * 智能推荐赋值
     *
     * @param comicInfoBean
     * @param originalBean
     * @param styleType     样式id
     * @return
     */
    public MainRecommendComicBean createMRCBean(ComicInfoBean comicInfoBean, RecommendOriginalBean originalBean, int styleType) {
        // Copies the block-level display settings onto one item and, when comicInfoBean is given,
        // the comic's own fields as well. comicInfoBean may be null, as for ad items, and then the
        // comic fields keep their defaults; originalBean must not be null. Each call returns a new
        // object, so a row item and its first entry are separate beans.
        MainRecommendComicBean arowBean = new MainRecommendComicBean();
        arowBean.book_id = originalBean.book_id;
        arowBean.isAi = originalBean.is_personalized;//是否展示智能图标
        arowBean.is_recommend = originalBean.is_recommend;
        arowBean.modular_type = originalBean.modular_type;
        arowBean.book_image = originalBean.img_url;
        if (comicInfoBean != null) {
            arowBean.comicId = comicInfoBean.comic_id;
            arowBean.comicName = comicInfoBean.comic_name;
            arowBean.comicFeature = comicInfoBean.content;
            arowBean.hot = comicInfoBean.total_view_num;
            arowBean.comicScore = comicInfoBean.score;
            arowBean.comicUpdateTime = comicInfoBean.update_time;
            arowBean.actUrl = comicInfoBean.url;
            arowBean.actImgUrl = comicInfoBean.img_url;
            arowBean.newChapter = comicInfoBean.last_comic_chapter_name;//最新章节名
            arowBean.tags = comicInfoBean.comic_type;//漫画标签
            arowBean.authorName = comicInfoBean.cartoon_author_list_name;//漫作者
            arowBean.cartoonDesc = comicInfoBean.cartoon_desc;//漫画介绍
            arowBean.latestCartoonTopicId = comicInfoBean.latest_cartoon_topic_id;//最新话题id
            arowBean.cartoonStatus = comicInfoBean.cartoon_status;//漫画状态
            arowBean.comicRecTag = comicInfoBean.comicRecTag;
            arowBean.anim_cover_image = comicInfoBean.anim_cover_image;
        }
        // styleType is the caller's value. Many cases in addArowContent overwrite it afterwards
        // with a fixed number.
        arowBean.styleType = styleType;
        arowBean.bookcomic_imgstyle = originalBean.bookcomic_imgstyle;
        arowBean.horizonratio = originalBean.getHorizonratio();//banner图显示宽高比例
        arowBean.interwidth = originalBean.getInterwidth();//横向间距
        arowBean.outerwidth = originalBean.getOuterwidth();//外边距
        arowBean.order_type = originalBean.getOrder_type();//排序类型
        arowBean.isshowchange = originalBean.getIsshowchange();//当前位置是否显示切换按钮
        arowBean.isshowdetail = originalBean.getIsshowdetail();//是否显示详细信息
        arowBean.isshowmore = originalBean.getIsshowmore();//是否显示查看更多
        arowBean.show_more_url = originalBean.getShowMoreUrl();//查看更多
        // Auto-slide and ad fields are copied onto every item, not only onto carousel or ad
        // blocks.
        arowBean.isAutoSlide = originalBean.getIsautoslide();//是否自动轮播
        arowBean.sdkType = originalBean.getSdkType();//广告sdk类型
        arowBean.advertiseSdkPlaceId = originalBean.getSdkLocation();//广告位id
        arowBean.title = originalBean.title;

        return arowBean;
    }


    /**
     * Builds a ranked-section item from comic data alone. book_id and styleType come from the
     * arguments, and no block display or ad settings are set, unlike createMRCBean. comicInfoBean
     * must not be null.
     */
    public MainRecommendComicBean createOtherMRCBean(ComicInfoBean comicInfoBean, int book_id, int styleType) {
        MainRecommendComicBean arowBean = new MainRecommendComicBean();
        arowBean.book_id = book_id;
        arowBean.comicId = comicInfoBean.comic_id;
        arowBean.comicName = comicInfoBean.comic_name;
        arowBean.comicFeature = comicInfoBean.content;
        arowBean.hot = comicInfoBean.total_view_num;
        arowBean.comicScore = comicInfoBean.score;
        arowBean.comicUpdateTime = comicInfoBean.update_time;
        arowBean.actUrl = comicInfoBean.url;
        arowBean.actImgUrl = comicInfoBean.img_url;
        arowBean.newChapter = comicInfoBean.last_comic_chapter_name;//最新章节名
        arowBean.tags = comicInfoBean.comic_type;//漫画标签
        arowBean.styleType = styleType;
        arowBean.authorName = comicInfoBean.cartoon_author_list_name;//漫作者
        arowBean.cartoonDesc = comicInfoBean.cartoon_desc;//漫画介绍
        arowBean.latestCartoonTopicId = comicInfoBean.latest_cartoon_topic_id;//最新话题id
        arowBean.cartoonStatus = comicInfoBean.cartoon_status;//漫画状态

        return arowBean;
    }


    /**
     * Lays out one block's comics according to its style. Most cases group comics into row items
     * whose arowList holds one entry per comic, collect every row in mainBeansNews, and put only
     * the first maxPositions rows in mainBeans.list. The full row list is stored on the header, so
     * rows beyond the visible ones stay reachable. Carousel styles instead put all comics in the
     * banners of a single item. Each row item is its own createMRCBean copy of its first comic.
     */
    public void addArowContent(MainRecommendBean mainBeans, RecommendOriginalBean originalBean) {
        // maxPositions is the number of rows shown at once. Cases that never set it do not use it:
        // they trim with a literal or not at all.
        int maxPositions = 0;
        List<MainRecommendComicBean> mainBeansNews = new ArrayList<>();
        // display_type + 1 chooses the case without the clamp addHeader applies. A value with no
        // case of its own, such as 0 or 78, goes to default.
        int comicType = originalBean.getDisplay_type() + 1;
        List<MainRecommendComicBean> recommendComicBeans = new ArrayList<>();
        MainRecommendComicBean header = null;
        // On Iym and Mht the footer, when present, takes this role; elsewhere the header does.
        // That bean receives the comic count, change index 0, changeSpaceSize and the full row
        // list. If it is null, none of this is stored.
        if (PlatformBean.isIym() || PlatformBean.isMht()) {
            if (mainBeans.footer != null) {
                header = mainBeans.footer;
                // comicSize is the full comic count taken before any trimming. Case 46 can still
                // append one comic after this point.
                header.comicSize = originalBean.comic_info.size();
                header.changeindex = 0;
            }

        } else {
            if (mainBeans.header != null) {
                header = mainBeans.header;
                header.comicSize = originalBean.comic_info.size();
                header.changeindex = 0;
            }
        }


        // In every case that sets changeSpaceSize, the value equals maxPositions. The first
        // argument to initIsShowChange equals the number of comics those visible rows hold when
        // the block is full: case 1 shows two rows of two, so 4; case 7 shows one big item and two
        // pairs, so 5.
        switch (comicType) {
            case 1:
                maxPositions = 2;
                if (header != null) {
                    header.changeSpaceSize = 2;
                    header.initIsShowChange(4, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean1_h = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean4 = createMRCBean(comicInfoBean, originalBean, comicType);
                    // Position within a four-comic page, counted from 1: the sixth comic, i = 5,
                    // gets 5 % 4 + 1 = 2.
                    remcbean4.showInBookPostion = (i % 4) + 1;
                    // Every even index starts a new row item, so five comics become rows [0,1],
                    // [2,3] and [4], and the first two rows are shown.
                    if (i % 2 == 0) {
                        remcbean1_h = createMRCBean(comicInfoBean, originalBean, comicType);
                        remcbean1_h.layoutId = R.layout.view_main_subject_sub_1_h;
                        remcbean1_h.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean1_h);
                    }
                    if (remcbean1_h != null) remcbean1_h.arowList.add(remcbean4);
                }
                // subList keeps a view of the first maxPositions rows. The full list still reaches
                // header.banners at the end of the method.
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 2:
                maxPositions = 2;
                if (header != null) {
                    header.changeSpaceSize = 2;
                    header.initIsShowChange(6, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean2_h = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean2 = createMRCBean(comicInfoBean, originalBean, comicType);
                    remcbean2.showInBookPostion = (i % 6) + 1;
                    // Rows of three: indices 0, 3 and 6 start rows. Positions cycle from 1 to 6
                    // across the two visible rows, so i = 4 gets 5.
                    if (i % 3 == 0) {
                        remcbean2_h = createMRCBean(comicInfoBean, originalBean, comicType);
                        remcbean2_h.layoutId = R.layout.view_main_subject_sub_2_h_up;
                        remcbean2_h.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean2_h);
                    }
                    if (remcbean2_h != null) remcbean2_h.arowList.add(remcbean2);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 3:
                maxPositions = 2;
                if (header != null) {
                    header.changeSpaceSize = 2;
                    header.initIsShowChange(4, originalBean.comic_info);
                }
                // count is the number of full-width items placed so far. Subtracting it from i
                // realigns the row test, so the three comics after each big item share one row.
                int count = 0;
                MainRecommendComicBean remcbean3_h = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean3 = createMRCBean(comicInfoBean, originalBean, comicType);
                    remcbean3.showInBookPostion = (i % 4) + 1;
                    // Every fourth comic (0, 4, 8) becomes a full-width item placed straight into
                    // the list rather than inside a row.
                    if (i % 4 == 0) {
                        remcbean3.layoutId = R.layout.view_main_subject_sub_3;
                        remcbean3.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean3);
                        count++;
                    } else {
                        // Trace: i = 1 with count 1 gives 0, a new row; i = 2 and 3 join it; i = 4
                        // is big and makes count 2; i = 5 gives 3, which starts the next row.
                        if ((i - count) % 3 == 0) {
                            remcbean3_h = createMRCBean(comicInfoBean, originalBean, comicType);
                            remcbean3_h.layoutId = R.layout.view_main_subject_sub_2_h;
                            remcbean3_h.spanSize = 6;//占据一行
                            mainBeansNews.add(remcbean3_h);
                        }
                        if (remcbean3_h != null) remcbean3_h.arowList.add(remcbean3);
                    }
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 4:
                maxPositions = 2;
                if (header != null) {
                    header.changeSpaceSize = 2;
                    header.initIsShowChange(4, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean4_h = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean4 = createMRCBean(comicInfoBean, originalBean, comicType);
                    remcbean4.showInBookPostion = (i % 4) + 1;
                    // The same pairing as case 1, with the sub_4_h row layout.
                    if (i % 2 == 0) {
                        remcbean4_h = createMRCBean(comicInfoBean, originalBean, comicType);
                        remcbean4_h.layoutId = R.layout.view_main_subject_sub_4_h;
                        remcbean4_h.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean4_h);
                    }
                    if (remcbean4_h != null) remcbean4_h.arowList.add(remcbean4);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 5:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(3, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean5_1 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean5_3 = createMRCBean(comicInfoBean, originalBean, comicType);
                    remcbean5_3.showInBookPostion = (i % 3) + 1;
                    // Rows of three with only the first row shown, so a five-comic block shows
                    // comics 0 to 2 and keeps [3,4] in header.banners.
                    if (i % 3 == 0) {
                        remcbean5_1 = createMRCBean(comicInfoBean, originalBean, comicType);
                        remcbean5_1.layoutId = R.layout.view_main_subject_sub_5_h;
                        remcbean5_1.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean5_1);
                    }
                    if (remcbean5_1 != null) remcbean5_1.arowList.add(remcbean5_3);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 6:
                maxPositions = 3;
                if (header != null) {
                    header.changeSpaceSize = 3;
                    header.initIsShowChange(3, originalBean.comic_info);
                }
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfoBean = originalBean.comic_info.get(i);
                    // Each comic is its own full-width item, with three shown. Cases 8, 10, 13,
                    // 14, 16 and 17 follow the same pattern with other layouts and counts.
                    MainRecommendComicBean remcbean6 = createMRCBean(comicInfoBean, originalBean, comicType);
                    remcbean6.showInBookPostion = (i % 3) + 1;
                    remcbean6.layoutId = R.layout.view_main_subject_sub_6;
                    remcbean6.spanSize = 6;//占据一行
                    mainBeansNews.add(remcbean6);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 7:
                maxPositions = 3;
                if (header != null) {
                    header.changeSpaceSize = 3;
                    header.initIsShowChange(5, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean7_h = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean7 = createMRCBean(comicInfoBean, originalBean, comicType);
                    remcbean7.showInBookPostion = (i % 5) + 1;
                    // Indices 0, 5 and 10 become full-width items, and the rest fill rows of two,
                    // a new row starting once the current one holds 2. Seven comics give big 0,
                    // row [1,2], row [3,4], big 5 and row [6]; the first three entries are shown.
                    if (i % 5 == 0) {
                        remcbean7.layoutId = R.layout.view_main_subject_sub_7;
                        remcbean7.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean7);
                    } else {
                        if (remcbean7_h == null || remcbean7_h.arowList.size() == 2) {
                            remcbean7_h = createMRCBean(comicInfoBean, originalBean, comicType);
                            remcbean7_h.layoutId = R.layout.view_main_subject_sub_4_h;
                            remcbean7_h.spanSize = 6;//占据一行
                            mainBeansNews.add(remcbean7_h);
                        }
                        if (remcbean7_h != null) remcbean7_h.arowList.add(remcbean7);
                    }
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 8:
                maxPositions = 3;
                if (header != null) {
                    header.changeSpaceSize = 3;
                    header.initIsShowChange(3, originalBean.comic_info);
                }
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean8 = createMRCBean(comicInfoBean, originalBean, comicType);
                    remcbean8.showInBookPostion = (i % 3) + 1;
                    remcbean8.layoutId = R.layout.view_main_subject_sub_8;
                    remcbean8.spanSize = 6;//占据一行
                    mainBeansNews.add(remcbean8);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 9:
                maxPositions = 3;
                if (header != null) {
                    header.changeSpaceSize = 3;
                    header.initIsShowChange(5, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean91 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean9 = createMRCBean(comicInfoBean, originalBean, comicType);
                    remcbean9.showInBookPostion = (i % 5) + 1;
                    // Java's remainder keeps the sign, so (0 - 2) % 5 is -2 and indices 0 and 1
                    // are not full-width; big items fall at 2, 7 and 12. Six comics give row
                    // [0,1], big 2, row [3,4] and row [5], and the first three entries are shown.
                    if ((i - 2) % 5 == 0) {
                        remcbean9.layoutId = R.layout.view_main_subject_sub_7;
                        remcbean9.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean9);
                    } else {
                        if (remcbean91 == null || remcbean91.arowList.size() == 2) {
                            remcbean91 = createMRCBean(comicInfoBean, originalBean, comicType);
                            remcbean91.layoutId = R.layout.view_main_subject_sub_4_h;
                            remcbean91.spanSize = 6;//占据一行
                            mainBeansNews.add(remcbean91);
                        }
                        if (remcbean91 != null) remcbean91.arowList.add(remcbean9);
                    }
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 10:
                maxPositions = 3;
                if (header != null) {
                    header.changeSpaceSize = 3;
                    header.initIsShowChange(3, originalBean.comic_info);
                }
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean10 = createMRCBean(comicInfoBean, originalBean, comicType);
                    remcbean10.showInBookPostion = (i % 3) + 1;
                    remcbean10.layoutId = R.layout.view_main_subject_sub_9;
                    remcbean10.spanSize = 6;//占据一行
                    mainBeansNews.add(remcbean10);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 11:
                maxPositions = 5;
                if (header != null) {
                    header.changeSpaceSize = 5;
                    header.initIsShowChange(5, originalBean.comic_info);
                }
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcb11 = createMRCBean(comicInfoBean, originalBean, comicType);
                    remcb11.showInBookPostion = (i % 5) + 1;
                    // Each group of five has two full-width items (sub_10, span 6) followed by
                    // three cells of span 2 that together fill one row. Indices 0 and 1 are full
                    // width; 2, 3 and 4 share a row.
                    if (i % 5 == 0 || (i - 1) % 5 == 0) {
                        remcb11.layoutId = R.layout.view_main_subject_sub_10;
                        remcb11.spanSize = 6;//占据一行
                    } else {
                        remcb11.layoutId = R.layout.view_main_subject_sub_11;
                        remcb11.spanSize = 2;
                    }
                    mainBeansNews.add(remcb11);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 12:
                maxPositions = 3;
                if (header != null) {
                    header.changeSpaceSize = 3;
                    header.initIsShowChange(6, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean121 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean12 = createMRCBean(comicInfoBean, originalBean, comicType);
                    remcbean12.showInBookPostion = (i % 6) + 1;
                    // Rows of two, with three rows shown and positions running from 1 to 6 across
                    // them.
                    if (i % 2 == 0) {
                        remcbean121 = createMRCBean(comicInfoBean, originalBean, comicType);
                        remcbean121.layoutId = R.layout.view_main_subject_sub_12_h;
                        remcbean121.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean121);
                    }
                    if (remcbean121 != null) remcbean121.arowList.add(remcbean12);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 13:
                maxPositions = 3;
                if (header != null) {
                    header.changeSpaceSize = 3;
                    header.initIsShowChange(3, originalBean.comic_info);
                }
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean133 = createMRCBean(comicInfoBean, originalBean, comicType);
                    remcbean133.showInBookPostion = (i % 3) + 1;
                    remcbean133.layoutId = R.layout.view_main_subject_sub_10;
                    remcbean133.spanSize = 6;//占据一行
                    mainBeansNews.add(remcbean133);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 14:
                maxPositions = 5;
                if (header != null) {
                    header.changeSpaceSize = 5;
                    header.initIsShowChange(5, originalBean.comic_info);
                }
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean13 = createMRCBean(comicInfoBean, originalBean, comicType);
                    remcbean13.showInBookPostion = (i % 5) + 1;
                    remcbean13.layoutId = R.layout.view_main_subject_sub_13;
                    remcbean13.spanSize = 6;//占据一行
                    mainBeansNews.add(remcbean13);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 15:
                // Shows a single item whose banners hold the block's comics, cut to the first
                // three. No change settings are set on the header in this case.
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                maxPositions = 3;
                // comicInfoBean is declared in this case, but all cases of a switch share one
                // scope. Cases 18 onward and default assign this same variable without declaring
                // it, so moving or removing this declaration breaks them.
                ComicInfoBean comicInfoBean = originalBean.comic_info.get(0);
                MainRecommendComicBean mainRecommendComicBean = createMRCBean(comicInfoBean, originalBean, comicType);
                mainRecommendComicBean.layoutId = R.layout.view_main_item_15;
                mainRecommendComicBean.spanSize = 6;//占据一行
                mainRecommendComicBean.banners = new ArrayList<>();
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean givComicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean13 = createMRCBean(givComicInfoBean, originalBean, comicType);
                    remcbean13.showInBookPostion = (i % 3) + 1;
                    remcbean13.layoutId = R.layout.view_main_subject_sub_14;
                    remcbean13.spanSize = 6;//占据一行

                    mainRecommendComicBean.banners.add(remcbean13);
                }
                // The banner list is trimmed through subList, a view of the first three items;
                // three or fewer are kept whole.
                if (mainRecommendComicBean.banners.size() > maxPositions)
                    mainRecommendComicBean.banners = mainRecommendComicBean.banners.subList(0, maxPositions);
                recommendComicBeans.add(mainRecommendComicBean);
                break;
            case 16:
                maxPositions = 3;
                if (header != null) {
                    header.changeSpaceSize = 3;
                    header.initIsShowChange(3, originalBean.comic_info);
                }
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean givComicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean16 = createMRCBean(givComicInfoBean, originalBean, comicType);
                    remcbean16.showInBookPostion = (i % 3) + 1;
                    remcbean16.layoutId = R.layout.view_main_subject_sub_15;
                    remcbean16.spanSize = 6;//占据一行

                    mainBeansNews.add(remcbean16);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 17:
                maxPositions = 4;
                if (header != null) {
                    header.changeSpaceSize = 4;
                    header.initIsShowChange(4, originalBean.comic_info);
                }
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean givComicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean17 = createMRCBean(givComicInfoBean, originalBean, comicType);
                    remcbean17.showInBookPostion = (i % 4) + 1;
                    remcbean17.layoutId = R.layout.view_main_subject_sub_16;
                    remcbean17.spanSize = 6;//占据一行

                    mainBeansNews.add(remcbean17);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 18:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                // Carousel style: one item built from the first comic holds every comic as a
                // banner, numbered 1, 2, 3 with no limit, and takes auto-slide from the block.
                // Nothing is added to mainBeansNews, so header.banners ends up as an empty list.
                comicInfoBean = originalBean.comic_info.get(0);
                MainRecommendComicBean remcbean18 = createMRCBean(comicInfoBean, originalBean, comicType);
                remcbean18.layoutId = R.layout.view_main_subject_viewpager;
                remcbean18.spanSize = 6;//占据一行
                remcbean18.isAutoSlide = originalBean.getIsautoslide();
                remcbean18.banners = new ArrayList<>();
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean info = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean181 = createMRCBean(info, originalBean, comicType);
                    remcbean181.showInBookPostion = i + 1;
                    remcbean181.layoutId = R.layout.view_main_subject_viewpager;
                    remcbean181.spanSize = 6;//占据一行
                    remcbean18.banners.add(remcbean181);
                }
                recommendComicBeans.add(remcbean18);
                break;
            case 19:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                // Cases 19, 20 and 77 repeat case 18 line for line. Cases 21, 36, 75, 76 and 79
                // differ only in their layout.
                comicInfoBean = originalBean.comic_info.get(0);
                MainRecommendComicBean remcbean19 = createMRCBean(comicInfoBean, originalBean, comicType);
                remcbean19.layoutId = R.layout.view_main_subject_viewpager;
                remcbean19.spanSize = 6;//占据一行
                remcbean19.isAutoSlide = originalBean.getIsautoslide();
                remcbean19.banners = new ArrayList<>();
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean info = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean191 = createMRCBean(info, originalBean, comicType);
                    remcbean191.showInBookPostion = i + 1;
                    remcbean191.layoutId = R.layout.view_main_subject_viewpager;
                    remcbean191.spanSize = 6;//占据一行
                    remcbean19.banners.add(remcbean191);
                }
                recommendComicBeans.add(remcbean19);
                break;
            case 20:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                comicInfoBean = originalBean.comic_info.get(0);
                MainRecommendComicBean remcbean20 = createMRCBean(comicInfoBean, originalBean, comicType);
                remcbean20.layoutId = R.layout.view_main_subject_viewpager;
                remcbean20.spanSize = 6;//占据一行
                remcbean20.isAutoSlide = originalBean.getIsautoslide();
                remcbean20.banners = new ArrayList<>();
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean info = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean201 = createMRCBean(info, originalBean, comicType);
                    remcbean201.showInBookPostion = i + 1;
                    remcbean201.layoutId = R.layout.view_main_subject_viewpager;
                    remcbean201.spanSize = 6;//占据一行
                    remcbean20.banners.add(remcbean201);
                }
                recommendComicBeans.add(remcbean20);
                break;
            case 21:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                comicInfoBean = originalBean.comic_info.get(0);
                MainRecommendComicBean remcbean21 = createMRCBean(comicInfoBean, originalBean, comicType);
                remcbean21.layoutId = R.layout.view_main_subject_viewpager3;
                remcbean21.spanSize = 6;//占据一行
                remcbean21.isAutoSlide = originalBean.getIsautoslide();
                remcbean21.banners = new ArrayList<>();
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean info = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean211 = createMRCBean(info, originalBean, comicType);
                    remcbean211.showInBookPostion = i + 1;
                    remcbean211.layoutId = R.layout.view_main_subject_viewpager3;
                    remcbean211.spanSize = 6;//占据一行
                    remcbean21.banners.add(remcbean211);
                }
                recommendComicBeans.add(remcbean21);
                break;
            case 22:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                comicInfoBean = originalBean.comic_info.get(0);
                MainRecommendComicBean remcbean22 = createMRCBean(comicInfoBean, originalBean, comicType);
                remcbean22.layoutId = R.layout.view_main_subject_viewpager4;
                remcbean22.spanSize = 6;//占据一行
                remcbean22.isAutoSlide = originalBean.getIsautoslide();
                remcbean22.banners = new ArrayList<>();
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean info = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean221 = createMRCBean(info, originalBean, comicType);
                    // Unlike the other carousels, positions here alternate 1, 2, 1, 2 instead of
                    // counting up.
                    remcbean221.showInBookPostion = (i % 2) + 1;
                    remcbean221.layoutId = R.layout.view_main_subject_viewpager4;
                    remcbean221.spanSize = 6;//占据一行
                    remcbean22.banners.add(remcbean221);
                }
                recommendComicBeans.add(remcbean22);
                break;
            case 23:
                maxPositions = 3;
                if (header != null) {
                    header.changeSpaceSize = 3;
                    header.initIsShowChange(6, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean231 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean23 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean23.showInBookPostion = (i % 6) + 1;
                    // Rows of two with three rows shown; case 24 differs only in its row layout.
                    if (i % 2 == 0) {
                        remcbean231 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean231.layoutId = R.layout.view_main_subject_sub_23;
                        remcbean231.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean231);
                    }
                    if (remcbean231 != null) remcbean231.arowList.add(remcbean23);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 24:
                maxPositions = 3;
                if (header != null) {
                    header.changeSpaceSize = 3;
                    header.initIsShowChange(6, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean241 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean24 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean24.showInBookPostion = (i % 6) + 1;
                    if (i % 2 == 0) {
                        remcbean241 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean241.layoutId = R.layout.view_main_subject_sub_24;
                        remcbean241.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean241);
                    }
                    if (remcbean241 != null) remcbean241.arowList.add(remcbean24);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 25:
                maxPositions = 2;
                if (header != null) {
                    header.changeSpaceSize = 2;
                    header.initIsShowChange(6, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean251 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean25 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean25.showInBookPostion = (i % 6) + 1;
                    // Rows of three with two shown. Case 26 uses the same row layout with three
                    // rows and positions up to 9.
                    if (i % 3 == 0) {
                        remcbean251 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean251.layoutId = R.layout.view_main_subject_sub_25;
                        remcbean251.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean251);
                    }
                    if (remcbean251 != null) remcbean251.arowList.add(remcbean25);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 26:
                maxPositions = 3;
                if (header != null) {
                    header.changeSpaceSize = 3;
                    header.initIsShowChange(9, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean261 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean26 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean26.showInBookPostion = (i % 9) + 1;
                    if (i % 3 == 0) {
                        remcbean261 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean261.layoutId = R.layout.view_main_subject_sub_25;
                        remcbean261.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean261);
                    }
                    if (remcbean261 != null) remcbean261.arowList.add(remcbean26);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            // Styles 73 and 27 share this branch: rows of two, two rows shown, with the sub_27
            // layout.
            case 73:
            case 27:
                maxPositions = 2;
                if (header != null) {
                    header.changeSpaceSize = 2;
                    header.initIsShowChange(4, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean271 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean27 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean27.showInBookPostion = (i % 4) + 1;
                    if (i % 2 == 0) {
                        remcbean271 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean271.layoutId = R.layout.view_main_subject_sub_27;
                        remcbean271.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean271);
                    }
                    if (remcbean271 != null) remcbean271.arowList.add(remcbean27);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 28:
                maxPositions = 3;
                if (header != null) {
                    header.changeSpaceSize = 3;
                    header.initIsShowChange(6, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean28_1 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean28_3 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean28_3.showInBookPostion = (i % 6) + 1;
                    // Uses the case 27 row layout but shows three rows, with positions 1 to 6.
                    if (i % 2 == 0) {
                        remcbean28_1 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean28_1.layoutId = R.layout.view_main_subject_sub_27;
                        remcbean28_1.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean28_1);
                    }
                    if (remcbean28_1 != null) remcbean28_1.arowList.add(remcbean28_3);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 29:
                maxPositions = 5;
                if (header != null) {
                    header.changeSpaceSize = 5;
                    header.initIsShowChange(7, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean292 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean29 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean29.showInBookPostion = (i % 7) + 1;
                    // In each group of seven, the first three comics go into one row item
                    // (sub_29_h) and the other four stand as separate full-width items. Seven
                    // comics give row [0,1,2] and then singles 3, 4, 5 and 6; five of these
                    // entries are shown.
                    if (i % 7 == 0 || (i - 1) % 7 == 0 || (i - 2) % 7 == 0) {
                        remcbean29.layoutId = R.layout.view_main_subject_sub_29;
                        remcbean29.spanSize = 6;//占据一行
                        // A new row starts when none exists or the current one already holds
                        // three. At i = 7 the first row is full, so the next group opens a new
                        // one.
                        if (remcbean292 == null || (remcbean292 != null && remcbean292.arowList.size() == 3)) {
                            remcbean292 = createMRCBean(comicInfo, originalBean, comicType);
                            remcbean292.layoutId = R.layout.view_main_subject_sub_29_h;
                            remcbean292.spanSize = 6;//占据一行
                            mainBeansNews.add(remcbean292);
                        }
                        if (remcbean292 != null) remcbean292.arowList.add(remcbean29);
                    } else {
                        remcbean29.layoutId = R.layout.view_main_subject_sub_29;
                        remcbean29.spanSize = 6;
                        mainBeansNews.add(remcbean29);
                    }
                }
                recommendComicBeans = mainBeansNews.size() >= maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 30:
                maxPositions = 3;
                if (header != null) {
                    header.changeSpaceSize = 3;
                    header.initIsShowChange(7, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean302 = null;
                MainRecommendComicBean remcbean303 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean30 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean30.showInBookPostion = (i % 7) + 1;
                    // In each group of seven, the first three share one row (sub_30_h) and the
                    // next four form two rows of two (sub_30). The first three rows shown are the
                    // row of three and both pairs.
                    if (i % 7 == 0 || (i - 1) % 7 == 0 || (i - 2) % 7 == 0) {
                        if (remcbean302 == null || remcbean302.arowList.size() == 3) {
                            remcbean302 = createMRCBean(comicInfo, originalBean, comicType);
                            remcbean302.layoutId = R.layout.view_main_subject_sub_30_h;
                            remcbean302.spanSize = 6;
                            mainBeansNews.add(remcbean302);
                        }
                        if (remcbean302 != null) remcbean302.arowList.add(remcbean30);
                    } else {
                        // The pair row is not reset between groups. Each complete group's four
                        // remaining comics fill exactly two pairs, so the next group still starts
                        // a fresh pair row.
                        if (remcbean303 == null || remcbean303.arowList.size() == 2) {
                            remcbean303 = createMRCBean(comicInfo, originalBean, comicType);
                            remcbean303.layoutId = R.layout.view_main_subject_sub_30;
                            remcbean303.spanSize = 6;
                            mainBeansNews.add(remcbean303);
                        }
                        if (remcbean303 != null) remcbean303.arowList.add(remcbean30);
                    }
                }
                recommendComicBeans = mainBeansNews.size() >= maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 31:
                maxPositions = 3;
                if (header != null) {
                    header.changeSpaceSize = 3;
                    header.initIsShowChange(9, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean312 = null;
                MainRecommendComicBean remcbean313 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean31 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean31.showInBookPostion = (i % 9) + 1;
                    // In each group of nine, the first three go into a sub_31_h row and the
                    // remaining six into two sub_31 rows of three. Here remcbean313 holds the
                    // leading row and remcbean312 the others.
                    if (i % 9 == 0 || (i - 1) % 9 == 0 || (i - 2) % 9 == 0) {
                        if (remcbean313 == null || remcbean313.arowList.size() == 3) {
                            remcbean313 = createMRCBean(comicInfo, originalBean, comicType);
                            remcbean313.layoutId = R.layout.view_main_subject_sub_31_h;
                            remcbean313.spanSize = 6;
                            mainBeansNews.add(remcbean313);
                        }
                        if (remcbean313 != null) remcbean313.arowList.add(remcbean31);
                    } else {
                        if (remcbean312 == null || remcbean312.arowList.size() == 3) {
                            remcbean312 = createMRCBean(comicInfo, originalBean, comicType);
                            remcbean312.layoutId = R.layout.view_main_subject_sub_31;
                            remcbean312.spanSize = 6;
                            mainBeansNews.add(remcbean312);
                        }
                        if (remcbean312 != null) remcbean312.arowList.add(remcbean31);
                    }
                }
                recommendComicBeans = mainBeansNews.size() >= maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;

            case 32:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(4, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean32 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean32_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean32_1.showInBookPostion = (i % 4) + 1;
                    // Rows of four with only the first shown. The add below needs no null check,
                    // because the first pass always creates the row. Case 33 uses rows of five,
                    // and case 34 rows of four with its own layout.
                    if (remcbean32 == null || (remcbean32 != null && remcbean32.arowList.size() == 4)) {
                        remcbean32 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean32.layoutId = R.layout.view_main_subject_sub_32;
                        remcbean32.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean32);
                    }
                    remcbean32.arowList.add(remcbean32_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;

            case 33:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(5, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean33 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean33_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean33_1.showInBookPostion = (i % 5) + 1;
                    if (remcbean33 == null || (remcbean33 != null && remcbean33.arowList.size() == 5)) {
                        remcbean33 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean33.layoutId = R.layout.view_main_subject_sub_33;
                        remcbean33.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean33);
                    }
                    remcbean33.arowList.add(remcbean33_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;

            case 34:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(4, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean34 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean34_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean34_1.showInBookPostion = (i % 4) + 1;
                    if (remcbean34 == null || (remcbean34 != null && remcbean34.arowList.size() == 4)) {
                        remcbean34 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean34.layoutId = R.layout.view_main_subject_sub_34;
                        remcbean34.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean34);
                    }
                    remcbean34.arowList.add(remcbean34_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;

            case 35:
                maxPositions = 2;
                if (header != null) {
                    header.changeSpaceSize = 2;
                    header.initIsShowChange(8, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean35 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean35_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean35_1.showInBookPostion = (i % 8) + 1;
                    // Rows of four with the case 34 layout, two rows shown, and positions running
                    // 1 to 8 across both.
                    if (remcbean35 == null || (remcbean35 != null && remcbean35.arowList.size() == 4)) {
                        remcbean35 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean35.layoutId = R.layout.view_main_subject_sub_34;
                        remcbean35.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean35);
                    }
                    remcbean35.arowList.add(remcbean35_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 36:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                comicInfoBean = originalBean.comic_info.get(0);
                MainRecommendComicBean remcbean36 = createMRCBean(comicInfoBean, originalBean, comicType);
                remcbean36.layoutId = R.layout.view_main_subject_viewpager36_up1;
                remcbean36.spanSize = 6;//占据一行
                remcbean36.isAutoSlide = originalBean.getIsautoslide();
                remcbean36.banners = new ArrayList<>();
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean info = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean361 = createMRCBean(info, originalBean, comicType);
                    remcbean361.showInBookPostion = i + 1;
                    remcbean361.layoutId = R.layout.view_main_subject_viewpager36_up1;
                    remcbean361.spanSize = 6;//占据一行
                    remcbean36.banners.add(remcbean361);
                }
                recommendComicBeans.add(remcbean36);
                break;
            case 37:
                maxPositions = 1;
                MainRecommendComicBean remcbean37 = null;
                // One item holds the whole block: the first six comics go to its banners and any
                // further ones to its arowList, numbered by overall position. Ten comics give six
                // banners (1 to 6) and four row entries (7 to 10). The header gets no change
                // settings here.
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean comicBean = createMRCBean(comicInfo, originalBean, comicType);
                    comicBean.styleType = 37;
                    if (i == 0) {
                        remcbean37 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean37.layoutId = R.layout.view_main_subject_sub_37;
                        remcbean37.spanSize = 6;//占据一行
                        remcbean37.styleType = 37;
                        remcbean37.banners = new ArrayList<>();
                        mainBeansNews.add(remcbean37);
                    }
                    if (remcbean37 != null && i >= 6) {
                        comicBean.showInBookPostion = i + 1;
                        remcbean37.arowList.add(comicBean);
                    }
                    if (remcbean37 != null && i < 6) {
                        comicBean.showInBookPostion = i + 1;
                        remcbean37.banners.add(comicBean);
                    }
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 38:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                MainRecommendComicBean remcbean38 = null;
                MainRecommendComicBean remcbean38_1 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean comicBean = createMRCBean(comicInfo, originalBean, comicType);
                    comicBean.styleType = 38;
                    if (i == 0) {
                        remcbean38 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean38.layoutId = R.layout.view_main_subject_sub_38;
                        remcbean38.spanSize = 6;//占据一行
                        remcbean38.styleType = 38;
                        remcbean38.banners = new ArrayList<>();
                        mainBeansNews.add(remcbean38);
                    }
                    if (remcbean38 != null && i < 6) {
                        comicBean.showInBookPostion = i + 1;
                        remcbean38.banners.add(comicBean);
                    }

                    // After the first six banners, the comics from index 6 on form groups of five,
                    // numbered 1 to 5. The first of each group becomes a leader, added to the main
                    // item's arowList. Every comic of the group, the leader included, is added to
                    // the leader's arowList: index 6 leads, 7 to 10 follow, and 11 leads the next
                    // group.
                    if (remcbean38 != null && i >= 6) {
                        comicBean.showInBookPostion = (i - 6) % 5 + 1;
                        if (comicBean.showInBookPostion == 1) {
                            remcbean38_1 = comicBean;
                            remcbean38.arowList.add(comicBean);
                        }
                        if (remcbean38_1 != null) {
                            remcbean38_1.arowList.add(comicBean);
                        }
                    }
                }
                // Trimmed to one item with a literal 1; maxPositions is not used in this case.
                recommendComicBeans = mainBeansNews.size() > 1 ? mainBeansNews.subList(0, 1) : mainBeansNews;
                break;
            case 39:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                MainRecommendComicBean remcbean39 = null;
                MainRecommendComicBean remcbean39_1 = null;
                MainRecommendComicBean remcbean39_2 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    // Comics are split into pages of four. Each page is a fresh copy of its first
                    // comic, added to the wrapper's banners, and its arowList takes that page's
                    // comics. Ten comics give pages [0-3], [4-7] and [8,9]. Cases 40, 41 and 50 do
                    // the same with pages of 5, 10 and 3.
                    remcbean39_1 = createMRCBean(comicInfo, originalBean, comicType);
                    int indexLIst = i % 4;
                    remcbean39_1.showInBookPostion = indexLIst + 1;
                    remcbean39_1.styleType = 39;
                    if (i == 0) {
                        remcbean39_2 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean39_2.layoutId = R.layout.view_main_subject_sub_39;
                        remcbean39_2.spanSize = 6;//占据一行
                        remcbean39_2.styleType = 39;
                        remcbean39_2.banners = new ArrayList<>();
                        mainBeansNews.add(remcbean39_2);
                    }
                    if (indexLIst == 0) {
                        remcbean39 = createMRCBean(comicInfo, originalBean, comicType);
                        if (remcbean39_2 != null) {
                            remcbean39_2.banners.add(remcbean39);
                        }
                    }
                    if (remcbean39 != null) {
                        remcbean39.arowList.add(remcbean39_1);
                    }
                }

                recommendComicBeans = mainBeansNews.size() > 1 ? mainBeansNews.subList(0, 1) : mainBeansNews;
                break;
            case 40:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                MainRecommendComicBean remcbean40 = null;
                MainRecommendComicBean remcbean40_1 = null;
                MainRecommendComicBean remcbean40_2 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    remcbean40_1 = createMRCBean(comicInfo, originalBean, comicType);
                    int indexLIst = i % 5;
                    remcbean40_1.showInBookPostion = indexLIst + 1;
                    remcbean40_1.styleType = 40;
                    if (i == 0) {
                        remcbean40_2 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean40_2.layoutId = R.layout.view_main_subject_sub_40;
                        remcbean40_2.spanSize = 6;//占据一行
                        remcbean40_2.styleType = 40;
                        remcbean40_2.banners = new ArrayList<>();
                        mainBeansNews.add(remcbean40_2);
                    }
                    if (indexLIst == 0) {
                        remcbean40 = createMRCBean(comicInfo, originalBean, comicType);
                        if (remcbean40_2 != null) {
                            remcbean40_2.banners.add(remcbean40);
                        }
                    }
                    if (remcbean40 != null) {
                        remcbean40.arowList.add(remcbean40_1);
                    }
                }

                recommendComicBeans = mainBeansNews.size() > 1 ? mainBeansNews.subList(0, 1) : mainBeansNews;
                break;
            case 41:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                MainRecommendComicBean remcbean41 = null;
                MainRecommendComicBean remcbean41_1 = null;
                MainRecommendComicBean remcbean41_2 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    remcbean41_1 = createMRCBean(comicInfo, originalBean, comicType);
                    int indexLIst = i % 10;
                    remcbean41_1.showInBookPostion = indexLIst + 1;
                    remcbean41_1.styleType = 41;
                    if (i == 0) {
                        remcbean41_2 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean41_2.layoutId = R.layout.view_main_subject_sub_41;
                        remcbean41_2.spanSize = 6;//占据一行
                        remcbean41_2.styleType = 41;
                        remcbean41_2.banners = new ArrayList<>();
                        mainBeansNews.add(remcbean41_2);
                    }
                    if (indexLIst == 0) {
                        remcbean41 = createMRCBean(comicInfo, originalBean, comicType);
                        if (remcbean41_2 != null) {
                            remcbean41_2.banners.add(remcbean41);
                        }
                    }
                    if (remcbean41 != null) {
                        remcbean41.arowList.add(remcbean41_1);
                    }
                }

                recommendComicBeans = mainBeansNews.size() > 1 ? mainBeansNews.subList(0, 1) : mainBeansNews;
                break;
            case 42:
                MainRecommendComicBean remcbean42_1 = null;
                MainRecommendComicBean remcbean42_2 = null;
                // A single item holds every comic in its arowList, numbered 1 upward with no
                // limit. Cases 45, 49 and 51 do the same with their own layouts.
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    remcbean42_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean42_1.showInBookPostion = i + 1;
                    remcbean42_1.styleType = 42;
                    if (i == 0) {
                        remcbean42_2 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean42_2.layoutId = R.layout.view_main_subject_sub_42;
                        remcbean42_2.spanSize = 6;//占据一行
                        remcbean42_2.styleType = 42;
                        mainBeansNews.add(remcbean42_2);
                    }
                    if (remcbean42_2 != null) {
                        remcbean42_2.arowList.add(remcbean42_1);
                    }
                }
                recommendComicBeans = mainBeansNews.size() > 1 ? mainBeansNews.subList(0, 1) : mainBeansNews;
                break;
            case 43:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(2, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean431 = null;
                MainRecommendComicBean remcbean432 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    remcbean431 = createMRCBean(comicInfo, originalBean, comicType);
                    int positionShow = i % 2;
                    remcbean431.showInBookPostion = positionShow + 1;
                    remcbean431.styleType = 43;
                    // Rows of two with only the first shown; case 44 uses rows of four.
                    if (positionShow == 0) {
                        remcbean432 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean432.layoutId = R.layout.view_main_subject_sub_43;
                        remcbean432.spanSize = 6;//占据一行
                        remcbean432.styleType = 43;
                        mainBeansNews.add(remcbean432);
                    }
                    if (remcbean432 != null) remcbean432.arowList.add(remcbean431);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 44:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(4, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean441 = null;
                MainRecommendComicBean remcbean442 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    remcbean441 = createMRCBean(comicInfo, originalBean, comicType);
                    int positionShow = i % 4;
                    remcbean441.showInBookPostion = positionShow + 1;
                    remcbean441.styleType = 44;
                    if (positionShow == 0) {
                        remcbean442 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean442.layoutId = R.layout.view_main_subject_sub_44;
                        remcbean442.spanSize = 6;//占据一行
                        remcbean442.styleType = 44;
                        mainBeansNews.add(remcbean442);
                    }
                    if (remcbean442 != null) remcbean442.arowList.add(remcbean441);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 45:
                MainRecommendComicBean remcbean451 = null;
                MainRecommendComicBean remcbean452 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    remcbean451 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean451.showInBookPostion = i + 1;
                    remcbean451.styleType = 45;
                    if (i == 0) {
                        remcbean452 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean452.layoutId = R.layout.view_main_subject_sub_45;
                        remcbean452.spanSize = 6;//占据一行
                        remcbean452.styleType = 45;
                        mainBeansNews.add(remcbean452);
                    }
                    if (remcbean452 != null) remcbean452.arowList.add(remcbean451);
                }
                recommendComicBeans = mainBeansNews.size() > 1 ? mainBeansNews.subList(0, 1) : mainBeansNews;
                break;
            case 46:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                comicInfoBean = originalBean.comic_info.get(0);
                // An odd comic count is made even by appending the first comic again to
                // originalBean.comic_info itself, so the caller's list grows by one. Five comics
                // become six, and the last page pairs comic 4 with comic 0. comicSize, set
                // earlier, still holds the old count.
                if (originalBean.comic_info.size() % 2 == 1) {
                    originalBean.comic_info.add(comicInfoBean);
                }
                MainRecommendComicBean remcbean46 = createMRCBean(comicInfoBean, originalBean, comicType);
                remcbean46.layoutId = R.layout.view_main_subject_sub_46;
                remcbean46.spanSize = 6;//占据一行
                remcbean46.isAutoSlide = originalBean.getIsautoslide();
                remcbean46.banners = new ArrayList<>();
                MainRecommendComicBean remcbean461_1 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean comicBean = createMRCBean(comicInfo, originalBean, comicType);
                    comicBean.showInBookPostion = (i % 2) + 1;
                    // Pages of two go into the carousel's banners, and each page's arowList holds
                    // its pair, numbered 1 and 2.
                    if (i % 2 == 0) {
                        remcbean461_1 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean461_1.layoutId = R.layout.view_main_subject_sub_46;
                        remcbean461_1.spanSize = 6;
                        remcbean46.banners.add(remcbean461_1);
                    }
                    if (remcbean461_1 != null) {
                        remcbean461_1.arowList.add(comicBean);
                    }
                }
                recommendComicBeans.add(remcbean46);
                break;

            case 47:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(4, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean471 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean471_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean471_1.showInBookPostion = (i % 4) + 1;
                    remcbean471_1.styleType = 47;
                    // Rows of four, one row shown. Most later cases that set maxPositions to 1
                    // follow this same pattern with a different row size and layout.
                    if (i % 4 == 0) {
                        remcbean471 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean471.layoutId = R.layout.view_main_subject_sub_47;
                        remcbean471.spanSize = 6;//占据一行
                        remcbean471.styleType = 47;
                        mainBeansNews.add(remcbean471);
                    }
                    if (remcbean471 != null) remcbean471.arowList.add(remcbean471_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 48:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(2, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean481 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean481_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean481_1.showInBookPostion = (i % 2) + 1;
                    remcbean481_1.styleType = 48;
                    if (i % 2 == 0) {
                        remcbean481 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean481.layoutId = R.layout.view_main_subject_sub_48;
                        remcbean481.spanSize = 6;//占据一行
                        remcbean481.styleType = 48;
                        mainBeansNews.add(remcbean481);
                    }
                    if (remcbean481 != null) remcbean481.arowList.add(remcbean481_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 49:
                MainRecommendComicBean remcbean49 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean49_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean49_1.showInBookPostion = i + 1;
                    remcbean49_1.styleType = 49;
                    if (i == 0) {
                        remcbean49 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean49.layoutId = R.layout.view_main_subject_sub_49;
                        remcbean49.spanSize = 6;//占据一行
                        remcbean49.styleType = 49;
                        mainBeansNews.add(remcbean49);
                    }
                    if (remcbean49 != null) remcbean49.arowList.add(remcbean49_1);
                }
                recommendComicBeans = mainBeansNews.size() > 1 ? mainBeansNews.subList(0, 1) : mainBeansNews;
                break;
            case 50:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                MainRecommendComicBean remcbean50 = null;
                MainRecommendComicBean remcbean50_1 = null;
                MainRecommendComicBean remcbean50_2 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    remcbean50_1 = createMRCBean(comicInfo, originalBean, comicType);
                    int indexLIst = i % 3;
                    remcbean50_1.showInBookPostion = indexLIst + 1;
                    remcbean50_1.styleType = 50;
                    if (i == 0) {
                        remcbean50_2 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean50_2.layoutId = R.layout.view_main_subject_sub_50;
                        remcbean50_2.spanSize = 6;//占据一行
                        remcbean50_2.styleType = 50;
                        remcbean50_2.banners = new ArrayList<>();
                        mainBeansNews.add(remcbean50_2);
                    }
                    if (indexLIst == 0) {
                        remcbean50 = createMRCBean(comicInfo, originalBean, comicType);
                        if (remcbean50_2 != null) {
                            remcbean50_2.banners.add(remcbean50);
                        }
                    }
                    if (remcbean50 != null) {
                        remcbean50.arowList.add(remcbean50_1);
                    }
                }

                recommendComicBeans = mainBeansNews.size() > 1 ? mainBeansNews.subList(0, 1) : mainBeansNews;
                break;
            case 51:
                MainRecommendComicBean remcbean51 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean51_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean51_1.showInBookPostion = i + 1;
                    remcbean51_1.styleType = 51;
                    if (i == 0) {
                        remcbean51 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean51.layoutId = R.layout.view_main_subject_sub_51;
                        remcbean51.spanSize = 6;//占据一行
                        remcbean51.styleType = 51;
                        mainBeansNews.add(remcbean51);
                    }
                    if (remcbean51 != null) remcbean51.arowList.add(remcbean51_1);
                }
                recommendComicBeans = mainBeansNews.size() > 1 ? mainBeansNews.subList(0, 1) : mainBeansNews;
                break;
            case 52:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(3, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean521 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean521_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean521_1.showInBookPostion = (i % 3) + 1;
                    remcbean521_1.styleType = 52;
                    if (i % 3 == 0) {
                        remcbean521 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean521.layoutId = R.layout.view_main_subject_sub_52;
                        remcbean521.spanSize = 6;//占据一行
                        remcbean521.styleType = 52;
                        mainBeansNews.add(remcbean521);
                    }
                    if (remcbean521 != null) remcbean521.arowList.add(remcbean521_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 53:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(6, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean53 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean53_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean53_1.showInBookPostion = (i % 6) + 1;
                    remcbean53_1.styleType = 53;
                    if (i % 6 == 0) {
                        remcbean53 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean53.layoutId = R.layout.view_main_subject_sub_53;
                        remcbean53.spanSize = 6;//占据一行
                        remcbean53.styleType = 53;
                        mainBeansNews.add(remcbean53);
                    }
                    if (remcbean53 != null) remcbean53.arowList.add(remcbean53_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 54:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(2, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean54 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean54_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean54_1.styleType = 54;
                    remcbean54_1.showInBookPostion = (i % 2) + 1;
                    if (i % 2 == 0) {
                        remcbean54 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean54.layoutId = R.layout.view_main_subject_sub_54;
                        remcbean54.spanSize = 6;//占据一行
                        remcbean54.styleType = 54;
                        mainBeansNews.add(remcbean54);
                    }
                    if (remcbean54 != null) remcbean54.arowList.add(remcbean54_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 55:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(2, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean55 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean55_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean55_1.styleType = 55;
                    remcbean55_1.showInBookPostion = (i % 2) + 1;
                    if (i % 2 == 0) {
                        remcbean55 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean55.layoutId = R.layout.view_main_subject_sub_55;
                        remcbean55.spanSize = 6;//占据一行
                        remcbean55.styleType = 55;
                        mainBeansNews.add(remcbean55);
                    }
                    if (remcbean55 != null) remcbean55.arowList.add(remcbean55_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 56:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(4, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean56 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean56_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean56_1.styleType = 56;
                    remcbean56_1.showInBookPostion = (i % 4) + 1;
                    if (i % 4 == 0) {
                        remcbean56 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean56.layoutId = R.layout.view_main_subject_sub_56;
                        remcbean56.spanSize = 6;//占据一行
                        remcbean56.styleType = 56;
                        mainBeansNews.add(remcbean56);
                    }
                    if (remcbean56 != null) remcbean56.arowList.add(remcbean56_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 57:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(6, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean57 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean57_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean57_1.styleType = 57;
                    remcbean57_1.showInBookPostion = (i % 6) + 1;
                    if (i % 6 == 0) {
                        remcbean57 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean57.layoutId = R.layout.view_main_subject_sub_57;
                        remcbean57.spanSize = 6;//占据一行
                        remcbean57.styleType = 57;
                        mainBeansNews.add(remcbean57);
                    }
                    if (remcbean57 != null) remcbean57.arowList.add(remcbean57_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 58:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(1, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean58 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean58_1 = createMRCBean(comicInfo, originalBean, comicType);
                    // Every comic gets its own row item holding just itself. (i % 1) + 1 is always
                    // 1, and only the first row is shown.
                    remcbean58_1.showInBookPostion = (i % 1) + 1;
                    remcbean58_1.styleType = 58;
                    remcbean58 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean58.layoutId = R.layout.view_main_subject_sub_58;
                    remcbean58.spanSize = 6;//占据一行
                    remcbean58.styleType = 58;
                    mainBeansNews.add(remcbean58);
                    remcbean58.arowList.add(remcbean58_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 59:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(2, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean59 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean59_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean59_1.styleType = 59;
                    remcbean59_1.showInBookPostion = (i % 2) + 1;
                    if (i % 2 == 0) {
                        remcbean59 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean59.layoutId = R.layout.view_main_subject_sub_59;
                        remcbean59.spanSize = 6;//占据一行
                        remcbean59.styleType = 59;
                        mainBeansNews.add(remcbean59);
                    }
                    if (remcbean59 != null) remcbean59.arowList.add(remcbean59_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;

                break;
            case 60:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(2, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean60 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean60_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean60_1.styleType = 60;
                    remcbean60_1.showInBookPostion = (i % 2) + 1;
                    if (i % 2 == 0) {
                        remcbean60 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean60.layoutId = R.layout.view_main_subject_sub_60;
                        remcbean60.spanSize = 6;//占据一行
                        remcbean60.styleType = 60;
                        mainBeansNews.add(remcbean60);
                    }
                    if (remcbean60 != null) remcbean60.arowList.add(remcbean60_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 61:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(2, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean61 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean61_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean61_1.styleType = 61;
                    remcbean61_1.showInBookPostion = (i % 2) + 1;
                    if (i % 2 == 0) {
                        remcbean61 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean61.layoutId = R.layout.view_main_subject_sub_61;
                        remcbean61.spanSize = 6;//占据一行
                        remcbean61.styleType = 61;
                        mainBeansNews.add(remcbean61);
                    }
                    if (remcbean61 != null) remcbean61.arowList.add(remcbean61_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 62:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(4, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean62 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean62_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean62_1.styleType = 62;
                    remcbean62_1.showInBookPostion = (i % 4) + 1;
                    if (i % 4 == 0) {
                        remcbean62 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean62.layoutId = R.layout.view_main_subject_sub_62;
                        remcbean62.spanSize = 6;//占据一行
                        remcbean62.styleType = 62;
                        mainBeansNews.add(remcbean62);
                    }
                    if (remcbean62 != null) remcbean62.arowList.add(remcbean62_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 63:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(5, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean63 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean63_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean63_1.showInBookPostion = (i % 5) + 1;
                    remcbean63_1.styleType = 63;
                    if (i % 5 == 0) {
                        remcbean63 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean63.layoutId = R.layout.view_main_subject_sub_63;
                        remcbean63.spanSize = 6;//占据一行
                        remcbean63.styleType = 63;
                        mainBeansNews.add(remcbean63);
                    }
                    if (remcbean63 != null) remcbean63.arowList.add(remcbean63_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 64:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(4, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean64 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean64_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean64_1.styleType = 64;
                    remcbean64_1.showInBookPostion = (i % 4) + 1;
                    if (i % 4 == 0) {
                        remcbean64 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean64.layoutId = R.layout.view_main_subject_sub_64;
                        remcbean64.spanSize = 6;//占据一行
                        remcbean64.styleType = 64;
                        mainBeansNews.add(remcbean64);
                    }
                    if (remcbean64 != null) remcbean64.arowList.add(remcbean64_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 65:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(5, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean65 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean65_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean65_1.styleType = 65;
                    remcbean65_1.showInBookPostion = (i % 5) + 1;
                    if (i % 5 == 0) {
                        remcbean65 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean65.layoutId = R.layout.view_main_subject_sub_65;
                        remcbean65.spanSize = 6;//占据一行
                        remcbean65.styleType = 65;
                        mainBeansNews.add(remcbean65);
                    }
                    if (remcbean65 != null) remcbean65.arowList.add(remcbean65_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 66:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(6, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean66 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean66_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean66_1.styleType = 66;
                    remcbean66_1.showInBookPostion = (i % 6) + 1;
                    if (i % 6 == 0) {
                        remcbean66 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean66.layoutId = R.layout.view_main_subject_sub_66;
                        remcbean66.spanSize = 6;//占据一行
                        remcbean66.styleType = 66;
                        mainBeansNews.add(remcbean66);
                    }
                    if (remcbean66 != null) remcbean66.arowList.add(remcbean66_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 67:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(5, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean67 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean67_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean67_1.styleType = 67;
                    remcbean67_1.showInBookPostion = (i % 5) + 1;
                    if (i % 5 == 0) {
                        remcbean67 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean67.layoutId = R.layout.view_main_subject_sub_67;
                        remcbean67.spanSize = 6;//占据一行
                        remcbean67.styleType = 67;
                        mainBeansNews.add(remcbean67);
                    }
                    if (remcbean67 != null) remcbean67.arowList.add(remcbean67_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 68:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(3, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean68 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean68_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean68_1.styleType = 68;
                    remcbean68_1.showInBookPostion = (i % 3) + 1;
                    if (i % 3 == 0) {
                        remcbean68 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean68.layoutId = R.layout.view_main_subject_sub_68;
                        remcbean68.spanSize = 6;//占据一行
                        remcbean68.styleType = 68;
                        mainBeansNews.add(remcbean68);
                    }
                    if (remcbean68 != null) remcbean68.arowList.add(remcbean68_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 69:
                MainRecommendComicBean remcbean69 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean69_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean69_1.showInBookPostion = i + 1;
                    if (i == 0) {
                        remcbean69 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean69.layoutId = R.layout.view_main_subject_sub_69;
                        remcbean69.spanSize = 6;//占据一行
                        remcbean69.styleType = 69;
                        mainBeansNews.add(remcbean69);
                    }
                    if (remcbean69 != null) remcbean69.arowList.add(remcbean69_1);
                }
                // The single wrapper is used as it is, with no trimming. Its items keep styleType
                // 69 from comicType rather than from a separate assignment.
                recommendComicBeans = mainBeansNews;
                break;
            case 70:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(3, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean70 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean70_1 = createMRCBean(comicInfo, originalBean, comicType);
                    // Rows of three. Cases 70 and 71 leave styleType at comicType without setting
                    // it again.
                    remcbean70_1.showInBookPostion = (i % 3) + 1;
                    if (i % 3 == 0) {
                        remcbean70 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean70.layoutId = R.layout.view_main_subject_sub_70;
                        remcbean70.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean70);
                    }
                    if (remcbean70 != null) remcbean70.arowList.add(remcbean70_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 71:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(3, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean71 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean71_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean71_1.showInBookPostion = (i % 3) + 1;
                    if (i % 3 == 0) {
                        remcbean71 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean71.layoutId = R.layout.view_main_subject_sub_71;
                        remcbean71.spanSize = 6;//占据一行
                        mainBeansNews.add(remcbean71);
                    }
                    if (remcbean71 != null) remcbean71.arowList.add(remcbean71_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;

            case 72:
                maxPositions = 1;
                if (header != null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(6, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean72 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean72_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean72_1.styleType = 72;
                    // Rows of six with the sub_72_up layout, one row shown.
                    remcbean72_1.showInBookPostion = (i % 6) + 1;
                    if (i % 6 == 0) {
                        remcbean72 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean72.layoutId = R.layout.view_main_subject_sub_72_up;
                        remcbean72.spanSize = 6;//占据一行
                        remcbean72.styleType = 72;
                        mainBeansNews.add(remcbean72);
                    }
                    if (remcbean72 != null) remcbean72.arowList.add(remcbean72_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
            case 74:
                maxPositions = 1;
                MainRecommendComicBean remcbean74 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean comicInfo = originalBean.comic_info.get(i);
                    // All comics go into one wrapper's banners, numbered 1 upward with no limit.
                    // The wrapper is created at i = 0 before any banner is added, so banners is
                    // never null when the add runs.
                    MainRecommendComicBean remcbean74_1 = createMRCBean(comicInfo, originalBean, comicType);
                    remcbean74_1.showInBookPostion = i + 1;
                    remcbean74_1.styleType = 74;
                    if (i == 0) {
                        remcbean74 = createMRCBean(comicInfo, originalBean, comicType);
                        remcbean74.layoutId = R.layout.view_main_subject_sub_74;
                        remcbean74.spanSize = 6;//占据一行
                        remcbean74.styleType = 74;
                        remcbean74.banners = new ArrayList<>();
                        mainBeansNews.add(remcbean74);
                    }
                    remcbean74.banners.add(remcbean74_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;

            case 75:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                // Carousel built like case 18 with the sub_75 layout; cases 76 and 79 differ only
                // in layout.
                comicInfoBean = originalBean.comic_info.get(0);
                MainRecommendComicBean remcbean75 = createMRCBean(comicInfoBean, originalBean, comicType);
                remcbean75.layoutId = R.layout.view_main_subject_sub_75;
                remcbean75.spanSize = 6;//占据一行
                remcbean75.isAutoSlide = originalBean.getIsautoslide();
                remcbean75.banners = new ArrayList<>();
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean info = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean75_1 = createMRCBean(info, originalBean, comicType);
                    remcbean75_1.showInBookPostion = i + 1;
                    remcbean75_1.layoutId = R.layout.view_main_subject_sub_75;
                    remcbean75_1.spanSize = 6;//占据一行
                    remcbean75.banners.add(remcbean75_1);
                }
                recommendComicBeans.add(remcbean75);
                break;

            case 76:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                comicInfoBean = originalBean.comic_info.get(0);
                MainRecommendComicBean remcbean76 = createMRCBean(comicInfoBean, originalBean, comicType);
                remcbean76.layoutId = R.layout.view_main_subject_sub_76;
                remcbean76.spanSize = 6;//占据一行
                remcbean76.isAutoSlide = originalBean.getIsautoslide();
                remcbean76.banners = new ArrayList<>();
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean info = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean76_1 = createMRCBean(info, originalBean, comicType);
                    remcbean76_1.showInBookPostion = i + 1;
                    remcbean76_1.layoutId = R.layout.view_main_subject_sub_76;
                    remcbean76_1.spanSize = 6;//占据一行
                    remcbean76.banners.add(remcbean76_1);
                }
                recommendComicBeans.add(remcbean76);
                break;

            case 77:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                comicInfoBean = originalBean.comic_info.get(0);
                MainRecommendComicBean remcbean77 = createMRCBean(comicInfoBean, originalBean, comicType);
                remcbean77.layoutId = R.layout.view_main_subject_viewpager;
                remcbean77.spanSize = 6;//占据一行
                remcbean77.isAutoSlide = originalBean.getIsautoslide();
                remcbean77.banners = new ArrayList<>();
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean info = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean77_1 = createMRCBean(info, originalBean, comicType);
                    remcbean77_1.showInBookPostion = i + 1;
                    remcbean77_1.layoutId = R.layout.view_main_subject_viewpager;
                    remcbean77_1.spanSize = 6;//占据一行
                    remcbean77.banners.add(remcbean77_1);
                }
                recommendComicBeans.add(remcbean77);
                break;

            case 79:
                if (originalBean.comic_info == null || originalBean.comic_info.size() == 0) {
                    break;
                }
                comicInfoBean = originalBean.comic_info.get(0);
                MainRecommendComicBean remcbean79 = createMRCBean(comicInfoBean, originalBean, comicType);
                remcbean79.layoutId = R.layout.view_main_subject_sub_75_up;
                remcbean79.spanSize = 6;//占据一行
                remcbean79.isAutoSlide = originalBean.getIsautoslide();
                remcbean79.banners = new ArrayList<>();
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    ComicInfoBean info = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean79_1 = createMRCBean(info, originalBean, comicType);
                    remcbean79_1.showInBookPostion = i + 1;
                    remcbean79_1.layoutId = R.layout.view_main_subject_sub_75_up;
                    remcbean79_1.spanSize = 6;//占据一行
                    remcbean79.banners.add(remcbean79_1);
                }
                recommendComicBeans.add(remcbean79);
                break;
            // Any style without its own case, for example 0 from display_type -1, or 78, is laid
            // out as style 1: rows of two, two rows shown, with both rows and items relabelled
            // styleType 1.
            default:
                maxPositions = 2;
                if (header != null) {
                    header.changeSpaceSize = 2;
                    header.initIsShowChange(4, originalBean.comic_info);
                }
                MainRecommendComicBean remcbean1 = null;
                for (int i = 0; i < originalBean.comic_info.size(); i++) {
                    comicInfoBean = originalBean.comic_info.get(i);
                    MainRecommendComicBean remcbean1_1 = createMRCBean(comicInfoBean, originalBean, comicType);
                    remcbean1_1.showInBookPostion = (i % 4) + 1;
                    remcbean1_1.styleType = 1;//未知样式按样式1展示
                    if (i % 2 == 0) {
                        remcbean1 = createMRCBean(comicInfoBean, originalBean, comicType);
                        remcbean1.layoutId = R.layout.view_main_subject_sub_1_h;
                        remcbean1.spanSize = 6;//占据一行
                        remcbean1.styleType = 1;
                        mainBeansNews.add(remcbean1);
                    }
                    if (remcbean1 != null) remcbean1.arowList.add(remcbean1_1);
                }
                recommendComicBeans = mainBeansNews.size() > maxPositions ? mainBeansNews.subList(0, maxPositions) : mainBeansNews;
                break;
        }


        // header.banners keeps every row, including those beyond maxPositions, while
        // mainBeans.list keeps only the visible ones. For the carousel cases mainBeansNews is
        // empty.
        if (header != null)
            header.banners = mainBeansNews;
        // list is replaced rather than appended to, so calling this twice on one block keeps only
        // the second layout.
        mainBeans.list = recommendComicBeans;


    }


    /*************************************智能推荐-结束****************************************/


    private String getStringMsg(int id) {
        // Resolves a string resource through the application context, so no screen context is
        // needed.
        return App.getInstance().getApplicationContext().getString(id);
    }


    /**
     * 备用推荐数据
     */
    private List<ComicInfoBean> spareBookComicBeans;

    /**
     * Refreshes spareBookComicBeans with no listener, leaving the list in memory for a later
     * resetBookComicInfo.
     */
    public void getRecommendSpare() {
        getRecommendSpare(null);
    }

    /**
     * Requests the spare comic list and calls the listener, if one is given, once per response. On
     * success it receives the newly parsed list; on a parse failure or an HTTP failure it receives
     * whatever list was stored before, which may be null.
     */
    private void getRecommendSpare(final OnRecSpareDataLoadListener onRecSpareDataLoadListener) {
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        String version = PhoneHelper.getInstance().getVersion();
        String umengChannel = Utils.getUmengChannel(App.getInstance());
        final String userId = SetConfigBean.getCurrentUserId(App.getInstance());
        canOkHttp.add("user_id", TextUtils.isEmpty(userId) ? "0" : userId).add("platform", String.valueOf(Constants.APP_SITE_ID))
                .add("client-version", version).add("client-type", "android")
                .add("client-channel", umengChannel)
                .setCacheType(0).url(Utils.getInterfaceApi("recommend_getrecommendspare")).get(1)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        List<ComicInfoBean> comicInfoBeans = null;
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                comicInfoBeans = JSON.parseArray(resultBean.data, ComicInfoBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        // A failed or unsuccessful response leaves the previous list in place. Any
                        // parsed list replaces it, including an empty one, and an empty list makes
                        // resetBookComicInfo request again.
                        if (comicInfoBeans != null) {
                            spareBookComicBeans = comicInfoBeans;
                        }
                        if (onRecSpareDataLoadListener != null) {
                            onRecSpareDataLoadListener.onLoadComplete(spareBookComicBeans);
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int code, String msg) {
                        // Unlike the other request callbacks in this class, this one calls
                        // super.onFailure before notifying the listener.
                        super.onFailure(httpCode, code, msg);
                        if (onRecSpareDataLoadListener != null) {
                            onRecSpareDataLoadListener.onLoadComplete(spareBookComicBeans);
                        }
                    }
                });
    }

    /**
     * 重置推荐内容
     *
     * @param mrb
     */
    public void resetBookComicInfo(MainRecommendComicBean mrb, OnRecSpareDataLoadListener onRecSpareDataLoadListener) {
        // Serves the spare list from memory when it holds at least one comic, calling the listener
        // before this method returns. Otherwise the listener is called later, from
        // getRecommendSpare's callback.
        if (spareBookComicBeans != null && spareBookComicBeans.size() > 0) {
            if (onRecSpareDataLoadListener != null) {
                onRecSpareDataLoadListener.onLoadComplete(spareBookComicBeans);
            }
        } else {
            getRecommendSpare(onRecSpareDataLoadListener);
        }
    }


    /**
     * Reads a synchronous response as text: the body of a successful response, or an empty string
     * when the response is null, unsuccessful or unreadable. An unsuccessful response is closed
     * here, and reading a body with string() closes it as well.
     */
    private String dealResponse(Response response) {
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

    /**
     * Runs addBookComicTagStr as a ThreadPool job on the given bean and passes that same bean to
     * the callback once the job is done. An error is logged and the bean is passed on regardless.
     */
    private void addAsyncBookComicTagStr(final RecommendAllBean allBean, final OnAddBookComicTagCallBack onAddBookComicTagCallBack) {
        ThreadPool.getInstance().submit(new Job<RecommendAllBean>() {
            @Override
            public RecommendAllBean run() {
                try {
                    addBookComicTagStr(allBean);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return allBean;
            }
        }, new FutureListener<RecommendAllBean>() {
            @Override
            public void onFutureDone(RecommendAllBean future) {
                if (onAddBookComicTagCallBack != null) {
                    onAddBookComicTagCallBack.onAddFinish(future);
                }
            }
        });
    }


    /**
     * Receives the spare comic list, which may be null when nothing has loaded yet.
     */
    public interface OnRecSpareDataLoadListener {
        void onLoadComplete(List<ComicInfoBean> comicInfoBeans);
    }


    /**
     * Each call in this class passes either a bean with its converted block list and a null msg,
     * or null for both with a message to show.
     */
    public interface OnDataCallBackListener {
        void onDataCallBack(RecommendAllBean recommendAllBean, List<MainRecommendBean> recommendOriginals, String msg);
    }

    /**
     * Used by addAsyncBookComicTagStr to hand the bean back once the tagging job has finished.
     */
    public interface OnAddBookComicTagCallBack {
        void onAddFinish(RecommendAllBean recommendAllBean);
    }

    private void addComicIds(List<ComicInfoBean> comicInfoBeans, StringBuilder stringBuilder, List<String> comicIds) {
        if (stringBuilder == null) {
            return;
        }
        if (comicInfoBeans != null && comicInfoBeans.size() > 0) {
            for (ComicInfoBean comicInfoBean : comicInfoBeans) {
                if (comicInfoBean != null) {
                    long id = 0;
                    try {
                        id = Long.valueOf(comicInfoBean.comic_id);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (id > 0 && comicIds != null && !comicIds.contains(comicInfoBean.comic_id)) {
                        stringBuilder.append(comicInfoBean.comic_id + ",");
                        comicIds.add(comicInfoBean.comic_id);
                    }
                }
            }
        }
    }

    private void addComicRecTag(List<ComicInfoBean> comicInfoBeans, HashMap<String, String> comicRecMaps) {
        if (comicRecMaps == null) {
            return;
        }
        if (comicInfoBeans != null && comicInfoBeans.size() > 0) {
            for (ComicInfoBean comicInfoBean : comicInfoBeans) {
                if (comicInfoBean != null && comicRecMaps.containsKey(comicInfoBean.comic_id)) {
                    comicInfoBean.comicRecTag = comicRecMaps.get(comicInfoBean.comic_id);
                }
            }
        }
    }

    private void addBookComicTagStr(RecommendAllBean recommendAllBean) {
    }

}
