/*
 * Runs reading of a comic chapter by chapter inside a WebActivity web view, and gates priced
 * chapters behind purchase flows. dealWithComic must be called first: it stores the activity,
 * builds the ordered chapter list and id map from the intent's ComicBean, wires the scroll
 * listener, then calls historyAndPay for the starting chapter. historyAndPay saves reading history
 * and, for an unpaid priced chapter, starts the auto-buy or manual pay dialog path. Every purchase
 * overload funnels into one server call that marks the current chapter bought in popItemBean and
 * itemMap and posts BUY_CHAPTER_* intents on EventBus. addMoreUrl and refreshUrl move popItemBean
 * by position and repeat historyAndPay.
 */
package com.raldazo.icartoon.helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.candialog.CanManagerDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.AdvShowIPayBean;
import com.raldazo.icartoon.model.ChapterChargeSettingBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.FreeReadRuleBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserCountBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.read.PayBuyComicDialog;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;
import com.raldazo.icartoon.ui.read.helper.ReadHistoryHelper;
import com.raldazo.icartoon.ui.read.helper.ReadPayComicInterface;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.EnableVIPDialog;
import com.raldazo.icartoon.view.dialog.ReadCardPayDialog;
import com.raldazo.icartoon.view.other.NewWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the current chapter (popItemBean) plus the chapter index for one web-read session;
 * navigation replaces popItemBean, and each purchase path reads it to know which chapter to buy.
 */
public class H5ComicHelper implements ReadPayComicInterface {

    /**
     * Read from the intent; isVipReadComic consumes it once, returning early and clearing it, so
     * only the first pay check after launch is skipped.
     */
    private boolean mIsShareGet;

    private ComicBean comicBean;

    /**
     * The chapter being shown; its position field is its index into itemList, which is what
     * addMoreUrl and refreshUrl step from.
     */
    private ChapterListItemBean popItemBean;
    /**
     * Chapters with a non-empty webview URL, in reverse order of comic_chapter; each bean's
     * position equals its index here.
     */
    private List<ChapterListItemBean> itemList = new ArrayList<>();
    /**
     * Keyed by chapter_topic_id and holding the same bean objects as itemList, so setting
     * isRecharge through the map is visible through the list too. With duplicate ids the map keeps
     * the last bean while the list keeps both.
     */
    private LinkedHashMap<String, ChapterListItemBean> itemMap;

    private PayBuyComicDialog mReadPayDialog;
    private ReadCardPayDialog readCardPayDialog;

    private ReadHistoryHelper historyHelper;
    /**
     * False until isVipReadComic has called readAutoBuyOrder once; it is passed negated, so only
     * that first call passes true.
     */
    private boolean isInitAutoBuy;
    private WebActivity activity;

    private CustomDialog mCustomVipDialog;


    private EnableVIPDialog mEnableVIPDialog;

    /**
     * Refreshed from App at the start of isVipReadComic and the purchase methods;
     * go2FShareBuyChapter uses whatever value was last stored and treats null as not ready.
     */
    private UserBean userBean;

