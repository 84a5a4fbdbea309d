/*
 * Shows a full-height bottom sheet where the reader picks one of four reading modes for
 * LocalReadActivity. The constructor inflates and binds the layout. It then reads the portrait,
 * pager and left-hand flags from SetConfigBean, ticks the current mode and keeps it as oldMode.
 * Tapping a checkbox or its row stops the activity's scrolling, dismisses the sheet and passes the
 * old and new mode numbers to changeReadMode. Dismissal then restores the activity's navigation
 * bar.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.read.LocalReadActivity;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

public class LocalReadModeSheetDialog extends BaseBottomSheetDialog {


    @BindView(R.id.cb_p_right)
    AppCompatCheckBox cbPRight;
    @BindView(R.id.ll_p_right)
    LinearLayout llPRight;
    @BindView(R.id.cb_p_left)
    AppCompatCheckBox cbPLeft;
    @BindView(R.id.ll_p_left)
    LinearLayout llPLeft;
    @BindView(R.id.cb_p_list)
    AppCompatCheckBox cbPList;
    @BindView(R.id.ll_p_list)
    LinearLayout llPList;
    @BindView(R.id.cb_l_list)
    AppCompatCheckBox cbLList;
    @BindView(R.id.ll_l_list)
    LinearLayout llLList;


    // 0: paging right, 1: paging left, 2: portrait list, 3: landscape list
    private int oldMode;

    private View view;
    private LocalReadActivity activity;


    public LocalReadModeSheetDialog(Context context) {
        super(context, R.style.sheetDialog_Full);
        // The cast ties this sheet to LocalReadActivity; passing any other Context throws
        // ClassCastException here.
        activity = (LocalReadActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.view_read_mode, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // This runs on every dismissal, whether from a mode pick or a swipe-away, so the
        // navigation bar comes back either way; it is skipped while the activity is finishing.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity != null && !activity.isFinishing()) {
                    activity.setNavigationBar();
                }
            }
        });
        boolean p = SetConfigBean.isPortrit(context);
        boolean pager = SetConfigBean.isPager(context);
        boolean left = SetConfigBean.isLeftHand(context);

        // Landscape overrides the other flags: when isPortrit is false the mode is 3, whatever
        // pager and left-hand say. For example, portrait with pager and left-hand gives 1, and
        // portrait without pager gives 2.
        if (p) {
            if (pager) {
                if (left) {
                    cbPLeft.setChecked(true);
                    oldMode = 1;
                } else {
                    cbPRight.setChecked(true);
                    oldMode = 0;
                }
            } else {
                cbPList.setChecked(true);
                oldMode = 2;
            }
        } else {
            cbLList.setChecked(true);
            oldMode = 3;
        }
    }

    /**
     * Each checkbox maps to the same mode number as its row in click, so tapping the box or the
     * row has one effect. dismiss runs before changeReadMode, so the sheet is already closing when
     * the new mode is requested.
     */
    @OnClick({R.id.cb_p_right, R.id.cb_p_left, R.id.cb_p_list, R.id.cb_l_list})
    public void clickCheck(View view) {
        if (activity != null && !activity.isFinishing()){
            activity.stopScroll();
        }
        dismiss();
        switch (view.getId()) {
            case R.id.cb_p_right:
                activity.changeReadMode(oldMode, 0);
                return;
            case R.id.cb_p_left:
                activity.changeReadMode(oldMode, 1);
                return;
            case R.id.cb_p_list:
                activity.changeReadMode(oldMode, 2);
                return;
            case R.id.cb_l_list:
                activity.changeReadMode(oldMode, 3);
                return;
        }
    }

    @OnClick({R.id.ll_p_right, R.id.ll_p_left, R.id.ll_p_list, R.id.ll_l_list})
    public void click(View view) {
        if (activity != null && !activity.isFinishing()){
            activity.stopScroll();
        }
        dismiss();
        switch (view.getId()) {
            case R.id.ll_p_right:
                activity.changeReadMode(oldMode, 0);
                return;
            case R.id.ll_p_left:
                activity.changeReadMode(oldMode, 1);
                return;
            case R.id.ll_p_list:
                activity.changeReadMode(oldMode, 2);
                return;
            case R.id.ll_l_list:
                activity.changeReadMode(oldMode, 3);
                return;
        }
    }


    /**
     * Before the base show, the sheet container is made transparent and given the full screen
     * height as its collapsed peek height, so all of the content shows at once. Any failure here,
     * such as a parent without a BottomSheetBehavior, is only printed, and the sheet still shows.
     */
    @Override
    public void show() {

        try {
            View parent = (View) view.getParent();
            if (parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }
}
