/*
 * Shows three wheels side by side in a bottom sheet, each filled from a string-array resource. On
 * confirm it passes the listener the text of the first wheel's row and all three selected indexes,
 * then closes. The Builder carries only the context, the listener and the three starting rows; the
 * buttons and wheels come from PickerSheetLayout.
 */
package com.raldazo.icartoon.view.pickerview;

import android.content.Context;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.raldazo.icartoon.R;

import java.util.Arrays;
import java.util.List;

/**
 * A bottom sheet to pick how the data board counts: the time span, the time unit and total or
 * increase (the wheels follow the arrays detail_variable_time, detail_time_types and
 * detail_variable_type). Confirm gives the span's text and the three indexes.
 */
public class DataDetailPickerBottomSheetDialog extends BaseBottomSheetDialog {

    public interface OnDatePickedListener {
        void onDatePickCompleted(String leftTime, int select1, int select2, int select3);
    }

    private DataDetailPickerBottomSheetDialog(Builder b) {
        super(b.context);
        // Null texts and zero colours make PickerSheetLayout fall back to its default labels and
        // dark grey text; 16 is the button text size in sp.
        PickerSheetLayout layout = new PickerSheetLayout(b.context, 3, null, null, 16, 0, 0);
        final List<String> times = Arrays.asList(b.context.getResources().getStringArray(R.array.detail_variable_time));
        List<String> units = Arrays.asList(b.context.getResources().getStringArray(R.array.detail_time_types));
        List<String> kinds = Arrays.asList(b.context.getResources().getStringArray(R.array.detail_variable_type));
        // A starting row out of range is clamped by LoopView.setInitPosition, so the default of 0
        // or a stale index still shows a valid row.
        layout.wheels[0].setDataList(times, b.init1);
        layout.wheels[1].setDataList(units, b.init2);
        layout.wheels[2].setDataList(kinds, b.init3);
        final OnDatePickedListener listener = b.listener;
        layout.cancel.setOnClickListener(v -> dismiss());
        layout.confirm.setOnClickListener(v -> {
            // The empty check keeps times.get from running on an empty array; with no listener the
            // sheet just closes.
            if (listener != null && !times.isEmpty()) {
                int s1 = layout.wheels[0].getSelectedItem();
                listener.onDatePickCompleted(times.get(s1), s1, layout.wheels[1].getSelectedItem(), layout.wheels[2].getSelectedItem());
            }
            dismiss();
        });
        setContentView(layout);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private int init1;
        private int init2;
        private int init3;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The rows shown first in the three wheels. */
        public Builder setInitPosition(int select1, int select2, int select3) {
            init1 = select1;
            init2 = select2;
            init3 = select3;
            return this;
        }

        public DataDetailPickerBottomSheetDialog build() {
            return new DataDetailPickerBottomSheetDialog(this);
        }
    }
}
