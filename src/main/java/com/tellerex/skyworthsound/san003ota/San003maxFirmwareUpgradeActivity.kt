/*
 * Runs a firmware upgrade for a Bluetooth LE audio device: it shows the installed version, asks
 * the view model whether newer firmware exists, downloads it through a background service and then
 * hands the file to the OtaActivity base class to send over BLE. Download, progress, completion
 * and error results all arrive as EventBus events handled on the main thread. The BLE setup runs
 * as a chain of LeConnectCallback callbacks: connect, discover services, pick the write
 * characteristic, request a larger MTU, enable notifications, and only then tell the base class it
 * is connected. The global MainActivity.isOTA flag is shared with other screens and blocks leaving
 * this screen while an upgrade runs.
 */
package com.tellerex.skyworthsound.san003ota

import android.bluetooth.BluetoothGatt
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.MyToast
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActOtaBinding
import com.tellerex.skyworthsound.event.FirmwareDownloadProgressEvent
import com.tellerex.skyworthsound.event.HXDeviceBatteryEvent
import com.tellerex.skyworthsound.event.HXDeviceFirmwareVersionEvent
import com.tellerex.skyworthsound.event.HXG010DeviceDataEvent
import com.tellerex.skyworthsound.event.OTACheckEvent
import com.tellerex.skyworthsound.event.OTAErrorEvent
import com.tellerex.skyworthsound.event.OTAProgressEvent
import com.tellerex.skyworthsound.event.StopServiceEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.service.HXSan003maxFirmwareUpdateService
import com.tellerex.skyworthsound.ui.MainActivity
import cn.zennelia.base.utils.FileTools
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.OTAFailPopup
import com.tellerex.skyworthsound.widget.OTALowBatteryPopup
import java.io.File
import java.text.DecimalFormat
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own LeConnectCallback, so every connector event lands in the overrides below and
 * feeds the OtaActivity state machine.
 */
class San003maxFirmwareUpgradeActivity : OtaActivity(), LeConnectCallback {
    val TAG = "san003OTA"
    private var mConnector: LeConnector? = null

    val KEY_OTA_DEVICE_NAME: String = "ble_ota_device_name"
    val KEY_OTA_DEVICE_ADDRESS: String = "ble_ota_device_addr"

    /**
     * Only ever set to null here.
     */
    private var fileList: List<File>? = null

    //是否为低电量
    private var isLowBattery = false
    /**
     * Filled from the last successful firmware check and passed to the download service as the
     * "hx_ota_file_download_url" extra.
     */
    private var mDownloadUrl: String = ""
    /**
     * Path of the downloaded firmware, taken from StopServiceEvent and given to setOTAFilePath
     * before start().
     */
    private var mOTAFilePath: String = ""

    private lateinit var mViewModel: HomeViewModel


    /**
     * Counts failed firmware checks so retries stop after the fifth error.
     */
    var checkOTAErrorNum: Int = 0


    /**
     * Collects files found by listFilesInDirectory; it is never cleared, so a second scan appends
     * duplicates.
     */
    var cachefiles: MutableList<File> = mutableListOf<File>()

