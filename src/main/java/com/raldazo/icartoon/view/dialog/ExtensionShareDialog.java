/*
 * Bottom sheet of share buttons for a promotion: targets chosen by button id, a QR dialog, and a
 * copyable code. The constructor inflates a platform-specific layout, binds the clicks and calls
 * initShareView. initShareView takes the host activity's ShareHelper, attaches toast callbacks
 * unless the host is a WebActivity, and starts loading the promotion image into shareBitmap. A tap
 * goes through clickShare, which uses that bitmap if it has arrived and reloads it otherwise, then
 * hands the result to shareAction. shareAction builds a ShareContent with a fallback for each
 * empty field, passes it to the ShareHelper, dispatches by button id and logs an analytics event.
 * setUmengBook must be called before a tap for the book id and name to appear in those events.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ExtensionShareBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.ShareHelper;

public class ExtensionShareDialog extends BaseBottomSheetDialog {

    /**
     * Supplies the title, content, link and image for sharing; clickShare returns without action
     * while it is null.
     */
    private ExtensionShareBean shareBean;
    private BaseActivity context;
    private View view;
    /**
     * Obtained from the host activity rather than created here.
     */
    private ShareHelper shareView;
    /**
     * Filled asynchronously by initShareView. It stays null until the image load calls back, and
     * for good when there is no act_share_image.
     */
    private Bitmap shareBitmap;

    public ExtensionShareDialog(BaseActivity context, ExtensionShareBean shareBean) {
        super(context);
        this.context = context;
        this.shareBean = shareBean;
        // Either layout must contain every id listed in the @OnClick annotations below, or binding
        // fails.
        view = LayoutInflater.from(context).inflate(PlatformBean.isKmh()?R.layout.kmh_dialog_extension_share:R.layout.dialog_extension_share, null);

        setContentView(view);
        ButterKnife.bind(this, view);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // Runs after shareBean is assigned, because it reads shareBean.act_info straight away.
        initShareView();
    }

    private String umengBookId;
    private String umengBookName;

    public void setUmengBook(String umengBookId, String umengBookName) {
        this.umengBookId = umengBookId;
        this.umengBookName = umengBookName;
    }

    /**
     * 设置分享配置view
     */
    private void initShareView() {
        shareView = context.getShareView();
        // WebActivity hosts keep whatever listener they already have; for any other host, each
        // share result shows a toast.
        if (!(context instanceof WebActivity)) {
            shareView.setShareListener(new CanShareListener() {
                @Override
                public void onWeiXinLogin(String openid) {

                }

                @Override
                public void onComplete(int i, OauthInfo o) {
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
                public void onNoInstall(int platform, String str) {
                    super.onNoInstall(platform, str);
                    PhoneHelper.getInstance().show(str);
                }
            });
        }
        if(shareBean.act_info!=null &&!TextUtils.isEmpty(shareBean.act_info.act_share_image)) {
            // Requests a 130 dp square; clickShare uses the same size when it retries the load.
            int with = PhoneHelper.getInstance().dp2Px(130);
            int height = PhoneHelper.getInstance().dp2Px(130);
            // The callback only stores the bitmap. A tap made before it fires has already taken
            // the reload path in clickShare.
            Utils.getImageBitmap(shareBean.act_info.act_share_image, with, height, new Utils.OnImageBitmapCallBack() {
                @Override
                public void bitmap(Bitmap bitmap) {
                    shareBitmap = bitmap;
                }
            }, true);
        }
    }


    @Override
    public void show() {
        try {
            // The content view's parent is the sheet container. Making it transparent and setting
            // the peek height to the full screen height shows the whole sheet in the collapsed
            // state.
            View parent = (View) view.getParent();
            if (parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        super.show();
    }

    /**
     * Affects later taps only; the image that initShareView loaded from the old bean stays in
     * shareBitmap.
     */
    public void setShareBean(ExtensionShareBean shareBean) {
        this.shareBean = shareBean;
    }


    @OnClick({R.id.btn_sina, R.id.btn_wchat, R.id.btn_wchat_circle, R.id.btn_qq, R.id.btn_qq_zone, R.id.btn_scan,R.id.btn_kouling})
    public void clickShare(View v) {
        if (shareBean == null) {
            return;
        }
        // Three cases: a cached bitmap is used at once; with no cached bitmap but an image URL,
        // the image is reloaded and sharing happens in the callback; with no URL, null is passed
        // and shareAction falls back to the bundled icon.
        if(shareBitmap == null){
            if(shareBean.act_info!=null &&!TextUtils.isEmpty(shareBean.act_info.act_share_image)) {
                int with = PhoneHelper.getInstance().dp2Px(130);
                int height = PhoneHelper.getInstance().dp2Px(130);
                Utils.getImageBitmap(shareBean.act_info.act_share_image, with, height, new Utils.OnImageBitmapCallBack() {
                    @Override
                    public void bitmap(Bitmap bitmap) {
                        shareAction(v,bitmap);
                    }
                }, true);
            }else{
                shareAction(v,null);
            }
        }else{
            shareAction(v,shareBitmap);
        }
        // dismiss runs right after the calls above, so on the reload path the share happens in the
        // callback after the sheet has closed.
        dismiss();
    }

    /**
     * Builds the payload with a fallback for each empty field: the title comes from
     * act_share_title or a string resource, the bitmap from the argument or the bundled icon, the
     * content from shareBean.content or a default, and the link from share_url or WEB_M_APP.
     */
    private void shareAction(View v,Bitmap mShareImageBitmap) {
        ShareContent shareContent = new ShareContent();
        if(shareBean.act_info!=null && !TextUtils.isEmpty(shareBean.act_info.act_share_title)) {
            shareContent.title = shareBean.act_info.act_share_title;
        }else{
            shareContent.title =  context.getString(R.string.my_extension_share_title);
        }

        if(mShareImageBitmap !=null){
            shareContent.mShareImageBitmap = mShareImageBitmap;
        }else{
            shareContent.mShareImageBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_extension_share);
        }
        if (TextUtils.isEmpty(shareBean.content)) {
            shareContent.content = context.getString(R.string.share_content);
        }else{
            shareContent.content = shareBean.content;
        }

        shareContent.URL = TextUtils.isEmpty(shareBean.share_url) ? Constants.WEB_M_APP : shareBean.share_url;

        if(shareBean.act_info!=null &&!TextUtils.isEmpty(shareBean.act_info.act_share_image)) {
            String imageUrl = shareBean.act_info.act_share_image;
            // After the suffix check, replace removes every ".webp", not just the last one; for
            // example, "a.webp/b.webp" becomes "a/b".
            if (imageUrl.endsWith(".webp")) {
                imageUrl = imageUrl.replace(".webp", "");
            }
            shareContent.imageUrl = imageUrl;
        }else{
            shareContent.imageUrl = Constants.APP_LOGO;
        }
        // Handed over before the branch below, whose edits to content and title change this same
        // object after the call.
        shareView.setShareContent(shareContent);
        int id = v.getId();

        if (id == R.id.btn_sina) {
            shareView.sinaShare();
            UMengHelper.getInstance().onEventPromoteClick("微博", v, umengBookId, umengBookName);
        } else if (id == R.id.btn_qq) {
            // The QQ, QQ zone and both chat targets strip the shared link out of the text with
            // takeHttps; the link still goes out in shareContent.URL.
            shareContent.content = takeHttps(shareContent.content);
            shareView.qqShare();
            UMengHelper.getInstance().onEventPromoteClick("QQ", v, umengBookId, umengBookName);
        } else if (id == R.id.btn_qq_zone) {
            shareContent.content = takeHttps(shareContent.content);
            shareView.qqZoneShare();
            UMengHelper.getInstance().onEventPromoteClick("QQ空间", v, umengBookId, umengBookName);
        } else if (id == R.id.btn_wchat) {
            shareContent.content = takeHttps(shareContent.content);
            shareView.weiChatShare();
            UMengHelper.getInstance().onEventPromoteClick("微信", v, umengBookId, umengBookName);
        } else if (id == R.id.btn_wchat_circle) {
            shareContent.content = takeHttps(shareContent.content);
            // For the timeline target, the stripped content also becomes the title.
            shareContent.title = shareContent.content;
            shareView.weiChatTimeLineShare();
            UMengHelper.getInstance().onEventPromoteClick("朋友圈", v, umengBookId, umengBookName);
        }else if (id == R.id.btn_scan) {
            // The QR dialog opens only when getUserBean returns a user; the event is logged either
            // way.
            UserBean user = App.getInstance().getUserBean();
            if(user!=null && shareBean!=null){
                ExtensionShareQrDialog dialog = new ExtensionShareQrDialog(context,shareBean,user);
                dialog.show();
            }
            UMengHelper.getInstance().onEventPromoteClick("二维码分享", v, umengBookId, umengBookName);
        } else if(id == R.id.btn_kouling){
            // The code is copied only when it is non-empty, but the code dialog opens regardless
            // and shows the same content.
            if(shareBean!=null && !TextUtils.isEmpty(shareBean.content)) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(shareBean.content);
            }
            ExtensionCodeDialog codeDialog = new ExtensionCodeDialog(context);
            codeDialog.setContent(shareBean.content);
            codeDialog.show();
            UMengHelper.getInstance().onEventPromoteClick("口令分享", v, umengBookId, umengBookName);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel(View v) {
        dismiss();
    }

    // The sheet stays cancelable for touches outside it, so the back key is ignored here.
    @Override
    public void onBackPressed() {
    }


    /**
     * Repeats show's sheet styling and initShareView's listener setup, then shows the sheet. Each
     * step sits in its own try, so a failure is logged and the next step still runs.
     */
    public void showBlurringView() {
        try {
            if(view!=null) {
                View parent = (View) view.getParent();
                if (parent != null) {
                    parent.setBackgroundResource(R.color.colorTransparent);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {

            // Sets the toast listener again for non-WebActivity hosts, guarded against a null
            // shareView.
            if (!(context instanceof WebActivity)) {
                if(shareView!=null) {
                    shareView.setShareListener(new CanShareListener() {
                        @Override
                        public void onWeiXinLogin(String openid) {

                        }

                        @Override
                        public void onComplete(int i, OauthInfo o) {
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
                        public void onNoInstall(int platform, String str) {
                            super.onNoInstall(platform, str);
                            PhoneHelper.getInstance().show(str);
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();

        }
    }

    private String takeHttps(String content) {

        // Removes every occurrence of the shared link (share_url, or WEB_M_APP without one) from the
        // text. For example, content "abc URL" with share_url "URL" gives "abc ".
        return content.replace(shareBean != null && !TextUtils.isEmpty(shareBean.share_url) ? shareBean.share_url : Constants.WEB_M_APP, "");
    }
}
