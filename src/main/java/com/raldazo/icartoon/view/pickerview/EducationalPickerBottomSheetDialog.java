/*
 * Shows a bottom-sheet dialog with one wheel that lists either one year per entry from 1960
 * through the current calendar year or five fixed education levels, depending on isEnrollmentTime.
 * The entry equal to the builder's dateChose is preselected, or the first entry if none matches.
 * Each wheel scroll stores its position in selectPos. Confirm passes that entry's text and the
 * wheel's getSelectedItem to the listener before closing, while cancel or a tap on the root view
 * only closes.
 */
package com.raldazo.icartoon.view.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.raldazo.icartoon.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 学历选择器（时间选择器）
 */
public class EducationalPickerBottomSheetDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    /**
     * 当前选中项的位置
     */
    private int selectPos = 0;
    /**
     * 要显示的字符串数组
     */
    List<String> dataList = new ArrayList<>();


    public View contentView;

    public TextView cancelBtn;
    public TextView confirmBtn;
    public LoopViewUp loopView;
    public View pickerContainerV;


    private Context mContext;
    private String textCancel, textConfirm;
    private int colorCancel, colorConfirm;
    private int btnTextSize, viewTextSize;
    private OnDataPickedListener mListener;
    private String mDateStr;
    private boolean isEnrollmentTime;//是否是报名时间（获取年份）

    /**
     * All builder values are copied before initView, which reads them to style the buttons and
     * fill the wheel.
     */
    public EducationalPickerBottomSheetDialog(Context context, Builder builder) {
        super(context);
        textCancel = builder.textCancel;
        textConfirm = builder.textConfirm;
        mContext = builder.context;
        mListener = builder.listener;
        colorCancel = builder.colorCancel;
        colorConfirm = builder.colorConfirm;
        btnTextSize = builder.btnTextSize;
        viewTextSize = builder.viewTextSize;
        isEnrollmentTime = builder.isEnrollmentTime;
        mDateStr = builder.dateChose;
        initView();
    }

    private void initView() {

        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_educational, null);

        cancelBtn = contentView.findViewById(R.id.btn_cancel);
        // TextView.setTextSize(float) takes the value in sp, so the default of 32 means 32sp.
        cancelBtn.setTextColor(colorCancel);
        cancelBtn.setTextSize(btnTextSize);
        confirmBtn = contentView.findViewById(R.id.btn_confirm);
        confirmBtn.setTextColor(colorConfirm);
        confirmBtn.setTextSize(btnTextSize);


        loopView = (LoopViewUp) contentView.findViewById(R.id.picker_content);
        pickerContainerV = contentView.findViewById(R.id.container_picker);

        // Keeps selectPos in step with the wheel, so confirm reports the entry last scrolled to.
        loopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                selectPos = item;
            }
        });

        initPickerViews();

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        contentView.setOnClickListener(this);

        // A null or empty text keeps the label the layout already supplies.
        if (!TextUtils.isEmpty(textConfirm)) {
            confirmBtn.setText(textConfirm);
        }
        if (!TextUtils.isEmpty(textCancel)) {
            cancelBtn.setText(textCancel);
        }
        setContentView(contentView);
    }

    private void initPickerViews() {
        if (isEnrollmentTime) {
            //计算时间
            int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
            for (int i = 1960; i < nextYear; i++) {
                dataList.add(i + "年");
            }
        } else {
            dataList.add("大专");
            dataList.add("本科");
            dataList.add("研究生");
            dataList.add("博士");
            dataList.add("博士后");

        }

        // Must run after the list is filled and before setInitPosition, because it sets the
        // selectPos the wheel starts at.
        setSelectedDate(mDateStr);
        loopView.setDataList(dataList);
        loopView.setInitPosition(selectPos);
    }

    /**
     * Matches by exact string equality; with duplicates the last match wins, and no match leaves
     * selectPos unchanged. dateStr must be non-null while the list has entries, and the builder's
     * empty default keeps that true. It only sets selectPos and does not move the wheel.
     */
    public void setSelectedDate(String dateStr) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                String tempDate = dataList.get(i);
                if (dateStr.equals(tempDate)) {
                    selectPos = i;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == contentView || v == cancelBtn) {
            dismiss();
        } else if (v == confirmBtn) {
            if (mListener != null) {
                // The first argument is looked up through selectPos; the second comes straight
                // from the wheel.
                mListener.onDataPickCompleted(dataList.get(selectPos), loopView.getSelectedItem());
            }
            dismiss();
        }
    }

    public static class Builder {
        private Context context;
        private OnDataPickedListener listener;
        private String textCancel = "Cancel";
        private String textConfirm = "Confirm";
        /**
         * Empty by default, so no entry matches and the wheel starts at index 0.
         */
        private String dateChose = "";
        private boolean isEnrollmentTime = false;//是否是报名时间（获取年份）
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int btnTextSize = 32;
        private int viewTextSize = 50;

        public Builder(Context context, OnDataPickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @SuppressWarnings("unused")
        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        @SuppressWarnings("unused")
        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }


        public Builder dataChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public Builder isEnrollmentTime(boolean isEnrollmentTime) {
            this.isEnrollmentTime = isEnrollmentTime;
            return this;
        }


        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder btnTextSize(int textSize) {
            this.btnTextSize = textSize;
            return this;
        }

        public Builder viewTextSize(int textSize) {
            this.viewTextSize = textSize;
            return this;
        }

        public EducationalPickerBottomSheetDialog build() {
            return new EducationalPickerBottomSheetDialog(context, this);
        }
    }


    /**
     * Receives the chosen text together with a position reported by the wheel.
     */
    public interface OnDataPickedListener {

        /**
         * @param education 选择的年份、学历
         */
        void onDataPickCompleted(String education, int pos);
    }

}
