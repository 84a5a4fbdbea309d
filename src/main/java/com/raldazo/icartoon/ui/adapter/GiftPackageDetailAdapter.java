/*
 * Shows the items of one gift package, with a header that picks the package and a footer that
 * picks a coupon for it. setListBeans stores every package and lists the items of the one at
 * selectPosition. The header builds a GiftPackageTypeAdapter grid over the same packages; a tap
 * there writes selectPosition and calls back here to swap the item list and notify
 * OnPackageChangeListener. The footer reads the selected package's allow_discount and total_price,
 * keeps coupons whose discount_baseprice is at most that price, sorts them best first and, while
 * isDefault is true, preselects the first. selectCoupon and isDefault are shared by the footer,
 * the dialog callback, reSetCoupon and getDefaltSelectCoupon.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.CouponDetailBean;
import com.raldazo.icartoon.model.GiftPackageBean;
import com.raldazo.icartoon.model.GiftPackageDetailBean;
import com.raldazo.icartoon.model.GiftPackageKindBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.CouponDialog;
import com.raldazo.icartoon.view.dialog.MyExperienceBottleDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GiftPackageDetailAdapter extends CanRVHeaderFooterAdapter<GiftPackageDetailBean, GiftPackageKindBean, List<CouponDetailBean>> {

    /**
     * Index into listBeans of the chosen package. GiftPackageTypeAdapter writes it directly before
     * this adapter relists. Every lookup here indexes listBeans with it, so it must stay within
     * the list's range.
     */
    public int selectPosition;

    private CouponDetailBean selectCoupon;// 选择的优惠券
    /**
     * While true, the next footer bind replaces selectCoupon with the best eligible coupon. A
     * dialog pick sets it false so the user's choice survives rebinds. A package switch or
     * reSetCoupon sets it back to true.
     */
    private boolean isDefault = true;//是否是初始化的
    private List<GiftPackageBean> listBeans;
    private OnPackageChangeListener onPackageChangeListener;
    /**
     * Read once at construction, so a later config change does not reach an existing adapter. When
     * set, a footer with no coupons keeps its arrow and a tip text, and a tap on it is reported to
     * mOnClickNeedBuyDYJListener.
     */
    private boolean isDYJSale;
    private OnClickNeedBuyDYJListener mOnClickNeedBuyDYJListener;

    public GiftPackageDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_gift_package_detail, R.layout.item_gift_package_detail_header, R.layout.item_gift_package_detail_footer);
        isDYJSale = SetConfigBean.isDYJSale(mContext);
    }

    /**
     * Precondition: listBeans is non-null and has an entry at selectPosition, or the get throws.
     * The header grid later binds to this same list.
     */
    public void setListBeans(List<GiftPackageBean> listBeans) {
        this.listBeans = listBeans;
        setList(listBeans.get(selectPosition).list);
    }

    @Override
    protected void setChildView(CanHolderHelper canHolderHelper, int position, GiftPackageDetailBean bean) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) canHolderHelper.getView(R.id.sdv_bg_img);
        // A missing image object is still passed to setDraweeImage as a null url rather than
        // skipping the call, so the view is not left as it was bound for an earlier item.
        if (bean.image != null)
            Utils.setDraweeImage(simpleDraweeView, bean.image.img_icon);
        else
            Utils.setDraweeImage(simpleDraweeView, null);
        canHolderHelper.setText(R.id.tv_name, bean.type_name);
        canHolderHelper.setText(R.id.tv_price, mContext.getString(R.string.gift_package_price, bean.price));
        // The count is formatted through the string resource, and unitstr is appended after it
        // outside the resource.
        canHolderHelper.setText(R.id.tv_number, mContext.getString(R.string.gift_package_number, String.valueOf(bean.number)) + bean.unitstr);

        // Tapping the icon opens a WebActivity deep link chosen by main_type. Types 2, 3 and 5
        // share one card page that also gets type, and 1 and 4 each have their own card page. Any
        // value from 1001 through 1006 goes to the recharge page on tab index 2, and 2001 goes to
        // an exchange page. Every other value does nothing.
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.main_type == 2 || bean.main_type == 3 || bean.main_type == 5)
                    WebActivity.startActivity(mContext, null, "tkanmanapp://goto?page=freecard&card_type=" + bean.main_type + "&type=" + bean.type);
                else if (bean.main_type == 1)
                    WebActivity.startActivity(mContext, null, "tkanmanapp://goto?page=clearcard&card_type=" + bean.main_type);
                else if (bean.main_type == 4)
                    WebActivity.startActivity(mContext, null, "tkanmanapp://goto?page=vipcard&card_type=" + bean.main_type);
                else if (bean.main_type >= 1001 && bean.main_type <= 1006)
                    WebActivity.startActivity(mContext, null, "tkanmanapp://goto?page=recharge&tabindex=2");
                else if (bean.main_type == 2001)
                    WebActivity.startActivity(mContext, null, "tkanmanapp://goto?page=ciyuanexchange&card_type=" + bean.main_type);


            }
        });

    }

    @Override
    protected void setHeaderView(CanHolderHelper canHolderHelper, int position, GiftPackageKindBean bean) {
        SimpleDraweeView bg = (SimpleDraweeView) canHolderHelper.getView(R.id.iv_bg);
        String url = null;
        if (bean.gift_pack_type_image != null)
            url = bean.gift_pack_type_image.img_bg;
        canHolderHelper.setText(R.id.tv_name, bean.gift_pack_type_name);
        // The background is requested at screen width for both dimensions.
        Utils.setDraweeImage(bg, url, AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenWidth());
        canHolderHelper.setText(R.id.tv_desc, bean.gift_pack_type_description);
        RecyclerViewEmpty recyclerView = (RecyclerViewEmpty) canHolderHelper.getView(R.id.can_content_view);
        // A new grid adapter is built on every header bind and given this adapter, so it reads and
        // writes selectPosition here. It lists whatever listBeans holds at bind time.
        final GiftPackageTypeAdapter adapter = new GiftPackageTypeAdapter(recyclerView, this);
        GridLayoutManagerFix gridLayoutManager = new GridLayoutManagerFix(mContext, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setList(listBeans);
        // When this runs, the grid has already written the new selectPosition, so the item list is
        // taken from it. isDefault is reset so the footer preselects the best coupon for the new
        // package's price. The listener receives null when listBeans is null or empty.
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View v, int position) {
                isDefault = true;
                GiftPackageBean bean = null;
                if (null != listBeans&&listBeans.size()>0) {
                    bean = listBeans.get(selectPosition);
                    setList(bean.list);
                }
                else {
                    setList(null);
                }
                if (onPackageChangeListener != null) {
                    onPackageChangeListener.onPackageChange(bean);
                }

            }
        });
    }

    @Override
    protected void setFooterView(CanHolderHelper canHolderHelper, int position, List<CouponDetailBean> couponDetailBeans) {

        // Coupons apply only when the selected package has allow_discount 1. With listBeans null
        // this falls back to 0, and the footer shows the not-allowed state.
        int allowDiscount = listBeans != null && listBeans.get(selectPosition) != null ? listBeans.get(selectPosition).allow_discount : 0;

        if (allowDiscount == 1) {

            // The field selectCoupon is passed in as the prior choice because updateCouponData
            // clears the field before deciding.
            updateCouponData(canHolderHelper.getTextView(R.id.tv_coupon), canHolderHelper.getView(R.id.iv_follow)
                    , isDefault, couponDetailBeans, selectCoupon);

            canHolderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no coupons the dialog is not opened. The tap is reported only under
                    // isDYJSale, with a null dialog argument.
                    if (null == couponDetailBeans || couponDetailBeans.isEmpty()) {//没有优惠券
                        if (isDYJSale && mOnClickNeedBuyDYJListener != null)
                            mOnClickNeedBuyDYJListener.OnClickNeedBuyDYJ(null);
                        return;
                    }

                    // The cast requires the adapter's context to be an Activity. The dialog gets
                    // the full unfiltered coupon list, the package total and the current choice.
                    new CouponDialog.Builder((Activity) mContext, CouponDialog.AnimType.Bottom)
                            .setCouponDetailBeans(couponDetailBeans)
                            .setPrice(getTotalPrice())
                            .setSelectCoupon(selectCoupon)
                            .setOnCouponSelectListener(new CouponDialog.CouponSelectListener() {
                                @Override
                                public void onCouponSelect(CouponDetailBean bean) {
                                    // Marking isDefault false and then rebinding makes the footer
                                    // show this coupon instead of recomputing the default.
                                    isDefault = false;
                                    selectCoupon = bean;
                                    if (mOnClickNeedBuyDYJListener != null)
                                        mOnClickNeedBuyDYJListener.onCouponSelect(bean);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onInvalidSelect() {

                                }
                            })
                            .show();
                }
            });
            if (isDYJSale)
                canHolderHelper.setVisibility(R.id.iv_follow, View.VISIBLE);

        } else {
            canHolderHelper.setText(R.id.tv_coupon, mContext.getString(R.string.gift_allow_discount));
            canHolderHelper.setTextColorRes(R.id.tv_coupon, R.color.colorBlack9);
            canHolderHelper.setVisibility(R.id.iv_follow, View.GONE);
            // Clearing the listener keeps a recycled footer view from opening the dialog for a
            // package that does not allow discounts.
            canHolderHelper.getConvertView().setOnClickListener(null);
        }
    }


    /**
     * 重置优惠卷
     */
    public void reSetCoupon() {
        // Together these two lines make the next footer bind pick the best eligible coupon again.
        isDefault = true;
        selectCoupon = null;
    }

    /**
     * 返回选择优惠券
     *
     * @return
     */
    public CouponDetailBean getSelectCoupon() {
        return selectCoupon;
    }

    /**
     * 返回选择的礼包
     *
     * @return
     */
    public GiftPackageBean getSelectPackage() {
        // Returns null only when no packages were set; otherwise listBeans must contain an entry
        // at selectPosition.
        if (null == listBeans) {
            return null;
        }
        return listBeans.get(selectPosition);
    }

    /**
     * 获取总的费用
     *
     * @return
     */
    public double getTotalPrice() {
        // This value is what coupons are filtered against and what the dialog receives as the
        // price.
        if (listBeans != null && listBeans.get(selectPosition) != null)
            return listBeans.get(selectPosition).total_price;
        return 0;
    }

    /**
     * 更新优惠券信息
     *
     * @param textView
     * @param listData
     * @param selectCoupon
     */
    private void updateCouponData(TextView textView, View follow, boolean isDefault, List<CouponDetailBean> listData, CouponDetailBean selectCoupon) {
        // Clearing first means selectCoupon ends null whenever no coupon qualifies, even if one
        // was chosen before. The parameter still holds that earlier choice for the non-default
        // branch.
        this.selectCoupon = null;
        follow.setVisibility(View.VISIBLE);
        if (listData != null && listData.size() > 0) {//有优惠卷
            List<CouponDetailBean> list = new ArrayList<>();

            for (CouponDetailBean couponDetailBean : listData) {
                // Example: with total_price 30, coupons with base prices "20" and "50" leave only
                // the first. An empty base price counts as 0.
                if (parseDouble(couponDetailBean.discount_baseprice) <= getTotalPrice())
                    list.add(couponDetailBean);
            }

            compareSort(list);

            // Coupons exist but none reaches the package price, so the text says none and
            // selectCoupon stays null.
            if (list.isEmpty()) {
                textView.setText(mContext.getString(R.string.prop_no_coupon));
                textView.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            } else {
                // Default mode takes the head of the sorted list, which is the largest discount.
                // Otherwise, a null earlier choice shows how many coupons qualify, and a non-null
                // one is kept and shown.
                if (isDefault) {//第一进入默认选择
                    this.selectCoupon = list.get(0);
                    textView.setText(mContext.getString(R.string.prop_coupon_number, this.selectCoupon.discount_number));
                } else {
                    if (selectCoupon == null)
                        textView.setText(mContext.getString(R.string.prop_coupon_count, list.size()));
                    else {
                        this.selectCoupon = selectCoupon;
                        textView.setText(mContext.getString(R.string.prop_coupon_number, this.selectCoupon.discount_number));
                    }
                }
                textView.setTextColor(mContext.getResources().getColor(R.color.colorWhiteFF657F));
            }
        } else {
            // With no coupons at all, isDYJSale keeps the arrow visible with a tip text; without
            // it the arrow is hidden.
            if (isDYJSale)
                textView.setText(mContext.getString(R.string.prop_coupon_tip));
            else {
                follow.setVisibility(View.GONE);
                textView.setText(mContext.getString(R.string.prop_coupon_can_not_use));
            }
            textView.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
        }
    }

    /**
     * Computes the same default coupon as the footer without touching any view. The result is read
     * through getSelectCoupon, and it is null when discounts are off or nothing qualifies.
     */
    public void getDefaltSelectCoupon(List<CouponDetailBean> listData) {
        selectCoupon = null;
        int allowDiscount = listBeans != null && listBeans.get(selectPosition) != null ? listBeans.get(selectPosition).allow_discount : 0;
        if (allowDiscount == 1 && listData != null && listData.size() > 0) {//有优惠卷
            List<CouponDetailBean> list = new ArrayList<>();
            for (CouponDetailBean couponDetailBean : listData) {
                if (parseDouble(couponDetailBean.discount_baseprice) <= getTotalPrice())
                    list.add(couponDetailBean);
            }
            compareSort(list);
            if (!list.isEmpty())
                selectCoupon = list.get(0);
        }
    }


    /**
     * Orders coupons by discount_number, largest first. On equal discounts, the one with the
     * earlier overdue_time comes first. It returns 0 only when both values are equal.
     */
    private void compareSort(List<CouponDetailBean> couponDetailBeans) {

        Collections.sort(couponDetailBeans, new Comparator<CouponDetailBean>() {
            @Override
            public int compare(CouponDetailBean o1, CouponDetailBean o2) {

                // Example: discounts "5" and "10" put the 10 coupon first. Two "5" coupons with
                // overdue_time 200 and 100 put the 100 one first. Empty discount strings compare
                // as 0.
                double number1 = parseDouble(o1.discount_number);
                double number2 = parseDouble(o2.discount_number);

                if (number1 < number2)
                    return 1;
                else if (number1 == number2 && o1.overdue_time > o2.overdue_time)
                    return 1;
                else if (number1 == number2 && o1.overdue_time == o2.overdue_time)
                    return 0;

                return -1;
            }
        });

    }

    /**
     * Null or empty text reads as 0. Any other text goes to Double.parseDouble, which throws
     * NumberFormatException when the text is not a number.
     */
    private double parseDouble(String value) {
        if (TextUtils.isEmpty(value))
            return 0;
        return Double.parseDouble(value);
    }


    public void setOnPackageChangeListener(OnPackageChangeListener listener) {
        this.onPackageChangeListener = listener;
    }

    /**
     * Called after a header grid tap switches packages, with the newly selected package, or null
     * when none are stored.
     */
    public interface OnPackageChangeListener {
        void onPackageChange(GiftPackageBean bean);
    }

    /**
     * OnClickNeedBuyDYJ fires with null when a coupon-less footer is tapped under isDYJSale.
     * onCouponSelect fires with each coupon picked in the dialog, before the footer rebinds.
     */
    public interface OnClickNeedBuyDYJListener {
        void OnClickNeedBuyDYJ(MyExperienceBottleDialog mMyExperienceBottleDialog);

        void onCouponSelect(CouponDetailBean couponDetailBean);
    }

    public void setOnClickNeedBuyDYJListener(OnClickNeedBuyDYJListener listener) {
        this.mOnClickNeedBuyDYJListener = listener;
    }
}
