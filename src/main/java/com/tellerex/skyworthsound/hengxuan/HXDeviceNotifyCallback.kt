/*
 * Turns notification bytes from the connected device into HXManagement state, follow-up requests
 * and EventBus events. onCharacteristicChanged picks a branch by array length and the code in
 * data[3], and mostly reads data[4] as the side and data[5] as the value. A connection-status
 * reply stores the status that later battery replies read for DAB005-B-M, then schedules volume
 * and battery queries on the main looper with rising delays. Scene usage-time replies fill
 * HXManagement.tempSceneUseTimes one at a time, and each reply launches the request for the next,
 * until scene 3 ends the run.
 */
package com.tellerex.skyworthsound.hengxuan

import android.os.Handler
import android.os.Looper
import android.util.Log

import cn.zennelia.base.utils.DeviceInfoUtil

import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.exception.BleException
import com.tellerex.skyworthsound.event.GetWDRCEvent
import com.tellerex.skyworthsound.event.HXDeviceBatteryEvent
import com.tellerex.skyworthsound.event.HXDeviceFirmwareVersionEvent
import com.tellerex.skyworthsound.event.HXDeviceNoiseReductionEvent
import com.tellerex.skyworthsound.event.HXDeviceSceneModeEvent
import com.tellerex.skyworthsound.event.HXLevelVolumeConfigEvent
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class HXDeviceNotifyCallback() : BleNotifyCallback() {
    /**
     * notifySuccessBlock runs in a new MainScope on the IO dispatcher, so it does not hold the BLE
     * callback thread.
     */
    override fun onNotifySuccess() {
        // 打开通知操作成功
        Logger.i("HXManagement----onNotifySuccess 0---")
        MainScope().launch(Dispatchers.IO) {
            HXManagement.notifySuccessBlock()
        }
    }

    /**
     * Only logs: notifySuccessBlock is not run, so nothing that depends on it starts.
     */
    override fun onNotifyFailure(exception: BleException) {
        // 打开通知操作失败
        Logger.i("HXManagement----onNotifyFailure---")
    }

    override fun onCharacteristicChanged(data: ByteArray) {//监听设备返回信息
        // Builds a hex dump for the log: each byte becomes a space and two lowercase hex digits,
        // so 0x0A, 0xF5 gives " 0a f5".
        var str = "";
        data.forEach { b -> str += " " + String.format("%02x", b) }
        Log.e("Changed", "onCharacteristicChanged $str")
        // Each pair of length and data[3] below is distinct, so one array enters at most one
        // branch. The status from data[5] is stored before the when, so the battery branch can
        // read it for DAB005-B-M.
        if (data.size == 6 && data[3] == 0xF5.toByte()) {//连接状态改变
            // Delays in ms. For status 0 or 1, the volume query runs at 300 and battery at 500.
            // For status 2, the volume queries run at 300 and 600 and battery at 900. Any other
            // status schedules only battery, at 300.
            var delayTimeAdd2 = 300L
            HXManagement.connectStatusDAB005_B_M = data[5].toInt()
            when (HXManagement.connectStatusDAB005_B_M) {
                0 -> {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { HXManagement.getVolume(true) },
                        delayTimeAdd2
                    )
                    delayTimeAdd2 += 200L
                    // Status 0 sets r_volume to -1 and status 1 sets l_volume to -1. Status 2 sets
                    // both to 0 until 0xD6 replies write them.
                    HXManagement.r_volume = -1
                }
                1 -> {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { HXManagement.getVolume(false) },
                        delayTimeAdd2
                    )
                    HXManagement.l_volume = -1
                    delayTimeAdd2 += 200L
                }
                2 -> {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { HXManagement.getVolume(true) },
                        delayTimeAdd2
                    )
                    // 获取对端音量、主副、两个模式都需要
                    delayTimeAdd2 += 300L
                    Handler(Looper.getMainLooper()).postDelayed(
                        { HXManagement.getVolume(false) },
                        delayTimeAdd2
                    )
                    delayTimeAdd2 += 300L
                    HXManagement.l_volume = 0
                    HXManagement.r_volume = 0
                }
            }
            Logger.i("HXManagement----onNotifySuccess 2---${HXManagement.connectStatusDAB005_B_M}")
            // 音量请求之后再获取电量
            Handler(Looper.getMainLooper()).postDelayed(
                { HXManagement.getBattery() },
                delayTimeAdd2
            )
        }
        if (data.size == 6 && data[3] == 0xD6.toByte()) {//音量
            Logger.i("HXManagement----收到音量数据---" + data.toList())
            // When data[4] is 0, the level goes to l_volume and is posted with true. Any other
            // data[4] writes r_volume and posts with false. Levels 0 to 4 map to 20 to 100 in
            // steps of 20, so data[5]=2 gives 60; any other level gives 0.
            if (data[4] == 0x00.toByte()) {
                HXManagement.l_volume = when (data[5]) {
                    0.toByte() -> 20
                    1.toByte() -> 40
                    2.toByte() -> 60
                    3.toByte() -> 80
                    4.toByte() -> 100
                    else -> 0
                }
                EventBus.getDefault()
                    .post(HXLevelVolumeConfigEvent(HXManagement.l_volume, true))
            } else {
                HXManagement.r_volume = when (data[5]) {
                    0.toByte() -> 20
                    1.toByte() -> 40
                    2.toByte() -> 60
                    3.toByte() -> 80
                    4.toByte() -> 100
                    else -> 0
                }
                EventBus.getDefault()
                    .post(HXLevelVolumeConfigEvent(HXManagement.r_volume, false))
            }
        }
        if (data.size == 6 && data[3] == 0xF0.toByte()) {//电量
            // cmd is a signed byte, so toInt keeps 0x64 as 100 but turns 0xFF into -1.
            val cmd = data[5]
            // data[4] 0代表左耳
            val leftEar = data[4] == 0.toByte()
            if (YxDeviceCache.deviceType == "DAB005-B-M") {
                // 此处根据连接状态分类
                when (HXManagement.connectStatusDAB005_B_M) {
                    0 -> {
                        if (leftEar) {
                            EventBus.getDefault()
                                .post(HXDeviceBatteryEvent(cmd.toInt(), true))
                            EventBus.getDefault()
                                .post(HXDeviceBatteryEvent(-20, false))
                        }
                    }
                    1 -> {
                        if (!leftEar) {
                            EventBus.getDefault()
                                .post(HXDeviceBatteryEvent(-20, true))
                            EventBus.getDefault()
                                .post(HXDeviceBatteryEvent(cmd.toInt(), false))
                        }
                    }
                    2 -> {
                        EventBus.getDefault()
                            .post(HXDeviceBatteryEvent(cmd.toInt(), leftEar))
                    }
                }
            } else {
                EventBus.getDefault()
                    .post(HXDeviceBatteryEvent(cmd.toInt(), leftEar))
            }
            Logger.i("HXManagement----收到电量数据- $leftEar--" + data.toList())
        }
        if (data.size == 6 && data[3] == 0xD5.toByte()) {//降噪等级
            Logger.i("HXManagement----降噪等级数据---" + data.toList())
            var noiseReduction = data[5];
            EventBus.getDefault().post(HXDeviceNoiseReductionEvent(noiseReduction))
        }
        if (data.size == 6 && data[3] == 0x0B.toByte()) {//双耳获取场景模式
            Logger.i("HXManagement----场景模式数据---" + data.toList())
            val sceneMode = data[5];
            EventBus.getDefault().post(HXDeviceSceneModeEvent(sceneMode.toInt()))
        }
        if (data.size == 10 && data[3] == 0xF4.toByte()) {//场景模式使用时长
            Logger.i("HXManagement----${HXManagement.deviceType()} 场景模式时长数据---" + data.toList())
            // A data[4] of 0 selects the left ear. data[5] is the scene index, used for both the
            // times slot and the next request.
            val leftEar = data[4]
            val sceneMode = data[5]
            // DAB001 reports each ear in its own frame. The right ear's scene 3 ends the run: the
            // times are posted, then cleared, and requestNextSceneUseTimeForEar is not launched.
            if (HXManagement.isDAB001()) {
                if (leftEar == 0x00.toByte()) {
                    HXManagement.tempSceneUseTimes.leftTimes[sceneMode.toInt()] = HXManagement.byte2IntLittle2(data, 0)
                } else {
                    HXManagement.tempSceneUseTimes.rightTimes[sceneMode.toInt()] = HXManagement.byte2IntLittle2(data, 0)
                    if (sceneMode == 0x03.toByte()) {
                        EventBus.getDefault().post(HXManagement.tempSceneUseTimes)
                        HXManagement.tempSceneUseTimes.clear()
                        return
                    }
                }
                // Only replies that did not end the run reach this line, and each one launches
                // exactly one next request.
                CoroutineScope(Dispatchers.IO).launch { HXManagement.requestNextSceneUseTimeForEar(sceneMode, leftEar) }
            } else {
                // Outside DAB001 one reply fills both ears: the same value goes into the scene's
                // left and right slot. Scene 3 posts, clears and stops; any other scene asks for
                // the next.
                HXManagement.tempSceneUseTimes.leftTimes[sceneMode.toInt()] = HXManagement.byte2IntLittle2(data, 0)
                HXManagement.tempSceneUseTimes.rightTimes[sceneMode.toInt()] = HXManagement.byte2IntLittle2(data, 0)
                if (sceneMode == 0x03.toByte()) {
                    EventBus.getDefault().post(HXManagement.tempSceneUseTimes)
                    HXManagement.tempSceneUseTimes.clear()
                    return
                }
                CoroutineScope(Dispatchers.IO).launch { HXManagement.requestNextSceneUseTime(sceneMode) }
            }
        }
        if (data.size == 8 && data[3] == 0x01.toByte()) { // WDRC听阈痛阈参数
            Logger.i("HXManagement----WDRC算法听阈痛阈数据---" + data.toList())
            // The event carries List.toString text with signed bytes, so 0x01, 0xF0 appears as
            // "[1, -16]". The 8-byte and 10-byte replies share GetWDRCEvent and differ only in
            // this text.
            EventBus.getDefault().post(GetWDRCEvent(data.toList().toString()))
        }
        if (data.size == 10 && data[3] == 0x03.toByte()) { // 回复拐点增益参数
            Logger.i("HXManagement----WDRC算法拐点增益数据---" + data.toList())
            EventBus.getDefault().post(GetWDRCEvent(data.toList().toString()))
        }
        if (data.size == 6 && data[3] == 0xD3.toByte()) { //助听开关
            Logger.i("HXManagement----助听开关数据---" + data.toList())
            // When data[5] is 0 the scene is 0x0A; any other value gives 0x0B. Only DAB001 also
            // passes isOpen, which is true when data[4] is 0.
            val sceneMode = if (data[5] == 0x00.toByte()) 0x0A else 0x0B
            if (HXManagement.isDAB001()) {
                val isOpen = data[4] == 0.toByte()
                EventBus.getDefault().post(HXDeviceSceneModeEvent(sceneMode, isOpen))
            } else {
                EventBus.getDefault().post(HXDeviceSceneModeEvent(sceneMode))
            }
        }
        if (data.size == 9 && data[3] == 0xFE.toByte()) { //固件版本号
            Logger.i("HXManagement----固件版本号数据---" + data.toList())
            val version =
                "v" + data[5].toString() + "." + data[6].toString() + "." + data[7].toString() + "." + data[8].toString()
            DeviceInfoUtil.instance.saveDeviceVersion(version)
            EventBus.getDefault().post(HXDeviceFirmwareVersionEvent(version))

        }
    }
}
