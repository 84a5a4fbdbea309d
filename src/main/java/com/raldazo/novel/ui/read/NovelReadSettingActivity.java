/*
 * Shows a settings screen whose switches edit the novel reader's stored preferences. initView
 * binds the views and sets each switch from NovelSetConfigBean. initListener routes every switch
 * to onStateSwitched, which saves the new value and, for four of the five switches, posts an
 * Intent whose action string names the change on the default EventBus. Other screens can then
 * react to the change. Tapping the reading-page row opens NovelCustomReadingPageDialog.
 */
package com.raldazo.novel.ui.read;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.model.NovelSetConfigBean;
import com.raldazo.novel.view.ToggleButton;
import com.raldazo.novel.view.dialog.NovelCustomReadingPageDialog;
import com.raldazo.novel.view.dialog.NovelSingleHandModelDialog;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import org.greenrobot.eventbus.EventBus;

public class NovelReadSettingActivity extends SwipeBackActivity implements ToggleButton.OnSwitchStateChangeListener {

    @BindView(R2.id.tool_bar)
    NovelMyToolBar toolBar;
    @BindView(R2.id.ps_landscape_switch)
    ToggleButton psLandscapeSwitch;
    @BindView(R2.id.ps_filtering)
    ToggleButton psFiltering;
    @BindView(R2.id.ps_screen_always_on)
    ToggleButton psScreenAlwaysOn;
    @BindView(R2.id.ps_single_hand_model)
    ToggleButton psSingleHandModel;
    @BindView(R2.id.ps_navel_show_comments)
    ToggleButton psNavelShowComments;
    @BindView(R2.id.ll_show_read_page)
    LinearLayout llShowReadPage;

    /**
     * Opens this screen through the shared Utils helper with request code 0; no extras are put on
     * the Intent, so the screen reads all of its state from NovelSetConfigBean.
     */
    public static void startActivity(Activity activity){
        Intent intent=new Intent(activity,NovelReadSettingActivity.class);
        Utils.startActivityForResult(null,activity,intent,0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_activity_read_setting);
        // The views must be bound before the lines below use them. Binding also gives the
        // reading-page row the click listener from the generated binding class.
        ButterKnife.bind(this);
        toolBar.setTextCenter(R.string.navel_read_setting);
        // Each switch starts from the stored value, so the screen shows the current settings
        // rather than layout defaults.
        psLandscapeSwitch.setOn(NovelSetConfigBean.isLandscapeSwitch(context));
        psFiltering.setOn(NovelSetConfigBean.isFiltering(context));
        psScreenAlwaysOn.setOn(NovelSetConfigBean.isScreenAlwaysOn(context));
        psSingleHandModel.setOn(NovelSetConfigBean.isSingleHandModel(context));
        psNavelShowComments.setOn(NovelSetConfigBean.isShowComments(context));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // The activity itself is the one listener for all five switches; onStateSwitched tells
        // them apart by view id.
        psLandscapeSwitch.setOnSwitchStateChangeListener(this);
        psFiltering.setOnSwitchStateChangeListener(this);
        psScreenAlwaysOn.setOnSwitchStateChangeListener(this);
        psSingleHandModel.setOnSwitchStateChangeListener(this);
        psNavelShowComments.setOnSwitchStateChangeListener(this);

        // A View keeps only one click listener, so this replaces the listener that
        // ButterKnife.bind put on the same row. After this call, taps open the dialog instead of
        // reaching onClick.
        llShowReadPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NovelCustomReadingPageDialog.Builder(context).create().show();
            }
        });
    }

    @OnClick(R2.id.ll_show_read_page)
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onStateSwitched(View toggleableView, boolean isOn) {
        // The stored value is always written before the event is posted, so the preference already
        // holds the new state when the event goes out.
        int id = toggleableView.getId();
        if (id == R.id.ps_landscape_switch) {
            NovelSetConfigBean.putLandscapeSwitch(context, isOn);
            EventBus.getDefault().post(new Intent("NOVEL_ACTION_IS_LANDSCAPE_SWITCH"));

        } else if (id == R.id.ps_filtering) {
            // Filtering is only saved; this branch posts no event.
            NovelSetConfigBean.putFiltering(context, isOn);

        } else if (id == R.id.ps_screen_always_on) {
            NovelSetConfigBean.putScreenAlwaysOn(context, isOn);
            EventBus.getDefault().post(new Intent("NOVEL_ACTION_SCREEN_ALWAYS_ON"));

        } else if (id == R.id.ps_single_hand_model) {
            NovelSetConfigBean.putSingleHandModel(context, isOn);
            // The single-hand dialog appears only when the mode is switched on. The save event
            // below is posted in both directions.
            if (isOn) {
                new NovelSingleHandModelDialog.Builder(context).create().show();
            }
            EventBus.getDefault().post(new Intent("NOVEL_SAVE_SINGLE_HAND_MODEL"));

        } else if (id == R.id.ps_navel_show_comments) {
            NovelSetConfigBean.putShowComments(context, isOn);
            EventBus.getDefault().post(new Intent("NOVEL_ACTION_REFRESH_SHOW_COMMENTS"));
        }
    }
}
