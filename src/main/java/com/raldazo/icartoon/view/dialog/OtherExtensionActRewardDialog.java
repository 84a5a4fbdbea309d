/*
 * Full-screen, centered dialog that shows a promotion reward image. The constructor inflates the
 * layout, loads the image at screen width and sets three tap handlers. The image opens target_url
 * in a web page when it has one, then dismisses. The close area and the rest of the layout just
 * dismiss. Window size, background and animation are applied in onCreate.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.OtherExtensionRewardBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

/**
 * 其他推广奖励活动弹窗
 */
public class OtherExtensionActRewardDialog extends CanAppCompatDialog {

    /**
     * 视图
     */
    private View view;
    /**
     * Needed by WebActivity; the constructor casts the given Context, so a non-Activity context
     * throws ClassCastException.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The window can be null, so every attribute is set only inside this check.
        if (window != null) {
            window.setGravity(Gravity.CENTER);//居中
            window.setBackgroundDrawableResource(R.color.colorBlackAlpha5);
            WindowManager.LayoutParams wl = window.getAttributes();
            // Both sides match the parent, so the dialog covers the whole screen with a tinted
            // background.
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            wl.windowAnimations = R.style.FadeInPopWin;
            window.setAttributes(wl);
        }

    }

    public OtherExtensionActRewardDialog(Context context, final OtherExtensionRewardBean rewardBean) {
        super(context, R.style.dynamic);
        activity = (Activity) context;
        LayoutInflater mInflater = LayoutInflater.from(context);

        view = mInflater.inflate(R.layout.other_extension_actrew_dialog, null);

        setContentView(view);

        //加载图片
        SimpleDraweeView rewImg = (SimpleDraweeView) view.findViewById(R.id.reward_image);
        view.findViewById(R.id.fl_close).setOnClickListener(v -> {
            dismiss();
        });
        // A null bean loads an empty address, and the box is square, screen width on each side.
        Utils.setDraweeImage(rewImg, rewardBean != null ? rewardBean.target_img : "", AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenWidth());

        rewImg.setOnClickListener(v -> {
            // Without a non-empty target_url the tap only closes the dialog.
            if (rewardBean != null && !TextUtils.isEmpty(rewardBean.target_url)) {
                WebActivity.startActivity(activity, v, rewardBean.target_url);
            }
            dismiss();
        });

        // Taps outside the image and close area land on the root view and also close the dialog.
        view.setOnClickListener(v -> {
            dismiss();
        });
    }
}
