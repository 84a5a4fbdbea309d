/*
 * A bottom sheet for choosing how the reader lays out pages, with four modes, each offered as a
 * checkbox and as the row around it. The constructor reads the saved portrait, pager and left-hand
 * settings, checks the matching box and records that mode's code in oldMode. Tapping any box or
 * row stops scrolling on a live activity, closes the sheet, and passes oldMode and the chosen code
 * to ReadActivity.changeReadMode.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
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
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

public class ReadModeSheetDialog extends BaseBottomSheetDialog {
    /**
     * The cast requires a ReadActivity context. Any other context throws here, because nothing
     * catches it.
     */
    private ReadActivity activity;
    private View view;

    public ReadModeSheetDialog(Context context) {
        super(context, R.style.sheetDialog_Full);
        activity = (ReadActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.view_read_mode, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setOnDismissListener(dialog -> {
            if (activity != null && !activity.isFinishing())//支持沉浸式
                activity.setNavigationBar();
        });
        // Mode codes: 0 is portrait pager, right hand; 1 is portrait pager, left hand; 2 is
        // portrait, not pager; 3 is any non-portrait setting, whatever the other two flags say.
        // Example: portrait, pager and left hand check cbPLeft and give oldMode 1.
        boolean isPortrit = SetConfigBean.isPortrit(context);
        boolean isPager = SetConfigBean.isPager(context);
        boolean isLH = SetConfigBean.isLeftHand(context);
        if (isPortrit) {
            if (isPager) {
                if (isLH) {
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
    /**
     * Code of the mode active when the sheet opened. It is sent unchanged as the first argument of
     * every change request.
     */
    private int oldMode;

    /**
     * A box and its row map to the same code, so clickCheck and click act alike. dismiss() runs
     * before changeReadMode, and picking the current mode still sends two equal codes.
     */
    @OnClick({R.id.cb_p_right, R.id.cb_p_left, R.id.cb_p_list, R.id.cb_l_list})
    public void clickCheck(View view) {
        if (activity != null && !activity.isFinishing()) {
            activity.stopScroll();
        }
        dismiss();
        switch (view.getId()) {
            case R.id.cb_p_right:
                activity.changeReadMode(oldMode, 0);
                break;
            case R.id.cb_p_left:
                activity.changeReadMode(oldMode, 1);
                break;
            case R.id.cb_p_list:
                activity.changeReadMode(oldMode, 2);
                break;
            case R.id.cb_l_list:
                activity.changeReadMode(oldMode, 3);
                break;
        }
    }

    @OnClick({R.id.ll_p_right, R.id.ll_p_left, R.id.ll_p_list, R.id.ll_l_list})
    public void click(View view) {
        if (activity != null && !activity.isFinishing()) {
            activity.stopScroll();
        }
        dismiss();
        switch (view.getId()) {
            case R.id.ll_p_right:
                activity.changeReadMode(oldMode, 0);
                break;
            case R.id.ll_p_left:
                activity.changeReadMode(oldMode, 1);
                break;
            case R.id.ll_p_list:
                activity.changeReadMode(oldMode, 2);
                break;
            case R.id.ll_l_list:
                activity.changeReadMode(oldMode, 3);
                break;
        }
    }

    @Override
    public void show() {
        try {
            // A collapsed state with a peek height equal to the screen height opens the sheet
            // fully, and the transparent container lets the layout's own background show.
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
