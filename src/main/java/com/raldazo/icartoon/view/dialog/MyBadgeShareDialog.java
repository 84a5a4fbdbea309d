/*
 * Shows a full-screen bottom sheet with a badge card (icon, name, HTML description and order
 * number) next to the current user's avatar, name and a QR code of the app share URL, and lets the
 * user share or save a snapshot of that card. The Builder creates the dialog and fills the badge
 * fields. The constructor binds the views, loads the user data and attaches result listeners to
 * the host activity's ShareHelper. A share button renders the card container to a PNG, fills a
 * ShareContent and hands it to the ShareHelper. The save button instead opens PremissionsActivity
 * and waits for a "ReadQRSavePic" Intent over EventBus, which writes the snapshot to the DCIM
 * path; the dialog is registered on EventBus only from show to dismiss.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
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
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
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

public class MyBadgeShareDialog extends BaseBottomSheetDialog {
    /**
     * Root content view; show() reaches its parent, the bottom-sheet container, to set the
     * background and the peek height.
     */
    private View view;
    /**
     * Container of the whole card; its drawing cache is the bitmap that gets shared or saved.
     */
    @BindView(R.id.ll_qr)View llQr;
    @BindView(R.id.iv_qr)ImageView ivQr;
    @BindView(R.id.iv_head)SimpleDraweeView ivHead;
    @BindView(R.id.tv_name)TextView tvName;
    @BindView(R.id.iv_badge)SimpleDraweeView ivBadge;
    @BindView(R.id.tv_badge_name)TextView tvBadgeName;
    @BindView(R.id.tv_badge_desc)TextView tvBadgeDesc;
    @BindView(R.id.tv_badge_num)TextView tvBadgeNum;
    /**
     * Owned by the host activity, so the listener set here replaces the one on the activity's
     * helper.
     */
    private ShareHelper shareView;
    /**
     * Kept as BaseActivity because getShareView() is needed, not just a plain Context.
     */
    private BaseActivity context;
    /**
     * Read once at construction; later logins do not refresh the header.
     */
    private UserBean userBean;
    public MyBadgeShareDialog(BaseActivity context){
        super(context, R.style.sheetDialog_Full);
        this.context = context;
        userBean = App.getInstance().getUserBean();
        // With no logged-in user the views are still inflated and bound, but the user header and
        // QR code are left unset.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_my_badge_share,null);
        setContentView(view);
        ButterKnife.bind(this,view);
        // Registration happens on show, not in the constructor, so events only arrive while the
        // dialog is visible; any failure, such as registering twice, is only printed.
        setOnShowListener(dialog -> {
            try {
                EventBus.getDefault().register(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
        // Unregistering on dismiss pairs with the show listener so the dialog does not keep
        // receiving events after it closes.
        setOnDismissListener(dialog -> {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        if(userBean!=null)setData();
        initShareView();
    }

    private void setData(){
        // The avatar URL is built from the user id, not read from a stored image field.
        Utils.setDraweeImage(ivHead,Utils.replaceHeaderUrl(userBean.Uid));
        tvName.setText(userBean.Uname);
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // Encodes the app share URL as a 100dp by 100dp QR bitmap, converted to pixels for
            // this screen; on a WriterException the QR image stays empty and the rest of the card
            // still shows.
            Bitmap bitmap = barcodeEncoder.encodeBitmap(Constants.app_share_url, BarcodeFormat.QR_CODE, PhoneHelper.getInstance().dp2Px(100.0F), PhoneHelper.getInstance().dp2Px(100.0F));
            ivQr.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void setBadgeIcon(String icon){
        Utils.setDraweeImage(ivBadge,icon);
    }

    private void setBadgeName(String name){
        tvBadgeName.setText(name);
    }

    private void setBadgeDesc(String desc){
        // The description is parsed as HTML, so markup in it renders as styled text instead of raw
        // tags.
        tvBadgeDesc.setText(Html.fromHtml(desc));
    }

    private void setBadgeNum(int num) {
        // Only positive numbers are shown; for 5 the text is badge_get_order formatted with "5",
        // while 0 or less leaves the layout's own text.
        if (num > 0) {
            tvBadgeNum.setText(context.getString(R.string.badge_get_order, String.valueOf(num)));
        }
    }

    private void initShareView() {
        shareView = context.getShareView();
        // Inside WebActivity no listener is set here, so that activity's own share callbacks stay
        // in place; elsewhere each outcome is reported as a toast.
        if(!(context instanceof WebActivity)){
            shareView.setShareListener(new CanShareListener(){

                @Override
                public void onComplete(int shareType, OauthInfo oauthInfo) {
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
                public void onNoInstall(int type, String msg) {
                    // Runs the default handling first, then shows the message passed in for the
                    // missing app.
                    super.onNoInstall(type, msg);
                    PhoneHelper.getInstance().show(msg);
                }

                @Override
                public void onWeiXinLogin(String bundle) {

                }
            });
        }
    }

    @Override
    public void show() {
        // The parent only exists after setContentView; it is made transparent, collapsed, and
        // given a peek height equal to the screen height so the sheet opens fully. Any failure,
        // such as a parent with no bottom-sheet behavior, is printed and the dialog is still
        // shown.
        try {
            View parent = (View) view.getParent();
            if (parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }

    @OnClick({R.id.btn_sina, R.id.btn_qq, R.id.btn_qq_zone, R.id.btn_wchat, R.id.btn_wchat_circle,R.id.btn_save_pic})
    public void clickShare(View v) {
        // The snapshot is taken on every button press so it reflects the card as it looks now; the
        // cache is turned off again on both exit paths.
        llQr.setDrawingCacheEnabled(true);
        llQr.buildDrawingCache();
        Bitmap cropBitmap =llQr.getDrawingCache();
        // Each press writes a new file under the app's external files directory, for example
        // ".../files/shareData/123456789.png".
        String filePath = this.context.getExternalFilesDir(null) + "/shareData/"  + System.currentTimeMillis() + ".png";
        boolean saved = false;
        try {
            File newFile = new File(filePath);
            newFile.getParentFile().mkdirs();//创建父目录
            if (cropBitmap != null) {
                // A file already at that path counts as saved without being written again.
                saved = newFile.exists() || Utils.saveBitmapToSdCard(context, cropBitmap, filePath, true,false);//保存图片
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Share buttons need the saved file and stop here with a failure toast; the save button
        // carries on because it writes its own copy later.
        if (!saved && v.getId() != R.id.btn_save_pic) {
            PhoneHelper.getInstance().show(R.string.share_failed);
            llQr.setDrawingCacheEnabled(false);
            return;
        }
        ShareContent s = new ShareContent();
        s.shareWay = 2;
        s.title = context.getString(R.string.app_name);
        s.mShareImageBitmap = cropBitmap;
        s.content = context.getString(R.string.msg_share_img_content);
        s.URL = Constants.WEB_M;
        // Points the share at the PNG on disk, while the bitmap field carries the same image in
        // memory.
        s.imageUrl = "file://" + filePath;
        s.isUserProvider = true;
        shareView.setShareContent(s);

        switch (v.getId()) {
            case R.id.btn_sina:
                shareView.sinaShare();
                break;
            case R.id.btn_qq:
                shareView.qqShare();
                break;
            case R.id.btn_qq_zone:
                shareView.qqZoneShare();
                break;
            case R.id.btn_wchat:
                shareView.weiChatShare();
                break;
            case R.id.btn_wchat_circle:
                // The title is changed on the object already passed to setShareContent, just
                // before the timeline share runs.
                s.title = context.getString(R.string.msg_share_title);
                shareView.weiChatTimeLineShare();
                break;
            case R.id.btn_save_pic://保存图片
                // Saving is left to onCanBus, which runs when an Intent with action
                // "ReadQRSavePic" arrives; the dialog stays open so it is still registered to
                // receive it.
                Utils.startActivityFabIn(null, context, new Intent(context, PremissionsActivity.class));
                break;
        }
        llQr.setDrawingCacheEnabled(false);
        // Dismissing after a share also unregisters the dialog from EventBus through the dismiss
        // listener.
        if(v.getId() != R.id.btn_save_pic){
            dismiss();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Runs on the main thread, as the view snapshot requires; it takes a fresh snapshot, saves
        // it, and then closes the dialog.
        if ("ReadQRSavePic".equals(intent.getAction())) {//保存图片
            llQr.setDrawingCacheEnabled(true);
            llQr.buildDrawingCache();
            saveQRPic(llQr.getDrawingCache());
            llQr.setDrawingCacheEnabled(false);
            dismiss();
        }
    }
    /**
     * 保存图片
     */
    public  void saveQRPic(Bitmap bitmap){
        boolean isSuccess = false;
        // The name is joined to the DCIM path with no separator added, so that path must already
        // end with one, e.g. ".../DCIM/" gives ".../DCIM/badge123456789.png".
        String fileNName = "badge"+System.currentTimeMillis() + ".png";
        String path = Utils.getDCIMPath();
        // With an empty DCIM path nothing is written and the failure toast is shown.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                boolean is = file.mkdirs();
                // The result of mkdirs is only logged; if it fails, the save call below reports
                // the failure.
                LogUtil.e("mkdirs"+is);

            }
            path = path + fileNName;
            isSuccess = Utils.saveBitmapToSdCard(context, bitmap, path, true,true);
        }

        if (isSuccess) {
            PhoneHelper.getInstance().show(R.string.success_save1);
        } else {
            PhoneHelper.getInstance().show(R.string.fail_save);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel(View v){
        dismiss();
    }

    /**
     * The constructor builds, inflates and binds the dialog at once, so each setter writes
     * straight into the views and still works after show(); create() returns the dialog without
     * showing it.
     */
    public static class Builder {
        private MyBadgeShareDialog dialog;
        public Builder(BaseActivity context) {
            this.dialog = new MyBadgeShareDialog(context);
        }
        public Builder setBadgeIcon(String badgeIcon){
            dialog.setBadgeIcon(badgeIcon);
            return this;
        }

        public Builder setBadgeName(String badgeName){
            dialog.setBadgeName(badgeName);
            return this;
        }

        public Builder setBadgeDesc(String badgeDesc){
            dialog.setBadgeDesc(badgeDesc);
            return this;
        }

        public Builder setBadgeNum(int badgeNum) {
            dialog.setBadgeNum(badgeNum);
            return this;
        }

        public MyBadgeShareDialog create() {
            return dialog;
        }

        public MyBadgeShareDialog show(){
            dialog.show();
            return dialog;
        }
    }
}
