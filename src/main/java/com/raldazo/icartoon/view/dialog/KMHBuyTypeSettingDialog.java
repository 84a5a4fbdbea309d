/*
 * Bottom sheet for choosing an automatic purchase type, stored through SetConfigBean. The
 * constructor reads the stored switch and type and ticks the current choice. Picking a row writes
 * the new setting, reports it to the listener and closes the sheet. show makes the sheet's
 * containers transparent and sets the peek height to the screen height before displaying.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

/**
 * 购买类型设置
 */

public class KMHBuyTypeSettingDialog extends BaseBottomSheetDialog {
    @BindView(R.id.rb_1)
    TextView rb1;
    @BindView(R.id.rb_2)
    TextView rb2;
    @BindView(R.id.rb_3)
    TextView rb3;
    @BindView(R.id.rb_4)
    TextView rb4;
    @BindView(R.id.rb_5)
    TextView rb5;
    @BindView(R.id.rb_6)
    TextView rb6;
    @BindView(R.id.iv_select_1)
    ImageView ivSelect1;
    @BindView(R.id.iv_select_2)
    ImageView ivSelect2;
    @BindView(R.id.iv_select_3)
    ImageView ivSelect3;
    @BindView(R.id.iv_select_4)
    ImageView ivSelect4;
    @BindView(R.id.iv_select_5)
    ImageView ivSelect5;
    @BindView(R.id.iv_select_6)
    ImageView ivSelect6;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    private View contentView;
    /**
     * May be null; every call checks it first.
     */
    private OnSeletedListener listener;
    /**
     * 0 means automatic buying is off, and 1 to 5 are the selectable types.
     */
    private int curRememberType;

    public KMHBuyTypeSettingDialog(Context context, OnSeletedListener listener) {
        super(context);
        this.listener = listener;

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_buy_type_setting_kmh, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // With the switch on, the stored type picks the tick, and a value outside 1 to 5 falls
        // back to ticking row 1. With the switch off, row 6 is ticked.
        if(SetConfigBean.isAutoPayTypeIsopen(context)){
            curRememberType=SetConfigBean.getAutoPayType(context);
            switch (curRememberType) {
                case 5:
                    ivSelect5.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ivSelect1.setVisibility(View.VISIBLE);
                    break ;
                case 2:
                    ivSelect2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ivSelect3.setVisibility(View.VISIBLE);
                    break ;
                case 4:
                    ivSelect4.setVisibility(View.VISIBLE);
                    break ;
                default:
                    ivSelect1.setVisibility(View.VISIBLE);
                    break;
            }
        }else{
            ivSelect6.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_rb_1, R.id.rl_rb_2, R.id.rl_rb_3, R.id.rl_rb_4,R.id.rl_rb_5,R.id.rl_rb_6, 4705})
    public void onViewClicked(View view) {
        // Rows 1 to 5 each turn the switch on and store their own number; for example, tapping row
        // 3 saves type 3 and calls back with 3.
        int id = view.getId();
        if (id == R.id.rl_rb_1) {
            curRememberType=1;
            SetConfigBean.putAutoPayTypeIsopen(getContext(),true);
            SetConfigBean.putAutoPayType(getContext(),curRememberType);
            if(listener!=null){
                listener.onSeletedPayType(curRememberType);
            }
        } else if (id == R.id.rl_rb_2) {
            curRememberType=2;
            SetConfigBean.putAutoPayTypeIsopen(getContext(),true);
            SetConfigBean.putAutoPayType(getContext(),curRememberType);
            if(listener!=null){
                listener.onSeletedPayType(curRememberType);
            }
        } else if (id == R.id.rl_rb_3) {
            curRememberType=3;
            SetConfigBean.putAutoPayTypeIsopen(getContext(),true);
            SetConfigBean.putAutoPayType(getContext(),curRememberType);
            if(listener!=null){
                listener.onSeletedPayType(curRememberType);
            }
        } else if (id == R.id.rl_rb_4) {
            curRememberType=4;
            SetConfigBean.putAutoPayTypeIsopen(getContext(),true);
            SetConfigBean.putAutoPayType(getContext(),curRememberType);
            if(listener!=null){
                listener.onSeletedPayType(curRememberType);
            }
        }else if(id==R.id.rl_rb_5){
            curRememberType= 5;
            SetConfigBean.putAutoPayTypeIsopen(getContext(),true);
            SetConfigBean.putAutoPayType(getContext(),curRememberType);
            if(listener!=null){
                listener.onSeletedPayType(curRememberType);
            }
        }else if(id==R.id.rl_rb_6){
            //关闭自动购买
            curRememberType= 0;
            // Only the switch is cleared; the stored type is left unchanged, and the listener
            // receives 0.
            SetConfigBean.putAutoPayTypeIsopen(getContext(),false);
            if(listener!=null){
                listener.onSeletedPayType(curRememberType);
            }
        }
        // Every click closes the sheet, including ids that match none of the rows, so the ticks
        // never need updating after the constructor.
        dismiss();
    }

    @Override
    public void show() {
        try {
            // If the content has no parent, the styling is skipped.
            final View parent = (View) contentView.getParent();
            if (parent != null) {
                // 把背景设置透明色
                parent.setBackgroundResource(R.color.colorTransparent);
                // BottomSheetBehavior.from throws if the parent has no bottom-sheet behavior; the
                // catch below then lets the dialog show unstyled.
                final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // A peek height equal to the screen height lets the collapsed state show the whole
                // content instead of a partial sheet.
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
                View grandParent = (View) parent.getParent();
                if (grandParent != null) {
                    grandParent.setBackgroundResource(R.color.colorTransparent);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Called outside the try, so the sheet is displayed even when styling fails.
        super.show();
    }

    /**
     * Receives 0 when automatic buying is turned off, otherwise the chosen type, 1 to 5.
     */
    public interface OnSeletedListener {
        public void onSeletedPayType(int payType);
    }
}
