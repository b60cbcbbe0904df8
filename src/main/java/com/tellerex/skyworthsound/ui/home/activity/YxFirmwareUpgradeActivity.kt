/*
 * Runs the firmware upgrade for a pair of hearing devices over an SPP link. Opening or returning
 * to the page checks the connection, reads device info and asks HomeViewModel for new firmware,
 * whose answer reaches observe(); the download button then starts YXFirmwareUpdateService, which
 * reports back through EventBus progress and stop events. A finished download first reads volume,
 * mode and EQ from the device and reports them, then handleOTA unzips the package, picks the left
 * and right images and posts message 1001 to mHandler, whose 1002 step writes the images according
 * to the device's GRS status. MainActivity.isOTA blocks leaving the page throughout,
 * isReportProgress keeps the progress polling loop alive, and totalBytes with firstImgLength turn
 * the link's loaded count into a percentage.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.jalbetix.connection.CommonDev
import com.jalbetix.connection.spp.DevObjSPP
import com.jalbetix.ota.ReadImageFile
import com.jalbetix.ota.cmd_const.GRS_STATUS
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.dylanc.longan.startActivity
import com.google.gson.Gson
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityYxFirmwareUpgradeBinding
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.event.FirmwareDownloadProgressEvent
import com.tellerex.skyworthsound.event.StopServiceEvent
import com.tellerex.skyworthsound.http.bean.ReportFirmwareDataBean
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.service.YXFirmwareUpdateService
import com.tellerex.skyworthsound.ui.MainActivity
import cn.zennelia.base.utils.FileTools
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.StringUtils
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.OTALowBatteryPopup
import com.tellerex.skyworthsound.widget.YxOTAFinishedPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.YxUtils
import com.tellerex.skyworthsound.yuanxiang.bean.HearDeviceConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.HearModeConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.LevelVolumeConfigBean
import com.tellerex.skyworthsound.yuanxiang.bean.UserEQTableBean
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt

/**
 * 固件升级页面-原翔yx
 */
class YxFirmwareUpgradeActivity : BaseActivity<ActivityYxFirmwareUpgradeBinding>() {

    /**
     * Set in onStart from the CommonDev OTA device only while connected; the progress loop and the
     * 1002 handler step both read it.
     */
    var devObjSpp: DevObjSPP? = null
    /**
     * Percentage from 0 to 100, recomputed by updateProgress on each poll.
     */
    private var mUpdateProgress = 0

    /**
     * Assigned in handleOTA to the unzipped files; lateinit, so reading it before handleOTA has
     * run throws.
     */
    private lateinit var fileList: List<File>
    /**
     * Filled in handleOTA from a parsed .img file whose isLeft flag is true; a later left image
     * replaces an earlier one.
     */
    var leftImageFile: ReadImageFile? = null
    var rightImageFile: ReadImageFile? = null
    /**
     * Length of the image written first in a two-ear run, added to LoadedCount so the bar keeps
     * rising while the second image is written; it stays 0 for a standalone device.
     */
    var firstImgLength: Int = 0

    /**
     * Sum of the image lengths that will be written; it stays 0 until handleOTA sets it, and the
     * polling loop computes nothing while it is 0.
     */
    private var totalBytes = 0

    lateinit var mViewModel: HomeViewModel

    /**
     * Taken from the checkOTACallback result and handed to the download service as an intent
     * extra.
     */
    private var mDownloadUrl = ""

    private var mOTAFilePath = ""

    /**
     * Loop condition of updateProgress; onOTAFailed, release and the end of the 1002 step set it
     * to false.
     */
    var isReportProgress = true

    /**
     * Set by getFirmwareVersion when either side reports a battery level below 60; the download
     * button then shows a warning instead of downloading.
     */
    private var isLowBattery = false

    private var mStopServiceEvent: StopServiceEvent? = null

