/*
 * Decides which payment method to apply automatically to a paid chapter by walking the user's
 * saved method order and picking the first method the user can use right now. The on/off switch
 * and the order are kept in preferences, and downAutoBuyOrder and readAutoBuyOrder read both on
 * every call. The download path checks only coins and diamonds, synchronously. The read path runs
 * on a thread pool, because borrow coupons need a blocking request through getBorrowCouponBeans
 * and getDefBorrowCoupon. Results go back through listener callbacks as an AutoBuyTypeBean.
 */
package com.raldazo.icartoon.ui.read.helper;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.AdvShowIPayBean;
import com.raldazo.icartoon.model.AutoBuyTypeBean;
import com.raldazo.icartoon.model.ChapterChargeSettingBean;
import com.raldazo.icartoon.model.ComicBorrowCouponBean;
import com.raldazo.icartoon.model.ComicBorrowCouponData;
import com.raldazo.icartoon.model.ComparaterComicBorrowCouponBean;
import com.raldazo.icartoon.model.FreeReadBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;

/**
 * 智能购买：按用户排序的购买方式（1 免费卡 2 借阅券 3 金豆 4 钻石）依次判断当前章节可用的方式
 */
public class AutoBuyHelper {

    /**
     * Method codes are stored in the saved order list and reported in AutoBuyTypeBean.type;
     * priority comes from a code's position in the list, not from its value.
     */
    public static final int TYPE_FREE_CARD = 1;
    public static final int TYPE_BORROW_COUPON = 2;
    public static final int TYPE_COIN = 3;
    public static final int TYPE_DIAMONDS = 4;

    /**
     * Preference keys: the switch is saved as a boolean and the order as a JSON array of the codes
     * above.
     */
    private static final String SAVE_NEW_AUTO_PAY_TYPE_ISOPEN = "SAVE_NEW_AUTO_PAY_TYPE_ISOPEN";
    private static final String SAVE_AUTO_BUY_ORDER = "SAVE_AUTO_BUY_ORDER";

    private static AutoBuyHelper instance;

    private UserBean userBean;

    private AutoBuyHelper() {
    }

    /**
     * Lazily created singleton; synchronized so that concurrent first calls build only one
     * instance.
     */
    public static synchronized AutoBuyHelper getInstance() {
        if (instance == null) {
            instance = new AutoBuyHelper();
        }
        return instance;
    }

    public void updateUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /**智能购买开关**/
    public boolean isNewAutoPayTypeIsopen(Context context) {
        return PreferenceUtil.getBoolean(SAVE_NEW_AUTO_PAY_TYPE_ISOPEN, false, context);
    }

    public void putNewAutoPayTypeIsopen(Context context, boolean isOpen) {
        PreferenceUtil.putBoolean(SAVE_NEW_AUTO_PAY_TYPE_ISOPEN, isOpen, context);
    }

    /**保存购买方式的顺序**/
    public void putAutoBuyOrder(Context context, List<Integer> orderList) {
        // A null list leaves the saved order unchanged. An empty list is saved but later reads
        // back as the default order, and duplicate codes are kept as given.
        if (orderList == null) {
            return;
        }
        PreferenceUtil.putString(SAVE_AUTO_BUY_ORDER, JSON.toJSONString(orderList), context);
    }

    /**获取购买方式的顺序，未保存时为默认顺序**/
    public void getAutoBuyOrder(Activity activity, OnAutoBuyOrderListListener listener) {
        // The listener is called right away on the caller's thread; with a null listener nothing
        // is read.
        if (listener != null) {
            listener.onOrderList(getAutoBuyOrder(activity));
        }
    }

