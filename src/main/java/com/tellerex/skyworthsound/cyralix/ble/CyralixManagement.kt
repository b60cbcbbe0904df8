/*
 * Routes every operation on a left/right pair of BLE devices to one of two SDK device managers,
 * soundlink2 (`deviceManager`) or soundlink3 (`deviceManager_v3`). The manager is picked on each
 * call from the BLE name cached in YxDeviceCache. Each manager builds command objects, and
 * sendCommand hands them to the device registered at that port; multi-command batches are spaced
 * out with coroutine delays. Device replies come back through doEventDSP and doEventBLE, which
 * feed the raw data into the manager, read the parsed values back from the device and post them as
 * EventBus events. Connection flags, memory indexes and version strings are shared mutable state
 * on this singleton, and init must run before any call that touches the lateinit managers.
 */
package com.tellerex.skyworthsound.cyralix.ble

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import cn.zennelia.base.utils.DeviceInfoUtil

import com.cyralix.soundlink.aul.enums.EnumConnectionState
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink.aul.infos.DeviceInfo
import com.cyralix.soundlink.aul.utils.ConvertUtil
import com.cyralix.soundlink2.Device
import com.cyralix.soundlink2.DeviceManager
import com.cyralix.soundlink2.data.enums.EnumCmdBle
import com.cyralix.soundlink2.data.enums.EnumCmdDsp
import com.cyralix.soundlink2.data.info.DataTransferForBLE
import com.cyralix.soundlink2.data.info.DataTransferForDSP
import com.cyralix.soundlink2.data.info.ResultInfo
import com.cyralix.soundlink2.event.ConnectionEvent
import com.cyralix.soundlink3.wireless.WirelessControl
import com.tellerex.skyworthsound.cyralix.event.ADMEvent
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.cyralix.event.CyralixVolumeEvent
import com.tellerex.skyworthsound.cyralix.event.CurrentMemoryEvent
import com.tellerex.skyworthsound.cyralix.event.EnumBusiness
import com.tellerex.skyworthsound.cyralix.event.MPOEvent
import com.tellerex.skyworthsound.cyralix.event.MemoryDataEvent
import com.tellerex.skyworthsound.cyralix.event.TinnitusEvent
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import kotlin.math.abs


/**
 * Cyralix WDRC commands of one ear, per gain band, as setWDRC sends them. The fitting data of this
 * version (http.bean.WdrcAdjustGain) carries none, so gain and enabledGain read null and setWDRC
 * sends nothing for such data.
 */
class CyralixWdrcGain(val LLG: List<Any>?, val MLG: List<Any>?, val HLG: List<Any>?)

private val WdrcAdjustGain.DashSolid.gain: CyralixWdrcGain?
    get() = null

private val WdrcAdjustGain.DashSolid.enabledGain: Any?
    get() = null

object CyralixManagement {
    private const val TAG: String = "CyralixManagement----"

    /**
     * Assigned only in init. Any soundlink2 call made before init, or after init failed, throws
     * UninitializedPropertyAccessException; getDevice swallows that and returns null.
     */
    lateinit var deviceManager: DeviceManager

    /**
     * Assigned in the same try block as deviceManager, just after it. If the soundlink2
     * getInstance throws, this one is never assigned either.
     */
    lateinit var deviceManager_v3: com.cyralix.soundlink3.DeviceManager

    /**
     * Per-side connection flags read by isConnect, isConnectAll, isNotConnectOther and the connect
     * timeout check. Within this object they are only ever cleared, in connect's failure path and
     * in unBind.
     */
    @get:JvmName("connectionStateLeft")
    @set:JvmName("connectionStateLeftAssign")
    var connectionState_l = false;
    @get:JvmName("connectionStateRight")
    @set:JvmName("connectionStateRightAssign")
    var connectionState_r = false;

    fun setConnectionState_l(state: Boolean) {
        connectionState_l = state
    }

    fun getConnectionState_l(): Boolean {
        return connectionState_l
    }

    fun setConnectionState_r(state: Boolean) {
        connectionState_r = state
    }

    fun getConnectionState_r(): Boolean {
        return connectionState_r
    }

    /**
     * Property forms of isConnectAll() and isCyralixDevice() for the callers that read them so.
     */
    @get:JvmName("connectAllValue")
    val isConnectAll: Boolean
        get() = isConnectAll()

    @get:JvmName("cyralixDeviceValue")
    val isCyralixDevice: Boolean
        get() = isCyralixDevice()

    fun getANRCount(): Int {
        return ANRCount
    }

    /**
     * Volume chosen on the transient-noise screen, per ear.
     */
    var leftANRVolume = 0
    var rightANRVolume = 0

    /**
     * ANR strength chosen per ear for the low, mid and high bands.
     */
    private val anrUserConfig = HashMap<EnumDevicePort, IntArray>()

    fun setUserConfig(port: EnumDevicePort, low: Int, mid: Int, high: Int) {
        anrUserConfig[port] = intArrayOf(low, mid, high)
    }

    /**
     * Writes the ear's user configuration to its ANR channels: the lower third of the channels
     * take the low value, the middle third the mid value and the rest the high value.
     */
    fun setChipANR(port: EnumDevicePort) {
        val config = anrUserConfig[port] ?: return
        val count = ANRCount
        val data = ArrayList<Int>()
        for (i in 0 until count) {
            data.add(config[minOf(2, i * 3 / count)])
        }
        setANR(port, data)
    }

    /**
     * Keeps the ANR strength an ear reported (its first channel) as that ear's volume.
     */
    fun handleANREvent(event: ANREvent, activity: Activity) {
        val value = event.ANR.firstOrNull() ?: return
        if (event.port == EnumDevicePort.Left) {
            leftANRVolume = value
        } else if (event.port == EnumDevicePort.Right) {
            rightANRVolume = value
        }
    }
    /**
     * Last memory index reported per side. Both doEventDSP overloads write it when a
     * GetCurrentMemoryAndVolume reply arrives, before posting CurrentMemoryEvent.
     */
    var memoryIndex_l=0
    var memoryIndex_r=0


    /**
     * The per-version constants are never read directly in this object; callers go through the
     * ANRCount and lowFrequency getters, which choose between them.
     */
    val ANRCount_v2 = 11
    val ANRCount_v3 = 16

    val lowFrequency_v2 = 4
    val lowFrequency_v3 = 7
    /**
     * Evaluated on every read because isV3 reads the cache each time. A v3 name gives 7; any other
     * name gives 4, including a name that matches neither version.
     */
    val lowFrequency: Int
        get() {
            return if (isV3()) lowFrequency_v3 else lowFrequency_v2
        }

    /**
     * Same selection as lowFrequency: 16 when the cached name is the v3 BLE name, otherwise 11.
     */
    @get:JvmName("anrCountValue")
    val ANRCount: Int
        get() {
            return if (isV3()) ANRCount_v3 else ANRCount_v2
        }

    /**
     * Replaced with a new empty list when mHandlerAGA handles a GetMemoryA message.
     */
    var commandList = arrayListOf<ResultInfo>()

    /**
     * Decides from the two cached MACs. If both are empty it returns false without looking at the
     * flags. If both are set, both flags must be true. If only one is set, either flag is enough.
     * For example, with only the left MAC cached and connectionState_l true, it returns true.
     */
    fun isConnectAll(): Boolean {

        val mac1 = YxDeviceCache.getCyralixLeftMac()
        val mac2 = YxDeviceCache.getCyralixRightMac()

        Log.e("debug", "mac1 = $mac1")
        Log.e("debug", "mac2 = $mac2")


        if (mac1 == "" && mac2 == "") {
            return false
        }
        if (mac1 != "" && mac2 != "") {
            return connectionState_l && connectionState_r
        }
        return connectionState_l || connectionState_r
    }

    /**
     * Chooses the manager from the DeviceInfo's own name, not the cached BLE name, so it does not
     * depend on YxDeviceCache. A name that matches neither version is dropped without any log.
     */
    fun AddDevice(deviceInfo: DeviceInfo) {
        if (isV2(deviceInfo.name)) {
            deviceManager.AddDevice(deviceInfo)
        } else if (isV3(deviceInfo.name)) {
            deviceManager_v3.AddDevice(deviceInfo)
        }
    }

    /**
     * v2 only. The reset commands run in a main-thread coroutine with growing pauses, and the
     * save command is built and sent in that coroutine after the last reset command.
     */
    fun resetActivityMemoryData(port: EnumDevicePort) {
        if (isV2()) {
            val coms = deviceManager.ResetActivityMemoryData(port)
            Log.e("debug", "$port resetActivityMemoryData coms=${coms.size}")
            (MainScope()).launch {
                var index = 0
                for (com in coms) {
                    // The pause grows with index, so the gaps widen. For four commands, the sends
                    // happen 0, 200, 600 and 1200 ms after the coroutine starts (0, then 0+200,
                    // then 200+400, then 600+600).
                    delay(index * 200L)
                    sendCommand(port, com)
                    index += 1
                }
                val saveCom = deviceManager.SaveActivityMemoryData(port)
                sendCommand(port, saveCom)
            }
        }
    }


    /**
     * Same sequence as the overload above, with a completion callback. If the port is not
     * connected, the callback fires at once and nothing is sent. Otherwise it fires on the main
     * thread after the last reset command has been passed to sendCommand.
     */
    fun resetActivityMemoryData(port: EnumDevicePort, callback: (EnumDevicePort) -> Unit) {
        if (isV2()) {
            if (!isConnect(port)) {
                callback(port)
                return
            }
            val coms = deviceManager.ResetActivityMemoryData(port)
            Log.e("debug", "$port resetActivityMemoryData coms=${coms.size}")
            (MainScope()).launch {
                var index = 0
                for (com in coms) {
                    delay(index * 200L)
                    sendCommand(port, com)
                    index += 1
                }
                callback(port)
            }
            val saveCom = deviceManager.SaveActivityMemoryData(port)
            sendCommand(port, saveCom)
        }
    }

    /**
     * v3 only. It requests the tinnitus block now and the module switch block 300 ms later. The
     * Tinnitus reply is parsed in the soundlink3 doEventDSP and posted as TinnitusEvent.
     */
    fun getTinnitus(port: EnumDevicePort) {
        if (isV3()) {
            deviceManager_v3.GetActivityMemoryData(
                port,
                com.cyralix.soundlink3.data.enums.EnumMemoryData.Tinnitus
            ).apply {
                sendCommand(port, this)
            }
            deviceManager_v3.GetActivityMemoryData(
                port,
                com.cyralix.soundlink3.data.enums.EnumMemoryData.Module_Switch
            ).apply {
                sendCommand(port, this, 300)
            }
        }


    }

    /**
     * Any name that is not the v2 name takes the soundlink3 path, including a name that matches
     * neither. The reply reaches doEventDSP as Get_MPO and is posted as MPOEvent.
     */
    fun getMPO(port: EnumDevicePort) {
        if (isV2()) {
            deviceManager.GetActivityMemoryData(
                port,
                com.cyralix.soundlink2.data.enums.EnumMemoryData.MPO
            ).apply {
                sendCommand(port, this)
            }
        } else {
            deviceManager_v3.GetActivityMemoryData(
                port,
                com.cyralix.soundlink3.data.enums.EnumMemoryData.MPO
            ).apply {
                sendCommand(port, this)
            }
        }


    }

