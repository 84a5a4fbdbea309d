/*
 * Shows a non-cancelable prompt with two choices: acknowledge it, or open the young-mode settings
 * screen. Either button runs onClick. onClick first notifies the optional OnSelectListener, then
 * performs its own action, and finally dismisses the dialog. Acknowledging stores the current time
 * under the SAVE_YOUNG_MODE_DIALOG_TIME preference key, and both choices report a popup-click
 * event. Builder only wraps construction, listener setup and show.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.ui.mine.YoungModeSettingActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;

public class YoungModeDialog extends CanBaseDialog {

    /**
     * The Activity passed to the constructor, used to write the preference and to build and start
     * the settings Intent.
     */
    private Context context;

    public YoungModeDialog(Activity context) {
        super(context);
        this.context = context;
        setCancelable(false);
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        // Inflated with a null parent; binding after setContentView wires both buttons to onClick.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_young_mode, null);
        setContentView(view);
        ButterKnife.bind(this, view);

    }

    @OnClick({R.id.tv_enter, R.id.tv_know})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_know) {//知道了
            if (onSelectListener != null) {
                onSelectListener.onKnow();
            }
            // Stores wall-clock milliseconds, so any reader of this key must compare against
            // System.currentTimeMillis(); only this button writes it.
            PreferenceUtil.putLong("SAVE_YOUNG_MODE_DIALOG_TIME", System.currentTimeMillis(), context);
            UMengHelper.getInstance().onEventPopupClick("青少年模式提示弹窗", "com.raldazo.icartoon.view.dialog.YoungModeDialog", "知道啦");
        } else if (id == R.id.tv_enter) {//进入青少年模式
            if (onSelectListener != null) {
                onSelectListener.onEnter();
            }
            Utils.startActivity(v, context, new Intent(context, YoungModeSettingActivity.class));
            UMengHelper.getInstance().onEventPopupClick("青少年模式提示弹窗", "com.raldazo.icartoon.view.dialog.YoungModeDialog", "进入青少年模式");
        }
        // Runs for both buttons after the listener callback, so the dialog closes whichever choice
        // is made.
        dismiss();
    }

    public static class Builder {
        private YoungModeDialog dialog;

        public Builder(Activity mContext) {
            this.dialog = new YoungModeDialog(mContext);
        }

        public Builder setOnSelectListener(OnSelectListener onSelectListener) {
            dialog.setOnSelectListener(onSelectListener);
            return this;
        }

        public void show() {
            dialog.show();
        }

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Null until set; each callback is skipped while it is null.
     */
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {

        void onKnow();

        void onEnter();
    }
}
