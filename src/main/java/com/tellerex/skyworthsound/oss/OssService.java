/*
 * Uploads objects to and downloads objects from the configured OSS bucket through a shared
 * OSSClient, and reports the outcome either to a UIDisPlayer or to an OssServiceCallBack. The
 * constructor strips the scheme from OosConfig.OSS_ENDPOINT into a static field, which upLoadFile
 * later uses to build public URLs. asyncGetImage and asyncPutImage hand the request to the SDK and
 * return at once, and their results arrive later in SDK callbacks. upLoadFile blocks until the
 * upload ends. Every upload outcome returns the caller's index, so results of concurrent uploads
 * can be matched.
 */
package com.tellerex.skyworthsound.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import cn.zennelia.base.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class OssService {
    public OSSClient mOss;
    private UIDisPlayer mDisPlayer;

    public OssService(OSSClient client, UIDisPlayer uiDisplayer) {
        mOss = client;
        this.mDisPlayer = uiDisplayer;
        // The client is made for OSS_ENDPOINT; its host is where the bucket's links point.
        OosConfig.OSS_ENDPOINT_END = OosConfig.OSS_ENDPOINT.replaceFirst("^\\w+://", "");
    }

    //下载
    public void asyncGetImage(String objectKey) {
        System.currentTimeMillis();

        OSSLog.logDebug("get start");
        // 创建指定下载的请求
        if (objectKey != null && !objectKey.equals("")) {
            OSSLog.logDebug("create GetObjectRequest");
            // The key is used as given, without the RESOURCE_DIR prefix that asyncPutImage adds.
            GetObjectRequest get = new GetObjectRequest(OosConfig.BUCKET_NAME, objectKey);
            // Asks the SDK to check the downloaded data against a CRC64 checksum.
            get.setCRC64(OSSRequest.CRC64Config.YES);
            // 设置下载进度回调
            get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                @Override
                public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                    Logger.d("GetObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    // Multiplying before dividing keeps the long arithmetic exact, so 512 of 2048
                    // bytes gives 25, and updateProgress then clamps the value to 0-100.
                    int progress = (int) (100 * currentSize / totalSize);
                    mDisPlayer.updateProgress(progress);

                    // 下载 比例
                    mDisPlayer.displayInfo("下载进度: " + String.valueOf(progress) + "%");
                }
            });
            OSSLog.logDebug("asyncGetObject");
            // Returns immediately, and the callbacks below run later. UIDisPlayer posts to the
            // main looper, so calling it from them is fine.
            mOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    InputStream in = result.getObjectContent();
                    byte[] buffer = new byte[2048];
                    try {
                        // The content is read to its end in 2048-byte chunks and not kept. Success
                        // is shown only if the whole stream reads without an IOException.
                        while (in.read(buffer) != -1) {
                        }
                        mDisPlayer.displayInfo("下载成功");
                    } catch (IOException e) {
                        mDisPlayer.displayInfo("下载失败");
                    } finally {
                        try {
                            // The stream is closed on both success and failure, and any error from
                            // closing is ignored.
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

                @Override
                public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // Either exception may be null, so each is checked separately before the
                    // single failure message is shown.
                    if (clientExcepion != null) {
                        Logger.d("ossdev", "下载失败了---> " + clientExcepion.getMessage());
                    }
                    if (serviceException != null) {
                        Logger.d("ossdev", "下载失败了---> " + serviceException.getMessage());
                    }
                    mDisPlayer.displayInfo("下载失败");
                }
            });
        }else{
            // A null or empty key starts no request and produces only this warning, with nothing
            // sent to the display.
            Logger.w("AsyncGetImage", "ObjectNull");
        }
    }

    //上传
    public void asyncPutImage(final String objectKey,final int index,final String localFile, final OssServiceCallBack callBack) {

        OSSLog.logDebug("upload start");

        // 文件名为空
        if (objectKey.equals("")) {
            // An empty key reports failure with the caller's index and an empty URL. objectKey
            // itself must be non-null because equals is called on it.
            Logger.w("AsyncPutImage", "ObjectNull");
            if (callBack != null) {
                callBack.onResult(false, index, "");
            }
            return;
        }

        // 文件不存在
        File file = new File(localFile);
        // A missing local file is reported the same way, before any request is built.
        if (!file.exists()) {
            Logger.w("AsyncPutImage", "FileNotExist");
            Logger.w("LocalFile", localFile);
            if (callBack != null) {
                callBack.onResult(false, index, "");
            }
            return;
        }

        OSSLog.logDebug("create PutObjectRequest ");
        // Uploads are stored under RESOURCE_DIR, so key a.png with directory img becomes
        // img/a.png.
        String fileName = OosConfig.RESOURCE_DIR + "/" + objectKey;

        PutObjectRequest put = new PutObjectRequest(OosConfig.BUCKET_NAME, fileName, localFile);

        // 上传进度
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Upload progress is only logged here and is not passed to the display.
                int progress = (int) (100 * currentSize / totalSize);

                Logger.d("ossdev---上传了---onProgress", "--------------" + progress);
            }
        });

        OSSLog.logDebug(" asyncPutObject ");
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL joins BUCKET_URL with the same directory and key used for fileName, so
                // it points at the stored object.
                String pathUpload = OosConfig.BUCKET_URL + "/" + OosConfig.RESOURCE_DIR + "/" + objectKey;

                Logger.d("ossdev---上传成功了---UploadSuccess", pathUpload);

                if (callBack!= null){
                    callBack.onResult(true, index, pathUpload);
                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    Logger.d("ossdev", "上传失败了---> " + clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常
                    Logger.d("ossdev", "上传失败了---> " + serviceException.getMessage());
                }

                if (callBack!= null){
                    // On any failure the callback gets false, the index and an empty URL.
                    callBack.onResult(false, index, "");
                }
            }
        });
    }

    //上传
    public void upLoadFile(final String objectKey,final int index,final String localFile,final OssServiceCallBack callBack){
        // Blocking variant that stores under the bare object key, without RESOURCE_DIR, and
        // returns only after putObject finishes, so it belongs on a background thread.
        Logger.d("文件上传---> ", index +" ---文件上传---> " + objectKey + " --- " + localFile);

        PutObjectRequest put = null;
        try{
            put = new PutObjectRequest(OosConfig.BUCKET_NAME, objectKey, localFile);
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            PutObjectResult putResult = mOss.putObject(put);
            String url =  "https://" + OosConfig.BUCKET_NAME + "." + OosConfig.OSS_ENDPOINT_END + "/" + objectKey;


            Logger.d("ossdev", "上传结果---> "+putResult.getETag());

            if (callBack!= null){
                callBack.onResult(true, index, url);
            }

        }catch (ClientException e){
            // 本地异常如网络异常等
            Logger.d("ossdev", "上传结果---ClientException---> " + e.getMessage());

            if (callBack!= null){
                // The callback is notified before the stack trace is printed.
                callBack.onResult(false, index, "");
            }
            e.printStackTrace();
        }catch (ServiceException e){
            // 服务异常
            Logger.d("ossdev", "上传结果---ServiceException---> "+e.getMessage());

            if (callBack!= null){
                callBack.onResult(false, index, "");
            }

            // The server's request id, error code, host id and raw message are logged after the
            // callback for diagnosis.
            Logger.d("RequestId", e.getRequestId());
            Logger.d("ErrorCode", e.getErrorCode());
            Logger.d("HostId", e.getHostId());
            Logger.d("RawMessage", e.getRawMessage());
        }

    }

}
