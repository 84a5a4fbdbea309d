/*
 * Shows a full-screen confirmation after a ticket is given. The layout is chosen by platform, the
 * given amount is shown, and the title, description and icon are set from the type string. A
 * countdown started in the constructor closes the dialog after three seconds.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.utils.Utils;

public class ComicMRTicketResultDialog extends CanAppCompatDialog {

    Activity activity;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_dec)
    TextView mTvDec;
    @BindView(R.id.tv_cost)
    TextView mCost;


    public ComicMRTicketResultDialog(Context context, int cost, String type) {
        // The dialog is styled with giftSuccessDialogEdt.
        super(context, R.style.giftSuccessDialogEdt);

        // Stretches the window to fill the screen with a transparent background. Any error here is
        // printed, and construction goes on with the default window.
        try {
            Window mDialogWindow = this.getWindow();
            if (mDialogWindow != null) {
                mDialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                mDialogWindow.setBackgroundDrawableResource(R.color.colorTransparent);
                WindowManager.LayoutParams attributes = mDialogWindow.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                mDialogWindow.setAttributes(attributes);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

        // The context must be an Activity, or this cast throws.
        this.activity = (Activity) context;
        // The Kmh layout is checked first, then Iym; any other platform uses the default layout.
        int dialogView = R.layout.dialog_comic_mr_ticket_result;
        if (PlatformBean.isKmh()){
            dialogView = R.layout.dialog_comic_mr_ticket_result_kmh;
        }else if (PlatformBean.isIym()){
            dialogView = R.layout.dialog_comic_mr_ticket_result_iym;
        }
        View contentView = LayoutInflater.from(context).inflate(dialogView, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // The cost is shown through Utils.getStringByLongNumber instead of as a raw integer.
        mCost.setText(Utils.getStringByLongNumber(cost));
        // Only addyuepiao and addtuijian set the title, description and icon. Any other type keeps
        // whatever the layout defines.
        if ("addyuepiao".equals(type)) {
            mTvTitle.setText(context.getResources().getString(R.string.give_month_ticket_success));
            mTvDec.setText(context.getResources().getString(R.string.give_month_ticket_tip));
            if (PlatformBean.isKmh()){
                mIvIcon.setImageResource(R.mipmap.icon_32_dashang_yuepiao);
            }else {
                mIvIcon.setImageResource(R.mipmap.icon_64_props_yuepiao);
            }
        } else if ("addtuijian".equals(type)){
            mTvTitle.setText(context.getResources().getString(R.string.give_recommend_ticket_success));
            mTvDec.setText(context.getResources().getString(R.string.give_recommend_ticket_tip));
            if (PlatformBean.isKmh()){
                mIvIcon.setImageResource(R.mipmap.icon_32_dashang_rec);
            }else {
                mIvIcon.setImageResource(R.mipmap.icon_64_props_recommend);
            }
        }

        // Close the dialog automatically after three seconds
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            // Fires once 3000 ms have passed since construction, not since show(); the one-second
            // ticks do nothing.
            @Override
            public void onFinish() {
                ComicMRTicketResultDialog.this.dismiss();
            }
        }.start();
    }

}
