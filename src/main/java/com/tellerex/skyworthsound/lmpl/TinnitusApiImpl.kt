/*
 * Plays looping ambient audio tracks from the app's assets, with at most three tracks playing at
 * once. Every public call posts its work to the main looper, so the shown code changes the players
 * map and the selection list only on that thread. Each call answers through its callback with
 * either the current selection or a wrapped error. The selection list keeps tracks in the order
 * they were chosen. The players map holds one ExoPlayer per live track; createPlayer adds to it
 * and releasePlayer removes from it.
 */
package com.tellerex.skyworthsound.lmpl

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.tellerex.skyworthsound.device.FlutterError
import com.tellerex.skyworthsound.device.TinnitusApi

/**
 * [TinnitusApi] 的 Android 原生实现:用 ExoPlayer 循环播放 assets 中的 wav 轨道,
 * 最多同时播放 [MAX_CONCURRENT] 条。
 *
 * 所有操作在主线程执行,结果一律通过 [Result] 回调;抛错时用 [tinnitusErrorOf] 收成 [FlutterError]。
 */
class TinnitusApiImpl(private val context: Context) : TinnitusApi {

    /**
     * All public methods post to this handler, so the callback always runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val players = mutableMapOf<Int, SimpleExoPlayer>()
    /**
     * Track indices in the order they were picked, oldest first; its size stays at or below
     * MAX_CONCURRENT.
     */
    private val selected = mutableListOf<Int>()

    override fun getSelectedTracks(callback: (Result<List<Long>>) -> Unit) {
        mainHandler.post { callback(Result.success(selected.map { it.toLong() })) }
    }

    override fun getPlayingFlags(callback: (Result<List<Boolean>>) -> Unit) {
        mainHandler.post {
            try {
                // Builds one flag per track index from 0 to 9, reporting false for any track that
                // has no player.
                callback(Result.success((0 until TRACK_COUNT).map { players[it]?.playWhenReady ?: false }))
            } catch (e: Exception) {
                Log.e(TAG, "getPlayingFlags failed: ${e.message}", e)
                callback(Result.failure(e.tinnitusErrorOf()))
            }
        }
    }

    override fun toggleTrack(index: Long, volume: Long, callback: (Result<List<Long>>) -> Unit) {
        mainHandler.post {
            val i = index.toInt()
            try {
                // Indices outside 0..9 change nothing, but the current selection is still returned
                // as a success.
                if (i in 0 until TRACK_COUNT) {
                    // For a track that is already selected, this flips its play/pause state rather
                    // than dropping it from the selection.
                    if (i in selected) {
                        val player = players[i]
                        if (player != null) {
                            player.playWhenReady = !player.playWhenReady
                        } else {
                            // 已选中但没有播放器 —— 重建播放
                            createPlayer(i, volume.toInt())
                        }
                    } else {
                        // The selection works as a FIFO. For example, with [2,5,7] selected,
                        // toggling 4 evicts and releases 2, leaving [5,7,4].
                        if (selected.size >= MAX_CONCURRENT) {
                            val oldest = selected.removeAt(0)
                            releasePlayer(oldest)
                        }
                        selected.add(i)
                        createPlayer(i, volume.toInt())
                    }
                }
                // This returns the selection in oldest-first order, while removeSlot counts slots
                // from the newest end.
                callback(Result.success(selected.map { it.toLong() }))
            } catch (e: Exception) {
                Log.e(TAG, "toggleTrack failed: ${e.message}", e)
                callback(Result.failure(e.tinnitusErrorOf()))
            }
        }
    }

