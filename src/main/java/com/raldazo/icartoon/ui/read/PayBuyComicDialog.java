/*
 * Shows a bottom purchase panel for one locked comic chapter, or for several chapters picked in a
 * download selector, and turns the user's choice into a call on the host screen that opened it.
 * Construction works out the host roles from the Context, sums the price and picks a starting pay
 * type. Unless auto-buy is pending, it then chains three steps before rendering: the diamond and
 * coin quote request, an optional intelligent ad choice, and the batch discount request. The
 * shared field currentPayType, coded 1 to 10, drives rendering, the pay button and the detail
 * link. EventBus broadcasts after login, recharge or card purchases reload the quote, and a
 * separate request may offer the whole comic for sale.
 */
package com.raldazo.icartoon.ui.read;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canshare.CanShare;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.listener.ShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.IntelligentPaySystemHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTVideoAdvHelper;
import com.raldazo.icartoon.model.AdvShowIPayBean;
import com.raldazo.icartoon.model.BatchDiscountBean;
import com.raldazo.icartoon.model.BuyComicAllChapterBean;
import com.raldazo.icartoon.model.CPDiscountBean;
import com.raldazo.icartoon.model.ChapterChargeSettingBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.CoinDiamondPayBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicBorrowCouponBean;
import com.raldazo.icartoon.model.ComicBorrowCouponData;
import com.raldazo.icartoon.model.ComicFreeCouponBean;
import com.raldazo.icartoon.model.ComicPackDiscountBean;
import com.raldazo.icartoon.model.ComparaterComicBorrowCouponBean;
import com.raldazo.icartoon.model.FreeReadBean;
import com.raldazo.icartoon.model.FreeReadLimitLineRuleBean;
import com.raldazo.icartoon.model.FreeReadRuleBean;
import com.raldazo.icartoon.model.FreeReadShareBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.QueryTaskResultBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserCountBean;
import com.raldazo.icartoon.model.db.IntelligentPayBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailInterface;
import com.raldazo.icartoon.ui.detail.DetailHelper.DownSelectPopInterface;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;
import com.raldazo.icartoon.ui.read.helper.ReadPayComicInterface;
import com.raldazo.icartoon.ui.task.DownLoadExcTaskData;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewActivity;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BuyEntireComicDialog;
import com.raldazo.icartoon.view.dialog.BuyEntireComicSuccessDialog;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseAppCompatDialog. The three constructors differ only in which host data they receive
 * and in whether the dialog can be cancelled. All of them go through inItDialog, which inflates
 * and binds the layout, so no bound view can be used before that call.
 */
public class PayBuyComicDialog extends BaseAppCompatDialog {

