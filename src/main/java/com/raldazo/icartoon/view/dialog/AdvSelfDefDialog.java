/*
 * Shows an ad image from the given SdkTypeBean as a full-screen popup and reports its views and
 * clicks through UMengHelper. The constructor inflates the layout, shows or hides an inner-tag
 * label, records an ad view, loads the image and sets tap handlers. The close area and the
 * background dismiss the popup. The image logs a click, opens the ad link in WebActivity and then
 * dismisses. onCreate sizes the window, and show logs a popup view under a label chosen from the
 * bean's ad position.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.canyinghao.candialog.CanAppCompatDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;

/**
 * 自定义广告弹窗
 */
public class AdvSelfDefDialog extends CanAppCompatDialog {

    private View view;
    private Activity activity;
    private SdkTypeBean sdkTypeBean;

    /**
     * The window fills the screen with the semi-transparent background and the fade animation, and
     * these attributes are applied at creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(R.color.colorBlackAlpha5);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = R.style.FadeInPopWin;
            window.setAttributes(lp);
        }
    }

    public AdvSelfDefDialog(Context context, SdkTypeBean bean) {
        super(context, R.style.dynamic);
        activity = (Activity) context;
        sdkTypeBean = bean;
        view = LayoutInflater.from(context).inflate(R.layout.adv_self_dialog_2, null);
        setContentView(view);
        // With a null bean, construction stops after setting the content, so no tap handlers are
        // attached and no ad view is recorded.
        if (null == bean) {
            dismiss();
            return;
        }
        TextView textView = view.findViewById(R.id.tv_isinner);
        // The label is visible only when tempImageIsInner is 1. In every other case INVISIBLE
        // keeps its space in the layout.
        textView.setVisibility(bean.tempImageIsInner == 1 ? View.VISIBLE : View.INVISIBLE);
        SimpleDraweeView simpleDraweeView = view.findViewById(R.id.sdv_image);
        view.findViewById(R.id.fl_tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        UMengHelper.getInstance().onEventAdvView(context , bean);
        // Both target sizes are the screen width, so the image is requested as a square, for
        // example 1080 by 1080 on a 1080-pixel-wide screen.
        Utils.setDraweeImage(simpleDraweeView, bean.tempImageUrl, AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenWidth());
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click events are logged before the web page opens. The popup click passes
                // an empty third argument and the same link and image getters that show uses.
                if (null != sdkTypeBean) {
                    UMengHelper.getInstance().onEventAdvClick(context, sdkTypeBean, v);
                    UMengHelper.getInstance().onEventPopupClick(getDialogName(), getClassName(), "", getLinkUrl(), getImageUrl());
                    WebActivity.startActivity(activity, v, sdkTypeBean.tempImageLink);
                }
                dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The view is logged only after super.show, and any exception from logging is caught so it
        // cannot escape show.
        super.show();
        try {
            UMengHelper.getInstance().onEventPopupView(getDialogName(), getClassName(), getImageUrl(), getLinkUrl());
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    private String getLinkUrl() {
        return sdkTypeBean != null ? sdkTypeBean.tempImageLink : "";
    }

    private String getImageUrl() {
        return sdkTypeBean != null ? sdkTypeBean.tempImageUrl : "";
    }

    /**
     * Positions 6, 8 and 4 each map to their own "small popup" label. Any other position, or a
     * null bean, falls back to the position-6 label.
     */
    private String getDialogName() {
        if(sdkTypeBean != null) {
            if(sdkTypeBean.sdkAdvPosition == 6) {
                return "首页广告小弹窗";
            } else if(sdkTypeBean.sdkAdvPosition== 8) {
                return "更新页广告小弹窗";
            } else if(sdkTypeBean.sdkAdvPosition == 4) {
                return "详情页页广告小弹窗";
            }
        }

        return "首页广告小弹窗";
    }

    /**
     * getClass reports the runtime class, so a subclass would log its own name. If anything
     * throws, the name stays empty.
     */
    private String getClassName() {
        String name = "";
        try {
            name = getClass().getName();
        }catch (Exception e) {
            e.printStackTrace();
        }

        return name;
    }
}
