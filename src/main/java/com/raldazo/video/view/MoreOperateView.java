/*
 * Works as a panel inflated from a layout that starts hidden and slides its menu in and out. It
 * relays taps on collection, download, feedback and speed, and drags on the two seek bars, to one
 * listener. The five speed buttons map by index to the SPEEDS table, and currentSpeed with the
 * buttons' selected state records which one is chosen. setSpeed, setBrightness and setVoiceVolume
 * update the UI from outside without calling the listener, while user clicks and drags do call it.
 * Tapping the root area hides the panel.
 */
package com.raldazo.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.Utils;

/**
 * 横屏“更多”面板：收藏、缓存、反馈、倍速、音量和亮度
 */
public class MoreOperateView extends RelativeLayout implements View.OnClickListener {

    /**
     * SPEEDS[i] belongs to tvSpeeds[i], so both must keep the same length and order. Matching uses
     * exact float equality.
     */
    private static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    private LinearLayout llMoreMenu;
    private TextView tvCollection;
    private TextView tvDownload;
    private TextView[] tvSpeeds;
    private SeekBar seekVolume;
    private SeekBar seekBrightness;

    private Animation mAnimSlideInRight, mAnimSlideOutRight;

    /**
     * Starts at 1.0f, so initView marks the second speed button.
     */
    private float currentSpeed = 1.0f;

    private OnMoreOperateListener mOnMoreOperateListener;

    public MoreOperateView(Context context) {
        super(context);
        initView();
    }

    public MoreOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MoreOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.view_media_player_more, this, true);
        llMoreMenu = findViewById(R.id.ll_more_menu);
        tvCollection = findViewById(R.id.tv_more_collection);
        tvDownload = findViewById(R.id.tv_more_download);
        // The order of these ids fixes the index mapping to SPEEDS.
        tvSpeeds = new TextView[]{findViewById(R.id.tv_more_speed1), findViewById(R.id.tv_more_speed2),
                findViewById(R.id.tv_more_speed3), findViewById(R.id.tv_more_speed4), findViewById(R.id.tv_more_speed5)};
        seekVolume = findViewById(R.id.seek_more_volume);
        seekBrightness = findViewById(R.id.seek_more_brightness);

        findViewById(R.id.rl_more_root).setOnClickListener(this);
        tvCollection.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
        findViewById(R.id.tv_more_feedback).setOnClickListener(this);
        for (TextView tvSpeed : tvSpeeds) {
            tvSpeed.setOnClickListener(this);
        }

        // One listener serves both seek bars, told apart by identity.
        SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 只处理用户拖动，setBrightness/setVoiceVolume 不回调
                if (!fromUser || mOnMoreOperateListener == null) {
                    return;
                }
                // Any seek bar other than seekVolume is treated as brightness.
                if (seekBar == seekVolume) {
                    mOnMoreOperateListener.onVolumeSeekTo(progress);
                } else {
                    mOnMoreOperateListener.onBrightnessSeekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        seekVolume.setOnSeekBarChangeListener(seekBarListener);
        seekBrightness.setOnSeekBarChangeListener(seekBarListener);

        mAnimSlideInRight = AnimationUtils.loadAnimation(context, R.anim.option_entry_from_right);
        mAnimSlideOutRight = AnimationUtils.loadAnimation(context, R.anim.option_leave_from_right);
        setVisibility(GONE);
        // Must run after tvSpeeds is filled, since selectedSpeed walks it.
        selectedSpeed(currentSpeed);
    }

    @Override
    public void onClick(View v) {
        Utils.noMultiClick(v);
        int id = v.getId();
        // Handled before the listener check, so the root tap hides the panel even with no
        // listener.
        if (id == R.id.rl_more_root) {
            hide();
            return;
        }
        if (mOnMoreOperateListener == null) {
            return;
        }
        if (id == R.id.tv_more_collection) {
            mOnMoreOperateListener.onCollection();
        } else if (id == R.id.tv_more_download) {
            mOnMoreOperateListener.onDownLoad();
        } else if (id == R.id.tv_more_feedback) {
            mOnMoreOperateListener.onFeedBack();
        } else {
            // Any other id falls into the speed search; a view that matches no speed button does
            // nothing.
            for (int i = 0; i < tvSpeeds.length; i++) {
                if (v == tvSpeeds[i]) {
                    // 选中当前倍速时不回调
                    if (currentSpeed == SPEEDS[i]) {
                        return;
                    }
                    setSpeed(SPEEDS[i]);
                    mOnMoreOperateListener.onChangeSpeed(v, SPEEDS[i]);
                    return;
                }
            }
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        // Starts the entry animation on every call, even when already visible.
        llMoreMenu.startAnimation(mAnimSlideInRight);
    }

    public void hide() {
        // The early return when not visible keeps repeated hide calls from restarting the exit
        // animation.
        if (getVisibility() != VISIBLE) {
            return;
        }
        llMoreMenu.startAnimation(mAnimSlideOutRight);
        setVisibility(GONE);
    }

    /**
     * 亮度（0~255）
     */
    public void setBrightness(int brightness) {
        // A programmatic setProgress reports fromUser false, so the listener is not called.
        seekBrightness.setProgress(brightness);
    }

    /**
     * 音量（0~100）
     */
    public void setVoiceVolume(int volume) {
        // As with brightness, no callback follows; the seek bar's maximum comes from the layout.
        seekVolume.setProgress(volume);
    }

    public void setCollectionStatus(boolean isCollect) {
        tvCollection.setText(isCollect ? R.string.video_has_collected : R.string.video_collection);
        tvCollection.setSelected(isCollect);
    }

    /**
     * 设置当前倍速，不回调
     */
    public void setSpeed(float speed) {
        currentSpeed = speed;
        // A speed not in SPEEDS leaves every button unselected, while currentSpeed still holds it.
        selectedSpeed(speed);
    }

    /**
     * 是否显示缓存入口
     */
    public void updateDownloadIcoUI(boolean isShowDownload) {
        tvDownload.setVisibility(isShowDownload ? VISIBLE : GONE);
    }

    private void selectedSpeed(float speed) {
        for (int i = 0; i < tvSpeeds.length; i++) {
            // Exact float comparison, so the value must be one of the table's literals.
            boolean selected = SPEEDS[i] == speed;
            tvSpeeds[i].setSelected(selected);
            tvSpeeds[i].setTextColor(getResources().getColor(selected ? R.color.colorPrimary : R.color.colorWhite));
        }
    }

    /**
     * Registers the single listener for every callback, not only speed changes.
     */
    public void setOnChangeSpeedListener(OnMoreOperateListener listener) {
        mOnMoreOperateListener = listener;
    }

    public interface OnMoreOperateListener {
        void onCollection();

        void onDownLoad();

        void onFeedBack();

        void onChangeSpeed(View view, float speed);

        void onBrightnessSeekTo(int progress);

        void onVolumeSeekTo(int progress);
    }
}
