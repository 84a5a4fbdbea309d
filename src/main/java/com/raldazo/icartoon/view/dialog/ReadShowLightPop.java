/*
 * Shows a full-width tip overlay over the reader screen and, when it closes, hands control back to
 * the reading controller. The host must be a ReadActivity, and setReadController must be called
 * before the tip is dismissed, because the dismiss listener calls the controller directly. On
 * closing it writes false to the "1" light setting, shows the hand guide for the activity's
 * current mode, then hides the controller 3000 ms later.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.candialog.CanManagerDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.read.ReadController;
import com.raldazo.icartoon.utils.NavigationBarUtils;

public class ReadShowLightPop extends CanBaseDialog {

    @BindView(R.id.ll_item_root)
    RelativeLayout ll_item_root;
    private ReadActivity readActivity;
    private ReadController mReadController;

    public ReadShowLightPop(Activity activity) {
        // The cast throws ClassCastException if any other Activity type is passed.
        super(activity);
        this.readActivity = (ReadActivity) activity;
    }

    public void showPop() {
        // Stops a second copy from stacking on top of a tip that is already visible.
        if (!isShow()) {
            showManager();
        }
    }

    public void setReadController(ReadController mReadController) {
        this.mReadController = mReadController;
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        try {
            setContentView(R.layout.pop_read_show_light);
            ButterKnife.bind(this, this);
            // A tap on the tip itself closes it too, as a tap beside it does.
            ll_item_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The bottom is padded by the navigation bar height only when a bar exists and the
            // hide-key setting is off, so the content sits above the bar; a height of 0 leaves the
            // padding untouched.
            int navigationHeight = NavigationBarUtils.getNavigationBarHeight(mContext);
            if (navigationHeight > 0 && !SetConfigBean.isHideKey(mContext)) {
                ll_item_root.setPadding(0, 0, 0, navigationHeight);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnDismissListener(new CanDialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(CanManagerDialog dialog) {
                SetConfigBean.putSetLight(mContext, "1", false);
                if (readActivity != null) {
                    mReadController.showHand(readActivity.getMode());
                }
                // The runnable reads the controller field again when it fires 3000 ms later, so if
                // the field is cleared in that time the hide is skipped.
                mReadController.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mReadController == null) {
                            return;
                        }
                        mReadController.hide();
                    }
                }, 3000);
            }
        });
    }

}
