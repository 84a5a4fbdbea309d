/*
 * Supplies the upload settings for a user avatar: a fixed bucket name, the avatar-upload operate
 * value and a temporary credential fetched from the STS endpoint. getToken posts the open id, the
 * inherited operate value and the user type. It then parses the reply's "data" field into an
 * OSSFederationToken. Any network, status or JSON failure is logged and yields null instead of a
 * token.
 */
package com.raldazo.icartoon.service.oss.param;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.service.oss.OSSEvent;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 用户头像上传
 */
public class AvatarParam extends OSSParam {

    private String mOpenId;

    private String mUserType;

    public AvatarParam(String openId, String userType) {

        mOpenId = openId;
        mUserType = userType;
    }

    @Override
    public String getBucketName() {

        return "kmimage";
    }

    @Override
    public OSSFederationToken getToken() {

        String stsServer = getStsServer();
        LogUtil.e(TAG,"getToken start. ");
        // The response is awaited in place because its value is used right away, so getToken only
        // returns once the request has finished.
        Response response = CanOkHttp.getInstance().url(stsServer).
                add("openId",mOpenId).
                add("operate",mOssOperate).
                add("type",mUserType).
                post().execute();
        String json;
        try {
            // A null or unsuccessful response is closed when present and turned into an
            // IOException, so the one catch below logs it and returns null.
            if (response == null || !response.isSuccessful()) {
                if (response != null) {
                    response.close();
                }
                throw new IOException("Unexpected code " + response);
            }
            json = response.body().string();
        } catch (IOException e) {
            LogUtil.e(TAG, "GetSTSTokenFail: " + e.toString());
            return null;
        }
        try {
            JSONObject jsonObjs = new JSONObject(json);
            // getString returns "data" as text, whether the server nested it as an object or as a
            // string, so it is parsed a second time to reach the credential fields.
            String  jsonObjsDatas = jsonObjs.getString("data");
            JSONObject jsonObj = new JSONObject(jsonObjsDatas);
            // Each of the four keys is required; a missing one throws JSONException and the method
            // returns null.
            String accessKeyId = jsonObj.getString("AccessKeyId");
            String accessKeySecret = jsonObj.getString("AccessKeySecret");
            String securityToken = jsonObj.getString("SecurityToken");
            String expiration = jsonObj.getString("Expiration");
            return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
        } catch (JSONException e) {
            LogUtil.e(TAG, "GetSTSTokenFail: " + e.toString());
            return null;
        }
    }


    @Override
    public OSSEvent.Operate getOperate() {

        return OSSEvent.Operate.UPLOAD_AVATAR;
    }

    private String getStsServer() {

        return Constants.ossservice + Constants.stsServerExtra;
    }




}
