/*
 * Bottom sheet about young mode. It picks a layout by platform, makes the sheet container
 * transparent so the layout's own background shows, and starts collapsed. tv_close starts
 * YoungModeSettingActivity and then dismisses; tv_cancel only dismisses.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.mine.YoungModeSettingActivity;
import com.raldazo.icartoon.utils.Utils;

public class YoungModeBottomDialog extends BottomSheetDialog {

    private Context context;


    public YoungModeBottomDialog(Context context) {
        super(context);
        this.context = context;
        int layoutId = com.raldazo.icartoon.R.layout.dialog_young_mode_bottom;
        // Binding requires tv_close and tv_cancel, so the kmh layout must contain both ids as
        // well.
        if (PlatformBean.isKmh()) {
            layoutId = com.raldazo.icartoon.R.layout.kmh_dialog_young_mode_bottom;
        }

        View view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The inflated view's parent is the sheet container that setContentView wrapped it in, so
        // it can only be read after that call.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

    }

    @OnClick({com.raldazo.icartoon.R.id.tv_close, com.raldazo.icartoon.R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.raldazo.icartoon.R.id.tv_close://打开
                // The settings screen is started from this dialog's context before the sheet is
                // dismissed.
                Utils.startActivity(view, context, new Intent(context, YoungModeSettingActivity.class));
                dismiss();
                break;
            case com.raldazo.icartoon.R.id.tv_cancel://取消
                dismiss();
                break;
        }
    }
}
