package com.tellerex.skyworthsound.lmpl

import android.util.Log
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.bean.SpeakerReferenceBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 三厂商播放分发器。
 *
 * isLeft：true=左耳、false=右耳；CYRALIX 端口在 dispatch 内 if-else 区分。
 */
class DeviceBeepPlayer {

    /**
     * TAG and the timing constants below set every delay in the loops and the single-shot paths;
     * the millisecond or second unit noted on each must match the device call it is passed to.
     */
    private companion object {
        const val TAG = "DeviceBeepPlayer"

        // 远亚：等待硬件参数的最长时长（ms）
        const val YX_BEAN_WAIT_MS = 1000L

        // 未指定时长时使用的默认播放时长
        const val CYRALIX_DEFAULT_MS = 10000    // CYRALIX：ms
        const val G010_DEFAULT_SEC = 10                // HX_G010：秒
        const val HX_DEFAULT_SEC = 6                   // HX_DAN001：秒

        /**
         * Upper bound, in seconds, that hxSeconds clamps durations to before they reach the HX
         * calls.
         */
        const val HX_TIME_MAX = 255

        /**
         * The loops step through these in order, 500 → 2000 → 4000 → 500, by advancing an index
         * modulo the array size.
         */
        val LOOP_HERTZ = intArrayOf(500, 2000, 4000)
        const val LOOP_DB = 100                  // 恒定 100 dB

        // Cyralix：ms；每 10s 播放两侧
        const val LOOP_CYRALIX_MS = 10_000

        // HX_G010：sec；左 → 300ms → 右 → 5s → 100ms
        const val LOOP_G010_SEC = 10
        const val LOOP_G010_EAR_GAP_MS = 300L
        const val LOOP_G010_TAIL_GAP_MS = 100L
        const val LOOP_G010_TAIL_MS = 5000L
        // HX_DAN001：秒
        const val LOOP_HX_SEC = 6
        const val LOOP_HX_EAR_GAP_MS = 5000L
        const val LOOP_HX_TAIL_GAP_MS = 100L

        // 远亚：stopBeep → 300ms → 新包 → 10s 间隔
        const val LOOP_YX_PERIOD_MS = 10_000L
        const val LOOP_YX_STOP_GAP_MS = 300L

        // basicDB 各项对应的频率（HX_DAN001 的 dB 补偿）
        val BASIC_DB_FREQ = intArrayOf(500, 1000, 2000, 4000, 6000)

    }

    /**
     * One named thread runs every coroutine, so play, the loops, prepare and stopDevice never run
     * in parallel; they interleave only at delay points.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "DeviceBeepPlayer")
    }

    /**
     * SupervisorJob lets a failed or cancelled child, such as the loop job, end without cancelling
     * the scope, so later play and stop calls still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + executor.asCoroutineDispatcher())

    /**
     * Cleared by stop so that the next play or startLoop runs prepare again for the current
     * device.
     */
    @Volatile private var prepared = false
    @Volatile private var prepareGen = 0
    private var loopJob: Job? = null

    /**
     * Set asynchronously by the getMaxSound callback; stop does not clear it, so a bean fetched
     * once is reused and prepare skips the request.
     */
    @Volatile private var speakerReferenceBean: SpeakerReferenceBean? = null
    /**
     * Remembers the last frequency sent in the fallback branch of dispatch, so a stopBeep plus 300
     * ms gap happens only when the frequency changes.
     */
    private var lastYxHertz: Int = 0

    /** 单发；未 prepared 时首次调用懒触发 prepare。 */
    fun play(isLeft: Boolean, hertz: Int, dB: Int, timeMs: Int) {
        // Returns at once; the beep is issued later on the executor thread, after any prepare.
        scope.launch {
            if (!prepared) { val gen = prepareGen; prepare(); if (gen == prepareGen) prepared = true }
            dispatch(isLeft, hertz, dB, timeMs)
            Log.e("调用原生的play","isLeft=$isLeft hertz=$hertz dB=$dB timeMs=$timeMs")
        }
    }

    /** 启动循环；已运行先停再启。 */
    fun startLoop() {
        // Cancelling first keeps at most one loop coroutine alive.
        cancelLoop()
        // Zero differs from any normal frequency, so the next single-shot fallback play stops the
        // device first.
        lastYxHertz = 0
        loopJob = scope.launch {
            try {
                if (!prepared) { val gen = prepareGen; prepare(); if (gen == prepareGen) prepared = true }
                when {
                    // The branch order matches prepare, dispatch and stopDevice, so one device
                    // always takes the same branch in all four.
                    CyralixManagement.isCyralixDevice() -> loopCyralix()
                    HXManagement.isG010() -> loopG010()
                    HXManagement.isDAN001() -> loopHx()
                    else -> loopYx()
                }
            } catch (e: CancellationException) { throw e }
              catch (e: Exception) { Log.e(TAG, "loop failed: ${e.message}", e) }
        }
    }

