/*
 * Downloads a store share image from a URL given in the start Intent to a fixed cache file, and
 * announces completion over EventBus. onStartCommand stores the URL and calls downloadOTAFile,
 * which deletes any earlier image at getPath and starts a FileDownloader task that writes there.
 * Progress is only logged as a percentage. A StopServiceEvent carrying the saved file path is
 * posted only from completed; every other callback, error included, only logs.
 */
package com.tellerex.skyworthsound.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.blankj.utilcode.util.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.tellerex.skyworthsound.event.StopServiceEvent
import cn.zennelia.base.utils.FileTools
import cn.zennelia.base.utils.Logger

import org.greenrobot.eventbus.EventBus

class StoreShareService : Service() {

    companion object {
        private const val TAG = "StoreShareService---"

        /*商铺分享链接*/
        const val STORE_SHARE_FILE_DOWNLOAD_URL = "store_share_file_download_url"

        /* 分享图片文件夹名 */
        const val DIRECTORY_NAME = "share"

        /* 分享图片存储路径 */
        fun getPath(): String {
            // One fixed file name means each new share image overwrites the last one.
            return FileTools.getAppCacheCommPath(DIRECTORY_NAME) + "/store_share.png"
        }

    }

    /**
     * Overwritten on each start Intent with the latest requested URL.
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
            mDownloadUrl = intent.getStringExtra(STORE_SHARE_FILE_DOWNLOAD_URL).toString()
            this.downloadOTAFile(mDownloadUrl)
        }
        // The system does not recreate the service after a kill, so an interrupted download runs
        // again only when a new start Intent arrives.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        Logger.i("${TAG}onDestroy")
        super.onDestroy()
    }

    /*下载分享图片*/
    private fun downloadOTAFile(url: String) {
        // Clearing the old image first keeps a previous share image from remaining at the path the
        // new download targets.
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
                    // Float division gives a percentage; for example, 300 of 1200 bytes logs 25.0.
                    Logger.i("${TAG}progress--->${(soFarBytes / totalBytes.toFloat()) * 100}")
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
                    // Subscribers receive the task's target file path, the place the image was
                    // written to.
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
                    Logger.i("${TAG}error")
                }

                override fun warn(task: BaseDownloadTask) {
                    Logger.i("${TAG}warn")
                }
            }).start()
    }
}
