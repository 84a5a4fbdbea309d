/*
 * Makes the badge and device-name requests for one activity and hands parsed results to a
 * BadgeCallback. Each method first checks the logged-in user from App and reports code 4 when the
 * user or its community_data is missing. It then sends a GET with the community auth code as a
 * header, plus openid and type. Responses are dropped once the activity is null or finishing. A
 * missing or non-zero-status result is reported as code 4, and a transport failure passes on the
 * HTTP status code.
 */
package com.raldazo.icartoon.ui.mine.logic;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.BadgeRootBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BadgeLogicCenter {

    /**
     * Used as the request tag, and checked in every response to drop results after the activity
     * has finished.
     */
    private BaseActivity context;

    public BadgeLogicCenter(BaseActivity context) {
        this.context = context;
    }

    /**
     * Code 4 is used both for a missing user and for a bad server result, so callers cannot tell
     * these two cases apart.
     */
    public void getUserBadgeDate(int badgeType, int selfId, String badgeUserId, final BadgeCallback<BadgeRootBean> callback) {
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            callback.onFailed(4);
            return;
        }
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        canOkHttp.url(Utils.getInterfaceApi("badge_userhomebadges"))
                .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("badge_type", String.valueOf(badgeType))
                .add("isself", String.valueOf(selfId))
        ;
        if (selfId == 0) {//查看他人的badge 需设置user 否则为自己
            // When selfId is not 0, badgeUserId is not sent at all.
            canOkHttp.add("badge_user", badgeUserId);
        }

        // Tagging with the activity groups this request with the activity's other tagged requests.
        canOkHttp.setTag(context).setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // This check runs before parsing, so a finishing activity gets no callback
                        // at all, not even onFailed.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean badgeBean = Utils.getResultBean(response);
                        if (badgeBean == null || badgeBean.status != 0) {
                            callback.onFailed(4);
                        } else {
                            // The data payload is parsed as one object; a parse error is not
                            // caught in this callback.
                            BadgeRootBean badgeRootBean = JSON.parseObject(badgeBean.data, BadgeRootBean.class);
                            callback.onSuccess(badgeRootBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int id, String errorMsg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        callback.onFailed(statusCode);
                    }
                });
    }

    public void getUserWearBadges(List<String> list, final BadgeCallback<List<UserWearBadgeBean>> callback) {
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            callback.onFailed(4);
            return;
        }
        // Each id is followed by a comma, so ["7","9"] becomes "7,9," with a trailing comma, and
        // an empty list sends an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i) + ",");
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("badge_getuserwearbadges"))
                .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("user_ids", stringBuilder.toString())
                .setTag(context).setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null || resultBean.status != 0) {
                            callback.onFailed(4);
                        } else {
                            List<UserWearBadgeBean> badgeList = JSON.parseArray(resultBean.data, UserWearBadgeBean.class);
                            callback.onSuccess(badgeList);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, int id, String errorMsg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        callback.onFailed(statusCode);
                    }
                });
    }

    public void getDeviceData(final BadgeCallback<List<String>> callback) {
        // Brand and model are joined with one space into base_device.
        String brand = Build.BRAND;
        String model = Build.MODEL;
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            callback.onFailed(4);
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getdevicenames"))
                .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("base_device", brand + " " + model)
                .setTag(context).setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);
                if (context == null || context.isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean == null || resultBean.status != 0) {
                    callback.onFailed(4);
                } else {
                    // Parse errors are caught only here, and they are reported as code 4, the same
                    // as a bad status.
                    try {
                        List<String> deviceList = JSON.parseArray(resultBean.data, String.class);
                        List<String> finalList = new ArrayList<>();
                        // Removes duplicates and keeps the order in which names first appear; for
                        // example, ["X","Y","X"] becomes ["X","Y"].
                        if (Utils.isNotEmpty(deviceList)) {
                            for (String s : deviceList) {
                                if (!finalList.contains(s)) {
                                    finalList.add(s);
                                }
                            }
                        }

                        // These two entries are always appended with no duplicate check, so the
                        // list has at least two entries even when the server returns none.
                        finalList.add("Android");
                        finalList.add(context.getString(R.string.device_select_none));

                        callback.onSuccess(finalList);
                    } catch (Exception e) {
                        LogUtil.e(e);
                        callback.onFailed(4);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, int id, String errorMsg) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                callback.onFailed(statusCode);
            }
        });
    }
}
