/*
 * A full-screen share sheet for a community article, showing share-platform buttons plus report,
 * join and delete actions. setData() stores the article and re-runs initView(), which shows or
 * hides buttons and hints depending on whether the logged-in user wrote the article. Share taps
 * show the activity's progress dialog and hand a ShareContent to the activity's ShareHelper; the
 * listener installed at construction shows a toast and cancels that dialog on each outcome. Join
 * sends a JoinCircleRequest through a lazily created CircleLogicCenter. showBlurringView() puts a
 * snapshot of the activity as the background and then shows the dialog; delete depends on
 * setData() and setShareCallback() having been called first.
 */
package com.raldazo.icartoon.ui.community;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommunityArticleBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.JoinCircleRequest;
import com.raldazo.icartoon.view.other.ShareHelper;

public class CommunityShareDialog extends BaseAppCompatDialog {
    @BindView(R.id.ll_share_view)
    LinearLayout llShareView;

    @BindView(R.id.btn_qq)
    LinearLayout mButtonQQ;

    @BindView(R.id.btn_qq_zone)
    LinearLayout mButtonQzone;

    @BindView(R.id.btn_wchat)
    LinearLayout mButtonWeChat;

    @BindView(R.id.btn_wchat_circle)
    LinearLayout mButtonWXMoments;

    @BindView(R.id.btn_sina)
    LinearLayout mButtonSina;

    @BindView(R.id.btn_join)
    LinearLayout mButtonJoin;

    @BindView(R.id.btn_delete)
    LinearLayout mButtonDelete;

    @BindView(R.id.btn_report)
    LinearLayout mButtonReport;

    @BindView(R.id.sdv_header_bg)
    ImageView mSdvHeaderBg;
    /**
     * The host activity supplies the ShareHelper, the progress dialog and the UI thread for
     * toasts; most handlers check that it is non-null and not finishing before using it.
     */
    private BaseActivity baseActivity;
    /**
     * Obtained from the host activity at construction and shared with it; this dialog sets its
     * listener and content.
     */
    private ShareHelper shareView;
    @BindView(R.id.hint1)
    LinearLayout hint1;
    @BindView(R.id.hint2)
    LinearLayout hint2;
    @BindView(R.id.hint3)
    LinearLayout hint3;
    private ItemClickListener itemClickListener;
    private CommunityArticleBean articleBean;
    private ShareCallback callback;
    /**
     * When true and the viewer is the author, the delete button is shown instead of hint3.
     */
    private boolean isFromDetail;


    /**
     * Binds the inflated layout with Butter Knife before initView(), because initView() uses the
     * bound fields. Since articleBean is still null at this point, initView() only installs the
     * tap-outside dismissal here.
     */
    public CommunityShareDialog(BaseActivity baseActivity) {
        super(baseActivity, R.style.dynamic);
        this.baseActivity = baseActivity;
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_community_share, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        if (this.baseActivity != null) {
            shareView = this.baseActivity.getShareView();
        }
        initView();
        setShareViewListener();
    }

    /**
     * Same setup as the other constructor, except that it inflates with the dialog's own context.
     */
    public CommunityShareDialog(BaseActivity baseActivity, int startIdentifier) {
        super(baseActivity, R.style.dynamic);
        this.baseActivity = baseActivity;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_community_share, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        if (this.baseActivity != null) {
            shareView = this.baseActivity.getShareView();
        }
        initView();
        setShareViewListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to full screen with a transparent background, so the MATCH_PARENT
        // layout and its snapshot background cover the screen.
        Window win = getWindow();
        if (win != null) {
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            win.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }
    }

    private void setShareViewListener() {
        // Each of the four outcomes shows a toast, then cancels the progress dialog opened in
        // onViewClicked, but only if the activity is still alive.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int platform, OauthInfo info) {
                PhoneHelper.getInstance().show(R.string.share_success);
                if (baseActivity != null && !baseActivity.isFinishing() && shareView != null) {
                    baseActivity.cancelProgressDialog();
                }
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if (baseActivity != null && !baseActivity.isFinishing() && shareView != null) {
                    baseActivity.cancelProgressDialog();
                }
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (baseActivity != null && !baseActivity.isFinishing() && shareView != null) {
                    baseActivity.cancelProgressDialog();
                }
            }

