/*
 * Holds the identity and auth fields shared by every novel comment request, taken from the current
 * NovelUserBean. initParam first resets each field to its default and then fills in what the user
 * bean has. Calling reInit after the user changes therefore drops values left from the earlier
 * user. The subclasses add only their own request fields and getters.
 */
package com.raldazo.novel.ui.comment.logic.request;

import com.raldazo.icartoon.constant.Constants;
import com.raldazo.novel.model.NovelUserBean;

/**
 * 小说评论请求的公共参数：构造时和 reInit 时从当前小说用户取值，没有用户时保留默认值
 */
public class NovelBaseRequest {
    private String userIdentifier = "0";
    private String authorization = "";
    private int appId;
    private int siteId;
    private int level;
    /**
     * initParam never touches this field, so it stays 1.
     */
    private int userloglevel = 1;

    public NovelBaseRequest() {
        initParam();
    }

    /**
     * Defaults are set before the null checks, so with no user the request reads identifier "0",
     * empty authorization, appId 0 and level 0.
     */
    private void initParam() {
        siteId = Constants.siteid;
        userIdentifier = "0";
        authorization = "";
        appId = 0;
        level = 0;
        NovelUserBean userBean = NovelUserBean.getUserBean();
        if (userBean == null) {
            return;
        }
        userIdentifier = String.valueOf(userBean.Uid);
        level = userBean.user_level;
        // A user without community_data keeps appId 0 and an empty authorization, while the
        // identifier and level are still set.
        if (userBean.community_data == null) {
            return;
        }
        appId = userBean.community_data.appid;
        // For example, an authcode of "abc" gives "Bearer abc".
        authorization = "Bearer " + userBean.community_data.authcode;
    }

    public void reInit() {
        initParam();
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public String getAuthorization() {
        return authorization;
    }

    /**
     * Returned as a string, so appId 0 reads "0".
     */
    public String getAppId() {
        return String.valueOf(appId);
    }

    public String getLevel() {
        return String.valueOf(level);
    }

    public int getSiteId() {
        return siteId;
    }

    public int getUserloglevel() {
        return userloglevel;
    }
}
