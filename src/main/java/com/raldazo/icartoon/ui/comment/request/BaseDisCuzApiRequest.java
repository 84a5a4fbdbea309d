/*
 * Holds the signed-in user's identity and app settings for community API requests, filled from the
 * app's current user bean at construction and again on each reInit call. With no user, the
 * identifiers stay "0" and authorization stays empty. With community data present, authorization
 * carries "Bearer " before the authcode, and auth_token carries the authcode alone.
 */
package com.raldazo.icartoon.ui.comment.request;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.UserBean;

public class BaseDisCuzApiRequest {
    private String userIdentifier = "0";
    private String authorization = "";
    private int appId;//appid
    private int siteId;//网站id
    private int level;//用户等级
    private String openid = "0";
    private String type = "";
    /**
     * Starts at 1 and is never changed in this class.
     */
    private int userloglevel = 1;
    /**
     * PublicArticleCircleDisCuzApiRequest declares private fields with these two names, which hide
     * these inside it and back its own getters.
     */
    public String productname = Constants.PRODUCT_NAME;//product_name
    public String platformname = "android";//platform_name
    private String auth_token;


    public BaseDisCuzApiRequest() {
        initParam();
    }

    /**
     * Every user field is reset first: without a user bean all of them keep their logged-out
     * defaults, and without community data the authorization and auth token do.
     */
    private void initParam() {
        appId = Constants.comment_appid;
        siteId = Constants.siteid;
        userIdentifier = "0";
        openid = "0";
        type = "";
        level = 0;
        authorization = "";
        auth_token = null;
        UserBean mUserBean = App.getInstance().getUserBean();
        if (mUserBean == null) {
            return;
        }
        userIdentifier = mUserBean.Uid;
        openid = mUserBean.openid;
        type = mUserBean.type;
        level = mUserBean.user_level;

        if (mUserBean.community_data == null) {
            return;
        }
        authorization = "Bearer " + mUserBean.community_data.authcode;
        auth_token = mUserBean.community_data.authcode;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getAppId() {
        return String.valueOf(appId);
    }

    public String getLevel() {
        return String.valueOf(level);
    }

    public int getSiteId() {
        return siteId;
    }

    /**
     * Re-reads the user bean, so an instance built before a login or logout picks up the current
     * user.
     */
    public void reInit() {
        initParam();
    }

    public int getUserloglevel() {
        return userloglevel;
    }

    public String getOpenid() {
        return openid;
    }

    public String getType() {
        return type;
    }

    public String getAuth_token() {
        return auth_token;
    }
}
