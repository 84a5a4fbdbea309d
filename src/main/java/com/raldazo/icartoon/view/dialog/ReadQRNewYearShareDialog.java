/*
 * Shows a full-height bottom sheet with a picture loaded from a URL and a QR code drawn from a
 * given text, plus buttons to share a snapshot of that card or save it to the gallery. The
 * constructor inflates the layout, binds the views, draws the QR bitmap and attaches toast
 * feedback to the activity's share helper. show expands the sheet before it appears. A share click
 * snapshots the card, writes it under the app's external files folder and hands it to the share
 * helper. Saving first opens another activity and finishes when an Intent with action
 * "ReadQRSavePic" reaches onCanBus, which listens only between show and dismiss.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.set.PremissionsActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.ShareHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadQRNewYearShareDialog extends BaseBottomSheetDialog {

    /**
     * Card container that both clickShare and onCanBus snapshot, so everything inside it ends up
     * in the shared or saved image.
     */
    @BindView(R.id.ll_qr)
    View llQr;
    @BindView(R.id.sdv_image)
    SimpleDraweeView sdvImage;
    @BindView(R.id.iv_qr)
    ImageView ivQr;

    /**
     * Host activity, used for file paths, strings and starting activities.
     */
    private Activity context;
    private View view;
    /**
     * Share helper owned by the host activity; clickShare replaces its content on each share
     * click.
     */
    private ShareHelper shareView;

    public ReadQRNewYearShareDialog(BaseActivity context,String imageUrl,String content) {
        super(context, R.style.sheetDialog_Full);
        this.context = context;
        // The layout depends on PlatformBean.isKmh(). Both layouts need every id bound here and
        // clicked in clickShare, because binding throws on a missing required view.
        view = LayoutInflater.from(context).inflate(PlatformBean.isKmh()? R.layout.kmh_dialog_read_qr_new_year_share:R.layout.dialog_read_qr_new_year_share, null);
        setContentView(view);
        // Must follow setContentView and come before any use of llQr, sdvImage or ivQr, which are
        // null until bound.
        ButterKnife.bind(this,view);
        // The subscription lasts from show to dismiss, so onCanBus reacts only while the dialog is
        // up. EventBus throws when a subscriber registers twice; that is caught here.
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

        // The picture is requested as a square whose side is the screen width.
        Utils.setDraweeImage(sdvImage, imageUrl, AutoLayoutConifg.getInstance().getScreenWidth(),AutoLayoutConifg.getInstance().getScreenWidth());
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        try  {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // The QR side is 100 dp in pixels, e.g. 300 px at density 3. If encoding fails, the
            // error is only logged and ivQr stays without a bitmap.
            Bitmap bitmap = barcodeEncoder.encodeBitmap(content,BarcodeFormat.QR_CODE, PhoneHelper.getInstance().dp2Px(100.0f), PhoneHelper.getInstance().dp2Px(100.0f));
            ivQr.setImageBitmap(bitmap);
        }catch (WriterException e){
            e.printStackTrace();
        }

        // Installs the listener only when the host is not a WebActivity; otherwise the helper
        // keeps the listener it already has.
        shareView = context.getShareView();
        if (!(context instanceof WebActivity)) {
            // Each share outcome shows a toast, and the login callback is ignored.
            shareView.setShareListener(new CanShareListener() {

                @Override
                public void onComplete(int platform_code, OauthInfo oauthInfo) {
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

                // Keeps the base handling, then shows the message supplied by the share library as
                // is.
                @Override
                public void onNoInstall(int ret, String info) {
                    super.onNoInstall(ret, info);
                    PhoneHelper.getInstance().show(info);
                }

                @Override
                public void onWeiXinLogin(String errorCode) {

                }
            });
        }
    }

    @Override
    public void show() {
        try {
            // The parent is the sheet container that setContentView placed the layout in. Making
            // it transparent lets only the layout's own shapes show.
            View parent = (View) view.getParent();
            if(parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                // A peek height equal to the screen height makes the collapsed state open at full
                // height. BottomSheetBehavior.from throws if the parent has no such behaviour; the
                // catch below lets the dialog show anyway.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }

    /**
     * Handles all five share buttons and the save button; the clicked view's id picks the action.
     */
    @OnClick({R.id.btn_sina, R.id.btn_qq, R.id.btn_qq_zone, R.id.btn_wchat, R.id.btn_wchat_circle, R.id.btn_save_pic})
    public void clickShare(View view) {
        // Snapshot of llQr through its drawing cache. getDrawingCache can return null; then no
        // file is written and sharing stops.
        llQr.setDrawingCacheEnabled(true);
        llQr.buildDrawingCache();
        Bitmap bitmap = llQr.getDrawingCache();

        // The name is the current time in milliseconds, e.g. <files dir>/shareData/<millis>.png,
        // so each click writes a new file.
        String path = context.getExternalFilesDir(null) + "/shareData/" + System.currentTimeMillis() + ".png";
        boolean saved = false;

        try {
            File file = new File(path);
            // Creates the shareData folder when needed. Any exception while creating it or writing
            // the file leaves saved false.
            file.getParentFile().mkdirs();
            if (bitmap != null) {
                // An existing file at the new name is reused instead of being written again.
                saved = file.exists() || Utils.saveBitmapToSdCard(context, bitmap, path, true, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The save button continues without a file because it does not use one. Share buttons stop
        // here with a failure toast and turn the cache off first.
        if (!saved && view.getId() != R.id.btn_save_pic) {
            PhoneHelper.getInstance().show(R.string.share_failed);
            llQr.setDrawingCacheEnabled(false);
            return;
        }


        ShareContent shareContent = new ShareContent();
        shareContent.shareWay = 2;
        shareContent.title = context.getString(R.string.app_name);
        shareContent.mShareImageBitmap = bitmap;
        shareContent.content = context.getString(R.string.msg_share_img_content);
        shareContent.URL = Constants.WEB_M;
        // Points at the file written above. The bitmap is also passed directly.
        shareContent.imageUrl = "file://" + path;
        shareContent.isUserProvider = true;
        shareView.setShareContent(shareContent);

        // Only one branch runs.
        int viewId = view.getId();
        if (viewId == R.id.btn_sina) {
            shareView.sinaShare();
        } else if (viewId == R.id.btn_qq) {
            shareView.qqShare();
        } else if (viewId == R.id.btn_qq_zone) {
            shareView.qqZoneShare();
        } else if (viewId == R.id.btn_wchat) {
            shareView.weiChatShare();
        } else if (viewId == R.id.btn_wchat_circle) {
            shareContent.title = context.getString(R.string.msg_share_title);
            shareView.weiChatTimeLineShare();
        } else if (viewId == R.id.btn_save_pic) {
            // Nothing is written to the gallery here. This opens PremissionsActivity and leaves
            // the dialog open; the picture is saved later in onCanBus.
            Utils.startActivityFabIn(null, context, new Intent(context, PremissionsActivity.class));
        }

        // Turning the cache off on both normal exits makes the next capture rebuild it from the
        // card's current content.
        llQr.setDrawingCacheEnabled(false);
        // Share buttons close the sheet. Save keeps it open so that onCanBus can still capture
        // llQr and is still registered.
        if (viewId != R.id.btn_save_pic) {
            dismiss();
        }
    }

    /**
     * Writes the bitmap into the folder returned by Utils.getDCIMPath, named with a fixed prefix
     * plus the current milliseconds, then toasts the result. An empty path skips the write and
     * reports failure.
     */
    public void saveQRPic(Bitmap bitmap) {
        String filename = "新年签" + System.currentTimeMillis() + ".png";
        String path = Utils.getDCIMPath();
        boolean success = false;
        if (!TextUtils.isEmpty(path)) {
            File fileFolder = new File(path);//若文件夹不存在则新建文件夹
            if (!fileFolder.exists()) {
                LogUtil.e("mkdirs" + fileFolder.mkdirs());
            }
            // Plain concatenation, so the folder path must already end with a separator.
            path = path + filename;
            success = Utils.saveBitmapToSdCard(context, bitmap, path, true, true);
        }
        if (success) {
            PhoneHelper.getInstance().show(R.string.success_save1);
        } else {
            PhoneHelper.getInstance().show(R.string.fail_save);
        }
    }

    /**
     * Dismissing also unregisters from the event bus through the dismiss listener.
     */
    @OnClick(R.id.tv_cancel)
    public void clickCancel(View view) {
        dismiss();
    }

    /**
     * Runs on the main thread because it reads views. Only the "ReadQRSavePic" action is handled;
     * any other Intent posted on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if("ReadQRSavePic".equals(intent.getAction())) {
            llQr.setDrawingCacheEnabled(true);
            llQr.buildDrawingCache();
            // A fresh snapshot, so it shows the card as it looks when the event arrives.
            Bitmap bitmap = llQr.getDrawingCache();
            saveQRPic(bitmap);
            llQr.setDrawingCacheEnabled(false);
            // Ends the save flow; the dismiss listener unregisters the dialog.
            dismiss();
        }
    }
}
