/*
 * Downloads a zip file into the yxota cache directory from the URL carried in the
 * YX_OTA_FILE_DOWNLOAD_URL extra, and publishes progress and the outcome on the default EventBus.
 * onStartCommand takes the URL from the intent and calls downloadOTAFile. downloadOTAFile clears
 * any earlier archive at path and starts a FileDownloader task. The task's listener posts
 * FirmwareDownloadProgressEvent as bytes arrive. It posts StopServiceEvent with the file path on
 * success and with null on error. The service is start-only and keeps just the last URL.
 */
package com.tellerex.skyworthsound.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.blankj.utilcode.util.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.tellerex.skyworthsound.event.FirmwareDownloadProgressEvent
import com.tellerex.skyworthsound.event.StopServiceEvent
import cn.zennelia.base.utils.FileTools
import cn.zennelia.base.utils.Logger
import org.greenrobot.eventbus.EventBus

class YXFirmwareUpdateService : Service() {
    private var mDownloadUrl: String = ""

    override fun onBind(intent: Intent?): IBinder? {
        Logger.i("${TAG}onBind")
        return null
    }

    override fun onCreate() {
        Logger.i("${TAG}onCreate")
        super.onCreate()
    }

    /**
     * With no intent nothing is downloaded. START_NOT_STICKY keeps the system from restarting the
     * service on its own, so a killed download is not resumed here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.i("${TAG}onStartCommand")
        if (null != intent) {
            mDownloadUrl = intent.getStringExtra(YX_OTA_FILE_DOWNLOAD_URL).toString()

            downloadOTAFile(mDownloadUrl)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        Logger.i("${TAG}onDestroy")
        super.onDestroy()
    }


    private fun downloadOTAFile(url: String) {
        // Clearing the target first makes the archive at path come from this download and not from
        // an earlier one.
        if (FileUtils.isFileExists(path)) {
            FileUtils.delete(path)
        }

        FileDownloader.getImpl().create(url).setPath(path).setListener(object : FileDownloadListener() {
            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                Logger.i("${TAG}pending")
            }

            override fun connected(task: BaseDownloadTask, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
                Logger.i("${TAG}connected")
            }

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                Logger.i("${TAG}progress--->$soFarBytes")
                // The progress value is a float percent: 512,000 of 2,048,000 bytes gives 0.25 ×
                // 100 = 25.0. toFloat comes first so the division is not done in integers.
                EventBus.getDefault().post(FirmwareDownloadProgressEvent(soFarBytes.toFloat() / totalBytes * 100))
            }

            override fun blockComplete(task: BaseDownloadTask) {
                Logger.i("${TAG}blockComplete")
            }

            override fun retry(task: BaseDownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {
                Logger.i("${TAG}retry")
            }

            override fun completed(task: BaseDownloadTask) {
                Logger.i("${TAG}completed")
                // On success, subscribers receive the full path of the saved zip.
                EventBus.getDefault().post(StopServiceEvent(task.targetFilePath))
            }

            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                Logger.i("${TAG}paused")
            }

            // Error is the only callback here besides completed that posts an event. It sends
            // StopServiceEvent with null, so subscribers tell a failed download from a finished
            // one by the null path. All other callbacks only log.
            override fun error(task: BaseDownloadTask, e: Throwable) {
                Logger.i("${TAG}error--->" + e.toString())
                EventBus.getDefault().post(StopServiceEvent(null))
            }

            override fun warn(task: BaseDownloadTask) {
                Logger.i("${TAG}warn")
            }
        }).start()

    }

    companion object {
        private const val TAG = "YXFirmwareUpdateService---"

        const val YX_OTA_FILE_DOWNLOAD_URL = "yx_ota_file_download_url"

        /**
         * Public so other code can refer to the same directory name that path is built from.
         */
        const val DIRECTORY_NAME = "yxota"

        val path: String
            get() = FileTools.getAppCacheCommPath(DIRECTORY_NAME) + "/" + "yuanxiang_ota.zip"
    }
}
