/*
 * Lets the reader adjust a brightness mask over the reading screen with a 0–255 seek bar and two
 * mutually exclusive shortcuts: system brightness, which sets the mask to 255, and night, which
 * sets it to 0. Each change is applied through the app callback's changeNightView and saved under
 * preference keys. Releasing the seek bar also switches the skin's night flag at the extremes and
 * reapplies the mask to every activity on the stack. Tags serve as flags. The seek bar's tag is
 * non-null only while the user drags it. The check boxes' tags are set only after the constructor
 * has restored the saved state, so restoring does not write progress back.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.LightnessController;
import com.raldazo.icartoon.utils.PreferenceUtil;

import java.util.List;

import skin.support.utils.SkinPreference;

public class ReadBrightnessDialog extends BaseAppCompatDialog {
    @BindView(R.id.sb_brightness)
    SeekBar sbBrightness;
    @BindView(R.id.cb_brightness)
    AppCompatCheckBox cbBrightness;
    @BindView(R.id.tv_brightness)
    TextView tvBrightness;
    @BindView(R.id.cb_brightness_night)
    AppCompatCheckBox cbBrightnessNight;
    @BindView(R.id.tv_brightness_night)
    TextView tvBrightnessNight;
    @BindView(R.id.ll_content)
    View llContent;

    /**
     * The constructor casts the context, so the dialog can only be created from a ReadActivity;
     * any other context throws ClassCastException.
     */
    private ReadActivity mContext;

    public ReadBrightnessDialog(Context context) {
        super(context, R.style.sheetDialog_Full);
        mContext = (ReadActivity) context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_read_brightness, null);
        Window window = getWindow();
        // The attached-dialog window type ties this window to the activity's window.
        if (window != null)
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
        ButterKnife.bind(this, view);
        // On this platform the extra content row is hidden, and the seek bar uses its own track
        // and thumb drawables.
        if (PlatformBean.isKmh()) {
            llContent.setVisibility(View.GONE);
            sbBrightness.setProgressDrawable(context.getResources().getDrawable(R.drawable.kmh_seekbar_progress));
            sbBrightness.setThumb(context.getResources().getDrawable(R.mipmap.icon_read_hdaj));
        }
        // Width is fixed at 300 dp converted to pixels; height wraps the content.
        setContentView(view, new ViewGroup.LayoutParams(PhoneHelper.getInstance().dp2Px(300), WindowManager.LayoutParams.WRAP_CONTENT));

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The navigation bar is restored only while the activity is still alive, not while
                // it is finishing.
                if (mContext != null && !mContext.isFinishing()) {
                    mContext.setNavigationBar();
                }
            }
        });


        // 255 matches the values the shortcut boxes use: the night box sets 0 and the system box
        // sets 255.
        sbBrightness.setMax(255);
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The tag is non-null only between the start and the stop of a touch. Programmatic
                // setProgress calls, from the check boxes or from the initial restore, therefore
                // skip changeNightView here; the check boxes apply the mask themselves through
                // setMaskView.
                if (seekBar.getTag() != null) {
                    App.getInstance().getAppCallBack().changeNightView(mContext, progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging selects a custom level, so both shortcut boxes are cleared.
                seekBar.setTag("");
                cbBrightness.setChecked(false);
                cbBrightnessNight.setChecked(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setTag(null);
                cbBrightness.setChecked(false);
                cbBrightnessNight.setChecked(false);
                // Example: releasing at 5 saves 5 and turns the night skin on. Releasing at 252
                // saves it and turns night off. Releasing at 120 leaves the night flag unchanged.
                PreferenceUtil.putInt("SAVE_MASK_BRIGHTNESS", seekBar.getProgress(), mContext);

                //夜间模式
                if (seekBar.getProgress() <= 10) {
                    SkinPreference.getInstance().putNight(true).commitEditor();
                } else if (seekBar.getProgress() >= 250) {
                    SkinPreference.getInstance().putNight(false).commitEditor();
                }
                // The hosting activity's night image is refreshed first, then the mask is pushed
                // to every stacked activity, including this one.
                mContext.getController().setNightImage();
                List<Activity> activities = App.getInstance().getAppCallBack().getActivityStack();
                // A null or empty stack skips the loop.
                if (activities != null && activities.size() != 0) {
                    for (int i = 0; i < activities.size(); i++) {
                        Activity activity = activities.get(i);
                        App.getInstance().getAppCallBack().changeNightView(activity, seekBar.getProgress());
                    }
                }
            }
        });
        tvBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.sendUmengOnEvent("系统亮度", view);
                // Clicking the label only ever checks the box, never unchecks it; clicking it
                // while the box is checked does nothing.
                if (!cbBrightness.isChecked()) {
                    cbBrightness.toggle();
                    if (mContext != null && !mContext.isFinishing()) {
                        mContext.stopScroll();
                    }
                }
            }
        });
        tvBrightnessNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.sendUmengOnEvent("夜间亮度", view);
                if (!cbBrightnessNight.isChecked()) {
                    cbBrightnessNight.toggle();
                    if (mContext != null && !mContext.isFinishing()) {
                        mContext.stopScroll();
                    }
                }
            }
        });
        // A checked box is made unclickable, so it can be cleared only by checking the night box
        // or by dragging the seek bar; this keeps at most one shortcut active. The preference is
        // written on every change, including the restore in the constructor.
        cbBrightness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbBrightness.setClickable(false);
                    // The tag is still null during construction, so restoring the saved state
                    // updates the boxes without resetting the seek bar or the mask.
                    if (buttonView.getTag() != null) {
                        sbBrightness.setProgress(255);
                        setMaskView(255);
                        if (mContext != null && !mContext.isFinishing()) {
                            mContext.stopScroll();
                        }
                    }
                    if (cbBrightnessNight.isChecked()) {
                        cbBrightnessNight.setChecked(false);
                    }
                } else {
                    cbBrightness.setClickable(true);
                }
                PreferenceUtil.putBoolean("SAVE_MASK_BRIGHTNESS_SYSTEM", isChecked, mContext);

            }
        });
        // Mirrors the system box: checking this box forces the progress and the mask to 0 and
        // clears the system box.
        cbBrightnessNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbBrightnessNight.setClickable(false);
                    if (buttonView.getTag() != null) {
                        sbBrightness.setProgress(0);
                        setMaskView(0);
                        if (mContext != null && !mContext.isFinishing()) {
                            mContext.stopScroll();
                        }
                    }
                    if (cbBrightness.isChecked()) {
                        cbBrightness.setChecked(false);
                    }
                } else {
                    cbBrightnessNight.setClickable(true);
                }
                PreferenceUtil.putBoolean("SAVE_BRIGHTNESS_NIGHT", isChecked, mContext);
            }
        });


        SetConfigBean configBean = new SetConfigBean(mContext);

        // The saved value is converted by LightnessController. A result of 254 shows the system
        // box checked, 0 shows the night box checked, and any other value leaves both unchecked.
        int mBrightness = LightnessController.
                getMaskBrightness(configBean.maskbrightness);

        if (mBrightness == 254) {
            cbBrightness.setChecked(true);
            cbBrightnessNight.setChecked(false);
        } else if (mBrightness == 0) {
            cbBrightness.setChecked(false);
            cbBrightnessNight.setChecked(true);
        } else {
            cbBrightness.setChecked(false);
            cbBrightnessNight.setChecked(false);
        }

        // The seek bar's tag is still null here, so this does not call changeNightView.
        sbBrightness.setProgress(mBrightness);

        // From here on, a check change comes from the user and moves both the seek bar and the
        // mask.
        cbBrightness.setTag("");
        cbBrightnessNight.setTag("");
    }

    /**
     * Saves the value and applies it only to the hosting activity, unlike the stop-tracking path,
     * which updates every activity on the stack.
     */
    private void setMaskView(int progress){
        PreferenceUtil.putInt("SAVE_MASK_BRIGHTNESS", progress, mContext);

        App.getInstance().getAppCallBack().changeNightView(mContext, progress);
    }

}
