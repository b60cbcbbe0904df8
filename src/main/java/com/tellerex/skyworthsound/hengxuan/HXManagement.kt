/*
 * Drives one Bluetooth LE hearing device through the FastBle library: it scans by a list of names,
 * an exact name or the cached MAC, connects, subscribes to a notify characteristic, then exchanges
 * small command frames with the device. Request methods build frames from a header (0,10,4 to
 * read, 0,10,3 to set), a command byte, an ear byte (0 left, 1 right) and an optional value, and
 * send them through setDeviceData. Replies arrive later as notifications, and a parser turns them
 * into EventBus events, so no request method returns a result. Writes that must follow one another
 * are spaced with main-looper Handler delays or coroutine delays. All connection, ear, volume,
 * scene-time and firmware-update state lives in this singleton, and a second characteristic
 * carries the firmware-update frames.
 */
package com.tellerex.skyworthsound.hengxuan

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import cn.zennelia.base.utils.DeviceInfoUtil
import cn.zennelia.base.utils.FileTools

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.tencent.hearingaid.HearingAid
import com.tellerex.skyworthsound.event.GetWDRCEvent
import com.tellerex.skyworthsound.event.HXDeviceBatteryEvent
import com.tellerex.skyworthsound.event.HXDeviceConnectEvent
import com.tellerex.skyworthsound.event.HXDeviceFirmwareVersionEvent
import com.tellerex.skyworthsound.event.HXDeviceNoiseReductionEvent
import com.tellerex.skyworthsound.event.HXDeviceSceneModeEvent
import com.tellerex.skyworthsound.event.HXDeviceSceneTimesEvent
import com.tellerex.skyworthsound.event.HXLevelVolumeConfigEvent
import com.tellerex.skyworthsound.event.OTAProgressEvent
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain
import com.tellerex.skyworthsound.ui.MainActivity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.zip.CRC32
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.internal.and
import okhttp3.internal.toHexString

import org.greenrobot.eventbus.EventBus

/**
 * A Kotlin object, so every caller shares the same current device, connection flags, ear status
 * and upgrade path.
 */
object HXManagement {
    /**
     * Model type strings compared with YxDeviceCache.getDeviceType(); getBleName maps three of
     * them to the shorter advertised names below them.
     */
    const val DAB001_B_S = "DAB001-B-S"
    const val DAB005 = "DAB005"
    const val DAB005_B_M = "DAB005-B-M"
    const val DAB005_D = "DAB005-D"
    const val DAN001 = "DAN001"
    const val DAN001_B_S = "DAN001-B-S"
    const val SAB001 = "SAB001"
    const val SAN001 = "SAN001"

    /**
     * The two types accepted by isG010, which also makes them count as new devices in
     * isNewHXDevice.
     */
    const val G010 = "G010"
    const val SAN003MAX = "SAN003MAX"

    /**
     * The JvmName renames are needed because the default JVM getter name isAcoustic() would clash
     * with the explicit isAcoustic() function declared further down.
     */
    @get:JvmName("getAcousticFlag")
    @set:JvmName("setAcousticFlag")
    var isAcoustic = false
    /**
     * Prefix for Logger lines; Log.e calls in this object use their own tags instead.
     */
    private val TAG = "HXManagement----"

    /**
     * Set to true 400 ms after an upgrade write fails. Both indicate callbacks read it to decide
     * whether to repeat the version query or move on to the upgrade-module step, and they clear it
     * after one repeat. Renamed for the same clash as isAcoustic.
     */
    @get:JvmName("getOTAWriteFailureFlag")
    @set:JvmName("setOTAWriteFailureFlag")
    var isOTAWriteFailure = false


    /**
     * Filled on the first getBluetoothAdapter call and reused after that.
     */
    private var mBluetoothAdapter: BluetoothAdapter? = null

    /**
     * Names a list scan accepts; only scanDevice(List) replaces it, so the single-name scan leaves
     * the previous list in place.
     */
    internal var mDeviceNames: List<String> = emptyList()
    /**
     * Exact name the single-name scan callback compares against; the list scan resets it to empty.
     */
    internal var mDeviceName = ""
    /**
     * Set when a scan callback begins connecting. autoConnect returns at once while it is true,
     * and stopNotify, disconnect, unBind and cancelAutoConnect set it back to false. A connect
     * failure does not reset it.
     */
    var isStartConnect = false


    /**
     * Looks up the system BluetoothManager only while no adapter is cached. If the manager reports
     * no adapter, the field stays null, so the lookup runs again on the next call.
     */
    fun getBluetoothAdapter(context: Context): BluetoothAdapter? {
        if (mBluetoothAdapter == null) {
            val bluetoothManager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            mBluetoothAdapter = if (bluetoothManager.adapter == null) null else bluetoothManager
                .adapter
        }
        return mBluetoothAdapter
    }

    /**
     * The !! throws NullPointerException on hardware without a Bluetooth adapter, so callers need
     * an adapter to be present.
     */
    fun isOpenBLE(context: Context): Boolean {
        val bluetoothAdapter = getBluetoothAdapter(context)
        return bluetoothAdapter!!.isEnabled
    }

    /**
     * Returns what BluetoothAdapter.enable() returns, which only says whether turning the radio on
     * was started, not that it is already on.
     */
    fun openBLE(context: Context): Boolean {
        val bluetoothAdapter = getBluetoothAdapter(context)
        return bluetoothAdapter!!.enable()
    }

    /**
     * Scan time of a list scan, in ms.
     */
    val outTime = 7000L

    @JvmOverloads
    fun scanDevice(deviceNames: List<String>, timeout: Long = outTime) {
        mDeviceNames = deviceNames
        mDeviceName = ""
        val scanRuleConfig: BleScanRuleConfig =
            BleScanRuleConfig.Builder().setScanTimeOut(timeout).build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
        BleManager.getInstance().scan(ScanDeviceCallback())
    }

    /**
     * Sets the exact target name, then scans for a fixed 5000 ms with a rule that filters by that
     * name. The name list is left as it was.
     */
    fun scanDevice(deviceName: String) {
        mDeviceName = deviceName
        val scanRuleConfig: BleScanRuleConfig =
            BleScanRuleConfig.Builder().setDeviceName(true, deviceName).setScanTimeOut(5000).build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
        BleManager.getInstance().scan(ScanDeviceCallback())
    }

    /**
     * Callback for a list scan. Only onScanFinished does anything: it walks the results in order
     * and connects to the first device whose name appears in mDeviceNames.
     */
    private fun scanDeviceNamesCallback(): BleScanCallback {
        return object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                Logger.i((TAG + "onScanStarted---" + success))
            }

            override fun onScanning(result: BleDevice) {}

