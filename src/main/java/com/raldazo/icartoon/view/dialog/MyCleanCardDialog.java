/*
 * Shows a dialog whose text reports a coin amount, set through Builder. Its recharge button opens
 * StoreActivity and sends a Umeng event, and tapping the content area dismisses the dialog.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.utils.Utils;

public class MyCleanCardDialog extends CanBaseDialog {
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public MyCleanCardDialog(Activity context) {
        super(context);
    }

    /**
     * tvDesc is only assigned by ButterKnife.bind here, so setCoins needs this method to have run
     * first.
     */
    @Override
    protected void onCrate() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_clean_card, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Passes coins through Utils.getStringByLongNumber before inserting it into the string
     * resource.
     */
    public void setCoins(String coins) {
        tvDesc.setText(mContext.getString(R.string.my_clean_card_buy_not_enough, Utils.getStringByLongNumber(coins)));
    }

    /**
     * Both ids route here and are told apart by view id; tapping tv_recharge leaves the dialog
     * open.
     */
    @OnClick({R.id.tv_recharge, R.id.rl_content})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_recharge) {
            StoreActivity.startActivity(mContext);
            UMengHelper.getInstance().onEventStoreClick("去充值次元", v);
        } else if (id == R.id.rl_content) {
            dismiss();
        }
    }


    /**
     * setCoins and show return the builder for chaining.
     */
    public static class Builder {

        private MyCleanCardDialog dialog;

        public Builder(Activity activity) {
            dialog = new MyCleanCardDialog(activity);
        }

        public Builder setCoins(String coins) {
            dialog.setCoins(coins);
            return this;
        }


        public Builder show() {
            dialog.showManager();
            return this;
        }

    }
}
