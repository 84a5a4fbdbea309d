/*
 * A bottom-sheet settings panel for LocalReadActivity that controls screen dimming and lists the
 * four reading modes. Dimming uses a full-size overlay view in the activity's root, tinted black
 * with an alpha taken from the seek bar, or from a fixed level of 100 in night mode. Choosing
 * system brightness clears the overlay, and each choice is saved through PreferenceUtil. The
 * constructor restores saved state, finds or adds the overlay and highlights the current mode.
 * Taps are reported with oldMode to the OnDialogListener set through setOnDialogListener, and then
 * the sheet dismisses.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.read.LocalReadActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

public class LocalReadSettingDialog extends BaseBottomSheetDialog {


    @BindView(R.id.cb_brightness)
    AppCompatCheckBox cbBrightness;
    @BindView(R.id.sb_brightness)
    AppCompatSeekBar sbBrightness;
    @BindView(R.id.cb_brightness_night)
    AppCompatCheckBox cbBrightnessNight;

    @BindView(R.id.tv_more_setting)
    TextView tvMoreSetting;

    @BindView(R.id.tv_p_right)
    TextView tvPRight;
    @BindView(R.id.ll_p_right)
    LinearLayout llPRight;
    @BindView(R.id.tv_p_left)
    TextView tvPLeft;
    @BindView(R.id.ll_p_left)
    LinearLayout llPLeft;
    @BindView(R.id.tv_p_list)
    TextView tvPList;
    @BindView(R.id.ll_p_list)
    LinearLayout llPList;
    @BindView(R.id.tv_l_list)
    TextView tvLList;
    @BindView(R.id.ll_l_list)
    LinearLayout llLList;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.view_tr)
    View viewTr;

    private OnDialogListener onDialogListener;
    private View mBrightnessView;
    private View contentView;
    private LocalReadActivity mContext;
    // 0: paging right, 1: paging left, 2: portrait list, 3: landscape list
    private int oldMode;


    public LocalReadSettingDialog(Context mContext, int width) {
        super(mContext, R.style.sheetDialog_Full);
        this.mContext = (LocalReadActivity) mContext;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_read_setting_local, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (LocalReadSettingDialog.this.mContext != null && !LocalReadSettingDialog.this.mContext.isFinishing()) {
                    LocalReadSettingDialog.this.mContext.setNavigationBar();
                }
            }
        });
        // Progress runs from 0 to 255.
        sbBrightness.setMax(255);
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clearing the tag stops onProgressChanged from retinting once the drag ends; the
                // final value is then saved under SAVE_BRIGHTNESS.
                seekBar.setTag(null);
                cbBrightness.setChecked(false);
                PreferenceUtil.putInt("SAVE_BRIGHTNESS", seekBar.getProgress(), LocalReadSettingDialog.this.mContext);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A non-null tag marks a drag in progress. Unchecking system brightness here fires
                // its listener, which tints the overlay at the current level and saves that
                // choice.
                seekBar.setTag("");
                cbBrightness.setChecked(false);
                if (onDialogListener != null) {
                    onDialogListener.onSettingClick(sbBrightness, oldMode);
                }
            }


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar.getTag() != null) {
                    // Overlay alpha falls as progress rises: progress 0 gives 255-51=204 (hex cc),
                    // 100 gives 255-131=124 (hex 7c), and 255 gives 0, fully transparent. In night
                    // mode the level stays at 100 whatever the bar shows.
                    int a = 255 - (int) (progress * 0.8 + 51);
                    if (cbBrightnessNight.isChecked()) {
                        a = 255 - (int) (100 * 0.8 + 51);
                    }
                    // Builds an #AARRGGBB string with black RGB, and a one-digit hex alpha gets a
                    // leading zero. For example, progress 240 gives a=12, hex "c", so the color is
                    // #0c000000 and Color.parseColor still sees eight digits.
                    String strA = Integer.toHexString(a).length() == 1 ? "#0" + Integer.toHexString(a) + "000000" : "#" + Integer.toHexString(a) + "000000";
                    if (mBrightnessView != null) {
                        mBrightnessView.setBackgroundColor(Color.parseColor(strA));
                    }
                }
            }
        });
        cbBrightness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The tag is only set at the end of the constructor, so the restore call
                    // during construction skips this reset. After construction, ticking system
                    // brightness makes the overlay transparent.
                    if (buttonView.getTag() != null && mBrightnessView != null) {
                        mBrightnessView.setBackgroundResource(R.color.colorTransparent);
                    }
                    // System and night brightness exclude each other: ticking either one unchecks
                    // the other.
                    if (cbBrightnessNight.isChecked()) {
                        cbBrightnessNight.setChecked(false);
                    }
                } else {
                    // Unchecking system brightness tints at once with the night level or the bar
                    // value, using the same formula as onProgressChanged.
                    int a = 255 - (int) ((cbBrightnessNight.isChecked() ? 100 : sbBrightness.getProgress()) * 0.8 + 51);
                    String strA = Integer.toHexString(a).length() == 1 ? "#0" + Integer.toHexString(a) + "000000" : "#" + Integer.toHexString(a) + "000000";
                    if (mBrightnessView != null) {
                        mBrightnessView.setBackgroundColor(Color.parseColor(strA));
                    }
                }
                PreferenceUtil.putBoolean("SAVE_BRIGHTNESS_SYSTEM",
                        isChecked, LocalReadSettingDialog.this.mContext);
                if (onDialogListener != null) {
                    onDialogListener.onSettingClick(cbBrightness, oldMode);
                }
            }
        });

        cbBrightnessNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && cbBrightness.isChecked()) {
                    cbBrightness.setChecked(false);
                }
                PreferenceUtil.putBoolean("SAVE_BRIGHTNESS_NIGHT", isChecked, LocalReadSettingDialog.this.mContext);
            }
        });
        // These restores run before mBrightnessView is looked up, so their null checks skip any
        // tint the listeners attempt; the block further down applies the saved tint directly.
        SetConfigBean setConfigBean = new SetConfigBean(this.mContext);
        cbBrightness.setChecked(setConfigBean.isBrightnessSystem);
        cbBrightnessNight.setChecked(setConfigBean.isBrightnessNight);
        // Reuses an overlay with id read_brightness_view if an earlier panel added one, so
        // reopening does not stack overlays; otherwise a MATCH_PARENT view is added to the root.
        final ViewGroup view = (ViewGroup) this.mContext.getRootView();
        mBrightnessView = view.findViewById(R.id.read_brightness_view);
        if (mBrightnessView == null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mBrightnessView = new View(this.mContext);
            mBrightnessView.setId(R.id.read_brightness_view);
            view.addView(mBrightnessView, params);
        }
        // A negative saved brightness falls back to 100, which gives alpha 124.
        if (setConfigBean.brightness < 0) {
            sbBrightness.setProgress(100);
        } else {
            sbBrightness.setProgress(setConfigBean.brightness);
        }
        if (!setConfigBean.isBrightnessSystem) {
            int a = 255 - (int) ((setConfigBean.isBrightnessNight ? 100 : sbBrightness.getProgress()) * 0.8 + 51);
            String strA = Integer.toHexString(a).length() == 1 ? "#0" + Integer.toHexString(a) + "000000" : "#" + Integer.toHexString(a) + "000000";
            if (mBrightnessView != null) {
                mBrightnessView.setBackgroundColor(Color.parseColor(strA));
            }
        }
        cbBrightness.setTag("");
        boolean p = SetConfigBean.isPortrit(mContext);
        boolean pager = SetConfigBean.isPager(mContext);
        boolean leftHand = SetConfigBean.isLeftHand(mContext);
        // Same mode mapping as the read-mode sheet: landscape gives 3 regardless of the pager and
        // left-hand flags, and the current mode's text gets the highlight background.
        if (p) {
            if (pager) {
                if (leftHand) {
                    oldMode = 1;
                    tvPLeft.setBackgroundResource(R.drawable.shap_readmode_bg);
                } else {
                    oldMode = 0;
                    tvPRight.setBackgroundResource(R.drawable.shap_readmode_bg);
                }
            } else {
                oldMode = 2;
                tvPList.setBackgroundResource(R.drawable.shap_readmode_bg);
            }
        } else {
            oldMode = 3;
            tvLList.setBackgroundResource(R.drawable.shap_readmode_bg);
        }
    }

    /**
     * The container is made transparent and given the full screen height as its collapsed peek
     * height, so the whole panel opens at once; failures are printed and the sheet still shows.
     */
    @Override
    public void show() {
        try {
            View view = (View) contentView.getParent();
            if (view != null) {
                view.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }


    /**
     * Every bound tap, whatever its id, goes to the listener with the tapped view and oldMode
     * before the sheet dismisses; the listener tells taps apart by view id.
     */
    @OnClick({R.id.view_tr, R.id.tv_help, R.id.tv_more_setting, R.id.ll_p_right, R.id.ll_p_left, R.id.ll_p_list, R.id.ll_l_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_tr:
            case R.id.tv_help:
            case R.id.tv_more_setting:
                break;
            case R.id.ll_p_right:
                break;
            case R.id.ll_p_left:
                break;
            case R.id.ll_p_list:
                break;
            case R.id.ll_l_list:
                break;
        }
        if (onDialogListener != null) {
            onDialogListener.onSettingClick(view, oldMode);
        }
        dismiss();
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    /**
     * v is the tapped or changed view: a row, a text, the system brightness checkbox or the seek
     * bar. readMode is the mode that was active when the panel opened.
     */
    public interface OnDialogListener {
        public void onSettingClick(View v, int readMode);
    }
}
