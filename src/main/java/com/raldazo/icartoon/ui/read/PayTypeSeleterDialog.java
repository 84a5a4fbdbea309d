/*
 * Builds the bottom-anchored, full-screen payment-method dialog for a comic chapter, lists the
 * options the caller enabled, and reports the one the user picks. The constructor reads the
 * chapter, price and per-option flags from the Intent and asks AdvUpHelper for an ad object. That
 * callback starts getFreeReadBeanData, which runs blocking network requests on the ThreadPool,
 * stores each result in a buy* field, and builds a FreeReadBean list that the FutureListener hands
 * to the adapter. Tapping an enabled option other than the current one notifies OnSeletedListener
 * and dismisses the dialog. The public getters expose the fetched results afterwards.
 */
package com.raldazo.icartoon.ui.read;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CoinDiamondPayBean;
import com.raldazo.icartoon.model.ComicFreeCouponBean;
import com.raldazo.icartoon.model.ComicFreeCouponData;
import com.raldazo.icartoon.model.ComparaterComicFreeCouponBean;
import com.raldazo.icartoon.model.FreeCardSurNumBean;
import com.raldazo.icartoon.model.FreeReadBean;
import com.raldazo.icartoon.model.FreeReadLimitLineRuleBean;
import com.raldazo.icartoon.model.FreeReadLimitTimeRuleBean;
import com.raldazo.icartoon.model.FreeReadRuleBean;
import com.raldazo.icartoon.model.FreeReadShareTimesBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.PayTypeSeleterAdapter;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;

/**
 * 阅读页付费类型选择弹窗
 */
public class PayTypeSeleterDialog extends BaseAppCompatDialog {

    /**
     * Pay-type codes written into FreeReadBean.payType and compared with currentPayType. The list
     * built in this class sets codes 2 to 9 directly; the card option's bean comes from
     * UserBean.getCardFreeReadBean.
     */
    public static final int PAY_TYPE_CARD = 1;
    public static final int PAY_TYPE_DIAMONDS = 2;
    public static final int PAY_TYPE_COIN = 3;
    public static final int PAY_TYPE_COUPON = 4;
    public static final int PAY_TYPE_ADV = 5;
    public static final int PAY_TYPE_SHARE = 6;
    public static final int PAY_TYPE_TIMING = 7;
    public static final int PAY_TYPE_LIMITLINE = 8;
    public static final int PAY_TYPE_LIMITTIME = 9;
    public static final int PAY_TYPE_BORROW_COUPON = 10;

    /**
     * Host screen. It supplies the strings, the request tag and the progress dialog, and its
     * isFinishing() state gates every UI step.
     */
    private BaseActivity readActivity;

    private RecyclerViewEmpty recyclerView;
    private PayTypeSeleterAdapter freeReadAdapter;
    private View headerView;
    private FrameLayout fvClose;

    private boolean isHideAST;

    /**
     * Ad object from the AdvUpHelper callback. It stays null when the callback delivers nothing,
     * and then the ad option is left out of the list.
     */
    private OpenAdvBean freeReadAdvBeans;

    /**
     * Per-option switches read from the Intent. Only the value 1 adds the matching option. Any
     * other value, including the default 0 when the extra is missing, leaves that option out.
     */
    private int charge_share_free = 0;
    private int charge_advertise_free = 0;
    private int charge_limittime_free = 0;
    private int charge_vip_free = 0;
    private int charge_coin_free = 0;
    private int charge_limitline_free = 0;
    private int charge_limittime_paid = 0;
    private int charge_coupons_free = 0;

    /**
     * List the worker job rebuilds from scratch on each run; onFutureDone passes this field, not
     * the future's value, to the adapter.
     */
    private List<FreeReadBean> freeReadBeans;

    /**
     * Pay type in use. Tapping an item with this type is ignored, and a successful selection
     * overwrites it before dismissing.
     */
    private int currentPayType;

    private OnSeletedListener seleterPayTypeListener;

    private ProgressLoadingView loadingView;
    private TextView tvTitle;
    private UserBean userBean;