    companion object {

        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, YxFirmwareUpgradeActivity::class.java))
        }
    }

    /**
     * Registers for EventBus here, and release() unregisters on destroy, so the download and stop
     * events reach only a live page.
     */
    override fun init(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                // Once a download has started, isOTA stays true until a failure or release clears
                // it, so the title-bar back button only shows a toast.
                if (MainActivity.isOTA) {
                    showToast("固件正在升级过程中，请勿退出！")
                } else {
                    finish()
                }

            }
        })
        binding.tvDownload.clickNoRepeat {

            // The link is checked again on each tap because it can drop after onStart ran.
            if (YxDeviceCache.isConnectSuccess()) {

                // A low battery aborts the tap; confirming the popup closes the page.
                if (isLowBattery) {
                    OTALowBatteryPopup.show(mContext) {
                        if (it) {
                            finish()
                        }
                    }
                    return@clickNoRepeat
                }

                // The service receives the URL under the key "yx_ota_file_download_url"; it
                // reports progress through FirmwareDownloadProgressEvent and its result through
                // StopServiceEvent.
                val builder = Intent(mContext, YXFirmwareUpdateService::class.java)
                val putExtra = builder.putExtra("yx_ota_file_download_url", mDownloadUrl)
                startService(putExtra)

                showToast("正在下载新固件，请稍后...")

                binding.tvDownload.visibility = View.GONE
                binding.rlProgressLayout.visibility = View.VISIBLE

                // Set at download start, not at flash start, so back navigation is blocked during
                // the download as well.
                MainActivity.isOTA = true
            } else {
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        MainActivity.start(mContext)
                    }
                }
            }
        }

        binding.ivTest.clickNoRepeat { }
    }

    /**
     * 依次获取音量、场景和EQ数据，全部拿到后上报服务器
     */
    private fun handleNewYxLogic(callback: () -> Unit) {

        // The three reads are chained: each next request is made only inside the previous result
        // callback, so the report has volume, mode and EQ together. A null or failed result at any
        // step still runs the callback, so the upgrade goes ahead without a report, and the
        // recover flag is saved as false.
        CoroutineScope(Dispatchers.IO).launch {

            Logger.i("[${this@YxFirmwareUpgradeActivity.javaClass.simpleName}] ${System.currentTimeMillis()} 获取音量数据 ---->")
            // 获取音量数据
            YxManagement.getInstance()
                .getLevelAndVolume(object : ComBaseCallBack<LevelVolumeConfigBean> {
                    override fun onResult(t1: LevelVolumeConfigBean?) {

                        Logger.i("[${this@YxFirmwareUpgradeActivity.javaClass.simpleName}] ${System.currentTimeMillis()} 返回音量数据 <---- ${Gson().toJson(t1)}")

                        if (t1 == null || !t1.isResult) {
                            callback()
                            YxDeviceCache.saveNeedRecoverFirmwareData(false)
                            return
                        }

                        Logger.i("[${this@YxFirmwareUpgradeActivity.javaClass.simpleName}] ${System.currentTimeMillis()} 获取场景数据 ---->")
                        // 获取场景数据
                        YxManagement.getInstance()
                            .getModeConfig(object : ComBaseCallBack<HearModeConfigBean> {
                                override fun onResult(t2: HearModeConfigBean?) {

                                    Logger.i("[${this@YxFirmwareUpgradeActivity.javaClass.simpleName}] ${System.currentTimeMillis()} 返回场景数据 <---- ${Gson().toJson(t2)}")

                                    if (t2 == null || !t2.isResult) {
                                        callback()
                                        YxDeviceCache.saveNeedRecoverFirmwareData(false)
                                        return
                                    }

                                    Logger.i("[${this@YxFirmwareUpgradeActivity.javaClass.simpleName}] ${System.currentTimeMillis()} 获取EQ数据 ---->")
                                    // 获取EQ数据
                                    YxManagement.getInstance()
                                        .getUserEQTable(object : ComBaseCallBack<UserEQTableBean> {
                                            override fun onResult(t3: UserEQTableBean?) {

                                                // Unlike the two earlier steps, only a null EQ table
                                                // counts as failure; isResult is not checked here.
                                                if (t3 == null) {
                                                    callback()
                                                    YxDeviceCache.saveNeedRecoverFirmwareData(false)
                                                    return
                                                }

                                                // The callback is handed to the view model, so on
                                                // this path the upgrade continues only when
                                                // reportFirmwareData invokes it.
                                                Logger.i("[${this@YxFirmwareUpgradeActivity.javaClass.simpleName}] ${System.currentTimeMillis()} 返回EQ数据 <---- ${Gson().toJson(t3)}")

                                                // 上报数据
                                                mViewModel.reportFirmwareData(
                                                    null,
                                                    t2._mode_index,
                                                    0,
                                                    t1._volume_index_l,
                                                    t1._volume_index_r,
                                                    getReportValues(t3),
                                                    null,
                                                    callback
                                                )
                                            }
                                        })
                                }
                            })
                    }
                })
        }
    }

    fun getReportValues(t3: UserEQTableBean): ReportFirmwareDataBean.YXGains {

        // copyOfRange(0, 18) throws if either EQ array has fewer than 18 entries; only indices 1
        // to 16 are read below.
        val eqL = t3._eq_l.copyOfRange(0, 18)
        val eqR = t3._eq_r.copyOfRange(0, 18)

        val leftEarList = arrayListOf<ReportFirmwareDataBean.LeftEar>()
        val rightEarList = arrayListOf<ReportFirmwareDataBean.RightEar>()

        // Sixteen labels, so eqL[1] maps to 0 Hz, eqL[2] to 500 Hz and eqL[16] to 7500 Hz.
        val frequencyList = mutableListOf("0","500", "1000", "1500", "2000", "2500", "3000", "3500", "4000", "4500", "5000", "5500", "6000", "6500", "7000", "7500")

        // 第1~16位增益对应0~7500Hz，之后在对应位置插入250Hz和750Hz
        for (i in 0 until 16) {
            leftEarList.add(ReportFirmwareDataBean.LeftEar(frequencyList[i], eqL[i + 1].toFloat()))
            rightEarList.add(ReportFirmwareDataBean.RightEar(frequencyList[i], eqR[i + 1].toFloat()))
        }
        // Inserting at 1 and then at 3 gives 0, 250, 500, 750, 1000 and so on: after the first
        // insert 500 sits at index 2, so 750 lands right after it, and each ear ends with 18
        // entries.
        leftEarList.add(1, ReportFirmwareDataBean.LeftEar("250", t3._eq_l_250.toFloat()))
        leftEarList.add(3, ReportFirmwareDataBean.LeftEar("750", t3._eq_l_750.toFloat()))
        rightEarList.add(1, ReportFirmwareDataBean.RightEar("250", t3._eq_r_250.toFloat()))
        rightEarList.add(3, ReportFirmwareDataBean.RightEar("750", t3._eq_r_750.toFloat()))

        return ReportFirmwareDataBean.YXGains(leftEarList, t3._User_EQ_Switch_L, rightEarList, t3._User_EQ_Switch_R)
    }

    override fun onStart() {
        super.onStart()

        Logger.i("YxFirmwareUpgradeActivity-----", "onStart")
        // Runs on each return to the page, so the firmware check and the battery reading are
        // refreshed every time.
        val connectSuccess = YxDeviceCache.isConnectSuccess()

        if (connectSuccess) {

            // The cast throws if the OTA device is not an SPP device; the battery and connection
            // values are only logged.
            devObjSpp = CommonDev.getCommonDev().geDev().getOTADev() as DevObjSPP
            val name = devObjSpp?.device?.name
            val battery = devObjSpp?.send_OTA_CMD_GET_BATTERY()!!
            Logger.i("YxFirmwareUpgradeActivity-----", "battery--->${battery}")
            val isConnected = CommonDev.getCommonDev().isConnected
            Logger.i("YxFirmwareUpgradeActivity-----", "isConnected--->${isConnected}")

            getFirmwareVersion()
        } else {
            // On lifecycleScope the 300 ms delay is cancelled if the page is destroyed first, so
            // no popup is shown on a dead page.
            lifecycleScope.launch {
                delay(300)
                DisconnectionPopup.show(mContext) {
                    if (it) {
                        MainActivity.start(mContext)
                    }
                }
            }
        }
    }

    /**
     * 获取固件版本信息
     */
    private fun getFirmwareVersion() {
        // The flow continues from here: the result triggers checkDeviceOTA, whose answer arrives
        // through checkOTACallback in observe().
        YxManagement.getInstance().getDeviceInfo(object : ComBaseCallBack<HearDeviceConfigBean> {
            override fun onResult(t: HearDeviceConfigBean?) {
                if (t != null) {
                    Logger.i("YxFirmwareUpgradeActivity-----", "获取版本信息--->左" + t._fw_version_left)
                    Logger.i("YxFirmwareUpgradeActivity-----", "获取版本信息--->右" + t._fw_version_right)

                    // 获取到了版本信息之后，需要去检测是否已存在新固件
                    mViewModel.checkDeviceOTA()

                    // Only the text write is posted to the main thread; the rest of the callback
                    // runs on whichever thread delivers it.
                    runOnUiThread {
                        binding.tvVersionName.text = "v${t.img_version}"
                    }

                    val battery_level_left = StringUtils.string2Int(t._battery_level_left)
                    val battery_level_right = StringUtils.string2Int(t._battery_level_right)
                    // Either side is enough. For example, left 75 and right 55 marks the battery
                    // as low, and the flag is not cleared again on this page.
                    if (battery_level_left < 60 || battery_level_right < 60) {
                        isLowBattery = true
                    }
                } else {
                    Logger.i("YxFirmwareUpgradeActivity-----", "获取版本信息失败--->")
                }
            }
        })
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    override fun observe() {
        // 检查固件更新回调
        mViewModel.checkOTACallback.observe(this) {
            // A null result means no newer firmware, and the page shows the up-to-date layout.
            if (it != null) {
                // 有新固件
                binding.tvFoundNewVersion.visibility = View.VISIBLE
                binding.rlUpgradeLayout.visibility = View.VISIBLE
                binding.rlLastLayout.visibility = View.GONE

                binding.tvUpdateTitle.text = "新版本${it.version}-更新内容"
                binding.tvUpdateContent.text = it.changeList.toString()

                mDownloadUrl = it.downloadUrl.toString()
                // Bytes are converted to MiB and shown with two decimals; for example, 3670016
                // bytes gives 3.50, shown as "下载升级包(3.50M)".
                val fileSize = it.fileSize!!.toDouble() / (1024 * 1024)
                val format = String.format("%.2f", fileSize)
                binding.tvDownload.text = "下载升级包(${format}M)"
            } else {
                // 无新固件
                binding.tvFoundNewVersion.visibility = View.INVISIBLE
                binding.rlUpgradeLayout.visibility = View.GONE
                binding.rlLastLayout.visibility = View.VISIBLE
            }

        }
    }

    private fun updateProgress() {

        // Polls on the IO dispatcher until isReportProgress turns false; lifecycleScope also stops
        // it when the page is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            while (isReportProgress) {
                if (totalBytes != 0) {
                    val count = firstImgLength + devObjSpp!!.LoadedCount()
                    // For example, totalBytes 800000, firstImgLength 400000 and a loaded count of
                    // 200000 give 600000 / 800000 = 75%.
                    mUpdateProgress = (count / totalBytes.toDouble() * 100).roundToInt()
                    val df = DecimalFormat("#.00")
                    runOnUiThread {
                        binding.progressBar.progress = mUpdateProgress
                        binding.tvProgress.text = "助听设备升级中${mUpdateProgress}%"
                    }
                    // Each update is followed by a 150 ms pause.
                    delay(150)
                }
            }
        }
    }

    /**
     * 固件下载进度刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirmwareDownloadProgressEvent(event: FirmwareDownloadProgressEvent) {
        // Events that arrive while the page is closing are ignored, so views being torn down are
        // not touched.
        if (isFinishing) {
            return
        }
        Logger.i("YxFirmwareUpgradeActivity-----收到下载进度----事件---" + event.progress)
        val df = DecimalFormat("#.00")
        // The bar gets the integer part, while the text keeps two decimals; for example, 45.678
        // shows as 45 on the bar and "45.68" in the text.
        binding.progressBar.progress = event.progress.toInt()
        binding.tvProgress.text = "正在下载${df.format(event.progress)}%"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopServiceEvent(event: StopServiceEvent) {
        if (isFinishing) {
            return
        }
        // A failed download reports no path: the service is stopped, the download button comes
        // back and the upgrade flag is cleared.
        if (event.path == null) {
            stopService(Intent(mContext, YXFirmwareUpdateService::class.java))
            binding.tvDownload.visibility = View.VISIBLE
            MainActivity.isOTA = false
            showToast("升级失败")
            return
        }
        // The loading dialog shown here stays up until the 1002 handler step or onOTAFailed hides
        // it.
        binding.progressBar.progress = 100
        binding.tvProgress.text = "下载完成"
        showLoadingDialog()

        // 升级前先获取设备当前的状态数据并上报服务器
        handleNewYxLogic {

            // 标记需要恢复固件数据，然后开始升级
            YxDeviceCache.saveNeedRecoverFirmwareData(true)
            // Runs only after the report chain ends, so the device state is read before any image
            // is written.
            handleOTA(event)
        }


    }

    /**
     * 监听设备连接事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
        if (isFinishing) return
    }

    fun handleOTA(event: StopServiceEvent) {

        // The path is non-null here because onStopServiceEvent returns early on a null path.
        mOTAFilePath = event.path.toString()

        // 解压固件至指定目录下
        ZipUtils.unzipFile(mOTAFilePath, FileTools.getAppCacheCommPath("yxota"))

        // 获取所有解压文件
        val listFilesInDir = FileUtils.listFilesInDir(FileTools.getAppCacheCommPath("yxota"))
            .toMutableList()

        // The local copy drives the loop below and the field copy is kept for the page; both hold
        // the same files.
        val fileList = listFilesInDir.toMutableList()
        this.fileList = listFilesInDir.toMutableList()
        // 关闭服务
        stopService(Intent(mContext, YXFirmwareUpdateService::class.java))

        var leftPath = ""
        var rightPath = ""
        // Any path containing ".img" is parsed whole into memory. ReadImageFile.isLeft, not the
        // file name, decides which slot it fills.
        for (i in fileList.indices) {
            val absolutePath = fileList[i].absolutePath
            // 只处理.img镜像文件
            if (absolutePath.contains(".img")) {
                val binBytes = FileIOUtils.readFile2BytesByStream(absolutePath)
                val ranchar = ReadImageFile(binBytes)
                if (ranchar.isLeft) {
                    leftPath = absolutePath
                    leftImageFile = ranchar
                } else {
                    rightPath = absolutePath
                    rightImageFile = ranchar
                }
            }
        }

        // More than two entries in the unzip folder counts as a two-image package, and the count
        // includes non-image files.
        if (fileList.size > 2) {
            Logger.i("YxFirmwareUpgradeActivity-----path---left---$leftPath")
            Logger.i("YxFirmwareUpgradeActivity-----path---right---$rightPath")
        } else {
            Logger.i("YxFirmwareUpgradeActivity-----path---小于1---$leftPath")
        }


        // For example, three files with images of 400000 and 380000 bytes give 780000. In the
        // other branch leftImageFile must have been found, or !! throws.
        totalBytes = if (fileList.size > 2) {
            leftImageFile!!.ImageLength() + rightImageFile!!.ImageLength()
        } else {
            leftImageFile!!.ImageLength()
        }

        // Polling starts before any write; until then the loaded count adds nothing. The handler
        // then waits 500 ms for 1001 and another 500 ms for 1002, about one second in all.
        updateProgress()
        // 开始升级流程
        mHandler.sendEmptyMessageDelayed(1001, 500)
    }

    /**
     * release() runs even when the page is destroyed mid-upgrade, which also clears isOTA and
     * deletes the unzipped images.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.i("YxFirmwareUpgradeActivity-----", "onDestroy")
        release()
    }

    /**
     * Can be called from the IO coroutine, so only the dialog and toast are posted to the main
     * thread.
     */
    private fun onOTAFailed() {
        isReportProgress = false
        MainActivity.isOTA = false
        runOnUiThread {
            hideLoadingDialog()
            showToast("固件升级失败，请重试")
        }
    }

    /**
     * The isRegistered check makes a second call harmless.
     */
    private fun release() {
        // 删除缓存文件
        FileUtils.deleteAllInDir(FileTools.getAppCacheCommPath("yxota"))

        isReportProgress = false
        MainActivity.isOTA = false
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onBackPressed() {
        // The log line runs whether or not the back press was blocked.
        if (MainActivity.isOTA) {
            showToast("固件正在升级过程中，请勿退出！")
        } else {
            super.onBackPressed()
        }
        Logger.i("YxFirmwareUpgradeActivity-----", "onBackPressed")
    }

    /**
     * Bound to the main looper, so both messages run on the UI thread, while the device work in
     * 1002 moves to Dispatchers.IO.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1001 -> {
                    this.sendEmptyMessageDelayed(1002, 500)
                }

                1002 -> {
                    // 检测当前设备的状态，决定先升级左耳还是右耳
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Resetting before the status query makes LoadedCount start from 0 for the
                        // first image.
                        devObjSpp?.resetCount()
                        val grsStatus = devObjSpp?.send_OTA_CMD_GET_GRS_STATUS()

                        hideLoadingDialog()
                        when (grsStatus) {
                            // In the two-ear case the first side's length is recorded and the
                            // count is reset after writeFlashOTA2 returns. For example, with two
                            // 400000-byte images, 200000 loaded reads 25% while the left image is
                            // written, and 75% once the second image has 200000 loaded.
                            GRS_STATUS.GRS_L -> {
                                Logger.i("YxFirmwareUpgradeActivity-----grsStatus---GRS_L")
                                devObjSpp?.writeFlashOTA2(leftImageFile)
                                firstImgLength = leftImageFile!!.ImageLength()
                                devObjSpp?.resetCount()
                            }

                            GRS_STATUS.GRS_R -> {
                                Logger.i("YxFirmwareUpgradeActivity-----grsStatus---GRS_R")
                                devObjSpp?.writeFlashOTA2(rightImageFile)
                                firstImgLength = rightImageFile!!.ImageLength()
                                devObjSpp?.resetCount()
                            }

                            // A standalone device gets one image only, and firstImgLength stays 0,
                            // so the percentage is loaded / totalBytes.
                            GRS_STATUS.Standalone_L -> {
                                Logger.i("YxFirmwareUpgradeActivity-----grsStatus---Standalone_L")
                                devObjSpp?.writeFlashOTA2(leftImageFile)
                            }

                            GRS_STATUS.Standalone_R -> {
                                Logger.i("YxFirmwareUpgradeActivity-----grsStatus---Standalone_R")
                                devObjSpp?.writeFlashOTA2(rightImageFile)
                            }

                            // An unknown or null status ends the upgrade before anything is
                            // written.
                            GRS_STATUS.Unknow -> {
                                Logger.i("YxFirmwareUpgradeActivity-----grsStatus---UnKnow")
                                onOTAFailed()
                                return@launch
                            }

                            else -> {
                                Logger.i("YxFirmwareUpgradeActivity-----grsStatus---null")
                                onOTAFailed()
                                return@launch
                            }
                        }

                        // After the first image, the handover must succeed within the 5000
                        // argument; on failure the upgrade ends with onOTAFailed.
                        if (grsStatus == GRS_STATUS.GRS_L || grsStatus == GRS_STATUS.GRS_R) {
                            // 双耳
                            val send_OTA_CMD_HANDOVER =
                                devObjSpp?.send_OTA_CMD_HANDOVER(5000)
                            if (!send_OTA_CMD_HANDOVER!!) {
                                Logger.i("YxFirmwareUpgradeActivity-----send_OTA_CMD_HANDOVER---出错")
                                onOTAFailed()
                                return@launch
                            }
                            // The status is read again after the handover, and it decides which
                            // image goes second. Any other status is only logged, and the flow
                            // still goes on to the finish step.
                            val grsStatus2 = devObjSpp?.send_OTA_CMD_GET_GRS_STATUS()
                            when (grsStatus2) {
                                GRS_STATUS.GRS_L -> {
                                    Logger.i("YxFirmwareUpgradeActivity-----grsStatus2---接着升左耳")
                                    devObjSpp?.writeFlashOTA2(leftImageFile)
                                }

                                GRS_STATUS.GRS_R -> {
                                    Logger.i("YxFirmwareUpgradeActivity-----grsStatus2---接着升右耳")
                                    devObjSpp?.writeFlashOTA2(rightImageFile)
                                }

                                else -> {
                                    Logger.i("YxFirmwareUpgradeActivity-----grsStatus2---UnKnow")
                                }
                            }
                        }

                        // Polling stops here, so the bar keeps its last value while the check
                        // dialog is shown.
                        runOnUiThread {
                            showLoadingDialog("最新固件正在检验中，请稍等...")
                        }
                        isReportProgress = false

                        Logger.i("YxFirmwareUpgradeActivity-----左右耳升完")

                        // Waits 3 s, then sends MMI command 0x0d, which the log labels as the
                        // restart command. An exception is only logged, so the finish step below
                        // still runs.
                        delay(3000)
                        try {
                            devObjSpp?.send_MMI_command(0x0d)
                            Logger.i("YxFirmwareUpgradeActivity-----发送重启指令")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.i("YxFirmwareUpgradeActivity-----发送重启指令失败----" + e.message)
                        }
                        // A paired device gets a confirm popup that leads back to MainActivity; a
                        // standalone one gets a toast and opens MainActivity after 1 s.
                        if (!YxUtils.isStandalone()) {
                            runOnUiThread {
                                hideLoadingDialog()
                                YxOTAFinishedPopup.show(mContext) {
                                    if (it) {
                                        MainActivity.start(mContext)
                                    }
                                }
                            }
                        } else {
                            runOnUiThread {
                                hideLoadingDialog()
                                showToast("升级完成，设备将会重启")
                            }

                            delay(1000)
                            MainActivity.start(mContext)
                        }
                    }
                }
            }
        }
    }
}
