// Stand-in for canshare's listener.ShareListener (library not served): the result of a share or
// third-party sign-in.
package com.canyinghao.canshare.listener;

import com.canyinghao.canshare.model.OauthInfo;

public interface ShareListener {

    void onComplete(int type, OauthInfo info);

    void onError();

    void onCancel();

    /** The platform's app is not installed. */
    void onNoInstall(int type, String message);

    /** WeChat sign-in returned its code. */
    void onWeiXinLogin(String code);
}
