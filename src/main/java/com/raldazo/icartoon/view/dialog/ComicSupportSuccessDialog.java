/*
 * Shows a support-success dialog. The constructor inflates the layout and binds its three text
 * views and the root click handler. The nested Builder then fills in the amount and the
 * auto-support flag and shows the dialog. Builder creates the dialog in its own constructor, so
 * the views are already bound when its setters reach the dialog's private methods. A tap anywhere
 * on the root view dismisses the dialog.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;

public class ComicSupportSuccessDialog extends BaseAppCompatDialog {
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_setting_tip)
    TextView tvSettingTip;
    private Context context;

    public ComicSupportSuccessDialog(Activity context) {
        super(context);
        this.context=context;
        Window window = getWindow();
        if (null != window) {
            // A transparent window background replaces the default dialog frame, so only the
            // inflated layout is drawn.
            window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comic_support_success, null);
        setContentView(view);
        // Binding must follow inflation: the three view fields stay null until this call fills
        // them by id from the inflated view.
        ButterKnife.bind(this, view);
    }

    private void setAmount(int amount) {
        // Both format strings receive the same integer. For example, an amount of 50 fills the
        // placeholder in the amount line and in the description line.
        tvAmount.setText(context.getString(R.string.support_amount_ciyuan,amount));
        tvDesc.setText(context.getString(R.string.support_amount_ciyuan_desc,amount));
    }

    private void setAutoSupport(boolean autoSupport) {
        // GONE rather than INVISIBLE removes the tip's space from the layout when auto support is
        // off.
        if (autoSupport) {
            tvSettingTip.setVisibility(View.VISIBLE);
        } else {
            tvSettingTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @OnClick({R.id.root})
    public void onClick() {
        dismiss();
    }


    public static class Builder {
        private ComicSupportSuccessDialog dialog;

        /**
         * The dialog is built here, so every chained setter acts on a dialog whose views are
         * already bound.
         */
        public Builder(Activity context) {
            dialog = new ComicSupportSuccessDialog(context);
        }

        public Builder setAmount(int amount) {
            dialog.setAmount(amount);
            return this;
        }

        public Builder setAutoSupport(boolean autoSupport) {
            dialog.setAutoSupport(autoSupport);
            return this;
        }


        public Builder show() {
            dialog.show();
            return this;
        }


    }
}
