/*
 * Lists usable borrow coupons in a header/footer RecyclerView adapter. Each child row is filled by
 * a private BorrowCouponInvalidAdapter so both coupon lists look alike, and then the whole row
 * becomes a tap that reports its coupon to the dialog's CouponSelectListener. The footer, shown
 * only when there are coupons, reports a tap through onInvalidSelect. No header layout is given
 * and setHeaderView does nothing.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.BorrowCouponBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BorrowCouponUseDialog;

/**
 * 借阅券使用: the usable coupons, drawn like the rows of BorrowCouponInvalidAdapter; a tap uses the
 * coupon, and the footer opens the expired coupons.
 */
public class BorrowCouponUseAdapter extends CanRVHeaderFooterAdapter<BorrowCouponBean, Object, String> {

    /**
     * Used only to draw rows through its setView; it is built on the same RecyclerView but is not
     * set as that view's adapter here.
     */
    private final BorrowCouponInvalidAdapter rowAdapter;
    /**
     * Null until set; taps on rows or on the footer do nothing meanwhile.
     */
    private BorrowCouponUseDialog.CouponSelectListener couponSelectListener;

    public BorrowCouponUseAdapter(RecyclerView recyclerView) {
        // Layouts in order: the valid coupon row, no header layout (0), and the footer holding the
        // expired-coupon link.
        super(recyclerView, R.layout.item_borrow_coupon_valid, 0, R.layout.item_borrow_coupon_use_footer);
        rowAdapter = new BorrowCouponInvalidAdapter(recyclerView);
    }

    public void setCouponSelectListener(BorrowCouponUseDialog.CouponSelectListener couponSelectListener) {
        this.couponSelectListener = couponSelectListener;
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, final BorrowCouponBean bean) {
        rowAdapter.setView(helper, position, bean);
        // The click listener is set again on every bind, replacing the one from the view's earlier
        // bean, so a recycled row always reports its current coupon.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (couponSelectListener != null) {
                    couponSelectListener.onCouponSelect(bean);
                }
            }
        });
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Object header) {
    }

    /**
     * The footer shows only under a non-empty list, so an empty list still brings up the dialog's
     * empty view.
     */
    @Override
    public int getFooterCount() {
        return getList().isEmpty() ? 0 : super.getFooterCount();
    }

    /**
     * An empty footer text keeps the layout's own label.
     */
    @Override
    protected void setFooterView(CanHolderHelper helper, int position, String footer) {
        if (!TextUtils.isEmpty(footer)) {
            helper.setText(R.id.tv_invalid_coupon, footer);
        }
        // The footer tap goes to the same listener as the rows but calls onInvalidSelect, which
        // carries no coupon.
        helper.getView(R.id.tv_invalid_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (couponSelectListener != null) {
                    couponSelectListener.onInvalidSelect();
                }
            }
        });
    }
}
