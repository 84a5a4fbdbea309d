/*
 * Builds a bottom dialog for getting loan cards. One page buys them with coin, optionally lowered
 * by a coupon; when isHasFreeReadCard is true, a second page exchanges them against the user's
 * free-read card. The private constructor inflates the layout, sizes the window, and wires the
 * pages and listeners. The Builder then feeds in the prop and coupon lists and the listeners, and
 * its show() runs the first refresh of both pages. On the buy page every edit of etCount runs
 * update(), which clamps the count, picks a coupon and recomputes the total and button label in
 * that order; the exchange page goes through updateFC(), and confirmed actions reach the caller
 * through the listener interfaces.
 */
package com.raldazo.icartoon.view.dialog;

import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.cache.ACache;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.CouponDetailBean;
import com.raldazo.icartoon.model.PropDetailBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.LoanCardPagerAdapter;
import com.raldazo.icartoon.ui.mine.CiyuanRechargeActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.tab.TabPagerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 借卡
 */
public class LoanCordDialog extends BaseAppCompatDialog implements View.OnClickListener {
    /**
     * Host activity, used for inflating views, strings and colours, for the screen-height check in
     * onPageSelected, and as the context for starting other screens.
     */
    private BaseActivity mContext;
    /**
     * Bound by ButterKnife.bind in the constructor, before initViewPager uses it; it is made
     * visible only when the exchange page exists.
     */
    @BindView(7309)
    TabPagerView tabPagerView;
    /**
     * Holds the buy page at index 0 and, with isHasFreeReadCard, the exchange page at index 1;
     * onPageSelected relies on that order.
     */
    @BindView(9302)
    ViewPagerFixed viewpager;
    private LoanCardPagerAdapter adapter;
    /**
     * Fixed at construction. It decides whether the exchange page, its tab strip and its listeners
     * are created, and which window height is used; when it is false every FC view field stays
     * null.
     */
    private boolean isHasFreeReadCard;
    //1
    private TextView tvName;
    private ImageView ivHelp;
    private TextView tvDesc;
    private ImageView ivMinus;
    private ImageView ivPlus;
    private TextView tvUnitPrice;
    private TextView tvPriceOld;
    private TextView tvPriceSave;
    private TextView tvPrice;
    private SimpleDraweeView sdvBgImg;
    private TextView tvBuy;
    private TextView tvCoupon;
    private ImageView ivForward;
    private LinearLayout llUseDYJ;
    private LinearLayout llContentAll;
    private LinearLayout llPriceBottom;
    /**
     * Buy count input. Its watcher calls update() after each edit, so the setText calls made while
     * clamping fire update() again from inside itself.
     */
    private EditText etCount;
    private TextView tvCount;
    private TextView tvGotoDuiba;

    //2
    private TextView tvNameFC;
    private ImageView ivHelpFC;
    private TextView tvDescFC;
    private ImageView ivMinusFC;
    private ImageView ivPlusFC;
    /**
     * Exchange count input. Its watcher refreshes only while maxFC is positive, so writing "0"
     * into the disabled field when maxFC is below 1 does not start another pass.
     */
    private EditText etCountFC;
    private TextView tvCountFC;
    private TextView tvPriceFC;
    private TextView tvBuyFC;
    private SimpleDraweeView sdvBgImgFC;
    private TextView tvUseDescFC;
    private TextView tvUseNumFC;
    private TextView tvGotoDuibaFC;

    /**
     * Only the first entry of the list given to the Builder, or null for an empty list; with null,
     * update() and updateFC() return at once.
     */
    private PropDetailBean propDetailBean;
    /**
     * Kept as handed in; updateCouponData filters and sorts a new list on each call and does not
     * change this one.
     */
    private List<CouponDetailBean> couponDetailBeanList;
    private OnClickBuyLoanListener mClickBuyLoanListener;
    private OnClickNeedBuyDYJListener mOnClickNeedBuyDYJListener;
    private OnClickExchangeLoanListener mClickExchangeLoanListener;

    /**
     * Price after the coupon, floored at 0. closeAnAccount sets it, and buy() passes it as
     * totalCoin.
     */
    private double totalNeed;//总价
    /**
     * Copy of count taken after each updatePropBaseData; closeAnAccount shows the count line only
     * when this is above 0.
     */
    private int totalCount;//总数
    /**
     * Parsed buy count, capped at 999. The buy click refuses 0 with a toast.
     */
    private int count;//当前数

