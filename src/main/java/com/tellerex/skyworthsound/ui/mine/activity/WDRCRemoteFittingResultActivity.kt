/*
 * Shows a remote fitting result passed in by intent as two pages, left and right ear WDRC gains,
 * and lets the user apply it to the connected device. start stores a callback in the companion and
 * launches the activity with the operate bean, and initView reads it back, builds the pages and
 * wires the apply button. Applying checks the data, the connection and the model, sends the WDRC
 * gains through YxManagement, and calls applyRemoteFitting only after the device reports success.
 * observe then closes the screen on server success or reports the error, and the overridden
 * hideLoadingDialog clears both dialogs on every outcome.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter
import com.jalbetix.ota.ha.WDRCEntity
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityWdrcRemoteFittingResultBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import com.tellerex.skyworthsound.ui.mine.fragment.RemoteFittingLeftWDRCFragment
import com.tellerex.skyworthsound.ui.mine.fragment.RemoteFittingRightWDRCFragment
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxDeviceType
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import com.tellerex.skyworthsound.ui2.widget.ConnectAudioDialog
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 远程验配结果
 */
class WDRCRemoteFittingResultActivity : BaseActivity<ActivityWdrcRemoteFittingResultBinding>() {


    /**
     * Set in initViewModel; observe and the apply button both read it, so it has to be assigned
     * before either runs.
     */
    lateinit var mViewModel: RemoteFittingViewModel

