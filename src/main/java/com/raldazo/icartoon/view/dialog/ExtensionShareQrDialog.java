/*
 * Shows a bottom-sheet card with the user's avatar, name and a QR code of the share link, and
 * shares a snapshot of that card. The constructor inflates a platform-specific layout, binds
 * views, fills them in setData and installs toast-showing share results in initShareView. A
 * platform button draws the card area llQr into a bitmap, writes it to app storage and hands it to
 * the activity's ShareHelper; the save button opens a permissions screen and keeps the dialog
 * open. The dialog is on EventBus only while shown, and a "ReadQRSavePic" Intent makes it save the
 * card to the gallery and close.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ExtensionShareBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.set.PremissionsActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.ShareHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推广分享
 */
public class ExtensionShareQrDialog extends BaseBottomSheetDialog {

    /**
     * Share helper taken from the hosting activity in initShareView, not created by this dialog.
     */
    private ShareHelper shareView;

    private BaseActivity context;
    private View view;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_app)
    TextView tvApp;
    @BindView(R.id.iv_qr)
    ImageView ivQr;

    @BindView(R.id.ll_qr)
    View llQr;

    private ExtensionShareBean shareBean;
    private UserBean userBean;

    public ExtensionShareQrDialog(final BaseActivity context, ExtensionShareBean shareBean, UserBean userBean) {
        super(context);
        this.context = context;
        this.shareBean = shareBean;
        this.userBean = userBean;
        // The layout is inflated with a null parent, so the bottom sheet container only exists
        // after setContentView; show depends on reaching it through getParent.
        view = LayoutInflater.from(context).inflate(PlatformBean.isKmh()?R.layout.kmh_dialog_extension_share_qr:R.layout.dialog_extension_share_qr, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // Registration follows show and dismiss so onCanBus only receives events while the dialog
        // is on screen; the catches keep a failing register or unregister from crashing the
        // dialog.
        setOnShowListener(dialog -> {
            try {
                EventBus.getDefault().register(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });

        setOnDismissListener(dialog -> {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
        // setData must run after bind because it writes to the bound views.
        setData();
        initShareView();
    }

    /**
     * 设置二维码
     */
    private void setData() {
        // The avatar URL is derived from the user id alone, while both name views show Uname, the
        // first wrapped in 【】 brackets.
        Utils.setDraweeImage(ivHead,Utils.replaceMyHeaderUrl(userBean.Uid));
        tvName.setText("【" + userBean.Uname + "】");
        tvName2.setText(userBean.Uname);
        tvApp.setText("正在" + context.getString(R.string.app_name_share) + "看漫画");
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // Encodes share_url as a square QR code, 100dp converted to pixels on each side; on
            // WriterException the image view stays empty and the dialog still works.
            Bitmap bitmap = barcodeEncoder.encodeBitmap(shareBean.share_url, BarcodeFormat.QR_CODE, PhoneHelper.getInstance().dp2Px(100.0F), PhoneHelper.getInstance().dp2Px(100.0F));
            ivQr.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化分享
     */
    private void initShareView() {
        shareView = context.getShareView();
        // Inside a WebActivity the shared helper keeps whatever listener it already has; elsewhere
        // each share outcome becomes a toast.
        if (!(context instanceof WebActivity)) {
            shareView.setShareListener(new CanShareListener() {
                @Override
                public void onComplete(int way, OauthInfo data) {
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
                public void onNoInstall(int platForm, String way) {
                    super.onNoInstall(platForm, way);
                    PhoneHelper.getInstance().show(way);
                }

                @Override
                public void onWeiXinLogin(String info) {

                }
            });
        }
    }

    @Override
    public void show() {
        try {
            // The content view's parent is the bottom sheet container. Making it transparent lets
            // the card's own shape show, and a peek height equal to the screen height makes the
            // collapsed state show the whole sheet.
            View parent = (View) view.getParent();
            if (parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
                View parent2 = (View) parent.getParent();
                if (parent2 != null) {
                    parent2.setBackgroundResource(R.color.colorTransparent);
                }
            }
        } catch (Throwable e) {
            // Any failure here, such as BottomSheetBehavior.from on a view that has no such
            // behavior, only skips the styling; super.show still runs.
            e.printStackTrace();
        }
        super.show();
    }

    @OnClick({R.id.btn_sina, R.id.btn_qq, R.id.btn_qq_zone, R.id.btn_wchat, R.id.btn_wchat_circle, R.id.btn_save_pic})
    public void clickShare(View v) {
        // Enables the drawing cache so getDrawingCache returns a bitmap of llQr as currently
        // drawn; the cache is turned off again after dispatch.
        llQr.setDrawingCacheEnabled(true);
        llQr.buildDrawingCache();
        Bitmap bitmap = llQr.getDrawingCache();
        // Each click writes a new file named by the current time in milliseconds under shareData
        // in the app's external files dir, e.g. .../shareData/<millis>.png, so the exists check
        // normally passes.
        String path = context.getExternalFilesDir(null) + File.separator + "shareData/" + System.currentTimeMillis() + ".png";
        try {
            File file = new File(path);
            // mkdirs creates shareData on first use. A null bitmap skips the write, but the path
            // is still used as imageUrl below.
            file.getParentFile().mkdirs();
            if (bitmap != null && !file.exists()) {
                Utils.saveBitmapToSdCard(context, bitmap, path, true, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        ShareContent content = new ShareContent();
        content.shareWay = 2;
        content.title = context.getString(R.string.app_name);
        content.mShareImageBitmap = bitmap;
        content.content = shareBean.content;
        content.URL = shareBean.share_url;
        content.imageUrl = "file://" + path;
        content.isUserProvider = true;
        shareView.setShareContent(content);
        // The content is set on the helper before the platform call, so every branch shares the
        // same title, text, link and image.
        switch (v.getId()) {
            case R.id.btn_sina://新浪
                shareView.sinaShare();
                break;
            case R.id.btn_qq://qq
                shareView.qqShare();
                break;
            case R.id.btn_qq_zone://qq空间
                shareView.qqZoneShare();
                break;
            case R.id.btn_wchat: //微信好友
                shareView.weiChatShare();
                break;
            case R.id.btn_wchat_circle: //微信朋友圈
                //微信朋友圈类型标题用content
                content.title = shareBean.content;
                shareView.weiChatTimeLineShare();
                break;
            case R.id.btn_save_pic: //保存到相册
                BaseActivity context = this.context;
                // Nothing is saved here; saving happens in onCanBus when the matching event
                // arrives.
                Utils.startActivityFabIn(null,context, new Intent(context, PremissionsActivity.class));
                break;
        }
        llQr.setDrawingCacheEnabled(false);
        // The save button does not dismiss, so the dialog stays registered on EventBus and can
        // still receive the ReadQRSavePic event. Every other button dismisses right after
        // dispatch.
        if (v.getId() != R.id.btn_save_pic) {
            dismiss();
        }
    }

    /**
     * 保存二维码到相册
     */
    public void saveQRPic(Bitmap bitmap) {
        // The file name is appended straight to the DCIM root, so getDCIMPath must return a path
        // ending in a separator. An empty root leaves saveFile false and shows the failure toast.
        String s = "badge" + System.currentTimeMillis() + ".png";
        String root = Utils.getDCIMPath();
        boolean saveFile = false;
        if (!TextUtils.isEmpty(root)) {
            File dirPath = new File(root);
            if (!dirPath.exists()) {
                LogUtil.e("mkdirs" + dirPath.mkdirs());
            }
            String path = root + s;
            saveFile = Utils.saveBitmapToSdCard(context, bitmap, path, true, true);
        }
        if (saveFile) {
            PhoneHelper.getInstance().show(R.string.success_save1);
        } else {
            PhoneHelper.getInstance().show(R.string.fail_save);
        }
        // Turns the cache off after a caller enabled it to get the bitmap; onCanBus turns it off
        // again afterward.
        llQr.setDrawingCacheEnabled(false);
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel(View v) {
        dismiss();
    }

    /**
     * Runs on the main thread because it reads llQr's drawing cache; intents with any other action
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if ("ReadQRSavePic".equals(intent.getAction())) {
            llQr.setDrawingCacheEnabled(true);
            llQr.buildDrawingCache();
            Bitmap bitmap = llQr.getDrawingCache();
            // saveQRPic shows the result toast, then the dialog closes, which also unregisters it
            // from EventBus.
            saveQRPic(bitmap);
            llQr.setDrawingCacheEnabled(false);
            dismiss();
        }

    }

}