    /**
     * v3 only. Type 0 sends the Tinnitus switch as false; any other type sends it as true. In both
     * branches the type, level and mic-mix parameters follow 200 ms later, so they are written
     * even when the feature is being turned off. For example, type 2 with level 5 sends
     * enable(true), then (2, 5, mix).
     */
    fun setTinnitusType(port: EnumDevicePort, type: Int, level: Int, isMicMixEnable: Boolean) {
        if (isV3()) {
            Log.e("debug", "$port   type $type level=$level isMicMixEnable=$isMicMixEnable")
            // 0 关闭耳鸣功能
            if (type == 0) {
                deviceManager_v3.SetActivityMemoryData(
                    port,
                    com.cyralix.soundlink3.data.enums.EnumMemoryData.Tinnitus,
                    false
                ).apply {
                    sendCommand(port, this)
                }
                deviceManager_v3.SetActivityMemoryDataTinnitus(
                    port, type, level, isMicMixEnable
                ).apply {
                    sendCommand(port, this, 200)
                }
            } else {
                deviceManager_v3.SetActivityMemoryData(
                    port,
                    com.cyralix.soundlink3.data.enums.EnumMemoryData.Tinnitus,
                    true
                ).apply {
                    sendCommand(port, this)
                }
                deviceManager_v3.SetActivityMemoryDataTinnitus(
                    port, type, level, isMicMixEnable
                ).apply {
                    sendCommand(port, this, 200)
                }
            }
        }
    }


    /**
     * The log line runs for every version, but the command is built and sent only for v3.
     */
    fun setMicMixEnable(port: EnumDevicePort,  isMicMixEnable: Boolean) {
        Log.e("debug", "$port  isMicMixEnable=$isMicMixEnable")
        if (isV3()) {
            deviceManager_v3.SetActivityMemoryData(
                port,
                com.cyralix.soundlink3.data.enums.EnumMemoryData.Tinnitus_Mic_Mix,
                isMicMixEnable
            ).apply {
                sendCommand(port, this)
            }
        }
    }


    /**
     * Sends a BLE version request to the matching manager. The returned string is not the answer
     * to this request.
     */
    fun getBLEVersion(port: EnumDevicePort): String {
        if (isV2()) {
            Log.e("1222", "getBLEVersion ")
            val resultInfo = deviceManager.GetBLEVersion(port)
            sendCommand(port, resultInfo)
        } else if (isV3()) {
            val resultInfo = deviceManager_v3.GetBLEVersion(port)
            sendCommand(port, resultInfo)
        }
        // This reads the version already saved by DeviceInfoUtil, which the soundlink2 doEventBLE
        // stores when a CMD_BLE_VERSION reply arrives. The reply to the request just sent arrives
        // later and asynchronously. The value also overwrites the DSPVersion field.
        DSPVersion = DeviceInfoUtil.getInstance().deviceVersion
        return DSPVersion
    }


    /**
     * Same rule as isConnectAll, but without the early false when both MACs are empty. In that
     * case it falls through to the either-flag check, so one live connection is enough.
     */
    fun isNotConnectOther(): Boolean {
        val mac1 = YxDeviceCache.getCyralixLeftMac()
        val mac2 = YxDeviceCache.getCyralixRightMac()

        if (mac1 != "" && mac2 != "") {
            return connectionState_r && connectionState_l
        }
        return connectionState_l || connectionState_r
    }

    fun isAtLeastOne(): Boolean {


        return connectionState_l || connectionState_r
    }


    /**
     * True only when both cached MACs are non-empty. It does not look at the connection flags.
     */
    fun isBindLeftAndRight(): Boolean {
        val mac1 = YxDeviceCache.getCyralixLeftMac()
        val mac2 = YxDeviceCache.getCyralixRightMac()
        Log.e("debug", "mac1=$mac1")
        Log.e("debug", "mac2=$mac2")

        if (mac1 != "" && mac2 != "") {
            return true
        }
        return false
    }

    /**
     * The GetMute reply only updates the device's mute state and logs it; no event is posted.
     */
    fun getMute(port: EnumDevicePort) {
        if (isV2()) {
            val resultInfo = deviceManager.GetMute(port)
            sendCommand(port, resultInfo)
        } else if (isV3()) {
            val resultInfo = deviceManager_v3.GetMute(port)
            sendCommand(port, resultInfo)
        }
    }


    fun setMute(port: EnumDevicePort, isopen: Boolean) {
        if (isV2()) {
            val resultInfo = deviceManager.SetMute(port, isopen)
            sendCommand(port, resultInfo)
        } else if (isV3()) {
            val resultInfo = deviceManager_v3.SetMute(port, isopen)
            sendCommand(port, resultInfo)
        }
    }


    /**
     * Wraps both building and sending in try. Any exception is logged through Logger and not
     * rethrown, including sendCommand's exception when no device is registered at the port.
     */
    fun setEnabledANR(port: EnumDevicePort, isopen: Boolean) {
        Log.e("debug", "setEnabledANR $port isopen=$isopen")
        if (isV2()) {

            try {
                deviceManager.SetActivityMemoryData(
                    port,
                    com.cyralix.soundlink2.data.enums.EnumMemoryData.ANR,
                    isopen
                ).apply {
                    sendCommand(port, this)
                }
            } catch (e: Exception) {
                Logger.e("SetEnabledANR Exception ${e.message}")
            }
        } else if (isV3()) {

            try {
                deviceManager_v3.SetActivityMemoryData(
                    port,
                    com.cyralix.soundlink3.data.enums.EnumMemoryData.ANR,
                    isopen
                ).apply {
                    sendCommand(port, this)
                }
            } catch (e: Exception) {
                Logger.e("SetEnabledANR Exception ${e.message}")
            }
        }
    }


    /**
     * For v2, it switches and then asks for the current memory and volume 200 ms later, all on the
     * IO dispatcher. That query's reply updates memoryIndex_l/r and posts CurrentMemoryEvent. For
     * v3, it sends only the switch, with no follow-up query.
     */
    fun switchMemory(port: EnumDevicePort, position: Int) {
        if (isV2()) {
            (MainScope()).launch(Dispatchers.IO) {

                sendSwitchMemory(port, position)
                delay(200)
                getCurrentMemoryAndVolume(port)
            }
        } else if (isV3()) {
            deviceManager_v3.SwitchMemory(port, position).apply {
                sendCommand(port, this)
            }
        }
    }

    /**
     * Both-ears variant. For v2, it sends both switches, waits 200 ms and then queries each side.
     * The v3 branch is empty, so nothing is sent for v3.
     */
    fun switchMemory( position: Int) {
        if (isV2()) {
            (MainScope()).launch(Dispatchers.IO) {

                sendSwitchMemory(EnumDevicePort.Left, position)
                sendSwitchMemory(EnumDevicePort.Right, position)
                delay(200)

                getCurrentMemoryAndVolume(EnumDevicePort.Left)
                getCurrentMemoryAndVolume(EnumDevicePort.Right)

            }
        } else if (isV3()) {
        }
    }

    /**
     * Sends the switch right away without a delay. sendCommand throws if the port has no
     * registered device.
     */
    fun sendSwitchMemory(port: EnumDevicePort, position: Int) {
        if (isV2()) {
            deviceManager.SwitchMemory(port, position).apply {
                sendCommand(port, this)
            }
        } else if (isV3()) {
            deviceManager_v3.SwitchMemory(port, position).apply {
                sendCommand(port, this)
            }
        }
    }


    /**
     * Sends two commands: the memory/volume query now, and an execution-status query scheduled 200
     * ms later through GlobalScope. Both replies are handled in doEventDSP.
     */
    fun getCurrentMemoryAndVolume(port: EnumDevicePort) {
        if (isV2()) {
            deviceManager.GetCurrentMemoryAndVolume(port).apply {
                sendCommand(port, this)
            }
            deviceManager.GetExecutionStatus(port).apply {
                sendCommand(port, this, 200)
            }
        } else if (isV3()) {
            deviceManager_v3.GetCurrentMemoryAndVolume(port).apply {
                sendCommand(port, this)
            }
            deviceManager_v3.GetExecutionStatus(port).apply {
                sendCommand(port, this, 200)
            }
        }
    }

    /**
     * Runs the query on the IO dispatcher and returns right away.
     */
    fun getMemoryA(port: EnumDevicePort) {
        (MainScope()).launch(Dispatchers.IO) {
            getCurrentMemoryAndVolume(port)
        }
    }


    /**
     * Reads the cached BLE name on every call and compares it case-insensitively with the v2 BLE
     * name. Most methods branch on this function and on isV3, so a name matching neither makes
     * them do nothing.
     */
    fun isV2(): Boolean {
        val bleName = YxDeviceCache.getBLEName()
        return bleName.equals("H909-B", true)
    }

    fun isV2(deviceName: String): Boolean {
        return deviceName.equals("H909-B", true)
    }

    /**
     * Exact, case-sensitive match on one model name gives the v2 BLE name. Every other input,
     * including an unknown or differently cased name, gives the v3 BLE name.
     */
    fun getBleName(modeName: String): String {
        return if (modeName == "Etimbre") "H909-B" else "Fugue X5"
    }

    fun isV3(): Boolean {
        val bleName = YxDeviceCache.getBLEName()
        return bleName.equals("Fugue X5", true)
    }

    fun isV3(deviceName: String): Boolean {
        return deviceName.equals("Fugue X5", true)
    }


    /**
     * Writes the values first, then sends the ANR enable 200 ms later, so setting values always
     * leaves ANR on. The list is copied into an IntArray. Exceptions are logged and not rethrown.
     */
    fun setANR(
        port: EnumDevicePort,
        data: ArrayList<Int>
    ) {
        Log.e("debug", "port=$port data=$data")
        if (isV2()) {

            try {
                deviceManager.SetActivityMemoryData(
                    port,
                    com.cyralix.soundlink2.data.enums.EnumMemoryData.ANR,
                    data.toIntArray()
                ).apply {
                    sendCommand(port, this)
                }
                deviceManager.SetActivityMemoryData(
                    port,
                    com.cyralix.soundlink2.data.enums.EnumMemoryData.ANR,
                    true
                ).apply {
                    sendCommand(port, this, 200)
                }

            } catch (e: Exception) {
                Logger.e("SetANR Exception ${e.message}")
            }
        } else if (isV3()) {

            try {
                deviceManager_v3.SetActivityMemoryData(
                    port,
                    com.cyralix.soundlink3.data.enums.EnumMemoryData.ANR,
                    data.toIntArray()
                ).apply {
                    sendCommand(port, this)
                }
                deviceManager_v3.SetActivityMemoryData(
                    port,
                    com.cyralix.soundlink3.data.enums.EnumMemoryData.ANR,
                    true
                ).apply {
                    sendCommand(port, this, 200)
                }


            } catch (e: Exception) {
                Logger.e("SetANR Exception ${e.message}")
            }
        }
    }


    /**
     * The reply arrives as Get_ANR. Both doEventDSP overloads then post ANREvent with the values
     * and the enabled flag.
     */
    fun getANR(port: EnumDevicePort) {
        if (isV2()) {
            deviceManager.GetActivityMemoryData(
                port,
                com.cyralix.soundlink2.data.enums.EnumMemoryData.ANR
            ).apply {
                sendCommand(port, this)
            }
        } else if (isV3()) {
            deviceManager_v3.GetActivityMemoryData(
                port,
                com.cyralix.soundlink3.data.enums.EnumMemoryData.ANR
            ).apply {
                sendCommand(port, this)
            }
        }
    }


    /**
     * Starts the measurement and asks for execution status 200 ms later. The status reply is only
     * logged, in the GetExecutionStatus branch of doEventDSP.
     */
    fun feedbackPathMeasurement(port: EnumDevicePort) {
        try {
            if (isV2()) {
                deviceManager.FeedbackPathMeasurement(port).apply {
                    sendCommand(port, this)
                }
                deviceManager.GetExecutionStatus(port).apply {
                    sendCommand(port, this, 200)
                }
            } else if (isV3()) {
                deviceManager_v3.FeedbackPathMeasurement(port).apply {
                    sendCommand(port, this)
                }
                deviceManager_v3.GetExecutionStatus(port).apply {
                    sendCommand(port, this, 200)
                }
            }
        } catch (e: Exception) {
            Logger.e("feedbackPathMeasurement Exception ${e.message}")
        }
    }


