/*
 * Bottom sheet on the reading screen that edits danmu settings: a switch that hides danmu, a
 * switch for danmu heads, and seek bars for alpha and speed. The constructor inflates and binds
 * the layout, loads stored values into the widgets and attaches listeners. Moving a bar pushes the
 * live value to the hosting ReadActivity, and the value is saved to preferences only when a drag
 * ends. Switch changes go through onStateSwitched, which saves them at once, and dismissing hands
 * the danmu view and navigation bar back to the activity.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.PureSwitchView;

public class ReadDanmuSetDialog extends BaseBottomSheetDialog implements PureSwitchView.OnSwitchStateChangeListener {

    /**
     * Cast from the constructor's context, so the dialog must be created with a ReadActivity; any
     * other context throws ClassCastException.
     */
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

    public ReadDanmuSetDialog(Context context) {
        super(context, R.style.sheetDialog_Full);
        activity = (ReadActivity) context;

        view = LayoutInflater.from(context).inflate(R.layout.view_read_danmu_set, null);
        setContentView(view);
        // The widget fields are null until this call fills them, so binding must come before any
        // of them is used below.
        ButterKnife.bind(this, view);

        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // The switch is loaded from the stored show flag, negated to match its meaning of on while
        // danmu are hidden.
        psSetDanmu.setOn(!SetConfigBean.isShowDanmu(context));
        psSetDanmuHead.setOn(SetConfigBean.isShowDanmuHead(context));
        // Listeners are attached after the initial setOn calls, so those calls have no listener to
        // reach yet.
        psSetDanmuHead.setOnSwitchStateChangeListener(this);
        psSetDanmu.setOnSwitchStateChangeListener(this);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The danmu view is brought back only when the stored setting says danmu are
                // shown.
                if (SetConfigBean.isShowDanmu(activity)) {
                    activity.getController().showDanmuView();
                }

                activity.setNavigationBar();
            }
        });
        sbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0..90 maps to 10%..100%: progress 90 gives the label 100% and alpha
                // 1.0, and progress 0 gives 10% and 0.1.
                tvAlpha.setText((progress + 10) + "%");
                activity.changeDanmuAlpha(((float) (progress + 10)) / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving happens once when a drag ends rather than on every step; programmatic
                // setProgress calls never reach here.
                PreferenceUtil.putInt("SAVE_SHOW_DANMU_ALPHA", seekBar.getProgress(), getContext());
            }
        });
        sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0..375 shows as 25%..400%, and the value sent uses integer division:
                // progress 75 (label 100%) sends (75+50)/25 = 5, progress 0 sends 2, progress 375
                // sends 17, and progress 74 truncates to 4.
                tvSpeed.setText((progress + 25) + "%");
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
        // Max must be set before the stored progress because setProgress clamps to the current
        // max, and the framework default of 100 would cut a stored speed such as 200 down to 100.
        sbAlpha.setMax(90);
        sbSpeed.setMax(375);
        // The listeners are already attached, so these calls update the labels and the activity
        // whenever the stored value differs from the bar's current progress.
        sbAlpha.setProgress(showDanmuAlpha);
        sbSpeed.setProgress(showDanmuSpeed);
        viewTr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // When the danmu switch is off (danmu shown), a long press on the top area turns
                // it on; when the switch is already on, the long press only shows a reminder
                // message.
                if (!psSetDanmu.isOn()) {
                    psSetDanmu.setOn(!psSetDanmu.isOn());
                } else {
                    PhoneHelper.getInstance().show(R.string.danmu_long_open_remind);
                }
                // Returning true consumes the long press, so the click handler does not also
                // dismiss the dialog.
                return true;
            }
        });
    }

    @Override
    public void show() {
        try {
            // The parent is the sheet container that holds the content. A transparent background
            // and a peek height equal to the screen height make the collapsed sheet show the whole
            // layout.
            View parent = (View) view.getParent();
            if (parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }

    @Override
    public void onStateSwitched(View view, boolean toggleState) {
        int i = view.getId();
        // Switches are told apart by id. Each branch reports an event to the activity and saves
        // the new state, and prints rather than throws on failure.
        if (i == R.id.ps_set_danmu_head) {
            try {
                activity.sendUmengOnEvent("弹幕头像", view);
                SetConfigBean.putShowDanmuHead(getContext(), toggleState);
                activity.danmuView.setShowHead();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (i == R.id.ps_set_danmu) {
            try {
                activity.sendUmengOnEvent("关闭弹幕", view);
                // this switch is on while danmu is hidden
                SetConfigBean.putShowDanmu(getContext(), !toggleState);
                PhoneHelper.getInstance().show(!toggleState ? R.string.danmu_long_open : R.string.danmu_long_close);
                // The activity refreshes its danmu data only when danmu become shown again.
                if (!toggleState) {
                    activity.refreshDanmuInfo(true);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.tv_default, R.id.view_tr})
    public void click(View view) {
        int i = view.getId();
        // Restores alpha 100%, speed 100%, heads on and danmu shown. Preferences are written
        // directly because setProgress does not end a drag.
        if (i == R.id.tv_default) {
            activity.sendUmengOnEvent("恢复默认", this.view);
            sbAlpha.setProgress(90);
            sbSpeed.setProgress(75);
            PreferenceUtil.putInt("SAVE_SHOW_DANMU_ALPHA", 90, getContext());
            PreferenceUtil.putInt("SAVE_SHOW_DANMU_SPEED", 75, getContext());
            psSetDanmuHead.setOn(true);
            psSetDanmu.setOn(false);
        } else if (i == R.id.view_tr) {
            dismiss();
        }
    }
}
