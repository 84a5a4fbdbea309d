/*
 * Bottom sheet that shows a description string with a close icon. The constructor sets the text
 * once, and tapping the close icon dismisses the sheet.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;

public class CircleDetailBottomDialog extends BaseBottomSheetDialog {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    private Context context;

    public CircleDetailBottomDialog(Context context, String desc) {
        super(context);

        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_circle_detail_bottom, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The inflated view's parent is the sheet container. Colour 0 makes it fully transparent
        // so the layout's own background shows, and BottomSheetBehavior is read from that same
        // container so the sheet opens collapsed.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(0);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        tvDesc.setText(desc);
    }


    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        // The id check means any other id added to the annotation would not dismiss the sheet.
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
