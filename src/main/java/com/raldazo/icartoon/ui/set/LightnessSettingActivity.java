/*
 * Screen with a day/night switch and a seek bar, ranging from 0 to 255, for a brightness mask
 * level. Both controls save the level under the preference key SAVE_MASK_BRIGHTNESS and apply it
 * through the app callback's changeNightView. The switch also stores the night flag in
 * SkinPreference. The scroll view's tag acts as a flag: it is null while initView sets up the
 * controls and non-null afterwards, so only later switch changes write the night preference. The
 * seek bar's own tag is non-null only while the user drags it.
 */
package com.raldazo.icartoon.ui.set;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.utils.LightnessController;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import skin.support.utils.SkinPreference;

public class LightnessSettingActivity extends SwipeBackActivity implements PureSwitchView.OnSwitchStateChangeListener{


    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.ps_theme)
    PureSwitchView psTheme;
    @BindView(R.id.sb_brightness)
    AppCompatSeekBar sbBrightness;
    @BindView(R.id.ll_set_content)
    LinearLayout llSetContent;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.line3)
    View line3;
    /**
     * Built once in initView, where its maskbrightness value seeds the seek bar.
     */
    private SetConfigBean setConfigBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lightness_setting);
        ButterKnife.bind(this);
        // 屏蔽onchange首次触发
        scrollview.setTag(null);
        toolBar.setTextCenter(R.string.set_brightness);
        // The range matches the 0 and 255 levels that the day/night switch writes.
        sbBrightness.setMax(255);
        setConfigBean = new SetConfigBean(context);
        // The switch state is set before its listener is attached and while the scroll view's tag
        // is still null.
        psTheme.setOn(SkinPreference.getInstance().isNight());
        psTheme.setOnSwitchStateChangeListener(this);
        // The seek bar's tag is still null here, so even with a listener attached, this initial
        // progress would not call changeNightView.
        sbBrightness.setProgress(LightnessController.getMaskBrightness(setConfigBean.maskbrightness));
        // A non-null tag from here on lets onStateSwitched save the night flag.
        scrollview.setTag("");
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only changes made during a drag, when onStartTrackingTouch has set the tag,
                // apply the level live. Progress set by code, such as the switch setting 0 or 255,
                // is skipped here.
                if (seekBar.getTag() != null) {
                    App.getInstance().getAppCallBack().changeNightView(context, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 开始操作滑动条时，标记为可操作
                seekBar.setTag("");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 结束操作滑动条
                seekBar.setTag(null);
                // 保存进度
                PreferenceUtil.putInt("SAVE_MASK_BRIGHTNESS", seekBar.getProgress(), context);
                // 应用亮度值
                App.getInstance().getAppCallBack().changeNightView(context, seekBar.getProgress());
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }


    /**
     * 日夜切换
     */
    @Override
    public void onStateSwitched(View view, boolean stateOn) {
        // Only the theme switch is handled, and in this class the listener is registered on
        // psTheme alone.
        switch (view.getId()) {
            case R.id.ps_theme:
                // Night on maps to level 0 and night off to 255. For example, turning night on
                // sets the bar to 0, saves 0 and applies 0, and the bar's null tag stops
                // onProgressChanged from applying it a second time.
                if (stateOn) {
                    sbBrightness.setProgress(0);
                    setMaskView(0);
                } else {
                    sbBrightness.setProgress(255);
                    setMaskView(255);
                }
                if (scrollview.getTag() != null) {
                    if (stateOn) {
                        SkinPreference.getInstance().putNight(true).commitEditor();
                    } else {
                        SkinPreference.getInstance().putNight(false).commitEditor();
                    }
                }

                break;
        }
    }

    // 设置亮度
    private void setMaskView(int level) {
        // Uses the same key as the seek bar's onStopTrackingTouch, so whichever control was used
        // last leaves its level stored.
        PreferenceUtil.putInt("SAVE_MASK_BRIGHTNESS", level, context);
        App.getInstance().getAppCallBack().changeNightView(context, level);
    }



    /**
     * Gives each listed switch one color for both its track and its thumb, then invalidates it so
     * it redraws.
     */
    private void changeSwitchColor(int color) {
        for (PureSwitchView switchView : new PureSwitchView[]{psTheme}) {
            switchView.setForeColor(color);
            switchView.setThumbTintColor(color);
            switchView.invalidate();
        }
    }

}
