/*
 * Runs a firmware upgrade for a connected device: it asks the device for its firmware version and
 * battery, checks the server for a newer package, downloads it through HXFirmwareUpdateService,
 * unzips it and passes the firmware file to HXManagement to be written. Control moves through
 * EventBus events delivered on the main thread. The version event starts the server check, the
 * service's progress and stop events drive the download view, and the OTA progress and check
 * events drive the write and the finish. The static MainActivity.isOTA flag is shared with other
 * screens; it is set when a download starts and blocks back navigation until a failure path clears
 * it.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityHxFirmwareUpgradeBinding
import com.tellerex.skyworthsound.event.FirmwareDownloadProgressEvent
import com.tellerex.skyworthsound.event.HXDeviceBatteryEvent
import com.tellerex.skyworthsound.event.HXDeviceFirmwareVersionEvent
import com.tellerex.skyworthsound.event.OTACheckEvent
import com.tellerex.skyworthsound.event.OTAProgressEvent
import com.tellerex.skyworthsound.event.StopServiceEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.service.HXFirmwareUpdateService
import com.tellerex.skyworthsound.ui.MainActivity
import cn.zennelia.base.utils.FileTools
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.OTAFailPopup
import com.tellerex.skyworthsound.widget.OTALowBatteryPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HxFirmwareUpgradeActivity : BaseActivity<ActivityHxFirmwareUpgradeBinding>() {

    private lateinit var mViewModel: HomeViewModel

    /**
     * Filled from the server check result in observe and sent to the service as the
     * hx_ota_file_download_url extra; it stays empty until a result arrives.
     */
    private var mDownloadUrl = ""
    /**
     * Path of the downloaded package taken from the StopServiceEvent; an empty string when the
     * event or its path is null.
     */
    private var mOTAFilePath = ""
    /**
     * Assigned only in onStopServiceEvent, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fileList:MutableList<File>

    /**
     * Set to true by a battery event below 60 and only ever set to true here, so once low the
     * download button keeps showing the low-battery popup for this activity's lifetime.
     */
    private var isLowBattery = false

    companion object {
        private const val TAG = "HxFirmwareUpgradeActivity"

        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, HxFirmwareUpgradeActivity::class.java))
        }
    }


    override fun init(savedInstanceState: Bundle?) {
        // Registering comes before getDeviceFirmwareVersion so the version and battery replies it
        // requests can be received; onDestroy unregisters.
        EventBus.getDefault().register(this)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                // Same guard as onBackPressed, so the title bar cannot bypass it.
                if (MainActivity.isOTA) {
                    showToast("固件正在升级过程中，请勿退出！")
                } else {
                    finish()
                }
            }
        })
        binding.tvDownload.clickNoRepeat {
            if (YxDeviceCache.isConnectSuccess()){
                // A low battery blocks the download; confirming the popup closes this screen.
                if (isLowBattery) {
                    OTALowBatteryPopup.show(mContext){
                        if (it){
                          finish()
                        }
                    }
                    return@clickNoRepeat
                }
                val startIntent = Intent(mContext, HXFirmwareUpdateService::class.java)
                startIntent.putExtra("hx_ota_file_download_url", mDownloadUrl)
                startService(startIntent)
                showToast("正在下载新固件，请稍后...")
                binding.tvDownload.visibility = View.GONE
                binding.rlProgressLayout.visibility = View.VISIBLE
                // From here both back paths refuse to leave until an empty package or a confirmed
                // write failure clears the flag.
                MainActivity.isOTA = true
            }else{
                // Confirming the disconnection popup returns to MainActivity.
                DisconnectionPopup.show(mContext){
                    if (it){
                        MainActivity.start(mContext)
                    }
                }
            }
        }
        binding.ivTest.clickNoRepeat {

        }

        getDeviceFirmwareVersion()

    }

    private fun getDeviceFirmwareVersion() {
        // With no connected device nothing is requested, so no version event arrives and no server
        // check runs; otherwise the version request goes first and the battery request follows 100
        // ms later, off the main thread.
        if (YxDeviceCache.isConnectSuccess()) {
            lifecycleScope.launch(Dispatchers.IO) {
                HXManagement.getFWVersion(true)
                delay(100)
                HXManagement.getBattery()
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // A non-null result shows the changes and the download button, a null one shows the
        // latest-version layout. The size is bytes converted to MB with two decimals, e.g. 5242880
        // / 1048576 gives "5.00".
        mViewModel.checkOTACallback.observe(this) { result ->
            if (result != null) {
                binding.tvFoundNewVersion.visibility = View.VISIBLE
                binding.rlUpgradeLayout.visibility = View.VISIBLE
                binding.rlLastLayout.visibility = View.GONE
                binding.tvUpdateTitle.text =
                    "新版本" + result.version + "-更新内容"
                binding.tvUpdateContent.text = result.changeList.toString()
                mDownloadUrl = result.downloadUrl.toString()
                val df = "%.2f".format(result.fileSize!!.toDouble() / (1024.0 * 1024.0))
                binding.tvDownload.text =
                    "下载升级包(${df}M)"
            } else {
                binding.tvFoundNewVersion.visibility = View.INVISIBLE
                binding.rlUpgradeLayout.visibility = View.GONE
                binding.rlLastLayout.visibility = View.VISIBLE
            }
        }
    }

    // 获取电量回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceBatteryEvent(event: HXDeviceBatteryEvent?) {
        Logger.i("收到恒玄设备---电量等信息通知---> ",event)
        // A null event or a battery of 60 or more leaves the flag as it was.
        if (event!=null && event.battery < 60){
            isLowBattery = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHXDeviceFirmwareVersionEvent(event: HXDeviceFirmwareVersionEvent?) {
        // Events that arrive while the activity is finishing are dropped, so neither the views nor
        // the view model are touched.
        if(isFinishing){
            return
        }
        binding.tvVersionName.text = event?.version.toString()
        // The version reply is what starts the server check whose result observe handles.
        mViewModel.checkDeviceOTA()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirmwareDownloadProgressEvent(event: FirmwareDownloadProgressEvent) {
        if(isFinishing){
            return
        }
        Logger.i("${TAG}-----收到下载进度----事件---" + event.progress)
        // With the pattern "#.00", 45.5 prints as "45.50" and 0.5 as ".50" because the integer
        // digit is optional; the bar takes the truncated Int, so 45.9 shows 45.
        val df = DecimalFormat("#.00")
        binding.progressBar.progress = event.progress.toInt()
        binding.tvProgress.text =
            "正在下载" + df.format(event.progress) + "%"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IOException::class)
    fun onStopServiceEvent(event: StopServiceEvent?) {
        if(isFinishing){
            return
        }
        binding.progressBar.progress = 100
        binding.tvProgress.text = "下载完成"
        mOTAFilePath = event?.path ?: ""
        // 获取本次解压出的文件路径列表
        fileList = ZipUtils.unzipFile(mOTAFilePath, FileTools.getAppCacheCommPath("hxota"))?.toMutableList() ?: mutableListOf()
        val startIntent = Intent(mContext, HXFirmwareUpdateService::class.java)
        // The service is stopped once its file has arrived, before the firmware is located.
        stopService(startIntent)
        var path = ""
        // 查找第一个 .bin 固件文件的路径
        for (f in fileList) {
            // Takes the first entry, in the order the unzip returned, whose absolute path contains
            // ".bin" anywhere.
            if (f.absolutePath.contains(".bin")){
                path = f.absolutePath
                break
            }
        }
       if (path.isNotEmpty()){
           Logger.i("$TAG-----path---大于1---$path")
           // Devices reported by isDAB001 use a different write entry point; both receive the same
           // firmware path.
           if (HXManagement.isDAB001()){
               HXManagement.getDeviceIndicateDataForB1(path)
           }else{
               HXManagement.getDeviceIndicateData(path)
           }
       }else{
           // No firmware file: the download failed (no path) or the package held no .bin, so the
           // download button comes back and the upgrade flag is cleared.
           Logger.i("$TAG-----path---小于1---${fileList.size}")
           binding.tvDownload.visibility = View.VISIBLE
           MainActivity.isOTA = false
           showToast("升级失败")
       }
    }

    // OTA进度通知回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAProgressEvent(event: OTAProgressEvent) {
        if(isFinishing){
            return
        }
        // Checked before the progress math. If the disconnection popup is declined, the write is
        // marked failed, so the next progress event shows the failure popup.
        if (YxDeviceCache.isConnectFail()){
            DisconnectionPopup.show(mContext){
                if (it){
                    MainActivity.start(mContext)
                }else{
                    HXManagement.setOTAWriteFailure(true)
                }
            }
            return
        }
        // OTA升级失败
        if (HXManagement.isOTAWriteFailure()) {
            // Confirming clears the shared flag and resets the view to the download button so a
            // new attempt can start.
            OTAFailPopup.show(mContext){
                if (it){
                    MainActivity.isOTA = false
                    binding.tvDownload.visibility = View.VISIBLE
                    binding.progressBar.progress = 0
                    binding.tvProgress.text = ""
                    binding.rlProgressLayout.visibility = View.GONE
                }
            }
            return
        }
        // OTA升级中
        val result = (event.upgradeSize.toDouble() / event.fileTotalSize) * 100
        binding.progressBar.progress = result.roundToInt()
        if (event.isCompleted){
            // This dialog stays up until onOTACheckEvent hides it.
            showLoadingDialog("最新固件正在检验中，请稍等...")
        }
        binding.tvProgress.text =
            "助听设备升级中${result.roundToInt()}%"
    }

    // OTA升级完成回复通知回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTACheckEvent(event: OTACheckEvent) {
        if(isFinishing){
            return
        }
        // Removes the unzipped package from the hxota cache folder before leaving.
        FileUtils.deleteAllInDir(FileTools.getAppCacheCommPath("hxota"))
        // Runs on the lifecycle scope so the one-second pause does not block the main thread; if
        // the activity is destroyed during the pause, the coroutine is cancelled and MainActivity
        // is not started.
        lifecycleScope.launch {
            hideLoadingDialog()
            showToast("升级完成，设备将会重启")
            delay(1000)
            MainActivity.start(mContext)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in init so no further events reach this destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        if (MainActivity.isOTA) {
            showToast("固件正在升级过程中，请勿退出！")
        } else {
            super.onBackPressed()
        }
        Logger.i("${TAG}-----", "onBackPressed")
    }
}
