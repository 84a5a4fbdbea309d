/*
 * Fetches the data behind a comic detail screen for one comic id. Each getObservable method wraps
 * one HTTP request, or the recommendation helper, in an RxJava Observable that emits a Bundle. The
 * Bundle's "url" key names the source, and it carries the raw response string, or a null result
 * when the request fails or no user is signed in. getAllData merges nine of these sources and
 * stores each result in its own slot. Once bundles from nine distinct sources have arrived, it
 * hands them all to the DetailActivity or the OnDetailDataCallBack. Separate one-off methods fetch
 * the comment count and the purchased chapter ids, and claim a free coupon, each reporting through
 * its own listener.
 */
package com.raldazo.icartoon.ui.detail.DetailHelper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.AchieveFreeCouponBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.RecommendAllBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter;
import com.raldazo.icartoon.ui.comment.request.GetCommentCountRequest;
import com.raldazo.icartoon.ui.detail.DetailActivity;
import com.raldazo.icartoon.ui.main.RecommendFragmentHelper;
import com.raldazo.icartoon.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 漫画详情数据获取
 */
public class DetailDataHelper {
    /**
     * Used as the tag on every request and checked with isFinishing before results are delivered,
     * so late responses for a closed screen are dropped.
     */
    private Activity context;
    private String comic_id;
    /**
     * One-shot flag: when set, the next comic body request carries a refreshTime, and
     * getObservableComicInfo clears it again as soon as that request is built.
     */
    private boolean isNeedPost;
    /**
     * Counts failed retries of isBuyChapter. It lives on the helper, so the limit of three is
     * shared by every isBuyChapter call made on this instance.
     */
    private int tryCount;
    /**
     * A non-empty value makes the next non-refresh comic body request add a refreshTime parameter.
     */
    private String intent_other;
    /**
     * Obtained lazily on the first subscription to getObservableRecommendBookType and reused
     * afterwards.
     */
    private RecommendFragmentHelper fragmentHelper;
    /**
     * Stays null with the DetailActivity constructor; getAllData then delivers straight to the
     * activity instead.
     */
    private OnDetailDataCallBack onDetailDataCallBack;

    /**
     * With this constructor getAllData reports through DetailActivity.onDataComplete, because
     * context is a DetailActivity.
     */
    public DetailDataHelper(DetailActivity context, String comic_id) {
        this.context = context;
        this.comic_id = comic_id;
    }

    /**
     * For any Activity other than DetailActivity; getAllData then reports through the given
     * callback, and if it is null the merged results are silently dropped.
     */
    public DetailDataHelper(Activity context, String comic_id, OnDetailDataCallBack onDetailDataCallBack) {
        this.context = context;
        this.comic_id = comic_id;
        this.onDetailDataCallBack = onDetailDataCallBack;
    }

    /**
     * Set before calling getAllData to force one timestamped comic body request.
     */
    public void setNeedPost(boolean needPost) {
        isNeedPost = needPost;
    }

    public boolean isNeedPost() {
        return isNeedPost;
    }

    /**
     * Set when the screen returns from another page; while it is non-empty, every non-refresh body
     * request sends a refreshTime.
     */
    public void setIntent_other(String intent_other) {
        this.intent_other = intent_other;
    }

    public String getIntent_other() {
        return intent_other;
    }

    /**
     * Emits a Bundle with only "url" and "result". A null result marks a failed or skipped source,
     * and getAllData stores that null in the source's slot.
     */
    private void onResult(ObservableEmitter<Bundle> emitter, String result, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("result", result);
        emitter.onNext(bundle);

    }

