/*
 * Packages the app's log folder into a zip and uploads it to Alibaba OSS with temporary STS
 * credentials, then reports the object URL to the caller. uploadLogZip checks the credentials on
 * the calling thread. It then runs the blocking zipAndUpload on a new worker thread and posts the
 * outcome to the main looper. The callback always gets a success Result, and an empty string means
 * the upload was skipped or failed. zipAndUpload also writes the bucket and endpoint values into
 * the shared OosConfig before it builds the client.
 */
package com.tellerex.skyworthsound.lmpl

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.tellerex.skyworthsound.device.FeedbackApi
import com.tellerex.skyworthsound.device.FeedbackStsToken
import com.tellerex.skyworthsound.oss.OosConfig
import cn.zennelia.base.utils.FileTools
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.ZipUtil
import java.io.File
import kotlin.concurrent.thread

/**
 * 意见反馈日志包的打包上传实现。
 */
class FeedbackApiImpl(private val context: Context) : FeedbackApi {

    companion object {

        private const val TAG = "FeedbackApi"

        /**
         * Used both as the local zip file name and as the suffix of the uploaded object key.
         */
        private const val LOG_ZIP = "android_logs.zip"
    }

    /**
     * Lets the callback of a started upload run on the main thread, whichever worker thread
     * produced the URL.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun uploadLogZip(sts: FeedbackStsToken, callback: (Result<String>) -> Unit) {
        val ak = sts.accessKeyId ?: ""
        val sk = sts.accessKeySecret ?: ""
        val token = sts.securityToken ?: ""
        val bucket = sts.bucketName ?: ""
        val endPoint = sts.endPoint ?: ""
        val resourceDir = sts.resourceDir ?: ""
        val bucketUrl = sts.bucketUrl ?: ""
        // resourceDir and bucketUrl are not checked. If any of the five checked values is missing,
        // the call ends at once with an empty success on the caller's own thread.
        if (ak.isEmpty() || sk.isEmpty() || token.isEmpty() || bucket.isEmpty() || endPoint.isEmpty()) {
            Logger.e(
                TAG,
                "STS 参数不完整，跳过日志包上传（accessKeyId=${ak.length} 位，token=${token.length} 位，" +
                        "bucket=$bucket，endPoint=$endPoint）"
            )
            callback(Result.success(""))
            return
        }

        thread(name = "feedback-logzip", isDaemon = false) {
            // Any exception from zipping or putObject is logged and becomes an empty URL, so the
            // callback still fires exactly once.
            val url = try {
                zipAndUpload(ak, sk, token, bucket, endPoint, resourceDir, bucketUrl)
            } catch (e: Exception) {
                Logger.e(TAG, "日志包上传异常: ${e.message}")
                ""
            }
            mainHandler.post { callback(Result.success(url)) }
        }
    }

    /** 阻塞：压缩日志并上传 OSS，返回对象 URL（打包失败返回 ""）。 */
    private fun zipAndUpload(
        ak: String, sk: String, token: String,
        bucket: String, endPoint: String, resourceDir: String, bucketUrl: String,
    ): String {
        val logDir = File(FileTools.getFileLogDir())
        // If FileTools returns no file, the upload ends with an empty URL before anything is
        // zipped.
        val zipFile = FileTools.getCommFile(LOG_ZIP) ?: return ""
        ZipUtil.zipFolder(logDir.path, zipFile.path)
        // The only check on the zip step's outcome is whether the file exists afterwards.
        if (!zipFile.exists()) {
            Logger.e(TAG, "日志包创建失败: ${zipFile.path}")
            return ""
        }
        Logger.d(TAG, "日志包 ${zipFile.length()} 字节 -> ${zipFile.path}")

        // These writes go into shared OosConfig fields and stay there after this call returns.
        OosConfig.BUCKET_NAME = bucket
        OosConfig.OSS_ENDPOINT = endPoint
        OosConfig.RESOURCE_DIR = resourceDir
        OosConfig.BUCKET_URL = bucketUrl

        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
            maxConcurrentRequest = 5
            // Timeouts are in milliseconds, 15000 for both connect and socket, and a failed
            // request is retried once.
            maxErrorRetry = 1
        }
        val oss = OSSClient(
            context, OosConfig.OSS_ENDPOINT,
            OSSStsTokenCredentialProvider(ak, sk, token), conf,
        )
        // For a clock value of 123 the key is "app/logs/android/123_android_logs.zip", so each
        // upload gets its own object.
        val key = "app/logs/android/${System.currentTimeMillis()}_$LOG_ZIP"
        oss.putObject(PutObjectRequest(OosConfig.BUCKET_NAME, key, zipFile.path))
        // The returned URL is built from the bucket name and OSS_ENDPOINT_END, not from bucketUrl.
        val fileUrl = "https://${OosConfig.BUCKET_NAME}.${OosConfig.OSS_ENDPOINT_END}/$key"
        Logger.d(TAG, "日志包上传成功 $fileUrl")
        return fileUrl
    }
}
