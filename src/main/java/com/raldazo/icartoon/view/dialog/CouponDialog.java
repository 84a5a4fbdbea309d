/*
 * Shows a bottom-anchored list of coupons and passes the one the user picks to a
 * CouponSelectListener. The Builder creates the dialog and sets the coupons, the price and the
 * current selection. Its show() displays the dialog before getData loads the list, sorted so that
 * coupons the price can use come first. The adapter reports picks and requests for invalid coupons
 * through an inner listener: picks go to the outer listener and close the dialog, while invalid
 * requests fetch invalid coupons and open CouponInvalidDialog only if any exist.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ConfigBean;
import com.raldazo.icartoon.model.CouponDetailBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.CouponAdapter;
import com.raldazo.icartoon.ui.mine.logic.StoreCallback;
import com.raldazo.icartoon.ui.mine.logic.StoreLogicCenter;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 优惠券弹窗
 */

public class CouponDialog extends BaseAppCompatDialog {
    private final Activity mContext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    private CouponSelectListener mCouponSelectListener;
    private CouponAdapter mCouponAdapter;
    private List<CouponDetailBean> mCouponDetailBeans;
    /**
     * The default of Integer.MAX_VALUE makes every coupon count as usable when no price is set
     * through the Builder.
     */
    private double price = Integer.MAX_VALUE;
    /**
     * The adapter receives this dialog instance, and getSelectCoupon and getPrice are the public
     * accessors it can read.
     */
    private CouponDetailBean selectCoupon;//当前选中的券


    /**
     * Right slides in with a back arrow; Bottom uses the default dialog animation and shows a
     * close icon.
     */
    public enum AnimType {Right, Bottom} //动画

