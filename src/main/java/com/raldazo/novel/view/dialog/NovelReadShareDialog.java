/*
 * Bottom-sheet dialog that shares a novel to one of five platforms through the hosting activity's
 * ShareHelper. The constructor builds the share title from a string resource, trims the
 * description, and derives the link from the configured template and the novel id. A tap on a
 * platform icon notifies the optional listener and starts loading the cover as a bitmap; the
 * dialog closes right after the load starts. Inside the load callback the code fills a
 * ShareContent and calls the matching ShareHelper method. show and dismiss are guarded by the
 * activity's state, and addUserShare separately posts a share record for the current user.
 */
package com.raldazo.novel.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canshare.model.ShareContent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ShareHelper;
import com.raldazo.novel.model.NovelConfigBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.utils.NovelUtils;

/**
 * 分享二级弹出dialog
 */

public class NovelReadShareDialog extends BaseAppCompatDialog {
    @BindView(R.id.iv_share_qq)
    ImageView ivShareQq;
    @BindView(R.id.iv_share_qqzone)
    ImageView ivShareQqzone;
    @BindView(R.id.iv_share_wechat)
    ImageView ivShareWechat;
    @BindView(R.id.iv_share_circle)
    ImageView ivShareCircle;
    @BindView(R.id.iv_share_weibo)
    ImageView ivShareWeibo;
    @BindView(R.id.tv_share_cancel)
    TextView tvShareCancel;


    /**
     * Optional hook that is told which icon was tapped before the share starts.
     */
    private OnShareDialogListener shareDialogListener;

    public interface OnShareDialogListener {
        public void startShare(View view);
    }

    public void setShareDialogListener(OnShareDialogListener shareDialogListener) {
        this.shareDialogListener = shareDialogListener;
    }

    /**
     * Taken from the activity once; when it is null, every tap only closes the dialog.
     */
    private ShareHelper shareView;
    private final BaseActivity mActivity;

    public NovelReadShareDialog(Context context, String shareTitle, String shareDes, String mImageUrl, int jumpId) {
        super(context);
        // The context must be a BaseActivity; any other Context fails this cast.
        mActivity = (BaseActivity) context;
        shareView = mActivity.getShareView();

        // The novel title is inserted into a formatted string resource instead of being used as
        // is.
        this.shareTitle = mActivity.getResources().getString(R.string.navel_share_read_title, shareTitle);
        this.shareDes = shareDes;
        this.novelId = jumpId;
        // shareDes may be null (a novel without description). A 120-char description keeps its
        // first 80 chars, but the URL is appended later, so the shared text can exceed 80.
        if (this.shareDes != null && this.shareDes.length() > 80) {
            this.shareDes = this.shareDes.substring(0, 80);
        }
        this.shareImgUrl = mImageUrl;
        // Computed once here, so a share config loaded after construction is not picked up.
        this.jumpUrl = getShareUrl(jumpId);


        View view = LayoutInflater.from(context).inflate(R.layout.novel_layout_read_setting_share, null);
        this.setContentView(view);
        // Binds the annotated fields and click handlers against the inflated view, so they exist
        // only after this line.
        ButterKnife.bind(this, view);
        Window window = getWindow();
        if (window != null) {
            // Anchored to the bottom edge, full width, with zero decor padding and a transparent
            // background, so the layout draws edge to edge.
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
//添加过度画面
            params.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(params);
        }
        setCancelDialog(view);
    }


    /**
     * Fills the template's placeholders: {0} with android, {1} with the product name and {2} with
     * the id. For example, a template ending in id={2} with nid 42 ends in id=42. Returns an empty
     * string when no config bean is loaded.
     */
    public String getShareUrl(int nid) {
        if (NovelConfigBean.getConfigBean() != null) {
            return NovelConfigBean.getConfigBean().app_share_url.replace("{0}", "android")
                    .replace("{1}", Constants.PRODUCT_NAME).replace("{2}", String.valueOf(nid));
        }
        return "";
    }


