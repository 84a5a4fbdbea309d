/*
 * Playback settings screen with two options: an auto-play mode, shown as text and chosen through a
 * dialog, and a switch for continuous play. initView reads both stored values through
 * SetConfigBean and displays them. initListener opens the mode dialog when the row is clicked and
 * saves the switch state on every change.
 */
package com.raldazo.icartoon.ui.set;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.video.ui.dialog.CVAutoPlayTypeSelectedDialog;

/**
 * 播放设置
 */
public class PlayingSettingActivity extends SwipeBackActivity {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.rl_auto_play)
    RelativeLayout rlAutoPlay;
    @BindView(R.id.tv_auto_play)
    TextView tvAutoPlay;
    @BindView(R.id.ps_set_play)
    PureSwitchView psSetPlay;

    /**
     * Current auto-play mode, 0, 1 or 2. It is passed to the dialog as the preselected value and
     * replaced by the dialog's callback.
     */
    private int mType;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_playing_setting);
        ButterKnife.bind(this);

        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.video_set_playing);
        mType = SetConfigBean.getAutoPlayType(context);
        psSetPlay.setOn(SetConfigBean.isAutoContinuousPlay(context));
        setViewStatus(mType);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    private void setViewStatus(int type) {
        // Any other type leaves the text unchanged, keeping whatever the layout or an earlier call
        // set.
        if (type == 0) {
            tvAutoPlay.setText(context.getResources().getString(R.string.video_close_auto_play));
        } else if (type == 1) {
            tvAutoPlay.setText(context.getResources().getString(R.string.video_only_wifi_play));
        } else if (type == 2) {
            tvAutoPlay.setText(context.getResources().getString(R.string.video_4g_wifi_play));
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        rlAutoPlay.setOnClickListener(v -> {
            CVAutoPlayTypeSelectedDialog dialog = new CVAutoPlayTypeSelectedDialog(context, mType);
            // Updates mType before the label, so the next dialog opens with the new choice
            // preselected.
            dialog.setCallBack(type -> {
                mType = type;
                setViewStatus(type);
            });
            dialog.show();
        });

        //连播
        psSetPlay.setOnSwitchStateChangeListener((view, stateOn) -> SetConfigBean.putAutoContinuousPlay(context, stateOn));
    }
}
