/*
 * Shows a bottom sheet with two selectable rows for the reading font, marks the row that matches
 * the stored setting, and reports a tap to a listener before it dismisses. The constructor
 * inflates and binds the layout, then reads SetConfigBean to pick which check mark is visible. A
 * row tap goes from onClick to onChange, which turns the row index into a boolean for
 * OnChangePicDefinition. The listener has to be set with the chained setter before the user taps,
 * or the choice is dropped silently.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.SetConfigBean;

/**
 * 字体选择的弹窗
 */
public class KMHFontSwitchBottomDialog extends BaseBottomSheetDialog {
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;

    private Context context;
    private OnChangePicDefinition onChangePicDefinition;

    public KMHFontSwitchBottomDialog(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.kmh_dialog_font_switch, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The content view's parent is the sheet container, so its background is cleared there and
        // BottomSheetBehavior is looked up on it.
        View mView = (View) view.getParent();
        mView.setBackgroundColor(Color.TRANSPARENT);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(mView);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Index 0 stands for the system font when isSYSFonts is true; every other stored value
        // maps to row 1.
        int mSelect = SetConfigBean.isSYSFonts(getContext()) ? 0 : 1;
        setStatus(mSelect);
    }

    /**
     * Only 0 and 1 change anything; any other index leaves both check marks as they are.
     */
    private void setStatus(int index) {
        if (index == 0) {
            ivSelect1.setVisibility(View.VISIBLE);
            ivSelect2.setVisibility(View.GONE);
        } else if (index == 1) {
            ivSelect1.setVisibility(View.GONE);
            ivSelect2.setVisibility(View.VISIBLE);
        }
    }

    private void onChange(int status) {
        try {
            if (onChangePicDefinition != null) {
                // Row 0 reports true and row 1 reports false, so the listener gets true for the
                // same row the constructor marks when isSYSFonts is true.
                onChangePicDefinition.onChange(status == 0);
            }
            dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.rl_select1, R.id.rl_select2})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.rl_select1) {
            onChange(0);
        } else if (id == R.id.rl_select2) {
            onChange(1);
        }
    }

    public interface OnChangePicDefinition {
        void onChange(boolean isDefinition);
    }

    public KMHFontSwitchBottomDialog setOnChangePicDefinition(OnChangePicDefinition onChangePicDefinition) {
        this.onChangePicDefinition = onChangePicDefinition;
        return this;
    }
}
