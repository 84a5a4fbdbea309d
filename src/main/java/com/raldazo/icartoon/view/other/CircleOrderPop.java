/*
 * Popup that chooses how circle content is ordered, by "updatetime" or "supportnum". A tap on the
 * option that is not selected highlights it, clears the other option's background, records the new
 * type and reports it through OrderCallBack. A tap on the option that is already selected only
 * dismisses the popup.
 */
package com.raldazo.icartoon.view.other;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;

/**
 * @类述：圈子排序选择弹框
 */
public class CircleOrderPop extends BasePopupWindow {

    private TextView tvTime, tvHot;
    private final String TYPE_TIME = "updatetime";
    private final String TYPE_HOT = "supportnum";

    private Context context;
    /**
     * Starts as TYPE_TIME, and onChange fires only when a tap changes this value.
     */
    private String type = TYPE_TIME;//类型
    private OrderCallBack orderCallBack;

    public CircleOrderPop(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus are enabled so a tap outside the popup can dismiss it, and the
        // empty BitmapDrawable supplies the background that this needs.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        // Inflated with no parent and set as content, and both TextViews are then looked up from
        // this root.
        View mBaseView = LayoutInflater.from(context).inflate(R.layout.view_order_type, null);
        setContentView(mBaseView);
        tvTime = (TextView) mBaseView.findViewById(R.id.tv_time);
        tvHot = (TextView) mBaseView.findViewById(R.id.tv_hot);

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                // Because the type is compared before it is updated, repeated taps on the current
                // option send no callback, though the popup is still dismissed.
                if (!TYPE_TIME.equals(type)) {
                    tvTime.setBackgroundResource(R.drawable.shape_circle_detail_choose_bg1);
                    tvHot.setBackgroundDrawable(null);
                    type = TYPE_TIME;
                    if (orderCallBack != null)
                        orderCallBack.onChange(type);
                }
                dismiss();
            }
        });

        tvHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (!TYPE_HOT.equals(type)) {
                    tvTime.setBackgroundDrawable(null);
                    tvHot.setBackgroundResource(R.drawable.shape_circle_detail_choose_bg2);
                    type = TYPE_HOT;
                    if (orderCallBack != null)
                        orderCallBack.onChange(type);
                }
                dismiss();
            }
        });
    }

    /**
     * The callback receives the raw order string, either "updatetime" or "supportnum".
     */
    public void setOrderTypeCallBack(OrderCallBack orderCallBack) {
        this.orderCallBack = orderCallBack;
    }

    public interface OrderCallBack {
        /**
         * 类型切换回调
         */
        void onChange(String type);
    }
}
