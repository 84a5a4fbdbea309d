/*
 * Bottom-anchored dialog that lets the user from App pick one of two card upgrade targets, prices
 * the choice with an optional coupon and a small-balance discount, and posts the purchase to the
 * purchaseupgradecard endpoint. The constructor binds the views and, when a user is present, runs
 * initDialog, initListener and updateData. updateData fills in the days, the unit price and the
 * discount panel, then updateCouponData picks a coupon and closeAnAccount computes totalNeed. Tab
 * clicks and coupon picks re-run these steps. The buy button either calls buy(), which sends the
 * request and dismisses on the reply, or opens the recharge or login screen.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.IntelligentPaySystemHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CouponDetailBean;
import com.raldazo.icartoon.model.MyCardUpgradeBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.mine.CiyuanRechargeActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Pricing state lives in fields shared by updateData, updateCouponData, closeAnAccount and buy, so
 * each of these must run after the method that sets the fields it reads.
 */
public class MyCardUpgradeDialog extends BaseAppCompatDialog {

    /**
     * The views below are injected by ButterKnife.bind in the constructor and are null until then.
     */
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_forward)
    ImageView ivForward;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_content_all)
    LinearLayout llContentAll;
    @BindView(R.id.ll_intelligent_pay)
    LinearLayout llIntelligentPay;
    @BindView(R.id.ll_kind_dyj)
    LinearLayout llKindDyj;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_price_bottom)
    LinearLayout llPriceBottom;
    @BindView(R.id.ll_use_dyj)
    LinearLayout llUseDyj;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_desc_tip)
    TextView tvDescTip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pay_detail)
    TextView tvPayDetail;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;
    @BindView(R.id.tv_price_save)
    TextView tvPriceSave;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_upgrade_baijin)
    TextView tvUpgradeBaijin;
    @BindView(R.id.tv_upgrade_heijin)
    TextView tvUpgradeHeijin;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Notified just before the recharge screen opens, and only for users whose type is not device.
     */
    private MyCardUpgradeDialog.OnClickRechargeListener mOnClickRechargeListener;

    private MyCardUpgradeBean MyCardUpgradeBean;

    /**
     * Selects the upgrade target: true for the baijin tab, false (the default) for heijin.
     * updateData reads it, and buy uses it to choose to_card.
     */
    private boolean upgrageBaijin = false;

    /**
     * Days of the chosen upgrade, taken from the bean's free-day fields and sent as days.
     */
    private int disDay = 0;

    /**
     * Base price of the chosen upgrade; closeAnAccount starts from it, and price is twice it.
     */
    private double disCiyuan = 0;



    /**
     * Caller's full coupon list. Candidates are filtered into a new list, so this list itself is
     * never sorted.
     */
    private List<CouponDetailBean> couponDetailBeanList;
    private OnClickNeedBuyDYJListener mOnClickNeedBuyDYJListener;
    /**
     * Coupon whose discount_number closeAnAccount subtracts; it is reset to null at the start of
     * each updateCouponData.
     */
    private CouponDetailBean selectCoupon;
    /**
     * Struck-through reference price, equal to disCiyuan * 2. It is also the upper bound for
     * coupon base prices and for the shown saving.
     */
    private double price;
    /**
     * Amount to pay after discount and coupon, never below 0. It is compared with the user's
     * balance and sent as discoount_price when a discount applies.
     */
    private double totalNeed;
    private OnClickBuyExpBottleListener mOnClickBuyExpBottleListener;
    private final Activity mContext;
    private MyCardUpgradeBean upgradeBean;
    private UserBean userBean;
    /**
     * Read once in initListener; it decides what the coupon row says and does when there are no
     * coupons.
     */
    private boolean isDYJSale;

    /**
     * leftDay and amount gate the small-balance discount, which applies only when leftDay > 0 and
     * 0 < amount <= 9.9.
     */
    private int leftDay;
    private double amount;
    /**
     * Multiplier applied to disCiyuan, where 1 means no discount. buy and its callback compare it
     * with exactly 1 to tell whether the discount was used.
     */
    private double currentDiscount ;

    /**
     * All state is computed here, so the bean and both discount inputs must be final at creation.
     * initListener must run before updateData because the coupon row reads isDYJSale.
     */
    public MyCardUpgradeDialog(Activity context, MyCardUpgradeBean bean, int leftDays, double leftAmount) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        this.upgradeBean = bean;
        this.leftDay = leftDays;
        this.amount = leftAmount;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_card_upgrade, null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
        userBean = App.getInstance().getUserBean();
        // Without a user, setup stops here: the views keep their layout defaults, no price is
        // computed, and buy() dismisses at once if it is reached.
        if (userBean == null) {return;}
        initDialog();
        initListener();
        updateData();
    }




    /**
     * Docks the window at the bottom at full width, with no decor padding and a transparent
     * background so only the layout's own shape shows, and applies the dialog animation.
     */
    private void initDialog() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);//dialog弹出的位置
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(params);
        }
    }


    private void initListener() {

        isDYJSale = SetConfigBean.isDYJSale(mContext);

        // setOnClickListener makes the view clickable even with a null listener, so taps on the
        // content panel are consumed there.
        llContentAll.setOnClickListener(null);

        // Adds the strike-through flag while keeping the old price's other paint flags.
        tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
    }


    /**
     * Recomputes everything for the current tab. It also re-runs automatic coupon selection, so a
     * coupon picked by hand is replaced.
     */
    private void updateData() {

        if (upgrageBaijin){
            tvUpgradeBaijin.setBackgroundResource(R.mipmap.icon_shop_button_pink);
            tvUpgradeBaijin.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tvUpgradeHeijin.setBackgroundResource(R.drawable.shape_record_radius_gray);
            tvUpgradeHeijin.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            // The baijin tab uses card_gold_free_days and gold_upgrade_platinum_price.
            disDay = upgradeBean.card_gold_free_days;
            disCiyuan = upgradeBean.gold_upgrade_platinum_price;
            tvCount.setText(mContext.getString(R.string.card_desc_baijin, disDay));
        }else {
            tvUpgradeHeijin.setBackgroundResource(R.mipmap.icon_shop_button_pink);
            tvUpgradeHeijin.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tvUpgradeBaijin.setBackgroundResource(R.drawable.shape_record_radius_gray);
            tvUpgradeBaijin.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            //抵扣
            if (upgradeBean.card_platinum_free_days > 0){
                disDay = upgradeBean.card_platinum_free_days;
                disCiyuan = upgradeBean.platinum_upgrade_black_price;
            }else if (upgradeBean.card_gold_free_days > 0){
                disDay = upgradeBean.card_gold_free_days;
                disCiyuan = upgradeBean.gold_upgrade_black_price;
            }
            tvCount.setText(mContext.getString(R.string.card_desc_heijin, disDay));
        }

        // Example: amount 6 and leftDay 3 show the panel with 3 (half of 6, rounded half up to 2
        // places) and a 3-day deadline. Amount 10 or leftDay 0 hides the panel and sets the
        // multiplier to 1.
        if(leftDay >0 && amount>0 && amount<=9.9){
            llIntelligentPay.setVisibility(View.VISIBLE);
            double intelligentPay = amount/2d;
            tvPayDetail.setText(Html.fromHtml(mContext.getString(R.string.store_discount_tips4, Utils.getDecimalFormatString(Utils.formatDoubleHalfUp(intelligentPay, 2)))));
            tvDeadline.setText(mContext.getString(R.string.store_discount_tips3, leftDay));
            // At 999 days or more the deadline is hidden; INVISIBLE keeps its space so the row
            // does not shift.
            if (leftDay >=999){
                tvDeadline.setVisibility(View.INVISIBLE);
            }else {
                tvDeadline.setVisibility(View.VISIBLE);
            }
            currentDiscount = Utils.getIntelligentPayDiscount(amount);
        }else {
            currentDiscount = 1 ;
            llIntelligentPay.setVisibility(View.GONE);
        }



        // Example: disCiyuan 30 gives price 60, shown struck through, and coupons whose base price
        // is above 60 are then excluded.
        price = disCiyuan * 2;
        tvDays.setText(mContext.getString(R.string.card_day, disDay));
        tvUnitPrice.setText(mContext.getString(R.string.card_ciyuan, String.valueOf(disCiyuan)));

        // Coupon choice must come first, because closeAnAccount reads selectCoupon.
        updateCouponData(true, null);
        closeAnAccount();

    }

    /**
     * Only coupons with discount_baseprice <= price are candidates. With isAutoSelect the best
     * candidate is applied. Otherwise the passed coupon is used as given; when it is null, the row
     * shows the candidate count and no coupon is applied.
     */
    private void updateCouponData(boolean isAutoSelect, CouponDetailBean selectCoupon) {
        this.selectCoupon = null;
        ivForward.setVisibility(View.VISIBLE);
        if (couponDetailBeanList != null && couponDetailBeanList.size() > 0) {

            List<CouponDetailBean> couponDetailBeans = new ArrayList<>();
            for (CouponDetailBean bean : couponDetailBeanList) {
                // A missing base price parses to 0, so such a coupon passes whenever price is not
                // negative.
                if (parseDouble(bean.discount_baseprice) <= price) {
                    couponDetailBeans.add(bean);
                }
            }

            compareSort(couponDetailBeans);

            if (couponDetailBeans.isEmpty()) {
                tvCoupon.setText(mContext.getString(R.string.prop_no_coupon));
                tvCoupon.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            } else {
                if (isAutoSelect) {
                    // After sorting, index 0 has the highest discount_number, with the earliest
                    // overdue_time breaking ties.
                    this.selectCoupon = couponDetailBeans.get(0);
                    tvCoupon.setText(mContext.getString(R.string.prop_coupon_number, this.selectCoupon.discount_number));
                } else {
                    if (selectCoupon == null) {
                        tvCoupon.setText(mContext.getString(R.string.prop_coupon_count, couponDetailBeans.size()));
                    } else {
                        this.selectCoupon = selectCoupon;
                        tvCoupon.setText(mContext.getString(R.string.prop_coupon_number, this.selectCoupon.discount_number));
                    }
                }
                tvCoupon.setTextColor(mContext.getResources().getColor(R.color.colorWhiteFF657F));
            }
        } else {
            // With no coupons at all, the row keeps its arrow and shows a prompt if coupons are on
            // sale. Otherwise the arrow is hidden and the row says coupons cannot be used.
            if (isDYJSale) {
                tvCoupon.setText(mContext.getString(R.string.prop_coupon_tip));
            } else {
                ivForward.setVisibility(View.GONE);
                tvCoupon.setText(mContext.getString(R.string.prop_coupon_can_not_use));
            }
            tvCoupon.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        }
    }

    /**
     * Sorts the given list in place, descending by discount_number and ascending by overdue_time
     * among equal values. Example: values 5, 10 (overdue 200) and 10 (overdue 100) sort as 10
     * (100), 10 (200), 5.
     */
    private void compareSort(List<CouponDetailBean> list) {
        Collections.sort(list, new Comparator<CouponDetailBean>() {
            @Override
            public int compare(CouponDetailBean o1, CouponDetailBean o2) {
                double first = parseDouble(o1.discount_number);
                double second = parseDouble(o2.discount_number);
                if (first < second) {
                    return 1;
                }
                if (first == second) {
                    if (o1.overdue_time < o2.overdue_time) {
                        return -1;
                    } else if (o1.overdue_time == o2.overdue_time) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * Example with disCiyuan 30, no discount and a coupon of 5: price 60, total 30, saving
     * min(60-30+5, 60) = 35, totalNeed 25. A coupon of 40 gives -10, which is raised to 0, and the
     * saving is capped at 60.
     */
    private double closeAnAccount(){

        // 算价格
        double couponValue = 0 ;
        double totalPrcie = disCiyuan;

        // Uses the same condition as updateData, so currentDiscount is applied only when it was
        // derived from amount.
        if(leftDay >0 && amount >0 && amount<= 9.9){
            totalPrcie= Utils.formatDouble(totalPrcie*currentDiscount,2);
        }

        if (selectCoupon != null) {
            couponValue = parseDouble(selectCoupon.discount_number);
        }
        double saveMoney = Math.min(price - totalPrcie + couponValue, price);
        totalNeed =  totalPrcie - couponValue;
        totalNeed = Utils.formatDouble(totalNeed,2);
        if (totalNeed < 0){
            totalNeed = 0 ;
        }

        tvPrice.setText(mContext.getString(R.string.gift_package_price,Utils.getDecimalFormatString(totalNeed)));
        tvPriceOld.setText(mContext.getString(R.string.gift_package_price,Utils.getDecimalFormatString(price)));
        tvPriceSave.setText(mContext.getString(R.string.gift_package_save_price,Utils.getDecimalFormatString(saveMoney)));

        // The button text set here is the state onClick tests: buy when the ecy_coin balance
        // covers totalNeed, recharge otherwise.
        if (userBean != null) {
            double ciyuan = parseDouble(userBean.ecy_coin);
            if (ciyuan < totalNeed) {
                tvBuy.setText(R.string.store_recharge_now);
            } else {
                tvBuy.setText(R.string.buy_now);
            }
        }
        return  totalNeed;
    }

    /**
     * The buy button branches on its current text, so the strings set in closeAnAccount and
     * compared here must stay the same.
     */
    @OnClick({R.id.tv_buy, R.id.iv_close, R.id.ll_use_dyj, R.id.tv_upgrade_heijin,R.id.tv_upgrade_baijin,R.id.ll_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                if (tvBuy.getText().equals(getContext().getString(R.string.buy_now))) {
                    // When the young-mode check returns true the click ends here: no purchase, no
                    // analytics event, and the dialog stays open.
                    if (Utils.verifyYoungModePay(mContext)) {return;}
                    buy();
                } else {
                    // Users of type device go to login instead of recharge, and the recharge
                    // listener is not notified.
                    if (userBean != null && !"device".equalsIgnoreCase(userBean.type)) {
                        if (mOnClickRechargeListener != null) {
                            mOnClickRechargeListener.onClickRecharge();
                        }
                        CiyuanRechargeActivity.startActivity(mContext);
                    } else {
                        LoginAccountActivity.startActivity(mContext);
                    }
                }
                UMengHelper.getInstance().onEventMyPageClick(tvBuy.getText().toString(), null, null, view);
                // Dismisses at once. buy's callback dismisses again later, and the isShowing guard
                // makes that second call do nothing.
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_use_dyj:
                if (couponDetailBeanList != null && !couponDetailBeanList.isEmpty()) {


                    // The picker receives the unfiltered list, price and the current choice. A
                    // pick re-runs updateCouponData without auto-selection and then
                    // closeAnAccount, in that order.
                    new CouponDialog.Builder(mContext, CouponDialog.AnimType.Right)
                            .setCouponDetailBeans(couponDetailBeanList)
                            .setPrice(price)
                            .setSelectCoupon(selectCoupon)
                            .setOnCouponSelectListener(new CouponDialog.CouponSelectListener() {
                                @Override
                                public void onCouponSelect(CouponDetailBean coupon) {
                                    updateCouponData(false, coupon);
                                    closeAnAccount();
                                }

                                @Override
                                public void onInvalidSelect() {

                                }
                            }).show();
                } else {
                    // Without coupons the row only forwards to the need-buy listener, and only
                    // while coupons are on sale.
                    if (isDYJSale) {
                        if (mOnClickNeedBuyDYJListener != null) {
                            mOnClickNeedBuyDYJListener.OnClickNeedBuyDYJ(this);
                        }
                    }
                }
                break;
            case R.id.tv_upgrade_heijin:
                upgrageBaijin = false;
                updateData();
                break;
            case R.id.tv_upgrade_baijin:
                // Refused when platinum free days exist, because buy would then send from_card 4,
                // the same code to_card uses for this tab.
                if (upgradeBean.card_platinum_free_days > 0 ) {
                    PhoneHelper.getInstance().show(R.string.card_desc_baijin_toast);
                }else {
                    upgrageBaijin = true;
                    updateData();
                }
                break;

            case R.id.ll_help:
                // Opens the rule page only when a rule address is set.
                if (!TextUtils.isEmpty(Constants.tq_rule)) {
                    WebActivity.startActivity(mContext, view, Constants.tq_rule);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Posts the upgrade with the user's type and openid, card codes, days, optional coupon id, the
     * discount price and any known source comic and chapter. It reports the result and dismisses
     * on either callback.
     */
    private void buy() {
        if (userBean == null) {
            dismiss();
            return;
        }


        CanOkHttp instance = CanOkHttp.getInstance();


        if (selectCoupon != null) {
            instance.add("discoount_coupon_id", String.valueOf(selectCoupon.id));
        }

        // to_card follows the tab: 4 for baijin, 5 for heijin. from_card is 4 when platinum free
        // days exist, 3 otherwise.
        String toCard  = upgrageBaijin ? "4":"5";
        String fromCard = upgradeBean.card_platinum_free_days >0 ?"4":"3";

        instance.url(Utils.getInterfaceApi("purchaseupgradecard"))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("from_card", fromCard)
                .add("to_card", toCard)
                .add("days",String.valueOf(disDay));
        // Sends 0 when no small-balance discount applies. Otherwise it sends totalNeed, which
        // already has the coupon subtracted.
        if (currentDiscount == 1){
            instance.add("discoount_price", String.valueOf(0));
        }else {
            instance.add("discoount_price", String.valueOf(totalNeed));
        }


        // The source ids are sent only when the callback returns exactly two values, each
        // non-empty. Any error while reading them is printed and the purchase still goes out.
        String aid = "", bid = "";
        try {
            String[] value = App.getInstance().getAppCallBack().getLastPageComicId();
            if (value != null && value.length == 2) {
                aid = value[0];
                bid = value[1];
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(aid)) {
            instance.add("source_comic_id", aid);
        }
        if (!TextUtils.isEmpty(bid)) {
            instance.add("source_chapter_id", bid);
        }
        instance.setTag(mContext).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                ResultBean resultBean = Utils.getResultBean(response);
                // Status 0 is success; the intelligent-pay entry for source 1008 is removed only
                // when the discount was used. Status 12 shows the discount-over message and also
                // removes that entry. Any other result shows failure.
                if (resultBean != null && resultBean.status == 0) {
                    PhoneHelper.getInstance().show(R.string.card_upgrade_success);
                    Constants.setFreeCardCount(1);
                    EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                    if(currentDiscount !=1){
                        doIntelligentOperating(1008);
                    }

                } else {
                    if (resultBean != null && resultBean.status == 12) {
                        PhoneHelper.getInstance().show(R.string.store_discount_over);
                        doIntelligentOperating(1008);
                    } else {
                        PhoneHelper.getInstance().show(R.string.card_upgrade_fail);
                    }
                }
                dismiss();
            }

            @Override
            public void onFailure(int status, int errCode, String info) {
                super.onFailure(status, errCode, info);
                PhoneHelper.getInstance().show(R.string.card_upgrade_fail);
                dismiss();
            }
        });
    }


    /**
     * Deletes the helper's entries for the source type, then posts an
     * ACTION_INTELLIGENT_PAY_CHANGE intent on EventBus with the type in intent_type.
     */
    private void doIntelligentOperating(int  sourceType){
        IntelligentPaySystemHelper helper = IntelligentPaySystemHelper.getInstance();
        helper.deleteItemBySourceType(sourceType);
        Intent intent = new Intent("ACTION_INTELLIGENT_PAY_CHANGE");
        intent.putExtra("intent_type",sourceType);
        EventBus.getDefault().post(intent);
    }



    @Override
    public void show() {
        // Skipped when the activity is finishing.
        if (mContext != null && !mContext.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Also requires isShowing, so repeated calls from onClick and the request callback have no
        // effect.
        if (mContext != null && !mContext.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    public void setOnClickNeedBuyDYJListener(MyCardUpgradeDialog.OnClickNeedBuyDYJListener mOnClickNeedBuyDYJListener) {
        this.mOnClickNeedBuyDYJListener = mOnClickNeedBuyDYJListener;
    }


    public void setOnClickBuyExpBottleListener(MyCardUpgradeDialog.OnClickBuyExpBottleListener mOnClickBuyExpBottleListener) {
        this.mOnClickBuyExpBottleListener = mOnClickBuyExpBottleListener;
    }

    public void setOnClickRechargeListener(MyCardUpgradeDialog.OnClickRechargeListener onClickRechargeListener) {
        this.mOnClickRechargeListener = onClickRechargeListener;
    }


    public interface OnClickRechargeListener {
        void onClickRecharge();
    }


    public interface OnClickNeedBuyDYJListener {
        void OnClickNeedBuyDYJ(MyCardUpgradeDialog dialog);
    }

    public interface OnClickBuyExpBottleListener {
        void onClickBuyExpBottle(StoreBuyConfirmDialog dialog, MyCardUpgradeBean MyCardUpgradeBean, int price, int count, double totalPrice, int giftPrice);
    }

    /**
     * Only stores the list. The coupon row is recomputed on the next updateData or coupon pick.
     */
    public void setCouponDetailBeanList(List<CouponDetailBean> couponDetailBeanList) {
        this.couponDetailBeanList = couponDetailBeanList;
    }



    /**
     * Null or empty text gives 0. Any other text goes to Double.parseDouble, which throws
     * NumberFormatException when it is not a number.
     */
    private double parseDouble(String value) {
        double value1 = 0;
        if (!TextUtils.isEmpty(value)) {
            value1 = Double.parseDouble(value);
        }
        return value1;
    }

    /**
     * The dialog is built in this constructor, so its prices and coupon row exist before any
     * setter runs, and setCouponDetailBeanList does not refresh them.
     */
    public static class Builder {
        private MyCardUpgradeDialog dialog;

        public Builder(Activity context, MyCardUpgradeBean bean, int leftDays,  double leftAmount) {
            dialog = new MyCardUpgradeDialog(context, bean, leftDays, leftAmount);
        }

        public MyCardUpgradeDialog.Builder setCouponDetailBeanList(List<CouponDetailBean> couponDetailBeanList) {
            dialog.setCouponDetailBeanList(couponDetailBeanList);
            return this;
        }

        public MyCardUpgradeDialog.Builder setOnClickBuyExpBottleListener(MyCardUpgradeDialog.OnClickBuyExpBottleListener onClickBuyExpBottleListener) {
            dialog.setOnClickBuyExpBottleListener(onClickBuyExpBottleListener);
            return this;
        }

        public MyCardUpgradeDialog.Builder setOnClickNeedBuyDYJListener(MyCardUpgradeDialog.OnClickNeedBuyDYJListener needBuyDYJListener) {
            dialog.setOnClickNeedBuyDYJListener(needBuyDYJListener);
            return this;
        }

        public MyCardUpgradeDialog.Builder setOnClickRechargeListener(MyCardUpgradeDialog.OnClickRechargeListener rechargeListener) {
            dialog.setOnClickRechargeListener(rechargeListener);
            return this;
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

        public MyCardUpgradeDialog.Builder dismiss() {
            dialog.dismiss();
            return this;
        }

        /**
         * Goes through the dialog's finishing-activity guard.
         */
        public MyCardUpgradeDialog.Builder show() {
            dialog.show();
            return this;
        }
    }
}
