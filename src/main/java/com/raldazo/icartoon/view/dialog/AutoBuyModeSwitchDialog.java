/*
 * Lets the user pick one of three auto-buy modes with radio buttons and passes the choice as an
 * int code to an optional callback. onCrate builds the view and preselects a button. The
 * preselection comes from SettingActivity's current value or, failing that, from stored
 * preferences. The group listener keeps definition in step with the checked button. Tapping any
 * button reports definition and dismisses. The Builder wraps construction, callback setup and
 * showing.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.raldazo.icartoon.ui.set.SettingActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;

public class AutoBuyModeSwitchDialog extends CanBaseDialog {
    private OnChangeAutoBuyModeDefinition onChangePicDefinition;
    @BindView(R.id.iv_comic_people)
    ImageView ivComicPeople;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rg_pic)
    RadioGroup rgPic;
    /**
     * The mode code is 1 for rb_1, 2 for rb_2 and 0 for rb_3. It holds -1 only until onCrate
     * resolves a value.
     */
    private int definition = -1;


    public AutoBuyModeSwitchDialog(Activity context) {
        super(context);

    }

    @Override
    protected void onCrate() {

        setLeftRightMargin(0);

        int layoutid = R.layout.dialog_auto_buy_mode_switch;
        if(PlatformBean.isKmh()){
            layoutid = R.layout.dialog_auto_buy_mode_switch_kmh;
        } else if(PlatformBean.isIym()){
            layoutid = R.layout.dialog_auto_buy_mode_switch_iym;
        }
        View contentView = LayoutInflater.from(mContext).inflate(layoutid, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        definition =  -1;
        // Only a SettingActivity host supplies the current mode. Any other activity leaves -1,
        // which sends the code to the preference fallback.
        if(mContext instanceof SettingActivity){
            definition = ((SettingActivity) mContext).getIntAutoBuy();
        }
        // getIntAutoBuy values other than 0, 1 or 2 also take the fallback branch.
        if (definition ==0) {
            rb3.setChecked(true);
        } else if (definition ==1) {
            rb1.setChecked(true);

        } else if (definition ==2) {
            rb2.setChecked(true);

        } else {
            boolean isUnLogin = PreferenceUtil.getBoolean("SAVE_AUTO_BUY_UP",true, mContext);
            boolean autoBuy = SetConfigBean.getRememberFreeReadType(mContext) == 0;
            // The fallback tests in this order. SAVE_AUTO_BUY_UP (default true) together with a
            // remembered free-read type of 0 gives code 0. Otherwise getAutoBuy gives 1, then
            // getRememberFreeRead gives 2, and anything left gives 0. For example, a false flag
            // with getAutoBuy true checks rb1 and sets code 1.
            if (isUnLogin && autoBuy) {
                rb3.setChecked(true);
                definition = 0;
            } else if(SetConfigBean.getAutoBuy(mContext)){
                rb1.setChecked(true);
                definition = 1;
            } else if(SetConfigBean.getRememberFreeRead(mContext)){
                rb2.setChecked(true);
                definition = 2;
            }else{
                rb3.setChecked(true);
                definition = 0;
            }
        }
        // The code starts at 0, so an id other than the three buttons, such as -1 when the group
        // is cleared, gives 0.
        rgPic.setOnCheckedChangeListener((group, checkedId) -> {
            definition = 0;
            if (checkedId == R.id.rb_1) {
                definition = 1;
            } else if (checkedId == R.id.rb_2) {
                definition = 2;
            } else if (checkedId == R.id.rb_3) {
                definition = 0;
            }

        });
    }

    @OnClick({R.id.ll_dialog, R.id.fl_main, R.id.rb_1, R.id.rb_2, R.id.rb_3})
    public void click(View v){

        int i = v.getId();
        // Taps on ll_dialog are matched but do nothing, so they neither dismiss nor report.
        // fl_main dismisses without reporting.
        if (i == R.id.ll_dialog) {
        } else if (i == R.id.fl_main) {
            dismiss();
        }else if (i == R.id.rb_1 || i == R.id.rb_2 || i == R.id.rb_3) {
            // A radio button's checked-change listener fires as the button toggles, before its
            // click is handled, so definition already holds the new code here. Tapping the button
            // that is already checked reports the unchanged code.
            if (onChangePicDefinition != null) {
                onChangePicDefinition.onChange(definition);
            }
            dismiss();
        }

    }

    public AutoBuyModeSwitchDialog setOnChangePicDefinition(OnChangeAutoBuyModeDefinition onChangePicDefinition) {
        this.onChangePicDefinition = onChangePicDefinition;
        return this;
    }

    public static class Builder {
        private AutoBuyModeSwitchDialog mDialog;

        public Builder(Activity context) {
            mDialog = new AutoBuyModeSwitchDialog(context);
        }

        public Builder setOnChangePicDefinition(OnChangeAutoBuyModeDefinition onChangePicDefinition) {
            mDialog.setOnChangePicDefinition(onChangePicDefinition);
            return this;
        }

        /**
         * create returns the dialog without showing it. show calls the base class's showManager
         * and returns the same instance.
         */
        public AutoBuyModeSwitchDialog create() {
            return mDialog;
        }

        public AutoBuyModeSwitchDialog show() {
            mDialog.showManager();
            return mDialog;
        }
    }

    public interface OnChangeAutoBuyModeDefinition {
        void onChange(int is_pua);
    }


}
