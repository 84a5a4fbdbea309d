/*
 * Shows a guide overlay across the whole screen: a translucent black layer with a centred hint and
 * an outlined button. A tap anywhere dismisses it, the button included. The button has no listener
 * of its own, so its touch is not consumed and goes on to the root's listener. The window is
 * stretched to match the screen in both directions with no decor padding, so the dim layer reaches
 * every edge.
 */
package com.raldazo.icartoon.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.canyinghao.candialog.CanAppCompatDialog;

/**
 * 首页引导：首次进入首页时盖在页面上的提示，点击任意处关闭
 */
public class MainGuidePop extends CanAppCompatDialog {

    public MainGuidePop(FragmentActivity activity) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(activity);
        // The 0x99 alpha on black dims the page behind while leaving it visible.
        root.setBackgroundColor(0x99000000);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView tvHint = new TextView(activity);
        tvHint.setText("下拉可以刷新推荐，左右滑动切换频道");
        tvHint.setTextColor(Color.WHITE);
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvHint.setGravity(Gravity.CENTER);
        content.addView(tvHint);

        TextView tvKnow = new TextView(activity);
        tvKnow.setText("我知道了");
        tvKnow.setTextColor(Color.WHITE);
        tvKnow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padH = (int) (20 * density);
        int padV = (int) (8 * density);
        tvKnow.setPadding(padH, padV, padH, padV);
        GradientDrawable border = new GradientDrawable();
        // The stroke is one dp wide, since density is cast to int, for example 3 px at density
        // 3.0. The 18 dp radius is about half the button's height, so its ends come out fully
        // round.
        border.setStroke((int) density, Color.WHITE);
        border.setCornerRadius(18 * density);
        tvKnow.setBackground(border);
        LinearLayout.LayoutParams knowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        knowParams.topMargin = (int) (24 * density);
        content.addView(tvKnow, knowParams);

        // Centres the hint and button block both ways inside the full-screen frame.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(content, contentParams);
        setContentView(root);

        // 点击任意处关闭
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Clears the decor view's padding, which would otherwise leave an undimmed margin
            // around the overlay.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The changed attributes must be set back on the window before the match-parent size
            // takes effect.
            window.setAttributes(lp);
        }
    }
}
