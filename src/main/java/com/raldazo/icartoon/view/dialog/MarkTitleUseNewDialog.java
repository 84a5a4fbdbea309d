/*
 * Shows a full-screen, bottom-anchored dialog that describes the title card using fixed resources,
 * with a close icon, a buy button and a tappable root layout. The constructor inflates and binds
 * the layout, styles the window, then fills the views. All three clickable views route to one
 * onClick that switches on the view id. A caller-supplied listener is used only by the buy button.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;

/**
 * @describe 已获得标识使用说明
 */
public class MarkTitleUseNewDialog extends BaseAppCompatDialog {


    @BindView(R.id.sdv_bg_img)
    SimpleDraweeView sdvBgImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_content_all)
    LinearLayout llContentAll;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    private Context context;

    public MarkTitleUseNewDialog(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mark_title_use_new, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // If the window is null, the default window styling stays. Zero decor padding, a
        // transparent background and match-parent size let the layout's own background cover the
        // screen, and the dialog animation style is applied.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(layoutParams);
        }
        initView();
    }

    /**
     * Always shows the title-card image and texts; nothing here varies by type.
     */
    private void initView() {
        sdvBgImg.setImageResource(R.mipmap.icon_xingmu_card);
        tvName.setText(R.string.mark_title_use_title1);
        tvDesc.setText(R.string.mark_title_use_desc1);
        tvUse.setText(Html.fromHtml(context.getString(R.string.mark_title_use_tip1)));
    }

    @OnClick({R.id.iv_close, R.id.tv_buy, R.id.ll_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_buy:
                // With no listener set, a tap on buy does nothing and the dialog stays open.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    dismiss();
                }
                break;
            // Tapping the root layout dismisses, just as the close icon does.
            case R.id.ll_root:
                dismiss();
                break;
        }
    }

    private View.OnClickListener onClickListener;

    /**
     * Takes effect on the next buy tap; close and root taps never call it.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


}
