/*
 * Uploads a local image file to OSS storage and returns its remote URL through UpLoadCallBack.
 * Each upload first asks CommunityLogicCenter.ossAuth for a temporary credential bean. It then
 * submits a job to the shared ThreadPool, which builds an OSSService from that bean and runs a
 * multipart upload to the object name the bean supplies. Successful uploads are remembered in
 * urlMap by local path, so uploading the same path again answers at once without a new auth
 * request. The String-path variant authorizes with toUid and the ImageItem variant with starsId,
 * so each instance suits whichever one its constructor set.
 */
package com.raldazo.icartoon.ui.circle.logic;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.model.CommunityOssBean;
import com.raldazo.icartoon.service.oss.OSSService;
import com.raldazo.icartoon.service.oss.param.ArticleParam;
import com.raldazo.icartoon.ui.community.logic.CommunityCallBack;
import com.raldazo.icartoon.ui.community.logic.CommunityLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.OssAuthRequest;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CircleImageUploadCenter {

    /**
     * Maps a local file path to its uploaded URL (the bean's Image value). It is synchronized
     * because upload callbacks that follow pool-thread work write to it while callers read it on
     * the calling thread.
     */
    private Map<String,String> urlMap=Collections.synchronizedMap(new HashMap<String,String>());
    private long starsId;
    private String toUid;

    /**
     * Leaves starsId at 0, so an instance built this way fits uploadIMImage.
     */
    public CircleImageUploadCenter(String toUid) {
        this.toUid = toUid;
    }

    /**
     * Leaves toUid null, so an instance built this way fits uploadImage.
     */
    public CircleImageUploadCenter(long starsId) {
        this.starsId = starsId;
    }




    /**
     * A cached path returns its stored URL synchronously. Otherwise an auth request runs, then
     * runOnThreadUpload on success, or onFailed when the auth fails or returns no bean.
     */
    public void uploadIMImage(final String path, final UpLoadCallBack callBack){
        if(urlMap.containsKey(path)){//重新发送可以防止调用接口
            callBack.onUpload(urlMap.get(path));
            return;
        }
        final OssAuthRequest ossAuthRequest = new OssAuthRequest();
        ossAuthRequest.setToUid(toUid);
        // The final false argument is passed through to ossAuth unchanged.
        CommunityLogicCenter.ossAuth(ossAuthRequest, new CommunityCallBack<CommunityOssBean>() {
            @Override
            public void onSuccess(CommunityOssBean ossBean) {
                // A null bean carries no credentials or target name, so it is reported as a
                // failure rather than uploaded.
                if (ossBean == null) {
                    if (callBack == null) {
                        return;
                    }
                    LogUtil.d("ossBean is null.");
                    callBack.onFailed();
                    return;
                }
                runOnThreadUpload(path, ossBean, callBack);
            }

            @Override
            public void onFailed(int errorCode) {
                if (callBack == null) {
                    return;
                }
                LogUtil.d("ossAuth failed.");
                callBack.onFailed();
            }
        }, false);
    }


    /**
     * Same flow as uploadIMImage but for an ImageItem: the URL and progress are also written back
     * onto the item, and a cache hit copies the stored URL into imageItem.url before reporting it.
     */
    public void uploadImage(final ImageItem imageItem, final UpLoadCallBack callBack){
       if(urlMap.containsKey(imageItem.path)){//重新发送可以防止调用接口
           imageItem.url=urlMap.get(imageItem.path);
           callBack.onUpload(imageItem.url);
           return;
       }
        final OssAuthRequest ossAuthRequest = new OssAuthRequest();
        ossAuthRequest.setStarId(starsId);
        CommunityLogicCenter.ossAuth(ossAuthRequest, new CommunityCallBack<CommunityOssBean>() {
            @Override
            public void onSuccess(CommunityOssBean ossBean) {
                if (ossBean == null) {
                    if (callBack == null) {
                        return;
                    }
                    LogUtil.d("ossBean is null.");
                    callBack.onFailed();
                    return;
                }
                runOnThreadUpload(imageItem, ossBean, callBack);
            }

            @Override
            public void onFailed(int errorCode) {
                if (callBack == null) {
                    return;
                }
                LogUtil.d("ossAuth failed.");
                callBack.onFailed();
            }
        }, false);
    }

    /**
     * Moves the upload off the caller's thread; the job returns null because the result is
     * delivered through callBack.
     */
    private void runOnThreadUpload(final ImageItem imageItem, final CommunityOssBean ossBean, final UpLoadCallBack callBack) {
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                doImageUpload(imageItem, ossBean, callBack);
                return null;
            }
        });
    }

    /**
     * Builds a federation token from the bean's key id, secret, security token and expiration,
     * wraps it with the bucket name in ArticleParam, and uploads imageItem.path under the object
     * name ossBean.Image.
     */
    private void doImageUpload(final ImageItem imageItem, final CommunityOssBean ossBean, final UpLoadCallBack callBack) {

        OSSFederationToken ossFederationToken = new OSSFederationToken(ossBean.AccessKeyId,
                ossBean.AccessKeySecret, ossBean.SecurityToken, ossBean.Expiration);
        ArticleParam articleParam = new ArticleParam(ossBean.BucketName, ossFederationToken);
        OSSService ossService = new OSSService(articleParam);
        ossService.multipartUploadFile(ossBean.Image, imageItem.path, new OSSService.OssCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("upLoadImage onSuccess." + ossBean.Image);
                // The object name doubles as the URL handed back, so an empty one counts as
                // failure even after the upload reported success. Only a non-empty name enters
                // urlMap.
                if (!TextUtils.isEmpty(ossBean.Image)) {
                    imageItem.url = ossBean.Image;
                    urlMap.put(imageItem.path,imageItem.url);
                    callBack.onUpload(imageItem.url);
                } else {
                    callBack.onFailed();
                }
            }

            @Override
            public void onFailed() {
                if (callBack == null) {
                    return;
                }
                LogUtil.e("upLoadImage failed.");
                callBack.onFailed();
            }

            @Override
            public void onProgress(float progress) {
                LogUtil.e("upLoadImage progress." + progress);
                if (callBack == null) {
                    return;
                }
                // Kept on the item so anything displaying the item can read the current progress.
                imageItem.progress=progress;
                callBack.onProgress(progress);
            }
        });
    }


    /**
     * Path-based counterpart of the ImageItem job above.
     */
    private void runOnThreadUpload(final String path, final CommunityOssBean ossBean, final UpLoadCallBack callBack) {
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                doImageUpload(path, ossBean, callBack);
                return null;
            }
        });
    }

    /**
     * Same credential setup and upload as the ImageItem variant, but nothing is written to an
     * item; the cache entry maps path to ossBean.Image.
     */
    private void doImageUpload(final String path, final CommunityOssBean ossBean, final UpLoadCallBack callBack) {

        OSSFederationToken ossFederationToken = new OSSFederationToken(ossBean.AccessKeyId,
                ossBean.AccessKeySecret, ossBean.SecurityToken, ossBean.Expiration);
        ArticleParam articleParam = new ArticleParam(ossBean.BucketName, ossFederationToken);
        OSSService ossService = new OSSService(articleParam);
        ossService.multipartUploadFile(ossBean.Image, path, new OSSService.OssCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("upLoadImage onSuccess." + ossBean.Image);
                if (!TextUtils.isEmpty(ossBean.Image)) {
                    urlMap.put(path,ossBean.Image);
                    callBack.onUpload(ossBean.Image);
                } else {
                    callBack.onFailed();
                }
            }

            @Override
            public void onFailed() {
                if (callBack == null) {
                    return;
                }
                LogUtil.e("upLoadImage failed.");
                callBack.onFailed();
            }

            @Override
            public void onProgress(float progress) {
                LogUtil.e("upLoadImage progress." + progress);
                if (callBack == null) {
                    return;
                }
                callBack.onProgress(progress);
            }
        });
    }



    /**
     * Receives the outcome of one upload: onUpload with the remote URL, onFailed for an auth or
     * upload failure, and onProgress with the value reported by OSSService.
     */
    public interface UpLoadCallBack {
        void onUpload(String path);

        void onFailed();

        void onProgress(float progress);
    }


}
