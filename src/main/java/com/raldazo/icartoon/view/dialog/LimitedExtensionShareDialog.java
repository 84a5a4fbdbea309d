/*
 * Shows a bottom sheet of share buttons for a promotion described by a LimitedExtensionShareBean.
 * The constructor inflates one of two layouts, binds the click handlers and starts loading the
 * bean's image into shareBitmap in the background. A tap goes to clickShare, which chooses an
 * image source and then calls shareAction. shareAction fills a ShareContent, using a fallback for
 * each empty bean field, hands it to the activity's ShareHelper and calls the method for the
 * tapped platform. The scan button opens LimitedExtensionShareQrDialog, and the code button copies
 * the text and opens ExtensionCodeDialog; every branch also logs an analytics event carrying
 * mActId and mActName.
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
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.LimitedExtensionShareBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.ShareHelper;

public class LimitedExtensionShareDialog extends BaseBottomSheetDialog {
    /**
     * Kept as a BaseActivity because getShareView() supplies the ShareHelper that every share goes
     * through.
     */
    private BaseActivity context;
    private LimitedExtensionShareBean shareBean;
    private ShareHelper shareView;
    private View view;
    /**
     * Used only as arguments to the analytics events in shareAction.
     */
    private String mActId, mActName;
    /**
     * Stays null until the background load started in initShareView calls back, so a tap can come
     * before it is set.
     */
    private Bitmap shareBitmap;//分享图标
    public LimitedExtensionShareDialog(final BaseActivity context, LimitedExtensionShareBean shareBean,String actId,String actName) {
        super(context);
        this.context = context;
        this.shareBean = shareBean;
        this.mActId = actId;
        this.mActName = actName;
        // Both layouts must contain all seven share ids and tv_cancel, because the binding class
        // looks each one up as a required view.
        int layoutId = PlatformBean.isKmh()?R.layout.kmh_dialog_limited_extension_share:R.layout.dialog_limited_extension_share;
        view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // setCanceledOnTouchOutside(true) is called after this, so a tap outside the sheet still
        // closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        initShareView();
    }

    private void initShareView() {
        shareView = context.getShareView();

        // Inside a WebActivity no listener is set here, so the helper keeps whatever listener it
        // already had; elsewhere each outcome shows a toast.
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
                    // The default handling runs first, then the message it was given is shown as a
                    // toast.
                    super.onNoInstall(platform_code, message);
                    PhoneHelper.getInstance().show(message);
                }

                @Override
                public void onWeiXinLogin(String result) {

                }
            });

        // Loads the image ahead of time at a maximum of 130dp by 130dp, so a later tap can skip
        // the load; with an empty share_image nothing is loaded and shareBitmap stays null.
        if(!TextUtils.isEmpty(shareBean.share_image)){
            int maxWidth = PhoneHelper.getInstance().dp2Px(130f);
            int maxHeight = PhoneHelper.getInstance().dp2Px(130f);
            Utils.getImageBitmap(shareBean.share_image, maxWidth, maxHeight, new Utils.OnImageBitmapCallBack() {
                @Override
                public void bitmap(Bitmap bitmap) {
                    shareBitmap = bitmap;
                }
            },true);
        }
    }




    @Override
    public void show() {
        try {
            // The parent is the sheet container; it is made transparent and its peek height is set
            // to the full screen height, so the whole sheet shows in the collapsed state. Any
            // error is only logged, so super.show() still runs.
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

    /**
     * Only the bean is replaced; shareBitmap is left as it was.
     */
    public void setShareBean(LimitedExtensionShareBean shareBean) {
        this.shareBean = shareBean;
    }

    @OnClick({R.id.btn_sina, R.id.btn_qq, R.id.btn_qq_zone, R.id.btn_wchat, R.id.btn_wchat_circle,R.id.btn_scan,R.id.btn_kouling})
    public void clickShare(final View v) {
        // With no bean the tap does nothing and the dialog stays open.
        if (shareBean == null)
            return;
        // There are three cases: the image is already loaded, so it is used at once; the image is
        // not loaded but has a URL, so it is loaded now and shareAction runs from the callback; or
        // there is no image, so null is passed and shareAction falls back to the bundled logo.
        if(shareBitmap==null){
            if(!TextUtils.isEmpty(shareBean.share_image)){
                int maxWidth = PhoneHelper.getInstance().dp2Px(130f);
                int maxHeight = PhoneHelper.getInstance().dp2Px(130f);
                Utils.getImageBitmap(shareBean.share_image, maxWidth, maxHeight, new Utils.OnImageBitmapCallBack() {
                    @Override
                    public void bitmap(Bitmap bitmap) {
                        shareAction(v,bitmap);
                    }
                },true);
            }else {
                shareAction(v,null);
            }
        }else {
            shareAction(v,shareBitmap);
        }


        // This runs right after the share starts; in the loading case it runs before shareAction
        // does.
        dismiss();
    }

    private void shareAction(View v,Bitmap mShareImageBitmap){
        int resId = v.getId();
        ShareContent shareContent = new ShareContent();

        // Each empty bean field falls back to a fixed value: the title and content to string
        // resources, the image to the share_logo mipmap, the URL to Constants.WEB_M_APP and the
        // image URL to Constants.APP_LOGO.
        if (!TextUtils.isEmpty(shareBean.share_title)) {
            shareContent.title = shareBean.share_title;
        } else {
            shareContent.title = context.getString(R.string.share_title);
        }
        if(mShareImageBitmap!=null)
            shareContent.mShareImageBitmap = mShareImageBitmap;
        else
            shareContent.mShareImageBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_logo);

        shareContent.URL =TextUtils.isEmpty(shareBean.share_url)?Constants.WEB_M_APP: shareBean.share_url;
        if(TextUtils.isEmpty(shareBean.share_content)) {
            shareContent.content = context.getString(R.string.share_content);
        }else {
            //新浪微博特殊处理
            if (resId == R.id.btn_sina) {
                // For btn_sina only, the link is added to the text after a fixed prompt, but only
                // when share_content is not empty; the fallback content gets no link.
                shareContent.content = shareBean.share_content + "点击链接"+shareContent.URL;
            } else {
                shareContent.content = shareBean.share_content;
            }
        }
        if(!TextUtils.isEmpty(shareBean.share_image)){
            // replace removes every ".webp" in the string, not only the last one; for example
            // "cover.jpg.webp" becomes "cover.jpg".
            if(shareBean.share_image.endsWith(".webp")){
                shareContent.imageUrl =shareBean.share_image.replace(".webp","");
            } else {
                shareContent.imageUrl =shareBean.share_image;
            }

        }else {
            shareContent.imageUrl =Constants.APP_LOGO;
        }
        // The content must be set before a platform method is called, because those methods take
        // no arguments.
        shareView.setShareContent(shareContent);

        if (resId == R.id.btn_sina) {
            shareView.sinaShare();
            UMengHelper.getInstance().onEventPromoteClick("微博",v, mActId, mActName, null, null);
        } else if (resId == R.id.btn_qq) {
            shareView.qqShare();
            UMengHelper.getInstance().onEventPromoteClick("QQ",v, mActId, mActName, null, null);
        } else if (resId == R.id.btn_qq_zone) {
            shareView.qqZoneShare();
            UMengHelper.getInstance().onEventPromoteClick("QQ空间",v, mActId, mActName, null, null);
        } else if (resId == R.id.btn_wchat) {
            shareView.weiChatShare();
            UMengHelper.getInstance().onEventPromoteClick("微信",v, mActId, mActName, null, null);
        } else if (resId == R.id.btn_wchat_circle) {
            // The title is overwritten on the same object that was already passed to
            // setShareContent.
            shareContent.title = shareContent.content;
            shareView.weiChatTimeLineShare();
            UMengHelper.getInstance().onEventPromoteClick("朋友圈",v, mActId, mActName, null, null);
        }else if(resId==R.id.btn_scan){
            // The QR dialog receives the same bean, so its code encodes this share_url.
            new LimitedExtensionShareQrDialog(context,shareBean).show();
            UMengHelper.getInstance().onEventPromoteClick("二维码分享",v, mActId, mActName, null, null);
        }else if(resId==R.id.btn_kouling){
            // Text is copied only when share_content is not empty, but ExtensionCodeDialog opens
            // either way.
            if(shareBean!=null&&!TextUtils.isEmpty(shareBean.share_content)){
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareBean.share_content);
            }
            ExtensionCodeDialog dialog = new ExtensionCodeDialog(context);
            dialog.setContent(shareBean.share_content);
            dialog.show();
            UMengHelper.getInstance().onEventPromoteClick("口令分享",v, mActId, mActName, null, null);
        }

    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel(View v) {
        // Closes the sheet without sharing.
        dismiss();
    }

    // The sheet stays cancelable for touches outside it, so the back key is ignored here.
    @Override
    public void onBackPressed() {
    }

    /**
     * Sets up the sheet the same way show() does, but first checks view for null, and wraps show()
     * in its own try so that an error there is logged rather than thrown.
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
        }catch (Throwable e){
            e.printStackTrace();
        }
        try {
            show();
        } catch (Throwable ex) {
            ex.printStackTrace();

        }
    }

}