    /**
     * Gets both manager singletons from the same Context. A failure is only logged and leaves one
     * or both lateinit fields unassigned.
     */
    fun init(mContext: Context) {
        try {
            deviceManager = DeviceManager.getInstance(mContext)
            deviceManager_v3 = com.cyralix.soundlink3.DeviceManager.getInstance(mContext)
        } catch (e: Exception) {
            Logger.e("欧仕达 deviceManager 初始化失败 ")
        }
    }


    /**
     *  WDRC  Gain Adjust
     */
    fun setWDRC(wdrcAdjustGain: WdrcAdjustGain?, finishcallback: (Boolean) -> Unit) {
        Log.e("setWDRC", "setWDRC ")
        (MainScope()).launch {
            // Each side is processed only when its gain object exists and all three lists (LLG,
            // MLG, HLG) are non-null. The enabledGain command is then required, and the !! throws
            // if it is missing.
            if (wdrcAdjustGain?.left != null) {
                val gain = wdrcAdjustGain?.left?.gain
                if (wdrcAdjustGain?.left?.gain != null && gain!!.LLG != null && gain.MLG != null && gain.HLG != null) {
                    wdrcAdjustGain.left?.gain?.LLG?.let {
                        for (com in it) {
                            // Each call launches its own GlobalScope coroutine with the same 50 ms
                            // delay. The loop therefore schedules every command about 50 ms from
                            // now, not 50 ms apart from each other.
                            sendCommand(EnumDevicePort.Left, com, 50)
                        }
                    }
                    wdrcAdjustGain.left?.gain?.MLG?.let {
                        for (com in it) {
                            sendCommand(EnumDevicePort.Left, com, 50)
                        }
                    }
                    wdrcAdjustGain.left?.gain?.HLG?.let {
                        for (com in it) {
                            sendCommand(EnumDevicePort.Left, com, 50)
                        }
                    }
                    sendCommand(EnumDevicePort.Left, wdrcAdjustGain.left!!.enabledGain!!, 50)
                }
            }

            if (wdrcAdjustGain?.right != null) {


                val gain = wdrcAdjustGain?.right?.gain
                if (wdrcAdjustGain?.right?.gain != null && gain!!.LLG != null && gain.MLG != null && gain.HLG != null) {
                    wdrcAdjustGain.right?.gain?.LLG?.let {
                        for (com in it) {
                            sendCommand(EnumDevicePort.Right, com, 50)
                        }
                    }
                    wdrcAdjustGain.right?.gain?.MLG?.let {
                        for (com in it) {
                            sendCommand(EnumDevicePort.Right, com, 50)
                        }
                    }
                    wdrcAdjustGain.right?.gain?.HLG?.let {
                        for (com in it) {
                            sendCommand(EnumDevicePort.Right, com, 50)
                        }
                    }

                    sendCommand(EnumDevicePort.Right, wdrcAdjustGain.right!!.enabledGain!!, 50)
                }
            }

            // The 200 ms wait outlasts the 50 ms each scheduled send waits. The callback always
            // receives true, even when neither side had usable gain data.
            delay(200)
            finishcallback(true)
        }
    }


    /**
     * Resets activity memory and reports completion. All work runs in a main-thread coroutine, and
     * each reset command is scheduled 200 ms out through its own GlobalScope coroutine.
     */
    fun cancelFitting(finishcallback: (Boolean) -> Unit) {
        (MainScope()).launch {

            // Only v2 devices are reset. When isConnectAll holds, both sides are reset. Otherwise
            // only ports whose flag is true are reset, so a disconnected side gets no commands.
            if (isV2() && isConnectAll()) {
                val leftCommandList = deviceManager.ResetActivityMemoryData(EnumDevicePort.Left)
                for (com in leftCommandList) {
                    sendCommand(EnumDevicePort.Left, com, 200)
                }
                val rightCommandList =
                    deviceManager.ResetActivityMemoryData(EnumDevicePort.Right)
                for (com in rightCommandList) {
                    sendCommand(EnumDevicePort.Right, com, 200)
                }
            } else {
                val commandList = listOf(EnumDevicePort.Left, EnumDevicePort.Right)
                for (port in commandList) {
                    if (isV2() && CyralixManagement.isConnect(port)) {
                        val p1CommandList = deviceManager.ResetActivityMemoryData(port)
                        for (com in p1CommandList) {
                            sendCommand(port, com, 200)
                        }
                    }
                }
            }

            // The 300 ms wait is longer than the 200 ms scheduling delay of the reset commands, so
            // their sends have fired before the callback runs with true.
            delay(300)
            finishcallback(true)
        }

    }


    /**
     * Runs in a main-thread coroutine. It writes the whole EQ array, then sends EQ enable 100 ms
     * later. Exceptions are logged through Logger.
     */
    fun setEQ(
        port: EnumDevicePort, array: ArrayList<Int>
    ) {
        Log.e("setEQ", "setEQ $port ${array.toList()}")
        (MainScope()).launch {
            try {
                if (isV2()) {
                    deviceManager.SetActivityMemoryData(
                        port, com.cyralix.soundlink2.data.enums.EnumMemoryData.EQ, array.toIntArray()
                    ).apply {
                        sendCommand(port, this)
                    }
                    deviceManager.SetActivityMemoryData(
                        port, com.cyralix.soundlink2.data.enums.EnumMemoryData.EQ, true
                    ).apply {
                        sendCommand(port, this, 100)
                    }
                } else if (isV3()) {
                    deviceManager_v3.SetActivityMemoryData(
                        port, com.cyralix.soundlink3.data.enums.EnumMemoryData.EQ, array.toIntArray()
                    ).apply {
                        sendCommand(port, this)
                    }
                    deviceManager_v3.SetActivityMemoryData(
                        port, com.cyralix.soundlink3.data.enums.EnumMemoryData.EQ, true
                    ).apply {
                        sendCommand(port, this, 100)
                    }
                }
            } catch (e: Exception) {
                Logger.e("SetEQ Exception ${e.message}")
            }
        }
    }

    /**
     * Edits one EQ entry. It starts from the EQ values the device currently caches, replaces one
     * slot, then writes the full array followed by EQ enable.
     */
    fun setEQ(port: EnumDevicePort, position: Int, eq: Int) {
        Log.e("debug", "eq=$eq position=$position")

        (MainScope()).launch {
            try {
                if (isV2()) {
                    val values = deviceManager.GetDevice(port).GetEQValue().toIntArray()
                    // For example, with cached values [0, 2, 4], position 1 and eq 6, the array
                    // sent is [0, 6, 4]. An out-of-range position throws
                    // ArrayIndexOutOfBoundsException, which the catch logs, and nothing is sent.
                    values[position] = eq
                    deviceManager.SetActivityMemoryData(
                        port, com.cyralix.soundlink2.data.enums.EnumMemoryData.EQ, values
                    ).apply {
                        sendCommand(port, this)
                    }
                    deviceManager.SetActivityMemoryData(
                        port, com.cyralix.soundlink2.data.enums.EnumMemoryData.EQ, true
                    ).apply {
                        sendCommand(port, this, 100)
                    }
                } else if (isV3()) {
                    val values = deviceManager_v3.GetDevice(port).GetEQValue().toIntArray()
                    values[position] = eq
                    deviceManager_v3.SetActivityMemoryData(
                        port, com.cyralix.soundlink3.data.enums.EnumMemoryData.EQ, values
                    ).apply {
                        sendCommand(port, this)
                    }
                    deviceManager_v3.SetActivityMemoryData(
                        port, com.cyralix.soundlink3.data.enums.EnumMemoryData.EQ, true
                    ).apply {
                        sendCommand(port, this, 100)
                    }
                }
            } catch (e: Exception) {
                Logger.e("SetEQ Exception ${e.message}")
            }
        }

    }

    /**
     * The reply is handled as GetVolumeControl in doEventDSP, which posts CyralixVolumeEvent with
     * max, min, step and current volume.
     */
    fun getVolumeControl(port: EnumDevicePort) {
        if (isV2()) {
            deviceManager.GetVolumeControl(port).apply {
                sendCommand(port, this)
            }
        } else if (isV3()) {
            deviceManager_v3.GetVolumeControl(port).apply {
                sendCommand(port, this)
            }
        }
    }


    fun getVolumeMin(port: EnumDevicePort) {
        if (isV2()) {
            deviceManager.GetDevice(port).GetVolumeMin()
        } else if (isV3()) {
            deviceManager_v3.GetDevice(port).GetVolumeMin()
        }
    }


    /**
     * Exceptions from building or sending, including a missing device, are logged and not
     * rethrown.
     */
    fun setVolume(port: EnumDevicePort, volume: Int) {
        try {
            if (isV2()) {
                deviceManager.SetVolume(port, volume).apply {
                    sendCommand(port, this)
                }
            } else if (isV3()) {
                deviceManager_v3.SetVolume(port, volume).apply {
                    sendCommand(port, this)
                }
            }
        } catch (e: Exception) {
            Log.e("debug", "setVolume ${e.message}")
        }


    }


    /**
     * Main-looper handler that runs the connect timeout check. connectOutTime is the wait in
     * milliseconds, 15000 by default, and can be reassigned.
     */
    var connectHandler = Handler(Looper.getMainLooper())
    var connectOutTime: Long = 15000
    /**
     * Starts a connection on the matching manager, then schedules a check after connectOutTime.
     * The check reports the port's state through EventBus and disconnects the port if its flag is
     * still false.
     */
    fun connect(mContext: Context, port: EnumDevicePort) {

        Log.e("debug", "connect 11  ${port.name} isv2= ${isV2()} isv3= ${isV3()}")
        try {

            if (isV2()) {
                // getDevice returns null when no device is registered at the port. This cast then
                // throws, and the catch below marks the port disconnected.
                val device = getDevice(port) as Device
                Log.e("connect", "connect 12 password  ${device.deviceInfo.password} ")
                Log.e("connect", "connect 12 port  ${device.deviceInfo.port} ")
                Log.e("connect", "connect 12 bondState  ${device.deviceInfo.bondState} ")
                Log.e("connect", "connect 12 productNumber  ${device.deviceInfo.productNumber} ")
                Log.e("connect", "connect 12 serialNumber  ${device.deviceInfo.serialNumber} ")
                Log.e("connect", "connect 12 deviceInfo  ${device.deviceInfo} ")

                deviceManager.Connect(port)
            } else if (isV3()) {
                Log.e("debug", "connect 13  ${port.name} isv2= ${isV2()} isv3= ${isV3()}")
                deviceManager_v3.Connect(port)
            }

            // Runs on the main thread connectOutTime ms after connect returns. With the default of
            // 15000, a left flag still false at 15 s produces DISCONNECTED and a disconnect; a
            // true flag produces CONNECTED. The event is the same for both versions.
            connectHandler.postDelayed(Runnable {

                if (port == EnumDevicePort.Left) {

                    if (!connectionState_l) {
                        if (isV2()) {
                            EventBus.getDefault()
                                .post(
                                    ConnectionEvent(
                                        port, EnumConnectionState.DISCONNECTED
                                    )
                                )
                        } else if (isV3()) {
                            EventBus.getDefault()
                                .post(
                                    ConnectionEvent(
                                        port, EnumConnectionState.DISCONNECTED
                                    )
                                )
                        }
                        disconnect(mContext, EnumDevicePort.Left)
                    } else {
                        if (isV2()) {
                            EventBus.getDefault()
                                .post(
                                    ConnectionEvent(
                                        port, EnumConnectionState.CONNECTED
                                    )
                                )
                        } else if (isV3()) {
                            EventBus.getDefault()
                                .post(
                                    ConnectionEvent(
                                        port, EnumConnectionState.CONNECTED
                                    )
                                )
                        }
                    }
                } else {
                    // The right side posts CONNECTED or DISCONNECTED according to
                    // connectionState_r, then disconnects only when that flag is false.
                    if (isV2()) {
                        EventBus.getDefault()
                            .post(
                                ConnectionEvent(
                                    port, if (connectionState_r) {
                                        EnumConnectionState.CONNECTED
                                    } else {
                                        EnumConnectionState.DISCONNECTED
                                    }
                                )
                            )
                    } else if (isV3()) {
                        EventBus.getDefault()
                            .post(
                                ConnectionEvent(
                                    port, if (connectionState_r) {
                                        EnumConnectionState.CONNECTED
                                    } else {
                                        EnumConnectionState.DISCONNECTED
                                    }
                                )
                            )
                    }
                    if (!connectionState_r) {
                        disconnect(mContext, EnumDevicePort.Right)
                    }
                }
            }, connectOutTime)
        } catch (e: Exception) {
            // Any exception while starting the connection clears the port's flag, tears the port
            // down with disconnect and posts DISCONNECTED at once, without waiting for the
            // timeout.
            Log.e("debug", "connect Exception ${e.message}")
            if (port == EnumDevicePort.Left) {
                connectionState_l = false
                disconnect(mContext, EnumDevicePort.Left)
                EventBus.getDefault()
                    .post(
                        ConnectionEvent(
                            EnumDevicePort.Left, EnumConnectionState.DISCONNECTED
                        )
                    )
            }
            if (port == EnumDevicePort.Right) {
                connectionState_r = false
                disconnect(mContext, EnumDevicePort.Right)
                EventBus.getDefault()
                    .post(
                        ConnectionEvent(
                            EnumDevicePort.Right, EnumConnectionState.DISCONNECTED
                        )
                    )
            }
        }


    }