    /** 停止循环 + 释放状态 + 设备停播。 */
    fun stop() {
        // Cancel before the device stop so a loop body cannot start a new beep after it; the stop
        // is then queued behind the cancellation on the same thread.
        cancelLoop()
        prepareGen++
        prepared = false
        lastYxHertz = 0
        scope.launch { stopDevice() }
    }

    private fun cancelLoop() {
        loopJob?.cancel()
        loopJob = null
    }

    // ===== 循环体（cancel 即停）=====

    private suspend fun loopCyralix() {
        // Each pass beeps both connected ears at once, then waits 10 s, so a frequency lasts 10 s.
        var idx = 0
        while (currentCoroutineContext().isActive) {
            val hz = LOOP_HERTZ[idx]
            if (CyralixManagement.connectionState_l) CyralixManagement.playBeep(EnumDevicePort.Left,  hz, LOOP_DB, LOOP_CYRALIX_MS)
            if (CyralixManagement.connectionState_r) CyralixManagement.playBeep(EnumDevicePort.Right, hz, LOOP_DB, LOOP_CYRALIX_MS)
            idx = (idx + 1) % LOOP_HERTZ.size
            delay(LOOP_CYRALIX_MS.toLong())
        }
    }

    /**
     * One cycle is left, 300 ms, right, 5000 ms, 100 ms, about 5.4 s per frequency, while each
     * beep is asked to last 10 s.
     */
    private suspend fun loopG010() {
        var idx = 0
        while (currentCoroutineContext().isActive) {
            val hz = LOOP_HERTZ[idx]
            HXManagement.playBeep(true,  LOOP_DB, hz, LOOP_G010_SEC)
            delay(LOOP_G010_EAR_GAP_MS)
            HXManagement.playBeep(false, LOOP_DB, hz, LOOP_G010_SEC)
            delay(LOOP_G010_TAIL_MS)  // 5s 耳机播放结束的尾休
            idx = (idx + 1) % LOOP_HERTZ.size
            delay(LOOP_G010_TAIL_GAP_MS)
        }
    }

    /**
     * One cycle is left, 5 s, right, 5 s, 100 ms, about 10.1 s per frequency.
     */
    private suspend fun loopHx() {
        var idx = 0
        while (currentCoroutineContext().isActive) {
            val hz = LOOP_HERTZ[idx]
            // For example, at 2000 Hz the value is 100 plus basicDB[2]; at 500 Hz it is 100 plus
            // basicDB[0].
            val dB = LOOP_DB + basicDbOffset(hz)
            HXManagement.playAcousticAudio(true,  dB, hz, LOOP_HX_SEC)
            delay(LOOP_HX_EAR_GAP_MS)
            HXManagement.playAcousticAudio(false, dB, hz, LOOP_HX_SEC)
            delay(LOOP_HX_EAR_GAP_MS)
            idx = (idx + 1) % LOOP_HERTZ.size
            delay(LOOP_HX_TAIL_GAP_MS) // 100ms 播放结束的尾休
        }
    }

    private suspend fun loopYx() {
        // stopBeep → 300ms → beep → 10s 间隔；频率轮询 500 → 2k → 4k loop
        var idx = 0
        while (currentCoroutineContext().isActive) {
            // With no bean the pass re-requests it and waits 1 s. idx does not advance, so the
            // frequency is kept for the next pass.
            val bean = speakerReferenceBean
            if (bean == null) {
                Log.e(TAG, "mSpeakerReferenceBean == null 没有获取到硬件参数，本轮跳过并重新请求")
                requestMaxSound()
                delay(YX_BEAN_WAIT_MS)
                continue
            }
            // Each cycle is stop, 300 ms, new beep, 10 s, about 10.3 s per frequency.
            YxManagement.getInstance().stopBeep()
            delay(LOOP_YX_STOP_GAP_MS)
            YxManagement.getInstance().playBeep(LOOP_HERTZ[idx], LOOP_DB, bean)
            idx = (idx + 1) % LOOP_HERTZ.size
            delay(LOOP_YX_PERIOD_MS)
        }
    }

    // ===== prepare（耳机就绪）=====

    private suspend fun prepare() {
        try {
            when {
                CyralixManagement.isCyralixDevice() -> { /* CYRALIX 无 */ }
                // The G010 branch needs one initBeep and a 1 s settle before beeps.
                HXManagement.isG010() -> { HXManagement.initBeep(); delay(1000) }
                // The DAN001 branch initialises the left ear and then the right, 200 ms apart,
                // followed by a further 500 ms of waiting in total.
                HXManagement.isDAN001() -> {
                    HXManagement.initAcoustic(true)
                    delay(200)
                    HXManagement.initAcoustic(false)
                    delay(200)
                    delay(300)
                }
                else -> { // 远亚
                    // Polls every 50 ms for at most 1000 ms (20 polls); if no bean arrives,
                    // prepare still finishes, and dispatch or loopYx later skips and asks again.
                    if (speakerReferenceBean == null) {
                        requestMaxSound()
                        var waited = 0L
                        while (speakerReferenceBean == null && waited < YX_BEAN_WAIT_MS) {
                            delay(50); waited += 50
                        }
                    }
                    delay(200)
                }
            }
        } catch (e: CancellationException) { throw e }
          catch (e: Exception) { Log.e(TAG, "prepare failed: ${e.message}", e) }
    }