    /**
     * Failure form: "result" is null and the two ints go under "type" and "code". getAllData reads
     * those keys only when present, so only bundles built here change its type and code values.
     */
    private void onResult(ObservableEmitter<Bundle> emitter, String url, int type, int code) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("result", null);
        bundle.putInt("type", type);
        bundle.putInt("code", code);
        emitter.onNext(bundle);
    }

    /**
     * The list is put as a Serializable under "resultList", which getAllData detects by key rather
     * than by the url switch.
     */
    private void onResultBookType(ObservableEmitter<Bundle> emitter, List<MainRecommendBean> list, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putSerializable("resultList", (Serializable) list);
        emitter.onNext(bundle);
    }

    /**
     * 漫画详情获取相关数据
     */
    public Observable<Bundle> getObservableInfoRole() {
        // Emits once per onCache and once per onResponse, so a cached copy can arrive first and
        // the network copy after it, both tagged "getcomicinfo_role".
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                CanOkHttp.getInstance()
                        .add("comic_id", comic_id)
                        .url(Utils.getInterfaceApi("getcomicinfo_role"))
                        .setTag(context)
                        .setCacheType(3)
                        .get()
                        .setCallBack(new CanSimpleCallBack() {

                            private void roleResponse(Object response) {
                                onResult(emitter, response.toString(), "getcomicinfo_role");
                            }

                            @Override
                            public void onCache(Object response) {
                                roleResponse(response);
                            }

                            @Override
                            public void onResponse(Object response) {
                                roleResponse(response);
                            }

                            // A failure still emits a bundle with a null result, so getAllData can
                            // count this source and reach its ninth distinct source.
                            @Override
                            public void onFailure(int code, int errorType, String message) {
                                super.onFailure(code, errorType, message);
                                onResult(emitter, null, "getcomicinfo_role");
                            }
                        });
            }
        });

    }

    public Observable<Bundle> getObservableInfoFans() {
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                // Requests the all-time ranking for this comic; cached and network results are
                // emitted in the same way as the role request.
                CanOkHttp.getInstance()
                        .url(Utils.getInterfaceApi("getcomicinfo_influence"))
                        .add("rank_type", "all")
                        .add("comic_id", comic_id)
                        .setTag(context)
                        .setCacheType(3)
                        .get()
                        .setCallBack(new CanSimpleCallBack() {

                            private void fansResponse(Object response) {
                                onResult(emitter, response.toString(), "getcomicinfo_influence");
                            }

                            @Override
                            public void onCache(Object response) {
                                fansResponse(response);
                            }

                            @Override
                            public void onResponse(Object response) {
                                fansResponse(response);
                            }

                            @Override
                            public void onFailure(int code, int errorType, String message) {
                                super.onFailure(code, errorType, message);
                                onResult(emitter, null, "getcomicinfo_influence");
                            }
                        });
            }
        });

    }

    /**
     * Needs a signed-in user with an authcode. Without one, it emits a null result at once rather
     * than requesting, so a subscriber still gets one bundle.
     */
    public Observable<Bundle> getObservableRecommend() {
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                UserBean user = App.getInstance().getUserBean();
                if (user == null) {
                    onResult(emitter, null, "getRecommendComicList");
                } else {
                    // Both task_data and its authcode are checked because the authcode is sent as
                    // the userauth parameter.
                    if (user.task_data != null && user.task_data.authcode != null) {
                        CanOkHttp.getInstance()
                                .url(Utils.getInterfaceApi("getRecommendComicList"))
                                .add("userauth", user.task_data.authcode)
                                .add("comic_id", comic_id)
                                .setTag(context)
                                .setCacheType(3)
                                .get()
                                .setCallBack(new CanSimpleCallBack() {

                                    private void recommendResponse(Object response) {
                                        onResult(emitter, response.toString(), "getRecommendComicList");
                                    }

                                    @Override
                                    public void onCache(Object response) {
                                        recommendResponse(response);
                                    }

                                    @Override
                                    public void onResponse(Object response) {
                                        recommendResponse(response);
                                    }

                                    @Override
                                    public void onFailure(int code, int errorType, String message) {
                                        super.onFailure(code, errorType, message);
                                        onResult(emitter, null, "getRecommendComicList");
                                    }
                                });
                    } else {
                        onResult(emitter, null, "getRecommendComicList");
                    }
                }
            }
        });

    }


    /**
     * Emits a recommendation list under the "getbookbytype" key. It comes from
     * RecommendFragmentHelper, with a fallback to a locally cached RecommendAllBean when the
     * helper returns none.
     */
    public Observable<Bundle> getObservableRecommendBookType() {
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(ObservableEmitter<Bundle> emitter) throws Exception {
                if (fragmentHelper == null) {
                    fragmentHelper = RecommendFragmentHelper.getInstance();
                }
                // The first argument is passed as true; the result comes back through the
                // listener, which always emits exactly one bundle per callback.
                fragmentHelper.getReCommendDetailData(true, comic_id, new RecommendFragmentHelper.OnDataCallBackListener() {
                    @Override
                    public void onDataCallBack(RecommendAllBean recommendAllBean, List<MainRecommendBean> recommendBeanList, String type) {
                        // When recommendAllBean is null, the helper has no parsed result. The
                        // ACache copy is tried first and the helper's own list is used only if the
                        // cache holds nothing.
                        if (recommendAllBean == null) {//为空的话，取缓存
                            List<MainRecommendBean> list = null;
                            ACache aCache = Utils.getACache(context);
                            if (aCache != null) {
                                // The cache key joins a fixed prefix and the comic id, e.g.
                                // comic_id "123" reads "SAVE_KIND_COMICdetail123". The cast
                                // assumes the stored object is a RecommendAllBean.
                                recommendAllBean = (RecommendAllBean) aCache.getAsObject("SAVE_KIND_COMICdetail" + comic_id);
                            }
                            if (recommendAllBean != null) {
                                // The cached bean is turned into a list by the helper with a null
                                // second argument; only this list is emitted, not the bean.
                                list = fragmentHelper.analyticRecommendOriginalBeans(recommendAllBean, null);
                            } else {
                                list = recommendBeanList;
                            }
                            // list may still be null when both the cache and the helper list are
                            // empty, and getAllData then passes a null list on.
                            onResultBookType(emitter, list, "getbookbytype");
                        } else {
                            onResultBookType(emitter, recommendBeanList, "getbookbytype");
                        }
                    }
                });
            }
        });

    }

    /**
     * 获取漫画内容
     *
     * @param fromPage 上一页
     */
    public Observable<Bundle> getObservableComicInfo(boolean isRefresh, String fromPage) {
        // Fetches the comic body. Unlike the other sources it has no onCache handler, so it emits
        // once per subscription: the response or a failure bundle with codes.
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                CanOkHttp canOkHttp = CanOkHttp.getInstance().add("comic_id", comic_id);
                // from_page falls back to "other" when fromPage is null or empty.
                canOkHttp.add("from_page", TextUtils.isEmpty(fromPage) ? "other" : fromPage);

                UserBean user = App.getInstance().getUserBean();
                // isvip=1 is sent only when Utils.isNeedVipParam accepts the current user, which
                // may be null.
                if (Utils.isNeedVipParam(user)) {
                    canOkHttp.add("isvip", "1");
                }

                // refreshTime comes from DateHelper.getMinLong and is added in three cases,
                // checked in order: an explicit refresh, a non-empty intent_other, or a pending
                // isNeedPost. Otherwise the parameter is omitted.
                if (isRefresh) {//刷新时间戳
                    canOkHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
                } else if (!TextUtils.isEmpty(intent_other)) {//其他页面反回更新时间戳
                    canOkHttp.add("refreshTime", DateHelper.getInstance().getMinLong());
                    LogUtil.e("refreshTime  " + intent_other);
                } else {
                    if (DetailDataHelper.this.isNeedPost) {
                        String refreshTime = "";
                        if (TextUtils.isEmpty(refreshTime)) {
                            refreshTime = DateHelper.getInstance().getMinLong();
                        }
                        canOkHttp.add("refreshTime", refreshTime);
                    }
                }
                // Cache type 0 here, unlike the sources that also register onCache, and the
                // request is sent with GET before the callback is attached.
                canOkHttp.url(Utils.getInterfaceApi("getcomicinfo_body"))
                        .setTag(context)
                        .setCacheType(0)
                        .get();

                // Cleared right after the request is built, so isNeedPost affects only one body
                // request even if getAllData is called again.
                DetailDataHelper.this.isNeedPost = false;
                canOkHttp.setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        onResult(emitter, response.toString(), "getcomicinfo_body");
                    }

                    @Override
                    public void onFailure(int code, int errorType, String message) {
                        // The failure's code goes into the bundle's "type" key and errorType into
                        // its "code" key. getAllData passes type then code to onDataComplete in
                        // that order.
                        onResult(emitter, "getcomicinfo_body", code, errorType);
                    }
                });
            }
        });

    }

    /**
     * 汇总所有接口数据
     */
    public void getAllData(boolean isRefresh, String referer) {

        // Results only reach a listener once this observer has heard from all nine sources. So
        // every source merged below must emit on every path, including no user and failure, or
        // completion never fires.
        Observable<Bundle> observableComicInfo = getObservableComicInfo(isRefresh, referer);

        // Each observable is created here but does its request only when mergeArray subscribes to
        // it below.
        Observable<Bundle> freeCouponObservable = getObservableFreeCouponList();
        Observable<Bundle> supportListObservable = getObservableSupportList();
        Observable<Bundle> supportChapterObservable = getObservableSupportChapterList();
        Observable<Bundle> getRecordListObservable = getObservableSupportRecordList();
        Observable<Bundle> buyAllChapterObservable = getObservableShopUserComicPrice();

        // mergeArray subscribes to all nine sources at once and interleaves their bundles as
        // callbacks arrive. None of the sources calls onComplete, so this observer sees only
        // onNext calls.
        Observable.mergeArray(observableComicInfo, getObservableInfoFans(), getObservableInfoRole(), getObservableRecommendBookType(), freeCouponObservable, supportListObservable, getRecordListObservable, buyAllChapterObservable, supportChapterObservable).subscribe(new Observer<Bundle>() {
            // Mirrors urls.size(); kept as a field so the delivery test below reads the latest
            // distinct-source total.
            int count = 0;
            // Holds the distinct "url" keys seen, so a source that emits twice (cache then
            // network) still counts once.
            Set<String> urls = new HashSet<>();
            // One slot per source, each holding the last raw response string for that source or
            // null after a failure; a later bundle from the same source overwrites it.
            String roleBeanList, fansDataBean, curBean, comicSupportList, comicSupportRecordList, supportChapterList, buyComicAllChapterBean, freeCouponBean;
            List<MainRecommendBean> list;
            // Start at 0 and keep the last value seen; only the comic body failure bundle carries
            // these keys, so a later success does not reset them.
            int type = 0, code = 0;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bundle o) {
                // A bundle that arrives after the screen finishes is neither counted nor stored,
                // so delivery cannot happen for it.
                if (context == null || context.isFinishing()) {
                    return;
                }
                // This counts distinct sources received. The listener fires once all nine have
                // arrived, and again for any later bundle so fresh data replaces cached data.
                String url = o.getString("url");
                urls.add(url);
                count = urls.size();
                String result = o.getString("result");
                if (o.containsKey("type")) {
                    type = o.getInt("type");
                }
                if (o.containsKey("code")) {
                    code = o.getInt("code");
                }
                try {
                    // The unchecked cast sits inside the try so a bad payload is logged instead of
                    // stopping the remaining bundles.
                    if (o.containsKey("resultList")) {
                        list = (List<MainRecommendBean>) o.getSerializable("resultList");
                    }
                    // The book-type source, "getbookbytype", has no case here; its data is taken
                    // from "resultList" above, and its url still counts toward the nine.
                    if (!TextUtils.isEmpty(url)) {
                        switch (url) {
                            case "getcomicinfo_role"://漫画详情角色人气
                                roleBeanList = result;
                                break;
                            case "getcomicinfo_influence"://漫画详情排行帮
                                fansDataBean = result;
                                break;
                            case "getcomicinfo_body":
                                curBean = result;
                                break;
                            case "getcomicfreecoupon":
                                freeCouponBean = result;
                                break;
                            case "getraiseinfo":
                                comicSupportList = result;
                                break;
                            case "getraisehistory":
                                comicSupportRecordList = result;
                                break;
                            case "getraisechapter":
                                supportChapterList = result;
                                break;
                            case "getshopusercomicprice":
                                buyComicAllChapterBean = result;
                                break;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Example: once role, influence, body, book type, free coupon, raise info, raise
                // history, price and raise chapter have each sent one bundle, urls holds nine keys
                // and every later bundle triggers delivery again.
                if (count >= 9) {
                    // The DetailActivity path takes priority; the callback is used only when
                    // context is some other Activity. Both receive an empty string for the
                    // book-type text and the list separately.
                    if (context instanceof DetailActivity) {
                        ((DetailActivity) context).onDataComplete(isRefresh, roleBeanList, fansDataBean, "", curBean, freeCouponBean, comicSupportList, comicSupportRecordList, supportChapterList, buyComicAllChapterBean, list, type, code);
                    } else if (onDetailDataCallBack != null) {
                        onDetailDataCallBack.onDataComplete(isRefresh, roleBeanList, fansDataBean, "", curBean, freeCouponBean, comicSupportList, comicSupportRecordList, supportChapterList, buyComicAllChapterBean, list, type, code);

                    }
                }

            }

            // Left empty: each source reports failures as bundles, so an error here would end the
            // merged stream without delivery.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });


    }

    //漫画详情免费券
    public Observable<Bundle> getObservableFreeCouponList() {
        // Needs a signed-in user for openid and type. Without one, it emits a null result
        // immediately so the merge still counts this source.
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                UserBean user = App.getInstance().getUserBean();
                if (user == null) {
                    onResult(emitter, null, "getcomicfreecoupon");
                } else {
                    // Cached and network responses each emit a bundle tagged "getcomicfreecoupon";
                    // a failure emits a null result.
                    CanOkHttp.getInstance()
                            .url(Utils.getInterfaceApi("getcomicfreecoupon"))
                            .add("openid", user.openid)
                            .add("type", user.type)
                            .add("comic_id", comic_id)
                            .setTag(context)
                            .setCacheType(3)
                            .get()
                            .setCallBack(new CanSimpleCallBack() {

                                private void response(Object response) {
                                    onResult(emitter, response.toString(), "getcomicfreecoupon");
                                }

                                @Override
                                public void onCache(Object response) {
                                    response(response);
                                }

                                @Override
                                public void onResponse(Object response) {
                                    response(response);
                                }

                                @Override
                                public void onFailure(int code, int errorType, String message) {
                                    super.onFailure(code, errorType, message);
                                    onResult(emitter, null, "getcomicfreecoupon");
                                }
                            });
                }
            }
        });

    }

    //获取漫画评论数
    public void getCommentCount(OnDataCompleteListener onCommentNumListener) {
        // Reports the count only on success. A failed request or a non-numeric comic id leaves the
        // listener uncalled.
        CommentAuthCenter commentAuthCenter = new CommentAuthCenter(context);
        GetCommentCountRequest request = new GetCommentCountRequest();
        try {
            // The comment service needs a numeric id; for example "abc" makes parseInt throw, and
            // the method returns before any request.
            request.setSsid(Integer.parseInt(comic_id));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        request.setSsidType(0);
        commentAuthCenter.getCommentCounts(request, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object data) {
                // The success data is unboxed as a long, so it must arrive as a Long.
                long count = (long) data;
                if (onCommentNumListener != null) {
                    onCommentNumListener.onCommentNum(count);
                }
            }

            // Failures are ignored, so the caller gets no callback for them.
            @Override
            public void onFailed(int code) {

            }
        }, false);
    }

    //获取已购买的单章节
    public void isBuyChapter(ComicBean mComicBean, OnDataCompleteListener onDataCompleteListener) {
        // Runs only for comics with a positive allprice; free comics and a null bean make no
        // request and no callback.
        if (mComicBean != null && mComicBean.allprice > 0) {
            UserBean user = App.getInstance().getUserBean();
            if (user == null) {
                return;
            }
            // POSTs with the user's access-token header plus openid, type and user id; both the
            // cached and the network responses go through bugChapters.
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("get_purchased_chapters"))
                    .setTag(context)
                    .setCacheType(3)
                    .addHeader("access-token", user.access_token)
                    .add("comic_id", comic_id)
                    .add("type", user.type)
                    .add("openid", user.openid)
                    .add("myuid", Utils.getUserId(user))
                    .post()
                    .setCallBack(new CanSimpleCallBack() {

                        // Drops the result if the screen has finished. Otherwise, on status 0,
                        // data is parsed as a JSON array of chapter id strings and handed to
                        // onBuyChapter.
                        private void bugChapters(Object response) {
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            ResultBean resultBean = Utils.getResultBean(response);
                            try {
                                // Any non-zero status, null parse result or missing listener means
                                // no callback; parse errors are caught and logged.
                                if (onDataCompleteListener != null && resultBean != null && resultBean.status == 0) {
                                    List<String> chaptrIds = JSONArray.parseArray(resultBean.data, String.class);
                                    onDataCompleteListener.onBuyChapter(chaptrIds);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCache(Object response) {
                            bugChapters(response);
                        }

                        @Override
                        public void onResponse(Object response) {
                            bugChapters(response);
                        }

                        @Override
                        public void onFailure(int code, int errorType, String message) {
                            super.onFailure(code, errorType, message);
                            //最多重试3次
                            if (tryCount < 3) {
                                tryCount++;
                                isBuyChapter(mComicBean, onDataCompleteListener);
                            }
                        }
                    });
        }
    }

    /**
     * Reports the outcome of claiming a free coupon; onFailed uses -1 codes and a null message for
     * failures not caused by the network layer.
     */
    public interface AchieveFreeCouponCallBack {
        void onSuccess(Object object);

        void onFailed(int code, int errorCode, String message);
    }

    //领取漫画免费券
    public void getAchieveComicFreeCoupon(AchieveFreeCouponCallBack callBack) {
        // callBack is used without a null check on every path, so the caller must pass one.
        UserBean user = App.getInstance().getUserBean();
        if (user == null) {
            callBack.onFailed(-1, -1, null);
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("achievecomicfreecoupon"))
                .add("openid", user.openid)
                .add("type", user.type)
                .add("comic_id", comic_id)
                .setTag(context)
                .setCacheType(3)
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        // If the screen has finished, neither onSuccess nor onFailed is called.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Status 0 with data that parses into an AchieveFreeCouponBean returns
                        // through onSuccess. Every other response falls through to onFailed with
                        // -1 codes.
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                AchieveFreeCouponBean achieveFreeCouponBean = JSON.parseObject(resultBean.data, AchieveFreeCouponBean.class);
                                callBack.onSuccess(achieveFreeCouponBean);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        callBack.onFailed(-1, -1, null);


                    }

                    @Override
                    public void onFailure(int code, int errorType, String message) {
                        super.onFailure(code, errorType, message);
                        // Network failures forward the library's code, error type and message
                        // unchanged.
                        callBack.onFailed(code, errorType, message);
                    }
                });
    }

    /**
     * 漫画详情获取相关数据
     */
    public Observable<Bundle> getObservableSupportList() {
        // Needs a signed-in user. localtime carries the current epoch milliseconds, so each
        // request's parameters differ from the last.
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                UserBean user = App.getInstance().getUserBean();
                if (user == null) {
                    onResult(emitter, null, "getraiseinfo");
                } else {
                    CanOkHttp.getInstance()
                            .url(Utils.getInterfaceApi("getraiseinfo"))
                            .add("openid", user.openid)
                            .add("type", user.type)
                            .add("comic_id", comic_id)
                            .add("localtime", String.valueOf(System.currentTimeMillis()))
                            .setTag(context)
                            .setCacheType(3)
                            .get()
                            .setCallBack(new CanSimpleCallBack() {

                                private void response(Object response) {
                                    onResult(emitter, response.toString(), "getraiseinfo");
                                }

                                @Override
                                public void onCache(Object response) {
                                    response(response);
                                }

                                @Override
                                public void onResponse(Object response) {
                                    response(response);
                                }

                                @Override
                                public void onFailure(int code, int errorType, String message) {
                                    super.onFailure(code, errorType, message);
                                    onResult(emitter, null, "getraiseinfo");
                                }
                            });
                }
            }
        });

    }

    /**
     * 漫画详情获取相关数据
     */
    public Observable<Bundle> getObservableSupportRecordList() {
        // Fetches the first page of ten history entries. Cache type 0 and no onCache handler mean
        // a single emission per subscription.
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                UserBean user = App.getInstance().getUserBean();
                if (user == null) {
                    onResult(emitter, null, "getraisehistory");
                } else {
                    CanOkHttp.getInstance()
                            .url(Utils.getInterfaceApi("getraisehistory"))
                            .add("type", user.type)
                            .add("openid", user.openid)
                            .add("comic_id", comic_id)
                            .add("size", "10")
                            .add("page", "1")
                            .setTag(context)
                            .setCacheType(0)
                            .get()
                            .setCallBack(new CanSimpleCallBack() {

                                @Override
                                public void onResponse(Object response) {
                                    onResult(emitter, response.toString(), "getraisehistory");
                                }

                                @Override
                                public void onFailure(int code, int errorType, String message) {
                                    super.onFailure(code, errorType, message);
                                    onResult(emitter, null, "getraisehistory");
                                }
                            });
                }
            }
        });

    }


    /**
     * 购买全本
     */
    public Observable<Bundle> getObservableShopUserComicPrice() {
        // Fetches the whole-book price for the signed-in user. Like the history request, it emits
        // once, either the response or a null result on failure.
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                UserBean user = App.getInstance().getUserBean();
                if (user == null) {
                    onResult(emitter, null, "getshopusercomicprice");
                } else {
                    CanOkHttp.getInstance()
                            .url(Utils.getInterfaceApi("getshopusercomicprice"))
                            .add("openid", user.openid)
                            .add("type", user.type)
                            .add("comic_id", comic_id)
                            .setTag(context)
                            .setCacheType(0)
                            .get()
                            .setCallBack(new CanSimpleCallBack() {

                                @Override
                                public void onResponse(Object response) {
                                    onResult(emitter, response.toString(), "getshopusercomicprice");
                                }

                                @Override
                                public void onFailure(int code, int errorType, String message) {
                                    super.onFailure(code, errorType, message);
                                    onResult(emitter, null, "getshopusercomicprice");
                                }
                            });
                }
            }
        });

    }


    /**
     * 漫画详情章节打赏
     */
    public Observable<Bundle> getObservableSupportChapterList() {
        // Needs a signed-in user whose task_data carries an authcode, although only openid, type,
        // comic id and localtime are sent. Otherwise it emits a null result without requesting.
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                UserBean user = App.getInstance().getUserBean();
                if (user == null) {
                    onResult(emitter, null, "getraisechapter");
                } else {
                    if (user.task_data != null && user.task_data.authcode != null) {
                        CanOkHttp.getInstance()
                                .url(Utils.getInterfaceApi("getraisechapter"))
                                .add("openid", user.openid)
                                .add("type", user.type)
                                .add("comic_id", comic_id)
                                .add("localtime",String.valueOf(System.currentTimeMillis()))
                                .setTag(context)
                                .setCacheType(3)
                                .get()
                                .setCallBack(new CanSimpleCallBack() {

                                    private void response(Object response) {
                                        onResult(emitter, response.toString(), "getraisechapter");
                                    }

                                    @Override
                                    public void onCache(Object response) {
                                        response(response);
                                    }

                                    @Override
                                    public void onResponse(Object response) {
                                        response(response);
                                    }

                                    @Override
                                    public void onFailure(int code, int errorType, String message) {
                                        super.onFailure(code, errorType, message);
                                        onResult(emitter, null, "getraisechapter");
                                    }
                                });
                    } else {
                        // Emitting here keeps getAllData able to reach nine distinct sources when
                        // the user has no authcode.
                        onResult(emitter, null, "getraisechapter");
                    }
                }
            }
        });

    }

    /**
     * Receives getAllData's merged results as raw response strings, null for failed sources.
     * bookTypeDataBean is always passed as an empty string and the recommendation list comes as
     * notInterestList.
     */
    public interface OnDetailDataCallBack {
        void onDataComplete(boolean isRefresh, String roleBeanList, String fansDataBean, String bookTypeDataBean, String comicBean, String comicFreeCouponListBean, String comicSupportList, String recordList, String supportChapterList, String buyComicAllChapterBean, List<MainRecommendBean> notInterestList, int type, int code);
    }

}
