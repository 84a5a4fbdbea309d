/*
 * A small informational dialog that shows one of three explanations, chosen through the Type enum,
 * and closes when its single button is tapped. onCrate picks a layout variant by platform,
 * inflates it and binds the view fields. setType then fills the title and switches the content
 * views between text and image. Builder wraps one dialog instance, applies a Type, and returns the
 * dialog either unshown or after showing it.
 */
package com.raldazo.icartoon.view.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.PlatformBean;

public class MyExtensionDialog extends CanBaseDialog {
    private BaseActivity context;
    @BindView(7997)
    TextView tvContent;
    @BindView(7999)
    TextView tvContent2;
    @BindView(5087)
    ImageView ivContent;
    @BindView(9012)
    TextView tvTitle;
    @BindView(8890)
    TextView tvSingle;
    @BindView(5079)
    ImageView ivComicPeople;
    @BindView(4655)
    FrameLayout flContent;

    public MyExtensionDialog(BaseActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        // Default layout, replaced by a platform-specific one below; if both checks were true the
        // kmh layout would win because it is tested first.
        int id = R.layout.dialog_my_extension;
        if (PlatformBean.isKmh()) {
            id = R.layout.dialog_my_extension_kmh;
        } else if (PlatformBean.isIym()) {
            id = R.layout.dialog_my_extension_iym;
        }
        View view = LayoutInflater.from(mContext).inflate(id, null);
        setContentView(view);
        // Binding here fills the view fields that setType reads, so setType only works once this
        // has run.
        ButterKnife.bind(this, view);
    }

    public enum Type {
        INVITE, UPGRADE, RECHARGE
    }

    /**
     * A null type throws NullPointerException at the switch. Each case sets the title and decides
     * which of the two text views and the image view are shown.
     */
    public void setType(Type type) {
        switch (type) {
            case INVITE:
                tvTitle.setText(R.string.my_extension_detail_invite_title);
                tvContent.setText(R.string.my_extension_detail_invite_desc);
                tvContent.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.GONE);
                ivContent.setVisibility(View.GONE);
                break;
            case UPGRADE:
                tvTitle.setText(R.string.my_extension_detail_upgrade_title);
                tvContent.setText(R.string.my_extension_detail_upgrade_desc);
                tvContent2.setText(R.string.my_extension_detail_upgrade_desc2);
                // Only UPGRADE sets this gravity and no other case resets it, so it stays in
                // effect across later setType calls on the same dialog.
                tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
                tvContent.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.VISIBLE);
                ivContent.setVisibility(View.GONE);
                break;
            case RECHARGE:
                tvTitle.setText(R.string.my_extension_detail_recharge_title);
                // RECHARGE hides both text views without changing their text and shows the image
                // instead.
                tvContent.setVisibility(View.GONE);
                tvContent2.setVisibility(View.GONE);
                ivContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    public static class Builder {
        private MyExtensionDialog dialog;

        /**
         * The builder holds one dialog for its whole life, so create and show both return that
         * same instance.
         */
        public Builder(BaseActivity context) {
            dialog = new MyExtensionDialog(context);
        }

        public Builder setType(Type type) {
            dialog.setType(type);
            return this;
        }

        public MyExtensionDialog create() {
            return dialog;
        }

        /**
         * Displays the dialog through showManager before returning it, whereas create returns it
         * without showing.
         */
        public MyExtensionDialog show() {
            dialog.showManager();
            return dialog;
        }
    }

    /**
     * Bound to the single button; any tap on it just closes the dialog.
     */
    @OnClick(R.id.tv_single)
    public void onClick() {
        dismiss();
    }
}