    @OnClick({R.id.iv_share_qq, R.id.iv_share_qqzone, R.id.iv_share_wechat, R.id.iv_share_circle, R.id.iv_share_weibo, R.id.tv_share_cancel})
    public void onViewClicked(final View view) {
        //如果没有获取分享平台sdk
        if (shareView == null) {
            if (isShowing()) {
                dismiss();
            }
            return;
        }
        if (view.getId() == R.id.tv_share_cancel) {
            if (isShowing()) {
                dismiss();
            }
            return;
        }


        if (shareDialogListener != null) {
            shareDialogListener.startShare(view);
        }
        // The cover bitmap is requested at 105×140 dp converted to pixels; the share itself is
        // built only when the callback delivers it.
        int width = PhoneHelper.getInstance().dp2Px(105);
        int height = PhoneHelper.getInstance().dp2Px(140);
        Utils.getImageBitmap(
                shareImgUrl,
                width,
                height,
                new Utils.OnImageBitmapCallBack() {
                    @Override
                    public void bitmap(Bitmap mShareImageBitmap) {
                        // The callback may arrive after the dialog has closed, so it checks only
                        // the activity and reads the tapped id from the captured view.
                        if (mActivity != null && !mActivity.isFinishing()) {
                            final int id = view.getId();
                            ShareContent shareContent = new ShareContent();
                            shareContent.title = shareTitle;
                            shareContent.mShareImageBitmap = mShareImageBitmap;
                            // The weibo icon gets the title, a newline and the description; the
                            // other icons get the description alone, and the link is then appended
                            // to either.
                            shareContent.content = id == R.id.iv_share_weibo ? shareTitle + "\n" + shareDes : shareDes;
                            shareContent.URL = jumpUrl;           // 分享链接地址
                            shareContent.content += shareContent.URL;
                            // Strips every .webp occurrence from the URL, so cover.webp becomes
                            // cover; empty or null URLs pass through unchanged.
                            shareContent.imageUrl = !TextUtils.isEmpty(shareImgUrl) && shareImgUrl.endsWith(".webp") ? shareImgUrl.replace(".webp", "") : shareImgUrl;
                            shareView.setShareContent(shareContent);
                            //微博
                            if (id == R.id.iv_share_weibo) {
                                shareView.sinaShare();
                            }
                            //qq空间
                            else if (id == R.id.iv_share_qqzone) {
                                shareView.qqZoneShare();
                            }
                            //qq
                            else if (id == R.id.iv_share_qq) {
                                shareView.qqShare();
                            }
                            //微信
                            else if (id == R.id.iv_share_wechat) {
                                shareView.weiChatShare();
                            }
                            //微信朋友圈
                            else if (id == R.id.iv_share_circle) {
                                shareView.weiChatTimeLineShare();
                            }
                        }
                    }
                }, true);
        // Runs straight after the image load starts, so the dialog usually closes before the share
        // opens.
        if (isShowing()) {
            dismiss();
        }
    }

    private String shareTitle;
    private String shareDes;
    private int novelId;        // 小说ID
    private String shareImgUrl;
    private String jumpUrl;

    /**
     * Replaces the bound click handlers on all six views, so onViewClicked stops running for them.
     * Must be called after construction, once the fields are bound.
     */
    public void setAddOnclick(View.OnClickListener addOnclick) {
        ivShareQq.setOnClickListener(addOnclick);
        ivShareQqzone.setOnClickListener(addOnclick);
        ivShareWechat.setOnClickListener(addOnclick);
        ivShareCircle.setOnClickListener(addOnclick);
        ivShareWeibo.setOnClickListener(addOnclick);
        tvShareCancel.setOnClickListener(addOnclick);
    }

    private void setCancelDialog(View view) {
        // Taps on the root view outside the icons close the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Skips showing for a finishing activity, so no window is added for an activity that is
        // going away.
        if (this.mActivity != null && !this.mActivity.isFinishing()) {
            super.show();
        }

    }

    @Override
    public void dismiss() {
        // Becomes a no-op when the dialog is not showing.
        if (this.mActivity != null && isShowing()) {
            super.dismiss();
        }
    }
    //==========================增加一条用户分享记录 addusershare（openid，type，分享平台，novel_id）=============

    public void addUserShare(int clickType) {
        // Does nothing when getUserBean returns null.
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }
        String platformStr = "";
        // clickType 0 to 4 selects the platform label for the qq, qqzone, wechat, circle and weibo
        // icons in that order; any other value posts an empty platform.
        switch (clickType) {
            case 0:
                platformStr = "qq";
                break;
            case 1:
                platformStr = "qq空间";
                break;
            case 2:
                platformStr = "微信";
                break;
            case 3:
                platformStr = "微信朋友圈";
                break;
            case 4:
                platformStr = "微博";
                break;
        }
        // The record carries the user's openid and type, the novel id from the constructor, the
        // platform label and the app-wide novel parameters; the response and any failure are
        // ignored.
        CanOkHttp.getInstance().url(NovelUtils.getInterfaceApi("addusershare"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("novel_id", String.valueOf(novelId))
                .add("platform", platformStr)
                .addMap(App.getInstance().getNovelPostMap())
                .setCacheType(0)
                .post(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {

                    }

                    @Override
                    public void onFailure(int errorCode, int retryCount, String errorMsg) {
                        super.onFailure(errorCode, retryCount, errorMsg);

                    }
                });

    }
}
