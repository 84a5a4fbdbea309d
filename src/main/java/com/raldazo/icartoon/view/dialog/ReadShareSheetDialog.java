/*
 * Presents the reader's share bottom sheet and turns each button tap into a share action built
 * from the current comic and chapter. The constructor inflates the layout and binds the views. It
 * also installs a listener on the activity's ShareHelper, so a completed share calls actionShare
 * to report it to the server and trigger user tasks. clickShare first fetches a cover bitmap, then
 * fills one ShareContent and picks the target by button id. clickSavePic instead opens a
 * ReadQRShareDialog that shareQrPic builds from the current page image. The hosting context must
 * be a ReadActivity, which supplies the share helper, the current ReadBean, the ComicBean and the
 * orientation.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.caneffect.CanShadowDrawable;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicTypeNew;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.read.helper.ReadDomainUtils;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.other.ShareHelper;

public class ReadShareSheetDialog extends BaseBottomSheetDialog {

    /**
     * Made visible by the constructor; tapping it reaches clickSavePic through the generated
     * binding.
     */
    @BindView(R.id.btn_qr_code)
    View btn_qr_code;
    /**
     * Bound only so the constructor can hide it; it has no click handler.
     */
    @BindView(R.id.btn_desktop)
    View btn_desktop;

    private View view;
    /**
     * Cast from the constructor's context; every click path reads chapter, comic and orientation
     * state from it.
     */
    private ReadActivity activity;
    /**
     * The activity's own ShareHelper; the constructor replaces its share listener, so share
     * results arrive in this dialog's callbacks until another listener is set.
     */
    private ShareHelper shareView;
    private String comicId;
    private String comicName;
    private String comicDesc;
    private String chapterName;
    /**
     * Preferred share link; when it is empty, clickShare builds one from comicId and the current
     * chapter.
     */
    private String comic_share_url;

    public ReadShareSheetDialog(Context context, String comicId, String comicName, String comicDesc,String chapterName, String comic_share_url) {
        super(context,R.style.sheetDialog_Full);
        // Throws ClassCastException unless the dialog is opened from a ReadActivity.
        activity = (ReadActivity) context;
        this.comicId = comicId;
        this.comicName = comicName;
        this.comicDesc = comicDesc;
        this.chapterName=chapterName;
        this.comic_share_url = comic_share_url;

        // The layout variant is chosen by PlatformBean.isKmh(); both variants must contain every
        // id the binding requires, because a missing required view makes the bind fail.
        view = LayoutInflater.from(context).inflate(PlatformBean.isKmh() ? R.layout.kmh_view_read_share : R.layout.view_read_share, null);


        setContentView(view);
        // Binding must follow setContentView so the ids are searched in the inflated view, and
        // must come before the visibility calls at the end that use the bound fields.
        ButterKnife.bind(this,view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        shareView = activity.getShareView();
        // The kmh variant clears the container's background; otherwise a rounded, shadowed,
        // theme-colored background is drawn around the view, with its sizes converted from dp to
        // pixels.
        if (PlatformBean.isKmh()){
            ((View)view.getParent()).setBackgroundColor(0);
        }else {
            CanShadowDrawable.Builder.on(view).radius(PhoneHelper.getInstance().dp2Px(10)).shadowColor(Color.parseColor("#33000000")).corners(3).bgColor(App.getInstance().getResources().getColor(R.color.themeBg)).shadowRange(PhoneHelper.getInstance().dp2Px(2)).offsetTop(PhoneHelper.getInstance().dp2Px(2)).create();
        }

        // Each outcome is shown as a toast, and only a completed share is reported, with the
        // platform code passed on to actionShare.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int plateform, OauthInfo oauthInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);
                actionShare(plateform);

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
            public void onNoInstall(int plateform, String des) {
                super.onNoInstall(plateform, des);
                PhoneHelper.getInstance().show(des);
            }

            @Override
            public void onWeiXinLogin(String key) {
            }
        });

        // Restores the activity's navigation bar when the sheet closes, but skips this while the
        // activity is finishing.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity != null && !activity.isFinishing()) {
                    activity.setNavigationBar();
                }
            }
        });
        btn_desktop.setVisibility(View.GONE);
        btn_qr_code.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // Sets the peek height to the full screen height so the collapsed state shows the whole
        // sheet. If BottomSheetBehavior.from rejects the parent, the error is printed and the
        // dialog is still shown.
        try {
            View parent = (View)view.getParent();
            if (parent != null) {
                parent.setBackgroundResource(R.color.colorTransparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setPeekHeight(AutoLayoutConifg.getInstance().getScreenHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.show();
    }

    @OnClick({R.id.btn_sina, R.id.btn_qq, R.id.btn_qq_zone, R.id.btn_wchat, R.id.btn_wchat_circle, R.id.btn_browser, R.id.btn_copy})
    public void clickShare(final View v) {
        // Requested cover size is 105 by 140 dp, converted to pixels, for the bitmap attached to
        // the share.
        int width = PhoneHelper.getInstance().dp2Px(105);
        int height = PhoneHelper.getInstance().dp2Px(140);
        String url= Utils.replaceFrontUrl_3_4(comicId);

        // All share work happens inside the bitmap callback, while dismiss() at the end runs as
        // soon as the request call returns; the callback therefore checks the activity, not the
        // dialog, before using its resources.
        Utils.getImageBitmap(url, width, height, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap mShareImageBitmap) {
                if (activity != null && !activity.isFinishing()) {
                    ShareContent shareContent = new ShareContent();
                    shareContent.title = activity.getResources().getString(R.string.msg_share_read_title_read, comicName);
                    shareContent.mShareImageBitmap = mShareImageBitmap;
                    shareContent.content = comicDesc;
                    // The given share URL wins. Otherwise the comic page is used, or the chapter
                    // page when the current chapter has an id, with .html appended only if absent:
                    // chapter id 88 gives .../comicId/88.html, and 88.html is kept as is.
                    if (!TextUtils.isEmpty(comic_share_url)) {
                        shareContent.URL = comic_share_url;
                    } else {
                        String chapter_id = "";
                        shareContent.URL = String.format("http://m.comic.example/%s", comicId);
                        ReadBean mReadBean = activity.getCurrentReadBean();
                        if (mReadBean != null) {
                            chapter_id = mReadBean.chapter_id;
                        }
                        if (!TextUtils.isEmpty(chapter_id)) {
                            if (!chapter_id.contains(".html")) {
                                chapter_id = chapter_id + ".html";
                            }
                            shareContent.URL = String.format("http://m.comic.example/%1s/%2s", comicId, chapter_id);
                        }
                    }
                    // Topic id of the current chapter, used only in the mini-program paths below;
                    // it stays empty when there is no current ReadBean.
                    String pathTopic = "";
                    ReadBean mReadBean = activity.getCurrentReadBean();
                    if (mReadBean != null) {
                        pathTopic = mReadBean.chapter_topic_id;
                    }
                    String imageUrl = Utils.replaceFrontUrl_3_4(comicId);
                    // Removes .webp only when the cover URL ends with it, so a/b.webp becomes a/b;
                    // other extensions pass through unchanged.
                    if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(".webp")) {
                        imageUrl = imageUrl.replace(".webp", "");
                    }
                    // Default text is the description followed directly by the link, with no
                    // separator; a null description yields the literal text null before the link.
                    shareContent.content = shareContent.content + shareContent.URL;
                    shareContent.imageUrl = imageUrl;
                    // The content is handed over before the switch, so each case edits the same
                    // object already passed to shareView and then calls the platform method.
                    shareView.setShareContent(shareContent);

                    switch (v.getId()) {
                        // This case replaces the title and text with the content-style string,
                        // then appends the link to the new text again.
                        case R.id.btn_sina:
                            shareContent.title = activity.getResources().getString(R.string.msg_share_read_title_content, comicName);
                            shareContent.content = activity.getResources().getString(R.string.msg_share_read_title_content, comicName);
                            shareContent.content = shareContent.content + shareContent.URL;
                            shareView.sinaShare();
                            UMengHelper.getInstance().onEventComicReadClick("微博分享",view,comicId,comicName);
                            break;
                        case R.id.btn_qq:
                            // Mini-program mode (share way 5) applies only when a QQ mini-program
                            // name is configured. Its image URL removes every .webp from the raw
                            // cover URL, without the end-of-string check used above.
                            if (!TextUtils.isEmpty(Constants.miniQQProgramUserName)) {
                                shareContent.imageUrl = url.replace(".webp", "");
                                shareContent.setShareWay(5);
                                shareContent.miniProgramUserName = Constants.miniQQProgramUserName;
                                shareContent.miniProgramPath = Utils.miniProgramPath(Constants.miniQQProgramReadPath, comicId, comicName, pathTopic);
                            }
                            shareView.qqShare();
                            UMengHelper.getInstance().onEventComicReadClick("QQ分享",view,comicId,comicName);

                            break;
                        // This case and btn_wchat_circle replace the text with the title string
                        // alone, so the link is not part of their text.
                        case R.id.btn_qq_zone:
                            shareContent.title = activity.getResources().getString(R.string.msg_share_read_title_content, comicName);
                            shareContent.content = activity.getResources().getString(R.string.msg_share_read_title_content, comicName);
                            shareView.qqZoneShare();
                            UMengHelper.getInstance().onEventComicReadClick("QQ空间分享",view,comicId,comicName);

                            break;
                        case R.id.btn_wchat:
                            // Same mini-program switch as btn_qq, keyed on the other set of
                            // Constants values; the image URL set above is left unchanged.
                            if (!TextUtils.isEmpty(Constants.miniProgramUserName)) {
                                shareContent.setShareWay(5);
                                shareContent.miniProgramUserName = Constants.miniProgramUserName;
                                shareContent.miniProgramPath = Utils.miniProgramPath(Constants.miniProgramReadPath, comicId, comicName, pathTopic);
                            }

                            shareView.weiChatShare();
                            UMengHelper.getInstance().onEventComicReadClick("微信分享",view,comicId,comicName);

                            break;
                        case R.id.btn_wchat_circle:
                            shareContent.title = activity.getResources().getString(R.string.msg_share_read_title_content, comicName);
                            shareContent.content = activity.getResources().getString(R.string.msg_share_read_title_content, comicName);
                            shareView.weiChatTimeLineShare();
                            UMengHelper.getInstance().onEventComicReadClick("朋友圈分享",view,comicId,comicName);

                            break;
                        case R.id.btn_browser:
                            Uri uri = Uri.parse(shareContent.URL);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                            UMengHelper.getInstance().onEventComicReadClick("浏览器",view,comicId,comicName);

                            break;
                        case R.id.btn_copy:
                            // Copies only the link, not the title or description, and confirms
                            // with a toast.
                            if (!TextUtils.isEmpty(shareContent.URL)) {
                                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(shareContent.URL);
                                PhoneHelper.getInstance().show(R.string.share_copy_success);
                            }
                            UMengHelper.getInstance().onEventComicReadClick("复制网址",view,comicId,comicName);

                            break;
                    }
                }
            }
        }, true);


        dismiss();
    }

    @OnClick({R.id.cancel})
    public void clickCancel(View view) {
        dismiss();
    }

    /**
     * Called after a completed share. For a logged-in user it triggers both share tasks and adds
     * identity fields; a guest's request carries only the platform, action and comic id.
     */
    private void actionShare(int plateform) {

        CanOkHttp mCanOkHttp = CanOkHttp.getInstance();

        UserBean bean = App.getInstance().getUserBean();
        if (bean != null) {
            UserTaskNewHelper.getInstance().executeTask(activity, TaskTriggerType.SHARE_COMIC, comicId);
            UserTaskNewHelper.getInstance().executeTask(activity, TaskTriggerType.TOTAL_SHARE, comicId);

            mCanOkHttp.add("type", bean.type);
            mCanOkHttp.add("openid", bean.openid);
            mCanOkHttp.add("myuid", Utils.getUserId(bean));
        }
        String platform = "qq";
        // Maps the share platform code to the server's name: 0 or 1 gives qq, 2 or 3 gives weixin,
        // 4 gives sina, and any other code keeps the qq default.
        switch (plateform) {
            case 0:
            case 1:
                platform = "qq";
                break;
            case 2:
            case 3:
                platform = "weixin";
                break;

            case 4:
                platform = "sina";
                break;
        }
        mCanOkHttp.add("platform", platform);
        mCanOkHttp.add("action", "share");
        // The accumulated parameters are posted to the share endpoint with cache type 0.
        mCanOkHttp.add("comicid", comicId).url(Utils.getInterfaceApi("share"))
                .setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {

                        if (activity != null && activity.isFinishing()) {
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg) {

                        super.onFailure(code, subCode, msg);
                        if (activity != null && activity.isFinishing()) {
                        }
                    }
                });

    }

    @OnClick(R.id.btn_qr_code)
    public void clickSavePic(View view) {
        // The QR image is produced only in portrait; in landscape a toast asks for portrait and
        // the sheet stays open.
        if (!activity.isPortrait()) {
            PhoneHelper.getInstance().show("请在竖屏模式下分享！");
            return;
        }
        // The QR dialog is created first, then the analytics event is sent and this sheet closes.
        shareQrPic();
        UMengHelper.getInstance().onEventComicDetailClick("二维码分享", this.view, comicId, comicName, null, null);
        dismiss();
    }

    /**
     * Builds the QR image URL from the current page. The middle chapter image path is rewritten by
     * dealWithReplaceUrl using the item's start number, then prefixed with the domain for the
     * chapter's topic id.
     */
    private void shareQrPic() {
        ReadBean mReadBean = activity.getCurrentReadBean();
        if (mReadBean != null) {
            String url = mReadBean.itemBean.chapter_image.middle;
            url = Utils.dealWithReplaceUrl(mReadBean.itemBean.start_num, url);
            String mQrImageUrl = ReadDomainUtils.getDomainString(mReadBean.chapter_topic_id) + url;
            ComicBean mComicBean = activity.getComicBean();
            // Name and tags stay empty when the activity has no ComicBean.
            String mComicTags = "";
            String mComicName = "";
            if (mComicBean != null) {
                mComicName = mComicBean.comic_name;
                StringBuilder tagBuffer = new StringBuilder();
                // Tag line: the popularity label and formatted count, four spaces, then each type
                // name followed by a space. For example, types A and B give the count, four
                // spaces, then A B with a trailing space.
                tagBuffer.append("人气：").append(Utils.getStringByLongNumber(mComicBean.renqi)).append(" ")
                        .append(" ").append(" ").append(" ");
                if (mComicBean.comic_type_new != null && mComicBean.comic_type_new.size() != 0) {
                    for (ComicTypeNew type : mComicBean.comic_type_new) {
                        tagBuffer.append(type.name).append(" ");
                    }
                }
                mComicTags = tagBuffer.toString();
            }
            // Uses the current item's chapter_share_url, not the comic_share_url held by this
            // dialog.
            new ReadQRShareDialog(activity, mQrImageUrl, mReadBean.itemBean.chapter_share_url, mComicName, mComicTags, false).show();
        } else {
            // Without a current ReadBean, only a failure toast is shown.
            PhoneHelper.getInstance().show(R.string.fail_save);
        }

    }

}