            /**
             * 搜索到的所有数据
             *
             * @param results
             */
            override fun onScanFinished(results: MutableList<BleDevice>) {
                Logger.i((TAG + "onScanFinished---results---" + results.size))
                // forEach is inline, so the return below leaves onScanFinished itself. Only one
                // device is connected even when several names match.
                results.forEach { home ->
                    if (mDeviceNames.contains(home.name)) {
                        // Stored before connecting, so setDeviceData, readBattery and isConnect
                        // all address this device from here on.
                        mBleDevice = home
                        Logger.i((TAG + "onScanFinished---startConnect"))
                        isStartConnect = true
                        BleManager.getInstance().connect(home, object : BleGattCallback() {
                            override fun onStartConnect() {
                                Logger.i((TAG + "onStartConnect---连接"))
                                EventBus.getDefault().post(HXDeviceConnectEvent(true))
                            }

                            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                                Logger.i((TAG + "onConnectFail---连接失败"))
                                EventBus.getDefault()
                                    .post(
                                        HXDeviceConnectEvent(
                                            false,
                                            exception.description
                                        )
                                    )
                            }

                            // The battery and left-ear firmware queries are issued before the
                            // notify subscription. Only readBattery and the firmware frame go out
                            // at once; getBattery's own command frames wait 200 to 520 ms. The
                            // sticky event lets subscribers that register later still see the
                            // connected state.
                            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                                Logger.i((TAG + "onConnectSuccess---连接成功"))
                                getBattery()
                                getFWVersion(true)
                                getDeviceNotifyData(bleDevice)
                                EventBus.getDefault()
                                    .postSticky(HXDeviceConnectEvent(true))
                            }

                            // The disconnect event carries the device MAC where a failure carries
                            // the exception description.
                            override fun onDisConnected(
                                isActiveDisConnected: Boolean,
                                bleDevice: BleDevice,
                                gatt: BluetoothGatt,
                                status: Int,
                            ) {
                                Logger.i((TAG + "onDisConnected---连接断开"))
                                EventBus.getDefault()
                                    .post(
                                        HXDeviceConnectEvent(
                                            false,
                                            bleDevice.mac
                                        )
                                    )

                            }
                        })
                        return
                    }
                }
            }
        }
    }

    /**
     * Same flow as the list-scan callback, but results are matched by exact equality with
     * mDeviceName.
     */
    private fun scanDeviceNameCallback(): BleScanCallback {

        return object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                Logger.i((TAG + "onScanStarted---" + success))
            }

            override fun onScanning(result: BleDevice) {}

            /**
             * 搜索到的所有数据
             *
             * @param results
             */
            override fun onScanFinished(results: MutableList<BleDevice>) {
                Logger.i((TAG + "onScanFinished---results---" + results.size))
                results.forEach { home ->
                    if (home.name == mDeviceName) {
                        mBleDevice = home
                        Logger.i((TAG + "onScanFinished---startConnect"))
                        isStartConnect = true
                        BleManager.getInstance().connect(home, object : BleGattCallback() {
                            override fun onStartConnect() {
                                Logger.i((TAG + "onStartConnect---连接"))
                                EventBus.getDefault().post(HXDeviceConnectEvent(true))
                            }

                            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                                Logger.i((TAG + "onConnectFail---连接失败---" + exception.description))
                                EventBus.getDefault()
                                    .post(
                                        HXDeviceConnectEvent(
                                            false,
                                            exception.description
                                        )
                                    )
                            }

                            // On this path no sticky connected event is posted; only
                            // onStartConnect's ordinary event reports the connection.
                            // Model-specific set frames are written before the notify subscription
                            // starts.
                            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                                Logger.i((TAG + "onConnectSuccess---连接成功"))
                                getBattery()
                                getFWVersion(true)
                                if (isDAN001_B_S()) {
                                    // isDAN001_B_S accepts exactly these two types, so one of the
                                    // two branches always runs here.
                                    when (deviceType()) {
                                        "DAN001-B-S" -> {
                                            // 切换听歌模式
                                            setDeviceData(byteArrayOf(0,10,3,11,0,2));
                                        }

                                        "DAB001-B-S" -> {
                                            // 切换免摘
                                            setDeviceData(byteArrayOf(0,10,3,10,0,1));
                                            // The same frame as the line before it with ear byte
                                            // 1, so both ears get the setting back to back with no
                                            // delay between the writes.
                                            setDeviceData(byteArrayOf(0,10,3,10,1,1));

                                        }
                                    }
                                }

                                getDeviceNotifyData(bleDevice)

                            }

                            override fun onDisConnected(
                                isActiveDisConnected: Boolean,
                                bleDevice: BleDevice,
                                gatt: BluetoothGatt,
                                status: Int,
                            ) {
                                Logger.i((TAG + "onDisConnected---连接断开"))
                                EventBus.getDefault()
                                    .post(
                                        HXDeviceConnectEvent(
                                            false,
                                            bleDevice.mac
                                        )
                                    )
                            }
                        })
                        return
                    }
                }

            }
        }
    }
    /**
     * Runs a repeating scan on the main looper. The first run starts 1200 ms after the call. Each
     * run scans for 5000 ms and posts itself again 6200 ms later, so scanning repeats until
     * cancelAutoConnect removes the runnable. Each finished scan hands results whose MAC equals
     * the cached device MAC to autoConnect.
     */
    fun autoScan(){
        scanRunnable= Runnable {
            // Removing any pending post of this runnable first keeps a single copy in the handler
            // queue before the run posts itself again.
            scanHandler.removeCallbacks(scanRunnable)
            Log.e("autoScan","autoScan ")
            Log.e("autoScan","autoScan "+ YxDeviceCache.getDeviceMacAddress())
            val scanRuleConfig: BleScanRuleConfig = BleScanRuleConfig.Builder()
                .setScanTimeOut(5000)
                .build()
            BleManager.getInstance().initScanRule(scanRuleConfig)
            BleManager.getInstance().scan(object :
                BleScanCallback() {
                override fun onScanStarted(success: Boolean) {

                }

                override fun onScanning(result: BleDevice) {

                }

                override fun onScanFinished(scanResultList: List<BleDevice>) {

                    // Every result with the cached MAC is passed on; autoConnect itself decides
                    // whether to connect.
                    for (i in 0..scanResultList.size-1) {
                        if (scanResultList[i].mac == YxDeviceCache.getDeviceMacAddress()){
                            autoConnect(scanResultList[i].mac)
                        }
                    }
                }
            })
            // Posting again from inside the run keeps the loop going, and 6200 ms leaves the 5000
            // ms scan time to finish before the next scan starts.
            scanHandler.postDelayed(scanRunnable, 6200)
        }
        if (scanRunnable!=null){
            scanHandler.removeCallbacks(scanRunnable)
        }
        scanHandler.postDelayed(scanRunnable, 1200)
    }
    /**
     * lateinit, so cancelAutoConnect checks isInitialized in case autoScan never ran.
     */
    lateinit var scanRunnable: Runnable
    /**
     * Bound to the main looper, so scans, re-posts and autoConnect calls from this loop all run on
     * the main thread.
     */
    var scanHandler= Handler(Looper.getMainLooper())

    /**
     * Connects by MAC only while no scan-driven connection is under way. It does not set
     * isStartConnect itself, so repeated calls from autoScan are not blocked by it.
     */
    fun autoConnect(mac: String){
        if (isStartConnect) {
            return
        }

        BleManager.getInstance().connect(mac, AutoConnectCallback())
    }

    /**
     * Callback for MAC-based connects. It reports start and failure as connect events. On success
     * it runs the same battery, firmware and notify setup as the scan paths, but posts no sticky
     * event.
     */
    private fun autoConnectCallback(): BleGattCallback {
        return object : BleGattCallback() {
        override fun onStartConnect() {
        Logger.i((TAG + "onStartConnect---连接"))
        EventBus.getDefault().post(HXDeviceConnectEvent(true))
    }

    /**
     * The failure event carries the device MAC when the library supplies the device.
     */
    override fun onConnectFail(bleDevice: BleDevice?, exception: BleException) {
        Logger.i((TAG + "onConnectFail---连接失败---" + exception.description))
        EventBus.getDefault()
            .post(
                bleDevice?.let {
                    HXDeviceConnectEvent(
                        false,
                        it.mac
                    )
                }
            )
    }

    override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt, status: Int) {
        Logger.i((TAG + "onConnectSuccess---连接成功"))
        getBattery()
        getFWVersion(true)
        // The device is asserted non-null here because the notify subscription needs the device
        // object.
        getDeviceNotifyData(bleDevice!!)

    }

    override fun onDisConnected(
        isActiveDisConnected: Boolean,
        bleDevice: BleDevice,
        gatt: BluetoothGatt,
        status: Int,
    ) {
        Logger.i((TAG + "onDisConnected---连接断开"))
        EventBus.getDefault()
            .post(
                HXDeviceConnectEvent(
                    false,
                    bleDevice.mac
                )
            )
    }
        }
    }

    /**
     * Subscribes to the Bluetooth SIG Battery Service and Battery Level characteristic UUIDs, the
     * same pair readBattery reads.
     */
    private fun NotifyBattery(bleDevice: BleDevice) {

        BleManager.getInstance().notify(bleDevice, "0000180f-0000-1000-8000-00805f9b34fb", "00002a19-0000-1000-8000-00805f9b34fb",
            notifyBatteryCallback()
        )
    }

    private fun notifyBatteryCallback(): BleNotifyCallback {
        return object :
        BleNotifyCallback() {
        override fun onNotifySuccess() {
        }

        override fun onNotifyFailure(exception: BleException) {
        }

        /**
         * Only the first byte is used, and it is always posted as a left-side value (second
         * argument true), whatever the model.
         */
        override fun onCharacteristicChanged(data: ByteArray) {
            Log.e("BleNotifyCallback",data.contentToString())
            //获取电量
            var battery=data[0]
            EventBus.getDefault().post(HXDeviceBatteryEvent( battery.toInt(), true))
        }
    }
    }

    lateinit var mybleDevice: BleDevice
    /**
     * Last volume percentage per ear from notify replies. The ear-status frame sets one side to -1
     * when only the other ear is read, and sets both to 0 when both are read, until the volume
     * replies overwrite them.
     */
    var l_volume=-1
    var r_volume=-1

    /**
     * Time of the last immediate subscription; -1 lets the first call through at once.
     */
    var notifyDataTime=-1L
    /**
     * Subscribes to notify characteristic 1102 of the same service that setDeviceData writes to.
     * If the last immediate subscription was more than 1200 ms ago, it subscribes now and records
     * the time. Otherwise it subscribes 3000 ms later without updating the time. Example: calls at
     * t=0 and t=500 ms subscribe at 0 ms and at 3500 ms.
     */
    internal fun  getDeviceNotifyData(bleDevice: BleDevice){
        Log.e(TAG, "getDeviceNotifyData")
        if (System.currentTimeMillis()-notifyDataTime>1200){
            notifyDataTime=System.currentTimeMillis()
            BleManager.getInstance().notify(bleDevice, "00001100-d102-11e1-9b23-00025b00a5a5", "00001102-d102-11e1-9b23-00025b00a5a5",
                HXDeviceNotifyCallback()
            )
        }else{
            // 距上次订阅过近时延后重新订阅
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                BleManager.getInstance().notify(bleDevice, "00001100-d102-11e1-9b23-00025b00a5a5", "00001102-d102-11e1-9b23-00025b00a5a5",
                    HXDeviceNotifyCallback()
                )
            }, 3000)
        }

    }

    /**
     * Reply parser that picks a case by frame length and by the command byte data[3]. In six-byte
     * frames data[4] is the ear (0 left) and data[5] the value. Each frame it recognises becomes
     * an EventBus event, and some also schedule follow-up reads on the main looper.
     */
    private fun deviceNotifyCallback(): BleNotifyCallback {
        return object : BleNotifyCallback() {
            override fun onNotifySuccess() {
                Logger.i((TAG + "onNotifySuccess 0---"))
                MainScope().launch(Dispatchers.IO) {
                    delay(100)
                }
            }

            override fun onNotifyFailure(exception: BleException) {
                Logger.i((TAG + "onNotifyFailure---"))
            }

            override fun onCharacteristicChanged(data: ByteArray) {
                var str = ""
                for (foo in data) {
                    str = str + " " + String.format("%02x", foo)
                }
                Log.e("Changed", "onCharacteristicChanged $str")
                // Ear-status frame (command -11). data[5] is stored in connectStatusDAB005_B_M,
                // and it decides which ears have their volume read and which volume field is
                // cleared.
                if (data.size==6 &&data[3].toInt() == -11) {
                    connectStatusDAB005_B_M = data[5].toInt()
                    // Worked timing: status 0 or 1 reads one volume at 200 ms and the battery at
                    // 400 ms. Status 2 reads the left volume at 200 ms, the right at 400 ms and
                    // the battery at 600 ms. Any other status reads no volume and reads the
                    // battery at 200 ms.
                    var  delayMillis:Long=200
                    if (connectStatusDAB005_B_M == 0) {
                        delayMillis += 200
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            getVolume(true)
                        }, 200)
                        r_volume = -1

                    } else if (connectStatusDAB005_B_M == 1)  {
                        //左侧不在充电盒
                        delayMillis += 200
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            getVolume(false)

                        }, 200)
                        l_volume = -1

                    }else if (connectStatusDAB005_B_M == 2)  {
                        delayMillis += 200
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            getVolume(true)

                        }, 200)

                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            getVolume(false)

                        }, delayMillis)
                        delayMillis += 200

                        r_volume = 0

                        l_volume = 0
                    }
                    Logger.i((TAG + "onNotifySuccess 2---" + connectStatusDAB005_B_M))
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        getBattery()

                    }, delayMillis)

                }
                // Volume reply (command -42) for the ear in data[4].
                if (data.size==6 &&data[3].toInt() == -42) {

                    Logger.i((TAG + "收到音量数据---" + data.toList()))
                    if (data[4].toInt() == 0) {//左音量
                        var volume=data[5].toInt()

                        // Device levels 0 to 4 map to 20, 40, 60, 80 and 100 percent; any other
                        // byte gives 0. Example: level 2 is posted as 60, which is the reverse of
                        // setVolume's mapping.
                        if (volume==0){
                            volume=20
                        } else if (volume==1){
                            volume=40
                        } else if (volume==2){
                            volume=60
                        } else if (volume==3){
                            volume=80
                        } else if (volume==4){
                            volume=100
                        } else {
                            volume=0
                        }
                        l_volume=volume
                        EventBus.getDefault()
                            .post(HXLevelVolumeConfigEvent(volume,true))
                    }else{//右音量
                        // Same mapping as the left branch. Any ear byte other than 0 is handled as
                        // the right ear.
                        var volume=data[5].toInt()
                        if (volume==0){
                            volume=20
                        } else if (volume==1){
                            volume=40
                        } else if (volume==2){
                            volume=60
                        } else if (volume==3){
                            volume=80
                        } else if (volume==4){
                            volume=100
                        } else {
                            volume=0
                        }
                        r_volume=volume
                        EventBus.getDefault()
                            .post(HXLevelVolumeConfigEvent(volume,false))
                    }
                }else if (data.size==6 &&data[3].toInt() == -16) {//电量
                    // Battery reply (command -16). For DAB005-B-M the stored ear status decides
                    // what is posted: status 0 takes left frames only and posts -20 for the right,
                    // status 1 takes right frames only with -20 for the left, and status 2 posts
                    // each frame for its own ear. Status -2, or any other value, posts nothing.
                    // Other models post every frame for its ear.
                    val battery=data[5].toInt()
                    val isLeft=data[4] == 0.toByte()
                    if (YxDeviceCache.getDeviceType() == "DAB005-B-M") {
                        //-20 表示该侧不显示电量
                        if (connectStatusDAB005_B_M == 0) {
                            if (isLeft) {
                                EventBus.getDefault().post(HXDeviceBatteryEvent( battery,true))
                                EventBus.getDefault().post(HXDeviceBatteryEvent(-20,false))
                            }

                        }  else if (connectStatusDAB005_B_M == 1)  {
                            if (!isLeft) {
                                EventBus.getDefault()
                                    .post(HXDeviceBatteryEvent(-20,true))
                                EventBus.getDefault()
                                    .post(HXDeviceBatteryEvent( battery,false))
                            }
                        }else if (connectStatusDAB005_B_M == 2)  {
                            EventBus.getDefault()
                                .post(HXDeviceBatteryEvent( battery,isLeft))
                        }
                    }else{
                        EventBus.getDefault().post(HXDeviceBatteryEvent( battery,isLeft))
                    }
                    Logger.i((TAG + "收到电量数据- " + isLeft + "--" + data.toList()))
                }else if (data.size==6 &&data[3].toInt() == -43) {//降噪等级
                    Logger.i((TAG + "降噪等级数据---" + data.toList()))
                    // Noise-reduction reply (command -43). data[5] is posted without the ear byte,
                    // so left and right replies look the same to subscribers.
                    val level = data[5].toInt()
                    EventBus.getDefault()
                        .post(HXDeviceNoiseReductionEvent(level))
                }else if (data.size==6 &&data[3].toInt() == 11) {//场景模式
                    Logger.i((TAG + "场景模式数据---" + data.toList()))
                    // Scene-mode reply (command 0x0b); data[5] is posted without the ear byte.
                    val level = data[5].toInt()
                    EventBus.getDefault()
                        .post(HXDeviceSceneModeEvent(level))
                } else if (data.size==10 &&data[3].toInt() == -12) {//场景模式时长
                    // Scene-time replies (command -12, ten bytes). The time comes from bytes 6 to
                    // 9 in little-endian order. Values are stored in tempSceneUseTimes by scene
                    // index, and each reply requests the next scene, so a chain started at scene 0
                    // fills the set before it is posted.
                    Logger.i((TAG +  deviceType()+" 场景模式时长数据---" + data.toList()))
                    val isLeft = data[4].toInt()
                    val scene = data[5].toInt()

                    // DAB001 chain: a left reply for scene s asks the right ear for s+1, and a
                    // right reply with s below 3 asks the left ear for s+1. The set is posted and
                    // cleared only when the right ear's scene 3 arrives.
                    if (isDAB001()) {
                        if (isLeft == 0) {
                            //左
                            tempSceneUseTimes.leftTimes[scene] = byte2IntLittle2(data, 0)
                        } else {
                            tempSceneUseTimes.rightTimes[scene] = byte2IntLittle2(data, 0)
                            if (scene== 3){
                                EventBus.getDefault().post(tempSceneUseTimes)
                                tempSceneUseTimes.clear()

                                return
                            }
                        }
                        // The coroutine only wraps the Handler post; the next request itself runs
                        // on the main looper 200 ms later.
                        CoroutineScope(Dispatchers.IO).launch {
                            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                                if (scene < 3) {
                                    getSceneUseTime(
                                        !(isLeft == 0),
                                        scene + 1
                                    )
                                }

                            }, 200)
                        }
                    } else {
                        // Other models store the same value for both ears. After each scene below
                        // 3 they ask the left ear for the next scene 240 ms later. The else branch
                        // sets the left ear to scene 2 and starts reading again from scene 0 after
                        // a further 500 ms.
                        tempSceneUseTimes.leftTimes[scene] = byte2IntLittle2(data, 0)
                        tempSceneUseTimes.rightTimes[scene] = byte2IntLittle2(data, 0)
                        if (scene== 3){
                            EventBus.getDefault().post(tempSceneUseTimes)
                            tempSceneUseTimes.clear()
                            return
                        }
                        CoroutineScope(Dispatchers.IO).launch {
                            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                                if (scene < 3) {
                                    getSceneUseTime(
                                        true,
                                        scene + 1
                                    )
                                } else {
                                    setSceneMode(true, 2)
                                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                                        getSceneUseTime(
                                            true,
                                            0
                                        )
                                    }, 500)
                                }
                            }, 240)
                        }
                    }
                } else if (data.size==8 &&data[3].toInt() == 1) {
                    // WDRC threshold replies (8 bytes, command 1) and knee-gain replies (10 bytes,
                    // command 3) are both posted as the text form of the whole byte list, brackets
                    // and commas included. Subscribers have to parse that text.
                    Logger.i((TAG + "WDRC算法听阈痛阈数据---" + data.toList()))
                    EventBus.getDefault().post(GetWDRCEvent(data.toList().toString()))

                } else if (data.size==10&&data[3].toInt() == 3) {
                    Logger.i((TAG + "WDRC算法拐点增益数据---" + data.toList()))
                    EventBus.getDefault().post(GetWDRCEvent(data.toList().toString()))
                }else if (data.size==6 &&data[3].toInt() == -45) {//助听开关
                    // Assist-switch reply (command -45). data[5] 0 maps to scene 10 and any other
                    // value to 11. Only DAB001 models also pass the ear, taken from data[4].
                    Logger.i((TAG + "助听开关数据---" + data.toList()))

                    if (isDAB001()){
                        val scene = if (data[5].toInt() == 0) {
                            10
                        } else {
                            11
                        }
                        val isLeft = if (data[4].toInt() == 0) {
                            true
                        } else {
                            false
                        }
                        EventBus.getDefault().post(HXDeviceSceneModeEvent(scene,isLeft))
                    }else {
                        val scene = if (data[5].toInt() == 0) {
                            10
                        } else {
                            11
                        }
                        EventBus.getDefault().post(HXDeviceSceneModeEvent(scene))
                    }
                }else if (data.size==9 &&data[3].toInt() == -2) {//fe  固件版本号数据
                    Logger.i((TAG + "固件版本号数据---" + data.toList()))
                    val version="v"+data[5].toString() + "." +data[6].toString() + "." +data[7].toString() + "." +data[8].toString()
                    DeviceInfoUtil.instance.saveDeviceVersion( version)
                    EventBus.getDefault().post(HXDeviceFirmwareVersionEvent(version))
                }
            }
        }
    }

    /**
     * Reads the first four bytes as a little-endian Int; for example, 0x10, 0x0E, 0x00, 0x00 give
     * 3600. An array shorter than four bytes makes ByteBuffer throw BufferUnderflowException.
     */
    private fun byte2IntLittle(bs: ByteArray): Int {
        return ByteBuffer.wrap(bs).order(ByteOrder.LITTLE_ENDIAN).int
    }

    // isLeft为0时取6-9字节，否则取10-13字节，按小端转换
    internal fun byte2IntLittle2(bs: ByteArray, isLeft: Int): Int {
        // Example: bytes 6 to 9 of 0x10, 0x0E, 0x00, 0x00 give 3600. The notify parser always
        // passes 0, which fits its ten-byte frames. A nonzero isLeft needs at least 14 bytes.
        return if (isLeft == 0) {
            ByteBuffer.wrap(byteArrayOf(bs[6], bs[7], bs[8], bs[9])).order(ByteOrder.LITTLE_ENDIAN).int
        } else {
            ByteBuffer.wrap(byteArrayOf(bs[10], bs[11], bs[12], bs[13])).order(ByteOrder.LITTLE_ENDIAN).int
        }
    }

    /**
     * Shared write path for command frames. With no stored device, or no live connection, it only
     * logs and returns, so the caller gets no error and no event. Otherwise it logs the frame in
     * decimal and hex and writes it to characteristic 1101 of service 1100.
     */
    internal fun setDeviceData(data: ByteArray) {
        if (mBleDevice == null) {
            Logger.i((TAG + "mBleDevice---null"))
            return
        }
        if (!isConnect) {
            Logger.i((TAG + "setDeviceData---disconnect"))
            return
        }
        var str = ""
        for (foo in data) {
            str = str + " " + String.format("%02x", foo)
        }
        Log.e("onWriteSuccess", " 写入 " + data.toList() + " 16进制 " + str)
        BleManager.getInstance().write(
            mBleDevice,
            "00001100-d102-11e1-9b23-00025b00a5a5",
            "00001101-d102-11e1-9b23-00025b00a5a5", data,
            setDeviceDataCallback()
        )
    }
    /**
     * Both values come from YxDeviceCache on every call, so model checks follow the cached record,
     * not the name the connected device advertises.
     */
    fun deviceName(): String {
        return YxDeviceCache.getDeviceName()
    }

    fun deviceType(): String {
        return YxDeviceCache.getDeviceType()
    }
    /**
     * The current device, assigned by the scan callbacks. disconnect and unBind do not clear it,
     * so isConnect keeps asking the library about the same device afterwards.
     */
    internal var mBleDevice: BleDevice?=null

    /**
     * Read frames are this header, a command byte and an ear byte. Set frames use the header on
     * the next line and add a value. Example: setVolume(true, 60) sends 0,10,3,-42,0,2.
     */
    private val commandGetHeaderData = byteArrayOf(0, 10, 4)
    internal val commandSetHeaderData = byteArrayOf(0, 10, 3)

    /**
     * Logs failures only. Success is silent, and there is no retry.
     */
    private fun setDeviceDataCallback(): BleWriteCallback? {

        return object : BleWriteCallback() {

        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {

        }

        override fun onWriteFailure(exception: BleException) {
            Logger.i((TAG + "setDeviceData---onWriteFailure---"))
        }
    }
    }

    /**
     * Asks for the ear-status frame (command -11) whose reply the parser turns into
     * connectStatusDAB005_B_M and the volume and battery reads.
     */
    fun getRLConnectStatus() {
        setDeviceData(commandGetHeaderData + byteArrayOf(-11, 0))

    }
    /**
     * Five-byte read frame; the reply is parsed as command -42.
     */
    fun getVolume(isLeft: Boolean) {
        if (isLeft) {
            setDeviceData(commandGetHeaderData + byteArrayOf(-42, 0))
        } else {
            setDeviceData(commandGetHeaderData + byteArrayOf(-42, 1))
        }
    }
    /**
     * Only the exact values 40, 60, 80 and 100 map to levels 1 to 4. Every other value, such as 20
     * or 50, sends level 0, which reads back as 20.
     */
    fun setVolume(isLeft: Boolean, volume: Int) {
        var level=0
if (volume==40){
    level=1
}else if (volume==60){
    level=2
}else if (volume==80){
    level=3
   }else if (volume==100){
    level=4
}else{
    level=0
}
        if (isLeft) {
            setDeviceData(
                commandSetHeaderData + byteArrayOf(
                    -42,
                    0,
                    level.toByte()
                )
            )
        } else {
            setDeviceData(
                commandSetHeaderData + byteArrayOf(
                    -42,
                    1,
                    level.toByte()
                )
            )
        }
    }
    /**
     * Starts at -2 until the first ear-status reply, and getBattery treats -2 as "read both ears".
     * The getter is renamed because getConnectStatusDAB005_B_M() is declared explicitly below.
     */
    @get:JvmName("connectStatusDAB005BM")
    @set:JvmName("connectStatusDAB005BMAssign")
    var connectStatusDAB005_B_M = -2

    fun getConnectStatusDAB005_B_M(): Int {
        return connectStatusDAB005_B_M
    }
    /**
     * Reads the battery characteristic at once, then sends battery frames (command -16) per ear.
     * For DAB005-B-M: status -2 or 2 reads left at 200 ms and right at 400 ms, 0 reads left only,
     * 1 reads right only, and any other status reads none. Other models read left at 300 ms and
     * right at 520 ms.
     */
    fun getBattery() {
        readBattery()
        if (YxDeviceCache.getDeviceType() == "DAB005-B-M") {
            when (connectStatusDAB005_B_M) {
                -2 -> {
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        Log.e("getBattery", "getBattery")

                        setDeviceData(commandGetHeaderData + byteArrayOf(-16, 0))


                    }, 200)
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        setDeviceData(commandGetHeaderData + byteArrayOf(-16, 1))

                    }, 200+200)
                }

                0 -> {
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        Log.e("getBattery", "getBattery")
                        setDeviceData(commandGetHeaderData + byteArrayOf(-16, 0))

                    }, 200)
                }

                1 -> {
                    //左侧不在充电盒
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        setDeviceData(commandGetHeaderData + byteArrayOf(-16, 1))

                    }, 200)


                }

                2 -> {
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        Log.e("getBattery", "getBattery")
                        setDeviceData(commandGetHeaderData + byteArrayOf(-16, 0))
                    }, 200)

                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        setDeviceData(commandGetHeaderData + byteArrayOf(-16, 1))
                    }, 200 + 200)

                }
            }

        } else {
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                Log.e("getBattery", "getBattery")
                setDeviceData(commandGetHeaderData + byteArrayOf(-16, 0))

            }, 300)
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                setDeviceData(commandGetHeaderData + byteArrayOf(-16, 1))

            }, 300+220)
        }
    }
    /**
     * Same guard as setDeviceData. It then reads the Battery Level characteristic once, and the
     * result arrives in readBatteryCallback.
     */
    fun readBattery() {
        if (mBleDevice == null) {
            Logger.i((TAG + "mBleDevice---null"))
            return
        }
        if (!isConnect) {
            Logger.i((TAG + "setDeviceData---disconnect"))
            return
        }

        BleManager.getInstance().read(mBleDevice, "0000180f-0000-1000-8000-00805f9b34fb", "00002a19-0000-1000-8000-00805f9b34fb",
            readBatteryCallback()
        )
    }
    private fun readBatteryCallback(): BleReadCallback {

        return object : BleReadCallback() {

            /**
             * The data is asserted non-null a few lines down, and byte 0 is always posted as the
             * left battery value.
             */
            override fun onReadSuccess(data: ByteArray?) {
                if (data != null) {
                    Log.e("BleNotifyCallback",data.contentToString())
                }
                //获取电量
                var battery=data!![0]
                EventBus.getDefault().post(HXDeviceBatteryEvent( battery.toInt(), true))
            }

            override fun onReadFailure(exception: BleException?) {
                Logger.i((TAG + "setDeviceData---onWriteFailure---"))
            }
        }
    }
    /**
     * One shared collector for scene-time replies. It is posted and then cleared when scene 3
     * completes, so only one scene-time chain should run at a time.
     */
    val tempSceneUseTimes=HXDeviceSceneTimesEvent()
    //获取降噪等级
    fun getNRLevel() {
        // Only the left-ear request is sent; a right-ear reading has to be asked for separately.
        val battery = commandGetHeaderData + byteArrayOf(-43, 0)
        val battery2 = commandGetHeaderData + byteArrayOf(-43, 1)
        setDeviceData(battery)
    }

    /**
     * Writes the level for one ear, then re-reads after 250 ms through getNRLevel, which queries
     * the left ear whichever ear was set. The left branch also logs the frame.
     */
    fun setNRLevel(isLeft: Boolean, level: Int) {
        if (isLeft) {
            var v=       commandSetHeaderData + byteArrayOf(-43, 0, level.toByte())
            setDeviceData(v)
            Logger.e(v.toList().toString())

        } else {
            setDeviceData(commandSetHeaderData + byteArrayOf(-43, 1, level.toByte()))
        }
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            getNRLevel()
        }, 250)
    }
    //获取场景模式时长
    fun getSceneUseTime(isLeft: Boolean, mode: Int) {
        // Sends 0,10,4,-12,ear,mode; both model branches build identical frames. Each reply makes
        // the notify parser request the next scene, so calling this with mode 0 starts a full
        // collection.
        val left: ByteArray
        val right: ByteArray

        if (isDAB001()) {
            left = commandGetHeaderData + byteArrayOf(-12, 0, mode.toByte())
            right = commandGetHeaderData + byteArrayOf(-12, 1, mode.toByte())

        } else {
            left = commandGetHeaderData + byteArrayOf(-12, 0, mode.toByte())
            right = commandGetHeaderData + byteArrayOf(-12, 1, mode.toByte())
        }
        if (isLeft) {
            setDeviceData(left)
        } else {
            setDeviceData(right)
        }
    }
    //获取场景模式
    //获取指定耳的场景模式
    fun getSceneMode(isLeft: Boolean) {
        // Reads one ear's scene mode; the reply is parsed as command 0x0b.
        setDeviceData(commandGetHeaderData + byteArrayOf(0x0b, if (isLeft) 0 else 1))
    }

    /**
     * Like setSceneMode(isLeft, level); reRead false skips reading the mode back.
     */
    fun setSceneMode(isLeft: Boolean, level: Int, reRead: Boolean) {
        // With reRead true it delegates to the two-argument form, which reads the mode back 300 ms
        // later.
        if (reRead) {
            setSceneMode(isLeft, level)
        } else {
            setDeviceData(commandSetHeaderData + byteArrayOf(0x0b, if (isLeft) 0 else 1, level.toByte()))
        }
    }

    /**
     * Reads the left ear only.
     */
    fun getSceneMode() {
        val battery = commandGetHeaderData + byteArrayOf(0x0b, 0)
        val battery2 = commandGetHeaderData + byteArrayOf(0x0b, 1)

        setDeviceData(battery)
    }
    //设置场景模式
    fun setSceneMode(isLeft: Boolean, level: Int) {

        // Writes the mode for one ear, then 300 ms later calls getSceneMode(), which reads the
        // left ear whichever ear was set.
        if (isLeft) {
            setDeviceData(
                commandSetHeaderData + byteArrayOf(
                    0x0b,
                    0,
                    level.toByte()
                )
            )
        } else {
            setDeviceData(
                commandSetHeaderData + byteArrayOf(
                    0x0b,
                    1,
                    level.toByte()
                )
            )
        }
        Handler(Looper.getMainLooper()).postDelayed(
            Runnable {
                getSceneMode()
            }, 300
        )
    }
    // Property forms of isDAN001() and isDAB001().
    @get:JvmName("dan001Value")
    val isDAN001: Boolean
        get() = isDAN001()

    @get:JvmName("dab001Value")
    val isDAB001: Boolean
        get() = isDAB001()

    /**
     * True for four types: DAN001-B-S, DAB001-B-S, SAN001 and DAB005-B-M. Each comparison reads
     * the cache again.
     */
    fun isDAN001(): Boolean {
        return YxDeviceCache.getDeviceType() == "DAN001-B-S" || YxDeviceCache.getDeviceType() == "DAB001-B-S" || YxDeviceCache.getDeviceType() == "SAN001" || YxDeviceCache.getDeviceType() == "DAB005-B-M"
    }
    /**
     * The two-ear models. This check switches on alternating scene-time requests, ear bytes in
     * assist replies and the shorter firmware-update frames.
     */
    fun isDAB001(): Boolean {
        return YxDeviceCache.getDeviceType() == "DAB001-B-S" || YxDeviceCache.getDeviceType() == "DAB005-B-M"
    }
    /**
     * Accepts the same four names as isTLDevice below; only the parameter name differs.
     */
    fun isHXDevice(name: String): Boolean {
        return name == "DAN001-B-S" || name == "DAB001-B-S" || name == "SAN001" || name == "DAB005-B-M"
    }
    fun isTLDevice(type: String): Boolean {
        return type == "SAN001" || type == "DAN001-B-S" || type == "DAB001-B-S" || type == "DAB005-B-M"
    }
    /**
     * Despite its name, it also accepts DAB001-B-S.
     */
    fun isDAN001_B_S(): Boolean {
        return deviceType() == "DAN001-B-S" || deviceType() == "DAB001-B-S"
    }
    /**
     * The unsubscribe runs in an IO coroutine while isStartConnect is cleared at once, so the flag
     * can read false before the unsubscribe has happened.
     */
    private fun stopNotify() {
        if (mBleDevice == null) {
            Logger.i((TAG + "stopNotify----mBleDevice---null"))
            return
        }
        MainScope().launch(Dispatchers.IO) {
            BleManager.getInstance().stopNotify(
                mBleDevice, "00001100-d102-11e1-9b23-00025b00a5a5",
                "00001102-d102-11e1-9b23-00025b00a5a5"
            )
        }
        isStartConnect = false
    }

    /**
     * The explicit accessor functions that the JvmName renames on the properties above make
     * possible.
     */
    fun isAcoustic(): Boolean {
        return isAcoustic
    }

    fun setAcoustic(acoustic: Boolean) {
        isAcoustic = acoustic
    }

    fun isOTAWriteFailure(): Boolean {
        return isOTAWriteFailure
    }

    fun setOTAWriteFailure(failure: Boolean) {
        isOTAWriteFailure = failure
    }

    /**
     * Returns the isConnect property, which asks the library each time.
     */
    fun isConnect(): Boolean {
        return isConnect
    }

    /**
     * Assigning a frame sends it like setDeviceData; reading gives the last frame assigned.
     */
    @get:JvmName("lastDeviceData")
    @set:JvmName("writeDeviceData")
    var deviceData: ByteArray = byteArrayOf()
        set(value) {
            // The field is stored even when setDeviceData drops the frame, so the value read back
            // may never have reached the device.
            field = value
            setDeviceData(value)
        }

    //切换助听模式（ConstantBase.ASSIST_MODE_*），左右耳间隔200ms
    fun changeMode(mode: Int) {
        // Command 0x0c frame for the left ear now; the right ear's frame follows on the main
        // looper.
        setDeviceData(commandSetHeaderData + byteArrayOf(0x0c, 0, mode.toByte()))
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            setDeviceData(commandSetHeaderData + byteArrayOf(0x0c, 1, mode.toByte()))
        }, 200)
    }

    /**
     * Without an argument it tests the cached device type.
     */
    @JvmOverloads
    fun isG010(type: String = deviceType()): Boolean {
        return type == G010 || type == SAN003MAX
    }

    /**
     * dB added to a beep at 500, 1000, 2000, 4000 and 6000 Hz.
     */
    val basicDB = intArrayOf(0, 0, 0, 0, 0)

    /**
     * Turns acoustic mode on (command -32, value 1) for the left ear now and for the right ear 200
     * ms later.
     */
    fun initBeep() {
        initAcoustic(true)
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            initAcoustic(false)
        }, 200)
    }

    /**
     * Passes its arguments straight through; seconds is sent as one byte, so only its low eight
     * bits count.
     */
    fun playBeep(isLeft: Boolean, dB: Int, hertz: Int, seconds: Int) {
        playAcousticAudio(isLeft, dB, hertz, seconds)
    }

    /**
     * Launches a coroutine that calls quickAcousticMode, which launches its own coroutine for the
     * timed sequence.
     */
    fun exitPlayBeep() {
        MainScope().launch(Dispatchers.IO) {
            quickAcousticMode()
        }
    }

    /**
     * Gains for one ear: data holds 8 low, then 8 mid, then 8 high knee-point gains, one channel
     * per write, 100 ms apart.
     */
    fun setWDRC(isLeft: Boolean, data: IntArray) {
        // Fewer than 24 values is logged and ignored, and values past index 23 are never read.
        // Channel ch takes data[ch], data[ch+8] and data[ch+16]; for example, channel 2 uses
        // indices 2, 10 and 18. The eight writes take about 800 ms.
        if (data.size < 24) {
            Logger.i((TAG + "setWDRC---size---" + data.size))
            return
        }
        MainScope().launch(Dispatchers.IO) {
            for (ch in 0 until 8) {
                setTKGains(isLeft, ch, 3, intArrayOf(data[ch], data[ch + 8], data[ch + 16]))
                delay(100)
            }
        }
    }

    /**
     * Writes the solid-line MPO and low/mid/high gains of each ear that has MPO items, one channel
     * per write, 100 ms apart. The callback gets true on failure (no data or no connection).
     */
    fun setWDRC(wdrcAdjustGain: WdrcAdjustGain?, callback: (Boolean) -> Unit) {
        // Fails through the callback before any coroutine starts when there is no gain data or no
        // connection.
        if (wdrcAdjustGain == null || !isConnect) {
            callback(true)
            return
        }
        MainScope().launch(Dispatchers.IO) {
            // Left is written before right, and each ear writes all its MPO values before its
            // gains.
            val sides = listOf(true to wdrcAdjustGain.left, false to wdrcAdjustGain.right)
            for ((isLeft, side) in sides) {
                val mpo = side.solidMpo.itemArr
                // The MPO list's length sets the channel count for both the MPO and the gain
                // writes. Low, mid or high lists shorter than that give 0 for the missing
                // channels, and an ear with no MPO items writes nothing.
                for (ch in mpo.indices) {
                    // roundToInt rounds halves up, so 12.5 becomes 13; setMPO then keeps only the
                    // low eight bits.
                    setMPO(isLeft, ch, 0, mpo[ch].gainValue.roundToInt())
                    delay(100)
                }
                for (ch in mpo.indices) {
                    val gains = intArrayOf(
                        side.solidLow.itemArr.getOrNull(ch)?.gainValue?.roundToInt() ?: 0,
                        side.solidMid.itemArr.getOrNull(ch)?.gainValue?.roundToInt() ?: 0,
                        side.solidHigh.itemArr.getOrNull(ch)?.gainValue?.roundToInt() ?: 0
                    )
                    setTKGains(isLeft, ch, 3, gains)
                    delay(100)
                }
            }
            // Reports true only if the connection was lost during the writes. Single write
            // failures are not seen, because setDeviceData returns nothing.
            callback(!isConnect)
        }
    }

    /**
     * Smart fitting from five thresholds per ear (500 to 6000 Hz) on the steps of
     * HXHearingResultsActivity.getGainCurve and fitting: the hearing-aid SDK, opened with the
     * downloaded licence, gives an 8-band gain curve per ear, whose MPO and TK gains are written one
     * channel per write, 200 ms apart. The callback gets true on failure: an empty curve (the SDK
     * refused its licence) or no connection.
     */
    fun setWDRC(context: Context, left: IntArray, right: IntArray, callback: (Boolean) -> Unit) {
        // Both curves are computed on the IO dispatcher before any write. Eight MPO and eight gain
        // writes per ear at 200 ms make about 6.4 s for both ears.
        MainScope().launch(Dispatchers.IO) {
            val leftCurve = getGainCurve(context, left)
            val rightCurve = getGainCurve(context, right)
            if (leftCurve == null || rightCurve == null || !isConnect) {
                callback(true)
                return@launch
            }
            for ((isLeft, curve) in listOf(true to leftCurve, false to rightCurve)) {
                for (ch in 0..7) {
                    // A channel's MPO comes from index 3 of its curve row, while setTKGains sends
                    // only the first three values of the row.
                    setMPO(isLeft, ch, 0, curve[ch][3].roundToInt())
                    delay(200)
                }
                for (ch in 0..7) {
                    setTKGains(isLeft, ch, 3, IntArray(curve[ch].size) { curve[ch][it].roundToInt() })
                    delay(200)
                }
            }
            callback(!isConnect)
        }
    }

    /**
     * Builds a new HearingAid on each call. The thresholds pair with the five audiogram
     * frequencies and should hold five values. After the speech fitting opens with loudness ID 1,
     * two rounds of button response, return, curve adjustment and main gain 5 refine the curve. It
     * returns null when gainCurve is empty.
     */
    private fun getGainCurve(context: Context, thresholds: IntArray): Array<FloatArray>? {
        val aid = HearingAid(context, FileTools.getAppCacheCommPath("license") + "/license.txt")
        val data = aid.hearingAidDataOpen(
            intArrayOf(500, 1000, 2000, 4000, 6000),
            FloatArray(thresholds.size) { thresholds[it].toFloat() },
            intArrayOf(250, 500, 1000, 1500, 2250, 3000, 4250, 6000), 0, 0,
            intArrayOf(5, 10, 10, 5, 0, 0, 0, -5, -10), 0
        )
        aid.selfFittingLingsOpen(data)
        val speech = aid.selfFittingSpeechOpen(data)
        speech.setLoudnessID(1)
        speech.setGainCurve(data)
        repeat(2) {
            data.respondButton(speech, 2)
            data.respondReturn(speech)
            speech.adjustGainCurve(2)
            data.setGainCurve(speech)
            data.setMainGain(speech, 5)
        }
        return if (data.gainCurve.isNotEmpty()) data.gainCurve else null
    }

    /**
     * True only with gain data, at least one ear holding MPO items, and a live connection.
     */
    fun isCanFitting(data: RemoteFittingOperateListBean.OperateBean): Boolean {
        val gain = data.wdrcAdjustGain ?: return false
        if (gain.left.solidMpo.itemArr.isEmpty() && gain.right.solidMpo.itemArr.isEmpty()) {
            return false
        }
        return isConnect
    }

    /**
     * Restores the default gains (see cancelFitting.kt); the callback gets true on success.
     */
    fun cancelFitting(callback: (Boolean) -> Unit) {
        // When not connected it reports false without writing. Otherwise it runs the package-level
        // cancelFitting and reports whether the device is still connected.
        MainScope().launch(Dispatchers.IO) {
            if (!isConnect) {
                callback(false)
                return@launch
            }
            // Fully qualified, because an unqualified call inside this object would resolve to the
            // object's own no-argument cancelFitting.
            com.tellerex.skyworthsound.hengxuan.cancelFitting()
            callback(isConnect)
        }
    }

    /**
     * Same behaviour as cancelFitting; there is no separate path for this model.
     */
    fun cancelSan003maxFitting(callback: (Boolean) -> Unit) {
        cancelFitting(callback)
    }

    //反馈抑制（AFC）开关/模式
    fun setAFC(isLeft: Boolean, mode: Int) {
        // Set frame with command -28, the ear and the mode byte; getAFC reads it back with the
        // same command.
        setDeviceData(commandSetHeaderData + byteArrayOf(-28, if (isLeft) 0 else 1, mode.toByte()))
    }

    fun getAFC(isLeft: Boolean) {
        setDeviceData(commandGetHeaderData + byteArrayOf(-28, if (isLeft) 0 else 1))
    }

    //瞬态噪声抑制（TNS）开关/模式
    fun setTNS(isLeft: Boolean, mode: Int) {
        // Set frame with command -27, the ear and the mode byte.
        setDeviceData(commandSetHeaderData + byteArrayOf(-27, if (isLeft) 0 else 1, mode.toByte()))
    }

    fun getTNS(isLeft: Boolean) {
        setDeviceData(commandGetHeaderData + byteArrayOf(-27, if (isLeft) 0 else 1))
    }

    //G010/SAN003MAX：降噪、啸叫抑制、多媒体、音量、模式
    fun setNoiseReduction(enable: Boolean, level: Byte) {
        // The ear byte is fixed at 0, and enable and level share one frame:
        // 0,10,3,-26,0,enable,level.
        setDeviceData(commandSetHeaderData + byteArrayOf(-26, 0, if (enable) 1 else 0, level))
    }

    fun getNoiseReduction() {
        setDeviceData(commandGetHeaderData + byteArrayOf(-26, 0))
    }

    fun setHowlingSuppression(enable: Boolean, level: Byte) {
        setDeviceData(commandSetHeaderData + byteArrayOf(-25, 0, if (enable) 1 else 0, level))
    }

    fun getHowlingSuppression() {
        setDeviceData(commandGetHeaderData + byteArrayOf(-25, 0))
    }

    fun setMultimediaConfig(mixed: Boolean, call: Boolean) {
        // Two flags in one frame, each sent as 1 or 0.
        setDeviceData(commandSetHeaderData + byteArrayOf(-24, 0, if (mixed) 1 else 0, if (call) 1 else 0))
    }

    fun getMultimediaConfig() {
        setDeviceData(commandGetHeaderData + byteArrayOf(-24, 0))
    }

    fun setG010_Volume(left: Int, right: Int) {
        // Both ears in one frame, left then right, each converted with toByte, so only the low
        // eight bits are sent.
        setDeviceData(commandSetHeaderData + byteArrayOf(-23, 0, left.toByte(), right.toByte()))
    }

    fun getG010_Volume() {
        setDeviceData(commandGetHeaderData + byteArrayOf(-23, 0))
    }

    fun setG010_Mode(mode: Int) {
        // Sets the left ear's scene mode, which also triggers the 300 ms read-back.
        setSceneMode(true, mode)
    }

    /**
     * One MPO per channel, sent to both ears.
     */
    fun setMPO(mpo: ByteArray) {
        // "and 0xFF" turns signed bytes back into 0 to 255; for example, byte -56 becomes 200.
        // Each channel writes left, then right, 100 ms apart, so n channels take 200·n ms.
        MainScope().launch(Dispatchers.IO) {
            for (ch in mpo.indices) {
                setMPO(true, ch, 0, mpo[ch].toInt() and 0xFF)
                delay(100)
                setMPO(false, ch, 0, mpo[ch].toInt() and 0xFF)
                delay(100)
            }
        }
    }

    //双耳（左右两只）机型
    fun isHX_Two_Earphones(type: String): Boolean {
        // The models that have separate left and right earpieces.
        return type == DAB001_B_S || type == DAB005_B_M
    }

    fun isNewHXDevice(type: String): Boolean {
        return type == DAB005_B_M || isG010(type)
    }

    //型号对应的蓝牙广播名
    fun getBleName(type: String): String {
        // DAB001-B-S advertises as SAB001, DAB005-B-M as DAB005 and DAN001-B-S as DAN001; other
        // types are returned unchanged.
        return when (type) {
            DAB001_B_S -> SAB001
            DAB005_B_M -> DAB005
            DAN001_B_S -> DAN001
            else -> type
        }
    }

    /**
     * Same as autoConnect, so it is skipped while a scan-driven connection is in progress.
     */
    fun connect(mac: String) {
        autoConnect(mac)
    }

    //停止自动扫描重连
    fun cancelAutoConnect() {
        // The isInitialized check avoids UninitializedPropertyAccessException when autoScan was
        // never called.
        if (::scanRunnable.isInitialized) {
            scanHandler.removeCallbacks(scanRunnable)
        }
        isStartConnect = false
    }

    //数据通知打开后依次读取状态
    internal suspend fun notifySuccessBlock() {
        notifySuccessStatusSequence()
    }

    //DAB001：按耳读取下一个场景时长
    internal suspend fun requestNextSceneUseTimeForEar(sceneMode: Byte, leftEar: Byte) {
        // Converts the byte arguments to Int before forwarding them.
        sceneUseTimeAfterLeftChange(sceneMode.toInt(), leftEar.toInt())
    }

    //其他型号：读取下一个场景时长
    internal suspend fun requestNextSceneUseTime(sceneMode: Byte) {
        sceneUseTimeAfterChange(sceneMode.toInt())
    }

    /**
     * Requires both the cached connected flag and one of the four isDAN001 types.
     */
    fun isDAN001ConnectSuccess(): Boolean {
        return YxDeviceCache.isConnectSuccess() && isDAN001()
    }
    /**
     * The eight names follow the eight band frequencies that getGainCurve passes to
     * hearingAidDataOpen; each array holds three values.
     */
    val gain250 = intArrayOf(36,31,30)
    val gain500 = intArrayOf(37,33,29)
    val gain1000 = intArrayOf(38,34,27)
    val gain1500 = intArrayOf(35,32,23)
    val gain2250 = intArrayOf(43,42,33)
    val gain3000 = intArrayOf(45,45,36)
    val gain4250 = intArrayOf(43,43,26)
    val gain6000 = intArrayOf(43,43,37)


    //耳返初始化
    fun initAcoustic(isLeft: Boolean) {

        // Command -32 with value 1 turns acoustic mode on for one ear; quitAcoustic sends value 0.
        if (isLeft) {
            setDeviceData(commandSetHeaderData + byteArrayOf(-32, 0, 1))
        } else {
            setDeviceData(commandSetHeaderData + byteArrayOf(-32, 1, 1))
        }
    }
    internal fun quitAcoustic(isLeft: Boolean) {
        if (isLeft) {
            setDeviceData(commandSetHeaderData + byteArrayOf(-32, 0, 0))
        } else {
            setDeviceData(commandSetHeaderData + byteArrayOf(-32, 1, 0))
        }
    }

    //播放耳返声波，频率按十六进制拆成高低两个字节
    fun playAcousticAudio(isLeft: Boolean, dB:Int, hertz:Int, time:Int) {

        // The frequency goes out as two bytes split from its hex text. 1000 is "3e8", so 3 and
        // 0xE8; 6000 is "1770", so 0x17 and 0x70. The full frame is
        // 0,10,3,-31,ear,dB,high,low,time.
        var byteArray =hertz.toHexString()
        var p1=0
        var p2=0
                if (byteArray.length< 4) {
                     p1 = byteArray.substring(0, 1).toInt(16)
                     p2 =  byteArray.substring(1).toInt(16)
                } else {
                    p1 = byteArray.substring(0, 2).toInt(16)
                    p2 = byteArray.substring(2).toInt(16)
                }
        if (isLeft) {
            setDeviceData(commandSetHeaderData + byteArrayOf(-31, 0,   dB.toByte(),       p1.toByte(),  p2 .toByte(),      time.toByte()))
        } else {
            setDeviceData(commandSetHeaderData + byteArrayOf(-31, 1,   dB.toByte(),       p1.toByte(),  p2 .toByte(),      time.toByte()))
        }
    }

    //拐点增益
    fun setTKGains(isLeft: Boolean, channelId:Int, type:Int, gains: IntArray) {
        // gains needs at least three entries, and only the first three are sent, in a ten-byte
        // frame: header, 0x03, ear, channel, type, then three gains.
        if (isLeft) {
            setDeviceData(commandSetHeaderData + byteArrayOf(0x03, 0, channelId.toByte(), type.toByte(), gains[0].toByte(), gains[1].toByte(), gains[2].toByte()))
        } else {
            setDeviceData(commandSetHeaderData + byteArrayOf(0x03, 1, channelId.toByte(), type.toByte(), gains[0].toByte(), gains[1].toByte(), gains[2].toByte()))
        }
    }
    /**
     * Always reads type 3; the ten-byte reply is parsed as a knee-gain frame.
     */
    fun getTKGains(isLeft: Boolean, channelId: Int) {
        if (isLeft) {
            setDeviceData(commandGetHeaderData + byteArrayOf(0x03, 0, channelId.toByte(), 3))
        } else {
            setDeviceData(commandGetHeaderData + byteArrayOf(0x03, 1, channelId.toByte(), 3))
        }
    }
    //MPO
    fun setMPO(isLeft: Boolean, channelId:Int, pta:Int, mpo:Int) {
        // Frame 0,10,3,1,ear,channel,pta,mpo. Every setWDRC path passes pta 0.
        if (isLeft) {
            setDeviceData(commandSetHeaderData + byteArrayOf(0x01, 0, channelId.toByte(), pta.toByte(), mpo.toByte()))
        } else {
            setDeviceData(commandSetHeaderData + byteArrayOf(0x01, 1, channelId.toByte(), pta.toByte(), mpo.toByte()))
        }
    }

    fun getMPO(isLeft: Boolean, channelId: Int) {
        if (isLeft) {
            setDeviceData(commandGetHeaderData + byteArrayOf(0x01, 0, channelId.toByte()))
        } else {
            setDeviceData(commandGetHeaderData + byteArrayOf(0x01, 1, channelId.toByte()))
        }
    }

    /**
     * Writes the switch for one ear, then reads the same ear back 200 ms later. The reply becomes
     * scene 10 or 11.
     */
    fun setPSAPStatus(isLeft: Boolean, status: Int) {
        if (isLeft) {
            setDeviceData(commandSetHeaderData + byteArrayOf(-45, 0, status.toByte()))
        } else {
            setDeviceData(commandSetHeaderData + byteArrayOf(-45, 1, status.toByte()))
        }
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            getPSAPStatus(isLeft)
        }, 200)
    }
    fun getPSAPStatus(isLeft: Boolean) {
        if (isLeft) {
            setDeviceData(commandGetHeaderData + byteArrayOf(-45, 0))
        } else {
            setDeviceData(commandGetHeaderData + byteArrayOf(-45, 1))
        }
    }

    //获取固件版本号
    fun getFWVersion(isLeft: Boolean) {
        // The nine-byte reply is parsed into the "v" version text and saved.
        if (isLeft) {
            setDeviceData(commandGetHeaderData + byteArrayOf(-2, 0))
        } else {
            setDeviceData(commandGetHeaderData + byteArrayOf(-2, 1))
        }
    }

    fun stopScan() {
        BleManager.getInstance().cancelScan();
    }

    /**
     * Asks the library each time with the stored device, so it follows whatever mBleDevice
     * currently holds.
     */
    @get:JvmName("isConnectNow")
    val isConnect: Boolean
        get() = BleManager.getInstance().isConnected(mBleDevice)

    fun stopDAN001Beep() {
        // The -39 frames carry no value byte: left now, then left and right back to back 550 ms
        // later.
        MainScope().launch(Dispatchers.IO) {

            //静音
            setDeviceData(commandSetHeaderData + byteArrayOf(-39, 0))
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                setDeviceData(commandSetHeaderData + byteArrayOf(-39, 0))
                setDeviceData(commandSetHeaderData + byteArrayOf(-39, 1))
            }, 550)
        }
    }
    fun quickAcousticMode() {
        // Timeline: left on at 0 ms, right on at 100 ms, left off at 1300 ms and right off at 1400
        // ms.
        MainScope().launch(Dispatchers.IO) {
            //快速连接模式
            setDeviceData(commandSetHeaderData + byteArrayOf(-33, 0,1))
            delay(100)
            setDeviceData(commandSetHeaderData + byteArrayOf(-33, 1,1))
            delay(1200)
            setDeviceData(commandSetHeaderData + byteArrayOf(-33, 0,0))
            delay(100)
            setDeviceData(commandSetHeaderData + byteArrayOf(-33, 1,0))
        }
    }
    /**
     * The context is ignored.
     */
    fun unBind(context: Context) {
        unBind()
    }

    /**
     * Clears the local device data, disconnects every device, then removes the pairing of whatever
     * device the cache still returns.
     */
    fun unBind() {
        isStartConnect = false
        YxDeviceCache.clearLocalHXData()
        BleManager.getInstance().disconnectAllDevice()

        YxDeviceCache.getDevice()?.let { HXDeviceRemoveUtils.removePairDevice(it) }
    }

    /**
     * Stops notifications and disconnects every device; mBleDevice is kept.
     */
    fun disconnect() {
        isStartConnect = false
        stopNotify()
        BleManager.getInstance().disconnectAllDevice()

    }

    /**
     * Sends command -1 with ear byte 0 only.
     */
    fun factoryReset() {
        Log.e("factoryReset", "factoryReset")

        setDeviceData(commandSetHeaderData + byteArrayOf(-1, 0))

    }
    /**
     * Stops notifications, then sends the same frame as factoryReset. That frame still goes
     * through setDeviceData's connection check.
     */
    fun cancelFitting() {
        MainScope().launch(Dispatchers.IO) {
            BleManager.getInstance().stopNotify(
                mBleDevice, "00001100-d102-11e1-9b23-00025b00a5a5",
                "00001102-d102-11e1-9b23-00025b00a5a5"
            )
            setDeviceData(commandSetHeaderData + byteArrayOf(-1, 0))
        }
    }

    /**
     * Command -14 with ear 0 and no value byte.
     */
    fun openClassicBluetoothRssi(){
        setDeviceData(commandSetHeaderData+ byteArrayOf(-14, 0))

    }
    /**
     * Asks for a 512-byte MTU. The firmware-update frames are written unsplit, so a 490-byte chunk
     * needs a large negotiated MTU.
     */
    internal fun setBLEMtu() {

        if (mBleDevice == null) {
            Logger.i((TAG + "setBLEMtu----mBleDevice---null"))
            return
        }
        BleManager.getInstance().setMtu(mBleDevice, 512, SetBleMtuCallback())
    }
    private fun setBleMtuCallback(): BleMtuChangedCallback {

        return object : BleMtuChangedCallback() {

        /**
         * A failure calls setBLEMtu again at once, with no delay and no retry count.
         */
        override fun onSetMTUFailure(exception: BleException) {
            Logger.i((TAG + "onSetMTUFailure----"))
            setBLEMtu()
        }

        override fun onMtuChanged(mtu: Int) {
            Logger.i((TAG + "onMtuChanged---" + mtu))
        }
    }
    }
    /**
     * Four-byte markers. commandMagicCode follows the command byte in several non-DAB001 update
     * frames, and commandMagicCode_b1 in every DAB001 frame except data chunks.
     */
    private val commandMagicCode = byteArrayOf(0x42, 0x45, 0x53, 0x54)
    private val commandMagicCode_b1 = byteArrayOf(0x54, 0x45, 0x41, 0X00)


    /**
     * Set by both subscribe methods and read by startOTA and transmitData; it stays empty until
     * one of them runs.
     */
    private var upgradeFilePath = ""
    /**
     * Stores the firmware path, then subscribes to the update characteristic; subscribing
     * successfully starts the exchange with a version query.
     */
    fun getDeviceIndicateData(path:String) {


        if (mBleDevice == null) {
            Logger.i((TAG + "getDeviceIndicateData----mBleDevice---null"))
            return
        }
        upgradeFilePath = path
        BleManager.getInstance().notify(mBleDevice, "00002554-0000-1000-8000-00805f9b34fb", "00002bda-0000-1000-8000-00805f9b34fb",
            OtaIndicateCallback()
        )
    }

    /**
     * Drives the first update steps: the version query on subscription, then on each successful
     * reply either one repeat of the query after a write failure or the upgrade-module request.
     */
    private fun indicateDataCallback(): BleNotifyCallback {

        return object : BleNotifyCallback() {

        override fun onNotifySuccess() {
            Logger.i((TAG + "indicateDataCallback---onNotifySuccess---"))
            getOTAVersion()
        }

        override fun onNotifyFailure(exception: BleException) {
            Logger.i((TAG + "indicateDataCallback---onNotifyFailure---"))
        }

        override fun onCharacteristicChanged(data: ByteArray) {
            var str = ""
            for (foo in data) {
                str = str + " " + String.format("%02x", foo)
            }
            Logger.i((TAG + "indicateDataCallback---onCharacteristicChanged---指令回复：" + data.toList().toString() + " 16进制:" + str))
            // Frames shorter than 20 bytes are only logged. Byte 19 equal to 1 counts as success.
            if (data.size < 20) {
                return
            }
            if (data[19].toInt() == 0x01) {
                CoroutineScope(Dispatchers.IO).launch {
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        // After a failed write, one successful reply repeats the version query and
                        // clears the flag; the next success goes on to setOTAUpgradeModule.
                        if (isOTAWriteFailure) {
                            getOTAVersion()
                            isOTAWriteFailure = false
                        } else {
                            setOTAUpgradeModule()
                        }

                    }, 200)
                }
                Logger.i((TAG + "indicateDataCallback---SUCCESS---"))
            } else {
                Logger.i((TAG + "indicateDataCallback---FAIL---"))
            }

        }
    }
    }


    /**
     * Same as getDeviceIndicateData, but with the callback variant that checks a different status
     * byte.
     */
    fun getDeviceIndicateDataForB1(path:String) {


        if (mBleDevice == null) {
            Logger.i((TAG + "getDeviceIndicateData----mBleDevice---null"))
            return
        }
        upgradeFilePath = path
        BleManager.getInstance().notify(mBleDevice, "00002554-0000-1000-8000-00805f9b34fb", "00002bda-0000-1000-8000-00805f9b34fb",
            OtaIndicateForB1Callback()
        )
    }

    private fun IndicateDataForB1Callback(): BleNotifyCallback {

        return object : BleNotifyCallback() {

        override fun onNotifySuccess() {
            Logger.i((TAG + "indicateDataCallback---onNotifySuccess---"))
            getOTAVersion()
        }

        override fun onNotifyFailure(exception: BleException) {
            Logger.i((TAG + "indicateDataCallback---onNotifyFailure---"))
        }

        override fun onCharacteristicChanged(data: ByteArray) {
            var str = ""
            for (foo in data) {
                str = str + " " + String.format("%02x", foo)
            }
            Logger.i((TAG + "indicateDataCallback---onCharacteristicChanged---指令回复：" + data.toList().toString() + " 16进制:" + str))
            // Needs 19 bytes, then checks byte 15 for the success value 1.
            if (data.size < 19) {
                return
            }
            if (data[15].toInt() == 0x01) {
                CoroutineScope(Dispatchers.IO).launch {
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        if (isOTAWriteFailure) {
                            getOTAVersion()
                            isOTAWriteFailure = false
                        } else {
                            setOTAUpgradeModule()
                        }

                    }, 200)
                }
                Logger.i((TAG + "indicateDataCallback---SUCCESS---"))
            } else {
                Logger.i((TAG + "indicateDataCallback---FAIL---"))
            }

        }
    }
    }
    /**
     * Prefix of non-DAB001 update frames. It is followed by a two-byte little-endian count of the
     * remaining bytes; for example, getOTAVersion sends 0x05,0x00 before 0x8E and four marker
     * bytes.
     */
    internal val commandHeaderData = byteArrayOf(-12, -11)
    /**
     * Same guard as setDeviceData, but it fails without logging when disconnected. The false
     * argument writes the frame as one piece instead of splitting it.
     */
    internal fun setDeviceOTAData(data: ByteArray) {
        if (mBleDevice == null) {
            Logger.i((TAG + "mBleDevice---null"))
            return
        }
        if (!isConnect) {
            return
        }
        BleManager.getInstance().write(
            mBleDevice,
            "00002554-0000-1000-8000-00805f9b34fb",
            "00002bda-0000-1000-8000-00805f9b34fb", data, false,
            setDeviceOTADataCallback()
        )
    }

    private fun setDeviceOTADataCallback(): BleWriteCallback?{
        return object : BleWriteCallback() {

        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {

        }

        /**
         * After 400 ms it marks the failure and queries the version again, so the indicate
         * callback repeats that step before continuing.
         */
        override fun onWriteFailure(exception: BleException) {
            Logger.i((TAG + "setDeviceData---onWriteFailure---"))
            CoroutineScope(Dispatchers.IO).launch {
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    isOTAWriteFailure = true
                    getOTAVersion()
                }, 400)
            }
        }


    }
    }
    /**
     * Non-DAB001: header, length 5, 0x8E, marker. DAB001: 0x8E followed by its marker, with no
     * header or length.
     */
    internal fun getOTAVersion() {
        //获取OTA版本号
        var data=commandHeaderData

        if (isDAB001()) {

            data =byteArrayOf(0x8e.toByte()) +commandMagicCode_b1
        } else {

            data +=byteArrayOf(0x05, 0x00, 0x8e.toByte()) +commandMagicCode

        }
        setDeviceOTAData(data)
    }
    /**
     * Non-DAB001: header, length 2, 0x97, 0x01. DAB001: 0x97, its marker, 0x01.
     */
    internal fun setOTAUpgradeModule() {
        var data=commandHeaderData

        if (isDAB001()) {

            data =byteArrayOf(0x97.toByte()) +commandMagicCode_b1+ byteArrayOf(0x01)
        } else {

            data +=byteArrayOf(0x02, 0x00, 0x97.toByte(), 0x01)

        }
        setDeviceOTAData(data)
    }
    /**
     * Each byte becomes two lowercase hex digits: -1 gives "ff" and 5 gives "05".
     */
    fun byte2hex(b: ByteArray): String {
        val builder = StringBuffer()
        for (byte in b) {
            // 每个字节转成两位十六进制，不足两位前面补0
            val hex = Integer.toHexString(byte and 0xFF)
            if (hex.length == 1) {
                builder.append("0" + hex)
            } else {
                builder.append(hex)
            }
        }
        return builder.toString()
    }
    /**
     * Cuts the text into two-character pieces; an odd length leaves a one-character tail, so
     * "1A2B3" gives "1A", "2B", "3".
     */
    private fun fixedLengthSplit(str: String): List<String> {

        val lines = mutableListOf<String>()
        var pos = 0
        val len = 2

        while (pos < str.length) {
            val end = minOf(pos + len, str.length)
            val line = str.substring(pos, end)
            lines.add(line)
            pos += len
        }

        return lines

    }

    /**
     * Sends a fixed 32-byte array, then four more bytes, then the CRC32 of those 36 bytes in
     * little-endian order.
     */
    internal fun verifyCRC32() {

        val randomByteArray = byteArrayOf(
        0x9f.toByte(),0x03.toByte(),0x85.toByte(),0xfe.toByte(),0x0f.toByte(),0x3c.toByte(),0x65.toByte(),0x3d.toByte(),0x0c.toByte(),0xa3.toByte(),0x35.toByte(),0xbb.toByte(),0x87.toByte(),0xc0.toByte(),0xeb.toByte(),0xd3.toByte(),0x97.toByte(),0x9c.toByte(),0x73.toByte(),0x61.toByte(),0xeb.toByte(),0xfb.toByte(),0xfd.toByte(),0x20.toByte(),0x11.toByte(),0xd2.toByte(),0xaa.toByte(),0x1f.toByte(),0xc0.toByte(),0x1a.toByte(),0x4d.toByte(),0xdc.toByte())

        Logger.i((TAG + "randomByteArray---" + " " + byte2hex(randomByteArray) + " "))
        //CRC32: 随机数据(32字节) + 4字节附加数据
        val paddingBytes= byteArrayOf(0x00, 0x04, 0x00, 0x00)

        val checkArray = byteArrayOf(*randomByteArray, *paddingBytes)
        var crc32 = CRC32()
        crc32.update(checkArray)
        // toHexString drops leading zeros, so a six- or seven-digit CRC is padded back to eight
        // digits below.
        var crc32Temp=crc32.value.toHexString().uppercase(Locale.ROOT)
        Logger.i((TAG + "crc32Temp---" + " " + crc32Temp + " "))

        when (crc32Temp.length) {
            6 -> {
                crc32Temp = "00$crc32Temp"
            }
            7 -> {
                crc32Temp = "0$crc32Temp"
            }
            8 -> {
            }

        }
        // Reversing the byte pairs gives little-endian order; a CRC of "1A2B3C4D" is sent as 4D,
        // 3C, 2B, 1A.
        val crc32HexList = fixedLengthSplit(crc32Temp).reversed()
        val crc32ByteArray = byteArrayOf(
            crc32HexList[0].toInt(16).toByte(),
            crc32HexList[1].toInt(16).toByte(),
            crc32HexList[2].toInt(16).toByte(),
            crc32HexList[3].toInt(16).toByte()
        )
        Logger.i((TAG + "crc32ByteArray---" + " " + byte2hex(crc32ByteArray)))

        val data: ByteArray
        if (isDAB001()) {
            data =byteArrayOf(0x8c.toByte()) + commandMagicCode_b1 + randomByteArray + paddingBytes + crc32ByteArray
        } else {
            // The length 0x2D is 45: one command byte, four marker bytes, 32 data bytes, four
            // extra bytes and four CRC bytes.
            data =commandHeaderData + byteArrayOf(0x2d, 0x00,  0x8c.toByte()) +commandMagicCode + randomByteArray + paddingBytes + crc32ByteArray
        }

        Logger.i((TAG + "verifyCRC32---data---" + " " + byte2hex(data) + " "))

        setDeviceOTAData(data)

    }

    /**
     * Announces the file: its size and the CRC32 of its whole content, each as four little-endian
     * bytes. The file is read in full into memory for the CRC.
     */
    internal fun startOTA() {
        val size = FileUtils.getFileLength(upgradeFilePath)
        Logger.i((TAG + "fileSize---$size"))
        var sizeHex = size.toHexString()
        Logger.i((TAG + "fileSizeHex---" + sizeHex))
        // padStart makes exactly eight digits, so the substrings below always exist. For example,
        // 1000 becomes "000003e8" and is sent as E8, 03, 00, 00.
        sizeHex = sizeHex.padStart(8, '0')
        val fileSizeHexArray = byteArrayOf(
            sizeHex.substring(6).toInt(16).toByte(),
            sizeHex.substring(4, 6).toInt(16).toByte(),
            sizeHex.substring(2, 4).toInt(16).toByte(),
            sizeHex.substring(0, 2).toInt(16).toByte()
        )
        Logger.i((TAG + "fileSizeHexArray---" + " " + byte2hex(fileSizeHexArray) + " "))
        val input = FileIOUtils.readFile2BytesByStream(upgradeFilePath)
        var crc32 = CRC32()
        crc32.update(input)
        var crc32Temp = crc32.value.toHexString().uppercase(Locale.ROOT)
        crc32Temp = crc32Temp.padStart(8, '0')
        Logger.i((TAG + "crc32Temp---" + crc32Temp))
        val crc32ByteArray = byteArrayOf(
            crc32Temp.substring(6).toInt(16).toByte(),
            crc32Temp.substring(4, 6).toInt(16).toByte(),
            crc32Temp.substring(2, 4).toInt(16).toByte(),
            crc32Temp.substring(0, 2).toInt(16).toByte()
        )
        Logger.i((TAG + "crc32ByteArray---" + " " + byte2hex(crc32ByteArray) + " "))
        val data: ByteArray
        if (isDAB001()) {
            data =byteArrayOf(0x80.toByte()) + commandMagicCode_b1 + fileSizeHexArray + crc32ByteArray
        } else {
            // The length 0x0D is 13: the command byte, four marker bytes, four size bytes and four
            // CRC bytes.
            data =commandHeaderData+ byteArrayOf(0x0d, 0x00 ,  0x80.toByte()) + commandMagicCode + fileSizeHexArray + crc32ByteArray
        }

        Logger.i((TAG + "startOTA---data---" + " " + byte2hex(data) + " "))

        setDeviceOTAData(data)

    }

    /**
     * Sends the file in 490-byte chunks, 100 ms apart, on an IO coroutine. Each chunk carries its
     * index as two little-endian bytes. A 1200-byte file goes out as bytes 0 to 489, 490 to 979
     * and 980 to 1199.
     */
    internal fun transmitData() {
        val input = FileIOUtils.readFile2BytesByStream(upgradeFilePath)
        var offset=0
        val pack=490
        MainScope().launch(Dispatchers.IO) {
            while (offset < input.size) {
                Logger.i((TAG + "offset---$offset"))

                val packStartIndex = offset
                val packEndIndex = minOf(offset + pack, input.size)
                // Chunk index from the offset: offset 980 gives index 2, sent as 2, 0; index 300
                // is sent as 0x2C, 0x01.
                val packIndex = offset / pack
                val dataIndex = byteArrayOf(
                    packIndex.toByte(),
                    (packIndex shr 8).toByte()
                )
                // Data frames start with 0x04,0x00 instead of the two-byte header; DAB001 frames
                // carry no marker.
                var data = byteArrayOf(  0x04, 0x00    )
                if (isDAB001()) {
                    data +=  byteArrayOf(0x87.toByte()) + dataIndex + input.slice(packStartIndex until packEndIndex)

                } else {
                    data +=  byteArrayOf(0x87.toByte()) + commandMagicCode + dataIndex + input.slice(packStartIndex until packEndIndex)

                }

                setDeviceOTAData(data)
                // Progress is posted right after each write request, so it counts bytes queued,
                // not bytes the device confirmed.
                EventBus.getDefault().post(OTAProgressEvent(input.size, packEndIndex, false))
                Logger.i((TAG + "transmitData---hexPack---" + byte2hex(data)))
                offset = packEndIndex
                delay(100)
            }
            //全部分包发送完后校验
            EventBus.getDefault().post(OTAProgressEvent(input.size, input.size, true))
            // After the last chunk it posts a finished event, then asks the device to check the
            // received data.
            checkData()
        }

    }

    /**
     * Non-DAB001: header, length 1, 0x88. DAB001: 0x88 followed by its marker.
     */
    internal fun checkData() {
        var data=commandHeaderData
        if (isDAB001()) {

            data =byteArrayOf(0x88.toByte()) +commandMagicCode_b1
        } else {
            data +=byteArrayOf(0x01.toByte(), 0x00, 0x88.toByte())

        }
        Logger.i((TAG + "checkData---data---" + " " + byte2hex(data)))
        setDeviceOTAData(data)

    }

    /**
     * Clears MainActivity.isOTA before sending. The non-DAB001 frame has length 5 for 0x92 plus
     * the marker.
     */
    internal fun rebootDevice() {
        MainActivity.isOTA = false
        var data=commandHeaderData
        if (isDAB001()) {

            data =byteArrayOf(0x92.toByte()) +commandMagicCode_b1
        } else {
            data +=byteArrayOf(0x05, 0x00, 0x92.toByte())+ commandMagicCode

        }
        Logger.i((TAG + "rebootDevice---data---" + " " + byte2hex(data)))

        setDeviceOTAData(data)

    }

}
