/*
 * Shows a full-height hint dialog with two text buttons: cancel only dismisses, while the action
 * button dismisses and then opens SkinStoreActivity through the project's Utils.startActivity
 * helper, passing the clicked view. The layout is inflated and wired in the onCrate override from
 * CanBaseDialog.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.ui.mine.SkinStoreActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * 换肤官方肤说明弹窗
 */
public class SkinHintDialog extends CanBaseDialog {

    private TextView tv_cancel;
    private TextView tv_action;

    public SkinHintDialog(Activity mContext) {
        super(mContext);
    }

    @Override
    protected void onCrate() {

        // Zero side margins and a MATCH_PARENT height are set before the content view is attached.
        setLeftRightMargin(0);
        setDialogHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_skin_hint,null);
        setContentView(view);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_action = (TextView) view.findViewById(R.id.tv_action);

        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //去皮肤页面
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the hint is already closing when the skin store screen is
                // started.
                dismiss();
                Utils.startActivity(v,mContext,new Intent(mContext, SkinStoreActivity.class));
            }
        });

    }
}