    // ===== dispatch（单发，按型号分支）=====

    private suspend fun dispatch(isLeft: Boolean, hertz: Int, dB: Int, timeMs: Int) {
        // Exceptions are only logged, so one failed beep does not cancel the scope.
        try {
            when {
                CyralixManagement.isCyralixDevice() -> {
                    // Nothing plays when the requested ear's connection flag is false. When timeMs
                    // is 0 or less, the CYRALIX default of 10000 ms is used.
                    if (if (isLeft) !CyralixManagement.connectionState_l else !CyralixManagement.connectionState_r) return
                    CyralixManagement.playBeep(
                        if (isLeft) EnumDevicePort.Left else EnumDevicePort.Right,
                        hertz, dB, if (timeMs > 0) timeMs else CYRALIX_DEFAULT_MS
                    )
                }
                // hxSeconds turns ms into whole seconds: 1500 gives 1, 0 gives 0, a negative value
                // gives the default, and 300000 gives 300, clamped to 255.
                HXManagement.isG010() ->
                    HXManagement.playBeep(isLeft, dB, hertz, hxSeconds(timeMs, G010_DEFAULT_SEC))
                // basicDbOffset adds the per-frequency dB value only for frequencies listed in
                // BASIC_DB_FREQ.
                HXManagement.isDAN001() ->
                    HXManagement.playAcousticAudio(isLeft, dB + basicDbOffset(hertz), hertz, hxSeconds(timeMs, HX_DEFAULT_SEC))
                else -> {
                    // Reads the volatile field once, so a callback that lands during this call
                    // cannot swap the bean mid-use.
                    val bean = speakerReferenceBean
                    if (bean == null) {
                        Log.e(TAG, "mSpeakerReferenceBean == null 没有获取到硬件参数，本次跳过并重新请求")
                        requestMaxSound()
                        return
                    }
                    if (lastYxHertz != hertz) {
                        YxManagement.getInstance().stopBeep()
                        delay(LOOP_YX_STOP_GAP_MS)
                    }
                    YxManagement.getInstance().playBeep(isLeft, hertz, dB, bean)
                    lastYxHertz = hertz
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "dispatch failed: ${e.message}", e)
        }
    }

    /**
     * The CYRALIX branch stops the left and right ears 300 ms apart; the other branches each have a
     * single stop call.
     */
    private suspend fun stopDevice() {
        try {
            when {
                CyralixManagement.isCyralixDevice() -> {
                    CyralixManagement.stopBeep(EnumDevicePort.Left)
                    delay(LOOP_YX_STOP_GAP_MS)
                    CyralixManagement.stopBeep(EnumDevicePort.Right)
                }
                HXManagement.isG010() -> HXManagement.exitPlayBeep()
                HXManagement.isDAN001() -> HXManagement.quickAcousticMode()
                else -> YxManagement.getInstance().stopBeep()
            }
        } catch (e: Exception) { Log.e(TAG, "stop failed: ${e.message}", e) }
    }

    // ===== 工具 =====

    private fun hxSeconds(timeMs: Int, defaultSec: Int): Int =
        (if (timeMs >= 0) timeMs / 1000 else defaultSec).coerceIn(0, HX_TIME_MAX)

    private fun basicDbOffset(hertz: Int): Int {
        val idx = BASIC_DB_FREQ.indexOf(hertz)
        // For example, 4000 Hz maps to index 3, while 3000 Hz is not listed and adds 0; a basicDB
        // array shorter than the index also adds 0.
        if (idx < 0) return 0
        return HXManagement.basicDB.getOrNull(idx) ?: 0
    }

    /**
     * Fire-and-forget: it returns before the bean arrives, and callers only see the result through
     * speakerReferenceBean.
     */
    private fun requestMaxSound() {
        try {
            // When the device is not connected no request is sent, so prepare waits out the full 1
            // s.
            if (!YxManagement.getInstance().isConnect()) {
                Log.i(TAG, "getMaxSound skipped: 未连接"); return
            }
            YxManagement.getInstance().getMaxSound(object : ComBaseCallBack<SpeakerReferenceBean> {
                override fun onResult(t: SpeakerReferenceBean) {
                    // The field is volatile, so the executor thread sees the new bean whichever
                    // thread runs the callback.
                    speakerReferenceBean = t
                    Log.i(TAG, "getMaxSound ok")
                }
            })
        } catch (e: Exception) { Log.e(TAG, "getMaxSound failed: ${e.message}", e) }
    }
}
