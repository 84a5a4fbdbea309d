/*
 * A font choice dialog with two radio options; a change of selection is reported through
 * OnChangePicDefinition and then closes the dialog. onCrate picks a layout by platform, binds
 * views, checks the option matching the stored setting and only then attaches the change listener.
 * Callers build it through Builder, which creates the dialog, sets the callback and shows it via
 * showManager.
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

public class FontSwitchDialog extends CanBaseDialog {
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rg_pic)
    RadioGroup rgPic;
    @BindView(R.id.iv_comic_people)
    ImageView ivComicPeople;


    public FontSwitchDialog(Activity context) {
        super(context);
    }


    @Override
    protected void onCrate() {
        setLeftRightMargin(0);

        // Platform checks run in the order kmh, iym, smh, so the first true flag wins; if none is
        // true, the default layout is kept.
        int resid = R.layout.dialog_font_switch;
        if (PlatformBean.isKmh()) {
            resid = R.layout.dialog_font_switch_kmh;
        } else if (PlatformBean.isIym()) {
            resid = R.layout.dialog_font_switch_iym;
        } else if (PlatformBean.isSmh()) {
            resid = R.layout.dialog_font_switch_smh;
        }
        View view = LayoutInflater.from(mContext).inflate(resid, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // rb1 is checked when system fonts are configured. Checking it before the listener is
        // attached keeps this initial state from firing the callback or dismissing.
        if (SetConfigBean.isSYSFonts(getContext())) {
            rb1.setChecked(true);
        } else {
            rb2.setChecked(true);
        }
        rgPic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps rb_1 to onChange(true) and rb_2 to onChange(false); any other id falls back
                // to the rb_1 case.
                boolean is2 = false;
                if (i == R.id.rb_1) {
                    is2 = false;
                } else if (i == R.id.rb_2) {
                    is2 = true;
                }
                if (onChangePicDefinition != null) {
                    onChangePicDefinition.onChange(!is2);
                }
                // Closes on every selection change, even when no callback is set.
                dismiss();
            }
        });
    }

    @OnClick({R.id.ll_dialog, R.id.fl_main})
    public void click(View v) {
        switch (v.getId()) {
            // Clicks on the inner ll_dialog are handled with no action, so only clicks on the
            // outer fl_main area dismiss.
            case R.id.ll_dialog:

                break;
            case R.id.fl_main:
                dismiss();
                break;
        }
    }

    public static class Builder {


        private FontSwitchDialog mDialog;

        public Builder(Activity context) {
            mDialog = new FontSwitchDialog(context);
        }

        public Builder setOnChangePicDefinition(OnChangePicDefinition onChangePicDefinition) {
            mDialog.setOnChangePicDefinition(onChangePicDefinition);
            return this;
        }

        /**
         * create returns the dialog without showing it; show calls showManager instead of a plain
         * show.
         */
        public FontSwitchDialog create() {
            return mDialog;
        }

        public FontSwitchDialog show() {
            mDialog.showManager();
            return mDialog;
        }
    }

    public interface OnChangePicDefinition {

        void onChange(boolean isHight);
    }

    private OnChangePicDefinition onChangePicDefinition;

    public FontSwitchDialog setOnChangePicDefinition(OnChangePicDefinition onChangePicDefinition) {
        this.onChangePicDefinition = onChangePicDefinition;
        return this;
    }
}
