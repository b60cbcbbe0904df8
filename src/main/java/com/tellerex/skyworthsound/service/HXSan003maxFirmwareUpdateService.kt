/*
 * Runs as a started, unbound service that downloads a firmware image from a URL passed in the
 * start intent to a fixed file in the app cache. onStartCommand reads the URL and hands it to
 * downloadOTAFile, which clears the old file and starts a FileDownloader task. The task's listener
 * reports through EventBus: progress events carry the percentage so far, and a StopServiceEvent
 * carries the saved file path on completion. The other callbacks only log.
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

class HXSan003maxFirmwareUpdateService : Service() {

    companion object {
        const val HX_OTA_FILE_DOWNLOAD_URL = "hx_ota_file_download_url"
        const val DIRECTORY_NAME = "hxota"


        private const val TAG = "HXFirmwareUpdateService---"
        /**
         * Recomputed on each read as the hxota cache directory plus san003max.bin, so the delete,
         * the download target and the reported path all use the same location.
         */
        val path: String
            get() = FileTools.getAppCacheCommPath(DIRECTORY_NAME) + "/san003max.bin"
    }

    private var mDownloadUrl = ""

    override fun onBind(intent: Intent?): IBinder? {
        Logger.i("$TAG" + "onBind")
        return null
    }

    override fun onCreate() {
        Logger.i("$TAG" + "onCreate")
        super.onCreate()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.i("$TAG" + "onStartCommand")
        // A null intent skips the download entirely. START_NOT_STICKY means the system does not
        // recreate the service after killing it unless new start intents are pending.
        intent?.let {
            mDownloadUrl = it.getStringExtra(HX_OTA_FILE_DOWNLOAD_URL).toString()
            downloadOTAFile(mDownloadUrl)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        Logger.i("$TAG" + "onDestroy")
        super.onDestroy()
    }

    private fun downloadOTAFile(url: String) {
        // Removes any image left from an earlier run, so the new task writes a fresh file at the
        // same path.
        if (FileUtils.isFileExists(path)) FileUtils.delete(path)
        FileDownloader.getImpl().create(url).setPath(path).setListener(object : FileDownloadListener(){
            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                Logger.i("$TAG" + "pending")
            }

            override fun connected(
                task: BaseDownloadTask?,
                etag: String?,
                isContinue: Boolean,
                soFarBytes: Int,
                totalBytes: Int
            ) {
                Logger.i("$TAG" + "connected")
            }

            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                Logger.i("$TAG" + "progress--->$soFarBytes")
                // The percentage is computed in floats: 512 of 2048 bytes gives 0.25 * 100 = 25.0.
                // If totalBytes is 0, the division yields NaN or Infinity instead of throwing.
                EventBus.getDefault().post(FirmwareDownloadProgressEvent(soFarBytes.toFloat()/totalBytes.toFloat()*100))
            }

            override fun blockComplete(task: BaseDownloadTask?) {
                Logger.i("$TAG" + "blockComplete")
            }

            override fun retry(
                task: BaseDownloadTask?,
                ex: Throwable?,
                retryingTimes: Int,
                soFarBytes: Int
            ) {
                Logger.i("$TAG" + "retry")
            }

            override fun completed(task: BaseDownloadTask?) {
                Logger.i("$TAG" + "completed")
                // This is the only event that signals success. Failures reach error, which logs
                // the cause and posts the same event without a path.
                EventBus.getDefault().post(StopServiceEvent(task?.targetFilePath))
            }

            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                Logger.i("$TAG" + "paused")
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                Logger.i("$TAG" + "error--->" + e?.toString())
                EventBus.getDefault().post(StopServiceEvent(null))
            }

            override fun warn(task: BaseDownloadTask?) {
                Logger.i("$TAG" + "warn")
            }

        }).start()
    }
}
