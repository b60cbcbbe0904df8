/*
 * Backs two speech-training features for Flutter: looping playback of one audio URL through
 * ExoPlayer, and a microphone noise meter built on MediaRecorder. Player state is only touched
 * inside posts to the main-thread handler. Recorder state is only touched on a single-thread
 * executor, so each object is used from one thread and requests run in call order. Executor
 * results are posted back to the main thread before the callback runs. getNoiseLevel returns a
 * real reading only after startNoiseMonitor has succeeded; before that, or after stopNoiseMonitor,
 * it returns -1.
 */
package com.tellerex.skyworthsound.lmpl

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tellerex.skyworthsound.device.SpeechTrainingApi

import java.io.File
import java.util.concurrent.Executors

class SpeechTrainingApiImpl(private val context: Context) : SpeechTrainingApi {

    private var player: SimpleExoPlayer? = null
    /**
     * Holds the URL the current player was built for. Empty means there is no reusable player, so
     * the next playAudio builds a new one.
     */
    private var cacheUrl: String = ""

    private var recorder: MediaRecorder? = null
    private var recordFile: String? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One thread runs every recorder start, read and release in order, so a read or stop queued
     * after a start always sees that start's outcome.
     */
    private val recorderExecutor = Executors.newSingleThreadExecutor()

    // region player

