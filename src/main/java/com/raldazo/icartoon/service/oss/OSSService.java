/*
 * Wraps one Alibaba Cloud OSS client around an OSSParam carrying the bucket and STS token, and
 * uses it to put a file, get an object or upload a file in parts. Every operation calls
 * initService first, which records the operation on the param, builds an STSProvider over that
 * same param, and either creates the client or swaps in the new provider. Outcomes go to the
 * OssCallback given to the upload methods and, if the UI registered one, to a Handler as Messages
 * with code 101 for failure and 102 for success. With no Handler those messages are dropped.
 */
package com.raldazo.icartoon.service.oss;

import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PartETag;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.UploadPartRequest;
import com.alibaba.sdk.android.oss.model.UploadPartResult;
import com.log.util.LogUtil;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.service.oss.param.OSSParam;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class OSSService {

    private final String TAG = "OSSService";
    /**
     * Created lazily by the first initService call and reused afterwards; it is null until an
     * operation starts.
     */
    private OSS mOss;
    private String mBucketName;
    /**
     * Shared with each STSProvider, which reads its token from here; initService also stores the
     * current operation here.
     */
    private OSSParam mParam;
    /**
     * Optional UI receiver; each handle helper checks it for null and skips sending when it is
     * missing.
     */
    private Handler mHandler;
    private UserBean mUserBean;

    /**
     * Only stores the param and its bucket name; no client exists until an operation calls
     * initService.
     */
    public OSSService(OSSParam param) {
        this.mParam = param;
        this.mBucketName = param.getBucketName();

    }

    /**
     * The operation is written into mParam first so a later success message can report it in arg1.
     * Timeouts are 15 seconds, with at most 5 concurrent requests and 2 retries on error.
     */
    private void initService(String operate) {
        LogUtil.i(TAG, "oss service init.");
        mParam.setOssOperate(operate);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        OSSCredentialProvider credentialProvider = new STSProvider(mParam);
        // The client keeps its endpoint and configuration from the first call; later calls only
        // replace the credential provider, so the freshly built configuration is not applied then.
        if (mOss == null) {
            mOss = new OSSClient(App.getInstance().getApplicationContext(), Constants.ossEndPoint, credentialProvider, conf);
        } else {
            mOss.updateCredentialProvider(credentialProvider);
        }
    }

    /**
     * 注册UI通知,ui会注册固定handle,用于收result
     */
    public void registerHandler(Handler handler) {
        LogUtil.i(TAG, "registerHandler start.");
        // Replaces any earlier handler; operations already in flight report to whichever handler
        // is set when they finish.
        this.mHandler = handler;
    }

    /**
     * 注销接口,取消handle
     */
    public void unregisterHandler() {
        LogUtil.i(TAG, "unregisterHandler start.");
        if (mHandler == null) {
            return;
        }
        mHandler = null;
    }

    /**
     * 上传文件
     */
    public void upLoadFile(final String objectKey, String filePath, final OssCallback callback) {
        LogUtil.i(TAG, "upLoadFile start.");
        // objectKey must not be null, since equals is called on it; an empty key is rejected
        // before the file or network is touched.
        if (objectKey.equals("")) {
            LogUtil.d(TAG, "ObjectNull");
            handleResponseFailed("objectKey is null.");
            return;
        }
        //判断上传文件是否存在
        File file = new File(filePath);
        // A missing file is reported as a failure message that carries its path.
        if (!file.exists()) {
            LogUtil.d(TAG, "file not exist,filepath is : " + filePath);
            handleResponseFailed("file not exist,filepath is : " + filePath);
            return;
        }
        //初始化Oss
        initService("PutObject");
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(mBucketName, objectKey, filePath);

        // The put returns at once, and its outcome arrives later in this callback.
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.i(TAG, "UploadSuccess");
                // A null result counts as failure; the callback is told first, then the handler.
                if (result == null) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                    handleResponseFailed("result is null.");
                } else {
                    // On success the callback is likewise told before the handler message is sent.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    handleResponseSuccess(result);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                String errorMsg = "";
                if (clientException != null) {
                    LogUtil.e(TAG, "ErrorCode: " + clientException.toString());
                    errorMsg = clientException.toString();
                }

                // If both exceptions are present, the service error code replaces the client text;
                // with neither, the message stays empty.
                if (serviceException != null) {
                    LogUtil.e(TAG, "ErrorCode: " + serviceException.getErrorCode());
                    errorMsg = serviceException.getErrorCode();
                }
                //错误处理
                handleResponseFailed(errorMsg);
                if (callback != null) {
                    callback.onFailed();
                }

            }
        });
    }


    /**
     * 下载文件
     */
    public void downloadFile(String objectKey, OSSCredentialProvider credentialProvider) {
        // Download results go only to the Handler, as a GetObjectResult inside a 102 message;
        // there is no callback.
        if (objectKey == null || objectKey.equals("")) {
            LogUtil.d("AsyncGetImage", "ObjectNull");
            handleResponseFailed("objectKey is null;");
            return;
        }

        // Records "GetObject" so the success message carries that operation in arg1.
        initService("GetObject");
        GetObjectRequest get = new GetObjectRequest(mBucketName, objectKey);
        mOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                LogUtil.i(TAG, "onSuccess");
                if (result == null) {
                    handleResponseFailed("result is null.");
                } else {
                    handleResponseSuccess(result);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {

                String errorMsg = "";
                if (clientException != null) {
                    LogUtil.e(TAG, "ErrorCode: " + clientException.toString());
                    errorMsg = clientException.toString();
                }

                if (serviceException != null) {
                    LogUtil.e(TAG, "ErrorCode: " + serviceException.getErrorCode());
                    errorMsg = serviceException.getErrorCode();
                }
                //错误处理
                handleResponseFailed(errorMsg);

            }
        });
    }


    /**
     * 分片上传
     */
    public void multipartUploadFile(final String objectKey, String filePath, final OssCallback callback) {
        // The callback is required because progress and outcome are reported only through it;
        // without one the method does nothing.
        if (callback == null) {
            return;
        }

        initService("PutObject");
        InitiateMultipartUploadRequest upload = new InitiateMultipartUploadRequest(mBucketName, objectKey);

        FileInputStream fis = null;
        try {
            InitiateMultipartUploadResult result = null;
            // These are the client's blocking calls, so this method holds the caller's thread
            // until every part is sent and the upload is completed.
            result = mOss.initMultipartUpload(upload);
            String uploadId = result.getUploadId();
            List<PartETag> partETags = new ArrayList<>();
            File file = new File(filePath);
            fis = new FileInputStream(file);
            long fileLength = file.length();
            long pos = 0;
            int i = 1;
            // Example: a 512000-byte file goes up as parts 1, 2 and 3 of 204800, 204800 and 102400
            // bytes, reporting progress 0.4, 0.8 and 1.0.
            while (pos < fileLength) {
                // The cast cannot overflow because the value never exceeds 200 KB.
                int read = (int) Math.min(fileLength - pos, 200 * 1024);
                byte[] partData = IOUtils.readStreamAsBytesArray(fis, read);
                UploadPartRequest uploadPartRequest = new UploadPartRequest(mBucketName, objectKey, uploadId, i);
                uploadPartRequest.setPartContent(partData);
                UploadPartResult uploadPartResult = mOss.uploadPart(uploadPartRequest);
                // Part numbers start at 1, and each ETag is kept in order because completion needs
                // the full list.
                partETags.add(new PartETag(i, uploadPartResult.getETag()));
                pos += read;
                i++;
                callback.onProgress(pos / (float) fileLength);
            }

            CompleteMultipartUploadRequest completeMultipartUploadRequest = new CompleteMultipartUploadRequest(mBucketName, objectKey, uploadId, partETags);
            mOss.completeMultipartUpload(completeMultipartUploadRequest);
            callback.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed();
        } finally {
            // The stream is closed on every path, and a close error is ignored.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
        }
    }


    //region mHandler Msg
    private void handleResponseSuccess(OSSResult result) {
        LogUtil.i(TAG, "handleResponseSuccess start.");
        if (mHandler == null) {
            LogUtil.d(TAG, " handler is null,ignore.");
            return;
        }

        // Code 102 carries the result in obj and the operation recorded by initService in arg1, so
        // initService must have run first.
        Message msg = new Message();
        msg.what = 102;
        msg.arg1 = mParam.getOperate().getValue();
        msg.obj = result;
        mHandler.sendMessage(msg);
    }

    private void handleResponseFailed(String errorMsg) {
        LogUtil.i(TAG, "handleResponseFailed start.");
        if (mHandler == null) {
            LogUtil.d(TAG, " handler is null,ignore.");
            return;
        }
        //发送错误
        Message msg = mHandler.obtainMessage();
        // Code 101 carries the error text in obj.
        msg.what = 101;
        msg.obj = errorMsg;
        mHandler.sendMessage(msg);
    }

    private void handleProgress(long value, long total) {
        LogUtil.i(TAG, "handleProgress start.");
        if (mHandler == null) {
            LogUtil.d(TAG, " handler is null,ignore.");
            return;
        }

        Message msg = mHandler.obtainMessage();
        // Code 103 carries a two-element array holding value and total.
        msg.what = 103;
        long[] array = {value, total};
        msg.obj = array;
        mHandler.sendMessage(msg);
    }
    // endregion
    public interface OssCallback {
        /**
         * A fraction from 0 to 1; only the multipart upload reports it.
         */
        void onProgress(float progress);

        void onSuccess();

        void onFailed();
    }
}