    private String mComicId;
    private String mChapterId;
    /**
     * Price taken from the "intent_other" extra, 0 when absent. It is sent as a string to
     * getnewpayprice only when no coin/diamond result was passed in.
     */
    private int mTotalPrice;

    /**
     * True from the start of getFreeReadBeanData until onFutureDone runs. show() uses it to put up
     * the host's progress dialog while the list is still being built.
     */
    private boolean isLoading;

    /**
     * Cached results of the network helpers. Each helper overwrites its field only on a status-0
     * reply that parses, so a failed request keeps the earlier value, which is null or 0 at first.
     */
    private FreeReadRuleBean buyFRRConfigBean;
    private FreeReadShareTimesBean buyFRSTimesBean;
    private int buyFRATimes;
    private FreeCardSurNumBean buyFCSNum;
    private FreeReadLimitLineRuleBean buyFRLLBean;
    private FreeReadLimitTimeRuleBean buyFRLTBean;
    private CoinDiamondPayBean buyFRCoinDiamondPay;
    private List<ComicFreeCouponBean> buyFRFreeCouponBeans;
    private List<ComicFreeCouponBean> buyFRFreeCouponAbleBeans;

    /**
     * Wires views and window flags, copies the Intent extras into fields, then defers all data
     * loading to the ad callback. buyFRCoinDiamondPay may be null; the coin price is then fetched
     * during the build.
     */
    public PayTypeSeleterDialog(final OnSeletedListener seleterPayTypeListener, BaseActivity readActivity, int currentPayType, Intent intent, CoinDiamondPayBean buyFRCoinDiamondPay) {
        super(readActivity, R.style.CustomDialog);
        this.readActivity = readActivity;
        this.currentPayType = currentPayType;
        this.userBean = App.getInstance().getUserBean();
        this.seleterPayTypeListener = seleterPayTypeListener;
        this.buyFRCoinDiamondPay = buyFRCoinDiamondPay;
        View view = LayoutInflater.from(readActivity).inflate(R.layout.dialog_pay_type_seleter, null);
        setContentView(view);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        fvClose = (FrameLayout) view.findViewById(R.id.fl_close);
        recyclerView = (RecyclerViewEmpty) view.findViewById(R.id.can_content_view);
        recyclerView.setLayoutManager(new LinearLayoutManagerFix(readActivity));
        freeReadAdapter = new PayTypeSeleterAdapter(recyclerView, this.readActivity, this.currentPayType,this);
        recyclerView.setAdapter(freeReadAdapter);
        loadingView = (ProgressLoadingView) view.findViewById(R.id.loadingView);
        headerView = view.findViewById(R.id.header_view);

        // Child clicks come from the adapter rows; the position indexes the list last passed to
        // setList.
        freeReadAdapter.setOnItemListener(new CanOnItemListener() {

            @Override
            public void onItemChildClick(View view, int postion) {
                FreeReadBean freeReadBean = freeReadAdapter.getItem(postion);
                // Re-selecting the option already in use does nothing and leaves the dialog open.
                if (freeReadBean.payType == PayTypeSeleterDialog.this.currentPayType) {
                    return;
                }
                // Disabled options are ignored. For an enabled one, the adapter highlights it, the
                // listener gets the bean, currentPayType is updated, and the dialog closes, in
                // that order.
                if (freeReadBean != null && freeReadBean.isAble) {
                    freeReadAdapter.setCurrentPayType(freeReadBean.payType);
                    if (PayTypeSeleterDialog.this.seleterPayTypeListener != null) {
                        PayTypeSeleterDialog.this.seleterPayTypeListener.onSeletedPayType(freeReadBean);
                    }
                    PayTypeSeleterDialog.this.currentPayType = freeReadBean.payType;
                    dismiss();
                }
            }
        });

        // One shared listener, so the close button and the header area both just dismiss.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };

        fvClose.setOnClickListener(listener);
        headerView.setOnClickListener(listener);
        setCancelable(true);
        setCanceledOnTouchOutside(true); // 外部点击取消

        // Full-screen flags and MATCH_PARENT size let the content view cover the whole screen,
        // with a transparent background and no decor padding, anchored at the bottom with the
        // dialog animation.
        Window window = getWindow();
        if (window != null) {
            // 隐藏状态栏
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Only when this Utils check passes does the window also draw the system bar
            // backgrounds.
            if (Utils.isMaxLOLLIPOP()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(lp);
        }

        // comicId and chapterId stay null when absent. Empty ids make getBuyFreeReadRuleConfig
        // skip its request, so the ad, share and timing options cannot appear.
        if (intent.hasExtra("comicId")) {
            this.mComicId = intent.getStringExtra("comicId");
        }
        if (intent.hasExtra("chapterId")) {
            this.mChapterId = intent.getStringExtra("chapterId");
        }
        if (intent.hasExtra("intent_other")) {
            this.mTotalPrice = intent.getIntExtra("intent_other", 0);
        }
        this.isHideAST = intent.getBooleanExtra("isHideAST", false);
        this.charge_share_free = intent.getIntExtra("charge_share_free", 0);

        this.charge_advertise_free = intent.getIntExtra("charge_advertise_free", 0);
        this.charge_limittime_free = intent.getIntExtra("charge_limittime_free", 0);
        this.charge_vip_free = intent.getIntExtra("charge_vip_free", 0);
        this.charge_coin_free = intent.getIntExtra("charge_coin_free", 0);
        this.charge_limitline_free = intent.getIntExtra("charge_limitline_free", 0);
        this.charge_limittime_paid = intent.getIntExtra("charge_limittime_paid", 0);
        this.charge_coupons_free = intent.getIntExtra("charge_coupons_free", 0);

        // The list is built only after this callback returns, whether or not an ad object came
        // back.
        AdvUpHelper.getInstance().getSDKFreeReadAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object object) {
                // If the host is finishing, nothing is loaded and isLoading stays false, so show()
                // will not raise a progress dialog.
                if (PayTypeSeleterDialog.this.readActivity == null || PayTypeSeleterDialog.this.readActivity.isFinishing()) {
                    return;
                }
                if (object != null) {
                    freeReadAdvBeans = UncheckedUtil.cast(object);
                }
                getFreeReadBeanData();
            }
        });

        // Tapping the title opens the purchase description page in WebActivity.
        tvTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WebActivity.startActivity(readActivity, v, Constants.readbuy_desc);
            }
        });
    }

    /**
     * Refuses to show on a finishing host. If the list build is still running, it also shows the
     * host's progress dialog, which onFutureDone cancels.
     */
    @Override
    public void show() {
        if (this.readActivity == null || this.readActivity.isFinishing()) {
            return;
        }
        super.show();
        if (isLoading && null != this.readActivity) {
            this.readActivity.showProgressDialog("");
        }
    }

    /**
     * Off the calling thread, builds the options in a fixed order: card, diamonds, coin, coupon,
     * ad, share, timing, limit-line, limit-time. Every request runs synchronously inside the job.
     * The rule config is fetched before the ad, share and timing blocks because all three read it.
     * The job returns null before building anything when there is still no user.
     */
    private void getFreeReadBeanData() {
        isLoading = true;
        ThreadPool.getInstance().submit(new Job<List<FreeReadBean>>() {
            @Override
            public List<FreeReadBean> run() {
                if (userBean == null) {
                    userBean = App.getInstance().getUserBean();
                }
                if (userBean == null) {
                    return null;
                }
                freeReadBeans = new ArrayList<>();

                // The card bean's count comes from Constants. Only when the bean's state is 4 and
                // the stored count is 1 or 9999 is the server asked. If the server's remain_count
                // differs, it replaces and is saved as the stored count; for example, stored 1 and
                // server 3 give 3.
                if (charge_vip_free == 1) {//vip、卡卷
                    int number = Constants.getFreeCardCount();
                    FreeReadBean cardFreeBean = userBean.getCardFreeReadBean(number);
                    //需要联网获取.已获取，做同步
                    if (cardFreeBean.state == 4) {
                        if (number == 1 || number == 9999) {
                            getBuyFreeCardSurNum();
                            if (null != buyFCSNum && number != buyFCSNum.remain_count) {
                                number = buyFCSNum.remain_count;
                                Constants.setFreeCardCount(number);
                            }
                        }
                        cardFreeBean.updateFreeCardCount(number);
                    }
                    freeReadBeans.add(cardFreeBean);
                }
                {//钻石
                    FreeReadBean freeReadBean = new FreeReadBean();
                    freeReadBean.title = readActivity.getString(R.string.pay_type_selecter_diamonds);
                    freeReadBean.des = readActivity.getString(R.string.pay_type_selecter_diamonds_des, String.valueOf(userBean.diamonds));
                    freeReadBean.isAble = true;
                    freeReadBean.iconId = R.mipmap.pay_type_diamonds;
                    freeReadBean.payType = PAY_TYPE_DIAMONDS;
                    freeReadBeans.add(freeReadBean);
                }
                // Uses the price result passed to the constructor, fetching only if it is null. If
                // it is still null after the fetch, no coin option is shown. Otherwise it is
                // enabled when cost_coin <= coins; for example, cost 50 with 30 coins shows the
                // not-enough text, disabled.
                if (charge_coin_free == 1) {
                    boolean isAble = false;
                    if (buyFRCoinDiamondPay == null) {
                        getBuyCoinDiamondsResult(String.valueOf(mTotalPrice));
                    }
                    if (buyFRCoinDiamondPay != null) {
                        isAble = buyFRCoinDiamondPay.cost_coin <= userBean.coins;
                        FreeReadBean freeReadBean = new FreeReadBean();
                        freeReadBean.title = readActivity.getString(R.string.pay_type_selecter_coin);
                        freeReadBean.des = isAble ? readActivity.getString(R.string.pay_type_selecter_coin_des, String.valueOf(userBean.coins)) : readActivity.getString(R.string.pay_type_selecter_coin_des_notenough);
                        freeReadBean.isAble = isAble;
                        freeReadBean.iconId = R.mipmap.pay_type_coin;
                        freeReadBean.payType = PAY_TYPE_COIN;
                        freeReadBeans.add(freeReadBean);
                    }
                }
                // The coupon option appears only when the fetch returns a non-empty list. Its
                // count and enabled state come from the usable-coupon list, and the default coupon
                // is the first of the sorted list only when at least one is usable; otherwise it
                // is null.
                if (charge_coupons_free == 1) {//漫画劵
                    ComicFreeCouponBean defCouponBean = null;
                    List<ComicFreeCouponBean> listFCB = getComicFreeCouponBeans();
                    if (listFCB != null && listFCB.size() > 0) {
                        int ableCount = buyFRFreeCouponAbleBeans == null ? 0 : buyFRFreeCouponAbleBeans.size();
                        int totalCount = buyFRFreeCouponBeans == null ? 0 : buyFRFreeCouponBeans.size();
                        FreeReadBean freeReadBean = new FreeReadBean();
                        freeReadBean.title = readActivity.getString(R.string.pay_type_selecter_coupon);
                        freeReadBean.des = readActivity.getString(R.string.pay_type_selecter_coupon_des, String.valueOf(ableCount));
                        freeReadBean.isAble = ableCount > 0;
                        freeReadBean.iconId = R.mipmap.pay_type_free_read_coupon;
                        freeReadBean.payType = PAY_TYPE_COUPON;
                        freeReadBean.defCouponBean = freeReadBean.isAble ? getBuyFRFreeCouponDefBean() : defCouponBean;
                        freeReadBeans.add(freeReadBean);
                    }
                }

                //以下需要联网获取
                getBuyFreeReadRuleConfig();//公共参数获取

                // The ad option needs the flag, an ad object, and a config with advertise_limit >
                // 0 and advertise_turn == 1. It is listed even with zero remaining times, but
                // disabled, and ableNum carries the count.
                if (charge_advertise_free == 1 && freeReadAdvBeans != null && buyFRRConfigBean != null && buyFRRConfigBean.advertise_limit > 0 && buyFRRConfigBean.advertise_turn == 1) {//广告机会

                    getBuyFreeReadAdvTimes();

                    boolean isAble = false;
                    int buyFRATimes = PayTypeSeleterDialog.this.buyFRATimes;
                    isAble = buyFRATimes > 0;
                    FreeReadBean freeReadBean = new FreeReadBean();
                    freeReadBean.title = readActivity.getString(R.string.pay_type_selecter_adv);
                    freeReadBean.des = readActivity.getString(R.string.pay_type_selecter_adv_des, String.valueOf(buyFRATimes));
                    freeReadBean.isAble = isAble;
                    freeReadBean.iconId = R.mipmap.pay_type_free_read_adv;
                    freeReadBean.payType = PAY_TYPE_ADV;
                    freeReadBean.ableNum = buyFRATimes;
                    freeReadBeans.add(freeReadBean);
                }

                // The share option needs share_limit > 0 and share_turn == 1. A missing
                // share-times result counts as 0 remaining, which lists the option disabled.
                if (charge_share_free == 1 && buyFRRConfigBean != null && buyFRRConfigBean.share_limit > 0 && buyFRRConfigBean.share_turn == 1) {//分享机会

                    getBuyFreeReadShareTimes();

                    boolean isAble = false;
                    int sur_times = buyFRSTimesBean != null ? buyFRSTimesBean.sur_times : 0;
                    isAble = sur_times > 0;

                    FreeReadBean freeReadBean = new FreeReadBean();
                    freeReadBean.title = readActivity.getString(R.string.pay_type_selecter_share);
                    freeReadBean.des = readActivity.getString(R.string.pay_type_selecter_share_des, String.valueOf(sur_times));
                    freeReadBean.isAble = isAble;
                    freeReadBean.iconId = R.mipmap.pay_type_free_read_share;
                    freeReadBean.payType = PAY_TYPE_SHARE;
                    freeReadBean.ableNum = sur_times;
                    freeReadBeans.add(freeReadBean);
                }

                // Inside the free period, the option is enabled with no countdown. Otherwise it is
                // disabled with countTime = freetime_start - server_time, clamped at 0; for
                // example, 1000 - 400 gives 600, and 400 - 1000 gives 0.
                if (charge_limittime_free == 1 && buyFRRConfigBean != null && buyFRRConfigBean.freetime_turn == 1) {//定时倒计时

                    FreeReadBean freeReadBean = new FreeReadBean();
                    boolean isFreeTime = buyFRRConfigBean.isfreetime;
                    long countDownTime = 0;
                    if (!isFreeTime) {
                        countDownTime = buyFRRConfigBean.freetime_start - buyFRRConfigBean.server_time;
                    }
                    freeReadBean.title = readActivity.getString(R.string.pay_type_selecter_timing);
                    freeReadBean.des = readActivity.getString(isFreeTime ? R.string.pay_type_selecter_timing_start_des : R.string.pay_type_selecter_timing_stop_des);
                    freeReadBean.isAble = isFreeTime;
                    freeReadBean.iconId = R.mipmap.pay_type_free_read_timing;
                    freeReadBean.payType = PAY_TYPE_TIMING;
                    freeReadBean.countTime = countDownTime < 0 ? 0 : countDownTime;
                    freeReadBeans.add(freeReadBean);
                }

                // Shown only when the server result exists and canPreempt is true. It is enabled
                // only when both the user's and the chapter's remaining counts are above 0. A
                // disabled option picks its text by whether userRemain is negative; for example,
                // userRemain 2 with chapterRemain 0 uses the "unablea" text.
                if (charge_limitline_free == 1) {//限动作

                    getBuyFreeReadLimitLineTimes();

                    if (buyFRLLBean != null && buyFRLLBean.canPreempt) {
                        boolean isAble = false;
                        long buyFRLLTimes = buyFRLLBean.userRemain;
                        long chapterRemain = buyFRLLBean.chapterRemain;
                        isAble = buyFRLLTimes > 0 && chapterRemain > 0;

                        FreeReadBean freeReadBean = new FreeReadBean();
                        freeReadBean.title = readActivity.getString(R.string.pay_type_selecter_limitline);
                        if (isAble) {
                            freeReadBean.des = readActivity.getString(R.string.pay_type_selecter_limitline_des, String.valueOf(buyFRLLTimes), String.valueOf(chapterRemain));
                        } else {
                            freeReadBean.des = readActivity.getString(buyFRLLTimes < 0 ? R.string.pay_type_selecter_limitline_unableo_des : R.string.pay_type_selecter_limitline_unablea_des);
                        }
                        freeReadBean.isAble = isAble;
                        freeReadBean.iconId = R.mipmap.pay_type_free_read_limitline;
                        freeReadBean.payType = PAY_TYPE_LIMITLINE;
                        freeReadBean.ableNum = buyFRLLTimes;
                        freeReadBeans.add(freeReadBean);
                    }
                }
                // Enabled only with userRemain > 0 and seconds == 0. Positive seconds become a
                // millisecond countdown (30 gives 30000) on a disabled option, and negative
                // seconds swap in the ended text.
                if (charge_limittime_paid == 1) {//延时

                    FreeReadLimitTimeRuleBean freeReadLimitTimeBean = getBuyFreeReadLimitTimeTimes();

                    if (freeReadLimitTimeBean != null) {
                        long buyFRLTimes = freeReadLimitTimeBean.userRemain;
                        boolean isTimesOut = freeReadLimitTimeBean.seconds == 0;
                        boolean isAble = buyFRLTimes > 0 && isTimesOut;

                        FreeReadBean freeReadBean = new FreeReadBean();
                        freeReadBean.title = readActivity.getString(R.string.pay_type_selecter_limittime);
                        freeReadBean.des = readActivity.getString(R.string.pay_type_selecter_limittime_des, String.valueOf(buyFRLTimes));
                        if (freeReadLimitTimeBean.seconds > 0) {
                            freeReadBean.countTime = freeReadLimitTimeBean.seconds * 1000;
                        } else if (freeReadLimitTimeBean.seconds < 0){
                            freeReadBean.des = readActivity.getString(R.string.pay_type_selecter_limittime_end);
                        }
                        freeReadBean.isAble = isAble;
                        freeReadBean.iconId = R.mipmap.pay_type_free_read_limittime;
                        freeReadBean.payType = PAY_TYPE_LIMITTIME;
                        freeReadBean.ableNum = buyFRLTimes;
                        freeReadBeans.add(freeReadBean);
                    }

                }
                return freeReadBeans;
            }
        }, new FutureListener<List<FreeReadBean>>() {
            // Skipped when the host is finishing, which leaves isLoading true. Otherwise it clears
            // the progress dialog and gives the adapter the built list.
            @Override
            public void onFutureDone(List<FreeReadBean> futureJob) {
                if (readActivity == null || readActivity.isFinishing()) {
                    return;
                }
                readActivity.cancelProgressDialog();
                isLoading = false;
                freeReadAdapter.setList(freeReadBeans);
            }
        });

    }

    /**
     * Blocking GET for the user's remaining card count, tagged with the host activity. The caller
     * reads the buyFCSNum field rather than this return value.
     */
    private FreeCardSurNumBean getBuyFreeCardSurNum() {
        Response response = CanOkHttp.getInstance().setCacheType(0).setTag(readActivity).url(Utils.getInterfaceApi("getcardremaincount"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .get().execute();

        ResultBean resultBean = Utils.getResultBean(dealResponse(response));

        if (resultBean != null && resultBean.status == 0) {
            try {
                buyFCSNum = JSON.parseObject(resultBean.data, FreeCardSurNumBean.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return buyFCSNum;
    }

    /**
     * Blocking POST for the chapter's free-read rules, including server_time and the freetime
     * window that the timing option subtracts. It returns the cached value without a request when
     * either id is empty.
     */
    private FreeReadRuleBean getBuyFreeReadRuleConfig() {
        if (TextUtils.isEmpty(mComicId) || TextUtils.isEmpty(mChapterId)) {
            return buyFRRConfigBean;
        }
        Response response = CanOkHttp.getInstance().setCacheType(0).setTag(readActivity).url(Utils.getInterfaceApi("getservertime"))
                .add("chapter_id", mChapterId)
                .add("comic_id", mComicId)
                .post().execute();

        ResultBean resultBean = Utils.getResultBean(dealResponse(response));

        if (resultBean != null && resultBean.status == 0) {
            try {
                buyFRRConfigBean = JSON.parseObject(resultBean.data, FreeReadRuleBean.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return buyFRRConfigBean;
    }

    /**
     * Needs auth_data because its authcode goes in the "userauth" header. Without it, the method
     * returns the cached result without a request.
     */
    private FreeReadShareTimesBean getBuyFreeReadShareTimes() {
        if (userBean == null || userBean.auth_data == null) {
            return buyFRSTimesBean;
        }
        Response response = CanOkHttp.getInstance().setCacheType(0).setTag(readActivity).url(Utils.getInterfaceApi("getshare_free_time"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .addHeader("userauth", userBean.auth_data.authcode)
                .post().execute();

        ResultBean resultBean = Utils.getResultBean(dealResponse(response));

        if (resultBean != null && resultBean.status == 0) {
            try {
                buyFRSTimesBean = JSON.parseObject(resultBean.data, FreeReadShareTimesBean.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return buyFRSTimesBean;
    }

    /**
     * Needs task_data, whose authcode is sent as a form field. The reply data is parsed as an
     * integer ("3" gives 3); a non-numeric reply throws, is caught, and keeps the previous count.
     */
    private int getBuyFreeReadAdvTimes() {
        if (userBean == null || userBean.task_data == null) {
            return buyFRATimes;
        }
        Response response = CanOkHttp.getInstance().setCacheType(0).setTag(readActivity).url(Utils.getInterfaceApi("getadvertise_times"))
                .add("userauth", userBean.task_data.authcode)
                .post().execute();

        ResultBean resultBean = Utils.getResultBean(dealResponse(response));
        if (resultBean != null && resultBean.status == 0) {
            try {
                buyFRATimes = Integer.valueOf(resultBean.data);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return buyFRATimes;
    }

    /**
     * Blocking POST for limit-line remaining counts for this chapter. Unlike the share and ad
     * helpers, it does not check userBean or its auth data first.
     */
    private FreeReadLimitLineRuleBean getBuyFreeReadLimitLineTimes() {
        Response response = CanOkHttp.getInstance().setCacheType(0).setTag(readActivity).url(Utils.getInterfaceApi("get_preempt_remain"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("chapter_id", mChapterId)
                .post().execute();

        ResultBean resultBean = Utils.getResultBean(dealResponse(response));

        if (resultBean != null && resultBean.status == 0) {
            try {
                buyFRLLBean = JSON.parseObject(resultBean.data, FreeReadLimitLineRuleBean.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return buyFRLLBean;

    }

    /**
     * Blocking POST for the delayed-read state. Its seconds and userRemain fields drive the
     * limit-time option.
     */
    private FreeReadLimitTimeRuleBean getBuyFreeReadLimitTimeTimes() {
        Response response = CanOkHttp.getInstance().setCacheType(0).setTag(readActivity).url(Utils.getInterfaceApi("get_delay_read_remain"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("chapter_id", mChapterId)
                .post().execute();

        ResultBean resultBean = Utils.getResultBean(dealResponse(response));

        if (resultBean != null && resultBean.status == 0) {
            try {
                buyFRLTBean = JSON.parseObject(resultBean.data, FreeReadLimitTimeRuleBean.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return buyFRLTBean;
    }

    /**
     * Blocking GET for the coin cost of the given price on this comic, sent with the user's access
     * token as a header.
     */
    private CoinDiamondPayBean getBuyCoinDiamondsResult(String price) {
        Response response = CanOkHttp.getInstance().setCacheType(0).setTag(readActivity).url(Utils.getInterfaceApi("getnewpayprice"))
                .addHeader("access-token", userBean.access_token)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("price", price)
                .add("comic_id", mComicId)
                .get().execute();

        ResultBean resultBean = Utils.getResultBean(dealResponse(response));

        if (resultBean != null && resultBean.status == 0) {
            try {
                buyFRCoinDiamondPay = JSON.parseObject(resultBean.data, CoinDiamondPayBean.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return buyFRCoinDiamondPay;
    }

    /**
     * Requests the whole coupon list in one page (size 9999). When the list does not have exactly
     * one entry, it is sorted with a comparator built from the comic and chapter ids, and the
     * comparator supplies the usable subset. A single coupon is tested directly with isAble; if it
     * is not usable, the usable list is left as it was.
     */
    private List<ComicFreeCouponBean> getComicFreeCouponBeans() {
        if (userBean == null || userBean.auth_data == null) {
            return buyFRFreeCouponBeans;
        }

        Response response = CanOkHttp.getInstance().setCacheType(0).setTag(readActivity).url(Utils.getInterfaceApi("shop_getfreecoupon"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("page", "1")
                .add("effect_type", "1")
                .add("size", "9999")
                .addHeader("authorization", userBean.auth_data.authcode)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .get().execute();

        ResultBean resultBean = Utils.getResultBean(dealResponse(response));

        if (resultBean != null && resultBean.status == 0) {
            try {
                buyFRFreeCouponBeans = JSON.parseObject(resultBean.data, ComicFreeCouponData.class).data;

                if (buyFRFreeCouponBeans == null || buyFRFreeCouponBeans.size() != 1) {
                    ComparaterComicFreeCouponBean comparaterBeans = new ComparaterComicFreeCouponBean(mComicId, mChapterId);
                    Collections.sort(buyFRFreeCouponBeans, comparaterBeans);
                    buyFRFreeCouponAbleBeans = comparaterBeans.getAbleFreeCouponBeans();
                } else {
                    ComicFreeCouponBean commonBean = buyFRFreeCouponBeans.get(0);
                    if (commonBean.isAble(mComicId, mChapterId)) {
                        buyFRFreeCouponAbleBeans = new ArrayList<>();
                        buyFRFreeCouponAbleBeans.add(commonBean);
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return buyFRFreeCouponBeans;
    }

    /**
     * Returns the body text of a successful response, or "" for a null or failed one. A failed
     * response's body is closed here, while a successful body is consumed by string().
     */
    private String dealResponse(Response response) {
        String json = "";
        if (null != response && response.isSuccessful()) {
            try {
                json = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (null != response && null != response.body()) {
            response.body().close();
        }
        return json;
    }

    /**
     * Called once per accepted selection, before the dialog dismisses.
     */
    public interface OnSeletedListener {
        public void onSeletedPayType(FreeReadBean freeReadBean);
    }

    /**
     * Ad object delivered to the constructor's callback, or null.
     */
    public OpenAdvBean getFreeReadAdvBeans() {
        return freeReadAdvBeans;
    }


    /**
     * 获取下列数据，避免重复联网
     */
    public FreeReadRuleBean getBuyFRRConfigBean() {
        return buyFRRConfigBean;
    }

    public FreeReadShareTimesBean getBuyFRSTimesBean() {
        return buyFRSTimesBean;
    }

    public int getBuyFRATimes() {
        return buyFRATimes;
    }

    public FreeReadLimitLineRuleBean getBuyFRLLBean() {
        return buyFRLLBean;
    }

    public FreeReadLimitTimeRuleBean getBuyFRLTBean() {
        return buyFRLTBean;
    }

    public CoinDiamondPayBean getBuyFRCoinDiamondPay() {
        return buyFRCoinDiamondPay;
    }

    public List<ComicFreeCouponBean> getBuyFRFreeCouponBeans() {
        return buyFRFreeCouponBeans;
    }

    /**
     * First entry of the fetched coupon list, which after sorting is the comparator's first pick.
     * It is null when the list was never fetched or is empty.
     */
    public ComicFreeCouponBean getBuyFRFreeCouponDefBean() {
        return (buyFRFreeCouponBeans == null || buyFRFreeCouponBeans.size() == 0) ? null : buyFRFreeCouponBeans.get(0);
    }
}
