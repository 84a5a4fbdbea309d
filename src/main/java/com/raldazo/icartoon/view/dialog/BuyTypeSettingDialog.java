/*
 * Lets the user pick the remembered automatic payment type from radio buttons. The layout depends
 * on whether PlatformBean reports the iym platform. On creation the stored type selects its
 * button; a click on a button stores that type, tells the listener and dismisses. A click on the
 * outer frame only dismisses.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;

/**
 * 支付方式设置
 */
public class BuyTypeSettingDialog extends CanBaseDialog {
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.rb_6)
    RadioButton rb6;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.rg_pic)
    RadioGroup rgPic;

    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    @BindView(R.id.fl_main)
    FrameLayout flMain;

    private OnSeletedListener listener;
    private int curRememberType;



    /**
     * The listener may be null; clicks then only store the type.
     */
    public BuyTypeSettingDialog(Activity context, OnSeletedListener l) {
        super(context);
        this.listener=l;
    }

    @Override
    protected void onCrate() {
        this.setLeftRightMargin(0);
        int resourceId = R.layout.dialog_buy_type_setting;
        if(PlatformBean.isIym()) {
            resourceId = R.layout.dialog_buy_type_setting_iym;
        }
        View view = LayoutInflater.from(mContext).inflate(resourceId, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Stored types 2 to 5 check their button; any other value, including 1, checks rb1.
        curRememberType = SetConfigBean.getAutoPayType(mContext);
        switch (curRememberType){
            case 2:
                rb2.setChecked(true);
                break;
            case 3:
                rb3.setChecked(true);
                break;
            case 4:
                rb4.setChecked(true);
                break;
            case 5:
                rb6.setChecked(true);
                break;
            default:
                rb1.setChecked(true);
                break;
        }
    }

    @OnClick({R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_6,R.id.fl_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_1:
                curRememberType = 1;
                SetConfigBean.putAutoPayType(mContext, curRememberType);
                if(listener!=null){
                    listener.onSeletedPayType(curRememberType);
                }
                break;
            case R.id.rb_2:
                curRememberType = 2;
                SetConfigBean.putAutoPayType(mContext, curRememberType);
                if(listener!=null){
                    listener.onSeletedPayType(curRememberType);
                }
                break;
            case R.id.rb_3:
                curRememberType = 3;
                SetConfigBean.putAutoPayType(mContext, curRememberType);
                if(listener!=null){
                    listener.onSeletedPayType(curRememberType);
                }
                break;
            case R.id.rb_4:
                curRememberType = 4;
                SetConfigBean.putAutoPayType(mContext, curRememberType);
                if(listener!=null){
                    listener.onSeletedPayType(curRememberType);
                }
                break;
            case R.id.rb_6:
                // rb_6 stores type 5, matching case 5 above.
                curRememberType = 5;
                SetConfigBean.putAutoPayType(getContext(), curRememberType);
                if(listener!=null) {
                    listener.onSeletedPayType(curRememberType);
                }
                break;
        }
        // Runs for every click, so a click on fl_main closes the dialog without changing the
        // stored type.
        dismiss();
    }


    public interface OnSeletedListener {
        void onSeletedPayType(int payType);
    }
}
