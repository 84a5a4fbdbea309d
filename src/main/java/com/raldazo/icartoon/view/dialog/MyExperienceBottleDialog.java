/*
 * Shows a bottom-anchored purchase dialog for one prop kind, where the user picks a kind from a
 * four-column grid and a quantity, then sees the price after any smart-pay discount and coupon
 * before buying or being sent to recharge. The Builder creates the dialog, loads the prop, coupon
 * and smart-pay lists, and calls show(), which picks a default kind and runs the first price pass.
 * A quantity edit, a grid click and a coupon choice each rerun the same chain:
 * updateIntelligentPayBean, updatePropBaseData, updateCouponData, then closeAnAccount. The chain
 * must run in that order because each step reads fields the step before it wrote (leftDay, amount,
 * sourceType, then price, currentDiscount and selectCoupon). The text left on tvBuy decides
 * whether a click buys or recharges.
 */
package com.raldazo.icartoon.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.CouponDetailBean;
import com.raldazo.icartoon.model.PropDetailBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.IntelligentPayBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.PropKindAdapter;
import com.raldazo.icartoon.ui.mine.CiyuanRechargeActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述：经验瓶Dialog
 */

public class MyExperienceBottleDialog extends BaseAppCompatDialog {

    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;
    @BindView(R.id.iv_forward)
    ImageView ivForward;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_use_dyj)
    LinearLayout llUseDYJ;
    @BindView(R.id.ll_kind_dyj)
    LinearLayout llKindDYJ;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.recyclerView)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_price_bottom)
    LinearLayout llPriceBottom;
    @BindView(R.id.tv_price_save)
    TextView tvPriceSave;
    @BindView(R.id.ll_content_all)
    LinearLayout llContentAll;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.ll_intelligent_pay)
    LinearLayout llIntelligentPay;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.tv_pay_detail)
    TextView tvPayDetail;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.sdv_bg_img)
    SimpleDraweeView sdvBgImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;

    /**
     * Chosen once at construction; initListener uses it to set which rows are visible,
     * updateCouponData skips coupons entirely for DYJ, and switchJYPKind acts only for JYP.
     */
    public enum PropType {
        JYP, XMJ, ZDJ, JQJ, XLB, DYJ;
    }

    private final Activity mContext;

    private OnClickBuyExpBottleListener mOnClickBuyExpBottleListener;

    private OnClickNeedBuyDYJListener mOnClickNeedBuyDYJListener;

    private OnClickRechargeListener mOnClickRechargeListener;

    private PropKindAdapter mPropKindAdapter;

    private List<PropDetailBean> propDetailBeanList;

    private List<CouponDetailBean> couponDetailBeanList;

    private List<IntelligentPayBean> intelligentPayBeanList;

    private CouponDetailBean selectCoupon;

    /**
     * Compared with IntelligentPayBean.source_type; it starts from setIntelligentPayData and
     * changes on grid clicks or in switchJYPKind.
     */
    private int selectSourceType;//选中的经验瓶种类

    private PropDetailBean propDetailBean;

    /**
     * Quantity times unit price before any discount or coupon; it also sets the coupon threshold
     * in updateCouponData.
     */
    private double price;

    /**
     * Amount actually charged, rounded to two places and never below zero; buyImmediately and the
     * confirm dialog read it.
     */
    private double totalNeed;

    private int totalCount;

    private PropType propType;

    /**
     * Read from SetConfigBean once in initListener; when there are no coupons, it decides whether
     * the coupon row offers to buy one or is shown as unusable.
     */
    private boolean isDYJSale;

    /**
     * Stays null unless showConfigDialog ran; buyImmediately forwards it to the buy listener as it
     * stands.
     */
    private StoreBuyConfirmDialog confirmDialog;

    /**
     * 1.0 means no smart-pay discount; buyImmediately checks for exactly 1 to decide whether it
     * reports a sale amount.
     */
    private double currentDiscount;

    /**
     * leftDay, amount and sourceType are copied from the smart-pay entry matching
     * selectSourceType, and reset to 0 when none matches.
     */
    private int leftDay;

    private double amount;

    private int sourceType;

    /**
     * Both constructors are private, so a dialog can only be made through Builder.
     */
    private MyExperienceBottleDialog(Activity context) {
        this(context, PropType.JYP);
    }

    /**
     * Inflates the layout, binds the views, and makes the window full-width and content-high at
     * the bottom of the screen; initListener has to run after ButterKnife.bind because it uses the
     * bound views.
     */
    private MyExperienceBottleDialog(Activity context, PropType propType) {
        super(context, R.style.DialogTheme);
        mContext = context;
        this.propType = propType;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_experience_bottle, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        if (window != null) {
            // 设置显示在底部
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            // 窗口背景设为透明
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.DialogAnimation; // 添加动画
            window.setAttributes(params);
        }
        initListener();
    }

    @SuppressLint("SetTextI18n")
    private void initListener() {
        isDYJSale = SetConfigBean.isDYJSale(mContext);
        // View.setOnClickListener marks the view clickable even with a null listener, so taps on
        // the content area are consumed there instead of reaching views behind it.
        llContentAll.setOnClickListener(null);
        tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before the Builder supplies the prop list there is nothing to price, so edits
                // are ignored.
                if (Utils.isEmpty(propDetailBeanList)) {
                    return;
                }
                updateIntelligentPayBean();
                updatePropBaseData();
                updateCouponData(true, null);
                closeAnAccount();
            }
        });

        Utils.disableCopyAndPaste(etCount);

        // The help icon appears only if the cached "config" object has a non-empty
        // hilitesatellite_desc, which is then opened in WebActivity when the icon is tapped.
        final ConfigBean configBean;
        final ACache aCache = Utils.getUserACache(mContext);
        if (aCache != null) {
            configBean = (ConfigBean) aCache.getAsObject("config");
        } else {
            configBean = null;
        }

        if (configBean == null || TextUtils.isEmpty(configBean.hilitesatellite_desc)) {
            ivHelp.setVisibility(View.GONE);
        } else {
            ivHelp.setVisibility(View.VISIBLE);
            ivHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.startActivity(mContext, v, configBean.hilitesatellite_desc);
                }
            });
        }

        // XMJ, ZDJ, JQJ and XLB hide the kind grid and show the coupon row; DYJ shows the grid but
        // hides coupons and the price row; JYP leaves the coupon row and divider at their layout
        // defaults.
        switch (propType) {
            case XMJ:
            case ZDJ:
            case JQJ:
            case XLB:
                llKindDYJ.setVisibility(View.GONE);
                llUseDYJ.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                llPriceBottom.setVisibility(View.VISIBLE);
                break;
            case DYJ:
                llKindDYJ.setVisibility(View.VISIBLE);
                llUseDYJ.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                llPriceBottom.setVisibility(View.GONE);
                break;
            case JYP:
            default:
                llKindDYJ.setVisibility(View.VISIBLE);
                llPriceBottom.setVisibility(View.VISIBLE);
                break;
        }

        mPropKindAdapter = new PropKindAdapter(mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManagerFix(mContext, 4));
        mRecyclerView.setAdapter(mPropKindAdapter);
        mPropKindAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View v, int position) {
                if (Utils.isEmpty(propDetailBeanList)) {
                    return;
                }
                selectSourceType = mPropKindAdapter.getSelectSourceType();
                updateIntelligentPayBean();
                updateImageName();
                updatePropBaseData();
                updateCouponData(true, null);
                closeAnAccount();
            }
        });
    }


    /**
     * 更新道具图片和名字
     */
    private void updateImageName() {
        try {
            PropDetailBean propImgNameBean = propDetailBeanList.get(mPropKindAdapter.getSelectPosition());
            if (propImgNameBean != null && propImgNameBean.image != null) {
                Utils.setDraweeImage(sdvBgImg, propImgNameBean.image.img_icon);
            } else {
                Utils.setDraweeImage(sdvBgImg, null);
            }
            tvName.setText(propImgNameBean.type_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新智能支付道具
     */
    private void updateIntelligentPayBean() {
        try {
            // Resetting to 0 first means a kind with no smart-pay entry gets leftDay 0, which
            // fails the leftDay > 0 test downstream, so no discount from an earlier kind carries
            // over.
            leftDay = 0;
            amount = 0;
            sourceType = 0;
            if (Utils.isEmpty(intelligentPayBeanList)) {
                return;
            }
            // The first entry whose source_type matches wins; later duplicates are ignored.
            for (IntelligentPayBean intelligentPayBean : intelligentPayBeanList) {
                if (intelligentPayBean.source_type == selectSourceType) {
                    leftDay = intelligentPayBean.left_day;
                    amount = intelligentPayBean.amount;
                    sourceType = intelligentPayBean.source_type;
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the quantity from etCount, clamps it into 1..999, sets button dimming and the
     * smart-pay banner, and stores price and totalCount for the steps that follow.
     */
    @SuppressLint("SetTextI18n")
    private void updatePropBaseData() {
        try {
            propDetailBean = propDetailBeanList.get(mPropKindAdapter.getSelectPosition());

            tvDesc.setText(Html.fromHtml(propDetailBean.description));
            tvDesc.setMovementMethod(CustomLinkMovementMethod.getInstance());

            int num = 1;

            // Empty text is replaced by 1 with an input-error toast; setText re-enters the
            // watcher, so the chain runs once with 1 inside this call.
            if (TextUtils.isEmpty(etCount.getText())) {
                etCount.setText(String.valueOf(num));
                etCount.setSelection(num);
                PhoneHelper.getInstance().show(R.string.store_input_wrong);
            } else {
                int len = etCount.getText().toString().length();
                etCount.setSelection(len);
                // parseInt throws for text too long for an int; the Throwable catch logs it and
                // leaves price and totalCount as the previous pass set them.
                num = Integer.parseInt(etCount.getText().toString());
                // Example: typing "12345" parses as 12345, the text is cut to "1234" (the nested
                // pass then clamps that to 999), and this pass also hits the num > 999 branch and
                // sets "999".
                if (len > 4) {
                    etCount.setText(etCount.getText().toString().substring(0, 4));
                    etCount.setSelection(4);
                }
            }

            if (num > 999) {
                etCount.setText(String.valueOf(999));
                etCount.setSelection(3);
                PhoneHelper.getInstance().show(R.string.store_buy_once_only);
                num = 999;
            }

            // Minus is dimmed at 1 and plus at 999, but setEditText still reacts to both; plus at
            // 999 writes 1000, which this clamp turns back into 999 with a toast.
            if (num <= 1) {
                ivMinus.setAlpha(0.1f);
                ivPlus.setAlpha(1f);
            } else if (num >= 999) {
                ivMinus.setAlpha(1f);
                ivPlus.setAlpha(0.1f);
            } else {
                ivMinus.setAlpha(1f);
                ivPlus.setAlpha(1f);
            }
            // The discount applies only when the selected prop's type equals the matched smart-pay
            // sourceType, leftDay is positive, and amount lies in (0, 9.9]; the banner then
            // replaces tvCount, and a leftDay of 999 or more hides the deadline line while keeping
            // its space.
            currentDiscount = 1.0;
            llIntelligentPay.setVisibility(View.GONE);
            tvCount.setVisibility(View.VISIBLE);
            //智能支付是否打折
            if (propDetailBean.type == sourceType && leftDay > 0 && amount > 0 && amount <= 9.9) {
                llIntelligentPay.setVisibility(View.VISIBLE);
                tvCount.setVisibility(View.GONE);
                currentDiscount = Utils.getIntelligentPayDiscount(amount);
                tvPayDetail.setText(Html.fromHtml(mContext.getString(R.string.store_discount_tips2, Utils.getDecimalFormatString(amount), propDetailBean.name + num + propDetailBean.unit_str)));
                if (leftDay >= 999) {
                    tvDeadline.setVisibility(View.INVISIBLE);
                } else {
                    tvDeadline.setText(mContext.getString(R.string.store_discount_tips3, leftDay));
                    tvDeadline.setVisibility(View.VISIBLE);
                }
            }
            tvUnitPrice.setText(Utils.getDecimalFormatString(propDetailBean.price) + mContext.getString(R.string.prop_unit) + propDetailBean.unit_str);
            // Example: 3 units at a unit price of 6.5 give a price of 19.5.
            price = num * propDetailBean.price;
            totalCount = num;
        } catch (Throwable e) {
            LogUtil.e(e);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateCouponData(boolean isAutoReduce, CouponDetailBean selectCoupon) {
        this.selectCoupon = null;
        if (propType == PropType.DYJ) {
            return;
        }
        ivForward.setVisibility(View.VISIBLE);
        if (couponDetailBeanList != null && couponDetailBeanList.size() > 0) {
            List<CouponDetailBean> couponDetailBeans = new ArrayList<>();
            for (CouponDetailBean couponDetailBean : couponDetailBeanList) {
                // A coupon is eligible when its discount_baseprice threshold is at most the
                // current price. Example: at price 30, a coupon with base 20 and discount 5
                // qualifies, while one with base 50 does not.
                if (parseDouble(couponDetailBean.discount_baseprice) <= price) {
                    couponDetailBeans.add(couponDetailBean);
                }
            }
            compareSort(couponDetailBeans);
            if (couponDetailBeans.isEmpty()) {
                tvCoupon.setText(mContext.getString(R.string.prop_no_coupon));
                tvCoupon.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            } else {
                if (isAutoReduce) {
                    this.selectCoupon = couponDetailBeans.get(0);
                    tvCoupon.setText(mContext.getString(R.string.prop_coupon_number, this.selectCoupon.discount_number));
                } else {
                    // In manual mode with no choice, only the number of eligible coupons is shown
                    // and nothing is applied.
                    if (selectCoupon == null) {
                        tvCoupon.setText(mContext.getString(R.string.prop_coupon_count, couponDetailBeans.size()));
                    } else {
                        // The caller's coupon becomes the selection only when at least one coupon
                        // is eligible at the current price.
                        this.selectCoupon = selectCoupon;
                        tvCoupon.setText(mContext.getString(R.string.prop_coupon_number, this.selectCoupon.discount_number));
                    }
                }
                tvCoupon.setTextColor(mContext.getResources().getColor(R.color.colorWhiteFF657F));
            }
        } else {
            // With no coupon list at all, the row invites buying coupons when isDYJSale is set,
            // and otherwise hides the arrow and shows that coupons cannot be used.
            if (isDYJSale) {
                tvCoupon.setText(mContext.getString(R.string.prop_coupon_tip));
            } else {
                ivForward.setVisibility(View.GONE);
                tvCoupon.setText(mContext.getString(R.string.prop_coupon_can_not_use));
            }
            tvCoupon.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        }
    }

    private void compareSort(List<CouponDetailBean> couponDetailBeans) {
        Collections.sort(couponDetailBeans, new Comparator<CouponDetailBean>() {
            @Override
            public int compare(CouponDetailBean o1, CouponDetailBean o2) {
                double price1 = parseDouble(o1.discount_number);
                double price2 = parseDouble(o2.discount_number);
                // Sorts by discount_number, largest first. Among equal discounts the earlier
                // overdue_time comes first. Equal coupons compare as 0. Auto-selection takes index 0, so
                // this ordering decides which coupon is applied by default.
                int byPrice = Double.compare(price2, price1);
                // Double.compare(price2, price1) reverses the natural order, which gives the
                // descending discount order.
                if (byPrice != 0) {
                    return byPrice;
                }
                return (o1.overdue_time < o2.overdue_time) ? -1 : (o1.overdue_time > o2.overdue_time) ? 1 : 0;
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private double closeAnAccount() {
        // The price row is hidden first and shown again only when a discount or coupon applies, so
        // it appears only when there is a saving.
        llPriceBottom.setVisibility(View.GONE);
        tvPriceSave.setText("");
        // Example: price 20 and currentDiscount 0.8 give priceTemp 16; a coupon of 5 then gives
        // priceSave = min(4 + 5, 20) = 9 and totalNeed = 11, while a coupon of 25 gives priceSave
        // 20 and totalNeed −9, raised to 0 below.
        double priceTemp = price;
        //智能支付
        if (propDetailBean != null && propDetailBean.type == sourceType && leftDay > 0) {
            if (amount > 0 && amount <= 9.9) {
                priceTemp = Utils.formatDouble(price * currentDiscount, 2);
                llPriceBottom.setVisibility(View.VISIBLE);
            }
        }

        //结算
        double priceCoupon = 0;
        if (selectCoupon != null) {
            priceCoupon = parseDouble(selectCoupon.discount_number);
            llPriceBottom.setVisibility(View.VISIBLE);
        }
        double priceSave = Math.min((price - priceTemp) + priceCoupon, price);
        totalNeed = priceTemp - priceCoupon;

        totalNeed = Utils.formatDouble(totalNeed, 2);
        if (totalNeed < 0) {
            totalNeed = 0;
        }
        if (propDetailBean != null && totalCount > 0) {
            tvCount.setText(propDetailBean.name + " " + totalCount + propDetailBean.unit_str);
        }
        tvPrice.setText(mContext.getString(R.string.gift_package_price, Utils.getDecimalFormatString(totalNeed)));
        tvPriceOld.setText(mContext.getString(R.string.gift_package_price, Utils.getDecimalFormatString(price)));
        tvPriceSave.setText(mContext.getString(R.string.gift_package_save_price, Utils.getDecimalFormatString(priceSave)));
        UserBean userBean = App.getInstance().getUserBean();
        // With no user, tvBuy keeps whatever text it had, and onClick then takes the recharge path
        // because that text is not buy_now.
        if (userBean != null) {
            if (parseDouble(userBean.ecy_coin) < totalNeed) {
                tvBuy.setText(R.string.store_recharge_now);
            } else {
                tvBuy.setText(R.string.buy_now);
            }
        }
        return totalNeed;
    }

    @OnClick({R.id.tv_buy, R.id.iv_minus, R.id.iv_plus, R.id.iv_close, R.id.ll_use_dyj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy: //点击购买
                if (Utils.verifyYoungModePay(mContext)) {
                    return;
                }
                if (tvBuy.getText().equals(getContext().getString(R.string.buy_now))) {
                    if (buyImmediately() == 0) {
                        PhoneHelper.getInstance().show(R.string.store_input_wrong);
                        return;
                    }
                } else {
                    UserBean userBean = App.getInstance().getUserBean();
                    // A missing user or a "device" type user is sent to login instead of recharge.
                    if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                        LoginAccountActivity.startActivity(mContext);
                    } else {
                        if (mOnClickRechargeListener != null) {
                            mOnClickRechargeListener.onClickRecharge();
                        }
                        CiyuanRechargeActivity.startActivity(mContext);
                    }
                }
                UMengHelper.getInstance().onEventMyPageClick(tvBuy.getText().toString(), null, null, view);
                this.dismiss();
                break;
            case R.id.iv_minus: //减
                setEditText(false);
                break;
            case R.id.iv_plus: //加
                setEditText(true);
                break;
            case R.id.iv_close: //关闭
                this.dismiss();
                break;
            case R.id.ll_use_dyj: //优惠券
                // With no coupons, the row hands off to the need-to-buy callback, but only when
                // isDYJSale is set; otherwise the coupon picker opens at the current price, and a
                // pick reruns the chain in manual mode.
                if (couponDetailBeanList == null || couponDetailBeanList.isEmpty()) {
                    if (isDYJSale && mOnClickNeedBuyDYJListener != null) {
                        mOnClickNeedBuyDYJListener.OnClickNeedBuyDYJ(this);
                    }
                } else {
                    new CouponDialog.Builder(mContext, CouponDialog.AnimType.Right)
                            .setCouponDetailBeans(couponDetailBeanList)
                            .setPrice(price)
                            .setSelectCoupon(selectCoupon)
                            .setOnCouponSelectListener(new CouponDialog.CouponSelectListener() {
                                @Override
                                public void onCouponSelect(CouponDetailBean couponDetailBean) {
                                    if (Utils.isEmpty(propDetailBeanList)) {
                                        return;
                                    }
                                    updateIntelligentPayBean();
                                    updatePropBaseData();
                                    updateCouponData(false, couponDetailBean);
                                    closeAnAccount();
                                }

                                @Override
                                public void onInvalidSelect() {

                                }
                            }).show();
                }
                break;
        }
    }


    /**
     * 立即购买，返回购买数量
     */
    private int buyImmediately() {
        int count = 0;
        try {
            if (!TextUtils.isEmpty(etCount.getText())) {
                count = Integer.parseInt(etCount.getText().toString());
            }
            if (mOnClickBuyExpBottleListener != null) {
                int coupon = selectCoupon == null ? 0 : selectCoupon.id;
                PropDetailBean propDetailBean = propDetailBeanList.get(mPropKindAdapter.getSelectPosition());
                mOnClickBuyExpBottleListener.onClickBuyExpBottle(confirmDialog, propDetailBean, propDetailBean.id, count, totalNeed, coupon, currentDiscount == 1 ? 0 : totalNeed);
            }
        } catch (Throwable e) {
            LogUtil.e(e);
        }
        return count;
    }

    /**
     * Only changes the text; the TextWatcher then reprices. Minus stops at 1 because a result of 0
     * or less returns without writing.
     */
    private void setEditText(boolean isH) {
        try {
            int count = 0;
            if (!TextUtils.isEmpty(etCount.getText())) {
                count = Integer.parseInt(etCount.getText().toString());
            }
            if (isH) {
                etCount.setText(String.valueOf(count + 1));
            } else {
                if (count - 1 <= 0) {
                    return;
                }
                etCount.setText(String.valueOf(count - 1));
            }
        } catch (Throwable e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void show() {
        // Skips showing once the Activity is finishing. switchJYPKind runs after super.show() but
        // before Builder runs down(), so the first price pass uses the chosen position.
        if (mContext != null && !mContext.isFinishing()) {
            super.show();
            switchJYPKind();
        }
    }

    /**
     * 经验瓶默认类型选择
     */
    private void switchJYPKind() {
        // Runs only for JYP when the adapter and both lists are present.
        if (PropType.JYP != propType || mPropKindAdapter == null || !Utils.isNotEmpty(propDetailBeanList) || !Utils.isNotEmpty(intelligentPayBeanList)) {
            return;
        }
        List<Integer> sourceTypes = new ArrayList<>();
        for (IntelligentPayBean intelligentPayBean : intelligentPayBeanList) {
            // Only these four source types take part; if the current selectSourceType is not among
            // the smart-pay entries that have them, the first such entry's type is used instead.
            if (intelligentPayBean.source_type == 1001
                    || intelligentPayBean.source_type == 1002
                    || intelligentPayBean.source_type == 1003
                    || intelligentPayBean.source_type == 1004) {
                sourceTypes.add(intelligentPayBean.source_type);
            }
        }
        if (sourceTypes.isEmpty()) {
            return;
        }
        if (!sourceTypes.contains(selectSourceType)) {
            selectSourceType = sourceTypes.get(0);
        }
        // Selects the first prop whose type matches; if none matches, the adapter keeps its old
        // position.
        for (int i = 0; i < propDetailBeanList.size(); i++) {
            if (propDetailBeanList.get(i).type == selectSourceType) {
                mPropKindAdapter.setSelectPosition(i);
                return;
            }
        }
    }

    @Override
    public void dismiss() {
        // Guarded so it is a no-op when the dialog is not showing or the Activity is finishing.
        if (mContext != null && !mContext.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    public void setOnClickNeedBuyDYJListener(OnClickNeedBuyDYJListener onClickNeedBuyDYJListener) {
        this.mOnClickNeedBuyDYJListener = onClickNeedBuyDYJListener;
    }

    private void setOnClickBuyExpBottleListener(OnClickBuyExpBottleListener onClickBuyExpBottleListener) {
        this.mOnClickBuyExpBottleListener = onClickBuyExpBottleListener;
    }

    private void setOnClickRechargeListener(OnClickRechargeListener onClickRechargeListener) {
        this.mOnClickRechargeListener = onClickRechargeListener;
    }

    private void setPropDetailBeanList(List<PropDetailBean> propDetailBeanList) {
        this.propDetailBeanList = propDetailBeanList;
        // Also hands the list to the grid adapter, which initListener created in the constructor.
        mPropKindAdapter.setList(propDetailBeanList);
    }

    public void setCouponDetailBeanList(List<CouponDetailBean> couponDetailBeanList) {
        this.couponDetailBeanList = couponDetailBeanList;
    }

    private void setIntelligentPayData(List<IntelligentPayBean> intelligentPayBeanList, int selectSourceType) {
        this.intelligentPayBeanList = intelligentPayBeanList;
        this.selectSourceType = selectSourceType;
    }

    /**
     * Runs the full pricing chain with auto coupon selection; when asked, it posts the confirm
     * dialog 100 ms later on tvCount's handler, using the total computed here.
     */
    public void down(final boolean isShowConfirmDialog) {
        if (Utils.isEmpty(propDetailBeanList)) {
            return;
        }
        updateIntelligentPayBean();
        updatePropBaseData();
        updateCouponData(true, null);
        final double totalPrise = closeAnAccount();
        if (isShowConfirmDialog) {
            tvCount.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showConfigDialog(totalPrise);
                }
            }, 100);
        }
    }

    /**
     * Null or empty text gives 0; any other value goes to Double.parseDouble, which throws
     * NumberFormatException for non-numeric text.
     */
    private double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        } else {
            return Double.parseDouble(value);
        }
    }

    private void showConfigDialog(double price) {
        if (propDetailBean != null) {
            UserBean userBean = App.getInstance().getUserBean();
            // The confirm dialog is skipped entirely when there is no user or ecy_coin is below
            // the price; confirming calls buyImmediately with this dialog stored in confirmDialog.
            if (userBean == null || parseDouble(userBean.ecy_coin) < price) {
                return;
            }
            confirmDialog = new StoreBuyConfirmDialog(mContext, propDetailBean.name, Utils.getDecimalFormatString(price));
            confirmDialog.setOnConfirmListener(new StoreBuyConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    buyImmediately();
                }
            });
            if (selectCoupon != null) {
                confirmDialog.setCoupon(selectCoupon.discount_number);
            }
            confirmDialog.show();
        }
    }

    public static class Builder {
        private MyExperienceBottleDialog dialog;

        public Builder(Activity context) {
            this.dialog = new MyExperienceBottleDialog(context);
        }

        public Builder(Activity context, PropType propType) {
            this.dialog = new MyExperienceBottleDialog(context, propType);
        }

        public Builder setPropDetailBeanList(List<PropDetailBean> propDetailBeanList) {
            this.dialog.setPropDetailBeanList(propDetailBeanList);
            return this;
        }

        public Builder setCouponDetailBeanList(List<CouponDetailBean> couponDetailBeanList) {
            dialog.setCouponDetailBeanList(couponDetailBeanList);
            return this;
        }

        public Builder setIntelligentPayData(List<IntelligentPayBean> intelligentPayBeanList, int selectSourceType) {
            dialog.setIntelligentPayData(intelligentPayBeanList, selectSourceType);
            return this;
        }

        public Builder setOnClickBuyExpBottleListener(OnClickBuyExpBottleListener onClickBuyExpBottleListener) {
            dialog.setOnClickBuyExpBottleListener(onClickBuyExpBottleListener);
            return this;
        }

        public Builder setOnClickNeedBuyDYJListener(OnClickNeedBuyDYJListener onClickNeedBuyDYJListener) {
            dialog.setOnClickNeedBuyDYJListener(onClickNeedBuyDYJListener);
            return this;
        }

        public Builder setOnClickRechargeListener(OnClickRechargeListener onClickRechargeListener) {
            dialog.setOnClickRechargeListener(onClickRechargeListener);
            return this;
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

        public Builder dismiss() {
            dialog.dismiss();
            return this;
        }

        /**
         * Order matters: show() picks the default kind, then the image, name and prices are
         * refreshed from that selection.
         */
        public Builder show() {
            dialog.show();
            dialog.updateImageName();
            dialog.down(false);
            return this;
        }

        /**
         * Same as show() but also opens the confirm dialog when the user can afford the total.
         */
        public Builder showWhisConfirm() {
            dialog.show();
            dialog.updateImageName();
            dialog.down(true);
            return this;
        }
    }

    public interface OnClickBuyExpBottleListener {
        /**
         * price is the final charged amount, couponId is 0 when no coupon applies, and saleAmount
         * is 0 unless a smart-pay discount is active.
         */
        void onClickBuyExpBottle(StoreBuyConfirmDialog confirmDialog, PropDetailBean propDetailBean, int propId, int count, double price, int couponId, double saleAmount);
    }

    public interface OnClickNeedBuyDYJListener {
        void OnClickNeedBuyDYJ(MyExperienceBottleDialog myExperienceBottleDialog);
    }


    public interface OnClickRechargeListener {
        void onClickRecharge();
    }
}