    override fun playAudio(url: String, callback: (Result<Unit>) -> Unit) {
        mainHandler.post {
            try {
                // For the same URL with a live player, playback resumes instead of rebuilding,
                // which keeps the loaded media and position.
                if (url == cacheUrl && player != null) {
                    player!!.playWhenReady = true
                    player!!.play()
                    callback(Result.success(Unit))
                    return@post
                }
                // Any other URL first tears down the old player, so an empty URL acts as a stop
                // that still reports success.
                releasePlayer()
                if (url.isEmpty()) {
                    callback(Result.success(Unit))
                    return@post
                }
                val newPlayer = SimpleExoPlayer.Builder(context).build()
                val mediaItem = MediaItem.fromUri(url)
                newPlayer.setMediaItem(mediaItem)
                // REPEAT_MODE_ALL loops the single item until it is paused, stopped or replaced by
                // a new URL.
                newPlayer.repeatMode = Player.REPEAT_MODE_ALL
                newPlayer.volume = 1f
                newPlayer.addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        Log.e(TAG, "playAudio error: ${error.message}")
                        // Clearing cacheUrl makes the next playAudio with this URL build a fresh
                        // player instead of resuming the failed one.
                        cacheUrl = ""
                    }
                })
                newPlayer.prepare()
                newPlayer.playWhenReady = true
                newPlayer.play()
                // player and cacheUrl are assigned only after prepare and play have returned, so a
                // throw above never records a half-built player as reusable.
                player = newPlayer
                cacheUrl = url
                callback(Result.success(Unit))
            } catch (e: Exception) {
                Log.e(TAG, "playAudio failed: ${e.message}", e)
                releasePlayer()
                callback(Result.failure(FlutterErrorImpl.of(e)))
            }
        }
    }

    override fun pauseAudio(callback: (Result<Unit>) -> Unit) {
        mainHandler.post {
            try {
                // Pause keeps player and cacheUrl, so a later playAudio with the same URL resumes
                // from this point.
                player?.let {
                    it.pause()
                }
                callback(Result.success(Unit))
            } catch (e: Exception) {
                Log.e(TAG, "pauseAudio failed: ${e.message}", e)
                callback(Result.failure(FlutterErrorImpl.of(e)))
            }
        }
    }

    override fun stopAudio(callback: (Result<Unit>) -> Unit) {
        mainHandler.post {
            try {
                releasePlayer()
                callback(Result.success(Unit))
            } catch (e: Exception) {
                Log.e(TAG, "stopAudio failed: ${e.message}", e)
                callback(Result.failure(FlutterErrorImpl.of(e)))
            }
        }
    }

    private fun releasePlayer() {
        try {
            // stop and release each have their own try, so a failing stop does not prevent
            // release. The fields are cleared either way.
            player?.stop()
        } catch (e: Exception) {
            Log.e(TAG, "player.stop() failed: ${e.message}")
        }
        try {
            player?.release()
        } catch (e: Exception) {
            Log.e(TAG, "player.release() failed: ${e.message}")
        }
        player = null
        cacheUrl = ""
    }

    // endregion

    // region noise

    override fun startNoiseMonitor(callback: (Result<Boolean>) -> Unit) {
        // 用 Blankj ActivityUtils 拿当前前台 Activity；无前台 Activity 时按失败回调处理
        val activity = ActivityUtils.getTopActivity()
        // This method runs on the calling thread. Without a foreground Activity no permission
        // dialog can be shown, so the request ends as false rather than as an error.
        if (activity == null) {
            Log.e(TAG, "startNoiseMonitor: 无可用 Activity，无法申请录音权限")
            callback(Result.success(false))
            return
        }
        val granted = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        // If the permission is already granted, the dialog is skipped and the recorder is started
        // directly.
        if (granted) {
            startRecorderInternal(callback)
            return
        }
        // 通过 XXPermissions 申请录音权限
        try {
            XXPermissions.with(activity)
                .permission(arrayOf(Manifest.permission.RECORD_AUDIO))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // Only a full grant starts recording. Anything else reports false.
                        if (allGranted) {
                            startRecorderInternal(callback)
                        } else {
                            callback(Result.success(false))
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) {
                            // 引导用户到系统应用详情页手动开启权限
                            try {
                                XXPermissions.startPermissionActivity(activity, permissions)
                            } catch (t: Exception) {
                                Log.e(TAG, "startPermissionActivity failed: ${t.message}")
                            }
                        }
                        // Denial always reports false, even when the settings page has been
                        // opened. Recording starts only on a later startNoiseMonitor call.
                        callback(Result.success(false))
                    }
                })
        } catch (e: Exception) {
            Log.e(TAG, "request RECORD_AUDIO failed: ${e.message}", e)
            callback(Result.success(false))
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun startRecorderInternal(callback: (Result<Boolean>) -> Unit) {
        // 重 I/O（prepare + 后续录音启动等）放到单线程执行器，避免阻塞主线程卡顿 UI。
        recorderExecutor.execute {
            val ok = try {
                // A recorder that is already running is kept and reported as success, so repeated
                // starts open no second microphone session or file.
                if (recorder == null) {
                    // The timestamped name gives each session its own cache file, which
                    // releaseRecorder deletes.
                    val file = File(
                        context.cacheDir.absolutePath,
                        "noise_${System.currentTimeMillis()}.mp4"
                    )
                    val newRecordFile = file.absolutePath
                    recordFile = newRecordFile
                    val newRecorder = MediaRecorder()
                    newRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                    newRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                    newRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                    newRecorder.setOutputFile(newRecordFile)
                    newRecorder.prepare()
                    // The start is delayed by START_DELAY_MS after prepare. The sleep blocks only
                    // the executor thread, and queued reads or stops wait behind it.
                    Thread.sleep(START_DELAY_MS)
                    newRecorder.start()
                    // recorder is set only after start succeeds, so getNoiseLevel never reads from
                    // a recorder that has not started.
                    recorder = newRecorder
                }
                true
            } catch (e: Exception) {
                Log.e(TAG, "startRecorder failed: ${e.message}", e)
                // On failure, the path already stored in recordFile is deleted and cleared, and
                // the caller receives false rather than an error.
                releaseRecorder()
                false
            }
            mainHandler.post { callback(Result.success(ok)) }
        }
    }

    override fun getNoiseLevel(callback: (Result<Long>) -> Unit) {
        // 为避免在主线程访问录音器，放到录音器执行器里读取。
        recorderExecutor.execute {
            val db = try {
                // maxAmplitude is the peak since the previous read, so each poll measures the
                // interval since the last call. With no recorder, the amplitude is 0.
                val amp = recorder?.maxAmplitude ?: 0
                val ratio = amp / BASE
                // Converts the amplitude to decibels relative to BASE. For example, an amplitude
                // of 1000 gives 20 × log10(1000) = 60. A ratio of 1 or less, including 0 when
                // there is no recorder, yields -1.
                if (ratio > 1.0) (20 * Math.log10(ratio)).toLong() else -1L
            } catch (e: Exception) {
                Log.e(TAG, "getNoiseLevel failed: ${e.message}")
                -1L
            }
            mainHandler.post { callback(Result.success(db)) }
        }
    }

    override fun stopNoiseMonitor(callback: (Result<Unit>) -> Unit) {
        // Release runs on the executor, so it waits for any pending start to finish.
        recorderExecutor.execute {
            releaseRecorder()
            mainHandler.post { callback(Result.success(Unit)) }
        }
    }

    /**
     * Each teardown step has its own try because stop can throw when nothing was recorded.
     * recorder and recordFile are always cleared at the end, and the recording file is deleted, so
     * no audio is kept.
     */
    private fun releaseRecorder() {
        try {
            recorder?.stop()
        } catch (e: Exception) {
            Log.e(TAG, "recorder.stop() failed: ${e.message}")
        }
        try {
            recorder?.reset()
        } catch (e: Exception) {
            Log.e(TAG, "recorder.reset() failed: ${e.message}")
        }
        try {
            recorder?.release()
        } catch (e: Exception) {
            Log.e(TAG, "recorder.release() failed: ${e.message}")
        }
        recorder = null
        recordFile?.let {
            try {
                val file = File(it)
                if (file.exists()) file.delete()
            } catch (e: Exception) {
                Log.e(TAG, "delete record file failed: ${e.message}")
            }
        }
        recordFile = null
    }

    // endregion

    companion object {
        private const val BASE = 1.0
        private const val START_DELAY_MS = 200L
        private const val TAG = "SpeechTrainingApiImpl"
    }
}
