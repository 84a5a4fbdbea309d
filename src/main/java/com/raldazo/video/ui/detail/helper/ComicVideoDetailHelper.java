/*
 * Loads and changes the server-side data for one animated title, identified by the animation id
 * given at construction, and reports results to the detail screen. getAllData runs four requests
 * together (title info, purchased items, chapters, the user's collection list) as RxJava
 * observables, then passes all four raw responses to the screen in one onDataComplete call. The
 * other public methods each send one request through CanOkHttp and report back through a
 * VideoCallback. Purchases, play history, collecting, playback access and interaction logging all
 * need a logged-in user from App. The helper also keeps the cached local collection record for
 * this title and writes it to the database when the title is collected.
 */
package com.raldazo.video.ui.detail.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanCallManager;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.ui.community.logic.request.GetCircleContentRequest;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.model.VCAccessBean;
import com.raldazo.video.model.VCBoughtItemBean;
import com.raldazo.video.model.VCBuySuccessBean;
import com.raldazo.video.model.VCChapterBean;
import com.raldazo.video.model.db.VCCollectionModel;
import com.raldazo.video.model.db.VCCollectionModel_Table;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Holds per-title state: every request sends mComicId as the animation id, and most are tagged
 * with context so they can be cancelled as a group by that tag.
 */
public class ComicVideoDetailHelper {

    /**
     * Used both as the request tag and for the lifecycle checks that drop responses arriving after
     * the screen is finishing.
     */
    private Context context;
    private String mComicId;
    /**
     * Cached local collection row for this title; null means not collected, as isCollection
     * reports. It is set by initCollectionBean or saveCollection.
     */
    private VCCollectionModel collectionBean;

    public ComicVideoDetailHelper(Context context, String mComicId){
        this.context = context;
        this.mComicId = mComicId;
    }