    companion object {
        private const val TAG = "HxFirmwareUpgrade-san003-----"

        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, San003maxFirmwareUpgradeActivity::class.java))
        }
    }

    /**
     * Builds the connector and registers this activity for its callbacks before any BLE call is
     * made.
     */
    override fun initConfig() {
        super.initConfig()
        mConnector = LeConnector()
        mConnector!!.addConnectCallback(this)
        Log.e("initConfig","initConfig")
        // When the device link already exists, service discovery starts at once, skipping
        // connect().
        if(HXManagement.isConnect){
            mConnector!!.discoverServices()
        }
    }


    override fun init(savedInstanceState: Bundle?) {
        //注册eventbus
        EventBus.getDefault().register(this)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                // The title-bar back arrow uses the same guard as onBackPressed, so neither can
                // leave while an upgrade is marked active.
                if (MainActivity.isOTA) {
                    showToast("固件正在升级过程中，请勿退出！")
                } else {
                    finish()
                }
            }
        })


        binding.tvDownload.clickNoRepeat {
            if (HXManagement.isConnect) {
                //当前设备低电量
                if (isLowBattery) {
                    // A battery reading below 60 blocks the download; confirming the popup closes
                    // the screen.
                    OTALowBatteryPopup.show(mContext) {
                        if (it) {
                            finish()
                        }
                    }
                    return@clickNoRepeat
                }

                // The service downloads the firmware and reports back through
                // FirmwareDownloadProgressEvent and StopServiceEvent.
                val intent = Intent(
                    mContext, HXSan003maxFirmwareUpdateService::class.java
                )
                intent.putExtra("hx_ota_file_download_url", mDownloadUrl)
                startService(intent)

                showToast("正在下载新固件，请稍后...")
                binding.tvDownload.visibility = View.GONE

                binding.rlProgressLayout.visibility = View.VISIBLE
                // Set before the download finishes, so the back guards are active during both
                // download and flashing.
                MainActivity.isOTA = true
                //准备升级
                prepare()
            }else{
                DisconnectionPopup.show(mContext){
                    if (it) {
                        MainActivity.start(mContext)
                    }
                }
            }
        }

        // Requests device data, whose version and battery events then trigger the firmware check.
        getDeviceFirmwareVersion()

        binding.ivTest.clickNoRepeat {
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * 获取当前设备固件信息
     */
    private fun getDeviceFirmwareVersion() {
        // Nothing is requested without a connection, so the version label and check stay empty
        // until one exists.
        if (HXManagement.isConnect) {
            lifecycleScope.launch(Dispatchers.IO) {
                HXManagement.getData()
            }
        }
    }


    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(HomeViewModel::class.java)
    }


    override fun observe() {
        super.observe()
        //检测是否有可升级的新固件
        mViewModel.checkOTACallback.observe(this) {
            // A non-null result means newer firmware exists; null means the device is up to date.
            Log.e("checkOTACallback", it.toString())
            if (it != null) {
                binding.tvFoundNewVersion.visibility= View.VISIBLE
                binding.rlUpgradeLayout.visibility = View.VISIBLE
                binding.rlLastLayout.visibility = View.GONE
                binding.tvUpdateTitle.text = "新版本" + it.version + "-更新内容"
                binding.tvUpdateContent.text = it.changeList.toString()
                mDownloadUrl = it.downloadUrl.toString()
                Log.e("---", "mDownloadUrl = $mDownloadUrl")
                //单位是M
                val fileSize = it.fileSize!!.toDouble()
                // Converts bytes to megabytes; for example 3145728 bytes gives 3.00, shown as
                // "下载升级包(3.00M)".
                val sizeInMB = fileSize / 1048576

                val formattedSize = String.format("%.2f", sizeInMB)

                binding.tvDownload.text = "下载升级包($formattedSize" + "M)"

                MainActivity.isOTA = false
            } else {

                binding.tvFoundNewVersion.visibility= View.INVISIBLE
                binding.rlUpgradeLayout.visibility = View.GONE
                binding.rlLastLayout.visibility = View.VISIBLE
                MainActivity.isOTA = false

            }
        }

        //检测新固件出错，延时重试
        mViewModel.checkOTAErrorCallback.observe(this) {
            Log.e("checkOTAErrorCallback", "checkOTAErrorCallback")
            MainActivity.isOTA = false
            // Each error waits one second before checking again; errors one to five retry, the
            // sixth stops retrying.
            checkOTAErrorNum++
            lifecycleScope.launch {
                delay(1000)
                if (checkOTAErrorNum <= 5) {
                    mViewModel.checkDeviceOTA()
                }
            }
        }
    }

    /**
     * 准备升级
     */
    fun prepare() {
        // Notification setup runs here, in parallel with the download.
        Log.e("prepare", "prepare")
        enableCharacteristicNotification()
    }

    //设备电量信息更新回来
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceBatteryEvent(event: HXDeviceBatteryEvent?) {
        Logger.i("收到恒玄设备---电量等信息通知---> ", event)
        event?.let {
            // The flag is only ever set to true in this class, so one low reading blocks the
            // download for the rest of this activity's life.
            if (it.battery < 60) isLowBattery = true
        }
    }

    //设备版本号更新回来
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceFirmwareVersionEvent(event: HXDeviceFirmwareVersionEvent?) {
        if (isFinishing) return

        // A null event gives the text "null" through Kotlin's nullable toString.
        val version = event?.version.toString()

        binding.tvVersionName.text = version

        // Every version report starts a new firmware check, whose result drives the upgrade panel.
        mViewModel.checkDeviceOTA()
    }

    //下载进度
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirmwareDownloadProgressEvent(event: FirmwareDownloadProgressEvent) {
        if (isFinishing) return

        Logger.i("${TAG}收到下载进度----事件---" + event.progress)

        val df = DecimalFormat("#.00")
        // The fractional percent is cut to an int for the bar but shown with two decimals in the
        // text.
        binding.progressBar.progress = event.progress.toInt()
        binding.tvProgress.text = "正在下载${df.format(event.progress)}%"
    }

    //下载结束
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopServiceEvent(event: StopServiceEvent?) {
        if (isFinishing) return

        binding.progressBar.progress = 100
        binding.tvProgress.text = "下载完成"

        // The service is stopped only after it has reported the downloaded file's path.
        mOTAFilePath = event?.path ?: ""
        Log.e("mOTAFilePath",mOTAFilePath)

        stopService(Intent(mContext, HXSan003maxFirmwareUpdateService::class.java))

        var binPath: String = mOTAFilePath

        Log.e("---", "binPath=$binPath")


        // An empty path means the download produced no file, so the download button comes back and
        // the upgrade flag is cleared.
        if ("".equals(binPath)) {
            binding.tvDownload.visibility = View.VISIBLE
            MainActivity.isOTA = false
            MyToast.show(mContext, "升级失败", true)
            return
        }

        //开始升级
        setOTAFilePath(mOTAFilePath)
        // Order matters: the base class must know the file path before start() begins sending it.
        start()
    }

    /**
     * Walks the directory recursively and keeps plain files only.
     */
    fun listFilesInDirectory(dirPath: String) {
        val directory = File(dirPath)
        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isFile) {
                    // Files whose path contains "MACOSX" are left out of the list.
                    if (!file.path.contains("MACOSX")) {
                        cachefiles.add(file)
                    }
                    Log.e("--升级--", "解压---path = ${file.path} isDirectory= ${file.isDirectory}")
                } else if (file.isDirectory) {
                    listFilesInDirectory(file.path)
                    Log.e(
                        "--升级--",
                        "解压---进入path = ${file.path} isDirectory= ${file.isDirectory}"
                    )
                }
            }
        }
    }

    //设备版本号与电量更新回来
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXG010DeviceDataEvent(event: HXG010DeviceDataEvent) {
        // Only the left side's version is shown, but a low battery on either side marks the device
        // as low.
        binding.tvVersionName.text = "v" + event.left_fw_version

        if (event.left_battery < 60 || event.right_battery < 60) {
            isLowBattery = true
        }

        mViewModel.checkDeviceOTA()
    }


    //OTA升级进度
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAProgressEvent(event: OTAProgressEvent) {
        if (isFinishing) return

        // A lost link ends the upgrade; declining the popup sets HXManagement.isOTAWriteFailure,
        // so later progress events show the failure popup instead.
        if (!HXManagement.isConnect) {
            MainActivity.isOTA = false
            DisconnectionPopup.show(mContext) {
                if (it) {
                    MainActivity.start(mContext)
                }else{
                    HXManagement.isOTAWriteFailure = true
                }
            }
            return
        }else{
            // After a write failure, progress is no longer drawn; the fail popup can reset the
            // screen for another download.
            if (HXManagement.isOTAWriteFailure) {
                MainActivity.isOTA = false
                OTAFailPopup.show(mContext){
                    if(it){
                        MainActivity.isOTA = false
                        binding.tvDownload.visibility = View.VISIBLE
                        binding.progressBar.progress =0
                        binding.tvProgress.text = ""
                        binding.rlProgressLayout.visibility = View.GONE
                    }
                }
                return
            }
        }


        // Percent of bytes sent, for example 512 of 2048 bytes gives 25.0, shown as 25%.
        val progress = (event.upgradeSize / event.fileTotalSize.toDouble()) * 100
        binding.progressBar.progress = progress.roundToInt()
        if (event.isCompleted) {
            showLoadingDialog("最新固件正在检验中，请稍等...")

            // After the last chunk, a three-second wait comes before OTACheckEvent is posted, and
            // a loading dialog covers the screen meanwhile.
            lifecycleScope.launch {
                delay(3000)
                EventBus.getDefault().post(OTACheckEvent())
            }

        }

        binding.tvProgress.text = "助听设备升级中" + progress.roundToInt() + "%"

    }

    //OTA升级最终成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTACheckEvent(event: OTACheckEvent) {
        if (isFinishing) return
        // Deletes the downloaded firmware cache before leaving for MainActivity.
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(
            FileTools.getAppCacheCommPath("hxota")
        )

        lifecycleScope.launch() {
            hideLoadingDialog()
            //设备重启
            showToast("升级完成，设备将会重启")
            delay(1000)
            MainActivity.start(mContext)
        }
    }

    /**
     * OTA升级出现错误
     * 提示重试
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAErrorEvent(event: OTAErrorEvent) {
        if (isFinishing) return

        com.blankj.utilcode.util.FileUtils.deleteAllInDir(
            FileTools.getAppCacheCommPath("hxota")
        )

        // Clears the cache and the upgrade flag on error; confirming the popup restores the
        // download button so the user can try again.
        lifecycleScope.launch {
            hideLoadingDialog()
            //升级失败
            MainActivity.isOTA = false
            OTAFailPopup.show(mContext) {
                if (it) {
                    MainActivity.isOTA = false
                    binding.tvDownload.visibility = View.VISIBLE
                    binding.progressBar.progress =0
                    binding.tvProgress.text = ""
                    binding.rlProgressLayout.visibility = View.GONE
                }
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        //取消注册eventbus
        EventBus.getDefault().unregister(this)
    }

    /**
     * Skips everything once the base class has set mExit.
     */
    override fun connect() {
        if (mExit) {
            return
        }
        if (mConnector != null) {
            // A failed connect closes the connector and returns before onConnecting, so the base
            // class never enters the connecting state.
            if (!mConnector!!.connect(this, mDevice)) {
                if (mConnector != null) {
                    mConnector!!.close()
                }
                return
            }
        }
        // Resets the write-failure counter for the new connection.
        sendMsgFailCount = 0
        onConnecting()
    }

    override fun disconnect() {
        if (mConnector != null) {
            mConnector!!.close()
        }
    }

    override fun pickDevice(request: Int) {
    }

    /**
     * Ignores stereo_flg and returns the MTU last accepted in onMtuChanged.
     */
    override fun getMtu(stereo_flg: Int): Int {
        return mMtu;
    }


    /**
     * The "--" default is what callers get before any device is saved.
     */
    override fun loadLastDeviceName(): String {
        return SPHelper.getPreference(this, KEY_OTA_DEVICE_NAME, "--").toString()
    }

    override fun saveLastDeviceName(name: String) {
        SPHelper.putPreference(this, KEY_OTA_DEVICE_NAME, name);
    }

    override fun loadLastDeviceAddress(): String {
        return SPHelper.getPreference(this, KEY_OTA_DEVICE_ADDRESS, "--").toString()
    }

    override fun saveLastDeviceAddress(address: String) {
        SPHelper.putPreference(this, KEY_OTA_DEVICE_ADDRESS, address);
    }

    /**
     * A write that is queued clears mWritten until onWritten reports success; a refused write only
     * increases sendMsgFailCount.
     */
    override fun sendData(data: ByteArray): Boolean {
        if (mConnector!!.write(data)) {
            mWritten = false;
            return true;
        } else {
            sendMsgFailCount++;
            LOG(TAG, "sendData mConnector.write(data) return false failCount = " + sendMsgFailCount);
            return false;
        }
    }


    override fun getActivityName(): String {
        return "LeOtaActivity"
    }

    override fun isBle(): Boolean {
        return true
    }

    /**
     * Same guard as the title-bar back button: while MainActivity.isOTA is true the screen stays
     * open and only a toast appears.
     */
    override fun onBackPressed() {
        if (MainActivity.isOTA) {
            showToast("固件正在升级过程中，请勿退出！")
        } else {
            super.onBackPressed()
        }
        Logger.i(TAG, "onBackPressed")
    }

    override fun onServicesDiscovered(status: Int) {
        if (mExit) {
            return;
        }
        // Discovery results are ignored unless the base class says an update is needed.
        if (isNeedUpdate) {
            var service_uuid = Constants.OTA_SERVICE_OTA_UUID;
            var charac_uuid = Constants.OTA_CHARACTERISTIC_OTA_UUID;
            if (mConnector!!.setWriteCharacteristic(service_uuid, charac_uuid)) {
                // If the MTU request cannot be sent, notification setup goes ahead with the
                // current MTU instead of waiting for onMtuChanged.
                if (!mConnector!!.requestMtu(512)) {
                    LOG(TAG, "requestMtu result false");
                    enableCharacteristicNotification();
                    return;
                } else {
                    LOG(TAG, "requestMtu DEFAULT_MTU = 512");
                    updateInfo("configing_mtu");
                }
            } else {
                LOG(TAG, "onServicesDiscovered error service");
                updateInfo("ota_error_service_uuid");
                // Without the OTA service, the base class is sent command 129 after one second.
                sendCmdDelayed(129, 1000);
            }
        }
    }

    override fun onCharacteristicNotifyEnabled(status: Int) {
        // Status 0 means the notification descriptor was written; only then does the base class
        // get its connected signal.
        if (0 == status) {
            super.onConnectionStateChanged(true);
        } else {
            LOG(TAG, "onCharacteristicNotifyEnabled false status is " + status);
        }
    }

    override fun onWritten(status: Int) {
        // Each successful write shortens the gap before the next packet by 10 ms down to 20 ms, so
        // from 200 ms it takes 18 writes to reach the floor.
        if (0 == status) {
            super.onWritten();
            LOG(TAG, "onWritten SUCCESS");
            // 每次写成功后缩短下一包的延时，最小不低于 minminllis
            if (minllis > minminllis) {
                minllis -= 10
            } else {
                minllis = minminllis
            }
            otaNextDelayed(minllis);
        } else {
            LOG(TAG, "onWritten return false status is " + status);
        }
    }


    override fun onMtuChanged(status: Int, mtu: Int) {
        if (!mExit) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LOG(TAG, "onMtuChanged mtu = " + mtu);
                // The negotiated MTU is stored for getMtu whether or not it equals the 512 that
                // was asked for.
                mMtu = mtu;
                updateInfo("config_mtu");
            } else {
                LOG(TAG, "onMtuChanged false status = " + status);
                updateInfo("config_mtu_failed");
            }
            // Runs on both success and failure, so a refused MTU still goes on to notification
            // setup.
            enableCharacteristicNotification();
        }
    }

    override fun onConnectionStateChanged(connected: Boolean) {
        if (!mExit) {
            // The connected signal is held back from the base class here; it is passed on in
            // onCharacteristicNotifyEnabled after setup.
            if (connected) {
                LOG(TAG, "onConnectionStateChanged connected ready to discoverServices");
                Log.i(TAG, "onConnectionStateChanged connected ready to discoverServices+++++++");
                discoverServices();
            } else {
                // A disconnect goes straight to the base class.
                super.onConnectionStateChanged(connected);
            }
        }
    }

    /**
     * Current delay in milliseconds before the next packet; onWritten lowers it until it reaches
     * minminllis.
     */
    var minllis = 200L
    val minminllis = 20L

    private fun enableCharacteristicNotification() {

        // Waits 500 ms on the main thread and checks mExit again before writing the descriptor.
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                if (!mExit) {
                    if (!mConnector!!.enableCharacteristicNotify(
                            Constants.OTA_SERVICE_OTA_UUID,
                            Constants.OTA_CHARACTERISTIC_OTA_UUID,
                            Constants.OTA_DESCRIPTOR_OTA_UUID
                        ) ) {
                        LOG(TAG, "enableCharacteristicNotification false ");
                        // If notifications cannot be turned on, the GATT cache is refreshed and
                        // the connection closed, ending this attempt.
                        mConnector!!.refresh();
                        mConnector!!.close();
                        return;
                    } else {
                        LOG(TAG, "enableCharacteristicNotification return true");
                    }
                }
            }
        }, 500)
    }

    private fun discoverServices() {
        if (!mExit) {
            // A true result only means the request was sent; the services arrive later in
            // onServicesDiscovered.
            if (!mConnector!!.discoverServices()) {
                LOG(TAG, "discoverServices reture false so bad");
                Log.i(TAG, "discoverServices reture false so bad++++++");
                mConnector!!.close();
                updateInfo("discover_services_error");
            } else {
                LOG(TAG, "discoverServices reture true but we need to wait the callback");
                Log.i(TAG, "discoverServices reture true but we need to wait the callback+++++++++");
            }
        }
    }
}
