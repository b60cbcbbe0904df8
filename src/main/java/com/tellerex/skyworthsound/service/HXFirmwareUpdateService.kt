/*
 * Downloads a firmware upgrade package from a URL given in the start Intent and reports on the
 * download over EventBus. onStartCommand reads the URL extra and calls downloadOTAFile. That
 * method removes any earlier package at the fixed cache path from getPath, then has FileDownloader
 * write the new one there. The listener turns byte counts into a percentage and posts it as
 * FirmwareDownloadProgressEvent, and it ends each run with a StopServiceEvent. The service returns
 * no binder and keeps no state but the last URL.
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

class HXFirmwareUpdateService : Service() {

    companion object {
        private const val TAG = "HXFirmwareUpdateService---"

        /*固件远程升级下载地址key*/
        const val HX_OTA_FILE_DOWNLOAD_URL = "hx_ota_file_download_url"

        /* OTA文件夹名 */
        const val DIRECTORY_NAME = "hxota"

        /* OTA文件存储路径 */
        fun getPath(): String {
            // Every download goes to this one file name, so a new download replaces the previous
            // package instead of sitting beside it.
            return FileTools.getAppCacheCommPath(DIRECTORY_NAME) + "/tianlai_ota.zip"
        }

    }

    /**
     * Set again from each start Intent, so it holds the URL of the most recent request.
     */
    private var mDownloadUrl = ""

    override fun onBind(intent: Intent?): IBinder? {
        Logger.i("${TAG}onBind")
        return null
    }

    override fun onCreate() {
        Logger.i("${TAG}onCreate")
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.i("${TAG}onStartCommand")
        if (intent != null) {
            mDownloadUrl = intent.getStringExtra(HX_OTA_FILE_DOWNLOAD_URL).toString()
            this.downloadOTAFile(mDownloadUrl)
        }
        // If the process is killed, the system does not recreate the service to redo the download;
        // a new start Intent is needed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        Logger.i("${TAG}onDestroy")
        super.onDestroy()
    }

    /*下载远程升级文件*/
    private fun downloadOTAFile(url: String) {
        // The old file is removed first, so a stale or half-written package from an earlier run is
        // not left at the path the new task writes to.
        if (FileUtils.isFileExists(getPath())) {
            FileUtils.delete(getPath())
        }
        FileDownloader.getImpl().create(url)
            .setPath(getPath())
            .setListener(object : FileDownloadListener() {
                override fun pending(
                    task: BaseDownloadTask,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    Logger.i("${TAG}pending")
                }

                override fun connected(
                    task: BaseDownloadTask,
                    etag: String?,
                    isContinue: Boolean,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    Logger.i("${TAG}connected")
                }

                override fun progress(
                    task: BaseDownloadTask,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    Logger.i("${TAG}progress--->${soFarBytes}")
                    // toFloat makes this a float division. With Int division, 512 / 2048 would
                    // give 0; here it gives 0.25, and then 25.0 percent is posted.
                    val progress = (soFarBytes / totalBytes.toFloat()) * 100
                    EventBus.getDefault().post(FirmwareDownloadProgressEvent(progress))
                }

                override fun blockComplete(task: BaseDownloadTask) {
                    Logger.i("${TAG}blockComplete")
                }

                override fun retry(
                    task: BaseDownloadTask,
                    ex: Throwable,
                    retryingTimes: Int,
                    soFarBytes: Int
                ) {

                    Logger.i("${TAG}retry")
                }

                override fun completed(task: BaseDownloadTask) {
                    Logger.i("${TAG}completed")
                    // Success posts the saved file path; error posts the same event without a
                    // path. Retry and warn only log.
                    EventBus.getDefault().post(StopServiceEvent(task.targetFilePath))
                }

                override fun paused(
                    task: BaseDownloadTask,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    Logger.i("${TAG}paused")
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    Logger.i("${TAG}error--->" + e.toString())
                    EventBus.getDefault().post(StopServiceEvent(null))
                }

                override fun warn(task: BaseDownloadTask) {
                    Logger.i("${TAG}warn")
                }
            }).start()
    }
}
