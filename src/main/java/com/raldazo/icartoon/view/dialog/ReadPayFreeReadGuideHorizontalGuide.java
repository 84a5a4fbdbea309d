/*
 * The same buy-comic guide overlay as ReadPayFreeReadGuide, but built from
 * guide_buy_comic_horizontal, with its own set of left-hand views. The constructor inflates and
 * binds the layout, can hide those views, and dismisses the dialog on any tap on the root.
 * Dismissal writes false under the shared preference key "ACTION_IS_SHOW_NEW_BUY_GUIDE", the same
 * key the other guide writes. setTextPayNow updates the label at any time, and showPop avoids
 * showing twice.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.utils.PreferenceUtil;

/**横屏效果*/
public class ReadPayFreeReadGuideHorizontalGuide extends BaseAppCompatDialog {
    @BindView(R2.id.tv_guide_pay_now)
    TextView tv_guide_pay_now;
    @BindView(R2.id.iv_left)
    View ivLeft;
    @BindView(R2.id.tv_left_hint)
    View tvLeftHint;
    @BindView(R2.id.ll_open_vip_hint)
    View llOpenVipHint;
    @BindView(R2.id.ll_item_root)
    RelativeLayout ll_item_root;
    /**
     * 引导语言
     */
    private String textPayNow;

    /**
     * Stores the text and also writes it into the label once the view is bound, which it is after
     * construction.
     */
    public void setTextPayNow(String textPayNow) {
        this.textPayNow = textPayNow;
        if (tv_guide_pay_now != null) {
            tv_guide_pay_now.setText(textPayNow);
        }
    }

    public ReadPayFreeReadGuideHorizontalGuide(Activity context,boolean showLeftItems) {
        super(context, R.style.dynamicFull);
        View view = LayoutInflater.from(context).inflate(R.layout.guide_buy_comic_horizontal, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Fires on every close, so showing and dismissing either guide variant leaves the
                // key false.
                PreferenceUtil.putBoolean("ACTION_IS_SHOW_NEW_BUY_GUIDE", false, context);
            }
        });
        // All three left-hand views use INVISIBLE rather than GONE, so the layout keeps their
        // space and the pay-now label stays in the position it has when they are visible.
        if(!showLeftItems){//不显示左边
            ivLeft.setVisibility(View.INVISIBLE);
            tvLeftHint.setVisibility(View.INVISIBLE);
            llOpenVipHint.setVisibility(View.INVISIBLE);
        }
        ll_item_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (!TextUtils.isEmpty(textPayNow)) {
            tv_guide_pay_now.setText(textPayNow);
        }
    }

    /**
     * Skips show() when the dialog is already on screen.
     */
    public void showPop() {
        if (isShowing()) {
            return;
        }
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT, so the transparent window covers the whole screen.
            window.setLayout(-1, -1);
            window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }
    }
}