    override fun removeSlot(slot: Long, callback: (Result<List<Long>>) -> Unit) {
        mainHandler.post {
            val i = slot.toInt()
            try {
                // slot 按从新到老排序:槽位 0 是最新选择的轨道,需反向映射到 selected 下标。
                val newToOld = selected.reversed()
                if (i in newToOld.indices) {
                    // For example, with selected [5,7,4], slot 0 maps to track 4 and slot 2 maps
                    // to track 5.
                    val idx = newToOld[i]
                    // Because the argument is an Int value, this removes the track by value, not
                    // by position.
                    selected.remove(idx)
                    releasePlayer(idx)
                }
                callback(Result.success(selected.map { it.toLong() }))
            } catch (e: Exception) {
                Log.e(TAG, "removeSlot failed: ${e.message}", e)
                callback(Result.failure(e.tinnitusErrorOf()))
            }
        }
    }

    override fun setVolume(index: Long, volume: Long, callback: (Result<Unit>) -> Unit) {
        mainHandler.post {
            try {
                // Volume is clamped to 0..100 and then scaled, so 40 becomes 0.4f and 150 becomes
                // 1.0f. A track with no player is ignored and still reports success.
                players[index.toInt()]?.volume = volume.toInt().coerceIn(0, 100) / 100f
                callback(Result.success(Unit))
            } catch (e: Exception) {
                Log.e(TAG, "setVolume failed: ${e.message}", e)
                callback(Result.failure(e.tinnitusErrorOf()))
            }
        }
    }

    override fun stopAll(callback: (Result<Unit>) -> Unit) {
        mainHandler.post {
            try {
                // The keys are copied first because releasePlayer removes entries from players
                // while this loop runs.
                players.keys.toList().forEach(::releasePlayer)
                selected.clear()
                callback(Result.success(Unit))
            } catch (e: Exception) {
                Log.e(TAG, "stopAll failed: ${e.message}", e)
                callback(Result.failure(e.tinnitusErrorOf()))
            }
        }
    }

    private fun createPlayer(index: Int, volume: Int) {
        val player = SimpleExoPlayer.Builder(context).build()
        // The index must already be in 0..9, since MUSIC_FILES is read here without any bounds
        // check.
        player.setMediaItem(MediaItem.fromUri(Uri.parse("file:///android_asset/${MUSIC_FILES[index]}")))
        // REPEAT_MODE_ALL loops the single media item endlessly.
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.volume = volume.coerceIn(0, 100) / 100f
        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                Log.e(TAG, "playback error on ${MUSIC_FILES[index]}: ${error.message}")
            }
        })
        player.prepare()
        player.playWhenReady = true
        player.play()
        // Storing the player under the same key replaces any earlier entry without releasing it.
        players[index] = player
        Log.i(TAG, "createPlayer #$index ${MUSIC_FILES[index]} volume=$volume")
    }

    private fun releasePlayer(index: Int) {
        // Returns at once when no player exists for this index, so repeated calls are harmless.
        val player = players.remove(index) ?: return
        // Each teardown step has its own try block, so a failing stop still lets release run.
        try { player.stop() } catch (e: Exception) { Log.e(TAG, "stop() failed #$index: ${e.message}") }
        try { player.clearMediaItems() } catch (e: Exception) {
            Log.e(TAG, "clearMediaItems() failed #$index: ${e.message}")
        }
        try { player.release() } catch (e: Exception) {
            Log.e(TAG, "release() failed #$index: ${e.message}")
        }
        Log.i(TAG, "releasePlayer #$index")
    }

    companion object {
        private const val TAG = "TinnitusApiImpl"
        private const val TRACK_COUNT = 10
        private const val MAX_CONCURRENT = 3

        /**
         * 10 条轨道下标→assets 中 wav 文件名的映射。
         */
        private val MUSIC_FILES = arrayOf(
            "8pubu.wav", "2baofengyu.wav", "9weifeng.wav", "5hailang.wav", "10xiliu.wav",
            "6liushui.wav", "3chanming.wav", "7niaojiao.wav", "1baizaoyin.wav", "4fenhongzaoyin.wav",
        )
    }
}

/**
 * Falls back to the exception's class name when it has no message.
 */
private fun Throwable.tinnitusErrorOf(): FlutterError =
    FlutterError(code = "TINNITUS_ERROR", message = message ?: this::class.java.simpleName)
