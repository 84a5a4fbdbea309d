/*
 * Wraps the CanShare singleton for one activity. Callers set the content and listener first, then
 * call a platform method, which passes a platform type code to share or login. share does nothing
 * without content, and both share and login do nothing once the activity is finishing. Results
 * come back only if the activity forwards onActivityResult here.
 */
package com.raldazo.icartoon.view.other;

import android.content.Intent;

import com.canyinghao.canshare.CanShare;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.ShareContent;
import com.raldazo.icartoon.base.BaseActivity;

/**
 * 分享与第三方登录入口：保存当前分享内容和回调，按平台交给CanShare
 */
public class ShareHelper {

    //平台类型，与CanShare一致
    private static final int TYPE_QQ = 0;
    private static final int TYPE_QQ_ZONE = 1;
    private static final int TYPE_WEIXIN = 2;
    private static final int TYPE_WEIXIN_TIMELINE = 3;
    private static final int TYPE_SINA = 4;

    private BaseActivity activity;
    private ShareContent shareContent;
    private CanShareListener shareListener;

    private ShareHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 每个页面持有自己的一个
     */
    public static ShareHelper getInstance(BaseActivity activity) {
        // Despite the name, this returns a new helper on every call and nothing is cached.
        return new ShareHelper(activity);
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareListener(CanShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void qqShare() {
        share(TYPE_QQ);
    }

    public void qqZoneShare() {
        share(TYPE_QQ_ZONE);
    }

    public void weiChatShare() {
        share(TYPE_WEIXIN);
    }

    public void weiChatTimeLineShare() {
        share(TYPE_WEIXIN_TIMELINE);
    }

    public void sinaShare() {
        share(TYPE_SINA);
    }

    public void qqLogin() {
        login(TYPE_QQ);
    }

    public void weiChatLogin() {
        login(TYPE_WEIXIN);
    }

    public void sinaLogin() {
        login(TYPE_SINA);
    }

    private void share(int type) {
        // Skips quietly when there is nothing to share or the activity is missing or closing, and
        // the listener is not called.
        if (activity == null || activity.isFinishing() || shareContent == null) {
            return;
        }
        // shareListener stays null if setShareListener was never called, and it is passed on as it
        // is.
        CanShare.getInstance().share(activity, type, shareContent, shareListener);
    }

    private void login(int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CanShare.getInstance().login(activity, type, shareListener);
    }

    /**
     * QQ等平台的结果回传
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the owning activity's onActivityResult for platforms that return
        // their results through it.
        CanShare.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