    /**
     * Registers the device only when the manager has nothing at that port; an existing entry is
     * kept unchanged. RemoveDevice runs before AddDevice on the empty slot. If GetDevice throws,
     * the catch adds the device directly.
     */
    fun addDeviceInfo(deviceInfo: DeviceInfo) {
        if (isV2()) {

            try {
                if (deviceManager.GetDevice(deviceInfo.port) == null) {
                    deviceManager.RemoveDevice(deviceInfo.port);
                    deviceManager.AddDevice(deviceInfo)
                    Log.e(
                        "debug",
                        "add deviceInfo password = ${deviceInfo.password} ${deviceInfo.solutionType}"
                    )

                }
            } catch (E: java.lang.Exception) {
                Log.e("debug", "addDeviceInfo ${deviceInfo.port}")
                deviceManager.AddDevice(deviceInfo)
            }
        } else if (isV3()) {
            try {
                if (deviceManager_v3.GetDevice(deviceInfo.port) == null) {
                    deviceManager_v3.RemoveDevice(deviceInfo.port);
                    deviceManager_v3.AddDevice(deviceInfo)
                }
            } catch (E: java.lang.Exception) {
                Log.e("debug", "addDeviceInfo ${deviceInfo.port}")
                deviceManager_v3.AddDevice(deviceInfo)
            }
        }

    }

