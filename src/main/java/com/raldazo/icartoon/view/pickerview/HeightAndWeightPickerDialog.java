/*
 * Shows a bottom-sheet dialog with two independent wheels, one for height from 120 to 220 cm and
 * one for weight from 30 to 200 kg, each list starting with a fixed 保密 entry at index 0. Each
 * wheel preselects the entry equal to its matching builder string and writes its scroll position
 * to its own selectPos field. Confirm passes the two selected texts to the listener and closes the
 * dialog, while cancel or a tap on the root view only closes it.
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
import java.util.List;

/**
 * 身高体重选择器
 */
public class HeightAndWeightPickerDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    public View contentView;

    public TextView cancelBtn;
    public TextView confirmBtn;
    public LoopView loopView1;
    public LoopView loopView2;
    public View pickerContainerV;

    /**
     * 身高、体重当前选中项的位置
     */
    private int selectPos1 = 0;
    /**
     * Index into dataList2; it starts at 0 and is replaced by setSelectedDate2 and by weight-wheel
     * scrolls.
     */
    private int selectPos2 = 0;
    /**
     * 要显示的字符串数组
     */
    List<String> dataList1 = new ArrayList<>();
    /**
     * Filled once in initPickerViews; onClick reads the selected texts from these lists by
     * position.
     */
    List<String> dataList2 = new ArrayList<>();


    private Context mContext;
    private String textCancel, textConfirm;
    private int colorCancel, colorConfirm;
    private int btnTextSize, viewTextSize;
    private OnDataPickedListener mListener;
    private String mDateStr1, mDateStr2;


    /**
     * Builder values are copied before initView, which reads them to style the buttons and
     * preselect the wheels.
     */
    public HeightAndWeightPickerDialog(Context context, Builder builder) {
        super(context);
        textCancel = builder.textCancel;
        textConfirm = builder.textConfirm;
        mContext = builder.context;
        mListener = builder.listener;
        colorCancel = builder.colorCancel;
        colorConfirm = builder.colorConfirm;
        btnTextSize = builder.btnTextSize;
        viewTextSize = builder.viewTextSize;
        mDateStr1 = builder.dateChose1;
        mDateStr2 = builder.dateChose2;
        initView();
    }

    private void initView() {

        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_height_weight, null);

        cancelBtn = contentView.findViewById(R.id.btn_cancel);
        cancelBtn.setTextColor(colorCancel);
        cancelBtn.setTextSize(btnTextSize);
        confirmBtn = contentView.findViewById(R.id.btn_confirm);
        confirmBtn.setTextColor(colorConfirm);
        confirmBtn.setTextSize(btnTextSize);


        loopView1 = (LoopView) contentView.findViewById(R.id.picker_content1);
        loopView2 = (LoopView) contentView.findViewById(R.id.picker_content2);
        pickerContainerV = contentView.findViewById(R.id.container_picker);

        // Each wheel updates only its own position, so height and weight are picked independently.
        loopView1.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                selectPos1 = item;
            }
        });
        loopView2.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                selectPos2 = item;
            }
        });


        initPickerViews();

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        contentView.setOnClickListener(this);

        // A null or empty text keeps the layout's own button label.
        if (!TextUtils.isEmpty(textConfirm)) {
            confirmBtn.setText(textConfirm);
        }
        if (!TextUtils.isEmpty(textCancel)) {
            cancelBtn.setText(textCancel);
        }
        setContentView(contentView);
    }

    private void initPickerViews() {
        dataList1.add("保密");
        // The range 120 to 220 inclusive adds 101 entries after 保密, for 102 in total, so 120cm is
        // index 1 and 160cm is index 41.
        for (int i = 120; i <= 220; i++) {
            dataList1.add(i + "cm");
        }

        dataList2.add("保密");
        // The range 30 to 200 inclusive adds 171 entries, for 172 in total, so the default 50kg is
        // index 21.
        for (int i = 30; i <= 200; i++) {
            dataList2.add(i + "kg");
        }


        // Each position is set before setInitPosition so that the wheel opens on the matched
        // entry.
        setSelectedDate1(mDateStr1);
        loopView1.setDataList(dataList1);
        loopView1.setInitPosition(selectPos1);

        setSelectedDate2(mDateStr2);
        loopView2.setDataList(dataList2);
        loopView2.setInitPosition(selectPos2);
    }

    /**
     * Matches by exact string against dataList1; no match keeps selectPos1, and dateStr must be
     * non-null because equals is called on it. It updates only the field, not the wheel.
     */
    public void setSelectedDate1(String dateStr) {
        if (dataList1 != null && dataList1.size() > 0) {
            for (int i = 0; i < dataList1.size(); i++) {
                String tempDate = dataList1.get(i);
                if (dateStr.equals(tempDate)) {
                    selectPos1 = i;
                }
            }
        }

    }

    /**
     * Uses the same matching for weight, against dataList2 and selectPos2.
     */
    public void setSelectedDate2(String dateStr) {
        if (dataList2 != null && dataList2.size() > 0) {
            for (int i = 0; i < dataList2.size(); i++) {
                String tempDate = dataList2.get(i);
                if (dateStr.equals(tempDate)) {
                    selectPos2 = i;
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
                // Reports texts such as "160cm" and "50kg", or 保密 for index 0, looked up through
                // the stored positions.
                mListener.onDataPickCompleted(dataList1.get(selectPos1), dataList2.get(selectPos2));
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
         * These defaults preselect 160cm and 50kg; a value outside the lists, such as "100cm",
         * leaves that wheel at index 0.
         */
        private String dateChose1 = "160cm";
        private String dateChose2 = "50kg";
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


        /**
         * Both strings must match the list text exactly, unit suffix included, for example "175cm"
         * and "65kg".
         */
        public Builder dataChose(String dateChose1, String dateChose2) {
            this.dateChose1 = dateChose1;
            this.dateChose2 = dateChose2;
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

        public HeightAndWeightPickerDialog build() {
            return new HeightAndWeightPickerDialog(context, this);
        }
    }


    public interface OnDataPickedListener {

        /**
         * @param dateChose1 身高
         * @param dateChose2 体重
         */
        void onDataPickCompleted(String dateChose1, String dateChose2);
    }

}
