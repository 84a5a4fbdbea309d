/*
 * Shows a bottom-sheet dialog with a single wheel of strings and reports the confirmed item. The
 * Builder gathers the labels, colors, text sizes, the list and the initially chosen string, and
 * the constructor copies them and builds the view at once; dataList stays the same list object.
 * Scrolling the wheel stores the index in selectPos. The confirm button hands
 * dataList.get(selectPos) and the wheel to OnDataPickedListener, then dismisses, while cancel or a
 * tap on the root view only dismisses.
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

public class UserInfoSinglePickerDialog extends BaseBottomSheetDialog implements View.OnClickListener
{
    // 上下文对象及其他View
    private Context mContext;
    public View contentView;

    public TextView cancelBtn;
    public TextView confirmBtn;

    public View pickerContainerV;
    public LoopViewUp loopView;
    /**
     * Index into dataList; it starts at 0, is set by setSelectedDate during init and by the wheel
     * callback, and is read on confirm.
     */
    private int selectPos=0;
    /**
     * Initial selection, matched by equality against the dataList entries.
     */
    private String mDateStr;

    // 头部
    private String textCancel;
    private String textConfirm;
    private int colorCancel;
    private int colorConfirm;
    private int btnTextSize;// 按钮文字大小
    private int viewTextSize;// 中间view的文字大小

    // 监听
    private OnDataPickedListener mListener;

    // 可选择的数据
    List<String> dataList=new ArrayList<>();
    // 构造函数
    public UserInfoSinglePickerDialog(Context context, Builder builder)
    {
        super(context);
        // 参数初始化
        this.textCancel = builder.textCancel;
        this.textConfirm = builder.textConfirm;
        this.mContext = builder.context;
        this.mListener = builder.listener;
        this.colorCancel = builder.colorCancel;
        this.colorConfirm = builder.colorConfirm;
        this.btnTextSize = builder.btnTextSize;
        this.viewTextSize = builder.viewTextSize;
        this.mDateStr=builder.dateChose;
        // This is the builder's list itself, not a copy; it is null if setDataList(null) was
        // called, which the later null checks cover.
        this.dataList=builder.dataList;
        // initView reads every field assigned above, so it must run last.
        initView();
    }

    /*************************************************************************************/
    /*********************************** 内部方法 *****************************************/
    private void initView()
    {
        // Inflated without a parent; setContentView at the end of this method attaches it to the
        // dialog.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_educational, null);
        cancelBtn = (TextView)contentView.findViewById(R.id.btn_cancel);
        cancelBtn.setTextColor(colorCancel);
        // TextView.setTextSize treats the value as sp, so the default 32 means 32sp.
        cancelBtn.setTextSize(btnTextSize);
        confirmBtn = (TextView)contentView.findViewById(R.id.btn_confirm);
        confirmBtn.setTextColor(colorConfirm);
        confirmBtn.setTextSize(btnTextSize);
        loopView = (LoopViewUp)contentView.findViewById(R.id.picker_content);
        pickerContainerV = contentView.findViewById(R.id.container_picker);
        // Keeps selectPos in step with the wheel, so that confirm reports the item currently under
        // the selector.
        loopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                selectPos=item;

            }
        });
        // 初始化状态
        initPickerViews(); // init wheel data
        // 初始化控件监听
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // A tap on the root layout outside the buttons goes to onClick and dismisses the dialog.
        contentView.setOnClickListener(this);

        // 根据选择显示的类型，初始化其他参数
        if (!TextUtils.isEmpty(textConfirm))
        {
            confirmBtn.setText(textConfirm);
        }
        if (!TextUtils.isEmpty(textCancel))
        {
            cancelBtn.setText(textCancel);
        }
        setContentView(contentView);
    }



    private void initPickerViews()
    {
        if (null!=dataList&&dataList.size()>0){
            // setSelectedDate must turn mDateStr into an index before the wheel gets its data and
            // start position; with a null or empty list, the wheel is left unfilled and selectPos
            // stays 0.
            setSelectedDate(mDateStr);
            loopView.setDataList(dataList);
            loopView.setInitPosition(selectPos);
        }
    }

    /*************************************************************************************/
    /*********************************** 外部调用方法 *************************************/

    public void setSelectedDate(String date)
    {
        // Scans the whole list, so with duplicate entries the last match wins; with no match,
        // selectPos keeps its previous value. date must be non-null here, as equals is called on
        // it. Only the index changes, because the wheel is positioned only by initPickerViews.
        if (null!=dataList&&dataList.size()>0){
            for (int i = 0; i <dataList.size() ; i++) {
                if (date.equals(dataList.get(i))){
                    selectPos=i;
                }
            }
        }
    }

    /*************************************************************************************/
    /*********************************** 点击事件 *****************************************/
    @Override
    public void onClick(View v)
    {
        if (v==contentView || v==cancelBtn){
            dismiss();
        }else if (v ==confirmBtn){
            // The empty check keeps get(selectPos) from running on an empty list; the dialog is
            // dismissed whether or not the listener is called.
            if (mListener != null && dataList != null && !dataList.isEmpty())
            {
                mListener.onDataPickCompleted(dataList.get(selectPos),loopView);
            }
            dismiss();
        }
    }

    /*************************************************************************************/
    /********************************* 接口方法 *******************************************/
    public interface OnDataPickedListener
    {
        /**
         * 选择好之后的回调
         * @param dateDesc  选中的文本
         * @param loopView 滚轮予以获取select和data
         */
        void onDataPickCompleted(String dateDesc, LoopViewUp loopView);
    }

    /*************************************************************************************/
    /********************************* 实体类 ********************************************/
    public static class Builder
    {
        public Builder(Context context, OnDataPickedListener listener) {
            this.context = context;
            this.listener = listener;
        }
        // 上下文及其监听
        private Context context;
        private OnDataPickedListener listener;
        // 头部
        private String textCancel = "Cancel";
        private String textConfirm = "Confirm";
        /**
         * An empty default matches only an empty entry, so without dataChose the wheel normally
         * starts at index 0.
         */
        private String dateChose = "";
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        /**
         * Both sizes are in sp; btnTextSize goes to the two buttons through setTextSize.
         */
        private int btnTextSize = 32;// 按钮文字大小
        private int viewTextSize = 50;// 中间view的文字大小
        private List<String> dataList=new ArrayList<>();
        // 设置cancel的内容
        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }
        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder dataChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public Builder setDataList(List<String> dataList) {
            // Stored by reference and passed on to the dialog without copying.
            this.dataList = dataList;
            return this;
        }

        // 设置字体的颜色
        public Builder colorCancel(int color) {
            this.colorCancel = color;
            return this;
        }
        public Builder colorConfirm(int color) {
            this.colorConfirm = color;
            return this;
        }
        // 设置字体的大小
        public Builder btnTextSize(int textSize) {
            this.btnTextSize = textSize;
            return this;
        }

        public Builder viewTextSize(int textSize) {
            this.viewTextSize = textSize;
            return this;
        }


        // 通过环境和监听控件获取选择器的对象
        public UserInfoSinglePickerDialog build() {
            // Each call builds a new dialog from the builder's current values; dialogs built from
            // one builder share the same data list.
            return new UserInfoSinglePickerDialog(context, this);
        }
    }

}
