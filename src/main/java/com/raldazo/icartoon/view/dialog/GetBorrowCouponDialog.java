/*
 * Builds a coupon dialog with no side margin from dialog_get_borrow_coupon and binds its recycler
 * list and OK button through the generated GetBorrowCouponDialog_ViewBinding.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;

public class GetBorrowCouponDialog extends CanBaseDialog {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    public GetBorrowCouponDialog(Activity mActivity) {
        super(mActivity);
    }

    @Override
    protected void onCrate() {

        setLeftRightMargin(0);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_get_borrow_coupon, null);
        setContentView(contentView);
        // Binding must follow setContentView so the bound ids exist in the inflated tree.
        ButterKnife.bind(this, contentView);


    }


    @OnClick(R.id.tv_ok)
    public void onClick() {
    }
}
