/*
 * Builds a bottom sheet whose three wheels are kept consistent by DateWheels. On confirm it hands
 * the listener the chosen year, 1-based month and day, plus the same date formatted by
 * DateWheels.getDateString. The Builder gathers the labels, the button style, the year range and
 * the first date, and build() lays them out once.
 */
package com.raldazo.icartoon.view.pickerview;

import android.content.Context;
import android.view.View;

import com.canyinghao.candialog.BaseBottomSheetDialog;

import java.util.Calendar;

/** A bottom sheet to pick a date (year, month, day); confirm gives it also as "yyyy-MM-dd". */
public class DatePickerBottomSheetDialog extends BaseBottomSheetDialog {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    /**
     * Exposes the sheet's layout so callers can reach its views after build().
     */
    public final View contentView;
    private final DateWheels wheels;

    private DatePickerBottomSheetDialog(Builder b) {
        super(b.context);
        PickerSheetLayout layout = new PickerSheetLayout(b.context, 3, b.textCancel, b.textConfirm, b.btnTextSize, b.colorCancel, b.colorConfirm);
        contentView = layout;
        wheels = new DateWheels(layout.wheels[0], layout.wheels[1], layout.wheels[2], b.minYear, b.maxYear, b.dateChose);
        final OnDatePickedListener listener = b.listener;
        layout.cancel.setOnClickListener(v -> dismiss());
        layout.confirm.setOnClickListener(v -> {
            if (listener != null) {
                // Month and day are 1-based here: the fifth of March 2024 arrives as 2024, 3, 5
                // and "2024-03-05".
                listener.onDatePickCompleted(wheels.getYear(), wheels.getMonth(), wheels.getDay(), wheels.getDateString());
            }
            dismiss();
        });
        setContentView(layout);
    }

    /** Milliseconds of a "yyyy-MM-dd" date, or -1 when it is not one. */
    public static long getLongFromyyyyMMdd(String date) {
        return DateWheels.getLongFromyyyyMMdd(date);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm;
        private String textCancel;
        private int btnTextSize = 16;
        private int colorCancel;
        private int colorConfirm;
        private int minYear = 1900;
        /**
         * Read when the Builder is created, so the newest selectable year is the current one
         * unless maxYear is called.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String text) {
            textConfirm = text;
            return this;
        }

        public Builder textCancel(String text) {
            textCancel = text;
            return this;
        }

        /** In sp. */
        public Builder btnTextSize(int size) {
            btnTextSize = size;
            return this;
        }

        public Builder colorCancel(int color) {
            colorCancel = color;
            return this;
        }

        public Builder colorConfirm(int color) {
            colorConfirm = color;
            return this;
        }

        public Builder minYear(int year) {
            minYear = year;
            return this;
        }

        /**
         * DateWheels raises a value below minYear to minYear, leaving a single selectable year.
         */
        public Builder maxYear(int year) {
            maxYear = year;
            return this;
        }

        /** The date shown first: "yyyy-MM-dd" or "yyyy年M月d日". */
        public Builder dateChose(String date) {
            // A null or unparseable date starts the wheels on today, and a year outside the range
            // lands on the nearest end.
            dateChose = date;
            return this;
        }

        public DatePickerBottomSheetDialog build() {
            return new DatePickerBottomSheetDialog(this);
        }
    }
}