            @Override
            public void onNoInstall(int platform, String platformName) {
                super.onNoInstall(platform, platformName);
                // The platform name itself is shown as the toast text when that app is not
                // installed.
                PhoneHelper.getInstance().show(platformName);
                if (baseActivity != null && !baseActivity.isFinishing() && shareView != null) {
                    baseActivity.cancelProgressDialog();
                }
            }
        });
    }

    /**
     * Call this before showing the dialog, or initView() leaves the button visibility as it is in
     * the layout.
     */
    public void setData(CommunityArticleBean articleBean, boolean isFromDetail) {
        this.articleBean = articleBean;
        this.isFromDetail = isFromDetail;
        initView();
    }

    @OnClick({R.id.btn_qq, R.id.btn_wchat, R.id.btn_wchat_circle, R.id.btn_sina, R.id.btn_qq_zone, R.id.btn_report,R.id.btn_join,R.id.btn_delete})
    public void onViewClicked(View view) {
        // After any listed button is handled, the code below the switch dismisses the dialog.
        switch (view.getId()) {
            case R.id.btn_qq:
            case R.id.btn_wchat:
            case R.id.btn_wchat_circle:
            case R.id.btn_sina:
            case R.id.btn_qq_zone:
                // The progress dialog is opened before sharing; shareThreePartyPlatform closes it
                // itself if it has nothing to share, and otherwise the share listener closes it.
                baseActivity.showProgressDialog("");
                shareThreePartyPlatform(view);
                break;
            case R.id.btn_report:
                // Stays null when there is no article or its Id is 0, and the report screen is
                // still opened with that null.
                String identifier = null;
                if (articleBean != null && articleBean.Id != 0) {
                    identifier = String.valueOf(articleBean.Id);
                }
                InformationReportActivity.startActivity(baseActivity, identifier, 1);
                if (itemClickListener != null) {
                    itemClickListener.doReport(view);
                }
                break;
            case R.id.btn_join:
                joinStars();
                break;
            case R.id.btn_delete:
                // Reads articleBean.Id and calls the callback, so both must have been set by then.
                callback.delete(articleBean.Id);
                break;
        }
        if (isShowing()) {
            dismiss();
        }
    }

    private void initView() {
        // Tapping the background container dismisses the dialog; this runs on every initView()
        // call and simply replaces the previous listener.
        llShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        if(articleBean == null){
            return;
        }
        // Compares the user's Uid string with the article's author id turned into a string. A
        // logged-out user (null bean) is treated as a non-author, so report is shown and delete is
        // hidden.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || !userBean.Uid.equals(String.valueOf(articleBean.UserIdentifier))) {
            mButtonDelete.setVisibility(View.GONE);
            mButtonReport.setVisibility(View.VISIBLE);

            // IsFocus 1 hides join and shows hint1; any other value, such as 0, shows join and
            // hides hint1. The author branch below applies the same rule.
            if(1 == articleBean.IsFocus){
                mButtonJoin.setVisibility(View.GONE);
                hint1.setVisibility(View.VISIBLE);
            }else{
                mButtonJoin.setVisibility(View.VISIBLE);
                hint1.setVisibility(View.GONE);
            }

            hint2.setVisibility(View.VISIBLE);
            hint3.setVisibility(View.GONE);
        } else {
            mButtonReport.setVisibility(View.GONE);
            // For the author, delete appears only when opened from the detail page; elsewhere
            // hint3 takes its place.
            if(isFromDetail){
                mButtonDelete.setVisibility(View.VISIBLE);
                hint3.setVisibility(View.GONE);
            }else{
                mButtonDelete.setVisibility(View.GONE);
                hint3.setVisibility(View.VISIBLE);
            }

            if(1 == articleBean.IsFocus){
                mButtonJoin.setVisibility(View.GONE);
                hint1.setVisibility(View.VISIBLE);
            }else{
                mButtonJoin.setVisibility(View.VISIBLE);
                hint1.setVisibility(View.GONE);
            }
            hint2.setVisibility(View.VISIBLE);

        }

    }

    private void shareThreePartyPlatform(View v) {
        if (articleBean == null || shareView == null) {
            baseActivity.cancelProgressDialog();
            return;
        }
        // Title, bitmap and both URLs are the same for every platform; only content.content
        // differs for each branch.
        ShareContent content = new ShareContent();
        content.title = articleBean.Title;
        String shareText = baseActivity.getResources().getString(R.string.mkxq_share_txt);
        content.mShareImageBitmap = BitmapFactory.decodeResource(baseActivity.getResources(), R.mipmap.community_share);
        content.imageUrl = Constants.SHARE_MKXQ_DEFURL;
        content.URL = Constants.WEB_M_APP;
        shareView.setShareContent(content);
        int i = v.getId();
        if (i == R.id.btn_sina) {
            // Sina's text gets the app URL appended; the QQ, Qzone and WeChat branches send the
            // text alone and rely on content.URL for the link.
            content.content = shareText + Constants.WEB_M_APP;
            shareView.sinaShare();
        } else if (i == R.id.btn_qq_zone) {
            content.content = shareText;
            shareView.qqZoneShare();
        } else if (i == R.id.btn_qq) {
            content.content = shareText;
            shareView.qqShare();
        } else if (i == R.id.btn_wchat) {
            content.content = shareText;
            shareView.weiChatShare();
        } else if (i == R.id.btn_wchat_circle) {
            content.content = shareText;
            shareView.weiChatTimeLineShare();
        }
    }
    private CircleLogicCenter communityLogicCenter;
    private void joinStars() {
        // Created on first join and reused for later joins from this dialog.
        if(communityLogicCenter == null){
            communityLogicCenter = new CircleLogicCenter(baseActivity);
        }
        JoinCircleRequest joinCircleRequest = new JoinCircleRequest();
        joinCircleRequest.addStarId(articleBean.StarId);
        joinCircleRequest.addName(articleBean.StarName);
        communityLogicCenter.joinCircle(joinCircleRequest,new CircleCallBack() {

            @Override
            public void onSuccess(Object obj) {
                // The success toast is skipped if the activity is finishing; otherwise it runs on
                // the UI thread with the circle's name formatted into the message.
                if(baseActivity != null && !baseActivity.isFinishing()){
                    baseActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        PhoneHelper.getInstance().show(baseActivity.getString(R.string.msg_community_join_success, articleBean.StarName));
                        }
                    });
                }

            }

            @Override
            public void onFailed(int statusCode) {
                // The failure toast is posted to the UI thread with no check on whether the
                // activity is finishing.
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneHelper.getInstance().show(R.string.opr_failed);
                    }
                });

            }
        });
    }
    /**
     * Shows the dialog over a snapshot of the activity: it enables the root view's drawing cache,
     * copies the cached bitmap into the header image, then disables the cache.
     */
    public void showBlurringView() {
        if (baseActivity != null) {
            try {
                View view = baseActivity.getRootView();
                view.setDrawingCacheEnabled(true);
                Bitmap bmp = view.getDrawingCache();
                // A recycled cache bitmap cannot be drawn, so it is treated the same as having no
                // bitmap.
                bmp = bmp != null && bmp.isRecycled() ? null : bmp;
                if (bmp != null) {
                    // The bitmap is copied because disabling the drawing cache just below releases
                    // the cached one.
                    mSdvHeaderBg.setImageBitmap(Bitmap.createBitmap(bmp));
                } else {
                    mSdvHeaderBg.setImageResource(R.color.colorWhite);
                }
                view.setDrawingCacheEnabled(false);
            } catch (Throwable t) {
                t.printStackTrace();
                mSdvHeaderBg.setImageResource(R.color.colorWhite);
            }
        } else {
            mSdvHeaderBg.setImageResource(R.color.colorWhite);
        }
        super.show();
    }

    public void setShareCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * Only delete() is called in this dialog, from the delete button; join() is never invoked
     * here.
     */
    public interface ShareCallback {
        void delete(int id);
        void join(int id,String name);
    }

    /**
     * doReport() is called after the report screen has been started, so listeners run after that
     * navigation.
     */
    public interface ItemClickListener {
        void doReport(View view);
    }


    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