    /**
     * Failures are swallowed, so removing an absent port is silent.
     */
    fun removeDevice(port: EnumDevicePort) {
        try {
            if (isV2()) {
                deviceManager.RemoveDevice(port)
            } else if (isV3()) {

                deviceManager_v3.RemoveDevice(port)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * For v2, it removes the device's address from the scan helper's connected set, stops
     * scanning, disconnects and then drops the registration. For v3, it only disconnects and keeps
     * the device registered. All exceptions are swallowed.
     */
    fun disconnect(mContext: Context, port: EnumDevicePort) {
        try {
            if (isV2()) {
                val device = if (deviceManager.GetDevice(port) != null) {
                    deviceManager.GetDevice(port)
                } else {
                    null
                }

                val address = device?.deviceInfo?.address

                if (address != null) {
                    BluetoothScanHelper.getInstance(mContext).connectDevices.remove(device!!.deviceInfo.address)
                    BluetoothScanHelper.getInstance(mContext).stopScan()
                }
                deviceManager.Disconnect(port)
                removeDevice(port)
            } else if (isV3()) {
                deviceManager_v3.Disconnect(port)
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Every command path ends here. It looks up the device for the active version and passes it on
     * with a fixed 10 ms device-side delay. If no device is registered, it logs and throws, so
     * callers without a try see the exception.
     */
    fun sendCommand(port: EnumDevicePort, resultInfo: Any) {
        val device = getDevice(port)
        if (device == null) {
            Logger.e("Exception device ==null")
            throw Exception("device ==null")
        } else {
            sendCommandDelay(device, resultInfo, 10)
        }

    }

    /**
     * Returns immediately. A GlobalScope coroutine waits delaytime and then calls the undelayed
     * overload, so a 200 ms request reaches the device after about 200 ms plus the 10 ms delay
     * added there.
     */
    fun sendCommand(port: EnumDevicePort, resultInfo: Any, delaytime: Long) {
        (GlobalScope).launch {
            delay(delaytime)
            try {
                sendCommand(port, resultInfo)
            } catch (e: Exception) {
                Logger.e("sendCommand Exception ${e.message}")
            }
        }
    }


    /**
     * Returns a soundlink2 or soundlink3 Device as Any. It returns null when the name matches
     * neither version or when the manager throws, including an unassigned lateinit manager.
     */
    fun getDevice(port: EnumDevicePort): Any? {
        try {
            if (isV2()) {
                return deviceManager.GetDevice(port)
            } else if (isV3()) {
                return deviceManager_v3.GetDevice(port)
            }
        } catch (e: Exception) {
        }
        return null
    }


    fun getWirelessControl(port: EnumDevicePort): Any? {
        if (isV2()) {
            val device = getDevice(port) as Device
            return device.wirelessControl
        } else if (isV3()) {
            val device = getDevice(port) as com.cyralix.soundlink3.Device
            return device.wirelessControl
        }
        return null
    }


    /**
     * Handles soundlink2 DSP replies. Each branch first feeds the raw DataSection into the manager
     * with the matching Update call, then reads parsed values back from the device. Only memory,
     * EQ, ANR, volume control and MPO replies post events; the others only update state or log.
     */
    fun doEventDSP(port: EnumDevicePort, dataTransferForDSP: DataTransferForDSP) {
        val eventDSPData = dataTransferForDSP.DataSection
        // DataTransferForDSP => 输出数据信息(Main<-DSP)
        Log.e("debug", "doEventDSP ${dataTransferForDSP.CommandInfo.cmdDsp}")
        when (dataTransferForDSP.CommandInfo.cmdDsp) {
            EnumCmdDsp.GetDSPVersion -> {
                Log.e("debug", "GetDSPVersion ")
                // The update must come first, because the DSPVersion read from wirelessControl
                // reflects this reply only after it. The result goes into DSPVersion_l or
                // DSPVersion_r by side.
                deviceManager.UpdateDSPVersion(port, eventDSPData)

                val wirelessControl = deviceManager.GetDevice(port).wirelessControl
                val DSPVersion = wirelessControl.DSPVersion
                Log.e("debug", "GetDSPVersion $DSPVersion")
                if (port == EnumDevicePort.Left) {
                    DSPVersion_l = DSPVersion
                } else {
                    DSPVersion_r = DSPVersion
                }
            }


            EnumCmdDsp.GetCurrentMemoryAndVolume -> {
                Log.e("debug", "GetCurrentMemoryAndVolume ")
                // The update runs before GetMemoryIndex so the index, the memoryIndex_l/r copy and
                // the CurrentMemoryEvent all reflect this reply.
                deviceManager.UpdateCurrentMemoryAndVolume(port, eventDSPData)
                val currentMemoryIndex = deviceManager.GetDevice(port).GetMemoryIndex()
                if (port==EnumDevicePort.Left){
                    memoryIndex_l = deviceManager.GetDevice(port).GetMemoryIndex()
                }else{
                    memoryIndex_r = deviceManager.GetDevice(port).GetMemoryIndex()
                }
                Logger.e("currentMemoryIndex " + currentMemoryIndex + " " + deviceManager.GetDevice(port).GetMemoryIndex())

                Log.e("debug", "currentMemoryIndex ${currentMemoryIndex}")
                EventBus.getDefault()
                    .post(CurrentMemoryEvent(port,currentMemoryIndex))
            }

            EnumCmdDsp.Get_EQ -> {
                Log.e("debug", "Get_EQ ")
                // Only the EQ block is updated from this reply. The H, M and L arrays are read
                // from the device as they stand, and the Get_WDRC_* branches are what update them.
                // MemoryDataEvent therefore pairs fresh EQ with whatever gains were last stored.
                deviceManager.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink2.data.enums.EnumMemoryData.EQ, eventDSPData
                )
                Log.e("debug", "EQ enable  " + deviceManager.GetDevice(port).GetEnabledEQ())

                val H = deviceManager.GetDevice(port).GetHLG()
                Log.e("debug", "getGainData H= " + H.toList().toString())
                val M = deviceManager.GetDevice(port).GetMLG()
                Log.e("debug", "getGainData M= " + M.toList().toString())
                val L = deviceManager.GetDevice(port).GetLLG()
                Log.e("debug", "getGainData L= " + L.toList().toString())

                val wdrc = deviceManager
                    .GetDevice(port).GetEQValue()
                Log.e("debug", "$port GetEQ = ${wdrc.toList()}")


                // Each EQ value is converted with toInt into a new ArrayList for the event.
                val wdrcInt = wdrc.mapTo(ArrayList()) { it.toInt() }
                EventBus.getDefault()
                    .post(MemoryDataEvent(port, H, M, L, wdrcInt))

            }
            // The crossover and AGCI threshold replies only update the device state; nothing is
            // posted.
            EnumCmdDsp.Get_Cross_Frequency -> {
                deviceManager.UpdateCrossFrequency(port, eventDSPData)
            }
            EnumCmdDsp.Get_AGCI_LTH -> {
                deviceManager.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink2.data.enums.EnumMemoryData.LTH, eventDSPData
                )
            }
            EnumCmdDsp.Get_AGCI_MTH -> {
                deviceManager.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink2.data.enums.EnumMemoryData.MTH, eventDSPData
                )
            }
            EnumCmdDsp.Get_AGCI_HTH -> {
                deviceManager.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink2.data.enums.EnumMemoryData.HTH, eventDSPData
                )
            }
            EnumCmdDsp.Get_ANR -> {


                // 读取ANR的值
                Logger.e("currentMemoryIndex  " + deviceManager.GetDevice(port).GetMemoryIndex())
                // The ANR block is updated before the values and the enabled flag are read, so
                // ANREvent carries this reply's data.
                deviceManager.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink2.data.enums.EnumMemoryData.ANR, eventDSPData
                )
                val anrValue = deviceManager
                    .GetDevice(port).GetANRValue()
                Logger.e("port $port ---GetANR = $anrValue")
                val EnabledANR = deviceManager.GetDevice(port).GetEnabledANR()
                Logger.e("port $port  GetEnabledANR $EnabledANR")

                Log.e(
                    "debug",
                    "port $port  Get_ANR ${
                        deviceManager
                            .GetDevice(port).GetANRValue()
                    }"
                )
                Log.e("debug", "port $port  GetEnabledANR ${deviceManager.GetDevice(port).GetEnabledANR()}")
                EventBus.getDefault()
                    .post(
                        ANREvent(
                            port,
                            deviceManager
                                .GetDevice(port).GetANRValue(),
                            deviceManager.GetDevice(port).GetEnabledANR()
                        )
                    )
            }
            //Gain
            EnumCmdDsp.Get_WDRC_LLG -> {
                // The gain replies only update the LLG, MLG and HLG state and log it. A later
                // Get_EQ reply is what posts these arrays in MemoryDataEvent.
                Log.e("debug", "Get_WDRC_LLG ")
                deviceManager.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink2.data.enums.EnumMemoryData.LLG, eventDSPData
                )
                Log.e("debug", "$port Get_WDRC_LLG DATA = ${eventDSPData.toList()}")
            }
            EnumCmdDsp.Get_WDRC_MLG -> {
                Log.e("debug", "Get_WDRC_MLG ")
                deviceManager.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink2.data.enums.EnumMemoryData.MLG, eventDSPData
                )
                Log.e("debug", "$port Get_WDRC_MLG DATA = ${eventDSPData.toList()}")
            }
            EnumCmdDsp.Get_WDRC_HLG -> {
                Log.e("debug", "Get_WDRC_HLG ")
                deviceManager.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink2.data.enums.EnumMemoryData.HLG, eventDSPData
                )
                Log.e("debug", "$port Get_WDRC_HLG DATA = ${eventDSPData.toList()}")
                val wdrc = deviceManager
                    .GetDevice(port).GetHLG()
                Log.e("debug", "$port Get_WDRC_HLG DATA2 = ${wdrc.toList()}")
            }

            // Only logs the cached maximum; no state is updated and no event is posted.
            EnumCmdDsp.SetVolumeControl -> {
                Log.e("debug", "SetVolumeControl = ${deviceManager.GetDevice(port).GetVolumeMax()}")
            }
            EnumCmdDsp.GetVolumeControl -> {
                // After the update, the event carries max, min, step and current volume, all read
                // from the device.
                deviceManager.UpdateVolumeControl(port, eventDSPData)
                val getVolumeMax = deviceManager.GetDevice(port).GetVolumeMax()
                Log.e("debug", "$port GetVolumeMax = $getVolumeMax")
                val getVolumeMin = deviceManager.GetDevice(port).GetVolumeMin()
                Log.e("debug", "$port GetVolumeMin = $getVolumeMin")
                val getVolumeStep = deviceManager.GetDevice(port).GetVolumeStep()
                Log.e("debug", "$port GetVolumeStep = $getVolumeStep")
                val getVolume = deviceManager.GetDevice(port).GetVolume()
                Log.e("debug", "$port---GetVolume = $getVolume")

                val getVolumeMax2 = deviceManager.GetDevice(port).GetVolumeMax()
                Logger.e("$port GetVolumeMax = $getVolumeMax2")
                val getVolumeMin2 = deviceManager.GetDevice(port).GetVolumeMin()
                Logger.e("$port GetVolumeMin = $getVolumeMin2")
                val getVolumeStep2 = deviceManager.GetDevice(port).GetVolumeStep()
                Logger.e("$port GetVolumeStep = $getVolumeStep2")
                val getVolume2 = deviceManager.GetDevice(port).GetVolume()
                Logger.e("$port---GetVolume = $getVolume2")

                EventBus.getDefault()
                    .post(
                        CyralixVolumeEvent(
                            port,
                            deviceManager.GetDevice(port).GetVolumeMax(),
                            deviceManager.GetDevice(port).GetVolumeMin(),
                            deviceManager.GetDevice(port).GetVolumeStep(),
                            deviceManager.GetDevice(port).GetVolume()
                        )
                    )

            }

            // Updates and logs the mute state; no event is posted.
            EnumCmdDsp.GetMute -> {
                deviceManager.UpdateMute(port, eventDSPData)
                Log.e("debug", "GetMute ${deviceManager.GetDevice(port).wirelessControl.isMute}")
            }
            EnumCmdDsp.Get_Module_Switch -> {
                Log.e("debug", "Get_Module_Switch ")
                deviceManager.UpdateActivityMemoryData(
                    port,
                    com.cyralix.soundlink2.data.enums.EnumMemoryData.Module_Switch,
                    eventDSPData
                )
            }
            EnumCmdDsp.ReadNoiseEstimate -> {
                deviceManager.UpdateNoiseEstimateLevel(port, eventDSPData)
                Log.e("debug", "ReadNoiseEstimate")
            }
            EnumCmdDsp.Get_Calibration_SST1 -> {
                deviceManager.UpdateCalibrationSST1(port, eventDSPData)
            }
            EnumCmdDsp.Get_Calibration_SST2 -> {
                deviceManager.UpdateCalibrationSST2(port, eventDSPData)
            }
            EnumCmdDsp.Get_Calibration_OFR1 -> {
                deviceManager.UpdateCalibrationOFR1(port, eventDSPData)
            }
            EnumCmdDsp.Get_Calibration_OFR2 -> {
                deviceManager.UpdateCalibrationOFR2(port, eventDSPData)
            }
            // Updates the MPO block, then posts MPOEvent with the parsed value.
            EnumCmdDsp.Get_MPO -> {
                deviceManager.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink2.data.enums.EnumMemoryData.MPO, eventDSPData
                )
                val result = deviceManager
                    .GetDevice(port).GetMPOValue()
                Logger.e("port $port ---GetMPO = $result")


                Log.e(
                    "debug",
                    "port $port  GetMPO ${
                        deviceManager
                            .GetDevice(port).GetMPOValue()
                    }"
                )
                EventBus.getDefault()
                    .post(
                        MPOEvent(
                            port,
                            deviceManager
                                .GetDevice(port).GetMPOValue()
                        )
                    )

            }
            EnumCmdDsp.Default -> {
                Log.e("debug", "Default ")

            }
            EnumCmdDsp.ReadSaveStatus -> {
                Log.e("debug", "ReadSaveStatus")
                // Packs the first three entries into one number, with entry 2 highest: [0,0,0]
                // gives 0 and logs success, [1,0,0] gives 1 and [0,1,0] gives 256, both logged as
                // failures. The data must have at least three entries.
                val result = (eventDSPData[2] shl 16) or (eventDSPData[1] shl 8) or eventDSPData[0]
                if (result != 0) {
                    Log.e("debug", "SaveMemory: ${port.name} 【ReadSaveStatus】 Fail ==> ${ConvertUtil.bytesToHex2(eventDSPData)}")
                } else {
                    Log.e("debug", "SaveMemory: ${port.name} 【ReadSaveStatus】 ${ConvertUtil.bytesToHex2(eventDSPData)}")
                }
            }
            // The manager parses the status and returns it; here the success flag and last command
            // are only logged.
            EnumCmdDsp.GetExecutionStatus -> {
                val executionStatus = deviceManager.UpdateExecutionStatus(port, eventDSPData)
                Log.e(
                    "debug", "GetExecutionStatus ${executionStatus.isSuccess}" +
                            " lastCommand=${executionStatus.lastCommand}"
                )
            }
            else -> {
                Log.e("debug", "EnumCmdDsp else")
            }
        }
    }


    /**
     * Handles soundlink3 DSP replies with the same update-then-read pattern. It adds FBC (logged
     * only), ADM (ADMEvent) and Tinnitus (TinnitusEvent).
     */
    fun doEventDSP(
        port: EnumDevicePort, dataTransferForDSP: com.cyralix.soundlink3.data.info.DataTransferForDSP
    ) {

        val eventDSPData = dataTransferForDSP.DataSection
        // DataTransferForDSP => 输出数据信息(Main<-DSP)
        Log.e("debug", "doEventDSP ${dataTransferForDSP.CommandInfo.cmdDsp}")
        when (dataTransferForDSP.CommandInfo.cmdDsp) {
            com.cyralix.soundlink3.data.enums.EnumCmdDsp.GetDSPVersion -> {

                // Unlike the soundlink2 handler, this branch does not copy the version into
                // DSPVersion_l or DSPVersion_r.
                deviceManager_v3.UpdateDSPVersion(port, eventDSPData)
                Log.e("debug", "GetDSPVersion ")
            }

            com.cyralix.soundlink3.data.enums.EnumCmdDsp.GetCurrentMemoryAndVolume -> {
                Log.e("debug", "GetCurrentMemoryAndVolume ")
                deviceManager_v3.UpdateCurrentMemoryAndVolume(port, eventDSPData)
                val currentMemoryIndex = deviceManager_v3.GetDevice(port).GetMemoryIndex()
                if (port==EnumDevicePort.Left){
                    memoryIndex_l = deviceManager_v3.GetDevice(port).GetMemoryIndex()
                }else{
                    memoryIndex_r = deviceManager_v3.GetDevice(port).GetMemoryIndex()
                }
                Logger.e("currentMemoryIndex " + currentMemoryIndex + " " + deviceManager_v3.GetDevice(port).GetMemoryIndex())

                Log.e("debug", "port=$port currentMemoryIndex $currentMemoryIndex ")
                EventBus.getDefault()
                    .post(CurrentMemoryEvent(port,currentMemoryIndex))
            }

            com.cyralix.soundlink3.data.enums.EnumCmdDsp.Get_WDRC_LLG -> {
                deviceManager_v3.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink3.data.enums.EnumMemoryData.LLG, eventDSPData
                )
                Log.e("debug", "Get_WDRC_LLG DATA = ${eventDSPData.toList()}")
            }
            com.cyralix.soundlink3.data.enums.EnumCmdDsp.Get_WDRC_MLG -> {
                deviceManager_v3.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink3.data.enums.EnumMemoryData.MLG, eventDSPData
                )
                Log.e("debug", "Get_WDRC_MLG DATA = ${eventDSPData.toList()}")
            }
            com.cyralix.soundlink3.data.enums.EnumCmdDsp.Get_WDRC_HLG -> {
                deviceManager_v3.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink3.data.enums.EnumMemoryData.HLG, eventDSPData
                )
                Log.e("debug", "Get_WDRC_HLG DATA = ${eventDSPData.toList()}")
            }

            com.cyralix.soundlink3.data.enums.EnumCmdDsp.Get_EQ -> {
                deviceManager_v3.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink3.data.enums.EnumMemoryData.EQ, eventDSPData
                )
                Log.e("debug", "EQ enable  " + deviceManager_v3.GetDevice(port).GetEnabledEQ())
                val H = deviceManager_v3.GetDevice(port).GetHLG()
                Log.e("debug", "$port getGainData H= ${H.toList()}")
                val M = deviceManager_v3.GetDevice(port).GetMLG()
                Log.e("debug", "$port getGainData M= ${M.toList()}")
                val L = deviceManager_v3.GetDevice(port).GetLLG()
                Log.e("debug", "$port getGainData L= ${L.toList()}")
                val wdrc = deviceManager_v3.GetDevice(port).GetEQValue()
                Log.e("debug", "$port wdrc = ${wdrc.toList()}")
                val wdrcInt = wdrc.mapTo(ArrayList()) { it.toInt() }
                EventBus.getDefault()
                    .post(MemoryDataEvent(port, H, M, L, wdrcInt))
            }

            // GetFBCLevel takes the port as well as being called on that port's device. The level
            // is only logged.
            com.cyralix.soundlink3.data.enums.EnumCmdDsp.Get_FBC -> {
                deviceManager_v3.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink3.data.enums.EnumMemoryData.FBC, eventDSPData
                )
                val FBC = deviceManager_v3.GetDevice(port).GetFBCLevel(port)
                Log.e("debug", "$port FBCLevel = $FBC")
            }
            com.cyralix.soundlink3.data.enums.EnumCmdDsp.Get_ANR -> {
                deviceManager_v3.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink3.data.enums.EnumMemoryData.ANR, eventDSPData
                )
                val anrValue = deviceManager_v3.GetDevice(port).GetANRValue()
                Logger.e("port $port ---GetANR = $anrValue")
                val EnabledANR = deviceManager_v3.GetDevice(port).GetEnabledANR()
                Logger.e("port $port  GetEnabledANR $EnabledANR")

                Log.e(
                    "debug", "port $port  Get_ANR ${deviceManager_v3.GetDevice(port).GetANRValue()}"
                )
                Log.e(
                    "debug",
                    "port $port  GetEnabledANR ${deviceManager_v3.GetDevice(port).GetEnabledANR()}"
                )
                EventBus.getDefault()
                    .post(
                        ANREvent(
                            port,
                            deviceManager_v3.GetDevice(port).GetANRValue(),
                            deviceManager_v3.GetDevice(port).GetEnabledANR()
                        )
                    )
            }
            // ADM state is updated from the reply, and ADMEvent carries the parsed value. setADM
            // is the write side of this value.
            com.cyralix.soundlink3.data.enums.EnumCmdDsp.Get_ADM -> {
                //读取ADM的值
                deviceManager_v3.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink3.data.enums.EnumMemoryData.ADM, eventDSPData
                )
                val admValue = deviceManager_v3.GetDevice(port).GetADM()
                Log.e("debug", "$port ADM = $admValue")

                EventBus.getDefault()
                    .post(ADMEvent(port, deviceManager_v3.GetDevice(port).GetADM()))
            }
            // 读取get_tinnitus
            com.cyralix.soundlink3.data.enums.EnumCmdDsp.Get_Tinnitus -> {
                // Type, level and mic-mix flag are all read after the update. The reply to
                // getTinnitus therefore produces one TinnitusEvent with all three values.
                deviceManager_v3.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink3.data.enums.EnumMemoryData.Tinnitus, eventDSPData
                )
                val tinnitusType = deviceManager_v3.GetDevice(port).GetTinnitusType(port)
                Log.e("debug", "$port  GetTinnitusType = $tinnitusType")

                val tinnitusLevel = deviceManager_v3.GetDevice(port).GetTinnitusLevel(port)
                Log.e("debug", "$port  TinnitusLevel = $tinnitusLevel")

                val enabledTinnitusMicMix =
                    deviceManager_v3.GetDevice(port).GetEnabledTinnitusMicMix(port)
                Log.e("debug", "$port  GetEnabledTinnitusMicMix = $enabledTinnitusMicMix")


                EventBus.getDefault()
                    .post(
                        TinnitusEvent(
                            port,
                            deviceManager_v3.GetDevice(port).GetTinnitusType(port),
                            deviceManager_v3.GetDevice(port).GetTinnitusLevel(port),
                            deviceManager_v3.GetDevice(port).GetEnabledTinnitusMicMix(port)
                        )
                    )
            }
            com.cyralix.soundlink3.data.enums.EnumCmdDsp.Get_MPO -> {
                deviceManager_v3.UpdateActivityMemoryData(
                    port, com.cyralix.soundlink3.data.enums.EnumMemoryData.MPO, eventDSPData
                )
                val result = deviceManager_v3.GetDevice(port).GetMPOValue()
                Logger.e("port $port ---GetMPO = $result")


                Log.e("debug", "port $port  GetMPO ${deviceManager_v3.GetDevice(port).GetMPOValue()}")
                EventBus.getDefault()
                    .post(
                        MPOEvent(
                            port,
                            deviceManager_v3.GetDevice(port).GetMPOValue()
                        )
                    )

            }

            com.cyralix.soundlink3.data.enums.EnumCmdDsp.GetExecutionStatus -> {
                val executionStatus = deviceManager_v3.UpdateExecutionStatus(port, eventDSPData)
                Log.e(
                    "debug", "GetExecutionStatus ${executionStatus.isSuccess}" +
                            " lastCommand=${executionStatus.lastCommand}"
                )
            }

            com.cyralix.soundlink3.data.enums.EnumCmdDsp.GetMute -> {
                deviceManager_v3.UpdateMute(port, eventDSPData)
                Log.e("debug", "GetMute ${deviceManager_v3.GetDevice(port)!!.wirelessControl.isMute}")
            }
            com.cyralix.soundlink3.data.enums.EnumCmdDsp.Get_Module_Switch -> {
                Log.e("debug", "Get_Module_Switch ")
                deviceManager_v3.UpdateActivityMemoryData(
                    port,
                    com.cyralix.soundlink3.data.enums.EnumMemoryData.Module_Switch,
                    eventDSPData
                )
            }
            com.cyralix.soundlink3.data.enums.EnumCmdDsp.GetVolumeControl -> {
                deviceManager_v3.UpdateVolumeControl(port, eventDSPData)


                val getVolumeMax = deviceManager_v3.GetDevice(port)!!.GetVolumeMax()
                Log.e("debug", "$port GetVolumeMax = $getVolumeMax")
                val getVolumeMin = deviceManager_v3.GetDevice(port)!!.GetVolumeMin()
                Log.e("debug", "$port GetVolumeMin = $getVolumeMin")
                val getVolumeStep = deviceManager_v3.GetDevice(port)!!.GetVolumeStep()
                Log.e("debug", "$port GetVolumeStep = $getVolumeStep")
                val getVolume = deviceManager_v3.GetDevice(port)!!.GetVolume()
                Log.e("debug", "$port ---GetVolume = $getVolume")

                val getVolumeMax2 = deviceManager_v3.GetDevice(port)!!.GetVolumeMax()
                Logger.e("$port GetVolumeMax = $getVolumeMax2")
                val getVolumeMin2 = deviceManager_v3.GetDevice(port)!!.GetVolumeMin()
                Logger.e("$port GetVolumeMin = $getVolumeMin2")
                val getVolumeStep2 = deviceManager_v3.GetDevice(port)!!.GetVolumeStep()
                Logger.e("$port GetVolumeStep = $getVolumeStep2")
                val getVolume2 = deviceManager_v3.GetDevice(port)!!.GetVolume()
                Logger.e("$port ---GetVolume = $getVolume2")

                EventBus.getDefault().post(
                    CyralixVolumeEvent(
                        port,
                        deviceManager_v3.GetDevice(port)!!.GetVolumeMax(),
                        deviceManager_v3.GetDevice(port)!!.GetVolumeMin(),
                        deviceManager_v3.GetDevice(port)!!.GetVolumeStep(),
                        deviceManager_v3.GetDevice(port)!!.GetVolume()
                    )
                )

            }
            com.cyralix.soundlink3.data.enums.EnumCmdDsp.ReadNoiseEstimate -> {
                deviceManager_v3.UpdateNoiseEstimateLevel(port, eventDSPData)
                val device = getWirelessControl(port) as WirelessControl
                Log.e("debug", "ReadNoiseEstimate :${device.currentNoiseEstimateLevel.toInt()}")
            }

            // Same three-entry packing as the soundlink2 handler: any nonzero result is logged as
            // a failed save.
            com.cyralix.soundlink3.data.enums.EnumCmdDsp.ReadSaveStatus -> {
                val result =
                    (eventDSPData[2] shl 16) or (eventDSPData[1] shl 8) or eventDSPData[0]
                if (result != 0) {
                    Log.e("debug", "SaveMemory: ${port.name} 【ReadSaveStatus】 Fail ==> ${ConvertUtil.bytesToHex2(eventDSPData)}")
                } else {
                    Log.e("debug", "SaveMemory: ${port.name} 【ReadSaveStatus】 ${ConvertUtil.bytesToHex2(eventDSPData)}")

                }
            }
            else -> {
            }
        }
    }


    /**
     * Written by getBLEVersion from DeviceInfoUtil, and by the soundlink2 CMD_BLE_VERSION branch
     * when the reported version is not "0.0.0".
     */
    var DSPVersion = ""

    // ********************** BLE 指令 ***************************
    fun doEventBLE(dataTransferForBLE: DataTransferForBLE, port: EnumDevicePort) {
        // 数据信息 (Main<-BLE)
        val device = getDevice(port) as Device
        // The device cast above runs before dispatch, so any BLE notification for a port without a
        // registered soundlink2 device throws before reaching a branch.
        when (dataTransferForBLE.cmdBle) {
            EnumCmdBle.CMD_BLE_VERSION -> {
                //设备通讯版本信息回复
                deviceManager.UpdateBLEVersion(port, dataTransferForBLE.DataSection)

                Log.e("debug", "device.wirelessControl.port = $port")
                Log.e("debug", "device.wirelessControl.DSPVersion = ${device.wirelessControl.DSPVersion}")
                // A reported version is kept only when it differs from "0.0.0". It is then saved
                // in three places: the DSPVersion field, DeviceInfoUtil (which getBLEVersion later
                // returns) and YxDeviceCache as firmware version.
                if (!device.wirelessControl.DSPVersion.equals("0.0.0")) {
                    DSPVersion = device.wirelessControl.DSPVersion
                    DeviceInfoUtil.getInstance().saveDeviceVersion(DSPVersion)
                    YxDeviceCache.saveFirmwareVersion(DSPVersion)
                }


            }
            EnumCmdBle.CMD_BLE_MEMORY_NOTIFY -> {
                deviceManager.UpdateCurrentMemory(port, dataTransferForBLE.DataSection)
                Log.e("debug", "CMD_BLE_MEMORY_NOTIFY")
            }
            EnumCmdBle.CMD_BLE_Disconnect -> {
                // The flag is true only when the first data entry is 0; for example 0 gives true
                // and 1 gives false.
                device.IsActiveDisconnect = dataTransferForBLE.DataSection[0] == 0
            }
            EnumCmdBle.CMD_BLE_VOLUME_NOTIFY -> {
                // Updates the stored volume, then reads it back from wirelessControl before
                // clamping.
                deviceManager.UpdateCurrentVolume(port, dataTransferForBLE.DataSection)

                var volume = device.wirelessControl?.volume
                Log.e("debug", "volume =$volume")
                Log.e("debug", "deviceManager.GetConnectedType() = ${deviceManager.GetConnectedType()}")
                Log.e("debug", "GetVolumeMax = ${deviceManager.GetDevice(port).GetVolumeMax()}")
                Log.e("debug", "GetVolumeMin = ${deviceManager.GetDevice(port).GetVolumeMin()}")
                Log.e("debug", "GetVolumeStep = ${deviceManager.GetDevice(port).GetVolumeStep()}")
                Log.e("debug", "---GetVolume = ${deviceManager.GetDevice(port).GetVolume()}")
                val abs = abs(
                    deviceManager.GetDevice(port).GetVolumeMin()
                )
                // A volume above the absolute minimum is forced to 0. With a minimum of -30 the
                // limit is 30, so 35 becomes 0 and 20 stays 20.
                if (volume !=null && volume > abs) {
                    // 音量超出最小音量绝对值时按 0 处理
                    volume = 0
                }
                val eventBean = deviceManager.GetDevice(port)
                if (eventBean == null) {
                    Log.e(
                        "debug",
                        "---CMD_BLE_VOLUME_NOTIFY = device==null"
                    )
                } else {
                    Log.e(
                        "debug",
                        "---CMD_BLE_VOLUME_NOTIFY = ${eventBean.mConnectionState == EnumConnectionState.CONNECTED}"
                    )

                }
                // The event carries the clamped volume together with max, min and step read from
                // the device. When volume is null, the let yields null instead of an event.
                EventBus.getDefault().post(
                    volume?.let {
                        CyralixVolumeEvent(
                            port,
                            deviceManager.GetDevice(port).GetVolumeMax(),
                            deviceManager.GetDevice(port).GetVolumeMin(),
                            deviceManager.GetDevice(port).GetVolumeStep(),
                            it
                        )
                    }
                )
            }
            else -> {}
        }
    }

    /**
     * The soundlink3 BLE handler mirrors the soundlink2 one, except that CMD_BLE_VERSION only
     * updates the manager and saves no version anywhere.
     */
    fun doEventBLE(
        dataTransferForBLE: com.cyralix.soundlink3.data.info.DataTransferForBLE, port: EnumDevicePort
    ) {

        val device = getDevice(port) as com.cyralix.soundlink3.Device


        // 数据信息 (Main<-BLE)
        when (dataTransferForBLE.cmdBle) {
            com.cyralix.soundlink3.data.enums.EnumCmdBle.CMD_BLE_VERSION -> {
                //设备通讯版本信息回复
                deviceManager_v3.UpdateBLEVersion(port, dataTransferForBLE.DataSection)
            }
            com.cyralix.soundlink3.data.enums.EnumCmdBle.CMD_BLE_MEMORY_NOTIFY -> {
                deviceManager_v3.UpdateCurrentMemory(port, dataTransferForBLE.DataSection)
                Log.e(
                    "debug",
                    " CMD_BLE_MEMORY_NOTIFY GetMemoryIndex= ${deviceManager_v3.GetDevice(port)!!.GetMemoryIndex()}"
                )

            }
            com.cyralix.soundlink3.data.enums.EnumCmdBle.CMD_BLE_Disconnect -> {
                // Same rule as the soundlink2 handler: true only when the first data entry is 0.
                device.IsActiveDisconnect = dataTransferForBLE.DataSection[0] == 0
            }
            com.cyralix.soundlink3.data.enums.EnumCmdBle.CMD_BLE_VOLUME_NOTIFY -> {

                deviceManager_v3.UpdateCurrentVolume(port, dataTransferForBLE.DataSection)

                var volume = device.wirelessControl?.volume
                Log.e("debug", "volume =$volume")
                Log.e(
                    "debug",
                    "deviceManager.GetConnectedType() = ${deviceManager_v3.GetConnectedType()}"
                )
                Log.e("debug", "GetVolumeMax = ${deviceManager_v3.GetDevice(port).GetVolumeMax()}")
                Log.e("debug", "GetVolumeMin = ${deviceManager_v3.GetDevice(port).GetVolumeMin()}")
                Log.e("debug", "GetVolumeStep = ${deviceManager_v3.GetDevice(port).GetVolumeStep()}")
                Log.e("debug", "---GetVolume = ${deviceManager_v3.GetDevice(port).GetVolume()}")
                val abs = abs(
                    deviceManager_v3.GetDevice(port).GetVolumeMin()
                )
                // Same clamp as the soundlink2 handler: for example, a minimum of -30 gives a
                // limit of 30, so any volume above 30 is sent as 0.
                if (volume !=null && volume > abs) {
                    // 音量超出最小音量绝对值时按 0 处理
                    volume = 0
                }
                val eventBean = deviceManager_v3.GetDevice(port)
                if (eventBean == null) {
                    Log.e(
                        "debug",
                        "---CMD_BLE_VOLUME_NOTIFY = device==null"
                    )
                } else {
                    Log.e(
                        "debug",
                        "---CMD_BLE_VOLUME_NOTIFY = ${eventBean.mConnectionState == EnumConnectionState.CONNECTED}"
                    )
                }

                EventBus.getDefault().post(
                    volume?.let {
                        CyralixVolumeEvent(
                            port,
                            deviceManager_v3.GetDevice(port).GetVolumeMax(),
                            deviceManager_v3.GetDevice(port).GetVolumeMin(),
                            deviceManager_v3.GetDevice(port).GetVolumeStep(),
                            it
                        )
                    }
                )
            }
            else -> {}
        }
    }

    /**
     * Looks up the device by port and forwards the command. When no device is registered it drops
     * the command silently, unlike sendCommand, which throws.
     */
    private fun sendCommandDelay(port: EnumDevicePort, resultInfo: Any, millis: Long) {
        getDevice(port)?.let { device ->
            sendCommandDelay(device, resultInfo, millis)
        }
    }


    /**
     * Version, device class and command class must all agree. For example, a soundlink3 ResultInfo
     * sent while the cached name is the v2 name falls through to the else branch and throws.
     */
    fun sendCommandDelay(device: Any, resultInfo: Any, millis: Long) {
        if (isV2() && device is Device && resultInfo is ResultInfo) {
            device.sendCommandDelay(resultInfo, millis)
        } else if (isV3() && device is com.cyralix.soundlink3.Device && resultInfo is com.cyralix.soundlink3.data.info.ResultInfo) {
            device.sendCommandDelay(resultInfo, millis)
        } else {
            Logger.e("sendCommandDelay 参数类型不匹配")
            throw Exception("endCommandDelay 参数类型不匹配")
        }
    }


    // 任务列表
    private var BusinessAGAList = mutableListOf<EnumBusiness>()
    /**
     * Exposes the same backing list, not a copy, so changes made through the getter change the
     * queue that DoBusiness reads.
     */
    var businessAGAList: MutableList<EnumBusiness>
        get() = BusinessAGAList
        set(value) {
            BusinessAGAList = value
        }

    // 取出列表中的第一个任务延时发送
    private fun DoBusiness() {
        // Each call takes only the head task: it schedules that task 100 ms out and removes it. An
        // empty queue just logs the end.
        if (BusinessAGAList.size > 0) {
            sendMessageDelayed(BusinessAGAList[0])
            BusinessAGAList.removeAt(0)
        } else {
            Log.e("debug", "DoBusinessForAGA: === End")
        }
    }
    private fun sendMessageDelayed(business: EnumBusiness) {
        val message = Message()
        // The enum's value travels in what, and the handler turns it back into the enum with
        // EnumBusiness.get.
        message.what = business.value
        mHandlerAGA.sendMessageDelayed(message,100)
    }

    /**
     * Runs on the main looper. Every branch uses the left port and the soundlink2 manager,
     * whatever the cached version.
     */
    private val mHandlerAGA: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val eventBusiness = EnumBusiness.get(msg.what)
            Log.e("debug", "handleMessage() ========================= ${eventBusiness.name}")
            when (eventBusiness) {
                EnumBusiness.UpdateActivityMemory -> {
                    deviceManager.GetDevice(EnumDevicePort.Left).ShowProductDetails()


                }
                EnumBusiness.GetBLEVersion -> {
                    val resultInfo = deviceManager.GetBLEVersion(EnumDevicePort.Left)
                    sendCommand(EnumDevicePort.Left, resultInfo)
                }
                EnumBusiness.GetMute -> {
                    val resultInfo = deviceManager.GetMute(EnumDevicePort.Left)
                    sendCommand(EnumDevicePort.Left, resultInfo)
                }

                EnumBusiness.GetMemoryA -> {
                    commandList = arrayListOf()
                }
                else -> {
                }
            }
        }
    }


    /**
     *  保存记忆
     */
    fun saveActivityMemoryData(port: EnumDevicePort) {
        // Builds the save commands for the active version and sends them with cumulative 200 ms
        // steps, the same spacing used by resetActivityMemoryData. The sends happen 0, 200, 600,
        // ... ms after launch.
        if (isV2()) {
            val coms = deviceManager.SaveActivityMemoryData(port)
            (MainScope()).launch {
                var index = 0
                for (com in coms) {
                    delay(index * 200L)
                    sendCommand(port, com)
                    index += 1
                }
            }
        } else if (isV3()) {
            val coms = deviceManager_v3.SaveActivityMemoryData(port)
            (MainScope()).launch {
                var index = 0
                for (com in coms) {
                    delay(index * 200L)
                    sendCommand(port, com)
                    index += 1
                }
            }
        }
    }


    /**
     * v2 only. It uses a fixed 200 ms pause before every command, so the spacing stays even: three
     * commands go out at 200, 400 and 600 ms, on the IO dispatcher.
     */
    fun setGainSoft(port: EnumDevicePort) {
        if (isV2()) {
            val resultInfos = deviceManager.SetGainSoft(port)
            (MainScope()).launch(Dispatchers.IO) {
                for (com in resultInfos) {
                    delay(200)
                    sendCommand(port, com)
                }
            }
        }
    }


    /**
     * Same even 200 ms spacing as setGainSoft, with the commands from SetGainSharp.
     */
    fun setGainSharp(port: EnumDevicePort) {
        if (isV2()) {
            val resultInfos = deviceManager.SetGainSharp(port)
            (MainScope()).launch(Dispatchers.IO) {
                for (com in resultInfos) {
                    delay(200)
                    sendCommand(port, com)
                }
            }

        }
    }


    /**
     * Per-side DSP versions, set only from soundlink2 GetDSPVersion replies in doEventDSP.
     */
    var DSPVersion_l: String = ""
    var DSPVersion_r: String = ""

    /**
     * Any name that is not the v2 name uses the soundlink3 manager. The reply is handled in the
     * matching doEventDSP.
     */
    fun getDSPVersion(port: EnumDevicePort) {

        Log.e("debug", "getDSPVersion 1")
        if (isV2()) {
            val resultInfo = deviceManager.GetDSPVersion(port)
            sendCommand(port, resultInfo)
        } else {
            val resultInfo = deviceManager_v3.GetDSPVersion(port)
            sendCommand(port, resultInfo)
        }
    }


    /**
     * Compares the cached device type with deviceTypes using exact, case-sensitive equality; the
     * overload below ignores case.
     */
    fun isCyralixDevice(): Boolean {
        for (it in deviceTypes) {
            if (it == YxDeviceCache.getDeviceType()) {
                return true
            }
        }
        return false
    }

    fun isCyralixDevice(modelName: String): Boolean {
        for (it in deviceTypes) {
            if (it.equals(modelName, true)) {
                return true
            }
        }
        return false
    }

    /**
     * Uses its own two fixed names, so changing modelNames or deviceTypes does not change its
     * result.
     */
    fun isCyralixWDRC(modelName: String): Boolean {
        return "Etimbre".equals(modelName, true) || "Fugue_X5".equals(modelName, true)

    }

    fun isBindCyralixDevice(modelName: String): Boolean {
        for (it in modelNames) {
            if (it.equals(modelName, true)) {
                return true
            }
        }
        return false
    }

    /**
     * Three separate mutable lists that start with the same entries. isBindCyralixDevice reads
     * modelNames and isCyralixDevice reads deviceTypes, so editing one list does not affect the
     * other checks.
     */
    var modelNames: MutableList<String> = mutableListOf(
        "Etimbre",
        "Fugue_X5"
    )
    var deviceTypes: MutableList<String> = mutableListOf(
        "Etimbre",
        "Fugue_X5"
    )
    var deviceTypes_mode: MutableList<String> = mutableListOf(
        "Etimbre",
        "Fugue_X5"
    )

    /**
     * Builds a tone command from the given frequency, level and duration and sends it once. It has
     * no try, so a missing device throws out of sendCommand.
     */
    fun playBeep(port: EnumDevicePort, frequency: Int, level: Int, duration: Int) {
        if (isV2()) {
            deviceManager.PlayTone(port, frequency, level, duration).apply {
                sendCommand(port, this)
            }
        } else if (isV3()) {
            deviceManager_v3.PlayTone(port, frequency, level, duration).apply {
                sendCommand(port, this)
            }
        }
    }

    /**
     * Stops a beep by sending a tone at level 0; there is no separate stop command. Exceptions are
     * logged.
     */
    fun stopBeep(port: EnumDevicePort) {
        try {
            if (isV2()) {
                deviceManager.PlayTone(port, 250, 0, 1000).apply {
                    sendCommand(port, this)
                }
            } else if (isV3()) {
                deviceManager_v3.PlayTone(port, 250, 0, 1000).apply {
                    sendCommand(port, this)
                }
            }
        } catch (e: Exception) {
            Logger.e("sendCommand Exception ${e.message}")
        }
    }

    /**
     * Clears both flags and the cached devices before disconnecting. After that, the cached BLE
     * name decides the branch taken below.
     */
    fun unBind() {
        connectionState_l = false
        connectionState_r = false
        /**
         * 清空设备
         */
        YxDeviceCache.clearCyralixDevices()
        try {
            if (isV2()) {
                // The left side is disconnected right away and again in the IO coroutine. The
                // right side follows 200 ms after that second call. Exceptions from the
                // synchronous call are swallowed.
                deviceManager.Disconnect(EnumDevicePort.Left)
                (MainScope()).launch(Dispatchers.IO) {
                    deviceManager.Disconnect(EnumDevicePort.Left)
                    delay(200)
                    deviceManager.Disconnect(EnumDevicePort.Right)
                }
            } else if (isV3()) {
                deviceManager_v3.Disconnect(EnumDevicePort.Left)
                (MainScope()).launch(Dispatchers.IO) {
                    deviceManager_v3.Disconnect(EnumDevicePort.Left)
                    delay(200)
                    deviceManager_v3.Disconnect(EnumDevicePort.Right)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each isConnect overload maps anything other than left to the right flag; none of them
     * contacts the device.
     */
    fun isConnect(isleft: Boolean): Boolean {
        if (isleft) {
            return connectionState_l
        }
        return connectionState_r
    }

    fun isConnect(port: EnumDevicePort): Boolean {
        if (port == EnumDevicePort.Left) {
            return connectionState_l
        }
        return connectionState_r
    }

    fun isConnect(deviceInfo: DeviceInfo): Boolean {
        if (deviceInfo.port == EnumDevicePort.Left) {
            return connectionState_l
        }
        return connectionState_r
    }

    /**
     * The address must be read before removeDevice, because getAddress looks it up from the
     * registered device. Without that order it would return an empty string.
     */
    fun clearDevcie(port: EnumDevicePort, mContext: Context) {
        val mac = CyralixManagement.getAddress(port)
        BluetoothScanHelper.getInstance(mContext).connectDevices.remove(mac)
        CyralixManagement.removeDevice(port)
    }


    /**
     * Always uses the soundlink3 manager, whatever the cached version. The reply becomes ADMEvent
     * in the soundlink3 doEventDSP.
     */
    fun getADM(port: EnumDevicePort) {
        deviceManager_v3.GetActivityMemoryData(port, com.cyralix.soundlink3.data.enums.EnumMemoryData.ADM)
            .apply {
                sendCommand(port, this)
            }

    }

    fun setADM(port: EnumDevicePort, is180: Boolean) {
        // true sends 180 and false sends 360 as the ADM value. Exceptions are swallowed.
        val adm = if (is180) {
            180
        } else {
            360
        }
        try {
            deviceManager_v3.SetActivityMemoryData(
                port, com.cyralix.soundlink3.data.enums.EnumMemoryData.ADM, adm
            ).apply {
                sendCommand(port, this)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Returns an empty string when no device is registered, when the version matches neither, or
     * when the lookup throws.
     */
    fun getAddress(port: EnumDevicePort): String {
        try {
            if (isV2()) {
                val device = getDevice(port) as Device
                return device.deviceInfo.address
            } else if (isV3()) {
                val device = getDevice(port) as com.cyralix.soundlink3.Device
                return device.deviceInfo.address
            }
        } catch (e: Exception) {

        }
        return ""
    }

    /**
     * Same result as getAddress, but reads the managers directly instead of going through
     * getDevice.
     */
    fun getMAC(port: EnumDevicePort): String {
        try {
            if (isV2()) {
                val device = deviceManager.GetDevice(port)
                return device.deviceInfo.address
            } else if (isV3()) {
                val device = deviceManager_v3.GetDevice(port)
                return device.deviceInfo.address
            }
        } catch (e: Exception) {

        }
        return ""
    }

    /**
     * Calls the manager's ReadBattery directly instead of building a command for sendCommand. Only
     * exceptions are logged here.
     */
    fun getBattery(port: EnumDevicePort) {
        try {
            if (isV2()) {
                deviceManager.ReadBattery(port)
            } else if (isV3()) {
                deviceManager_v3.ReadBattery(port)
            }
        } catch (e: Exception) {
            Log.e("debug", "port=$port getBattery ${e.message}")
        }

    }

    /**
     * Requests all activity memory data with cumulative 200 ms spacing. The replies arrive in
     * doEventDSP's Get_WDRC_* and Get_EQ branches, and the last of these posts MemoryDataEvent.
     */
    fun getGainData(port: EnumDevicePort) {
        if (isV2()) {
            try {
                val coms = deviceManager.GetActivityMemoryDataAll(port)
                Log.e("debug", "$port getGainData coms=${coms.size}")
                MainScope().launch {
                    var index = 0
                    for (com in coms) {
                        delay(index * 200L)
                        sendCommand(port, com)
                        index += 1
                    }
                }
            } catch (e: Exception) {

            }

        } else if (isV3()) {
            try {
                val coms = deviceManager_v3.GetActivityMemoryDataAll(port)
                Log.e("debug", "getGainData coms=${coms.size}")
                MainScope().launch {
                    var index = 0
                    for (com in coms) {
                        delay(index * 200L)
                        sendCommand(port, com)
                        index += 1
                    }
                }
            } catch (e: Exception) {

            }
        }


    }


    fun getGainData(port: EnumDevicePort, callback: (EnumDevicePort) -> Unit) {
        if (isV2()) {
            try {
                // If the port is not connected, the callback fires immediately and no commands are
                // built.
                if (!isConnect(port)) {
                    callback(port)
                    return
                }
                val coms = deviceManager.GetActivityMemoryDataAll(port)
                Log.e("debug", "$port getGainData coms=${coms.size}")
                MainScope().launch {
                    var index = 0
                    for (com in coms) {
                        delay(index * 200L)
                        sendCommand(port, com)
                        index += 1
                    }
                    // Runs on the main thread after the last command has been passed to
                    // sendCommand. Replies may still be arriving at that point.
                    callback(port)
                }
            } catch (e: Exception) {

            }

        } else if (isV3()) {
            try {
                val coms = deviceManager_v3.GetActivityMemoryDataAll(port)
                Log.e("debug", "getGainData coms=${coms.size}")
                MainScope().launch {
                    var index = 0
                    for (com in coms) {
                        delay(index * 200L)
                        sendCommand(port, com)
                        index += 1
                    }
                    callback(port)
                }
            } catch (e: Exception) {

            }
        }


    }

    /**
     * Writes only the LLG array, with no enable command afterwards. setMLG and setHLG follow the
     * same pattern for their arrays.
     */
    fun setLLG(
        port: EnumDevicePort,
        array: ArrayList<Int>
    ) {
        if (isV2()) {
            deviceManager.SetActivityMemoryData(
                port,
                com.cyralix.soundlink2.data.enums.EnumMemoryData.LLG,
                array.toIntArray()
            ).apply {
                sendCommand(port, this)
            }
        } else if (isV3()) {
            deviceManager_v3.SetActivityMemoryData(
                port,
                com.cyralix.soundlink3.data.enums.EnumMemoryData.LLG,
                array.toIntArray()
            ).apply {
                sendCommand(port, this)
            }
        }
    }

    fun setMLG(
        port: EnumDevicePort,
        array: ArrayList<Int>
    ) {
        if (isV2()) {
            deviceManager.SetActivityMemoryData(
                port,
                com.cyralix.soundlink2.data.enums.EnumMemoryData.MLG,
                array.toIntArray()
            ).apply {
                sendCommand(port, this)
            }
        } else if (isV3()) {
            deviceManager_v3.SetActivityMemoryData(
                port,
                com.cyralix.soundlink3.data.enums.EnumMemoryData.MLG,
                array.toIntArray()
            ).apply {
                sendCommand(port, this)
            }
        }
    }

    fun setHLG(port: EnumDevicePort, array: ArrayList<Int>
    ) {
        if (isV2()) {
            deviceManager.SetActivityMemoryData(
                port,
                com.cyralix.soundlink2.data.enums.EnumMemoryData.HLG,
                array.toIntArray()
            ).apply {
                sendCommand(port, this)
            }
        } else if (isV3()) {
            deviceManager_v3.SetActivityMemoryData(
                port,
                com.cyralix.soundlink3.data.enums.EnumMemoryData.HLG,
                array.toIntArray()
            ).apply {
                sendCommand(port, this)
            }
        }
    }

    /**
     * Requires gain data for at least one side and a solidMpo on at least one side. It then checks
     * the ports that have work to do.
     */
    fun isCanFitting(data: RemoteFittingOperateListBean.OperateBean): Boolean {
        if (data.wdrcAdjustGain != null
            && (data.wdrcAdjustGain.left != null || data.wdrcAdjustGain.right != null)
        ) {
            if (data.wdrcAdjustGain.left?.solidMpo == null && data.wdrcAdjustGain.right?.solidMpo == null) {
                return false
            }
            // If neither side is connected, it returns false.
            if (!isConnect(true) && !isConnect(false)) {
                return false
            }
            Log.e("isCanFitting", "left = ${data.wdrcAdjustGain.left}")
            Log.e("isCanFitting", "right = ${data.wdrcAdjustGain.right}")
            Log.e("isCanFitting", "left = ${data.wdrcAdjustGain.left}")
            // Left solidMpo with items and right solidMpo with items require both sides connected.
            // Left with items but right missing or empty requires only the left. Anything else,
            // including left with zero items, depends only on the right connection.
            if (data.wdrcAdjustGain.left != null && data.wdrcAdjustGain.left!!.solidMpo.itemArr.size != 0) {
                if (data.wdrcAdjustGain.right != null && data.wdrcAdjustGain.right!!.solidMpo.itemArr.size != 0) {
                    return isConnect(true) && isConnect(false)
                }
                return isConnect(true)
            }
            return isConnect(false)
        }
        return false
    }

    fun setMpo(
        port: EnumDevicePort,
        array: ArrayList<Int>
    ) {
    }


    /**
     * v2 only. It builds the fitting commands inside a main-thread coroutine and sends them with
     * cumulative 200 ms spacing. The callback always receives true, including when the port is not
     * connected and when the synchronous part throws.
     */
    fun bestFitting(
        port: EnumDevicePort,
        hzlist: DoubleArray,
        datalist: DoubleArray,
        callback: (EnumDevicePort, Boolean) -> Unit
    ) {
        Log.e("debug", "bestFitting HZ ${hzlist.toList()}")
        Log.e("debug", "bestFitting data ${datalist.toList()}")
        if (isV2()) {
            try {
                if (!isConnect(port)) {
                    callback(port, true)
                    return
                }
                (MainScope()).launch {

                    val coms = deviceManager.BestFittingEarsMarkedOne(hzlist,datalist,port)
                    var index = 0
                    for (com in coms) {
                        delay(index * 200L)
                        sendCommand(port, com)
                        index += 1
                    }
                    // Waits 100 ms after handing off the last command before reporting completion.
                    delay(100)

                    callback(port, true)
                }
            } catch (e: Exception) {
                Logger.e("智能验配", "Exception ${e.message}")
                callback(port, true)
            }
        }
    }


    /**
     * Same flow as the overload above, but commands come from BestFittingOne with one IntArray.
     * The callback always receives true.
     */
    fun bestFitting(port: EnumDevicePort, leftlist: IntArray, callback: (EnumDevicePort, Boolean) -> Unit) {
        Log.e("debug", "bestFitting ${leftlist.toList()}")
        if (isV2()) {

            if (!isConnect(port)) {
                callback(port, true)
                return
            }
            (MainScope()).launch {

                val coms = deviceManager.BestFittingOne(leftlist,port)
                var index = 0
                for (com in coms) {
                    delay(index * 200L)
                    sendCommand(port, com)
                    index += 1
                }
                delay(100)

                callback(port, true)
            }
        }
    }
}