    /**
     * Content panel. It stays INVISIBLE while quotes load and becomes VISIBLE only when
     * initPayTypeToUiEnd receives true.
     */
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Spinner and retry view shown in place of rootView. Its try-again action, set in inItDialog,
     * calls reloadPayTypeToUI, so it also serves as the error screen for a failed or missing
     * quote.
     */
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.pay_title)
    TextView payTitle;
    @BindView(R.id.iv_close_dialog)
    ImageView ivCloseDialog;
    /**
     * Auto-buy choice. It is restored from AutoBuyHelper each time a payable type renders, and
     * written back only by setAutoPay right before a purchase goes to the host. Toggling it
     * without paying therefore changes nothing that is stored.
     */
    @BindView(R.id.cb_auto_buy)
    AppCompatCheckBox cbAutoBuy;
    @BindView(R.id.ll_auto_buy)
    RelativeLayout llAutoBuy;
    @BindView(R.id.ll_auto_buy_space)
    View llAutoBuySpace;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_discount)
    TextView tvPayDiscount;
    @BindView(R.id.ll_more_des)
    RelativeLayout llMoreDes;
    @BindView(R.id.tv_more_des_left)
    TextView tvMoreDesLeft;
    @BindView(R.id.tv_more_des_center)
    TextView tvMoreDesCenter;
    @BindView(R.id.tv_more_des_right)
    TextView tvMoreDesRight;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price_unit)
    LinearLayout llPriceUnit;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    /**
     * Main action button. Its label and its click result both depend on currentPayType and, for
     * diamonds and coins, on isAblePay. Hosts can disable it through forbidenButton.
     */
    @BindView(R.id.fl_pay_btn)
    FrameLayout flPayBtn;
    @BindView(R.id.tv_pay_btn)
    TextView tvPayBtn;
    @BindView(R.id.tv_free_pay_buy_num)
    TextView tvFreePayBuyNum;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.tv_receive_coin)
    TextView tvReceiveCoin;
    @BindView(R.id.ll_diamonds_balance)
    LinearLayout llDiamondsBalance;
    @BindView(R.id.tv_diamonds_balance)
    TextView tvDiamondsBalance;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_coin_balance)
    LinearLayout llCoinBalance;
    @BindView(R.id.tv_coin_balance)
    TextView tvCoinBalance;
    /**
     * Promotional tag shown only for coin payment, and only when both Constants.payBuyTagStr and
     * Constants.payBuyTagBtnStr are non-empty.
     */
    @BindView(R.id.fl_pay_buy_tag)
    View flPayBuyTag;
    @BindView(R.id.tv_pay_buy_tag)
    TextView tvPayBuyTag;
    @BindView(R.id.tv_pay_buy_tag_btn)
    TextView tvPayBuyTagBtn;
    /**
     * Card upgrade entry. initPayTypeToUI shows it only for card payment that meets the
     * freeCardType, state and day conditions checked there.
     */
    @BindView(R.id.fl_card_up)
    View flCardUp;

    @BindView(R.id.iv_buy_pack_act)
    ImageView ivBuyPackAct;
    @BindView(R.id.iv_buy_pack_default)
    ImageView ivBuyPackDef;
    /**
     * Entry to the chapter-pack dialog. inItPackBuy shows it only for the reading host with
     * diamond payment and at least one usable pack discount.
     */
    @BindView(R.id.fl_buy_pack)
    LinearLayout flBuyPack;
    @BindView(R.id.tv_buy_pack_hint)
    TextView tvBuyPackHint;
    @BindView(R.id.fl_root_view)
    View flRootView;

    /**
     * Countdown text for a gradient discount. While it shows, llPriceDes gets a 10 dp top margin
     * to make room, and every path that hides it sets that margin back to 0.
     */
    @BindView(R.id.tv_pay_buy_pack_hint)
    TextView tvPayBuyPackHint;
    @BindView(R.id.ll_price_des)
    LinearLayout llPriceDes;
    /**
     * Alternative pay-type link. It is shown only in the intelligent ad layouts (code ids 14 and
     * 15) and opens the pay type selector.
     */
    @BindView(R.id.tv_pay_btn_advother)
    TextView tvPayBtnAdvother;
    @BindView(R.id.ll_adv_price_des)
    LinearLayout llAdvPriceDes;
    @BindView(R.id.tv_adv_price)
    TextView tvAdvPrice;
    /**
     * Countdown label for the auto-playing ad. TimeCount updates it once per second, and it is
     * hidden when the dialog window loses focus.
     */
    @BindView(R.id.tv_advautounlock)
    TextView tvAdvAutoUnlock;
    @BindView(R.id.btn_qq)
    LinearLayout btnQq;
    @BindView(R.id.btn_qq_zone)
    LinearLayout btnQqZone;
    @BindView(R.id.btn_wchat)
    LinearLayout btnWchat;
    @BindView(R.id.btn_wchat_circle)
    LinearLayout btnWchatCircle;
    @BindView(R.id.btn_sina)
    LinearLayout btnSina;
    /**
     * Row of five share buttons, visible only for share payment (type 6).
     */
    @BindView(R.id.ll_buy_share)
    LinearLayout llBuyShare;
    /**
     * Second promo tag. It is filled from the coin strings for type 3 or from the other Constants
     * set for type 10, and hidden for every other type.
     */
    @BindView(R.id.fl_pay_buy_borrow_tag)
    FrameLayout flPayBuyBorrowTag;
    @BindView(R.id.tv_pay_buy_borrow_tag)
    TextView tvPayBuyBorrowTag;
    @BindView(R.id.tv_pay_buy_tag_borrow_btn)
    TextView tvPayBuyTagBorrowBtn;
    /**
     * Guide overlay. Tapping it stores false under ACTION_IS_SHOW_NEW_BUY_GUIDE_UP and hides it
     * together with tvPayGuide.
     */
    @BindView(R.id.view_pay_guide)
    View viewPayGuide;
    @BindView(R.id.tv_pay_guide)
    TextView tvPayGuide;
    /**
     * Whole-comic purchase entry. It becomes visible only after getShopUserComicPrice finds the
     * comic buyable and not yet bought.
     */
    @BindView(R.id.fl_buy_all_chapter)
    View flBuyAllChapter;
    @BindView(R.id.iv_buy_all_chapter_bg)
    ImageView ivBuyAllChapterBg;
    @BindView(R.id.iv_buy_all_chapter_book)
    ImageView ivBuyAllChapterBook;
    /**
     * Looping animations of the whole-comic entry. The dismiss listener cancels both and sets them
     * to null.
     */
    private Animation animatiosBook;
    private ObjectAnimator objAnimatorBg;


    /**
     * Set only when the Context is a BaseActivity. Strings, progress dialogs, toasts and
     * navigation all go through it.
     */
    private BaseActivity mActivity;
    private Context mContext;
    /**
     * Chapter being bought. It is null in selector mode, where the price and title come from the
     * selector's chapter list instead.
     */
    private ChapterListItemBean mBuyItemBean;

    /**
     * Host roles, each filled when the Context or the constructor argument implements it.
     * payBtnAction and buyAllChapter try mSelectPop first, then mReadActivity, then
     * mDetailActivity, and call only the first non-null one. Comic lookups check the detail host
     * before the reading host.
     */
    private ReadPayComicInterface mReadActivity;
    private DetailInterface mDetailActivity;
    private DownSelectPopInterface mSelectPop;
    /**
     * The comic id is taken from the resolved comicBean and the chapter id from mBuyItemBean.
     * Either may stay null; several requests check them first and skip when they are empty.
     */
    private String commicID, chapterID;
    private ComicBean comicBean;

    /**
     * Set only by the share listener's onComplete. Type 6 refuses to unlock until it is true, and
     * nothing here resets it.
     */
    private boolean isShareSuccess;
    private UserBean userBean;

    /**
     * Pay type code, read from the pay_type_* string each case sets: 1 card, 2 diamonds, 3 coins,
     * 4 free coupon, 5 ad, 6 share, 7 timing, 8 limit line, 9 limit time, 10 borrow coupon.
     */
    private int currentPayType;
    /**
     * Selector entry behind the current type. Rendering and the pay button read its state,
     * ableNum, card fields and default coupons.
     */
    private FreeReadBean currentPayTypeBean;
    /**
     * Price quote from getnewpayprice. It is null until the first answer and again after
     * reloadPayTypeToUI, and types 2 and 3 cannot render without it.
     */
    private CoinDiamondPayBean coinDiamondPay;
    /**
     * Created the first time the selector opens, then reused. The share rule, the limit-line rule,
     * the fallback ad bean and both coupon lists are all read from it, so none of them is
     * available while it is null.
     */
    private PayTypeSeleterUpDialog payTypeSeleterDialog;
    private FreeCouponReadUseDialog freeCouponReadUseDialog;
    private ComicFreeCouponBean curCouponBean;
    private BorrowCouponReadUseDialog borrowCouponReadUseDialog;
    private ComicBorrowCouponBean curBorrowCouponBean;
    private ShareListener mShareListener;
    /**
     * Sum of chapter prices, fixed at construction. It is sent with the quote request and used for
     * the pack discount math.
     */
    private int mTotalPrice;
    /**
     * Whether the balance covers the price. initPayTypeToUI sets it for types 2 and 3, and
     * inItPackBuy overwrites it using the discounted price when a gradient discount applies.
     */
    private boolean isAblePay;
    private BuyComicAllChapterBean buyComicAllChapterBean;
    /**
     * Charge settings. The first covers all selected chapters in selector mode and the second
     * covers the single chapter; the discount card and pack logic use the first when it is
     * present.
     */
    private ChapterChargeSettingBean selectPopComicDiscountSetBean, mBuyItemChargeSetBean;
    private BatchDiscountBean batchDiscountBean;
    /**
     * Becomes true after the first batch discount response or failure. From then on
     * getComicPackDiscountBean renders the cached bean at once before asking again.
     */
    private boolean isRequestedBatchDiscount;
    /**
     * True when the host is already buying automatically. The dialog then waits behind a progress
     * message and skips the first quote request until buyFail starts it.
     */
    private boolean isAutoBuy;

    private OnPBCDismissListener onPBCDismissListener;
    /**
     * Pack offer for the reading host and the gradient discount. Both are cleared at the start of
     * every inItPackBuy call, and payBtnAction reads the discount for type 2.
     */
    private ComicPackDiscountBean curCPDBean;
    private CPDiscountBean curCPDiscountBean;
    private PayBuyComicPackDialog payBuyComicPackDialog;
    private PayBuyComicPackListener payBuyComicPackListener;
    /**
     * Intelligent ad payment choice. It is either passed to the first constructor or fetched
     * during the first quote, and gotoAdvShowIPay plays its ad.
     */
    private AdvShowIPayBean advShowIPayBean;
    /**
     * Three-second auto-play countdown. It is created at most once per dialog, so rendering type 5
     * again does not restart it.
     */
    private TimeCount autoAdvShowTimeCount;
    /**
     * Limits the intelligent ad selection to the first completed quote. Later reloads keep the
     * type chosen by initPayType or by the selector.
     */
    private boolean isInitAdvShowIPayBean;
    private boolean isGotoH5;
    /**
     * Set by the dismiss listener, so a late whole-comic response does not start animations on a
     * closed dialog.
     */
    private boolean isDialogDismissed;

    /**
     * Reading-mode constructor. The coupons, the ad choice and the auto-buy flag are stored before
     * inItDialog, because initPayType reads the coupons and inItDialog uses isAutoBuy to decide
     * whether to fetch prices. Neither the back key nor an outside tap cancels this dialog;
     * onBackPressed handles back separately.
     */
    public PayBuyComicDialog(Context context, ChapterListItemBean itemBean, ComicFreeCouponBean freeCouponBean, ComicBorrowCouponBean borrowCouponBean, AdvShowIPayBean advShowIPayBean, boolean isAutoBuy) {
        super(context, R.style.CustomDialog);
        try {
            this.isAutoBuy = isAutoBuy;
            this.curCouponBean = freeCouponBean;
            this.curBorrowCouponBean = borrowCouponBean;
            this.advShowIPayBean = advShowIPayBean;
            inItDialog(context, itemBean, null);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-chapter constructor for the detail host. isGotoH5 is passed on to the detail host's
     * buy callbacks, and the back key may cancel the dialog.
     */
    public PayBuyComicDialog(Context context, ChapterListItemBean itemBean, boolean isGotoH5) {
        super(context, R.style.CustomDialog);
        try {
            this.isGotoH5 = isGotoH5;
            inItDialog(context, itemBean, null);
            setCancelable(true);
            setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selector constructor. No single chapter is given, so inItDialog sums the price over the
     * selector's pay chapter list and titles the panel from it.
     */
    public PayBuyComicDialog(Context context, DownSelectPopInterface selectPopInterface) {
        super(context, R.style.CustomDialog);
        try {
            inItDialog(context, null, selectPopInterface);
            setCancelable(true);
            setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One ButterKnife handler for the listed views. Other clickable views get their listeners in
     * setCloseClick, initPayTypeToUI and inItPackBuy.
     */
    @OnClick({R.id.fl_auto_buy_explain, R.id.fl_buy_all_chapter, R.id.view_pay_guide, R.id.ll_pay_type, R.id.ll_auto_buy, R.id.tv_more_des_right, R.id.btn_qq, R.id.btn_qq_zone, R.id.btn_wchat, R.id.btn_wchat_circle, R.id.btn_sina, R.id.fl_pay_btn, R.id.ll_diamonds_balance, R.id.ll_coin_balance, R.id.tv_pay_btn_advother})
    public void onViewClicked(View view) {
        // Comic name for analytics and for the whole-comic dialog; it is empty when no comic was
        // resolved.
        String comic_name = comicBean != null ? comicBean.comic_name : "";
        switch (view.getId()) {
            // Explanation dialog on demand. Its button listener has an empty body.
            case R.id.fl_auto_buy_explain:
                new CustomDialog.Builder(mActivity)
                        .setSystemDialog(true)
                        .setMessage(R.string.auto_buy_explain_title)
                        .setMessageTextBold(true)
                        .setSubMessage(mActivity.getString(R.string.auto_buy_explain_des))
                        .setSubMessageSize(12)
                        .setMessageSubTextColor(Color.parseColor("#333333"))
                        .setSubMessageGravity(Gravity.LEFT)
                        .setSingleButtonTextBold(true)
                        .setSingleButtonTextColor(Color.parseColor("#5492FF"))
                        .setSingleButton(R.string.auto_buy_explain_btn, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence txt, boolean[] checked) {

                            }
                        })
                        .show();
                break;
            case R.id.ll_auto_buy:
                // The explanation appears only the first time the box is checked. The flag is
                // stored before the dialog shows, so later toggles skip it even if the dialog is
                // closed at once.
                cbAutoBuy.toggle();
                if (cbAutoBuy.isChecked() && !SetConfigBean.isAutoBuyExplainShow(mActivity)) {
                    SetConfigBean.putAutoBuyExplainShow(mActivity, true);
                    new CustomDialog.Builder(mActivity)
                            .setSystemDialog(true)
                            .setMessage(R.string.auto_buy_explain_title)
                            .setMessageTextBold(true)
                            .setSubMessage(mActivity.getString(R.string.auto_buy_explain_des))
                            .setMessageSubTextColor(Color.parseColor("#333333"))
                            .setSubMessageSize(12)
                            .setSubMessageGravity(Gravity.LEFT)
                            .setSingleButtonTextBold(true)
                            .setSingleButtonTextColor(Color.parseColor("#5492FF"))
                            .setSingleButton(R.string.auto_buy_explain_btn, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence txt, boolean[] checked) {

                                }
                            })
                            .show();
                }
                break;
            case R.id.ll_pay_type:
                seleterPayType();
                break;
            // The right-hand link does something different for each type. For 2 and 3 it opens the
            // discount card store, for 4 the free coupon picker, for 10 the borrow coupon picker,
            // and for other types nothing.
            case R.id.tv_more_des_right:
                if (currentPayType == 2 || currentPayType == 3) {
                    ArrayList<Integer> mainCardTypes = getDiscountCardMainTypes();
                    // No enabled discount card means there is nothing to buy, so the click is
                    // ignored.
                    if (Utils.isEmpty(mainCardTypes)) {
                        return;
                    }
                    // The store opens with the enabled card codes. Its task string
                    // ACTION_PAY_2_DISCOUNT_CARD is one of the actions onCanBus reloads on.
                    ARouter.getInstance().build(Utils.getStoreCardActivityString())
                            .withSerializable("intent_detail", (Serializable) mainCardTypes)
                            .withString("intent_task", "ACTION_PAY_2_DISCOUNT_CARD")
                            .withBoolean("intent_boolean", true)
                            .withInt("intent_type", 2)
                            .greenChannel().withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out).navigation();
                    return;
                } else if (currentPayType == 4) {
                    // The picker lists coupons taken from the selector. Without a selector, or
                    // without a current coupon, there is nothing to pick.
                    if (curCouponBean == null || payTypeSeleterDialog == null || payTypeSeleterDialog.getBuyFRFreeCouponBeans() == null) {
                        return;
                    }
                    // The picker is built once and reused with the list and coupon it was first
                    // given. reloadPayTypeToUI discards it, so the next click rebuilds it from
                    // fresh data.
                    if (freeCouponReadUseDialog == null) {
                        freeCouponReadUseDialog = new FreeCouponReadUseDialog(new FreeCouponReadUseDialog.OnSeletedListener() {
                            @Override
                            public void onSeletedFreeCoupon(ComicFreeCouponBean couponBean) {
                                // Only the chosen coupon and its description change; the type
                                // stays 4. Coupon types 1 and 2 pick their own text, and any other
                                // type keeps the chapter text.
                                curCouponBean = couponBean;
                                String str = mActivity.getString(R.string.pay_more_des_coupon_comic_chapter, "1");
                                if (curCouponBean.type == 1) {
                                    str = mActivity.getString(R.string.pay_more_des_coupon, "1");
                                } else if (curCouponBean.type == 2) {
                                    str = mActivity.getString(R.string.pay_more_des_coupon_comic, "1");
                                }
                                tvMoreDesLeft.setText(str);
                            }
                        }, mActivity, payTypeSeleterDialog.getBuyFRFreeCouponBeans(), curCouponBean, commicID, chapterID, false);
                    }
                    freeCouponReadUseDialog.setUserBean(userBean);
                    freeCouponReadUseDialog.show();
                } else if (currentPayType == 10) {
                    if (curBorrowCouponBean == null || payTypeSeleterDialog == null || payTypeSeleterDialog.getBuyFRBorrowCouponBeans() == null) {
                        return;
                    }
                    // The same reuse rule as the free coupon picker, built from the selector's
                    // borrow coupon list.
                    if (borrowCouponReadUseDialog == null) {
                        borrowCouponReadUseDialog = new BorrowCouponReadUseDialog(new BorrowCouponReadUseDialog.OnSeletedListener() {
                            @Override
                            public void onSeletedBorrowCoupon(ComicBorrowCouponBean couponBean) {
                                // Target types 1 and 2 choose their own description, and any other
                                // falls back to the chapter text. The pay type stays 10, so
                                // payBtnAction uses the newly chosen coupon id.
                                curBorrowCouponBean = couponBean;
                                String str = mActivity.getString(R.string.pay_more_des_borrow_coupon_comic_chapter, "1");
                                if (curBorrowCouponBean.getTargetType() == 1) {
                                    str = mActivity.getString(R.string.pay_more_des_borrow_coupon, "1");
                                } else if (curBorrowCouponBean.getTargetType() == 2) {
                                    str = mActivity.getString(R.string.pay_more_des_borrow_coupon_comic, "1");
                                }
                                tvMoreDesLeft.setText(str);
                            }
                        }, mActivity, payTypeSeleterDialog.getBuyFRBorrowCouponBeans(), curBorrowCouponBean, commicID, chapterID, false);
                    }
                    borrowCouponReadUseDialog.setUserBean(userBean);
                    borrowCouponReadUseDialog.show();
                }
                break;
            // Each share button passes an index from 0 to 4 and a platform label. The index
            // becomes the CanShare platform index, the label is sent to the server, and each
            // button also logs an analytics click.
            case R.id.btn_qq:
                getShareResult(0, "qq");
                UMengHelper.getInstance().onEventComicReadClick("邀漫友-QQ分享", view, commicID, comic_name);
                break;
            case R.id.btn_qq_zone:
                getShareResult(1, "qq空间");
                UMengHelper.getInstance().onEventComicReadClick("邀漫友-QQ空间分享", view, commicID, comic_name);
                break;
            case R.id.btn_wchat:
                getShareResult(2, "微信");
                UMengHelper.getInstance().onEventComicReadClick("邀漫友-微信分享", view, commicID, comic_name);
                break;
            case R.id.btn_wchat_circle:
                getShareResult(3, "微信朋友圈");
                UMengHelper.getInstance().onEventComicReadClick("邀漫友-朋友圈分享", view, commicID, comic_name);
                break;
            case R.id.btn_sina:
                getShareResult(4, "微博");
                UMengHelper.getInstance().onEventComicReadClick("邀漫友-微博分享", view, commicID, comic_name);
                break;
            case R.id.fl_pay_btn:
                Utils.noMultiRequestClick(view);
                payBtnAction();
                break;
            // Visible only in the ad layouts. It opens the selector so the user can pick a way to
            // pay that does not involve an ad.
            case R.id.tv_pay_btn_advother:
                seleterPayType();
                break;
            // The diamond row opens the recharge store with ACTION_PAY_2_RECHARGE_SUCCESS, which
            // onCanBus reloads on. The coin row opens the task center and is enabled only when
            // task coins can be claimed.
            case R.id.ll_diamonds_balance:
                StoreActivity.startActivity(mActivity, 1, "ACTION_PAY_2_RECHARGE_SUCCESS");
                break;
            case R.id.ll_coin_balance:
                Utils.startActivity(null, mActivity, new Intent(mActivity, UserTaskNewActivity.class).putExtra("intent_bean", userBean));
                break;
            case R.id.view_pay_guide:
                PreferenceUtil.putBoolean("ACTION_IS_SHOW_NEW_BUY_GUIDE_UP", false, mContext);
                tvPayGuide.setVisibility(View.GONE);
                viewPayGuide.setVisibility(View.GONE);
                break;
            // Does nothing until getShopUserComicPrice has stored a bean.
            case R.id.fl_buy_all_chapter:
                showBuyAllChapterPopWindow(buyComicAllChapterBean, comic_name);
                break;
        }
    }


    /**
     * 立即解锁按钮点击处理
     */
    private void payBtnAction() {
        // Each case either hands the purchase to a host callback or, when it cannot pay, opens a
        // screen to earn or buy what is missing. Types 4 and 6 to 9, and type 10 when a coupon is
        // present, act only for the reading host.
        switch (currentPayType) {
            case 2:
                // Young mode may block diamond payment; when this check returns true, the method
                // stops here.
                if (Utils.verifyYoungModePay(mContext)) {
                    return;
                }

                if (isAblePay) {
                    // A pack discount in the range 1 to 100 replaces the normal buy: the host
                    // receives the discount value and the method returns. For example, a discount
                    // of 80 on a 100 diamond total is shown by inItPackBuy as 80.
                    if (curCPDiscountBean != null && curCPDiscountBean.is_use_pack_discount
                            && curCPDiscountBean.discount > 0 && curCPDiscountBean.discount <= 100) {
                        if (mSelectPop != null) {
                            mSelectPop.buyDiscountPackChapters(curCPDiscountBean.discount);
                        } else if (mReadActivity != null) {
                            mReadActivity.buyDiscountPackChapters(curCPDiscountBean.discount);
                        } else if (mDetailActivity != null) {
                            mDetailActivity.buyDiscountPackChapters(curCPDiscountBean.discount, isGotoH5);
                        }
                        return;
                    }
                }

                // Normal diamond buy with the quoted cost. The last argument is 1 here and 2 in
                // the coin case. When the balance falls short, the card activity opens with
                // request code 2001 instead.
                if (isAblePay && coinDiamondPay != null) {
                    setAutoPay(2);
                    if (mSelectPop != null) {
                        mSelectPop.go2BuyChapter(0, coinDiamondPay.cost_diamonds, 0, 1);
                    } else if (mReadActivity != null) {
                        mReadActivity.buyThisChapter(0, coinDiamondPay.cost_diamonds, false, 0, 1);
                    } else if (mDetailActivity != null) {
                        mDetailActivity.go2BuyChapter(0, coinDiamondPay.cost_diamonds, 0, 1, isGotoH5);
                    }
                } else {
                    Utils.startCiyuanCardActivity(mActivity, null, 2001, false);
                }
                break;
            case 3:
                // Coin buy with the quoted coin cost. When coins fall short, the task center opens
                // so that coins can be earned.
                if (isAblePay && coinDiamondPay != null) {
                    setAutoPay(3);
                    if (mSelectPop != null) {
                        mSelectPop.go2BuyChapter(coinDiamondPay.cost_coin, 0, 0, 2);
                    } else if (mReadActivity != null) {
                        mReadActivity.buyThisChapter(coinDiamondPay.cost_coin, 0, false, 0, 2);
                    } else if (mDetailActivity != null) {
                        mDetailActivity.go2BuyChapter(coinDiamondPay.cost_coin, 0, 0, 2);
                    }
                } else {
                    Utils.startActivity(null, mActivity, new Intent(mActivity, UserTaskNewActivity.class).putExtra("intent_bean", userBean));
                }
                break;
            case 5:
                // The intelligent ad is tried first. The selector's ad bean is used only if that
                // ad did not start, and with no selector the click does nothing.
                boolean ableAdvInit = gotoAdvShowIPay();
                if (payTypeSeleterDialog != null && !ableAdvInit) {
                    OpenAdvBean freeReadBean = payTypeSeleterDialog.getFreeReadAdvBeans();
                    if (freeReadBean != null) {
                        TTVideoAdvHelper.getInstance().setVideo(mActivity, freeReadBean, commicID, 0);
                    } else {
                        PhoneHelper.getInstance().show("没有更多广告");
                    }
                }
                break;
            case 1:
                if (currentPayTypeBean != null) {
                    // Card states 1 and 2 show the opening and renew labels, so the click goes to
                    // the card store with the card type. Any other state reads through the host's
                    // VIP action after the auto-buy choice is saved.
                    if (currentPayTypeBean.state != 1 && currentPayTypeBean.state != 2) {
                        setAutoPay(1);
                        if (mSelectPop != null) {
                            mSelectPop.isVipDownComicAction();
                        } else if (mReadActivity != null) {
                            mReadActivity.isVipReadComicAction();
                        } else if (mDetailActivity != null) {
                            mDetailActivity.isVipDownComicAction();
                        }
                    } else {
                        ARouter.getInstance().build(Utils.getStoreCardActivityString())
                                .withString("intent_task", "ACTION_OPEN_CARD_FREE_READ_BUY_SUCCESS")
                                .withInt("intent_type", 3)
                                .withInt("intent_other_1", currentPayTypeBean.freeCardType)
                                .greenChannel().withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out).navigation();
                    }
                }
                break;
            case 6:
                // The user must share first. The share listener sets isShareSuccess when the share
                // completes.
                if (!isShareSuccess) {
                    PhoneHelper.getInstance().show(R.string.pay_buy_comic_btn_goto_share_hint);
                    break;
                }
                if (mReadActivity != null) {
                    mReadActivity.go2FShareBuyChapter();
                }
                break;
            case 7:
                // Types 7, 9 and 8 call buyThisChapter with modes 4, 7 and 6 respectively and no
                // cost. Only type 7 saves the auto-buy choice first.
                if (mReadActivity != null) {
                    setAutoPay(4);
                    mReadActivity.buyThisChapter(0, 0, false, 4, 0);
                }
                break;
            case 4:
                if (curCouponBean != null && mReadActivity != null) {
                    mReadActivity.go2FCouponBuyChapter(curCouponBean.id);
                }
                break;
            case 9:
                if (mReadActivity != null) {
                    mReadActivity.buyThisChapter(0, 0, false, 7, 0);
                }
                break;
            case 8:
                if (mReadActivity != null) {
                    mReadActivity.buyThisChapter(0, 0, false, 6, 0);
                }
                break;
            case 10:
                // Without a borrow coupon the button reads as an unlock offer, and the click opens
                // the coupon center with code 1022 instead of buying.
                if (curBorrowCouponBean != null) {
                    if (mReadActivity != null) {
                        mReadActivity.go2BorrowCouponBuyChapter(curBorrowCouponBean.id);
                    }
                } else {
                    //跳转去领券中心
                    StoreActivity.startActivityDialog(mActivity, 1022, commicID, chapterID);
                }
                break;
        }
    }

    public interface OnPBCDismissListener {
        void onDismiss();
    }

    /**
     * 云端获取不同钻石金币需要付费的数据信息
     */
    private void getBuyCoinDiamondsResult() {
        // With no user, the panel goes straight to the retry state without any request.
        if (userBean == null) {
            initPayTypeToUiEnd(false);
            return;
        }
        if (mActivity != null) {
            // initPayTypeToUIUp closes this progress dialog at the end of the chain, and onFailure
            // closes it when the request fails.
            mActivity.showProgressDialog("");
        }
        // The quote is requested for the whole mTotalPrice of this comic. The answer carries the
        // diamond and coin costs, totals, subsidies and discount limits that rendering and the pay
        // button use.
        CanOkHttp.getInstance()
                .setCacheType(0)
                .setTag(mContext)
                .url(Utils.getInterfaceApi("getnewpayprice"))
                .addHeader("access-token", userBean.access_token)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("price", String.valueOf(mTotalPrice))
                .add("comic_id", commicID)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }

                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            // A non-zero status or a parse error leaves coinDiamondPay as it was.
                            // After a reload that means null, so types 2 and 3 then end in the
                            // retry state.
                            if (resultBean.status == 0) {
                                try {
                                    coinDiamondPay = JSON.parseObject(resultBean.data, CoinDiamondPayBean.class);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        //如果是阅读界面，获取智能排序返回可支付方式
                        if (null != mReadActivity
                                && Utils.getComicChapterChargeAdvertiseFree(mReadActivity.getComicBean(), mBuyItemBean) == 1) {
                            // Only the reading host, when this chapter's ad-free charge flag is 1,
                            // takes part in intelligent ad selection, and only on the first quote.
                            // Every other case moves straight on to the discount request.
                            if (isInitAdvShowIPayBean) {
                                getComicPackDiscountBean();
                            } else {
                                isInitAdvShowIPayBean = true;
                                if (advShowIPayBean != null) {
                                    // When the supplied choice allows an ad, its entry replaces
                                    // the type and default coupons that initPayType set; otherwise
                                    // the earlier choice stays.
                                    if (advShowIPayBean != null && advShowIPayBean.isAbleShowIPayAdv()) {
                                        currentPayTypeBean = advShowIPayBean.advFreeReadBean;
                                        currentPayType = advShowIPayBean.advFreeReadBean.payType;
                                        curCouponBean = advShowIPayBean.advFreeReadBean.defCouponBean;
                                        curBorrowCouponBean = advShowIPayBean.advFreeReadBean.defBorrowCouponBean;
                                        getComicPackDiscountBean();
                                    } else {
                                        getComicPackDiscountBean();
                                    }
                                } else {
                                    // Without a supplied choice, the helper provides one
                                    // asynchronously. It is kept for gotoAdvShowIPay and for the
                                    // selector, and the chain continues whichever way the choice
                                    // goes.
                                    IntelligentPaySystemHelper.getInstance().getPayBuyIPayBean(iPayBean -> {
                                        PayBuyComicDialog.this.advShowIPayBean = iPayBean;
                                        if (PayBuyComicDialog.this.advShowIPayBean != null && PayBuyComicDialog.this.advShowIPayBean.isAbleShowIPayAdv()) {
                                            currentPayTypeBean = PayBuyComicDialog.this.advShowIPayBean.advFreeReadBean;
                                            currentPayType = PayBuyComicDialog.this.advShowIPayBean.advFreeReadBean.payType;
                                            curCouponBean = PayBuyComicDialog.this.advShowIPayBean.advFreeReadBean.defCouponBean;
                                            curBorrowCouponBean = PayBuyComicDialog.this.advShowIPayBean.advFreeReadBean.defBorrowCouponBean;
                                            getComicPackDiscountBean();
                                        } else {
                                            getComicPackDiscountBean();
                                        }
                                    });
                                }
                            }
                        } else {
                            getComicPackDiscountBean();
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        super.onFailure(errorType, errorCode, errorMsg);
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        mActivity.cancelProgressDialog();
                        // A network failure leaves the retry view visible and shows the network
                        // error toast.
                        initPayTypeToUiEnd(false);
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * 弹出付费方式选择窗口
     */
    private void seleterPayType() {
        // The selector is built from an Intent whose extras depend on the host, then cached. The
        // type, quote and ad choice it receives are the ones current when it is first opened.
        try {
            if (payTypeSeleterDialog == null) {
                Intent intent = new Intent();
                intent.putExtra("intent_other", mTotalPrice);
                intent.putExtra("chapterId", mBuyItemBean != null ? mBuyItemBean.chapter_topic_id : null);
                // isHideAST is true for the selector and detail hosts and false for the reading
                // host.
                intent.putExtra("isHideAST", mSelectPop != null || mDetailActivity != null);
                intent.putExtra("comicId", commicID);

                // The selector and detail hosts pass charge_vip_free 0, so card reading is not
                // offered there. The reading host passes every charge flag of its chapter.
                if (mSelectPop != null && mSelectPop.getComicBean() != null) {
                    intent.putExtra("charge_vip_free", 0);
                    intent.putExtra("charge_coin_free", getmSelectPopChargeCoinFree());
                    intent.putExtra("comicId", mSelectPop.getComicBean().comic_id);
                } else if (mDetailActivity != null && mDetailActivity.getComicBean() != null) {
                    intent.putExtra("charge_vip_free", 0);
                    if (mBuyItemChargeSetBean != null) {
                        intent.putExtra("charge_coin_free", mBuyItemChargeSetBean.charge_coin_free);
                    }
                    intent.putExtra("comicId", mDetailActivity.getComicBean().comic_id);
                } else if (mReadActivity != null && mReadActivity.getComicBean() != null) {
                    if (mBuyItemChargeSetBean != null) {
                        intent.putExtra("charge_vip_free", mBuyItemChargeSetBean.charge_vip_free);
                        intent.putExtra("charge_coin_free", mBuyItemChargeSetBean.charge_coin_free);
                        intent.putExtra("charge_share_free", mBuyItemChargeSetBean.charge_share_free);
                        intent.putExtra("charge_advertise_free", mBuyItemChargeSetBean.charge_advertise_free);
                        intent.putExtra("charge_limittime_free", mBuyItemChargeSetBean.charge_limittime_free);
                        intent.putExtra("charge_limitline_free", mBuyItemChargeSetBean.charge_limitline_free);
                        intent.putExtra("charge_limittime_paid", mBuyItemChargeSetBean.charge_limittime_paid);
                        intent.putExtra("charge_coupons_free", mBuyItemChargeSetBean.charge_coupons_free);
                    }
                    intent.putExtra("comicId", mReadActivity.getComicBean().comic_id);
                }
                payTypeSeleterDialog = new PayTypeSeleterUpDialog(new PayTypeSeleterUpDialog.OnSeletedListener() {
                    @Override
                    public void onSeletedPayType(FreeReadBean payTypeBean) {
                        //重新选择支付方式
                        reSelectPayTypeToUI(payTypeBean);
                    }
                }, mActivity, currentPayType, intent, coinDiamondPay,advShowIPayBean);
            }
            // Opening the cached selector again reuses its earlier state; a second show is skipped
            // while it is already visible.
            if (!payTypeSeleterDialog.isShowing()) {
                payTypeSeleterDialog.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 所选章节均开启charge_coin_free时返回1，否则返回0
     */
    private int getmSelectPopChargeCoinFree() {
        // Returns 0 as soon as one selected chapter has no settings or has charge_coin_free 0, and
        // 1 otherwise. An empty list or a missing comic also yields 1. For example, flags 1, 1, 0
        // give 0.
        if (mSelectPop != null && !Utils.isEmpty(mSelectPop.getPayChapterItemList()) && mSelectPop.getComicBean() != null) {
            ChapterChargeSettingBean bean;
            for (ChapterListItemBean itemBean : mSelectPop.getPayChapterItemList()) {
                bean = Utils.getChapterChargeSettingBean(mSelectPop.getComicBean(), itemBean);
                if (bean == null || bean.charge_coin_free == 0) {
                    return 0;
                }
            }
        }
        return 1;
    }

    @Override
    public void dismiss() {
        // Registration happens only in inItDialog. After dismissal the dialog therefore no longer
        // receives these broadcasts, even if buyFail shows it again.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            case "ACTION_LOGIN":
            case "ACTION_PAY_2_RECHARGE_SUCCESS":
            case "ACTION_PAY_2_DISCOUNT_CARD":
            case "ACTION_OPEN_CARD_FREE_READ_BUY_SUCCESS":
            case "RECHARGE_GOLD_SUCCESS":
                // Events that change the balance refresh the shown balances and reload prices. For
                // borrow coupon payment, the coupon list is fetched again first so that the panel
                // can stay on type 10.
                updateUserInfoCoinDiamonds(App.getInstance().getUserBean());
                if (currentPayType == 10 && !TextUtils.isEmpty(commicID) && !TextUtils.isEmpty(chapterID)) {
                    // getBorrowCouponFreeReadBean blocks on a synchronous request, so it runs
                    // through ThreadPool. A result keeps the current selector and quote, while
                    // null falls back to a full reload.
                    ThreadPool.getInstance().submit(() -> getBorrowCouponFreeReadBean(commicID, chapterID), result -> {
                        if (result != null) {
                            reSelectPayTypeToUI(result);
                        } else {
                            reloadPayTypeToUI();
                        }
                    });
                } else {
                    reloadPayTypeToUI();
                }
                break;
            case "ACTION_NEW_RTASKR_TASK":
                // Task rewards change the coin balance. The bean carried by the event replaces the
                // user, and prices reload.
                if (intent.hasExtra("intent_bean")) {
                    updateUserInfoCoinDiamonds((UserBean) intent.getSerializableExtra("intent_bean"));
                    reloadPayTypeToUI();
                }
                break;
            case "ACTION_AD_FREE_READ_BUY":
                // The reading host completes the ad-free unlock itself.
                if (null != mReadActivity) {
                    mReadActivity.buyThisChapterAdvertiseFree();
                }
                break;
        }
    }

    /**
     * 请求分享免费阅读信息
     */
    private void getShareResult(final int type, final String platform) {
        // A wait dialog that cannot be cancelled covers the share flow. The error paths here close
        // it, and after a share the listener closes it.
        mActivity.showNoCancelDialog(true, mActivity.getString(R.string.msg_waiting));

        UserBean userBean = App.getInstance().getUserBean();
        // Sharing needs the task auth code and a chapter id; without them it fails at once with a
        // toast.
        if (userBean == null || userBean.task_data == null || TextUtils.isEmpty(chapterID)) {
            PhoneHelper.getInstance().show(R.string.free_read_share_fail);
            mActivity.closeNoCancelDialog();
            return;
        }
        // chapter_id and platform travel in the query string, while the auth code is sent as a
        // form field of the POST.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("share_free") + "?chapter_id=" + chapterID + "&platform=" + platform)
                .add("userauth", userBean.task_data.authcode)
                .setTag(mActivity)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                            if (mActivity != null) {
                                mActivity.closeNoCancelDialog();
                            }
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                FreeReadShareBean shareBean = JSON.parseObject(resultBean.data, FreeReadShareBean.class);
                                // The share address comes from the selector's rule bean, so
                                // sharing depends on the selector having been built. Any exception
                                // in this block ends in the failure toast and closes the wait
                                // dialog.
                                FreeReadRuleBean buyFRRConfigBean = payTypeSeleterDialog != null ? payTypeSeleterDialog.getBuyFRRConfigBean() : null;
                                if (TextUtils.isEmpty(buyFRRConfigBean.share_addr)) {
                                    PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                                    mActivity.closeNoCancelDialog();
                                } else {
                                    if (shareBean != null) {
                                        getShareBean(type, shareBean);
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                                PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                                mActivity.closeNoCancelDialog();
                            }
                        } else {
                            PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                            mActivity.closeNoCancelDialog();
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        super.onFailure(errorType, errorCode, errorMsg);
                        PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                        mActivity.closeNoCancelDialog();
                    }
                });
    }

    private void getShareBean(int type, final FreeReadShareBean shareBean) {
        // The cover bitmap is requested at 105 by 140 dp.
        int width = PhoneHelper.getInstance().dp2Px(105);
        int height = PhoneHelper.getInstance().dp2Px(140);
        String mShareImageUrl = Utils.replaceFrontUrl_3_4(commicID);
        // A trailing .webp is removed from the cover URL before the bitmap is loaded; the cleaned
        // URL is also kept as the share image URL.
        if (!TextUtils.isEmpty(mShareImageUrl) && mShareImageUrl.endsWith(".webp")) {
            mShareImageUrl = mShareImageUrl.replace(".webp", "");
        }
        final String imageUrl = mShareImageUrl;
        Utils.getImageBitmap(mShareImageUrl, width, height, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap mShareImageBitmap) {
                if (mActivity == null || mActivity.isFinishing()) {
                    PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                    if (mActivity != null) {
                        mActivity.closeNoCancelDialog();
                    }
                    return;
                }

                ShareContent content = new ShareContent();
                FreeReadRuleBean buyFRRConfigBean = payTypeSeleterDialog != null ? payTypeSeleterDialog.getBuyFRRConfigBean() : null;
                // Without the share rule there is no landing address, so the share fails here.
                if (buyFRRConfigBean == null) {
                    PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                    mActivity.closeNoCancelDialog();
                    return;
                }
                // The landing URL carries the product, chapter, comic, URL-encoded user name and
                // the server's share code. For example, share code abc puts &sharecode=abc at the
                // end.
                String url = buyFRRConfigBean.share_addr + "?productname=" + Constants.PRODUCT_NAME + "&chapterid=" + chapterID + "&comicid=" + commicID + "&username=" + URLEncoder.encode(App.getInstance().getUserBean().Uname) + "&sharecode=" + shareBean.authcode;
                content.title = mActivity.getString(R.string.free_read_share_title, shareBean.comic_name, shareBean.chapter_name);
                content.mShareImageBitmap = mShareImageBitmap;
                content.content = mActivity.getString(R.string.free_read_share_content, shareBean.comic_name);
                content.URL = url;
                content.imageUrl = imageUrl;
                // For platform index 4, the same URL is also appended to the text body.
                if (4 == type) {
                    String url2 = buyFRRConfigBean.share_addr + "?productname=" + Constants.PRODUCT_NAME + "&chapterid=" + chapterID + "&comicid=" + commicID + "&username=" + URLEncoder.encode(App.getInstance().getUserBean().Uname) + "&sharecode=" + shareBean.authcode;
                    content.content = content.content + url2;
                }
                // The result arrives in mShareListener, which sets isShareSuccess on completion.
                CanShare.getInstance().share(mActivity, type, content, mShareListener);
            }
        }, true);
    }

    /**
     * A null bean keeps the previous user and balances. The pack dialog is refreshed in both
     * cases.
     */
    private void updateUserInfoCoinDiamonds(UserBean userBean) {
        if (userBean != null) {
            this.userBean = userBean;
            tvDiamondsBalance.setText(mActivity.getString(R.string.pay_balance_diamonds, String.valueOf(this.userBean.diamonds)));
            tvCoinBalance.setText(mActivity.getString(R.string.pay_balance_coin, String.valueOf(this.userBean.coins)));
        }
        updatePayBuyComicPackDialogData();
    }

    /**
     * The host decides what closing does. Outside the reading activity, a tap on the dimmed root
     * also closes. The detail icon closes when the screen below is a detail screen or has no name;
     * otherwise it opens the detail screen.
     */
    public void setCloseClick(View.OnClickListener clickListener) {
        try {
            ivCloseDialog.setOnClickListener(clickListener);
            ivBack.setOnClickListener(clickListener);
            if (!(mActivity instanceof ReadActivity)) {
                flRootView.setOnClickListener(clickListener);
            }
            // The class name of the activity just below the top one decides whether the detail
            // icon goes back or forward; any exception leaves the default behavior.
            String ontopName = App.getInstance().getAppCallBack().getTopSecondActivity().getClass().getName();
            if (TextUtils.isEmpty(ontopName) || ontopName.contains("KMHDetailActivity") || ontopName.contains("MHTDetailActivity") || ontopName.contains("IYMDetailActivity") || ontopName.contains("DetailActivity")) {
                ivDetail.setOnClickListener(clickListener);
            } else {
                ivDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startDetailActivity(v, (Activity) mContext, commicID, comicBean != null ? comicBean.comic_name : "", "other");
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by hosts to block the pay and close buttons while a purchase is running; releaseButton
     * undoes it.
     */
    public void forbidenButton() {
        flPayBtn.setEnabled(false);
        ivCloseDialog.setEnabled(false);
    }

    public void releaseButton() {
        flPayBtn.setEnabled(true);
        ivCloseDialog.setEnabled(true);
    }


    public void buyFail(boolean isShow) {
        // Shows the panel again after a failed host purchase.
        if (!isShowing()) {
            show();
        }
        // In auto-buy mode no quote was fetched at construction, so the load starts here.
        if (isShow && isAutoBuy) {
            loadingView.setProgress(true, false, "");
            getBuyCoinDiamondsResult();
        }
    }

    public void setAutoPay(int payType) {
        // Stores the auto-buy checkbox as the global auto-pay preference right before a purchase
        // is handed to the host.
        AutoBuyHelper.getInstance().putNewAutoPayTypeIsopen(mContext, cbAutoBuy.isChecked());
    }

    public int getTvPayBtnStrId() {
        // Uses the confirm label for the selector and detail hosts and the unlock label for the
        // reading host.
        int id = R.string.pay_buy_comic_btn_unlock;
        if (mSelectPop != null && mSelectPop.getComicBean() != null) {
            id = R.string.pay_buy_comic_btn_confirm;
        } else if (mDetailActivity != null && mDetailActivity.getComicBean() != null) {
            id = R.string.pay_buy_comic_btn_confirm;
        }

        return id;
    }


    /**
     * `initPayType` runs after the coupon fields are cleared below, so it never picks a coupon
     * type whose coupon is gone. Nulling the selector and the coupon pickers forces them to be
     * rebuilt with the prices fetched next.
     */
    private void reloadPayTypeToUI() {
        coinDiamondPay = null;
        payTypeSeleterDialog = null;
        freeCouponReadUseDialog = null;
        curCouponBean = null;
        borrowCouponReadUseDialog = null;
        curBorrowCouponBean = null;
        initPayType();
        // Content stays hidden until the new quote arrives. The ad countdown and the first-load ad
        // flag are left as they are, so the intelligent ad choice is not applied again.
        rootView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        getBuyCoinDiamondsResult();
    }

    private void reSelectPayTypeToUI(FreeReadBean freeReadBean) {
        // Applies a selector choice without any network call. The pack row is worked out again
        // because it depends on the type.
        if(freeReadBean==null){
            return;
        }
            currentPayTypeBean = freeReadBean;
            currentPayType = freeReadBean.payType;
            curCouponBean = freeReadBean.defCouponBean;
            curBorrowCouponBean = freeReadBean.defBorrowCouponBean;
            initPayTypeToUI();
            inItPackBuy(batchDiscountBean);

    }

    private void inItDialog(final Context context, ChapterListItemBean itemBean, DownSelectPopInterface selectInter) {
        // One Context can fill several host roles at once, and each role is checked separately.
        mContext = context;
        userBean = App.getInstance().getUserBean();
        if(context instanceof BaseActivity){
            mActivity = (BaseActivity) context;
        }
        if(context instanceof ReadPayComicInterface){
            mReadActivity = (ReadPayComicInterface) context;
        }
        if(context instanceof DetailInterface){
            mDetailActivity = (DetailInterface) context;
        }

        mBuyItemBean = itemBean;
        mSelectPop = selectInter;

        String chapterName = "";
        if (mBuyItemBean != null) {
            chapterID = mBuyItemBean.chapter_topic_id;
            // The price falls back to download_price only when price is 0. For example, price 0
            // with download_price 30 gives 30, and price 20 with download_price 30 gives 20.
            mTotalPrice = mBuyItemBean.price == 0 && mBuyItemBean.download_price > 0 ? mBuyItemBean.download_price : mBuyItemBean.price;
            chapterName = mBuyItemBean.chapter_name;
        } else if (mSelectPop != null && mSelectPop.getPayChapterItemList() != null && mSelectPop.getComicBean() != null) {
            int totalPriceCount = 0;
            for (ChapterListItemBean itemBean1 : mSelectPop.getPayChapterItemList()) {
                // The same fallback applies to each chapter. For example, chapters priced 10, 0
                // (download 15) and 20 sum to 45.
                totalPriceCount += itemBean1.price == 0 && itemBean1.download_price > 0 ? itemBean1.download_price : itemBean1.price;
            }
            mTotalPrice = totalPriceCount;
            // The title is the chapter name for one chapter. Otherwise it is the comic name plus a
            // chapter count, taken from the full chapter list when one exists.
            chapterName = 1 == mSelectPop.getPayChapterItemList().size() ? mSelectPop.getPayChapterItemList().get(0).chapter_name : mSelectPop.getComicBean().comic_name + context.getString(R.string.total_chapter, (mSelectPop.getAllChapterItemList() != null ? mSelectPop.getAllChapterItemList() : mSelectPop.getPayChapterItemList()).size());
        }

        // The comic is taken from the selector first, then the detail host, then the reading host.
        if (mSelectPop != null && mSelectPop.getComicBean() != null) {
            comicBean = mSelectPop.getComicBean();
        } else if (mDetailActivity != null && mDetailActivity.getComicBean() != null) {
            comicBean = mDetailActivity.getComicBean();
        } else if (mReadActivity != null && mReadActivity.getComicBean() != null) {
            comicBean = mReadActivity.getComicBean();
        }

        if (comicBean != null) {
            commicID = comicBean.comic_id;
        }
        mBuyItemChargeSetBean = Utils.getChapterChargeSettingBean(comicBean, mBuyItemBean);
        // Selector mode also gets one combined discount setting over all its chapters.
        if (mBuyItemBean == null && mSelectPop != null) {
            selectPopComicDiscountSetBean = Utils.getChapterChargeDiscountSettingBean(comicBean, mSelectPop.getPayChapterItemList());
        }

        // The layout is inflated and bound here, so no bound view can be used before this point.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_buy_comic, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        try {
            Window window = getWindow();
            if (window != null) {
                // The window is full-screen, anchored at the bottom and transparent, and matches
                // its parent in both directions, so flRootView covers the whole screen.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.windowAnimations = R.style.DialogAnimation;
                window.setAttributes(attributes);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismiss cleanup: notify the listener, stop the countdown and both animations,
                // and let a reading host that is still running restore its navigation bar.
                if (onPBCDismissListener != null) {
                    onPBCDismissListener.onDismiss();
                }
                if (null != mContext) {
                    PreferenceUtil.getBoolean("ACTION_IS_SHOW_NEW_BUY_GUIDE_UP", false, mContext);
                }
                // Stops late whole-comic responses from starting animations.
                isDialogDismissed = true;
                if (autoAdvShowTimeCount != null) {
                    autoAdvShowTimeCount.cancel();
                }
                if (objAnimatorBg != null) {
                    objAnimatorBg.cancel();
                }
                objAnimatorBg = null;
                if (animatiosBook != null) {
                    animatiosBook.cancel();
                }
                animatiosBook = null;
                if (null != mReadActivity) {
                    if (!mReadActivity.isFinished()) {
                        mReadActivity.setNavigationBar();
                    }
                }
            }
        });

        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry first refreshes the user and sends a logged-out user to login, then
                // reloads. If there is still no user, the reload ends in the retry state again.
                if(userBean==null){
                    userBean = App.getInstance().getUserBean();
                }
                if(userBean==null){
                    LoginAccountUpActivity.startActivity(context);
                }
                reloadPayTypeToUI();
            }
        });
        // The first type must be chosen before the quote arrives, because the chain renders
        // whatever currentPayType holds.
        initPayType();
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (userBean != null) {
            tvDiamondsBalance.setText(mActivity.getString(R.string.pay_balance_diamonds, String.valueOf(userBean.diamonds)));
            tvCoinBalance.setText(mActivity.getString(R.string.pay_balance_coin, String.valueOf(userBean.coins)));
        }
        payTitle.setText(chapterName);
        // The reading activity shows the back and detail icons and hides the close icon; other
        // hosts do the opposite.
        if (mActivity instanceof ReadActivity) {
            ivDetail.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            ivCloseDialog.setVisibility(View.INVISIBLE);
        } else {
            ivDetail.setVisibility(View.INVISIBLE);
            ivBack.setVisibility(View.INVISIBLE);
            ivCloseDialog.setVisibility(View.VISIBLE);
        }

        mShareListener = new CanShareListener() {
            @Override
            public void onComplete(int share_media, OauthInfo oauthInfo) {
                // Marks the share as done so type 6 can unlock, then confirms it in a dialog.
                isShareSuccess = true;
                if (mActivity != null && !mActivity.isFinishing()) {
                    new CustomDialog.Builder(mActivity)
                            .setSystemDialog(true)
                            .setMessage(R.string.free_reading_share_success)
                            .setMessageTextBold(PlatformBean.isKmh())
                            .setSingleButton(PlatformBean.isKmh()?R.string.user_info_sure:R.string.ok_subscriber, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence txt, boolean[] checked) {

                                }
                            })
                            .setSingleButtonTextBold(PlatformBean.isKmh())
                            .create()
                            .show();
                    mActivity.closeNoCancelDialog();
                }
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.closeNoCancelDialog();
                }
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.closeNoCancelDialog();
                }
            }

            @Override
            public void onWeiXinLogin(String code) {
                mActivity.closeNoCancelDialog();
            }

            @Override
            public void onNoInstall(int share_media, String platform) {
                super.onNoInstall(share_media, platform);
                PhoneHelper.getInstance().show(R.string.free_read_share_no_app);
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.closeNoCancelDialog();
                }
            }
        };

        // Paired with the unregister in dismiss.
        EventBus.getDefault().register(this);
        // Auto-buy shows a progress message instead of prices; buyFail starts the quote later if
        // the host purchase fails.
        if (isAutoBuy) {
            rootView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setProgress(false, true, "自动购买中...");
        } else {
            loadingView.setProgress(true, false, "");
            getBuyCoinDiamondsResult();
        }

        UserTaskNewHelper.getInstance().queryCanRprizeTaskCoin(new DownLoadExcTaskData.OnQueryTaskListener() {
            @Override
            public void onQueryCallBack(QueryTaskResultBean data) {
                // The coin badge and coin row follow whether any task coin can be claimed; a null
                // result counts as none.
                int canRprizeCoin = data != null ? data.canRprizeCoin : 0;
                if (canRprizeCoin > 0) {
                    tvReceiveCoin.setVisibility(View.VISIBLE);
                    llCoinBalance.setEnabled(true);
                } else {
                    tvReceiveCoin.setVisibility(View.INVISIBLE);
                    llCoinBalance.setEnabled(false);
                }
            }
        });
        showGuideUp();

        // The whole-comic offer is requested alongside the quote chain and does not wait for it.
        getShopUserComicPrice();
    }

    /*----------------------------------- 布局UI控制 -----------------------------------*/

    private void initPayTypeToUI() {
        // hasData records whether the chosen type had everything it needs. False leaves the retry
        // view up through initPayTypeToUiEnd.
        boolean hasData = false;
        try {
            // These shared views are reset first, so the ad layout, play icon and free count from
            // a previous type do not remain. The other rows are set by each case.
            tvFreePayBuyNum.setVisibility(View.GONE);
            tvPayBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            llPriceDes.setVisibility(View.VISIBLE);
            tvPayBtnAdvother.setVisibility(View.GONE);
            llAdvPriceDes.setVisibility(View.GONE);
            switch (currentPayType) {
                case 2:
                    // Diamond payment cannot render without a quote.
                    hasData = coinDiamondPay != null;
                    if (!hasData) {
                        break;
                    }
                    llBuyShare.setVisibility(View.GONE);
                    llAutoBuy.setVisibility(View.VISIBLE);
                    llAutoBuySpace.setVisibility(View.GONE);
                    tvPayType.setText(R.string.pay_type_diamonds);
                    tvPriceUnit.setText(R.string.sign_gold);
                    // The original price shows only when it is above the cost. For example, total
                    // 100 and cost 80 show 100 struck through beside 80.
                    tvOriginalPrice.setVisibility(coinDiamondPay.total_diamonds > coinDiamondPay.cost_diamonds ? View.VISIBLE : View.GONE);
                    tvOriginalPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                    tvPrice.setText(String.valueOf(coinDiamondPay.cost_diamonds));
                    // A card_discount of 10 takes the branch without a discount line, where a
                    // discount card link may appear instead. Any other value shows the discount
                    // hint with that value and the saved diamonds.
                    if (coinDiamondPay.card_discount == 10) {
                        tvPayDiscount.setVisibility(View.INVISIBLE);
                        ArrayList<Integer> cardList = getDiscountCardMainTypes();
                        // The card link needs a positive max_discount_diamonds and at least one
                        // enabled card. With exactly one card, its count from
                        // getDiscountCardTypeCount goes into the text.
                        if (coinDiamondPay.max_discount_diamonds > 0 && cardList != null && cardList.size() > 0) {
                            llMoreDes.setVisibility(View.VISIBLE);
                            tvMoreDesLeft.setVisibility(View.VISIBLE);
                            tvMoreDesCenter.setVisibility(View.INVISIBLE);
                            tvMoreDesRight.setVisibility(View.VISIBLE);
                            if (cardList.size() == 1) {
                                tvMoreDesLeft.setText(Html.fromHtml(mActivity.getString(R.string.pay_more_des_discountcard_diamonds_only_one, getDiscountCardTypeCount(cardList.get(0).intValue()), String.valueOf(coinDiamondPay.max_discount_diamonds))));
                            } else {
                                tvMoreDesLeft.setText(Html.fromHtml(mActivity.getString(R.string.pay_more_des_discountcard_diamonds, String.valueOf(coinDiamondPay.max_discount_diamonds))));
                            }
                            tvMoreDesRight.setText(R.string.pay_more_des_action_discountcard);
                        } else {
                            llMoreDes.setVisibility(View.GONE);
                        }
                    } else {
                        tvPayDiscount.setVisibility(View.VISIBLE);
                        tvPayDiscount.setText(Html.fromHtml(mActivity.getString(R.string.pay_buy_comic_diamonds_discount_hint, String.valueOf(coinDiamondPay.card_discount), String.valueOf(coinDiamondPay.discount_diamonds))));
                        llMoreDes.setVisibility(View.GONE);
                    }
                    // The balance decides both the label and what payBtnAction does; inItPackBuy
                    // may overwrite it when a discount applies.
                    isAblePay = userBean.diamonds >= coinDiamondPay.cost_diamonds;
                    tvPayBtn.setText(isAblePay ? R.string.pay_buy_comic_btn_confirm : R.string.pay_buy_comic_btn_recharge);
                    cbAutoBuy.setChecked(AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(mContext));
                    break;
                case 3:
                    hasData = coinDiamondPay != null;
                    if (!hasData) {
                        break;
                    }
                    llBuyShare.setVisibility(View.GONE);
                    llAutoBuy.setVisibility(View.VISIBLE);
                    llAutoBuySpace.setVisibility(View.GONE);
                    tvPayType.setText(R.string.pay_type_coin);
                    tvPriceUnit.setText(R.string.sign_coin);
                    tvOriginalPrice.setVisibility(coinDiamondPay.total_coin > coinDiamondPay.cost_coin ? View.VISIBLE : View.GONE);
                    tvOriginalPrice.setText(String.valueOf(coinDiamondPay.total_coin));
                    tvPrice.setText(String.valueOf(coinDiamondPay.cost_coin));
                    if (coinDiamondPay.card_discount == 10) {
                        // Coin payment with no card discount shows the subsidy hint only when
                        // subsidy_coin is positive.
                        tvPayDiscount.setVisibility(coinDiamondPay.subsidy_coin > 0 ? View.VISIBLE : View.INVISIBLE);
                        tvPayDiscount.setText(Html.fromHtml(mActivity.getString(R.string.pay_buy_comic_newbies_discount_hint, String.valueOf(coinDiamondPay.subsidy_coin))));
                        ArrayList<Integer> cardList = getDiscountCardMainTypes();
                        if (coinDiamondPay.max_discount_coin > 0 && cardList != null && cardList.size() > 0) {
                            llMoreDes.setVisibility(View.VISIBLE);
                            tvMoreDesLeft.setVisibility(View.VISIBLE);
                            tvMoreDesCenter.setVisibility(View.INVISIBLE);
                            tvMoreDesRight.setVisibility(View.VISIBLE);
                            if (cardList.size() == 1) {
                                tvMoreDesLeft.setText(Html.fromHtml(mActivity.getString(R.string.pay_more_des_discountcard_coin_only_one, getDiscountCardTypeCount(cardList.get(0).intValue()), String.valueOf(coinDiamondPay.max_discount_coin))));
                            } else {
                                tvMoreDesLeft.setText(Html.fromHtml(mActivity.getString(R.string.pay_more_des_discountcard_coin, String.valueOf(coinDiamondPay.max_discount_coin))));
                            }
                            tvMoreDesRight.setText(R.string.pay_more_des_action_discountcard);
                        } else {
                            llMoreDes.setVisibility(View.GONE);
                        }
                    } else {
                        tvPayDiscount.setVisibility(View.VISIBLE);
                        // A subsidy above 0 picks the hint that also names the subsidy amount.
                        Spanned discountHint = coinDiamondPay.subsidy_coin <= 0 ? Html.fromHtml(mActivity.getString(R.string.pay_buy_comic_coin_discount_hint, String.valueOf(coinDiamondPay.card_discount), String.valueOf(coinDiamondPay.discount_coin))) : Html.fromHtml(mActivity.getString(R.string.pay_buy_comic_coin_newbies_discount_hint, String.valueOf(coinDiamondPay.card_discount), String.valueOf(coinDiamondPay.discount_coin), String.valueOf(coinDiamondPay.subsidy_coin)));
                        tvPayDiscount.setText(discountHint);
                        llMoreDes.setVisibility(View.GONE);
                    }
                    // When coins fall short, the button turns into the do-task action.
                    isAblePay = userBean.coins >= coinDiamondPay.cost_coin;
                    tvPayBtn.setText(isAblePay ? R.string.pay_buy_comic_btn_confirm : R.string.pay_buy_comic_btn_dotask);
                    cbAutoBuy.setChecked(AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(mContext));
                    break;
                case 8:
                    // Limit-line payment needs the selector's limit-line rule for its counts, so
                    // it cannot render before the selector exists.
                    FreeReadLimitLineRuleBean buyFRLLBean = payTypeSeleterDialog != null ? payTypeSeleterDialog.getBuyFRLLBean() : null;
                    hasData = currentPayTypeBean != null && buyFRLLBean != null;
                    if (!hasData) {
                        break;
                    }
                    llBuyShare.setVisibility(View.GONE);
                    llAutoBuy.setVisibility(View.GONE);
                    llAutoBuySpace.setVisibility(View.VISIBLE);
                    tvPayType.setText(R.string.pay_type_limitline);
                    tvPrice.setText("0");
                    tvPriceUnit.setText(R.string.sign_gold);
                    tvOriginalPrice.setVisibility(View.GONE);
                    if (coinDiamondPay != null) {
                        // The free types show the full diamond total, so the quote replaces the
                        // placeholder 0 while the original price stays hidden.
                        tvPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                        tvOriginalPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                    }
                    tvPayBtn.setText(R.string.pay_buy_comic_btn_unlock);
                    tvPayDiscount.setVisibility(View.INVISIBLE);
                    llMoreDes.setVisibility(View.VISIBLE);
                    tvMoreDesLeft.setVisibility(View.GONE);
                    tvMoreDesCenter.setVisibility(View.VISIBLE);
                    tvMoreDesRight.setVisibility(View.GONE);
                    // Shows the total and remaining chapter counts from the limit-line rule.
                    tvMoreDesCenter.setText(Html.fromHtml(mActivity.getString(R.string.pay_more_des_limitline, String.valueOf(buyFRLLBean.chapterTotal), String.valueOf(buyFRLLBean.chapterRemain))));
                    tvFreePayBuyNum.setText(getFreePayBuyNum(currentPayType, currentPayTypeBean.ableNum));
                    tvFreePayBuyNum.setVisibility(View.VISIBLE);
                    // The label set last is the one that shows.
                    tvPayBtn.setText(R.string.pay_buy_comic_btn_unlock_free);
                    break;
                case 9:
                    hasData = currentPayTypeBean != null;
                    if (!hasData) {
                        break;
                    }
                    llBuyShare.setVisibility(View.GONE);
                    llAutoBuy.setVisibility(View.GONE);
                    llAutoBuySpace.setVisibility(View.VISIBLE);
                    tvPayType.setText(R.string.pay_type_limittime);
                    tvPrice.setText("0");
                    tvPriceUnit.setText(R.string.sign_gold);
                    tvOriginalPrice.setVisibility(View.GONE);
                    if (coinDiamondPay != null) {
                        tvPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                        tvOriginalPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                    }
                    tvPayBtn.setText(R.string.pay_buy_comic_btn_unlock);
                    tvPayDiscount.setVisibility(View.INVISIBLE);
                    llMoreDes.setVisibility(View.GONE);
                    tvFreePayBuyNum.setText(getFreePayBuyNum(currentPayType, currentPayTypeBean.ableNum));
                    tvFreePayBuyNum.setVisibility(View.VISIBLE);
                    tvPayBtn.setText(R.string.pay_buy_comic_btn_unlock_free);
                    break;
                // Timing payment shows no free count and hides both auto-buy rows.
                case 7:
                    hasData = currentPayTypeBean != null;
                    if (!hasData) {
                        break;
                    }
                    llBuyShare.setVisibility(View.GONE);
                    llAutoBuy.setVisibility(View.GONE);
                    llAutoBuySpace.setVisibility(View.GONE);
                    tvPayType.setText(R.string.pay_type_timing);
                    tvPrice.setText("0");
                    tvPriceUnit.setText(R.string.sign_gold);
                    tvOriginalPrice.setVisibility(View.GONE);
                    if (coinDiamondPay != null) {
                        tvPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                        tvOriginalPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                    }
                    tvPayBtn.setText(R.string.pay_buy_comic_btn_join);
                    tvPayDiscount.setVisibility(View.INVISIBLE);
                    llMoreDes.setVisibility(View.VISIBLE);
                    tvMoreDesLeft.setVisibility(View.GONE);
                    tvMoreDesCenter.setVisibility(View.VISIBLE);
                    tvMoreDesRight.setVisibility(View.GONE);
                    tvMoreDesCenter.setText(R.string.pay_more_des_timing);
                    cbAutoBuy.setChecked(AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(mContext));
                    tvFreePayBuyNum.setVisibility(View.GONE);
                    tvPayBtn.setText(R.string.pay_buy_comic_btn_unlock_free);
                    break;
                // Ad payment. tvAdvPrice repeats the diamond total for the ad layouts.
                case 5:
                    hasData = currentPayTypeBean != null;
                    if (!hasData) {
                        break;
                    }
                    llBuyShare.setVisibility(View.GONE);
                    llAutoBuy.setVisibility(View.GONE);
                    llAutoBuySpace.setVisibility(View.VISIBLE);
                    tvPayType.setText(R.string.pay_type_adv);
                    tvPrice.setText("0");
                    tvPriceUnit.setText(R.string.sign_gold);
                    tvOriginalPrice.setVisibility(View.GONE);
                    if (coinDiamondPay != null) {
                        tvPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                        tvOriginalPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                        tvAdvPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                    }
                    tvPayBtn.setText(R.string.pay_buy_comic_btn_unlock);
                    tvPayDiscount.setVisibility(View.INVISIBLE);
                    llMoreDes.setVisibility(View.GONE);
                    tvFreePayBuyNum.setText(getFreePayBuyNum(currentPayType, currentPayTypeBean.ableNum));
                    tvFreePayBuyNum.setVisibility(View.VISIBLE);
                    // Puts a play icon to the left of the label; the reset at the top of the
                    // method removes it for other types.
                    tvPayBtn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bofang, 0, 0, 0);
                    tvPayBtn.setText(R.string.pay_buy_comic_btn_unlock_adv);

                    if (advShowIPayBean != null) {
                        // Code id 14 shows a tap-to-watch ad layout and 15 an auto-playing one.
                        // Other ids keep the plain ad layout.
                        switch (advShowIPayBean.getShowIPayAdvCodeId()) {
                            case 14:
                                llPriceDes.setVisibility(View.GONE);
                                tvAdvAutoUnlock.setVisibility(View.GONE);
                                tvPayBtnAdvother.setVisibility(View.VISIBLE);
                                llAdvPriceDes.setVisibility(View.VISIBLE);
                                IntelligentPayBean payBean = advShowIPayBean.getIntelligentPayBean(14);
                                if (payBean != null) {
                                    // The remaining ad count goes with the impression event, or 0
                                    // when it is unknown.
                                    long ableAdvNum = advShowIPayBean != null && advShowIPayBean.advFreeReadBean != null ? advShowIPayBean.advFreeReadBean.ableNum : 0;
                                    UMengHelper.getInstance().onEventAdvertisementPv(String.valueOf(payBean.intelli_payment_id), ableAdvNum);
                                }
                                break;
                            case 15:
                                IntelligentPayBean payBean2 = advShowIPayBean.getIntelligentPayBean(15);
                                if (payBean2 != null) {
                                    long ableAutoAdvNum = advShowIPayBean != null && advShowIPayBean.advFreeReadBean != null ? advShowIPayBean.advFreeReadBean.ableNum : 0;
                                    UMengHelper.getInstance().onEventAutoAdvertisementPv(String.valueOf(payBean2.intelli_payment_id), ableAutoAdvNum);
                                }
                                llPriceDes.setVisibility(View.GONE);
                                tvPayBtnAdvother.setVisibility(View.VISIBLE);
                                llAdvPriceDes.setVisibility(View.VISIBLE);
                                // The auto-buy row is shown, and its stored state decides below
                                // whether the ad plays at once.
                                llAutoBuy.setVisibility(View.VISIBLE);
                                // Only the first render creates the countdown, so later renders
                                // neither restart it nor play the ad again.
                                if (autoAdvShowTimeCount == null) {
                                    autoAdvShowTimeCount = new TimeCount(3 * 1000, 1000);
                                    boolean toggle = AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(mContext);
                                    cbAutoBuy.setChecked(toggle);
                                    // With the stored choice on, the ad starts at once. The return
                                    // then skips initPayTypeToUiEnd and the tag rows below.
                                    if (toggle) {
                                        tvPayBtn.setText(R.string.pay_buy_comic_btn_unlock_adv_auto_stop);
                                        gotoAdvShowIPay();
                                        return;
                                    } else {
                                        tvAdvAutoUnlock.setVisibility(View.VISIBLE);
                                        tvAdvAutoUnlock.setText(mActivity.getString(R.string.pay_buy_adv_auto_unlock, "3"));
                                        tvPayBtn.setText(R.string.pay_buy_comic_btn_unlock_adv_auto);
                                        // Otherwise a 3 second countdown starts from the label 3,
                                        // and the ad plays when it ends unless the countdown is
                                        // cancelled first.
                                        autoAdvShowTimeCount.start();
                                    }
                                }
                                break;
                        }
                    }

                    break;
                case 1:
                    hasData = currentPayTypeBean != null;
                    if (!hasData) {
                        break;
                    }
                    llBuyShare.setVisibility(View.GONE);
                    llAutoBuy.setVisibility(View.VISIBLE);
                    llAutoBuySpace.setVisibility(View.GONE);
                    tvPrice.setText("0");
                    tvPriceUnit.setText(R.string.sign_gold);
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    if (coinDiamondPay != null) {
                        tvOriginalPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                    }
                    tvPayDiscount.setVisibility(View.INVISIBLE);
                    llMoreDes.setVisibility(View.GONE);
                    // Card states 1 and 2 get the opening and renew labels, which payBtnAction
                    // turns into the card store. Other states show the host-specific confirm or
                    // unlock label.
                    if (currentPayTypeBean.state == 1) {
                        tvPayBtn.setText(R.string.pay_buy_comic_btn_opening);
                        tvPayType.setText(R.string.pay_type_card);
                    } else if (currentPayTypeBean.state == 2) {
                        tvPayBtn.setText(R.string.pay_buy_comic_btn_renew);
                        tvPayType.setText(mActivity.getString(R.string.pay_type_card_type, currentPayTypeBean.title));
                    } else {
                        tvPayBtn.setText(getTvPayBtnStrId());
                        tvPayType.setText(mActivity.getString(R.string.pay_type_card_type, currentPayTypeBean.title));
                    }
                    cbAutoBuy.setChecked(AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(mContext));
                    break;
                case 4:
                    // Free coupon payment needs a coupon to describe.
                    hasData = currentPayTypeBean != null && curCouponBean != null;
                    if (!hasData) {
                        break;
                    }
                    llBuyShare.setVisibility(View.GONE);
                    llAutoBuy.setVisibility(View.GONE);
                    llAutoBuySpace.setVisibility(View.VISIBLE);
                    tvPayType.setText(R.string.pay_type_coupon);
                    tvPrice.setText("0");
                    tvPriceUnit.setText(R.string.sign_gold);
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    if (coinDiamondPay != null) {
                        tvOriginalPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                    }
                    tvPayBtn.setText(R.string.pay_buy_comic_btn_unlock);
                    tvPayDiscount.setVisibility(View.INVISIBLE);
                    llMoreDes.setVisibility(View.VISIBLE);
                    tvMoreDesLeft.setVisibility(View.VISIBLE);
                    tvMoreDesCenter.setVisibility(View.INVISIBLE);
                    tvMoreDesRight.setVisibility(View.VISIBLE);
                    String str2 = mActivity.getString(R.string.pay_more_des_coupon_comic_chapter, "1");
                    // Coupon types 1 and 2 choose their own description; other types keep the
                    // chapter text.
                    if (curCouponBean.type == 1) {
                        str2 = mActivity.getString(R.string.pay_more_des_coupon, "1");
                    } else if (curCouponBean.type == 2) {
                        str2 = mActivity.getString(R.string.pay_more_des_coupon_comic, "1");
                    }
                    tvMoreDesLeft.setText(str2);
                    tvMoreDesRight.setText(R.string.pay_more_des_action_coupon);
                    break;
                case 6:
                    hasData = currentPayTypeBean != null;
                    if (!hasData) {
                        break;
                    }
                    // Share payment shows the share buttons, which feed isShareSuccess.
                    llBuyShare.setVisibility(View.VISIBLE);
                    llAutoBuy.setVisibility(View.GONE);
                    llAutoBuySpace.setVisibility(View.VISIBLE);
                    tvPayType.setText(R.string.pay_type_share);
                    tvPrice.setText("0");
                    tvPriceUnit.setText(R.string.sign_gold);
                    tvOriginalPrice.setVisibility(View.GONE);
                    if (coinDiamondPay != null) {
                        tvPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                        tvOriginalPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                    }
                    tvPayBtn.setText(R.string.pay_buy_comic_btn_unlock);
                    tvPayDiscount.setVisibility(View.INVISIBLE);
                    llMoreDes.setVisibility(View.VISIBLE);
                    tvMoreDesLeft.setVisibility(View.GONE);
                    tvMoreDesCenter.setVisibility(View.VISIBLE);
                    tvMoreDesRight.setVisibility(View.GONE);
                    tvMoreDesCenter.setText(R.string.pay_more_des_share);
                    tvFreePayBuyNum.setText(getFreePayBuyNum(currentPayType, currentPayTypeBean.ableNum));
                    tvFreePayBuyNum.setVisibility(View.VISIBLE);
                    tvPayBtn.setText(R.string.pay_buy_comic_btn_unlock_share);
                    break;
                case 10:
                    hasData = currentPayTypeBean != null;
                    if (!hasData) {
                        break;
                    }
                    llBuyShare.setVisibility(View.GONE);
                    llAutoBuy.setVisibility(View.VISIBLE);
                    llAutoBuySpace.setVisibility(View.VISIBLE);
                    tvPayType.setText(R.string.pay_type_borrow_coupon);
                    tvPriceUnit.setText(R.string.sign_gold);

                    // With a coupon, the price is 0 and the button names its target_days. Without
                    // one, the quoted diamond cost shows and the button leads to the coupon
                    // center.
                    if (curBorrowCouponBean != null) {
                        tvPrice.setText("0");
                        if (coinDiamondPay != null) {
                            tvOriginalPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                        }
                        tvOriginalPrice.setVisibility(View.VISIBLE);
                        tvPayBtn.setText(mActivity.getString(R.string.pay_buy_comic_borrow_coupon_btn_lock, String.valueOf(curBorrowCouponBean.target_days)));
                    } else {
                        tvPayBtn.setText(mActivity.getString(R.string.pay_buy_comic_borrow_coupon_btn_unlock));
                        if (coinDiamondPay != null) {
                            tvPrice.setText(String.valueOf(coinDiamondPay.cost_diamonds));
                            tvOriginalPrice.setText(String.valueOf(coinDiamondPay.total_diamonds));
                            tvOriginalPrice.setVisibility(coinDiamondPay.total_diamonds > coinDiamondPay.cost_diamonds ? View.VISIBLE : View.GONE);
                        }
                    }

                    tvPayDiscount.setVisibility(View.INVISIBLE);
                    llMoreDes.setVisibility(View.VISIBLE);
                    tvMoreDesLeft.setVisibility(View.VISIBLE);
                    tvMoreDesCenter.setVisibility(View.INVISIBLE);
                    tvMoreDesRight.setVisibility(View.VISIBLE);
                    String str4 = mActivity.getString(R.string.pay_more_des_borrow_coupon_comic_chapter, "1");
                    if (curBorrowCouponBean != null) {
                        if (curBorrowCouponBean.getTargetType() == 1) {
                            str4 = mActivity.getString(R.string.pay_more_des_borrow_coupon, "1");
                        } else if (curBorrowCouponBean.getTargetType() == 2) {
                            str4 = mActivity.getString(R.string.pay_more_des_borrow_coupon_comic, "1");
                        }
                    } else {
                        // No coupon means no coupon link.
                        llMoreDes.setVisibility(View.GONE);
                    }
                    tvMoreDesLeft.setText(str4);
                    tvMoreDesRight.setText(R.string.pay_more_des_action_coupon);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs for every type, including an unknown code, which ends with hasData false.
        initPayTypeToUiEnd(hasData);
        if (currentPayType == 3) {
            // The promo tag shows only for coin payment when both strings are set; its button
            // opens payBuyTagBtnLink in a web page.
            if (TextUtils.isEmpty(Constants.payBuyTagStr) || TextUtils.isEmpty(Constants.payBuyTagBtnStr)) {
                flPayBuyTag.setVisibility(View.GONE);
            } else {
                flPayBuyTag.setVisibility(View.VISIBLE);
                tvPayBuyTag.setText(Constants.payBuyTagStr);
                tvPayBuyTagBtn.setText(Constants.payBuyTagBtnStr);
                tvPayBuyTagBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.startActivity(mContext, null, Constants.payBuyTagBtnLink);
                    }
                });
            }
        } else {
            flPayBuyTag.setVisibility(View.GONE);
        }
        // The upgrade entry needs card payment, freeCardType 3 or 4, state 4 and at least 5
        // freeCardDays. For example, state 4 with 4 days hides it.
        if (currentPayType == 1 && currentPayTypeBean != null && (currentPayTypeBean.freeCardType == 3 || currentPayTypeBean.freeCardType == 4) && currentPayTypeBean.state == 4 && currentPayTypeBean.freeCardDays >= 5) {
            flCardUp.setVisibility(View.VISIBLE);
            flCardUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreActivity.startActivityDialog(mContext, 1008, commicID, chapterID);
                }
            });
        } else {
            flCardUp.setVisibility(View.GONE);
        }

        // Second tag: coin payment uses the coin strings and link, borrow coupon payment uses the
        // other set, and any other type hides it.
        if (currentPayType == 3) {
            if (TextUtils.isEmpty(Constants.payBuyTagCoinStr) || TextUtils.isEmpty(Constants.payBuyTagCoinBtnStr)) {
                flPayBuyBorrowTag.setVisibility(View.GONE);
            } else {
                flPayBuyBorrowTag.setVisibility(View.VISIBLE);
                tvPayBuyBorrowTag.setText(Constants.payBuyTagCoinStr);
                tvPayBuyTagBorrowBtn.setText(Constants.payBuyTagCoinBtnStr);
                tvPayBuyTagBorrowBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.startActivity(mContext, null, Constants.payBuyTagCoinBtnLink);
                    }
                });
            }
        } else if(currentPayType == 10) {
            if (TextUtils.isEmpty(Constants.payBuyTagCiyuanStr) || TextUtils.isEmpty(Constants.payBuyTagCiyuanBtnStr)) {
                flPayBuyBorrowTag.setVisibility(View.GONE);
            } else {
                flPayBuyBorrowTag.setVisibility(View.VISIBLE);
                tvPayBuyBorrowTag.setText(Constants.payBuyTagCiyuanStr);
                tvPayBuyTagBorrowBtn.setText(Constants.payBuyTagCiyuanBtnStr);
                tvPayBuyTagBorrowBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.startActivity(mContext, null, Constants.payBuyTagCiyuanBtnLink);
                    }
                });
            }
        } else {
            flPayBuyBorrowTag.setVisibility(View.GONE);
        }
    }

    private void initPayTypeToUiEnd(boolean hasData) {
        // true reveals the content. false hides it and leaves the loading view up, where try-again
        // runs reloadPayTypeToUI.
        if (hasData) {
            rootView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadingView.setProgress(false, false, "");
        } else {
            rootView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setProgress(false, true, "");
        }
    }

    private void initPayType() {
        // Defaults to diamonds. A usable free coupon wins, then a usable borrow coupon, then card
        // reading; with no user, diamonds stay.
        currentPayType = 2;
        if (userBean != null) {
            if (curCouponBean != null && curCouponBean.isAble(commicID, chapterID)) {
                currentPayType = 4;
                FreeReadBean freeReadBean = new FreeReadBean();
                freeReadBean.title = mActivity.getString(R.string.pay_type_selecter_coupon);
                freeReadBean.des = mActivity.getString(R.string.pay_type_selecter_coupon_des, String.valueOf(1));
                freeReadBean.isAble = true;
                freeReadBean.iconId = R.mipmap.pay_type_free_read_coupon;
                freeReadBean.payType = 4;
                freeReadBean.defCouponBean = curCouponBean;
                currentPayTypeBean = freeReadBean;
            } else if (curBorrowCouponBean != null && curBorrowCouponBean.isAble(commicID, chapterID)) {
                currentPayType = 10;
                FreeReadBean freeReadBean = new FreeReadBean();
                freeReadBean.title = mActivity.getString(R.string.pay_type_selecter_borrow_coupon);
                freeReadBean.des = mActivity.getString(R.string.pay_type_selecter_borrow_coupon_des, String.valueOf(1));
                freeReadBean.isAble = true;
                // ableNum is 1 because only the coupon passed in is known at this point; the
                // selector and onCanBus can later supply a full count.
                freeReadBean.ableNum = 1L;
                freeReadBean.iconId = R.mipmap.pay_type_free_read_borrow_coupon;
                freeReadBean.payType = 10;
                freeReadBean.defBorrowCouponBean = curBorrowCouponBean;
                currentPayTypeBean = freeReadBean;
            } else {
                //是否是免费阅读
                if (mBuyItemChargeSetBean != null && mBuyItemChargeSetBean.charge_vip_free == 1 && mSelectPop == null && mDetailActivity == null) {
                    // Card reading is offered only for the reading host, and only when the chapter
                    // allows it. State 3, or state 4 with isAble, qualifies; for example, state 4
                    // with isAble false stays on diamonds.
                    FreeReadBean freeReadBean = userBean.getCardFreeReadBean(Constants.getFreeCardCount());
                    if (freeReadBean.state == 3 || (freeReadBean.state == 4 && freeReadBean.isAble)) {
                        currentPayType = 1;
                        currentPayTypeBean = freeReadBean;
                    }
                }
            }
        }
    }

    private ArrayList<Integer> getDiscountCardMainTypes() {
        ArrayList<Integer> listInteger = new ArrayList<>();
        // Selector-wide settings take precedence over the chapter's own.
        ChapterChargeSettingBean bean = selectPopComicDiscountSetBean != null ? selectPopComicDiscountSetBean : mBuyItemChargeSetBean;
        if (bean != null) {
            // Each enabled card adds its code in this order: four gives 12, six gives 11, eight
            // gives 10. getDiscountCardTypeCount maps them back; for example, only charge_six_card
            // set gives [11] and the text count 6.
            if (bean.charge_four_card == 1) {
                listInteger.add(Integer.valueOf(12));
            }
            if (bean.charge_six_card == 1) {
                listInteger.add(Integer.valueOf(11));
            }
            if (bean.charge_eight_card == 1) {
                listInteger.add(Integer.valueOf(10));
            }
        }
        return listInteger;
    }

    @Override
    public void onBackPressed() {
        // In the reading activity, back both closes the panel and leaves the activity through
        // Utils.finishUp. This applies even when the first constructor made the dialog
        // non-cancelable, since super then does nothing.
        super.onBackPressed();
        if (mActivity instanceof ReadActivity && isShowing()) {
            dismiss();
            Utils.finishUp(mActivity);
        }
    }

    /**
     * 购买整本漫画动画
     */
    private void initBuyAllChapterView() {
        flBuyAllChapter.setVisibility(View.VISIBLE);
        // The background spins a full turn every 3000 ms, forever and at constant speed. The book
        // runs its own scale animation, and dismiss cancels both.
        objAnimatorBg = ObjectAnimator.ofFloat(ivBuyAllChapterBg, "rotation", 0.0f, 360.0f);
        objAnimatorBg.setRepeatCount(ObjectAnimator.INFINITE);
        objAnimatorBg.setRepeatMode(ObjectAnimator.RESTART);
        objAnimatorBg.setInterpolator(new LinearInterpolator());
        objAnimatorBg.setDuration(3000);
        objAnimatorBg.start();
        animatiosBook = AnimationUtils.loadAnimation(mContext, R.anim.buy_all_chapter_book_scale);
        ivBuyAllChapterBook.startAnimation(animatiosBook);
    }

    /**
     * 获取漫画购买价格及状态
     */
    private void getShopUserComicPrice() {
        // Needs both a comic and a user. A failure is silent, and the entry stays hidden.
        if (TextUtils.isEmpty(commicID) || userBean == null) {
            return;
        }

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getshopusercomicprice"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("comic_id", commicID)
                .setTag(mContext)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                buyComicAllChapterBean = JSON.parseObject(resultBean.data, BuyComicAllChapterBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The entry appears only for can_buy 1 with is_buy other than 1, and never
                        // after dismissal.
                        if (!isDialogDismissed && buyComicAllChapterBean != null && buyComicAllChapterBean.can_buy == 1 && buyComicAllChapterBean.is_buy != 1) {
                            initBuyAllChapterView();
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        super.onFailure(errorType, errorCode, errorMsg);
                    }
                });
    }

    /**
     * 跳转购买整本漫画界面
     */
    public void showBuyAllChapterPopWindow(BuyComicAllChapterBean bean, final String comic_name) {
        // Nothing happens while the offer bean is missing.
        if (bean != null && mContext != null) {
            BuyEntireComicDialog buyEntireComicDialog = new BuyEntireComicDialog(mContext, bean, comic_name, commicID);
            buyEntireComicDialog.setBuyOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With enough balance, the offer closes and the purchase starts; otherwise the
                    // recharge store opens and the offer stays.
                    if (buyEntireComicDialog.isAmple()) {
                        buyEntireComicDialog.dismiss();
                        buyAllChapter();
                    } else {
                        if (mActivity != null) {
                            //去充值
                            StoreActivity.startActivity(mActivity, 1, "ACTION_PAY_2_RECHARGE_SUCCESS");
                        }
                    }
                }

            });
            buyEntireComicDialog.show();
        }
    }

    public void buyAllChapter() {
        // The first attempt carries no order id.
        buyAllChapter(true, null);
    }


    /**
     * 购买整本漫画
     */
    public void buyAllChapter(final boolean isFirst, final String orderId) {
        // Uses the app's current user, not the user cached by this dialog.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || TextUtils.isEmpty(commicID)) {
            return;
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.showProgressDialog("");
        }
        CanOkHttp http = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("allchapters"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("comic_id", commicID);
        // The order id is sent only on the retry.
        if (!isFirst && !TextUtils.isEmpty(orderId)) {
            http.add("orderId", orderId);
        }
        http.setTag(mContext)
                .setCacheType(3)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mActivity.cancelProgressDialog();
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null) {
                            return;
                        }
                        UserCountBean userCountBean = null;
                        try {
                            // User counts are parsed before the status is checked, because the
                            // retry needs orderId from an answer that was not a success. A
                            // positive coin_cost_rate is stored as well.
                            userCountBean = JSON.parseObject(resultBean.data, UserCountBean.class);
                            if (userCountBean != null && userCountBean.coin_cost_rate > 0) {
                                SetConfigBean.putCoinCostRate(userCountBean.coin_cost_rate);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Status 0 or 1 counts as success. The new balances are copied into the
                        // user, the dialog closes, BUY_CHAPTER_SUCCESS is broadcast with type all,
                        // the unlock task fires, the success dialog shows, and the host is told.
                        if (resultBean.status == 0 || 1 == resultBean.status) {
                            if (userCountBean != null && userBean != null) {
                                userBean.goldnum = userCountBean.Cgold;
                                userBean.fans = userCountBean.Cfans;
                                userBean.follow = userCountBean.Cfocus;
                                userBean.Cactive = userCountBean.Cactive;
                                userBean.monthTicket = userCountBean.Cticket;
                                userBean.diamonds = userCountBean.Cdiamonds;
                                userBean.coins = userCountBean.Cremaincoin;
                                userBean.ecy_coin = String.valueOf(userCountBean.ecy_coin);
                                App.getInstance().setUserBean(userBean);
                            }
                            if (isShowing()) {
                                dismiss();
                            }
                            Intent intent = new Intent("BUY_CHAPTER_SUCCESS");
                            intent.putExtra("type", "all");
                            EventBus.getDefault().post(intent);
                            UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.UNLOCK_COMIC_CHAPTER, commicID + "_allchapter");
                            if (mActivity != null && !mActivity.isFinishing() && comicBean != null) {
                                BuyEntireComicSuccessDialog buyEntireComicSuccessDialog = new BuyEntireComicSuccessDialog(mActivity, comicBean.comic_name);
                                buyEntireComicSuccessDialog.show();
                                buyEntireComicSuccessDialog.timerDismiss();
                            }
                            if (null != mSelectPop) {
                                mSelectPop.buyAllChapterComplete(true);
                            } else if (null != mReadActivity) {
                                mReadActivity.buyAllChapterComplete(true);
                            } else if (null != mDetailActivity) {
                                mDetailActivity.buyAllChapterComplete(true,isGotoH5);
                            }
                        } else if (userCountBean != null && !TextUtils.isEmpty(userCountBean.orderId) && isFirst) {
                            // Otherwise, an order id on the first attempt triggers exactly one
                            // retry with that id, since the retry passes isFirst false. For
                            // example, a first answer with orderId 42 leads to a second post
                            // carrying orderId 42.
                            buyAllChapter(false, String.valueOf(userCountBean.orderId));
                        } else if (!TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }
                        // Status 2 also opens the recharge store, after any message has been
                        // shown.
                        if (2 == resultBean.status) {
                            if (mActivity != null) {
                                StoreActivity.startActivity(mActivity, 1, "ACTION_PAY_2_RECHARGE_SUCCESS");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mActivity.cancelProgressDialog();
                        }
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    public void setOnPBCDismissListener(OnPBCDismissListener onPBCDismissListener) {
        this.onPBCDismissListener = onPBCDismissListener;
    }

    /**
     * Countdown for the auto-playing ad; it counts only while the dialog keeps focus.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mActivity != null && !mActivity.isFinishing()) {
                // The label shows whole seconds by integer division; for example, 2999 ms shows 2.
                tvAdvAutoUnlock.setText(mActivity.getString(R.string.pay_buy_adv_auto_unlock, String.valueOf(millisUntilFinished / 1000)));
            }
        }

        @Override
        public void onFinish() {
            // When time runs out, the ad plays as if it had been tapped.
            gotoAdvShowIPay();
        }
    }

    private boolean gotoAdvShowIPay() {
        // Any pending countdown is stopped so the ad cannot start twice.
        if (autoAdvShowTimeCount != null) {
            autoAdvShowTimeCount.cancel();
        }
        // Plays only when the choice allows an ad and has an SDK bean. Returns true once play has
        // started, which stops the fallback in payBtnAction.
        if (advShowIPayBean != null && advShowIPayBean.isAbleShowIPayAdv()) {
            SdkTypeBean sdkTypeBean = advShowIPayBean.advBean;
            if (sdkTypeBean != null) {
                IntelligentPayBean payBean = advShowIPayBean.getIntelligentPayBean(15);
                // An auto-play entry (15) saves the auto-buy choice. The analytics click is then
                // logged for 15, or for 14 when there is no 15 entry.
                if (payBean != null) {
                    setAutoPay(5);
                }
                if (payBean == null) {
                    payBean = advShowIPayBean.getIntelligentPayBean(14);
                }
                if (payBean != null) {
                    if (payBean.code_id == 14) {
                        UMengHelper.getInstance().onEventAdvertisementClick(String.valueOf(payBean.intelli_payment_id));
                    } else if (payBean.code_id == 15) {
                        UMengHelper.getInstance().onEventAutoAdvertisementClick(String.valueOf(payBean.intelli_payment_id));
                    }
                }
                TTVideoAdvHelper.getInstance().setVideoFull(mActivity, sdkTypeBean, commicID, null);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When the window loses focus during ad payment, for example under the ad player or
        // another dialog, the countdown stops, its label hides and the button shows the stopped
        // label.
        if (!hasFocus && currentPayType == 5 && tvAdvAutoUnlock != null) {
            tvAdvAutoUnlock.setVisibility(View.GONE);
            tvPayBtn.setText(R.string.pay_buy_comic_btn_unlock_adv_auto_stop);
            if (autoAdvShowTimeCount != null) {
                autoAdvShowTimeCount.cancel();
            }
        }
    }

    private String getFreePayBuyNum(int payTye, long remainNum) {
        // Counts above 999 show the unlimited text; otherwise the count is
        // currentPayTypeBean.ableNum, with negatives shown as 0. For example, 1000 shows
        // unlimited, 5 shows 5 and -1 shows 0.
        if (remainNum > 999) {
            return mActivity.getResources().getString(R.string.free_pay_buy_num_infinite);
        }
        return mActivity.getResources().getString(R.string.free_pay_buy_num, String.valueOf(currentPayTypeBean.ableNum >= 0 ? currentPayTypeBean.ableNum : 0));
    }


    private void getComicPackDiscountBean() {
        // Without a comic there is no discount to request, so rendering goes ahead with whatever
        // bean is cached.
        if (TextUtils.isEmpty(commicID)) {
            initPayTypeToUIUp(batchDiscountBean);
            return;
        }

        // On later loads the cached discount renders at once, and the response below renders
        // again.
        if (isRequestedBatchDiscount) {
            initPayTypeToUIUp(batchDiscountBean);
        }

        CanOkHttp.getInstance()
                .setCacheType(0)
                .setTag(mActivity)
                .url(Utils.getInterfaceApi("getbatchdiscount"))
                .add("comic_id", commicID)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        // Marked as requested even on a bad status, which keeps the previous bean.
                        isRequestedBatchDiscount = true;
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            if (resultBean.status == 0) {
                                try {
                                    batchDiscountBean = JSON.parseObject(resultBean.data, BatchDiscountBean.class);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        initPayTypeToUIUp(batchDiscountBean);
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        super.onFailure(errorType, errorCode, errorMsg);
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        isRequestedBatchDiscount = true;
                        // A failure still renders, using the cached bean.
                        initPayTypeToUIUp(batchDiscountBean);
                    }
                });
    }

    private void initPayTypeToUIUp(BatchDiscountBean batchDiscountBean) {
        try {
            // Closes the progress dialog opened by getBuyCoinDiamondsResult; any error from it is
            // swallowed.
            mActivity.cancelProgressDialog();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The order matters: inItPackBuy overwrites the price, hint and button that
        // initPayTypeToUI set.
        initPayTypeToUI();
        inItPackBuy(batchDiscountBean);
    }

    private ComicPackDiscountBean inItPackBuy(BatchDiscountBean batchDiscountBean) {
        ChapterChargeSettingBean setBean = selectPopComicDiscountSetBean != null ? selectPopComicDiscountSetBean : mBuyItemChargeSetBean;
        // Pack discounts apply only to diamond payment with batch discount enabled and a bean
        // present. Otherwise the pack views return to their base layout.
        if (setBean == null || setBean.charge_batch_discount == 0 || batchDiscountBean == null || currentPayType != 2) {
            hideDiamondPackBuy();
            return null;
        }

        if (payBuyComicPackListener == null) {
            // The listener is made once. After a successful pack purchase it marks the bought
            // chapters in the reading host's map. If the current chapter is among them, it closes
            // both dialogs and clears Constants.BUY_COMIC_PACK_LISTENER.
            payBuyComicPackListener = new PayBuyComicPackListener() {
                @Override
                public void buyComicPackComplete(boolean isPaySuccess, List<ChapterListItemBean> payChapterBeans) {
                    if (isPaySuccess) {
                        boolean isBuy = false;
                        try {
                            if (mReadActivity != null && !Utils.isEmpty(payChapterBeans) && (mBuyItemBean != null && !TextUtils.isEmpty(mBuyItemBean.chapter_topic_id))) {
                                Map<String, ChapterListItemBean> allMapBeans = mReadActivity.getAllItemMapBeans();
                                if (allMapBeans != null && !allMapBeans.isEmpty()) {
                                    for (ChapterListItemBean itemBean : payChapterBeans) {
                                        if (!isBuy) {
                                            isBuy = TextUtils.equals(mBuyItemBean.chapter_topic_id, itemBean.chapter_topic_id);
                                        }
                                        if (allMapBeans.containsKey(itemBean.chapter_topic_id)) {
                                            allMapBeans.get(itemBean.chapter_topic_id).isRecharge = true;
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (isBuy) {
                            if (payBuyComicPackDialog != null && payBuyComicPackDialog.isShowing()) {
                                payBuyComicPackDialog.dismiss();
                            }
                            if (isShowing()) {
                                dismiss();
                            }
                            Constants.BUY_COMIC_PACK_LISTENER = null;
                        }
                    }
                }
            };
        }

        ComicPackDiscountBean discountBean = null;
        // Cleared on every call, so payBtnAction never sees a discount left over from an earlier
        // type.
        curCPDBean = null;
        curCPDiscountBean = null;
        if (mSelectPop != null && !Utils.isEmpty(mSelectPop.getPayChapterItemList()) && mSelectPop.getComicBean() != null) {
            flBuyPack.setVisibility(View.GONE);
            // Selector mode asks for a gradient discount over the number of selected chapters; the
            // pack entry stays hidden.
            curCPDiscountBean = batchDiscountBean.getGradientDiscount(userBean, mSelectPop.getComicBean(), mSelectPop.getPayChapterItemList().size(), mSelectPop.getPayChapterItemList());

            if (curCPDiscountBean != null && curCPDiscountBean.is_use_pack_discount && curCPDiscountBean.discount > 0 && curCPDiscountBean.discount <= 100) {
                int discount_date;
                discount_date = Utils.getCPDEndDay(batchDiscountBean);
                tvPayBuyPackHint.setVisibility(View.VISIBLE);
                tvPayBuyPackHint.setText(mActivity.getString(discount_date == 1 ? R.string.pack_buy_input_des1 : R.string.pack_buy_input_des, String.valueOf(discount_date)));

                ViewGroup.LayoutParams layoutParams = llPriceDes.getLayoutParams();
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) layoutParams).topMargin = PhoneHelper.getInstance().dp2Px(10);
                    llPriceDes.requestLayout();
                }
                tvPayDiscount.setVisibility(View.VISIBLE);
                float discountF = (float) curCPDiscountBean.discount / 10;
                // Discount math example: a total of 95 with discount 80 gives floor(95 × 0.8) =
                // 76, savings of 19 and the rate text 8.0.
                int discountPrice = (int) Math.floor(mTotalPrice * (curCPDiscountBean.discount / 100f));
                int discountSaveDiamonds = mTotalPrice - discountPrice;

                // discount_type 2 shows only the rate; other types show the rate and the savings.
                if (batchDiscountBean.discount_type == 2) {
                    tvPayDiscount.setText(Html.fromHtml(mActivity.getString(R.string.pack_buy_input_discount_hint2, String.valueOf(discountF))));
                } else {
                    tvPayDiscount.setText(Html.fromHtml(mActivity.getString(R.string.pack_buy_input_discount_hint1, String.valueOf(discountF), String.valueOf(discountSaveDiamonds))));
                }
                // Affordability now follows the discounted price, which payBtnAction relies on
                // through isAblePay.
                isAblePay = userBean.diamonds >= discountPrice;
                tvPayBtn.setText(isAblePay ? R.string.pay_buy_comic_btn_confirm : R.string.pay_buy_comic_btn_recharge);
                tvOriginalPrice.setVisibility(mTotalPrice > discountPrice ? View.VISIBLE : View.GONE);
                tvOriginalPrice.setText(String.valueOf(mTotalPrice));
                tvPrice.setText(String.valueOf(discountPrice));
            } else {
                hideDiamondPackBuy();
            }
        } else if (mReadActivity != null && mBuyItemBean != null) {
            // Reading mode builds a pack offer from all chapters around the current one. It needs
            // card or pack discount use and at least one usable pack.
            curCPDBean = batchDiscountBean.getComicPackDiscountBean(mReadActivity.getAllItemBeans(), mBuyItemBean, userBean, mReadActivity.getComicBean());
            if (curCPDBean == null || (!curCPDBean.is_use_card_discount && !curCPDBean.is_use_pack_discount)) {
                hideDiamondPackBuy();
            } else {
                if (curCPDBean == null || Utils.isEmpty(curCPDBean.packDiscountItemBeans) || !curCPDBean.isHasAblePackDiscount) {
                    hideDiamondPackBuy();
                } else {
                    flBuyPack.setVisibility(View.VISIBLE);
                    if ("normal".equals(curCPDBean.act_type)) {
                        ivBuyPackAct.setVisibility(View.VISIBLE);
                        ivBuyPackDef.setVisibility(View.GONE);
                        // min_discount is split into whole and tenths; for example, 85 gives 8.5
                        // and 80 gives 8.
                        int next_po = curCPDBean.min_discount % 10;
                        String discount = curCPDBean.min_discount / 10 + (next_po == 0 ? "" : "." + next_po);
                        // discount_type 1 and other values pick different hint texts.
                        tvBuyPackHint.setText(mActivity.getResources().getString(curCPDBean.discount_type == 1 ? R.string.pack_buy_input_sys1 : R.string.pack_buy_input_sys2, discount));
                    } else {
                        ivBuyPackAct.setVisibility(View.GONE);
                        ivBuyPackDef.setVisibility(View.VISIBLE);
                        tvBuyPackHint.setText(R.string.pack_buy_input_def);
                    }
                    List<ChapterListItemBean> itemBeans = new ArrayList<>();
                    itemBeans.add(mBuyItemBean);
                    // A single-chapter gradient discount shows only for discount_type 1. Otherwise
                    // the hint hides and the margin resets.
                    curCPDiscountBean = batchDiscountBean.getGradientDiscount(userBean, mReadActivity.getComicBean(), 1, itemBeans);
                    if (batchDiscountBean.discount_type == 1 && curCPDiscountBean != null && curCPDiscountBean.is_use_pack_discount && curCPDiscountBean.discount > 0 && curCPDiscountBean.discount <= 100) {
                        int discount_date;
                        discount_date = Utils.getCPDEndDay(batchDiscountBean);
                        tvPayBuyPackHint.setVisibility(View.VISIBLE);
                        tvPayBuyPackHint.setText(mActivity.getString(discount_date == 1 ? R.string.pack_buy_input_des1 : R.string.pack_buy_input_des, String.valueOf(discount_date)));

                        ViewGroup.LayoutParams layoutParams = llPriceDes.getLayoutParams();
                        if (layoutParams instanceof FrameLayout.LayoutParams) {
                            ((FrameLayout.LayoutParams) layoutParams).topMargin = PhoneHelper.getInstance().dp2Px(10);
                            llPriceDes.requestLayout();
                        }
                        tvPayDiscount.setVisibility(View.VISIBLE);
                        float discountF = (float) curCPDiscountBean.discount / 10;
                        int discountPrice = (int) Math.floor(mTotalPrice * (curCPDiscountBean.discount / 100f));
                        int discountSaveDiamonds = mTotalPrice - discountPrice;

                        if (batchDiscountBean.discount_type == 2) {
                            tvPayDiscount.setText(Html.fromHtml(mActivity.getString(R.string.pack_buy_input_discount_hint2, String.valueOf(discountF))));
                        } else {
                            tvPayDiscount.setText(Html.fromHtml(mActivity.getString(R.string.pack_buy_input_discount_hint1, String.valueOf(discountF), String.valueOf(discountSaveDiamonds))));
                        }
                        isAblePay = userBean.diamonds >= discountPrice;
                        tvPayBtn.setText(isAblePay ? R.string.pay_buy_comic_btn_confirm : R.string.pay_buy_comic_btn_recharge);
                        tvOriginalPrice.setVisibility(mTotalPrice > discountPrice ? View.VISIBLE : View.GONE);
                        tvOriginalPrice.setText(String.valueOf(mTotalPrice));
                        tvPrice.setText(String.valueOf(discountPrice));
                    } else {
                        tvPayBuyPackHint.setVisibility(View.GONE);
                        ViewGroup.LayoutParams layoutParams = llPriceDes.getLayoutParams();
                        if (layoutParams instanceof FrameLayout.LayoutParams) {
                            ((FrameLayout.LayoutParams) layoutParams).topMargin = PhoneHelper.getInstance().dp2Px(0);
                            llPriceDes.requestLayout();
                        }
                    }

                    flBuyPack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pack dialog is built once, with the beans current at the first
                            // click. updatePayBuyComicPackDialogData refreshes it later.
                            if (payBuyComicPackDialog == null) {
                                payBuyComicPackDialog = new PayBuyComicPackDialog(mActivity, comicBean, userBean, batchDiscountBean, curCPDBean, mBuyItemBean, payBuyComicPackListener);
                            }
                            if (!payBuyComicPackDialog.isShowing()) {
                                payBuyComicPackDialog.show();
                            }
                        }
                    });
                    // A pack bean is returned only when the pack entry is shown.
                    discountBean = curCPDBean;
                }
            }
        } else {
            hideDiamondPackBuy();
        }

        // The pack entry never shows outside the reading host, whatever the branches above
        // decided.
        if (mReadActivity == null) {
            flBuyPack.setVisibility(View.GONE);
        }
        return discountBean;
    }


    public void hideDiamondPackBuy() {
        // Returns the price block to its base layout with no top margin.
        flBuyPack.setVisibility(View.GONE);
        tvPayBuyPackHint.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = llPriceDes.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).topMargin = PhoneHelper.getInstance().dp2Px(0);
            llPriceDes.requestLayout();
        }
    }

    public void updatePayBuyComicPackDialogData() {
        try {
            // Refreshes an existing pack dialog after balances change. It needs the batch bean and
            // the reading host, and a null pack result leaves the dialog as it was.
            if (payBuyComicPackDialog == null || batchDiscountBean == null || mReadActivity == null) {
                return;
            }
            curCPDBean = batchDiscountBean.getComicPackDiscountBean(mReadActivity.getAllItemBeans(), mBuyItemBean, userBean, mReadActivity.getComicBean());
            if (curCPDBean == null) {
                return;
            }
            payBuyComicPackDialog.setData(mActivity, comicBean, userBean, batchDiscountBean, curCPDBean, mBuyItemBean);
            payBuyComicPackDialog.setUI();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking fetch of the user's effective borrow coupons, turned into a type 10 selector entry.
     * It must not run on the main thread.
     */
    private FreeReadBean getBorrowCouponFreeReadBean(String comicId, String chapterId) {
        List<ComicBorrowCouponBean> couponBeans1 = null, couponBeans2 = null;
        if (userBean == null || userBean.auth_data == null) {
            return null;
        }

        // A single page of up to 9999 coupons, fetched with execute(), so the call waits for the
        // answer.
        ResultBean resultBean = Utils.getResultBean(dealResponse(CanOkHttp.getInstance()
                .setCacheType(0)
                .url(Utils.getInterfaceApi("shop_getborrowcoupon"))
                .addHeader("authorization", String.valueOf(userBean.auth_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("page", "1")
                .add("size", "9999")
                .add("effect_type", "1")
                .get()
                .execute()));

        if (resultBean != null && resultBean.status == 0) {
            try {
                couponBeans2 = JSON.parseObject(resultBean.data, ComicBorrowCouponData.class).data;
                // Unless there is exactly one coupon, the list is sorted with a comparator that
                // also collects the usable ones. A single coupon counts as usable only if isAble
                // passes.
                if (couponBeans2 == null || couponBeans2.size() != 1) {
                    ComparaterComicBorrowCouponBean bean = new ComparaterComicBorrowCouponBean(comicId, chapterId);
                    Collections.sort(couponBeans2, bean);
                    couponBeans1 = bean.getAbleBorrowCouponBeans();
                } else {
                    ComicBorrowCouponBean comicBorrowCouponBean = couponBeans2.get(0);
                    if (comicBorrowCouponBean.isAble(comicId, chapterId)) {
                        couponBeans1 = new ArrayList<>();
                        couponBeans1.add(comicBorrowCouponBean);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // ableBCNum sums remain_num over the usable coupons and number over all of them. For
        // example, usable [2] within [2, 3] gives 2 and 5.
        int ableBCNum = getCouponNum(couponBeans1);
        int number = getCouponNum(couponBeans2);
        FreeReadBean freeReadBean = new FreeReadBean();
        freeReadBean.title = App.getInstance().getString(R.string.pay_type_selecter_borrow_coupon);
        freeReadBean.des = App.getInstance().getString(R.string.pay_type_selecter_borrow_coupon_des, String.valueOf(ableBCNum));
        freeReadBean.isAble = true;
        freeReadBean.ableNum = ableBCNum;
        freeReadBean.iconId = R.mipmap.pay_type_free_read_borrow_coupon;
        freeReadBean.payType = 10;
        // The first listed coupon becomes the default only when both sums are positive.
        freeReadBean.defBorrowCouponBean = ableBCNum > 0 && number > 0 ? couponBeans2.get(0) : null;
        return freeReadBean;
    }

    /**
     * 获取漫读券剩余数量之和
     */
    private int getCouponNum(List<ComicBorrowCouponBean> list) {
        // A null or empty list sums to 0.
        int ableBCNum = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ableBCNum += list.get(i).remain_num;
            }
        }
        return ableBCNum;
    }

    private String dealResponse(Response response) {
        String json = "";
        // The body is read only for a 2xx answer, and the result stays empty otherwise. The
        // response is closed whenever there is one.
        if (response != null && response.isSuccessful()) {
            try {
                json = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (response != null) {
            response.close();
        }
        return json;
    }

    private String getDiscountCardTypeCount(int card) {
        // Inverse of getDiscountCardMainTypes: 12, 11 and 10 give 4, 6 and 8, and any other code
        // keeps the initial text.
        String count = "打";
        switch (card) {
            case 12:
                count = "4";
                break;
            case 11:
                count = "6";
                break;
            case 10:
                count = "8";
                break;
        }
        return count;
    }

    private void showGuideUp() {
    }

    public void showGuide(Context context) {
    }
}
