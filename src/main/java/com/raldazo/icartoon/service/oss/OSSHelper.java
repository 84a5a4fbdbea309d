/*
 * Uploads the local image at uploadFilePath to Alibaba Cloud OSS for the current user, as a head
 * or cover picture, a report image or a feedback image. Each upload first asks a backend endpoint
 * for an ImageAuthBean holding bucket, object key and temporary STS credentials. It then wraps
 * them in a CommentParam and an OSSService and puts the file under that key. Outcomes reach the
 * caller's OnUpLoadCallBackListener as a flag plus a message, with upload results delivered on the
 * activity's UI thread. After a successful head or cover put, setUserInfo saves the new link to
 * the profile, clears cached images and posts an EventBus intent.
 */
package com.raldazo.icartoon.service.oss;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ImageAuthBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.ResultCollectionBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.service.oss.param.CommentParam;
import com.raldazo.icartoon.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class OSSHelper {

    /**
     * Tags the token requests and posts upload results to its UI thread; its string resources also
     * supply the network error text.
     */
    private BaseActivity context;
    /**
     * Source of openid, type and auth code for the token requests; a null user makes every upload
     * fail at once with the token-failure message.
     */
    private UserBean userBean;
    /**
     * Local path of the single file that each upload method sends; OSSService refuses the put when
     * no file exists there.
     */
    private String uploadFilePath;

    public OSSHelper(BaseActivity context, UserBean userBean, String uploadFilePath) {
        this.context = context;
        this.userBean = userBean;
        this.uploadFilePath = uploadFilePath;
    }

    /**
     * Head-image upload: a null cover URL makes getUpToken choose the "headimg" auth type.
     */
    public void upLoadFile(OnUpLoadCallBackListener onUpLoadListener) {
        getUpToken(onUpLoadListener, null);
    }

    /**
     * Only whether coverUrl is empty matters, and its text is never sent. A value such as "a.jpg"
     * selects "coverimg", while null or "" falls back to "headimg".
     */
    public void upLoadFile(OnUpLoadCallBackListener onUpLoadListener, String coverUrl) {
        getUpToken(onUpLoadListener, coverUrl);
    }

    /**
     * Report upload; relation_id and image_type are passed straight through as query parameters of
     * the token request.
     */
    public void upLoadFileReportUserImg(OnUpLoadCallBackListener onUpLoadListener, String relation_id, int image_type) {
        getUpTokenReportUserImg(onUpLoadListener, relation_id, image_type);
    }

    /**
     * Unlike the other token methods, this one also needs community_data, whose authcode goes out
     * as the auth_token header.
     */
    private void getUpTokenReportUserImg(final OnUpLoadCallBackListener callBackListener, String relation_id, int image_type) {
        if (userBean == null || userBean.task_data == null || userBean.community_data == null) {
            if (callBackListener != null) {
                callBackListener.onUpLoadCallBack(false, "uptoken获取失败");
            }
            return;
        }

        // The request is tagged with the activity, and its parameters identify both the user and
        // the item being reported.
        CanOkHttp.getInstance()
                .setCacheType(0)
                .setTag(context)
                .url(Utils.getInterfaceApi("getAccusationImage"))
                .addHeader("auth_token", userBean.community_data.authcode)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("relation_id", relation_id)
                .add("image_type", String.valueOf(image_type))
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {

                        ImageAuthBean imageAuthBean = null;
                        // Only a status of 0 leads to parsing data into an ImageAuthBean; any
                        // other status or a null result leaves it null and ends in the
                        // token-failure branch.
                        ResultBean result = Utils.getResultBean(object);
                        if (result != null && result.status == 0) {
                            imageAuthBean = JSON.parseObject(result.data, ImageAuthBean.class);
                        }
                        // Both the bean and its token must be present; otherwise the listener gets
                        // the token-failure message and no upload is attempted.
                        if (imageAuthBean != null && imageAuthBean.token != null) {
                            // The object key is kept final for the inner callbacks because it is
                            // also the success message the listener receives, not a fixed text.
                            final String httpResource = imageAuthBean.resource;
                            // The four STS fields become the federation token that STSProvider
                            // hands to the OSS client when it signs the put.
                            OSSFederationToken token = new OSSFederationToken(imageAuthBean.token.AccessKeyId, imageAuthBean.token.AccessKeySecret, imageAuthBean.token.SecurityToken, imageAuthBean.token.Expiration);
                            CommentParam param = new CommentParam(imageAuthBean.bucketName, token);
                            OSSService service = new OSSService(param);
                            // A fresh OSSService per upload with no Handler registered, so only
                            // this OssCallback reports the outcome; onProgress stays empty because
                            // a single put never calls it.
                            service.upLoadFile(imageAuthBean.resource, uploadFilePath, new OSSService.OssCallback() {
                                @Override
                                public void onProgress(final float progress) {
                                }

                                @Override
                                public void onSuccess() {
                                    // OSS results are moved onto the activity's UI thread so the
                                    // listener may update views directly.
                                    if (context != null) {
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (callBackListener != null) {
                                                    callBackListener.onUpLoadCallBack(true, httpResource);
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailed() {
                                    if (context != null) {
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (callBackListener != null) {
                                                    callBackListener.onUpLoadCallBack(false, "上传失败");
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            if (callBackListener != null) {
                                callBackListener.onUpLoadCallBack(false, "uptoken获取失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String msg) {
                        if (callBackListener != null) {
                            // Failure of the token request itself, reported with the app's network
                            // error string rather than the token-failure text.
                            callBackListener.onUpLoadCallBack(false, context.getString(R.string.msg_network_error));
                        }
                    }
                });
    }

    public void upLoadFileFeedBackImg(OnUpLoadCallBackListener onUpLoadListener) {
        getUpTokenFeedBackImg(onUpLoadListener);
    }

    /**
     * Same flow as the report upload, but the token request carries no user parameters and no auth
     * header, so only userBean and its task_data are checked.
     */
    private void getUpTokenFeedBackImg(final OnUpLoadCallBackListener callBackListener) {
        if (userBean == null || userBean.task_data == null) {
            if (callBackListener != null) {
                callBackListener.onUpLoadCallBack(false, "uptoken获取失败");
            }
            return;
        }

        CanOkHttp.getInstance()
                .setCacheType(0)
                .setTag(context)
                .url(Utils.getInterfaceApi("getfeedbackimagetoken"))
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {

                        ImageAuthBean imageAuthBean = null;
                        // Status 0 with parsable data yields the upload credentials; everything
                        // else ends in the token-failure message below.
                        ResultBean result = Utils.getResultBean(object);
                        if (result != null && result.status == 0) {
                            imageAuthBean = JSON.parseObject(result.data, ImageAuthBean.class);
                        }
                        if (imageAuthBean != null && imageAuthBean.token != null) {
                            // As with reports, the listener's success message is the object key
                            // the file was stored under.
                            final String httpResource = imageAuthBean.resource;
                            OSSFederationToken token = new OSSFederationToken(imageAuthBean.token.AccessKeyId, imageAuthBean.token.AccessKeySecret, imageAuthBean.token.SecurityToken, imageAuthBean.token.Expiration);
                            CommentParam param = new CommentParam(imageAuthBean.bucketName, token);
                            OSSService service = new OSSService(param);
                            // Progress is ignored; success and failure are forwarded to the
                            // listener on the UI thread.
                            service.upLoadFile(imageAuthBean.resource, uploadFilePath, new OSSService.OssCallback() {
                                @Override
                                public void onProgress(final float progress) {
                                }

                                @Override
                                public void onSuccess() {
                                    if (context != null) {
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (callBackListener != null) {
                                                    callBackListener.onUpLoadCallBack(true, httpResource);
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailed() {
                                    if (context != null) {
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (callBackListener != null) {
                                                    callBackListener.onUpLoadCallBack(false, "上传失败");
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            if (callBackListener != null) {
                                callBackListener.onUpLoadCallBack(false, "uptoken获取失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String msg) {
                        if (callBackListener != null) {
                            callBackListener.onUpLoadCallBack(false, context.getString(R.string.msg_network_error));
                        }
                    }
                });
    }

    /**
     * Shared path for head and cover uploads: fetch credentials with the user's identity and app
     * version, put the file, then record the new link on the profile.
     */
    private void getUpToken(final OnUpLoadCallBackListener callBackListener, String coverUrl) {
        if (userBean == null || userBean.task_data == null) {
            if (callBackListener != null) {
                callBackListener.onUpLoadCallBack(false, "uptoken获取失败");
            }
            return;
        }
        // Example: coverUrl "x" gives "coverimg", while null or "" gives "headimg". The chosen
        // type is sent to the server and read again after the upload to pick the profile field.
        final String authtype = !TextUtils.isEmpty(coverUrl) ? "coverimg" : "headimg";

        // Parameters are added to the shared builder first; the same instance is then configured
        // and sent, so both chains build one request.
        CanOkHttp instance = CanOkHttp.getInstance();
        instance.add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("client-version", PhoneHelper.getInstance().getVersion())
                .add("authtype", authtype);
        instance.setCacheType(0)
                .setTag(context)
                .url(Utils.getInterfaceApi("getuseruploadauth"))
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        ImageAuthBean imageAuthBean = null;
                        ResultBean result = Utils.getResultBean(object);
                        if (result != null && result.status == 0) {
                            imageAuthBean = JSON.parseObject(result.data, ImageAuthBean.class);
                        }
                        if (imageAuthBean != null && imageAuthBean.token != null) {
                            OSSFederationToken token = new OSSFederationToken(imageAuthBean.token.AccessKeyId, imageAuthBean.token.AccessKeySecret, imageAuthBean.token.SecurityToken, imageAuthBean.token.Expiration);
                            CommentParam param = new CommentParam(imageAuthBean.bucketName, token);
                            OSSService service = new OSSService(param);
                            // The public link, not the object key, is what gets saved to the
                            // profile; the listener itself only receives a fixed success text.
                            final String imageUrl = imageAuthBean.link;
                            service.upLoadFile(imageAuthBean.resource, uploadFilePath, new OSSService.OssCallback() {
                                @Override
                                public void onProgress(float progress) {
                                }

                                @Override
                                public void onSuccess() {
                                    // Maps the auth type back to a setuserinfo action: "headimg"
                                    // becomes "head" and "coverimg" becomes "background".
                                    String action = "headimg".equals(authtype) ? "head" : "background";
                                    // The profile update is started before the listener hears of
                                    // success and is not awaited. A success callback therefore
                                    // does not mean the profile already shows the new image.
                                    setUserInfo(action, imageUrl, userBean);
                                    if (context != null) {
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (callBackListener != null) {
                                                    callBackListener.onUpLoadCallBack(true, "上传成功");
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailed() {
                                    if (context != null) {
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (callBackListener != null) {
                                                    callBackListener.onUpLoadCallBack(false, "上传失败");
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            if (callBackListener != null) {
                                callBackListener.onUpLoadCallBack(false, "uptoken获取失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String msg) {
                        if (callBackListener != null) {
                            // Token request failed at the network level; the upload is never
                            // attempted.
                            callBackListener.onUpLoadCallBack(false, context.getString(R.string.msg_network_error));
                        }
                    }
                });
    }

    /**
     * Saves an uploaded image link to the user's profile through the setuserinfo endpoint, then
     * refreshes the locally cached avatar or cover.
     */
    private void setUserInfo(final String action, String content, final UserBean userBean) {
        // Nothing is sent without a user, an action and a link.
        if (userBean == null || TextUtils.isEmpty(action) || TextUtils.isEmpty(content)) {
            return;
        }
        // No activity tag is set on this request, unlike the token requests.
        CanOkHttp
                .getInstance()
                .url(Utils.getInterfaceApi("setuserinfo"))
                .setCacheType(0)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("type", userBean.type)
                .add("action", action)
                .add("value", content)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        // Local state is refreshed only when the response parses to a collection
                        // result whose status flag is false; a non-empty server message is shown
                        // through PhoneHelper in that case.
                        ResultCollectionBean result = Utils.getResultCollectionBean(object);
                        if (result != null && !result.status) {
                            if (!TextUtils.isEmpty(result.message)) {
                                PhoneHelper.getInstance().show(result.message);
                            }
                            if (userBean == null) {
                                return;
                            }
                            // Only "head" and "background" are handled; any other action leaves
                            // local state alone.
                            switch (action) {
                                case "head":
                                    // The per-user key name is assigned before the stored head
                                    // path is read and cleared below.
                                    Constants.SAVE_NATIVE_HEADPIC = "SAVE_NATIVE_HEADPIC_" + userBean.Uid;
                                    // The old local head path is read before it is cleared,
                                    // because it is needed to evict that file from the image cache
                                    // as well.
                                    String nativeHeadFile = SetConfigBean.getNativeHeadPic(App.getInstance());
                                    //清除fresco缓存
                                    Utils.clearDraweeCache(Uri.parse(Utils.replaceMyHeaderUrl(userBean.Uid)));
                                    //清除fresco缓存
                                    Utils.clearDraweeCache(Uri.parse(nativeHeadFile));
                                    //清除记录的头像路径
                                    SetConfigBean.putNativeHeadPic(App.getInstance(), "");
                                    // Subscribers registered for Intent events learn from this
                                    // action string that the avatar changed.
                                    EventBus.getDefault().post(new Intent("ACTION_CHANGE_AVATAR"));
                                    break;
                                case "background":
                                    // Same steps as the head case, using the cover key, the cover
                                    // URL and ACTION_CHANGE_COVER.
                                    Constants.SAVE_NATIVE_COVERPIC = "SAVE_NATIVE_COVERPIC_" + userBean.Uid;
                                    //封面存储地址
                                    String nativeCoverFile = SetConfigBean.getNativeCoverPic(App.getInstance());
                                    //清除fresco缓存
                                    Utils.clearDraweeCache(Uri.parse(Utils.replaceCoverUrl(userBean.Uid)));
                                    //清除fresco缓存
                                    Utils.clearDraweeCache(Uri.parse(nativeCoverFile));
                                    //清除记录的封面图路径
                                    SetConfigBean.putNativeCoverPic(App.getInstance(), "");
                                    EventBus.getDefault().post(new Intent("ACTION_CHANGE_COVER"));
                                    break;
                            }
                        }
                    }

                    // A failed profile request is dropped, and nothing reports it to the upload
                    // listener.
                    @Override
                    public void onFailure(int status, int code, String msg) {
                    }
                });
    }

    /**
     * Single result channel for every upload. On success, msg is the object key for report and
     * feedback images or a fixed text for head and cover images; on failure it is an error text.
     */
    public interface OnUpLoadCallBackListener {
        void onUpLoadCallBack(boolean isSuccess, String msg);
    }
}
