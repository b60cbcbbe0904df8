package com.tellerex.skyworthsound.lmpl

import android.content.Context

import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.blankj.utilcode.util.ActivityUtils
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.ble.BluetoothScanHelper
import com.tellerex.skyworthsound.event.DeviceReSetEvent
import com.tellerex.skyworthsound.event.GetDeviceListEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.utils.DefaultWdrc
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import org.greenrobot.eventbus.EventBus

/**
 * 设备维护事务：复位设备、解绑设备。
 */
class DeviceMaintenanceRunner(private val appContext: Context) {

    // ── 复用的 ViewModel ──
    private val audiometryVm = AudiometryViewModel()
    private val mineVm = MineViewModel()
    private val homeVm = HomeViewModel()

    /** [resetDevice] —— 「复位设备」事务。 */
    fun resetDevice(): Boolean {
        // The device family is read once here. It decides which manager is asked about the
        // connection and, after the server reset, whether the HX path or the Yx path runs. The
        // sleeps and latch waits below block the calling thread, so calling this from the main
        // thread would freeze it for seconds.
        val dan001 = HXManagement.isDAN001()
        // The nested if asks HXManagement for DAN001 devices and YxManagement for all others. A
        // disconnected device returns false before any server request is sent.
        if (if (dan001) !HXManagement.isConnect() else !YxManagement.getInstance().isConnect()) {
            Logger.e(TAG, "resetDevice 中止：设备未连接（原生 SettingActivity:605-613 / SettingHXActivity:660）")
            return false
        }
        // For Yx devices, SPP is required before the server is asked to reset, so the server
        // record is never reset while the device-side steps cannot follow.
        if (!dan001 && !YxManagement.getInstance().isSpp()) {
            Logger.e(TAG, "resetDevice 中止：原相设备当前不是 SPP（防「服务器已重置却报失败」）")
            return false
        }

        // Both listeners share this value. It stays PENDING (0) until a callback writes OK (1) or
        // FAIL (2), and if both callbacks fire, the later write wins.
        val state = AtomicInteger(PENDING)

        // Both listeners are attached before audiometryVm.resetDevice() is called. This returns
        // false only when neither LiveData answers within 30 000 ms.
        if (!awaitHttpLive(30_000L) { liveDataRace ->
                // resetDeviceCallback(onResult) + resetDeviceErrorCallback(onError) 共用 state
                liveDataRace.watchNow(audiometryVm.resetDeviceCallback) {
                    state.set(if (it.isSuccess()) OK else FAIL)
                }
                liveDataRace.watchNow(audiometryVm.resetDeviceErrorCallback) { state.set(FAIL) }
                audiometryVm.resetDevice()
            }) {
            Logger.e(TAG, "resetDevice 失败：30000ms 内没有 HTTP 回调")
            return false
        }
        // A callback arriving is not enough: an error callback or a non-success result leaves
        // FAIL, and the method stops before the device is touched.
        if (state.get() != OK) {
            Logger.e(TAG, "resetDevice 失败：HTTP 未成功（原生 :232-235）")
            return false
        }

        // DAN001 devices skip WDRC handling entirely and go through factory reset and unbind
        // instead.
        if (dan001) return resetHxDevice()

        val mt = YxDeviceCache.getDeviceType()
        // The default WDRC is looked up by the cached device type, and homeVm.getDeviceList is
        // passed in as a lambda. A null result means this type has no default.
        val defaultWdrc = DefaultWdrc.getDefaultWdrc(mt) { homeVm.getDeviceList() }
        if (defaultWdrc == null) {
            Logger.e(TAG, "resetDevice 无默认 WDRC（机型 $mt），走原生 :179-194 分支")
            // Without a default WDRC, the cache clear and the device reset run in one main-thread
            // block, and the call counts as success.
            applyReset(withPreResetSdkNotify = false)
            return true
        }
        // 先下发默认 WDRC，成功才复位；等待回调最多 SET_WDRC_TIMEOUT_MS
        val wdrcSetResult = AtomicInteger(PENDING)
        // A latch with count 1 lets this thread block until setWDRC's callback reports from
        // wherever it runs.
        val wdrcLatch = CountDownLatch(1)
        runOnMainThread {
            YxManagement.getInstance().setWDRC(defaultWdrc, object : ComBaseCallBack<Boolean> {
                override fun onResult(isSuccess: Boolean) {
                    wdrcSetResult.set(if (isSuccess) OK else FAIL)
                    wdrcLatch.countDown()
                }
            }, false)
        }
        // await yields false after 20 000 ms with no callback. An interrupt restores the thread's
        // interrupt flag and is treated as not signalled.
        val signalled = try {
            wdrcLatch.await(SET_WDRC_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt(); false
        }
        // The reset runs only when the callback came in time and said success. A callback that
        // arrives after the timeout still writes wdrcSetResult, but nothing reads it afterwards.
        return if (signalled && wdrcSetResult.get() == OK) {
            applyReset(withPreResetSdkNotify = true)
            true
        } else {
            Logger.e(TAG, "resetDevice 失败：下发默认 WDRC 未成功（signalled=$signalled）")
            // When setting the default WDRC fails, doLoadingImageFromDUT is called on the main
            // thread, no reset happens, and false is returned.
            runOnMainThread {
                YxManagement.getInstance().doLoadingImageFromDUT()
            }
            false
        }
    }

    /** 清本地缓存并让设备复位；`withPreResetSdkNotify=true` 时两步之间间隔 200ms。 */
    private fun applyReset(withPreResetSdkNotify: Boolean) {
        // With the flag set, the cache clear and the device reset are separate main-thread posts,
        // and the calling thread sleeps 200 ms between them.
        if (withPreResetSdkNotify) {
            runOnMainThread { YxDeviceCache.resetDevice() }
            settle(RESET_TO_RESET_DEVICE_GAP_MS)
            runOnMainThread { YxManagement.getInstance().reSetDevice() }
        } else {
            runOnMainThread {
                YxDeviceCache.resetDevice()
                YxManagement.getInstance().reSetDevice()
            }
        }
        // Two back-to-back 1 000 ms sleeps give 2 000 ms in total before DeviceReSetEvent is
        // posted.
        settle(RESET_SETTLE_MS)
        settle(RESET_SETTLE_MS)
        runOnMainThread { EventBus.getDefault().post(DeviceReSetEvent()) }
        Logger.e(TAG, "resetDevice 成功：已 post DeviceReSetEvent()")
    }

    private fun resetHxDevice(): Boolean {
        // The top activity is taken first, falling back to the application context when none is on
        // top. This context is what unBind receives.
        val ctx = ActivityUtils.getTopActivity() ?: appContext
        // The order is factory reset, a 300 ms pause, unBind, then 1 300 ms before returning.
        // unBind exceptions are only logged, so this path always returns true.
        runOnMainThread { HXManagement.factoryReset() }
        settle(HX_FACTORY_RESET_GAP_MS)
        runOnMainThread {
            try {
                YxManagement.getInstance().unBind(ctx)
            } catch (t: Throwable) {
                Logger.e(TAG, "resetDevice：unBind 抛异常（${t.javaClass.simpleName}: ${t.message}），跳过「取消系统配对」这一步")
            }
        }
        settle(HX_RESET_SETTLE_MS)
        Logger.e(TAG, "resetDevice 成功：按 HX(DAN001) 机型复位完毕（原生 SettingHXActivity:261-267）")
        return true
    }

    /** [unbindDevice] —— 「解绑设备」事务。 */
    fun unbindDevice(): Boolean {
        // When the application context is not HearingAidApplication, the run block logs and
        // returns false from unbindDevice itself.
        val app = (appContext.applicationContext as? HearingAidApplication)
            ?: run { Logger.e(TAG, "unbindDevice 中止：appContext 不是 HearingAidApplication"); return false }
        // A null or empty MAC stops here, before any lookup or request.
        val currentMac = YxDeviceCache.getDeviceMacAddress()
        if (currentMac.isNullOrEmpty()) {
            Logger.e(TAG, "unbindDevice 中止：当前设备 MAC 为空")
            return false
        }

        // 先查绑定列表，没有可用 id 再查缓存表
        var device = app.bindDeviceList.firstOrNull {
            // A record matches on a case-insensitive MAC or on isYXSameDevice, and the first match
            // in list order wins.
            it.mac.equals(currentMac, ignoreCase = true) || YxDeviceCache.isYXSameDevice(it.mac, currentMac)
        }
        // The cache table is also searched when a record matched but its id is null. Its result
        // then replaces device, even if that result is null.
        if (device?.id == null) {
            Logger.e(TAG, "绑定列表里没匹配到 $currentMac，改查缓存表（原生 :672-692）")
            device = app.cachebindDeviceList.values.firstOrNull {
                it.mac.equals(currentMac, ignoreCase = true) || YxDeviceCache.isYXSameDevice(it.mac, currentMac)
            }
        }

        // The id is copied to a local val so the null check below smart-casts it for
        // delectBindDevice.
        val bindDeviceId = device?.id
        if (device == null || bindDeviceId == null) {
            Logger.e(TAG, "unbindDevice 失败：两个列表里都找不到 $currentMac（原生 :693-697）")
            return false
        }
        // This is the matched record's MAC, which may differ from currentMac when the match came
        // from isYXSameDevice. The cleanup branches compare against this value.
        val mac = device.mac
        Logger.e(TAG, "unbindDevice 命中绑定记录 id=$bindDeviceId mac=$mac")

        val state = AtomicInteger(PENDING)

        // This uses the same pattern as the reset: both delete listeners are attached, then the
        // request is sent with the record id. The timeout is 30 000 ms.
        if (!awaitHttpLive(HTTP_TIMEOUT_MS) { liveDataRace ->
                liveDataRace.watchNow(mineVm.delectBindDeviceCallback) { state.set(if (it.isSuccess()) OK else FAIL) }
                liveDataRace.watchNow(mineVm.delectBindDeviceErrorCallback) { state.set(FAIL) }
                mineVm.delectBindDevice(bindDeviceId)
            }) {
            Logger.e(TAG, "unbindDevice 失败：30000ms 内没有 HTTP 回调")
            return false
        }
        if (state.get() != OK) {
            Logger.e(TAG, "unbindDevice 失败：HTTP 未成功（原生 :373-384，文案 R.string.delecterror）")
            return false
        }

        // 按机型做本地清理：Cyralix / HX(DAN001) / 原相
        runOnMainThread {
            // Only the first true branch runs. The Cyralix check compares the record MAC with the
            // left/right address, while the DAN001 and Yx checks compare it with currentMac. When
            // none match, local data is kept, yet the server binding is already deleted and true
            // is still returned.
            when {
                CyralixManagement.isCyralixDevice() && mac.equals(YxDeviceCache.getDeviceLeftAndRightAddress(), true) -> {
                    YxDeviceCache.setDisconnectYourself(false)
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                    CyralixManagement.disconnect(appContext, EnumDevicePort.Left)
                    CyralixManagement.disconnect(appContext, EnumDevicePort.Right)
                    CyralixManagement.removeDevice(EnumDevicePort.Left)
                    CyralixManagement.removeDevice(EnumDevicePort.Right)
                    BluetoothScanHelper.getInstance(appContext).isAutoConnect = false
                    Logger.e(TAG, "unbindDevice：按 Cyralix 机型清理完毕")
                }
                // The DAN001 and Yx branches differ only in the disconnect call and the wording of
                // the unBind log. Both continue cleanup when unBind throws.
                HXManagement.isDAN001() && mac.equals(currentMac, true) -> {
                    val ctx = ActivityUtils.getTopActivity() ?: appContext
                    try {
                        YxManagement.getInstance().unBind(ctx)
                    } catch (t: Throwable) {
                        Logger.e(TAG, "unbindDevice：unBind 抛异常（${t.javaClass.simpleName}: ${t.message}），跳过「取消系统配对」这一步，继续后面的清理")
                    }
                    HXManagement.disconnect()
                    YxDeviceCache.setDisconnectYourself(false)
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                    Logger.e(TAG, "unbindDevice：按 HX(DAN001) 机型清理完毕")
                }
                mac.equals(currentMac, true) -> {
                    val ctx = ActivityUtils.getTopActivity() ?: appContext
                    try {
                        YxManagement.getInstance().unBind(ctx)
                    } catch (t: Throwable) {
                        Logger.e(TAG, "unbindDevice：unBind 抛异常（${t.javaClass.simpleName}: ${t.message}），跳过「忽略系统配对设备」这一步，继续后面的清理")
                    }
                    YxManagement.getInstance().disConnect()
                    YxDeviceCache.setDisconnectYourself(false)
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                    Logger.e(TAG, "unbindDevice：按原相机型清理完毕")
                }
                else -> Logger.e(TAG, "unbindDevice：三条机型清理分支都没命中，跳过本地清理")
            }
            // This is posted after whichever branch ran, including the skip branch.
            EventBus.getDefault().post(GetDeviceListEvent())
        }
        // The calling thread sleeps 2 000 ms before returning true. The return value does not
        // depend on what the cleanup branch did.
        settle(UNBIND_SETTLE_MS)
        Logger.e(TAG, "unbindDevice 成功：已 post GetDeviceListEvent()")
        return true
    }

    // ── helper ─────────────────────────────────────────────────────────

    /** 在主线程注册 LiveData 监听并发起请求，当前线程等到回调或超时；超时返回 false。 */
    private fun awaitHttpLive(timeoutMs: Long, register: (LiveDataRace) -> Unit): Boolean {
        // Each request gets its own LiveDataRace carrying the given timeout.
        val race = LiveDataRace(timeoutMs)
        // Registration and the request start run on the main thread, then the current thread
        // blocks in await, whose Boolean is returned as is.
        runOnMainThread { register(race) }
        return race.await()
    }

    /**
     * An interrupted sleep restores the interrupt flag and returns early, so the next step runs
     * after a shorter pause.
     */
    private fun settle(ms: Long) {
        try { Thread.sleep(ms) } catch (e: InterruptedException) { Thread.currentThread().interrupt() }
    }

    companion object {
        private const val TAG = "DeviceMaintenance"
        /**
         * unbindDevice uses this constant, while resetDevice passes the same 30 000 ms as a
         * literal.
         */
        private const val HTTP_TIMEOUT_MS = 30_000L
        // 等待 setWDRC 回调的时长
        private const val SET_WDRC_TIMEOUT_MS = 20_000L
        private const val RESET_TO_RESET_DEVICE_GAP_MS = 200L   // YxDeviceCache.resetDevice → reSetDevice 之间
        /**
         * resetDevice sleeps for this twice after the reset, 2 000 ms in total.
         */
        private const val RESET_SETTLE_MS = 1_000L
        private const val HX_FACTORY_RESET_GAP_MS = 300L        // HX 分支 factoryReset → unBind 之间
        /**
         * This is the final wait in the HX reset, after unBind has been posted.
         */
        private const val HX_RESET_SETTLE_MS = 1_300L
        private const val UNBIND_SETTLE_MS = 2_000L
        /**
         * These are the states of the AtomicInteger results: PENDING means no callback yet, and
         * every check treats any value other than OK as failure.
         */
        private const val OK = 1; private const val FAIL = 2; private const val PENDING = 0
    }
}
