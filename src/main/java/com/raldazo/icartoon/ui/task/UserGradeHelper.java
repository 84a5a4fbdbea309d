/*
 * Refreshes the logged-in user's profile from the getuserinfo endpoint and reports it to a
 * listener. getUserGrade posts the user's openid, type, device value and uid with the access_token
 * header and no cache. On success it parses the reply, marks whether the level rose relative to
 * the bean given to the constructor, stores it as the app-wide user and passes it on. The listener
 * gets null when parsing fails or the request fails, and a 401 failure also runs
 * Utils.exitResetJumpLogin.
 */
package com.raldazo.icartoon.ui.task;

import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;

public class UserGradeHelper {

    private UserBean userBean;
    private BaseActivity mContext;

    public UserGradeHelper(UserBean userBean, BaseActivity mContext) {
        this.userBean = userBean;
        this.mContext = mContext;
    }

    public void getUserGrade(OnDataCallBackListener callBackListener) {
        CanOkHttp.getInstance().add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("device", Utils.getDeviceAes())
                .add("myuid", Utils.getUserId(userBean))
                .add("autologo", "1")
                .addHeader("access_token", userBean.access_token)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("getuserinfo"))
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        UserBean bean = null;
                        try {
                            bean = Utils.parseUserBean(response);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (bean != null) {
                            // Compares against the bean captured at construction, which is never
                            // updated here. Old level 5 and new level 6 give true, equal levels
                            // give false, and a second call on the same helper still compares with
                            // level 5.
                            bean.isUpgrade = bean.user_level > userBean.user_level;
                            App.getInstance().setUserBean(bean);
                        }
                        if (callBackListener != null) {
                            callBackListener.onDataCallBack(bean);
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int e, String s) {
                        if (callBackListener != null) {
                            // The listener is told first, so it sees null even for a 401, before
                            // exitResetJumpLogin runs.
                            callBackListener.onDataCallBack(null);
                        }

                        if (e == 401) {
                            Utils.exitResetJumpLogin();
                        }
                    }

                });
    }

    public interface OnDataCallBackListener {
        void onDataCallBack(UserBean bean);
    }
}
