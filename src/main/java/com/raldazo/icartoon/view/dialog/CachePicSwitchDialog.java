/*
 * Lets the user pick the definition for cached images. onCrate inflates a platform layout variant
 * and checks the radio button that matches the stored setting, then listens for a new choice. A
 * change saves the index through SetConfigBean, notifies the optional OnChangePicDefinition
 * callback and dismisses the dialog.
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

public class CachePicSwitchDialog extends CanBaseDialog {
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
    @BindView(R.id.iv_comic_people)
    ImageView ivComicPeople;
    /**
     * Optional. When null, a change is still saved and the dialog still closes.
     */
    private OnChangePicDefinition onChangePicDefinition;

    public CachePicSwitchDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        int layoutId = R.layout.dialog_cache_pic_switch;
        // isKmh is tested first, so the kmh layout wins if both checks are true.
        if (PlatformBean.isKmh()) {
            layoutId = R.layout.dialog_cache_pic_switch_kmh;
        } else if (PlatformBean.isIym()) {
            layoutId = R.layout.dialog_cache_pic_switch_iym;
        }
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // The stored definition is the index of the radio button to check.
        RadioButton[] rbs = {rb1, rb2, rb3};
        // The stored value must be 0, 1 or 2 to index this array. The button is checked here,
        // before the listener below is set, so restoring the initial state neither saves it again
        // nor closes the dialog.
        rbs[SetConfigBean.getCachePicDefinition(getContext())].setChecked(true);
        rgPic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids map to 0..2 in the same order as rbs. Choosing rb_3 stores 2, and reopening
                // the dialog checks rbs[2]. An unmatched id falls back to 0.
                int index = 0;
                if (checkedId == R.id.rb_1) {
                    index = 0;
                } else if (checkedId == R.id.rb_2) {
                    index = 1;
                } else if (checkedId == R.id.rb_3) {
                    index = 2;
                }
                // The value is saved before the callback runs, so a callback that reads
                // SetConfigBean sees the new index.
                SetConfigBean.putCachePicDefinition(mContext, index);
                if (onChangePicDefinition != null) {
                    onChangePicDefinition.onChange(index);
                }
                dismiss();
            }
        });
    }

    // Clicks on the dialog body are swallowed; only the outer area dismisses.
    @OnClick({R.id.ll_dialog, R.id.fl_main})
    public void click(View view) {
        switch (view.getId()){
            case R.id.fl_main:
                dismiss();
                break;
        }
    }

    /**
     * Returns the dialog so the call can be chained, as the Builder does.
     */
    public CachePicSwitchDialog setOnChangePicDefinition(OnChangePicDefinition definition) {
        onChangePicDefinition = definition;
        return this;
    }

    public static class Builder {
        private CachePicSwitchDialog mDialog;

        public Builder(Activity context) {
            mDialog = new CachePicSwitchDialog(context);
        }

        public Builder setOnChangePicDefinition(OnChangePicDefinition onChangePicDefinition) {
            mDialog.setOnChangePicDefinition(onChangePicDefinition);
            return this;
        }

        public CachePicSwitchDialog create() {
            return mDialog;
        }

        public CachePicSwitchDialog show() {
            mDialog.showManager();
            return mDialog;
        }
    }

    /**
     * onChange receives the same 0-based index that was just saved.
     */
    public interface OnChangePicDefinition {
        void onChange(int definition);
    }
}
