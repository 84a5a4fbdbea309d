/*
 * Bottom-sheet dialog that shares one comic to social apps, a browser, the clipboard, a
 * home-screen shortcut or a QR-code dialog. A constructor inflates one of two layouts by platform
 * and binds the buttons, and a tap on the outer area closes the dialog. Each bound button leads to
 * onViewClicked. That method loads the cover bitmap, builds a ShareContent, hands it to the
 * ShareHelper, and then branches on the tapped button's id. The ShareHelper, comic id, name and
 * bean must be set before a tap for the share to go ahead; without a ShareHelper a tap only closes
 * the dialog.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canshare.model.ShareContent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicTypeNew;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.ShareHelper;

public class ShareDialog extends BaseBottomSheetDialog {
    private View view; 
  
    @BindView(R2.id.ll_shareView)
    LinearLayout llShareView;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
  
    @BindView(R2.id.btn_qq)
    LinearLayout btnQq;
    @BindView(R2.id.btn_wchat)
    LinearLayout btnWchat;
  
  
    @BindView(R2.id.btn_desktop_hint)
    LinearLayout btnDesktopHint;
  
    @BindView(R2.id.btn_wchat_circle)
    LinearLayout btnWchatCircle;
    @BindView(R2.id.btn_sina)
    LinearLayout btnSina;
    @BindView(R2.id.btn_qq_zone)
    LinearLayout btnQqZone;
    @BindView(R2.id.btn_desktop)
    LinearLayout btnDesktop;
  
    @BindView(R2.id.btn_qr_code_hint)
    LinearLayout btnQrCodeHint;
    @BindView(R2.id.btn_qr_code)
    LinearLayout btnQrCode;
  
    @BindView(R2.id.btn_browser)
    LinearLayout btnBrowser;
    @BindView(R2.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R2.id.btn_refresh)
    LinearLayout btnRefresh;
    /**
     * Receives the ShareContent and performs each platform share. When null, onViewClicked does
     * nothing but dismiss.
     */
    private ShareHelper shareView;
    private BaseActivity context;
    private ComicBean mComicBean;
  
    private String comicId;
    /**
     * Not final: the QR-code branch overwrites it with the bean's name, and that value stays in
     * place for later taps on this dialog.
     */
    private String comicName;
    private OnShareDialogListener shareDialogListener;
  
    public void setShareDialogListener(OnShareDialogListener shareDialogListener) {
        this.shareDialogListener = shareDialogListener;
    }
  
    public void setShareView(ShareHelper shareView) {
        this.shareView = shareView;
    }
  
    /**
     * Everything after super is inside a catch-all, so a failed inflate or bind is only printed,
     * and the dialog is left with null views and fields.
     */
    public ShareDialog(BaseActivity context, ShareHelper shareView, String comicId, String comicName, ComicBean comicBean) {
      super(context);
      try {
          this.view = LayoutInflater.from(context).inflate(PlatformBean.isKmh() ? R.layout.kmh_share_dialog: R.layout.share_dialog, null);
          setContentView(view);
          ButterKnife.bind(this, view);
          // The outer container fills the sheet, so a tap that falls outside the buttons closes
          // the dialog.
          llShareView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (isShowing()){
                      dismiss();
                  }
              }
          });
          this.context = context;
          this.shareView = shareView;
          this.comicId = comicId;
          this.comicName = comicName;
          this.mComicBean =comicBean;
          // Starts with the QR button shown and the refresh button hidden; hideBtnDesktopWeb shows
          // refresh again for the web page case.
          btnQrCode.setVisibility(View.VISIBLE);
          btnRefresh.setVisibility(View.GONE);
          // design_bottom_sheet is the sheet container of the material bottom-sheet dialog. It is
          // restyled only if present, with the drawable chosen by platform.
          View parent = findViewById(R.id.design_bottom_sheet);
          if (parent!=null){
              if (PlatformBean.isKmh()){
                  parent.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_bottom_bg));
              }else {
                  parent.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_authority_share_dialog));
              }
          }
      }catch (Throwable throwable){
          throwable.printStackTrace();
      }
    }
  
  
    /**
     * Unlike the full constructor, this one has no catch-all and sets no ShareHelper or comic
     * data. Until setShareView is called, taps only dismiss.
     */
    public ShareDialog(BaseActivity context) {
      super(context);
      view = LayoutInflater.from(context).inflate(PlatformBean.isKmh() ? R.layout.kmh_share_dialog : R.layout.share_dialog, null);
      setContentView(view);
      ButterKnife.bind(this, view);
      llShareView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (isShowing()){
            dismiss();
          }
        }
      });
      this.context = context;
      View parent = findViewById(R.id.design_bottom_sheet);
      if (parent!=null){
          if (PlatformBean.isKmh()){
            parent.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_bottom_bg));
          }else {
            parent.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_authority_share_dialog));
          }
      }
    }
  
    /**
     * A view holds a single click listener, so this replaces the bound onViewClicked handler on
     * these buttons. The QR-code and cancel buttons are not in the list and keep calling
     * onViewClicked.
     */
    public void setOnClickListener(View.OnClickListener l) {
      btnQq.setOnClickListener(l);
      btnWchat.setOnClickListener(l);
      btnWchatCircle.setOnClickListener(l);
      btnSina.setOnClickListener(l);
      btnQqZone.setOnClickListener(l);
      btnDesktop.setOnClickListener(l);
      btnBrowser.setOnClickListener(l);
      btnCopy.setOnClickListener(l);
      btnRefresh.setOnClickListener(l);
    }
  
  
    public void hideBtnDesktophint() {
      btnDesktop.setVisibility(View.GONE);
      // INVISIBLE rather than GONE keeps the hint's space in the row, so the buttons around it do
      // not shift.
      btnDesktopHint.setVisibility(View.INVISIBLE);
    }
  
    public void hideBtnBottom() {
      llBottom.setVisibility(View.GONE);
    }
  
    public void hideBtnDesktopWeb() {
      btnDesktop.setVisibility(View.GONE);
      btnRefresh.setVisibility(View.VISIBLE);
      btnDesktopHint.setVisibility(View.INVISIBLE);
    }
  
  
    public void showBtnQrCode() {
      btnQrCode.setVisibility(View.VISIBLE);
      btnQrCodeHint.setVisibility(View.GONE);
    }
  
  
    @OnClick({R2.id.btn_qr_code, R2.id.cancel, R2.id.btn_qq, R2.id.btn_wchat, R2.id.btn_wchat_circle, R2.id.btn_sina, R2.id.btn_qq_zone, R2.id.btn_desktop, R2.id.btn_browser, R2.id.btn_copy, R2.id.btn_refresh})
    public void onViewClicked(final View view) {
      if (shareView == null) {
        if (isShowing()) {
            dismiss();
        }
        return;
      }
  
      // Requests the cover at 105×140 dp in pixels, a 3:4 size that matches the
      // replaceFrontUrl_3_4 address.
      int width = PhoneHelper.getInstance().dp2Px(105.0F);
      int height = PhoneHelper.getInstance().dp2Px(140.0F);
      String coverUrl = Utils.replaceFrontUrl_3_4(comicId);
      // A trailing ".webp" is cut from the address, so "…/cover.jpg.webp" becomes "…/cover.jpg";
      // the trimmed address serves both the bitmap load and the share image.
      if (!TextUtils.isEmpty(coverUrl) &&coverUrl.endsWith(".webp")){
        coverUrl = coverUrl.replace(".webp","");
      }
      final String imageUrl = coverUrl;
      Utils.getImageBitmap(coverUrl, width, height, new Utils.OnImageBitmapCallBack() {
        @Override
        public void bitmap(Bitmap bitmap) {
          if (context == null || context.isFinishing()) {
            return;
          }
          final ShareContent shareContent = new ShareContent();
          shareContent.title = context.getResources().getString(R.string.msg_share_read_title_detail, comicName);
          shareContent.mShareImageBitmap = bitmap;
          // With a bean, its description becomes the share text as it stands, even if empty.
          // Without a bean, a template built from the comic name is used.
          if (mComicBean!=null){
            shareContent.content = mComicBean.comic_desc;
          }else {
            shareContent.content = context.getResources().getString(R.string.msg_share_read_title_content, comicName);
          }
          // The bean's share URL is preferred; the fixed address pattern with the comic id is the
          // fallback when the bean or its URL is missing.
          if (mComicBean!=null&&!TextUtils.isEmpty(mComicBean.comic_share_url)){
            shareContent.URL = mComicBean.comic_share_url;
          }else {
            shareContent.URL = String.format("http://m.comics.example/%s", comicId);
          }
          shareContent.imageUrl = imageUrl;
  
          // The content object is given to the helper before the per-button edits below. Those
          // edits change the same object, so they take effect in the helper's share call that
          // follows.
          shareView.setShareContent(shareContent);
          // The listener hears about every tapped button before the branch runs, including cancel,
          // refresh and QR code.
          if (shareDialogListener != null) {
            shareDialogListener.startShare(view);
          }
          int id = view.getId();
          if (id == R.id.btn_sina) {
                // Title and body both become the name template. The URL is then appended straight
                // to the body, with no separator, as the text of this share.
                shareContent.title = context.getResources().getString(R.string.msg_share_read_title_content, comicName);
                shareContent.content = context.getResources().getString(R.string.msg_share_read_title_content, comicName);
                shareContent.content += shareContent.URL;
                shareView.sinaShare();
                UMengHelper.getInstance().onEventComicDetailClick("微博分享", view, comicId, comicName, null, null);
          } else if (id == R.id.btn_qq_zone) {
                shareContent.title = context.getResources().getString(R.string.msg_share_read_title_content, comicName);
                shareContent.content = context.getResources().getString(R.string.msg_share_read_title_content, comicName);
                shareView.qqZoneShare();
                UMengHelper.getInstance().onEventComicDetailClick("QQ空间分享", view, comicId, comicName, null, null);
          } else if (id == R.id.btn_qq) {
                // Uses the mini-program form only when a QQ mini-program name is configured;
                // otherwise a plain QQ share goes out with the default content.
                if (!TextUtils.isEmpty(Constants.miniQQProgramUserName)){
                    shareContent.imageUrl = imageUrl.replace(".webp","");
                    LogUtil.e(shareContent.imageUrl);
                    shareContent.setShareWay(5);
                    shareContent.miniProgramUserName = Constants.miniQQProgramUserName;
                    shareContent.miniProgramPath = Utils.miniProgramPath(Constants.miniQQProgramDetailPath,comicId,comicName,"");
                }
                shareView.qqShare();
                UMengHelper.getInstance().onEventComicDetailClick("QQ分享", view, comicId, comicName, null, null);
          } else if (id == R.id.btn_wchat) {
                // Same switch for the chat share: a configured mini-program name adds share way 5
                // and a page path built from the comic id and name.
                if (!TextUtils.isEmpty(Constants.miniProgramUserName)){
                    shareContent.setShareWay(5);
                    shareContent.miniProgramUserName = Constants.miniProgramUserName;
                    shareContent.miniProgramPath = Utils.miniProgramPath(Constants.miniProgramDetailPath,comicId,comicName,"");
                }
                shareView.weiChatShare();
                UMengHelper.getInstance().onEventComicDetailClick("微信分享", view, comicId, comicName, null, null);
          } else if (id == R.id.btn_wchat_circle) {
                shareContent.title = context.getResources().getString(R.string.msg_share_read_title_content, comicName);
                shareContent.content = context.getResources().getString(R.string.msg_share_read_title_content, comicName);
                shareView.weiChatTimeLineShare();
                UMengHelper.getInstance().onEventComicDetailClick("朋友圈分享", view, comicId, comicName, null, null);
          } else if (id == R.id.btn_browser) {
                // Opens the share URL through any app that handles ACTION_VIEW, rather than
                // loading it in this app.
                Uri uri = Uri.parse(shareContent.URL);
                Intent web = new Intent(Intent.ACTION_VIEW, uri);
                Utils.startActivity(view, context, web);
                UMengHelper.getInstance().onEventComicDetailClick("浏览器", view, comicId, comicName, null, null);
          } else if (id == R.id.btn_copy) {
                // Copies only a non-empty URL. The analytics event below is still logged when
                // nothing was copied.
                if (!TextUtils.isEmpty(shareContent.URL)) {
                  ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                  mClipboardManager.setText(shareContent.URL);
                  PhoneHelper.getInstance().show(R.string.share_copy_success);
                }
                UMengHelper.getInstance().onEventComicDetailClick("复制网址", view, comicId, comicName, null, null);
          } else if (id == R.id.btn_desktop) {
                  // Passes the freshly loaded cover bitmap as the shortcut icon.
                  Utils.createShortCut(context, bitmap, comicId ,comicName , true);
                UMengHelper.getInstance().onEventComicDetailClick("发送到桌面", view, comicId, comicName, null, null);
          } else if (id == R.id.btn_refresh) {
                // Reload applies only when the hosting activity is a WebActivity; from any other
                // activity the button does nothing.
                if (context instanceof WebActivity) {
                  ((WebActivity) context).reload();
                }
          } else if (id == R.id.cancel) {
                dismiss();
          } else if (id == R.id.btn_qr_code) {
                // Rebuilds the same URL choice as above: the bean's share URL, or else the
                // id-based address.
                String url = "";
                if (mComicBean!=null&&!TextUtils.isEmpty(mComicBean.comic_share_url)){
                  url = mComicBean.comic_share_url;
                }else {
                  url = String.format("http://m.comics.example/%s", comicId);
                }
  
                String con = "";
                StringBuilder tag = new StringBuilder();
                // The tag line reads "人气：", then the formatted popularity count, then four spaces,
                // then each genre name followed by a space. Without a bean it stays empty.
                if (mComicBean!=null){
                    comicName = mComicBean.comic_name;
                    tag.append("人气：");
                    tag.append(Utils.getStringByLongNumber(mComicBean.renqi ));
                    tag.append(" ");
                    tag.append(" ");
                    tag.append(" ");
                    tag.append(" ");
  
                    if (mComicBean.comic_type_new!=null&&!mComicBean.comic_type_new.isEmpty()){
                        for (ComicTypeNew typeNew:mComicBean.comic_type_new){
                            tag.append(typeNew.name);
                            tag.append(" ");
                        }
                    }
                    con = tag.toString();
                }
                // Opens a separate QR dialog over the activity. That dialog outlives this one,
                // which is dismissed below.
                ReadQRShareDialog readQRShareDialog = new ReadQRShareDialog(context, imageUrl, url, comicName, con, true);
                readQRShareDialog.show();
                UMengHelper.getInstance().onEventComicDetailClick("二维码分享", view, comicId, comicName, null, null);
          }
        }
      },true);
  
  
      // Closes the sheet as soon as the bitmap request is made, no matter which button was tapped.
      if (isShowing()) {
          dismiss();
      }
    }
  
    /**
     * Lets the owner react to a tap (for example, with tracking) before the share for that button
     * starts.
     */
    public interface OnShareDialogListener {
        void startShare(View view);
    }
  
  
    /**
     * Sets the sheet's background to transparent and opens it collapsed, with a peek height equal
     * to the screen height, so the collapsed sheet already shows its full content.
     */
    public void showBlurringView() {
      try{
          if (view!=null){
              // The inflated view's parent is the bottom-sheet container that
              // BottomSheetBehavior.from expects; if it lacks that behavior, the catch below skips
              // the styling.
              View parent = (View) view.getParent();
              if (parent!=null){
                  parent.setBackgroundResource(R.color.colorTransparent);
                  BottomSheetBehavior mBehavior = BottomSheetBehavior.from(parent);
                  mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                  mBehavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
              }
          }
      }catch (Throwable throwable){
          throwable.printStackTrace();
      }
  
      // show has its own catch-all, so the dialog still tries to appear when the styling above
      // fails.
      try{
          show();
      }catch (Throwable throwable){
          throwable.printStackTrace();
      }
  
    }

}
