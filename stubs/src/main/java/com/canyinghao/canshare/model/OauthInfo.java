// Stand-in for canshare's model.OauthInfo (library not served): tokens of a third-party sign-in.
package com.canyinghao.canshare.model;

public class OauthInfo {
    public String accesstoken;
    public String refreshtoken;
    public String openid;

    @Override
    public String toString() {
        return "OauthInfo{openid=" + openid + "}";
    }
}