    public void dealWithComic(WebActivity activity, Intent intent) {
        this.activity = activity;
        // itemMap is recreated here but itemList is not cleared, so calling dealWithComic a second
        // time appends the chapters again.
        itemMap = new LinkedHashMap<>();
        if (intent.hasExtra("intent_bean")) {
            comicBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
        }
        if (intent.hasExtra("isShareGet")) {
            mIsShareGet = intent.getBooleanExtra("isShareGet", false);
        }

        // Falls back to the comic held by App when the intent carries none.
        if (comicBean == null) {
            comicBean = App.getInstance().getBigComicBean();
        }

        if (intent.hasExtra("intent_goto")) {
            popItemBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_goto"));
        }
        // Works on a reversed copy so comicBean.comic_chapter keeps its own order.
        if (comicBean != null && comicBean.comic_chapter != null && !comicBean.comic_chapter.isEmpty()) {
            List<ChapterListItemBean> comicChapterList = new ArrayList<>();
            comicChapterList.addAll(comicBean.comic_chapter);
            Collections.reverse(comicChapterList);
            // Counts only kept chapters, so a skipped chapter leaves no gap: reversed [a, b
            // without webview, c] gives a position 0 and c position 1.
            int indexPoint = 0;
            for (ChapterListItemBean bean : comicChapterList) {
                if (bean != null && !TextUtils.isEmpty(bean.webview)) {
                    bean.position = indexPoint;
                    itemMap.put(bean.chapter_topic_id, bean);
                    itemList.add(bean);
                    // popItemBean is a separately deserialized object, so its position is copied
                    // by matching chapter_topic_id; if no chapter matches, its position is left as
                    // it arrived.
                    if (popItemBean != null && !TextUtils.isEmpty(popItemBean.chapter_topic_id) && popItemBean.chapter_topic_id.equals(bean.chapter_topic_id)){
                        popItemBean.position = indexPoint;
                    }
                    indexPoint++;
                }
            }
        }

        //其他页面
        if (intent.hasExtra("other_page")) {
            // Requests the purchased-chapter list so beans in itemMap get isRecharge set.
            isBuyChapter(comicBean);
        }


        // The bottom bar starts visible; the listener below hides it when t grows and shows it
        // otherwise, including when t is unchanged.
        activity.showBottomNext();

        activity.getWebView().setOnNewScrollChangeListener(new NewWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                LogUtil.e("onScrollChanged:" + l + "  " + t + "  " + oldl + "  " + oldt);
                if (t > oldt) {
                    LogUtil.e("向上");
                    activity.hideBottomNext();
                } else {
                    LogUtil.e("向下");
                    activity.showBottomNext();
                }
            }

            @Override
            public void onClick() {
                LogUtil.e("onClick:");
                activity.toggleBottomNext();
            }

            @Override
            public void onScroll() {
                activity.setScrollStatus();
            }
        });

        // Runs history saving and the pay check for the starting chapter; itemList and positions
        // must already be built.
        historyAndPay();


    }

    /**
     * Creates the history helper on first use, bound to comicBean, and reuses it for every later
     * chapter. A record is saved with end_num - 1 only when end_num is at least 1: end_num 5 saves
     * 4, end_num 0 saves nothing. Any throwable from history work is caught so the pay check below
     * still runs.
     */
    private void historyAndPay() {
        if (historyHelper == null) {
            historyHelper = new ReadHistoryHelper();
            historyHelper.setComicBean(comicBean);
        }
        try {
            if (popItemBean.end_num - 1 >= 0){
                historyHelper.saveRecordInThread(popItemBean, popItemBean.end_num - 1);
            }
            historyHelper.updateDynamicWebComicsView(popItemBean);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Only a priced chapter not yet marked bought goes to the pay check; free or bought
        // chapters just display.
        if (popItemBean != null && popItemBean.price > 0 && !popItemBean.isRecharge) {
            isVipReadComic();
        }
    }

    /**
     * 解析URL
     */
    public Map<String, String> parseUrl(String URL) {
        String[] userinfo = URL.split("\\?");
        if (userinfo.length < 1) {
            return null;
        }
        Map<String, String> mapUserInfo = new ArrayMap<>();
        mapUserInfo.put("host", userinfo[0]);
        if (userinfo.length > 1) {
            String[] info = userinfo[1].split("&");
            for (int i = 0; i < info.length; i++) {
                String[] tmp = info[i].split("=");
                if (tmp.length == 1) {
                    mapUserInfo.put(tmp[0], "");
                } else if (tmp.length >= 2) {
                    mapUserInfo.put(tmp[0], tmp[1]);
                    LogUtil.e("tmp[1] is :" + tmp[1]);
                }
            }
        }
        return mapUserInfo;
    }

    /**
     * VIP是否可看该漫画,可看就直接显示，
     * 不可看就显示购买付款弹框
     */
    private void isVipReadComic() {
        LogUtil.log("aaa", "执行了isVipReadComic（）");
        userBean = App.getInstance().getUserBean();
        // Skips the check once when the chapter was opened through a share.
        if (mIsShareGet) {
            mIsShareGet = false;
            return;
        }
        if (getPopItemBean() != null && comicBean != null) {
            //自动购买
            List<ChapterListItemBean> chapterListBeans = new ArrayList<>();
            chapterListBeans.add(getPopItemBean());
            ChapterChargeSettingBean settingBean = Utils.getChapterAutoSettingBean(comicBean, chapterListBeans);
            AutoBuyHelper.getInstance().readAutoBuyOrder(getPopItemBean().price, settingBean, comicBean.comic_id, getPopItemBean().chapter_topic_id, userBean, !isInitAutoBuy, true, null, autoBuyTypeBean -> {
                if (autoBuyTypeBean != null && autoBuyTypeBean.type == 0) {
                    showPayDialog(0, false, autoBuyTypeBean.advShowIPayBean);
                } else if (autoBuyTypeBean != null && autoBuyTypeBean.type == 1) {
                    buyThisChapter(0, 0, false, 8, 0);
                } else if (autoBuyTypeBean != null && autoBuyTypeBean.type == 2 && autoBuyTypeBean.borrowReadBean != null && autoBuyTypeBean.borrowReadBean.defBorrowCouponBean != null) {
                    buyThisChapter(0, 0, true, 13, 0, null, true, autoBuyTypeBean.borrowReadBean.defBorrowCouponBean.id);
                } else if (autoBuyTypeBean != null && autoBuyTypeBean.type == 3) {
                    showPayDialog(2, true, null);
                } else if (autoBuyTypeBean != null && autoBuyTypeBean.type == 4) {
                    showPayDialog(1, true, null);
                } else {
                    showPayDialog();
                }
            });
            // Set right after the call returns, whether or not the callback has run yet.
            isInitAutoBuy = true;
        } else {
            showPayDialog();
        }
    }


    /**
     * Builds the VIP dialog with its message on first use and reuses the same instance afterwards.
     */
    private void showRechargeVip() {
        if (mEnableVIPDialog == null) {
            mEnableVIPDialog = new EnableVIPDialog(activity);
            mEnableVIPDialog.setMessage(activity.getString(R.string.enable_vip_tip));
            mEnableVIPDialog.setActionListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
        mEnableVIPDialog.show();
    }

    /**
     * The dialog is created once with the first errorMessage; later calls reuse it, so their
     * errorMessage is not applied. Both click listeners are replaced on every call, and the buy
     * button is re-enabled each time.
     */
    private void showPopWindowPayCard(UserBean userBean, String errorMessage) {
        if (readCardPayDialog == null) {
            readCardPayDialog = new ReadCardPayDialog(activity, errorMessage);
        }
        if (!readCardPayDialog.isShowing()) {
            readCardPayDialog.show();
        }
        readCardPayDialog.releaseButton();
        readCardPayDialog.setBuyNowClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readCardPayDialog != null) {
                    // Disables the button before retrying the readType 8 purchase so a second tap
                    // cannot send a duplicate request; without free-read rights it only shows a
                    // failure toast.
                    if (userBean.isEnableFreeRead()) {
                        readCardPayDialog.forbidenButton();
                        buyThisChapter(0, 0, false, 8, 0);
                    } else {
                        PhoneHelper.getInstance().show(R.string.free_card_buy_fail);
                    }
                }
            }
        });
        readCardPayDialog.setCloseClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing drops the reference so the next call builds a fresh dialog, and leaves
                // the reader.
                if (readCardPayDialog != null && readCardPayDialog.isShowing()) {
                    readCardPayDialog.dismiss();
                    readCardPayDialog = null;
                    Utils.finish(activity);
                }
            }
        });
    }

    /**
     * 展示购买付款
     */
    public void showPayDialog() {
        showPayDialog(0, false, null);
    }

    /**
     * @param autoType 1 自动钻石购买，2 自动做任务购买，3 自动免费阅读，其他为手动付款
     */
    public void showPayDialog(int autoType, boolean isAutoPayShow, AdvShowIPayBean advShowIPayBean) {
        if (mReadPayDialog == null) {
            mReadPayDialog = new PayBuyComicDialog(activity, getPopItemBean(), null, null, null, isAutoPayShow);
        }
        mReadPayDialog.isShowing();

        // Closing without buying drops the dialog and finishes the activity, so the unpaid chapter
        // is never shown.
        mReadPayDialog.setCloseClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mReadPayDialog != null) {
                    mReadPayDialog.dismiss();
                    mReadPayDialog = null;
                    Utils.finish(activity);
                }
            }
        });

        if (autoType == 1) {
            //自动钻石购买
            mReadPayDialog.forbidenButton();
            auto2DiamondBuy();
        } else if (autoType == 2) {
            //自动做任务购买
            mReadPayDialog.forbidenButton();
            auto2DoTaskFreeBuy();
        } else if (autoType == 3) {
            //自动免费阅读
            mReadPayDialog.forbidenButton();
            buyThisChapter(0, 0, true, 4, 0);
        } else {
            if (!mReadPayDialog.isShowing()) {
                mReadPayDialog.show();
            }
        }
    }

    /**
     * 自动钻石购买
     */
    private void auto2DiamondBuy() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            LoginAccountActivity.startActivity(activity, "");
            return;
        }
        if (userBean.goldnum >= popItemBean.price) {
            buyThisChapter(0, popItemBean.price, true, 0, 1);

        } else {
            if (mReadPayDialog != null) {
                mReadPayDialog.releaseButton();
                mReadPayDialog.buyFail(true);
            }
        }
    }

    /**
     * 自动做任务金币购买
     */
    private void auto2DoTaskFreeBuy() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            LoginAccountActivity.startActivity(activity, "");
            return;
        }
        if (userBean.coins / SetConfigBean.getCoinCostRate() >= popItemBean.price) {
            buyThisChapter(popItemBean.price, 0, true, 0, 2);
        } else {
            if (mReadPayDialog != null) {
                mReadPayDialog.releaseButton();
                mReadPayDialog.buyFail(true);
            }
        }
    }


    @Override
    public ChapterListItemBean getPopItemBean() {
        return popItemBean;
    }

    /**
     * Returns the live list, so callers that change it also change what addMoreUrl and refreshUrl
     * step through.
     */
    @Override
    public List<ChapterListItemBean> getAllItemBeans() {
        return itemList;
    }

    @Override
    public Map<String, ChapterListItemBean> getAllItemMapBeans() {
        return itemMap;
    }

    @Override
    public ComicBean getComicBean() {
        return comicBean;
    }

    /**
     * Passes a null orderId and isFirst true, so the request starts without an order id.
     */
    @Override
    public void buyThisChapter(int needCoins, int needDiamonds, boolean isAutoBuy, int readType, int ganDc) {
        buyThisChapter(needCoins, needDiamonds, isAutoBuy, readType, ganDc, null, true);
    }

    /**
     * Sends neither read_type nor gandc, since both are 0.
     */
    @Override
    public void buyThisChapter(int needCoins, int needDiamonds, boolean isAutoBuy) {
        buyThisChapter(needCoins, needDiamonds, isAutoBuy, 0, 0);
    }

    /**
     * Posts the chapter id and the user's task authcode to advertise_free. Success closes the pay
     * dialogs, marks the chapter bought in popItemBean and its itemMap entry, posts
     * BUY_CHAPTER_SUCCESS and fires the unlock-chapter task. No loading dialog is shown on this
     * path.
     */
    @Override
    public void buyThisChapterAdvertiseFree() {
        this.userBean = App.getInstance().getUserBean();
        if (popItemBean != null && userBean != null) {

            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("advertise_free"))
                    .add("chapter_id", String.valueOf(popItemBean.chapter_topic_id))
                    .add("userauth", userBean.task_data.authcode)
                    .setTag(this)
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {

                        @Override
                        public void onResponse(Object object) {
                            // Callbacks can arrive after the screen closed; nothing is touched
                            // then.
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            if (mReadPayDialog != null) {
                                mReadPayDialog.releaseButton();
                            }
                            ResultBean response = Utils.getResultBean(object);
                            if (response == null) {
                                EventBus.getDefault().post(new Intent("BUY_CHAPTER_FAIL"));
                                return;
                            }

                            if (response.status == 0) {//购买成功刷新界面
                                dismissPayPop();
                                PhoneHelper.getInstance().show(R.string.buy_comic_free_type_ad_success_hint);
                                popItemBean.isRecharge = true;
                                if (itemMap != null && !itemMap.isEmpty() && itemMap.containsKey(popItemBean.chapter_topic_id)) {
                                    ChapterListItemBean bean = itemMap.get(popItemBean.chapter_topic_id);
                                    bean.isRecharge = true;
                                }
                                EventBus.getDefault().post(new Intent("BUY_CHAPTER_SUCCESS"));
                                if (comicBean != null && !TextUtils.isEmpty(comicBean.comic_id) && popItemBean != null) {
                                    UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.UNLOCK_COMIC_CHAPTER, comicBean.comic_id + "_" + popItemBean.chapter_topic_id);
                                }
                            } else {
                                EventBus.getDefault().post(new Intent("BUY_CHAPTER_FAIL"));
                                // The server message is shown only when the user has no free-read
                                // card or the chapter's VIP-free value is 0.
                                if (!userBean.isHasFreeReadCard() || Utils.getComicChapterChargeVipFree(comicBean, getPopItemBean()) == 0) {
                                    if (!TextUtils.isEmpty(response.msg)) {
                                        PhoneHelper.getInstance().show(response.msg);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, int errorCode, String msg) {
                            super.onFailure(code, errorCode, msg);
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            EventBus.getDefault().post(new Intent("BUY_CHAPTER_FAIL"));
                            if (mReadPayDialog != null) {
                                mReadPayDialog.releaseButton();
                            }
                            // Code 2 gets the network toast; other failures close the pay dialogs
                            // quietly when free reading is enabled and the chapter's VIP-free
                            // value is non-zero, else also show the network toast.
                            if (code == 2) {
                                PhoneHelper.getInstance().show(activity.getString(R.string.msg_network_error));
                            } else {
                                if (userBean.isEnableFreeRead() && Utils.getComicChapterChargeVipFree(comicBean, getPopItemBean()) != 0) {
                                    dismissPayPop();
                                } else {
                                    PhoneHelper.getInstance().show(activity.getString(R.string.msg_network_error));
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Adds a couponId of 0.
     */
    public void buyThisChapter(int needCoins, int needDiamonds, boolean isAutoBuy, int readType, int ganDc, String orderId, boolean isFirst) {
        buyThisChapter(needCoins, needDiamonds, isAutoBuy, readType, ganDc, orderId, isFirst, 0L);
    }

    /**
     * Not a discount-pack purchase; the 100 is sent only when isDiscountBuyPack is true, so here
     * it is ignored.
     */
    public void buyThisChapter(int needCoins, int needDiamonds, boolean isAutoBuy, int readType, int ganDc, String orderId, boolean isFirst, long couponId) {
        buyThisChapter(false, 100, needCoins, needDiamonds, isAutoBuy, readType, ganDc, orderId, isFirst, couponId);
    }

    /**
     * Every purchase except the ad-free one ends here. It needs popItemBean and a stored user,
     * shows a non-cancelable loading dialog that both callbacks close, and posts to
     * purchase_chapters_diamonds_coin. On success it updates user counters and the chapter's
     * bought flag; on failure it may retry once with a server order id, then reopens the fitting
     * pay dialog.
     */
    public void buyThisChapter(boolean isDiscountBuyPack, int discount, int needCoins, int needDiamonds, boolean isAutoBuy, int readType, int ganDc, String orderId, boolean isFirst, long couponId) {
        this.userBean = App.getInstance().getUserBean();
        if (popItemBean != null && userBean != null) {
            activity.showNoCancelDialog(false, activity.getString(R.string.msg_loading));
            CanOkHttp instance = CanOkHttp.getInstance();
            instance.url(Utils.getInterfaceApi("purchase_chapters_diamonds_coin"));
            // orderId is sent only on the retry, never on the first request.
            if (!isFirst && !TextUtils.isEmpty(orderId)) {
                instance.add("orderId", orderId);
            }
            instance
                    .addHeader("access-token", userBean.access_token)
                    .add("type", userBean.type)
                    .add("openid", userBean.openid)
                    .add("myuid", Utils.getUserId(userBean))
                    .add("chapter_ids", String.valueOf(popItemBean.chapter_topic_id));
            // A discount pack sends fixed read_type 1 and gandc 1 plus discount_num, without
            // costdiamonds or costcoin.
            if (isDiscountBuyPack) {
                instance.add("read_type", "1");
                instance.add("gandc", "1");
                instance.add("discount_num", String.valueOf(discount));
            } else {
                instance.add("costdiamonds", "" + needDiamonds);
                instance.add("costcoin", "" + needCoins);
                // gandc takes precedence over read_type: auto2DiamondBuy (readType 0, ganDc 1)
                // sends gandc=1, while a borrow purchase (readType 13, ganDc 0) sends
                // read_type=13. The coupon field is still chosen by readType alone.
                if (ganDc != 0) {
                    instance.add("gandc", "" + ganDc);
                } else if (readType != 0) {
                    instance.add("read_type", "" + readType);
                }
                if (readType == 10) {
                    instance.add("coupon_id", "" + couponId);
                } else if (readType == 13) {
                    instance.add("borrow_coupon_id", "" + couponId);
                }

            }
            instance
                    .setTag(this)
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {

                        @Override
                        public void onResponse(Object object) {
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            activity.closeNoCancelDialog();
                            if (mReadPayDialog != null) {
                                mReadPayDialog.releaseButton();
                            }

                            ResultBean response = Utils.getResultBean(object);
                            if (response == null) {
                                return;
                            }
                            // response.data is read as user counters; a parse error is printed and
                            // beanss stays null, so the status is still handled. A positive
                            // coin_cost_rate is stored for the next auto2DoTaskFreeBuy check.
                            UserCountBean beanss = null;
                            try {
                                beanss = JSON.parseObject(response.data, UserCountBean.class);
                                if (beanss != null && beanss.coin_cost_rate > 0) {
                                    SetConfigBean.putCoinCostRate(beanss.coin_cost_rate);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Status 0 and 1 both count as a successful purchase.
                            if (response.status == 0 || 1 == response.status) {//购买成功刷新界面

                                if (!TextUtils.isEmpty(response.msg)) {
                                    PhoneHelper.getInstance().show(response.msg);
                                }
                                // Copies the returned counters into the user, flags
                                // isBuyChapterUpate, and stores the user back in App.
                                if (beanss != null && userBean != null){
                                    userBean.goldnum = beanss.Cgold;
                                    userBean.fans = beanss.Cfans;
                                    userBean.follow = beanss.Cfocus;
                                    userBean.Cactive = beanss.Cactive;
                                    userBean.monthTicket = beanss.Cticket;
                                    userBean.diamonds = beanss.Cdiamonds;
                                    userBean.coins = beanss.Cremaincoin;
                                    userBean.isBuyChapterUpate = true;
                                    App.getInstance().setUserBean(userBean);
                                }
                                dismissPayPop();
                                // readType 4 asks for the free-read window rule with success true,
                                // which may show the ending-soon dialog.
                                if (readType == 4) {
                                    getFreeReadRule(4, true, String.valueOf(popItemBean.chapter_topic_id));
                                }
                                if (beanss != null) {
                                    Constants.setFreeCardCount(beanss.free_card_count);
                                }
                                // Other purchases mark the chapter bought in popItemBean and in
                                // its itemMap entry; when popItemBean came from the intent these
                                // are different objects, so both are set. readType 4 instead posts
                                // BUY_CHAPTER_TIMING_SUCCESS and leaves isRecharge unchanged.
                                if (readType != 4) {
                                    popItemBean.isRecharge = true;
                                    if (itemMap != null && !itemMap.isEmpty() && itemMap.containsKey(popItemBean.chapter_topic_id)) {
                                        ChapterListItemBean bean = itemMap.get(popItemBean.chapter_topic_id);
                                        bean.isRecharge = true;
                                    }
                                    EventBus.getDefault().post(new Intent("BUY_CHAPTER_SUCCESS"));
                                    if (comicBean != null && !TextUtils.isEmpty(comicBean.comic_id) && popItemBean != null) {
                                        UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.UNLOCK_COMIC_CHAPTER, comicBean.comic_id + "_" + popItemBean.chapter_topic_id);
                                    }
                                } else {
                                    EventBus.getDefault().post(new Intent("BUY_CHAPTER_TIMING_SUCCESS"));

                                }
                            } else {
                                // A failed first request that returns an orderId is repeated once
                                // with that id and isFirst false. Example: status 2 with orderId
                                // "X" re-posts with orderId=X; if that also fails, the failure
                                // branch below runs.
                                if (beanss != null && !TextUtils.isEmpty(beanss.orderId) && isFirst) {
                                    //首次请求失败时带上返回的订单id再请求一次
                                    buyThisChapter(isDiscountBuyPack, discount, needCoins, needDiamonds, isAutoBuy, readType, ganDc, beanss.orderId, false, couponId);
                                    return;
                                } else {
                                    if (!TextUtils.isEmpty(response.msg)) {
                                        PhoneHelper.getInstance().show(response.msg);
                                    }

                                    // Every final failure posts BUY_CHAPTER_FAIL and turns
                                    // auto-pay off through SetConfigBean.
                                    EventBus.getDefault().post(new Intent("BUY_CHAPTER_FAIL"));
                                    SetConfigBean.closeAutoPayType(activity);
                                    if (mReadPayDialog != null) {
                                        mReadPayDialog.releaseButton();
                                        mReadPayDialog.buyFail(isAutoBuy);
                                    }
                                    // A failed readType 4 request still fetches the free-read
                                    // rule, which may reset remembered settings; an automatic one
                                    // stops here.
                                    if (readType == 4) {
                                        getFreeReadRule(4, false, String.valueOf(popItemBean.chapter_topic_id));
                                        if (isAutoBuy) {
                                            return;
                                        }
                                    }
                                    // The free-card count from this response, when parsed, decides
                                    // the dialog below: 0 reopens the manual pay dialog, anything
                                    // else reopens the card dialog with the server message.
                                    if (beanss != null && readType == 8) {
                                        Constants.setFreeCardCount(beanss.free_card_count);
                                    }

                                    if (readType == 8) {
                                        if (Constants.getFreeCardCount() == 0) {
                                            showPayDialog();
                                        } else {
                                            showPopWindowPayCard(userBean, response.msg);//使用免费阅读卡
                                        }
                                    } else if (readType == 13) {//借阅
                                        showPayDialog();
                                    }
                                    // Stops before the store redirect when the purchase was
                                    // automatic or free reading is enabled and the chapter's
                                    // VIP-free value is non-zero.
                                    if ((isAutoBuy || userBean.isEnableFreeRead()) && Utils.getComicChapterChargeVipFree(comicBean, getPopItemBean()) != 0) {
                                        return;
                                    }
                                    // Status 3 opens the store screen with a recharge action.
                                    if (3 == response.status) {
                                        //充值钻石页面
                                        StoreActivity.startActivity(activity, 1, "ACTION_PAY_2_RECHARGE_SUCCESS");
                                    }

                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, int errorCode, String msg) {
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            if (readType == 8 && userBean.isEnableFreeRead()) {
                                activity.closeNoCancelDialog();
                                showPopWindowPayCard(userBean, activity.getString(R.string.read_card_buy_try_again_msg));//使用免费阅读卡
                                return;
                            }
                            activity.closeNoCancelDialog();
                            EventBus.getDefault().post(new Intent("BUY_CHAPTER_FAIL"));
                            if (mReadPayDialog != null) {
                                mReadPayDialog.releaseButton();
                                mReadPayDialog.buyFail(isAutoBuy);
                            }
                            if (code == 2) {
                                PhoneHelper.getInstance().show(activity.getString(R.string.msg_network_error));
                            } else {
                                dismissPayPop();
                            }
                        }
                    });
        }
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void setNavigationBar() {
    }


    /**
     * Buys with readType 8, the path whose failure reopens the free-read card dialog.
     */
    @Override
    public void isVipReadComicAction() {
        buyThisChapter(0, 0, false, 8, 0);
    }

    /**
     * readType 10 sends the id as coupon_id.
     */
    @Override
    public void go2FCouponBuyChapter(long couponId) {
        buyThisChapter(0, 0, false, 10, 0, null, true, couponId);
    }

    /**
     * Buys through the discount-pack branch with the given discount and no coin or diamond cost.
     */
    @Override
    public void buyDiscountPackChapters(int discount) {
        buyThisChapter(true, discount, 0, 0, false, 0, 0, null, true, 0L);
    }

    @Override
    public void buyAllChapterComplete(boolean isComplete) {
    }

    /**
     * readType 13 sends the id as borrow_coupon_id.
     */
    @Override
    public void go2BorrowCouponBuyChapter(long couponId) {
        buyThisChapter(0, 0, false, 13, 0, null, true, couponId);
    }

    /**
     * Uses the userBean field, which is set only by isVipReadComic or an earlier purchase; before
     * that, or without a comic, it only shows the share hint. It asks for the chapters this user
     * owns and treats the current chapter being among them as a successful share unlock.
     */
    @Override
    public void go2FShareBuyChapter() {
        if (comicBean == null || userBean == null) {
            PhoneHelper.getInstance().show(R.string.pay_buy_comic_btn_share_hint);
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("get_purchased_chapters"))
                .setTag(activity)
                .setCacheType(0).addHeader("access-token", userBean.access_token)
                .add("comic_id", comicBean.comic_id)
                .add("type", userBean.type).add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        ResultBean response = Utils.getResultBean(object);
                        // A missing or unparsable result is caught and falls through to the share
                        // hint below.
                        try {
                            List<String> userBuyIds = JSONArray.parseArray(response.data, String.class);
                            if (userBuyIds != null && popItemBean != null && userBuyIds.contains(popItemBean.chapter_topic_id)) {
                                PhoneHelper.getInstance().show(R.string.pay_buy_comic_share_success_hint);
                                EventBus.getDefault().post(new Intent("BUY_CHAPTER_SUCCESS"));
                                if (comicBean != null && !TextUtils.isEmpty(comicBean.comic_id) && popItemBean != null) {
                                    UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.UNLOCK_COMIC_CHAPTER, comicBean.comic_id + "_" + popItemBean.chapter_topic_id);
                                }
                                dismissPayPop();
                                return;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        PhoneHelper.getInstance().show(R.string.pay_buy_comic_btn_share_hint);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        super.onFailure(code, errorCode, msg);
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * 关闭购买弹框
     */
    private void dismissPayPop() {
        if (mReadPayDialog != null) {
            mReadPayDialog.dismiss();
            mReadPayDialog = null;
        }
        if (readCardPayDialog != null) {
            readCardPayDialog.dismiss();
            readCardPayDialog = null;
        }
    }

    /**
     * 请求限时免费阅读规则
     */
    private void getFreeReadRule(int buyType, final boolean isBuySuccess, String chapterId) {
        CanOkHttp canOkHttp = CanOkHttp.getInstance()
                .setCacheType(0)
                .setTag(activity)
                .url(Utils.getInterfaceApi("getservertime"));
        if (!TextUtils.isEmpty(chapterId)) {
            canOkHttp.add("chapter_id", chapterId);
        }
        if (comicBean != null){
            canOkHttp.add("comic_id", comicBean.comic_id);
        }
        canOkHttp.post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        ResultBean result = Utils.getResultBean(response);
                        FreeReadRuleBean freeReadRuleBean = null;
                        if (result != null && result.status == 0) {
                            try {
                                freeReadRuleBean = JSON.parseObject(result.data, FreeReadRuleBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        if (freeReadRuleBean == null) {
                            return;
                        }
                        if (!freeReadRuleBean.isfreetime){
                            int autoPayType = SetConfigBean.getRememberFreeReadType(activity);
                            boolean isRemember = SetConfigBean.getRememberFreeRead(activity);
                            if (autoPayType == 2 && isRemember) {
                                SetConfigBean.resetAutoBuyRememberFreeRead(activity);
                            }
                            boolean autoPayTimeIsOpen = SetConfigBean.isAutoPayTimeIsopen(activity);
                            if (autoPayTimeIsOpen){
                                SetConfigBean.closeAutoPayType(activity);
                            }
                        }
                        String freeTimeEnd = String.valueOf(freeReadRuleBean.freetime_end);
                        if (buyType == 4 && freeReadRuleBean.isfreetime && isBuySuccess) {
                            // Times are treated as milliseconds: freetime_end - server_time of
                            // 300000 gives 300 seconds, which is under 600 and above 0, so the
                            // warning is considered.
                            long testTiming = freeReadRuleBean.freetime_end - freeReadRuleBean.server_time;
                            long second = testTiming / 1000;
                            if (second < 10 * 60 && second > 0) {
                                // The preference holds "end&shown". A missing value defaults to
                                // the current end with false, so it shows; a stored different end
                                // means a new window and shows again; the same end with true stays
                                // silent. Example: "1700&true" with end 1700 shows nothing.
                                String sp = PreferenceUtil.getString("SAVE_REMEMBER_FREE_READ_TIMING_END_SHOW", freeTimeEnd + "&false", activity);
                                String[] split = sp.split("&");
                                if (freeTimeEnd.equals(split[0])) {
                                    if ("false".equals(split[1])) {
                                        //弹窗提示
                                        showCustomFreeReadTimingDialog(freeTimeEnd);
                                    }
                                } else {
                                    //弹窗提示
                                    showCustomFreeReadTimingDialog(freeTimeEnd);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                    }
                });
    }

    /**
     * 限时免费阅读提示框
     */
    public void showCustomFreeReadTimingDialog(final String freeReadTimingEnd) {
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setMessage(R.string.free_reading_type_timing_coming_toend_hint)
                .setSystemDialog(false)
                .setSingleButton(PlatformBean.isKmh() ? R.string.msg_get : R.string.ok_subscriber, true, null)
                .create();
        dialog.setOnDismissListener(new CanDialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(CanManagerDialog canDialog) {
                PreferenceUtil.putString("SAVE_REMEMBER_FREE_READ_TIMING_END_SHOW", freeReadTimingEnd + "&true", activity);

            }
        });
        if (!dialog.isShow()) {
            if (PlatformBean.isKmh()) {
                dialog.setMessageTextBold(true);
                dialog.setSingleButtonTextBold(true);
            }
            dialog.show();
        }
    }

    /**
     * Returns null for any position outside itemList, including -1 and size, which callers use to
     * detect the first and last chapter.
     */
    public ChapterListItemBean getPositionItem(int position) {
        if (position >= 0 && position < itemList.size()) {
            return itemList.get(position);
        }
        return null;
    }

    /**
     * Moves to the chapter at position + 1, loads its URL, and reruns history and the pay check;
     * at the end it only toasts.
     */
    public void addMoreUrl() {
        if (popItemBean != null) {
            ChapterListItemBean positionItem = getPositionItem(popItemBean.position + 1);
            if (positionItem != null) {
                popItemBean = positionItem;
                activity.getWebView().loadUrl(positionItem.webview);
                historyAndPay();
            } else {
                PhoneHelper.getInstance().show("已是最后一章");
            }
        }
    }

    /**
     * Moves to position - 1 with the same loading and pay check; at the start it only toasts.
     */
    public void refreshUrl() {
        if (popItemBean != null) {
            ChapterListItemBean positionItem = getPositionItem(popItemBean.position - 1);
            if (positionItem != null) {
                popItemBean = positionItem;
                activity.getWebView().loadUrl(positionItem.webview);
                historyAndPay();
            } else {
                PhoneHelper.getInstance().show("已是最前一章");
            }
        }
    }

    /**
     * 是否买了
     */
    public void isBuyChapter(ComicBean resultBuyInfo) {
        if (resultBuyInfo == null || resultBuyInfo.allprice <= 0) {
            return;
        }
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("get_purchased_chapters"))
                .setTag(activity)
                .setCacheType(3)
                .addHeader("access-token", userBean.access_token)
                .add("comic_id", resultBuyInfo.comic_id)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onCache(Object object) {
                        bugChapters(object);
                    }

                    @Override
                    public void onResponse(Object object) {
                        bugChapters(object);
                    }

                    private void bugChapters(Object object) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        ResultBean response = Utils.getResultBean(object);
                        try {
                            List<String> chapterList = JSONArray.parseArray(response.data, String.class);
                            if (chapterList != null && !chapterList.isEmpty() && itemMap != null && !itemMap.isEmpty()) {
                                for (String text : chapterList) {
                                    if (itemMap.containsKey(text)) {
                                        ChapterListItemBean bean = itemMap.get(text);
                                        bean.isRecharge = true;
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });


    }
}
