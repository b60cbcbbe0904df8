/*
 * Settings screen for a left and right pair of hearing devices, with every device command going
 * through CyralixManagement on EnumDevicePort.Left or Right. init registers the activity with
 * EventBus, wires the views and calls getData to request gain data. MemoryDataEvent and ANREvent
 * come back through EventBus subscribers and are cached in fields that feed the EQ dialog and the
 * noise-reduction seek bar. Most commands show a loading dialog for a fixed delay rather than
 * waiting for a reply. Unbinding goes through MineViewModel, and observe() handles its result by
 * clearing caches and dropping both ports.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.MyToast
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.ble.BluetoothScanHelper
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.cyralix.event.MemoryDataEvent
import com.tellerex.skyworthsound.databinding.ActivityUi2SettingCyralixBinding
import com.tellerex.skyworthsound.event.GetDeviceListEvent
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.CyralixEQDialog
import com.tellerex.skyworthsound.widget.DescribePopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.ResetDeviceBottomPopup
import com.tellerex.skyworthsound.widget.SoundAdjustmentDialog
import com.tellerex.skyworthsound.widget.UnbindDeviceBottomPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingCyralixActivity : BaseActivity<ActivityUi2SettingCyralixBinding>() {
    /**
     * EventBus registration comes before getData(), so events posted in reply to those requests
     * can reach the subscribers below. onDestroy undoes the registration.
     */
    override fun init(savedInstanceState: Bundle?) {
        myapplication=(application as HearingAidApplication)
        EventBus.getDefault().register(this)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        setListener()
        getData()

    }

    /**
     * minModel is lateinit. It must be assigned here before observe() or the unbind action reads
     * it.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
        minModel = getActivityViewModel(MineViewModel::class.java)
    }

    /**
     * A successful unbind is acted on only when this is an Cyralix device and delectMac matches the
     * cached left-and-right address, ignoring case. Any other success does nothing here.
     */
    override fun observe() {
        super.observe()
        minModel.delectBindDeviceCallback.observe(this) {
            if (it.isSuccess()) {
                if (CyralixManagement.isCyralixDevice()&&delectMac.equals(YxDeviceCache.deviceLeftAndRightAddress,true)) {
                    //左右耳相同mac
                    YxDeviceCache.disconnectYourself=false
                    YxDeviceCache.clearCyralixDevices()
                    YxDeviceCache.clearLocalData()
                    YxDeviceCache.clearLocalHXData()
                    CyralixManagement.disconnect(mContext, EnumDevicePort.Left)
                    CyralixManagement.disconnect(mContext, EnumDevicePort.Right)
                    CyralixManagement.removeDevice(EnumDevicePort.Left)
                    CyralixManagement.removeDevice(EnumDevicePort.Right)
                    BluetoothScanHelper.getInstance(mContext).isAutoConnect = false
                      // The device list is asked to refresh and a loading dialog covers a fixed
                      // 2000 ms before the screen closes.
                      lifecycleScope.launch(Dispatchers.Main) {
                      EventBus.getDefault().post(GetDeviceListEvent())
                          showLoadingDialog()
                          delay(2000)
                          hideLoadingDialog()
                         finish()
                      }

                }
            } else {

                // This hides the loading dialog that the unbind click showed.
                hideLoadingDialog()
                lifecycleScope.launch(Dispatchers.Main){
                    MyToast.show(mContext, getString(R.string.delecterror), false)
                }

            }
        }
        // Request errors come through a separate callback that only logs and shows a toast. The
        // unbind coroutine still hides the loading dialog after its 2000 ms wait.
        minModel.delectBindDeviceErrorCallback.observe(this) {
            Logger.e("delectBindDeviceErrorCallback $it")
            lifecycleScope.launch(Dispatchers.Main){
                MyToast.show(mContext, getString(R.string.delecterror), false)
            }
        }

    }

    override fun onResume() {
        super.onResume()

    }

    fun setListener() {
        binding.rlSoundAdjustment.clickNoRepeat {
            showSoundAdjustment()
        }
        // Only changes made by the user are sent. The same progress value is repeated
        // getANRCount() times, so a count of 4 and a progress of 6 gives [6, 6, 6, 6]. The right
        // side is written first, followed by a 300 ms gap that applies only if right is connected,
        // and then the left side.
        binding.rlAnrSeekBar.setOnProgressChangedListener { progress, fromUser ->
            if (fromUser) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val list = ArrayList<Int>()
                    for (i in 0 until CyralixManagement.getANRCount()) {
                        list.add(progress)
                    }
                    if (CyralixManagement.getConnectionState_r()) {
                        CyralixManagement.setANR(EnumDevicePort.Right, list)
                        delay(300)
                    }
                    if (CyralixManagement.getConnectionState_l()) {
                        CyralixManagement.setANR(EnumDevicePort.Left, list)

                    }
                }
            }
        }
        binding.rlFineAdjustment.clickNoRepeat {
            ShowCyralixEQDialog()
        }
        binding.ivNoiseReductionInfo.clickNoRepeat {
            DescribePopup.show(mContext, getString(R.string.noise_reduction_level), getString(
                R.string.describe0)){}
        }

        // Left is measured first, then there is a 500 ms gap if left is connected, then right is
        // measured. A fixed 5800 ms wait follows, so with both sides connected the dialog stays up
        // for about 6300 ms.
        binding.rlSuppression.clickNoRepeat {
            lifecycleScope.launch(Dispatchers.Main) {
                showLoadingDialog()
                if (CyralixManagement.getConnectionState_l()) {
                    CyralixManagement.feedbackPathMeasurement(EnumDevicePort.Left)
                    delay(500)
                }
                if (CyralixManagement.getConnectionState_r()) {
                    CyralixManagement.feedbackPathMeasurement(EnumDevicePort.Right)
                }
                delay(5800)
                hideLoadingDialog()
            }
        }
        // A reset needs at least one connected side. It chains the left reset and then the right
        // reset through callbacks and calls getData() afterwards to re-read the values.
        binding.rlReset.clickNoRepeat {
            if (CyralixManagement.getConnectionState_l()||CyralixManagement.getConnectionState_r()){
                ResetDeviceBottomPopup.show(
                    mContext,
                ) {
                    if (it) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            showLoadingDialog()
                            CyralixManagement.resetActivityMemoryData(EnumDevicePort.Left) {
                                CyralixManagement.resetActivityMemoryData(EnumDevicePort.Right) {
                                    getData()
                                }
                            }
                        }
                    }
                }
            }else{
                // When neither side is connected, confirming the popup posts GoHomeEvent and
                // closes this screen.
                DisconnectionPopup.show(mContext){
                    if (it) {
                        EventBus.getDefault().post(GoHomeEvent())
                        finish()
                    }
                }
            }
        }
        // Every bound entry whose MAC matches deviceMacAddress, ignoring case, gets a delete
        // request, and each match overwrites delectMac. A null list sends nothing. The two 1000 ms
        // delays hide the dialog after 2000 ms whatever the reply.
        binding.rlUnbind.clickNoRepeat {
            UnbindDeviceBottomPopup.show(
                mContext,
            ) {
                if (it) {
                    showLoadingDialog()
                    lifecycleScope.launch {
                        myapplication.bindDeviceList?.forEach {
                            if (it.mac.equals(YxDeviceCache.deviceMacAddress,true)){
                                delectMac=it.mac
                                minModel.delectBindDevice(it.id)
                            }
                        }
                        delay(1000)
                        delay(1000)
                        hideLoadingDialog()
                    }
                }
            }

        }
    }

    /**
     * The context argument is used only to build the Intent, and the launch goes through the
     * imported startActivity helper.
     */
    companion object {
        private const val MSG_FAIL = 1001
        const val TAG = "SettingActivity--"

        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, SettingCyralixActivity::class.java))
        }
    }


    var cyralixEQDialog: CyralixEQDialog? = null

    /**
     * A new dialog is built on every click from the cached per-port events. These stay null until
     * onMemoryDataEvent has received data for that side.
     */
    fun ShowCyralixEQDialog() {
        cyralixEQDialog = CyralixEQDialog(
            this.mContext,
            this.memoryDataEvent_l,
            this.memoryDataEvent_r
        )
        cyralixEQDialog!!.show()

    }

    var soundAdjustmentDialog: SoundAdjustmentDialog? = null


    /**
     * The dialog's isLeft flag picks the port, and any other state sends to Right. Each button
     * sends one gain command and then shows a loading dialog for a fixed 1000 ms.
     */
    fun showSoundAdjustment() {
        soundAdjustmentDialog = SoundAdjustmentDialog(mContext)

        soundAdjustmentDialog?.setStrongOnClickListener {
            if (soundAdjustmentDialog!=null&&soundAdjustmentDialog!!.isLeft) {
                CyralixManagement.setGainSoft(EnumDevicePort.Left)
            }else{
                CyralixManagement.setGainSoft(EnumDevicePort.Right)
            }
            lifecycleScope.launch(Dispatchers.Main){
                showLoadingDialog()
                delay(1000)
                hideLoadingDialog()
            }
        }

        soundAdjustmentDialog?.setMelodiousOnClickListener {
            if (soundAdjustmentDialog!=null&&soundAdjustmentDialog!!.isLeft) {
                CyralixManagement.setGainSharp(EnumDevicePort.Left)
            }else{
                CyralixManagement.setGainSharp(EnumDevicePort.Right)
            }
            lifecycleScope.launch(Dispatchers.Main){
                showLoadingDialog()
                delay(1000)
                hideLoadingDialog()
            }
        }

        soundAdjustmentDialog?.show()
    }

    var ANRMin = 0;
    var ANRMax = 10;

    /**
     * Only the first ANR value drives the seek bar. The listener above writes one value to every
     * slot, so the first value stands for the whole set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event: ANREvent) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.rlAnrSeekBar.setProgress(event.ANR[0])
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * delectMac is set by the unbind click and read in observe() to decide whether the success
     * result applies to the connected pair.
     */
    var delectMac=""
    private lateinit var mHomeViewModel: HomeViewModel
    var selectDevices = mutableListOf<String>("", "")
    private lateinit var mViewModel: AudiometryViewModel
    lateinit var minModel: MineViewModel
    lateinit var myapplication:HearingAidApplication
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The check has a side effect: when the cache reports no connection, it shows the
     * disconnection popup and returns false.
     */
    fun isConnect(): Boolean {
        if (YxDeviceCache.isConnectSuccess()) {
            return true;
        } else {
            DisconnectionPopup.show(mContext) {
                if (it) {
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }
            }
            return false
        }
    }


    /**
     * Each port keeps only the latest event received for it. ShowCyralixEQDialog passes these to
     * the dialog.
     */
    var memoryDataEvent_l: MemoryDataEvent? = null
    var memoryDataEvent_r: MemoryDataEvent? = null

    /**
     * Events are routed by port, and any port other than Left is stored as the right side. The
     * HLG, MLG and LLG arrays are assigned inside a Main coroutine.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryDataEvent(event: MemoryDataEvent) {
        Log.e("debug", "onMemoryDataEvent " + event.port.name)
        if (event.port == EnumDevicePort.Left) {
            memoryDataEvent_l = event
            lifecycleScope.launch(Dispatchers.Main) {
                l_HLG = (event.HLG)
                l_MLG = (event.MLG)
                l_LLG = (event.LLG)
                Log.e("debug", "l_HLG = " + l_HLG.toList())
                Log.e("debug", "l_MLG = " + l_MLG.toList())
                Log.e("debug", "l_LLG = " + l_LLG.toList())
            }
            Log.e("debug", "EQ LEFT = " + event.EQ.toList())
        } else {
            memoryDataEvent_r = event
            lifecycleScope.launch(Dispatchers.Main) {
                r_HLG = (event.HLG)
                r_MLG = (event.MLG)
                r_LLG = (event.LLG)
                Log.e("debug", "r_HLG = " + r_HLG.toList())
                Log.e("debug", "r_MLG = " + r_MLG.toList())
                Log.e("debug", "r_LLG = " + r_LLG.toList())
            }
            Log.e("debug", "EQ RIGHT = " + event.EQ.toList())
        }
    }
    /**
     * If left is connected, left is requested first and right is requested in its callback, and
     * the final callback hides the dialog. Otherwise only right is requested. A separate 5000 ms
     * timer hides the dialog in every case, even when no callback fires.
     */
    fun getData() {
        showLoadingDialog()
        if (CyralixManagement.getConnectionState_l()) {
            CyralixManagement.getGainData(EnumDevicePort.Left) {
                CyralixManagement.getGainData(EnumDevicePort.Right) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        hideLoadingDialog()
                    }
                }
            }
        } else {
            CyralixManagement.getGainData(EnumDevicePort.Right) {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                }
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            delay(5000)
            hideLoadingDialog()
        }
    }
    /**
     * These per-side gain arrays stay empty until the first MemoryDataEvent for that side replaces
     * them.
     */
    var l_HLG: ArrayList<Int> = ArrayList()
    var l_MLG: ArrayList<Int> = ArrayList()
    var l_LLG: ArrayList<Int> = ArrayList()
    var r_HLG: ArrayList<Int> = ArrayList()
    var r_MLG: ArrayList<Int> = ArrayList()
    var r_LLG: ArrayList<Int> = ArrayList()
}
