/*
 * Full-screen overlay that shows an HTML hint and closes on a tap anywhere. On dismiss it stores
 * false for the danmu guide flag through SetConfigBean and, 3000 ms later, hides the reader
 * controls through the activity's ReadController.
 */
package com.raldazo.icartoon.view.dialog;

import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.candialog.CanManagerDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.read.ReadController;

/**
 * 阅读页弹幕设置引导弹框
 */

public class ReadShowDanmuSetPop extends CanBaseDialog {

    private ReadController mReadController;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * The controller is taken from the activity at construction and later used by the dismiss
     * callback.
     */
    public ReadShowDanmuSetPop(ReadActivity activity) {
        super(activity);
        mReadController = activity.getController();
    }

    @Override
    protected void onCrate() {
        setLeftRightMargin(0);
        // Zero side margins and a match-parent height make the overlay cover the screen.
        setDialogHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A failure to set the layout, bind or parse the HTML hint is printed, and the click and
        // dismiss setup below still runs.
        try {
            setContentView(R.layout.pop_read_show_danmu_set);
            ButterKnife.bind(this, this);
            tvHint.setText(Html.fromHtml(getResources().getString(R.string.read_show_danmu_set_hint)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new CanDialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(CanManagerDialog dialog) {
                // The flag is written on every dismiss; hiding the controls is delayed through the
                // controller's own postDelayed.
                SetConfigBean.putGuideReadDanmuSet(mContext,false);
                mReadController.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mReadController==null){
                            return;
                        }
                        mReadController.hide();
                    }
                }, 3000);

            }
        });


    }
}