    /**
     * Any read or parse failure, a null result or an empty list (such as a saved empty array)
     * falls back to the default order 1, 2, 3, 4, returned as a new modifiable list.
     */
    private List<Integer> getAutoBuyOrder(Context context) {
        List<Integer> orderList = null;
        try {
            String json = PreferenceUtil.getString(SAVE_AUTO_BUY_ORDER, "", context);
            orderList = JSON.parseArray(json, Integer.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (orderList == null || orderList.isEmpty()) {
            orderList = new ArrayList<>(Arrays.asList(TYPE_FREE_CARD, TYPE_BORROW_COUPON, TYPE_COIN, TYPE_DIAMONDS));
        }
        return orderList;
    }

    /**
     * 下载购买：只有金豆和钻石两种方式，开关关闭或都不满足时为0（弹出购买框）
     */
    public void downAutoBuyOrder(int price, boolean isCoinFree, OnAutoBuyOrderListener listener) {
        // If the switch is off or nothing qualifies, type is never set and the listener still
        // receives the bean; the user comes from App rather than from a parameter.
        AutoBuyTypeBean bean = new AutoBuyTypeBean();
        Context context = App.getInstance();
        if (isNewAutoPayTypeIsopen(context)) {
            UserBean user = App.getInstance().getUserBean();
            // Codes 1 and 2 always fail isAbleCoinOrDiamonds, so only coin or diamonds can be
            // chosen, and the first eligible code wins. Example: order 4, 3 with 10 diamonds and a
            // price of 8 gives type 4 even if coins also suffice.
            for (int type : getAutoBuyOrder(context)) {
                if (isAbleCoinOrDiamonds(type, price, isCoinFree, user)) {
                    bean.type = type;
                    break;
                }
            }
        }
        if (listener != null) {
            listener.onAutoOrderInfo(bean);
        }
    }

    /**
     * 阅读购买：按顺序判断免费卡、借阅券、金豆、钻石，都不满足时为0（弹出购买框，带广告信息）
     *
     * @param isFirst 本次阅读第一次判断
     * @param isRead  阅读页调用（借阅券需要网络查询）
     */
    public void readAutoBuyOrder(final int price, final ChapterChargeSettingBean settingBean, final String comicId, final String chapterId,
                                 final UserBean user, final boolean isFirst, final boolean isRead, final AdvShowIPayBean advShowIPayBean,
                                 final OnAutoBuyListener listener) {
        final Context context = App.getInstance();
        // With the switch off or no user, the listener gets a bean that carries only the ad info,
        // immediately and on the calling thread; ableBuyTypes is not filled.
        if (!isNewAutoPayTypeIsopen(context) || user == null) {
            AutoBuyTypeBean bean = new AutoBuyTypeBean();
            bean.advShowIPayBean = advShowIPayBean;
            if (listener != null) {
                listener.onComplete(bean);
            }
            return;
        }
        // Both flags are computed once before the work goes async; a null settingBean disables
        // both the coin route and the free-card route.
        final boolean isCoinFree = settingBean != null && settingBean.charge_coin_free == 1;
        final boolean isVipFree = settingBean != null && settingBean.charge_vip_free == 1;
        // Runs off the calling thread because the borrow-coupon check makes a blocking network
        // request; the second lambda hands the finished bean to the listener.
        ThreadPool.getInstance().submit(() -> {
            AutoBuyTypeBean bean = new AutoBuyTypeBean();
            bean.advShowIPayBean = advShowIPayBean;
            bean.ableBuyTypes = new ArrayList<>();
            // Unlike the download path there is no break: every eligible method is appended to
            // ableBuyTypes in saved order, while type keeps the first. Example: order 3, 1, 2, 4
            // with free card and diamonds usable gives ableBuyTypes [1, 4] and type 1. A
            // duplicated code is appended twice, and unknown codes fall through to
            // isAbleCoinOrDiamonds and fail.
            for (int type : getAutoBuyOrder(context)) {
                boolean isAble = false;
                if (type == TYPE_FREE_CARD) {
                    // Needs the chapter setting, a card held by the user and a positive card
                    // count; the count is stored so that the dialog can show how many cards are
                    // available.
                    isAble = isVipFree && user.isHasFreeReadCard() && Constants.getFreeCardCount() > 0;
                    if (isAble) {
                        bean.vipReadBean = new FreeReadBean();
                        bean.vipReadBean.ableNum = Constants.getFreeCardCount();
                    }
                } else if (type == TYPE_BORROW_COUPON) {
                    // Coupons are looked up only for the reading page; elsewhere this method is
                    // skipped and no request is made.
                    if (isRead) {
                        ComicBorrowCouponBean couponBean = getDefBorrowCoupon(user, comicId, chapterId);
                        if (couponBean != null) {
                            isAble = true;
                            bean.borrowReadBean = new FreeReadBean();
                            bean.borrowReadBean.defBorrowCouponBean = couponBean;
                        }
                    }
                } else {
                    isAble = isAbleCoinOrDiamonds(type, price, isCoinFree, user);
                }
                if (isAble) {
                    bean.ableBuyTypes.add(type);
                    if (bean.type == 0) {
                        bean.type = type;
                    }
                }
            }
            return bean;
        }, bean -> {
            if (listener != null) {
                listener.onComplete(bean);
            }
        });
    }

    /**
     * Coin needs isCoinFree and enough coins after dividing by the configured cost rate: 500 coins
     * at rate 100 cover a price of 5. Diamonds compare goldnum directly with price. Any other
     * code, or a null user, is not eligible.
     */
    private boolean isAbleCoinOrDiamonds(int type, int price, boolean isCoinFree, UserBean user) {
        if (user == null) {
            return false;
        }
        if (type == TYPE_COIN) {
            return isCoinFree && user.coins / SetConfigBean.getCoinCostRate() >= price;
        }
        if (type == TYPE_DIAMONDS) {
            return user.goldnum >= price;
        }
        return false;
    }

    /**
     * 可用于本章的第一张借阅券（子线程调用）
     */
    private ComicBorrowCouponBean getDefBorrowCoupon(UserBean user, String comicId, String chapterId) {
        // A null list means the request failed or the user has no auth data; both cases are
        // treated as having no coupon.
        List<ComicBorrowCouponBean> list = getBorrowCouponBeans(user);
        if (list == null || list.isEmpty()) {
            return null;
        }
        // A single coupon is checked directly: sorting one element never calls the comparator.
        if (list.size() == 1) {
            return list.get(0).isAble(comicId, chapterId) ? list.get(0) : null;
        }
        ComparaterComicBorrowCouponBean comparater = new ComparaterComicBorrowCouponBean(comicId, chapterId);
        // The comparator records the coupons usable for this comic and chapter while it compares,
        // so the sort must run before getAbleBorrowCouponBeans is read; the first recorded coupon
        // is returned.
        Collections.sort(list, comparater);
        List<ComicBorrowCouponBean> ableList = comparater.getAbleBorrowCouponBeans();
        if (ableList != null && !ableList.isEmpty()) {
            return ableList.get(0);
        }
        return null;
    }

    /**
     * 用户的有效借阅券（子线程调用，同步请求）
     */
    public List<ComicBorrowCouponBean> getBorrowCouponBeans(UserBean user) {
        // Returns null without making a request when there is no auth data; the authcode is sent
        // in the authorization header.
        if (user == null || user.auth_data == null) {
            return null;
        }
        try {
            // execute blocks until the response arrives, so this must not run on the main thread,
            // where Android rejects network calls. Page 1 with size 9999 fetches the whole list in
            // one request.
            Response response = CanOkHttp.getInstance().setCacheType(0).url(Utils.getInterfaceApi("shop_getborrowcoupon"))
                    .add("openid", user.openid)
                    .add("type", user.type)
                    .add("page", "1")
                    .add("effect_type", "1")
                    .add("size", "9999")
                    .addHeader("authorization", user.auth_data.authcode)
                    .add("client-version", PhoneHelper.getInstance().getVersion())
                    .get().execute();
            if (response == null || !response.isSuccessful()) {
                return null;
            }
            // Only status 0 is parsed; any other status, an HTTP failure or any thrown error ends
            // in null.
            ResultBean resultBean = Utils.getResultBean(response.body().string());
            if (resultBean != null && resultBean.status == 0) {
                return JSON.parseObject(resultBean.data, ComicBorrowCouponData.class).data;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**阅读购买回调，也可用于下载购买**/
    public interface OnAutoBuyListener extends OnAutoBuyOrderListener {
        void onComplete(AutoBuyTypeBean autoBuyTypeBean);

        /**
         * Forwards to onComplete, so one implementation can be passed to both downAutoBuyOrder and
         * readAutoBuyOrder.
         */
        @Override
        default void onAutoOrderInfo(AutoBuyTypeBean autoBuyTypeBean) {
            onComplete(autoBuyTypeBean);
        }
    }

    public interface OnAutoBuyOrderListener {
        void onAutoOrderInfo(AutoBuyTypeBean autoBuyTypeBean);
    }

    public interface OnAutoBuyOrderListListener {
        void onOrderList(List<Integer> orderList);
    }
}
