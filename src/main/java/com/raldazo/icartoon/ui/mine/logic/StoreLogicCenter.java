/*
 * Wraps the store's server calls: fetching menus, cards, props, gift packs and coupons; buying
 * goods, gift packs and themes; and showing the prop purchase dialog. Most methods read the
 * logged-in user from App, send its openid and type through a CanOkHttp request tagged with the
 * activity, and parse the reply with Utils.getResultBean, where status 0 means success. Results
 * reach callers through StoreCallback.onSuccess or onFailed, and most handlers drop a reply once
 * the activity is finishing. The buy flow goes from showBuyPropDYJDialog to the dialog, then to
 * getPurchaseGoods, then to getNewCouponData, which reports to the callback registered with
 * setCallback. The instance also holds a flag that stops overlapping gift-pack activity requests.
 */
package com.raldazo.icartoon.ui.mine.logic;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.IntelligentPaySystemHelper;
import com.raldazo.icartoon.helper.OperationActHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CardClassBean;
import com.raldazo.icartoon.model.ComicFreeCouponBean;
import com.raldazo.icartoon.model.CouponDetailBean;
import com.raldazo.icartoon.model.CouponListBean;
import com.raldazo.icartoon.model.FreeCardSurNumBean;
import com.raldazo.icartoon.model.FreeCouponListBean;
import com.raldazo.icartoon.model.GiftPackageBean;
import com.raldazo.icartoon.model.GiftPackageKindBean;
import com.raldazo.icartoon.model.OperationActLotteryBean;
import com.raldazo.icartoon.model.PrivilegeCardBean;
import com.raldazo.icartoon.model.PropBean;
import com.raldazo.icartoon.model.PropDetailBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.StoreTopMenuBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.IntelligentPayBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.MyExperienceBottleDialog;
import com.raldazo.icartoon.view.dialog.StoreBuyConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Business logic operations of the store.
 */

public class StoreLogicCenter {
    /**
     * Activity that owns this helper. Every request tagged with it checks isFinishing before
     * calling back, and the buy flow uses it to show dialogs and the blocking progress dialog.
     */
    private BaseActivity context;
    /**
     * Set just before the gift-pack activity request starts and cleared only in its callback.
     * While it is true, further successful exchanges skip the activity request.
     */
    private boolean isReqGiftPackActApiing;  //礼包口袋活动是否请求中
    /**
     * Listener registered through setCallback, which may be null. After a purchase it receives the
     * refreshed discount-coupon list, and it receives status 2 when the buy dialog flow fails.
     */
    private StoreCallback<List<CouponDetailBean>> mStoreCallback;

    /**
     * The activity is kept as given. Handlers test context.isFinishing(), so callbacks stop
     * arriving once that activity finishes.
     */
    public StoreLogicCenter(BaseActivity context) {
        this.context = context;
    }

