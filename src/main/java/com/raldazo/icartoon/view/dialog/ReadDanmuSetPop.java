/*
 * Provides the same danmu settings panel, built on CanBaseDialog rather than a bottom sheet.
 * onCrate inflates and binds the layout, loads stored values and attaches listeners. Moving a bar
 * updates the ReadActivity live and is saved when a drag ends, while switches save through
 * onStateSwitched. Dismissing always asks the activity to show its danmu view and restore the
 * navigation bar, and refreshDanmu lets callers resync the danmu switch after the setting changes
 * elsewhere.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.candialog.CanManagerDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.view.other.PureSwitchView;

public class ReadDanmuSetPop extends CanBaseDialog implements PureSwitchView.OnSwitchStateChangeListener {

    private ReadActivity activity;
    @BindView(R.id.ps_set_danmu_head)
    PureSwitchView psSetDanmuHead;
    @BindView(R.id.ps_set_danmu)
    PureSwitchView psSetDanmu;
    @BindView(R.id.sb_alpha)
    AppCompatSeekBar sbAlpha;
    @BindView(R.id.sb_speed)
    AppCompatSeekBar sbSpeed;
    @BindView(R.id.tv_alpha)
    TextView tvAlpha;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.view_tr)
    View viewTr;
    private View view;

    public ReadDanmuSetPop(Activity context) {
        super(context);
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        setFullBackgroundColor(Color.TRANSPARENT);
        activity = (ReadActivity) mContext;
        setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        view = LayoutInflater.from(mContext).inflate(R.layout.view_read_danmu_set, null);
        setContentView(view, false);
        ButterKnife.bind(this, view);

        // The switch shows the inverse of the stored show flag.
        psSetDanmu.setOn(!SetConfigBean.isShowDanmu(mContext));
        psSetDanmuHead.setOn(SetConfigBean.isShowDanmuHead(mContext));
        psSetDanmuHead.setOnSwitchStateChangeListener(this);
        psSetDanmu.setOnSwitchStateChangeListener(this);
        setOnDismissListener(new CanDialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(CanManagerDialog manager) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The danmu view is shown here whatever the stored danmu setting is.
                activity.getController().showDanmuView();
                activity.setNavigationBar();
            }
        });
        sbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Uses the same 0..90 mapping: progress 45 gives the label 55% and alpha 0.55.
                tvAlpha.setText((progress + 10) + "%");
                activity.changeDanmuAlpha(((float) (progress + 10)) / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Written only when a drag ends.
                PreferenceUtil.putInt("SAVE_SHOW_DANMU_ALPHA", seekBar.getProgress(), getContext());
            }
        });
        sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSpeed.setText((progress + 25) + "%");
                // Uses integer division: progress 150 shows 175% and sends (150+50)/25 = 8.
                activity.changeDanmuSpeed((progress + 25 + 25) / 25);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PreferenceUtil.putInt("SAVE_SHOW_DANMU_SPEED", seekBar.getProgress(), getContext());
            }
        });
        int showDanmuAlpha = PreferenceUtil.getInt("SAVE_SHOW_DANMU_ALPHA", 90, getContext());
        int showDanmuSpeed = PreferenceUtil.getInt("SAVE_SHOW_DANMU_SPEED", 75, getContext());
        // Max is set first so that setProgress does not clamp a stored speed above the default max
        // of 100.
        sbAlpha.setMax(90);
        sbSpeed.setMax(375);
        sbAlpha.setProgress(showDanmuAlpha);
        sbSpeed.setProgress(showDanmuSpeed);
    }

    @Override
    public void onStateSwitched(View view, boolean toggleState) {
        int i = view.getId();
        // Handles switches the same way as the bottom sheet version but without event reporting;
        // failures are printed, not thrown.
        if (i == R.id.ps_set_danmu_head) {
            try {
                SetConfigBean.putShowDanmuHead(getContext(), toggleState);
                activity.danmuView.setShowHead();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (i == R.id.ps_set_danmu) {
            try {
                // this switch is on while danmu is hidden
                SetConfigBean.putShowDanmu(getContext(), !toggleState);
                // Turning the switch off (danmu shown) shows one message and refreshes the danmu
                // data; turning it on shows a different message.
                PhoneHelper.getInstance().show(!toggleState ? R.string.danmu_long_open : R.string.danmu_long_open_remind);
                if (!toggleState) {
                    activity.refreshDanmuInfo(true);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.tv_default})
    public void click(View view) {
        int i = view.getId();
        if (i == R.id.tv_default) {
            // The default bar values are stored here, since no drag ends to persist them.
            sbAlpha.setProgress(90);
            sbSpeed.setProgress(75);
            PreferenceUtil.putInt("SAVE_SHOW_DANMU_ALPHA", 90, getContext());
            PreferenceUtil.putInt("SAVE_SHOW_DANMU_SPEED", 75, getContext());
            psSetDanmuHead.setOn(true);
            psSetDanmu.setOn(false);
        }
    }

    /**
     * Re-reads the stored show flag into the switch, for when the setting was changed outside this
     * panel.
     */
    public void refreshDanmu() {
        psSetDanmu.setOn(!SetConfigBean.isShowDanmu(mContext));
    }
}
