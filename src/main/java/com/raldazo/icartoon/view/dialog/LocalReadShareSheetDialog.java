/*
 * Shows a bottom sheet of share actions while a local file is being read. The constructor inflates
 * the share layout, binds its views, and takes the share helper from the host activity. It then
 * gives that helper a listener that reports success, failure, cancel or a missing app through
 * PhoneHelper. Each share button leads to clickShare, which loads the current file's image at a
 * fixed size. When the bitmap arrives, clickShare builds one ShareContent and either passes it to
 * the helper method that matches the button, or opens or copies a fixed URL. onActivityResult
 * passes results through to the same helper.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.db.SDCardFile;
import com.raldazo.icartoon.ui.read.LocalReadActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ShareHelper;

import java.io.File;

/**
 * The host context must be a LocalReadActivity, because the constructor casts it and the share
 * helper, the current file and the navigation-bar reset all come from that activity.
 */
public class LocalReadShareSheetDialog extends BaseBottomSheetDialog {
    private View view;
    private LocalReadActivity activity;

    @BindView(R2.id.btn_qr_code)
    View btn_qr_code;

    @BindView(R2.id.btn_desktop)
    View btn_desktop;

    ShareHelper shareView;

    public LocalReadShareSheetDialog(Context context) {
        super(context);
        // Any other kind of Context makes this cast throw ClassCastException.
        activity = (LocalReadActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.view_read_share, null);
        setContentView(view);
        // Binding has to follow inflation, so that btn_qr_code and btn_desktop are set before they
        // are hidden at the end of the constructor.
        ButterKnife.bind(this, view);

        // The helper belongs to the activity, so the listener installed next is attached to the
        // activity's object rather than to one owned by this dialog.
        shareView = activity.getShareView();
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int id, OauthInfo info) {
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
            public void onNoInstall(int id, String msg) {
                // The superclass handling runs first, and then the message supplied with the
                // callback is shown as it stands.
                super.onNoInstall(id, msg);
                PhoneHelper.getInstance().show(msg);
            }

            @Override
            public void onWeiXinLogin(String info) {

            }

        });
        // Restores the activity's navigation bar whenever the sheet closes, including the dismiss
        // at the end of clickShare. The reset is skipped if the activity is null or finishing.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.setNavigationBar();
            }
        });
        // Both buttons are hidden, and neither appears in clickShare's id list, so they have no
        // click behaviour in this class.
        btn_desktop.setVisibility(View.GONE);
        btn_qr_code.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Handles the seven listed buttons. The five share buttons set the same content text and
     * differ only in the helper method they call, while the browser and copy buttons use only the
     * URL.
     */
    @OnClick({R2.id.btn_sina,
            R2.id.btn_qq,
            R2.id.btn_qq_zone,
            R2.id.btn_wchat,
            R2.id.btn_wchat_circle,
            R2.id.btn_browser,
            R2.id.btn_copy})
    public void clickShare(View v) {

        // The image size is 105 by 140 dp, converted to pixels through dp2Px before the load is
        // requested.
        final int share_image_w = PhoneHelper.getInstance().dp2Px(105);
        final int share_image_h = PhoneHelper.getInstance().dp2Px(140);

        // If there is no current file, the click does nothing and the sheet stays open, because
        // this return comes before the dismiss at the end.
        final SDCardFile readBooks = activity.getCurrentReadBean();
        if (readBooks == null) {
            return;
        }

        final String imagePath = readBooks.filePath;
        // The callback may run after this method has returned and the sheet has been dismissed, so
        // it checks the activity again before touching it.
        Utils.getImageBitmap("file://" + imagePath, share_image_w, share_image_h, new Utils.OnImageBitmapCallBack() {

            @Override
            public void bitmap(Bitmap mShareImageBitmap) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                File file = new File(imagePath);
                if (mShareImageBitmap != null && !file.exists()) {
                    Utils.saveBitmapToSdCard(activity, mShareImageBitmap, imagePath);
                }
                // A fresh ShareContent is built for each click. The image is supplied both as the
                // decoded bitmap and as a file URL, and the link is a fixed URL.
                ShareContent shareContent = new ShareContent();
                shareContent.shareWay = 2;
                shareContent.title = activity.getString(R.string.app_name);
                shareContent.mShareImageBitmap = mShareImageBitmap;
                shareContent.URL = "http://m.comics.example/";
                shareContent.imageUrl = "file://" + imagePath;

                // v is read inside the callback, so the branch follows the button that started
                // this click even if the callback runs later.
                int id = v.getId();

                if (id == R.id.btn_sina) {
                    shareContent.content  = activity.getString(R.string.local_qq_zone_sina);
                    shareView.setShareContent(shareContent);
                    shareView.sinaShare();
                } else if (id == R.id.btn_qq) {
                    shareContent.content  = activity.getString(R.string.local_qq_zone_sina);
                    shareView.setShareContent(shareContent);
                    shareView.qqShare();
                } else if (id == R.id.btn_qq_zone) {
                    shareContent.content  = activity.getString(R.string.local_qq_zone_sina);
                    shareView.setShareContent(shareContent);
                    shareView.qqZoneShare();
                } else if (id == R.id.btn_wchat) {
                    shareContent.content  = activity.getString(R.string.local_qq_zone_sina);
                    shareView.setShareContent(shareContent);
                    shareView.weiChatShare();
                } else if (id == R.id.btn_wchat_circle) {
                    shareContent.content  = activity.getString(R.string.local_qq_zone_sina);
                    shareView.setShareContent(shareContent);
                    shareView.weiChatTimeLineShare();
                } else if (id == R.id.btn_browser) {
                    // Opens the fixed URL through an ACTION_VIEW intent; no ShareContent is handed
                    // to the helper in this branch.
                    Uri uri = Uri.parse(shareContent.URL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);

                } else if (id == R.id.btn_copy) {
                    // The empty check guards the copy, but URL is always set a few lines above.
                    if (!TextUtils.isEmpty(shareContent.URL)) {
                        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context
                                .CLIPBOARD_SERVICE);
                        cmb.setText(shareContent.URL);
                        PhoneHelper.getInstance().show(R.string.share_copy_success);
                    }
                }
            }
        }, true);
        // Dismissing here fires the dismiss listener set in the constructor, which resets the
        // navigation bar.
        this.dismiss();
    }

    /**
     * Passes results straight to the share helper; this dialog does nothing else with them.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        shareView.onActivityResult(requestCode, responseCode, data);
    }
}
