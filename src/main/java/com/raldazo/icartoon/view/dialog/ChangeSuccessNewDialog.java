/*
 * Shows the counts from a CiyuanCardNewBean: the main number, an optional first-time number and a
 * gift number, each formatted with string resources. The OK view only dismisses. The Builder
 * passes type and card to the dialog and shows it; setCard writes into the bound views, so they
 * must exist when it runs.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.CiyuanCardNewBean;

public class ChangeSuccessNewDialog extends CanBaseDialog {
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num_first)
    TextView tvNumFirst;
    @BindView(R.id.tv_num_gift)
    TextView tvNumGift;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    private int type;

    public ChangeSuccessNewDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCrate() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_change_success_new, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // tv_ok is found by id here rather than through the binding class.
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }


    public void setCard(CiyuanCardNewBean bean){
        // The main and first-time counts use the same format resource; only the gift count uses
        // another.
        tvNum.setText(mContext.getString(R.string.my_ciyuan_card_yuepiao_num,bean.number));
        // A first_number of 0 or less hides the whole first-time row instead of showing 0; for
        // example, first_number 0 sets llFirst to GONE and leaves tvNumFirst unchanged.
        if (bean.first_number>0){
            tvNumFirst.setText(mContext.getString(R.string.my_ciyuan_card_yuepiao_num,bean.first_number));
        }else{
            llFirst.setVisibility(View.GONE);
        }
        tvNumGift.setText(mContext.getString(R.string.my_ciyuan_card_tuijian_num,bean.gift_number));
    }

    public static class Builder {
        private ChangeSuccessNewDialog dialog;

        public Builder(Activity activity) {
            dialog = new ChangeSuccessNewDialog(activity);
        }

        public Builder setType(int type) {
            dialog.setType(type);
            return this;
        }

        /**
         * Each setter returns the Builder so calls can be chained before show.
         */
        public Builder setCard(CiyuanCardNewBean bean){
            dialog.setCard(bean);
            return this;
        }

        public Builder show() {
            dialog.showManager();
            return this;
        }
    }
}