    /**
     * 获取商城顶部菜单列表
     *
     * @param storeCallback
     */
    public void getTopMenu(final StoreCallback<List<StoreTopMenuBean>> storeCallback) {
        // Sends no user parameters, so unlike most methods here it runs even when nobody is logged
        // in.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("gettopmenu"))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // A reply that arrives after the activity has finished is ignored, so
                        // neither onSuccess nor onFailed fires in that case.
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    // Parsing errors are caught below, so a reply with status 0
                                    // but malformed data ends up in onFailed(4) instead of
                                    // crashing.
                                    List<StoreTopMenuBean> classBeanList = JSONArray.parseArray(resultBean.data, StoreTopMenuBean.class);
                                    storeCallback.onSuccess(classBeanList);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Reached when the result is null, the status is not 0, or parsing
                            // threw. The caller always gets status 4 here, whatever the server
                            // status was.
                            storeCallback.onFailed(4);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String response) {
                        if (context != null && !context.isFinishing()) {
                            // Transport failures pass the library's status through unchanged, so
                            // callers see two kinds of codes: 4 from parsing and the raw status
                            // from here.
                            storeCallback.onFailed(status);
                        }
                    }
                });

    }

    /**
     * 特权卡列表
     *
     * @param storeCallback
     */
    public void getShopCards(final StoreCallback<List<PrivilegeCardBean>> storeCallback) {
        UserBean userBean = App.getInstance().getUserBean();
        // With no logged-in user the method returns without calling either callback method, so a
        // caller waiting on it gets nothing.
        if (userBean == null) return;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("shop_getshopcards"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                  List<PrivilegeCardBean> classBeanList = JSONArray.parseArray(resultBean.data, PrivilegeCardBean.class);
                                    storeCallback.onSuccess(classBeanList);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            storeCallback.onFailed(4);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String response) {
                        if (context != null && !context.isFinishing()) {
                            storeCallback.onFailed(status);
                        }
                    }
                });
    }

    /**
     * 道具列表
     *
     * @param storeCallback
     */
    public void getShopGoods(final StoreCallback<List<PropBean>> storeCallback) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("shop_getshopgoods"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("goods_type", "1001,1005,1006,1007,1008,1022")
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    List<PropBean> classBeanList = JSONArray.parseArray(resultBean.data, PropBean.class);
                                    storeCallback.onSuccess(classBeanList);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            storeCallback.onFailed(4);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String response) {
                        if (context != null && !context.isFinishing()) {
                            storeCallback.onFailed(status);
                        }
                    }
                });
    }

    /***
     * 获取维度类数据
     */
    public void getDimensionDate(final StoreCallback<List<CardClassBean>> storeCallback) {
        // No user is required. The request carries only use_type 2 and the client version.
        String version = PhoneHelper.getInstance().getVersion();
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getecycoingoodstypes"))
                .add("use_type", String.valueOf(2))
                .add("client-version", version)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    List<CardClassBean> classBeanList = JSONArray.parseArray(resultBean.data, CardClassBean.class);
                                    storeCallback.onSuccess(classBeanList);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            storeCallback.onFailed(4);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String response) {
                        if (context != null && !context.isFinishing()) {
                            storeCallback.onFailed(status);
                        }
                    }
                });

    }

    /**
     * 获取礼包维度
     *
     * @param storeCallback
     */
    public void getGiftPackageDate(final StoreCallback<List<GiftPackageKindBean>> storeCallback) {
        UserBean userBean = App.getInstance().getUserBean();
        // As with the other user-bound getters, a missing user yields no callback at all.
        if (userBean == null) return;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("shop_getgiftpacks"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    List<GiftPackageKindBean> classBeanList = JSONArray.parseArray(resultBean.data, GiftPackageKindBean.class);
                                    storeCallback.onSuccess(classBeanList);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            storeCallback.onFailed(4);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String response) {
                        if (context != null && !context.isFinishing()) {
                            storeCallback.onFailed(status);
                        }
                    }
                });

    }


    /**
     * 获取商城商品详情(道具卡、其余属性)
     *
     * @param storeCallback
     */
    public void getShopGoodsDetail(final int mainType, final StoreCallback<List<PropDetailBean>> storeCallback) {
        UserBean userBean = App.getInstance().getUserBean();
        // Requires community_data too, because its authcode is sent as the authorization header.
        // Without it the method returns silently.
        if (userBean == null || userBean.community_data == null) return;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("shop_getshopgoodsdetail"))
                .addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("main_type", String.valueOf(mainType))
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {
                                try {
                                    List<PropDetailBean> classBeanList = JSONArray.parseArray(resultBean.data, PropDetailBean.class);
                                    // Unlike the other list getters, a null parse result counts as
                                    // a failure. Throwable is caught, not only Exception, so
                                    // errors also fall through to onFailed(4).
                                    if (classBeanList != null) {
                                        storeCallback.onSuccess(classBeanList);
                                        return;
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                            storeCallback.onFailed(4);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String response) {
                        if (context != null && !context.isFinishing()) {
                            storeCallback.onFailed(status);
                        }
                    }
                });

    }

    /**
     * 礼包兑换
     *
     * @param discountId 优惠券ID (可不填)
     */
    public void doExchangePackage(int discountId, final GiftPackageBean giftPackageBean, final StoreCallback storeCallback) {
        // Buys a gift pack with POST. A discountId of 0 means no coupon, and in that case the
        // coupon field is left out of the request.
        String originComicId = "";
        String originChapterId = "";
        final UserBean userBean = App.getInstance().getUserBean();
        // Returns without calling back if the user or the pack is null.
        if (userBean == null || giftPackageBean == null) return;
        CanOkHttp instance = CanOkHttp.getInstance();
        instance.url(Utils.getInterfaceApi("purchasegiftpack"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("gift_pack_id", String.valueOf(giftPackageBean.id));
        if (discountId != 0) {
            instance.add("discoount_coupon_id", String.valueOf(discountId));
        }
        //add bi
        try {
            // The last viewed comic and chapter ids are sent for attribution only when the app
            // callback returns exactly two entries. Any exception is swallowed so the purchase
            // still goes ahead.
            String[] ids = App.getInstance().getAppCallBack().getLastPageComicId();
            if (ids != null && ids.length == 2) {
                originComicId = ids[0];
                originChapterId = ids[1];
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Empty ids are skipped, so the source fields appear in the request only when they are
        // known.
        if (!TextUtils.isEmpty(originComicId)) {
            instance.add("source_comic_id", originComicId);
        }
        if (!TextUtils.isEmpty(originChapterId)) {
            instance.add("source_chapter_id", originChapterId);
        }
        instance.setTag(context).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context != null && !context.isFinishing()) {
                    ResultBean resultBean = Utils.getResultBean(response);
                    // On success the gift-pack activity request is fired first, and then the
                    // caller gets the whole ResultBean rather than parsed data.
                    if (resultBean != null && resultBean.status == 0) {
                        /******************运营接口start******************/
                        //add op act: checking package
                        operationGiftPackAct(userBean.openid, userBean.type, String.valueOf(giftPackageBean.id));
                        /******************运营接口end******************/
                        storeCallback.onSuccess(resultBean);
                    } else {
                        // Any non-zero status, or an unparseable reply, reports 10000. The
                        // server's msg is then shown as a toast when it is present.
                        storeCallback.onFailed(10000);
                        if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }
                    }
                } else {
                    PhoneHelper.getInstance().show(R.string.store_buy_success);
                }
            }

            @Override
            public void onFailure(int status, int code, String response) {
                if (context != null && !context.isFinishing()) {
                    storeCallback.onFailed(status);
                }
            }
        });
    }

    /**
     * 请求运营活动抽奖,礼包口袋
     *
     * @param openid openid
     * @param type   type
     */
    private void operationGiftPackAct(String openid, String type, String packId) {
        //判断是否可参加礼包口袋活动
        boolean ableJoinAct = OperationActHelper.isAbleJoinAct("giftpack", packId);

        // Runs only when the helper allows joining the "giftpack" activity for this pack and no
        // earlier request is still pending. The flag is set before the call so a second exchange
        // in between is skipped.
        if (context != null && context instanceof BaseActivity && !isReqGiftPackActApiing && ableJoinAct) {
            isReqGiftPackActApiing = true;
            OperationActHelper.getInstance().OperationGiftPackExtract(new OperationActHelper.OperationActExtractCallBack() {
                @Override
                public void onCallBack(ResultBean resultBean, OperationActLotteryBean operationActLotteryBean) {
                    // The flag is cleared whatever the outcome, which allows the next exchange to
                    // trigger another request.
                    isReqGiftPackActApiing = false;
                }
            }, context, packId, openid, type);

        }
    }

    /**
     * 获取商城商品详情(道具卡、其余属性) 返回的是请求回来的json串
     *
     * @param storeCallback
     */
    public void getShopGoodsDetailNotParse(final int mainType, final StoreCallback storeCallback) {
        UserBean userBean = App.getInstance().getUserBean();
        // This variant reports onFailed(4) when the user or community_data is missing, instead of
        // returning silently.
        if (userBean == null || userBean.community_data == null){
            storeCallback.onFailed(4);
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("shop_getshopgoodsdetail"))
                .addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("main_type", String.valueOf(mainType))
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(final Object result) {
                        if (context != null && !context.isFinishing()) {
                            // For main type 1022 only, the raw reply is enriched on a worker
                            // thread with the remaining free-card count. Other types pass the raw
                            // reply straight to onSuccess.
                            if (mainType == 1022) {
                                ThreadPool.getInstance().submit(new Job<Object>() {

                                    @Override
                                    public Object run() {
                                        // This is a blocking network call, which is why it runs
                                        // inside the ThreadPool job and not on the response
                                        // thread.
                                        int remainCount = getBuyFreeCardSurNum();
                                        try {
                                            ResultBean resultBean = Utils.getResultBean(result);
                                            if (resultBean != null && resultBean.status == 0) {
                                                List<PropDetailBean> propDetailBeans = JSONArray.parseArray(resultBean.data, PropDetailBean.class);
                                                if (Utils.isNotEmpty(propDetailBeans)) {
                                                    // Only the first detail item gets the count. For
                                                    // example, with a remaining count of 3, item 0's
                                                    // remainCount becomes 3 and the list is serialized
                                                    // back into resultBean.data.
                                                    propDetailBeans.get(0).remainCount = remainCount;
                                                    resultBean.data = JSONObject.toJSONString(propDetailBeans);
                                                }
                                            }
                                            // The whole ResultBean is re-serialized, so the caller
                                            // still receives a JSON string, just as in the
                                            // non-1022 path.
                                            return JSONObject.toJSONString(resultBean);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // If parsing or serialization throws, the original
                                        // unmodified reply is returned, so the caller still gets a
                                        // success.
                                        return result;
                                    }
                                }, new FutureListener<Object>() {
                                    @Override
                                    public void onFutureDone(Object future) {
                                        // The activity was checked only before the job was
                                        // submitted. Its state is not checked again when the
                                        // result is delivered.
                                        storeCallback.onSuccess(future);
                                    }
                                });

                            } else {
                                // The raw reply object is passed on without looking at its status.
                                // Callers must check status themselves.
                                storeCallback.onSuccess(result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String response) {
                        if (context != null && !context.isFinishing()) {
                            storeCallback.onFailed(status);
                        }
                    }
                });


    }

    /**
     * Convenience overload that passes time 0, so from_card_times is left out of the request.
     */
    public void getPurchaseGoods(final int goodsId, final int sourceType, final int number, final int discount_id, final double discount_price, final StoreCallback callback) {
        getPurchaseGoods(goodsId, sourceType, number, discount_id, discount_price, 0, callback);
    }

    /**
     * Buys goods with POST. sourceType is not sent to the server; it only selects which local
     * pending-payment items to clear after certain outcomes.
     */
    public void getPurchaseGoods(final int goodsId, final int sourceType, final int number, final int discount_id, final double discount_price, final int time, final StoreCallback callback) {
        /****************运营位拼接参数start*********************/
        String originComicId = "";
        String originChapterId = "";
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        CanOkHttp instance = CanOkHttp.getInstance();
        instance.url(Utils.getInterfaceApi("purchasegoods"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("goodsid", String.valueOf(goodsId))
                .add("number", String.valueOf(number));
        // A coupon id of 0 means no coupon, and in that case the field is omitted.
        if (discount_id != 0) {
            instance.add("discoount_coupon_id", String.valueOf(discount_id));
        }
        // discoount_price is always sent. Non-positive values become "0"; for example, -1.5 sends
        // "0" and 3.5 sends "3.5".
        if (discount_price > 0) {
            instance.add("discoount_price", String.valueOf(discount_price));
        } else {
            instance.add("discoount_price", String.valueOf(0));
        }
        // from_card_times is sent only when it is non-zero.
        if (time != 0) {
            instance.add("from_card_times", String.valueOf(time));
        }
        //add bi
        try {
            // Same attribution lookup as in doExchangePackage, and any failure there does not
            // block the purchase.
            String[] ids = App.getInstance().getAppCallBack().getLastPageComicId();
            if (ids != null && ids.length == 2) {
                originComicId = ids[0];
                originChapterId = ids[1];
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(originComicId)) {
            instance.add("source_comic_id", originComicId);
        }
        if (!TextUtils.isEmpty(originChapterId)) {
            instance.add("source_chapter_id", originChapterId);
        }
        /****************运营位拼接参数end*********************/
        instance.setTag(context).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context != null && !context.isFinishing()) {
                    ResultBean resultBean = Utils.getResultBean(response);
                    // Status 12 shows the discount-over message and clears the pending-payment
                    // items for sourceType. No callback method is called in this case.
                    if (resultBean != null && resultBean.status == 12) {
                        PhoneHelper.getInstance().show(R.string.store_discount_over);
                        doIntelligentOperating(sourceType);
                    } else if (resultBean != null && resultBean.status == 0) {
                        // On success the caller gets the ResultBean first. Pending-payment items
                        // are cleared only when a positive discount price was used.
                        callback.onSuccess(resultBean);
                        if (discount_price > 0) {
                            doIntelligentOperating(sourceType);
                        }
                    } else {
                        // Every other status, and any unparseable reply, collapses to status 4.
                        callback.onFailed(4);
                    }
                }
            }

            @Override
            public void onFailure(int status, int code, String response) {
                if (context != null && !context.isFinishing()) {
                    callback.onFailed(status);
                }
            }
        });
    }

    /**
     * Removes the locally stored pending-payment entries for this source type, then posts an
     * Intent with action ACTION_INTELLIGENT_PAY_CHANGE over EventBus. Subscribers receive the
     * source type as the intent_type extra.
     */
    private void doIntelligentOperating(int sourceType) {
        //删除本地待付款列表
        IntelligentPaySystemHelper.getInstance().deleteItemBySourceType(sourceType);
        //发送通知
        Intent intent = new Intent("ACTION_INTELLIGENT_PAY_CHANGE");
        intent.putExtra("intent_type", sourceType);
        EventBus.getDefault().post(intent);
    }

    /**
     * 获取折扣券
     *
     * @param page
     * @param size
     * @param effecttype
     * @param callback
     */
    public void getDiscountCoupon(
            int page, int size, int effecttype, final StoreCallback<List<CouponDetailBean>> callback) {

        UserBean userBean = App.getInstance().getUserBean();

        // Needs community_data for the authorization header. Without it the method returns and no
        // callback fires.
        if (userBean == null || userBean.community_data == null) return;

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("shop_getdiscountcoupon"))
                .addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("page", String.valueOf(page))
                .add("size", String.valueOf(size))
                .add("effect_type", String.valueOf(effecttype))
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {

                                // The data is parsed as a wrapper whose data field holds the
                                // coupon list, and that inner list is what reaches onSuccess.
                                CouponListBean couponListBean = JSON.parseObject(resultBean.data, CouponListBean.class);

                                if (couponListBean != null) {

                                    callback.onSuccess(couponListBean.data);

                                } else {
                                    // A null wrapper is reported as success with an empty list,
                                    // not as a failure.
                                    callback.onSuccess(new ArrayList<CouponDetailBean>());
                                }
                            } else {
                                callback.onFailed(4);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String response) {
                        if (context != null && !context.isFinishing()) {
                            callback.onFailed(status);
                        }
                    }
                });

    }

    /**
     * 获取免费券
     *
     * @param page
     * @param size
     * @param effecttype
     * @param callback
     */
    public void getFreeCoupon(int page, int size, int effecttype, final StoreCallback<List<ComicFreeCouponBean>> callback) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) return;

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("shop_getfreecoupon"))
                .addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("page", String.valueOf(page))
                .add("size", String.valueOf(size))
                .add("effect_type", String.valueOf(effecttype))
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {

                                // Same wrapper pattern as the discount coupons, but with
                                // free-coupon items. A null wrapper becomes an empty list.
                                FreeCouponListBean freeCouponListBean = JSON.parseObject(resultBean.data, FreeCouponListBean.class);

                                if (freeCouponListBean != null) {

                                    callback.onSuccess(freeCouponListBean.data);

                                } else {
                                    callback.onSuccess(new ArrayList<ComicFreeCouponBean>());
                                }
                            } else {
                                callback.onFailed(4);
                            }

                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String response) {
                        if (context != null && !context.isFinishing()) {
                            callback.onFailed(status);
                        }
                    }
                });

    }


    /**
     * 获取折扣券(返回的是请求回来的json串)
     *
     * @param page
     * @param size
     * @param effecttype
     * @param callback
     */
    public void getDiscountCouponNotParse(int page, int size, int effecttype, final StoreCallback callback) {

        UserBean userBean = App.getInstance().getUserBean();

        // Unlike getDiscountCoupon, a missing user or community_data here produces onFailed(4).
        if (userBean == null || userBean.community_data == null){
            callback.onFailed(4);
            return;
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("shop_getdiscountcoupon"))
                .addHeader("authorization", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("page", String.valueOf(page))
                .add("size", String.valueOf(size))
                .add("effect_type", String.valueOf(effecttype))
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context != null && !context.isFinishing()) {
                            // The raw reply is passed to onSuccess whatever its status. This
                            // request is not tagged with the activity.
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String response) {
                        if (context != null && !context.isFinishing()) {
                            callback.onFailed(status);
                        }
                    }
                });

    }

    /**
     * 获取免费卡剩余次数(异步请求并解析)
     *
     * @param callback
     */
    public void getBuyFreeCardSurNum(final StoreCallback<Integer> callback) {

        UserBean userBean = App.getInstance().getUserBean();

        // A missing user or community_data fails right away with 4.
        if (userBean == null || userBean.community_data == null) {
            callback.onFailed(4);
            return;
        }

        CanOkHttp.getInstance()
                .setCacheType(0)
                .setTag(context)
                .url(Utils.getInterfaceApi("getcardremaincount"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // There is no activity check here, so callbacks can arrive after the
                        // activity finishes. A non-zero status calls neither onSuccess nor
                        // onFailed.
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                FreeCardSurNumBean remainCount = JSON.parseObject(resultBean.data, FreeCardSurNumBean.class);
                                if (remainCount != null) {
                                    callback.onSuccess(remainCount.remain_count);
                                    return;
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // Reached when status 0 came with data that was null or could not be
                            // parsed.
                            callback.onFailed(4);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String response) {
                        // Transport failures are reported as 4, not as the library status.
                        callback.onFailed(4);
                    }
                });

    }

    /**
     * 获取免费卡剩余次数(同步请求,直接返回数据)
     *
     * @return surNum
     */
    public int getBuyFreeCardSurNum() {

        // Synchronous twin of the callback version. It returns 0 for a missing user, a failed
        // request, a non-zero status or unparseable data, so 0 cannot be told apart from an error.
        UserBean userBean = App.getInstance().getUserBean();

        if (userBean == null || userBean.community_data == null) {
            return 0;
        }
        // execute() blocks until the reply arrives, so callers must run this off the UI thread, as
        // getShopGoodsDetailNotParse does.
        Response response = CanOkHttp.getInstance()
                .setCacheType(0)
                .setTag(context)
                .url(Utils.getInterfaceApi("getcardremaincount"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .get()
                .execute();
        // dealResponse yields an empty string on failure, which leaves Utils.getResultBean to
        // handle the empty input.
        ResultBean resultBean = Utils.getResultBean(dealResponse(response));
        if (resultBean != null && resultBean.status == 0) {
            try {
                FreeCardSurNumBean remainCount = JSON.parseObject(resultBean.data, FreeCardSurNumBean.class);
                if (remainCount != null) {
                    return remainCount.remain_count;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * Reads the body as a string only for a successful response; body().string() also consumes and
     * closes the body. An unsuccessful response is closed unread, and null or failure yields "".
     */
    private String dealResponse(Response response) {
        String value = "";
        if (response != null && response.isSuccessful()) {
            try {
                // A read error is printed and swallowed, so the method still returns the empty
                // string.
                value = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response != null) {
            // Closing here releases the connection of an unsuccessful response, since its body is
            // never read.
            response.close();
        }
        return value;
    }


    /**
     * 获取礼包详情(返回的是请求回来的json串)
     *
     * @param giftPackType
     * @param callback
     */
    public void getGiftPackDetailNotParse(String giftPackType, final StoreCallback callback) {

        UserBean userBean = App.getInstance().getUserBean();

        // A missing user or community_data fails with 4 before any request is made.
        if (userBean == null || userBean.community_data == null){
            callback.onFailed(4);
            return;
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("shop_getgiftpackdetail"))
                .addHeader("authorization", userBean.community_data.authcode)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("gift_pack_type", giftPackType)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context != null && !context.isFinishing()) {
                            // The raw reply is handed on unparsed, and the caller must check its
                            // status.
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String response) {
                        if (context != null && !context.isFinishing()) {
                            callback.onFailed(status);
                        }
                    }
                });

    }

    /**
     * 购买
     *
     * @param dialog
     */
    public void showBuyPropDYJDialog(final BaseAppCompatDialog dialog, final List<IntelligentPayBean> intelligentPayBeanList) {

        // Loads prop details for main type 1007 and then opens the buy dialog. If loading fails,
        // status 2 goes to the registered mStoreCallback, not to the dialog.
        getShopGoodsDetail(1007, new StoreCallback<List<PropDetailBean>>() {

            @Override
            public void onSuccess(List<PropDetailBean> result) {

                // The caller's dialog is closed only after the details have loaded, so it stays
                // visible while the request is in flight.
                if (dialog != null) {

                    dialog.dismiss();

                }

                // The result is non-null here, because getShopGoodsDetail treats a null list as a
                // failure.
                showBuyCouponDialog(result, intelligentPayBeanList);

            }

            @Override
            public void onFailed(int status) {
                if (mStoreCallback != null) {
                    mStoreCallback.onFailed(2);
                }
            }
        });

    }

    /**
     * 显示购买道具弹窗
     */

    private void showBuyCouponDialog(List<PropDetailBean> propDetailBeanList, final List<IntelligentPayBean> intelligentPayBeanList) {

        // The dialog is built for the DYJ prop type, and its pending-payment data is tagged with
        // 1007, the same main type used for the detail fetch.
        final MyExperienceBottleDialog.Builder builder = new MyExperienceBottleDialog.Builder(context, MyExperienceBottleDialog.PropType.DYJ);
        builder
                .setPropDetailBeanList(propDetailBeanList)
                .setIntelligentPayData(intelligentPayBeanList, 1007)
                .show()
                .setOnClickBuyExpBottleListener(new MyExperienceBottleDialog.OnClickBuyExpBottleListener() {
                    @Override
                    public void onClickBuyExpBottle(final StoreBuyConfirmDialog confirmDialog, final PropDetailBean propDetailBean, int goodsId, int num, final double price, int couponId, final double discount_price) {

                        // A zero or negative quantity is ignored without any feedback.
                        if (num <= 0) return;

                        // This blocking progress dialog must be closed on both the success and the
                        // failure path below, or it stays on screen.
                        context.showNoCancelDialog(true, context.getString(R.string.store_buying));

                        // Uses the overload without card times. The prop's type is passed as
                        // sourceType, which decides which pending-payment items get cleared.
                        getPurchaseGoods(goodsId, propDetailBean.type, num, couponId, discount_price, new StoreCallback() {
                            @Override
                            public void onSuccess(Object result) {

                                // Success first refreshes the coupon list through mStoreCallback,
                                // then credits the consumption task, posts a user refresh event
                                // and closes both dialogs.
                                context.closeNoCancelDialog();

                                getNewCouponData();

                                // The price is truncated to long for the task counter; for
                                // example, 9.9 counts as 9.
                                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.TOTAL_CONSUME, (long) price);

                                // Tells EventBus subscribers to reload the user data, since the
                                // purchase changed it.
                                EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));

                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                }

                                // The builder is dismissed only if it is still showing, so a
                                // dialog the user already closed is left alone.
                                if (builder != null && builder.isShowing()) {
                                    builder.dismiss();
                                }
                                //友盟埋点
                                umengPaySuccess(propDetailBean,price);
                            }

                            @Override
                            public void onFailed(int status) {
                                // On failure the confirm and buy dialogs stay open, and only
                                // status 2 goes to mStoreCallback.
                                context.closeNoCancelDialog();
                                if (mStoreCallback != null) {
                                    mStoreCallback.onFailed(2);
                                }
                            }
                        });
                    }
                });

    }

    /**
     * 获取最新的折扣券数据
     */
    public void getNewCouponData() {
        // Requests page 1 with size 9999 and effect type 1, so in practice the whole list of that
        // type comes back in one call.
        getDiscountCoupon(1, 9999, 1, new StoreCallback<List<CouponDetailBean>>() {
            @Override
            public void onSuccess(List<CouponDetailBean> result) {

                // The refreshed list goes only to the callback registered with setCallback. If
                // none is set, the result is dropped.
                if (mStoreCallback != null) {
                    mStoreCallback.onSuccess(result);
                }

            }

            @Override
            public void onFailed(int status) {
                if (mStoreCallback != null) {
                    mStoreCallback.onFailed(2);
                }
            }
        });

    }

    /**
     * 购买主题
     *
     * @param theme_id
     * @param callback
     */
    public void postPurchaseTheme(String theme_id, final StoreCallback callback) {
        // Buys a theme with POST. With no user the method returns and no callback fires.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("purchasetheme"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("theme_id", theme_id)
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context != null && !context.isFinishing()) {
                            ResultBean resultBean = Utils.getResultBean(response);
                            if (resultBean != null && resultBean.status == 0) {
                                // On success the caller is notified first, then a user refresh
                                // event is posted. Any other status reports 4.
                                callback.onSuccess(resultBean);
                                EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                            } else {
                                callback.onFailed(4);
                            }

                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String response) {
                        if (context != null && !context.isFinishing()) {
                            callback.onFailed(status);
                        }
                    }
                });

    }

    /**
     * The registered callback is the only one that receives buy-dialog failures and coupon
     * refreshes. Passing null turns both off.
     */
    public void setCallback(StoreCallback<List<CouponDetailBean>> storeCallback) {
        mStoreCallback = storeCallback;
    }

    /**
     * 支付成功统计 - 对商城道具付款统计
     *
     * @param propDetailBean
     * @param price
     */
    public void umengPaySuccess(PropDetailBean propDetailBean,double price){
        // A null prop is ignored. Any error while building or sending the event is caught, so
        // reporting can never break the purchase flow.
        if (propDetailBean != null) {
            try {
                UmengCommonPvBean umengBean = new UmengCommonPvBean();
                umengBean.prop_id = String.valueOf(propDetailBean.id);
                umengBean.prop_name = propDetailBean.type_name;
                // The pay-success event is sent only when the owning activity is a StoreActivity.
                // Purchases started from other activities are not reported.
                if (context instanceof StoreActivity) {
                    UMengHelper.getInstance().onEventPaySuccess(String.valueOf(price), umengBean);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

}