    public CouponDialog(Activity context, AnimType animType) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Anchored to the bottom at full width and 461 dp tall, with a transparent background
            // and no decor padding, so the layout reaches the window edges.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = PhoneHelper.getInstance().dp2Px(461);
            if (animType == AnimType.Right) {
                layoutParams.windowAnimations = R.style.DialogAnimationRight;
                ivBack.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);

            } else if (animType == AnimType.Bottom) {
                layoutParams.windowAnimations = R.style.DialogAnimation;
                ivBack.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);

            }
            dialogWindow.setAttributes(layoutParams);
        }
        // The adapter is created here so that getData, called from Builder.show, finds it ready.
        initRecyclerView();
        setTopTitle(mContext.getString(R.string.prop_used_record_dyj));
    }

    private void initRecyclerView() {
        mCouponAdapter = new CouponAdapter(mRecyclerViewEmpty, this);
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(mContext));
        mRecyclerViewEmpty.setAdapter(mCouponAdapter);
        mCouponAdapter.setOnCouponSelectListener(new CouponSelectListener() {
            @Override
            public void onCouponSelect(CouponDetailBean couponDetailBean) {
                // A pick is forwarded only when a listener is set. The dialog closes only for a
                // non-null coupon, so a null pick keeps it open.
                if (mCouponSelectListener != null) {
                    mCouponSelectListener.onCouponSelect(couponDetailBean);
                    if (couponDetailBean != null) {
                        dismiss();
                    }
                }
            }

            @Override
            public void onInvalidSelect() {
                // Asking for invalid coupons starts a fetch, and getInvalidData decides what to
                // show.
                getInvalidData();
            }
        });

    }

    public void setOnCouponSelectListener(CouponSelectListener onCouponSelectListener) {
        mCouponSelectListener = onCouponSelectListener;
    }

    /**
     * 设置头部title
     */
    private void setTopTitle(String title) {
        tvName.setText(title);
    }

    /**
     * These setters are private, and only the Builder calls them. They must run before show,
     * because the list is sorted and loaded only once, in getData.
     */
    private void setCouponDetailBeans(List<CouponDetailBean> couponDetailBeans) {
        mCouponDetailBeans = couponDetailBeans;
    }

    private void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public CouponDetailBean getSelectCoupon() {
        return selectCoupon;
    }

    public void setSelectCoupon(CouponDetailBean selectCoupon) {
        this.selectCoupon = selectCoupon;
    }

    @OnClick({R.id.iv_back, R.id.ll_name, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_name:
                // The help link comes from the cached "config" object. Nothing opens when the
                // cache, horn or its description is missing.
                ACache aCacheUser = Utils.getUserACache(mContext);
                if (aCacheUser != null) {
                    ConfigBean bean = (ConfigBean) aCacheUser.getAsObject("config");
                    if (bean != null && bean.horn != null && !TextUtils.isEmpty(bean.horn.horn_desc)) {
                        WebActivity.startActivity(mContext, view, bean.horn.horn_desc);
                    }
                }
                break;
            case R.id.iv_close:
            case R.id.iv_back:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // Showing is skipped while the activity is finishing.
        if (mContext != null && !mContext.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing acts only when the dialog is showing and its activity is alive, so repeated
        // calls do nothing.
        if (mContext != null && !mContext.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    public interface CouponSelectListener {
        void onCouponSelect(CouponDetailBean couponDetailBean);

        void onInvalidSelect();
    }

    public static class Builder {

        private CouponDialog dialog;

        public Builder(Activity context) {
            dialog = new CouponDialog(context, AnimType.Bottom);
        }

        public Builder(Activity context, AnimType animType) {
            dialog = new CouponDialog(context, animType);
        }

        public CouponDialog.Builder setCouponDetailBeans(List<CouponDetailBean> couponDetailBeans) {
            dialog.setCouponDetailBeans(couponDetailBeans);
            return this;
        }

        public CouponDialog.Builder setPrice(double price) {
            dialog.setPrice(price);
            return this;
        }

        public CouponDialog.Builder setSelectCoupon(CouponDetailBean couponDetailBean) {
            dialog.setSelectCoupon(couponDetailBean);
            return this;
        }

        public CouponDialog.Builder setOnCouponSelectListener(CouponSelectListener onCouponSelectListener) {
            dialog.setOnCouponSelectListener(onCouponSelectListener);
            return this;
        }

        /**
         * The dialog is shown first and the list filled after. Setters called later on the Builder
         * neither re-sort nor refill the list.
         */
        public CouponDialog.Builder show() {
            dialog.show();
            dialog.getData();
            return this;
        }
    }

    private void getData() {
        // A footer item is set on the adapter before the list.
        mCouponAdapter.setFooter(new Object());
        mCouponAdapter.setList(sort(mCouponDetailBeans));
    }

    /**
     * Coupons whose discount_baseprice is at most the price come first and the rest follow, each
     * group keeping its input order. For example, price 30 with baseprices "20", "50", "10" gives
     * 20, 10, 50. A null or empty list gives an empty list.
     */
    private List<CouponDetailBean> sort(List<CouponDetailBean> couponDetailBeans) {
        List<CouponDetailBean> _couponDetailBeans = new ArrayList<>();

        if (couponDetailBeans == null || couponDetailBeans.isEmpty()) {
            return _couponDetailBeans;
        }

        List<CouponDetailBean> couponDetailBeans1 = new ArrayList<>();
        List<CouponDetailBean> couponDetailBeans2 = new ArrayList<>();

        for (int i = 0; i < couponDetailBeans.size(); i++) {
            CouponDetailBean couponDetailBean = couponDetailBeans.get(i);
            // Double.parseDouble throws on a null or non-numeric baseprice, and that stops the
            // whole sort.
            if (price >= Double.parseDouble(couponDetailBean.discount_baseprice)) {
                couponDetailBeans1.add(couponDetailBean);
            } else {
                couponDetailBeans2.add(couponDetailBean);
            }
        }

        _couponDetailBeans.addAll(couponDetailBeans1);
        _couponDetailBeans.addAll(couponDetailBeans2);
        return _couponDetailBeans;
    }

    private void getInvalidData() {
        // mContext must be a BaseActivity here, or the cast throws ClassCastException.
        StoreLogicCenter storeLogicCenter = new StoreLogicCenter((BaseActivity) mContext);
        // The fetched list is used only to decide between opening CouponInvalidDialog from the
        // right and showing a "none" toast; a failure shows the same toast.
        storeLogicCenter.getDiscountCoupon(1, 20, 0, new StoreCallback<List<CouponDetailBean>>() {
            @Override
            public void onSuccess(List<CouponDetailBean> couponDetailBeans) {
                if (couponDetailBeans != null && !couponDetailBeans.isEmpty()) {//失效券列表显示
                    new CouponInvalidDialog.Builder(mContext, CouponInvalidDialog.AnimType.Right).show();
                } else {
                    PhoneHelper.getInstance().show(mContext.getString(R.string.prop_coupon_invalid_none));
                }
            }

            @Override
            public void onFailed(int errorStatus) {
                PhoneHelper.getInstance().show(mContext.getString(R.string.prop_coupon_invalid_none));
            }
        });
    }
}