    /**
     * Fitting result read from the intent in initView; when the extra is missing it stays null, no
     * pages are built, and the apply button only shows an error toast.
     */
    var mData: RemoteFittingOperateListBean.OperateBean? = null

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(RemoteFittingViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            mCallback = null
        }
    }

    override fun observe() {
        super.observe()
        // Server answer to applyRemoteFitting, reached only after the device accepted the gains;
        // success closes the screen, otherwise code and message are shown and the screen stays
        // open for another try.
        mViewModel.applyRemoteFittingCallback.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                if (it.isSuccess()) {//真正使用验配方案成功
                    showToast("使用验配方案成功")
                    mData?.let { d -> mCallback?.invoke(d.operateSerial) }
                    finish()
                } else {
                    showToast("使用验配方案失败 ${it.code()} ${it.message()}")
                }
            }
        }

        // Request-level failure rather than a non-success answer; it only clears the dialogs and
        // toasts, keeping the screen open.
        mViewModel.applyRemoteFittingErrorCallback.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                showToast("操作失败，请稍后重试")
            }
        }

    }


    /**
     * Writes the entity into hAImage's WDRC table at the slot named by the entity's own index; any
     * exception from SetWDRCTable reaches the caller.
     */
    @Throws(Exception::class)
    fun storeImageInfo(_entity_selected: WDRCEntity) {
        YxManagement.getInstance().hAImage.SetWDRCTable(_entity_selected.index, _entity_selected)
    }

    private fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        // Swiping is turned off below, so these radio buttons are the only way to switch pages:
        // page 0 is the left ear, page 1 the right.
        binding.rbLeft.setOnCheckedChangeListener { compoundButton, b ->
            if (b)
                binding.viewPager2.setCurrentItem(0)
        }
        binding.rbRight.setOnCheckedChangeListener { compoundButton, b ->
            if (b)
                binding.viewPager2.setCurrentItem(1)
        }


        val list = mutableListOf<Fragment>()
        // Read under TAG_DATA, the same key start writes with.
        mData = intent?.getParcelableExtra(TAG_DATA)
        Logger.e("wdrc 传进来的数据", "${mData?.wdrcRes}")

        if (mData != null) {
            // The left fragment gets true and the left gains, the right one false and the right
            // gains; a null wdrcAdjustGain passes null to both.
            list.add(RemoteFittingLeftWDRCFragment.newInstance(true, mData!!.wdrcAdjustGain?.left))
            list.add(RemoteFittingRightWDRCFragment.newInstance(false, mData!!.wdrcAdjustGain?.right))
            // The array is created with 36 entries and initSendData refills it with 36, so this
            // test passes and the adapter is attached whenever mData is present.
            if (professionalTotalGainsByteArray?.size!! >= 35) {
                binding.viewPager2.adapter = FragmentStateAdapter(supportFragmentManager, lifecycle, list)
                (binding.viewPager2.getChildAt(0) as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                // Keeping every page alive means switching ears never recreates a fragment.
                binding.viewPager2.offscreenPageLimit = list.size
                binding.viewPager2.isUserInputEnabled = false
                binding.viewPager2.setCurrentItem(0)
            }
        }
        // 使用远程验配方案
        binding.tvUseRemote.clickNoRepeat {
            if (mData == null) {
                showToast("操作有误, 请重新发起远程验配")
                return@clickNoRepeat
            }

            if (!isConnect()) return@clickNoRepeat

            // modelName is turned into text, so a null model becomes the text null; a plan for
            // another model is refused before anything reaches the device.
            if (mData?.modelName.toString() != YxDeviceCache.deviceType) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("您使用的验配方案和当前连接的设备不匹配！")
                }
                return@clickNoRepeat
            }

            //如果是远翔双连，那么第一次使用方案的时候需要双连。
            if (YxManagement.isYXdevice(YxDeviceCache.deviceType) && !YxManagement.getInstance().isSpp) {
                // For a YX device that is not in SPP mode, the device name is looked up and the
                // connect dialog shown instead of applying; submitting it closes this screen
                // without sending the plan.
                YxDeviceType.getName(mContext, YxDeviceCache.deviceType, ComBaseCallBack {
                    ConnectAudioDialog(mContext, it).apply {
                        submit = object : ConnectAudioDialog.Submit {
                            override fun onSubmit(id: Int, msg: String?) {
                                finish()
                            }
                        }
                    }.show()
                })
                return@clickNoRepeat
            }
            Log.e("--","--tvUseRemote--")

            val string = getString(R.string.numberloadingtype3)
            // Opened with the value 18 and a handler that toasts a failure; the overridden
            // hideLoadingDialog is what closes it on each outcome.
            showNumberDialog(string,18.toLong()) {
                showToast("操作失败")
            }

            //发送验配方案的参数
            YxManagement.getInstance().setWDRC(mData!!.wdrcAdjustGain,object : ComBaseCallBack<Boolean> {

                override fun onResult(t: Boolean) {
                    if (t){//验配方案发送成功之后，调下接口
                        // applyOrderId and operateId tie the server call to this order; the
                        // outcome arrives through the two observers in observe.
                        mViewModel.applyRemoteFitting(mData!!.applyOrderId, mData!!.operateId)
                    }else{
                        // The callback thread is not assumed, so dialog and toast work is moved to
                        // the main thread.
                        lifecycleScope.launch(Dispatchers.Main) {
                            hideLoadingDialog()
                            showToast("使用验配方案失败")
                        }
                    }
                }

            },true)
        }

        // A short loading dialog covers page setup and is dismissed 500 ms later by a main-looper
        // post; since hideLoadingDialog also hides the number dialog, that post closes one opened
        // within the window.
        showLoadingDialog()
        Handler(Looper.getMainLooper()).postDelayed({
            hideLoadingDialog()
        }, 500)
    }

    /**
     * 36 gains, left ear at 0..17 and right ear at 18..35, as initSendData fills them and setGains
     * splits them.
     */
    var professionalTotalGainsByteArray = IntArray(36)
    var professionalLeftLevel: Int = 0
    var professionalRightLevel: Int = 0

    /**
     * Leaves everything unchanged if either ear list is null; otherwise copies both levels and the
     * first 18 freqVal of each ear. Example: leftEar[3].freqVal 12 and rightEar[3].freqVal 7 land
     * at indices 3 and 21.
     */
    private fun initSendData(data: RemoteFittingOperateListBean.OperateBean.CurrentGain) {
        if (data.leftEar == null || data.rightEar == null) return
        professionalLeftLevel = data.leftLevel as Int
        professionalRightLevel = data.rightLevel as Int
        professionalTotalGainsByteArray = IntArray(36)
        val intLeft = IntArray(18)
        val intRight = IntArray(18)
        (0..17).forEach {
            intLeft[it] = data.leftEar!![it]?.freqVal as Int
            intRight[it] = data.rightEar!![it]?.freqVal as Int
        }
        for (i in 0..35) {
            professionalTotalGainsByteArray[i] = if (i < 18) intLeft[i] else intRight[i - 18]
        }
        Logger.i(TAG, "RemoteFittingResultActivity----->" + professionalTotalGainsByteArray.asList())
    }

    /**
     * Levels are sent as bytes, so 200 becomes -56; whatever Boolean comes back, it toasts
     * success, hides the dialogs, passes operateSerial to the callback stored by start, and
     * finishes.
     */
    private fun setLevel() {

        YxManagement.getInstance().setHALevel(professionalLeftLevel.toByte(), professionalRightLevel.toByte(), object : ComBaseCallBack<Boolean> {

            override fun onResult(t: Boolean) {
                runOnUiThread {
                    showToast("使用验配方案成功")
                    hideLoadingDialog()
                    val data1 = mData?.operateSerial
                    mCallback?.invoke(mData!!.operateSerial)
                    finish()
                }
            }
        })
    }

    /**
     * Each ear's 18 values are moved into a new layout: source 0 to slot 1, source 2 to slot 2,
     * sources 4..17 to slots 3..16, while slots 0 and 17 stay 0. Example: right-ear source 5,
     * stored at 23, lands in rightGains[4] and totalBand[22].
     */
    private fun setGains() {
        val totalBand = ByteArray(36)
        // Source indices 1 and 3 of each ear are kept out of the gain table and handed to openGain
        // once the device answers.
        val levelLeft250Int: Int = professionalTotalGainsByteArray[1]
        val levelLeft750Int: Int = professionalTotalGainsByteArray[3]

        val levelRight250Int: Int = professionalTotalGainsByteArray[19]
        val levelRight750Int: Int = professionalTotalGainsByteArray[21]

        val leftInt = professionalTotalGainsByteArray.copyOfRange(0, 18)
        val rightInt = professionalTotalGainsByteArray.copyOfRange(18, 36)
        val leftGains = IntArray(18)
        val rightGains = IntArray(18)
        leftGains[1] = leftInt[0]
        leftGains[2] = leftInt[2]
        leftGains[3] = leftInt[4]
        leftGains[4] = leftInt[5]
        leftGains[5] = leftInt[6]
        leftGains[6] = leftInt[7]
        leftGains[7] = leftInt[8]
        leftGains[8] = leftInt[9]
        leftGains[9] = leftInt[10]
        leftGains[10] = leftInt[11]
        leftGains[11] = leftInt[12]
        leftGains[12] = leftInt[13]
        leftGains[13] = leftInt[14]
        leftGains[14] = leftInt[15]
        leftGains[15] = leftInt[16]
        leftGains[16] = leftInt[17]


        rightGains[1] = rightInt[0]
        rightGains[2] = rightInt[2]
        rightGains[3] = rightInt[4]
        rightGains[4] = rightInt[5]
        rightGains[5] = rightInt[6]
        rightGains[6] = rightInt[7]
        rightGains[7] = rightInt[8]
        rightGains[8] = rightInt[9]
        rightGains[9] = rightInt[10]
        rightGains[10] = rightInt[11]
        rightGains[11] = rightInt[12]
        rightGains[12] = rightInt[13]
        rightGains[13] = rightInt[14]
        rightGains[14] = rightInt[15]
        rightGains[15] = rightInt[16]
        rightGains[16] = rightInt[17]

        // index always equals i, so totalBand is leftGains followed by rightGains, each cut to a
        // byte.
        var index = 0
        for (i in 0..35) {
            totalBand[index] = if (i < 18) leftGains[i].toByte() else rightGains[i - 18].toByte()
            index++
        }
        YxManagement.getInstance()
            .setHAUserGain(
                totalBand,
                object : ComBaseCallBack<Boolean> {
                    override fun onResult(t: Boolean) {
                        // Runs on either Boolean result with the four values set aside above.
                        OpenSettingByDefaultUtils.openGain(levelLeft250Int, levelLeft750Int, levelRight250Int, levelRight750Int)
                    }
                })
    }


    companion object {
        /**
         * Kept in the companion and cleared when the activity finishes; each start call replaces
         * it, and setLevel invokes it with operateSerial.
         */
        private var mCallback: ((dataID: String) -> Unit)? = null

        private const val TAG = "ActivityWdrcRemoteFittingResultBinding--"
        private const val TAG_DATA = "TAG_ID"

        /**
         * Stores the callback before launching, then puts data into the intent under TAG_DATA for
         * initView to read back.
         */
        @JvmStatic
        fun start(context: Context, data: RemoteFittingOperateListBean.OperateBean, callback: (dataID: String) -> Unit) {
            mCallback = callback

            val intent = Intent(context, WDRCRemoteFittingResultActivity::class.java)
            intent.putExtra(TAG_DATA, data)
            startActivity(intent)
        }

    }


    /**
     * Every path that clears the loading dialog also clears the number dialog opened by the apply
     * button.
     */
    override fun hideLoadingDialog() {
        super.hideLoadingDialog()
        hideNumberDialog()
    }

    /**
     * Returns false at once, before the user answers the popup; confirming posts GoHomeEvent and
     * closes this screen, declining leaves it open.
     */
    fun isConnect(): Boolean {
        if (YxDeviceCache.isConnectSuccess) {
            return true
        }
        DisconnectionPopup.show(mContext) { confirm ->
            if (confirm) {
                //断开连接，不使用方案
                EventBus.getDefault().post(GoHomeEvent())
                finish()
            }
        }
        return false
    }


    /**
     * Reads the bytes as 32-bit ints, dropping trailing bytes past a multiple of four; bytes 01 00
     * 00 00 02 00 00 00 give [1, 2]. After the values are put back and the buffer flipped, the
     * limit equals the capacity, so the second copy matches the first and is passed to callback
     * synchronously.
     */
    private fun toIntArray(byteArray: ByteArray, callback: (IntArray) -> Unit) {
        val intU = ByteBuffer.wrap(byteArray).let {
            // Set before asIntBuffer, because the view takes its byte order when created.
            it.order(ByteOrder.LITTLE_ENDIAN)
            val intBuffer = it.asIntBuffer()

            val intU = IntArray(intBuffer.capacity())
            for (i in intU.indices) {
                intU[i] = intBuffer[i]
            }

            intBuffer.put(intU)
            intBuffer.flip()

            val intArray = IntArray(intBuffer.limit())
            for (i in intArray.indices) {
                intArray[i] = intBuffer[i]
            }
            callback(intArray)
        }
    }


}
