/*
 * Shows a remote-fitting plan's WDRC gains for the left and right sides on a two-page pager and,
 * on request, writes that plan to the connected devices. start parcels the plan into the intent,
 * and initView reads it back, builds one fragment per side and picks which side is shown. The use
 * button checks the device model and connection, then asks the view model to apply the plan on the
 * server. observe reacts to that reply by calling sendCmd, which writes the gains through
 * CyralixManagement.setWDRC and closes the screen on success. mViewModel is lateinit, so
 * initViewModel must run before observe or a click touches it.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.fragment.CyralixRemoteFittingLeftWDRCFragment
import com.tellerex.skyworthsound.databinding.ActivityWdrcRemoteFittingResultBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CyralixWDRCRemoteFittingResultActivity : BaseActivity<ActivityWdrcRemoteFittingResultBinding>() {
    companion object {
        private const val TAG = "ActivityWdrcRemoteFittingResultBinding--"
        private const val TAG_DATA = "TAG_ID"
        /**
         * The companion holds a single callback for every instance of this activity; it is
         * cleared when the activity is destroyed.
         */
        private var mCallback: ((result: String) -> Unit)? = null

        @JvmStatic
        fun start(
            context: Context,
            data: RemoteFittingOperateListBean.OperateBean,
            callback: (result: String) -> Unit
        ) {
            // Each call replaces any callback stored by an earlier call.
            mCallback = callback
            val intent = Intent(context, CyralixWDRCRemoteFittingResultActivity::class.java)
            // The plan travels as a Parcelable extra under TAG_DATA and is read back in initView.
            intent.putExtra(TAG_DATA, data)
            startActivity(intent)
        }
    }

    /**
     * Set to true in initView only when the plan's hasUsing equals 1.
     */
    var hasUsing = false
    /**
     * Set in initView: 2 when both sides are shown, 1 when only the right page is shown, 0 when
     * only the left page is shown.
     */
    private var type = 2
    private var mData: RemoteFittingOperateListBean.OperateBean? = null


    // 专业模式 总档位
    private var professionalTotalGainsByteArray = IntArray(36)
    private var professionalLeftLevel = 0
    private var professionalRightLevel = 0


    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }


        })

        //选项按钮
        binding.rbLeft.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.viewPager2.setCurrentItem(0)
            }
        }
        binding.rbRight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.viewPager2.setCurrentItem(1)
            }
        }

        val fragmentList = arrayListOf<Fragment>()


        // If the extra is missing this is null, so no pages are built and the use button only
        // shows an error toast.
        mData = intent?.getParcelableExtra<RemoteFittingOperateListBean.OperateBean>(TAG_DATA)
        Logger.e("hxwdrc 传进来的数据", mData?.wdrcRes.toString())

        if (mData != null) {
            // Page 0 gets the left gains (flag true) and page 1 gets the right gains (flag false),
            // matching the radio buttons and the values of type.
            fragmentList.add(CyralixRemoteFittingLeftWDRCFragment.newInstance(true, mData!!.wdrcAdjustGain?.left))
            fragmentList.add(CyralixRemoteFittingLeftWDRCFragment.newInstance(false, mData!!.wdrcAdjustGain?.right))

            if (professionalTotalGainsByteArray.size>=35){ // 档位数组长度不小于35
                val adapter = FragmentStateAdapter(supportFragmentManager, lifecycle, fragmentList)
                binding.viewPager2.adapter = adapter
                val recyclerView = binding.viewPager2.getChildAt(0)
                // Over-scroll is turned off only when that child really is a RecyclerView.
                if (recyclerView is RecyclerView) {
                    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                }
                // With a limit of 2, both side fragments stay alive while the user switches pages.
                binding.viewPager2.offscreenPageLimit = fragmentList.size
                // 禁止左右滑动切换
                binding.viewPager2.isUserInputEnabled = false
                binding.viewPager2.setCurrentItem(0)
            }


            // If left is null, the right page is shown alone with type 1. If left's items are
            // empty, the same happens. If right is missing or empty, the left page is shown alone
            // with type 0. If left's solidMpo is null, size == 0 compares null with 0 and is
            // false, so the code goes on to the right-side test.
            type = 2
            binding.radioGroup.visibility = View.VISIBLE
            if (mData!!.wdrcAdjustGain?.left == null) {
                binding.viewPager2.setCurrentItem(1)
                binding.radioGroup.visibility = View.GONE
                type = 1
            } else {
                if (mData!!.wdrcAdjustGain?.left?.solidMpo?.itemArr?.size == 0) {
                    binding.viewPager2.setCurrentItem(1)
                    binding.radioGroup.visibility = View.GONE
                    type = 1
                } else if (mData!!.wdrcAdjustGain?.right == null || mData!!.wdrcAdjustGain?.right?.solidMpo?.itemArr?.size == 0
                ) {
                    binding.viewPager2.setCurrentItem(0)
                    binding.radioGroup.visibility = View.GONE
                    type = 0
                }
            }
        }
        binding.tvUseRemote.clickNoRepeat {
            if (mData == null) {
                showToast("操作有误, 请重新发起远程验配")
                return@clickNoRepeat
            }
            // When modelName is null, toString() gives the text "null", and that text is what gets
            // compared with the cached device type.
            if (mData?.modelName.toString() != YxDeviceCache.deviceType) {
                lifecycleScope.launch(Dispatchers.Main){
                    showToast("您使用的验配方案和当前连接的设备不匹配！")

                }
                return@clickNoRepeat
            }else if (!CyralixManagement.isConnect(true) && !CyralixManagement.isConnect(false)){
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                    DisconnectionPopup.show(mContext) { isOK: Boolean ->
                        if (isOK) {
                            EventBus.getDefault().post(GoHomeEvent())
                            finish()
                        }
                    }
                }
                return@clickNoRepeat
            }

            // isCanFitting can still fail here when the side holding data is disconnected. In that
            // case confirming the popup posts a GoHomeEvent with type 3.
            if (mData != null && isCanFitting(mData!!)) {
                Log.e("--", "--tvUseRemote--")
                // The server is asked first, and the device write happens only after observe
                // receives a successful reply.
                mViewModel.applyRemoteFitting(mData!!.applyOrderId, mData!!.operateId)

            } else {
                DisconnectionPopup.show(mContext) { isOk ->
                    if (isOk) {
                        EventBus.getDefault().post(GoHomeEvent().setType(3))
                        finish()
                    }
                }
            }
        }
        if (mData?.hasUsing == 1) {
            hasUsing = true
        }
    }

    private lateinit var mViewModel: RemoteFittingViewModel
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(RemoteFittingViewModel::class.java)

    }

    override fun observe() {
        super.observe()
        mViewModel.applyRemoteFittingCallback.observe(this) {
            Log.e("debug", "applyRemoteFittingCallback")
            // On failure the response code is added to the toast and any loading dialog is closed.
            if (it.isSuccess()) {
                sendCmd()
            } else {
                showToast("网络不稳定，请稍后重试 ${it.code()}")
                hideLoadingDialog()
            }
        }
    }

    private fun sendCmd() {

        // This dialog is shown before the write starts. Every result path below calls
        // hideLoadingDialog, which also closes it through the override.
        showNumberDialog(
            getString(R.string.numberloadingtype3),
            20,
            { showToast("操作失败") }
        )
        Log.e("debug", "sendCmd")
        if (mData != null) {

            // The result callback is moved to the main thread before any UI work. On success the
            // activity waits 1000 ms so the toast can be seen, then finishes.
            CyralixManagement.setWDRC(mData!!.wdrcAdjustGain) { isFailure ->
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoadingDialog()
                    if (isFailure) {
                        showToast("使用验配方案失败")
                    } else {
                        showToast("使用验配方案成功")
                        delay(1000)
                        finish()
                    }
                }
            }

        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                showToast("操作失败，数据出错")
            }
        }



    }

    /**
     * 隐藏loading框
     */
    override fun hideLoadingDialog() {
        // Also closes the number dialog, so every caller of hideLoadingDialog dismisses both
        // dialogs.
        super.hideLoadingDialog()
        hideNumberDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCallback = null
    }


    /**
     * 能否使用远程验配
     */

    fun isCanFitting(data: RemoteFittingOperateListBean.OperateBean): Boolean {

        // The plan passes only if it has gains, at least one side has solidMpo, and each side
        // holding items is connected. Example: the left items are empty, the right items are
        // present and the right side is connected, so the result is true.
        if (data.wdrcAdjustGain != null) {
            val wdrcAdjustGain = data.wdrcAdjustGain
            // 两侧都没有数据时不能验配
            if (wdrcAdjustGain?.left == null && wdrcAdjustGain?.right == null) {
                return false
            } else
            // 两侧都没有 solidMpo 数据
                if (wdrcAdjustGain?.left?.solidMpo == null && wdrcAdjustGain?.right?.solidMpo == null
                ) {
                    return false
                } else {
                    // isConnect(true) is the left side and isConnect(false) is the right, as the
                    // branches below rely on.
                    if (!CyralixManagement.isConnect(true) && !CyralixManagement.isConnect(false)) { // 两侧都未连接

                        return false
                    } else {

                        Log.e("isCanFitting", "left = " + wdrcAdjustGain?.left)
                        Log.e("isCanFitting", "right = " + wdrcAdjustGain?.right)
                        Log.e("isCanFitting", "left = " + wdrcAdjustGain?.left)

                        // isNullOrEmpty also covers a null solidMpo or itemArr, so a left side
                        // with no items relies on the right connection alone.
                        if (wdrcAdjustGain?.left?.solidMpo?.itemArr.isNullOrEmpty()) { //空 走右边
                            return (
                                    CyralixManagement.isConnect(false))
                        } else if (wdrcAdjustGain?.right?.solidMpo?.itemArr.isNullOrEmpty()) { //空 走左边
                            // Only the left side holds items here, so only the left connection
                            // matters. When both sides hold items, both must be connected.
                            return (
                                    CyralixManagement.isConnect(true))

                        } else
                        // 都不为空，判断是否都是连接的
                            return CyralixManagement.isConnect(true) && CyralixManagement.isConnect(false)
                    }
                }


        } else {
            // A plan without wdrcAdjustGain can never be applied.
            return false
        }
    }

}