    /**
     * Coupon applied to the price. updateCouponData resets it to null on every call and sets it
     * again only when a usable coupon is chosen.
     */
    private CouponDetailBean selectCoupon;
    /**
     * True once the user has chosen in the coupon picker, so the top coupon is no longer applied.
     */
    private boolean isCouponPicked;
    /**
     * Read once in initListener. With no coupons at all, it decides whether the coupon row shows a
     * tip that leads to the need-DYJ listener, or hides its arrow.
     */
    private boolean isDYJSale;
    /**
     * count times the unit price, before any coupon. Coupons are checked against this value, and
     * it is shown struck through as the old price.
     */
    private double price;

    /**
     * Upper bound for countFC: remainCount, or 50 for free-read card types 5 and 6. Below 1 the
     * exchange controls are disabled and buyFC refuses.
     */
    private int maxFC;//最大数
    /**
     * Current exchange count, from 1 to maxFC when maxFC is positive and 0 otherwise.
     */
    private int countFC;//当前数

    @BindView(5057)
    ImageView ivClose;

    /**
     * Private, so the Builder is the only way to create it from outside. Order matters here:
     * ButterKnife must bind tabPagerView, viewpager and ivClose before initViewPager and
     * initListener use them. initViewPager must also inflate the page views before initListener
     * attaches listeners to them.
     */
    private LoanCordDialog(BaseActivity mContext, boolean isHasFreeReadCard) {
        super(mContext, R.style.DialogTheme);
        this.mContext = mContext;
        this.isHasFreeReadCard = isHasFreeReadCard;
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_loan_cord, null);
        setContentView(dialogView);
        ButterKnife.bind(this, dialogView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            // A transparent window background with zero decor padding leaves only the inflated
            // layout visible, spanning the full width.
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams the = window.getAttributes();
            the.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The exchange page and tab strip need the taller window: 348dp with them, 305dp
            // without.
            if (isHasFreeReadCard) {
                the.height = PhoneHelper.getInstance().dp2Px(348);
            } else {
                the.height = PhoneHelper.getInstance().dp2Px(305);
            }
            the.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(the);
        }
        initViewPager();
        initListener();
    }

    /**
     * With a single page the tab strip is hidden, since there is nothing to switch between.
     */
    private void initViewPager() {
        List<View> mList = new ArrayList<>();
        mList.add(initView1());
        if (isHasFreeReadCard) {
            mList.add(initView2());
        }
        adapter = new LoanCardPagerAdapter(mContext, mList);
        viewpager.setAdapter(adapter);
        if (isHasFreeReadCard) {
            tabPagerView.setVisibility(View.VISIBLE);
            String[] tabs = {mContext.getString(R.string.loan_card_buy), mContext.getString(R.string.loan_card_exchange)};//指示条title
            tabPagerView.setTabMode(1);
            tabPagerView.setSelectIsbold(true);
            tabPagerView.setSelectChangeSize(false, 16, 16);//大小
            tabPagerView.setShapeSpace(PhoneHelper.getInstance().dp2Px(28));//item之间预留空间
            tabPagerView.setTabMinWidth(PhoneHelper.getInstance().dp2Px(80));//item最小宽度
            tabPagerView.setTabGravity(1);
            tabPagerView.setIndicatorShapeColor(mContext.getResources().getColor(R.color.colorBlack3));
            tabPagerView.setTabs(viewpager, tabs, mContext.getResources().getColor(R.color.themeBlackB6), mContext.getResources().getColor(R.color.themeBlack3), 16);
            tabPagerView.create();
        } else {
            tabPagerView.setVisibility(View.GONE);
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    int location[] = new int[2];
                    tabPagerView.getLocationOnScreen(location);
                    if (location[1] < mContext.getScreenHeight() / 3) {
                        if (position == 0) {
                            etCount.requestFocus();
                        } else {
                            etCountFC.requestFocus();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 购买借卡
     */
    private View initView1() {
        // Inflates the buy page and stores its views in fields. initListener and every buy-page
        // update read those fields, so this must run before them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_ciyuan_buy_loan_card, null);
        tvName = view.findViewById(R.id.tv_name);
        ivHelp = view.findViewById(R.id.iv_help);
        tvDesc = view.findViewById(R.id.tv_desc);
        ivMinus = view.findViewById(R.id.iv_minus);
        ivPlus = view.findViewById(R.id.iv_plus);
        tvUnitPrice = view.findViewById(R.id.tv_unit_price);
        tvPriceOld = view.findViewById(R.id.tv_price_old);
        tvPriceSave = view.findViewById(R.id.tv_price_save);
        tvPrice = view.findViewById(R.id.tv_price);
        tvBuy = view.findViewById(R.id.tv_buy);
        tvCoupon = view.findViewById(R.id.tv_coupon);
        ivForward = view.findViewById(R.id.iv_forward);
        sdvBgImg = view.findViewById(R.id.sdv_bg_img);
        llUseDYJ = view.findViewById(R.id.ll_use_dyj);
        llContentAll = view.findViewById(R.id.ll_content_all);
        llPriceBottom = view.findViewById(R.id.ll_price_bottom);
        etCount = view.findViewById(R.id.et_count);
        tvCount = view.findViewById(R.id.tv_count);
        tvGotoDuiba = view.findViewById(R.id.tv_goto_duiba);
        return view;
    }

    /**
     * 兑换借卡
     */
    private View initView2() {
        // Called only when isHasFreeReadCard is true; otherwise the FC fields it fills stay null.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_free_card_get_loan_card, null);
        tvNameFC = view.findViewById(R.id.tv_name_fc);
        ivHelpFC = view.findViewById(R.id.iv_help_fc);
        tvDescFC = view.findViewById(R.id.tv_desc_fc);
        ivMinusFC = view.findViewById(R.id.iv_minus_fc);
        ivPlusFC = view.findViewById(R.id.iv_plus_fc);
        tvUseDescFC = view.findViewById(R.id.tv_use_desc_fc);
        tvUseNumFC = view.findViewById(R.id.tv_use_num_fc);
        etCountFC = view.findViewById(R.id.et_count_fc);
        tvGotoDuibaFC = view.findViewById(R.id.tv_goto_duiba_fc);
        tvCountFC = view.findViewById(R.id.tv_count_fc);
        tvPriceFC = view.findViewById(R.id.tv_price_fc);
        tvBuyFC = view.findViewById(R.id.tv_buy_fc);
        sdvBgImgFC = view.findViewById(R.id.sdv_bg_img_fc);
        return view;
    }


    /**
     * Buy-page controls are always wired; exchange controls are wired only when that page exists,
     * which keeps their null fields from being touched.
     */
    private void initListener() {
        ivClose.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        ivMinus.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        llUseDYJ.setOnClickListener(this);
        tvGotoDuiba.setOnClickListener(this);

        // Read here, before show() triggers the first updateCouponData that depends on it.
        this.isDYJSale = SetConfigBean.isDYJSale(mContext);
        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // content area are consumed there instead of passing to views beneath.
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
                // Passes the current selectCoupon, so a coupon the user picked stays applied after
                // a count change as long as it is still usable at the new price.
                update(selectCoupon);
            }
        });
        Utils.disableCopyAndPaste(etCount);

        // The config comes from the user cache under the key "config". With no cache or no entry
        // it stays null, and both help icons are hidden.
        ConfigBean config = null;
        ACache configStoreCache = Utils.getUserACache(mContext);
        if (configStoreCache != null) {
            config = (ConfigBean) configStoreCache.getAsObject("config");
        }
        updateHelpView(config, ivHelp);
        if (isHasFreeReadCard) {
            tvBuyFC.setOnClickListener(this);
            ivMinusFC.setOnClickListener(this);
            ivPlusFC.setOnClickListener(this);
            tvGotoDuibaFC.setOnClickListener(this);
            etCountFC.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // maxFC is 0 before the first closeAnAccountFC and below 1 when nothing can be
                    // exchanged; edits in those states trigger no refresh.
                    if (maxFC > 0) {
                        updateFC();
                    }
                }
            });
            Utils.disableCopyAndPaste(etCountFC);
            updateHelpView(config, ivHelpFC);
        }
    }

    @Override
    public void onClick(View v) {
        // One handler for every wired view, chosen by view id; the exchange ids only arrive when
        // the exchange page was built.
        int id = v.getId();
        if (id == R.id.tv_buy) {
            // When Utils.verifyYoungModePay returns true, the click ends here and the dialog stays
            // open.
            if (Utils.verifyYoungModePay(mContext)) {
                return;
            }
            // closeAnAccount sets the buy-now label only when the user's ecy_coin covers
            // totalNeed. Any other label leads to recharge, or to login when there is no user or
            // the user type is "device".
            if (tvBuy.getText().equals(getContext().getString(R.string.loan_store_buy_now))) {
                // A typed "0" parses to count 0; this returns with a toast before the dialog is
                // dismissed.
                if (count == 0) {
                    PhoneHelper.getInstance().show(R.string.store_input_wrong);
                    return;
                }
                buy();
            } else {
                UserBean user = App.getInstance().getUserBean();
                if (user != null && !"device".equalsIgnoreCase(user.type)) {
                    CiyuanRechargeActivity.startActivity(mContext);
                } else {
                    LoginAccountActivity.startActivity(mContext);
                }
            }
            // Logged with the button label and followed by dismiss in both branches, except the
            // zero-count case that returned above.
            UMengHelper.getInstance().onEventMyPageClick(tvBuy.getText().toString(), null, null, v);
            dismiss();
        } else if (id == R.id.iv_minus) {
            setEditText(etCount, false);
        } else if (id == R.id.iv_plus) {
            setEditText(etCount, true);
        } else if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_goto_duiba) {
            Utils.gotoDuiba(mContext);
        } else if (id == R.id.ll_use_dyj) {
            // With coupons, CouponDialog opens preselected on selectCoupon and is given price. A
            // choice sets isCouponPicked, so later updates keep that coupon instead of the top
            // one. With an empty or null list, the need-DYJ listener is called only when isDYJSale
            // is true.
            if (couponDetailBeanList != null && !couponDetailBeanList.isEmpty()) {
                new CouponDialog.Builder(mContext, CouponDialog.AnimType.Right)
                        .setCouponDetailBeans(couponDetailBeanList)
                        .setPrice(price)
                        .setSelectCoupon(selectCoupon)
                        .setOnCouponSelectListener(new CouponDialog.CouponSelectListener() {
                            @Override
                            public void onCouponSelect(CouponDetailBean couponDetailBean) {
                                isCouponPicked = true;
                                update(couponDetailBean);
                            }

                            @Override
                            public void onInvalidSelect() {

                            }
                        })
                        .show();
            } else if (isDYJSale && mOnClickNeedBuyDYJListener != null) {
                mOnClickNeedBuyDYJListener.OnClickNeedBuyDYJ(LoanCordDialog.this);
            }
        } else if (id == R.id.tv_buy_fc) {
            // buyFC shows its own toasts when maxFC or countFC is 0; the dialog is dismissed
            // afterwards either way.
            buyFC();
            dismiss();
        } else if (id == R.id.iv_minus_fc) {
            setEditText(etCountFC, false);
        } else if (id == R.id.iv_plus_fc) {
            setEditText(etCountFC, true);
        } else if (id == R.id.tv_goto_duiba_fc) {
            Utils.gotoDuiba(mContext);
        }
    }

    /**
     * Creates the dialog in its constructor, so isHasFreeReadCard is fixed there. The setters only
     * store data and must be called before show() for the first refresh to see it.
     */
    public static class Builder {
        private LoanCordDialog dialog;

        public Builder(BaseActivity mContext, boolean isHasFreeReadCard) {
            dialog = new LoanCordDialog(mContext, isHasFreeReadCard);
        }

        public Builder setPropDetailBeanList(List<PropDetailBean> propDetailBeans) {
            dialog.setPropDetailBeanList(propDetailBeans);
            return this;
        }

        public Builder setCouponDetailBeanList(List<CouponDetailBean> couponDetailBeanList) {
            dialog.setCouponDetailBeanList(couponDetailBeanList);
            return this;
        }

        public Builder setOnClickBuyLoanListener(OnClickBuyLoanListener clickListener) {
            dialog.setOnClickBuyLoanListener(clickListener);
            return this;
        }

        public Builder setClickExchangeLoanListener(OnClickExchangeLoanListener clickExchangeLoanListener) {
            dialog.setClickExchangeLoanListener(clickExchangeLoanListener);
            return this;
        }

        public Builder setOnClickNeedBuyDYJListener(OnClickNeedBuyDYJListener clickNeedBuyDYJListener) {
            dialog.setOnClickNeedBuyDYJListener(clickNeedBuyDYJListener);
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
         * Refreshes after the dialog is shown: the buy page image and name, then update(null).
         * Because nothing has been picked yet, update(null) applies the top usable coupon. Then
         * the exchange page refreshes, but its two calls return at once when that page does not
         * exist.
         */
        public Builder show() {
            dialog.show();
            dialog.updateImageName();
            dialog.update(null);
            dialog.updateImageNameFC();//兑换借卡
            dialog.updateFC();
            return this;
        }
    }

    /**
     * Only the first prop is kept; an empty or null list leaves propDetailBean null and turns the
     * update methods into no-ops.
     */
    private void setPropDetailBeanList(List<PropDetailBean> propDetailBeans) {
        if (Utils.isNotEmpty(propDetailBeans)) {
            this.propDetailBean = propDetailBeans.get(0);
        } else {
            this.propDetailBean = null;
        }
    }

    private void setCouponDetailBeanList(List<CouponDetailBean> couponDetailBeanList) {
        this.couponDetailBeanList = couponDetailBeanList;
    }

    private void setOnClickBuyLoanListener(OnClickBuyLoanListener mClickBuyLoanListener) {
        this.mClickBuyLoanListener = mClickBuyLoanListener;
    }

    public void setClickExchangeLoanListener(OnClickExchangeLoanListener clickListener) {
        this.mClickExchangeLoanListener = clickListener;
    }

    private void setOnClickNeedBuyDYJListener(OnClickNeedBuyDYJListener mOnClickNeedBuyDYJListener) {
        this.mOnClickNeedBuyDYJListener = mOnClickNeedBuyDYJListener;
    }


    /***********************-购买借卡逻辑-******************************/
    /**
     * 刷新初始图片名字
     */
    private void updateImageName() {
        // Without a prop, the image and both texts are cleared so nothing stale shows.
        if (propDetailBean == null) {
            Utils.setDraweeImage(sdvBgImg, null);
            tvName.setText("");
            tvDesc.setText("");
            return;
        }
        if (propDetailBean.image != null) {
            Utils.setDraweeImage(sdvBgImg, propDetailBean.image.img_icon);
        } else {
            Utils.setDraweeImage(sdvBgImg, null);
        }
        tvName.setText(propDetailBean.type_name);
        // The description is rendered as HTML, so tags in it format the text.
        tvDesc.setText(Html.fromHtml(propDetailBean.description));
    }

    /**
     * 输入框数量判断
     */
    private void updatePropBaseData() {
        // Reads etCount into count and clamps it. Empty text resets to 1 with a toast, and text
        // longer than four characters is cut to its first four. A count over 999 becomes 999 with
        // a toast; for example, typing 1500 makes count 999 and the field shows "999". Each
        // setText here fires the watcher, which re-runs update. A parse failure is logged by the
        // catch, and count and price keep their previous values.
        try {
            if (TextUtils.isEmpty(etCount.getText())) {
                count = 1;
                etCount.setText(String.valueOf(count));
                // count is 1 here, so the cursor lands after the single digit.
                etCount.setSelection(count);
                PhoneHelper.getInstance().show(R.string.store_input_wrong);
            } else {
                int lenght = etCount.getText().toString().length();
                etCount.setSelection(lenght);
                count = Integer.parseInt(etCount.getText().toString());
                if (lenght > 4) {
                    String countstr = etCount.getText().toString().substring(0, 4);
                    etCount.setText(countstr);
                    etCount.setSelection(4);
                }
            }

            if (count > 999) {
                count = 999;
                etCount.setText(String.valueOf(count));
                etCount.setSelection(3);
                PhoneHelper.getInstance().show(R.string.store_buy_once_only);
            }

            // Only alpha changes; the icons stay clickable. Minus dims at 1 or below and plus at
            // 999 or above, and setEditText itself never steps below 1.
            if (count <= 1) {
                ivMinus.setAlpha(0.1f);
                ivPlus.setAlpha(1f);
            } else {
                if (count >= 999) {
                    ivMinus.setAlpha(1f);
                    ivPlus.setAlpha(0.1f);
                } else {
                    ivMinus.setAlpha(1f);
                    ivPlus.setAlpha(1f);
                }
            }

            tvUnitPrice.setText(mContext.getString(R.string.prop_unit_up, Utils.getDecimalFormatString(propDetailBean.price), propDetailBean.unit_str));
            // Example: count 3 at a unit price of 2.5 gives price 7.5, the value coupons are
            // measured against.
            price = count * propDetailBean.price;
            totalCount = count;
        } catch (Throwable e) {
            LogUtil.e(e);
        }

    }

    /**
     * 优惠券是否可用
     *
     * @param isFirst
     * @param selectCoupon
     */
    private void updateCouponData(boolean isFirst, CouponDetailBean selectCoupon) {
        // Always starts from no coupon. A coupon is usable when its discount_baseprice is at most
        // price, with an empty base price counting as 0; usable ones are ordered by compareSort.
        // With isFirst, meaning no user pick yet, the first usable coupon is applied. Otherwise
        // the passed coupon is kept only if it is still in the usable list; if not, the label
        // shows how many are usable and none is applied. Example: at price 8, coupons with base
        // prices 5 and 10 leave only the first usable.
        this.selectCoupon = null;
        ivForward.setVisibility(View.VISIBLE);
        if (couponDetailBeanList != null && couponDetailBeanList.size() > 0) {
            List<CouponDetailBean> useCoupons = new ArrayList<>();
            for (CouponDetailBean discountBean : couponDetailBeanList) {
                boolean isUse = parseDouble(discountBean.discount_baseprice) <= price; //是否达到使用基本价格
                if (isUse) {
                    useCoupons.add(discountBean);
                }
            }
            compareSort(useCoupons);
            if (useCoupons.isEmpty()) {
                tvCoupon.setText(mContext.getString(R.string.prop_no_coupon));
                tvCoupon.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            } else {
                if (isFirst) {
                    this.selectCoupon = useCoupons.get(0);
                    tvCoupon.setText(mContext.getString(R.string.prop_coupon_number, this.selectCoupon.discount_number));
                } else {
                    if (selectCoupon == null || !useCoupons.contains(selectCoupon)) {
                        tvCoupon.setText(mContext.getString(R.string.prop_coupon_count, useCoupons.size()));
                    } else {
                        this.selectCoupon = selectCoupon;
                        tvCoupon.setText(mContext.getString(R.string.prop_coupon_number, this.selectCoupon.discount_number));
                    }
                }
                tvCoupon.setTextColor(mContext.getResources().getColor(R.color.colorWhiteFF657F));
            }
        } else {
            // No coupons at all: with isDYJSale the row keeps its arrow and shows a tip leading to
            // the need-DYJ listener; without it the arrow is hidden.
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
     * 计算价格
     */
    private double closeAnAccount() {
        // The saving is the coupon's discount_number, or 0 without a coupon, and totalNeed is
        // price minus saving, floored at 0. For example, a price of 7.5 with a discount of 10
        // gives 0. The strip with the old price and the saving is shown only when a coupon
        // applies.
        double save_price = 0;
        if (selectCoupon != null) {
            save_price = parseDouble(selectCoupon.discount_number);
            tvPriceSave.setText(mContext.getString(R.string.gift_package_save_price, selectCoupon.discount_number));
            llPriceBottom.setVisibility(View.VISIBLE);
        } else {
            llPriceBottom.setVisibility(View.GONE);
            tvPriceSave.setText("");
        }
        tvPriceOld.setText(mContext.getString(R.string.gift_package_price, Utils.getDecimalFormatString(price)));
        totalNeed = price - save_price;
        totalNeed = totalNeed < 0 ? 0 : totalNeed;
        if (propDetailBean != null && totalCount > 0) {
            tvCount.setText(mContext.getString(R.string.prop_unit_count, propDetailBean.name, totalCount, propDetailBean.unit_str));
        }
        tvPrice.setText(mContext.getString(R.string.gift_package_price, Utils.getDecimalFormatString(totalNeed)));
        UserBean userBean = App.getInstance().getUserBean();
        // Without a user the button label is left unchanged, and the buy click then follows
        // whatever text it already has.
        if (userBean != null) {
            double currentCoin = parseDouble(userBean.ecy_coin);
            if (currentCoin < totalNeed) {
                tvBuy.setText(R.string.store_recharge_now);
            } else {
                tvBuy.setText(R.string.loan_store_buy_now);
            }
        }
        return totalNeed;
    }

    /**
     * 购买借卡
     */
    private void buy() {
        // couponId is 0 when no coupon applies. count and totalNeed are the values computed by the
        // last update().
        if (mClickBuyLoanListener != null) {
            int couponId = 0;
            if (selectCoupon != null) {
                couponId = selectCoupon.id;
            }
            mClickBuyLoanListener.onClickBuyLoan(propDetailBean, propDetailBean.id, count, totalNeed, couponId);
        }
    }

    /**
     * Returns without a prop. The order is required: the coupon filter needs the fresh price, and
     * the totals need the chosen coupon.
     */
    public void update(CouponDetailBean couponDetailBean) {
        if (propDetailBean == null) {
            return;
        }
        updatePropBaseData();
        updateCouponData(!isCouponPicked, couponDetailBean);
        closeAnAccount();
    }

    public interface OnClickBuyLoanListener {
        void onClickBuyLoan(PropDetailBean propDetailBean, int propId, int count, double totalCoin, int couponId);
    }

    public interface OnClickNeedBuyDYJListener {
        /**
         * Called with this dialog when the coupon row is tapped with no coupons and isDYJSale is
         * true.
         */
        void OnClickNeedBuyDYJ(LoanCordDialog loanCordDialog);

    }

    /*****************-兑换借卡逻辑-*************************/

    public interface OnClickExchangeLoanListener {
        /**
         * Receives countFC as clamped by closeAnAccountFC, which lies between 1 and maxFC.
         */
        void onClickExchangeLoan(PropDetailBean propDetailBean, int propId, int countFC);

    }

    /**
     * 刷新初始图片名字
     */
    private void updateImageNameFC() {
        // Same as updateImageName, but for the exchange page and with description_freecard as the
        // HTML text.
        if (!isHasFreeReadCard) {
            return;
        }
        if (propDetailBean == null) {
            Utils.setDraweeImage(sdvBgImgFC, null);
            tvNameFC.setText("");
            tvDescFC.setText("");
            return;
        }
        if (propDetailBean.image != null) {
            Utils.setDraweeImage(sdvBgImgFC, propDetailBean.image.img_icon);
        } else {
            Utils.setDraweeImage(sdvBgImgFC, null);
        }
        tvNameFC.setText(propDetailBean.type_name);
        tvDescFC.setText(Html.fromHtml(propDetailBean.description_freecard));
    }

    /**
     * 不同的借卡券不一样
     */
    private void updatePropBaseDataFC() {
        // Picks the tip by getFreeReadCardType(). Types 6 and 5 show only a tip, 4 and 3 also show
        // a line with remainCount, and any other value hides both. With no user nothing changes.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        if (userBean.getFreeReadCardType() == 6) {
            tvUseDescFC.setText(mContext.getString(R.string.loan_store_free_card_tips1));
            tvUseDescFC.setVisibility(View.VISIBLE);
            tvUseNumFC.setVisibility(View.GONE);
        } else if (userBean.getFreeReadCardType() == 5) {
            tvUseDescFC.setText(mContext.getString(R.string.loan_store_free_card_tips2));
            tvUseDescFC.setVisibility(View.VISIBLE);
            tvUseNumFC.setVisibility(View.GONE);
        } else if (userBean.getFreeReadCardType() == 4) {
            tvUseDescFC.setText(mContext.getString(R.string.loan_store_free_card_tips3));
            tvUseNumFC.setText(mContext.getString(R.string.loan_store_free_card_cost, propDetailBean.remainCount));
            tvUseDescFC.setVisibility(View.VISIBLE);
            tvUseNumFC.setVisibility(View.VISIBLE);
        } else if (userBean.getFreeReadCardType() == 3) {
            tvUseDescFC.setText(mContext.getString(R.string.loan_store_free_card_tips4));
            tvUseNumFC.setText(mContext.getString(R.string.loan_store_free_card_cost, propDetailBean.remainCount));
            tvUseDescFC.setVisibility(View.VISIBLE);
            tvUseNumFC.setVisibility(View.VISIBLE);
        } else {
            tvUseDescFC.setVisibility(View.GONE);
            tvUseNumFC.setVisibility(View.GONE);
        }
    }

    /**
     * 计算价格
     */
    private void closeAnAccountFC() {
        // maxFC comes from remainCount, or is forced to 50 for types 5 and 6. Below 1, the
        // controls are disabled and the count shown is 0. Otherwise empty text resets to 1, text
        // longer than three characters is cut to its first two, and a count above maxFC is clamped
        // with a toast. The toast wording depends on the type and on whether maxFC reaches 20 or
        // 50. Example: type 3 with remainCount 12 and 30 typed gives countFC 12 and the "left"
        // message with 12.
        try {
            UserBean userBean = App.getInstance().getUserBean();
            if (userBean == null) {
                return;
            }
            maxFC = propDetailBean.remainCount;
            if (userBean.getFreeReadCardType() == 5 || userBean.getFreeReadCardType() == 6) {
                maxFC = 50;
            }
            if (maxFC < 1) {
                countFC = 0;
                etCountFC.setEnabled(false);
                ivMinusFC.setEnabled(false);
                ivPlusFC.setEnabled(false);
                etCountFC.setText("0");
                ivMinusFC.setAlpha(0.1f);
                ivPlusFC.setAlpha(0.1f);
            } else {
                countFC = 1;
                etCountFC.setEnabled(true);
                ivMinusFC.setEnabled(true);
                ivPlusFC.setEnabled(true);
                if (TextUtils.isEmpty(etCountFC.getText())) {
                    countFC = 1;
                    etCountFC.setText(String.valueOf(countFC));
                    // countFC is 1 here, so the cursor goes after the single digit.
                    etCountFC.setSelection(countFC);
                    PhoneHelper.getInstance().show(R.string.loan_store_input_wrong);
                } else {
                    int lenght = etCountFC.getText().toString().length();
                    etCountFC.setSelection(lenght);
                    countFC = Integer.parseInt(etCountFC.getText().toString());
                    if (lenght > 3) {
                        String countstr = etCountFC.getText().toString().substring(0, 2);
                        etCountFC.setText(countstr);
                        etCountFC.setSelection(2);
                    }
                }

                if (countFC > maxFC) {
                    countFC = maxFC;
                    etCountFC.setText(String.valueOf(countFC));
                    etCountFC.setSelection(etCountFC.getText().length());
                    if (userBean.getFreeReadCardType() == 3) {//每次最多 20
                        if (maxFC >= 20) {
                            PhoneHelper.getInstance().show(mContext.getString(R.string.loan_store_buy_once_only, 20));
                        } else {
                            PhoneHelper.getInstance().show(mContext.getString(R.string.loan_store_buy_left, maxFC));
                        }
                    } else if (userBean.getFreeReadCardType() == 4) {//每次最多 50
                        if (maxFC >= 50) {
                            PhoneHelper.getInstance().show(mContext.getString(R.string.loan_store_buy_once_only, 50));
                        } else {
                            PhoneHelper.getInstance().show(mContext.getString(R.string.loan_store_buy_left, maxFC));
                        }
                    } else if (userBean.getFreeReadCardType() == 5 || userBean.getFreeReadCardType() == 6) {//每次最多50
                        PhoneHelper.getInstance().show(mContext.getString(R.string.loan_store_buy_once_only, maxFC));
                    }
                }

                if (countFC <= 1) {
                    ivMinusFC.setAlpha(0.1f);
                    ivPlusFC.setAlpha(1f);
                } else {
                    if (countFC >= maxFC) {
                        ivMinusFC.setAlpha(1f);
                        ivPlusFC.setAlpha(0.1f);
                    } else {
                        ivMinusFC.setAlpha(1f);
                        ivPlusFC.setAlpha(1f);
                    }
                }
            }
            tvCountFC.setText(mContext.getString(R.string.prop_unit_count, propDetailBean.name, countFC, propDetailBean.unit_str));
            // The cost line is filled with countFC itself.
            tvPriceFC.setText(mContext.getString(R.string.loan_store_free_card_cost, countFC));//price
            tvBuyFC.setText(R.string.buy_now);
        } catch (Throwable e) {
            LogUtil.e(e);
        }
    }

    /**
     * 购买兑换借卡
     */
    private void buyFC() {
        // maxFC below 1 also leaves countFC at 0, so either check stops the exchange before the
        // listener is called.
        if (maxFC == 0) {
            PhoneHelper.getInstance().show(R.string.loan_store_input_wrong2);
            return;
        }
        if (countFC == 0) {
            PhoneHelper.getInstance().show(R.string.loan_store_input_wrong);
            return;
        }
        if (mClickExchangeLoanListener != null) {
            mClickExchangeLoanListener.onClickExchangeLoan(propDetailBean, propDetailBean.id, countFC);
        }
    }

    /**
     * Returns without a prop or without the exchange page, since the FC views would be null.
     */
    public void updateFC() {
        if (propDetailBean == null) {
            return;
        }
        if (!isHasFreeReadCard) {
            return;
        }
        updatePropBaseDataFC();
        closeAnAccountFC();
    }


    /**
     * Steps the field by one, and the setText fires that field's watcher, which does the clamping.
     * Empty text counts as 0, so plus gives 1. Minus from 1 or from empty returns without a
     * change, so this path never shows 0 or less. Parse errors are logged.
     */
    private void setEditText(EditText edittext, boolean isAdd) {
        try {
            int count = 0;
            if (!TextUtils.isEmpty(edittext.getText())) {
                count = Integer.parseInt(edittext.getText().toString());
            }
            if (isAdd) {
                count++;
                edittext.setText(String.valueOf(count));
            } else {
                if (--count <= 0) {
                    return;
                }
                edittext.setText(String.valueOf(count));
            }
        } catch (Throwable e) {
            LogUtil.e(e);
        }
    }

    /**
     * 卡券排序
     *
     * @param list
     */
    private void compareSort(List<CouponDetailBean> list) {
        // Sorts in place, with the larger discount_number first. Equal discounts put the smaller
        // overdue_time first, and when both are equal the comparator returns 0, so the input order
        // is kept. Example: discounts 5 and 3 put 5 first; two 5s with times 200 and 100 put 100
        // first.
        Collections.sort(list, new Comparator<CouponDetailBean>() {
            @Override
            public int compare(CouponDetailBean o1, CouponDetailBean o2) {
                boolean flag = false;
                double discount1 = parseDouble(o1.discount_number);
                double discount2 = parseDouble(o2.discount_number);

                if (discount1 < discount2 || (discount1 == discount2 && o1.overdue_time > o2.overdue_time)) {
                    flag = true;
                }
                if (discount1 == discount2 && o1.overdue_time == o2.overdue_time) {
                    return 0;
                }

                return flag ? 1 : -1;
            }
        });
    }

    /**
     * 转换成数字
     *
     * @param text
     */
    private double parseDouble(String text) {
        // null or empty text counts as 0; any other non-number makes Double.parseDouble throw
        // NumberFormatException.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return Double.parseDouble(text);
    }

    /**
     * The icon is hidden when there is no config or hilitesatellite_desc is empty. Otherwise a tap
     * passes that value to WebActivity.startActivity.
     */
    private void updateHelpView(ConfigBean config, ImageView view) {
        if (config == null || TextUtils.isEmpty(config.hilitesatellite_desc)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.startActivity(mContext, v, config.hilitesatellite_desc);
                }
            });

        }
    }
}