    /**
     * Finishes with a single onDataComplete call on the detail activity once all four requests
     * have reported, whether each succeeded or failed.
     */
    public void getAllData(boolean isRefresh){
        // merge subscribes to all four sources at once, so the requests run concurrently and their
        // bundles arrive in completion order, not in argument order.
        Observable.merge(getObservableDetailInfo(isRefresh), getPurchasedAnimations(isRefresh), getObservableChapterInfo(isRefresh), getObservableCollectionInfo(isRefresh))
                .subscribe(new Observer<Bundle>() {
                    // These fields belong to this one Observer instance, so each getAllData call
                    // collects its own results and count.
                    int count = 0;
                    // type and code keep the values from the last failure bundle to arrive,
                    // because success bundles carry no such keys and leave them unchanged. For
                    // example, with no user logged in, both purchased and collection fail with
                    // 11/-1, so 11 and -1 reach onDataComplete even if the other two succeed.
                    int type = 0;
                    int code = 0;
                    String detailInfo;
                    String boughtChapterList;
                    String chapterList;
                    String collectList;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bundle bundle) {
                        // Bundles that arrive after the screen is gone are dropped before count is
                        // incremented, so onDataComplete is then not called for that load.
                        if(context == null || context instanceof Activity && ((Activity)context).isFinishing()){ //页面销毁
                            return;
                        }
                        count ++;
                        String url = bundle.getString("url");
                        String result = bundle.getString("result");
                        // Only failure bundles built by the four-argument onResult contain these
                        // keys; containsKey stops a success bundle from resetting them to 0.
                        if(bundle.containsKey("type")){
                            type = bundle.getInt("type");
                        }
                        if(bundle.containsKey("code")){
                            code = bundle.getInt("code");
                        }
                        try {
                            if(!TextUtils.isEmpty(url)){
                                // The url tag names which request the bundle came from, and each
                                // result goes to its own slot. A failed request leaves its slot
                                // null, because the failure bundle stores a null result.
                                switch (url) {
                                    case "animation_animationinfo":
                                        detailInfo = result;
                                        break;
                                    case "animation_purchased":
                                        boughtChapterList = result;
                                        break;
                                    case "animation_chapters":
                                        chapterList = result;
                                        break;
                                    case "animation_getcollect":
                                        collectList = result;
                                        break;
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Four matches the four merged sources. Each source emits exactly one
                        // bundle from success, failure or the no-user path, so this fires once,
                        // when the last one arrives.
                        if (count == 4) {
                            if(context instanceof ComicVideoDetailsActivity) {
                                ((ComicVideoDetailsActivity) context).onDataComplete(isRefresh, detailInfo, boughtChapterList, chapterList, collectList, type, code);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Emits one bundle for the title info request: the response text on success, or the failure
     * type and code.
     */
    private Observable<Bundle> getObservableDetailInfo(boolean isRefresh) {
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                CanOkHttp.getInstance()
                        .url(Utils.getInterfaceApi("animation_animationinfo"))
                        .add("animation_id", mComicId)
                        .setTag(context)
                        .setCacheType(0)
                        .get()
                        .setCallBack(new CanSimpleCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                onResult(emitter, response.toString(), "animation_animationinfo");
                            }

                            @Override
                            public void onFailure(int type, int code, String response) {
                                onResult(emitter, "animation_animationinfo", type, code);
                            }
                        });

            }
        });

    }

    /**
     * Emits one bundle for the chapter list request, in the same success and failure format as the
     * title info request.
     */
    private Observable<Bundle> getObservableChapterInfo(boolean isRefresh){
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                CanOkHttp.getInstance()
                        .url(Utils.getInterfaceApi("animation_chapters"))
                        .add("animation_id", mComicId)
                        .setTag(context)
                        .setCacheType(0)
                        .get()
                        .setCallBack(new CanSimpleCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                onResult(emitter, response.toString(), "animation_chapters");
                            }

                            @Override
                            public void onFailure(int type, int code, String response) {
                                onResult(emitter, "animation_chapters", type, code);
                            }
                        });
            }
        });
    }

    /**
     * Emits one bundle for the user's collection list, asking for the first page of up to 99
     * entries.
     */
    private Observable<Bundle> getObservableCollectionInfo(boolean isRefresh){
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                UserBean userBean = App.getInstance().getUserBean();
                // Without a user no request is sent, but a failure bundle (type 11, code -1) is
                // still emitted so that getAllData's count still reaches four.
                if(userBean == null){
                    onResult(emitter, "animation_getcollect", 11, -1);
                    return;
                }
                CanOkHttp.getInstance()
                        .url(Utils.getInterfaceApi("animation_getcollect"))
                        .addHeader("access-token", userBean.access_token)
                        .add("openid", userBean.openid)
                        .add("type", userBean.type)
                        .add("page", "1")
                        .add("size", "99")
                        .setTag(context)
                        .setCacheType(0)
                        .get()
                        .setCallBack(new CanSimpleCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                onResult(emitter, response.toString(), "animation_getcollect");
                            }

                            @Override
                            public void onFailure(int type, int code, String response) {
                                onResult(emitter, "animation_getcollect", type, code);
                            }
                        });
            }
        });
    }

    /**
     * Emits one bundle for the purchased-items request on this title. It uses the same no-user
     * failure bundle so the merged count stays complete.
     */
    private Observable<Bundle> getPurchasedAnimations(boolean isRefresh){
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(final ObservableEmitter<Bundle> emitter) throws Exception {
                UserBean userBean = App.getInstance().getUserBean();
                if(userBean == null){
                    onResult(emitter, "animation_purchased", 11, -1);
                    return;
                }
                CanOkHttp.getInstance()
                        .url(Utils.getInterfaceApi("animation_purchased"))
                        .addHeader("access-token", userBean.access_token)
                        .add("animation_id", mComicId)
                        .setTag(context)
                        .setCacheType(0)
                        .get()
                        .setCallBack(new CanSimpleCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                onResult(emitter, response.toString(), "animation_purchased");
                            }

                            @Override
                            public void onFailure(int type, int code, String response) {
                                onResult(emitter, "animation_purchased", type, code);
                            }
                        });
            }
        });
    }

    /**
     * Turns a synchronous response into its body text. On a null or unsuccessful response, or if
     * reading the body throws, it returns an empty string. An unsuccessful response is closed
     * here, since its body is never read.
     */
    private String dealResponse(Response response){
        if(response != null && response.isSuccessful()){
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
     * 获取已购列表ids
     */
    public void getPurchasedAnimations(final VideoCallback<List<Long>> callback){
        // Without a logged-in user, fails at once with -1 and sends no request.
        UserBean userBean = App.getInstance().getUserBean();
        if(userBean == null){
            callback.onFailed(-1);
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("animation_purchased"))
                .addHeader("access-token", userBean.access_token)
                .add("animation_id", mComicId)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Responses that arrive after the activity is finishing are ignored, so
                        // neither callback method is called.
                        if(context == null || ((Activity)context).isFinishing()){
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Status 0 marks success for this endpoint. Any other status, a missing
                        // result, or a parse exception ends in onFailed(-1) below.
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                List<Long> boughtItemIdList = new ArrayList<>();
                                boughtItemIdList.clear();
                                // The data field holds an array of bought items; only each item's
                                // video id is kept. An empty or missing array gives success with
                                // an empty list.
                                List<VCBoughtItemBean> videoList = JSONArray.parseArray(resultBean.data, VCBoughtItemBean.class);
                                if (Utils.isNotEmpty(videoList)) {
                                    for (VCBoughtItemBean bean: videoList) {
                                        boughtItemIdList.add(bean.getVideo_id());
                                    }
                                }
                                callback.onSuccess(boughtItemIdList);
                                return;

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        callback.onFailed(-1);
                    }

                    @Override
                    public void onFailure(int type, int code, String response) {
                        // A network failure passes the library's failure type straight to the
                        // caller, not -1.
                        callback.onFailed(type);
                    }
                });
    }

    /**
     * 获取章节列表
     */
    public void getChapterList(final VideoCallback<List<VCChapterBean>> callback){
        // Chapters are fetched first. Purchase state is then added on a worker thread before the
        // caller gets the list.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("animation_chapters")).add("animation_id", mComicId)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if(context == null || ((Activity)context).isFinishing()){
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        // A non-zero status, missing result, parse exception or null parsed list
                        // all end in onFailed(-1).
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                final List<VCChapterBean> chapterBeanList = JSONArray.parseArray(resultBean.data, VCChapterBean.class);
                                if (chapterBeanList != null) {
                                    // getBoughtItemList makes a blocking request, so it runs on
                                    // the ThreadPool. onFutureDone then receives its result.
                                    ThreadPool.getInstance().submit(new Job<List<Long>>() {
                                        @Override
                                        public List<Long> run() {
                                            return getBoughtItemList();
                                        }
                                    }, new FutureListener<List<Long>>() {
                                        @Override
                                        public void onFutureDone(List<Long> boughtItemIds) {
                                            // A chapter is marked bought when its chapter id
                                            // appears among the purchased video ids. If the
                                            // purchase lookup fails or finds nothing, the list is
                                            // still delivered with no chapter marked.
                                            if(Utils.isNotEmpty(boughtItemIds)) {
                                                for (VCChapterBean bean : chapterBeanList) {
                                                    if (boughtItemIds.contains(bean.getChapter_id())) {
                                                        bean.setAlreadyBuy(true);
                                                    }
                                                }
                                            }
                                            callback.onSuccess(chapterBeanList);
                                        }
                                    });
                                } else {
                                    callback.onFailed(-1);
                                }
                                // Reached after either success or the null-list failure has been
                                // reported, so the catch below only handles exceptions thrown by
                                // parsing.
                                return;

                            } catch (Exception e) {
                                callback.onFailed(-1);
                                e.printStackTrace();
                            }
                        } else {
                            callback.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(int type, int code, String response) {
                        callback.onFailed(type);
                    }
                });
    }

    /**
     * Synchronous version of the purchased-ids lookup. It never reports failure: no user, a failed
     * request or a bad response all give an empty list.
     */
    private List<Long> getBoughtItemList(){
        List<Long> boughtItemIdList = new ArrayList<>();
        UserBean userBean = App.getInstance().getUserBean();
        if(userBean == null){
            return boughtItemIdList;
        }
        // execute() runs the request on the calling thread and returns the Response. dealResponse
        // gives "" when it fails, which does not yield a status-0 result, so the empty list is
        // returned.
        String json = dealResponse(CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("animation_purchased"))
                .addHeader("access-token", userBean.access_token)
                .add("animation_id", mComicId)
                .setTag(context)
                .setCacheType(0)
                .get().execute());
        try {
            ResultBean resultBean = Utils.getResultBean(json);
            if (resultBean != null && resultBean.status == 0) {
                List<VCBoughtItemBean> videoList = JSON.parseArray(resultBean.data, VCBoughtItemBean.class);
                if (Utils.isNotEmpty(videoList)) {
                    for (VCBoughtItemBean bean: videoList) {
                        boughtItemIdList.add(bean.getVideo_id());
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return boughtItemIdList;
    }

    /**
     * 获取点播视频的token
     */
    public void getVideoComicVidSts(boolean isInterruption, long videoId, int videoType,int viewType,int isEncrypt, final VideoCallback<VCAccessBean> callback){
        UserBean userBean = App.getInstance().getUserBean();
        if(userBean == null){
            callback.onFailed(-1);
            return;
        }
        // An interrupting call first cancels any earlier request still tagged
        // "getVideoComicVidSts", so only the newest access request of that kind can still answer.
        if(isInterruption){
            CanCallManager.cancelCallByTag("getVideoComicVidSts");
        }
        CanOkHttp canOkHttp = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("animation_loadvideo"))
                .addHeader("access-token", userBean.access_token)
                .add("animation_id", mComicId)
                .add("video_id", String.valueOf(videoId))
                .add("video_id", String.valueOf(videoId))
                .add("video_type", String.valueOf(videoType))
                .add("view_type", String.valueOf(viewType))
                .add("is_encrypt", String.valueOf(isEncrypt));
        // Only interrupting calls get the string tag, so a later interrupting call can cancel
        // them. Other calls are tagged with context and are not affected by that cancel.
        if(isInterruption){
            canOkHttp.setTag("getVideoComicVidSts");
        }else{
            canOkHttp.setTag(context);
        }
        canOkHttp.setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Success needs status 0 and a non-null parsed object. Anything else,
                        // including a parse exception, falls through to onFailed(-1).
                        if (resultBean != null && resultBean.status == 0){
                            try {
                                VCAccessBean videoDetailBean = JSONArray.parseObject(resultBean.data, VCAccessBean.class);
                                if (videoDetailBean != null) {
                                    callback.onSuccess(videoDetailBean);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        callback.onFailed(-1);
                    }

                    @Override
                    public void onFailure(int type, int code, String response) {
                        callback.onFailed(type);
                    }
                });
    }

    /**
     * 购买
     */
    public void postBuyVideo(String videoIds, int videoType,int readType, final VideoCallback<VCBuySuccessBean> callback){
        UserBean userBean = App.getInstance().getUserBean();
        if(userBean == null){
            callback.onFailed(-1);
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("purchase_animation"))
                .addHeader("access-token", userBean.access_token)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("animation_id", mComicId)
                .add("video_type", String.valueOf(videoType))
                .add("video_ids", String.valueOf(videoIds))
                .add("read_type", String.valueOf(readType))
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if(context == null || context instanceof Activity && ((Activity)context).isFinishing()){
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        // The callback gets the parsed purchase result only for status 0 with
                        // non-null data. Other outcomes report -1, and network failures report the
                        // library's type.
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                VCBuySuccessBean buySuccessBean = JSONArray.parseObject(resultBean.data, VCBuySuccessBean.class);
                                if (buySuccessBean != null) {
                                    callback.onSuccess(buySuccessBean);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        callback.onFailed(-1);
                    }

                    @Override
                    public void onFailure(int type, int code, String response) {
                        callback.onFailed(type);
                    }
                });
    }

    /**
     *观看后保存历史
     * */
    public void postSetPlayLog(String action, long videoId, int videoType, long playTime,long video_play_time,long watchPlayTime, String animIds, final VideoCallback<String> callback){
        UserBean userBean = App.getInstance().getUserBean();
        if(userBean == null){
            callback.onFailed(-1);
            return;
        }
        CanOkHttp httpPost = CanOkHttp.getInstance();
        httpPost.url(Utils.getInterfaceApi("animation_setplaylog"))
                .addHeader("access-token", userBean.access_token)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("action", action)
                .add("anim_id", mComicId)
                .add("video_id", String.valueOf(videoId))
                .add("video_type", String.valueOf(videoType))
                .add("play_time", String.valueOf(playTime))
                .add("video_play_time", String.valueOf(video_play_time))
                .add("watch_play_time", String.valueOf(watchPlayTime));
        // anim_ids is sent only when the caller gives a non-empty value, so the server gets no
        // empty field.
        if (!TextUtils.isEmpty(animIds)) {
            httpPost.add("anim_ids", String.valueOf(animIds));
        }
        httpPost.setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if(context == null || context instanceof Activity && ((Activity)context).isFinishing()){
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        // On success the raw data string from the result is passed on without
                        // parsing.
                        if(resultBean != null && resultBean.status == 0){
                            callback.onSuccess(resultBean.data);
                            return;
                        }
                        callback.onFailed(-1);
                    }

                    @Override
                    public void onFailure(int type, int code, String response) {
                        callback.onFailed(type);
                    }
                });
    }

    /**
     * Adds or removes this title from the user's collection on the server, depending on action.
     * Any action other than "add" takes the removal-style branch.
     */
    public void postSetCollect(final int animaId, final String action, final VideoCallback<Integer> callback){
        UserBean userBean = App.getInstance().getUserBean();
        if(userBean == null){
            callback.onFailed(-1);
            return;
        }
        List<String> keyList = new ArrayList<>();
        keyList.add(""+animaId);
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        canOkHttp.url(Utils.getInterfaceApi("animation_setcollect"))
                .addHeader("access-token", userBean.access_token);
        // The two shapes differ: "add" sends one id as anim_id, while other actions send anim_ids
        // as a list string. For animaId 123 that is keyList.toString(), which gives "[123]".
        if("add".equals(action)){
            canOkHttp.add("anim_id",String.valueOf(animaId));
        }else {
            canOkHttp.add("anim_ids", keyList.toString());
        }
        canOkHttp.add("type", userBean.type)
                .add("action", action)
                .add("openid", userBean.openid)
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if(context == null || context instanceof Activity && ((Activity)context).isFinishing()){
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null){
                            // Only status 0 counts as success. A successful "add" also triggers
                            // the collection user task for this title before the callback gets 0.
                            if(resultBean.status == 0) {
                                if("add".equals(action)){
                                    UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.COMIC_VIDEO_COLLECTION,String.valueOf(animaId));
                                }
                                callback.onSuccess(0);
                                return;
                            }
                        }
                        callback.onFailed(-1);
                    }

                    @Override
                    public void onFailure(int type, int code, String response) {
                        callback.onFailed(type);
                    }
                });
    }

    /**
     * Returns the cached row, which may be null when the title has not been collected or
     * initCollectionBean has not been called.
     */
    public VCCollectionModel getCollectionBean() {
        return collectionBean;
    }

    public boolean isCollection(){
        return collectionBean != null;
    }

    /**
     * Fills the cache from CollectionSync using this helper's title id. A null result means the
     * title is not collected.
     */
    public void initCollectionBean(){
        collectionBean = CollectionSync.getVCCollectionBeanByAnimId(mComicId);
    }

    /**
     * 收藏本地保存
     */
    public void saveCollection(String anim_id, String anim_name, String img_url,String newest_chapter_id,String newest_chapter_name , long newest_create_date) {
        if(TextUtils.isEmpty(anim_id)){
            return;
        }
        // Any existing database row for this id is read first, so its read-progress fields can be
        // carried into the record that is saved.
        VCCollectionModel historyBean = DBHelper.getInstance(false, VCCollectionModel.class).is(false, VCCollectionModel_Table.anim_id.eq(anim_id)).one();
        // The record comes from CollectionSync when one exists, otherwise a new one is made.
        // Either way it replaces the cached collectionBean, even when anim_id differs from
        // mComicId.
        collectionBean = CollectionSync.getVCCollectionBeanById(anim_id);
        if(collectionBean == null){
            collectionBean = new VCCollectionModel();
        }
        // Every save sets type and status to 1 and stamps the current time, then copies in the
        // newest-chapter details from the caller.
        collectionBean.type = 1;
        collectionBean.status = 1;
        collectionBean.collection_time = System.currentTimeMillis();
        collectionBean.anim_id = anim_id;
        collectionBean.anim_name = anim_name;
        collectionBean.img_url = img_url;
        collectionBean.newest_chapter_id = newest_chapter_id;
        collectionBean.newest_chapter_name = newest_chapter_name;
        collectionBean.newest_create_date = newest_create_date;
        // Without an existing row the read-chapter fields stay as CollectionSync returned them, or
        // empty on a new record.
        if (historyBean != null){
            collectionBean.read_chapter_id = historyBean.read_chapter_id;
            collectionBean.read_chapter_name = historyBean.read_chapter_name;
            LogUtil.e(collectionBean.read_chapter_name);
        }
        DBHelper.saveItem(collectionBean);

        // Listeners get an Intent with action "ACTION_COLLECTION" and the title id in "intent_id",
        // posted through EventBus rather than as a system broadcast.
        Intent intent = new Intent("ACTION_COLLECTION");
        intent.putExtra("intent_id",anim_id);
        org.greenrobot.eventbus.EventBus.getDefault().post(intent);

    }

    /**
     * 获取圈子内容
     */
    public void getCircleContent(GetCircleContentRequest mGetCircleContentRequest, boolean isAnim, final VideoCallback<CommunityStarBean> callBack) {
        // reInit is called before the getters are read, so the parameters below come from the
        // object's refreshed state.
        mGetCircleContentRequest.reInit();
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        canOkHttp.url(Utils.getInterfaceApi("stargetcontent"));
        // is_anim is sent only for animated content. Otherwise the field is left out entirely, not
        // sent as 0.
        if(isAnim){
            canOkHttp.add("is_anim","1");
        }
        canOkHttp.add("userIdentifier", mGetCircleContentRequest.getUserIdentifier())
                .add("userloglevel", String.valueOf(mGetCircleContentRequest.getUserloglevel()))
                .add("appId", mGetCircleContentRequest.getAppId())
                .add("level", mGetCircleContentRequest.getLevel())
                .add("siteId", String.valueOf(mGetCircleContentRequest.getSiteId()))
                .add("relationId",mGetCircleContentRequest.getRelationId())
                .setCacheType(0)
                .get(2)
                .setCallBack(new CanSimpleCallBack(){

                    @Override
                    public void onResponse(Object response) {
                        // A null callback is allowed here: both response paths just return without
                        // parsing.
                        if(callBack == null){
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        // This endpoint treats status 1 as success, unlike the status-0 checks
                        // used by the other requests in this helper.
                        if(resultBean != null && resultBean.status == 1){
                            doGetSuccess(resultBean);
                        }else {
                            callBack.onFailed(-1);
                        }
                    }

                    @Override
                    public void onFailure(int type, int code, String response) {
                        if(callBack == null){
                            return;
                        }
                        callBack.onFailed(type);
                    }

                    // Parses the data field into a CommunityStarBean. A parse exception is
                    // reported as onFailed(-1), not passed on.
                    private void doGetSuccess(ResultBean bean) {
                        if(1 == bean.status){
                            try {
                                CommunityStarBean starBean = JSON.parseObject(bean.data, CommunityStarBean.class);
                                callBack.onSuccess(starBean);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                callBack.onFailed(-1);
                            }
                        }else {
                            callBack.onFailed(-1);
                        }
                    }
                });
    }

    /**
     * 记录视频交互
     * */
    public void addVideoAction(String action,String animationId,String videoType, String videoId){
        UserBean userBean = App.getInstance().getUserBean();
        // With no logged-in user nothing is sent, and the caller is not told.
        if(userBean == null){
            return;
        }
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        canOkHttp.url(Utils.getInterfaceApi("animation_addvideoaction"))
                .addHeader("access-token", userBean.access_token)
                .add("action", action)
                .add("animation_id", animationId);
                // video_type and video_id are optional and are sent only when non-empty.
                if(!TextUtils.isEmpty(videoType)) {
                    canOkHttp.add("video_type", videoType);
                }
                if(!TextUtils.isEmpty(videoId)) {
                    canOkHttp.add("video_id", videoId);
                }
                canOkHttp.setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null){
                            int status = resultBean.status;
                        }
                    }

                    @Override
                    public void onFailure(int type, int code, String response) {

                    }
                });
    }

    /**
     * Success form of the bundle read by getAllData: url names the request and result holds the
     * response text. There is no type or code key, so earlier failure values are kept.
     */
    private void onResult(ObservableEmitter<Bundle> emitter, String result, String url){
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("result", result);
        emitter.onNext(bundle);
    }

    /**
     * Failure form of the bundle: the result is null and the type and code keys are set, which
     * getAllData checks with containsKey.
     */
    private void onResult(ObservableEmitter<Bundle> emitter, String url, int type, int code){
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("result", null);
        bundle.putInt("type", type);
        bundle.putInt("code", code);
        emitter.onNext(bundle);
    }

    /**
     * Both methods are empty by default, so callers override only what they need. onFailed gets -1
     * for a missing user or a bad or unparsable result, and the library's failure type for network
     * failures.
     */
    public static abstract class VideoCallback<T>{
        public void onSuccess(T data){}
        public void onFailed(int type){}
    }

}
