/*
 * Shows a fixed informational dialog with zero side margins whose only behavior is closing when
 * the confirm view is tapped; it looks that view up by id instead of using view binding.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;

public class CancellationAccountUnAbleDialog extends CanBaseDialog {

    public CancellationAccountUnAbleDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCrate() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancellation_account_un_able, null);
        setContentView(view);
        setLeftRightMargin(0);
        TextView tvMeKnow = view.findViewById(R.id.tv_confirm);
        tvMeKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
