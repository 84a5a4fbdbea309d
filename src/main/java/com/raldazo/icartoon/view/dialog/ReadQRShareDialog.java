/*
 * Shows a full-height bottom sheet with a cover picture, an optional name and description, and a
 * QR code for a link, plus buttons to share a snapshot of that card or save it to the gallery.
 * Both shorter constructors delegate to the seven-argument one, which inflates the layout, fills
 * the text views, draws the QR bitmap and attaches toast feedback to the activity's share helper.
 * A share click snapshots the card to a JPEG under the app's external files folder and passes it
 * to the share helper. Saving first opens another activity and completes when an Intent with
 * action "ReadQRSavePic" reaches onCanBus, which listens only between show and dismiss.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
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
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.set.PremissionsActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.ShareHelper;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadQRShareDialog extends BaseBottomSheetDialog {

    @BindView(R.id.item_shadow)
    View item_shadow;
    /**
     * The snapshot source for clickShare and onCanBus; only what lies inside it appears in the
     * image.
     */
    @BindView(R.id.ll_qr)
    View llQr;
    @BindView(R.id.sdv_image)
    SimpleDraweeView sdvImage;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    /**
     * Scaled to 77% in the constructor, and only once the QR code has been drawn.
     */
    @BindView(R.id.iv_kmh)
    ImageView ivKmh;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dec)
    TextView tvDec;


    private Activity context;
    private View view;
    private ShareHelper shareView;
    /**
     * Kept so that saveQRPic can build the file name from them after construction.
     */
    private String comicDec,comicName;


    /**
     * Passes false for isKMH and uses the name exactly as given.
     */
    public ReadQRShareDialog(BaseActivity context, String imageUrl, String urlContent, String comicName, String comicDec, String firstShowChapter) {
        this(context, imageUrl, urlContent, comicName, comicDec, false, firstShowChapter);
    }

    public ReadQRShareDialog(BaseActivity context, String imageUrl, String urlContent, String comicName, String comicDec, boolean isKMH) {
        // Wraps the name in 《 》 before it is shown, so X becomes 《X》, and passes an empty
        // firstShowChapter.
        this(context, imageUrl, urlContent, "《" + comicName + "》", comicDec, isKMH, "");
    }

    public ReadQRShareDialog(BaseActivity context, String imageUrl, String urlContent, String comicName, String comicDec, boolean isKMH, String firstShowChapter) {
        super(context, R.style.sheetDialog_Full);
        this.context = context;
        this.comicName = comicName;
        this.comicDec = comicDec;
        // The layout follows PlatformBean.isKmh(). Both layouts must contain every bound id,
        // because binding throws on a missing required view.
        view = LayoutInflater.from(context).inflate(PlatformBean.isKmh()? R.layout.kmh_dialog_read_qr_share: R.layout.dialog_read_qr_share, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Registration lasts only from show to dismiss, so save events reach onCanBus only while
        // the sheet is visible. A double register or unregister throws inside EventBus and is
        // caught.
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
        // A null or empty name hides its text view instead of leaving a blank line; the
        // description below follows the same rule.
        if (TextUtils.isEmpty(comicName)) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(comicName);
        }
        if (TextUtils.isEmpty(comicDec)) {
            tvDec.setVisibility(View.GONE);
        } else {
            tvDec.setText(comicDec);
            tvDec.setVisibility(View.VISIBLE);
        }

        Utils.setDraweeImage(sdvImage, imageUrl, AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenWidth());
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // The QR side is 100 dp converted to pixels, e.g. 300 px at density 3.
            Bitmap bitmap = barcodeEncoder.encodeBitmap(urlContent, BarcodeFormat.QR_CODE, PhoneHelper.getInstance().dp2Px(100.0f), PhoneHelper.getInstance().dp2Px(100.0f));
            ivQr.setImageBitmap(bitmap);
            // This sits inside the try, so ivKmh keeps its normal size when encoding throws.
            ivKmh.setScaleX(0.77f);
            ivKmh.setScaleY(0.77f);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        shareView = context.getShareView();
        // A WebActivity host keeps the listener its helper already has; every other host gets
        // toasts for each outcome.
        if (!(context instanceof WebActivity)) {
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

    /**
     * Shows the sheet only while the activity is not finishing and the dialog is not already up.
     * Returns this either way, so calls can be chained.
     */
    public ReadQRShareDialog show(String chapterName) {
        if (context != null && !context.isFinishing() && !isShowing()) {
            show();
        }
        return this;
    }

    @Override
    public void show() {
        try {
            // The sheet container created by setContentView. It is made transparent and set to a
            // peek height equal to the screen height, so the collapsed state opens at full height.
            View parent = (View) view.getParent();
            if (parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // Any throw, such as a parent without a bottom-sheet behaviour, is logged and the
                // dialog still shows.
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }

    /**
     * One handler for all share targets and the save button, chosen by the clicked view's id.
     */
    @OnClick({R.id.btn_sina, R.id.btn_qq, R.id.btn_qq_zone, R.id.btn_wchat, R.id.btn_wchat_circle, R.id.btn_save_pic})
    public void clickShare(View view) {
        // The drawing cache can return null; then no file is written and sharing stops.
        llQr.setDrawingCacheEnabled(true);
        llQr.buildDrawingCache();
        Bitmap bitmap = llQr.getDrawingCache();

        // The current time in milliseconds names a new .jpg for each click.
        String path = context.getExternalFilesDir(null) + "/shareData/" + System.currentTimeMillis() + ".jpg";
        boolean saved = false;

        try {
            File file = new File(path);
            // Any exception from creating the folder or writing the file leaves saved false.
            file.getParentFile().mkdirs();
            if (bitmap != null) {
                saved = file.exists() || Utils.saveBitmapToSdCard(context, bitmap, path, false, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Only share buttons need the file, so only they stop on failure. The cache is turned off
        // before returning.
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
        // Points at the file written above; the bitmap is also passed.
        shareContent.imageUrl = "file://" + path;
        shareContent.isUserProvider = true;
        shareView.setShareContent(shareContent);

        // The share helper already holds shareContent, so the branch below only chooses the
        // target.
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
            // Opens PremissionsActivity without saving anything here. The actual write happens in
            // onCanBus once "ReadQRSavePic" is posted.
            Utils.startActivityFabIn(null, context, new Intent(context, PremissionsActivity.class));
        }

        // The cache is turned off on both normal exits, so every capture is rebuilt from the
        // current card.
        llQr.setDrawingCacheEnabled(false);
        // The sheet stays open after save so that it remains registered and llQr can still be
        // captured.
        if (viewId != R.id.btn_save_pic) {
            dismiss();
        }
    }

    /**
     * Builds the file name from a string resource, formatted with Locale.CHINA. An empty
     * description uses the detail format with the name only; otherwise the read format takes the
     * name and the description. Empty folder path or failed write ends in the failure toast.
     */
    public void saveQRPic(Bitmap bitmap) {
        String filename;
        if (TextUtils.isEmpty(comicDec)) {
            filename = String.format(Locale.CHINA, context.getResources().getString(R.string.comic_qr_pages_format_detail), comicName);

        } else {
            filename = String.format(Locale.CHINA, context.getResources().getString(R.string.comic_qr_pages_format_read), comicName, comicDec);
        }

        String path = Utils.getDCIMPath();
        boolean success = false;
        if (!TextUtils.isEmpty(path)) {
            File fileFolder = new File(path);//若文件夹不存在则新建文件夹
            if (!fileFolder.exists()) {
                LogUtil.e("mkdirs" + fileFolder.mkdirs());
            }
            // Joined directly, so the folder path must end with a separator. The three-argument
            // save overload is used here.
            path = path + filename;
            success = Utils.saveBitmapToSdCard(context, bitmap, path);
        }

        if (success) {
            PhoneHelper.getInstance().show(R.string.success_save1);
        } else {
            PhoneHelper.getInstance().show(R.string.fail_save);
        }

    }

    /**
     * Dismissing also unregisters the dialog from the event bus.
     */
    @OnClick(R.id.tv_cancel)
    public void clickCancel(View view) {
        dismiss();
    }

    /**
     * Main-thread delivery is needed because it reads views. Intents with any other action are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        if ("ReadQRSavePic".equals(intent.getAction())) {
            llQr.setDrawingCacheEnabled(true);
            llQr.buildDrawingCache();
            // Captured at event time, so the saved picture matches the card as it is then.
            Bitmap bitmap = llQr.getDrawingCache();
            saveQRPic(bitmap);
            llQr.setDrawingCacheEnabled(false);
            // Closes the sheet after the save attempt, whatever its result.
            dismiss();
        }
    }
}
