/*
 * Holds the current user's ids for circle requests. initParam first resets all four fields to
 * their defaults. It then copies openid, type, Uid and the community authcode from App's UserBean,
 * stopping early when there is no user or no community_data. Subclasses add their own parameters
 * and can call reInit to refresh the user values.
 */
package com.raldazo.icartoon.ui.circle.logic.request;

import com.raldazo.icartoon.App;
import com.raldazo.icartoon.model.UserBean;

/**
 * 圈子请求的公共参数。未登录时保持默认值
 */
public class CircleBaseRequest {

    private String openId = "0";
    private String type = "";
    private String uid = "0";
    //社区授权码，作为auth_token发送
    private String authorization = "";

    public CircleBaseRequest() {
        initParam();
    }

    private void initParam() {
        // Resetting first means a reInit after logout returns to the defaults instead of keeping
        // the last user's values.
        openId = "0";
        type = "";
        uid = "0";
        authorization = "";
        UserBean mUserBean = App.getInstance().getUserBean();
        if (mUserBean == null) {
            return;
        }
        openId = mUserBean.openid;
        type = mUserBean.type;
        uid = mUserBean.Uid;
        if (mUserBean.community_data == null) {
            return;
        }
        // Reached only when community_data exists; a user without it keeps the empty
        // authorization.
        authorization = mUserBean.community_data.authcode;
    }

    /**
     * 用户信息可能已变化，发送前重新取值
     */
    public void reInit() {
        initParam();
    }

    public String getOpenId() {
        return openId;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getAuthorization() {
        return authorization;
    }
}
