/*
 * Shows a bottom sheet card with the signed-in user's name, an app caption and a QR code made from
 * the bean's share_url, and shares a picture of that card. clickShare takes a snapshot of llQr
 * from its drawing cache, writes it as a PNG under the app's external files directory, and passes
 * the bitmap and the file path to the activity's ShareHelper. The save button instead opens
 * PremissionsActivity and leaves the dialog open. Saving happens when an Intent with the action
 * ReadQRSavePic arrives on EventBus; onCanBus then takes a new snapshot and writes it to the DCIM
 * path. The dialog registers on the bus when it is shown and unregisters when it is dismissed, so
 * the event reaches it only while it is shown.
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.LimitedExtensionShareBean;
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

public class LimitedExtensionShareQrDialog extends BaseBottomSheetDialog {
    /**
     * These fields are filled in by LimitedExtensionShareQrDialog_ViewBinding, which is why they
     * are not private.
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_app)
    TextView tvApp;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.ll_qr)
    View llQr;

    private BaseActivity context;
    private LimitedExtensionShareBean shareBean;
    private ShareHelper shareView;
    private View view;
    private UserBean userBean;
    public LimitedExtensionShareQrDialog(final BaseActivity context, LimitedExtensionShareBean shareBean) {
        super(context);
        this.context = context;
        this.shareBean = shareBean;
        // Read once here; the name shown on the card does not change while the dialog is open.
        userBean = App.getInstance().getUserBean();
        // With no user or no bean the constructor stops here, so nothing is inflated, bound or
        // registered.
        if(userBean==null)
            return;
        if(shareBean==null)
            return;

        int layoutId = PlatformBean.isKmh()?R.layout.kmh_dialog_limited_extension_share_qr:R.layout.dialog_limited_extension_share_qr;
        view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // The EventBus calls are wrapped in try/catch because register throws if the dialog is
        // already registered; an error is only logged.
        setOnShowListener(dialog -> {
            try {
                EventBus.getDefault().register(LimitedExtensionShareQrDialog.this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
        setOnDismissListener(dialogInterface -> {
            try {
                EventBus.getDefault().unregister(LimitedExtensionShareQrDialog.this);
            } catch (Throwable e) {

                e.printStackTrace();
            }
        });
        setData();

        initShareView();
    }

    private void setData(){
        tvName2.setText(userBean.Uname);
        // The caption is a fixed prefix and suffix around the app_name_share string.
        tvApp.setText("正在"+context.getString(R.string.app_name_share)+"看漫画");

        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // The QR code is 100dp square; if encoding fails, the error is logged and the image
            // view stays empty.
            Bitmap bitmap = barcodeEncoder.encodeBitmap(shareBean.share_url, BarcodeFormat.QR_CODE, PhoneHelper.getInstance().dp2Px(100), PhoneHelper.getInstance().dp2Px(100));
            ivQr.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void initShareView() {
        shareView = context.getShareView();

        // Uses the same toast listener as the list dialog and the same WebActivity exception.
        if (!(context instanceof WebActivity))
            shareView.setShareListener(new CanShareListener() {
                @Override
                public void onComplete(int platform_code, OauthInfo info) {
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
                public void onNoInstall(int platform_code, String message) {
                    super.onNoInstall(platform_code, message);
                    PhoneHelper.getInstance().show(message);
                }

                @Override
                public void onWeiXinLogin(String result) {

                }
            });
    }



    @Override
    public void show() {
        try {
            // Same sheet setup as in the list dialog: a transparent container and a full-screen
            // peek height, so the whole card shows when collapsed.
            View parent = (View)view.getParent();
            if(parent!=null){
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        super.show();
    }


    @OnClick({R.id.btn_sina, R.id.btn_qq, R.id.btn_qq_zone, R.id.btn_wchat, R.id.btn_wchat_circle,R.id.btn_save_pic})
    public void clickShare(final View v) {

        // Snapshot the QR card and store it as a file to share
        llQr.setDrawingCacheEnabled(true);
        llQr.buildDrawingCache();
        Bitmap bitmap = llQr.getDrawingCache();
        // The path looks like <external files>/shareData/<millis>.png, so each tap writes a new
        // file.
        String filePath=context.getExternalFilesDir(null)+"/shareData/"+System.currentTimeMillis()+".png";
        boolean saved = false;
        try {
            File file=new File(filePath);
            // Creates the shareData folder the first time it is used.
            file.getParentFile().mkdirs();
            if(bitmap!=null){
                // saved stays false when the snapshot is null, when the write fails or when
                // anything above throws.
                saved = file.exists() || Utils.saveBitmapToSdCard(context,bitmap,filePath,true,false);
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        // The save button goes on even if this write failed, because it saves a new snapshot later
        // through onCanBus.
        if(!saved && v.getId()!=R.id.btn_save_pic){
            PhoneHelper.getInstance().show(R.string.share_failed);
            llQr.setDrawingCacheEnabled(false);
            return;
        }

        ShareContent shareContent = new ShareContent();
        shareContent.shareWay = 2;
        shareContent.title =  context.getString(R.string.app_name);
        shareContent.mShareImageBitmap = bitmap;
        // Unlike the list dialog, none of these values fall back to defaults when the bean field
        // is empty.
        shareContent.content = shareBean.share_content;
        shareContent.URL = shareBean.share_url;
        shareContent.imageUrl = "file://"+filePath;
        shareContent.isUserProvider = true;
        shareView.setShareContent(shareContent);

        int resId = v.getId();
        if (resId == R.id.btn_sina) {
            shareView.sinaShare();
        } else if (resId == R.id.btn_qq) {
            shareView.qqShare();
        } else if (resId == R.id.btn_qq_zone) {
            shareView.qqZoneShare();
        } else if (resId == R.id.btn_wchat) {
            shareView.weiChatShare();
        } else if (resId == R.id.btn_wchat_circle) {
            // For the moments share the title becomes share_content, set on the object already
            // given to setShareContent.
            shareContent.title = shareBean.share_content;
            shareView.weiChatTimeLineShare();
        }else if(resId==R.id.btn_save_pic){
            // The dialog is not dismissed for this button, so it stays registered and can receive
            // the save event.
            Utils.startActivityFabIn(null, context, new Intent(context, PremissionsActivity.class));
        }
        llQr.setDrawingCacheEnabled(false);
        if(resId!=R.id.btn_save_pic)
            dismiss();
    }

    /**
     * Writes bmp to the DCIM path as badge<millis>.png and shows a toast either way. The name is
     * appended straight to shareDir, so the path needs a trailing separator. An empty path counts
     * as a failure, and the result of mkdirs is only logged.
     */
    public void saveQRPic(Bitmap bmp) {
        String fileName = "badge"+System.currentTimeMillis()+".png";
        boolean  result = false;
        String shareDir = Utils.getDCIMPath();
        if(!TextUtils.isEmpty(shareDir)){
            File f = new File(shareDir);
            if (!f.exists()) {
                boolean isTrue = f.mkdirs();
                LogUtil.e("mkdirs"+isTrue);
            }
            String filename = shareDir+fileName;
            result = Utils.saveBitmapToSdCard(context,bmp,filename,true,true);
        }
        if (result) {
            PhoneHelper.getInstance().show(R.string.success_save1);
        }else {
            PhoneHelper.getInstance().show(R.string.fail_save);
        }
        llQr.setDrawingCacheEnabled(false);
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel(View v) {
        // Dismissing also unregisters the dialog from EventBus through the dismiss listener.
        dismiss();
    }

    /**
     * Runs on the main thread because it reads and changes views; any action other than
     * ReadQRSavePic is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent){
        String action = intent.getAction();
        if("ReadQRSavePic".equals(action)){
            // A new snapshot is taken because the cache was turned off at the end of clickShare.
            llQr.setDrawingCacheEnabled(true);
            llQr.buildDrawingCache();
            Bitmap bmp = llQr.getDrawingCache();
            saveQRPic(bmp);
            llQr.setDrawingCacheEnabled(false);
            // Closes the dialog after saving, which also unregisters it from the bus.
            dismiss();
        }
    }
}
