/*
 * A bottom sheet that lets the user pick one of three options, indexed 0, 1 and 2, for the cache
 * picture definition stored through SetConfigBean. The constructor inflates the layout and binds
 * the views. It then makes the sheet container transparent and collapsed, and shows the check mark
 * for the stored value. Tapping a row saves that index, tells the optional listener and closes the
 * sheet. Cancel only closes the sheet.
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

public class KMHCachePicSwitchBottomDialog extends BaseBottomSheetDialog {

    @BindView(R.id.iv_select1)
    ImageView ivSelect1;

    @BindView(R.id.iv_select2)
    ImageView ivSelect2;

    @BindView(R.id.iv_select3)
    ImageView ivSelect3;

    /**
     * Kept for the write in onChange; the initial read uses getContext() instead.
     */
    private Context context;

    private OnChangePicDefinition onChangePicDefinition;

    public KMHCachePicSwitchBottomDialog(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.kmh_dialog_cache_pic_switch, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // The content view's parent exists only after setContentView, and BottomSheetBehavior.from
        // requires that parent to carry a bottom-sheet behavior.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from(parent);
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // Must follow ButterKnife.bind, because setStatus uses the bound check images.
        setStatus(SetConfigBean.getCachePicDefinition( getContext()));
    }


    /**
     * Shows only the check mark whose index matches; for example, 1 shows ivSelect2. Any value
     * other than 0, 1 or 2 leaves all three images as the layout set them.
     */
    private void setStatus(int number) {
        if (number == 0) {
            ivSelect1.setVisibility(View.VISIBLE);
            ivSelect2.setVisibility(View.GONE);
            ivSelect3.setVisibility(View.GONE);
        } else if (number == 1) {
            ivSelect1.setVisibility(View.GONE);
            ivSelect2.setVisibility(View.VISIBLE);
            ivSelect3.setVisibility(View.GONE);
        } else if (number == 2) {
            ivSelect1.setVisibility(View.GONE);
            ivSelect2.setVisibility(View.GONE);
            ivSelect3.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(value = {R.id.tv_cancel, R.id.rl_select1, R.id.rl_select2, R.id.rl_select3})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();

        } else if (id == R.id.rl_select1) {
            onChange(0);

        } else if (id == R.id.rl_select2) {
            onChange(1);

        } else if (id == R.id.rl_select3) {
            onChange(2);

        }
    }

    /**
     * Saves first, then notifies, then dismisses. If any step throws, the later steps are skipped
     * and the error is only printed, so the sheet stays open.
     */
    private void onChange(int number) {
        try {
            SetConfigBean.putCachePicDefinition(context, number);
            if (onChangePicDefinition != null) {
                onChangePicDefinition.onChange(number);
            }
            dismiss();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns this so the listener can be set in a chain after the constructor.
     */
    public KMHCachePicSwitchBottomDialog setOnChangePicDefinition(OnChangePicDefinition onChangePicDefinition) {
        this.onChangePicDefinition = onChangePicDefinition;
        return this;
    }

    public interface OnChangePicDefinition {

        /**
         * Receives the same 0–2 index that onChange has just saved.
         */
        void onChange(int position);
    }
}
