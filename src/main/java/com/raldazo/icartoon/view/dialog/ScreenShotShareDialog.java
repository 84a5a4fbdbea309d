/*
 * Shows a screenshot preview in a full-screen, bottom-anchored dialog and offers sharing to four
 * targets plus an image editor. The constructor binds the views and sizes the cancel button and
 * preview. It also registers a share listener that turns results into toasts. show(String) stores
 * the file path, opens the dialog and loads the image after a delay. A click on any share view
 * decodes the file into a bitmap, builds share content and dispatches by view id. The host
 * activity must pass its onActivityResult calls to this dialog so that the share helper receives
 * them.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.mine.EditImageActivity;
import com.raldazo.icartoon.utils.Rom;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.ShareHelper;

import java.io.File;

public class ScreenShotShareDialog extends BaseAppCompatDialog {
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.btn_qq)
    LinearLayout btnQq;
    @BindView(R.id.btn_wchat)
    LinearLayout btnWchat;
    @BindView(R.id.btn_wchat_circle)
    LinearLayout btnWchatCircle;
    @BindView(R.id.btn_sina)
    LinearLayout btnSina;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.ll_edit_image)
    LinearLayout llEditImage;

    /**
     * The activity is checked with isFinishing() before any delayed or asynchronous UI work,
     * because the dialog may outlive it.
     */
    private Activity context;
    private View view;
    private String imageUrl;
    private ShareHelper shareHelper;
    /**
     * Preview width of 230dp, also passed as both decode dimensions when the image is loaded or
     * turned into a bitmap.
     */
    private final int imageWidth = PhoneHelper.getInstance().dp2Px(230);

    public ScreenShotShareDialog(BaseActivity context) {
        super(context, R.style.sheetDialog_Full);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_screen_share, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorBlackAlpha5);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Width and height both match the parent, so the translucent background covers the
            // whole screen while the gravity keeps the content at the bottom.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(lp);
        }

        // In the platform Dialog, setCanceledOnTouchOutside(true) also turns cancelable back on,
        // so after these two calls both the back key and outside touches cancel the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        int statusBarHeight = context.getStatusBarHeight();
        FrameLayout.LayoutParams pa = (FrameLayout.LayoutParams) ivCancel.getLayoutParams();
        pa.rightMargin = PhoneHelper.getInstance().dp2Px(15);
        pa.height = PhoneHelper.getInstance().dp2Px(29);
        pa.width = PhoneHelper.getInstance().dp2Px(29);
        // When Utils.isMaxLOLLIPOP() is true, the status bar height is added to the top margin.
        // For example, with dp2Px(15) = 30px and a 48px status bar, the margin is 78px; otherwise
        // it is 30px.
        if (Utils.isMaxLOLLIPOP())
            pa.topMargin = PhoneHelper.getInstance().dp2Px(15) + statusBarHeight;
        else {
            pa.topMargin = PhoneHelper.getInstance().dp2Px(15);
        }
        ivCancel.setLayoutParams(pa);

        // The preview keeps the screen's aspect ratio. On a 1080x1920 screen the rate is about
        // 1.78, so a 460px-wide preview gets a height of (int)(460 * 1.78) = 817px.
        float rate = (float) AutoLayoutConifg.getInstance().getScreenHeight() / (float) AutoLayoutConifg.getInstance().getScreenWidth();
        FrameLayout.LayoutParams imageLl = (FrameLayout.LayoutParams) image.getLayoutParams();
        imageLl.height = (int) (imageWidth * rate);
        imageLl.width = imageWidth;
        image.setLayoutParams(imageLl);

        shareHelper = ShareHelper.getInstance(context);
        // Share outcomes come back through this listener and are shown only as toasts; the dialog
        // takes no further action on them.
        shareHelper.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int type, OauthInfo info) {
                PhoneHelper.getInstance().show(R.string.share_success);
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
            }

            @Override
            public void onWeiXinLogin(String bindUrl) {

            }

            @Override
            public void onNoInstall(int type, String tip) {
                // Shows the tip text supplied by the share library for the target that is not
                // installed.
                super.onNoInstall(type, tip);
                PhoneHelper.getInstance().show(tip);
            }

        });

    }


    /**
     * Returns this for chaining. If the activity is gone or finishing, it returns without storing
     * the path or showing anything.
     */
    public ScreenShotShareDialog show(final String imageUrl) {
        if (context == null || context.isFinishing()) {
            return this;
        }
        this.imageUrl = imageUrl;
        // The image stays hidden until the delayed runnable below runs.
        image.setVisibility(View.GONE);
        boolean isEMUI = Rom.isEmui();
        // EMUI devices get a longer delay before the screenshot is shown
        image.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity is checked again because it may have finished during the delay.
                if (context == null || context.isFinishing()) {
                    return;
                }
                image.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(image, "file://" + imageUrl, imageWidth, imageWidth, true);
            }
        }, isEMUI ? 2000 : 500);
        // Calling this again while the dialog is showing still schedules a fresh image load but
        // skips show().
        if (!isShowing()) {
            show();
        }
        return this;
    }



    @Override
    public void show() {
        // Any Throwable from the window manager is printed and swallowed, so a show on a window
        // that is gone does not crash the caller.
        try {
            super.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_sina, R.id.btn_qq, R.id.btn_wchat, R.id.btn_wchat_circle, R.id.ll_edit_image})
    public void clickShare(final View v) {
        String url = "file://" + imageUrl;
        // dismiss() runs right after this request, not inside the callback, so the dialog may
        // close before the bitmap arrives; the callback checks only the activity.
        Utils.getImageBitmap(url, imageWidth,imageWidth, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap mShareImageBitmap) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                File pictureFile = new File(imageUrl);

                // The decoded bitmap is written back to the path only when the file no longer
                // exists and decoding produced a bitmap.
                if (mShareImageBitmap != null && !pictureFile.exists()) {
                    Utils.saveBitmapToSdCard(context, mShareImageBitmap, imageUrl);
                }

                ShareContent content = new ShareContent();
                content.shareWay = 2;
                content.title = context.getString(R.string.app_name);
                content.mShareImageBitmap = mShareImageBitmap;
                content.content = context.getString(R.string.msg_share_img_content);
                content.URL = Constants.WEB_M;
                content.imageUrl = "file://" + imageUrl;
                shareHelper.setShareContent(content);
                // Each share view id selects one helper call. The edit view instead opens the
                // editor with the raw path and makes no share call.
                if (v.getId() == R.id.btn_sina) {
                    shareHelper.sinaShare();

                } else if (v.getId() == R.id.btn_qq) {
                    shareHelper.qqShare();
                } else if (v.getId() == R.id.btn_wchat) {
                    shareHelper.weiChatShare();
                } else if (v.getId() == R.id.btn_wchat_circle) {
                    content.title = context.getString(R.string.msg_share_title);
                    shareHelper.weiChatTimeLineShare();
                }else if(v.getId() == R.id.ll_edit_image){
                    EditImageActivity.startActivity(context,imageUrl);
                }

            }
        },true);


        dismiss();
    }

    @OnClick(R.id.iv_cancel)
    public void clickCancel(View view) {
        dismiss();
    }

    /**
     * Passes activity results to the share helper; the host activity must call this for results of
     * the share flows to reach it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }
}
