/*
 * Confirmation dialog whose OK button acts on type: 0 or 1 opens the package screen with that type
 * and dismisses, while any other value closes a CiyuanCardActivity on top and a StoreActivity just
 * below it. The Builder sets the type and shows the dialog; the binding class wires the OK
 * handler.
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
import com.raldazo.icartoon.ui.mine.CiyuanCardActivity;
import com.raldazo.icartoon.ui.mine.MePackageActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.utils.Utils;

public class ChangeSuccessDialog extends CanBaseDialog {
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Chooses the OK branch; it stays 0 unless setType is called.
     */
    private int type;

    public ChangeSuccessDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCrate() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_change_success, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @OnClick(R.id.tv_ok)
    public void onClick() {
        // Example: type 1 opens MePackageActivity with 1; type 2 takes the else branch.
        if (type == 0 || type == 1) {
            MePackageActivity.startActivity(mContext, type);
            dismiss();
        } else {
            Activity topActivity = App.getInstance().getAppCallBack().getTopActivity();
            Activity topSecondActivity = App.getInstance().getAppCallBack().getTopSecondActivity();
            // The top activity is closed only if it is a CiyuanCardActivity, and the one below
            // only if it is a StoreActivity; each is checked on its own, so either can close
            // without the other.
            if (topActivity != null && topActivity instanceof CiyuanCardActivity)
                Utils.finish(topActivity);
            if (topSecondActivity != null && topSecondActivity instanceof StoreActivity)
                Utils.finish(topSecondActivity);
        }
    }

    public static class Builder {
        private ChangeSuccessDialog dialog;

        public Builder(Activity activity) {
            dialog = new ChangeSuccessDialog(activity);
        }

        public Builder setType(int type) {
            dialog.setType(type);
            return this;
        }

        public Builder show() {
            dialog.showManager();
            return this;
        }
    }
}
