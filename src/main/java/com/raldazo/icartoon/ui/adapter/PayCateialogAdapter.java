/*
 * Shows payment methods as rows of icon and name, and passes the tapped row's bean to a listener
 * when one is set.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PayCateialogBean;

public class PayCateialogAdapter extends CanRVAdapter<PayCateialogBean> {
    private PayCateialogClickListener payCateialogClickListener;

    public PayCateialogAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_pay_cateialog);
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, final int position, final PayCateialogBean bean) {
        // mPayTypeIcon is used directly as a drawable resource id, so it must hold a valid id.
        holderHelper.setImageResource(R.id.iv_icon, bean.mPayTypeIcon);
        holderHelper.setText(R.id.tv_name, bean.mPayTypeName);

        holderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before a listener is set, or after it is set to null, do nothing.
                if (payCateialogClickListener != null) {
                    payCateialogClickListener.onPayCateialogClick(bean);
                }
            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnPayCateialogClickListener(PayCateialogClickListener payCateialogClickListener) {
        this.payCateialogClickListener = payCateialogClickListener;
    }

    public interface PayCateialogClickListener {
        void onPayCateialogClick(PayCateialogBean bean);
    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {
    }
}
