/*
 * Shows a purchase-success message with an optional button that leads to the user's package. The
 * Builder setters write straight into the bound views, so onCrate's binding must have run before
 * setMsg or setBtnVisibility is called. Tapping the content area only dismisses. Tapping the
 * button dismisses and then either opens the package page at the given position or, for position
 * -1, closes the gift and store screens.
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
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ui.mine.GiftPackageActivity;
import com.raldazo.icartoon.ui.mine.MePackageActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.utils.Utils;

public class MyExpBuySuccessDialog extends CanBaseDialog {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_to_package)
    TextView tvToPackage;

    /**
     * Page index handed to MePackageActivity; it defaults to 1, and -1 switches the button to
     * closing screens instead.
     */
    private int position = 1;

    public MyExpBuySuccessDialog(Activity context) {
        super(context);
    }

    public static class Builder {
        private MyExpBuySuccessDialog dialog;

        public Builder(Activity context) {
            dialog = new MyExpBuySuccessDialog(context);
        }

        public Builder setMsg(String msg) {
            dialog.setMsg(msg);
            return this;
        }

        public Builder setBtnVisibility(int visibility) {
            dialog.setBtnVisibility(visibility);
            return this;
        }

        public Builder setPosition(int position) {
            dialog.setPosition(position);
            return this;
        }

        public Builder show() {
            dialog.showManager();
            return this;
        }
    }

    @Override
    protected void onCrate() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_exp_buy_success, null);
        setContentView(mView);
        ButterKnife.bind(this, mView);
    }

    @OnClick({R.id.rl_content, R.id.tv_to_package})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_content:
                dismiss();
                break;
            case R.id.tv_to_package:
                dismiss();
                // With -1 the topmost Activity is finished only if it is a GiftPackageActivity,
                // and the one beneath it only if it is a StoreActivity; each check stands on its
                // own, so one, both or neither may close.
                if (position == -1) {
                    Activity mainActivity = App.getInstance().getAppCallBack().getTopActivity();
                    Activity secondActivity = App.getInstance().getAppCallBack().getTopSecondActivity();
                    if (mainActivity != null && mainActivity instanceof GiftPackageActivity) {
                        Utils.finish(mainActivity);
                    }
                    if (secondActivity != null && secondActivity instanceof StoreActivity) {
                        Utils.finish(secondActivity);
                    }
                } else {
                    // Any other value, including the default 1, is passed unchanged as the page to
                    // open.
                    MePackageActivity.startActivity(mContext, position);
                }
                break;
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void setBtnVisibility(int visibility) {
        tvToPackage.setVisibility(visibility);
    }
}
